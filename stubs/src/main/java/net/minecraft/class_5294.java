// Stand-in for Minecraft 1.20.1 (intermediary names): DimensionEffects.
package net.minecraft;

/** DimensionEffects: how a dimension's sky, clouds and fog look. */
public abstract class class_5294 {
    private final float cloudsHeight;
    private final boolean alternateSkyColor;
    /**
     * This stub has a single sky type; Minecraft also has normal and end skies.
     */
    private final class_5401 skyType;
    private final boolean brightenLighting;
    private final boolean darkened;

    public class_5294(float cloudsHeight, boolean alternateSkyColor, class_5401 skyType, boolean brightenLighting,
                      boolean darkened) {
        this.cloudsHeight = cloudsHeight;
        this.alternateSkyColor = alternateSkyColor;
        this.skyType = skyType;
        this.brightenLighting = brightenLighting;
        this.darkened = darkened;
    }

    public float getCloudsHeight() {
        return cloudsHeight;
    }

    public boolean isAlternateSkyColor() {
        return alternateSkyColor;
    }

    public class_5401 getSkyType() {
        return skyType;
    }

    public boolean shouldBrightenLighting() {
        return brightenLighting;
    }

    public boolean isDarkened() {
        return darkened;
    }

    /** adjustFogColor */
    public abstract class_243 method_28112(class_243 color, float sunHeight);

    /** useThickFog */
    public abstract boolean method_28110(int camX, int camZ);

    /** DimensionEffects.SkyType */
    public enum class_5401 {
        /** none */
        field_25641;
    }
}
