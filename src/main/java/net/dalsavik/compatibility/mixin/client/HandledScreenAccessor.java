/*
 * Mixin accessor giving outside code four layout fields of the handled screen class, so panels can
 * be placed relative to the inventory background. Each getter reads its field directly, so it
 * returns the current value on every call.
 */
package net.dalsavik.compatibility.mixin.client;

import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads the position and size of a handled screen's background: x and y of its top-left corner
 * and the background width and height.
 */
@Mixin(class_465.class)
public interface HandledScreenAccessor {
    @Accessor("field_2776")
    int getX();

    @Accessor("field_2800")
    int getY();

    @Accessor("field_2792")
    int getBackgroundWidth();

    @Accessor("field_2779")
    int getBackgroundHeight();
}
