// Stand-in for Minecraft 1.20.1 (intermediary names): FeatureContext.
package net.minecraft;

public class class_5821<FC extends class_3037> {
    private final class_5281 world;
    private final class_5819 random;
    private final class_2338 origin;
    /**
     * Stored without a getter here, unlike the game's getConfig.
     */
    private final FC config;

    public class_5821(class_5281 world, class_5819 random, class_2338 origin, FC config) {
        this.world = world;
        this.random = random;
        this.origin = origin;
        this.config = config;
    }

    /** getWorld */
    public class_5281 method_33652() {
        return world;
    }

    /** getRandom */
    public class_5819 method_33654() {
        return random;
    }

    /** getOrigin */
    public class_2338 method_33655() {
        return origin;
    }

}
