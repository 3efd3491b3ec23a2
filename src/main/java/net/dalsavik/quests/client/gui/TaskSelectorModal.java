/*
 * Builds a modal screen that sets up one quest objective: its task type, target, amount,
 * description and consume flag. On confirm it packs these into a new QuestTask, hands it to the
 * onComplete callback and returns to the parent screen. The working state lives in fields
 * (currentType, targetId, targetName, amount, consume). Each change of type, target or amount
 * recomputes targetName and, when no existing task is being edited, rewrites the description
 * field. The target comes from a browse button that opens an item or mob search modal, or from a
 * dropdown of preset ids (registered hooks for CUSTOM), depending on the type. The two dropdowns
 * are not registered widgets, so clicks, scrolls, keys, characters and drawing are passed to them
 * by hand; the target dropdown only gets them when the type is not a browse type.
 */
package net.dalsavik.quests.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.dalsavik.quests.api.QuestHooks;
import net.dalsavik.quests.client.gui.widget.SciFiDropdownWidget;
import net.dalsavik.quests.data.Quest;
import net.dalsavik.quests.data.QuestTask;
import net.dalsavik.quests.data.TaskType;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * The constructor only seeds state; every widget is built in method_25426, so the widget callbacks
 * assume that method has run.
 */
public class TaskSelectorModal extends class_437 {

    /**
     * Screen that both Confirm and Cancel switch back to.
     */
    private final class_437 parentScreen;
    private final Quest quest;
    /**
     * Null means a new objective is being authored. Non-null means editing: its id is reused on
     * confirm, its stored description is shown, and the type, target and stepper callbacks stop
     * overwriting the description.
     */
    private final QuestTask existingTask;
    /**
     * Called once per confirm with the built task; Cancel never calls it.
     */
    private final Consumer<QuestTask> onComplete;

    /**
     * Defaults for a new objective; the constructor assigns them again on that path.
     */
    private TaskType currentType = TaskType.ITEM;
    private String targetId = "minecraft:iron_ingot";
    /**
     * Derived from targetId and currentType by updateTargetName. Anything that changes either of
     * them must call it before building a label or description.
     */
    private String targetName = "Iron Ingot";
    private int amount = 1;
    private boolean consume = false;

    private class_342 descriptionField;
    private class_342 amountField;
    private SciFiDropdownWidget<TaskType> typeDropdown;
    private SciFiDropdownWidget<String> targetDropdown;
    private class_4185 browseButton;

    public TaskSelectorModal(class_437 parentScreen, Quest quest, QuestTask existingTask, Consumer<QuestTask> onComplete) {
        super(class_2561.method_43470("Configure Objective"));
        this.parentScreen = parentScreen;
        this.quest = quest;
        this.existingTask = existingTask;
        this.onComplete = onComplete;

        // The description is not copied here; method_25426 loads it straight into the text field.
        // On the new-task path consume keeps its false default.
        if (existingTask != null) {
            currentType = existingTask.getType();
            targetId = existingTask.getTargetId();
            amount = existingTask.getTargetAmount();
            consume = existingTask.isConsumeOnComplete();
        } else {
            currentType = TaskType.ITEM;
            targetId = "minecraft:iron_ingot";
            amount = 1;
        }

        // Resolved now so the browse button label and the first auto description have a readable
        // name when the widgets are built.
        updateTargetName();
    }

    /**
     * Order of checks: empty id gives "Target", then "*" or "any" (any case) gives "Any", then a
     * registry name for the type, then string cleanup. For example, ITEM with
     * "minecraft:iron_ingot" takes the item registry's display name when that id is registered.
     */
    private void updateTargetName() {
        if (targetId == null || targetId.isEmpty()) {
            targetName = "Target";
            return;
        }
        if (targetId.equals("*") || targetId.equalsIgnoreCase("any")) {
            targetName = "Any";
            return;
        }

        try {
            // ITEM_SLOT ids are slot specs rather than one identifier, so no identifier is built
            // for them. The ITEM test on the next line short-circuits, so the null is never passed
            // to a registry. For other types an invalid identifier throws and lands in the catch
            // block.
            class_2960 id = currentType == TaskType.ITEM_SLOT ? null : new class_2960(targetId);
            // Each registry branch applies only when the id is registered in that registry.
            // Otherwise control falls to the string cleanup at the end.
            if (currentType == TaskType.ITEM && class_7923.field_41178.method_10250(id)) {
                targetName = class_7923.field_41178.method_10223(id).method_7848().getString();
            } else if (currentType == TaskType.ITEM_SLOT) {
                QuestTask.SlotSpec spec = QuestTask.parseSlotSpec(targetId);
                // The slot type is upper-cased with underscores turned into spaces, so a slot type
                // of "backpack_light" reads "BACKPACK LIGHT".
                String slotUpper = spec.slotType().toUpperCase().replace('_', ' ');
                String itemSpec = spec.itemSpec();

                if (itemSpec.equals("*") || itemSpec.equalsIgnoreCase("any")) {
                    targetName = "Any item in " + slotUpper;
                } else {
                    targetName = itemSpec + " in " + slotUpper;
                }
            } else if ((currentType == TaskType.KILL || currentType == TaskType.SCAN_MOB || currentType == TaskType.KILL_TITAN) && class_7923.field_41177.method_10250(id)) {
                targetName = class_7923.field_41177.method_10223(id).method_5897().getString();
            } else if ((currentType == TaskType.MINE || currentType == TaskType.SCAN_BLOCK) && class_7923.field_41175.method_10250(id)) {
                targetName = class_7923.field_41175.method_10223(id).method_9518().getString();
            } else {
                // "dalsavik_" is removed wherever it appears, not only as a namespace, so
                // "dalsavik_realm:wyrd" becomes "Realm:wyrd". Only the first letter is
                // capitalised, so "minecraft:magma_cube" gives "Magma cube".
                String clean = targetId.replace("minecraft:", "").replace("dalsavik_", "").replace("magic:", "").replace('_', ' ');
                // Throws if cleanup leaves nothing. For example, "minecraft:" becomes "", the
                // catch block runs, and the name ends up "Minecraft:".
                targetName = clean.substring(0, 1).toUpperCase() + clean.substring(1);
            }
        } catch (Exception e) {
            // The fallback strips no namespace and only turns underscores into spaces. Since
            // targetId is non-empty here and the replace keeps its length, "foo:bar_baz" becomes
            // "Foo:bar baz".
            String clean = targetId.replace('_', ' ');
            targetName = clean.isEmpty() ? targetId : clean.substring(0, 1).toUpperCase() + clean.substring(1);
        }
    }

    /**
     * This is the dropdown label only, and the stored target stays the raw id. Only the listed
     * namespaces are stripped, so "dalsavik_realm:rune_colossus" shows as "Rune colossus" and
     * "title:colossus_slayer" as "Colossus slayer".
     */
    private String formatTargetDisplay(String id) {
        // Null or empty shows "Any", while a literal wildcard shows "Any (*)" so it can be told
        // apart from a blank id.
        if (id == null || id.isEmpty()) return "Any";
        if (id.equals("*") || id.equalsIgnoreCase("any")) return "Any (*)";
        
        // Slot entries show "SLOT: item". Only "minecraft:" and "dalsavik_" are removed from the
        // item part, and it is not capitalised.
        if (currentType == TaskType.ITEM_SLOT) {
            QuestTask.SlotSpec spec = QuestTask.parseSlotSpec(id);
            String slotUpper = spec.slotType().toUpperCase().replace('_', ' ');
            String itemSpec = spec.itemSpec();
            if (itemSpec.equals("*") || itemSpec.equalsIgnoreCase("any")) {
                return slotUpper + ": Any Item";
            }
            String cleanItem = itemSpec.replace("minecraft:", "").replace("dalsavik_", "").replace('_', ' ');
            return slotUpper + ": " + cleanItem;
        }

        // Each replace removes the prefix wherever it appears in the id; for example,
        // "magic:black_hole" becomes "Black hole".
        String clean = id.replace("minecraft:", "")
                         .replace("dalsavik_realm:", "")
                         .replace("dalsavik_rpg:", "")
                         .replace("dalsavik_dungeonmaster:", "")
                         .replace("magic:", "")
                         .replace("title:", "")
                         .replace('_', ' ');
        return clean.substring(0, 1).toUpperCase() + clean.substring(1);
    }

    /**
     * These types choose their target through a search modal. All other types, including ITEM_SLOT
     * and KILL_TITAN, use the preset dropdown. Every input and render path checks this to decide
     * whether the target dropdown is active.
     */
    private boolean isModalBrowseType(TaskType type) {
        return type == TaskType.ITEM || type == TaskType.KILL || type == TaskType.MINE || type == TaskType.SCAN_MOB || type == TaskType.SCAN_BLOCK;
    }

    @Override
    protected void method_25426() {
        // The panel is 280 by 210 and centred: with a width of 480, startX = (480 - 280) / 2 =
        // 100. method_25394 repeats these numbers, so both places must change together.
        int panelW = 280;
        int panelH = 210;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        // 1. Type Dropdown
        List<SciFiDropdownWidget.Entry<TaskType>> typeEntries = SciFiDropdownWidget.fromEnum(TaskType.class, TaskType::getDisplayLabel);
        typeDropdown = new SciFiDropdownWidget<>(
                this.field_22793, startX + 14, startY + 28, panelW - 28, 18, "Type",
                selected -> {
                    // Changing the type resets the target to that type's default through
                    // onTypeSwitched, so a target from the old type never carries over.
                    currentType = selected;
                    onTypeSwitched();
                }
        );
        // Preselects currentType, which the constructor took from the task being edited when there
        // is one.
        typeDropdown.setEntries(typeEntries, currentType);

        // 2. Target Dropdown / Browser Button (same slot, shown depending on type)
        targetDropdown = new SciFiDropdownWidget<>(
                this.field_22793, startX + 14, startY + 54, panelW - 28, 18, "Target",
                selected -> {
                    targetId = selected;
                    updateTargetName();
                    // An edited task keeps the description the user or the stored task gave it.
                    if (existingTask == null) {
                        descriptionField.method_1852(generateAutoDescription());
                    }
                }
        );
        typeDropdown.setPairedDropdown(targetDropdown);
        targetDropdown.setPairedDropdown(typeDropdown);

        browseButton = class_4185.method_46430(
                class_2561.method_43470("🔍 Select Target: " + targetName),
                btn -> openTargetBrowser()
        ).method_46434(startX + 14, startY + 54, panelW - 28, 18).method_46431();
        // Only the button is registered with the screen; the dropdowns are drawn and fed input by
        // this class's overrides.
        this.method_37063(browseButton);

        // Must run after both the browse button and the target dropdown exist, because it writes
        // the button's visibility and fills the dropdown.
        updateTargetSelectorMode();

        // 3. Amount Field and Quick-Adjustment Steppers
        amountField = new class_342(this.field_22793, startX + 14, startY + 92, 60, 16, class_2561.method_43470("Amount"));
        amountField.method_1852(String.valueOf(amount));
        amountField.method_1863(str -> {
            try {
                // Parsed values are clamped to at least 1, so "0" or "-3" make the amount 1, but
                // the field text is left as typed. Typing here does not regenerate the
                // description; only the steppers do.
                amount = Math.max(1, Integer.parseInt(str.trim()));
            } catch (Exception e) {
                // Non-numeric input leaves the amount unchanged
            }
        });
        // Added without drawable registration, so method_25394 draws this field explicitly.
        this.method_25429(amountField);

        // Stepper Buttons: -5, -1, +1, +5, +16
        int btnX = startX + 80;
        int btnY = startY + 91;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-5"), b -> adjustAmount(-5))
                .method_46434(btnX, btnY, 24, 18).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-1"), b -> adjustAmount(-1))
                .method_46434(btnX + 26, btnY, 24, 18).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+1"), b -> adjustAmount(1))
                .method_46434(btnX + 52, btnY, 24, 18).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+5"), b -> adjustAmount(5))
                .method_46434(btnX + 78, btnY, 24, 18).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+16"), b -> adjustAmount(16))
                .method_46434(btnX + 104, btnY, 28, 18).method_46431());

        // 4. Configurable Task Text Field
        descriptionField = new class_342(this.field_22793, startX + 14, startY + 128, panelW - 28, 16, class_2561.method_43470("Description"));
        // Descriptions are limited to 128 characters.
        descriptionField.method_1880(128);
        if (existingTask != null) {
            descriptionField.method_1852(existingTask.getDescription());
        } else {
            descriptionField.method_1852(generateAutoDescription());
        }
        this.method_25429(descriptionField);

        // 5. Consume Items Toggle
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Consume Items: " + (consume ? "YES" : "NO")),
                btn -> {
                    // The toggle rewrites its own label in place, so the screen needs no rebuild.
                    consume = !consume;
                    btn.method_25355(class_2561.method_43470("Consume Items: " + (consume ? "YES" : "NO")));
                }
        ).method_46434(startX + 14, startY + 152, 120, 18).method_46431());

        // 6. Confirm & Cancel
        this.method_37063(class_4185.method_46430(class_2561.method_43470("✔ Confirm Objective"), btn -> confirmTask())
                .method_46434(startX + 14, startY + 178, 120, 20).method_46431());
        // Goes back without calling onComplete, so any edits are dropped.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("✕ Cancel"), btn -> this.field_22787.method_1507(parentScreen))
                .method_46434(startX + 146, startY + 178, 120, 20).method_46431());
    }

    /**
     * For browse types it shows the button with the current name. Otherwise it hides the button
     * and rebuilds the dropdown entries for the new type. The dropdown is not refreshed for browse
     * types, but it is neither drawn nor given input for them.
     */
    private void updateTargetSelectorMode() {
        boolean isBrowser = isModalBrowseType(currentType);
        browseButton.field_22764 = isBrowser;
        if (isBrowser) {
            browseButton.method_25355(class_2561.method_43470("🔍 Select Target: " + targetName));
        } else {
            populateTargetDropdown();
        }
    }

    /**
     * Preset targets per type, in display order. Most defaults chosen in onTypeSwitched appear
     * here, so switching types usually lands on a listed entry.
     */
    private String[] getPresetOptionsForType(TaskType type) {
        return switch (type) {
            case EXPLORE -> new String[]{"minecraft:overworld", "minecraft:the_nether", "minecraft:the_end", "dalsavik_realm:wyrd"};
            case XP_LEVEL -> new String[]{"xp"};
            case SPELL_CAST -> new String[]{"*", "magic:fireball", "magic:ice", "magic:thunder", "magic:black_hole", "magic:nature_mother", "magic:windwall", "magic:poison", "magic:sanctuary", "magic:spore_thorn"};
            case SPELL_SYNTHESIZE -> new String[]{"*", "arcane", "fire", "frost", "lightning", "nature", "abyssal", "celestial"};
            case MANA_CONSUME -> new String[]{"mana", "combat", "overdrive"};
            case KILL_AFFINITY_MOB -> new String[]{"*", "frost", "fire", "lightning", "nature", "dark", "holy", "mutated"};
            case KILL_TITAN -> new String[]{"*", "dalsavik_realm:rune_colossus", "dalsavik_rpg:titan_boss", "minecraft:warden", "minecraft:wither", "minecraft:ender_dragon"};
            case ENTER_WYRD -> new String[]{"dalsavik_realm:wyrd", "dalsavik_realm:ancient_realm"};
            case EQUIP_TITLE -> new String[]{"*", "title:champion", "title:grandmaster", "title:colossus_slayer", "title:archmage", "title:dungeon_crawler"};
            case CARD_COLLECT -> new String[]{"*", "common", "uncommon", "rare", "epic", "legendary", "mythic"};
            case CARD_DEPLOY -> new String[]{"*", "watchtower", "camp", "bunker", "vault", "sanctum"};
            case MAIL_SEND, MAIL_RECEIVE -> new String[]{"*", "parcel", "letter"};
            case DUNGEON_ENTER -> new String[]{"dalsavik_dungeonmaster:dungeon_tube", "*"};
            case DUNGEON_ROOM_CLEAR -> new String[]{"*", "combat", "ambush", "puzzle", "boss"};
            case SOLVE_PUZZLE -> new String[]{"*", "acoustic_lattice", "optical_prism", "hydraulic_valve"};
            case SOCKET_GEM -> new String[]{"*", "ruby", "sapphire", "jade", "topaz"};
            case CRACK_GEODE -> new String[]{"*", "pocket", "earth", "crystal", "nether", "astral"};
            case PROFESSION_LEVEL -> new String[]{"blacksmithing", "alchemy", "cooking", "inscribing", "salvage", "mining"};
            case MINING_WEAKSPOT -> new String[]{"*", "crystalline", "unstable", "dense", "geomantic"};
            case SALVAGE_ITEM -> new String[]{"*", "iron", "gold", "diamond", "netherite"};
            case ITEM_SLOT -> new String[]{
                    "backpack:minecraft:torch",
                    "backpack_light:minecraft:torch",
                    "backpack_tool:minecraft:iron_pickaxe",
                    "backpack:dalsavik_backpack:leather_backpack",
                    "scanner:dalsavik_scanner:scanner_tier_1",
                    "scanner:*",
                    "head:minecraft:iron_helmet",
                    "chest:minecraft:diamond_chestplate",
                    "legs:minecraft:iron_leggings",
                    "feet:minecraft:golden_boots",
                    "mainhand:minecraft:diamond_sword",
                    "offhand:minecraft:shield",
                    "hotbar:0:minecraft:compass",
                    "amulet:ancient_amulet",
                    "ring:ancient_ring"
            };
            // Types with no preset list offer only the current target, or "*" when it is empty.
            default -> new String[]{targetId != null && !targetId.isEmpty() ? targetId : "*"};
        };
    }

    private void populateTargetDropdown() {
        if (targetDropdown == null) return;

        if (currentType == TaskType.CUSTOM) {
            // The registered hooks are copied into a new list before the loop reads them.
            List<QuestHooks.HookDescriptor> hooks = new ArrayList<>(QuestHooks.getRegisteredHooks());
            List<SciFiDropdownWidget.Entry<String>> entries = new ArrayList<>();
            for (QuestHooks.HookDescriptor hook : hooks) {
                entries.add(new SciFiDropdownWidget.Entry<>(hook.id(), hook.displayName()));
            }
            if (entries.isEmpty()) {
                // This placeholder id matches the one onTypeSwitched uses when no hooks exist, so
                // the selection still finds an entry.
                entries.add(new SciFiDropdownWidget.Entry<>("custom_objective", "Default Hook"));
            }
            targetDropdown.setEntries(entries, targetId);
        } else {
            String[] options = getPresetOptionsForType(currentType);
            List<SciFiDropdownWidget.Entry<String>> entries = new ArrayList<>();
            boolean foundCurrent = false;
            for (String opt : options) {
                entries.add(new SciFiDropdownWidget.Entry<>(opt, formatTargetDisplay(opt)));
                if (opt.equals(targetId)) {
                    foundCurrent = true;
                }
            }
            // A target missing from the presets, such as an edited KILL_TITAN task aimed at
            // "minecraft:blaze", is put first so the dropdown can still show and keep it.
            if (!foundCurrent && targetId != null && !targetId.isEmpty()) {
                entries.add(0, new SciFiDropdownWidget.Entry<>(targetId, formatTargetDisplay(targetId)));
            }
            targetDropdown.setEntries(entries, targetId);
        }
    }

    /**
     * The amount never drops below 1: at 3, pressing -5 gives max(1, -2) = 1. The field text is
     * rewritten to match.
     */
    private void adjustAmount(int delta) {
        amount = Math.max(1, amount + delta);
        amountField.method_1852(String.valueOf(amount));
        if (existingTask == null) {
            descriptionField.method_1852(generateAutoDescription());
        }
    }

    /**
     * Order matters: the new targetId must be set before updateTargetName, and targetName before
     * the button label and description are built from it.
     */
    private void onTypeSwitched() {
        switch (currentType) {
            case EXPLORE -> targetId = "minecraft:the_nether";
            case XP_LEVEL -> targetId = "xp";
            case SPELL_CAST -> targetId = "*";
            case SPELL_SYNTHESIZE -> targetId = "arcane";
            case MANA_CONSUME -> targetId = "mana";
            case KILL_AFFINITY_MOB -> targetId = "frost";
            case KILL_TITAN -> targetId = "dalsavik_realm:rune_colossus";
            case ENTER_WYRD -> targetId = "dalsavik_realm:wyrd";
            case EQUIP_TITLE -> targetId = "title:champion";
            case CARD_COLLECT -> targetId = "legendary";
            case CARD_DEPLOY -> targetId = "watchtower";
            case MAIL_SEND -> targetId = "parcel";
            case MAIL_RECEIVE -> targetId = "letter";
            case DUNGEON_ENTER -> targetId = "dalsavik_dungeonmaster:dungeon_tube";
            case DUNGEON_ROOM_CLEAR -> targetId = "combat";
            case SOLVE_PUZZLE -> targetId = "acoustic_lattice";
            case SOCKET_GEM -> targetId = "ruby";
            case CRACK_GEODE -> targetId = "crystal";
            case PROFESSION_LEVEL -> targetId = "blacksmithing";
            case MINING_WEAKSPOT -> targetId = "crystalline";
            case SALVAGE_ITEM -> targetId = "iron";
            case ITEM_SLOT -> targetId = "backpack:minecraft:torch";
            case ITEM -> targetId = "minecraft:iron_ingot";
            case KILL -> targetId = "minecraft:zombie";
            case MINE -> targetId = "minecraft:iron_ore";
            case SCAN_MOB -> targetId = "minecraft:creeper";
            case SCAN_BLOCK -> targetId = "minecraft:diamond_ore";
            case CUSTOM -> {
                List<QuestHooks.HookDescriptor> hooks = new ArrayList<>(QuestHooks.getRegisteredHooks());
                if (!hooks.isEmpty()) {
                    // Picks the first registered hook in the order the registry returns them.
                    targetId = hooks.get(0).id();
                } else {
                    targetId = "custom_objective";
                }
            }
            // Used for any type not listed above.
            default -> targetId = "minecraft:iron_ingot";
        }
        updateTargetName();
        updateTargetSelectorMode();

        if (existingTask == null) {
            descriptionField.method_1852(generateAutoDescription());
        }
    }

    /**
     * Opens a search modal with this screen as parent. Its callback stores the chosen id,
     * refreshes the name and button label, and regenerates the description. Unlike the dropdown
     * and stepper paths, it does this even when editing an existing task.
     */
    private void openTargetBrowser() {
        switch (currentType) {
            case ITEM -> {
                // The target becomes the registry id of the chosen stack's item. The second
                // argument is false here and true only for MINE and SCAN_BLOCK.
                this.field_22787.method_1507(new ItemSearchModal(this, false, stack -> {
                    this.targetId = class_7923.field_41178.method_10221(stack.method_7909()).toString();
                    updateTargetName();
                    // After a pick, the label changes from "Select Target:" to "Target:".
                    browseButton.method_25355(class_2561.method_43470("🔍 Target: " + targetName));
                    descriptionField.method_1852(generateAutoDescription());
                }));
            }
            case KILL, SCAN_MOB -> {
                this.field_22787.method_1507(new MobSearchModal(this, id -> {
                    this.targetId = id.toString();
                    updateTargetName();
                    browseButton.method_25355(class_2561.method_43470("🔍 Target: " + targetName));
                    descriptionField.method_1852(generateAutoDescription());
                }));
            }
            case MINE, SCAN_BLOCK -> {
                this.field_22787.method_1507(new ItemSearchModal(this, true, stack -> {
                    this.targetId = class_7923.field_41178.method_10221(stack.method_7909()).toString();
                    updateTargetName();
                    browseButton.method_25355(class_2561.method_43470("🔍 Target: " + targetName));
                    descriptionField.method_1852(generateAutoDescription());
                }));
            }
            // Other types hide the browse button, so nothing happens.
            default -> {
            }
        }
    }

    /**
     * Built from targetName, not targetId, so the name must be refreshed first. For example, ITEM
     * with amount 4 and "Iron Ingot" gives "Acquire 4x Iron Ingot". XP_LEVEL and PROFESSION_LEVEL
     * read the amount as a level, and a few types ignore the amount or target entirely.
     */
    private String generateAutoDescription() {
        return switch (currentType) {
            case EXPLORE -> "Explore " + targetName;
            case XP_LEVEL -> "Reach Experience Level " + amount;
            case SPELL_CAST -> "Cast " + amount + "x " + targetName + " Spells";
            case SPELL_SYNTHESIZE -> "Synthesize " + amount + "x " + targetName + " Spells at Spellforge";
            case MANA_CONSUME -> "Expend " + amount + " Mana in Combat";
            case KILL_AFFINITY_MOB -> "Defeat " + amount + "x " + targetName + " Mobs";
            case KILL_TITAN -> "Slay " + amount + "x " + targetName;
            case ENTER_WYRD -> "Traverse into the Wyrd Realm";
            case EQUIP_TITLE -> "Equip Title: " + targetName;
            case CARD_COLLECT -> "Collect " + amount + "x " + targetName + " Cards to Album";
            case CARD_DEPLOY -> "Deploy " + amount + "x " + targetName + " Instant Structures";
            case MAIL_SEND -> "Dispatch " + amount + "x " + targetName + " via Courier Bird";
            case MAIL_RECEIVE -> "Receive " + amount + "x " + targetName + " at Mailbox";
            case DUNGEON_ENTER -> "Venture into 1000-Room Labyrinth";
            case DUNGEON_ROOM_CLEAR -> "Clear " + amount + "x " + targetName + " Dungeon Rooms";
            case SOLVE_PUZZLE -> "Solve " + amount + "x " + targetName + " Gating Puzzles";
            case SOCKET_GEM -> "Socket " + amount + "x " + targetName + " Gems into Gear";
            case CRACK_GEODE -> "Crack " + amount + "x " + targetName + " Ancient Geodes";
            case PROFESSION_LEVEL -> "Reach Level " + amount + " in " + targetName;
            case MINING_WEAKSPOT -> "Hit " + amount + "x " + targetName + " Mining Weakspots";
            case SALVAGE_ITEM -> "Salvage " + amount + "x " + targetName + " Items";
            case ITEM_SLOT -> "Equip / Place " + amount + "x " + targetName;
            case ITEM -> "Acquire " + amount + "x " + targetName;
            case KILL -> "Defeat " + amount + "x " + targetName;
            case MINE -> "Mine " + amount + "x " + targetName;
            case SCAN_MOB -> "Scan " + amount + "x " + targetName + " with Visor";
            case SCAN_BLOCK -> "Scan " + amount + "x " + targetName + " with Visor";
            case CUSTOM -> "Complete " + targetName + " (" + amount + "x)";
            default -> "Complete Objective (" + amount + "x)";
        };
    }

    private void confirmTask() {
        String desc = descriptionField.method_1882().trim();
        // A blank or whitespace-only description is replaced by the auto description, so the saved
        // task always has text.
        if (desc.isEmpty()) {
            desc = generateAutoDescription();
        }
        // Editing keeps the existing id; a new task gets "task_" followed by the current time in
        // milliseconds.
        String id = existingTask != null ? existingTask.getId() : "task_" + System.currentTimeMillis();
        QuestTask task = new QuestTask(id, currentType, desc, targetId, amount, consume);
        // The callback runs before the switch back to the parent screen.
        onComplete.accept(task);
        this.field_22787.method_1507(parentScreen);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Expanded dropdowns get the click first so their popups overlay other widgets
        if (typeDropdown != null && typeDropdown.isExpanded()) {
            if (typeDropdown.mouseClicked(mouseX, mouseY, button)) {
                return true;
            }
        }
        if (targetDropdown != null && !isModalBrowseType(currentType) && targetDropdown.isExpanded()) {
            if (targetDropdown.mouseClicked(mouseX, mouseY, button)) {
                return true;
            }
        }
        // Collapsed dropdowns come next so clicks on their headers can open them. Only after that
        // do buttons and text fields get the click through super.
        if (typeDropdown != null && typeDropdown.mouseClicked(mouseX, mouseY, button)) {
            return true;
        }
        if (targetDropdown != null && !isModalBrowseType(currentType) && targetDropdown.mouseClicked(mouseX, mouseY, button)) {
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // Scrolls go to the type dropdown, then to the target dropdown (only when it is live), and
        // then to the screen.
        if (typeDropdown != null && typeDropdown.mouseScrolled(mouseX, mouseY, amount)) {
            return true;
        }
        if (targetDropdown != null && !isModalBrowseType(currentType) && targetDropdown.mouseScrolled(mouseX, mouseY, amount)) {
            return true;
        }
        return super.method_25401(mouseX, mouseY, amount);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Keys follow the same order, so a dropdown that handles a key keeps it from reaching the
        // text fields.
        if (typeDropdown != null && typeDropdown.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        }
        if (targetDropdown != null && !isModalBrowseType(currentType) && targetDropdown.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Typed characters are offered to the dropdowns before the focused text field.
        if (typeDropdown != null && typeDropdown.charTyped(chr, modifiers)) {
            return true;
        }
        if (targetDropdown != null && !isModalBrowseType(currentType) && targetDropdown.charTyped(chr, modifiers)) {
            return true;
        }
        return super.method_25400(chr, modifiers);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background goes first; everything after draws over it.
        this.method_25420(context);
        int panelW = 280;
        int panelH = 210;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        // Colours are ARGB: translucent fill, dimmer border, opaque accent.
        SciFiRenderUtils.drawSciFiPanel(context, startX, startY, panelW, panelH, 0xEE0B1318, 0x88455A64, 0xFF00E5FF);
        
        context.method_51433(this.field_22793, "// AUTHORING // CONFIGURE OBJECTIVE", startX + 14, startY + 12, 0xFF00E5FF, false);
        
        context.method_51433(this.field_22793, "Target Amount", startX + 14, startY + 80, 0xFF90A4AE, false);
        context.method_51433(this.field_22793, "Display Objective Title", startX + 14, startY + 116, 0xFF90A4AE, false);

        // Both text fields are drawn by hand because they were added without drawable
        // registration.
        amountField.method_25394(context, mouseX, mouseY, delta);
        descriptionField.method_25394(context, mouseX, mouseY, delta);

        // The icon is drawn only when the preview stack is not empty, in the panel's top-right
        // corner.
        class_1799 icon = getPreviewIcon();
        if (!icon.method_7960()) {
            context.method_51427(icon, startX + panelW - 32, startY + 10);
        }

        // Dropdown headers are drawn before super, so the registered buttons draw after them.
        if (typeDropdown != null) {
            typeDropdown.render(context, mouseX, mouseY, delta);
        }
        if (targetDropdown != null && !isModalBrowseType(currentType)) {
            targetDropdown.render(context, mouseX, mouseY, delta);
        }

        super.method_25394(context, mouseX, mouseY, delta);

        // Popups are drawn after the buttons so they appear on top
        if (targetDropdown != null && !isModalBrowseType(currentType)) {
            targetDropdown.renderPopup(context, mouseX, mouseY, delta);
        }
        if (typeDropdown != null) {
            typeDropdown.renderPopup(context, mouseX, mouseY, delta);
        }
    }

    /**
     * Builds a throwaway task, with empty id and description, only to ask for its icon. Any
     * exception falls back to a fixed item stack.
     */
    private class_1799 getPreviewIcon() {
        try {
            return new QuestTask("", currentType, "", targetId, amount, false).getDisplayIcon();
        } catch (Exception e) {
            return new class_1799(class_1802.field_8251);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
