/*
 * A usable item bound to one InterruptType that triggers InterruptEngine.executeInterrupt when
 * used on the server. A cooldown is set only when the interrupt succeeds, so misses and
 * unaffordable attempts can be retried at once. The tooltip describes the type, but its cost and
 * reward lines are fixed strings, not values read from the enum.
 */
package net.dalsavik.spelltesting.item;

import java.util.List;

import net.dalsavik.spelltesting.interrupt.InterruptEngine;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

/**
 * Active interrupt combat testing item.
 * Triggers an InterruptEngine interruption when clicked.
 */
public class InterruptItem extends class_1792 {

    /**
     * Fixed at construction; it selects the engine behaviour, the cooldown length and the tooltip
     * lines.
     */
    private final InterruptEngine.InterruptType type;

    public InterruptItem(class_1792.class_1793 settings, InterruptEngine.InterruptType type) {
        super(settings.method_7889(1));
        this.type = type;
    }

    public InterruptEngine.InterruptType getType() {
        return type;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // The engine runs only on the server side, so on the client this method always falls
        // through to the method_22430 result.
        if (!world.method_8608() && world instanceof class_3218 serverWorld) {
            boolean executed = InterruptEngine.executeInterrupt(serverWorld, user, type);

            if (executed) {
                // Lengths in ticks at 20 per second: Counterspell gets 300 (15 s), and KICK and
                // PUMMEL share 240 (12 s). The cooldown applies to this item through method_7357.
                int cdTicks = (type == InterruptEngine.InterruptType.COUNTERSPELL) ? 300 : 240; // 15s or 12s cooldowns
                user.method_7357().method_7906(this, cdTicks);
                return class_1271.method_22427(stack);
            }
        }

        // Both client-side use and a failed server-side interrupt reach this return, which gives
        // back the stack unchanged.
        return class_1271.method_22430(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("§6* Active Combat Interrupt").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43470("§7Type: ").method_10852(class_2561.method_43470(type.displayName).method_27692(type.format)));
        // The range is truncated to an int, so KICK's 4.5 shows as "4 Blocks".
        tooltip.add(class_2561.method_43470("§7Range: §f" + (int) type.range + " Blocks"));
        
        // These costs and rewards are written out by hand and repeat numbers from the enum and
        // from applyInterruptSuccess, so changing either means updating these strings too.
        if (type == InterruptEngine.InterruptType.COUNTERSPELL) {
            tooltip.add(class_2561.method_43470("§b* Cost: 15 Mana"));
            tooltip.add(class_2561.method_43470("§a* On Kick: Restores +20 Mana"));
        } else if (type == InterruptEngine.InterruptType.KICK) {
            tooltip.add(class_2561.method_43470("§a* Cost: 25 Energy"));
            tooltip.add(class_2561.method_43470("§a* On Kick: +2 Combo Points & +35 Energy"));
        } else if (type == InterruptEngine.InterruptType.PUMMEL) {
            tooltip.add(class_2561.method_43470("§c* Cost: 0 Rage"));
            tooltip.add(class_2561.method_43470("§a* On Kick: +30 Rage & Dazes Target (4s)"));
        }

        tooltip.add(class_2561.method_43470(""));
        tooltip.add(class_2561.method_43470("§e* Mechanics:").method_27692(class_124.field_1054));
        tooltip.add(class_2561.method_43470(" §c* Interrupts target cast/channel & cancels AOE hazards"));
        tooltip.add(class_2561.method_43470(" §c* Locks interrupted Spell School for 5.0 Seconds"));
    }
}
