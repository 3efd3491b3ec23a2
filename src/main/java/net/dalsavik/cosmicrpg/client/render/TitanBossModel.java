/*
 * Client-side cuboid model for titan bosses. getTexturedModelData defines a six-part body (head,
 * torso, two arms, two legs) on a 128 by 64 texture, and the constructor fetches those parts from
 * the baked root by the same names, so the strings in both places must match. Each frame the pose
 * method turns the head toward the entity's look angles and swings the limbs from walking
 * progress. The render method then draws the whole tree from the root, so every part follows the
 * root's transforms.
 */
package net.dalsavik.cosmicrpg.client.render;

import net.dalsavik.cosmicrpg.mob.archetype.titan.BaseTitanRpgMob;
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
public class TitanBossModel<T extends BaseTitanRpgMob> extends class_583<T> {
    public static final class_5601 LAYER_LOCATION = new class_5601(new class_2960("dalsavik_rpg", "titan_boss"), "main");

    private final class_630 root;
    private final class_630 head;
    private final class_630 torso;
    private final class_630 rightArm;
    private final class_630 leftArm;
    private final class_630 rightLeg;
    private final class_630 leftLeg;

    public TitanBossModel(class_630 root) {
        this.root = root;
        this.head = root.method_32086("head");
        this.torso = root.method_32086("torso");
        this.rightArm = root.method_32086("right_arm");
        this.leftArm = root.method_32086("left_arm");
        this.rightLeg = root.method_32086("right_leg");
        this.leftLeg = root.method_32086("left_leg");
    }

    /**
     * Pivots are relative to the root and fit the torso. The torso spans x -9 to 9 and y -7 to 13
     * including its hip block, so the arms hang from the shoulder edges at x ±9, y -4, the legs
     * start at the hip bottom, y 13, and the head sits on the torso top at y -7.
     */
    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 partData = modelData.method_32111();

        // Head
        partData.method_32117("head", class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32097(-4.0f, -8.0f, -4.0f, 8.0f, 8.0f, 8.0f)
                        .method_32101(84, 34)
                        .method_32097(-5.0f, -9.0f, -5.0f, 10.0f, 3.0f, 10.0f),
                class_5603.method_32090(0.0f, -7.0f, 0.0f));

        // Torso
        partData.method_32117("torso", class_5606.method_32108()
                        .method_32101(0, 16)
                        .method_32097(-9.0f, -7.0f, -6.0f, 18.0f, 14.0f, 12.0f)
                        .method_32101(0, 42)
                        .method_32097(-6.0f, 7.0f, -4.0f, 12.0f, 6.0f, 8.0f),
                class_5603.method_32090(0.0f, 0.0f, 0.0f));

        // Arms
        partData.method_32117("right_arm", class_5606.method_32108()
                        .method_32101(60, 0)
                        .method_32097(-5.0f, -2.5f, -3.5f, 5.0f, 24.0f, 7.0f),
                class_5603.method_32090(-9.0f, -4.0f, 0.0f));

        partData.method_32117("left_arm", class_5606.method_32108()
                        .method_32101(60, 31)
                        .method_32097(0.0f, -2.5f, -3.5f, 5.0f, 24.0f, 7.0f),
                class_5603.method_32090(9.0f, -4.0f, 0.0f));

        // Legs
        partData.method_32117("right_leg", class_5606.method_32108()
                        .method_32101(84, 0)
                        .method_32097(-3.5f, 0.0f, -3.0f, 6.0f, 11.0f, 6.0f),
                class_5603.method_32090(-4.5f, 13.0f, 0.0f));

        // Each leg box is 6 wide and shifted one unit toward the center: right from -3.5, left
        // from -2.5. With pivots at ±4.5 they cover x -8 to -2 and 2 to 8, leaving a gap between
        // the legs.
        partData.method_32117("left_leg", class_5606.method_32108()
                        .method_32101(84, 17)
                        .method_32097(-2.5f, 0.0f, -3.0f, 6.0f, 11.0f, 6.0f),
                class_5603.method_32090(4.5f, 13.0f, 0.0f));

        return class_5607.method_32110(modelData, 128, 64);
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // Look angles arrive in degrees and are converted to radians; for example, a headYaw of 90
        // becomes about 1.571.
        this.head.field_3675 = headYaw * ((float)Math.PI / 180F);
        this.head.field_3654 = headPitch * ((float)Math.PI / 180F);

        // The legs swing in opposite phase with an amplitude of 1.5 times limbDistance radians and
        // a period of 2π/0.4, about 15.7 units of limbAngle. When limbDistance is 0, standing
        // still, every limb returns to zero pitch.
        this.rightLeg.field_3654 = -1.5F * class_3532.method_15374(limbAngle * 0.4F) * limbDistance;
        this.leftLeg.field_3654 = 1.5F * class_3532.method_15374(limbAngle * 0.4F) * limbDistance;
        // Each arm moves against the leg on its own side, at the smaller amplitude of 1.0, so a
        // positive sine term pitches the right leg negative and the right arm positive.
        this.rightArm.field_3654 = 1.0F * class_3532.method_15374(limbAngle * 0.4F) * limbDistance;
        this.leftArm.field_3654 = -1.0F * class_3532.method_15374(limbAngle * 0.4F) * limbDistance;
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        // Only the root is drawn; all six named parts are its children, so this one call renders
        // them with the shared matrices, light, overlay and color.
        this.root.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
    }
}
