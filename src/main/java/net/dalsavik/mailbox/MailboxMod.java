/*
 * Mod entry point for the mailbox. The block is registered when the class loads, because it is a
 * static field. onInitialize then loads the other registries and the packet handlers, and last
 * hooks the courier tick onto every server tick.
 */
package net.dalsavik.mailbox;

import net.dalsavik.mailbox.block.MailboxBlock;
import net.dalsavik.mailbox.block.entity.ModBlockEntities;
import net.dalsavik.mailbox.item.ModItems;
import net.dalsavik.mailbox.network.MailboxNetwork;
import net.dalsavik.mailbox.postal.MailTransitManager;
import net.dalsavik.mailbox.screen.ModScreenHandlers;
import net.dalsavik.mailbox.sound.ModSounds;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_2246;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Entry point of the mailbox part: registers the mailbox block, its block entity, items, sounds,
 * screen handler and packets, and flies the couriers every server tick.
 */
public class MailboxMod implements ModInitializer {
    public static final String MOD_ID = "dalsavik_mailbox";

    /**
     * A static field so that the block exists before onInitialize runs; the block entity type and
     * the mailbox item both read it.
     */
    public static final MailboxBlock MAILBOX = class_2378.method_10230(class_7923.field_41175,
            new class_2960(MOD_ID, "mailbox"), new MailboxBlock(FabricBlockSettings.copyOf(class_2246.field_10085).nonOpaque()));

    @Override
    public void onInitialize() {
        ModSounds.initialize();
        ModBlockEntities.initialize();
        ModItems.initialize();
        ModScreenHandlers.initialize();
        MailboxNetwork.initialize();
        // Runs at the end of every server tick and looks up that server's transit manager each
        // time instead of keeping one.
        ServerTickEvents.END_SERVER_TICK.register(server -> MailTransitManager.get(server).tick(server));
    }
}
