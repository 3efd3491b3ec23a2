/*
 * Draws an emitter's hologram each frame from its block entity settings. The hologram can include
 * corner laser beams, a placement ring shown only while the base is hidden and the local player
 * holds the projector, and a board. The board is made of spinning rings, a glass plane, brackets
 * and centred text. Its size comes from the widest text line and the line count, multiplied by the
 * entity's scale. Vector shapes share one vertex consumer, while text goes through the text
 * renderer at full brightness, and every matrix push has a matching pop.
 */
package net.dalsavik.tutorial.client;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.spelltesting.client.HologramVectorRenderer;
import net.dalsavik.tutorial.block.entity.HoloTextEmitterBlockEntity;
import net.dalsavik.tutorial.item.TutorialItems;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

import org.joml.Matrix4f;

public class HoloTextEmitterRenderer implements class_827<HoloTextEmitterBlockEntity> {

    private final class_327 textRenderer;

    public HoloTextEmitterRenderer(class_5614.class_5615 ctx) {
        this.textRenderer = ctx.method_32143();
    }

    /**
     * Returns a new RGB array with components from 0 to 1 for themes 1–5. Theme 0 and any other
     * value fall back to cyan.
     */
    public static float[] getThemeColors(int theme) {
        switch (theme) {
            case 1: return new float[]{1.0F, 0.75F, 0.0F};
            case 2: return new float[]{0.0F, 1.0F, 0.55F};
            case 3: return new float[]{0.74F, 0.20F, 1.0F};
            case 4: return new float[]{1.0F, 0.15F, 0.25F};
            case 5: return new float[]{0.95F, 0.98F, 1.0F};
            case 0:
            default: return new float[]{0.0F, 0.92F, 1.0F};
        }
    }

    /**
     * Returns the packed ARGB text color for each theme, with full alpha and the same fallback as
     * getThemeColors. The two switches must stay in step.
     */
    public static int getThemeTextColor(int theme) {
        switch (theme) {
            case 1: return 0xFFFFB400;
            case 2: return 0xFF00FF88;
            case 3: return 0xFFBD00FF;
            case 4: return 0xFFFF2244;
            case 5: return 0xFFFFFFFF;
            case 0:
            default: return 0xFF00E5FF;
        }
    }

    @Override
    public boolean method_3563(HoloTextEmitterBlockEntity blockEntity) {
        return true;
    }

    @Override
    public int method_33893() {
        return 64;
    }

    @Override
    public void method_3569(
            HoloTextEmitterBlockEntity entity,
            float tickDelta,
            class_4587 matrices,
            class_4597 vertexConsumers,
            int light, int overlay
    ) {
        // World time in ticks plus the partial tick makes the ring spin smoothly between ticks.
        // With no world, time starts at 0.
        float time = (entity.method_10997() != null ? entity.method_10997().method_8510() : 0L) + tickDelta;
        float height = entity.getHeightOffset();
        float scale = entity.getScale();
        int theme = entity.getColorTheme();

        float[] rgb = getThemeColors(theme);
        float red = rgb[0];
        float green = rgb[1];
        float blue = rgb[2];

        // All beams, rings, glass and brackets go into this one buffer from a single render layer.
        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23593());
        class_4184 camera = class_310.method_1551().field_1773.method_19418();

        // ==========================================
        // 1. LASER BEAMS FROM THE BASE CORNERS
        // ==========================================
        if (entity.isShowBeams()) {
            // All four beams converge on the board center
            class_243 targetCenter = new class_243(0.5, height, 0.5);

            // Each beam runs from a corner of the base, inset to 0.15/0.85 at y 0.05, up to the
            // board centre at the configured height.
            HologramVectorRenderer.drawLaserLine(matrices, consumer, new class_243(0.15, 0.05, 0.15), targetCenter, 0.010F, red, green, blue, 0.55F);
            HologramVectorRenderer.drawLaserLine(matrices, consumer, new class_243(0.85, 0.05, 0.15), targetCenter, 0.010F, red, green, blue, 0.55F);
            HologramVectorRenderer.drawLaserLine(matrices, consumer, new class_243(0.15, 0.05, 0.85), targetCenter, 0.010F, red, green, blue, 0.55F);
            HologramVectorRenderer.drawLaserLine(matrices, consumer, new class_243(0.85, 0.05, 0.85), targetCenter, 0.010F, red, green, blue, 0.55F);
        }

        // With the base hidden, draw a reference ring only while the local player holds the projector
        class_1657 player = class_310.method_1551().field_1724;
        // The ring counts a projector in either the main hand or the off hand.
        if (player != null && !entity.isBaseVisible()) {
            boolean holdingTool =
                    player.method_6047().method_31574(TutorialItems.HOLO_PROJECTOR) ||
                            player.method_6079().method_31574(TutorialItems.HOLO_PROJECTOR);

            if (holdingTool) {
                matrices.method_22903();
                // The ring is centred just above the floor and turned 90 degrees about the X axis,
                // with its radius of 0.35 fitting inside the block.
                matrices.method_22904(0.5, 0.02, 0.5);
                matrices.method_22907(class_7833.field_40714.rotationDegrees(90.0F));
                HologramVectorRenderer.drawHologramRing(matrices, consumer, 0.35F, 0.012F, red, green, blue, 0.75F, 24);
                matrices.method_22909();
            }
        }

        // ==========================================
        // 2. TRIM TRAILING EMPTY LINES AND MEASURE THE BOARD
        // ==========================================
        List<String> rawLines = entity.getLines();
        List<String> displayLines = new ArrayList<>();

        if (rawLines != null) {
            // Only trailing blank lines are dropped. For example, ["A", "", "B", " ", ""] gives
            // lastNonEmpty = 2 and shows ["A", "", "B"]. Inner blanks are kept, and null entries
            // become "".
            int lastNonEmpty = -1;
            for (int i = 0; i < rawLines.size(); i++) {
                String l = rawLines.get(i);
                if (l != null && !l.trim().isEmpty()) lastNonEmpty = i;
            }
            for (int i = 0; i <= lastNonEmpty; i++) {
                String l = rawLines.get(i);
                displayLines.add(l != null ? l : "");
            }
        }

        // The placeholder shows the height to one decimal, so 1.8 appears as "Height: 1.8m".
        if (displayLines.isEmpty()) {
            displayLines = List.of(
                    "§b✦ [ MISSION OBJECTIVE ]",
                    "§7Right-click with projector to edit",
                    "§8Height: " + String.format("%.1f", height) + "m"
            );
        }

        // Starting at 40 sets a minimum width in text pixels even when every line is shorter.
        int maxWidth = 40;
        for (String line : displayLines) {
            int w = textRenderer.method_1727(line);
            if (w > maxWidth) maxWidth = w;
        }

        // Text pixels are turned into blocks through the scale. For example, a widest line of 200
        // px at scale 0.012 is 2.4 blocks, so boardHalfW = max(0.42, 1.2 + 0.14) = 1.34. Two lines
        // give 0.288 blocks, so boardHalfH = max(0.24, 0.144 + 0.10) = 0.244.
        float textPixelWidth = maxWidth * scale;
        float textPixelHeight = displayLines.size() * 12.0F * scale;

        float boardHalfW = Math.max(0.42F, (textPixelWidth / 2.0F) + 0.14F);
        float boardHalfH = Math.max(0.24F, (textPixelHeight / 2.0F) + 0.10F);

        // ==========================================
        // 3. RENDER MISSION CONSOLE INTERFACE PLATE
        // ==========================================
        matrices.method_22903();
        // Everything below is placed relative to the board centre, the same point the beams end
        // at.
        matrices.method_22904(0.5, height, 0.5);

        // Face the camera, or use a fixed orientation
        if (entity.isFacePlayer()) {
            // Applying the camera's rotation keeps the board turned toward the viewer.
            matrices.method_22907(camera.method_23767());
        } else {
            // Fixed orientation: rotate 180 degrees around the Y-axis
            matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
        }

        if (entity.isShowRings()) {
            matrices.method_22903();
            // Slightly push the rotating rings behind the text layer along Z to prevent overlap
            matrices.method_22904(0.0, 0.0, -0.04);

            // The ring is 8% larger than the larger half-extent so that it frames the board, for
            // example 1.34 × 1.08 ≈ 1.45.
            float ringRadius = Math.max(boardHalfW, boardHalfH) * 1.08F;
            matrices.method_22907(class_7833.field_40718.rotationDegrees(time * 1.0F));
            HologramVectorRenderer.drawHologramRing(matrices, consumer, ringRadius, 0.010F, red, green, blue, 0.40F, 32);

            // This rotation is stacked on top of the first one, so the inner ring's net angle is
            // time × (1.0 − 2.2) = −1.2 × time. Its color is lightened by c × 0.7 + 0.3, which
            // maps 0 to 0.3 and 1 to 1.0.
            matrices.method_22907(class_7833.field_40718.rotationDegrees(-time * 2.2F));
            HologramVectorRenderer.drawHologramRing(matrices, consumer, ringRadius * 0.85F, 0.008F, red * 0.7F + 0.3F, green * 0.7F + 0.3F, blue * 0.7F + 0.3F, 0.30F, 24);
            matrices.method_22909();
        }

        if (entity.isShowGlass()) {
            HologramVectorRenderer.drawConsoleGlassPlane(matrices, consumer, boardHalfW, boardHalfH, red, green, blue, 0.45F);
        }

        if (entity.isShowBrackets()) {
            // The brackets sit 0.02 outside the board edges, and the two bars along the top and
            // bottom edges sit at z 0.02, in front of the glass.
            HologramVectorRenderer.drawCornerBrackets(matrices, consumer, boardHalfW + 0.02F, boardHalfH + 0.02F, 0.10F, 0.016F, red, green, blue, 0.90F);
            HologramVectorRenderer.drawLaserLine(matrices, consumer, new class_243(-boardHalfW, boardHalfH, 0.02), new class_243(boardHalfW, boardHalfH, 0.02), 0.018F, red, green, blue, 0.85F);
            HologramVectorRenderer.drawLaserLine(matrices, consumer, new class_243(-boardHalfW, -boardHalfH, 0.02), new class_243(boardHalfW, -boardHalfH, 0.02), 0.018F, red, green, blue, 0.85F);
        }

        // ==========================================
        // 4. RENDER DUAL-SIDED TEXT GLYPHS
        // ==========================================
        // 12px line spacing, 9px glyph height, vertically centered
        float totalTextH = (displayLines.size() - 1) * 12.0F + 9.0F;
        // Line height is 9 px and line spacing is 12 px. For example, 3 lines give 2 × 12 + 9 = 33
        // px, so the first line starts at −16.5 and the last at 7.5, centred on the board.
        float startY = -totalTextH / 2.0F;

        int defaultColor = getThemeTextColor(theme);

        // Draw Forward Layer Matrix
        matrices.method_22903();
        // The text sits at z 0.035, in front of the glass and the bars. The negative X and Y scale
        // flips the text's downward Y axis so it reads upright, and converts pixels into blocks.
        matrices.method_22904(0.0, 0.0, 0.035);
        matrices.method_22905(-scale, -scale, scale);

        // The matrix is taken once after the push, so every line of this layer shares one
        // transform.
        Matrix4f textMat = matrices.method_23760().method_23761();
        for (int i = 0; i < displayLines.size(); i++) {
            String line = displayLines.get(i);
            // Empty lines are skipped but keep their slot, because y is computed from i.
            if (line == null || line.isEmpty()) continue;

            int w = textRenderer.method_1727(line);
            // An x of −w/2 centres each line on the board.
            textRenderer.method_27521(
                    line,
                    -w / 2.0F,
                    startY + (i * 12.0F),
                    defaultColor,
                    false, // no shadow
                    textMat,
                    vertexConsumers,
                    class_327.class_6415.field_33993,
                    0,
                    15728880 // full brightness
            );
        }
        matrices.method_22909();

        // Draw Reverse/Backside Layer Matrix
        if (!entity.isFacePlayer()) {
            // A back layer is drawn only for the fixed orientation, since a camera-facing board is
            // never seen from behind. It is turned 180 degrees about Y so that it reads correctly
            // from the other side.
            matrices.method_22903();
            matrices.method_22904(0.0, 0.0, -0.035);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
            matrices.method_22905(-scale, -scale, scale);

            Matrix4f backMat = matrices.method_23760().method_23761();
            for (int i = 0; i < displayLines.size(); i++) {
                String line = displayLines.get(i);
                if (line == null || line.isEmpty()) continue;

                int w = textRenderer.method_1727(line);
                textRenderer.method_27521(
                        line,
                        -w / 2.0F,
                        startY + (i * 12.0F),
                        defaultColor,
                        false,
                        backMat,
                        vertexConsumers,
                        class_327.class_6415.field_33993,
                        0,
                        15728880
                );
            }
            matrices.method_22909();
        }

        // Pops the board transform pushed before the translation to the board centre.
        matrices.method_22909();
    }

}
