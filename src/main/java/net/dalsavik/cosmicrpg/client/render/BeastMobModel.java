/*
 * Builds a four-legged cube model for beast mobs and animates it. getTexturedModelData lays out a
 * head, body, four legs and a tail on a 64x64 texture, and the constructor fetches each part by
 * the same names. method_2819 sets per-frame rotations from the walk and look inputs, and
 * method_2828 draws the root with every child.
 */
package net.dalsavik.cosmicrpg.client.render;

import net.dalsavik.cosmicrpg.mob.archetype.beast.BaseBeastRpgMob;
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
 * Generic cube-built beast model.
 */
@Environment(EnvType.CLIENT)
public class BeastMobModel<T extends BaseBeastRpgMob> extends class_583<T> {
	public static final class_5601 LAYER_LOCATION = new class_5601(new class_2960("dalsavik_rpg", "beast_mob"), "main");
	private final class_630 root;
	private final class_630 head;
	private final class_630 body;
	private final class_630 rightFrontLeg;
	private final class_630 leftFrontLeg;
	private final class_630 rightHindLeg;
	private final class_630 leftHindLeg;
	private final class_630 tail;

	/**
	 * Part names must match those added in getTexturedModelData exactly.
	 */
	public BeastMobModel(class_630 root) {
		this.root = root;
		this.head = root.method_32086("head");
		this.body = root.method_32086("body");
		this.rightFrontLeg = root.method_32086("right_front_leg");
		this.leftFrontLeg = root.method_32086("left_front_leg");
		this.rightHindLeg = root.method_32086("right_hind_leg");
		this.leftHindLeg = root.method_32086("left_hind_leg");
		this.tail = root.method_32086("tail");
	}

	public static class_5607 getTexturedModelData() {
		class_5609 modelData = new class_5609();
		class_5610 partData = modelData.method_32111();
		// The head pivots at z -7, the body's front face, and adds a 3x3x3 snout reaching to z -9.
		partData.method_32117("head", class_5606.method_32108()
						.method_32101(0, 0)
						.method_32097(-3.0F, -3.0F, -6.0F, 6.0F, 6.0F, 6.0F)
						.method_32101(24, 0)
						.method_32097(-1.5F, 0.0F, -9.0F, 3.0F, 3.0F, 3.0F),
				class_5603.method_32090(0.0F, 13.0F, -7.0F));
		// An 8x8x14 body spanning z -7 to 7 around its pivot at y 14.
		partData.method_32117("body", class_5606.method_32108()
						.method_32101(0, 16)
						.method_32097(-4.0F, -4.0F, -7.0F, 8.0F, 8.0F, 14.0F),
				class_5603.method_32090(0.0F, 14.0F, 0.0F));
		// Each leg is an 8-unit box hanging from y 16 to 24, pivoted at its top so pitch swings it
		// from the hip. Front legs sit at z -5 and hind legs at z 5.
		partData.method_32117("right_front_leg", class_5606.method_32108()
						.method_32101(0, 38)
						.method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 8.0F, 3.0F),
				class_5603.method_32090(-3.0F, 16.0F, -5.0F));
		partData.method_32117("left_front_leg", class_5606.method_32108()
						.method_32101(12, 38)
						.method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 8.0F, 3.0F),
				class_5603.method_32090(3.0F, 16.0F, -5.0F));
		partData.method_32117("right_hind_leg", class_5606.method_32108()
						.method_32101(24, 38)
						.method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 8.0F, 3.0F),
				class_5603.method_32090(-3.0F, 16.0F, 5.0F));
		partData.method_32117("left_hind_leg", class_5606.method_32108()
						.method_32101(36, 38)
						.method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 8.0F, 3.0F),
				class_5603.method_32090(3.0F, 16.0F, 5.0F));
		// The tail hangs 8 units down from the back face at z 7; the pitch set each frame tilts it
		// away from vertical.
		partData.method_32117("tail", class_5606.method_32108()
						.method_32101(0, 49)
						.method_32097(-1.0F, 0.0F, 0.0F, 2.0F, 8.0F, 2.0F),
				class_5603.method_32090(0.0F, 12.0F, 7.0F));
		return class_5607.method_32110(modelData, 64, 64);
	}

	@Override
	public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
		// Look angles arrive in degrees and are converted with π/180, so a yaw of 45 becomes about
		// 0.785 radians.
		this.head.field_3675 = headYaw * 0.017453292F;
		this.head.field_3654 = headPitch * 0.017453292F;
		// Right front and left hind share a phase, while the other diagonal pair is offset by π,
		// giving a diagonal gait. At limbAngle 0 and limbDistance 1, the right front leg pitches
		// 1.4 radians and the left front -1.4.
		this.rightFrontLeg.field_3654 = class_3532.method_15362(limbAngle * 0.6662F) * 1.4F * limbDistance;
		this.leftFrontLeg.field_3654 = class_3532.method_15362(limbAngle * 0.6662F + (float) Math.PI) * 1.4F * limbDistance;
		this.rightHindLeg.field_3654 = class_3532.method_15362(limbAngle * 0.6662F + (float) Math.PI) * 1.4F * limbDistance;
		this.leftHindLeg.field_3654 = class_3532.method_15362(limbAngle * 0.6662F) * 1.4F * limbDistance;
		// The tail rests at 0.8 radians and bobs by 0.1 either way, so it stays between 0.7 and
		// 0.9.
		this.tail.field_3654 = 0.8F + class_3532.method_15374(animationProgress * 0.2F) * 0.1F;
	}

	public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
		this.root.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
	}
}
