/*
 * A modal screen for editing a QuestCategory. It fills a title field, a description field and an
 * icon from the category, and the icon can be changed through ItemSearchModal. Save writes the
 * trimmed text and the icon back into the category, sends it with UPDATE_CATEGORY_C2S and returns
 * to parentScreen. Delete removes the category from the local QuestRegistry, sends
 * DELETE_CATEGORY_C2S with the id, tells the parent's quest log and returns. Players rejected by
 * the method_7337 check are sent straight back to the parent.
 */
package net.dalsavik.quests.client.gui;

import io.netty.buffer.Unpooled;

import net.dalsavik.hub.client.MasterHubScreen;
import net.dalsavik.quests.data.QuestCategory;
import net.dalsavik.quests.data.QuestRegistry;
import net.dalsavik.quests.network.QuestPackets;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class CategoryEditorModal extends class_437 {

    private final class_437 parentScreen;
    /**
     * The category is edited in place. The icon picker writes to it at once, so a later Cancel
     * leaves that icon change on the object without sending it.
     */
    private final QuestCategory category;

    private class_342 titleField;
    private class_342 descriptionField;
    /**
     * A working icon kept apart from the category, and pushed into it both when an icon is picked
     * and on save.
     */
    private class_1799 icon;

    public CategoryEditorModal(class_437 parentScreen, QuestCategory category) {
        super(class_2561.method_43470("Edit Chapter Details"));
        this.parentScreen = parentScreen;
        this.category = category;

        // Safely get stack or fallback to Book
        this.icon = (category.getIcon() != null && !category.getIcon().method_7960()) ? category.getIcon().method_7972() : new class_1799(class_1802.field_8529);
    }

    @Override
    protected void method_25426() {
        // Only creative-mode players may edit chapters
        if (this.field_22787 != null && this.field_22787.field_1724 != null && !this.field_22787.field_1724.method_7337()) {
            this.field_22787.method_1507(parentScreen);
            return;
        }

        int panelW = 280;
        int panelH = 190;
        // Centres the panel. Example: with field_22789 = 480, startX = (480 - 280) / 2 = 100. The
        // 280 by 190 size is repeated in method_25394, and the two must stay equal.
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        // On a later run the text already typed is carried over into the new fields; on the first
        // run both fields are null, so the category's own values are used.
        String titleText = this.titleField != null ? this.titleField.method_1882() : category.getTitle();
        String descriptionText = this.descriptionField != null ? this.descriptionField.method_1882() : category.getDescription();

        this.titleField = new class_342(this.field_22793, startX + 16, startY + 36, panelW - 32, 16, class_2561.method_43470("Chapter Title"));
        this.titleField.method_1880(64);
        this.titleField.method_1852(titleText);
        this.method_25429(this.titleField);

        this.descriptionField = new class_342(this.field_22793, startX + 16, startY + 70, panelW - 32, 16, class_2561.method_43470("Description"));
        this.descriptionField.method_1880(256);
        this.descriptionField.method_1852(descriptionText);
        this.method_25429(this.descriptionField);

        // Item Search Modal trigger to change chapter icon
        class_4185 chooseIconBtn = class_4185.method_46430(class_2561.method_43470("🔍 Chapter Icon: " + icon.method_7964().getString()), b -> {
            // ItemSearchModal gets this screen as its parent. Its callback updates the working
            // icon and the category, then relabels button b with the new name.
            this.field_22787.method_1507(new ItemSearchModal(this, false, chosenStack -> {
                this.icon = chosenStack.method_7972();
                this.category.setIcon(this.icon);
                b.method_25355(class_2561.method_43470("🔍 Chapter Icon: " + this.icon.method_7964().getString()));
            }));
        }).method_46434(startX + 16, startY + 98, panelW - 32, 18).method_46431();
        this.method_37063(chooseIconBtn);

        // Delete Chapter button
        class_4185 btnDeleteChapter = class_4185.method_46430(class_2561.method_43470("🗑 Delete Chapter"), b -> {
            deleteThisCategory();
        }).method_46434(startX + 16, startY + 124, panelW - 32, 18).method_46431();
        this.method_37063(btnDeleteChapter);

        // Save button
        class_4185 btnSave = class_4185.method_46430(class_2561.method_43470("✔ Save & Sync"), b -> {
            // Both texts are trimmed before they are stored, so a title of only spaces is saved
            // and sent as an empty string.
            category.setTitle(titleField.method_1882().trim());
            category.setDescription(descriptionField.method_1882().trim());
            category.setIcon(icon);

            // Serialize and transmit to server
            class_2540 buf = new class_2540(Unpooled.buffer());
            category.writeToBuf(buf);
            ClientPlayNetworking.send(QuestPackets.UPDATE_CATEGORY_C2S, buf);

            this.field_22787.method_1507(parentScreen);
        }).method_46434(startX + 16, startY + 154, 120, 20).method_46431();
        this.method_37063(btnSave);

        class_4185 btnCancel = class_4185.method_46430(class_2561.method_43470("✕ Cancel"), b -> {
            this.field_22787.method_1507(parentScreen);
        }).method_46434(startX + 144, startY + 154, 120, 20).method_46431();
        this.method_37063(btnCancel);
    }

    /**
     * The local registry drops the id before the server request is sent, so the client shows the
     * deletion without waiting for a reply.
     */
    private void deleteThisCategory() {
        String catId = category.getId();
        
        // 1. Delete category from client cache registry immediately
        QuestRegistry.getInstance().removeCategory(catId);
        
        // 2. Transmit delete request to server
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10814(catId);
        ClientPlayNetworking.send(QuestPackets.DELETE_CATEGORY_C2S, buf);
        
        // 3. Notify the parent screen of the deletion
        if (parentScreen instanceof QuestLogScreen) {
            ((QuestLogScreen) parentScreen).onCategoryDeleted(catId);
        } else if (parentScreen instanceof MasterHubScreen && ((MasterHubScreen) parentScreen).getQuestLogDelegate() != null) {
            ((MasterHubScreen) parentScreen).getQuestLogDelegate().onCategoryDeleted(catId);
        }
        
        // 4. Return to the parent screen
        this.field_22787.method_1507(parentScreen);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        int panelW = 280;
        int panelH = 190;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        // These panel constants must match the ones in method_25426 so the drawn frame lines up
        // with the fields and buttons placed there.
        SciFiRenderUtils.drawSciFiPanel(context, startX, startY, panelW, panelH, 0xEE0B1318, 0x88455A64, 0xFFFFAB00);

        context.method_51433(this.field_22793, "// AUTHORING SUITE // EDIT CHAPTER", startX + 16, startY + 8, 0xFFFFAB00, false);
        context.method_51433(this.field_22793, "Chapter ID: " + category.getId(), startX + 16, startY + 18, 0xFF90A4AE, false);

        context.method_51433(this.field_22793, "Chapter Title", startX + 16, startY + 27, 0xFF90A4AE, false);
        context.method_51433(this.field_22793, "Codex Transmission / Subtitle", startX + 16, startY + 60, 0xFF90A4AE, false);

        // Draw icon in top right corner
        if (!icon.method_7960()) {
            context.method_51427(icon, startX + panelW - 32, startY + 8);
        }

        titleField.method_25394(context, mouseX, mouseY, delta);
        descriptionField.method_25394(context, mouseX, mouseY, delta);

        // The buttons are not drawn above, so super draws them after the panel. The two text
        // fields are drawn explicitly just before it.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
