/*
 * Deletes dropped item entities whose stack CuratorFilter.shouldRemove flags, checking at the
 * start of every tick while enableItemDropRemoval is on.
 */
package net.dalsavik.itemcurator.mixin;

import net.dalsavik.itemcurator.ItemCuratorConfig;
import net.dalsavik.itemcurator.filter.CuratorFilter;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1542.class)
public abstract class ItemEntityMixin extends class_1297 {

    @Shadow public abstract class_1799 method_6983();

    /**
     * Exists only so the class compiles against the class_1297 constructor it extends.
     */
    public ItemEntityMixin(class_1299<?> entityType, class_1937 world) { super(entityType, world); }

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void removeBannedItemEntity(CallbackInfo ci) {
        // The removal path runs only while the world's method_8608 is false and the entity's
        // method_31481 is still false.
        if (!method_37908().method_8608() && !method_31481()) {
            if (ItemCuratorConfig.get().enableItemDropRemoval && CuratorFilter.shouldRemove(method_6983())) {
                method_31472();
                // Cancelling after method_31472 skips the rest of this tick for the banned stack.
                ci.cancel();
            }
        }
    }
}
