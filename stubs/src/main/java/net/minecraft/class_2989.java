// Stand-in for Minecraft 1.20.1 (intermediary names): ServerAdvancementLoader (the advancements of the server by id).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2989 {
    private final Map<class_2960, class_161> advancements = new LinkedHashMap<>();

    /** Adds an advancement (no data packs are read in the stand-in). */
    public void add(class_161 advancement) {
        advancements.put(advancement.id(), advancement);
    }

    /** get: null when there is none with that id. */
    public class_161 method_12896(class_2960 id) {
        return advancements.get(id);
    }
}
