/*
 * Lets an author edit which quests must be completed before the given quest, working on a copy of
 * that quest's dependency IDs. The dropdown offers every registered quest except this one and
 * those already listed. The add button appends the selected quest, and each row's remove box
 * deletes one; every change writes the list straight back to the quest and refills the dropdown.
 * The click, scroll and draw code each recompute the same centred 320x230 panel and the list area
 * 70 px below its top and 125 px tall, so the hit boxes line up with what is drawn. The done
 * button writes the list once more and returns to the parent screen.
 */
package net.dalsavik.quests.client.gui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.dalsavik.quests.client.gui.widget.SciFiDropdownWidget;
import net.dalsavik.quests.client.util.QuestKeybindResolver;
import net.dalsavik.quests.data.Quest;
import net.dalsavik.quests.data.QuestCategory;
import net.dalsavik.quests.data.QuestRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class QuestPrerequisitesModal extends class_437 {
    private final class_437 parentScreen;
    private final Quest quest;
    /**
     * Working copy of the quest's dependency IDs, kept in the order the rows are drawn; every add
     * or remove also passes it to quest.setDependencies.
     */
    private final List<String> currentDependencies;

    private SciFiDropdownWidget<String> questSelectorDropdown;
    /**
     * Pixels the dependency list is scrolled down; the scroll handler keeps it between 0 and the
     * overflow, and both click and draw code subtract it from row positions.
     */
    private float scrollOffset = 0;

    public QuestPrerequisitesModal(class_437 parentScreen, Quest quest) {
        super(class_2561.method_43470("Configure Prerequisites"));
        this.parentScreen = parentScreen;
        this.quest = quest;
        this.currentDependencies = new ArrayList<>(quest.getDependencies());
    }

    @Override
    protected void method_25426() {
        int panelW = 320;
        int panelH = 230;
        // Centres the panel, e.g. a width of 854 gives (854 - 320) / 2 = 267.
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        // 1. Quest Selector Dropdown
        this.questSelectorDropdown = new SciFiDropdownWidget<>(
                this.field_22793, startX + 16, startY + 44, panelW - 100, 18, "Select", selectedId -> {}
        );
        // Must run after the dropdown is built, since populateDropdown calls setEntries on it.
        populateDropdown();

        // 2. Add Button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("＋ Add Req"), btn -> {
            String selected = questSelectorDropdown.getSelected();
            // Rejects the "" value of the "No available quests" placeholder and any ID already
            // listed, so duplicates never enter the list.
            if (selected != null && !selected.isEmpty() && !currentDependencies.contains(selected)) {
                currentDependencies.add(selected);
                quest.setDependencies(currentDependencies);
                // Refilling drops the newly added quest from the choices.
                populateDropdown();
                playClickSound();
            }
        }).method_46434(startX + panelW - 80, startY + 44, 64, 18).method_46431());

        // 3. Done Button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("✔ Done & Apply"), btn -> {
            // Writes the list again before switching back to parentScreen.
            quest.setDependencies(currentDependencies);
            this.field_22787.method_1507(parentScreen);
        }).method_46434(startX + 16, startY + panelH - 28, panelW - 32, 20).method_46431());
    }

    private void populateDropdown() {
        Collection<Quest> allQuests = QuestRegistry.getInstance().getAllQuests();
        List<SciFiDropdownWidget.Entry<String>> entries = new ArrayList<>();

        for (Quest q : allQuests) {
            if (q.getId().equals(quest.getId())) continue; // Cannot depend on itself
            if (currentDependencies.contains(q.getId())) continue; // Already added

            // Falls back to the raw category ID when the registry has no category for it.
            QuestCategory cat = QuestRegistry.getInstance().getCategory(q.getCategoryId());
            String catName = cat != null ? cat.getTitle() : q.getCategoryId();
            String label = "[" + catName + "] " + QuestKeybindResolver.resolve(q.getTitle()) + (q.isHidden() ? " [👁 SECRET]" : "");
            entries.add(new SciFiDropdownWidget.Entry<>(q.getId(), label, q.getId()));
        }

        // With nothing left to offer, a single placeholder with value "" is shown and selected,
        // which the add button then ignores.
        if (entries.isEmpty()) {
            entries.add(new SciFiDropdownWidget.Entry<>("", "No available quests"));
            questSelectorDropdown.setEntries(entries, "");
        } else {
            // Preselects the first eligible quest so Add works without opening the dropdown.
            String defaultSelected = entries.get(0).getValue();
            questSelectorDropdown.setEntries(entries, defaultSelected);
        }
    }

    private void removeDependency(String depId) {
        currentDependencies.remove(depId);
        quest.setDependencies(currentDependencies);
        populateDropdown();
        playClickSound();
    }

    private void playClickSound() {
        // Plays only when both the client and its player field are present.
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            this.field_22787.field_1724.method_5783(class_3417.field_15015.comp_349(), 0.7f, 1.2f);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (questSelectorDropdown != null && questSelectorDropdown.isExpanded()) {
            if (questSelectorDropdown.mouseClicked(mouseX, mouseY, button)) {
                return true;
            }
        }

        // Even when collapsed the dropdown gets the click before the list, so its header can open
        // it.
        if (questSelectorDropdown != null && questSelectorDropdown.mouseClicked(mouseX, mouseY, button)) {
            return true;
        }

        int panelW = 320;
        int panelH = 230;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        int listY = startY + 70;
        // 230 - 105 = 125 px of visible list height.
        int listH = panelH - 105;

        if (mouseX >= startX + 16 && mouseX <= startX + panelW - 16 &&
                mouseY >= listY && mouseY <= listY + listH) {
            // Rows sit 24 px apart starting 2 px below the list top; with a scrollOffset of 30 the
            // first row starts at listY - 28 and the second at listY - 4.
            int currentY = listY + 2 - (int) scrollOffset;
            // Iterates a copy because removeDependency changes currentDependencies.
            for (String depId : new ArrayList<>(currentDependencies)) {
                // Same visibility test as the draw code, so rows scrolled out of view cannot be
                // clicked.
                if (currentY + 22 >= listY && currentY <= listY + listH) {
                    int delBtnX = startX + panelW - 38;
                    int delBtnY = currentY + 3;
                    // 16x16 remove box placed 38 px in from the panel's right edge, matching the
                    // drawn "✕".
                    if (mouseX >= delBtnX && mouseX <= delBtnX + 16 && mouseY >= delBtnY && mouseY <= delBtnY + 16) {
                        removeDependency(depId);
                        return true;
                    }
                }
                currentY += 24;
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        if (questSelectorDropdown != null && questSelectorDropdown.isExpanded()) {
            if (questSelectorDropdown.mouseScrolled(mouseX, mouseY, amount)) {
                return true;
            }
        }

        int panelW = 320;
        int panelH = 230;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;
        int listY = startY + 70;
        int listH = panelH - 105;

        if (mouseX >= startX + 16 && mouseX <= startX + panelW - 16 &&
                mouseY >= listY && mouseY <= listY + listH) {
            // Example: 8 dependencies give 192 px of content, so maxScroll is 192 - 125 = 67.
            int totalContentH = currentDependencies.size() * 24;
            int maxScroll = Math.max(0, totalContentH - listH);
            // Each scroll step of 1 moves 18 px; a positive amount moves back toward the top, and
            // the result stays within 0 and maxScroll.
            scrollOffset = class_3532.method_15363(scrollOffset - (float) amount * 18f, 0, maxScroll);
            // Consumes the scroll whenever the pointer is over the list, even if there is nothing
            // to scroll.
            return true;
        }

        return super.method_25401(mouseX, mouseY, amount);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Key presses and typed characters go to the dropdown first and reach the screen only when
        // it declines them.
        if (questSelectorDropdown != null && questSelectorDropdown.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (questSelectorDropdown != null && questSelectorDropdown.charTyped(chr, modifiers)) {
            return true;
        }
        return super.method_25400(chr, modifiers);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        int panelW = 320;
        int panelH = 230;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        SciFiRenderUtils.drawSciFiPanel(context, startX, startY, panelW, panelH, 0xEE0B1318, 0x88455A64, 0xFFFF5252);
        context.method_51433(this.field_22793, "// AUTHORING // CONFIGURE PREREQUISITES", startX + 16, startY + 10, 0xFFFF5252, false);

        // The target title is cut to the panel width minus its 16 px margins.
        String targetQuestTitle = this.field_22793.method_27523("Locks Quest: " + QuestKeybindResolver.resolve(quest.getTitle()), panelW - 32);
        context.method_51433(this.field_22793, targetQuestTitle, startX + 16, startY + 22, 0xFFFFAB00, false);

        int listY = startY + 70;
        int listH = panelH - 105;

        // Clean tracking list background
        context.method_25294(startX + 16, listY, startX + panelW - 16, listY + listH, 0x33000000);
        context.method_49601(startX + 16, listY, panelW - 32, listH, 0x88455A64);

        // Limits drawing to the inside of the list border until the matching call after the rows,
        // so partly scrolled rows are cut off at the edges.
        context.method_44379(startX + 17, listY + 1, startX + panelW - 17, listY + listH - 1);

        if (currentDependencies.isEmpty()) {
            context.method_51433(this.field_22793, "§a✔ No prerequisites set (Quest is unconditionally unlocked)", startX + 22, listY + 10, 0xFF90A4AE, false);
        } else {
            int currentY = listY + 2 - (int) scrollOffset;
            for (String depId : currentDependencies) {
                // Draws only rows that overlap the list area.
                if (currentY + 22 >= listY && currentY <= listY + listH) {
                    Quest depQuest = QuestRegistry.getInstance().getQuest(depId);
                    // A dependency whose quest is missing from the registry shows its raw ID and
                    // the chapter "unknown".
                    String depTitle = depQuest != null ? QuestKeybindResolver.resolve(depQuest.getTitle()) : depId;
                    String depCat = depQuest != null ? depQuest.getCategoryId() : "unknown";

                    context.method_25294(startX + 20, currentY, startX + panelW - 20, currentY + 22, 0x44111812);
                    context.method_49601(startX + 20, currentY, panelW - 40, 22, 0x88455A64);

                    // Missing quests get an empty stack, which the emptiness check then skips.
                    class_1799 icon = depQuest != null ? depQuest.getIcon() : class_1799.field_8037;
                    if (!icon.method_7960()) {
                        context.method_51427(icon, startX + 23, currentY + 3);
                    }

                    String display = this.field_22793.method_27523("🔒 " + depTitle, panelW - 100);
                    context.method_51433(this.field_22793, display, startX + 43, currentY + 4, 0xFFFFFFFF, false);
                    
                    String secretNote = depQuest != null && depQuest.isHidden() ? " §d[👁 SECRET]" : "";
                    context.method_51433(this.field_22793, "ID: " + depId + " §8[Chapter: " + depCat + "]" + secretNote, startX + 43, currentY + 13, 0xFF90A4AE, false);

                    // Remove Button "X"
                    int delBtnX = startX + panelW - 38;
                    int delBtnY = currentY + 3;
                    // Uses the same box as the click handler, so the hover highlight matches what
                    // removes the row.
                    boolean delHover = (mouseX >= delBtnX && mouseX <= delBtnX + 16 && mouseY >= delBtnY && mouseY <= delBtnY + 16);
                    context.method_25294(delBtnX, delBtnY, delBtnX + 16, delBtnY + 16, delHover ? 0x88FF5252 : 0x33FF5252);
                    context.method_49601(delBtnX, delBtnY, 16, 16, delHover ? 0xFFFF5252 : 0x88455A64);
                    context.method_51433(this.field_22793, "✕", delBtnX + 5, delBtnY + 4, delHover ? 0xFFFFFFFF : 0xFFFF5252, false);
                }
                currentY += 24;
            }
        }

        context.method_44380();

        if (questSelectorDropdown != null) {
            // The dropdown is drawn before the buttons, and its popup after them so an open list
            // covers the buttons.
            questSelectorDropdown.render(context, mouseX, mouseY, delta);
        }

        super.method_25394(context, mouseX, mouseY, delta);

        if (questSelectorDropdown != null) {
            questSelectorDropdown.renderPopup(context, mouseX, mouseY, delta);
        }
    }

    @Override
    public boolean method_25421() { return false; }
}
