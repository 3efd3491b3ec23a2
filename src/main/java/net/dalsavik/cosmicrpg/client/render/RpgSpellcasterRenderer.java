/*
 * Draws the spellcaster through the shared RpgGeoEntityRenderer, passing a new SpellcasterGeoModel
 * and the same 0.5 value as the knight skeleton.
 */
package net.dalsavik.cosmicrpg.client.render;

import net.dalsavik.cosmicrpg.client.model.SpellcasterGeoModel;
import net.dalsavik.cosmicrpg.client.renderer.RpgGeoEntityRenderer;
import net.dalsavik.cosmicrpg.mob.archetype.caster.RpgSpellcasterEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

@Environment(EnvType.CLIENT)
public class RpgSpellcasterRenderer extends RpgGeoEntityRenderer<RpgSpellcasterEntity> {
    public RpgSpellcasterRenderer(class_5617.class_5618 ctx) {
        super(ctx, new SpellcasterGeoModel(), 0.5F);
    }
}
