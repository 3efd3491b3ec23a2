// Stand-in for Minecraft 1.20.1 (intermediary names): CrossbowItem.
package net.minecraft;

import java.util.function.Predicate;

public class class_1764 extends class_1811 {
    public class_1764(class_1792.class_1793 settings) {
        super(settings);
    }

    /** isCharged. */
    public static boolean method_7781(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        return nbt != null && nbt.method_10577("Charged");
    }

    /** setCharged. */
    public static void method_7782(class_1799 stack, boolean charged) {
        stack.method_7948().method_10556("Charged", charged);
    }

    /** getPullTime. */
    public static int method_7775(class_1799 stack) {
        // This is always 25 ticks here; Minecraft's crossbow shortens it by 5 per Quick Charge
        // level.
        return 25;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (method_7781(stack)) {
            if (!world.field_9236) {
                shootArrow(world, user, 3.15F, false);
                stack.method_7956(1, user, p -> p.method_20236(hand));
            }
            method_7782(stack, false);
            return class_1271.method_22428(stack);
        }
        if (!user.method_7337() && findProjectile(user, this.method_19268()).method_7960()) {
            return class_1271.method_22431(stack);
        }
        user.method_6019(hand);
        return class_1271.method_22428(stack);
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        int useTicks = this.method_7881(stack) - remainingUseTicks;
        // A non-player user never loads here, unlike Minecraft's crossbow, which loads for any
        // living shooter.
        if (useTicks < method_7775(stack) || method_7781(stack) || !(user instanceof class_1657 player)) {
            return;
        }
        class_1799 arrows = findProjectile(player, this.method_19268());
        if (arrows.method_7960() && !player.method_7337()) {
            return;
        }
        if (!player.method_7337()) {
            arrows.method_7934(1);
        }
        // Only the charged flag is set: no loaded projectile is stored, and Multishot adds no
        // extra arrows.
        method_7782(stack, true);
    }

    @Override
    public int method_7881(class_1799 stack) {
        return method_7775(stack) + 3;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8947;
    }

    @Override
    public Predicate<class_1799> method_19268() {
        return BOW_PROJECTILES;
    }

    @Override
    public int method_24792() {
        return 8;
    }
}
