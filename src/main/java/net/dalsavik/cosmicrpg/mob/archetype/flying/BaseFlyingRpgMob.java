package net.dalsavik.cosmicrpg.mob.archetype.flying;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;

/**
 * @deprecated Use {@link net.dalsavik.cosmicrpg.mob.base.BaseFlyingRpgMob} instead
 */
@Deprecated
public abstract class BaseFlyingRpgMob extends net.dalsavik.cosmicrpg.mob.base.BaseFlyingRpgMob {
    /**
     * Only forwards to the base-package constructor; the flying mobs here still extend this
     * deprecated alias.
     */
    public BaseFlyingRpgMob(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }
}
