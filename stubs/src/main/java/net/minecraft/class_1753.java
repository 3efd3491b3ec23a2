// Stand-in for Minecraft 1.20.1 (intermediary names): BowItem.
package net.minecraft;

import java.util.function.Predicate;

public class class_1753 extends class_1811 {
    public class_1753(class_1792.class_1793 settings) {
        super(settings);
    }

    /** getPullProgress. */
    public static float method_7722(int useTicks) {
        float f = useTicks / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    /** onStoppedUsing: looses an arrow drawn for the ticks held. */
    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (!(user instanceof class_1657 player)) {
            return;
        }
        class_1799 arrows = findProjectile(player, this.method_19268());
        // Only creative mode fires without arrows; Minecraft also lets the Infinity enchantment
        // fire and keep a normal arrow, which this stub uses up.
        if (arrows.method_7960() && !player.method_7337()) {
            return;
        }
        float pull = method_7722(this.method_7881(stack) - remainingUseTicks);
        if (pull < 0.1F) {
            return;
        }
        if (!world.field_9236) {
            shootArrow(world, player, pull * 3.0F, pull == 1.0F);
            stack.method_7956(1, player, p -> p.method_20236(p.method_6058()));
        }
        if (!player.method_7337() && !arrows.method_7960()) {
            arrows.method_7934(1);
        }
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 72000;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!user.method_7337() && findProjectile(user, this.method_19268()).method_7960()) {
            return class_1271.method_22431(stack);
        }
        user.method_6019(hand);
        return class_1271.method_22428(stack);
    }

    @Override
    public Predicate<class_1799> method_19268() {
        return BOW_PROJECTILES;
    }

    @Override
    public int method_24792() {
        return 15;
    }
}
