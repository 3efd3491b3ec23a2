/*
 * Turns a block space into an acid pool that an entity sinks into instead of standing on. Every
 * shape query returns an empty shape, and the constructor turns off collision and adds a predicate
 * that answers false. All the effects come from the per-tick entity collision callback. On both
 * sides it drags the entity's motion. On the server only, it hurts non-spectator living entities,
 * gives them two timed effects, wears their armor and plays a bubbling sound.
 */
package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * Acid pool that slows, hurts and afflicts living entities inside it and wears down their armor.
 */
public class AcidPoolBlock extends class_2248 {
    protected static final class_265 POOL_SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 12.0, 16.0);

    public AcidPoolBlock(class_4970.class_2251 settings) {
        // The settings are changed here as well as in create(), so a pool built from any settings
        // still gets the same changes and the predicate that always returns false.
        super(settings.method_22488().method_9634().method_26243((state, world, pos) -> false));
    }

    public static AcidPoolBlock create() {
        return new AcidPoolBlock(FabricBlockSettings.copyOf(class_2246.field_10030).nonOpaque().noCollision());
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // With an empty collision shape, entities pass into the block, so the collision callback
        // below keeps firing while they stay inside.
        return class_259.method_1073(); // Sink down inside
    }

    @Override
    public class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    @Override
    public class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        // Slow down motion
        entity.method_5844(state, new class_243(0.4, 0.4, 0.4));

        // The motion drag above runs on both sides so the client predicts the same slowed
        // movement, but damage and effects are only applied when the world is not the client.
        if (!world.method_8608() && entity instanceof class_1309 livingEntity) {
            if (!livingEntity.method_7325()) {
                // Deal 4 acid damage
                livingEntity.method_5643(world.method_48963().method_48831(), 4.0f);
                // Durations are in ticks and the amplifier counts from zero, so 80 ticks at
                // amplifier 1 is level II for 4 seconds. The next effect is level II for 2
                // seconds.
                livingEntity.method_6092(new class_1293(class_1294.field_5899, 80, 1));
                livingEntity.method_6092(new class_1293(class_1294.field_5909, 40, 1));

                // Wear down worn armor
                for (class_1304 slot : class_1304.values()) {
                    // Only slots of the armor type pass this check. For each such piece that is
                    // not empty and can take damage, one point of durability is removed per tick
                    // of contact, and the callback fires if the piece breaks.
                    if (slot.method_5925() == class_1304.class_1305.field_6178) {
                        class_1799 armor = livingEntity.method_6118(slot);
                        if (!armor.method_7960() && armor.method_7963()) {
                            armor.method_7956(1, livingEntity, l -> l.method_20235(slot));
                        }
                    }
                }

                // Bubbling sound every 10 ticks
                if (world.method_8510() % 10L == 0L) {
                    // Uses world time, so the sound plays on ticks 0, 10, 20 and so on. If several
                    // entities are inside on such a tick, it plays once for each of them.
                    world.method_8396(null, pos, class_3417.field_19198, class_3419.field_15245, 0.6F, 1.4F);
                }
            }
        }
    }
}
