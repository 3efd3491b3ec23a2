/*
 * Lets the user pick one entry from class_7923.field_41178 in a scrollable nine-column grid,
 * filtered by a typed query, and passes it to a callback as a class_1799 with the stored amount.
 * The constructor builds allItems once. onSearchChanged rebuilds filteredItems from allItems and
 * resets scroll and selection. method_25394 draws filteredItems offset by scrollOffset,
 * method_25402 maps a click back to an index with the same geometry, and method_25401 clamps
 * scrollOffset. The Select button calls onSelect and then returns to parentScreen; Cancel returns
 * without calling it.
 */
package net.dalsavik.quests.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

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

public class ItemSearchModal extends class_437 {
    private final class_437 parentScreen;
    /**
     * Receives the chosen entry from confirmSelection; the Cancel button goes back to parentScreen
     * without calling it.
     */
    private final Consumer<class_1799> onSelect;
    /**
     * When true, the constructor drops every item whose class_2248.method_9503 result has the id
     * path "air", and method_25394 shows a different title.
     */
    private final boolean blocksOnly;
    private class_342 searchField;
    private String searchQuery = "";

    private final List<class_1792> allItems = new ArrayList<>();
    /**
     * Subset of allItems in the same order; drawing, clicking and confirming all index into this
     * list.
     */
    private final List<class_1792> filteredItems = new ArrayList<>();

    /**
     * -1 means nothing is selected; otherwise a position in filteredItems, set only by a click
     * that lands on an existing slot.
     */
    private int selectedIndex = -1;
    private float scrollOffset = 0;
    /**
     * Count passed with the item when confirmSelection builds its class_1799; nothing in this
     * class changes it from 1.
     */
    private int amount = 1;

    /**
     * Nine 20-pixel slots fill exactly the 180-pixel grid width used in method_25394 and
     * method_25402; the row count and scroll limit also depend on these two values.
     */
    private final int cols = 9;
    private final int slotSize = 20;

    public ItemSearchModal(class_437 parentScreen, boolean blocksOnly, Consumer<class_1799> onSelect) {
        super(class_2561.method_43470("Select Item"));
        this.parentScreen = parentScreen;
        this.blocksOnly = blocksOnly;
        this.onSelect = onSelect;

        // Built once per modal; the class_1802.field_8162 entry is always skipped, so it never
        // appears, even with an empty query.
        for (class_1792 item : class_7923.field_41178) {
            if (item == class_1802.field_8162) continue;
            // Items without a block form resolve to air
            if (blocksOnly && class_7923.field_41175.method_10221(class_2248.method_9503(item)).method_12832().equals("air")) continue;

            allItems.add(item);
        }
        filteredItems.addAll(allItems);
    }

    @Override
    protected void method_25426() {
        int panelW = 240;
        int panelH = 210;
        // Centres the 240x210 panel; on a 480x300 screen startX is 120 and startY is 45.
        // method_25394 and method_25402 repeat these numbers and must stay in step with them.
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        searchField = new class_342(this.field_22793, startX + 10, startY + 22, panelW - 20, 16, class_2561.method_43470("Search"));
        searchField.method_47404(class_2561.method_43470("§8Filter items..."));
        searchField.method_1863(this::onSearchChanged);
        // searchField is added with method_25429 rather than method_37063, and method_25394 draws
        // it explicitly.
        this.method_25429(searchField);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("✔ Select"), btn -> confirmSelection())
                .method_46434(startX + 10, startY + panelH - 24, 105, 18).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("✕ Cancel"), btn -> this.field_22787.method_1507(parentScreen)).method_46434(startX + 125, startY + panelH - 24, 105, 18).method_46431());
    }

    private void onSearchChanged(String query) {
        // Lower-casing and trimming make "  Oak " and "oak" match the same entries; the query is
        // compared with the full id string and the lower-cased display name, and an empty query
        // keeps everything.
        this.searchQuery = query.toLowerCase().trim();
        filteredItems.clear();
        // Scroll and selection are reset because the old offset may exceed the new list's height
        // and an old index would now point at a different item.
        scrollOffset = 0;
        selectedIndex = -1;

        for (class_1792 item : allItems) {
            class_2960 id = class_7923.field_41178.method_10221(item);
            String itemName = item.method_7848().getString().toLowerCase();

            if (searchQuery.isEmpty() || id.toString().contains(searchQuery) || itemName.contains(searchQuery)) {
                filteredItems.add(item);
            }
        }
    }

    private void confirmSelection() {
        // With no valid selection the modal simply goes back to parentScreen without calling
        // onSelect.
        if (selectedIndex >= 0 && selectedIndex < filteredItems.size()) {
            class_1792 item = filteredItems.get(selectedIndex);
            onSelect.accept(new class_1799(item, amount));
        }
        this.field_22787.method_1507(parentScreen);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        int panelW = 240;
        int panelH = 210;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        SciFiRenderUtils.drawSciFiPanel(context, startX, startY, panelW, panelH,
                -301264104, -2008720796, -16718337);

        String title = blocksOnly ? "// SELECT TARGET BLOCK" : "// SELECT ITEM CATALOG";
        context.method_51433(this.field_22793, title, startX + 10, startY + 8, -16718337, false);

        searchField.method_25394(context, mouseX, mouseY, delta);
        int gridX = startX + 12;
        int gridY = startY + 44;
        int gridW = 180;
        int gridH = 120;

        context.method_25294(gridX, gridY, gridX + gridW, gridY + gridH, 0x44000000);
        context.method_49601(gridX, gridY, gridW, gridH, -2008720796);

        context.method_44379(gridX, gridY, gridX + gridW, gridY + gridH);

        int totalRows = (int) Math.ceil(filteredItems.size() / (double) cols);
        int maxScroll = Math.max(0, totalRows * slotSize - gridH);
        int scrollY = (int) scrollOffset;

        class_1799 hoveredStack = class_1799.field_8037;

        // Slot i sits at column i % 9 and row i / 9, shifted up by the scroll; item 10 lands at
        // (gridX + 20, gridY + 20 - scrollY). Slots partly above or below the grid are still
        // drawn, inside the grid bounds passed to method_44379.
        for (int i = 0; i < filteredItems.size(); i++) {
            int col = i % cols;
            int row = i / cols;
            int slotX = gridX + (col * slotSize);
            int slotY = gridY + (row * slotSize) - scrollY;

            if (slotY + slotSize >= gridY && slotY <= gridY + gridH) {
                boolean isSelected = (i == selectedIndex);
                boolean isHovered = mouseX >= slotX && mouseX <= slotX + slotSize && mouseY >= slotY && mouseY <= slotY + slotSize;

                if (isSelected) {
                    context.method_25294(slotX, slotY, slotX + slotSize, slotY + slotSize, 0x6600E5FF);
                    context.method_49601(slotX, slotY, slotSize, slotSize, -16718337);
                } else if (isHovered) {
                    context.method_25294(slotX, slotY, slotX + slotSize, slotY + slotSize, 0x3300E5FF);
                }

                class_1799 stack = new class_1799(filteredItems.get(i));
                context.method_51427(stack, slotX + 2, slotY + 2);

                // Only show a tooltip for slots fully inside the visible grid
                if (isHovered && slotY >= gridY && slotY + slotSize <= gridY + gridH) {
                    hoveredStack = stack;
                }
            }
        }
        // Closes the region opened by method_44379 before the footer text and buttons are drawn
        // outside the grid.
        context.method_44380();

        if (selectedIndex >= 0 && selectedIndex < filteredItems.size()) {
            class_1792 selItem = filteredItems.get(selectedIndex);
            // The display name and a width of panelW - 30, that is 210 pixels, go to method_27523
            // before the line is drawn.
            String selName = this.field_22793.method_27523(selItem.method_7848().getString(), panelW - 30);
            context.method_51433(this.field_22793, "» " + selName, startX + 12, startY + 168, -21760, false);
        } else {
            context.method_51433(this.field_22793, "§8Click any item above to select", startX + 12, startY + 168, -7297874, false);
        }
        // hoveredStack is drawn after super.method_25394, so it comes after the buttons in draw
        // order.
        super.method_25394(context, mouseX, mouseY, delta);
        if (!hoveredStack.method_7960()) {
            context.method_51446(this.field_22793, hoveredStack, mouseX, mouseY);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int panelW = 240;
        int panelH = 210;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        int gridX = startX + 12;
        int gridY = startY + 44;
        int gridW = 180;
        int gridH = 120;

        if (mouseX >= gridX && mouseX <= gridX + gridW && mouseY >= gridY && mouseY <= gridY + gridH) {
            int relX = (int)(mouseX - gridX);
            // Adding scrollOffset converts the screen position into grid content space. Example: a
            // click 45 px right of and 30 px below the grid corner with scrollOffset 40 gives relX
            // 45 and relY 70, so col 2, row 3 and index 3 * 9 + 2 = 29.
            int relY = (int)(mouseY - gridY + scrollOffset);

            int col = relX / slotSize;
            int row = relY / slotSize;
            int index = (row * cols) + col;

            // Clicks on empty cells after the last item fall through to super.method_25402 and
            // keep the current selection.
            if (index >= 0 && index < filteredItems.size()) {
                selectedIndex = index;
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        int totalRows = (int) Math.ceil(filteredItems.size() / (double) cols);
        // 120 repeats gridH from method_25394, and content shorter than the grid gives a limit of
        // 0. Example: 100 items need 12 rows, 240 px, so the limit is 120.
        int maxScroll = Math.max(0, totalRows * slotSize - 120);
        // Each wheel unit moves one slot height; a positive amount lowers the offset toward the
        // top, and the result is clamped into 0..maxScroll.
        scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (float)(amount * slotSize)));
        return true;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
