// Stand-in for Minecraft 1.20.1 (intermediary names): ScreenHandlerType.
package net.minecraft;

/**
 * Only three of the game's many screen handler types exist here, and the stored required features
 * have no getter, unlike the game's class.
 */
public class class_3917<T extends class_1703> {
    /** GENERIC_9X3: a chest's. */
    public static final class_3917<class_1707> GENERIC_9X3 = register("generic_9x3",
            (syncId, inventory) -> class_1707.method_19245(syncId, inventory, new class_1277(27)));
    /** GENERIC_3X3: a dispenser's. */
    public static final class_3917<class_1716> GENERIC_3X3 = register("generic_3x3",
            (syncId, inventory) -> new class_1716(syncId, inventory, new class_1277(9)));
    /** MERCHANT: a villager's trades. */
    public static final class_3917<class_1728> MERCHANT = register("merchant", class_1728::new);

    private final class_3918<T> factory;
    private final class_7701 requiredFeatures;

    public class_3917(class_3918<T> factory, class_7701 requiredFeatures) {
        this.factory = factory;
        this.requiredFeatures = requiredFeatures;
    }

    private static <T extends class_1703> class_3917<T> register(String id, class_3918<T> factory) {
        return class_2378.method_10230(class_7923.field_41187, new class_2960(id), new class_3917<>(factory, class_7701.field_40182));
    }

    /** Builds the client-side screen handler of this type. */
    public T create(int syncId, class_1661 playerInventory) {
        return this.factory.create(syncId, playerInventory);
    }

    /** Factory. */
    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
