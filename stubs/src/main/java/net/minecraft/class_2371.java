// Stand-in for Minecraft 1.20.1 (intermediary names): DefaultedList.
package net.minecraft;

/** DefaultedList */
public class class_2371<E> {
}
