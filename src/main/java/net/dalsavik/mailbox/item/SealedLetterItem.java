/*
 * Turns a sealed letter into an open one when it is used. The letter's tag goes to
 * LetterItem.showLetter, a sound plays, and the quest hook fires for server players. One sealed
 * letter is then swapped for a LETTER stack carrying the same tag. The tooltip reads the Author
 * and Recipient strings from that same tag, and empty ones get no line.
 */
package net.dalsavik.mailbox.item;

import java.util.List;

import net.dalsavik.mailbox.sound.ModSounds;
import net.dalsavik.quests.api.QuestHooks;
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
import net.minecraft.class_3222;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * A sealed letter. Opening it breaks the seal: the holder reads it and keeps it as an open letter
 * with the same text.
 */
public class SealedLetterItem extends class_1792 {

    public SealedLetterItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (world.method_8608()) return class_1271.method_29237(stack, true);

        // A stack with no tag gives an empty tag, so showLetter and the opened letter always
        // receive a tag.
        class_2487 tag = stack.method_7969() != null ? stack.method_7969().method_10553() : new class_2487();
        LetterItem.showLetter(user, tag);
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), ModSounds.LETTER_OPEN, class_3419.field_15248, 1.0F, 1.0F);

        class_1799 opened = new class_1799(ModItems.LETTER);
        opened.method_7980(tag);
        if (user instanceof class_3222 player) {
            // Any failure in the quest hook is swallowed, so opening still completes.
            try {
                QuestHooks.triggerMailReceive(player, "letter");
            } catch (Throwable ignored) {
            }
        }
        // With one letter held, the hand slot becomes the opened letter. With more, say three, two
        // stay sealed in hand, the opened one goes into the inventory, and the reduced stack is
        // returned.
        if (stack.method_7947() <= 1) {
            user.method_6122(hand, opened);
            return class_1271.method_22427(opened);
        }
        stack.method_7934(1);
        user.method_31548().method_7398(opened);
        return class_1271.method_22427(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        class_2487 tag = stack.method_7969();
        if (tag != null) {
            if (!tag.method_10558("Author").isEmpty()) {
                tooltip.add(class_2561.method_43470("From: " + tag.method_10558("Author")).method_27692(class_124.field_1080));
            }
            if (!tag.method_10558("Recipient").isEmpty()) {
                tooltip.add(class_2561.method_43470("To: " + tag.method_10558("Recipient")).method_27692(class_124.field_1080));
            }
        }
        tooltip.add(class_2561.method_43470("[Right-Click to Break the Seal]").method_27692(class_124.field_1063));
        super.method_7851(stack, world, tooltip, context);
    }
}
