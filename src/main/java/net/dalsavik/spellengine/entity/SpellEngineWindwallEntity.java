/*
 * Implements a wall entity that removes other class_1676 entities when they enter a thin slab
 * around its position, oriented by a yaw. Width, height, curvature and yaw live in tracked data
 * set by the constructor. The collision test reads width, height and yaw from there each call.
 * Where field_9236 is false, each method_5773 call scans a padded box, removes each projectile
 * inside the slab with a block sound and a deflect nova broadcast, and removes the wall once age
 * reaches maxAge. Age and maxAge are saved alongside the dimensions.
 */
package net.dalsavik.spellengine.entity;

import java.util.List;

import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.sound.SpellSoundscapes;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;

public class SpellEngineWindwallEntity extends class_1676 {
   private int age = 0;
   /**
    * maxAge defaults to 100 but is overwritten from nbt on load. age and maxAge are plain fields,
    * not tracked data.
    */
   private int maxAge = 100;
   private float wallWidth = 6.0F;
   private float wallHeight = 4.0F;
   private float wallCurvature = 0.6F;
   /**
    * Four float keys whose defaults in method_5693 are 6, 4, 0.6 and 0.
    */
   private static final class_2940<Float> WALL_WIDTH = class_2945.method_12791(SpellEngineWindwallEntity.class, class_2943.field_13320);
   private static final class_2940<Float> WALL_HEIGHT = class_2945.method_12791(SpellEngineWindwallEntity.class, class_2943.field_13320);
   private static final class_2940<Float> WALL_CURVATURE = class_2945.method_12791(SpellEngineWindwallEntity.class, class_2943.field_13320);
   private static final class_2940<Float> WALL_YAW = class_2945.method_12791(SpellEngineWindwallEntity.class, class_2943.field_13320);

   public SpellEngineWindwallEntity(class_1299<? extends SpellEngineWindwallEntity> entityType, class_1937 world) {
      super(entityType, world);
      this.field_5960 = true;
      this.method_5875(true);
   }

   protected void method_5693() {
      this.method_5841().method_12784(WALL_WIDTH, 6.0F);
      this.method_5841().method_12784(WALL_HEIGHT, 4.0F);
      this.method_5841().method_12784(WALL_CURVATURE, 0.6F);
      this.method_5841().method_12784(WALL_YAW, 0.0F);
   }

   /**
    * The same yaw goes to WALL_YAW, which the collision test reads, and also to method_36456 and
    * field_5982. method_5749 repeats all three assignments on load.
    */
   public SpellEngineWindwallEntity(class_1937 world, class_1309 owner, class_243 pos, float yaw, float width, float height) {
      this(ModEntities.WINDWALL, world);
      this.method_7432(owner);
      this.setWallWidth(width);
      this.setWallHeight(height);
      this.setWallCurvature(0.6F);
      this.setWallYaw(yaw);
      this.method_36456(yaw);
      this.field_5982 = yaw;
      this.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
      this.method_18799(class_243.field_1353);
   }

   public float getWallWidth() {
      return (Float)this.method_5841().method_12789(WALL_WIDTH);
   }

   public void setWallWidth(float w) {
      this.method_5841().method_12778(WALL_WIDTH, w);
   }

   public float getWallHeight() {
      return (Float)this.method_5841().method_12789(WALL_HEIGHT);
   }

   public void setWallHeight(float h) {
      this.method_5841().method_12778(WALL_HEIGHT, h);
   }

   public float getWallCurvature() {
      return (Float)this.method_5841().method_12789(WALL_CURVATURE);
   }

   public void setWallCurvature(float c) {
      this.method_5841().method_12778(WALL_CURVATURE, c);
   }

   public float getWallYaw() {
      return (Float)this.method_5841().method_12789(WALL_YAW);
   }

   public void setWallYaw(float y) {
      this.method_5841().method_12778(WALL_YAW, y);
   }

   @Override
   public void method_5773() {
      super.method_5773();
      ++this.age;
      // age advances on both sides, but scanning and removal happen only where field_9236 is
      // false.
      if (!this.method_37908().field_9236) {
         float width = this.getWallWidth();
         float height = this.getWallHeight();
         float yaw = this.getWallYaw();
         double yawRad = Math.toRadians((double)yaw);
         // normal and lateral are perpendicular unit vectors in the XZ plane. At yaw 0, normal is
         // (0, 0, 1) and lateral is (1, 0, 0). At yaw 90, they are (-1, 0, 0) and (0, 0, 1).
         class_243 normal = new class_243(-Math.sin(yawRad), 0.0, Math.cos(yawRad));
         class_243 lateral = new class_243(Math.cos(yawRad), 0.0, Math.sin(yawRad));
         class_243 center = this.method_19538();
         // With width 6 and height 4, the search box is padded by 6.0 horizontally and 3.0
         // vertically via method_1009.
         double maxExtent = Math.max((double)width, (double)height) * 0.75 + 1.5;
         class_238 searchBox = this.method_5829().method_1009(maxExtent, (double)height * 0.5 + 1.0, maxExtent);
         // Excludes the wall itself, its owner, and entities for which method_5805 is false.
         List<class_1676> incoming = this.method_37908()
            .method_8390(
               class_1676.class, searchBox, p -> p != this && p != this.method_24921() && p.method_5805()
            );

         for(class_1676 proj : incoming) {
            // Offset projected onto the wall's normal and lateral axes
            class_243 offset = proj.method_19538().method_1020(center);
            double distNormal = Math.abs(offset.field_1352 * normal.field_1352 + offset.field_1350 * normal.field_1350);
            double distLateral = Math.abs(offset.field_1352 * lateral.field_1352 + offset.field_1350 * lateral.field_1350);
            // Height is the raw vertical offset above the wall's position and is not projected.
            double distY = offset.field_1351;
            // The slab is 1.4 thick on each side of the normal, width × 0.55 + 0.3 to each side,
            // and -0.5 to height + 0.8 vertically. Example: width 6, height 4, yaw 0, offset (2,
            // 1, 1) gives normal 1, lateral 2 (limit 3.6), y 1, so the projectile is removed.
            if (distNormal <= 1.4 && distLateral <= (double)width * 0.55 + 0.3 && distY >= -0.5 && distY <= (double)height + 0.8) {
               proj.method_31472();
               SpellSoundscapes.playProjectileBlockSound(this.method_37908(), proj.method_19538());
               // The deflect burst is broadcast only when the world is a class_3218. The numeric
               // arguments are passed through unchanged.
               if (this.method_37908() instanceof class_3218) {
                  class_3218 serverWorld = (class_3218)this.method_37908();
                  SpellEngineNetwork.broadcastPlayerNova(
                     serverWorld, proj.method_19538(), 1.0F, 6, "PROJECTILE_DEFLECT", 0.8F, 0.95F, 1.0F
                  );
               }
            }
         }

         // Checked after the scan, so a projectile hitting on the last call is still stopped.
         if (this.age >= this.maxAge) {
            this.method_31472();
         }
      }
   }

   public int getAge() {
      return this.age;
   }

   public int getMaxAge() {
      return this.maxAge;
   }

   /**
    * Returns true for every camera position.
    */
   public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
      return true;
   }

   /**
    * Pads the entity box by width + 2 horizontally and height + 2 vertically. The defaults give 8,
    * 6, 8.
    */
   public class_238 method_5830() {
      float w = this.getWallWidth() + 2.0F;
      float h = this.getWallHeight() + 2.0F;
      return this.method_5829().method_1009((double)w, (double)h, (double)w);
   }

   /**
    * Dimensions are saved from their tracked values; age and maxAge come from the plain fields.
    */
   protected void method_5652(class_2487 nbt) {
      nbt.method_10548("wallWidth", this.getWallWidth());
      nbt.method_10548("wallHeight", this.getWallHeight());
      nbt.method_10548("wallCurvature", this.getWallCurvature());
      nbt.method_10548("wallYaw", this.getWallYaw());
      nbt.method_10569("age", this.age);
      nbt.method_10569("maxAge", this.maxAge);
   }

   /**
    * Each dimension is optional, and a missing key leaves the current tracked value.
    */
   protected void method_5749(class_2487 nbt) {
      if (nbt.method_10545("wallWidth")) {
         this.setWallWidth(nbt.method_10583("wallWidth"));
      }

      if (nbt.method_10545("wallHeight")) {
         this.setWallHeight(nbt.method_10583("wallHeight"));
      }

      if (nbt.method_10545("wallCurvature")) {
         this.setWallCurvature(nbt.method_10583("wallCurvature"));
      }

      if (nbt.method_10545("wallYaw")) {
         this.setWallYaw(nbt.method_10583("wallYaw"));
         this.method_36456(nbt.method_10583("wallYaw"));
         this.field_5982 = nbt.method_10583("wallYaw");
      }

      this.age = nbt.method_10550("age");
      this.maxAge = nbt.method_10550("maxAge");
   }
}
