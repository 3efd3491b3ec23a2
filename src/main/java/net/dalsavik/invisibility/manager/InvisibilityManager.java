package net.dalsavik.invisibility.manager;

import java.util.List;

import net.dalsavik.invisibility.effect.InvisibilityType;
import net.dalsavik.invisibility.effect.ModEffects;
import net.dalsavik.invisibility.effect.StealthStatusEffect;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Central query point for all stealth state.
 *
 * Any system that needs to know whether an entity has an active stealth effect,
 * what type it is, and which visual/aggro side effects apply should call into
 * this class rather than checking status effects directly. That keeps mixin
 * call sites short and the actual effect-detection logic in one place.
 */
public class InvisibilityManager {

    /* ══════════════════════════════════════════════════════════════════
       Effect detection
       ══════════════════════════════════════════════════════════════════ */

    /**
     * Returns the highest-priority active {@link InvisibilityType} on
     * {@code entity}, or {@code null} if none is present.
     *
     * Check order: TRUE_INVISIBILITY first, then the rest in enum
     * declaration order. The order handles the case where multiple
     * effects are present.
     */
    public static InvisibilityType getActiveStealthType(class_1309 entity) {
        // A null entity yields null, so every check built on this method answers false for it.
        if (entity == null) return null;

        // True invisibility always wins if several effects are active
        if (ModEffects.TRUE_INVISIBILITY != null
                && entity.method_6059(ModEffects.TRUE_INVISIBILITY)) {
            return InvisibilityType.TRUE_INVISIBILITY;
        }

        // The first match in declaration order wins. Types whose effect lookup returns null are
        // skipped.
        for (InvisibilityType type : InvisibilityType.values()) {
            StealthStatusEffect effect = ModEffects.getEffect(type);
            if (effect != null && entity.method_6059(effect)) {
                return type;
            }
        }

        return null;
    }

    /** Returns {@code true} if the entity has any active stealth effect. */
    public static boolean hasStealth(class_1309 entity) {
        return getActiveStealthType(entity) != null;
    }

    /**
     * Returns {@code true} if the entity's active stealth type is
     * true invisibility.
     */
    public static boolean isCompletelyInvisible(class_1309 entity) {
        InvisibilityType type = getActiveStealthType(entity);
        return type != null && type.isTrueInvisibility();
    }

    /* ══════════════════════════════════════════════════════════════════
       Per-effect property checks
       ══════════════════════════════════════════════════════════════════ */

    public static boolean shouldHideArmor(class_1309 entity) {
        // Only the winning type's flags apply. With two effects active, the lower-priority
        // effect's hiding rules are ignored.
        InvisibilityType type = getActiveStealthType(entity);
        return type != null && type.hidesArmor();
    }

    public static boolean shouldHideHeldItems(class_1309 entity) {
        InvisibilityType type = getActiveStealthType(entity);
        return type != null && type.hidesHeldItems();
    }

    public static boolean shouldHideNametag(class_1309 entity) {
        InvisibilityType type = getActiveStealthType(entity);
        return type != null && type.hidesNametag();
    }

    public static boolean shouldSilenceSteps(class_1309 entity) {
        InvisibilityType type = getActiveStealthType(entity);
        return type != null && type.silencesSteps();
    }

    /* ══════════════════════════════════════════════════════════════════
       Mob targeting
       ══════════════════════════════════════════════════════════════════ */

    /**
     * Returns {@code true} if the given entity should be invisible to mob AI.
     *
     * Most effects defer to their type's aggro-suppression setting.
     * Chameleon only suppresses when the entity is sneaking or nearly
     * stationary; Shadow Cloak only suppresses in darkness.
     */
    public static boolean isMobTargetingSuppressed(class_1309 entity) {
        // Recomputed on every call, so the answer changes as the entity moves or the light level
        // changes.
        InvisibilityType type = getActiveStealthType(entity);
        if (type == null) return false;

        // Chameleon: movement-conditioned suppression
        if (type == InvisibilityType.CHAMELEON) {
            // Same sneaking-or-stationary test as the ambush bonus in LivingEntityMixin; keep the
            // two in step. The stationary test is strict: below 0.001.
            boolean sneaking = entity.method_5715();
            boolean stationary = entity.method_18798().method_37268() < 0.001;
            return sneaking || stationary;
        }

        // Shadow Cloak: only suppresses in darkness, checked via the
        // light level at the entity's position
        if (type == InvisibilityType.SHADOW_CLOAK) {
            // Light is read at the entity's block position. The test is inclusive, so level 7
            // suppresses and 8 does not. Chameleon and Shadow Cloak never consult
            // suppressesMobAggro.
            return entity.method_37908().method_22339(entity.method_24515()) <= 7;
        }

        return type.suppressesMobAggro();
    }

    /**
     * Resets the aggro target of every mob within 32 blocks of
     * {@code player} that is currently targeting them, so nearby mobs
     * let go of the target immediately.
     */
    public static void disperseAggro(class_1657 player) {
        class_1937 world = player.method_37908();
        // Returns on the client before any lookup, so a client-side call does nothing.
        if (world.field_9236) return; // server-side only

        // Grows the player's box by 32 on every side, so the search spans 64 blocks plus the box's
        // own width.
        class_238 box = player.method_5829().method_1014(32.0);
        // Reference comparison: only mobs whose current target is this exact player are collected.
        List<class_1308> nearby = world.method_8390(class_1308.class, box,
                mob -> mob.method_5968() == player);

        for (class_1308 mob : nearby) {
            // Clearing target + navigation is enough to break the AI lock
            mob.method_5980(null);
            mob.method_5942().method_6340();
        }
    }

    /* ══════════════════════════════════════════════════════════════════
       Internal helpers
       ══════════════════════════════════════════════════════════════════ */

    /**
     * Handles aggro dispersal and the soft audio cue when a stealth
     * effect is applied.
     */
    public static void onEffectApplied(class_1657 player, InvisibilityType type) {
        // Disperse nearby aggro
        disperseAggro(player);

        // Soft audio cue: plays once from the player's position
        class_1937 world = player.method_37908();
        // The sound is issued only on the server. The disperse call above checks the side itself.
        if (!world.field_9236) {
            world.method_43128(null,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14703,
                    class_3419.field_15248,
                    0.7f, 1.4f);
        }
    }
}
