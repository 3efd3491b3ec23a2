/*
 * Registers fourteen entity types as static fields, so they exist as soon as initialize loads the
 * class. initialize then attaches default attributes, starts three helper classes and logs. The
 * portals and the void breach use spawn group field_17715 and size them with method_18385. The
 * bosses and the imp use field_6302 and method_18384. Each field_6302 type has an attribute
 * registration in initialize; the three field_17715 types have none.
 */
package net.dalsavik.maps.registry;

import net.dalsavik.maps.DalsaVikMaps;
import net.dalsavik.maps.boss.ChronosArachnidEntity;
import net.dalsavik.maps.boss.CrimsonInquisitorEntity;
import net.dalsavik.maps.boss.CryptArchonEntity;
import net.dalsavik.maps.boss.HoarfrostStagEntity;
import net.dalsavik.maps.boss.MagmaWurmMatriarchEntity;
import net.dalsavik.maps.boss.ScarabSovereignEntity;
import net.dalsavik.maps.boss.SporeEmpressEntity;
import net.dalsavik.maps.boss.StormForgerEntity;
import net.dalsavik.maps.boss.SunkenJuggernautEntity;
import net.dalsavik.maps.boss.VoidColossusEntity;
import net.dalsavik.maps.entity.GoldenExitPortalEntity;
import net.dalsavik.maps.entity.MapPortalEntity;
import net.dalsavik.maps.event.breach.VoidBreachEntity;
import net.dalsavik.maps.event.imp.TreasureImpEntity;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

/**
 * Entity type registry for portals, map bosses and dynamic event entities.
 */
public class ModEntities {

    /**
     * The size arguments are width then height, so the portal is 1.0 wide and 2.4 tall. Clients
     * within 64 blocks receive its updates, with a tracked update rate of 1, meaning every tick.
     */
    public static final class_1299<MapPortalEntity> MAP_PORTAL = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("ancient_maps", "map_portal"),
        FabricEntityTypeBuilder.<MapPortalEntity>create(class_1311.field_17715, MapPortalEntity::new)
            .dimensions(class_4048.method_18385(1.0f, 2.4f))
            .trackRangeBlocks(64)
            .trackedUpdateRate(1)
            .build()
    );

    /**
     * Same settings as MAP_PORTAL; only the id and the entity class differ.
     */
    public static final class_1299<GoldenExitPortalEntity> GOLDEN_EXIT_PORTAL = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("ancient_maps", "golden_exit_portal"),
        FabricEntityTypeBuilder.<GoldenExitPortalEntity>create(class_1311.field_17715, GoldenExitPortalEntity::new)
            .dimensions(class_4048.method_18385(1.0f, 2.4f))
            .trackRangeBlocks(64)
            .trackedUpdateRate(1)
            .build()
    );

    // Boss archetypes
    public static final class_1299<CryptArchonEntity> CRYPT_ARCHON = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("ancient_maps", "crypt_archon"),
        FabricEntityTypeBuilder.<CryptArchonEntity>create(class_1311.field_6302, CryptArchonEntity::new)
            .dimensions(class_4048.method_18384(1.15f, 3.62f))
            .trackRangeBlocks(64)
            .trackedUpdateRate(1)
            .build()
    );

    /**
     * Each boss has its own size. This one is 1.56 wide and 5.07 tall, which sets its bounding
     * box.
     */
    public static final class_1299<MagmaWurmMatriarchEntity> MAGMA_WURM_MATRIARCH = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("ancient_maps", "magma_wurm_matriarch"),
        FabricEntityTypeBuilder.<MagmaWurmMatriarchEntity>create(class_1311.field_6302, MagmaWurmMatriarchEntity::new)
            .dimensions(class_4048.method_18384(1.56f, 5.07f))
            .trackRangeBlocks(64)
            .trackedUpdateRate(1)
            .build()
    );

    public static final class_1299<SunkenJuggernautEntity> SUNKEN_JUGGERNAUT = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("ancient_maps", "sunken_juggernaut"),
        FabricEntityTypeBuilder.<SunkenJuggernautEntity>create(class_1311.field_6302, SunkenJuggernautEntity::new)
            .dimensions(class_4048.method_18384(1.25f, 4.06f))
            .trackRangeBlocks(64)
            .trackedUpdateRate(1)
            .build()
    );

    /**
     * At 6.78 this is the tallest type registered here.
     */
    public static final class_1299<VoidColossusEntity> VOID_COLOSSUS = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("ancient_maps", "void_colossus"),
        FabricEntityTypeBuilder.<VoidColossusEntity>create(class_1311.field_6302, VoidColossusEntity::new)
            .dimensions(class_4048.method_18384(1.4f, 6.78f))
            .trackRangeBlocks(64)
            .trackedUpdateRate(1)
            .build()
    );

    public static final class_1299<HoarfrostStagEntity> HOARFROST_STAG = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("ancient_maps", "hoarfrost_stag"),
        FabricEntityTypeBuilder.<HoarfrostStagEntity>create(class_1311.field_6302, HoarfrostStagEntity::new)
            .dimensions(class_4048.method_18384(1.45f, 4.1f))
            .trackRangeBlocks(64)
            .trackedUpdateRate(1)
            .build()
    );

    /**
     * This is the widest boss at 1.85 and the shortest at 2.85; the other bosses are narrower and
     * taller.
     */
    public static final class_1299<ChronosArachnidEntity> CHRONOS_ARACHNID = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("ancient_maps", "chronos_arachnid"),
        FabricEntityTypeBuilder.<ChronosArachnidEntity>create(class_1311.field_6302, ChronosArachnidEntity::new)
            .dimensions(class_4048.method_18384(1.85f, 2.85f))
            .trackRangeBlocks(64)
            .trackedUpdateRate(1)
            .build()
    );

    public static final class_1299<SporeEmpressEntity> SPORE_EMPRESS = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("ancient_maps", "spore_empress"),
        FabricEntityTypeBuilder.<SporeEmpressEntity>create(class_1311.field_6302, SporeEmpressEntity::new)
            .dimensions(class_4048.method_18384(1.3f, 3.85f))
            .trackRangeBlocks(64)
            .trackedUpdateRate(1)
            .build()
    );

    public static final class_1299<ScarabSovereignEntity> SCARAB_SOVEREIGN = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("ancient_maps", "scarab_sovereign"),
        FabricEntityTypeBuilder.<ScarabSovereignEntity>create(class_1311.field_6302, ScarabSovereignEntity::new)
            .dimensions(class_4048.method_18384(1.5f, 4.35f))
            .trackRangeBlocks(64)
            .trackedUpdateRate(1)
            .build()
    );

    public static final class_1299<CrimsonInquisitorEntity> CRIMSON_INQUISITOR = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("ancient_maps", "crimson_inquisitor"),
        FabricEntityTypeBuilder.<CrimsonInquisitorEntity>create(class_1311.field_6302, CrimsonInquisitorEntity::new)
            .dimensions(class_4048.method_18384(1.18f, 3.68f))
            .trackRangeBlocks(64)
            .trackedUpdateRate(1)
            .build()
    );

    /**
     * Adding a boss takes a field like this plus a matching attribute registration in initialize.
     */
    public static final class_1299<StormForgerEntity> STORM_FORGER = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("ancient_maps", "storm_forger"),
        FabricEntityTypeBuilder.<StormForgerEntity>create(class_1311.field_6302, StormForgerEntity::new)
            .dimensions(class_4048.method_18384(1.55f, 4.55f))
            .trackRangeBlocks(64)
            .trackedUpdateRate(1)
            .build()
    );

    // Dynamic events (Void Breach & Treasure Imp)
    public static final class_1299<VoidBreachEntity> VOID_BREACH = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("ancient_maps", "void_breach"),
        FabricEntityTypeBuilder.<VoidBreachEntity>create(class_1311.field_17715, VoidBreachEntity::new)
            .dimensions(class_4048.method_18385(1.5f, 1.5f))
            .trackRangeBlocks(64)
            .trackedUpdateRate(1)
            .build()
    );

    /**
     * The imp is the only type tracked at 48 blocks instead of 64, and the smallest at 0.45 by
     * 1.08. It takes createImpAttributes rather than createBossAttributes.
     */
    public static final class_1299<TreasureImpEntity> TREASURE_IMP = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("ancient_maps", "treasure_imp"),
        FabricEntityTypeBuilder.<TreasureImpEntity>create(class_1311.field_6302, TreasureImpEntity::new)
            .dimensions(class_4048.method_18384(0.45f, 1.08f))
            .trackRangeBlocks(48)
            .trackedUpdateRate(1)
            .build()
    );

    /**
     * Calling this method loads the class, so every field above is registered before the body
     * starts.
     */
    public static void initialize() {
        // Each type takes its attributes from the static builder on its own entity class. Pairing
        // a type with another class's builder would give that boss the wrong stats.
        FabricDefaultAttributeRegistry.register(CRYPT_ARCHON, CryptArchonEntity.createBossAttributes());
        FabricDefaultAttributeRegistry.register(MAGMA_WURM_MATRIARCH, MagmaWurmMatriarchEntity.createBossAttributes());
        FabricDefaultAttributeRegistry.register(SUNKEN_JUGGERNAUT, SunkenJuggernautEntity.createBossAttributes());
        FabricDefaultAttributeRegistry.register(VOID_COLOSSUS, VoidColossusEntity.createBossAttributes());
        FabricDefaultAttributeRegistry.register(HOARFROST_STAG, HoarfrostStagEntity.createBossAttributes());
        FabricDefaultAttributeRegistry.register(CHRONOS_ARACHNID, ChronosArachnidEntity.createBossAttributes());
        FabricDefaultAttributeRegistry.register(SPORE_EMPRESS, SporeEmpressEntity.createBossAttributes());
        FabricDefaultAttributeRegistry.register(SCARAB_SOVEREIGN, ScarabSovereignEntity.createBossAttributes());
        FabricDefaultAttributeRegistry.register(CRIMSON_INQUISITOR, CrimsonInquisitorEntity.createBossAttributes());
        FabricDefaultAttributeRegistry.register(STORM_FORGER, StormForgerEntity.createBossAttributes());
        
        // Dynamic Event Attributes
        FabricDefaultAttributeRegistry.register(TREASURE_IMP, TreasureImpEntity.createImpAttributes());

        // Register the tracker and telegraph
        net.dalsavik.maps.combat.ChampionEntityTracker.initialize();
        net.dalsavik.maps.boss.TelegraphAttackHelper.initialize();
        // These helpers are started after every attribute registration above.
        net.dalsavik.maps.loot.DiabloLootExplosion.initialize();

        DalsaVikMaps.LOGGER.info("[DalsaVik: Maps] Registered portal, map boss & dynamic event entities.");
    }
}
