package net.dalsavik.cosmicrpg.mob.ai.swarmer;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * While damaged and close to its target, periodically vanishes and reappears
 * at a random nearby position.
 */
public class EvasiveBlinkDodgeGoal extends class_1352 {

    private final class_1308 mob;
    private final float dodgeChance;
    private int cooldown = 0;

    public EvasiveBlinkDodgeGoal(class_1308 mob, float dodgeChance) {
        this.mob         = mob;
        this.dodgeChance = dodgeChance; // 0.0–1.0 chance per dodge check
    }

    @Override
    public boolean method_6264() {
        // Bails out unless health is below max by more than 0.001, so float rounding at full
        // health does not count as a hit. The cooldown below only counts down on calls that pass
        // this check, so it stays frozen while the mob is at full health.
        if (mob == null || mob.method_6032() >= mob.method_6063() - 0.001f) return false;
        if (cooldown > 0) { cooldown--; return false; }
        class_1309 target = mob.method_5968();
        // Uses the same distance comparison as HeavyBoulderThrowGoal, where 36 means 6 blocks, so
        // 16.0 means within 4 blocks.
        return target != null && target.method_5805() && mob.method_5858(target) < 16.0;
    }

    @Override
    public void method_6269() {
        // Set before the roll, so a failed roll still costs a full cooldown of 60 plus
        // method_43048(40).
        cooldown = 60 + mob.method_6051().method_43048(40); // 3-5s between dodge checks

        if (mob.method_6051().method_43057() > dodgeChance) return; // random roll to trigger

        // Blink to random nearby position
        double dx = (mob.method_6051().method_43058() - 0.5) * 8.0;
        double dz = (mob.method_6051().method_43058() - 0.5) * 8.0;
        // A roll of 0 gives -4 and a roll of 1 gives +4 for dx and dz. dy leans upward: a roll of
        // 0.2 gives 0 and a roll of 0.7 gives +1.0.
        double dy = (mob.method_6051().method_43058() - 0.2) * 2.0;

        double targetX = mob.method_23317() + dx;
        double targetY = mob.method_23318() + dy;
        double targetZ = mob.method_23321() + dz;

        // Outside a class_3218 world nothing moves, though the roll and cooldown are already
        // spent. The origin particles must come before method_6082 because they read the mob's
        // current position.
        if (mob.method_37908() instanceof class_3218 world) {
            // Blink particles at origin
            world.method_14199(class_2398.field_11214,
                mob.method_23317(), mob.method_23318() + 0.5, mob.method_23321(),
                15, 0.3, 0.3, 0.3, 0.1);
            // Teleport
            if (!mob.method_6082(targetX, targetY, targetZ, false)) return;
            // Blink particles at destination
            world.method_14199(class_2398.field_11214,
                mob.method_23317(), mob.method_23318() + 0.5, mob.method_23321(),
                15, 0.3, 0.3, 0.3, 0.1);
            // Teleport sound
            world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                class_3417.field_14879, class_3419.field_15251, 1.0f, 1.4f);
        }
    }
}
