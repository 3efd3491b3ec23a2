// Stand-in for Minecraft 1.20.1 (intermediary names): TextFieldWidget.
package net.minecraft;

import java.util.function.Consumer;

/** TextFieldWidget: a one-line text box; typed characters go in at the cursor while it is focused. */
public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private int cursor;
    private boolean drawsBackground = true;
    private boolean editable = true;
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    /** setText (cut to the maximum length) */
    public void method_1852(String text) {
        // No text predicate is checked; Minecraft's setText leaves the text unchanged when its
        // predicate rejects the new text.
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        this.cursor = this.text.length();
        changed();
    }

    /** getText */
    public String method_1882() {
        return text;
    }

    /** setMaxLength (cuts the text when longer) */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
            cursor = Math.min(cursor, text.length());
            changed();
        }
    }

    /** setDrawsBackground */
    public void method_1858(boolean drawsBackground) {
        this.drawsBackground = drawsBackground;
    }

    /** setVisible */
    public void method_1862(boolean visible) {
        this.field_22764 = visible;
    }

    /** setChangedListener */
    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }

    /** setPlaceholder */
    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    private void changed() {
        if (changedListener != null) {
            changedListener.accept(text);
        }
    }

    /** Typed characters go in at the cursor (not section signs or control characters). */
    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!field_22764 || !method_25370() || !editable) {
            return false;
        }
        if (chr < 32 || chr == 127 || chr == '§') {
            return false;
        }
        if (text.length() < maxLength) {
            text = text.substring(0, cursor) + chr + text.substring(cursor);
            cursor++;
            changed();
        }
        return true;
    }

    /** Backspace, delete, left, right, home and end edit and move the cursor. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!field_22764 || !method_25370()) {
            return false;
        }
        // Only these six keys are handled, one character at a time; Minecraft's TextFieldWidget
        // also selects with Shift, moves and erases by word with Control, and handles select-all,
        // copy, cut and paste.
        switch (keyCode) {
            case 259 -> {
                if (editable && cursor > 0) {
                    text = text.substring(0, cursor - 1) + text.substring(cursor);
                    cursor--;
                    changed();
                }
                return true;
            }
            case 261 -> {
                if (editable && cursor < text.length()) {
                    text = text.substring(0, cursor) + text.substring(cursor + 1);
                    changed();
                }
                return true;
            }
            case 262 -> {
                cursor = Math.min(text.length(), cursor + 1);
                return true;
            }
            case 263 -> {
                cursor = Math.max(0, cursor - 1);
                return true;
            }
            case 268 -> {
                cursor = 0;
                return true;
            }
            case 269 -> {
                cursor = text.length();
                return true;
            }
            default -> {
                return false;
            }
        }
    }

    /** A click inside focuses the box; outside, unfocuses it. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        boolean inside = field_22764 && mouseX >= method_46426() && mouseX < method_46426() + method_25368()
                && mouseY >= method_46427() && mouseY < method_46427() + method_25364();
        method_25365(inside);
        return inside;
    }

    @Override
    protected void renderWidget(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        if (drawsBackground) {
            context.method_25294(x - 1, y - 1, x + method_25368() + 1, y + method_25364() + 1, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
            context.method_25294(x, y, x + method_25368(), y + method_25364(), 0xFF000000);
        }
        int textX = drawsBackground ? x + 4 : x;
        int textY = drawsBackground ? y + (method_25364() - 8) / 2 : y;
        if (text.isEmpty() && placeholder != null && !method_25370()) {
            context.method_27535(textRenderer, placeholder, textX, textY, 0x707070);
        } else if (!text.isEmpty()) {
            // The text is always drawn from its first character, with no cursor or selection, so
            // the end of a long text is cut off; Minecraft's field scrolls to keep the cursor in
            // view and draws a blinking cursor while focused.
            context.method_25303(textRenderer, textRenderer.method_27523(text, method_25368() - 8), textX, textY, 0xE0E0E0);
        }
    }
}
