// Stand-in for Minecraft 1.20.1 (intermediary names): StringIdentifiable.
package net.minecraft;

/** StringIdentifiable: a value with a string name. */
public interface class_3542 {
    /** asString */
    String method_15434();
}
