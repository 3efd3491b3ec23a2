/*
 * Exposes the item entity's itemAge field so LootBeamParticleManager can delay effects on fresh
 * drops.
 */
package net.dalsavik.lootbeams.mixin;

import net.minecraft.class_1542;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1542.class)
public interface ItemEntityAgeAccessor {
    @Accessor("itemAge")
    int getItemAge();
}
