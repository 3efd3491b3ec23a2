/*
 * Draws and drives a quest browser screen with two views. The list view has a filterable,
 * collapsible chapter list on the left and a detail card on the right; the canvas view lays quests
 * out as a dependency graph with pan, zoom and an inspector sidebar. Each frame the drawing method
 * renders the header, the active view and the footer, and records button rectangles and hover
 * targets in fields. The mouse handlers then hit-test against those recorded rectangles or against
 * the same layout arithmetic recomputed, so drawing and input code must change together. Quest and
 * chapter data come from the shared registry and the client's player data; edits are applied
 * locally and sent to the server as C2S packets. Edit mode adds creation, deletion, drag-and-drop
 * reordering and item drops onto a quest, and the drawing pass switches it off whenever the player
 * check fails.
 */
package net.dalsavik.quests.client.gui;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.dalsavik.core.client.hub.HubTab;
import net.dalsavik.hub.client.MasterHubScreen;
import net.dalsavik.quests.client.QuestClient;
import net.dalsavik.quests.client.util.QuestKeybindResolver;
import net.dalsavik.quests.data.Quest;
import net.dalsavik.quests.data.QuestCategory;
import net.dalsavik.quests.data.QuestDifficulty;
import net.dalsavik.quests.data.QuestRegistry;
import net.dalsavik.quests.data.QuestReward;
import net.dalsavik.quests.data.QuestTask;
import net.dalsavik.quests.data.RewardType;
import net.dalsavik.quests.data.TaskType;
import net.dalsavik.quests.network.QuestPackets;
import net.dalsavik.quests.storage.PlayerQuestData;
import net.dalsavik.skills.client.gui.SwordSkillTreeScreen;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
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
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * Keeps all UI state in plain fields: filter and selection, scroll offsets, list drag-and-drop
 * state, canvas pan and zoom, and rectangles captured while drawing. The drawing method and the
 * mouse handlers share these fields, and they carry state from one frame or input event to the
 * next.
 */
public class QuestLogScreen extends class_437 {
    private final class_437 parent;

    /**
     * Filter choices for the left list. The label, not the constant name, is what the header draws
     * and measures, so IN_PROGRESS appears as ACTIVE and COMPLETED as DONE. Declaration order is
     * the left-to-right tab order in both drawing and click hit-testing, because both iterate
     * values().
     */
    public enum FilterTab {
        ALL("ALL"),
        IN_PROGRESS("ACTIVE"),
        COMPLETED("DONE"),
        TRACKED("TRACKED");

        private final String label;

        FilterTab(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * True enables the authoring controls. The drawing pass resets it to false at the start of a
     * frame whenever the player check fails, so for such a player a value set through the
     * constructor or setEditMode does not last past the first frame.
     */
    private boolean editMode = false;
    /**
     * Active filter tab. renderLeftPane and the click handler's list walk apply it in the same
     * way, so the row positions they compute agree.
     */
    private FilterTab currentTab = FilterTab.ALL;

    /**
     * Outer rectangle of the whole screen. Standalone, the init method sizes it from the window
     * with an 8 by 6 margin; embedded, setBounds supplies it and init leaves it alone. The 440 by
     * 260 defaults hold until one of those runs.
     */
    private int screenBoxX;
    private int screenBoxY;
    private int screenBoxW = 440;
    private int screenBoxH = 260;

    /**
     * Width of the left list. Both init and setBounds derive it as a quarter of the box width
     * clamped to 160..230.
     */
    private int leftPaneW = 180;
    private class_342 searchField;
    /**
     * Lowercased, trimmed copy of the search field text. The field's change listener keeps it
     * current, and the list matches it as a substring against quest titles and subtitles.
     */
    private String searchQuery = "";

    /**
     * Id of the quest shown in the detail card or the canvas inspector; null means nothing is
     * selected. For viewers without edit rights, init and the start of each frame clear it when it
     * points at a hidden quest the player has not completed.
     */
    private String selectedQuestId = null;
    /**
     * Ids of chapters whose rows are folded away in the list. Clicking a header toggles
     * membership, and deleting a chapter removes its id.
     */
    private final Set<String> collapsedCategories = new HashSet<>();

    // Scrolling offset for left pane list
    private float leftScroll = 0;
    private float rightScroll = 0;
    /**
     * Vertical offset of the description text, shared by the detail card and the canvas inspector.
     * Clicking a node or a row resets it to 0, and the drawing code clamps it to the text
     * overflow.
     */
    private float loreScroll = 0;

    // Drag and Drop state
    private class_1799 draggedStack = class_1799.field_8037;

    /**
     * Quest pressed in the list while editing. While non-null, the drag handler consumes mouse
     * motion, but a drag only counts once isDraggingQuest turns true past the 3 px threshold.
     */
    private String draggedQuestId = null;
    private String draggedQuestCatId = null;
    private int draggedQuestOriginalY = 0;
    private boolean isDraggingQuest = false;
    private double dragStartX = 0;
    private double dragStartY = 0;

    /**
     * Drop target that renderLeftPane recomputes each frame from the cursor. The index is a
     * position in the target chapter's full id list, not in the filtered rows, and -1 means no
     * valid slot. The release handler reads these values to perform the move.
     */
    private String dropHoverTargetCatId = null;
    private int dropHoverTargetIndex = -1;
    private int dropInsertionLineY = -1;

    // Last rendered rect of the track button, used for click hit-testing
    private int lastTrackBtnX = -1;
    /**
     * Written by renderRightPane whenever a quest card is drawn and read by the click handler,
     * which ignores the rectangle while its X is still -1.
     */
    private int lastTrackBtnY = -1;
    private int lastTrackBtnW = -1;
    private int lastTrackBtnH = -1;

    // Last rendered rect of the claim button and the quest it belongs to, used for click hit-testing
    private String lastClaimQuestId = null;
    /**
     * lastClaimQuestId ties the cached rectangle to the quest it was drawn for, so a stale
     * rectangle cannot claim a different quest.
     */
    private int lastClaimBtnX = -1;
    private int lastClaimBtnY = -1;
    private int lastClaimBtnW = -1;
    private int lastClaimBtnH = -1;

    // Hover trackers for tooltips
    private Quest hoveredQuestForTooltip = null;
    /**
     * renderLeftPane clears these at its start and sets them while drawing rows; renderTooltips
     * reads them afterwards in the same frame. renderRightPane may also set the locked-quest
     * target from its status badge.
     */
    private QuestCategory hoveredCategoryForTooltip = null;
    private QuestCategory hoveredDeleteCategory = null;
    private QuestCategory hoveredEditCategory = null;
    private Quest hoveredLockedQuestForTooltip = null;

    // Hub Integration properties
    private boolean embeddedMode = false;
    /**
     * Hub screen that hosts this one when embedded. Close, the skill tree button and the return
     * screen of modals are routed through it.
     */
    private class_437 parentHubScreen = null;

    // Active rendered rewards/recipes hover tooltips
    private class_1799 hoveredRewardStack = class_1799.field_8037;
    /**
     * Filled by renderRightPane while the cursor is over a reward or a recipe and cleared at the
     * start of each frame. A non-empty stack outranks the text tooltip in renderTooltips.
     */
    private List<class_2561> hoveredRecipeTooltip = null;

    // Canvas view state
    private boolean canvasViewMode = false;
    /**
     * Chapter shown on the canvas, or the string ALL for every chapter. It stays null until the
     * canvas first draws or the view toggle picks the first chapter.
     */
    private String canvasSelectedCategoryId = null;
    /**
     * Pan is kept in canvas units, before zoom: a quest at canvas x is drawn at viewX + (x +
     * canvasPanX) * canvasZoom. With pan 60 and zoom 1.5, a quest at x = 100 lands 240 px right of
     * the viewport edge.
     */
    private double canvasPanX = 60.0;
    private double canvasPanY = 60.0;
    /**
     * Scale factor for the canvas. The buttons and the wheel keep it within 0.45..2.5, while
     * fitting through centerCanvasOnQuests limits it to 0.6..1.4.
     */
    private float canvasZoom = 1.0f;
    private boolean isPanningCanvas = false;
    private double lastCanvasMouseX = 0;
    private double lastCanvasMouseY = 0;
    private Quest canvasHoveredQuest = null;
    /**
     * Node drag state. While it is set, the drag handler moves draggedCanvasQuest from its
     * original position by the mouse travel divided by zoom, and the release handler sends the new
     * position.
     */
    private boolean isDraggingCanvasNode = false;
    private Quest draggedCanvasQuest = null;
    private double canvasDragStartX = 0;
    private double canvasDragStartY = 0;
    private double canvasNodeOrigX = 0;
    private double canvasNodeOrigY = 0;

    // Last rendered canvas button rects, used for click hit-testing
    private int canvasCloseInspectorBtnX = -1;
    private int canvasCloseInspectorBtnY = -1;
    /**
     * An X of -1 marks a canvas button that was not drawn in the last frame. The click handler
     * skips any of these buttons whose X is negative.
     */
    private int canvasClaimBtnX = -1;
    private int canvasClaimBtnY = -1;
    private int canvasClaimBtnW = -1;
    private int canvasClaimBtnH = -1;
    private int canvasTrackBtnX = -1;
    private int canvasTrackBtnY = -1;
    private int canvasTrackBtnW = -1;
    private int canvasTrackBtnH = -1;
    private int canvasEditQuestBtnX = -1;
    private int canvasEditQuestBtnY = -1;
    private int canvasEditQuestBtnW = -1;
    private int canvasEditQuestBtnH = -1;
    private int canvasZoomInBtnX = -1;
    private int canvasZoomInBtnY = -1;
    private int canvasZoomOutBtnX = -1;
    private int canvasZoomOutBtnY = -1;
    private int canvasZoomResetBtnX = -1;
    private int canvasZoomResetBtnY = -1;
    private int canvasCenterBtnX = -1;
    private int canvasCenterBtnY = -1;
    private int canvasAutoAlignBtnX = -1;
    private int canvasAutoAlignBtnY = -1;
    private int canvasAutoAlignBtnW = -1;

    /**
     * Called by a hosting screen. When embedded, the drawing pass skips the background, the close
     * button and its own tooltip call, and closing is forwarded to the host.
     */
    public void setEmbedded(boolean embedded, class_437 parentHub) {
        this.embeddedMode = embedded;
        this.parentHubScreen = parentHub;
    }

    public boolean isEmbedded() {
        return embeddedMode;
    }

    /**
     * Places the screen inside a host-supplied rectangle and moves an existing search field to
     * match, using the same offsets init uses: 8 px in, 32 px down, 16 px narrower than the list.
     * Example: w = 800 gives leftPaneW = 200; w = 440 gives 110, which is raised to 160.
     */
    public void setBounds(int x, int y, int w, int h) {
        this.screenBoxX = x;
        this.screenBoxY = y;
        this.screenBoxW = w;
        this.screenBoxH = h;
        this.leftPaneW = Math.max(160, Math.min(230, this.screenBoxW / 4));
        // Before init has built the field there is nothing to move; init will place it from these
        // bounds.
        if (searchField != null) {
            searchField.method_46421(this.screenBoxX + 8);
            searchField.method_46419(this.screenBoxY + 32);
            searchField.method_25358(this.leftPaneW - 16);
        }
    }

    public class_342 getSearchField() {
        return searchField;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Modals opened from here return to the host when embedded, and to this screen otherwise.
     */
    public class_437 getModalReturnScreen() {
        return this.embeddedMode && this.parentHubScreen != null ? this.parentHubScreen : this;
    }

    /**
     * Null becomes the empty stack, so the drawing and release code can test for emptiness without
     * null checks.
     */
    public void setDraggedStack(class_1799 stack) {
        this.draggedStack = stack != null ? stack : class_1799.field_8037;
    }

    public class_1799 getDraggedStack() {
        return draggedStack;
    }

    /**
     * Standalone constructor; parent is the screen restored on close when the screen is not
     * embedded.
     */
    public QuestLogScreen(class_437 parent) {
        super(class_2561.method_43470("Codex Quest Log"));
        this.parent = parent;
    }

    /**
     * Same as the single-argument constructor, but it can start in edit mode. The first frame
     * turns edit mode off again if the player check fails.
     */
    public QuestLogScreen(class_437 parent, boolean startInEditMode) {
        super(class_2561.method_43470("Codex Quest Log"));
        this.parent = parent;
        this.editMode = startInEditMode;
    }

    /**
     * Height of the task box: 18 px per row plus 6, clamped to 34..180. Zero tasks give 34, three
     * give 60, and ten would give 186 but are capped at 180. The drawing, click, release and
     * scroll handlers all call this, so their layouts agree.
     */
    private int getTaskBoxHeight(int taskCount) {
        return Math.max(34, Math.min(180, taskCount * 18 + 6));
    }

    /**
     * Converts a slot index among the rows actually shown (after hidden, search and tab filtering)
     * into an index in the chapter's full id list. An index inside the shown rows maps to that
     * row's own position; an index past the end maps to one after the last shown row. Example: ids
     * [a, b, c, d] with shown [b, d] map 0 to 1, 1 to 3 and 2 to 4. If the quest id is missing
     * from the chapter list, or nothing is shown, the index is returned unchanged.
     */
    private int toQuestIdIndex(QuestCategory cat, List<Quest> shown, int idx) {
        if (shown.isEmpty()) return idx;
        boolean after = idx >= shown.size();
        int pos = cat.getQuestIds().indexOf(shown.get(after ? shown.size() - 1 : idx).getId());
        return pos < 0 ? idx : (after ? pos + 1 : pos);
    }

    /**
     * Lays out the box, rebuilds the search field and fixes up the selection. Because the field is
     * rebuilt on each call, the previous text is carried over into the new one.
     */
    @Override
    protected void method_25426() {
        // Example: a 480 by 270 window gives a box at (8, 6) of 464 by 258, and a left pane of 160
        // (464 / 4 = 116, raised to the minimum).
        if (!this.embeddedMode) {
            // Calculate main container bounds with standard rectangle calculations
            int marginX = 8;
            int marginY = 6;
            screenBoxX = marginX;
            screenBoxY = marginY;
            screenBoxW = this.field_22789 - marginX * 2;
            screenBoxH = this.field_22790 - marginY * 2;
            leftPaneW = Math.max(160, Math.min(230, screenBoxW / 4));
        }

        // Initialize search box
        int searchY = screenBoxY + 32;
        // Reads from the old field first so typed text survives a rebuild. On the first call there
        // is no old field, so it falls back to searchQuery, which starts empty.
        String prevSearchText = searchField != null ? searchField.method_1882() : searchQuery;
        // The field is placed exactly where setBounds would move it, so both places must change
        // together.
        searchField = new class_342(field_22793, screenBoxX + 8, searchY, leftPaneW - 16, 14, class_2561.method_43470("Search"));
        searchField.method_1880(32);
        searchField.method_1852(prevSearchText);
        searchField.method_47404(class_2561.method_43470("§8Search codex..."));
        // The listener keeps searchQuery normalised. The list filter lowercases the titles it
        // compares against, so matching ignores case.
        searchField.method_1863(query -> searchQuery = query.toLowerCase().trim());
        this.method_25429(searchField);

        PlayerQuestData initData = QuestClient.getClientPlayerData();
        // canEdit comes from the client player's method_7337 flag. It gates hidden-quest
        // visibility and the edit controls throughout this class.
        boolean canEdit = this.field_22787 != null && this.field_22787.field_1724 != null && this.field_22787.field_1724.method_7337();
        // A hidden quest may not stay selected for a viewer without edit rights unless the player
        // has completed it.
        if (selectedQuestId != null && !editMode && !canEdit) {
            Quest cur = QuestRegistry.getInstance().getQuest(selectedQuestId);
            if (cur != null && cur.isHidden()) {
                boolean done = initData != null && (initData.isQuestCompleted(cur.getId()) || cur.isCompleted(initData));
                if (!done) {
                    selectedQuestId = null;
                }
            }
        }

        // Falls back to the first quest, in registry order, that this viewer may see. If none
        // qualifies, the selection stays null and the detail card shows its empty message.
        if (selectedQuestId == null) {
            for (Quest q : QuestRegistry.getInstance().getAllQuests()) {
                boolean done = initData != null && (initData.isQuestCompleted(q.getId()) || q.isCompleted(initData));
                if (editMode || canEdit || !q.isHidden() || done) {
                    selectedQuestId = q.getId();
                    break;
                }
            }
        }
    }

    /**
     * Per-frame drawing. It first re-checks edit permission and the hidden selection, and clears
     * the reward and recipe hover slots that the panes fill in again. It then draws the panel, the
     * header, the active view, the footer and a drag ghost, calls the superclass method, and draws
     * tooltips last when standalone.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        boolean canEdit = this.field_22787 != null && this.field_22787.field_1724 != null && this.field_22787.field_1724.method_7337();
        // Edit mode cannot outlive the permission check. This runs before any drawing, so no edit
        // controls appear even for one frame.
        if (editMode && !canEdit) {
            editMode = false;
        }
        PlayerQuestData data = QuestClient.getClientPlayerData();

        // Same hidden-quest rule as init, applied again each frame because completion data can
        // change while the screen is open.
        if (!editMode && !canEdit && selectedQuestId != null) {
            Quest cur = QuestRegistry.getInstance().getQuest(selectedQuestId);
            if (cur != null && cur.isHidden()) {
                boolean done = data != null && (data.isQuestCompleted(cur.getId()) || cur.isCompleted(data));
                if (!done) {
                    selectedQuestId = null;
                }
            }
        }

        // Reset here because the right pane assigns these only while the cursor is over a reward
        // or recipe; without the reset, a tooltip would stick after the cursor leaves.
        hoveredRewardStack = class_1799.field_8037;
        hoveredRecipeTooltip = null;

        // If standalone screen, draw the default background
        if (!embeddedMode) {
            this.method_25420(context);
        }

        // Render overall Codex main container SciFi panel
        SciFiRenderUtils.drawSciFiPanel(context, screenBoxX, screenBoxY, screenBoxW, screenBoxH, 0xEE0B1318, 0x88455A64, 0xFF00E5FF);

        // Render top header (Filter tabs, view toggle, skill tree, Edit Toggle, Close button)
        renderTopHeader(context, mouseX, mouseY);

        // Canvas and list views are exclusive. In canvas mode the left pane is not drawn, and with
        // it neither the search field nor the list hover targets.
        if (canvasViewMode) {
            renderCanvasView(context, data, mouseX, mouseY);
        } else {
            // Render distinct dividing bezel line for pane separation
            context.method_25301(screenBoxX + leftPaneW, screenBoxY + 24, screenBoxY + screenBoxH - 18, 0x88455A64);

            // Render Left Quest Browsing List
            renderLeftPane(context, data, mouseX, mouseY);

            // Render Right Quest Dossier detail card
            renderRightPane(context, data, mouseX, mouseY);
        }

        // Render bottom completion statistics bar
        renderBottomBar(context, data);

        // Render Interactive Cursor Drag Item Ghost
        class_1799 cursorStack = this.field_22787 != null && this.field_22787.field_1724 != null ? this.field_22787.field_1724.field_7512.method_34255() : class_1799.field_8037;
        // A stack set through setDraggedStack wins over whatever the player's cursor holds. The
        // release handler, which applies the drop, makes the same choice.
        class_1799 activeDrag = !this.draggedStack.method_7960() ? this.draggedStack : cursorStack;
        if (!activeDrag.method_7960()) {
            context.method_51427(activeDrag, mouseX - 8, mouseY - 8);
            context.method_51431(this.field_22793, activeDrag, mouseX - 8, mouseY - 8);
        } else if (isDraggingQuest && draggedQuestId != null) {
            // Render a ghost box for the dragged quest
            Quest q = QuestRegistry.getInstance().getQuest(draggedQuestId);
            // The quest ghost appears only after the 3 px drag threshold is crossed, and only
            // while no item is being dragged.
            if (q != null) {
                // Ghost width follows the pane but is capped at 160 px; with the minimum pane of
                // 160 it is 140.
                int ghostW = Math.min(160, leftPaneW - 20);
                int ghostH = 20;
                int gx = mouseX - 12;
                int gy = mouseY - 10;
                context.method_25294(gx + 2, gy + 2, gx + ghostW + 2, gy + ghostH + 2, 0x66000000);
                context.method_25294(gx, gy, gx + ghostW, gy + ghostH, 0xDD0A1926);
                context.method_49601(gx, gy, ghostW, ghostH, 0xFF00E5FF);

                // Draw drag handle drag dots inside ghost box
                context.method_51433(this.field_22793, "⋮⋮", gx + 3, gy + 6, 0xFFFFAB00, false);

                class_1799 icon = q.getIcon();
                if (!icon.method_7960()) {
                    context.method_51427(icon, gx + 14, gy + 2);
                }
                String title = this.field_22793.method_27523(QuestKeybindResolver.resolve(q.getTitle()), ghostW - 36);
                context.method_51433(this.field_22793, title, gx + 34, gy + 6, 0xFF80D8FF, false);
            }
        }

        super.method_25394(context, mouseX, mouseY, delta);

        // If standalone screen, defer tooltips to the end to guarantee they are rendered in the top overlay layer
        if (!embeddedMode) {
            renderTooltips(context, mouseX, mouseY);
        }
    }

    /**
     * Shows at most one tooltip, picked in priority order: a hovered reward item, then a reward or
     * recipe text tooltip, then the canvas node, then a locked quest, then, in edit mode, the
     * chapter delete, chapter edit, chapter header and quest row hovers. The hover fields it reads
     * are filled during the drawing pass, so it must run after that pass in the same frame. When
     * embedded, the drawing method does not call it.
     */
    public void renderTooltips(class_332 context, int mouseX, int mouseY) {
        if (hoveredRewardStack != null && !hoveredRewardStack.method_7960()) {
            context.method_51446(this.field_22793, hoveredRewardStack, mouseX, mouseY);
        } else if (hoveredRecipeTooltip != null && !hoveredRecipeTooltip.isEmpty()) {
            context.method_51434(this.field_22793, hoveredRecipeTooltip, mouseX, mouseY);
        } else {
            PlayerQuestData data = QuestClient.getClientPlayerData();
            // Canvas status runs completed, then active, then locked, so a completed quest reads
            // COMPLETED even if its dependencies are unmet.
            if (canvasViewMode && canvasHoveredQuest != null) {
                Quest hq = canvasHoveredQuest;
                boolean unlocked = hq.areDependenciesMet(data);
                boolean done = data != null && (data.isQuestCompleted(hq.getId()) || hq.isCompleted(data));
                List<class_2561> lines = new ArrayList<>();
                String status = done ? "§a✔ COMPLETED" : unlocked ? "§b⚡ ACTIVE" : "§c🔒 LOCKED";
                lines.add(class_2561.method_43470(status + " §f" + QuestKeybindResolver.resolve(hq.getTitle())));
                if (!hq.getSubtitle().isEmpty()) {
                    lines.add(class_2561.method_43470("§7" + QuestKeybindResolver.resolve(hq.getSubtitle())));
                }
                // A locked node lists each dependency with a tick or a cross; a dependency missing
                // from the registry is shown by its raw id.
                if (!unlocked) {
                    lines.add(class_2561.method_43470("§cPrerequisites Required:"));
                    for (String depId : hq.getDependencies()) {
                        Quest depQuest = QuestRegistry.getInstance().getQuest(depId);
                        boolean depDone = data != null && (data.isQuestCompleted(depId) || (depQuest != null && depQuest.isCompleted(data)));
                        String depName = depQuest != null ? QuestKeybindResolver.resolve(depQuest.getTitle()) : depId;
                        lines.add(class_2561.method_43470(depDone ? "  §a✔ §7" + depName : "  §c✕ §e" + depName));
                    }
                } else {
                    lines.add(class_2561.method_43470("§8(Click node to inspect mission briefing & tasks)"));
                }
                context.method_51434(this.field_22793, lines, mouseX, mouseY);
            } else if (hoveredLockedQuestForTooltip != null && !isDraggingQuest) {
                List<class_2561> lines = new ArrayList<>();
                lines.add(class_2561.method_43470("§c🔒 Quest Locked: §f" + QuestKeybindResolver.resolve(hoveredLockedQuestForTooltip.getTitle())));

                List<String> deps = hoveredLockedQuestForTooltip.getDependencies();
                if (!deps.isEmpty()) {
                    lines.add(class_2561.method_43470("§7Prerequisites required to unlock:"));
                    int met = 0;
                    for (String depId : deps) {
                        Quest depQuest = QuestRegistry.getInstance().getQuest(depId);
                        boolean depDone = data != null && (data.isQuestCompleted(depId) || (depQuest != null && depQuest.isCompleted(data)));
                        if (depDone) {
                            met++;
                        }

                        String depName;
                        // A hidden dependency the player has not completed is masked unless
                        // editing. In edit mode its real title is shown with a secret tag instead.
                        if (depQuest != null && depQuest.isHidden() && !depDone && !editMode) {
                            depName = "§d[Undiscovered Secret Quest]";
                        } else {
                            depName = depQuest != null ? QuestKeybindResolver.resolve(depQuest.getTitle()) : depId;
                            if (depQuest != null && depQuest.isHidden() && editMode) {
                                depName = depName + " §5[SECRET]";
                            }
                        }

                        if (depDone) {
                            lines.add(class_2561.method_43470("  §a✔ §7" + depName + " §a(Completed)"));
                        } else {
                            // Unmet dependencies that belong to another chapter carry that
                            // chapter's id in brackets.
                            String chapterNote = (depQuest != null && !depQuest.getCategoryId().equals(hoveredLockedQuestForTooltip.getCategoryId())) ? " §8[" + depQuest.getCategoryId() + "]" : "";
                            lines.add(class_2561.method_43470("  §c✕ §e" + depName + chapterNote + " §c(Required)"));
                        }
                    }
                    // met counts the completed dependencies; with three dependencies of which two
                    // are done, the line reads 2/3.
                    lines.add(class_2561.method_43470("§8Progress: " + met + "/" + deps.size() + " prerequisites completed"));
                    lines.add(class_2561.method_43470("§eComplete all prerequisite quests to unlock this transmission!"));
                } else {
                    // Reached for a locked quest whose dependency list is empty, so no specific
                    // prerequisite can be named.
                    lines.add(class_2561.method_43470("§7This quest is locked by codex progression."));
                    lines.add(class_2561.method_43470("§7Advance previous expeditions in this chapter to unlock."));
                }
                context.method_51434(this.field_22793, lines, mouseX, mouseY);
            } else if (editMode && !isDraggingQuest) {
                // The quest count comes from the registry's list for the chapter, hidden quests
                // included, not from the filtered rows.
                if (hoveredDeleteCategory != null) {
                    List<class_2561> lines = new ArrayList<>();
                    lines.add(class_2561.method_43470("§c✕ Delete Chapter"));
                    lines.add(class_2561.method_43470("§f" + hoveredDeleteCategory.getTitle()));
                    lines.add(class_2561.method_43470("§7ID: §e" + hoveredDeleteCategory.getId()));
                    int qCount = QuestRegistry.getInstance().getQuestsForCategory(hoveredDeleteCategory.getId()).size();
                    lines.add(class_2561.method_43470("§c⚠ Permanently deletes chapter & all " + qCount + " quest(s)!"));
                    context.method_51434(this.field_22793, lines, mouseX, mouseY);
                } else if (hoveredEditCategory != null) {
                    List<class_2561> lines = new ArrayList<>();
                    lines.add(class_2561.method_43470("§6⚙ Edit Chapter"));
                    lines.add(class_2561.method_43470("§f" + hoveredEditCategory.getTitle()));
                    lines.add(class_2561.method_43470("§7ID: §e" + hoveredEditCategory.getId()));
                    lines.add(class_2561.method_43470("§8(Click to edit title, description, or icon)"));
                    context.method_51434(this.field_22793, lines, mouseX, mouseY);
                } else if (hoveredCategoryForTooltip != null) {
                    List<class_2561> lines = new ArrayList<>();
                    lines.add(class_2561.method_43470("§6Chapter: §f" + hoveredCategoryForTooltip.getTitle()));
                    lines.add(class_2561.method_43470("§7ID: §e" + hoveredCategoryForTooltip.getId()));
                    int qCount = QuestRegistry.getInstance().getQuestsForCategory(hoveredCategoryForTooltip.getId()).size();
                    lines.add(class_2561.method_43470("§8Contains " + qCount + " quest(s)"));
                    lines.add(class_2561.method_43470("§8(Click to collapse • ⚙ to edit • ✕ to delete)"));
                    context.method_51434(this.field_22793, lines, mouseX, mouseY);
                } else if (hoveredQuestForTooltip != null) {
                    List<class_2561> lines = new ArrayList<>();
                    lines.add(class_2561.method_43470("§b" + QuestKeybindResolver.resolve(hoveredQuestForTooltip.getTitle())));
                    if (!hoveredQuestForTooltip.getSubtitle().isEmpty()) {
                        lines.add(class_2561.method_43470("§8" + hoveredQuestForTooltip.getSubtitle()));
                    }
                    lines.add(class_2561.method_43470("§7Quest ID: §e" + hoveredQuestForTooltip.getId()));
                    lines.add(class_2561.method_43470("§7Chapter: §f" + hoveredQuestForTooltip.getCategoryId()));
                    if (hoveredQuestForTooltip.isHidden()) {
                        lines.add(class_2561.method_43470("§d👁 Visibility: HIDDEN (Secret Quest)"));
                    } else {
                        lines.add(class_2561.method_43470("§b👁 Visibility: PUBLIC"));
                    }
                    lines.add(class_2561.method_43470("§8Tier: §7" + hoveredQuestForTooltip.getDifficulty().getLabel() + "  §8Tasks: §7" + hoveredQuestForTooltip.getTasks().size() + "  §8Rewards: §7" + hoveredQuestForTooltip.getRewards().size()));

                    // Dependency graph checking
                    boolean unlocked = hoveredQuestForTooltip.areDependenciesMet(data);
                    if (!unlocked) {
                        lines.add(class_2561.method_43470("§c🔒 Status: LOCKED"));
                        for (String depId : hoveredQuestForTooltip.getDependencies()) {
                            Quest depQuest = QuestRegistry.getInstance().getQuest(depId);
                            boolean depDone = data != null && (data.isQuestCompleted(depId) || (depQuest != null && depQuest.isCompleted(data)));
                            String depName;
                            if (depQuest != null && depQuest.isHidden() && !depDone && !editMode) {
                                depName = "§d[Undiscovered Secret Quest]";
                            } else {
                                depName = depQuest != null ? QuestKeybindResolver.resolve(depQuest.getTitle()) : depId;
                                if (depQuest != null && depQuest.isHidden() && editMode) {
                                    depName = depName + " §5[SECRET]";
                                }
                            }
                            lines.add(class_2561.method_43470(depDone ? "  §a✔ §7" + depName : "  §c✕ §e" + depName + " §c(Required)"));
                        }
                    }
                    lines.add(class_2561.method_43470("§8(Drag ⋮⋮ to reorder / Click to view)"));
                    context.method_51434(this.field_22793, lines, mouseX, mouseY);
                }
            }
        }
    }

    /**
     * Draws the header strip: the title, the filter tabs laid out left to right from the title's
     * measured width, the list/canvas toggle, the skill tree button, the edit toggle for editors,
     * and the close button when standalone. The click handler repeats these x positions exactly,
     * so a change here needs a matching change there.
     */
    private void renderTopHeader(class_332 context, int mouseX, int mouseY) {
        boolean canEdit = this.field_22787 != null && this.field_22787.field_1724 != null && this.field_22787.field_1724.method_7337();

        // Header highlight background shade
        context.method_25294(screenBoxX + 1, screenBoxY + 1, screenBoxX + screenBoxW - 1, screenBoxY + 24, 0x3300E5FF);
        context.method_25292(screenBoxX, screenBoxX + screenBoxW, screenBoxY + 24, 0x88455A64);

        // Draw HUD typographic header title
        String title = "✦ EXPEDITION CODEX";
        context.method_51433(this.field_22793, title, screenBoxX + 10, screenBoxY + 8, 0xFF00E5FF, false);

        // Filter tabs rectangle rendering
        int tabX = screenBoxX + 10 + this.field_22793.method_1727(title) + 14;
        int tabY = screenBoxY + 5;
        for (FilterTab tab : FilterTab.values()) {
            boolean active = tab == currentTab;
            int tabW = this.field_22793.method_1727(tab.getLabel()) + 10;
            boolean hovered = mouseX >= tabX && mouseX <= tabX + tabW && mouseY >= tabY && mouseY <= tabY + 14;

            int bg = active ? 0x6600E5FF : (hovered ? 0x3300E5FF : 0x22111812);
            int border = active ? 0xFF00E5FF : 0x88455A64;
            int textCol = active ? 0xFF00E5FF : (hovered ? 0xFFFFFFFF : 0xFF90A4AE);

            context.method_25294(tabX, tabY, tabX + tabW, tabY + 14, bg);
            context.method_49601(tabX, tabY, tabW, 14, border);
            context.method_51433(this.field_22793, tab.getLabel(), tabX + 5, tabY + 3, textCol, false);

            tabX += tabW + 4;
        }

        // View Toggle Button (list vs canvas)
        int viewBtnW = 76;
        // Right-anchored buttons shift 74 px left when the edit toggle is present. With box width
        // W and an editor: toggle at W-252..W-176, skill tree at W-172..W-96, edit at W-92..W-24,
        // close at W-18..W-4. Without the edit toggle: toggle at W-178..W-102 and skill tree at
        // W-98..W-22.
        int viewBtnX = screenBoxX + screenBoxW - (canEdit ? 252 : 178);
        int viewBtnY = screenBoxY + 5;
        boolean viewHover = mouseX >= viewBtnX && mouseX <= viewBtnX + viewBtnW && mouseY >= viewBtnY && mouseY <= viewBtnY + 14;
        int viewBg = canvasViewMode ? 0x6600E5FF : (viewHover ? 0x3300E5FF : 0x22111812);
        int viewBorder = canvasViewMode ? 0xFF00E5FF : (viewHover ? 0x6600E5FF : 0x88455A64);
        int viewTextCol = canvasViewMode ? 0xFF00E5FF : (viewHover ? 0xFFFFFFFF : 0xFF90A4AE);
        context.method_25294(viewBtnX, viewBtnY, viewBtnX + viewBtnW, viewBtnY + 14, viewBg);
        context.method_49601(viewBtnX, viewBtnY, viewBtnW, 14, viewBorder);
        context.method_51433(this.field_22793, canvasViewMode ? "🕸 CANVAS" : "📋 LIST", viewBtnX + 6, viewBtnY + 3, viewTextCol, false);

        // Top Header Skill Tree Transfer Button
        int skillBtnW = 76;
        int skillBtnX = screenBoxX + screenBoxW - (canEdit ? 172 : 98);
        int skillBtnY = screenBoxY + 5;
        boolean skillHover = mouseX >= skillBtnX && mouseX <= skillBtnX + skillBtnW && mouseY >= skillBtnY && mouseY <= skillBtnY + 14;
        int skillBg = skillHover ? 0x5500E5FF : 0x22111812;
        int skillBorder = skillHover ? 0xFF00E5FF : 0x88455A64;
        int skillTextCol = skillHover ? 0xFF00E5FF : 0xFF90A4AE;
        context.method_25294(skillBtnX, skillBtnY, skillBtnX + skillBtnW, skillBtnY + 14, skillBg);
        context.method_49601(skillBtnX, skillBtnY, skillBtnW, 14, skillBorder);
        context.method_51433(this.field_22793, "⚔ SKILL TREE", skillBtnX + 5, skillBtnY + 3, skillTextCol, false);

        // Header Edit button (creative mode only)
        if (canEdit) {
            int editBtnW = 68;
            int editBtnX = screenBoxX + screenBoxW - editBtnW - 24;
            int editBtnY = screenBoxY + 5;
            boolean editHover = mouseX >= editBtnX && mouseX <= editBtnX + editBtnW && mouseY >= editBtnY && mouseY <= editBtnY + 14;

            int bg = editMode ? 0x88FFAB00 : (editHover ? 0x44FFAB00 : 0x22111812);
            int border = editMode ? 0xFFFFAB00 : 0x88455A64;
            int textCol = editMode ? 0xFF000000 : 0xFFFFAB00;
            context.method_25294(editBtnX, editBtnY, editBtnX + editBtnW, editBtnY + 14, bg);
            context.method_49601(editBtnX, editBtnY, editBtnW, 14, border);
            context.method_51433(this.field_22793, editMode ? "⚙ EDITING" : "⚙ EDIT MODE", editBtnX + 5, editBtnY + 3, textCol, false);
        }

        // Close standalone window styled X button
        if (!embeddedMode) {
            int closeX = screenBoxX + screenBoxW - 18;
            int closeY = screenBoxY + 5;
            boolean closeHover = mouseX >= closeX && mouseX <= closeX + 14 && mouseY >= closeY && mouseY <= closeY + 14;
            context.method_25294(closeX, closeY, closeX + 14, closeY + 14, closeHover ? 0x88FF5252 : 0x22111812);
            context.method_49601(closeX, closeY, 14, 14, closeHover ? 0xFFFF5252 : 0x88455A64);
            context.method_51433(this.field_22793, "✕", closeX + 4, closeY + 3, closeHover ? 0xFFFFFFFF : 0xFF90A4AE, false);
        }
    }

    // ==========================================
    // CANVAS VIEW RENDERER
    // ==========================================
    private void renderCanvasView(class_332 context, PlayerQuestData data, int mouseX, int mouseY) {
        // Draws the canvas view in layers: the chapter pill bar, then a scissored viewport with a
        // dot grid, dependency cables and quest nodes, then the zoom and layout controls, then the
        // inspector sidebar for the selected quest. The viewport narrows to make room for the
        // sidebar while a quest is selected. Node positions are stored on the quests;
        // ensureCanvasDagLayout fills in any quest still at the origin before anything is drawn.
        int cX = screenBoxX + 1;
        int cY = screenBoxY + 25;
        int cW = screenBoxW - 2;
        int cH = screenBoxH - 43;
        boolean canEdit = this.field_22787 != null && this.field_22787.field_1724 != null && this.field_22787.field_1724.method_7337();

        // Cleared each frame and set again only if the cursor is over a drawn node outside the
        // sidebar.
        canvasHoveredQuest = null;

        // ── Chapter Tab Bar ──────────────────────────────────────
        int chapterBarH = 20;
        int barY = cY;
        context.method_25294(cX, barY, cX + cW, barY + chapterBarH, 0x550A1420);
        context.method_25292(cX, cX + cW, barY + chapterBarH, 0x88455A64);

        Collection<QuestCategory> categories = QuestRegistry.getInstance().getAllCategories();

        // On the first visit this selects the first chapter in registry iteration order. An empty
        // registry leaves the value null, which getCanvasQuests treats like ALL.
        if (canvasSelectedCategoryId == null && !categories.isEmpty()) {
            canvasSelectedCategoryId = categories.iterator().next().getId();
        }

        int pillX = cX + 6;
        int pillY = barY + 3;

        // "ALL" pill
        boolean allActive = "ALL".equals(canvasSelectedCategoryId);
        // The ALL pill is active only when the selection is exactly the string ALL, which
        // getCanvasQuests and the click handler also use as the sentinel.
        int allW = this.field_22793.method_1727("ALL") + 12;
        boolean allHover = mouseX >= pillX && mouseX <= pillX + allW && mouseY >= pillY && mouseY <= pillY + 14;
        context.method_25294(pillX, pillY, pillX + allW, pillY + 14, allActive ? 0x8800E5FF : (allHover ? 0x4400E5FF : 0x22111812));
        context.method_49601(pillX, pillY, allW, 14, allActive ? 0xFF00E5FF : 0x88455A64);
        context.method_51433(this.field_22793, "ALL", pillX + 6, pillY + 3, allActive ? 0xFF00E5FF : 0xFF90A4AE, false);
        pillX += allW + 4;

        for (QuestCategory cat : categories) {
            boolean active = cat.getId().equals(canvasSelectedCategoryId);
            // Strips a leading Chapter prefix with a Roman numeral, ignoring case, then truncates
            // to 80 px; Chapter IV: The Deep becomes The Deep. The click handler applies the same
            // transform, so the pill widths it measures are identical.
            String label = cat.getTitle().replaceFirst("(?i)Chapter\\s+[IVXLCDM]+:\\s*", "");
            label = this.field_22793.method_27523(label, 80);
            int pW = this.field_22793.method_1727(label) + 14;
            // A pill that would run past the bar's right edge, less 10 px, is dropped along with
            // all later chapters, so those chapters cannot be picked from the bar.
            if (pillX + pW > cX + cW - 10) break;
            boolean hover = mouseX >= pillX && mouseX <= pillX + pW && mouseY >= pillY && mouseY <= pillY + 14;
            int bg = active ? 0x8800E5FF : (hover ? 0x4400E5FF : 0x22111812);
            int border = active ? 0xFF00E5FF : (hover ? 0x6600E5FF : 0x88455A64);
            int textCol = active ? 0xFF00E5FF : (hover ? 0xFFFFFFFF : 0xFF90A4AE);
            context.method_25294(pillX, pillY, pillX + pW, pillY + 14, bg);
            context.method_49601(pillX, pillY, pW, 14, border);
            context.method_51433(this.field_22793, label, pillX + 7, pillY + 3, textCol, false);
            pillX += pW + 4;
        }

        // ── Canvas viewport ──────────────────────────────────────
        int viewX = cX;
        int viewY = cY + chapterBarH + 1;
        int viewW = cW;
        int viewH = cH - chapterBarH - 1;

        // Check if sidebar inspector is open
        Quest selectedQ = selectedQuestId != null ? QuestRegistry.getInstance().getQuest(selectedQuestId) : null;
        // Sidebar width is half the canvas width clamped to 200..240; a 438 px canvas gives 219.
        // Without a selection it is 0 and the viewport spans the full width.
        int panelW = selectedQ != null ? Math.min(240, Math.max(200, cW / 2)) : 0;
        int panelX = cX + cW - panelW;
        int canvasViewportW = selectedQ != null ? (panelX - viewX) : viewW;

        List<Quest> quests = getCanvasQuests();
        // Auto-layout sets the positions of quests at the origin before any cable or node is
        // drawn, so newly created quests appear on the grid in this same frame.
        ensureCanvasDagLayout(quests);

        // Enable scissor mask for canvas region
        context.method_44379(viewX, viewY, viewX + canvasViewportW, viewY + viewH);

        // Background dot grid that follows panning
        int gridStep = 28;
        // Grid offset is the scaled pan modulo the 28 px step, folded into 0..27 because Java's
        // remainder keeps the sign: a scaled pan of -10 gives -10, corrected to 18. This makes the
        // dots move with panning.
        int offX = (int)(canvasPanX * canvasZoom) % gridStep;
        if (offX < 0) offX += gridStep;
        int offY = (int)(canvasPanY * canvasZoom) % gridStep;
        if (offY < 0) offY += gridStep;

        for (int gx = viewX + offX; gx < viewX + canvasViewportW; gx += gridStep) {
            for (int gy = viewY + offY; gy < viewY + viewH; gy += gridStep) {
                context.method_25294(gx, gy, gx + 1, gy + 1, 0x33455A64);
            }
        }

        // ── Draw Sci-Fi Glow Connector lines ───────────────────────
        Map<String, Quest> questMap = new HashMap<>();
        // Parents are looked up in this map first and then in the registry, so a dependency from
        // another chapter still gets a cable to its own stored position.
        for (Quest q : quests) questMap.put(q.getId(), q);

        int nodeSize = 26;
        for (Quest q : quests) {
            // A cable runs from the parent's right edge, vertically centred, to the child's left
            // edge, vertically centred; the node size is scaled by zoom.
            int cx2 = (int)(viewX + (q.getX() + canvasPanX) * canvasZoom);
            int cy2 = (int)(viewY + (q.getY() + canvasPanY) * canvasZoom + (nodeSize * canvasZoom / 2.0f));
            boolean childDone = data != null && (data.isQuestCompleted(q.getId()) || q.isCompleted(data));

            for (String depId : q.getDependencies()) {
                Quest parent = questMap.get(depId);
                if (parent == null) parent = QuestRegistry.getInstance().getQuest(depId);
                if (parent != null) {
                    int px1 = (int)(viewX + (parent.getX() + canvasPanX) * canvasZoom + nodeSize * canvasZoom);
                    int py1 = (int)(viewY + (parent.getY() + canvasPanY) * canvasZoom + (nodeSize * canvasZoom / 2.0f));
                    boolean parentDone = data != null && (data.isQuestCompleted(parent.getId()) || parent.isCompleted(data));

                    int cableColor;
                    if (childDone) cableColor = 0xFF69F0AE; // Green (child completed)
                    else if (parentDone) cableColor = 0xFF00E5FF; // Cyan (parent completed, child active)
                    else cableColor = 0x88455A64; // Inactive gray cable

                    SciFiRenderUtils.drawConnectorCable(context, px1, py1, cx2, cy2, cableColor);
                }
            }
        }

        // ── Draw Sci-Fi Mission Nodes ──────────────────────────────
        for (Quest q : quests) {
            int nodeScreenX = (int)(viewX + (q.getX() + canvasPanX) * canvasZoom);
            int nodeScreenY = (int)(viewY + (q.getY() + canvasPanY) * canvasZoom);

            // Nodes wholly outside the viewport are skipped; nodes partly inside are drawn and
            // trimmed by the scissor.
            if (nodeScreenX + nodeSize < viewX || nodeScreenX > viewX + canvasViewportW
                || nodeScreenY + nodeSize < viewY || nodeScreenY > viewY + viewH) {
                continue;
            }

            boolean completed = (data != null && data.isQuestCompleted(q.getId())) || q.isCompleted(data);
            boolean unlocked = q.areDependenciesMet(data);

            boolean isSelected = q.getId().equals(selectedQuestId);
            boolean isHovered = mouseX >= nodeScreenX && mouseX <= nodeScreenX + nodeSize &&
                                mouseY >= nodeScreenY && mouseY <= nodeScreenY + nodeSize;

            // With a selection, a node counts as hovered only left of the sidebar's x.
            if (isHovered && (selectedQuestId == null || mouseX < panelX)) {
                canvasHoveredQuest = q;
            }

            int bg = isHovered ? 0xDD1B2936 : (completed ? 0xDD0E231E : (unlocked ? 0xDD0D1E2A : 0xDD0B1318));
            int border = isSelected ? 0xFF00E5FF : (completed ? 0xFF69F0AE : (unlocked ? 0x6600E5FF : 0x88455A64));

            context.method_25294(nodeScreenX, nodeScreenY, nodeScreenX + nodeSize, nodeScreenY + nodeSize, bg);
            context.method_49601(nodeScreenX, nodeScreenY, nodeSize, nodeSize, border);
            SciFiRenderUtils.drawTechCorners(context, nodeScreenX, nodeScreenY, nodeSize, nodeSize, isSelected ? 0xFF00E5FF : border);

            if (isSelected) {
                context.method_49601(nodeScreenX - 1, nodeScreenY - 1, nodeSize + 2, nodeSize + 2, 0xFF00E5FF);
            }

            class_1799 icon = q.getIcon();
            if (!icon.method_7960()) {
                context.method_51427(icon, nodeScreenX + (nodeSize - 16) / 2, nodeScreenY + (nodeSize - 16) / 2);
            }

            if (completed) {
                context.method_51433(this.field_22793, "✔", nodeScreenX + nodeSize - 7, nodeScreenY - 1, 0xFF69F0AE, false);
            } else if (!unlocked) {
                context.method_51433(this.field_22793, "🔒", nodeScreenX - 2, nodeScreenY - 2, 0xFFFF5252, false);
            }

            // Titles under the nodes are drawn only at zoom 0.7 or more. They are cut to 74 px and
            // centred under the node.
            if (canvasZoom >= 0.7f) {
                String label = QuestKeybindResolver.resolve(q.getTitle());
                String trimmed = this.field_22793.method_27523(label, 74);
                int tw = this.field_22793.method_1727(trimmed);
                int textCol = completed ? 0xFF69F0AE : (unlocked ? (isSelected ? 0xFF00E5FF : 0xFFFFFFFF) : 0xFF90A4AE);
                context.method_51433(this.field_22793, trimmed, nodeScreenX + (nodeSize - tw) / 2, nodeScreenY + nodeSize + 2, textCol, false);
            }
        }

        // Disable scissor mask
        context.method_44380();

        // ── Canvas Manipulation Panel (bottom-left edge) ───────────────
        int ctrlX = cX + 8;
        // Controls sit 20 px above the canvas bottom and record their positions for the click
        // handler. The reset button's width follows its percentage text, for example 100% at zoom
        // 1.0.
        int ctrlY = cY + cH - 20;
        canvasZoomInBtnX = ctrlX;
        canvasZoomInBtnY = ctrlY;
        boolean zinHover = mouseX >= ctrlX && mouseX <= ctrlX + 16 && mouseY >= ctrlY && mouseY <= ctrlY + 14;
        context.method_25294(ctrlX, ctrlY, ctrlX + 16, ctrlY + 14, zinHover ? 0x8800E5FF : 0x4400E5FF);
        context.method_49601(ctrlX, ctrlY, 16, 14, 0xFF00E5FF);
        context.method_51433(this.field_22793, "＋", ctrlX + 4, ctrlY + 3, 0xFFFFFFFF, false);
        ctrlX += 19;

        canvasZoomResetBtnX = ctrlX;
        canvasZoomResetBtnY = ctrlY;
        String zoomLabel = Math.round(canvasZoom * 100) + "%";
        int zrW = this.field_22793.method_1727(zoomLabel) + 8;
        boolean zrHover = mouseX >= ctrlX && mouseX <= ctrlX + zrW && mouseY >= ctrlY && mouseY <= ctrlY + 14;
        context.method_25294(ctrlX, ctrlY, ctrlX + zrW, ctrlY + 14, zrHover ? 0x6600E5FF : 0x22111812);
        context.method_49601(ctrlX, ctrlY, zrW, 14, 0x88455A64);
        context.method_51433(this.field_22793, zoomLabel, ctrlX + 4, ctrlY + 3, 0xFF80D8FF, false);
        ctrlX += zrW + 3;

        canvasZoomOutBtnX = ctrlX;
        canvasZoomOutBtnY = ctrlY;
        boolean zoutHover = mouseX >= ctrlX && mouseX <= ctrlX + 16 && mouseY >= ctrlY && mouseY <= ctrlY + 14;
        context.method_25294(ctrlX, ctrlY, ctrlX + 16, ctrlY + 14, zoutHover ? 0x8800E5FF : 0x4400E5FF);
        context.method_49601(ctrlX, ctrlY, 16, 14, 0xFF00E5FF);
        context.method_51433(this.field_22793, "－", ctrlX + 4, ctrlY + 3, 0xFFFFFFFF, false);
        ctrlX += 19;

        canvasCenterBtnX = ctrlX;
        canvasCenterBtnY = ctrlY;
        boolean centerHover = mouseX >= ctrlX && mouseX <= ctrlX + 46 && mouseY >= ctrlY && mouseY <= ctrlY + 14;
        context.method_25294(ctrlX, ctrlY, ctrlX + 46, ctrlY + 14, centerHover ? 0x8800E5FF : 0x22111812);
        context.method_49601(ctrlX, ctrlY, 46, 14, 0x88455A64);
        context.method_51433(this.field_22793, "⊙ Center", ctrlX + 4, ctrlY + 3, 0xFFFFFFFF, false);
        ctrlX += 49;

        // The align button exists only for editors in edit mode. Otherwise its X is set to -1, so
        // a rectangle left over from an earlier frame cannot be clicked.
        if (canEdit && editMode) {
            canvasAutoAlignBtnX = ctrlX;
            canvasAutoAlignBtnY = ctrlY;
            canvasAutoAlignBtnW = 46;
            boolean alignHover = mouseX >= ctrlX && mouseX <= ctrlX + 46 && mouseY >= ctrlY && mouseY <= ctrlY + 14;
            context.method_25294(ctrlX, ctrlY, ctrlX + 46, ctrlY + 14, alignHover ? 0x88FFAB00 : 0x44FFAB00);
            context.method_49601(ctrlX, ctrlY, 46, 14, 0xFFFFAB00);
            context.method_51433(this.field_22793, "🪄 Align", ctrlX + 4, ctrlY + 3, 0xFFFFFFFF, false);
        } else {
            canvasAutoAlignBtnX = -1;
        }

        // ── Inspector Panel Sidebar ──────────
        if (selectedQ != null) {
            // The sidebar spans the same vertical range as the viewport below the pill bar.
            int panelY = cY + chapterBarH + 1;
            int panelH = cH - chapterBarH - 1;

            renderCanvasInspector(context, selectedQ, data, mouseX, mouseY, panelX, panelY, panelW, panelH);
        }
    }

    /**
     * Draws the sidebar for one quest on a raised Z layer: chapter name and close button, icon,
     * title and rarity, a scrollable description, task progress rows, and along the bottom a claim
     * button, a pin button and, for editors in edit mode, an edit button. It writes each button's
     * rectangle into the canvas fields, with -1 for buttons it leaves out, for the click handler
     * to test.
     */
    private void renderCanvasInspector(class_332 context, Quest quest, PlayerQuestData data,
                                       int mouseX, int mouseY, int panelX, int panelY, int panelW, int panelH) {
        boolean canEdit = this.field_22787 != null && this.field_22787.field_1724 != null && this.field_22787.field_1724.method_7337();

        // Push slightly offset Z level to ensure this panel is drawn on top of nodes and mask artifacts
        context.method_51448().method_22903();
        // The push here and the pop at the end must stay paired; the 250 offset lifts the panel
        // above the nodes drawn earlier.
        context.method_51448().method_46416(0, 0, 250.0f);

        // Draw background panel block
        SciFiRenderUtils.drawSciFiPanel(context, panelX, panelY, panelW, panelH, 0xFA0B1318, 0x88455A64, 0xFF00E5FF);

        // Header
        QuestCategory cat = QuestRegistry.getInstance().getCategory(quest.getCategoryId());
        String catName = cat != null ? cat.getTitle() : "EXPEDITION";
        catName = this.field_22793.method_27523(catName, panelW - 50);
        context.method_51433(this.field_22793, catName, panelX + 8, panelY + 7, 0xFF00E5FF, false);

        // Close view-port 'X' button
        canvasCloseInspectorBtnX = panelX + panelW - 16;
        canvasCloseInspectorBtnY = panelY + 5;
        boolean closeHover = mouseX >= canvasCloseInspectorBtnX && mouseX <= canvasCloseInspectorBtnX + 12 &&
                             mouseY >= canvasCloseInspectorBtnY && mouseY <= canvasCloseInspectorBtnY + 12;
        context.method_25294(canvasCloseInspectorBtnX, canvasCloseInspectorBtnY, canvasCloseInspectorBtnX + 12, canvasCloseInspectorBtnY + 12,
                closeHover ? 0x88FF5252 : 0x22111812);
        context.method_49601(canvasCloseInspectorBtnX, canvasCloseInspectorBtnY, 12, 12, closeHover ? 0xFFFF5252 : 0x88455A64);
        context.method_51433(this.field_22793, "✕", canvasCloseInspectorBtnX + 3, canvasCloseInspectorBtnY + 2, closeHover ? 0xFFFFFFFF : 0xFF90A4AE, false);

        // Item slot representation of selected mission
        int iconY = panelY + 20;
        SciFiRenderUtils.drawSlotFrame(context, panelX + 8, iconY, 22, false);
        context.method_51427(quest.getIcon(), panelX + 11, iconY + 3);

        String title = this.field_22793.method_27523(QuestKeybindResolver.resolve(quest.getTitle()), panelW - 40);
        context.method_51433(this.field_22793, title, panelX + 34, iconY + 3, 0xFFFFFFFF, false);

        String diff = quest.getDifficulty().name();
        // Rarity colour is chosen by difficulty, and anything below uncommon shares the last
        // value.
        int diffCol = quest.getDifficulty() == QuestDifficulty.LEGENDARY ? 0xFFFFD700 :
                      quest.getDifficulty() == QuestDifficulty.EPIC ? 0xFFE040FB :
                      quest.getDifficulty() == QuestDifficulty.RARE ? 0xFF00E5FF :
                      quest.getDifficulty() == QuestDifficulty.UNCOMMON ? 0xFF69F0AE : 0xFF90A4AE;
        context.method_51433(this.field_22793, diff, panelX + 34, iconY + 13, diffCol, false);

        // Description Lore Block
        int loreY = iconY + 26;
        // The description box takes the panel height minus a fixed 145 px for the other content,
        // with a floor of 38 px.
        int loreH = Math.max(38, panelH - 145);
        context.method_25294(panelX + 6, loreY, panelX + panelW - 6, loreY + loreH, 0x44081018);
        context.method_49601(panelX + 6, loreY, panelW - 12, loreH, 0x88455A64);

        List<String> wrappedLore = wrapText(QuestKeybindResolver.resolve(quest.getDescription()), panelW - 20);
        int loreContentTop = loreY + 4;
        int loreVisibleH = loreH - 8;
        int totalTextH = wrappedLore.size() * 10;
        // Scroll is clamped here each frame, which also bounds the value the wheel handler only
        // floors at zero. Example: 8 wrapped lines are 80 px tall; with 30 px visible, the scroll
        // can reach 50.
        float maxLoreScroll = Math.max(0, totalTextH - loreVisibleH);
        loreScroll = class_3532.method_15363(loreScroll, 0, maxLoreScroll);

        context.method_44379(panelX + 6, loreContentTop, panelX + panelW - 6, loreY + loreH - 4);
        int lineY = loreContentTop - (int) loreScroll;
        for (String line : wrappedLore) {
            // Only lines that overlap the visible band are drawn; the scissor trims partial lines.
            if (lineY + 9 >= loreContentTop && lineY <= loreY + loreH) {
                context.method_51433(this.field_22793, line, panelX + 10, lineY, 0xFF80D8FF, false);
            }
            lineY += 10;
        }
        context.method_44380();

        // Quest tasks checklist
        int tasksY = loreY + loreH + 4;
        context.method_51433(this.field_22793, "OBJECTIVES:", panelX + 8, tasksY, 0xFF00E5FF, false);
        int tY = tasksY + 11;
        for (QuestTask task : quest.getTasks()) {
            // Task rows stop once they would come within 50 px of the panel bottom, which keeps
            // room for the action buttons; tasks past that point are not listed here.
            if (tY > panelY + panelH - 50) break;
            int prog = data != null ? data.getTaskProgress(quest.getId(), task.getId()) : 0;
            int target = task.getTargetAmount();
            boolean taskDone = prog >= target;

            String desc = this.field_22793.method_27523(QuestKeybindResolver.resolve(task.getDescription()), panelW - 50);
            context.method_51433(this.field_22793, (taskDone ? "§a✔ " : "§7□ ") + desc, panelX + 8, tY, taskDone ? 0xFF69F0AE : 0xFFFFFFFF, false);

            // Progress is shown capped at the target, so 12 of 10 reads 10/10. A task counts as
            // done once its progress reaches the target.
            String progStr = Math.min(prog, target) + "/" + target;
            int pw = this.field_22793.method_1727(progStr);
            context.method_51433(this.field_22793, progStr, panelX + panelW - pw - 8, tY, taskDone ? 0xFF69F0AE : 0xFF80D8FF, false);
            tY += 11;
        }

        // Quest Claim / Actions button at panel bottom
        int bottomY = panelY + panelH - 26;
        boolean questCompleted = (data != null && data.isQuestCompleted(quest.getId())) || quest.isCompleted(data);
        boolean claimed = data != null && data.isRewardClaimed(quest.getId());

        if (questCompleted && !claimed) {
            canvasClaimBtnW = 86;
            canvasClaimBtnH = 18;
            canvasClaimBtnX = panelX + panelW - canvasClaimBtnW - 8;
            canvasClaimBtnY = bottomY + 2;

            long time = System.currentTimeMillis();
            // The button colour alternates every 400 ms by wall-clock time: 0..399 ms uses one
            // colour and 400..799 the other.
            boolean pulse = (time / 400) % 2 == 0;
            int bg = pulse ? 0xDDFFD700 : 0xAAFFAB00;
            context.method_25294(canvasClaimBtnX, canvasClaimBtnY, canvasClaimBtnX + canvasClaimBtnW, canvasClaimBtnY + canvasClaimBtnH, bg);
            context.method_49601(canvasClaimBtnX, canvasClaimBtnY, canvasClaimBtnW, canvasClaimBtnH, 0xFFFFD700);
            context.method_51433(this.field_22793, "✦ CLAIM", canvasClaimBtnX + 18, canvasClaimBtnY + 5, 0xFF000000, false);
        } else {
            // A value of -1 removes the claim hit area whenever claiming is not possible, both
            // before completion and after the reward has been claimed.
            canvasClaimBtnX = -1; // disable
            if (questCompleted) {
                context.method_51433(this.field_22793, "§a✔ COMPLETED", panelX + 8, bottomY + 7, 0xFF69F0AE, false);
            }
        }

        // Pin / Track button
        boolean isPinned = data != null && data.isPinned(quest.getId());
        canvasTrackBtnW = 56;
        canvasTrackBtnH = 18;
        // The pin button sits left of the claim button while that is shown, and at the right edge
        // otherwise. The edit button then goes left of the pin button.
        canvasTrackBtnX = (canvasClaimBtnX > 0) ? (canvasClaimBtnX - canvasTrackBtnW - 4) : (panelX + panelW - canvasTrackBtnW - 8);
        canvasTrackBtnY = bottomY + 2;
        boolean trackHover = mouseX >= canvasTrackBtnX && mouseX <= canvasTrackBtnX + canvasTrackBtnW &&
                             mouseY >= canvasTrackBtnY && mouseY <= canvasTrackBtnY + canvasTrackBtnH;

        int tbg = isPinned ? 0x88FFAB00 : (trackHover ? 0x4400E5FF : 0x22111812);
        int tbrd = isPinned ? 0xFFFFD700 : (trackHover ? 0xFF00E5FF : 0x88455A64);
        context.method_25294(canvasTrackBtnX, canvasTrackBtnY, canvasTrackBtnX + canvasTrackBtnW, canvasTrackBtnY + canvasTrackBtnH, tbg);
        context.method_49601(canvasTrackBtnX, canvasTrackBtnY, canvasTrackBtnW, canvasTrackBtnH, tbrd);
        context.method_51433(this.field_22793, isPinned ? "★ PINNED" : "☆ PIN", canvasTrackBtnX + 6, canvasTrackBtnY + 5, isPinned ? 0xFF000000 : 0xFFFFFFFF, false);

        // Edit quest button in edit mode
        if (canEdit && editMode) {
            canvasEditQuestBtnW = 40;
            canvasEditQuestBtnH = 18;
            canvasEditQuestBtnX = canvasTrackBtnX - canvasEditQuestBtnW - 4;
            canvasEditQuestBtnY = bottomY + 2;
            boolean edHover = mouseX >= canvasEditQuestBtnX && mouseX <= canvasEditQuestBtnX + canvasEditQuestBtnW &&
                              mouseY >= canvasEditQuestBtnY && mouseY <= canvasEditQuestBtnY + canvasEditQuestBtnH;
            context.method_25294(canvasEditQuestBtnX, canvasEditQuestBtnY, canvasEditQuestBtnX + canvasEditQuestBtnW, canvasEditQuestBtnY + canvasEditQuestBtnH,
                    edHover ? 0x88FFAB00 : 0x44FFAB00);
            context.method_49601(canvasEditQuestBtnX, canvasEditQuestBtnY, canvasEditQuestBtnW, canvasEditQuestBtnH, 0xFFFFAB00);
            context.method_51433(this.field_22793, "✎ Edit", canvasEditQuestBtnX + 5, canvasEditQuestBtnY + 5, 0xFFFFFFFF, false);
        } else {
            canvasEditQuestBtnX = -1;
        }

        // Pop Z level
        context.method_51448().method_22909();
    }

    /**
     * Collects the quests for the canvas: the selected chapter's quests, or every quest for ALL or
     * no selection. Outside edit mode, viewers without edit rights do not get hidden quests unless
     * the player has completed them. The drawing pass, click hit-testing, centring and auto-align
     * all use this list.
     */
    private List<Quest> getCanvasQuests() {
        List<Quest> list = new ArrayList<>();
        PlayerQuestData data = QuestClient.getClientPlayerData();
        boolean canEdit = this.field_22787 != null && this.field_22787.field_1724 != null && this.field_22787.field_1724.method_7337();

        if (canvasSelectedCategoryId != null && !"ALL".equals(canvasSelectedCategoryId)) {
            for (Quest q : QuestRegistry.getInstance().getQuestsForCategory(canvasSelectedCategoryId)) {
                boolean done = data != null && (data.isQuestCompleted(q.getId()) || q.isCompleted(data));
                if (!editMode && !canEdit && q.isHidden() && !done) {
                    continue;
                }
                list.add(q);
            }
        } else {
            for (Quest q : QuestRegistry.getInstance().getAllQuests()) {
                boolean done = data != null && (data.isQuestCompleted(q.getId()) || q.isCompleted(data));
                if (!editMode && !canEdit && q.isHidden() && !done) {
                    continue;
                }
                list.add(q);
            }
        }
        return list;
    }

    /**
     * Gives a grid position to any quest still at exactly (0, 0) and leaves placed quests
     * untouched. The column is the dependency depth within the list; the row is the rank by sort
     * order among quests of the same depth: x = 60 + depth * 160, y = 50 + rank * 85. Example:
     * depth 2, rank 1 gives (380, 135). Positions are only set locally; nothing is sent from here.
     */
    private void ensureCanvasDagLayout(List<Quest> quests) {
        Map<String, Quest> questMap = new HashMap<>();
        for (Quest q : quests) {
            questMap.put(q.getId(), q);
        }

        // Calculate depth level (longest path to root)
        Map<String, Integer> depthMemo = new HashMap<>();
        for (Quest q : quests) {
            // Each root gets a fresh visited set, while the memoised depths are reused across
            // roots.
            getQuestDepth(q, questMap, depthMemo, new HashSet<>());
        }

        // Group by depth level
        Map<Integer, List<Quest>> levels = new TreeMap<>();
        // The TreeMap orders levels ascending, though each quest's placement depends only on its
        // level and its index within that level.
        for (Quest q : quests) {
            int d = depthMemo.getOrDefault(q.getId(), 0);
            levels.computeIfAbsent(d, k -> new ArrayList<>()).add(q);
        }

        // Position based on depth and sort order
        for (Map.Entry<Integer, List<Quest>> entry : levels.entrySet()) {
            int level = entry.getKey();
            List<Quest> list = entry.getValue();
            // Quests with equal sort order keep their list order, because List.sort is stable.
            list.sort(Comparator.comparingInt(Quest::getSortOrder));

            for (int i = 0; i < list.size(); i++) {
                Quest q = list.get(i);
                // If a quest sits at (0, 0), calculate sequential DAG grid placement
                if (q.getX() == 0 && q.getY() == 0) {
                    q.setX(60 + level * 160);
                    q.setY(50 + i * 85);
                }
            }
        }
    }

    /**
     * Returns the length of the longest dependency chain from q back to a quest with no in-list
     * dependencies, memoised by id. Dependencies outside the map, such as quests of other
     * chapters, count as absent. Example: A has none (0), B needs A (1), C needs A and B (2). On a
     * cycle, revisiting a quest already on the current path returns 0, so the depths depend on
     * where the walk started.
     */
    private int getQuestDepth(Quest q, Map<String, Quest> map, Map<String, Integer> memo, Set<String> visited) {
        if (memo.containsKey(q.getId())) return memo.get(q.getId());
        if (visited.contains(q.getId())) return 0; // cycle protected
        visited.add(q.getId());
        int maxDep = 0;
        for (String depId : q.getDependencies()) {
            Quest parent = map.get(depId);
            if (parent != null) {
                // Each branch gets its own copy of the path set, so sibling branches that share an
                // ancestor are not mistaken for a cycle.
                maxDep = Math.max(maxDep, getQuestDepth(parent, map, memo, new HashSet<>(visited)) + 1);
            }
        }
        memo.put(q.getId(), maxDep);
        return maxDep;
    }

    /**
     * Fits the canvas quests into the view. It computes their bounding box including the 26 px
     * node size, picks the zoom that fits the box into the canvas less 140 px across and 100 px
     * down, clamped to 0.6..1.4, and then sets the pan so the box is centred. With no quests it
     * restores the default pan of 60 and zoom of 1.
     */
    private void centerCanvasOnQuests() {
        List<Quest> quests = getCanvasQuests();
        if (quests.isEmpty()) {
            canvasPanX = 60.0;
            canvasPanY = 60.0;
            canvasZoom = 1.0f;
            return;
        }

        double minX = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;

        for (Quest q : quests) {
            minX = Math.min(minX, q.getX());
            // The maximum edges add the node size, so the right-most and bottom-most nodes are
            // fully included.
            maxX = Math.max(maxX, q.getX() + 26);
            minY = Math.min(minY, q.getY());
            maxY = Math.max(maxY, q.getY() + 26);
        }

        int cW = screenBoxW - 2;
        int cH = screenBoxH - 43;
        // Spans are floored at 1, so a single node or coincident nodes do not cause a division by
        // zero. Example: nodes spanning 186 by 111 in a 438 by 217 canvas give min(298 / 186, 117
        // / 111) = min(1.60, 1.05), so the zoom is about 1.05.
        double spanX = Math.max(maxX - minX, 1.0);
        double spanY = Math.max(maxY - minY, 1.0);

        // Determine zoom to fit spanning canvas window
        canvasZoom = (float) class_3532.method_15350(Math.min((cW - 140) / spanX, (cH - 100) / spanY), 0.6, 1.4);

        // Center pan coordinates relative to active zoom level
        canvasPanX = ((cW - spanX * canvasZoom) / 2.0 - minX * canvasZoom) / canvasZoom;
        // The pan solves screen offset = (x + pan) * zoom so that the box's left edge sits at half
        // the leftover space. At zoom 1, with a 438 px canvas and a box starting at 60 and
        // spanning 186 px: (438 - 186) / 2 - 60 = 66, so the box starts 126 px in and leaves 126
        // px on the right. The Y line uses the same formula with height and minY.
        canvasPanY = ((cH - spanY * canvasZoom) / 2.0 - minY * canvasZoom) / canvasZoom;
    }

    /**
     * Lays out every quest on the canvas again using the same depth-and-rank grid as
     * ensureCanvasDagLayout. Unlike that method, it overwrites existing positions, sends one
     * update per quest and then recentres the view.
     */
    private void autoAlignCurrentChapter() {
        List<Quest> quests = getCanvasQuests();
        if (quests.isEmpty()) return;

        Map<String, Quest> questMap = new HashMap<>();
        for (Quest q : quests) {
            questMap.put(q.getId(), q);
        }

        Map<String, Integer> depthMemo = new HashMap<>();
        for (Quest q : quests) {
            getQuestDepth(q, questMap, depthMemo, new HashSet<>());
        }

        // Group by depth level
        Map<Integer, List<Quest>> levels = new TreeMap<>();
        for (Quest q : quests) {
            int d = depthMemo.getOrDefault(q.getId(), 0);
            levels.computeIfAbsent(d, k -> new ArrayList<>()).add(q);
        }

        // Realign quests sequentially
        for (Map.Entry<Integer, List<Quest>> entry : levels.entrySet()) {
            int level = entry.getKey();
            List<Quest> list = entry.getValue();
            list.sort(Comparator.comparingInt(Quest::getSortOrder));

            for (int i = 0; i < list.size(); i++) {
                Quest q = list.get(i);
                q.setX(60 + level * 160);
                q.setY(50 + i * 85);
                // One update packet per moved quest, so a chapter of 20 quests sends 20 packets.
                sendQuestUpdate(q);
            }
        }

        // Recenter viewport nicely
        centerCanvasOnQuests();
        // The click handler returns right after this call, so this is the only sound for the align
        // button.
        playClickSound();
    }

    /**
     * Draws the left list: the search box, the add buttons in edit mode, then each chapter in
     * registry order with its filtered quest rows inside a scissor. The same pass records hover
     * targets for tooltips and, during a list drag, the drop target and the insertion line. The
     * click handler walks the rows in the same way to recompute their y positions, so the two
     * walks must stay identical.
     */
    private void renderLeftPane(class_332 context, PlayerQuestData data, int mouseX, int mouseY) {
        // Render searching bar style
        context.method_25294(screenBoxX + 6, screenBoxY + 28, screenBoxX + leftPaneW - 4, screenBoxY + 48, 0x33000000);
        context.method_49601(screenBoxX + 6, screenBoxY + 28, leftPaneW - 10, 20, 0x88455A64);
        searchField.method_25394(context, mouseX, mouseY, 0);

        int listStartY = screenBoxY + 52;
        // In edit mode the two add buttons take the row at 52 px and push the list start to 70.
        // The click handler uses the same 52 and 70.
        if (editMode) {
            // Expedition Add Tool Buttons
            int btnW = (leftPaneW - 16) / 2;

            // "+ Quest"
            int btnY = screenBoxY + 52;
            boolean addQHover = mouseX >= screenBoxX + 8 && mouseX <= screenBoxX + 8 + btnW && mouseY >= btnY && mouseY <= btnY + 14;
            context.method_25294(screenBoxX + 8, btnY, screenBoxX + 8 + btnW, btnY + 14, addQHover ? 0x5500E5FF : 0x2200E5FF);
            context.method_49601(screenBoxX + 8, btnY, btnW, 14, 0xFF00E5FF);
            context.method_51433(this.field_22793, "+ Quest", screenBoxX + 14, btnY + 3, 0xFF00E5FF, false);

            // "+ Chapter"
            boolean addCHover = mouseX >= screenBoxX + 12 + btnW && mouseX <= screenBoxX + 12 + btnW * 2 && mouseY >= btnY && mouseY <= btnY + 14;
            context.method_25294(screenBoxX + 12 + btnW, btnY, screenBoxX + 12 + btnW * 2, btnY + 14, addCHover ? 0x55FFAB00 : 0x22FFAB00);
            context.method_49601(screenBoxX + 12 + btnW, btnY, btnW, 14, 0xFFFFAB00);
            context.method_51433(this.field_22793, "+ Chapter", screenBoxX + 16 + btnW, btnY + 3, 0xFFFFAB00, false);

            listStartY += 18;
        }

        // The list ends 20 px above the box bottom, just above the footer.
        int listH = screenBoxY + screenBoxH - 20 - listStartY;

        // Enable scissor mask to prevent elements overflowing bounding box
        context.method_44379(screenBoxX + 4, listStartY, screenBoxX + leftPaneW - 2, screenBoxY + screenBoxH - 20);

        // Rows are offset by the scroll amount. Rows scrolled above the list start still advance
        // curY but are clipped away.
        int curY = listStartY - (int) leftScroll;
        hoveredQuestForTooltip = null;
        hoveredCategoryForTooltip = null;
        hoveredDeleteCategory = null;
        hoveredEditCategory = null;
        hoveredLockedQuestForTooltip = null;

        // Reset dynamic drop targets
        dropHoverTargetCatId = null;
        dropHoverTargetIndex = -1;
        dropInsertionLineY = -1;

        // Horizontal band that counts as inside the list for hover and drop checks.
        boolean inLeftPane = mouseX >= screenBoxX + 6 && mouseX <= screenBoxX + leftPaneW - 6;

        // Check for auto-scroll hover-top or hover-bottom mouse
        if (editMode && isDraggingQuest) {
            // Dragging near the top or bottom edge scrolls 3 px per drawn frame, so the speed
            // follows the frame rate; the top edge stops at 0.
            if (mouseY < listStartY + 16 && leftScroll > 0) {
                leftScroll = Math.max(0, leftScroll - 3.0f); // scroll up
            } else if (mouseY > screenBoxY + screenBoxH - 30) {
                leftScroll += 3.0f; // scroll down
            }
        }

        // For each chapter: filter its quests, skip the chapter if a tab or search left it empty,
        // draw its header, then either register a collapsed drop target or draw the rows.
        for (QuestCategory cat : QuestRegistry.getInstance().getAllCategories()) {
            List<Quest> questsInCat = QuestRegistry.getInstance().getQuestsForCategory(cat.getId());
            List<Quest> filteredQuests = new ArrayList<>();
            int completedInCat = 0;
            int visibleInCat = 0;

            for (Quest q : questsInCat) {
                boolean done = data != null && (data.isQuestCompleted(q.getId()) || q.isCompleted(data));
                boolean unlocked = q.areDependenciesMet(data);
                // Hidden quests appear here only in edit mode or once completed; this test does
                // not consult canEdit.
                boolean visible = editMode || !q.isHidden() || done;

                // These counters are taken before search and tab filtering, so the header count
                // covers the whole chapter.
                if (visible) {
                    visibleInCat++;
                }
                if (done) {
                    completedInCat++;
                }

                // Filter matching check for visible quests
                if (!visible) {
                    continue;
                }

                // Search matches the raw title and subtitle, not the keybind-resolved text that is
                // drawn.
                if (!searchQuery.isEmpty()) {
                    boolean match = q.getTitle().toLowerCase().contains(searchQuery) ||
                                     q.getSubtitle().toLowerCase().contains(searchQuery);
                    if (!match) continue;
                }

                // Apply tab filter
                if (currentTab == FilterTab.IN_PROGRESS && (done || !unlocked)) continue;
                // IN_PROGRESS, handled just above, drops done and locked quests; COMPLETED keeps
                // only done ones; TRACKED keeps pinned ones and shows nothing without player data.
                if (currentTab == FilterTab.COMPLETED && !done) continue;
                if (currentTab == FilterTab.TRACKED && (data == null || !data.isPinned(q.getId()))) continue;

                filteredQuests.add(q);
            }

            // Empty chapters are dropped only while a tab other than ALL or a search is active. On
            // ALL with no search, an empty chapter still shows its header and can receive drops.
            if (filteredQuests.isEmpty() && (currentTab != FilterTab.ALL || !searchQuery.isEmpty())) {
                continue;
            }

            // catStartY keeps the header's top edge for the drop zones that are tested after the
            // header is drawn.
            int catStartY = curY;
            boolean isCollapsed = collapsedCategories.contains(cat.getId());

            // Draw Category Header Rect
            boolean catHover = inLeftPane && mouseY >= curY && mouseY <= curY + 16 &&
                               mouseY >= listStartY && mouseY <= screenBoxY + screenBoxH - 20;
            context.method_25294(screenBoxX + 6, curY, screenBoxX + leftPaneW - 6, curY + 16, catHover ? 0x44FFAB00 : 0x22FFAB00);
            context.method_49601(screenBoxX + 6, curY, leftPaneW - 12, 16, 0x88455A64);

            String toggleIcon = isCollapsed ? "▶ " : "▼ ";
            // Title space shrinks by 16 px in edit mode to make room for the gear and delete
            // buttons.
            int titleCutoff = editMode ? (leftPaneW - 64) : (leftPaneW - 48);
            String catTitle = this.field_22793.method_27523(cat.getTitle(), titleCutoff);
            context.method_51433(this.field_22793, toggleIcon + catTitle, screenBoxX + 10, curY + 4, 0xFFFFAB00, false);

            // Completed / visible count in header
            String countText = completedInCat + "/" + (editMode ? questsInCat.size() : visibleInCat);
            // The count reads done over total. In edit mode the total is every quest in the
            // chapter; otherwise it counts only those visible to the player. Example: with 5
            // quests, one hidden and not done, and two done, a player sees 2/4 and edit mode shows
            // 2/5.
            int countW = this.field_22793.method_1727(countText);
            int countX = editMode ? (screenBoxX + leftPaneW - countW - 36) : (screenBoxX + leftPaneW - countW - 12);
            context.method_51433(this.field_22793, countText, countX, curY + 4, 0xFF90A4AE, false);

            if (editMode) {
                // Edit Category Header box
                int editCatX = screenBoxX + leftPaneW - 34;
                // The gear and the cross sit 34 and 20 px in from the pane's right edge, and the
                // click handler tests the same offsets.
                int editCatY = curY + 2;
                boolean editCatHover = mouseX >= editCatX && mouseX <= editCatX + 11 && mouseY >= editCatY && mouseY <= editCatY + 12 &&
                                       mouseY >= listStartY && mouseY <= screenBoxY + screenBoxH - 20;

                context.method_25294(editCatX, editCatY, editCatX + 11, editCatY + 12, editCatHover ? 0x88FFAB00 : 0x33FFAB00);
                context.method_49601(editCatX, editCatY, 11, 12, editCatHover ? 0xFFFFAB00 : 0x88455A64);
                context.method_51433(this.field_22793, "⚙", editCatX + 2, editCatY + 2, editCatHover ? 0xFFFFFFFF : 0xFFFFAB00, false);

                if (editCatHover && !isDraggingQuest) {
                    hoveredEditCategory = cat;
                }

                // Delete Category Header box
                int delCatX = screenBoxX + leftPaneW - 20;
                int delCatY = curY + 2;
                boolean delCatHover = mouseX >= delCatX && mouseX <= delCatX + 12 && mouseY >= delCatY && mouseY <= delCatY + 12 &&
                                       mouseY >= listStartY && mouseY <= screenBoxY + screenBoxH - 20;

                context.method_25294(delCatX, delCatY, delCatX + 12, delCatY + 12, delCatHover ? 0x99FF5252 : 0x33FF5252);
                context.method_49601(delCatX, delCatY, 12, 12, delCatHover ? 0xFFFF5252 : 0x88455A64);
                context.method_51433(this.field_22793, "✕", delCatX + 3, delCatY + 2, delCatHover ? 0xFFFFFFFF : 0xFFFF5252, false);

                if (delCatHover && !isDraggingQuest) {
                    hoveredDeleteCategory = cat;
                }

                // The header tooltip appears only while neither of the small buttons is hovered.
                if (catHover && !delCatHover && !editCatHover && !isDraggingQuest) {
                    hoveredCategoryForTooltip = cat;
                }
            }
            // Each header takes 18 px, 16 drawn plus a 2 px gap, and each quest row below uses the
            // same 18 px step.
            curY += 18;

            if (isCollapsed) {
                // Dropping onto a collapsed chapter header appends to its end
                if (editMode && isDraggingQuest && inLeftPane && mouseY >= catStartY && mouseY <= catStartY + 18) {
                    dropHoverTargetCatId = cat.getId();
                    // A collapsed header accepts drops anywhere over its 18 px. The drop appends
                    // after the chapter's last id, hidden quests included, because the index is
                    // the size of the full list.
                    dropHoverTargetIndex = questsInCat.size();
                    dropInsertionLineY = curY;
                }
            } else {
                if (filteredQuests.isEmpty()) {
                    // Register drop target at empty category zone
                    if (editMode && isDraggingQuest && inLeftPane) {
                        // An empty expanded chapter accepts drops within 24 px of its header top,
                        // inserting at index 0.
                        if (mouseY >= catStartY && mouseY <= catStartY + 24) {
                            dropHoverTargetCatId = cat.getId();
                            dropHoverTargetIndex = 0;
                            dropInsertionLineY = curY; // place line below header
                        }
                    }
                } else {
                    for (int i = 0; i < filteredQuests.size(); i++) {
                        Quest q = filteredQuests.get(i);
                        // Each card splits at its midpoint (9 of 18 px): the upper half inserts
                        // before it and the lower half after. The gap between the header and the
                        // first card also counts as index 0. Up to one row below the last card
                        // counts as appending. Example: the cursor 12 px into card 2 gives index
                        // 3, mapped to its place in the chapter's full id list.
                        int itemY = curY;

                        // Resolve dynamic drop slots
                        if (editMode && isDraggingQuest && inLeftPane) {
                            // Check if drop intersects this card
                            if (i == 0 && mouseY < itemY + 9 && mouseY >= catStartY) {
                                dropHoverTargetCatId = cat.getId();
                                dropHoverTargetIndex = toQuestIdIndex(cat, filteredQuests, 0);
                                dropInsertionLineY = itemY; // line above card 0
                            } else if (mouseY >= itemY && mouseY < itemY + 18) {
                                // Hovering over this card
                                if (mouseY < itemY + 9) {
                                    // In top half of card => insert at i
                                    dropHoverTargetCatId = cat.getId();
                                    dropHoverTargetIndex = toQuestIdIndex(cat, filteredQuests, i);
                                    dropInsertionLineY = itemY;
                                } else {
                                    // In bottom half => insert at i + 1
                                    dropHoverTargetCatId = cat.getId();
                                    dropHoverTargetIndex = toQuestIdIndex(cat, filteredQuests, i + 1);
                                    dropInsertionLineY = itemY + 18;
                                }
                            } else if (i == filteredQuests.size() - 1 &&
                                       mouseY >= (itemY + 18) && mouseY <= (itemY + 18 + 18)) {
                                // Out of boundaries below the last item but inside category zone => append at end
                                dropHoverTargetCatId = cat.getId();
                                dropHoverTargetIndex = toQuestIdIndex(cat, filteredQuests, filteredQuests.size());
                                dropInsertionLineY = itemY + 18;
                            }
                        }

                        // Quest card list item row
                        boolean isBeingDragged = isDraggingQuest && q.getId().equals(draggedQuestId);
                        boolean selected = q.getId().equals(selectedQuestId);
                        boolean done = data != null && (data.isQuestCompleted(q.getId()) || q.isCompleted(data));
                        boolean rewardClaimed = data != null && data.isRewardClaimed(q.getId());
                        boolean unlocked = q.areDependenciesMet(data);
                        boolean isPinned = data != null && data.isPinned(q.getId());

                        int textOffset = editMode ? 25 : 16;

                        boolean questHover = inLeftPane && mouseY >= curY && mouseY <= curY + 16 &&
                                             mouseY >= listStartY && mouseY <= screenBoxY + screenBoxH - 20;

                        // A locked row sets the locked tooltip from the lock icon area, or from
                        // the whole row when not editing. In edit mode the rest of the row shows
                        // the edit tooltip instead.
                        if (!unlocked) {
                            int iconX = screenBoxX + textOffset;
                            boolean iconHover = mouseX >= iconX - 2 && mouseX <= iconX + 12 && questHover;
                            if (iconHover || (!editMode && questHover)) {
                                hoveredLockedQuestForTooltip = q;
                            }
                        }

                        if (editMode && questHover && !isDraggingQuest) {
                            hoveredQuestForTooltip = q;
                        }

                        // The row being dragged stays in place but dimmed, marking where it came
                        // from.
                        int itemBg = isBeingDragged ? 0x22000000 : (selected ? 0x5500E5FF : (questHover ? 0x3300E5FF : 0x11FFFFFF));
                        int itemBorder = isBeingDragged ? 0x4400E5FF : (selected ? 0xFF00E5FF : 0x88455A64);
                        context.method_25294(screenBoxX + 12, curY, screenBoxX + leftPaneW - 6, curY + 16, itemBg);
                        context.method_49601(screenBoxX + 12, curY, leftPaneW - 18, 16, itemBorder);

                        if (editMode) {
                            // Drag Handle icon ⋮⋮
                            context.method_51433(this.field_22793, "⋮⋮", screenBoxX + 14, curY + 4, 0xFFFFAB00, false);
                        }

                        // The status icon is picked in this order: done and claimed, done awaiting
                        // a claim, locked, active.
                        String statusIcon;
                        int statusColor;
                        if (done) {
                            if (rewardClaimed) {
                                statusIcon = "✔";
                                statusColor = 0xFF69F0AE;
                            } else {
                                statusIcon = "★";
                                statusColor = 0xFFFFD700;
                            }
                        } else if (!unlocked) {
                            statusIcon = "🔒";
                            statusColor = 0xFFFF5252;
                        } else {
                            statusIcon = "⏳";
                            statusColor = 0xFF00E5FF;
                        }
                        context.method_51433(this.field_22793, statusIcon, screenBoxX + textOffset, curY + 4, isBeingDragged ? 0x55AAAAAA : statusColor, false);

                        // Title width leaves room for the pin marker and, for hidden quests in
                        // edit mode, for the extra eye marker.
                        int titleMaxW = leftPaneW - textOffset - (editMode && q.isHidden() ? 54 : 42);
                        String qTitle = this.field_22793.method_27523(QuestKeybindResolver.resolve(q.getTitle()), titleMaxW);
                        int titleCol = isBeingDragged ? 0x55888888 : (selected ? 0xFF00E5FF : (done ? 0xFFFFFFFF : (unlocked ? 0xFF90A4AE : 0xFF607D8B)));
                        context.method_51433(this.field_22793, qTitle, screenBoxX + textOffset + 11, curY + 4, titleCol, false);

                        if (editMode && q.isHidden()) {
                            context.method_51433(this.field_22793, "👁", screenBoxX + leftPaneW - 32, curY + 4, 0xFFE040FB, false);
                        }

                        // Tracking pin marker
                        String pinStr = isPinned ? "📌" : "•";
                        int pinColor = isPinned ? 0xFFFFD700 : 0xFF607D8B;
                        context.method_51433(this.field_22793, pinStr, screenBoxX + leftPaneW - 18, curY + 4, isBeingDragged ? 0x44888888 : pinColor, false);

                        // The step must stay at 18 px to match the drop arithmetic above and the
                        // click handler's row walk.
                        curY += 18;
                    }
                }
            }
        }

        // Render Drop Line Insertion Indicator during dragging
        if (editMode && isDraggingQuest && dropInsertionLineY >= listStartY && dropInsertionLineY <= screenBoxY + screenBoxH - 18) {
            // The insertion line is drawn only when it falls inside the visible list band; the
            // scissor is still active at this point.
            context.method_25294(screenBoxX + 12, dropInsertionLineY - 1, screenBoxX + leftPaneW - 8, dropInsertionLineY + 2, 0xFF00E5FF);
            // Draw a small cap at the left end
            context.method_25294(screenBoxX + 8, dropInsertionLineY - 3, screenBoxX + 13, dropInsertionLineY + 4, 0xFFFFAB00);
        }

        // Disable scissor mask
        context.method_44380();
    }

    /**
     * Draws the detail card for the selected quest from top to bottom: a header with icon, title
     * and badges, the track button, the edit and delete buttons in edit mode, a scrollable
     * description, the task box, the reward row, and a recipe row when the quest gates recipes or
     * edit mode is on. The bottom sections are laid out upward from the card bottom, and the
     * description takes the space that is left. The click, release and scroll handlers repeat
     * parts of this arithmetic.
     */
    private void renderRightPane(class_332 context, PlayerQuestData data, int mouseX, int mouseY) {
        int rightX = screenBoxX + leftPaneW + 10;
        int rightY = screenBoxY + 30;
        int rightW = screenBoxW - leftPaneW - 20;
        int rightH = screenBoxH - 52;

        Quest quest = selectedQuestId != null ?
                QuestRegistry.getInstance().getQuest(selectedQuestId) : null;

        // A missing or unknown selection draws a hint and returns, leaving the cached track and
        // claim rectangles from the last drawn quest unchanged. Before honouring a claim hit, the
        // click handler checks lastClaimQuestId against the current quest.
        if (quest == null) {
            context.method_51433(this.field_22793, "§7No expedition selected. Choose a quest from the log.", rightX + 10, rightY + 20, 0xFF90A4AE, false);
            return;
        }

        boolean done = data != null && (data.isQuestCompleted(quest.getId()) || quest.isCompleted(data));
        boolean claimed = data != null && data.isRewardClaimed(quest.getId());
        boolean unlocked = quest.areDependenciesMet(data);

        // Quest Dossier Details Header
        SciFiRenderUtils.drawSciFiPanel(context, rightX, rightY, rightW, 46, 0xCC111812, 0x88455A64, quest.getDifficulty().getTextColor());

        // Render quest icon
        context.method_51427(quest.getIcon(), rightX + 8, rightY + 8);
        context.method_51431(this.field_22793, quest.getIcon(), rightX + 8, rightY + 8);
        SciFiRenderUtils.drawSlotFrame(context, rightX + 7, rightY + 7, 18, false);

        // Quest Dossier Titles
        context.method_51433(this.field_22793, QuestKeybindResolver.resolve(quest.getTitle()), rightX + 32, rightY + 7, 0xFFFFFFFF, false);
        context.method_51433(this.field_22793, QuestKeybindResolver.resolve(quest.getSubtitle()), rightX + 32, rightY + 19, 0xFFFFD54F, false);

        // Rarity and status badges
        int badgeX = rightX + 32;
        SciFiRenderUtils.drawBadge(context, this.field_22793, quest.getDifficulty().getLabel(), badgeX, rightY + 31, quest.getDifficulty().getTextColor(), quest.getDifficulty().getBadgeBgColor());
        badgeX += this.field_22793.method_1727(quest.getDifficulty().getLabel()) + 8;

        // Status order is claimed, ready to claim, active, locked.
        String statusLabel = done ? (claimed ? "✔ COMPLETE" : "★ READY TO CLAIM") : (unlocked ? "⏳ ACTIVE" : "🔒 LOCKED");
        int statusCol = done ? (claimed ? 0xFF69F0AE : 0xFFFFD700) : (unlocked ? 0xFF00E5FF : 0xFFFF5252);
        int statusBg = done ? (claimed ? 0x882E7D32 : 0x88FF8F00) : (unlocked ? 0x880097A7 : 0x88C62828);
        SciFiRenderUtils.drawBadge(context, this.field_22793, statusLabel, badgeX, rightY + 31, statusCol, statusBg);
        int statusBadgeW = this.field_22793.method_1727(statusLabel) + 6;

        // Locked tooltip check
        if (!unlocked && mouseX >= badgeX && mouseX <= badgeX + statusBadgeW && mouseY >= rightY + 31 && mouseY <= rightY + 43) {
            // Hovering the LOCKED badge shows the same prerequisite tooltip as hovering a locked
            // row.
            hoveredLockedQuestForTooltip = quest;
        }
        badgeX += statusBadgeW + 4;

        // Hidden state badging
        if (quest.isHidden()) {
            // Edit mode tags every hidden quest, while players see a badge only after completing a
            // hidden quest.
            if (editMode) {
                // Edit mode: permanent hidden indicator
                String hiddenBadge = "👁 HIDDEN QUEST";
                SciFiRenderUtils.drawBadge(context, this.field_22793, hiddenBadge, badgeX, rightY + 31, 0xFFE040FB, 0x887B1FA2);
                badgeX += this.field_22793.method_1727(hiddenBadge) + 8;
            } else if (done) {
                // Player facing: Celebratory "Secret Revealed" indicator
                String secretBadge = "★ SECRET REVEALED";
                SciFiRenderUtils.drawBadge(context, this.field_22793, secretBadge, badgeX, rightY + 31, 0xFFE040FB, 0x887B1FA2);
                badgeX += this.field_22793.method_1727(secretBadge) + 8;
            }
        }

        if (editMode) {
            String idBadge = "ID: " + quest.getId();
            SciFiRenderUtils.drawBadge(context, this.field_22793, idBadge, badgeX, rightY + 31, 0xFF00E5FF, 0x880A1926);
        }

        // ── Tracked Marker Toggle Button ──────────────────────────────────────
        boolean isPinned = data != null && data.isPinned(quest.getId());
        int trackBtnW = 74;
        int trackBtnH = 16;
        int trackBtnX = rightX + rightW - trackBtnW - 6;
        // In edit mode the track button moves to the lower row to clear the edit and delete
        // buttons at the top right.
        int trackBtnY = editMode ? (rightY + 24) : (rightY + 8);

        // Rectangle cached for the click handler, which tests it before the claim button.
        this.lastTrackBtnX = trackBtnX;
        this.lastTrackBtnY = trackBtnY;
        this.lastTrackBtnW = trackBtnW;
        this.lastTrackBtnH = trackBtnH;

        boolean trackHover = mouseX >= trackBtnX && mouseX <= trackBtnX + trackBtnW &&
                             mouseY >= trackBtnY && mouseY <= trackBtnY + trackBtnH;

        int trackBg = isPinned ? (trackHover ? 0xCCFFD700 : 0x88FFAB00) : (trackHover ? 0x4400E5FF : 0x22111812);
        int trackBorder = isPinned ? 0xFFFFD700 : (trackHover ? 0xFF00E5FF : 0x88455A64);
        int trackTextColor = isPinned ? 0xFF000000 : (trackHover ? 0xFF00E5FF : 0xFFFFFFFF);
        String trackText = isPinned ? "📌 TRACKED" : "📌 TRACK";

        context.method_25294(trackBtnX, trackBtnY, trackBtnX + trackBtnW, trackBtnY + trackBtnH, trackBg);
        context.method_49601(trackBtnX, trackBtnY, trackBtnW, trackBtnH, trackBorder);

        int trackTextW = this.field_22793.method_1727(trackText);
        context.method_51433(this.field_22793, trackText, trackBtnX + (trackBtnW - trackTextW) / 2, trackBtnY + 4, trackTextColor, false);

        // ── Expedition Delete / Edit Buttons ──────────────────────────────
        if (editMode) {
            // Expedition Edit Button
            int editBtnX = rightX + rightW - 100;
            boolean editHover = mouseX >= editBtnX && mouseX <= editBtnX + 46 && mouseY >= rightY + 6 && mouseY <= rightY + 20;
            context.method_25294(editBtnX, rightY + 6, editBtnX + 46, rightY + 20, editHover ? 0x88FFAB00 : 0x44FFAB00);
            context.method_49601(editBtnX, rightY + 6, 46, 14, 0xFFFFAB00);
            context.method_51433(this.field_22793, "✎ Edit", editBtnX + 6, rightY + 9, 0xFFFFFFFF, false);

            // Expedition Delete Button
            int delBtnX = rightX + rightW - 48;
            boolean delHover = mouseX >= delBtnX && mouseX <= delBtnX + 44 && mouseY >= rightY + 6 && mouseY <= rightY + 20;
            context.method_25294(delBtnX, rightY + 6, delBtnX + 44, rightY + 20, delHover ? 0x88FF5252 : 0x44FF5252);
            context.method_49601(delBtnX, rightY + 6, 44, 14, 0xFFFF5252);
            context.method_51433(this.field_22793, "🗑 Del", delBtnX + 6, rightY + 9, 0xFFFFFFFF, false);
        }

        // ── Tasks Card Section ────────────────────────────────────────────────
        int headerH = 46;
        int rewardH = 28;
        boolean hasGatedRecipes = !quest.getUnlockedRecipes().isEmpty();
        // The recipe row is 24 px tall and present whenever the quest gates recipes or edit mode
        // is on.
        int recipeH = (hasGatedRecipes || editMode) ? 24 : 0;
        int bottomSectionH = rewardH + recipeH;

        // Layout runs upward from the card bottom. Example with a 208 px card, three tasks and no
        // recipe row: the rewards start at 180, the task box is 60 tall, the task label sits at
        // 102, and the description starts at 50 with max(36, 102 - 50 - 4) = 48 px.
        int rewardY = rightY + rightH - bottomSectionH;
        int recipeY = rewardY + rewardH;

        int taskCount = quest.getTasks().size();
        int taskBoxH = getTaskBoxHeight(taskCount);
        int tasksLabelY = rewardY - 6 - taskBoxH - 12;
        int tasksY = tasksLabelY + 12;
        int loreY = rightY + headerH + 4;
        int loreH = Math.max(36, tasksLabelY - loreY - 4);

        context.method_25294(rightX, loreY, rightX + rightW, loreY + loreH, 0x44111812);
        context.method_49601(rightX, loreY, rightW, loreH, 0x88455A64);
        context.method_51433(this.field_22793, "✦ MISSION LORE TRANSMISSION:", rightX + 6, loreY + 4, 0xFF00E5FF, false);

        // Wrapped 18 px narrower than the card, which leaves space for the scrollbar.
        List<String> wrappedLore = wrapText(QuestKeybindResolver.resolve(quest.getDescription()), rightW - 18);
        int loreContentTop = loreY + 15;
        int loreVisibleH = loreH - 18;
        int totalTextH = wrappedLore.size() * 10;
        // Lines are 10 px tall; only the part beyond the visible height, which excludes the 18 px
        // of heading and padding, can be scrolled.
        float maxLoreScroll = Math.max(0, totalTextH - loreVisibleH);
        loreScroll = class_3532.method_15363(loreScroll, 0, maxLoreScroll);

        context.method_44379(rightX + 2, loreContentTop, rightX + rightW - 2, loreY + loreH - 2);
        int lineY = loreContentTop - (int) loreScroll;
        for (String line : wrappedLore) {
            if (lineY + 9 >= loreContentTop && lineY <= loreY + loreH) {
                context.method_51433(this.field_22793, line, rightX + 6, lineY, 0xFF80D8FF, false);
            }
            lineY += 10;
        }
        context.method_44380();

        // Draw scrollbar on the right if text overflows
        if (maxLoreScroll > 0) {
            int barX = rightX + rightW - 4;
            // The thumb height is the visible fraction of the text, at least 10 px, and its
            // position maps scroll 0..max onto the free track. Example: 30 px visible out of 60 px
            // of text gives a 15 px thumb that moves over 15 px.
            int scrollbarH = Math.max(10, (int)((loreVisibleH / (float)totalTextH) * loreVisibleH));
            int scrollbarY = loreContentTop + (int)((loreScroll / maxLoreScroll) * (loreVisibleH - scrollbarH));
            context.method_25294(barX, loreContentTop, barX + 2, loreContentTop + loreVisibleH, 0x3300E5FF);
            context.method_25294(barX, scrollbarY, barX + 2, scrollbarY + scrollbarH, 0xFF00E5FF);
        }

        context.method_51433(this.field_22793, "OBJECTIVES // FIELD TASKS:", rightX, tasksLabelY, 0xFF00E5FF, false);

        // "+ Add Objective" button (Edit Mode only)
        if (editMode) {
            int addObjBtnX = rightX + rightW - 94;
            boolean addObjHover = mouseX >= addObjBtnX && mouseX <= addObjBtnX + 90 && mouseY >= tasksLabelY - 2 && mouseY <= tasksLabelY + 12;
            context.method_25294(addObjBtnX, tasksLabelY - 2, addObjBtnX + 90, tasksLabelY + 12, addObjHover ? 0x8800E5FF : 0x4400E5FF);
            context.method_49601(addObjBtnX, tasksLabelY - 2, 90, 14, 0xFF00E5FF);
            context.method_51433(this.field_22793, "＋ Add Objective", addObjBtnX + 6, tasksLabelY + 1, 0xFFFFFFFF, false);
        }

        context.method_25294(rightX, tasksY, rightX + rightW, tasksY + taskBoxH, 0x330B1318);
        context.method_49601(rightX, tasksY, rightW, taskBoxH, 0x88455A64);

        int tY = tasksY + 3;
        if (quest.getTasks().isEmpty()) {
            context.method_51433(this.field_22793, "§8No objectives specified for this expedition.", rightX + 6, tY + 4, 0xFF90A4AE, false);
        } else {
            for (QuestTask task : quest.getTasks()) {
                int prog = data != null ? data.getTaskProgress(quest.getId(), task.getId()) : 0;
                int target = task.getTargetAmount();
                boolean taskDone = prog >= target;

                class_1799 taskIcon = task.getDisplayIcon();
                if (!taskIcon.method_7960()) {
                    context.method_51427(taskIcon, rightX + 4, tY);
                }

                // Descriptions get 40 px less width in edit mode, where four buttons replace the
                // progress text.
                int maxDescW = editMode ? (rightW - 145) : (rightW - 105);
                String desc = this.field_22793.method_27523(QuestKeybindResolver.resolve(task.getDescription()), maxDescW);
                int textCol = taskDone ? 0xFF69F0AE : 0xFFFFFFFF;
                context.method_51433(this.field_22793, desc, rightX + 24, tY + 4, textCol, false);

                if (!editMode) {
                    // An unfinished checkmark task shows a confirm button instead of progress. The
                    // click handler recomputes its rectangle with the same 18 px row step.
                    if (task.getType() == TaskType.CHECKMARK && !taskDone) {
                        int chkBtnX = rightX + rightW - 74;
                        boolean chkHover = mouseX >= chkBtnX && mouseX <= chkBtnX + 70 && mouseY >= tY + 2 && mouseY <= tY + 14;
                        context.method_25294(chkBtnX, tY + 2, chkBtnX + 70, tY + 14, chkHover ? 0x8800E5FF : 0x4400E5FF);
                        context.method_49601(chkBtnX, tY + 2, 70, 12, 0xFF00E5FF);
                        context.method_51433(this.field_22793, "✔ Confirm", chkBtnX + 8, tY + 4, 0xFFFFFFFF, false);
                    } else {
                        String progText = Math.min(prog, target) + " / " + target;
                        context.method_51433(this.field_22793, progText, rightX + rightW - 85, tY + 4,
                                taskDone ? 0xFF69F0AE : 0xFF80D8FF, false);

                        // The target is floored at 1 for the ratio, so a zero target cannot divide
                        // by zero.
                        float ratio = (float) Math.min(prog, target) / Math.max(1, target);
                        SciFiRenderUtils.drawProgressBar(context, rightX + rightW - 40, tY + 5, 34, 6, ratio,
                                taskDone ? 0xFF69F0AE : 0xFF00E5FF, 0x66000000);
                    }
                } else {
                    // Edit controls
                    int btnMinusX = rightX + rightW - 100;
                    // These four x offsets, and the 18 px row step, are repeated in the click
                    // handler.
                    int btnPlusX = rightX + rightW - 86;
                    int btnEditX = rightX + rightW - 70;
                    int btnDelX = rightX + rightW - 46;

                    context.method_25294(btnMinusX, tY + 2, btnMinusX + 12, tY + 14, 0x44FFAB00);
                    context.method_49601(btnMinusX, tY + 2, 12, 12, 0x88455A64);
                    context.method_51433(this.field_22793, "-", btnMinusX + 4, tY + 4, 0xFFFFFFFF, false);

                    context.method_25294(btnPlusX, tY + 2, btnPlusX + 12, tY + 14, 0x44FFAB00);
                    context.method_49601(btnPlusX, tY + 2, 12, 12, 0x88455A64);
                    context.method_51433(this.field_22793, "+", btnPlusX + 3, tY + 4, 0xFFFFFFFF, false);

                    // Edit Button for Tasks (✎)
                    context.method_25294(btnEditX, tY + 2, btnEditX + 20, tY + 14, 0x4400E5FF);
                    context.method_49601(btnEditX, tY + 2, 20, 12, 0xFF00E5FF);
                    context.method_51433(this.field_22793, "✎", btnEditX + 6, tY + 4, 0xFFFFFFFF, false);

                    context.method_25294(btnDelX, tY + 2, btnDelX + 20, tY + 14, 0x44FF5252);
                    context.method_49601(btnDelX, tY + 2, 20, 12, 0xFFFF5252);
                    context.method_51433(this.field_22793, "✕", btnDelX + 6, tY + 4, 0xFFFFFFFF, false);
                }
                tY += 18;
            }
        }

        // ── Rewards and Claim Rewards section ─────────────────────────────────
        context.method_25294(rightX, rewardY, rightX + rightW, rewardY + rewardH, 0x330B1318);
        context.method_49601(rightX, rewardY, rightW, rewardH, 0x88455A64);

        context.method_51433(this.field_22793, "REWARDS:", rightX + 6, rewardY + 10, 0xFFFFD700, false);

        // Item rewards take 24 px each and badges take their text width plus 14. The edit-mode
        // click handler walks the same widths to find which reward to remove.
        int rSlotX = rightX + 58;
        int rSlotY = rewardY + 4;
        if (quest.getRewards().isEmpty()) {
            context.method_51433(this.field_22793, "§8None", rSlotX, rewardY + 10, 0xFF90A4AE, false);
        } else {
            for (QuestReward reward : quest.getRewards()) {
                if (reward.getType() == RewardType.ITEM) {
                    class_1799 stack = reward.getItemStack();
                    if (!stack.method_7960()) {
                        SciFiRenderUtils.drawSlotFrame(context, rSlotX, rSlotY, 20, false);
                        context.method_51427(stack, rSlotX + 2, rSlotY + 2);
                        context.method_51431(this.field_22793, stack, rSlotX + 2, rSlotY + 2);

                        if (mouseX >= rSlotX && mouseX <= rSlotX + 20 && mouseY >= rSlotY && mouseY <= rSlotY + 20) {
                            hoveredRewardStack = stack;
                        }
                        rSlotX += 24;
                    }
                } else {
                    // Render visual badge
                    String badgeText = reward.getBadgeText();
                    int badgeColor;
                    int bgColor;

                    // A COMBAT or WEAPON XP type string picks the XP colours even when the reward
                    // type differs; the last branch covers any other type.
                    if (reward.getType() == RewardType.COMBAT_XP || "COMBAT".equalsIgnoreCase(reward.getXpType())) {
                        badgeColor = 0x55FFFF;
                        bgColor = 0x8800838F;
                    } else if (reward.getType() == RewardType.WEAPON_XP || "WEAPON".equalsIgnoreCase(reward.getXpType())) {
                        badgeColor = 0xFFFFD700;
                        bgColor = 0x88FF8F00;
                    } else if (reward.getType() == RewardType.STAT_POINTS) {
                        badgeColor = 0xE040FB;
                        bgColor = 0x884A148C;
                    } else if (reward.getType() == RewardType.PROFESSION_XP) {
                        badgeColor = 0xFFB300;
                        bgColor = 0x88E65100;
                    } else if (reward.getType() == RewardType.TALENT_POINTS) {
                        badgeColor = 0xFFD700;
                        bgColor = 0x88B71C1C;
                    } else if (reward.getType() == RewardType.TITLE) {
                        badgeColor = 0xFFA000;
                        bgColor = 0x88E65100;
                    } else if (reward.getType() == RewardType.LOOT_TABLE) {
                        badgeColor = 0xFFD54F;
                        bgColor = 0x88FF6F00;
                    } else if (reward.getType() == RewardType.COMMAND) {
                        badgeColor = 0xB0BEC5;
                        bgColor = 0x8837474F;
                    } else {
                        badgeColor = 0x55FF55;
                        bgColor = 0x882E7D32;
                    }

                    SciFiRenderUtils.drawBadge(context, this.field_22793, badgeText, rSlotX, rSlotY + 3, badgeColor, bgColor);
                    int bWidth = this.field_22793.method_1727(badgeText) + 14;

                    // Check for hover tooltip for loot tables
                    if (mouseX >= rSlotX && mouseX <= rSlotX + bWidth && mouseY >= rSlotY + 3 && mouseY <= rSlotY + 19) {
                        // Only loot table badges carry a tooltip. It goes into the recipe tooltip
                        // slot, which renderTooltips ranks below a hovered item.
                        if (reward.getType() == RewardType.LOOT_TABLE) {
                            List<class_2561> tooltip = new ArrayList<>();
                            tooltip.add(class_2561.method_43470("§6" + badgeText));
                            String tableId = reward.getCommand();
                            if (tableId != null && !tableId.isBlank()) {
                                tooltip.add(class_2561.method_43470("§7Table: §8" + tableId));
                            }
                            tooltip.add(class_2561.method_43470("§eRandomized loot rolled from table upon claiming."));
                            this.hoveredRecipeTooltip = tooltip;
                        }
                    }
                    rSlotX += bWidth;
                }
            }
        }

        // ── Claim & Add Reward Buttons (Card Action Buttons) ──────────────────
        int claimBtnW = 100;
        int claimBtnH = 20;
        // The claim rectangle is cached together with the id of the quest it was drawn for, and
        // the click handler accepts it only for that quest.
        int claimBtnX = rightX + rightW - claimBtnW - 4;
        int claimBtnY = rewardY + 4;

        this.lastClaimQuestId = quest.getId();
        this.lastClaimBtnX = claimBtnX;
        this.lastClaimBtnY = claimBtnY;
        this.lastClaimBtnW = claimBtnW;
        this.lastClaimBtnH = claimBtnH;

        boolean canClaim = done && !claimed;
        boolean claimHover = mouseX >= claimBtnX && mouseX <= claimBtnX + claimBtnW &&
                             mouseY >= claimBtnY && mouseY <= claimBtnY + claimBtnH;

        int claimBg = claimed ? 0x442E7D32 : (canClaim ? (claimHover ? 0xCCFFD700 : 0x88FFAB00) : 0x22455A64);
        int claimBorder = claimed ? 0xFF69F0AE : (canClaim ? 0xFFFFD700 : 0x88455A64);
        int claimTextCol = claimed ? 0xFF69F0AE : (canClaim ? 0xFF000000 : 0xFF607D8B);
        // The label follows the same order as the status badge; the button acts only while the
        // quest is done and unclaimed.
        String claimText = claimed ? "✔ SECURED" : (canClaim ? "⚡ CLAIM" : (unlocked ? "INCOMPLETE" : "LOCKED"));

        context.method_25294(claimBtnX, claimBtnY, claimBtnX + claimBtnW, claimBtnY + claimBtnH, claimBg);
        context.method_49601(claimBtnX, claimBtnY, claimBtnW, claimBtnH, claimBorder);
        if (canClaim) {
            SciFiRenderUtils.drawTechCorners(context, claimBtnX, claimBtnY, claimBtnW, claimBtnH, 0xFFFFD700);
        }

        int textW = this.field_22793.method_1727(claimText);
        context.method_51433(this.field_22793, claimText, claimBtnX + (claimBtnW - textW) / 2, claimBtnY + 6, claimTextCol, false);

        // "+ Reward" button (Edit Mode only)
        if (editMode) {
            // The + Reward button sits 74 px left of the claim button, and the click handler uses
            // the same offset.
            int addRewBtnX = claimBtnX - 74;
            int addRewBtnY = rewardY + 4;
            boolean addRewHover = mouseX >= addRewBtnX && mouseX <= addRewBtnX + 70 && mouseY >= addRewBtnY && mouseY <= addRewBtnY + 20;
            context.method_25294(addRewBtnX, addRewBtnY, addRewBtnX + 70, addRewBtnY + 20, addRewHover ? 0x88FFD700 : 0x44FFD700);
            context.method_49601(addRewBtnX, addRewBtnY, 70, 20, 0xFFFFD700);
            context.method_51433(this.field_22793, "＋ Reward", addRewBtnX + 8, addRewBtnY + 6, 0xFFFFFFFF, false);
        }

        // Render gated recipes indicator if present or in edit mode
        if (hasGatedRecipes || editMode) {
            context.method_25294(rightX, recipeY, rightX + rightW, recipeY + recipeH, 0x33001F2B);
            context.method_49601(rightX, recipeY, rightW, recipeH, 0x88455A64);

            int titleCol = done ? 0xFF69F0AE : 0xFF00E5FF;
            context.method_51433(this.field_22793, done ? "UNLOCKED:" : "RECIPES:", rightX + 6, recipeY + 8, titleCol, false);

            // Recipe slots start 64 px in and step 22 px.
            int slotX = rightX + 64;
            int slotY = recipeY + 3;
            List<String> recipes = quest.getUnlockedRecipes();
            for (String entry : recipes) {
                // Parse ItemStack from Identifier string if possible
                class_1799 displayStack = class_1799.field_8037;
                // Each entry is tried as an item id. A parseable id that names a registered item
                // other than field_8162 shows that item; anything else shows field_8361, with the
                // raw entry in the tooltip.
                class_2960 id = class_2960.method_12829(entry);
                if (id != null && class_7923.field_41178.method_10250(id)) {
                    class_1792 item = class_7923.field_41178.method_10223(id);
                    if (item != null && item != class_1802.field_8162) {
                        displayStack = new class_1799(item);
                    }
                }

                SciFiRenderUtils.drawSlotFrame(context, slotX, slotY, 18, false);
                if (!displayStack.method_7960()) {
                    context.method_51427(displayStack, slotX + 1, slotY + 1);

                    if (mouseX >= slotX && mouseX <= slotX + 18 && mouseY >= slotY && mouseY <= slotY + 18) {
                        List<class_2561> tooltip = new ArrayList<>();
                        tooltip.add(displayStack.method_7964());
                        if (done) {
                            tooltip.add(class_2561.method_43470("§a✔ Crafting Unlocked"));
                        } else {
                            tooltip.add(class_2561.method_43470("§c🔒 Crafting Locked"));
                            tooltip.add(class_2561.method_43470("§7Complete this quest to unlock recipe!"));
                        }
                        this.hoveredRecipeTooltip = tooltip;
                    }
                } else {
                    context.method_51427(new class_1799(class_1802.field_8361), slotX + 1, slotY + 1);
                    if (mouseX >= slotX && mouseX <= slotX + 18 && mouseY >= slotY && mouseY <= slotY + 18) {
                        List<class_2561> tooltip = new ArrayList<>();
                        tooltip.add(class_2561.method_43470("§e" + entry));
                        if (done) {
                            tooltip.add(class_2561.method_43470("§a✔ Recipe Unlocked"));
                        } else {
                            tooltip.add(class_2561.method_43470("§c🔒 Recipe Locked"));
                        }
                        this.hoveredRecipeTooltip = tooltip;
                    }
                }

                slotX += 22;
                // Slots stop once the next one would reach the right margin, which is 70 px in
                // edit mode to leave room for the button and 10 px otherwise; the remaining
                // entries are not drawn.
                if (slotX + 20 > rightX + rightW - (editMode ? 70 : 10)) {
                    break;
                }
            }

            // "✎ Recipes" button (Edit Mode only)
            if (editMode) {
                int editRecBtnX = rightX + rightW - 68;
                boolean editRecHover = mouseX >= editRecBtnX && mouseX <= editRecBtnX + 64 && mouseY >= recipeY + 3 && mouseY <= recipeY + 19;
                context.method_25294(editRecBtnX, recipeY + 3, editRecBtnX + 64, recipeY + 19, editRecHover ? 0x8800E5FF : 0x4400E5FF);
                context.method_49601(editRecBtnX, recipeY + 3, 64, 16, 0xFF00E5FF);
                context.method_51433(this.field_22793, "✎ Recipes", editRecBtnX + 8, recipeY + 7, 0xFFFFFFFF, false);
            }
        }
    }

    /**
     * The footer counts completed quests over the whole registry, hidden ones included. Example: 3
     * of 8 gives 37.5% and a bar three-eighths full. An empty registry shows 0% instead of
     * dividing by zero.
     */
    private void renderBottomBar(class_332 context, PlayerQuestData data) {
        int barY = screenBoxY + screenBoxH - 18;
        context.method_25294(screenBoxX + 1, barY, screenBoxX + screenBoxW - 1, screenBoxY + screenBoxH - 1, 0x33000000);
        context.method_25292(screenBoxX, screenBoxX + screenBoxW, barY, 0x88455A64);

        // Fetch global statistics
        Collection<Quest> allQuests = QuestRegistry.getInstance().getAllQuests();
        int total = allQuests.size();
        int completed = 0;
        if (data != null) {
            for (Quest q : allQuests) {
                if (data.isQuestCompleted(q.getId()) || q.isCompleted(data)) {
                    completed++;
                }
            }
        }

        float pct = total > 0 ? ((float) completed / total) * 100f : 0;
        String statusStr = String.format("EXPEDITION COMPLETION: %.1f%%  [%d / %d QUESTS RESOLVED]", pct, completed,
                total);
        context.method_51433(this.field_22793, statusStr, screenBoxX + 8, barY + 5, 0xFF80D8FF, false);

        // Draw overall completion progress bar
        int barW = 120;
        int barX = screenBoxX + screenBoxW - barW - 10;
        SciFiRenderUtils.drawProgressBar(context, barX, barY + 6, barW, 6, total > 0 ? (float) completed / total : 0,
                0xFF00E5FF, 0x66000000);
    }

    /**
     * Press handler. It tests targets in a fixed order and returns true at the first hit, so
     * earlier targets win where rectangles overlap. The order is close, filter tabs, view toggle,
     * skill tree, edit toggle, then either the whole canvas branch, or the list add buttons, list
     * rows, detail card controls and finally the search field. Positions are recomputed with the
     * drawing code's arithmetic or read from rectangles cached while drawing.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        PlayerQuestData data = QuestClient.getClientPlayerData();

        // 1. Close button
        if (!embeddedMode) {
            int closeX = screenBoxX + screenBoxW - 18;
            int closeY = screenBoxY + 5;
            if (mouseX >= closeX && mouseX <= closeX + 14 && mouseY >= closeY && mouseY <= closeY + 14) {
                this.method_25419();
                return true;
            }
        }

        // 2. Tabs
        String title = "✦ EXPEDITION CODEX";
        // Tab rectangles are rebuilt exactly as renderTopHeader lays them out.
        int tabX = screenBoxX + 10 + this.field_22793.method_1727(title) + 14;
        int tabY = screenBoxY + 5;
        for (FilterTab tab : FilterTab.values()) {
            int tabW = this.field_22793.method_1727(tab.getLabel()) + 10;
            if (mouseX >= tabX && mouseX <= tabX + tabW && mouseY >= tabY && mouseY <= tabY + 14) {
                currentTab = tab;
                this.playClickSound();
                return true;
            }
            tabX += tabW + 4;
        }

        boolean canEdit = this.field_22787 != null && this.field_22787.field_1724 != null && this.field_22787.field_1724.method_7337();

        // 2.5 Quest Log / Canvas toggle button
        int viewBtnW = 76;
        int viewBtnX = screenBoxX + screenBoxW - (canEdit ? 252 : 178);
        int viewBtnY = screenBoxY + 5;
        if (mouseX >= viewBtnX && mouseX <= viewBtnX + viewBtnW && mouseY >= viewBtnY && mouseY <= viewBtnY + 14) {
            // On entering canvas mode, a chapter is picked if none is selected yet and the view is
            // refitted to it.
            canvasViewMode = !canvasViewMode;
            if (searchField != null) {
                this.searchField.method_1862(!canvasViewMode);
            }
            if (canvasViewMode) {
                if (canvasSelectedCategoryId == null && !QuestRegistry.getInstance().getAllCategories().isEmpty()) {
                    canvasSelectedCategoryId = QuestRegistry.getInstance().getAllCategories().iterator().next().getId();
                }
                centerCanvasOnQuests();
            }
            this.playClickSound();
            return true;
        }

        // 3. Skill Tree button
        int skillBtnW = 76;
        int skillBtnX = screenBoxX + screenBoxW - (canEdit ? 172 : 98);
        int skillBtnY = screenBoxY + 5;
        if (mouseX >= skillBtnX && mouseX <= skillBtnX + skillBtnW && mouseY >= skillBtnY && mouseY <= skillBtnY + 14) {
            this.playClickSound();
            // When embedded in the hub, the hub switches to its skills tab; otherwise a skill tree
            // screen opens with this screen as its parent.
            if (embeddedMode && parentHubScreen instanceof MasterHubScreen) {
                ((MasterHubScreen) parentHubScreen).setCurrentTab(HubTab.SKILLS);
            } else if (this.field_22787 != null) {
                this.field_22787.method_1507(new SwordSkillTreeScreen(this));
            }
            return true;
        }

        // 4. Edit Mode switch (creative mode only)
        if (canEdit) {
            int editBtnW = 68;
            int editBtnX = screenBoxX + screenBoxW - editBtnW - 24;
            int editBtnY = screenBoxY + 5;
            if (mouseX >= editBtnX && mouseX <= editBtnX + editBtnW && mouseY >= editBtnY && mouseY <= editBtnY + 14) {
                editMode = !editMode;
                this.playClickSound();
                return true;
            }
        }

        // 4.5 Handle canvas clicks
        if (canvasViewMode) {
            // In canvas mode every remaining path in this branch returns true, so the list, the
            // detail card and the search field below never receive a click.
            int cX = screenBoxX + 1;
            int cY = screenBoxY + 25;
            int cW = screenBoxW - 2;
            int cH = screenBoxH - 43;

            // Chapter pill bar
            int barY = cY;
            int pillX = cX + 6;
            int pillY = barY + 3;
            // "ALL" pill
            int allW = this.field_22793.method_1727("ALL") + 12;
            if (mouseX >= pillX && mouseX <= pillX + allW && mouseY >= pillY && mouseY <= pillY + 14) {
                canvasSelectedCategoryId = "ALL";
                centerCanvasOnQuests();
                this.playClickSound();
                return true;
            }
            pillX += allW + 4;
            for (QuestCategory cat : QuestRegistry.getInstance().getAllCategories()) {
                String label = cat.getTitle().replaceFirst("(?i)Chapter\\s+[IVXLCDM]+:\\s*", "");
                label = this.field_22793.method_27523(label, 80);
                int pW = this.field_22793.method_1727(label) + 14;
                // Uses the same pill truncation and cutoff as the drawing code, so pills that were
                // not drawn have no hit area.
                if (pillX + pW > cX + cW - 10) break;
                if (mouseX >= pillX && mouseX <= pillX + pW && mouseY >= pillY && mouseY <= pillY + 14) {
                    canvasSelectedCategoryId = cat.getId();
                    centerCanvasOnQuests();
                    this.playClickSound();
                    return true;
                }
                pillX += pW + 4;
            }

            // Zoom buttons
            if (canvasZoomInBtnX >= 0 && mouseX >= canvasZoomInBtnX && mouseX <= canvasZoomInBtnX + 16 && mouseY >= canvasZoomInBtnY && mouseY <= canvasZoomInBtnY + 14) {
                // The buttons step zoom by 0.2 within 0.45..2.5 and leave the pan as it is, so the
                // view scales about the viewport's top-left corner.
                canvasZoom = class_3532.method_15363(canvasZoom + 0.2f, 0.45f, 2.5f);
                this.playClickSound();
                return true;
            }
            if (canvasZoomOutBtnX >= 0 && mouseX >= canvasZoomOutBtnX && mouseX <= canvasZoomOutBtnX + 16 && mouseY >= canvasZoomOutBtnY && mouseY <= canvasZoomOutBtnY + 14) {
                canvasZoom = class_3532.method_15363(canvasZoom - 0.2f, 0.45f, 2.5f);
                this.playClickSound();
                return true;
            }
            if (canvasZoomResetBtnX >= 0 && mouseX >= canvasZoomResetBtnX && mouseX <= canvasZoomResetBtnX + 30 && mouseY >= canvasZoomResetBtnY && mouseY <= canvasZoomResetBtnY + 14) {
                // Reset restores zoom 1 and leaves the pan as it is.
                canvasZoom = 1.0f;
                this.playClickSound();
                return true;
            }
            // Center button
            if (canvasCenterBtnX >= 0 && mouseX >= canvasCenterBtnX && mouseX <= canvasCenterBtnX + 46 && mouseY >= canvasCenterBtnY && mouseY <= canvasCenterBtnY + 14) {
                centerCanvasOnQuests();
                this.playClickSound();
                return true;
            }
            // Auto Align button
            if (canvasAutoAlignBtnX >= 0 && mouseX >= canvasAutoAlignBtnX && mouseX <= canvasAutoAlignBtnX + canvasAutoAlignBtnW &&
                mouseY >= canvasAutoAlignBtnY && mouseY <= canvasAutoAlignBtnY + 14) {
                autoAlignCurrentChapter();
                return true;
            }

            // Inspector panel interactions
            if (selectedQuestId != null) {
                // Sidebar geometry is recomputed with a literal 20 for the pill bar, the same
                // value as chapterBarH in the drawing code.
                Quest sq = QuestRegistry.getInstance().getQuest(selectedQuestId);
                int panelW = Math.min(240, Math.max(200, cW / 2));
                int panelX = cX + cW - panelW;
                int panelY = cY + 20 + 1;
                int panelH = cH - 20 - 1;

                // Close X button
                if (canvasCloseInspectorBtnX >= 0 && mouseX >= canvasCloseInspectorBtnX && mouseX <= canvasCloseInspectorBtnX + 12 &&
                    mouseY >= canvasCloseInspectorBtnY && mouseY <= canvasCloseInspectorBtnY + 12) {
                    // Closing the inspector clears the selection, which also removes the sidebar
                    // and widens the viewport from the next frame.
                    selectedQuestId = null;
                    this.playClickSound();
                    return true;
                }

                // Claim Button
                if (canvasClaimBtnX >= 0 && mouseX >= canvasClaimBtnX && mouseX <= canvasClaimBtnX + canvasClaimBtnW &&
                    mouseY >= canvasClaimBtnY && mouseY <= canvasClaimBtnY + canvasClaimBtnH) {
                    // Claim is tested before pin; their rectangles sit side by side and do not
                    // overlap.
                    if (sq != null) {
                        claimQuestReward(sq.getId());
                    }
                    return true;
                }

                // Pin Button
                if (canvasTrackBtnX >= 0 && mouseX >= canvasTrackBtnX && mouseX <= canvasTrackBtnX + canvasTrackBtnW &&
                    mouseY >= canvasTrackBtnY && mouseY <= canvasTrackBtnY + canvasTrackBtnH) {
                    if (sq != null) {
                        togglePin(sq.getId());
                    }
                    this.playClickSound();
                    return true;
                }

                // Edit Quest Button
                if (canvasEditQuestBtnX >= 0 && mouseX >= canvasEditQuestBtnX && mouseX <= canvasEditQuestBtnX + canvasEditQuestBtnW &&
                    mouseY >= canvasEditQuestBtnY && mouseY <= canvasEditQuestBtnY + canvasEditQuestBtnH && sq != null) {
                    // Opens the quest editor, which returns to the host when embedded.
                    this.field_22787.method_1507(new QuestEditorModal(getModalReturnScreen(), sq));
                    return true;
                }

                // If clicking inspector panel body, swallow clicks to prevent panning the canvas
                if (mouseX >= panelX && mouseX <= panelX + panelW && mouseY >= panelY && mouseY <= panelY + panelH) {
                    // Clicks on the sidebar body are consumed, so they neither select a node
                    // behind it nor start a pan.
                    return true;
                }
            }

            // Clicking canvas node / background
            int viewX = cX;
            // 21 is the pill bar height plus its 1 px line, matching the drawing code's viewY.
            int viewY = cY + 21;
            int viewW = cW;
            int viewH = cH - 21;

            int nodeSize = 26;
            // Nodes are tested in list order and the first hit wins; the sidebar was handled
            // above, so it cannot pass clicks through to nodes.
            for (Quest q : getCanvasQuests()) {
                int nodeScreenX = (int)(viewX + (q.getX() + canvasPanX) * canvasZoom);
                int nodeScreenY = (int)(viewY + (q.getY() + canvasPanY) * canvasZoom);

                if (mouseX >= nodeScreenX && mouseX <= nodeScreenX + nodeSize &&
                    mouseY >= nodeScreenY && mouseY <= nodeScreenY + nodeSize) {
                    selectedQuestId = q.getId();
                    loreScroll = 0;

                    // In edit mode, pressing a node also starts a node drag, remembering the press
                    // point and the node's original position.
                    if (editMode) {
                        isDraggingCanvasNode = true;
                        draggedCanvasQuest = q;
                        canvasDragStartX = mouseX;
                        canvasDragStartY = mouseY;
                        canvasNodeOrigX = q.getX();
                        canvasNodeOrigY = q.getY();
                    }

                    this.playClickSound();
                    return true;
                }
            }

            // Dragging panning canvas background
            if (mouseX >= viewX && mouseX <= viewX + viewW && mouseY >= viewY && mouseY <= viewY + viewH) {
                // Any press on the empty viewport starts a pan, for viewers with and without edit
                // rights.
                isPanningCanvas = true;
                lastCanvasMouseX = mouseX;
                lastCanvasMouseY = mouseY;
                return true;
            }

            return true;
        }

        // 5. Add Quest / Add Chapter (Edit Mode LEFT pane)
        int listStartY = screenBoxY + (editMode ? 70 : 52);
        if (editMode) {
            // The two buttons split the pane width minus 16 px; a 160 px pane gives two 72 px
            // buttons.
            int btnW = (leftPaneW - 16) / 2;
            int btnY = screenBoxY + 52;

            // Add Quest
            if (mouseX >= screenBoxX + 8 && mouseX <= screenBoxX + 8 + btnW && mouseY >= btnY && mouseY <= btnY + 14) {
                addNewQuest();
                this.playClickSound();
                return true;
            }

            // Add Chapter
            if (mouseX >= screenBoxX + 12 + btnW && mouseX <= screenBoxX + 12 + btnW * 2 && mouseY >= btnY && mouseY <= btnY + 14) {
                addNewCategory();
                this.playClickSound();
                return true;
            }
        }

        // 6. Left-pane category expand/collapse and card interactions
        int curY = listStartY - (int) leftScroll;
        // Rows outside the visible list band cannot be clicked, even though their y is still
        // computed.
        boolean inListArea = mouseY >= listStartY && mouseY <= screenBoxY + screenBoxH - 20;
        for (QuestCategory cat : QuestRegistry.getInstance().getAllCategories()) {
            List<Quest> questsInCat = QuestRegistry.getInstance().getQuestsForCategory(cat.getId());
            List<Quest> filteredQuests = new ArrayList<>();
            // This filter repeats renderLeftPane's filter, so the row positions here match what
            // was drawn.
            for (Quest q : questsInCat) {
                boolean done = data != null && (data.isQuestCompleted(q.getId()) || q.isCompleted(data));
                boolean unlocked = q.areDependenciesMet(data);
                boolean visible = editMode || !q.isHidden() || done;

                if (!visible) continue;
                if (!searchQuery.isEmpty()) {
                    boolean match = q.getTitle().toLowerCase().contains(searchQuery) ||
                                     q.getSubtitle().toLowerCase().contains(searchQuery);
                    if (!match) continue;
                }
                if (currentTab == FilterTab.IN_PROGRESS && (done || !unlocked)) continue;
                if (currentTab == FilterTab.COMPLETED && !done) continue;
                if (currentTab == FilterTab.TRACKED && (data == null || !data.isPinned(q.getId()))) continue;

                filteredQuests.add(q);
            }

            if (filteredQuests.isEmpty() && (currentTab != FilterTab.ALL || !searchQuery.isEmpty())) {
                continue;
            }

            // Category header row
            if (inListArea && mouseX >= screenBoxX + 6 && mouseX <= screenBoxX + leftPaneW - 6 && mouseY >= curY && mouseY <= curY + 16) {
                // Delete is tested before edit, and both before the collapse toggle; a click
                // anywhere else on the header toggles collapse.
                if (editMode) {
                    // Check if clicked header's delete category X
                    int delCatX = screenBoxX + leftPaneW - 20;
                    if (mouseX >= delCatX && mouseX <= delCatX + 12 && mouseY >= curY + 2 && mouseY <= curY + 14) {
                        deleteCategory(cat.getId());
                        return true;
                    }
                    // Check if clicked header's edit category settings gear
                    int editCatX = screenBoxX + leftPaneW - 34;
                    if (mouseX >= editCatX && mouseX <= editCatX + 11 && mouseY >= curY + 2 && mouseY <= curY + 14) {
                        this.field_22787.method_1507(new CategoryEditorModal(getModalReturnScreen(), cat));
                        this.playClickSound();
                        return true;
                    }
                }

                // Collapse state is kept only on this screen; nothing is sent to the server.
                if (collapsedCategories.contains(cat.getId())) {
                    collapsedCategories.remove(cat.getId());
                } else {
                    collapsedCategories.add(cat.getId());
                }
                this.playClickSound();
                return true;
            }
            curY += 18;

            // Collapsed chapters have no rows to click, and their rows take no vertical space.
            if (!collapsedCategories.contains(cat.getId())) {
                for (Quest q : filteredQuests) {
                    // Pin Tracking Marker button (Left click to toggle pin)
                    if (inListArea && mouseX >= screenBoxX + leftPaneW - 22 && mouseX <= screenBoxX + leftPaneW - 6 && mouseY >= curY && mouseY <= curY + 16) {
                        // The pin marker's area overlaps the right end of the row and is tested
                        // first, so a click there pins the quest instead of selecting it.
                        togglePin(q.getId());
                        this.playClickSound();
                        return true;
                    }

                    if (inListArea && mouseX >= screenBoxX + 12 && mouseX <= screenBoxX + leftPaneW - 6 && mouseY >= curY && mouseY <= curY + 16) {
                        selectedQuestId = q.getId();
                        loreScroll = 0;
                        // In edit mode, a press on a row prepares a possible drag by recording the
                        // quest, its chapter and the press point. isDraggingQuest stays false
                        // until the drag handler sees more than 3 px of motion, so a plain click
                        // only selects.
                        if (editMode) {
                            draggedQuestId = q.getId();
                            draggedQuestCatId = cat.getId();
                            draggedQuestOriginalY = curY;
                            dragStartX = mouseX;
                            dragStartY = mouseY;
                            isDraggingQuest = false;
                            dropHoverTargetCatId = null;
                            dropHoverTargetIndex = -1;
                            dropInsertionLineY = -1;
                        }
                        this.playClickSound();
                        return true;
                    }
                    curY += 18;
                }
            }
        }

        // 7. Right-pane detail card interactive buttons / editing controls
        Quest q = selectedQuestId != null ? QuestRegistry.getInstance().getQuest(selectedQuestId) : null;
        if (q != null) {
            // Pin uses the rectangle cached by renderRightPane. Claim does too, but only when that
            // rectangle was cached for this same quest and the quest is done and unclaimed right
            // now.
            int rightX = screenBoxX + leftPaneW + 10;
            int rightY = screenBoxY + 30;
            int rightW = screenBoxW - leftPaneW - 20;
            int rightH = screenBoxH - 52;

            // Check track/pin click using cached rect coordinates
            if (this.lastTrackBtnX >= 0 && mouseX >= this.lastTrackBtnX && mouseX <= this.lastTrackBtnX + this.lastTrackBtnW &&
                mouseY >= this.lastTrackBtnY && mouseY <= this.lastTrackBtnY + this.lastTrackBtnH) {
                togglePin(q.getId());
                this.playClickSound();
                return true;
            }

            // Check Claim Reward click
            boolean questCompleted = (data != null && data.isQuestCompleted(q.getId())) || q.isCompleted(data);
            boolean claimed = data != null && data.isRewardClaimed(q.getId());

            if (questCompleted && !claimed) {
                // Only accept the cached rect if it was rendered for this quest
                if (q.getId().equals(this.lastClaimQuestId) && this.lastClaimBtnX >= 0 &&
                    mouseX >= this.lastClaimBtnX && mouseX <= this.lastClaimBtnX + this.lastClaimBtnW &&
                    mouseY >= this.lastClaimBtnY && mouseY <= this.lastClaimBtnY + this.lastClaimBtnH) {
                    claimQuestReward(q.getId());
                    return true;
                }
            }

            // Recomputes the card layout exactly as renderRightPane does, so the task, reward and
            // recipe rows line up with what was drawn.
            int headerH = 46;
            int rewardH = 28;
            boolean hasGatedRecipes = !q.getUnlockedRecipes().isEmpty();
            int recipeH = (hasGatedRecipes || editMode) ? 24 : 0;
            int bottomSectionH = rewardH + recipeH;
            int rewardY = rightY + rightH - bottomSectionH;
            int recipeY = rewardY + rewardH;
            int taskCount = q.getTasks().size();
            int taskBoxH = getTaskBoxHeight(taskCount);
            int tasksLabelY = rewardY - 6 - taskBoxH - 12;
            int tasksY = tasksLabelY + 12;

            // Outside edit mode, only the checkmark confirm buttons respond. A click sends the
            // quest and task ids; no local progress is changed here.
            if (!editMode) {
                int tY = tasksY + 3;
                for (QuestTask task : q.getTasks()) {
                    if (task.getType() == TaskType.CHECKMARK) {
                        int prog = data != null ? data.getTaskProgress(q.getId(), task.getId()) : 0;
                        if (prog < task.getTargetAmount()) {
                            int chkBtnX = rightX + rightW - 74;
                            if (mouseX >= chkBtnX && mouseX <= chkBtnX + 70 && mouseY >= tY + 2 && mouseY <= tY + 14) {
                                // Send click network packet
                                class_2540 buf = new class_2540(Unpooled.buffer());
                                buf.method_10814(q.getId());
                                buf.method_10814(task.getId());
                                ClientPlayNetworking.send(QuestPackets.CLICK_TASK_C2S, buf);
                                this.playClickSound();
                                return true;
                            }
                        }
                    }
                    tY += 18;
                }
            }

            if (editMode) {
                // Quest Icon slot click (opens ItemSearchModal)
                if (mouseX >= rightX + 7 && mouseX <= rightX + 25 && mouseY >= rightY + 7 && mouseY <= rightY + 25) {
                    // The picked stack is copied before it becomes the icon, and then the whole
                    // quest is sent.
                    this.field_22787.method_1507(new ItemSearchModal(getModalReturnScreen(), false, stack -> {
                        q.setIcon(stack.method_7972());
                        sendQuestUpdate(q);
                    }));
                    this.playClickSound();
                    return true;
                }

                // Expedition Edit button
                int editBtnX = rightX + rightW - 100;
                if (mouseX >= editBtnX && mouseX <= editBtnX + 46 && mouseY >= rightY + 6 && mouseY <= rightY + 20) {
                    this.field_22787.method_1507(new QuestEditorModal(getModalReturnScreen(), q));
                    return true;
                }

                // Expedition Delete button
                int delBtnX = rightX + rightW - 48;
                if (mouseX >= delBtnX && mouseX <= delBtnX + 44 && mouseY >= rightY + 6 && mouseY <= rightY + 20) {
                    deleteCurrentQuest();
                    return true;
                }

                // "+ Add Objective" button
                int addObjBtnX = rightX + rightW - 94;
                if (mouseX >= addObjBtnX && mouseX <= addObjBtnX + 90 && mouseY >= tasksLabelY - 2 && mouseY <= tasksLabelY + 12) {
                    // The new task is appended to the local quest and the full quest is sent.
                    this.field_22787.method_1507(new TaskSelectorModal(getModalReturnScreen(), q, null, newTask -> {
                        q.getTasks().add(newTask);
                        sendQuestUpdate(q);
                    }));
                    this.playClickSound();
                    return true;
                }

                // Tasks increment/decrement buttons & configurations
                int tY = tasksY + 3;
                // Iterates over a copy so the delete button can remove from the live list safely
                // inside the loop; each branch returns right after acting.
                List<QuestTask> tasks = new ArrayList<>(q.getTasks());
                for (QuestTask task : tasks) {
                    int btnMinusX = rightX + rightW - 100;
                    int btnPlusX = rightX + rightW - 86;
                    int btnEditX = rightX + rightW - 70;
                    int btnDelX = rightX + rightW - 46;

                    if (mouseX >= btnMinusX && mouseX <= btnMinusX + 12 && mouseY >= tY + 2 && mouseY <= tY + 14) {
                        // Minus stops at 1; plus has no upper limit here.
                        task.setTargetAmount(Math.max(1, task.getTargetAmount() - 1));
                        sendQuestUpdate(q);
                        this.playClickSound();
                        return true;
                    }
                    if (mouseX >= btnPlusX && mouseX <= btnPlusX + 12 && mouseY >= tY + 2 && mouseY <= tY + 14) {
                        task.setTargetAmount(task.getTargetAmount() + 1);
                        sendQuestUpdate(q);
                        this.playClickSound();
                        return true;
                    }
                    if (mouseX >= btnEditX && mouseX <= btnEditX + 20 && mouseY >= tY + 2 && mouseY <= tY + 14) {
                        this.field_22787.method_1507(new TaskSelectorModal(getModalReturnScreen(), q, task, updated -> {
                            // When the modal returns, the task is found again with indexOf. If it
                            // is no longer in the list, the replacement is not inserted, but the
                            // quest is still sent.
                            int idx = q.getTasks().indexOf(task);
                            if (idx != -1) {
                                q.getTasks().set(idx, updated);
                            }
                            sendQuestUpdate(q);
                        }));
                        this.playClickSound();
                        return true;
                    }
                    if (mouseX >= btnDelX && mouseX <= btnDelX + 20 && mouseY >= tY + 2 && mouseY <= tY + 14) {
                        q.getTasks().remove(task);
                        sendQuestUpdate(q);
                        this.playClickSound();
                        return true;
                    }
                    tY += 18;
                }

                // "Claim" and "+ Reward" Buttons
                int claimBtnW = 100;
                // Claim was handled earlier; its x is recomputed here only to place the + Reward
                // button.
                int claimBtnX = rightX + rightW - claimBtnW - 4;

                // "+ Reward" button
                int addRewBtnX = claimBtnX - 74;
                int addRewBtnY = rewardY + 4;
                if (mouseX >= addRewBtnX && mouseX <= addRewBtnX + 70 && mouseY >= addRewBtnY && mouseY <= addRewBtnY + 20) {
                    this.field_22787.method_1507(new RewardSelectorModal(getModalReturnScreen(), q, newReward -> {
                        q.getRewards().add(newReward);
                        sendQuestUpdate(q);
                    }));
                    this.playClickSound();
                    return true;
                }

                // "✎ Recipes" button
                int editRecBtnX = rightX + rightW - 68;
                if (mouseX >= editRecBtnX && mouseX <= editRecBtnX + 64 && mouseY >= recipeY + 3 && mouseY <= recipeY + 19) {
                    this.field_22787.method_1507(new GatedRecipesModal(getModalReturnScreen(), q));
                    this.playClickSound();
                    return true;
                }

                // Rewards delete (right click or ctrl-click)
                int rSlotX = rightX + 58;
                int rSlotY = rewardY + 4;
                // Removal needs button 1 or the method_25441 check; a plain left click on a reward
                // does nothing. The walk uses 24 px per item and text width plus 14 per badge, the
                // drawing code's widths.
                List<QuestReward> rewardsList = new ArrayList<>(q.getRewards());
                for (QuestReward reward : rewardsList) {
                    if (reward.getType() == RewardType.ITEM) {
                        if (mouseX >= rSlotX && mouseX <= rSlotX + 20 && mouseY >= rSlotY && mouseY <= rSlotY + 20) {
                            if (button == 1 || this.method_25441()) {
                                q.getRewards().remove(reward);
                                sendQuestUpdate(q);
                                this.playClickSound();
                                return true;
                            }
                        }
                        rSlotX += 24;
                    } else {
                        String badgeText = reward.getBadgeText();
                        int badgeW = this.field_22793.method_1727(badgeText) + 14;
                        if (mouseX >= rSlotX && mouseX <= rSlotX + badgeW && mouseY >= rSlotY && mouseY <= rSlotY + 16) {
                            if (button == 1 || this.method_25441()) {
                                q.getRewards().remove(reward);
                                sendQuestUpdate(q);
                                this.playClickSound();
                                return true;
                            }
                        }
                        rSlotX += badgeW;
                    }
                }
            }
        }

        // 8. Text Field clicks
        if (searchField != null) {
            if (searchField.method_25402(mouseX, mouseY, button)) {
                this.method_25395(searchField);
                return true;
            } else {
                if (mouseX < screenBoxX || mouseX > screenBoxX + leftPaneW || mouseY < screenBoxY + 28 || mouseY > screenBoxY + 48) {
                    searchField.method_25365(false);
                }
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Drag handler. In canvas mode it moves a dragged node or pans the view; in the list, while
     * editing, it checks the drag threshold and consumes motion for a pressed row.
     */
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (canvasViewMode) {
            if (isDraggingCanvasNode && draggedCanvasQuest != null && editMode) {
                // Mouse travel is divided by zoom so the node follows the cursor: at zoom 2, 40 px
                // of travel moves the node 20 canvas units. The offset is measured from the press
                // point rather than added up per event, so it does not drift.
                double dx = (mouseX - canvasDragStartX) / canvasZoom;
                double dy = (mouseY - canvasDragStartY) / canvasZoom;
                draggedCanvasQuest.setX(canvasNodeOrigX + dx);
                draggedCanvasQuest.setY(canvasNodeOrigY + dy);
                return true;
            }
            if (isPanningCanvas) {
                // Panning adds the event's mouse delta divided by zoom: 10 px of motion at zoom
                // 0.5 shifts the pan by 20 canvas units, which moves the content 10 px on screen.
                canvasPanX += deltaX / canvasZoom;
                canvasPanY += deltaY / canvasZoom;
                return true;
            }
        }

        if (editMode && draggedQuestId != null) {
            // Check for drag engagement threshold
            if (!isDraggingQuest && Math.hypot(mouseX - dragStartX, mouseY - dragStartY) > 3.0) {
                // A 3 px straight-line threshold: moving (2, 2) is 2.83 and stays a click, while
                // (3, 1) is 3.16 and becomes a drag.
                isDraggingQuest = true;
            }
            return true; // consume dragging
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    /**
     * Release handler. It finishes a canvas node drag by sending the node's position, ends
     * panning, applies a pending list drop, clears the list drag state, and then applies an item
     * drop onto the detail card when editing.
     */
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Handle finish dragging canvas node
        if (canvasViewMode) {
            if (isDraggingCanvasNode && draggedCanvasQuest != null && editMode) {
                sendQuestUpdate(draggedCanvasQuest);
                isDraggingCanvasNode = false;
                draggedCanvasQuest = null;
            }
            // Panning ends on any release in canvas mode.
            isPanningCanvas = false;
        }

        // Handle drop completion
        if (editMode && isDraggingQuest && draggedQuestId != null && dropHoverTargetCatId != null && dropHoverTargetIndex >= 0) {
            // A drop needs the drag threshold crossed and a valid target from the last drawn
            // frame; a release without a target leaves the chapters untouched.
            QuestCategory oldCat = QuestRegistry.getInstance().getCategory(draggedQuestCatId);
            QuestCategory newCat = QuestRegistry.getInstance().getCategory(dropHoverTargetCatId);
            Quest draggedQ = QuestRegistry.getInstance().getQuest(draggedQuestId);

            if (oldCat != null && newCat != null && draggedQ != null) {
                if (oldCat.getId().equals(newCat.getId())) {
                    // Case 1: Reordering within the same category
                    List<String> list = new ArrayList<>(oldCat.getQuestIds());
                    // If the dragged id is not found in its chapter list, the move ends without
                    // any change.
                    int oldIdx = list.indexOf(draggedQuestId);
                    if (oldIdx >= 0) {
                        list.remove(oldIdx);
                        // Shift index if moving forward
                        int targetIdx = dropHoverTargetIndex;
                        // The target index was computed against the list that still held the
                        // dragged quest. Example: with ids [a, b, c, d], dragging a to index 3
                        // (before d) turns the index into 2 after a is removed, giving [b, c, a,
                        // d]. Moving backwards needs no shift.
                        if (oldIdx < targetIdx) targetIdx--;
                        // The drop index refers to the chapter's full id list, and after
                        // the removal this list is one entry shorter. Clamping to 0..size keeps
                        // list.add in range; at worst the quest lands at either end.
                        targetIdx = Math.max(0, Math.min(targetIdx, list.size()));
                        list.add(targetIdx, draggedQuestId);
                        // Sort orders become 1-based positions in the new list. Ids unknown to the
                        // registry are skipped but keep their place in the list.
                        oldCat.setQuestIds(list);

                        // Assign sortOrder incrementally starting from 1
                        for (int i = 0; i < list.size(); i++) {
                            Quest q = QuestRegistry.getInstance().getQuest(list.get(i));
                            if (q != null) {
                                q.setSortOrder(i + 1);
                            }
                        }

                        // Send C2S reorder packet
                        class_2540 buf = new class_2540(Unpooled.buffer());
                        // Reorder packet layout: the chapter id, the count, then each quest id in
                        // order.
                        buf.method_10814(oldCat.getId());
                        buf.method_10804(list.size());
                        for (String qid : list) {
                            buf.method_10814(qid);
                        }
                        ClientPlayNetworking.send(QuestPackets.REORDER_QUEST_C2S, buf);
                        this.playClickSound();
                    }
                } else {
                    // Case 2: Moving across different chapters
                    // Remove from old category
                    List<String> oldList = new ArrayList<>(oldCat.getQuestIds());
                    // Across chapters the index needs no shift, because the removal happened in
                    // the other list. The new chapter's sort orders are renumbered; the old
                    // chapter's stay as they were.
                    oldList.remove(draggedQuestId);
                    oldCat.setQuestIds(oldList);

                    // Insert into new category
                    List<String> newList = new ArrayList<>(newCat.getQuestIds());
                    int targetIdx = Math.max(0, Math.min(dropHoverTargetIndex, newList.size()));
                    newList.add(targetIdx, draggedQuestId);
                    newCat.setQuestIds(newList);

                    // Update quest's category mapping
                    draggedQ.setCategoryId(newCat.getId());

                    // Update sortOrder
                    for (int i = 0; i < newList.size(); i++) {
                        Quest q = QuestRegistry.getInstance().getQuest(newList.get(i));
                        if (q != null) {
                            q.setSortOrder(i + 1);
                        }
                    }

                    // Sync quest object update to server
                    sendQuestUpdate(draggedQ);

                    // Sync reorders of both chapters to server
                    class_2540 bufOld = new class_2540(Unpooled.buffer());
                    // The quest update is sent first, then a reorder for the old chapter, then one
                    // for the new chapter.
                    bufOld.method_10814(oldCat.getId());
                    bufOld.method_10804(oldList.size());
                    for (String qid : oldList) {
                        bufOld.method_10814(qid);
                    }
                    ClientPlayNetworking.send(QuestPackets.REORDER_QUEST_C2S, bufOld);

                    class_2540 bufNew = new class_2540(Unpooled.buffer());
                    bufNew.method_10814(newCat.getId());
                    bufNew.method_10804(newList.size());
                    for (String qid : newList) {
                        bufNew.method_10814(qid);
                    }
                    ClientPlayNetworking.send(QuestPackets.REORDER_QUEST_C2S, bufNew);

                    this.playClickSound();
                }
            }
        }

        // List drag state is cleared on every release, whether or not a drop happened.
        draggedQuestId = null;
        draggedQuestCatId = null;
        isDraggingQuest = false;
        dropHoverTargetCatId = null;
        dropHoverTargetIndex = -1;
        dropInsertionLineY = -1;

        // Process dropping items onto quests
        class_1799 cursorStack = this.field_22787 != null && this.field_22787.field_1724 != null ? this.field_22787.field_1724.field_7512.method_34255() : class_1799.field_8037;
        // An explicit dragged stack takes precedence over the cursor stack, the same choice the
        // drawing pass makes.
        class_1799 activeDrag = !this.draggedStack.method_7960() ? this.draggedStack : cursorStack;
        // Item drops apply only in edit mode with a quest selected, and only in list layout
        // coordinates.
        if (!activeDrag.method_7960() && editMode && selectedQuestId != null) {
            Quest q = QuestRegistry.getInstance().getQuest(selectedQuestId);
            if (q != null) {
                int rightX = screenBoxX + leftPaneW + 10;
                int rightY = screenBoxY + 30;
                int rightW = screenBoxW - leftPaneW - 20;
                int rightH = screenBoxH - 52;

                // Drop onto quest icon slot
                if (mouseX >= rightX + 7 && mouseX <= rightX + 25 &&
                    mouseY >= rightY + 7 && mouseY <= rightY + 25) {
                    // The icon drop is independent of the section drops below, which are exclusive
                    // and tested in the order tasks, rewards, recipes.
                    q.setIcon(activeDrag.method_7972());
                    sendQuestUpdate(q);
                    this.playClickSound();
                }

                // Recomputes renderRightPane's layout to find the task, reward and recipe rows.
                int headerH = 46;
                int rewardH = 28;
                boolean hasGatedRecipes = !q.getUnlockedRecipes().isEmpty();
                int recipeH = (hasGatedRecipes || editMode) ? 24 : 0;
                int bottomSectionH = rewardH + recipeH;
                int rewardY = rightY + rightH - bottomSectionH;
                int recipeY = rewardY + rewardH;
                int taskCount = q.getTasks().size();
                int taskBoxH = getTaskBoxHeight(taskCount);
                int tasksLabelY = rewardY - 6 - taskBoxH - 12;
                int tasksY = tasksLabelY + 12;
                // Drop onto tasks
                if (mouseX >= rightX && mouseX <= rightX + rightW && mouseY >= tasksLabelY && mouseY <= tasksY + taskBoxH) {
                    // An item dropped on the task area becomes an ITEM task for its registry id,
                    // with the stack count as the target. Example: dropping 16 of an item named
                    // Stone gives Collect 16x Stone with target 16. The task id is built from the
                    // current time in milliseconds.
                    String itemId = class_7923.field_41178.method_10221(activeDrag.method_7909()).toString();
                    String name = activeDrag.method_7964().getString();
                    QuestTask task = new QuestTask(
                            "task_" + System.currentTimeMillis(), TaskType.ITEM, "Collect " + activeDrag.method_7947() + "x " + name, itemId, activeDrag.method_7947(), false);
                    q.getTasks().add(task);
                    sendQuestUpdate(q);
                    this.playClickSound();
                }
                // Drop onto reward row
                else if (mouseX >= rightX && mouseX <= rightX + rightW && mouseY >= rewardY && mouseY <= rewardY + rewardH) {
                    // The reward gets a copy of the stack.
                    q.getRewards().add(new QuestReward(activeDrag.method_7972()));
                    sendQuestUpdate(q);
                    this.playClickSound();
                }
                // Drop onto recipes row
                else if (mouseX >= rightX && mouseX <= rightX + rightW && mouseY >= recipeY && mouseY <= recipeY + recipeH + 4) {
                    // The recipe row accepts drops up to 4 px below its bottom edge, and the
                    // item's registry id is added as a gated recipe.
                    String itemId = class_7923.field_41178.method_10221(activeDrag.method_7909()).toString();
                    q.addUnlockedRecipe(itemId);
                    sendQuestUpdate(q);
                    this.playClickSound();
                }
            }
            // The explicit stack is cleared after any drop attempt in edit mode with a selection,
            // whether or not a section was hit.
            this.draggedStack = class_1799.field_8037;
        }

        return super.method_25406(mouseX, mouseY, button);
    }

    /**
     * Wheel handler. In canvas mode it scrolls the description over the sidebar, zooms elsewhere
     * over the canvas, and reports the event as unhandled outside the canvas. In list mode it
     * scrolls the list over the left pane, scrolls the description over the description box, and
     * otherwise defers to the superclass.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        if (canvasViewMode) {
            int cX = screenBoxX + 1;
            int cY = screenBoxY + 25;
            int cW = screenBoxW - 2;
            int cH = screenBoxH - 43;

            if (mouseX >= cX && mouseX <= cX + cW && mouseY >= cY && mouseY <= cY + cH) {
                Quest q = selectedQuestId != null ? QuestRegistry.getInstance().getQuest(selectedQuestId) : null;
                // Wheel zoom moves 0.12 per unit within 0.45..2.5, scaling about the viewport's
                // top-left corner like the buttons.
                int panelW = Math.min(240, Math.max(200, cW / 2));
                int panelX = cX + cW - panelW;

                // Here the sidebar scroll is only floored at zero; the sidebar drawing clamps the
                // upper bound on the next frame. Each unit moves 16 px, and a positive amount
                // moves toward the start.
                if (q != null && mouseX >= panelX) {
                    // Quest details panel scroll
                    this.loreScroll = Math.max(0, this.loreScroll - (float)(amount * 16.0));
                    return true;
                }

                // Canvas mouse-wheel zooming
                canvasZoom = class_3532.method_15363(canvasZoom + (float) amount * 0.12f, 0.45f, 2.5f);
                return true;
            }
            return false;
        }

        // Normal Left-pane scrolling
        if (mouseX >= screenBoxX && mouseX <= screenBoxX + leftPaneW) {
            // Each unit scrolls 18 px, one row. The value is floored at zero here and has no upper
            // clamp here.
            leftScroll = Math.max(0, leftScroll - (float) (amount * 18.0));
            return true;
        }

        // Right-pane scrolling for Quest Lore
        int rightX = screenBoxX + leftPaneW + 10;
        int rightY = screenBoxY + 30;
        int rightW = screenBoxW - leftPaneW - 20;
        int rightH = screenBoxH - 52;

        int rewardH = 28;
        Quest q = selectedQuestId != null ? QuestRegistry.getInstance().getQuest(selectedQuestId) : null;
        boolean hasGatedRecipes = q != null && !q.getUnlockedRecipes().isEmpty();
        int recipeH = (hasGatedRecipes || editMode) ? 24 : 0;
        int bottomSectionH = rewardH + recipeH;

        int rewardY = rightY + rightH - bottomSectionH;
        int taskCount = q != null ? q.getTasks().size() : 0;
        int taskBoxH = getTaskBoxHeight(taskCount);
        int tasksLabelY = rewardY - 6 - taskBoxH - 12;
        // The description's position and height are recomputed here to decide whether the cursor
        // is over it.
        int loreY = rightY + 50;
        int loreH = Math.max(50, tasksLabelY - loreY - 4);

        if (mouseX >= rightX && mouseX <= rightX + rightW && mouseY >= loreY && mouseY <= loreY + loreH && q != null) {
            List<String> wrappedLore = wrapText(q.getDescription(), rightW - 18);
            int loreVisibleH = loreH - 18;
            int totalTextH = wrappedLore.size() * 10;
            float maxLoreScroll = Math.max(0, totalTextH - loreVisibleH);
            // Scroll is clamped against the wrapped height measured here; at 12 px per unit, a 20
            // px overflow is used up in two units.
            loreScroll = class_3532.method_15363(loreScroll - (float) (amount * 12.0), 0, maxLoreScroll);
            return true;
        }

        return super.method_25401(mouseX, mouseY, amount);
    }

    /**
     * Sends the pin toggle with the quest id, and flips the local copy at once so the next frame
     * already shows the new state.
     */
    private void togglePin(String questId) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10814(questId);
        ClientPlayNetworking.send(QuestPackets.TOGGLE_PIN_C2S, buf);

        // Update local client-side mirror optimistically
        PlayerQuestData data = QuestClient.getClientPlayerData();
        if (data != null) {
            data.togglePinned(questId);
        }
    }

    /**
     * Sends the claim, then marks the quest both completed and claimed in the local data before
     * any reply arrives. It then plays the click sound and a second sound through the player.
     */
    private void claimQuestReward(String questId) {
        // Send reward claim C2S packet
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10814(questId);
        ClientPlayNetworking.send(QuestPackets.CLAIM_REWARD_C2S, buf);

        // Optimistically update local data so UI responds instantly
        PlayerQuestData data = QuestClient.getClientPlayerData();
        if (data != null) {
            data.setQuestCompleted(questId, true);
            data.setRewardClaimed(questId, true);
        }

        this.playClickSound();
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            this.field_22787.field_1724.method_5783(class_3417.field_15195, 0.8f, 1.2f);
        }
    }

    /**
     * Serialises the whole quest with writeToBuf and sends it as an update. Quest edits in this
     * class go through here; deletion, reordering, pinning and claiming use their own packets.
     */
    private void sendQuestUpdate(Quest quest) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        quest.writeToBuf(buf);
        ClientPlayNetworking.send(QuestPackets.UPDATE_QUEST_C2S, buf);
    }

    /**
     * Creates a starter quest with one ITEM task and one reward built from the value 50. It goes
     * into the first chapter, or into a chapter id of survival when no chapters exist. The quest
     * is registered locally before it is sent, so the selection below resolves at once.
     */
    private void addNewQuest() {
        String catId = "survival";
        Collection<QuestCategory> cats = QuestRegistry.getInstance().getAllCategories();
        if (!cats.isEmpty()) {
            catId = cats.iterator().next().getId();
        }
        Quest newQuest = new Quest();
        newQuest.setCategoryId(catId);
        newQuest.setTitle("New Expedition");
        newQuest.setSubtitle("Telemetry Objective");
        newQuest.setDescription("Configure tasks and rewards by dropping items from inventory.");
        newQuest.getTasks().add(new QuestTask(
                "task_1", TaskType.ITEM, "Acquire 1x Dirt", "minecraft:dirt", 1, false));
        newQuest.getRewards().add(new QuestReward(50));

        QuestRegistry.getInstance().registerQuest(newQuest);
        sendQuestUpdate(newQuest);
        this.selectedQuestId = newQuest.getId();
    }

    private void addNewCategory() {
        // The chapter id is built from the current time in milliseconds. The number passed after
        // the icon is the current chapter count plus one, so 4 when three chapters exist.
        String id = "chapter_" + System.currentTimeMillis();
        QuestCategory newCat = new QuestCategory(
                id, "New Chapter", "Chapter description", new class_1799(class_1802.field_8529),
                QuestRegistry.getInstance().getAllCategories().size() + 1, new ArrayList<>());
        QuestRegistry.getInstance().registerCategory(newCat);

        // Add sample quest to chapter
        Quest sample = new Quest();
        sample.setCategoryId(id);
        sample.setTitle("Chapter Inauguration");
        sample.setSubtitle("First Objective");
        QuestRegistry.getInstance().registerQuest(sample);

        // The chapter is sent before its sample quest.
        sendCategoryUpdate(newCat);
        sendQuestUpdate(sample);
        this.selectedQuestId = sample.getId();
    }

    public void sendCategoryUpdate(QuestCategory cat) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        cat.writeToBuf(buf);
        ClientPlayNetworking.send(QuestPackets.UPDATE_CATEGORY_C2S, buf);
    }

    /**
     * Removes the collapse state of the deleted chapter. If the selected quest no longer exists,
     * it selects the first remaining quest in registry order, or none.
     */
    public void onCategoryDeleted(String catId) {
        collapsedCategories.remove(catId);
        if (selectedQuestId == null || QuestRegistry.getInstance().getQuest(selectedQuestId) == null) {
            selectedQuestId = null;
            Collection<Quest> all = QuestRegistry.getInstance().getAllQuests();
            if (!all.isEmpty()) {
                selectedQuestId = all.iterator().next().getId();
            }
        }
    }

    public void deleteCategory(String catId) {
        if (catId == null) return;
        // Local removal comes first, so onCategoryDeleted sees the registry without the chapter;
        // the server is told afterwards.
        QuestRegistry.getInstance().removeCategory(catId);
        onCategoryDeleted(catId);

        // Notify server to delete category
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10814(catId);
        ClientPlayNetworking.send(QuestPackets.DELETE_CATEGORY_C2S, buf);

        this.playClickSound();
    }

    /**
     * Deletes the selected quest on the server and locally, then selects the first remaining
     * quest. With no selection it does nothing.
     */
    private void deleteCurrentQuest() {
        if (selectedQuestId != null) {
            // Notify server to delete quest
            class_2540 buf = new class_2540(Unpooled.buffer());
            buf.method_10814(selectedQuestId);
            ClientPlayNetworking.send(QuestPackets.DELETE_QUEST_C2S, buf);

            // Instantly remove from local registry so it cannot be selected again
            QuestRegistry.getInstance().removeQuest(selectedQuestId);

            // Automatically select another quest so the user can see other missions
            selectedQuestId = null;
            Collection<Quest> all = QuestRegistry.getInstance().getAllQuests();
            if (!all.isEmpty()) {
                selectedQuestId = all.iterator().next().getId();
            }
        }
    }

    private void playClickSound() {
        if (this.field_22787 != null) {
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.2f));
        }
    }

    /**
     * Greedy word wrap on single spaces: words are added to the line while the measured line still
     * fits maxWidth. A word wider than maxWidth goes on a line of its own and overflows it.
     * Example: if alpha beta fits but alpha beta gamma does not, the result is alpha beta, then
     * gamma. An empty string yields no lines.
     */
    private List<String> wrapText(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        String[] words = text.split(" ");
        StringBuilder currentLine = new StringBuilder();
        for (String word : words) {
            String testLine = currentLine.length() == 0 ? word : currentLine + " " + word;
            if (this.field_22793.method_1727(testLine) <= maxWidth) {
                currentLine.append(currentLine.length() == 0 ? "" : " ").append(word);
            } else {
                if (currentLine.length() > 0) {
                    lines.add(currentLine.toString());
                }
                currentLine = new StringBuilder(word);
            }
        }
        if (currentLine.length() > 0) {
            lines.add(currentLine.toString());
        }
        return lines;
    }

    /**
     * When embedded, closing closes the host instead. Standalone with a parent, it returns to the
     * parent; otherwise it defers to the superclass.
     */
    @Override
    public void method_25419() {
        if (embeddedMode && parentHubScreen != null) {
            parentHubScreen.method_25419();
        } else if (this.parent != null && this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        } else {
            super.method_25419();
        }
    }

    /**
     * Returns false in every case.
     */
    @Override
    public boolean method_25421() {
        return false;
    }
}
