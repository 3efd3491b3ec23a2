/*
 * Caches GeckoLib models baked from mob geometry JSON as armor and as weapons, plus the resolved
 * texture and glowmask ids for each mob. Both model getters compare MobArmorScaleConfig's revision
 * with cachedRevision and empty both model maps when it has changed, so the next lookup recompiles
 * with the new scales; the texture and glowmask maps are emptied only by clearCache. Compilation
 * reads the first readable candidate from an ordered list of geo paths, passes it through
 * MobArmorGeometryCompiler or MobWeaponGeometryCompiler, converts it to a GeckoLib Model and bakes
 * it. An armor compile that finds nothing usable falls back to models GeckoLib has already baked,
 * and a weapon compile that finds nothing falls back to the armor model.
 */
package net.dalsavik.mobarmor.compiler;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.mobarmor.item.MobWeaponType;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.loading.json.raw.Model;
import software.bernie.geckolib.loading.object.BakedModelFactory;
import software.bernie.geckolib.loading.object.GeometryTree;
import software.bernie.geckolib.util.JsonUtil;

@Environment(EnvType.CLIENT)
public final class MobArmorModelCache {
   /**
    * Keyed by normalizeMobName, so "Minecraft:Zombie" and "zombie" share one entry.
    */
   private static final Map<String, BakedGeoModel> COMPILED_MODELS = new ConcurrentHashMap<>();

   /**
    * Keyed by normalized name plus ":" plus the weapon type suffix, so each mob gets one model per
    * weapon type.
    */
   private static final Map<String, BakedGeoModel> COMPILED_WEAPON_MODELS = new ConcurrentHashMap<>();
   private static final Map<String, class_2960> RESOLVED_TEXTURES = new ConcurrentHashMap<>();

   /**
    * Stores Optional rather than a nullable id so that a mob with no glowmask is cached as empty
    * and its candidates are not looked up again on every call.
    */
   private static final Map<String, Optional<class_2960>> RESOLVED_GLOWMASKS = new ConcurrentHashMap<>();

   /**
    * Starts at -1, which no revision can equal because revisions start at 0 and only increase, so
    * the first model request records the current revision.
    */
   private static int cachedRevision = -1;

   private MobArmorModelCache() {
   }

   /**
    * Also empties the texture and glowmask maps, which revision changes leave alone;
    * cachedRevision is kept.
    */
   public static void clearCache() {
      COMPILED_MODELS.clear();
      COMPILED_WEAPON_MODELS.clear();
      RESOLVED_TEXTURES.clear();
      RESOLVED_GLOWMASKS.clear();
   }

   public static BakedGeoModel getOrCompileModel(String mobId) {
      // Revision check: a scale change anywhere drops every compiled armor and weapon model at
      // once.
      int rev = MobArmorScaleConfig.getRevision();
      if (rev != cachedRevision) {
         COMPILED_MODELS.clear();
         COMPILED_WEAPON_MODELS.clear();
         cachedRevision = rev;
      }
      String key = normalizeMobName(mobId);
      // The compile gets the raw mobId rather than the key, so its namespace still picks a
      // candidate; whichever raw id compiles a key first decides the model for every id that
      // normalizes the same.
      return COMPILED_MODELS.computeIfAbsent(key, k -> compileFromResources(mobId));
   }

   public static BakedGeoModel getOrCompileWeaponModel(String mobId, MobWeaponType weaponType) {
      int rev = MobArmorScaleConfig.getRevision();
      if (rev != cachedRevision) {
         COMPILED_MODELS.clear();
         COMPILED_WEAPON_MODELS.clear();
         cachedRevision = rev;
      }
      String cleanName = normalizeMobName(mobId);
      // e.g. "mymod:Golem" gives "golem:" followed by the type's suffix.
      String key = cleanName + ":" + weaponType.getSuffix();
      return COMPILED_WEAPON_MODELS.computeIfAbsent(key, k -> compileWeaponFromResources(mobId, weaponType));
   }

   private static BakedGeoModel compileFromResources(String mobId) {
      class_310 mc = class_310.method_1551();
      if (mc != null && mc.method_1478() != null) {
         class_3300 rm = mc.method_1478();
         String cleanName = normalizeMobName(mobId);
         // The namespace comes from the raw id, trimmed and lowercased like cleanName.
         String explicitNamespace = mobId.contains(":") ? mobId.substring(0, mobId.indexOf(58)).trim().toLowerCase(Locale.ROOT) : null;
         // For "minecraft:Zombie" the order is mobarmor:geo/mobs/zombie.geo.json,
         // minecraft:geo/zombie.geo.json, dalsavik_realm:geo/zombie.geo.json,
         // dalsavik_rpg:geo/zombie.geo.json, then mobarmor:geo/armor/zombie_armor.geo.json.
         List<class_2960> candidates = new ArrayList<>();
         candidates.add(new class_2960("mobarmor", "geo/mobs/" + cleanName + ".geo.json"));
         if (explicitNamespace != null) {
            candidates.add(new class_2960(explicitNamespace, "geo/" + cleanName + ".geo.json"));
         }
         candidates.add(new class_2960("dalsavik_realm", "geo/" + cleanName + ".geo.json"));
         candidates.add(new class_2960("dalsavik_rpg", "geo/" + cleanName + ".geo.json"));
         candidates.add(new class_2960("mobarmor", "geo/armor/" + cleanName + "_armor.geo.json"));
         for (class_2960 candidate : candidates) {
            Optional<class_3298> resOpt = rm.method_14486(candidate);
            if (resOpt.isPresent()) {
               // The stream is closed by try-with-resources; any failure while parsing, compiling
               // or baking drops only this candidate.
               try (InputStreamReader reader = new InputStreamReader(resOpt.get().method_14482(), StandardCharsets.UTF_8)) {
                  JsonObject rawJson = JsonParser.parseReader(reader).getAsJsonObject();
                  // The geometry identifier handed to the compiler is "geometry.<name>_armor".
                  JsonObject compiledJson = MobArmorGeometryCompiler.compileMobToArmor(rawJson, "geometry." + cleanName + "_armor");
                  Model model = (Model)JsonUtil.GEO_GSON.fromJson(compiledJson, Model.class);
                  return BakedModelFactory.DEFAULT_FACTORY.constructGeoModel(GeometryTree.fromModel(model));
               } catch (Exception e) {
                  // unusable geometry; try the next candidate
               }
            }
         }
      }

      // Reached with no client or resource manager, or when every candidate failed. It uses the
      // normalized name's prebuilt armor already baked by GeckoLib, then the blazing_reaver armor.
      // If both are absent it returns null, which computeIfAbsent does not store, so the next call
      // tries again.
      String cleanName = normalizeMobName(mobId);
      class_2960 fallbackId = new class_2960("mobarmor", "geo/armor/" + cleanName + "_armor.geo.json");
      BakedGeoModel fallback = (BakedGeoModel)GeckoLibCache.getBakedModels().get(fallbackId);
      return fallback != null ? fallback : (BakedGeoModel)GeckoLibCache.getBakedModels().get(new class_2960("mobarmor", "geo/armor/blazing_reaver_armor.geo.json"));
   }

   private static BakedGeoModel compileWeaponFromResources(String mobId, MobWeaponType weaponType) {
      class_310 mc = class_310.method_1551();
      if (mc != null && mc.method_1478() != null) {
         class_3300 rm = mc.method_1478();
         String cleanName = normalizeMobName(mobId);
         String explicitNamespace = mobId.contains(":") ? mobId.substring(0, mobId.indexOf(58)).trim().toLowerCase(Locale.ROOT) : null;
         // Same order as the armor candidates but without the prebuilt armor geo, because weapon
         // geometry is cut from the mob's own model.
         List<class_2960> candidates = new ArrayList<>();
         candidates.add(new class_2960("mobarmor", "geo/mobs/" + cleanName + ".geo.json"));
         if (explicitNamespace != null) {
            candidates.add(new class_2960(explicitNamespace, "geo/" + cleanName + ".geo.json"));
         }
         candidates.add(new class_2960("dalsavik_realm", "geo/" + cleanName + ".geo.json"));
         candidates.add(new class_2960("dalsavik_rpg", "geo/" + cleanName + ".geo.json"));
         for (class_2960 candidate : candidates) {
            Optional<class_3298> resOpt = rm.method_14486(candidate);
            if (resOpt.isPresent()) {
               try (InputStreamReader reader = new InputStreamReader(resOpt.get().method_14482(), StandardCharsets.UTF_8)) {
                  JsonObject rawJson = JsonParser.parseReader(reader).getAsJsonObject();
                  // The geometry identifier is "geometry.<name>_<suffix>", e.g. "geometry.golem_"
                  // followed by the type's suffix.
                  JsonObject compiledJson = MobWeaponGeometryCompiler.compileMobWeapon(rawJson, weaponType, "geometry." + cleanName + "_" + weaponType.getSuffix());
                  Model model = (Model)JsonUtil.GEO_GSON.fromJson(compiledJson, Model.class);
                  return BakedModelFactory.DEFAULT_FACTORY.constructGeoModel(GeometryTree.fromModel(model));
               } catch (Exception e) {
                  // unusable geometry; try the next candidate
               }
            }
         }
      }

      // With no usable mob geometry the weapon slot gets the mob's armor model, which is also
      // cached under the armor key.
      return getOrCompileModel(mobId);
   }

   public static class_2960 resolveTexture(String mobId) {
      // Keyed by the raw mobId, not the normalized name, so "Zombie" and "zombie" are resolved and
      // cached separately.
      return RESOLVED_TEXTURES.computeIfAbsent(mobId, id -> {
         String cleanName = normalizeMobName(id);
         String explicitNamespace = id.contains(":") ? id.substring(0, id.indexOf(58)).trim().toLowerCase(Locale.ROOT) : null;
         class_310 mc = class_310.method_1551();
         if (mc != null && mc.method_1478() != null) {
            class_3300 rm = mc.method_1478();
            List<class_2960> candidates = new ArrayList<>();
            // A mobarmor armor texture wins over the mob's own entity textures, which are tried
            // under the explicit namespace and then the two fixed namespaces.
            candidates.add(new class_2960("mobarmor", "textures/armor/" + cleanName + ".png"));
            if (explicitNamespace != null) {
               candidates.add(new class_2960(explicitNamespace, "textures/entity/" + cleanName + ".png"));
            }

            candidates.add(new class_2960("dalsavik_realm", "textures/entity/" + cleanName + ".png"));
            candidates.add(new class_2960("dalsavik_rpg", "textures/entity/" + cleanName + ".png"));
            for (class_2960 candidate : candidates) {
               if (rm.method_14486(candidate).isPresent()) {
                  return candidate;
               }
            }
         }

         // Returned when no client is available or no candidate exists, so the result is never
         // null even if the texture is missing.
         return new class_2960("mobarmor", "textures/armor/" + cleanName + ".png");
      });
   }

   public static Optional<class_2960> resolveGlowmask(String mobId) {
      return RESOLVED_GLOWMASKS.computeIfAbsent(mobId, id -> {
         String cleanName = normalizeMobName(id);
         String explicitNamespace = id.contains(":") ? id.substring(0, id.indexOf(58)).trim().toLowerCase(Locale.ROOT) : null;
         class_310 mc = class_310.method_1551();
         if (mc != null && mc.method_1478() != null) {
            class_3300 rm = mc.method_1478();
            List<class_2960> candidates = new ArrayList<>();
            // Each namespace is tried with "_glowmask" before "_glow"; dalsavik_rpg is tried only
            // with "_glowmask".
            candidates.add(new class_2960("mobarmor", "textures/armor/" + cleanName + "_glowmask.png"));
            if (explicitNamespace != null) {
               candidates.add(new class_2960(explicitNamespace, "textures/entity/" + cleanName + "_glowmask.png"));
               candidates.add(new class_2960(explicitNamespace, "textures/entity/" + cleanName + "_glow.png"));
            }

            candidates.add(new class_2960("dalsavik_realm", "textures/entity/" + cleanName + "_glowmask.png"));
            candidates.add(new class_2960("dalsavik_realm", "textures/entity/" + cleanName + "_glow.png"));
            candidates.add(new class_2960("dalsavik_rpg", "textures/entity/" + cleanName + "_glowmask.png"));
            for (class_2960 candidate : candidates) {
               if (rm.method_14486(candidate).isPresent()) {
                  return Optional.of(candidate);
               }
            }
         }

         // A miss is cached as empty and stays so until clearCache, even if resources change.
         return Optional.empty();
      });
   }

   /**
    * Trace: " MyMod:Ghoul_Armor.geo.json " becomes "mymod:ghoul_armor.geo.json", then
    * "ghoul_armor.geo.json" (after the first colon), then "ghoul_armor", then "ghoul". ".geo.json"
    * is stripped before "_armor" so both come off; null or blank gives "blazing_reaver".
    */
   public static String normalizeMobName(String mobId) {
      if (mobId != null && !mobId.isBlank()) {
         String s = mobId.trim().toLowerCase(Locale.ROOT);
         if (s.contains(":")) {
            s = s.substring(s.indexOf(58) + 1);
         }

         if (s.endsWith(".geo.json")) {
            s = s.substring(0, s.length() - ".geo.json".length());
         }

         if (s.endsWith("_armor")) {
            s = s.substring(0, s.length() - "_armor".length());
         }

         return s;
      } else {
         return "blazing_reaver";
      }
   }
}
