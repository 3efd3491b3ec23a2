/*
 * Holds the settings of one holographic text board tied to a block: its text lines, a height
 * offset, a scale, a color theme index and six display flags. Each setter clamps or stores its
 * value and then calls markDirtyAndSync, which marks the entity changed and, on the server, sends
 * a block update so that clients get the new state. method_11007 writes every field to NBT, and
 * method_11014 reads the fields back. The client update packet and the initial chunk data are both
 * built from that same NBT, so every field reaches the client.
 */
package net.dalsavik.tutorial.block.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

public class HoloTextEmitterBlockEntity extends class_2586 {

    /**
     * getLines hands out this same list rather than a copy, while setLines and method_11014 clear
     * it and refill it in place.
     */
    private final List<String> lines = new ArrayList<>();

    private float heightOffset = 1.8F;
    private float scale = 0.012F;
    private int colorTheme = 0;

    private boolean showBeams = true;
    private boolean showRings = true;
    private boolean showBrackets = true;
    private boolean showGlass = true;
    private boolean facePlayer = true;
    private boolean baseVisible = true;

    public HoloTextEmitterBlockEntity(class_2338 pos, class_2680 state) {
        super(TutorialBlockEntities.HOLO_EMITTER, pos, state);
        // These two lines are only the starting content: setLines replaces them, and method_11014
        // clears them before it reads any stored lines.
        lines.add("§b✦ [ MISSION TELEMETRY ]");
        lines.add("§fPress §e[J]§f to open Quest Codex");
    }

    public List<String> getLines() {
        return lines;
    }

    /**
     * A null argument leaves the board with no lines, and null entries are dropped, so ["a", null,
     * "b"] is stored as ["a", "b"]. Empty strings are kept.
     */
    public void setLines(List<String> newLines) {
        lines.clear();
        if (newLines != null) {
            for (String l : newLines) {
                if (l != null) lines.add(l);
            }
        }
        markDirtyAndSync();
    }

    public float getHeightOffset() {
        return heightOffset;
    }

    public void setHeightOffset(float heightOffset) {
        // Clamped to 0.1–10.0, so 12.0 is stored as 10.0 and 0.0 as 0.1.
        this.heightOffset = Math.max(0.1F, Math.min(10.0F, heightOffset));
        markDirtyAndSync();
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        // Clamped to 0.005–0.04, so 0.1 is stored as 0.04.
        this.scale = Math.max(0.005F, Math.min(0.04F, scale));
        markDirtyAndSync();
    }

    public int getColorTheme() {
        return colorTheme;
    }

    public void setColorTheme(int colorTheme) {
        // Clamped to 0–5, matching the six themes in HoloTextEmitterRenderer, so -3 becomes 0 and
        // 9 becomes 5.
        this.colorTheme = Math.max(0, Math.min(5, colorTheme));
        markDirtyAndSync();
    }

    public boolean isShowBeams() {
        return showBeams;
    }

    public void setShowBeams(boolean showBeams) {
        this.showBeams = showBeams;
        markDirtyAndSync();
    }

    public boolean isShowRings() {
        return showRings;
    }

    public void setShowRings(boolean showRings) {
        this.showRings = showRings;
        markDirtyAndSync();
    }

    public boolean isShowBrackets() {
        return showBrackets;
    }

    public void setShowBrackets(boolean showBrackets) {
        this.showBrackets = showBrackets;
        markDirtyAndSync();
    }

    public boolean isShowGlass() {
        return showGlass;
    }

    public void setShowGlass(boolean showGlass) {
        this.showGlass = showGlass;
        markDirtyAndSync();
    }

    public boolean isFacePlayer() {
        return facePlayer;
    }

    public void setFacePlayer(boolean facePlayer) {
        this.facePlayer = facePlayer;
        markDirtyAndSync();
    }

    public boolean isBaseVisible() {
        return baseVisible;
    }

    public void setBaseVisible(boolean baseVisible) {
        this.baseVisible = baseVisible;
        markDirtyAndSync();
    }

    public void markDirtyAndSync() {
        this.method_5431();
        // The block update is sent only when the entity is placed in a world on the server side.
        // It passes the same state as both old and new with flags 3, so only listeners are
        // notified. An entity that has no world yet is only marked dirty.
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);

        // Lines are saved in order as a list of string tags under "lines".
        class_2499 list = new class_2499();
        for (String line : lines) {
            list.add(class_2519.method_23256(line));
        }
        nbt.method_10566("lines", list);
        nbt.method_10548("heightOffset", heightOffset);
        nbt.method_10548("scale", scale);
        nbt.method_10569("colorTheme", colorTheme);

        nbt.method_10556("showBeams", showBeams);
        nbt.method_10556("showRings", showRings);
        nbt.method_10556("showBrackets", showBrackets);
        nbt.method_10556("showGlass", showGlass);
        nbt.method_10556("facePlayer", facePlayer);
        nbt.method_10556("baseVisible", baseVisible);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);

        lines.clear();
        // Lines are restored only when "lines" is a list (tag type 9) read as strings (type 8).
        // Otherwise the board stays empty, because the list was already cleared.
        if (nbt.method_10573("lines", 9)) {
            class_2499 list = nbt.method_10554("lines", 8);
            for (int i = 0; i < list.size(); i++) {
                lines.add(list.method_10608(i));
            }
        }
        // A missing key leaves that field at its current value, which is the constructor default
        // on a fresh entity.
        if (nbt.method_10545("heightOffset")) heightOffset = nbt.method_10583("heightOffset");
        if (nbt.method_10545("scale")) scale = nbt.method_10583("scale");
        if (nbt.method_10545("colorTheme")) colorTheme = nbt.method_10550("colorTheme");

        if (nbt.method_10545("showBeams")) showBeams = nbt.method_10577("showBeams");
        if (nbt.method_10545("showRings")) showRings = nbt.method_10577("showRings");
        if (nbt.method_10545("showBrackets")) showBrackets = nbt.method_10577("showBrackets");
        if (nbt.method_10545("showGlass")) showGlass = nbt.method_10577("showGlass");
        if (nbt.method_10545("facePlayer")) facePlayer = nbt.method_10577("facePlayer");
        if (nbt.method_10545("baseVisible")) baseVisible = nbt.method_10577("baseVisible");
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        // The update packet is built from this entity's NBT, which comes from method_16887 below.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        // Returning the full NBT, and not an empty tag, lets a client that loads the chunk see the
        // text and every flag at once.
        return this.method_38244();
    }
}
