/*
 * Defines jewelry items whose modifiers come from a caller-filled Builder, to which the
 * constructor adds one armor entry sized by jewelry type before building. The resulting map is
 * fixed per item and is returned unchanged for two slots, field_6171 and field_6173, with no
 * per-stack scaling. The tooltip shows a heading, the type name, optional flavor text and an equip
 * hint. Every instance reports itself as unique gear with no weapon type or armor archetype.
 */
package net.dalsavik.ancientgear.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.dalsavik.core.gear.ArmorArchetype;
import net.dalsavik.core.gear.GearTier;
import net.dalsavik.core.gear.IGearItem;
import net.dalsavik.core.gear.WeaponType;
import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

/**
 * Ancient RPG Jewelry — Rings, Amulets, and Talismans.
 *
 * These items are held in the offhand (or mainhand) for passive bonuses,
 * including a small base armor value depending on the jewelry type.
 */
public class AncientJewelryItem extends class_1792 implements IGearItem {

    /**
     * Picks the base armor amount in the constructor and is shown by name in the tooltip.
     */
    public enum JewelryType { RING, AMULET, TALISMAN }

    private final JewelryType jewelryType;
    private final GearTier tier;
    private final String uniqueFlavor;
    private final Multimap<class_1320, class_1322> attributeModifiers;

    /**
     * Constructor defaulting to TIER_5.
     */
    public AncientJewelryItem(JewelryType jewelryType, String uniqueFlavor, Builder modifierBuilder, class_1792.class_1793 settings) {
        this(jewelryType, GearTier.TIER_5, uniqueFlavor, modifierBuilder, settings);
    }

    /**
     * Full constructor including tier.
     */
    public AncientJewelryItem(JewelryType jewelryType, GearTier tier, String uniqueFlavor, Builder modifierBuilder, class_1792.class_1793 settings) {
        super(settings.method_7889(1)); // Max stack size 1
        this.jewelryType = jewelryType;
        // A null tier also falls back to TIER_5, so tier is never null for the getters that read
        // it.
        this.tier = tier != null ? tier : GearTier.TIER_5;
        this.uniqueFlavor = uniqueFlavor;
        
        // Baseline armor by jewelry type
        double baseArmor = (jewelryType == JewelryType.AMULET) ? 2.5 : (jewelryType == JewelryType.TALISMAN) ? 2.0 : 1.5;
        // This adds to the caller's Builder, so the built map holds every entry the caller added
        // plus this armor entry, all under that Builder's single UUID.
        modifierBuilder.add(class_5134.field_23724, baseArmor, class_1322.class_1323.field_6328, "Jewelry Base Armor");

        this.attributeModifiers = modifierBuilder.build();
    }

    // ── Getters ───────────────────────────────────────────────────────

    public JewelryType getJewelryType() { return jewelryType; }
    
    @Override public GearTier getTier() { return tier; }
    /**
     * Jewelry has no weapon type or armor archetype, so callers of these getters must accept null.
     */
    @Override public WeaponType getWeaponType() { return null; }
    public ArmorArchetype getArmorArchetype() { return null; }
    public int getRequiredLevel() { return tier.requiredLevel; }

    @Override
    public boolean isUniqueGear() { 
        return true; // All jewelry is considered a unique trinket
    }

    /**
     * Provides the static attributes built at creation when held in the offhand or mainhand.
     */
    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        if (slot == class_1304.field_6171 || slot == class_1304.field_6173) {
            // Both slots receive the same map, unscaled per stack.
            return this.attributeModifiers;
        }
        return super.method_7844(slot);
    }

    // ── Tooltip ───────────────────────────────────────────────────────

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world,
                             List<class_2561> tooltip, class_1836 context) {
        // Lines are added before the superclass's lines, in this order: heading, type name, flavor
        // text if it is non-empty, then the equip hint.
        tooltip.add(class_2561.method_43470("★ UNIQUE RPG JEWELRY ★")
                .method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43470("Type: " + jewelryType.name())
                .method_27692(class_124.field_1075));

        if (uniqueFlavor != null && !uniqueFlavor.isEmpty()) {
            tooltip.add(class_2561.method_43470("\"" + uniqueFlavor + "\"")
                    .method_27695(class_124.field_1056, class_124.field_1064));
        }

        tooltip.add(class_2561.method_43470("Equip in Offhand or Mainhand for passive bonuses")
                .method_27692(class_124.field_1063));
        super.method_7851(stack, world, tooltip, context);
    }

    // ── Builder ───────────────────────────────────────────────────────

    public static class Builder {
        private final ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        /**
         * Random for each Builder instance, so every modifier from one Builder shares it, while
         * the value differs between Builders and between game runs.
         */
        private final UUID uuid = UUID.randomUUID();

        /**
         * Returns this so calls can be chained; adding the same attribute twice keeps both
         * entries, since the multimap holds several values per key.
         */
        public Builder add(class_1320 attr, double value, class_1322.class_1323 op, String name) {
            builder.put(attr, new class_1322(uuid, name, value, op));
            return this;
        }

        public Multimap<class_1320, class_1322> build() {
            return builder.build();
        }
    }
}
