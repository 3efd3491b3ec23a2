// Stand-in for Minecraft 1.20.1 (intermediary names): RangedWeaponItem.
package net.minecraft;

import java.util.function.Predicate;

public abstract class class_1811 extends class_1792 {
    /** Arrows (the item the bows and crossbows shoot). */
    static final Predicate<class_1799> BOW_PROJECTILES = stack -> stack.method_31574(class_1802.field_8107);

    public class_1811(class_1792.class_1793 settings) {
        super(settings);
    }

    /** getProjectiles. */
    public abstract Predicate<class_1799> method_19268();

    /** getRange. */
    public abstract int method_24792();

    /** Finds the first stack the weapon can shoot in the player's hands or inventory (EMPTY if none). */
    static class_1799 findProjectile(class_1657 player, Predicate<class_1799> projectiles) {
        if (projectiles.test(player.method_6079())) {
            return player.method_6079();
        }
        if (projectiles.test(player.method_6047())) {
            return player.method_6047();
        }
        class_1661 inventory = player.method_31548();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (projectiles.test(stack)) {
                return stack;
            }
        }
        return class_1799.field_8037;
    }

    /** Spawns an arrow from the shooter at the given speed. */
    static void shootArrow(class_1937 world, class_1309 shooter, float speed, boolean critical) {
        class_1667 arrow = new class_1667(world, shooter);
        arrow.method_24919(shooter, shooter.method_36455(), shooter.method_36454(), 0.0F, speed, 1.0F);
        if (critical) {
            arrow.method_7439(true);
        }
        world.method_8649(arrow);
    }
}
