package net.dalsavik.maps.instance;

import net.minecraft.class_2487;

/**
 * Retains the original pre-fracture location and settings of a player
 * so that they can be restored after leaving a fracture.
 */
public class PlayerFractureState {
    // Is the player in a fracture?
    public boolean isInFracture = false;
    // Instance they are in
    public String instanceId = "";
    // Original Game Mode Integer code (0=Survival, 1=Creative, 2=Adventure, 3=Spectator)
    public int originalGameMode = 0;
    // Original Game Mode name ("SURVIVAL", "CREATIVE", "ADVENTURE", "SPECTATOR")
    public String originalGameModeName = "SURVIVAL";

    // Return coordinate points
    public String returnWorld = "minecraft:overworld";
    public double returnX = 0.0;
    /**
     * The default return point is used until a real location is recorded.
     */
    public double returnY = 64.0;
    public double returnZ = 0.0;
    public float returnYaw = 0.0f;
    public float returnPitch = 0.0f;

    // Entry and exit timestamps (epoch millis)
    public long entryTimestamp = 0L;
    /**
     * clearState sets this when a player leaves. A value of 0 means no exit has been recorded.
     */
    public long exitTimestamp = 0L;

    public PlayerFractureState() {}

    /**
     * Writes the state directly to NBT.
     */
    public void writeToNbt(class_2487 nbt) {
        // Null strings are written as the same defaults the fields start with, so every key is
        // always present.
        nbt.method_10556("IsInFracture", isInFracture);
        nbt.method_10582("InstanceId", instanceId != null ? instanceId : "");
        nbt.method_10569("OriginalGameMode", originalGameMode);
        nbt.method_10582("OriginalGameModeName", originalGameModeName != null ? originalGameModeName : "SURVIVAL");
        nbt.method_10582("ReturnWorld", returnWorld != null ? returnWorld : "minecraft:overworld");
        nbt.method_10549("ReturnX", returnX);
        nbt.method_10549("ReturnY", returnY);
        nbt.method_10549("ReturnZ", returnZ);
        nbt.method_10548("ReturnYaw", returnYaw);
        nbt.method_10548("ReturnPitch", returnPitch);
        nbt.method_10544("EntryTimestamp", entryTimestamp);
        nbt.method_10544("ExitTimestamp", exitTimestamp);
    }

    /**
     * Reads the state directly from NBT.
     */
    public void readFromNbt(class_2487 nbt) {
        // A null tag leaves the defaults in place. Otherwise every field is overwritten with
        // whatever the tag read returns, so defaults such as returnY 64 do not survive a missing
        // key.
        if (nbt == null) return;
        isInFracture = nbt.method_10577("IsInFracture");
        instanceId = nbt.method_10558("InstanceId");
        originalGameMode = nbt.method_10550("OriginalGameMode");
        originalGameModeName = nbt.method_10558("OriginalGameModeName");
        returnWorld = nbt.method_10558("ReturnWorld");
        returnX = nbt.method_10574("ReturnX");
        returnY = nbt.method_10574("ReturnY");
        returnZ = nbt.method_10574("ReturnZ");
        returnYaw = nbt.method_10583("ReturnYaw");
        returnPitch = nbt.method_10583("ReturnPitch");
        entryTimestamp = nbt.method_10537("EntryTimestamp");
        exitTimestamp = nbt.method_10537("ExitTimestamp");
    }
}
