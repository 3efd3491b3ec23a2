// Stand-in for Minecraft 1.20.1 (intermediary names): ServerBossBar.
package net.minecraft;

public class class_3213 extends class_1259 {
}
