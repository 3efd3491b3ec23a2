// Stand-in for Minecraft 1.20.1 (intermediary names): StructureTemplateManager (templates by id: in memory, saved under the run directory, or bundled as resources).
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_3485 {
    private final Map<class_2960, class_3499> templates = new HashMap<>();
    private final File generatedDir;

    public class_3485() {
        this(new File("generated"));
    }

    public class_3485(File generatedDir) {
        this.generatedDir = generatedDir;
    }

    private File fileOf(class_2960 id) {
        return new File(generatedDir, id.method_12836() + "/structures/" + id.method_12832() + ".nbt");
    }

    /** getTemplateOrBlank */
    public class_3499 method_15091(class_2960 id) {
        return method_15094(id).orElseGet(() -> {
            class_3499 t = new class_3499();
            templates.put(id, t);
            return t;
        });
    }

    /** getTemplate: from memory, the saved file, or the bundled resource /data/namespace/structures/path.nbt. */
    public Optional<class_3499> method_15094(class_2960 id) {
        class_3499 t = templates.get(id);
        if (t != null) return Optional.of(t);
        File file = fileOf(id);
        try {
            class_2487 nbt = null;
            if (file.isFile()) {
                nbt = class_2507.method_30613(file);
            } else {
                try (InputStream in = class_3485.class.getResourceAsStream("/data/" + id.method_12836() + "/structures/" + id.method_12832() + ".nbt")) {
                    if (in != null) nbt = class_2507.method_10629(in);
                }
            }
            // A miss is not remembered, so each later call looks at the disk again; Minecraft's
            // manager remembers misses too.
            if (nbt == null) return Optional.empty();
            t = new class_3499();
            // The NBT is read as it is; Minecraft's manager first updates older data to the
            // current data version.
            t.method_15183(class_7923.field_41175.method_46771(), nbt);
            templates.put(id, t);
            return Optional.of(t);
        } catch (IOException e) {
            return Optional.empty();
        }
    }

    /** saveTemplate: writes the template to its file; false when there is none or the write fails. */
    public boolean method_15093(class_2960 id) {
        class_3499 t = templates.get(id);
        if (t == null) return false;
        File file = fileOf(id);
        file.getParentFile().mkdirs();
        try {
            class_2507.method_30614(t.method_15175(new class_2487()), file);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
