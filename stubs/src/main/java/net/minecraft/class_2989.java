// Stand-in for Minecraft 1.20.1 (intermediary names): ServerAdvancementLoader.
package net.minecraft;

public class class_2989 {
}
