// Stand-in for Minecraft 1.20.1 (intermediary names): Block.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2248 extends class_4970 implements class_1935 {
    /** The state manager: every state of this block. */
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.field_10647 = builder.build(class_2680::new);
        this.defaultState = field_10647.method_11664();
    }

    /** appendProperties */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    /** getDefaultState */
    public final class_2680 method_9564() {
        return defaultState;
    }

    /** setDefaultState */
    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    /** getStateManager */
    public class_2689<class_2248, class_2680> method_9595() {
        return field_10647;
    }

    /** getHardness */
    public float method_36555() {
        return field_23155.hardness;
    }

    /** getBlastResistance */
    public float method_9520() {
        return field_23155.resistance;
    }

    /** getPlacementState */
    public class_2680 method_9605(class_1750 ctx) {
        return method_9564();
    }

    /** onPlaced */
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
    }

    /** onBreak */
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
    }

    /** onSteppedOn */
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
    }

    /** onLandedUpon: the fall's damage. */
    public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
        entity.method_5747(fallDistance, 1.0f, entity.method_48923().method_48827());
    }

    /** onEntityLand: stops the fall. */
    public void method_9502(class_1922 world, class_1297 entity) {
        entity.method_18799(entity.method_18798().method_18805(1.0, 0.0, 1.0));
    }

    /** randomDisplayTick */
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
    }

    /** getPickStack */
    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) {
        return new class_1799(method_8389());
    }

    /** asItem: the item that places this block (air when none). */
    @Override
    public class_1792 method_8389() {
        return class_1792.field_8003.getOrDefault(this, class_1802.field_8162);
    }

    /** getBlockFromItem */
    public static class_2248 method_9503(class_1792 item) {
        if (item instanceof class_1747 blockItem) return blockItem.method_7711();
        return class_2246.field_10124;
    }

    /** getName */
    public class_5250 method_9518() {
        return class_2561.method_43471(method_9539());
    }

    /** getTranslationKey: "block.namespace.path". */
    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return id == null ? "block.unregistered" : "block." + id.method_12836() + "." + id.method_12832();
    }

    /** createCuboidShape, in 1/16 of a block */
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return class_259.method_1081(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /** getDroppedStacks(state, world, pos, blockEntity): the block's own item unless it drops nothing. */
    public static List<class_1799> method_9562(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity) {
        List<class_1799> out = new ArrayList<>();
        class_2248 block = state.method_26204();
        // Drops come from this fixed rule in this stub, unlike Minecraft, which reads the block's
        // loot table, so conditions such as the right tool, silk touch or fortune never apply
        // here.
        if (block.field_23155.dropsNothing || state.method_26215()) return out;
        class_1792 item = block.method_8389();
        if (item != class_1802.field_8162) out.add(new class_1799(item));
        // a ripe crop also drops its produce, as the game's loot tables give it
        if (block instanceof class_2302 crop && crop.method_9825(state)) {
            class_1792 produce = block == class_2246.field_10293 ? class_1802.field_8861 : block == class_2246.field_10341 ? class_1802.field_8186
                    : block == class_2246.field_10609 ? class_1802.field_8179 : block == class_2246.field_10247 ? class_1802.field_8567 : class_1802.field_8162;
            if (produce != class_1802.field_8162) out.add(new class_1799(produce));
        }
        return out;
    }

    /** getDroppedStacks(state, world, pos, blockEntity, entity, tool) */
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        // The entity and tool are ignored in this stub, unlike Minecraft, which passes them on to
        // the loot table.
        return method_9562(state, world, pos, blockEntity);
    }

    /** dropStacks */
    public static void method_9497(class_2680 state, class_1937 world, class_2338 pos) {
        if (world instanceof class_3218 server) {
            for (class_1799 stack : method_9562(state, server, pos, null)) method_9577(world, pos, stack);
        }
    }

    /** dropStack: an item entity at the block's centre. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (world.method_8608() || stack.method_7960()) return;
        // Spawned at the exact centre with no pickup delay and no doTileDrops gamerule check,
        // unlike Minecraft, which shifts the spot a little at random and honours that rule.
        class_1542 item = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack);
        world.method_8649(item);
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "Block{" + (id == null ? getClass().getSimpleName() : id.toString()) + "}";
    }
}
