/*
 * Spins a damaging whirlpool around a mob for 50 ticks, starting only while method_6032 is below
 * method_6063 by more than 0.001 and a live target lies within 144 by method_5858. Once running,
 * method_6266 checks only the tick count, so the vortex completes even if the target dies. Each
 * tick draws four spiralling particle arms on a class_3218 world and pulls every other live
 * class_1309 nearby toward the mob. Every 15 ticks it also deals a third of vortexDamage to the
 * closest of them. method_6270 sets a random cooldown that only failed calls to method_6264 count
 * down.
 */
package net.dalsavik.cosmicrpg.mob.ai.aquatic;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class WhirlpoolVortexGoal extends class_1352 {
   private final class_1308 mob;
   private final float vortexDamage;
   private int cooldown = 0;
   private int vortexTicks = 0;

   public WhirlpoolVortexGoal(class_1308 mob, float vortexDamage) {
      this.mob = mob;
      this.vortexDamage = vortexDamage;
      this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
   }

   public boolean method_6264() {
      if (this.mob != null && !(this.mob.method_6032() >= this.mob.method_6063() - 0.001F)) {
         if (this.cooldown > 0) {
            // Each poll during the cooldown uses up one tick of it.
            --this.cooldown;
            return false;
         } else {
            class_1309 target = this.mob.method_5968();
            return target != null && target.method_5805() && this.mob.method_5858(target) < 144.0;
         }
      } else {
         return false;
      }
   }

   public void method_6269() {
      this.vortexTicks = 0;
      if (!this.mob.method_37908().method_8608()) {
         this.mob.method_37908().method_43128(null, this.mob.method_23317(), this.mob.method_23318(), this.mob.method_23321(), class_3417.field_15126, class_3419.field_15251, 1.5F, 0.6F);
      }

   }

   public boolean method_6266() {
      // Ignores the target entirely, so the vortex always runs its full 50 ticks.
      return this.vortexTicks < 50;
   }

   public void method_6268() {
      ++this.vortexTicks;
      if (this.mob.method_37908() instanceof class_3218) {
         class_3218 serverWorld = (class_3218)this.mob.method_37908();
         // The spin advances 0.4 radians per tick.
         double angle = (double)this.vortexTicks * 0.4;

         // Four particle arms spiralling inward as the vortex runs
         for(int i = 0; i < 4; ++i) {
            // Adding multiples of pi/2 spaces the four arms 90 degrees apart.
            double theta = angle + (double)i * 3.141592653589793 / 2.0;
            // The radius shrinks from 3.45 at tick 1 to 1.0 at tick 50, so the arms close in as
            // the vortex runs.
            double r = 3.5 - (double)this.vortexTicks * 0.05;
            double px = this.mob.method_23317() + Math.cos(theta) * r;
            double pz = this.mob.method_23321() + Math.sin(theta) * r;
            serverWorld.method_14199(class_2398.field_11238, px, this.mob.method_23318() + 0.2, pz, 1, 0.0, 0.0, 0.0, 0.0);
            serverWorld.method_14199(class_2398.field_11202, px, this.mob.method_23318() + 0.5, pz, 1, 0.0, 0.1, 0.0, 0.05);
         }
      }

      // Takes any live class_1309 except the mob itself, and runs whether or not the world is a
      // class_3218.
      List<class_1309> nearby = this.mob.method_37908().method_8390(class_1309.class, this.mob.method_5829().method_1014(6.0), (e) -> {
         return e != this.mob && e.method_5805();
      });

      for (class_1309 e : nearby) {
         class_243 pull = this.mob.method_19538().method_1020(e.method_19538()).method_1029().method_1021(0.15);
         // Each entity gains 0.15 toward the mob plus 0.05 downward per tick, added to its current
         // motion.
         e.method_5762(pull.field_1352, -0.05, pull.field_1350);
         e.field_6037 = true;
         // Damage lands only on ticks 15, 30 and 45, so with vortexDamage 6 an entity under 16 by
         // method_5858 takes 2 per hit, 6 in total.
         if (this.vortexTicks % 15 == 0 && this.mob.method_5858(e) < 16.0) {
            e.method_5643(this.mob.method_48923().method_48812(this.mob), this.vortexDamage / 3.0F);
         }
      }

   }

   public void method_6270() {
      // method_43048(40) yields 0 to 39, so the cooldown is 140 to 179 ticks.
      this.cooldown = 140 + this.mob.method_6051().method_43048(40);
      this.vortexTicks = 0;
   }
}
