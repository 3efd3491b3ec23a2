// Stand-in for Minecraft 1.20.1 (intermediary names): Generic3x3ContainerScreen.
package net.minecraft;

/** Generic3x3ContainerScreen: a dispenser's nine slots over the player's inventory (the background is a texture). */
public class class_480 extends class_465<class_1716> {
    public class_480(class_1716 handler, class_1661 inventory, class_2561 title) {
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
