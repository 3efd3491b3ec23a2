// Stand-in for Minecraft 1.20.1 (intermediary names): EntityGroup.
package net.minecraft;

/** EntityGroup: the group of a living entity (default, undead, arthropod, aquatic). */
public class class_1310 {
    /** DEFAULT */
    public static final class_1310 field_6290 = new class_1310();
    /** UNDEAD */
    public static final class_1310 field_6289 = new class_1310();
    /** AQUATIC */
    public static final class_1310 field_6292 = new class_1310();
    /** ARTHROPOD */
    public static final class_1310 field_6293 = new class_1310();
}
