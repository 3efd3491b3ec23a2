package net.dalsavik.darkness.client.mixin;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_765;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces the pulsing Darkness effect value with a steady one:
 * a constant base darkness, higher when the effect amplifier is above zero,
 * scaled by the effect factor.
 */
@Mixin(class_765.class)
public class LightmapTextureManagerMixin {

    /**
     * Cancels at HEAD, so the original calculation never runs.
     */
    @Inject(
            method = "getDarkness",
            at = @At("HEAD"),
            cancellable = true
    )
    private void dalsavik_removeDarknessPulsing(class_1309 entity, float factor, float delta, CallbackInfoReturnable<Float> cir) {
        // No darkness contribution while the effect factor is zero
        if (factor <= 0.0f) {
            cir.setReturnValue(0.0f);
            return;
        }

        // Base the steady darkness factor on the current darkness level amplifier
        int amplifier = 0;
        // A null entity or an absent effect keeps the amplifier at 0, giving the 0.45 base.
        if (entity != null && entity.method_6059(class_1294.field_38092)) {
            class_1293 instance = entity.method_6112(class_1294.field_38092);
            if (instance != null) {
                amplifier = instance.method_5578();
            }
        }

        // Steady standard factor: 0.45F; stronger darkness (amplifier > 0): 0.60F
        float baseDarkness = (amplifier > 0) ? 0.60f : 0.45f;

        // Amplifier 1 with factor 0.5 gives 0.60 × 0.5 = 0.30; amplifier 0 gives 0.225. Delta is
        // unused, so the result does not change between frames.
        cir.setReturnValue(baseDarkness * factor);
    }
}
