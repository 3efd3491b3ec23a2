// Stand-in for Minecraft 1.20.1 (intermediary names): ButtonWidget.
package net.minecraft;

/** ButtonWidget: a button that runs its press action when clicked (or on Enter/Space while focused). */
public class class_4185 extends class_339 {
    private final PressAction onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, PressAction onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /** builder */
    public static Builder method_46430(class_2561 message, PressAction onPress) {
        return new Builder(message, onPress);
    }

    /** onPress */
    public void onPress() {
        onPress.onPress(this);
    }

    @Override
    protected void onClick(double mouseX, double mouseY) {
        onPress();
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (field_22763 && field_22764 && method_25370() && (keyCode == 257 || keyCode == 32 || keyCode == 335)) {
            onPress();
            return true;
        }
        return false;
    }

    @Override
    protected void renderWidget(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws a flat filled rectangle with a centred label, unlike Minecraft, which draws the
        // button texture.
        class_310 client = class_310.method_1551();
        context.method_25294(method_46426(), method_46427(), method_46426() + method_25368(), method_46427() + method_25364(),
                field_22763 ? 0xFF6F6F6F : 0xFF2F2F2F);
        if (client != null) {
            context.method_27534(client.field_1772, getMessage(), method_46426() + method_25368() / 2,
                    method_46427() + (method_25364() - 8) / 2, field_22763 ? 0xFFFFFF : 0xA0A0A0);
        }
    }

    /** ButtonWidget.PressAction */
    @FunctionalInterface
    public interface PressAction {
        void onPress(class_4185 button);
    }

    /** ButtonWidget.Builder */
    public static class Builder {
        private final class_2561 message;
        private final PressAction onPress;
        private class_7919 tooltip;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        Builder(class_2561 message, PressAction onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** dimensions */
        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** tooltip */
        public Builder method_46436(class_7919 tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        /** build */
        public class_4185 method_46431() {
            class_4185 button = new class_4185(x, y, width, height, message, onPress);
            button.setTooltip(tooltip);
            return button;
        }
    }
}
