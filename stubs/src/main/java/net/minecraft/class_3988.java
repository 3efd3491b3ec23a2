// Stand-in for Minecraft 1.20.1 (intermediary names): MerchantEntity.
package net.minecraft;

/** MerchantEntity. */
public abstract class class_3988 extends class_1296 {
    protected class_3988(class_1299<? extends class_3988> type, class_1937 world) {
        super(type, world);
    }

    private class_1916 offers;

    /** getOffers: the trade offers, made empty on first use. */
    public class_1916 method_8264() {
        if (offers == null) {
            offers = new class_1916();
        }
        return offers;
    }
}
