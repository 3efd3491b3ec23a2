/*
 * Defines a block that keeps a reference to the block it imitates and overrides its shapes and
 * light values. method_9549, method_26159, method_9571 and method_25959 return
 * class_259.method_1073(), while method_9530 and method_9584 return class_259.method_1077().
 * create() copies the imitated block's settings and then turns off opacity, collision, suffocation
 * and mob spawning. GhostBlockRegistry reads the mimic through getMimicBlock before it falls back
 * to its own maps.
 */
package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class GhostBlock extends class_2248 {
    /**
     * Null when the one-argument constructor is used; GhostBlockRegistry.getVanillaForGhost then
     * uses its own map instead.
     */
    private final class_2248 mimicBlock;

    public GhostBlock(class_4970.class_2251 settings, class_2248 mimicBlock) {
        super(settings);
        this.mimicBlock = mimicBlock;
    }

    public GhostBlock(class_4970.class_2251 settings) {
        this(settings, null);
    }

    /**
     * Passes baseBlock both as the settings source and as the mimic, so a block built here always
     * has a mimic that is not null.
     */
    public static GhostBlock create(class_2248 baseBlock) {
        return new GhostBlock(
                FabricBlockSettings.copyOf(baseBlock)
                        .nonOpaque()
                        .noCollision()
                        .suffocates((state, world, pos) -> false)
                        .allowsSpawning((state, world, pos, type) -> false),
                baseBlock
        );
    }

    public class_2248 getMimicBlock() {
        return mimicBlock;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    @Override
    public class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    @Override
    public class_265 method_9584(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1077();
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
    public float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        return 1.0f;
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return true;
    }

    @Override
    public int method_9505(class_2680 state, class_1922 world, class_2338 pos) {
        return 0;
    }
}
