/*
 * Defines the lattice block's state and shape. Two block-state properties hold the lattice phase
 * and a 0–10 progress copy; collision follows the phase while the outline stays a full cube. The
 * block creates and ticks an AcousticLatticeBlockEntity. Apart from the constructor's defaults,
 * this class only reads the two properties, for collision and for the light level set in
 * createDefault.
 */
package net.dalsavik.dungeonmaster.gating.acoustic;

import net.dalsavik.dungeonmaster.registry.ModGatingBlockEntities;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * An unbreakable crystal lattice that blocks the way until it is shattered by resonance: damage
 * vibrations from its target creature, or strikes of a tuning fork of its frequency (see
 * {@link AcousticLatticeBlockEntity}). While shattered or regenerating it can be walked through;
 * it glows brighter as resonance builds.
 */
public class AcousticLatticeBlock extends class_2237 {

    /**
     * The phase. Here only SHATTERED and REGENERATING change behaviour, by removing collision.
     */
    public static final class_2754<LatticeState> LATTICE_STATE = class_2754.method_11850("lattice_state", LatticeState.class);
    /** Resonance 0..10, mirrored from the block entity for rendering and light. */
    public static final class_2758 RESONANCE_PROGRESS = class_2758.method_11867("resonance_progress", 0, 10);

    public AcousticLatticeBlock(class_4970.class_2251 settings) {
        super(settings);
        // Every lattice starts SEALED at progress 0, so it blocks movement and gives light 3 until
        // something changes its state.
        this.method_9590(this.method_9595().method_11664()
            .method_11657(LATTICE_STATE, LatticeState.SEALED)
            .method_11657(RESONANCE_PROGRESS, 0));
    }

    /** Unbreakable, non-opaque glassy crystal; light 3 sealed, rising with resonance to 13. */
    public static AcousticLatticeBlock createDefault() {
        return new AcousticLatticeBlock(
            class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16014)
                .method_9629(-1.0f, 3600000.0f)
                .method_42327()
                .method_9626(class_2498.field_11537)
                .method_9631(state -> 3 + state.method_11654(RESONANCE_PROGRESS))
                .method_22488()
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be declared here, or setting them on the default state in the
        // constructor would fail.
        builder.method_11667(LATTICE_STATE, RESONANCE_PROGRESS);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        LatticeState lattice = state.method_11654(LATTICE_STATE);
        // Empty collision lets entities pass in the two open phases; SEALED, and any other phase,
        // collides as a full cube.
        return lattice == LatticeState.SHATTERED || lattice == LatticeState.REGENERATING ? class_259.method_1073() : class_259.method_1077();
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Always targetable, so a fork user can see what they are striking.
        return class_259.method_1077();
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new AcousticLatticeBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The block entity's tick does nothing on the client.
        return method_31618(type, ModGatingBlockEntities.ACOUSTIC_LATTICE_BE,
            (tickWorld, pos, tickState, be) -> AcousticLatticeBlockEntity.tick(tickWorld, pos, tickState, (AcousticLatticeBlockEntity) be));
    }
}
