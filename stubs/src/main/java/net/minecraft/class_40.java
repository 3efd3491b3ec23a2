// Stand-in for Minecraft 1.20.1 (intermediary names): BinomialLootNumberProvider.
package net.minecraft;

public class class_40 {
}
