// Stand-in for Minecraft 1.20.1 (intermediary names): screen handler (syncId, playerInventory, inventory)?.
package net.minecraft;

public class class_1716 extends class_1703 {
}
