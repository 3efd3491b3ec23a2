// Stand-in for Minecraft 1.20.1 (intermediary names): RandomChanceLootCondition.
package net.minecraft;

public class class_219 {
}
