/*
 * Sets up the client side of the RPG mod when the game starts. It gives RpgStatsManager a callback
 * that reads the player's level from synced client player data, adds a HUD overlay and client
 * packet handling, and binds a renderer factory to each RPG entity type. It also hooks
 * FloatingDamageEngine into the client tick and the world render pass. The tick hook advances that
 * engine's state once per tick, and the render hook draws it each frame. Both are static calls, so
 * any state they share lives inside FloatingDamageEngine.
 */
package net.dalsavik.cosmicrpg.client;

import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.client.ClientPlayerData;
import net.dalsavik.cosmicrpg.client.render.AquaticMobModel;
import net.dalsavik.cosmicrpg.client.render.BeastMobModel;
import net.dalsavik.cosmicrpg.client.render.FlyingMobModel;
import net.dalsavik.cosmicrpg.client.render.RpgGhoulRenderer;
import net.dalsavik.cosmicrpg.client.render.RpgKnightSkeletonRenderer;
import net.dalsavik.cosmicrpg.client.render.RpgSpellcasterRenderer;
import net.dalsavik.cosmicrpg.client.render.ShootingSpiderRenderer;
import net.dalsavik.cosmicrpg.client.render.SwarmerMobModel;
import net.dalsavik.cosmicrpg.client.render.TargetDummyEntityModel;
import net.dalsavik.cosmicrpg.client.render.TargetDummyEntityRenderer;
import net.dalsavik.cosmicrpg.client.render.TitanBossModel;
import net.dalsavik.cosmicrpg.client.renderer.RpgGeoEntityRenderer;
import net.dalsavik.cosmicrpg.entity.ModRpgEntities;
import net.dalsavik.cosmicrpg.network.CosmicRpgNetwork;
import net.dalsavik.cosmicrpg.rpg.RpgStatsManager;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The annotation marks the class as client-only for Fabric, so it must not be referenced from code
 * that also runs on a dedicated server.
 */
@Environment(EnvType.CLIENT)
public class AdventureRpgClient implements ClientModInitializer {
    /**
     * A named SLF4J logger, public and static so other client classes can log under the same name.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("AdventureRpgClient");

    /**
     * Fabric calls this once as a client entrypoint during startup, before any world is joined.
     * Every registration below therefore happens exactly once per game launch, and no entity is
     * rendered before its factory is bound.
     */
    @Override
    public void onInitializeClient() {
        // Emitted before any registration, so a crash in the steps below appears in the log after
        // this line and before the closing message.
        LOGGER.info("Initializing Cosmic RPG Client, HUD Overlays & RPG Mob Renderers...");

        // The supplier is stored and called later, whenever RpgStatsManager asks for the client
        // player's level. It reads the current data on each call rather than capturing a value
        // now. It falls back to 1 in three cases: the "dalsavik_rpg" compound is absent, it has no
        // "level" key, or reading it throws. For example, before the server has synced any player
        // data, get returns null and the supplier yields 1.
        RpgStatsManager.setClientLevelSupplier(() -> {
            try {
                // The key "dalsavik_rpg" must match the name under which this data is stored and
                // synced. If the two differ, the lookup finds nothing and the level silently stays
                // at 1.
                PlayerDataCompound data = ClientPlayerData.get("dalsavik_rpg");
                // The contains check keeps a compound without a level entry on the same fallback
                // path as a missing compound. It does not rely on getInt alone.
                if (data != null && data.contains("level")) {
                    // The second argument, 1, is passed as getInt's fallback, matching the value
                    // returned on the other failure paths.
                    return data.getInt("level", 1);
                }
            } catch (Throwable ignored) {
            }
            // Reached when data is null, lacks "level", or anything in the try block threw.
            // Catching Throwable means even an Error during the read is swallowed here, so callers
            // of the supplier never see an exception from it.
            return 1;
        });

        // One CosmicHudOverlay instance is created and kept by the event for the rest of the
        // session. Fabric invokes it each time the HUD is drawn, so any state it holds persists
        // across frames.
        HudRenderCallback.EVENT.register(new CosmicHudOverlay());

        // Run during client initialization, so the client-side packet handling is set up before
        // the player connects to a server.
        CosmicRpgNetwork.registerClientPackets();

        // Registering a layer location with its textured model data provider lets the game bake
        // that model when renderers are built. A renderer asking for this layer through its
        // context depends on this call having run first.
        EntityModelLayerRegistry.registerModelLayer(
                TargetDummyEntityModel.LAYER_LOCATION,
                TargetDummyEntityModel::getTexturedModelData
        );

        // The factory is stored, not called. The game invokes TargetDummyEntityRenderer::new with
        // a renderer context when it builds entity renderers. This entry uses the imported
        // entity.ModRpgEntities class, unlike the entries further down.
        EntityRendererRegistry.register(
                ModRpgEntities.TARGET_DUMMY,
                TargetDummyEntityRenderer::new
        );

        // The layers below are registered the same way as the target dummy's. Each pairs a model
        // class's LAYER_LOCATION with its getTexturedModelData method, so the game can bake those
        // models when renderers are created.
        EntityModelLayerRegistry.registerModelLayer(
                FlyingMobModel.LAYER_LOCATION,
                FlyingMobModel::getTexturedModelData
        );
        EntityModelLayerRegistry.registerModelLayer(
                BeastMobModel.LAYER_LOCATION,
                BeastMobModel::getTexturedModelData
        );
        EntityModelLayerRegistry.registerModelLayer(
                AquaticMobModel.LAYER_LOCATION,
                AquaticMobModel::getTexturedModelData
        );
        EntityModelLayerRegistry.registerModelLayer(
                SwarmerMobModel.LAYER_LOCATION,
                SwarmerMobModel::getTexturedModelData
        );
        EntityModelLayerRegistry.registerModelLayer(
                TitanBossModel.LAYER_LOCATION,
                TitanBossModel::getTexturedModelData
        );

        // These entries reference net.dalsavik.cosmicrpg.mob.ModRpgEntities by its full name. The
        // simple name ModRpgEntities is already bound by the import to the entity package, so Java
        // requires the qualified form to reach the other class. These four entity types each get a
        // dedicated renderer class.
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.SHOOTING_SPIDER, ShootingSpiderRenderer::new);
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.RPG_GHOUL, RpgGhoulRenderer::new);
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.RPG_KNIGHT_SKELETON, RpgKnightSkeletonRenderer::new);
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.RPG_SPELLCASTER, RpgSpellcasterRenderer::new);

        // Several distinct entity types share the ShootingSpiderRenderer constructor. Each
        // registration is separate, so the game builds a separate renderer instance per entity
        // type from the same factory. Changing ShootingSpiderRenderer changes how all of them are
        // drawn.
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.TANGLEWEB_SPITTER, ShootingSpiderRenderer::new);
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.VENOMFANG_ACID_SPITTER, ShootingSpiderRenderer::new);
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.VOLCANIC_MAGMA_WEAVER, ShootingSpiderRenderer::new);
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.FROSTBITE_WEBSTALKER, ShootingSpiderRenderer::new);
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.SHADOW_VOIDLURKER, ShootingSpiderRenderer::new);

        // Five more entity types reuse RpgGhoulRenderer::new. As above, each gets its own renderer
        // instance built from the same class.
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.PLAGUE_GHOUL, RpgGhoulRenderer::new);
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.CRYPT_STALKER, RpgGhoulRenderer::new);
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.BLOODFORGED_BERSERKER, RpgGhoulRenderer::new);
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.FROST_REVENANT, RpgGhoulRenderer::new);
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.ABYSSAL_JUGGERNAUT, RpgGhoulRenderer::new);

        // These types reuse RpgKnightSkeletonRenderer::new. Edits to that class affect every entry
        // in this group, together with RPG_KNIGHT_SKELETON above.
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.BONE_VANGUARD, RpgKnightSkeletonRenderer::new);
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.GRAVE_CLEAVER, RpgKnightSkeletonRenderer::new);
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.DREAD_EXECUTIONER, RpgKnightSkeletonRenderer::new);
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.PHANTOM_DUELIST, RpgKnightSkeletonRenderer::new);
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.LICH_KNIGHT, RpgKnightSkeletonRenderer::new);

        // These types reuse RpgSpellcasterRenderer::new, so they share whatever model and texture
        // logic that class applies to RPG_SPELLCASTER.
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.PYROMANCER, RpgSpellcasterRenderer::new);
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.CRYOMANCER, RpgSpellcasterRenderer::new);
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.STORM_CALLER, RpgSpellcasterRenderer::new);
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.VOID_PRIEST, RpgSpellcasterRenderer::new);
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.ARCANE_WEAVER, RpgSpellcasterRenderer::new);

        // From here on, each entity type gets its own RpgGeoEntityRenderer, built by a lambda from
        // the context c plus two fixed arguments. The string matches the entity's lowercase name,
        // and the float is a per-entity value. The lambda runs only when the game builds
        // renderers, creating a fresh renderer with those constants. In this group the float
        // ranges from 0.4 (corrupted_wisp) to 0.9 (frost_wyvern).
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.STORM_ROC, c -> new RpgGeoEntityRenderer<>(c, "storm_roc", 0.8f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.BLOOD_HARPY, c -> new RpgGeoEntityRenderer<>(c, "blood_harpy", 0.5f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.ABYSSAL_DREADWING, c -> new RpgGeoEntityRenderer<>(c, "abyssal_dreadwing", 0.8f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.VOLCANIC_GARGOYLE, c -> new RpgGeoEntityRenderer<>(c, "volcanic_gargoyle", 0.6f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.FROST_WYVERN, c -> new RpgGeoEntityRenderer<>(c, "frost_wyvern", 0.9f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.VOID_PHANTOM, c -> new RpgGeoEntityRenderer<>(c, "void_phantom", 0.6f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.SUNFIRE_SERAPH, c -> new RpgGeoEntityRenderer<>(c, "sunfire_seraph", 0.7f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.CORRUPTED_WISP, c -> new RpgGeoEntityRenderer<>(c, "corrupted_wisp", 0.4f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.CRYSTALLINE_DRAKE, c -> new RpgGeoEntityRenderer<>(c, "crystalline_drake", 0.8f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.SPORE_BAT, c -> new RpgGeoEntityRenderer<>(c, "spore_bat", 0.5f));

        // Same pattern as the previous group. Each string again matches its entity's name, and the
        // floats here range from 0.5 (frostfang_wolf) to 0.8 (dreadclaw_bear and cavern_gorger).
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.DIRE_SHADOWSTALKER, c -> new RpgGeoEntityRenderer<>(c, "dire_shadowstalker", 0.6f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.DREADCLAW_BEAR, c -> new RpgGeoEntityRenderer<>(c, "dreadclaw_bear", 0.8f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.VENOM_BASILISK, c -> new RpgGeoEntityRenderer<>(c, "venom_basilisk", 0.7f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.DUNE_SANDCRAWLER, c -> new RpgGeoEntityRenderer<>(c, "dune_sandcrawler", 0.7f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.FROSTFANG_WOLF, c -> new RpgGeoEntityRenderer<>(c, "frostfang_wolf", 0.5f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.IRONHIDE_RAZORBACK, c -> new RpgGeoEntityRenderer<>(c, "ironhide_razorback", 0.7f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.CINDER_HOUND, c -> new RpgGeoEntityRenderer<>(c, "cinder_hound", 0.6f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.BOG_LURKER, c -> new RpgGeoEntityRenderer<>(c, "bog_lurker", 0.7f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.TIMBER_STALKER, c -> new RpgGeoEntityRenderer<>(c, "timber_stalker", 0.6f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.CAVERN_GORGER, c -> new RpgGeoEntityRenderer<>(c, "cavern_gorger", 0.8f));

        // Same lambda pattern. The floats in this group run from 0.5 (siren_enchantress,
        // coral_stalker) up to 0.9 (sunken_juggernaut, deep_sea_crab_behemoth).
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.ABYSSAL_DEVOURER, c -> new RpgGeoEntityRenderer<>(c, "abyssal_devourer", 0.8f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.SCULK_PROWLER, c -> new RpgGeoEntityRenderer<>(c, "sculk_prowler", 0.7f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.ABYSSAL_LEVIATHAN_SPAWN, c -> new RpgGeoEntityRenderer<>(c, "abyssal_leviathan_spawn", 0.8f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.SIREN_ENCHANTRESS, c -> new RpgGeoEntityRenderer<>(c, "siren_enchantress", 0.5f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.CORAL_STALKER, c -> new RpgGeoEntityRenderer<>(c, "coral_stalker", 0.5f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.DROWNED_MARAUDER, c -> new RpgGeoEntityRenderer<>(c, "drowned_marauder", 0.6f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.TRENCH_CRAWLER, c -> new RpgGeoEntityRenderer<>(c, "trench_crawler", 0.7f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.TIDE_SERPENT, c -> new RpgGeoEntityRenderer<>(c, "tide_serpent", 0.7f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.ANGLER_FIEND, c -> new RpgGeoEntityRenderer<>(c, "angler_fiend", 0.8f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.SUNKEN_JUGGERNAUT, c -> new RpgGeoEntityRenderer<>(c, "sunken_juggernaut", 0.9f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.ELECTRIC_EEL_DRAKE, c -> new RpgGeoEntityRenderer<>(c, "electric_eel_drake", 0.7f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.DEEP_SEA_CRAB_BEHEMOTH, c -> new RpgGeoEntityRenderer<>(c, "deep_sea_crab_behemoth", 0.9f));

        // These entries use the smallest floats in the file, between 0.3 and 0.5. Renaming a
        // string here changes what RpgGeoEntityRenderer receives for that entity without any
        // compile error, so a typo is only noticed at run time.
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.ROT_IMP, c -> new RpgGeoEntityRenderer<>(c, "rot_imp", 0.4f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.VOID_SPRITE, c -> new RpgGeoEntityRenderer<>(c, "void_sprite", 0.3f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.SPARK_MITE, c -> new RpgGeoEntityRenderer<>(c, "spark_mite", 0.3f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.BONE_SCUTTLER, c -> new RpgGeoEntityRenderer<>(c, "bone_scuttler", 0.4f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.PYGMY_GOBLIN_TRICKSTER, c -> new RpgGeoEntityRenderer<>(c, "pygmy_goblin_trickster", 0.4f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.TOXIC_GRUB, c -> new RpgGeoEntityRenderer<>(c, "toxic_grub", 0.3f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.BLOOD_LEECH, c -> new RpgGeoEntityRenderer<>(c, "blood_leech", 0.3f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.SHADOW_FIEND, c -> new RpgGeoEntityRenderer<>(c, "shadow_fiend", 0.5f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.RUNIC_ANOMALY, c -> new RpgGeoEntityRenderer<>(c, "runic_anomaly", 0.4f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.MOSS_SLIME, c -> new RpgGeoEntityRenderer<>(c, "moss_slime", 0.4f));

        // In this group every float is above 1.0, ranging from 1.1 to 1.4.
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.OBSIDIAN_COLOSSUS, c -> new RpgGeoEntityRenderer<>(c, "obsidian_colossus", 1.2f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.PRIMORDIAL_TREANT, c -> new RpgGeoEntityRenderer<>(c, "primordial_treant", 1.3f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.VOID_BEHEMOTH, c -> new RpgGeoEntityRenderer<>(c, "void_behemoth", 1.4f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.FROST_TITAN, c -> new RpgGeoEntityRenderer<>(c, "frost_titan", 1.2f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.RUNIC_GOLEM_GUARDIAN, c -> new RpgGeoEntityRenderer<>(c, "runic_golem_guardian", 1.1f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.INFERNAL_DREADNOUGHT, c -> new RpgGeoEntityRenderer<>(c, "infernal_dreadnought", 1.3f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.ANCIENT_SUN_GOLEM, c -> new RpgGeoEntityRenderer<>(c, "ancient_sun_golem", 1.1f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.CRYPT_DEVOURER, c -> new RpgGeoEntityRenderer<>(c, "crypt_devourer", 1.2f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.STORM_COLOSSUS, c -> new RpgGeoEntityRenderer<>(c, "storm_colossus", 1.3f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.CURSED_IRON_GOLEM, c -> new RpgGeoEntityRenderer<>(c, "cursed_iron_golem", 1.1f));

        // Same pattern. The floats in this group span 0.5 (cinder_ghoul) to 1.3 (brimstone_golem),
        // so this group has no single size band.
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.MAGMA_WURM, c -> new RpgGeoEntityRenderer<>(c, "magma_wurm", 0.9f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.ASH_DEMON, c -> new RpgGeoEntityRenderer<>(c, "ash_demon", 0.6f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.CINDER_GHOUL, c -> new RpgGeoEntityRenderer<>(c, "cinder_ghoul", 0.5f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.SOUL_STALKER, c -> new RpgGeoEntityRenderer<>(c, "soul_stalker", 0.6f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.HELLFIRE_SCORPION, c -> new RpgGeoEntityRenderer<>(c, "hellfire_scorpion", 0.9f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.PYRE_DRAKE, c -> new RpgGeoEntityRenderer<>(c, "pyre_drake", 1.0f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.BRIMSTONE_GOLEM, c -> new RpgGeoEntityRenderer<>(c, "brimstone_golem", 1.3f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.LAVA_STRIDER_FIEND, c -> new RpgGeoEntityRenderer<>(c, "lava_strider_fiend", 0.6f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.BLAZING_REAVER, c -> new RpgGeoEntityRenderer<>(c, "blazing_reaver", 0.7f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.NETHER_DRAKE, c -> new RpgGeoEntityRenderer<>(c, "nether_drake", 1.1f));

        // The floats here range from 0.3 (null_parasite) to 1.4 (singularity_golem).
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.ENDER_MANTIS, c -> new RpgGeoEntityRenderer<>(c, "ender_mantis", 0.8f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.VOID_RAY, c -> new RpgGeoEntityRenderer<>(c, "void_ray", 0.9f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.WARP_SEEKER, c -> new RpgGeoEntityRenderer<>(c, "warp_seeker", 0.4f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.ASTRAL_DEVOURER, c -> new RpgGeoEntityRenderer<>(c, "astral_devourer", 1.1f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.DIMENSIONAL_SHIFTER, c -> new RpgGeoEntityRenderer<>(c, "dimensional_shifter", 0.6f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.RIFT_WALKER, c -> new RpgGeoEntityRenderer<>(c, "rift_walker", 0.7f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.NULL_PARASITE, c -> new RpgGeoEntityRenderer<>(c, "null_parasite", 0.3f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.SINGULARITY_GOLEM, c -> new RpgGeoEntityRenderer<>(c, "singularity_golem", 1.4f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.COSMIC_LURKER, c -> new RpgGeoEntityRenderer<>(c, "cosmic_lurker", 0.7f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.ABYSSAL_EYE, c -> new RpgGeoEntityRenderer<>(c, "abyssal_eye", 0.6f));

        // Same lambda pattern. The floats range from 0.4 (cryo_wisp) to 1.4 (frost_mammoth).
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.FROST_MAMMOTH, c -> new RpgGeoEntityRenderer<>(c, "frost_mammoth", 1.4f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.ICEFANG_SABERTOOTH, c -> new RpgGeoEntityRenderer<>(c, "icefang_sabertooth", 0.8f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.SNOW_STALKER, c -> new RpgGeoEntityRenderer<>(c, "snow_stalker", 0.6f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.BLIZZARD_ELEMENTAL, c -> new RpgGeoEntityRenderer<>(c, "blizzard_elemental", 0.6f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.FROST_REVENANT_BEHEMOTH, c -> new RpgGeoEntityRenderer<>(c, "frost_revenant_behemoth", 1.0f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.GLACIAL_CRAB, c -> new RpgGeoEntityRenderer<>(c, "glacial_crab", 0.7f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.CRYO_WISP, c -> new RpgGeoEntityRenderer<>(c, "cryo_wisp", 0.4f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.HOARFROST_YETI, c -> new RpgGeoEntityRenderer<>(c, "hoarfrost_yeti", 0.9f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.ICEBOUND_DRAKE, c -> new RpgGeoEntityRenderer<>(c, "icebound_drake", 1.1f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.PERMAFROST_GOLEM, c -> new RpgGeoEntityRenderer<>(c, "permafrost_golem", 1.3f));

        // The floats in this group run from 0.5 (gloom_bat, phosphor_fiend) to 1.4
        // (mycelium_goliath).
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.SPORE_CRAWLER, c -> new RpgGeoEntityRenderer<>(c, "spore_crawler", 0.6f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.MYCELIUM_GOLIATH, c -> new RpgGeoEntityRenderer<>(c, "mycelium_goliath", 1.4f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.DEEPWOOD_SCREECHER, c -> new RpgGeoEntityRenderer<>(c, "deepwood_screecher", 0.6f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.GLOOM_BAT, c -> new RpgGeoEntityRenderer<>(c, "gloom_bat", 0.5f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.CAVE_DEVOURER, c -> new RpgGeoEntityRenderer<>(c, "cave_devourer", 0.9f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.PHOSPHOR_FIEND, c -> new RpgGeoEntityRenderer<>(c, "phosphor_fiend", 0.5f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.BIO_LUMINESCENT_CENTIPEDE, c -> new RpgGeoEntityRenderer<>(c, "bio_luminescent_centipede", 0.8f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.TOXIC_STRANGLER, c -> new RpgGeoEntityRenderer<>(c, "toxic_strangler", 0.7f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.SPORE_COLOSSUS, c -> new RpgGeoEntityRenderer<>(c, "spore_colossus", 1.3f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.SPORE_QUEEN, c -> new RpgGeoEntityRenderer<>(c, "spore_queen", 0.9f));

        // This group includes the largest floats in the file: 1.6 for solar_colossus and 1.8 for
        // primordial_dragon. Its smallest value is 0.9 (chrono_weaver).
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.ARCANE_SENTINEL, c -> new RpgGeoEntityRenderer<>(c, "arcane_sentinel", 1.2f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.CELESTIAL_ARCHON, c -> new RpgGeoEntityRenderer<>(c, "celestial_archon", 1.0f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.CHRONO_WEAVER, c -> new RpgGeoEntityRenderer<>(c, "chrono_weaver", 0.9f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.SOLAR_COLOSSUS, c -> new RpgGeoEntityRenderer<>(c, "solar_colossus", 1.6f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.ASTRAL_SERAPH, c -> new RpgGeoEntityRenderer<>(c, "astral_seraph", 1.0f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.PRIMORDIAL_DRAGON, c -> new RpgGeoEntityRenderer<>(c, "primordial_dragon", 1.8f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.RUNE_COLOSSUS, c -> new RpgGeoEntityRenderer<>(c, "rune_colossus", 1.4f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.VOID_ARBITER, c -> new RpgGeoEntityRenderer<>(c, "void_arbiter", 1.1f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.TITAN_OF_THE_DEEP, c -> new RpgGeoEntityRenderer<>(c, "titan_of_the_deep", 1.5f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.TEMPEST_SOVEREIGN, c -> new RpgGeoEntityRenderer<>(c, "tempest_sovereign", 1.1f));

        // The last two entity registrations follow the same pattern with floats of 0.6 and 0.5. An
        // entity type added to mob.ModRpgEntities needs its own line like these, or the game has
        // no renderer for it on the client.
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.WYRM_BLIGHT_BURROWER, c -> new RpgGeoEntityRenderer<>(c, "wyrm_blight_burrower", 0.6f));
        EntityRendererRegistry.register(net.dalsavik.cosmicrpg.mob.ModRpgEntities.ABERRATION_MINDWEAVER, c -> new RpgGeoEntityRenderer<>(c, "aberration_mindweaver", 0.5f));

        // END_CLIENT_TICK fires once at the end of every client tick, whether or not a world is
        // loaded. FloatingDamageEngine.tick therefore advances at the tick rate, independent of
        // frame rate. The client argument is not used.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            FloatingDamageEngine.tick();
        });

        // AFTER_ENTITIES fires once per rendered frame, after entities are drawn. Anything
        // FloatingDamageEngine renders is drawn over the world and entities as they stand at that
        // point in the frame. The engine receives that frame's matrix stack, vertex consumers and
        // camera, so it must draw within this callback and not keep them for later frames.
        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            FloatingDamageEngine.render(
                    context.matrixStack(),
                    context.consumers(),
                    context.camera()
            );
        });

        // Reached only if every registration above ran without throwing. The number in the message
        // is fixed text, not computed from the registrations.
        LOGGER.info("Cosmic RPG Client initialized with all 50 RPG mob renderers!");
    }
}
