// Stand-in for Minecraft 1.20.1 (intermediary names): TradeOfferList.
package net.minecraft;

public class class_1916 {
}
