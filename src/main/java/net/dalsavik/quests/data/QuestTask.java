/*
 * Defines one quest objective (a type, a targetId string and an amount) along with the game-side
 * checks that judge a player against it and the encoders that move it to JSON and over the
 * network. The targetId is read differently by type: a registry id for item, entity, block,
 * advancement and stat tasks, a '#'-prefixed tag for TAG_ITEM, comma-separated numbers for
 * LOCATION, and a slot spec parsed by parseSlotSpec for ITEM_SLOT. Each of countItemsInInventory,
 * checkSlotItem, checkAdvancement, checkStructure, checkStat and checkLocation returns 0 or false
 * for a task of any other type. consumeItemsFromInventory and consumeItemFromSlot remove items
 * only when consumeOnComplete is set. matchesItem is the shared item test for slot tasks, while
 * matchesCountedItem repeats the alias chain of countItemsInInventory so that counting and removal
 * accept the same stacks. The icon, count, check and consume methods catch any exception and
 * answer with a default icon, 0 or false.
 */
package net.dalsavik.quests.data;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.dalsavik.backpack.inventory.BackpackInventory;
import net.dalsavik.backpack.item.BackpackItem;
import net.dalsavik.backpack.slot.BackpackSlotManager;
import net.dalsavik.scanner.item.ModItems;
import net.dalsavik.scanner.slot.ScannerSlotManager;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_161;
import net.minecraft.class_1657;
import net.minecraft.class_167;
import net.minecraft.class_1748;
import net.minecraft.class_1751;
import net.minecraft.class_1772;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_1840;
import net.minecraft.class_1843;
import net.minecraft.class_1935;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class QuestTask {
    /**
     * Default ids come from System.currentTimeMillis, so two tasks created in the same millisecond
     * by the no-argument constructor or by fromJson without an id get the same id.
     */
    private String id;
    /**
     * Decides which targetId format applies and which check and icon branch gives a non-default
     * answer; writeToBuf sends it as its ordinal and toJson as its name.
     */
    private TaskType type;
    private String description;
    /**
     * Its syntax depends on type: a registry id, a tag with optional '#', comma-separated
     * coordinates, or an ITEM_SLOT spec read by parseSlotSpec.
     */
    private String targetId;      // E.g. "minecraft:dirt" or "minecraft:zombie"
    /**
     * Kept at 1 or more by the six-argument constructor and by setTargetAmount; it also caps the
     * icon stack size and serves as the radius in the two- and three-part LOCATION forms.
     */
    private int targetAmount;
    /**
     * Only ITEM, TAG_ITEM and ITEM_SLOT tasks act on this flag; when it is false, both consume
     * methods return true without removing anything.
     */
    private boolean consumeOnComplete;

    /**
     * Creates a placeholder ITEM task that targets minecraft:air with amount 1 and no consumption,
     * with an id built from the current time.
     */
    public QuestTask() {
        this.id = "task_" + System.currentTimeMillis();
        this.type = TaskType.ITEM;
        this.description = "New Objective";
        this.targetId = "minecraft:air";
        this.targetAmount = 1;
        this.consumeOnComplete = false;
    }

    /**
     * Stores the arguments as given, except targetAmount, which is raised to 1 when lower;
     * fromJson and readFromBuf both build through here, so they get the same floor. Example: an
     * amount of 0 or -3 is stored as 1.
     */
    public QuestTask(String id, TaskType type, String description, String targetId, int targetAmount, boolean consumeOnComplete) {
        this.id = id;
        this.type = type;
        this.description = description;
        this.targetId = targetId;
        this.targetAmount = Math.max(1, targetAmount);
        this.consumeOnComplete = consumeOnComplete;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public TaskType getType() { return type; }
    public void setType(TaskType type) { this.type = type; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }

    public int getTargetAmount() { return targetAmount; }
    /**
     * Same floor as the constructor: setTargetAmount(0) stores 1.
     */
    public void setTargetAmount(int targetAmount) { this.targetAmount = Math.max(1, targetAmount); }

    public boolean isConsumeOnComplete() { return consumeOnComplete; }
    public void setConsumeOnComplete(boolean consumeOnComplete) { this.consumeOnComplete = consumeOnComplete; }

    /**
     * Compiles the appropriate display ItemStack icon corresponding to this task type and target identifier.
     * Supports registered item/block/entity IDs, including items from modded registries.
     */
    public class_1799 getDisplayIcon() {
        // Each branch returns as soon as its type matches; any exception from building an id or
        // from a registry call is swallowed, and control ends at the fallback icon after the try.
        try {
            // ── ITEM_SLOT: differentiate by the slot portion of the target spec ──
            if (type == TaskType.ITEM_SLOT) {
                // This is the same parser checkSlotItem uses, so the icon reflects the slot and
                // item spec that the check will look at.
                SlotSpec spec = parseSlotSpec(targetId);
                // If an explicit item id is specified in the spec, show the actual item
                String itemSpec = spec.itemSpec();
                // A blank spec, * and any name no particular item, so they skip straight to the
                // slot-type icon below.
                if (itemSpec != null && !itemSpec.isBlank() && !itemSpec.equals("*") && !itemSpec.equalsIgnoreCase("any")) {
                    // A leading '#' is dropped and the tag name is then looked up as an item id.
                    // "#dalsavik:swords" only shows an item if an item with that exact id
                    // exists; otherwise the slot-type icon below is used.
                    String clean = itemSpec.startsWith("#") ? itemSpec.substring(1) : itemSpec;
                    // A spec without a colon goes into the minecraft namespace, so torch becomes
                    // minecraft:torch; a namespaced spec is used as written.
                    class_2960 idCandidate = clean.contains(":") ? new class_2960(clean) : new class_2960("minecraft", clean);
                    // method_10250 is checked before method_10223, so only an id present in
                    // field_41178 yields its own item as the icon.
                    if (class_7923.field_41178.method_10250(idCandidate)) {
                        return new class_1799((class_1935) class_7923.field_41178.method_10223(idCandidate));
                    }
                    // Try fallback namespaces
                    for (String ns : new String[]{"minecraft", "dalsavik", "dalsavik_backpack", "dalsavik_scanner"}) {
                        // Only the path of a namespaced spec is kept and retried under each listed
                        // namespace. Example: "othermod:torch" also tries "minecraft:torch", then
                        // "dalsavik:torch", and so on.
                        class_2960 testId = new class_2960(ns, clean.contains(":") ? idCandidate.method_12832() : clean);
                        if (class_7923.field_41178.method_10250(testId)) {
                            return new class_1799((class_1935) class_7923.field_41178.method_10223(testId));
                        }
                    }
                }
                // Otherwise show a representative icon for the slot type
                String slot = spec.slotType();
                // The substring tests run in this order and the first hit wins: ring1 matches
                // ring, head_module matches head because it contains neither scanner nor visor,
                // and offhand is tested before the hand branch because offhand also contains hand.
                // Names that match none of them, such as inv, hotbar or trinket, get the default
                // icon.
                if (slot.contains("backpack") || slot.contains("torch") || slot.contains("light") || slot.contains("tool")) {
                    return new class_1799(net.dalsavik.backpack.item.ModItems.LEATHER_BACKPACK);
                } else if (slot.contains("scanner") || slot.contains("visor")) {
                    return new class_1799(ModItems.SCANNER_TIER_1);
                } else if (slot.contains("head") || slot.contains("helmet")) {
                    return new class_1799(class_1802.field_8743);
                } else if (slot.contains("chest")) {
                    return new class_1799(class_1802.field_8523);
                } else if (slot.contains("legs")) {
                    return new class_1799(class_1802.field_8396);
                } else if (slot.contains("feet") || slot.contains("boots")) {
                    return new class_1799(class_1802.field_8660);
                } else if (slot.contains("offhand") || slot.contains("shield")) {
                    return new class_1799(class_1802.field_8255);
                } else if (slot.contains("mainhand") || slot.contains("hand") || slot.contains("held")) {
                    return new class_1799(class_1802.field_8371);
                } else if (slot.contains("amulet")) {
                    return new class_1799(class_1802.field_8397);
                } else if (slot.contains("ring")) {
                    return new class_1799(class_1802.field_8687);
                }
                // Icon for any slot type that matched none of the substrings above.
                return new class_1799(class_1802.field_8106);
            }

            // The types from here to SALVAGE_ITEM get a fixed icon whatever their targetId says.
            // They are checked before targetId is parsed as an id, so free-text targets for these
            // types cannot raise an exception.
            if (type == TaskType.CHECKMARK) return new class_1799(class_1802.field_8674);
            if (type == TaskType.ADVANCEMENT) return new class_1799(class_1802.field_8361);
            if (type == TaskType.STRUCTURE || type == TaskType.LOCATION) return new class_1799(class_1802.field_8251);
            if (type == TaskType.STAT) return new class_1799(class_1802.field_8529);
            if (type == TaskType.TAG_ITEM) return new class_1799(class_1802.field_8106);

            if (type == TaskType.SPELL_CAST) return new class_1799(class_1802.field_8183);
            if (type == TaskType.SPELL_SYNTHESIZE) return new class_1799(class_1802.field_8657);
            if (type == TaskType.MANA_CONSUME) return new class_1799(class_1802.field_8613);
            if (type == TaskType.KILL_AFFINITY_MOB) return new class_1799(class_1802.field_22022);
            if (type == TaskType.KILL_TITAN) return new class_1799(class_1802.field_8137);
            if (type == TaskType.ENTER_WYRD) return new class_1799(class_1802.field_8449);
            if (type == TaskType.EQUIP_TITLE) return new class_1799(class_1802.field_8448);

            if (type == TaskType.CARD_COLLECT) return new class_1799(class_1802.field_8892);
            if (type == TaskType.CARD_DEPLOY) return new class_1799(class_1802.field_8238);

            if (type == TaskType.MAIL_SEND) return new class_1799(class_1802.field_8153);
            if (type == TaskType.MAIL_RECEIVE) return new class_1799(class_1802.field_8388);

            if (type == TaskType.DUNGEON_ENTER) return new class_1799(class_1802.field_23256);
            if (type == TaskType.DUNGEON_ROOM_CLEAR) return new class_1799(class_1802.field_8076);
            if (type == TaskType.SOLVE_PUZZLE) return new class_1799(class_1802.field_8566);
            if (type == TaskType.SOCKET_GEM) return new class_1799(class_1802.field_8477);
            if (type == TaskType.CRACK_GEODE) return new class_1799(class_1802.field_27069);
            if (type == TaskType.PROFESSION_LEVEL) return new class_1799(class_1802.field_8782);
            if (type == TaskType.MINING_WEAKSPOT) return new class_1799(class_1802.field_8335);
            if (type == TaskType.SALVAGE_ITEM) return new class_1799(class_1802.field_8868);

            // The id is built only for the remaining types. If the constructor throws on targetId,
            // the exception also skips the XP_LEVEL and EXPLORE returns below and the method ends
            // at the fallback icon.
            class_2960 id = new class_2960(targetId);

            // For KILL and SCAN_MOB, a known entity id shows the class_1826 that method_8019
            // returns for that entity type. When the id is unknown or no class_1826 comes back,
            // each of the two types gets its own fixed icon.
            if (type == TaskType.KILL || type == TaskType.SCAN_MOB) {
                if (class_7923.field_41177.method_10250(id)) {
                    class_1299<?> entityType = class_7923.field_41177.method_10223(id);
                    class_1826 egg = class_1826.method_8019(entityType);
                    if (egg != null) {
                        return new class_1799(egg);
                    }
                }
                return new class_1799(type == TaskType.SCAN_MOB ? class_1802.field_8449 : class_1802.field_8371);
            }

            // MINE and SCAN_BLOCK show the method_8389 item of the block found in field_41175; an
            // id that is not in that registry drops through to the item lookup below.
            if ((type == TaskType.MINE || type == TaskType.SCAN_BLOCK) && class_7923.field_41175.method_10250(id)) {
                return new class_1799(class_7923.field_41175.method_10223(id).method_8389());
            }

            if (type == TaskType.XP_LEVEL) return new class_1799(class_1802.field_8287);
            if (type == TaskType.EXPLORE) return new class_1799(class_1802.field_8251);

            // Fallbacks for item collection tasks and other modded item registries
            if (class_7923.field_41178.method_10250(id)) {
                class_1792 item = class_7923.field_41178.method_10223(id);
                return new class_1799(item, Math.min(targetAmount, 64));
            }
        } catch (Exception ignored) {}
        // Also returned when the id is not in field_41178 and after any swallowed exception.
        return new class_1799(class_1802.field_8407); // Fallback icon
    }

    /**
     * Scans the player's inventory to determine how many items match the target item ID.
     */
    public int countItemsInInventory(class_1657 player) {
        // Only ITEM and CRAFT use the id-and-alias counting below. TAG_ITEM counts by tag
        // membership, and every other type returns 0.
        if (type != TaskType.ITEM && type != TaskType.CRAFT) {
            if (type == TaskType.TAG_ITEM) {
                try {
                    // A leading # is optional: #minecraft:logs and minecraft:logs build the same
                    // tag key in field_41197.
                    String cleanTag = targetId.startsWith("#") ? targetId.substring(1) : targetId;
                    class_6862<class_1792> tagKey = class_6862.method_40092(class_7924.field_41197, new class_2960(cleanTag));
                    int count = 0;
                    // Walks every slot index from 0 up to method_5439 and adds the method_7947
                    // value of each non-empty stack in the tag. A tag id that cannot be parsed
                    // throws, is caught, and leads to the return 0 below.
                    for (int i = 0; i < player.method_31548().method_5439(); i++) {
                        class_1799 stack = player.method_31548().method_5438(i);
                        if (!stack.method_7960() && stack.method_31573(tagKey)) {
                            count += stack.method_7947();
                        }
                    }
                    return count;
                } catch (Exception ignored) {}
            }
            return 0;
        }

        try {
            // Looked up once before the loop, so each stack is compared by identity against one
            // item instance.
            class_2960 id = new class_2960(targetId);
            class_1792 targetItem = class_7923.field_41178.method_10223(id);
            int count = 0;
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                class_1799 stack = player.method_31548().method_5438(i);
                // Empty slots are skipped before the alias tests, which read the stack's registry
                // path.
                if (stack.method_7960()) continue;

                // Standard isolation matching
                if (stack.method_7909() == targetItem) {
                    // Besides the exact item, the branches below accept aliases based on
                    // substrings of targetId. A target containing bed accepts any class_1748 item.
                    // card_binder accepts items whose path contains card_album. water_flask
                    // accepts field_8574 or any path containing water, so a path such as
                    // water_bucket counts. copper_ingot accepts field_27022 or any path containing
                    // copper_ingot.
                    count += stack.method_7947();
                } else if ((targetId.equals("minecraft:white_bed") || targetId.contains("bed"))
                        && stack.method_7909() instanceof class_1748) {
                    // Any bed type counts for bed targets
                    count += stack.method_7947();
                } else if ((targetId.equals("dalsavik_cards:card_binder") || targetId.contains("card_binder"))
                        && class_7923.field_41178.method_10221(stack.method_7909()).method_12832().contains("card_album")) {
                    // Cards Album
                    count += stack.method_7947();
                } else if ((targetId.contains("purified_water_flask") || targetId.contains("water_flask"))
                        && (stack.method_7909() == class_1802.field_8574 || class_7923.field_41178.method_10221(stack.method_7909()).method_12832().contains("water"))) {
                    // Water variants
                    count += stack.method_7947();
                } else if ((targetId.contains("living_copper_ingot") || targetId.contains("copper_ingot"))
                        && (stack.method_7909() == class_1802.field_27022 || class_7923.field_41178.method_10221(stack.method_7909()).method_12832().contains("copper_ingot"))) {
                    // Copper ingot variants
                    count += stack.method_7947();
                }
            }
            // Because the branches form an else-if chain, each stack adds its amount at most once.
            // matchesCountedItem repeats the same tests for removal; keep the two in step or the
            // counted total and the items removed will disagree.
            return count;
        } catch (Exception ignored) {
            // Any exception reports 0 items instead of propagating.
            return 0;
        }
    }

    /**
     * Safely extracts or consumes the requested quantity of target items from the player's inventory on quest completion.
     */
    public boolean consumeItemsFromInventory(class_1657 player, int amount) {
        // Returns true, meaning nothing needs removing, when consumption is off or the type is
        // neither ITEM nor TAG_ITEM. CRAFT tasks are counted by countItemsInInventory but not
        // consumed here, and ITEM_SLOT removal happens in consumeItemFromSlot.
        if ((type != TaskType.ITEM && type != TaskType.TAG_ITEM) || !consumeOnComplete) return true;
        // A false result, whether from a shortfall or an exception, can come after some units were
        // already taken, because nothing is put back.
        try {
            // Consumption matches the exact item and the same bed, card-album, water and copper
            // aliases that countItemsInInventory accepts.
            if (type == TaskType.ITEM) {
                // Exact-item removal uses matchesCountedItem, so it accepts the same aliases that
                // countItemsInInventory counted.
                class_2960 id = new class_2960(targetId);
                class_1792 targetItem = class_7923.field_41178.method_10223(id);
                // Each matching stack gives min(remaining, its count) in slot order, and the loop
                // stops once remaining reaches 0. Example: amount 10 with matching stacks of 4 and
                // 16 takes 4 and then 6, leaving 10 in the second stack.
                int remaining = amount;
                for (int i = 0; i < player.method_31548().method_5439(); i++) {
                    class_1799 stack = player.method_31548().method_5438(i);
                    if (stack.method_7960()) continue;
                    if (matchesCountedItem(stack, targetItem)) {
                        int take = Math.min(remaining, stack.method_7947());
                        stack.method_7934(take);
                        remaining -= take;
                        if (remaining <= 0) break;
                    }
                }
                // True only when the full amount was taken; with too few matching items, every
                // matching stack has still been emptied.
                return remaining <= 0;
            } else {
                String cleanTag = targetId.startsWith("#") ? targetId.substring(1) : targetId;
                // Builds the tag key the same way as countItemsInInventory, so every stack that
                // was counted by tag is one this loop can take from.
                class_6862<class_1792> tagKey = class_6862.method_40092(class_7924.field_41197, new class_2960(cleanTag));
                int remaining = amount;
                for (int i = 0; i < player.method_31548().method_5439(); i++) {
                    class_1799 stack = player.method_31548().method_5438(i);
                    if (stack.method_7960()) continue;
                    if (stack.method_31573(tagKey)) {
                        int take = Math.min(remaining, stack.method_7947());
                        stack.method_7934(take);
                        remaining -= take;
                        if (remaining <= 0) break;
                    }
                }
                return remaining <= 0;
            }
        } catch (Exception ignored) {
            // Any exception reports failure, unlike the true returned when there was nothing to
            // consume.
            return false;
        }
    }

    /**
     * Single-stack form of the alias chain in countItemsInInventory, reading the same targetId
     * field; the registry path is computed first even when the exact match alone would decide.
     */
    private boolean matchesCountedItem(class_1799 stack, class_1792 targetItem) {
        class_1792 item = stack.method_7909();
        String path = class_7923.field_41178.method_10221(item).method_12832();
        return item == targetItem
                || ((targetId.equals("minecraft:white_bed") || targetId.contains("bed")) && item instanceof class_1748)
                || ((targetId.equals("dalsavik_cards:card_binder") || targetId.contains("card_binder")) && path.contains("card_album"))
                || ((targetId.contains("purified_water_flask") || targetId.contains("water_flask"))
                        && (item == class_1802.field_8574 || path.contains("water")))
                || ((targetId.contains("living_copper_ingot") || targetId.contains("copper_ingot"))
                        && (item == class_1802.field_27022 || path.contains("copper_ingot")));
    }

    /**
     * Checks whether the player has completed the target advancement.
     */
    public boolean checkAdvancement(class_3222 player) {
        // Answers false for other task types and, below, when method_12896 returns null for
        // targetId.
        if (type != TaskType.ADVANCEMENT) return false;
        try {
            // The lookup goes through field_13995.method_3851(); if the id constructor throws on
            // targetId, the catch reports false.
            class_161 adv = player.field_13995.method_3851().method_12896(new class_2960(targetId));
            if (adv == null) return false;
            class_167 progress = player.method_14236().method_12882(adv);
            // The answer is method_740 of the progress that method_14236 holds for this
            // advancement.
            return progress.method_740();
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Checks whether the player is standing inside the target structure.
     */
    public boolean checkStructure(class_3222 player) {
        // Tasks of any other type never match.
        if (type != TaskType.STRUCTURE) return false;
        
        // targetId is always tried first, and the else-if chain below appends at most one more
        // candidate.
        List<String> candidates = new ArrayList<>();
        candidates.add(targetId);
        
        // Add BetterX aliases for modded structure names
        if (targetId.equals("minecraft:desert_pyramid") || targetId.equals("desert_pyramid")) {
            candidates.add("betterdeserttemples:desert_temple");
        } else if (targetId.equals("minecraft:fortress") || targetId.equals("fortress")) {
            candidates.add("betterfortresses:fortress");
        } else if (targetId.equals("minecraft:swamp_hut") || targetId.equals("swamp_hut")) {
            candidates.add("betterwitchhuts:witch_hut");
        } else if (targetId.equals("minecraft:bastion_remnant") || targetId.equals("bastion_remnant")) {
            candidates.add("betterbastions:bastion");
        } else if (targetId.equals("minecraft:end_city") || targetId.equals("end_city")) {
            candidates.add("betterendcities:end_city");
        }

        // Candidates are tried in order, and the first one found at the player's position returns
        // true. Each lookup has its own try, so an exception in the tag step still lets the
        // registry step run for the same candidate.
        for (String candidate : candidates) {
            // 1. Try direct Tag lookup at player position
            try {
                class_2960 structId = new class_2960(candidate);
                class_6862<class_3195> tagKey = class_6862.method_40092(class_7924.field_41246, structId);
                // Treats the candidate as a tag key in field_41246 and asks method_27056 for a
                // structure at method_24515 through method_41413; method_16657 on the result
                // decides the match.
                if (player.method_51469().method_27056().method_41413(player.method_24515(), tagKey).method_16657()) {
                    return true;
                }
            } catch (Exception ignored) {}

            // 2. Fall back to a direct structure registry lookup
            try {
                class_5321<class_3195> key = class_5321.method_29179(class_7924.field_41246, new class_2960(candidate));
                // Resolves the candidate to a single entry of field_41246 through
                // method_30349().method_30530; an empty Optional moves on to the next candidate.
                Optional<class_6880.class_6883<class_3195>> entry = player.method_51469().method_30349().method_30530(class_7924.field_41246).method_40264(key);
                if (entry.isPresent()) {
                    class_3195 structure = entry.get().comp_349();
                    if (player.method_51469().method_27056().method_28388(player.method_24515(), structure).method_16657()) {
                        return true;
                    }
                }
            } catch (Exception ignored) {}
        }
        // No candidate matched by either lookup.
        return false;
    }

    /**
     * Returns player's general statistic counter based on identifier.
     */
    public int checkStat(class_3222 player) {
        // Returns the raw counter value rather than a pass or fail answer; tasks of other types
        // get 0.
        if (type != TaskType.STAT) return 0;
        try {
            class_2960 statId = new class_2960(targetId);
            // The id is checked in field_41183 first, so an unknown stat id gives 0.
            if (class_7923.field_41183.method_10250(statId)) {
                // The id is wrapped by class_3468.field_15419.method_14956 and read with
                // method_15025 from method_14248.
                return player.method_14248().method_15025(class_3468.field_15419.method_14956(statId));
            }
        } catch (Exception ignored) {}
        return 0;
    }

    /**
     * Checks whether player is within specified coordinate ranges.
     * Format inside targetId: "x, y, z, radius" or "x, z, radius" or "x, z" (radius taken from the target amount).
     */
    public boolean checkLocation(class_3222 player) {
        // Tasks of any other type never pass.
        if (type != TaskType.LOCATION) return false;
        try {
            // The number of comma-separated parts picks the format: four or more, exactly three,
            // or exactly two. A targetId with no comma gives one part and returns false, and so
            // does any part that is not a number.
            String[] parts = targetId.split(",");
            // Parts after the fourth are ignored. In the normal case the test passes when
            // method_5649 for the point x, y, z is at most r*r. Example: 40, 64, 100, 8 passes
            // within a distance of 8 from that point.
            if (parts.length >= 4) {
                double tx = Double.parseDouble(parts[0].trim());
                double ty = Double.parseDouble(parts[1].trim());
                double tz = Double.parseDouble(parts[2].trim());
                double r = Double.parseDouble(parts[3].trim());
                
                // A center of x=0 and z=0 with a radius of 500 or more turns the entry into a
                // height-only test against ty that ignores horizontal position. The description
                // picks the direction: above or >= requires method_23318 at or over ty, while
                // below, <=, depth, submerge or descend require it at or under ty.
                if (tx == 0 && tz == 0 && r >= 500) {
                    String desc = description != null ? description.toLowerCase() : "";
                    if (desc.contains("above") || desc.contains(">=")) {
                        return player.method_23318() >= ty;
                    } else if (desc.contains("below") || desc.contains("<=") || desc.contains("depth") || desc.contains("submerge") || desc.contains("descend")) {
                        return player.method_23318() <= ty;
                    } else {
                        // With no direction word, a ty of 100 or more means at or above and a
                        // lower ty means at or below. Example: 0, 120, 0, 1000 passes at 120 or
                        // higher, and 0, 30, 0, 1000 passes at 30 or lower.
                        if (ty >= 100) {
                            return player.method_23318() >= ty;
                        } else {
                            return player.method_23318() <= ty;
                        }
                    }
                }
                return player.method_5649(tx, ty, tz) <= r * r;
            } else if (parts.length == 3) {
                // Three parts are first read as x, z and radius and tested in the horizontal plane
                // against method_23317 and method_23321.
                double tx = Double.parseDouble(parts[0].trim());
                double tz = Double.parseDouble(parts[1].trim());
                double r = Double.parseDouble(parts[2].trim());
                double dx = player.method_23317() - tx;
                double dz = player.method_23321() - tz;
                if (dx * dx + dz * dz <= r * r) return true;
                
                // Otherwise read the values as x, y, z with the target amount as radius
                double tx3d = Double.parseDouble(parts[0].trim());
                // Example for the three-part form: 100, 64, 200 with amount 5 passes anywhere
                // within 200 of x=100, z=64 horizontally, and otherwise passes within 5 of the
                // point 100, 64, 200.
                double ty3d = Double.parseDouble(parts[1].trim());
                double tz3d = Double.parseDouble(parts[2].trim());
                double rDef = targetAmount > 0 ? targetAmount : 10.0;
                return player.method_5649(tx3d, ty3d, tz3d) <= rDef * rDef;
            } else if (parts.length == 2) {
                // Two parts are x and z, with targetAmount as the horizontal radius. Example:
                // -250, 400 with amount 20 passes when the player lies within 20 of that x and z.
                double tx = Double.parseDouble(parts[0].trim());
                double tz = Double.parseDouble(parts[1].trim());
                double rDef = targetAmount > 0 ? targetAmount : 10.0;
                double dx = player.method_23317() - tx;
                double dz = player.method_23321() - tz;
                return dx * dx + dz * dz <= rDef * rDef;
            }
        } catch (Exception ignored) {}
        // Reached for fewer than two parts and after any parsing exception.
        return false;
    }

    /**
     * Writes all six fields and stores the type by its enum name rather than its ordinal; fromJson
     * reads the same keys back.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("type", type.name());
        json.addProperty("description", description);
        json.addProperty("targetId", targetId);
        json.addProperty("targetAmount", targetAmount);
        json.addProperty("consumeOnComplete", consumeOnComplete);
        return json;
    }

    public static QuestTask fromJson(JsonObject json) {
        // Every key is optional: a missing key falls back to a time-based id, ITEM, the text
        // Objective, minecraft:air, amount 1 or false. A present key holding a value of the wrong
        // JSON kind can throw from its getAs call, and fromJson does not catch that.
        String id = json.has("id") ? json.get("id").getAsString() : "task_" + System.currentTimeMillis();
        TaskType type = json.has("type") ? TaskType.fromString(json.get("type").getAsString()) : TaskType.ITEM;
        String desc = json.has("description") ? json.get("description").getAsString() : "Objective";
        String targetId = json.has("targetId") ? json.get("targetId").getAsString() : "minecraft:air";
        int amount = json.has("targetAmount") ? json.get("targetAmount").getAsInt() : 1;
        boolean consume = json.has("consumeOnComplete") && json.get("consumeOnComplete").getAsBoolean();

        // Building through the six-argument constructor raises a stored targetAmount of 0 or less
        // to 1.
        return new QuestTask(id, type, desc, targetId, amount, consume);
    }

    /**
     * The field order must match readFromBuf exactly, because the reader takes values by position
     * with no keys. The type is sent as one byte holding its ordinal, so both sides need the same
     * order of TaskType constants.
     */
    public void writeToBuf(class_2540 buf) {
        buf.method_10814(id);
        buf.writeByte(type.ordinal());
        buf.method_10814(description);
        buf.method_10814(targetId);
        buf.method_10804(targetAmount);
        buf.writeBoolean(consumeOnComplete);
    }

    public static QuestTask readFromBuf(class_2540 buf) {
        // Reads the fields in the order writeToBuf wrote them.
        String id = buf.method_19772();
        int typeOrd = buf.readByte();
        // An ordinal above the last index is read as the last constant instead of throwing.
        // Example: if values() had 40 entries, a received 45 would become index 39.
        TaskType type = TaskType.values()[Math.min(typeOrd, TaskType.values().length - 1)];
        String desc = buf.method_19772();
        String targetId = buf.method_19772();
        // method_10816 pairs with the method_10804 call in writeToBuf; an amount below 1 is raised
        // by the constructor.
        int amount = buf.method_10816();
        boolean consume = buf.readBoolean();

        return new QuestTask(id, type, desc, targetId, amount, consume);
    }

    /**
     * Parsed slot specification for ITEM_SLOT tasks.
     * @param slotType    e.g. "backpack", "amulet", "head", "mainhand", "inv"
     * @param subIndex    for slot-indexed types: the specific slot number (-1 = any/all)
     * @param itemSpec    item id or "*" for any item
     */
    public record SlotSpec(String slotType, int subIndex, String itemSpec) {}

    /**
     * Parses an ITEM_SLOT targetId into a structured SlotSpec.
     * Formats supported:
     *   "backpack"                   -> backpack any slot, any item
     *   "backpack:minecraft:torch"   -> backpack, torch item
     *   "slot_backpack:new_orecraft:titanium_sword"
     *   "amulet:new_orecraft:moon_amulet"
     *   "ring1"                      -> first ring slot, any item
     *   "ring2"                      -> second ring slot, any item
     *   "inv:5"                      -> inventory slot 5
     *   "inv:5:minecraft:diamond"    -> inventory slot 5 has diamond
     *   "hotbar:0"                   -> hotbar slot 0
     *   "minecraft:torch@hotbar:0"   -> item before '@', slot (and optional index) after
     *   "head", "chest", "amulet"    etc.
     *   "mainhand:#dalsavik:swords" -> main hand holding a sword of the tag
     */
    public static SlotSpec parseSlotSpec(String target) {
        // A null or blank target means any item anywhere in the backpack group: slot type
        // backpack, sub-index -1, item *.
        if (target == null || target.isBlank()) return new SlotSpec("backpack", -1, "*");
        // Trimmed once here; the pieces are trimmed again after splitting.
        String s = target.trim();

        // The @ form is checked first and returns, so colons in the item part never reach the
        // colon parsing below. Example: minecraft:torch@hotbar:0 gives item minecraft:torch, slot
        // hotbar and index 0.
        if (s.contains("@")) {
            String[] atParts = s.split("@", 2);
            String itemPart = atParts[0].trim();
            String slotPart = atParts[1].trim();
            int subIdx = -1;
            // Only a number after the first colon becomes the index. For x@backpack:light the
            // parse fails, so the whole backpack:light stays as the slot type with index -1.
            if (slotPart.contains(":")) {
                String[] subParts = slotPart.split(":", 2);
                try {
                    subIdx = Integer.parseInt(subParts[1].trim());
                    slotPart = subParts[0].trim();
                } catch (NumberFormatException ignored) {}
            }
            // Only the slot part is lowercased here; the item part keeps its case until
            // matchesItem lowercases it.
            return new SlotSpec(slotPart.toLowerCase(), subIdx, itemPart);
        }

        // String.split drops trailing empty strings, so backpack: yields one part and is treated
        // as a plain backpack.
        String[] parts = s.split(":");

        // If there's only one part, it's all slots type (e.g. "backpack")
        if (parts.length == 1) {
            // A bare name such as ring1 or armor means that slot holding any item.
            return new SlotSpec(parts[0].toLowerCase(), -1, "*");
        }

        String first = parts[0].trim().toLowerCase();

        // Check if first part is purely numeric (e.g. "5:minecraft:diamond")
        try {
            // A numeric first part means an inventory index, with the slot type fixed to slot.
            // Example: 5:minecraft:diamond gives slot, 5, minecraft:diamond.
            int numericSlot = Integer.parseInt(first);
            // The item spec is everything after the first colon of the trimmed string, so the
            // colons inside it survive.
            String rest = s.substring(parts[0].length() + 1).trim();
            return new SlotSpec("slot", numericSlot, rest.isEmpty() ? "*" : rest);
        } catch (NumberFormatException ignored) {}

        // Check if it's "type:subindex" without an item (e.g. "hotbar:0")
        if (parts.length == 2) {
            try {
                // Two parts with a numeric second, such as hotbar:0 or inv:12, give a sub-index
                // and any item. hotbar:abc fails here and falls to the default at the end,
                // becoming slot hotbar with item abc.
                return new SlotSpec(first, Integer.parseInt(parts[1].trim()), "*");
            } catch (NumberFormatException ignored) {}
        }

        // Check if it's "type:subindex:itemSpec" (e.g. "inv:5:minecraft:diamond")
        if (parts.length >= 3) {
            try {
                // Three or more parts with a numeric second give slot, index and then the rest as
                // the item. Example: inv:5:minecraft:diamond has prefixLen 3+1+1+1 = 6, so
                // substring(6) is minecraft:diamond.
                int numericSub = Integer.parseInt(parts[1].trim());
                int prefixLen = parts[0].length() + 1 + parts[1].length() + 1;
                String rest = s.substring(prefixLen).trim();
                return new SlotSpec(first, numericSub, rest.isEmpty() ? "*" : rest);
            } catch (NumberFormatException ignored) {}
        }

        // Default: first part is slot type, all subsequent parts are the item spec
        // e.g. "backpack:minecraft:torch", "amulet:new_orecraft:moon_amulet", "mainhand:#dalsavik:swords"
        String rest = s.substring(parts[0].length() + 1).trim();
        // When the second part is not numeric, the index is -1 and everything after the first
        // colon is the item spec. Example: backpack:minecraft:torch gives backpack, -1,
        // minecraft:torch.
        return new SlotSpec(first, -1, rest.isEmpty() ? "*" : rest);
    }

    /**
     * Checks if a given ItemStack matches the item specifier string.
     * Empty stacks never match.
     * Format:
     *   "*"                       -> Any item matches
     *   "any"                     -> Any item matches
     *   "minecraft:torch"         -> Exact custom/vanilla item match
     *   "#dalsavik:swords"   -> Matches any weapon within this category tag or WeaponType alias (e.g., "swords", "daggers", "wands")
     *   "spellbook_initiate"      -> Matches wands, staves, and spellbooks
     */
    public static boolean matchesItem(class_1799 stack, String expected) {
        // Null or empty stacks fail before the spec is read, so even * needs a real item.
        if (stack == null || stack.method_7960()) return false;
        // A null or blank spec, *, and any in any letter case accept every non-empty stack.
        if (expected == null || expected.isBlank() || expected.equals("*") || expected.equalsIgnoreCase("any")) return true;
        // Lowercased once; every later comparison uses this form against lowercased registry ids.
        String normExpected = expected.trim().toLowerCase();

        // 1. Tag category matching (e.g. "#dalsavik:swords")
        if (normExpected.startsWith("#")) {
            // A # spec is decided entirely inside this block and never reaches the alias or id
            // matching below.
            try {
                String cleanTag = normExpected.substring(1);
                // The item tag in field_41197 is tried first; if the tag id fails to parse, the
                // exception is caught and the weapon-type fallback still runs.
                class_6862<class_1792> tagKey = class_6862.method_40092(class_7924.field_41197, new class_2960(cleanTag));
                if (stack.method_31573(tagKey)) return true;
            } catch (Exception ignored) {}

            // Fall back to the weapon type categories:
            try {
                // WeaponType.fromItemStack drives the fallback, and a null result means the stack
                // does not match.
                net.dalsavik.core.gear.WeaponType wt = net.dalsavik.core.gear.WeaponType.fromItemStack(stack);
                if (wt == null) return false;

                // The namespace is dropped so that only the path is compared: #a:swords and
                // #b:swords both become swords.
                String tagPath = normExpected.substring(1);
                if (tagPath.contains(":")) {
                    tagPath = tagPath.substring(tagPath.indexOf(':') + 1);
                }

                // Each path maps to one or two WeaponType constants. bows accepts CROSSBOW as well
                // as BOW, while crossbows accepts only CROSSBOW; a path listed in none of these
                // lines returns false.
                if (tagPath.equals("swords") && wt == net.dalsavik.core.gear.WeaponType.SWORD) return true;
                if (tagPath.equals("daggers") && wt == net.dalsavik.core.gear.WeaponType.DAGGER) return true;
                if (tagPath.equals("axes") && (wt == net.dalsavik.core.gear.WeaponType.BATTLEAXE || wt == net.dalsavik.core.gear.WeaponType.GREATAXE)) return true;
                if (tagPath.equals("hammers") && (wt == net.dalsavik.core.gear.WeaponType.WARHAMMER || wt == net.dalsavik.core.gear.WeaponType.MACE)) return true;
                if ((tagPath.equals("spears") || tagPath.equals("polearms")) && (wt == net.dalsavik.core.gear.WeaponType.SPEAR || wt == net.dalsavik.core.gear.WeaponType.HALBERD)) return true;
                if (tagPath.equals("scythes") && wt == net.dalsavik.core.gear.WeaponType.SCYTHE) return true;
                if (tagPath.equals("staves") && wt == net.dalsavik.core.gear.WeaponType.STAFF) return true;
                if ((tagPath.equals("scepters") || tagPath.equals("wands")) && (wt == net.dalsavik.core.gear.WeaponType.SCEPTER || wt == net.dalsavik.core.gear.WeaponType.WAND)) return true;
                if (tagPath.equals("bows") && (wt == net.dalsavik.core.gear.WeaponType.BOW || wt == net.dalsavik.core.gear.WeaponType.CROSSBOW)) return true;
                if (tagPath.equals("crossbows") && wt == net.dalsavik.core.gear.WeaponType.CROSSBOW) return true;
                // Three names, guns, revolvers and firearms, all map to the GUN type.
                if (tagPath.equals("guns") || tagPath.equals("revolvers") || tagPath.equals("firearms")) {
                    if (wt == net.dalsavik.core.gear.WeaponType.GUN) return true;
                }
                if (tagPath.equals("gauntlets") && wt == net.dalsavik.core.gear.WeaponType.GAUNTLET) return true;
            } catch (Exception ignored) {}
            // Reached when neither the tag nor a weapon category matched, or when the weapon
            // lookup threw.
            return false;
        }

        // 2. Generic and High-Level Specification Aliases
        // Spellbook matching (accepts several item classes and magic-sounding item paths)
        if (normExpected.equals("dalsavik:spellbook_initiate") ||
                normExpected.equals("spellbook_initiate") ||
                normExpected.contains("spellbook")) {

            // Any spec containing spellbook enters this block. A stack whose item is one of the
            // four listed classes, or whose path contains one of the six listed words, passes; a
            // miss does not return false, so the checks below still run.
            net.minecraft.class_1792 it = stack.method_7909();
            if (it instanceof class_1751 ||
                it instanceof class_1772 ||
                it instanceof class_1840 ||
                it instanceof class_1843) {
                return true;
            }
            // Loose match on the item path
            String path = net.minecraft.class_7923.field_41178.method_10221(it).method_12832().toLowerCase();
            if (path.contains("spellbook") || path.contains("wand") || path.contains("staff") ||
                path.contains("grimoire") || path.contains("lexicon") || path.contains("tome")) {
                return true;
            }
        }

        // Cards Album matching
        if (normExpected.equals("dalsavik_cards:card_binder") || normExpected.equals("card_binder")) {
            // Only the two exact card_binder specs enter here. A stack whose path contains
            // card_album passes; otherwise matching continues.
            String itemId = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
            if (itemId.contains("card_album")) return true;
        }

        // Water Flask matching
        if (normExpected.contains("purified_water_flask") || normExpected.contains("water_flask")) {
            // Entered by any spec containing water_flask. field_8574 or any item path containing
            // water passes, so a path such as water_bucket matches.
            if (stack.method_7909() == class_1802.field_8574 || class_7923.field_41178.method_10221(stack.method_7909()).method_12832().contains("water")) {
                return true;
            }
        }

        // Living Copper Ingot matching
        if (normExpected.contains("living_copper_ingot") || normExpected.contains("copper_ingot")) {
            // Any spec containing copper_ingot accepts field_27022 or any path containing
            // copper_ingot.
            if (stack.method_7909() == class_1802.field_27022 || class_7923.field_41178.method_10221(stack.method_7909()).method_12832().contains("copper_ingot")) {
                return true;
            }
        }

        // 3. Default Item Registry Lookup and Soft Fallback Matching
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        // Both the stack's full id and its path are compared. A namespaced spec can only equal the
        // full id, while a bare spec such as torch equals the path of a torch from any namespace.
        String idStr = id.toString().toLowerCase();
        String pathStr = id.method_12832().toLowerCase();

        if (idStr.equals(normExpected) || pathStr.equals(normExpected)) return true;

        // Fallback lenient namespace matcher for simple identifiers
        if (!normExpected.contains(":")) {
            if (idStr.equals("minecraft:" + normExpected) ||
                idStr.equals("dalsavik:" + normExpected) ||
                idStr.equals("dalsavik_backpack:" + normExpected) ||
                idStr.equals("dalsavik_scanner:" + normExpected)) {
                return true;
            }
        }

        // No rule matched.
        return false;
    }

    /**
     * Checks a slot for the required item.
     * Returns the count if found, or 0 if missing.
     */
    public int checkSlotItem(class_1657 player) {
        // Returns how many matching items sit in the named slot or slot group, or 0; tasks of
        // other types and a null player get 0.
        if (type != TaskType.ITEM_SLOT || player == null) return 0;
        try {
            SlotSpec spec = parseSlotSpec(targetId);
            String slot = spec.slotType();
            String itemSpec = spec.itemSpec();
            int sub = spec.subIndex();

            // Slot names must equal a case label exactly, after parseSlotSpec's lowercasing, so a
            // name such as leg matches no case and gives 0. Arrow cases do not fall through, so a
            // case that finds nothing ends at the return 0 after the switch.
            switch (slot) {
                // --- Backpack Slot ---
                case "backpack", "slot_backpack", "back" -> {
                    // If the worn backpack itself matches the spec, its own count is the answer
                    // and the interior is not checked, so * returns the backpack's count.
                    // Otherwise, for a BackpackItem, the light stack, the tool stack and every
                    // main stack that match are summed. Example: 3 torches in the light slot and
                    // 16 in the main items return 19.
                    class_1799 worn = BackpackSlotManager.getEquippedBackpack(player);
                    if (worn.method_7960()) return 0;
                    if (matchesItem(worn, itemSpec)) return worn.method_7947();
                    // Scan inside the backpack for match
                    if (worn.method_7909() instanceof BackpackItem) {
                        BackpackInventory inv = new BackpackInventory(worn, player, true);
                        int count = 0;
                        if (matchesItem(inv.getLightStack(), itemSpec)) count += inv.getLightStack().method_7947();
                        if (matchesItem(inv.getToolStack(), itemSpec)) count += inv.getToolStack().method_7947();
                        for (class_1799 main : inv.getMainItems()) {
                            if (matchesItem(main, itemSpec)) count += main.method_7947();
                        }
                        return count;
                    }
                }

                // --- Backpack interior slots ---
                case "backpack_light", "backpack_torch", "lantern", "light" -> {
                    // Only the light stack counts here; no backpack, or a worn item that is not a
                    // BackpackItem, gives 0.
                    class_1799 worn = BackpackSlotManager.getEquippedBackpack(player);
                    if (!worn.method_7960() && worn.method_7909() instanceof BackpackItem) {
                        BackpackInventory inv = new BackpackInventory(worn, player, true);
                        if (matchesItem(inv.getLightStack(), itemSpec)) return inv.getLightStack().method_7947();
                    }
                }
                case "backpack_tool", "tool" -> {
                    // Only the tool stack counts here.
                    class_1799 worn = BackpackSlotManager.getEquippedBackpack(player);
                    if (!worn.method_7960() && worn.method_7909() instanceof BackpackItem) {
                        BackpackInventory inv = new BackpackInventory(worn, player, true);
                        if (matchesItem(inv.getToolStack(), itemSpec)) return inv.getToolStack().method_7947();
                    }
                }
                case "backpack_storage", "backpack_inv", "backpack_items" -> {
                    // Sums the main items only, leaving out the light and tool stacks.
                    class_1799 worn = BackpackSlotManager.getEquippedBackpack(player);
                    if (!worn.method_7960() && worn.method_7909() instanceof BackpackItem) {
                        BackpackInventory inv = new BackpackInventory(worn, player, true);
                        int count = 0;
                        for (class_1799 main : inv.getMainItems()) {
                            if (matchesItem(main, itemSpec)) count += main.method_7947();
                        }
                        return count;
                    }
                }

                // --- Scanner Module ---
                case "scanner", "visor", "scanner_slot", "head_module", "scanner_head" -> {
                    // Returns the count of the stack from ScannerSlotManager.getEquippedScanner
                    // when it matches.
                    class_1799 scanner = ScannerSlotManager.getEquippedScanner(player);
                    if (!scanner.method_7960() && matchesItem(scanner, itemSpec)) return scanner.method_7947();
                }

                // --- Trinket / Amulet / Ring Slots ---
                case "amulet", "necklace" -> {
                    // Single-slot cases like this one return the stack's count only when it is
                    // non-empty and matches; a miss ends at return 0.
                    net.dalsavik.ancientgemcraft.trinket.TrinketInventory inv = net.dalsavik.ancientgemcraft.trinket.PlayerTrinketManager.getInventory(player);
                    class_1799 stack = inv.method_5438(0); // amulet
                    if (!stack.method_7960() && matchesItem(stack, itemSpec)) return stack.method_7947();
                }
                case "ring1", "ring_1" -> {
                    net.dalsavik.ancientgemcraft.trinket.TrinketInventory inv = net.dalsavik.ancientgemcraft.trinket.PlayerTrinketManager.getInventory(player);
                    class_1799 stack = inv.method_5438(1); // first ring
                    if (!stack.method_7960() && matchesItem(stack, itemSpec)) return stack.method_7947();
                }
                case "ring2", "ring_2" -> {
                    net.dalsavik.ancientgemcraft.trinket.TrinketInventory inv = net.dalsavik.ancientgemcraft.trinket.PlayerTrinketManager.getInventory(player);
                    class_1799 stack = inv.method_5438(2); // second ring
                    if (!stack.method_7960() && matchesItem(stack, itemSpec)) return stack.method_7947();
                }
                case "ring" -> {
                    // ring sums both ring slots. Example: a matching stack of 1 in each slot gives
                    // 2.
                    net.dalsavik.ancientgemcraft.trinket.TrinketInventory inv = net.dalsavik.ancientgemcraft.trinket.PlayerTrinketManager.getInventory(player);
                    int count = 0;
                    if (!inv.method_5438(1).method_7960() && matchesItem(inv.method_5438(1), itemSpec)) count += inv.method_5438(1).method_7947();
                    if (!inv.method_5438(2).method_7960() && matchesItem(inv.method_5438(2), itemSpec)) count += inv.method_5438(2).method_7947();
                    return count;
                }
                case "trinket" -> {
                    net.dalsavik.ancientgemcraft.trinket.TrinketInventory inv = net.dalsavik.ancientgemcraft.trinket.PlayerTrinketManager.getInventory(player);
                    // trinket sums indices 0 to 2, which are the amulet slot and both ring slots.
                    int count = 0;
                    for (int i = 0; i < 3; i++) {
                        if (!inv.method_5438(i).method_7960() && matchesItem(inv.method_5438(i), itemSpec)) count += inv.method_5438(i).method_7947();
                    }
                    return count;
                }

                // --- Armor Slots ---
                case "head", "helmet", "armor_head" -> {
                    // Armor checks read one equipment slot through method_6118 and return that
                    // stack's count.
                    class_1799 stack = player.method_6118(class_1304.field_6169); // HEAD
                    if (!stack.method_7960() && matchesItem(stack, itemSpec)) return stack.method_7947();
                }
                case "chest", "chestplate", "armor_chest" -> {
                    class_1799 stack = player.method_6118(class_1304.field_6174); // CHEST
                    if (!stack.method_7960() && matchesItem(stack, itemSpec)) return stack.method_7947();
                }
                case "legs", "leggings", "armor_legs" -> {
                    class_1799 stack = player.method_6118(class_1304.field_6172); // LEGS
                    if (!stack.method_7960() && matchesItem(stack, itemSpec)) return stack.method_7947();
                }
                case "feet", "boots", "armor_feet" -> {
                    class_1799 stack = player.method_6118(class_1304.field_6166); // FEET
                    if (!stack.method_7960() && matchesItem(stack, itemSpec)) return stack.method_7947();
                }
                case "armor" -> {
                    // armor sums the four armor slots rather than requiring all of them to match,
                    // so a matching helmet with the rest empty still returns the helmet's count.
                    int count = 0;
                    for (class_1304 eq : new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
                        class_1799 s = player.method_6118(eq);
                        if (!s.method_7960() && matchesItem(s, itemSpec)) count += s.method_7947();
                    }
                    return count;
                }

                // --- Hand Slots ---
                case "mainhand", "main_hand", "hand" -> {
                    // hand is an alias for the main hand here; held and selected below read
                    // method_7391 instead.
                    class_1799 stack = player.method_6047(); // MAINHAND
                    if (!stack.method_7960() && matchesItem(stack, itemSpec)) return stack.method_7947();
                }
                case "offhand", "off_hand", "shield" -> {
                    class_1799 stack = player.method_6079(); // OFFHAND
                    if (!stack.method_7960() && matchesItem(stack, itemSpec)) return stack.method_7947();
                }
                case "held", "selected" -> {
                    class_1799 stack = player.method_31548().method_7391(); // Currently selected hotbar
                    if (!stack.method_7960() && matchesItem(stack, itemSpec)) return stack.method_7947();
                }

                // --- Hotbar Slots ---
                case "hotbar" -> {
                    // An index from 0 to 8 checks that one slot; -1 or any other value sums slots
                    // 0 to 8. Example: hotbar with * sums every non-empty hotbar stack.
                    if (sub >= 0 && sub < 9) {
                        class_1799 s = player.method_31548().method_5438(sub);
                        if (!s.method_7960() && matchesItem(s, itemSpec)) return s.method_7947();
                    } else {
                        // Check all hotbar slots
                        int count = 0;
                        for (int i = 0; i < 9; i++) {
                            class_1799 s = player.method_31548().method_5438(i);
                            if (!s.method_7960() && matchesItem(s, itemSpec)) count += s.method_7947();
                        }
                        return count;
                    }
                }

                // --- Generic Inventory Slot by raw index ---
                case "slot", "inv", "inventory" -> {
                    // The index must lie below method_5439. A bare inv, or an index outside that
                    // range such as 999, gives 0, because there is no sum over the whole
                    // inventory.
                    if (sub >= 0 && sub < player.method_31548().method_5439()) {
                        class_1799 s = player.method_31548().method_5438(sub);
                        if (!s.method_7960() && matchesItem(s, itemSpec)) return s.method_7947();
                    }
                }
            }
        } catch (Exception ignored) {}
        // Also the answer after any exception.
        return 0;
    }

    /**
     * Consumes the item from the specified slot on quest completion.
     */
    public boolean consumeItemFromSlot(class_1657 player, int amount) {
        // Having nothing to do counts as success: the wrong type, consumption turned off, a null
        // player or an amount of 0 or less return true without touching any items.
        if (type != TaskType.ITEM_SLOT || !consumeOnComplete || player == null || amount <= 0) return true;
        try {
            // Parses the target the same way checkSlotItem does, so both methods resolve the same
            // slot and item for a given targetId.
            SlotSpec spec = parseSlotSpec(targetId);
            String slot = spec.slotType();
            String itemSpec = spec.itemSpec();
            int sub = spec.subIndex();
            // Single-slot cases take min(remaining, stack count) and return true once any units
            // were taken, even fewer than amount. Example: amount 5 against a matching helmet
            // stack of 1 takes 1 and returns true. Only the backpack interior and the unindexed
            // hotbar track remaining across several stacks.
            int remaining = amount;

            switch (slot) {
                case "backpack", "slot_backpack", "back" -> {
                    class_1799 worn = BackpackSlotManager.getEquippedBackpack(player);
                    // With no backpack worn, removal fails.
                    if (worn.method_7960()) return false;
                    // When the spec matches the backpack itself, that stack is reduced and written
                    // back with saveEquippedBackpack.
                    if (matchesItem(worn, itemSpec)) {
                        int take = Math.min(remaining, worn.method_7947());
                        worn.method_7934(take);
                        BackpackSlotManager.saveEquippedBackpack(player, worn);
                        return true;
                    } else if (worn.method_7909() instanceof BackpackItem) {
                        // Interior removal takes from the light stack, then the tool stack, then
                        // the main items in order, stopping once remaining reaches 0.
                        BackpackInventory inv = new BackpackInventory(worn, player, true);
                        if (matchesItem(inv.getLightStack(), itemSpec)) {
                            int take = Math.min(remaining, inv.getLightStack().method_7947());
                            inv.getLightStack().method_7934(take);
                            remaining -= take;
                        }
                        if (remaining > 0 && matchesItem(inv.getToolStack(), itemSpec)) {
                            int take = Math.min(remaining, inv.getToolStack().method_7947());
                            inv.getToolStack().method_7934(take);
                            remaining -= take;
                        }
                        if (remaining > 0) {
                            for (class_1799 main : inv.getMainItems()) {
                                if (matchesItem(main, itemSpec)) {
                                    int take = Math.min(remaining, main.method_7947());
                                    main.method_7934(take);
                                    remaining -= take;
                                    if (remaining <= 0) break;
                                }
                            }
                        }
                        // After the edits, method_5431 runs and getBackpackStack is written back
                        // to the equipped slot; the result is true only if the whole amount was
                        // found.
                        inv.method_5431();
                        BackpackSlotManager.saveEquippedBackpack(player, inv.getBackpackStack());
                        return remaining <= 0;
                    }
                    // The worn item neither matched the spec nor is a BackpackItem.
                    return false;
                }
                case "backpack_light", "backpack_torch", "lantern", "light" -> {
                    class_1799 worn = BackpackSlotManager.getEquippedBackpack(player);
                    // The light and tool cases take only from their one stack, then save the
                    // backpack the same way as the interior case.
                    if (!worn.method_7960() && worn.method_7909() instanceof BackpackItem) {
                        BackpackInventory inv = new BackpackInventory(worn, player, true);
                        if (matchesItem(inv.getLightStack(), itemSpec)) {
                            inv.getLightStack().method_7934(Math.min(remaining, inv.getLightStack().method_7947()));
                            inv.method_5431();
                            BackpackSlotManager.saveEquippedBackpack(player, inv.getBackpackStack());
                            return true;
                        }
                    }
                    return false;
                }
                case "backpack_tool", "tool" -> {
                    class_1799 worn = BackpackSlotManager.getEquippedBackpack(player);
                    if (!worn.method_7960() && worn.method_7909() instanceof BackpackItem) {
                        BackpackInventory inv = new BackpackInventory(worn, player, true);
                        if (matchesItem(inv.getToolStack(), itemSpec)) {
                            inv.getToolStack().method_7934(Math.min(remaining, inv.getToolStack().method_7947()));
                            inv.method_5431();
                            BackpackSlotManager.saveEquippedBackpack(player, inv.getBackpackStack());
                            return true;
                        }
                    }
                    return false;
                }
                case "scanner", "visor", "scanner_slot", "head_module", "scanner_head" -> {
                    // The reduced scanner stack is written back through saveEquippedScanner.
                    class_1799 scanner = ScannerSlotManager.getEquippedScanner(player);
                    if (!scanner.method_7960() && matchesItem(scanner, itemSpec)) {
                        scanner.method_7934(Math.min(remaining, scanner.method_7947()));
                        ScannerSlotManager.saveEquippedScanner(player, scanner);
                        return true;
                    }
                    return false;
                }
                case "amulet", "necklace" -> {
                    // Trinket removals take from a fixed index (0 for the amulet, 1 and 2 for the
                    // rings) and then pass the inventory to
                    // PlayerTrinketManager.onInventoryChanged.
                    net.dalsavik.ancientgemcraft.trinket.TrinketInventory inv = net.dalsavik.ancientgemcraft.trinket.PlayerTrinketManager.getInventory(player);
                    class_1799 s = inv.method_5438(0);
                    if (!s.method_7960() && matchesItem(s, itemSpec)) {
                        s.method_7934(Math.min(remaining, s.method_7947()));
                        net.dalsavik.ancientgemcraft.trinket.PlayerTrinketManager.onInventoryChanged(player, inv);
                        return true;
                    }
                    return false;
                }
                case "ring1", "ring_1" -> {
                    net.dalsavik.ancientgemcraft.trinket.TrinketInventory inv = net.dalsavik.ancientgemcraft.trinket.PlayerTrinketManager.getInventory(player);
                    class_1799 s = inv.method_5438(1);
                    if (!s.method_7960() && matchesItem(s, itemSpec)) {
                        s.method_7934(Math.min(remaining, s.method_7947()));
                        net.dalsavik.ancientgemcraft.trinket.PlayerTrinketManager.onInventoryChanged(player, inv);
                        return true;
                    }
                    return false;
                }
                case "ring2", "ring_2" -> {
                    net.dalsavik.ancientgemcraft.trinket.TrinketInventory inv = net.dalsavik.ancientgemcraft.trinket.PlayerTrinketManager.getInventory(player);
                    class_1799 s = inv.method_5438(2);
                    if (!s.method_7960() && matchesItem(s, itemSpec)) {
                        s.method_7934(Math.min(remaining, s.method_7947()));
                        net.dalsavik.ancientgemcraft.trinket.PlayerTrinketManager.onInventoryChanged(player, inv);
                        return true;
                    }
                    return false;
                }
                case "mainhand", "main_hand", "hand", "held", "selected" -> {
                    // held and selected share this case and take from method_6047.
                    class_1799 s = player.method_6047();
                    if (!s.method_7960() && matchesItem(s, itemSpec)) {
                        s.method_7934(Math.min(remaining, s.method_7947()));
                        return true;
                    }
                    return false;
                }
                case "offhand", "off_hand", "shield" -> {
                    class_1799 s = player.method_6079();
                    if (!s.method_7960() && matchesItem(s, itemSpec)) {
                        s.method_7934(Math.min(remaining, s.method_7947()));
                        return true;
                    }
                    return false;
                }
                case "head", "helmet", "armor_head" -> {
                    // Armor and hand stacks are changed in place with no save call, unlike the
                    // backpack, scanner and trinket cases.
                    class_1799 s = player.method_6118(class_1304.field_6169);
                    if (!s.method_7960() && matchesItem(s, itemSpec)) {
                        s.method_7934(Math.min(remaining, s.method_7947()));
                        return true;
                    }
                    return false;
                }
                case "chest", "chestplate", "armor_chest" -> {
                    class_1799 s = player.method_6118(class_1304.field_6174);
                    if (!s.method_7960() && matchesItem(s, itemSpec)) {
                        s.method_7934(Math.min(remaining, s.method_7947()));
                        return true;
                    }
                    return false;
                }
                case "legs", "leggings", "armor_legs" -> {
                    class_1799 s = player.method_6118(class_1304.field_6172);
                    if (!s.method_7960() && matchesItem(s, itemSpec)) {
                        s.method_7934(Math.min(remaining, s.method_7947()));
                        return true;
                    }
                    return false;
                }
                case "feet", "boots", "armor_feet" -> {
                    class_1799 s = player.method_6118(class_1304.field_6166);
                    if (!s.method_7960() && matchesItem(s, itemSpec)) {
                        s.method_7934(Math.min(remaining, s.method_7947()));
                        return true;
                    }
                    return false;
                }
                case "hotbar" -> {
                    // With a valid index only that slot is used. Otherwise the loop spreads the
                    // removal across hotbar slots 0 to 8, and the result is decided after the
                    // switch.
                    if (sub >= 0 && sub < 9) {
                        class_1799 s = player.method_31548().method_5438(sub);
                        if (!s.method_7960() && matchesItem(s, itemSpec)) {
                            s.method_7934(Math.min(remaining, s.method_7947()));
                            return true;
                        }
                        return false;
                    } else {
                        for (int i = 0; i < 9; i++) {
                            class_1799 s = player.method_31548().method_5438(i);
                            if (!s.method_7960() && matchesItem(s, itemSpec)) {
                                int take = Math.min(remaining, s.method_7947());
                                s.method_7934(take);
                                remaining -= take;
                                if (remaining <= 0) break;
                            }
                        }
                    }
                }
                case "slot", "inv", "inventory" -> {
                    // Needs an explicit index within range; a bare inv removes nothing and returns
                    // false.
                    if (sub >= 0 && sub < player.method_31548().method_5439()) {
                        class_1799 s = player.method_31548().method_5438(sub);
                        if (!s.method_7960() && matchesItem(s, itemSpec)) {
                            s.method_7934(Math.min(remaining, s.method_7947()));
                            return true;
                        }
                    }
                    return false;
                }
                // Any other slot name returns false; this includes ring, trinket, armor and the
                // backpack_storage group, which have no removal case here.
                default -> { return false; }
            }
            // Only the unindexed hotbar loop reaches this line; every other case returns inside
            // the switch.
            return remaining <= 0;
        } catch (Exception ignored) {
            // Any exception reports failure, and units already taken stay taken.
            return false;
        }
    }
}
