// Stand-in for Minecraft 1.20.1 (intermediary names): FluidBlock.
package net.minecraft;

public class class_2404 extends class_2248 {
    private final class_3611 fluid;

    public class_2404(class_3611 fluid, class_4970.class_2251 settings) {
        super(settings);
        this.fluid = fluid;
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // Ignores the state and always gives the still fluid in this stub, unlike Minecraft, which
        // picks a flowing fluid state from the block's level.
        return fluid.method_15729(false);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }
}
