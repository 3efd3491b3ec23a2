// Stand-in for Minecraft 1.20.1 (intermediary names): GameEventTags.
package net.minecraft;

public class class_5698 {
    /** VIBRATIONS */
    public static final class_6862<class_5712> field_28090 = new class_6862<>(class_5321.ofRegistry(new class_2960("game_event")), new class_2960("vibrations"));
}
