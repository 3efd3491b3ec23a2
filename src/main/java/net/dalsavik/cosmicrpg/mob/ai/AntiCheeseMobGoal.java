/*
 * Counters ways a target avoids this mob, with all work done in method_6268 on a class_3218 world.
 * While the mob rides something, a counter dismounts it after 20 ticks, removes the vehicle and
 * pushes the mob forward. Otherwise, with a live target, it measures the offset to the target and
 * runs two checks each tick. One is a high-ground branch that hops, leaps on a cooldown and then
 * pulls a player down; the other, after 70 stuck ticks, either teleports behind the target or
 * strikes it. The elevated and stuck counters climb while their condition holds and drop by two
 * per tick when it lapses, so a brief break does not wipe out their progress.
 */
package net.dalsavik.cosmicrpg.mob.ai;

import java.util.EnumSet;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class AntiCheeseMobGoal extends class_1352 {
   private final class_1308 mob;
   /**
    * Counts ticks the target spends in the elevated band; reaching 60, which is three seconds at
    * the 20 ticks per second used here, can trigger the pull.
    */
   private int elevatedTargetTicks = 0;
   private int vehicleTrapTicks = 0;
   /**
    * Ticks spent blocked or without sight while within 8 blocks; the counter attack fires at 70.
    */
   private int stuckNavigationTicks = 0;
   /**
    * Both cooldowns tick down only on ticks where the mob is not riding and has a live target, so
    * they stay frozen otherwise.
    */
   private int leapCooldown = 0;
   private int pullCooldown = 0;

   public AntiCheeseMobGoal(class_1308 mob) {
      this.mob = mob;
      // An empty control set claims none of the class_4134 flags, so this goal never competes with
      // the mob's other goals for them.
      this.method_6265(EnumSet.noneOf(class_1352.class_4134.class));
   }

   public boolean method_6264() {
      if (this.mob != null && this.mob.method_5805() && !this.mob.method_37908().method_8608()) {
         // Riding alone is enough to stay active, even with no target, so the dismount logic can
         // still run; otherwise a live target is required.
         return this.mob.method_5765() || this.mob.method_5968() != null && this.mob.method_5968().method_5805();
      } else {
         return false;
      }
   }

   public boolean method_6266() {
      // Continuing uses the same test, so the goal ends as soon as the mob is neither riding nor
      // holding a live target.
      return this.method_6264();
   }

   public void method_6268() {
      // Particles need the class_3218 world, so on any other world the whole tick does nothing.
      if (this.mob.method_37908() instanceof class_3218 world) {
         // Check if mob is riding a vehicle
         if (this.mob.method_5765()) {
            // Counts up while riding; it is set back to zero as soon as a tick finds the mob off a
            // vehicle.
            ++this.vehicleTrapTicks;

            if (this.vehicleTrapTicks >= 20) { // 1 second of riding a vehicle
               this.vehicleTrapTicks = 0;

               // Dismount from vehicle
               class_1297 vehicle = this.mob.method_5854();
               // The vehicle is captured before method_5848 is called, so it can still be removed
               // after the dismount.
               this.mob.method_5848();

               // Remove the vehicle so it can't be re-mounted
               if (vehicle != null) {
                  world.method_14199(class_2398.field_11205, this.mob.method_23317(),
                          this.mob.method_23318() + 0.5D, this.mob.method_23321(),
                          18, 0.4D, 0.4D, 0.4D, 0.10D);

                  vehicle.method_31472();
               }

               // Shake-off sound
               world.method_43128(null, this.mob.method_23317(), this.mob.method_23318(),
                       this.mob.method_23321(), class_3417.field_14742,
                       class_3419.field_15251, 1.2F, 0.9F);

               // Small knockback to free from vehicle
               class_243 rot = this.mob.method_5720();
               // Pushes the mob along its facing, for example a facing of (1, 0, 0) gives a
               // velocity of (0.6, 0.45, 0).
               this.mob.method_18800(rot.field_1352 * 0.6D, 0.45D,
                       rot.field_1350 * 0.6D);
               this.mob.field_6037 = true;
            }
            // Riding skips all target logic, so neither the cooldowns nor the other counters
            // change during it.
            return;
         }

         this.vehicleTrapTicks = 0;

         class_1309 target = this.mob.method_5968();

         // Losing the target resets both counters fully, unlike the gradual decay used when a
         // condition merely lapses.
         if (target == null || !target.method_5805()) {
            this.elevatedTargetTicks = 0;
            this.stuckNavigationTicks = 0;
            return;
         }

         // Cheese Strategy 1: High Ground Camping (climbing blocks/structures)

         double dx = target.method_23317() - this.mob.method_23317();
         double dy = target.method_23318() - this.mob.method_23318();
         double dz = target.method_23321() - this.mob.method_23321();

         double horizDistSq = dx * dx + dz * dz;
         // Squared distance drives every range test below; the root is only used to turn dx and dz
         // into a unit direction for the leap.
         double horizDist = Math.sqrt(horizDistSq);

         if (this.leapCooldown > 0) {
            --this.leapCooldown;
         }

         if (this.pullCooldown > 0) {
            --this.pullCooldown;
         }

         // Target is above us and close-ish horizontally (within 15 blocks)

         if (dy >= 1.25D && dy <= 7.0D && horizDistSq <= 225.0D) {

            // The band is 1.25 to 7 blocks above the mob and up to 15 blocks away horizontally.
            ++this.elevatedTargetTicks;

            // Hop upward when blocked horizontally or when close to the target

            if (this.mob.field_5976 || horizDistSq <= 6.25D) { // 2.5 blocks

               class_243 vel = this.mob.method_18798();

               // Halves horizontal speed and sets vertical speed to 0.32, a small hop that repeats
               // every tick while the mob is blocked or within 2.5 blocks.
               this.mob.method_18800(vel.field_1352 * 0.5D, 0.32D, vel.field_1350 * 0.5D);

               this.mob.field_6037 = true;

               // The hop sound plays only when field_6012 is a multiple of 8, so at most once in
               // eight ticks.
               if (this.mob.field_6012 % 8 == 0) {

                  world.method_43128(

                          null,

                          this.mob.method_23317(),

                          this.mob.method_23318(),

                          this.mob.method_23321(),

                          class_3417.field_14798,

                          class_3419.field_15251,

                          0.7F,

                          1.3F

                  );

               }

            }


            // Medium leap if the target is above and not too close horizontally

            if (this.leapCooldown <= 0 && horizDistSq >= 4.0D && horizDistSq <= 144.0D && horizDist > 0.1D) {

               // Leaps only between 2 and 12 blocks horizontally, then waits 70 ticks before the
               // next one.
               this.leapCooldown = 70;

               double leapForce = 0.55D;

               // Upward speed grows with height up to a cap: dy of 2 gives 0.42 + 0.36 = 0.78, and
               // from about 4.06 upward it stays at 1.15.
               double upForce = Math.min(1.15D, 0.42D + dy * 0.18D);

               // The direction is a horizontal unit vector times 0.55, so the ground-plane leap
               // speed is 0.55 at any distance.
               this.mob.method_18800(

                       (dx / horizDist) * leapForce,

                       upForce,

                       (dz / horizDist) * leapForce

               );

               this.mob.field_6037 = true;

               world.method_14199(

                       class_2398.field_17430,

                       this.mob.method_23317(),

                       this.mob.method_23318(),

                       this.mob.method_23321(),

                       10,

                       0.20D, 0.10D, 0.20D,

                       0.05D

               );

               world.method_43128(

                       null,

                       this.mob.method_23317(),

                       this.mob.method_23318(),

                       this.mob.method_23321(),

                       class_3417.field_14760,

                       class_3419.field_15251,

                       1.0F,

                       0.8F

               );

            }

            // After 3 seconds on high ground, pull player down

            if (this.elevatedTargetTicks >= 60 && this.pullCooldown <= 0 && dy >= 2.20D) {
               // Both counters reset even when the target is not a class_3222, so a non-player
               // target just restarts the 60-tick wait.
               this.pullCooldown = 90;
               this.elevatedTargetTicks = 0;

               if (target instanceof class_3222 player) {
                  // Pull player down toward mob
                  class_243 pullVec = this.mob.method_19538()
                          .method_1020(player.method_19538())
                          .method_1029();

                  // pullVec is normalised in 3D, so a large height gap shrinks its horizontal
                  // part: a player 3 above and 4 across gives 0.8 × 1.15 = 0.92.
                  player.method_18800(pullVec.field_1352 * 1.15D, -0.45D, pullVec.field_1350 * 1.15D);
                  player.field_6037 = true;

                  // Add slowness
                  player.method_6092(new class_1293(class_1294.field_5909, 40, 1));

                  // Notify player
                  player.method_7353(class_2561.method_43470("* The enemy pulled you down from the high ground!")
                          .method_27692(class_124.field_1061), true);

                  world.method_14199(class_2398.field_23190, player.method_23317(),
                          player.method_23318() + 1.0D, player.method_23321(),
                          25, 0.4D, 0.6D, 0.4D, 0.15D);
                  world.method_43128(null, player.method_23317(), player.method_23318(),
                          player.method_23321(), class_3417.field_14879,
                          class_3419.field_15251, 1.2F, 0.8F);
               }
            }
         } else {
            // Leaving the band drains the counter by two per tick without going below zero.
            this.elevatedTargetTicks = Math.max(0, this.elevatedTargetTicks - 2);
         }

         // Cheese Strategy 2: Stuck navigation counter attack
         // If the mob is stuck but still within 8 blocks, teleport behind or strike the target
         if (horizDistSq <= 64.0D && (this.mob.method_5942().method_6357() && !this.mob.method_6057(target) || this.mob.field_5976)) {
            // Counts when within 8 blocks and either method_6357 holds without sight from
            // method_6057 or field_5976 is set.
            ++this.stuckNavigationTicks;

            if (this.stuckNavigationTicks >= 70) { // 3.5 seconds stuck counter
               this.stuckNavigationTicks = 0;

               if (this.mob.method_6051().method_43056()) { // 50% chance to teleport behind
                  // Teleport to behind the target
                  class_243 look = target.method_5720();
                  // Places the mob 1.5 units opposite the target's facing at the target's own
                  // height, for example a target at (10, 64, 10) facing (0, 0, 1) gives (10, 64,
                  // 8.5); the mob keeps its own rotation.
                  double behindX = target.method_23317() - look.field_1352 * 1.5D;
                  double behindZ = target.method_23321() - look.field_1350 * 1.5D;
                  double targetY = target.method_23318();

                  this.mob.method_5808(behindX, targetY, behindZ,
                          this.mob.method_36454(), this.mob.method_36455());

                  world.method_14199(class_2398.field_11214, behindX, targetY + 1.0D, behindZ,
                          30, 0.3D, 0.5D, 0.3D, 0.20D);
                  world.method_43128(null, behindX, targetY, behindZ,
                          class_3417.field_14879, class_3419.field_15251, 1.2F, 1.2F);
               } else {
                  // Otherwise strike the target and knock it back
                  world.method_14199(class_2398.field_11236, this.mob.method_23317(),
                          this.mob.method_23318() + 0.5D, this.mob.method_23321(),
                          3, 0.5D, 0.2D, 0.5D, 0.05D);

                  // A fixed 5 damage credited to the mob, then method_6005 with strength 0.65 and
                  // the mob-minus-target offset.
                  target.method_5643(this.mob.method_48923().method_48812(this.mob), 5.0F);
                  target.method_6005(0.65D,
                          this.mob.method_23317() - target.method_23317(),
                          this.mob.method_23321() - target.method_23321());

                  world.method_43128(null, this.mob.method_23317(), this.mob.method_23318(),
                          this.mob.method_23321(), class_3417.field_14649,
                          class_3419.field_15251, 1.2F, 0.8F);
               }
            }
         } else {
            // Same two-per-tick decay as the elevated counter.
            this.stuckNavigationTicks = Math.max(0, this.stuckNavigationTicks - 2);
         }
      }
   }
}
