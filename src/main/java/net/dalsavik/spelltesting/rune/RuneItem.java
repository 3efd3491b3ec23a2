/*
 * Shows a rune's details when the item is hovered. Each item is built with one RuneType, and the
 * tooltip override reads that type's fields to add the lines in a fixed order: a header, then the
 * category, description and flow rule, then one line per resonance. The parent's lines come after
 * all of these.
 */
package net.dalsavik.spelltesting.rune;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * One of the lettered runes placed in a spellforge grid. The item knows its rune type; the
 * tooltip shows the rune's title, category, description, flow rule and resonances.
 */
public class RuneItem extends class_1792 {
    private final RuneType runeType;

    public RuneItem(class_1792.class_1793 settings, RuneType runeType) {
        super(settings);
        this.runeType = runeType;
    }

    public RuneType getRuneType() {
        return runeType;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Header line. The letter is upper-cased, so a rune with letter 'a' reads "Rune A [...] •
        // title", and it uses the rune's own color. The category line uses the category's color.
        // The remaining lines use fixed formats, and the flow rule and the resonances share one
        // format.
        tooltip.add(class_2561.method_43470("Rune " + Character.toUpperCase(runeType.letter) + " [" + runeType.name + "] • " + runeType.title)
                .method_27692(runeType.color));
        tooltip.add(class_2561.method_43470(runeType.category.label).method_27692(runeType.category.color));
        tooltip.add(class_2561.method_43470(runeType.description).method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470(runeType.conduitFlowRule).method_27692(class_124.field_1063));
        // One indented bullet per resonance. An empty list adds no lines.
        for (String resonance : runeType.adjacencyResonances) {
            tooltip.add(class_2561.method_43470("  • " + resonance).method_27692(class_124.field_1063));
        }
        // The parent is called last, so anything it appends appears below the rune lines.
        super.method_7851(stack, world, tooltip, context);
    }
}
