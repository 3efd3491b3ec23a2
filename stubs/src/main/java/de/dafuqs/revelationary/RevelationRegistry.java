// Stand-in for Revelationary: RevelationRegistry (which block states are cloaked, and as what, until revealed).
package de.dafuqs.revelationary;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_2680;

public final class RevelationRegistry {
    /** Cloaked block state to the state it shows instead; no mod in this build registers one. */
    static final Map<class_2680, class_2680> CLOAKS = new LinkedHashMap<>();

    private RevelationRegistry() {
    }

    /**
     * The player is ignored; Revelationary checks the player's advancements.
     */
    public static boolean isVisibleTo(class_2680 state, class_1657 player) {
        return !CLOAKS.containsKey(state);
    }
}
