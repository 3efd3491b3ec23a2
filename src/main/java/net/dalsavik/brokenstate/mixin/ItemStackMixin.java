/*
 * Hooks class_1799 so that running out of durability marks a stack as broken instead of letting
 * the damage call finish, and so that a marked stack stops working. Every hook first asks
 * BrokenStateManager.isBroken. A marked stack takes no further damage, reports zero mining speed
 * and no attribute modifiers, returns fixed results on all three use paths, and gets two extra
 * tooltip lines. Lowering the damage far enough through setDamage clears the mark.
 */
package net.dalsavik.brokenstate.mixin;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.function.Consumer;

import net.dalsavik.brokenstate.BrokenStateManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {
    /**
     * These Shadow declarations let this class call the target's own methods on this same
     * instance.
     */
    @Shadow public abstract int method_7919();
    @Shadow public abstract int method_7936();
    @Shadow public abstract boolean method_7963();
    @Shadow public abstract class_1792 method_7909();
    @Shadow @Nullable public abstract class_2487 method_7969();

    @Inject(method = "damage(ILnet/minecraft/entity/LivingEntity;Ljava/util/function/Consumer;)V", at = @At("HEAD"), cancellable = true)
    private <T extends class_1309> void preventItemBreak(int amount, T entity, Consumer<T> breakCallback, CallbackInfo ci) {
        // The cast goes through Object so the mixin can pass itself to code that expects a
        // class_1799.
        class_1799 self = (class_1799) (Object) this;

        // A marked stack ignores all further damage, so it cannot reach the fatal branch again.
        if (BrokenStateManager.isBroken(self)) {
            ci.cancel();
            return;
        }

        // Fires when the hit would reach the limit. With method_7919() at 248, amount 2 and
        // method_7936() at 250, the sum 250 >= 250 is intercepted, while amount 1 lets the call
        // continue.
        if (method_7963() && (method_7919() + amount >= method_7936())) {
            // Fire the vanilla break callback
            breakCallback.accept(entity);

            // Apply our custom Broken State interception logic instead of deleting
            BrokenStateManager.handleFatalDurability(self, entity);

            // Cancel vanilla removal
            ci.cancel();
        }
    }

    @Inject(method = "setDamage", at = @At("HEAD"))
    private void checkDurabilityRestoration(int damage, CallbackInfo ci) {
        class_1799 self = (class_1799) (Object) this;

        // If the item is broken but its durability gets restored, clear the broken state
        if (BrokenStateManager.isBroken(self) && damage < method_7936() - 2) {
            // Uses a fixed margin of two. With method_7936() at 250, setting damage 247 clears the
            // mark, but 248 or 249 keeps it. The check runs at HEAD, before the new value is
            // stored.
            BrokenStateManager.setBroken(self, false);
        }
    }

    @Inject(method = "getMiningSpeedMultiplier", at = @At("HEAD"), cancellable = true)
    private void nullifyMiningSpeed(class_2680 state, CallbackInfoReturnable<Float> cir) {
        class_1799 self = (class_1799) (Object) this;
        if (BrokenStateManager.isBroken(self)) {
            // Returning at HEAD skips the normal speed computation entirely for marked stacks.
            cir.setReturnValue(0.0F);
        }
    }

    @Inject(method = "getAttributeModifiers", at = @At("HEAD"), cancellable = true)
    private void suppressAttributes(class_1304 slot, CallbackInfoReturnable<Multimap<class_1320, class_1322>> cir) {
        class_1799 self = (class_1799) (Object) this;
        if (BrokenStateManager.isBroken(self)) {
            // Returns an empty map for every slot argument, so a marked stack contributes no
            // modifiers.
            cir.setReturnValue(ImmutableMultimap.of());
        }
    }

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void blockItemUsage(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1271<class_1799>> cir) {
        class_1799 self = (class_1799) (Object) this;
        if (BrokenStateManager.isBroken(self)) {
            // Returns method_22431 wrapping the same stack, so the held stack itself is unchanged.
            cir.setReturnValue(class_1271.method_22431(self));
        }
    }

    @Inject(method = "useOnBlock", at = @At("HEAD"), cancellable = true)
    private void blockBlockUsage(class_1838 context, CallbackInfoReturnable<class_1269> cir) {
        class_1799 self = (class_1799) (Object) this;
        if (BrokenStateManager.isBroken(self)) {
            // Both block use and entity use return class_1269.field_5814 before the item's own
            // handling runs.
            cir.setReturnValue(class_1269.field_5814);
        }
    }

    @Inject(method = "useOnEntity", at = @At("HEAD"), cancellable = true)
    private void blockEntityUsage(class_1657 user, class_1309 entity, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1799 self = (class_1799) (Object) this;
        if (BrokenStateManager.isBroken(self)) {
            cir.setReturnValue(class_1269.field_5814);
        }
    }

    /**
     * With require = 0, a missing getTooltip target does not stop loading. The hook runs at
     * RETURN, so it edits the finished list.
     */
    @Environment(EnvType.CLIENT)
    @Inject(method = "getTooltip", at = @At("RETURN"), require = 0)
    private void appendBrokenTooltip(@Nullable class_1657 player, class_1836 context, CallbackInfoReturnable<List<class_2561>> cir) {
        class_1799 self = (class_1799) (Object) this;
        if (BrokenStateManager.isBroken(self)) {
            List<class_2561> list = cir.getReturnValue();
            // Position the broken warning right after the main item name in the tooltip
            if (list.size() > 1) {
                // If the list has a name line plus more lines, the warnings go to indices 1 and 2.
                // With one line or none they are appended, and for one line that gives the same
                // position.
                list.add(1, class_2561.method_43470("💔 [SHATTERED / BROKEN]").method_27692(class_124.field_1079));
                list.add(2, class_2561.method_43470("⚠ Completely unusable until repaired!").method_27692(class_124.field_1061));
            } else {
                list.add(class_2561.method_43470("💔 [SHATTERED / BROKEN]").method_27692(class_124.field_1079));
                list.add(class_2561.method_43470("⚠ Completely unusable until repaired!").method_27692(class_124.field_1061));
            }
        }
    }
}
