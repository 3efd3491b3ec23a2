package net.dalsavik.dungeonmaster.gating.acoustic;

import java.util.List;

import net.dalsavik.dungeonmaster.registry.ModGatingSounds;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5712;

import org.jetbrains.annotations.Nullable;

/**
 * Harmonic Tuning Fork Tool Item.
 *
 * <p>Right-clicking with this tool strikes the fork and emits a vanilla game event
 * vibration at the user's position, which propagates via the vanilla Sculk Sensor
 * vibration engine and is captured by nearby Acoustic Lattices. Sneaking while
 * right-clicking retunes the fork to the next {@link FrequencyTier}.</p>
 */
public class HarmonicTuningForkItem extends class_1792 {

	/**
	 * Holds the int tier id in the stack NBT. A missing or out-of-range value reads as
	 * FUNDAMENTAL.
	 */
	public static final String TIER_KEY = "FrequencyTier";
	public static final int MAX_DURABILITY = 64;

	public HarmonicTuningForkItem(class_1792.class_1793 settings) {
		// Each strike costs 1 durability, giving 64 strikes; retuning costs none.
		super(settings.method_7895(MAX_DURABILITY));
	}

	/**
	 * Gets the active frequency tier of the given fork stack.
	 */
	public static FrequencyTier getTier(class_1799 stack) {
		class_2487 nbt = stack.method_7969();
		if (nbt != null && nbt.method_10573(TIER_KEY, 3)) {
			FrequencyTier tier = FrequencyTier.byId(nbt.method_10550(TIER_KEY));
			if (tier != null) {
				return tier;
			}
		}
		return FrequencyTier.FUNDAMENTAL;
	}

	/**
	 * Sets the active frequency tier of the given fork stack.
	 */
	public static void setTier(class_1799 stack, FrequencyTier tier) {
		// Stores the id, not the name, so it must be a value that byId accepts.
		class_2487 nbt = stack.method_7948();
		nbt.method_10569(TIER_KEY, tier.getId());
	}

	/**
	 * Utility to create a tuning fork stack initialized to the given tier.
	 */
	public static class_1799 createWithTier(HarmonicTuningForkItem item, FrequencyTier tier) {
		class_1799 stack = new class_1799(item);
		setTier(stack, tier);
		return stack;
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		FrequencyTier currentTier = getTier(stack);

		// Sneak-use only retunes and returns before the strike code, so it emits no vibration and
		// costs no durability.
		if (user.method_5715()) {
			// Sneaking: cycle frequency tier to tune the fork!
			FrequencyTier nextTier = currentTier.next();
			setTier(stack, nextTier);

			// Both sides run this: the message is shown on the client and the sound played on the
			// server, so each happens once.
			if (world.method_8608()) {
				user.method_7353(class_2561.method_43470("§d[Harmonic Fork] Tuned to: §f" + nextTier.getDisplayName() + " (" + (int)nextTier.getFrequencyHz() + " Hz)"), true);
			} else {
				world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14725.comp_349(), class_3419.field_15248, 0.8f, nextTier.getSoundPitch());
			}

			// Retuning has a 5-tick cooldown, shorter than the 12 ticks after a strike.
			user.method_7357().method_7906(this, 5);
			return class_1271.method_29237(stack, world.method_8608());
		}

		// Only the server emits the event and takes durability, so a strike reaches lattices once
		// even though both sides run this method.
		if (!world.method_8608()) {
			// Strike the fork: emits vanilla vibration and plays ringing effects
			world.method_33596(user, class_5712.field_39415, user.method_24515());
			
			// Play mechanical tuning fork strike sound
			world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), ModGatingSounds.TUNING_FORK_RING, class_3419.field_15248, 1.0f, currentTier.getSoundPitch());
			// Layer a second sound at the same pitch
			world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_26980, class_3419.field_15248, 1.0f, currentTier.getSoundPitch());
			
			// Durability consumption
			stack.method_7956(1, user, p -> p.method_20236(hand));
		}

		// Short cooldown between strikes (12 ticks)
		user.method_7357().method_7906(this, 12);
		return class_1271.method_29237(stack, world.method_8608());
	}

	@Override
	public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
		FrequencyTier tier = getTier(stack);
		tooltip.add(class_2561.method_43470("§7Frequency Tier: §b" + tier.getDisplayName()).method_27692(class_124.field_1075));
		tooltip.add(class_2561.method_43470("§7Pitch: §e" + (int)tier.getFrequencyHz() + " Hz").method_27692(class_124.field_1054));
		tooltip.add(class_2561.method_43470("§8• Right-click: Strike and emit acoustic vibration").method_27692(class_124.field_1063));
		tooltip.add(class_2561.method_43470("§8• Sneak + Right-click: Retune harmonic frequency").method_27692(class_124.field_1063));
	}
}
