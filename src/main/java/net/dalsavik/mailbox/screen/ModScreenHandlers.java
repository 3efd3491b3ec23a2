/*
 * Registers the mailbox screen handler type in the screen handler registry under the mod id with
 * the path "mailbox". The type is built in a static initialiser, so it exists as soon as the class
 * is loaded.
 */
package net.dalsavik.mailbox.screen;

import net.dalsavik.mailbox.MailboxMod;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public class ModScreenHandlers {

    /** The client builds its handler with the two-argument constructor when the server opens the screen. */
    public static final class_3917<MailboxScreenHandler> MAILBOX_SCREEN_HANDLER = class_2378.method_10230(
            class_7923.field_41187, new class_2960(MailboxMod.MOD_ID, "mailbox"),
            new class_3917<>(MailboxScreenHandler::new, class_7701.field_40182));

    /** Loading the class registers the type. */
    public static void initialize() {
    }
}
