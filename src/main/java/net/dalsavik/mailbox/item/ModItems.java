/*
 * Registers the mailbox items under the mod id as static fields, so they exist as soon as the
 * class loads; initialize only forces that load. The mailbox block item reads MailboxMod.MAILBOX,
 * which is registered when MailboxMod loads.
 */
package net.dalsavik.mailbox.item;

import net.dalsavik.mailbox.MailboxMod;
import net.dalsavik.mailbox.postal.PostalStampTier;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The mailbox items, registered under dalsavik_mailbox when the class loads.
 */
public class ModItems {

    public static final class_1792 MAILBOX = register("mailbox", new class_1747(MailboxMod.MAILBOX, new class_1792.class_1793()));
    /**
     * Letters stack to 16; sealed letters and parcels stack to 1, so each stays a separate item.
     */
    public static final class_1792 LETTER = register("letter", new LetterItem(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 SEALED_LETTER = register("sealed_letter", new SealedLetterItem(new class_1792.class_1793().method_7889(1)));
    /**
     * Registered under the name "parcel", not "sealed_parcel".
     */
    public static final class_1792 SEALED_PARCEL = register("parcel", new SealedParcelItem(new class_1792.class_1793().method_7889(1)));
    /**
     * The three stamps share one class and differ only by tier; they keep the default stack size.
     */
    public static final class_1792 STANDARD_STAMP = register("standard_stamp", new PostalStampItem(new class_1792.class_1793(), PostalStampTier.STANDARD));
    public static final class_1792 EXPRESS_STAMP = register("express_stamp", new PostalStampItem(new class_1792.class_1793(), PostalStampTier.EXPRESS));
    public static final class_1792 PRIORITY_STAMP = register("priority_stamp", new PostalStampItem(new class_1792.class_1793(), PostalStampTier.PRIORITY));

    /**
     * Registers the item in the item registry and returns the same item, so each field can be
     * assigned directly.
     */
    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(MailboxMod.MOD_ID, name), item);
    }

    /** Loading the class registers the items. */
    public static void initialize() {
    }
}
