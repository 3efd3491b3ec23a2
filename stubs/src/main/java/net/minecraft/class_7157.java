// Stand-in for Minecraft 1.20.1 (intermediary names): CommandRegistryAccess (registries seen while commands are registered).
package net.minecraft;

public interface class_7157 {
    /** The access of a running server. */
    static class_7157 of(class_5455 registries) {
        return new class_7157() {
            @Override
            public String toString() {
                return "CommandRegistryAccess[" + registries + "]";
            }
        };
    }
}
