/*
 * Deprecated subclass of net.dalsavik.cosmicrpg.mob.base.BaseTitanRpgMob that adds nothing and
 * passes both constructor forms straight through. Titan classes in this package name
 * BaseTitanRpgMob without an import, so they extend this class rather than the base one.
 */
package net.dalsavik.cosmicrpg.mob.archetype.titan;

import net.minecraft.class_1259;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

/**
 * Backward-compatible locator for legacy imports.
 */
@Deprecated
public abstract class BaseTitanRpgMob extends net.dalsavik.cosmicrpg.mob.base.BaseTitanRpgMob {
    public BaseTitanRpgMob(class_1299<? extends class_1588> entityType, class_1937 world, class_2561 bossTitle, class_1259.class_1260 barColor) {
        super(entityType, world, bossTitle, barColor);
    }

    public BaseTitanRpgMob(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }
}
