/*
 * Carries one member's identity, position, health, level, dimension and flags as immutable public
 * fields, and encodes them into a packet buffer. write and read must keep the same field order and
 * encodings, because the receiver reads fields by position with no tags. Adding a field therefore
 * means changing write, read and the constructor together.
 */
package net.dalsavik.core.party;

import java.util.UUID;

import net.minecraft.class_2540;

/** What a client learns about one member of its party: where they are and how they fare. */
public class PartyMemberData {
    public final UUID uuid;
    public final String name;
    public final double x;
    public final double y;
    public final double z;
    public final float currentHp;
    public final float maxHp;
    public final int level;
    /**
     * The dimension id as text, or empty for offline members.
     */
    public final String dimension;
    public final boolean isLeader;
    public final boolean isOnline;

    public PartyMemberData(UUID uuid, String name, double x, double y, double z, float currentHp, float maxHp,
                           int level, String dimension, boolean isLeader, boolean isOnline) {
        this.uuid = uuid;
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.currentHp = currentHp;
        this.maxHp = maxHp;
        this.level = level;
        this.dimension = dimension;
        this.isLeader = isLeader;
        this.isOnline = isOnline;
    }

    public void write(class_2540 buf) {
        buf.method_10797(uuid);
        buf.method_10814(name);
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.writeFloat(currentHp);
        buf.writeFloat(maxHp);
        // level is written with method_10804 and read back with method_10816 in read; the two must
        // stay paired.
        buf.method_10804(level);
        buf.method_10814(dimension);
        buf.writeBoolean(isLeader);
        buf.writeBoolean(isOnline);
    }

    /** Reads the fields in the order write puts them. */
    public static PartyMemberData read(class_2540 buf) {
        // Java evaluates arguments left to right, so the reads run in constructor parameter order,
        // which matches the order used by write.
        return new PartyMemberData(buf.method_10790(), buf.method_19772(), buf.readDouble(), buf.readDouble(),
                buf.readDouble(), buf.readFloat(), buf.readFloat(), buf.method_10816(), buf.method_19772(),
                buf.readBoolean(), buf.readBoolean());
    }
}
