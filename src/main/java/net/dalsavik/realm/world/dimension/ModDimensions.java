/*
 * Builds twelve constant class_5321 keys, three for each of four ids, all under MOD_ID; every key
 * is made when the class is first initialized, and initialize() exists only to trigger that.
 */
package net.dalsavik.realm.world.dimension;

import net.minecraft.class_1937;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_7924;

public class ModDimensions {
	/**
	 * This is the namespace of all twelve ids. For example, "the_wyrd" becomes
	 * "dalsavik_realm:the_wyrd", so changing it changes every key.
	 */
	public static final String MOD_ID = "dalsavik_realm";
	/**
	 * Each id gets one key per registry (field_41223, field_41241, field_41224), typed class_1937,
	 * class_2874 and class_5363, all with the same path; the keys differ only in registry, so all
	 * three here name "dalsavik_realm:ancient_dimension".
	 */
	public static final class_5321<class_1937> ANCIENT_DIMENSION_KEY = class_5321.method_29179(class_7924.field_41223, new class_2960(MOD_ID, "ancient_dimension"));
	public static final class_5321<class_2874> ANCIENT_DIMENSION_TYPE_KEY = class_5321.method_29179(class_7924.field_41241, new class_2960(MOD_ID, "ancient_dimension"));
	public static final class_5321<class_5363> ANCIENT_DIMENSION_OPTIONS_KEY = class_5321.method_29179(class_7924.field_41224, new class_2960(MOD_ID, "ancient_dimension"));

	public static final class_5321<class_1937> BUILDING_DIMENSION_KEY = class_5321.method_29179(class_7924.field_41223, new class_2960(MOD_ID, "building_dimension"));
	public static final class_5321<class_2874> BUILDING_DIMENSION_TYPE_KEY = class_5321.method_29179(class_7924.field_41241, new class_2960(MOD_ID, "building_dimension"));
	public static final class_5321<class_5363> BUILDING_DIMENSION_OPTIONS_KEY = class_5321.method_29179(class_7924.field_41224, new class_2960(MOD_ID, "building_dimension"));

	/**
	 * Same three-key pattern; the path must match across all three, or the keys will name
	 * different ids.
	 */
	public static final class_5321<class_1937> THE_WYRD_KEY = class_5321.method_29179(class_7924.field_41223, new class_2960(MOD_ID, "the_wyrd"));
	public static final class_5321<class_2874> THE_WYRD_TYPE_KEY = class_5321.method_29179(class_7924.field_41241, new class_2960(MOD_ID, "the_wyrd"));
	public static final class_5321<class_5363> THE_WYRD_OPTIONS_KEY = class_5321.method_29179(class_7924.field_41224, new class_2960(MOD_ID, "the_wyrd"));

	public static final class_5321<class_1937> RPG_OVERWORLD_KEY = class_5321.method_29179(class_7924.field_41223, new class_2960(MOD_ID, "rpg_overworld"));
	public static final class_5321<class_2874> RPG_OVERWORLD_TYPE_KEY = class_5321.method_29179(class_7924.field_41241, new class_2960(MOD_ID, "rpg_overworld"));
	public static final class_5321<class_5363> RPG_OVERWORLD_OPTIONS_KEY = class_5321.method_29179(class_7924.field_41224, new class_2960(MOD_ID, "rpg_overworld"));

	/**
	 * The empty body still matters: calling a static method runs this class's static initializers,
	 * while reading MOD_ID alone does not, since it is a compile-time constant.
	 */
	public static void initialize() {}
}
