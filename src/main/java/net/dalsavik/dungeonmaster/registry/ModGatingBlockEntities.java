/*
 * Holds the three gating block entity types; initialize() registers each under the mod's id and
 * ties it to the blocks it may attach to. initialize() reads blocks from ModGatingBlocks, and
 * those objects exist as soon as that class loads. Code that reads these fields, such as the
 * lattice's ticker lookup, depends on initialize() having run first.
 */
package net.dalsavik.dungeonmaster.registry;

import net.dalsavik.dungeonmaster.DungeonMasterMod;
import net.dalsavik.dungeonmaster.gating.acoustic.AcousticLatticeBlockEntity;
import net.dalsavik.dungeonmaster.gating.hydraulic.MetabolicOrganReceptorBlockEntity;
import net.dalsavik.dungeonmaster.gating.perspective.PerspectiveBridgeBlockEntity;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Block entity types of the gating blocks. They are built and registered by initialize(), which
 * DungeonMasterMod calls after ModGatingBlocks.initialize(); until then the fields are null.
 */
public class ModGatingBlockEntities {

    public static class_2591<AcousticLatticeBlockEntity> ACOUSTIC_LATTICE_BE;
    public static class_2591<MetabolicOrganReceptorBlockEntity> METABOLIC_ORGAN_BE;
    public static class_2591<PerspectiveBridgeBlockEntity> PERSPECTIVE_BRIDGE_BE;

    public static void initialize() {
        // One type serves both ACOUSTIC_LATTICE and ACOUSTIC_MEMBRANE. Both are
        // AcousticLatticeBlock instances, so either block creates an AcousticLatticeBlockEntity
        // and shares the same ticker.
        ACOUSTIC_LATTICE_BE = class_2378.method_10230(class_7923.field_41181,
                new class_2960(DungeonMasterMod.MOD_ID, "acoustic_lattice"),
                FabricBlockEntityTypeBuilder.create(AcousticLatticeBlockEntity::new,
                        ModGatingBlocks.ACOUSTIC_LATTICE, ModGatingBlocks.ACOUSTIC_MEMBRANE).build());
        // Each of the remaining two types attaches to a single block.
        METABOLIC_ORGAN_BE = class_2378.method_10230(class_7923.field_41181,
                new class_2960(DungeonMasterMod.MOD_ID, "metabolic_organ_receptor"),
                FabricBlockEntityTypeBuilder.create(MetabolicOrganReceptorBlockEntity::new,
                        ModGatingBlocks.METABOLIC_ORGAN_RECEPTOR).build());
        PERSPECTIVE_BRIDGE_BE = class_2378.method_10230(class_7923.field_41181,
                new class_2960(DungeonMasterMod.MOD_ID, "perspective_bridge"),
                FabricBlockEntityTypeBuilder.create(PerspectiveBridgeBlockEntity::new,
                        ModGatingBlocks.PERSPECTIVE_BRIDGE).build());
        DungeonMasterMod.LOGGER.info("[DungeonMaster] Registered gating block entities.");
    }
}
