/*
 * Builds a fixed set of entity types with the Fabric entity type builder, each with its own size,
 * fire-immunity choice and tracking range, and registers each one under the dalsavik_realm
 * namespace while the class initializes. Each static field's initializer passes its built type to
 * register. register records the type in ENTITY_TYPES in declaration order, hands it to
 * class_2378.method_10230 with class_7923.field_41177, and returns the result typed for the field.
 * initialize then pairs each registered constant with the attribute set from its entity class's
 * static factory through FabricDefaultAttributeRegistry. Because initialize is a static method of
 * this class, calling it first runs every field initializer, so all registrations finish before
 * any attribute pairing starts.
 */
package net.dalsavik.realm.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

/**
 * Registration root for all Adventure Pack Realm entity types.
 * Entries are registered into {@code Registries.ENTITY_TYPE} via {@link #register(String, class_1299)}.
 */
public class ModEntities {
	/**
	 * register does not read this field: it writes the namespace as its own literal with the same
	 * value. Changing this field alone therefore changes no registered id.
	 */
	public static final String MOD_ID = "dalsavik_realm";
	/** Types registered through {@link #register}, in registration order. */
	public static final Map<class_2960, class_1299<?>> ENTITY_TYPES = new LinkedHashMap();
	/**
	 * Each constant below follows this pattern. The builder gets the entity's constructor
	 * reference, two floats through class_4048.method_18384 for dimensions, an optional fireImmune
	 * call and a tracking range in chunks. build then produces the type that register records and
	 * registers. This entry's second float, 4.0, is the largest second float in the class.
	 */
	public static final class_1299<RuneColossusEntity> RUNE_COLOSSUS = register(
			"rune_colossus",
			FabricEntityTypeBuilder.create(class_1311.field_6302, RuneColossusEntity::new)
					.dimensions(class_4048.method_18384(1.8F, 4.0F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	/**
	 * This is a second name for the same type object, not a separate registration. It adds no
	 * ENTITY_TYPES entry, has no id of its own and has no line in initialize, so anything done
	 * through it acts on RUNE_COLOSSUS. It must stay below RUNE_COLOSSUS, because Java rejects
	 * reading a static field by simple name in an initializer placed above that field's
	 * declaration.
	 */
	public static final class_1299<RuneColossusEntity> ANCIENT_GOLEM = RUNE_COLOSSUS;
	/**
	 * This type is fire immune with a 12-chunk range. SOLAR_PHOENIX, ASTRAL_WATCHER, THUNDER_WYRM,
	 * SOLAR_DRAKE and CINDER_DRAKE share that combination. Most types here use 10 chunks instead.
	 */
	public static final class_1299<VoidArbiterEntity> VOID_ARBITER = register(
			"void_arbiter",
			FabricEntityTypeBuilder.create(class_1311.field_6302, VoidArbiterEntity::new)
					.dimensions(class_4048.method_18384(1.6F, 3.12F))
					.fireImmune()
					.trackRangeChunks(12)
					.build()
	);
	/**
	 * Its 14-chunk tracking range is the largest in this class; every other constant uses 8, 10 or
	 * 12. Its first size float, 3.5, is also the largest first float given to method_18384 here.
	 */
	public static final class_1299<AbyssalLeviathanEntity> ABYSSAL_LEVIATHAN = register(
			"abyssal_leviathan",
			FabricEntityTypeBuilder.create(class_1311.field_6302, AbyssalLeviathanEntity::new)
					.dimensions(class_4048.method_18384(3.5F, 2.25F))
					.fireImmune()
					.trackRangeChunks(14)
					.build()
	);
	/**
	 * This is one of only two types with an 8-chunk tracking range; the other is
	 * MAGMA_CARAPACE_CRAB. Unlike the crab, it leaves out fireImmune, so the builder keeps its own
	 * default for that setting.
	 */
	public static final class_1299<AbyssalGulperEntity> ABYSSAL_GULPER = register(
			"abyssal_gulper",
			FabricEntityTypeBuilder.create(class_1311.field_6302, AbyssalGulperEntity::new)
					.dimensions(class_4048.method_18384(1.2F, 1.05F))
					.trackRangeChunks(8)
					.build()
	);
	/**
	 * Its second size float, 0.88, sits well below its first, 1.8. Only this entry and VOID_LEECH
	 * have a second float under 1.0.
	 */
	public static final class_1299<MagmaCarapaceCrabEntity> MAGMA_CARAPACE_CRAB = register(
			"magma_carapace_crab",
			FabricEntityTypeBuilder.create(class_1311.field_6302, MagmaCarapaceCrabEntity::new)
					.dimensions(class_4048.method_18384(1.8F, 0.88F))
					.fireImmune()
					.trackRangeChunks(8)
					.build()
	);
	public static final class_1299<TwilightMantisStalkerEntity> TWILIGHT_MANTIS_STALKER = register(
			"twilight_mantis_stalker",
			FabricEntityTypeBuilder.create(class_1311.field_6302, TwilightMantisStalkerEntity::new)
					.dimensions(class_4048.method_18384(1.1F, 2.5F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<VoidGazerEntity> VOID_GAZER = register(
			"void_gazer",
			FabricEntityTypeBuilder.create(class_1311.field_6302, VoidGazerEntity::new)
					.dimensions(class_4048.method_18384(1.45F, 1.81F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<FrostboundRevenantEntity> FROSTBOUND_REVENANT = register(
			"frostbound_revenant",
			FabricEntityTypeBuilder.create(class_1311.field_6302, FrostboundRevenantEntity::new)
					.dimensions(class_4048.method_18384(1.37F, 2.31F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<CinderScorcherEntity> CINDER_SCORCHER = register(
			"cinder_scorcher",
			FabricEntityTypeBuilder.create(class_1311.field_6302, CinderScorcherEntity::new)
					.dimensions(class_4048.method_18384(2.34F, 1.32F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<AbyssalSkimmerEntity> ABYSSAL_SKIMMER = register(
			"abyssal_skimmer",
			FabricEntityTypeBuilder.create(class_1311.field_6302, AbyssalSkimmerEntity::new)
					.dimensions(class_4048.method_18384(2.16F, 1.32F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<VerdantStalkerEntity> VERDANT_STALKER = register(
			"verdant_stalker",
			FabricEntityTypeBuilder.create(class_1311.field_6302, VerdantStalkerEntity::new)
					.dimensions(class_4048.method_18384(2.02F, 1.49F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<DuneScourgeEntity> DUNE_SCOURGE = register(
			"dune_scourge",
			FabricEntityTypeBuilder.create(class_1311.field_6302, DuneScourgeEntity::new)
					.dimensions(class_4048.method_18384(1.8F, 1.18F))
					.trackRangeChunks(10)
					.build()
	);
	/**
	 * Its two size floats are equal, 1.6 and 1.6, the only such pair in this class. It has a
	 * 12-chunk range but no fireImmune call.
	 */
	public static final class_1299<ThunderDrakeEntity> THUNDER_DRAKE = register(
			"thunder_drake",
			FabricEntityTypeBuilder.create(class_1311.field_6302, ThunderDrakeEntity::new)
					.dimensions(class_4048.method_18384(1.6F, 1.6F))
					.trackRangeChunks(12)
					.build()
	);
	public static final class_1299<EclipseWraithEntity> ECLIPSE_WRAITH = register(
			"eclipse_wraith",
			FabricEntityTypeBuilder.create(class_1311.field_6302, EclipseWraithEntity::new)
					.dimensions(class_4048.method_18384(1.15F, 2.75F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<AegisWardenEntity> AEGIS_WARDEN = register(
			"aegis_warden",
			FabricEntityTypeBuilder.create(class_1311.field_6302, AegisWardenEntity::new)
					.dimensions(class_4048.method_18384(1.89F, 2.48F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<CrystallineGargoyleEntity> CRYSTALLINE_GARGOYLE = register(
			"crystalline_gargoyle",
			FabricEntityTypeBuilder.create(class_1311.field_6302, CrystallineGargoyleEntity::new)
					.dimensions(class_4048.method_18384(1.89F, 1.95F))
					.trackRangeChunks(10)
					.build()
	);
	/**
	 * This is the only constant built with class_1311.field_6300 as the builder's first argument;
	 * all the others pass class_1311.field_6302. Copying this entry as a template for a new type
	 * would carry that difference along unless the argument is changed.
	 */
	public static final class_1299<AbyssalAnglerEntity> ABYSSAL_ANGLER = register(
			"abyssal_angler",
			FabricEntityTypeBuilder.create(class_1311.field_6300, AbyssalAnglerEntity::new)
					.dimensions(class_4048.method_18384(2.02F, 1.51F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<ScorchedChimeraEntity> SCORCHED_CHIMERA = register(
			"scorched_chimera",
			FabricEntityTypeBuilder.create(class_1311.field_6302, ScorchedChimeraEntity::new)
					.dimensions(class_4048.method_18384(1.75F, 1.54F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<VerdantSporeStriderEntity> VERDANT_SPORE_STRIDER = register(
			"verdant_spore_strider",
			FabricEntityTypeBuilder.create(class_1311.field_6302, VerdantSporeStriderEntity::new)
					.dimensions(class_4048.method_18384(1.08F, 1.65F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<MirageSandScytheEntity> MIRAGE_SAND_SCYTHE = register(
			"mirage_sand_scythe",
			FabricEntityTypeBuilder.create(class_1311.field_6302, MirageSandScytheEntity::new)
					.dimensions(class_4048.method_18384(1.67F, 1.65F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<GlacierHowlerEntity> GLACIER_HOWLER = register(
			"glacier_howler",
			FabricEntityTypeBuilder.create(class_1311.field_6302, GlacierHowlerEntity::new)
					.dimensions(class_4048.method_18384(1.89F, 1.54F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<SpectralBansheeEntity> SPECTRAL_BANSHEE = register(
			"spectral_banshee",
			FabricEntityTypeBuilder.create(class_1311.field_6302, SpectralBansheeEntity::new)
					.dimensions(class_4048.method_18384(1.35F, 2.2F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<ChitinBurrowerEntity> CHITIN_BURROWER = register(
			"chitin_burrower",
			FabricEntityTypeBuilder.create(class_1311.field_6302, ChitinBurrowerEntity::new)
					.dimensions(class_4048.method_18384(1.75F, 1.26F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<SolarPhoenixEntity> SOLAR_PHOENIX = register(
			"solar_phoenix",
			FabricEntityTypeBuilder.create(class_1311.field_6302, SolarPhoenixEntity::new)
					.dimensions(class_4048.method_18384(2.29F, 1.73F))
					.fireImmune()
					.trackRangeChunks(12)
					.build()
	);
	public static final class_1299<DreadKnightEntity> DREAD_KNIGHT = register(
			"dread_knight",
			FabricEntityTypeBuilder.create(class_1311.field_6302, DreadKnightEntity::new)
					.dimensions(class_4048.method_18384(1.53F, 2.37F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<ObsidianBasiliskEntity> OBSIDIAN_BASILISK = register(
			"obsidian_basilisk",
			FabricEntityTypeBuilder.create(class_1311.field_6302, ObsidianBasiliskEntity::new)
					.dimensions(class_4048.method_18384(2.29F, 1.21F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<CavernStalkerEntity> CAVERN_STALKER = register(
			"cavern_stalker",
			FabricEntityTypeBuilder.create(class_1311.field_6302, CavernStalkerEntity::new)
					.dimensions(class_4048.method_18384(1.73F, 1.43F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<StormWeaverEntity> STORM_WEAVER = register(
			"storm_weaver",
			FabricEntityTypeBuilder.create(class_1311.field_6302, StormWeaverEntity::new)
					.dimensions(class_4048.method_18384(1.17F, 2.2F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<CinderBruteEntity> CINDER_BRUTE = register(
			"cinder_brute",
			FabricEntityTypeBuilder.create(class_1311.field_6302, CinderBruteEntity::new)
					.dimensions(class_4048.method_18384(1.71F, 1.81F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	/**
	 * This is one of three types with a 12-chunk range and no fireImmune call; the other two are
	 * THUNDER_DRAKE and FROST_GOLIATH.
	 */
	public static final class_1299<FrostDrakeEntity> FROST_DRAKE = register(
			"frost_drake",
			FabricEntityTypeBuilder.create(class_1311.field_6302, FrostDrakeEntity::new)
					.dimensions(class_4048.method_18384(2.34F, 1.49F))
					.trackRangeChunks(12)
					.build()
	);
	public static final class_1299<MirageSpecterEntity> MIRAGE_SPECTER = register(
			"mirage_specter",
			FabricEntityTypeBuilder.create(class_1311.field_6302, MirageSpecterEntity::new)
					.dimensions(class_4048.method_18384(1.26F, 1.98F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<VenomSpitterEntity> VENOM_SPITTER = register(
			"venom_spitter",
			FabricEntityTypeBuilder.create(class_1311.field_6302, VenomSpitterEntity::new)
					.dimensions(class_4048.method_18384(1.8F, 1.49F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<AstralWatcherEntity> ASTRAL_WATCHER = register(
			"astral_watcher",
			FabricEntityTypeBuilder.create(class_1311.field_6302, AstralWatcherEntity::new)
					.dimensions(class_4048.method_18384(1.53F, 2.09F))
					.fireImmune()
					.trackRangeChunks(12)
					.build()
	);
	public static final class_1299<IronBehemothEntity> IRON_BEHEMOTH = register(
			"iron_behemoth",
			FabricEntityTypeBuilder.create(class_1311.field_6302, IronBehemothEntity::new)
					.dimensions(class_4048.method_18384(2.21F, 1.54F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<SoulReaperEntity> SOUL_REAPER = register(
			"soul_reaper",
			FabricEntityTypeBuilder.create(class_1311.field_6302, SoulReaperEntity::new)
					.dimensions(class_4048.method_18384(1.67F, 2.04F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<MagmaStalkerEntity> MAGMA_STALKER = register(
			"magma_stalker",
			FabricEntityTypeBuilder.create(class_1311.field_6302, MagmaStalkerEntity::new)
					.dimensions(class_4048.method_18384(1.85F, 1.38F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<DeepTrenchAnglerEntity> DEEP_TRENCH_ANGLER = register(
			"deep_trench_angler",
			FabricEntityTypeBuilder.create(class_1311.field_6302, DeepTrenchAnglerEntity::new)
					.dimensions(class_4048.method_18384(1.93F, 1.62F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<ThunderWyrmEntity> THUNDER_WYRM = register(
			"thunder_wyrm",
			FabricEntityTypeBuilder.create(class_1311.field_6302, ThunderWyrmEntity::new)
					.dimensions(class_4048.method_18384(2.4F, 1.21F))
					.fireImmune()
					.trackRangeChunks(12)
					.build()
	);
	/**
	 * Its first size float, 0.81, is the smallest first float in this class. The next smallest is
	 * SPECTRAL_WRAITH's 0.95.
	 */
	public static final class_1299<PhantomStalkerEntity> PHANTOM_STALKER = register(
			"phantom_stalker",
			FabricEntityTypeBuilder.create(class_1311.field_6302, PhantomStalkerEntity::new)
					.dimensions(class_4048.method_18384(0.81F, 1.93F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<CrystalScorpionEntity> CRYSTAL_SCORPION = register(
			"crystal_scorpion",
			FabricEntityTypeBuilder.create(class_1311.field_6302, CrystalScorpionEntity::new)
					.dimensions(class_4048.method_18384(2.21F, 1.18F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<FrostGoliathEntity> FROST_GOLIATH = register(
			"frost_goliath",
			FabricEntityTypeBuilder.create(class_1311.field_6302, FrostGoliathEntity::new)
					.dimensions(class_4048.method_18384(1.44F, 2.31F))
					.trackRangeChunks(12)
					.build()
	);
	/**
	 * It shares every builder setting with CINDER_DRAKE below: sizes 2.0 and 1.8, fireImmune, and
	 * a 12-chunk range. The two differ only in entity class and name, so each still gets its own
	 * id, map entry and attribute line.
	 */
	public static final class_1299<SolarDrakeEntity> SOLAR_DRAKE = register(
			"solar_drake",
			FabricEntityTypeBuilder.create(class_1311.field_6302, SolarDrakeEntity::new)
					.dimensions(class_4048.method_18384(2.0F, 1.8F))
					.fireImmune()
					.trackRangeChunks(12)
					.build()
	);
	public static final class_1299<UmbralWraithEntity> UMBRAL_WRAITH = register(
			"umbral_wraith",
			FabricEntityTypeBuilder.create(class_1311.field_6302, UmbralWraithEntity::new)
					.dimensions(class_4048.method_18384(1.5F, 2.6F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<NetherCoreGolemEntity> NETHER_CORE_GOLEM = register(
			"nether_core_golem",
			FabricEntityTypeBuilder.create(class_1311.field_6302, NetherCoreGolemEntity::new)
					.dimensions(class_4048.method_18384(1.8F, 2.8F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<ChronoSentinelEntity> CHRONO_SENTINEL = register(
			"chrono_sentinel",
			FabricEntityTypeBuilder.create(class_1311.field_6302, ChronoSentinelEntity::new)
					.dimensions(class_4048.method_18384(1.65F, 2.66F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<GlacialSerpentEntity> GLACIAL_SERPENT = register(
			"glacial_serpent",
			FabricEntityTypeBuilder.create(class_1311.field_6302, GlacialSerpentEntity::new)
					.dimensions(class_4048.method_18384(1.8F, 2.2F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<DuneReaverEntity> DUNE_REAVER = register(
			"dune_reaver",
			FabricEntityTypeBuilder.create(class_1311.field_6302, DuneReaverEntity::new)
					.dimensions(class_4048.method_18384(1.6F, 2.6F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<AbyssalStalkerEntity> ABYSSAL_STALKER = register(
			"abyssal_stalker",
			FabricEntityTypeBuilder.create(class_1311.field_6302, AbyssalStalkerEntity::new)
					.dimensions(class_4048.method_18384(1.5F, 2.3F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<MagmaHoundEntity> MAGMA_HOUND = register(
			"magma_hound",
			FabricEntityTypeBuilder.create(class_1311.field_6302, MagmaHoundEntity::new)
					.dimensions(class_4048.method_18384(1.5F, 1.6F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<VoidScorpionEntity> VOID_SCORPION = register(
			"void_scorpion",
			FabricEntityTypeBuilder.create(class_1311.field_6302, VoidScorpionEntity::new)
					.dimensions(class_4048.method_18384(2.1F, 1.7F))
					.trackRangeChunks(10)
					.build()
	);
	/**
	 * Its settings match SOLAR_DRAKE exactly. Changing the size or range of one does not carry
	 * over to the other, because each builds its own type from its own literals.
	 */
	public static final class_1299<CinderDrakeEntity> CINDER_DRAKE = register(
			"cinder_drake",
			FabricEntityTypeBuilder.create(class_1311.field_6302, CinderDrakeEntity::new)
					.dimensions(class_4048.method_18384(2.0F, 1.8F))
					.fireImmune()
					.trackRangeChunks(12)
					.build()
	);
	public static final class_1299<StormBasiliskEntity> STORM_BASILISK = register(
			"storm_basilisk",
			FabricEntityTypeBuilder.create(class_1311.field_6302, StormBasiliskEntity::new)
					.dimensions(class_4048.method_18384(1.9F, 1.6F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<ObsidianGolemEntity> OBSIDIAN_GOLEM = register(
			"obsidian_golem",
			FabricEntityTypeBuilder.create(class_1311.field_6302, ObsidianGolemEntity::new)
					.dimensions(class_4048.method_18384(1.45F, 2.45F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<DreadSpecterEntity> DREAD_SPECTER = register(
			"dread_specter",
			FabricEntityTypeBuilder.create(class_1311.field_6302, DreadSpecterEntity::new)
					.dimensions(class_4048.method_18384(1.05F, 2.48F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<GlacialBearEntity> GLACIAL_BEAR = register(
			"glacial_bear",
			FabricEntityTypeBuilder.create(class_1311.field_6302, GlacialBearEntity::new)
					.dimensions(class_4048.method_18384(1.4F, 1.65F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<InfernalScuttlerEntity> INFERNAL_SCUTTLER = register(
			"infernal_scuttler",
			FabricEntityTypeBuilder.create(class_1311.field_6302, InfernalScuttlerEntity::new)
					.dimensions(class_4048.method_18384(1.65F, 1.2F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<StormElementalEntity> STORM_ELEMENTAL = register(
			"storm_elemental",
			FabricEntityTypeBuilder.create(class_1311.field_6302, StormElementalEntity::new)
					.dimensions(class_4048.method_18384(1.15F, 2.3F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<AbyssalNautilusEntity> ABYSSAL_NAUTILUS = register(
			"abyssal_nautilus",
			FabricEntityTypeBuilder.create(class_1311.field_6302, AbyssalNautilusEntity::new)
					.dimensions(class_4048.method_18384(1.35F, 2.13F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<DuneScorcherEntity> DUNE_SCORCHER = register(
			"dune_scorcher",
			FabricEntityTypeBuilder.create(class_1311.field_6302, DuneScorcherEntity::new)
					.dimensions(class_4048.method_18384(1.4F, 1.92F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<CrystalGolemEntity> CRYSTAL_GOLEM = register(
			"crystal_golem",
			FabricEntityTypeBuilder.create(class_1311.field_6302, CrystalGolemEntity::new)
					.dimensions(class_4048.method_18384(1.45F, 2.48F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	/**
	 * Its second size float, 0.85, is the smallest second float in this class, just under
	 * MAGMA_CARAPACE_CRAB's 0.88.
	 */
	public static final class_1299<VoidLeechEntity> VOID_LEECH = register(
			"void_leech",
			FabricEntityTypeBuilder.create(class_1311.field_6302, VoidLeechEntity::new)
					.dimensions(class_4048.method_18384(1.1F, 0.85F))
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<CinderWolfEntity> CINDER_WOLF = register(
			"cinder_wolf",
			FabricEntityTypeBuilder.create(class_1311.field_6302, CinderWolfEntity::new)
					.dimensions(class_4048.method_18384(1.05F, 1.5F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	public static final class_1299<SpectralWraithEntity> SPECTRAL_WRAITH = register(
			"spectral_wraith",
			FabricEntityTypeBuilder.create(class_1311.field_6302, SpectralWraithEntity::new)
					.dimensions(class_4048.method_18384(0.95F, 2.48F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);
	/**
	 * This is the last registration, so its entry sits at the end of ENTITY_TYPES iteration order.
	 * A type added after it lands after it in that order. To keep initialize in the same order,
	 * the new type's attribute line belongs after ANCIENT_GUARDIAN's.
	 */
	public static final class_1299<AncientGuardianEntity> ANCIENT_GUARDIAN = register(
			"ancient_guardian",
			FabricEntityTypeBuilder.create(class_1311.field_6302, AncientGuardianEntity::new)
					.dimensions(class_4048.method_18384(1.85F, 2.2F))
					.fireImmune()
					.trackRangeChunks(10)
					.build()
	);

	/** Registers a built type under {@code dalsavik_realm:name} and tracks the reference. */
	private static <T extends class_1299<?>> T register(String name, T entityType) {
		// Every name becomes the path under this namespace, so each name passed in must differ
		// from every other. For example, "void_arbiter" gives dalsavik_realm:void_arbiter.
		class_2960 id = new class_2960("dalsavik_realm", name);
		// The entry is stored before the registry call runs. If that call throws, ENTITY_TYPES
		// still holds this id, and class initialization stops at the field being built.
		ENTITY_TYPES.put(id, entityType);
		// The same id and built type are passed on together with class_7923.field_41177, and the
		// return value is cast to T. The cast lets each field keep its exact generic type, such as
		// class_1299<VoidArbiterEntity>, instead of a wildcard. Because T is erased, the cast is
		// not checked at runtime.
		return (T)class_2378.method_10230(class_7923.field_41177, id, entityType);
	}

	/** Registers default attributes for every entity type defined in this module. */
	public static void initialize() {
		// Calling this static method initializes the class first if that has not happened yet. So
		// every register call in the field initializers has already run, and every constant read
		// here holds the value register returned. The lines follow field declaration order, one
		// per registered constant. ANCIENT_GOLEM has no line because it is the same object as
		// RUNE_COLOSSUS, which this line covers.
		FabricDefaultAttributeRegistry.register(RUNE_COLOSSUS, RuneColossusEntity.createColossusAttributes());
		// Each line calls its entity class's static factory at this moment. The attribute set is
		// built when initialize runs, not while the fields are initialized, and a fresh set is
		// built each time initialize is called.
		FabricDefaultAttributeRegistry.register(VOID_ARBITER, VoidArbiterEntity.createVoidArbiterAttributes());
		// The factory names do not follow one pattern. Here it is createLeviathanAttributes, and
		// the first line used createColossusAttributes, while later lines use the full entity
		// name, such as createVoidGazerAttributes. A new line must name the factory its entity
		// class actually declares.
		FabricDefaultAttributeRegistry.register(ABYSSAL_LEVIATHAN, AbyssalLeviathanEntity.createLeviathanAttributes());
		FabricDefaultAttributeRegistry.register(ABYSSAL_GULPER, AbyssalGulperEntity.createGulperAttributes());
		FabricDefaultAttributeRegistry.register(MAGMA_CARAPACE_CRAB, MagmaCarapaceCrabEntity.createCrabAttributes());
		FabricDefaultAttributeRegistry.register(TWILIGHT_MANTIS_STALKER, TwilightMantisStalkerEntity.createMantisAttributes());
		FabricDefaultAttributeRegistry.register(VOID_GAZER, VoidGazerEntity.createVoidGazerAttributes());
		FabricDefaultAttributeRegistry.register(FROSTBOUND_REVENANT, FrostboundRevenantEntity.createFrostboundRevenantAttributes());
		FabricDefaultAttributeRegistry.register(CINDER_SCORCHER, CinderScorcherEntity.createCinderScorcherAttributes());
		FabricDefaultAttributeRegistry.register(ABYSSAL_SKIMMER, AbyssalSkimmerEntity.createAbyssalSkimmerAttributes());
		FabricDefaultAttributeRegistry.register(VERDANT_STALKER, VerdantStalkerEntity.createVerdantStalkerAttributes());
		FabricDefaultAttributeRegistry.register(DUNE_SCOURGE, DuneScourgeEntity.createDuneScourgeAttributes());
		FabricDefaultAttributeRegistry.register(THUNDER_DRAKE, ThunderDrakeEntity.createThunderDrakeAttributes());
		FabricDefaultAttributeRegistry.register(ECLIPSE_WRAITH, EclipseWraithEntity.createEclipseWraithAttributes());
		FabricDefaultAttributeRegistry.register(AEGIS_WARDEN, AegisWardenEntity.createAegisWardenAttributes());
		FabricDefaultAttributeRegistry.register(CRYSTALLINE_GARGOYLE, CrystallineGargoyleEntity.createCrystallineGargoyleAttributes());
		// ABYSSAL_ANGLER is built with a different first builder argument than the other types,
		// but its attributes are paired the same way as every other line here.
		FabricDefaultAttributeRegistry.register(ABYSSAL_ANGLER, AbyssalAnglerEntity.createAbyssalAnglerAttributes());
		FabricDefaultAttributeRegistry.register(SCORCHED_CHIMERA, ScorchedChimeraEntity.createScorchedChimeraAttributes());
		FabricDefaultAttributeRegistry.register(VERDANT_SPORE_STRIDER, VerdantSporeStriderEntity.createVerdantSporeStriderAttributes());
		FabricDefaultAttributeRegistry.register(MIRAGE_SAND_SCYTHE, MirageSandScytheEntity.createMirageSandScytheAttributes());
		FabricDefaultAttributeRegistry.register(GLACIER_HOWLER, GlacierHowlerEntity.createGlacierHowlerAttributes());
		FabricDefaultAttributeRegistry.register(SPECTRAL_BANSHEE, SpectralBansheeEntity.createSpectralBansheeAttributes());
		FabricDefaultAttributeRegistry.register(CHITIN_BURROWER, ChitinBurrowerEntity.createChitinBurrowerAttributes());
		FabricDefaultAttributeRegistry.register(SOLAR_PHOENIX, SolarPhoenixEntity.createSolarPhoenixAttributes());
		FabricDefaultAttributeRegistry.register(DREAD_KNIGHT, DreadKnightEntity.createDreadKnightAttributes());
		FabricDefaultAttributeRegistry.register(OBSIDIAN_BASILISK, ObsidianBasiliskEntity.createObsidianBasiliskAttributes());
		FabricDefaultAttributeRegistry.register(CAVERN_STALKER, CavernStalkerEntity.createCavernStalkerAttributes());
		FabricDefaultAttributeRegistry.register(STORM_WEAVER, StormWeaverEntity.createStormWeaverAttributes());
		FabricDefaultAttributeRegistry.register(CINDER_BRUTE, CinderBruteEntity.createCinderBruteAttributes());
		FabricDefaultAttributeRegistry.register(FROST_DRAKE, FrostDrakeEntity.createFrostDrakeAttributes());
		FabricDefaultAttributeRegistry.register(MIRAGE_SPECTER, MirageSpecterEntity.createMirageSpecterAttributes());
		FabricDefaultAttributeRegistry.register(VENOM_SPITTER, VenomSpitterEntity.createVenomSpitterAttributes());
		FabricDefaultAttributeRegistry.register(ASTRAL_WATCHER, AstralWatcherEntity.createAstralWatcherAttributes());
		FabricDefaultAttributeRegistry.register(IRON_BEHEMOTH, IronBehemothEntity.createIronBehemothAttributes());
		FabricDefaultAttributeRegistry.register(SOUL_REAPER, SoulReaperEntity.createSoulReaperAttributes());
		FabricDefaultAttributeRegistry.register(MAGMA_STALKER, MagmaStalkerEntity.createMagmaStalkerAttributes());
		FabricDefaultAttributeRegistry.register(DEEP_TRENCH_ANGLER, DeepTrenchAnglerEntity.createDeepTrenchAnglerAttributes());
		FabricDefaultAttributeRegistry.register(THUNDER_WYRM, ThunderWyrmEntity.createThunderWyrmAttributes());
		FabricDefaultAttributeRegistry.register(PHANTOM_STALKER, PhantomStalkerEntity.createPhantomStalkerAttributes());
		FabricDefaultAttributeRegistry.register(CRYSTAL_SCORPION, CrystalScorpionEntity.createCrystalScorpionAttributes());
		FabricDefaultAttributeRegistry.register(FROST_GOLIATH, FrostGoliathEntity.createFrostGoliathAttributes());
		// SOLAR_DRAKE and CINDER_DRAKE share all builder settings, but each gets its attributes
		// from its own class's factory. Their attribute values can therefore differ even though
		// their sizes and ranges match.
		FabricDefaultAttributeRegistry.register(SOLAR_DRAKE, SolarDrakeEntity.createSolarDrakeAttributes());
		FabricDefaultAttributeRegistry.register(UMBRAL_WRAITH, UmbralWraithEntity.createUmbralWraithAttributes());
		FabricDefaultAttributeRegistry.register(NETHER_CORE_GOLEM, NetherCoreGolemEntity.createNetherCoreGolemAttributes());
		FabricDefaultAttributeRegistry.register(CHRONO_SENTINEL, ChronoSentinelEntity.createChronoSentinelAttributes());
		FabricDefaultAttributeRegistry.register(GLACIAL_SERPENT, GlacialSerpentEntity.createGlacialSerpentAttributes());
		FabricDefaultAttributeRegistry.register(DUNE_REAVER, DuneReaverEntity.createDuneReaverAttributes());
		FabricDefaultAttributeRegistry.register(ABYSSAL_STALKER, AbyssalStalkerEntity.createAbyssalStalkerAttributes());
		FabricDefaultAttributeRegistry.register(MAGMA_HOUND, MagmaHoundEntity.createMagmaHoundAttributes());
		FabricDefaultAttributeRegistry.register(VOID_SCORPION, VoidScorpionEntity.createVoidScorpionAttributes());
		// If this line were removed, CINDER_DRAKE would still be registered by its field
		// initializer, but this method would no longer give it default attributes.
		FabricDefaultAttributeRegistry.register(CINDER_DRAKE, CinderDrakeEntity.createCinderDrakeAttributes());
		FabricDefaultAttributeRegistry.register(STORM_BASILISK, StormBasiliskEntity.createStormBasiliskAttributes());
		FabricDefaultAttributeRegistry.register(OBSIDIAN_GOLEM, ObsidianGolemEntity.createObsidianGolemAttributes());
		FabricDefaultAttributeRegistry.register(DREAD_SPECTER, DreadSpecterEntity.createDreadSpecterAttributes());
		FabricDefaultAttributeRegistry.register(GLACIAL_BEAR, GlacialBearEntity.createGlacialBearAttributes());
		FabricDefaultAttributeRegistry.register(INFERNAL_SCUTTLER, InfernalScuttlerEntity.createInfernalScuttlerAttributes());
		FabricDefaultAttributeRegistry.register(STORM_ELEMENTAL, StormElementalEntity.createStormElementalAttributes());
		FabricDefaultAttributeRegistry.register(ABYSSAL_NAUTILUS, AbyssalNautilusEntity.createAbyssalNautilusAttributes());
		FabricDefaultAttributeRegistry.register(DUNE_SCORCHER, DuneScorcherEntity.createDuneScorcherAttributes());
		FabricDefaultAttributeRegistry.register(CRYSTAL_GOLEM, CrystalGolemEntity.createCrystalGolemAttributes());
		FabricDefaultAttributeRegistry.register(VOID_LEECH, VoidLeechEntity.createVoidLeechAttributes());
		FabricDefaultAttributeRegistry.register(CINDER_WOLF, CinderWolfEntity.createCinderWolfAttributes());
		FabricDefaultAttributeRegistry.register(SPECTRAL_WRAITH, SpectralWraithEntity.createSpectralWraithAttributes());
		// Adding a type takes two edits: its field above and a matching line here. A field
		// registered without a line here gets no default attributes from this class, even though
		// it is registered and listed in ENTITY_TYPES.
		FabricDefaultAttributeRegistry.register(ANCIENT_GUARDIAN, AncientGuardianEntity.createAncientGuardianAttributes());
	}
}
