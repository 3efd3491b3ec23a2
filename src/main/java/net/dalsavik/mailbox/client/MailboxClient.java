/*
 * Client-side store for the two lists the server pushes. Each receiver decodes a varint count
 * followed by that many entries, then swaps an immutable copy into a static field on the client
 * thread. MailboxScreen reads the lists through the getters.
 */
package net.dalsavik.mailbox.client;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.mailbox.network.MailboxNetwork;
import net.dalsavik.mailbox.postal.MailParcelData;
import net.dalsavik.mailbox.postal.MailboxAddress;
import net.dalsavik.mailbox.screen.ModScreenHandlers;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3929;

/**
 * Client entry point of the mailbox: its screen, and the two syncs that the screen shows (the
 * player's shipments in flight and the addresses they can send to).
 */
@Environment(EnvType.CLIENT)
public class MailboxClient implements ClientModInitializer {
    /**
     * Volatile and initially empty, so a reader on any thread sees a whole list and never null.
     */
    private static volatile List<MailParcelData> transit = List.of();
    private static volatile List<MailboxAddress> addressBook = List.of();

    @Override
    public void onInitializeClient() {
        // Binds the mailbox screen handler type to MailboxScreen's constructor.
        class_3929.method_17542(ModScreenHandlers.MAILBOX_SCREEN_HANDLER, MailboxScreen::new);

        ClientPlayNetworking.registerGlobalReceiver(MailboxNetwork.S2C_SYNC_TRANSIT, (client, handler, buf, responseSender) -> {
            List<MailParcelData> parcels = new ArrayList<>();
            // Decoded on the network thread while the buffer is still readable. Entries must be
            // read in the same order the server wrote them.
            for (int i = buf.method_10816(); i > 0; i--) parcels.add(MailParcelData.readFromBuf(buf));
            // Only the finished list crosses to the client thread, where it replaces the old list
            // whole.
            client.execute(() -> transit = List.copyOf(parcels));
        });
        ClientPlayNetworking.registerGlobalReceiver(MailboxNetwork.S2C_SYNC_ADDRESS_BOOK, (client, handler, buf, responseSender) -> {
            List<MailboxAddress> addresses = new ArrayList<>();
            for (int i = buf.method_10816(); i > 0; i--) addresses.add(MailboxAddress.readFromBuf(buf));
            client.execute(() -> addressBook = List.copyOf(addresses));
        });
    }

    /** The player's shipments in flight, as the server last sent them. */
    public static List<MailParcelData> getTransit() {
        return transit;
    }

    /** The mailboxes the player can send to (their book, then every registered one), as last sent. */
    public static List<MailboxAddress> getAddressBook() {
        return addressBook;
    }
}
