// Stand-in for Minecraft 1.20.1 (intermediary names): Biome (temperature and the colours of grass and foliage).
package net.minecraft;

public class class_1959 {
    /** The one biome of the stand-in's worlds. */
    public static final class_1959 PLAINS = new class_1959(0.8F, 0x91BD59, 0x77AB2F);
    public static final class_6880<class_1959> PLAINS_ENTRY = class_6880.method_40223(PLAINS);

    private final float temperature;
    private final int grassColor;
    private final int foliageColor;

    public class_1959(float temperature, int grassColor, int foliageColor) {
        this.temperature = temperature;
        this.grassColor = grassColor;
        this.foliageColor = foliageColor;
    }

    /**
     * The biome of an id in a registry manager's biome registry. The stand-in reads no biome files: a biome is registered
     * the first time it is asked for, with the climate of plains.
     */
    public static class_6880<class_1959> entry(class_5455 registries, class_2960 id) {
        class_2378<class_1959> registry = registries.method_30530(class_7924.field_41236);
        class_5321<class_1959> key = class_5321.method_29179(class_7924.field_41236, id);
        return registry.method_40264(key).<class_6880<class_1959>>map(entry -> entry)
                .orElseGet(() -> registry.add(key, new class_1959(0.8F, 0x91BD59, 0x77AB2F)));
    }

    /** getTemperature */
    public float method_8712() {
        return temperature;
    }

    /** isCold: snow instead of rain at this height. */
    public boolean method_33599(class_2338 pos) {
        // The position is ignored; the game lowers the temperature with height before it compares
        // it.
        return temperature < 0.15F;
    }

    /** getFoliageColor */
    public int method_8687() {
        return foliageColor;
    }

    /** getGrassColorAt */
    public int method_8711(double x, double z) {
        return grassColor;
    }
}
