/*
 * Holds one captured or built structure in memory and converts it to and from NBT. Block states
 * live in a flat array indexed by local coordinates, with null for air. Setters ignore cells
 * outside the grid, and getters answer air for them. Block entity and entity tags are copied when
 * added and carry their local positions. writeNbt packs the states into a palette plus one index
 * per cell, and readNbt rebuilds an instance from such a tag, dropping anything it cannot place.
 */
package net.dalsavik.ancientcards.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_7923;

/**
 * A captured volume: block states on a sizeX x sizeY x sizeZ grid of local coordinates (0 at the
 * box's minimum corner), the block entity data of its cells (each tag carries LocalX/LocalY/LocalZ
 * as ints), the saved entities (each tag carries LocalX/LocalY/LocalZ as doubles), a label and
 * the anchor the capture was made from. Cells never set read as air.
 */
public class CardStructureData {
    private final int sizeX;
    private final int sizeY;
    private final int sizeZ;
    /** Indexed by (y * sizeZ + z) * sizeX + x; null is air. */
    private final class_2680[] states;
    private final List<class_2487> blockEntities = new ArrayList<>();
    private final List<class_2487> entities = new ArrayList<>();
    private String label = "";
    private int anchorX;
    private int anchorY;
    private int anchorZ;

    public CardStructureData(int sizeX, int sizeY, int sizeZ) {
        // Negative sizes become 0, giving an empty grid in which every coordinate is out of range.
        this.sizeX = Math.max(0, sizeX);
        this.sizeY = Math.max(0, sizeY);
        this.sizeZ = Math.max(0, sizeZ);
        this.states = new class_2680[this.sizeX * this.sizeY * this.sizeZ];
    }

    public int getSizeX() {
        return sizeX;
    }

    public int getSizeY() {
        return sizeY;
    }

    public int getSizeZ() {
        return sizeZ;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label != null ? label : "";
    }

    public void setAnchor(int x, int y, int z) {
        this.anchorX = x;
        this.anchorY = y;
        this.anchorZ = z;
    }

    private int index(int x, int y, int z) {
        // Any coordinate outside the grid gives -1, which callers treat as no cell.
        if (x < 0 || y < 0 || z < 0 || x >= sizeX || y >= sizeY || z >= sizeZ) return -1;
        // In a 5 x 5 x 5 grid, cell (1, 2, 3) is (2*5 + 3)*5 + 1 = 66.
        return (y * sizeZ + z) * sizeX + x;
    }

    /** Cells outside the grid are ignored; a null or air state clears the cell. */
    public void setBlockState(int x, int y, int z, class_2680 state) {
        int i = index(x, y, z);
        if (i < 0) return;
        // Air is stored as null so that getNonAirBlockCount can simply count non-null entries.
        states[i] = state == null || state.method_26215() ? null : state;
    }

    /** Air for empty cells and for cells outside the grid. */
    public class_2680 getBlockState(int x, int y, int z) {
        int i = index(x, y, z);
        class_2680 state = i < 0 ? null : states[i];
        // Both empty and out-of-range cells answer with the default air state, never null.
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    public int getNonAirBlockCount() {
        int count = 0;
        // Counts stored block cells only; block entities and entities are not counted.
        for (class_2680 state : states) {
            if (state != null) count++;
        }
        return count;
    }

    /** Keeps a copy of the block entity data, tagged with its cell. */
    public void addBlockEntity(int x, int y, int z, class_2487 nbt) {
        // The tag is copied before LocalX/Y/Z are written, so the caller's tag is left unchanged
        // and later edits to it do not reach this structure.
        class_2487 tag = nbt != null ? nbt.method_10553() : new class_2487();
        tag.method_10569("LocalX", x);
        tag.method_10569("LocalY", y);
        tag.method_10569("LocalZ", z);
        blockEntities.add(tag);
    }

    public List<class_2487> getBlockEntities() {
        return blockEntities;
    }

    /** Keeps a copy of the entity data, tagged with its position relative to the box origin. */
    public void addEntity(double x, double y, double z, class_2487 nbt) {
        class_2487 tag = nbt != null ? nbt.method_10553() : new class_2487();
        tag.method_10549("LocalX", x);
        tag.method_10549("LocalY", y);
        tag.method_10549("LocalZ", z);
        entities.add(tag);
    }

    public List<class_2487> getEntities() {
        return entities;
    }

    /**
     * Block states are stored once in a palette; "Blocks" holds one palette index per cell, -1 for
     * air.
     */
    public class_2487 writeNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10569("SizeX", sizeX);
        nbt.method_10569("SizeY", sizeY);
        nbt.method_10569("SizeZ", sizeZ);
        nbt.method_10582("Label", label);
        nbt.method_10569("AnchorX", anchorX);
        nbt.method_10569("AnchorY", anchorY);
        nbt.method_10569("AnchorZ", anchorZ);

        // Palette entries are found by equality, so identical states share one entry: cells [air,
        // stone, stone, dirt] become Palette [stone, dirt] and Blocks [-1, 0, 0, 1].
        List<class_2680> palette = new ArrayList<>();
        int[] cells = new int[states.length];
        for (int i = 0; i < states.length; i++) {
            class_2680 state = states[i];
            if (state == null) {
                cells[i] = -1;
                continue;
            }
            int p = palette.indexOf(state);
            if (p < 0) {
                p = palette.size();
                palette.add(state);
            }
            cells[i] = p;
        }
        class_2499 paletteList = new class_2499();
        for (class_2680 state : palette) {
            // Each state becomes its own compound tag, in palette order, so list positions match
            // the indexes in Blocks.
            paletteList.add(class_2512.method_10686(state));
        }
        nbt.method_10566("Palette", paletteList);
        nbt.method_10539("Blocks", cells);

        class_2499 beList = new class_2499();
        // Tags are copied so that the returned NBT and this object can be changed independently.
        for (class_2487 tag : blockEntities) beList.add(tag.method_10553());
        nbt.method_10566("BlockEntities", beList);
        class_2499 entityList = new class_2499();
        for (class_2487 tag : entities) entityList.add(tag.method_10553());
        nbt.method_10566("Entities", entityList);
        return nbt;
    }

    /** Null when the tag is null or holds no positive size. */
    public static CardStructureData readNbt(class_2487 nbt) {
        if (nbt == null) return null;
        int sx = nbt.method_10550("SizeX");
        int sy = nbt.method_10550("SizeY");
        int sz = nbt.method_10550("SizeZ");
        // A missing size reads as 0 and so rejects the tag.
        if (sx <= 0 || sy <= 0 || sz <= 0) return null;

        CardStructureData data = new CardStructureData(sx, sy, sz);
        data.setLabel(nbt.method_10558("Label"));
        data.setAnchor(nbt.method_10550("AnchorX"), nbt.method_10550("AnchorY"), nbt.method_10550("AnchorZ"));

        // Type 10 asks for compound entries; a missing list, or one of another type, reads as
        // empty.
        class_2499 paletteList = nbt.method_10554("Palette", 10);
        class_2680[] palette = new class_2680[paletteList.size()];
        for (int i = 0; i < palette.length; i++) {
            // States are resolved against the block registry, keeping palette positions aligned
            // with the indexes that writeNbt wrote.
            palette[i] = class_2512.method_10681(class_7923.field_41175.method_46771(), paletteList.method_10602(i));
        }
        int[] cells = nbt.method_10561("Blocks");
        // A Blocks array shorter than the grid leaves the remaining cells as air, and extra
        // entries are ignored.
        for (int i = 0; i < cells.length && i < data.states.length; i++) {
            int p = cells[i];
            // Negative indexes, out-of-range indexes and air palette entries all leave the cell as
            // air, keeping the null-for-air rule.
            if (p >= 0 && p < palette.length && !palette[p].method_26215()) {
                data.states[i] = palette[p];
            }
        }

        class_2499 beList = nbt.method_10554("BlockEntities", 10);
        // Tags are kept with the Local coordinates written when they were first added.
        for (int i = 0; i < beList.size(); i++) data.blockEntities.add(beList.method_10602(i));
        class_2499 entityList = nbt.method_10554("Entities", 10);
        for (int i = 0; i < entityList.size(); i++) data.entities.add(entityList.method_10602(i));
        return data;
    }
}
