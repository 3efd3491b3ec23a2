/*
 * One static factory slot, written by setScreenFactory and read by open. A later setScreenFactory
 * replaces the earlier factory, and passing null disables open again.
 */
package net.dalsavik.core.client.hub;

import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * Opens the hub screen at a tab. The screen itself is the hub part's MasterHubScreen, which
 * registers itself here with setScreenFactory, so parts open the hub without depending on it.
 */
@Environment(EnvType.CLIENT)
public final class AncientHubScreen {
    private static Function<HubTab, ? extends class_437> screenFactory;

    private AncientHubScreen() {
    }

    public static void setScreenFactory(Function<HubTab, ? extends class_437> factory) {
        screenFactory = factory;
    }

    /** Opens the hub at the tab; does nothing while no hub screen is registered. */
    public static void open(HubTab tab) {
        // Read once into a local, so the factory that passed the null check is the one that gets
        // called.
        Function<HubTab, ? extends class_437> factory = screenFactory;
        class_310 client = class_310.method_1551();
        if (factory == null || client == null) return;
        // A null tab falls back to CHARACTER, and the new screen replaces whatever screen is open.
        client.method_1507(factory.apply(tab != null ? tab : HubTab.CHARACTER));
    }
}
