// Stand-in for Minecraft 1.20.1 (intermediary names): ServerCommandSource.
package net.minecraft;

public class class_2168 implements class_2172 {
}
