package net.dalsavik.ancientmagic.mobspell;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Server-side logic executed when a MobSpell fires. It receives the world,
 * the caster mob, the target and the target position.
 */
@FunctionalInterface
public interface MobSpellExecutor {
    /**
     * target is an entity, while lockedTargetPos is a separate position. The two need not agree.
     */
    void execute(class_3218 world, class_1308 caster, class_1309 target, class_243 lockedTargetPos);
}
