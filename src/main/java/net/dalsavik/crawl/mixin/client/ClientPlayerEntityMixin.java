/*
 * Scales the local player's movement input while crawling, injected into tickMovement just before
 * its isSneaking call. It applies only when CrawlManager lists the player, the pose is
 * class_4050.field_18079 and method_5799 is false.
 */
package net.dalsavik.crawl.mixin.client;

import net.dalsavik.crawl.CrawlConfig;
import net.dalsavik.crawl.CrawlManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4050;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public class ClientPlayerEntityMixin {

    @Inject(method = "tickMovement", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/network/ClientPlayerEntity;isSneaking()Z", shift = At.Shift.BEFORE))
    private void adjustCrawlingSpeed(CallbackInfo ci) {
        class_746 player = (class_746) (Object) this;
        
        if (CrawlManager.isCrawling(player) && player.method_18376() == class_4050.field_18079 && !player.method_5799()) {
            // With the default 0.5, an input of 1.0 on field_3905 or field_3907 becomes 0.5; a
            // multiplier above 1 would speed crawling up instead.
            float speedMult = (float) CrawlConfig.get().crawlSpeedMultiplier;
            
            // Apply multiplier on input movement vectors
            player.field_3913.field_3905 *= speedMult;
            player.field_3913.field_3907 *= speedMult;
        }
    }
}
