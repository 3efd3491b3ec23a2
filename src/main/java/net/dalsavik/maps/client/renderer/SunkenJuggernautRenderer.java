/*
 * Draws the sunken juggernaut through the shared boss renderer, with shadow radius 1.25, normal
 * scale 1.38 and enlarged scale 1.56.
 */
package net.dalsavik.maps.client.renderer;

import net.dalsavik.maps.boss.SunkenJuggernautEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

@Environment(EnvType.CLIENT)
public class SunkenJuggernautRenderer extends MapBossRenderer<SunkenJuggernautEntity> {
    public SunkenJuggernautRenderer(class_5617.class_5618 ctx) {
        super(ctx, "sunken_juggernaut", 1.25f, 1.38f, 1.56f);
    }
}
