/*
 * Builds an archive screen that lists entity types and blocks, filters them, and shows either a
 * dossier or a locked placeholder for the selected entry. The constructor calls populateEntries,
 * which builds two alphabetical catalogs from the dossier databases plus any discovered ids.
 * refreshFilteredEntries then derives the visible list and selection from currentTab, filterMode
 * and searchQuery, so it must run after any change to them. Rendering draws a centered panel, or
 * the rectangle set by setBounds when embedded. The click and scroll handlers repeat the render
 * geometry as hit tests, so offsets changed in one place must be changed in the other. A static
 * map caches living entities used for the 3D preview and is emptied on close.
 */
package net.dalsavik.scanner.client.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.scanner.client.ScannerStateManager;
import net.dalsavik.scanner.client.audio.VisorAudio;
import net.dalsavik.scanner.client.data.AtlasDataManager;
import net.dalsavik.scanner.client.data.BlockAnalysisDatabase;
import net.dalsavik.scanner.client.data.MobTaxonomyDatabase;
import net.dalsavik.scanner.item.ScannerTier;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_5348;
import net.minecraft.class_7923;

/**
 * AtlasScreen: Interactive species and geology archive.
 * Provides a side-list selector and an inspector panel including 3D dummy entities,
 * behavior notes, drops, and "UNDISCOVERED" gating.
 */
public class AtlasScreen extends class_437 {
    // Color constants
    private static final int CYAN_NEON = 0xFF00E5FF;
    /**
     * Colors are packed ARGB ints with alpha in the top byte, so CYAN_DIM is the CYAN_NEON hue
     * with alpha 0x66, about 40 percent opacity.
     */
    private static final int CYAN_DIM = 0x6600E5FF;
    private static final int BORDER_DIM = 0x55005577;
    private static final int BG_COLOR = 0xFA07121A;      // Dark blue background
    private static final int CARD_BG = 0x990A1B24;       // Darker translucent cards
    private static final int CARD_SEL_BG = 0x5500E5FF;   // Highlighted selection background
    private static final int TEXT_CYAN = 0xFF80D8FF;     // Soft cyan for secondary text
    private static final int TEXT_GOLD = 0xFFFFD700;     // Highlight/Gold
    private static final int TEXT_GREEN = 0xFF69F0AE;    // Acquired/Success Green

    // State
    private int currentTab = 0; // 0: Fauna (Mobs), 1: Geology (Blocks), 2: Overview/Stats
    /**
     * The filter button cycles this through 0, 1, 2 and back to 0. Any other value acts as All in
     * both the filter switch and the button label.
     */
    private int filterMode = 0; // 0: All, 1: Discovered Only, 2: Undiscovered Only
    private class_342 searchField;
    /**
     * Kept apart from the text field so the query survives method_25426 rebuilding searchField,
     * which seeds the new field with this value.
     */
    private String searchQuery = "";
    /**
     * Pixel offset into the entry list. It is clamped to 0..maxScroll both while drawing and while
     * scrolling, and reset to 0 on a tab change.
     */
    private float listScroll = 0.0f;
    /**
     * Pixel offset shared by the fauna and block dossier text. It resets to 0 on a new selection
     * or tab switch, and scrolling only keeps it at zero or above.
     */
    private float detailScroll = 0.0f;

    // Entry definition
    public static class AtlasEntry {
        /**
         * Each constructor sets exactly one of entityType and block, and isFauna records which one
         * was set; the render code branches on this flag.
         */
        public final boolean isFauna;
        public final String name;
        public final String subClass;
        public final class_1299<?> entityType;
        public final class_2248 block;
        public final String catalogKey; // "entity:" or "block:" followed by namespace:id

        /**
         * The key is built from the entity registry id with an entity prefix, so an id ns:wolf
         * yields entity:ns:wolf. populateEntries strips that prefix back off.
         */
        public AtlasEntry(class_1299<?> type, String name, String subClass) {
            this.isFauna = true;
            this.name = name;
            this.subClass = subClass;
            this.entityType = type;
            this.block = null;
            this.catalogKey = "entity:" + class_7923.field_41177.method_10221(type).toString();
        }

        /**
         * Same as the entity constructor, but the block registry id gets the block: prefix.
         * AtlasDataManager.isBlockDiscovered is later queried with this key.
         */
        public AtlasEntry(class_2248 block, String name, String subClass) {
            this.isFauna = false;
            this.name = name;
            this.subClass = subClass;
            this.entityType = null;
            this.block = block;
            this.catalogKey = "block:" + class_7923.field_41175.method_10221(block).toString();
        }

        /**
         * Nothing is cached here; every call asks AtlasDataManager. A scan made while the screen
         * is open therefore shows on the next frame without rebuilding any list.
         */
        public boolean isDiscovered() {
            if (isFauna) {
                return AtlasDataManager.isEntityDiscovered(catalogKey);
            } else {
                return AtlasDataManager.isBlockDiscovered(catalogKey);
            }
        }
    }

    private final List<AtlasEntry> faunaEntries = new ArrayList<>();
    private final List<AtlasEntry> blockEntries = new ArrayList<>();
    /**
     * Holds references to the same objects as faunaEntries or blockEntries, so identity
     * comparisons with selectedEntry stay valid across refreshes.
     */
    private final List<AtlasEntry> filteredEntries = new ArrayList<>();
    /**
     * Null only when the filtered list is empty, since refreshFilteredEntries falls back to the
     * first visible entry.
     */
    private AtlasEntry selectedEntry = null;

    // Entities cache for dummy 3D rendering
    private static final Map<class_1299<?>, class_1309> DUMMY_ENTITIES = new HashMap<>();

    /**
     * Entries are built once here, before method_25426 or any render. The lists are never rebuilt
     * later, so the entry counts stay fixed while the screen is open.
     */
    public AtlasScreen() {
        super(class_2561.method_43470("Atlas Archive"));
        populateEntries();
    }

    /**
     * Clears both lists first, so calling it again replaces the entries rather than appending to
     * them.
     */
    private void populateEntries() {
        faunaEntries.clear();
        blockEntries.clear();

        // 1. Fauna Entries
        Map<class_1299<?>, MobTaxonomyDatabase.MobDossier> mobs = MobTaxonomyDatabase.getAllKnownDossiers();
        // Adds one entry per known fauna dossier, using the type's display name and the dossier
        // classification as subClass.
        for (Map.Entry<class_1299<?>, MobTaxonomyDatabase.MobDossier> e : mobs.entrySet()) {
            class_1299<?> type = e.getKey();
            MobTaxonomyDatabase.MobDossier d = e.getValue();
            String name = type.method_5897().getString();
            faunaEntries.add(new AtlasEntry(type, name, d.classification));
        }
        
        // Add discovered mobs missing from the known dossier map
        for (String key : AtlasDataManager.getDiscoveredSpecies()) {
            // Turns a stored key such as entity:ns:wolf back into the bare id ns:wolf before the
            // registry lookup.
            String idStr = key.replace("entity:", "");
            // A malformed id or a failed lookup throws inside this block, and the catch skips only
            // that key, so one bad record does not abort the loop.
            try {
                class_2960 id = new class_2960(idStr);
                class_1299<?> type = class_7923.field_41177.method_10223(id);
                // The containsKey check skips types already added by the first loop, so a
                // discovered mob that also has a known dossier appears once.
                if (type != null && !mobs.containsKey(type)) {
                    MobTaxonomyDatabase.MobDossier d = MobTaxonomyDatabase.getDossier(type);
                    faunaEntries.add(new AtlasEntry(type, type.method_5897().getString(), d.classification));
                }
            } catch (Exception ignored) {}
        }
        // Case-insensitive name order, so "bat" sorts before "Cow" even though uppercase letters
        // come first in plain string order.
        faunaEntries.sort((first, second) -> first.name.compareToIgnoreCase(second.name));

        // 2. Geology Entries
        Map<class_2248, BlockAnalysisDatabase.BlockDossier> blocks = BlockAnalysisDatabase.getAllKnownDossiers();
        for (Map.Entry<class_2248, BlockAnalysisDatabase.BlockDossier> e : blocks.entrySet()) {
            class_2248 block = e.getKey();
            BlockAnalysisDatabase.BlockDossier d = e.getValue();
            String name = block.method_9518().getString();
            blockEntries.add(new AtlasEntry(block, name, d.scientificClass));
        }

        // Add discovered blocks missing from the known dossier map
        for (String key : AtlasDataManager.getDiscoveredBlocks()) {
            String idStr = key.replace("block:", "");
            try {
                class_2960 id = new class_2960(idStr);
                class_2248 b = class_7923.field_41175.method_10223(id);
                if (b != null && !blocks.containsKey(b)) {
                    BlockAnalysisDatabase.BlockDossier d = BlockAnalysisDatabase.getDossier(b);
                    blockEntries.add(new AtlasEntry(b, b.method_9518().getString(), d.scientificClass));
                }
            } catch (Exception ignored) {}
        }
        blockEntries.sort((first, second) -> first.name.compareToIgnoreCase(second.name));

        // Runs once here so filteredEntries and selectedEntry are valid before the first frame is
        // drawn.
        refreshFilteredEntries();
    }

    /**
     * Rebuilds the visible list from scratch. It must be called after any change to currentTab,
     * filterMode or searchQuery, as the click handler and the search listener do.
     */
    private void refreshFilteredEntries() {
        filteredEntries.clear();
        // Tab 0 reads fauna; every other tab value reads blocks, including tab 2, where the list
        // is not drawn.
        List<AtlasEntry> source = (currentTab == 0) ? faunaEntries : blockEntries;
        // The query is trimmed and lowercased once, so a search of "  Ore " matches in the same
        // way as "ore".
        String query = searchQuery.trim().toLowerCase();

        for (AtlasEntry e : source) {
            // Apply discovered filter
            boolean matchesFilter = switch (filterMode) {
                case 1 -> e.isDiscovered();
                case 2 -> !e.isDiscovered();
                default -> true;
            };
            if (!matchesFilter) continue;

            // Apply search query
            if (!query.isEmpty()) {
                // An entry passes if the query is a substring of either its name or its subClass.
                // subClass must be non-null, because toLowerCase is called on it.
                boolean matchesName = e.name.toLowerCase().contains(query);
                boolean matchesClass = e.subClass.toLowerCase().contains(query);
                if (!matchesName && !matchesClass) continue;
            }

            filteredEntries.add(e);
        }

        // Select the first entry if the selection is missing or filtered out
        if (selectedEntry == null || !filteredEntries.contains(selectedEntry)) {
            // Keeps the current selection when it is still visible; otherwise it moves to the
            // first visible entry, or to null when nothing matches.
            selectedEntry = filteredEntries.isEmpty() ? null : filteredEntries.get(0);
        }
    }

    /**
     * When true, the host screen supplies the panel rectangle through setBounds. The background
     * and close button are then skipped, and closing is passed on to parentScreen.
     */
    private boolean embeddedMode = false;
    private class_437 parentScreen = null;
    /**
     * Read only while embeddedMode is true; standalone layout is computed from the screen size
     * instead.
     */
    private int boundsX = 0, boundsY = 0, boundsW = 0, boundsH = 0;

    public void setEmbedded(boolean embedded, class_437 parent) {
        this.embeddedMode = embedded;
        this.parentScreen = parent;
    }

    public boolean isEmbedded() {
        return embeddedMode;
    }

    /**
     * Moves an existing search field to the same offsets method_25426 uses, 10 and 54, so it stays
     * aligned with the panel. If the field is not built yet, method_25426 reads these bounds later
     * through getStartX and getStartY.
     */
    public void setBounds(int x, int y, int w, int h) {
        this.boundsX = x;
        this.boundsY = y;
        this.boundsW = w;
        this.boundsH = h;
        if (searchField != null) {
            searchField.method_46421(x + 10);
            searchField.method_46419(y + 54);
        }
    }

    public class_342 getSearchField() {
        return searchField;
    }

    /**
     * Standalone width is capped at 480 and keeps at least 12 px on each side. A width of 400
     * gives 376, and a width of 1000 gives 480.
     */
    public int getPanelW() {
        return embeddedMode ? boundsW : Math.min(field_22789 - 24, 480);
    }

    public int getPanelH() {
        // Same pattern for height: capped at 290 and leaving 10 px above and below.
        return embeddedMode ? boundsH : Math.min(field_22790 - 20, 290);
    }

    public int getStartX() {
        // Centers the panel: on a screen 1000 wide with a panel of 480, the start X is
        // (1000-480)/2 = 260.
        return embeddedMode ? boundsX : (field_22789 - getPanelW()) / 2;
    }

    public int getStartY() {
        return embeddedMode ? boundsY : (field_22790 - getPanelH()) / 2;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // The field is recreated on every init at the panel's current origin, and its text is
        // restored from searchQuery.
        int startX = getStartX();
        int startY = getStartY();

        // Search input box
        int searchX = startX + 10;
        int searchY = startY + 54;
        // The field is 115 px wide and ends at startX+125, leaving a gap before the filter button
        // that starts at startX+130.
        searchField = new class_342(this.field_22793, searchX, searchY, 115, 14, class_2561.method_43470("Search..."));
        // Each text change stores the query and refilters immediately, so the list updates as the
        // user types.
        searchField.method_1863(text -> {
            searchQuery = text;
            refreshFilteredEntries();
        });
        searchField.method_1852(searchQuery);
        // Registered as a child so it takes focus and input. It is drawn explicitly by
        // renderCatalogTab rather than here.
        this.method_25429(searchField);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // When embedded, the background is skipped so the host screen's own drawing shows around
        // the panel.
        if (!embeddedMode) {
            this.method_25420(context);
        }

        // Geometry is recomputed every frame, so the panel follows window resizes and setBounds
        // calls without re-running init.
        int panelW = getPanelW();
        int panelH = getPanelH();
        int startX = getStartX();
        int startY = getStartY();

        // 1. Outer Frame & Background
        context.method_25294(startX, startY, startX + panelW, startY + panelH, BG_COLOR);
        context.method_49601(startX, startY, panelW, panelH, CYAN_NEON);
        context.method_49601(startX + 1, startY + 1, panelW - 2, panelH - 2, BORDER_DIM);

        // Corner brackets
        drawCorners(context, startX, startY, panelW, panelH, CYAN_NEON);

        // 2. Header Title Bar
        renderHeader(context, startX, startY, panelW);

        // 3. Navigation Tabs
        renderTabs(context, startX, startY + 28, panelW, mouseX, mouseY);

        // 4. Tab Contents
        if (currentTab == 0 || currentTab == 1) {
            // The catalog tab receives the panel origin and adds its own offsets. The overview tab
            // gets an origin 54 px lower and a height 60 px shorter.
            renderCatalogTab(context, startX, startY, panelW, panelH, mouseX, mouseY);
        } else {
            renderOverviewTab(context, startX, startY + 54, panelW, panelH - 60);
        }

        // Render remaining widgets
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Draws a 24 px tinted band from y+2 to y+26 with a 1 px divider at y+26; the tabs begin at
     * y+28.
     */
    private void renderHeader(class_332 context, int x, int y, int w) {
        context.method_25294(x + 2, y + 2, x + w - 2, y + 26, 0x3300E5FF);
        context.method_25294(x + 2, y + 26, x + w - 2, y + 27, BORDER_DIM);

        context.method_51433(this.field_22793, "» ATLAS ARCHIVE // PLANETARY DISCOVERIES CODEX", x + 10, y + 6, CYAN_NEON, false);
        context.method_51433(this.field_22793, "SECTOR SURVEY & TAXONOMIC PROPERTIES REGISTRY", x + 10, y + 16, TEXT_CYAN, false);

        // Close Button (Only show if standalone screen)
        if (!embeddedMode) {
            // These close-box offsets (22 from the right, 7 down, 14 px square) must match the hit
            // test in method_25402.
            int closeX = x + w - 22;
            int closeY = y + 7;
            context.method_49601(closeX, closeY, 14, 14, CYAN_DIM);
            context.method_25300(this.field_22793, "×", closeX + 7, closeY + 3, 0xFFFFFFFF);
        }
    }

    /**
     * The tab labels show the sizes of the full fauna and block lists, not of the filtered list.
     */
    private void renderTabs(class_332 context, int x, int y, int w, int mouseX, int mouseY) {
        String[] tabs = {
            String.format("[1] FAUNA & SPECIES (%d)", faunaEntries.size()),
            String.format("[2] GEOLOGY & MINERALS (%d)", blockEntries.size()),
            "[3] SURVEY TELEMETRY & STATS"
        };

        // Splits the inner width evenly: a 480 px panel gives (480-20)/3 = 153 px per tab. The
        // click handler repeats this with a fixed divisor of 3.
        int tabW = (w - 20) / tabs.length;

        for (int i = 0; i < tabs.length; i++) {
            int tx = x + 10 + (i * tabW);
            int ty = y;
            int th = 20;

            boolean isCurrent = (currentTab == i);
            // The hover test uses half-open ranges, so adjacent tabs never both count as hovered
            // on a shared edge pixel.
            boolean isHovered = mouseX >= tx && mouseX < tx + tabW && mouseY >= ty && mouseY < ty + th;

            int tabBg = isCurrent ? CYAN_DIM : (isHovered ? 0x3300E5FF : 0x220A1B24);
            context.method_25294(tx, ty, tx + tabW - 2, ty + th, tabBg);
            context.method_49601(tx, ty, tabW - 2, th, isCurrent ? CYAN_NEON : BORDER_DIM);

            int textColor = isCurrent ? 0xFFFFFFFF : (isHovered ? TEXT_CYAN : 0xFFAAAAAA);
            // Each tab is drawn 2 px narrower than tabW, so the label center is shifted 1 px left
            // to stay centered in the visible box.
            context.method_25300(this.field_22793, tabs[i], tx + tabW / 2 - 1, ty + 6, textColor);

            if (isCurrent) {
                // A neon underline 2 px tall, inset 4 px on the left and 6 px on the right, marks
                // the active tab.
                context.method_25294(tx + 4, ty + th - 2, tx + tabW - 6, ty + th, CYAN_NEON);
            }
        }
    }

    /**
     * Lays out the catalog view: the content row starts 52 px below the panel top, the left column
     * is 185 px wide, and the list area is panelH-64 tall.
     */
    private void renderCatalogTab(class_332 context, int startX, int startY, int panelW, int panelH, int mouseX, int mouseY) {
        int contentY = startY + 52;
        int leftW = 185;
        int listH = panelH - 64;

        // 1. Search input box
        searchField.method_25394(context, mouseX, mouseY, 0.0f);

        // Filtering selection button
        int filterX = startX + 130;
        // The filter button sits at startX+130, startY+54 and measures 60 by 14; method_25402
        // tests exactly this rectangle.
        int filterY = contentY + 2;
        // The label mirrors the filter switch in refreshFilteredEntries: 1 shows discovered only,
        // 2 shows undiscovered only, anything else shows all.
        String filterText = switch (filterMode) {
            case 1 -> "[CATALOGUED]";
            case 2 -> "[UNKNOWN]";
            default -> "[ALL]";
        };
        boolean filterHovered = mouseX >= filterX && mouseX < filterX + 60 && mouseY >= filterY && mouseY < filterY + 14;
        context.method_25294(filterX, filterY, filterX + 60, filterY + 14, filterHovered ? 0x4400E5FF : 0x2200E5FF);
        context.method_49601(filterX, filterY, 60, 14, filterHovered ? CYAN_NEON : CYAN_DIM);
        context.method_25300(this.field_22793, filterText, filterX + 30, filterY + 3, filterHovered ? 0xFFFFFFFF : TEXT_CYAN);

        // 2. Left details panel (Entries list)
        context.method_25294(startX + leftW + 8, contentY, startX + leftW + 9, startY + panelH - 8, BORDER_DIM); // Column divider
        // The list is placed at contentY+18, which is startY+70, with a height of panelH-84. The
        // click and scroll handlers assume the same rectangle.
        renderEntriesList(context, startX + 10, contentY + 18, leftW, listH - 20, mouseX, mouseY);

        // 3. Right details inspector Panel
        int rightX = startX + leftW + 16;
        // The inspector fills the rest of the row: with panelW 480 it starts at startX+201 and is
        // 269 px wide.
        int rightW = panelW - leftW - 26;
        int rightH = listH;
        renderDossierInspector(context, rightX, contentY, rightW, rightH, mouseX, mouseY);
    }

    /**
     * Draws the filtered list as 30 px rows inside a clipped box, then a scrollbar when the rows
     * overflow.
     */
    private void renderEntriesList(class_332 context, int x, int y, int w, int h, int mouseX, int mouseY) {
        context.method_49601(x, y, w, h, BORDER_DIM);
        context.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, 0x33001018);

        // Returns before any clipping starts, so no clip region is left open and no scrollbar is
        // drawn.
        if (filteredEntries.isEmpty()) {
            context.method_25300(this.field_22793, "No entries match query", x + w / 2, y + h / 2 - 4, 0xFF888888);
            return;
        }

        // This 30 px row height must equal the 30 used by the click index and the scroll limit in
        // the input handlers.
        int itemH = 30; // Tall list item slot
        int totalContentH = filteredEntries.size() * itemH;
        // For example, 25 rows give 750 px of content; with h = 206 the maximum scroll is 544.
        int maxScroll = Math.max(0, totalContentH - h);
        // Clamping here pulls a stale offset back when filtering has shortened the list since the
        // last scroll.
        listScroll = class_3532.method_15363(listScroll, 0.0f, maxScroll);

        // Enable scissor/clip bounds for scrolling list
        context.method_44379(x + 1, y + 1, x + w - 1, y + h - 1);

        // Rows start 2 px below the box top and move up by the scroll offset.
        int curY = y + 2 - (int) listScroll;
        for (int i = 0; i < filteredEntries.size(); i++) {
            AtlasEntry entry = filteredEntries.get(i);
            boolean isSelected = entry == selectedEntry;
            // The extra bounds test on y keeps rows scrolled under the clip edge from highlighting
            // when the mouse is outside the visible box.
            boolean isHovered = mouseX >= x + 2 && mouseX < x + w - 4 && mouseY >= curY && mouseY < curY + itemH - 2 && mouseY >= y && mouseY < y + h;

            // Rows entirely outside the box are skipped for drawing, but curY still advances, so
            // later rows keep their positions.
            if (curY + itemH >= y && curY <= y + h) {
                // Item Background
                int bg = isSelected ? CARD_SEL_BG : (isHovered ? 0x4400E5FF : CARD_BG);
                // Each row is drawn 28 px tall, leaving a 2 px gap before the next 30 px slot.
                context.method_25294(x + 2, curY, x + w - 4, curY + itemH - 2, bg);
                context.method_49601(x + 2, curY, w - 6, itemH - 2, isSelected ? CYAN_NEON : (isHovered ? CYAN_DIM : BORDER_DIM));

                // Species Icon Preview (Left aligned)
                if (entry.isFauna) {
                    // Fauna rows get a small marker box, neon with a diamond when discovered and
                    // grey with a question mark otherwise; block rows draw the block's item icon
                    // instead.
                    context.method_25294(x + 6, curY + 6, x + 20, curY + 20, 0x44003344);
                    context.method_49601(x + 6, curY + 6, 14, 14, entry.isDiscovered() ? CYAN_NEON : 0xFF555555);
                    context.method_25300(this.field_22793, entry.isDiscovered() ? "◆" : "?", x + 13, curY + 9, entry.isDiscovered() ? CYAN_NEON : 0xFF777777);
                } else {
                    // Render block item icon
                    context.method_51427(new class_1799(entry.block), x + 5, curY + 5);
                }

                // Entry Name & Category
                String nameText = entry.name;
                // Long names are cut to fit. With w = 185, a name wider than 145 px is trimmed to
                // 139 px and "..." is appended.
                if (this.field_22793.method_1727(nameText) > w - 40) {
                    nameText = this.field_22793.method_27523(nameText, w - 46) + "...";
                }
                // The name color is chosen in order: selected rows are white, then discovered rows
                // are soft cyan, and the rest are grey.
                context.method_51433(this.field_22793, nameText, x + 24, curY + 4, isSelected ? 0xFFFFFFFF : (entry.isDiscovered() ? TEXT_CYAN : 0xFF999999), false);

                // Discovered subtitle tag
                String statusStr = entry.isDiscovered() ? "CATALOGUED" : "UNKNOWN";
                int statusColor = entry.isDiscovered() ? TEXT_GREEN : 0xFF777777;
                context.method_51433(this.field_22793, "» " + statusStr, x + 24, curY + 16, statusColor, false);
            }
            curY += itemH;
        }
        // Closes the clip region opened before the loop; the two calls must stay paired.
        context.method_44380();

        // Draw scrollbar if overflow
        if (maxScroll > 0) {
            int sbW = 3;
            int sbX = x + w - sbW - 1;
            // The thumb height is proportional to the visible share, with a minimum of 16: 206/750
            // × 206 gives about 56 px.
            int thumbH = Math.max(16, (int) (((float) h / totalContentH) * h));
            // The thumb moves by the fraction listScroll/maxScroll, so at maximum scroll its
            // bottom lines up with the bottom of the list.
            int thumbY = y + (int) ((listScroll / maxScroll) * (h - thumbH));

            context.method_25294(sbX, y, sbX + sbW, y + h, 0x44000000);
            context.method_25294(sbX, thumbY, sbX + sbW, thumbY + thumbH, CYAN_DIM);
        }
    }

    /**
     * Shows one of four views: a prompt when nothing is selected, a fauna dossier, a block
     * dossier, or a locked placeholder for an undiscovered entry.
     */
    private void renderDossierInspector(class_332 context, int x, int y, int w, int h, int mouseX, int mouseY) {
        // Panel Background
        context.method_49601(x, y, w, h, BORDER_DIM);
        context.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, 0x4407141E);

        if (selectedEntry == null) {
            context.method_25300(this.field_22793, "Select a specimen to inspect dossier", x + w / 2, y + h / 2, 0xFF888888);
            return;
        }

        // Discovery is checked live, so the full dossier appears as soon as AtlasDataManager
        // reports the entry.
        boolean discovered = selectedEntry.isDiscovered();

        if (discovered) {
            if (selectedEntry.isFauna) {
                renderFaunaDossier(context, selectedEntry, x, y, w, h, mouseX, mouseY);
            } else {
                renderBlockDossier(context, selectedEntry, x, y, w, h);
            }
        } else {
            renderUndiscoveredDossier(context, selectedEntry, x, y, w, h);
        }
    }

    /**
     * Draws a preview box with the 3D entity and summary lines, then a clipped, scrollable column
     * of dossier sections.
     */
    private void renderFaunaDossier(class_332 context, AtlasEntry entry, int x, int y, int w, int h, int mouseX, int mouseY) {
        // The dossier is looked up on every frame rather than stored in the entry.
        MobTaxonomyDatabase.MobDossier dossier = MobTaxonomyDatabase.getDossier(entry.entityType);

        // Sub-panel 1: 3D Dummy Viewer
        int previewH = 92;
        // The preview box spans from y+6 to y+92, and the property area below starts from this
        // previewH.
        context.method_25294(x + 6, y + 6, x + w - 6, y + previewH, 0x55040F18);
        context.method_49601(x + 6, y + 6, w - 12, previewH - 6, CYAN_DIM);
        drawCorners(context, x + 6, y + 6, w - 12, previewH - 6, CYAN_NEON);

        // Rendering 3D entity using the inventory screen's entity renderer
        class_1309 dummy = getOrCreateDummy(entry.entityType);
        // The entity's anchor point sits 50 px in from the panel's left edge and 78 px down.
        int previewCenterX = x + 50;
        int previewCenterY = y + 78;
        // A null dummy, meaning no world or a type that is not living, gets the text placeholder
        // instead of a model.
        if (dummy != null) {
            try {
                int entitySize = 28;
                // Scale is picked from method_17682: above 2.5 it drops to 16, below 1.0 it rises
                // to 36, and anything else uses 28.
                if (dummy.method_17682() > 2.5f) entitySize = 16;
                else if (dummy.method_17682() < 1.0f) entitySize = 36;

                // Draws the 3D entity inside the box, facing the mouse
                class_490.method_2486(context, previewCenterX, previewCenterY, entitySize, previewCenterX - mouseX, previewCenterY - 40 - mouseY, dummy);
            } catch (Exception ignored) {
                // If drawing the model throws, the same text placeholder is drawn, so one failing
                // type does not stop the rest of the panel.
                context.method_25300(this.field_22793, "[3D SCAN]", previewCenterX, previewCenterY - 20, CYAN_DIM);
            }
        } else {
            context.method_25300(this.field_22793, "[3D SCAN]", previewCenterX, previewCenterY - 20, CYAN_DIM);
        }

        // Taxonomic overview text inside Preview box
        int infoX = previewCenterX + 45;
        // The summary text starts 45 px right of the model anchor, clear of the model itself.
        context.method_51433(this.field_22793, entry.name.toUpperCase(), infoX, y + 12, 0xFFFFFFFF, false);
        context.method_51433(this.field_22793, "» " + dossier.scientificName, infoX, y + 24, TEXT_CYAN, false);
        
        // A switch on a String requires threatLevel to be non-null. Only the listed labels get
        // warning colors, and any other value is shown in green.
        int threatColor = switch (dossier.threatLevel) {
            case "APEX", "EXTREME" -> 0xFFFF1744;
            case "HIGH" -> 0xFFFF9100;
            case "MODERATE" -> TEXT_GOLD;
            default -> TEXT_GREEN;
        };
        context.method_51433(this.field_22793, "THREAT: " + dossier.threatLevel, infoX, y + 38, threatColor, false);
        context.method_51433(this.field_22793, "STATUS: CATALOGUED", infoX, y + 50, TEXT_GREEN, false);

        // Sub-panel 2: Behaviors & Taxonomic attributes (scrollable)
        int propY = y + previewH + 4;
        // The scroll area takes what is left below the preview, minus a 10 px margin; text past it
        // is clipped.
        int propH = h - previewH - 10;
        
        // Scrollable inner details field
        context.method_44379(x + 6, propY, x + w - 6, propY + propH);
        
        // Every section line is shifted up by detailScroll, and the clip region opened above hides
        // whatever moves out of the area.
        int curY = propY - (int) detailScroll;
        context.method_51433(this.field_22793, "◆ TAXONOMIC CLASSIFICATION:", x + 10, curY, CYAN_NEON, false);
        // Spacing rule: 12 px after a heading, 11 px between lines in the same block, and 16–18 px
        // after a block.
        curY += 12;
        context.method_51433(this.field_22793, "  " + dossier.classification, x + 10, curY, TEXT_CYAN, false);
        curY += 16;

        context.method_51433(this.field_22793, "◆ TEMPERAMENT & BEHAVIOR:", x + 10, curY, CYAN_NEON, false);
        curY += 12;
        context.method_51433(this.field_22793, "  " + dossier.temperament, x + 10, curY, 0xFFCCCCCC, false);
        curY += 16;

        context.method_51433(this.field_22793, "◆ DIETARY INTAKE & DROPS:", x + 10, curY, CYAN_NEON, false);
        curY += 12;
        context.method_51433(this.field_22793, "  Diet:  " + dossier.diet, x + 10, curY, 0xFFDDDDDD, false);
        curY += 11;
        context.method_51433(this.field_22793, "  Loot:  " + dossier.drops, x + 10, curY, TEXT_GOLD, false);
        curY += 16;

        context.method_51433(this.field_22793, "◆ VULNERABILITIES:", x + 10, curY, CYAN_NEON, false);
        curY += 12;
        context.method_51433(this.field_22793, "  " + dossier.vulnerabilities, x + 10, curY, 0xFFFF8A80, false);
        curY += 18;

        context.method_51433(this.field_22793, "◆ FIELD TELEMETRY NOTES:", x + 10, curY, CYAN_NEON, false);
        curY += 13;
        
        // Word wrapped behavior notes
        List<class_5348> wrapped = this.field_22793.method_27527().method_27495(
            class_2561.method_43470(dossier.behaviorNotes).method_27695(class_124.field_1080, class_124.field_1056), w - 28,
            class_2583.field_24360);
        // The behavior notes were wrapped to w-28 px, and each wrapped line is drawn 11 px below
        // the previous one, indented by two spaces.
        for (class_5348 sv : wrapped) {
            context.method_51433(this.field_22793, "  " + sv.getString(), x + 10, curY, 0xFFBBBBBB, false);
            curY += 11;
        }

        // Closes the clip region opened for the property area.
        context.method_44380();
    }

    /**
     * Follows the same layout as the fauna dossier, with a scaled block icon in place of the
     * entity model and a 12 px shorter preview box.
     */
    private void renderBlockDossier(class_332 context, AtlasEntry entry, int x, int y, int w, int h) {
        BlockAnalysisDatabase.BlockDossier dossier = BlockAnalysisDatabase.getDossier(entry.block);

        // Preview Box
        int previewH = 80;
        context.method_25294(x + 6, y + 6, x + w - 6, y + previewH, 0x55040F18);
        context.method_49601(x + 6, y + 6, w - 12, previewH - 6, CYAN_DIM);
        drawCorners(context, x + 6, y + 6, w - 12, previewH - 6, CYAN_NEON);

        // Draw large block icon item
        int iconX = x + 30;
        int iconY = y + 25;
        // Pushes the transform, moves to the icon position and scales by 2.2, so the icon is drawn
        // at 0,0 and lands enlarged at iconX, iconY.
        context.method_51448().method_22903();
        context.method_51448().method_46416(iconX, iconY, 0.0f);
        context.method_51448().method_22905(2.2f, 2.2f, 2.2f);
        context.method_51427(new class_1799(entry.block), 0, 0);
        // Popping restores the transform, so the text that follows is not scaled or offset.
        context.method_51448().method_22909();

        // Text overview
        int infoX = iconX + 50;
        // The text starts 50 px right of the icon's origin, past the roughly 35 px scaled icon.
        context.method_51433(this.field_22793, entry.name.toUpperCase(), infoX, y + 14, 0xFFFFFFFF, false);
        context.method_51433(this.field_22793, "» HARVEST: " + dossier.requiredTool, infoX, y + 28, TEXT_GOLD, false);
        context.method_51433(this.field_22793, "» YIELD: " + dossier.expectedYield, infoX, y + 42, TEXT_GREEN, false);
        context.method_51433(this.field_22793, "STATUS: CATALOGUED", infoX, y + 56, TEXT_CYAN, false);

        // Taxonomic & details region
        int propY = y + previewH + 6;
        // The area below the preview keeps a 12 px margin and is clipped like the fauna detail
        // area.
        int propH = h - previewH - 12;
        context.method_44379(x + 6, propY, x + w - 6, propY + propH);
        
        // The same detailScroll value scrolls this view, which is why selection and tab changes
        // reset it.
        int curY = propY - (int) detailScroll;
        context.method_51433(this.field_22793, "◆ SCIENTIFIC CLASSIFICATION:", x + 10, curY, CYAN_NEON, false);
        curY += 12;
        context.method_51433(this.field_22793, "  " + dossier.scientificClass, x + 10, curY, TEXT_CYAN, false);
        curY += 18;

        context.method_51433(this.field_22793, "◆ MINING & HARVEST PROFILE:", x + 10, curY, CYAN_NEON, false);
        curY += 12;
        context.method_51433(this.field_22793, "  Tool:   " + dossier.requiredTool, x + 10, curY, 0xFFDDDDDD, false);
        curY += 11;
        context.method_51433(this.field_22793, "  Output: " + dossier.expectedYield, x + 10, curY, TEXT_GOLD, false);
        curY += 18;

        context.method_51433(this.field_22793, "◆ GEOLOGICAL ANALYSIS NOTES:", x + 10, curY, CYAN_NEON, false);
        curY += 13;
        // The geological notes are wrapped to w-28 px and drawn line by line, as in the fauna
        // view.
        List<class_5348> wrapped = this.field_22793.method_27527().method_27495(
            class_2561.method_43470(dossier.geologicalNotes).method_27695(class_124.field_1080, class_124.field_1056), w - 28,
            class_2583.field_24360);
        for (class_5348 sv : wrapped) {
            context.method_51433(this.field_22793, "  " + sv.getString(), x + 10, curY, 0xFFBBBBBB, false);
            curY += 11;
        }

        // Closes the clip opened for the details region.
        context.method_44380();
    }

    /**
     * Shows the entry's name and scanning instructions inside a red frame, without reading any
     * dossier fields.
     */
    private void renderUndiscoveredDossier(class_332 context, AtlasEntry entry, int x, int y, int w, int h) {
        int centerX = x + w / 2;
        int centerY = y + h / 2;

        // Draw a red-tinted focus frame
        context.method_49601(x + 12, y + 16, w - 24, h - 32, 0x66FF1744);
        // The fill is inset 1 px inside the red outline, and the corner brackets are drawn on the
        // outline itself.
        context.method_25294(x + 13, y + 17, x + w - 13, y + h - 17, 0x33100508);
        drawCorners(context, x + 12, y + 16, w - 24, h - 32, 0xFFFF1744);

        // Warning texts
        context.method_25300(this.field_22793, "[ ? ]", centerX, centerY - 50, 0xFFFF5252);
        // The name stays visible for locked entries; only the dossier contents are withheld.
        context.method_25300(this.field_22793, entry.name.toUpperCase(), centerX, centerY - 28, 0xFFFFFFFF);
        context.method_25300(this.field_22793, "ENCRYPTED ARCHIVE DATA // UNSCANNED SPECIMEN", centerX, centerY - 14, 0xFFFF8A80);

        String note1 = "Scan this specimen with your Analysis Visor in the field";
        String note2 = "to decrypt its taxonomic properties, biological classification,";
        String note3 = "and complete your planetary codex entries.";

        context.method_25300(this.field_22793, note1, centerX, centerY + 12, 0xFFAAAAAA);
        context.method_25300(this.field_22793, note2, centerX, centerY + 24, 0xFFAAAAAA);
        context.method_25300(this.field_22793, note3, centerX, centerY + 36, CYAN_DIM);
    }

    /**
     * Draws two side-by-side columns: completion and visor stats on the left, the recent discovery
     * log on the right.
     */
    private void renderOverviewTab(class_332 context, int x, int y, int w, int h) {
        // Left column telemetry
        int leftW = w / 2 - 10;
        // With w = 480, leftW is 230, the right column starts at x+246 and rightW is also 230.
        int rightX = x + leftW + 16;
        int rightW = w - leftW - 20;

        // Left Panel
        context.method_25294(x + 6, y, x + leftW + 6, y + h, 0x44081622);
        context.method_49601(x + 6, y, leftW, h, CYAN_DIM);
        drawCorners(context, x + 6, y, leftW, h, CYAN_NEON);
        context.method_51433(this.field_22793, "» PLANETARY SURVEY TELEMETRY", x + 14, y + 10, CYAN_NEON, false);

        // The total counts every entry in both catalogs, while the completed count comes from
        // AtlasDataManager's own totals.
        int totalDiscoveries = faunaEntries.size() + blockEntries.size();
        int completedDiscoveries = AtlasDataManager.getDiscoveredSpeciesCount() + AtlasDataManager.getDiscoveredBlocksCount();
        // Guards against dividing by zero when both lists are empty. For example, 12 of 80 gives
        // 15.0 percent.
        float completionPct = totalDiscoveries > 0 ? ((float) completedDiscoveries / totalDiscoveries) * 100.0f : 0;

        context.method_51433(this.field_22793, String.format("Survey Completion: %.1f%%", completionPct), x + 14, y + 26, TEXT_CYAN, false);

        // Progress Bar
        int barW = leftW - 20;
        // The progress bar is 6 px tall and leftW-20 px wide, starting 14 px in from x.
        int barH = 6;
        context.method_25294(x + 14, y + 38, x + 14 + barW, y + 38 + barH, 0x66002233);
        // The fill width scales with the percentage: at 15 percent with barW 210 the fill is
        // (int)31.5 = 31 px.
        context.method_25294(x + 14, y + 38, x + 14 + (int)(barW * (completionPct / 100.0f)), y + 38 + barH, CYAN_NEON);
        context.method_49601(x + 14, y + 38, barW, barH, CYAN_DIM);

        // The lines show the discovered count against the catalog size for each list, then the sum
        // of both discovered counts.
        context.method_51433(this.field_22793, String.format("• Fauna Catalogued:    %d / %d", AtlasDataManager.getDiscoveredSpeciesCount(), faunaEntries.size()), x + 14, y + 54, 0xFFFFFFFF, false);
        context.method_51433(this.field_22793, String.format("• Minerals Catalogued: %d / %d", AtlasDataManager.getDiscoveredBlocksCount(), blockEntries.size()), x + 14, y + 68, 0xFFFFFFFF, false);
        context.method_51433(this.field_22793, String.format("• Total Catalogued:    %d", AtlasDataManager.getDiscoveredSpeciesCount() + AtlasDataManager.getDiscoveredBlocksCount()), x + 14, y + 84, TEXT_CYAN, false);

        // Gear performance stats
        ScannerTier tier = ScannerStateManager.getCurrentTier();
        // The equipped tier comes from ScannerStateManager when the overview is drawn, so changing
        // the visor updates this column.
        context.method_51433(this.field_22793, "» EQUIPPED VISOR MODULE:", x + 14, y + 106, CYAN_NEON, false);
        context.method_51433(this.field_22793, "  " + tier.displayName.toUpperCase(), x + 14, y + 120, tier.accentColor, false);
        context.method_51433(this.field_22793, "  " + tier.classification, x + 14, y + 132, 0xFFAAAAAA, false);
        
        // The ranges are cast to int, which truncates, so a range of 24.9 shows as 24m.
        context.method_51433(this.field_22793, String.format("  • Scan Range: %dm Bio / %dm Geo", (int)tier.mobScanRange, (int)tier.blockScanRange), x + 14, y + 146, 0xFFCCCCCC, false);
        // The tick count is divided by 20 to give seconds: 30 ticks shows as 1.5s.
        context.method_51433(this.field_22793, String.format("  • Analysis Rate: %.1fs", tier.scanDurationTicks / 20.0f), x + 14, y + 158, TEXT_GREEN, false);
        context.method_51433(this.field_22793, String.format("  • Radar Pulse: %dm", (int)tier.pulseRadarRadius), x + 14, y + 170, TEXT_CYAN, false);

        // Right Panel - Recent Activity Log
        context.method_25294(rightX, y, rightX + rightW, y + h, 0x44081622);
        context.method_49601(rightX, y, rightW, h, CYAN_DIM);
        drawCorners(context, rightX, y, rightW, h, CYAN_NEON);
        context.method_51433(this.field_22793, "» RECENT DISCOVERY LOG", rightX + 10, y + 10, CYAN_NEON, false);

        // When the history is empty, a placeholder and a key hint are drawn instead of any rows.
        List<AtlasDataManager.DiscoveryRecord> hist = AtlasDataManager.getHistory();
        if (hist.isEmpty()) {
            context.method_25300(this.field_22793, "No recent scans on record.", rightX + rightW / 2, y + 60, 0xFF888888);
            context.method_25300(this.field_22793, "Activate Visor with [V] to scan!", rightX + rightW / 2, y + 74, CYAN_DIM);
        } else {
            int curY = y + 26;
            // Shows at most the first 10 records, 15 px apart, so the last row starts at y+161.
            for (int i = 0; i < Math.min(hist.size(), 10); i++) {
                AtlasDataManager.DiscoveryRecord rec = hist.get(i);
                // The FAUNA or GEO label comes from the record key's prefix; any key without
                // entity: counts as GEO.
                boolean isFauna = rec.key.startsWith("entity:");
                String prefix = isFauna ? "FAUNA" : "GEO";

                context.method_51433(this.field_22793, String.format("[%s] %s", prefix, rec.name), rightX + 10, curY, 0xFFFFFFFF, false);
                // The tag is placed 75 px in from the column's right edge, whatever the length of
                // the name beside it.
                context.method_51433(this.field_22793, "✔ CATALOGUED", rightX + rightW - 75, curY, TEXT_GREEN, false);
                curY += 15;
            }
        }
    }

    /**
     * Draws an 8 px L-shaped bracket at each corner, made of one horizontal and one vertical
     * segment. The right and bottom strokes sit on x+w and y+h.
     */
    private void drawCorners(class_332 context, int x, int y, int w, int h, int color) {
        int len = 8;
        // Top-Left
        context.method_25292(x, x + len, y, color);
        context.method_25301(x, y, y + len, color);
        // Top-Right
        context.method_25292(x + w - len, x + w, y, color);
        context.method_25301(x + w, y, y + len, color);
        // Bottom-Left
        context.method_25292(x, x + len, y + h, color);
        context.method_25301(x, y + h - len, y + h, color);
        // Bottom-Right
        context.method_25292(x + w - len, x + w, y + h, color);
        context.method_25301(x + w, y + h - len, y + h, color);
    }

    // --- Interaction Handling ---
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Recomputes the same panel geometry as the render method, so the hit tests line up with
        // what is on screen.
        int panelW = getPanelW();
        int panelH = getPanelH();
        int startX = getStartX();
        int startY = getStartY();

        // Text field focusing
        if (searchField != null && searchField.method_25402(mouseX, mouseY, button)) {
            // The search field gets the click first, so a click on it focuses it and is consumed
            // before any other test.
            return true;
        }

        // Close button
        if (!embeddedMode) {
            // Unlike the render's hover tests, these bounds are inclusive, so the box responds
            // over 15 px in each direction.
            int closeX = startX + panelW - 22;
            int closeY = startY + 7;
            if (mouseX >= closeX && mouseX <= closeX + 14 && mouseY >= closeY && mouseY <= closeY + 14) {
                this.method_25419();
                return true;
            }
        }

        // Tabs navigation
        int tabY = startY + 28;
        // The tab width uses the same formula as renderTabs with a fixed count of 3, matching the
        // three labels.
        int tabW = (panelW - 20) / 3;
        // Only clicks in the 20 px tab row are tested against the tabs.
        if (mouseY >= tabY && mouseY <= tabY + 20) {
            for (int i = 0; i < 3; i++) {
                int tx = startX + 10 + i * tabW;
                if (mouseX >= tx && mouseX <= tx + tabW) {
                    // Clicking the active tab consumes the click without resetting anything or
                    // playing a sound.
                    if (currentTab != i) {
                        currentTab = i;
                        // A new tab resets both scroll offsets and refilters from the other source
                        // list before the next frame.
                        listScroll = 0;
                        detailScroll = 0;
                        refreshFilteredEntries();
                        VisorAudio.playAtlasTabSound();
                    }
                    return true;
                }
            }
        }

        // Filter mode button
        if (currentTab == 0 || currentTab == 1) {
            // Same rectangle as the drawn filter button: startX+130, startY+54, 60 by 14.
            int filterX = startX + 130;
            int filterY = startY + 54;
            if (mouseX >= filterX && mouseX <= filterX + 60 && mouseY >= filterY && mouseY <= filterY + 14) {
                // Cycles All → Catalogued → Unknown → All, then refilters; the selection may move
                // if it is filtered out.
                filterMode = (filterMode + 1) % 3;
                refreshFilteredEntries();
                VisorAudio.playAtlasTabSound();
                return true;
            }

            // List clicks
            int listX = startX + 10;
            // startY+70 and height panelH-84 match the rectangle renderEntriesList is given.
            int listY = startY + 70;
            int listW = 185;
            int listH = panelH - 84;

            if (mouseX >= listX && mouseX <= listX + listW && mouseY >= listY && mouseY <= listY + listH) {
                // The row index comes from the click's offset into the content: a click 45 px into
                // the list with listScroll 60 gives (45+60)/30 = 3.5, so row 3.
                int clickedIndex = (int) ((mouseY - listY + listScroll) / 30.0);
                // A click below the last row produces an index past the end and falls through to
                // the base handler.
                if (clickedIndex >= 0 && clickedIndex < filteredEntries.size()) {
                    selectedEntry = filteredEntries.get(clickedIndex);
                    detailScroll = 0;
                    VisorAudio.playAtlasSelectSound();
                    return true;
                }
            }
        }

        // Clicks that hit nothing above are handed to the base class.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // Scroll input only acts on the two catalog tabs; on the overview tab it goes straight to
        // the base class.
        int panelW = getPanelW();
        int panelH = getPanelH();
        int startX = getStartX();
        int startY = getStartY();

        if (currentTab == 0 || currentTab == 1) {
            int leftW = 185;
            // Only x is tested, so scrolling anywhere in the left column's horizontal span moves
            // the list.
            if (mouseX >= startX + 10 && mouseX <= startX + 10 + leftW) {
                // Left list scroll
                int totalH = filteredEntries.size() * 30;
                // Uses the same limit as renderEntriesList, with the list height panelH-84 and 30
                // px rows.
                int maxScroll = Math.max(0, totalH - (panelH - 84));
                // A positive amount is subtracted, so it scrolls toward the top. Each unit moves
                // 24 px, and the result is clamped to 0..maxScroll.
                listScroll = class_3532.method_15363(listScroll - (float) (amount * 24.0), 0.0f, maxScroll);
                return true;
            } else if (mouseX > startX + leftW + 10 && mouseX <= startX + panelW - 10) {
                // Inspector details scroll
                detailScroll = Math.max(0.0f, detailScroll - (float) (amount * 20.0));
                return true;
            }
        }

        return super.method_25401(mouseX, mouseY, amount);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Every typed character is offered to the search field first, and it is passed to the base
        // class only if the field does not take it.
        if (searchField != null && searchField.method_25400(chr, modifiers)) {
            return true;
        }
        return super.method_25400(chr, modifiers);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Key presses reach the field only while it has focus, so unfocused presses go to the base
        // handler.
        if (searchField != null && searchField.method_25370() && searchField.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25419() {
        // Emptying the static cache here means preview entities do not outlive the screen, and the
        // next opening recreates them.
        DUMMY_ENTITIES.clear();
        // When embedded, closing is passed to the host screen instead of closing this screen on
        // its own.
        if (embeddedMode && parentScreen != null) {
            // Close the hosting screen instead when embedded
            parentScreen.method_25419();
        } else {
            super.method_25419();
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Returns a cached living entity for the preview, or null when no world is loaded or the type
     * cannot be made into one.
     */
    private class_1309 getOrCreateDummy(class_1299<?> type) {
        // With field_22787 or its field_1687 null there is no world to create an entity in, so
        // nothing is created or cached.
        if (field_22787 == null || field_22787.field_1687 == null) return null;

        // Instantiate if not present or world mismatched
        class_1309 cached = DUMMY_ENTITIES.get(type);
        // A cached entity is reused only if it belongs to the same world object as the current
        // field_1687, compared by identity.
        if (cached != null && cached.method_37908() == field_22787.field_1687) {
            return cached;
        }
        // An entity from an earlier world is evicted, so the creation step below runs again for
        // the current world.
        if (cached != null && cached.method_37908() != field_22787.field_1687) {
            DUMMY_ENTITIES.remove(type);
        }

        // A key that maps to null skips creation, so a type that failed once is not retried until
        // the cache is cleared.
        if (!DUMMY_ENTITIES.containsKey(type)) {
            try {
                // Creation failures are caught and recorded as null, which avoids repeating a
                // throwing call on every frame.
                class_1297 e = type.method_5883(field_22787.field_1687);
                if (e instanceof class_1309 living) {
                    DUMMY_ENTITIES.put(type, living);
                } else {
                    // A type that creates a non-living entity is recorded as null, since the
                    // preview needs a living entity.
                    DUMMY_ENTITIES.put(type, null);
                }
            } catch (Exception ignored) {
                DUMMY_ENTITIES.put(type, null);
            }
        }
        // This returns either the newly stored entity or the cached null marker.
        return DUMMY_ENTITIES.get(type);
    }
}
