/*
 * Mixin into class_465 that runs at the start of keyPressed. When the chat key or T is pressed,
 * Ctrl is held or requireCtrl is off, and field_2787 is non-null and passes method_7681, it passes
 * that slot's stack to ClientItemShareManager.shareItem. It then marks the key as handled, so the
 * screen's own key logic does not run.
 */
package net.dalsavik.chatitemlink.mixin;

import net.dalsavik.chatitemlink.ChatItemLinkConfig;
import net.dalsavik.chatitemlink.client.ClientItemShareManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class HandledScreenMixin extends class_437 {
    @Shadow @Nullable protected class_1735 field_2787;

    protected HandledScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void checkItemShareKey(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
        ChatItemLinkConfig config = ChatItemLinkConfig.get();
        if (!config.enableChatItemLink) return;

        class_310 client = class_310.method_1551();
        // T is accepted by raw key code alongside the bound chat key, so T still triggers sharing
        // after the chat key is rebound.
        boolean isChatKey = client.field_1690.field_1890.method_1417(keyCode, scanCode) || keyCode == GLFW.GLFW_KEY_T;

        if (isChatKey) {
            boolean ctrlPressed = class_437.method_25441();
            if (!config.requireCtrl || ctrlPressed) {
                if (this.field_2787 != null && this.field_2787.method_7681()) {
                    class_1799 stack = this.field_2787.method_7677();
                    ClientItemShareManager.shareItem(stack);
                    // Setting a return value on a cancellable HEAD injection returns true at once
                    // and skips the rest of keyPressed. When no slot qualifies, the original
                    // handler runs normally.
                    cir.setReturnValue(true);
                }
            }
        }
    }
}
