/*
 * Draws spell-area markers on the client: timed circular telegraphs kept in a static list keyed by
 * id, plus one aiming preview held in static fields. addTelegraph and removeTelegraph edit the
 * list, tick ages each entry and drops it once expired, and render draws the preview first and
 * then every live telegraph, translating to each center and calling the shape helpers. The list is
 * guarded by its own lock, so add, remove, tick and render never interleave on it. The preview
 * fields are set either through the handlers that initialize registers with SpellTelegraphAPI or
 * through setTargetingPreview, and render reads them each frame.
 */
package net.dalsavik.spelltesting.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.dalsavik.core.combat.SpellTelegraphAPI;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

/**
 * Client-side renderer for spell telegraphs and aiming previews.
 *
 * Renders quads along block surfaces around the target area.
 *
 * Telegraphs are tracked locally per ID.
 */
@Environment(EnvType.CLIENT)
public class SpellTelegraphClientRenderer {

    /**
     * One live telegraph: a fixed center, radius, color and lifetime, plus an age counter that
     * only tick advances.
     */
    public static class ClientTelegraph {
        public final long id;
        public final double x, y, z;
        public final float radius;
        public final int maxTicks;
        public int age;
        public final int color;
        public final String spellName;

        public ClientTelegraph(long id, double x, double y, double z, float radius, int maxTicks, int color, String spellName) {
            this.id = id;
            this.x = x;
            this.y = y;
            this.z = z;
            this.radius = radius;
            // Clamping to at least 1 keeps the age / maxTicks progress division in render finite;
            // a duration of 0 or less becomes 1, so the entry is removed on its first tick.
            this.maxTicks = Math.max(1, maxTicks);
            this.age = 0;
            this.color = color;
            this.spellName = spellName;
        }

        /**
         * Returns true once the telegraph has expired; with maxTicks 3 the calls return false,
         * false, then true.
         */
        public boolean tick() {
            this.age++;
            return this.age >= this.maxTicks;
        }
    }

    /**
     * Shared by the game tick and render paths, so every access below synchronizes on this list.
     */
    private static final List<ClientTelegraph> TELEGRAPHS = new ArrayList<>();

    // Targeting telegraph state (aiming preview)
    private static boolean isPreviewActive = false;
    private static double previewX = 0, previewY = 0, previewZ = 0;
    private static float previewRadius = 4.0f;
    /**
     * Default cyan, used until a preview request or setTargetingPreview supplies a color.
     */
    private static int previewColor = 0x00E5FF; // cyan
    private static String previewSpellName = "";

    /**
     * Register the aim preview and clear preview handlers with SpellTelegraphAPI.
     */
    public static void initialize() {
        // Copies every field of the request and then raises the flag, matching
        // setTargetingPreview, so render sees a complete target once the flag is on.
        SpellTelegraphAPI.registerAimPreviewHandler(req -> {
            previewX = req.x();
            previewY = req.y();
            previewZ = req.z();
            previewRadius = req.radius();
            previewColor = req.color();
            previewSpellName = req.spellName();
            isPreviewActive = true;
        });

        // Clearing only lowers the flag; the last coordinates stay stored until the next request
        // overwrites them.
        SpellTelegraphAPI.registerClearPreviewHandler(() -> isPreviewActive = false);
    }

    /**
     * Set the aiming targeting preview (for UI and aiming systems)
     */
    public static void setTargetingPreview(double x, double y, double z, float radius, int color, String spellName) {
        previewX = x;
        previewY = y;
        previewZ = z;
        previewRadius = radius;
        previewColor = color;
        previewSpellName = spellName;
        isPreviewActive = true;
    }

    /**
     * Clear the aiming targeting preview
     */
    public static void clearTargetingPreview() {
        // Leaves the stored target untouched; only the flag decides whether render draws the
        // preview.
        isPreviewActive = false;
    }

    public static void addTelegraph(long id, double x, double y, double z, float radius, int durationTicks, int color, String spellName) {
        synchronized (TELEGRAPHS) {
            // Dropping any entry with the same id first means re-adding an id restarts its age at
            // 0 with the new position, radius and color instead of stacking a second marker.
            TELEGRAPHS.removeIf(t -> t.id == id); // only one per id
            TELEGRAPHS.add(new ClientTelegraph(id, x, y, z, radius, durationTicks, color, spellName));
        }
    }

    public static void removeTelegraph(long id) {
        synchronized (TELEGRAPHS) {
            TELEGRAPHS.removeIf(t -> t.id == id);
        }
    }

    public static void tick() {
        synchronized (TELEGRAPHS) {
            // An explicit iterator is used so expired entries can be removed during the pass
            // without a concurrent modification error.
            java.util.Iterator<ClientTelegraph> it = TELEGRAPHS.iterator();
            while (it.hasNext()) {
                ClientTelegraph tele = it.next();
                if (tele.tick()) {
                    it.remove();
                }
            }
        }
    }

    public static void render(class_4587 matrices, class_4597 consumers, class_4184 camera) {
        class_310 mc = class_310.method_1551();
        class_1937 world = mc.field_1687;
        if (world == null) return;

        class_243 camPos = camera.method_19326();
        // Animation clock in ticks: the local player's age plus the partial tick, so pulses stay
        // smooth between ticks; with no player it is just the partial tick.
        float time = (mc.field_1724 != null ? mc.field_1724.field_6012 : 0) + mc.method_1488();

        // ===== AIM PREVIEW =====
        if (isPreviewActive) {
            class_4588 lightningConsumer = consumers.getBuffer(class_1921.method_23593());
            // Alpha pulse swings between 0.2 and 0.5 as the sine runs from -1 to 1.
            float pulse = 0.35f + 0.15f * (float) Math.sin(time * 0.4f);

            // Splits 0xRRGGBB into 0..1 channels; 0x00E5FF gives red 0, green 229/255 ≈ 0.90, blue
            // 1.
            float red   = ((previewColor >> 16) & 0xFF) / 255.0f;
            float green = ((previewColor >> 8)  & 0xFF) / 255.0f;
            float blue  = ( previewColor        & 0xFF) / 255.0f;
            // Pure black is swapped for a cyan (0, 0.92, 1), so a color of 0 still draws a visible
            // marker.
            if (red == 0f && green == 0f && blue == 0f) {
                red = 0.0f; green = 0.92f; blue = 1.0f;
            }

            // Tracer line from the player to the target
            if (mc.field_1724 != null) {
                matrices.method_22903();
                // The tracer is built from world coordinates, so the pose is shifted by the
                // negated camera position instead of to the preview center.
                matrices.method_22904(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);
                // Starts the tracer 0.12 above the player's position; the tracer adds another
                // 0.08, so it leaves 0.2 above the feet.
                class_243 origin = mc.field_1724.method_19538().method_1031(0, 0.12, 0);
                class_243 target = new class_243(previewX, previewY, previewZ);
                renderAimingTracerLine(matrices, lightningConsumer, origin, target, red, green, blue, pulse);
                matrices.method_22909();
            }

            matrices.method_22903();
            // From here every helper draws in coordinates relative to the preview center, which is
            // why they take only a radius and not a position.
            matrices.method_22904(previewX - camPos.field_1352, previewY - camPos.field_1351, previewZ - camPos.field_1350);

            // Surface overlay on the blocks inside the radius
            renderBlockSurfaceOverlay(world, matrices, lightningConsumer, previewX, previewY, previewZ, previewRadius, red, green, blue, pulse * 0.75f);

            renderAimingReticle(matrices, lightningConsumer, previewRadius, time, red, green, blue);
            // A 1.5-tall wall at the radius whose alpha also follows the pulse, 0.45 × 0.2..0.5.
            renderBoundaryCylinder(matrices, lightningConsumer, previewRadius, 1.5f, red, green, blue, 0.45f * pulse);
            renderCenterTargetCross(matrices, lightningConsumer, red, green, blue);

            matrices.method_22909();
        }

        synchronized (TELEGRAPHS) {
            // Returning here only skips the telegraphs; the preview above has already been drawn
            // this frame.
            if (TELEGRAPHS.isEmpty()) return;

            class_4588 lightningConsumer = consumers.getBuffer(class_1921.method_23593());

            for (ClientTelegraph tele : TELEGRAPHS) {
                // Fraction of lifetime elapsed; age 10 of 40 gives 0.25, and the clamp holds it
                // within 0..1.
                float progress = class_3532.method_15363((float) tele.age / tele.maxTicks, 0.0f, 1.0f);
                // Adding the id to the phase offsets each telegraph's pulse so markers with
                // different ids do not flash in step.
                float pulse = 0.35f + 0.15f * (float) Math.sin(time * 0.3f + tele.id);

                float red   = ((tele.color >> 16) & 0xFF) / 255.0f;
                float green = ((tele.color >> 8)  & 0xFF) / 255.0f;
                float blue  = (tele.color & 0xFF) / 255.0f;
                if (red == 0f && green == 0f && blue == 0f) {
                    red = 0.0f; green = 0.92f; blue = 1.0f;
                }

                matrices.method_22903();
                matrices.method_22904(tele.x - camPos.field_1352, tele.y - camPos.field_1351, tele.z - camPos.field_1350);

                // Surface overlay on the blocks inside the radius
                renderBlockSurfaceOverlay(world, matrices, lightningConsumer, tele.x, tele.y, tele.z, tele.radius, red, green, blue, pulse);
                renderPerimeterRing(matrices, lightningConsumer, tele.radius, red, green, blue, 0.9f);
                renderProgressFill(matrices, lightningConsumer, tele.radius, progress, red, green, blue);
                renderBoundaryCylinder(matrices, lightningConsumer, tele.radius, 1.2f, red, green, blue, 0.4f * pulse);

                matrices.method_22909();
            }
        }
    }

    /**
     * Draws a quad on top of the surface block of each column within the radius.
     */
    private static void renderBlockSurfaceOverlay(class_1937 world, class_4587 matrices, class_4588 consumer, double cx, double cy, double cz, float radius, float r, float g, float b, float a) {
        // Vertices below are relative to (cx, cy, cz), matching the translation the caller pushed
        // before calling.
        Matrix4f mat = matrices.method_23760().method_23761();

        // Bounding square of candidate columns; with cx 10.3 and radius 2, X runs from
        // floor(8.3)=8 to floor(12.3)=12.
        int minX = class_3532.method_15357(cx - radius);
        int maxX = class_3532.method_15357(cx + radius);
        int minZ = class_3532.method_15357(cz - radius);
        int maxZ = class_3532.method_15357(cz + radius);
        int centerY = class_3532.method_15357(cy);

        double radSq = radius * radius;

        for (int bx = minX; bx <= maxX; bx++) {
            for (int bz = minZ; bz <= maxZ; bz++) {
                double dx = (bx + 0.5) - cx;
                double dz = (bz + 0.5) - cz;
                double distSq = dx * dx + dz * dz;

                // Columns are kept by their center's horizontal distance; with cx 10.3, column 12
                // has dx 2.2, so distSq 4.84 exceeds radius² 4 and it is skipped.
                if (distSq > radSq) continue;

                // Scan downward to locate the surface block
                int topY = centerY;
                boolean foundGround = false;
                boolean isFluid = false;

                // Searches only eight blocks, from three above to four below the center block;
                // ground outside that window is not found.
                for (int y = centerY + 3; y >= centerY - 4; y--) {
                    class_2338 pos = new class_2338(bx, y, bz);
                    class_2680 state = world.method_8320(pos);
                    if (state.method_26215()) continue; // air check

                    // A non-empty fluid state stops the scan so the overlay rests on the fluid
                    // surface, not on the bed beneath it.
                    if (!state.method_26227().method_15769()) {
                        // Fluid found (water/lava)
                        topY = y;
                        foundGround = true;
                        isFluid = true;
                        break;
                    }

                    // A block counts as ground if either of the first two state checks passes or
                    // its collision shape is non-empty.
                    if (state.method_26216(world, pos) || state.method_51366()
                            || !state.method_26220(world, pos).method_1110()) {
                        topY = y;
                        foundGround = true;
                        isFluid = false;
                        break;
                    }
                }

                // With no ground in the window the quad is placed as if the block under the center
                // were solid, at centerY + 0.01 on the world grid.
                if (!foundGround) {
                    topY = centerY - 1;
                }

                // Column corners relative to the center; with bx 8 and cx 10.3, rx0 is -2.3 and
                // rx1 is -1.3.
                float rx0 = (float) (bx - cx);
                float rz0 = (float) (bz - cz);
                float rx1 = rx0 + 1.0f;
                float rz1 = rz0 + 1.0f;
                float ry;
                if (isFluid) {
                    // Uses the fluid's own surface height in that block, plus a 0.02 lift, so the
                    // quad sits on the fluid top instead of a full block height.
                    float fh = world.method_8316(new class_2338(bx, topY, bz)).method_15763(world, new class_2338(bx, topY, bz));
                    ry = (float) (topY + fh + 0.02 - cy);
                } else {
                    // Sits 0.01 above the block's top face so the quad is not drawn at exactly the
                    // block's top face.
                    ry = (float) (topY + 1.01 - cy);
                }


                // One quad covering the top face of the block
                consumer.method_22918(mat, rx0, ry, rz0).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, rx0, ry, rz1).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, rx1, ry, rz1).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, rx1, ry, rz0).method_22915(r, g, b, a).method_1344();
            }
        }
    }

    /**
     * Flat band of 48 quads, 0.12 wide and centered on the radius, drawn 0.05 above the center
     * height.
     */
    private static void renderPerimeterRing(class_4587 matrices, class_4588 consumer, float radius, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segments = 48;
        float thickness = 0.12f;
        // For radii under 0.06 the inner edge clamps to 0 and the band closes into a disc.
        float rInner = Math.max(0.0f, radius - thickness / 2.0f);
        float rOuter = radius + thickness / 2.0f;

        for (int i = 0; i < segments; i++) {
            // Segment i spans angles i·2π/48 to (i+1)·2π/48; each quad joins the inner and outer
            // points at both ends.
            float a1 = (float) (i * 2 * Math.PI / segments);
            float a2 = (float) ((i + 1) * 2 * Math.PI / segments);

            float x1_in = (float) Math.cos(a1) * rInner;
            float z1_in = (float) Math.sin(a1) * rInner;
            float x1_out = (float) Math.cos(a1) * rOuter;
            float z1_out = (float) Math.sin(a1) * rOuter;

            float x2_in = (float) Math.cos(a2) * rInner;
            float z2_in = (float) Math.sin(a2) * rInner;
            float x2_out = (float) Math.cos(a2) * rOuter;
            float z2_out = (float) Math.sin(a2) * rOuter;

            float y = 0.05f;

            consumer.method_22918(mat, x1_in, y, z1_in).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x1_out, y, z1_out).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2_out, y, z2_out).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2_in, y, z2_in).method_22915(r, g, b, a).method_1344();
        }
    }

    /**
     * Ring whose radius grows with progress; radius 4 at progress 0.25 gives a band from 0.92 to
     * 1.08.
     */
    private static void renderProgressFill(class_4587 matrices, class_4588 consumer, float radius, float progress, float r, float g, float b) {
        Matrix4f mat = matrices.method_23760().method_23761();
        float curRadius = radius * progress;
        int segments = 36;
        float thickness = 0.08f;
        float rInner = Math.max(0.0f, curRadius - thickness);
        float rOuter = curRadius + thickness;

        for (int i = 0; i < segments; i++) {
            float a1 = (float) (i * 2 * Math.PI / segments);
            float a2 = (float) ((i + 1) * 2 * Math.PI / segments);

            float x1_in = (float) Math.cos(a1) * rInner;
            float z1_in = (float) Math.sin(a1) * rInner;
            float x1_out = (float) Math.cos(a1) * rOuter;
            float z1_out = (float) Math.sin(a1) * rOuter;

            float x2_in = (float) Math.cos(a2) * rInner;
            float z2_in = (float) Math.sin(a2) * rInner;
            float x2_out = (float) Math.cos(a2) * rOuter;
            float z2_out = (float) Math.sin(a2) * rOuter;

            // At 0.07 it sits above the perimeter ring at 0.05.
            float y = 0.07f;
            float a = 0.85f;

            consumer.method_22918(mat, x1_in, y, z1_in).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x1_out, y, z1_out).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2_out, y, z2_out).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2_in, y, z2_in).method_22915(r, g, b, a).method_1344();
        }
    }

    /**
     * Vertical wall of 32 quads at the radius; bottom vertices use alpha a and top ones alpha 0,
     * so it fades upward.
     */
    private static void renderBoundaryCylinder(class_4587 matrices, class_4588 consumer, float radius, float height, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segments = 32;
        for (int i = 0; i < segments; i++) {
            float a1 = (float) (i * 2 * Math.PI / segments);
            float a2 = (float) ((i + 1) * 2 * Math.PI / segments);
            float x1 = (float) Math.cos(a1) * radius;
            float z1 = (float) Math.sin(a1) * radius;
            float x2 = (float) Math.cos(a2) * radius;
            float z2 = (float) Math.sin(a2) * radius;

            consumer.method_22918(mat, x1, 0.05f, z1).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x1, height, z1).method_22915(r, g, b, 0.0f).method_1344();
            consumer.method_22918(mat, x2, height, z2).method_22915(r, g, b, 0.0f).method_1344();
            consumer.method_22918(mat, x2, 0.05f, z2).method_22915(r, g, b, a).method_1344();
        }
    }

    /**
     * Same band shape as the perimeter ring but at 0.06 and rotated by time × 0.05 radians, so
     * after 20 ticks it has turned 1 radian.
     */
    private static void renderAimingReticle(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segments = 48;
        float thickness = 0.12f;
        float rInner = Math.max(0.0f, radius - thickness / 2.0f);
        float rOuter = radius + thickness / 2.0f;
        float rot = time * 0.05f;

        for (int i = 0; i < segments; i++) {
            float a1 = (float) (i * 2 * Math.PI / segments) + rot;
            float a2 = (float) ((i + 1) * 2 * Math.PI / segments) + rot;

            float x1_in = (float) Math.cos(a1) * rInner;
            float z1_in = (float) Math.sin(a1) * rInner;
            float x1_out = (float) Math.cos(a1) * rOuter;
            float z1_out = (float) Math.sin(a1) * rOuter;

            float x2_in = (float) Math.cos(a2) * rInner;
            float z2_in = (float) Math.sin(a2) * rInner;
            float x2_out = (float) Math.cos(a2) * rOuter;
            float z2_out = (float) Math.sin(a2) * rOuter;

            float y = 0.06f;

            consumer.method_22918(mat, x1_in, y, z1_in).method_22915(r, g, b, 0.95f).method_1344();
            consumer.method_22918(mat, x1_out, y, z1_out).method_22915(r, g, b, 0.95f).method_1344();
            consumer.method_22918(mat, x2_out, y, z2_out).method_22915(r, g, b, 0.95f).method_1344();
            consumer.method_22918(mat, x2_in, y, z2_in).method_22915(r, g, b, 0.95f).method_1344();
        }
    }

    /**
     * Two crossing bars 1.2 long and 0.16 wide, one along X and one along Z, at 0.07 above the
     * center.
     */
    private static void renderCenterTargetCross(class_4587 matrices, class_4588 consumer, float r, float g, float b) {
        Matrix4f mat = matrices.method_23760().method_23761();
        float len = 0.6f;
        float w = 0.08f;
        float y = 0.07f;

        consumer.method_22918(mat, -len, y, -w).method_22915(r, g, b, 0.95f).method_1344();
        consumer.method_22918(mat, -len, y,  w).method_22915(r, g, b, 0.95f).method_1344();
        consumer.method_22918(mat,  len, y,  w).method_22915(r, g, b, 0.95f).method_1344();
        consumer.method_22918(mat,  len, y, -w).method_22915(r, g, b, 0.95f).method_1344();

        consumer.method_22918(mat, -w, y, -len).method_22915(r, g, b, 0.95f).method_1344();
        consumer.method_22918(mat, -w, y,  len).method_22915(r, g, b, 0.95f).method_1344();
        consumer.method_22918(mat,  w, y,  len).method_22915(r, g, b, 0.95f).method_1344();
        consumer.method_22918(mat,  w, y, -len).method_22915(r, g, b, 0.95f).method_1344();
    }

    private static void renderAimingTracerLine(class_4587 matrices, class_4588 consumer, class_243 origin, class_243 target, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        float width = 0.1f;

        // Vector from the player to the target; below 0.3 blocks long nothing is drawn.
        class_243 dir = target.method_1020(origin);
        double len = dir.method_37267();
        if (len < 0.3) return;

        // Horizontal perpendicular (-dz, 0, dx) scaled to 0.05, giving a strip 0.1 wide.
        class_243 perp = new class_243(-dir.field_1350, 0, dir.field_1352).method_1029().method_1021(width / 2.0);

        float x0_a = (float) (origin.field_1352 - perp.field_1352);
        float z0_a = (float) (origin.field_1350 - perp.field_1350);
        float x0_b = (float) (origin.field_1352 + perp.field_1352);
        float z0_b = (float) (origin.field_1350 + perp.field_1350);
        float y0 = (float) (origin.field_1351) + 0.08f;

        float x1_a = (float) (target.field_1352 - perp.field_1352);
        float z1_a = (float) (target.field_1350 - perp.field_1350);
        float x1_b = (float) (target.field_1352 + perp.field_1352);
        float z1_b = (float) (target.field_1350 + perp.field_1350);
        float y1 = (float) (target.field_1351) + 0.08f;

        // Near end at 35% of the alpha and far end at 95%, so the line brightens toward the
        // target.
        consumer.method_22918(mat, x0_a, y0, z0_a).method_22915(r, g, b, a * 0.35f).method_1344();
        consumer.method_22918(mat, x1_a, y1, z1_a).method_22915(r, g, b, a * 0.95f).method_1344();
        consumer.method_22918(mat, x1_b, y1, z1_b).method_22915(r, g, b, a * 0.95f).method_1344();
        consumer.method_22918(mat, x0_b, y0, z0_b).method_22915(r, g, b, a * 0.35f).method_1344();
    }
}
