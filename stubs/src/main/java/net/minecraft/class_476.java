// Stand-in for Minecraft 1.20.1 (intermediary names): GenericContainerScreen.
package net.minecraft;

/** GenericContainerScreen: a chest's rows over the player's inventory (the background is a texture, not drawn here). */
public class class_476 extends class_465<class_1707> {
    public class_476(class_1707 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
    }
}
