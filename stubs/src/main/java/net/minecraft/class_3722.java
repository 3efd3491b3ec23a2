// Stand-in for Minecraft 1.20.1 (intermediary names): LecternBlockEntity.
package net.minecraft;

public class class_3722 extends class_2586 {
}
