/*
 * Defines a block with no collision, so entities sink through it, that slows every entity inside
 * it on each tick. Living entities also get a short slowness effect, which is applied only on the
 * server.
 */
package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * Quicksand — looks like sand, but has no floor: whatever steps on it sinks in slowly, barely able
 * to move, and living things are slowed for a moment after they struggle out.
 */
public class QuicksandBlock extends class_2248 {

    public QuicksandBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * Starts from a vanilla block's settings and lowers strength to 0.5, so the block breaks
     * quickly.
     */
    public static QuicksandBlock create() {
        return new QuicksandBlock(FabricBlockSettings.copyOf(class_2246.field_10102).strength(0.5f));
    }

    /**
     * An empty collision shape gives no floor: entities fall into the block, which is what lets
     * the entity-inside callback below run.
     */
    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        // Scales movement to 30% horizontally and 8% vertically, the way a cobweb does; it is set
        // anew on every tick the entity stays inside.
        entity.method_5844(state, new class_243(0.3, 0.08, 0.3));
        // The effect is renewed on every tick inside, so the 40 ticks (two seconds) of slowness at
        // amplifier 1, which is level II, run out only after the entity has left.
        if (!world.method_8608() && entity instanceof class_1309 living) {
            living.method_6092(new class_1293(class_1294.field_5909, 40, 1));
        }
    }
}
