// Stand-in for Minecraft 1.20.1 (intermediary names): SimpleNamedScreenHandlerFactory.
package net.minecraft;

public class class_747 implements class_3908 {
}
