/*
 * Shows a pannable, zoomable flat map of cached chunk colors for the current dimension, with
 * markers, party members and the local player drawn on top, or passes the same inputs to
 * IsometricMeshRenderer for a rotatable 3D view. Init centers the view on the player, loads the 3D
 * flag and camera angles from MinimapConfig, then builds the widgets. Each frame maps world to
 * screen as screenCenter + (world - centerWorld) * zoom and draws the map layers, the grid, the
 * sidebars and the telemetry bar before the widgets. Mouse handlers change the shared
 * centerWorldX/Z, zoom, pitch and yaw fields that the next frame reads, and sidebar clicks use the
 * same row geometry the sidebar renderers draw.
 */
package net.dalsavik.minimap.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.dalsavik.minimap.client.render.MapRenderHelper;
import net.dalsavik.minimap.compat.MapPartyMember;
import net.dalsavik.minimap.compat.PartyProvider;
import net.dalsavik.minimap.config.MinimapConfig;
import net.dalsavik.minimap.map.MapChunk;
import net.dalsavik.minimap.map.MapChunkCache;
import net.dalsavik.minimap.map.MapTileManager;
import net.dalsavik.minimap.marker.Marker;
import net.dalsavik.minimap.marker.MarkerManager;
import net.dalsavik.minimap.view3d.IsometricMeshRenderer;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_757;

import org.joml.Matrix4f;

/**
 * World map screen.
 * Features:
 * 1. Mouse drag panning and scroll zooming.
 * 2. Bottom-centered toolbar buttons.
 * 3. Collapsible Waypoints and Party sidebars.
 * 4. Member distance readout and health bars.
 * 5. Optional 3D isometric topographic view with right-drag rotation.
 */
public class WorldMapScreen extends class_437 {

    /**
     * World X and Z shown at the exact screen center; panning, the Center button and sidebar
     * clicks all move the view by changing only these two values.
     */
    private double centerWorldX, centerWorldZ;
    /**
     * Screen pixels per block, kept between 0.1 and 4 by the scroll handler; at 2 a block is 2 px
     * wide and a 16-block chunk is 32 px.
     */
    private float zoom = 1f;

    // 3D Map rotation parameters
    private boolean is3dMode;
    /**
     * These defaults are replaced from MinimapConfig in init; once dragged, pitch stays within
     * 15..85 and yaw wraps by remainder 360, so it can go negative.
     */
    private float pitchDeg = 45f;
    private float yawDeg = 45f;
    /**
     * Loaded from config in init and passed unchanged to the 3D renderer; nothing on this screen
     * edits it.
     */
    private float elevationScale = 1f;

    // Drag control state
    private boolean isDraggingLeft = false;
    /**
     * Set only by a press outside the sidebars and cleared by the release of the matching button;
     * lastMouseX/Y hold the previous drag position, so each drag event applies only the movement
     * since the last one.
     */
    private boolean isDraggingRight = false;
    private double lastMouseX = 0, lastMouseY = 0;

    // Double click tracking
    private long lastClickTime = 0;

    // Overlays
    private boolean showWaypointsPanel = false;
    /**
     * Read by rebuildButtons, the click handlers and the render method, so flipping either flag is
     * followed by rebuildButtons to keep the toggle labels and the search field in step.
     */
    private boolean showPartyPanel = false;

    // Search fields
    private class_342 waypointSearchField;
    /**
     * Added to the row index computed from a click in the waypoint list before the marker list is
     * indexed.
     */
    private int waypointScrollOffset = 0;

    /**
     * Key for the marker, chunk-cache and party-dimension lookups; it stays at the overworld
     * default if init finds no client, player or world.
     */
    private String currentDimension = "minecraft:overworld";

    public WorldMapScreen() {
        super(class_2561.method_43470("Ancient Atlas & World Map"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // LocalPlayer starting center
        if (this.field_22787 != null && this.field_22787.field_1724 != null && this.field_22787.field_1687 != null) {
            this.centerWorldX = this.field_22787.field_1724.method_23317();
            this.centerWorldZ = this.field_22787.field_1724.method_23321();
            this.currentDimension = this.field_22787.field_1687.method_27983().method_29177().toString();
        }

        // The 3D flag and camera angles come from the config, so the view reopens as it was last
        // saved.
        MinimapConfig cfg = MinimapConfig.get();
        this.is3dMode = cfg.worldMap3dMode;
        this.pitchDeg = cfg.worldMapPitch;
        this.yawDeg = cfg.worldMapYaw;
        this.elevationScale = cfg.worldMapElevationScale;

        rebuildButtons();
    }

    private void rebuildButtons() {
        // method_37067 runs before every widget is added again, so each call produces the full set
        // once; the sidebar toggles call back here to swap their arrow labels and to add or drop
        // the search field.
        this.method_37067();

        int topY = 6;
        // The bottom row sits 26 px above the screen bottom; at height 480 the buttons span y 454
        // to 474.
        int botY = this.field_22790 - 26;

        // Left toggle: Waypoints Sidebar
        this.method_37063(class_4185.method_46430(class_2561.method_43470(showWaypointsPanel ? "◄ Markers" : "► Markers"), btn -> {
            showWaypointsPanel = !showWaypointsPanel;
            rebuildButtons();
        }).method_46434(10, topY, 80, 20).method_46431());

        // Right toggle: Party Sidebar
        this.method_37063(class_4185.method_46430(class_2561.method_43470(showPartyPanel ? "Party ►" : "◄ Party"), btn -> {
            showPartyPanel = !showPartyPanel;
            rebuildButtons();
        }).method_46434(this.field_22789 - 90, topY, 80, 20).method_46431());

        // Tightly grouped bottom_center control buttons
        int btnW = 90;
        // Five 90 px buttons plus four 4 px gaps give 450 + 16 = 466 px; on an 854 px screen
        // startX is (854 - 466) / 2 = 194, and each button starts btnW + 4 to the right of the
        // previous one.
        int totalBotW = btnW * 5 + 16;
        int startX = (this.field_22789 - totalBotW) / 2;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("⌖ Center"), btn -> {
            if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                this.centerWorldX = this.field_22787.field_1724.method_23317();
                this.centerWorldZ = this.field_22787.field_1724.method_23321();
            }
        }).method_46434(startX, botY, btnW, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("+ Waypoint"), btn -> {
            // Waypoints added with this button use the current view center, cast to int, with a
            // fixed Y of 64.
            class_2338 targetPos = new class_2338((int) this.centerWorldX, 64, (int) this.centerWorldZ);
            this.field_22787.method_1507(new MarkerEditorScreen(this, null, targetPos, currentDimension));
        }).method_46434(startX + btnW + 4, botY, btnW, 20).method_46431());

        // The 3D toggle saves the config at once and relabels only its own button instead of
        // rebuilding the widgets.
        this.method_37063(class_4185.method_46430(class_2561.method_43470(is3dMode ? "View: 3D Topo" : "View: 2D Flat"), btn -> {
            is3dMode = !is3dMode;
            MinimapConfig.get().worldMap3dMode = is3dMode;
            MinimapConfig.save();
            btn.method_25355(class_2561.method_43470(is3dMode ? "View: 3D Topo" : "View: 2D Flat"));
        }).method_46434(startX + (btnW + 4) * 2, botY, btnW, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("⚙ Settings"), btn -> {
            this.field_22787.method_1507(new MinimapSettingsScreen(this));
        }).method_46434(startX + (btnW + 4) * 3, botY, btnW, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("✕ Close"), btn -> {
            this.method_25419();
        }).method_46434(startX + (btnW + 4) * 4, botY, btnW, 20).method_46431());

        // The search field exists only while the waypoint panel is open and is created anew on
        // each rebuild.
        if (showWaypointsPanel) {
            this.waypointSearchField = new class_342(this.field_22793, 12, 32, 136, 16, class_2561.method_43470("Search"));
            this.method_37063(waypointSearchField);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) { // Left mouse button click
            // Two left presses less than 300 ms apart count as a double click; presses at 1000 and
            // 1250 ms give 250 < 300.
            long now = System.currentTimeMillis();
            boolean isDoubleClick = (now - lastClickTime) < 300;

            // Check for double click on empty map space to open the Waypoint Editor
            if (isDoubleClick && !isMouseOverSidebars(mouseX, mouseY) && mouseY > 30 && mouseY < this.field_22790 - 30) {
                // Inverse of the render transform: at width 800, mouseX 500, zoom 2 and
                // centerWorldX 100, the world X is 100 + (500 - 400) / 2 = 150.
                double worldX = this.centerWorldX + (mouseX - this.field_22789 / 2.0) / this.zoom;
                double worldZ = this.centerWorldZ + (mouseY - this.field_22790 / 2.0) / this.zoom;
                class_2338 clickedPos = new class_2338((int) worldX, 64, (int) worldZ);

                this.field_22787.method_1507(new MarkerEditorScreen(this, null, clickedPos, currentDimension));
                return true;
            }
            // This line is reached only when no double-click editor opened, so the press that
            // opens the editor is not recorded.
            lastClickTime = now;

            // Check sidebars clicks
            if (showWaypointsPanel && mouseX >= 10 && mouseX <= 150 && mouseY >= 52 && mouseY <= this.field_22790 - 40) {
                if (handleWaypointClick(mouseX, mouseY)) return true;
            }

            if (showPartyPanel && mouseX >= this.field_22789 - 150 && mouseX <= this.field_22789 - 10 && mouseY >= 32 && mouseY <= this.field_22790 - 40) {
                if (handlePartyClick(mouseX, mouseY)) return true;
            }

            // Marker hits are tested only in 2D mode because the positions use the flat
            // projection; a 14 px box on each side of the marker center counts as a hit, and the
            // first visible marker in list order wins.
            if (!is3dMode && !isMouseOverSidebars(mouseX, mouseY) && mouseY > 30 && mouseY < this.field_22790 - 30) {
                int screenCenterX = this.field_22789 / 2;
                int screenCenterY = this.field_22790 / 2;
                List<Marker> markers = MarkerManager.get().getMarkersForDimension(currentDimension);
                for (Marker m : markers) {
                    if (!m.isVisibleOnMinimap()) continue;
                    float sx = (float) (screenCenterX + (m.getX() + 0.5 - centerWorldX) * zoom);
                    float sy = (float) (screenCenterY + (m.getZ() + 0.5 - centerWorldZ) * zoom);
                    if (Math.abs(mouseX - sx) <= 14 && Math.abs(mouseY - sy) <= 14) {
                        this.field_22787.method_1507(new MarkerEditorScreen(this, m, m.getPos(), currentDimension));
                        return true;
                    }
                }
            }

            // Any other left press outside the sidebars starts a pan, including the first press of
            // a later double click.
            if (!isMouseOverSidebars(mouseX, mouseY)) {
                isDraggingLeft = true;
                lastMouseX = mouseX;
                lastMouseY = mouseY;
            }
        } else if (button == 1) { // Right mouse button click
            // A right drag rotates only in 3D mode; in 2D the press goes straight to the
            // superclass.
            if (is3dMode && !isMouseOverSidebars(mouseX, mouseY)) {
                isDraggingRight = true;
                lastMouseX = mouseX;
                lastMouseY = mouseY;
            }
        }
        // The superclass call lets the buttons and the search field still receive the press.
        return super.method_25402(mouseX, mouseY, button);
    }

    private boolean isMouseOverSidebars(double mouseX, double mouseY) {
        // A 155 px strip on each edge counts as sidebar while its panel is open, a few pixels
        // wider than the 145 px panels drawn 8 px from the edge.
        if (showWaypointsPanel && mouseX <= 155) return true;
        if (showPartyPanel && mouseX >= this.field_22789 - 155) return true;
        return false;
    }

    private boolean handleWaypointClick(double mouseX, double mouseY) {
        List<Marker> markers = MarkerManager.get().getMarkersForDimension(currentDimension);
        int itemH = 22;
        int listY = 54;
        // The row index is measured from the list top at y 54 with 22 px per row: a click at y 100
        // gives (100 - 54) / 22 = 2.09, truncated to row 2.
        int index = (int)((mouseY - listY) / itemH) + waypointScrollOffset;
        // Rejects rows past the end of the list and rows beyond the 12 that the sidebar draws.
        if (index < 0 || index >= markers.size() || index - waypointScrollOffset >= 12) return false;

        Marker m = markers.get(index);
        int itemRight = 153;
        // These hit zones are contiguous, with edit at 108..122, toggle at 123..137 and delete at
        // 138..153. They sit under the glyphs drawn at x + panelW - 42, - 28 and - 14. Delete
        // takes effect on a single click.
        if (mouseX >= itemRight - 15 && mouseX <= itemRight) { // Delete button [✕]
            MarkerManager.get().removeMarker(m.getId());
            return true;
        }
        if (mouseX >= itemRight - 30 && mouseX <= itemRight - 16) { // Toggle button [◉]
            m.setVisibleOnMinimap(!m.isVisibleOnMinimap());
            // MarkerManager is saved right after the flip, so the visibility change is written
            // along with the other marker data.
            MarkerManager.get().save();
            return true;
        }
        if (mouseX >= itemRight - 45 && mouseX <= itemRight - 31) { // Edit button [✎]
            this.field_22787.method_1507(new MarkerEditorScreen(this, m, m.getPos(), currentDimension));
            return true;
        }

        // Clicking elsewhere on item centers on waypoint
        this.centerWorldX = m.getX();
        this.centerWorldZ = m.getZ();
        return true;
    }

    private boolean handlePartyClick(double mouseX, double mouseY) {
        List<MapPartyMember> members = PartyProvider.getPartyMembers(this.field_22787);
        // Matches the row layout drawn in renderPartySidebar
        int itemH = 26;
        int listY = 50;
        // The row index is measured from y 50 with 26 px per row: a click at y 90 gives (90 - 50)
        // / 26 = 1.5, row 1; unlike the waypoint list there is no 12-row cap.
        int index = (int)((mouseY - listY) / itemH);
        if (index >= 0 && index < members.size()) {
            MapPartyMember mem = members.get(index);
            this.centerWorldX = mem.x;
            this.centerWorldZ = mem.z;
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Each release ends only the drag started by the same button.
        if (button == 0) isDraggingLeft = false;
        if (button == 1) isDraggingRight = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (isDraggingLeft) {
            // Panning moves the center against the mouse, scaled by zoom, so the map follows the
            // cursor: dragging 40 px right at zoom 2 lowers centerWorldX by 20.
            double dx = mouseX - lastMouseX;
            double dy = mouseY - lastMouseY;
            lastMouseX = mouseX;
            lastMouseY = mouseY;

            centerWorldX -= dx / zoom;
            centerWorldZ -= dy / zoom;
            return true;
        } else if (isDraggingRight && is3dMode) {
            // Rotation angles
            double dx = mouseX - lastMouseX;
            double dy = mouseY - lastMouseY;
            lastMouseX = mouseX;
            lastMouseY = mouseY;

            // Half a degree per pixel. Java's % keeps the sign, so yaw 10 dragged 40 px left gives
            // (10 - 20) % 360 = -10. Pitch is clamped to 15..85 and rises as the mouse moves up.
            yawDeg = (yawDeg + (float)dx * 0.5f) % 360f;
            pitchDeg = Math.max(15f, Math.min(85f, pitchDeg - (float)dy * 0.5f));
            
            // The angles are written to the config object on every drag event, but this handler
            // does not call MinimapConfig.save().
            MinimapConfig.get().worldMapPitch = pitchDeg;
            MinimapConfig.get().worldMapYaw = yawDeg;
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // One step per event, whatever the size of amount: zooming in from 1 gives 1.25, then
        // 1.5625 and so on until capped at 4, and zooming out divides by 1.25 down to 0.1. The
        // event is always consumed, and zoom is around the view center, not the cursor.
        if (amount > 0) {
            zoom = Math.min(4f, zoom * 1.25f);
        } else if (amount < 0) {
            zoom = Math.max(0.1f, zoom / 1.25f);
        }
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Darken background
        this.method_25420(context);
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF050810);

        int screenCenterX = this.field_22789 / 2;
        int screenCenterY = this.field_22790 / 2;

        List<Marker> markers = MarkerManager.get().getMarkersForDimension(currentDimension);
        List<MapPartyMember> partyMembers = PartyProvider.getPartyMembers(this.field_22787);

        // Without a player, the arrow and distances fall back to position 0, 64, 0 with yaw 0.
        double playerX = this.field_22787.field_1724 != null ? this.field_22787.field_1724.method_23317() : 0;
        double playerY = this.field_22787.field_1724 != null ? this.field_22787.field_1724.method_23318() : 64.0;
        double playerZ = this.field_22787.field_1724 != null ? this.field_22787.field_1724.method_23321() : 0;
        float playerYaw = this.field_22787.field_1724 != null ? this.field_22787.field_1724.method_36454() : 0f;

        if (is3dMode) {
            // The 3D path gets the same center, zoom and lists as the 2D path, so switching modes
            // keeps the same region in view.
            IsometricMeshRenderer.render3DMap(context, this.field_22793, currentDimension, centerWorldX, centerWorldZ, screenCenterX, screenCenterY, this.field_22789, this.field_22790, zoom, pitchDeg, yawDeg, elevationScale, markers, partyMembers, playerX, playerY, playerZ, playerYaw);
        } else {
            // The terrain is drawn first, then the markers and the party, with the player arrow
            // last so it sits on top.
            render2DMap(context, screenCenterX, screenCenterY);
            render2DMarkers(context, screenCenterX, screenCenterY, markers);
            render2DParty(context, screenCenterX, screenCenterY, partyMembers);
            render2DPlayer(context, screenCenterX, screenCenterY, playerX, playerZ, playerYaw);
        }

        // The grid is drawn only at zoom 0.8 and above, where a chunk is at least 12.8 px wide,
        // and it is drawn over both the 2D and 3D views.
        if (MinimapConfig.get().showGrid && zoom >= 0.8f) {
            renderChunkGrid(context, screenCenterX, screenCenterY);
        }

        if (showWaypointsPanel) {
            renderWaypointsSidebar(context, markers);
        }
        if (showPartyPanel) {
            renderPartySidebar(context, partyMembers);
        }

        renderTopBar(context, mouseX, mouseY);

        // The superclass draws the widgets after the custom layers, so the buttons and the search
        // field stay on top.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void render2DMap(class_332 context, int screenCenterX, int screenCenterY) {
        // The arithmetic shift floors toward negative infinity: X 37 gives chunk 2, and X -17
        // gives chunk -2.
        int centerChunkX = (int) this.centerWorldX >> 4;
        int centerChunkZ = (int) this.centerWorldZ >> 4;

        double halfDiag = Math.hypot(this.field_22789, this.field_22790) * 0.5;
        // The radius comes from half the screen diagonal with a 50% margin: at 854x480 and zoom 1,
        // 979.6 / 2 * 1.5 = 734.7 px, / 16 = 45.9, ceil 46 + 2 = 48, clamped to 32; at zoom 4 it
        // is 12 + 2 = 14.
        int viewRadiusChunks = (int) Math.ceil((halfDiag * 1.5) / (zoom * 16.0f)) + 2;
        viewRadiusChunks = Math.max(5, Math.min(32, viewRadiusChunks));
        // Below zoom 0.6 only every 2nd block is sampled, and below 0.3 every 4th, with each quad
        // stretched over step blocks; at zoom 0.25 a single 1 px quad stands for 4 blocks.
        int step = zoom < 0.3f ? 4 : (zoom < 0.6f ? 2 : 1);
        float blockSize = zoom * step;

        // Culling is turned off so quad winding does not matter, and blending is turned on so the
        // alpha of the fog and of translucent water takes effect; culling is turned back on after
        // the draw.
        RenderSystem.disableCull();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_757::method_34540);

        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_1349();
        // Begins one quad batch with a position and a color per vertex; every chunk's quads go
        // into it, and method_1350 at the end draws them together.
        buffer.method_1328(class_293.class_5596.field_27382, class_290.field_1576);

        // Uses the current pose matrix so the quads follow any transform on the context's matrix
        // stack.
        Matrix4f mat = context.method_51448().method_23760().method_23761();

        for (int dcx = -viewRadiusChunks; dcx <= viewRadiusChunks; dcx++) {
            for (int dcz = -viewRadiusChunks; dcz <= viewRadiusChunks; dcz++) {
                int cx = centerChunkX + dcx;
                int cz = centerChunkZ + dcz;
                int originX = cx << 4;
                int originZ = cz << 4;

                MapChunk chunk = MapChunkCache.get().getChunk(currentDimension, cx, cz);
                if (chunk == null) {
                    // A missing chunk is queued for a scan through MapTileManager only when the
                    // client world's method_8393 check on cx, cz passes; either way it stays
                    // fogged until the cache has data.
                    if (this.field_22787 != null && this.field_22787.field_1687 != null && this.field_22787.field_1687.method_8393(cx, cz)) {
                        MapTileManager.getInstance().requestScan(this.field_22787.field_1687, cx, cz);
                    }

                    // Unscanned chunks are covered with fog
                    float sx0 = (float) (screenCenterX + (originX - centerWorldX) * zoom);
                    float sy0 = (float) (screenCenterY + (originZ - centerWorldZ) * zoom);
                    float chunkSizePx = 16.0f * zoom;

                    // Fog tiles lying wholly off screen are skipped before any vertices are
                    // emitted.
                    if (sx0 + chunkSizePx < 0 || sx0 > this.field_22789 || sy0 + chunkSizePx < 0 || sy0 > this.field_22790) continue;

                    // Dark navy fog color (0xD8 alpha, 8,14,24 RGB)
                    int fogAlpha = 0xD8;
                    buffer.method_22918(mat, sx0, sy0, 0f).method_1336(8, 14, 24, fogAlpha).method_1344();
                    buffer.method_22918(mat, sx0 + chunkSizePx, sy0, 0f).method_1336(8, 14, 24, fogAlpha).method_1344();
                    buffer.method_22918(mat, sx0 + chunkSizePx, sy0 + chunkSizePx, 0f).method_1336(8, 14, 24, fogAlpha).method_1344();
                    buffer.method_22918(mat, sx0, sy0 + chunkSizePx, 0f).method_1336(8, 14, 24, fogAlpha).method_1344();
                    continue;
                }

                // Rows and then columns are culled by their screen spans, so only on-screen cells
                // emit quads; air cells emit nothing and show the dark background.
                for (int lz = 0; lz < 16; lz += step) {
                    int wz = originZ + lz;
                    float sy0 = (float) (screenCenterY + (wz - centerWorldZ) * zoom);
                    float sy1 = sy0 + blockSize;
                    if (sy1 < 0 || sy0 > this.field_22790) continue;

                    for (int lx = 0; lx < 16; lx += step) {
                        if (chunk.isAir(lx, lz)) continue;
                        int wx = originX + lx;
                        float sx0 = (float) (screenCenterX + (wx - centerWorldX) * zoom);
                        float sx1 = sx0 + blockSize;
                        if (sx1 < 0 || sx0 > this.field_22789) continue;

                        byte blockType = chunk.getBlockType(lx, lz);
                        int color = chunk.getColor(lx, lz);
                        // Lava is always forced to opaque orange; water and solid blocks keep the
                        // cached color unless its alpha byte is 0, in which case a fixed default
                        // is used.
                        if (blockType == 3) { // Lava
                            color = 0xFFFF4500;
                        } else if (blockType == 2) { // Water
                            if ((color & 0xFF000000) == 0) color = 0xDD1E88E5;
                        } else { // Solid block
                            if ((color & 0xFF000000) == 0) color = 0xFF55A832;
                        }

                        // Unpacks the ARGB channels: 0xDD1E88E5 gives a 221, r 30, g 136, b 229.
                        int a = (color >> 24) & 0xFF;
                        int r = (color >> 16) & 0xFF;
                        int g = (color >> 8) & 0xFF;
                        int b = color & 0xFF;

                        buffer.method_22918(mat, sx0, sy0, 0f).method_1336(r, g, b, a).method_1344();
                        buffer.method_22918(mat, sx1, sy0, 0f).method_1336(r, g, b, a).method_1344();
                        buffer.method_22918(mat, sx1, sy1, 0f).method_1336(r, g, b, a).method_1344();
                        buffer.method_22918(mat, sx0, sy1, 0f).method_1336(r, g, b, a).method_1344();
                    }
                }
            }
        }

        tessellator.method_1350();
        RenderSystem.enableCull();
    }

    private void render2DMarkers(class_332 context, int screenCenterX, int screenCenterY, List<Marker> markers) {
        for (Marker m : markers) {
            if (!m.isVisibleOnMinimap()) continue;
            // The +0.5 places the marker at the block center; the 20 px margin lets markers just
            // off screen still draw the parts of their labels that reach onto it.
            float sx = (float) (screenCenterX + (m.getX() + 0.5 - centerWorldX) * zoom);
            float sy = (float) (screenCenterY + (m.getZ() + 0.5 - centerWorldZ) * zoom);
            if (sx < -20 || sx > this.field_22789 + 20 || sy < -20 || sy > this.field_22790 + 20) continue;

            int ix = (int) sx;
            int iy = (int) sy;
            // A 7x7 color fill sits inside an 8x8 dark outline, and the label box is 10 px tall,
            // ending 4 px above the marker center.
            context.method_25294(ix - 3, iy - 3, ix + 4, iy + 4, m.getColor().getArgb());
            context.method_49601(ix - 4, iy - 4, 8, 8, 0xFF0D111A);

            String label = m.getIcon().getSymbol() + " " + m.getName();
            int tw = this.field_22793.method_1727(label);
            // The label box is centered by halving the measured text width and is padded 2 px on
            // each side.
            context.method_25294(ix - tw / 2 - 2, iy - 14, ix + tw / 2 + 2, iy - 4, 0xCC0D111A);
            context.method_51433(this.field_22793, label, ix - tw / 2, iy - 13, 0xFFFFFFFF, false);
        }
    }

    private void render2DParty(class_332 context, int screenCenterX, int screenCenterY, List<MapPartyMember> partyMembers) {
        for (MapPartyMember m : partyMembers) {
            // The local player is skipped here because it is drawn separately as the arrow, and
            // members in other dimensions are skipped too.
            if (this.field_22787 != null && this.field_22787.field_1724 != null && m.uuid.equals(this.field_22787.field_1724.method_5667())) continue;
            if (!currentDimension.equals(m.dimension)) continue;

            float sx = (float) (screenCenterX + (m.x - centerWorldX) * zoom);
            float sy = (float) (screenCenterY + (m.z - centerWorldZ) * zoom);
            if (sx < -20 || sx > this.field_22789 + 20 || sy < -20 || sy > this.field_22790 + 20) continue;

            int ix = (int) sx;
            int iy = (int) sy;
            // The leader is drawn in gold and others in cyan; the same color is used for the
            // outline and the name.
            int col = m.isLeader ? 0xFFFFD700 : 0xFF00E5FF;
            context.method_25294(ix - 4, iy - 4, ix + 5, iy + 5, 0xEE0A0E17);
            context.method_49601(ix - 4, iy - 4, 9, 9, col);

            // The health fraction is clamped to 0..1, so a fill such as (int)(10 * 0.75) = 7 px
            // never exceeds the 10 px red track.
            float hpPct = Math.max(0f, Math.min(1f, m.health / m.maxHealth));
            context.method_25294(ix - 5, iy + 6, ix + 5, iy + 8, 0xFF440000);
            context.method_25294(ix - 5, iy + 6, ix - 5 + (int)(10 * hpPct), iy + 8, 0xFF00E676);

            int tw = this.field_22793.method_1727(m.name);
            context.method_25294(ix - tw / 2 - 2, iy - 14, ix + tw / 2 + 2, iy - 4, 0xCC0D111A);
            context.method_51433(this.field_22793, m.name, ix - tw / 2, iy - 13, col, false);
        }
    }

    private void render2DPlayer(class_332 context, int screenCenterX, int screenCenterY, double playerX, double playerZ, float playerYaw) {
        float sx = (float) (screenCenterX + (playerX - centerWorldX) * zoom);
        float sy = (float) (screenCenterY + (playerZ - centerWorldZ) * zoom);
        // The arrow is drawn at the player's projected position rather than the screen center,
        // because panning moves the view away from the player.
        MapRenderHelper.drawPlayerArrow(context, (int) sx, (int) sy, playerYaw, 0xFFFFD700);
        
        String you = "You";
        int tw = this.field_22793.method_1727(you);
        context.method_25294((int) sx - tw / 2 - 2, (int) sy - 14, (int) sx + tw / 2 + 2, (int) sy - 4, 0xCC0D111A);
        context.method_51433(this.field_22793, you, (int) sx - tw / 2, (int) sy - 13, 0xFFFFD700, false);
    }

    private void renderChunkGrid(class_332 context, int screenCenterX, int screenCenterY) {
        int centerChunkX = (int) centerWorldX >> 4;
        int centerChunkZ = (int) centerWorldZ >> 4;
        // Ten chunks on each side give 21 candidate lines per axis; each is drawn as a 1 px
        // translucent strip only when it falls within the screen.
        int radius = 10;

        for (int cx = centerChunkX - radius; cx <= centerChunkX + radius; cx++) {
            // Chunk borders lie at cx << 4 in world X; chunk -3, for example, starts at X -48.
            float sx = (float) (screenCenterX + ((cx << 4) - centerWorldX) * zoom);
            if (sx >= 0 && sx <= this.field_22789) {
                context.method_25294((int) sx, 0, (int) sx + 1, this.field_22790, 0x22FFFFFF);
            }
        }

        for (int cz = centerChunkZ - radius; cz <= centerChunkZ + radius; cz++) {
            float sy = (float) (screenCenterY + ((cz << 4) - centerWorldZ) * zoom);
            if (sy >= 0 && sy <= this.field_22790) {
                context.method_25294(0, (int) sy, this.field_22789, (int) sy + 1, 0x22FFFFFF);
            }
        }
    }

    private void renderWaypointsSidebar(class_332 context, List<Marker> markers) {
        int panelW = 145;
        // The panel runs from y 28 to 28 px above the bottom; rows start 26 px below its top at y
        // 54, are 20 px tall and 22 px apart, the same geometry handleWaypointClick divides by.
        int panelH = this.field_22790 - 56;
        int x = 8;
        int y = 28;

        MapRenderHelper.drawObsidianPanel(context, x, y, panelW, panelH);
        context.method_51433(this.field_22793, "WAYPOINTS", x + 8, y + 6, 0xFFFFD700, false);

        int itemY = y + 26;
        // At most 12 rows are drawn, and the list always starts at the first marker.
        for (int i = 0; i < Math.min(markers.size(), 12); i++) {
            Marker m = markers.get(i);
            context.method_25294(x + 4, itemY, x + panelW - 4, itemY + 20, 0xCC111826);
            context.method_49601(x + 4, itemY, panelW - 8, 20, 0xFF1F2937);

            context.method_25294(x + 8, itemY + 6, x + 16, itemY + 14, m.getColor().getArgb());
            // The name is cut to a 54 px width by method_27523, so it ends well before the ✎ glyph
            // at screen x 111.
            String trimmedName = this.field_22793.method_27523(m.getName(), 54);
            context.method_51433(this.field_22793, trimmedName, x + 20, itemY + 6, 0xFFFFFFFF, false);

            context.method_51433(this.field_22793, "✕", x + panelW - 14, itemY + 6, 0xFFFF5555, false);

            // A filled or hollow circle shows the visibility that the toggle hit zone flips.
            String eye = m.isVisibleOnMinimap() ? "◉" : "○";
            context.method_51433(this.field_22793, eye, x + panelW - 28, itemY + 6, m.isVisibleOnMinimap() ? 0xFF00E5FF : 0xFF666666, false);

            context.method_51433(this.field_22793, "✎", x + panelW - 42, itemY + 6, 0xFFFFD700, false);
            itemY += 22;
        }
    }

    private void renderPartySidebar(class_332 context, List<MapPartyMember> partyMembers) {
        int panelW = 145;
        int panelH = this.field_22790 - 56;
        // The right panel mirrors the left one, 145 px wide and 8 px from the right edge, so at
        // width 854 it starts at x 701.
        int x = this.field_22789 - panelW - 8;
        int y = 28;

        MapRenderHelper.drawObsidianPanel(context, x, y, panelW, panelH);
        context.method_51433(this.field_22793, "PARTY MEMBERS", x + 8, y + 6, 0xFF00E5FF, false);

        // With no members, only the message is drawn and no rows follow.
        if (partyMembers.isEmpty()) {
            context.method_51433(this.field_22793, "No party active", x + 8, y + 28, 0xFF888888, false);
            return;
        }

        // Rows start at y 50, are 24 px tall and 26 px apart, the geometry handlePartyClick
        // divides by; unlike the waypoint list there is no row limit.
        int itemY = y + 22;
        for (MapPartyMember m : partyMembers) {
            context.method_25294(x + 4, itemY, x + panelW - 4, itemY + 24, 0xCC111826);
            context.method_49601(x + 4, itemY, panelW - 8, 24, m.isLeader ? 0xFFFFD700 : 0xFF1F2937);

            // A star marks the leader, and the name is trimmed to panelW - 20 = 125 px.
            String name = (m.isLeader ? "★ " : "") + m.name;
            String trimmed = this.field_22793.method_27523(name, panelW - 20);
            context.method_51433(this.field_22793, trimmed, x + 8, itemY + 3, m.isLeader ? 0xFFFFD700 : 0xFFFFFFFF, false);

            // Health bar
            float hpPct = Math.max(0f, Math.min(1f, m.health / m.maxHealth));
            context.method_25294(x + 8, itemY + 14, x + 60, itemY + 18, 0xFF330000);
            // The health fill is 52 px at full health; a fraction of 0.5 gives 26 px.
            context.method_25294(x + 8, itemY + 14, x + 8 + (int)(52 * hpPct), itemY + 18, 0xFF00E676);

            // Distance readout
            double dist = this.field_22787.field_1724 != null ? 
                m.distanceTo(this.field_22787.field_1724.method_23317(), this.field_22787.field_1724.method_23318(), this.field_22787.field_1724.method_23321()) : 0.0;
            // The distance comes from the member's distanceTo at the player's X, Y and Z, or is 0
            // with no player, and %.0f rounds it to whole meters, so 12.6 shows as 13m.
            String distStr = String.format("%.0fm", dist);
            context.method_51433(this.field_22793, distStr, x + 70, itemY + 13, 0xFFAABBCC, false);

            itemY += 26;
        }
    }

    private void renderTopBar(class_332 context, int mouseX, int mouseY) {
        int barH = 20;
        int barW = 380;
        int barX = (this.field_22789 - barW) / 2;
        int barY = 6;

        MapRenderHelper.drawObsidianPanel(context, barX, barY, barW, barH);

        // The cursor's world position uses the same flat inverse mapping as the double click,
        // whatever the view mode.
        double cursorWorldX = centerWorldX + (mouseX - this.field_22789 / 2.0) / zoom;
        double cursorWorldZ = centerWorldZ + (mouseY - this.field_22790 / 2.0) / zoom;

        int cx = (int) cursorWorldX >> 4;
        int cz = (int) cursorWorldZ >> 4;
        // & 15 gives a local cell 0..15 that agrees with >> 4 for negatives: X -1 is chunk -1,
        // cell 15.
        int lx = (int) cursorWorldX & 15;
        int lz = (int) cursorWorldZ & 15;

        MapChunk chunk = MapChunkCache.get().getChunk(currentDimension, cx, cz);
        String yStr;
        String biome;
        // There are three cases: with no cached chunk it shows "--" and the fog label; for an air
        // cell it shows "Void" with the chunk biome; otherwise it shows the cached height and
        // lava, water or the biome name with the "minecraft:" prefix removed.
        if (chunk == null) {
            yStr = "--";
            biome = "Uncharted Fog";
        } else if (chunk.isAir(lx, lz)) {
            yStr = "Void";
            biome = chunk.biomeId != null ? chunk.biomeId.replace("minecraft:", "") : "void";
        } else {
            yStr = String.valueOf(chunk.getHeight(lx, lz));
            byte bt = chunk.getBlockType(lx, lz);
            biome = (bt == 3) ? "Lava" : (bt == 2) ? "Water" : (chunk.biomeId != null ? chunk.biomeId.replace("minecraft:", "") : "wilderness");
        }

        // Compute distance
        double distFromPlayer = 0;
        if (this.field_22787.field_1724 != null) {
            double dx = cursorWorldX - this.field_22787.field_1724.method_23317();
            double dz = cursorWorldZ - this.field_22787.field_1724.method_23321();
            // The distance is horizontal only and ignores Y: dx 30 and dz 40 give 50.
            distFromPlayer = Math.sqrt(dx * dx + dz * dz);
        }

        // The coordinates are cast to int, and the line is centered in the 380 px bar by its
        // measured width.
        String telemetry = String.format("X: %d  Y: %s  Z: %d | %s | %.0fm", (int) cursorWorldX, yStr, (int) cursorWorldZ, biome, distFromPlayer);
        int tw = this.field_22793.method_1727(telemetry);
        context.method_51433(this.field_22793, telemetry, barX + (barW - tw) / 2, barY + 6, 0xFF00E5FF, false);
    }
}
