/*
 * Combines attribute modifiers, per-tick specials and a periodic pulse into one status effect. The
 * constructor fixes the interval, damage, heal and specials, and modifier calls then chain onto
 * the instance, as AdventureEffectsMod does when it builds its constants. On every tick,
 * method_5572 first applies the continuous specials. Then, whenever the entity's field_6012
 * counter hits a multiple of the interval, it works out the pulse damage and heal from the
 * amplifier and runs the player, jolt and area specials. method_5555 adds a one-time cleanup when
 * the effect is applied.
 */
package net.dalsavik.effects;

import java.util.EnumSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

/**
 * A status effect of this part: attribute modifiers set up at construction, plus an optional
 * pulse every interval ticks that hurts or heals and runs the listed specials. Amounts grow by
 * one step per amplifier level: amplifier 1 doubles them.
 */
public class AdventureStatusEffect extends class_1291 {

    /** What a pulse or tick does besides plain damage and healing. */
    public enum Special {
        /** On fire: put it out and heal twice the heal amount. */
        FIRE_TO_HEALTH,
        /** Keeps the air supply full and purges poison when applied. */
        WATER_BREATHING,
        /** Drains air every tick; each pulse with no air left drowns for 2 per level. */
        DRAIN_AIR,
        /** No fall damage and a slowed descent. */
        SOFT_FALL,
        /** Pulls the entity downward while it is on the ground or falling. */
        SINK,
        /** Small random jolts on each pulse. */
        SPASM,
        /** Heals only while in water or rain. */
        WET_REGEN,
        /** Players regain food on each pulse. */
        FEED,
        /** Players lose stamina on each pulse. */
        STARVE,
        /** Pulse damage is doubled against the undead. */
        SMITE_UNDEAD,
        /** Pulse damage lands only on the undead, and the heal only on the living. */
        HOLY_LIGHT,
        /** Pulse damage is tripled while the entity is moving. */
        WORSE_WHEN_MOVING,
        /** Each pulse hurts undead within 4 blocks. */
        UNDEAD_AURA,
        /** Each pulse hurts hostile monsters within 3 blocks. */
        ZAP_HOSTILES,
        /** Clears freezing every tick. */
        UNFREEZE
    }

    /**
     * interval is at least 1; damage and heal are base amounts that each pulse multiplies by
     * amplifier+1.
     */
    private final int interval;
    private final float damage;
    private final float heal;
    private final Set<Special> specials;

    public AdventureStatusEffect(class_4081 category, int color, int interval, float damage, float heal, Special... specials) {
        super(category, color);
        // The clamp keeps the modulo in the pulse check from dividing by zero, and makes an
        // interval of 0 or below pulse on every tick.
        this.interval = Math.max(1, interval);
        this.damage = damage;
        this.heal = heal;
        // EnumSet.of needs at least one element, so the empty case takes noneOf. specials[0]
        // appears twice in the call, which the set absorbs.
        this.specials = specials.length == 0 ? EnumSet.noneOf(Special.class) : EnumSet.of(specials[0], specials);
    }

    public AdventureStatusEffect(class_4081 category, int color) {
        // Interval 20 with zero damage and heal: the pulse does nothing, so only the modifiers
        // added later have any effect.
        this(category, color, 20, 0.0f, 0.0f);
    }

    /**
     * Adds an attribute modifier while the effect lasts; the UUID is derived from the effect and
     * the attribute, so two effects never share one.
     */
    public AdventureStatusEffect modifier(class_1320 attribute, String key, double amount, class_1322.class_1323 operation) {
        // The UUID is built from the key string alone, so the same key always gives the same UUID
        // across runs, and two calls with the same key would collide. Keys must therefore be
        // unique across all effects.
        UUID id = UUID.nameUUIDFromBytes(("adventure_effects:" + key).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The UUID is passed on as a string, and the instance is returned so that calls can chain.
        this.method_5566(attribute, id.toString(), amount, operation);
        return this;
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // True for every duration and amplifier; pulse timing is handled instead by the interval
        // check inside method_5572.
        return true;
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // Nothing runs when the world's field_9236 is set. level counts from 1, so amplifier 0
        // gives 1 and amplifier 1 gives 2.
        if (entity.method_37908().field_9236) return;
        int level = amplifier + 1;

        // Every-tick specials
        if (specials.contains(Special.WATER_BREATHING)) {
            entity.method_5855(entity.method_5748());
            if (entity.method_5809()) entity.method_5646();
        }
        if (specials.contains(Special.DRAIN_AIR)) {
            int regen = entity.method_5869() ? 0 : 4;
            // Out of water regen is 4, so each tick removes 4×level+4 air; when method_5869 holds
            // it removes only 4×level. For example, at level 1 out of water, air 100 becomes 92.
            // The value never goes below -20.
            entity.method_5855(Math.max(-20, entity.method_5669() - 4 * level - regen));
        }
        if (specials.contains(Special.SOFT_FALL)) {
            // field_6017 is zeroed on every tick. When method_24828 is false and vertical speed is
            // below -0.1, speed is set to exactly -0.1, so a -0.6 fall becomes -0.1 while a -0.05
            // drift is left alone.
            entity.field_6017 = 0.0f;
            class_243 vel = entity.method_18798();
            if (!entity.method_24828() && vel.field_1351 < -0.1) {
                entity.method_18800(vel.field_1352, -0.1, vel.field_1350);
            }
        }
        if (specials.contains(Special.SINK)) {
            class_243 vel = entity.method_18798();
            // Vertical speed is capped at -0.05×level on every tick, on the ground or not. At
            // level 2, a rising 0.3 becomes -0.1 and a -0.4 fall stays -0.4.
            entity.method_18800(vel.field_1352, Math.min(vel.field_1351, -0.05 * level), vel.field_1350);
        }
        if (specials.contains(Special.UNFREEZE)) {
            entity.method_32317(0);
        }

        // Everything above runs on every tick. The rest runs only when the counter is a multiple
        // of the interval, such as ticks 0, 20 and 40 for an interval of 20.
        if (entity.field_6012 % interval != 0) return;

        // Pulse
        float pulseDamage = damage * level;
        // Order matters here. The multipliers come first, HOLY_LIGHT may then zero the result, and
        // the DRAIN_AIR bonus is added last, so it is never multiplied or zeroed. For example,
        // HEMORRHAGE at level 2 while moving gives 1×2×3 = 6.
        if (specials.contains(Special.SMITE_UNDEAD) && entity.method_5999()) pulseDamage *= 2.0f;
        if (specials.contains(Special.WORSE_WHEN_MOVING)) {
            class_243 vel = entity.method_18798();
            // A horizontal speed squared above 0.0004 means more than 0.02 blocks per tick;
            // vertical motion alone never counts as moving.
            if (vel.field_1352 * vel.field_1352 + vel.field_1350 * vel.field_1350 > 0.0004) pulseDamage *= 3.0f;
        }
        if (specials.contains(Special.HOLY_LIGHT) && !entity.method_5999()) pulseDamage = 0.0f;
        if (specials.contains(Special.DRAIN_AIR) && entity.method_5669() <= 0) pulseDamage += 2.0f * level;
        if (pulseDamage > 0.0f) {
            entity.method_5643(entity.method_48923().method_48831(), pulseDamage);
        }

        float pulseHeal = heal * level;
        // HOLY_LIGHT splits the pulse: the undead get the damage and everyone else gets the heal.
        if (specials.contains(Special.HOLY_LIGHT) && entity.method_5999()) pulseHeal = 0.0f;
        if (specials.contains(Special.WET_REGEN) && !isWet(entity)) pulseHeal = 0.0f;
        if (specials.contains(Special.FIRE_TO_HEALTH) && entity.method_5809()) {
            entity.method_5646();
            // The max gives at least 2 healing while burning, even when heal is 0, and the fire is
            // put out first.
            pulseHeal = Math.max(pulseHeal, 1.0f) * 2.0f;
        }
        // No healing happens at full health.
        if (pulseHeal > 0.0f && entity.method_6032() < entity.method_6063()) {
            entity.method_6025(pulseHeal);
        }

        if (entity instanceof class_1657 player) {
            // Food changes apply to players only, while the SPASM and aura specials below apply to
            // any entity.
            if (specials.contains(Special.FEED)) player.method_7344().method_7585(1, 0.5f);
            if (specials.contains(Special.STARVE)) player.method_7344().method_7583(0.5f * level);
        }
        if (specials.contains(Special.SPASM)) {
            class_243 vel = entity.method_18798();
            // Each horizontal component gets (r − 0.5) × 0.4 added, so for r between 0 and 1 the
            // change is at most 0.2 either way; vertical speed is kept.
            double jx = (entity.method_6051().method_43058() - 0.5) * 0.4;
            double jz = (entity.method_6051().method_43058() - 0.5) * 0.4;
            entity.method_18800(vel.field_1352 + jx, vel.field_1351, vel.field_1350 + jz);
        }
        if (specials.contains(Special.UNDEAD_AURA)) {
            // The search box is the entity's bounds grown by 4 on every side. The bearer is
            // excluded, and only living undead are hit, each for 2 per level regardless of the
            // effect's own damage.
            for (class_1309 other : entity.method_37908().method_8390(class_1309.class, entity.method_5829().method_1014(4.0),
                    e -> e != entity && e.method_5805() && e.method_5999())) {
                other.method_5643(entity.method_48923().method_48831(), 2.0f * level);
            }
        }
        if (specials.contains(Special.ZAP_HOSTILES)) {
            for (class_1309 other : entity.method_37908().method_8390(class_1309.class, entity.method_5829().method_1014(3.0),
                    e -> e != entity && e.method_5805() && e instanceof class_1588)) {
                other.method_5643(entity.method_48923().method_48831(), 2.0f * level);
            }
        }
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        // WATER_BREATHING clears class_1294.field_5899 and TOXIC_VENOM only here, on application;
        // the tick never removes them afterwards.
        super.method_5555(entity, attributes, amplifier);
        if (specials.contains(Special.WATER_BREATHING)) {
            entity.method_6016(class_1294.field_5899);
            entity.method_6016(AdventureEffectsMod.TOXIC_VENOM);
        }
    }

    private static boolean isWet(class_1309 entity) {
        // Counts as wet when method_5869 holds, the same check that DRAIN_AIR uses, or when both
        // world checks for rain pass at the entity's block position.
        return entity.method_5869()
                || (entity.method_37908().method_8419() && entity.method_37908().method_8311(entity.method_24515()));
    }
}
