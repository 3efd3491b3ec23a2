/*
 * Rallies a pack once the mob is hurt and has a living target. start finds living members of
 * packClass within 16 blocks and gives each of them, and the mob itself, two 100-tick effects. It
 * also points any ally that has no target at the mob's target. All the work happens in start,
 * which sets the 140 to 199 call cooldown before any ally check, and the goal claims no controls.
 */
package net.dalsavik.cosmicrpg.mob.ai.beast;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Pack Hunt Coordination
 */
public class PackHuntCoordinationGoal extends class_1352 {
    private final class_1308 mob;
    private final Class<? extends class_1308> packClass;
    private int cooldown = 0;

    public PackHuntCoordinationGoal(class_1308 mob, Class<? extends class_1308> packClass) {
        this.mob = mob;
        this.packClass = packClass;
    }

    @Override
    public boolean method_6264() {
        // An unhurt mob never rallies, and the cooldown only counts down once the mob is below
        // full health.
        if (mob == null || mob.method_6032() >= mob.method_6063() - 0.001f) return false;
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        return mob.method_5968() != null && mob.method_5968().method_5805();
    }

    @Override
    public void method_6269() {
        cooldown = 140 + mob.method_6051().method_43048(60); // Sync 7-10s
        class_1309 target = mob.method_5968();
        if (target == null) return;

        // Rally nearby allies of the pack class to target
        List<? extends class_1308> allies = mob.method_37908().method_8390(
                packClass,
                mob.method_5829().method_1014(16.0),
                ally -> ally != mob && ally.method_5805()
        );

        // A mob with no allies nearby gets no effects and plays no sound, but its cooldown is
        // already set.
        if (!allies.isEmpty()) {
            // Buff self and allies
            mob.method_6092(new class_1293(class_1294.field_5904, 100, 0));
            mob.method_6092(new class_1293(class_1294.field_5910, 100, 0));

            for (class_1308 ally : allies) {
                ally.method_6092(new class_1293(class_1294.field_5904, 100, 0));
                ally.method_6092(new class_1293(class_1294.field_5910, 100, 0));
                
                // Allies that already have a target keep it; only idle allies adopt this mob's
                // target.
                if (ally.method_5968() == null) {
                    ally.method_5980(target);
                }
            }
            
            if (mob.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15117, class_3419.field_15251, 1.2f, 0.9f);
            }
        }
    }
}
