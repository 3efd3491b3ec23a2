// Stand-in for Minecraft 1.20.1 (intermediary names): Fluid (empty, water, lava).
package net.minecraft;

public class class_3611 {
    private final String name;
    private final int tickRate;
    private final class_3610 still;
    private final class_3610 falling;

    class_3611(String name, int tickRate) {
        this.name = name;
        this.tickRate = tickRate;
        this.still = new class_3610(this, true, name.isEmpty() ? 0 : 8);
        this.falling = new class_3610(this, false, name.isEmpty() ? 0 : 8);
    }

    /** The still state of an empty fluid or the source state of a liquid. */
    public class_3610 defaultState() {
        return still;
    }

    /** getStill(falling) */
    public class_3610 method_15729(boolean falling) {
        return falling ? this.falling : this.still;
    }

    /** getTickRate */
    public int method_15789(class_4538 world) {
        // Fixed per fluid and the world is ignored; vanilla lava ticks faster in ultrawarm
        // dimensions such as the Nether.
        return tickRate;
    }

    /** The fluid tag this fluid belongs to (minecraft:water or minecraft:lava), "" for empty. */
    String tagName() {
        return name;
    }

    @Override
    public String toString() {
        return "Fluid{" + (name.isEmpty() ? "empty" : name) + "}";
    }
}
