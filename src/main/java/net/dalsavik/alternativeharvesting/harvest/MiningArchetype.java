/*
 * Sorts an ore block into one of five mining styles. Each style carries a numeric id, a base hit
 * count, a radius and an RGB colour triple. fromBlock inspects a block state and returns the
 * matching constant, and byId turns a transmitted id back into a constant. The getters expose the
 * per-style numbers to the minigame code, where baseHits feeds the required hit count and the id
 * is sent to the client.
 */
package net.dalsavik.alternativeharvesting.harvest;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_7923;

/**
 * Ids run 0 to 4 in declaration order, but they are explicit fields and byId matches on them, not
 * on the ordinal, so reordering the constants does not change any id.
 */
public enum MiningArchetype {
    BRITTLE(0, 2, 0.28f, 1.0f, 0.65f, 0.20f),

    DUCTILE(1, 3, 0.21f, 0.95f, 0.85f, 0.35f),

    CRYSTALLINE(2, 4, 0.18f, 0.30f, 0.95f, 1.0f),

    UNSTABLE(3, 3, 0.20f, 1.0f, 0.20f, 0.20f),

    COMPACT(4, 5, 0.16f, 0.65f, 0.25f, 0.95f);

    private final int id;
    private final int baseHits;
    private final float baseRadius;
    private final float colorR;
    private final float colorG;
    private final float colorB;

    MiningArchetype(int id, int baseHits, float baseRadius, float colorR, float colorG, float colorB) {
        this.id = id;
        this.baseHits = baseHits;
        this.baseRadius = baseRadius;
        this.colorR = colorR;
        this.colorG = colorG;
        this.colorB = colorB;
    }

    public int getId() {
        return id;
    }

    public int getBaseHits() {
        return baseHits;
    }

    public float getBaseRadius() {
        return baseRadius;
    }

    public float getColorR() {
        return colorR;
    }

    public float getColorG() {
        return colorG;
    }

    public float getColorB() {
        return colorB;
    }

    /**
     * Linear scan over the constants; any id outside 0 to 4 falls back to BRITTLE instead of
     * returning null.
     */
    public static MiningArchetype byId(int id) {
        for (MiningArchetype a : values()) {
            if (a.id == id) return a;
        }
        return BRITTLE;
    }

    /**
     * The checks run in a fixed order and the first match wins, so a block whose path contains
     * both "redstone" and "diamond" is UNSTABLE, never CRYSTALLINE. Besides the exact block
     * comparisons, each style matches plain substrings of the path, so any path containing "iron"
     * or "gold" becomes DUCTILE unless an earlier style already matched. A null state is treated
     * as BRITTLE.
     */
    public static MiningArchetype fromBlock(class_2680 state) {
        if (state == null) return BRITTLE;
        class_2248 b = state.method_26204();
        // Lower-casing the path string from class_7923.field_41175 makes every substring test
        // below case-insensitive.
        String path = class_7923.field_41175.method_10221(b).method_12832().toLowerCase();

        // 1. COMPACT (Antiker Schrott, Terminit, Aeternium)
        if (b == class_2246.field_22109 || path.contains("ancient_debris") || path.contains("terminite") || path.contains("aeternium")) {
            return COMPACT;
        }

        // 2. UNSTABLE (Redstone, Ender-Erze und -Blöcke)
        if (state.method_27852(class_2246.field_10080) || state.method_27852(class_2246.field_29030) ||
                path.contains("redstone") || path.contains("ender_ore") || path.contains("ender_block")) {
            return UNSTABLE;
        }

        // 3. CRYSTALLINE (Diamant, Smaragd und weitere Edelsteine)
        if (state.method_27852(class_2246.field_10442) || state.method_27852(class_2246.field_29029) ||
                state.method_27852(class_2246.field_10013) || state.method_27852(class_2246.field_29220) ||
                state.method_27852(class_2246.field_27161) ||
                path.contains("diamond") || path.contains("emerald") || path.contains("ruby") ||
                path.contains("smaragdant") || path.contains("aurora") || path.contains("amber")) {
            return CRYSTALLINE;
        }

        // 4. DUCTILE (Metalle wie Eisen und Gold)
        if (state.method_27852(class_2246.field_10212) || state.method_27852(class_2246.field_29027) ||
                state.method_27852(class_2246.field_10571) || state.method_27852(class_2246.field_29026) ||
                state.method_27852(class_2246.field_23077) ||
                path.contains("iron") || path.contains("gold") ||
                path.contains("cincinnasite") || path.contains("thallasium")) {
            return DUCTILE;
        }

        // 5. BRITTLE (Fallback)
        return BRITTLE;
    }
}
