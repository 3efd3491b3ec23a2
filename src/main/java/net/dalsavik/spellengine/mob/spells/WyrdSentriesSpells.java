/*
 * Registers ten mob spells with MobSpellRegistry, each an anonymous MobSpell that is tied to one
 * mob id and carries its own cooldown, windup length, range and effect. Every spell has three
 * phases. canCast decides whether to start, using liveness, the caster's health and a squared
 * distance. onTelegraphTick plays the windup effects on each tick, with one-off ring and sound
 * effects on the tick numbered 1. execute applies damage, status effects or motion. The same entry
 * guard is repeated in all three phases, so a target that dies before the cast resolves gets
 * nothing. Visual and sound effects run only when the caster's world is a class_3218.
 */
package net.dalsavik.spellengine.mob.spells;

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
 * Holds no state: everything is created and handed to the registry inside the static register
 * methods, so the spells share nothing except the libraries they call.
 */
public class WyrdSentriesSpells {

    /**
     * Registers the spells in the order they appear below, one MobSpell object per call; nothing
     * here stops a second call from registering a second copy of each.
     */
    public static void registerAll() {
        registerMagneticAntlionSpell();
        registerFerroTumbleweedSpell();
        registerConduitLeechSpell();
        registerSkyscraperSentrySpell();
        registerPneumaticCourierSpell();
        registerOssuaryScuttlerSpell();
        registerRibcageWeaverSpell();
        registerVaultSentrySpell();
        registerRatchetScarabSpell();
        registerMirageStalkerSpell();
    }

    // =====================================================================
    // 1. WYRD MAGNETIC ANTLION (Pit Area Rift)
    // Telegraph (20 ticks): Metallic whine + wide particle buildup
    // Execute: Area damage around caster + pull
    // =====================================================================
    private static void registerMagneticAntlionSpell() {
        // Area spell: unlike most of the others, its damage comes from a box around the caster
        // rather than from the chosen target, and it drags every victim toward the caster.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_magnetic_antlion_pit"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_magnetic_antlion"; }
            @Override public String getDisplayName() { return "Magnetic Siphon Pit"; }
            // At 20 ticks per second, 190 ticks is a 9.5 second gap between casts, and the 20 tick
            // windup adds one more second.
            @Override public int getCooldownTicks() { return 190; }
            @Override public int getTelegraphTicks() { return 20; }

            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                // Refuses a missing or dead target, and also refuses while method_6032 is at or
                // above method_6063 less 0.001. For example, with 20 as the second value, 19.9995
                // still counts as full and blocks the cast, while 19.5 allows it.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // method_5858 returns the squared distance, so the range test compares against 12
                // squared (144) and takes no square root: a target 10 blocks away gives 100 and
                // passes, one 13 blocks away gives 169 and fails.
                double distSq = caster.method_5858(target);
                return distSq <= 12.0 * 12.0;
            }

            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                // The guard is repeated because the windup runs over several ticks after canCast
                // passed, and the target may have died or the caster's health changed in between.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                // The pattern match both checks that the world is a class_3218 and binds it, since
                // the particle and sound calls below are made on that type; in any other world the
                // tick does nothing.
                if (caster.method_37908() instanceof class_3218 world) {
                    // Runs only on the tick numbered 1, so the ring and opening sound fire once
                    // per windup, while the lines after this block repeat on every tick.
                    if (tick == 1) {
                        // The ring is centred on the caster with radius 5, matching the 5-block
                        // horizontal growth of the damage box in execute, and uses the colour
                        // values 0.8, 0.7, 0.1.
                        SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 5.0f, 0.8f, 0.7f, 0.1f);
                        // A null first argument to method_43128 excludes no player from hearing
                        // the sound.
                        world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_23116, class_3419.field_15251, 1.6f, 1.2f);
                    }
                    // Called on every windup tick with the tick number, so SpellSoundscapes can
                    // vary the charge sound as the windup progresses.
                    SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "THUNDER", tick);
                    // Six particles per tick, spread 2.0 horizontally and 0.2 vertically, keep the
                    // buildup wide and flat, close to the ground where the pit pulls.
                    world.method_14199(class_2398.field_29644, caster.method_23317(), caster.method_23318() + 0.3, caster.method_23321(), 6, 2.0, 0.2, 2.0, 0.05);
                }
            }

            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 world) {
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14865, class_3419.field_15251, 1.6f, 1.6f);
                    
                    // The damage source comes from the caster's damage-source factory; this
                    // variant is not given the caster as an argument.
                    class_1282 source = caster.method_48923().method_48809();
                    // Starts from the one-block box of the caster's block position and grows it by
                    // 5, 2, 5 on each side. That gives an 11 x 5 x 11 block region, so a target
                    // accepted at up to 12 blocks by canCast can still lie outside it and take no
                    // damage.
                    class_238 hitBox = new class_238(caster.method_24515()).method_1009(5.0, 2.0, 5.0);
                    for (class_1309 ent : world.method_18467(class_1309.class, hitBox)) {
                        // Skips the caster itself and any entity for which method_5722 with the
                        // caster holds; every other living entity in the box is hit, not only the
                        // spell's target.
                        if (ent != caster && !ent.method_5722(caster)) {
                            ent.method_5643(source, 12.0f);
                            // Adds a status effect lasting 80 ticks (4 seconds) with amplifier 3,
                            // which is its fourth level.
                            ent.method_6092(new class_1293(class_1294.field_5909, 80, 3));
                            // Pull towards center
                            class_243 pull = caster.method_19538().method_1020(ent.method_19538()).method_1029().method_1021(1.2);
                            // The pull is the caster position minus the entity position,
                            // normalised and scaled to 1.2. An entity 3 blocks east gives (-3, 0,
                            // 0), then (-1, 0, 0), then an x push of -1.2. Only the horizontal
                            // parts are used, and the vertical lift is a fixed 0.2.
                            ent.method_5762(pull.field_1352, 0.2, pull.field_1350);
                            // Setting field_6037 after changing motion flags the entity so the new
                            // velocity is pushed out, rather than only adjusted on the server.
                            ent.field_6037 = true;
                        }
                    }
                    // One particle with zero spread and speed marks the centre of the blast at the
                    // caster.
                    world.method_14199(class_2398.field_17909, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 1, 0, 0, 0, 0.0);
                    SpellSoundscapes.playImpactSound(world, caster.method_19538(), "THUNDER", "EXPLOSION");
                }
            }
        });
    }

    // =====================================================================
    // 2. FERRO-TUMBLEWEED (Spike Scatter)
    // Telegraph (16 ticks): Rustling sound + particle buildup
    // Execute: Area damage around caster
    // =====================================================================
    private static void registerFerroTumbleweedSpell() {
        // Same area pattern as the pit spell but smaller and without a pull: it hits everything
        // near the caster and applies a status effect.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_ferro_tumbleweed_scatter"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_ferro_tumbleweed"; }
            @Override public String getDisplayName() { return "Ferro-Spike Scatter"; }
            @Override public int getCooldownTicks() { return 160; }
            // A 16 tick windup at 20 ticks per second is 0.8 seconds, and the 160 tick cooldown is
            // 8 seconds.
            @Override public int getTelegraphTicks() { return 16; }

            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Range 11 squared is 121; as with the pit spell, the target only takes damage if
                // it is also inside the smaller box built in execute.
                return distSq <= 11.0 * 11.0;
            }

            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 world) {
                    if (tick == 1) {
                        // The ring radius of 3.8 roughly marks the 4-block horizontal reach of the
                        // damage box.
                        SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 3.8f, 0.7f, 0.7f, 0.75f);
                        world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_24064, class_3419.field_15251, 1.5f, 1.4f);
                    }
                    SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "EARTH", tick);
                    // A tighter spread of 0.6 than the pit spell keeps the buildup close to the
                    // caster's body, half a block up.
                    world.method_14199(class_2398.field_11205, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 5, 0.6, 0.3, 0.6, 0.03);
                }
            }

            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 world) {
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14542, class_3419.field_15251, 1.6f, 1.2f);
                    
                    // Unlike the pit spell, this source is built with the caster passed in, so the
                    // damage is attributed to the caster.
                    class_1282 source = caster.method_48923().method_48812(caster);
                    // Growing the one-block box by 4 horizontally and 2 vertically gives a 9 x 5 x
                    // 9 region around the caster's block.
                    class_238 hitBox = new class_238(caster.method_24515()).method_1009(4.0, 2.0, 4.0);
                    for (class_1309 ent : world.method_18467(class_1309.class, hitBox)) {
                        if (ent != caster && !ent.method_5722(caster)) {
                            ent.method_5643(source, 11.0f);
                            // Applied only to entities that passed the filter above, for 80 ticks
                            // at amplifier 1.
                            ent.method_6092(new class_1293(class_1294.field_5911, 80, 1));
                        }
                    }
                    // Thirty particles with wide spread and 0.1 speed make the scatter burst, far
                    // more than the 5 per windup tick.
                    world.method_14199(class_2398.field_11205, caster.method_23317(), caster.method_23318() + 0.6, caster.method_23321(), 30, 1.5, 0.5, 1.5, 0.1);
                    SpellSoundscapes.playImpactSound(world, caster.method_19538(), "EARTH", "BURST");
                }
            }
        });
    }

    // =====================================================================
    // 3. WYRD CONDUIT-LEECH (Vampiric Discharge)
    // Telegraph (14 ticks): Galvanic pulse surging
    // Execute: Discharge on target, caster heals
    // =====================================================================
    private static void registerConduitLeechSpell() {
        // Single-target drain: it damages only the chosen target and then heals the caster by a
        // fixed amount.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_conduit_leech_drain"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_conduit_leech"; }
            @Override public String getDisplayName() { return "Galvanic Energy Drain"; }
            @Override public int getCooldownTicks() { return 150; }
            @Override public int getTelegraphTicks() { return 14; }

            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The shortest range in this file, 9 squared being 81, so the caster must be
                // within 9 blocks.
                return distSq <= 9.0 * 9.0;
            }

            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 world) {
                    if (tick == 1) {
                        // The small 2.8 radius ring around the caster marks it as the source,
                        // since the hit lands on the target rather than in an area.
                        SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 2.8f, 0.2f, 0.9f, 1.0f);
                        world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14678, class_3419.field_15251, 1.4f, 1.6f);
                    }
                    SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "THUNDER", tick);
                    world.method_14199(class_2398.field_29644, caster.method_23317(), caster.method_23318() + 0.2, caster.method_23321(), 4, 0.3, 0.1, 0.3, 0.02);
                }
            }

            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 world) {
                    // The impact sound plays at the target's position, not the caster's, because
                    // the discharge lands there.
                    world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14956, class_3419.field_15251, 1.6f, 1.8f);
                    
                    class_1282 source = caster.method_48923().method_48809();
                    // Deals 9 damage to the target, and the line after the effect heals the caster
                    // by a flat 6 through method_6025, whatever damage actually landed.
                    target.method_5643(source, 9.0f);
                    // Adds a status effect for 60 ticks (3 seconds) at amplifier 2.
                    target.method_6092(new class_1293(class_1294.field_5909, 60, 2));
                    
                    // Leech health logic
                    caster.method_6025(6.0f);
                    
                    // Twenty particles half a block above the target's feet show where the drain
                    // struck.
                    world.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 20, 0.4, 0.4, 0.4, 0.05);
                    SpellSoundscapes.playImpactSound(world, target.method_19538(), "THUNDER", "BURST");
                }
            }
        });
    }

    // =====================================================================
    // 4. WYRD SKYSCRAPER SENTRY (Overwatch Snipes)
    // Telegraph (22 ticks): Particle line from sentry onto player
    // Execute: Direct snipe hit on target
    // =====================================================================
    private static void registerSkyscraperSentrySpell() {
        // Long-range single-target hit with a visible aim line during the windup and no area check
        // at execute.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_skyscraper_sentry_snipe"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_skyscraper_sentry"; }
            @Override public String getDisplayName() { return "Overwatch Kinetic Snipe"; }
            @Override public int getCooldownTicks() { return 200; }
            @Override public int getTelegraphTicks() { return 22; }

            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The longest range here: 16 squared is 256, so a target up to 16 blocks away can
                // start the windup.
                return distSq <= 16.0 * 16.0;
            }

            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 world) {
                    if (tick == 1) {
                        // The warning ring is placed at the target's position as it stands on the
                        // first tick and does not move if the target walks away during the 22 tick
                        // windup.
                        SpellEngineNetwork.spawnFloorIndicatorRing(world, target.method_19538(), 3.2f, 0.9f, 0.2f, 0.1f);
                        // This sound constant is a wrapped entry, so comp_349 is called to get the
                        // value that method_43128 takes, unlike the plain constants used by the
                        // other spells.
                        world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_23117.comp_349(), class_3419.field_15251, 1.5f, 1.6f);
                    }
                    SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "ARCANE", tick);
                    // Particle line from caster's eyes to target's eyes
                    class_243 eye = caster.method_33571();
                    class_243 tgt = target.method_33571();
                    // The eye-to-eye vector is cut into eighths. At 16 blocks each step is 2
                    // blocks, giving particles at 0, 2, ... 14 blocks.
                    class_243 delta = tgt.method_1020(eye).method_1021(0.125);
                    // Eight points, i from 0 to 7, start at the caster's eye and stop one step
                    // short of the target's eye, so no particle is drawn on the target itself.
                    for (int i = 0; i < 8; i++) {
                        class_243 p = eye.method_1019(delta.method_1021(i));
                        world.method_14199(class_2398.field_11205, p.field_1352, p.field_1351, p.field_1350, 1, 0.02, 0.02, 0.02, 0.0);
                    }
                }
            }

            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 world) {
                    world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14917, class_3419.field_15251, 1.8f, 0.8f);
                    
                    // Uses the caster's damage-source factory without passing the caster, like the
                    // pit spell.
                    class_1282 source = caster.method_48923().method_48831();
                    // Deals 14 damage with no distance check here, so a target that moved past 16
                    // blocks during the windup is still hit.
                    target.method_5643(source, 14.0f);
                    // One centred particle plus the 25-particle spread below, both one block above
                    // the target's feet, form the impact.
                    world.method_14199(class_2398.field_17909, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 1, 0, 0, 0, 0.0);
                    world.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 25, 0.5, 0.5, 0.5, 0.08);
                    SpellSoundscapes.playImpactSound(world, target.method_19538(), "ARCANE", "BEAM");
                }
            }
        });
    }

    // =====================================================================
    // 5. WYRD PNEUMATIC-COURIER (Steam Overdrive Pummel)
    // Telegraph (20 ticks): Intense hissing, steam puffs
    // Execute: Physical dash impact + launch target
    // =====================================================================
    private static void registerPneumaticCourierSpell() {
        // Charge attack: it moves the caster toward the target, then damages the target and throws
        // it upward.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_pneumatic_courier_pummel"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_pneumatic_courier"; }
            @Override public String getDisplayName() { return "Steam Overdrive Pummel"; }
            @Override public int getCooldownTicks() { return 210; }
            // A 20 tick windup (1 second) followed by a 210 tick cooldown (10.5 seconds).
            @Override public int getTelegraphTicks() { return 20; }

            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                return distSq <= 11.0 * 11.0;
            }

            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 world) {
                    if (tick == 1) {
                        // The 4.5 radius ring around the caster warns of the dash that follows.
                        SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 4.5f, 0.85f, 0.5f, 0.1f);
                        world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15134, class_3419.field_15251, 1.6f, 0.6f);
                    }
                    SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "EARTH", tick);
                    // Particles rise 1.5 blocks above the caster's feet, higher than the other
                    // spells, as puffs above the body.
                    world.method_14199(class_2398.field_17430, caster.method_23317(), caster.method_23318() + 1.5, caster.method_23321(), 6, 0.5, 0.3, 0.5, 0.04);
                }
            }

            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 world) {
                    // Momentary dash towards the target
                    class_243 charge = target.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.3);
                    // The dash vector is the target position minus the caster position, normalised
                    // and scaled to 1.3. A target 5 blocks north gives (0, 0, -5), then (0, 0,
                    // -1), then a z push of -1.3. A fixed 0.2 of lift replaces the vertical part.
                    caster.method_5762(charge.field_1352, 0.2, charge.field_1350);
                    // The caster's changed motion is flagged the same way as the victims' in the
                    // pit spell.
                    caster.field_6037 = true;
                    
                    world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.8f, 0.6f);
                    
                    // The source names the caster, so the 16 damage, the highest in this file, is
                    // attributed to it.
                    class_1282 source = caster.method_48923().method_48812(caster);
                    // The hit is applied in this same call, so it lands before the dash movement
                    // has carried the caster anywhere.
                    target.method_5643(source, 16.0f);
                    // Adds a purely vertical 0.55 to the target's motion after the damage, which
                    // launches it regardless of the direction of the dash.
                    target.method_5762(0.0, 0.55, 0.0);
                    target.field_6037 = true;
                    
                    // Only two particles with zero speed but a 0.5 spread mark the impact at the
                    // target.
                    world.method_14199(class_2398.field_11236, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 2, 0.5, 0.2, 0.5, 0.0);
                    SpellSoundscapes.playImpactSound(world, target.method_19538(), "EARTH", "EXPLOSION");
                }
            }
        });
    }

    // =====================================================================
    // 6. WYRD OSSUARY-SCUTTLER (Calcified Shrapnel Volley)
    // Telegraph (16 ticks): Bone sound + particles around shell
    // Execute: Bone damage blast
    // =====================================================================
    private static void registerOssuaryScuttlerSpell() {
        // Single-target blast: damage plus a long status effect, with all windup effects centred
        // on the caster.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_ossuary_scuttler_volley"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_ossuary_scuttler"; }
            @Override public String getDisplayName() { return "Calcified Shrapnel Volley"; }
            @Override public int getCooldownTicks() { return 170; }
            @Override public int getTelegraphTicks() { return 16; }

            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Range 11 squared is 121, the same as the tumbleweed and courier spells.
                return distSq <= 11.0 * 11.0;
            }

            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 world) {
                    if (tick == 1) {
                        // The ring uses near-white colour values 0.85, 0.85, 0.8 and radius 3.5
                        // around the caster.
                        SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 3.5f, 0.85f, 0.85f, 0.8f);
                        world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14548, class_3419.field_15251, 1.5f, 0.8f);
                    }
                    // The charge sound uses the NECRO family, which is matched by the impact sound
                    // in execute.
                    SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "NECRO", tick);
                    world.method_14199(class_2398.field_11205, caster.method_23317(), caster.method_23318() + 0.4, caster.method_23321(), 4, 0.5, 0.2, 0.5, 0.02);
                }
            }

            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 world) {
                    world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15069, class_3419.field_15251, 1.6f, 0.8f);
                    
                    // The damage source is built without the caster, like the pit, sentry and cage
                    // spells.
                    class_1282 source = caster.method_48923().method_48831();
                    target.method_5643(source, 12.0f);
                    // The longest status effect in this set of single effects: 100 ticks (5
                    // seconds) at amplifier 1.
                    target.method_6092(new class_1293(class_1294.field_5903, 100, 1));
                    
                    // Twenty particles 0.8 blocks above the target's feet, with spread 0.6 by 0.4.
                    world.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 20, 0.6, 0.4, 0.6, 0.05);
                    SpellSoundscapes.playImpactSound(world, target.method_19538(), "NECRO", "BURST");
                }
            }
        });
    }

    // =====================================================================
    // 7. WYRD RIBCAGE-WEAVER (Ossuary Cage Enclosure)
    // Telegraph (18 ticks): Floor ring and particles around player
    // Execute: Damages and slows the target
    // =====================================================================
    private static void registerRibcageWeaverSpell() {
        // Target-centred spell: unlike most, its windup ring, charge sound and particles are all
        // placed on the target rather than the caster.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_ribcage_weaver_cage"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_ribcage_weaver"; }
            @Override public String getDisplayName() { return "Ossuary Cage Enclosure"; }
            @Override public int getCooldownTicks() { return 200; }
            // An 18 tick windup (0.9 seconds) and a 200 tick cooldown (10 seconds).
            @Override public int getTelegraphTicks() { return 18; }

            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                return distSq <= 12.0 * 12.0;
            }

            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 world) {
                    if (tick == 1) {
                        // The ring is fixed where the target stood on the first tick, like the
                        // sentry snipe.
                        SpellEngineNetwork.spawnFloorIndicatorRing(world, target.method_19538(), 3.5f, 0.7f, 0.6f, 0.5f);
                        world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_21876, class_3419.field_15251, 1.5f, 0.7f);
                    }
                    // The charge sound follows the target's current position on every tick, while
                    // the ring stays where it was placed.
                    SpellSoundscapes.playChargeTickSound(world, target.method_19538(), "NECRO", tick);
                    // Five particles per tick, just above the target's feet, outline where the
                    // enclosure will close.
                    world.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 0.2, target.method_23321(), 5, 0.5, 0.2, 0.5, 0.02);
                }
            }

            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 world) {
                    world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_21872, class_3419.field_15251, 1.8f, 0.6f);
                    
                    class_1282 source = caster.method_48923().method_48831();
                    // Deals 10 damage, then adds two effects in sequence.
                    target.method_5643(source, 10.0f);
                    // The first effect lasts 60 ticks at amplifier 4, the highest amplifier in
                    // this file.
                    target.method_6092(new class_1293(class_1294.field_5909, 60, 4));
                    // The second effect lasts 80 ticks at amplifier 0, its first level.
                    target.method_6092(new class_1293(class_1294.field_5920, 80, 0));
                    
                    // The spread is taller (0.8 vertically) than wide, one block above the
                    // target's feet.
                    world.method_14199(class_2398.field_23114, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 25, 0.5, 0.8, 0.5, 0.05);
                    SpellSoundscapes.playImpactSound(world, target.method_19538(), "NECRO", "BURST");
                }
            }
        });
    }

    // =====================================================================
    // 8. WYRD VAULT-SENTRY (Vault Lockout Cannonade)
    // Telegraph (22 ticks): Trapdoor sound + particle buildup
    // Execute: Single cannon hit on target
    // =====================================================================
    private static void registerVaultSentrySpell() {
        // Long-range single-target cannon with the longest cooldown in this file.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_vault_sentry_cannon"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_vault_sentry"; }
            @Override public String getDisplayName() { return "Vault Lockout Cannonade"; }
            // 220 ticks is 11 seconds between casts, after a 22 tick (1.1 second) windup.
            @Override public int getCooldownTicks() { return 220; }
            @Override public int getTelegraphTicks() { return 22; }

            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Range 15 squared is 225, second only to the sentry snipe's 256.
                return distSq <= 15.0 * 15.0;
            }

            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 world) {
                    if (tick == 1) {
                        // The ring uses colour values 0.5, 0.5, 0.8 and radius 4.0 around the
                        // caster.
                        SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 4.0f, 0.5f, 0.5f, 0.8f);
                        world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14819, class_3419.field_15251, 1.6f, 0.7f);
                    }
                    SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "ARCANE", tick);
                    // Six particles per tick at 0.8 blocks up, around the caster's body.
                    world.method_14199(class_2398.field_11215, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 6, 0.5, 0.3, 0.5, 0.04);
                }
            }

            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 world) {
                    // The firing sound plays at the caster, unlike the other single-target spells,
                    // which sound at the target.
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15000, class_3419.field_15251, 1.8f, 0.9f);
                    
                    class_1282 source = caster.method_48923().method_48831();
                    // Deals 13 damage without any distance recheck, so a target that left the
                    // range during the windup is still hit.
                    target.method_5643(source, 13.0f);
                    // Adds a status effect for 60 ticks (3 seconds) at amplifier 1.
                    target.method_6092(new class_1293(class_1294.field_5902, 60, 1));
                    
                    // The impact burst and sound are placed at the target even though the firing
                    // sound came from the caster.
                    world.method_14199(class_2398.field_23190, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 30, 0.8, 0.6, 0.8, 0.05);
                    SpellSoundscapes.playImpactSound(world, target.method_19538(), "ARCANE", "MISSILE");
                }
            }
        });
    }

    // =====================================================================
    // 9. WYRD RATCHET-SCARAB (Clockwork Gear Shred)
    // Telegraph (14 ticks): Buzzing sound + small particle buildup
    // Execute: Shred strike with a debuff
    // =====================================================================
    private static void registerRatchetScarabSpell() {
        // Short-range single strike with a debuff, using the same status effect and level as the
        // tumbleweed's area version.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_ratchet_scarab_shred"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_ratchet_scarab"; }
            @Override public String getDisplayName() { return "Clockwork Gear Shred"; }
            @Override public int getCooldownTicks() { return 150; }
            // The shortest windup (14 ticks, 0.7 seconds) together with the shortest cooldown (150
            // ticks, 7.5 seconds), shared with the leech.
            @Override public int getTelegraphTicks() { return 14; }

            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Range 9 squared is 81, the same as the leech.
                return distSq <= 9.0 * 9.0;
            }

            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 world) {
                    if (tick == 1) {
                        // A small ring of radius 2.8 with colour values 0.85, 0.65, 0.2 around the
                        // caster.
                        SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 2.8f, 0.85f, 0.65f, 0.2f);
                        world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_16865, class_3419.field_15251, 1.5f, 1.6f);
                    }
                    SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "EARTH", tick);
                    world.method_14199(class_2398.field_11205, caster.method_23317(), caster.method_23318() + 0.2, caster.method_23321(), 4, 0.3, 0.1, 0.3, 0.02);
                }
            }

            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 world) {
                    world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14559, class_3419.field_15251, 1.6f, 1.4f);
                    
                    // The source names the caster as attacker, like the tumbleweed and courier
                    // spells.
                    class_1282 source = caster.method_48923().method_48812(caster);
                    target.method_5643(source, 10.0f);
                    // Adds a status effect lasting 80 ticks at amplifier 1, matching the
                    // tumbleweed but applied to one target only.
                    target.method_6092(new class_1293(class_1294.field_5911, 80, 1));
                    
                    // Twenty particles half a block up at the target mark the shred.
                    world.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 20, 0.4, 0.4, 0.4, 0.05);
                    SpellSoundscapes.playImpactSound(world, target.method_19538(), "EARTH", "BURST");
                }
            }
        });
    }

    // =====================================================================
    // 10. WYRD MIRAGE-STALKER (Phantasmic Mirage Pack)
    // Telegraph (18 ticks): Shimmering particles around the caster
    // Execute: Damage plus disorienting effects on target
    // =====================================================================
    private static void registerMirageStalkerSpell() {
        // Single-target spell that deals damage and then stacks two level-0 status effects of
        // different lengths.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_mirage_stalker_pack"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_mirage_stalker"; }
            @Override public String getDisplayName() { return "Phantasmic Mirage Pack"; }
            @Override public int getCooldownTicks() { return 210; }
            @Override public int getTelegraphTicks() { return 18; }

            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Range 12 squared is 144, the same as the pit and cage spells.
                return distSq <= 12.0 * 12.0;
            }

            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 world) {
                    if (tick == 1) {
                        // The ring uses colour values 0.5, 0.2, 0.9 and radius 3.8 around the
                        // caster.
                        SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 3.8f, 0.5f, 0.2f, 0.9f);
                        world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15117, class_3419.field_15251, 1.6f, 1.3f);
                    }
                    // The only spell here that uses the VOID sound family, for both the charge
                    // sound and the impact sound.
                    SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "VOID", tick);
                    world.method_14199(class_2398.field_11214, caster.method_23317(), caster.method_23318() + 0.6, caster.method_23321(), 6, 0.6, 0.3, 0.6, 0.04);
                }
            }

            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 world) {
                    world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14729, class_3419.field_15251, 1.8f, 0.8f);
                    
                    // The source is built without the caster, then 12 damage is applied.
                    class_1282 source = caster.method_48923().method_48831();
                    target.method_5643(source, 12.0f);
                    // The first effect lasts 100 ticks (5 seconds) and the second 60 ticks (3
                    // seconds), both at amplifier 0, so the second wears off first.
                    target.method_6092(new class_1293(class_1294.field_5916, 100, 0));
                    target.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                    
                    // Thirty particles with a wide 0.8 spread at the target, using the same
                    // particle type as the vault cannon's impact.
                    world.method_14199(class_2398.field_23190, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 30, 0.8, 0.6, 0.8, 0.05);
                    SpellSoundscapes.playImpactSound(world, target.method_19538(), "VOID", "BURST");
                }
            }
        });
    }
}
