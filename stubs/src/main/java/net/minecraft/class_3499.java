// Stand-in for Minecraft 1.20.1 (intermediary names): StructureTemplate (blocks saved from a world region, placed back elsewhere; NBT in the vanilla structure format).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_3499 {
    private final List<Entry> blocks = new ArrayList<>();
    private class_2382 size = new class_2382(0, 0, 0);
    private String author = "?";

    /** One saved block: its offset, state and block entity data (or null). */
    private record Entry(class_2338 pos, class_2680 state, class_2487 nbt) {
    }

    public class_3499() {
    }

    /** getSize */
    public class_2382 method_15160() {
        return size;
    }

    /** setAuthor */
    public void method_15161(String author) {
        this.author = author;
    }

    public String author() {
        return author;
    }

    /** saveFromWorld: every block of the region except the ignored block, with block entity data. */
    public void method_15174(class_1937 world, class_2338 start, class_2382 size, boolean includeEntities, class_2248 ignoredBlock) {
        if (size.method_10263() < 1 || size.method_10264() < 1 || size.method_10260() < 1) return;
        blocks.clear();
        for (int x = 0; x < size.method_10263(); x++) for (int y = 0; y < size.method_10264(); y++) for (int z = 0; z < size.method_10260(); z++) {
            class_2338 p = start.method_10069(x, y, z);
            class_2680 s = world.method_8320(p);
            if (ignoredBlock != null && s.method_27852(ignoredBlock)) continue;
            class_2586 be = world.method_8321(p);
            // The includeEntities argument is not used, so no entities are ever saved and writeNbt
            // always writes an empty entities list; vanilla saves the region's entities when the
            // argument is true.
            blocks.add(new Entry(new class_2338(x, y, z), s, be == null ? null : be.method_38243()));
        }
        this.size = size;
    }

    /** writeNbt */
    public class_2487 method_15175(class_2487 nbt) {
        List<class_2680> palette = new ArrayList<>();
        Map<class_2680, Integer> index = new HashMap<>();
        class_2499 blockList = new class_2499();
        for (Entry e : blocks) {
            Integer i = index.get(e.state);
            if (i == null) {
                i = palette.size();
                palette.add(e.state);
                index.put(e.state, i);
            }
            class_2487 b = new class_2487();
            b.method_10566("pos", intList(e.pos.method_10263(), e.pos.method_10264(), e.pos.method_10260()));
            b.method_10569("state", i);
            if (e.nbt != null) b.method_10566("nbt", e.nbt);
            blockList.add(b);
        }
        class_2499 paletteList = new class_2499();
        for (class_2680 s : palette) {
            class_2487 p = new class_2487();
            class_2960 id = class_7923.field_41175.method_10221(s.method_26204());
            p.method_10582("Name", id == null ? "minecraft:air" : id.toString());
            if (!s.method_11656().isEmpty()) {
                class_2487 props = new class_2487();
                for (Map.Entry<class_2769<?>, Comparable<?>> pe : s.method_11656().entrySet()) {
                    props.method_10582(pe.getKey().method_11899(), nameOf(pe.getKey(), pe.getValue()));
                }
                p.method_10566("Properties", props);
            }
            paletteList.add(p);
        }
        nbt.method_10566("size", intList(size.method_10263(), size.method_10264(), size.method_10260()));
        nbt.method_10566("palette", paletteList);
        nbt.method_10566("blocks", blockList);
        nbt.method_10566("entities", new class_2499());
        nbt.method_10582("author", author);
        nbt.method_10569("DataVersion", 3465);
        return nbt;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String nameOf(class_2769 property, Comparable value) {
        return property.name(value);
    }

    private static class_2499 intList(int... values) {
        class_2499 list = new class_2499();
        for (int v : values) list.add(class_2497.method_23247(v));
        return list;
    }

    /** readNbt: blocks by registry id; unknown blocks read as air. */
    public void method_15183(class_7225<class_2248> blockLookup, class_2487 nbt) {
        blocks.clear();
        class_2499 sizeList = nbt.method_10554("size", 3);
        this.size = sizeList.size() == 3 ? new class_2382(sizeList.method_10600(0), sizeList.method_10600(1), sizeList.method_10600(2)) : new class_2382(0, 0, 0);
        List<class_2680> palette = new ArrayList<>();
        class_2499 paletteList = nbt.method_10554("palette", 10);
        for (int i = 0; i < paletteList.size(); i++) palette.add(readState(paletteList.method_10602(i)));
        class_2499 blockList = nbt.method_10554("blocks", 10);
        for (int i = 0; i < blockList.size(); i++) {
            class_2487 b = blockList.method_10602(i);
            class_2499 pos = b.method_10554("pos", 3);
            int stateIndex = b.method_10550("state");
            if (pos.size() != 3 || stateIndex < 0 || stateIndex >= palette.size()) continue;
            class_2487 beNbt = b.method_10545("nbt") ? b.method_10562("nbt") : null;
            blocks.add(new Entry(new class_2338(pos.method_10600(0), pos.method_10600(1), pos.method_10600(2)), palette.get(stateIndex), beNbt));
        }
        if (nbt.method_10545("author")) author = nbt.method_10558("author");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_2680 readState(class_2487 tag) {
        class_2960 id = class_2960.method_12829(tag.method_10558("Name"));
        class_2248 block = id == null ? null : class_7923.field_41175.getExact(id);
        if (block == null) return class_2246.field_10124.method_9564();
        class_2680 state = block.method_9564();
        if (tag.method_10545("Properties")) {
            class_2487 props = tag.method_10562("Properties");
            for (String key : props.method_10541()) {
                class_2769 property = block.method_9595().getProperty(key);
                if (property == null) continue;
                java.util.Optional<Comparable> value = property.parse(props.method_10558(key));
                if (value.isPresent()) state = state.method_11657(property, value.get());
            }
        }
        return state;
    }

    /** place: the blocks at pos, mirrored and rotated around pivot, inside the data's box; block entities get their data. */
    public boolean method_15172(class_5425 world, class_2338 pos, class_2338 pivot, class_3492 data, class_5819 random, int flags) {
        if (blocks.isEmpty()) return false;
        class_3341 box = data.boundingBox();
        // The random argument is not used and no processors run on the blocks; vanilla passes the
        // random to the placement data's structure processors.
        for (Entry e : blocks) {
            class_2338 local = transform(e.pos, data.mirror(), data.rotation(), pivot.method_10059(pos));
            class_2338 at = local.method_10081(pos);
            if (box != null && !box.contains(at)) continue;
            // Only the rotation is applied to the state; vanilla first mirrors the state by the
            // data's mirror and then rotates it.
            class_2680 state = e.state.method_26186(data.rotation());
            world.method_8652(at, state, flags);
            if (e.nbt != null) {
                class_2586 be = world.method_8321(at);
                if (be != null) {
                    class_2487 copy = e.nbt.method_10553();
                    copy.method_10569("x", at.method_10263());
                    copy.method_10569("y", at.method_10264());
                    copy.method_10569("z", at.method_10260());
                    be.method_11014(copy);
                    be.method_5431();
                }
            }
        }
        return true;
    }

    private static class_2338 transform(class_2338 p, class_2415 mirror, class_2470 rotation, class_2338 pivot) {
        int x = p.method_10263(), y = p.method_10264(), z = p.method_10260();
        if (mirror == class_2415.field_11300) z = -z;
        else if (mirror == class_2415.field_11301) x = -x;
        int px = pivot.method_10263(), pz = pivot.method_10260();
        return switch (rotation) {
            case field_11465 -> new class_2338(px - pz + z, y, px + pz - x);
            case field_11463 -> new class_2338(px + pz - z, y, pz - px + x);
            case field_11464 -> new class_2338(px + px - x, y, pz + pz - z);
            default -> new class_2338(x, y, z);
        };
    }
}
