// Stand-in for Minecraft 1.20.1 (intermediary names): Screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.lwjgl.glfw.GLFW;

/**
 * Screen: a GUI screen with a title and child widgets. Input goes to the children (the one that takes a click
 * becomes focused; keys and typed characters go to the focused one); Escape closes it.
 */
public abstract class class_437 implements class_364, class_4068 {
    /** title */
    protected final class_2561 field_22785;
    /** client */
    protected class_310 field_22787;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    /** textRenderer */
    protected class_327 field_22793;

    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    private class_364 focused;
    private boolean screenFocused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** getTitle */
    public class_2561 getTitle() {
        return field_22785;
    }

    /** init(client, width, height): sets the size, clears the children and calls init(). */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        this.focused = null;
        method_25426();
    }

    /** init: adds the widgets. */
    protected void method_25426() {
    }

    /** Each client tick while the screen is open. */
    public void tick() {
    }

    /** removed: the screen is no longer shown. */
    public void method_25432() {
    }

    /** shouldPause */
    public boolean method_25421() {
        return true;
    }

    /** shouldCloseOnEsc */
    public boolean shouldCloseOnEsc() {
        return true;
    }

    /** close: back to no screen. */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** render: draws the drawable children. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 drawable : new ArrayList<>(drawables)) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** renderBackground: darkens the screen behind the GUI. */
    public void method_25420(class_332 context) {
        if (field_22787 != null && field_22787.field_1687 != null) {
            context.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
        } else {
            context.method_25294(0, 0, field_22789, field_22790, 0xFF000000);
        }
    }

    /** addDrawableChild */
    protected <T extends class_364 & class_4068> T method_37063(T child) {
        drawables.add(child);
        children.add(child);
        return child;
    }

    /** addSelectableChild: takes input but is not drawn by the screen. */
    protected <T extends class_364> T method_25429(T child) {
        children.add(child);
        return child;
    }

    /** clearChildren */
    protected void method_37067() {
        children.clear();
        drawables.clear();
    }

    public List<class_364> children() {
        return children;
    }

    /** setFocused: the child that takes keys and typed characters. */
    public void method_25395(class_364 child) {
        if (focused != null && focused != child) {
            focused.method_25365(false);
        }
        focused = child;
        if (child != null) {
            child.method_25365(true);
        }
    }

    /** getFocused */
    public class_364 method_25399() {
        return focused;
    }

    @Override
    public void method_25365(boolean focused) {
        this.screenFocused = focused;
    }

    @Override
    public boolean method_25370() {
        return screenFocused;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : new ArrayList<>(children)) {
            if (child.method_25402(mouseX, mouseY, button)) {
                method_25395(child);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return focused != null && focused.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return focused != null && focused.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        for (class_364 child : new ArrayList<>(children)) {
            if (child.method_25405(mouseX, mouseY) && child.method_25401(mouseX, mouseY, amount)) {
                return true;
            }
        }
        return false;
    }

    /** keyPressed: Escape closes (when allowed); other keys go to the focused child. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && shouldCloseOnEsc()) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        return focused != null && focused.method_25400(chr, modifiers);
    }

    /** hasControlDown */
    public static boolean method_25441() {
        return class_3675.isKeyDown(GLFW.GLFW_KEY_LEFT_CONTROL) || class_3675.isKeyDown(GLFW.GLFW_KEY_RIGHT_CONTROL);
    }

    /** hasShiftDown */
    public static boolean method_25442() {
        return class_3675.isKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT) || class_3675.isKeyDown(GLFW.GLFW_KEY_RIGHT_SHIFT);
    }

    /** getTooltipFromItem: the stack's tooltip for the client's player. */
    public static List<class_2561> method_25408(class_310 client, class_1799 stack) {
        return stack.method_7950(client != null ? client.field_1724 : null, class_1836.BASIC);
    }
}
