/*
 * Builds a set of mob entity types, adds each to the game's entity registry under the dalsavik_rpg
 * namespace, and then records default attributes for each one. Every public static field gets its
 * value when the class first loads, in top-to-bottom order, by passing a Fabric builder's result
 * to registerMob. Four helpers build subtypes that share one entity class: their factories put a
 * variant on each new entity and choose a size from that variant. Calling initialize() triggers
 * that class load first, so every field already holds its registered type when the method body
 * pairs each type with an attribute set taken from its entity class.
 */
package net.dalsavik.cosmicrpg.mob;

import net.dalsavik.cosmicrpg.mob.archetype.aquatic.AbyssalLeviathanSpawnEntity;
import net.dalsavik.cosmicrpg.mob.archetype.aquatic.AnglerFiendEntity;
import net.dalsavik.cosmicrpg.mob.archetype.aquatic.CoralStalkerEntity;
import net.dalsavik.cosmicrpg.mob.archetype.aquatic.DeepSeaCrabBehemothEntity;
import net.dalsavik.cosmicrpg.mob.archetype.aquatic.DrownedMarauderEntity;
import net.dalsavik.cosmicrpg.mob.archetype.aquatic.ElectricEelDrakeEntity;
import net.dalsavik.cosmicrpg.mob.archetype.aquatic.SirenEnchantressEntity;
import net.dalsavik.cosmicrpg.mob.archetype.aquatic.SunkenJuggernautEntity;
import net.dalsavik.cosmicrpg.mob.archetype.aquatic.TideSerpentEntity;
import net.dalsavik.cosmicrpg.mob.archetype.aquatic.TrenchCrawlerEntity;
import net.dalsavik.cosmicrpg.mob.archetype.beast.BogLurkerEntity;
import net.dalsavik.cosmicrpg.mob.archetype.beast.CavernGorgerEntity;
import net.dalsavik.cosmicrpg.mob.archetype.beast.CinderHoundEntity;
import net.dalsavik.cosmicrpg.mob.archetype.beast.DireShadowstalkerEntity;
import net.dalsavik.cosmicrpg.mob.archetype.beast.DreadclawBearEntity;
import net.dalsavik.cosmicrpg.mob.archetype.beast.DuneSandcrawlerEntity;
import net.dalsavik.cosmicrpg.mob.archetype.beast.FrostfangWolfEntity;
import net.dalsavik.cosmicrpg.mob.archetype.beast.IronhideRazorbackEntity;
import net.dalsavik.cosmicrpg.mob.archetype.beast.SculkProwlerEntity;
import net.dalsavik.cosmicrpg.mob.archetype.beast.TimberStalkerEntity;
import net.dalsavik.cosmicrpg.mob.archetype.beast.VenomBasiliskEntity;
import net.dalsavik.cosmicrpg.mob.archetype.caster.RpgSpellcasterEntity;
import net.dalsavik.cosmicrpg.mob.archetype.caster.SpellcasterVariant;
import net.dalsavik.cosmicrpg.mob.archetype.flying.AbyssalDreadwingEntity;
import net.dalsavik.cosmicrpg.mob.archetype.flying.BloodHarpyEntity;
import net.dalsavik.cosmicrpg.mob.archetype.flying.CorruptedWispEntity;
import net.dalsavik.cosmicrpg.mob.archetype.flying.CrystallineDrakeEntity;
import net.dalsavik.cosmicrpg.mob.archetype.flying.FrostWyvernEntity;
import net.dalsavik.cosmicrpg.mob.archetype.flying.SporeBatEntity;
import net.dalsavik.cosmicrpg.mob.archetype.flying.StormRocEntity;
import net.dalsavik.cosmicrpg.mob.archetype.flying.SunfireSeraphEntity;
import net.dalsavik.cosmicrpg.mob.archetype.flying.VoidPhantomEntity;
import net.dalsavik.cosmicrpg.mob.archetype.flying.VolcanicGargoyleEntity;
import net.dalsavik.cosmicrpg.mob.archetype.skeleton.RpgKnightSkeletonEntity;
import net.dalsavik.cosmicrpg.mob.archetype.skeleton.SkeletonVariant;
import net.dalsavik.cosmicrpg.mob.archetype.spider.ShootingSpiderEntity;
import net.dalsavik.cosmicrpg.mob.archetype.spider.SpiderVariant;
import net.dalsavik.cosmicrpg.mob.archetype.swarmer.BloodLeechEntity;
import net.dalsavik.cosmicrpg.mob.archetype.swarmer.BoneScuttlerEntity;
import net.dalsavik.cosmicrpg.mob.archetype.swarmer.MossSlimeEntity;
import net.dalsavik.cosmicrpg.mob.archetype.swarmer.PygmyGoblinTricksterEntity;
import net.dalsavik.cosmicrpg.mob.archetype.swarmer.RotImpEntity;
import net.dalsavik.cosmicrpg.mob.archetype.swarmer.RunicAnomalyEntity;
import net.dalsavik.cosmicrpg.mob.archetype.swarmer.ShadowFiendEntity;
import net.dalsavik.cosmicrpg.mob.archetype.swarmer.SparkMiteEntity;
import net.dalsavik.cosmicrpg.mob.archetype.swarmer.ToxicGrubEntity;
import net.dalsavik.cosmicrpg.mob.archetype.swarmer.VoidSpriteEntity;
import net.dalsavik.cosmicrpg.mob.archetype.titan.AncientSunGolemEntity;
import net.dalsavik.cosmicrpg.mob.archetype.titan.CryptDevourerEntity;
import net.dalsavik.cosmicrpg.mob.archetype.titan.CursedIronGolemEntity;
import net.dalsavik.cosmicrpg.mob.archetype.titan.FrostTitanEntity;
import net.dalsavik.cosmicrpg.mob.archetype.titan.InfernalDreadnoughtEntity;
import net.dalsavik.cosmicrpg.mob.archetype.titan.ObsidianColossusEntity;
import net.dalsavik.cosmicrpg.mob.archetype.titan.PrimordialTreantEntity;
import net.dalsavik.cosmicrpg.mob.archetype.titan.RunicGolemGuardianEntity;
import net.dalsavik.cosmicrpg.mob.archetype.titan.StormColossusEntity;
import net.dalsavik.cosmicrpg.mob.archetype.titan.VoidBehemothEntity;
import net.dalsavik.cosmicrpg.mob.archetype.zombie.RpgGhoulEntity;
import net.dalsavik.cosmicrpg.mob.archetype.zombie.ZombieVariant;
import net.dalsavik.cosmicrpg.mob.boss.ArcaneSentinelEntity;
import net.dalsavik.cosmicrpg.mob.boss.AstralSeraphEntity;
import net.dalsavik.cosmicrpg.mob.boss.CelestialArchonEntity;
import net.dalsavik.cosmicrpg.mob.boss.ChronoWeaverEntity;
import net.dalsavik.cosmicrpg.mob.boss.PrimordialDragonEntity;
import net.dalsavik.cosmicrpg.mob.boss.RuneColossusEntity;
import net.dalsavik.cosmicrpg.mob.boss.SolarColossusEntity;
import net.dalsavik.cosmicrpg.mob.boss.TempestSovereignEntity;
import net.dalsavik.cosmicrpg.mob.boss.TitanOfTheDeepEntity;
import net.dalsavik.cosmicrpg.mob.boss.VoidArbiterEntity;
import net.dalsavik.cosmicrpg.mob.end.AbyssalEyeEntity;
import net.dalsavik.cosmicrpg.mob.end.AstralDevourerEntity;
import net.dalsavik.cosmicrpg.mob.end.CosmicLurkerEntity;
import net.dalsavik.cosmicrpg.mob.end.DimensionalShifterEntity;
import net.dalsavik.cosmicrpg.mob.end.EnderMantisEntity;
import net.dalsavik.cosmicrpg.mob.end.MindweaverEntity;
import net.dalsavik.cosmicrpg.mob.end.NullParasiteEntity;
import net.dalsavik.cosmicrpg.mob.end.RiftWalkerEntity;
import net.dalsavik.cosmicrpg.mob.end.SingularityGolemEntity;
import net.dalsavik.cosmicrpg.mob.end.VoidRayEntity;
import net.dalsavik.cosmicrpg.mob.end.WarpSeekerEntity;
import net.dalsavik.cosmicrpg.mob.fungal.BioLuminescentCentipedeEntity;
import net.dalsavik.cosmicrpg.mob.fungal.BlightWyrmEntity;
import net.dalsavik.cosmicrpg.mob.fungal.CaveDevourerEntity;
import net.dalsavik.cosmicrpg.mob.fungal.DeepwoodScreecherEntity;
import net.dalsavik.cosmicrpg.mob.fungal.GloomBatEntity;
import net.dalsavik.cosmicrpg.mob.fungal.MyceliumGoliathEntity;
import net.dalsavik.cosmicrpg.mob.fungal.PhosphorFiendEntity;
import net.dalsavik.cosmicrpg.mob.fungal.SporeColossusEntity;
import net.dalsavik.cosmicrpg.mob.fungal.SporeCrawlerEntity;
import net.dalsavik.cosmicrpg.mob.fungal.SporeQueenEntity;
import net.dalsavik.cosmicrpg.mob.fungal.ToxicStranglerEntity;
import net.dalsavik.cosmicrpg.mob.glacial.BlizzardElementalEntity;
import net.dalsavik.cosmicrpg.mob.glacial.CryoWispEntity;
import net.dalsavik.cosmicrpg.mob.glacial.FrostMammothEntity;
import net.dalsavik.cosmicrpg.mob.glacial.FrostRevenantBehemothEntity;
import net.dalsavik.cosmicrpg.mob.glacial.GlacialCrabEntity;
import net.dalsavik.cosmicrpg.mob.glacial.HoarfrostYetiEntity;
import net.dalsavik.cosmicrpg.mob.glacial.IceboundDrakeEntity;
import net.dalsavik.cosmicrpg.mob.glacial.IcefangSabertoothEntity;
import net.dalsavik.cosmicrpg.mob.glacial.PermafrostGolemEntity;
import net.dalsavik.cosmicrpg.mob.glacial.SnowStalkerEntity;
import net.dalsavik.cosmicrpg.mob.nether.AshDemonEntity;
import net.dalsavik.cosmicrpg.mob.nether.BlazingReaverEntity;
import net.dalsavik.cosmicrpg.mob.nether.BrimstoneGolemEntity;
import net.dalsavik.cosmicrpg.mob.nether.CinderGhoulEntity;
import net.dalsavik.cosmicrpg.mob.nether.HellfireScorpionEntity;
import net.dalsavik.cosmicrpg.mob.nether.LavaStriderFiendEntity;
import net.dalsavik.cosmicrpg.mob.nether.MagmaWurmEntity;
import net.dalsavik.cosmicrpg.mob.nether.NetherDrakeEntity;
import net.dalsavik.cosmicrpg.mob.nether.PyreDrakeEntity;
import net.dalsavik.cosmicrpg.mob.nether.SoulStalkerEntity;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

/**
 * All state is held in static final fields, and their initializers run top to bottom during class
 * initialization. Registry entries are therefore added in declaration order. A field initializer
 * can only read a field declared above it by simple name, which is why the ICEBOUND_DRAKE alias
 * comes after IceboundDrake. The helper methods can sit below the fields because they read only
 * their parameters and constants. Adding a mob takes two edits: a field here and a matching
 * attribute line in initialize().
 */
public class ModRpgEntities {
    /**
     * The base spider type uses the plain constructor reference, so this factory sets no variant
     * and the entity keeps whatever its constructor leaves. Its 0.88 by 0.46 size is the one
     * registerSpider gives every variant except VENOMFANG and VOLCANIC. Width applies to both
     * horizontal axes, so the box reaches 0.44 blocks on each side of the entity's position. At
     * 0.46 it has the lowest height in the class.
     */
    public static final class_1299<ShootingSpiderEntity> SHOOTING_SPIDER = registerMob("shooting_spider",
            FabricEntityTypeBuilder.createMob().entityFactory(ShootingSpiderEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.88F, 0.46F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * Every builder chain here ends with the same two calls. trackRangeBlocks(64) sets how many
     * blocks away clients still track the entity. trackedUpdateRate(3) sets the number of ticks
     * between updates sent to them, so at 20 ticks a second a tracked mob is refreshed about 6.7
     * times a second. This 0.60 by 1.44 size equals the default that registerGhoul keeps for three
     * of its five variants.
     */
    public static final class_1299<RpgGhoulEntity> RPG_GHOUL = registerMob("rpg_ghoul",
            FabricEntityTypeBuilder.createMob().entityFactory(RpgGhoulEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.60F, 1.44F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * The base knight type has no variant set by its factory. Its 0.70 by 2.22 size matches what
     * registerKnight gives every variant except DREAD_EXECUTIONER. At 2.22 blocks tall the box
     * needs three blocks of headroom, because a two-block gap is 0.22 too short.
     */
    public static final class_1299<RpgKnightSkeletonEntity> RPG_KNIGHT_SKELETON = registerMob("rpg_knight_skeleton",
            FabricEntityTypeBuilder.createMob().entityFactory(RpgKnightSkeletonEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.70F, 2.22F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * The base caster type. registerCaster has no size branch, unlike the other three helpers, so
     * this 0.60 by 1.80 box is also the size of all five caster variants below. Making one caster
     * larger means adding a branch inside registerCaster; editing this field alone changes only
     * the base type.
     */
    public static final class_1299<RpgSpellcasterEntity> RPG_SPELLCASTER = registerMob("rpg_spellcaster",
            FabricEntityTypeBuilder.createMob().entityFactory(RpgSpellcasterEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.60F, 1.80F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * Each spider field below calls registerSpider. That gives it its own registry id and entity
     * type, but every one still constructs ShootingSpiderEntity. The factory lambda captures the
     * variant constant and applies it to each entity that type creates. TANGLEWEB matches neither
     * size test and gets 0.88 by 0.46.
     */
    public static final class_1299<ShootingSpiderEntity> TANGLEWEB_SPITTER = registerSpider("tangleweb_spitter", SpiderVariant.TANGLEWEB);
    /**
     * VENOMFANG meets the first half of both size tests in registerSpider and gets 1.45 by 0.66.
     * That is about 1.65 times the base width (1.45 / 0.88) and 0.20 taller.
     */
    public static final class_1299<ShootingSpiderEntity> VENOMFANG_ACID_SPITTER = registerSpider("venomfang_acid_spitter", SpiderVariant.VENOMFANG);
    /**
     * VOLCANIC meets the second half of the same tests, so its box is identical to VENOMFANG's.
     * The width and height ternaries each check both constants, so giving VOLCANIC a size of its
     * own means splitting both conditions.
     */
    public static final class_1299<ShootingSpiderEntity> VOLCANIC_MAGMA_WEAVER = registerSpider("volcanic_magma_weaver", SpiderVariant.VOLCANIC);
    /**
     * FROSTBITE fails both tests and falls through to the 0.88 by 0.46 fallback.
     */
    public static final class_1299<ShootingSpiderEntity> FROSTBITE_WEBSTALKER = registerSpider("frostbite_webstalker", SpiderVariant.FROSTBITE);
    /**
     * SHADOW also gets the fallback size. Any variant not named in the two ternaries, including a
     * newly added constant, ends up at 0.88 by 0.46.
     */
    public static final class_1299<ShootingSpiderEntity> SHADOW_VOIDLURKER = registerSpider("shadow_voidlurker", SpiderVariant.SHADOW);

    /**
     * Ghoul variants go through registerGhoul. PLAGUE_GHOUL matches neither branch of its if
     * chain, so it keeps the starting 0.60 by 1.44.
     */
    public static final class_1299<RpgGhoulEntity> PLAGUE_GHOUL = registerGhoul("plague_ghoul", ZombieVariant.PLAGUE_GHOUL);
    /**
     * CRYPT_STALKER also matches no branch and keeps 0.60 by 1.44. The only difference from
     * PLAGUE_GHOUL is the variant its factory sets and its id.
     */
    public static final class_1299<RpgGhoulEntity> CRYPT_STALKER = registerGhoul("crypt_stalker", ZombieVariant.CRYPT_STALKER);
    /**
     * BLOODFORGED_BERSERKER takes the first branch and gets 0.75 wide by 1.95 tall. That makes it
     * the tallest of the ghouls.
     */
    public static final class_1299<RpgGhoulEntity> BLOODFORGED_BERSERKER = registerGhoul("bloodforged_berserker", ZombieVariant.BLOODFORGED_BERSERKER);
    /**
     * The id frost_revenant differs from frost_revenant_behemoth in the glacial group. The two are
     * separate types built from separate classes, with different sizes.
     */
    public static final class_1299<RpgGhoulEntity> FROST_REVENANT = registerGhoul("frost_revenant", ZombieVariant.FROST_REVENANT);
    /**
     * ABYSSAL_JUGGERNAUT takes the else-if branch and gets 0.85 by 1.81. It is the widest ghoul
     * but 0.14 shorter than the berserker.
     */
    public static final class_1299<RpgGhoulEntity> ABYSSAL_JUGGERNAUT = registerGhoul("abyssal_juggernaut", ZombieVariant.ABYSSAL_JUGGERNAUT);

    /**
     * Knight variants go through registerKnight, where only DREAD_EXECUTIONER changes size.
     * BONE_VANGUARD, GRAVE_CLEAVER, PHANTOM_DUELIST and LICH_KNIGHT all get 0.70 by 2.22, the same
     * as the base knight.
     */
    public static final class_1299<RpgKnightSkeletonEntity> BONE_VANGUARD = registerKnight("bone_vanguard", SkeletonVariant.BONE_VANGUARD);
    public static final class_1299<RpgKnightSkeletonEntity> GRAVE_CLEAVER = registerKnight("grave_cleaver", SkeletonVariant.GRAVE_CLEAVER);
    /**
     * DREAD_EXECUTIONER is the only knight sized 0.75 by 2.25. That is 0.05 wider and 0.03 taller
     * than the rest, and it still needs three blocks of headroom.
     */
    public static final class_1299<RpgKnightSkeletonEntity> DREAD_EXECUTIONER = registerKnight("dread_executioner", SkeletonVariant.DREAD_EXECUTIONER);
    public static final class_1299<RpgKnightSkeletonEntity> PHANTOM_DUELIST = registerKnight("phantom_duelist", SkeletonVariant.PHANTOM_DUELIST);
    public static final class_1299<RpgKnightSkeletonEntity> LICH_KNIGHT = registerKnight("lich_knight", SkeletonVariant.LICH_KNIGHT);

    /**
     * All caster variants get the fixed 0.60 by 1.80 box. They differ only by their ids and by the
     * variant value each type's factory sets on new entities.
     */
    public static final class_1299<RpgSpellcasterEntity> PYROMANCER = registerCaster("pyromancer", SpellcasterVariant.PYROMANCER);
    public static final class_1299<RpgSpellcasterEntity> CRYOMANCER = registerCaster("cryomancer", SpellcasterVariant.CRYOMANCER);
    public static final class_1299<RpgSpellcasterEntity> STORM_CALLER = registerCaster("storm_caller", SpellcasterVariant.STORM_CALLER);
    public static final class_1299<RpgSpellcasterEntity> VOID_PRIEST = registerCaster("void_priest", SpellcasterVariant.VOID_PRIEST);
    public static final class_1299<RpgSpellcasterEntity> ARCANE_WEAVER = registerCaster("arcane_weaver", SpellcasterVariant.ARCANE_WEAVER);

    // ── Flying Entities ───────────────────────────────────────────────────────
    public static final class_1299<StormRocEntity> STORM_ROC = registerMob("storm_roc",
            FabricEntityTypeBuilder.createMob().entityFactory(StormRocEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(2.4F, 1.71F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * BLOOD_HARPY and FROST_WYVERN both use 2.4 by 1.81, but the numbers are written separately in
     * each field, so editing one leaves the other unchanged. These builder calls do nothing to set
     * flying types apart from ground types: the spawn group, tracking and factory style are the
     * same as for the land mobs.
     */
    public static final class_1299<BloodHarpyEntity> BLOOD_HARPY = registerMob("blood_harpy",
            FabricEntityTypeBuilder.createMob().entityFactory(BloodHarpyEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(2.4F, 1.81F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * At 2.4 wide the box reaches 1.2 blocks on each side of the entity's position, so it cannot
     * pass a gap two blocks wide. No type in this class is wider than 2.4; that width is shared by
     * several flying, Nether and End types.
     */
    public static final class_1299<AbyssalDreadwingEntity> ABYSSAL_DREADWING = registerMob("abyssal_dreadwing",
            FabricEntityTypeBuilder.createMob().entityFactory(AbyssalDreadwingEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(2.4F, 1.49F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * Unlike most flying types here, the gargoyle is taller (2.04) than it is wide (1.8). So it
     * needs three blocks of headroom where the wider flyers need only two.
     */
    public static final class_1299<VolcanicGargoyleEntity> VOLCANIC_GARGOYLE = registerMob("volcanic_gargoyle",
            FabricEntityTypeBuilder.createMob().entityFactory(VolcanicGargoyleEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.8F, 2.04F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * FROST_WYVERN is a different id and class from the glacial IceboundDrake, although both are
     * drake-like in name. Their sizes and attribute sources are unrelated.
     */
    public static final class_1299<FrostWyvernEntity> FROST_WYVERN = registerMob("frost_wyvern",
            FabricEntityTypeBuilder.createMob().entityFactory(FrostWyvernEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(2.4F, 1.81F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * At 1.16 tall against 2.4 wide, this is the flattest flying box: its height is about 0.48 of
     * its width.
     */
    public static final class_1299<VoidPhantomEntity> VOID_PHANTOM = registerMob("void_phantom",
            FabricEntityTypeBuilder.createMob().entityFactory(VoidPhantomEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(2.4F, 1.16F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * The seraph's 1.71 by 1.87 box is narrower than the 2.4-wide flyers. With width and height
     * nearly equal, its footprint is close to a cube.
     */
    public static final class_1299<SunfireSeraphEntity> SUNFIRE_SERAPH = registerMob("sunfire_seraph",
            FabricEntityTypeBuilder.createMob().entityFactory(SunfireSeraphEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.71F, 1.87F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * CORRUPTED_WISP is the narrowest flying type at 1.17 wide. Its 1.76 height fits under two
     * blocks with 0.24 to spare.
     */
    public static final class_1299<CorruptedWispEntity> CORRUPTED_WISP = registerMob("corrupted_wisp",
            FabricEntityTypeBuilder.createMob().entityFactory(CorruptedWispEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.17F, 1.76F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * CRYSTALLINE_DRAKE at 1.75 by 1.65 is only slightly wider than tall. It fits a two-block-tall
     * gap but needs a two-block-wide opening.
     */
    public static final class_1299<CrystallineDrakeEntity> CRYSTALLINE_DRAKE = registerMob("crystalline_drake",
            FabricEntityTypeBuilder.createMob().entityFactory(CrystallineDrakeEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.75F, 1.65F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * SPORE_BAT sits in the flying group and builds SporeBatEntity. It is a separate type from
     * GLOOM_BAT in the fungal group, with no shared class, size or attributes. 2.38 wide leaves it
     * just 0.02 narrower than the widest types.
     */
    public static final class_1299<SporeBatEntity> SPORE_BAT = registerMob("spore_bat",
            FabricEntityTypeBuilder.createMob().entityFactory(SporeBatEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(2.38F, 1.38F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());
    // ── Beasts ────────────────────────────────────────────────────────────────
    public static final class_1299<DireShadowstalkerEntity> DIRE_SHADOWSTALKER = registerMob("dire_shadowstalker",
            FabricEntityTypeBuilder.createMob().entityFactory(DireShadowstalkerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.93F, 1.54F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * DREADCLAW_BEAR at 1.3 by 1.59 is one of the narrower beasts despite its name. It fits
     * through a two-block-wide, two-block-tall gap.
     */
    public static final class_1299<DreadclawBearEntity> DREADCLAW_BEAR = registerMob("dreadclaw_bear",
            FabricEntityTypeBuilder.createMob().entityFactory(DreadclawBearEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.3F, 1.59F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * VENOM_BASILISK and DUNE_SANDCRAWLER share the 1.26 height but differ in width, 1.84 against
     * 1.75. Each size is written out in its own field.
     */
    public static final class_1299<VenomBasiliskEntity> VENOM_BASILISK = registerMob("venom_basilisk",
            FabricEntityTypeBuilder.createMob().entityFactory(VenomBasiliskEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.84F, 1.26F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    public static final class_1299<DuneSandcrawlerEntity> DUNE_SANDCRAWLER = registerMob("dune_sandcrawler",
            FabricEntityTypeBuilder.createMob().entityFactory(DuneSandcrawlerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.75F, 1.26F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * FROSTFANG_WOLF and IRONHIDE_RAZORBACK below both use 0.89 by 1.12. They remain separate
     * types whose sizes can be changed independently.
     */
    public static final class_1299<FrostfangWolfEntity> FROSTFANG_WOLF = registerMob("frostfang_wolf",
            FabricEntityTypeBuilder.createMob().entityFactory(FrostfangWolfEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.89F, 1.12F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * Same 0.89 by 1.12 box as FROSTFANG_WOLF. The 0.89 width fits a single-block gap, and 1.12
     * needs two blocks of height.
     */
    public static final class_1299<IronhideRazorbackEntity> IRONHIDE_RAZORBACK = registerMob("ironhide_razorback",
            FabricEntityTypeBuilder.createMob().entityFactory(IronhideRazorbackEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.89F, 1.12F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * CINDER_HOUND in the beast group builds CinderHoundEntity. It is unrelated to CINDER_GHOUL in
     * the Nether group, despite the similar ids.
     */
    public static final class_1299<CinderHoundEntity> CINDER_HOUND = registerMob("cinder_hound",
            FabricEntityTypeBuilder.createMob().entityFactory(CinderHoundEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.84F, 1.49F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * At 0.95 tall, BOG_LURKER is one of the few beasts that fits under a one-block-high gap. Its
     * 1.30 width still needs two blocks across.
     */
    public static final class_1299<BogLurkerEntity> BOG_LURKER = registerMob("bog_lurker",
            FabricEntityTypeBuilder.createMob().entityFactory(BogLurkerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.30F, 0.95F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * TIMBER_STALKER at 1.1 by 1.65 is narrow enough to pass a two-wide opening with 0.9 to spare.
     */
    public static final class_1299<TimberStalkerEntity> TIMBER_STALKER = registerMob("timber_stalker",
            FabricEntityTypeBuilder.createMob().entityFactory(TimberStalkerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.1F, 1.65F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * The smaller of the two types built from CavernGorgerEntity: 1.45 by 1.38 here, against 1.84
     * by 1.59 for abyssal_devourer below. Both also take their attributes from
     * CavernGorgerEntity.createAttributes in initialize(), so only id and size set them apart.
     */
    public static final class_1299<CavernGorgerEntity> CAVERN_GORGER = registerMob("cavern_gorger",
            FabricEntityTypeBuilder.createMob().entityFactory(CavernGorgerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.45F, 1.38F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    // Registered under a second ID with the same CavernGorgerEntity class at a larger size
    public static final class_1299<CavernGorgerEntity> ABYSSAL_DEVOURER = registerMob("abyssal_devourer",
            FabricEntityTypeBuilder.createMob().entityFactory(CavernGorgerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.84F, 1.59F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * SCULK_PROWLER at 1.77 by 1.54 is wider than tall, like most of the larger beasts.
     */
    public static final class_1299<SculkProwlerEntity> SCULK_PROWLER = registerMob("sculk_prowler",
            FabricEntityTypeBuilder.createMob().entityFactory(SculkProwlerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.77F, 1.54F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    // ── Aquatics ─────────────────────────────────────────────────────────────
    public static final class_1299<AbyssalLeviathanSpawnEntity> ABYSSAL_LEVIATHAN_SPAWN = registerMob("abyssal_leviathan_spawn",
            FabricEntityTypeBuilder.createMob().entityFactory(AbyssalLeviathanSpawnEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(2.02F, 1.16F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * Aquatic types use the same builder calls and spawn group constant as the land mobs; nothing
     * in these chains is specific to water. SIREN_ENCHANTRESS is 1.08 wide by 1.81 tall.
     */
    public static final class_1299<SirenEnchantressEntity> SIREN_ENCHANTRESS = registerMob("siren_enchantress",
            FabricEntityTypeBuilder.createMob().entityFactory(SirenEnchantressEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.08F, 1.81F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * CORAL_STALKER at 0.90 by 1.93 is narrow enough for a one-block gap but needs two blocks of
     * height.
     */
    public static final class_1299<CoralStalkerEntity> CORAL_STALKER = registerMob("coral_stalker",
            FabricEntityTypeBuilder.createMob().entityFactory(CoralStalkerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.90F, 1.93F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * DROWNED_MARAUDER at 2.15 tall needs three blocks of headroom, while its 0.95 width fits
     * through a single-block opening.
     */
    public static final class_1299<DrownedMarauderEntity> DROWNED_MARAUDER = registerMob("drowned_marauder",
            FabricEntityTypeBuilder.createMob().entityFactory(DrownedMarauderEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.95F, 2.15F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * TRENCH_CRAWLER is the lowest aquatic box at 0.72 tall. It fits under one block while
     * spanning 1.25 across.
     */
    public static final class_1299<TrenchCrawlerEntity> TRENCH_CRAWLER = registerMob("trench_crawler",
            FabricEntityTypeBuilder.createMob().entityFactory(TrenchCrawlerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.25F, 0.72F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * TIDE_SERPENT and DEEP_SEA_CRAB_BEHEMOTH share the 1.45 height but not the width (1.35
     * against 1.65).
     */
    public static final class_1299<TideSerpentEntity> TIDE_SERPENT = registerMob("tide_serpent",
            FabricEntityTypeBuilder.createMob().entityFactory(TideSerpentEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.35F, 1.45F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * ANGLER_FIEND at 1.57 by 1.40 is slightly wider than tall.
     */
    public static final class_1299<AnglerFiendEntity> ANGLER_FIEND = registerMob("angler_fiend",
            FabricEntityTypeBuilder.createMob().entityFactory(AnglerFiendEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.57F, 1.40F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * At 2.25, SUNKEN_JUGGERNAUT is the tallest aquatic type. Its height matches the
     * DREAD_EXECUTIONER knight.
     */
    public static final class_1299<SunkenJuggernautEntity> SUNKEN_JUGGERNAUT = registerMob("sunken_juggernaut",
            FabricEntityTypeBuilder.createMob().entityFactory(SunkenJuggernautEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.35F, 2.25F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * ELECTRIC_EEL_DRAKE at 1.30 by 1.05 is just over one block tall, so it does not fit a
     * one-high gap by 0.05.
     */
    public static final class_1299<ElectricEelDrakeEntity> ELECTRIC_EEL_DRAKE = registerMob("electric_eel_drake",
            FabricEntityTypeBuilder.createMob().entityFactory(ElectricEelDrakeEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.30F, 1.05F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * DEEP_SEA_CRAB_BEHEMOTH at 1.65 by 1.45 is the widest aquatic type apart from the 2.02-wide
     * leviathan spawn.
     */
    public static final class_1299<DeepSeaCrabBehemothEntity> DEEP_SEA_CRAB_BEHEMOTH = registerMob("deep_sea_crab_behemoth",
            FabricEntityTypeBuilder.createMob().entityFactory(DeepSeaCrabBehemothEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.65F, 1.45F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    // ── Swarmers ─────────────────────────────────────────────────────────────
    public static final class_1299<RotImpEntity> ROT_IMP = registerMob("rot_imp",
            FabricEntityTypeBuilder.createMob().entityFactory(RotImpEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.85F, 1.48F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * Swarmer sizes are not small as a group. VOID_SPRITE is 1.44 by 1.76, and several swarmers
     * are wider than 1.4.
     */
    public static final class_1299<VoidSpriteEntity> VOID_SPRITE = registerMob("void_sprite",
            FabricEntityTypeBuilder.createMob().entityFactory(VoidSpriteEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.44F, 1.76F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * SPARK_MITE and BONE_SCUTTLER share the 1.48 width and differ only in height, 1.04 against
     * 1.10.
     */
    public static final class_1299<SparkMiteEntity> SPARK_MITE = registerMob("spark_mite",
            FabricEntityTypeBuilder.createMob().entityFactory(SparkMiteEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.48F, 1.04F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    public static final class_1299<BoneScuttlerEntity> BONE_SCUTTLER = registerMob("bone_scuttler",
            FabricEntityTypeBuilder.createMob().entityFactory(BoneScuttlerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.48F, 1.10F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * PYGMY_GOBLIN_TRICKSTER at 0.99 wide squeezes through a single-block opening by 0.01.
     */
    public static final class_1299<PygmyGoblinTricksterEntity> PYGMY_GOBLIN_TRICKSTER = registerMob("pygmy_goblin_trickster",
            FabricEntityTypeBuilder.createMob().entityFactory(PygmyGoblinTricksterEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.99F, 1.59F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * TOXIC_GRUB at 2.16 wide by 0.80 tall is long and low: under one block high, but too wide for
     * a two-block gap.
     */
    public static final class_1299<ToxicGrubEntity> TOXIC_GRUB = registerMob("toxic_grub",
            FabricEntityTypeBuilder.createMob().entityFactory(ToxicGrubEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(2.16F, 0.80F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * BLOOD_LEECH is the widest swarmer at 2.25, yet only 0.69 tall, about 0.31 of its width.
     */
    public static final class_1299<BloodLeechEntity> BLOOD_LEECH = registerMob("blood_leech",
            FabricEntityTypeBuilder.createMob().entityFactory(BloodLeechEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(2.25F, 0.69F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * SHADOW_FIEND at exactly 1.0 wide matches a single block's width, and at 1.95 tall it fits
     * under two blocks with 0.05 to spare.
     */
    public static final class_1299<ShadowFiendEntity> SHADOW_FIEND = registerMob("shadow_fiend",
            FabricEntityTypeBuilder.createMob().entityFactory(ShadowFiendEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.0F, 1.95F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * RUNIC_ANOMALY at 1.53 by 1.81 is a swarmer whose box is larger than many of the beasts.
     */
    public static final class_1299<RunicAnomalyEntity> RUNIC_ANOMALY = registerMob("runic_anomaly",
            FabricEntityTypeBuilder.createMob().entityFactory(RunicAnomalyEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.53F, 1.81F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * MOSS_SLIME at 1.8 by 1.38 keeps its size fixed at registration. These calls give no sign of
     * a size that changes per entity.
     */
    public static final class_1299<MossSlimeEntity> MOSS_SLIME = registerMob("moss_slime",
            FabricEntityTypeBuilder.createMob().entityFactory(MossSlimeEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.8F, 1.38F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    // ── Titans ────────────────────────────────────────────────────────────────
    public static final class_1299<ObsidianColossusEntity> OBSIDIAN_COLOSSUS = registerMob("obsidian_colossus",
            FabricEntityTypeBuilder.createMob().entityFactory(ObsidianColossusEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.66F, 2.37F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * PRIMORDIAL_TREANT at 2.69 tall needs three blocks of headroom and is among the taller
     * titans.
     */
    public static final class_1299<PrimordialTreantEntity> PRIMORDIAL_TREANT = registerMob("primordial_treant",
            FabricEntityTypeBuilder.createMob().entityFactory(PrimordialTreantEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.62F, 2.69F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * VOID_BEHEMOTH and OBSIDIAN_COLOSSUS, as well as RUNIC_GOLEM_GUARDIAN, share the 2.37 height,
     * each with a different width.
     */
    public static final class_1299<VoidBehemothEntity> VOID_BEHEMOTH = registerMob("void_behemoth",
            FabricEntityTypeBuilder.createMob().entityFactory(VoidBehemothEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.8F, 2.37F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * At 2.92 tall, FROST_TITAN is the tallest titan, just 0.08 under three blocks.
     */
    public static final class_1299<FrostTitanEntity> FROST_TITAN = registerMob("frost_titan",
            FabricEntityTypeBuilder.createMob().entityFactory(FrostTitanEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.84F, 2.92F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * RUNIC_GOLEM_GUARDIAN is the narrowest of the 2.37-tall titans at 1.44.
     */
    public static final class_1299<RunicGolemGuardianEntity> RUNIC_GOLEM_GUARDIAN = registerMob("runic_golem_guardian",
            FabricEntityTypeBuilder.createMob().entityFactory(RunicGolemGuardianEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.44F, 2.37F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * INFERNAL_DREADNOUGHT at 2.02 wide cannot pass a two-block opening by 0.02.
     */
    public static final class_1299<InfernalDreadnoughtEntity> INFERNAL_DREADNOUGHT = registerMob("infernal_dreadnought",
            FabricEntityTypeBuilder.createMob().entityFactory(InfernalDreadnoughtEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(2.02F, 2.53F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * ANCIENT_SUN_GOLEM shares its 2.64 height with RIFT_WALKER and SINGULARITY_GOLEM in the End
     * group.
     */
    public static final class_1299<AncientSunGolemEntity> ANCIENT_SUN_GOLEM = registerMob("ancient_sun_golem",
            FabricEntityTypeBuilder.createMob().entityFactory(AncientSunGolemEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.91F, 2.64F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * CRYPT_DEVOURER is the only titan that is wider (2.02) than tall (1.46).
     */
    public static final class_1299<CryptDevourerEntity> CRYPT_DEVOURER = registerMob("crypt_devourer",
            FabricEntityTypeBuilder.createMob().entityFactory(CryptDevourerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(2.02F, 1.46F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * STORM_COLOSSUS at 2.81 tall is second only to FROST_TITAN among titans.
     */
    public static final class_1299<StormColossusEntity> STORM_COLOSSUS = registerMob("storm_colossus",
            FabricEntityTypeBuilder.createMob().entityFactory(StormColossusEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.89F, 2.81F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * CURSED_IRON_GOLEM is the smallest titan at 0.95 by 1.62. The same size is used by six types
     * across the glacial, fungal, titan and boss groups.
     */
    public static final class_1299<CursedIronGolemEntity> CURSED_IRON_GOLEM = registerMob("cursed_iron_golem",
            FabricEntityTypeBuilder.createMob().entityFactory(CursedIronGolemEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.95F, 1.62F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    // ── Nether ───────────────────────────────────────────────────────────────
    public static final class_1299<MagmaWurmEntity> MAGMA_WURM = registerMob("magma_wurm",
            FabricEntityTypeBuilder.createMob().entityFactory(MagmaWurmEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(2.40F, 1.02F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * ASH_DEMON at 2.16 by 2.25 is one of the bulkiest boxes here. It is wider than two blocks and
     * taller than two blocks, so it needs a three-by-three opening.
     */
    public static final class_1299<AshDemonEntity> ASH_DEMON = registerMob("ash_demon",
            FabricEntityTypeBuilder.createMob().entityFactory(AshDemonEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(2.16F, 2.25F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * CINDER_GHOUL builds CinderGhoulEntity, not RpgGhoulEntity, so no ghoul variant and no ghoul
     * attribute factory apply to it.
     */
    public static final class_1299<CinderGhoulEntity> CINDER_GHOUL = registerMob("cinder_ghoul",
            FabricEntityTypeBuilder.createMob().entityFactory(CinderGhoulEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.99F, 1.62F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * SOUL_STALKER shares the maximum 2.40 width with the wide flyers, MAGMA_WURM and VOID_RAY.
     */
    public static final class_1299<SoulStalkerEntity> SOUL_STALKER = registerMob("soul_stalker",
            FabricEntityTypeBuilder.createMob().entityFactory(SoulStalkerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(2.40F, 1.71F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * HELLFIRE_SCORPION at 2.21 by 1.18 is long and low, like the worm-shaped types.
     */
    public static final class_1299<HellfireScorpionEntity> HELLFIRE_SCORPION = registerMob("hellfire_scorpion",
            FabricEntityTypeBuilder.createMob().entityFactory(HellfireScorpionEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(2.21F, 1.18F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * PYRE_DRAKE and NETHER_DRAKE share the 1.44 height; PYRE_DRAKE is 1.15 wide against
     * NETHER_DRAKE's 1.20. The glacial IceboundDrake also uses 1.15 by 1.44.
     */
    public static final class_1299<PyreDrakeEntity> PYRE_DRAKE = registerMob("pyre_drake",
            FabricEntityTypeBuilder.createMob().entityFactory(PyreDrakeEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.15F, 1.44F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * BRIMSTONE_GOLEM and BLAZING_REAVER share the 2.48 height, with widths of 1.93 and 1.40.
     */
    public static final class_1299<BrimstoneGolemEntity> BRIMSTONE_GOLEM = registerMob("brimstone_golem",
            FabricEntityTypeBuilder.createMob().entityFactory(BrimstoneGolemEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.93F, 2.48F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * LAVA_STRIDER_FIEND uses the same 0.60 by 1.44 box as the base ghoul and several End and
     * fungal types.
     */
    public static final class_1299<LavaStriderFiendEntity> LAVA_STRIDER_FIEND = registerMob("lava_strider_fiend",
            FabricEntityTypeBuilder.createMob().entityFactory(LavaStriderFiendEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.60F, 1.44F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    public static final class_1299<BlazingReaverEntity> BLAZING_REAVER = registerMob("blazing_reaver",
            FabricEntityTypeBuilder.createMob().entityFactory(BlazingReaverEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.40F, 2.48F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * NETHER_DRAKE is 0.05 wider than PYRE_DRAKE and otherwise the same size.
     */
    public static final class_1299<NetherDrakeEntity> NETHER_DRAKE = registerMob("nether_drake",
            FabricEntityTypeBuilder.createMob().entityFactory(NetherDrakeEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.20F, 1.44F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    // ── End ───────────────────────────────────────────────────────────────────
    public static final class_1299<EnderMantisEntity> ENDER_MANTIS = registerMob("ender_mantis",
            FabricEntityTypeBuilder.createMob().entityFactory(EnderMantisEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.21F, 1.98F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * VOID_RAY at 2.40 by 0.74 is the flattest box in the End group: as wide as the widest types,
     * yet under one block tall.
     */
    public static final class_1299<VoidRayEntity> VOID_RAY = registerMob("void_ray",
            FabricEntityTypeBuilder.createMob().entityFactory(VoidRayEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(2.40F, 0.74F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * WARP_SEEKER at 0.95 by 2.35 is narrow enough for a one-wide gap but needs three blocks of
     * height.
     */
    public static final class_1299<WarpSeekerEntity> WARP_SEEKER = registerMob("warp_seeker",
            FabricEntityTypeBuilder.createMob().entityFactory(WarpSeekerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.95F, 2.35F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * ASTRAL_DEVOURER at 1.55 by 1.56 is almost square in profile.
     */
    public static final class_1299<AstralDevourerEntity> ASTRAL_DEVOURER = registerMob("astral_devourer",
            FabricEntityTypeBuilder.createMob().entityFactory(AstralDevourerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.55F, 1.56F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * DIMENSIONAL_SHIFTER reuses the common 0.60 by 1.44 size.
     */
    public static final class_1299<DimensionalShifterEntity> DIMENSIONAL_SHIFTER = registerMob("dimensional_shifter",
            FabricEntityTypeBuilder.createMob().entityFactory(DimensionalShifterEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.60F, 1.44F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * RIFT_WALKER at 1.26 by 2.64 needs three blocks of headroom.
     */
    public static final class_1299<RiftWalkerEntity> RIFT_WALKER = registerMob("rift_walker",
            FabricEntityTypeBuilder.createMob().entityFactory(RiftWalkerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.26F, 2.64F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * NULL_PARASITE at 1.71 by 1.16 is wider than tall.
     */
    public static final class_1299<NullParasiteEntity> NULL_PARASITE = registerMob("null_parasite",
            FabricEntityTypeBuilder.createMob().entityFactory(NullParasiteEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.71F, 1.16F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * SINGULARITY_GOLEM at 1.84 by 2.64 is the bulkiest End type.
     */
    public static final class_1299<SingularityGolemEntity> SINGULARITY_GOLEM = registerMob("singularity_golem",
            FabricEntityTypeBuilder.createMob().entityFactory(SingularityGolemEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.84F, 2.64F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * COSMIC_LURKER and the glacial SNOW_STALKER both use 0.95 by 0.94, a box that fits a
     * one-block space on every axis.
     */
    public static final class_1299<CosmicLurkerEntity> COSMIC_LURKER = registerMob("cosmic_lurker",
            FabricEntityTypeBuilder.createMob().entityFactory(CosmicLurkerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.95F, 0.94F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * ABYSSAL_EYE at 0.65 by 1.12 is the narrowest End type.
     */
    public static final class_1299<AbyssalEyeEntity> ABYSSAL_EYE = registerMob("abyssal_eye",
            FabricEntityTypeBuilder.createMob().entityFactory(AbyssalEyeEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.65F, 1.12F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    // ── Glacial Entities ─────────────────────────────────────────────────────
    public static final class_1299<FrostMammothEntity> FROST_MAMMOTH = registerMob("frost_mammoth",
            FabricEntityTypeBuilder.createMob().entityFactory(FrostMammothEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.03F, 1.12F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * ICEFANG_SABERTOOTH has the same 1.03 by 1.12 box as FROST_MAMMOTH above. At 1.03 wide, both
     * are just too wide for a one-block gap.
     */
    public static final class_1299<IcefangSabertoothEntity> ICEFANG_SABERTOOTH = registerMob("icefang_sabertooth",
            FabricEntityTypeBuilder.createMob().entityFactory(IcefangSabertoothEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.03F, 1.12F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * SNOW_STALKER shares its 0.95 by 0.94 box with COSMIC_LURKER.
     */
    public static final class_1299<SnowStalkerEntity> SNOW_STALKER = registerMob("snow_stalker",
            FabricEntityTypeBuilder.createMob().entityFactory(SnowStalkerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.95F, 0.94F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * BLIZZARD_ELEMENTAL at 0.84 by 1.44 shares its width with the 0.84 by 1.56 fungal and boss
     * types but is 0.12 shorter.
     */
    public static final class_1299<BlizzardElementalEntity> BLIZZARD_ELEMENTAL = registerMob("blizzard_elemental",
            FabricEntityTypeBuilder.createMob().entityFactory(BlizzardElementalEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.84F, 1.44F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * FROST_REVENANT_BEHEMOTH is a separate type from the frost_revenant ghoul variant. It builds
     * its own class at 0.95 by 1.62.
     */
    public static final class_1299<FrostRevenantBehemothEntity> FROST_REVENANT_BEHEMOTH = registerMob("frost_revenant_behemoth",
            FabricEntityTypeBuilder.createMob().entityFactory(FrostRevenantBehemothEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.95F, 1.62F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * GLACIAL_CRAB and SPORE_CRAWLER both use 0.75 by 0.56, the smallest footprint among the
     * non-spider types.
     */
    public static final class_1299<GlacialCrabEntity> GLACIAL_CRAB = registerMob("glacial_crab",
            FabricEntityTypeBuilder.createMob().entityFactory(GlacialCrabEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.75F, 0.56F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * CRYO_WISP at 0.65 by 0.75 fits in a single-block space.
     */
    public static final class_1299<CryoWispEntity> CRYO_WISP = registerMob("cryo_wisp",
            FabricEntityTypeBuilder.createMob().entityFactory(CryoWispEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.65F, 0.75F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * HOARFROST_YETI at 1.30 by 2.15 is the tallest glacial type and needs three blocks of
     * headroom.
     */
    public static final class_1299<HoarfrostYetiEntity> HOARFROST_YETI = registerMob("hoarfrost_yeti",
            FabricEntityTypeBuilder.createMob().entityFactory(HoarfrostYetiEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.30F, 2.15F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * Registered once, here, under icebound_drake. The field name breaks the upper-case pattern of
     * the others, and the ICEBOUND_DRAKE field below reads this one.
     */
    public static final class_1299<IceboundDrakeEntity> IceboundDrake = registerMob("icebound_drake",
            FabricEntityTypeBuilder.createMob().entityFactory(IceboundDrakeEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.15F, 1.44F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());
    /**
     * An alias, not a second registration: it copies the reference, so both names point to the
     * same registered type. initialize() registers attributes only through ICEBOUND_DRAKE, and
     * that single line covers the type. Java rejects a simple-name forward reference in a static
     * initializer, so this line has to stay below the field it reads.
     */
    public static final class_1299<IceboundDrakeEntity> ICEBOUND_DRAKE = IceboundDrake;

    /**
     * PERMAFROST_GOLEM reuses the 0.95 by 1.62 box shared by five other types.
     */
    public static final class_1299<PermafrostGolemEntity> PERMAFROST_GOLEM = registerMob("permafrost_golem",
            FabricEntityTypeBuilder.createMob().entityFactory(PermafrostGolemEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.95F, 1.62F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    // ── Fungal Entities ───────────────────────────────────────────────────────
    public static final class_1299<SporeCrawlerEntity> SPORE_CRAWLER = registerMob("spore_crawler",
            FabricEntityTypeBuilder.createMob().entityFactory(SporeCrawlerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.75F, 0.56F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * MYCELIUM_GOLIATH is also 0.95 by 1.62 despite the name; only its class and id set it apart
     * in registration.
     */
    public static final class_1299<MyceliumGoliathEntity> MYCELIUM_GOLIATH = registerMob("mycelium_goliath",
            FabricEntityTypeBuilder.createMob().entityFactory(MyceliumGoliathEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.95F, 1.62F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * DEEPWOOD_SCREECHER at 0.94 by 1.44 fits a one-block-wide, two-block-tall opening.
     */
    public static final class_1299<DeepwoodScreecherEntity> DEEPWOOD_SCREECHER = registerMob("deepwood_screecher",
            FabricEntityTypeBuilder.createMob().entityFactory(DeepwoodScreecherEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.94F, 1.44F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * GLOOM_BAT at 1.00 by 1.25 is a separate type from the flying-group SPORE_BAT.
     */
    public static final class_1299<GloomBatEntity> GLOOM_BAT = registerMob("gloom_bat",
            FabricEntityTypeBuilder.createMob().entityFactory(GloomBatEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.00F, 1.25F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * CAVE_DEVOURER and BIO_LUMINESCENT_CENTIPEDE are both only 0.50 tall, with widths of 1.15 and
     * 1.25.
     */
    public static final class_1299<CaveDevourerEntity> CAVE_DEVOURER = registerMob("cave_devourer",
            FabricEntityTypeBuilder.createMob().entityFactory(CaveDevourerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.15F, 0.50F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * PHOSPHOR_FIEND and TOXIC_STRANGLER both reuse the common 0.60 by 1.44 size.
     */
    public static final class_1299<PhosphorFiendEntity> PHOSPHOR_FIEND = registerMob("phosphor_fiend",
            FabricEntityTypeBuilder.createMob().entityFactory(PhosphorFiendEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.60F, 1.44F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    public static final class_1299<BioLuminescentCentipedeEntity> BIO_LUMINESCENT_CENTIPEDE = registerMob("bio_luminescent_centipede",
            FabricEntityTypeBuilder.createMob().entityFactory(BioLuminescentCentipedeEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.25F, 0.50F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    public static final class_1299<ToxicStranglerEntity> TOXIC_STRANGLER = registerMob("toxic_strangler",
            FabricEntityTypeBuilder.createMob().entityFactory(ToxicStranglerEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.60F, 1.44F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * SPORE_COLOSSUS is another 0.95 by 1.62 box.
     */
    public static final class_1299<SporeColossusEntity> SPORE_COLOSSUS = registerMob("spore_colossus",
            FabricEntityTypeBuilder.createMob().entityFactory(SporeColossusEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.95F, 1.62F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * SPORE_QUEEN at 0.84 by 1.56 has the same size as three of the bosses below.
     */
    public static final class_1299<SporeQueenEntity> SPORE_QUEEN = registerMob("spore_queen",
            FabricEntityTypeBuilder.createMob().entityFactory(SporeQueenEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.84F, 1.56F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    // ── Bosses ────────────────────────────────────────────────────────────────
    public static final class_1299<ArcaneSentinelEntity> ARCANE_SENTINEL = registerMob("arcane_sentinel",
            FabricEntityTypeBuilder.createMob().entityFactory(ArcaneSentinelEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.00F, 1.62F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * Boss types are registered and tracked exactly like ordinary mobs: same builder calls, same
     * spawn group constant, same 64-block range and 3-tick rate. CELESTIAL_ARCHON is 0.84 by 1.56.
     */
    public static final class_1299<CelestialArchonEntity> CELESTIAL_ARCHON = registerMob("celestial_archon",
            FabricEntityTypeBuilder.createMob().entityFactory(CelestialArchonEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.84F, 1.56F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * CHRONO_WEAVER at 1.26 by 2.04 just exceeds two blocks in height.
     */
    public static final class_1299<ChronoWeaverEntity> CHRONO_WEAVER = registerMob("chrono_weaver",
            FabricEntityTypeBuilder.createMob().entityFactory(ChronoWeaverEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.26F, 2.04F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * SOLAR_COLOSSUS shares 1.00 by 1.62 with ARCANE_SENTINEL and RUNE_COLOSSUS.
     */
    public static final class_1299<SolarColossusEntity> SOLAR_COLOSSUS = registerMob("solar_colossus",
            FabricEntityTypeBuilder.createMob().entityFactory(SolarColossusEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.00F, 1.62F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * ASTRAL_SERAPH is another 0.84 by 1.56 box.
     */
    public static final class_1299<AstralSeraphEntity> ASTRAL_SERAPH = registerMob("astral_seraph",
            FabricEntityTypeBuilder.createMob().entityFactory(AstralSeraphEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.84F, 1.56F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * PRIMORDIAL_DRAGON at 1.30 by 1.44 is smaller than many of the ordinary beasts and titans.
     */
    public static final class_1299<PrimordialDragonEntity> PRIMORDIAL_DRAGON = registerMob("primordial_dragon",
            FabricEntityTypeBuilder.createMob().entityFactory(PrimordialDragonEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.30F, 1.44F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    public static final class_1299<RuneColossusEntity> RUNE_COLOSSUS = registerMob("rune_colossus",
            FabricEntityTypeBuilder.createMob().entityFactory(RuneColossusEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.00F, 1.62F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * At 3.12 blocks, VOID_ARBITER is the tallest box in the class. It needs four blocks of
     * headroom, and its 1.60 width needs a two-wide opening.
     */
    public static final class_1299<VoidArbiterEntity> VOID_ARBITER = registerMob("void_arbiter",
            FabricEntityTypeBuilder.createMob().entityFactory(VoidArbiterEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.60F, 3.12F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * TITAN_OF_THE_DEEP reuses the 0.95 by 1.62 box.
     */
    public static final class_1299<TitanOfTheDeepEntity> TITAN_OF_THE_DEEP = registerMob("titan_of_the_deep",
            FabricEntityTypeBuilder.createMob().entityFactory(TitanOfTheDeepEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.95F, 1.62F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * TEMPEST_SOVEREIGN is the fourth type sized 0.84 by 1.56.
     */
    public static final class_1299<TempestSovereignEntity> TEMPEST_SOVEREIGN = registerMob("tempest_sovereign",
            FabricEntityTypeBuilder.createMob().entityFactory(TempestSovereignEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.84F, 1.56F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * The id wyrm_blight_burrower builds BlightWyrmEntity, which is imported from the fungal
     * package even though it sits under the Bosses heading. The section headings have no effect on
     * registration.
     */
    public static final class_1299<BlightWyrmEntity> WYRM_BLIGHT_BURROWER = registerMob("wyrm_blight_burrower",
            FabricEntityTypeBuilder.createMob().entityFactory(BlightWyrmEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(1.25F, 0.95F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * ABERRATION_MINDWEAVER builds MindweaverEntity from the End package, at 0.95 by 2.55.
     */
    public static final class_1299<MindweaverEntity> ABERRATION_MINDWEAVER = registerMob("aberration_mindweaver",
            FabricEntityTypeBuilder.createMob().entityFactory(MindweaverEntity::new)
                    .spawnGroup(class_1311.field_6302).dimensions(class_4048.method_18384(0.95F, 2.55F))
                    .trackRangeBlocks(64).trackedUpdateRate(3).build());

    /**
     * Registers a spider subtype: all spiders share the ShootingSpiderEntity class and AI;
     * the factory sets the given variant on each new entity. Venomfang and volcanic are larger.
     */
    private static class_1299<ShootingSpiderEntity> registerSpider(String id,
            SpiderVariant variant) {
        // Both size lines test the same pair of variants, so they always agree. VENOMFANG or
        // VOLCANIC gives 1.45 by 0.66; any other value gives 0.88 by 0.46.
        float w = (variant == SpiderVariant.VENOMFANG || variant == SpiderVariant.VOLCANIC) ? 1.45F : 0.88F;
        float h = (variant == SpiderVariant.VENOMFANG || variant == SpiderVariant.VOLCANIC) ? 0.66F : 0.46F;
        // The explicit type argument on entityFactory makes the builder produce a type of
        // ShootingSpiderEntity. build() then matches registerMob's T, and the result can be stored
        // in the typed field without a cast.
        return registerMob(id,
                FabricEntityTypeBuilder.createMob()
                        .<ShootingSpiderEntity>entityFactory((type, world) -> {
                            // type is the entity type being built here, which the game passes back
                            // each time it creates an entity. So each spider is bound to its own
                            // variant id, not to SHOOTING_SPIDER.
                            ShootingSpiderEntity spider = new ShootingSpiderEntity(type, world);
                            // The variant is set only after the constructor returns. Any code run
                            // inside the constructor sees no variant chosen by this factory yet.
                            spider.setSpiderVariant(variant);
                            return spider;
                        })
                        .spawnGroup(class_1311.field_6302)
                        .dimensions(class_4048.method_18384(w, h))
                        .trackRangeBlocks(64).trackedUpdateRate(3).build());
    }

    /**
     * Registers a ghoul subtype: all ghouls share the RpgGhoulEntity class and AI;
     * the factory sets the given variant on each new entity.
     */
    private static class_1299<RpgGhoulEntity> registerGhoul(String id,
            ZombieVariant variant) {
        // Starting size for the if chain; any variant not named below keeps 0.60 by 1.44.
        float w = 0.60F;
        float h = 1.44F;
        // Compared by reference. A null variant matches neither branch and keeps the default size,
        // but it is still passed to setZombieVariant.
        if (variant == ZombieVariant.BLOODFORGED_BERSERKER) {
            w = 0.75F;
            h = 1.95F;
        } else if (variant == ZombieVariant.ABYSSAL_JUGGERNAUT) {
            w = 0.85F;
            h = 1.81F;
        }
        // As with the spiders, the size is fixed per registered type. Two entities of the same
        // ghoul id always share one box.
        return registerMob(id,
                FabricEntityTypeBuilder.createMob()
                        .<RpgGhoulEntity>entityFactory((type, world) -> {
                            RpgGhoulEntity ghoul = new RpgGhoulEntity(type, world);
                            // Same order as the spider factory: construct, set the variant,
                            // return. The lambda runs for each created entity, not once at
                            // registration.
                            ghoul.setZombieVariant(variant);
                            return ghoul;
                        })
                        .spawnGroup(class_1311.field_6302)
                        .dimensions(class_4048.method_18384(w, h))
                        .trackRangeBlocks(64).trackedUpdateRate(3).build());
    }

    /**
     * Registers a knight subtype: all knights share the RpgKnightSkeletonEntity class
     * and AI; the factory sets the given variant on each new entity.
     */
    private static class_1299<RpgKnightSkeletonEntity> registerKnight(String id,
            SkeletonVariant variant) {
        // Only DREAD_EXECUTIONER changes the size. Both ternaries test it, giving 0.75 by 2.25,
        // and every other knight variant gets 0.70 by 2.22.
        float w = (variant == SkeletonVariant.DREAD_EXECUTIONER) ? 0.75F : 0.70F;
        float h = (variant == SkeletonVariant.DREAD_EXECUTIONER) ? 2.25F : 2.22F;
        return registerMob(id,
                FabricEntityTypeBuilder.createMob()
                        .<RpgKnightSkeletonEntity>entityFactory((type, world) -> {
                            RpgKnightSkeletonEntity knight = new RpgKnightSkeletonEntity(type, world);
                            // Sets the knight variant on every entity this type constructs, after
                            // the constructor has run.
                            knight.setSkeletonVariant(variant);
                            return knight;
                        })
                        .spawnGroup(class_1311.field_6302)
                        .dimensions(class_4048.method_18384(w, h))
                        .trackRangeBlocks(64).trackedUpdateRate(3).build());
    }

    /**
     * Registers a spellcaster subtype: all casters share the RpgSpellcasterEntity class
     * and AI; the factory sets the given variant on each new entity.
     */
    private static class_1299<RpgSpellcasterEntity> registerCaster(String id,
            SpellcasterVariant variant) {
        // Returns whatever registerMob returns, so the static field holds the registered type
        // itself.
        return registerMob(id,
                FabricEntityTypeBuilder.createMob()
                        .<RpgSpellcasterEntity>entityFactory((type, world) -> {
                            RpgSpellcasterEntity caster = new RpgSpellcasterEntity(type, world);
                            // The variant is the only per-type step for casters. Their attributes
                            // come from the shared createSpellcasterAttributes in initialize().
                            caster.setSpellcasterVariant(variant);
                            return caster;
                        })
                        .spawnGroup(class_1311.field_6302)
                        .dimensions(class_4048.method_18384(0.60F, 1.80F))
                        .trackRangeBlocks(64).trackedUpdateRate(3).build());
    }

    /**
     * Adds the type to the entity registry under the namespace "dalsavik_rpg" and the given
     * id, then returns the registered type that each static field stores. The registry keys
     * entries by id, not by class. That is why one class can sit under two ids, as the cavern
     * gorger does, while every id string here must differ. The type parameter carries the entity
     * class through, so each field keeps its exact type without a cast.
     */
    private static <T extends class_1297> class_1299<T> registerMob(String id, class_1299<T> entityType) {
        // The registry call stores the type under the identifier built from the fixed namespace
        // and the id, and returns the registered value. That is why a single return statement can
        // supply each field's value. Identifier paths allow only a limited lowercase character
        // set; every id passed here is lowercase letters and underscores.
        return class_2378.method_10230(class_7923.field_41177,
                new class_2960("dalsavik_rpg", id), entityType);
    }

    /**
     * A call here triggers class initialization, so every registerMob call in the field
     * initializers has finished before the first statement runs. Each following call then pairs a
     * type with an attribute builder from its entity class. Each type field above gets exactly one
     * line, with ICEBOUND_DRAKE standing for the icebound drake. A field added above without a
     * line here gets no default attributes from this method.
     */
    public static void initialize() {
        // The four base types come first. The attribute factory is invoked once per line, even
        // where the same method serves several types.
        FabricDefaultAttributeRegistry.register(SHOOTING_SPIDER,
                ShootingSpiderEntity.createSpiderAttributes());
        FabricDefaultAttributeRegistry.register(RPG_GHOUL,
                RpgGhoulEntity.createGhoulAttributes());
        FabricDefaultAttributeRegistry.register(RPG_KNIGHT_SKELETON,
                RpgKnightSkeletonEntity.createKnightAttributes());
        FabricDefaultAttributeRegistry.register(RPG_SPELLCASTER,
                RpgSpellcasterEntity.createSpellcasterAttributes());
        // Spider subtype attributes — use same shared attribute factories
        FabricDefaultAttributeRegistry.register(TANGLEWEB_SPITTER, ShootingSpiderEntity.createSpiderAttributes());
        // Subtypes reuse the base spider attributes, so the enlarged VENOMFANG and VOLCANIC types
        // start with the same values as the small ones. Only their box size differs at this level.
        FabricDefaultAttributeRegistry.register(VENOMFANG_ACID_SPITTER, ShootingSpiderEntity.createSpiderAttributes());
        FabricDefaultAttributeRegistry.register(VOLCANIC_MAGMA_WEAVER, ShootingSpiderEntity.createSpiderAttributes());
        FabricDefaultAttributeRegistry.register(FROSTBITE_WEBSTALKER, ShootingSpiderEntity.createSpiderAttributes());
        FabricDefaultAttributeRegistry.register(SHADOW_VOIDLURKER, ShootingSpiderEntity.createSpiderAttributes());
        // Ghoul subtype attributes
        FabricDefaultAttributeRegistry.register(PLAGUE_GHOUL, RpgGhoulEntity.createGhoulAttributes());
        FabricDefaultAttributeRegistry.register(CRYPT_STALKER, RpgGhoulEntity.createGhoulAttributes());
        // BLOODFORGED_BERSERKER and ABYSSAL_JUGGERNAUT also get the base ghoul attributes despite
        // their larger boxes; nothing in this registration varies by ghoul variant.
        FabricDefaultAttributeRegistry.register(BLOODFORGED_BERSERKER, RpgGhoulEntity.createGhoulAttributes());
        FabricDefaultAttributeRegistry.register(FROST_REVENANT, RpgGhoulEntity.createGhoulAttributes());
        FabricDefaultAttributeRegistry.register(ABYSSAL_JUGGERNAUT, RpgGhoulEntity.createGhoulAttributes());
        // Knight subtype attributes
        FabricDefaultAttributeRegistry.register(BONE_VANGUARD, RpgKnightSkeletonEntity.createKnightAttributes());
        FabricDefaultAttributeRegistry.register(GRAVE_CLEAVER, RpgKnightSkeletonEntity.createKnightAttributes());
        // DREAD_EXECUTIONER likewise shares the base knight attributes; its larger box is the only
        // per-variant difference set in this class.
        FabricDefaultAttributeRegistry.register(DREAD_EXECUTIONER, RpgKnightSkeletonEntity.createKnightAttributes());
        FabricDefaultAttributeRegistry.register(PHANTOM_DUELIST, RpgKnightSkeletonEntity.createKnightAttributes());
        FabricDefaultAttributeRegistry.register(LICH_KNIGHT, RpgKnightSkeletonEntity.createKnightAttributes());
        // Spellcaster subtype attributes
        FabricDefaultAttributeRegistry.register(PYROMANCER, RpgSpellcasterEntity.createSpellcasterAttributes());
        // Every caster variant reads the same attribute factory, matching the single fixed size
        // all casters share.
        FabricDefaultAttributeRegistry.register(CRYOMANCER, RpgSpellcasterEntity.createSpellcasterAttributes());
        FabricDefaultAttributeRegistry.register(STORM_CALLER, RpgSpellcasterEntity.createSpellcasterAttributes());
        FabricDefaultAttributeRegistry.register(VOID_PRIEST, RpgSpellcasterEntity.createSpellcasterAttributes());
        FabricDefaultAttributeRegistry.register(ARCANE_WEAVER, RpgSpellcasterEntity.createSpellcasterAttributes());
        // Flying entity attributes
        FabricDefaultAttributeRegistry.register(STORM_ROC, StormRocEntity.createAttributes());
        // From here on, each class supplies its own createAttributes. The register call does not
        // tie the attribute source to the type's class, so a line that names the wrong class still
        // compiles. Each pairing has to match its field by hand.
        FabricDefaultAttributeRegistry.register(BLOOD_HARPY, BloodHarpyEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ABYSSAL_DREADWING, AbyssalDreadwingEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(VOLCANIC_GARGOYLE, VolcanicGargoyleEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(FROST_WYVERN, FrostWyvernEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(VOID_PHANTOM, VoidPhantomEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SUNFIRE_SERAPH, SunfireSeraphEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(CORRUPTED_WISP, CorruptedWispEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(CRYSTALLINE_DRAKE, CrystallineDrakeEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SPORE_BAT, SporeBatEntity.createAttributes());
        // Beast attributes
        FabricDefaultAttributeRegistry.register(DIRE_SHADOWSTALKER, DireShadowstalkerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(DREADCLAW_BEAR, DreadclawBearEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(VENOM_BASILISK, VenomBasiliskEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(DUNE_SANDCRAWLER, DuneSandcrawlerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(FROSTFANG_WOLF, FrostfangWolfEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(IRONHIDE_RAZORBACK, IronhideRazorbackEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(CINDER_HOUND, CinderHoundEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(BOG_LURKER, BogLurkerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(TIMBER_STALKER, TimberStalkerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(CAVERN_GORGER, CavernGorgerEntity.createAttributes());
        // ABYSSAL_DEVOURER takes CavernGorgerEntity's attributes, the same source as
        // CAVERN_GORGER, because its factory also constructs CavernGorgerEntity.
        FabricDefaultAttributeRegistry.register(ABYSSAL_DEVOURER, CavernGorgerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SCULK_PROWLER, SculkProwlerEntity.createAttributes());
        // Aquatic attributes
        FabricDefaultAttributeRegistry.register(ABYSSAL_LEVIATHAN_SPAWN, AbyssalLeviathanSpawnEntity.createAttributes());
        // Aquatic types follow the same one-line pattern, each pairing the field with its own
        // class's createAttributes.
        FabricDefaultAttributeRegistry.register(SIREN_ENCHANTRESS, SirenEnchantressEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(CORAL_STALKER, CoralStalkerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(DROWNED_MARAUDER, DrownedMarauderEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(TRENCH_CRAWLER, TrenchCrawlerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(TIDE_SERPENT, TideSerpentEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ANGLER_FIEND, AnglerFiendEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SUNKEN_JUGGERNAUT, SunkenJuggernautEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ELECTRIC_EEL_DRAKE, ElectricEelDrakeEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(DEEP_SEA_CRAB_BEHEMOTH, DeepSeaCrabBehemothEntity.createAttributes());
        // Swarmer attributes
        FabricDefaultAttributeRegistry.register(ROT_IMP, RotImpEntity.createAttributes());
        // Swarmer pairings; each class name matches the class its field's factory constructs.
        FabricDefaultAttributeRegistry.register(VOID_SPRITE, VoidSpriteEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SPARK_MITE, SparkMiteEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(BONE_SCUTTLER, BoneScuttlerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(PYGMY_GOBLIN_TRICKSTER, PygmyGoblinTricksterEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(TOXIC_GRUB, ToxicGrubEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(BLOOD_LEECH, BloodLeechEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SHADOW_FIEND, ShadowFiendEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(RUNIC_ANOMALY, RunicAnomalyEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(MOSS_SLIME, MossSlimeEntity.createAttributes());
        // Titan attributes
        FabricDefaultAttributeRegistry.register(OBSIDIAN_COLOSSUS, ObsidianColossusEntity.createAttributes());
        // Titan pairings; CURSED_IRON_GOLEM is in this group too, though its box is the smallest
        // of the titans.
        FabricDefaultAttributeRegistry.register(PRIMORDIAL_TREANT, PrimordialTreantEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(VOID_BEHEMOTH, VoidBehemothEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(FROST_TITAN, FrostTitanEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(RUNIC_GOLEM_GUARDIAN, RunicGolemGuardianEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(INFERNAL_DREADNOUGHT, InfernalDreadnoughtEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ANCIENT_SUN_GOLEM, AncientSunGolemEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(CRYPT_DEVOURER, CryptDevourerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(STORM_COLOSSUS, StormColossusEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(CURSED_IRON_GOLEM, CursedIronGolemEntity.createAttributes());
        // Nether attributes
        FabricDefaultAttributeRegistry.register(MAGMA_WURM, MagmaWurmEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ASH_DEMON, AshDemonEntity.createAttributes());
        // CINDER_GHOUL uses CinderGhoulEntity.createAttributes, not the ghoul factory, in line
        // with its separate class.
        FabricDefaultAttributeRegistry.register(CINDER_GHOUL, CinderGhoulEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SOUL_STALKER, SoulStalkerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(HELLFIRE_SCORPION, HellfireScorpionEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(PYRE_DRAKE, PyreDrakeEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(BRIMSTONE_GOLEM, BrimstoneGolemEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(LAVA_STRIDER_FIEND, LavaStriderFiendEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(BLAZING_REAVER, BlazingReaverEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(NETHER_DRAKE, NetherDrakeEntity.createAttributes());
        // End attributes
        FabricDefaultAttributeRegistry.register(ENDER_MANTIS, EnderMantisEntity.createAttributes());
        // End pairings, in the same order as the End fields are declared.
        FabricDefaultAttributeRegistry.register(VOID_RAY, VoidRayEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(WARP_SEEKER, WarpSeekerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ASTRAL_DEVOURER, AstralDevourerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(DIMENSIONAL_SHIFTER, DimensionalShifterEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(RIFT_WALKER, RiftWalkerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(NULL_PARASITE, NullParasiteEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SINGULARITY_GOLEM, SingularityGolemEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(COSMIC_LURKER, CosmicLurkerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ABYSSAL_EYE, AbyssalEyeEntity.createAttributes());
        // Glacial attributes
        FabricDefaultAttributeRegistry.register(FROST_MAMMOTH, FrostMammothEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ICEFANG_SABERTOOTH, IcefangSabertoothEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SNOW_STALKER, SnowStalkerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(BLIZZARD_ELEMENTAL, BlizzardElementalEntity.createAttributes());
        // FROST_REVENANT_BEHEMOTH takes its own class's attributes, separate from the
        // FROST_REVENANT ghoul variant above, which uses the ghoul factory.
        FabricDefaultAttributeRegistry.register(FROST_REVENANT_BEHEMOTH, FrostRevenantBehemothEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(GLACIAL_CRAB, GlacialCrabEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(CRYO_WISP, CryoWispEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(HOARFROST_YETI, HoarfrostYetiEntity.createAttributes());
        // Registered through the ICEBOUND_DRAKE alias. Because it is the same object as
        // IceboundDrake, this one line covers that type.
        FabricDefaultAttributeRegistry.register(ICEBOUND_DRAKE, IceboundDrakeEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(PERMAFROST_GOLEM, PermafrostGolemEntity.createAttributes());
        // Fungal attributes
        FabricDefaultAttributeRegistry.register(SPORE_CRAWLER, SporeCrawlerEntity.createAttributes());
        // Fungal pairings; every class here is imported from the fungal package.
        FabricDefaultAttributeRegistry.register(MYCELIUM_GOLIATH, MyceliumGoliathEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(DEEPWOOD_SCREECHER, DeepwoodScreecherEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(GLOOM_BAT, GloomBatEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(CAVE_DEVOURER, CaveDevourerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(PHOSPHOR_FIEND, PhosphorFiendEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(BIO_LUMINESCENT_CENTIPEDE, BioLuminescentCentipedeEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(TOXIC_STRANGLER, ToxicStranglerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SPORE_COLOSSUS, SporeColossusEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SPORE_QUEEN, SporeQueenEntity.createAttributes());
        // Boss attributes
        FabricDefaultAttributeRegistry.register(ARCANE_SENTINEL, ArcaneSentinelEntity.createAttributes());
        // Boss pairings: the same call as for ordinary mobs, with no separate boss step.
        FabricDefaultAttributeRegistry.register(CELESTIAL_ARCHON, CelestialArchonEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(CHRONO_WEAVER, ChronoWeaverEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SOLAR_COLOSSUS, SolarColossusEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ASTRAL_SERAPH, AstralSeraphEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(PRIMORDIAL_DRAGON, PrimordialDragonEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(RUNE_COLOSSUS, RuneColossusEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(VOID_ARBITER, VoidArbiterEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(TITAN_OF_THE_DEEP, TitanOfTheDeepEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(TEMPEST_SOVEREIGN, TempestSovereignEntity.createAttributes());
        // The field name does not follow its class name; the attributes come from
        // BlightWyrmEntity, the class this type's factory builds.
        FabricDefaultAttributeRegistry.register(WYRM_BLIGHT_BURROWER, BlightWyrmEntity.createAttributes());
        // Last registration: ABERRATION_MINDWEAVER pairs with MindweaverEntity. Nothing runs after
        // it in this method.
        FabricDefaultAttributeRegistry.register(ABERRATION_MINDWEAVER, MindweaverEntity.createAttributes());
    }
}
