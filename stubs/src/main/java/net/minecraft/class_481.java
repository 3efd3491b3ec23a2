// Stand-in for Minecraft 1.20.1 (intermediary names): CreativeInventoryScreen.
package net.minecraft;

/** CreativeInventoryScreen: the creative-mode inventory over the player's screen handler. */
public class class_481 extends class_485<class_1723> {
    public class_481(class_1657 player) {
        // Minecraft builds a separate creative screen handler; this stub reuses the player's own
        // handler.
        super(player.field_7498, player.method_31548(), class_2561.method_43471("itemGroup.search"));
        this.field_2779 = 136;
        this.field_2792 = 195;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25302(new class_2960("textures/gui/container/creative_inventory/tab_items.png"),
                field_2776, field_2800, 0, 0, field_2792, field_2779);
    }
}
