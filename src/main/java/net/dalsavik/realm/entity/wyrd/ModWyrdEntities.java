/*
 * Registers 45 custom mob types under the dalsavik_realm namespace and keeps them in an ordered
 * map keyed by identifier. Each type is built with FabricEntityTypeBuilder from a class_1311 spawn
 * group constant, a WyrdEntityClasses constructor and a size. Type registration runs while the
 * static fields initialize, so it happens the first time the class is touched, including by a call
 * to initialize(). initialize() then gives each type default attributes and a spawn predicate from
 * one of four helpers. The helpers share the same placement arguments and differ only in which
 * block, fluid and collision tests they run; three types from ModRpgEntities also receive
 * predicates here.
 */
package net.dalsavik.realm.entity.wyrd;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsavik.cosmicrpg.mob.ModRpgEntities;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1420;
import net.minecraft.class_1433;
import net.minecraft.class_1439;
import net.minecraft.class_1463;
import net.minecraft.class_1493;
import net.minecraft.class_1545;
import net.minecraft.class_1549;
import net.minecraft.class_1559;
import net.minecraft.class_1560;
import net.minecraft.class_1577;
import net.minecraft.class_1588;
import net.minecraft.class_1589;
import net.minecraft.class_1614;
import net.minecraft.class_1628;
import net.minecraft.class_1634;
import net.minecraft.class_2378;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3486;
import net.minecraft.class_3730;
import net.minecraft.class_4048;
import net.minecraft.class_4985;
import net.minecraft.class_7298;
import net.minecraft.class_7923;

public class ModWyrdEntities {
   /**
    * Must stay declared above every field that calls register: static fields initialize top to
    * bottom, so if this map came later it would still be null when register runs, and the put
    * would throw a NullPointerException. LinkedHashMap keeps entries in declaration order, so
    * wyrd_maglev_skimmer comes first and wyrd_sundial_hawk last.
    */
   public static final Map<class_2960, class_1299<?>> ALL_WYRD_MOBS = new LinkedHashMap<>();
   /**
    * Every field follows one pattern: a path, a class_1311 constant, a WyrdEntityClasses
    * constructor reference and two floats passed to class_4048.method_18384 for the box size. One
    * entity class can back several ids with different sizes; Silverfish backs the maglev skimmer,
    * rust grub, cinder wurm, dune viper and ratchet scarab.
    */
   public static final class_1299<WyrdEntityClasses.Silverfish> WYRD_MAGLEV_SKIMMER = register("wyrd_maglev_skimmer", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Silverfish::new).dimensions(class_4048.method_18384(0.85F, 0.75F)));
   public static final class_1299<WyrdEntityClasses.Endermite> WYRD_COMPASS_BEETLE = register("wyrd_compass_beetle", FabricEntityTypeBuilder.create(class_1311.field_6294, WyrdEntityClasses.Endermite::new).dimensions(class_4048.method_18384(0.85F, 0.68F)));
   public static final class_1299<WyrdEntityClasses.Rabbit> WYRD_NEEDLE_HOPPER = register("wyrd_needle_hopper", FabricEntityTypeBuilder.create(class_1311.field_6294, WyrdEntityClasses.Rabbit::new).dimensions(class_4048.method_18384(0.75F, 1.55F)));
   public static final class_1299<WyrdEntityClasses.Spider> WYRD_PATINA_MANTIS = register("wyrd_patina_mantis", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Spider::new).dimensions(class_4048.method_18384(1.25F, 2.05F)));
   public static final class_1299<WyrdEntityClasses.Bat> WYRD_VOLTAIC_DRONE = register("wyrd_voltaic_drone", FabricEntityTypeBuilder.create(class_1311.field_6303, WyrdEntityClasses.Bat::new).dimensions(class_4048.method_18384(0.85F, 1.15F)));
   public static final class_1299<WyrdEntityClasses.Endermite> WYRD_VERDIGRIS_CICADA = register("wyrd_verdigris_cicada", FabricEntityTypeBuilder.create(class_1311.field_6303, WyrdEntityClasses.Endermite::new).dimensions(class_4048.method_18384(0.85F, 0.68F)));
   public static final class_1299<WyrdEntityClasses.Phantom> WYRD_HYDROFOIL_GLIDER = register("wyrd_hydrofoil_glider", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Phantom::new).dimensions(class_4048.method_18384(1.45F, 0.65F)));
   public static final class_1299<WyrdEntityClasses.Slime> WYRD_AMALGAM_CORE = register("wyrd_amalgam_core", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Slime::new).dimensions(class_4048.method_18384(1.15F, 1.55F)));
   /**
    * The mercury strider and furnace strider share the Strider class and differ only in the second
    * size value, 1.25 against 1.95. They are the only two types that initialize passes to
    * registerStriderRestriction.
    */
   public static final class_1299<WyrdEntityClasses.Strider> WYRD_MERCURY_STRIDER = register("wyrd_mercury_strider", FabricEntityTypeBuilder.create(class_1311.field_6294, WyrdEntityClasses.Strider::new).dimensions(class_4048.method_18384(1.35F, 1.25F)));
   public static final class_1299<WyrdEntityClasses.Silverfish> WYRD_RUST_GRUB = register("wyrd_rust_grub", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Silverfish::new).dimensions(class_4048.method_18384(0.95F, 0.85F)));
   public static final class_1299<WyrdEntityClasses.Phantom> WYRD_SCRAP_VULTURE = register("wyrd_scrap_vulture", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Phantom::new).dimensions(class_4048.method_18384(1.15F, 1.45F)));
   public static final class_1299<WyrdEntityClasses.Shulker> WYRD_SLAG_CRAB = register("wyrd_slag_crab", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Shulker::new).dimensions(class_4048.method_18384(1.25F, 1.5F)));
   public static final class_1299<WyrdEntityClasses.Strider> WYRD_FURNACE_STRIDER = register("wyrd_furnace_strider", FabricEntityTypeBuilder.create(class_1311.field_6294, WyrdEntityClasses.Strider::new).dimensions(class_4048.method_18384(1.35F, 1.95F)));
   public static final class_1299<WyrdEntityClasses.Bat> WYRD_VENT_GLIDER = register("wyrd_vent_glider", FabricEntityTypeBuilder.create(class_1311.field_6303, WyrdEntityClasses.Bat::new).dimensions(class_4048.method_18384(1.35F, 1.15F)));
   public static final class_1299<WyrdEntityClasses.Wolf> WYRD_MAGMA_SALAMANDER = register("wyrd_magma_salamander", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Wolf::new).dimensions(class_4048.method_18384(1.2F, 0.9F)));
   public static final class_1299<WyrdEntityClasses.Phantom> WYRD_AEROKITE_RAY = register("wyrd_aerokite_ray", FabricEntityTypeBuilder.create(class_1311.field_6303, WyrdEntityClasses.Phantom::new).dimensions(class_4048.method_18384(1.45F, 0.95F)));
   public static final class_1299<WyrdEntityClasses.Vex> WYRD_NEEDLE_FALCON = register("wyrd_needle_falcon", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Vex::new).dimensions(class_4048.method_18384(1.2F, 1.15F)));
   public static final class_1299<WyrdEntityClasses.MagmaCube> WYRD_PUFFER_DRONE = register("wyrd_puffer_drone", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.MagmaCube::new).dimensions(class_4048.method_18384(1.3F, 1.45F)));
   public static final class_1299<WyrdEntityClasses.CaveSpider> WYRD_PRISM_CRAWLER = register("wyrd_prism_crawler", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.CaveSpider::new).dimensions(class_4048.method_18384(1.35F, 1.25F)));
   public static final class_1299<WyrdEntityClasses.Endermite> WYRD_FACET_BEETLE = register("wyrd_facet_beetle", FabricEntityTypeBuilder.create(class_1311.field_6294, WyrdEntityClasses.Endermite::new).dimensions(class_4048.method_18384(1.1F, 0.95F)));
   public static final class_1299<WyrdEntityClasses.Allay> WYRD_PRISMATIC_WISP = register("wyrd_prismatic_wisp", FabricEntityTypeBuilder.create(class_1311.field_6303, WyrdEntityClasses.Allay::new).dimensions(class_4048.method_18384(1.15F, 1.65F)));
   public static final class_1299<WyrdEntityClasses.Silverfish> WYRD_CINDER_WURM = register("wyrd_cinder_wurm", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Silverfish::new).dimensions(class_4048.method_18384(1.25F, 0.75F)));
   public static final class_1299<WyrdEntityClasses.Blaze> WYRD_CALDERA_IGNITER = register("wyrd_caldera_igniter", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Blaze::new).dimensions(class_4048.method_18384(1.05F, 1.45F)));
   public static final class_1299<WyrdEntityClasses.MagmaCube> WYRD_PUMICE_ROLLER = register("wyrd_pumice_roller", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.MagmaCube::new).dimensions(class_4048.method_18384(1.15F, 1.05F)));
   public static final class_1299<WyrdEntityClasses.Enderman> WYRD_ECHO_STALKER = register("wyrd_echo_stalker", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Enderman::new).dimensions(class_4048.method_18384(0.85F, 2.45F)));
   public static final class_1299<WyrdEntityClasses.Allay> WYRD_RESONANCE_MOTH = register("wyrd_resonance_moth", FabricEntityTypeBuilder.create(class_1311.field_6303, WyrdEntityClasses.Allay::new).dimensions(class_4048.method_18384(1.15F, 0.85F)));
   public static final class_1299<WyrdEntityClasses.Spider> WYRD_TUNING_CRAWLER = register("wyrd_tuning_crawler", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Spider::new).dimensions(class_4048.method_18384(1.15F, 1.65F)));
   /**
    * The angler automaton, pressure crab and ghost ray are the only types built with
    * class_1311.field_6300. They are also the only three types that initialize passes to
    * registerAquaticRestriction.
    */
   public static final class_1299<WyrdEntityClasses.Guardian> WYRD_ANGLER_AUTOMATON = register("wyrd_angler_automaton", FabricEntityTypeBuilder.create(class_1311.field_6300, WyrdEntityClasses.Guardian::new).dimensions(class_4048.method_18384(1.15F, 1.15F)));
   public static final class_1299<WyrdEntityClasses.CaveSpider> WYRD_PRESSURE_CRAB = register("wyrd_pressure_crab", FabricEntityTypeBuilder.create(class_1311.field_6300, WyrdEntityClasses.CaveSpider::new).dimensions(class_4048.method_18384(1.25F, 1.05F)));
   public static final class_1299<WyrdEntityClasses.Dolphin> WYRD_GHOST_RAY = register("wyrd_ghost_ray", FabricEntityTypeBuilder.create(class_1311.field_6300, WyrdEntityClasses.Dolphin::new).dimensions(class_4048.method_18384(1.55F, 0.65F)));
   public static final class_1299<WyrdEntityClasses.Silverfish> WYRD_DUNE_VIPER = register("wyrd_dune_viper", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Silverfish::new).dimensions(class_4048.method_18384(1.15F, 0.95F)));
   public static final class_1299<WyrdEntityClasses.Spider> WYRD_MAGNETIC_ANTLION = register("wyrd_magnetic_antlion", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Spider::new).dimensions(class_4048.method_18384(1.45F, 0.95F)));
   public static final class_1299<WyrdEntityClasses.Slime> WYRD_FERRO_TUMBLEWEED = register("wyrd_ferro_tumbleweed", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Slime::new).dimensions(class_4048.method_18384(1.25F, 1.35F)));
   public static final class_1299<WyrdEntityClasses.Endermite> WYRD_CONDUIT_LEECH = register("wyrd_conduit_leech", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Endermite::new).dimensions(class_4048.method_18384(1.15F, 0.95F)));
   public static final class_1299<WyrdEntityClasses.CaveSpider> WYRD_SKYSCRAPER_SENTRY = register("wyrd_skyscraper_sentry", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.CaveSpider::new).dimensions(class_4048.method_18384(1.15F, 1.85F)));
   public static final class_1299<WyrdEntityClasses.IronGolem> WYRD_PNEUMATIC_COURIER = register("wyrd_pneumatic_courier", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.IronGolem::new).dimensions(class_4048.method_18384(1.15F, 1.9F)));
   public static final class_1299<WyrdEntityClasses.Spider> WYRD_OSSUARY_SCUTTLER = register("wyrd_ossuary_scuttler", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Spider::new).dimensions(class_4048.method_18384(1.25F, 1.5F)));
   public static final class_1299<WyrdEntityClasses.Wolf> WYRD_MARROW_FIEND = register("wyrd_marrow_fiend", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Wolf::new).dimensions(class_4048.method_18384(0.95F, 1.25F)));
   public static final class_1299<WyrdEntityClasses.CaveSpider> WYRD_RIBCAGE_WEAVER = register("wyrd_ribcage_weaver", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.CaveSpider::new).dimensions(class_4048.method_18384(1.2F, 1.15F)));
   public static final class_1299<WyrdEntityClasses.Shulker> WYRD_VAULT_SENTRY = register("wyrd_vault_sentry", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Shulker::new).dimensions(class_4048.method_18384(1.15F, 1.6F)));
   public static final class_1299<WyrdEntityClasses.IronGolem> WYRD_SEISMIC_BREAKER = register("wyrd_seismic_breaker", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.IronGolem::new).dimensions(class_4048.method_18384(1.35F, 1.85F)));
   public static final class_1299<WyrdEntityClasses.Silverfish> WYRD_RATCHET_SCARAB = register("wyrd_ratchet_scarab", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Silverfish::new).dimensions(class_4048.method_18384(1.1F, 1.15F)));
   public static final class_1299<WyrdEntityClasses.Endermite> WYRD_SOLAR_SCARAB = register("wyrd_solar_scarab", FabricEntityTypeBuilder.create(class_1311.field_6294, WyrdEntityClasses.Endermite::new).dimensions(class_4048.method_18384(1.05F, 1.0F)));
   public static final class_1299<WyrdEntityClasses.Wolf> WYRD_MIRAGE_STALKER = register("wyrd_mirage_stalker", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Wolf::new).dimensions(class_4048.method_18384(1.1F, 1.55F)));
   public static final class_1299<WyrdEntityClasses.Vex> WYRD_SUNDIAL_HAWK = register("wyrd_sundial_hawk", FabricEntityTypeBuilder.create(class_1311.field_6302, WyrdEntityClasses.Vex::new).dimensions(class_4048.method_18384(1.1F, 1.45F)));

   /**
    * Builds, registers and records one type, then returns it so the static field can be handed
    * directly to the calls in initialize().
    */
   private static <T extends class_1297> class_1299<T> register(String id, FabricEntityTypeBuilder<T> builder) {
      // Every type is placed under the namespace dalsavik_realm with id as its path. The same
      // identifier is the key in ALL_WYRD_MOBS, so the map and the registry agree on names.
      class_2960 identifier = new class_2960("dalsavik_realm", id);
      // The result of class_2378.method_10230 goes through a raw cast back to class_1299<T>, so
      // the generic argument is not checked at runtime. Callers rely on the T written in each
      // field declaration.
      class_1299<T> type = (class_1299)class_2378.method_10230(class_7923.field_41177, identifier, builder.build());
      // Because the put comes after the registry call, an exception thrown by method_10230 leaves
      // no map entry for that id. It also aborts the class's static initialization.
      ALL_WYRD_MOBS.put(identifier, type);
      return type;
   }

   /**
    * Registers a predicate with class_1317.method_20637, using the same two placement constants
    * that all four helpers pass. The T extends class_1308 bound means only types of class_1308
    * subclasses can be given here, including the ModRpgEntities fields used at the end of
    * initialize.
    */
   private static <T extends class_1308> void registerGroundRestriction(class_1299<T> type) {
      class_1317.method_20637(type, class_1317.class_1319.field_19350, class_2902.class_2903.field_13203, (entityType, world, spawnReason, pos, random) -> {
         // When spawnReason equals class_3730.field_16469, the predicate returns true before any
         // world lookup. For that reason a position is accepted even if it would fail every test
         // in the else branch.
         if (spawnReason == class_3730.field_16469) {
            return true;
         } else {
            // All four tests are joined by && and must hold: the state at pos.method_10074() must
            // not report method_26215, the fluid there must report method_15769, the method_26220
            // shape at pos must report method_1110, and the fluid at pos must report method_15769.
            // If the first state does report method_26215, evaluation stops there and the later
            // three lookups never run.
            return !world.method_8320(pos.method_10074()).method_26215() 
                  && world.method_8316(pos.method_10074()).method_15769() 
                  && world.method_8320(pos).method_26220(world, pos).method_1110() 
                  && world.method_8316(pos).method_15769();
         }
      });
   }

   /**
    * Same as the ground check minus its two fluid tests. Only the state at pos.method_10074() and
    * the collision shape at pos are examined, so a fluid at either position does not block the
    * spawn.
    */
   private static <T extends class_1308> void registerStriderRestriction(class_1299<T> type) {
      class_1317.method_20637(type, class_1317.class_1319.field_19350, class_2902.class_2903.field_13203, (entityType, world, spawnReason, pos, random) -> {
         if (spawnReason == class_3730.field_16469) {
            return true;
         } else {
            return !world.method_8320(pos.method_10074()).method_26215() 
                  && world.method_8320(pos).method_26220(world, pos).method_1110();
         }
      });
   }

   /**
    * Needs the collision shape and fluid at pos itself to be empty by method_1110 and
    * method_15769. It then needs at least one non-method_26215 state among three positions derived
    * from pos, so a type can spawn with some gap between pos and the first such state.
    */
   private static <T extends class_1308> void registerAerialRestriction(class_1299<T> type) {
      class_1317.method_20637(type, class_1317.class_1319.field_19350, class_2902.class_2903.field_13203, (entityType, world, spawnReason, pos, random) -> {
         if (spawnReason == class_3730.field_16469) {
            return true;
         } else {
            // The parentheses keep the three alternatives together, so both tests at pos apply
            // regardless of which alternative matches. Example: the states at method_10074() and
            // method_10087(2) report method_26215 but the one at method_10087(3) does not; the
            // inner || reaches its third term and the result is true. If all three report
            // method_26215, the result is false.
            return world.method_8320(pos).method_26220(world, pos).method_1110() 
                  && world.method_8316(pos).method_15769() 
                  && (!world.method_8320(pos.method_10074()).method_26215() 
                  || !world.method_8320(pos.method_10087(2)).method_26215() 
                  || !world.method_8320(pos.method_10087(3)).method_26215());
         }
      });
   }

   /**
    * Lets a type spawn either in a matching fluid or on a spot that passes a reduced ground-style
    * check. It is used by the three types registered with class_1311.field_6300.
    */
   private static <T extends class_1308> void registerAquaticRestriction(class_1299<T> type) {
      class_1317.method_20637(type, class_1317.class_1319.field_19350, class_2902.class_2903.field_13203, (entityType, world, spawnReason, pos, random) -> {
         if (spawnReason == class_3730.field_16469) {
            return true;
         } else {
            // Java's && binds tighter than ||, so this reads as A || (B && C). A fluid at pos that
            // method_15767 matches against the tag class_3486.field_15517 is enough on its own.
            // Otherwise both the state at pos.method_10074() must not report method_26215 and the
            // shape at pos must report method_1110. Example: the tag test fails, the lower state
            // is not method_26215 and the shape is method_1110, so the result is true. Wrapping
            // the first two terms in parentheses instead would change results.
            return world.method_8316(pos).method_15767(class_3486.field_15517) 
                  || !world.method_8320(pos.method_10074()).method_26215() 
                  && world.method_8320(pos).method_26220(world, pos).method_1110();
         }
      });
   }

   /**
    * Calling this first forces the static initializer, so all 45 types are registered before any
    * attribute or predicate call below uses them. Attributes are set for all 45 fields in
    * declaration order, then each field gets exactly one spawn predicate in the same order.
    */
   public static void initialize() {
      // Each call pairs a type with the attribute builder returned by a static method of another
      // class, and several types share one source. class_1614.method_26922 serves five types, for
      // example. The class supplying attributes is chosen per line, separately from the
      // WyrdEntityClasses constructor in the field.
      FabricDefaultAttributeRegistry.register(WYRD_MAGLEV_SKIMMER, class_1614.method_26922());
      FabricDefaultAttributeRegistry.register(WYRD_COMPASS_BEETLE, class_1559.method_26911());
      FabricDefaultAttributeRegistry.register(WYRD_NEEDLE_HOPPER, class_1463.method_26892());
      FabricDefaultAttributeRegistry.register(WYRD_PATINA_MANTIS, class_1628.method_26923());
      FabricDefaultAttributeRegistry.register(WYRD_VOLTAIC_DRONE, class_1420.method_26878());
      FabricDefaultAttributeRegistry.register(WYRD_VERDIGRIS_CICADA, class_1559.method_26911());
      FabricDefaultAttributeRegistry.register(WYRD_HYDROFOIL_GLIDER, class_1588.method_26918());
      FabricDefaultAttributeRegistry.register(WYRD_AMALGAM_CORE, class_1588.method_26918());
      FabricDefaultAttributeRegistry.register(WYRD_MERCURY_STRIDER, class_4985.method_26924());
      FabricDefaultAttributeRegistry.register(WYRD_RUST_GRUB, class_1614.method_26922());
      FabricDefaultAttributeRegistry.register(WYRD_SCRAP_VULTURE, class_1588.method_26918());
      FabricDefaultAttributeRegistry.register(WYRD_SLAG_CRAB, class_1628.method_26923());
      FabricDefaultAttributeRegistry.register(WYRD_FURNACE_STRIDER, class_4985.method_26924());
      FabricDefaultAttributeRegistry.register(WYRD_VENT_GLIDER, class_1420.method_26878());
      FabricDefaultAttributeRegistry.register(WYRD_MAGMA_SALAMANDER, class_1493.method_26897());
      FabricDefaultAttributeRegistry.register(WYRD_AEROKITE_RAY, class_1588.method_26918());
      FabricDefaultAttributeRegistry.register(WYRD_NEEDLE_FALCON, class_1634.method_26925());
      FabricDefaultAttributeRegistry.register(WYRD_PUFFER_DRONE, class_1589.method_26917());
      FabricDefaultAttributeRegistry.register(WYRD_PRISM_CRAWLER, class_1549.method_26907());
      FabricDefaultAttributeRegistry.register(WYRD_FACET_BEETLE, class_1559.method_26911());
      FabricDefaultAttributeRegistry.register(WYRD_PRISMATIC_WISP, class_7298.method_42655());
      FabricDefaultAttributeRegistry.register(WYRD_CINDER_WURM, class_1614.method_26922());
      FabricDefaultAttributeRegistry.register(WYRD_CALDERA_IGNITER, class_1545.method_26906());
      FabricDefaultAttributeRegistry.register(WYRD_PUMICE_ROLLER, class_1589.method_26917());
      FabricDefaultAttributeRegistry.register(WYRD_ECHO_STALKER, class_1560.method_26910());
      FabricDefaultAttributeRegistry.register(WYRD_RESONANCE_MOTH, class_7298.method_42655());
      FabricDefaultAttributeRegistry.register(WYRD_TUNING_CRAWLER, class_1628.method_26923());
      FabricDefaultAttributeRegistry.register(WYRD_ANGLER_AUTOMATON, class_1577.method_26915());
      FabricDefaultAttributeRegistry.register(WYRD_PRESSURE_CRAB, class_1549.method_26907());
      FabricDefaultAttributeRegistry.register(WYRD_GHOST_RAY, class_1433.method_26884());
      FabricDefaultAttributeRegistry.register(WYRD_DUNE_VIPER, class_1614.method_26922());
      FabricDefaultAttributeRegistry.register(WYRD_MAGNETIC_ANTLION, class_1628.method_26923());
      FabricDefaultAttributeRegistry.register(WYRD_FERRO_TUMBLEWEED, class_1588.method_26918());
      FabricDefaultAttributeRegistry.register(WYRD_CONDUIT_LEECH, class_1559.method_26911());
      FabricDefaultAttributeRegistry.register(WYRD_SKYSCRAPER_SENTRY, class_1549.method_26907());
      FabricDefaultAttributeRegistry.register(WYRD_PNEUMATIC_COURIER, class_1439.method_26886());
      FabricDefaultAttributeRegistry.register(WYRD_OSSUARY_SCUTTLER, class_1628.method_26923());
      FabricDefaultAttributeRegistry.register(WYRD_MARROW_FIEND, class_1493.method_26897());
      FabricDefaultAttributeRegistry.register(WYRD_RIBCAGE_WEAVER, class_1549.method_26907());
      FabricDefaultAttributeRegistry.register(WYRD_VAULT_SENTRY, class_1628.method_26923());
      FabricDefaultAttributeRegistry.register(WYRD_SEISMIC_BREAKER, class_1439.method_26886());
      FabricDefaultAttributeRegistry.register(WYRD_RATCHET_SCARAB, class_1614.method_26922());
      FabricDefaultAttributeRegistry.register(WYRD_SOLAR_SCARAB, class_1559.method_26911());
      FabricDefaultAttributeRegistry.register(WYRD_MIRAGE_STALKER, class_1493.method_26897());
      FabricDefaultAttributeRegistry.register(WYRD_SUNDIAL_HAWK, class_1634.method_26925());
      // Of the 45 fields, 30 get the ground predicate, 10 the aerial one, 2 the strider one and 3
      // the aquatic one. A type added above needs its own line both here and in the attribute
      // block, since nothing loops over ALL_WYRD_MOBS.
      registerGroundRestriction(WYRD_MAGLEV_SKIMMER);
      registerGroundRestriction(WYRD_COMPASS_BEETLE);
      registerGroundRestriction(WYRD_NEEDLE_HOPPER);
      registerGroundRestriction(WYRD_PATINA_MANTIS);
      registerAerialRestriction(WYRD_VOLTAIC_DRONE);
      registerGroundRestriction(WYRD_VERDIGRIS_CICADA);
      registerAerialRestriction(WYRD_HYDROFOIL_GLIDER);
      registerGroundRestriction(WYRD_AMALGAM_CORE);
      registerStriderRestriction(WYRD_MERCURY_STRIDER);
      registerGroundRestriction(WYRD_RUST_GRUB);
      registerAerialRestriction(WYRD_SCRAP_VULTURE);
      registerGroundRestriction(WYRD_SLAG_CRAB);
      registerStriderRestriction(WYRD_FURNACE_STRIDER);
      registerAerialRestriction(WYRD_VENT_GLIDER);
      registerGroundRestriction(WYRD_MAGMA_SALAMANDER);
      registerAerialRestriction(WYRD_AEROKITE_RAY);
      registerAerialRestriction(WYRD_NEEDLE_FALCON);
      registerGroundRestriction(WYRD_PUFFER_DRONE);
      registerGroundRestriction(WYRD_PRISM_CRAWLER);
      registerGroundRestriction(WYRD_FACET_BEETLE);
      registerAerialRestriction(WYRD_PRISMATIC_WISP);
      registerGroundRestriction(WYRD_CINDER_WURM);
      registerAerialRestriction(WYRD_CALDERA_IGNITER);
      registerGroundRestriction(WYRD_PUMICE_ROLLER);
      registerGroundRestriction(WYRD_ECHO_STALKER);
      registerAerialRestriction(WYRD_RESONANCE_MOTH);
      registerGroundRestriction(WYRD_TUNING_CRAWLER);
      registerAquaticRestriction(WYRD_ANGLER_AUTOMATON);
      registerAquaticRestriction(WYRD_PRESSURE_CRAB);
      registerAquaticRestriction(WYRD_GHOST_RAY);
      registerGroundRestriction(WYRD_DUNE_VIPER);
      registerGroundRestriction(WYRD_MAGNETIC_ANTLION);
      registerGroundRestriction(WYRD_FERRO_TUMBLEWEED);
      registerGroundRestriction(WYRD_CONDUIT_LEECH);
      registerGroundRestriction(WYRD_SKYSCRAPER_SENTRY);
      registerGroundRestriction(WYRD_PNEUMATIC_COURIER);
      registerGroundRestriction(WYRD_OSSUARY_SCUTTLER);
      registerGroundRestriction(WYRD_MARROW_FIEND);
      registerGroundRestriction(WYRD_RIBCAGE_WEAVER);
      registerGroundRestriction(WYRD_VAULT_SENTRY);
      registerGroundRestriction(WYRD_SEISMIC_BREAKER);
      registerGroundRestriction(WYRD_RATCHET_SCARAB);
      registerGroundRestriction(WYRD_SOLAR_SCARAB);
      registerGroundRestriction(WYRD_MIRAGE_STALKER);
      registerAerialRestriction(WYRD_SUNDIAL_HAWK);
      // These three types come from ModRpgEntities and get only a spawn predicate here, with no
      // attribute registration in this method. Reading those static fields starts ModRpgEntities'
      // class initialization if it has not run yet, so the values passed in are set by the time
      // each helper receives them.
      registerGroundRestriction(ModRpgEntities.WARP_SEEKER);
      registerGroundRestriction(ModRpgEntities.WYRM_BLIGHT_BURROWER);
      registerAerialRestriction(ModRpgEntities.ABERRATION_MINDWEAVER);
   }
}
