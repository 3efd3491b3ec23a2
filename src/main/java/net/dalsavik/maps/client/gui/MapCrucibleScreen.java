/*
 * Client container screen for the crucible handler. It draws a 176×174 texture centred on screen
 * and shows a status line derived from the handler. It offers an Activate button that sends the
 * block position, plus a shortcut to the atlas screen. Button enablement and status text are both
 * recomputed from the handler's active flag and whether slot 0 holds a stack, so they change
 * together.
 */
package net.dalsavik.maps.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.dalsavik.maps.gui.MapCrucibleScreenHandler;
import net.dalsavik.maps.network.CrucibleNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_757;

@Environment(EnvType.CLIENT)
public class MapCrucibleScreen extends class_465<MapCrucibleScreenHandler> {
    private static final class_2960 TEXTURE = new class_2960("ancient_maps", "textures/gui/container/map_crucible.png");
    private class_4185 activateButton;

    public MapCrucibleScreen(MapCrucibleScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 176;
        this.field_2779 = 174;
        this.field_25267 = 8;
        this.field_25268 = 6;
        this.field_25269 = 8;
        this.field_25270 = 80;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Example: a 480-pixel-wide window gives x = (480 - 176) / 2 = 152, placing both buttons
        // at x 276. The background uses the same formula, so the buttons stay aligned to the
        // texture.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // Activate the portal button
        this.activateButton = class_4185.method_46430(
                        class_2561.method_43470("Activate"),
                        button -> {
                            // Send activation packet to server
                            class_2540 buf = PacketByteBufs.create();
                            // The payload is just the handler's block position, written as the
                            // only field.
                            buf.method_10807(this.field_2797.getBlockPos());
                            ClientPlayNetworking.send(CrucibleNetwork.C2S_ACTIVATE_CRUCIBLE, buf);
                        }
                )
                .method_46434(x + 124, y + 32, 46, 20)
                .method_46431();
        this.method_37063(this.activateButton);

        // Quick access to Atlas Passive Tree
        this.method_37063(class_4185.method_46430(class_2561.method_43470("✦ Atlas"), button -> {
            if (this.field_22787 != null) {
                // Switches straight to the atlas screen in place of this one; the null check
                // covers an unset client reference.
                this.field_22787.method_1507(new AtlasTreeScreen());
            }
        }).method_46434(x + 124, y + 54, 46, 18).method_46431());
    }

    @Override
    protected void method_37432() {
        // The flag is refreshed on every tick of this screen rather than once in init, so the
        // button follows changes to the slot or to the active flag.
        super.method_37432();
        if (this.activateButton != null) {
            // Button is only enabled if a tablet is loaded and the portal is not currently running
            this.activateButton.field_22763 = !this.field_2797.isActive() && this.field_2797.method_7611(0).method_7681();
        }
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        context.method_25302(TEXTURE, x, y, 0, 0, this.field_2792, this.field_2779);

        // Render dynamic progress highlights on the control panel
        if (this.field_2797.isActive()) {
            // Draw a faint highlight square on the panel
            context.method_25294(x + 79, y + 33, x + 97, y + 51, 0x44AA00AA);
        }
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        super.method_2388(context, mouseX, mouseY);

        // Render status text or active charge diagnostics
        class_2561 status;
        if (this.field_2797.isActive()) {
            // An active crucible always shows its charge count against a fixed 6, even with slot 0
            // empty. Otherwise a stack in slot 0 reads as ready to ignite.
            status = class_2561.method_43470("Charges: " + this.field_2797.getPortalCharges() + " / 6").method_27692(class_124.field_1065);
        } else if (this.field_2797.method_7611(0).method_7681()) {
            status = class_2561.method_43470("Ready to Ignite").method_27692(class_124.field_1060);
        } else {
            status = class_2561.method_43470("Insert Relic Tablet").method_27692(class_124.field_1063);
        }
        context.method_51439(this.field_22793, status, 8, 72, 0x404040, false);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Order matters: background first, then the base screen, then method_2380 with the mouse
        // position, so whatever it draws sits on top.
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }
}
