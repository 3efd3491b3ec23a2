// Stand-in for Minecraft 1.20.1 (intermediary names): HoverEvent.
package net.minecraft;

import java.util.Objects;

/** HoverEvent: what hovering a piece of text shows (a text or an item). */
public class class_2568 {
    private final class_5247<?> action;
    private final Object contents;

    public <T> class_2568(class_5247<T> action, T contents) {
        this.action = action;
        this.contents = contents;
    }

    public class_5247<?> getAction() { return action; }

    /** getValue: the contents when the action matches, else null. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(class_5247<T> action) {
        return this.action == action ? (T) contents : null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2568 e && e.action == action && Objects.equals(e.contents, contents);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, contents);
    }

    @Override
    public String toString() {
        return "HoverEvent{action=" + action + ", value='" + contents + "'}";
    }

    /** HoverEvent.Action */
    public static class class_5247<T> {
        /** SHOW_TEXT */
        public static final class_5247<class_2561> field_24342 = new class_5247<>("show_text");
        /** SHOW_ITEM */
        public static final class_5247<class_5249> field_24343 = new class_5247<>("show_item");

        private final String name;

        private class_5247(String name) {
            this.name = name;
        }

        public String getName() { return name; }

        @Override
        public String toString() { return "<action " + name + ">"; }
    }

    /** HoverEvent.ItemStackContent: the item shown (a copy of the stack). */
    public static class class_5249 {
        private final class_1799 stack;

        public class_5249(class_1799 stack) {
            this.stack = stack.method_7972();
        }

        public class_1799 asStack() { return stack.method_7972(); }
    }
}
