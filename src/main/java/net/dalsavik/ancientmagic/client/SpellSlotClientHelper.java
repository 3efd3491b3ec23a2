package net.dalsavik.ancientmagic.client;

import net.dalsavik.core.client.hub.InventoryHubClientState;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Tells spell slot UI whether the right panel is visible or hidden.
 *
 * It simply reads from {@link InventoryHubClientState}.
 */
@Environment(EnvType.CLIENT)
public class SpellSlotClientHelper {

    /**
     * Returns true if the right settings panel is currently expanded (visible).
     */
    public static boolean isRightPanelVisible() {
        // Read on every call, so UI sees panel changes immediately.
        return InventoryHubClientState.rightPanelVisible;
    }
}
