/*
 * Makes a right-click on the album play a sound on both sides and, on the client only, open the
 * album screen through CardAlbumClientHelper; the tooltip describes the album.
 */
package net.dalsavik.ancientcards.item;

import java.util.List;

import net.dalsavik.ancientcards.client.CardAlbumClientHelper;
import net.dalsavik.ancientcards.config.AncientCardsConfig;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class CardAlbumItem extends class_1792 {

    public CardAlbumItem(class_1792.class_1793 settings) {
        // The max stack size comes from the config when the item is built.
        super(settings.method_7889(AncientCardsConfig.get().general.cardAlbumMaxStackSize));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Passing the user as the source means the client plays the sound for the user and the
        // server sends it to nearby players other than the user.
        world.method_43128(user, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_17481, class_3419.field_15248, 1.0F, 1.0F);

        // The UI call stays behind the client check, so the server never reaches client-only code.
        if (world.method_8608()) {
            CardAlbumClientHelper.openClientAlbum();
        }

        return class_1271.method_22427(stack);
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("Collector's Card Album & Binder").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43470("Store and track all 240+ collectible cards!").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("Set completions award permanent RPG attribute perks.").method_27692(class_124.field_1060));
        tooltip.add(class_2561.method_43470(""));
        tooltip.add(class_2561.method_43470("[Right-Click to Open Album UI]").method_27692(class_124.field_1054));
        super.method_7851(stack, world, tooltip, context);
    }
}
