/*
 * Hides parts of a living entity's model while one base model draw runs, then puts them back. It
 * works through two injections into class_922's render method, placed just before and just after
 * its EntityModel.render call. The first runs only when the model is a class_572 and at least one
 * of four class_1304 slots holds a MobArmorItem. It records each part's field_3665 flag in the
 * unique fields, then sets the covered parts' flags to false. The second writes the recorded flags
 * back. The mobarmor$savedState field links the two, so each must run in that order within the
 * same render call.
 */
package net.dalsavik.mobarmor.mixin;

import net.dalsavik.mobarmor.item.MobArmorItem;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_583;
import net.minecraft.class_591;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_922.class)
public abstract class LivingEntityRendererMixin<T extends class_1309, M extends class_583<T>> {

    /**
     * The renderer's own model, shadowed with type M. Both injections read it, and each acts only
     * when it is a class_572.
     */
    @Shadow protected M field_4737;

    /**
     * Becomes true only after a full snapshot is taken. The after-hook restores only while it is
     * true, so a render that changed nothing never writes stale values back.
     */
    @Unique private boolean mobarmor$savedState = false;
    @Unique private boolean mobarmor$headVis, mobarmor$hatVis, mobarmor$bodyVis, mobarmor$leftArmVis, mobarmor$rightArmVis, mobarmor$leftLegVis, mobarmor$rightLegVis;
    /**
     * These five are written only when the model is a class_591, and restored under the same
     * check, so their values from another model are never used.
     */
    @Unique private boolean mobarmor$jacketVis, mobarmor$leftSleeveVis, mobarmor$rightSleeveVis, mobarmor$leftPantsVis, mobarmor$rightPantsVis;

    // Hides body parts covered by mob armor right before the base model renders
    @Inject(
            method = "render(Lnet/minecraft/entity/LivingEntity;FFLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/render/entity/model/EntityModel;render(Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumer;IIFFFF)V")
    )
    private void mobarmor$beforeBaseModelRender(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        // Cleared first so that a true value left from an earlier call cannot let this render
        // restore flags from an older snapshot.
        mobarmor$savedState = false;

        // A model that is not a class_572 is left unchanged, and the flag stays false.
        if (this.field_4737 instanceof class_572<?> biped) {
            boolean hasHead = entity.method_6118(class_1304.field_6169).method_7909() instanceof MobArmorItem;
            boolean hasChest = entity.method_6118(class_1304.field_6174).method_7909() instanceof MobArmorItem;
            boolean hasLegs = entity.method_6118(class_1304.field_6172).method_7909() instanceof MobArmorItem;
            boolean hasFeet = entity.method_6118(class_1304.field_6166).method_7909() instanceof MobArmorItem;

            // With no MobArmorItem in any of the four slots, nothing is saved or hidden.
            if (!hasHead && !hasChest && !hasLegs && !hasFeet) return;

            mobarmor$savedState = true;

            // The snapshot is taken before any flag changes. A part that was already false comes
            // back false, and is not forced visible.
            mobarmor$headVis = biped.field_3398.field_3665;
            mobarmor$hatVis = biped.field_3394.field_3665;
            mobarmor$bodyVis = biped.field_3391.field_3665;
            mobarmor$leftArmVis = biped.field_27433.field_3665;
            mobarmor$rightArmVis = biped.field_3401.field_3665;
            mobarmor$leftLegVis = biped.field_3397.field_3665;
            mobarmor$rightLegVis = biped.field_3392.field_3665;

            if (biped instanceof class_591<?> playerModel) {
                mobarmor$jacketVis = playerModel.field_3483.field_3665;
                mobarmor$leftSleeveVis = playerModel.field_3484.field_3665;
                mobarmor$rightSleeveVis = playerModel.field_3486.field_3665;
                mobarmor$leftPantsVis = playerModel.field_3482.field_3665;
                mobarmor$rightPantsVis = playerModel.field_3479.field_3665;
            }

            if (hasHead) {
                biped.field_3398.field_3665 = false;
                biped.field_3394.field_3665 = false;
            }

            // The chest slot hides three class_572 parts, plus three more parts on a class_591.
            if (hasChest) {
                biped.field_3391.field_3665 = false;
                biped.field_27433.field_3665 = false;
                biped.field_3401.field_3665 = false;
                if (biped instanceof class_591<?> playerModel) {
                    playerModel.field_3483.field_3665 = false;
                    playerModel.field_3484.field_3665 = false;
                    playerModel.field_3486.field_3665 = false;
                }
            }

            // A legs item hides two class_572 parts, and on a class_591 two more. A feet item
            // alone hides only those two class_591 parts. For example, a feet-only entity drawn
            // with a plain class_572 hides nothing, but savedState is still true, so the restore
            // rewrites the same values.
            if (hasLegs) {
                biped.field_3397.field_3665 = false;
                biped.field_3392.field_3665 = false;
                if (biped instanceof class_591<?> playerModel) {
                    playerModel.field_3482.field_3665 = false;
                    playerModel.field_3479.field_3665 = false;
                }
            } else if (hasFeet) {
                if (biped instanceof class_591<?> playerModel) {
                    playerModel.field_3482.field_3665 = false;
                    playerModel.field_3479.field_3665 = false;
                }
            }
        }
    }

    /**
     * With Shift.AFTER, this runs right after the same EntityModel.render call that the first
     * injection precedes.
     */
    @Inject(
            method = "render(Lnet/minecraft/entity/LivingEntity;FFLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/render/entity/model/EntityModel;render(Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumer;IIFFFF)V", shift = At.Shift.AFTER)
    )
    private void mobarmor$afterBaseModelRender(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        // The flag is cleared before the writes, so a second call for the same render does
        // nothing.
        if (mobarmor$savedState && this.field_4737 instanceof class_572<?> biped) {
            mobarmor$savedState = false;

            biped.field_3398.field_3665 = mobarmor$headVis;
            biped.field_3394.field_3665 = mobarmor$hatVis;
            biped.field_3391.field_3665 = mobarmor$bodyVis;
            biped.field_27433.field_3665 = mobarmor$leftArmVis;
            biped.field_3401.field_3665 = mobarmor$rightArmVis;
            biped.field_3397.field_3665 = mobarmor$leftLegVis;
            biped.field_3392.field_3665 = mobarmor$rightLegVis;

            if (biped instanceof class_591<?> playerModel) {
                playerModel.field_3483.field_3665 = mobarmor$jacketVis;
                playerModel.field_3484.field_3665 = mobarmor$leftSleeveVis;
                playerModel.field_3486.field_3665 = mobarmor$rightSleeveVis;
                playerModel.field_3482.field_3665 = mobarmor$leftPantsVis;
                playerModel.field_3479.field_3665 = mobarmor$rightPantsVis;
            }
        }
    }
}
