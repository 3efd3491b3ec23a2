/*
 * Holds the inventory wings' UI state in plain static fields, so it lasts for the client session
 * rather than one screen instance and is not saved. The left wing is shown only while it is
 * expanded and the window is wide enough to fit it.
 */
package net.dalsavik.core.client.hub;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * What the inventory screen's side wings show, kept while the inventory is closed and reopened:
 * whether the left systems wing is expanded and which of its tabs is active, and whether the right
 * panel (with the spell slots) is expanded.
 */
@Environment(EnvType.CLIENT)
public final class InventoryHubClientState {
    /** Width of the left wing drawn beside the inventory. */
    private static final int LEFT_PANEL_WIDTH = 196;
    /** Width of the inventory background. */
    private static final int INVENTORY_WIDTH = 176;

    /**
     * Public and writable directly as well as through setLeftActiveTab, with no range check, so
     * readers must cope with any index.
     */
    public static int leftActiveTab = 0;
    public static boolean rightPanelVisible = false;
    private static boolean leftPanelExpanded = false;

    private InventoryHubClientState() {
    }

    /** True when the left wing fits between the screen edge and the centred inventory. */
    public static boolean isLeftPanelAvailable() {
        class_310 client = class_310.method_1551();
        if (client == null || client.method_22683() == null) return false;
        int width = client.method_22683().method_4486();
        // Example: width 600 gives (600 - 176) / 2 = 212, which fits; width 560 gives 192, which
        // does not. The integer division rounds down.
        return (width - INVENTORY_WIDTH) / 2 >= LEFT_PANEL_WIDTH;
    }

    public static boolean isLeftPanelVisible() {
        // The expanded flag survives while the wing does not fit, so widening the window brings
        // the wing back.
        return leftPanelExpanded && isLeftPanelAvailable();
    }

    public static void toggleLeftPanel() {
        // The flag flips even while the wing cannot be shown.
        leftPanelExpanded = !leftPanelExpanded;
    }

    public static void setLeftActiveTab(int tab) {
        leftActiveTab = tab;
    }
}
