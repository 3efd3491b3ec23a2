/*
 * Creates and registers twenty-five sound events, one per static field, each under a mod id and
 * stored in a map by id while the class initializes. initialize calls the no-argument register,
 * which only logs the map size; the registrations themselves happen as a side effect of that first
 * access loading the class. The two register overloads share a name and differ only by their
 * parameter.
 */
package net.dalsavik.extrablocks.sound;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsavik.extrablocks.AdventureExtraBlocksMod;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {

    /**
     * Must stay above the sound fields: static initializers run top to bottom, so a later
     * declaration would leave the map null when the first register call puts into it.
     */
    public static final Map<class_2960, class_3414> SOUND_EVENTS = new LinkedHashMap<>();

    // 1-7: Trap interactions
    public static final class_3414 COLLAPSING_FLOOR_WOBBLE = register("collapsing_floor_wobble");
    public static final class_3414 COLLAPSING_FLOOR_BREAK = register("collapsing_floor_break");
    public static final class_3414 TRAP_CRUMBLE_START = register("trap_crumble_start");
    public static final class_3414 TRAP_CRUMBLE_COLLAPSE = register("trap_crumble_collapse");
    public static final class_3414 SPIKES_EXTEND = register("spikes_extend");
    public static final class_3414 SPIKES_RETRACT = register("spikes_retract");
    public static final class_3414 SPIKES_IMPALE = register("spikes_impale");

    // 8-9: Hidden buttons
    public static final class_3414 HIDDEN_BUTTON_CLICK = register("hidden_button_click");
    public static final class_3414 HIDDEN_SWITCH_CLICK = register("hidden_switch_click");

    // 10-14: Mimic Chest sounds
    public static final class_3414 MIMIC_OPEN = register("mimic_open");
    public static final class_3414 MIMIC_BITE = register("mimic_bite");
    public static final class_3414 MIMIC_SNAP = register("mimic_snap");
    public static final class_3414 MIMIC_GROWL = register("mimic_growl");
    public static final class_3414 MIMIC_DEATH = register("mimic_death");

    // 15-18: Dart Trap
    public static final class_3414 DART_TRAP_SHOOT = register("dart_trap_shoot");
    public static final class_3414 DART_TRAP_SHOOT_EMPTY = register("dart_trap_shoot_empty");
    public static final class_3414 DART_LAUNCH = register("dart_launch");
    public static final class_3414 DART_HIT = register("dart_hit");

    // 19-21: Tripwire Rune
    public static final class_3414 TRIPWIRE_RUNE_ARM = register("tripwire_rune_arm");
    public static final class_3414 TRIPWIRE_RUNE_SNAP = register("tripwire_rune_snap");
    public static final class_3414 TRIPWIRE_RUNE_TRIGGER = register("tripwire_rune_trigger");

    // 22-25: Illusion Wand
    public static final class_3414 ILLUSION_WAND_USE = register("illusion_wand_use");
    public static final class_3414 ILLUSION_WAND_REVERT = register("illusion_wand_revert");
    public static final class_3414 ILLUSION_WAND_INSPECT = register("illusion_wand_inspect");
    public static final class_3414 ILLUSION_WAND_APPLY = register("illusion_wand_apply");


    /**
     * The id comes straight from the name, so each name passed here must differ to give distinct
     * map keys.
     */
    public static class_3414 register(String name) {
        class_2960 id = AdventureExtraBlocksMod.id(name);
        class_3414 soundEvent = class_3414.method_47908(id);
        SOUND_EVENTS.put(id, soundEvent);

        // The map gets the object built two lines above, while callers and the fields receive
        // whatever method_10230 returns for it.
        return class_2378.method_10230(class_7923.field_41172, id, soundEvent);
    }

    /**
     * Reached only after class initialization has finished, so the logged size counts all 25
     * fields.
     */
    public static void register() {
        AdventureExtraBlocksMod.LOGGER.debug(
                "Registering DalsaVik Traps sound events (Loaded {})",
                SOUND_EVENTS.size()
        );
    }

    public static void initialize() {
        register();
    }
}
