/*
 * Registers the satchel menu type under dalsavik_mounts:mount_satchel, built from
 * MountSatchelScreenHandler's constructor. Registration runs in the static initializer.
 */
package net.dalsavik.mounts.screen;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public class ModScreenHandlers {

    public static final String MOD_ID = "dalsavik_mounts";

    /**
     * Registered once at class load; the constructor reference is the factory for each new
     * handler.
     */
    public static final class_3917<MountSatchelScreenHandler> MOUNT_SATCHEL =
            class_2378.method_10230(class_7923.field_41187,
                    new class_2960(MOD_ID, "mount_satchel"),
                    new class_3917<>(
                            MountSatchelScreenHandler::new,
                            class_7701.field_40182));

    public static void initialize() { } // triggers registration
}
