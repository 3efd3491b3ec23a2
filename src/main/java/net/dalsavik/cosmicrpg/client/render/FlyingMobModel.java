/*
 * Builds and poses a winged mob: getTexturedModelData lays out body, head, two wings and a tail on
 * a 64x64 texture, the constructor fetches those parts by name from the baked root, and each frame
 * the pose method sets their angles before the root tree is drawn. The part names must match in
 * both places.
 */
package net.dalsavik.cosmicrpg.client.render;

import net.dalsavik.cosmicrpg.mob.archetype.flying.BaseFlyingRpgMob;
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
 * Generic flying mob model designed for animal-like aerial mobs with wings.
 * Uses simple animations: rotating head, flapping wings, tail movement.
 */
@Environment(EnvType.CLIENT)
public class FlyingMobModel<T extends BaseFlyingRpgMob> extends class_583<T> {
	/**
	 * The renderer bakes this model's root from this key.
	 */
	public static final class_5601 LAYER_LOCATION = new class_5601(new class_2960("dalsavik_rpg", "flying_mob"), "main");
	private final class_630 root;
	private final class_630 body;
	private final class_630 head;
	private final class_630 leftWing;
	private final class_630 rightWing;
	private final class_630 tail;

	public FlyingMobModel(class_630 root) {
		this.root = root;
		this.body = root.method_32086("body");
		this.head = root.method_32086("head");
		this.leftWing = root.method_32086("left_wing");
		this.rightWing = root.method_32086("right_wing");
		this.tail = root.method_32086("tail");
	}

	public static class_5607 getTexturedModelData() {
		class_5609 modelData = new class_5609();
		class_5610 partData = modelData.method_32111();

		// The body pivot sits at y=16 and its 12-long box runs from z=-6 to 6. The head pivot
		// (z=-6) and tail pivot (z=6) lie on its front and rear faces, so both turn at their
		// joint.
		partData.method_32117("body", class_5606.method_32108().method_32101(0, 16).method_32097(-4.0F, -3.0F, -6.0F, 8.0F, 6.0F, 12.0F), class_5603.method_32090(0.0F, 16.0F, 0.0F));
		partData.method_32117("head", class_5606.method_32108()
				.method_32101(0, 0).method_32097(-3.0F, -3.0F, -6.0F, 6.0F, 6.0F, 6.0F)
				.method_32101(24, 0).method_32097(-1.5F, -1.0F, -9.0F, 3.0F, 3.0F, 3.0F),
				class_5603.method_32090(0.0F, 15.0F, -6.0F));
		// Each wing is a 16x1x8 slab hinged at one side of the body (x=4 or x=-4) and extending
		// outward, so rotating it swings it about the shoulder.
		partData.method_32117("left_wing", class_5606.method_32108().method_32101(0, 34).method_32097(0.0F, -0.5F, -4.0F, 16.0F, 1.0F, 8.0F), class_5603.method_32090(4.0F, 15.0F, 0.0F));
		partData.method_32117("right_wing", class_5606.method_32108().method_32101(0, 43).method_32097(-16.0F, -0.5F, -4.0F, 16.0F, 1.0F, 8.0F), class_5603.method_32090(-4.0F, 15.0F, 0.0F));
		partData.method_32117("tail", class_5606.method_32108().method_32101(28, 16).method_32097(-2.0F, -1.0F, 0.0F, 4.0F, 2.0F, 8.0F), class_5603.method_32090(0.0F, 16.0F, 6.0F));

		return class_5607.method_32110(modelData, 64, 64);
	}

	/**
	 * Angles are overwritten on each call, so the pose depends only on the current inputs.
	 * 0.017453292 is pi/180, which turns degrees into radians: a headYaw of 90 gives about 1.571.
	 */
	@Override
	public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
		// Head look
		this.head.field_3675 = headYaw * 0.017453292F;
		this.head.field_3654 = headPitch * 0.017453292F;

		// Wing flap animation
		float wingFlap = class_3532.method_15362(animationProgress * 0.4F) * 0.6F;
		// cos(progress*0.4)*0.6 swings between -0.6 and 0.6 rad over about 15.7 progress units,
		// and starts at 0.6 when progress is 0.
		this.leftWing.field_3674 = wingFlap;
		// The right wing extends toward -x, so negating the angle makes both wings rise and fall
		// together.
		this.rightWing.field_3674 = -wingFlap;

		// Gentle tail sway
		this.tail.field_3654 = class_3532.method_15374(animationProgress * 0.2F) * 0.2F;
	}

	public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
		this.root.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
	}
}
