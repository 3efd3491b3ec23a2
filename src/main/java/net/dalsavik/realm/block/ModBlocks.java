/*
 * Creates and registers the mod's blocks when the class initialises. Each static field builds a
 * block from its settings and passes it through register, which namespaces the id, records it in
 * BLOCKS and adds it to the block registry. Field order sets both registration order and BLOCKS
 * iteration order, since BLOCKS is a LinkedHashMap. initialize must run before anything reads
 * these fields or expects the blocks in the registry, because calling it is what loads the class
 * and runs the initialisers.
 */
package net.dalsavik.realm.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2468;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_7923;

public class ModBlocks {
    /**
     * Namespace applied to every block id built in register.
     */
    public static final String MOD_ID = "dalsavik_realm";

    /**
     * Ordered id-to-block map filled as each field initialises. It must be declared above the
     * block fields, or it would still be null when register first runs.
     */
    public static final Map<class_2960, class_2248> BLOCKS = new LinkedHashMap<>();

    /**
     * Copies an existing vanilla block's settings, then overrides hardness to 2 and blast
     * resistance to 6.
     */
    public static final class_2248 ANCIENT_STONE = register(
            "ancient_stone",
            new class_2248(
                    FabricBlockSettings.copyOf(class_2246.field_10340)
                            .strength(2.0f, 6.0f)
                            .requiresTool()
            )
    );

    /**
     * Same pattern with a different source block, plus a constant light level of 8 for every
     * state.
     */
    public static final class_2248 ANCIENT_RUNED_STONE = register(
            "ancient_runed_stone",
            new class_2248(
                    FabricBlockSettings.copyOf(class_2246.field_28888)
                            .strength(3.0f, 8.0f)
                            .luminance(state -> 8)
                            .requiresTool()
            )
    );

    /**
     * AncientAltarBlock supplies its own behaviour; the settings only set hardness 5, resistance
     * 12 and light level 10.
     */
    public static final class_2248 ANCIENT_ALTAR = register(
            "ancient_altar",
            new AncientAltarBlock(
                    FabricBlockSettings.copyOf(class_2246.field_10540)
                            .strength(5.0f, 12.0f)
                            .luminance(state -> 10)
                            .requiresTool()
            )
    );

    public static final class_2248 ANCIENT_PORTAL_FRAME = register(
            "ancient_portal_frame",
            new class_2248(
                    FabricBlockSettings.copyOf(class_2246.field_10540)
                            .strength(50.0f, 1200.0f)
                            .requiresTool()
            )
    );

    /**
     * A hardness of -1 makes the block unbreakable by mining, and dropsNothing means it yields no
     * loot if removed another way.
     */
    public static final class_2248 ANCIENT_PORTAL = register(
            "ancient_portal",
            new AncientPortalBlock(
                    FabricBlockSettings.copyOf(class_2246.field_10316)
                            .noCollision()
                            .luminance(state -> 12)
                            .strength(-1.0f)
                            .dropsNothing()
            )
    );

    /**
     * Same settings as ANCIENT_PORTAL apart from light level 13.
     */
    public static final class_2248 WYRD_PORTAL = register(
            "wyrd_portal",
            new WyrdPortalBlock(
                    FabricBlockSettings.copyOf(class_2246.field_10316)
                            .noCollision()
                            .luminance(state -> 13)
                            .strength(-1.0f)
                            .dropsNothing()
            )
    );

    /**
     * Built from fresh settings rather than a copy. It is unbreakable, has a blast resistance of
     * 3,600,000, and its allowsSpawning lambda returns false for every state, position and entity
     * type, so no mob spawns on it.
     */
    public static final class_2248 BUILDER_PORTAL_FRAME = register(
            "builder_portal_frame",
            new class_2248(
                    FabricBlockSettings.create()
                            .strength(-1.0f, 3600000.0f)
                            .pistonBehavior(class_3619.field_15972)
                            .dropsNothing()
                            .allowsSpawning((state, world, pos, type) -> false)
            )
    );

    /**
     * Same hardness, resistance, piston and spawning rules as the frame, plus noCollision and full
     * light level 15.
     */
    public static final class_2248 BUILDER_PORTAL = register(
            "builder_portal",
            new BuilderPortalBlock(
                    FabricBlockSettings.create()
                            .strength(-1.0f, 3600000.0f)
                            .pistonBehavior(class_3619.field_15972)
                            .noCollision()
                            .luminance(state -> 15)
                            .dropsNothing()
                            .allowsSpawning((state, world, pos, type) -> false)
            )
    );

    /**
     * class_2468 takes an int before its settings. The map colour and sounds are replaced after
     * copying, and only the hardness is given to strength.
     */
    public static final class_2248 FERRITE_SAND = register(
            "ferrite_sand",
            new class_2468(
                    8225413,
                    FabricBlockSettings.copyOf(class_2246.field_10102)
                            .mapColor(class_3620.field_15978)
                            .strength(0.5f)
                            .sounds(class_2498.field_11526)
            )
    );

    /**
     * Unlike the portal blocks, this one is breakable, with hardness 1 and resistance 3.
     */
    public static final class_2248 RPG_GATEWAY = register(
            "rpg_gateway",
            new RpgGatewayBlock(
                    FabricBlockSettings.create()
                            .strength(1.0f, 3.0f)
                            .luminance(state -> 12)
                            .sounds(class_2498.field_11547)
            )
    );

    /**
     * The id is namespaced by MOD_ID, so "ancient_stone" becomes
     * dalsavik_realm:ancient_stone. The map entry is written before the registry call, so it
     * stays in BLOCKS even if that call throws. The result is returned as T, so fields keep their
     * subclass type.
     */
    private static <T extends class_2248> T register(String name, T block) {
        class_2960 id = new class_2960(MOD_ID, name);
        BLOCKS.put(id, block);
        return class_2378.method_10230(class_7923.field_41175, id, block);
    }

    /**
     * Repeat calls do nothing further, because the JVM initialises a class at most once.
     */
    public static void initialize() {
        // Loads static fields
    }
}
