/*
 * Teleports a hurt mob behind a target 4 to 16 blocks away and strikes once. start computes a spot
 * 1.8 blocks behind the target's facing and tries the teleport. On success it shows particles,
 * plays a sound and sets attack state 1. tick turns the mob toward the target and, at tick 8,
 * deals damage and knockback if the target is close. stop clears the attack state and sets a
 * random cooldown, and the goal holds movement and look controls for up to 20 ticks.
 */
package net.dalsavik.cosmicrpg.mob.ai.end;

import java.util.EnumSet;

import net.dalsavik.cosmicrpg.mob.base.BaseEndRpgMob;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Blink-Strike: teleport behind the target and strike
 */
public class EnderBlinkStrikeGoal extends class_1352 {
    private final BaseEndRpgMob mob;
    private final float strikeDamage;
    private int cooldown = 0;
    private int strikeTicks = 0;

    public EnderBlinkStrikeGoal(BaseEndRpgMob mob, float strikeDamage) {
        this.mob = mob;
        this.strikeDamage = strikeDamage;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // Full health blocks the goal, and the cooldown only counts down while the mob is hurt.
        if (mob == null || mob.method_6032() >= mob.method_6063() - 0.001f) return false;
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        class_1309 target = mob.method_5968();
        if (target == null || !target.method_5805()) return false;
        
        double distSq = mob.method_5858(target);
        return distSq >= 16.0 && distSq <= 256.0; // 4 to 16 blocks
    }

    @Override
    public void method_6269() {
        strikeTicks = 0;
        class_1309 target = mob.method_5968();
        if (target == null) return;

        // Calculate coordinates 1.8 blocks behind target's direction view
        double yawRad = Math.toRadians(target.method_36454());
        // A yaw of θ faces (−sin θ, cos θ), so the spot behind is (sin θ, −cos θ)·1.8; for
        // example, yaw 90° faces −X and gives (1.8, 0), and yaw 0° gives (0, −1.8).
        double offsetX = -Math.sin(yawRad) * -1.8; // Behind target
        double offsetZ = Math.cos(yawRad) * -1.8;
        
        double toX = target.method_23317() + offsetX;
        // Y starts at the target's feet height; the teleport call checks for ground and free space.
        double toY = target.method_23318();
        double toZ = target.method_23321() + offsetZ;

        // Departure ender trails
        if (mob.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11214, mob.method_23317(), mob.method_23318() + 1.0, mob.method_23321(), 20, 0.4, 0.4, 0.4, 0.1);
        }

        // Teleport behind target immediately; stay put if the spot is blocked or has no ground
        if (!mob.method_6082(toX, toY, toZ, false)) return;

        // Arrival trails
        if (mob.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_23190, toX, toY + 1.0, toZ, 20, 0.4, 0.4, 0.4, 0.1);
        }
        if (!mob.method_37908().method_8608()) {
            mob.method_37908().method_43128(null, toX, toY, toZ, class_3417.field_14879, class_3419.field_15251, 1.2f, 1.1f);
        }

        // Reached only after a successful teleport; if the teleport fails, the goal still runs its
        // 20 ticks and can strike at tick 8 when the target is within reach.
        mob.setAttackState(1); // Attack animation state
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        return target != null && target.method_5805() && strikeTicks < 20;
    }

    @Override
    public void method_6268() {
        strikeTicks++;
        class_1309 target = mob.method_5968();
        if (target == null) return;

        // Look at target smoothly
        mob.method_5988().method_6226(target, 40.0f, 40.0f);

        // Deliver strike resolution at 0.4s (8 ticks)
        if (strikeTicks == 8 && mob.method_5858(target) < 12.0) {
            // The equality makes the strike happen at most once; a squared distance under 12 means
            // within about 3.46 blocks.
            target.method_5643(mob.method_48923().method_48812(mob), strikeDamage);
            
            // Knockback target away
            class_243 kb = target.method_19538().method_1020(mob.method_19538()).method_1029().method_1021(0.8).method_1031(0, 0.25, 0);
            // Replaces the target's velocity rather than adding to it: 0.8 along the line from mob
            // to target, plus 0.25 upward.
            target.method_18799(kb);
            target.field_6037 = true;

            if (!mob.method_37908().method_8608()) {
                mob.method_37908().method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.2f, 0.8f);
            }
        }
    }

    @Override
    public void method_6270() {
        // Clearing the attack state here covers every ending, including a failed teleport.
        mob.setAttackState(0);
        // 70 to 109 canStart calls pass before the next blink.
        cooldown = 70 + mob.method_6051().method_43048(40);
        strikeTicks = 0;
    }
}
