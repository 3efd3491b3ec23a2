/*
 * Throws a fireball-based boulder at a target 6 to 24 blocks away. method_6269 sets attack state
 * 1, stops navigation and plays a windup sound. method_6268 turns the titan toward the target each
 * tick and spawns the projectile at tick 20 of a 30-tick windup. method_6270 returns the attack
 * state and ticks to 0 and arms a cooldown of 120 to 179 polls.
 */
package net.dalsavik.cosmicrpg.mob.ai.titan;

import java.util.EnumSet;

import net.dalsavik.cosmicrpg.mob.archetype.titan.BaseTitanRpgMob;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1674;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

/**
 * When the target is at medium range, winds up and hurls a heavy
 * fireball projectile at it.
 */
public class HeavyBoulderThrowGoal extends class_1352 {

    private final BaseTitanRpgMob titan;
    private final float boulderDamage;
    private int cooldown = 0;
    private int windupTicks = 0;

    public HeavyBoulderThrowGoal(BaseTitanRpgMob titan, float boulderDamage) {
        this.titan = titan;
        this.boulderDamage = boulderDamage;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (titan == null || titan.method_6032() >= titan.method_6063() - 0.001f) return false;
        if (cooldown > 0) { cooldown--; return false; }
        class_1309 target = titan.method_5968();
        if (target == null || !target.method_5805()) return false;
        double distSq = titan.method_5858(target);
        // 36 and 576 are 6 and 24 squared. A target 10 blocks away (100) passes, and one 5 blocks
        // away (25) does not.
        return distSq >= 36.0 && distSq <= 576.0; // 6–24 blocks
    }

    @Override
    public void method_6269() {
        windupTicks = 0;
        titan.setAttackState(1); // throw state
        titan.method_5942().method_6340();
        // The windup sound plays only when method_8608 returns false.
        if (!titan.method_37908().method_8608()) {
            titan.method_37908().method_43128(null,
                    titan.method_23317(), titan.method_23318(), titan.method_23321(),
                    class_3417.field_14649, class_3419.field_15251, 1.5f, 0.7f);
        }
    }

    /**
     * The projectile leaves at tick 20, and the last 10 ticks are follow-through.
     */
    @Override
    public boolean method_6266() { return windupTicks < 30; }

    @Override
    public void method_6268() {
        windupTicks++;
        titan.setAttackTicks(windupTicks);

        class_1309 target = titan.method_5968();
        // Losing the target skips facing and the throw, but windupTicks has already advanced, so
        // the goal still ends at 30.
        if (target == null) return;

        // Face target during windup
        titan.method_5988().method_6226(target, 30f, 30f);

        // Launch boulder at tick 20
        if (windupTicks == 20 && titan.method_37908() instanceof class_3218 world) {
            class_243 origin = titan.method_33571();
            // The unit vector from the titan's method_33571 point to the target's becomes the
            // projectile's three direction components.
            class_243 dir = target.method_33571().method_1020(origin).method_1029();

            class_1674 boulder =
                new class_1674(
                    world, titan, dir.field_1352, dir.field_1351, dir.field_1350, 2) {
                    @Override
                    protected void method_7454(class_3966 entityHitResult) {
                        // The entity struck takes the titan's boulder damage, not the stock 6.
                        entityHitResult.method_17782().method_5643(method_48923().method_48811(this, titan), boulderDamage);
                    }
                };
            // The boulder is placed at the same point the direction was measured from.
            boulder.method_5814(origin.field_1352, origin.field_1351, origin.field_1350);
            world.method_8649(boulder);

            world.method_14199(class_2398.field_17430,
                origin.field_1352, origin.field_1351, origin.field_1350, 20, 0.5, 0.5, 0.5, 0.1);
            world.method_43128(null, origin.field_1352, origin.field_1351, origin.field_1350,
                class_3417.field_15231, class_3419.field_15251, 1.5f, 0.6f);
        }
    }

    @Override
    public void method_6270() {
        titan.setAttackState(0);
        titan.setAttackTicks(0);
        // 120 plus 0 to 59 gives 120 to 179 polls before the next throw.
        cooldown = 120 + titan.method_6051().method_43048(60);
        windupTicks = 0;
    }
}
