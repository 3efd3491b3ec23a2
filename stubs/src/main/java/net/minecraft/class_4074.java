// Stand-in for Minecraft 1.20.1 (intermediary names): StatusEffectSpriteManager.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** StatusEffectSpriteManager: the 18x18 icon of each status effect in the mob-effect atlas, laid out in a grid. */
public class class_4074 {
    private static final class_2960 ATLAS = new class_2960("textures/atlas/mob_effects.png");
    private static final int SIZE = 18;
    private static final int COLUMNS = 16;

    private final Map<class_2960, class_1058> sprites = new HashMap<>();

    /** getSprite */
    public class_1058 method_18663(class_1291 effect) {
        class_2960 id = class_7923.field_41174.method_10221(effect);
        class_2960 key = id != null ? id : new class_2960("missingno");
        return sprites.computeIfAbsent(key, k -> {
            // A sprite's grid slot follows the order of first request here; in Minecraft the atlas
            // stitcher places each sprite.
            int index = sprites.size();
            int x = index % COLUMNS * SIZE;
            int y = index / COLUMNS * SIZE;
            return new class_1058(ATLAS, new class_2960(k.method_12836(), "mob_effect/" + k.method_12832()), x, y,
                    SIZE, SIZE, COLUMNS * SIZE, 256 * SIZE);
        });
    }
}
