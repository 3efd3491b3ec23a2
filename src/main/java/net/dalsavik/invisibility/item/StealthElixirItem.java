/*
 * Defines a stackable drink that grants its tier's effect for a fixed number of ticks. Right-click
 * starts a hold-to-use through class_5328.method_29282. After the 32 ticks given by method_7881,
 * method_7861 applies the effect when world.field_9236 is false. It then takes one item unless the
 * user is a player whose abilities flag field_7477 is set. ModItems passes 1200 ticks for the true
 * invisibility tier and 3600 for the others, and the tooltip turns that value into minutes and
 * seconds.
 */
package net.dalsavik.invisibility.item;

import java.util.List;

import net.dalsavik.invisibility.effect.InvisibilityType;
import net.dalsavik.invisibility.effect.ModEffects;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5328;

import org.jetbrains.annotations.Nullable;

/**
 * A drinkable elixir that grants a temporary invisibility effect.
 * Mirrors vanilla potion usage — hold right-click, then drink.
 *
 * Duration:
 *  - Partial invisibility tiers:  3 minutes  (3600 ticks)
 *  - True Invisibility legendary: 1 minute   (1200 ticks)
 */
public class StealthElixirItem extends class_1792 {

    private final InvisibilityType type;
    /**
     * Ticks of effect per drink, and also the only source of the tooltip's Duration line.
     */
    private final int durationTicks;

    public StealthElixirItem(InvisibilityType type, int durationTicks,
                             class_1792.class_1793 settings) {
        super(settings.method_7889(16)); // Elixirs stack to 16
        this.type = type;
        this.durationTicks = durationTicks;
    }

    public InvisibilityType getType() {
        return type;
    }

    // ── Drink logic ───────────────────────────────────────────────────────────

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (!world.field_9236) {
            // If the tier has no effect, the drink still completes and, for a player, still
            // consumes one item.
            var effect = ModEffects.getEffect(type);
            if (effect != null) {
                user.method_6092(new class_1293(
                        effect,
                        durationTicks,
                        0,      // amplifier
                        false,  // ambient
                        false,  // show particles
                        true    // show icon
                ));
            }
        }

        // Non-player users never lose an item here; only players without field_7477 set do.
        if (user instanceof class_1657 player && !player.method_31549().field_7477) {
            stack.method_7934(1);
        }

        // The same stack is returned, possibly at count 0 after the last drink, and no other item
        // is handed back in its place.
        return stack;
    }

    @Override
    public int method_7881(class_1799 stack) {
        // Hold time in ticks; method_7861 runs once it elapses.
        return 32; // Same drink duration as vanilla potions
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }

    @Override
    public class_3414 method_21831() {
        // Both sound hooks return this same sound, so drinking plays one sound whichever hook is
        // asked.
        return class_3417.field_20613;
    }

    @Override
    public class_3414 method_21830() {
        return class_3417.field_20613;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Delegating here starts the hold rather than drinking at once.
        return class_5328.method_29282(world, user, hand);
    }

    // ── Tooltip ───────────────────────────────────────────────────────────────

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world,
                            List<class_2561> tooltip, class_1836 context) {
        tooltip.add(
                class_2561.method_43470(type.getDisplayName())
                        .method_27695(type.getFormatting(), class_124.field_1067)
        );
        tooltip.add(
                class_2561.method_43470(type.getDescription())
                        .method_27692(class_124.field_1080)
        );
        tooltip.add(class_2561.method_43473());

        // Integer division: 3600 ticks gives 180 s, shown as "3m 0s", and 1200 gives 60 s, shown
        // as "1m 0s"; any ticks short of a whole second are dropped.
        int secs = durationTicks / 20;
        tooltip.add(
                class_2561.method_43470("Duration: " + (secs / 60) + "m " + (secs % 60) + "s")
                        .method_27692(class_124.field_1077)
        );

        // Same tier lines and same branching as the cloak tooltip, so a change to one list should
        // be made in both.
        if (type.isTrueInvisibility()) {
            tooltip.add(class_2561.method_43470("★ True Invisibility: 0% Entity Render")
                    .method_27692(class_124.field_1076));
            tooltip.add(class_2561.method_43470("★ Nametag, Armor & Held Items Hidden")
                    .method_27692(class_124.field_1076));
            tooltip.add(class_2561.method_43470("★ Footsteps Silenced & Mob Aggro Dropped")
                    .method_27692(class_124.field_1076));
        } else {
            if (type.hidesArmor())      tooltip.add(class_2561.method_43470("✔ Conceals Armor")
                    .method_27692(class_124.field_1063));
            if (type.hidesHeldItems())  tooltip.add(class_2561.method_43470("✔ Conceals Held Items")
                    .method_27692(class_124.field_1063));
            if (type.hidesNametag())    tooltip.add(class_2561.method_43470("✔ Conceals Nametag")
                    .method_27692(class_124.field_1063));
            if (type.silencesSteps())   tooltip.add(class_2561.method_43470("✔ Silences Footsteps & Vibrations")
                    .method_27692(class_124.field_1063));
        }
    }
}
