// Stand-in for Minecraft 1.20.1 (intermediary names): GenericContainerScreenHandler.
package net.minecraft;

public class class_1707 extends class_1703 {
}
