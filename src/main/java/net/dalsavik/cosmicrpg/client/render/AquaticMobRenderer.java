/*
 * Renders aquatic mobs with an AquaticMobModel baked from its registered layer, using one fixed
 * texture per renderer instance and a uniform size factor.
 */
package net.dalsavik.cosmicrpg.client.render;

import net.dalsavik.cosmicrpg.mob.archetype.aquatic.BaseAquaticRpgMob;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_927;

@Environment(EnvType.CLIENT)
public class AquaticMobRenderer<T extends BaseAquaticRpgMob> extends class_927<T, AquaticMobModel<T>> {
	private final class_2960 texture;
	private final float modelScale;

	public AquaticMobRenderer(class_5617.class_5618 context, String textureName, float modelScale) {
		// The shadow radius scales with the model: a modelScale of 2 gives 0.5 × 2 = 1.0.
		super(context, new AquaticMobModel<>(context.method_32167(AquaticMobModel.LAYER_LOCATION)), 0.5F * modelScale);
		// The texture is fixed here, so every entity drawn by this renderer uses the same file
		// regardless of its state.
		this.texture = new class_2960("dalsavik_rpg", "textures/entity/" + textureName + ".png");
		this.modelScale = modelScale;
	}

	@Override
	protected void method_4042(T entity, class_4587 matrices, float amount) {
		matrices.method_22905(this.modelScale, this.modelScale, this.modelScale);
	}

	@Override
	public class_2960 method_3931(T entity) {
		return this.texture;
	}
}
