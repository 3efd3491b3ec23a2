/*
 * Client-side setup that runs once when Fabric starts the game client. It puts the three portal
 * blocks on the translucent render layer and binds a renderer factory to each entity type from
 * ModEntities. It then attaches WyrdDimensionEffects to the dimension id built from MOD_ID and
 * "the_wyrd", and hands further Wyrd client registration to ModWyrdClientEntities. All of this
 * happens in one pass through onInitializeClient, between a start log line and a success log line;
 * the class keeps no state beyond its two constants.
 */
package net.dalsavik.realm.client;

import net.dalsavik.realm.block.ModBlocks;
import net.dalsavik.realm.client.renderer.AbyssalAnglerRenderer;
import net.dalsavik.realm.client.renderer.AbyssalGulperRenderer;
import net.dalsavik.realm.client.renderer.AbyssalLeviathanRenderer;
import net.dalsavik.realm.client.renderer.AbyssalNautilusRenderer;
import net.dalsavik.realm.client.renderer.AbyssalSkimmerRenderer;
import net.dalsavik.realm.client.renderer.AbyssalStalkerRenderer;
import net.dalsavik.realm.client.renderer.AegisWardenRenderer;
import net.dalsavik.realm.client.renderer.AncientGuardianRenderer;
import net.dalsavik.realm.client.renderer.AstralWatcherRenderer;
import net.dalsavik.realm.client.renderer.CavernStalkerRenderer;
import net.dalsavik.realm.client.renderer.ChitinBurrowerRenderer;
import net.dalsavik.realm.client.renderer.ChronoSentinelRenderer;
import net.dalsavik.realm.client.renderer.CinderBruteRenderer;
import net.dalsavik.realm.client.renderer.CinderDrakeRenderer;
import net.dalsavik.realm.client.renderer.CinderScorcherRenderer;
import net.dalsavik.realm.client.renderer.CinderWolfRenderer;
import net.dalsavik.realm.client.renderer.CrystalGolemRenderer;
import net.dalsavik.realm.client.renderer.CrystalScorpionRenderer;
import net.dalsavik.realm.client.renderer.CrystallineGargoyleRenderer;
import net.dalsavik.realm.client.renderer.DeepTrenchAnglerRenderer;
import net.dalsavik.realm.client.renderer.DreadKnightRenderer;
import net.dalsavik.realm.client.renderer.DreadSpecterRenderer;
import net.dalsavik.realm.client.renderer.DuneReaverRenderer;
import net.dalsavik.realm.client.renderer.DuneScorcherRenderer;
import net.dalsavik.realm.client.renderer.DuneScourgeRenderer;
import net.dalsavik.realm.client.renderer.EclipseWraithRenderer;
import net.dalsavik.realm.client.renderer.FrostDrakeRenderer;
import net.dalsavik.realm.client.renderer.FrostGoliathRenderer;
import net.dalsavik.realm.client.renderer.FrostboundRevenantRenderer;
import net.dalsavik.realm.client.renderer.GlacialBearRenderer;
import net.dalsavik.realm.client.renderer.GlacialSerpentRenderer;
import net.dalsavik.realm.client.renderer.GlacierHowlerRenderer;
import net.dalsavik.realm.client.renderer.InfernalScuttlerRenderer;
import net.dalsavik.realm.client.renderer.IronBehemothRenderer;
import net.dalsavik.realm.client.renderer.MagmaCarapaceCrabRenderer;
import net.dalsavik.realm.client.renderer.MagmaHoundRenderer;
import net.dalsavik.realm.client.renderer.MagmaStalkerRenderer;
import net.dalsavik.realm.client.renderer.MirageSandScytheRenderer;
import net.dalsavik.realm.client.renderer.MirageSpecterRenderer;
import net.dalsavik.realm.client.renderer.NetherCoreGolemRenderer;
import net.dalsavik.realm.client.renderer.ObsidianBasiliskRenderer;
import net.dalsavik.realm.client.renderer.ObsidianGolemRenderer;
import net.dalsavik.realm.client.renderer.PhantomStalkerRenderer;
import net.dalsavik.realm.client.renderer.RuneColossusRenderer;
import net.dalsavik.realm.client.renderer.ScorchedChimeraRenderer;
import net.dalsavik.realm.client.renderer.SolarDrakeRenderer;
import net.dalsavik.realm.client.renderer.SolarPhoenixRenderer;
import net.dalsavik.realm.client.renderer.SoulReaperRenderer;
import net.dalsavik.realm.client.renderer.SpectralBansheeRenderer;
import net.dalsavik.realm.client.renderer.SpectralWraithRenderer;
import net.dalsavik.realm.client.renderer.StormBasiliskRenderer;
import net.dalsavik.realm.client.renderer.StormElementalRenderer;
import net.dalsavik.realm.client.renderer.StormWeaverRenderer;
import net.dalsavik.realm.client.renderer.ThunderDrakeRenderer;
import net.dalsavik.realm.client.renderer.ThunderWyrmRenderer;
import net.dalsavik.realm.client.renderer.TwilightMantisStalkerRenderer;
import net.dalsavik.realm.client.renderer.UmbralWraithRenderer;
import net.dalsavik.realm.client.renderer.VenomSpitterRenderer;
import net.dalsavik.realm.client.renderer.VerdantSporeStriderRenderer;
import net.dalsavik.realm.client.renderer.VerdantStalkerRenderer;
import net.dalsavik.realm.client.renderer.VoidArbiterRenderer;
import net.dalsavik.realm.client.renderer.VoidGazerRenderer;
import net.dalsavik.realm.client.renderer.VoidLeechRenderer;
import net.dalsavik.realm.client.renderer.VoidScorpionRenderer;
import net.dalsavik.realm.entity.ModEntities;
import net.dalsavik.realm.entity.wyrd.ModWyrdClientEntities;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1921;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric calls onInitializeClient only on the physical client, and only for classes listed as
 * client entrypoints in the mod metadata, so nothing here runs on a dedicated server.
 */
public class AdventureRealmClient implements ClientModInitializer {
    /**
     * Used only as the namespace of the dimension effects id below, so renaming it changes which
     * dimension picks up WyrdDimensionEffects.
     */
    public static final String MOD_ID = "dalsavik_realm";
    /**
     * The logger name differs from MOD_ID, which keeps client start-up messages separate from
     * other log output for this mod.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("dalsavik_realm_client");

    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing Ancient Realm Client...");

        // All three portal blocks render on the translucent layer.
        BlockRenderLayerMap.INSTANCE.putBlock(
                ModBlocks.ANCIENT_PORTAL,
                class_1921.method_23583());
        // The render layer map is keyed by block, so each portal block needs its own call; a block
        // without an entry is drawn on the default solid layer, and its semi-transparent texture
        // pixels would not blend with what lies behind.
        BlockRenderLayerMap.INSTANCE.putBlock(
                ModBlocks.BUILDER_PORTAL,
                class_1921.method_23583());
        BlockRenderLayerMap.INSTANCE.putBlock(
                ModBlocks.WYRD_PORTAL,
                class_1921.method_23583());

        // Register entity renderers
        EntityRendererRegistry.register(ModEntities.RUNE_COLOSSUS, RuneColossusRenderer::new);
        // Each call pairs an entity type with a constructor reference that the registry uses as a
        // factory to build that type's renderer. An entity type left out of this list has no
        // renderer on the client. The calls are independent of one another, so their order does
        // not matter.
        EntityRendererRegistry.register(ModEntities.VOID_ARBITER, VoidArbiterRenderer::new);
        EntityRendererRegistry.register(ModEntities.ABYSSAL_LEVIATHAN, AbyssalLeviathanRenderer::new);
        EntityRendererRegistry.register(ModEntities.ABYSSAL_GULPER, AbyssalGulperRenderer::new);
        EntityRendererRegistry.register(ModEntities.MAGMA_CARAPACE_CRAB, MagmaCarapaceCrabRenderer::new);
        EntityRendererRegistry.register(ModEntities.TWILIGHT_MANTIS_STALKER, TwilightMantisStalkerRenderer::new);
        EntityRendererRegistry.register(ModEntities.VOID_GAZER, VoidGazerRenderer::new);
        EntityRendererRegistry.register(ModEntities.FROSTBOUND_REVENANT, FrostboundRevenantRenderer::new);
        EntityRendererRegistry.register(ModEntities.CINDER_SCORCHER, CinderScorcherRenderer::new);
        EntityRendererRegistry.register(ModEntities.ABYSSAL_SKIMMER, AbyssalSkimmerRenderer::new);
        EntityRendererRegistry.register(ModEntities.VERDANT_STALKER, VerdantStalkerRenderer::new);
        EntityRendererRegistry.register(ModEntities.DUNE_SCOURGE, DuneScourgeRenderer::new);
        EntityRendererRegistry.register(ModEntities.THUNDER_DRAKE,     ThunderDrakeRenderer::new);
        EntityRendererRegistry.register(ModEntities.ECLIPSE_WRAITH,   EclipseWraithRenderer::new);
        EntityRendererRegistry.register(ModEntities.AEGIS_WARDEN,      AegisWardenRenderer::new);
        EntityRendererRegistry.register(ModEntities.CRYSTALLINE_GARGOYLE, CrystallineGargoyleRenderer::new);
        EntityRendererRegistry.register(ModEntities.ABYSSAL_ANGLER,    AbyssalAnglerRenderer::new);
        EntityRendererRegistry.register(ModEntities.SCORCHED_CHIMERA,  ScorchedChimeraRenderer::new);
        EntityRendererRegistry.register(ModEntities.VERDANT_SPORE_STRIDER, VerdantSporeStriderRenderer::new);
        EntityRendererRegistry.register(ModEntities.MIRAGE_SAND_SCYTHE,    MirageSandScytheRenderer::new);
        EntityRendererRegistry.register(ModEntities.GLACIER_HOWLER,    GlacierHowlerRenderer::new);
        EntityRendererRegistry.register(ModEntities.SPECTRAL_BANSHEE,  SpectralBansheeRenderer::new);
        EntityRendererRegistry.register(ModEntities.CHITIN_BURROWER,   ChitinBurrowerRenderer::new);
        EntityRendererRegistry.register(ModEntities.SOLAR_PHOENIX,     SolarPhoenixRenderer::new);
        EntityRendererRegistry.register(ModEntities.DREAD_KNIGHT,      DreadKnightRenderer::new);
        EntityRendererRegistry.register(ModEntities.OBSIDIAN_BASILISK, ObsidianBasiliskRenderer::new);
        EntityRendererRegistry.register(ModEntities.CAVERN_STALKER,    CavernStalkerRenderer::new);
        EntityRendererRegistry.register(ModEntities.STORM_WEAVER,      StormWeaverRenderer::new);
        EntityRendererRegistry.register(ModEntities.CINDER_BRUTE,      CinderBruteRenderer::new);
        EntityRendererRegistry.register(ModEntities.FROST_DRAKE,        FrostDrakeRenderer::new);
        EntityRendererRegistry.register(ModEntities.MIRAGE_SPECTER,    MirageSpecterRenderer::new);
        EntityRendererRegistry.register(ModEntities.VENOM_SPITTER,     VenomSpitterRenderer::new);
        EntityRendererRegistry.register(ModEntities.ASTRAL_WATCHER,    AstralWatcherRenderer::new);
        EntityRendererRegistry.register(ModEntities.IRON_BEHEMOTH,     IronBehemothRenderer::new);
        EntityRendererRegistry.register(ModEntities.SOUL_REAPER,       SoulReaperRenderer::new);
        EntityRendererRegistry.register(ModEntities.MAGMA_STALKER,     MagmaStalkerRenderer::new);
        EntityRendererRegistry.register(ModEntities.DEEP_TRENCH_ANGLER,DeepTrenchAnglerRenderer::new);
        EntityRendererRegistry.register(ModEntities.THUNDER_WYRM,      ThunderWyrmRenderer::new);
        EntityRendererRegistry.register(ModEntities.PHANTOM_STALKER,   PhantomStalkerRenderer::new);
        EntityRendererRegistry.register(ModEntities.CRYSTAL_SCORPION,  CrystalScorpionRenderer::new);
        EntityRendererRegistry.register(ModEntities.FROST_GOLIATH,      FrostGoliathRenderer::new);
        EntityRendererRegistry.register(ModEntities.SOLAR_DRAKE,       SolarDrakeRenderer::new);
        EntityRendererRegistry.register(ModEntities.UMBRAL_WRAITH,     UmbralWraithRenderer::new);
        EntityRendererRegistry.register(ModEntities.NETHER_CORE_GOLEM, NetherCoreGolemRenderer::new);
        EntityRendererRegistry.register(ModEntities.CHRONO_SENTINEL,   ChronoSentinelRenderer::new);
        EntityRendererRegistry.register(ModEntities.GLACIAL_SERPENT,   GlacialSerpentRenderer::new);
        EntityRendererRegistry.register(ModEntities.DUNE_REAVER,       DuneReaverRenderer::new);
        EntityRendererRegistry.register(ModEntities.ABYSSAL_STALKER,   AbyssalStalkerRenderer::new);
        EntityRendererRegistry.register(ModEntities.MAGMA_HOUND,       MagmaHoundRenderer::new);
        EntityRendererRegistry.register(ModEntities.VOID_SCORPION,     VoidScorpionRenderer::new);
        EntityRendererRegistry.register(ModEntities.CINDER_DRAKE,      CinderDrakeRenderer::new);
        EntityRendererRegistry.register(ModEntities.STORM_BASILISK,    StormBasiliskRenderer::new);
        EntityRendererRegistry.register(ModEntities.OBSIDIAN_GOLEM,   ObsidianGolemRenderer::new);
        EntityRendererRegistry.register(ModEntities.DREAD_SPECTER,     DreadSpecterRenderer::new);
        EntityRendererRegistry.register(ModEntities.GLACIAL_BEAR,      GlacialBearRenderer::new);
        EntityRendererRegistry.register(ModEntities.INFERNAL_SCUTTLER, InfernalScuttlerRenderer::new);
        EntityRendererRegistry.register(ModEntities.STORM_ELEMENTAL,   StormElementalRenderer::new);
        EntityRendererRegistry.register(ModEntities.ABYSSAL_NAUTILUS,  AbyssalNautilusRenderer::new);
        EntityRendererRegistry.register(ModEntities.DUNE_SCORCHER,     DuneScorcherRenderer::new);
        EntityRendererRegistry.register(ModEntities.CRYSTAL_GOLEM,     CrystalGolemRenderer::new);
        EntityRendererRegistry.register(ModEntities.VOID_LEECH,        VoidLeechRenderer::new);
        EntityRendererRegistry.register(ModEntities.CINDER_WOLF,       CinderWolfRenderer::new);
        EntityRendererRegistry.register(ModEntities.SPECTRAL_WRAITH,   SpectralWraithRenderer::new);
        // The last renderer binding; any new entity type added to ModEntities also needs a line in
        // this list to have a renderer.
        EntityRendererRegistry.register(ModEntities.ANCIENT_GUARDIAN,  AncientGuardianRenderer::new);

        // Client-side dimension rendering effects
        DimensionRenderingRegistry.registerDimensionEffects(
                new class_2960(MOD_ID, "the_wyrd"),
                new WyrdDimensionEffects()
        );

        // Wyrd client-side initialization
        ModWyrdClientEntities.initializeClient();

        // This line is reached only after every registration above, including the dimension
        // effects and ModWyrdClientEntities.initializeClient, has returned normally. If any of
        // those calls throws, the success message is never logged, so its absence in the log marks
        // an initialization that did not finish.
        LOGGER.info("Ancient Realm Client successfully initialized!");
    }
}
