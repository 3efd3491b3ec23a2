/*
 * Channels a beam from a hurt mob at a target between 3 blocks and maxRange away. start halts
 * navigation, sets attack state 1 and plays a sound. Each tick then turns the mob toward the
 * target and draws a particle line between their mid-heights. Every 10th tick it deals a third of
 * beamDamage and applies two effects. stop clears the attack state and sets a random cooldown, and
 * the goal holds movement and look controls for up to 45 ticks.
 */
package net.dalsavik.cosmicrpg.mob.ai.end;

import java.util.EnumSet;

import net.dalsavik.cosmicrpg.mob.base.BaseEndRpgMob;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Void Disintegration Beam Channeled Drain
 */
public class VoidDisintegrationBeamGoal extends class_1352 {
    private final BaseEndRpgMob mob;
    private final float beamDamage;
    private final double maxRangeSq;
    private int cooldown = 0;
    private int channelTicks = 0;

    public VoidDisintegrationBeamGoal(BaseEndRpgMob mob, float beamDamage, double maxRange) {
        this.mob = mob;
        this.beamDamage = beamDamage;
        // Stored squared so every range check compares against squared distances without a square
        // root.
        this.maxRangeSq = maxRange * maxRange;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (mob == null || mob.method_6032() >= mob.method_6063() - 0.001f) return false;
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        class_1309 target = mob.method_5968();
        if (target == null || !target.method_5805()) return false;
        
        double distSq = mob.method_5858(target);
        // 9.0 is 3 blocks squared, so a target closer than 3 blocks cannot start the beam.
        return distSq <= maxRangeSq && distSq >= 9.0;
    }

    @Override
    public void method_6269() {
        channelTicks = 0;
        mob.setAttackState(1); // Beam animation state
        mob.method_5942().method_6340();
        if (!mob.method_37908().method_8608()) {
            mob.method_37908().method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14880, class_3419.field_15251, 1.2f, 0.6f);
        }
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        // The channel tolerates 1.5 times the squared range, about 1.22 times the distance; for
        // example, maxRange 10 starts within 10 blocks and holds until about 12.25.
        return target != null && target.method_5805() && channelTicks < 45 && mob.method_5858(target) <= maxRangeSq * 1.5;
    }

    @Override
    public void method_6268() {
        channelTicks++;
        class_1309 target = mob.method_5968();
        if (target == null) return;

        mob.method_5988().method_6226(target, 45.0f, 45.0f);

        // Draw particle beam path
        if (mob.method_37908() instanceof class_3218 serverWorld) {
            class_243 start = new class_243(mob.method_23317(), mob.method_23318() + mob.method_17682() * 0.5, mob.method_23321());
            class_243 end = new class_243(target.method_23317(), target.method_23318() + target.method_17682() * 0.5, target.method_23321());
            class_243 diff = end.method_1020(start);
            
            // 12 steps with both ends included give 13 evenly spaced points from the mob to the
            // target.
            int steps = 12;
            for (int i = 0; i <= steps; i++) {
                double progress = (double) i / steps;
                class_243 pos = start.method_1019(diff.method_1021(progress));
                serverWorld.method_14199(class_2398.field_11216, pos.field_1352, pos.field_1351, pos.field_1350, 1, 0.05, 0.05, 0.05, 0.01);
                serverWorld.method_14199(class_2398.field_11249, pos.field_1352, pos.field_1351, pos.field_1350, 1, 0.02, 0.02, 0.02, 0.01);
            }
        }

        // Drain damage gradually every 10 ticks
        if (channelTicks % 10 == 0) {
            // Fires at ticks 10, 20, 30 and 40 of the 45-tick channel, so a full channel deals
            // four pulses of beamDamage/3, four thirds of beamDamage in total.
            target.method_5643(mob.method_48923().method_48812(mob), beamDamage / 3.0f);
            // Corrosion effect and Slowness
            target.method_6092(new class_1293(class_1294.field_5920, 60, 1));
            target.method_6092(new class_1293(class_1294.field_5909, 40, 1));
        }
    }

    @Override
    public void method_6270() {
        mob.setAttackState(0);
        // 80 to 109 canStart calls pass before the next beam.
        cooldown = 80 + mob.method_6051().method_43048(30);
        channelTicks = 0;
    }
}
