/*
 * Beast-package subclass of net.dalsavik.cosmicrpg.mob.base.BaseBeastRpgMob that adds no behaviour
 * of its own.
 */
package net.dalsavik.cosmicrpg.mob.archetype.beast;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;

/**
 * Alias of net.dalsavik.cosmicrpg.mob.base.BaseBeastRpgMob in the beast package, like the aquatic,
 * flying and titan ones. The beasts here extend it, and the beast model and renderer take it as
 * their bound.
 */
@Deprecated
public abstract class BaseBeastRpgMob extends net.dalsavik.cosmicrpg.mob.base.BaseBeastRpgMob {
    public BaseBeastRpgMob(class_1299<? extends class_1588> entityType, class_1937 world) {
        // Forwards both arguments unchanged; no field is set here.
        super(entityType, world);
    }
}
