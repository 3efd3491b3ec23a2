// Stand-in for Minecraft 1.20.1 (intermediary names): SpellcastingIllagerEntity.
package net.minecraft;

/** SpellcastingIllagerEntity. */
public abstract class class_1617 extends class_1543 {
    protected class_1617(class_1299<? extends class_1617> type, class_1937 world) {
        super(type, world);
    }
}
