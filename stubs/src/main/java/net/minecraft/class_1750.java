// Stand-in for Minecraft 1.20.1 (intermediary names): ItemPlacementContext.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1750 extends class_1838 {
    private final class_2338 placementPos;

    public class_1750(@Nullable class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this(player.method_37908(), player, hand, stack, hit);
    }

    public class_1750(class_1838 context) {
        this(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.getHitResult());
    }

    protected class_1750(class_1937 world, @Nullable class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(world, player, hand, stack, hit);
        // Uses the block's own replaceable flag; Minecraft calls canReplace with this context, so
        // a slab can merge into a slab.
        boolean replaceable = world.method_8320(hit.method_17777()).method_45474();
        this.placementPos = replaceable ? hit.method_17777() : hit.method_17777().method_10093(hit.method_17780());
    }

    /** getBlockPos: the clicked block if it can be replaced, else the one beside the clicked face. */
    @Override
    public class_2338 method_8037() {
        return this.placementPos;
    }

    /** getPlayerLookDirection. */
    public class_2350 method_7715() {
        class_1657 player = this.method_8036();
        if (player == null) {
            return class_2350.field_11043;
        }
        if (player.method_36455() < -45.0F) {
            return class_2350.field_11036;
        }
        if (player.method_36455() > 45.0F) {
            return class_2350.field_11033;
        }
        return player.method_5735();
    }
}
