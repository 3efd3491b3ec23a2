// Stand-in for Minecraft 1.20.1 (intermediary names): IronGolemEntity.
package net.minecraft;

/** IronGolemEntity. */
public class class_1439 extends class_1314 {
    public class_1439(class_1299<? extends class_1439> type, class_1937 world) {
        super(type, world);
    }

    /** createIronGolemAttributes */
    public static class_5132.class_5133 method_26886() {
        return class_1308.method_26828().method_26868(class_5134.field_23716, 100.0).method_26868(class_5134.field_23719, 0.25).method_26868(class_5134.field_23718, 1.0).method_26868(class_5134.field_23721, 15.0);
    }

    private boolean playerCreated;

    /** setPlayerCreated */
    public void method_6499(boolean playerCreated) {
        this.playerCreated = playerCreated;
    }

    /** isPlayerCreated */
    public boolean method_6496() {
        return playerCreated;
    }

    @Override
    protected void method_5959() {
        // Only part of the game's golem goals: it lacks the village wandering and the goals that
        // set players as targets.
        this.field_6201.method_6277(1, new class_1366(this, 1.0, true));
        this.field_6201.method_6277(7, new class_1361(this, class_1657.class, 6.0f));
        this.field_6201.method_6277(8, new class_1376(this));
        this.field_6185.method_6277(2, new class_1399(this));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1588.class, true));
    }
}
