/*
 * Defines one item class shared by crafting materials, each tagged with a MatCategory and an
 * optional GearTier. The category picks the tooltip heading and its colour, the instruction line,
 * and whether the glint override forces true. When a tier is present, it adds a tier and
 * level-requirement line. Construction only stores these values, which are read by the tooltip,
 * the glint check and the two getters.
 */
package net.dalsavik.ancientgear.item;

import java.util.List;

import net.dalsavik.core.gear.GearTier;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * Shared item class for all crafting materials (cloth, leather, metals, essences).
 */
public class AncientCraftingMaterialItem extends class_1792 {

    /**
     * Each constant pairs a heading label with the formatting used for it; some formats repeat,
     * such as field_1076 for both MAGIC_ESSENCE and INFUSED_CLOTH.
     */
    public enum MatCategory {
        // Base materials
        BASE_INGOT      ("Metals & Alloys",           class_124.field_1068),
        BASE_CLOTH      ("Cloth & Textiles",           class_124.field_1075),
        BASE_LEATHER    ("Leather & Hides",            class_124.field_1054),

        // Salvage scraps
        SALVAGE_SCRAP   ("Salvaged Scraps",            class_124.field_1080),

        // Essences
        MAGIC_ESSENCE   ("Magical Essence",            class_124.field_1076),
        ELEMENTAL_ESSENCE("Elemental Essence",         class_124.field_1065),

        // Infused materials
        INFUSED_INGOT   ("Infused Ingot",              class_124.field_1062),
        INFUSED_CLOTH   ("Infused Cloth",              class_124.field_1076),
        INFUSED_LEATHER ("Infused Leather",            class_124.field_1065);

        public final String label;
        public final class_124 format;

        MatCategory(String label, class_124 format) {
            this.label = label;
            this.format = format;
        }
    }

    /**
     * Drives the tooltip heading, the instruction line and the glint result.
     */
    private final MatCategory category;
    /** Tier of this material, or null if it has none. */
    @Nullable private final GearTier tier;
    /**
     * May be null or empty, in which case the tooltip shows no description line.
     */
    private final String description;

    public AncientCraftingMaterialItem(MatCategory category, @Nullable GearTier tier,
                                       String description, class_1792.class_1793 settings) {
        super(settings);
        this.category = category;
        this.tier = tier;
        this.description = description;
    }

    public MatCategory getCategory() { return category; }
    @Nullable public GearTier getTier() { return tier; }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip,
                             class_1836 context) {
        // Lines are added in a fixed order: category label, tier line, description, instruction,
        // then the superclass's lines.
        tooltip.add(class_2561.method_43470(category.label).method_27692(category.format));
        if (tier != null) {
            // tierNumber is shown one higher, so tierNumber 0 reads as Tier 1; the level comes
            // straight from tier.requiredLevel.
            tooltip.add(class_2561.method_43470("✦ Tier " + (tier.tierNumber + 1) + " Crafting Component (Req. Lvl " + tier.requiredLevel + ")")
                    .method_27692(class_124.field_1063));
        }
        if (description != null && !description.isEmpty()) {
            tooltip.add(class_2561.method_43470("  " + description).method_27692(class_124.field_1080));
        }
        
        // Context and instructions
        if (category == MatCategory.BASE_INGOT || category == MatCategory.BASE_CLOTH || category == MatCategory.BASE_LEATHER) {
            tooltip.add(class_2561.method_43470("  Combine with Essence at a Station or Crafting Table to Infuse.")
                    .method_27692(class_124.field_1062));
        } else if (category == MatCategory.INFUSED_INGOT || category == MatCategory.INFUSED_CLOTH || category == MatCategory.INFUSED_LEATHER) {
            tooltip.add(class_2561.method_43470("  ✨ Ready for Equipment & Armor Set Crafting.")
                    .method_27692(class_124.field_1065));
        } else if (category == MatCategory.MAGIC_ESSENCE || category == MatCategory.ELEMENTAL_ESSENCE) {
            tooltip.add(class_2561.method_43470("  Salvaged from gear. Used to infuse raw crafting materials.")
                    .method_27692(class_124.field_1076));
        }
        
        // SALVAGE_SCRAP matches none of the branches above, so its tooltip gets no instruction
        // line.
        super.method_7851(stack, world, tooltip, context);
    }

    /**
     * Non-infused categories defer to the superclass, so they glow only when it reports a glint
     * for the stack.
     */
    @Override
    public boolean method_7886(class_1799 stack) {
        // Infused materials always glow
        return category == MatCategory.INFUSED_INGOT
                || category == MatCategory.INFUSED_CLOTH
                || category == MatCategory.INFUSED_LEATHER
                || super.method_7886(stack);
    }
}
