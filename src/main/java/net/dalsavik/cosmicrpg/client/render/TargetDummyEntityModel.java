/*
 * Defines a training dummy model of five parts on a 64x64 texture. All parts are pivoted at the
 * origin and placed by their box offsets. Only the head moves, following the look angles at a
 * fraction of their size.
 */
package net.dalsavik.cosmicrpg.client.render;

import net.dalsavik.cosmicrpg.entity.TargetDummyEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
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

@Environment(EnvType.CLIENT)
public class TargetDummyEntityModel extends class_583<TargetDummyEntity> {
	public static final class_5601 LAYER_LOCATION = new class_5601(new class_2960("dalsavik_rpg", "target_dummy"), "main");
	private final class_630 root;
	private final class_630 base;
	private final class_630 post;
	private final class_630 torso;
	private final class_630 head;
	private final class_630 arms;

	public TargetDummyEntityModel(class_630 root) {
		this.root = root;
		this.base = root.method_32086("base");
		this.post = root.method_32086("post");
		this.torso = root.method_32086("torso");
		this.head = root.method_32086("head");
		this.arms = root.method_32086("arms");
	}

	public static class_5607 getTexturedModelData() {
		class_5609 modelData = new class_5609();
		class_5610 partData = modelData.method_32111();
		// With every pivot at 0, the y offsets stack the parts directly: base at y=22 to 24, post
		// at 4 to 22, torso at 6 to 18, and head at -2 to 6.
		partData.method_32117("base", class_5606.method_32108().method_32101(0, 48).method_32097(-6.0F, 22.0F, -6.0F, 12.0F, 2.0F, 12.0F), class_5603.method_32090(0.0F, 0.0F, 0.0F));
		partData.method_32117("post", class_5606.method_32108().method_32101(0, 0).method_32097(-2.0F, 4.0F, -2.0F, 4.0F, 18.0F, 4.0F), class_5603.method_32090(0.0F, 0.0F, 0.0F));
		partData.method_32117("torso", class_5606.method_32108().method_32101(16, 16).method_32097(-5.0F, 6.0F, -3.5F, 10.0F, 12.0F, 7.0F), class_5603.method_32090(0.0F, 0.0F, 0.0F));
		// The head pivot (the origin) lies inside the head box, so the head rotates about a point
		// 2 units in from its y=-2 face.
		partData.method_32117("head", class_5606.method_32108().method_32101(16, 0).method_32097(-4.0F, -2.0F, -4.0F, 8.0F, 8.0F, 8.0F), class_5603.method_32090(0.0F, 0.0F, 0.0F));
		// The arms are one 20-wide bar from x=-10 to 10 at y=7 to 10, crossing through the torso's
		// 10-wide box.
		partData.method_32117("arms", class_5606.method_32108().method_32101(0, 36).method_32097(-10.0F, 7.0F, -1.5F, 20.0F, 3.0F, 3.0F), class_5603.method_32090(0.0F, 0.0F, 0.0F));
		return class_5607.method_32110(modelData, 64, 64);
	}

	@Override
	public void method_2819(TargetDummyEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
		// Look angles are converted to radians and cut to one fifth: a headYaw of 45 degrees gives
		// about 0.157 rad, roughly 9 degrees.
		this.head.field_3675 = headYaw * 0.017453292F * 0.2F;
		this.head.field_3654 = headPitch * 0.017453292F * 0.2F;
	}

	/**
	 * Drawing the root draws all five children.
	 */
	public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
		this.root.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
	}
}
