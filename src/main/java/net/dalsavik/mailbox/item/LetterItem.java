/*
 * Defines the letter item, whose whole content lives in its NBT tag. A Content key marks a written
 * letter, and Title, Author and Recipient are optional strings beside it. Use on the server either
 * prints the letter to the holder's chat through showLetter or shows a blank-letter notice. The
 * tooltip reads the same keys on the client. showLetter is static and package-visible, so other
 * classes in this package can print a tag the same way.
 */
package net.dalsavik.mailbox.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * A letter. It is written through the mailbox network's seal-letter packet, which stores Title,
 * Author, Recipient and Content in its tag (a sealed copy becomes a sealed letter). Using a
 * written letter reads it out to the holder.
 */
public class LetterItem extends class_1792 {

    public LetterItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!world.method_8608()) {
            // A fresh letter may have no tag at all.
            class_2487 tag = stack.method_7969();
            // Only the presence of Content counts, so an empty Content still reads as a written
            // letter.
            if (tag != null && tag.method_10545("Content")) {
                showLetter(user, tag);
            } else {
                // Passing true sends the notice to the action bar instead of chat.
                user.method_7353(class_2561.method_43470("✉ This letter is still blank.").method_27692(class_124.field_1080), true);
            }
        }
        // Success on both sides; the client swings the hand.
        return class_1271.method_29237(stack, world.method_8608());
    }

    /** Title, sender, recipient and text of a letter, as chat lines. */
    static void showLetter(class_1657 player, class_2487 tag) {
        // Missing keys read as empty strings, so a letter without a title is headed "Letter", and
        // empty From and To lines are left out.
        String title = tag.method_10558("Title");
        player.method_7353(class_2561.method_43470("✉ " + (title.isEmpty() ? "Letter" : title)).method_27695(class_124.field_1065, class_124.field_1067), false);
        if (!tag.method_10558("Author").isEmpty()) {
            player.method_7353(class_2561.method_43470("From: " + tag.method_10558("Author")).method_27692(class_124.field_1080), false);
        }
        if (!tag.method_10558("Recipient").isEmpty()) {
            player.method_7353(class_2561.method_43470("To: " + tag.method_10558("Recipient")).method_27692(class_124.field_1080), false);
        }
        // The text is always sent as one line, even when it is empty.
        player.method_7353(class_2561.method_43470(tag.method_10558("Content")).method_27692(class_124.field_1068), false);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        class_2487 tag = stack.method_7969();
        // Uses the same Content test as use, so the tooltip and reading always agree on written
        // versus blank.
        if (tag != null && tag.method_10545("Content")) {
            if (!tag.method_10558("Title").isEmpty()) {
                tooltip.add(class_2561.method_43470(tag.method_10558("Title")).method_27692(class_124.field_1054));
            }
            if (!tag.method_10558("Recipient").isEmpty()) {
                tooltip.add(class_2561.method_43470("To: " + tag.method_10558("Recipient")).method_27692(class_124.field_1080));
            }
            tooltip.add(class_2561.method_43470("[Right-Click to Read]").method_27692(class_124.field_1063));
        } else {
            tooltip.add(class_2561.method_43470("Blank letter").method_27692(class_124.field_1080));
        }
        super.method_7851(stack, world, tooltip, context);
    }
}
