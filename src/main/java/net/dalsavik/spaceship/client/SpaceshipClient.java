/*
 * On client start, registers class_6344 by constructor reference as the renderer factory for
 * ModSpaceship.PILOT_SEAT; nothing else is set up on the client.
 */
package net.dalsavik.spaceship.client;

import net.dalsavik.spaceship.ModSpaceship;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_6344;

/** Client entry point of the spaceship: the pilot seat draws nothing of its own. */
public class SpaceshipClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ModSpaceship.PILOT_SEAT, class_6344::new);
    }
}
