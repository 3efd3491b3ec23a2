// Stand-in for Minecraft 1.20.1 (intermediary names): PassiveEntity.
package net.minecraft;

/** PassiveEntity. */
public abstract class class_1296 extends class_1314 {
    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }

    private int breedingAge;

    /** createChild(world, mate) */
    public abstract class_1296 method_5613(class_3218 world, class_1296 mate);

    @Override
    public boolean method_6109() {
        return breedingAge < 0;
    }

    /** setBaby */
    public void setBaby(boolean baby) {
        // Unlike the game, nothing here ages breedingAge toward 0, so a baby never grows up.
        this.breedingAge = baby ? -24000 : 0;
    }
}
