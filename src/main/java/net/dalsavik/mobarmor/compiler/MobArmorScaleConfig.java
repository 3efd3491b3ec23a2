/*
 * Holds a global scale and six per-part armor scale multipliers in static state, plus a revision
 * counter. Every setter, reset and bumpRevision increments the counter, and MobArmorModelCache
 * compares it to drop its compiled models. The per-part getters return the part value multiplied
 * by the global one.
 */
package net.dalsavik.mobarmor.compiler;

public final class MobArmorScaleConfig {
   private static float globalScale = 1.0F;
   private static float headScale = 1.0F;
   private static float bodyScale = 1.0F;
   private static float armScale = 1.0F;
   private static float waistScale = 1.0F;
   private static float legScale = 1.0F;
   private static float bootScale = 1.0F;
   /**
    * Only ever incremented; readers just test it for inequality, so its value carries no meaning.
    */
   private static int revision = 0;

   private MobArmorScaleConfig() {
   }

   public static float getGlobalScale() {
      return globalScale;
   }

   public static float getHeadScale() {
      // With head 1.5 and global 2.0 this returns 3.0; clamping applies per field, so products
      // range from 0.0625 to 9.0.
      return headScale * globalScale;
   }

   public static float getBodyScale() {
      return bodyScale * globalScale;
   }

   public static float getArmScale() {
      return armScale * globalScale;
   }

   public static float getWaistScale() {
      return waistScale * globalScale;
   }

   public static float getLegScale() {
      return legScale * globalScale;
   }

   public static float getBootScale() {
      return bootScale * globalScale;
   }

   public static int getRevision() {
      return revision;
   }

   public static void setPartScale(String part, float value) {
      // Clamped to 0.25 through 3.0, e.g. 5.0 is stored as 3.0 and 0.1 as 0.25.
      float clamped = Math.max(0.25F, Math.min(3.0F, value));
      // Several aliases map to one field; a name matching no case changes nothing, yet the
      // revision below is still bumped.
      switch (part.toLowerCase()) {
         case "all":
         case "global":
            globalScale = clamped;
            break;
         case "head":
         case "helmet":
            headScale = clamped;
            break;
         case "body":
         case "chest":
         case "chestplate":
            bodyScale = clamped;
            break;
         case "arm":
         case "arms":
            armScale = clamped;
            break;
         case "waist":
         case "pelvis":
            waistScale = clamped;
            break;
         case "leg":
         case "legs":
         case "leggings":
            legScale = clamped;
            break;
         case "boot":
         case "boots":
         case "feet":
            bootScale = clamped;
            break;
      }

      // Bumped after the switch for any part, which makes the model cache recompile on its next
      // request.
      revision++;
   }

   public static void reset() {
      globalScale = 1.0F;
      headScale = 1.0F;
      bodyScale = 1.0F;
      armScale = 1.0F;
      waistScale = 1.0F;
      legScale = 1.0F;
      bootScale = 1.0F;
      revision++;
   }

   /**
    * Forces recompilation of cached models without changing any scale.
    */
   public static void bumpRevision() {
      revision++;
   }
}
