/*
 * Registers a renderer factory for each Wyrd entity type with Fabric's client-side entity renderer
 * registry. Each factory is a lambda that takes the renderer context and builds the shared
 * RpgGeoEntityRenderer with a string key and a float chosen for that entity. There is no renderer
 * class per entity: entities differ only in the key and the float they pass. The one static method
 * keeps no state. It is meant to run during client setup, once ModWyrdEntities holds its
 * registered types.
 */
package net.dalsavik.realm.entity.wyrd;

import net.dalsavik.cosmicrpg.client.renderer.RpgGeoEntityRenderer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

/**
 * Client-side renderer registration for the Wyrd custom entities.
 */
@Environment(EnvType.CLIENT)
public class ModWyrdClientEntities {

    /**
     * Reads each entity type constant from ModWyrdEntities when this method runs, so those fields
     * must already hold their registered types. The lambdas do nothing here; they run only when
     * the registry calls them to create renderers.
     */
    public static void initializeClient() {
        // Every string key in this method is the entity constant's name in lower case. For
        // example, WYRD_MAGLEV_SKIMMER becomes "wyrd_maglev_skimmer". Keep the constant and the
        // key matching when you add or rename an entity.
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_MAGLEV_SKIMMER,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_maglev_skimmer", 0.5f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_COMPASS_BEETLE,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_compass_beetle", 0.5f));
        // The float is passed to the renderer constructor unchanged and is chosen per entity. 0.45
        // here is the smallest value in this method, and the voltaic drone below uses it too.
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_NEEDLE_HOPPER,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_needle_hopper", 0.45f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_PATINA_MANTIS,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_patina_mantis", 0.8f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_VOLTAIC_DRONE,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_voltaic_drone", 0.45f));

        // ctx is the context the registry passes each time it calls the factory. Each call builds
        // a new RpgGeoEntityRenderer, so no renderer instance is shared between calls or between
        // entity types.
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_VERDIGRIS_CICADA,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_verdigris_cicada", 0.5f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_HYDROFOIL_GLIDER,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_hydrofoil_glider", 0.75f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_AMALGAM_CORE,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_amalgam_core", 0.65f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_MERCURY_STRIDER,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_mercury_strider", 0.75f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_RUST_GRUB,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_rust_grub", 0.55f));

        EntityRendererRegistry.register(ModWyrdEntities.WYRD_SCRAP_VULTURE,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_scrap_vulture", 0.65f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_SLAG_CRAB,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_slag_crab", 0.75f));
        // 0.85 is the largest float in this method. The ghost ray and the seismic breaker further
        // down use the same value.
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_FURNACE_STRIDER,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_furnace_strider", 0.85f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_VENT_GLIDER,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_vent_glider", 0.7f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_MAGMA_SALAMANDER,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_magma_salamander", 0.7f));

        EntityRendererRegistry.register(ModWyrdEntities.WYRD_AEROKITE_RAY,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_aerokite_ray", 0.75f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_NEEDLE_FALCON,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_needle_falcon", 0.65f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_PUFFER_DRONE,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_puffer_drone", 0.65f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_PRISM_CRAWLER,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_prism_crawler", 0.75f));

        EntityRendererRegistry.register(ModWyrdEntities.WYRD_FACET_BEETLE,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_facet_beetle", 0.65f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_PRISMATIC_WISP,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_prismatic_wisp", 0.6f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_CINDER_WURM,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_cinder_wurm", 0.7f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_CALDERA_IGNITER,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_caldera_igniter", 0.7f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_PUMICE_ROLLER,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_pumice_roller", 0.75f));

        // Each register call pairs one entity type with its own factory. Copy this two-line
        // pattern when you add an entity, and change both the constant and the key.
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_ECHO_STALKER,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_echo_stalker", 0.65f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_RESONANCE_MOTH,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_resonance_moth", 0.65f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_TUNING_CRAWLER,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_tuning_crawler", 0.7f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_ANGLER_AUTOMATON,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_angler_automaton", 0.75f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_PRESSURE_CRAB,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_pressure_crab", 0.75f));

        EntityRendererRegistry.register(ModWyrdEntities.WYRD_GHOST_RAY,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_ghost_ray", 0.85f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_DUNE_VIPER,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_dune_viper", 0.7f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_MAGNETIC_ANTLION,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_magnetic_antlion", 0.8f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_FERRO_TUMBLEWEED,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_ferro_tumbleweed", 0.75f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_CONDUIT_LEECH,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_conduit_leech", 0.65f));

        // An entity type defined in ModWyrdEntities but left out of this method gets no renderer
        // from this class.
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_SKYSCRAPER_SENTRY,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_skyscraper_sentry", 0.75f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_PNEUMATIC_COURIER,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_pneumatic_courier", 0.75f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_OSSUARY_SCUTTLER,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_ossuary_scuttler", 0.75f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_MARROW_FIEND,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_marrow_fiend", 0.75f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_RIBCAGE_WEAVER,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_ribcage_weaver", 0.75f));

        EntityRendererRegistry.register(ModWyrdEntities.WYRD_VAULT_SENTRY,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_vault_sentry", 0.8f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_SEISMIC_BREAKER,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_seismic_breaker", 0.85f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_RATCHET_SCARAB,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_ratchet_scarab", 0.7f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_SOLAR_SCARAB,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_solar_scarab", 0.7f));

        // Like the other entries, the mirage stalker's float is written inline rather than read
        // from a shared constant. Changing one entity's value has no effect on others that happen
        // to use the same number, such as the many entries at 0.75.
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_MIRAGE_STALKER,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_mirage_stalker", 0.75f));
        EntityRendererRegistry.register(ModWyrdEntities.WYRD_SUNDIAL_HAWK,
                ctx -> new RpgGeoEntityRenderer<>(ctx, "wyrd_sundial_hawk", 0.7f));
    }
}
