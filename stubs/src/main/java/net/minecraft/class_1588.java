// Stand-in for Minecraft 1.20.1 (intermediary names): HostileEntity.
package net.minecraft;

/** HostileEntity. */
public abstract class class_1588 extends class_1314 implements class_1569 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        this.field_6194 = 5;
    }

    /** createHostileAttributes */
    public static class_5132.class_5133 method_26918() {
        return class_1308.method_26828().method_26867(class_5134.field_23721);
    }

    /**
     * The goals most vanilla hostile mobs share: swim, melee the target, wander, look around, strike back and
     * hunt players (and, when asked, iron golems).
     */
    static void addHostileGoals(class_1588 mob, double speed, boolean huntPlayers, boolean huntGolems) {
        mob.field_6201.method_6277(0, new class_1347(mob));
        mob.field_6201.method_6277(2, new class_1366(mob, speed, false));
        mob.field_6201.method_6277(5, new class_1394(mob, 0.8));
        mob.field_6201.method_6277(6, new class_1361(mob, class_1657.class, 8.0f));
        mob.field_6201.method_6277(7, new class_1376(mob));
        mob.field_6185.method_6277(1, new class_1399(mob));
        if (huntPlayers) {
            mob.field_6185.method_6277(2, new class_1400<>(mob, class_1657.class, true));
        }
        if (huntGolems) {
            mob.field_6185.method_6277(3, new class_1400<>(mob, class_1439.class, true));
        }
    }

    /** canSpawnInDark(type, world, reason, pos, random): a dark enough spot for a hostile mob. */
    public static boolean method_20680(class_1299<? extends class_1588> type, class_5425 world, class_3730 spawnReason, class_2338 pos,
            class_5819 random) {
        // Minecraft also checks sky light and the dimension's light limits; here only the light at
        // pos is compared with a random bound.
        return world.method_8407() != class_1267.field_5801 && world.method_22339(pos) <= random.method_43048(8);
    }
}
