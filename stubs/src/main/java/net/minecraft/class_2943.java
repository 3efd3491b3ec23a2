// Stand-in for Minecraft 1.20.1 (intermediary names): TrackedDataHandlerRegistry.
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

/** TrackedDataHandlerRegistry: the handlers of the value types an entity can track. */
public class class_2943 {
    /** BYTE */
    public static final class_2941<Byte> field_13319 = new class_2941<>(v -> v);
    /** INTEGER */
    public static final class_2941<Integer> field_13327 = new class_2941<>(v -> v);
    /** FLOAT */
    public static final class_2941<Float> field_13320 = new class_2941<>(v -> v);
    /** STRING */
    public static final class_2941<String> field_13326 = new class_2941<>(v -> v);
    /** ITEM_STACK (copied on write) */
    public static final class_2941<class_1799> field_13322 = new class_2941<>(class_1799::method_7972);
    /** BOOLEAN */
    public static final class_2941<Boolean> field_13323 = new class_2941<>(v -> v);
    /** BLOCK_POS */
    public static final class_2941<class_2338> field_13324 = new class_2941<>(v -> v);
    /** OPTIONAL_UUID */
    public static final class_2941<Optional<UUID>> field_13313 = new class_2941<>(v -> v);

    private class_2943() {
    }
}
