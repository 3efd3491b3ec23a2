package net.dalsavik.ancienttitles.mixin;

import java.util.UUID;

import net.dalsavik.ancienttitles.title.Title;
import net.dalsavik.ancienttitles.title.TitleManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_355;
import net.minecraft.class_5250;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Injects the player's active title into the tab list display name.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_355.class)
public class PlayerListHudMixin {

    /**
     * Client only. The title is found by UUID in the client cache, so no player entity is needed
     * for entries in the tab list.
     */
    @Inject(method = "getPlayerName", at = @At("RETURN"), cancellable = true)
    private void injectTitleToTabName(class_640 entry, CallbackInfoReturnable<class_2561> cir) {
        // If entry is null, do absolutely nothing so the game can safely deal with it
        if (entry == null || entry.method_2966() == null) {
            return;
        }

        UUID uuid = entry.method_2966().getId();
        Title title = TitleManager.getTitleForUuid(uuid);

        if (title != null) {
            class_2561 current = cir.getReturnValue();

            // Skip if the name already carries the title prefix
            String titleBracket = "[" + title.getName() + "]";
            // Stops a second prefix when the name already contains one, e.g. through
            // getDisplayName. A name of "Wanderer" gives "[Wanderer]" as the search text.
            if (current != null && !current.getString().contains(titleBracket)) {
                // The current name is copied, so the text returned by the original call is not
                // changed.
                class_5250 formatted = title.getChatPrefix().method_10852(current.method_27661());
                cir.setReturnValue(formatted);
            }
        }
    }
}
