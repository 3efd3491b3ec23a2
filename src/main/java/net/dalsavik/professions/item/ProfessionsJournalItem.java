/*
 * Opens the journal screen when the item is used on the client. It returns the held stack
 * unchanged, and its tooltip shows two fixed text lines.
 */
package net.dalsavik.professions.item;

import java.util.List;

import net.dalsavik.professions.client.ProfessionsClient;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * The Professions Journal. Using it opens the journal screen on the client, the same screen the
 * journal key opens; the held stack is never changed.
 */
public class ProfessionsJournalItem extends class_1792 {

    public ProfessionsJournalItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Only the client opens the screen; the server does nothing beyond returning the result.
        if (world.method_8608()) {
            ProfessionsClient.openJournalScreen();
        }
        // The same unchanged stack is returned on both sides; the boolean differs by side, so the
        // client and server results are not the same kind.
        return class_1271.method_29237(stack, world.method_8608());
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // The two fixed lines are added before whatever the base tooltip adds.
        tooltip.add(class_2561.method_43470("Profession levels, recipes and mastery").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("[Right-Click to Open the Journal]").method_27692(class_124.field_1054));
        super.method_7851(stack, world, tooltip, context);
    }
}
