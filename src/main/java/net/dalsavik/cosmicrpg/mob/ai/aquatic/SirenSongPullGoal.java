/*
 * Channels a pull toward a mob, but only while method_6032 is below method_6063 by more than 0.001
 * and a live target lies within 256 by method_5858. Once started, it calls method_6340 on the
 * navigation. For up to 60 ticks it then aims at the target and adds a small pull toward itself to
 * every nearby live player that is neither method_7337 nor method_7325. The channel ends early if
 * the target is lost or dies. method_6270 sets a random cooldown, which only failed calls to
 * method_6264 count down.
 */
package net.dalsavik.cosmicrpg.mob.ai.aquatic;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class SirenSongPullGoal extends class_1352 {
   private final class_1308 mob;
   private int cooldown = 0;
   private int channelTicks = 0;

   public SirenSongPullGoal(class_1308 mob) {
      this.mob = mob;
      this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
   }

   public boolean method_6264() {
      if (this.mob != null && !(this.mob.method_6032() >= this.mob.method_6063() - 0.001F)) {
         // Each poll during the cooldown uses up one tick of it.
         if (this.cooldown > 0) {
            --this.cooldown;
            return false;
         } else {
            class_1309 target = this.mob.method_5968();
            return target != null && target.method_5805() && this.mob.method_5858(target) < 256.0;
         }
      } else {
         return false;
      }
   }

   public void method_6269() {
      this.channelTicks = 0;
      this.mob.method_5942().method_6340();
      if (!this.mob.method_37908().method_8608()) {
         this.mob.method_37908().method_43128(null, this.mob.method_23317(), this.mob.method_23318(), this.mob.method_23321(), class_3417.field_19167, class_3419.field_15251, 1.5F, 1.8F);
      }

   }

   public boolean method_6266() {
      class_1309 target = this.mob.method_5968();
      // Stops after 60 ticks, or earlier if the target is gone or dead.
      return target != null && target.method_5805() && this.channelTicks < 60;
   }

   public void method_6268() {
      ++this.channelTicks;
      class_1309 target = this.mob.method_5968();
      if (target != null) {
         // Re-aims the look control at the target each tick with both limits set to 30.
         this.mob.method_5988().method_6226(target, 30.0F, 30.0F);
         if (this.mob.method_37908() instanceof class_3218) {
            class_3218 serverWorld = (class_3218)this.mob.method_37908();
            serverWorld.method_14199(class_2398.field_11224, this.mob.method_23317(), this.mob.method_23318() + 1.2, this.mob.method_23321(), 2, 0.4, 0.4, 0.4, 0.2);
            serverWorld.method_14199(class_2398.field_11229, this.mob.method_23317(), this.mob.method_23318() + 0.8, this.mob.method_23321(), 3, 0.5, 0.5, 0.5, 0.1);
         }

         // Pull nearby survival players toward the mob
         List<class_1657> players = this.mob.method_37908().method_8390(class_1657.class, this.mob.method_5829().method_1014(16.0), (p) -> {
            // Players are gathered from a box grown by 16 around the mob, not from the target, so
            // the pull can reach players who are not the target.
            return p.method_5805() && !p.method_7337() && !p.method_7325();
         });

         for (class_1657 player : players) {
            // A unit vector toward the mob times 0.18 is added, not set, so over 60 ticks the
            // pulls build on the player's own motion.
            class_243 pullDir = this.mob.method_19538().method_1020(player.method_19538()).method_1029().method_1021(0.18);
            player.method_5762(pullDir.field_1352, 0.05, pullDir.field_1350);
            player.field_6037 = true;
         }

      }
   }

   public void method_6270() {
      // method_43048(60) yields 0 to 59, so the cooldown is 120 to 179 ticks.
      this.cooldown = 120 + this.mob.method_6051().method_43048(60);
      this.channelTicks = 0;
   }
}
