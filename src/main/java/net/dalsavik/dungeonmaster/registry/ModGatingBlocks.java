/*
 * Creates every gating block once, as static fields, when the class first loads; initialize() then
 * maps each to an id under the mod namespace. ModGatingItems reuses the same ids for the block
 * items, and ModGatingBlockEntities names these objects as the blocks its types attach to. A block
 * renamed or replaced here must therefore change in those classes too.
 */
package net.dalsavik.dungeonmaster.registry;

import net.dalsavik.dungeonmaster.DungeonMasterMod;
import net.dalsavik.dungeonmaster.gating.acoustic.AcousticLatticeBlock;
import net.dalsavik.dungeonmaster.gating.hydraulic.CloggedArteryBlock;
import net.dalsavik.dungeonmaster.gating.hydraulic.FluidSourceReservoirBlock;
import net.dalsavik.dungeonmaster.gating.hydraulic.HydraulicChannelBlock;
import net.dalsavik.dungeonmaster.gating.hydraulic.MetabolicOrganReceptorBlock;
import net.dalsavik.dungeonmaster.gating.hydraulic.RotaryValveBlock;
import net.dalsavik.dungeonmaster.gating.perspective.ObservationPlatformBlock;
import net.dalsavik.dungeonmaster.gating.perspective.OpticalPrismBlock;
import net.dalsavik.dungeonmaster.gating.perspective.PerspectiveBridgeBlock;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The gating puzzle blocks: the acoustic lattice (and its membrane variant), the hydraulic
 * network (channels, valves, reservoirs, clogged arteries, organ receptors) and the perspective
 * bridge set (platforms, prisms, bridges). Built when the class loads; registered by initialize().
 */
public class ModGatingBlocks {

    // Acoustic
    public static final AcousticLatticeBlock ACOUSTIC_LATTICE = AcousticLatticeBlock.createDefault();
    /** A second lattice of the same mechanics, for thin membrane walls. */
    public static final AcousticLatticeBlock ACOUSTIC_MEMBRANE = AcousticLatticeBlock.createDefault();

    // Hydraulic
    public static final HydraulicChannelBlock HYDRAULIC_CHANNEL = HydraulicChannelBlock.createDefault();
    public static final RotaryValveBlock ROTARY_VALVE = RotaryValveBlock.createDefault();
    /**
     * Two FluidSourceReservoirBlock instances made by separate factory methods and registered
     * under separate ids.
     */
    public static final FluidSourceReservoirBlock MEMORY_RESERVOIR = FluidSourceReservoirBlock.createMemoryReservoir();
    public static final FluidSourceReservoirBlock MAGMA_RESERVOIR = FluidSourceReservoirBlock.createMagmaReservoir();
    public static final CloggedArteryBlock CLOGGED_ARTERY = CloggedArteryBlock.createDefault();
    public static final MetabolicOrganReceptorBlock METABOLIC_ORGAN_RECEPTOR = MetabolicOrganReceptorBlock.createDefault();

    // Perspective
    public static final ObservationPlatformBlock OBSERVATION_PLATFORM = ObservationPlatformBlock.createDefault();
    public static final OpticalPrismBlock OPTICAL_PRISM = OpticalPrismBlock.createDefault();
    public static final PerspectiveBridgeBlock PERSPECTIVE_BRIDGE = PerspectiveBridgeBlock.createDefault();

    /**
     * Adds the block to class_7923.field_41175, keyed by the mod id and the given name.
     */
    private static void register(String name, class_2248 block) {
        class_2378.method_10230(class_7923.field_41175, new class_2960(DungeonMasterMod.MOD_ID, name), block);
    }

    /** Registers the blocks; their block entity types and items follow in the other registries. */
    public static void initialize() {
        // ACOUSTIC_LATTICE and ACOUSTIC_MEMBRANE come from the same factory but are distinct
        // objects, so each gets its own entry. Each name and each block appears exactly once
        // below.
        register("acoustic_lattice", ACOUSTIC_LATTICE);
        register("acoustic_membrane", ACOUSTIC_MEMBRANE);
        register("hydraulic_channel", HYDRAULIC_CHANNEL);
        register("rotary_valve", ROTARY_VALVE);
        register("memory_reservoir", MEMORY_RESERVOIR);
        register("magma_reservoir", MAGMA_RESERVOIR);
        register("clogged_artery", CLOGGED_ARTERY);
        register("metabolic_organ_receptor", METABOLIC_ORGAN_RECEPTOR);
        register("observation_platform", OBSERVATION_PLATFORM);
        register("optical_prism", OPTICAL_PRISM);
        register("perspective_bridge", PERSPECTIVE_BRIDGE);
        // Logged only after all eleven registrations have returned.
        DungeonMasterMod.LOGGER.info("[DungeonMaster] Registered gating blocks.");
    }
}
