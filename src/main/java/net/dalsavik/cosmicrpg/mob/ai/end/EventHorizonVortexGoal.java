/*
 * Channels a 45-tick vortex around a hurt mob whose target is near. Each tick it draws a spiral of
 * particles, then pulls and slows every living non-teammate in a box around the mob. At tick 40 it
 * damages and afflicts whatever is caught that tick. start halts navigation, sets attack state 2
 * and plays a sound, and stop resets the state and sets a cooldown. The goal holds movement and
 * look controls throughout.
 */
package net.dalsavik.cosmicrpg.mob.ai.end;

import java.util.EnumSet;
import java.util.List;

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
 * Black Hole Rift Vortex Creation
 */
public class EventHorizonVortexGoal extends class_1352 {
    private final BaseEndRpgMob mob;
    private final float crushDamage;
    private final double radius;
    private int cooldown = 0;
    private int vortexTicks = 0;

    public EventHorizonVortexGoal(BaseEndRpgMob mob, float crushDamage, double radius) {
        this.mob = mob;
        this.crushDamage = crushDamage;
        this.radius = radius;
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
        
        // The start range scales with the pull radius, up to 1.8·radius² squared; for example,
        // radius 6 allows 64.8, about 8.05 blocks.
        return mob.method_5858(target) <= radius * radius * 1.8;
    }

    @Override
    public void method_6269() {
        vortexTicks = 0;
        mob.setAttackState(2); // Vortex animation state
        mob.method_5942().method_6340();
        if (!mob.method_37908().method_8608()) {
            mob.method_37908().method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_23117.comp_349(), class_3419.field_15251, 1.5f, 0.5f);
        }
    }

    @Override
    public boolean method_6266() {
        // There is no target check, so once begun the vortex always runs its full length, even if
        // the target dies.
        return vortexTicks < 45; // 2.25 seconds
    }

    @Override
    public void method_6268() {
        vortexTicks++;

        if (mob.method_37908() instanceof class_3218 serverWorld) {
            // Spiral particles inwards
            for (int i = 0; i < 16; i++) {
                // 16 points spaced π/8 apart make a full ring, and the ring turns 0.2 radians
                // further each tick.
                double angle = vortexTicks * 0.2 + (i * (Math.PI / 8.0));
                // The ring shrinks toward the centre over each 20-tick cycle, then jumps back out;
                // for example, radius 6 gives 5.7 at tick 1, 0.3 at tick 19 and 6 again at tick
                // 20.
                double dist = radius * (1.0 - (vortexTicks % 20) / 20.0);
                double px = mob.method_23317() + Math.cos(angle) * dist;
                double pz = mob.method_23321() + Math.sin(angle) * dist;
                // Each point sits 0.1 higher than the one before, stacking from 0.5 to 2.0 above
                // the mob's feet.
                serverWorld.method_14199(class_2398.field_11214, px, mob.method_23318() + 0.5 + (i * 0.1), pz, 1, 0.0, 0.0, 0.0, -0.5);
                serverWorld.method_14199(class_2398.field_23190, px, mob.method_23318() + 1.0, pz, 1, 0.0, 0.0, 0.0, 0.05);
            }
        }

        // Pull targets in radius inwards
        List<class_1309> targets = mob.method_37908().method_8390(
                class_1309.class,
                mob.method_5829().method_1009(radius, 4.0, radius),
                e -> e != mob && e.method_5805() && !e.method_5722(mob)
        );

        // The box extends radius horizontally and 4 vertically, so its corners reach about
        // 1.41·radius. The list is rebuilt every tick, so entities that enter later are caught
        // too.
        for (class_1309 entity : targets) {
            // A fixed 0.22 pull toward the mob is added to the entity's own velocity each tick, so
            // the pull builds up over the channel.
            class_243 pull = mob.method_19538().method_1020(entity.method_19538()).method_1029().method_1021(0.22);
            entity.method_18799(entity.method_18798().method_1019(pull));
            // The 20-tick slow is renewed on every tick, so it lasts while the entity stays in the
            // box and for about one second after it leaves.
            entity.field_6037 = true;
            // Slow entities caught in the pull
            entity.method_6092(new class_1293(class_1294.field_5909, 20, 2));
        }

        // Impact Detonate at 2s (40 ticks)
        if (vortexTicks == 40) {
            if (mob.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11221, mob.method_23317(), mob.method_23318() + 1.0, mob.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
            }
            if (!mob.method_37908().method_8608()) {
                mob.method_37908().method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14671, class_3419.field_15251, 1.4f, 0.6f);
            }

            // Uses this tick's list, so only entities inside the box at tick 40 take the damage
            // and effects.
            for (class_1309 entity : targets) {
                entity.method_5643(mob.method_48923().method_48812(mob), crushDamage);
                // Apply Wither II for 5s
                entity.method_6092(new class_1293(class_1294.field_5920, 100, 1));
                // Blindness for 3s
                entity.method_6092(new class_1293(class_1294.field_5919, 60, 0));
            }
        }
    }

    @Override
    public void method_6270() {
        mob.setAttackState(0);
        // 110 to 149 canStart calls pass before the next vortex.
        cooldown = 110 + mob.method_6051().method_43048(40);
        vortexTicks = 0;
    }
}
