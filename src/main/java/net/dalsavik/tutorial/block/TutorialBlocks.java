/*
 * Creates the mod's blocks, registers them under the "dalsavik" namespace with one item each, and
 * records them in BLOCKS. Static fields initialise top to bottom when the class loads. Each one
 * passes through registerDoor or registerBlock, which adds it to BLOCKS, registers it in
 * class_7923.field_41175 and registers a matching item via TutorialItems.register. The three doors
 * differ only in strength and sound group, while the pod and emitter use their own block classes.
 */
package net.dalsavik.tutorial.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1747;
import net.minecraft.class_1765;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_8177;

public class TutorialBlocks {

    /**
     * LinkedHashMap keeps insertion order, so iteration follows field declaration order. A
     * repeated id would replace the earlier value but keep its original position.
     */
    public static final Map<class_2960, class_2248> BLOCKS = new LinkedHashMap<>();

    // Tactical Security Airlock
    public static final SecurityAirlockDoorBlock SECURITY_AIRLOCK_DOOR = registerDoor(
            "security_airlock_door",
            new SecurityAirlockDoorBlock(
                    FabricBlockSettings.create()
                            .strength(5.0f, 1200f)
                            .sounds(class_2498.field_22150)
                            .requiresTool()
                            .nonOpaque(),
                    class_8177.field_42819
            )
    );

    // Reinforced Bulkhead Door
    public static final SecurityAirlockDoorBlock REINFORCED_BULKHEAD_DOOR = registerDoor(
            "reinforced_bulkhead_door",
            new SecurityAirlockDoorBlock(
                    FabricBlockSettings.create()
                            .strength(8.0f, 2000f)
                            .sounds(class_2498.field_11531)
                            .requiresTool()
                            .nonOpaque(),
                    class_8177.field_42819
            )
    );

    // Cryo-Bay Stasis Door
    public static final SecurityAirlockDoorBlock CRYO_BAY_DOOR = registerDoor(
            "cryo_bay_door",
            new SecurityAirlockDoorBlock(
                    FabricBlockSettings.create()
                            .strength(4.0f, 600f)
                            .sounds(class_2498.field_11537)
                            .requiresTool()
                            .nonOpaque(),
                    class_8177.field_42819
            )
    );

    // Cryo Stasis pod
    public static final CryoStasisPodBlock CRYO_STASIS_POD = registerBlock("cryo_stasis_pod",
            new CryoStasisPodBlock(
                    FabricBlockSettings.create()
                            .strength(3.5f, 800f)
                            .sounds(class_2498.field_11533)
                            .requiresTool()
                            .nonOpaque()
            )
    );
// --- Hologram Emitters ---
    public static final HoloTextEmitterBlock HOLO_EMITTER = registerBlock("holo_emitter",
            new HoloTextEmitterBlock(
                    FabricBlockSettings.create()
                            .strength(1.5f, 600f)
                            .sounds(class_2498.field_11533)
                            .nonOpaque()
                            .noCollision()
            )
    );

    /**
     * Helper for door-style blocks (two-block tall).
     */
    public static <T extends SecurityAirlockDoorBlock> T registerDoor(String name, T door) {
        // Ids take the form "dalsavik:<name>", e.g. "dalsavik:security_airlock_door".
        class_2960 id = new class_2960("dalsavik", name);
        // BLOCKS stores the instance passed in, filled before the registry call, while the method
        // returns whatever method_10230 hands back.
        BLOCKS.put(id, door);
        T registered = (T) class_2378.method_10230(class_7923.field_41175, id, door);
        // Doors get a class_1765 item limited to 16 per stack, whereas registerBlock uses a
        // class_1747 with default settings. Both pass the block's name to TutorialItems.register.
        net.dalsavik.tutorial.item.TutorialItems.register(name,
                new class_1765(registered, new FabricItemSettings().maxCount(16)));
        return registered;
    }

    public static <T extends class_2248> T registerBlock(String name, T block) {
        // Same id scheme and map bookkeeping as registerDoor. It accepts any class_2248 and
        // differs only in the item it creates.
        class_2960 id = new class_2960("dalsavik", name);
        BLOCKS.put(id, block);
        T registered = (T) class_2378.method_10230(class_7923.field_41175, id, block);
        net.dalsavik.tutorial.item.TutorialItems.register(name,
                new class_1747(registered, new FabricItemSettings()));
        return registered;
    }

    /**
     * Has no body. Calling it forces static initialisation of this class, which runs every
     * registration above once, before anything reads BLOCKS or the fields.
     */
    public static void register() {
    }
}
