/*
 * Mixin on the player class that rewrites getDisplayName's return value, prepending the active
 * title's bracketed prefix whenever TitleManager resolves one for that player; otherwise the
 * original name stands.
 */
package net.dalsavik.ancienttitles.mixin;

import net.dalsavik.ancienttitles.title.Title;
import net.dalsavik.ancienttitles.title.TitleManager;
import net.minecraft.class_1657;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {

    @Inject(method = "getDisplayName", at = @At("RETURN"), cancellable = true)
    private void injectTitleToDisplayName(CallbackInfoReturnable<class_2561> cir) {
        class_1657 player = (class_1657) (Object) this;
        Title title = TitleManager.getActiveTitle(player);

        if (title != null) {
            class_2561 original = cir.getReturnValue();
            // Prefix the display name with the active title
            class_2561 newName = title.getChatPrefix().method_10852(original);
            cir.setReturnValue(newName);
        }
    }
}
