/*
 * Tracks resonance progress from 0 to 10 for one lattice block and mirrors it into the block
 * state's LATTICE_STATE and RESONANCE_PROGRESS properties. The nested callback screens game events
 * from the vibration system and forwards accepted ones to onVibrationReceived, which raises or
 * lowers progress and may shatter the block. The static tick works only on the server. It drives
 * the vibration system with listenerData and callback, decays progress while resonating and counts
 * a broken lattice back to sealed. All fields, listener data included, are written to NBT, and the
 * same NBT feeds the client update packet.
 */
package net.dalsavik.dungeonmaster.gating.acoustic;

import com.mojang.serialization.Dynamic;

import net.dalsavik.dungeonmaster.registry.ModGatingBlockEntities;
import net.dalsavik.dungeonmaster.registry.ModGatingSounds;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5698;
import net.minecraft.class_5707;
import net.minecraft.class_5712;
import net.minecraft.class_5714;
import net.minecraft.class_5716;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_8514;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Block entity for the Acoustic Lattice gating mechanism.
 *
 * <p>Resonance builds up from damage vibrations caused by an entity matching
 * the {@code targetEntityType}, or from strikes of a {@link HarmonicTuningForkItem}
 * tuned to the required {@link FrequencyTier}. At full resonance the lattice shatters
 * and reseals itself after a while.</p>
 */
public class AcousticLatticeBlockEntity extends class_2586 implements class_5714.class_8513<class_8514.class_8516>, class_8514 {
	/**
	 * Used only to report codec errors while reading or writing the listener data.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(AcousticLatticeBlockEntity.class);

	/**
	 * Not final because method_11014 swaps in the parsed listener data when a save holds it.
	 */
	private class_8514.class_8515 listenerData;
	private final class_8514.class_8516 listener;
	private final class_8514.class_5719 callback;

	// State variables
	private int progress = 0;
	/**
	 * Grace countdown before decay: set to 100 by each accepted hit or matching strike and to 40
	 * after each decay step; tick lowers progress only once this reaches 0.
	 */
	private int decayTicks = 0;
	/**
	 * Ticks left until resealing, set to 600 on shatter; tick switches the block to REGENERATING
	 * when this reaches 40 and reseals it at 0.
	 */
	private int reconstitutionTimer = 0;
	/**
	 * Matched as a case-insensitive substring of the damaging entity's registry id, so it matches
	 * every id that contains it; null or empty matches nothing.
	 */
	private String targetEntityType = "leukocyte";
	/**
	 * Kept as a tier id rather than the enum so it saves as a plain int; the setter and
	 * method_11014 keep it within byId's range of 1 to 4.
	 */
	private int requiredFrequencyTier = FrequencyTier.FUNDAMENTAL.getId();

	/**
	 * The listener objects are built once here; the callback gets the same position, so its
	 * position source stays fixed where the entity was created.
	 */
	public AcousticLatticeBlockEntity(class_2338 pos, class_2680 state) {
		super(ModGatingBlockEntities.ACOUSTIC_LATTICE_BE, pos, state);
		this.listenerData = new class_8514.class_8515();
		this.listener = new class_8514.class_8516(this);
		this.callback = new AcousticLatticeCallback(pos, this);
	}

	/**
	 * These three accessors return the objects built in the constructor; tick uses listenerData
	 * and callback directly instead of going through them.
	 */
	@Override
	public class_8514.class_8515 method_51298() {
		return this.listenerData;
	}

	@Override
	public class_8514.class_5719 method_51299() {
		return this.callback;
	}

	@Override
	public class_8514.class_8516 method_51358() {
		return this.listener;
	}

	public int getProgress() {
		return this.progress;
	}

	/**
	 * Clamps to 0..10, so 12 becomes 10 and -3 becomes 0; only the field changes, and the block
	 * state properties stay as they are until the next event or decay step.
	 */
	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(10, progress));
		this.method_5431();
	}

	public String getTargetEntityType() {
		return this.targetEntityType;
	}

	/**
	 * Null or empty is accepted and makes both the callback and onVibrationReceived reject every
	 * damage event.
	 */
	public void setTargetEntityType(String targetEntityType) {
		this.targetEntityType = targetEntityType;
		this.method_5431();
	}

	public int getRequiredFrequencyTier() {
		return this.requiredFrequencyTier;
	}

	/**
	 * byId returns null outside 1 to 4, so for example 7 is stored as FUNDAMENTAL's id 3.
	 */
	public void setRequiredFrequencyTier(int requiredFrequencyTier) {
		if (FrequencyTier.byId(requiredFrequencyTier) == null) {
			this.requiredFrequencyTier = FrequencyTier.FUNDAMENTAL.getId();
		} else {
			this.requiredFrequencyTier = requiredFrequencyTier;
		}
		this.method_5431();
	}

	/**
	 * Called when the block entity receives a vibration signal from the vanilla Sculk engine.
	 */
	public void onVibrationReceived(class_3218 world, class_5712 event, @Nullable class_1297 sourceEntity) {
		class_2680 currentState = this.method_11010();
		// The property reads below need a lattice block state; if another block now sits here, the
		// event is dropped.
		if (!(currentState.method_26204() instanceof AcousticLatticeBlock)) {
			return;
		}

		LatticeState state = currentState.method_11654(AcousticLatticeBlock.LATTICE_STATE);
		// Repeats the callback's filter, so neither progress nor the reseal timer changes while
		// the lattice is broken.
		if (state == LatticeState.SHATTERED || state == LatticeState.REGENERATING) {
			// Cannot add progress while shattered or regenerating
			return;
		}

		if (event == class_5712.field_37676) {
			// Physical excitation from targeted entities (e.g. damaging entities within Lattice radius)
			if (!(sourceEntity instanceof class_1309)) return;
			if (this.targetEntityType == null || this.targetEntityType.isEmpty()) return;

			// The id becomes a namespace:path string, so a target of leukocyte matches any id
			// whose namespace or path contains it, in any letter case.
			String sourceId = class_7923.field_41177.method_10221(sourceEntity.method_5864()).toString();
			if (!sourceId.toLowerCase().contains(this.targetEntityType.toLowerCase())) {
				return;
			}

			// Increment progress
			int progressIncrement = 5; // 2 hits to max resonance
			// Adding 5 from 0 gives 5 and then 10, so the second hit shatters; from 8, after two
			// matching fork strikes, one hit is enough.
			this.progress = Math.min(10, this.progress + progressIncrement);
			// Restarts the 100-tick grace, so decay resumes only after 100 quiet ticks.
			this.decayTicks = 100;

			if (this.progress >= 10) {
				// Full resonance: shatter the lattice
				this.progress = 10;
				this.reconstitutionTimer = 600; // 30 seconds

				// Flag 3 both notifies neighbours and sends the change to clients; the property
				// keeps progress 10 through the broken phases until tick resets it.
				world.method_8652(this.field_11867, currentState.method_11657(AcousticLatticeBlock.LATTICE_STATE, LatticeState.SHATTERED).method_11657(AcousticLatticeBlock.RESONANCE_PROGRESS, 10), 3);
				world.method_8396(null, this.field_11867, class_3417.field_15081, class_3419.field_15245, 1.2f, 0.8f);
				world.method_8396(null, this.field_11867, class_3417.field_26980, class_3419.field_15245, 1.5f, 1.2f);
				world.method_8396(null, this.field_11867, ModGatingSounds.ACOUSTIC_LOCK_SHATTER, class_3419.field_15245, 1.2f, 1.0f);
				
				// Emit dramatic shatter particles
				world.method_14199(class_2398.field_38908, this.field_11867.method_10263() + 0.5, this.field_11867.method_10264() + 0.5, this.field_11867.method_10260() + 0.5, 1, 0.0, 0.0, 0.0, 0.0);
				// Spawns 15 particles at the block centre with a spread of 0.4 on each axis, after
				// the single centred one above.
				world.method_14199(class_2398.field_11207, this.field_11867.method_10263() + 0.5, this.field_11867.method_10264() + 0.5, this.field_11867.method_10260() + 0.5, 15, 0.4, 0.4, 0.4, 0.05);
			} else {
				// Update state to RESONATING
				world.method_8652(this.field_11867, currentState.method_11657(AcousticLatticeBlock.LATTICE_STATE, LatticeState.RESONATING).method_11657(AcousticLatticeBlock.RESONANCE_PROGRESS, this.progress), 3);
				
				// Pitch rises 0.06 per level: progress 5 gives 1.1, while the fork path's 4 and 8
				// give 1.04 and 1.28.
				float pitch = 0.8f + (this.progress * 0.06f); // Pitch increases with resonance
				world.method_8396(null, this.field_11867, class_3417.field_43154, class_3419.field_15245, 1.0f, pitch);
				world.method_8396(null, this.field_11867, ModGatingSounds.ACOUSTIC_LOCK_RESONATE, class_3419.field_15245, 0.8f, pitch);
				
				world.method_14199(class_2398.field_38002, this.field_11867.method_10263() + 0.5, this.field_11867.method_10264() + 0.8, this.field_11867.method_10260() + 0.5, 3, 0.2, 0.2, 0.2, 0.02);
			}
			this.method_5431();

		} else if (event == class_5712.field_39415) {
			// Tuning fork strike: a fork of the required tier adds resonance, anything else takes it away
			class_1799 heldFork = class_1799.field_8037;
			// The main hand is checked before the off hand; if neither holds a fork, or the source
			// is not living, heldFork stays empty and the strike counts as a mismatch.
			if (sourceEntity instanceof class_1309 living) {
				if (living.method_6047().method_7909() instanceof HarmonicTuningForkItem) {
					heldFork = living.method_6047();
				} else if (living.method_6079().method_7909() instanceof HarmonicTuningForkItem) {
					heldFork = living.method_6079();
				}
			}

			// Match player-tuned fork frequency tier
			boolean match = false;
			if (!heldFork.method_7960()) {
				// getTier falls back to FUNDAMENTAL for an untagged fork, so a fresh fork matches
				// a lattice left at the default required tier.
				FrequencyTier tier = HarmonicTuningForkItem.getTier(heldFork);
				if (tier != null && tier.getId() == this.requiredFrequencyTier) {
					match = true;
				}
			}

			if (match) {
				// Alignment detected! Rapidly progress resonance
				int progressIncrement = 4; // 3 strikes to max resonance
				// Adding 4 from 0 gives 4, then 8, then 10 after capping, so the third matching
				// strike shatters.
				this.progress = Math.min(10, this.progress + progressIncrement);
				this.decayTicks = 100;

				if (this.progress >= 10) {
					// Full resonance: shatter the lattice
					this.progress = 10;
					this.reconstitutionTimer = 600; // 30 seconds

					world.method_8652(this.field_11867, currentState.method_11657(AcousticLatticeBlock.LATTICE_STATE, LatticeState.SHATTERED).method_11657(AcousticLatticeBlock.RESONANCE_PROGRESS, 10), 3);
					world.method_8396(null, this.field_11867, class_3417.field_15081, class_3419.field_15245, 1.2f, 0.8f);
					world.method_8396(null, this.field_11867, class_3417.field_26980, class_3419.field_15245, 1.5f, 1.2f);
					world.method_8396(null, this.field_11867, ModGatingSounds.ACOUSTIC_LOCK_SHATTER, class_3419.field_15245, 1.2f, 1.0f);
					
					world.method_14199(class_2398.field_38908, this.field_11867.method_10263() + 0.5, this.field_11867.method_10264() + 0.5, this.field_11867.method_10260() + 0.5, 1, 0.0, 0.0, 0.0, 0.0);
					world.method_14199(class_2398.field_11207, this.field_11867.method_10263() + 0.5, this.field_11867.method_10264() + 0.5, this.field_11867.method_10260() + 0.5, 15, 0.4, 0.4, 0.4, 0.05);
				} else {
					world.method_8652(this.field_11867, currentState.method_11657(AcousticLatticeBlock.LATTICE_STATE, LatticeState.RESONATING).method_11657(AcousticLatticeBlock.RESONANCE_PROGRESS, this.progress), 3);
					float pitch = 0.8f + (this.progress * 0.06f);
					world.method_8396(null, this.field_11867, class_3417.field_43154, class_3419.field_15245, 1.0f, pitch);
					world.method_8396(null, this.field_11867, ModGatingSounds.ACOUSTIC_LOCK_RESONATE, class_3419.field_15245, 0.8f, pitch);
					world.method_14199(class_2398.field_38002, this.field_11867.method_10263() + 0.5, this.field_11867.method_10264() + 0.8, this.field_11867.method_10260() + 0.5, 3, 0.2, 0.2, 0.2, 0.02);
				}
			} else {
				// Mismatched pitch! Discordant vibrations cancel accumulated resonance!
				this.progress = Math.max(0, this.progress - 2);
				LatticeState nextState = (this.progress == 0) ? LatticeState.SEALED : LatticeState.RESONATING;
				world.method_8652(this.field_11867, currentState.method_11657(AcousticLatticeBlock.LATTICE_STATE, nextState).method_11657(AcousticLatticeBlock.RESONANCE_PROGRESS, this.progress), 3);
				world.method_8396(null, this.field_11867, class_3417.field_14583, class_3419.field_15245, 0.8f, 0.5f);
				world.method_14199(class_2398.field_11251, this.field_11867.method_10263() + 0.5, this.field_11867.method_10264() + 0.5, this.field_11867.method_10260() + 0.5, 5, 0.2, 0.2, 0.2, 0.02);
			}
			this.method_5431();
		} else {
			this.method_5431();
		}
	}

	/**
	 * Does work only in a server world; on the client the call returns at once. Advancing the
	 * vibration system here is what delivers accepted events to onVibrationReceived through the
	 * callback.
	 */
	public static void tick(class_1937 world, class_2338 pos, class_2680 state, AcousticLatticeBlockEntity blockEntity) {
		if (world instanceof class_3218 serverWorld) {
			class_8514.class_8517.method_51406(serverWorld, blockEntity.listenerData, blockEntity.callback);

			// Reads the state passed in, so the writes below build on that snapshot and keep its
			// other properties.
			LatticeState latticeState = state.method_11654(AcousticLatticeBlock.LATTICE_STATE);
			if (latticeState == LatticeState.RESONATING) {
				// Timing traced: after a hit, the 100-tick grace runs out and the 101st tick drops
				// a level; each further level then takes 41 ticks (40 down to 0, then one more).
				// Progress 5 thus reaches 0 after 101 + 4 × 41 = 265 ticks.
				if (blockEntity.decayTicks > 0) {
					blockEntity.decayTicks--;
				} else if (blockEntity.progress > 0) {
					// Resonance decays over time if no vibrations occur
					blockEntity.progress--;
					blockEntity.decayTicks = 40; // decrement 1 level every 2 seconds
					
					// Reaching 0 reseals the lattice, which also ends decay, since only RESONATING
					// lattices decay.
					LatticeState nextState = (blockEntity.progress == 0) ? LatticeState.SEALED : LatticeState.RESONATING;
					world.method_8652(pos, state.method_11657(AcousticLatticeBlock.LATTICE_STATE, nextState).method_11657(AcousticLatticeBlock.RESONANCE_PROGRESS, blockEntity.progress), 3);
					blockEntity.method_5431();
				}
			} else if (latticeState == LatticeState.SHATTERED || latticeState == LatticeState.REGENERATING) {
				if (blockEntity.reconstitutionTimer > 0) {
					blockEntity.reconstitutionTimer--;
					
					// Counting down from 600, the 560th tick brings the timer to 40 and shows
					// REGENERATING, and the 600th brings it to 0 and reseals. Both writes start
					// from the passed state, so progress 10 stays visible during REGENERATING.
					if (blockEntity.reconstitutionTimer == 40) {
						// Transition to REGENERATING phase
						world.method_8652(pos, state.method_11657(AcousticLatticeBlock.LATTICE_STATE, LatticeState.REGENERATING), 3);
						world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 0.9f, 0.6f);
					} else if (blockEntity.reconstitutionTimer == 0) {
						// Reconstitution complete! Rebuild the membrane
						blockEntity.progress = 0;
						// Both the field and the block property return to 0, so the next hit
						// starts from scratch.
						world.method_8652(pos, state.method_11657(AcousticLatticeBlock.LATTICE_STATE, LatticeState.SEALED).method_11657(AcousticLatticeBlock.RESONANCE_PROGRESS, 0), 3);
						world.method_8396(null, pos, class_3417.field_43154, class_3419.field_15245, 1.0f, 1.0f);
						blockEntity.method_5431();
					}
				}
			}
		}
	}

	@Override
	public void method_11014(class_2487 nbt) {
		super.method_11014(nbt);
		// Missing int keys read as 0, so a tag without these keys gives no progress, no grace and
		// no reseal timer.
		this.progress = nbt.method_10550("Progress");
		this.decayTicks = nbt.method_10550("DecayTicks");
		this.reconstitutionTimer = nbt.method_10550("ReconstitutionTimer");
		// Type ids 8, 3 and 10 are the NBT string, int and compound types; when a key is absent,
		// the field keeps its current value, such as the leukocyte default.
		if (nbt.method_10573("TargetEntityType", 8)) {
			this.targetEntityType = nbt.method_10558("TargetEntityType");
		}
		if (nbt.method_10573("RequiredFrequencyTier", 3)) {
			int tier = nbt.method_10550("RequiredFrequencyTier");
			// Validated the same way as in the setter, so an out-of-range id loads as FUNDAMENTAL.
			this.requiredFrequencyTier = (FrequencyTier.byId(tier) != null) ? tier : FrequencyTier.FUNDAMENTAL.getId();
		}
		if (nbt.method_10573("listener", 10)) {
			// Codec errors are logged and a partial result is still used; if nothing parses, the
			// current listener data is kept.
			class_8514.class_8515.field_44640.parse(new Dynamic<>(class_2509.field_11560, nbt.method_10562("listener")))
				.resultOrPartial(LOGGER::error)
				.ifPresent(data -> {
					this.listenerData = data;
				});
		}
	}

	@Override
	protected void method_11007(class_2487 nbt) {
		super.method_11007(nbt);
		// These keys must match the ones method_11014 reads.
		nbt.method_10569("Progress", this.progress);
		nbt.method_10569("DecayTicks", this.decayTicks);
		nbt.method_10569("ReconstitutionTimer", this.reconstitutionTimer);
		// A missing target is stored as empty, which matches nothing just like null
		nbt.method_10582("TargetEntityType", this.targetEntityType != null ? this.targetEntityType : "");
		nbt.method_10569("RequiredFrequencyTier", this.requiredFrequencyTier);
		// If encoding yields nothing, only the log entry remains and the listener key is left out.
		class_8514.class_8515.field_44640.encodeStart(class_2509.field_11560, this.listenerData)
			.resultOrPartial(LOGGER::error)
			.ifPresent(tag -> nbt.method_10566("listener", tag));
	}

	@Nullable
	@Override
	public class_2596<class_2602> method_38235() {
		return class_2622.method_38585(this);
	}

	@Override
	public class_2487 method_16887() {
		// Builds the client data with the full save routine, so clients receive every key,
		// listener data included.
		class_2487 nbt = new class_2487();
		this.method_11007(nbt);
		return nbt;
	}

	/**
	 * Links the vibration system to the entity: method_32970 decides which events count, and
	 * method_32969 passes accepted ones on.
	 */
	public static class AcousticLatticeCallback implements class_8514.class_5719 {
		private final class_2338 pos;
		private final AcousticLatticeBlockEntity blockEntity;
		private final class_5716 positionSource;

		public AcousticLatticeCallback(class_2338 pos, AcousticLatticeBlockEntity blockEntity) {
			this.pos = pos;
			this.blockEntity = blockEntity;
			this.positionSource = new class_5707(pos);
		}

		@Override
		public int method_49797() {
			// Passively senses vibrations within 16 blocks
			return 16;
		}

		@Override
		public class_5716 method_51300() {
			return this.positionSource;
		}

		/**
		 * The event tag returned here limits which events are offered at all; method_32970 narrows
		 * them further.
		 */
		@Override
		public class_6862<class_5712> method_42210() {
			return class_5698.field_28090;
		}

		@Override
		public boolean method_32970(class_3218 world, class_2338 pos, class_5712 gameEvent, class_5712.class_7397 context) {
			// Mirrors the checks in onVibrationReceived, so events that a broken or replaced block
			// would ignore are already turned down here.
			class_2680 state = this.blockEntity.method_11010();
			if (!(state.method_26204() instanceof AcousticLatticeBlock)) {
				return false;
			}

			LatticeState latticeState = state.method_11654(AcousticLatticeBlock.LATTICE_STATE);
			if (latticeState == LatticeState.SHATTERED || latticeState == LatticeState.REGENERATING) {
				return false;
			}

			if (gameEvent == class_5712.field_37676) {
				if (!(context.comp_713() instanceof class_1309)) {
					return false;
				}
				if (this.blockEntity.targetEntityType == null || this.blockEntity.targetEntityType.isEmpty()) {
					return false;
				}
				String sourceId = class_7923.field_41177.method_10221(context.comp_713().method_5864()).toString();
				// Uses the same case-insensitive substring rule as onVibrationReceived.
				return sourceId.toLowerCase().contains(this.blockEntity.targetEntityType.toLowerCase());
			}

			// Apart from damage, only tuning fork strikes are accepted
			return gameEvent == class_5712.field_39415;
		}

		@Override
		public void method_32969(class_3218 world, class_2338 pos, class_5712 gameEvent, @Nullable class_1297 sourceEntity, @Nullable class_1297 owner, float distance) {
			// Only the event and the source entity are passed on; owner and distance are unused,
			// so a hit counts the same anywhere within range.
			this.blockEntity.onVibrationReceived(world, gameEvent, sourceEntity);
		}
	}
}
