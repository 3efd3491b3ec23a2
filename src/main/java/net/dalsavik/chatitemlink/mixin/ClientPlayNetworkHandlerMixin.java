/*
 * Swaps the text of an outgoing chat message at the start of the network handler's send method, so
 * the server and other players receive the expanded tokens and not the typed placeholders. The
 * expansion itself is done by ClientItemShareManager.
 */
package net.dalsavik.chatitemlink.mixin;

import net.dalsavik.chatitemlink.client.ClientItemShareManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public abstract class ClientPlayNetworkHandlerMixin {
    /**
     * A chat line on its way out has its held-item placeholders ([i], [item], [hand], [offhand]...)
     * replaced by the item's token, so every reader sees the item's name.
     */
    @ModifyVariable(method = "sendChatMessage", at = @At("HEAD"), argsOnly = true)
    private String expandHeldItemTokens(String content) {
        // The returned string is what gets sent.
        return ClientItemShareManager.expandHeldItemTokens(content);
    }
}
