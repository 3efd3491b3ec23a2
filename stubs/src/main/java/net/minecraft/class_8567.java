// Stand-in for Minecraft 1.20.1 (intermediary names): LootContextParameterSet.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class class_8567 {
    private final class_3218 world;
    private final Map<class_169<?>, Object> parameters;
    private final float luck;

    class_8567(class_3218 world, Map<class_169<?>, Object> parameters, float luck) {
        this.world = world;
        this.parameters = parameters;
        this.luck = luck;
    }

    /** The world the loot is made in. */
    public class_3218 getWorld() {
        return this.world;
    }

    /** The value given for the parameter, or null. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getOptional(class_169<T> parameter) {
        return (T) this.parameters.get(parameter);
    }

    /** The luck the loot is rolled with. */
    public float getLuck() {
        return this.luck;
    }

    /** Builder. */
    public static class class_8568 {
        private final class_3218 world;
        private final Map<class_169<?>, Object> parameters = new HashMap<>();
        private float luck;

        public class_8568(class_3218 world) {
            this.world = world;
        }

        /** add. */
        public <T> class_8568 method_51874(class_169<T> parameter, T value) {
            this.parameters.put(parameter, value);
            return this;
        }

        /** luck. */
        public class_8568 method_51871(float luck) {
            this.luck = luck;
            return this;
        }

        /** build. */
        public class_8567 method_51875(class_176 type) {
            // The type is ignored, unlike Minecraft's builder, which throws when a parameter the
            // type requires is missing or one it does not allow is given.
            return new class_8567(this.world, new HashMap<>(this.parameters), this.luck);
        }
    }
}
