package net.dalsavik.cosmicrpg.mob.ai.swarmer;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1314;
import net.minecraft.class_1352;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * When HP drops below 35%, the mob vanishes in a burst of smoke and flees,
 * once per lifetime.
 */
public class PickpocketDistractGoal extends class_1352 {

    private final class_1314 mob;
    private boolean hasEscaped = false;

    public PickpocketDistractGoal(class_1314 mob) { this.mob = mob; }

    @Override
    public boolean method_6264() {
        // This full-health guard is already implied by the 35% test below.
        if (mob == null || mob.method_6032() >= mob.method_6063() - 0.001f) return false;
        if (hasEscaped) return false;
        // With max health 40, this triggers below 14.
        return mob.method_5805() && mob.method_6032() < mob.method_6063() * 0.35f;
    }

    @Override
    public void method_6269() {
        // Set first, so a world that is not class_3218 still uses up the one escape this goal
        // instance allows.
        hasEscaped = true;

        if (mob.method_37908() instanceof class_3218 world) {
            // Smoke burst — dramatic escape
            world.method_14199(class_2398.field_17430,
                mob.method_23317(), mob.method_23318() + 0.5, mob.method_23321(),
                30, 1.0, 0.5, 1.0, 0.05);

            // Escape sound
            world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                class_3417.field_15152, class_3419.field_15251, 0.8f, 1.6f);
        }

        // Speed boost and brief invisibility for the escape
        mob.method_6092(new class_1293(class_1294.field_5904, 120, 1));
        // The second effect lasts 60, half the 120 of the first.
        mob.method_6092(new class_1293(class_1294.field_5905, 60, 0));

        // Launch the mob backwards, away from where it is facing
        class_243 fleeDir = mob.method_5828(1.0f)
            .method_1021(-1.2).method_1031(0, 0.3, 0); // up and back
        // The facing vector is scaled by -1.2 and raised by 0.3. Facing (1, 0, 0) gives (-1.2,
        // 0.3, 0).
        mob.method_18799(fleeDir);
        mob.field_6037 = true;
    }
}
