/*
 * Registers an operator-only command tree under two roots, airlock and tutorialdoor, for
 * configuring and testing Security Airlock Doors and for a few world-building helpers. Most
 * subcommands start from getTargetDoor, which casts a ray from the executing player to find a door
 * block entity. They then apply a setting to that door and, through getSiblingDoor, to the
 * adjoining leaf of a double door, so both leaves stay configured alike. Per-player corner
 * selections live in two shared concurrent maps: pos1 and pos2 fill them, export reads them, and a
 * disconnect listener clears them. Every handler returns 1 on success and 0 when a precondition
 * fails, except cleanportals, which returns the number of blocks removed.
 */
package net.dalsavik.tutorial.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.quests.data.Quest;
import net.dalsavik.quests.data.QuestRegistry;
import net.dalsavik.quests.storage.PlayerQuestData;
import net.dalsavik.quests.storage.PlayerQuestManager;
import net.dalsavik.realm.teleport.BuilderPortalTeleportManager;
import net.dalsavik.tutorial.block.DoorCondition;
import net.dalsavik.tutorial.block.SecurityAirlockDoorBlock;
import net.dalsavik.tutorial.block.entity.TutorialDoorBlockEntity;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2750;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3485;
import net.minecraft.class_3499;
import net.minecraft.class_3965;

public class AirlockCommand {

    // Structure selection maps
    private static final Map<UUID, class_2338> POS1_MAP = new ConcurrentHashMap<>();
    /**
     * Corner picked by pos2; export needs both maps to hold an entry for the same player before
     * corner mode works.
     */
    private static final Map<UUID, class_2338> POS2_MAP = new ConcurrentHashMap<>();

    static {
        // Drop a player's corner selections when they disconnect
        try {
            net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
                // The handler's player may be null, so the UUID is read and both maps are cleared
                // only when a player is present.
                if (handler.method_32311() != null) {
                    UUID uuid = handler.method_32311().method_5667();
                    POS1_MAP.remove(uuid);
                    POS2_MAP.remove(uuid);
                }
            });
        } catch (Throwable t) {
        }
    }

    /**
     * Must run during mod startup so the callback is in place before commands are registered; each
     * registration event builds the same tree twice, once per root name.
     */
    public static void initialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Both roots get identical subtrees, so for example /tutorialdoor info and /airlock
            // info run the same handler.
            register(dispatcher, "airlock");
            register(dispatcher, "tutorialdoor");
        });
    }

    /**
     * Builds one root literal; the requires check on the root guards every child, so all
     * subcommands need permission level 2 on the source.
     */
    private static void register(CommandDispatcher<class_2168> dispatcher, String root) {
        dispatcher.register(class_2170.method_9247(root)
            .requires(s -> s.method_9259(2))
            .then(class_2170.method_9247("info")
                .executes(ctx -> showInfo(ctx.getSource())))
            .then(class_2170.method_9247("test")
                .executes(ctx -> testClearance(ctx.getSource())))
            .then(class_2170.method_9247("toggle")
                .executes(ctx -> toggleDoor(ctx.getSource())))
            .then(class_2170.method_9247("open")
                .executes(ctx -> setDoorOpenDirect(ctx.getSource(), true)))
            .then(class_2170.method_9247("close")
                .executes(ctx -> setDoorOpenDirect(ctx.getSource(), false)))
            .then(class_2170.method_9247("set")
                .then(class_2170.method_9244("condition", StringArgumentType.word())
                    .suggests((c, b) -> {
                        // Suggestions are the enum constant names as returned by name(), listed in
                        // declaration order.
                        for (DoorCondition cond : DoorCondition.values()) {
                            b.suggest(cond.name());
                        }
                        return b.buildFuture();
                    })
                    .executes(ctx -> {
                        String condName = StringArgumentType.getString(ctx, "condition");
                        // The raw word goes to DoorCondition.fromString before any door lookup
                        // happens, so whatever that method returns for the text is what
                        // setCondition stores.
                        return setCondition(ctx.getSource(), DoorCondition.fromString(condName));
                    })))
            .then(class_2170.method_9247("tag")
                .then(class_2170.method_9244("tagName", StringArgumentType.word())
                    .executes(ctx -> {
                        // word() stops at the first space, so a tag is always a single unquoted
                        // token.
                        String tag = StringArgumentType.getString(ctx, "tagName");
                        return setTag(ctx.getSource(), tag);
                    })))
            .then(class_2170.method_9247("item")
                .then(class_2170.method_9244("itemId", StringArgumentType.string())
                    .executes(ctx -> {
                        // string() reads either a bare word or a quoted phrase; Brigadier's bare
                        // words stop at a colon, so a namespaced id such as one containing ':'
                        // must be quoted.
                        String item = StringArgumentType.getString(ctx, "itemId");
                        return setItem(ctx.getSource(), item);
                    })))
            .then(class_2170.method_9247("quest")
                .then(class_2170.method_9244("questId", StringArgumentType.word())
                    .suggests((c, b) -> {
                        // Quest suggestions are read from the registry each time completion is
                        // requested, so the list follows whatever the registry currently holds.
                        for (Quest q : QuestRegistry.getInstance().getAllQuests()) {
                            b.suggest(q.getId());
                        }
                        return b.buildFuture();
                    })
                    .executes(ctx -> {
                        String qid = StringArgumentType.getString(ctx, "questId");
                        // With only a quest id, the empty task id makes setQuest choose
                        // QUEST_COMPLETED.
                        return setQuest(ctx.getSource(), qid, "");
                    })
                    .then(class_2170.method_9244("taskId", StringArgumentType.word())
                        .executes(ctx -> {
                            String qid = StringArgumentType.getString(ctx, "questId");
                            String tid = StringArgumentType.getString(ctx, "taskId");
                            // Supplying a task id switches setQuest to QUEST_TASK for the same
                            // quest.
                            return setQuest(ctx.getSource(), qid, tid);
                        }))))
            .then(class_2170.method_9247("message")
                .then(class_2170.method_9244("deniedMessage", StringArgumentType.greedyString())
                    .executes(ctx -> {
                        // greedyString takes the rest of the input, spaces included, so the
                        // message must be the last argument; the flag true routes it to the denial
                        // message.
                        String msg = StringArgumentType.getString(ctx, "deniedMessage");
                        return setMessage(ctx.getSource(), msg, true);
                    })))
            .then(class_2170.method_9247("granted")
                .then(class_2170.method_9244("grantedMessage", StringArgumentType.greedyString())
                    .executes(ctx -> {
                        String msg = StringArgumentType.getString(ctx, "grantedMessage");
                        // The flag false routes the same kind of text to the access-granted
                        // message instead.
                        return setMessage(ctx.getSource(), msg, false);
                    })))
            .then(class_2170.method_9247("autoclose")
                .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                    .executes(ctx -> {
                        boolean enabled = BoolArgumentType.getBool(ctx, "enabled");
                        // Without a seconds argument the door gets 5 seconds, stored by
                        // setAutoClose as 5 * 20 = 100 ticks.
                        return setAutoClose(ctx.getSource(), enabled, 5); // Default 5 seconds
                    })
                    .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(1, 60))
                        .executes(ctx -> {
                            boolean enabled = BoolArgumentType.getBool(ctx, "enabled");
                            int secs = IntegerArgumentType.getInteger(ctx, "seconds");
                            return setAutoClose(ctx.getSource(), enabled, secs);
                        }))))
            .then(class_2170.method_9247("unlock")
                .executes(ctx -> setLockedState(ctx.getSource(), true)))
            .then(class_2170.method_9247("lock")
                .executes(ctx -> setLockedState(ctx.getSource(), false)))
            .then(class_2170.method_9247("reset")
                .executes(ctx -> resetProgress(ctx.getSource(), ctx.getSource().method_44023()))
                .then(class_2170.method_9244("player", class_2186.method_9305())
                    .executes(ctx -> resetProgress(ctx.getSource(), class_2186.method_9315(ctx, "player")))))
            .then(class_2170.method_9247("setspawn")
                .requires(s -> s.method_9259(2))
                .executes(ctx -> setSpawn(ctx.getSource())))
            .then(class_2170.method_9247("pos1")
                .executes(ctx -> setCorner(ctx.getSource(), 1)))
            .then(class_2170.method_9247("pos2")
                .executes(ctx -> setCorner(ctx.getSource(), 2)))
            .then(class_2170.method_9247("export")
                .then(class_2170.method_9244("name", StringArgumentType.word())
                    .executes(ctx -> {
                        String name = StringArgumentType.getString(ctx, "name");
                        // Radius 0 tells exportStructure to use the stored pos1/pos2 corners
                        // instead of a box around the player.
                        return exportStructure(ctx.getSource(), name, 0); // Use corner selection
                    })
                    .then(class_2170.method_9244("radius", IntegerArgumentType.integer(4, 128))
                        .executes(ctx -> {
                            String name = StringArgumentType.getString(ctx, "name");
                            // The parser bounds the radius to 4..128, so any value reaching
                            // exportStructure from here always selects box mode.
                            int radius = IntegerArgumentType.getInteger(ctx, "radius");
                            return exportStructure(ctx.getSource(), name, radius);
                        }))))
            .then(class_2170.method_9247("cleanportals")
                .executes(ctx -> cleanDuplicatePortals(ctx.getSource()))));
    }

    /**
     * Finds the door the executing player is looking at. It sends an error and returns null for a
     * non-player source, for anything but a block hit, or for a block without a door entity. Every
     * door subcommand turns that null into a 0 result.
     */
    private static TutorialDoorBlockEntity getTargetDoor(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Command must be executed by a player!"));
            return null;
        }

        // Casts from the player's view up to 6 blocks, and anything other than a block hit is
        // rejected, such as a miss or an entity.
        class_239 hit = player.method_5745(6.0, 1.0f, false);
        if (hit.method_17783() != class_239.class_240.field_1332) {
            source.method_9213(class_2561.method_43470("§cLook directly at a Security Airlock Door within 6 blocks!"));
            return null;
        }

        // The cast holds only because the hit type was checked as a block hit just above.
        class_3965 blockHit = (class_3965) hit;
        class_2338 pos = blockHit.method_17777();
        // The hit position and the block state read there go to
        // SecurityAirlockDoorBlock.getEntity, and a null result is reported as the block not being
        // an airlock door.
        TutorialDoorBlockEntity entity = SecurityAirlockDoorBlock.getEntity(player.method_37908(), pos, player.method_37908().method_8320(pos));

        if (entity == null) {
            source.method_9213(class_2561.method_43470("§cTargeted block is not a Security Airlock Door!"));
            return null;
        }

        return entity;
    }

    /**
     * Locates the other leaf of a double door from the block's facing and hinge properties. It
     * returns null when the entity has no world, when the state lacks either property, or when the
     * neighbour is not a SecurityAirlockDoorBlock.
     */
    private static TutorialDoorBlockEntity getSiblingDoor(TutorialDoorBlockEntity entity) {
        if (entity == null || entity.method_10997() == null) return null;
        class_2338 pos = entity.method_11016();
        class_2680 state = entity.method_10997().method_8320(pos);
        if (!state.method_28498(class_2323.field_10938) || !state.method_28498(class_2323.field_10941)) {
            return null;
        }
        class_2350 facing = state.method_11654(class_2323.field_10938);
        class_2750 hinge = state.method_11654(class_2323.field_10941);
        // The sibling lies to the side of the facing direction: hinge value field_12588 uses one
        // rotation of the facing and any other hinge value uses the opposite rotation, then one
        // step in that direction gives the neighbour.
        class_2350 dirToSibling = (hinge == class_2750.field_12588) ? facing.method_10170() : facing.method_10160();
        class_2338 siblingPos = pos.method_10093(dirToSibling);
        class_2680 siblingState = entity.method_10997().method_8320(siblingPos);
        // Only a neighbour of this same door block class is accepted, so a different kind of door
        // beside it is ignored.
        if (siblingState.method_26204() instanceof SecurityAirlockDoorBlock) {
            return SecurityAirlockDoorBlock.getEntity(entity.method_10997(), siblingPos, siblingState);
        }
        return null;
    }

    /**
     * Prints the targeted door's stored settings; quest lines appear only for the three quest
     * conditions, and the pair line only when getSiblingDoor finds a neighbour.
     */
    private static int showInfo(class_2168 source) {
        TutorialDoorBlockEntity entity = getTargetDoor(source);
        if (entity == null) return 0;

        source.method_45068(class_2561.method_43470("§6========================================"));
        source.method_45068(class_2561.method_43470("§6✦ [Airlock Security Diagnostics]"));
        source.method_45068(class_2561.method_43470("§7Condition: §e" + entity.getCondition().getDisplayName()));
        source.method_45068(class_2561.method_43470("§7Condition Enum: §b" + entity.getCondition().name() + " §8(" + entity.getCondition().getDescription() + ")"));
        source.method_45068(class_2561.method_43470("§7Required Tag: §f" + entity.getRequiredTag()));
        source.method_45068(class_2561.method_43470("§7Required Item: §a" + entity.getRequiredItem()));
        
        // QUEST_COMPLETED, QUEST_ACTIVE, or QUEST_TASK info
        if (entity.getCondition() == DoorCondition.QUEST_COMPLETED || entity.getCondition() == DoorCondition.QUEST_ACTIVE || entity.getCondition() == DoorCondition.QUEST_TASK) {
            // resolveQuest may return null for an id it cannot match, in which case the raw id
            // doubles as the shown title.
            Quest q = entity.resolveQuest(entity.getRequiredQuestId());
            String title = q != null ? q.getTitle() : entity.getRequiredQuestId();
            source.method_45068(class_2561.method_43470("§7Required Quest: §e" + entity.getRequiredQuestId() + " §8('" + title + "')"));
            if (!entity.getRequiredTaskId().isEmpty()) {
                source.method_45068(class_2561.method_43470("§7Required Quest Task: §b" + entity.getRequiredTaskId()));
            }
        }

        // Stored ticks are turned back into seconds by integer division, e.g. 100 ticks shows 5s
        // and 30 ticks would show 1s.
        source.method_45068(class_2561.method_43470("§7Auto-Close: " + (entity.isAutoClose() ? "§aON (" + (entity.getAutoCloseTicks() / 20) + "s)" : "§cOFF")));
        source.method_45068(class_2561.method_43470("§7Unlock Permanently Once Opened: " + (entity.isUnlockPermanentlyOnceOpened() ? "§aYES" : "§cNO")));
        source.method_45068(class_2561.method_43470("§7Permanently Unlocked: " + (entity.isPermanentlyUnlocked() ? "§aYES" : "§cNO")));
        source.method_45068(class_2561.method_43470("§7Denied Alert: §c" + entity.getDeniedMessage()));

        TutorialDoorBlockEntity sibling = getSiblingDoor(entity);
        if (sibling != null) {
            source.method_45068(class_2561.method_43470("§7Double Door Pair: §aDETECTED & SYNCED §8at " + sibling.method_11016().method_23854()));
        }
        source.method_45068(class_2561.method_43470("§6========================================"));
        return 1;
    }

    /**
     * Reports whether the targeted door would admit the executing player, taking the verdict from
     * the door's own checkAccess.
     */
    private static int testClearance(class_2168 source) {
        TutorialDoorBlockEntity entity = getTargetDoor(source);
        if (entity == null) return 0;
        class_3222 player = source.method_44023();
        // getTargetDoor already rejects non-player sources, so this check only repeats that guard
        // for the local variable.
        if (player == null) return 0;

        source.method_45068(class_2561.method_43470("§6========================================"));
        source.method_45068(class_2561.method_43470("§6✦ [Airlock Clearance Test for " + player.method_5477().getString() + "]"));
        source.method_45068(class_2561.method_43470("§7Door Condition: §e" + entity.getCondition().getDisplayName()));
        if (entity.getCondition() == DoorCondition.QUEST_COMPLETED || entity.getCondition() == DoorCondition.QUEST_ACTIVE || entity.getCondition() == DoorCondition.QUEST_TASK) {
            Quest q = entity.resolveQuest(entity.getRequiredQuestId());
            String title = q != null ? q.getTitle() : entity.getRequiredQuestId();
            source.method_45068(class_2561.method_43470("§7Target Quest: §e" + entity.getRequiredQuestId() + " §8('" + title + "')"));
            PlayerQuestData data = PlayerQuestManager.getInstance().getPlayerData(player.method_5667());
            // The completion line is informational. It is YES when the player's stored data marks
            // the quest completed or when the resolved quest judges itself completed from that
            // data, and NO when no data exists.
            boolean isComp = data != null && (data.isQuestCompleted(entity.getRequiredQuestId()) || (q != null && q.isCompleted(data)));
            source.method_45068(class_2561.method_43470("§7Player Completed: " + (isComp ? "§aYES" : "§cNO")));
        }
        
        // The verdict comes only from checkAccess and does not use the completion line above, so
        // the two lines may disagree.
        boolean allowed = entity.checkAccess(player);
        source.method_45068(class_2561.method_43470("§7Access Evaluation: " + (allowed ? "§a✔ GRANTED" : "§c✖ DENIED")));
        source.method_45068(class_2561.method_43470("§6========================================"));
        return 1;
    }

    /**
     * Flips the targeted door's open property through the block's setDoorOpen, passing the
     * source's entity along; it returns 0 when the state lacks that property.
     */
    private static int toggleDoor(class_2168 source) {
        TutorialDoorBlockEntity entity = getTargetDoor(source);
        if (entity == null) return 0;
        class_2338 pos = entity.method_11016();
        class_1937 world = entity.method_10997();
        if (world == null) return 0;
        class_2680 state = world.method_8320(pos);
        if (!(state.method_26204() instanceof SecurityAirlockDoorBlock doorBlock) || !state.method_28498(class_2323.field_10945)) {
            return 0;
        }
        boolean current = state.method_11654(class_2323.field_10945);
        // The new value is the negation of the state read just before, e.g. an open door is closed
        // and the reply names the new state.
        doorBlock.setDoorOpen(source.method_9228(), world, state, pos, !current);
        source.method_45068(class_2561.method_43470("§a✦ Door toggled to: " + (!current ? "§eOPEN" : "§cCLOSED")));
        return 1;
    }

    /**
     * Works like toggleDoor but sets an explicit value, and it does not check that the state has
     * the open property.
     */
    private static int setDoorOpenDirect(class_2168 source, boolean open) {
        TutorialDoorBlockEntity entity = getTargetDoor(source);
        if (entity == null) return 0;
        class_2338 pos = entity.method_11016();
        class_1937 world = entity.method_10997();
        if (world == null) return 0;
        class_2680 state = world.method_8320(pos);
        if (!(state.method_26204() instanceof SecurityAirlockDoorBlock doorBlock)) {
            return 0;
        }
        doorBlock.setDoorOpen(source.method_9228(), world, state, pos, open);
        source.method_45068(class_2561.method_43470("§a✦ Door set to: " + (open ? "§eOPEN" : "§cCLOSED")));
        return 1;
    }

    /**
     * Points the targeted door, and its sibling when one is found, at a quest: a non-empty task id
     * selects QUEST_TASK, otherwise QUEST_COMPLETED with the task cleared.
     */
    private static int setQuest(class_2168 source, String questId, String taskId) {
        TutorialDoorBlockEntity entity = getTargetDoor(source);
        if (entity == null) return 0;
        
        // The id is normalised through resolveQuest; when no quest resolves, the typed id is
        // stored as is and also used as the title in the reply.
        Quest q = entity.resolveQuest(questId);
        String canonicalId = q != null ? q.getId() : questId;
        String title = q != null ? q.getTitle() : canonicalId;

        // The sibling is looked up once, before any change, so both leaves receive the same
        // condition, quest id and task id.
        TutorialDoorBlockEntity sibling = getSiblingDoor(entity);
        if (taskId != null && !taskId.isEmpty()) {
            entity.setCondition(DoorCondition.QUEST_TASK);
            entity.setRequiredQuestId(canonicalId);
            entity.setRequiredTaskId(taskId);
            if (sibling != null) {
                sibling.setCondition(DoorCondition.QUEST_TASK);
                sibling.setRequiredQuestId(canonicalId);
                sibling.setRequiredTaskId(taskId);
            }
            source.method_45068(class_2561.method_43470("§a✦ Door clearance hooked to Quest Task: §e" + canonicalId + " §7(Task: " + taskId + ")"));
        } else {
            entity.setCondition(DoorCondition.QUEST_COMPLETED);
            entity.setRequiredQuestId(canonicalId);
            // Clearing the task id keeps an earlier QUEST_TASK setting from lingering on a door
            // that now uses the completion condition.
            entity.setRequiredTaskId("");
            if (sibling != null) {
                sibling.setCondition(DoorCondition.QUEST_COMPLETED);
                sibling.setRequiredQuestId(canonicalId);
                sibling.setRequiredTaskId("");
            }
            source.method_45068(class_2561.method_43470("§a✦ Door clearance hooked to Quest Completion: §e" + canonicalId + " §8('" + title + "')"));
        }
        if (sibling != null) {
            source.method_45068(class_2561.method_43470("§7(Also automatically synchronized adjacent double airlock door!)"));
        }
        return 1;
    }

    /**
     * Applies the condition to the door and its sibling; the sibling comes from the block state's
     * facing and hinge, so the pairing does not depend on what either leaf was configured to
     * before.
     */
    private static int setCondition(class_2168 source, DoorCondition condition) {
        TutorialDoorBlockEntity entity = getTargetDoor(source);
        if (entity == null) return 0;
        entity.setCondition(condition);
        
        TutorialDoorBlockEntity sibling = getSiblingDoor(entity);
        if (sibling != null) {
            sibling.setCondition(condition);
        }
        
        source.method_45068(class_2561.method_43470("§a✦ Door clearance condition updated to: §e" + condition.getDisplayName()));
        if (sibling != null) {
            source.method_45068(class_2561.method_43470("§7(Also automatically synchronized adjacent double airlock door!)"));
        }
        return 1;
    }

    /**
     * Stores the tag on both leaves; unlike setCondition, the reply does not mention the sibling.
     */
    private static int setTag(class_2168 source, String tag) {
        TutorialDoorBlockEntity entity = getTargetDoor(source);
        if (entity == null) return 0;
        entity.setRequiredTag(tag);
        
        TutorialDoorBlockEntity sibling = getSiblingDoor(entity);
        if (sibling != null) {
            sibling.setRequiredTag(tag);
        }
        
        source.method_45068(class_2561.method_43470("§a✦ Door clearance tag updated to: §b" + tag));
        return 1;
    }

    /**
     * Stores the item id text exactly as typed on both leaves; no lookup or check of the id
     * happens here.
     */
    private static int setItem(class_2168 source, String item) {
        TutorialDoorBlockEntity entity = getTargetDoor(source);
        if (entity == null) return 0;
        entity.setRequiredItem(item);
        
        TutorialDoorBlockEntity sibling = getSiblingDoor(entity);
        if (sibling != null) {
            sibling.setRequiredItem(item);
        }
        
        source.method_45068(class_2561.method_43470("§a✦ Door clearance item updated to: §b" + item));
        return 1;
    }

    /**
     * The flag picks which message is written: true stores the denial text through
     * setCustomLockedMessage, false stores the granted text, and both leaves receive it.
     */
    private static int setMessage(class_2168 source, String msg, boolean denied) {
        TutorialDoorBlockEntity entity = getTargetDoor(source);
        if (entity == null) return 0;
        TutorialDoorBlockEntity sibling = getSiblingDoor(entity);
        if (denied) {
            entity.setCustomLockedMessage(msg);
            if (sibling != null) sibling.setCustomLockedMessage(msg);
            source.method_45068(class_2561.method_43470("§a✦ Custom denial message updated: §f" + msg));
        } else {
            entity.setCustomAccessGrantedMessage(msg);
            if (sibling != null) sibling.setCustomAccessGrantedMessage(msg);
            source.method_45068(class_2561.method_43470("§a✦ Custom access granted message updated: §f" + msg));
        }
        return 1;
    }

    /**
     * Stores the flag and the duration on both leaves; the tick count is written even when
     * disabling, so 'autoclose false' still stores 100 ticks alongside OFF.
     */
    private static int setAutoClose(class_2168 source, boolean enabled, int seconds) {
        TutorialDoorBlockEntity entity = getTargetDoor(source);
        if (entity == null) return 0;
        entity.setAutoClose(enabled);
        entity.setAutoCloseTicks(seconds * 20);
        
        TutorialDoorBlockEntity sibling = getSiblingDoor(entity);
        if (sibling != null) {
            sibling.setAutoClose(enabled);
            sibling.setAutoCloseTicks(seconds * 20);
        }

        source.method_45068(class_2561.method_43470("§a✦ Auto-close set to: " + (enabled ? "§aON (" + seconds + "s)" : "§cOFF")));
        return 1;
    }

    /**
     * Called with true by unlock and with false by lock; it writes the permanent-unlock flag on
     * the door and its sibling.
     */
    private static int setLockedState(class_2168 source, boolean unlocked) {
        TutorialDoorBlockEntity entity = getTargetDoor(source);
        if (entity == null) return 0;
        
        entity.setPermanentlyUnlocked(unlocked);
        
        TutorialDoorBlockEntity sibling = getSiblingDoor(entity);
        if (sibling != null) {
            sibling.setPermanentlyUnlocked(unlocked);
        }
        
        source.method_45068(class_2561.method_43470("§a✦ Door state changed to: " + (unlocked ? "§aFORCED UNLOCKED" : "§cRE-LOCKED / NORMAL")));
        return 1;
    }

    /**
     * Clears the tutorial progress tags from the given player, or from the executor when reset
     * runs without a player argument; a non-player executor arrives as null and gets the error.
     */
    private static int resetProgress(class_2168 source, class_3222 target) {
        if (target == null) {
            source.method_9213(class_2561.method_43470("Target player not found!"));
            return 0;
        }
        // The same four keys are cleared twice, first through the collection returned by
        // method_5752 and then through method_5738.
        target.method_5752().remove("dalsavik.tutorial.map_used");
        target.method_5752().remove("dalsavik.tutorial.inventory_opened");
        target.method_5752().remove("dalsavik.tutorial.crouched");
        target.method_5752().remove("ancient_opened_map");
        
        target.method_5738("dalsavik.tutorial.map_used");
        target.method_5738("dalsavik.tutorial.inventory_opened");
        target.method_5738("dalsavik.tutorial.crouched");
        target.method_5738("ancient_opened_map");
        
        source.method_45068(class_2561.method_43470("§e✦ Reset tutorial clearance tags for player: §f" + target.method_5477().getString()));
        // The target is told as well, so a reset run by an operator on someone else is visible to
        // that player.
        target.method_7353(class_2561.method_43470("§e✦ Your tutorial clearance progress has been reset. You can test tutorial doors fresh!"), false);
        return 1;
    }

    /**
     * Takes the executor's block position and yaw and stores them both as the world spawn and as
     * the executor's own respawn point in the current dimension.
     */
    private static int setSpawn(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;
        class_3218 world = source.method_9225();
        class_2338 pos = player.method_24515();
        float yaw = player.method_36454();
        
        world.method_8554(pos, yaw);
        player.method_26284(world.method_27983(), pos, yaw, true, false);
        
        // The yaw is printed with one decimal place, e.g. -90.0.
        source.method_45068(class_2561.method_43470("§a✦ Global World Spawn & Player Respawn set to: §e" + pos.method_23854() + " §7(Yaw: " + String.format("%.1f", yaw) + ")"));
        return 1;
    }

    /**
     * Stores the executor's current block position as corner 1 or 2; any value other than 1 writes
     * corner 2, and a new call overwrites the earlier corner.
     */
    private static int setCorner(class_2168 source, int corner) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;
        class_2338 pos = player.method_24515();
        if (corner == 1) {
            POS1_MAP.put(player.method_5667(), pos);
            source.method_45068(class_2561.method_43470("§a✦ Corner 1 (POS1) set to: §e" + pos.method_23854()));
        } else {
            POS2_MAP.put(player.method_5667(), pos);
            source.method_45068(class_2561.method_43470("§a✦ Corner 2 (POS2) set to: §e" + pos.method_23854()));
        }
        return 1;
    }

    /**
     * Saves a region into the server's structure template store under the dalsavik namespace and
     * also writes it to an .nbt file; radius 0 uses the stored corners, and any positive radius
     * uses a box around the player.
     */
    private static int exportStructure(class_2168 source, String name, int radius) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;
        class_3218 world = source.method_9225();

        class_2338 p1, p2;
        if (radius > 0) {
            class_2338 center = player.method_24515();
            // The box reaches further up than down: radius 32 around (0,64,0) spans (-32,54,-32)
            // to (32,94,32), i.e. 65x41x65 blocks.
            p1 = center.method_10069(-radius, -10, -radius);
            p2 = center.method_10069(radius, 30, radius);
        } else {
            p1 = POS1_MAP.get(player.method_5667());
            p2 = POS2_MAP.get(player.method_5667());
            // Both corners must exist, because a single corner gives no region; the reply suggests
            // both ways to proceed.
            if (p1 == null || p2 == null) {
                source.method_9213(class_2561.method_43470("§cSet both corners first with §e/airlock pos1 §cand §e/airlock pos2§c, or specify radius: §e/airlock export " + name + " 32"));
                return 0;
            }
        }

        // Corners may be given in any order, since min and max are taken per axis, e.g. (10,64,5)
        // and (2,70,9) give (2,64,5) and (10,70,9).
        class_2338 min = new class_2338(Math.min(p1.method_10263(), p2.method_10263()), Math.min(p1.method_10264(), p2.method_10264()), Math.min(p1.method_10260(), p2.method_10260()));
        class_2338 max = new class_2338(Math.max(p1.method_10263(), p2.method_10263()), Math.max(p1.method_10264(), p2.method_10264()), Math.max(p1.method_10260(), p2.method_10260()));
        // Bounds are inclusive, hence the +1 on each axis: the example above gives a size of
        // 9x7x5.
        class_2338 size = max.method_10059(min).method_10069(1, 1, 1);

        class_3485 manager = world.method_14183();
        // The name is lower-cased once for the identifier here and again for the file name, so
        // both match.
        class_2960 structId = new class_2960("dalsavik", name.toLowerCase());
        // The template is fetched from the manager under that id, given the player's name as
        // author, filled from the world starting at min with the computed size, and then saved
        // through the manager.
        class_3499 template = manager.method_15091(structId);
        template.method_15161(player.method_5477().getString());
        template.method_15174(world, min, size, true, class_2246.field_10369);
        manager.method_15093(structId);

        // Also write the template as an .nbt file into a local export folder
        try {
            // The folder path is relative to the process working directory and is created on first
            // use.
            java.io.File exportDir = new java.io.File("exported_structures");
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }
            java.io.File destFile = new java.io.File(exportDir, name.toLowerCase() + ".nbt");
            // The template is serialised into a fresh compound, and that compound is written to
            // the destination file.
            net.minecraft.class_2487 nbt = template.method_15175(new net.minecraft.class_2487());
            net.minecraft.class_2507.method_30614(nbt, destFile);
            source.method_45068(class_2561.method_43470("§a✔ Structure exported directly to: §e" + destFile.getAbsolutePath()));
        } catch (Exception e) {
            source.method_45068(class_2561.method_43470("§a✔ Structure saved to server template registry: §e" + structId));
        }
        // The dimensions line is sent in both cases, after whichever save reply was shown.
        source.method_45068(class_2561.method_43470("§6✦ Structure Dimensions: §f" + size.method_10263() + "x" + size.method_10264() + "x" + size.method_10260() + " blocks from " + min.method_23854() + " to " + max.method_23854()));
        return 1;
    }

    /**
     * Runs BuilderPortalTeleportManager.cleanupDuplicatePortals on the executor's world; the
     * returned block count becomes the command result, so it is 0 when nothing was removed.
     */
    private static int cleanDuplicatePortals(class_2168 source) {
        class_3218 world = source.method_9225();
        int count = BuilderPortalTeleportManager.cleanupDuplicatePortals(world);
        if (count > 0) {
            source.method_45068(class_2561.method_43470("§a✔ [Spaceship Engineering] Successfully removed rogue duplicate portal (" + count + " blocks restored). Canonical portal at Transporter Bay (Z=14) is active!"));
        } else {
            source.method_45068(class_2561.method_43470("§e✦ [Spaceship Engineering] No duplicate portals detected. Portal network is nominal."));
        }
        return count;
    }
}
