/*
 * Gives a wounded fungal mob a ranged constrict attack. It starts when health is below maximum and
 * a live target is between 3 blocks and the configured range. The goal then halts pathing for up
 * to 25 ticks. On tick 10 it yanks the target toward the mob, deals damage and applies two status
 * effects. Start polls count the cooldown down, and stop() refills it.
 */
package net.dalsavik.cosmicrpg.mob.ai.fungal;

import java.util.EnumSet;

import net.dalsavik.cosmicrpg.mob.base.BaseFungalRpgMob;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class FungalTendrilConstrictGoal extends class_1352 {
    private final BaseFungalRpgMob mob;
    private final float constrictDamage;
    private final double maxRangeSq;
    private int cooldown = 0;
    private int constrictTicks = 0;

    public FungalTendrilConstrictGoal(BaseFungalRpgMob mob, float constrictDamage, double maxRange) {
        this.mob = mob;
        this.constrictDamage = constrictDamage;
        // Stored squared so it can be compared with squared distance directly; a range of 8 gives
        // 64.
        this.maxRangeSq = maxRange * maxRange;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // Only used once the mob has taken damage
        if (mob == null || mob.method_6032() >= mob.method_6063() - 0.001f) return false;
        if (cooldown > 0) { cooldown--; return false; }
        class_1309 target = mob.method_5968();
        if (target == null || !target.method_5805()) return false;
        double dist = mob.method_5858(target);
        // Squared distance 9 sets a 3-block minimum, so targets closer than that never start it.
        return dist >= 9 && dist <= maxRangeSq;
    }

    @Override
    public void method_6269() {
        constrictTicks = 0;
        mob.setAttackState(1);
        mob.method_5942().method_6340();
        if (!mob.method_37908().method_8608()) {
            mob.method_37908().method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15093, class_3419.field_15251, 1.2f, 0.8f);
        }
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        // Ends after 25 ticks, or as soon as the target is gone or dead; ending before tick 10
        // means no pull or damage.
        return target != null && target.method_5805() && constrictTicks < 25;
    }

    @Override
    public void method_6268() {
        constrictTicks++;
        class_1309 target = mob.method_5968();
        if (target == null) return;

        mob.method_5988().method_6226(target, 30f, 30f);
        // Tick 10 is the only tick that acts; the others only keep the mob facing the target.
        if (constrictTicks == 10) {
            // Pull the target towards the mob
            class_243 pull = mob.method_19538().method_1020(target.method_19538())
                    .method_1029().method_1021(0.85).method_1031(0, 0.2, 0);
            // The vector runs from target to mob, normalized to 0.85 and lifted 0.2, and replaces
            // the target's current velocity rather than adding to it.
            target.method_18799(pull);
            // Flags the forced velocity so it is sent to the target's client.
            target.field_6037 = true;
            target.method_5643(mob.method_48923().method_48812(mob), constrictDamage);
            // Applies 80 ticks at amplifier 0 here and, on the next line, 60 ticks at amplifier 2.
            target.method_6092(new class_1293(class_1294.field_5899, 80, 0));
            target.method_6092(new class_1293(class_1294.field_5909, 60, 2));
            if (mob.method_37908() instanceof class_3218 sw) {
                sw.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 1, target.method_23321(), 10, 0.3, 0.3, 0.3, 0.1);
            }
            if (!mob.method_37908().method_8608()) {
                mob.method_37908().method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14760, class_3419.field_15251, 1.2f, 1.2f);
            }
        }
    }

    @Override
    public void method_6270() {
        mob.setAttackState(0);
        // 70 plus 0 to 29 gives 70 to 99 start polls before the goal can start again.
        cooldown = 70 + mob.method_6051().method_43048(30);
        constrictTicks = 0;
    }
}
