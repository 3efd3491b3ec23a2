/*
 * Sets up where and when this mod's creatures may appear, in two independent stages that
 * initialize runs in turn. registerSpawnRestrictions gives each listed entity type a placement
 * predicate through one of four helpers (boss, flying, ground, aquatic). Each helper first limits
 * the building dimension to two spawn reasons and then applies its own reason, dimension, light,
 * difficulty and terrain tests. registerBiomeSpawns builds reusable biome selectors with Fabric's
 * BiomeSelectors and passes them, with weights and group sizes, to BiomeModifications.addSpawn.
 * The stages share no fields; each type's predicate and its biome entries are registered
 * separately.
 */
package net.dalsavik.cosmicrpg.mob.spawning;

import java.util.function.Predicate;

import net.dalsavik.cosmicrpg.AdventureRpgMod;
import net.dalsavik.cosmicrpg.mob.ModRpgEntities;
import net.dalsavik.realm.entity.ModEntities;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3486;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_6908;
import net.minecraft.class_7924;

/**
 * Holds only static members. All the work is done through initialize or the two public register
 * methods, and no instance state is kept.
 */
public class ModRpgSpawning {

    /**
     * Registry key in class_7924.field_41236 for "ancient_sanctum" in the dalsavik_realm
     * namespace. It is only a lookup key, so a selector that lists it matches nothing extra unless
     * a biome with that id is registered.
     */
    public static final class_5321<class_1959> ANCIENT_SANCTUM_BIOME = class_5321.method_29179(class_7924.field_41236,
            new class_2960("dalsavik_realm", "ancient_sanctum"));

    /**
     * Registers the predicates, then the biome entries, then logs once. Nothing guards against a
     * second call, which would repeat every registration.
     */
    public static void initialize() {
        registerSpawnRestrictions();
        registerBiomeSpawns();
        AdventureRpgMod.LOGGER.info("ModRpgSpawning initialized successfully (Biome-Matched Natural Spawning & Restrictions registered).");
    }


    // Spawn reasons that are always allowed, skipping the natural-spawn checks.
    private static boolean isAllowedExplicitSpawn(class_3730 reason) {
        // Six reasons pass unconditionally here. Each helper calls this only after its
        // building-dimension check, so inside that dimension only field_16465 and field_16462
        // survive and the other four are rejected.
        return reason == class_3730.field_16465 ||
                reason == class_3730.field_16462 ||
                reason == class_3730.field_16469 ||
                reason == class_3730.field_16474 ||
                reason == class_3730.field_16461 ||
                reason == class_3730.field_16467;
    }

    /**
     * Each call installs one predicate for one entity type. The helper chosen fixes the placement
     * and heightmap arguments and the checks applied, so moving a type to another helper changes
     * where it can appear. Types from ModRpgEntities and ModEntities share this one list.
     */
    public static void registerSpawnRestrictions() {

        // The ground helper's type bound is class_1588, so every type passed to it must extend
        // that class; the compiler rejects any other type.
        registerGroundRestriction(ModRpgEntities.SHOOTING_SPIDER);
        registerGroundRestriction(ModRpgEntities.RPG_GHOUL);
        registerGroundRestriction(ModRpgEntities.RPG_KNIGHT_SKELETON);
        registerGroundRestriction(ModRpgEntities.RPG_SPELLCASTER);
        registerGroundRestriction(ModRpgEntities.TANGLEWEB_SPITTER);
        registerGroundRestriction(ModRpgEntities.VENOMFANG_ACID_SPITTER);
        registerGroundRestriction(ModRpgEntities.VOLCANIC_MAGMA_WEAVER);
        registerGroundRestriction(ModRpgEntities.FROSTBITE_WEBSTALKER);
        registerGroundRestriction(ModRpgEntities.SHADOW_VOIDLURKER);
        registerGroundRestriction(ModRpgEntities.PLAGUE_GHOUL);
        registerGroundRestriction(ModRpgEntities.CRYPT_STALKER);
        registerGroundRestriction(ModRpgEntities.BLOODFORGED_BERSERKER);
        registerGroundRestriction(ModRpgEntities.FROST_REVENANT);
        registerGroundRestriction(ModRpgEntities.ABYSSAL_JUGGERNAUT);
        registerGroundRestriction(ModRpgEntities.BONE_VANGUARD);
        registerGroundRestriction(ModRpgEntities.GRAVE_CLEAVER);
        registerGroundRestriction(ModRpgEntities.DREAD_EXECUTIONER);
        registerGroundRestriction(ModRpgEntities.PHANTOM_DUELIST);
        registerGroundRestriction(ModRpgEntities.LICH_KNIGHT);
        registerGroundRestriction(ModRpgEntities.PYROMANCER);
        registerGroundRestriction(ModRpgEntities.CRYOMANCER);
        registerGroundRestriction(ModRpgEntities.STORM_CALLER);
        registerGroundRestriction(ModRpgEntities.VOID_PRIEST);
        registerGroundRestriction(ModRpgEntities.ARCANE_WEAVER);


        // Flying types are registered with heightmap field_13197 instead of field_13203. They are
        // judged by a block-state and light test rather than the class_1588.method_20680 fallback.
        registerFlyingRestriction(ModRpgEntities.STORM_ROC);
        registerFlyingRestriction(ModRpgEntities.BLOOD_HARPY);
        registerFlyingRestriction(ModRpgEntities.ABYSSAL_DREADWING);
        registerFlyingRestriction(ModRpgEntities.VOLCANIC_GARGOYLE);
        registerFlyingRestriction(ModRpgEntities.FROST_WYVERN);
        registerFlyingRestriction(ModRpgEntities.VOID_PHANTOM);
        registerFlyingRestriction(ModRpgEntities.SUNFIRE_SERAPH);
        registerFlyingRestriction(ModRpgEntities.CORRUPTED_WISP);
        registerFlyingRestriction(ModRpgEntities.CRYSTALLINE_DRAKE);
        registerFlyingRestriction(ModRpgEntities.SPORE_BAT);

        // Grouping here is only for reading. Each registration stands alone, so the order of these
        // calls does not change any type's rules.
        registerGroundRestriction(ModRpgEntities.DIRE_SHADOWSTALKER);
        registerGroundRestriction(ModRpgEntities.DREADCLAW_BEAR);
        registerGroundRestriction(ModRpgEntities.VENOM_BASILISK);
        registerGroundRestriction(ModRpgEntities.DUNE_SANDCRAWLER);
        registerGroundRestriction(ModRpgEntities.FROSTFANG_WOLF);
        registerGroundRestriction(ModRpgEntities.IRONHIDE_RAZORBACK);
        registerGroundRestriction(ModRpgEntities.CINDER_HOUND);
        registerGroundRestriction(ModRpgEntities.BOG_LURKER);
        registerGroundRestriction(ModRpgEntities.TIMBER_STALKER);
        registerGroundRestriction(ModRpgEntities.CAVERN_GORGER);
        registerGroundRestriction(ModRpgEntities.ABYSSAL_DEVOURER);
        registerGroundRestriction(ModRpgEntities.SCULK_PROWLER);


        // Aquatic types use placement field_6318. Their natural spawns require the fluid at pos to
        // be in tag field_15517, so they only pass where that test holds.
        registerAquaticRestriction(ModRpgEntities.ABYSSAL_LEVIATHAN_SPAWN);
        registerAquaticRestriction(ModRpgEntities.SIREN_ENCHANTRESS);
        registerAquaticRestriction(ModRpgEntities.CORAL_STALKER);
        registerAquaticRestriction(ModRpgEntities.DROWNED_MARAUDER);
        registerAquaticRestriction(ModRpgEntities.TRENCH_CRAWLER);
        registerAquaticRestriction(ModRpgEntities.TIDE_SERPENT);
        registerAquaticRestriction(ModRpgEntities.ANGLER_FIEND);
        registerAquaticRestriction(ModRpgEntities.SUNKEN_JUGGERNAUT);
        registerAquaticRestriction(ModRpgEntities.ELECTRIC_EEL_DRAKE);
        registerAquaticRestriction(ModRpgEntities.DEEP_SEA_CRAB_BEHEMOTH);

        // These small creatures use the ground helper. Outside the building, field_25179 and
        // ancient dimensions, they therefore also need class_1588.method_20680 to agree.
        registerGroundRestriction(ModRpgEntities.ROT_IMP);
        registerGroundRestriction(ModRpgEntities.VOID_SPRITE);
        registerGroundRestriction(ModRpgEntities.SPARK_MITE);
        registerGroundRestriction(ModRpgEntities.BONE_SCUTTLER);
        registerGroundRestriction(ModRpgEntities.PYGMY_GOBLIN_TRICKSTER);
        registerGroundRestriction(ModRpgEntities.TOXIC_GRUB);
        registerGroundRestriction(ModRpgEntities.BLOOD_LEECH);
        registerGroundRestriction(ModRpgEntities.SHADOW_FIEND);
        registerGroundRestriction(ModRpgEntities.RUNIC_ANOMALY);
        registerGroundRestriction(ModRpgEntities.MOSS_SLIME);

        // Boss predicates reject every reason outside isAllowedExplicitSpawn, so these types never
        // pass a natural spawn. None of the boss types appears in registerBiomeSpawns.
        registerBossRestriction(ModRpgEntities.OBSIDIAN_COLOSSUS);
        registerBossRestriction(ModRpgEntities.PRIMORDIAL_TREANT);
        registerBossRestriction(ModRpgEntities.VOID_BEHEMOTH);
        registerBossRestriction(ModRpgEntities.FROST_TITAN);
        registerBossRestriction(ModRpgEntities.RUNIC_GOLEM_GUARDIAN);
        registerBossRestriction(ModRpgEntities.INFERNAL_DREADNOUGHT);
        registerBossRestriction(ModRpgEntities.ANCIENT_SUN_GOLEM);
        registerBossRestriction(ModRpgEntities.CRYPT_DEVOURER);
        registerBossRestriction(ModRpgEntities.STORM_COLOSSUS);
        registerBossRestriction(ModRpgEntities.CURSED_IRON_GOLEM);
        // Boss and non-boss registrations interleave from here on. The helper named on each line
        // decides the rules, not where the line sits.
        registerGroundRestriction(ModRpgEntities.MAGMA_WURM);
        registerGroundRestriction(ModRpgEntities.ASH_DEMON);
        registerGroundRestriction(ModRpgEntities.CINDER_GHOUL);
        registerGroundRestriction(ModRpgEntities.SOUL_STALKER);
        registerGroundRestriction(ModRpgEntities.HELLFIRE_SCORPION);
        registerFlyingRestriction(ModRpgEntities.PYRE_DRAKE);
        registerBossRestriction(ModRpgEntities.BRIMSTONE_GOLEM);
        registerGroundRestriction(ModRpgEntities.LAVA_STRIDER_FIEND);
        registerGroundRestriction(ModRpgEntities.BLAZING_REAVER);
        registerFlyingRestriction(ModRpgEntities.NETHER_DRAKE);
        registerGroundRestriction(ModRpgEntities.ENDER_MANTIS);
        registerFlyingRestriction(ModRpgEntities.VOID_RAY);
        registerGroundRestriction(ModRpgEntities.ASTRAL_DEVOURER);
        registerGroundRestriction(ModRpgEntities.DIMENSIONAL_SHIFTER);
        registerGroundRestriction(ModRpgEntities.RIFT_WALKER);
        registerGroundRestriction(ModRpgEntities.NULL_PARASITE);
        registerBossRestriction(ModRpgEntities.SINGULARITY_GOLEM);
        registerFlyingRestriction(ModRpgEntities.COSMIC_LURKER);
        registerFlyingRestriction(ModRpgEntities.ABYSSAL_EYE);
        registerGroundRestriction(ModRpgEntities.FROST_MAMMOTH);
        registerGroundRestriction(ModRpgEntities.ICEFANG_SABERTOOTH);
        registerGroundRestriction(ModRpgEntities.SNOW_STALKER);
        registerGroundRestriction(ModRpgEntities.BLIZZARD_ELEMENTAL);
        registerBossRestriction(ModRpgEntities.FROST_REVENANT_BEHEMOTH);
        registerAquaticRestriction(ModRpgEntities.GLACIAL_CRAB);
        registerFlyingRestriction(ModRpgEntities.CRYO_WISP);
        registerGroundRestriction(ModRpgEntities.HOARFROST_YETI);
        registerFlyingRestriction(ModRpgEntities.ICEBOUND_DRAKE);
        registerBossRestriction(ModRpgEntities.PERMAFROST_GOLEM);
        registerGroundRestriction(ModRpgEntities.SPORE_CRAWLER);
        registerBossRestriction(ModRpgEntities.MYCELIUM_GOLIATH);
        registerGroundRestriction(ModRpgEntities.DEEPWOOD_SCREECHER);
        registerFlyingRestriction(ModRpgEntities.GLOOM_BAT);
        registerGroundRestriction(ModRpgEntities.CAVE_DEVOURER);
        registerGroundRestriction(ModRpgEntities.PHOSPHOR_FIEND);
        registerGroundRestriction(ModRpgEntities.BIO_LUMINESCENT_CENTIPEDE);
        registerGroundRestriction(ModRpgEntities.TOXIC_STRANGLER);
        registerBossRestriction(ModRpgEntities.SPORE_COLOSSUS);
        registerBossRestriction(ModRpgEntities.SPORE_QUEEN);
        registerBossRestriction(ModRpgEntities.ARCANE_SENTINEL);
        registerBossRestriction(ModRpgEntities.CELESTIAL_ARCHON);
        registerBossRestriction(ModRpgEntities.CHRONO_WEAVER);
        registerBossRestriction(ModRpgEntities.SOLAR_COLOSSUS);
        registerBossRestriction(ModRpgEntities.ASTRAL_SERAPH);
        registerBossRestriction(ModRpgEntities.PRIMORDIAL_DRAGON);
        registerBossRestriction(ModRpgEntities.RUNE_COLOSSUS);
        registerBossRestriction(ModRpgEntities.VOID_ARBITER);
        registerBossRestriction(ModRpgEntities.TITAN_OF_THE_DEEP);
        registerBossRestriction(ModRpgEntities.TEMPEST_SOVEREIGN);
        // These come from ModEntities, a separate holder from ModRpgEntities. A matching field
        // name such as RUNE_COLOSSUS is a different field and needs its own call.
        registerBossRestriction(ModEntities.RUNE_COLOSSUS);
        registerBossRestriction(ModEntities.VOID_ARBITER);
        registerBossRestriction(ModEntities.ABYSSAL_LEVIATHAN);
        // ModEntities types follow the same helpers. ABYSSAL_SKIMMER on the next line gets the
        // flying helper, even though its biome entries use the same tags as the aquatic ones.
        registerAquaticRestriction(ModEntities.ABYSSAL_GULPER);
        registerFlyingRestriction(ModEntities.ABYSSAL_SKIMMER);
        registerAquaticRestriction(ModEntities.ABYSSAL_ANGLER);
        registerAquaticRestriction(ModEntities.DEEP_TRENCH_ANGLER);
        registerAquaticRestriction(ModEntities.ABYSSAL_STALKER);
        registerAquaticRestriction(ModEntities.ABYSSAL_NAUTILUS);
        registerGroundRestriction(ModEntities.DUNE_SCOURGE);
        registerGroundRestriction(ModEntities.MIRAGE_SAND_SCYTHE);
        registerGroundRestriction(ModEntities.CHITIN_BURROWER);
        registerFlyingRestriction(ModEntities.SOLAR_PHOENIX);
        registerGroundRestriction(ModEntities.MIRAGE_SPECTER);
        registerFlyingRestriction(ModEntities.SOLAR_DRAKE);
        registerGroundRestriction(ModEntities.DUNE_REAVER);
        registerGroundRestriction(ModEntities.DUNE_SCORCHER);
        registerGroundRestriction(ModEntities.FROSTBOUND_REVENANT);
        registerGroundRestriction(ModEntities.GLACIER_HOWLER);
        registerFlyingRestriction(ModEntities.FROST_DRAKE);
        registerGroundRestriction(ModEntities.FROST_GOLIATH);
        registerGroundRestriction(ModEntities.GLACIAL_SERPENT);
        registerGroundRestriction(ModEntities.GLACIAL_BEAR);
        registerGroundRestriction(ModEntities.MAGMA_CARAPACE_CRAB);
        registerGroundRestriction(ModEntities.CINDER_SCORCHER);
        registerGroundRestriction(ModEntities.SCORCHED_CHIMERA);
        registerGroundRestriction(ModEntities.OBSIDIAN_BASILISK);
        registerGroundRestriction(ModEntities.CINDER_BRUTE);
        registerGroundRestriction(ModEntities.MAGMA_STALKER);
        registerGroundRestriction(ModEntities.NETHER_CORE_GOLEM);
        registerGroundRestriction(ModEntities.MAGMA_HOUND);
        registerFlyingRestriction(ModEntities.CINDER_DRAKE);
        registerGroundRestriction(ModEntities.OBSIDIAN_GOLEM);
        registerGroundRestriction(ModEntities.INFERNAL_SCUTTLER);
        registerGroundRestriction(ModEntities.CINDER_WOLF);
        registerGroundRestriction(ModEntities.TWILIGHT_MANTIS_STALKER);
        registerGroundRestriction(ModEntities.VERDANT_STALKER);
        registerGroundRestriction(ModEntities.VERDANT_SPORE_STRIDER);
        registerGroundRestriction(ModEntities.VENOM_SPITTER);
        registerFlyingRestriction(ModEntities.CRYSTALLINE_GARGOYLE);
        registerGroundRestriction(ModEntities.CAVERN_STALKER);
        registerGroundRestriction(ModEntities.CRYSTAL_SCORPION);
        registerGroundRestriction(ModEntities.CRYSTAL_GOLEM);
        registerFlyingRestriction(ModEntities.THUNDER_DRAKE);
        registerFlyingRestriction(ModEntities.STORM_WEAVER);
        registerFlyingRestriction(ModEntities.THUNDER_WYRM);
        registerGroundRestriction(ModEntities.STORM_BASILISK);
        registerFlyingRestriction(ModEntities.STORM_ELEMENTAL);
        registerFlyingRestriction(ModEntities.VOID_GAZER);
        registerFlyingRestriction(ModEntities.ECLIPSE_WRAITH);
        registerGroundRestriction(ModEntities.AEGIS_WARDEN);
        registerFlyingRestriction(ModEntities.SPECTRAL_BANSHEE);
        registerGroundRestriction(ModEntities.DREAD_KNIGHT);
        registerFlyingRestriction(ModEntities.ASTRAL_WATCHER);
        registerGroundRestriction(ModEntities.IRON_BEHEMOTH);
        registerFlyingRestriction(ModEntities.SOUL_REAPER);
        registerFlyingRestriction(ModEntities.PHANTOM_STALKER);
        registerFlyingRestriction(ModEntities.UMBRAL_WRAITH);
        registerGroundRestriction(ModEntities.CHRONO_SENTINEL);
        registerGroundRestriction(ModEntities.VOID_SCORPION);
        registerFlyingRestriction(ModEntities.DREAD_SPECTER);
        registerGroundRestriction(ModEntities.VOID_LEECH);
        registerFlyingRestriction(ModEntities.SPECTRAL_WRAITH);
        registerGroundRestriction(ModEntities.ANCIENT_GUARDIAN);
    }

    /**
     * Boss predicate with placement field_19350 and heightmap field_13203. The lambda never checks
     * terrain, light or difficulty, so its answer depends only on the dimension and the reason.
     */
    private static <T extends class_1308> void registerBossRestriction(class_1299<T> entityType) {
        class_1317.method_20637(entityType,
                class_1317.class_1319.field_19350,
                class_2902.class_2903.field_13203,
                (type, world, reason, pos, random) -> {
                    // The building-dimension test runs first and returns outright, so no later
                    // rule can widen what is allowed there.
                    if (world.method_8410().method_27983() == ModDimensions.BUILDING_DIMENSION_KEY) {
                        // field_16465 and field_16462 are the only reasons accepted in
                        // BUILDING_DIMENSION_KEY, and all four helpers use this same line.
                        return reason == class_3730.field_16465 || reason == class_3730.field_16462;
                    }
                    // Elsewhere a boss is allowed only for the six reasons of
                    // isAllowedExplicitSpawn. Any natural or other reason returns false.
                    return isAllowedExplicitSpawn(reason);
                });
    }

    /**
     * Flying predicate order: building dimension, explicit reasons, a veto for dimension
     * class_1937.field_25179, then a difficulty, block and light test at pos. The class_1308 bound
     * lets types that do not extend class_1588 register here.
     */
    private static <T extends class_1308> void registerFlyingRestriction(class_1299<T> entityType) {
        class_1317.method_20637(entityType,
                class_1317.class_1319.field_19350,
                class_2902.class_2903.field_13197,
                (type, world, reason, pos, random) -> {
                    if (world.method_8410().method_27983() == ModDimensions.BUILDING_DIMENSION_KEY) {
                        return reason == class_3730.field_16465 || reason == class_3730.field_16462;
                    }
                    // Explicit reasons return before the dimension veto below, so those spawns
                    // still succeed in field_25179.
                    if (isAllowedExplicitSpawn(reason)) return true;
                    // For every remaining reason this dimension is closed to the type.
                    if (world.method_8410().method_27983() == class_1937.field_25179) return false;
                    // All three must hold: difficulty is not field_5801, the block state at pos
                    // passes method_26215, and the method_8314 value for field_9282 at pos is at
                    // most 7. For example, a value of 7 passes and 8 fails, whatever the other two
                    // give.
                    return world.method_8407() != class_1267.field_5801 &&
                            world.method_8320(pos).method_26215() &&
                            world.method_8314(class_1944.field_9282, pos) <= 7;
                });
    }

    /**
     * Ground predicate with placement field_6317 and heightmap field_13203. The class_1588 bound
     * is what lets the lambda pass its type to class_1588.method_20680 at the end.
     */
    private static <T extends class_1588> void registerGroundRestriction(class_1299<T> entityType) {
        class_1317.method_20637(entityType,
                class_1317.class_1319.field_6317,
                class_2902.class_2903.field_13203,
                (type, world, reason, pos, random) -> {
                    if (world.method_8410().method_27983() == ModDimensions.BUILDING_DIMENSION_KEY) {
                        return reason == class_3730.field_16465 || reason == class_3730.field_16462;
                    }
                    // Explicit reasons pass before any dimension-specific rule, matching the
                    // flying and aquatic helpers.
                    if (isAllowedExplicitSpawn(reason)) return true;
                    // Non-explicit reasons are refused in field_25179 before the ancient-dimension
                    // branch is reached.
                    if (world.method_8410().method_27983() == class_1937.field_25179) return false;

                    // In ANCIENT_DIMENSION_KEY the method_20680 fallback is skipped. Only
                    // difficulty and light decide there, and no block-state test is made at pos.
                    if (world.method_8410().method_27983() == ModDimensions.ANCIENT_DIMENSION_KEY) {
                        // Example: a difficulty other than field_5801 with a method_8314 value of
                        // 3 passes. The same position with a value of 9 fails whatever the
                        // difficulty.
                        return world.method_8407() != class_1267.field_5801 &&
                                world.method_8314(class_1944.field_9282, pos) <= 7;
                    }
                    // Every other dimension defers to class_1588.method_20680 with the same five
                    // arguments, so the outcome there is whatever that method returns.
                    return class_1588.method_20680(type, world, reason, pos, random);
                });
    }

    /**
     * Aquatic predicate with placement field_6318 and heightmap field_13203. Its class_1308 bound
     * admits types that do not extend class_1588.
     */
    private static <T extends class_1308> void registerAquaticRestriction(class_1299<T> entityType) {
        class_1317.method_20637(entityType,
                class_1317.class_1319.field_6318,
                class_2902.class_2903.field_13203,
                (type, world, reason, pos, random) -> {
                    if (world.method_8410().method_27983() == ModDimensions.BUILDING_DIMENSION_KEY) {
                        return reason == class_3730.field_16465 || reason == class_3730.field_16462;
                    }
                    // Same early exits as the flying helper: explicit reasons pass before
                    // field_25179 is refused.
                    if (isAllowedExplicitSpawn(reason)) return true;
                    if (world.method_8410().method_27983() == class_1937.field_25179) return false;
                    // Three conditions: difficulty is not field_5801, the fluid at pos is in tag
                    // field_15517, and a height clause. The height clause compares
                    // pos.method_10264 with method_8615 minus 4. If method_8615 returned 50, then
                    // 46 passes and 47 fails, unless method_23886 on the server world is true,
                    // which waives the height limit.
                    return world.method_8407() != class_1267.field_5801 &&
                            world.method_8316(pos).method_15767(class_3486.field_15517) &&
                            (pos.method_10264() <= world.method_8615() - 4 || world.method_8410().method_23886());
                });
    }

    /**
     * Selectors are built as locals and combined with or/and. Fabric evaluates each predicate per
     * biome later, when it applies the modifications. Every addSpawn call gives a weight, then
     * minimum and maximum group size; for example 9, 1, 2 means weight 9 with groups of one or
     * two.
     */
    public static void registerBiomeSpawns() {
        // Starts from every biome that foundInOverworld accepts and subtracts two tags and one
        // key. Each exclusion is negated and and-ed on its own, so a biome matching any of the
        // three is left out.
        Predicate<BiomeSelectionContext> OVERWORLD_LAND = BiomeSelectors.foundInOverworld()
                .and(BiomeSelectors.tag(class_6908.field_36509).negate())
                .and(BiomeSelectors.tag(class_6908.field_36511).negate())
                .and(BiomeSelectors.includeByKey(class_1972.field_9462).negate());

        // Named sets are reused by many calls below, so editing one changes the biomes of every
        // entity that uses it.
        Predicate<BiomeSelectionContext> SNOWY_AND_FROZEN = BiomeSelectors.includeByKey(
                class_1972.field_35117, class_1972.field_9453, class_1972.field_9454,
                class_1972.field_34472, class_1972.field_35115, class_1972.field_34474,
                class_1972.field_34471, class_1972.field_9463, class_1972.field_9478);

        // Shares keys field_9430 and field_35114 with MOUNTAINS_AND_HIGHLANDS, so entities given
        // either set can overlap in those biomes.
        Predicate<BiomeSelectionContext> ARID_DESERT_BADLANDS = BiomeSelectors.includeByKey(
                class_1972.field_9424, class_1972.field_9415, class_1972.field_9443,
                class_1972.field_35110, class_1972.field_9449, class_1972.field_9430,
                class_1972.field_35114);

        // Shares field_29218 with DEEP_CAVERNS, so cavern and lush entries meet in that biome.
        Predicate<BiomeSelectionContext> SWAMP_JUNGLE_LUSH = BiomeSelectors.includeByKey(
                class_1972.field_9471, class_1972.field_38748, class_1972.field_9417,
                class_1972.field_35118, class_1972.field_9440, class_1972.field_29218);

        // Union of two tags and two keys. field_42720 also appears in TEMPERATE_PLAINS_MEADOWS,
        // and field_9475 also appears in SPOOKY_DARK_BIOMES.
        Predicate<BiomeSelectionContext> FORESTS_AND_TAIGAS = BiomeSelectors.tag(class_6908.field_36517)
                .or(BiomeSelectors.tag(class_6908.field_36515))
                .or(BiomeSelectors.includeByKey(class_1972.field_9475, class_1972.field_42720));

        // Two tags plus six keys. field_34474 is also in SNOWY_AND_FROZEN, so frost and mountain
        // entries both reach it.
        Predicate<BiomeSelectionContext> MOUNTAINS_AND_HIGHLANDS = BiomeSelectors.tag(class_6908.field_36512)
                .or(BiomeSelectors.tag(class_6908.field_36514))
                .or(BiomeSelectors.includeByKey(
                        class_1972.field_34475, class_1972.field_34474, class_1972.field_35116,
                        class_1972.field_35111, class_1972.field_9430, class_1972.field_35114));

        // Matched by key only, with no tags, so a biome outside these eight is never selected
        // through this set.
        Predicate<BiomeSelectionContext> TEMPERATE_PLAINS_MEADOWS = BiomeSelectors.includeByKey(
                class_1972.field_9451, class_1972.field_9455, class_1972.field_34470,
                class_1972.field_9409, class_1972.field_9414, class_1972.field_9412,
                class_1972.field_35112, class_1972.field_42720);

        // Three keys. field_37543 also appears in SPOOKY_DARK_BIOMES, so entries on both sets
        // share that biome.
        Predicate<BiomeSelectionContext> DEEP_CAVERNS = BiomeSelectors.includeByKey(
                class_1972.field_28107, class_1972.field_29218, class_1972.field_37543);

        Predicate<BiomeSelectionContext> SPOOKY_DARK_BIOMES = BiomeSelectors.includeByKey(
                class_1972.field_9475, class_1972.field_9471, class_1972.field_38748,
                class_1972.field_37543, class_1972.field_22076);

        // Three keys that many fiery entries below use as a base, often widened with an inline
        // .or.
        Predicate<BiomeSelectionContext> FIERY_NETHER = BiomeSelectors.includeByKey(
                class_1972.field_9461, class_1972.field_22077, class_1972.field_23859);

        // Four keys. Several calls or this set with extra keys instead of defining a new set.
        Predicate<BiomeSelectionContext> END_OUTER_ISLANDS = BiomeSelectors.includeByKey(
                class_1972.field_9442, class_1972.field_9447, class_1972.field_9465, class_1972.field_9457);

        // Four general types over OVERWORLD_LAND with weights 9, 10, 9 and 7. Among only these
        // four, the ghoul's share is 10 of 35, but the real odds also depend on every other entry
        // in the same biome and group.
        BiomeModifications.addSpawn(OVERWORLD_LAND, class_1311.field_6302, ModRpgEntities.SHOOTING_SPIDER, 9, 1, 2);
        BiomeModifications.addSpawn(OVERWORLD_LAND, class_1311.field_6302, ModRpgEntities.RPG_GHOUL, 10, 1, 2);
        BiomeModifications.addSpawn(OVERWORLD_LAND, class_1311.field_6302, ModRpgEntities.RPG_KNIGHT_SKELETON, 9, 1, 2);
        BiomeModifications.addSpawn(OVERWORLD_LAND, class_1311.field_6302, ModRpgEntities.RPG_SPELLCASTER, 7, 1, 2);

        // An inline .or(includeByKey(...)) widens a named set for this one entity without changing
        // the shared set.
        BiomeModifications.addSpawn(FORESTS_AND_TAIGAS.or(BiomeSelectors.includeByKey(class_1972.field_9451, class_1972.field_9471)), class_1311.field_6302, ModRpgEntities.TANGLEWEB_SPITTER, 8, 1, 2);
        BiomeModifications.addSpawn(SWAMP_JUNGLE_LUSH, class_1311.field_6302, ModRpgEntities.VENOMFANG_ACID_SPITTER, 8, 1, 2);
        BiomeModifications.addSpawn(FIERY_NETHER.or(BiomeSelectors.includeByKey(class_1972.field_9415, class_1972.field_9443)), class_1311.field_6302, ModRpgEntities.VOLCANIC_MAGMA_WEAVER, 7, 1, 2);
        BiomeModifications.addSpawn(SNOWY_AND_FROZEN, class_1311.field_6302, ModRpgEntities.FROSTBITE_WEBSTALKER, 8, 1, 2);
        BiomeModifications.addSpawn(END_OUTER_ISLANDS.or(BiomeSelectors.includeByKey(class_1972.field_37543)), class_1311.field_6302, ModRpgEntities.SHADOW_VOIDLURKER, 6, 1, 2);

        // Entries built only from includeByKey ignore the named sets, so edits to those sets do
        // not reach them.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9471, class_1972.field_38748, class_1972.field_9475, class_1972.field_29218), class_1311.field_6302, ModRpgEntities.PLAGUE_GHOUL, 8, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_28107, class_1972.field_37543, class_1972.field_9475, class_1972.field_35119, class_1972.field_35113), class_1311.field_6302, ModRpgEntities.CRYPT_STALKER, 7, 1, 2);
        BiomeModifications.addSpawn(FIERY_NETHER.or(BiomeSelectors.includeByKey(class_1972.field_9415, class_1972.field_9443, class_1972.field_9449, class_1972.field_35114)), class_1311.field_6302, ModRpgEntities.BLOODFORGED_BERSERKER, 7, 1, 2);
        BiomeModifications.addSpawn(SNOWY_AND_FROZEN, class_1311.field_6302, ModRpgEntities.FROST_REVENANT, 8, 1, 2);

        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_37543, class_1972.field_28107, class_1972.field_22076), class_1311.field_6302, ModRpgEntities.ABYSSAL_JUGGERNAUT, 6, 1, 2);
        // A union of two named sets forms a single predicate, so a biome in both still gets just
        // one entry from this call.
        BiomeModifications.addSpawn(TEMPERATE_PLAINS_MEADOWS.or(ARID_DESERT_BADLANDS), class_1311.field_6302, ModRpgEntities.BONE_VANGUARD, 8, 1, 2);
        BiomeModifications.addSpawn(FORESTS_AND_TAIGAS.or(BiomeSelectors.includeByKey(class_1972.field_9471)), class_1311.field_6302, ModRpgEntities.GRAVE_CLEAVER, 7, 1, 2);
        BiomeModifications.addSpawn(MOUNTAINS_AND_HIGHLANDS.or(BiomeSelectors.includeByKey(class_1972.field_9415)), class_1311.field_6302, ModRpgEntities.DREAD_EXECUTIONER, 6, 1, 2);
        BiomeModifications.addSpawn(TEMPERATE_PLAINS_MEADOWS.or(BiomeSelectors.includeByKey(class_1972.field_35116)), class_1311.field_6302, ModRpgEntities.PHANTOM_DUELIST, 6, 1, 2);

        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_22076, class_1972.field_37543, class_1972.field_9475), class_1311.field_6302, ModRpgEntities.LICH_KNIGHT, 5, 1, 2);
        BiomeModifications.addSpawn(FIERY_NETHER.or(BiomeSelectors.includeByKey(class_1972.field_9424, class_1972.field_9415, class_1972.field_9443)), class_1311.field_6302, ModRpgEntities.PYROMANCER, 6, 1, 2);
        BiomeModifications.addSpawn(SNOWY_AND_FROZEN, class_1311.field_6302, ModRpgEntities.CRYOMANCER, 7, 1, 2);
        BiomeModifications.addSpawn(MOUNTAINS_AND_HIGHLANDS, class_1311.field_6302, ModRpgEntities.STORM_CALLER, 6, 1, 2);
        // Adding ANCIENT_SANCTUM_BIOME to the key list gives this entity an entry there as well,
        // if that biome exists.
        BiomeModifications.addSpawn(END_OUTER_ISLANDS.or(BiomeSelectors.includeByKey(class_1972.field_37543, class_1972.field_22075, ANCIENT_SANCTUM_BIOME)), class_1311.field_6302, ModRpgEntities.VOID_PRIEST, 6, 1, 2);
        BiomeModifications.addSpawn(FORESTS_AND_TAIGAS.or(BiomeSelectors.includeByKey(class_1972.field_34470, class_1972.field_42720, ANCIENT_SANCTUM_BIOME)), class_1311.field_6302, ModRpgEntities.ARCANE_WEAVER, 6, 1, 2);

        // Flying types get biome entries the same way as ground types. Only the predicate
        // registered earlier differs.
        BiomeModifications.addSpawn(MOUNTAINS_AND_HIGHLANDS, class_1311.field_6302, ModRpgEntities.STORM_ROC, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.tag(class_6908.field_36513).or(BiomeSelectors.tag(class_6908.field_37392)).or(BiomeSelectors.tag(class_6908.field_36517)).or(BiomeSelectors.includeByKey(class_1972.field_34475)), class_1311.field_6302, ModRpgEntities.BLOOD_HARPY, 6, 1, 2);
        BiomeModifications.addSpawn(END_OUTER_ISLANDS.or(BiomeSelectors.includeByKey(class_1972.field_22076, class_1972.field_37543)), class_1311.field_6302, ModRpgEntities.ABYSSAL_DREADWING, 5, 1, 2);
        BiomeModifications.addSpawn(FIERY_NETHER.or(BiomeSelectors.includeByKey(class_1972.field_34475, class_1972.field_9415, class_1972.field_9443)), class_1311.field_6302, ModRpgEntities.VOLCANIC_GARGOYLE, 5, 1, 2);
        // A minimum and maximum of 1 means this entry always spawns a single entity. Weight 4 is
        // below the 5 to 7 used by most entries here.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_35115, class_1972.field_9453, class_1972.field_34474, class_1972.field_34472, class_1972.field_35117), class_1311.field_6302, ModRpgEntities.FROST_WYVERN, 4, 1, 1);
        BiomeModifications.addSpawn(END_OUTER_ISLANDS.or(BiomeSelectors.includeByKey(class_1972.field_37543, class_1972.field_22075)), class_1311.field_6302, ModRpgEntities.VOID_PHANTOM, 5, 1, 2);
        BiomeModifications.addSpawn(ARID_DESERT_BADLANDS.or(BiomeSelectors.includeByKey(class_1972.field_9455)), class_1311.field_6302, ModRpgEntities.SUNFIRE_SERAPH, 5, 1, 2);
        BiomeModifications.addSpawn(SPOOKY_DARK_BIOMES.or(BiomeSelectors.includeByKey(class_1972.field_22075)), class_1311.field_6302, ModRpgEntities.CORRUPTED_WISP, 7, 1, 2);

        // includeByKey takes vanilla keys and ANCIENT_SANCTUM_BIOME together, since all are
        // class_5321 keys of the same registry.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_28107, class_1972.field_29218, class_1972.field_34475, class_1972.field_34474, class_1972.field_34470, ANCIENT_SANCTUM_BIOME), class_1311.field_6302, ModRpgEntities.CRYSTALLINE_DRAKE, 5, 1, 1);
        // field_9462 is selected here even though OVERWORLD_LAND excludes it. That exclusion only
        // affects entries that use that set.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_29218, class_1972.field_9462, class_1972.field_9471, class_1972.field_38748, class_1972.field_9475, class_1972.field_35112, class_1972.field_35113), class_1311.field_6302, ModRpgEntities.SPORE_BAT, 7, 1, 2);

        BiomeModifications.addSpawn(FORESTS_AND_TAIGAS.or(BiomeSelectors.tag(class_6908.field_36516)), class_1311.field_6302, ModRpgEntities.DIRE_SHADOWSTALKER, 7, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.tag(class_6908.field_36515).or(BiomeSelectors.includeByKey(class_1972.field_34472, class_1972.field_35113, class_1972.field_35119, class_1972.field_9409, class_1972.field_34471)), class_1311.field_6302, ModRpgEntities.DREADCLAW_BEAR, 6, 1, 2);
        BiomeModifications.addSpawn(SWAMP_JUNGLE_LUSH.or(BiomeSelectors.includeByKey(class_1972.field_9438)), class_1311.field_6302, ModRpgEntities.VENOM_BASILISK, 6, 1, 2);
        BiomeModifications.addSpawn(ARID_DESERT_BADLANDS, class_1311.field_6302, ModRpgEntities.DUNE_SANDCRAWLER, 7, 1, 2);
        BiomeModifications.addSpawn(SNOWY_AND_FROZEN, class_1311.field_6302, ModRpgEntities.FROSTFANG_WOLF, 7, 1, 2);
        BiomeModifications.addSpawn(ARID_DESERT_BADLANDS.or(BiomeSelectors.includeByKey(class_1972.field_9451, class_1972.field_9455, class_1972.field_34470, class_1972.field_9409)), class_1311.field_6302, ModRpgEntities.IRONHIDE_RAZORBACK, 7, 1, 2);
        BiomeModifications.addSpawn(FIERY_NETHER, class_1311.field_6302, ModRpgEntities.CINDER_HOUND, 7, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9471, class_1972.field_38748, class_1972.field_9438, class_1972.field_29218), class_1311.field_6302, ModRpgEntities.BOG_LURKER, 7, 1, 2);
        BiomeModifications.addSpawn(FORESTS_AND_TAIGAS, class_1311.field_6302, ModRpgEntities.TIMBER_STALKER, 7, 1, 2);
        BiomeModifications.addSpawn(DEEP_CAVERNS, class_1311.field_6302, ModRpgEntities.CAVERN_GORGER, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_37543, class_1972.field_28107, class_1972.field_9447, class_1972.field_9465), class_1311.field_6302, ModRpgEntities.ABYSSAL_DEVOURER, 5, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_37543), class_1311.field_6302, ModRpgEntities.SCULK_PROWLER, 7, 1, 2);

        // Weight 3 in groups of exactly one is the lowest weight used in this method, a value
        // shared with a few other entries.
        BiomeModifications.addSpawn(BiomeSelectors.tag(class_6908.field_36508), class_1311.field_6302, ModRpgEntities.ABYSSAL_LEVIATHAN_SPAWN, 3, 1, 1);
        // Aquatic entries are added under group field_6302 like the land ones. Their fluid
        // requirement comes from the aquatic predicate, not from the group.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9408, class_1972.field_9441, class_1972.field_9439, class_1972.field_9423), class_1311.field_6302, ModRpgEntities.SIREN_ENCHANTRESS, 5, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9408, class_1972.field_9441, class_1972.field_9439), class_1311.field_6302, ModRpgEntities.CORAL_STALKER, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.tag(class_6908.field_36509).or(BiomeSelectors.tag(class_6908.field_36511)).or(BiomeSelectors.includeByKey(class_1972.field_9471, class_1972.field_38748)), class_1311.field_6302, ModRpgEntities.DROWNED_MARAUDER, 7, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.tag(class_6908.field_36508).or(BiomeSelectors.includeByKey(class_1972.field_9467, class_1972.field_9470)), class_1311.field_6302, ModRpgEntities.TRENCH_CRAWLER, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.tag(class_6908.field_36509).or(BiomeSelectors.tag(class_6908.field_36508)), class_1311.field_6302, ModRpgEntities.TIDE_SERPENT, 5, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.tag(class_6908.field_36508).or(BiomeSelectors.includeByKey(class_1972.field_29218, class_1972.field_28107)), class_1311.field_6302, ModRpgEntities.ANGLER_FIEND, 5, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.tag(class_6908.field_36508), class_1311.field_6302, ModRpgEntities.SUNKEN_JUGGERNAUT, 4, 1, 1);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9408, class_1972.field_9441, class_1972.field_9439, class_1972.field_38748).or(BiomeSelectors.tag(class_6908.field_36511)), class_1311.field_6302, ModRpgEntities.ELECTRIC_EEL_DRAKE, 5, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.tag(class_6908.field_36508).or(BiomeSelectors.includeByKey(class_1972.field_9467, class_1972.field_9470)), class_1311.field_6302, ModRpgEntities.DEEP_SEA_CRAB_BEHEMOTH, 3, 1, 1);

        // Groups of one to three are used for the small creatures here, one more than most
        // entries.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9471, class_1972.field_38748, class_1972.field_9475, class_1972.field_9461, class_1972.field_22077), class_1311.field_6302, ModRpgEntities.ROT_IMP, 8, 1, 3);
        BiomeModifications.addSpawn(END_OUTER_ISLANDS.or(BiomeSelectors.includeByKey(class_1972.field_22075, class_1972.field_37543, ANCIENT_SANCTUM_BIOME)), class_1311.field_6302, ModRpgEntities.VOID_SPRITE, 7, 1, 3);
        BiomeModifications.addSpawn(MOUNTAINS_AND_HIGHLANDS.or(BiomeSelectors.includeByKey(class_1972.field_9451, class_1972.field_28107)), class_1311.field_6302, ModRpgEntities.SPARK_MITE, 8, 1, 3);
        BiomeModifications.addSpawn(ARID_DESERT_BADLANDS.or(BiomeSelectors.includeByKey(class_1972.field_22076, class_1972.field_28107, class_1972.field_37543)), class_1311.field_6302, ModRpgEntities.BONE_SCUTTLER, 8, 1, 3);
        BiomeModifications.addSpawn(FORESTS_AND_TAIGAS.or(BiomeSelectors.tag(class_6908.field_36516)).or(BiomeSelectors.includeByKey(class_1972.field_9451, class_1972.field_34470)), class_1311.field_6302, ModRpgEntities.PYGMY_GOBLIN_TRICKSTER, 7, 1, 3);
        BiomeModifications.addSpawn(SWAMP_JUNGLE_LUSH.or(BiomeSelectors.includeByKey(class_1972.field_9475)), class_1311.field_6302, ModRpgEntities.TOXIC_GRUB, 8, 1, 3);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9471, class_1972.field_38748, class_1972.field_9438, class_1972.field_29218, class_1972.field_22077), class_1311.field_6302, ModRpgEntities.BLOOD_LEECH, 8, 1, 3);
        BiomeModifications.addSpawn(SPOOKY_DARK_BIOMES.or(BiomeSelectors.includeByKey(class_1972.field_9447)), class_1311.field_6302, ModRpgEntities.SHADOW_FIEND, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_37543, class_1972.field_28107, class_1972.field_42720, class_1972.field_34470, ANCIENT_SANCTUM_BIOME), class_1311.field_6302, ModRpgEntities.RUNIC_ANOMALY, 7, 1, 2);
        BiomeModifications.addSpawn(SWAMP_JUNGLE_LUSH.or(BiomeSelectors.includeByKey(class_1972.field_35113, class_1972.field_35119)), class_1311.field_6302, ModRpgEntities.MOSS_SLIME, 8, 1, 3);

        // These entries cover the non-boss types registered after the boss block. The boss types
        // among them receive no biome entry.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9461, class_1972.field_23859), class_1311.field_6302, ModRpgEntities.MAGMA_WURM, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_23859, class_1972.field_22076), class_1311.field_6302, ModRpgEntities.ASH_DEMON, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9461, class_1972.field_22077), class_1311.field_6302, ModRpgEntities.CINDER_GHOUL, 8, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_22076, class_1972.field_22075), class_1311.field_6302, ModRpgEntities.SOUL_STALKER, 6, 1, 2);
        BiomeModifications.addSpawn(FIERY_NETHER, class_1311.field_6302, ModRpgEntities.HELLFIRE_SCORPION, 6, 1, 2);
        BiomeModifications.addSpawn(FIERY_NETHER, class_1311.field_6302, ModRpgEntities.PYRE_DRAKE, 4, 1, 1);
        BiomeModifications.addSpawn(FIERY_NETHER, class_1311.field_6302, ModRpgEntities.LAVA_STRIDER_FIEND, 6, 1, 2);
        BiomeModifications.addSpawn(FIERY_NETHER, class_1311.field_6302, ModRpgEntities.BLAZING_REAVER, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9461, class_1972.field_23859), class_1311.field_6302, ModRpgEntities.NETHER_DRAKE, 4, 1, 1);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9442, class_1972.field_9447), class_1311.field_6302, ModRpgEntities.ENDER_MANTIS, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9442, class_1972.field_9465, class_1972.field_9457), class_1311.field_6302, ModRpgEntities.VOID_RAY, 5, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9447, class_1972.field_9442), class_1311.field_6302, ModRpgEntities.WARP_SEEKER, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9442), class_1311.field_6302, ModRpgEntities.ASTRAL_DEVOURER, 3, 1, 1);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9442, class_1972.field_9447, class_1972.field_22075), class_1311.field_6302, ModRpgEntities.DIMENSIONAL_SHIFTER, 5, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9442, class_1972.field_9447, ANCIENT_SANCTUM_BIOME), class_1311.field_6302, ModRpgEntities.RIFT_WALKER, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9465, class_1972.field_9457, class_1972.field_9447), class_1311.field_6302, ModRpgEntities.NULL_PARASITE, 6, 1, 3);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9447, class_1972.field_9465, class_1972.field_9457), class_1311.field_6302, ModRpgEntities.COSMIC_LURKER, 5, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9442, class_1972.field_9465, class_1972.field_9457), class_1311.field_6302, ModRpgEntities.ABYSSAL_EYE, 5, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_35117, class_1972.field_35115, class_1972.field_9454), class_1311.field_6302, ModRpgEntities.FROST_MAMMOTH, 3, 1, 1);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_34472, class_1972.field_35115, class_1972.field_9454, class_1972.field_34471), class_1311.field_6302, ModRpgEntities.ICEFANG_SABERTOOTH, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_35117, class_1972.field_9454, class_1972.field_34472, class_1972.field_9453), class_1311.field_6302, ModRpgEntities.SNOW_STALKER, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_35115, class_1972.field_34472, class_1972.field_9453, class_1972.field_34474), class_1311.field_6302, ModRpgEntities.BLIZZARD_ELEMENTAL, 6, 1, 2);
        // GLACIAL_CRAB uses the aquatic predicate, so a natural spawn in these two biomes must
        // also pass its field_15517 fluid test.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9435, class_1972.field_9418), class_1311.field_6302, ModRpgEntities.GLACIAL_CRAB, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_34472, class_1972.field_35115, class_1972.field_35117, class_1972.field_9453), class_1311.field_6302, ModRpgEntities.CRYO_WISP, 7, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_35115, class_1972.field_34472, class_1972.field_34474), class_1311.field_6302, ModRpgEntities.HOARFROST_YETI, 5, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_35115, class_1972.field_34472, class_1972.field_9453), class_1311.field_6302, ModRpgEntities.ICEBOUND_DRAKE, 4, 1, 1);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9462, class_1972.field_29218, class_1972.field_9475), class_1311.field_6302, ModRpgEntities.SPORE_CRAWLER, 7, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9475, class_1972.field_29218, class_1972.field_37543), class_1311.field_6302, ModRpgEntities.DEEPWOOD_SCREECHER, 6, 1, 2);
        // GLOOM_BAT is registered as flying, so within DEEP_CAVERNS it also needs the block at pos
        // to pass method_26215 and a light value of at most 7.
        BiomeModifications.addSpawn(DEEP_CAVERNS, class_1311.field_6302, ModRpgEntities.GLOOM_BAT, 7, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_28107, class_1972.field_37543), class_1311.field_6302, ModRpgEntities.CAVE_DEVOURER, 5, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_29218, class_1972.field_28107), class_1311.field_6302, ModRpgEntities.PHOSPHOR_FIEND, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_29218, class_1972.field_28107), class_1311.field_6302, ModRpgEntities.BIO_LUMINESCENT_CENTIPEDE, 5, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_29218, class_1972.field_9471, class_1972.field_9475), class_1311.field_6302, ModRpgEntities.TOXIC_STRANGLER, 6, 1, 2);

// ==========================================
// Entities from the realm mod
// ==========================================
        BiomeModifications.addSpawn(BiomeSelectors.tag(class_6908.field_36508), class_1311.field_6302, ModEntities.ABYSSAL_GULPER, 5, 1, 2);
        // ABYSSAL_SKIMMER uses the flying predicate. It therefore needs the method_26215 block
        // test rather than the fluid tag used by the other entries over these tags.
        BiomeModifications.addSpawn(BiomeSelectors.tag(class_6908.field_36509).or(BiomeSelectors.tag(class_6908.field_36508)), class_1311.field_6302, ModEntities.ABYSSAL_SKIMMER, 5, 1, 2);
        // This entry uses group field_6300 instead of field_6302. Its weight of 5 is drawn against
        // other field_6300 entries in those biomes, not against the entries above.
        BiomeModifications.addSpawn(BiomeSelectors.tag(class_6908.field_36508), class_1311.field_6300, ModEntities.ABYSSAL_ANGLER, 5, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.tag(class_6908.field_36508).or(BiomeSelectors.includeByKey(class_1972.field_9470, class_1972.field_9418)), class_1311.field_6302, ModEntities.DEEP_TRENCH_ANGLER, 5, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.tag(class_6908.field_36508), class_1311.field_6302, ModEntities.ABYSSAL_STALKER, 4, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.tag(class_6908.field_36508).or(BiomeSelectors.includeByKey(class_1972.field_9441, class_1972.field_9439)), class_1311.field_6302, ModEntities.ABYSSAL_NAUTILUS, 5, 1, 2);

        // Most desert entries use ARID_DESERT_BADLANDS unchanged. SOLAR_PHOENIX and SOLAR_DRAKE
        // use a narrower four-key list with single spawns.
        BiomeModifications.addSpawn(ARID_DESERT_BADLANDS, class_1311.field_6302, ModEntities.DUNE_SCOURGE, 6, 1, 2);
        BiomeModifications.addSpawn(ARID_DESERT_BADLANDS, class_1311.field_6302, ModEntities.MIRAGE_SAND_SCYTHE, 6, 1, 2);
        BiomeModifications.addSpawn(ARID_DESERT_BADLANDS, class_1311.field_6302, ModEntities.CHITIN_BURROWER, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9424, class_1972.field_9415, class_1972.field_9443, class_1972.field_9430), class_1311.field_6302, ModEntities.SOLAR_PHOENIX, 4, 1, 1);
        BiomeModifications.addSpawn(ARID_DESERT_BADLANDS, class_1311.field_6302, ModEntities.MIRAGE_SPECTER, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9424, class_1972.field_9415, class_1972.field_9443, class_1972.field_9430), class_1311.field_6302, ModEntities.SOLAR_DRAKE, 4, 1, 1);
        BiomeModifications.addSpawn(ARID_DESERT_BADLANDS, class_1311.field_6302, ModEntities.DUNE_REAVER, 5, 1, 2);
        BiomeModifications.addSpawn(ARID_DESERT_BADLANDS, class_1311.field_6302, ModEntities.DUNE_SCORCHER, 6, 1, 2);

        // FROST_DRAKE and FROST_GOLIATH below use four-key subsets of the SNOWY_AND_FROZEN keys
        // and always spawn singly.
        BiomeModifications.addSpawn(SNOWY_AND_FROZEN, class_1311.field_6302, ModEntities.FROSTBOUND_REVENANT, 6, 1, 2);
        BiomeModifications.addSpawn(SNOWY_AND_FROZEN, class_1311.field_6302, ModEntities.GLACIER_HOWLER, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_35115, class_1972.field_9453, class_1972.field_34472, class_1972.field_34474), class_1311.field_6302, ModEntities.FROST_DRAKE, 4, 1, 1);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_35115, class_1972.field_9453, class_1972.field_35117, class_1972.field_34472), class_1311.field_6302, ModEntities.FROST_GOLIATH, 4, 1, 1);
        BiomeModifications.addSpawn(SNOWY_AND_FROZEN, class_1311.field_6302, ModEntities.GLACIAL_SERPENT, 5, 1, 2);
        BiomeModifications.addSpawn(SNOWY_AND_FROZEN, class_1311.field_6302, ModEntities.GLACIAL_BEAR, 6, 1, 2);

        // Most fiery entries use FIERY_NETHER unchanged. Those with extra keys or plain key lists
        // reach beyond it; for example, OBSIDIAN_GOLEM also reaches field_37543.
        BiomeModifications.addSpawn(FIERY_NETHER.or(BiomeSelectors.includeByKey(class_1972.field_9415, class_1972.field_34475)), class_1311.field_6302, ModEntities.MAGMA_CARAPACE_CRAB, 6, 1, 2);
        BiomeModifications.addSpawn(FIERY_NETHER, class_1311.field_6302, ModEntities.CINDER_SCORCHER, 6, 1, 2);
        BiomeModifications.addSpawn(FIERY_NETHER.or(BiomeSelectors.includeByKey(class_1972.field_9415, class_1972.field_9443)), class_1311.field_6302, ModEntities.SCORCHED_CHIMERA, 5, 1, 1);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_23859, class_1972.field_9461, class_1972.field_34475), class_1311.field_6302, ModEntities.OBSIDIAN_BASILISK, 5, 1, 2);
        BiomeModifications.addSpawn(FIERY_NETHER, class_1311.field_6302, ModEntities.CINDER_BRUTE, 6, 1, 2);
        BiomeModifications.addSpawn(FIERY_NETHER, class_1311.field_6302, ModEntities.MAGMA_STALKER, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_9461, class_1972.field_23859), class_1311.field_6302, ModEntities.NETHER_CORE_GOLEM, 4, 1, 1);
        BiomeModifications.addSpawn(FIERY_NETHER, class_1311.field_6302, ModEntities.MAGMA_HOUND, 6, 1, 2);
        BiomeModifications.addSpawn(FIERY_NETHER, class_1311.field_6302, ModEntities.CINDER_DRAKE, 4, 1, 1);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_23859, class_1972.field_9461, class_1972.field_37543), class_1311.field_6302, ModEntities.OBSIDIAN_GOLEM, 4, 1, 1);
        BiomeModifications.addSpawn(FIERY_NETHER, class_1311.field_6302, ModEntities.INFERNAL_SCUTTLER, 7, 1, 2);
        BiomeModifications.addSpawn(FIERY_NETHER.or(BiomeSelectors.includeByKey(class_1972.field_9415, class_1972.field_35110)), class_1311.field_6302, ModEntities.CINDER_WOLF, 6, 1, 2);

        BiomeModifications.addSpawn(SWAMP_JUNGLE_LUSH.or(BiomeSelectors.includeByKey(class_1972.field_9475)), class_1311.field_6302, ModEntities.TWILIGHT_MANTIS_STALKER, 6, 1, 2);
        // Combines two shared sets, so an edit to either one changes where VERDANT_STALKER spawns.
        BiomeModifications.addSpawn(SWAMP_JUNGLE_LUSH.or(FORESTS_AND_TAIGAS), class_1311.field_6302, ModEntities.VERDANT_STALKER, 6, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_29218, class_1972.field_9462, class_1972.field_9471, class_1972.field_38748, class_1972.field_9475), class_1311.field_6302, ModEntities.VERDANT_SPORE_STRIDER, 6, 1, 2);
        BiomeModifications.addSpawn(SWAMP_JUNGLE_LUSH, class_1311.field_6302, ModEntities.VENOM_SPITTER, 6, 1, 2);

        // DEEP_CAVERNS is widened with ANCIENT_SANCTUM_BIOME only for the gargoyle here and the
        // golem below.
        BiomeModifications.addSpawn(DEEP_CAVERNS.or(BiomeSelectors.includeByKey(class_1972.field_34475, ANCIENT_SANCTUM_BIOME)), class_1311.field_6302, ModEntities.CRYSTALLINE_GARGOYLE, 5, 1, 2);
        BiomeModifications.addSpawn(DEEP_CAVERNS, class_1311.field_6302, ModEntities.CAVERN_STALKER, 6, 1, 2);
        BiomeModifications.addSpawn(DEEP_CAVERNS.or(BiomeSelectors.includeByKey(class_1972.field_9424, class_1972.field_9415)), class_1311.field_6302, ModEntities.CRYSTAL_SCORPION, 6, 1, 2);
        BiomeModifications.addSpawn(DEEP_CAVERNS.or(BiomeSelectors.includeByKey(ANCIENT_SANCTUM_BIOME)), class_1311.field_6302, ModEntities.CRYSTAL_GOLEM, 4, 1, 1);

        // All five storm entries share MOUNTAINS_AND_HIGHLANDS. Four use the flying predicate and
        // STORM_BASILISK uses the ground one, so the same biomes apply different placement rules.
        BiomeModifications.addSpawn(MOUNTAINS_AND_HIGHLANDS, class_1311.field_6302, ModEntities.THUNDER_DRAKE, 4, 1, 1);
        BiomeModifications.addSpawn(MOUNTAINS_AND_HIGHLANDS, class_1311.field_6302, ModEntities.STORM_WEAVER, 5, 1, 2);
        BiomeModifications.addSpawn(MOUNTAINS_AND_HIGHLANDS, class_1311.field_6302, ModEntities.THUNDER_WYRM, 4, 1, 1);
        BiomeModifications.addSpawn(MOUNTAINS_AND_HIGHLANDS, class_1311.field_6302, ModEntities.STORM_BASILISK, 5, 1, 2);
        BiomeModifications.addSpawn(MOUNTAINS_AND_HIGHLANDS, class_1311.field_6302, ModEntities.STORM_ELEMENTAL, 6, 1, 2);

        // VOID_SCORPION below uses the same selector shape, but each call builds its own predicate
        // object, so changing one leaves the other untouched.
        BiomeModifications.addSpawn(END_OUTER_ISLANDS.or(BiomeSelectors.includeByKey(class_1972.field_37543)), class_1311.field_6302, ModEntities.VOID_GAZER, 5, 1, 2);
        // SPOOKY_DARK_BIOMES.or(END_OUTER_ISLANDS) spans both sets in one predicate.
        BiomeModifications.addSpawn(SPOOKY_DARK_BIOMES.or(END_OUTER_ISLANDS), class_1311.field_6302, ModEntities.ECLIPSE_WRAITH, 5, 1, 2);

        // These single-spawn entries list ANCIENT_SANCTUM_BIOME next to vanilla keys. If that
        // biome is absent, they still apply in the vanilla biomes listed.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(ANCIENT_SANCTUM_BIOME, class_1972.field_37543, class_1972.field_28107), class_1311.field_6302, ModEntities.AEGIS_WARDEN, 5, 1, 1);
        BiomeModifications.addSpawn(SPOOKY_DARK_BIOMES, class_1311.field_6302, ModEntities.SPECTRAL_BANSHEE, 6, 1, 2);
        BiomeModifications.addSpawn(SPOOKY_DARK_BIOMES.or(BiomeSelectors.includeByKey(class_1972.field_9461)), class_1311.field_6302, ModEntities.DREAD_KNIGHT, 5, 1, 2);
        BiomeModifications.addSpawn(END_OUTER_ISLANDS.or(BiomeSelectors.includeByKey(ANCIENT_SANCTUM_BIOME)), class_1311.field_6302, ModEntities.ASTRAL_WATCHER, 5, 1, 2);
        BiomeModifications.addSpawn(MOUNTAINS_AND_HIGHLANDS.or(BiomeSelectors.includeByKey(class_1972.field_28107, ANCIENT_SANCTUM_BIOME)), class_1311.field_6302, ModEntities.IRON_BEHEMOTH, 4, 1, 1);
        BiomeModifications.addSpawn(SPOOKY_DARK_BIOMES, class_1311.field_6302, ModEntities.SOUL_REAPER, 5, 1, 2);
        BiomeModifications.addSpawn(SPOOKY_DARK_BIOMES.or(END_OUTER_ISLANDS), class_1311.field_6302, ModEntities.PHANTOM_STALKER, 6, 1, 2);
        BiomeModifications.addSpawn(SPOOKY_DARK_BIOMES.or(END_OUTER_ISLANDS), class_1311.field_6302, ModEntities.UMBRAL_WRAITH, 5, 1, 2);
        // Single spawns across ANCIENT_SANCTUM_BIOME and two vanilla keys. CHRONO_SENTINEL uses
        // the ground predicate, so the ancient dimension's light rule or method_20680 decides its
        // placement.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(ANCIENT_SANCTUM_BIOME, class_1972.field_9442, class_1972.field_9447), class_1311.field_6302, ModEntities.CHRONO_SENTINEL, 5, 1, 1);
        BiomeModifications.addSpawn(END_OUTER_ISLANDS.or(BiomeSelectors.includeByKey(class_1972.field_37543)), class_1311.field_6302, ModEntities.VOID_SCORPION, 5, 1, 2);
        BiomeModifications.addSpawn(SPOOKY_DARK_BIOMES, class_1311.field_6302, ModEntities.DREAD_SPECTER, 6, 1, 2);
        BiomeModifications.addSpawn(END_OUTER_ISLANDS.or(BiomeSelectors.includeByKey(class_1972.field_37543, class_1972.field_22075)), class_1311.field_6302, ModEntities.VOID_LEECH, 6, 1, 3);
        BiomeModifications.addSpawn(SPOOKY_DARK_BIOMES, class_1311.field_6302, ModEntities.SPECTRAL_WRAITH, 6, 1, 2);
        // ANCIENT_GUARDIAN is also a ground type. Depending on the dimension, its entries here
        // pass through the same ancient-dimension light test or the class_1588.method_20680
        // fallback.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(ANCIENT_SANCTUM_BIOME, class_1972.field_37543, class_1972.field_29218), class_1311.field_6302, ModEntities.ANCIENT_GUARDIAN, 5, 1, 1);
    }
}
