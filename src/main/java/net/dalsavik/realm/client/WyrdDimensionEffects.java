package net.dalsavik.realm.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_5294;

/**
 * Client-side dimension rendering effects for the Wyrd.
 */
@Environment(EnvType.CLIENT)
public class WyrdDimensionEffects extends class_5294 {

    public WyrdDimensionEffects() {
        // A Float.NaN cloud height gives the Wyrd no clouds, as vanilla does for the End.
        super(Float.NaN, false, class_5294.class_5401.field_25641, false, true);
    }

    @Override
    public class_243 method_28112(class_243 color, float sunHeight) {
        // Fog color is left unchanged
        return color;
    }

    @Override
    public boolean method_28110(int camX, int camZ) {
        // Always use thick fog in the Wyrd
        return true;
    }

}
