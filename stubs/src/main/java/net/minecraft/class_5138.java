// Stand-in for Minecraft 1.20.1 (intermediary names): StructureAccessor (the structure starts of each chunk).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5138 {
    private final Map<Long, Map<class_3195, class_3449>> starts = new HashMap<>();

    /** getStructureStart */
    public class_3449 method_26975(class_4076 sectionPos, class_3195 structure, class_2791 chunk) {
        Map<class_3195, class_3449> m = starts.get(chunk.method_12004().method_8324());
        class_3449 s = m == null ? null : m.get(structure);
        return s == null ? class_3449.field_16713 : s;
    }

    /** getStructureContaining(pos, tag): a start of a structure in the tag in the pos's chunk, or the empty start. */
    public class_3449 method_41413(class_2338 pos, class_6862<class_3195> tag) {
        // The tag is ignored, and only the starts stored for the pos's own chunk are checked: this
        // gives the first one for which method_16657 holds, even if it is not in the tag or no
        // piece holds pos. Minecraft checks both.
        Map<class_3195, class_3449> m = starts.get(class_1923.method_8331(pos.method_10263() >> 4, pos.method_10260() >> 4));
        if (m != null) {
            for (class_3449 s : m.values()) if (s.method_16657()) return s;
        }
        return class_3449.field_16713;
    }

    /** getStructureAt(pos, structure) */
    public class_3449 method_28388(class_2338 pos, class_3195 structure) {
        Map<class_3195, class_3449> m = starts.get(class_1923.method_8331(pos.method_10263() >> 4, pos.method_10260() >> 4));
        class_3449 s = m == null ? null : m.get(structure);
        return s == null ? class_3449.field_16713 : s;
    }

    /** setStructureStart */
    public void method_26976(class_4076 sectionPos, class_3195 structure, class_3449 start, class_2791 chunk) {
        starts.computeIfAbsent(chunk.method_12004().method_8324(), k -> new HashMap<>()).put(structure, start);
    }
}
