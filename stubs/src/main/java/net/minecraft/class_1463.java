// Stand-in for Minecraft 1.20.1 (intermediary names): RabbitEntity.
package net.minecraft;

/** RabbitEntity. */
public class class_1463 extends class_1429 {
    public class_1463(class_1299<? extends class_1463> type, class_1937 world) {
        super(type, world);
    }

    /** createRabbitAttributes */
    public static class_5132.class_5133 method_26892() {
        return class_1308.method_26828().method_26868(class_5134.field_23716, 3.0).method_26868(class_5134.field_23719, 0.3f);
    }

    private String variant = "brown";

    /** createChild(world, mate) of a rabbit */
    public class_1463 method_6620(class_3218 world, class_1296 mate) {
        class_1463 child = (class_1463) method_5864().method_5883(world);
        if (child != null) {
            // Always a parent's coat here, as a string; the game sometimes picks one from the
            // biome, and uses its rabbit type.
            child.variant = field_5974.method_43056() ? variant : mate instanceof class_1463 r ? r.variant : variant;
        }
        return child;
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 mate) {
        return method_6620(world, mate);
    }

    /** getVariant: the rabbit's coat. */
    public String method_47855() {
        return variant;
    }

    /** getVariant, as the variant holder's bridge */
    public Object method_47827() {
        return method_47855();
    }
}
