package net.dalsavik.dungeonmaster.gating.acoustic;

import net.minecraft.class_3542;

/**
 * Lattice membrane structural status states for the {@link AcousticLatticeBlock}.
 *
 * <p>Resonance is built up by physical excitation (damage from the targeted entity type)
 * or by striking a fork of the correct {@link FrequencyTier}. A mismatched fork takes
 * resonance away, while full resonance shatters the lattice until it reseals.</p>
 */
public enum LatticeState implements class_3542 {
	SEALED("sealed"),             // Intact, no accumulated resonance
	RESONATING("resonating"),     // Accumulating vibration charge
	SHATTERED("shattered"),       // Broken, waiting to reconstitute
	REGENERATING("regenerating"); // Final phase before resealing

	private final String name;

	LatticeState(String name) {
		this.name = name;
	}

	@Override
	public String method_15434() {
		return this.name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
