// Stand-in for Minecraft 1.20.1 (intermediary names): ItemUsageContext.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

/**
 * Unlike the game's class, there are no getters for the hit position, inside-block hits, sneak
 * cancelling or player yaw.
 */
public class class_1838 {
    @Nullable private final class_1657 player;
    private final class_1268 hand;
    private final class_3965 hit;
    private final class_1937 world;
    private final class_1799 stack;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this(player.method_37908(), player, hand, player.method_5998(hand), hit);
    }

    protected class_1838(class_1937 world, @Nullable class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
        this.stack = stack;
        this.world = world;
    }

    /** The hit the use comes from. */
    protected final class_3965 getHitResult() {
        return this.hit;
    }

    /** getBlockPos. */
    public class_2338 method_8037() {
        return this.hit.method_17777();
    }

    /** getSide. */
    public class_2350 method_8038() {
        return this.hit.method_17780();
    }

    /** getStack. */
    public class_1799 method_8041() {
        return this.stack;
    }

    /** getPlayer. */
    @Nullable
    public class_1657 method_8036() {
        return this.player;
    }

    /** getHand. */
    public class_1268 method_20287() {
        return this.hand;
    }

    /** getWorld. */
    public class_1937 method_8045() {
        return this.world;
    }

    /** getHorizontalPlayerFacing. */
    public class_2350 method_8042() {
        return this.player == null ? class_2350.field_11043 : this.player.method_5735();
    }
}
