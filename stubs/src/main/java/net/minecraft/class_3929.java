// Stand-in for Minecraft 1.20.1 (intermediary names): HandledScreens.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** HandledScreens: the screen made for each screen handler type (the game's own containers' first), and opening one for a handler. */
public class class_3929 {
    private static final Map<class_3917<?>, Provider<?, ?>> PROVIDERS = new LinkedHashMap<>();

    static {
        method_17542(class_3917.GENERIC_9X3, class_476::new);
        method_17542(class_3917.GENERIC_3X3, class_480::new);
        method_17542(class_3917.MERCHANT, class_492::new);
    }

    /** register */
    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type,
                                                                                            Provider<M, U> provider) {
        // A later provider replaces an earlier one here; the game's register throws
        // IllegalStateException on a duplicate.
        PROVIDERS.put(type, provider);
    }

    /** Whether a screen is registered for the type. */
    public static boolean hasProvider(class_3917<?> type) {
        return PROVIDERS.containsKey(type);
    }

    /** Opens the type's screen over the handler (made by the type when null); false when none is registered. */
    @SuppressWarnings("unchecked")
    public static <T extends class_1703> boolean open(class_3917<T> type, T handler, class_310 client, int syncId,
                                                     class_2561 title) {
        Provider<T, ?> provider = (Provider<T, ?>) PROVIDERS.get(type);
        // The game logs a warning when no provider exists; here it only returns false.
        if (provider == null || client.field_1724 == null) {
            return false;
        }
        T screenHandler = handler != null ? handler : type.create(syncId, client.field_1724.method_31548());
        class_437 screen = provider.create(screenHandler, client.field_1724.method_31548(), title);
        client.field_1724.field_7512 = screenHandler;
        client.method_1507(screen);
        return true;
    }

    /** HandledScreens.Provider: makes the screen for a handler. */
    @FunctionalInterface
    public interface Provider<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
