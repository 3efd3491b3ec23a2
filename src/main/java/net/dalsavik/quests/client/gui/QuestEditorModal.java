/*
 * Edits one Quest in a 280x250 panel centred on the window. The constructor copies the quest's
 * category and difficulty. method_25426 builds three text fields, two dropdowns that are linked to
 * each other, and several buttons at fixed offsets inside the panel. Save writes the field values
 * into the quest, serialises it with writeToBuf, sends it on UPDATE_QUEST_C2S and switches back to
 * parentScreen. The input overrides offer each event to the dropdowns before the inherited
 * handling. method_25394 draws the panel and labels, then the dropdown headers, and last their
 * popups.
 */
package net.dalsavik.quests.client.gui;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.quests.client.gui.widget.SciFiDropdownWidget;
import net.dalsavik.quests.data.Quest;
import net.dalsavik.quests.data.QuestCategory;
import net.dalsavik.quests.data.QuestDifficulty;
import net.dalsavik.quests.data.QuestRegistry;
import net.dalsavik.quests.network.QuestPackets;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class QuestEditorModal extends class_437 {
    /**
     * Target for Save, Cancel and the method_46434 guard, so it must not be null when any of those
     * can be reached.
     */
    private final class_437 parentScreen;
    /**
     * Edited in place: the Auto-Claim and Visibility buttons change it on every click, while text
     * and dropdown values reach it only on Save.
     */
    private final Quest quest;

    private class_342 titleField;
    private class_342 subtitleField;
    private class_342 descriptionField;
    private SciFiDropdownWidget<String> categoryDropdown;
    private SciFiDropdownWidget<QuestDifficulty> difficultyDropdown;

    /**
     * Starts as the quest's category and is updated by the dropdown callback. method_25426 passes
     * it to setEntries, so the selection survives when the widgets are rebuilt; Save reads
     * categoryDropdown.getSelected() instead.
     */
    private String selectedCategoryId;
    /**
     * Same pattern as selectedCategoryId, but for the Tier dropdown.
     */
    private QuestDifficulty currentDifficulty;

    public QuestEditorModal(class_437 parentScreen, Quest quest) {
        super(class_2561.method_43470("Edit Quest Telemetry"));
        this.parentScreen = parentScreen;
        this.quest = quest;
        this.selectedCategoryId = quest.getCategoryId();
        this.currentDifficulty = quest.getDifficulty();
    }

    @Override
    protected void method_25426() {
        // If the player check method_7337 fails, the editor closes straight back to parentScreen
        // before any widget exists. The check is skipped when field_22787 or its player is null.
        if (this.field_22787 != null && this.field_22787.field_1724 != null && !this.field_22787.field_1724.method_7337()) {
            this.field_22787.method_1507(parentScreen);
            return;
        }

        int panelW = 280;
        int panelH = 250;
        // Integer centring, for example a width of 480 gives (480 - 280) / 2 = 100, so the text
        // fields start at x = 116 and are 248 wide.
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        // On a repeat call the old fields still exist, so their current text is carried over
        // rather than reloaded from quest; unsaved edits therefore survive a rebuild.
        String prevTitle = this.titleField != null ? this.titleField.method_1882() : quest.getTitle();
        String prevSubtitle = this.subtitleField != null ? this.subtitleField.method_1882() : quest.getSubtitle();
        String prevDescription = this.descriptionField != null ? this.descriptionField.method_1882() : quest.getDescription();

        // Title Text Field
        this.titleField = new class_342(this.field_22793, startX + 16, startY + 26, panelW - 32, 16, class_2561.method_43470("Title"));
        // Caps input at 64 characters; the subtitle allows 128 and the description 512.
        this.titleField.method_1880(64);
        this.titleField.method_1852(prevTitle);
        this.method_25429(this.titleField);

        // Subtitle Text Field
        this.subtitleField = new class_342(this.field_22793, startX + 16, startY + 54, panelW - 32, 16, class_2561.method_43470("Subtitle"));
        this.subtitleField.method_1880(128);
        this.subtitleField.method_1852(prevSubtitle);
        this.method_25429(this.subtitleField);

        // Description Box
        this.descriptionField = new class_342(this.field_22793, startX + 16, startY + 82, panelW - 32, 16, class_2561.method_43470("Description"));
        // The description is still a single-line field, only with a longer cap.
        this.descriptionField.method_1880(512);
        this.descriptionField.method_1852(prevDescription);
        this.method_25429(this.descriptionField);

        // Chapter Category Dropdown (Y=+110)
        this.categoryDropdown = new SciFiDropdownWidget<>(this.field_22793, startX + 16, startY + 110, panelW - 32, 18, "Chapter", catId -> {
            this.selectedCategoryId = catId;
        });
        List<SciFiDropdownWidget.Entry<String>> catEntries = new ArrayList<>();
        // One entry per registered category, with its id as both key and value and its title as
        // label; the current id is preselected.
        for (QuestCategory cat : QuestRegistry.getInstance().getAllCategories()) {
            catEntries.add(new SciFiDropdownWidget.Entry<>(cat.getId(), cat.getTitle(), cat.getId()));
        }
        this.categoryDropdown.setEntries(catEntries, selectedCategoryId);

        // Difficulty Dropdown (Y=+134), 120px wide, beside the Auto-Claim button
        this.difficultyDropdown = new SciFiDropdownWidget<>(this.field_22793, startX + 16, startY + 134, 120, 18, "Tier", diff -> {
            this.currentDifficulty = diff;
        });
        // fromEnum supplies every QuestDifficulty constant, labelled by getLabel, with
        // currentDifficulty preselected.
        this.difficultyDropdown.setEntries(SciFiDropdownWidget.fromEnum(QuestDifficulty.class, d -> d.getLabel()), currentDifficulty);

        // Pair the dropdowns with each other
        this.categoryDropdown.setPairedDropdown(this.difficultyDropdown);
        this.difficultyDropdown.setPairedDropdown(this.categoryDropdown);

        // Auto-Claim toggle button (Y=+134)
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Auto-Claim: " + (quest.isAutoClaim() ? "ON" : "OFF")), btn -> {
            quest.setAutoClaim(!quest.isAutoClaim());
            btn.method_25355(class_2561.method_43470("Auto-Claim: " + (quest.isAutoClaim() ? "ON" : "OFF")));
        }).method_46434(startX + 144, startY + 134, 120, 18).method_46431());

        // Gated recipes button (Y=+158)
        this.method_37063(class_4185.method_46430(class_2561.method_43470("🔒 Recipes (" + quest.getUnlockedRecipes().size() + ")"), btn -> {
            this.field_22787.method_1507(new GatedRecipesModal(this, quest));
        }).method_46434(startX + 16, startY + 158, 120, 18).method_46431());

        // Prerequisite quests button (Y=+158)
        this.method_37063(class_4185.method_46430(class_2561.method_43470("🔗 Prereqs (" + (quest.getDependencies() != null ? quest.getDependencies().size() : 0) + ")"), btn -> {
            this.field_22787.method_1507(new QuestPrerequisitesModal(this, quest));
        }).method_46434(startX + 144, startY + 158, 120, 18).method_46431());

        // Hidden quest visibility toggle (Y=+182)
        this.method_37063(class_4185.method_46430(class_2561.method_43470("👁 Visibility: " + (quest.isHidden() ? "HIDDEN (Reveal on Finish)" : "PUBLIC (Normal)")), btn -> {
            quest.setHidden(!quest.isHidden());
            btn.method_25355(class_2561.method_43470("👁 Visibility: " + (quest.isHidden() ? "HIDDEN (Reveal on Finish)" : "PUBLIC (Normal)")));
        }).method_46434(startX + 16, startY + 182, panelW - 32, 18).method_46431());

        // Save button (Y=+208)
        this.method_37063(class_4185.method_46430(class_2561.method_43470("✔ Save & Sync"), btn -> {
            // Text is trimmed before storing, so leading or trailing spaces are never saved.
            quest.setTitle(titleField.method_1882().trim());
            quest.setSubtitle(subtitleField.method_1882().trim());
            quest.setDescription(descriptionField.method_1882().trim());
            // Values come from the dropdowns' current selection, not from the callback-tracked
            // fields.
            quest.setCategoryId(categoryDropdown.getSelected());
            quest.setDifficulty(difficultyDropdown.getSelected());

            // Send editor full update packet to server
            class_2540 buf = new class_2540(Unpooled.buffer());
            quest.writeToBuf(buf);
            ClientPlayNetworking.send(QuestPackets.UPDATE_QUEST_C2S, buf);

            // Return to the parent screen
            this.field_22787.method_1507(parentScreen);
        }).method_46434(startX + 16, startY + 208, 120, 20).method_46431());

        // Cancel button (Y=+208)
        this.method_37063(class_4185.method_46430(class_2561.method_43470("✕ Cancel"), btn -> {
            // Discards text and dropdown edits, but toggle changes already made on the quest
            // object stay.
            this.field_22787.method_1507(parentScreen);
        }).method_46434(startX + 144, startY + 208, 120, 20).method_46431());
    }

    /**
     * Expanded dropdowns are tried first because their popup can cover the other dropdown's header
     * and the buttons below. Headers are tried next, and anything unclaimed goes to the inherited
     * handler.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Expanded dropdown popups get the click first
        if (this.categoryDropdown != null && this.categoryDropdown.isExpanded()) {
            if (this.categoryDropdown.mouseClicked(mouseX, mouseY, button)) return true;
        }
        if (this.difficultyDropdown != null && this.difficultyDropdown.isExpanded()) {
            if (this.difficultyDropdown.mouseClicked(mouseX, mouseY, button)) return true;
        }

        // Click toggle headers
        if (this.categoryDropdown != null) {
            if (this.categoryDropdown.mouseClicked(mouseX, mouseY, button)) return true;
        }
        if (this.difficultyDropdown != null) {
            if (this.difficultyDropdown.mouseClicked(mouseX, mouseY, button)) return true;
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // Category gets the scroll first. The first dropdown whose mouseScrolled returns true
        // consumes the event.
        if (this.categoryDropdown != null) {
            if (this.categoryDropdown.mouseScrolled(mouseX, mouseY, amount)) return true;
        }
        if (this.difficultyDropdown != null) {
            if (this.difficultyDropdown.mouseScrolled(mouseX, mouseY, amount)) return true;
        }
        return super.method_25401(mouseX, mouseY, amount);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Keys reach the dropdowns before the focused text field; a key a dropdown claims is never
        // typed into a field.
        if (this.categoryDropdown != null) {
            if (this.categoryDropdown.keyPressed(keyCode, scanCode, modifiers)) return true;
        }
        if (this.difficultyDropdown != null) {
            if (this.difficultyDropdown.keyPressed(keyCode, scanCode, modifiers)) return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Characters follow the same order as keys: category, then difficulty, then the inherited
        // handler.
        if (this.categoryDropdown != null) {
            if (this.categoryDropdown.charTyped(chr, modifiers)) return true;
        }
        if (this.difficultyDropdown != null) {
            if (this.difficultyDropdown.charTyped(chr, modifiers)) return true;
        }
        return super.method_25400(chr, modifiers);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        // Must match the geometry in method_25426, or the panel and labels drift away from the
        // widgets. For example, a height of 300 gives startY = 25, which puts the Save row at y =
        // 233.
        int panelW = 280;
        int panelH = 250;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        // Draw sci-fi background panel
        SciFiRenderUtils.drawSciFiPanel(context, startX, startY, panelW, panelH, 0xEE0B1318, 0x88455A64, 0xFFFFAB00);

        // Draw headers
        context.method_51433(this.field_22793, "// EDIT QUEST // ID: " + quest.getId(), startX + 16, startY + 8, 0xFFFFAB00, false);
        context.method_51433(this.field_22793, "Quest Title", startX + 16, startY + 17, 0xFF90A4AE, false);
        context.method_51433(this.field_22793, "Tagline / Subtitle", startX + 16, startY + 45, 0xFF90A4AE, false);
        context.method_51433(this.field_22793, "Codex Transmission (Lore)", startX + 16, startY + 73, 0xFF90A4AE, false);
        context.method_51433(this.field_22793, "Assigned Chapter / Category", startX + 16, startY + 101, 0xFF90A4AE, false);

        // Render fields and widgets
        this.titleField.method_25394(context, mouseX, mouseY, delta);
        this.subtitleField.method_25394(context, mouseX, mouseY, delta);
        this.descriptionField.method_25394(context, mouseX, mouseY, delta);

        // Draws the buttons added with method_37063, before the dropdowns so that both dropdown
        // layers paint over them.
        super.method_25394(context, mouseX, mouseY, delta);

        // ── Pass 1: Render dropdown headers ──
        if (this.difficultyDropdown != null) {
            this.difficultyDropdown.render(context, mouseX, mouseY, delta);
        }
        if (this.categoryDropdown != null) {
            this.categoryDropdown.render(context, mouseX, mouseY, delta);
        }

        // ── Pass 2: Render active popups ON TOP of everything ──
        if (this.difficultyDropdown != null) {
            this.difficultyDropdown.renderPopup(context, mouseX, mouseY, delta);
        }
        if (this.categoryDropdown != null) {
            this.categoryDropdown.renderPopup(context, mouseX, mouseY, delta);
        }
    }
}
