// Stand-in for Minecraft 1.20.1 (intermediary names): SignBlockEntity.
package net.minecraft;

public class class_2625 extends class_2586 {
}
