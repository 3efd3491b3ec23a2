package net.dalsavik.ancientmagic.mobspell;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

/** Gate evaluated to decide whether a mob may use a MobSpell. */
@FunctionalInterface
public interface MobSpellCondition {
    /**
     * The built-in conditions that read target return false when it is null.
     */
    boolean test(class_3218 world, class_1308 mob, class_1309 target);
}
