/*
 * Draws the atlas nodes as a pannable graph and turns clicks into allocation requests. Every frame
 * it walks AtlasTreeRegistry twice: first it draws a line from each node to each prerequisite,
 * then it draws the node squares. A node's pixel position is the screen centre plus the pan offset
 * plus 2.2 times its coordinate, and getNodeAt repeats this mapping to hit-test clicks. Allocation
 * state comes only from ClientAtlasManager; the screen sends allocate or reset packets and never
 * edits that state itself.
 */
package net.dalsavik.maps.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.maps.atlas.AtlasNodeDefinition;
import net.dalsavik.maps.atlas.AtlasTreeRegistry;
import net.dalsavik.maps.client.atlas.ClientAtlasManager;
import net.dalsavik.maps.network.AtlasNetwork;
import net.dalsavik.quests.client.gui.SciFiRenderUtils;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_124;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Interactive Constellation tree visualizer presenting Atlas passive points with a pannable canvas.
 */
@Environment(EnvType.CLIENT)
public class AtlasTreeScreen extends class_437 {
    /**
     * Pan offset in pixels added to the screen centre; it grows by each drag delta and is
     * truncated to int when positions are computed.
     */
    private float panX = 0;
    private float panY = 0;
    /**
     * Set only by a left press that does not send an allocation, and cleared on left release;
     * while it is set, drag events move the canvas.
     */
    private boolean isDragging = false;
    private double dragStartX = 0;
    private double dragStartY = 0;
    private static final int BG_COLOR = 0xF0050811;

    /**
     * Cleared and rebuilt during each render pass, then read by the tooltip step at the end of
     * that same pass.
     */
    private AtlasNodeDefinition hoveredNode = null;

    public AtlasTreeScreen() {
        super(class_2561.method_43470("Atlas Passive Constellation"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // "Refund All" button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("✦ Refund All"), btn -> {
            // The reset packet carries an empty buffer; local state is not touched here, so the
            // tree only changes when the next sync arrives.
            ClientPlayNetworking.send(AtlasNetwork.C2S_RESET_TREE, PacketByteBufs.create());
        }).method_46434(this.field_22789 - 200, 16, 92, 20).method_46431());

        // "Close" button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("✕ Close"), btn -> this.method_25419())
                .method_46434(this.field_22789 - 98, 16, 82, 20).method_46431());
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) { // Left Click
            // A click on empty space, or on a node that canAllocate rejects, starts a pan and
            // falls through to super so the buttons still receive it. Only a sent allocation
            // request consumes the click.
            AtlasNodeDefinition clicked = getNodeAt(mouseX, mouseY);
            if (clicked != null && ClientAtlasManager.canAllocate(clicked.id())) {
                // Send allocation packet to server
                class_2540 buf = PacketByteBufs.create();
                buf.method_10814(clicked.id());
                ClientPlayNetworking.send(AtlasNetwork.C2S_ALLOCATE_NODE, buf);
                return true;
            } else {
                // Start panning
                isDragging = true;
                dragStartX = mouseX;
                dragStartY = mouseY;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == 0) {
            isDragging = false;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (isDragging) {
            panX += (float) deltaX;
            panY += (float) deltaY;
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        context.method_25294(0, 0, this.field_22789, this.field_22790, BG_COLOR);

        // Example: width 320, panX 0 and node.x() 10 give centerX 160 and sx 160 + 22 = 182;
        // getNodeAt uses the same formula, so clicks land on the drawn nodes.
        int centerX = this.field_22789 / 2 + (int) panX;
        int centerY = this.field_22790 / 2 + (int) panY;

        hoveredNode = null;

        // 1. Draw connecting pathway vectors
        for (AtlasNodeDefinition node : AtlasTreeRegistry.getAllNodes()) {
            int x1 = centerX + (int) (node.x() * 2.2f); // Scale coordinates out to make tree spread visually large
            int y1 = centerY + (int) (node.y() * 2.2f);

            for (String prereqId : node.prerequisites()) {
                AtlasNodeDefinition prereq = AtlasTreeRegistry.getNode(prereqId);
                if (prereq == null) continue;

                int x2 = centerX + (int) (prereq.x() * 2.2f);
                int y2 = centerY + (int) (prereq.y() * 2.2f);

                boolean bothAllocated = ClientAtlasManager.isAllocated(node.id()) && ClientAtlasManager.isAllocated(prereq.id());
                // Gold for both ends allocated takes precedence. Cyan needs the node end to be
                // allocatable and the prerequisite end to be allocated. Every other line is
                // dimmed.
                boolean canAllocate = ClientAtlasManager.canAllocate(node.id()) && ClientAtlasManager.isAllocated(prereq.id());

                int lineColor = bothAllocated ? 0xFFFFD700 : (canAllocate ? 0xAA00DDFF : 0x33445566);
                drawLine(context, x1, y1, x2, y2, lineColor);
            }
        }

        // 2. Draw constellation points (stars/altars)
        long time = System.currentTimeMillis();
        for (AtlasNodeDefinition node : AtlasTreeRegistry.getAllNodes()) {
            int sx = centerX + (int) (node.x() * 2.2f);
            int sy = centerY + (int) (node.y() * 2.2f);

            boolean isAllocated = ClientAtlasManager.isAllocated(node.id());
            boolean canAlloc = ClientAtlasManager.canAllocate(node.id());

            // Stars vary in size based on whether they are Keystones
            int radius = node.isKeystone() ? 8 : 5;

            // Detect mouse hover
            double dist = Math.hypot(mouseX - sx, mouseY - sy);
            // Hover uses radius + 3 while getNodeAt uses radius + 4; where nodes overlap, the last
            // matching node in iteration order ends up hovered.
            if (dist <= radius + 3) {
                hoveredNode = node;
            }

            // Color gradients based on node states
            int starColor;
            if (isAllocated) {
                starColor = node.isKeystone() ? 0xFFFFDD33 : 0xFFFFCC22; // Glorious gold
            } else if (canAlloc) {
                // Pulsing Cyan glow
                float pulse = (float) (Math.sin(time * 0.006) * 0.5 + 0.5);
                int glow = (int) (pulse * 60.0f);
                // glow is ORed into the green byte rather than added: at glow 60 (0x3C) the green
                // byte 0xC0 becomes 0xFC, and at glow 0 it stays 0xC0.
                starColor = 0xFF00C0FF | (glow << 8);
            } else {
                starColor = 0xFF2A3644; // Unallocated dark slate
            }

            // Core keystone glows & highlight rings
            if (node.isKeystone()) {
                // The keystone ring is filled before the core, so the core covers its middle and
                // only a 2-pixel border stays visible.
                context.method_25294(sx - radius - 2, sy - radius - 2, sx + radius + 2, sy + radius + 2, isAllocated ? 0x88FFAA00 : 0x44224466);
            }

            // Draw node core point
            context.method_25294(sx - radius, sy - radius, sx + radius, sy + radius, starColor);
            context.method_25294(sx - 1, sy - 1, sx + 1, sy + 1, 0xFFFFFFFF); // Star core shine
        }

        // 3. Top Header Banner Tree HUD
        net.dalsavik.quests.client.gui.SciFiRenderUtils.drawSciFiPanel(context, 8, 8, this.field_22789 - 16, 36, 0xEE060C14, 0x88455A64, 0xFF00E5FF);
        context.method_27535(this.field_22793, class_2561.method_43470("✦ ATLAS PASSIVE CONSTELLATION").method_27692(class_124.field_1065), 20, 20, 0xFFD700);

        // Render points count badge HUD
        int points = ClientAtlasManager.getUnallocatedPoints();
        String pointsText = "AVAILABLE POINTS: " + points;
        int pointsColor = points > 0 ? 0xFF00E5FF : 0xFF90A4AE;
        net.dalsavik.quests.client.gui.SciFiRenderUtils.drawBadge(context, this.field_22793, pointsText, 240, 18, pointsColor, 0x33000000);

        // These rectangles repeat the button bounds set in method_25426, so moving a button means
        // changing both places.
        net.dalsavik.quests.client.gui.SciFiRenderUtils.drawTechCorners(context, this.field_22789 - 200, 16, 92, 20, 0xFFFFAB00);
        net.dalsavik.quests.client.gui.SciFiRenderUtils.drawTechCorners(context, this.field_22789 - 98, 16, 82, 20, 0xFF00E5FF);

        // 4. Render Hover Tooltip details card
        if (hoveredNode != null) {
            renderNodeTooltip(context, hoveredNode, mouseX, mouseY);
        }

        // super runs last, so the buttons are drawn over the tree, the header and the tooltip.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Uses the same centre, pan and 2.2 scale as the render pass. Returns the first node in
     * registry order within radius + 4 pixels, or null when none is that close.
     */
    private AtlasNodeDefinition getNodeAt(double mouseX, double mouseY) {
        int centerX = this.field_22789 / 2 + (int) panX;
        int centerY = this.field_22790 / 2 + (int) panY;

        for (AtlasNodeDefinition node : AtlasTreeRegistry.getAllNodes()) {
            int sx = centerX + (int) (node.x() * 2.2f);
            int sy = centerY + (int) (node.y() * 2.2f);
            int radius = node.isKeystone() ? 8 : 5;

            if (Math.hypot(mouseX - sx, mouseY - sy) <= radius + 4) {
                return node;
            }
        }
        return null;
    }

    private void renderNodeTooltip(class_332 context, AtlasNodeDefinition node, int x, int y) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(class_2561.method_43470(node.title()).method_27692(node.isKeystone() ? class_124.field_1065 : class_124.field_1054));
        lines.add(class_2561.method_43470("[" + node.category().name() + (node.isKeystone() ? " KEYSTONE]" : " NODE]")).method_27692(class_124.field_1062));
        lines.add(class_2561.method_43473());
        lines.add(class_2561.method_43470(node.description()).method_27692(class_124.field_1068));
        lines.add(class_2561.method_43473());

        // The status line follows the same precedence as the node colour: allocated, then
        // allocatable, then locked.
        if (ClientAtlasManager.isAllocated(node.id())) {
            lines.add(class_2561.method_43470("✔ Allocated").method_27695(class_124.field_1060, class_124.field_1056));
        } else if (ClientAtlasManager.canAllocate(node.id())) {
            lines.add(class_2561.method_43470("✦ Left-Click to Allocate (Requires 1 Point)").method_27692(class_124.field_1075));
        } else {
            lines.add(class_2561.method_43470("🔒 Locked (Requires connected allocated node)").method_27692(class_124.field_1061));
        }

        context.method_51434(this.field_22793, lines, x + 8, y);
    }

    /**
     * Integer Bresenham stepping that fills one 1×1 rectangle per pixel, so cost grows with line
     * length. err tracks how far the pixel path has drifted from the ideal line, and the loop
     * stops only on reaching (x2, y2) exactly. Example: (0,0) to (3,1) gives dx 3, dy 1 and err 2,
     * and plots (0,0), (1,0), (2,1), (3,1).
     */
    private void drawLine(class_332 context, int x1, int y1, int x2, int y2, int color) {
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        int sx = x1 < x2 ? 1 : -1;
        int sy = y1 < y2 ? 1 : -1;
        int err = dx - dy;

        int cx = x1;
        int cy = y1;

        while (true) {
            context.method_25294(cx, cy, cx + 1, cy + 1, color);
            if (cx == x2 && cy == y2) break;
            int e2 = 2 * err;
            if (e2 > -dy) { err -= dy; cx += sx; }
            if (e2 < dx) { err += dx; cy += sy; }
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
