// Stand-in for Minecraft 1.20.1 (intermediary names): PersistentStateManager (per-world saved data, read from and written to the world's data folder).
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Map<String, class_18> states = new HashMap<>();
    private final File directory;

    public class_26(File directory) {
        this.directory = directory;
    }

    /** getOrCreate: the state kept in memory, else the one read from <id>.dat, else a new one. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) {
        class_18 state = states.get(id);
        if (state == null) {
            File file = new File(directory, id + ".dat");
            if (file.isFile()) {
                try {
                    // The data is read with no data-version upgrade in this stub; the game's
                    // manager runs the saved data through the data fixer first.
                    state = readFunction.apply(class_2507.method_30613(file).method_10562("data"));
                } catch (IOException e) {
                    System.err.println("Could not read data " + id + ": " + e);
                }
            }
            if (state == null) state = supplier.get();
            states.put(id, state);
        }
        return (T) state;
    }

    /** save: writes each dirty state to <id>.dat. */
    public void save() {
        directory.mkdirs();
        states.forEach((id, state) -> state.save(new File(directory, id + ".dat")));
    }
}
