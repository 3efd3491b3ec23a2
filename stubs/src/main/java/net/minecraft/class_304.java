// Stand-in for Minecraft 1.20.1 (intermediary names): KeyBinding.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * KeyBinding: a named action bound to a key. A key press (onKeyPressed / press) counts one press that
 * method_1436 (wasPressed) consumes; the pressed state holds while the key is down.
 */
public class class_304 {
    private static final Map<String, class_304> KEYS_BY_ID = new HashMap<>();
    private static final Map<class_3675.class_306, List<class_304>> KEYS_BY_CODE = new HashMap<>();

    private final String translationKey;
    private final class_3675.class_306 defaultKey;
    private final String category;
    private class_3675.class_306 boundKey;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.defaultKey = type.createFromCode(code);
        this.boundKey = this.defaultKey;
        this.category = category;
        synchronized (KEYS_BY_ID) {
            KEYS_BY_ID.put(translationKey, this);
            KEYS_BY_CODE.computeIfAbsent(boundKey, k -> new ArrayList<>()).add(this);
        }
    }

    /** A press of the key: every binding on it counts one press. */
    public static void onKeyPressed(class_3675.class_306 key) {
        List<class_304> bindings;
        synchronized (KEYS_BY_ID) {
            // Every binding on the key counts the press, where Minecraft maps each key to a single
            // binding, the last one registered on it.
            bindings = new ArrayList<>(KEYS_BY_CODE.getOrDefault(key, List.of()));
        }
        for (class_304 binding : bindings) {
            binding.timesPressed++;
        }
    }

    /** The key goes down or up: every binding on it follows. */
    public static void setKeyPressed(class_3675.class_306 key, boolean pressed) {
        List<class_304> bindings;
        synchronized (KEYS_BY_ID) {
            // Every binding on the key follows, unlike Minecraft's one binding per key.
            bindings = new ArrayList<>(KEYS_BY_CODE.getOrDefault(key, List.of()));
        }
        for (class_304 binding : bindings) {
            binding.method_23481(pressed);
        }
    }

    /** updateKeysByCode: rebuilds the key-to-bindings map after bindings changed keys. */
    public static void method_1426() {
        synchronized (KEYS_BY_ID) {
            KEYS_BY_CODE.clear();
            for (class_304 binding : KEYS_BY_ID.values()) {
                KEYS_BY_CODE.computeIfAbsent(binding.boundKey, k -> new ArrayList<>()).add(binding);
            }
        }
    }

    /** Presses this binding: pressed, and one more press to consume. */
    public void press() {
        timesPressed++;
        pressed = true;
    }

    /** wasPressed: consumes one counted press. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** isPressed */
    public boolean method_1434() {
        return pressed;
    }

    /** setPressed */
    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    /** getTranslationKey */
    public String method_1431() {
        return translationKey;
    }

    public String getCategory() {
        return category;
    }

    public class_3675.class_306 getDefaultKey() {
        return defaultKey;
    }

    public class_3675.class_306 getBoundKey() {
        return boundKey;
    }

    /** getBoundKeyTranslationKey */
    public String method_1428() {
        return boundKey.method_1441();
    }

    /** setBoundKey */
    public void method_1422(class_3675.class_306 boundKey) {
        this.boundKey = boundKey;
    }

    /** matchesKey: whether the key code (or, for an unknown code, nothing) is the bound key. */
    public boolean method_1417(int keyCode, int scanCode) {
        // An unknown key code gives false and scanCode is ignored, where Minecraft then compares
        // the scan code with a scan-code binding.
        return keyCode != class_3675.UNKNOWN_CODE && boundKey.getType() == class_3675.class_307.field_1668
                && boundKey.getCode() == keyCode;
    }

    /** getBoundKeyLocalizedText: a single-character key shows as that character in upper case. */
    public class_2561 method_16007() {
        String key = boundKey.method_1441();
        String name = key.substring(key.lastIndexOf('.') + 1);
        if (boundKey.getType() == class_3675.class_307.field_1668 && name.length() == 1) {
            return class_2561.method_43470(name.toUpperCase());
        }
        return class_2561.method_43471(boundKey.method_1441());
    }

    @Override
    public String toString() {
        return translationKey;
    }
}
