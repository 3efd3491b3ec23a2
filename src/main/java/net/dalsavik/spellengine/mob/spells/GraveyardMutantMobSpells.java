/*
 * Registers one area spell for each of ten Graveyard and Mutant Monsters mob ids with
 * MobSpellRegistry, each as an anonymous MobSpell. Every spell follows the same cycle. canCast
 * requires a living target, a caster that has lost health, and a squared-distance band, sometimes
 * plus line of sight. onTelegraphTick then draws a floor ring and a charge sound, at the aimed
 * point or at the caster, for getTelegraphTicks ticks. execute then broadcasts a nova, plays a
 * sound, and damages and debuffs everything in a box, or spawns projectiles or a black hole. Every
 * world-touching method returns early on the client side, and registerAll is the only public entry
 * point.
 */
package net.dalsavik.spellengine.mob.spells;

import net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity;
import net.dalsavik.spellengine.entity.SpellEngineSporeThornEntity;
import net.dalsavik.spellengine.mob.MobSpell;
import net.dalsavik.spellengine.mob.MobSpellRegistry;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.sound.SpellSoundscapes;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Spell registrations for Graveyard and Mutant Monsters mobs.
 */
public class GraveyardMutantMobSpells {

	/**
	 * Registers all ten spells in a fixed order, one MobSpellRegistry.register call each. Every
	 * call builds a new anonymous instance, so running this twice hands the registry duplicate
	 * ids; what happens to them then is up to MobSpellRegistry.
	 */
	public static void registerAll() {
		registerGhoulSpell();
		registerRevenantSpell();
		registerReaperSpell();
		registerNightmareSpell();
		registerAcolyteSpell();
		registerCorruptedVindicatorSpell();
		registerCorruptedPillagerSpell();
		registerLichSpell();
		registerMutantZombieSpell();
		registerMutantCreeperSpell();
	}

	// ===== Graveyard Spells =====

	private static void registerGhoulSpell() {
		// Ghoul spell: a poison-coloured ring at the aimed point, then a burst that damages,
		// debuffs and heals the ghoul once for every victim hit.
		MobSpellRegistry.register(new MobSpell() {
			@Override public String getId() { return "graveyard_ghoul_flesh_rot"; }
			@Override public String getMobId() { return "graveyard:ghoul"; }
			@Override public String getDisplayName() { return "Putrid Flesh Rot"; }

			@Override
			public boolean canCast(class_1308 caster, class_1309 target) {
				// Rejects a missing caster, a missing target or a dead target before any distance
				// math runs.
				if (caster == null || target == null || !target.method_5805()) return false;
				// Health gate shared by every spell here: the cast is refused while current health
				// is within 0.001 of maximum. With a max of 20, a health of 19.9995 counts as full
				// and blocks the cast, while 19.5 lets it through, so these spells only start
				// after the mob has taken damage.
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
				// Uses squared distance, so 100.0 means within 10 blocks; line of sight is also
				// required.
				return caster.method_5858(target) <= 100.0 && caster.method_6057(target);
			}

			@Override public int getTelegraphTicks() { return 20; } // 1.0s

			@Override
			public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
				// Repeats the canCast checks on every telegraph tick, because the target may die
				// or the ghoul may heal to full while charging. The client-side test comes before
				// the cast to the server world on the next lines.
				if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
				// The cast to the server world class is only reached after the client-side return
				// above.
				class_3218 sl = (class_3218) caster.method_37908();
				// Marker ring at the targeted position
				SpellEngineNetwork.spawnFloorIndicatorRing(sl, targetedPos, 2.8f, 0.30f, 0.45f, 0.10f);
				SpellSoundscapes.playChargeTickSound(sl, targetedPos, "TOXIC", currentTick);
			}

			@Override
			public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
				if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
				class_3218 sl = (class_3218) caster.method_37908();
				// The nova uses the same RGB triple as the telegraph ring, so the burst matches
				// the warning colour. Its 3.2 radius sits a little outside the 2.8 ring.
				SpellEngineNetwork.broadcastPlayerNova(sl, targetedPos, 3.2f, 22, "FLESH_ROT", 0.30f, 0.45f, 0.10f);
				sl.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_14905, class_3419.field_15251, 1.2f, 0.6f);

				// Hit box from targetedPos-(2.8,1,2.8) to targetedPos+(2.8,2.5,2.8), which is 5.6
				// by 3.5 by 5.6 blocks. Being square, its corners reach about 3.96 blocks
				// horizontally, beyond the drawn 2.8 ring.
				class_238 AABB = new class_238(targetedPos.method_1031(-2.8, -1.0, -2.8), targetedPos.method_1031(2.8, 2.5, 2.8));
				// This damage source is built from the caster, unlike the caster-less source most
				// of the other graveyard spells use.
				class_1282 src = sl.method_48963().method_48812(caster);
				// Hits every living entity in the box except the caster itself and anything the
				// caster counts as a teammate.
				for (class_1309 v : sl.method_8390(class_1309.class, AABB, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
					v.method_5643(src, 8.5f);
					v.method_6092(new class_1293(class_1294.field_5899, 120, 1));
					v.method_6092(new class_1293(class_1294.field_5903, 140, 2));
					// The heal runs once per victim, whatever the damage call returns. Three
					// victims give 9.0 health back.
					caster.method_6025(3.0f); // Life-steal recovery
				}
			}

			// 170 ticks is 8.5 s at 20 ticks per second.
			@Override public int getCooldownTicks() { return 170; }
		});
	}

	/**
	 * Revenant spell: a grey ring, then a burst that damages victims, yanks them toward the
	 * revenant and debuffs them.
	 */
	private static void registerRevenantSpell() {
		MobSpellRegistry.register(new MobSpell() {
			@Override public String getId() { return "graveyard_revenant_shroud"; }
			@Override public String getMobId() { return "graveyard:revenant"; }
			@Override public String getDisplayName() { return "Gravebound Shroud of Vengeance"; }

			@Override
			public boolean canCast(class_1308 caster, class_1309 target) {
				if (caster == null || target == null || !target.method_5805()) return false;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
				double distSq = caster.method_5858(target);
				// Squared band 9 to 144, which is 3 to 12 blocks, so the revenant will not cast at
				// point-blank range. No line-of-sight check.
				return distSq >= 9.0 && distSq <= 144.0;
			}

			@Override public int getTelegraphTicks() { return 22; } // 1.1s

			@Override
			public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
				if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
				class_3218 sl = (class_3218) caster.method_37908();
				// Grey marker ring at targetedPos
				SpellEngineNetwork.spawnFloorIndicatorRing(sl, targetedPos, 3.4f, 0.75f, 0.75f, 0.80f);
				// Play NECRO charge sound as charge progresses
				SpellSoundscapes.playChargeTickSound(sl, targetedPos, "NECRO", currentTick);
			}

			@Override
			public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
				if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
				class_3218 sl = (class_3218) caster.method_37908();
				SpellEngineNetwork.broadcastPlayerNova(sl, targetedPos, 3.6f, 24, "REVENANT_SHROUD", 0.75f, 0.75f, 0.80f);
				sl.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_23116, class_3419.field_15251, 1.2f, 0.7f);

				class_238 AABB = new class_238(targetedPos.method_1031(-3.4, -1.0, -3.4), targetedPos.method_1031(3.4, 2.5, 3.4));
				// The source is built without passing the caster, so this damage is not tied to
				// the revenant the way the ghoul's is.
				class_1282 src = sl.method_48963().method_48831();
				for (class_1309 v : sl.method_8390(class_1309.class, AABB, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
					v.method_5643(src, 9.0f);
					// Pull the victim toward the caster
					class_243 pull = caster.method_19538().method_1020(v.method_19538()).method_1029().method_1021(0.85);
					v.method_18799(pull);
					// Marks the victim's velocity as changed so that the overwritten motion is
					// sent out, not left only on the server.
					v.field_6037 = true;
					v.method_6092(new class_1293(class_1294.field_5909, 80, 2));
					v.method_6092(new class_1293(class_1294.field_38092, 80, 0));
				}
			}

			@Override public int getCooldownTicks() { return 190; }
		});
	}

	/**
	 * Reaper spell: the widest and hardest-hitting graveyard burst apart from the lich's.
	 */
	private static void registerReaperSpell() {
		MobSpellRegistry.register(new MobSpell() {
			@Override public String getId() { return "graveyard_reaper_harvest"; }
			@Override public String getMobId() { return "graveyard:reaper"; }
			@Override public String getDisplayName() { return "Death's Scythe Harvest"; }

			@Override
			public boolean canCast(class_1308 caster, class_1309 target) {
				if (caster == null || target == null || !target.method_5805()) return false;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
				// 196 is 14 blocks squared. There is no minimum range and no line-of-sight
				// requirement.
				return caster.method_5858(target) <= 196.0;
			}

			@Override public int getTelegraphTicks() { return 26; } // 1.3s

			@Override
			public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
				if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
				class_3218 sl = (class_3218) caster.method_37908();
				// Deep purple floor ring with charge audio
				SpellEngineNetwork.spawnFloorIndicatorRing(sl, targetedPos, 4.0f, 0.10f, 0.00f, 0.20f);
				SpellSoundscapes.playChargeTickSound(sl, targetedPos, "NECRO", currentTick);
				// Warning particles every 4 ticks
				if (currentTick % 4 == 0) {
					// Six particles 0.3 above the aimed point, spread 0.5 by 0.2 by 0.5 at speed
					// 0.05. If ticks count from 1 over the 26-tick telegraph, bursts land on ticks
					// 4, 8 through 24, six in all.
					sl.method_14199(class_2398.field_23114, targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350, 6, 0.5, 0.2, 0.5, 0.05);
				}
			}

			@Override
			public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
				if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
				class_3218 sl = (class_3218) caster.method_37908();
				SpellEngineNetwork.broadcastPlayerNova(sl, targetedPos, 4.2f, 26, "REAPER_HARVEST", 0.10f, 0.00f, 0.20f);
				sl.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15163, class_3419.field_15251, 1.4f, 0.5f);

				// An 8 by 4 by 8 box, from 1 below to 3 above the aimed point, matching the 4.0
				// ring radius on each axis.
				class_238 AABB = new class_238(targetedPos.method_1031(-4.0, -1.0, -4.0), targetedPos.method_1031(4.0, 3.0, 4.0));
				class_1282 src = sl.method_48963().method_48831();
				for (class_1309 v : sl.method_8390(class_1309.class, AABB, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
					v.method_5643(src, 15.0f);
					v.method_6092(new class_1293(class_1294.field_5920, 120, 2));
					v.method_6092(new class_1293(class_1294.field_5911, 120, 1));
				}
			}

			@Override public int getCooldownTicks() { return 240; }
		});
	}

	/**
	 * Nightmare spell: a purple ring, then a wave that damages and stacks three debuffs.
	 */
	private static void registerNightmareSpell() {
		MobSpellRegistry.register(new MobSpell() {
			@Override public String getId() { return "graveyard_nightmare_terror"; }
			@Override public String getMobId() { return "graveyard:nightmare"; }
			@Override public String getDisplayName() { return "Phantasmal Terror Wave"; }

			@Override
			public boolean canCast(class_1308 caster, class_1309 target) {
				if (caster == null || target == null || !target.method_5805()) return false;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
				double distSq = caster.method_5858(target);
				// Band of 16 to 324 squared, or 4 to 18 blocks, with no line-of-sight check.
				return distSq >= 16.0 && distSq <= 324.0;
			}

			@Override public int getTelegraphTicks() { return 24; } // 1.2s

			@Override
			public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
				if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
				class_3218 sl = (class_3218) caster.method_37908();
				// Purple target floor ring
				SpellEngineNetwork.spawnFloorIndicatorRing(sl, targetedPos, 4.2f, 0.50f, 0.05f, 0.70f);
				SpellSoundscapes.playChargeTickSound(sl, targetedPos, "VOID", currentTick);
			}

			@Override
			public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
				if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
				class_3218 sl = (class_3218) caster.method_37908();
				SpellEngineNetwork.broadcastPlayerNova(sl, targetedPos, 4.5f, 24, "TERROR_WAVE", 0.50f, 0.05f, 0.70f);
				sl.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_38068, class_3419.field_15251, 1.4f, 1.2f);

				// The box half-width of 4.2 matches the telegraph ring radius; the height runs
				// from 1 below to 3 above.
				class_238 AABB = new class_238(targetedPos.method_1031(-4.2, -1.0, -4.2), targetedPos.method_1031(4.2, 3.0, 4.2));
				class_1282 src = sl.method_48963().method_48831();
				for (class_1309 v : sl.method_8390(class_1309.class, AABB, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
					v.method_5643(src, 10.0f);
					v.method_6092(new class_1293(class_1294.field_5919, 100, 0));
					v.method_6092(new class_1293(class_1294.field_5916, 100, 0));
					// Amplifier 3 is the fourth level of this effect; each effect here lasts 100
					// ticks, or 5 s.
					v.method_6092(new class_1293(class_1294.field_5909, 100, 3));
				}
			}

			@Override public int getCooldownTicks() { return 200; }
		});
	}

	/**
	 * Acolyte spell: a red seal ring, then a burst of damage with two debuffs.
	 */
	private static void registerAcolyteSpell() {
		MobSpellRegistry.register(new MobSpell() {
			@Override public String getId() { return "graveyard_acolyte_blood_hex"; }
			@Override public String getMobId() { return "graveyard:acolyte"; }
			@Override public String getDisplayName() { return "Forbidden Blood Hex Ritual"; }

			@Override
			public boolean canCast(class_1308 caster, class_1309 target) {
				if (caster == null || target == null || !target.method_5805()) return false;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
				double distSq = caster.method_5858(target);
				// Band of 4 to 20 blocks (16 to 400 squared), plus line of sight.
				return distSq >= 16.0 && distSq <= 400.0 && caster.method_6057(target);
			}

			@Override public int getTelegraphTicks() { return 25; } // 1.25s

			@Override
			public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
				if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
				class_3218 sl = (class_3218) caster.method_37908();
				// Red seal ring at targetedPos
				SpellEngineNetwork.spawnFloorIndicatorRing(sl, targetedPos, 3.2f, 0.90f, 0.10f, 0.10f);
				SpellSoundscapes.playChargeTickSound(sl, targetedPos, "FIRE", currentTick);
			}

			@Override
			public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
				if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
				class_3218 sl = (class_3218) caster.method_37908();
				SpellEngineNetwork.broadcastPlayerNova(sl, targetedPos, 3.5f, 22, "BLOOD_HEX", 0.90f, 0.10f, 0.10f);
				sl.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_14908, class_3419.field_15251, 1.2f, 0.9f);

				// The 3.2 half-width matches the seal ring; the nova at 3.5 draws slightly wider
				// than the hit box.
				class_238 AABB = new class_238(targetedPos.method_1031(-3.2, -1.0, -3.2), targetedPos.method_1031(3.2, 2.5, 3.2));
				class_1282 src = sl.method_48963().method_48831();
				for (class_1309 v : sl.method_8390(class_1309.class, AABB, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
					v.method_5643(src, 10.0f);
					v.method_6092(new class_1293(class_1294.field_5911, 120, 1));
					v.method_6092(new class_1293(class_1294.field_5909, 80, 1));
				}
			}

			@Override public int getCooldownTicks() { return 180; }
		});
	}

	/**
	 * Corrupted vindicator spell: a melee-range cleave centred on the vindicator itself instead of
	 * on the aimed point.
	 */
	private static void registerCorruptedVindicatorSpell() {
		MobSpellRegistry.register(new MobSpell() {
			@Override public String getId() { return "graveyard_corrupted_vindicator_cleaver"; }
			@Override public String getMobId() { return "graveyard:corrupted_vindicator"; }
			@Override public String getDisplayName() { return "Defiled Cleaver Tempest"; }

			@Override
			public boolean canCast(class_1308 caster, class_1309 target) {
				if (caster == null || target == null || !target.method_5805()) return false;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
				// 64 is 8 blocks squared, and line of sight is also required.
				return caster.method_5858(target) <= 64.0 && caster.method_6057(target);
			}

			@Override public int getTelegraphTicks() { return 20; } // 1.0s

			@Override
			public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
				// Only the client side is checked here. Target death and health are not
				// re-checked, and the ring is drawn at the caster's current position each tick, so
				// it follows the vindicator as it moves.
				if (caster.method_37908().field_9236) return;
				class_3218 sl = (class_3218) caster.method_37908();
				SpellEngineNetwork.spawnFloorIndicatorRing(sl, caster.method_19538(), 3.5f, 0.45f, 0.10f, 0.60f);
				SpellSoundscapes.playChargeTickSound(sl, caster.method_19538(), "FIRE", currentTick);
			}

			@Override
			public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
				// The position is read at release time, so targetedPos is ignored and the hit
				// lands wherever the vindicator stands when the telegraph ends.
				if (caster.method_37908().field_9236) return;
				class_3218 sl = (class_3218) caster.method_37908();
				class_243 pos = caster.method_19538();
				SpellEngineNetwork.broadcastPlayerNova(sl, pos, 3.8f, 22, "DEFILED_CLEAVE", 0.45f, 0.10f, 0.60f);
				sl.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14558, class_3419.field_15251, 1.3f, 0.8f);

				class_238 AABB = new class_238(pos.method_1031(-3.5, -1.0, -3.5), pos.method_1031(3.5, 2.5, 3.5));
				// Uses the caster-tied source, as the ghoul and the mutant zombie do.
				class_1282 src = sl.method_48963().method_48812(caster);
				for (class_1309 v : sl.method_8390(class_1309.class, AABB, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
					v.method_5643(src, 13.0f);
					v.method_6092(new class_1293(class_1294.field_5909, 100, 2));
				}
			}

			@Override public int getCooldownTicks() { return 180; }
		});
	}

	/**
	 * Corrupted pillager spell: fires two spore-thorn bolts from the eyes instead of dealing area
	 * damage.
	 */
	private static void registerCorruptedPillagerSpell() {
		MobSpellRegistry.register(new MobSpell() {
			@Override public String getId() { return "graveyard_corrupted_pillager_bolt"; }
			@Override public String getMobId() { return "graveyard:corrupted_pillager"; }
			@Override public String getDisplayName() { return "Decaying Shadow Bolt"; }

			@Override
			public boolean canCast(class_1308 caster, class_1309 target) {
				if (caster == null || target == null || !target.method_5805()) return false;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
				double distSq = caster.method_5858(target);
				// Band of 6 to 22 blocks (36 to 484 squared), plus line of sight.
				return distSq >= 36.0 && distSq <= 484.0 && caster.method_6057(target);
			}

			@Override public int getTelegraphTicks() { return 22; } // 1.1s

			@Override
			public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
				if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
				class_3218 sl = (class_3218) caster.method_37908();
				SpellEngineNetwork.spawnFloorIndicatorRing(sl, targetedPos, 2.6f, 0.20f, 0.05f, 0.30f);
				SpellSoundscapes.playChargeTickSound(sl, targetedPos, "VOID", currentTick);
			}

			@Override
			public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
				// Only the client side and a null target stop the shot; target death and the
				// health gate are not checked at release.
				if (caster.method_37908().field_9236 || target == null) return;
				class_3218 sl = (class_3218) caster.method_37908();
				// The bolts and the sound both start from the caster's eye position.
				class_243 eye = caster.method_33571();
				sl.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_15187, class_3419.field_15251, 1.2f, 0.8f);
				// Two bolts, spread left and right of the eye position
				for (int i = 0; i < 2; i++) {
					// The offsets are on the world X axis, not relative to where the pillager
					// faces. Bolt 0 gets (+0.25,0.2,0) and bolt 1 gets (-0.25,0.2,0).
					class_243 spread = new class_243(i == 0 ? 0.25 : -0.25, 0.2, 0.0);
					// The start velocity is the offset times 1.6, so (±0.4, 0.32, 0). The bolts
					// diverge sideways and rise slightly at launch; the target is passed to the
					// entity's constructor.
					SpellEngineSporeThornEntity bolt = new SpellEngineSporeThornEntity(sl, caster, target, eye.method_1019(spread), spread.method_1021(1.6));
					sl.method_8649(bolt);
				}
			}

			@Override public int getCooldownTicks() { return 160; }
		});
	}

	/**
	 * Lich spell: the longest range and longest telegraph, ending in a large frost burst.
	 */
	private static void registerLichSpell() {
		MobSpellRegistry.register(new MobSpell() {
			@Override public String getId() { return "graveyard_lich_frostsoul"; }
			@Override public String getMobId() { return "graveyard:lich"; }
			@Override public String getDisplayName() { return "Eternal Frostsoul Calldown"; }

			@Override
			public boolean canCast(class_1308 caster, class_1309 target) {
				if (caster == null || target == null || !target.method_5805()) return false;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
				// 900 is 30 blocks squared, with no minimum range and no line-of-sight check.
				return caster.method_5858(target) <= 900.0;
			}

			@Override public int getTelegraphTicks() { return 30; } // 1.5s

			@Override
			public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
				if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
				class_3218 sl = (class_3218) caster.method_37908();
				// Sends the calldown visual only once per telegraph, on the tick numbered 1,
				// instead of on every tick as the ring is.
				if (currentTick == 1) {
					// Both timing arguments derive from totalTicks. With the 30-tick telegraph
					// they are 30 and 55, the second extending 25 ticks past the cast.
					SpellEngineNetwork.broadcastTargetedCalldown(sl, targetedPos, totalTicks, totalTicks + 25, "FROST_CALLDOWN");
				}
				SpellEngineNetwork.spawnFloorIndicatorRing(sl, targetedPos, 5.5f, 0.30f, 0.80f, 0.95f);
				SpellSoundscapes.playChargeTickSound(sl, targetedPos, "FROST", currentTick);
			}

			@Override
			public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
				if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
				class_3218 sl = (class_3218) caster.method_37908();
				SpellEngineNetwork.broadcastPlayerNova(sl, targetedPos, 5.8f, 28, "FROSTSOUL_BURST", 0.30f, 0.80f, 0.95f);
				sl.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_14858, class_3419.field_15251, 1.4f, 0.6f);

				// An 11 by 6 by 11 box, from 2 below to 4 above the aimed point: taller than the
				// other graveyard boxes.
				class_238 AABB = new class_238(targetedPos.method_1031(-5.5, -2.0, -5.5), targetedPos.method_1031(5.5, 4.0, 5.5));
				class_1282 src = sl.method_48963().method_48831();
				for (class_1309 v : sl.method_8390(class_1309.class, AABB, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
					v.method_5643(src, 18.0f);
					// Sets the victim's frozen-tick counter to 260, overwriting any existing
					// value.
					v.method_32317(260);
					v.method_6092(new class_1293(class_1294.field_5909, 160, 3));
				}
			}

			@Override public int getCooldownTicks() { return 280; }
		});
	}

	// ===== Mutant Monsters Spells =====

	private static void registerMutantZombieSpell() {
		// Mutant zombie spell: a ground slam centred on the zombie that damages and launches
		// everything around it.
		MobSpellRegistry.register(new MobSpell() {
			@Override public String getId() { return "mutant_zombie_earthshaker"; }
			@Override public String getMobId() { return "mutantmonsters:mutant_zombie"; }
			@Override public String getDisplayName() { return "Colossal Seismic Earthshaker"; }

			@Override
			public boolean canCast(class_1308 caster, class_1309 target) {
				if (caster == null || target == null || !target.method_5805()) return false;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
				// 14 blocks (196 squared), with no line-of-sight check.
				return caster.method_5858(target) <= 196.0;
			}

			@Override public int getTelegraphTicks() { return 28; } // 1.4s

			@Override
			public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
				// As with the vindicator, only the client side is checked, and the ring tracks the
				// caster's live position.
				if (caster.method_37908().field_9236) return;
				class_3218 sl = (class_3218) caster.method_37908();
				SpellEngineNetwork.spawnFloorIndicatorRing(sl, caster.method_19538(), 6.0f, 0.60f, 0.40f, 0.10f);
				SpellSoundscapes.playChargeTickSound(sl, caster.method_19538(), "EARTH", currentTick);
			}

			@Override
			public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
				if (caster.method_37908().field_9236) return;
				class_3218 sl = (class_3218) caster.method_37908();
				// Like the vindicator, this reads the caster's position at release and ignores
				// targetedPos.
				class_243 pos = caster.method_19538();
				SpellEngineNetwork.broadcastPlayerNova(sl, pos, 6.5f, 28, "EARTHSHAKER", 0.60f, 0.40f, 0.10f);
				sl.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.5f, 0.5f);

				// A 12 by 6 by 12 box around the zombie, from 2 below to 4 above its feet.
				class_238 AABB = new class_238(pos.method_1031(-6.0, -2.0, -6.0), pos.method_1031(6.0, 4.0, 6.0));
				class_1282 src = sl.method_48963().method_48812(caster);
				for (class_1309 v : sl.method_8390(class_1309.class, AABB, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
					v.method_5643(src, 16.0f);
					// Launch the victim upward
					v.method_18799(v.method_18798().method_1031(0.0, 0.85, 0.0));
					// Marks the velocity as changed so that the launch is sent out along with the
					// damage.
					v.field_6037 = true;
					v.method_6092(new class_1293(class_1294.field_5909, 120, 2));
				}
			}

			@Override public int getCooldownTicks() { return 220; }
		});
	}

	/**
	 * Mutant creeper spell: an electric ring, then a black hole entity at the aimed point. It
	 * deals no direct damage here.
	 */
	private static void registerMutantCreeperSpell() {
		MobSpellRegistry.register(new MobSpell() {
			@Override public String getId() { return "mutant_creeper_implosion"; }
			@Override public String getMobId() { return "mutantmonsters:mutant_creeper"; }
			@Override public String getDisplayName() { return "Volatile Cataclysmic Implosion"; }

			@Override
			public boolean canCast(class_1308 caster, class_1309 target) {
				if (caster == null || target == null || !target.method_5805()) return false;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
				// 256 is 16 blocks squared, with no line-of-sight check.
				return caster.method_5858(target) <= 256.0;
			}

			@Override public int getTelegraphTicks() { return 28; } // 1.4s

			@Override
			public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
				if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
				class_3218 sl = (class_3218) caster.method_37908();
				SpellEngineNetwork.spawnFloorIndicatorRing(sl, targetedPos, 5.5f, 0.20f, 1.00f, 0.10f);
				SpellSoundscapes.playChargeTickSound(sl, targetedPos, "THUNDER", currentTick);
				if (currentTick % 3 == 0) {
					// Eight particles every third tick. Over 28 ticks counted from 1 that is ticks
					// 3 through 27, nine bursts.
					sl.method_14199(class_2398.field_29644, targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350, 8, 0.7, 0.3, 0.7, 0.10);
				}
			}

			@Override
			public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
				if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
				if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
				class_3218 sl = (class_3218) caster.method_37908();
				// Spawn black hole entity above the targeted position
				SpellEngineBlackHoleEntity blackHole = new SpellEngineBlackHoleEntity(sl, caster, 12.0f, 4.5f, "EVENT_HORIZON_SINGULARITY");
				// Placed 1.2 above the aimed point, so the entity starts clear of the floor the
				// ring was drawn on.
				blackHole.method_5814(targetedPos.field_1352, targetedPos.field_1351 + 1.2, targetedPos.field_1350);
				// A small upward start speed of 0.05 per tick, with no horizontal motion.
				blackHole.method_18800(0.0, 0.05, 0.0);
				// The black hole is added to the world before the nova and the sound are sent.
				sl.method_8649(blackHole);

				SpellEngineNetwork.broadcastPlayerNova(sl, targetedPos, 5.8f, 26, "ELECTRIC_IMPLOSION", 0.20f, 1.00f, 0.10f);
				sl.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.5f, 1.1f);
			}

			// 260 ticks is 13 s.
			@Override public int getCooldownTicks() { return 260; }
		});
	}
}
