// Stand-in for Minecraft 1.20.1 (intermediary names): Advancement (an id with named criteria).
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_161 {
    private final class_2960 id;
    private final Map<String, Object> criteria;

    public class_161(class_2960 id, Map<String, Object> criteria) {
        this.id = id;
        this.criteria = new LinkedHashMap<>(criteria);
    }

    public class_2960 id() {
        return id;
    }

    /** getCriteria */
    public Map<String, Object> method_682() {
        return Collections.unmodifiableMap(criteria);
    }
}
