// Stand-in for Minecraft 1.20.1 (intermediary names): Pool (weighted).
package net.minecraft;

public class class_6012<E> {
}
