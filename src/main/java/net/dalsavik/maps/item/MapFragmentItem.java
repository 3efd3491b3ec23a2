/*
 * Defines a support fragment item whose quantity and rarity percentages are fixed when the item is
 * constructed and are listed in its tooltip. The settings-only constructor supplies the title
 * "Sacrifice Fragment" with +5% quantity and +10% rarity.
 */
package net.dalsavik.maps.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class MapFragmentItem extends class_1792 {
    private final String fragmentTitle;
    private final int quantityBonus;
    private final int rarityBonus;

    public MapFragmentItem(class_1792.class_1793 settings, String fragmentTitle, int quantityBonus, int rarityBonus) {
        super(settings);
        this.fragmentTitle = fragmentTitle;
        this.quantityBonus = quantityBonus;
        this.rarityBonus = rarityBonus;
    }

    public MapFragmentItem(class_1792.class_1793 settings) {
        this(settings, "Sacrifice Fragment", 5, 10);
    }

    public String getFragmentTitle() {
        return fragmentTitle;
    }

    /**
     * Returns the bonus set at construction. The stack argument is not read, so every stack of one
     * item instance reports the same value.
     */
    public int getQuantityBonus(class_1799 stack) {
        return quantityBonus;
    }

    public int getRarityBonus(class_1799 stack) {
        return rarityBonus;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Appends four fixed lines in order: the socket label, the quantity bonus, the rarity
        // bonus and a usage hint. The fragment title is not shown here.
        tooltip.add(class_2561.method_43470("Support Fragment (Crucible Socket)").method_27692(class_124.field_1064));
        tooltip.add(class_2561.method_43470(" \u2022 +" + quantityBonus + "% Item Quantity to Map").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43470(" \u2022 +" + rarityBonus + "% Item Rarity to Map").method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43470("Socket into Map Crucible alongside a Relic Tablet to empower the realm.").method_27692(class_124.field_1080));
    }
}
