/*
 * Handles the mod's client-to-server packet channels and pushes two server-to-client syncs:
 * in-transit parcels and the address book. Each receiver reads its payload first, then hands a
 * task to server.execute that acts on the mailbox block entity behind the player's open
 * MailboxScreenHandler, or on the letter in hand. Rename, save-address, request and bookmark all
 * finish with syncAddressBookToPlayer. That method merges the player's own book with the global
 * mailbox registry held by MailTransitManager. Outgoing packets write an entry count followed by
 * each entry's writeToBuf, so the client must read them back in the same order.
 */
package net.dalsavik.mailbox.network;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.mailbox.item.LetterItem;
import net.dalsavik.mailbox.item.ModItems;
import net.dalsavik.mailbox.postal.MailParcelData;
import net.dalsavik.mailbox.postal.MailTransitManager;
import net.dalsavik.mailbox.postal.MailboxAddress;
import net.dalsavik.mailbox.screen.MailboxScreenHandler;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Communicates via Fabric Networking packet channels to sync Sent parcels queue and trigger tasks on the server from the client UI.
 */
public class MailboxNetwork {

    /**
     * Namespace shared by every channel identifier below, so the client must register and send
     * under these exact strings.
     */
    public static final String MOD_ID = "dalsavik_mailbox";

    /**
     * Client-to-server channels; the path after MOD_ID is what ties a client send to the matching
     * receiver in initialize.
     */
    public static final class_2960 C2S_SEND_MAIL = new class_2960(MOD_ID, "send_mail");
    public static final class_2960 C2S_COLLECT_ALL = new class_2960(MOD_ID, "collect_all");
    public static final class_2960 C2S_DENY_PARCEL = new class_2960(MOD_ID, "deny_parcel");
    public static final class_2960 C2S_RENAME_MAILBOX = new class_2960(MOD_ID, "rename_mailbox");
    public static final class_2960 C2S_SAVE_ADDRESS = new class_2960(MOD_ID, "save_address");
    public static final class_2960 C2S_REQUEST_ADDRESS_BOOK = new class_2960(MOD_ID, "request_address_book");
    public static final class_2960 C2S_BOOKMARK_MAILBOX = new class_2960(MOD_ID, "bookmark_mailbox");
    public static final class_2960 C2S_SEAL_LETTER = new class_2960(MOD_ID, "seal_letter");

    /**
     * Server-to-client channels, each carrying an entry count then that many serialized entries.
     */
    public static final class_2960 S2C_SYNC_TRANSIT = new class_2960(MOD_ID, "sync_transit");
    public static final class_2960 S2C_SYNC_ADDRESS_BOOK = new class_2960(MOD_ID, "sync_address_book");

    /**
     * Registers every server-side receiver; until this runs, packets on these channels have no
     * handler on the server.
     */
    public static void initialize() {
        // Server-Side Handlers
        ServerPlayNetworking.registerGlobalReceiver(C2S_SEND_MAIL, (server, player, handler, buf, responseSender) -> {
            // Payload is read in order, dimension then position, before scheduling; the deferred
            // task only captures these values and never reads the buffer later.
            class_2960 destDim = buf.method_10810();
            class_2338 destPos = buf.method_10811();

            server.execute(() -> {
                // Acts only if the player's current screen handler in field_7512 is a mailbox
                // screen, so a packet sent with another screen open does nothing.
                class_1703 screenHandler = player.field_7512;
                if (screenHandler instanceof MailboxScreenHandler mailboxHandler) {
                    var blockEntity = mailboxHandler.getBlockEntity();
                    if (blockEntity != null) {
                        blockEntity.dispatchMail(player, destDim, destPos);
                        // Called after dispatchMail changes the mailbox contents, so the open
                        // screen reflects the result; collect and deny follow the same pattern.
                        mailboxHandler.method_7623();
                    }
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(C2S_COLLECT_ALL, (server, player, handler, buf, responseSender) -> {
            server.execute(() -> {
                class_1703 screenHandler = player.field_7512;
                if (screenHandler instanceof MailboxScreenHandler mailboxHandler) {
                    var blockEntity = mailboxHandler.getBlockEntity();
                    if (blockEntity != null) {
                        blockEntity.collectAllInbox(player);
                        mailboxHandler.method_7623();
                    }
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(C2S_DENY_PARCEL, (server, player, handler, buf, responseSender) -> {
            // Slot index comes straight from the client and is passed as-is to
            // denyAndReturnInboxSlot.
            int slotIndex = buf.method_10816();

            server.execute(() -> {
                class_1703 screenHandler = player.field_7512;
                if (screenHandler instanceof MailboxScreenHandler mailboxHandler) {
                    var blockEntity = mailboxHandler.getBlockEntity();
                    if (blockEntity != null) {
                        blockEntity.denyAndReturnInboxSlot(player, slotIndex);
                        mailboxHandler.method_7623();
                    }
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(C2S_RENAME_MAILBOX, (server, player, handler, buf, responseSender) -> {
            // Names are capped at 256 characters when read; blank names are dropped below, so the
            // mailbox keeps its old name.
            String newName = buf.method_10800(256);

            server.execute(() -> {
                class_1703 screenHandler = player.field_7512;
                if (screenHandler instanceof MailboxScreenHandler mailboxHandler) {
                    var blockEntity = mailboxHandler.getBlockEntity();
                    if (blockEntity != null && !newName.isBlank()) {
                        blockEntity.setCustomMailboxName(newName);
                        // Update registry lookup
                        var world = player.method_37908();
                        if (world instanceof class_3218 serverWorld) {
                            MailTransitManager manager = MailTransitManager.get(serverWorld);
                            // Re-registers the mailbox under its new name with the same dimension,
                            // position and owner, so other players' address books show the updated
                            // name on their next sync.
                            manager.registerMailbox(
                                    serverWorld.method_27983().method_29177(),
                                    blockEntity.method_11016(),
                                    newName,
                                    blockEntity.getOwnerUuid(),
                                    blockEntity.getOwnerName()
                            );
                            // Passes this mailbox's position and dimension so the sender's own
                            // mailbox is left out of the list they receive.
                            syncAddressBookToPlayer(player, blockEntity.method_11016(), serverWorld.method_27983().method_29177());
                        }
                    }
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(C2S_SAVE_ADDRESS, (server, player, handler, buf, responseSender) -> {
            MailboxAddress address = MailboxAddress.readFromBuf(buf);

            server.execute(() -> {
                var world = player.method_37908();
                if (world instanceof class_3218 serverWorld) {
                    MailTransitManager manager = MailTransitManager.get(serverWorld);
                    manager.addAddressToPlayerBook(player.method_5667(), address);
                    // Null position and dimension mean nothing is excluded, so the whole merged
                    // book is sent.
                    syncAddressBookToPlayer(player, null, null); // Re-sync whole book
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(C2S_REQUEST_ADDRESS_BOOK, (server, player, handler, buf, responseSender) -> {
            server.execute(() -> {
                // Both stay null when no mailbox screen is open, in which case the full book is
                // synced with no self-exclusion.
                class_2338 pos = null;
                class_2960 dim = null;
                class_1703 screenHandler = player.field_7512;
                if (screenHandler instanceof MailboxScreenHandler mailboxHandler) {
                    if (mailboxHandler.getBlockEntity() != null) {
                        pos = mailboxHandler.getBlockEntity().method_11016();
                        dim = player.method_37908().method_27983().method_29177();
                    }
                }
                syncAddressBookToPlayer(player, pos, dim);
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(C2S_BOOKMARK_MAILBOX, (server, player, handler, buf, responseSender) -> {
            server.execute(() -> {
                class_1703 screenHandler = player.field_7512;
                if (screenHandler instanceof MailboxScreenHandler mailboxHandler && mailboxHandler.getBlockEntity() != null) {
                    var be = mailboxHandler.getBlockEntity();
                    var world = player.method_37908();
                    if (world instanceof class_3218 serverWorld) {
                        // Builds the address from the open mailbox's current custom name and
                        // owner, so bookmarking after a rename stores the new name.
                        MailboxAddress addr = new MailboxAddress(
                            be.getCustomMailboxName(),
                            serverWorld.method_27983().method_29177(),
                            be.method_11016(),
                            be.getOwnerUuid(),
                            be.getOwnerName()
                        );
                        MailTransitManager manager = MailTransitManager.get(serverWorld);
                        manager.addAddressToPlayerBook(player.method_5667(), addr);
                        syncAddressBookToPlayer(player, be.method_11016(), serverWorld.method_27983().method_29177());
                        
                        // Confirmation text is green around the saved name in a second colour; the
                        // true argument selects method_7353's alternate display mode rather than a
                        // normal chat line.
                        player.method_7353(class_2561.method_43470("📖 Saved address '").method_27692(class_124.field_1060)
                            .method_10852(class_2561.method_43470(addr.getName()).method_27692(class_124.field_1065))
                            .method_10852(class_2561.method_43470("' to Address Book!").method_27692(class_124.field_1060)), true);
                    }
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(C2S_SEAL_LETTER, (server, player, handler, buf, responseSender) -> {
            // Title and recipient are capped at 64 characters and content at 2048; the sealed flag
            // chooses between making a sealed letter and writing into the existing one.
            String title = buf.method_10800(64);
            String recipient = buf.method_10800(64);
            String content = buf.method_10800(2048);
            boolean sealed = buf.readBoolean();

            server.execute(() -> {
                if (player == null) return;
                class_1799 mainStack = player.method_6047();
                class_1799 targetStack = class_1799.field_8037;
                class_1268 targetHand = class_1268.field_5808;

                // Main hand is checked first, so when both hands hold a LetterItem the main-hand
                // stack is used.
                if (mainStack.method_7909() instanceof LetterItem) {
                    targetStack = mainStack;
                } else if (player.method_6079().method_7909() instanceof LetterItem) {
                    targetStack = player.method_6079();
                    targetHand = class_1268.field_5810;
                }

                // If neither hand holds a LetterItem, targetStack keeps the field_8037 default and
                // this check skips all work.
                if (!targetStack.method_7960()) {
                    // Sealing builds a fresh ModItems.SEALED_LETTER stack whose tag carries title,
                    // author (the player's name), recipient and content.
                    if (sealed) {
                        class_1799 sealedStack = new class_1799(ModItems.SEALED_LETTER);
                        class_2487 tag = new class_2487();
                        tag.method_10582("Title", title);
                        tag.method_10582("Author", player.method_5477().getString());
                        tag.method_10582("Recipient", recipient);
                        tag.method_10582("Content", content);
                        sealedStack.method_7980(tag);

                        // A single letter is swapped for the sealed one in the same hand; from a
                        // stack of 5, one is removed (4 remain in hand) and the sealed letter goes
                        // to the inventory.
                        if (targetStack.method_7947() <= 1) {
                            player.method_6122(targetHand, sealedStack);
                        } else {
                            targetStack.method_7934(1);
                            player.method_31548().method_7398(sealedStack);
                        }
                    } else {
                        if (targetStack.method_7947() <= 1) {
                            // With one letter, the tag is written onto the held stack in place, so
                            // no new item is created.
                            class_2487 tag = targetStack.method_7948();
                            tag.method_10582("Title", title);
                            tag.method_10582("Author", player.method_5477().getString());
                            tag.method_10582("Recipient", recipient);
                            tag.method_10582("Content", content);
                        } else {
                            // With more than one, method_7971(1) splits off a single letter to
                            // carry the text; for a stack of 3, two stay blank in hand and one
                            // written letter goes to the inventory.
                            class_1799 draft = targetStack.method_7971(1);
                            class_2487 tag = draft.method_7948();
                            tag.method_10582("Title", title);
                            tag.method_10582("Author", player.method_5477().getString());
                            tag.method_10582("Recipient", recipient);
                            tag.method_10582("Content", content);
                            player.method_31548().method_7398(draft);
                        }
                    }
                }
            });
        });
    }

    /**
     * Sends the shipments this player has sent, as listed by MailTransitManager, so the client can
     * show parcels still on their way.
     */
    public static void syncTransitToPlayer(class_3222 player) {
        MailTransitManager manager = MailTransitManager.get(player.field_13995);
        List<MailParcelData> active = manager.getShipmentsForSender(player.method_5667());

        class_2540 buf = PacketByteBufs.create();
        buf.method_10804(active.size());
        for (MailParcelData p : active) {
            p.writeToBuf(buf);
        }
        ServerPlayNetworking.send(player, S2C_SYNC_TRANSIT, buf);
    }

    /**
     * Builds the list of addresses the player can send to. The player's saved book comes first and
     * then registered mailboxes, deduplicated by location, skipping the mailbox at
     * currentPos/currentDim when both are given.
     */
    public static void syncAddressBookToPlayer(class_3222 player, class_2338 currentPos, class_2960 currentDim) {
        MailTransitManager manager = MailTransitManager.get(player.field_13995);
        List<MailboxAddress> playerBook = manager.getPlayerAddressBook(player.method_5667());
        List<MailboxAddress> registered = manager.getRegisteredMailboxes();

        // LinkedHashMap keeps insertion order, so personal book entries come first in the packet,
        // followed by registry entries.
        Map<String, MailboxAddress> combined = new LinkedHashMap<>();
        
        for (MailboxAddress a : playerBook) {
            // Exclude self
            if (currentPos != null && currentDim != null && a.getPos().equals(currentPos) && a.getDimensionId().equals(currentDim)) continue;
            // Key is the dimension id plus coordinates; a box at 10,64,-3 becomes
            // "<dimension>@10,64,-3". Two book entries with the same key keep the first slot but
            // the later value.
            String key = a.getDimensionId().toString() + "@" + a.getPos().method_10263() + "," + a.getPos().method_10264() + "," + a.getPos().method_10260();
            combined.put(key, a);
        }

        for (MailboxAddress a : registered) {
            if (currentPos != null && currentDim != null && a.getPos().equals(currentPos) && a.getDimensionId().equals(currentDim)) continue;
            String key = a.getDimensionId().toString() + "@" + a.getPos().method_10263() + "," + a.getPos().method_10264() + "," + a.getPos().method_10260();
            // Registry entries never overwrite a book entry at the same location, so the player's
            // saved copy (possibly with an older name) wins.
            if (!combined.containsKey(key)) {
                combined.put(key, a);
            }
        }

        class_2540 buf = PacketByteBufs.create();
        // Count is written before the entries; it equals the merged map size after exclusions and
        // deduplication.
        buf.method_10804(combined.size());
        for (MailboxAddress a : combined.values()) {
            a.writeToBuf(buf);
        }
        ServerPlayNetworking.send(player, S2C_SYNC_ADDRESS_BOOK, buf);
    }
}
