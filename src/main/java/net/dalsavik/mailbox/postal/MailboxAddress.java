/*
 * Holds a mailbox's display name, dimension, position and owner, and moves that data to and from
 * NBT tags and network buffers. The constructor replaces null or blank inputs with defaults, so
 * both readers yield a filled-in object. The setters store values exactly as given, with no
 * defaults. Equality and hashing use only the dimension and position, so two addresses at the same
 * spot compare equal whatever their names or owners.
 */
package net.dalsavik.mailbox.postal;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public class MailboxAddress {
    private String name;
    private class_2960 dimensionId;
    private class_2338 pos;
    private UUID ownerUuid;
    private String ownerName;

    public MailboxAddress(String name, class_2960 dimensionId, class_2338 pos, UUID ownerUuid, String ownerName) {
        // A null or blank name becomes a label built from the coordinates; for example, a box at
        // (300, 64, -55) is named "Mailbox [300, 64, -55]".
        this.name = name != null && !name.isBlank() ? name : "Mailbox [" + pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260() + "]";
        this.dimensionId = dimensionId != null ? dimensionId : new class_2960("minecraft", "overworld");
        this.pos = pos != null ? pos : class_2338.field_10980;
        // A missing owner gets a fresh random UUID, so each such call yields a different owner.
        this.ownerUuid = ownerUuid != null ? ownerUuid : UUID.randomUUID();
        this.ownerName = ownerName != null ? ownerName : "Unknown";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public class_2960 getDimensionId() {
        return dimensionId;
    }

    public void setDimensionId(class_2960 dimensionId) {
        this.dimensionId = dimensionId;
    }

    public class_2338 getPos() {
        return pos;
    }

    public void setPos(class_2338 pos) {
        this.pos = pos;
    }

    public UUID getOwnerUuid() {
        return ownerUuid;
    }

    public void setOwnerUuid(UUID ownerUuid) {
        this.ownerUuid = ownerUuid;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * Returns a formatted string description of the mailbox coordinates.
     * e.g. "Overworld (300, 64, -55)"
     */
    public String getFormattedLocation() {
        // The substring tests run in order and the first match wins; text that matches none of
        // them is shown unchanged. For example, "the_nether" at (300, 64, -55) gives "Nether (300,
        // 64, -55)".
        String dimName = dimensionId.method_12832();
        if (dimName.contains("overworld")) {
            dimName = "Overworld";
        } else if (dimName.contains("the_nether") || dimName.contains("nether")) {
            dimName = "Nether";
        } else if (dimName.contains("the_end") || dimName.contains("end")) {
            dimName = "The End";
        }
        return String.format("%s (%d, %d, %d)", dimName, pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    /**
     * The keys written here are the ones fromNbt reads back, so renaming a key on one side only
     * stops that field from loading.
     */
    public class_2487 toNbt() {
        class_2487 tag = new class_2487();
        tag.method_10582("Name", name);
        tag.method_10582("Dimension", dimensionId.toString());
        tag.method_10569("X", pos.method_10263());
        tag.method_10569("Y", pos.method_10264());
        tag.method_10569("Z", pos.method_10260());
        tag.method_25927("OwnerUuid", ownerUuid);
        tag.method_10582("OwnerName", ownerName);
        return tag;
    }

    public static MailboxAddress fromNbt(class_2487 tag) {
        String name = tag.method_10558("Name");
        class_2960 dim = new class_2960(tag.method_10558("Dimension"));
        class_2338 pos = new class_2338(tag.method_10550("X"), tag.method_10550("Y"), tag.method_10550("Z"));
        // A tag with no owner entry gets a new random owner on each load, until the address is
        // written out again with that UUID.
        UUID owner = tag.method_25928("OwnerUuid") ? tag.method_25926("OwnerUuid") : UUID.randomUUID();
        String ownerName = tag.method_10558("OwnerName");
        // Going through the constructor applies its defaults, so a blank stored name comes back as
        // the coordinate label.
        return new MailboxAddress(name, dim, pos, owner, ownerName);
    }

    /**
     * Writes five fields in a fixed order, and readFromBuf must read them in the same order;
     * change both methods together.
     */
    public void writeToBuf(class_2540 buf) {
        buf.method_10814(name);
        buf.method_10812(dimensionId);
        buf.method_10807(pos);
        buf.method_10797(ownerUuid);
        buf.method_10814(ownerName);
    }

    public static MailboxAddress readFromBuf(class_2540 buf) {
        String name = buf.method_10800(256);
        class_2960 dim = buf.method_10810();
        class_2338 pos = buf.method_10811();
        UUID owner = buf.method_10790();
        String ownerName = buf.method_10800(64);
        return new MailboxAddress(name, dim, pos, owner, ownerName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MailboxAddress that = (MailboxAddress) o;
        // Only dimension and position count, so changing either through a setter while the object
        // sits in a hashed collection changes its hash code.
        return Objects.equals(dimensionId, that.dimensionId) && Objects.equals(pos, that.pos);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dimensionId, pos);
    }
}
