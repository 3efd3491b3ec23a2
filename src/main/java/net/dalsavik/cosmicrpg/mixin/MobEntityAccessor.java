package net.dalsavik.cosmicrpg.mixin;

/**
 * Accessor for the mob's goal selector.
 */
@org.spongepowered.asm.mixin.Mixin(net.minecraft.class_1308.class)
public interface MobEntityAccessor {
    /**
     * Mixin implements this getter on the target class; callers cast a mob to this interface.
     */
    @org.spongepowered.asm.mixin.gen.Accessor("goalSelector")
    net.minecraft.class_1355 getGoalSelector();
}
