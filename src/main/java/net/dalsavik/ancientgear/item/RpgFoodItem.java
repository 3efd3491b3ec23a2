/*
 * Defines a food item that gives the eater a list of extra status effects after it is eaten, and
 * shows an optional colored description plus those effects in its tooltip. Effects are added after
 * construction through the chainable addEffect. The eating hook and the tooltip read the same
 * shared list, so whatever is added appears in both.
 */
package net.dalsavik.ancientgear.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_4174;

import org.jetbrains.annotations.Nullable;

/**
 * A custom food with a tooltip description and bonus effects applied when eaten.
 */
public class RpgFoodItem extends class_1792 {
    private final String description;
    private final class_124 color;
    /**
     * Effect templates only: each meal hands the user a new effect built from the template, so
     * these stored instances are never applied themselves.
     */
    private final List<class_1293> bonusEffects = new ArrayList<>();

    public RpgFoodItem(class_4174 foodComponent, String description, class_124 color, class_1792.class_1793 settings) {
        // The food component is attached to the settings before they reach the parent constructor.
        super(settings.method_19265(foodComponent));
        this.description = description;
        this.color = color;
    }

    /**
     * Returns this so calls chain at registration, e.g. new
     * RpgFoodItem(...).addEffect(a).addEffect(b).
     */
    public RpgFoodItem addEffect(class_1293 effect) {
        this.bonusEffects.add(effect);
        return this;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        class_1799 result = super.method_7861(stack, world, user);
        // Bonus effects are applied only when the world's field_9236 flag is false, after the
        // inherited eating logic has produced the result stack.
        if (!world.field_9236) {
            for (class_1293 effect : bonusEffects) {
                user.method_6092(new class_1293(effect));
            }
        }
        return result;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        if (description != null && !description.isEmpty()) {
            tooltip.add(class_2561.method_43470("✨ " + description).method_27695(color, class_124.field_1056));
        }

        if (!bonusEffects.isEmpty()) {
            tooltip.add(class_2561.method_43470(""));
            tooltip.add(class_2561.method_43470("Buffs granted upon consumption:").method_27692(class_124.field_1080));
            for (class_1293 eff : bonusEffects) {
                // Ticks to seconds at 20 per second: 2400 gives 120 s, shown as "2:00"; 600 gives
                // 30 s, shown as "30s".
                int durationSeconds = eff.method_5584() / 20;
                int mins = durationSeconds / 60;
                int secs = durationSeconds % 60;
                String timeStr = mins > 0 ? String.format("%d:%02d", mins, secs) : String.format("%ds", secs);
                // Amplifier 0 adds nothing; amplifier 1 is shown as " 2", one above the stored
                // value.
                String ampStr = eff.method_5578() > 0 ? " " + (eff.method_5578() + 1) : "";
                String name = eff.method_5579().method_5560().getString();
                tooltip.add(class_2561.method_43470(" • " + name + ampStr + " (" + timeStr + ")").method_27692(class_124.field_1075));
            }
        }
        // Inherited tooltip lines come after the custom ones.
        super.method_7851(stack, world, tooltip, context);
    }
}
