/*
 * Wraps one player data compound and keeps the morph under three fixed keys, so the morph counts
 * as active exactly while the entity type string is non-empty. set writes all three keys and clear
 * removes them. Each write goes through PlayerDataCompound, which marks the player's saved data as
 * changed. Only classes in the same package can change the morph; other code can only read it.
 */
package net.dalsavik.core.morph;

import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

/**
 * A player's morph as stored in the player's "dalsavik_morph" data: the entity type taken, the
 * form's custom NBT (element, hue, model scale, ...) and the ticks left (-1 = until cleared). The
 * custom NBT is the stored compound itself, so changes to it are kept.
 */
public class PlayerMorphData {
    /**
     * The key names are package-visible, so other classes in this package can read or write the
     * same entries.
     */
    static final String ENTITY_TYPE = "EntityType";
    static final String CUSTOM_NBT = "CustomNbt";
    static final String DURATION = "Duration";

    private final PlayerDataCompound data;

    PlayerMorphData(PlayerDataCompound data) {
        this.data = data;
    }

    public boolean isActive() {
        return !data.getString(ENTITY_TYPE).isEmpty();
    }

    /** The morph's entity type id, e.g. "minecraft:wolf"; "" when not morphed. */
    public String getEntityTypeId() {
        return data.getString(ENTITY_TYPE);
    }

    /** The mob the player is morphed into (its entity type id). */
    public String getMorphMobId() {
        return getEntityTypeId();
    }

    public class_2487 getCustomNbt() {
        // Returns null when not morphed. When morphed but the key is missing, an empty compound is
        // stored first, so the result is the stored child and edits to it persist.
        if (!isActive()) return null;
        if (!data.contains(CUSTOM_NBT)) data.putCompound(CUSTOM_NBT, new class_2487());
        return data.getCompound(CUSTOM_NBT);
    }

    int getRemainingTicks() {
        // Also returns -1 when no duration was ever stored, which reads as lasting until cleared.
        return data.getInt(DURATION, -1);
    }

    void set(class_2960 entityTypeId, class_2487 customNbt, int durationTicks) {
        data.putString(ENTITY_TYPE, entityTypeId.toString());
        // A null customNbt stores an empty compound, so the key is present after every set.
        data.putCompound(CUSTOM_NBT, customNbt != null ? customNbt : new class_2487());
        data.putInt(DURATION, durationTicks);
    }

    void setRemainingTicks(int ticks) {
        data.putInt(DURATION, ticks);
    }

    void clear() {
        data.remove(ENTITY_TYPE);
        data.remove(CUSTOM_NBT);
        data.remove(DURATION);
    }
}
