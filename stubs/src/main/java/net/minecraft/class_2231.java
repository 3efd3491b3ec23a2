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
        List<? extends class_1297> found = world.method_8390(entityClass, box, e -> true);
        return found.size();
    }

    public class_8177 blockSetType() {
        return blockSetType;
    }
}
