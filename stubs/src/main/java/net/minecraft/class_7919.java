// Stand-in for Minecraft 1.20.1 (intermediary names): Tooltip.
package net.minecraft;

/** Tooltip: the text shown over a widget. */
public class class_7919 {
    private final class_2561 content;

    private class_7919(class_2561 content) {
        this.content = content;
    }

    /** of */
    public static class_7919 method_47407(class_2561 content) {
        return new class_7919(content);
    }

    public class_2561 getContent() {
        return content;
    }
}
