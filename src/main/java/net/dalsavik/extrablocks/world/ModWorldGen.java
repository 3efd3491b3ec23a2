/*
 * Names nine placed-feature keys under mod ids and, in initialize, attaches each one to a set of
 * biomes through Fabric's BiomeModifications. Each selection is either biome tags, explicit biome
 * keys, or a union of both built with or, and each feature goes to a single generation step
 * constant. Nothing is added until initialize runs; the keys alone only name entries in the
 * registry given by class_7924.field_41245. Two log lines bracket the additions, and the second is
 * reached only if every addFeature call returns normally.
 */
package net.dalsavik.extrablocks.world;

import net.dalsavik.extrablocks.AdventureExtraBlocksMod;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_1972;
import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6908;
import net.minecraft.class_7924;

/**
 * World-generation: placed feature keys and the biomes they are added to.
 */
public class ModWorldGen {

    /**
     * All nine keys are built the same way, pairing the registry key class_7924.field_41245 with
     * an id from AdventureExtraBlocksMod.id, so the string here is the id the feature is known by.
     */
    public static final class_5321<class_6796> GALE_VENT_PLACED =
            class_5321.method_29179(class_7924.field_41245,
                    AdventureExtraBlocksMod.id("gale_vent"));

    public static final class_5321<class_6796> STEAM_GEYSER_PLACED =
            class_5321.method_29179(class_7924.field_41245,
                    AdventureExtraBlocksMod.id("steam_geyser"));

    public static final class_5321<class_6796> MAGMA_GEYSER_PLACED =
            class_5321.method_29179(class_7924.field_41245,
                    AdventureExtraBlocksMod.id("magma_geyser"));

    public static final class_5321<class_6796> MUD_GEYSER_PLACED =
            class_5321.method_29179(class_7924.field_41245,
                    AdventureExtraBlocksMod.id("mud_geyser"));

    public static final class_5321<class_6796> BOUNCY_SPORE_SHROOM_PLACED =
            class_5321.method_29179(class_7924.field_41245,
                    AdventureExtraBlocksMod.id("bouncy_spore_shroom"));

    public static final class_5321<class_6796> SINKING_SILT_PLACED =
            class_5321.method_29179(class_7924.field_41245,
                    AdventureExtraBlocksMod.id("sinking_silt"));

    public static final class_5321<class_6796> GLACIAL_PERMAFROST_PLACED =
            class_5321.method_29179(class_7924.field_41245,
                    AdventureExtraBlocksMod.id("glacial_permafrost"));

    public static final class_5321<class_6796> GLOWSPORE_BLOOM_PLACED =
            class_5321.method_29179(class_7924.field_41245,
                    AdventureExtraBlocksMod.id("glowspore_bloom"));

    public static final class_5321<class_6796> ECHO_RESONANCE_PLACED =
            class_5321.method_29179(class_7924.field_41245,
                    AdventureExtraBlocksMod.id("echo_resonance"));

    public static void initialize() {
        AdventureExtraBlocksMod.LOGGER.info(
                "[AdventureExtraBlocks] Registering biome features and environmental world generation...");

        // The or chain forms a union: a biome in either tag receives the gale vent.
        BiomeModifications.addFeature(
                BiomeSelectors.tag(class_6908.field_36512)
                        .or(BiomeSelectors.tag(class_6908.field_36514)),
                class_2893.class_2895.field_13173,
                GALE_VENT_PLACED
        );

        // Mixes two tags with three explicit keys; class_1972.field_9471 here is also in the mud
        // geyser list, so that biome can get both geysers.
        BiomeModifications.addFeature(
                BiomeSelectors.tag(class_6908.field_36511)
                        .or(BiomeSelectors.tag(class_6908.field_36510))
                        .or(BiomeSelectors.includeByKey(
                                class_1972.field_9451,
                                class_1972.field_9455,
                                class_1972.field_9471
                        )),
                class_2893.class_2895.field_13173,
                STEAM_GEYSER_PLACED
        );

        // A single tag and no keys, so only biomes carrying class_6908.field_36518 get magma
        // geysers.
        BiomeModifications.addFeature(
                BiomeSelectors.tag(class_6908.field_36518),
                class_2893.class_2895.field_13173,
                MAGMA_GEYSER_PLACED
        );

        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(
                        class_1972.field_9471,
                        class_1972.field_38748
                ),
                class_2893.class_2895.field_13173,
                MUD_GEYSER_PLACED
        );

        // Uses step field_13178, unlike the six features placed at field_13173;
        // class_1972.field_9462 also appears in the glowspore selection.
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(
                        class_1972.field_9475,
                        class_1972.field_9462
                ),
                class_2893.class_2895.field_13178,
                BOUNCY_SPORE_SHROOM_PLACED
        );

        // One tag plus one explicit biome key, joined as a union.
        BiomeModifications.addFeature(
                BiomeSelectors.tag(class_6908.field_36513)
                        .or(BiomeSelectors.includeByKey(class_1972.field_9424)),
                class_2893.class_2895.field_13173,
                SINKING_SILT_PLACED
        );

        // Seven biomes are listed by key with no tag, so a biome outside this list gets no
        // permafrost even if it shares a tag with them.
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(
                        class_1972.field_35117,
                        class_1972.field_9453,
                        class_1972.field_34472,
                        class_1972.field_35115,
                        class_1972.field_34474,
                        class_1972.field_9435,
                        class_1972.field_9418
                ),
                class_2893.class_2895.field_13173,
                GLACIAL_PERMAFROST_PLACED
        );

        // Glowspore and echo resonance both use step field_13177, and class_1972.field_37543 is in
        // both selections, so that biome receives both features.
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(
                        class_1972.field_29218,
                        class_1972.field_37543,
                        class_1972.field_9462
                ),
                class_2893.class_2895.field_13177,
                GLOWSPORE_BLOOM_PLACED
        );

        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(class_1972.field_37543),
                class_2893.class_2895.field_13177,
                ECHO_RESONANCE_PLACED
        );

        AdventureExtraBlocksMod.LOGGER.info(
                "[AdventureExtraBlocks] Environmental biome features registered successfully.");
    }
}
