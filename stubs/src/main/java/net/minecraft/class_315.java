// Stand-in for Minecraft 1.20.1 (intermediary names): GameOptions.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import org.lwjgl.glfw.GLFW;

/**
 * GameOptions: the client's options. Key bindings are the game's own plus those registered through Fabric's
 * KeyBindingHelper; bound keys are kept in options.txt as "key_<binding>:<key>" lines (write / load).
 */
public class class_315 {
    /** the use-item key (right mouse button) */
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.MOUSE, 1, "key.categories.gameplay");
    /** the jump key */
    public final class_304 field_1903 = new class_304("key.jump", class_3675.class_307.field_1668, GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    /** the sneak key */
    public final class_304 field_1832 = new class_304("key.sneak", class_3675.class_307.field_1668, GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    /** the inventory key */
    public final class_304 field_1822 = new class_304("key.inventory", class_3675.class_307.field_1668, GLFW.GLFW_KEY_E, "key.categories.inventory");
    /** the chat key */
    public final class_304 field_1890 = new class_304("key.chat", class_3675.class_307.field_1668, GLFW.GLFW_KEY_T, "key.categories.multiplayer");

    /** the player-list key: the HUD lists the players while it is held */
    public final class_304 field_1907 = new class_304("key.playerlist", class_3675.class_307.field_1668, GLFW.GLFW_KEY_TAB, "key.categories.multiplayer");

    /** all key bindings */
    public class_304[] field_1839;
    /** whether the HUD is hidden */
    public boolean field_1842;

    private final File optionsFile;
    private class_5498 perspective = class_5498.FIRST_PERSON;

    public class_315(class_310 client, File optionsDir) {
        this.optionsFile = new File(optionsDir, "options.txt");
        // field_1839 starts with only these six bindings. Minecraft's list also holds attack,
        // movement, hotbar and its other controls, so no others are read from or written to
        // options.txt.
        this.field_1839 = new class_304[] {field_1904, field_1903, field_1832, field_1822, field_1890, field_1907};
        addModKeyBindings();
        load();
    }

    /** Adds the key bindings registered through KeyBindingHelper that are not yet in field_1839. */
    public void addModKeyBindings() {
        List<class_304> all = new ArrayList<>(Arrays.asList(field_1839));
        boolean added = false;
        for (class_304 binding : KeyBindingHelper.getRegisteredKeyBindings()) {
            if (!all.contains(binding)) {
                all.add(binding);
                added = true;
            }
        }
        if (added) {
            field_1839 = all.toArray(new class_304[0]);
        }
    }

    /** getPerspective */
    public class_5498 method_31044() {
        return perspective;
    }

    /** setPerspective */
    public void setPerspective(class_5498 perspective) {
        this.perspective = perspective;
    }

    /** setKeyCode: binds the key to the binding and writes the options. */
    public void method_1641(class_304 keyBinding, class_3675.class_306 key) {
        keyBinding.method_1422(key);
        method_1640();
    }

    /** Reads the bound keys from options.txt (when it exists). */
    public void load() {
        if (!optionsFile.isFile()) {
            return;
        }
        Map<String, String> values = new LinkedHashMap<>();
        try {
            for (String line : Files.readAllLines(optionsFile.toPath(), StandardCharsets.UTF_8)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    values.put(line.substring(0, colon), line.substring(colon + 1));
                }
            }
        } catch (IOException e) {
            return;
        }
        // Only hideGui and the key_ lines are read. Minecraft's load also reads every other option
        // in the file, and those are ignored here.
        field_1842 = Boolean.parseBoolean(values.getOrDefault("hideGui", Boolean.toString(field_1842)));
        for (class_304 binding : field_1839) {
            String key = values.get("key_" + binding.method_1431());
            if (key != null) {
                binding.method_1422(class_3675.method_15981(key));
            }
        }
        class_304.method_1426();
    }

    /** write: the bound keys to options.txt. */
    public void method_1640() {
        // The file is rewritten with only these lines, so any other options it held are dropped.
        // Minecraft writes all its options.
        StringBuilder out = new StringBuilder();
        out.append("hideGui:").append(field_1842).append('\n');
        for (class_304 binding : field_1839) {
            out.append("key_").append(binding.method_1431()).append(':').append(binding.method_1428()).append('\n');
        }
        try {
            File dir = optionsFile.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            Files.writeString(optionsFile.toPath(), out.toString(), StandardCharsets.UTF_8);
        } catch (IOException ignored) {
            // options that cannot be written stay as they are in memory
        }
    }
}
