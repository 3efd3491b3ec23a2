/*
 * A modal screen for editing a Quest's list of unlocked-recipe ids. Entries come from the text
 * field or from ItemSearchModal, which gives the picked item's id from class_7923.field_41178.
 * Every add, every delete and the Done button send the whole quest with UPDATE_QUEST_C2S. The list
 * scrolls in 22-pixel rows: method_25401 moves scrollOffset, method_25394 clamps it and draws each
 * row with a preview and a delete box, and method_25402 repeats that row layout to find which
 * delete box was clicked.
 */
package net.dalsavik.quests.client.gui;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.quests.data.Quest;
import net.dalsavik.quests.network.QuestPackets;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

public class GatedRecipesModal extends class_437 {

    private final class_437 parentScreen;
    private final Quest quest;
    private class_342 manualIdField;

    /**
     * Pixels the list is scrolled down, shared by the wheel, click and render handlers. It is kept
     * between 0 and the row total minus the list height.
     */
    private float scrollOffset = 0;

    public GatedRecipesModal(class_437 parentScreen, Quest quest) {
        super(class_2561.method_43470("Gated Recipes Telemetry"));
        this.parentScreen = parentScreen;
        this.quest = quest;
    }

    @Override
    protected void method_25426() {
        // The 320 by 230 panel size is repeated in all three handlers, and every list and button
        // position is derived from it.
        int panelW = 320;
        int panelH = 230;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        // ID Text entry
        this.manualIdField = new class_342(this.field_22793, startX + 16, startY + panelH - 58, 190, 18, class_2561.method_43470("Item or Recipe ID"));
        this.manualIdField.method_1880(128);
        this.manualIdField.method_47404(class_2561.method_43470("e.g. minecraft:diamond_sword"));
        this.method_25429(this.manualIdField);

        // Add Manual Entry button
        class_4185 btnAddManual = class_4185.method_46430(class_2561.method_43470("＋ Add ID"), b -> {
            // Blank or all-space input is ignored. Any other trimmed text is stored as typed,
            // whether or not it names a registered item; render shows such entries with a
            // placeholder icon and their raw text.
            String text = manualIdField.method_1882().trim();
            if (!text.isEmpty()) {
                this.quest.addUnlockedRecipe(text);
                manualIdField.method_1852("");
                syncQuestToServer();
            }
        }).method_46434(startX + 212, startY + panelH - 58, 92, 18).method_46431();
        this.method_37063(btnAddManual);

        // Item search browser button
        class_4185 btnBrowse = class_4185.method_46430(class_2561.method_43470("🔍 Item Browser"), b -> {
            this.field_22787.method_1507(new ItemSearchModal(this, false, stack -> {
                // An empty picked stack adds nothing. Otherwise the item's id is stored as a
                // string and sent at once.
                if (!stack.method_7960()) {
                    class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
                    this.quest.addUnlockedRecipe(itemId.toString());
                    syncQuestToServer();
                }
            }));
        }).method_46434(startX + 16, startY + panelH - 32, 140, 20).method_46431();
        this.method_37063(btnBrowse);

        // Done button
        class_4185 btnDone = class_4185.method_46430(class_2561.method_43470("✔ Done & Save"), b -> {
            // Sends again even if nothing changed since the last add or delete, then returns to
            // parentScreen.
            syncQuestToServer();
            this.field_22787.method_1507(parentScreen);
        }).method_46434(startX + 164, startY + panelH - 32, 140, 20).method_46431();
        this.method_37063(btnDone);
    }

    /**
     * Always sends the full quest as Quest.writeToBuf writes it, not just the change, so the
     * server gets every field after each edit.
     */
    private void syncQuestToServer() {
        class_2540 buf = new class_2540(Unpooled.buffer());
        quest.writeToBuf(buf);
        ClientPlayNetworking.send(QuestPackets.UPDATE_QUEST_C2S, buf);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        int panelW = 320;
        int panelH = 230;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;
        int listY = startY + 40;
        int listH = panelH - 105;

        if (mouseX >= startX + 16 && mouseX <= startX + panelW - 16 &&
            mouseY >= listY && mouseY <= listY + listH) {
            
            int totalH = quest.getUnlockedRecipes().size() * 22;
            int maxScroll = Math.max(0, totalH - listH);
            this.scrollOffset = class_3532.method_15363(this.scrollOffset - (float)amount * 18f, 0f, (float)maxScroll);
            return true;
        }
        return super.method_25401(mouseX, mouseY, amount);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int panelW = 320;
        int panelH = 230;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;
        int listY = startY + 40;
        int listH = panelH - 105;

        if (mouseX >= startX + 16 && mouseX <= startX + panelW - 16 &&
            mouseY >= listY && mouseY <= listY + listH) {
            
            int currentY = listY + 2 - (int) scrollOffset;
            // The loop walks a copy of getUnlockedRecipes and returns right after a removal, so a
            // click removes at most one entry.
            List<String> recipes = new ArrayList<>(quest.getUnlockedRecipes());

            for (String recipeId : recipes) {
                // A row counts as visible if any part of its 20-pixel height overlaps the list.
                // Example: with listY = 100, a row at 85 passes (85 + 20 >= 100) but a row at 79
                // does not, so hidden delete boxes cannot be hit.
                if (currentY + 20 >= listY && currentY <= listY + listH) {
                    // Check delete click bounds
                    int delX = startX + panelW - 38;
                    int delY = currentY + 1;
                    // The box is 16 pixels square. Example: startX = 80 gives delX = 80 + 320 - 38
                    // = 362, so x must be from 362 to 378.
                    if (mouseX >= delX && mouseX <= delX + 16 && mouseY >= delY && mouseY <= delY + 16) {
                        quest.removeUnlockedRecipe(recipeId);
                        syncQuestToServer();
                        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                            this.field_22787.field_1724.method_5783(class_3417.field_15015.comp_349(), 0.7f, 1.3f);
                        }
                        return true;
                    }
                }
                currentY += 22;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        int panelW = 320;
        int panelH = 230;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        SciFiRenderUtils.drawSciFiPanel(context, startX, startY, panelW, panelH, 0xEE0B1318, 0x88455A64, 0xFFFFAB00);
        context.method_51433(this.field_22793, "// AUTHORING SUITE // GATED RECIPES", startX + 16, startY + 10, 0xFFFFAB00, false);
        context.method_51433(this.field_22793, "Locked until: §f" + quest.getTitle(), startX + 16, startY + 23, 0xFF90A4AE, false);

        // Stacks container
        int listX = startX + 16;
        int listY = startY + 38;
        int listW = panelW - 32;
        int listH = panelH - 105;

        context.method_25294(listX, listY, listX + listW, listY + listH, 0x44081016);
        context.method_49601(listX, listY, listW, listH, 0x88455A64);

        List<String> recipes = quest.getUnlockedRecipes();
        // With no entries the offset is neither clamped nor used, and method_25402 finds no rows
        // to click.
        if (recipes.isEmpty()) {
            context.method_51433(this.field_22793, "§8No recipes gated behind this quest.", listX + 10, listY + 20, 0xFF90A4AE, false);
            context.method_51433(this.field_22793, "§7Click '🔍 Item Browser' or enter ID below.", listX + 10, listY + 34, 0xFF607D8B, false);
        } else {
            // Restrict rendering bounds
            int totalH = recipes.size() * 22;
            int maxScroll = Math.max(0, totalH - listH);
            // Clamped here as well, because deletions can shrink maxScroll below the stored
            // offset. Example: going from 8 to 6 rows takes maxScroll from 51 to 132 - 125 = 7.
            this.scrollOffset = class_3532.method_15363(this.scrollOffset, 0, maxScroll);

            // The rectangle given here is the list box inset by one pixel. The matching
            // method_44380 comes after the loop and before the tooltip.
            context.method_44379(listX + 1, listY + 1, listX + listW - 1, listY + listH - 1);

            int currentY = listY + 2 - (int) scrollOffset;
            // Holds at most one stack, the last row whose slot contains the mouse. The tooltip is
            // drawn after the loop so it sits above all rows.
            class_1799 hoveredStack = class_1799.field_8037;

            for (String entry : recipes) {
                if (currentY + 20 >= listY && currentY <= listY + listH) {
                    boolean rowHover = mouseX >= listX + 2 && mouseX <= listX + listW - 2 &&
                                       mouseY >= currentY && mouseY <= currentY + 20;
                    context.method_25294(listX + 2, currentY, listX + listW - 2, currentY + 20, rowHover ? 0x33FFB300 : 0x22102028);

                    // Resolve item preview
                    class_1799 displayStack = class_1799.field_8037;
                    // Each entry is tried as an item id. A null result, an id missing from
                    // class_7923.field_41178, or one that gives class_1802.field_8162 leaves no
                    // preview, and the row then shows class_1802.field_8361 with the raw text as
                    // its label.
                    class_2960 id = class_2960.method_12829(entry);
                    if (id != null && class_7923.field_41178.method_10250(id)) {
                        class_1792 item = class_7923.field_41178.method_10223(id);
                        if (item != null && item != class_1802.field_8162) {
                            displayStack = new class_1799(item);
                        }
                    }

                    int slotX = listX + 4;
                    int slotY = currentY + 1;

                    // Draw slot frame directly on the panel
                    SciFiRenderUtils.drawSlotFrame(context, slotX, slotY, 18, false);
                    if (!displayStack.method_7960()) {
                        context.method_51427(displayStack, slotX + 1, slotY + 1);
                        if (mouseX >= slotX && mouseX <= slotX + 18 && mouseY >= slotY && mouseY <= slotY + 18) {
                            hoveredStack = displayStack;
                        }
                    } else {
                        context.method_51427(new class_1799(class_1802.field_8361), slotX + 1, slotY + 1);
                    }

                    // The label is the item's name when a preview exists, otherwise the raw entry.
                    // The raw entry is always repeated on the line below.
                    String label = displayStack.method_7960() ? entry : displayStack.method_7964().getString();
                    context.method_51433(this.field_22793, label, slotX + 24, currentY + 3, 0xFFFFFFFF, false);
                    context.method_51433(this.field_22793, "§8" + entry, slotX + 24, currentY + 11, 0xFF90A4AE, false);

                    // X button
                    int delX = listX + listW - 22;
                    int delY = currentY + 2;
                    boolean delHover = mouseX >= delX && mouseX <= delX + 16 && mouseY >= delY && mouseY <= delY + 16;
                    context.method_25294(delX, delY, delX + 16, delY + 16, delHover ? 0x88FF5252 : 0x33FF5252);
                    context.method_49601(delX, delY, 16, 16, 0xFFFF5252);
                    context.method_51433(this.field_22793, "✕", delX + 5, delY + 4, 0xFFFF5252, false);
                }
                currentY += 22;
            }
            context.method_44380();

            // Draw tooltip if hovering over custom stacks
            if (!hoveredStack.method_7960()) {
                context.method_51446(this.field_22793, hoveredStack, mouseX, mouseY);
            }
        }

        context.method_51433(this.field_22793, "Custom Recipe or Item Identifier:", startX + 16, startY + panelH - 69, 0xFF90A4AE, false);
        manualIdField.method_25394(context, mouseX, mouseY, delta);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
