/*
 * Draws the mailbox screen and turns its buttons into client-to-server packets. The screen changes
 * no state itself; every action is a request that the server must carry out. The address book and
 * the in-flight list come from MailboxClient's synced copies, so the screen shows whatever the
 * last sync delivered. typedAddress parses the address field for sending, saving and sealing, and
 * a click on a book entry writes it back in the same x y z dimension form.
 */
package net.dalsavik.mailbox.client;

import java.util.List;
import java.util.function.Consumer;

import net.dalsavik.mailbox.block.entity.MailboxBlockEntity;
import net.dalsavik.mailbox.network.MailboxNetwork;
import net.dalsavik.mailbox.postal.MailDeliveryEngine;
import net.dalsavik.mailbox.postal.MailParcelData;
import net.dalsavik.mailbox.postal.MailboxAddress;
import net.dalsavik.mailbox.screen.MailboxScreenHandler;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import org.lwjgl.glfw.GLFW;

/**
 * The mailbox: its slots (inbox, outbox, letter, stamp and cash-on-delivery price) over the
 * player's inventory; an address field and a text field (the mailbox's new name, or a letter's
 * text); a button for each request of the mailbox network; and, on the left, the address book (a
 * click on an entry puts it in the address field) and the player's shipments in flight.
 */
@Environment(EnvType.CLIENT)
public class MailboxScreen extends class_465<MailboxScreenHandler> {
    /**
     * Number of book rows that are drawn and clickable; entries past the eighth are not shown.
     */
    private static final int BOOK_ROWS = 8;
    /**
     * Pixel height of one row in both the book and the in-flight list. Drawing and click mapping
     * share it, so they stay aligned.
     */
    private static final int ROW_HEIGHT = 12;
    private class_342 addressField;
    private class_342 textField;

    public MailboxScreen(MailboxScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // The player's hotbar ends at y 218.
        this.field_2792 = 236;
        this.field_2779 = 226;
        // Puts the inventory label at 226 - 94 = 132, which is 94 pixels above the bottom edge.
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int x = this.field_2776;
        int y = this.field_2800;
        // The fields sit below the container slots, at 100 and 116 pixels from the top, and are
        // each 150 wide.
        this.addressField = method_37063(new class_342(this.field_22793, x + 8, y + 100, 150, 12, class_2561.method_43470("Address")));
        // The address doubles as a sealed letter's recipient, which the server reads up to 64 characters.
        this.addressField.method_1880(64);
        this.addressField.method_47404(class_2561.method_43470("x y z [dimension]"));
        this.textField = method_37063(new class_342(this.field_22793, x + 8, y + 116, 150, 12, class_2561.method_43470("Text")));
        // Up to 256 characters, enough for a name or a letter's text.
        this.textField.method_1880(256);
        this.textField.method_47404(class_2561.method_43470("mailbox name or letter text"));

        // Buttons form a column 4 pixels right of the background, 22 pixels apart, starting 4
        // pixels down.
        int bx = x + this.field_2792 + 4;
        button(bx, y + 4, "Send", this::sendMail);
        button(bx, y + 26, "Collect all", () -> request(MailboxNetwork.C2S_COLLECT_ALL, buf -> {}));
        button(bx, y + 48, "Return first", this::returnFirst);
        button(bx, y + 70, "Rename", () -> {
            // A blank text field sends nothing; otherwise its text is sent as the new name.
            if (!this.textField.method_1882().isBlank()) request(MailboxNetwork.C2S_RENAME_MAILBOX, buf -> buf.method_10814(this.textField.method_1882()));
        });
        button(bx, y + 92, "Save address", () -> {
            MailboxAddress address = typedAddress();
            // Sent only when the address field parses; the saved name comes from the text field.
            if (address != null) request(MailboxNetwork.C2S_SAVE_ADDRESS, address::writeToBuf);
        });
        button(bx, y + 114, "Address book", () -> request(MailboxNetwork.C2S_REQUEST_ADDRESS_BOOK, buf -> {}));
        button(bx, y + 136, "Bookmark", () -> request(MailboxNetwork.C2S_BOOKMARK_MAILBOX, buf -> {}));
        // Writes four fields in order: an empty string, the recipient, the text field and true.
        button(bx, y + 158, "Seal letter", () -> request(MailboxNetwork.C2S_SEAL_LETTER, buf -> {
            buf.method_10814("");
            buf.method_10814(recipient());
            buf.method_10814(this.textField.method_1882());
            buf.writeBoolean(true);
        }));
        // Asks for the address book every time init runs, including on resize, so the list
        // refreshes while the screen is open.
        request(MailboxNetwork.C2S_REQUEST_ADDRESS_BOOK, buf -> {});
    }

    private void button(int x, int y, String label, Runnable action) {
        method_37063(class_4185.method_46430(class_2561.method_43470(label), button -> action.run()).method_46434(x, y, 90, 20).method_46431());
    }

    /**
     * Writes the body into a fresh buffer and sends it on the given channel; an empty body sends a
     * packet with no payload.
     */
    private static void request(class_2960 channel, Consumer<class_2540> body) {
        class_2540 buf = PacketByteBufs.create();
        body.accept(buf);
        ClientPlayNetworking.send(channel, buf);
    }

    /** The address field read as "x y z" or "x y z dimension" (else the player's dimension), named by the text field; null when it is neither. */
    private MailboxAddress typedAddress() {
        // "10 64 -5" gives three parts and uses the player's current dimension, while "10 64 -5
        // minecraft:the_nether" gives four. An empty field splits into one empty part and returns
        // null.
        String[] parts = this.addressField.method_1882().trim().split("\\s+");
        if (parts.length != 3 && parts.length != 4) return null;
        try {
            class_2338 pos = new class_2338(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            // Falls back to the dimension of the world the client is in.
            class_2960 dimension = parts.length == 4 ? new class_2960(parts[3]) : this.field_22787.field_1687.method_27983().method_29177();
            // The owner fields are null; only name, dimension and position are filled.
            return new MailboxAddress(this.textField.method_1882(), dimension, pos, null, null);
        } catch (RuntimeException e) {
            // not numbers, or not an identifier
            return null;
        }
    }

    private void sendMail() {
        // Nothing is sent when the field does not parse, and the name from the text field is never
        // sent.
        MailboxAddress to = typedAddress();
        if (to == null) return;
        request(MailboxNetwork.C2S_SEND_MAIL, buf -> {
            buf.method_10812(to.getDimensionId());
            buf.method_10807(to.getPos());
        });
    }

    /** Denies the first stack of the inbox, which flies back to its sender. */
    private void returnFirst() {
        // Scans the handler's slots over the inbox index range and sends only the first non-empty
        // index; an empty inbox sends nothing.
        for (int i = MailboxBlockEntity.INBOX_START; i < MailboxBlockEntity.INBOX_START + MailboxBlockEntity.INBOX_SIZE; i++) {
            if (!this.field_2797.field_7761.get(i).method_7677().method_7960()) {
                int slot = i;
                request(MailboxNetwork.C2S_DENY_PARCEL, buf -> buf.method_10804(slot));
                return;
            }
        }
    }

    /** A letter's recipient: the owner of the mailbox at the typed address when the book has it, else the address as typed. */
    private String recipient() {
        MailboxAddress typed = typedAddress();
        for (MailboxAddress known : MailboxClient.getAddressBook()) {
            if (known.equals(typed)) return known.getOwnerName();
        }
        // With no matching book entry, the raw field text is used, even when it does not parse.
        return this.addressField.method_1882();
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        List<MailboxAddress> book = MailboxClient.getAddressBook();
        // The book area starts 154 pixels left of the background and is 150 wide, the same x that
        // rendering uses.
        int left = this.field_2776 - 154;
        int top = this.field_2800 + 16;
        if (mouseX >= left && mouseX < left + 150 && mouseY >= top) {
            // For example, a click 30 pixels below top gives row 30 / 12 = 2, which is the third
            // entry.
            int row = (int) ((mouseY - top) / ROW_HEIGHT);
            // Rows past eight or past the end of the list fall through to the normal click
            // handling.
            if (row < Math.min(BOOK_ROWS, book.size())) {
                class_2338 pos = book.get(row).getPos();
                // Written in the four-part form that typedAddress reads, so a clicked entry can be
                // sent straight away.
                this.addressField.method_1852(pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260() + " " + book.get(row).getDimensionId());
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // While a field has the focus, keys edit it (the inventory key must not close the screen); escape still closes.
        for (class_342 field : new class_342[] {this.addressField, this.textField}) {
            // Escape is passed on so that it still closes the screen.
            if (keyCode != GLFW.GLFW_KEY_ESCAPE && field.method_25370()) {
                // The key goes only to the focused field; the field's result is ignored and the
                // key always counts as handled.
                field.method_25404(keyCode, scanCode, modifiers);
                return true;
            }
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Dims the world first, then super draws the background, slots and widgets, and the side
        // lists are drawn after that.
        method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        int x = this.field_2776 - 154;
        int y = this.field_2800 + 4;
        context.method_51439(this.field_22793, class_2561.method_43470("Address book"), x, y, 0xFFFFFF, false);
        List<MailboxAddress> book = MailboxClient.getAddressBook();
        for (int i = 0; i < Math.min(BOOK_ROWS, book.size()); i++) {
            MailboxAddress address = book.get(i);
            // The row top matches the click mapping: 16 pixels below the screen top, plus 12 per
            // row.
            y = this.field_2800 + 16 + i * ROW_HEIGHT;
            context.method_51439(this.field_22793, class_2561.method_43470(address.getName() + " - " + address.getFormattedLocation()), x, y, 0xFFFF55, false);
        }
        // The header sits below the space for all eight book rows (20 + 8 × 12 = 116 pixels down),
        // whether or not the book fills them.
        y = this.field_2800 + 20 + BOOK_ROWS * ROW_HEIGHT;
        context.method_51439(this.field_22793, class_2561.method_43470("In flight"), x, y, 0xFFFFFF, false);
        // Every parcel is listed; unlike the book, this list has no row limit.
        for (MailParcelData parcel : MailboxClient.getTransit()) {
            y += ROW_HEIGHT;
            MailboxAddress to = parcel.getRecipientAddress();
            // A parcel with no recipient address shows "?" as the name.
            context.method_51439(this.field_22793, class_2561.method_43470((parcel.isReturned() ? "Returning to " : "To ")
                    + (to != null ? to.getName() : "?") + ", " + MailDeliveryEngine.formatEta(parcel.getRemainingTicks())), x, y, 0xAAAAAA, false);
        }
        // Tooltips are drawn last so they appear on top of the lists.
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // A flat grey fill over the whole background size, with no texture.
        context.method_25294(this.field_2776, this.field_2800, this.field_2776 + this.field_2792, this.field_2800 + this.field_2779, 0xFFC6C6C6);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Coordinates here are relative to the background's top-left corner; super draws the
        // titles first.
        super.method_2388(context, mouseX, mouseY);
        context.method_51439(this.field_22793, class_2561.method_43470("Inbox: " + this.field_2797.getInboxCount() + " (unread " + this.field_2797.getUnreadCount() + ")"), 36, 28, 0x404040, false);
        context.method_51439(this.field_22793, class_2561.method_43470("Outbox"), 128, 27, 0x404040, false);
    }
}
