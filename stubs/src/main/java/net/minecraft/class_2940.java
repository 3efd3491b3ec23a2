// Stand-in for Minecraft 1.20.1 (intermediary names): TrackedData.
package net.minecraft;

/** TrackedData: the id and value handler of one piece of data an entity tracks. */
public class class_2940<T> {
    private final int id;
    private final class_2941<T> handler;

    public class_2940(int id, class_2941<T> handler) {
        this.id = id;
        this.handler = handler;
    }

    /** getId */
    public int getId() {
        return id;
    }

    /** getType: the value handler. */
    public class_2941<T> getType() {
        return handler;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_2940<?> other && other.id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "<entity data: " + id + ">";
    }
}
