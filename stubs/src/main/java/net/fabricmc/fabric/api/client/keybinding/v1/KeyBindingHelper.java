// Stand-in for Fabric API (client keybinding v1): KeyBindingHelper, keeps the key bindings that mods add, for the client's options to list.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> KEY_BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // Duplicates are kept; Fabric API throws on a second binding with the same translation
        // key.
        KEY_BINDINGS.add(keyBinding);
        return keyBinding;
    }

    /** The key bindings registered so far, in order; the client's options add them to theirs. */
    public static List<class_304> getRegisteredKeyBindings() {
        return Collections.unmodifiableList(KEY_BINDINGS);
    }
}
