/*
 * Draws the display frames' container screen on the client. It centres a panel of the handler's
 * default size and fills it from the top-left of the vanilla dispenser texture. Slots, labels and
 * tooltips come from the superclass.
 */
package net.dalsavik.ancientcards.client.screen;

import net.dalsavik.ancientcards.screen.CardDisplayScreenHandler;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/** The screen of both display frames: the frame's card slots above the player inventory. */
@Environment(EnvType.CLIENT)
public class CardDisplayScreen extends class_465<CardDisplayScreenHandler> {
    private static final class_2960 TEXTURE = new class_2960("textures/gui/container/dispenser.png");

    public CardDisplayScreen(CardDisplayScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // The same region of the texture is drawn for both frame types, whatever the number of
        // card slots each one has.
        context.method_25302(TEXTURE, (this.field_22789 - this.field_2792) / 2, (this.field_22790 - this.field_2779) / 2, 0, 0, this.field_2792, this.field_2779);
    }
}
