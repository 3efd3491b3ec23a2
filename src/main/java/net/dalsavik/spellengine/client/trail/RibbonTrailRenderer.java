/*
 * Keeps a short history of positions and draws it as a camera-facing ribbon with a crossed fin.
 * The owner calls addPoint with the current position, calls tick once per tick to age and drop
 * nodes, and calls render or renderWithGradient each frame. Nodes are stored newest first, so
 * width and alpha shrink from the head toward the tail. Each segment between neighbouring nodes
 * becomes two double-sided quads.
 */
package net.dalsavik.spellengine.client.trail;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.joml.Matrix4f;

/**
 * RibbonTrailRenderer — универсальный рендерер следов спеллов.
 */
@Environment(EnvType.CLIENT)
public class RibbonTrailRenderer {

    /**
     * One sampled position; age counts the ticks since it was added and sets the width, alpha and
     * color at that point.
     */
    public static class TrailNode {
        public final class_243 pos;
        public int age;

        public TrailNode(class_243 pos) {
            this.pos = pos;
            this.age = 0;
        }
    }

    /**
     * Index 0 is the newest node, and ages rise toward the end of the list.
     */
    private final List<TrailNode> nodes = new ArrayList<>();
    private final int maxAge;
    private final float baseWidth;

    public RibbonTrailRenderer(int maxAge, float baseWidth) {
        // Clamped to at least 2 because render divides node ages by maxAge; a node is removed on
        // its (maxAge + 1)th tick.
        this.maxAge = Math.max(2, maxAge);
        this.baseWidth = baseWidth;
    }

    public void addPoint(class_243 currentPos) {
        if (!nodes.isEmpty()) {
            class_243 last = nodes.get(0).pos;
            // A squared distance under 0.0005 (about 0.022 blocks) from the newest node counts as
            // the same spot, so a resting source adds no near-zero segments.
            if (last.method_1025(currentPos) < 0.0005) {
                return; // пропускать дубли
            }
        }
        nodes.add(0, new TrailNode(currentPos));
    }

    public void tick() {
        // Walks backwards so remove(i) does not shift entries that have not been visited yet;
        // every node ages by one on each call.
        for (int i = nodes.size() - 1; i >= 0; i--) {
            TrailNode node = nodes.get(i);
            node.age++;
            if (node.age > maxAge) {
                nodes.remove(i);
            }
        }
    }

    /**
     * Градиент от заданного цвета к его затемнённой (70%) версии
     */
    public void render(class_4587 matrices, class_4588 consumer, class_243 cameraPos,
                       float r, float g, float b, float maxAlpha) {
        // The end color is 70% of the start color, so a red of 1.0 fades to 0.7 at the tail.
        renderWithGradient(matrices, consumer, cameraPos, r, g, b, r * 0.7f, g * 0.7f, b * 0.7f, maxAlpha);
    }

    /**
     * Градиент цвета вдоль следа + поперечная лента-"перо"
     */
    public void renderWithGradient(class_4587 matrices, class_4588 consumer, class_243 cameraPos,
                                   float startR, float startG, float startB,
                                   float endR, float endG, float endB,
                                   float maxAlpha) {
        // With fewer than two nodes there is no segment to draw.
        if (nodes.size() < 2) return;

        Matrix4f mat = matrices.method_23760().method_23761();

        for (int i = 0; i < nodes.size() - 1; i++) {
            TrailNode n1 = nodes.get(i);
            TrailNode n2 = nodes.get(i + 1);

            // Progress runs from 0 at the head to 1 at maxAge. With maxAge 20 and age 10, the
            // width is 0.6 × baseWidth and alpha is half of maxAlpha. The oldest node keeps 20% of
            // the width but has zero alpha.
            float prog1 = (float) n1.age / maxAge;
            float prog2 = (float) n2.age / maxAge;
            float w1 = baseWidth * (1.0f - prog1 * 0.8f);
            float w2 = baseWidth * (1.0f - prog2 * 0.8f);
            float a1 = maxAlpha * (1.0f - prog1);
            float a2 = maxAlpha * (1.0f - prog2);

            // Points are made relative to cameraPos, so the camera sits at the origin before mat
            // is applied.
            class_243 p1 = n1.pos.method_1020(cameraPos);
            class_243 p2 = n2.pos.method_1020(cameraPos);
            class_243 dir = p2.method_1020(p1);
            // Segments shorter than about 0.003 blocks give no usable direction and are skipped.
            if (dir.method_1027() < 1e-5) continue;
            dir = dir.method_1029();

            // Negating the camera-relative point gives the direction from the node to the camera;
            // a node that sits on the camera falls back to straight up.
            class_243 toCam = p1.method_1021(-1.0);
            if (toCam.method_1027() > 0.0001) toCam = toCam.method_1029();
            else toCam = new class_243(0, 1, 0);

            // Crossing the segment with the view direction gives a width axis that faces the
            // viewer; if the two are parallel, the up axis and then the x axis are tried instead.
            class_243 cross = dir.method_1036(toCam);
            if (cross.method_1027() < 0.0001) {
                cross = dir.method_1036(new class_243(0, 1, 0));
                if (cross.method_1027() < 0.0001) cross = dir.method_1036(new class_243(1, 0, 0));
            }
            class_243 normal1 = cross.method_1029();
            // Perpendicular to both the segment and the ribbon's width axis, so the fin crosses
            // the main ribbon at a right angle.
            class_243 ortho1 = dir.method_1036(normal1).method_1029();

            // Основная ленточка
            class_243 perp1 = normal1.method_1021(w1 * 0.5);
            class_243 perp2 = normal1.method_1021(w2 * 0.5);

            // "Перья" — поперечная лента, перпендикулярная основной
            class_243 fin1 = ortho1.method_1021(w1 * 0.45);
            class_243 fin2 = ortho1.method_1021(w2 * 0.45);

            // Вершины основной ленты
            float x1L = (float) (p1.field_1352 - perp1.field_1352);
            float y1L = (float) (p1.field_1351 - perp1.field_1351);
            float z1L = (float) (p1.field_1350 - perp1.field_1350);
            float x1R = (float) (p1.field_1352 + perp1.field_1352);
            float y1R = (float) (p1.field_1351 + perp1.field_1351);
            float z1R = (float) (p1.field_1350 + perp1.field_1350);
            float x2L = (float) (p2.field_1352 - perp2.field_1352);
            float y2L = (float) (p2.field_1351 - perp2.field_1351);
            float z2L = (float) (p2.field_1350 - perp2.field_1350);
            float x2R = (float) (p2.field_1352 + perp2.field_1352);
            float y2R = (float) (p2.field_1351 + perp2.field_1351);
            float z2R = (float) (p2.field_1350 + perp2.field_1350);

            // Цвет с градиентом
            float r1 = class_3532.method_16439(prog1, startR, endR);
            float g1 = class_3532.method_16439(prog1, startG, endG);
            float b1 = class_3532.method_16439(prog1, startB, endB);
            float r2 = class_3532.method_16439(prog2, startR, endR);
            float g2 = class_3532.method_16439(prog2, startG, endG);
            float b2 = class_3532.method_16439(prog2, startB, endB);

            // Рисуем основную ленточку
            consumer.method_22918(mat, x1L, y1L, z1L).method_22915(r1, g1, b1, a1).method_1344();
            consumer.method_22918(mat, x1R, y1R, z1R).method_22915(r1, g1, b1, a1).method_1344();
            consumer.method_22918(mat, x2R, y2R, z2R).method_22915(r2, g2, b2, a2).method_1344();
            consumer.method_22918(mat, x2L, y2L, z2L).method_22915(r2, g2, b2, a2).method_1344();

            consumer.method_22918(mat, x2L, y2L, z2L).method_22915(r2, g2, b2, a2).method_1344();
            consumer.method_22918(mat, x2R, y2R, z2R).method_22915(r2, g2, b2, a2).method_1344();
            consumer.method_22918(mat, x1R, y1R, z1R).method_22915(r1, g1, b1, a1).method_1344();
            consumer.method_22918(mat, x1L, y1L, z1L).method_22915(r1, g1, b1, a1).method_1344();

            // Упрощённое перо (feather) — одна дополнительная ленточка
            float f1xL = (float) (p1.field_1352 - fin1.field_1352);
            float f1yL = (float) (p1.field_1351 - fin1.field_1351);
            float f1zL = (float) (p1.field_1350 - fin1.field_1350);
            float f1xR = (float) (p1.field_1352 + fin1.field_1352);
            float f1yR = (float) (p1.field_1351 + fin1.field_1351);
            float f1zR = (float) (p1.field_1350 + fin1.field_1350);
            float f2xL = (float) (p2.field_1352 - fin2.field_1352);
            float f2yL = (float) (p2.field_1351 - fin2.field_1351);
            float f2zL = (float) (p2.field_1350 - fin2.field_1350);
            float f2xR = (float) (p2.field_1352 + fin2.field_1352);
            float f2yR = (float) (p2.field_1351 + fin2.field_1351);
            float f2zR = (float) (p2.field_1350 + fin2.field_1350);

            // The fin is drawn at 75% of the ribbon's alpha.
            float finA1 = a1 * 0.75f;
            float finA2 = a2 * 0.75f;

            consumer.method_22918(mat, f1xL, f1yL, f1zL).method_22915(r1, g1, b1, finA1).method_1344();
            consumer.method_22918(mat, f1xR, f1yR, f1zR).method_22915(r1, g1, b1, finA1).method_1344();
            consumer.method_22918(mat, f2xR, f2yR, f2zR).method_22915(r2, g2, b2, finA2).method_1344();
            consumer.method_22918(mat, f2xL, f2yL, f2zL).method_22915(r2, g2, b2, finA2).method_1344();

            consumer.method_22918(mat, f2xL, f2yL, f2zL).method_22915(r2, g2, b2, finA2).method_1344();
            consumer.method_22918(mat, f2xR, f2yR, f2zR).method_22915(r2, g2, b2, finA2).method_1344();
            consumer.method_22918(mat, f1xR, f1yR, f1zR).method_22915(r1, g1, b1, finA1).method_1344();
            consumer.method_22918(mat, f1xL, f1yL, f1zL).method_22915(r1, g1, b1, finA1).method_1344();
        }
    }

    /**
     * Removes all nodes; maxAge and baseWidth are kept.
     */
    public void clear() {
        nodes.clear();
    }
}
