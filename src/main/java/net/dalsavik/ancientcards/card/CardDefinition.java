/*
 * Holds one card's data, unchanged after it is built. Missing category and rarity values are
 * replaced with defaults here, so getters never return null for those two. The id, name and set
 * number are stored as given, with no checks.
 */
package net.dalsavik.ancientcards.card;

/**
 * One collectible card as CardRegistry reads it from the card data. The album draws a card's
 * picture from textures/item/cards/&lt;id&gt;.png, so the sprite and template names in the data
 * are not kept.
 */
public class CardDefinition {
    private final String id;
    private final String name;
    private final CardCategory category;
    private final CardRarity rarity;
    private final int setNumber;
    private final boolean horizontal;

    public CardDefinition(String id, String name, CardCategory category, CardRarity rarity, int setNumber,
                          String spriteIcon, String template, boolean horizontal) {
        this.id = id;
        this.name = name;
        // A null category becomes MYTHIC_MISC and a null rarity becomes COMMON. These are the same
        // defaults the two fromString readers use.
        this.category = category != null ? category : CardCategory.MYTHIC_MISC;
        this.rarity = rarity != null ? rarity : CardRarity.COMMON;
        this.setNumber = setNumber;
        this.horizontal = horizontal;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public CardCategory getCategory() {
        return category;
    }

    public CardRarity getRarity() {
        return rarity;
    }

    public int getSetNumber() {
        return setNumber;
    }

    public boolean isHorizontal() {
        return horizontal;
    }
}
