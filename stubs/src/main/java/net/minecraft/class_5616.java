// Stand-in for Minecraft 1.20.1 (intermediary names): BlockEntityRendererFactories.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** BlockEntityRendererFactories: the renderer factory of each block entity type. */
public class class_5616 {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new LinkedHashMap<>();

    /** register */
    public static <T extends class_2586> void method_32144(class_2591<? extends T> type, class_5614<T> factory) {
        FACTORIES.put(type, factory);
    }

    /** The factory registered for the type, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends class_2586> class_5614<T> getFactory(class_2591<T> type) {
        return (class_5614<T>) FACTORIES.get(type);
    }

    /** A renderer of every registered type, built with the context. */
    public static Map<class_2591<?>, class_827<?>> reload(class_5614.class_5615 ctx) {
        Map<class_2591<?>, class_827<?>> renderers = new LinkedHashMap<>();
        // A factory's exception passes straight out here, while Minecraft wraps it in an
        // IllegalStateException that names the type.
        FACTORIES.forEach((type, factory) -> renderers.put(type, factory.create(ctx)));
        return renderers;
    }
}
