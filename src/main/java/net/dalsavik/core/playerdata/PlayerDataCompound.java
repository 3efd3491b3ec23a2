/*
 * Wraps one compound with typed getters that take fallbacks and putters that write and then run a
 * change callback. Getters check the stored tag type first, so a key holding another type returns
 * the fallback rather than a converted value. PlayerDataManager uses the callback to mark its
 * saved state for writing; a wrapper made without a callback never reports changes.
 */
package net.dalsavik.core.playerdata;

import net.minecraft.class_2487;

/**
 * One named compound of a player's data (for example "dalsavik_magic" or "Professions"). The
 * getters take the value to return when the key is missing or holds another type; writes go
 * straight into the backing NBT and mark the player's saved data as changed.
 */
public class PlayerDataCompound {
    private static final int NUMBER = 99;
    private static final int STRING = 8;
    private static final int COMPOUND = 10;

    private final class_2487 nbt;
    private final Runnable onChange;

    public PlayerDataCompound(class_2487 nbt, Runnable onChange) {
        // A null compound is replaced by a fresh one, so getters and putters never see null.
        this.nbt = nbt != null ? nbt : new class_2487();
        this.onChange = onChange;
    }

    private void changed() {
        // A null callback is allowed and keeps writes local to the compound.
        if (onChange != null) onChange.run();
    }

    /** The live backing compound; changes made through it are kept but not flagged as changes. */
    public class_2487 getRawNbt() {
        return nbt;
    }

    public boolean contains(String key) {
        return nbt.method_10545(key);
    }

    public void remove(String key) {
        nbt.method_10551(key);
        changed();
    }

    public int getInt(String key, int fallback) {
        return nbt.method_10573(key, NUMBER) ? nbt.method_10550(key) : fallback;
    }

    public long getLong(String key, long fallback) {
        return nbt.method_10573(key, NUMBER) ? nbt.method_10537(key) : fallback;
    }

    public float getFloat(String key, float fallback) {
        return nbt.method_10573(key, NUMBER) ? nbt.method_10583(key) : fallback;
    }

    public double getDouble(String key, double fallback) {
        return nbt.method_10573(key, NUMBER) ? nbt.method_10574(key) : fallback;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean fallback) {
        // Booleans use the same numeric type check as the number getters.
        return nbt.method_10573(key, NUMBER) ? nbt.method_10577(key) : fallback;
    }

    /** "" when the key is missing. */
    public String getString(String key) {
        // Unlike getString(key, fallback), this does no type check first.
        return nbt.method_10558(key);
    }

    public String getString(String key, String fallback) {
        return nbt.method_10573(key, STRING) ? nbt.method_10558(key) : fallback;
    }

    /**
     * The stored child compound (live), or a new empty one that is not attached until it is put
     * back with putCompound.
     */
    public class_2487 getCompound(String key) {
        // When the key is absent, the returned compound is detached: edits are lost unless
        // putCompound stores it. This is why PlayerMorphData stores an empty one before reading.
        return nbt.method_10573(key, COMPOUND) ? nbt.method_10562(key) : new class_2487();
    }

    public void putInt(String key, int value) {
        nbt.method_10569(key, value);
        // Every put calls changed after writing, so the owner is notified once per write.
        changed();
    }

    public void putLong(String key, long value) {
        nbt.method_10544(key, value);
        changed();
    }

    public void putFloat(String key, float value) {
        nbt.method_10548(key, value);
        changed();
    }

    public void putDouble(String key, double value) {
        nbt.method_10549(key, value);
        changed();
    }

    public void putBoolean(String key, boolean value) {
        nbt.method_10556(key, value);
        changed();
    }

    /** A null value removes the key. */
    public void putString(String key, String value) {
        if (value == null) {
            nbt.method_10551(key);
        } else {
            nbt.method_10582(key, value);
        }
        // A removal through a null value still calls changed, so the removal is saved too.
        changed();
    }

    public void putCompound(String key, class_2487 value) {
        if (value == null) {
            nbt.method_10551(key);
        } else {
            nbt.method_10566(key, value);
        }
        changed();
    }
}
