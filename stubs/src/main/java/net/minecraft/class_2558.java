// Stand-in for Minecraft 1.20.1 (intermediary names): ClickEvent.
package net.minecraft;

import java.util.Objects;

/** ClickEvent: what clicking a piece of text does. */
public class class_2558 {
    private final class_2559 action;
    private final String value;

    public class_2558(class_2559 action, String value) {
        this.action = action;
        this.value = value;
    }

    public class_2559 getAction() { return action; }

    public String getValue() { return value; }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2558 e && e.action == action && Objects.equals(e.value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, value);
    }

    @Override
    public String toString() {
        return "ClickEvent{action=" + action + ", value='" + value + "'}";
    }

    /** ClickEvent.Action */
    public static enum class_2559 {
        /** RUN_COMMAND */
        field_11750("run_command");

        /**
         * Only RUN_COMMAND is declared in this stub, while Minecraft's ClickEvent.Action also has
         * OPEN_URL, SUGGEST_COMMAND, COPY_TO_CLIPBOARD and others.
         */
        private final String name;

        class_2559(String name) {
            this.name = name;
        }

        public String getName() { return name; }
    }
}
