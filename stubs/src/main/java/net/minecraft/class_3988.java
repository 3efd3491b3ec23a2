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

    /** Offers: each offer made or read, its buy stacks (buy, buyB) and its sell stack, under Recipes. */
    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Only offers already made, and only their three stacks, are written here; the game fills
        // offers first and also saves uses, max uses, experience, price multiplier, special price
        // and demand.
        if (offers != null && !offers.isEmpty()) {
            class_2499 recipes = new class_2499();
            for (class_1914 offer : offers) {
                class_2487 recipe = new class_2487();
                recipe.method_10566("buy", offer.method_8246().method_7953(new class_2487()));
                recipe.method_10566("buyB", offer.method_8247().method_7953(new class_2487()));
                recipe.method_10566("sell", offer.method_8250().method_7953(new class_2487()));
                recipes.add(recipe);
            }
            class_2487 saved = new class_2487();
            saved.method_10566("Recipes", recipes);
            nbt.method_10566("Offers", saved);
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10573("Offers", class_2520.COMPOUND)) {
            offers = new class_1916();
            class_2499 recipes = nbt.method_10562("Offers").method_10554("Recipes", class_2520.COMPOUND);
            for (int i = 0; i < recipes.size(); i++) {
                class_2487 recipe = recipes.method_10602(i);
                offers.add(new class_1914(class_1799.method_7915(recipe.method_10562("buy")), class_1799.method_7915(recipe.method_10562("buyB")),
                        class_1799.method_7915(recipe.method_10562("sell"))));
            }
        }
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
