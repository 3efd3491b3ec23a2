/*
 * Registers two block entity types under the "dalsavik" namespace and keeps them in static fields.
 * register has to run after the TutorialBlocks fields are set and before anything reads these
 * fields: the HoloTextEmitterBlockEntity constructor and the client renderer registration both use
 * HOLO_EMITTER.
 */
package net.dalsavik.tutorial.block.entity;

import net.dalsavik.tutorial.block.TutorialBlocks;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class TutorialBlockEntities {

    /**
     * Both fields stay null until register runs.
     */
    public static class_2591<TutorialDoorBlockEntity> TUTORIAL_DOOR;
    public static class_2591<HoloTextEmitterBlockEntity> HOLO_EMITTER;

    public static void register() {
        // One door entity type serves all three door blocks, so each of them creates a
        // TutorialDoorBlockEntity.
        TUTORIAL_DOOR = class_2378.method_10230(
                class_7923.field_41181,
                new class_2960("dalsavik", "tutorial_door"),
                FabricBlockEntityTypeBuilder.create(
                        TutorialDoorBlockEntity::new,
                        new class_2248[]{
                                TutorialBlocks.SECURITY_AIRLOCK_DOOR,
                                TutorialBlocks.REINFORCED_BULKHEAD_DOOR,
                                TutorialBlocks.CRYO_BAY_DOOR
                        }
                ).build(null)
        );
        // The emitter type is bound only to TutorialBlocks.HOLO_EMITTER. Like the door type, it is
        // built with no data-fixer type.
        HOLO_EMITTER = class_2378.method_10230(
                class_7923.field_41181,
                new class_2960("dalsavik", "holo_emitter"),
                FabricBlockEntityTypeBuilder.create(
                        HoloTextEmitterBlockEntity::new,
                        new class_2248[]{TutorialBlocks.HOLO_EMITTER}
                ).build(null)
        );
    }
}
