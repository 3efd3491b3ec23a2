/*
 * Defines a cube-built finned model for aquatic mobs. getTexturedModelData lays out six named
 * parts on a 64x64 texture, and the constructor looks those parts up by name from the baked root.
 * Each frame, method_2819 turns the head to the look angles and sways the tail and side fins on a
 * sine of the animation progress. method_2828 then draws the whole part tree.
 */
package net.dalsavik.cosmicrpg.client.render;

import net.dalsavik.cosmicrpg.mob.archetype.aquatic.BaseAquaticRpgMob;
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

@Environment(EnvType.CLIENT)
public class AquaticMobModel<T extends BaseAquaticRpgMob> extends class_583<T> {
	/**
	 * Layer id dalsavik_rpg:aquatic_mob with layer name main; the renderer builds its model from
	 * the part registered under this id.
	 */
	public static final class_5601 LAYER_LOCATION = new class_5601(new class_2960("dalsavik_rpg", "aquatic_mob"), "main");
	private final class_630 root;
	private final class_630 body;
	private final class_630 head;
	private final class_630 dorsalFin;
	private final class_630 leftFin;
	private final class_630 rightFin;
	private final class_630 tail;

	/**
	 * Each child name here must match one added in getTexturedModelData.
	 */
	public AquaticMobModel(class_630 root) {
		this.root = root;
		this.body = root.method_32086("body");
		this.head = root.method_32086("head");
		this.dorsalFin = root.method_32086("dorsal_fin");
		this.leftFin = root.method_32086("left_fin");
		this.rightFin = root.method_32086("right_fin");
		this.tail = root.method_32086("tail");
	}

	public static class_5607 getTexturedModelData() {
		class_5609 modelData = new class_5609();
		class_5610 partData = modelData.method_32111();
		// The body is an 8x8x12 box centred on its pivot at y 16, spanning z -6 to 6. The head,
		// tail and fins pivot on its front, back and side faces.
		partData.method_32117("body", class_5606.method_32108()
						.method_32101(0, 16)
						.method_32097(-4.0F, -4.0F, -6.0F, 8.0F, 8.0F, 12.0F),
				class_5603.method_32090(0.0F, 16.0F, 0.0F));
		partData.method_32117("head", class_5606.method_32108()
						.method_32101(0, 0)
						.method_32097(-3.0F, -3.0F, -6.0F, 6.0F, 6.0F, 6.0F)
						.method_32101(24, 0)
						.method_32097(-1.5F, -1.0F, -8.0F, 3.0F, 3.0F, 2.0F),
				class_5603.method_32090(0.0F, 16.0F, -6.0F));
		partData.method_32117("dorsal_fin", class_5606.method_32108()
						.method_32101(0, 36)
						.method_32097(-0.5F, -4.0F, -3.0F, 1.0F, 4.0F, 6.0F),
				class_5603.method_32090(0.0F, 12.0F, 0.0F));
		partData.method_32117("left_fin", class_5606.method_32108()
						.method_32101(14, 36)
						.method_32097(0.0F, -0.5F, -2.0F, 6.0F, 1.0F, 4.0F),
				class_5603.method_32090(4.0F, 17.0F, -2.0F));
		partData.method_32117("right_fin", class_5606.method_32108()
						.method_32101(14, 41)
						.method_32097(-6.0F, -0.5F, -2.0F, 6.0F, 1.0F, 4.0F),
				class_5603.method_32090(-4.0F, 17.0F, -2.0F));
		// The tail joins a 2x4x8 stem with a taller 1x8x4 blade starting 6 units back. Both swing
		// together around the pivot at z 6.
		partData.method_32117("tail", class_5606.method_32108()
						.method_32101(28, 16)
						.method_32097(-1.0F, -2.0F, 0.0F, 2.0F, 4.0F, 8.0F)
						.method_32101(0, 46)
						.method_32097(-0.5F, -4.0F, 6.0F, 1.0F, 8.0F, 4.0F),
				class_5603.method_32090(0.0F, 16.0F, 6.0F));
		return class_5607.method_32110(modelData, 64, 64);
	}

	@Override
	public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
		// 0.017453292 is π/180, so a head yaw of 90 degrees becomes about 1.571 radians.
		this.head.field_3675 = headYaw * 0.017453292F;
		this.head.field_3654 = headPitch * 0.017453292F;

		// swim runs from -1 to 1 with a period of 2π/0.3, about 21 progress units. At progress
		// 5.236 it is 1, giving a tail yaw of 0.4 and fin rolls of 0.2 and -0.2 radians, so the
		// fins mirror each other.
		float swim = class_3532.method_15374(animationProgress * 0.3F);
		this.tail.field_3675 = swim * 0.4F;
		this.leftFin.field_3674 = swim * 0.2F;
		this.rightFin.field_3674 = -swim * 0.2F;
	}

	public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
		this.root.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
	}
}
