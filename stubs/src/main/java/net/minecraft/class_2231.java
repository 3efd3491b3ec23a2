// Stand-in for Minecraft 1.20.1 (intermediary names): AbstractPressurePlateBlock.
package net.minecraft;

import java.util.List;

public abstract class class_2231 extends class_2248 {
    private final class_8177 blockSetType;

    protected class_2231(class_4970.class_2251 settings, class_8177 blockSetType) {
        super(settings);
        this.blockSetType = blockSetType;
    }

    /** getRedstoneOutput(state) */
    protected abstract int method_9435(class_2680 state);

    /** setRedstoneOutput */
    protected abstract class_2680 method_9432(class_2680 state, int rsOut);

    /** getRedstoneOutput(world, pos) */
    protected abstract int method_9434(class_1937 world, class_2338 pos);

    /** getEntityCount: the entities of a class inside the box. */
    protected static int method_52210(class_1937 world, class_238 box, Class<? extends class_1297> entityClass) {
        // Counts every entity of the class in the box, where Minecraft leaves out spectators and
        // entities that avoid traps.
        List<? extends class_1297> found = world.method_8390(entityClass, box, e -> true);
        return found.size();
    }

    /** onEntityCollision: an unpressed plate checks whether it is pressed now. */
    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        if (!world.field_9236 && method_9435(state) == 0) updatePlateState(world, pos, state, 0);
    }

    /** scheduledTick: a pressed plate checks again whether anything still presses it. */
    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        int output = method_9435(state);
        if (output > 0) updatePlateState(world, pos, state, output);
    }

    /** updatePlateState: takes the output the entities on it give, tells the neighbours of a change, and rechecks a second later while pressed. */
    private void updatePlateState(class_1937 world, class_2338 pos, class_2680 state, int output) {
        int now = method_9434(world, pos);
        if (now != output) {
            // Minecraft also plays the plate's click sound and emits a game event when the plate
            // goes up or down; this stub does neither.
            world.method_8652(pos, method_9432(state, now), 2);
            updateNeighbors(world, pos);
        }
        if (now > 0) world.method_39279(pos, this, 20);
    }

    /** The plate powers the blocks around it and, strongly, the block it lies on. */
    private void updateNeighbors(class_1937 world, class_2338 pos) {
        world.method_8452(pos, this);
        world.method_8452(pos.method_10074(), this);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (!moved && !state.method_27852(newState.method_26204()) && method_9435(state) > 0) updateNeighbors(world, pos);
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public boolean method_9506(class_2680 state) {
        return true;
    }

    @Override
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return method_9435(state);
    }

    @Override
    public int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return direction == class_2350.field_11036 ? method_9435(state) : 0;
    }

    public class_8177 blockSetType() {
        return blockSetType;
    }
}
