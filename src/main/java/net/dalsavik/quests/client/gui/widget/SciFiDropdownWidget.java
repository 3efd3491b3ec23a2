/*
 * A generic dropdown picker that a screen drives by forwarding render, renderPopup, mouseClicked,
 * mouseScrolled, keyPressed and charTyped calls. setEntries fills allEntries and derives
 * filteredEntries through applyFilter; a search field exists only when more than ten entries are
 * set, and its change listener refilters and resets scrolling. The selection is held as
 * selectedValue plus selectedLabel and is reported through onSelect when a row is clicked. render
 * draws only the header, while renderPopup draws the open list with a forward depth offset;
 * opening one dropdown closes its paired dropdown.
 */
package net.dalsavik.quests.client.gui.widget;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

import net.dalsavik.quests.client.gui.SciFiRenderUtils;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_342;
import net.minecraft.class_3532;

public class SciFiDropdownWidget<T> {

    // ── Core dropdown data ───────────────────────────────────────────────────

    public static class Entry<T> {
        private final T value;
        private final String label;
        private final String subtext; // Optional secondary text, also matched by the search filter

        public Entry(T value, String label) {
            this(value, label, null);
        }

        /**
         * Pairs the value handed to onSelect with the label shown in the header and rows; subtext
         * may be null and is then ignored by the filter.
         */
        public Entry(T value, String label, String subtext) {
            this.value   = value;
            this.label   = label;
            this.subtext = subtext;
        }

        public T getValue()     { return value; }
        public String getLabel() { return label; }
        public String getSubtext() { return subtext; }
    }

    private final class_327 textRenderer;
    /**
     * These describe the header box; the popup reuses x and width and computes its own y and
     * height.
     */
    private int x, y, width, height;
    private final String titlePrefix;
    private final Consumer<T> onSelect;

    /**
     * allEntries keeps the order given to setEntries; filteredEntries is the matching subset in
     * that order, and click row indices index into filteredEntries.
     */
    private final List<Entry<T>> allEntries      = new ArrayList<>();
    private final List<Entry<T>> filteredEntries = new ArrayList<>();

    /**
     * Rows mark the selection by Objects.equals against selectedValue, so a selected entry is
     * highlighted whenever the filter shows it.
     */
    private T      selectedValue  = null;
    private String selectedLabel  = "";

    private boolean expanded      = false;
    /**
     * Pixel offset from the top of the list, clamped to 0..maxScroll in renderPopup and
     * mouseScrolled.
     */
    private float   scrollOffset  = 0;
    private class_342 searchField;
    private String  searchQuery   = "";

    /**
     * Six rows of 18 pixels cap the list area at 108 pixels; longer lists scroll.
     */
    private int     maxVisibleItems = 6;
    private int     itemHeight      = 18;

    // When set, this dropdown will force-close the given paired dropdown when it
    // opens, so only one popup is visible at a time.
    private SciFiDropdownWidget<?> pairedDropdown = null;

    public SciFiDropdownWidget(class_327 textRenderer, int x, int y, int width, int height, String titlePrefix, Consumer<T> onSelect) {
        this.textRenderer = textRenderer;
        this.x            = x;
        this.y            = y;
        this.width        = width;
        this.height       = height;
        this.titlePrefix  = titlePrefix;
        this.onSelect     = onSelect;
    }

    // ── Positioning ──────────────────────────────────────────────────────────

    public void setPosition(int x, int y) {
        // The search field is moved here too, but renderPopup repositions it to the popup's actual
        // y on every frame.
        this.x = x; this.y = y;
        if (searchField != null) {
            searchField.method_46421(x + 4);
            searchField.method_46419(y + height + 6);
        }
    }

    /**
     * An existing search field keeps its old width until renderPopup next sets it from width.
     */
    public void setDimensions(int w, int h) {
        this.width = w; this.height = h;
    }

    /** Pair this dropdown with another so only one stays open at a time. */
    public void setPairedDropdown(SciFiDropdownWidget<?> other) {
        this.pairedDropdown = other;
    }

    // ── Data ─────────────────────────────────────────────────────────────────

    public void setEntries(List<Entry<T>> entries, T defaultSelected) {
        // Entries are copied into this widget's own list, so later changes to the caller's list
        // are not seen.
        allEntries.clear();
        allEntries.addAll(entries);
        // The query is reset before filtering so filteredEntries starts out as every entry; any
        // old search field is replaced, losing typed text.
        searchQuery = "";
        applyFilter();
        // Selection runs after filtering; a default not found among the entries falls back to the
        // first entry.
        setSelected(defaultSelected);
        // The same more-than-ten rule is repeated in getPopupHeight, renderPopup and mouseClicked,
        // which test allEntries.size() rather than whether searchField exists.
        if (allEntries.size() > 10) initSearchBar();
        else                        searchField = null;
    }

    /**
     * The field starts just below the header; renderPopup overrides its position and width before
     * drawing it.
     */
    private void initSearchBar() {
        searchField = new class_342(
                textRenderer,
                x + 4, y + height + 6,
                width - 8, 16,
                class_2561.method_43470("Search")
        );
        searchField.method_1880(64);
        searchField.method_47404(class_2561.method_43470("🔍 Search..."));
        // On every text change the query is trimmed and lowercased, the filter rerun and scrolling
        // reset to the top, so a narrowed list never starts scrolled past its end.
        searchField.method_1863(query -> {
            searchQuery = query.trim().toLowerCase();
            applyFilter();
            scrollOffset = 0;
        });
    }

    /**
     * Matching is a case-insensitive substring test on the label or a non-null subtext; e.g. query
     * "iron" keeps an entry labelled "Iron Ore". An empty query copies every entry.
     */
    private void applyFilter() {
        filteredEntries.clear();
        if (searchQuery.isEmpty()) {
            filteredEntries.addAll(allEntries);
        } else {
            for (Entry<T> entry : allEntries) {
                if (entry.getLabel().toLowerCase().contains(searchQuery)
                        || (entry.getSubtext() != null && entry.getSubtext().toLowerCase().contains(searchQuery))) {
                    filteredEntries.add(entry);
                }
            }
        }
    }

    /**
     * The lookup covers allEntries, not filteredEntries, so a value hidden by the current search
     * can still be selected.
     */
    public void setSelected(T value) {
        this.selectedValue = value;
        this.selectedLabel = "";
        for (Entry<T> e : allEntries) {
            if (Objects.equals(e.getValue(), value)) {
                selectedLabel = e.getLabel();
                break;
            }
        }
        // An empty label after the loop is treated as no match and the first entry is chosen; with
        // no entries, selectedValue stays as passed and the label stays empty.
        if (selectedLabel.isEmpty() && !allEntries.isEmpty()) {
            selectedValue = allEntries.get(0).getValue();
            selectedLabel = allEntries.get(0).getLabel();
        }
    }

    public T getSelected()      { return selectedValue; }
    public String getSelectedLabel() { return selectedLabel; }
    public boolean isExpanded() { return expanded; }

    /**
     * Opening closes the paired dropdown first, resets the search field and scroll position;
     * passing false only clears the flag.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (expanded) {
            if (pairedDropdown != null) pairedDropdown.close();
            if (searchField != null) { searchField.method_1852(""); searchField.method_25365(true); }
            scrollOffset = 0;
        }
    }

    /**
     * Called by a paired dropdown when that one opens; it never invokes onSelect.
     */
    public void close() {
        this.expanded = false;
        if (searchField != null) searchField.method_25365(false);
    }

    // ── Geometry ─────────────────────────────────────────────────────────────

    public int getPopupHeight() {
        // Height is the list area plus 26 pixels with a search bar (4 of padding and a 22-pixel
        // field row) or 8 without; e.g. 3 matches and no search give 3 * 18 + 8 = 62, and an empty
        // filter reserves 20 pixels for the message.
        boolean hasSearch = allEntries.size() > 10;
        int listH = Math.min(filteredEntries.size(), maxVisibleItems) * itemHeight;
        if (filteredEntries.isEmpty()) listH = 20;
        return listH + (hasSearch ? 26 : 8);
    }

    /**
     * The popup opens 2 pixels below the header and flips above only when it would pass screenH
     * and fits above; e.g. y = 400, height 20, popup 62, screenH 450: 422 + 62 > 450 and 400 - 64
     * >= 0, so it returns 336.
     */
    public int getPopupY() {
        int popupH = getPopupHeight();
        if (class_310.method_1551().method_22683() != null) {
            int screenH = class_310.method_1551().method_22683().method_4502();
            if (y + height + 2 + popupH > screenH && y - 2 - popupH >= 0)
                return y - 2 - popupH;
        }
        return y + height + 2;
    }

    public boolean isMouseOverHeader(double mx, double my) {
        // Bounds are inclusive on every edge, so a point exactly on the right or bottom border
        // counts as inside.
        return mx >= x && mx <= x + width && my >= y && my <= y + height;
    }

    public boolean isMouseOverPopup(double mx, double my) {
        if (!expanded) return false;
        int py = getPopupY();
        int ph = getPopupHeight();
        return mx >= x && mx <= x + width && my >= py && my <= py + ph;
    }

    // ── Rendering ────────────────────────────────────────────────────────────

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        // Expanded takes precedence over hover, so an open dropdown keeps its cyan look while
        // hovered.
        boolean hover = isMouseOverHeader(mouseX, mouseY);

        // Header background
        int bg = expanded ? 0xCC112028 : (hover ? 0x881E3038 : 0x550B1318);
        int border = expanded ? 0xFF00E5FF : (hover ? 0xFFFFAB00 : 0x88455A64);
        context.method_25294(x, y, x + width, y + height, bg);
        context.method_49601(x, y, width, height, border);

        if (hover || expanded) {
            SciFiRenderUtils.drawTechCorners(context, x, y, width, height, expanded ? 0xFF00E5FF : 0xFFFFAB00);
        }

        // Arrow
        String arrow = expanded ? "▲" : "▼";
        // The combined text is passed with maxTextW = width - 24, leaving room for the arrow drawn
        // at x + width - 14.
        String display = (titlePrefix.isEmpty() ? "" : titlePrefix + ": ") + selectedLabel;
        int maxTextW = width - 24;
        display = textRenderer.method_27523(display, maxTextW);

        int textColor = hover ? 0xFFFFFFFF : 0xFF80D8FF;
        // (height - 8) / 2 centres an 8-pixel text line; e.g. height 20 puts the text at y + 6.
        context.method_51433(textRenderer, display, x + 8, y + (height - 8) / 2, textColor, false);
        context.method_51433(textRenderer, arrow, x + width - 14, y + (height - 8) / 2, expanded ? 0xFF00E5FF : 0xFF90A4AE, false);
    }

    /**
     * Kept apart from render so a screen can paint the popup after its other content; it returns
     * at once while collapsed.
     */
    public void renderPopup(class_332 context, int mouseX, int mouseY, float delta) {
        if (!expanded) return;

        // Bring to very front
        context.method_51452();
        // These calls are matched by the two after "Restore state" at the end; the 450 z offset
        // places the popup in front, and depth testing is off only around the panel background.
        context.method_51448().method_22903();
        context.method_51448().method_46416(0.0f, 0.0f, 450.0f);
        RenderSystem.disableDepthTest();

        int py   = getPopupY();
        int pw   = width;
        int ph   = getPopupHeight();

        // Draw popup background with tech aesthetic
        SciFiRenderUtils.drawSciFiPanel(context, x, py, pw, ph,
                0xFF080D14, 0x88455A64, 0xFF00E5FF);
        context.method_51452();
        RenderSystem.enableDepthTest();

        boolean hasSearch = allEntries.size() > 10;
        // listY starts 4 pixels into the popup and moves 22 further when the search bar is drawn,
        // matching the offsets in getPopupHeight and mouseClicked.
        int listY = py + 4;

        // Search bar
        if (hasSearch && searchField != null) {
            // The field follows the popup, including when it flips above the header, and gets the
            // popup width minus 8.
            searchField.method_46421(x + 4);
            searchField.method_46419(py + 4);
            searchField.method_25358(pw - 8);
            searchField.method_25394(context, mouseX, mouseY, delta);
            listY += 22;
        }

        // The list area is recovered from the popup height, so it is 20 when nothing matches.
        int listH = ph - (hasSearch ? 26 : 8);

        // Clamp scroll
        int totalContentH = filteredEntries.size() * itemHeight;
        // E.g. 10 entries give 180 pixels of content in a 108-pixel list, so maxScroll is 72;
        // clamping here also pulls back an offset left too large after the filter shrinks the
        // list.
        int maxScroll = Math.max(0, totalContentH - listH);
        scrollOffset = class_3532.method_15363(scrollOffset, 0.0f, maxScroll);

        context.method_44379(x + 1, listY, x + pw - 1, listY + listH);

        if (filteredEntries.isEmpty()) {
            context.method_51433(textRenderer, "§8No matching options", x + 8, listY + 6, 0xFF90A4AE, false);
        } else {
            // Rows are laid out from listY shifted up by the scroll offset; the test below skips
            // rows wholly outside the list area.
            int currentY = listY - (int) scrollOffset;
            for (Entry<T> entry : filteredEntries) {
                if (currentY + itemHeight >= listY && currentY <= listY + listH) {

                    boolean isSelected = Objects.equals(entry.getValue(), selectedValue);
                    // The vertical range is half-open, so a cursor on a row boundary hovers only
                    // one row.
                    boolean isHover = mouseX >= x + 2 && mouseX <= x + pw - 2
                            && mouseY >= currentY && mouseY < currentY + itemHeight;

                    // Highlight rows
                    int rowBg = isSelected ? 0x4400E5FF : (isHover ? 0x33FFB300 : 0);
                    if (rowBg != 0) {
                        context.method_25294(x + 2, currentY, x + pw - 2, currentY + itemHeight, rowBg);
                    }

                    // Text
                    int textCol = isSelected ? 0xFF00E5FF : (isHover ? 0xFFFFFFFF : 0xFF90A4AE);
                    String checkmark = isSelected ? "✔ " : "  ";
                    String text = checkmark + entry.getLabel();
                    // The limit is pw - 16 because text starts at x + 6.
                    text = textRenderer.method_27523(text, pw - 16);
                    context.method_51433(textRenderer, text, x + 6, currentY + 5, textCol, false);

                    // Underline for the selected row
                    if (isSelected) {
                        context.method_25292(x + 2, x + pw - 3, currentY + itemHeight - 1, 0x6600E5FF);
                    }
                }
                currentY += itemHeight;
            }
        }

        context.method_44380();

        // Custom scrollbar
        if (maxScroll > 0) {
            int trackH = listH;
            // Thumb height scales with the visible share of content, minimum 8; e.g. listH 108
            // over 180 pixels gives 64, and thumbY moves from listY to listY + 44 as scrollOffset
            // goes from 0 to 72.
            int thumbH = Math.max(8, (int)((float)listH / totalContentH * trackH));
            int thumbY = listY + (int)((scrollOffset / maxScroll) * (trackH - thumbH));
            context.method_25294(x + pw - 4, listY, x + pw - 2, listY + trackH, 0x3300E5FF);
            context.method_25294(x + pw - 4, thumbY, x + pw - 2, thumbY + thumbH, 0xFF00E5FF);
        }

        // Restore state
        context.method_51452();
        context.method_51448().method_22909();
    }

    // ── Input ────────────────────────────────────────────────────────────────

    public boolean mouseClicked(double mx, double my, int button) {
        // Header clicks toggle the popup whatever its state and are always consumed.
        if (isMouseOverHeader(mx, my)) {
            setExpanded(!expanded); // Handles paired-dropdown closing automatically
            playClickSound();
            return true;
        }

        if (expanded) {
            int py = getPopupY();
            int ph = getPopupHeight();

            // While open, every click is consumed: outside the popup it closes it, inside it goes
            // to the search field or picks a row.
            if (isMouseOverPopup(mx, my)) {
                // Search bar click
                boolean hasSearch = allEntries.size() > 10;
                // The search bar band is py + 4 to py + 22.
                if (hasSearch && searchField != null
                        && my >= py + 4 && my <= py + 22) {
                    searchField.method_25402(mx, my, button);
                    return true;
                }

                // These offsets must stay in step with renderPopup so that the row under the
                // cursor is the one picked.
                int listY = py + (hasSearch ? 26 : 4);
                int listH = ph - (hasSearch ? 26 : 8);

                // The scroll offset is added back before dividing; e.g. a click 30 pixels below
                // listY with scrollOffset 36 gives (30 + 36) / 18 = 3, the fourth filtered entry.
                int clickedIndex = (int)((my - listY + scrollOffset) / itemHeight);
                if (clickedIndex >= 0 && clickedIndex < filteredEntries.size()) {
                    Entry<T> selected = filteredEntries.get(clickedIndex);
                    // Selection, closing and the sound all happen before onSelect, so the callback
                    // sees getSelected() updated and the popup closed.
                    setSelected(selected.getValue());
                    close();
                    playClickSound();
                    if (onSelect != null) onSelect.accept(selected.getValue());
                    return true;
                }
                return true; // consume click inside popup
            } else {
                close();
                return true;
            }
        }
        return false;
    }

    public boolean mouseScrolled(double mx, double my, double amount) {
        // Each unit of amount moves one row, a positive amount scrolling toward the top, clamped
        // with the same maxScroll formula as renderPopup.
        if (expanded && isMouseOverPopup(mx, my)) {
            boolean hasSearch = allEntries.size() > 10;
            int listH = getPopupHeight() - (hasSearch ? 26 : 8);
            int totalContentH = filteredEntries.size() * itemHeight;
            int maxScroll = Math.max(0, totalContentH - listH);
            scrollOffset = class_3532.method_15363(
                    scrollOffset - (float) amount * itemHeight, 0.0f, maxScroll);
            return true;
        }
        return false;
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Keys reach the search field only while the popup is open and searchField.method_25370()
        // is true; otherwise false lets the screen handle them.
        if (expanded && searchField != null && searchField.method_25370()) {
            return searchField.method_25404(keyCode, scanCode, modifiers);
        }
        return false;
    }

    public boolean charTyped(char chr, int modifiers) {
        if (expanded && searchField != null && searchField.method_25370()) {
            return searchField.method_25400(chr, modifiers);
        }
        return false;
    }

    private void playClickSound() {
        // The sound is skipped when field_1724 is null.
        if (class_310.method_1551().field_1724 != null) {
            class_310.method_1551().field_1724.method_5783(class_3417.field_15015.comp_349(), 0.7f, 1.2f);
        }
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    public static <E extends Enum<E>> List<Entry<E>> fromEnum(Class<E> enumClass, Function<E, String> labelFunc) {
        // Entries follow the enum's declaration order, so the first constant is the fallback
        // selection in setSelected.
        List<Entry<E>> entries = new ArrayList<>();
        for (E val : enumClass.getEnumConstants()) {
            entries.add(new Entry<>(val, labelFunc.apply(val)));
        }
        return entries;
    }
}
