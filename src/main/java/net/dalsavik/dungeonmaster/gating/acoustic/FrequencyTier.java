/*
 * Defines four fork tiers, each with an int id used as the saved value, a lowercase name returned
 * by method_15434, text and hertz for display, and a sound pitch. byId and byName turn saved
 * values back into tiers, and next cycles through them in declaration order.
 */
package net.dalsavik.dungeonmaster.gating.acoustic;

import net.minecraft.class_3542;

import org.jetbrains.annotations.Nullable;

public enum FrequencyTier implements class_3542 {
	INFRASOUND(1, "infrasound", "Infrasound", 20f, 0.5f),
	MID(2, "mid", "Mid", 350f, 0.8f),
	FUNDAMENTAL(3, "fundamental", "Fundamental", 440f, 1.0f),
	ULTRASONIC(4, "ultrasonic", "Ultrasonic", 18000f, 1.8f);

	private final int id;
	private final String name;
	private final String displayName;
	private final float frequencyHz;
	private final float soundPitch;

	FrequencyTier(int id, String name, String displayName, float frequencyHz, float soundPitch) {
		this.id = id;
		this.name = name;
		this.displayName = displayName;
		this.frequencyHz = frequencyHz;
		this.soundPitch = soundPitch;
	}

	public int getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public float getFrequencyHz() {
		return frequencyHz;
	}

	public float getSoundPitch() {
		return soundPitch;
	}

	@Override
	public String method_15434() {
		return this.name;
	}

	@Nullable
	public static FrequencyTier byId(int id) {
		// Ids outside 1 to 4 return null straight away; callers then fall back to FUNDAMENTAL.
		if (id < 1 || id > 4) {
			return null;
		}
		for (FrequencyTier tier : values()) {
			if (tier.id == id) {
				return tier;
			}
		}
		return null;
	}

	public static FrequencyTier byName(String name) {
		// Unlike byId, this never returns null: a null or unknown name gives FUNDAMENTAL, and
		// either the lowercase name or the constant name matches regardless of case.
		if (name == null) {
			return FUNDAMENTAL;
		}
		for (FrequencyTier tier : values()) {
			if (tier.name.equalsIgnoreCase(name) || tier.name().equalsIgnoreCase(name)) {
				return tier;
			}
		}
		return FUNDAMENTAL;
	}

	public FrequencyTier next() {
		FrequencyTier[] all = values();
		// Wraps by modulo: ULTRASONIC at ordinal 3 gives 4 % 4 = 0, which is INFRASOUND.
		return all[(this.ordinal() + 1) % all.length];
	}
}
