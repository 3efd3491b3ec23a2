// Stand-in for Minecraft 1.20.1 (intermediary names): InputUtil.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** InputUtil: keys by type and code, named by translation keys such as "key.keyboard.c". */
public class class_3675 {
    /** Code of the unknown key. */
    public static final int UNKNOWN_CODE = -1;

    private static final java.util.List<String> MOUSE_BUTTONS = java.util.List.of("left", "right", "middle");
    private static final Map<Integer, String> NAMES = new HashMap<>();
    private static final Map<String, Integer> CODES = new HashMap<>();

    static {
        for (char c = 'a'; c <= 'z'; c++) {
            name(Character.toUpperCase(c), String.valueOf(c));
        }
        for (char c = '0'; c <= '9'; c++) {
            name(c, String.valueOf(c));
        }
        for (int i = 1; i <= 25; i++) {
            name(289 + i, "f" + i);
        }
        for (int i = 0; i <= 9; i++) {
            name(320 + i, "keypad." + i);
        }
        name(32, "space");
        name(39, "apostrophe");
        name(44, "comma");
        name(45, "minus");
        name(46, "period");
        name(47, "slash");
        name(59, "semicolon");
        name(61, "equal");
        name(91, "left.bracket");
        name(92, "backslash");
        name(93, "right.bracket");
        name(96, "grave.accent");
        name(256, "escape");
        name(257, "enter");
        name(258, "tab");
        name(259, "backspace");
        name(260, "insert");
        name(261, "delete");
        name(262, "right");
        name(263, "left");
        name(264, "down");
        name(265, "up");
        name(266, "page.up");
        name(267, "page.down");
        name(268, "home");
        name(269, "end");
        name(280, "caps.lock");
        name(340, "left.shift");
        name(341, "left.control");
        name(342, "left.alt");
        name(344, "right.shift");
        name(345, "right.control");
        name(346, "right.alt");
    }

    /**
     * Held keys exist only in this set and change only through setKeyDown; vanilla's key check
     * asks GLFW about a window handle instead.
     */
    private static final java.util.Set<Integer> DOWN = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The keyboard key with the code goes down or up. */
    public static void setKeyDown(int code, boolean down) {
        if (down) {
            DOWN.add(code);
        } else {
            DOWN.remove(code);
        }
    }

    /** Whether the keyboard key with the code is down. */
    public static boolean isKeyDown(int code) {
        return DOWN.contains(code);
    }

    private static void name(int code, String name) {
        NAMES.put(code, name);
        CODES.put(name, code);
    }

    /**
     * fromTranslationKey: the key named by a translation key ("key.keyboard.c", "key.keyboard.<code>",
     * "key.mouse.right", "key.mouse.<button + 1>"); anything else is the unknown key.
     */
    public static class_306 method_15981(String translationKey) {
        String mouse = "key.mouse.";
        if (translationKey != null && translationKey.startsWith(mouse)) {
            String name = translationKey.substring(mouse.length());
            int button = MOUSE_BUTTONS.indexOf(name);
            if (button >= 0) {
                return class_307.MOUSE.createFromCode(button);
            }
            try {
                return class_307.MOUSE.createFromCode(Integer.parseInt(name) - 1);
            } catch (NumberFormatException ignored) {
                return class_307.field_1668.createFromCode(UNKNOWN_CODE);
            }
        }
        String prefix = "key.keyboard.";
        if (translationKey != null && translationKey.startsWith(prefix)) {
            String name = translationKey.substring(prefix.length());
            Integer code = CODES.get(name);
            if (code != null) {
                return class_307.field_1668.createFromCode(code);
            }
            try {
                return class_307.field_1668.createFromCode(Integer.parseInt(name));
            } catch (NumberFormatException ignored) {
                // falls through to the unknown key
            }
        }
        // Any other name, an unparsable keyboard code or a bad mouse suffix yields the unknown key
        // here; vanilla throws an exception for a name it cannot resolve.
        return class_307.field_1668.createFromCode(UNKNOWN_CODE);
    }

    /** InputUtil.Key: a key of a type with its code. */
    public static class class_306 {
        private final class_307 type;
        private final int code;
        private final String translationKey;

        private class_306(class_307 type, int code) {
            this.type = type;
            this.code = code;
            if (type == class_307.MOUSE) {
                this.translationKey = "key.mouse." + (code >= 0 && code < MOUSE_BUTTONS.size()
                        ? MOUSE_BUTTONS.get(code) : Integer.toString(code + 1));
            } else {
                String name = code == UNKNOWN_CODE ? "unknown" : NAMES.getOrDefault(code, Integer.toString(code));
                this.translationKey = "key.keyboard." + name;
            }
        }

        public class_307 getType() {
            return type;
        }

        public int getCode() {
            return code;
        }

        /** getTranslationKey */
        public String method_1441() {
            return translationKey;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof class_306 k && k.type == type && k.code == code;
        }

        @Override
        public int hashCode() {
            return type.hashCode() * 31 + code;
        }

        @Override
        public String toString() {
            return translationKey;
        }
    }

    /** InputUtil.Type */
    public enum class_307 {
        /** keyboard key by key code */
        field_1668,
        /** mouse button (0 left, 1 right, 2 middle) */
        MOUSE;

        private final Map<Integer, class_306> keys = new HashMap<>();

        /** The key of this type with the code. */
        public class_306 createFromCode(int code) {
            synchronized (keys) {
                return keys.computeIfAbsent(code, c -> new class_306(this, c));
            }
        }
    }
}
