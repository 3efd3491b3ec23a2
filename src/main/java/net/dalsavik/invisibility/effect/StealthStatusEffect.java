/*
 * Implements the per-tick behavior of every stealth type in one status-effect class parameterized
 * by InvisibilityType. The constructor attaches an attribute modifier for two types. The tick hook
 * runs a shared aggro step, then a branch for the type. Applying the effect to a player notifies
 * InvisibilityManager.
 */
package net.dalsavik.invisibility.effect;

import java.util.UUID;

import net.dalsavik.invisibility.manager.InvisibilityManager;
import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.minecraft.class_5134;

public class StealthStatusEffect extends class_1291 {
    /**
     * One fixed UUID serves both the TEMPORAL and the BLOODHUNT modifier; each instance adds at
     * most one, so they never meet on the same effect.
     */
    private static final UUID SPEED_MODIFIER_UUID = UUID.fromString("71a17960-449e-4c7a-9a99-4d8e87491cf0");
    private final InvisibilityType type;

    public StealthStatusEffect(InvisibilityType type) {
        super(class_4081.field_18271, type.getColor());
        this.type = type;

        // Only TEMPORAL (amount 0.25) and BLOODHUNT (0.15) add a modifier; the other types change
        // no attributes.
        if (type == InvisibilityType.TEMPORAL) {
            this.method_5566(class_5134.field_23719, SPEED_MODIFIER_UUID.toString(), 0.25d, class_1322.class_1323.field_6331);
        } else if (type == InvisibilityType.BLOODHUNT) {
            this.method_5566(class_5134.field_23719, SPEED_MODIFIER_UUID.toString(), 0.15d, class_1322.class_1323.field_6331);
        }
    }

    public InvisibilityType getType() { return type; }

    @Override
    public boolean method_5552(int duration, int amplifier) { return true; }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        class_1937 world = entity.method_37908();
        // Aggro dispersal runs only where field_9236 is false and only for players, on every 10th
        // value of field_6012 (0, 10, 20, ...).
        if (!world.field_9236 && entity instanceof class_1657 player) {
            if (entity.field_6012 % 10 == 0) {
                InvisibilityManager.disperseAggro(player);
            }
        }

        // Types without a case here (CHAMELEON, PRISMATIC, TEMPORAL, BLOODHUNT, SONIC) get only
        // the aggro step, and the amplifier is ignored throughout.
        switch (type) {
            case TRUE_INVISIBILITY:
                if (entity.method_5809()) {
                    entity.method_5646();
                }
                break;
            case SPECTRAL:
                entity.field_6017 = 0.0f;
                // While method_24828 is false, a downward speed past 0.05 is damped by 15% each
                // tick: -0.5 becomes -0.425, then about -0.361.
                if (!entity.method_24828() && entity.method_18798().field_1351 < -0.05d) {
                    class_243 vel = entity.method_18798();
                    entity.method_18800(vel.field_1352, vel.field_1351 * 0.85d, vel.field_1350);
                }
                break;
            case CRYO:
                entity.method_32317(0);
                if (entity.method_24828() && !world.field_9236) {
                    class_2338 pos = entity.method_24515().method_10074();
                    // The block is replaced only where field_9236 is false and only when the block
                    // below matches field_10382.
                    if (world.method_8320(pos).method_27852(class_2246.field_10382)) {
                        world.method_8501(pos, class_2246.field_10110.method_9564());
                    }
                }
                break;
            case CELESTIAL:
                if (!world.field_9236 && world.method_8311(entity.method_24515())) {
                    // Heals 1.0 every 40 ticks while health is below max and method_8311 holds at
                    // the entity's position.
                    if (entity.field_6012 % 40 == 0 && entity.method_6032() < entity.method_6063()) {
                        entity.method_6025(1.0f);
                    }
                }
                if (!entity.method_24828() && entity.field_6017 > 2.0f) {
                    entity.field_6017 = 0.0f;
                }
                break;
            case ABYSSAL:
                if (entity.method_5869() || (world.method_8419() && world.method_8311(entity.method_24515()))) {
                    entity.method_5855(entity.method_5748());
                    if (entity.method_5869()) {
                        class_243 vel = entity.method_18798();
                        // The scaling compounds on each tick the condition holds: a horizontal
                        // speed of 0.1 becomes 0.108, then about 0.117.
                        entity.method_18799(vel.method_18805(1.08d, 1.05d, 1.08d));
                    }
                }
                break;
            case CINDER:
                if (entity.method_5771() || entity.method_5809()) {
                    entity.method_5646();
                    // Heals 1.0 every 20 ticks while health is below max.
                    if (entity.field_6012 % 20 == 0 && entity.method_6032() < entity.method_6063()) {
                        entity.method_6025(1.0f);
                    }
                }
                break;
            case SHADOW_CLOAK:
                if (!world.field_9236) {
                    int light = world.method_22339(entity.method_24515());
                    // The threshold is 6 or less, and it heals 0.5 every 20 ticks with no
                    // max-health check.
                    if (light <= 6 && entity.field_6012 % 20 == 0) {
                        entity.method_6025(0.5f);
                    }
                }
                break;
        }
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        super.method_5555(entity, attributes, amplifier);
        if (entity instanceof class_1657 player) {
            // Runs after the superclass call; only players are reported to InvisibilityManager,
            // along with this effect's type.
            InvisibilityManager.onEffectApplied(player, type);
        }
    }
}
