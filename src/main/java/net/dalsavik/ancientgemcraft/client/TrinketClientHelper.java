package net.dalsavik.ancientgemcraft.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_481;
import net.minecraft.class_490;

/**
 * Client-side helper for inventory screen detection.
 */
@Environment(EnvType.CLIENT)
public class TrinketClientHelper {

    /**
     * Returns true only when the player's normal inventory screen is open.
     * The creative inventory and all other screens return false.
     */
    public static boolean isInventoryScreen() {
        class_310 client = class_310.method_1551();
        // With no client or no open screen, this returns false.
        if (client == null || client.field_1755 == null) return false;

        // This is checked first so this screen returns false even if it also passes the check
        // below.
        if (client.field_1755 instanceof class_481) {
            return false;
        }

        return client.field_1755 instanceof class_490;
    }
}
