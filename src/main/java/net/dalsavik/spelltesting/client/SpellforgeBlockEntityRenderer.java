/*
 * Draws a floating holographic board above a Spellforge block each frame, using the block entity's
 * tier, tick count, inventory slots and cached synthesis result. The render method first picks a
 * beam color and draws four focusing beams. When synergy links exist, it then draws the surface
 * conduits in block-local coordinates. It then moves into a board space yawed toward the camera
 * and pitched 25 degrees, and layers rings, glass plane, slot frames, link lines, gimbal rings,
 * items, and finally the central core and labels. Slot indices map to grid cells as col + row *
 * gridSize in both the board and the surface drawing, so the two layouts agree on slot placement.
 */
package net.dalsavik.spelltesting.client;

import net.dalsavik.spellengine.client.geometry.SpellMeshRenderer;
import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.block.entity.SpellforgeBlockEntity;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;

import org.joml.Matrix4f;

/**
 * Renders the holographic console, synergy links and masterwork gem on top of the Spellforge.
 */
public class SpellforgeBlockEntityRenderer implements class_827<SpellforgeBlockEntity> {

    /**
     * Taken from the context once in the constructor and used only to measure and draw the label
     * lines over the core.
     */
    private final class_327 textRenderer;

    public SpellforgeBlockEntityRenderer(class_5614.class_5615 ctx) {
        this.textRenderer = ctx.method_32143();
    }

    /**
     * time adds the partial-tick fraction to the entity's tick count, so every animation below
     * moves smoothly between ticks instead of stepping once per tick.
     */
    @Override
    public void method_3569(SpellforgeBlockEntity entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        SpellforgeTier tier = entity.getTier();
        int gridSize = tier.gridSize;
        float time = entity.getTicks() + tickDelta;
        boolean hasItems = !entity.method_5442();

        // May be null. Links, gimbal rings, core and labels all check syn != null, so with null
        // only beams, rings, glass plane, brackets, slot frames and items are drawn.
        SpellSynthesisResult syn = entity.getCachedSynthesis();

        class_4588 beamConsumer = vertexConsumers.getBuffer(class_1921.method_23593());

        // 1. DYNAMIC BEAM COLORS
        float r = 0.0f, g = 0.92f, b = 1.0f, alpha = 0.95f;
        // The synthesis result's effective color wins, then the TRANSCENDENT tier's fixed tint,
        // otherwise the default above. This color is reused by beams, rings, plane, brackets and
        // empty slot frames.
        if (syn != null) {
            r = syn.getEffectiveR();
            g = syn.getEffectiveG();
            b = syn.getEffectiveB();
        } else if (tier == SpellforgeTier.TRANSCENDENT) {
            r = 0.1f; g = 0.95f; b = 0.9f;
        }

        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        // Horizontal vector from the block's center (block position plus 0.5) to the camera. Y is
        // ignored, so the board only turns about one axis.
        double dx = camera.method_19326().field_1352 - (entity.method_11016().method_10263() + 0.5);
        double dz = camera.method_19326().field_1350 - (entity.method_11016().method_10260() + 0.5);
        // Converts the vector to degrees and shifts it by 90. Example: a camera straight along +x
        // gives atan2(0, dx) = 0 and yaw -90; a camera along +z gives 90 and yaw 0.
        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0f;

        // Targeted focusing beam
        float bottomY = 1.01f;
        float topY = 1.45f;
        // Four beams run from the inset corners (0.15 and 0.85 on x and z), just above the top
        // face, up to the center at Y 1.45. The corners match the 0.15 to 0.85 area the surface
        // conduits cover.
        HologramVectorRenderer.drawLaserLine(matrices, beamConsumer, new class_243(0.15, bottomY, 0.15), new class_243(0.5, topY, 0.5), 0.012f, r, g, b, 0.6f);
        HologramVectorRenderer.drawLaserLine(matrices, beamConsumer, new class_243(0.85, bottomY, 0.15), new class_243(0.5, topY, 0.5), 0.012f, r, g, b, 0.6f);
        HologramVectorRenderer.drawLaserLine(matrices, beamConsumer, new class_243(0.15, bottomY, 0.85), new class_243(0.5, topY, 0.5), 0.012f, r, g, b, 0.6f);
        HologramVectorRenderer.drawLaserLine(matrices, beamConsumer, new class_243(0.85, bottomY, 0.85), new class_243(0.5, topY, 0.5), 0.012f, r, g, b, 0.6f);

        // Draw block surface route mapping lines before main elements
        if (syn != null && syn.synergyLinkSlots != null && !syn.synergyLinkSlots.isEmpty()) {
            // Drawn before the board transform below, because the conduit coordinates are
            // block-local (0 to 1 across the top face), not board-relative. The paired calls keep
            // the helper's changes from leaking out.
            matrices.method_22903();
            renderBlockSurfaceConduits(matrices, beamConsumer, syn, tier, time);
            matrices.method_22909();
        }

        // Opens the base scope that the final call in this method closes. Every later group is
        // placed relative to this board origin, 1.7 above the block and centered.
        matrices.method_22903();
        matrices.method_22904(0.5, 1.7, 0.5);
        matrices.method_22907(class_7833.field_40715.rotationDegrees(yaw));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(25.0f)); // Pitch the board

        // 2. GLASSMORPHIC PLANE & PARSEC RINGS
        float boardHalfW = 0.48f;
        float boardHalfH = 0.48f;
        float matrixSpan = 0.82f;
        // Cells share the 0.82-wide span. For gridSize 3 each cell is about 0.273 wide, and
        // halfSpan 0.41 centers the grid on the board origin.
        float cellSize = matrixSpan / gridSize;
        float halfSpan = matrixSpan / 2.0f;

        // Parsec Ring (soft scanning arcs)
        matrices.method_22903();
        matrices.method_22904(0.0, 0.0, -0.04);
        // The second rotation is applied on top of the first. The outer ring therefore turns +1
        // degree per tick and the inner ring a net -1.2 degrees per tick.
        matrices.method_22907(class_7833.field_40718.rotationDegrees(time * 1.0f));
        HologramVectorRenderer.drawHologramRing(matrices, beamConsumer, 0.62f, 0.010f, r, g, b, 0.45f, 32);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(-time * 2.2f));
        HologramVectorRenderer.drawHologramRing(matrices, beamConsumer, 0.52f, 0.008f, 0.4f, 1.0f, 0.9f, 0.35f, 24);
        matrices.method_22909();

        // Draw semi-transparent back plane
        HologramVectorRenderer.drawConsoleGlassPlane(matrices, beamConsumer, boardHalfW, boardHalfH, r, g, b, 0.50f);

        // Laser corner brackets
        HologramVectorRenderer.drawCornerBrackets(matrices, beamConsumer, boardHalfW + 0.03f, boardHalfH + 0.03f, 0.12f, 0.018f, r, g, b, 0.95f);

        // Laser scanlines across board border
        HologramVectorRenderer.drawLaserLine(matrices, beamConsumer, new class_243(-boardHalfW, boardHalfH, 0.022), new class_243(boardHalfW, boardHalfH, 0.022), 0.020f, r, g, b, 0.85f);
        HologramVectorRenderer.drawLaserLine(matrices, beamConsumer, new class_243(-boardHalfW, -boardHalfH, 0.022), new class_243(boardHalfW, -boardHalfH, 0.022), 0.020f, r, g, b, 0.85f);

        // 3. INDIVIDUAL SLOT FRAMES
        for (int row = 0; row < gridSize; row++) {
            for (int col = 0; col < gridSize; col++) {
                // Row-major slot index. Example with gridSize 3: slot 5 is col 2, row 1, so cx =
                // -0.41 + 2.5 * 0.273 ≈ 0.273 and cy = 0.41 - 1.5 * 0.273 = 0. Row 0 is the top
                // row because cy falls as row grows.
                int idx = col + row * gridSize;
                float cx = -halfSpan + (col + 0.5f) * cellSize;
                float cy = (halfSpan) - (row + 0.5f) * cellSize;

                class_1799 stack = entity.method_5438(idx);
                boolean isOccupied = !stack.method_7960();

                // Occupied cells use a fixed bright color at near-opaque alpha. Empty cells follow
                // the beam color at 0.45 alpha.
                float cr = isOccupied ? 0.3f : r;
                float cg = isOccupied ? 1.0f : g;
                float cb = isOccupied ? 1.0f : b;
                float ca = isOccupied ? 0.95f : 0.45f;

                // Draw 1x1 holographic cell frame
                HologramVectorRenderer.draw2DGridCell(matrices, beamConsumer, cx, cy, cellSize * 0.9f, cr, cg, cb, ca, isOccupied);
            }
        }

        // 4. CIRCUIT-BOARD SYNERGY LINKS
        if (syn != null && syn.synergyLinkSlots != null) {
            // Each link holds two slot indices and a packed 0xRRGGBB color. An optional fourth
            // value of 1 marks a loop, as does both slots appearing in closedLoopSlots while
            // hasClosedLoop is set.
            for (int[] link : syn.synergyLinkSlots) {
                int sA = link[0], sB = link[1];
                int linkColor = link[2];
                boolean isLoop = (link.length >= 4 && link[3] == 1) || (syn.hasClosedLoop && syn.closedLoopSlots != null && syn.closedLoopSlots.contains(sA) && syn.closedLoopSlots.contains(sB));

                // Links naming a slot at or beyond the tier's slot count are skipped.
                if (sA < tier.totalSlots && sB < tier.totalSlots) {
                    float ax = -halfSpan + ((sA % gridSize) + 0.5f) * cellSize;
                    float ay = (halfSpan) - ((sA / gridSize) + 0.5f) * cellSize;
                    float bx = -halfSpan + ((sB % gridSize) + 0.5f) * cellSize;
                    float by = (halfSpan) - ((sB / gridSize) + 0.5f) * cellSize;

                    // Loop links replace the packed color with a fixed gold and draw thicker.
                    // Example: linkColor 0xFF8000 unpacks to r 1.0, g 128/255 ≈ 0.502, b 0.
                    float lr = isLoop ? 1.0f : ((linkColor >> 16) & 0xFF) / 255.0f;
                    float lg = isLoop ? 0.843f : ((linkColor >> 8) & 0xFF) / 255.0f;
                    float lb = isLoop ? 0.0f : (linkColor & 0xFF) / 255.0f;
                    float thick = isLoop ? 0.034f : 0.026f;

                    // Z 0.03 puts these lines in front of the glass plane and frames. Items at
                    // 0.065 sit further forward.
                    HologramVectorRenderer.drawLaserLine(matrices, beamConsumer, new class_243(ax, ay, 0.03), new class_243(bx, by, 0.03), thick, lr, lg, lb, 0.95f);
                }
            }
        }

        // 5. ORBITING GIMBAL RINGS ABOVE THE BOARD (if masterwork exists)
        if (syn != null) {
            // 0.48 + 0.32 = 0.80 above the board origin, just under the core's 0.83. The ring
            // radii run from 0.28 to 0.38 around that point.
            float gemOffsetY = boardHalfH + 0.32f;
            
            // Gimbal Layer 1: Elevated Polar Ring
            matrices.method_22903();
            // The outer scope holds this lift. Each ring opens its own inner scope so its spin
            // does not carry into the next ring.
            matrices.method_46416(0.0f, gemOffsetY, 0.0f);
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(time * 3.0f));
            HologramVectorRenderer.drawHologramRing(matrices, beamConsumer, 0.28f, 0.010f, r, g, b, 0.85f, 24);
            matrices.method_22909();
            
            // Gimbal Layer 2: Tilted Saturn Ring
            matrices.method_22903();
            // The spin comes before the fixed 45 degree tilt in the stack, so the already tilted
            // ring turns as a whole about the spin axis.
            matrices.method_22907(class_7833.field_40714.rotationDegrees(time * -2.5f));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(45.0f));
            HologramVectorRenderer.drawHologramRing(matrices, beamConsumer, 0.33f, 0.010f, 0.4f, 1.0f, 0.9f, 0.75f, 24);
            matrices.method_22909();
            
            // Gimbal Layer 3: Helical Polar Corona Ring
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40718.rotationDegrees(time * 2.0f));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(30.0f));
            HologramVectorRenderer.drawHologramRing(matrices, beamConsumer, 0.38f, 0.010f, 1.0f, 0.85f, 0.20f, 0.70f, 24);
            matrices.method_22909();

            matrices.method_22909();
        }

        // 6. ITEM RENDERING
        for (int row = 0; row < gridSize; row++) {
            for (int col = 0; col < gridSize; col++) {
                int idx = col + row * gridSize;
                // Items are drawn in a second pass after all frames and links. Each gets its own
                // scope, so translate, wobble and scale reset for the next slot.
                class_1799 stack = entity.method_5438(idx);
                if (!stack.method_7960()) {
                    float cx = -halfSpan + (col + 0.5f) * cellSize;
                    float cy = (halfSpan) - (row + 0.5f) * cellSize;

                    matrices.method_22903();
                    matrices.method_22904(cx, cy, 0.065); // Float slightly in front of plane

                    // Wobble item, phase staggered by slot index
                    float angle = (float) Math.sin(time * 0.08f + idx) * 8.0f;
                    matrices.method_22907(class_7833.field_40718.rotationDegrees(angle));

                    float itemScale = 0.26f;
                    // The 0.26 scale is fixed and does not shrink as gridSize grows.
                    matrices.method_22905(itemScale, itemScale, itemScale);

                    class_310.method_1551().method_1480().method_23178(
                            stack, class_811.field_4319, 0xF000F0, class_4608.field_21444,
                            matrices, vertexConsumers, entity.method_10997(), 0);
                    matrices.method_22909();
                }
            }
        }

        // 7. MASTERWORK CENTRAL EMITTER CORE & TEXT LABELS
        if (syn != null) {
            // A second consumer for the core meshes, requested with the same layer call as
            // beamConsumer.
            class_4588 hologramConsumer = vertexConsumers.getBuffer(class_1921.method_23593());

            float gemOffsetY = boardHalfH + 0.35f;
            // Bobs ±0.03 around 0.83. sin(time * 0.06) repeats about every 105 ticks.
            float gemBob = (float) Math.sin(time * 0.06f) * 0.03f;

            matrices.method_22903();
            matrices.method_22904(0.0, gemOffsetY + gemBob, 0.05);

            // 1. Draw a highly-diffuse optical bloom shell sphere
            float sR = syn.getEffectiveR();
            float sG = syn.getEffectiveG();
            float sB = syn.getEffectiveB();
            // The bloom takes its color straight from the result's effective color, the same
            // source as the beam color whenever syn is present.
            SpellMeshRenderer.drawSoftRadialBloom(matrices, hologramConsumer, camera.method_23767(), 0.32f, sR, sG, sB, 0.65f, 20);

            // 2. Delegate to universal SpellMeshRenderer atlas shapes
            matrices.method_22903();
            // Shape scope: every core mesh below shares this spin and 15 degree tilt. The first of
            // the two closing calls after the instability arc ends it.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(time * 2.5f));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(15.0f));

            // Branches are tested in order, so a VOID element or SINGULARITY form beats all
            // others. A FROST element with BLAST form therefore gets the octahedron branch, not
            // the blast one.
            if (syn.primaryElement == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.VOID || syn.form == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.SINGULARITY) {
                SpellMeshRenderer.drawSphere(matrices, hologramConsumer, 0.14f, 10, 10, 0.02f, 0.01f, 0.05f, 0.95f);
                SpellMeshRenderer.drawAccretionDisc(matrices, hologramConsumer, 0.14f, 0.32f, 15.0f, 0.0f, time * 4.0f, 24, 0.75f, 0.15f, 0.90f, 0.85f);
            } else if (syn.primaryElement == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.FROST || syn.primaryElement == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.ICE_LANCE) {
                SpellMeshRenderer.drawCrystallineOctahedron(matrices, hologramConsumer, 0.16f, 0.22f, sR, sG, sB, 0.90f);
                // Four satellite crystals, 90 degrees apart, orbit at radius 0.24 and rise and
                // fall by 0.05 at twice the orbit rate. Each has its own scope so the offsets do
                // not add up.
                for (int si = 0; si < 4; si++) {
                    double sAngle = Math.toRadians(time * 3.5f + si * 90);
                    matrices.method_22903();
                    matrices.method_22904(Math.cos(sAngle) * 0.24, Math.sin(sAngle * 2.0) * 0.05, Math.sin(sAngle) * 0.24);
                    SpellMeshRenderer.drawCrystallineOctahedron(matrices, hologramConsumer, 0.045f, 0.06f, 0.6f, 0.95f, 1.0f, 0.85f);
                    matrices.method_22909();
                }
            } else if (syn.form == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.BLAST || syn.form == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.NOVA) {
                SpellMeshRenderer.drawRunicGroundRing(matrices, hologramConsumer, 0.28f, 0.02f, time * 0.05f, 8, sR, sG, sB, 0.75f);
                SpellMeshRenderer.drawCrystallineOctahedron(matrices, hologramConsumer, 0.12f, 0.16f, sR, sG, sB, 0.95f);
            } else if (syn.form == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD || syn.form == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA) {
                SpellMeshRenderer.drawCylinderPillar(matrices, hologramConsumer, 0.20f, 0.40f, 16, sR, sG, sB, 0.55f);
                SpellMeshRenderer.drawRunicGroundRing(matrices, hologramConsumer, 0.26f, 0.02f, time * 0.05f, 8, sR, sG, sB, 0.85f);
            } else {
                // Fallback for every other element and form. The tendril uses the effective color
                // with green scaled by 0.8 and blue by 0.2.
                SpellMeshRenderer.drawSphere(matrices, hologramConsumer, 0.15f, 12, 12, sR, sG, sB, 0.90f);
                SpellMeshRenderer.drawSwirlingFlameTendril(matrices, hologramConsumer, 0.22f, 0.28f, 0.020f, 0.0f, time * 0.1f, 16, sR, sG * 0.8f, sB * 0.2f, 0.75f);
            }

            // The arc appears above 100 percent strain and turns redder above 140. Example: 120
            // gives green 0.6, 150 gives green 0.1. The seed (long)(time * 10) changes the jag
            // pattern as time advances.
            if (syn.instabilityPercentage > 100) {
                float instR = 1.0f;
                float instG = syn.instabilityPercentage > 140 ? 0.1f : 0.6f;
                float instB = 0.1f;
                class_243 a1 = new class_243(-0.2, 0.1, 0.0);
                class_243 a2 = new class_243(0.2, -0.1, 0.1);
                SpellMeshRenderer.drawJaggedLightningArc(matrices, hologramConsumer, a1, a2, 0.01f, 0.06f, (long)(time * 10), 4, instR, instG, instB, 0.9f);
            }

            // Closes the shape scope and then the gem lift scope, in that order.
            matrices.method_22909();
            matrices.method_22909();

            // 3. Text labels above the gem
            matrices.method_22903();
            matrices.method_22904(0.0, gemOffsetY + 0.38f, 0.03);
            // The negative x and y scale flips the axes for text, and 0.01 makes one text unit a
            // hundredth of a block. The rows at -14, 0 and 14 thus sit 0.14 apart, with the first
            // row highest.
            matrices.method_22905(-0.01f, -0.01f, 0.01f);

            Matrix4f textMat = matrices.method_23760().method_23761();

            // Line 1: stability status
            String statusText;
            // Awakened comes first. Strain bands apply only when the result is not harmonized and
            // strain is above 0; anything else gets the harmony line. Example: 130 percent
            // unharmonized gives VOLATILE, and a harmonized result shows 0% whatever its strain.
            if (syn.isAwakened) {
                statusText = "§d[AWAKENED MASTERWORK]";
            } else if (!syn.isHarmonized && syn.instabilityPercentage > 0) {
                if (syn.instabilityPercentage <= 120) {
                    statusText = "§a[ STABLE // " + syn.instabilityPercentage + "% STRAIN ]";
                } else if (syn.instabilityPercentage <= 160) {
                    statusText = "§6[ VOLATILE // " + syn.instabilityPercentage + "% STRAIN ]";
                } else {
                    statusText = "§c[ MELTDOWN WARNING // " + syn.instabilityPercentage + "% STRAIN ]";
                }
            } else {
                statusText = "§b[ HARMONY // 0% STRAIN ]";
            }
            // Each label is centered by starting at minus half its measured width.
            int w1 = this.textRenderer.method_1727(statusText);
            this.textRenderer.method_27521(statusText, -w1 / 2.0f, -14.0f, 0xFFFFFF, false, textMat, vertexConsumers, class_327.class_6415.field_33993, 0, 0xF000F0);

            // Line 2: gold bracketed spell name
            String titleText = "§6[ " + syn.spellName + " §6]";
            int w2 = this.textRenderer.method_1727(titleText);
            this.textRenderer.method_27521(titleText, -w2 / 2.0f, 0.0f, 0xFFFFFF, false, textMat, vertexConsumers, class_327.class_6415.field_33993, 0, 0xF000F0);

            // Line 3: first crafting badge
            if (!syn.craftingBadges.isEmpty()) {
                // Only the first badge is shown. Cleaning the string before measuring keeps the
                // width equal to what is drawn.
                String badgeText = syn.craftingBadges.get(0).replaceAll("[^\\x00-\\x7F§]", "*"); // Replace non-ASCII characters (except §) with *
                int w3 = this.textRenderer.method_1727(badgeText);
                this.textRenderer.method_27521(badgeText, -w3 / 2.0f, 14.0f, 0x00FFFF, false, textMat, vertexConsumers, class_327.class_6415.field_33993, 0, 0xF000F0);
            }

            matrices.method_22909();
        }

        matrices.method_22909(); // Pop base transforms
    }

    /**
     * Draws the links again as flat lines on the block's top face, with moving light pulses and a
     * pad on each linked slot. It uses the board's slot-to-cell mapping, but with a 0.7 span
     * starting at 0.15, so the grid covers x and z from 0.15 to 0.85.
     */
    private void renderBlockSurfaceConduits(class_4587 matrices, class_4588 consumer, SpellSynthesisResult syn, SpellforgeTier tier, float time) {
        int gridSize = tier.gridSize;
        float cellSize = 0.7f / gridSize;
        float surfaceY = 1.005f;
        float photonY = 1.006f;

        // Marks slots touched by at least one drawn link. Only these get a pad in the final loop.
        boolean[] activeSockets = new boolean[tier.totalSlots];

        for (int[] link : syn.synergyLinkSlots) {
            int sA = link[0], sB = link[1];
            int linkColor = link[2];
            boolean isLoop = (link.length >= 4 && link[3] == 1) || (syn.hasClosedLoop && syn.closedLoopSlots != null && syn.closedLoopSlots.contains(sA) && syn.closedLoopSlots.contains(sB));

            if (sA < tier.totalSlots && sB < tier.totalSlots) {
                activeSockets[sA] = true;
                activeSockets[sB] = true;

                // Example with gridSize 3: cellSize ≈ 0.233, so slot 5 lands at x = 0.15 + 2.5 *
                // 0.233 ≈ 0.733 and z = 0.15 + 1.5 * 0.233 = 0.5. Row index grows along +z.
                float ax = 0.15f + ((sA % gridSize) + 0.5f) * cellSize;
                float az = 0.15f + ((sA / gridSize) + 0.5f) * cellSize;
                float bx = 0.15f + ((sB % gridSize) + 0.5f) * cellSize;
                float bz = 0.15f + ((sB / gridSize) + 0.5f) * cellSize;

                float r, g, b;
                if (isLoop) {
                    r = 1.0f; g = 0.843f; b = 0.0f;
                } else {
                    r = ((linkColor >> 16) & 0xFF) / 255.0f;
                    g = ((linkColor >> 8) & 0xFF) / 255.0f;
                    b = (linkColor & 0xFF) / 255.0f;
                }

                float t = time * 0.05f;
                // Brightness factor swings between 0.30 and 1.00. Normal links cycle every 20
                // ticks; loops cycle every 13.3 ticks because their phase runs 1.5 times faster.
                float sineWave = 0.65f + 0.35f * (float) Math.sin(2.0 * Math.PI * (t * (isLoop ? 1.5f : 1.0f)));
                float baseAlpha = (isLoop ? 0.95f : 0.70f) * sineWave;
                float thickness = isLoop ? 0.016f : 0.010f;

                HologramVectorRenderer.drawLaserLine(matrices, consumer, new class_243(ax, surfaceY, az), new class_243(bx, surfaceY, bz), thickness, r, g, b, baseAlpha);

                if (isLoop) {
                    // Loops get a thin bright core raised 0.0004, so it lies over the gold line.
                    HologramVectorRenderer.drawLaserLine(matrices, consumer, new class_243(ax, surfaceY + 0.0004, az), new class_243(bx, surfaceY + 0.0004, bz), thickness * 0.4f, 1.0f, 0.98f, 0.85f, 0.95f);
                }

                float pulseSpeed = isLoop ? 0.12f : 0.07f;
                int numPulses = isLoop ? 2 : 1;
                float dx = bx - ax;
                float dz = bz - az;
                float dist = (float) Math.hypot(dx, dz);
                // A link from a slot to itself has zero length. Skipping it avoids dividing by
                // zero when building the unit direction.
                if (dist > 0.0001f) {
                    float ux = dx / dist;
                    float uz = dz / dist;
                    float photonLen = 0.035f;

                    for (int k = 0; k < numPulses; k++) {
                        // Progress wraps from 0 to 1 along the link, and the 0.5 step puts the two
                        // loop pulses half a link apart. Example: time 10 on a loop gives 1.2 % 1
                        // = 0.2 and 1.7 % 1 = 0.7.
                        float progress = (time * pulseSpeed + k * 0.5f) % 1.0f;
                        float px = ax + progress * dx;
                        float pz = az + progress * dz;

                        // Each photon is a 0.035-long segment centered on the pulse point and
                        // aligned with the link, drawn at photonY just above the conduit.
                        class_243 pStart = new class_243(px - ux * photonLen * 0.5f, photonY, pz - uz * photonLen * 0.5f);
                        class_243 pEnd = new class_243(px + ux * photonLen * 0.5f, photonY, pz + uz * photonLen * 0.5f);

                        // Non-loop photons brighten each channel by 0.4, capped at 1.0. A thin
                        // white core is then drawn over every photon.
                        float pr = isLoop ? 1.0f : Math.min(1.0f, r + 0.4f);
                        float pg = isLoop ? 0.98f : Math.min(1.0f, g + 0.4f);
                        float pb = isLoop ? 0.85f : Math.min(1.0f, b + 0.4f);

                        HologramVectorRenderer.drawLaserLine(matrices, consumer, pStart, pEnd, thickness * 1.75f, pr, pg, pb, 0.95f);
                        HologramVectorRenderer.drawLaserLine(matrices, consumer, pStart, pEnd, thickness * 0.55f, 1.0f, 1.0f, 1.0f, 1.0f);
                    }
                }
            }
        }

        Matrix4f mat = matrices.method_23760().method_23761();
        // Center slot is 12 for a 5-wide grid and the middle index for other odd sizes (gridSize 3
        // gives 9 / 2 = 4). Even sizes give -1, so no slot matches.
        int centerSlot = gridSize == 5 ? 12 : (gridSize % 2 == 1 ? (gridSize * gridSize) / 2 : -1);

        for (int s = 0; s < tier.totalSlots; s++) {
            if (activeSockets[s]) {
                float sx = 0.15f + ((s % gridSize) + 0.5f) * cellSize;
                float sz = 0.15f + ((s / gridSize) + 0.5f) * cellSize;

                boolean isCenter = (s == centerSlot);
                boolean isLoopSlot = syn.hasClosedLoop && syn.closedLoopSlots != null && syn.closedLoopSlots.contains(s);

                // Loop membership outranks center status for color. Pad half-widths are 0.025 for
                // the center, 0.022 for loop slots and 0.016 for others.
                float padR = isLoopSlot ? 1.0f : (isCenter ? 1.0f : 0.1f);
                float padG = isLoopSlot ? 0.843f : (isCenter ? 0.85f : 0.95f);
                float padB = isLoopSlot ? 0.0f : (isCenter ? 0.2f : 1.0f);
                // All pads share one pulse: 0.85 times a 0.30 to 1.00 swing that repeats about
                // every 16.7 ticks.
                float padAlpha = 0.85f * (0.65f + 0.35f * (float) Math.sin(2.0 * Math.PI * (time * 0.06f)));

                float rad = isCenter ? 0.025f : (isLoopSlot ? 0.022f : 0.016f);

                // Four corners per square go straight to the consumer using the matrix captured
                // above, lifted 0.0003 above the conduit lines.
                consumer.method_22918(mat, sx - rad, surfaceY + 0.0003f, sz - rad).method_22915(padR, padG, padB, padAlpha).method_1344();
                consumer.method_22918(mat, sx + rad, surfaceY + 0.0003f, sz - rad).method_22915(padR, padG, padB, padAlpha).method_1344();
                consumer.method_22918(mat, sx + rad, surfaceY + 0.0003f, sz + rad).method_22915(padR, padG, padB, padAlpha).method_1344();
                consumer.method_22918(mat, sx - rad, surfaceY + 0.0003f, sz + rad).method_22915(padR, padG, padB, padAlpha).method_1344();

                float innerRad = rad * 0.45f;
                // A white inner square, 0.45 of the pad's half-width and lifted a further 0.0003,
                // marks the socket center.
                consumer.method_22918(mat, sx - innerRad, surfaceY + 0.0006f, sz - innerRad).method_22915(1.0f, 1.0f, 1.0f, 0.95f).method_1344();
                consumer.method_22918(mat, sx + innerRad, surfaceY + 0.0006f, sz - innerRad).method_22915(1.0f, 1.0f, 1.0f, 0.95f).method_1344();
                consumer.method_22918(mat, sx + innerRad, surfaceY + 0.0006f, sz + innerRad).method_22915(1.0f, 1.0f, 1.0f, 0.95f).method_1344();
                consumer.method_22918(mat, sx - innerRad, surfaceY + 0.0006f, sz + innerRad).method_22915(1.0f, 1.0f, 1.0f, 0.95f).method_1344();
            }
        }
    }
}
