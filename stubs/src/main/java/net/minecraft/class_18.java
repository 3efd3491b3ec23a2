// Stand-in for Minecraft 1.20.1 (intermediary names): PersistentState.
package net.minecraft;

import java.io.File;
import java.io.IOException;

/** PersistentState: world data that is written to NBT when it is dirty. */
public abstract class class_18 {
    private boolean dirty;

    public class_18() {
    }

    /** writeNbt: puts this state's data into the compound and returns it. */
    public abstract class_2487 method_75(class_2487 nbt);

    /** markDirty */
    public void method_80() {
        setDirty(true);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    /** save: writes {data: ..., DataVersion} to the file (gzip NBT) when dirty. */
    public void save(File file) {
        if (!isDirty()) return;
        class_2487 root = new class_2487();
        root.method_10566("data", method_75(new class_2487()));
        root.method_10569("DataVersion", 3465);
        try {
            class_2507.method_30614(root, file);
        } catch (IOException e) {
            // Printed to standard error here, where the game logs the failure.
            System.err.println("Could not save data " + this + ": " + e);
        }
        setDirty(false);
    }
}
