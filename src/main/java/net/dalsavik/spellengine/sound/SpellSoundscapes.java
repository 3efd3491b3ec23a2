/*
 * Plays layered spell sound effects at a world position, choosing sound events, volume and pitch
 * from fixed tables keyed by a spell school, a delivery, creature or archetype string, or a tick
 * counter. Every method is static and stateless. Each one reads the x, y and z fields of the
 * passed position and makes one or more world.method_43128 calls; the last two floats are volume
 * and pitch, as the staff-release method's variable names show. School strings are upper-cased and
 * tested by substring in if/else chains where the first match wins, so branch order decides
 * overlapping names. resolveSchool reduces school, archetype and spell names to ten canonical
 * schools, and the flight-hum and morph methods branch on its result. The charge and flight
 * methods only sound on certain tick values, so their rhythm depends on a counter that steps by
 * one per call.
 */
package net.dalsavik.spellengine.sound;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Centralized Spellcasting Soundscape Engine.
 * <p>
 * Generates premium, immersive audio profiles for spell lifecycles
 * (charging chimes, release casts, impacts, and buffs).
 * </p>
 */
public class SpellSoundscapes {

    /**
     * Plays a procedural cinematic charging loop/chime during spell casting.
     * Differentiates the charge tempo and pitch based on the active school element.
     *
     * @param world the world instance
     * @param pos the coordinates of the player
     * @param school the active spell school
     * @param chargeTicks the total elapsed ticks currently charging
     */
    public static void playChargeTickSound(class_1937 world, class_243 pos, String school, int chargeTicks) {
        // Linear pitch scale up to 2.0 as we approach maximum saturation
        float basePitch = 0.8f + Math.min(1.2f, chargeTicks * 0.025f);
        // basePitch above grows by 0.025 per tick from 0.8 and stops at 2.0 once chargeTicks
        // reaches 48; at 20 ticks it is 0.8 + 0.5 = 1.3. Only the upper end is capped, so negative
        // ticks give values below 0.8. A null school falls back to "FIRE", and upper-casing lets
        // every test below compare against upper-case literals.
        String schoolUpper = school != null ? school.toUpperCase() : "FIRE";

        // Branches are tested in order and only the first match plays, so a name holding keywords
        // of two schools takes the earlier one. "LIGHTNING" is caught by the thunder branch before
        // the holy branch, whose "LIGHT" test it would also pass. Inside each school, two
        // independent modulo checks layer a fast pulse and a slow accent, and when both divide the
        // tick both sounds play in the same call.
        if (schoolUpper.contains("FIRE") || schoolUpper.contains("SOLAR") || schoolUpper.contains("PYRO")) {
            // Tick 0 passes both checks, so a charge counted from 0 opens with both layers. For
            // fire the two coincide again every 30 ticks, the least common multiple of 6 and 15.
            if (chargeTicks % 6 == 0) {
                // The pulse uses basePitch unchanged: 0.8 at tick 0 and 0.8 + 0.75 = 1.55 at tick
                // 30.
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14993, class_3419.field_15248, 0.9f, basePitch);
            }
            // The accent sits at 0.8 of basePitch, so it reaches 1.6 once the charge saturates.
            if (chargeTicks % 15 == 0) {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15013, class_3419.field_15248, 0.7f, basePitch * 0.8f);
            }
        } else if (schoolUpper.contains("FROST") || schoolUpper.contains("ICE") || schoolUpper.contains("CRYO")) {
            // Frost pulses every 7 ticks and accents every 18, and the two meet only at multiples
            // of 126.
            if (chargeTicks % 7 == 0) {
                // At tick 14 basePitch is 1.15, so this pulse plays at 1.15 × 1.1 = 1.265.
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_27852, class_3419.field_15248, 0.9f, basePitch * 1.1f);
            }
            if (chargeTicks % 18 == 0) {
                // At tick 18 basePitch is 1.25, so the accent plays at 1.25 × 1.3 = 1.625.
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26980, class_3419.field_15248, 0.8f, basePitch * 1.3f);
            }
        } else if (schoolUpper.contains("THUNDER") || schoolUpper.contains("LIGHTNING") || schoolUpper.contains("ELECTRO") || schoolUpper.contains("TEMPEST")) {
            // The thunder pulse is the fastest rhythm in this method, every 5 ticks, and its
            // multipliers are the highest. At full charge the accent below is passed a pitch of
            // 2.0 × 1.8 = 3.6; this method does not limit it.
            if (chargeTicks % 5 == 0) {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15045, class_3419.field_15248, 0.7f, basePitch * 1.5f);
            }
            if (chargeTicks % 14 == 0) {
                // At tick 14 the accent runs at (0.8 + 0.35) × 1.8 = 2.07. Thunder's pulse and
                // accent meet at multiples of 70.
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14896, class_3419.field_15248, 0.6f, basePitch * 1.8f);
            }
        } else if (schoolUpper.contains("EARTH") || schoolUpper.contains("TERRA") || schoolUpper.contains("GEO")) {
            // Earth's accent interval of 16 is a multiple of its pulse interval of 8, so every
            // accent tick also fires the pulse. The 0.7 and 0.8 multipliers keep both layers below
            // basePitch.
            if (chargeTicks % 8 == 0) {
                // At tick 16 basePitch is 1.2, so this pulse plays at 0.84 in the same call as the
                // accent at 0.96.
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_28025, class_3419.field_15248, 0.9f, basePitch * 0.7f);
            }
            if (chargeTicks % 16 == 0) {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_37358, class_3419.field_15248, 0.7f, basePitch * 0.8f);
            }
        } else if (schoolUpper.contains("WATER") || schoolUpper.contains("HYDRO") || schoolUpper.contains("OCEAN")) {
            // Water pulses every 6 ticks and accents every 16, and the two meet at multiples of
            // 48.
            if (chargeTicks % 6 == 0) {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15161, class_3419.field_15248, 0.8f, basePitch);
            }
            if (chargeTicks % 16 == 0) {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14834, class_3419.field_15248, 0.7f, basePitch * 1.2f);
            }
        } else if (schoolUpper.contains("WIND") || schoolUpper.contains("AERO") || schoolUpper.contains("GALE")) {
            // Wind pulses every 6 ticks and accents every 14, and the two meet every 42 ticks.
            if (chargeTicks % 6 == 0) {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14572, class_3419.field_15248, 0.8f, basePitch * 1.3f);
            }
            if (chargeTicks % 14 == 0) {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14869, class_3419.field_15248, 0.7f, basePitch * 1.4f);
            }
        } else if (schoolUpper.contains("NECRO") || schoolUpper.contains("DEATH") || schoolUpper.contains("BLOOD") || schoolUpper.contains("TOXIC")) {
            // The death family also catches "BLOOD" and "TOXIC". It pulses every 8 ticks and
            // accents every 18, and the two meet at multiples of 72.
            if (chargeTicks % 8 == 0) {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15214, class_3419.field_15248, 0.8f, basePitch * 0.9f);
            }
            if (chargeTicks % 18 == 0) {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15163, class_3419.field_15248, 0.6f, basePitch * 0.7f);
            }
        } else if (schoolUpper.contains("COSMIC") || schoolUpper.contains("ASTRO") || schoolUpper.contains("VOID")) {
            // Cosmic, astro and void names share one pattern: a pulse every 6 ticks and an accent
            // every 16.
            if (chargeTicks % 6 == 0) {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14802, class_3419.field_15248, 0.8f, basePitch * 1.1f);
            }
            if (chargeTicks % 16 == 0) {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_23116, class_3419.field_15248, 0.8f, basePitch * 1.4f);
            }
        } else if (schoolUpper.contains("HOLY") || schoolUpper.contains("DIVINE") || schoolUpper.contains("LIGHT")) {
            // Only names that passed none of the earlier tests reach this branch, so any name
            // containing "LIGHTNING" has already gone to thunder. The pulse comes every 7 ticks
            // and the accent every 16.
            if (chargeTicks % 7 == 0) {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26980, class_3419.field_15248, 0.9f, basePitch * 1.2f);
            }
            if (chargeTicks % 16 == 0) {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14703, class_3419.field_15248, 0.7f, basePitch * 1.3f);
            }
        } else if (schoolUpper.contains("CHRONO") || schoolUpper.contains("TIME") || schoolUpper.contains("TEMPORAL")) {
            // Time pulses every 5 ticks and accents every 15, so every third pulse is joined by
            // the accent.
            if (chargeTicks % 5 == 0) {
                // This sound constant is unwrapped with comp_349 and cast to class_3414 before it
                // is passed, unlike the constants used directly in the other calls.
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, (class_3414) class_3417.field_14725.comp_349(), class_3419.field_15248, 0.8f, basePitch * 1.4f);
            }
            if (chargeTicks % 15 == 0) {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_19167, class_3419.field_15248, 0.8f, basePitch * 1.1f);
            }
        } else {
            // Universal arcane chime on default fallback
            if (chargeTicks % 8 == 0) {
                // Any school that matches none of the keywords, including an empty string, gets
                // this single layer every 8 ticks at plain basePitch.
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26980, class_3419.field_15248, 0.8f, basePitch);
            }
        }
    }

    /**
     * Plays unique cast release sound profile.
     *
     * @param world the world instance
     * @param pos the coordinates of the player
     * @param school the element school
     * @param deliveryForm the spell delivery form
     */
    public static void playCastSound(class_1937 world, class_243 pos, String school, String deliveryForm) {
        // Unlike the charge method, this plays once per call at fixed volume and pitch, so no tick
        // count is involved. A null school again becomes "FIRE".
        String schoolUpper = school != null ? school.toUpperCase() : "FIRE";
        String formUpper = deliveryForm != null ? deliveryForm.toUpperCase() : "BOLT";

        // The keyword lists and their order are the same as in the charge method, so a school
        // falls into the same family for charging and for release. Each family plays two layered
        // sounds back to back in one call.
        if (schoolUpper.contains("FIRE") || schoolUpper.contains("SOLAR") || schoolUpper.contains("PYRO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15013, class_3419.field_15248, 1.4f, 0.9f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15231, class_3419.field_15248, 1.2f, 1.1f);
        } else if (schoolUpper.contains("FROST") || schoolUpper.contains("ICE") || schoolUpper.contains("CRYO")) {
            // Frost's two release layers are spread far apart in pitch, 1.5 and 0.6.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15081, class_3419.field_15248, 1.3f, 1.5f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14600, class_3419.field_15248, 1.2f, 0.6f);
        } else if (schoolUpper.contains("THUNDER") || schoolUpper.contains("LIGHTNING") || schoolUpper.contains("ELECTRO") || schoolUpper.contains("TEMPEST")) {
            // Thunder's release uses the highest fixed pitches in this method, 1.8 and 1.9.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14865, class_3419.field_15248, 1.4f, 1.8f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15248, 0.9f, 1.9f);
        } else if (schoolUpper.contains("EARTH") || schoolUpper.contains("TERRA") || schoolUpper.contains("GEO")) {
            // Earth releases low, at pitches 0.7 and 0.6.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14833, class_3419.field_15248, 1.3f, 0.7f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15026, class_3419.field_15248, 1.4f, 0.6f);
        } else if (schoolUpper.contains("WATER") || schoolUpper.contains("HYDRO") || schoolUpper.contains("OCEAN")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14806, class_3419.field_15248, 1.5f, 1.2f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14834, class_3419.field_15248, 1.3f, 0.8f);
        } else if (schoolUpper.contains("WIND") || schoolUpper.contains("AERO") || schoolUpper.contains("GALE")) {
            // Wind's release has the loudest layer in this method, at volume 1.6.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14706, class_3419.field_15248, 1.6f, 1.7f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15001, class_3419.field_15248, 1.4f, 1.6f);
        } else if (schoolUpper.contains("NECRO") || schoolUpper.contains("DEATH") || schoolUpper.contains("BLOOD") || schoolUpper.contains("TOXIC")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14588, class_3419.field_15248, 1.3f, 1.1f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14905, class_3419.field_15248, 0.9f, 1.6f);
        } else if (schoolUpper.contains("COSMIC") || schoolUpper.contains("ASTRO") || schoolUpper.contains("VOID")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14981, class_3419.field_15248, 1.4f, 1.4f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_38830, class_3419.field_15248, 0.9f, 0.6f);
        } else if (schoolUpper.contains("HOLY") || schoolUpper.contains("DIVINE") || schoolUpper.contains("LIGHT")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14931, class_3419.field_15248, 1.3f, 1.4f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14891, class_3419.field_15248, 1.2f, 1.6f);
        } else if (schoolUpper.contains("CHRONO") || schoolUpper.contains("TIME") || schoolUpper.contains("TEMPORAL")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15119, class_3419.field_15248, 1.4f, 1.5f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_19344, class_3419.field_15248, 1.1f, 1.6f);
        } else {
            // An unmatched or empty school releases one layer at pitch 1.0 instead of two.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14545, class_3419.field_15248, 1.3f, 1.0f);
        }
    }

    /**
     * Resolves parameter schools or archetypes to a primary school identifier.
     */
    public static String resolveSchool(String schoolOrArchetype) {
        // Null maps to "FIRE", the same value as the final return, so null, empty and unrecognized
        // inputs all resolve the same way.
        if (schoolOrArchetype == null) {
            return "FIRE";
        }
        // Upper-casing and trimming come before every test, so " pyromancy " becomes "PYROMANCY"
        // and returns "FIRE". Every return yields one of ten names: FIRE, FROST, LIGHTNING, EARTH,
        // WATER, WIND, DEATH, VOID, HOLY or TIME.
        String key = schoolOrArchetype.toUpperCase().trim();
        // Exact school and discipline names are checked first, so they never reach the looser
        // substring tests.
        if (key.equals("FIRE") || key.equals("PYROMANCY")) return "FIRE";
        if (key.equals("FROST") || key.equals("CRYOMANCY")) return "FROST";
        if (key.equals("LIGHTNING") || key.equals("ELECTROMANCY")) return "LIGHTNING";
        if (key.equals("EARTH") || key.equals("TERRAMANCY") || key.equals("GEOMANCY")) return "EARTH";
        if (key.equals("WATER") || key.equals("HYDROMANCY")) return "WATER";
        if (key.equals("WIND") || key.equals("AEROMANCY")) return "WIND";
        if (key.equals("DEATH") || key.equals("NECROMANCY")) return "DEATH";
        if (key.equals("VOID") || key.equals("ASTROMANCY")) return "VOID";
        if (key.equals("HOLY")) return "HOLY";
        if (key.equals("TIME") || key.equals("CHRONOMANCY")) return "TIME";

        // Specific spell names that would otherwise match a different school below
        if (key.contains("REWIND")) return "TIME";
        // "SOLAR_BEAM" would otherwise hit the "SOLAR" test in the fire chain, and here it returns
        // "HOLY". In the same way, the "REWIND" test above comes first because the word contains
        // "WIND" and would otherwise resolve to WIND.
        if (key.contains("JUDGEMENT_SOLAR") || key.contains("SOLAR_BEAM")) return "HOLY"; // Divine solar beam of judgement
        // Without this test, the "SOUL" keyword in the death chain would send "SOUL_BEACON" to
        // DEATH.
        if (key.contains("SOUL_BEACON")) return "VOID";
        // "CRYSTALLINE_STASIS" contains "CRYSTAL", which the earth chain would match first.
        if (key.contains("CRYSTALLINE_STASIS")) return "FROST";
        // "STASIS_TEMPORAL" would otherwise reach the "TEMPORAL" test in the time chain.
        if (key.contains("STASIS_TEMPORAL")) return "VOID";
        // "NETHER_VOID" would otherwise match "VOID" in the void chain.
        if (key.contains("NETHER_VOID")) return "DEATH";
        // "VERDANT_CHAIN" would otherwise match "VERDANT" in the time chain.
        if (key.contains("VERDANT_CHAIN")) return "WATER";
        // "DOOMSDAY_JUDGEMENT" would otherwise match "JUDGEMENT" in the holy chain.
        if (key.contains("DOOMSDAY_JUDGEMENT")) return "VOID";
        // This test and the next one fix the school of the two "ABYSSAL" spells. The water chain
        // excludes both names, and no other chain keyword occurs in them, so without these lines
        // they would drop to the final "FIRE" default.
        if (key.contains("ABYSSAL_BLACKOUT")) return "VOID";
        if (key.contains("ABYSSAL_FRENZY")) return "DEATH";

        // Generic / Substring Fallbacks
        if (key.contains("FIRE") || key.contains("SOLAR") || key.contains("PYRO") || key.contains("HELLFIRE") || key.contains("PHOENIX") || key.contains("FISSURE") || key.contains("WARCRY") || key.contains("CATACLYSM")) return "FIRE";
        // "ICE" is a plain substring test, so any key that contains those three letters anywhere
        // resolves to FROST if no earlier test matched.
        if (key.contains("FROST") || key.contains("CRYO") || key.contains("ICE") || key.contains("GLACIAL") || key.contains("ZERO") || key.contains("BLIZZARD") || key.contains("COMET")) return "FROST";
        // This chain runs before the holy chain, so "CHAIN_LIGHTNING" returns LIGHTNING even
        // though it contains "LIGHT". A bare "THUNDER" has no exact test above and lands here.
        if (key.contains("THUNDER") || key.contains("LIGHTNING") || key.contains("ELECTRO") || key.contains("TESLA") || key.contains("IONIC") || key.contains("ECHOING") || key.contains("KINETIC") || key.contains("MAGNETIC") || key.contains("SILENCE")) return "LIGHTNING";
        // The "CRYSTAL" test is why the CRYSTALLINE_STASIS override is needed. "FISSURE" never
        // reaches this chain, because the fire chain lists it first.
        if (key.contains("EARTH") || key.contains("GEO") || key.contains("TERRA") || key.contains("TECTONIC") || key.contains("SEISMIC") || key.contains("STONE") || key.contains("JAVELIN") || key.contains("OVERGROWTH") || key.contains("NATURE") ||
            key.contains("GRAVITATIONAL") || key.contains("ANCHOR") || key.contains("SPIKES") || key.contains("OSSEOUS") || key.contains("GORGON") || key.contains("PETRIFY") || key.contains("COLOSSEUM") || key.contains("RUPTURE") || key.contains("CRYSTAL")) return "EARTH";
        // Because && binds tighter than ||, the BLACKOUT and FRENZY exclusions apply only to the
        // "ABYSSAL" term. A key such as "WAVE_BLACKOUT" still returns WATER through "WAVE".
        if (key.contains("WATER") || key.contains("HYDRO") || key.contains("TIDAL") || key.contains("OCEAN") || key.contains("SPRING") || key.contains("WAVE") || key.contains("WHIRLPOOL") || key.contains("HARPOON") || key.contains("FONT") ||
            key.contains("ABYSSAL") && !key.contains("BLACKOUT") && !key.contains("FRENZY")) return "WATER";
        // Wind is tested after water, so a key containing both "WAVE" and "GALE" returns WATER.
        if (key.contains("WIND") || key.contains("AERO") || key.contains("TYPHOON") || key.contains("ZEPHYR") || key.contains("GALE") || key.contains("VACUUM") || key.contains("SKY_WALKER") || key.contains("BULWARK") || key.contains("WARDRIVE") || key.contains("VAULT")) return "WIND";
        // The "SOUL" test here is the one the SOUL_BEACON override bypasses.
        if (key.contains("DEATH") || key.contains("NECRO") || key.contains("TOXIC") || key.contains("PLAGUE") || key.contains("EPIDEMIC") || key.contains("CORPSE") || key.contains("BLOOD") || key.contains("LEECHING") || key.contains("WITHER") || key.contains("FRAILTY") || key.contains("SOUL")) return "DEATH";
        // "RIFT", "ASTRAL" and "CELESTIAL" are substring tests like the others. Without its
        // override, "NETHER_VOID" would stop here.
        if (key.contains("VOID") || key.contains("ASTRO") || key.contains("COSMIC") || key.contains("SINGULARITY") || key.contains("STARFALL") || key.contains("EVENT_HORIZON") || key.contains("RIFT") || key.contains("ASTRAL") || key.contains("CELESTIAL")) return "VOID";
        // The "LIGHT" test comes after the lightning chain, so only names without a lightning
        // keyword reach it. The "JUDGEMENT" test is the one the DOOMSDAY_JUDGEMENT override
        // bypasses.
        if (key.contains("HOLY") || key.contains("DIVINE") || key.contains("LIGHT") || key.contains("JUDGEMENT") || key.contains("SANCTIFIED") || key.contains("SERAPHIC") || key.contains("VALOR") || key.contains("RADIANT") || key.contains("SANCTUM") || key.contains("AURORA") || key.contains("MARTYRDOM") || key.contains("TRANQUILITY")) return "HOLY";
        // Time is the last chain. Its "VERDANT" and "TEMPORAL" tests are the ones the
        // VERDANT_CHAIN and STASIS_TEMPORAL overrides bypass.
        if (key.contains("CHRONO") || key.contains("TIME") || key.contains("TEMPORAL") || key.contains("TRANSMUTATION") || key.contains("VERDANT") || key.contains("PRISMATIC") || key.contains("CASCADE") || key.contains("REVERSAL")) return "TIME";

        // Empty or whitespace-only input ends up here, because once trimmed to an empty key no
        // equals or contains test can match.
        return "FIRE";
    }

    /**
     * Plays a procedural in-flight sound tick/hum.
     */
    public static void playFlightHum(class_1937 world, class_243 pos, String schoolOrArchetype, int age) {
        // Only ages divisible by 5 sound, so with one call per tick the hum repeats every 5 ticks.
        // Age 0 sounds, and negative multiples of 5 do too, since their remainder is 0.
        if (age % 5 != 0) return;

        // Unlike the charge, cast and impact methods, this method resolves the name first, so
        // archetype and spell names map to a school. "SOLAR_BEAM" resolves to HOLY and gets the
        // holy hum, although the raw string would have matched fire. Each of the ten canonical
        // names matches exactly one branch below.
        String school = resolveSchool(schoolOrArchetype);

        // Each hum is one quiet layer at volume 0.5 to 0.6, well below the cast and impact layers.
        if (school.contains("FIRE") || school.contains("SOLAR")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14993, class_3419.field_15248, 0.5f, 1.4f);
        } else if (school.contains("FROST") || school.contains("CRYO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_27852, class_3419.field_15248, 0.6f, 1.8f);
        } else if (school.contains("THUNDER") || school.contains("LIGHTNING")) {
            // The lightning hum uses pitch 2.0, the highest fixed pitch among the flight hums.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15045, class_3419.field_15248, 0.6f, 2.0f);
        } else if (school.contains("EARTH") || school.contains("GEO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14609, class_3419.field_15248, 0.5f, 0.8f);
        } else if (school.contains("WATER") || school.contains("HYDRO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15161, class_3419.field_15248, 0.6f, 1.3f);
        } else if (school.contains("WIND") || school.contains("AERO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14572, class_3419.field_15248, 0.6f, 1.6f);
        } else if (school.contains("NECRO") || school.contains("DEATH")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15214, class_3419.field_15248, 0.5f, 1.1f);
        } else if (school.contains("COSMIC") || school.contains("ASTRO") || school.contains("VOID")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14802, class_3419.field_15248, 0.5f, 1.6f);
        } else if (school.contains("HOLY") || school.contains("DIVINE")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26980, class_3419.field_15248, 0.6f, 1.8f);
        } else if (school.contains("CHRONO") || school.contains("TIME")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_43154, class_3419.field_15248, 0.5f, 1.8f);
        } else {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14993, class_3419.field_15248, 0.5f, 1.4f);
        }
    }

    /**
     * Plays the highly visceral, cinematic impact clash on collision or detonation.
     */
    public static void playImpactSound(class_1937 world, class_243 pos, String school, String archetype) {
        // The school is matched raw, without resolveSchool, so only the keyword lists below
        // decide. "PYROMANCY" still lands in fire through "PYRO", but an archetype name such as
        // "COMET" falls through to the single default layer. A null school becomes "FIRE".
        String elementalSchool = school != null ? school.toUpperCase() : "FIRE";

        // The families follow the same order as the charge and cast chains. Most play two layers,
        // earth plays three, and the fallback plays one.
        if (elementalSchool.contains("FIRE") || elementalSchool.contains("SOLAR") || elementalSchool.contains("PYRO")) {
            // The same sound event is used for the fallback below and for the staff release boom;
            // here it is set apart by pitch 0.9.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15248, 1.6f, 0.9f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_19198, class_3419.field_15248, 1.2f, 1.2f);
        } else if (elementalSchool.contains("FROST") || elementalSchool.contains("ICE") || elementalSchool.contains("CRYO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15081, class_3419.field_15248, 1.7f, 1.4f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26942, class_3419.field_15248, 1.4f, 1.6f);
        } else if (elementalSchool.contains("THUNDER") || elementalSchool.contains("LIGHTNING") || elementalSchool.contains("ELECTRO") || elementalSchool.contains("TEMPEST")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14956, class_3419.field_15248, 1.7f, 1.6f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26960, class_3419.field_15248, 1.3f, 1.8f);
        } else if (elementalSchool.contains("EARTH") || elementalSchool.contains("TERRA") || elementalSchool.contains("GEO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15026, class_3419.field_15248, 1.6f, 0.7f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14727, class_3419.field_15248, 1.4f, 0.6f);
            // The third earth layer makes this the only three-layer impact.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_21867, class_3419.field_15248, 1.2f, 0.8f);
        } else if (elementalSchool.contains("WATER") || elementalSchool.contains("HYDRO") || elementalSchool.contains("OCEAN")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14737, class_3419.field_15248, 1.6f, 0.8f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14834, class_3419.field_15248, 1.4f, 1.1f);
        } else if (elementalSchool.contains("WIND") || elementalSchool.contains("AERO") || elementalSchool.contains("GALE")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_38830, class_3419.field_15248, 1.4f, 1.7f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14706, class_3419.field_15248, 1.5f, 1.9f);
        } else if (elementalSchool.contains("NECRO") || elementalSchool.contains("DEATH") || elementalSchool.contains("BLOOD") || elementalSchool.contains("TOXIC")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14877, class_3419.field_15248, 1.5f, 0.7f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14688, class_3419.field_15248, 1.3f, 0.9f);
        } else if (elementalSchool.contains("COSMIC") || elementalSchool.contains("ASTRO") || elementalSchool.contains("VOID")) {
            // This constant is unwrapped with comp_349 and cast to class_3414, as in the time
            // branch of the charge method.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, (class_3414) class_3417.field_23117.comp_349(), class_3419.field_15248, 1.6f, 1.2f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14981, class_3419.field_15248, 1.5f, 0.8f);
        } else if (elementalSchool.contains("HOLY") || elementalSchool.contains("DIVINE") || elementalSchool.contains("LIGHT")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_19167, class_3419.field_15248, 1.6f, 1.3f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14931, class_3419.field_15248, 1.4f, 1.6f);
        } else if (elementalSchool.contains("CHRONO") || elementalSchool.contains("TIME") || elementalSchool.contains("TEMPORAL")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_43154, class_3419.field_15248, 1.6f, 1.5f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15081, class_3419.field_15248, 1.3f, 1.8f);
        } else {
            // The fallback reuses the fire impact's first sound at volume 1.5 and pitch 1.0.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15248, 1.5f, 1.0f);
        }
    }

    /**
     * Plays the temporary glowing buff-active bloom.
     *
     * @param world the world instance
     * @param pos the player position
     * @param school the active elemental school of the buff
     */
    public static void playBuffActivationSound(class_1937 world, class_243 pos, String school) {
        // A null school defaults to "HOLY" here, not "FIRE", so a buff without a school gets the
        // holy bloom.
        String schoolUpper = school != null ? school.toUpperCase() : "HOLY";

        // Only the holy, wind and time families have their own blooms. Any other school, fire
        // included, gets the two-layer default.
        if (schoolUpper.contains("HOLY") || schoolUpper.contains("DIVINE")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14931, class_3419.field_15248, 0.8f, 1.4f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14703, class_3419.field_15248, 0.9f, 1.2f);
        } else if (schoolUpper.contains("WIND") || schoolUpper.contains("AERO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14572, class_3419.field_15248, 0.9f, 1.4f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14706, class_3419.field_15248, 1.0f, 1.5f);
        } else if (schoolUpper.contains("CHRONO") || schoolUpper.contains("TIME")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_43154, class_3419.field_15248, 1.0f, 1.6f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_19167, class_3419.field_15248, 0.8f, 1.4f);
        } else {
            // The default bloom, at pitches 1.2 and 1.3, covers every school outside the three
            // named families.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14891, class_3419.field_15248, 1.0f, 1.2f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15119, class_3419.field_15248, 0.9f, 1.3f);
        }
    }

    /**
     * Plays subtle, steady background atmospheric rumbles/hums for duration bursts.
     *
     * @param world the world instance
     * @param pos the coordinates to play the hum at
     * @param school the elemental school
     */
    public static void playDurationHumSound(class_1937 world, class_243 pos, String school) {
        // The null default "ARCANE" matches neither named branch, so a null school always gets the
        // soft fallback tick.
        String schoolUpper = school != null ? school.toUpperCase() : "ARCANE";

        // At volume 0.3 to 0.4, these hums are the quietest sounds in the class. Each call plays
        // one layer, so how often the caller calls sets the rhythm.
        if (schoolUpper.contains("CHRONO") || schoolUpper.contains("TIME")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26980, class_3419.field_15248, 0.35f, 1.6f);
        } else if (schoolUpper.contains("COSMIC") || schoolUpper.contains("VOID") || schoolUpper.contains("ASTRO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14802, class_3419.field_15248, 0.3f, 1.5f);
        } else {
            // Soft general arcane tick
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15045, class_3419.field_15248, 0.4f, 1.2f);
        }
    }

    /**
     * Plays the magical dispel clash sound; the school is not used.
     */
    public static void playDispelSound(class_1937 world, class_243 pos, String school) {
        // Three fixed layers with no branching, so volume and pitch are the same on every call.
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26980, class_3419.field_15248, 1.2f, 1.8f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15102, class_3419.field_15248, 0.8f, 1.5f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14627, class_3419.field_15248, 0.8f, 1.6f);
    }

    /**
     * Plays eerie resonant clashes when a projectile is blocked.
     */
    public static void playProjectileBlockSound(class_1937 world, class_243 pos) {
        // No school is taken, so every block plays the same three layers.
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15150, class_3419.field_15248, 1.4f, 1.2f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_38830, class_3419.field_15248, 0.6f, 1.8f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26960, class_3419.field_15248, 0.9f, 1.5f);
    }

    /**
     * Plays magical crowd-control proc sounds for the given crowd-control type.
     */
    public static void playCrowdControlProcSound(class_1937 world, class_243 pos, String ccType) {
        // A null type becomes "GENERAL", which matches no keyword and gets the single fallback
        // layer.
        String type = ccType != null ? ccType.toUpperCase() : "GENERAL";

        // The tests run in order, so a type naming both "STASIS" and "SILENCE" gets only the
        // stasis layers.
        if (type.contains("STASIS")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15081, class_3419.field_15248, 1.3f, 1.6f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_23116, class_3419.field_15248, 1.0f, 1.4f);
        } else if (type.contains("SILENCE")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26982, class_3419.field_15248, 1.0f, 0.8f);
            // The same comp_349 unwrap and class_3414 cast as the other uses of this constant.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, (class_3414) class_3417.field_23117.comp_349(), class_3419.field_15248, 0.9f, 1.5f);
        } else if (type.contains("TETHER") || type.contains("PULL") || type.contains("CHAIN")) {
            // "CHAIN" is a substring test, so any longer type name containing it also gets the
            // tether layers.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15191, class_3419.field_15248, 1.4f, 0.9f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14833, class_3419.field_15248, 0.7f, 1.4f);
        } else if (type.contains("POLYMORPH") || type.contains("BEAST")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14603, class_3419.field_15248, 1.2f, 1.1f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14615, class_3419.field_15248, 1.2f, 1.2f);
        } else {
            // Types that match no keyword get one layer at pitch 1.3.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14858, class_3419.field_15248, 1.0f, 1.3f);
        }
    }

    /**
     * Plays charging hum cycles during magic staff loading sequences.
     */
    public static void playStaffChargeHum(class_1937 world, class_243 pos, int chargeTicks) {
        // This method and the staff, wand, tome, morph and signature methods after it return
        // without sound on a null world or position. The methods above have no such check, and
        // dereferencing a null argument there throws.
        if (world == null || pos == null) {
            return;
        }
        // Pitch rises linearly from 0.5 at tick 0 to 1.5 at tick 30 and then stays there; at 15
        // ticks it is 0.5 + 0.5 = 1.0. Float division keeps the fractional steps, and the trailing
        // × 1.0 does not change the value.
        float basePitch = 0.5f + Math.min(1.0f, chargeTicks / 30.0f) * 1.0f;

        // Pulse every 4 ticks
        if (chargeTicks % 4 == 0) {
            // With one call per tick, this pair repeats every 4 ticks.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15045, class_3419.field_15248, 0.75f, basePitch);
            // The second layer runs 10% above basePitch, which is 1.65 at full charge.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14632, class_3419.field_15248, 0.6f, basePitch * 1.1f);
        }

        // Full-charge accent at exactly 30 ticks, where the pitch ramp saturates
        if (chargeTicks == 30) {
            // 30 is not a multiple of 4, so the accent sounds on a tick without the pulse. It
            // plays only when the caller passes exactly 30, so a counter that skips that value, or
            // a charge released before it, never plays it.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26980, class_3419.field_15248, 1.2f, 1.6f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_19167, class_3419.field_15248, 0.8f, 1.8f);
        }
    }

    /**
     * Plays the magic staff unleashing gusts.
     * Sound swell scales in volume and octave drop based on the % chargeRatio.
     */
    public static void playStaffReleaseBoom(class_1937 world, class_243 pos, float chargeRatio) {
        if (world == null || pos == null) {
            return;
        }
        // Volume grows from 1.0 at ratio 0 to 1.5 at ratio 1.
        float volume = 1.0f + (0.5f * chargeRatio);
        // Pitch falls from 0.9 at ratio 0 to 0.7 at ratio 1. The ratio is not limited here, so 2.0
        // would give volume 2.0 and pitch 0.5.
        float pitch = 0.9f - (0.2f * chargeRatio);

        // Heavy concussive boom layered with a higher-pitched release accent
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15248, volume, pitch);
        // The accent follows the boom at 85% of its volume and 120% of its pitch, which is 1.275
        // and 0.84 at full charge.
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14896, class_3419.field_15248, volume * 0.85f, pitch * 1.2f);
    }

    /**
     * Plays a quick magical crisp crackle for wand quick casts.
     */
    public static void playWandQuickCast(class_1937 world, class_243 pos) {
        if (world == null || pos == null) {
            return;
        }
        // Three fixed layers in one call, all high-pitched at 1.6 to 1.8.
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14545, class_3419.field_15248, 1.1f, 1.8f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15155, class_3419.field_15248, 0.9f, 1.8f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14706, class_3419.field_15248, 0.8f, 1.6f);
    }

    /**
     * Plays soft, sustaining mystic tome hum layers.
     */
    public static void playTomeChannelHum(class_1937 world, class_243 pos) {
        if (world == null || pos == null) {
            return;
        }
        // Both layers are fixed, and each call plays each of them once.
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15119, class_3419.field_15248, 0.85f, 0.85f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_17481, class_3419.field_15248, 0.6f, 1.3f);
    }

    /**
     * Plays a layered chime for tome echo effects.
     */
    public static void playTomeEchoChime(class_1937 world, class_243 pos) {
        if (world == null || pos == null) {
            return;
        }
        // Two fixed layers, the louder one first at volume 1.3.
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26980, class_3419.field_15248, 1.3f, 1.7f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_43154, class_3419.field_15248, 1.1f, 1.5f);
    }

    /**
     * Plays immersive cinematic transformation morph sound warpings.
     * Routes multi-layered sound effects based on chosen creature and active element.
     */
    public static void playMorphTransformationSound(class_1937 world, class_243 pos, String mobId, String school) {
        // A morph plays three stages in order: two base layers, a creature layer chosen from the
        // mob id, then an element accent. One call therefore emits five or six sounds.
        if (world == null || pos == null) {
            return;
        }

        // Base morph layer
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14703, class_3419.field_15248, 0.95f, 1.25f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_23116, class_3419.field_15248, 0.85f, 1.2f);

        // Creature Thematic Transformations
        String mob = mobId != null ? mobId.toLowerCase().trim() : "";
        // The mob id is lower-cased and trimmed, and null becomes "", which matches nothing and
        // gets the single default layer. The tests are ordered substring checks, so "cave_spider"
        // hits the spider branch and "magma_cube" the slime branch.
        if (mob.contains("wolf") || mob.contains("fox") || mob.contains("canine")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15117, class_3419.field_15248, 1.3f, 1.0f);
        } else if (mob.contains("spider") || mob.contains("arthropod")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15170, class_3419.field_15248, 1.3f, 0.85f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14760, class_3419.field_15248, 1.0f, 1.2f);
        } else if (mob.contains("creeper") || mob.contains("volatile")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15057, class_3419.field_15248, 1.2f, 0.9f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15079, class_3419.field_15248, 0.9f, 1.1f);
        } else if (mob.contains("iron_golem") || mob.contains("golem") || mob.contains("colossus")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_21077, class_3419.field_15248, 1.4f, 0.7f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14833, class_3419.field_15248, 1.0f, 0.6f);
        } else if (mob.contains("warden") || mob.contains("echolocator")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_38075, class_3419.field_15248, 1.6f, 0.8f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_38068, class_3419.field_15248, 1.1f, 1.0f);
        } else if (mob.contains("blaze") || mob.contains("breeze") || mob.contains("ghast") || mob.contains("aerial")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14991, class_3419.field_15248, 1.3f, 0.9f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15130, class_3419.field_15248, 1.0f, 1.1f);
        } else if (mob.contains("enderman") || mob.contains("shulker") || mob.contains("phaser")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14713, class_3419.field_15248, 1.3f, 0.95f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14967, class_3419.field_15248, 1.0f, 1.2f);
        } else if (mob.contains("ravager")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14733, class_3419.field_15248, 1.5f, 0.85f);
        } else if (mob.contains("guardian") || mob.contains("dolphin")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14714, class_3419.field_15248, 1.3f, 1.0f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15203, class_3419.field_15248, 0.8f, 1.4f);
        } else if (mob.contains("zombie") || mob.contains("skeleton") || mob.contains("undead")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15214, class_3419.field_15248, 1.2f, 0.9f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15174, class_3419.field_15248, 1.1f, 0.8f);
        } else if (mob.contains("slime") || mob.contains("magma")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15095, class_3419.field_15248, 1.4f, 0.9f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14847, class_3419.field_15248, 1.1f, 1.0f);
        } else if (mob.contains("phantom") || mob.contains("bat") || mob.contains("chicken") || mob.contains("raptor")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14729, class_3419.field_15248, 1.3f, 1.1f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14610, class_3419.field_15248, 1.1f, 1.2f);
        } else {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15058, class_3419.field_15248, 1.0f, 1.2f);
        }

        // Element-based Transformation Accents
        String s = resolveSchool(school);
        // The element accent uses resolveSchool's result, so a null school becomes FIRE and gets
        // the fire accent. Every resolved value meets one of these ten branches, so an accent pair
        // always plays.
        if (s.contains("FIRE") || s.contains("SOLAR")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15013, class_3419.field_15248, 1.1f, 0.9f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14993, class_3419.field_15248, 1.1f, 1.0f);
        } else if (s.contains("FROST") || s.contains("CRYO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15081, class_3419.field_15248, 1.1f, 1.6f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26980, class_3419.field_15248, 1.2f, 1.4f);
        } else if (s.contains("THUNDER") || s.contains("LIGHTNING")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14896, class_3419.field_15248, 1.2f, 1.7f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15045, class_3419.field_15248, 0.9f, 2.0f);
        } else if (s.contains("EARTH") || s.contains("GEO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_28025, class_3419.field_15248, 1.2f, 0.7f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15026, class_3419.field_15248, 1.1f, 0.8f);
        } else if (s.contains("WATER") || s.contains("HYDRO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14806, class_3419.field_15248, 1.2f, 1.1f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15161, class_3419.field_15248, 1.0f, 1.2f);
        } else if (s.contains("WIND") || s.contains("AERO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14572, class_3419.field_15248, 1.2f, 1.4f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14706, class_3419.field_15248, 1.1f, 1.6f);
        } else if (s.contains("NECRO") || s.contains("DEATH")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14588, class_3419.field_15248, 1.1f, 1.0f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15163, class_3419.field_15248, 0.9f, 0.8f);
        } else if (s.contains("COSMIC") || s.contains("VOID") || s.contains("ASTRO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14716, class_3419.field_15248, 1.1f, 1.3f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, (class_3414) class_3417.field_23117.comp_349(), class_3419.field_15248, 1.0f, 1.4f);
        } else if (s.contains("HOLY") || s.contains("DIVINE")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14931, class_3419.field_15248, 1.1f, 1.4f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_19167, class_3419.field_15248, 1.2f, 1.3f);
        } else if (s.contains("CHRONO") || s.contains("TIME")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_43154, class_3419.field_15248, 1.2f, 1.5f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15119, class_3419.field_15248, 1.1f, 1.3f);
        }
    }

    /**
     * Plays dynamic cinematic ability impact thuds based on the signature ability archetype.
     */
    public static void playSignatureImpactSound(class_1937 world, class_243 pos, String archetype, String school) {
        // The check comes before delegating, so a null world or position skips both the school
        // layer and the archetype accents.
        if (world == null || pos == null) {
            return;
        }

        // School-based impact layer
        playImpactSound(world, pos, school, archetype);

        // Layer archetype-specific accents on top
        String arch = archetype != null ? archetype.toUpperCase().trim() : "";
        // The school layer comes from playImpactSound with the raw school, and these accents are
        // added after it. An archetype matching none of the keywords, or null (turned into ""),
        // adds nothing. Branch order matters: "SEISMIC_BLAST" gets the volatile accent through
        // "BLAST" before the colossus test sees "SEISMIC".
        if (arch.contains("CANINE") || arch.contains("POUNCE") || arch.contains("JAWS") || arch.contains("FANG")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_18058, class_3419.field_15248, 1.3f, 1.2f);
        } else if (arch.contains("ARTHROPOD") || arch.contains("WEB") || arch.contains("GRAPPLE") || arch.contains("TETHER") || arch.contains("SNARE")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14983, class_3419.field_15248, 1.4f, 1.5f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15187, class_3419.field_15248, 1.0f, 1.4f);
        } else if (arch.contains("VOLATILE") || arch.contains("BLAST") || arch.contains("NOVA")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15248, 1.6f, 0.85f);
        } else if (arch.contains("COLOSSUS") || arch.contains("SEISMIC") || arch.contains("TREMOR") || arch.contains("FISSURE")) {
            // Both colossus accents are low-pitched, at 0.6 and 0.7.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_28973, class_3419.field_15248, 1.5f, 0.6f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14833, class_3419.field_15248, 1.2f, 0.7f);
        } else if (arch.contains("ECHOLOCATOR") || arch.contains("SONIC") || arch.contains("RESONANCE") || arch.contains("SHRIEK")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_38830, class_3419.field_15248, 1.5f, 1.4f);
        } else if (arch.contains("AERIAL") || arch.contains("DIVEBOMB") || arch.contains("PLUNGE") || arch.contains("CYCLONIC")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14572, class_3419.field_15248, 1.3f, 1.6f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15248, 1.3f, 1.2f);
        } else if (arch.contains("PHASER") || arch.contains("BLINK") || arch.contains("RIFT") || arch.contains("WARP")) {
            // The same comp_349 unwrap and class_3414 cast as elsewhere.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, (class_3414) class_3417.field_23117.comp_349(), class_3419.field_15248, 1.3f, 1.6f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14879, class_3419.field_15248, 1.2f, 1.1f);
        } else if (arch.contains("RAVAGER") || arch.contains("TRAMPLE") || arch.contains("JUGGERNAUT") || arch.contains("BULLDOZER")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_21076, class_3419.field_15248, 1.4f, 0.7f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15240, class_3419.field_15248, 1.3f, 0.8f);
        } else if (arch.contains("GUARDIAN") || arch.contains("LASER") || arch.contains("DEPTH_BEAM") || arch.contains("GAZE")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_19344, class_3419.field_15248, 1.2f, 1.8f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14880, class_3419.field_15248, 1.3f, 1.4f);
        } else if (arch.contains("UNDEAD") || arch.contains("CLEAVE") || arch.contains("SCYTHE") || arch.contains("REAPING")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14706, class_3419.field_15248, 1.4f, 0.8f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14688, class_3419.field_15248, 1.2f, 0.9f);
        } else if (arch.contains("SLIME") || arch.contains("BOUNCE") || arch.contains("SPLATTER") || arch.contains("SPLAT")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15095, class_3419.field_15248, 1.6f, 0.9f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14949, class_3419.field_15248, 1.2f, 1.1f);
        } else if (arch.contains("RAPTOR") || arch.contains("TALON") || arch.contains("SWOOP") || arch.contains("RAKE")) {
            // The raptor accents end the chain, and no fallback branch follows them.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15016, class_3419.field_15248, 1.4f, 1.2f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14729, class_3419.field_15248, 1.2f, 1.2f);
        }
    }
}
