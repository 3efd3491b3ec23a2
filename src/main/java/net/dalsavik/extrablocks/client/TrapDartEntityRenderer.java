/*
 * Draws trap darts with the game's arrow-style projectile renderer and returns one fixed texture
 * for every dart, whatever its type.
 */
package net.dalsavik.extrablocks.client;

import net.dalsavik.extrablocks.entity.TrapDartEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_876;

@Environment(EnvType.CLIENT)
public class TrapDartEntityRenderer extends class_876<TrapDartEntity> {
    /**
     * Points to the game's own arrow texture in the minecraft namespace, so fire, paralyzing and
     * poison darts all look alike.
     */
    public static final class_2960 TEXTURE = new class_2960("minecraft", "textures/entity/projectiles/arrow.png");

    public TrapDartEntityRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3931(TrapDartEntity entity) {
        return TEXTURE;
    }
}
