/*
 * Creates and registers the mod's sixteen mount entity types as the class loads. Each static field
 * calls register in declaration order, so ENTITY_TYPES ends up in that same order. register
 * records each type in ENTITY_TYPES, passes it to class_2378.method_10230 with
 * class_7923.field_41177, and the field keeps the returned value. initialize must be called to
 * force that loading. It then gives every type a default attribute set through Fabric's attribute
 * registry, and last loads MountRegistry, whose MountType constants each read one of these fields.
 */
package net.dalsavik.mounts.entity;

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

public class ModEntities {

    /**
     * Namespace for every id built in register. MountRegistry declares an equal string of its own,
     * so a change here does not reach it.
     */
    public static final String MOD_ID = "dalsavik_mounts";

    /**
     * Iteration follows the field order below. Keys are entity ids such as
     * dalsavik_mounts:direwolf_mount, not the shorter MountType ids such as
     * dalsavik_mounts:direwolf.
     */
    public static final Map<class_2960, class_1299<?>> ENTITY_TYPES = new LinkedHashMap<>();

    /**
     * Builds the id from MOD_ID and name, adds the pair to ENTITY_TYPES, then returns what
     * class_2378.method_10230 returns. The generic T lets each field keep its precise entity type.
     * ENTITY_TYPES is declared above the fields because static initializers run in textual order;
     * below them, the map would still be null on the first call. A repeated name replaces the
     * earlier map entry.
     */
    private static <T extends class_1299<?>> T register(String name, T entityType) {
        class_2960 id = new class_2960(MOD_ID, name);
        ENTITY_TYPES.put(id, entityType);
        return class_2378.method_10230(class_7923.field_41177, id, entityType);
    }

    
    /**
     * Every builder here has the same shape. The first create argument is a class_1311 constant,
     * and the constructor reference makes instances. dimensions gives width then height, and
     * trackRangeChunks(10) sets the tracking range in chunks. The direwolf is 1.35 wide and 1.55
     * tall.
     */
    public static final class_1299<DirewolfMountEntity> DIREWOLF_MOUNT = register(
            "direwolf_mount",
            FabricEntityTypeBuilder.<DirewolfMountEntity>create(class_1311.field_6294, DirewolfMountEntity::new)
                    .dimensions(class_4048.method_18384(1.35f, 1.55f))
                    .trackRangeChunks(10)
                    .build()
    );
    public static final class_1299<BearMountEntity> BEAR_MOUNT = register(
            "bear_mount",
            FabricEntityTypeBuilder.<BearMountEntity>create(class_1311.field_6294, BearMountEntity::new)
                    .dimensions(class_4048.method_18384(1.45f, 1.6f))
                    .trackRangeChunks(10)
                    .build()
    );
    public static final class_1299<BoarMountEntity> BOAR_MOUNT = register(
            "boar_mount",
            FabricEntityTypeBuilder.<BoarMountEntity>create(class_1311.field_6294, BoarMountEntity::new)
                    .dimensions(class_4048.method_18384(1.4f, 1.45f))
                    .trackRangeChunks(10)
                    .build()
    );
    /**
     * Panther and fox share the same 1.3 by 1.45 size.
     */
    public static final class_1299<PantherMountEntity> PANTHER_MOUNT = register(
            "panther_mount",
            FabricEntityTypeBuilder.<PantherMountEntity>create(class_1311.field_6294, PantherMountEntity::new)
                    .dimensions(class_4048.method_18384(1.3f, 1.45f))
                    .trackRangeChunks(10)
                    .build()
    );
    public static final class_1299<FoxMountEntity> FOX_MOUNT = register(
            "fox_mount",
            FabricEntityTypeBuilder.<FoxMountEntity>create(class_1311.field_6294, FoxMountEntity::new)
                    .dimensions(class_4048.method_18384(1.3f, 1.45f))
                    .trackRangeChunks(10)
                    .build()
    );
    /**
     * The spider is the one land mount wider than it is tall, at 1.6 by 1.2.
     */
    public static final class_1299<SpiderMountEntity> SPIDER_MOUNT = register(
            "spider_mount",
            FabricEntityTypeBuilder.<SpiderMountEntity>create(class_1311.field_6294, SpiderMountEntity::new)
                    .dimensions(class_4048.method_18384(1.6f, 1.2f))
                    .trackRangeChunks(10)
                    .build()
    );
    /**
     * Dolphin, turtle and leviathan use field_6300; every other type except the bat uses
     * field_6294.
     */
    public static final class_1299<DolphinMountEntity> DOLPHIN_MOUNT = register(
            "dolphin_mount",
            FabricEntityTypeBuilder.<DolphinMountEntity>create(class_1311.field_6300, DolphinMountEntity::new)
                    .dimensions(class_4048.method_18384(1.4f, 1.3f))
                    .trackRangeChunks(10)
                    .build()
    );
    public static final class_1299<TurtleMountEntity> TURTLE_MOUNT = register(
            "turtle_mount",
            FabricEntityTypeBuilder.<TurtleMountEntity>create(class_1311.field_6300, TurtleMountEntity::new)
                    .dimensions(class_4048.method_18384(1.5f, 1.2f))
                    .trackRangeChunks(10)
                    .build()
    );
    public static final class_1299<BirdMountEntity> BIRD_MOUNT = register(
            "bird_mount",
            FabricEntityTypeBuilder.<BirdMountEntity>create(class_1311.field_6294, BirdMountEntity::new)
                    .dimensions(class_4048.method_18384(1.4f, 1.6f))
                    .trackRangeChunks(10)
                    .build()
    );
    /**
     * The bat alone uses field_6303.
     */
    public static final class_1299<BatMountEntity> BAT_MOUNT = register(
            "bat_mount",
            FabricEntityTypeBuilder.<BatMountEntity>create(class_1311.field_6303, BatMountEntity::new)
                    .dimensions(class_4048.method_18384(1.4f, 1.4f))
                    .trackRangeChunks(10)
                    .build()
    );
    public static final class_1299<BeeMountEntity> BEE_MOUNT = register(
            "bee_mount",
            FabricEntityTypeBuilder.<BeeMountEntity>create(class_1311.field_6294, BeeMountEntity::new)
                    .dimensions(class_4048.method_18384(1.4f, 1.3f))
                    .trackRangeChunks(10)
                    .build()
    );
    public static final class_1299<WyrdSkimmerMountEntity> WYRD_SKIMMER_MOUNT = register(
            "wyrd_skimmer_mount",
            FabricEntityTypeBuilder.<WyrdSkimmerMountEntity>create(class_1311.field_6294, WyrdSkimmerMountEntity::new)
                    .dimensions(class_4048.method_18384(1.6f, 1.3f))
                    .trackRangeChunks(10)
                    .build()
    );
    public static final class_1299<WyrdStriderMountEntity> WYRD_STRIDER_MOUNT = register(
            "wyrd_strider_mount",
            FabricEntityTypeBuilder.<WyrdStriderMountEntity>create(class_1311.field_6294, WyrdStriderMountEntity::new)
                    .dimensions(class_4048.method_18384(1.55f, 1.5f))
                    .trackRangeChunks(10)
                    .build()
    );
    /**
     * Juggernaut, leviathan and drake are the only types built with fireImmune(). The juggernaut's
     * 1.75 by 1.75 is the largest size in this class.
     */
    public static final class_1299<WyrdJuggernautMountEntity> WYRD_JUGGERNAUT_MOUNT = register(
            "wyrd_juggernaut_mount",
            FabricEntityTypeBuilder.<WyrdJuggernautMountEntity>create(class_1311.field_6294, WyrdJuggernautMountEntity::new)
                    .dimensions(class_4048.method_18384(1.75f, 1.75f))
                    .fireImmune()
                    .trackRangeChunks(10)
                    .build()
    );
    public static final class_1299<WyrdLeviathanMountEntity> WYRD_LEVIATHAN_MOUNT = register(
            "wyrd_leviathan_mount",
            FabricEntityTypeBuilder.<WyrdLeviathanMountEntity>create(class_1311.field_6300, WyrdLeviathanMountEntity::new)
                    .dimensions(class_4048.method_18384(1.6f, 1.45f))
                    .fireImmune()
                    .trackRangeChunks(10)
                    .build()
    );
    public static final class_1299<WyrdDrakeMountEntity> WYRD_DRAKE_MOUNT = register(
            "wyrd_drake_mount",
            FabricEntityTypeBuilder.<WyrdDrakeMountEntity>create(class_1311.field_6294, WyrdDrakeMountEntity::new)
                    .dimensions(class_4048.method_18384(1.7f, 1.7f))
                    .fireImmune()
                    .trackRangeChunks(10)
                    .build()
    );

    /**
     * Calling this loads the class, so all sixteen fields are registered before the first
     * attribute line runs. The direwolf uses the shared AbstractMountEntity.createMountAttributes,
     * while each other type has its own factory. A type left out here gets no default attributes
     * from this method. MountRegistry.initialize comes last and builds the MountType constants,
     * which read the fields set above.
     */
    public static void initialize() {
        FabricDefaultAttributeRegistry.register(DIREWOLF_MOUNT, AbstractMountEntity.createMountAttributes());
        FabricDefaultAttributeRegistry.register(BEAR_MOUNT, BearMountEntity.createBearAttributes());
        FabricDefaultAttributeRegistry.register(BOAR_MOUNT, BoarMountEntity.createBoarAttributes());
        FabricDefaultAttributeRegistry.register(PANTHER_MOUNT, PantherMountEntity.createPantherAttributes());
        FabricDefaultAttributeRegistry.register(FOX_MOUNT, FoxMountEntity.createFoxAttributes());
        FabricDefaultAttributeRegistry.register(SPIDER_MOUNT, SpiderMountEntity.createSpiderAttributes());
        FabricDefaultAttributeRegistry.register(DOLPHIN_MOUNT, DolphinMountEntity.createDolphinAttributes());
        FabricDefaultAttributeRegistry.register(TURTLE_MOUNT, TurtleMountEntity.createTurtleAttributes());
        FabricDefaultAttributeRegistry.register(BIRD_MOUNT, BirdMountEntity.createBirdAttributes());
        FabricDefaultAttributeRegistry.register(BAT_MOUNT, BatMountEntity.createBatAttributes());
        FabricDefaultAttributeRegistry.register(BEE_MOUNT, BeeMountEntity.createBeeAttributes());
        FabricDefaultAttributeRegistry.register(WYRD_SKIMMER_MOUNT, WyrdSkimmerMountEntity.createWyrdSkimmerAttributes());
        FabricDefaultAttributeRegistry.register(WYRD_STRIDER_MOUNT, WyrdStriderMountEntity.createWyrdStriderAttributes());
        FabricDefaultAttributeRegistry.register(WYRD_JUGGERNAUT_MOUNT, WyrdJuggernautMountEntity.createWyrdJuggernautAttributes());
        FabricDefaultAttributeRegistry.register(WYRD_LEVIATHAN_MOUNT, WyrdLeviathanMountEntity.createWyrdLeviathanAttributes());
        FabricDefaultAttributeRegistry.register(WYRD_DRAKE_MOUNT, WyrdDrakeMountEntity.createWyrdDrakeAttributes());
        MountRegistry.initialize();
    }
}
