/*
 * Wraps one SupportGemType in an item. The constructor fixes the gem type, the tooltip method
 * turns that type's numeric stats into readable lines, and the name method shows the type's
 * displayName. A stat line appears only when that stat differs from neutral, so the tooltip lists
 * just what the gem changes.
 */
package net.dalsavik.ancientmagic.supportgem;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * SupportGemItem — A socketable gem that modifies adjacent spell HOTBAR abilities.
 * Socket support gems BELOW a spell in the [O] Hotbar Matrix to augment it.
 */
public class SupportGemItem extends class_1792 {

    public final SupportGemType gemType;

    public SupportGemItem(SupportGemType gemType, class_1792.class_1793 settings) {
        super(settings);
        this.gemType = gemType;
    }

    public SupportGemType getGemType() { return gemType; }

    /**
     * Builds the tooltip from top to bottom: a header with the uppercased tag, the description,
     * the stat lines, then the socket hint. The stack, world and context arguments are not read.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("§b◈ SUPPORT GEM §8[" + gemType.tag.toUpperCase() + "]")
                .method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43470("§7" + gemType.description)
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43473());

        // Show impact stats inline
        if (gemType.damageMult != 1.0f) {
            // Turns the multiplier into a signed percent change. For example, damageMult 1.30f
            // gives round(0.30*100) = 30, shown as '+30%'. A value of exactly 1.0f is skipped by
            // the check above.
            int pct = Math.round((gemType.damageMult - 1.0f) * 100);
            tooltip.add(class_2561.method_43470(" §c✦ Damage: " + (pct > 0 ? "+" : "") + pct + "%")
                    .method_27692(class_124.field_1061));
        }
        if (gemType.costMult != 1.0f) {
            // Negative results carry their own minus sign, so costMult 0.65f gives -35, shown as
            // '-35%'. The '+' is added only when pct is above zero.
            int pct = Math.round((gemType.costMult - 1.0f) * 100);
            tooltip.add(class_2561.method_43470(" §b✦ Resource Cost: " + (pct > 0 ? "+" : "") + pct + "%")
                    .method_27692(class_124.field_1075));
        }
        if (gemType.cooldownMult != 1.0f) {
            int pct = Math.round((gemType.cooldownMult - 1.0f) * 100);
            tooltip.add(class_2561.method_43470(" §e✦ Cooldown: " + (pct > 0 ? "+" : "") + pct + "%")
                    .method_27692(class_124.field_1054));
        }
        if (gemType.aoeMult != 1.0f) {
            int pct = Math.round((gemType.aoeMult - 1.0f) * 100);
            tooltip.add(class_2561.method_43470(" §6✦ Area of Effect: +" + pct + "%")
                    .method_27692(class_124.field_1065));
        }
        // Leech, chain and echo are counts or ratios rather than multipliers, so zero means absent
        // and only positive values print.
        if (gemType.leechRatio > 0) {
            tooltip.add(class_2561.method_43470(" §4✦ Life Leech: +" + Math.round(gemType.leechRatio * 100) + "%")
                    .method_27692(class_124.field_1079));
        }
        if (gemType.chainCount > 0) {
            tooltip.add(class_2561.method_43470(" §e✦ Chain Targets: +" + gemType.chainCount)
                    .method_27692(class_124.field_1054));
        }
        if (gemType.echoCount > 0) {
            tooltip.add(class_2561.method_43470(" §5✦ Echo Repeats: " + gemType.echoCount + "x (" + Math.round(gemType.echoDamageRatio * 100) + "% dmg)")
                    .method_27692(class_124.field_1064));
        }

        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§8▸ Socket below any spell in [O] Hotbar Matrix")
                .method_27692(class_124.field_1063));
    }

    /**
     * The name comes only from the gem type and ignores any data on the stack.
     */
    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43470(gemType.displayName);
    }
}
