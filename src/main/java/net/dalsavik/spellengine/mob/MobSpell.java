package net.dalsavik.spellengine.mob;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_243;

/**
 * A special spell cast by a mob after a telegraphed charge-up.
 */
public interface MobSpell {
    String getId();
    /**
     * Also the key in MobSpellRegistry. Registering a second spell with the same mob id replaces
     * the first. Lookup also tries this id with the dalsavik_rpg and dalsavik_realm
     * namespaces swapped.
     */
    String getMobId(); // Registry ID of the mob this spell belongs to
    String getDisplayName();

    /**
     * Checks if the caster meets the requirements to cast this spell on the current target.
     */
    boolean canCast(class_1308 caster, class_1309 target);

    /**
     * Defines the charging delay in game ticks.
     */
    int getTelegraphTicks();

    /**
     * Invoked each tick during the telegraph phase to spawn ground indicator rings or other cues.
     */
    void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks);

    /**
     * Executes the primary spell logic upon telegraphing completion.
     */
    void execute(class_1308 caster, class_1309 target, class_243 targetedPos);

    /**
     * Returns the post-cast cooldown in game ticks.
     */
    int getCooldownTicks();
}
