/*
 * Gives a wounded fungal mob an area burst around itself. It starts when health is below maximum
 * and a live target is within about 1.22 times the radius. The mob stops pathing and releases
 * particles every tick for 35 ticks. On tick 18 it draws a particle ring and damages and debuffs
 * every living entity in a box around it, except itself and its teammates. Start polls count the
 * cooldown down, and stop() refills it.
 */
package net.dalsavik.cosmicrpg.mob.ai.fungal;

import java.util.EnumSet;
import java.util.List;

import net.dalsavik.cosmicrpg.mob.base.BaseFungalRpgMob;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ToxicSporeNovaGoal extends class_1352 {
    private final BaseFungalRpgMob mob;
    private final float novaDamage;
    private final double radius;
    private int cooldown = 0;
    private int novaTicks = 0;

    public ToxicSporeNovaGoal(BaseFungalRpgMob mob, float novaDamage, double radius) {
        this.mob = mob;
        this.novaDamage = novaDamage;
        this.radius = radius;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // Only used once the mob has taken damage
        if (mob == null || mob.method_6032() >= mob.method_6063() - 0.001f) return false;
        if (cooldown > 0) { cooldown--; return false; }
        class_1309 target = mob.method_5968();
        // Squared radius times 1.5: with radius 4 the limit is 24, so targets up to about 4.9
        // blocks away start the burst.
        return target != null && target.method_5805() && mob.method_5858(target) <= radius * radius * 1.5;
    }

    @Override
    public void method_6269() {
        novaTicks = 0;
        // Sets attack state 2, where the burrow and constrict goals use 1; stop() resets it to 0.
        mob.setAttackState(2);
        mob.method_5942().method_6340();
        if (!mob.method_37908().method_8608()) {
            mob.method_37908().method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_28608, class_3419.field_15251, 1.4f, 0.6f);
        }
    }

    @Override
    public boolean method_6266() {
        // Runs a fixed 35 ticks with no target check, so the burst still fires on tick 18 even if
        // the target dies or leaves.
        return novaTicks < 35;
    }

    @Override
    public void method_6268() {
        novaTicks++;
        if (mob.method_37908() instanceof class_3218 sw) {
            // Particles rise from 70% of the mob's height on every tick of the run.
            sw.method_14199(class_2398.field_28803,
                    mob.method_23317(), mob.method_23318() + mob.method_17682() * 0.7, mob.method_23321(),
                    8, 0.5, 0.3, 0.5, 0.05);
        }

        // Tick 18 is the only damaging tick.
        if (novaTicks == 18) {
            if (mob.method_37908() instanceof class_3218 sw) {
                // Ring of particles around the mob
                for (int i = 0; i < 28; i++) {
                    // Places 28 evenly spaced points, about 12.9 degrees apart, at three quarters
                    // of the radius.
                    double angle = i * (Math.PI * 2.0 / 28);
                    double rx = Math.cos(angle) * (radius * 0.75);
                    double rz = Math.sin(angle) * (radius * 0.75);
                    sw.method_14199(class_2398.field_11234,
                            mob.method_23317() + rx, mob.method_23318() + 0.5, mob.method_23321() + rz,
                            4, 0.2, 0.2, 0.2, 0.08);
                    sw.method_14199(class_2398.field_28803,
                            mob.method_23317() + rx, mob.method_23318() + 1.0, mob.method_23321() + rz,
                            3, 0.3, 0.3, 0.3, 0.02);
                }
            }
            if (!mob.method_37908().method_8608()) {
                mob.method_37908().method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14907, class_3419.field_15251, 1.2f, 0.7f);
            }

            // Searches the mob's box grown by the radius sideways and by 2 blocks up and down. The
            // area is square rather than round and reaches past the drawn ring. It hits any other
            // living entity, not only the target.
            List<class_1309> targets = mob.method_37908().method_8390(class_1309.class,
                    mob.method_5829().method_1009(radius, 2.0, radius),
                    e -> e != mob && e.method_5805() && !e.method_5722(mob));
            for (class_1309 entity : targets) {
                entity.method_5643(mob.method_48923().method_48812(mob), novaDamage);
                // Each victim gets three effects: 120 ticks at amplifier 1, 80 at 0 and 60 at 1.
                entity.method_6092(new class_1293(class_1294.field_5899, 120, 1));
                entity.method_6092(new class_1293(class_1294.field_5916, 80, 0));
                entity.method_6092(new class_1293(class_1294.field_5909, 60, 1));
            }
        }
    }

    @Override
    public void method_6270() {
        mob.setAttackState(0);
        // Gives a cooldown of 80 to 119 start polls.
        cooldown = 80 + mob.method_6051().method_43048(40);
        novaTicks = 0;
    }
}
