package net.dalsavik.mounts.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.dalsavik.mounts.screen.MountSatchelScreenHandler;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_757;

/**
 * Handled screen for accessing the 9-slot Mount Saddlebags / Satchel.
 */
@Environment(EnvType.CLIENT)
public class MountSatchelScreen extends class_465<MountSatchelScreenHandler> {

    // Vanilla generic container background texture
    private static final class_2960 CONTAINER_TEXTURE = new class_2960("minecraft", "textures/gui/container/generic_54.png");

    public MountSatchelScreen(MountSatchelScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // Width is 176. Height 136 is the 38-px top strip plus the 98-px lower strip drawn in
        // method_2389.
        this.field_2792 = 176;
        this.field_2779 = 136; // 136 pixels height
        // 42 puts the inventory label 4 px below the 38-px satchel strip.
        this.field_25270 = 42; // Render player inventory title below satchel slots
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Title position
        this.field_25267 = 8;
        // This title offset is read by method_2388.
        this.field_25268 = 6;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        // Called last so whatever it draws lands above the slots and background.
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, CONTAINER_TEXTURE);
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // Draw the title strip and one row of container slots
        context.method_25302(CONTAINER_TEXTURE, x, y, 0, 0, this.field_2792, 38);

        // Draw bottom half containing player inventory and hotbar slots
        context.method_25302(CONTAINER_TEXTURE, x, y + 38, 0, 124, this.field_2792, 98);

        // Divider line under the title
        context.method_25294(x + 7, y + 17, x + this.field_2792 - 7, y + 18, 0xFFC68A4C);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, 0x402914, false);
        context.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270, 0x404040, false);
    }
}
