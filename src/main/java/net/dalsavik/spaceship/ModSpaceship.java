/*
 * Registers the console block, its block item, the console's block entity type and the pilot seat
 * entity type as static final fields, each through class_2378.method_10230 under the MOD_ID
 * namespace. Java runs these initializers in textual order when the class is first initialized.
 * The item and block entity type read SPACESHIP_CONSOLE, so they must stay declared after it. The
 * block and the item share the path "spaceship_console", in separate registries. Nothing is
 * registered until some code touches this class, which is what initialize() is for.
 */
package net.dalsavik.spaceship;

import net.dalsavik.spaceship.block.SpaceshipConsoleBlock;
import net.dalsavik.spaceship.block.entity.SpaceshipConsoleBlockEntity;
import net.dalsavik.spaceship.entity.PilotSeatEntity;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers the spaceship console block, its item and block entity, and the pilot seat entity.
 */
public class ModSpaceship {
    /**
     * Namespace for all four identifiers registered here, so changing it renames every one of
     * them.
     */
    public static final String MOD_ID = "dalsavik";
    /**
     * Logger whose name is the label on the line initialize() writes.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("DalsaVik: Spaceship");

    // --- CUSTOM BLOCKS ---

    // SpaceshipConsoleBlock — primary spacecraft engine interface.
    public static final class_2248 SPACESHIP_CONSOLE = class_2378.method_10230(
            class_7923.field_41175,
            new class_2960(MOD_ID, "spaceship_console"),
            new SpaceshipConsoleBlock(FabricBlockSettings.copyOf(class_2246.field_10085).strength(4.0F, 600.0F).nonOpaque())
    );

    // --- CUSTOM ITEMS ---

    public static final class_1792 SPACESHIP_CONSOLE_ITEM = class_2378.method_10230(
            class_7923.field_41178,
            new class_2960(MOD_ID, "spaceship_console"),
            new class_1747(SPACESHIP_CONSOLE, new FabricItemSettings())
    );

    // --- CUSTOM BLOCK ENTITIES ---

    // SpaceshipConsoleBlockEntity (SPACESHIP_CONSOLE_BE) — scan center & console telemetric logic.
    public static final class_2591<SpaceshipConsoleBlockEntity> SPACESHIP_CONSOLE_BE = class_2378.method_10230(
            class_7923.field_41181,
            new class_2960(MOD_ID, "spaceship_console_be"),
            FabricBlockEntityTypeBuilder.create(
                    SpaceshipConsoleBlockEntity::new,
                    SPACESHIP_CONSOLE
            ).build(null)
    );

    // --- CUSTOM ENTITIES ---

    // PilotSeatEntity (PILOT_SEAT) — pilot seat entity.
    public static final class_1299<PilotSeatEntity> PILOT_SEAT = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960(MOD_ID, "pilot_seat"),
            FabricEntityTypeBuilder.<PilotSeatEntity>create(class_1311.field_17715, PilotSeatEntity::new)
                    .dimensions(class_4048.method_18385(0.8F, 0.8F))
                    .trackRangeBlocks(64)
                    .trackedUpdateRate(1)
                    .build()
    );

    /**
     * Initializes the spaceship components.
     */
    public static void initialize() {
        // The body only logs, but calling any static method forces class initialization, and that
        // is what runs the four registrations above.
        LOGGER.info("[DalsaVik: Spaceship] Spaceship multiblock console and pilot seat kinematics registered.");
    }
}
