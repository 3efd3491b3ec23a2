// Stand-in for Minecraft 1.20.1 (intermediary names): MovingSoundInstance.
package net.minecraft;

/** MovingSoundInstance: a sound ticked each client tick while it plays (it may move), until set done. */
public abstract class class_1101 extends class_1102 {
    private boolean done;

    protected class_1101(class_3414 sound, class_3419 category, class_5819 random) {
        super(sound, category, random);
    }

    /** tick */
    public abstract void method_16896();

    /** isDone */
    public boolean isDone() {
        return done;
    }

    /** setDone */
    protected final void method_24876() {
        done = true;
        field_5446 = false;
    }
}
