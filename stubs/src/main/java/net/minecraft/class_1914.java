// Stand-in for Minecraft 1.20.1 (intermediary names): TradeOffer.
package net.minecraft;

/**
 * Unlike the game's trade offers, there are no uses, price adjustments or experience.
 */
public class class_1914 {
    private final class_1799 firstBuyItem;
    private final class_1799 secondBuyItem;
    private final class_1799 sellItem;

    public class_1914(class_1799 firstBuyItem, class_1799 secondBuyItem, class_1799 sellItem) {
        this.firstBuyItem = firstBuyItem;
        this.secondBuyItem = secondBuyItem;
        this.sellItem = sellItem;
    }

    /** getOriginalFirstBuyItem. */
    public class_1799 method_8246() {
        return this.firstBuyItem;
    }

    /** getSecondBuyItem. */
    public class_1799 method_8247() {
        return this.secondBuyItem;
    }

    /** getSellItem. */
    public class_1799 method_8250() {
        return this.sellItem;
    }
}
