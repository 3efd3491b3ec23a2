// Stand-in for Minecraft 1.20.1 (intermediary names): MerchantEntity.
package net.minecraft;

import java.util.OptionalInt;

/** MerchantEntity: a mob with trade offers, which a player trades in its merchant screen. */
public abstract class class_3988 extends class_1296 {
    protected class_3988(class_1299<? extends class_3988> type, class_1937 world) {
        super(type, world);
    }

    /** offers: made and filled when first asked for. */
    protected class_1916 offers;

    /** getOffers: the trade offers, filled (fillRecipes) on first use. */
    public class_1916 method_8264() {
        if (offers == null) {
            offers = new class_1916();
            fillRecipes();
        }
        return offers;
    }

    /** fillRecipes: adds this merchant's offers to offers. */
    protected abstract void fillRecipes();

    /** sendOffers: the player's merchant screen opens over this merchant's offers, which its client is sent. */
    public void sendOffers(class_1657 player, class_2561 name) {
        OptionalInt syncId = player.method_17355(new class_747((id, inventory, user) -> new class_1728(id, method_8264()), name));
        if (syncId.isPresent() && player instanceof class_3222 serverPlayer && !method_8264().isEmpty()) {
            serverPlayer.sendTradeOffers(syncId.getAsInt(), method_8264());
        }
    }
}
