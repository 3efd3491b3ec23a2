/*
 * Draws the crypt archon through the shared boss renderer, with shadow radius 1.15, normal scale
 * 1.38 and enlarged scale 1.56.
 */
package net.dalsavik.maps.client.renderer;

import net.dalsavik.maps.boss.CryptArchonEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

@Environment(EnvType.CLIENT)
public class CryptArchonRenderer extends MapBossRenderer<CryptArchonEntity> {
    public CryptArchonRenderer(class_5617.class_5618 ctx) {
        super(ctx, "crypt_archon", 1.15f, 1.38f, 1.56f);
    }
}
