/*
 * Draws the magma wurm matriarch through the shared boss renderer, with shadow radius 1.45, normal
 * scale 1.42 and enlarged scale 1.62.
 */
package net.dalsavik.maps.client.renderer;

import net.dalsavik.maps.boss.MagmaWurmMatriarchEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

@Environment(EnvType.CLIENT)
public class MagmaWurmRenderer extends MapBossRenderer<MagmaWurmMatriarchEntity> {
    public MagmaWurmRenderer(class_5617.class_5618 ctx) {
        super(ctx, "magma_wurm_matriarch", 1.45f, 1.42f, 1.62f);
    }
}
