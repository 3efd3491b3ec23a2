/*
 * Implements a two-block security door whose access rules live in a TutorialDoorBlockEntity. Only
 * the lower half owns that entity, and every other method reaches it through getEntity, which maps
 * either half to the lower position. Right-clicks by creative players configure the entity.
 * Otherwise the entity's checkAccess decides whether setDoorOpen runs. setDoorOpen writes the open
 * property to both halves, plays sound and emits a game event only when something changed, then
 * mirrors the value onto a paired door beside it. Collision shape, neighbour updates and entity
 * contact also consult the entity, so protected doors stay solid to those without access and
 * ignore redstone.
 */
package net.dalsavik.tutorial.block;

import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2756;
import net.minecraft.class_8177;

public class SecurityAirlockDoorBlock extends class_2323 implements net.minecraft.class_2343 {
    /**
     * Uses class_8177.field_42819 as the block set type, the same value every door in
     * TutorialBlocks passes to the two-argument constructor.
     */
    public SecurityAirlockDoorBlock(net.minecraft.class_4970.class_2251 settings) {
        super(settings, class_8177.field_42819);
    }

    public SecurityAirlockDoorBlock(net.minecraft.class_4970.class_2251 settings, class_8177 blockSetType) {
        super(settings, blockSetType);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public net.minecraft.class_2586 method_10123(class_2338 pos, net.minecraft.class_2680 state) {
        // Only the lower half gets a block entity and the upper half returns null, so state shared
        // by both halves lives in one place and lookups from the upper half must step down one
        // block.
        if (state.method_11654(field_10946) == class_2756.field_12607) {
            return new net.dalsavik.tutorial.block.entity.TutorialDoorBlockEntity(pos, state);
        }
        return null;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public <T extends net.minecraft.class_2586> net.minecraft.class_5558<T> method_31645(net.minecraft.class_1937 world, net.minecraft.class_2680 state, net.minecraft.class_2591<T> type) {
        // Tickers follow method_10123: the upper half gets none, so TutorialDoorBlockEntity.tick
        // runs once per door rather than once per half.
        if (state.method_11654(field_10946) == class_2756.field_12607) {
            return checkType(type, net.dalsavik.tutorial.block.entity.TutorialBlockEntities.TUTORIAL_DOOR, 
                (level, blockPos, blockState, blockEntity) -> net.dalsavik.tutorial.block.entity.TutorialDoorBlockEntity.tick(level, blockPos, blockState, (net.dalsavik.tutorial.block.entity.TutorialDoorBlockEntity) blockEntity));
        }
        return null;
    }

    /**
     * Returns the ticker only when the requested type is the very TUTORIAL_DOOR type object; any
     * other type yields null. The unchecked cast to class_5558<A> relies on this identity check.
     */
    @org.jetbrains.annotations.Nullable
    protected static <E extends net.minecraft.class_2586, A extends net.minecraft.class_2586> net.minecraft.class_5558<A> checkType(net.minecraft.class_2591<A> givenType, net.minecraft.class_2591<E> expectedType, net.minecraft.class_5558<? super E> ticker) {
        return expectedType == givenType ? (net.minecraft.class_5558<A>) ticker : null;
    }

    /**
     * Resolves either half to the lower position and returns the TutorialDoorBlockEntity there. It
     * returns null when the state lacks the half property or the block entity is missing or of
     * another class. Example: a state for the upper half at y=65 reads the entity at y=64.
     */
    public static net.dalsavik.tutorial.block.entity.TutorialDoorBlockEntity getEntity(net.minecraft.class_1922 world, net.minecraft.class_2338 pos, net.minecraft.class_2680 state) {
        if (!state.method_28498(class_2323.field_10946)) return null;
        net.minecraft.class_2338 lowerPos = state.method_11654(class_2323.field_10946) == net.minecraft.class_2756.field_12607 
            ? pos 
            : pos.method_10074();
        net.minecraft.class_2586 be = world.method_8321(lowerPos);
        if (be instanceof net.dalsavik.tutorial.block.entity.TutorialDoorBlockEntity doorEntity) {
            return doorEntity;
        }
        return null;
    }

    public static net.dalsavik.tutorial.block.entity.TutorialDoorBlockEntity getEntity(net.minecraft.class_1937 world, net.minecraft.class_2338 pos, net.minecraft.class_2680 state) {
        // The explicit cast selects the class_1922 overload, so this call delegates instead of
        // recursing into itself.
        return getEntity((net.minecraft.class_1922) world, pos, state);
    }

    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger("SecurityAirlock");

    // ============================================================
    // BLOCK INTERACTION
    // ============================================================

    @Override
    public net.minecraft.class_1269 method_9534(net.minecraft.class_2680 state, net.minecraft.class_1937 world,
            class_2338 pos, net.minecraft.class_1657 player,
            net.minecraft.class_1268 hand, net.minecraft.class_3965 hit) {

        // Only the class_1268.field_5808 hand is handled; any other hand returns field_5811
        // without touching the door.
        if (hand != net.minecraft.class_1268.field_5808) {
            return net.minecraft.class_1269.field_5811;
        }

        net.dalsavik.tutorial.block.entity.TutorialDoorBlockEntity doorEntity = getEntity(world, pos, state);
        if (doorEntity == null) {
            // With no block entity the client reports field_5812 and the server field_5811, and
            // nothing else happens.
            if (world.field_9236) return net.minecraft.class_1269.field_5812;
            return net.minecraft.class_1269.field_5811;
        }

        net.minecraft.class_1799 held = player.method_6047();

        // The creative-mode branches below are tried in order: sneaking or holding the
        // configurator, a named class_1807 item, any other non-empty item under HOLD_KEYCARD or
        // HAS_ITEM, then a QuestCodexItem. The first match returns without toggling the door.
        // Creative players who match none fall through to the normal access check.
        if (player.method_7337()) {
            if (player.method_5715() || held.method_7909() instanceof net.dalsavik.tutorial.item.AirlockConfiguratorItem) {
                // Entity changes happen only when world.field_9236 is false, the side the log line
                // below reports as client=false; the client still returns field_5812 for the same
                // branch.
                if (!world.field_9236) {
                    doorEntity.cycleOrConfigure(player);
                }
                return net.minecraft.class_1269.field_5812;
            }

            // The stack must also pass method_7938; the string from method_7964 is then passed to
            // applyNameTag as the name.
            if (held.method_7909() instanceof net.minecraft.class_1807 && held.method_7938()) {
                if (!world.field_9236) {
                    String name = held.method_7964().getString();
                    doorEntity.applyNameTag(player, name);
                }
                return net.minecraft.class_1269.field_5812;
            }

            // Because this branch comes before the codex check, holding a QuestCodexItem while the
            // condition is HOLD_KEYCARD or HAS_ITEM binds the codex as the required item instead
            // of switching to QUEST_COMPLETED.
            if (!held.method_7960() && !(held.method_7909() instanceof net.dalsavik.tutorial.item.AirlockConfiguratorItem)
                    && (doorEntity.getCondition() == DoorCondition.HOLD_KEYCARD
                    || doorEntity.getCondition() == DoorCondition.HAS_ITEM)) {
                if (!world.field_9236) {
                    // Stored as the registry id string, e.g. "dalsavik:cryo_bay_door".
                    net.minecraft.class_2960 id = net.minecraft.class_7923.field_41178.method_10221(held.method_7909());
                    doorEntity.setRequiredItem(id.toString());
                    player.method_7353(net.minecraft.class_2561.method_43470("§6✦ [Airlock Config] Required clearance item bound to: §b" + id), false);
                }
                return net.minecraft.class_1269.field_5812;
            }
            
            if (held.method_7909() instanceof net.dalsavik.quests.item.QuestCodexItem) {
                if (!world.field_9236) {
                    // Only the condition changes; the bound quest id is left as is, and the
                    // messages show it and name the command that changes it.
                    doorEntity.setCondition(DoorCondition.QUEST_COMPLETED);
                    
                    player.method_7353(net.minecraft.class_2561.method_43470("§6✦ [Airlock Config] Door clearance hooked to: §eQUEST_COMPLETED"), false);
                    player.method_7353(net.minecraft.class_2561.method_43470("§7Currently bound quest: §f" + doorEntity.getRequiredQuestId()), false);
                    player.method_7353(net.minecraft.class_2561.method_43470("§7(Use §e/airlock quest <questId> §7to bind any registered quest!)"), false);
                }
                return net.minecraft.class_1269.field_5812;
            }
        }

        // Access is evaluated on both sides, but only the server calls onAccessGranted or
        // onAccessDenied.
        boolean allowed = doorEntity.checkAccess(player);

        net.minecraft.class_2338 lowerPos = state.method_28498(class_2323.field_10946) && state.method_11654(class_2323.field_10946) == net.minecraft.class_2756.field_12607 ? pos : pos.method_10074();
        net.minecraft.class_2680 lowerState = world.method_8320(lowerPos);
        
        // The open state is read from the lower half, which setDoorOpen keeps in step with the
        // upper. If the lower state lacks the open property, the clicked state's value is used,
        // and a state lacking it too counts as closed.
        boolean currentOpen = lowerState.method_28498(net.minecraft.class_2323.field_10945) 
            ? (boolean) lowerState.method_11654(net.minecraft.class_2323.field_10945) 
            : (state.method_28498(net.minecraft.class_2323.field_10945) && (boolean) state.method_11654(net.minecraft.class_2323.field_10945));
            
        // Each permitted click inverts the current state: a closed door opens and an open one
        // closes.
        boolean willBeOpen = !currentOpen;

        LOGGER.info("[Airlock] onUse at {} by {} (client={}) - allowed={}, willBeOpen={}",
            pos, player.method_5477().getString(), world.field_9236, allowed, willBeOpen);

        if (allowed) {
            // setDoorOpen runs on both sides, while the entity callback after it runs only on the
            // server.
            setDoorOpen(player, world, lowerState, lowerPos, willBeOpen);
            if (!world.field_9236) {
                doorEntity.onAccessGranted(player, willBeOpen);
            }
        } else {
            if (!world.field_9236) {
                doorEntity.onAccessDenied(player);
            }
        }

        return net.minecraft.class_1269.field_5812;
    }

    // ============================================================
    // DOOR STATE TOGGLING + DUAL-HALF SYNCING
    // ============================================================

    @Override
    public void method_10033(@org.jetbrains.annotations.Nullable net.minecraft.class_1297 entity, net.minecraft.class_1937 world, 
                             net.minecraft.class_2680 state, class_2338 pos, boolean open) {
        // Overriding method_10033 sends any call to it through setDoorOpen, so both halves and the
        // paired door are updated.
        setDoorOpen(entity, world, state, pos, open);
    }

    public void setDoorOpen(@org.jetbrains.annotations.Nullable net.minecraft.class_1297 entity, net.minecraft.class_1937 world, 
                            net.minecraft.class_2680 state, class_2338 pos, boolean open) {
        // Returns early when the given state belongs to another block, so nothing is written for a
        // position this door no longer occupies.
        if (!state.method_27852(this)) return;

        net.minecraft.class_2338 lowerPos = state.method_28498(class_2323.field_10946) && state.method_11654(class_2323.field_10946) == net.minecraft.class_2756.field_12607 
            ? pos 
            : pos.method_10074();
        net.minecraft.class_2338 upperPos = lowerPos.method_10084();

        net.minecraft.class_2680 lowerState = world.method_8320(lowerPos);
        net.minecraft.class_2680 upperState = world.method_8320(upperPos);

        boolean changed = false;

        // Each half is written only if it is still this block, has the open property and differs
        // from the target value. A half already at the target, or replaced by another block, is
        // left alone.
        if (lowerState.method_27852(this) && lowerState.method_28498(net.minecraft.class_2323.field_10945)) {
            if ((boolean) lowerState.method_11654(net.minecraft.class_2323.field_10945) != open) {
                world.method_8652(lowerPos, lowerState.method_11657(net.minecraft.class_2323.field_10945, open), 3);
                changed = true;
            }
        }

        if (upperState.method_27852(this) && upperState.method_28498(net.minecraft.class_2323.field_10945)) {
            if ((boolean) upperState.method_11654(net.minecraft.class_2323.field_10945) != open) {
                world.method_8652(upperPos, upperState.method_11657(net.minecraft.class_2323.field_10945, open), 3);
                changed = true;
            }
        }

        // Sound and the game event fire only when at least one half changed, so repeated calls
        // with the same value are silent.
        if (changed) {
            playAirlockSound(entity, world, lowerPos, open);
            world.method_33596(entity, open ? net.minecraft.class_5712.field_28168 : net.minecraft.class_5712.field_28169, lowerPos);
        }

        // The pair is checked even when nothing changed here, so a sibling out of step is still
        // brought to the same value. lowerState was read before the writes, but only its facing
        // and hinge are used there, and the writes leave those unchanged.
        toggleSiblingDoubleDoor(entity, world, lowerPos, lowerState, open);
    }

    private void playAirlockSound(@org.jetbrains.annotations.Nullable net.minecraft.class_1297 entity, net.minecraft.class_1937 world, net.minecraft.class_2338 pos, boolean open) {
        // Sound plays only on the server. Pitch is method_43057() * 0.1 + 0.9, so a value of 0.5
        // gives 0.95.
        if (world.field_9236) return;

        net.minecraft.class_3419 source = net.minecraft.class_3419.field_15245;
        net.minecraft.class_3414 soundId = open ? net.minecraft.class_3417.field_14567 : net.minecraft.class_3417.field_14819;
        
        world.method_8396(null, pos, soundId, source, 1.0F, world.method_8409().method_43057() * 0.1F + 0.9F);
    }

    /**
     * Looks one block sideways from the lower half. It uses method_10170 of the facing when the
     * hinge equals field_12588 and method_10160 otherwise. Writes go straight through method_8652
     * rather than setDoorOpen, so the sibling never looks for its own sibling and the toggling
     * cannot bounce back.
     */
    public static void toggleSiblingDoubleDoor(@org.jetbrains.annotations.Nullable net.minecraft.class_1297 entity, net.minecraft.class_1937 world, net.minecraft.class_2338 lowerPos, net.minecraft.class_2680 lowerState, boolean open) {
        if (!lowerState.method_28498(net.minecraft.class_2323.field_10938) || !lowerState.method_28498(net.minecraft.class_2323.field_10941)) return;

        net.minecraft.class_2350 facing = lowerState.method_11654(net.minecraft.class_2323.field_10938);
        net.minecraft.class_2750 hinge = lowerState.method_11654(net.minecraft.class_2323.field_10941);
        net.minecraft.class_2350 dirToSibling = hinge == net.minecraft.class_2750.field_12588 ? facing.method_10170() : facing.method_10160();

        net.minecraft.class_2338 siblingPos = lowerPos.method_10093(dirToSibling);
        net.minecraft.class_2680 siblingState = world.method_8320(siblingPos);

        // The neighbour counts as a pair only if it is a SecurityAirlockDoorBlock lower half with
        // the same facing and the other hinge value; a matching hinge means a separate door, which
        // is left alone.
        if (!(siblingState.method_26204() instanceof SecurityAirlockDoorBlock)) return;
        if (!siblingState.method_28498(net.minecraft.class_2323.field_10938) || siblingState.method_11654(net.minecraft.class_2323.field_10938) != facing) return;
        if (!siblingState.method_28498(net.minecraft.class_2323.field_10946) || siblingState.method_11654(net.minecraft.class_2323.field_10946) != net.minecraft.class_2756.field_12607) return;
        
        if (!siblingState.method_28498(net.minecraft.class_2323.field_10941) || siblingState.method_11654(net.minecraft.class_2323.field_10941) == hinge) return;

        net.minecraft.class_2338 siblingUpper = siblingPos.method_10084();
        net.minecraft.class_2680 siblingUpperState = world.method_8320(siblingUpper);

        boolean siblingChanged = false;

        if (siblingState.method_28498(net.minecraft.class_2323.field_10945) && (boolean) siblingState.method_11654(net.minecraft.class_2323.field_10945) != open) {
            world.method_8652(siblingPos, siblingState.method_11657(net.minecraft.class_2323.field_10945, open), 3);
            siblingChanged = true;
        }

        // The upper half is compared with the sibling's own block instance, which may be another
        // SecurityAirlockDoorBlock, e.g. a CRYO_BAY_DOOR beside a SECURITY_AIRLOCK_DOOR. That
        // instance also plays the sibling's sound.
        if (siblingUpperState.method_27852((SecurityAirlockDoorBlock) siblingState.method_26204()) && siblingUpperState.method_28498(net.minecraft.class_2323.field_10945) && (boolean) siblingUpperState.method_11654(net.minecraft.class_2323.field_10945) != open) {
            world.method_8652(siblingUpper, siblingUpperState.method_11657(net.minecraft.class_2323.field_10945, open), 3);
            siblingChanged = true;
        }

        if (siblingChanged) {
            ((SecurityAirlockDoorBlock) siblingState.method_26204()).playAirlockSound(entity, world, siblingPos, open);
            world.method_33596(entity, open ? net.minecraft.class_5712.field_28168 : net.minecraft.class_5712.field_28169, siblingPos);
        }
    }

    @Override
    public void method_9612(net.minecraft.class_2680 state, net.minecraft.class_1937 world, class_2338 pos,
                            net.minecraft.class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        
        // Neighbour updates reach the inherited handling only for ALWAYS_UNLOCKED or permanently
        // unlocked doors. Otherwise, including when no entity is found, the update is dropped, so
        // redstone cannot move a protected door.
        net.dalsavik.tutorial.block.entity.TutorialDoorBlockEntity doorEntity = getEntity(world, pos, state);
        boolean canRedstoneOpen = false;
        if (doorEntity != null) {
            canRedstoneOpen = doorEntity.getCondition() == DoorCondition.ALWAYS_UNLOCKED 
                || doorEntity.isPermanentlyUnlocked();
        }
        
        if (canRedstoneOpen) {
            super.method_9612(state, world, pos, sourceBlock, sourcePos, notify);
        }
    }

    @Override
    public net.minecraft.class_265 method_9549(net.minecraft.class_2680 state, net.minecraft.class_1922 world, 
                                               class_2338 pos, net.minecraft.class_3726 context) {
        // A state without the open property counts as closed and takes the inherited shape below.
        boolean open = state.method_28498(net.minecraft.class_2323.field_10945) && (boolean) state.method_11654(net.minecraft.class_2323.field_10945);
        
        // When OPEN: player can walk through (only apply restrictions for non-creative players)
        if (open) {
            if (context instanceof net.minecraft.class_3727 entityContext
                    && entityContext.method_32480() instanceof net.minecraft.class_1657 player) {
                // Creative and spectator players always walk through open doors
                if (player.method_7337() || player.method_7325()) {
                    return net.minecraft.class_259.method_1073();
                }
                
                // Unauthorized players get a solid block
                net.dalsavik.tutorial.block.entity.TutorialDoorBlockEntity doorEntity = getEntity(world, pos, state);
                // A missing entity lets the player through, just as granted access does.
                if (doorEntity != null && !doorEntity.checkAccess(player)) {
                    return net.minecraft.class_259.method_1077(); // Deny entry
                }
                return net.minecraft.class_259.method_1073(); // Allow entry
            }
            
            // Non-player context: check if door is protected at all
            net.dalsavik.tutorial.block.entity.TutorialDoorBlockEntity doorEntity = getEntity(world, pos, state);
            if (doorEntity != null && doorEntity.getCondition() != DoorCondition.ALWAYS_UNLOCKED 
                && !doorEntity.isPermanentlyUnlocked()) {
                return net.minecraft.class_259.method_1077(); // Block NPCs from open protected doors
            }
            return net.minecraft.class_259.method_1073(); // Unprotected doors stay walkable for NPCs
        }

        return super.method_9549(state, world, pos, context);
    }

    @Override
    public void method_9548(net.minecraft.class_2680 state, net.minecraft.class_1937 world, 
                            class_2338 pos, net.minecraft.class_1297 entity) {
        // The inherited behaviour runs first. Then any non-creative, non-spectator player failing
        // checkAccess is passed to repelUnauthorizedPlayer, whether the door is open or closed.
        super.method_9548(state, world, pos, entity);
        
        if (entity instanceof net.minecraft.class_1657 player) {
            if (player.method_7337() || player.method_7325()) return;
            
            net.dalsavik.tutorial.block.entity.TutorialDoorBlockEntity doorEntity = getEntity(world, pos, state);
            if (doorEntity != null && !doorEntity.checkAccess(player)) {
                doorEntity.repelUnauthorizedPlayer(player, pos, state);
            }
        }
    }
}
