/*
 * Keeps up to nine stored mounts inside one leash item stack as NBT: a "LeashId" string, a
 * "MountSlots" list of MountData compounds and a "SelectedSlot" index. Each static method that
 * reads a given stack's slots or ID first runs ensureInitialized, so reading a bare leash writes
 * defaults into it. Reads decode the list into MountData objects, and writes rebuild and replace
 * the whole list through setMountAt. Using the item cycles the selected slot when sneaking;
 * otherwise, on the server, it dismisses a ridden owned mount or spawns and rides the selected
 * one. A periodic server tick heals stored mounts that are not currently ridden from this leash.
 */
package net.dalsavik.mounts.item;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.dalsavik.mounts.entity.AbstractMountEntity;
import net.dalsavik.mounts.entity.MountData;
import net.dalsavik.mounts.entity.MountRegistry;
import net.dalsavik.mounts.entity.MountType;
import net.dalsavik.mounts.sound.ModSounds;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

import org.jetbrains.annotations.Nullable;

public class MountLeashItem extends class_1792 {
    /**
     * Fixed slot count: every slot index is clamped to 0..MAX_SLOTS-1 and the decoded list is
     * padded to this size. The tooltip and the token's full-leash message write the count as a
     * literal 9.
     */
    public static final int MAX_SLOTS = 9;

    public MountLeashItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Fills in missing identity and slot data in place. A leash with no LeashId, or an empty one,
     * gets a random UUID string. A leash without MountSlots gets a default direwolf in slot 0,
     * empty data in slots 1 to 8, and SelectedSlot 0. An existing slot list is left untouched even
     * if it holds fewer than nine entries; getMounts pads it on read.
     */
    public static void ensureInitialized(class_1799 stack) {
        class_2487 root = stack.method_7948();
        // NBT type 8 = string, 9 = list
        if (!root.method_10573("LeashId", 8) || root.method_10558("LeashId").isEmpty()) {
            root.method_10582("LeashId", UUID.randomUUID().toString());
        }
        if (!root.method_10573("MountSlots", 9)) {
            class_2499 list = new class_2499();
            MountData defaultDirewolf = MountData.createDefaultDirewolf("timber", "Loyal Direwolf");
            list.add(defaultDirewolf.toNbt(new class_2487()));
            for (int i = 1; i < MAX_SLOTS; i++) {
                list.add(MountData.empty().toNbt(new class_2487()));
            }
            root.method_10566("MountSlots", list);
            root.method_10569("SelectedSlot", 0);
        }
    }

    /**
     * Calling this initializes the stack, so a leash without an ID gains a fresh UUID the first
     * time one is asked for.
     */
    public static String getLeashId(class_1799 stack) {
        ensureInitialized(stack);
        return stack.method_7948().method_10558("LeashId");
    }

    /**
     * Looks for the leash whose ID equals targetLeashId, checking both hands before the inventory
     * slots in index order. If none matches, or no ID was given, it returns the first leash of any
     * ID in the same order. It returns the empty stack when the player is null or holds no leash.
     * Each leash compared by ID is initialized as a side effect of getLeashId.
     */
    public static class_1799 findPlayerLeash(class_1657 player, @Nullable String targetLeashId) {
        if (player == null) return class_1799.field_8037;

        if (targetLeashId != null && !targetLeashId.isEmpty()) {
            // Check both hands first
            for (class_1268 h : class_1268.values()) {
                class_1799 held = player.method_5998(h);
                if (held.method_31574(ModItems.MOUNT_LEASH) && targetLeashId.equals(getLeashId(held))) {
                    return held;
                }
            }
            // Check full inventory
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                class_1799 stack = player.method_31548().method_5438(i);
                if (stack.method_31574(ModItems.MOUNT_LEASH) && targetLeashId.equals(getLeashId(stack))) {
                    return stack;
                }
            }
        }

        // Fallback: find any Mount Leash
        for (class_1268 h : class_1268.values()) {
            class_1799 held = player.method_5998(h);
            if (held.method_31574(ModItems.MOUNT_LEASH)) {
                return held;
            }
        }
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_31574(ModItems.MOUNT_LEASH)) {
                return stack;
            }
        }
        return class_1799.field_8037;
    }

    /**
     * Per-tick hook for a leash in an entity's inventory. All work is server-side and runs only on
     * ticks where world time is a multiple of 40. Stacks without a slot list are skipped here
     * rather than initialized.
     */
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);
        if (world.method_8608()) return;

        // Auto-heal stored mount slots every 2 seconds (40 ticks)
        if (world.method_8510() % 40L == 0L) {
            if (!stack.method_7985() || !stack.method_7969().method_10573("MountSlots", 9)) {
                return;
            }

            // The values -1 and "" mean the holder is not riding a leash-spawned mount, so no slot
            // is skipped.
            int activeMountedSlot = -1;
            String activeLeashId = "";
            if (entity.method_5854() instanceof AbstractMountEntity mounted) {
                activeMountedSlot = mounted.getSourceSlot();
                activeLeashId = mounted.getSourceLeashId();
            }
            // The stack already has slots at this point, but reading the ID can still assign a new
            // UUID if LeashId was missing.
            String thisLeashId = getLeashId(stack);

            // Auto-heal stored mounts
            List<MountData> mounts = getMounts(stack);
            boolean changed = false;
            for (int i = 0; i < mounts.size(); i++) {
                // Skip the slot currently being ridden from this leash
                if (i == activeMountedSlot && thisLeashId.equals(activeLeashId)) {
                    continue;
                }

                MountData m = mounts.get(i);
                // Only unlocked slots below max health heal, by 2 per pass and capped at max:
                // health 19 of 20 becomes 20, not 21.
                if (m.isUnlocked() && m.getHealth() < m.getMaxHealth()) {
                    m.setHealth(Math.min(m.getMaxHealth(), m.getHealth() + 2.0f));
                    changed = true;
                }
            }
            // The slot list is rewritten only when some slot healed, so a leash at full health
            // leaves its NBT untouched on these ticks.
            if (changed) {
                class_2499 list = new class_2499();
                for (MountData m : mounts) {
                    list.add(m.toNbt(new class_2487()));
                }
                stack.method_7948().method_10566("MountSlots", list);
            }
        }
    }

    /**
     * Clamps whatever is stored, so a stored value of 12 reads as 8 and -1 reads as 0.
     */
    public static int getSelectedSlot(class_1799 stack) {
        ensureInitialized(stack);
        return class_3532.method_15340(stack.method_7948().method_10550("SelectedSlot"), 0, MAX_SLOTS - 1);
    }

    /**
     * Out-of-range requests are clamped rather than rejected: setSelectedSlot(stack, 9) stores 8.
     */
    public static void setSelectedSlot(class_1799 stack, int slot) {
        ensureInitialized(stack);
        stack.method_7948().method_10569("SelectedSlot", class_3532.method_15340(slot, 0, MAX_SLOTS - 1));
    }

    /**
     * Returns a fresh list of exactly MAX_SLOTS decoded entries. Missing tail entries become
     * MountData.empty(), and entries beyond the ninth are ignored. Changes to the returned objects
     * reach the stack only when they are passed back to setMountAt.
     */
    public static List<MountData> getMounts(class_1799 stack) {
        ensureInitialized(stack);
        List<MountData> mounts = new ArrayList<>(MAX_SLOTS);
        // NBT type 10 = compound
        class_2499 list = stack.method_7948().method_10554("MountSlots", 10);
        for (int i = 0; i < MAX_SLOTS; i++) {
            if (i < list.size()) {
                mounts.add(MountData.fromNbt(list.method_10602(i)));
            } else {
                mounts.add(MountData.empty());
            }
        }
        return mounts;
    }

    /**
     * Decodes all slots and returns the clamped one, so an index of 20 yields slot 8's data rather
     * than an exception.
     */
    public static MountData getMountAt(class_1799 stack, int slot) {
        List<MountData> list = getMounts(stack);
        int clamped = class_3532.method_15340(slot, 0, MAX_SLOTS - 1);
        return list.get(clamped);
    }

    /**
     * Replaces one clamped slot and rewrites the full list of nine compounds, which also pads a
     * short stored list to full length.
     */
    public static void setMountAt(class_1799 stack, int slot, MountData mountData) {
        ensureInitialized(stack);
        List<MountData> mounts = getMounts(stack);
        int clamped = class_3532.method_15340(slot, 0, MAX_SLOTS - 1);
        mounts.set(clamped, mountData);
        
        class_2499 list = new class_2499();
        for (MountData m : mounts) {
            list.add(m.toNbt(new class_2487()));
        }
        stack.method_7948().method_10566("MountSlots", list);
    }

    /**
     * Copies entity state into the stored slot only if that slot is unlocked; an empty slot stays
     * empty even when a mount entity is given.
     */
    public static void updateMountDataFromEntity(class_1799 stack, int slot, AbstractMountEntity entity) {
        MountData data = getMountAt(stack, slot);
        if (data.isUnlocked()) {
            data.updateFromEntity(entity);
            setMountAt(stack, slot, data);
        }
    }

    /**
     * A slot counts as free when its data is not unlocked. Because a fresh leash starts with the
     * direwolf in slot 0, the first added mount lands in slot 1. Returns false without writing
     * anything when all nine slots are unlocked.
     */
    public static boolean addMountToFirstFreeSlot(class_1799 stack, MountData mountData) {
        ensureInitialized(stack);
        List<MountData> mounts = getMounts(stack);
        for (int i = 0; i < MAX_SLOTS; i++) {
            if (!mounts.get(i).isUnlocked()) {
                setMountAt(stack, i, mountData);
                return true;
            }
        }
        return false;
    }

    /**
     * Moves an unlocked slot's stored variant to the next one in its type's variant list, wrapping
     * at the end. It then updates a ridden mount sourced from that slot and plays a sound to the
     * player. Empty slots, unknown types and types with one or no variants are left unchanged.
     */
    public static void cycleMountVariantAt(class_1799 stack, int slot, class_3222 player) {
        MountData data = getMountAt(stack, slot);
        if (!data.isUnlocked() || data.getTypeId() == null) return;
        MountType type = MountRegistry.get(data.getTypeId());
        if (type == null || type.variants().size() <= 1) return;

        List<String> variants = type.variants();
        // The lookup compares the lowercased stored variant. A variant absent from the list gives
        // index -1, so (-1+1) % size picks the first entry. With three variants and index 2, (2+1)
        // % 3 = 0 wraps back to the first.
        int idx = variants.indexOf(data.getVariant().toLowerCase());
        String nextVar = variants.get((idx + 1) % variants.size());
        data.setVariant(nextVar);
        setMountAt(stack, slot, data);

        // Live update active mount
        if (player.method_5854() instanceof AbstractMountEntity mounted) {
            // The ridden mount is matched by its source slot number.
            if (mounted.getSourceSlot() == slot) {
                mounted.setVariant(nextVar);
            }
        }

        player.method_17356(class_3417.field_14581, class_3419.field_15248, 0.8f, 1.2f);
    }

    /**
     * Turns an unlocked slot back into a token. It dismisses a ridden mount from that slot, hands
     * over satchel items and a token, clears the slot and reports the mount by name. Returns false
     * and changes nothing for an empty slot.
     */
    public static boolean releaseMountAt(class_1799 stack, int slot, class_3222 player) {
        MountData data = getMountAt(stack, slot);
        if (!data.isUnlocked()) return false;

        // 1. Dismount if actively riding
        if (player.method_5854() instanceof AbstractMountEntity mounted) {
            // The dismiss has to run before the satchel and token steps, since both read the
            // reloaded slot data.
            if (mounted.getSourceSlot() == slot) {
                mounted.dismissMount(false);
                // Reload the slot after the mount wrote its state back
                data = getMountAt(stack, slot);
            }
        }

        // 2. Move Satchel items into player inventory
        for (class_1799 item : data.getSatchelItems()) {
            // Empty satchel entries are skipped, and each other item is given as a copy.
            if (!item.method_7960()) {
                player.method_31548().method_7398(item.method_7972());
            }
        }

        // 3. Give back Mount Token
        class_1792 token = resolveTokenForMount(data.getTypeId(), data.getVariant());
        // A null token is skipped, so only the satchel items are handed back.
        if (token != null) {
            player.method_31548().method_7398(new class_1799(token));
        }

        // 4. Clear data slot
        setMountAt(stack, slot, MountData.empty());

        // data still holds the released mount here, so the message can name it after the slot has
        // been cleared.
        player.method_7353(class_2561.method_43470("§eReleased §f" + data.getDisplayOrDefaultName() + " §eback into a Mount Token."), true);
        return true;
    }

    /**
     * Maps a mount type to its token item by the identifier's path only, ignoring its namespace. A
     * null type and any unknown path give the direwolf token. The variant matters only for
     * direwolves and is compared case-insensitively, so "FROST" yields the frost wolf token and
     * any other variant the plain direwolf token.
     */
    @Nullable
    public static class_1792 resolveTokenForMount(@Nullable class_2960 typeId, String variant) {
        if (typeId == null) return ModItems.DIREWOLF_TOKEN;
        String path = typeId.method_12832();
        return switch (path) {
            case "direwolf" -> {
                if ("frost".equalsIgnoreCase(variant)) yield ModItems.FROST_WOLF_TOKEN;
                if ("shadow".equalsIgnoreCase(variant)) yield ModItems.SHADOW_WOLF_TOKEN;
                yield ModItems.DIREWOLF_TOKEN;
            }
            case "bear" -> ModItems.BEAR_TOKEN;
            case "boar" -> ModItems.BOAR_TOKEN;
            case "panther" -> ModItems.PANTHER_TOKEN;
            case "fox" -> ModItems.FOX_TOKEN;
            case "spider" -> ModItems.SPIDER_TOKEN;
            case "dolphin" -> ModItems.DOLPHIN_TOKEN;
            case "turtle" -> ModItems.TURTLE_TOKEN;
            case "bird" -> ModItems.BIRD_TOKEN;
            case "bat" -> ModItems.BAT_TOKEN;
            case "bee" -> ModItems.BEE_TOKEN;
            case "wyrd_skimmer" -> ModItems.WYRD_SKIMMER_TOKEN;
            case "wyrd_strider" -> ModItems.WYRD_STRIDER_TOKEN;
            case "wyrd_juggernaut" -> ModItems.WYRD_JUGGERNAUT_TOKEN;
            case "wyrd_leviathan" -> ModItems.WYRD_LEVIATHAN_TOKEN;
            case "wyrd_drake" -> ModItems.WYRD_DRAKE_TOKEN;
            default -> ModItems.DIREWOLF_TOKEN;
        };
    }

    /**
     * Use action. Sneaking advances the selected slot on both sides, with the sound and slot
     * summary sent only from the server. Otherwise, on the server, riding an owned mount dismisses
     * it; if not, the selected slot's mount is revived if needed, spawned and mounted.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        ensureInitialized(stack);

        if (user.method_5715()) {
            int current = getSelectedSlot(stack);
            // Wraps from the last slot to the first: current 8 gives (8+1) % 9 = 0.
            int next = (current + 1) % MAX_SLOTS;
            setSelectedSlot(stack, next);
            
            if (!world.method_8608()) {
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), ModSounds.LEASH_SELECT, class_3419.field_15248, 0.7f, 1.0f);
                MountData active = getMountAt(stack, next);
                if (active.isUnlocked()) {
                    user.method_7353(class_2561.method_43470("§6[Mount Leash] §eSlot " + (next + 1) + ": §f" + active.getDisplayOrDefaultName() + " §7(" + active.getVariant().toUpperCase() + " | §a" + String.format("%.0f", active.getHealth()) + "/" + String.format("%.0f", active.getMaxHealth()) + " HP§7)"), true);
                } else {
                    user.method_7353(class_2561.method_43470("§6[Mount Leash] §eSlot " + (next + 1) + ": §8[Empty Slot]"), true);
                }
            }
            return class_1271.method_29237(stack, world.method_8608());
        }

        if (!world.method_8608() && user instanceof class_3222 serverPlayer) {
            class_3218 serverWorld = serverPlayer.method_51469();
            
            // If riding an owned mount, dismiss it back
            if (serverPlayer.method_5854() instanceof AbstractMountEntity mountEntity) {
                // Only a mount whose owner UUID equals this player's is dismissed. Riding any
                // other mount falls through to summoning from the selected slot.
                if (serverPlayer.method_5667().equals(mountEntity.getOwnerUuid())) {
                    mountEntity.dismissMount(true);
                    serverPlayer.method_7353(class_2561.method_43470("§eMount dismissed safely back into leash."), true);
                    return class_1271.method_29237(stack, false);
                }
            }

            // Summon currently selected slot
            int selectedSlot = getSelectedSlot(stack);
            MountData mountData = getMountAt(stack, selectedSlot);
            
            if (!mountData.isUnlocked()) {
                serverPlayer.method_7353(class_2561.method_43470("§cSelected mount slot " + (selectedSlot + 1) + " is empty!"), true);
                return class_1271.method_22431(stack);
            }

            if (mountData.getHealth() <= 0.0f) {
                // A downed mount comes back at a quarter of max health, but at least 4: max 40
                // gives 10, while max 12 gives 3, which is raised to 4. The revived health is
                // saved to the stack before spawning.
                mountData.setHealth(Math.max(4.0f, mountData.getMaxHealth() * 0.25f));
                setMountAt(stack, selectedSlot, mountData);
            }

            // The spawned entity receives the slot index and this leash's ID, which the inventory
            // tick compares against to skip healing its source slot.
            AbstractMountEntity mount = mountData.spawnMount(serverWorld, serverPlayer, selectedSlot, getLeashId(stack));
            if (mount != null) {
                // The player is put on the new mount with the force flag set before the particle,
                // sound and message feedback.
                serverPlayer.method_5873(mount, true);
                
                // Summoning fanfare: particle burst, sound and player feedback
                serverWorld.method_14199(class_2398.field_11211, mount.method_23317(), mount.method_23318() + 0.5, mount.method_23321(), 20, 0.5, 0.5, 0.5, 0.1);
                serverWorld.method_43128(null, mount.method_23317(), mount.method_23318(), mount.method_23321(), ModSounds.MOUNT_SUMMON, class_3419.field_15248, 1.0f, 1.0f);

                serverPlayer.method_7353(class_2561.method_43470("§aCalled " + mountData.getDisplayOrDefaultName() + "!"), true);
                return class_1271.method_29237(stack, false);
            }
        }

        // Reached on the client, for users that are not server players, and when spawnMount
        // returns null.
        return class_1271.method_29237(stack, world.method_8608());
    }

    /**
     * Shows the selected slot's stats, a count of unlocked slots and the key hints. Like the other
     * accessors, it initializes the stack first.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        ensureInitialized(stack);
        int selected = getSelectedSlot(stack);
        List<MountData> mounts = getMounts(stack);
        MountData active = mounts.get(selected);

        tooltip.add(class_2561.method_43470("\u00a78\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"));
        if (active.isUnlocked()) {
            tooltip.add(class_2561.method_43470("§6Active Slot §e[" + (selected + 1) + "/9]§6: §f" + active.getDisplayOrDefaultName()));
            tooltip.add(class_2561.method_43470("  §7Variant: §e" + active.getVariant().toUpperCase()));
            tooltip.add(class_2561.method_43470("  §7Health: §a" + String.format("%.0f", active.getHealth()) + " §7/ §a" + String.format("%.0f", active.getMaxHealth()) + " HP §8(Auto-Heals)"));
            tooltip.add(class_2561.method_43470("  §7Speed: §b" + String.format("%.2f", active.getSpeed()) + " §7| Jump: §d" + String.format("%.2f", active.getJumpStrength())));
        } else {
            tooltip.add(class_2561.method_43470("§6Active Slot §e[" + (selected + 1) + "/9]§6: §8[Empty Slot]"));
        }
        
        // Counts unlocked slots, including the default direwolf, so a fresh leash shows 1 / 9.
        long unlockedCount = mounts.stream().filter(MountData::isUnlocked).count();
        tooltip.add(class_2561.method_43470("§7Stored Mounts: §f" + unlockedCount + " §7/ §f9"));
        tooltip.add(class_2561.method_43470("\u00a78\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"));
        tooltip.add(class_2561.method_43470("§e[Right-Click] §7Call / Dismiss Mount"));
        tooltip.add(class_2561.method_43470("§e[Shift + Right-Click] §7Cycle Active Slot"));
        tooltip.add(class_2561.method_43470("§e[H Key] §7Open Mount Leash Stable"));
        tooltip.add(class_2561.method_43470("§e[Y Key] §7Open Mount Satchel (9 Slots)"));
        tooltip.add(class_2561.method_43470("§e[X Key] §7Trigger Mount Special Ability"));
        tooltip.add(class_2561.method_43470("\u00a78\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"));
    }
}
