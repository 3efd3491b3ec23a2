/*
 * Inherits everything from the base-package mob so this package's entity classes keep compiling;
 * the constructor only forwards the type and world.
 */
package net.dalsavik.cosmicrpg.mob.archetype.aquatic;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;

/**
 * Deprecated alias of net.dalsavik.cosmicrpg.mob.base.BaseAquaticRpgMob; use that class instead.
 */
@Deprecated
public abstract class BaseAquaticRpgMob extends net.dalsavik.cosmicrpg.mob.base.BaseAquaticRpgMob {
    public BaseAquaticRpgMob(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }
}
