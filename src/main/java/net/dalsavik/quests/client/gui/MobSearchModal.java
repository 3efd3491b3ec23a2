/*
 * Lets the user pick one entry from class_7923.field_41177 in a scrollable list of 18-pixel rows,
 * filtered by a typed query, and returns the class_2960 id of that entry to a callback. The
 * constructor builds allEntities once, leaving out ids whose path contains "projectile" or
 * "area_effect". onSearchChanged rebuilds filteredEntities and resets scroll and selection.
 * method_25394, method_25402 and method_25401 share the row height 18 and list height 118, so a
 * click or scroll maps onto the same rows that were drawn. Select hands the id to onSelect and
 * then returns to parentScreen; Cancel returns without calling it.
 */
package net.dalsavik.quests.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

public class MobSearchModal extends class_437 {
    private final class_437 parentScreen;
    /**
     * Receives the class_2960 that class_7923.field_41177 gives for the chosen type, not the type
     * itself.
     */
    private final Consumer<class_2960> onSelect;
    private class_342 searchField;
    private String searchQuery = "";

    private final List<class_1299<?>> allEntities = new ArrayList<>();
    private final List<class_1299<?>> filteredEntities = new ArrayList<>();

    /**
     * -1 means no selection; otherwise a position in filteredEntities, reset whenever the query
     * changes.
     */
    private int selectedIndex = -1;
    private float scrollOffset = 0;

    public MobSearchModal(class_437 parentScreen, Consumer<class_2960> onSelect) {
        super(class_2561.method_43470("Select Entity"));
        this.parentScreen = parentScreen;
        this.onSelect = onSelect;

        for (class_1299<?> type : class_7923.field_41177) {
            class_2960 id = class_7923.field_41177.method_10221(type);
            // Only substrings of the path are checked, so any id whose path merely contains these
            // words is left out as well.
            if (id.method_12832().contains("projectile") || id.method_12832().contains("area_effect")) continue;
            allEntities.add(type);
        }
        filteredEntities.addAll(allEntities);
    }

    @Override
    protected void method_25426() {
        int panelW = 240;
        int panelH = 210;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        searchField = new class_342(this.field_22793, startX + 10, startY + 22, panelW - 20, 16, class_2561.method_43470("Search"));
        searchField.method_47404(class_2561.method_43470("§8Filter mobs/entities..."));
        searchField.method_1863(this::onSearchChanged);
        this.method_25429(searchField);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("✔ Select"), btn -> confirmSelection())
                .method_46434(startX + 10, startY + panelH - 24, 105, 18).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("✕ Cancel"), btn -> this.field_22787.method_1507(parentScreen)).method_46434(startX + 125, startY + panelH - 24, 105, 18).method_46431());
    }

    private void onSearchChanged(String query) {
        // The query is lower-cased and trimmed, then compared with the full id string and the
        // lower-cased display name; an empty query keeps every entry.
        this.searchQuery = query.toLowerCase().trim();
        filteredEntities.clear();
        // Reset so an old offset or index never applies to the rebuilt, possibly shorter list.
        scrollOffset = 0;
        selectedIndex = -1;

        for (class_1299<?> type : allEntities) {
            class_2960 id = class_7923.field_41177.method_10221(type);
            String name = type.method_5897().getString().toLowerCase();
            if (searchQuery.isEmpty() || id.toString().contains(searchQuery) || name.contains(searchQuery)) {
                filteredEntities.add(type);
            }
        }
    }

    private void confirmSelection() {
        // Without a valid selection the callback is skipped and the modal just returns to
        // parentScreen.
        if (selectedIndex >= 0 && selectedIndex < filteredEntities.size()) {
            class_1299<?> type = filteredEntities.get(selectedIndex);
            onSelect.accept(class_7923.field_41177.method_10221(type));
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
                -301264104, -2008720796, -21760);
        context.method_51433(this.field_22793, "// SELECT ENTITY TARGET", startX + 10, startY + 8, -21760, false);

        searchField.method_25394(context, mouseX, mouseY, delta);

        int listX = startX + 10;
        int listY = startY + 44;
        int listW = panelW - 20;
        int listH = 118;
        int rowH = 18;

        context.method_25294(listX, listY, listX + listW, listY + listH, 0x44000000);
        context.method_49601(listX, listY, listW, listH, -2008720796);
        context.method_44379(listX, listY, listX + listW, listY + listH);

        int maxScroll = Math.max(0, filteredEntities.size() * rowH - listH);
        int scrollY = (int) scrollOffset;

        for (int i = 0; i < filteredEntities.size(); i++) {
            // Row i is drawn at listY + 18 * i - scrollY; with scrollY 36, row 3 starts 18 px
            // below listY. Rows partly outside the list are still drawn, inside the list bounds
            // passed to method_44379.
            int itemY = listY + (i * rowH) - scrollY;

            if (itemY + rowH >= listY && itemY <= listY + listH) {
                boolean isSelected = (i == selectedIndex);
                boolean isHovered = mouseX >= listX && mouseX <= listX + listW && mouseY >= itemY && mouseY <= itemY + rowH;

                int bg = isSelected ? 0x66FFAB00 : (isHovered ? 0x33FFAB00 : 0x11000000);
                context.method_25294(listX, itemY, listX + listW, itemY + rowH, bg);
                if (isSelected) context.method_49601(listX, itemY, listW, rowH, -21760);

                class_1299<?> type = filteredEntities.get(i);
                // Entities without a spawn egg get a fallback icon
                class_1826 egg = class_1826.method_8019(type);
                class_1799 icon = egg != null ? new class_1799(egg) : new class_1799(class_1802.field_8371);

                context.method_51427(icon, listX + 2, itemY + 1);

                String name = type.method_5897().getString();
                int textCol = isSelected ? -21760 : -1;
                context.method_51433(this.field_22793, name, listX + 22, itemY + 5, textCol, false);

                class_2960 id = class_7923.field_41177.method_10221(type);
                String idStr = id.method_12832();
                int idW = this.field_22793.method_1727(idStr);
                // The id path is right-aligned with a 6-pixel margin: with listW 220 and a path 40
                // pixels wide it starts at listX + 174.
                context.method_51433(this.field_22793, idStr, listX + listW - idW - 6, itemY + 5, -7297874, false);
            }
        }
        // Closes the region opened by method_44379 before the footer text and buttons are drawn.
        context.method_44380();

        if (selectedIndex >= 0 && selectedIndex < filteredEntities.size()) {
            class_1299<?> sel = filteredEntities.get(selectedIndex);
            context.method_51433(this.field_22793, "» " + sel.method_5897().getString(), startX + 12, startY + 168, -8333057, false);
        } else {
            context.method_51433(this.field_22793, "§8Click any entity above to select", startX + 12, startY + 168, -7297874, false);
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int panelW = 240;
        int panelH = 210;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;
        int listX = startX + 10;
        int listY = startY + 44;
        int listW = panelW - 20;
        int listH = 118;
        int rowH = 18;

        if (mouseX >= listX && mouseX <= listX + listW && mouseY >= listY && mouseY <= listY + listH) {
            // Adding scrollOffset maps the click into list content space; a click 10 px below
            // listY with scrollOffset 36 gives relY 46 and index 46 / 18 = 2. Only the vertical
            // position chooses the row.
            int relY = (int)(mouseY - listY + scrollOffset);
            int index = relY / rowH;
            // Clicks below the last row fall through to super.method_25402 and keep the current
            // selection.
            if (index >= 0 && index < filteredEntities.size()) {
                selectedIndex = index;
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // 18 and 118 repeat rowH and listH from method_25394; 10 entities give 180 - 118 = 62 as
        // the limit, while 6 or fewer give 0.
        int maxScroll = Math.max(0, filteredEntities.size() * 18 - 118);
        // One wheel unit scrolls one row; positive amounts move toward the top, and the result
        // stays within 0..maxScroll.
        scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (float)(amount * 18)));
        return true;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
