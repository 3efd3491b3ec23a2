// Stand-in for Minecraft 1.20.1 (intermediary names): Perspective.
package net.minecraft;

/** Perspective: the camera's point of view. */
public enum class_5498 {
    FIRST_PERSON(true),
    THIRD_PERSON_BACK(false),
    THIRD_PERSON_FRONT(false);

    private final boolean firstPerson;

    class_5498(boolean firstPerson) {
        this.firstPerson = firstPerson;
    }

    /** isFirstPerson */
    public boolean method_31034() {
        return firstPerson;
    }

    /** The next perspective in the cycle. */
    public class_5498 next() {
        return values()[(ordinal() + 1) % values().length];
    }
}
