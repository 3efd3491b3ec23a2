/*
 * Builds and animates a chest-shaped monster model. getTexturedModelData declares a base with
 * lower teeth, a hinged lid with upper teeth and four legs on a 64x64 texture. The constructor
 * fetches the top-level parts back by the same names, method_2819 rewrites leg and lid rotations
 * from the entity's state, and method_2828 draws the six top-level parts. The teeth are children
 * of base and lid, so they move with their parent and are neither fetched nor drawn on their own.
 */
package net.dalsavik.extrablocks.client.render;

import net.dalsavik.extrablocks.AdventureExtraBlocksMod;
import net.dalsavik.extrablocks.entity.DungeonMimicEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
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
 * 3D model for the Dungeon Mimic entity.
 * A chest body with a hinged lid, chomping teeth and four legs.
 */
@Environment(EnvType.CLIENT)
public class DungeonMimicEntityModel extends class_583<DungeonMimicEntity> {
    /**
     * Key under which the renderer asks its context for the baked root part of this model.
     */
    public static final class_5601 LAYER_LOCATION = new class_5601(AdventureExtraBlocksMod.id("dungeon_mimic"), "main");

    private final class_630 base;
    private final class_630 lid;
    private final class_630 leg1;
    private final class_630 leg2;
    private final class_630 leg3;
    private final class_630 leg4;

    /**
     * Names must match those given in getTexturedModelData; the teeth are nested under base and
     * lid, so they are not looked up here.
     */
    public DungeonMimicEntityModel(class_630 root) {
        this.base = root.method_32086("base");
        this.lid = root.method_32086("lid");
        this.leg1 = root.method_32086("leg1");
        this.leg2 = root.method_32086("leg2");
        this.leg3 = root.method_32086("leg3");
        this.leg4 = root.method_32086("leg4");
    }

    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        // The base pivots at y 20 with a box from -10 to 0, so it spans heights 10 to 20, and the
        // lid pivots at y 10 on top of it. The lid pivots at z 7 with a box from -14 to 0, so it
        // covers z -7 to 7 like the base and its hinge sits on the back edge.
        class_5610 root = modelData.method_32111();

        // Base body - the bottom part of the chest
        class_5610 baseData = root.method_32117("base",
            class_5606.method_32108()
                // Main body (bottom part)
                .method_32101(0, 19).method_32097(-7.0F, -10.0F, -7.0F, 14.0F, 10.0F, 14.0F)
                // Lock on front
                .method_32101(0, 0).method_32097(-1.0F, -7.0F, -8.0F, 2.0F, 4.0F, 1.0F),
            class_5603.method_32090(0.0F, 20.0F, 0.0F));

        // Lower teeth - fangs on the base
        baseData.method_32117("lower_teeth",
            class_5606.method_32108()
                .method_32101(42, 0).method_32097(-6.0F, -12.0F, -6.0F, 12.0F, 2.0F, 1.0F)
                .method_32101(42, 0).method_32097(-6.0F, -12.0F, -6.0F, 1.0F, 2.0F, 12.0F)
                .method_32101(42, 0).method_32097(5.0F, -12.0F, -6.0F, 1.0F, 2.0F, 12.0F),
            class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // Lid - the top part of the chest
        class_5610 lidData = root.method_32117("lid",
            class_5606.method_32108()
                // Main lid body
                .method_32101(0, 0).method_32097(-7.0F, -5.0F, -14.0F, 14.0F, 5.0F, 14.0F)
                // Lock on front
                .method_32101(0, 0).method_32097(-1.0F, -2.0F, -15.0F, 2.0F, 4.0F, 1.0F),
            class_5603.method_32090(0.0F, 10.0F, 7.0F));

        // Upper teeth - fangs on the lid
        lidData.method_32117("upper_teeth",
            class_5606.method_32108()
                .method_32101(42, 0).method_32097(-6.0F, 0.0F, -13.0F, 12.0F, 2.0F, 1.0F)
                .method_32101(42, 0).method_32097(-6.0F, 0.0F, -13.0F, 1.0F, 2.0F, 12.0F)
                .method_32101(42, 0).method_32097(5.0F, 0.0F, -13.0F, 1.0F, 2.0F, 12.0F),
            class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // Four legs
        root.method_32117("leg1",
            class_5606.method_32108()
                .method_32101(0, 44).method_32097(-2.0F, 0.0F, -2.0F, 3.0F, 4.0F, 3.0F),
            class_5603.method_32090(-5.0F, 20.0F, -5.0F));

        // leg2 uses offset -1 at pivot x 5 and spans 4 to 7, mirroring leg1, which uses -2 at -5
        // and spans -7 to -4, so the legs sit flush with the body's edges.
        root.method_32117("leg2",
            class_5606.method_32108()
                .method_32101(0, 44).method_32097(-1.0F, 0.0F, -2.0F, 3.0F, 4.0F, 3.0F),
            class_5603.method_32090(5.0F, 20.0F, -5.0F));

        root.method_32117("leg3",
            class_5606.method_32108()
                .method_32101(0, 44).method_32097(-2.0F, 0.0F, -1.0F, 3.0F, 4.0F, 3.0F),
            class_5603.method_32090(-5.0F, 20.0F, 5.0F));

        root.method_32117("leg4",
            class_5606.method_32108()
                .method_32101(0, 44).method_32097(-1.0F, 0.0F, -1.0F, 3.0F, 4.0F, 3.0F),
            class_5603.method_32090(5.0F, 20.0F, 5.0F));

        return class_5607.method_32110(modelData, 64, 64);
    }

    @Override
    public void method_2819(DungeonMimicEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // Swing the legs in diagonal pairs while walking
        this.leg1.field_3654 = class_3532.method_15362(limbAngle * 0.8F) * 1.4F * limbDistance;
        // Adding pi flips the cosine's sign, so leg2 and leg3 swing opposite to leg1 and leg4; at
        // limbDistance 0.5 the swing peaks at 0.7 radians.
        this.leg2.field_3654 = class_3532.method_15362(limbAngle * 0.8F + (float)Math.PI) * 1.4F * limbDistance;
        this.leg3.field_3654 = class_3532.method_15362(limbAngle * 0.8F + (float)Math.PI) * 1.4F * limbDistance;
        this.leg4.field_3654 = class_3532.method_15362(limbAngle * 0.8F) * 1.4F * limbDistance;

        // Animate the bite - the lid chomps up and down against the base's teeth.
        // Chomp faster when moving, slower when idle
        boolean isMoving = entity.method_18798().method_37268() > 0.001;
        float chompSpeed = isMoving ? 0.35F : 0.12F;
        // abs(sin) runs from 0 to 1 and repeats every pi/chompSpeed units of animationProgress,
        // about 9 when moving and about 26 when idle, so the bite angle cycles between 0 and 0.65
        // radians.
        float biteAngle = (float)Math.abs(Math.sin(animationProgress * chompSpeed)) * 0.65F;
        // The lid rotation therefore stays between -0.05 and -0.70 radians and never reaches zero.
        this.lid.field_3654 = -0.05F - biteAngle;
    }

    /**
     * Only the six top-level parts are drawn here; the teeth come along as their children, and the
     * light, overlay and color values are passed unchanged to every part.
     */
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        this.base.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        this.lid.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        this.leg1.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        this.leg2.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        this.leg3.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        this.leg4.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
    }
}
