/*
 * Draws the target dummy with its model and a single texture. While its hurt timer is above zero,
 * it adds a fading wobble on top of the base class transforms.
 */
package net.dalsavik.cosmicrpg.client.render;

import net.dalsavik.cosmicrpg.entity.TargetDummyEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_922;

@Environment(EnvType.CLIENT)
public class TargetDummyEntityRenderer extends class_922<TargetDummyEntity, TargetDummyEntityModel> {
	private static final class_2960 TEXTURE = new class_2960("dalsavik_rpg", "textures/entity/target_dummy.png");

	public TargetDummyEntityRenderer(class_5617.class_5618 ctx) {
		super(ctx, new TargetDummyEntityModel(ctx.method_32167(TargetDummyEntityModel.LAYER_LOCATION)), 0.4F);
	}

	@Override
	protected void method_4058(TargetDummyEntity entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta) {
		// The base transforms run first, so the wobble rotates within the already-turned body
		// frame.
		super.method_4058(entity, matrices, animationProgress, bodyYaw, tickDelta);

		// Wobble while the hurt timer runs down
		if (entity.field_6235 > 0) {
			// Progress falls from near 1 toward 0: with a timer of 10 out of 10 and a tickDelta of
			// 0.5, it is 0.95.
			float wobbleProgress = ((float)entity.field_6235 - tickDelta) / entity.field_6254;
			// sin(p*3pi) gives three half-swings, damped by 12*p: at p=0.5 the angle is -6
			// degrees, at p=1/6 it is 2, and it ends at 0.
			float angle = class_3532.method_15374(wobbleProgress * (float)Math.PI * 3.0F) * 12.0F * wobbleProgress;
			matrices.method_22907(class_7833.field_40718.rotationDegrees(angle));
			matrices.method_22907(class_7833.field_40714.rotationDegrees(angle * 0.5F));
		}
	}

	@Override
	public class_2960 method_3931(TargetDummyEntity entity) {
		return TEXTURE;
	}
}
