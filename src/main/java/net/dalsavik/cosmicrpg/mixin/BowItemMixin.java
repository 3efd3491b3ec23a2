package net.dalsavik.cosmicrpg.mixin;

import net.dalsavik.core.attribute.AdventureAttributes;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1753.class)
public class BowItemMixin {
    
    /**
     * This runs before the vanilla release logic. Cancelling skips it entirely, so a partial draw
     * fires nothing.
     */
    @Inject(method = "onStoppedUsing", at = @At("HEAD"), cancellable = true)
    private void enforceFullDrawOnly(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks, CallbackInfo ci) {
        // Cast this to the bow item so its max use time can be queried
        class_1753 bow = (class_1753) (Object) this;
        
        // Total use ticks held when trigger was released
        int useTicks = bow.method_7881(stack) - remainingUseTicks;
        
        // Apply DRAW_SPEED multiplier if set > 1.0
        double drawSpeed = AdventureAttributes.getValue(user, AdventureAttributes.DRAW_SPEED, 1.0);
        // The threshold is 1.01, so values up to about 1.0 leave the ticks unscaled. Values below
        // 1 never slow the draw.
        if (drawSpeed > 1.01) {
            // The cast truncates. For example, 7 ticks at 1.5 gives 10.5, which becomes 10. The
            // same 7 ticks at 2.0 gives 14.
            useTicks = (int) (useTicks * drawSpeed);
        }
        
        // Vanilla pull progress for the (scaled) use ticks
        float pullProgress = class_1753.method_7722(useTicks);
        
        // Cancel shooting unless pull is full (1.0x or higher)
        if (pullProgress < 1.0f) {
            // The sound and message appear only on the server and only for players, but the shot
            // is cancelled for every user on both sides.
            if (user instanceof class_1657 player && !world.field_9236) {
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_15150, class_3419.field_15248,
                    0.4f, 1.8f);
                player.method_7353(class_2561.method_43470("! Bow must be fully drawn to loose arrows!").method_27692(class_124.field_1061), true);
            }
            ci.cancel();
        }
    }
}
