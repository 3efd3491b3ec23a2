/*
 * Defines a fixed set of dungeon themes, each bundling the class_2680 states a map builder places
 * for floors, walls, pillars, ceilings, lights, fluid and doorways, plus two trap ids with
 * fallbacks, two particles, a sound and a boss name string. A theme is chosen by fromId from a
 * name, by fromTablet from a class_1799 tag naming a theme or tier, by fromTier as a tier-weighted
 * roll, or by rollRandom. Floor, wall and ceiling-trim getters draw from a WeightedBlockList with
 * the caller's Random, so placed blocks depend on that generator and on call order. Trap states
 * are looked up on each call.
 */
package net.dalsavik.maps.dungeon;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Random;

import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3542;
import net.minecraft.class_7923;

/**
 * MapTileset — Themed Material Palette for Dungeon Maps
 *
 * Each tileset provides floor and wall palettes, pillar, ceiling and doorway blocks,
 * lighting, fluid, trap blocks, particles, ambient sound and a boss archetype.
 */
public enum MapTileset implements class_3542 {

    // ── THEMES ──────────────────────────────────────────────────────────────

    FORGOTTEN_CRYPT(
        "forgotten_crypt", "Forgotten Crypt",
        new WeightedBlockList()
            .add(class_2246.field_10445.method_9564(), 60)
            .add(class_2246.field_9989.method_9564(), 25)
            .add(class_2246.field_10416.method_9564(), 15),
        new WeightedBlockList()
            .add(class_2246.field_10056.method_9564(), 65)
            .add(class_2246.field_10065.method_9564(), 20)
            .add(class_2246.field_10416.method_9564(), 15),
        class_2246.field_28888.method_9564(),         // floorSubstrate
        class_2246.field_28900.method_9564(),         // wallBase
        class_2246.field_28900.method_9564(),         // pillarCore
        class_2246.field_10552.method_9564(),         // pillarCap
        class_2246.field_10056.method_9564(),         // ceiling
        class_2246.field_10392.method_9564(),         // ceilingStair
        new WeightedBlockList().add(class_2246.field_23985.method_9564(), 50).add(class_2246.field_10576.method_9564(), 30).add(class_2246.field_10343.method_9564(), 20), // ceilingTrim
        class_2246.field_22110.method_9564(),         // primaryLight
        class_2246.field_22092.method_9564(),         // secondaryLight
        class_2246.field_10382.method_9564(),         // fluid
        class_2246.field_10056.method_9564(),         // doorwayJamb
        class_2246.field_10552.method_9564(),         // doorwayLintel
        class_2246.field_10576.method_9564(),         // portcullis
        class_2246.field_38420.method_9564(),         // bossBarrier
        "floor_spikes",                               // primaryTrapId
        class_2246.field_28048.method_9564(),         // vanillaPrimaryTrap
        "concealed_dart_trap",                        // secondaryTrapId
        class_2246.field_10200.method_9564(),         // vanillaSecondaryTrap
        class_2398.field_22246,                       // mistParticle
        class_2398.field_11251,                       // ambientParticle
        class_3417.field_14564.comp_349(),            // ambientSound
        "CryptArchon"
    ),

    /**
     * Molten theme: floor picks come out about 50/30/20 percent, since every palette in this enum
     * sums its weights to 100. The same state fills the third floor slot and both vanilla trap
     * fallbacks, so if neither trap id resolves, both hazards place that one state. fromTier
     * yields this theme at about 25 percent in tiers 6 to 10, 20 percent in 11 to 15 and 2 percent
     * at 16.
     */
    MOLTEN_UNDERWORLD(
        "molten_underworld", "Molten Underworld",
        new WeightedBlockList()
            .add(class_2246.field_23151.method_9564(), 50)
            .add(class_2246.field_29032.method_9564(), 30)
            .add(class_2246.field_10092.method_9564(), 20),
        new WeightedBlockList()
            .add(class_2246.field_23874.method_9564(), 70)
            .add(class_2246.field_23880.method_9564(), 15)
            .add(class_2246.field_22423.method_9564(), 15),
        class_2246.field_23869.method_9564(),         // floorSubstrate
        class_2246.field_23873.method_9564(),         // wallBase
        class_2246.field_22091.method_9564(),         // pillarCore
        class_2246.field_23876.method_9564(),         // pillarCap
        class_2246.field_23874.method_9564(),         // ceiling
        class_2246.field_23878.method_9564(),         // ceilingStair
        new WeightedBlockList().add(class_2246.field_10364.method_9564(), 60).add(class_2246.field_27098.method_9564(), 25).add(class_2246.field_28048.method_9564(), 15), // ceilingTrim
        class_2246.field_22122.method_9564(),         // primaryLight
        class_2246.field_27098.method_9564(),         // secondaryLight
        class_2246.field_10164.method_9564(),         // fluid
        class_2246.field_23874.method_9564(),         // doorwayJamb
        class_2246.field_23876.method_9564(),         // doorwayLintel
        class_2246.field_10364.method_9564(),         // portcullis
        class_2246.field_22423.method_9564(),         // bossBarrier
        "flame_jet_trap",                             // primaryTrapId
        class_2246.field_10092.method_9564(),         // vanillaPrimaryTrap
        "magma_geyser",                               // secondaryTrapId
        class_2246.field_10092.method_9564(),         // vanillaSecondaryTrap
        class_2398.field_11239,                       // mistParticle
        class_2398.field_11240,                       // ambientParticle
        class_3417.field_15021,                       // ambientSound
        "MagmaWurm"
    ),

    /**
     * Sunken citadel theme: the state passed as fluid is also the fourth floor entry with weight
     * 10, so roughly one floor pick in ten is that fluid state. floorSubstrate and wallBase
     * receive the same state. fromTier returns this theme at about 20 percent for tiers 1 to 5, 15
     * percent for tiers 11 to 15 and 2 percent at tier 16.
     */
    OVERGROWN_SUNKEN_CITADEL(
        "overgrown_sunken_citadel", "Overgrown Sunken Citadel",
        new WeightedBlockList()
            .add(class_2246.field_10065.method_9564(), 45)
            .add(class_2246.field_10297.method_9564(), 30)
            .add(class_2246.field_37557.method_9564(), 15)
            .add(class_2246.field_10382.method_9564(), 10),
        new WeightedBlockList()
            .add(class_2246.field_10006.method_9564(), 50)
            .add(class_2246.field_28681.method_9564(), 25)
            .add(class_2246.field_10065.method_9564(), 15)
            .add(class_2246.field_10297.method_9564(), 10),
        class_2246.field_37557.method_9564(),         // floorSubstrate
        class_2246.field_37557.method_9564(),         // wallBase
        class_2246.field_10297.method_9564(),         // pillarCore
        class_2246.field_10006.method_9564(),         // pillarCap
        class_2246.field_10416.method_9564(),         // ceiling
        class_2246.field_10190.method_9564(),         // ceilingStair
        new WeightedBlockList().add(class_2246.field_28677.method_9564(), 40).add(class_2246.field_28686.method_9564(), 35).add(class_2246.field_23078.method_9564(), 25), // ceilingTrim
        class_2246.field_10174.method_9564(),         // primaryLight
        class_2246.field_37572.method_9564(),         // secondaryLight
        class_2246.field_10382.method_9564(),         // fluid
        class_2246.field_10006.method_9564(),         // doorwayJamb
        class_2246.field_10297.method_9564(),         // doorwayLintel
        class_2246.field_10132.method_9564(),         // portcullis
        class_2246.field_27115.method_9564(),         // bossBarrier
        "poison_gas_vent",                            // primaryTrapId
        class_2246.field_37570.method_9564(),         // vanillaPrimaryTrap
        "acid_pool",                                  // secondaryTrapId
        class_2246.field_27879.method_9564(),         // vanillaSecondaryTrap
        class_2398.field_11232,                       // mistParticle
        class_2398.field_28803,                       // ambientParticle
        class_3417.field_14951,                       // ambientSound
        "SunkenJuggernaut"
    ),

    /**
     * Void sanctum theme, the only one fromTier never returns below tier 16; at tier 16 it gets 30
     * percent from the first threshold plus one tenth of the final 20 percent uniform draw, about
     * 32 percent in all. The wallBase state doubles as pillarCap and a floor entry, and the
     * bossBarrier and primaryLight states also appear in ceilingTrim, so trim picks can place them
     * too.
     */
    ABYSSAL_VOID_SANCTUM(
        "abyssal_void_sanctum", "Abyssal Void Sanctum",
        new WeightedBlockList()
            .add(class_2246.field_10540.method_9564(), 45)
            .add(class_2246.field_10286.method_9564(), 30)
            .add(class_2246.field_22423.method_9564(), 15)
            .add(class_2246.field_27159.method_9564(), 10),
        new WeightedBlockList()
            .add(class_2246.field_10462.method_9564(), 45)
            .add(class_2246.field_10505.method_9564(), 35)
            .add(class_2246.field_10286.method_9564(), 20),
        class_2246.field_10471.method_9564(),         // floorSubstrate
        class_2246.field_22423.method_9564(),         // wallBase
        class_2246.field_10505.method_9564(),         // pillarCore
        class_2246.field_22423.method_9564(),         // pillarCap
        class_2246.field_10462.method_9564(),         // ceiling
        class_2246.field_9992.method_9564(),          // ceilingStair
        new WeightedBlockList().add(class_2246.field_27161.method_9564(), 50).add(class_2246.field_10455.method_9564(), 30).add(class_2246.field_27115.method_9564(), 20), // ceilingTrim
        class_2246.field_10455.method_9564(),         // primaryLight
        class_2246.field_37574.method_9564(),         // secondaryLight
        class_2246.field_10124.method_9564(),         // fluid
        class_2246.field_10505.method_9564(),         // doorwayJamb
        class_2246.field_10286.method_9564(),         // doorwayLintel
        class_2246.field_10576.method_9564(),         // portcullis
        class_2246.field_27115.method_9564(),         // bossBarrier
        "sonic_screech_trap",                         // primaryTrapId
        class_2246.field_37571.method_9564(),         // vanillaPrimaryTrap
        "repulsor_shockwave_block",                   // secondaryTrapId
        class_2246.field_28108.method_9564(),         // vanillaSecondaryTrap
        class_2398.field_11214,                       // mistParticle
        class_2398.field_11216,                       // ambientParticle
        class_3417.field_23115,                       // ambientSound
        "VoidColossus"
    ),

    /**
     * Glacial theme: one state is used as pillarCore, fluid, bossBarrier, vanillaSecondaryTrap and
     * a floor entry at weight 30, so code that tells the barrier or the fluid apart by state alone
     * cannot do so here. ceilingTrim has two entries at 60 and 40. fromTier reaches it at about 20
     * percent in tiers 1 to 5 and in tiers 6 to 10, and 2 percent at 16.
     */
    GLACIAL_OSSUARY_PEAKS(
        "glacial_ossuary_peaks", "Glacial Ossuary Peaks",
        new WeightedBlockList()
            .add(class_2246.field_10225.method_9564(), 45)
            .add(class_2246.field_10384.method_9564(), 30)
            .add(class_2246.field_27114.method_9564(), 15)
            .add(class_2246.field_10166.method_9564(), 10),
        new WeightedBlockList()
            .add(class_2246.field_10225.method_9564(), 50)
            .add(class_2246.field_28896.method_9564(), 30)
            .add(class_2246.field_10166.method_9564(), 20),
        class_2246.field_28888.method_9564(),         // floorSubstrate
        class_2246.field_28896.method_9564(),         // wallBase
        class_2246.field_10384.method_9564(),         // pillarCore
        class_2246.field_10166.method_9564(),         // pillarCap
        class_2246.field_10225.method_9564(),         // ceiling
        class_2246.field_28897.method_9564(),         // ceilingStair
        new WeightedBlockList().add(class_2246.field_28048.method_9564(), 60).add(class_2246.field_23985.method_9564(), 40), // ceilingTrim
        class_2246.field_10174.method_9564(),         // primaryLight
        class_2246.field_22110.method_9564(),         // secondaryLight
        class_2246.field_10384.method_9564(),         // fluid
        class_2246.field_28896.method_9564(),         // doorwayJamb
        class_2246.field_10166.method_9564(),         // doorwayLintel
        class_2246.field_10576.method_9564(),         // portcullis
        class_2246.field_10384.method_9564(),         // bossBarrier
        "frost_spike_trap",                           // primaryTrapId
        class_2246.field_27879.method_9564(),         // vanillaPrimaryTrap
        "blizzard_vent",                              // secondaryTrapId
        class_2246.field_10384.method_9564(),         // vanillaSecondaryTrap
        class_2398.field_28013,                       // mistParticle
        class_2398.field_23956,                       // ambientParticle
        class_3417.field_14572,                       // ambientSound
        "HoarfrostStag"
    ),

    /**
     * Clockwork theme: ceilingTrim splits 50/50 between two states, the second of which is also
     * pillarCore and the vanillaSecondaryTrap fallback. The ceiling state is also the second wall
     * entry at weight 35. fromTier yields this theme in three bands: about 20 percent in tiers 6
     * to 10 and in 11 to 15, and about 17 percent at tier 16, 15 plus 2 from the uniform tail.
     */
    CLOCKWORK_AETHER_FOUNDRY(
        "clockwork_aether_foundry", "Clockwork Aether Foundry",
        new WeightedBlockList()
            .add(class_2246.field_27138.method_9564(), 45)
            .add(class_2246.field_27137.method_9564(), 25)
            .add(class_2246.field_28892.method_9564(), 20)
            .add(class_2246.field_10085.method_9564(), 10),
        new WeightedBlockList()
            .add(class_2246.field_27133.method_9564(), 45)
            .add(class_2246.field_28900.method_9564(), 35)
            .add(class_2246.field_33408.method_9564(), 20),
        class_2246.field_28888.method_9564(),         // floorSubstrate
        class_2246.field_28892.method_9564(),         // wallBase
        class_2246.field_27171.method_9564(),         // pillarCore
        class_2246.field_33510.method_9564(),         // pillarCap
        class_2246.field_28900.method_9564(),         // ceiling
        class_2246.field_27167.method_9564(),         // ceilingStair
        new WeightedBlockList().add(class_2246.field_23985.method_9564(), 50).add(class_2246.field_27171.method_9564(), 50), // ceilingTrim
        class_2246.field_10524.method_9564(),         // primaryLight
        class_2246.field_16541.method_9564(),         // secondaryLight
        class_2246.field_10164.method_9564(),         // fluid
        class_2246.field_27138.method_9564(),         // doorwayJamb
        class_2246.field_33510.method_9564(),         // doorwayLintel
        class_2246.field_10576.method_9564(),         // portcullis
        class_2246.field_10085.method_9564(),         // bossBarrier
        "steam_piston_trap",                          // primaryTrapId
        class_2246.field_10092.method_9564(),         // vanillaPrimaryTrap
        "tesla_coil_trap",                            // secondaryTrapId
        class_2246.field_27171.method_9564(),         // vanillaSecondaryTrap
        class_2398.field_29644,                       // mistParticle
        class_2398.field_11251,                       // ambientParticle
        class_3417.field_15045,                       // ambientSound
        "ChronosArachnid"
    ),

    /**
     * Mycelial theme: pillarCap, primaryLight and doorwayLintel share one state, so pillar caps
     * and getAccentBlock give the same state as getLightBlock(true). The vanillaPrimaryTrap
     * fallback is also the heaviest ceilingTrim entry. fromTier picks it at about 20 percent for
     * tiers 1 to 5, 15 percent for tiers 6 to 10 and 2 percent at 16.
     */
    MYCELIAL_ROT_GARDEN(
        "mycelial_rot_garden", "Mycelial Rot-Garden",
        new WeightedBlockList()
            .add(class_2246.field_10402.method_9564(), 45)
            .add(class_2246.field_10520.method_9564(), 25)
            .add(class_2246.field_28681.method_9564(), 20)
            .add(class_2246.field_37547.method_9564(), 10),
        new WeightedBlockList()
            .add(class_2246.field_10556.method_9564(), 40)
            .add(class_2246.field_22115.method_9564(), 35)
            .add(class_2246.field_10541.method_9564(), 25),
        class_2246.field_37576.method_9564(),         // floorSubstrate
        class_2246.field_37557.method_9564(),         // wallBase
        class_2246.field_10556.method_9564(),         // pillarCore
        class_2246.field_22122.method_9564(),         // pillarCap
        class_2246.field_22115.method_9564(),         // ceiling
        class_2246.field_37558.method_9564(),         // ceilingStair
        new WeightedBlockList().add(class_2246.field_28677.method_9564(), 50).add(class_2246.field_22123.method_9564(), 30).add(class_2246.field_28686.method_9564(), 20), // ceilingTrim
        class_2246.field_22122.method_9564(),         // primaryLight
        class_2246.field_37573.method_9564(),         // secondaryLight
        class_2246.field_10382.method_9564(),         // fluid
        class_2246.field_10556.method_9564(),         // doorwayJamb
        class_2246.field_22122.method_9564(),         // doorwayLintel
        class_2246.field_37565.method_9564(),         // portcullis
        class_2246.field_10030.method_9564(),         // bossBarrier
        "spore_burst_pod",                            // primaryTrapId
        class_2246.field_28677.method_9564(),         // vanillaPrimaryTrap
        "rot_acid_pool",                              // secondaryTrapId
        class_2246.field_37570.method_9564(),         // vanillaSecondaryTrap
        class_2398.field_28803,                       // mistParticle
        class_2398.field_22249,                       // ambientParticle
        class_3417.field_22452.comp_349(),            // ambientSound
        "SporeEmpress"
    ),

    /**
     * Pharaoh tomb theme: its displayName carries a hyphen and spaces while the id does not, so
     * only the id and the listed aliases resolve in fromId. One state serves as pillarCap,
     * doorwayLintel, bossBarrier and a floor entry at weight 5, and the fluid state is also a
     * floor entry at weight 15. fromTier gives about 15 percent in tiers 1 to 5, 20 percent in 6
     * to 10 and 2 percent at 16.
     */
    SUNSCORCHED_PHARAOH_TOMB(
        "sunscorched_pharaoh_tomb", "Sun-Scorched Pharaoh Tomb",
        new WeightedBlockList()
            .add(class_2246.field_10467.method_9564(), 50)
            .add(class_2246.field_10361.method_9564(), 30)
            .add(class_2246.field_10102.method_9564(), 15)
            .add(class_2246.field_10205.method_9564(), 5),
        new WeightedBlockList()
            .add(class_2246.field_10292.method_9564(), 45)
            .add(class_2246.field_10361.method_9564(), 40)
            .add(class_2246.field_10441.method_9564(), 15),
        class_2246.field_9979.method_9564(),          // floorSubstrate
        class_2246.field_10361.method_9564(),         // wallBase
        class_2246.field_10292.method_9564(),         // pillarCore
        class_2246.field_10205.method_9564(),         // pillarCap
        class_2246.field_10467.method_9564(),         // ceiling
        class_2246.field_10142.method_9564(),         // ceilingStair
        new WeightedBlockList().add(class_2246.field_23985.method_9564(), 60).add(class_2246.field_10343.method_9564(), 40), // ceilingTrim
        class_2246.field_37572.method_9564(),         // primaryLight
        class_2246.field_10336.method_9564(),         // secondaryLight
        class_2246.field_10102.method_9564(),         // fluid
        class_2246.field_10292.method_9564(),         // doorwayJamb
        class_2246.field_10205.method_9564(),         // doorwayLintel
        class_2246.field_10299.method_9564(),         // portcullis
        class_2246.field_10205.method_9564(),         // bossBarrier
        "quicksand_pit",                              // primaryTrapId
        class_2246.field_27879.method_9564(),         // vanillaPrimaryTrap
        "solar_dart_trap",                            // secondaryTrapId
        class_2246.field_10200.method_9564(),         // vanillaSecondaryTrap
        class_2398.field_23956,                       // mistParticle
        class_2398.field_11240,                       // ambientParticle
        class_3417.field_22458.comp_349(),            // ambientSound
        "ScarabSovereign"
    ),

    /**
     * Crimson theme: one state fills the heaviest floor entry, a wall entry, pillarCore,
     * doorwayJamb and bossBarrier, and the vanillaSecondaryTrap fallback is also a 20-weight
     * ceilingTrim entry. fromTier gives it about 25 percent in tiers 11 to 15 and about 17 percent
     * at 16, and never returns it below tier 11.
     */
    CRIMSON_BLOOD_BELFRY(
        "crimson_blood_belfry", "Crimson Blood-Belfry",
        new WeightedBlockList()
            .add(class_2246.field_9986.method_9564(), 50)
            .add(class_2246.field_23874.method_9564(), 35)
            .add(class_2246.field_22120.method_9564(), 15),
        new WeightedBlockList()
            .add(class_2246.field_28900.method_9564(), 50)
            .add(class_2246.field_9986.method_9564(), 35)
            .add(class_2246.field_10541.method_9564(), 15),
        class_2246.field_23869.method_9564(),         // floorSubstrate
        class_2246.field_23874.method_9564(),         // wallBase
        class_2246.field_9986.method_9564(),          // pillarCore
        class_2246.field_23876.method_9564(),         // pillarCap
        class_2246.field_28900.method_9564(),         // ceiling
        class_2246.field_10497.method_9564(),         // ceilingStair
        new WeightedBlockList().add(class_2246.field_23985.method_9564(), 50).add(class_2246.field_22123.method_9564(), 30).add(class_2246.field_16332.method_9564(), 20), // ceilingTrim
        class_2246.field_10523.method_9564(),         // primaryLight
        class_2246.field_16541.method_9564(),         // secondaryLight
        class_2246.field_10164.method_9564(),         // fluid
        class_2246.field_9986.method_9564(),          // doorwayJamb
        class_2246.field_23876.method_9564(),         // doorwayLintel
        class_2246.field_10364.method_9564(),         // portcullis
        class_2246.field_9986.method_9564(),          // bossBarrier
        "blood_guillotine_trap",                      // primaryTrapId
        class_2246.field_28048.method_9564(),         // vanillaPrimaryTrap
        "sonic_bell_trap",                            // secondaryTrapId
        class_2246.field_16332.method_9564(),         // vanillaSecondaryTrap
        class_2398.field_22248,                       // mistParticle
        class_2398.field_11209,                       // ambientParticle
        class_3417.field_22455.comp_349(),            // ambientSound
        "CrimsonInquisitor"
    ),

    /**
     * Thunderhead theme, the last constant, so it ends with the semicolon that opens the enum
     * body. One state serves as a wall entry, pillarCore, doorwayLintel and bossBarrier; another
     * is wallBase, ceiling, doorwayJamb and the heaviest wall entry. fromTier returns it at about
     * 20 percent in tiers 11 to 15 and about 22 percent at 16, 20 plus the uniform tail's 2, and
     * never below tier 11.
     */
    THUNDERHEAD_TITAN_FORGE(
        "thunderhead_titan_forge", "Thunderhead Titan-Forge",
        new WeightedBlockList()
            .add(class_2246.field_28892.method_9564(), 45)
            .add(class_2246.field_27165.method_9564(), 25)
            .add(class_2246.field_33408.method_9564(), 20)
            .add(class_2246.field_10092.method_9564(), 10),
        new WeightedBlockList()
            .add(class_2246.field_28896.method_9564(), 50)
            .add(class_2246.field_33407.method_9564(), 30)
            .add(class_2246.field_23261.method_9564(), 20),
        class_2246.field_28888.method_9564(),         // floorSubstrate
        class_2246.field_28896.method_9564(),         // wallBase
        class_2246.field_23261.method_9564(),         // pillarCore
        class_2246.field_10535.method_9564(),         // pillarCap
        class_2246.field_28896.method_9564(),         // ceiling
        class_2246.field_28897.method_9564(),         // ceilingStair
        new WeightedBlockList().add(class_2246.field_27171.method_9564(), 60).add(class_2246.field_23985.method_9564(), 40), // ceilingTrim
        class_2246.field_10174.method_9564(),         // primaryLight
        class_2246.field_22110.method_9564(),         // secondaryLight
        class_2246.field_10164.method_9564(),         // fluid
        class_2246.field_28896.method_9564(),         // doorwayJamb
        class_2246.field_23261.method_9564(),         // doorwayLintel
        class_2246.field_10576.method_9564(),         // portcullis
        class_2246.field_23261.method_9564(),         // bossBarrier
        "lightning_arc_trap",                         // primaryTrapId
        class_2246.field_27171.method_9564(),         // vanillaPrimaryTrap
        "forge_slag_vent",                            // secondaryTrapId
        class_2246.field_10092.method_9564(),         // vanillaSecondaryTrap
        class_2398.field_29644,                       // mistParticle
        class_2398.field_11240,                       // ambientParticle
        class_3417.field_14896,                       // ambientSound
        "StormForger"
    );

    // ── FIELDS ──────────────────────────────────────────────────────────────

    private final String            id;
    /**
     * Human-readable name with spaces, capitals and sometimes hyphens; fromId does not match it,
     * only the id and the aliases.
     */
    private final String            displayName;
    /**
     * Drawn once per getRandomFloor call, so the state chosen depends on the caller's Random and
     * how many draws came before.
     */
    private final WeightedBlockList floorPalette;
    private final WeightedBlockList wallPalette;
    /**
     * A single fixed state, unlike the floor palette; getFloorSubstrate returns it unchanged every
     * call.
     */
    private final class_2680        floorSubstrate;
    private final class_2680        wallBase;
    private final class_2680        pillarCore;
    /**
     * Returned at both ends of a pillar by the two-argument getPillarBlock, and also by
     * getAccentBlock.
     */
    private final class_2680        pillarCap;
    private final class_2680        ceiling;
    private final class_2680        ceilingStair;
    /**
     * Third weighted list; each constant builds its own inline with two or three entries.
     */
    private final WeightedBlockList ceilingTrim;
    private final class_2680        primaryLight;
    private final class_2680        secondaryLight;
    private final class_2680        fluid;
    private final class_2680        doorwayJamb;
    private final class_2680        doorwayLintel;
    private final class_2680        portcullis;
    /**
     * In several themes this is the same state as a pillar, lintel, floor or fluid slot, so it
     * does not mark the barrier uniquely.
     */
    private final class_2680        bossBarrier;
    /**
     * Registry path only, without a namespace; resolveHazardBlock prefixes it with each namespace
     * in turn.
     */
    private final String            primaryTrapId;
    /**
     * Returned by getPrimaryHazardBlock only when neither namespace has a block at primaryTrapId.
     */
    private final class_2680        vanillaPrimaryTrap;
    private final String            secondaryTrapId;
    private final class_2680        vanillaSecondaryTrap;
    private final class_2394        mistParticle;
    private final class_2394        ambientParticle;
    /**
     * Each constant must pass a class_3414 here; entries written with comp_349() call it to obtain
     * one from their field.
     */
    private final class_3414 ambientSound;
    /**
     * Stored as a plain string; nothing in this enum looks it up or checks it.
     */
    private final String            bossArchetype;

    /**
     * Arguments are positional and most share the type class_2680, so swapping two of them in a
     * constant still compiles; the trailing comments on each constant name the slot. Values are
     * stored as given, with no null checks.
     */
    MapTileset(
        String id, String displayName,
        WeightedBlockList floorPalette, WeightedBlockList wallPalette,
        class_2680 floorSubstrate, class_2680 wallBase,
        class_2680 pillarCore, class_2680 pillarCap,
        class_2680 ceiling, class_2680 ceilingStair, WeightedBlockList ceilingTrim,
        class_2680 primaryLight, class_2680 secondaryLight,
        class_2680 fluid,
        class_2680 doorwayJamb, class_2680 doorwayLintel, class_2680 portcullis, class_2680 bossBarrier,
        String primaryTrapId, class_2680 vanillaPrimaryTrap,
        String secondaryTrapId, class_2680 vanillaSecondaryTrap,
        class_2394 mistParticle, class_2394 ambientParticle,
        class_3414 ambientSound,
        String bossArchetype
    ) {
        this.id                   = id;
        this.displayName          = displayName;
        // The WeightedBlockList is kept by reference; each constant builds new lists inline, so no
        // list is shared between themes.
        this.floorPalette         = floorPalette;
        this.wallPalette          = wallPalette;
        this.floorSubstrate       = floorSubstrate;
        this.wallBase             = wallBase;
        this.pillarCore           = pillarCore;
        this.pillarCap            = pillarCap;
        this.ceiling              = ceiling;
        this.ceilingStair         = ceilingStair;
        this.ceilingTrim          = ceilingTrim;
        this.primaryLight         = primaryLight;
        this.secondaryLight       = secondaryLight;
        this.fluid                = fluid;
        this.doorwayJamb          = doorwayJamb;
        this.doorwayLintel        = doorwayLintel;
        this.portcullis           = portcullis;
        this.bossBarrier          = bossBarrier;
        this.primaryTrapId        = primaryTrapId;
        this.vanillaPrimaryTrap   = vanillaPrimaryTrap;
        this.secondaryTrapId      = secondaryTrapId;
        this.vanillaSecondaryTrap = vanillaSecondaryTrap;
        this.mistParticle         = mistParticle;
        this.ambientParticle      = ambientParticle;
        this.ambientSound         = ambientSound;
        this.bossArchetype        = bossArchetype;
    }

    /**
     * Satisfies class_3542 by returning the same lowercase id as getId, which is also one of the
     * names fromId accepts.
     */
    @Override public String method_15434()  { return this.id; }
    public    String getId()            { return this.id; }
    public    String getDisplayName()   { return this.displayName; }

    /**
     * Each call takes one draw from rng; for the crypt floor (60, 25, 15), a draw of 70 passes the
     * first total of 60 and lands on the second state.
     */
    public class_2680 getRandomFloor(Random rng)           { return floorPalette.pick(rng); }
    public class_2680 getRandomWall(Random rng)            { return wallPalette.pick(rng); }
    public class_2680 getFloorSubstrate()                  { return floorSubstrate; }
    public class_2680 getWallBase()                        { return wallBase; }
    /**
     * No-argument overload with no position: always the core state, never the cap.
     */
    public class_2680 getPillarBlock()                     { return pillarCore; }
    /** Cap block at the bottom and top of the pillar, core block in between. */
    public class_2680 getPillarBlock(int y, int height)    {
        // For height 4, y 0 and 3 get the cap and y 1 and 2 the core; height 1 gives the cap at y
        // 0; any y outside 0..height-1 gets the core.
        return (y == 0 || y == height - 1) ? pillarCap : pillarCore;
    }
    /**
     * Same field as the pillar cap; there is no separate accent slot, so accents and pillar ends
     * always match.
     */
    public class_2680 getAccentBlock()                     { return pillarCap; }
    public class_2680 getCeilingBlock()                    { return ceiling; }
    public class_2680 getCeilingStair()                    { return ceilingStair; }
    /**
     * Draws from ceilingTrim with the caller's Random; trim, floor and wall picks interact only
     * through that shared generator.
     */
    public class_2680 getRandomCeilingTrim(Random rng)     { return ceilingTrim.pick(rng); }
    public class_2680 getPrimaryLight()                    { return primaryLight; }
    public class_2680 getSecondaryLight()                  { return secondaryLight; }
    /**
     * true selects primaryLight and false secondaryLight, matching the two getters above.
     */
    public class_2680 getLightBlock(boolean primary)       { return primary ? primaryLight : secondaryLight; }
    public class_2680 getFluid()                           { return fluid; }
    public class_2680 getDoorwayJamb()                     { return doorwayJamb; }
    public class_2680 getDoorwayLintel()                   { return doorwayLintel; }
    public class_2680 getPortcullis()                      { return portcullis; }
    public class_2680 getBossBarrier()                     { return bossBarrier; }

    /** Primary hazard trap block state. Resolves extrablocks registry lookup, falls back to vanilla. */
    public class_2680 getPrimaryHazardBlock() {
        // Resolved fresh on each call, so a block registered later is picked up without rebuilding
        // the theme.
        return resolveHazardBlock(this.primaryTrapId, this.vanillaPrimaryTrap);
    }

    /** Secondary hazard trap block state, resolved the same way as the primary one. */
    public class_2680 getSecondaryHazardBlock() {
        return resolveHazardBlock(this.secondaryTrapId, this.vanillaSecondaryTrap);
    }

    public class_2394 getMistParticle()   { return mistParticle; }
    public class_2394 getAmbientParticle(){ return ambientParticle; }
    public class_3414     getAmbientSound()   { return ambientSound; }
    public String         getBossArchetype()  { return bossArchetype; }

    // ── HAZARD BLOCK RESOLVER ───────────────────────────────────────────────
    // Tries dalsavik_extrablocks: first, then dalsavik:, then the fallback.

    public static class_2680 resolveHazardBlock(String id, class_2680 fallback) {
        // Primary: namespace dalsavik_extrablocks:
        class_2960 extra = new class_2960("dalsavik_extrablocks", id);
        // The extrablocks namespace is tried before the dalsavik one, so a block registered
        // under the same path in both comes from extrablocks. The lookup runs on every call, and
        // nothing is cached here.
        Optional<class_2248> extraBlock = class_7923.field_41175.method_17966(extra);
        // A block found under dalsavik_extrablocks is returned as its method_9564() state, so the
        // theme's fallback is ignored whenever that namespace has the path.
        if (extraBlock.isPresent()) return extraBlock.get().method_9564();
        // Secondary: namespace dalsavik:
        class_2960 ap = new class_2960("dalsavik", id);
        // Reached only when the extrablocks lookup came back empty.
        Optional<class_2248> apBlock = class_7923.field_41175.method_17966(ap);
        if (apBlock.isPresent()) return apBlock.get().method_9564();
        // Neither namespace has the path, so the constant's own vanilla state is returned
        // unchanged, the same instance on each call.
        return fallback;
    }

    // ── FACTORY METHODS ──────────────────────────────────────────────────────

    public static MapTileset fromId(String name) {
        // Null, empty and whitespace-only names return FORGOTTEN_CRYPT before trimming, the same
        // result the default branch gives.
        if (name == null || name.isBlank()) return FORGOTTEN_CRYPT;
        // Trims and lowercases with Locale.ROOT, so " Molten " becomes molten and maps to
        // MOLTEN_UNDERWORLD, and the default locale cannot change how letters such as i are
        // lowered.
        return switch (name.trim().toLowerCase(Locale.ROOT)) {
            // Each theme's own id is listed, so getId output always maps back to the same
            // constant; Java rejects duplicate case labels, so each alias belongs to exactly one
            // theme.
            case "forgotten_crypt",      "crypt"                                                    -> FORGOTTEN_CRYPT;
            case "molten_underworld",    "molten", "underworld"                                     -> MOLTEN_UNDERWORLD;
            case "overgrown_sunken_citadel", "sunken_citadel", "sunken", "citadel"                 -> OVERGROWN_SUNKEN_CITADEL;
            // "void" maps here; "forge" further down maps to THUNDERHEAD_TITAN_FORGE, not to the
            // clockwork foundry.
            case "abyssal_void_sanctum", "abyssal_void", "abyssal_sanctum", "abyssal", "void"      -> ABYSSAL_VOID_SANCTUM;
            case "glacial_ossuary_peaks","glacial_ossuary","glacial","ice","frost"                  -> GLACIAL_OSSUARY_PEAKS;
            case "clockwork_aether_foundry","clockwork_foundry","clockwork","foundry"               -> CLOCKWORK_AETHER_FOUNDRY;
            case "mycelial_rot_garden",  "mycelial_garden","mycelial","fungal","spore"              -> MYCELIAL_ROT_GARDEN;
            case "sunscorched_pharaoh_tomb","pharaoh_tomb","sunscorched","desert","pharaoh"         -> SUNSCORCHED_PHARAOH_TOMB;
            case "crimson_blood_belfry", "blood_belfry","crimson","belfry","vampire"                -> CRIMSON_BLOOD_BELFRY;
            case "thunderhead_titan_forge","titan_forge","thunderhead","storm","forge"              -> THUNDERHEAD_TITAN_FORGE;
            // Unknown names, including display names such as "mycelial rot-garden" after
            // lowercasing, fall back to FORGOTTEN_CRYPT rather than failing, so a typo quietly
            // yields the crypt.
            default -> FORGOTTEN_CRYPT;
        };
    }

    /**
     * A null stack, one failing the method_7960() check, or one with no tag gives FORGOTTEN_CRYPT;
     * otherwise the first theme key found among theme, Theme, tileset and MapTheme is passed to
     * fromId; otherwise the tier path below decides.
     */
    public static MapTileset fromTablet(class_1799 stack) {
        if (stack == null || stack.method_7960()) return FORGOTTEN_CRYPT;
        class_2487 nbt = stack.method_7969();
        if (nbt == null) return FORGOTTEN_CRYPT;
        // An explicit theme key wins over any tier key, and if both theme and Theme exist, the
        // lowercase one is used.
        if (nbt.method_10545("theme"))      return fromId(nbt.method_10558("theme"));
        if (nbt.method_10545("Theme"))      return fromId(nbt.method_10558("Theme"));
        if (nbt.method_10545("tileset"))    return fromId(nbt.method_10558("tileset"));
        if (nbt.method_10545("MapTheme"))   return fromId(nbt.method_10558("MapTheme"));
        // Default when neither tier key exists; 1 lands in the lowest band of fromTier.
        int tier = 1;
        // The lowercase key is checked first; a stored 0 or negative value is not rejected here
        // but clamped to 1 in fromTier.
        if (nbt.method_10545("tier"))       tier = nbt.method_10550("tier");
        else if (nbt.method_10545("Tier"))  tier = nbt.method_10550("Tier");
        // With no theme key, the tier decides, defaulting to 1. The roll is seeded from the
        // compound's hashCode, so stacks with equal tag contents roll the same theme.
        return fromTier(tier, new Random(nbt.hashCode()));
    }

    /**
     * Clamps the tier, draws one float in [0, 1) and walks fixed cumulative thresholds for its
     * band. Example: tier 7 with roll 0.5 fails 0.25 and 0.45, passes 0.65 and returns
     * SUNSCORCHED_PHARAOH_TOMB.
     */
    public static MapTileset fromTier(int tier, Random rng) {
        // Tier 40 becomes 16 and tier -3 becomes 1, so out-of-range tiers still pick from an end
        // band.
        int clamped = Math.max(1, Math.min(16, tier));
        float roll = rng.nextFloat();
        // Tiers 1 to 5: about 25 percent crypt, 20 each citadel, mycelial and glacial, and 15
        // pharaoh tomb.
        if (clamped <= 5) {
            if (roll < 0.25f) return FORGOTTEN_CRYPT;
            if (roll < 0.45f) return OVERGROWN_SUNKEN_CITADEL;
            if (roll < 0.65f) return MYCELIAL_ROT_GARDEN;
            if (roll < 0.85f) return GLACIAL_OSSUARY_PEAKS;
            return SUNSCORCHED_PHARAOH_TOMB;
        } else if (clamped <= 10) {
            // Tiers 6 to 10 reuse the 25/20/20/20/15 split with a different set of themes.
            if (roll < 0.25f) return MOLTEN_UNDERWORLD;
            if (roll < 0.45f) return CLOCKWORK_AETHER_FOUNDRY;
            if (roll < 0.65f) return SUNSCORCHED_PHARAOH_TOMB;
            if (roll < 0.85f) return GLACIAL_OSSUARY_PEAKS;
            return MYCELIAL_ROT_GARDEN;
        } else if (clamped <= 15) {
            // Tiers 11 to 15 use the same split again; this is the lowest band that can return the
            // crimson or thunderhead themes.
            if (roll < 0.25f) return CRIMSON_BLOOD_BELFRY;
            if (roll < 0.45f) return THUNDERHEAD_TITAN_FORGE;
            if (roll < 0.65f) return CLOCKWORK_AETHER_FOUNDRY;
            if (roll < 0.85f) return MOLTEN_UNDERWORLD;
            return OVERGROWN_SUNKEN_CITADEL;
        } else {
            // Tier 16
            if (roll < 0.30f) return ABYSSAL_VOID_SANCTUM;
            if (roll < 0.50f) return THUNDERHEAD_TITAN_FORGE;
            if (roll < 0.65f) return CRIMSON_BLOOD_BELFRY;
            if (roll < 0.80f) return CLOCKWORK_AETHER_FOUNDRY;
            // The last 20 percent makes a second draw, uniform over all ten constants, so at tier
            // 16 a roll of 0.9 can return any theme, each about 2 percent overall; this extra draw
            // also advances a shared rng one step further than the other bands do.
            return values()[rng.nextInt(values().length)];
        }
    }

    /**
     * Uniform over every constant with no tier weighting: each of the ten has a one in ten chance.
     */
    public static MapTileset rollRandom(Random rng) {
        MapTileset[] all = MapTileset.values();
        return all[rng.nextInt(all.length)];
    }

    // ── WEIGHTED BLOCK LIST ──────────────────────────────────────────────────

    public static class WeightedBlockList {
        /**
         * One palette slot: a class_2680 and its positive weight.
         */
        private record Entry(class_2680 state, int weight) {}
        /**
         * Kept in insertion order; pick walks it in that order, so earlier entries own the low
         * part of the draw range.
         */
        private final List<Entry> entries  = new ArrayList<>();
        /**
         * Sum of all stored weights; it is positive whenever entries is non-empty, because add
         * only stores positive weights, which keeps nextInt in pick from ever receiving 0.
         */
        private int               totalWeight = 0;

        /**
         * Returns this so constants can chain calls. A weight of 0 or less, or a null state, is
         * dropped without notice and changes neither the list nor the total.
         */
        public WeightedBlockList add(class_2680 state, int weight) {
            if (weight > 0 && state != null) { entries.add(new Entry(state, weight)); totalWeight += weight; }
            return this;
        }
        /**
         * Draws r in [0, totalWeight) and returns the first entry whose running sum exceeds r. For
         * weights 60, 25, 15: r 0 to 59 gives the first, 60 to 84 the second, 85 to 99 the third.
         */
        public class_2680 pick(Random rng) {
            // An empty list, such as one where every add was rejected, yields a fixed default
            // state instead of throwing.
            if (entries.isEmpty()) return class_2246.field_10340.method_9564();
            int r = rng.nextInt(totalWeight), cum = 0;
            for (Entry e : entries) {
                cum += e.weight();
                if (r < cum) return e.state();
            }
            return entries.get(0).state();
        }
    }
}
