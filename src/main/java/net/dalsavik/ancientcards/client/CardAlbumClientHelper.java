/*
 * Opens CardAlbumScreen by passing a new instance to method_1507 of the class_310 from
 * method_1551, returning without effect when that is null.
 */
package net.dalsavik.ancientcards.client;

import net.dalsavik.ancientcards.client.screen.CardAlbumScreen;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class CardAlbumClientHelper {
    public static void openClientAlbum() {
        class_310 client = class_310.method_1551();
        if (client == null) return;
        client.method_1507(new CardAlbumScreen());
    }
}
