/*
 * Lets an author pick a reward type, enter its value and build a QuestReward, which is passed to
 * onComplete before parentScreen is shown again. Setup builds three dropdowns, an item button, an
 * amount field with four quick buttons and a command field. It then calls updateVisibility so that
 * the widgets matching currentType are the ones shown. The state fields are shared across types:
 * xpPoints holds every numeric non-item amount, and commandStr holds the text for commands, titles
 * and loot tables, so switching type either reuses or resets them. Input handlers send events to
 * expanded dropdowns before anything else, and the render pass draws dropdown popups last so they
 * sit over the buttons.
 */
package net.dalsavik.quests.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.quests.client.gui.widget.SciFiDropdownWidget;
import net.dalsavik.quests.data.Quest;
import net.dalsavik.quests.data.QuestReward;
import net.dalsavik.quests.data.RewardType;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Authoring GUI modal for selecting, configuring, and saving quest rewards.
 */
public class RewardSelectorModal extends class_437 {

    /**
     * Passed to method_1507 on both confirm and cancel, so the caller's screen comes back either
     * way.
     */
    private final class_437 parentScreen;
    private final Quest quest;
    /**
     * Called once per confirm with the finished reward; the cancel path never calls it.
     */
    private final Consumer<QuestReward> onComplete;

    // Modal State
    private RewardType currentType = RewardType.ITEM;
    /**
     * Starts as a one-item stack. It is replaced from ItemSearchModal, and its count is set only
     * from 1 to 64 by the amount field or the quick buttons.
     */
    private class_1799 selectedStack = new class_1799(class_1802.field_8620, 1);
    /**
     * One amount shared by XP, COMBAT_XP, WEAPON_XP, PROFESSION_XP, STAT_POINTS and TALENT_POINTS.
     * The type dropdown resets it when moving between point-based and XP-based types.
     */
    private int xpPoints = 250;
    /**
     * Key of the chosen weapon entry: "HELD", "ALL" or a WeaponType name. Both WEAPON_XP and
     * TALENT_POINTS rewards read it.
     */
    private String selectedWeaponType = "HELD";
    /**
     * Key of the chosen profession entry, where "all" is the global entry. Only the PROFESSION_XP
     * reward passes it on.
     */
    private String selectedProfession = "all";
    /**
     * Text shared by COMMAND, TITLE and LOOT_TABLE. updateVisibility swaps in a per-type default
     * when the text still looks like another type's default.
     */
    private String commandStr = "give @p diamond 1";

    /**
     * These stay null until method_25426 runs, which is why every input handler and the render
     * pass check them for null.
     */
    private SciFiDropdownWidget<RewardType> typeDropdown;
    private SciFiDropdownWidget<String> weaponDropdown;
    private SciFiDropdownWidget<String> professionDropdown;

    private class_4185 browseButton;
    private class_342 amountField;
    private class_342 commandField;

    /**
     * Four buttons whose labels and values depend on currentType. updateVisibility sets the
     * labels, and applyQuickAdjust picks the value from the slot number 1 to 4.
     */
    private class_4185 quickBtn1, quickBtn2, quickBtn3, quickBtn4;

    /**
     * Only stores references. All widgets are built later in method_25426, so nothing here depends
     * on the window size.
     */
    public RewardSelectorModal(class_437 parentScreen, Quest quest, Consumer<QuestReward> onComplete) {
        super(class_2561.method_43470("Configure Reward"));
        this.parentScreen = parentScreen;
        this.quest = quest;
        this.onComplete = onComplete;
    }

    @Override
    protected void method_25426() {
        // Panel size and centring must match the identical values in method_25394, or the widgets
        // will not line up with the drawn panel. Example: a width of 480 gives startX = (480 -
        // 280) / 2 = 100.
        int panelW = 280;
        int panelH = 215;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        // 1. Reward Type Selector
        List<SciFiDropdownWidget.Entry<RewardType>> typeEntries = SciFiDropdownWidget.fromEnum(
                RewardType.class, RewardType::getDisplayLabel);
        typeDropdown = new SciFiDropdownWidget<>(field_22793, startX + 14, startY + 28, panelW - 28, 18, "Reward",
                selected -> {
                    this.currentType = selected;
                    // STAT_POINTS and TALENT_POINTS always restart at 1. Any other non-item type
                    // turns a carried value of 10 or less into 250. Example: 5 stat points then XP
                    // gives 250, while 1000 XP then COMBAT_XP keeps 1000. ITEM leaves xpPoints
                    // alone because it uses the stack count instead.
                    if (this.currentType == RewardType.STAT_POINTS) {
                        this.xpPoints = 1;
                    } else if (this.currentType == RewardType.TALENT_POINTS) {
                        this.xpPoints = 1;
                    } else if (this.xpPoints <= 10 && this.currentType != RewardType.ITEM) {
                        this.xpPoints = 250; // Small point values are bumped back up to an XP default
                    }
                    // Runs after xpPoints is settled, so the amount field shows the value that was
                    // just chosen.
                    updateVisibility();
                });
        // Marks currentType as the initial selection.
        typeDropdown.setEntries(typeEntries, currentType);

        // 2. Weapon Type Dropdown
        List<SciFiDropdownWidget.Entry<String>> weaponEntries = new ArrayList<>();
        // "HELD" and "ALL" come before every WeaponType. The stored keys are strings, so these two
        // sit alongside the enum names.
        weaponEntries.add(new SciFiDropdownWidget.Entry<>("HELD", "Equipped / Held Weapon", "Grants to whatever weapon is held"));
        weaponEntries.add(new SciFiDropdownWidget.Entry<>("ALL", "All Weapons (Global)", "Grants to all weapon skill trees"));
        for (WeaponType wt : WeaponType.values()) {
            weaponEntries.add(new SciFiDropdownWidget.Entry<>(wt.name(), wt.displayName, "Weapon Mastery"));
        }
        // The weapon dropdown, the profession dropdown and the browse button share the slot at
        // startY + 54. Only one of them is used per type: browse for ITEM, weapon for WEAPON_XP
        // and TALENT_POINTS, and profession for PROFESSION_XP.
        weaponDropdown = new SciFiDropdownWidget<>(field_22793, startX + 14, startY + 54, panelW - 28, 18, "Weapon",
                weaponType -> this.selectedWeaponType = weaponType);
        weaponDropdown.setEntries(weaponEntries, selectedWeaponType);

        // 3. Profession Dropdown
        List<SciFiDropdownWidget.Entry<String>> profEntries = new ArrayList<>();
        // The first value of each entry is the key stored in selectedProfession and saved in the
        // reward; the second is only the shown label. Renaming a label changes nothing saved, but
        // changing a key does.
        profEntries.add(new SciFiDropdownWidget.Entry<>("all", "All Professions (Global)", "Awards XP to all trades"));
        profEntries.add(new SciFiDropdownWidget.Entry<>("mining", "Mining", "Ore extraction & quarrying"));
        profEntries.add(new SciFiDropdownWidget.Entry<>("farming", "Herbalism / Farming", "Botany, flora & crops"));
        profEntries.add(new SciFiDropdownWidget.Entry<>("blacksmithing", "Blacksmithing", "Forging arms, armor & alloys"));
        profEntries.add(new SciFiDropdownWidget.Entry<>("alchemy", "Alchemy", "Elixirs & brewing"));
        profEntries.add(new SciFiDropdownWidget.Entry<>("cooking", "Cooking", "Survival rations & feasts"));
        profEntries.add(new SciFiDropdownWidget.Entry<>("engineering", "Engineering", "Starship mechanics & machines"));
        profEntries.add(new SciFiDropdownWidget.Entry<>("exploration", "Exploration", "Cartography & foraging"));
        profEntries.add(new SciFiDropdownWidget.Entry<>("fishing", "Fishing", "Aquatic harvesting"));
        profEntries.add(new SciFiDropdownWidget.Entry<>("inscribing", "Inscription", "Runes, scrolls & glyphs"));
        profEntries.add(new SciFiDropdownWidget.Entry<>("salvaging", "Salvaging", "Dismantling tech & parts"));
        professionDropdown = new SciFiDropdownWidget<>(field_22793, startX + 14, startY + 54, panelW - 28, 18, "Profession",
                prof -> this.selectedProfession = prof);
        professionDropdown.setEntries(profEntries, selectedProfession);

        // The type and weapon dropdowns point at each other, while the profession dropdown points
        // only at the type dropdown; the effect of pairing lives in SciFiDropdownWidget.
        typeDropdown.setPairedDropdown(weaponDropdown);
        weaponDropdown.setPairedDropdown(typeDropdown);
        professionDropdown.setPairedDropdown(typeDropdown);

        // 4. Item Selector
        this.browseButton = class_4185.method_46430(class_2561.method_43470("🔍 Select Item: " + selectedStack.method_7964().getString()), btn -> {
            // The search modal hands back a stack, which is stored through method_7972. The button
            // label is rebuilt so it names the new item.
            this.field_22787.method_1507(new ItemSearchModal(this, false, stack -> {
                this.selectedStack = stack.method_7972();
                this.browseButton.method_25355(class_2561.method_43470("🔍 Item: " + this.selectedStack.method_7964().getString()));
            }));
        }).method_46434(startX + 14, startY + 54, panelW - 28, 18).method_46431();
        this.method_37063(this.browseButton);

        // 5. Amount Field (rendered manually in the render pass)
        this.amountField = new class_342(this.field_22793, startX + 14, startY + 98, 80, 16, class_2561.method_43470("Count"));
        // Starts from the stack count, which is 1 by default.
        this.amountField.method_1852(String.valueOf(selectedStack.method_7947()));
        this.amountField.method_1863(text -> {
            try {
                // Values below 1 become 1. For ITEM the value is also capped at 64 and stored on
                // the stack; every other type stores it in xpPoints. Example: "0" gives 1, and
                // "200" gives 64 for ITEM but 200 for XP. Text that does not parse throws, and the
                // old value stays.
                int val = Math.max(1, Integer.parseInt(text.trim()));
                if (currentType == RewardType.ITEM) {
                    this.selectedStack.method_7939(Math.min(64, val));
                } else {
                    this.xpPoints = val;
                }
            } catch (Exception ignored) {}
        });
        this.method_25429(this.amountField);

        // 6. Quick Adjust Buttons (values depend on the reward type)
        int btnX = startX + 100;
        int btnY = startY + 97;

        // Each button passes only its slot, and applyQuickAdjust chooses the number. These
        // starting labels therefore match only the ITEM table until updateVisibility relabels
        // them.
        this.quickBtn1 = class_4185.method_46430(class_2561.method_43470("1"), button -> {
            applyQuickAdjust(1);
        }).method_46434(btnX, btnY, 26, 18).method_46431();

        this.quickBtn2 = class_4185.method_46430(class_2561.method_43470("8"), button -> {
            applyQuickAdjust(2);
        }).method_46434(btnX + 28, btnY, 26, 18).method_46431();

        this.quickBtn3 = class_4185.method_46430(class_2561.method_43470("16"), button -> {
            applyQuickAdjust(3);
        }).method_46434(btnX + 56, btnY, 26, 18).method_46431();

        this.quickBtn4 = class_4185.method_46430(class_2561.method_43470("64"), button -> {
            applyQuickAdjust(4);
        }).method_46434(btnX + 84, btnY, 26, 18).method_46431();

        this.method_37063(quickBtn1);
        this.method_37063(quickBtn2);
        this.method_37063(quickBtn3);
        this.method_37063(quickBtn4);

        // 7. Command Field (rendered manually in the render pass)
        this.commandField = new class_342(this.field_22793, startX + 14, startY + 134, panelW - 28, 16, class_2561.method_43470("Command"));
        this.commandField.method_1880(256);
        this.commandField.method_1852(commandStr);
        // Every edit goes into commandStr at once, so confirmReward and updateVisibility always
        // see the current text.
        this.commandField.method_1863(cmd -> {
            this.commandStr = cmd;
        });
        this.method_25429(this.commandField);

        // 8. Buttons
        this.method_37063(class_4185.method_46430(class_2561.method_43470("✔ Confirm Reward"), btn -> {
            confirmReward();
        }).method_46434(startX + 14, startY + 180, 120, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("✕ Cancel"), btn -> {
            // Returns to parentScreen without calling onComplete, so all edits are dropped.
            this.field_22787.method_1507(parentScreen);
        }).method_46434(startX + 146, startY + 180, 120, 20).method_46431());

        // Must run last because it touches browseButton, amountField, the quick buttons and
        // commandField, and all of them have to exist first.
        updateVisibility();
    }

    /**
     * Maps slot 1 to 4 to a preset for the current type, stores the preset and writes it into
     * amountField. Any slot outside 1 to 3 takes the largest preset. Example: slot 4 gives 1000
     * under XP and 5 under TALENT_POINTS.
     */
    private void applyQuickAdjust(int slot) {
        if (currentType == RewardType.ITEM) {
            int count = switch (slot) {
                case 1 -> 1;
                case 2 -> 8;
                case 3 -> 16;
                default -> 64;
            };
            // The ITEM presets never exceed 64, so no clamp is needed here, unlike the text
            // listener.
            selectedStack.method_7939(count);
            amountField.method_1852(String.valueOf(count));
        } else if (currentType == RewardType.STAT_POINTS) {
            int pts = switch (slot) {
                case 1 -> 1;
                case 2 -> 2;
                case 3 -> 5;
                default -> 10;
            };
            xpPoints = pts;
            amountField.method_1852(String.valueOf(pts));
        } else if (currentType == RewardType.TALENT_POINTS) {
            int pts = switch (slot) {
                case 1 -> 1;
                case 2 -> 2;
                case 3 -> 3;
                default -> 5;
            };
            xpPoints = pts;
            amountField.method_1852(String.valueOf(pts));
        } else {
            int xp = switch (slot) {
                case 1 -> 50;
                case 2 -> 100;
                case 3 -> 250;
                default -> 1000;
            };
            xpPoints = xp;
            amountField.method_1852(String.valueOf(xp));
        }
    }

    /**
     * Sets the field_22764 flags, then refreshes the labels and field text for currentType. The
     * order of the chain matters: ITEM, STAT_POINTS and TALENT_POINTS are tested before the
     * generic hasAmount branch, which then catches the XP types.
     */
    private void updateVisibility() {
        browseButton.field_22764 = (currentType == RewardType.ITEM);
        commandField.field_22764 = (currentType == RewardType.COMMAND || currentType == RewardType.TITLE || currentType == RewardType.LOOT_TABLE);

        // False only for the three text-driven types, which use commandField instead of the amount
        // row.
        boolean hasAmount = (currentType != RewardType.COMMAND && currentType != RewardType.TITLE && currentType != RewardType.LOOT_TABLE);
        amountField.field_22764 = hasAmount;

        quickBtn1.field_22764 = hasAmount;
        quickBtn2.field_22764 = hasAmount;
        quickBtn3.field_22764 = hasAmount;
        quickBtn4.field_22764 = hasAmount;

        if (currentType == RewardType.ITEM) {
            amountField.method_1852(String.valueOf(selectedStack.method_7947()));
            quickBtn1.method_25355(class_2561.method_43470("1"));
            quickBtn2.method_25355(class_2561.method_43470("8"));
            quickBtn3.method_25355(class_2561.method_43470("16"));
            quickBtn4.method_25355(class_2561.method_43470("64"));
        } else if (currentType == RewardType.STAT_POINTS) {
            amountField.method_1852(String.valueOf(xpPoints));
            quickBtn1.method_25355(class_2561.method_43470("1"));
            quickBtn2.method_25355(class_2561.method_43470("2"));
            quickBtn3.method_25355(class_2561.method_43470("5"));
            quickBtn4.method_25355(class_2561.method_43470("10"));
        } else if (currentType == RewardType.TALENT_POINTS) {
            amountField.method_1852(String.valueOf(xpPoints));
            quickBtn1.method_25355(class_2561.method_43470("1"));
            quickBtn2.method_25355(class_2561.method_43470("2"));
            quickBtn3.method_25355(class_2561.method_43470("3"));
            quickBtn4.method_25355(class_2561.method_43470("5"));
        } else if (hasAmount) {
            amountField.method_1852(String.valueOf(xpPoints));
            quickBtn1.method_25355(class_2561.method_43470("50"));
            quickBtn2.method_25355(class_2561.method_43470("100"));
            quickBtn3.method_25355(class_2561.method_43470("250"));
            quickBtn4.method_25355(class_2561.method_43470("1k"));
        } else if (currentType == RewardType.TITLE) {
            if (commandStr == null || commandStr.startsWith("give @p") || commandStr.startsWith("dalsavik:")) {
                commandStr = "Pioneer";
            }
            commandField.method_1852(commandStr);
        } else if (currentType == RewardType.LOOT_TABLE) {
            if (commandStr == null || commandStr.startsWith("give @p") || commandStr.equals("Pioneer")) {
                commandStr = "dalsavik:quest_loot/tier_1";
            }
            commandField.method_1852(commandStr);
        }
    }

    /**
     * Builds one QuestReward from currentType and the shared fields, hands it to onComplete, then
     * returns to parentScreen. Example: XP with 250 gives the label "+250 MC XP", and STAT_POINTS
     * gives "+1 Stat Point" for 1 but "+3 Stat Points" for 3.
     */
    private void confirmReward() {
        QuestReward reward;
        if (currentType == RewardType.ITEM) {
            reward = new QuestReward(selectedStack.method_7972());
        } else if (currentType == RewardType.LOOT_TABLE) {
            reward = QuestReward.createLootTableReward(commandStr, "Loot Cache: " + commandStr);
        } else if (currentType == RewardType.XP) {
            reward = new QuestReward(RewardType.XP, class_1799.field_8037, xpPoints, "", "+" + xpPoints + " MC XP",
                    "MC", "HELD", "all");
        } else if (currentType == RewardType.COMBAT_XP) {
            reward = new QuestReward(RewardType.COMBAT_XP, class_1799.field_8037, xpPoints, "", "+" + xpPoints + " Combat XP",
                    "COMBAT", "HELD", "all");
        } else if (currentType == RewardType.WEAPON_XP) {
            // WEAPON_XP and TALENT_POINTS both take selectedWeaponType, so a weapon chosen under
            // one type carries over to the other.
            reward = new QuestReward(RewardType.WEAPON_XP, class_1799.field_8037, xpPoints, "",
                    "+" + xpPoints + " " + QuestReward.formatWeaponTypeName(selectedWeaponType) + " XP",
                    "WEAPON", selectedWeaponType, "all");
        } else if (currentType == RewardType.STAT_POINTS) {
            reward = new QuestReward(RewardType.STAT_POINTS, class_1799.field_8037, xpPoints, "",
                    "+" + xpPoints + " Stat Point" + (xpPoints > 1 ? "s" : ""),
                    "MC", "HELD", "all");
        } else if (currentType == RewardType.PROFESSION_XP) {
            // The only branch that passes selectedProfession; every other numeric type passes
            // "all".
            reward = new QuestReward(RewardType.PROFESSION_XP, class_1799.field_8037, xpPoints, "",
                    "+" + xpPoints + " " + QuestReward.formatProfessionName(selectedProfession) + " XP",
                    "MC", "HELD", selectedProfession);
        } else if (currentType == RewardType.TALENT_POINTS) {
            reward = new QuestReward(RewardType.TALENT_POINTS, class_1799.field_8037, xpPoints, "",
                    "+" + xpPoints + " " + QuestReward.formatWeaponTypeName(selectedWeaponType) + " Talent" + (xpPoints > 1 ? "s" : ""),
                    "WEAPON", selectedWeaponType, "all");
        } else if (currentType == RewardType.TITLE) {
            reward = new QuestReward(RewardType.TITLE, class_1799.field_8037, 0, commandStr, "Title: " + commandStr);
        } else {
            // Reached by COMMAND and by any type not matched above.
            reward = new QuestReward(commandStr, "Execute: " + commandStr);
        }
        onComplete.accept(reward);
        this.field_22787.method_1507(parentScreen);
    }

    /**
     * Decides whether the weapon dropdown gets input and is drawn. While it is inactive it
     * receives no events and keeps its last selection.
     */
    private boolean isWeaponDropdownActive() {
        return currentType == RewardType.WEAPON_XP || currentType == RewardType.TALENT_POINTS;
    }

    /**
     * Same gate for the profession dropdown, which only PROFESSION_XP uses.
     */
    private boolean isProfessionDropdownActive() {
        return currentType == RewardType.PROFESSION_XP;
    }

    /**
     * Clicks go first to an expanded popup, with the paired dropdowns tried before the type
     * dropdown, then to the dropdown headers, then to super. A click on a paired header collapses
     * the type dropdown, and a click on the type header collapses both paired ones.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Expanded dropdowns get the click first
        if (professionDropdown != null && isProfessionDropdownActive() && professionDropdown.isExpanded()) {
            if (professionDropdown.mouseClicked(mouseX, mouseY, button)) return true;
        }
        if (weaponDropdown != null && isWeaponDropdownActive() && weaponDropdown.isExpanded()) {
            if (weaponDropdown.mouseClicked(mouseX, mouseY, button)) return true;
        }
        if (typeDropdown != null && typeDropdown.isExpanded()) {
            if (typeDropdown.mouseClicked(mouseX, mouseY, button)) return true;
        }

        // Then check for clicks on the active dropdown headers, collapsing the other dropdowns
        if (professionDropdown != null && isProfessionDropdownActive()) {
            if (professionDropdown.mouseClicked(mouseX, mouseY, button)) {
                if (typeDropdown != null) typeDropdown.setExpanded(false);
                return true;
            }
        }
        if (weaponDropdown != null && isWeaponDropdownActive()) {
            if (weaponDropdown.mouseClicked(mouseX, mouseY, button)) {
                if (typeDropdown != null) typeDropdown.setExpanded(false);
                return true;
            }
        }
        if (typeDropdown != null) {
            if (typeDropdown.mouseClicked(mouseX, mouseY, button)) {
                if (weaponDropdown != null) weaponDropdown.setExpanded(false);
                if (professionDropdown != null) professionDropdown.setExpanded(false);
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Scrolling goes only to an expanded, active dropdown; otherwise super handles it.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        if (professionDropdown != null && isProfessionDropdownActive() && professionDropdown.isExpanded()) {
            if (professionDropdown.mouseScrolled(mouseX, mouseY, amount)) return true;
        }
        if (weaponDropdown != null && isWeaponDropdownActive() && weaponDropdown.isExpanded()) {
            if (weaponDropdown.mouseScrolled(mouseX, mouseY, amount)) return true;
        }
        if (typeDropdown != null && typeDropdown.isExpanded()) {
            if (typeDropdown.mouseScrolled(mouseX, mouseY, amount)) return true;
        }
        return super.method_25401(mouseX, mouseY, amount);
    }

    /**
     * Keys reach the text fields through super only when no active dropdown is expanded, or when
     * the expanded one declines the key.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (professionDropdown != null && isProfessionDropdownActive() && professionDropdown.isExpanded()) {
            if (professionDropdown.keyPressed(keyCode, scanCode, modifiers)) return true;
        }
        if (weaponDropdown != null && isWeaponDropdownActive() && weaponDropdown.isExpanded()) {
            if (weaponDropdown.keyPressed(keyCode, scanCode, modifiers)) return true;
        }
        if (typeDropdown != null && typeDropdown.isExpanded()) {
            if (typeDropdown.keyPressed(keyCode, scanCode, modifiers)) return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Unlike the other handlers, the type dropdown is offered typed characters even when
     * collapsed; the paired dropdowns still have to be expanded.
     */
    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (professionDropdown != null && isProfessionDropdownActive() && professionDropdown.isExpanded()) {
            if (professionDropdown.charTyped(chr, modifiers)) return true;
        }
        if (weaponDropdown != null && isWeaponDropdownActive() && weaponDropdown.isExpanded()) {
            if (weaponDropdown.charTyped(chr, modifiers)) return true;
        }
        if (typeDropdown != null) {
            if (typeDropdown.charTyped(chr, modifiers)) return true;
        }
        return super.method_25400(chr, modifiers);
    }

    /**
     * Draws in layers: background, panel and title, then the label, icon and field for
     * currentType, then the dropdowns, then super, then the popups again.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        // Same numbers as in method_25426; change both together.
        int panelW = 280;
        int panelH = 215;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        SciFiRenderUtils.drawSciFiPanel(context, startX, startY, panelW, panelH, -301264104, -2008720796, -10496);

        context.method_51433(field_22793, "// AUTHORING // CONFIGURE REWARD", startX + 14, startY + 12, -10496, false);

        // Numeric types put their label at startY + 86 above amountField, and text types put it at
        // startY + 122 above commandField. Each type shows a preview icon in the panel's top-right
        // corner, and for ITEM that icon is the selected stack itself.
        if (currentType == RewardType.ITEM) {
            context.method_51433(field_22793, "Item Stack Count", startX + 14, startY + 86, -7297874, false);
            context.method_51427(selectedStack, startX + panelW - 32, startY + 10);
            this.amountField.method_25394(context, mouseX, mouseY, delta);
        } else if (currentType == RewardType.XP) {
            context.method_51433(field_22793, "Experience Points (Vanilla MC XP)", startX + 14, startY + 86, -7297874, false);
            context.method_51427(new class_1799(class_1802.field_8287), startX + panelW - 32, startY + 10);
            this.amountField.method_25394(context, mouseX, mouseY, delta);
        } else if (currentType == RewardType.COMBAT_XP) {
            context.method_51433(field_22793, "Combat Experience (RPG Level XP)", startX + 14, startY + 86, -7297874, false);
            context.method_51427(new class_1799(class_1802.field_22022), startX + panelW - 32, startY + 10);
            this.amountField.method_25394(context, mouseX, mouseY, delta);
        } else if (currentType == RewardType.WEAPON_XP) {
            context.method_51433(field_22793, "Weapon Mastery Experience Points", startX + 14, startY + 86, -7297874, false);
            context.method_51427(new class_1799(class_1802.field_8845), startX + panelW - 32, startY + 10);
            this.amountField.method_25394(context, mouseX, mouseY, delta);
        } else if (currentType == RewardType.STAT_POINTS) {
            context.method_51433(field_22793, "Cosmic Attribute Stat Points [U]", startX + 14, startY + 86, -7297874, false);
            context.method_51427(new class_1799(class_1802.field_27063), startX + panelW - 32, startY + 10);
            this.amountField.method_25394(context, mouseX, mouseY, delta);
        } else if (currentType == RewardType.PROFESSION_XP) {
            context.method_51433(field_22793, "Profession Experience Points [P]", startX + 14, startY + 86, -7297874, false);
            context.method_51427(new class_1799(class_1802.field_8403), startX + panelW - 32, startY + 10);
            this.amountField.method_25394(context, mouseX, mouseY, delta);
        } else if (currentType == RewardType.TALENT_POINTS) {
            context.method_51433(field_22793, "Weapon Talent / Skill Points", startX + 14, startY + 86, -7297874, false);
            context.method_51427(new class_1799(class_1802.field_8137), startX + panelW - 32, startY + 10);
            this.amountField.method_25394(context, mouseX, mouseY, delta);
        } else if (currentType == RewardType.COMMAND) {
            context.method_51433(field_22793, "Console Command (@p = player)", startX + 14, startY + 122, -7297874, false);
            context.method_51427(new class_1799(class_1802.field_8866), startX + panelW - 32, startY + 10);
            this.commandField.method_25394(context, mouseX, mouseY, delta);
        } else if (currentType == RewardType.TITLE) {
            context.method_51433(field_22793, "Designation / Title Name", startX + 14, startY + 122, -7297874, false);
            context.method_51427(new class_1799(class_1802.field_8448), startX + panelW - 32, startY + 10);
            this.commandField.method_25394(context, mouseX, mouseY, delta);
        } else if (currentType == RewardType.LOOT_TABLE) {
            context.method_51433(field_22793, "Loot Table ID (e.g. dalsavik:quest_loot/tier_1)", startX + 14, startY + 122, -7297874, false);
            context.method_51427(new class_1799(class_1802.field_8106), startX + panelW - 32, startY + 10);
            this.commandField.method_25394(context, mouseX, mouseY, delta);
        }

        // Render weapon/profession dropdowns (behind type dropdown so its popup takes priority)
        if (professionDropdown != null && isProfessionDropdownActive()) {
            professionDropdown.render(context, mouseX, mouseY, delta);
        }
        if (weaponDropdown != null && isWeaponDropdownActive()) {
            weaponDropdown.render(context, mouseX, mouseY, delta);
        }
        // Type dropdown rendered last so its popup overlays the paired ones
        if (typeDropdown != null) {
            typeDropdown.render(context, mouseX, mouseY, delta);
        }
        super.method_25394(context, mouseX, mouseY, delta);

        // Re-render expanded popups ON TOP of buttons for proper overlay
        if (professionDropdown != null && isProfessionDropdownActive()) {
            professionDropdown.renderPopup(context, mouseX, mouseY, delta);
        }
        if (weaponDropdown != null && isWeaponDropdownActive()) {
            weaponDropdown.renderPopup(context, mouseX, mouseY, delta);
        }
        if (typeDropdown != null) {
            typeDropdown.renderPopup(context, mouseX, mouseY, delta);
        }
    }

    /**
     * Returns false no matter what the modal's state is.
     */
    @Override
    public boolean method_25421() {
        return false;
    }
}
