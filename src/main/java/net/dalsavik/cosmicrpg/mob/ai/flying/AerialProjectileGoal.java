/*
 * Gives a mob a ranged attack that winds up and then strikes a target within 18 blocks, with the
 * kind of effect chosen at construction. Starting is checked in a fixed order: the mob must be
 * below full health, the cooldown must have run out, and there must be a live target in range.
 * Once running, each tick turns the mob toward the target and damps its drift, and on the
 * twentieth tick the chosen effect fires once. The run ends by the thirtieth tick or when the
 * target is lost, and stopping rearms the cooldown.
 */
package net.dalsavik.cosmicrpg.mob.ai.flying;

import java.util.EnumSet;

import net.dalsavik.cosmicrpg.mob.base.BaseFlyingRpgMob;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1677;
import net.minecraft.class_1678;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class AerialProjectileGoal extends class_1352 {
    private final class_1308 mob;
    private final ProjectileType projectileType;
    private final float projectileDamage;
    private final int shootInterval;

    public enum ProjectileType {
        FIREBALL, LIGHTNING, FROST_SHARD, VOID_MISSILE, SOLAR_BEAM, SPORE_BOMB, CRYSTAL_SPIKE
    }

    /**
     * Counted down only by start checks that get past the health test, so it measures those polls
     * rather than game ticks; it is set when the goal stops.
     */
    private int cooldown = 0;
    /**
     * Ticks since the goal started; 20 fires the shot and 30 ends the run.
     */
    private int chargeTicks = 0;

    public AerialProjectileGoal(class_1308 mob, ProjectileType projectileType, float projectileDamage, int shootInterval) {
        this.mob = mob;
        this.projectileType = projectileType;
        this.projectileDamage = projectileDamage;
        this.shootInterval = shootInterval;
        // Claims movement and look control so other goals needing the same controls do not fight
        // the hover and aiming done here.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // The goal is only offered once the mob has lost health; the 0.001 margin keeps float
        // rounding at full health from counting as damage.
        if (this.mob == null || this.mob.method_6032() >= this.mob.method_6063() - 0.001f) return false;
        if (this.cooldown > 0) {
            this.cooldown--;
            return false;
        }
        class_1309 target = this.mob.method_5968();
        // Squared distances avoid a square root: 18 * 18 = 324, so a target 17 blocks away (289)
        // qualifies and one 19 blocks away (361) does not.
        return target != null && target.method_5805() && this.mob.method_5858(target) <= 18.0 * 18.0;
    }

    @Override
    public void method_6269() {
        this.chargeTicks = 0;
    }

    @Override
    public boolean method_6266() {
        class_1309 target = this.mob.method_5968();
        // Caps the run at 30 ticks, which leaves ten ticks after the shot on tick 20.
        return target != null && target.method_5805() && this.chargeTicks < 30;
    }

    @Override
    public void method_6268() {
        this.chargeTicks++;
        class_1309 target = this.mob.method_5968();
        if (target == null) return;

        // Runs once per activation, because chargeTicks is reset to 0 on start and this is its
        // first increment.
        if (this.chargeTicks == 1 && this.mob instanceof BaseFlyingRpgMob flyingMob) {
            flyingMob.setAttackState(1);
            flyingMob.setAttackTicks(25);
        }

        this.mob.method_5988().method_6226(target, 30.0f, 30.0f);
        
        // Hover steady
        class_243 vel = this.mob.method_18798();
        // Halving horizontal speed each tick makes drift die away (1.0, 0.5, 0.25, ...), while a
        // fixed small upward speed keeps the mob from sinking during the wind-up.
        this.mob.method_18800(vel.field_1352 * 0.5, 0.02, vel.field_1350 * 0.5);

        // Shoot at 20 ticks of wind-up
        if (this.chargeTicks == 20) {
            this.shootProjectile(target);
        }
    }

    private void shootProjectile(class_1309 target) {
        // Entities are spawned and sounds played only on the server side, and the cast below
        // relies on this check.
        if (this.mob.method_37908().method_8608()) return;
        class_3218 serverWorld = (class_3218) this.mob.method_37908();
        class_243 start = this.mob.method_33571();
        // Unit vector from the mob's eyes to the target's eyes, used as the fireball's heading.
        class_243 dir = target.method_33571().method_1020(start).method_1029();

        switch (this.projectileType) {
            case FIREBALL -> {
                class_1677 fb = new class_1677(serverWorld, this.mob, dir.field_1352, dir.field_1351, dir.field_1350);
                fb.method_5814(start.field_1352, start.field_1351, start.field_1350);
                serverWorld.method_8649(fb);
                serverWorld.method_43128(null, start.field_1352, start.field_1351, start.field_1350, class_3417.field_15231, class_3419.field_15251, 1.0f, 1.0f);
            }
            case LIGHTNING -> {
                // LIGHTNING spawns nothing; it damages the target directly and plays its sound at
                // the target's position.
                target.method_5643(this.mob.method_48923().method_48809(), this.projectileDamage);
                serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14956, class_3419.field_15251, 1.0f, 1.6f);
            }
            case FROST_SHARD -> {
                target.method_5643(this.mob.method_48923().method_48831(), this.projectileDamage);
                // On top of the damage, sets a 100-tick freeze on the target.
                target.method_32317(100);
                serverWorld.method_43128(null, start.field_1352, start.field_1351, start.field_1350, class_3417.field_15081, class_3419.field_15251, 1.0f, 1.5f);
            }
            case VOID_MISSILE -> {
                // Spawns a bullet that homes in on the target
                class_1678 bullet = new class_1678(serverWorld, this.mob, target, this.mob.method_5755().method_10166());
                bullet.method_5814(start.field_1352, start.field_1351, start.field_1350);
                serverWorld.method_8649(bullet);
                serverWorld.method_43128(null, start.field_1352, start.field_1351, start.field_1350, class_3417.field_15000, class_3419.field_15251, 1.0f, 1.2f);
            }
            // Both kinds share one branch, so they deal the same damage with the same sound.
            case SOLAR_BEAM, CRYSTAL_SPIKE -> {
                target.method_5643(this.mob.method_48923().method_48831(), this.projectileDamage);
                serverWorld.method_43128(null, start.field_1352, start.field_1351, start.field_1350, class_3417.field_38830, class_3419.field_15251, 0.8f, 1.8f);
            }
            case SPORE_BOMB -> {
                target.method_5643(this.mob.method_48923().method_48831(), this.projectileDamage);
                // Adds a status effect lasting 100 ticks at amplifier 1 on top of the damage.
                target.method_6092(new class_1293(class_1294.field_5899, 100, 1));
                serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15095, class_3419.field_15251, 1.0f, 1.0f);
            }
        }
    }

    @Override
    public void method_6270() {
        // With a shot interval of 40, the next attempt waits 40 to 59 qualifying polls, since the
        // random bound of 20 is exclusive.
        this.cooldown = this.shootInterval + this.mob.method_6051().method_43048(20);
        this.chargeTicks = 0;
    }
}
