/*
 * Stops setBoundKey from re-entering itself on the same thread: the HEAD hook raises a per-thread
 * flag, and any nested call that arrives while the flag is set is cancelled before it runs. The
 * RETURN hook of the outer call clears the flag.
 */
package net.dalsavik.options.mixin;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_304.class, priority = 2000)
public class KeyBindingMixin {

    /**
     * A ThreadLocal keeps the guard per thread, so a call on one thread never cancels a call on
     * another.
     */
    private static final ThreadLocal<Boolean> DALSAVIK$SET_BOUND_KEY_GUARD = ThreadLocal.withInitial(() -> false);

    @Inject(method = "setBoundKey", at = @At("HEAD"), cancellable = true)
    private void dalsavik$guardSetBoundKey(class_3675.class_306 boundKey, CallbackInfo ci) {
        if (DALSAVIK$SET_BOUND_KEY_GUARD.get()) {
            ci.cancel();
            return;
        }

        DALSAVIK$SET_BOUND_KEY_GUARD.set(true);
    }

    @Inject(method = "setBoundKey", at = @At("RETURN"))
    private void dalsavik$resetSetBoundKey(class_3675.class_306 boundKey, CallbackInfo ci) {
        DALSAVIK$SET_BOUND_KEY_GUARD.set(false);
    }
}
