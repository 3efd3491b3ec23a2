// Stand-in for Minecraft 1.20.1 (intermediary names): BlockEntityType.
package net.minecraft;

import java.util.Set;

public class class_2591<T extends class_2586> {
    private final class_5559<? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(class_5559<? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = Set.copyOf(blocks);
    }

    /** A new block entity of this type. */
    public T instantiate(class_2338 pos, class_2680 state) {
        return factory.create(pos, state);
    }

    /** Whether a block state may hold a block entity of this type. */
    public boolean supports(class_2680 state) {
        return blocks.contains(state.method_26204());
    }

    /** BlockEntityFactory */
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
