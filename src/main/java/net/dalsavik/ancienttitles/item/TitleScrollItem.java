/*
 * Scroll item that carries one title id and resolves it through TitleRegistry on each use and
 * tooltip render. On the server, right-clicking a scroll whose title resolves unlocks and equips
 * it through TitleManager, plays a sound, sends a chat confirmation and consumes one scroll; the
 * client only returns the matching success result. When the lookup yields null the use passes and
 * the tooltip shows the blank-scroll text instead.
 */
package net.dalsavik.ancienttitles.item;

import java.util.List;

import net.dalsavik.ancienttitles.title.Title;
import net.dalsavik.ancienttitles.title.TitleManager;
import net.dalsavik.ancienttitles.title.TitleRegistry;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class TitleScrollItem extends class_1792 {

    /**
     * Fixed at construction; ModItems passes an empty string for the blank scroll.
     */
    private final String titleId;

    public TitleScrollItem(class_1792.class_1793 settings, String titleId) {
        super(settings);
        this.titleId = titleId;
    }

    public String getTitleId() {
        return titleId;
    }

    /**
     * Not cached: each call asks TitleRegistry again, and a null result makes the other methods
     * treat the scroll as blank.
     */
    public Title getTitle() {
        // Look up the title from our registry
        return TitleRegistry.get(titleId);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        Title title = getTitle();

        if (title != null) {
            // Only the server side with a server player changes state; unlockTitle saves and syncs
            // only when the id is new, while setActiveTitle always saves, syncs and refreshes the
            // player list entry.
            if (!world.field_9236 && user instanceof class_3222 serverPlayer) {
                // Unlock the title
                TitleManager.unlockTitle(serverPlayer, titleId);

                // Set it as active title immediately so the player equips it
                TitleManager.setActiveTitle(serverPlayer, titleId);

                // Play UI acceptance sound
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_15195, class_3419.field_15248, 1.0F, 1.0F);

                // Show confirmation message
                user.method_7353(class_2561.method_43470("* You have unlocked and equipped the title: ")
                        .method_27692(class_124.field_1065)
                        .method_10852(title.getFormattedTitle()), false);

                // When this abilities flag is set the stack is left untouched, so that player
                // keeps the scroll.
                if (!user.method_31549().field_7477) {
                    stack.method_7934(1);
                }
            }

            // Both sides report success; the boolean is the world's client flag, so the two
            // results differ only in that flag.
            return class_1271.method_29237(stack, world.method_8608());
        }

        // If this scroll has no title attached yet, pass the use action silently
        return class_1271.method_22430(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        Title title = getTitle();
        if (title != null) {
            tooltip.add(class_2561.method_43470("* " + title.getRarity().displayName + " Title Scroll")
                    .method_27692(title.getRarity().formatting));

            tooltip.add(class_2561.method_43470("Grants Title: ")
                    .method_27692(class_124.field_1080)
                    .method_10852(title.getFormattedTitle()));

            // Empty literal lines act as spacers between the header, perk and usage sections.
            tooltip.add(class_2561.method_43470(""));

            tooltip.add(class_2561.method_43470("Perk: " + title.getPerkDescription())
                    .method_27692(class_124.field_1060));

            tooltip.add(class_2561.method_43470(title.getObtainLore())
                    .method_27695(new class_124[]{class_124.field_1056, class_124.field_1063}));

            tooltip.add(class_2561.method_43470(""));
            // Tells players how to use the scroll
            tooltip.add(class_2561.method_43470("* Right-click to permanently unlock & equip")
                    .method_27692(class_124.field_1054));

        } else {
            tooltip.add(class_2561.method_43470("* Blank Title Scroll")
                    .method_27692(class_124.field_1080));
            tooltip.add(class_2561.method_43470("Can be inscribed or renamed in an anvil.")
                    .method_27692(class_124.field_1063));
        }
        // Any lines the base item adds come after these.
        super.method_7851(stack, world, tooltip, context);
    }
}
