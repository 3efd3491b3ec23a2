/*
 * Makes the shared swarmer base available under this package so the entities here can extend it by
 * its short name; the constructor only forwards both arguments to super.
 */
package net.dalsavik.cosmicrpg.mob.archetype.swarmer;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;

/**
 * Archetype-package alias of the shared swarmer base class.
 */
@Deprecated
public abstract class BaseSwarmerRpgMob extends net.dalsavik.cosmicrpg.mob.base.BaseSwarmerRpgMob {
    public BaseSwarmerRpgMob(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }
}
