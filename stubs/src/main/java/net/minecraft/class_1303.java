// Stand-in for Minecraft 1.20.1 (intermediary names): ExperienceOrbEntity.
package net.minecraft;

/** ExperienceOrbEntity: experience that a nearby player collects. */
public class class_1303 extends class_1297 {
    private int amount;
    private int orbAge;

    public class_1303(class_1299<? extends class_1303> type, class_1937 world) {
        super(type, world);
    }

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        this(class_1299.EXPERIENCE_ORB, world);
        method_5814(x, y, z);
        this.amount = amount;
    }

    /** spawn(world, pos, amount): drops orbs worth the amount. */
    public static void method_31493(class_3218 world, class_243 pos, int amount) {
        while (amount > 0) {
            // Orbs hold at most 10 each; the game sizes orbs by fixed steps and merges them with
            // nearby orbs.
            int part = amount >= 10 ? 10 : amount;
            amount -= part;
            world.method_8649(new class_1303(world, pos.field_1352, pos.field_1351, pos.field_1350, part));
        }
    }

    /** getExperienceAmount */
    public int getExperienceAmount() {
        return amount;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        fallAndSlide();
        if (++orbAge >= 6000) {
            method_31472();
            return;
        }
        if (method_37908() != null && !method_37908().field_9236) {
            // Pickup is instant within one block; in the game, orbs drift toward players first.
            for (class_1657 player : method_37908().method_8390(class_1657.class, method_5829().method_1014(1.0), p -> p.method_5805() && !p.method_7325())) {
                player.method_7255(amount);
                method_31472();
                break;
            }
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("Value", amount);
        nbt.method_10569("Age", orbAge);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        amount = nbt.method_10550("Value");
        orbAge = nbt.method_10550("Age");
    }
}
