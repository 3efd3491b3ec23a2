// Stand-in for Minecraft 1.20.1 (intermediary names): Mouse.
package net.minecraft;

/**
 * Mouse: button presses and cursor moves from the window. With a screen open they go to the screen (at the
 * scaled cursor position); otherwise a button works the key bindings bound to it.
 */
public class class_312 {
    private final class_310 client;
    private double x;
    private double y;
    /** activeButton: the button held down, or -1 */
    private int activeButton = -1;

    public class_312(class_310 client) {
        this.client = client;
    }

    /** A button goes down (action 1) or up (action 0). */
    public void onButton(int button, int action) {
        method_1601(0L, button, action, 0);
    }

    /** The cursor moves to (x, y) in window pixels; with a button held, the open screen takes the drag (the move, scaled). */
    public void onCursorPos(double x, double y) {
        if (client.field_1755 != null && activeButton != -1) {
            class_1041 w = client.method_22683();
            double sx = w.method_4486() / (double) Math.max(1, w.getFramebufferWidth());
            double sy = w.method_4502() / (double) Math.max(1, w.getFramebufferHeight());
            client.field_1755.method_25403(x * sx, y * sy, activeButton, (x - this.x) * sx, (y - this.y) * sy);
        }
        this.x = x;
        this.y = y;
    }

    /** onMouseButton */
    private void method_1601(long window, int button, int action, int mods) {
        boolean pressed = action == 1;
        activeButton = pressed ? button : -1;
        if (client.field_1755 != null) {
            class_1041 w = client.method_22683();
            double sx = x * w.method_4486() / Math.max(1, w.getFramebufferWidth());
            double sy = y * w.method_4502() / Math.max(1, w.getFramebufferHeight());
            if (pressed) {
                client.field_1755.method_25402(sx, sy, button);
            } else {
                client.field_1755.method_25406(sx, sy, button);
            }
            return;
        }
        class_3675.class_306 key = class_3675.class_307.MOUSE.createFromCode(button);
        class_304.setKeyPressed(key, pressed);
        if (pressed) {
            class_304.onKeyPressed(key);
        }
    }
}
