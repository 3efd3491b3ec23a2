// Stand-in for Minecraft 1.20.1 (intermediary names): ZombieEntity.
package net.minecraft;

/** ZombieEntity. */
public class class_1642 extends class_1588 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_1310 method_6046() {
        return class_1310.field_6289;
    }

    @Override
    protected void method_5959() {
        // Minecraft's zombies also hunt villagers and turtles.
        class_1588.addHostileGoals(this, 1.0, true, true);
    }
}
