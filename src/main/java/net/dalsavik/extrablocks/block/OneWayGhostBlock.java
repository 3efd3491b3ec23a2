/*
 * Makes a directional block with another block's settings. It outlines, culls and blocks the
 * camera like a full cube, but its collision shape is empty, so entities pass through it. It faces
 * the opposite way to the placement context's direction, and this is stored in FACING. It reports
 * transparency and zero opacity, is never a solid block, and its spawn predicate rejects every
 * case.
 */
package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class OneWayGhostBlock extends class_2383 {
    public static final class_2753 FACING = class_2383.field_11177;

    public OneWayGhostBlock(class_4970.class_2251 settings) {
        // Both predicates return false whatever their arguments: the block is never solid, and the
        // four-argument predicate, which is also given an entity type, allows no spawning.
        super(settings
                .method_22488()
                .method_26243((state, world, pos) -> false)
                .method_26235((state, world, pos, type) -> false));
        // The default facing is north; placement replaces it.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    public static OneWayGhostBlock create(class_2248 baseBlock) {
        return new OneWayGhostBlock(FabricBlockSettings.copyOf(baseBlock));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        // Turns the context's direction around; for example, a context facing east gives FACING
        // west.
        return method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // A full-cube outline keeps the block selectable, while the empty collision shape below
        // lets entities move through it.
        return class_259.method_1073();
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
     * Transparent with opacity 0, so it lets all light through.
     */
    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return true;
    }

    public int method_9505(class_2680 state, class_1922 world, class_2338 pos) {
        return 0;
    }
}
