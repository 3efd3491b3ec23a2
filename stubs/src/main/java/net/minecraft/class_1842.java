// Stand-in for Minecraft 1.20.1 (intermediary names): Potion.
package net.minecraft;

import java.util.List;

public class class_1842 {
    private final String name;
    private final List<class_1293> effects;

    public class_1842(String name, class_1293... effects) {
        this.name = name;
        this.effects = List.of(effects);
    }

    /** The potion's id path (e.g. "healing"). */
    public String getName() {
        return this.name;
    }

    /** The effects a drink of this potion gives. */
    public List<class_1293> getEffects() {
        return this.effects;
    }
}
