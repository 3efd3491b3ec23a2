/*
 * Keeps the server-wide postal state in one saved object held by the overworld, reached through
 * either get overload. Mailboxes are registered and removed by position as they load or change,
 * and senders add shipments through dispatchParcel. tick runs once per server tick, counts flights
 * down and passes arrivals to MailDeliveryEngine.deliver, which may call back into dispatchParcel
 * to start a return flight. Members that touch the maps or the list synchronize on the instance,
 * and state changes call method_80. method_75 writes the state out, and fromNbt rebuilds it.
 */
package net.dalsavik.mailbox.postal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.dalsavik.mailbox.block.entity.MailboxBlockEntity;
import net.dalsavik.mailbox.network.MailboxNetwork;
import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * The courier network of one server, saved with the overworld: the registered mailboxes by
 * address, the shipments in flight, and each player's address book. The server tick counts the
 * flights down and hands each arrived shipment to MailDeliveryEngine.
 */
public class MailTransitManager extends class_18 {
    /**
     * Both the loading and the creating path use this key, so data saved under any other key is
     * not found.
     */
    public static final String DATA_KEY = "dalsavik_mailbox_transit";

    /** Keyed by "dimension@x,y,z". */
    private final Map<String, MailboxAddress> mailboxes = new LinkedHashMap<>();
    private final List<MailParcelData> inTransit = new ArrayList<>();
    private final Map<UUID, List<MailboxAddress>> addressBooks = new LinkedHashMap<>();

    public static MailTransitManager get(class_3218 world) {
        return get(world.method_8503());
    }

    public static MailTransitManager get(MinecraftServer server) {
        // Both fromNbt and the constructor are passed, so the same call serves a world with saved
        // data and a fresh one.
        return server.method_30002().method_17983().method_17924(
                MailTransitManager::fromNbt,
                MailTransitManager::new,
                DATA_KEY);
    }

    private static String key(class_2960 dimension, class_2338 pos) {
        return dimension + "@" + pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260();
    }

    // ── Mailboxes ──

    public synchronized void registerMailbox(class_2960 dimension, class_2338 pos, String name, UUID ownerUuid, String ownerName) {
        MailboxAddress address = new MailboxAddress(name, dimension, pos, ownerUuid, ownerName);
        MailboxAddress old = mailboxes.put(key(dimension, pos), address);
        // method_80 is called only for a new position or a changed name or owner. An unchanged
        // re-registration, as on every chunk load, adds no call.
        if (old == null || !old.getName().equals(address.getName())
                || !old.getOwnerUuid().equals(address.getOwnerUuid()) || !old.getOwnerName().equals(address.getOwnerName())) {
            method_80();
        }
    }

    public synchronized void unregisterMailbox(class_2960 dimension, class_2338 pos) {
        if (mailboxes.remove(key(dimension, pos)) != null) method_80();
    }

    /** Re-registers the mailbox standing at pos under its current name and owner. */
    public void onMailboxChunkLoaded(class_3218 world, class_2338 pos) {
        class_2586 be = world.method_8321(pos);
        if (be instanceof MailboxBlockEntity mailbox) {
            registerMailbox(world.method_27983().method_29177(), pos, mailbox.getCustomMailboxName(),
                    mailbox.getOwnerUuid(), mailbox.getOwnerName());
        }
    }

    public synchronized MailboxAddress getMailbox(class_2960 dimension, class_2338 pos) {
        return mailboxes.get(key(dimension, pos));
    }

    public synchronized List<MailboxAddress> getRegisteredMailboxes() {
        // Returns a copy in first-registration order, so callers can iterate while the map
        // changes.
        return new ArrayList<>(mailboxes.values());
    }

    // ── Address books ──

    /** Adds the address, or replaces the entry for the same dimension and position. */
    public synchronized void addAddressToPlayerBook(UUID playerUuid, MailboxAddress address) {
        List<MailboxAddress> book = addressBooks.computeIfAbsent(playerUuid, k -> new ArrayList<>());
        // Removing first and then re-adding moves an updated address to the end and keeps one
        // entry per address.
        book.remove(address);
        book.add(address);
        method_80();
    }

    public synchronized List<MailboxAddress> getPlayerAddressBook(UUID playerUuid) {
        // Returns a copy, and a player with no book gets an empty list.
        return new ArrayList<>(addressBooks.getOrDefault(playerUuid, List.of()));
    }

    // ── Shipments ──

    public synchronized boolean canPlayerDispatch(UUID playerUuid) {
        // Counts every in-flight shipment that names this player as sender, including
        // cash-on-delivery payments they made. With a limit of 3 and three flights in the air, the
        // answer is false.
        int active = 0;
        for (MailParcelData parcel : inTransit) {
            if (playerUuid.equals(parcel.getSenderUuid())) active++;
        }
        return active < MailboxConfig.get().maxActiveFlightsPerPlayer;
    }

    /**
     * True when the mailbox at the destination (or one block below or above it) has fewer free
     * inbox slots than the stacks arriving, counting the shipments already flying to it. An address
     * without a mailbox is never full.
     */
    public boolean isDestinationFull(MinecraftServer server, class_2960 dimension, class_2338 pos, int incomingStacks) {
        MailboxBlockEntity mailbox = MailDeliveryEngine.findMailbox(server, dimension, pos);
        if (mailbox == null) return false;
        // Pending flights are matched against the mailbox actually found, which may sit one block
        // away from the given position.
        class_2338 at = mailbox.method_11016();
        int pending = 0;
        synchronized (this) {
            for (MailParcelData parcel : inTransit) {
                MailboxAddress to = parcel.getRecipientAddress();
                // Addresses one block below or above the mailbox reach it too.
                if (to != null && to.getDimensionId().equals(dimension) && to.getPos().method_10263() == at.method_10263()
                        && to.getPos().method_10260() == at.method_10260() && Math.abs(to.getPos().method_10264() - at.method_10264()) <= 1) {
                    // A cash-on-delivery shipment counts as one slot, and any other shipment
                    // counts its stacks, at least one.
                    pending += parcel.isCod() ? 1 : Math.max(1, parcel.getStackCount());
                }
            }
        }
        int free = MailboxBlockEntity.INBOX_SIZE - mailbox.getInboxCount();
        // For example, 5 free slots, 3 stacks already flying in and 3 more arriving give 5 - 3 =
        // 2, which is less than 3, so the mailbox is full.
        return free - pending < incomingStacks;
    }

    /** Sends the shipment on its way; its sender, if online, gets the updated list of flights. */
    public void dispatchParcel(MailParcelData parcel, class_3218 world, class_2338 fromPos) {
        synchronized (this) {
            inTransit.add(parcel);
            method_80();
        }
        // With a null world, the shipment still flies and only the sender sync is skipped.
        if (world != null) syncSender(world.method_8503(), parcel);
    }

    public synchronized List<MailParcelData> getShipmentsForSender(UUID playerUuid) {
        List<MailParcelData> list = new ArrayList<>();
        for (MailParcelData parcel : inTransit) {
            // Objects.equals lets a null id match shipments that carry no sender id.
            if (Objects.equals(playerUuid, parcel.getSenderUuid())) list.add(parcel);
        }
        return list;
    }

    /** One server tick: flights count down; arrived ones are delivered or wait to try again. */
    public void tick(MinecraftServer server) {
        List<MailParcelData> arrived = new ArrayList<>();
        synchronized (this) {
            // With nothing in flight, tick returns before method_80, so an idle network makes no
            // such call.
            if (inTransit.isEmpty()) return;
            for (MailParcelData parcel : inTransit) {
                parcel.setRemainingTicks(parcel.getRemainingTicks() - 1);
                // A shipment at 0 or below arrives. One waiting for a retry counts down again from
                // its reset value.
                if (parcel.getRemainingTicks() <= 0) arrived.add(parcel);
            }
            method_80();
        }
        // Delivery runs over the collected list after the lock is released. A return flight that
        // deliver adds through dispatchParcel therefore lands in inTransit without disturbing the
        // countdown loop, and it starts counting on the next tick.
        for (MailParcelData parcel : arrived) {
            if (MailDeliveryEngine.deliver(server, this, parcel)) {
                synchronized (this) {
                    inTransit.remove(parcel);
                }
                // The sender is synced after removal, so their list no longer shows the finished
                // shipment.
                syncSender(server, parcel);
            } else {
                // A failed delivery stays in inTransit and waits for the retry delay, at least 1
                // second. A setting of 5 gives 100 ticks.
                parcel.setRemainingTicks(Math.max(1, MailboxConfig.get().deliveryRetrySeconds) * 20);
            }
        }
    }

    private static void syncSender(MinecraftServer server, MailParcelData parcel) {
        // Shipments with no sender id, or whose sender is offline, sync nobody.
        if (parcel.getSenderUuid() == null) return;
        class_3222 sender = server.method_3760().method_14602(parcel.getSenderUuid());
        if (sender != null) MailboxNetwork.syncTransitToPlayer(sender);
    }

    // ── Saving ──

    @Override
    public synchronized class_2487 method_75(class_2487 nbt) {
        // Writes mailboxes, shipments and address books as three lists, which fromNbt reads back
        // under the same keys.
        class_2499 boxes = new class_2499();
        for (MailboxAddress address : mailboxes.values()) boxes.add(address.toNbt());
        nbt.method_10566("Mailboxes", boxes);

        class_2499 parcels = new class_2499();
        for (MailParcelData parcel : inTransit) parcels.add(parcel.toNbt());
        nbt.method_10566("InTransit", parcels);

        class_2499 books = new class_2499();
        for (Map.Entry<UUID, List<MailboxAddress>> entry : addressBooks.entrySet()) {
            class_2487 book = new class_2487();
            book.method_25927("Player", entry.getKey());
            class_2499 addresses = new class_2499();
            for (MailboxAddress address : entry.getValue()) addresses.add(address.toNbt());
            book.method_10566("Addresses", addresses);
            books.add(book);
        }
        nbt.method_10566("AddressBooks", books);
        return nbt;
    }

    public static MailTransitManager fromNbt(class_2487 nbt) {
        MailTransitManager manager = new MailTransitManager();
        class_2499 boxes = nbt.method_10554("Mailboxes", 10);
        for (int i = 0; i < boxes.size(); i++) {
            MailboxAddress address = MailboxAddress.fromNbt(boxes.method_10602(i));
            // Map keys are not saved; they are rebuilt from each address's dimension and position.
            manager.mailboxes.put(key(address.getDimensionId(), address.getPos()), address);
        }
        class_2499 parcels = nbt.method_10554("InTransit", 10);
        for (int i = 0; i < parcels.size(); i++) {
            manager.inTransit.add(MailParcelData.fromNbt(parcels.method_10602(i)));
        }
        class_2499 books = nbt.method_10554("AddressBooks", 10);
        for (int i = 0; i < books.size(); i++) {
            class_2487 book = books.method_10602(i);
            // A book entry without a Player id is skipped.
            if (!book.method_25928("Player")) continue;
            List<MailboxAddress> list = new ArrayList<>();
            class_2499 addresses = book.method_10554("Addresses", 10);
            for (int j = 0; j < addresses.size(); j++) list.add(MailboxAddress.fromNbt(addresses.method_10602(j)));
            manager.addressBooks.put(book.method_25926("Player"), list);
        }
        return manager;
    }
}
