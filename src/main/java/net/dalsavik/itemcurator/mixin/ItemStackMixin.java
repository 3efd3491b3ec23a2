/*
 * Blocks three use paths of a stack (use, useOnBlock and useOnEntity) at their start whenever
 * CuratorFilter.isInteractionDisabled holds. That covers stacks listed in disabledInteractions and
 * any stack shouldRemove flags. Each injection sets a fixed result through the callback, so the
 * original method body does not run.
 */
package net.dalsavik.itemcurator.mixin;

import net.dalsavik.itemcurator.filter.CuratorFilter;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void disableItemUse(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1271<class_1799>> cir) {
        // The cast goes through Object because the compiler sees this as ItemStackMixin, while at
        // runtime the code runs inside class_1799.
        class_1799 self = (class_1799) (Object) this;
        if (CuratorFilter.isInteractionDisabled(self)) {
            // class_1271.method_22431 wraps the stack itself, so the caller gets back the same
            // unmodified stack.
            cir.setReturnValue(class_1271.method_22431(self));
        }
    }

    @Inject(method = "useOnBlock", at = @At("HEAD"), cancellable = true)
    private void disableBlockUse(class_1838 context, CallbackInfoReturnable<class_1269> cir) {
        class_1799 self = (class_1799) (Object) this;
        if (CuratorFilter.isInteractionDisabled(self)) {
            // Both the block and entity paths return the same class_1269.field_5814 constant.
            cir.setReturnValue(class_1269.field_5814);
        }
    }

    @Inject(method = "useOnEntity", at = @At("HEAD"), cancellable = true)
    private void disableEntityUse(class_1657 user, class_1309 entity, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1799 self = (class_1799) (Object) this;
        if (CuratorFilter.isInteractionDisabled(self)) {
            cir.setReturnValue(class_1269.field_5814);
        }
    }
}
