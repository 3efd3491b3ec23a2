package net.dalsavik.extrablocks.mixin;

import net.dalsavik.tutorial.block.SecurityAirlockDoorBlock;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Mixin for vanilla doors that removes the collision box of open doors,
 * so entities can pass through an open door.
 *
 * <p>{@link SecurityAirlockDoorBlock} is excluded and keeps its normal
 * collision shape.
 *
 * @see SecurityAirlockDoorBlock
 */
@Mixin(class_2323.class)
public abstract class DoorBlockMixin extends class_2248 {

    /**
     * Needed only to compile against class_2248. Mixin merges this class into class_2323 and never
     * constructs it.
     */
    protected DoorBlockMixin(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * Returns an empty collision shape for open doors.
     *
     * @param state   current block state
     * @param world   block access view
     * @param pos     block position
     * @param context shape context
     * @return empty shape if open, normal shape otherwise
     */
    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Tested by instanceof and before the open check, so airlock doors and their subclasses
        // keep full collision even when open.
        if (state.method_26204() instanceof SecurityAirlockDoorBlock) {
            return super.method_9549(state, world, pos, context);
        }

        // The property's presence is checked before it is read, so a state without field_10945
        // gets the normal shape instead of failing.
        if (state.method_28498(class_2323.field_10945) && state.method_11654(class_2323.field_10945)) {
            return class_259.method_1073();
        }

        return super.method_9549(state, world, pos, context);
    }
}
