// Stand-in for Minecraft 1.20.1 (intermediary names): Property.
package net.minecraft;

public abstract class class_2769<T extends Comparable<T>> {
}
