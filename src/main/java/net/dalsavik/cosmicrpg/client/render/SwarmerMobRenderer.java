/*
 * Renders swarmer mobs with SwarmerMobModel, a texture path built from a name, and one scale
 * factor. That factor drives both the matrix scale and the third argument passed to super.
 */
package net.dalsavik.cosmicrpg.client.render;

import net.dalsavik.cosmicrpg.mob.archetype.swarmer.BaseSwarmerRpgMob;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * Generic renderer for swarmer mobs.
 * Texture and scale are configurable via constructor.
 */
@Environment(EnvType.CLIENT)
public class SwarmerMobRenderer<T extends BaseSwarmerRpgMob> extends class_927<T, SwarmerMobModel<T>> {
	private final class_2960 texture;
	/**
	 * Read on every frame by the scale override.
	 */
	private final float modelScale;

	public SwarmerMobRenderer(class_5617.class_5618 context, String textureName, float modelScale) {
		// 0.3 is multiplied by modelScale, so a scale of 2.0 passes 0.6.
		super(context, new SwarmerMobModel<>(context.method_32167(SwarmerMobModel.LAYER_LOCATION)), 0.3F * modelScale);
		// A textureName of "rat" gives dalsavik_rpg:textures/entity/rat.png.
		this.texture = new class_2960("dalsavik_rpg", "textures/entity/" + textureName + ".png");
		this.modelScale = modelScale;
	}

	/**
	 * Scales the matrix stack before the model is drawn, so a modelScale of 0.5 halves every part
	 * evenly.
	 */
	@Override
	protected void method_4042(T entity, class_4587 matrices, float amount) {
		// Scale the model
		matrices.method_22905(modelScale, modelScale, modelScale);
	}

	@Override
	public class_2960 method_3931(T entity) {
		return this.texture;
	}

	// Route the label checks through the mob renderer's version
	protected boolean method_4055(class_1309 entity) {
		return super.method_4071((class_1308) entity);
	}

	public boolean method_3921(T entity) {
		return super.method_4071((class_1308) entity);
	}
}
