/*
 * Gives an enraged titan a timed barrier. method_6269 applies two 100-tick status effects and
 * plays a sound. method_6268 then draws a rotating six-point particle ring until barrierTicks
 * reaches 80. method_6270 arms a cooldown that method_6264 counts down by one on each poll.
 */
package net.dalsavik.cosmicrpg.mob.ai.titan;

import net.dalsavik.cosmicrpg.mob.archetype.titan.BaseTitanRpgMob;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1352;
import net.minecraft.class_2400;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * When enraged, activates an elemental barrier shell that grants
 * damage resistance and shows a rotating particle ring.
 */
public class ElementalBarrierGoal extends class_1352 {

    private final BaseTitanRpgMob titan;
    private final class_2400 barrierParticle;
    private int cooldown = 0;
    private int barrierTicks = 0;

    public ElementalBarrierGoal(BaseTitanRpgMob titan, class_2400 barrierParticle) {
        this.titan = titan;
        this.barrierParticle = barrierParticle;
    }

    @Override
    public boolean method_6264() {
        if (titan == null || titan.method_6032() >= titan.method_6063() - 0.001f) return false;
        // The cooldown drains only here, so it pauses whenever the full-health check above returns
        // early.
        if (cooldown > 0) { cooldown--; return false; }
        return titan.isEnraged() && titan.method_5805() && titan.method_5968() != null;
    }

    @Override
    public void method_6269() {
        barrierTicks = 0;
        // Resistance III and fire resistance during barrier
        titan.method_6092(new class_1293(class_1294.field_5907, 100, 2));
        // Both effects last 100 ticks, which is 20 more than the ring runs, so they outlive the
        // visible barrier.
        titan.method_6092(new class_1293(class_1294.field_5918, 100, 0));

        if (!titan.method_37908().method_8608()) {
            titan.method_37908().method_43128(null,
                    titan.method_23317(), titan.method_23318(), titan.method_23321(),
                    class_3417.field_14703, class_3419.field_15251, 1.5f, 1.2f);
        }
    }

    @Override
    public boolean method_6266() { return barrierTicks < 80; }

    @Override
    public void method_6268() {
        barrierTicks++;

        if (titan.method_37908() instanceof class_3218 world) {
            // Spawn barrier particle ring around titan
            double angle = barrierTicks * 0.2;
            // Six points are spaced PI/3 apart at radius 2.5, and the ring turns 0.2 radians per
            // tick. At barrierTicks 5 the first point sits about 1.35 along x and 2.10 along z
            // from the titan.
            for (int i = 0; i < 6; i++) {
                double a = angle + (i * Math.PI / 3.0);
                double px = titan.method_23317() + Math.cos(a) * 2.5;
                double pz = titan.method_23321() + Math.sin(a) * 2.5;
                // Each point bobs 0.5 up and down around 1.0 above method_23318, offset by its
                // index so the points move out of step.
                double py = titan.method_23318() + 1.0 + Math.sin(barrierTicks * 0.1 + i) * 0.5;
                world.method_14199(barrierParticle, px, py, pz, 1, 0, 0, 0, 0);
            }
        }
    }

    @Override
    public void method_6270() {
        // method_43048(80) yields 0 to 79, so the next barrier waits 200 to 279 successful polls.
        cooldown = 200 + titan.method_6051().method_43048(80);
        barrierTicks = 0;
    }
}
