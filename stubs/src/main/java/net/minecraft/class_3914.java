// Stand-in for Minecraft 1.20.1 (intermediary names): ScreenHandlerContext.
package net.minecraft;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

public interface class_3914 {
    /** EMPTY: a context with no world or position. */
    class_3914 field_17304 = new class_3914() {
        @Override
        public <T> Optional<T> get(BiFunction<class_1937, class_2338, T> getter) {
            return Optional.empty();
        }
    };

    /** create(world, pos): a context at that block of that world. */
    static class_3914 method_17392(class_1937 world, class_2338 pos) {
        return new class_3914() {
            @Override
            public <T> Optional<T> get(BiFunction<class_1937, class_2338, T> getter) {
                return Optional.ofNullable(getter.apply(world, pos));
            }
        };
    }

    /** Runs the getter with the context's world and position, if there are any. */
    <T> Optional<T> get(BiFunction<class_1937, class_2338, T> getter);

    /** run. */
    default void method_17393(BiConsumer<class_1937, class_2338> function) {
        this.get((world, pos) -> {
            function.accept(world, pos);
            return Optional.empty();
        });
    }
}
