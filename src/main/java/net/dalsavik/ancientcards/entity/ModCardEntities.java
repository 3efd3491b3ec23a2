/*
 * Registers the card projectile entity type in the game's entity registry from a static field
 * initialiser, so the type exists once the class is loaded, whether through initialize() or any
 * read of CARD_PROJECTILE; instances are created through CardProjectileEntity::new.
 */
package net.dalsavik.ancientcards.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

/**
 * The thrown card, registered as dalsavik_cards:card_projectile when the class loads.
 */
public class ModCardEntities {

    /**
     * A 0.25-block square hitbox in the miscellaneous spawn group, tracked by clients within 64
     * blocks and resent every 10 ticks.
     */
    public static final class_1299<CardProjectileEntity> CARD_PROJECTILE = class_2378.method_10230(
            class_7923.field_41177, new class_2960("dalsavik_cards", "card_projectile"),
            FabricEntityTypeBuilder.<CardProjectileEntity>create(class_1311.field_17715, CardProjectileEntity::new)
                    .dimensions(class_4048.method_18385(0.25F, 0.25F))
                    .trackRangeBlocks(64)
                    .trackedUpdateRate(10)
                    .build());

    /** Loading the class runs the registration above. */
    public static void initialize() {
    }
}
