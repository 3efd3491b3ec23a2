/*
 * Mod entry point that Fabric calls through ModInitializer.onInitialize to run each subsystem's
 * static initialize method once at startup and to log before and after. It also registers an
 * end-of-server-tick callback that drives two teleport managers every tick: PortalTeleportManager
 * with no arguments and BuilderPortalTeleportManager with the running server.
 */
package net.dalsavik.realm;

import net.dalsavik.realm.block.ModBlocks;
import net.dalsavik.realm.command.BuilderSpawnCommand;
import net.dalsavik.realm.entity.ModEntities;
import net.dalsavik.realm.item.ModItems;
import net.dalsavik.realm.world.BuildingDimensionManager;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdventureRealmMod implements ModInitializer {
    public static final String MOD_ID = "dalsavik_realm";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Ancient Realm Mod...");

        ModDimensions.initialize();
        ModBlocks.initialize();
        ModEntities.initialize();
        ModItems.initialize();
        BuildingDimensionManager.initialize();
        BuilderSpawnCommand.initialize();

        net.dalsavik.realm.world.WyrdDimensionManager.initialize();
        net.dalsavik.realm.entity.wyrd.ModWyrdEntities.initialize();
        net.dalsavik.realm.command.WyrdCommand.initialize();
        net.dalsavik.realm.lore.AlethiosLoreManager.initialize();
        // Registered once here; after each server tick the callback calls the two managers in this
        // order, PortalTeleportManager first and then BuilderPortalTeleportManager.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            net.dalsavik.realm.teleport.PortalTeleportManager.tickServer();
            net.dalsavik.realm.teleport.BuilderPortalTeleportManager.tickServer(server);
        });

        // Initializes the custom flint and steel fire behavior
        net.dalsavik.interaction.FlintAndSteelIgnitionHandler.initialize();

        // Logged only when every initializer above returned without throwing.
        LOGGER.info("Ancient Realm Mod successfully initialized!");
    }
}
