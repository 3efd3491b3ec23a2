/*
 * Draws the satchel's container screen for its SatchelScreenHandler on the client. The constructor
 * fixes the panel size and where the second label goes. The background pass centres the panel,
 * draws it from two strips of the vanilla container texture, and outlines it in the satchel type's
 * border colour. The label pass draws both labels in dark grey.
 */
package net.dalsavik.alternativeharvesting.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.dalsavik.alternativeharvesting.satchel.SatchelScreenHandler;
import net.dalsavik.alternativeharvesting.satchel.SatchelType;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_757;

/**
 * Handled screen of the 27-slot satchel: three container rows over the player's inventory, framed
 * in the satchel type's border color.
 */
@Environment(EnvType.CLIENT)
public class SatchelScreen extends class_465<SatchelScreenHandler> {

    // Vanilla generic container background texture
    private static final class_2960 CONTAINER_TEXTURE = new class_2960("minecraft", "textures/gui/container/generic_54.png");
    /**
     * Has to match SatchelScreenHandler's own ROWS: the panel height and the first texture strip
     * both follow from it, and the handler places its slots for exactly three rows.
     */
    private static final int ROWS = 3;

    public SatchelScreen(SatchelScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // 17-px title strip, three rows of 18 and the 96-px player inventory strip.
        this.field_2792 = 176;
        // With ROWS = 3 the panel is 114 + 54 = 168 pixels tall, and the line below puts the
        // second label at y = 168 - 94 = 74, just above the player rows that the handler starts at
        // y = 85.
        this.field_2779 = 114 + ROWS * 18;
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The first call draws before super, so it lands behind the panel. The last call draws
        // after super, so it lands on top of the slots, at the mouse position.
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, CONTAINER_TEXTURE);
        // Centres the panel in the window: a 176-wide panel in a 400-wide window gives x = (400 -
        // 176) / 2 = 112. The same works for y with the height.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // Title strip and the three satchel rows, then the player inventory and hotbar
        context.method_25302(CONTAINER_TEXTURE, x, y, 0, 0, this.field_2792, ROWS * 18 + 17);
        // Starts 71 pixels down, right under the third row, and samples from v = 126 in the
        // texture. The player strip is taken from its own place in the texture, so it joins the
        // three drawn rows without the texture's extra rows in between.
        context.method_25302(CONTAINER_TEXTURE, x, y + ROWS * 18 + 17, 0, 126, this.field_2792, 96);

        // The type is null when the client opened the handler without holding a satchel. In that
        // case no outline is drawn.
        SatchelType type = this.field_2797.getType();
        if (type != null) {
            // The outline sits one pixel outside the panel on every side: it starts at x - 1 and y
            // - 1 and is two pixels wider and taller than the panel.
            context.method_49601(x - 1, y - 1, this.field_2792 + 2, this.field_2779 + 2, type.getHexBorderColor());
        }
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // The title carries the type's theme color, set by SatchelItem.
        context.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, 0x404040, false);
        // The second label is drawn at the y set in the constructor (74 for three rows). Both
        // labels use the same grey and no shadow.
        context.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270, 0x404040, false);
    }
}
