/*
 * Registers the mod's sound events in the sound registry when the class first loads, each under
 * the mod namespace through registerSound. The constants hold the registered events for playback;
 * initialize has an empty body and calling it only forces the class to load, so registration runs
 * early.
 */
package net.dalsavik.mounts.sound;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {

    public static final String MOD_ID = "dalsavik_mounts";

    /**
     * Played by MountNetwork after a successful summon.
     */
    public static final class_3414 MOUNT_SUMMON =
            registerSound("mount_summon");

    public static final class_3414 MOUNT_DISMISS =
            registerSound("mount_dismiss");

    public static final class_3414 DIREWOLF_HOWL =
            registerSound("direwolf_howl");

    public static final class_3414 DIREWOLF_STEP =
            registerSound("direwolf_step");

    public static final class_3414 LEASH_SELECT =
            registerSound("leash_select");

    /**
     * The same id is both the registry key and the sound event's id. Example: "mount_summon"
     * becomes dalsavik_mounts:mount_summon.
     */
    private static class_3414 registerSound(String name) {

        class_2960 id =
                new class_2960(MOD_ID, name);

        return class_2378.method_10230(
                class_7923.field_41172,
                id,
                class_3414.method_47908(id));
    }

    public static void initialize() {}
}
