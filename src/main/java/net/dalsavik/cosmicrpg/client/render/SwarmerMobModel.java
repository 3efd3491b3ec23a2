/*
 * Builds and poses a small ground mob of three parts (body, head and a single leg slab) on a 64x64
 * texture. The constructor looks the parts up by the names getTexturedModelData gives them, and
 * the pose method turns the head and legs every frame before the root is drawn.
 */
package net.dalsavik.cosmicrpg.client.render;

import net.dalsavik.cosmicrpg.mob.archetype.swarmer.BaseSwarmerRpgMob;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * Generic swarmer mob model designed for small, chaotic movement mobs.
 * Uses simple animations: scuttling legs and head turning.
 */
@Environment(EnvType.CLIENT)
public class SwarmerMobModel<T extends BaseSwarmerRpgMob> extends class_583<T> {
	public static final class_5601 LAYER_LOCATION = new class_5601(new class_2960("dalsavik_rpg", "swarmer_mob"), "main");
	private final class_630 root;
	private final class_630 body;
	private final class_630 head;
	private final class_630 legs;

	public SwarmerMobModel(class_630 root) {
		this.root = root;
		this.body = root.method_32086("body");
		this.head = root.method_32086("head");
		this.legs = root.method_32086("legs");
	}

	public static class_5607 getTexturedModelData() {
		class_5609 modelData = new class_5609();
		class_5610 partData = modelData.method_32111();

		// The body pivot is at y=20 with an 8-long box from z=-4 to 4. The head pivot (z=-4) sits
		// on its front face, so the head turns at the neck.
		partData.method_32117("body", class_5606.method_32108().method_32101(0, 14).method_32097(-3.0F, -2.5F, -4.0F, 6.0F, 5.0F, 8.0F), class_5603.method_32090(0.0F, 20.0F, 0.0F));
		partData.method_32117("head", class_5606.method_32108()
				.method_32101(0, 0).method_32097(-2.5F, -2.0F, -4.0F, 5.0F, 4.0F, 4.0F)
				.method_32101(18, 0).method_32097(-1.5F, 0.0F, -6.0F, 3.0F, 2.0F, 2.0F),
				class_5603.method_32090(0.0F, 20.0F, -4.0F));
		// One 9x2x6 slab stands in for all the legs. It is pivoted at y=22 below the body and is
		// wider than the 6-wide body, so 1.5 units stick out on each side.
		partData.method_32117("legs", class_5606.method_32108().method_32101(0, 27).method_32097(-4.5F, 0.0F, -3.0F, 9.0F, 2.0F, 6.0F), class_5603.method_32090(0.0F, 22.0F, 0.0F));

		return class_5607.method_32110(modelData, 64, 64);
	}

	/**
	 * Head angles are converted from degrees to radians (pi/180). The legs yaw by
	 * sin(progress*0.8)*0.2, a twist of up to 0.2 rad each way that repeats every 7.85 progress
	 * units.
	 */
	@Override
	public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
		// Head turn
		this.head.field_3675 = headYaw * 0.017453292F;
		this.head.field_3654 = headPitch * 0.017453292F;

		// Legs scuttle animation (fast)
		this.legs.field_3675 = class_3532.method_15374(animationProgress * 0.8F) * 0.2F;
	}

	public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
		this.root.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
	}
}
