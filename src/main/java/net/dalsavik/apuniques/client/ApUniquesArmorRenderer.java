/*
 * Draws armor pieces of a named set through the Fabric ArmorRenderer hook, using two lazily built
 * class_572 models cached in static fields. The constructor fixes two texture paths from the set
 * name. render picks the inner model and second texture for the field_6172 slot, and the outer
 * model and first texture for every other slot. It then copies the pose from the context model,
 * switches on only the parts the slot needs, and draws. Both caches are shared by every instance,
 * so sets differ only in texture.
 */
package net.dalsavik.apuniques.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_918;

/**
 * Client-side ArmorRenderer implementation for unique armors.
 * Adds decorative parts (horns, pauldrons, plastron) to the outer armor model.
 */
@Environment(EnvType.CLIENT)
public class ApUniquesArmorRenderer implements ArmorRenderer {

    /**
     * Both paths are in the ap_uniques namespace and differ only in suffix. For a set name "oni"
     * they become textures/models/armor/oni_layer_1.png and oni_layer_2.png. The set name is used
     * verbatim, so it has to match the texture file names.
     */
    private final class_2960 layer1Texture;
    private final class_2960 layer2Texture;

    /**
     * These fields are static, so one outer and one inner model serve every renderer instance.
     * Each is built on the first render that needs it and is never rebuilt by this class. render
     * mutates these shared objects on every call.
     */
    private static class_572<class_1309> customArmorModel;
    private static class_572<class_1309> innerArmorModel;

    public ApUniquesArmorRenderer(String setName) {
        this.layer1Texture = new class_2960("ap_uniques", "textures/models/armor/" + setName + "_layer_1.png");
        this.layer2Texture = new class_2960("ap_uniques", "textures/models/armor/" + setName + "_layer_2.png");
    }

    private static class_572<class_1309> getOuterModel() {
        if (customArmorModel == null) {
            // Outer armor layer uses a dilation of 0.75F
            class_5609 modelData = class_572.method_32011(new class_5605(0.75F), 0.0F);
            // Left and right parts mirror each other across x = 0. The right horn base spans x
            // −5.5 to −3.5 and the left 3.5 to 5.5; the right pauldron spans −4.2 to 0.8 and the
            // left −0.8 to 4.2. In method_32091 only the sign of the sixth value flips (±0.35,
            // ±0.25, ±0.18). Only the left-side builders call method_32096. Horns and spikes all
            // use texture offset 24,0.
            class_5610 root = modelData.method_32111();

            // 1. Headgear: Custom-Sculpted Demon / Samurai Horns
            class_5610 head = root.method_32116("head");

            // Right horn base
            head.method_32117("right_horn_base",
                class_5606.method_32108()
                    .method_32101(24, 0)
                    .method_32098(-5.5F, -9.0F, -1.5F, 2.0F, 3.0F, 2.0F, new class_5605(0.1F)),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.25F, 0.0F, -0.35F)
            );
            // Right horn tip (curved)
            head.method_32117("right_horn_tip",
                class_5606.method_32108()
                    .method_32101(24, 0)
                    .method_32098(-6.5F, -13.0F, -2.5F, 1.5F, 5.0F, 1.5F, new class_5605(0.05F)),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.45F, 0.0F, -0.25F)
            );
            // Left horn base
            head.method_32117("left_horn_base",
                class_5606.method_32108()
                    .method_32101(24, 0)
                    .method_32096()
                    .method_32098(3.5F, -9.0F, -1.5F, 2.0F, 3.0F, 2.0F, new class_5605(0.1F)),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.25F, 0.0F, 0.35F)
            );
            // Left horn tip (curved)
            head.method_32117("left_horn_tip",
                class_5606.method_32108()
                    .method_32101(24, 0)
                    .method_32096()
                    .method_32098(5.0F, -13.0F, -2.5F, 1.5F, 5.0F, 1.5F, new class_5605(0.05F)),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.45F, 0.0F, 0.25F)
            );

            // Frontal vertical ridge crest on the helmet
            head.method_32117("center_crest",
                class_5606.method_32108()
                    .method_32101(0, 0)
                    .method_32098(-1.0F, -10.5F, -4.8F, 2.0F, 4.0F, 2.0F, new class_5605(0.15F)),
                class_5603.field_27701
            );

            // 2. Chestplate: Sculpted Segmented Lamellar Plastron & Pauldrons
            // Shoulders
            class_5610 rightArm = root.method_32116("right_arm");
            // Protruding articulated shoulder plate for right arm
            rightArm.method_32117("right_pauldron_main",
                class_5606.method_32108()
                    .method_32101(40, 16)
                    .method_32098(-4.2F, -3.2F, -3.0F, 5.0F, 4.0F, 6.0F, new class_5605(0.35F)),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.18F)
            );
            // Upward segmented spike accent
            rightArm.method_32117("right_pauldron_spike",
                class_5606.method_32108()
                    .method_32101(24, 0)
                    .method_32098(-5.0F, -5.5F, -1.0F, 2.0F, 3.0F, 2.0F, new class_5605(0.1F)),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.35F)
            );

            class_5610 leftArm = root.method_32116("left_arm");
            // Protruding articulated shoulder plate for left arm
            leftArm.method_32117("left_pauldron_main",
                class_5606.method_32108()
                    .method_32101(40, 16)
                    .method_32096()
                    .method_32098(-0.8F, -3.2F, -3.0F, 5.0F, 4.0F, 6.0F, new class_5605(0.35F)),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.18F)
            );
            // Upward segmented spike accent
            leftArm.method_32117("left_pauldron_spike",
                class_5606.method_32108()
                    .method_32101(24, 0)
                    .method_32096()
                    .method_32098(3.0F, -5.5F, -1.0F, 2.0F, 3.0F, 2.0F, new class_5605(0.1F)),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.35F)
            );

            // Body & Plastrons
            class_5610 body = root.method_32116("body");

            // Segmented chest plastron protecting center of body
            body.method_32117("chest_plastron",
                class_5606.method_32108()
                    .method_32101(16, 16)
                    .method_32098(-3.5F, 1.5F, -3.2F, 7.0F, 6.0F, 2.0F, new class_5605(0.25F)),
                class_5603.field_27701
            );

            // Heavy waist-belt guard
            body.method_32117("waist_belt",
                class_5606.method_32108()
                    .method_32101(16, 24)
                    .method_32098(-4.5F, 9.0F, -2.5F, 9.0F, 3.0F, 5.0F, new class_5605(0.35F)),
                class_5603.field_27701
            );

            customArmorModel = new class_572<>(class_5607.method_32110(modelData, 64, 32).method_32109());
        }
        return customArmorModel;
    }

    /**
     * Built like the outer model's base, but with 0.45F and no added parts. The leggings slot
     * therefore never shows the horns, crest, pauldrons, plastron or belt.
     */
    private static class_572<class_1309> getInnerModel() {
        if (innerArmorModel == null) {
            // Standard inner layer used for leggings
            class_5609 modelData = class_572.method_32011(new class_5605(0.45F), 0.0F);
            innerArmorModel = new class_572<>(class_5607.method_32110(modelData, 64, 32).method_32109());
        }
        return innerArmorModel;
    }

    /**
     * The model drawn here is a shared cache, so three steps must happen in this order: copy the
     * pose from contextModel, pass false to method_2805, then set field_3665 on this slot's parts.
     */
    @Override
    public void render(class_4587 matrices, class_4597 vertexConsumers, class_1799 stack, class_1309 entity, class_1304 slot, int light, class_572<class_1309> contextModel) {
        // Leggings use the inner model and layer 2; all other slots use the outer model and layer 1
        boolean isLegs = (slot == class_1304.field_6172);

        // field_6172 gets the inner model. Every other slot, including field_6169, field_6174 and
        // field_6166, gets the outer model with its extra parts.
        class_572<class_1309> model = isLegs ? getInnerModel() : getOuterModel();

        // Synchronize parent model animation poses
        contextModel.method_2818(model);

        // Toggle parts based on the equipment slot dynamically
        model.method_2805(false);
        // The false pass comes before this switch. Without it, parts enabled while drawing an
        // earlier slot on the same shared model would still be on. Any slot not listed falls
        // through to the empty default, which enables nothing.
        switch (slot) {
            case field_6169 -> {
                model.field_3398.field_3665 = true;
                model.field_3394.field_3665 = true;
            }
            case field_6174 -> {
                model.field_3391.field_3665 = true;
                model.field_3401.field_3665 = true;
                model.field_27433.field_3665 = true;
            }
            // field_3391 is switched on here and in the field_6174 case. The two cases act on
            // different objects, though, because field_6172 always uses the inner model.
            case field_6172 -> {
                model.field_3391.field_3665 = true;
                model.field_3392.field_3665 = true;
                model.field_3397.field_3665 = true;
            }
            case field_6166 -> {
                model.field_3392.field_3665 = true;
                model.field_3397.field_3665 = true;
            }
            default -> {
            }
        }

        // Pick the texture layer for this slot and render with the armor glint consumer
        class_2960 tex = isLegs ? layer2Texture : layer1Texture;
        // The texture follows the same isLegs choice as the model, so the inner model always pairs
        // with layer 2. stack.method_7958() decides the last method_27952 argument for each draw.
        class_4588 vc = class_918.method_27952(vertexConsumers, class_1921.method_25448(tex), false, stack.method_7958());
        model.method_2828(matrices, vc, light, class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
