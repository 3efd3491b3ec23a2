/*
 * Makes a block that draws and culls like a full cube but has an empty outline and an empty
 * collision shape, so entities fall straight through it and nothing outlines it. The constructor
 * marks the copied settings non-opaque and sets a solid-block predicate that is always false.
 * Separately, the client sometimes shows a particle above the block.
 */
package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class MirageFloorBlock extends class_2248 {

    public MirageFloorBlock(class_4970.class_2251 settings) {
        // The predicate ignores state, world and position and returns false in every case, so the
        // block never counts as solid even though its culling and camera shapes are full cubes.
        super(settings
                .method_22488()
                .method_26243((state, world, pos) -> false));
    }

    public static MirageFloorBlock create() {
        return new MirageFloorBlock(FabricBlockSettings.copyOf(class_2246.field_10033).nonOpaque());
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The empty shape here and in the collision query below is what lets entities pass
        // through.
        return class_259.method_1077();
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    public class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    public class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    /**
     * Reports itself as transparent with opacity 0, so light passes through it unchanged.
     */
    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return true;
    }

    public int method_9505(class_2680 state, class_1922 world, class_2338 pos) {
        return 0;
    }

    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Occasional particle puff
        if (random.method_43057() < 0.15f) {
            // nextFloat is in [0, 1), so about 15 out of 100 display ticks spawn one particle. It
            // appears at a random x and z inside the top face (y + 1.0) and drifts up at 0.02.
            world.method_8406(class_2398.field_11214,
                    pos.method_10263() + random.method_43058(),
                    pos.method_10264() + 1.0,
                    pos.method_10260() + random.method_43058(),
                    0.0, 0.02, 0.0);
        }
    }
}
