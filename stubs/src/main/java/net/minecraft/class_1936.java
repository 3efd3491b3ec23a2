// Stand-in for Minecraft 1.20.1 (intermediary names): WorldAccess (a world that can be changed and ticks blocks).
package net.minecraft;

public interface class_1936 extends class_4538 {
    /** setBlockState(pos, state, flags) */
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    /** getRandom */
    class_5819 method_8409();

    /** scheduleBlockTick */
    void method_39279(class_2338 pos, class_2248 block, int delay);

    /** scheduleFluidTick */
    void method_39281(class_2338 pos, class_3611 fluid, int delay);

    /** getDifficulty */
    class_1267 method_8407();
}
