// Stand-in for Minecraft 1.20.1 (intermediary names): NbtList.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** NbtList: a list of elements of one type. */
public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();
    private byte type = END;

    public class_2499() {
    }

    /** The type of the elements held (0 while empty). */
    public byte getHeldType() {
        return type;
    }

    @Override public byte getType() { return LIST; }

    @Override
    public class_2520 copy() {
        class_2499 l = new class_2499();
        for (class_2520 e : values) l.add(e.copy());
        return l;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(values.isEmpty() ? END : type);
        out.writeInt(values.size());
        for (class_2520 e : values) e.write(out);
    }

    private void check(class_2520 e) {
        if (e == null) throw new NullPointerException("null NBT list element");
        // Accepts an element of type END and takes it as the held type, while Minecraft's list
        // refuses END elements.
        if (type == END || values.isEmpty()) {
            type = e.getType();
        } else if (type != e.getType()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + e.getType() + " to list of " + type);
        }
    }

    @Override public int size() { return values.size(); }
    @Override public class_2520 get(int i) { return values.get(i); }

    @Override
    public class_2520 set(int i, class_2520 e) {
        check(e);
        return values.set(i, e);
    }

    @Override
    public void add(int i, class_2520 e) {
        check(e);
        values.add(i, e);
    }

    @Override
    public class_2520 remove(int i) {
        class_2520 e = values.remove(i);
        if (values.isEmpty()) type = END;
        return e;
    }

    /** get(index) as an element */
    public class_2520 method_10534(int i) { return get(i); }
    /** remove(index) */
    public class_2520 method_10536(int i) { return remove(i); }

    /** getCompound(index): an empty compound when out of range or of another type. */
    public class_2487 method_10602(int i) {
        return i >= 0 && i < values.size() && values.get(i) instanceof class_2487 c ? c : new class_2487();
    }

    /** getInt(index) */
    public int method_10600(int i) {
        return i >= 0 && i < values.size() && values.get(i) instanceof class_2497 n ? n.numberValue().intValue() : 0;
    }

    /** getString(index): the text of a string, the SNBT form of another element, "" when out of range. */
    public String method_10608(int i) {
        return i >= 0 && i < values.size() ? values.get(i).method_10714() : "";
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < values.size(); i++) sb.append(i > 0 ? "," : "").append(values.get(i));
        return sb.append(']').toString();
    }
}
