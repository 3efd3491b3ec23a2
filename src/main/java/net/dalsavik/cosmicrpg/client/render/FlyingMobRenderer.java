package net.dalsavik.cosmicrpg.client.render;

import net.dalsavik.cosmicrpg.mob.archetype.flying.BaseFlyingRpgMob;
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
 * Generic renderer for flying aerial mobs.
 * Texture is configurable via constructor.
 */
@Environment(EnvType.CLIENT)
public class FlyingMobRenderer<T extends BaseFlyingRpgMob> extends class_927<T, FlyingMobModel<T>> {
	private final class_2960 texture;

	public FlyingMobRenderer(class_5617.class_5618 context, String textureName) {
		// 0.6F is fixed and is not multiplied by the 1.2 model scale below.
		super(context, new FlyingMobModel<>(context.method_32167(FlyingMobModel.LAYER_LOCATION)), 0.6F);
		// A textureName of "bat" resolves to dalsavik_rpg:textures/entity/bat.png.
		this.texture = new class_2960("dalsavik_rpg", "textures/entity/" + textureName + ".png");
	}

	@Override
	protected void method_4042(T entity, class_4587 matrices, float amount) {
		// Render the model slightly larger
		matrices.method_22905(1.2F, 1.2F, 1.2F);
	}

	@Override
	public class_2960 method_3931(T entity) {
		return this.texture;
	}

	// Route the label checks through the mob renderer's version
	protected boolean method_4055(class_1309 entity) {
		// The cast throws ClassCastException for any entity that is not a class_1308.
		return super.method_4071((class_1308) entity);
	}

	public boolean method_3921(T entity) {
		return super.method_4071((class_1308) entity);
	}
}
