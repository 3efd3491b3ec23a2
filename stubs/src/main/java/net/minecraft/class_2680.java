// Stand-in for Minecraft 1.20.1 (intermediary names): BlockState (a block with property values).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;
    private final class_2689<class_2248, class_2680> manager;

    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values, class_2689<class_2248, class_2680> manager) {
        this.block = block;
        this.values = values;
        this.manager = manager;
    }

    /** getBlock */
    public class_2248 method_26204() {
        return block;
    }

    /** isOf */
    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    /** isIn(tag) */
    public boolean method_26164(class_6862<class_2248> tag) {
        return class_7923.field_41175.isInTag(tag, block);
    }

    /** get: a property the block lacks reads as that property's first value. */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> v = values.get(property);
        // A property the block lacks gives its first value here (false for a boolean) where the
        // game's BlockState throws; the exception is thrown only for a property the block declares
        // but the state lacks.
        if (v == null) {
            if (!block.field_10647.getProperties().contains(property)) {
                T first = property.getValues().iterator().next();
                return first instanceof Boolean ? property.getType().cast(Boolean.FALSE) : first;
            }
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) property.getType().cast(v);
    }

    /** contains */
    public boolean method_28498(class_2769<?> property) {
        return values.containsKey(property);
    }

    /** with: the state with this property set (a property the block lacks is added to the state). */
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!property.getValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property.method_11899() + " to " + value + " on " + block);
        }
        if (value.equals(values.get(property))) return this;
        // The property is added even when the block lacks it, unlike the game, which throws for a
        // property the state does not hold.
        Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(property, value);
        return manager.stateFor(m);
    }

    /** getEntries */
    public Map<class_2769<?>, Comparable<?>> method_11656() {
        return values;
    }

    /** isAir */
    public boolean method_26215() {
        return block.field_23155.air;
    }

    /** canPlaceAt */
    public boolean method_26184(class_4538 world, class_2338 pos) {
        return block.method_9558(this, world, pos);
    }

    /** canReplace: a placement may replace a replaceable block. */
    public boolean method_26166(class_1750 context) {
        // The context is ignored here, while the game's default also refuses to replace a block
        // with the item held in the placement context.
        return method_45474();
    }

    /** isReplaceable */
    public boolean method_45474() {
        return block.field_23155.replaceable || block.field_23155.air;
    }

    /** isLiquid */
    public boolean method_51176() {
        return block.field_23155.liquid;
    }

    /** blocksMovement */
    public boolean method_51366() {
        return block.field_23155.collidable && !block.field_23155.air;
    }

    /** isOpaque */
    public boolean method_26225() {
        return block.field_23155.opaque && !block.field_23155.air;
    }

    /** isToolRequired */
    public boolean method_29291() {
        return block.field_23155.toolRequired;
    }

    /** hasBlockEntity */
    public boolean method_31709() {
        return block instanceof class_2343;
    }

    /** getLuminance */
    public int method_26213() {
        return block.field_23155.luminance.applyAsInt(this);
    }

    /** getHardness */
    public float method_26214(class_1922 world, class_2338 pos) {
        return block.field_23155.hardness;
    }

    /** getMapColor */
    public class_3620 method_26205(class_1922 world, class_2338 pos) {
        return block.field_23155.mapColor;
    }

    /** getFluidState */
    public class_3610 method_26227() {
        return block.method_9545(this);
    }

    /** getCollisionShape(world, pos) */
    public class_265 method_26220(class_1922 world, class_2338 pos) {
        return block.method_9549(this, world, pos, class_3726.absent());
    }

    /** isFullCube: the outline is the whole block. */
    public boolean method_26234(class_1922 world, class_2338 pos) {
        class_265 shape = block.method_9530(this, world, pos, class_3726.absent());
        if (shape.method_1110()) return false;
        class_238 b = shape.boundingBox();
        return shape.boxes().size() == 1 && b.field_1323 <= 0 && b.field_1322 <= 0 && b.field_1321 <= 0
                && b.field_1320 >= 1 && b.field_1325 >= 1 && b.field_1324 >= 1;
    }

    /** isSolidBlock: an opaque full cube that entities collide with. */
    public boolean method_26212(class_1922 world, class_2338 pos) {
        return method_26225() && block.field_23155.collidable && method_26234(world, pos);
    }

    /** isOpaqueFullCube */
    public boolean method_26216(class_1922 world, class_2338 pos) {
        return method_26225() && method_26234(world, pos);
    }

    /** rotate */
    public class_2680 method_26186(class_2470 rotation) {
        return block.method_9598(this, rotation);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(block));
        if (!values.isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<class_2769<?>, Comparable<?>> e : values.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                sb.append(e.getKey().method_11899()).append('=').append(e.getValue());
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
