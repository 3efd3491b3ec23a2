/*
 * Swaps every message for its enriched form as it enters the chat display, at the start of the
 * one-argument add method, so the stored and shown line is the one ClientItemShareManager returns.
 */
package net.dalsavik.chatitemlink.mixin;

import net.dalsavik.chatitemlink.client.ClientItemShareManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Environment(EnvType.CLIENT)
@Mixin(class_338.class)
public abstract class ChatHudMixin {
    /** A received line shows each shared item token as a link whose hover shows the item. */
    @ModifyVariable(method = "addMessage(Lnet/minecraft/text/Text;)V", at = @At("HEAD"), argsOnly = true)
    private class_2561 enrichMessage(class_2561 message) {
        // The returned text replaces the argument for the rest of the method.
        return ClientItemShareManager.enrichMessage(message);
    }
}
