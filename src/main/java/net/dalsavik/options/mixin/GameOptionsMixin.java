/*
 * Reports each key rebinding made through setKeyCode to ClientOptionsPersistenceManager before the
 * options class applies it, and reports each completed options write afterwards, handing over the
 * options instance itself.
 */
package net.dalsavik.options.mixin;

import net.dalsavik.options.client.ClientOptionsPersistenceManager;
import net.minecraft.class_304;
import net.minecraft.class_315;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_315.class)
public class GameOptionsMixin {

    @Inject(method = "setKeyCode", at = @At("HEAD"))
    private void dalsavik$onSetKeyCode(class_304 keyBinding, class_3675.class_306 code, CallbackInfo ci) {
        ClientOptionsPersistenceManager.onKeyManuallyBound(keyBinding, code);
    }

    @Inject(method = "write", at = @At("RETURN"))
    private void dalsavik$onWriteOptions(CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a subtype of the target
        // class at compile time.
        ClientOptionsPersistenceManager.onGameOptionsWritten((class_315) (Object) this);
    }
}
