// Stand-in for Minecraft 1.20.1 (intermediary names): LocalDifficulty (how hard the game is at a place and time).
package net.minecraft;

public class class_1266 {
    private final class_1267 difficulty;
    private final float localDifficulty;

    public class_1266(class_1267 difficulty, long timeOfDay, long inhabitedTime, float moonSize) {
        this.difficulty = difficulty;
        this.localDifficulty = compute(difficulty, timeOfDay, inhabitedTime, moonSize);
    }

    private static float compute(class_1267 difficulty, long timeOfDay, long inhabitedTime, float moonSize) {
        if (difficulty == class_1267.field_5801) return 0.0F;
        boolean hard = difficulty == class_1267.field_5807;
        float f = 0.75F;
        float g = Math.max(0.0F, Math.min(1.0F, ((float) timeOfDay - 72000.0F) / 1440000.0F)) * 0.25F;
        f += g;
        float h = Math.max(0.0F, Math.min(1.0F, inhabitedTime / 3600000.0F)) * (hard ? 1.0F : 0.75F);
        // The moon term is capped at 1 here, unlike Minecraft, which caps it at g, the time-of-day
        // term.
        h += Math.max(0.0F, Math.min(1.0F, moonSize * 0.25F));
        if (difficulty == class_1267.field_5805) h *= 0.5F;
        f += h;
        return difficulty.ordinal() * f;
    }

    public class_1267 difficulty() {
        return difficulty;
    }

    public float localDifficulty() {
        return localDifficulty;
    }
}
