// Stand-in for Minecraft 1.20.1 (intermediary names): ElderGuardianEntity.
package net.minecraft;

public class class_1550 extends class_1577 {
}
