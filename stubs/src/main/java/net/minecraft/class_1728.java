// Stand-in for Minecraft 1.20.1 (intermediary names): MerchantScreenHandler.
package net.minecraft;

/** MerchantScreenHandler: trading with a merchant. The server's holds the merchant's offers; the client's takes those the server sends. */
public class class_1728 extends class_1703 {
    private class_1916 offers;

    /** The client's, without offers until the server's offers packet. */
    public class_1728(int syncId, class_1661 playerInventory) {
        this(syncId, new class_1916());
    }

    public class_1728(int syncId, class_1916 offers) {
        super(class_3917.MERCHANT, syncId);
        this.offers = offers;
    }

    /** getRecipes */
    public class_1916 getOffers() {
        return offers;
    }

    /** setOffers */
    public void setOffers(class_1916 offers) {
        this.offers = offers;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Always true, where Minecraft checks that the player is the merchant's current customer.
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }
}
