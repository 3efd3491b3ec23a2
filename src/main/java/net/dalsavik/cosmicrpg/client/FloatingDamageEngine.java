/*
 * Keeps a shared list of short-lived floating damage numbers and text labels in world space, and
 * draws them each frame. Spawn calls lock the list, refuse new entries once 120 are live, raise
 * each new popup above any popups already near that spot, and add it. tick() advances every popup
 * and removes expired ones. render() copies the list under the same lock, then draws each copy: it
 * moves to the popup's position relative to the camera, turns it to face the camera, and applies a
 * pop-in scale and an age-based fade.
 */
package net.dalsavik.cosmicrpg.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_898;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class FloatingDamageEngine {

    /**
     * Mutable state of one popup: position, velocity and age in ticks, plus either a numeric
     * amount or a custom text.
     */
    public static class DamagePopup {
        public double x, y, z;
        public double vx, vy, vz;
        public float amount;
        public boolean isCrit;
        public class_124 formatting;
        /**
         * -1 means no explicit colour, so render() falls back to the formatting colour; because
         * render() only tests for -1, a caller passing -1 gets the same fallback.
         */
        public int colorRgb = -1;
        /**
         * Null marks a numeric popup; any non-null value is drawn verbatim instead of the amount.
         */
        public String customText = null;
        public int age = 0;
        public int maxAge;

        /**
         * Jitters the spawn point by up to ±0.175 on x and z and lifts it 0.15 to 0.40. It gives a
         * drift of up to ±0.0075 per tick sideways and 0.032 to 0.050 per tick upward; a null
         * formatting falls back to the crit or non-crit default.
         */
        public DamagePopup(double x, double y, double z, float amount, boolean isCrit, class_124 formatting) {
            Random rand = new Random();
            this.x = x + (rand.nextDouble() - 0.5) * 0.35;
            this.y = y + 0.15 + rand.nextDouble() * 0.25;
            this.z = z + (rand.nextDouble() - 0.5) * 0.35;

            this.vx = (rand.nextDouble() - 0.5) * 0.015;
            this.vy = 0.032 + rand.nextDouble() * 0.018; // Upward floating velocity
            this.vz = (rand.nextDouble() - 0.5) * 0.015;

            this.amount = amount;
            this.isCrit = isCrit;
            this.formatting = formatting != null ? formatting : (isCrit ? class_124.field_1065 : class_124.field_1068);
            // Lifetime in ticks; crits stay slightly longer
            this.maxAge = isCrit ? 30 : 22;
        }

        public DamagePopup(double x, double y, double z, float amount, boolean isCrit, class_124 formatting, int colorRgb) {
            this(x, y, z, amount, isCrit, formatting);
            this.colorRgb = colorRgb;
        }

        /**
         * Text popups use tighter jitter (±0.1, lift 0.15 to 0.30) and slower drift, and set
         * isCrit so render() gives them the larger crit scale.
         */
        public DamagePopup(double x, double y, double z, String text, class_124 formatting) {
            Random rand = new Random();
            this.x = x + (rand.nextDouble() - 0.5) * 0.2;
            this.y = y + 0.15 + rand.nextDouble() * 0.15;
            this.z = z + (rand.nextDouble() - 0.5) * 0.2;

            this.vx = (rand.nextDouble() - 0.5) * 0.008;
            this.vy = 0.028 + rand.nextDouble() * 0.012;
            this.vz = (rand.nextDouble() - 0.5) * 0.008;

            this.amount = 0;
            this.isCrit = true; // Triggers heavy pop-scale styling
            this.formatting = formatting != null ? formatting : class_124.field_1075;
            this.customText = text;
            this.maxAge = 36; // Slightly longer alive duration
        }

        /**
         * Moves first and then decays vy by 5%, so the first step uses the full speed. For
         * example, vy 0.032 over a 22-tick life rises about 0.032 × (1 − 0.95^22) / 0.05 ≈ 0.43
         * blocks; returns true once the popup should be removed.
         */
        public boolean tick() {
            age++;
            x += vx;
            y += vy;
            z += vz;
            vy *= 0.95; // Slight deceleration drift
            return age >= maxAge;
        }
    }

    /**
     * Shared by the spawn methods, tick() and render(); every access synchronizes on the list
     * itself, and its size stays at or below 120.
     */
    private static final List<DamagePopup> POPUPS = new ArrayList<>();

    // Dynamic vertical stacking logic: measures how many active popups are sharing the spatial coordinate
    private static double getStackingOffsetY(double x, double y, double z) {
        // Called only from inside the synchronized spawn blocks. It counts live popups within 0.5
        // blocks horizontally (0.25 squared) and 0.6 vertically of their current, drifted
        // positions; two such neighbours give a lift of 0.44.
        int count = 0;
        for (DamagePopup p : POPUPS) {
            double dx = p.x - x;
            double dy = p.y - y;
            double dz = p.z - z;
            // Find popups nearby horizontally within a tight block proximity
            if (dx * dx + dz * dz < 0.25 && Math.abs(dy) < 0.6) {
                count++;
            }
        }
        return count * 0.22; // Elevates subsequent texts so they stack
    }

    /**
     * Picks the same crit or non-crit default that the constructor would apply to a null
     * formatting.
     */
    public static void spawnDamagePopup(double x, double y, double z, float amount, boolean isCrit) {
        spawnDamagePopup(x, y, z, amount, isCrit, isCrit ? class_124.field_1065 : class_124.field_1068);
    }

    public static void spawnDamagePopup(double x, double y, double z, float amount, boolean isCrit, class_124 formatting) {
        synchronized (POPUPS) {
            // Spawns past the cap of 120 are dropped silently rather than evicting older popups.
            if (POPUPS.size() < 120) {
                double offsetY = getStackingOffsetY(x, y, z);
                POPUPS.add(new DamagePopup(x, y + offsetY, z, amount, isCrit, formatting));
            }
        }
    }

    public static void spawnDamagePopup(double x, double y, double z, float amount, boolean isCrit, class_124 formatting, int colorRgb) {
        synchronized (POPUPS) {
            if (POPUPS.size() < 120) {
                double offsetY = getStackingOffsetY(x, y, z);
                POPUPS.add(new DamagePopup(x, y + offsetY, z, amount, isCrit, formatting, colorRgb));
            }
        }
    }

    public static void spawnTextPopup(double x, double y, double z, String text, class_124 formatting) {
        synchronized (POPUPS) {
            if (POPUPS.size() < 120) {
                double offsetY = getStackingOffsetY(x, y, z);
                POPUPS.add(new DamagePopup(x, y + offsetY, z, text, formatting));
            }
        }
    }

    /**
     * Expected once per client tick, since lifetimes are counted in ticks; removing through the
     * iterator keeps the loop valid while it shrinks the list.
     */
    public static void tick() {
        synchronized (POPUPS) {
            Iterator<DamagePopup> iterator = POPUPS.iterator();
            while (iterator.hasNext()) {
                DamagePopup popup = iterator.next();
                if (popup.tick()) {
                    iterator.remove();
                }
            }
        }
    }

    public static void render(class_4587 matrices, class_4597 vertexConsumers, class_4184 camera) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null) return;

        class_243 camPos = camera.method_19326();
        class_327 tr = client.field_1772;
        class_898 dispatcher = client.method_1561();

        List<DamagePopup> copy;
        synchronized (POPUPS) {
            if (POPUPS.isEmpty()) return;
            // Drawing works on a snapshot so the lock is held only for the copy, and spawns or
            // ticks are not blocked during rendering.
            copy = new ArrayList<>(POPUPS);
        }

        for (DamagePopup popup : copy) {
            double rx = popup.x - camPos.field_1352;
            double ry = popup.y - camPos.field_1351;
            double rz = popup.z - camPos.field_1350;

            // Distance Culling (High visibility cut-off)
            double distSq = rx * rx + ry * ry + rz * rz;
            // 1296 is 36 squared, so the check compares squared distances without a square root.
            if (distSq > 1296) continue; // Render distance of 36 blocks

            // Each popup's translate, rotate and scale sit between this push and the pop at the
            // end of the loop, so none leaks into the next popup.
            matrices.method_22903();
            matrices.method_22904(rx, ry, rz);

            // Billboard facing camera
            matrices.method_22907(dispatcher.method_24197());

            // Pop-in scale during the first ticks after creation
            float baseScale = popup.isCrit ? 0.038f : 0.024f;
            float entranceFactor = 1.0f;
            if (popup.age < 4) {
                // Starts the popup oversized and shrinks it to normal by age 4: age 0 gives ×1.64
                // (crit 0.038 → about 0.062), and age 3 gives ×1.16.
                entranceFactor = 1.0f + (4 - popup.age) * 0.16f;
            }
            baseScale *= entranceFactor;

            // Negating x and y flips glyph space so the text reads upright and unmirrored toward
            // the camera.
            matrices.method_22905(-baseScale, -baseScale, baseScale);
            Matrix4f matrix = matrices.method_23760().method_23761();

            String textStr;
            if (popup.customText != null) {
                textStr = popup.customText;
            } else if (popup.isCrit) {
                // Crits look cleaner with integers or custom labels
                textStr = Math.round(popup.amount) + " CRIT!";
            } else {
                // Values of 10 or more are rounded to whole numbers (12.6 → "13"), and smaller
                // ones keep one decimal (4.5 → "4.5").
                textStr = popup.amount >= 10 ? String.valueOf(Math.round(popup.amount)) : String.format("%.1f", popup.amount);
            }

            // Fade out alpha
            float ageRatio = (float) popup.age / popup.maxAge;
            // Alpha falls linearly with age but never below 25; at age 11 of 22 it is 127.
            int alpha = Math.max(25, (int) ((1.0f - ageRatio) * 255));

            int baseColor;
            // Colour priority runs explicit RGB first, then the formatting's own colour, then
            // fixed fallbacks.
            if (popup.colorRgb != -1) {
                baseColor = popup.colorRgb;
            } else if (popup.formatting != null && popup.formatting.method_532() != null) {
                baseColor = popup.formatting.method_532();
            } else if (popup.customText != null) {
                baseColor = 0x33FFFF; // Cyan
            } else {
                baseColor = popup.isCrit ? 0xFF5533 : 0xFFFFFF;
            }
            // Puts alpha in the top byte and discards any high bits in baseColor.
            int colorWithAlpha = (alpha << 24) | (baseColor & 0xFFFFFF);

            // Draw Text with high-contrast drop shadows
            class_2561 text;
            // With an explicit RGB, the text carries no formatting style, so the colour argument
            // passed to the draw call decides the tint.
            if (popup.colorRgb != -1) {
                // Custom text colors manually applied, skip formatting style overrides
                text = class_2561.method_43470(textStr);
            } else {
                text = class_2561.method_43470(textStr)
                        .method_27692(popup.formatting != null ? popup.formatting : class_124.field_1068);
            }

            // The measured width centres the text horizontally on the popup's position.
            int textW = tr.method_27525(text);

            // Draw with drop shadow at full brightness
            tr.method_30882(text, -textW / 2.0f, 0, colorWithAlpha, true, matrix, vertexConsumers, class_327.class_6415.field_33993, 0, 15728880);

            matrices.method_22909();
        }
    }
}
