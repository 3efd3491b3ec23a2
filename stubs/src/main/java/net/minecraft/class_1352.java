// Stand-in for Minecraft 1.20.1 (intermediary names): Goal.
package net.minecraft;

import java.util.EnumSet;

/** Goal: a piece of mob behaviour that a goal selector starts, ticks and stops, holding the controls it needs. */
public abstract class class_1352 {
    /** Goal.Control: MOVE, LOOK, JUMP, TARGET. */
    public static enum class_4134 {
        field_18405, field_18406, field_18407, field_18408;
    }

    private final EnumSet<class_4134> controls = EnumSet.noneOf(class_4134.class);

    /** canStart */
    public abstract boolean method_6264();

    /** shouldContinue */
    public boolean method_6266() {
        return method_6264();
    }

    /** canStop */
    public boolean canStop() {
        return true;
    }

    /** start */
    public void method_6269() {
    }

    /** stop */
    public void method_6270() {
    }

    /** shouldRunEveryTick */
    public boolean shouldRunEveryTick() {
        return false;
    }

    /** tick */
    public void method_6268() {
    }

    /** setControls */
    public void method_6265(EnumSet<class_4134> controls) {
        this.controls.clear();
        this.controls.addAll(controls);
    }

    /** getControls */
    public EnumSet<class_4134> getControls() {
        return controls;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
