// Stand-in for Minecraft 1.20.1 (intermediary names): Enchantment.
package net.minecraft;

public abstract class class_1887 {
    private final String id;
    private final int maxLevel;

    protected class_1887(String id, int maxLevel) {
        this.id = id;
        this.maxLevel = maxLevel;
    }

    /** The enchantment's id ("minecraft:" + path), as stored in a stack's "Enchantments" list. */
    public String getId() {
        return "minecraft:" + this.id;
    }

    /** getName: the translated name, with the level in Roman numerals unless the enchantment has only one level. */
    public class_2561 method_8179(int level) {
        class_5250 name = class_2561.method_43471("enchantment.minecraft." + this.id);
        if (level != 1 || this.maxLevel != 1) {
            name.method_10852(class_2561.method_43470(" ")).method_10852(class_2561.method_43471("enchantment.level." + level));
        }
        return name;
    }
}
