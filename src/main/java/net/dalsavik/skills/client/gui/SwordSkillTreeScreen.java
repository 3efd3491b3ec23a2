/*
 * Client screen for the mastery codex. It draws weapon, gear and profession skill trees on a
 * canvas you can pan and zoom, with an inspector pane beside it. A separate spell page loads
 * spells and support gems into 18 slots by drag and drop: 9 spell slots and 9 gem sockets. Data
 * flows from the cached ClientPlayerData compounds, through parseAllocatedString, into the node
 * ranks and point pools in WeaponSkillTreeData. Clicks change that local data first and then send
 * the matching network request. The layout bounds are set once, either in init or through
 * setBounds, and every render method and hit test works from them. The click handler repeats the
 * render geometry number for number, so a change to one must be made in the other. Listeners are
 * registered in init and removed when the screen is removed.
 */
package net.dalsavik.skills.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.core.gear.ArmorArchetype;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.client.ClientPlayerData;
import net.dalsavik.cosmicattributes.client.CosmicClientNetwork;
import net.dalsavik.quests.client.gui.SciFiRenderUtils;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_437;

/**
 * Standalone, it fills the window minus margins and draws everything itself. Embedded, the host
 * calls setEmbedded before init, then setBounds, and calls renderTooltips after its own drawing so
 * popups stay on top of the host's widgets.
 */
public class SwordSkillTreeScreen extends class_437 {
    private final class_437 parent;

    /**
     * These three fields pick the tree being shown. The category picks the tab, the group id is a
     * plain upper-case key such as "SWORD" or "PLATE", and the focus picks one of the three trees
     * inside the group. Group ids are turned into WeaponType or ArmorArchetype values only when
     * data is read or sent.
     */
    private net.dalsavik.skills.data.SkillNode.MainCategory currentCategory = net.dalsavik.skills.data.SkillNode.MainCategory.WEAPONS;
    private String currentGroupId = "SWORD";
    private net.dalsavik.skills.data.SkillNode.TreeFocus currentFocus = net.dalsavik.skills.data.SkillNode.TreeFocus.TREE_1;

    // Spell Hotbar state
    private String spellCategoryFilter = "ALL";
    /**
     * Filter values are the upper-case keys from the option arrays below, and "ALL" means the
     * filter is off. getFilteredEntries reads all three filters, together with the search text, on
     * every frame.
     */
    private String spellWeaponFilter = "ALL";
    private String spellElementFilter = "ALL";
    /**
     * At most one of the two filter dropdowns is open: each toggle in the click handler clears the
     * other flag. While either flag is set, the next click is caught by the dropdown check before
     * any other spell-page control sees it.
     */
    private boolean spellWeaponDropdownOpen = false;
    private boolean spellElementDropdownOpen = false;
    /**
     * Anchor of the open filter dropdown, set to just below the clicked filter button. The render
     * method and the click test both move the list above the anchor when it would run past the
     * bottom of the box, so they compute the same rectangle.
     */
    private int spellFilterDropdownX = 0;
    private int spellFilterDropdownY = 0;
    private int spellFilterDropdownW = 100;
    /**
     * Parallel arrays: index i of the options matches index i of the labels, and both hold 14
     * entries. The dropdown rows, the click-to-index mapping and getWeaponShortLabel all index
     * them together, so an entry added to one array has to be added to the other at the same
     * position.
     */
    private static final String[] WEAPON_FILTER_OPTIONS = {"ALL", "SWORD", "DAGGERS", "GAUNTLETS", "SCEPTER", "SCYTHE", "BOW", "CROSSBOW", "GUN", "STAFF", "BATTLEAXE", "GREATAXE", "HAMMER", "POLEARM"};
    private static final String[] WEAPON_FILTER_LABELS = {"⚔ All Weapons", "⚔ Sword", "🗡 Daggers", "🥊 Gauntlets", "🔮 Scepter", "☠ Scythe", "🏹 Bow", "🎯 Crossbow", "🔫 Gun", "🪄 Staff", "🪓 Battleaxe", "🪓 Greataxe", "🔨 Warhammer", "🔱 Polearm"};
    /**
     * Three parallel arrays of 9 entries each, indexed together by the element dropdown,
     * getElementShortLabel and getElementColor. "ALL" sits at index 0 in every filter array, which
     * is why the first row of each dropdown clears that filter.
     */
    private static final String[] ELEMENT_FILTER_OPTIONS = {"ALL", "PHYSICAL", "FIRE", "FROST", "STORM", "NATURE", "HOLY", "VOID", "ARCANE"};
    private static final String[] ELEMENT_FILTER_LABELS = {"✦ All Elements", "⚔ Physical", "🔥 Fire", "❄ Frost", "⚡ Storm", "🌿 Nature", "✨ Holy", "🔮 Void", "🌌 Arcane"};
    private static final int[] ELEMENT_FILTER_COLORS = {0xFF00E5FF, 0xFFA8A29E, 0xFFFF5500, 0xFF00D0FF, 0xFFFFDD00, 0xFF22C55E, 0xFFFFD700, 0xFF9333EA, 0xFFBD00FF};
    /**
     * Pixel offset of the spell card grid. The scroll handler clamps it to 0..maxLibraryScroll,
     * and maxLibraryScroll is recomputed on each frame of renderSpellLoadoutPage. Any filter or
     * search change sets it back to 0 so a shorter list is not left scrolled past its end.
     */
    private int libraryScrollY = 0;
    private int maxLibraryScroll = 0;
    /**
     * This holds the inspected entry, not the one under the pointer. It is set when a library card
     * is clicked or a slotted stack is picked up, and it drives the spell inspector pane and the
     * assign or remove button.
     */
    private SpellLoadoutManager.SpellEntry hoveredSpellEntry = null;
    /**
     * Written only by renderSpellLoadoutPage, which sets it back to -1 at the start of each frame.
     * Values 0-8 are spell slots and 9-17 are the gem sockets under them, the same numbering
     * getHotbarSlotAt returns.
     */
    private int hoveredHotbarSlot = -1;
    /**
     * The empty stack means no drag is in progress. The release handler and the drag handler test
     * this first, so a drag blocks canvas panning. draggedSourceSlot -1 marks a drag that began in
     * the library, and 0-17 marks the hotbar slot it was lifted from.
     */
    private class_1799 draggedStack = class_1799.field_8037;
    private SpellLoadoutManager.SpellEntry draggedEntry = null;
    private int draggedSourceSlot = -1;

    // Dropdown popup state for the category tabs
    private boolean dropdownOpen = false;
    /**
     * The category whose group list the open dropdown shows, anchored below that category's tab.
     * The width is fixed at 180, while the height is worked out again by both the click handler
     * and renderDropdownMenu from the group count and the room left in the box.
     */
    private net.dalsavik.skills.data.SkillNode.MainCategory dropdownCategory = null;
    private int dropdownX = 0, dropdownY = 0, dropdownW = 180;

    // Main structural bounds of our centered UI box (responsive)
    private int screenBoxX, screenBoxY, screenBoxW, screenBoxH;
    /**
     * Clamped to 220..270 from one third of the box width. For example, width 900 gives 300, which
     * is cut to 270; width 600 gives 200, which is raised to 220. The canvas gets whatever remains
     * on the left.
     */
    private int rightPaneW = 240; // width of inspector pane (responsive)

    // Infinite Canvas Drag / Pan state (starts centered via resetView())
    private float panX = 0, panY = 0;
    /**
     * panX and panY are the screen position of tree grid point (0,0). A node is drawn at pan +
     * grid * spread * zoom. Zoom stays in 0.4..1.6 when it goes through setZoomCentered, and
     * resetView puts it back to 0.85.
     */
    private float zoom = 0.85f; // default zoom for widescreen-friendly comfort

    /**
     * Set when a press lands on empty canvas and cleared on release. While it is set, the drag
     * handler moves the pan by the mouse deltas.
     */
    private boolean isDraggingCanvas = false;
    private double dragStartX = 0, dragStartY = 0;
    /**
     * Pixel offset of the scrollable part of the tree inspector. It is reset to 0 whenever a
     * different node is selected, so long descriptions start at the top. Its upper limit,
     * maxInspectorScroll, is measured on each frame by renderInspectorPane.
     */
    private int inspectorScrollY = 0; // scroll state for inspector content
    private int maxInspectorScroll = 0;

    // Tracked choice Y bounds for interactive click detection
    private int choiceCard1Y = -999, choiceCard2Y = -999, choiceCard1H = 34, choiceCard2H = 34;

    // Selected node
    private net.dalsavik.skills.data.SkillNode selectedNode = null;
    /**
     * Recomputed on each tree frame by renderTreeCanvas from the pointer position. It only drives
     * highlight corners and the tooltip; selectedNode changes only on a click.
     */
    private net.dalsavik.skills.data.SkillNode hoveredNode = null;

    // Search UI
    private class_342 searchField;
    /**
     * Kept lower-cased and trimmed by the text field's change listener. Both the tree search and
     * the spell search can then compare it directly against lower-cased text.
     */
    private String searchQuery = "";
    /**
     * Base edge lengths in pixels of a normal node and a keystone node at zoom 1, before zoom
     * scaling.
     */
    private static final int NODE_SIZE = 24;
    private static final int KEYSTONE_SIZE = 28;

    /**
     * When true, the host screen supplies the bounds. The close button, both bottom bars and the
     * dimmed background are left out, and tooltips wait for the host to call renderTooltips.
     */
    private boolean embeddedMode = false;
    private class_437 parentHubScreen = null;

    /**
     * Has to be called before init runs, because init reads the flag to decide whether to compute
     * its own margins or keep the bounds the host gave.
     */
    public void setEmbedded(boolean embedded, class_437 parentHub) {
        this.embeddedMode = embedded;
        this.parentHubScreen = parentHub;
    }

    public boolean isEmbedded() {
        return embeddedMode;
    }

    /**
     * Adjusts layout bounds and responsively resizes the right pane
     * (taking max 1/3 width) and the canvas.
     */
    public void setBounds(int x, int y, int w, int h) {
        this.screenBoxX = x;
        this.screenBoxY = y;
        this.screenBoxW = w;
        this.screenBoxH = h;

        // The 220 floor wins over the one-third rule in narrow boxes, so the pane can take more
        // than a third of a small box.
        this.rightPaneW = Math.max(220, Math.min(270, screenBoxW / 3)); // takes max 1/3 screen
        // The search field's place depends on the box and the pane width, so it is moved again
        // whenever the bounds change.
        updateSearchFieldPosition();
    }

    /**
     * Repositions the search bar: into the archive header row on the spell page,
     * otherwise along the subheader row next to the split bar.
     */
    public void updateSearchFieldPosition() {
        // The field exists only after init, and setBounds or setCurrentCategory may be called
        // before that.
        if (searchField == null)
            return;
        if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.SPELL_HOTBAR) {
            int canvasX = screenBoxX + 1;
            int canvasW = screenBoxW - rightPaneW - 2;
            int canvasY = screenBoxY + 44;
            // The archive header sits 86 px below the canvas top. The same offset is used by
            // renderSpellLoadoutPage and by the archive bar hit test, so the field lines up with
            // the filter buttons drawn to its left.
            int archiveHeaderY = canvasY + 86;
            // Position right-aligned within the archive header row
            int searchW = Math.min(130, Math.max(80, canvasW / 4));
            int searchX = canvasX + canvasW - searchW - 10;
            int searchY = archiveHeaderY + 3;
            this.searchField.method_46421(searchX);
            this.searchField.method_46419(searchY);
            this.searchField.method_25358(searchW);
        } else {
            // On tree pages the width is a sixth of the canvas, clamped to 56..90, and the field
            // ends 6 px left of the inspector. This replaces the different width init uses when it
            // first creates the field.
            int searchW = Math.min(90, Math.max(56, (screenBoxW - rightPaneW) / 6));
            int searchX = screenBoxX + screenBoxW - rightPaneW - searchW - 6;
            int searchY = screenBoxY + 26; // positioned along the subheader row
            this.searchField.method_46421(searchX);
            this.searchField.method_46419(searchY);
            this.searchField.method_25358(searchW);
        }
    }

    /**
     * Public hook for a host that switches tabs. It ignores null and resets only dropdown and
     * spell-page state; it does not resync mastery data or change the selected node.
     */
    public void setCurrentCategory(net.dalsavik.skills.data.SkillNode.MainCategory cat) {
        if (cat == null)
            return;
        this.currentCategory = cat;
        this.dropdownOpen = false;
        this.dropdownCategory = null;
        this.hoveredSpellEntry = null;
        this.libraryScrollY = 0;
        updateSearchFieldPosition();
    }

    public class_342 getSearchField() {
        return this.searchField;
    }

    /**
     * With no parent, closing falls through to the default close behaviour of the screen base
     * class.
     */
    public SwordSkillTreeScreen() {
        this(null);
    }

    public SwordSkillTreeScreen(class_437 parent) {
        // The tree data is initialised here, before any method can ask WeaponSkillTreeData for
        // groups or nodes.
        super(class_2561.method_43470("Mastery Codex: RPG Skill & Talent Matrix"));
        this.parent = parent;
        WeaponSkillTreeData.ensureInitialized();
    }

    /**
     * Kept as a field so the very same instance can be passed to unregisterListener when the
     * screen is removed. It ignores the compound it receives and resyncs whatever group is
     * currently shown.
     */
    private final java.util.function.Consumer<PlayerDataCompound> liveMasteryListener = (c) -> {
        syncLiveMasteryData();
    };

    @Override
    protected void method_25426() {
        // Init can run more than once on one screen instance, for example after a window resize,
        // so everything below rebuilds the layout and the field from scratch.
        super.method_25426();

        // Setup our box bounds (leaving margins for responsiveness if standalone
        // screen)
        if (!embeddedMode) {
            // Standalone screens fill the window minus 8 px at the sides and 6 px top and bottom.
            // A 480x270 window gives a 464x258 box, and a pane width of max(220, min(270, 154)) =
            // 220.
            int marginX = 8;
            int marginY = 6;
            this.screenBoxX = marginX;
            this.screenBoxY = marginY;
            this.screenBoxW = this.field_22789 - (marginX * 2);
            this.screenBoxH = this.field_22790 - (marginY * 2);
            this.rightPaneW = Math.max(220, Math.min(270, screenBoxW / 3));
        }

        // resetView reads the box and pane width, so it has to come after the bounds are set.
        resetView(); // camera init (center canvas, panY under subheader)

        // Initialize search field on subheader row
        int searchW = Math.min(95, Math.max(65, (screenBoxW - rightPaneW) / 5));
        int searchX = screenBoxX + screenBoxW - rightPaneW - searchW - 6;
        int searchY = screenBoxY + 26;
        this.searchField = new class_342(this.field_22793, searchX, searchY, searchW, 14, class_2561.method_43470("Search"));
        // The query is capped at 32 characters. The field's own background is switched off because
        // renderSciFiSearchBar draws a framed box, a search icon and a clear mark around it.
        this.searchField.method_1880(32);
        this.searchField.method_1858(false);
        this.searchField.method_47404(class_2561.method_43470("§8Search..."));
        // Every edit reaches both pages: tree nodes are dimmed against the query, and the spell
        // library is filtered and scrolled back to the top.
        this.searchField.method_1863(q -> {
            this.searchQuery = q.toLowerCase().trim();
            this.libraryScrollY = 0; // reset scroll on search update
        });
        // The field is registered only as an input child. It is drawn by hand inside
        // renderSciFiSearchBar so it can sit on top of the custom box.
        method_25429(this.searchField);
        updateSearchFieldPosition();

        // Register Live listener
        ClientPlayerData.registerListener("dalsavik_weapon_mastery", liveMasteryListener);
        ClientPlayerData.registerListener("dalsavik_gear_mastery", liveMasteryListener);
        ClientPlayerData.registerListener("Professions", liveMasteryListener);

        // The sync request is answered later, through the listeners. The direct sync that follows
        // uses whatever is already cached, so the screen shows data at once and corrects itself
        // when the reply arrives.
        CosmicClientNetwork.sendRequestMasterySync();

        syncLiveMasteryData();
        // Run after the sync so the inspector opens on the first node with its current rank.
        selectFirstNodeOfCurrentTree();
    }

    // ─── Active Tree Parameters Retrievers ──────────────────────────────────────

    public WeaponType getActiveWeaponType() {
        // Turns the group id into a weapon type. Plural or alternative ids such as "DAGGERS" or
        // "HAMMER" are mapped by hand, and any other id is tried as an enum constant name. An id
        // that matches nothing, such as a profession name, gives null, and every caller skips its
        // work on null.
        return switch (currentGroupId.toUpperCase()) {
            case "SWORD" -> WeaponType.SWORD;
            case "DAGGERS" -> WeaponType.DAGGER;
            case "GAUNTLETS" -> WeaponType.GAUNTLET;
            case "SCEPTER" -> WeaponType.SCEPTER;
            case "BOW" -> WeaponType.BOW;
            case "CROSSBOW" -> WeaponType.CROSSBOW;
            case "STAFF" -> WeaponType.STAFF;
            case "BATTLEAXE" -> WeaponType.BATTLEAXE;
            case "GREATAXE" -> WeaponType.GREATAXE;
            case "HAMMER" -> WeaponType.WARHAMMER;
            case "POLEARM" -> WeaponType.SPEAR;
            case "SCYTHE" -> WeaponType.SCYTHE;
            case "GUN" -> WeaponType.GUN;
            case "SHIELDS" -> WeaponType.SHIELD;
            default -> {
                try {
                    yield WeaponType.valueOf(currentGroupId.toUpperCase());
                } catch (Exception e) {
                    yield null;
                }
            }
        };
    }

    public ArmorArchetype getActiveArmorArchetype() {
        // Only the three armour group ids map to an archetype. Every other group, including
        // "SHIELDS", gives null.
        return switch (currentGroupId.toUpperCase()) {
            case "CLOTH" -> ArmorArchetype.CLOTH;
            case "LEATHER" -> ArmorArchetype.LEATHER;
            case "PLATE" -> ArmorArchetype.PLATE;
            default -> null;
        };
    }

    public int getActiveMasteryLevel() {
        // The level key is the lower-cased enum name plus "_level", for example WARHAMMER gives
        // "warhammer_level". Stored values below 1 are raised to 1, so the header never shows
        // level 0.
        if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.WEAPONS) {
            WeaponType wt = getActiveWeaponType();
            if (wt != null) {
                PlayerDataCompound data = ClientPlayerData.get("dalsavik_weapon_mastery");
                return Math.max(1, data.getInt(wt.name().toLowerCase() + "_level", 1));
            }
        } else if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.GEAR) {
            // Shields are shown under the gear tab but read their level from the weapon mastery
            // compound under the fixed key "shield_level".
            if ("SHIELDS".equalsIgnoreCase(currentGroupId)) {
                PlayerDataCompound data = ClientPlayerData.get("dalsavik_weapon_mastery");
                return Math.max(1, data.getInt("shield_level", 1));
            } else {
                ArmorArchetype arch = getActiveArmorArchetype();
                if (arch != null) {
                    PlayerDataCompound data = ClientPlayerData.get("dalsavik_gear_mastery");
                    return Math.max(1, data.getInt(arch.name().toLowerCase() + "_level", 1));
                }
            }
        } else if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.PROFESSIONS) {
            PlayerDataCompound pData = ClientPlayerData.get("Professions");
            String prefix = currentGroupId.toLowerCase();
            // Professions take an explicit "<group>_level" key when there is one. Otherwise the
            // level is worked out from the XP stored under the bare lower-case group name, through
            // ProfessionMasteryManager.getLevelForXp with the second argument 100.
            if (pData.contains(prefix + "_level")) {
                return Math.max(1, pData.getInt(prefix + "_level", 1));
            }
            return Math.max(1, net.dalsavik.core.profession.ProfessionMasteryManager.getLevelForXp(pData.getLong(prefix, 0L), 100));
        }
        // The spell page, and any group that maps to no type, falls back to level 1.
        return 1;
    }

    // ─── Live Mapping & Interactive Dispatch ──────────────────────────────────────

    public static java.util.Map<String, Integer> parseAllocatedString(String raw) {
        // Parses an allocation string into an insertion-ordered map of id to count. "id:n" sets
        // the count to n, and a bare "id" adds one each time it appears. For example "a,a,b:3"
        // gives {a=2, b=3}. A later entry for the same id overrides or adds to the earlier one:
        // "a:2,a" gives a=3, while "a,a:2" gives a=2. Null or empty input gives an empty map.
        java.util.Map<String, Integer> map = new java.util.LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String s : raw.split(",")) {
                String trimmed = s.trim();
                if (!trimmed.isEmpty()) {
                    // Only the first two parts after splitting on ':' are read. A count that is
                    // not a number, such as "c:x", or a missing count, such as "c:" (which splits
                    // into just ["c"]), is caught and stored as 1.
                    if (trimmed.contains(":")) {
                        String[] parts = trimmed.split(":");
                        try {
                            map.put(parts[0], Integer.parseInt(parts[1]));
                        } catch (Exception e) {
                            map.put(parts[0], 1);
                        }
                    } else {
                        map.put(trimmed, map.getOrDefault(trimmed, 0) + 1);
                    }
                }
            }
        }
        return map;
    }

    /**
     * Refreshes ranks and choices for every weapon type, armour archetype and the fixed profession
     * list in one pass, without touching point pools. Nodes missing from an allocated string get
     * rank 0. A choice node keeps its previous selection unless the choices string names it. The
     * spell page calls this, so it sees every group, not just the last one opened.
     */
    public static void syncAllMasteryRanks() {
        PlayerDataCompound wData = ClientPlayerData.get("dalsavik_weapon_mastery");
        if (wData != null) {
            for (net.dalsavik.core.gear.WeaponType wt : net.dalsavik.core.gear.WeaponType.values()) {
                String prefix = wt.name().toLowerCase();
                java.util.Map<String, Integer> ranks = parseAllocatedString(wData.getString(prefix + "_allocated", ""));
                java.util.Map<String, Integer> choices = parseAllocatedString(wData.getString(prefix + "_choices", ""));
                // The reverse of the mapping in getActiveWeaponType: enum constants whose group id
                // differs from their name are translated back so the right node list is updated.
                // SHIELD reads its keys with the prefix "shield".
                String groupId = switch (wt) {
                    case DAGGER -> "DAGGERS";
                    case GAUNTLET -> "GAUNTLETS";
                    case WARHAMMER -> "HAMMER";
                    case SPEAR -> "POLEARM";
                    case SHIELD -> "SHIELDS";
                    default -> wt.name();
                };
                for (net.dalsavik.skills.data.SkillNode node : WeaponSkillTreeData.getAllNodesForGroup(groupId)) {
                    node.currentRank = ranks.getOrDefault(node.id, 0);
                    if (node.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.CHOICE && choices.containsKey(node.id)) {
                        node.selectedChoice = choices.get(node.id);
                    }
                }
            }
        }

        PlayerDataCompound gData = ClientPlayerData.get("dalsavik_gear_mastery");
        if (gData != null) {
            for (net.dalsavik.core.gear.ArmorArchetype arch : net.dalsavik.core.gear.ArmorArchetype.values()) {
                String prefix = arch.name().toLowerCase();
                java.util.Map<String, Integer> ranks = parseAllocatedString(gData.getString(prefix + "_allocated", ""));
                java.util.Map<String, Integer> choices = parseAllocatedString(gData.getString(prefix + "_choices", ""));
                for (net.dalsavik.skills.data.SkillNode node : WeaponSkillTreeData.getAllNodesForGroup(arch.name())) {
                    node.currentRank = ranks.getOrDefault(node.id, 0);
                    if (node.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.CHOICE && choices.containsKey(node.id)) {
                        node.selectedChoice = choices.get(node.id);
                    }
                }
            }
        }

        PlayerDataCompound pData = ClientPlayerData.get("Professions");
        if (pData != null) {
            // Only these ten profession groups are refreshed here. A profession group that is not
            // in this array keeps whatever ranks it held before.
            String[] profs = { "BLACKSMITHING", "MINING", "ALCHEMY", "INSCRIBING", "ENGINEERING", "FARMING", "COOKING", "SALVAGING", "EXPLORATION", "FISHING" };
            for (String prof : profs) {
                String prefix = prof.toLowerCase();
                java.util.Map<String, Integer> ranks = parseAllocatedString(pData.getString(prefix + "_allocated", ""));
                java.util.Map<String, Integer> choices = parseAllocatedString(pData.getString(prefix + "_choices", ""));
                for (net.dalsavik.skills.data.SkillNode node : WeaponSkillTreeData.getAllNodesForGroup(prof)) {
                    node.currentRank = ranks.getOrDefault(node.id, 0);
                    if (node.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.CHOICE && choices.containsKey(node.id)) {
                        node.selectedChoice = choices.get(node.id);
                    }
                }
            }
        }
    }

    public void syncLiveMasteryData() {
        // The spell page has no single active group, so it refreshes every group and returns
        // before any point pool is worked out.
        if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.SPELL_HOTBAR) {
            syncAllMasteryRanks();
            return;
        }
        if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.WEAPONS) {
            WeaponType wt = getActiveWeaponType();
            if (wt != null) {
                PlayerDataCompound data = ClientPlayerData.get("dalsavik_weapon_mastery");
                String prefix = wt.name().toLowerCase();

                // The keys use the enum name while the node list uses the group id. The "DAGGERS"
                // group, for example, reads "dagger_allocated" and "dagger_choices".
                java.util.Map<String, Integer> ranks = parseAllocatedString(data.getString(prefix + "_allocated", ""));
                java.util.Map<String, Integer> choices = parseAllocatedString(data.getString(prefix + "_choices", ""));

                // Nodes absent from the map are set back to rank 0. Refunds and resets done
                // elsewhere therefore show up here, not only new allocations.
                for (net.dalsavik.skills.data.SkillNode node : WeaponSkillTreeData.getAllNodesForGroup(currentGroupId)) {
                    node.currentRank = ranks.getOrDefault(node.id, 0);
                    if (node.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.CHOICE && choices.containsKey(node.id)) {
                        node.selectedChoice = choices.get(node.id);
                    }
                }

                int pts;
                // A "_points" value stored in the compound is used as it stands. Otherwise the
                // free points are the level minus the ranks spent, floored at 0. Level 5 with
                // "a:2,b" gives 5 − 3 = 2 points, and spending more than the level gives 0 rather
                // than a negative count.
                if (data.contains(prefix + "_points")) {
                    pts = data.getInt(prefix + "_points", 0);
                } else {
                    int totalEarned = Math.max(1, data.getInt(prefix + "_level", 1));
                    int totalSpent = ranks.values().stream().mapToInt(Integer::intValue).sum();
                    pts = Math.max(0, totalEarned - totalSpent);
                }
                WeaponSkillTreeData.setAvailablePoints(currentGroupId, pts);
            }
        } else if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.GEAR) {
            // Shields live in the weapon mastery compound under the fixed "shield_" prefix, even
            // though they are listed under the gear category.
            if ("SHIELDS".equalsIgnoreCase(currentGroupId)) {
                PlayerDataCompound data = ClientPlayerData.get("dalsavik_weapon_mastery");
                java.util.Map<String, Integer> ranks = parseAllocatedString(data.getString("shield_allocated", ""));
                java.util.Map<String, Integer> choices = parseAllocatedString(data.getString("shield_choices", ""));

                for (net.dalsavik.skills.data.SkillNode node : WeaponSkillTreeData.getAllNodesForGroup(currentGroupId)) {
                    node.currentRank = ranks.getOrDefault(node.id, 0);
                    if (node.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.CHOICE && choices.containsKey(node.id)) {
                        node.selectedChoice = choices.get(node.id);
                    }
                }

                int pts;
                if (data.contains("shield_points")) {
                    pts = data.getInt("shield_points", 0);
                } else {
                    int totalEarned = Math.max(1, data.getInt("shield_level", 1));
                    int totalSpent = ranks.values().stream().mapToInt(Integer::intValue).sum();
                    pts = Math.max(0, totalEarned - totalSpent);
                }
                WeaponSkillTreeData.setAvailablePoints(currentGroupId, pts);
            } else {
                ArmorArchetype arch = getActiveArmorArchetype();
                if (arch != null) {
                    PlayerDataCompound data = ClientPlayerData.get("dalsavik_gear_mastery");
                    String prefix = arch.name().toLowerCase();

                    java.util.Map<String, Integer> ranks = parseAllocatedString(data.getString(prefix + "_allocated", ""));
                    java.util.Map<String, Integer> choices = parseAllocatedString(data.getString(prefix + "_choices", ""));

                    for (net.dalsavik.skills.data.SkillNode node : WeaponSkillTreeData.getAllNodesForGroup(currentGroupId)) {
                        node.currentRank = ranks.getOrDefault(node.id, 0);
                        if (node.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.CHOICE && choices.containsKey(node.id)) {
                            node.selectedChoice = choices.get(node.id);
                        }
                    }

                    int pts;
                    if (data.contains(prefix + "_points")) {
                        pts = data.getInt(prefix + "_points", 0);
                    } else {
                        int totalEarned = Math.max(1, data.getInt(prefix + "_level", 1));
                        int totalSpent = ranks.values().stream().mapToInt(Integer::intValue).sum();
                        pts = Math.max(0, totalEarned - totalSpent);
                    }
                    WeaponSkillTreeData.setAvailablePoints(currentGroupId, pts);
                }
            }
        } else if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.PROFESSIONS) {
            PlayerDataCompound data = ClientPlayerData.get("Professions");
            String prefix = currentGroupId.toLowerCase();

            java.util.Map<String, Integer> ranks = parseAllocatedString(data.getString(prefix + "_allocated", ""));
            java.util.Map<String, Integer> choices = parseAllocatedString(data.getString(prefix + "_choices", ""));

            for (net.dalsavik.skills.data.SkillNode node : WeaponSkillTreeData.getAllNodesForGroup(currentGroupId)) {
                node.currentRank = ranks.getOrDefault(node.id, 0);
                if (node.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.CHOICE && choices.containsKey(node.id)) {
                    node.selectedChoice = choices.get(node.id);
                }
            }

            int pts;
            if (data.contains(prefix + "_points")) {
                pts = data.getInt(prefix + "_points", 0);
            } else {
                // Professions earn points from the same level fallback as getActiveMasteryLevel:
                // the explicit level key first, then the level worked out from stored XP.
                int totalEarned = data.contains(prefix + "_level") ? Math.max(1, data.getInt(prefix + "_level", 1))
                        : Math.max(1, net.dalsavik.core.profession.ProfessionMasteryManager.getLevelForXp(data.getLong(prefix, 0L), 100));
                int totalSpent = ranks.values().stream().mapToInt(Integer::intValue).sum();
                pts = Math.max(0, totalEarned - totalSpent);
            }
            WeaponSkillTreeData.setAvailablePoints(currentGroupId, pts);
        }
    }

    private void dispatchAllocate(net.dalsavik.skills.data.SkillNode node) {
        // canAllocate is checked again here even though some callers check it first, so this
        // method on its own cannot spend a point the local data rejects.
        if (node == null || !WeaponSkillTreeData.canAllocate(node)) return;

        // The local data changes before the request is sent, so the node lights up straight away.
        // When the next compound update arrives, syncLiveMasteryData rewrites ranks and points
        // from it.
        WeaponSkillTreeData.allocate(node);

        // The request is sent for the same category that the group is read from: shields go
        // through the weapon channel as SHIELD, and professions pass the lower-cased group id.
        if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.WEAPONS) {
            WeaponType wt = getActiveWeaponType();
            if (wt != null) {
                CosmicClientNetwork.sendAllocateWeaponNode(wt, node.id);
            }
        } else if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.GEAR) {
            if ("SHIELDS".equalsIgnoreCase(currentGroupId)) {
                CosmicClientNetwork.sendAllocateWeaponNode(net.dalsavik.core.gear.WeaponType.SHIELD, node.id);
            } else {
                ArmorArchetype arch = getActiveArmorArchetype();
                if (arch != null) {
                    CosmicClientNetwork.sendAllocateGearNode(arch, node.id);
                }
            }
        } else if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.PROFESSIONS) {
            CosmicClientNetwork.sendAllocateProfessionNode(currentGroupId.toLowerCase(), node.id);
        }
    }

    private void dispatchSelectChoice(net.dalsavik.skills.data.SkillNode node, int choiceIndex) {
        // Only choice nodes take a selection. Index 0 is option A and 1 is option B, the same
        // order as the inspector cards and the tooltip lines. Allocation is not checked here, so
        // an unallocated choice node can be pre-set from the inspector.
        if (node == null || node.nodeType != net.dalsavik.skills.data.SkillNode.NodeType.CHOICE) return;

        // The choice is applied locally first, like allocation, then sent through the matching
        // per-category channel.
        WeaponSkillTreeData.setChoice(node, choiceIndex);

        if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.WEAPONS) {
            WeaponType wt = getActiveWeaponType();
            if (wt != null) {
                CosmicClientNetwork.sendSelectWeaponChoice(wt, node.id, choiceIndex);
            }
        } else if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.GEAR) {
            if ("SHIELDS".equalsIgnoreCase(currentGroupId)) {
                CosmicClientNetwork.sendSelectWeaponChoice(net.dalsavik.core.gear.WeaponType.SHIELD, node.id, choiceIndex);
            } else {
                ArmorArchetype arch = getActiveArmorArchetype();
                if (arch != null) {
                    CosmicClientNetwork.sendSelectGearChoice(arch, node.id, choiceIndex);
                }
            }
        } else if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.PROFESSIONS) {
            CosmicClientNetwork.sendSelectProfessionChoice(currentGroupId.toLowerCase(), node.id, choiceIndex);
        }
    }

    private void dispatchRefund(net.dalsavik.skills.data.SkillNode node) {
        // Refused unless canRefund accepts the node. The local refund comes before the network
        // request so the rank bar drops at once.
        if (node == null || !WeaponSkillTreeData.canRefund(node)) return;

        WeaponSkillTreeData.refund(node);

        if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.WEAPONS) {
            WeaponType wt = getActiveWeaponType();
            if (wt != null) {
                CosmicClientNetwork.sendRefundWeaponNode(wt, node.id);
            }
        } else if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.GEAR) {
            if ("SHIELDS".equalsIgnoreCase(currentGroupId)) {
                CosmicClientNetwork.sendRefundWeaponNode(net.dalsavik.core.gear.WeaponType.SHIELD, node.id);
            } else {
                ArmorArchetype arch = getActiveArmorArchetype();
                if (arch != null) {
                    CosmicClientNetwork.sendRefundGearNode(arch, node.id);
                }
            }
        } else if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.PROFESSIONS) {
            CosmicClientNetwork.sendRefundProfessionNode(currentGroupId.toLowerCase(), node.id);
        }
    }

    private void dispatchReset() {
        // Clears the whole local group at once, then sends one reset request. No confirmation is
        // asked for; the header button calls this directly.
        WeaponSkillTreeData.resetGroup(currentGroupId);

        if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.WEAPONS) {
            WeaponType wt = getActiveWeaponType();
            if (wt != null) {
                CosmicClientNetwork.sendResetWeaponTree(wt);
            }
        } else if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.GEAR) {
            if ("SHIELDS".equalsIgnoreCase(currentGroupId)) {
                CosmicClientNetwork.sendResetWeaponTree(net.dalsavik.core.gear.WeaponType.SHIELD);
            } else {
                ArmorArchetype arch = getActiveArmorArchetype();
                if (arch != null) {
                    CosmicClientNetwork.sendResetGearTree(arch);
                }
            }
        } else if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.PROFESSIONS) {
            CosmicClientNetwork.sendResetProfessionTree(currentGroupId.toLowerCase());
        }
    }

    // ─── Canvas Centering & Dimensions ──────────────────────────────────────────

    private void selectFirstNodeOfCurrentTree() {
        // The spell page has no tree, so the node selection is cleared. On tree pages the first
        // node in the order getNodes returns is selected, or nothing when the tree is empty, and
        // the inspector scroll goes back to the top.
        if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.SPELL_HOTBAR) {
            this.selectedNode = null;
            this.inspectorScrollY = 0;
            return;
        }
        List<net.dalsavik.skills.data.SkillNode> nodes = WeaponSkillTreeData.getNodes(currentGroupId, currentFocus);
        if (!nodes.isEmpty()) {
            selectedNode = nodes.get(0);
        } else {
            selectedNode = null;
        }
        inspectorScrollY = 0;
    }

    private void resetView() {
        // The grid origin is put at the horizontal middle of the canvas and 54 px below the box
        // top, 10 px into the canvas, which starts 44 px down. With box x 8, width 900 and a 270
        // pane, panX = 8 + 315 = 323.
        int canvasW = screenBoxW - rightPaneW;
        this.zoom = 0.85f;
        this.panX = screenBoxX + (canvasW / 2.0f);
        this.panY = screenBoxY + 54; // aligned under the second row sub-header
    }

    // Camera Zoom helper around a mouse pointer
    private void setZoomCentered(float newZoom, float cx, float cy) {
        // Keeps the grid point under (cx, cy) fixed on screen while zooming. That point's grid
        // offset is (c − pan) / zoom, so the new pan is pan − rel × (newZoom / oldZoom − 1). For
        // example, pan 100, cursor 300, zoom 1.0 → 1.2: rel is 200 and the new pan is 100 − 40 =
        // 60. The grid point 200 then lands at 60 + 240 = 300, still under the cursor.
        float prevZoom = zoom;
        // The zoom is clamped before the ratio is taken. When the clamp leaves the zoom unchanged,
        // as at the 1.6 limit, the pan does not move either.
        zoom = class_3532.method_15363(newZoom, 0.4f, 1.6f);
        if (zoom != prevZoom) {
            float relX = cx - panX;
            float relY = cy - panY;
            panX -= relX * (zoom / prevZoom - 1.0f);
            panY -= relY * (zoom / prevZoom - 1.0f);
        }
    }

    // ─── Mouse / Keys Interception ──────────────────────────────────────────────

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Mouse-press handler. It is a chain of hit tests, and the first one that matches consumes
        // the click. Overlays such as the search box and the open dropdowns are tested before what
        // lies under them. The search field is placed again first because a category change since
        // the last frame may have moved it.
        updateSearchFieldPosition();

        // Search field clear button check
        if (searchField != null) {
            int sx = searchField.method_46426();
            int sy = searchField.method_46427();
            int sw = searchField.method_25368();
            int sh = searchField.method_25364();
            // The same box renderSciFiSearchBar draws: 14 px extra on the left for the search
            // icon, 2 px on the right, and 1 px above and below.
            int boxX = sx - 14;
            int boxY = sy - 1;
            int boxW = sw + 16;
            int boxH = sh + 2;

            // The rightmost 14 px of the box act as a clear button, but only while there is a
            // query; with an empty query a click there just focuses the field. Clearing the text
            // fires the change listener, and the explicit assignments keep the state right even
            // so.
            if (mouseX >= boxX && mouseX <= boxX + boxW && mouseY >= boxY && mouseY <= boxY + boxH) {
                // Clear button
                if (!searchQuery.isEmpty() && mouseX >= boxX + boxW - 14) {
                    playClickSound(1.1f);
                    searchField.method_1852(""); // runs cursor logic/response to empty to update filters
                    searchQuery = "";
                    libraryScrollY = 0;
                    return true;
                }
                // Focus bar
                searchField.method_25365(true);
                // Clicking elsewhere only unfocuses the field and lets the click go on to the rest
                // of the chain.
                return true;
            } else if (searchField.method_25370()) {
                // Blur if clicked outside
                searchField.method_25365(false);
            }
        }

        // 1. Inline Spell Dropdown Menus check
        if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.SPELL_HOTBAR) {
            // Same rectangle as renderSpellWeaponDropdown. The weapon list is 14 × 17 + 6 = 244 px
            // tall. When that would pass 4 px above the box bottom, the list moves up to end 18 px
            // above its anchor.
            if (spellWeaponDropdownOpen) {
                int dropX = spellFilterDropdownX;
                int dropY = spellFilterDropdownY;
                int dropW = 125;
                int itemH = 17;
                int dropH = WEAPON_FILTER_OPTIONS.length * itemH + 6;
                if (dropY + dropH > screenBoxY + screenBoxH - 4) {
                    dropY = spellFilterDropdownY - dropH - 18;
                }
                if (mouseX >= dropX && mouseX <= dropX + dropW && mouseY >= dropY && mouseY <= dropY + dropH) {
                    // Rows start 3 px below the top edge. mouseY = dropY + 3 + 40 gives row 2,
                    // "DAGGERS". The cast rounds toward zero, so the 3 px top margin also counts
                    // as row 0. A click in the bottom margin gives index 14, matches no row, and
                    // falls through.
                    int idx = (int) ((mouseY - (dropY + 3)) / itemH);
                    if (idx >= 0 && idx < WEAPON_FILTER_OPTIONS.length) {
                        playClickSound(1.1f);
                        spellWeaponFilter = WEAPON_FILTER_OPTIONS[idx];
                        spellWeaponDropdownOpen = false;
                        libraryScrollY = 0;
                        return true;
                    }
                } else {
                    spellWeaponDropdownOpen = false;
                    return true;
                }
            } else if (spellElementDropdownOpen) {
                int dropX = spellFilterDropdownX;
                int dropY = spellFilterDropdownY;
                int dropW = 105;
                int itemH = 17;
                int dropH = ELEMENT_FILTER_OPTIONS.length * itemH + 6;
                if (dropY + dropH > screenBoxY + screenBoxH - 4) {
                    dropY = spellFilterDropdownY - dropH - 18;
                }
                if (mouseX >= dropX && mouseX <= dropX + dropW && mouseY >= dropY && mouseY <= dropY + dropH) {
                    int idx = (int) ((mouseY - (dropY + 3)) / itemH);
                    if (idx >= 0 && idx < ELEMENT_FILTER_OPTIONS.length) {
                        playClickSound(1.1f);
                        spellElementFilter = ELEMENT_FILTER_OPTIONS[idx];
                        spellElementDropdownOpen = false;
                        libraryScrollY = 0;
                        return true;
                    }
                } else {
                    spellElementDropdownOpen = false;
                    return true;
                }
            }
        }

        // 2. Dropdown menu interception check
        if (dropdownOpen && dropdownCategory != null) {
            // The row height is computed the same way as in renderDropdownMenu. When the list does
            // not fit, rows shrink to the room divided by the count, with a floor of 15. Ten
            // groups with 150 px of room need 228 px at 22 px per row, so the rows drop to 15 and
            // the list becomes 158 px tall.
            List<net.dalsavik.skills.data.SkillNode.TreeGroup> groups = WeaponSkillTreeData.getGroupsForCategory(dropdownCategory);
            int maxAvailH = Math.max(120, (screenBoxY + screenBoxH - 6) - dropdownY);
            int itemH = groups.size() * 22 + 8 > maxAvailH
                    ? Math.max(15, (maxAvailH - 8) / Math.max(1, groups.size()))
                    : 22;
            int dropH = groups.size() * itemH + 8;
            if (mouseX >= dropdownX && mouseX <= dropdownX + dropdownW && mouseY >= dropdownY && mouseY <= dropdownY + dropH) {
                // Rows start 4 px below the top of the dropdown, matching the first item position
                // in the renderer.
                int itemIdx = (int) ((mouseY - (dropdownY + 4)) / itemH);
                if (itemIdx >= 0 && itemIdx < groups.size()) {
                    net.dalsavik.skills.data.SkillNode.TreeGroup selectedGroup = groups.get(itemIdx);
                    playClickSound(1.1f);
                    // Picking a group also takes the category from the group, goes back to the
                    // first tree, pulls its ranks and points, selects its first node and recentres
                    // the camera.
                    this.currentGroupId = selectedGroup.id;
                    this.currentCategory = selectedGroup.category;
                    this.currentFocus = net.dalsavik.skills.data.SkillNode.TreeFocus.TREE_1;
                    this.dropdownOpen = false;
                    syncLiveMasteryData();
                    selectFirstNodeOfCurrentTree();
                    resetView();
                    return true;
                }
            } else {
                dropdownOpen = false; // close when clicked outside
                // A click outside the dropdown closes it. When the click is on the tab row it goes
                // on, so one click can close the menu and press a tab; anywhere else it is
                // consumed.
                if (!(mouseY >= screenBoxY + 2 && mouseY <= screenBoxY + 21)) {
                    return true; // consume unless the top menu row should handle it
                }
            }
        }

        // 2. Top Category selector / Close button / Points +10 Test Button check (split bar row)
        if (mouseY >= screenBoxY + 2 && mouseY <= screenBoxY + 21) {
            // In embedded mode no close button is drawn, and its slot shrinks to the 4 px edge
            // margin, so the reset and test buttons move 14 px to the right. renderTopHeader uses
            // the same formula.
            int closeX = embeddedMode ? (screenBoxX + screenBoxW - 4) : (screenBoxX + screenBoxW - 18);

            // Close button click
            if (!embeddedMode && mouseX >= closeX && mouseX <= closeX + 14) {
                playClickSound(1.0f);
                this.method_25419();
                return true;
            }

            // Reset button click
            int resetW = screenBoxW > 580 ? 56 : 46;
            // The reset button sits 4 px left of the close slot and is 56 px wide, or 46 px when
            // the box is 580 px or narrower, matching the shorter label drawn in that case.
            int resetX = closeX - resetW - 4;
            if (mouseX >= resetX && mouseX <= resetX + resetW) {
                playClickSound(0.8f);
                // On the spell page the button clears all 18 slots, spells 0-8 and sockets 9-17.
                // Each one is emptied locally and sent on its own.
                if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.SPELL_HOTBAR) {
                    net.dalsavik.ancientmagic.spell.inventory.SpellInventory inv = net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager.getInventory(this.field_22787 != null ? this.field_22787.field_1724 : null);
                    if (inv != null) {
                        for (int i = 0; i < 18; i++) {
                            inv.method_5447(i, class_1799.field_8037);
                            net.dalsavik.ancientmagic.client.MagicClientNetwork.sendSetSpellSlot(i, class_1799.field_8037);
                        }
                    }
                } else {
                    dispatchReset();
                }
                return true;
            }

            // +10 Test Button click
            boolean canTestPoints = this.field_22787 != null && this.field_22787.field_1724 != null && this.field_22787.field_1724.method_7337();
            // The +10 button exists only for creative-mode players, off the spell page, and in
            // boxes wider than 520 px. The same three conditions guard the drawing, so the click
            // zone exists only while the button is visible.
            int testW = 44;
            int testX = resetX - testW - 4;
            if (canTestPoints && currentCategory != net.dalsavik.skills.data.SkillNode.MainCategory.SPELL_HOTBAR && screenBoxW > 520) {
                if (mouseX >= testX && mouseX <= testX + testW) {
                    playClickSound(1.2f);
                    // Points are added to the local pool at once and sent to the server under the
                    // category name and group id.
                    WeaponSkillTreeData.addTestPoints(currentGroupId, 10);
                    net.dalsavik.cosmicattributes.client.CosmicClientNetwork.sendAddMasteryPoints(currentCategory.name(), currentGroupId, 10);
                    return true;
                }
            }

            // Click on main category tabs (dropdown togglers!)
            int tabX = screenBoxX + 6;
            // Tabs are 86 px wide with 4 px gaps, in enum order, starting 6 px inside the box. The
            // second tab covers x + 96 to x + 182. Only the x test is needed here because the
            // enclosing check already limits y to the tab row.
            for (net.dalsavik.skills.data.SkillNode.MainCategory cat : net.dalsavik.skills.data.SkillNode.MainCategory.values()) {
                int tabW = 86;
                if (mouseX >= tabX && mouseX <= tabX + tabW) {
                    playClickSound(1.15f);
                    if (cat == net.dalsavik.skills.data.SkillNode.MainCategory.SPELL_HOTBAR) {
                        // The spell tab has no dropdown; it switches page directly and refreshes
                        // every group's ranks.
                        currentCategory = cat;
                        dropdownOpen = false;
                        dropdownCategory = null;
                        hoveredSpellEntry = null;
                        libraryScrollY = 0;
                        syncLiveMasteryData();
                        updateSearchFieldPosition();
                        return true;
                    }
                    // Clicking the active tab opens or closes its dropdown. Clicking another tab
                    // switches to that category's first group and opens the dropdown at once so a
                    // different group can be picked.
                    if (currentCategory == cat) {
                        // Toggle opened menu with proper anchoring
                        dropdownOpen = !dropdownOpen;
                        dropdownCategory = cat;
                        dropdownX = tabX;
                        dropdownY = screenBoxY + 22;
                    } else {
                        currentCategory = cat;
                        // Select first tree of that category automatically
                        List<net.dalsavik.skills.data.SkillNode.TreeGroup> catGroups = WeaponSkillTreeData.getGroupsForCategory(cat);
                        if (!catGroups.isEmpty()) {
                            currentGroupId = catGroups.get(0).id;
                        }
                        currentFocus = net.dalsavik.skills.data.SkillNode.TreeFocus.TREE_1;
                        dropdownOpen = true; // show dropdown immediately
                        dropdownCategory = cat;
                        dropdownX = tabX;
                        dropdownY = screenBoxY + 22;
                        syncLiveMasteryData();
                        selectFirstNodeOfCurrentTree();
                        resetView();
                    }
                    updateSearchFieldPosition();
                    return true;
                }
                tabX += tabW + 4;
            }
        }

        // 2.5 Spell Hotbar specialized subheader & page interactive buttons
        if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.SPELL_HOTBAR) {
            // Check Category Filter Buttons click
            if (mouseY >= screenBoxY + 23 && mouseY <= screenBoxY + 41) {
                // Same layout as renderSpellSubHeader, recomputed here so the click zones fall on
                // the drawn buttons. Any change to the labels, padding or reset button has to be
                // made in both places.
                int btnY = screenBoxY + 25;
                String[] filters = {"ALL", "WEAPONS", "GEAR", "PROFESSIONS", "GEMS", "INVENTORY"};
                String[] labels = {"✦ ALL", "⚔ WEAPONS", "🛡 GEAR", "⚒ PROF", "💎 GEMS", "🎒 ITEMS"};
                
                // The reset chip appears once any filter or the search is set. When it is shown,
                // the category buttons must end before it.
                boolean hasActive = !spellCategoryFilter.equals("ALL") || !spellWeaponFilter.equals("ALL") || !spellElementFilter.equals("ALL") || !searchQuery.isEmpty();
                int rightEdge = screenBoxX + screenBoxW - rightPaneW - 6;
                String clearText = "↺ Reset";
                int clearW = this.field_22793.method_1727(clearText) + 8;
                int maxFilterEndX = hasActive ? rightEdge - clearW - 4 : rightEdge;
                int availFilterW = Math.max(120, maxFilterEndX - (screenBoxX + 6));
                
                int rawTotalW = 0;
                for (String lbl : labels) {
                    // The natural width of a button is its text plus 8 px padding, plus a 3 px
                    // gap. When the six together exceed the space, padding drops to 4 and the gap
                    // to 2.
                    rawTotalW += this.field_22793.method_1727(lbl) + 8 + 3;
                }
                int pad = rawTotalW > availFilterW ? 4 : 8;
                int gap = rawTotalW > availFilterW ? 2 : 3;
                
                int curX = screenBoxX + 6;
                for (int i = 0; i < filters.length; i++) {
                    int btnW = this.field_22793.method_1727(labels[i]) + pad;
                    // A button that would run past the end point is shortened to the space left,
                    // but never below 24 px, so on very narrow canvases the last buttons can
                    // overlap the reset chip.
                    if (curX + btnW > maxFilterEndX) {
                        btnW = Math.max(24, maxFilterEndX - curX);
                    }
                    if (mouseX >= curX && mouseX <= curX + btnW && mouseY >= btnY && mouseY <= btnY + 15) {
                        playClickSound(1.15f);
                        spellCategoryFilter = filters[i];
                        libraryScrollY = 0;
                        return true;
                    }
                    curX += btnW + gap;
                }
                
                // Clear / Reset Filter Button
                if (hasActive) {
                    // Clearing empties the search field too, so the field and searchQuery cannot
                    // disagree.
                    int clearX = rightEdge - clearW;
                    if (mouseX >= clearX && mouseX <= clearX + clearW && mouseY >= btnY && mouseY <= btnY + 15) {
                        playClickSound(1.0f);
                        spellCategoryFilter = "ALL";
                        spellWeaponFilter = "ALL";
                        spellElementFilter = "ALL";
                        searchQuery = "";
                        searchField.method_1852("");
                        libraryScrollY = 0;
                        return true;
                    }
                }
            }

            // Check the filter bar in the archive header row
            int canvasX = screenBoxX + 1;
            // Archive bar layout, from right to left: the search box, then the element filter
            // button 6 px to its left, then the weapon filter button 6 px further left. Each
            // button is its text width plus 12. An active filter adds " ✕" to its text, which
            // widens the button.
            int canvasY = screenBoxY + 44;
            int canvasW = screenBoxW - rightPaneW - 2;

            int archiveHeaderY = canvasY + 86;
            int barY = archiveHeaderY + 2;
            int barH = 16;

            // Calculate all dynamic filter bar buttons positions (mirrors rendering
            // precisely)
            int searchW = searchField != null ? searchField.method_25368() : Math.min(130, Math.max(80, canvasW / 4));
            int searchX = searchField != null ? searchField.method_46426() : (canvasX + canvasW - searchW - 10);
            int boxX = searchX - 14;
            
            String elemText = getElementShortLabel(spellElementFilter) + (spellElementFilter.equals("ALL") ? "" : " ✕");
            int elemW = this.field_22793.method_1727(elemText) + 12;
            int elemX = boxX - elemW - 6;
            
            String weapText = getWeaponShortLabel(spellWeaponFilter) + (spellWeaponFilter.equals("ALL") ? "" : " ✕");
            int weapW = this.field_22793.method_1727(weapText) + 12;
            int weapX = elemX - weapW - 6;

            // 1. Element and weapon filter buttons with their clear 'X' checks
            if (mouseY >= barY && mouseY <= barY + barH) {
                if (mouseX >= elemX && mouseX <= elemX + elemW) {
                    // On an active filter button, the rightmost 14 px, where the ✕ is drawn, clear
                    // the filter; the rest of the button opens or closes its dropdown.
                    if (!spellElementFilter.equals("ALL") && mouseX >= elemX + elemW - 14) {
                        playClickSound(1.0f);
                        spellElementFilter = "ALL";
                        libraryScrollY = 0;
                        return true;
                    }
                    playClickSound(1.15f);
                    spellFilterDropdownX = elemX;
                    spellFilterDropdownY = barY + barH + 2;
                    // Opening one filter list closes the other, so only one overlay exists at a
                    // time.
                    spellElementDropdownOpen = !spellElementDropdownOpen;
                    spellWeaponDropdownOpen = false;
                    return true;
                } else if (mouseX >= weapX && mouseX <= weapX + weapW) {
                    if (!spellWeaponFilter.equals("ALL") && mouseX >= weapX + weapW - 14) {
                        playClickSound(1.0f);
                        spellWeaponFilter = "ALL";
                        libraryScrollY = 0;
                        return true;
                    }
                    playClickSound(1.15f);
                    spellFilterDropdownX = weapX;
                    spellFilterDropdownY = barY + barH + 2;
                    spellWeaponDropdownOpen = !spellWeaponDropdownOpen;
                    spellElementDropdownOpen = false;
                    return true;
                }
            }

            // 2. Inspector controls (Assign/Unequip buttons)
            int paneX = screenBoxX + screenBoxW - rightPaneW;
            // The spell inspector's single action button, 28 px above the pane bottom, full width
            // minus 20. It only responds while an entry is being inspected; its geometry matches
            // renderSpellInspectorPane.
            int paneY = screenBoxY + 24;
            int paneH = screenBoxH - 42;
            int btnH = 20;
            int btnY = paneY + paneH - 28;
            int btnW = rightPaneW - 20;
            int btnX = paneX + 10;
            if (hoveredSpellEntry != null && mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY
                    && mouseY <= btnY + btnH) {
                net.dalsavik.ancientmagic.spell.inventory.SpellInventory inv = net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager
                        .getInventory(this.field_22787 != null ? this.field_22787.field_1724 : null);
                if (inv != null) {
                    // If the entry is already in a slot the click removes it. Otherwise it goes
                    // into the first free spell slot, or the first free socket for support gems.
                    // When no slot is free the click is consumed and nothing changes.
                    int slottedIdx = getSlottedIndex(inv, hoveredSpellEntry);
                    if (slottedIdx >= 0) {
                        inv.method_5447(slottedIdx, class_1799.field_8037);
                        net.dalsavik.ancientmagic.client.MagicClientNetwork.sendSetSpellSlot(slottedIdx,
                                class_1799.field_8037);
                        playClickSound(0.9f);
                    } else {
                        int free = hoveredSpellEntry.isSupportGem ? getFirstFreeSupportSocket(inv)
                                : getFirstFreeSlot(inv);
                        if (free >= 0) {
                            class_1799 stack = hoveredSpellEntry.createStack();
                            // SpellUnlockManager decides whether this stack may go into this slot.
                            // A refusal is shown in the action-bar overlay and nothing is
                            // equipped.
                            if (this.field_22787 != null && this.field_22787.field_1724 != null
                                    && !net.dalsavik.ancientmagic.spell.inventory.SpellUnlockManager
                                            .isStackAllowedToEquip(this.field_22787.field_1724, stack, free)) {
                                this.field_22787.field_1724.method_7353(
                                        class_2561.method_43470("§cThis spell or support gem is not unlocked!")
                                                .method_27692(class_124.field_1061),
                                        true);
                                playClickSound(0.5f);
                                return true;
                            }
                            inv.method_5447(free, stack);
                            net.dalsavik.ancientmagic.client.MagicClientNetwork.sendSetSpellSlot(free, stack);
                            playClickSound(1.3f);
                        }
                    }
                }
                return true;
            }

            // 3. Hotbar drag & drop pickups and right-click unequip checks
            int clickedSlot = getHotbarSlotAt(mouseX, mouseY);
            // getHotbarSlotAt returns 0-8 for spell slots and 9-17 for sockets. Any click on a
            // slot is consumed, even an empty left-click or a middle-click.
            if (clickedSlot >= 0) {
                net.dalsavik.ancientmagic.spell.inventory.SpellInventory inv = net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager
                        .getInventory(this.field_22787 != null ? this.field_22787.field_1724 : null);
                if (inv != null) {
                    if (button == 1) { // Right-click
                        // Right-click empties a filled slot locally and on the server;
                        // right-clicking an empty slot only swallows the click.
                        if (!inv.method_5438(clickedSlot).method_7960()) {
                            inv.method_5447(clickedSlot, class_1799.field_8037);
                            net.dalsavik.ancientmagic.client.MagicClientNetwork.sendSetSpellSlot(clickedSlot,
                                    class_1799.field_8037);
                            playClickSound(0.8f);
                        }
                        return true;
                    } else if (button == 0) { // Left-click pickup for dragging
                        class_1799 s = inv.method_5438(clickedSlot);
                        if (!s.method_7960()) {
                            // The drag carries a copy of the stack while the slot keeps its item
                            // until release. draggedSourceSlot lets the release handler swap or
                            // clear it.
                            this.draggedStack = s.method_7972();
                            this.draggedSourceSlot = clickedSlot;
                            // The matching library entry, if there is one, becomes the inspected
                            // entry, so the inspector shows what is being dragged.
                            this.draggedEntry = findEntryForStack(draggedStack);
                            if (this.draggedEntry != null) {
                                this.hoveredSpellEntry = this.draggedEntry;
                            }
                            playClickSound(1.2f);
                            return true;
                        }
                    }
                }
                return true;
            }

            // 4. Library drag/select regions
            int canvasH = screenBoxH - 62;
            // The card list starts 104 px below the canvas top, 18 px under the archive header, as
            // in renderSpellLoadoutPage. Columns are the canvas width minus 20, divided by 165 and
            // at least 1; a 620 px canvas gives 3 columns of (600 − 12) / 3 = 196 px each.
            int listY = canvasY + 104;
            int listH = canvasH - (listY - canvasY);
            if (mouseX >= canvasX + 4 && mouseX <= canvasX + canvasW - 4 && mouseY >= listY && mouseY <= listY + listH) {
                List<SpellLoadoutManager.SpellEntry> filtered = getFilteredEntries();
                int cols = Math.max(1, (canvasW - 20) / 165);
                int cardW = (canvasW - 20 - (cols - 1) * 6) / cols;
                int cardH = 34;
                for (int idx = 0; idx < filtered.size(); idx++) {
                    int col = idx % cols;
                    int row = idx / cols;
                    int cx = canvasX + 6 + col * (cardW + 6);
                    // Card positions include the current scroll offset, so a click finds the card
                    // that is actually drawn there.
                    int cy = listY + row * (cardH + 6) - libraryScrollY;

                    if (mouseX >= cx && mouseX <= cx + cardW && mouseY >= cy && mouseY <= cy + cardH) {
                        SpellLoadoutManager.SpellEntry entry = filtered.get(idx);
                        hoveredSpellEntry = entry;
                        // A left-click starts a drag from the library at once. Releasing away from
                        // the hotbar does nothing for a library drag, so a plain click only
                        // inspects the card.
                        if (button == 0) { // Left-click pickup for dragging
                            this.draggedEntry = entry;
                            this.draggedStack = entry.createStack();
                            this.draggedSourceSlot = -1; // coming from library
                        }
                        playClickSound(1.2f);
                        return true;
                    }
                }
            }
            // Every click on the spell page that reaches this point is consumed, so none of the
            // tree-page code below runs for it.
            return true; // consume clicks within Spell UI so they don't reach the tree canvas
        }

        // 3. Tech Tree Tab selector row (Tree 1, 2, 3 selector buttons separate strip below split bar)
        if (mouseY >= screenBoxY + 23 && mouseY <= screenBoxY + 41) {
            // Same layout as renderSubHeader. Each tab is its text width plus 12. If the three
            // together with their 8 px of gaps do not fit, each is capped at (avail − 8) / 3 with
            // a floor of 34, and the third gets what remains. With avail 200 and widths 80, 50,
            // 90: the cap is 64, giving 64 and 50, and the third gets min(90, 192 − 114) = 78.
            String t1Label = WeaponSkillTreeData.getTreeShortTitle(currentGroupId, net.dalsavik.skills.data.SkillNode.TreeFocus.TREE_1);
            String t2Label = WeaponSkillTreeData.getTreeShortTitle(currentGroupId, net.dalsavik.skills.data.SkillNode.TreeFocus.TREE_2);
            String t3Label = WeaponSkillTreeData.getTreeShortTitle(currentGroupId, net.dalsavik.skills.data.SkillNode.TreeFocus.TREE_3);
            
            // The tabs stop 2 px left of the search box's drawn frame, which begins 14 px left of
            // the field itself.
            int searchBoxLeft = (searchField != null) ? (searchField.method_46426() - 16) : (screenBoxX + screenBoxW - rightPaneW - 80);
            int availTabsW = Math.max(110, (searchBoxLeft - (screenBoxX + 6)) - 6);
            
            int btn1W = this.field_22793.method_1727(t1Label) + 12;
            int btn2W = this.field_22793.method_1727(t2Label) + 12;
            int btn3W = this.field_22793.method_1727(t3Label) + 12;
            
            if (btn1W + btn2W + btn3W + 8 > availTabsW) {
                int maxEach = Math.max(34, (availTabsW - 8) / 3);
                btn1W = Math.min(btn1W, maxEach);
                btn2W = Math.min(btn2W, maxEach);
                btn3W = Math.min(btn3W, Math.max(34, (availTabsW - 8) - btn1W - btn2W));
            }
            
            int btn1X = screenBoxX + 6;
            int btn2X = btn1X + btn1W + 4;
            int btn3X = btn2X + btn2W + 4;
            
            if (mouseX >= btn1X && mouseX <= btn1X + btn1W) {
                playClickSound(1.15f);
                currentFocus = net.dalsavik.skills.data.SkillNode.TreeFocus.TREE_1;
                selectFirstNodeOfCurrentTree();
                resetView();
                return true;
            } else if (mouseX >= btn2X && mouseX <= btn2X + btn2W) {
                playClickSound(1.2f);
                currentFocus = net.dalsavik.skills.data.SkillNode.TreeFocus.TREE_2;
                selectFirstNodeOfCurrentTree();
                resetView();
                return true;
            } else if (mouseX >= btn3X && mouseX <= btn3X + btn3W) {
                playClickSound(1.25f);
                currentFocus = net.dalsavik.skills.data.SkillNode.TreeFocus.TREE_3;
                selectFirstNodeOfCurrentTree();
                resetView();
                return true;
            }
        }

        // 4. Inspector Pane Panel Button clicks (Alloc / Ref buttons & option choice
        // toggles)
        int paneX = screenBoxX + screenBoxW - rightPaneW;
        // The inspector pane starts below the tab row and ends above the bottom bar. The two
        // action buttons split its width: with a 240 px pane each is 108 px, allocate at +10 and
        // refund at +122.
        int paneY = screenBoxY + 24;
        int paneH = screenBoxH - 42;
        if (mouseX >= paneX && mouseX <= screenBoxX + screenBoxW && mouseY >= paneY && mouseY <= paneY + paneH) {
            int btnH = 18;
            int btnY = paneY + paneH - 24;
            int btnW = (rightPaneW - 24) / 2;
            int allocX = paneX + 10;
            int refX = allocX + btnW + 4;

            if (selectedNode != null && mouseY >= btnY && mouseY <= btnY + btnH) {
                if (mouseX >= allocX && mouseX <= allocX + btnW) {
                    // The check is repeated here so the click sound plays only when a point is
                    // actually spent.
                    if (WeaponSkillTreeData.canAllocate(selectedNode)) {
                        playClickSound(1.2f);
                        dispatchAllocate(selectedNode);
                    }
                    return true;
                } else if (mouseX >= refX && mouseX <= refX + btnW) {
                    if (WeaponSkillTreeData.canRefund(selectedNode)) {
                        playClickSound(0.8f);
                        dispatchRefund(selectedNode);
                    }
                    return true;
                }
            }

            // Check if choice options Selection Toggle cards were clicked (interactive
            // choices)
            int scrollY_min = paneY + 54;
            // Choice cards respond only inside the scrolling area, so a card scrolled above the
            // top is not hit through the clipped header. The card positions come from the last
            // renderInspectorPane frame and already include the scroll offset.
            int scrollY_max = paneY + paneH - 28;
            if (selectedNode != null && selectedNode.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.CHOICE
                    && selectedNode.optionA != null && selectedNode.optionB != null) {
                int cardW = rightPaneW - 20;
                if (mouseX >= paneX + 10 && mouseX <= paneX + 10 + cardW) {
                    // Check if Card A clicked
                    if (mouseY >= choiceCard1Y && mouseY <= choiceCard1Y + choiceCard1H
                            && mouseY >= scrollY_min && mouseY <= scrollY_max) {
                        playClickSound(1.2f);
                        dispatchSelectChoice(selectedNode, 0);
                        return true;
                    }
                    // Check if Card B clicked
                    else if (mouseY >= choiceCard2Y && mouseY <= choiceCard2Y + choiceCard2H
                            && mouseY >= scrollY_min && mouseY <= scrollY_max) {
                        playClickSound(1.2f);
                        dispatchSelectChoice(selectedNode, 1);
                        return true;
                    }
                }
            }

            // Clicks anywhere else in the pane are consumed so they never start a canvas drag.
            return true; // eat the click silently so it doesn't hit canvas drag state
        }

        // 5. Canvas Background / Nodes drag & clicks (infinite pan field!)
        int canvasX = screenBoxX;
        int canvasW = screenBoxW - rightPaneW;
        int canvasY = screenBoxY + 44;
        int canvasH = screenBoxH - 62;
        if (mouseX >= canvasX && mouseX <= canvasX + canvasW && mouseY >= canvasY && mouseY <= canvasY + canvasH) {
            // Check zoom overlay clicks in corner
            int hudX = canvasX + 8;
            // The zoom bar in the lower-left corner: "−" at 0-16 px, "+" at 54-70 px and FIT at
            // 72-108 px from its left edge, matching the text placed by renderCanvasHUD. The
            // buttons zoom by 0.15 around the canvas centre instead of around the pointer.
            int hudY = canvasY + canvasH - 20;
            if (mouseY >= hudY && mouseY <= hudY + 16) {
                if (mouseX >= hudX && mouseX <= hudX + 16) {
                    playClickSound(1.0f);
                    setZoomCentered(zoom - 0.15f, canvasX + canvasW / 2.0f, canvasY + canvasH / 2.0f);
                    return true;
                } else if (mouseX >= hudX + 54 && mouseX <= hudX + 70) {
                    playClickSound(1.1f);
                    setZoomCentered(zoom + 0.15f, canvasX + canvasW / 2.0f, canvasY + canvasH / 2.0f);
                    return true;
                } else if (mouseX >= hudX + 72 && mouseX <= hudX + 108) {
                    playClickSound(1.2f);
                    resetView();
                    return true;
                }
            }

            // A node hit selects the node and resets the inspector scroll whatever the button.
            // Buttons other than left and right only select.
            net.dalsavik.skills.data.SkillNode clicked = getNodeAt(mouseX, mouseY);
            if (clicked != null) {
                selectedNode = clicked;
                this.inspectorScrollY = 0; // reset scroller on selection
                // Left-click on an allocated choice node switches its option instead of buying a
                // rank. On any other node it allocates when allowed; otherwise it plays a low
                // click as a refusal.
                if (button == 0) { // left-click -> Allocate node and point
                    if (clicked.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.CHOICE
                            && clicked.isAllocated()) {
                        // Toggle choice selection on allocated choice node
                        int nextChoice = (clicked.selectedChoice == 0) ? 1 : 0;
                        // 0 becomes 1, and every other value becomes 0.
                        dispatchSelectChoice(clicked, nextChoice);
                        playClickSound(1.3f);
                    } else if (WeaponSkillTreeData.canAllocate(clicked)) {
                        dispatchAllocate(clicked);
                        playClickSound(1.2f);
                    } else {
                        playClickSound(0.7f);
                    }
                } else if (button == 1) { // right-click -> Refund node and point
                    if (WeaponSkillTreeData.canRefund(clicked)) {
                        dispatchRefund(clicked);
                        playClickSound(0.9f);
                    }
                }
                return true;
            } else {
                // Nothing clicked -> Start dragging
                this.isDraggingCanvas = true;
                // The start position is stored, but panning itself follows the per-event deltas
                // given to the drag handler.
                this.dragStartX = mouseX;
                this.dragStartY = mouseY;
                return true;
            }
        }

        // Clicks outside every region go to the base class, which hands them to child widgets.
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Mouse-release handler. Finishing an item drag comes before ending a canvas pan. Sockets 9-17
     * accept only support gems and spell slots 0-8 accept only other stacks; a mismatch or a
     * locked stack is refused with an overlay message and a low click.
     */
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (!draggedStack.method_7960()) {
            int targetSlot = getHotbarSlotAt(mouseX, mouseY);
            net.dalsavik.ancientmagic.spell.inventory.SpellInventory inv = net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager
                    .getInventory(this.field_22787 != null ? this.field_22787.field_1724 : null);
            if (inv != null) {
                if (targetSlot >= 0 && targetSlot < 18) {
                    // Check if dropped stack matches slot type
                    boolean isSupport = draggedStack.method_7909() instanceof net.dalsavik.ancientmagic.supportgem.SupportGemItem;
                    // Any slot index of 9 or above is treated as a socket, matching the 9 + i
                    // numbering from getHotbarSlotAt.
                    boolean targetIsSupport = targetSlot >= 9;
                    
                    if (isSupport && !targetIsSupport) {
                        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                            this.field_22787.field_1724.method_7353(net.minecraft.class_2561.method_43470("§cSupport Gems must be placed in the gem socket below a spell!").method_27692(net.minecraft.class_124.field_1061), true);
                        }
                        playClickSound(0.5f);
                    } else if (!isSupport && targetIsSupport) {
                        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                            this.field_22787.field_1724.method_7353(net.minecraft.class_2561.method_43470("§cOnly Support Gems can be slotted into gem sockets!").method_27692(net.minecraft.class_124.field_1061), true);
                        }
                        playClickSound(0.5f);
                    } else if (this.field_22787 != null && this.field_22787.field_1724 != null && !net.dalsavik.ancientmagic.spell.inventory.SpellUnlockManager.isStackAllowedToEquip(this.field_22787.field_1724, draggedStack, targetSlot)) {
                        this.field_22787.field_1724.method_7353(net.minecraft.class_2561.method_43470("§cThis spell or support gem is not unlocked!").method_27692(net.minecraft.class_124.field_1061), true);
                        playClickSound(0.5f);
                    } else {
                        // A drag from another slot swaps the two slots: dragging slot 2 onto slot
                        // 5 that holds X puts the dragged stack in 5 and X in 2. Dropping a slot
                        // onto itself writes back its own copy. A library drag just overwrites the
                        // target slot.
                        if (draggedSourceSlot >= 0 && draggedSourceSlot < 18) {
                            // Swap items between slots
                            class_1799 existing = inv.method_5438(targetSlot).method_7972();
                            inv.method_5447(targetSlot, draggedStack);
                            inv.method_5447(draggedSourceSlot, existing);
                            net.dalsavik.ancientmagic.client.MagicClientNetwork.sendSetSpellSlot(targetSlot, draggedStack);
                            net.dalsavik.ancientmagic.client.MagicClientNetwork.sendSetSpellSlot(draggedSourceSlot, existing);
                        } else {
                            inv.method_5447(targetSlot, draggedStack);
                            net.dalsavik.ancientmagic.client.MagicClientNetwork.sendSetSpellSlot(targetSlot, draggedStack);
                        }
                        playClickSound(1.4f);
                    }
                } else if (draggedSourceSlot >= 0 && draggedSourceSlot < 18) {
                    // Dropped outside hotbar -> unequip it from the slot
                    inv.method_5447(draggedSourceSlot, class_1799.field_8037);
                    // A stack dragged out of a slot and released anywhere off the hotbar is
                    // unequipped. A library drag released off the hotbar needs no action.
                    net.dalsavik.ancientmagic.client.MagicClientNetwork.sendSetSpellSlot(draggedSourceSlot, class_1799.field_8037);
                    playClickSound(0.8f);
                }
            }
            // The drag state is cleared whatever the outcome, including refusals and releases
            // while no spell inventory exists.
            draggedStack = class_1799.field_8037;
            draggedEntry = null;
            draggedSourceSlot = -1;
            return true;
        }

        // Releasing after a canvas pan only ends the pan; the node under the pointer is not
        // clicked.
        if (isDraggingCanvas) {
            isDraggingCanvas = false;
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    /**
     * Drag handler. While an item is being dragged the event is swallowed, so moving the item
     * never pans the tree.
     */
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (!draggedStack.method_7960()) {
            return true;
        }

        if (isDraggingCanvas) {
            // The pan follows the pointer 1:1 in screen pixels whatever the zoom.
            panX += (float) deltaX;
            panY += (float) deltaY;

            // Clamp panning so we don't lose the camera into deep sky coordinates
            int canvasW = screenBoxW - rightPaneW;
            int canvasH = screenBoxH - 62;
            // The origin is kept within 300 × zoom px of the box on either side horizontally, and
            // from 350 × zoom above the box top to 200 × zoom below the canvas height. At zoom 1,
            // box x 8 and canvas 630 px, panX stays between −292 and 938.
            panX = class_3532.method_15363(panX, screenBoxX - 300 * zoom, screenBoxX + canvasW + 300 * zoom);
            panY = class_3532.method_15363(panY, screenBoxY - 350 * zoom, screenBoxY + canvasH + 200 * zoom);

            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    /**
     * Scroll handler; a positive amount is wheel-up.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // On the spell page, scrolling over the canvas from 76 px below its top moves the library
        // by 24 px per notch, clamped to the last measured maximum. Scrolling elsewhere on the
        // page goes to the base class.
        if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.SPELL_HOTBAR) {
            int canvasX = screenBoxX;
            int canvasY = screenBoxY + 44;
            int canvasW = screenBoxW - rightPaneW;
            int canvasH = screenBoxH - 62;
            if (mouseX >= canvasX && mouseX <= canvasX + canvasW && mouseY >= canvasY + 76
                    && mouseY <= canvasY + canvasH) {
                libraryScrollY = class_3532.method_15340(libraryScrollY - (int) (amount * 24), 0,
                        Math.max(0, maxLibraryScroll));
                return true;
            }
            return super.method_25401(mouseX, mouseY, amount);
        }

        int canvasX = screenBoxX;
        int canvasY = screenBoxY + 24;
        int canvasW = screenBoxW - rightPaneW;
        int canvasH = screenBoxH - 42;

        // 1. Scroll Zoom if in center canvas area!
        if (mouseX >= canvasX && mouseX <= canvasX + canvasW && mouseY >= canvasY && mouseY <= canvasY + canvasH) {
            // On tree pages scrolling zooms by 0.08 per notch around the pointer. The zoom area
            // starts at the tab row, 20 px above where the canvas is drawn.
            setZoomCentered(zoom + (float) (amount * 0.08f), (float) mouseX, (float) mouseY);
            return true;
        }

        // 2. Scroll Inspector List if mouse is over right pane!
        int paneX = screenBoxX + screenBoxW - rightPaneW;
        if (mouseX >= paneX && mouseX <= screenBoxX + screenBoxW && mouseY >= canvasY && mouseY <= canvasY + canvasH) {
            // Over the inspector the wheel scrolls its content by 16 px per notch, clamped to the
            // height renderInspectorPane measured on the last frame.
            inspectorScrollY = class_3532.method_15340(inspectorScrollY - (int) (amount * 16), 0,
                    Math.max(0, maxInspectorScroll));
            return true;
        }

        return super.method_25401(mouseX, mouseY, amount);
    }

    /**
     * Key handler. While the search field has focus, Escape only unfocuses it, so Escape does not
     * also close the screen. Every other key goes to the field.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (searchField != null && searchField.method_25370()) {
            if (keyCode == 256) { // Escape key
                searchField.method_25365(false);
                return true;
            }
            if (searchField.method_25404(keyCode, scanCode, modifiers)) {
                return true;
            }
            // Keys the field does not handle are still swallowed, so hotkeys handled by the base
            // class do not fire while typing.
            return true; // eat inputs while focused
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Typed characters go to the field first. Only characters it does not take reach the base
        // class.
        if (searchField != null && searchField.method_25400(chr, modifiers)) {
            return true;
        }
        return super.method_25400(chr, modifiers);
    }

    // ─── Renderer ───────────────────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Main render. The field is placed again on each frame so it follows page changes. The
        // order is frame, header, page content, then the base class's children, then tooltips, so
        // popups cover everything.
        updateSearchFieldPosition();
        // Semi-transparent outer overlay background blend (only if standalone)
        if (!embeddedMode) {
            // The dimmed backdrop is drawn only for the standalone screen; an embedded host draws
            // its own background.
            method_25420(context);
        }

        // Render Main Background Framework Box
        SciFiRenderUtils.drawSciFiPanel(context, screenBoxX, screenBoxY, screenBoxW, screenBoxH,
                0xEE0B1318, 0x88455A64, 0xFF00E5FF);

        // 1. Render Header panel (Category select & Titles)
        renderTopHeader(context, mouseX, mouseY);

        // The spell page has its own subheader, content, inspector and bottom bar, and returns
        // before any tree drawing happens.
        if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.SPELL_HOTBAR) {
            // Render custom dedicated Spell Hotbar subheader under category tabs
            renderSpellSubHeader(context, mouseX, mouseY);

            // Render element divider line between full-width strip and bottom panes
            int splitX = screenBoxX + screenBoxW - rightPaneW;
            context.method_25301(splitX, screenBoxY + 24, screenBoxY + screenBoxH - 18, 0x88455A64);

            renderSpellLoadoutPage(context, mouseX, mouseY);
            renderSpellInspectorPane(context, mouseX, mouseY);
            renderSpellBottomBar(context);
            // Tooltips and overlays come after the base class draws its children so they sit on
            // top. In embedded mode the host calls renderTooltips instead, after its own widgets.
            super.method_25394(context, mouseX, mouseY, delta);
            if (!embeddedMode) {
                renderTooltips(context, mouseX, mouseY);
            }
            return;
        }

        // 1.5 Render Tree labels row subheader
        renderSubHeader(context, mouseX, mouseY);

        // Render element divider line between full-width strip and bottom panes
        int splitX = screenBoxX + screenBoxW - rightPaneW;
        context.method_25301(splitX, screenBoxY + 24, screenBoxY + screenBoxH - 18, 0x88455A64);

        // 2. Render interactive Canvas (with Techno-Grid and connecting nodes) in left
        renderTreeCanvas(context, mouseX, mouseY);

        // 3. Render Inspector Side Pane on the right
        renderInspectorPane(context, mouseX, mouseY);

        // 4. Bottom status bar
        renderBottomBar(context);

        super.method_25394(context, mouseX, mouseY, delta);
        if (!embeddedMode) {
            renderTooltips(context, mouseX, mouseY);
        }
    }

    /**
     * Renders tooltips, dropdown popups, and dragged items as per the render
     * lifecycle.
     * Extracted to be called by the owner screen's render method if embedded.
     */
    public void renderTooltips(class_332 context, int mouseX, int mouseY) {
        // On the spell page this draws the slot tooltip, then any open filter list, then the
        // dragged item last so it covers everything.
        if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.SPELL_HOTBAR) {
            // Draw Hotbar Linked Gem Tooltip Overlay
            if (hoveredHotbarSlot >= 0 && draggedStack.method_7960() && !spellWeaponDropdownOpen && !spellElementDropdownOpen) {
                // The slot tooltip is hidden while a drag is active or a filter list is open, so
                // it does not cover those overlays.
                net.dalsavik.ancientmagic.spell.inventory.SpellInventory inv = net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager
                        .getInventory(this.field_22787 != null ? this.field_22787.field_1724 : null);
                if (inv != null) {
                    if (!inv.method_5438(hoveredHotbarSlot).method_7960()) {
                        class_1799 hoveredStack = inv.method_5438(hoveredHotbarSlot);
                        List<class_2561> tooltipList = new ArrayList<>(method_25408(field_22787, hoveredStack));
                        // A spell slot's tooltip lists the support gem in the socket with the same
                        // index. A socket's tooltip names the spell above it: socket 12 links to
                        // spell index 3, shown as "Slot 4".
                        if (hoveredHotbarSlot < 9) {
                            class_1799 linkedGem = inv.getSupportGem(hoveredHotbarSlot);
                            if (!linkedGem.method_7960() && linkedGem.method_7909() instanceof net.dalsavik.ancientmagic.supportgem.SupportGemItem gemItem) {
                                tooltipList.add(class_2561.method_43473());
                                tooltipList.add(class_2561.method_43470("§d⚡ LINKED SUPPORT GEM: §f" + gemItem.getGemType().displayName));
                                tooltipList.add(class_2561.method_43470(" §7" + gemItem.getGemType().description));
                            }
                        } else {
                            int linkedSpellSlot = hoveredHotbarSlot - 9;
                            class_1799 linkedSpell = inv.getSpell(linkedSpellSlot);
                            tooltipList.add(class_2561.method_43473());
                            if (!linkedSpell.method_7960()) {
                                tooltipList.add(class_2561.method_43470("§b🔗 Linked to: §f" + linkedSpell.method_7964().getString() + " §8[Slot " + (linkedSpellSlot + 1) + "]"));
                            } else {
                                tooltipList.add(class_2561.method_43470("§8🔗 Linked to: Slot " + (linkedSpellSlot + 1) + " (Empty - assign an active spell)"));
                            }
                        }
                        context.method_51434(this.field_22793, tooltipList, mouseX, mouseY);
                    }
                }
            }

            // Draw Inline Dropdown Filter Overlays on top of everything on this tab
            if (spellWeaponDropdownOpen) {
                renderSpellWeaponDropdown(context, mouseX, mouseY);
            } else if (spellElementDropdownOpen) {
                renderSpellElementDropdown(context, mouseX, mouseY);
            }

            // Draw dragged item overlay on cursor (on top of all)
            renderDraggedItem(context, mouseX, mouseY);
            return;
        }

        // Tree nodes tooltip render
        int splitX = screenBoxX + screenBoxW - rightPaneW;
        // The node tooltip appears only when no category dropdown is open, the pointer is left of
        // the inspector split and it is below the tab rows.
        if (!dropdownOpen && hoveredNode != null && mouseX < splitX && mouseY > screenBoxY + 44) {
            renderNodeTooltip(context, hoveredNode, mouseX, mouseY);
        }

        // Draw drop-down menu overlay list on top of everything
        if (dropdownOpen && dropdownCategory != null) {
            renderDropdownMenu(context, mouseX, mouseY);
        }
    }

    /**
     * Lays out the header row from the right: the close button when standalone, then reset, then
     * the optional +10 button. The leftmost of these sets rightBoundary. The status badge is
     * right-aligned against that boundary, and the breadcrumb fills the space between the last tab
     * and the badge.
     */
    private void renderTopHeader(class_332 context, int mouseX, int mouseY) {
        // Main title area fill
        int headY = screenBoxY + 1;
        int headH = 22;
        context.method_25294(screenBoxX + 1, headY, screenBoxX + screenBoxW - 1, headY + headH, 0x3300E5FF);
        context.method_25292(screenBoxX, screenBoxX + screenBoxW, headY + headH, 0x88455A64);

        // 1. Draw Close button
        int tabY = headY + 3;
        // Same formula as the click handler, so the drawn buttons and their click zones stay in
        // the same place.
        int closeX = embeddedMode ? (screenBoxX + screenBoxW - 4) : (screenBoxX + screenBoxW - 18);

        if (!embeddedMode) {
            boolean closeHover = mouseX >= closeX && mouseX <= closeX + 14 && mouseY >= tabY && mouseY <= tabY + 14;
            context.method_25294(closeX, tabY, closeX + 14, tabY + 14,
                    closeHover ? 0x88FF5252 : 0x22111812);
            context.method_49601(closeX, tabY, 14, 14, closeHover ? 0xFFFF5252 : 0x88455A64);
            context.method_51433(this.field_22793, "✕", closeX + 4, tabY + 3, closeHover ? 0xFFFFFFFF : 0xFF90A4AE, false);
        }

        // 2. Draw Reset button
        int resetW = screenBoxW > 580 ? 56 : 46;
        // Width and label change together at the 580 px threshold so the shorter label fits the
        // narrower button.
        int resetX = closeX - resetW - 4;
        boolean resetHover = mouseX >= resetX && mouseX <= resetX + resetW && mouseY >= tabY && mouseY <= tabY + 14;
        context.method_25294(resetX, tabY, resetX + resetW, tabY + 14, resetHover ? 0x55FF5252 : 0x22111812);
        context.method_49601(resetX, tabY, resetW, 14, resetHover ? 0xFFFF5252 : 0x88455A64);
        String resetLabel;
        if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.SPELL_HOTBAR) {
            resetLabel = screenBoxW > 580 ? "↺ CLEAR" : "↺ CLR";
        } else {
            resetLabel = screenBoxW > 580 ? "↺ RESET" : "↺ RST";
        }
        context.method_51433(this.field_22793, resetLabel, resetX + 5, tabY + 3, resetHover ? 0xFFFF5252 : 0xFF90A4AE, false);

        // 3. Draw +10 Test Points button for creative players
        int rightBoundary = resetX;
        // The same three conditions as in the click handler; when the button is left out,
        // rightBoundary stays at the reset button and the badge moves right.
        boolean canTestPoints = this.field_22787 != null && this.field_22787.field_1724 != null && this.field_22787.field_1724.method_7337();
        int testW = 44;
        int testX = resetX - testW - 4;
        if (canTestPoints && currentCategory != net.dalsavik.skills.data.SkillNode.MainCategory.SPELL_HOTBAR && screenBoxW > 520) {
            boolean testHover = mouseX >= testX && mouseX <= testX + testW && mouseY >= tabY && mouseY <= tabY + 14;
            context.method_25294(testX, tabY, testX + testW, tabY + 14, testHover ? 0x5569F0AE : 0x22111812);
            context.method_49601(testX, tabY, testW, 14, testHover ? 0xFF69F0AE : 0x88455A64);
            context.method_51433(this.field_22793, "+10", testX + 11, tabY + 3, testHover ? 0xFF69F0AE : 0xFF90A4AE, false);
            rightBoundary = testX;
        }

        // 4. Draw Main Categories (Weapons, Gear, Profs, Spells) selectors on the left
        int catX = screenBoxX + 6;
        for (net.dalsavik.skills.data.SkillNode.MainCategory cat : net.dalsavik.skills.data.SkillNode.MainCategory.values()) {
            int tabW = 86;
            boolean active = cat == currentCategory;
            boolean hovered = mouseX >= catX && mouseX <= catX + tabW && mouseY >= tabY && mouseY <= tabY + 14;

            // A switch expression over an enum with no default has to cover every constant, so
            // adding a category will not compile until a colour is given here and in
            // renderDropdownMenu.
            int themeColor = switch (cat) {
                case WEAPONS -> 0xFF00E5FF;
                case GEAR -> 0xFFFFAB00;
                case PROFESSIONS -> 0xFF22C55E;
                case SPELL_HOTBAR -> 0xFFBD00FF;
            };

            // The active tab keeps its theme colour's RGB but takes a fixed alpha byte, so its
            // fill is a translucent version of its border.
            int bg = active ? (0x55000000 | (themeColor & 0xFFFFFF)) : (hovered ? 0x3300E5FF : 0x22111812);
            int border = active ? themeColor : (hovered ? 0xAA00E5FF : 0x88455A64);

            context.method_25294(catX, tabY, catX + tabW, tabY + 14, bg);
            context.method_49601(catX, tabY, tabW, 14, border);

            // Small category icon item inside the tab
            context.method_51448().method_22903();
            // The icon is scaled to 0.85 inside a push and pop, so the scale does not reach the
            // text drawn afterwards.
            context.method_51448().method_46416(catX + 2, tabY - 1, 0);
            context.method_51448().method_22905(0.85f, 0.85f, 1.0f);
            context.method_51427(cat.iconItem.method_7854(), 0, 0);
            context.method_51448().method_22909();

            // Dropdown tabs show an arrow, pointing up only while their own dropdown is open. The
            // spell tab has a prefix instead because it opens no menu.
            String label = cat == net.dalsavik.skills.data.SkillNode.MainCategory.SPELL_HOTBAR ? "⚡ " + cat.label : (cat.label + (active && dropdownOpen ? " ▴" : " ▾"));
            context.method_51433(this.field_22793, label, catX + 16, tabY + 3,
                    active ? themeColor : (hovered ? 0xFFFFFFFF : 0xFF90A4AE), false);

            catX += tabW + 4;
        }

        // Active breadcrumb / Points
        if (currentCategory == net.dalsavik.skills.data.SkillNode.MainCategory.SPELL_HOTBAR) {
            int crumbX = catX + 6;
            // The breadcrumb must leave room for the badge: on this page it gets rightBoundary −
            // crumbX − 120 px, and it is left out entirely below 41 px rather than drawn as a
            // stub.
            int maxCrumbW = rightBoundary - crumbX - 120; // reserve at least 120px on right for the status badge
            if (maxCrumbW > 40) {
                String crumbText = "§d▸ §fHotbar Spell & Gadget Matrix §8(§7Drag & Drop to Equip§8)";
                String trimmed = this.field_22793.method_27523(crumbText, maxCrumbW);
                context.method_51433(this.field_22793, trimmed, crumbX, tabY + 3, 0xFFFFFFFF, false);
            }

            // Active slots status badge
            String badgeText = "⚡ 9 SLOTS LOADOUT";
            net.dalsavik.quests.client.gui.SciFiRenderUtils.drawBadge(context, this.field_22793, badgeText,
                    rightBoundary - this.field_22793.method_1727(badgeText) - 16, tabY, 0xFFBD00FF, 0x44BD00FF);
        } else {
            net.dalsavik.skills.data.SkillNode.TreeGroup activeGroup = WeaponSkillTreeData.getGroup(currentGroupId);
            if (activeGroup != null) {
                int crumbX = catX + 6;
                int maxCrumbW = rightBoundary - crumbX - 100; // reserve at least 100px on right for the status badge
                if (maxCrumbW > 40) {
                    String crumbText = "§b▸ §f" + activeGroup.name + " §8(§7" + activeGroup.subtitle + "§8)";
                    String trimmed = this.field_22793.method_27523(crumbText, maxCrumbW);
                    context.method_51433(this.field_22793, trimmed, crumbX, tabY + 3, 0xFFFFFFFF, false);
                }
            }

            // Points badge
            int pts = WeaponSkillTreeData.getAvailablePoints(currentGroupId);
            // The point count comes from the pool that syncLiveMasteryData or local spending last
            // set, and the level is read fresh from the cached compounds.
            int lvl = getActiveMasteryLevel();
            String ptsText = "LVL " + lvl + " ✦ " + pts + " PTS";
            int ptsColor = pts > 0 ? 0xFFFFAB00 : 0xFF607D8B;
            net.dalsavik.quests.client.gui.SciFiRenderUtils.drawBadge(context, this.field_22793, ptsText,
                    rightBoundary - this.field_22793.method_1727(ptsText) - 16, tabY, ptsColor, 0x44FFAB00);
        }
    }

    /**
     * Draws the spell category filter row. The layout arithmetic matches the spell section of the
     * click handler line for line, so both must change together.
     */
    private void renderSpellSubHeader(class_332 context, int mouseX, int mouseY) {
        int subY = screenBoxY + 23;
        int subH = 20;
        // Draw subheader strip across the canvas width (left of the inspector pane)
        context.method_25294(screenBoxX + 1, subY, screenBoxX + screenBoxW - rightPaneW - 1, subY + subH, 0x22050A14);
        context.method_25292(screenBoxX, screenBoxX + screenBoxW - rightPaneW, subY + subH, 0x88455A64);

        int btnY = subY + 2;
        String[] filters = {"ALL", "WEAPONS", "GEAR", "PROFESSIONS", "GEMS", "INVENTORY"};
        String[] labels = {"✦ ALL", "⚔ WEAPONS", "🛡 GEAR", "⚒ PROF", "💎 GEMS", "🎒 ITEMS"};
        int[] colors = {0xFF00E5FF, 0xFF38BDF8, 0xFFFFAB00, 0xFF22C55E, 0xFFBD00FF, 0xFFA855F7};

        // Active when any filter or the search is set; the reset chip then takes its width plus 4
        // px from the right end of the row.
        boolean hasActive = !spellCategoryFilter.equals("ALL") || !spellWeaponFilter.equals("ALL") || !spellElementFilter.equals("ALL") || !searchQuery.isEmpty();
        int rightEdge = screenBoxX + screenBoxW - rightPaneW - 6;
        String clearText = "↺ Reset";
        int clearW = this.field_22793.method_1727(clearText) + 8;
        int maxFilterEndX = hasActive ? rightEdge - clearW - 4 : rightEdge;
        int availFilterW = Math.max(120, maxFilterEndX - (screenBoxX + 6));

        int rawTotalW = 0;
        for (String lbl : labels) {
            rawTotalW += this.field_22793.method_1727(lbl) + 8 + 3;
        }
        // The compact padding and gap apply to every button as soon as the natural total
        // overflows, not just to the ones at the end.
        int pad = rawTotalW > availFilterW ? 4 : 8;
        int gap = rawTotalW > availFilterW ? 2 : 3;

        int curX = screenBoxX + 6;
        for (int i = 0; i < filters.length; i++) {
            String f = filters[i];
            String lbl = labels[i];
            int col = colors[i];
            int btnW = this.field_22793.method_1727(lbl) + pad;
            // A button that would pass the end is cut to the remaining width with a 24 px floor,
            // so its label is trimmed below.
            if (curX + btnW > maxFilterEndX) {
                btnW = Math.max(24, maxFilterEndX - curX);
            }

            boolean active = spellCategoryFilter.equalsIgnoreCase(f);
            boolean hover = mouseX >= curX && mouseX <= curX + btnW && mouseY >= btnY && mouseY <= btnY + 15;

            // The active and hovered fills keep the button's RGB and put a fixed alpha byte on top
            // of it.
            int bg = active ? (0x66000000 | (col & 0x00FFFFFF)) : (hover ? (0x33000000 | (col & 0x00FFFFFF)) : 0x22111812);
            int border = active ? col : 0x88455A64;
            int textCol = active ? col : (hover ? 0xFFFFFFFF : 0xFF90A4AE);

            context.method_25294(curX, btnY, curX + btnW, btnY + 15, bg);
            context.method_49601(curX, btnY, btnW, 15, border);
            // The text is trimmed to the button width minus its padding, at least 8 px, and
            // centred by starting half the padding in.
            String drawnLbl = this.field_22793.method_27523(lbl, Math.max(8, btnW - pad));
            context.method_51433(this.field_22793, drawnLbl, curX + pad / 2, btnY + 4, textCol, false);

            curX += btnW + gap;
        }

        // Draw Reset filter button if active filters exist
        if (hasActive) {
            int clearX = rightEdge - clearW;
            boolean clearHover = mouseX >= clearX && mouseX <= clearX + clearW && mouseY >= btnY && mouseY <= btnY + 15;
            context.method_25294(clearX, btnY, clearX + clearW, btnY + 15, clearHover ? 0x88FF5252 : 0x33FF5252);
            context.method_49601(clearX, btnY, clearW, 15, clearHover ? 0xFFFF5252 : 0x88FF5252);
            context.method_51433(this.field_22793, clearText, clearX + 4, btnY + 4, clearHover ? 0xFFFFFFFF : 0xFFFF5252, false);
        }

        // Draw Title description next to filters if there is space
        int maxDescW = maxFilterEndX - curX - 8;
        // The hint uses whatever is left after the last button and is drawn only when more than 50
        // px remain.
        if (maxDescW > 50) {
            String focusDesc = "Filter active abilities by origin tree, gems, or items";
            String trimmed = this.field_22793.method_27523(focusDesc, maxDescW);
            context.method_51433(this.field_22793, trimmed, curX + 4, btnY + 4, 0xFF607D8B, false);
        }
    }

    /**
     * Draws the spell page body: the slot row with sockets, the archive filter bar and the
     * scrolling card grid. As side effects it sets hoveredHotbarSlot and maxLibraryScroll, which
     * the tooltip code and the scroll handler read later.
     */
    private void renderSpellLoadoutPage(class_332 context, int mouseX, int mouseY) {
        int canvasX = screenBoxX + 1;
        int canvasY = screenBoxY + 44;
        int canvasW = screenBoxW - rightPaneW - 2;
        int canvasH = screenBoxH - 62;

        // Cleared before the slot loop so a slot hovered on the last frame does not stay hovered.
        this.hoveredHotbarSlot = -1;

        // ── Spell Hotbar Row ──
        int hotbarBoxH = 80;
        context.method_25294(canvasX + 4, canvasY + 4, canvasX + canvasW - 4, canvasY + hotbarBoxH, 0x44050A14);
        context.method_49601(canvasX + 4, canvasY + 4, canvasW - 8, hotbarBoxH - 4, 0x55BD00FF);

        String hotbarTitle = "⚡ ACTIVE SPELL & SUPPORT GEM MATRIX";
        context.method_51433(this.field_22793, hotbarTitle, canvasX + 12, canvasY + 8, 0xFFBD00FF, false);

        // Show key hints compactly
        int htW = this.field_22793.method_1727(hotbarTitle);
        int maxHintW = canvasW - htW - 32;
        if (maxHintW > 90) {
            String hint = this.field_22793.method_27523("Row 1: Active Spells • Row 2: Linked Support Gems", maxHintW);
            context.method_51433(this.field_22793, "§8" + hint, canvasX + 12 + htW + 10, canvasY + 8, 0xFF607D8B, false);
        }

        int slotSize = 24;
        int slotSpacing = 6;
        // Nine 24 px slots with eight 6 px gaps make a 264 px row, centred in the canvas.
        // getHotbarSlotAt uses the same constants to hit-test it.
        int totalHotbarW = 9 * slotSize + 8 * slotSpacing;
        int hotbarStartX = canvasX + (canvasW - totalHotbarW) / 2;
        int row1Y = canvasY + 22;
        int socketSize = 20;
        // Sockets start 8 px under the spell slots, so the 8 px link bar drawn between them
        // reaches each socket's top edge.
        int socketY = row1Y + slotSize + 8;

        net.dalsavik.ancientmagic.spell.inventory.SpellInventory inv = net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager.getInventory(this.field_22787 != null ? this.field_22787.field_1724 : null);

        for (int i = 0; i < 9; i++) {
            int sx = hotbarStartX + i * (slotSize + slotSpacing);
            int sy = row1Y;
            boolean isHovered = mouseX >= sx && mouseX <= sx + slotSize && mouseY >= sy && mouseY <= sy + slotSize;
            if (isHovered) {
                this.hoveredHotbarSlot = i;
            }

            class_1799 stack = inv != null ? inv.getSpell(i) : class_1799.field_8037;
            boolean hasItem = !stack.method_7960();

            int bg = isHovered ? 0x881E1B4B : (hasItem ? 0x66111827 : 0x440F172A);
            int border = isHovered ? 0xFFE879F9 : (hasItem ? 0xFFBD00FF : 0x88455A64);

            // Target drop highlight
            if (!draggedStack.method_7960() && isHovered && !(draggedStack.method_7909() instanceof net.dalsavik.ancientmagic.supportgem.SupportGemItem)) {
                // The slot turns into a drop target only when the dragged stack is not a support
                // gem, matching the type rule the release handler enforces.
                bg = 0xAA22C55E;
                border = 0xFF69F0AE;
            }

            context.method_25294(sx, sy, sx + slotSize, sy + slotSize, bg);
            context.method_49601(sx, sy, slotSize, slotSize, border);

            // Label index number (top-left corner)
            context.method_51433(this.field_22793, String.valueOf(i + 1), sx + 2, sy + 2, 0xFF64748B, false);

            // Key bind (bottom)
            String keyLabel = getKeyLabel(i);
            int keyW = this.field_22793.method_1727(keyLabel);
            context.method_51433(this.field_22793, keyLabel, sx + (slotSize - keyW) / 2, sy + slotSize - 7, 0xFFFCD34D, false);

            if (hasItem) {
                context.method_51427(stack, sx + (slotSize - 16) / 2, sy + (slotSize - 16) / 2);
            }

            // ── Support Gem Socket Row ──
            int linkX = sx + slotSize / 2;
            int linkY1 = sy + slotSize;
            int linkY2 = socketY;

            class_1799 gemStack = inv != null ? inv.getSupportGem(i) : class_1799.field_8037;
            boolean hasGem = !gemStack.method_7960();

            // Linking line between spell slot and socket
            int linkCol = hasItem && hasGem ? 0xFF00E5FF : 0x33475569;
            // The link bar uses the highlight colour only when both the spell and its socket are
            // filled.
            context.method_25294(linkX - 1, linkY1, linkX + 1, linkY2, linkCol);

            // Sockets are 20 px, 4 px narrower than the slot, so they are centred 2 px in.
            int sockX = sx + (slotSize - socketSize) / 2;
            int sockY = socketY;
            boolean isSockHovered = mouseX >= sockX && mouseX <= sockX + socketSize && mouseY >= sockY && mouseY <= sockY + socketSize;
            if (isSockHovered) {
                // Socket hover is stored as 9 + i, the same global index the release handler and
                // the tooltip code use.
                this.hoveredHotbarSlot = 9 + i;
            }

            // Retrieve Gem Color
            int gemCol = 0xFF00E5FF;
            if (hasGem && gemStack.method_7909() instanceof net.dalsavik.ancientmagic.supportgem.SupportGemItem sgi) {
                gemCol = sgi.getGemType().color;
            }

            int sockBg = isSockHovered ? 0x882A1B4B : (hasGem ? 0x55181127 : 0x330B0F19);
            int sockBorder = isSockHovered ? 0xFF38BDF8 : (hasGem ? gemCol : 0x55475569);

            // Target socket drop highlight
            if (!draggedStack.method_7960() && isSockHovered) {
                // The socket lights up as a drop target only for support gem drags.
                if (draggedStack.method_7909() instanceof net.dalsavik.ancientmagic.supportgem.SupportGemItem) {
                    sockBg = 0xAA22C55E;
                    sockBorder = 0xFF69F0AE;
                }
            }

            context.method_25294(sockX, sockY, sockX + socketSize, sockY + socketSize, sockBg);
            context.method_49601(sockX, sockY, socketSize, socketSize, sockBorder);

            if (hasGem) {
                context.method_51427(gemStack, sockX + (socketSize - 16) / 2, sockY + (socketSize - 16) / 2);
            } else {
                // Symbol representing an empty gem hole
                int markW = this.field_22793.method_1727("◇");
                context.method_51433(this.field_22793, "◇", sockX + (socketSize - markW) / 2, sockY + (socketSize - 8) / 2, 0x4494A3B8, false);
            }
        }

        // ── Browser Filters Panel ──
        int archiveHeaderY = canvasY + 86;
        context.method_25292(canvasX + 4, canvasX + canvasW - 4, archiveHeaderY, 0x88455A64);

        int barY = archiveHeaderY + 2;
        int barH = 16;

        // Position dynamic elements right-aligned starting from search bar
        int searchW = searchField != null ? searchField.method_25368() : Math.min(130, Math.max(80, canvasW / 4));
        // Same right-to-left chain as the archive bar hit test. The search box position comes from
        // the field when it exists, and the width formula of updateSearchFieldPosition is used
        // when it does not.
        int searchX = searchField != null ? searchField.method_46426() : (canvasX + canvasW - searchW - 10);
        int boxX = searchX - 14;

        // 1. Draw Element Filter button immediately to left of search bar
        String elemText = getElementShortLabel(spellElementFilter) + (spellElementFilter.equals("ALL") ? "" : " ✕");
        int elemW = this.field_22793.method_1727(elemText) + 12;
        int elemX = boxX - elemW - 6;
        boolean elemHover = mouseX >= elemX && mouseX <= elemX + elemW && mouseY >= barY && mouseY <= barY + barH;
        boolean elemActive = !spellElementFilter.equals("ALL");
        int elemColor = getElementColor(spellElementFilter);
        int elemBg = elemActive ? (0x55000000 | (elemColor & 0x00FFFFFF)) : (elemHover ? 0x3300E5FF : 0x22111812);
        int elemBorder = elemActive ? elemColor : (elemHover ? 0xFF00E5FF : 0x88455A64);
        context.method_25294(elemX, barY, elemX + elemW, barY + barH, elemBg);
        context.method_49601(elemX, barY, elemW, barH, elemBorder);
        context.method_51433(this.field_22793, elemText, elemX + 6, barY + 4, elemActive ? elemColor : (elemHover ? 0xFFFFFFFF : 0xFF90A4AE), false);

        // 2. Draw Weapon Filter button immediately to left of element filter
        String weapText = getWeaponShortLabel(spellWeaponFilter) + (spellWeaponFilter.equals("ALL") ? "" : " ✕");
        int weapW = this.field_22793.method_1727(weapText) + 12;
        int weapX = elemX - weapW - 6;
        boolean weapHover = mouseX >= weapX && mouseX <= weapX + weapW && mouseY >= barY && mouseY <= barY + barH;
        boolean weapActive = !spellWeaponFilter.equals("ALL");
        int weapBg = weapActive ? 0x5500E5FF : (weapHover ? 0x3300E5FF : 0x22111812);
        int weapBorder = weapActive ? 0xFF00E5FF : (weapHover ? 0xFF00E5FF : 0x88455A64);
        context.method_25294(weapX, barY, weapX + weapW, barY + barH, weapBg);
        context.method_49601(weapX, barY, weapW, barH, weapBorder);
        context.method_51433(this.field_22793, weapText, weapX + 6, barY + 4, weapActive ? 0xFF00E5FF : (weapHover ? 0xFFFFFFFF : 0xFF90A4AE), false);

        // Render actual search field object
        renderSciFiSearchBar(context, mouseX, mouseY, 0);

        // Leading text row inside archive
        List<SpellLoadoutManager.SpellEntry> filtered = getFilteredEntries();
        // The filtered list is rebuilt on each frame from SpellLoadoutManager, so new unlocks and
        // filter changes show up without any cache to clear.
        String archiveTitle = "§bACTIVE ARTS & GADGETS §8(" + filtered.size() + ")";
        context.method_51433(this.field_22793, archiveTitle, canvasX + 8, archiveHeaderY + 6, 0xFF00E5FF, false);

        // Add helpful subtitle hints
        int atW = this.field_22793.method_1727(archiveTitle);
        // The hint gets the space between the title and the weapon filter button and is dropped
        // below 51 px.
        int maxArchiveHintW = weapX - (canvasX + 8 + atW + 10) - 8;
        if (maxArchiveHintW > 50) {
            String archiveHint = this.field_22793.method_27523("Click card to inspect • Drag to slot", maxArchiveHintW);
            context.method_51433(this.field_22793, "§8" + archiveHint, canvasX + 8 + atW + 10, archiveHeaderY + 6, 0xFF90A4AE, false);
        }

        // ── Spell Multi-Card Library List ──
        int listY = archiveHeaderY + 18;
        // The list fills the canvas from 18 px below the archive header down to the canvas bottom.
        int listH = canvasH - (listY - canvasY);

        // Clipping keeps partly scrolled cards inside the list. It is paired with the disable call
        // after the card loop; text drawn between the two is clipped too.
        context.method_44379(canvasX + 4, listY, canvasX + canvasW - 4, listY + listH);

        // Same column maths as the click handler. At least one column, so a narrow canvas gives
        // one card squeezed to the width available.
        int cols = Math.max(1, (canvasW - 20) / 165);
        int cardW = (canvasW - 20 - (cols - 1) * 6) / cols;
        int cardH = 34;

        // Rows are rounded up. For example, 10 entries in 3 columns make 4 rows of 40 px, 160 px
        // in all; with a 100 px list the scroll limit is 160 − 100 + 10 = 70.
        int totalRows = (filtered.size() + cols - 1) / cols;
        int totalGridH = totalRows * (cardH + 6);
        maxLibraryScroll = Math.max(0, totalGridH - listH + 10);

        if (filtered.isEmpty()) {
            String msg1 = "§7No unlocked spells or skills found.";
            String msg2 = "§8Allocate active skill nodes in Weapon, Gear, or Profession trees,";
            String msg3 = "§8or craft synthesized magic spells and support gems to equip them.";
            int cx = canvasX + canvasW / 2;
            int cy = listY + 30;
            context.method_25300(this.field_22793, msg1, cx, cy, 0xFFA8A29E);
            context.method_25300(this.field_22793, msg2, cx, cy + 14, 0xFF64748B);
            context.method_25300(this.field_22793, msg3, cx, cy + 26, 0xFF64748B);
        }

        for (int idx = 0; idx < filtered.size(); idx++) {
            SpellLoadoutManager.SpellEntry entry = filtered.get(idx);
            int col = idx % cols;
            int row = idx / cols;

            int cx = canvasX + 6 + col * (cardW + 6);
            // Cards wholly above or below the list are skipped. Cards cut by an edge are still
            // drawn and trimmed by the clip.
            int cy = listY + row * (cardH + 6) - libraryScrollY;

            // Skip cards outside the visible list area
            if (cy + cardH < listY || cy > listY + listH) {
                continue;
            }

            boolean isHovered = mouseX >= cx && mouseX <= cx + cardW && mouseY >= cy && mouseY <= cy + cardH;
            // Selection is by entry id, so a rebuilt list still highlights the inspected entry.
            boolean isSelected = this.hoveredSpellEntry != null && this.hoveredSpellEntry.id.equals(entry.id);

            // Card background
            int cardBg = isSelected ? (0x55000000 | (entry.color & 0x00FFFFFF)) : (isHovered ? 0x441F2937 : 0x22111827);
            int cardBorder = isSelected ? entry.color : (isHovered ? 0xFFA5F3FC : 0x88455A64);

            context.method_25294(cx, cy, cx + cardW, cy + cardH, cardBg);
            context.method_49601(cx, cy, cardW, cardH, cardBorder);

            // Icon Rendering box
            context.method_25294(cx + 3, cy + 3, cx + 29, cy + 31, 0x44000000 | (entry.color & 0x00FFFFFF));
            context.method_49601(cx + 3, cy + 3, 26, 28, entry.color);

            if (entry.customTexture != null) {
                com.mojang.blaze3d.systems.RenderSystem.enableBlend();
                com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
                // Custom textures are drawn by scaling the full 128 × 128 image into an 18 px
                // square. The shader colour is reset first, so a tint left by another draw does
                // not carry over.
                context.method_25293(entry.customTexture, cx + 7, cy + 8, 18, 18, 0f, 0f, 128, 128, 128, 128);
            } else {
                context.method_51427(entry.icon, cx + 8, cy + 9);
            }

            // Equipped badge index (top right)
            int slotIdx = getSlottedIndex(inv, entry);
            // The badge shows the one-based slot number. Support gems sit at 9-17, so a socketed
            // gem shows S10 to S18.
            String eqText = slotIdx >= 0 ? "§aS" + (slotIdx + 1) : null;
            
            // Name and meta description (trimmed to fit)
            int badgeReserve = eqText != null ? this.field_22793.method_1727(eqText) + 8 : 0;
            // The name leaves room for the 38 px icon column and for the badge when there is one,
            // and never drops below 24 px.
            int maxNameW = Math.max(24, cardW - 38 - badgeReserve);
            String trimmedName = this.field_22793.method_27523(entry.name, maxNameW);
            context.method_51433(this.field_22793, trimmedName, cx + 34, cy + 5,
                    isSelected ? entry.color : (isHovered ? 0xFFFFFFFF : 0xFFE2E8F0), false);

            String meta = this.field_22793.method_27523("§7" + entry.element + " §8• §b" + entry.resourceCost,
                    cardW - 38);
            context.method_51433(this.field_22793, meta, cx + 34, cy + 18, 0xFF90A4AE, false);
            
            if (eqText != null) {
                context.method_51433(this.field_22793, eqText, cx + cardW - this.field_22793.method_1727(eqText) - 4, cy + 5, 0xFF86EFAC, false);
            }
        }

        context.method_44380();

        // Render scroll bar on library if it overflows
        if (maxLibraryScroll > 0) {
            int trackX = canvasX + canvasW - 4;
            int trackY = listY;
            int trackH = listH;
            context.method_25294(trackX, trackY, trackX + 2, trackY + trackH, 0x44111812);
            // The thumb height is the visible share of the grid, at least 14 px, and its position
            // is the scroll fraction of the free track. With a 100 px list, a 160 px grid and
            // scroll 35 of 70, the thumb is 62 px and sits 19 px down.
            float scrollPct = (float) libraryScrollY / maxLibraryScroll;
            int thumbH = Math.max(14, (int) (trackH * ((float) listH / totalGridH)));
            int thumbY = trackY + (int) ((trackH - thumbH) * scrollPct);
            context.method_25294(trackX, thumbY, trackX + 2, thumbY + thumbH, 0xFFBD00FF);
        }
    }

    /**
     * Inspector for the chosen spell-page entry. It shows a help page when nothing is chosen;
     * otherwise it shows details, a status line and one action button, in the same place as the
     * click zone in the click handler.
     */
    private void renderSpellInspectorPane(class_332 context, int mouseX, int mouseY) {
        int paneX = screenBoxX + screenBoxW - rightPaneW;
        int paneY = screenBoxY + 24;
        int paneW = rightPaneW;
        int paneH = screenBoxH - 42;

        context.method_25294(paneX, paneY, paneX + paneW, paneY + paneH, 0x44050A14);

        // The help page is shown until an entry is clicked or dragged, since hoveredSpellEntry is
        // only set by those actions.
        if (hoveredSpellEntry == null) {
            context.method_51433(this.field_22793, "✦ SPELL & GADGET CODEX", paneX + 12, paneY + 12, 0xFFBD00FF, false);
            context.method_51433(this.field_22793, "Click any spell, combat art,", paneX + 12, paneY + 28, 0xFF90A4AE, false);
            context.method_51433(this.field_22793, "or gadget to inspect details,", paneX + 12, paneY + 40, 0xFF90A4AE, false);
            context.method_51433(this.field_22793, "resource costs, and scaling.", paneX + 12, paneY + 52, 0xFF90A4AE, false);

            context.method_25292(paneX + 10, paneX + paneW - 10, paneY + 70, 0x88455A64);
            context.method_51433(this.field_22793, "§6HOTBAR CONTROLS:", paneX + 12, paneY + 80, 0xFFFFAB00, false);
            context.method_51433(this.field_22793, "• Drag into slots 1-9 to equip", paneX + 12, paneY + 94, 0xFFFFFFFF, false);
            context.method_51433(this.field_22793, "• Right-click slot to unequip", paneX + 12, paneY + 108, 0xFFFFFFFF, false);
            context.method_51433(this.field_22793, "• Default keys: [R] [F] [G] [X]", paneX + 12, paneY + 122, 0xFF607D8B, false);
            context.method_51433(this.field_22793, "  [C] [B] [N] [M] [H]", paneX + 12, paneY + 134, 0xFF607D8B, false);
            context.method_51433(this.field_22793, "• Consumes Mana, Rage, or Energy", paneX + 12, paneY + 148, 0xFF607D8B, false);
            return;
        }

        // Header info section
        if (hoveredSpellEntry.customTexture != null) {
            com.mojang.blaze3d.systems.RenderSystem.enableBlend();
            com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            context.method_25293(hoveredSpellEntry.customTexture, paneX + 10, paneY + 10, 18, 18, 0f, 0f, 128, 128, 128, 128);
        } else {
            context.method_51427(hoveredSpellEntry.icon, paneX + 10, paneY + 10);
        }

        // The name leaves 44 px for the icon and margins.
        String trimmedName = this.field_22793.method_27523(hoveredSpellEntry.name, paneW - 44);
        context.method_51433(this.field_22793, trimmedName, paneX + 34, paneY + 9, hoveredSpellEntry.color, false);

        String typeStr = "§8" + hoveredSpellEntry.element + " • " + hoveredSpellEntry.source;
        context.method_51433(this.field_22793, typeStr, paneX + 34, paneY + 20, 0xFF90A4AE, false);

        // Core resource cost/cooldown sub-badges
        int badgeY = paneY + 36;
        String costBadge = "✦ " + hoveredSpellEntry.resourceCost;
        String cdBadge = "⏱ " + hoveredSpellEntry.cooldown;
        context.method_51433(this.field_22793, costBadge, paneX + 10, badgeY, 0xFF38BDF8, false);
        context.method_51433(this.field_22793, cdBadge, paneX + 100, badgeY, 0xFFFFAB00, false);

        context.method_25292(paneX + 10, paneX + paneW - 10, paneY + 50, 0x88455A64);

        // Description
        int drawY = paneY + 56;
        for (String dl : wrapText(hoveredSpellEntry.description, paneW - 24)) {
            context.method_51433(this.field_22793, dl, paneX + 10, drawY, 0xFFFFFFFF, false);
            drawY += 10;
        }

        // Interactive Action Buttons at bottom of pane (Equip/Unequip)
        net.dalsavik.ancientmagic.spell.inventory.SpellInventory inv = net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager.getInventory(this.field_22787 != null ? this.field_22787.field_1724 : null);
        // The slot index decides the mode: 0 or above means remove, and -1 means assign to the
        // next free slot.
        int slottedIdx = getSlottedIndex(inv, hoveredSpellEntry);

        int btnH = 20;
        int btnY = paneY + paneH - 28;
        int btnW = paneW - 20;
        int btnX = paneX + 10;

        if (slottedIdx >= 0) {
            // Spell is currently slotted: Status text and remove button
            String statusText;
            if (hoveredSpellEntry.isSupportGem) {
                // A socketed gem's index is 9-17, so subtracting 9 gives the spell slot it hangs
                // under.
                int activeSpellSlot = slottedIdx - 9;
                statusText = "✔ SOCKETED UNDER SLOT " + (activeSpellSlot + 1);
            } else {
                // For spells, the socket with the same index is checked so the status line can
                // note a linked gem.
                class_1799 linkedGem = inv.getSupportGem(slottedIdx);
                statusText = "✔ EQUIPPED IN SLOT " + (slottedIdx + 1) + " [" + getKeyLabel(slottedIdx) + "]" + (!linkedGem.method_7960() ? " ✦ LINKED" : "");
            }
            context.method_51433(this.field_22793, statusText, btnX, btnY - 14, 0xFF86EFAC, false);

            boolean btnHover = mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH;
            context.method_25294(btnX, btnY, btnX + btnW, btnY + btnH, btnHover ? 0x88FF5252 : 0x44FF5252);
            context.method_49601(btnX, btnY, btnW, btnH, 0xFFFF5252);
            
            String label = hoveredSpellEntry.isSupportGem ? "✕ REMOVE FROM SOCKET" : "✕ REMOVE FROM HOTBAR";
            int lw = this.field_22793.method_1727(label);
            context.method_51433(this.field_22793, label, btnX + (btnW - lw) / 2, btnY + 6, 0xFFFF5252, false);
        } else {
            // Not slotted: check free slot status and button state
            int firstFree = hoveredSpellEntry.isSupportGem ? getFirstFreeSupportSocket(inv) : getFirstFreeSlot(inv);
            boolean canEquip = firstFree >= 0;

            // Check if this entry is unlocked for the player
            boolean isUnlocked = true;
            if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                // The unlock check needs a slot index. It uses the first free one, or slot 0 when
                // everything is full, so locked entries still read as locked on a full bar.
                isUnlocked = net.dalsavik.ancientmagic.spell.inventory.SpellUnlockManager.isStackAllowedToEquip(this.field_22787.field_1724, hoveredSpellEntry.createStack(), firstFree >= 0 ? firstFree : 0);
            }

            if (!isUnlocked) canEquip = false;

            String statusText;
            if (!isUnlocked) {
                statusText = "§cUnlock in skill tree first";
            } else if (hoveredSpellEntry.isSupportGem) {
                // Socket numbers are shown one-based from the spell slot: a first free socket of
                // 12 displays as "Socket 4".
                statusText = canEquip ? "§7Next free: Socket " + (firstFree - 9 + 1) : "§cAll sockets full";
            } else {
                statusText = canEquip ? "§7Next free: Slot " + (firstFree + 1) + " [" + getKeyLabel(firstFree) + "]" : "§cAll 9 slots full";
            }
            context.method_51433(this.field_22793, statusText, btnX, btnY - 14, isUnlocked && canEquip ? 0xFF607D8B : 0xFFFF5252, false);

            boolean btnHover = canEquip && mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH;
            int bg = canEquip ? (btnHover ? 0x88BD00FF : 0x44BD00FF) : 0x22111812;
            int border = canEquip ? 0xFFBD00FF : 0x88455A64;

            context.method_25294(btnX, btnY, btnX + btnW, btnY + btnH, bg);
            context.method_49601(btnX, btnY, btnW, btnH, border);
            
            String label;
            if (!isUnlocked) {
                label = "LOCKED";
            } else if (hoveredSpellEntry.isSupportGem) {
                label = canEquip ? "+ SOCKET UNDER SLOT " + (firstFree - 9 + 1) : "SOCKETS FULL";
            } else {
                label = canEquip ? "+ ASSIGN TO SLOT " + (firstFree + 1) : "HOTBAR FULL";
            }
            int lw = this.field_22793.method_1727(label);
            context.method_51433(this.field_22793, label, btnX + (btnW - lw) / 2, btnY + 6, canEquip ? 0xFFE879F9 : 0xFF90A4AE, false);
        }
    }

    private void renderSpellBottomBar(class_332 context) {
        // The spell page's bottom bar is left out when embedded, like the tree page's.
        if (embeddedMode) return;
        int barY = screenBoxY + screenBoxH - 17;
        context.method_25294(screenBoxX + 1, barY, screenBoxX + screenBoxW - 1, barY + 16, 0x3300E5FF);
        context.method_25292(screenBoxX, screenBoxX + screenBoxW, barY, 0x88455A64);

        String activeTitle = "§dHotbar Manager §8(9 Custom Slots)";
        int titleW = this.field_22793.method_1727(activeTitle);

        // Leading navigation guidance
        int maxNavW = screenBoxW - titleW - 36;
        if (maxNavW > 90) {
            String navInfo = this.field_22793.method_27523("[Drag] Equip   [Right-Click] Unequip   [Scroll] Browse", maxNavW);
            context.method_51433(this.field_22793, navInfo, screenBoxX + 8, barY + 4, 0xFF90A4AE, false);
        }

        context.method_51433(this.field_22793, activeTitle, screenBoxX + screenBoxW - titleW - 10, barY + 4, 0xFFE879F9, false);
    }

    private void renderDraggedItem(class_332 context, int mouseX, int mouseY) {
        if (draggedStack != null && !draggedStack.method_7960()) {
            // The dragged item is drawn at depth 400, inside a push and pop, so it covers item
            // icons drawn at the normal depth.
            context.method_51448().method_22903();
            context.method_51448().method_46416(0, 0, 400.0f);
            // Center drag item directly under or nearby mouse cursor
            int ix = mouseX - 10;
            int iy = mouseY - 10;
            context.method_25294(ix - 2, iy - 2, ix + 22, iy + 22, 0x99000000);
            context.method_49601(ix - 2, iy - 2, 24, 24, 0xFF00E5FF);
            context.method_51427(draggedStack, ix + 2, iy + 2);
            context.method_51448().method_22909();
        }
    }

    /**
     * Hit-tests the 18 hotbar targets with the same constants as renderSpellLoadoutPage. Spell
     * slots are checked before sockets, and -1 means neither.
     */
    private int getHotbarSlotAt(double mouseX, double mouseY) {
        int canvasX = screenBoxX + 1;
        int canvasY = screenBoxY + 44;
        int canvasW = screenBoxW - rightPaneW - 2;

        int slotSize = 24;
        int slotSpacing = 6;
        int totalHotbarW = 9 * slotSize + 8 * slotSpacing;
        int hotbarStartX = canvasX + (canvasW - totalHotbarW) / 2;
        int row1Y = canvasY + 22;

        // Check top spell slots
        for (int i = 0; i < 9; i++) {
            int sx = hotbarStartX + i * (slotSize + slotSpacing);
            int sy = row1Y;
            if (mouseX >= sx && mouseX <= sx + slotSize && mouseY >= sy && mouseY <= sy + slotSize) {
                return i;
            }
        }

        // Check bottom gem slots
        int socketSize = 20;
        int socketY = row1Y + slotSize + 8;
        for (int i = 0; i < 9; i++) {
            int sx = hotbarStartX + i * (slotSize + slotSpacing) + (slotSize - socketSize) / 2;
            int sy = socketY;
            if (mouseX >= sx && mouseX <= sx + socketSize && mouseY >= sy && mouseY <= sy + socketSize) {
                // Socket hits return 9 + i so callers can index the 18-slot inventory directly.
                return 9 + i; // Return global index 9-17 for sockets
            }
        }
        return -1;
    }

    private String getKeyLabel(int slot) {
        // Use the bound key name if available, otherwise the default keys
        if (slot >= 0 && slot < net.dalsavik.ancientmagic.client.AdventureMagicClient.KEY_SPELLS.length
                && net.dalsavik.ancientmagic.client.AdventureMagicClient.KEY_SPELLS[slot] != null) {
            // The label comes from the key binding's current display name when KEY_SPELLS has an
            // entry for the slot. Any error while reading it is swallowed and the default letters
            // below are used.
            try {
                return net.dalsavik.ancientmagic.client.AdventureMagicClient.KEY_SPELLS[slot]
                        .method_16007().getString().toUpperCase();
            } catch (Throwable ignored) {
            }
        }
        // Defaults exist only for slots 0-8; any other index, such as a socket index, gets "?".
        String[] defaults = { "R", "F", "G", "X", "C", "B", "N", "M", "H" };
        return slot >= 0 && slot < defaults.length ? defaults[slot] : "?";
    }

    private int getSlottedIndex(net.dalsavik.ancientmagic.spell.inventory.SpellInventory inv,
                                SpellLoadoutManager.SpellEntry entry) {
        // Finds where an entry is equipped, or returns -1. Support gems are matched by "gem:" plus
        // their gem type id, ignoring case, and return 9-17. Inventory entries are matched by
        // comparing stacks, and other spells by the "SkillNodeId" tag in the stack's data. The
        // first match wins.
        if (inv == null || entry == null) return -1;
        
        if (entry.isSupportGem) {
            for (int i = 0; i < 9; i++) {
                class_1799 s = inv.getSupportGem(i);
                if (!s.method_7960() && s.method_7909() instanceof net.dalsavik.ancientmagic.supportgem.SupportGemItem gemItem) {
                    if (("gem:" + gemItem.getGemType().id).equalsIgnoreCase(entry.id)) {
                        return 9 + i;
                    }
                }
            }
            return -1;
        }

        for (int i = 0; i < 9; i++) {
            class_1799 s = inv.getSpell(i);
            if (!s.method_7960()) {
                // For inventory entries, compare the actual item stacks
                if (entry.fromInventory) {
                    if (class_1799.method_7984(s, entry.inventoryStack)) {
                        return i;
                    }
                } else if (s.method_7985()
                        && entry.id.equals(s.method_7969().method_10558("SkillNodeId"))) {
                    return i;
                }
            }
        }
        return -1;
    }

    private int getFirstFreeSlot(net.dalsavik.ancientmagic.spell.inventory.SpellInventory inv) {
        if (inv == null)
            return -1;
        // Only spell slots 0-8 are searched; sockets are handled by getFirstFreeSupportSocket.
        for (int i = 0; i < 9; i++) {
            if (inv.getSpell(i).method_7960())
                return i;
        }
        return -1;
    }

    private int getFirstFreeSupportSocket(net.dalsavik.ancientmagic.spell.inventory.SpellInventory inv) {
        if (inv == null) return -1;
        for (int i = 0; i < 9; i++) {
            // Returns the global index 9 + i so it can be passed straight to the slot setters.
            if (inv.getSupportGem(i).method_7960()) return 9 + i;
        }
        return -1;
    }

    private SpellLoadoutManager.SpellEntry findEntryForStack(class_1799 stack) {
        // Reverse lookup from a stack to a library entry, tried in order: support gem type, then
        // the SkillNodeId tag, then stack comparison against inventory entries. If none matches it
        // returns null, and the pick-up keeps the entry already being inspected.
        if (stack == null || stack.method_7960()) return null;
        List<SpellLoadoutManager.SpellEntry> all = SpellLoadoutManager.getAllEntries(this.field_22787 != null ? this.field_22787.field_1724 : null);
        
        if (stack.method_7909() instanceof net.dalsavik.ancientmagic.supportgem.SupportGemItem gemItem) {
            for (var e : all) {
                if (e.isSupportGem && e.id.equals("gem:" + gemItem.getGemType().id)) return e;
            }
        }
        
        if (stack.method_7985() && stack.method_7969().method_10545("SkillNodeId")) {
            String id = stack.method_7969().method_10558("SkillNodeId");
            for (var e : all) {
                if (e.id.equals(id)) return e;
            }
        }
        
        for (var e : all) {
            if (e.fromInventory && class_1799.method_7984(stack, e.inventoryStack)) return e;
        }
        return null;
    }

    /**
     * Keeps entries whose category matches the category filter, or all of them under "ALL", that
     * also pass the weapon and element filters and, when a query is set, contain it in any of six
     * text fields. The order of getAllEntries is kept.
     */
    private List<SpellLoadoutManager.SpellEntry> getFilteredEntries() {
        List<SpellLoadoutManager.SpellEntry> all =
                SpellLoadoutManager.getAllEntries(this.field_22787 != null ? this.field_22787.field_1724 : null);
        List<SpellLoadoutManager.SpellEntry> result = new ArrayList<>();
        for (var e : all) {
            if ("ALL".equalsIgnoreCase(spellCategoryFilter)
                    || spellCategoryFilter.equalsIgnoreCase(e.category)) {
                // Additional filter checks
                if (!matchesWeaponFilter(e) || !matchesElementFilter(e)) {
                    continue;
                }
                if (!searchQuery.isEmpty()) {
                    // searchQuery is already lower-case, so lower-casing it again has no effect.
                    String q = searchQuery.toLowerCase();
                    boolean match = (e.name != null && e.name.toLowerCase().contains(q))
                            || (e.description != null && e.description.toLowerCase().contains(q))
                            || (e.source != null && e.source.toLowerCase().contains(q))
                            || (e.element != null && e.element.toLowerCase().contains(q))
                            || (e.id != null && e.id.toLowerCase().contains(q))
                            || (e.category != null && e.category.toLowerCase().contains(q));
                    if (!match) {
                        continue;
                    }
                }
                result.add(e);
            }
        }
        return result;
    }

    private void renderDropdownMenu(class_332 context, int mouseX, int mouseY) {
        // Draws the open category dropdown. Its height is worked out exactly as the click handler
        // does so rows and clicks line up. An empty group list draws nothing.
        List<net.dalsavik.skills.data.SkillNode.TreeGroup> groups = WeaponSkillTreeData.getGroupsForCategory(dropdownCategory);
        if (groups.isEmpty())
            return;

        int maxAvailH = Math.max(120, (screenBoxY + screenBoxH - 6) - dropdownY);
        // If the standard 22px spacing exceeds available height, compress it
        int itemH = groups.size() * 22 + 8 > maxAvailH
                ? Math.max(15, (maxAvailH - 8) / Math.max(1, groups.size()))
                : 22;
        int dropH = groups.size() * itemH + 8;

        int themeColor = switch (dropdownCategory) {
            case WEAPONS -> 0xFF00E5FF;
            case GEAR -> 0xFFFFAB00;
            case PROFESSIONS -> 0xFF22C55E;
            case SPELL_HOTBAR -> 0xFFBD00FF;
        };

        // ── Overlay: clear buffers, bring dropdown to Z-height +450, and disable
        // depth test so it never gets clipped by child nodes, labels, or tech lines ──
        context.method_51452();
        // The dropdown is drawn at depth 450 inside a push and pop. Pending draws are flushed and
        // the depth test is turned off for the panel so nothing drawn earlier can show through or
        // cut it.
        context.method_51448().method_22903();
        context.method_51448().method_46416(0, 0, 450.0f);
        RenderSystem.disableDepthTest();

        SciFiRenderUtils.drawSciFiPanel(context, dropdownX, dropdownY, dropdownW, dropH,
                0xFF080D14, themeColor, themeColor);

        // Flush dropdown buffer before rendering text/icons
        context.method_51452();

        // The depth test is turned back on after the panel so the item icons in the rows draw
        // correctly.
        RenderSystem.enableDepthTest();

        int itemY = dropdownY + 4;
        for (net.dalsavik.skills.data.SkillNode.TreeGroup g : groups) {
            // The hover test uses a strict upper edge, so a pointer on a row boundary highlights
            // only the lower row.
            boolean isHovered = mouseX >= dropdownX + 2 && mouseX <= dropdownX + dropdownW - 2
                    && mouseY >= itemY && mouseY < itemY + itemH;
            boolean isSelected = g.id.equals(currentGroupId);

            if (isSelected) {
                context.method_25294(dropdownX + 2, itemY, dropdownX + dropdownW - 2, itemY + itemH - 2,
                        0x44000000 | (themeColor & 0x00FFFFFF));
                context.method_25294(dropdownX + 3, itemY + 2, dropdownX + 5, itemY + itemH - 4, themeColor);
            } else if (isHovered) {
                context.method_25294(dropdownX + 2, itemY, dropdownX + dropdownW - 2, itemY + itemH - 2, 0x22FFFFFF);
            }

            // Small icon item or block (scale small if row height < 20px)
            float iconScale = itemH < 20 ? 0.8f : 0.95f;
            // Icons are centred in the row and shrunk to 0.8 when rows fall below 20 px, the same
            // threshold that hides the subtitle line.
            context.method_51448().method_22903();
            context.method_51448().method_46416(dropdownX + 8, itemY + Math.max(1, (itemH - 16) / 2), 0);
            context.method_51448().method_22905(iconScale, iconScale, 1.0f);
            context.method_51427(g.icon, 0, 0);
            context.method_51448().method_22909();

            int titleCol = isSelected ? themeColor : (isHovered ? 0xFFFFFFFF : 0xFFCCCCCC);
            if (itemH >= 20) {
                context.method_51433(this.field_22793, g.name, dropdownX + 28, itemY + 3, titleCol, false);
                String subTrim = this.field_22793.method_27523(g.subtitle, dropdownW - 32);
                context.method_51433(this.field_22793, "§8" + subTrim, dropdownX + 28, itemY + 12, 0xFF888888, false);
            } else {
                context.method_51433(this.field_22793, g.name, dropdownX + 26, itemY + Math.max(2, (itemH - 8) / 2), titleCol, false);
            }

            itemY += itemH;
        }
        // Flush the overlay menu elements and restore the matrix
        context.method_51452();
        context.method_51448().method_22909();
    }

    private void renderSubHeader(class_332 context, int mouseX, int mouseY) {
        int subY = screenBoxY + 23;
        int subH = 20;
        // Render subheader strip across the canvas width (left of the inspector pane)
        context.method_25294(screenBoxX + 1, subY, screenBoxX + screenBoxW - rightPaneW - 1, subY + subH, 0x22050A14);
        context.method_25292(screenBoxX, screenBoxX + screenBoxW - rightPaneW, subY + subH, 0x88455A64);

        int btnY = subY + 2;
        String t1Label = WeaponSkillTreeData.getTreeShortTitle(currentGroupId, net.dalsavik.skills.data.SkillNode.TreeFocus.TREE_1);
        String t2Label = WeaponSkillTreeData.getTreeShortTitle(currentGroupId, net.dalsavik.skills.data.SkillNode.TreeFocus.TREE_2);
        String t3Label = WeaponSkillTreeData.getTreeShortTitle(currentGroupId, net.dalsavik.skills.data.SkillNode.TreeFocus.TREE_3);

        int c1 = WeaponSkillTreeData.getTreeColor(currentGroupId, net.dalsavik.skills.data.SkillNode.TreeFocus.TREE_1);
        int c2 = WeaponSkillTreeData.getTreeColor(currentGroupId, net.dalsavik.skills.data.SkillNode.TreeFocus.TREE_2);
        int c3 = WeaponSkillTreeData.getTreeColor(currentGroupId, net.dalsavik.skills.data.SkillNode.TreeFocus.TREE_3);

        // Tree tab layout, matching the tab hit test in the click handler: widths from the labels,
        // capped when they do not fit, and stopping just left of the search box.
        int searchBoxLeft = (searchField != null) ? (searchField.method_46426() - 16) : (screenBoxX + screenBoxW - rightPaneW - 80);
        int availTabsW = Math.max(110, (searchBoxLeft - (screenBoxX + 6)) - 6);

        int btn1W = this.field_22793.method_1727(t1Label) + 12;
        int btn2W = this.field_22793.method_1727(t2Label) + 12;
        int btn3W = this.field_22793.method_1727(t3Label) + 12;

        if (btn1W + btn2W + btn3W + 8 > availTabsW) {
            int maxEach = Math.max(34, (availTabsW - 8) / 3);
            btn1W = Math.min(btn1W, maxEach);
            btn2W = Math.min(btn2W, maxEach);
            btn3W = Math.min(btn3W, Math.max(34, (availTabsW - 8) - btn1W - btn2W));
        }

        int btn1X = screenBoxX + 6;
        int btn2X = btn1X + btn1W + 4;
        int btn3X = btn2X + btn2W + 4;

        boolean b1Active = currentFocus == net.dalsavik.skills.data.SkillNode.TreeFocus.TREE_1;
        boolean b1Hover = mouseX >= btn1X && mouseX <= btn1X + btn1W && mouseY >= btnY && mouseY <= btnY + 15;
        int b1Bg = b1Active ? (0x66000000 | (c1 & 0x00FFFFFF)) : (b1Hover ? (0x33000000 | (c1 & 0x00FFFFFF)) : 0x22111812);
        int b1Border = b1Active ? c1 : 0x88455A64;
        int b1Text = b1Active ? c1 : 0xFF90A4AE;
        context.method_25294(btn1X, btnY, btn1X + btn1W, btnY + 15, b1Bg);
        context.method_49601(btn1X, btnY, btn1W, 15, b1Border);
        context.method_51433(this.field_22793, this.field_22793.method_27523(t1Label, Math.max(12, btn1W - 8)), btn1X + 4, btnY + 4, b1Text, false);

        boolean b2Active = currentFocus == net.dalsavik.skills.data.SkillNode.TreeFocus.TREE_2;
        boolean b2Hover = mouseX >= btn2X && mouseX <= btn2X + btn2W && mouseY >= btnY && mouseY <= btnY + 15;
        int b2Bg = b2Active ? (0x66000000 | (c2 & 0x00FFFFFF)) : (b2Hover ? (0x33000000 | (c2 & 0x00FFFFFF)) : 0x22111812);
        int b2Border = b2Active ? c2 : 0x88455A64;
        int b2Text = b2Active ? c2 : 0xFF90A4AE;
        context.method_25294(btn2X, btnY, btn2X + btn2W, btnY + 15, b2Bg);
        context.method_49601(btn2X, btnY, btn2W, 15, b2Border);
        context.method_51433(this.field_22793, this.field_22793.method_27523(t2Label, Math.max(12, btn2W - 8)), btn2X + 4, btnY + 4, b2Text, false);

        boolean b3Active = currentFocus == net.dalsavik.skills.data.SkillNode.TreeFocus.TREE_3;
        boolean b3Hover = mouseX >= btn3X && mouseX <= btn3X + btn3W && mouseY >= btnY && mouseY <= btnY + 15;
        int b3Bg = b3Active ? (0x66000000 | (c3 & 0x00FFFFFF)) : (b3Hover ? (0x33000000 | (c3 & 0x00FFFFFF)) : 0x22111812);
        int b3Border = b3Active ? c3 : 0x88455A64;
        int b3Text = b3Active ? c3 : 0xFF90A4AE;
        context.method_25294(btn3X, btnY, btn3X + btn3W, btnY + 15, b3Bg);
        context.method_49601(btn3X, btnY, btn3W, 15, b3Border);
        context.method_51433(this.field_22793, this.field_22793.method_27523(t3Label, Math.max(12, btn3W - 8)), btn3X + 4, btnY + 4, b3Text, false);

        // Draw Title description on the far right if there is space
        int descX = btn3X + btn3W + 8;
        // The active tree's full title fills the gap between the third tab and the search box, and
        // is left out when 40 px or less remain.
        int maxDescW = searchBoxLeft - descX - 6;
        if (maxDescW > 40) {
            String focusDesc = WeaponSkillTreeData.getTreeTitle(currentGroupId, currentFocus);
            String trimmed = this.field_22793.method_27523(focusDesc, maxDescW);
            context.method_51433(this.field_22793, trimmed, descX, btnY + 4, 0xFF607D8B, false);
        }

        // Render search field UI on subheader row
        renderSciFiSearchBar(context, mouseX, mouseY, 0);
    }

    private void renderTreeCanvas(class_332 context, int mouseX, int mouseY) {
        // Draws the tree on the canvas, clipped to it: the grid, then prerequisite edges, then
        // nodes, so node boxes cover the ends of the lines. The hovered node is recomputed first
        // so highlights and the tooltip use this frame's pan and zoom.
        int canvasX = screenBoxX + 1;
        int canvasY = screenBoxY + 44;
        int canvasW = screenBoxW - rightPaneW - 2;
        int canvasH = screenBoxH - 62;

        // Scissor restraint so drawings don't bleed out of the canvas when panning
        context.method_44379(canvasX, canvasY, canvasX + canvasW, canvasY + canvasH);

        // 1. Draw the blueprint grid under the panels
        drawCanvasGrid(context, canvasX, canvasY, canvasW, canvasH);

        // 2. Hovering node calculations
        hoveredNode = getNodeAt(mouseX, mouseY);

        // Only the active group and focus are drawn; nodes from other trees are neither drawn nor
        // hit-tested.
        List<net.dalsavik.skills.data.SkillNode> currentNodes = WeaponSkillTreeData.getNodes(currentGroupId, currentFocus);
        int curColor = WeaponSkillTreeData.getTreeColor(currentGroupId, currentFocus);

        // 3. Draw Connecting edges between prerequisites & children
        for (net.dalsavik.skills.data.SkillNode node : currentNodes) {
            int x1 = getNodeScreenX(node);
            int y1 = getNodeScreenY(node);

            for (String prereqId : node.prerequisites) {
                net.dalsavik.skills.data.SkillNode prereq = WeaponSkillTreeData.getNode(prereqId);
                // Edges are drawn only to prerequisites in the same group and tree; links to other
                // trees, or to unknown ids, are skipped without a mark.
                if (prereq == null || prereq.treeFocus != currentFocus || !prereq.groupId.equals(currentGroupId))
                    continue;

                int x2 = getNodeScreenX(prereq);
                int y2 = getNodeScreenY(prereq);

                // Edge state style
                boolean active = node.isAllocated() && prereq.isAllocated();
                // An edge is "active" when both ends are allocated, and "available" when the
                // prerequisite is allocated and the child can be bought now. Active edges get the
                // tree colour and 2 px thickness.
                boolean available = prereq.isAllocated() && WeaponSkillTreeData.canAllocate(node);

                int lineColor = active ? (0xEE000000 | (curColor & 0x00FFFFFF))
                        : (available ? 0xAA80D8FF : 0x44455A64);

                // Any thickness above 1 draws the same doubled line.
                drawThickLine(context, x1, y1, x2, y2, lineColor, active ? 2 : 1);
            }
        }

        // 4. Draw the interactable Tech/Keystone Tree Nodes
        long time = System.currentTimeMillis();
        // One timestamp drives the pulse of every allocatable node, so they all pulse in step.
        for (net.dalsavik.skills.data.SkillNode node : currentNodes) {
            int nx = getNodeScreenX(node);
            int ny = getNodeScreenY(node);

            int baseSize = node.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.KEYSTONE ? KEYSTONE_SIZE
                    : NODE_SIZE;
            // Node boxes never shrink below 16 px. At zoom 0.4 a 24 px node would be 9.6 px, so it
            // is drawn at 16.
            int size = Math.max(16, (int) (baseSize * zoom));
            int half = size / 2;

            boolean isHovered = (node == hoveredNode);
            boolean isSelected = (node == selectedNode);
            boolean matchesSearch = matchesSearchQuery(node);

            // Node Colors based on states
            int borderCol;
            int fillCol;

            if (node.isAllocated()) {
                if (node.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.KEYSTONE) {
                    borderCol = 0xFFFFD700;
                    fillCol = 0xAAFFD700;
                } else if (node.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.CHOICE) {
                    borderCol = 0xFFFFAB00;
                    fillCol = 0xAAFFAB00;
                } else {
                    borderCol = curColor;
                    fillCol = 0xAA000000 | (curColor & 0x00FFFFFF);
                }
            } else if (WeaponSkillTreeData.canAllocate(node)) {
                // The pulse runs from 0 to 1 using a sine of the time, with a period of about one
                // second.
                float pulse = (float) (Math.sin(time * 0.006) * 0.5 + 0.5);
                // The pulse value, from 0 to 60, is ORed into bits 8-15 of the tree colour. OR
                // only sets bits, so the border brightens in that byte as the pulse rises and
                // never drops below the base colour.
                borderCol = curColor | ((((int) (pulse * 60.0f)) << 8));
                fillCol = 0x44000000 | (curColor & 0x00FFFFFF);
            } else {
                borderCol = 0x88455A64;
                fillCol = 0x22111812;
            }

            // Draw Selection highlight ring
            if (isSelected) {
                // The selection border overrides the state colours, but the search dimming below
                // overrides the selection.
                borderCol = 0xFFFFFFFF;
            }

            // General dim for search filtered nodes
            if (!searchQuery.isEmpty() && !matchesSearch) {
                // Nodes that do not match a non-empty search are faded rather than hidden, so the
                // layout of the tree stays readable.
                borderCol = 0x33455A64;
                fillCol = 0x11000000;
            }

            // Draw Box node
            int rx = nx - half;
            int ry = ny - half;
            context.method_25294(rx, ry, rx + size, ry + size, fillCol);
            context.method_49601(rx, ry, size, size, borderCol);

            // Technical sci-fi border crossing corners on hover/selection
            if (isHovered || isSelected) {
                net.dalsavik.quests.client.gui.SciFiRenderUtils.drawTechCorners(context, rx, ry, size, size,
                        borderCol);
            }

            // Draw Icon Item inside box
            class_2960 customTex = node.getDisplayCustomTexture();
            // Custom textures are tinted by state: full colour when allocated, a slight pulse
            // between 0.7 and 1.0 when allocatable, and a darker, partly transparent tint when
            // locked. The tint is reset afterwards so later draws are not tinted.
            if (customTex != null) {
                com.mojang.blaze3d.systems.RenderSystem.enableBlend();
                if (node.isAllocated()) {
                    com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
                } else if (WeaponSkillTreeData.canAllocate(node)) {
                    float pulse = (float) (Math.sin(time * 0.006) * 0.15 + 0.85);
                    com.mojang.blaze3d.systems.RenderSystem.setShaderColor(pulse, pulse, pulse, 1.0f);
                } else {
                    com.mojang.blaze3d.systems.RenderSystem.setShaderColor(0.45f, 0.45f, 0.5f, 0.8f);
                }
                // The icon is inset by 2 × zoom px, at least 1, and is never smaller than 14 px.
                int iconPadding = Math.max(1, (int) (2.0f * zoom));
                int iconSize = Math.max(14, size - iconPadding * 2);
                int ix = rx + (size - iconSize) / 2;
                int iy = ry + (size - iconSize) / 2;
                context.method_25293(customTex, ix, iy, iconSize, iconSize, 0f, 0f, 128, 128, 128, 128);
                com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            } else {
                class_1799 icon = node.getDisplayIcon();
                if (!icon.method_7960()) {
                    // Item icons are 16 px. Below 20 px boxes they are scaled to 0.75, which makes
                    // them 12 px, and offset by 6 px to stay centred.
                    if (size >= 20) {
                        context.method_51427(icon, nx - 8, ny - 8);
                    } else {
                        // Scale down icon if zoomed out too much
                        context.method_51448().method_22903();
                        context.method_51448().method_46416(nx - 6, ny - 6, 0);
                        context.method_51448().method_22905(0.75f, 0.75f, 1.0f);
                        context.method_51427(icon, 0, 0);
                        context.method_51448().method_22909();
                    }
                }
            }

            // Render mini rank badge in top right
            if (node.maxRank > 1) {
                // The rank fraction is drawn just above the top-right corner, only for nodes with
                // more than one rank.
                String rankStr = node.currentRank + "/" + node.maxRank;
                int rankCol = node.isMaxRank() ? 0xFFFFD700 : (node.isAllocated() ? 0xFF00E5FF : 0xFF90A4AE);
                context.method_51433(this.field_22793, rankStr, rx + size - this.field_22793.method_1727(rankStr) - 1,
                        ry - 7, rankCol, false);
            }

            // Draw Node category indicator under box
            if (node.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.ACTIVE) {
                context.method_51433(this.field_22793, "ACT", rx + 1, ry + size + 1, 0xFFFFAB00, false);
            } else if (node.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.CHOICE) {
                context.method_51433(this.field_22793, "ALT", rx + 1, ry + size + 1, 0xFFFFD700, false);
            } else if (node.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.KEYSTONE) {
                context.method_51433(this.field_22793, "★", rx + size - 8, ry + size - 8, 0xFFFFD700, false);
            }
        }

        context.method_44380(); // de-scissor to render HUD buttons

        renderCanvasHUD(context, canvasX, canvasY, canvasW, canvasH);
    }

    private void drawCanvasGrid(class_332 context, int x, int y, int w, int h) {
        // Tech grid background pattern
        int gridSize = (int) (32 * zoom);
        // The grid spacing is 32 × zoom px, and the grid is left out when that drops under 12 px.
        if (gridSize < 12)
            return;

        // The Java remainder keeps the sign of the dividend, so negative offsets are shifted up by
        // one spacing. For example, an offset of −5 with a 27 px spacing becomes 22. The grid
        // lines then move with the pan.
        int startX = (int) ((panX - x) % gridSize);
        if (startX < 0)
            startX += gridSize;
        int startY = (int) ((panY - y) % gridSize);
        if (startY < 0)
            startY += gridSize;

        int gridCol = 0x0E00E5FF; // subtle neon grid lines

        for (int gx = x + startX; gx < x + w; gx += gridSize) {
            context.method_25301(gx, y, y + h, gridCol);
        }
        for (int gy = y + startY; gy < y + h; gy += gridSize) {
            context.method_25292(x, x + w, gy, gridCol);
        }
    }

    private void renderCanvasHUD(class_332 context, int canvasX, int canvasY, int canvasW, int canvasH) {
        // The text positions here match the click zones in the click handler: "−" at +6, the
        // percentage at +18, "+" at +58 and FIT at +78 from the left edge of the bar.
        int hudX = canvasX + 8;
        int hudY = canvasY + canvasH - 20;

        // Zoom HUD background elements
        context.method_25294(hudX, hudY, hudX + 110, hudY + 16, 0x88050A14);
        context.method_49601(hudX, hudY, 110, 16, 0x88455A64);

        // (-) Zoom Out button
        context.method_51433(this.field_22793, "-", hudX + 6, hudY + 4, 0xFF00E5FF, false);

        // Zoom scale percentage
        String zoomPct = (int) (zoom * 100) + "%";
        context.method_51433(this.field_22793, zoomPct, hudX + 18, hudY + 4, 0xFFFFFFFF, false);

        // (+) Zoom In button
        context.method_51433(this.field_22793, "+", hudX + 58, hudY + 4, 0xFF00E5FF, false);

        // Reset FIT button
        context.method_51433(this.field_22793, "FIT", hudX + 78, hudY + 4, 0xFF90A4AE, false);
    }

    private void renderInspectorPane(class_332 context, int mouseX, int mouseY) {
        // Tree inspector. A fixed header with icon, name, type and rank bar sits above a clipped,
        // scrollable body with the description, per-rank benefit and choice cards, and the
        // allocate and refund buttons are fixed at the bottom. While drawing, it records the
        // choice card positions and the scroll limit the input handlers use.
        int paneX = screenBoxX + screenBoxW - rightPaneW;
        int paneY = screenBoxY + 24;
        int paneW = rightPaneW;
        int paneH = screenBoxH - 42;

        // Pane background fill
        context.method_25294(paneX, paneY, paneX + paneW, paneY + paneH, 0x44050A14);

        if (selectedNode == null) {
            context.method_51433(this.field_22793, "NO NODE SELECTED", paneX + 12, paneY + 12, 0xFF90A4AE, false);
            context.method_51433(this.field_22793, "Click any skill node to", paneX + 12, paneY + 26, 0xFF90A4AE, false);
            context.method_51433(this.field_22793, "inspect details and path.", paneX + 12, paneY + 38, 0xFF90A4AE, false);
            return;
        }

        // Header info section
        class_2960 nodeTex = selectedNode.getDisplayCustomTexture();
        if (nodeTex != null) {
            com.mojang.blaze3d.systems.RenderSystem.enableBlend();
            com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            context.method_25293(nodeTex, paneX + 10, paneY + 10, 18, 18, 0f, 0f, 128, 128, 128, 128);
        } else {
            class_1799 icon = selectedNode.getDisplayIcon();
            if (!icon.method_7960()) {
                context.method_51427(icon, paneX + 10, paneY + 10);
            }
        }

        String displayName = selectedNode.getDisplayName();
        int nameColor = selectedNode.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.KEYSTONE ? 0xFFFFD700 : 0xFF00E5FF;
        context.method_51433(this.field_22793, this.field_22793.method_27523(displayName, paneW - 40), paneX + 32, paneY + 9, nameColor, false);

        String typeStr = "§8" + selectedNode.nodeType.label + " • Tier " + selectedNode.tier;
        context.method_51433(this.field_22793, typeStr, paneX + 32, paneY + 20, 0xFF90A4AE, false);

        // Dynamic Progress bar of Rank investments
        int rankBarW = paneW - 20;
        int rankBarY = paneY + 34;
        context.method_25294(paneX + 10, rankBarY, paneX + 10 + rankBarW, rankBarY + 5, 0x44111812);
        context.method_49601(paneX + 10, rankBarY, rankBarW, 5, 0x88455A64);

        // maxRank 0 would divide by zero, so such nodes show an empty bar.
        float rankPct = selectedNode.maxRank > 0 ? (float) selectedNode.currentRank / selectedNode.maxRank : 0;
        int fillW = (int) (rankBarW * rankPct);
        int barCol = selectedNode.isMaxRank() ? 0xFFFFD700 : 0xFF00E5FF;
        if (fillW > 0) {
            context.method_25294(paneX + 10, rankBarY, paneX + 10 + fillW, rankBarY + 5, barCol);
        }

        String rankLabel = "Rank " + selectedNode.currentRank + "/" + selectedNode.maxRank;
        context.method_51433(this.field_22793, rankLabel, paneX + 10, rankBarY + 8, 0xFF607D8B, false);

        // Divider separator underneath progress
        context.method_25292(paneX + 10, paneX + paneW - 10, paneY + 50, 0x88455A64);

        // ── Scrollable inspector container content ──
        int scrollY_min = paneY + 54;
        // The visible body ends 30 px above the pane bottom, leaving room for the action buttons,
        // which are drawn outside the clip.
        int visibleH = paneH - 84; // stop early so action buttons are accessible

        // Body text is clipped to the pane minus 6 px on each side and to the scroll viewport, so
        // scrolled content cannot cover the header or buttons.
        context.method_44379(paneX + 6, scrollY_min, paneX + paneW - 6, scrollY_min + visibleH);

        // Content is drawn shifted up by the scroll offset, so drawY is the on-screen position and
        // can start above the clip.
        int drawY = scrollY_min - inspectorScrollY;

        // 1. Wrap & Draw Detail desc
        for (String dl : wrapText(selectedNode.description, paneW - 24)) {
            context.method_51433(this.field_22793, dl, paneX + 10, drawY, 0xFFFFFFFF, false);
            drawY += 10;
        }
        drawY += 6;

        // 2. Rank formats list
        if (!selectedNode.rankFormat.isEmpty()) {
            context.method_51433(this.field_22793, "§bBenefit per rank:", paneX + 10, drawY, 0xFF00E5FF, false);
            drawY += 11;
            for (String rl : wrapText(selectedNode.rankFormat, paneW - 28)) {
                context.method_51433(this.field_22793, "  §f" + rl, paneX + 10, drawY, 0xFFFFFFFF, false);
                drawY += 10;
            }
            drawY += 4;
        }

        // 3. Render Choice Options (if the node has choices!)
        if (selectedNode.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.CHOICE
                && selectedNode.optionA != null && selectedNode.optionB != null) {
            context.method_51433(this.field_22793, "§6✦ SELECT SPECIALIZATION:", paneX + 10, drawY, 0xFFFFD700, false);
            drawY += 12;

            int cardW = paneW - 20;

            // Word wrap calculation
            List<String> linesA = wrapText(selectedNode.optionA.description, cardW - 38);
            List<String> linesB = wrapText(selectedNode.optionB.description, cardW - 38);

            // Each card fits its option text: an 18 px title area, 10 px per wrapped line and a 4
            // px margin, at least 34 px. Three lines give 52 px.
            choiceCard1H = Math.max(34, 18 + linesA.size() * 10 + 4);
            choiceCard2H = Math.max(34, 18 + linesB.size() * 10 + 4);

            // Card A
            choiceCard1Y = drawY;
            // Card positions are stored in screen coordinates after scrolling, which is what the
            // click handler compares the pointer against on the next click.
            boolean optA_active = selectedNode.selectedChoice == 0;
            int cardABg = optA_active ? (0x55FFAB00) : (0x33111827);
            int cardABorder = optA_active ? 0xFFFFAB00 : 0x88455A64;
            context.method_25294(paneX + 10, drawY, paneX + 10 + cardW, drawY + choiceCard1H, cardABg);
            context.method_49601(paneX + 10, drawY, cardW, choiceCard1H, cardABorder);

            if (selectedNode.optionA.customTexture != null) {
                com.mojang.blaze3d.systems.RenderSystem.enableBlend();
                com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
                context.method_25293(selectedNode.optionA.customTexture, paneX + 14, drawY + 8, 16, 16, 0f, 0f, 128, 128,
                        128, 128);
            } else {
                context.method_51427(selectedNode.optionA.icon, paneX + 14, drawY + 8);
            }
            context.method_51433(this.field_22793, this.field_22793.method_27523(selectedNode.optionA.name, cardW - 38), paneX + 34, drawY + 4,
                    optA_active ? 0xFFFFAB00 : 0xFFFFFFFF, false);

            int textAY = drawY + 16;
            for (String lineA : linesA) {
                context.method_51433(this.field_22793, lineA, paneX + 34, textAY, 0xFFCBD5E1, false);
                textAY += 10;
            }

            drawY += choiceCard1H + 5;

            // Card B
            choiceCard2Y = drawY;
            // Card B starts 5 px under card A, and its position is recorded in the same way.
            boolean optB_active = selectedNode.selectedChoice == 1;
            int cardBBg = optB_active ? (0x55FFAB00) : (0x33111827);
            int cardBBorder = optB_active ? 0xFFFFAB00 : 0x88455A64;
            context.method_25294(paneX + 10, drawY, paneX + 10 + cardW, drawY + choiceCard2H, cardBBg);
            context.method_49601(paneX + 10, drawY, cardW, choiceCard2H, cardBBorder);

            if (selectedNode.optionB.customTexture != null) {
                com.mojang.blaze3d.systems.RenderSystem.enableBlend();
                com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
                context.method_25293(selectedNode.optionB.customTexture, paneX + 14, drawY + 8, 16, 16, 0f, 0f, 128, 128,
                        128, 128);
            } else {
                context.method_51427(selectedNode.optionB.icon, paneX + 14, drawY + 8);
            }
            context.method_51433(this.field_22793, this.field_22793.method_27523(selectedNode.optionB.name, cardW - 38), paneX + 34, drawY + 4,
                    optB_active ? 0xFFFFAB00 : 0xFFFFFFFF, false);

            int textBY = drawY + 16;
            for (String lineB : linesB) {
                context.method_51433(this.field_22793, lineB, paneX + 34, textBY, 0xFFCBD5E1, false);
                textBY += 10;
            }

            drawY += choiceCard2H + 6;
        } else {
            // With no choice cards, both positions are set far off-screen so the click handler
            // cannot hit cards from a node shown earlier.
            choiceCard1Y = -999;
            choiceCard2Y = -999;
        }

        // Calculate total height and max scroll values
        int totalHeight = (drawY + inspectorScrollY) - scrollY_min;
        // totalHeight is measured with the scroll offset added back, so the limit is content
        // height minus viewport height whatever the current scroll. A description that fits gives
        // 0 and no scrollbar.
        maxInspectorScroll = Math.max(0, totalHeight - visibleH);

        // Reset scissor for panel controls
        context.method_44380();

        // Render inspector scroll bar on the right side if needed
        if (maxInspectorScroll > 0) {
            int trackX = paneX + paneW - 4;
            int trackY = scrollY_min;
            int trackH = visibleH;
            context.method_25294(trackX, trackY, trackX + 2, trackY + trackH, 0x44111812);
            float scrollPct = (float) inspectorScrollY / maxInspectorScroll;
            // Same thumb arithmetic as the spell library: visible share for the height, at least
            // 14 px, and the scroll fraction for the position.
            int thumbH = Math.max(14, (int) (trackH * ((float) visibleH / totalHeight)));
            int thumbY = trackY + (int) ((trackH - thumbH) * scrollPct);
            context.method_25294(trackX, thumbY, trackX + 2, thumbY + thumbH, 0xFF00E5FF);
        }

        // Bottom action buttons: +ALLOCATE button and -REFUND button
        int btnH = 18;
        int btnY = paneY + paneH - 24;
        int btnW = (paneW - 24) / 2;
        int allocX = paneX + 10;
        int refX = allocX + btnW + 4;

        // Alloc Button
        boolean canAlloc = WeaponSkillTreeData.canAllocate(selectedNode);
        // The button rectangles match the click handler's allocate and refund zones, so hovering
        // and clicking use the same pixels.
        boolean allocHover = mouseX >= allocX && mouseX <= allocX + btnW && mouseY >= btnY
                && mouseY <= btnY + btnH;
        int allocBg = canAlloc ? (allocHover ? 0x8869F0AE : 0x4469F0AE) : 0x22111812;
        int allocBorder = canAlloc ? 0xFF69F0AE : 0x88455A64;
        context.method_25294(allocX, btnY, allocX + btnW, btnY + btnH, allocBg);
        context.method_49601(allocX, btnY, btnW, btnH, allocBorder);
        // The label reads MAX RANK at full rank; the button is still drawn, with its look set by
        // canAllocate.
        String allocTxt = selectedNode.isMaxRank() ? "MAX RANK" : "+ ALLOCATE";
        context.method_51433(this.field_22793, allocTxt, allocX + (btnW - this.field_22793.method_1727(allocTxt)) / 2, btnY + 5,
                canAlloc ? 0xFF69F0AE : 0xFF90A4AE, false);

        // Refund Button
        boolean canRef = WeaponSkillTreeData.canRefund(selectedNode);
        boolean refHover = mouseX >= refX && mouseX <= refX + btnW && mouseY >= btnY && mouseY <= btnY + btnH;
        int refBg = canRef ? (refHover ? 0x88FF5252 : 0x44FF5252) : 0x22111812;
        int refBorder = canRef ? 0xFFFF5252 : 0x88455A64;
        context.method_25294(refX, btnY, refX + btnW, btnY + btnH, refBg);
        context.method_49601(refX, btnY, btnW, btnH, refBorder);
        context.method_51433(this.field_22793, "- REFUND", refX + (btnW - this.field_22793.method_1727("- REFUND")) / 2, btnY + 5,
                canRef ? 0xFFFF5252 : 0xFF90A4AE, false);
    }

    private void renderBottomBar(class_332 context) {
        // The tree page bottom bar is left out in embedded mode, like the spell one.
        if (embeddedMode) return;
        int barY = screenBoxY + screenBoxH - 17;
        context.method_25294(screenBoxX + 1, barY, screenBoxX + screenBoxW - 1, barY + 16, 0x3300E5FF);
        context.method_25292(screenBoxX, screenBoxX + screenBoxW, barY, 0x88455A64);

        // Without a group the title is empty, and the navigation hint gets almost the full width.
        net.dalsavik.skills.data.SkillNode.TreeGroup g = WeaponSkillTreeData.getGroup(currentGroupId);
        String activeTitle = g != null ? "§bActive Group: §f" + g.name : "";
        int titleW = this.field_22793.method_1727(activeTitle);

        // Draw dynamic interactions guide on the left side
        int maxNavW = screenBoxW - titleW - 36;
        if (maxNavW > 90) {
            String navInfo = this.field_22793.method_27523("[Left-Click] Allocate   [Right-Click] Refund   [Drag] Pan", maxNavW);
            context.method_51433(this.field_22793, navInfo, screenBoxX + 8, barY + 4, 0xFF90A4AE, false);
        }

        context.method_51433(this.field_22793, activeTitle, screenBoxX + screenBoxW - titleW - 10, barY + 4, 0xFFFFFFFF, false);
    }

    private void renderNodeTooltip(class_332 context, net.dalsavik.skills.data.SkillNode node, int mouseX, int mouseY) {
        // The tooltip stacks name, subtitle with tier and tree, type with rank, the wrapped
        // description and, for choice nodes, both options with the selected one marked, then the
        // action hints.
        List<class_2561> lines = new ArrayList<>();
        lines.add(class_2561.method_43470(node.getDisplayName())
                .method_27692(node.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.KEYSTONE ? net.minecraft.class_124.field_1065 : net.minecraft.class_124.field_1075));
        lines.add(class_2561.method_43470("§7" + node.subtitle + " §8• Tier " + node.tier + " " + node.treeFocus.label));
        lines.add(class_2561
                .method_43470("§8Type: " + node.nodeType.label + " (" + node.currentRank + "/" + node.maxRank + ")"));
        lines.add(class_2561.method_43473());

        for (String dl : wrapText(node.description, 200)) {
            lines.add(class_2561.method_43470("§f" + dl));
        }

        if (node.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.CHOICE && node.optionA != null && node.optionB != null) {
            lines.add(class_2561.method_43473());
            String prefixA = (node.selectedChoice == 0) ? "§6▶ Option A: " : "§7• Option A: ";
            lines.add(class_2561.method_43470(prefixA + "§e" + node.optionA.name));
            for (String oa : wrapText(node.optionA.description, 190)) {
                lines.add(class_2561.method_43470("  §7" + oa));
            }
            String prefixB = (node.selectedChoice == 1) ? "§6▶ Option B: " : "§7• Option B: ";
            lines.add(class_2561.method_43470(prefixB + "§e" + node.optionB.name));
            for (String ob : wrapText(node.optionB.description, 190)) {
                lines.add(class_2561.method_43470("  §7" + ob));
            }
        }

        lines.add(class_2561.method_43473());
        // One status line is picked in order: allocatable, then max rank, otherwise the
        // prerequisite message, which covers every other case where canAllocate refuses.
        if (WeaponSkillTreeData.canAllocate(node)) {
            lines.add(class_2561.method_43470("§a✦ Left-Click to Allocate Point"));
        } else if (node.isMaxRank()) {
            lines.add(class_2561.method_43470("§e✔ Maximum Rank Reached"));
        } else {
            lines.add(class_2561.method_43470("§c🔒 Requires connected prerequisite skill"));
        }

        if (WeaponSkillTreeData.canRefund(node)) {
            lines.add(class_2561.method_43470("§c✦ Right-Click to Refund Point"));
        }

        context.method_51434(this.field_22793, lines, mouseX + 8, mouseY);
    }

    // ─── Grid positioning helpers ──────────────────────────────────────────────

    private int getNodeScreenX(net.dalsavik.skills.data.SkillNode node) {
        // Grid units are spread 1.15× horizontally and 1.05× vertically before zooming. gridX 100
        // at zoom 1 with panX 300 lands at 415.
        return (int) (panX + node.gridX * 1.15f * zoom);
    }

    private int getNodeScreenY(net.dalsavik.skills.data.SkillNode node) {
        return (int) (panY + node.gridY * 1.05f * zoom);
    }

    private net.dalsavik.skills.data.SkillNode getNodeAt(double mouseX, double mouseY) {
        // Returns the first node in list order whose square contains the point, each square being
        // the zoomed node size with a 14 px floor. When two squares overlap, the earlier node in
        // the list wins.
        List<net.dalsavik.skills.data.SkillNode> currentNodes = WeaponSkillTreeData.getNodes(currentGroupId, currentFocus);
        for (net.dalsavik.skills.data.SkillNode node : currentNodes) {
            int nx = getNodeScreenX(node);
            int ny = getNodeScreenY(node);
            int baseSize = node.nodeType == net.dalsavik.skills.data.SkillNode.NodeType.KEYSTONE ? KEYSTONE_SIZE : NODE_SIZE;
            int size = Math.max(14, (int) (baseSize * zoom));
            int half = size / 2;

            if (mouseX >= nx - half && mouseX <= nx + half
                    && mouseY >= ny - half && mouseY <= ny + half) {
                return node;
            }
        }
        return null;
    }

    private boolean matchesSearchQuery(net.dalsavik.skills.data.SkillNode node) {
        // An empty query matches every node. Otherwise the lower-cased name, subtitle, description
        // and tree label are searched for the already lower-cased query.
        if (searchQuery.isEmpty())
            return true;
        return node.name.toLowerCase().contains(searchQuery) ||
                node.subtitle.toLowerCase().contains(searchQuery) ||
                node.description.toLowerCase().contains(searchQuery) ||
                node.treeFocus.label.toLowerCase().contains(searchQuery);
    }

    private void drawThickLine(class_332 context, int x1, int y1, int x2, int y2, int color, int thickness) {
        // Thickness 2 adds copies shifted one pixel right and one pixel down. Any thickness above
        // 1 draws the same three lines.
        drawLine(context, x1, y1, x2, y2, color);
        if (thickness > 1) {
            drawLine(context, x1 + 1, y1, x2 + 1, y2, color);
            drawLine(context, x1, y1 + 1, x2, y2 + 1, color);
        }
    }

    private void drawLine(class_332 context, int x1, int y1, int x2, int y2, int color) {
        // Integer line drawing that fills one 1 × 1 rectangle per pixel and stops on reaching the
        // end point. From (0,0) to (3,1) it plots (0,0), (1,0), (2,1) and (3,1).
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        int sx = x1 < x2 ? 1 : -1;
        int sy = y1 < y2 ? 1 : -1;
        int err = dx - dy;

        int cx = x1, cy = y1;
        while (true) {
            context.method_25294(cx, cy, cx + 1, cy + 1, color);

            if (cx == x2 && cy == y2)
                break;
            // Doubling the error decides whether the next step moves along x, along y, or both for
            // a diagonal step.
            int e2 = 2 * err;
            if (e2 > -dy) {
                err -= dy;
                cx += sx;
            }
            if (e2 < dx) {
                err += dx;
                cy += sy;
            }
        }
    }

    private List<String> wrapText(String text, int maxWidth) {
        // Greedy word wrap on single spaces, measured with the screen's font. A word wider than
        // maxWidth gets a line of its own and is not broken. Null or empty text gives an empty
        // list, so callers draw nothing.
        List<String> result = new ArrayList<>();
        if (text == null || text.isEmpty())
            return result;
        String[] words = text.split(" ");
        StringBuilder currentLine = new StringBuilder();

        for (String word : words) {
            String candidate = currentLine.length() == 0 ? word : currentLine + " " + word;
            if (this.field_22793.method_1727(candidate) <= maxWidth) {
                currentLine = new StringBuilder(candidate);
            } else {
                // The current line is pushed only when it is non-empty, so an overlong first word
                // does not leave an empty line before it.
                if (currentLine.length() > 0)
                    result.add(currentLine.toString());
                currentLine = new StringBuilder(word);
            }
        }
        if (currentLine.length() > 0)
            result.add(currentLine.toString());
        return result;
    }

    private void renderSciFiSearchBar(class_332 context, int mouseX, int mouseY, int zOffset) {
        // Draws the frame, search icon, field and clear mark around the search field; without a
        // field there is nothing to draw. The frame geometry is the same box the click handler
        // tests for focus and clearing.
        if (searchField == null) return;

        int sx = searchField.method_46426();
        int sy = searchField.method_46427();
        int sw = searchField.method_25368();
        int sh = searchField.method_25364();

        int boxX = sx - 14;
        int boxY = sy - 1;
        int boxW = sw + 16;
        int boxH = sh + 2;

        boolean isHovered = mouseX >= boxX && mouseX <= boxX + boxW && mouseY >= boxY && mouseY <= boxY + boxH;
        boolean isFocused = searchField.method_25370();
        
        int bg = isFocused ? 0xDD090E17 : (isHovered ? 0xAA0D1522 : 0x77060A10);
        int border = isFocused ? 0xFF00E5FF : (isHovered ? 0x8800E5FF : 0x88455A64);

        context.method_51448().method_22903();
        // The depth shift applies only for positive offsets, and the current callers pass 0. The
        // push and pop are paired either way.
        if (zOffset > 0) {
            context.method_51448().method_46416(0, 0, zOffset);
        }
        
        context.method_25294(boxX, boxY, boxX + boxW, boxY + boxH, bg);
        context.method_49601(boxX, boxY, boxW, boxH, border);

        int iconCol = isFocused ? 0xFF00E5FF : (isHovered ? 0xFFFFFFFF : 0xFF90A4AE);
        context.method_51433(this.field_22793, "⌕", boxX + 4, boxY + 3, iconCol, false);

        // The field is drawn here by hand because it is registered only as an input child and the
        // base class does not draw it.
        searchField.method_25394(context, mouseX, mouseY, 0.0f);

        // The clear mark appears only with a non-empty query, the same condition under which the
        // click handler treats the right edge as a clear button.
        if (!searchQuery.isEmpty()) {
            int clrX = boxX + boxW - 12;
            int clrY = boxY + 3;
            boolean clrHover = mouseX >= clrX && mouseX <= clrX + 10 && mouseY >= boxY && mouseY <= boxY + boxH;
            context.method_51433(this.field_22793, "✕", clrX, clrY, clrHover ? 0xFFFF5252 : 0xFF90A4AE, false);
        }
        context.method_51448().method_22909();
    }

    private void renderSpellWeaponDropdown(class_332 context, int mouseX, int mouseY) {
        // Same rectangle and flip-upward rule as the weapon dropdown hit test, so the drawn rows
        // and the clicked rows agree.
        int dropX = spellFilterDropdownX;
        int dropY = spellFilterDropdownY;
        int dropW = 125;
        int itemH = 17;
        int dropH = WEAPON_FILTER_OPTIONS.length * itemH + 6;
        if (dropY + dropH > screenBoxY + screenBoxH - 4) {
            dropY = spellFilterDropdownY - dropH - 18;
        }

        // Drawn like the category dropdown: flush, push to depth 450, no depth test for the panel,
        // then the rows, then a flush and pop.
        context.method_51452();
        context.method_51448().method_22903();
        context.method_51448().method_46416(0, 0, 450.0f);
        RenderSystem.disableDepthTest();

        net.dalsavik.quests.client.gui.SciFiRenderUtils.drawSciFiPanel(context, dropX, dropY, dropW, dropH, 0xFF080D14, 0xFF00E5FF, 0xFF00E5FF);
        context.method_51452();
        RenderSystem.enableDepthTest();

        int itemY = dropY + 3;
        for (int i = 0; i < WEAPON_FILTER_OPTIONS.length; i++) {
            String opt = WEAPON_FILTER_OPTIONS[i];
            String lbl = WEAPON_FILTER_LABELS[i];

            // Rows start 3 px below the top, as in the click index calculation. The inclusive
            // bottom edge lets a pointer on a row boundary highlight two rows.
            boolean isHovered = mouseX >= dropX + 2 && mouseX <= dropX + dropW - 2 && mouseY >= itemY && mouseY <= itemY + itemH;
            boolean isSelected = opt.equalsIgnoreCase(spellWeaponFilter);

            if (isSelected) {
                context.method_25294(dropX + 2, itemY, dropX + dropW - 2, itemY + itemH, 0x4400E5FF);
                context.method_25294(dropX + 3, itemY + 2, dropX + 5, itemY + itemH - 2, 0xFF00E5FF);
            } else if (isHovered) {
                context.method_25294(dropX + 2, itemY, dropX + dropW - 2, itemY + itemH, 0x22FFFFFF);
            }

            int textCol = isSelected ? 0xFF00E5FF : (isHovered ? 0xFFFFFFFF : 0xFFCCCCCC);
            context.method_51433(this.field_22793, lbl, dropX + 8, itemY + 4, textCol, false);
            itemY += itemH;
        }
        context.method_51452();
        context.method_51448().method_22909();
    }

    private void renderSpellElementDropdown(class_332 context, int mouseX, int mouseY) {
        // The element list uses the same layout with a 105 px width, 9 rows and a 159 px height,
        // and colours each selected row with its element colour.
        int dropX = spellFilterDropdownX;
        int dropY = spellFilterDropdownY;
        int dropW = 105;
        int itemH = 17;
        int dropH = ELEMENT_FILTER_OPTIONS.length * itemH + 6;
        if (dropY + dropH > screenBoxY + screenBoxH - 4) {
            dropY = spellFilterDropdownY - dropH - 18;
        }

        context.method_51452();
        context.method_51448().method_22903();
        context.method_51448().method_46416(0, 0, 450.0f);
        RenderSystem.disableDepthTest();

        net.dalsavik.quests.client.gui.SciFiRenderUtils.drawSciFiPanel(context, dropX, dropY, dropW, dropH, 0xFF080D14, 0xFFBD00FF, 0xFFBD00FF);
        context.method_51452();
        RenderSystem.enableDepthTest();

        int itemY = dropY + 3;
        for (int i = 0; i < ELEMENT_FILTER_OPTIONS.length; i++) {
            String opt = ELEMENT_FILTER_OPTIONS[i];
            String lbl = ELEMENT_FILTER_LABELS[i];
            int col = ELEMENT_FILTER_COLORS[i];

            boolean isHovered = mouseX >= dropX + 2 && mouseX <= dropX + dropW - 2 && mouseY >= itemY && mouseY <= itemY + itemH;
            boolean isSelected = opt.equalsIgnoreCase(spellElementFilter);

            if (isSelected) {
                context.method_25294(dropX + 2, itemY, dropX + dropW - 2, itemY + itemH, 0x44000000 | (col & 0x00FFFFFF));
                context.method_25294(dropX + 3, itemY + 2, dropX + 5, itemY + itemH - 2, col);
            } else if (isHovered) {
                context.method_25294(dropX + 2, itemY, dropX + dropW - 2, itemY + itemH, 0x22FFFFFF);
            }

            int textCol = isSelected ? col : (isHovered ? 0xFFFFFFFF : 0xFFCCCCCC);
            context.method_51433(this.field_22793, lbl, dropX + 8, itemY + 4, textCol, false);
            itemY += itemH;
        }
        context.method_51452();
        context.method_51448().method_22909();
    }

    private String getWeaponShortLabel(String weapon) {
        // Looks up the display label by index in the parallel arrays, ignoring case. An unknown
        // value is shown with a generic prefix rather than left blank.
        for (int i = 0; i < WEAPON_FILTER_OPTIONS.length; i++) {
            if (WEAPON_FILTER_OPTIONS[i].equalsIgnoreCase(weapon)) {
                return WEAPON_FILTER_LABELS[i];
            }
        }
        return "⚔ " + weapon;
    }

    private String getElementShortLabel(String elem) {
        for (int i = 0; i < ELEMENT_FILTER_OPTIONS.length; i++) {
            if (ELEMENT_FILTER_OPTIONS[i].equalsIgnoreCase(elem)) {
                return ELEMENT_FILTER_LABELS[i];
            }
        }
        return "✦ " + elem;
    }

    private int getElementColor(String elem) {
        // Falls back to the colour of the "ALL" entry for values outside the element list.
        for (int i = 0; i < ELEMENT_FILTER_OPTIONS.length; i++) {
            if (ELEMENT_FILTER_OPTIONS[i].equalsIgnoreCase(elem)) {
                return ELEMENT_FILTER_COLORS[i];
            }
        }
        return 0xFF00E5FF;
    }

    private boolean matchesWeaponFilter(SpellLoadoutManager.SpellEntry e) {
        // "ALL" lets everything through. Entries without a source fail any specific weapon filter.
        if ("ALL".equalsIgnoreCase(spellWeaponFilter)) return true;
        if (e.source == null) return false;
        String s = e.source.toUpperCase();
        String f = spellWeaponFilter.toUpperCase();
        
        // Sources are compared upper-case. An exact match passes first, then each filter has its
        // own rule, such as "contains", "starts with" or one of a few exact names. Filter HAMMER
        // accepts source "WARHAMMER", and SWORD accepts "GREATSWORD".
        if (s.equals(f)) return true;
        if (f.equals("HAMMER") || f.equals("WARHAMMER")) return s.contains("HAMMER");
        if (f.equals("DAGGERS") || f.equals("DAGGER")) return s.startsWith("DAGGER");
        if (f.equals("BATTLEAXE") || f.equals("AXE")) return s.equals("BATTLEAXE") || s.equals("AXE");
        if (f.equals("GREATAXE")) return s.contains("GREATAXE");
        if (f.equals("GAUNTLETS") || f.equals("GAUNTLET")) return s.contains("GAUNTLET");
        if (f.equals("SCEPTER")) return s.contains("SCEPTER");
        if (f.equals("SCYTHE")) return s.contains("SCYTHE");
        // BOW matches only the exact names "BOW" or "BOWS", so crossbow sources do not appear
        // under the bow filter.
        if (f.equals("BOW")) return s.equals("BOW") || s.equals("BOWS");
        if (f.equals("CROSSBOW")) return s.contains("CROSSBOW");
        // GUN also accepts revolver sources.
        if (f.equals("GUN")) return s.contains("GUN") || s.contains("REVOLVER");
        if (f.equals("STAFF")) return s.contains("STAFF");
        if (f.equals("SWORD")) return s.contains("SWORD");
        if (f.equals("POLEARM") || f.equals("SPEAR")) return s.contains("POLEARM") || s.contains("SPEAR");
        
        if (e.id != null) {
            String id = e.id.toLowerCase();
            if (f.equals("SWORD") && id.startsWith("swd_")) return true;
            if (f.equals("DAGGERS") && (id.startsWith("dag_") || id.startsWith("dagger_"))) return true;
            if (f.equals("GAUNTLETS") && (id.startsWith("gnt_") || id.startsWith("gauntlet_"))) return true;
            if (f.equals("SCEPTER") && (id.startsWith("scp_") || id.startsWith("scepter_"))) return true;
            if (f.equals("SCYTHE") && (id.startsWith("scy_") || id.startsWith("scythe_"))) return true;
            if (f.equals("BOW") && (id.startsWith("bow_") || id.startsWith("arch_"))) return true;
            if (f.equals("CROSSBOW") && (id.startsWith("xbw_") || id.startsWith("crossbow_"))) return true;
            if (f.equals("GUN") && id.startsWith("gun_")) return true;
            if (f.equals("STAFF") && (id.startsWith("stf_") || id.startsWith("staff_"))) return true;
            if (f.equals("BATTLEAXE") && (id.startsWith("axe_") || id.startsWith("btx_"))) return true;
            if (f.equals("GREATAXE") && (id.startsWith("gax_") || id.startsWith("greataxe_"))) return true;
            if (f.equals("HAMMER") && (id.startsWith("hmr_") || id.startsWith("hammer_") || id.startsWith("wh_"))) return true;
            if ((f.equals("POLEARM") || f.equals("SPEAR")) && (id.startsWith("plm_") || id.startsWith("spear_") || id.startsWith("polearm_"))) return true;
        }
        
        return false;
    }

    private boolean matchesElementFilter(SpellLoadoutManager.SpellEntry e) {
        // "ALL" lets everything through. Entries without an element fail any specific element
        // filter.
        if ("ALL".equalsIgnoreCase(spellElementFilter)) return true;
        if (e.element == null) return false;
        String elem = e.element.toUpperCase();
        String filter = spellElementFilter.toUpperCase();
        
        // An exact upper-case match passes; otherwise each filter also accepts a fixed set of
        // related element names. Filter FROST accepts element "ice", and VOID accepts "shadow".
        if (elem.equals(filter)) return true;
        
        // Grouped elements matching
        if (filter.equals("PHYSICAL")) {
            // PHYSICAL also takes the weapon-style element names listed here, so the physical
            // filter collects melee, ranged and style-tagged abilities.
            return elem.equals("FINESSE") || elem.equals("VANGUARD") || elem.equals("DUAL_WIELD") || elem.equals("CORE") || elem.equals("MELEE") || elem.equals("RANGED");
        }
        if (filter.equals("STORM")) {
            return elem.equals("LIGHTNING") || elem.equals("THUNDER");
        }
        if (filter.equals("FROST")) {
            return elem.equals("ICE") || elem.equals("COLD");
        }
        if (filter.equals("VOID")) {
            return elem.equals("SHADOW") || elem.equals("DARKNESS") || elem.equals("DEATH");
        }
        if (filter.equals("HOLY")) {
            return elem.equals("LIGHT") || elem.equals("SACRED") || elem.equals("RADIANT");
        }
        if (filter.equals("ARCANE")) {
            return elem.equals("COSMIC") || elem.equals("MYSTIC") || elem.equals("SPELLBLADE") || elem.equals("WYRD");
        }
        if (filter.equals("FIRE")) {
            return elem.equals("FLAME") || elem.equals("ELEMENTAL");
        }
        if (filter.equals("NATURE")) {
            return elem.equals("TOXIC") || elem.equals("POISON") || elem.equals("EARTH");
        }
        
        return false;
    }

    private void playClickSound(float pitch) {
        // Plays the standard button click sound at the given pitch. Higher pitches mark
        // confirmations and lower ones refusals, unequips and resets.
        net.minecraft.class_310.method_1551().method_1483()
                .method_4873(net.minecraft.class_1109.method_47978(net.minecraft.class_3417.field_15015, pitch));
    }

    @Override
    public void method_25419() {
        // With a parent screen and a client, closing returns to the parent; otherwise the base
        // close behaviour applies.
        if (parent != null && this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        } else {
            super.method_25419();
        }
    }

    @Override
    public void method_25432() {
        // Removes the same listener instance from all three compounds so a closed screen stops
        // resyncing when mastery data changes.
        super.method_25432();
        ClientPlayerData.unregisterListener("dalsavik_weapon_mastery", liveMasteryListener);
        ClientPlayerData.unregisterListener("dalsavik_gear_mastery", liveMasteryListener);
        ClientPlayerData.unregisterListener("Professions", liveMasteryListener);
    }
}
