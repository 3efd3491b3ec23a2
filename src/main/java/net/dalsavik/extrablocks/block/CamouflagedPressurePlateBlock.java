/*
 * Makes a pressure plate that copies the settings of a given base block and has no collision. It
 * powers while any living entity is inside a box 0.25 blocks high over the block. The parent
 * pressure-plate logic drives it through four hooks: entity count becomes output, output becomes a
 * boolean POWERED, POWERED becomes output, and output selects the outline shape. Only two power
 * levels exist, 0 and 15.
 */
package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1309;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2231;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_8177;

/**
 * Nearly flat pressure plate that copies the look of a base block and is triggered by living entities.
 */
public class CamouflagedPressurePlateBlock extends class_2231 {
    public static final class_2746 POWERED = class_2741.field_12484;

    /**
     * The outline is 0.2 pixels thick when idle and 0.05 when pressed, so the plate is almost
     * flush with the floor.
     */
    protected static final class_265 FLUSH_DEFAULT_SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 0.2, 16.0);
    protected static final class_265 FLUSH_PRESSED_SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 0.05, 16.0);
    /**
     * Given in block units relative to the plate and moved to world coordinates by offsetting with
     * the position. Its 0.25 height covers entities standing on the thin plate.
     */
    protected static final class_238 DETECTION_BOX = new class_238(0.0, 0.0, 0.0, 1.0, 0.25, 1.0);

    public CamouflagedPressurePlateBlock(class_4970.class_2251 settings, class_8177 blockSetType) {
        super(settings.method_9634().method_22488(), blockSetType);
        this.method_9590(this.field_10647.method_11664().method_11657(POWERED, false));
    }

    public static CamouflagedPressurePlateBlock create(class_2248 baseBlock, class_8177 blockSetType) {
        // Because the settings are copied from baseBlock, each plate shares that block's settings,
        // with collision and opacity turned off.
        return new CamouflagedPressurePlateBlock(FabricBlockSettings.copyOf(baseBlock).noCollision().nonOpaque(), blockSetType);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        int power = this.method_9435(state);
        // POWERED always reads as 15 or 0, so this picks the pressed shape exactly when the plate
        // is powered.
        return power > 0 ? FLUSH_PRESSED_SHAPE : FLUSH_DEFAULT_SHAPE;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return FLUSH_DEFAULT_SHAPE;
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
    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        // Returns true for every state and position.
        return true;
    }

    @Override
    public int method_9505(class_2680 state, class_1922 world, class_2338 pos) {
        // Returns 0 for every state and position.
        return 0;
    }

    @Override
    protected int method_9435(class_2680 state) {
        return state.method_11654(POWERED) ? 15 : 0;
    }

    @Override
    protected class_2680 method_9432(class_2680 state, int rsOut) {
        // Any output from 1 to 15 stores true, and the getter above reads it back as 15. For
        // example, an output of 7 ends up as full strength.
        return state.method_11657(POWERED, rsOut > 0);
    }

    @Override
    protected int method_9434(class_1937 world, class_2338 pos) {
        // Counts living entities in the detection box at this position. One entity or more gives
        // full power (15), and none gives 0.
        return method_52210(world, DETECTION_BOX.method_996(pos), class_1309.class) > 0 ? 15 : 0;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // POWERED must be registered here so the constructor's default state and the output setter
        // can use it.
        builder.method_11667(POWERED);
    }
}
