/*
 * Registers the target dummy entity type in a static initializer, so registration happens when the
 * class is first loaded. initialize adds the dummy's default attributes.
 */
package net.dalsavik.cosmicrpg.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class ModRpgEntities {

    // Register the target dummy entity type with the fabric builder
    public static final class_1299<TargetDummyEntity> TARGET_DUMMY = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("dalsavik_rpg", "target_dummy"),
            FabricEntityTypeBuilder.create(class_1311.field_17715, TargetDummyEntity::new)
                    .dimensions(class_4048.method_18385(0.7f, 1.9f))
                    .trackRangeBlocks(64)
                    .trackedUpdateRate(10)
                    .build()
    );

    /**
     * Call this during mod setup. It both loads the class, which registers TARGET_DUMMY, and
     * attaches the attribute set that provides the dummy's max health and other base values.
     */
    public static void initialize() {
        // Register default attributes for our custom entity
        FabricDefaultAttributeRegistry.register(TARGET_DUMMY, TargetDummyEntity.createAttributes());
    }
}
