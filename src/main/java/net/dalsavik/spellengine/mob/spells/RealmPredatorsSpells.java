/*
 * Defines ten mob spells and registers each with MobSpellRegistry as an anonymous MobSpell bound
 * to one mob id. Each spell follows one flow: canCast allows a cast only for a live target, a
 * caster below full health and a target within a squared-distance limit. onTelegraphTick then
 * shows a one-time warning on tick 1 and charge sound and particles on every tick, and execute
 * applies damage, effects and impact visuals. Both hooks repeat the null, alive and health checks,
 * so a caster that heals to full or a target that dies mid-charge gets no cues and no effect. All
 * spawning needs a server world; on any other world each hook returns without doing anything. The
 * spells share no state, and registerAll is the only path that registers them.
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
 * Mob spells for the realm predator mobs, one spell per mob.
 * Spells are only cast while the caster is below full health.
 */
public class RealmPredatorsSpells {

    /**
     * Calls the ten private registrars in turn, and each one builds and registers one spell.
     * Calling this more than once passes the registry duplicate spells, and what happens to them
     * depends on MobSpellRegistry.
     */
    public static void registerAll() {
        registerFrostRevenantSpell();
        registerGlacialBearSpell();
        registerGlacialSerpentSpell();
        registerInfernalScuttlerSpell();
        registerMagmaHoundSpell();
        registerMagmaWurmSpell();
        registerMirageSpecterSpell();
        registerObsidianBasiliskSpell();
        registerSpectralWraithSpell();
        registerStormBasiliskSpell();
    }

    // =========================================================================
    // FROST REVENANT — AoE Freeze Wave
    // =========================================================================
    
    private static void registerFrostRevenantSpell() {
        // Frost revenant: the wave is centred on the caster, not on the target. A target that has
        // moved away from the caster during the telegraph is not hit, even though canCast approved
        // it at up to 14 blocks.
        MobSpellRegistry.register(new MobSpell() {
            // getId returns a key that is distinct among the ten spells here. getMobId ties the
            // spell to one entity type in namespace:path form.
            @Override
            public String getId() { return "realm_frost_revenant_chill"; }
            @Override
            public String getMobId() { return "dalsavik_realm:frost_revenant"; }
            @Override
            public String getDisplayName() { return "Boreal Chill Wave"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // A null or dead target blocks the cast outright. A null check on the caster comes
                // first, so the calls below never run on a missing mob.
                if (caster == null || target == null || !target.method_5805()) return false;
                // Full health means health within 0.001 of max, so float rounding cannot leave a
                // healed mob still able to cast. With max 40, health 39.9995 counts as full and
                // blocks the cast, while 39.5 passes.
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                // method_5858 gives squared distance (the other spells pair 144 with 12 blocks),
                // so 196.0 allows up to 14 blocks without taking a square root.
                double dist = caster.method_5858(target);
                return dist <= 196.0;
            }

            // Telegraph length in ticks. At the game's 20 ticks per second, 18 ticks gives 0.9
            // seconds of warning before execute.
            @Override
            public int getTelegraphTicks() { return 18; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                // Rechecked every tick, so the charge stops making cues once the target dies or
                // the caster is back at full health.
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                // The pattern variable binds the server world needed for sounds, particles and the
                // network ring. On any other world the tick is skipped.
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                // One-time cues run only when tick equals 1: the floor ring and a wind-up sound,
                // both at the caster because the wave starts there.
                if (tick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 3.8F, 0.25F, 0.7F, 1.0F);
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_15060, class_3419.field_15251, 1.5F, 0.6F);
                }
                
                // Runs on every telegraph tick and passes the tick count, so the charge sound can
                // change over the 18 ticks.
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "FROST", tick);
                // Particle arguments are count, then x/y/z spread, then speed: 6 particles spread
                // 1.0 wide and 0.2 tall, 0.4 above the caster's feet.
                world.method_14199(class_2398.field_28013, caster.method_23317(), caster.method_23318() + 0.4, caster.method_23321(), 6, 1.0, 0.2, 1.0, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // Range is not rechecked here. Only the target's life and the caster's health are
                // checked again, because both may have changed during the telegraph.
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                // Passing null as the player makes the sound audible to every nearby player.
                // Volume 1.8 and pitch 0.9 follow.
                world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                    class_3417.field_27853, class_3419.field_15251, 1.8F, 0.9F);

                // The damage source is built once and reused for every entity in the loop.
                class_1282 dmg = caster.method_48923().method_48836();
                // A box built from the caster's block position is a one-block cube. Expanding it
                // by 4.2, 2.0 and 4.2 on each side gives a box 9.4 by 5 by 9.4 blocks.
                class_238 hitBox = new class_238(caster.method_24515()).method_1009(4.2, 2.0, 4.2);
                for (class_1309 ent : world.method_18467(class_1309.class, hitBox)) {
                    // Every living entity in the box is hit except the caster and its teammates,
                    // so other hostile mobs nearby can be hit too.
                    if (ent != caster && !ent.method_5722(caster)) {
                        // Deals 11 damage, then sets 180 frozen ticks, then adds an effect for 100
                        // ticks (5 seconds) at amplifier 2, which is level III.
                        ent.method_5643(dmg, 11.0F);
                        ent.method_32317(180);
                        ent.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                    }
                }

                // The burst spreads 1.8 blocks horizontally with 35 particles, wider than the
                // telegraph's 1.0 spread.
                world.method_14199(class_2398.field_28013, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 35, 1.8, 0.4, 1.8, 0.08);
                SpellSoundscapes.playImpactSound(world, caster.method_19538(), "FROST", "BURST");
            }

            // 180 ticks is 9 seconds between casts.
            @Override
            public int getCooldownTicks() { return 180; }
        });
    }

    // =========================================================================
    // GLACIAL BEAR — Ice Stomp & Knockup Slam  
    // =========================================================================
    
    private static void registerGlacialBearSpell() {
        // Glacial bear: an area slam around the caster that damages, freezes and launches every
        // entity it catches.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_glacial_bear_groundbreaker"; }
            @Override
            public String getMobId() { return "dalsavik_realm:glacial_bear"; }
            @Override
            public String getDisplayName() { return "Glacial Groundbreaker"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double dist = caster.method_5858(target);
                // 100 is 10 squared, so the cast starts from up to 10 blocks away. The slam itself
                // only reaches the box built in execute.
                return dist <= 100.0; // Must be close for ground slam
            }

            @Override
            public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                if (tick == 1) {
                    // The ring is centred on the caster, where the slam box is centred.
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 4.5F, 0.6F, 0.9F, 1.0F);
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14937, class_3419.field_15251, 1.8F, 0.7F);
                }
                
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "FROST", tick);
                world.method_14199(class_2398.field_28013, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 8, 1.2, 0.4, 1.2, 0.03);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                    class_3417.field_15152, class_3419.field_15251, 1.8F, 0.7F);

                class_1282 dmg = caster.method_48923().method_48836();
                // Expanding by 4.5, 2.5 and 4.5 turns the one-block cube into a box 10 by 6 by 10
                // blocks, a little larger than the frost revenant's wave.
                class_238 hitBox = new class_238(caster.method_24515()).method_1009(4.5, 2.5, 4.5);
                for (class_1309 ent : world.method_18467(class_1309.class, hitBox)) {
                    if (ent != caster && !ent.method_5722(caster)) {
                        // Deals 14 damage and sets 200 frozen ticks, both the highest among the
                        // area spells here.
                        ent.method_5643(dmg, 14.0F);
                        ent.method_32317(200);
                        // Adds 0.55 upward to the entity's current motion rather than replacing
                        // it, so a target already falling gets a smaller net lift.
                        ent.method_5762(0, 0.55, 0);
                        // Marks the velocity as changed so the server sends the new motion to
                        // clients. Without this flag, a player who is hit would not see the
                        // launch.
                        ent.field_6037 = true;
                    }
                }

                // Two particles with zero speed mark the centre of the slam instead of scattering.
                world.method_14199(class_2398.field_11236, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 2, 0.8, 0.2, 0.8, 0);
                SpellSoundscapes.playImpactSound(world, caster.method_19538(), "FROST", "EXPLOSION");
            }

            // 200 ticks is 10 seconds.
            @Override
            public int getCooldownTicks() { return 200; }
        });
    }

    // =========================================================================
    // GLACIAL SERPENT — Constricting Frost Strike
    // =========================================================================
    
    private static void registerGlacialSerpentSpell() {
        // Glacial serpent: a single-target spell whose warning and effects all follow the target,
        // not the caster.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_glacial_serpent_constrict"; }
            @Override
            public String getMobId() { return "dalsavik_realm:glacial_serpent"; }
            @Override
            public String getDisplayName() { return "Permafrost Coil Constrict"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double dist = caster.method_5858(target);
                // 144 is the squared form of the 12 blocks noted here.
                return dist <= 144.0; // 12 blocks
            }

            @Override
            public int getTelegraphTicks() { return 18; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                if (tick == 1) {
                    // The ring is placed at the target's position on tick 1 only. It does not move
                    // with the target afterwards, while the per-tick cues below do.
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, target.method_19538(), 3.5F, 0.2F, 0.8F, 0.9F);
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14769, class_3419.field_15251, 1.5F, 1.6F);
                }
                
                // Charge sound and particles are recomputed from the target's position every tick,
                // so they track a target that moves.
                SpellSoundscapes.playChargeTickSound(world, target.method_19538(), "FROST", tick);
                world.method_14199(class_2398.field_28013, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 6, 0.8, 0.3, 0.8, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                // The impact sound plays at the target's position, not at the caster.
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_15081, class_3419.field_15251, 1.6F, 0.7F);

                class_1282 dmg = caster.method_48923().method_48836();
                // Only the target is hit. It takes 12 damage and 200 frozen ticks.
                target.method_5643(dmg, 12.0F);
                target.method_32317(200);
                // Amplifier 4 means level V for 100 ticks, the strongest effect level in this
                // file.
                target.method_6092(new class_1293(class_1294.field_5909, 100, 4));

                world.method_14199(class_2398.field_28013, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 30, 0.8, 0.8, 0.8, 0.06);
                SpellSoundscapes.playImpactSound(world, target.method_19538(), "FROST", "BURST");
            }

            // 190 ticks is 9.5 seconds.
            @Override
            public int getCooldownTicks() { return 190; }
        });
    }

    // =========================================================================
    // INFERNAL SCUTTLER — Magma Burst & Burn Aura
    // =========================================================================
    
    private static void registerInfernalScuttlerSpell() {
        // Infernal scuttler: a fire burst around the caster that sets every entity caught in it
        // burning.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_infernal_scuttler_burst"; }
            @Override
            public String getMobId() { return "dalsavik_realm:infernal_scuttler"; }
            @Override
            public String getDisplayName() { return "Magma Chitin Burst"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double dist = caster.method_5858(target);
                // 81 is 9 squared. The burst box in execute reaches 3.5 blocks past the caster's
                // block.
                return dist <= 81.0; // 9 blocks
            }

            @Override
            public int getTelegraphTicks() { return 16; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                if (tick == 1) {
                    // The ring is centred on the caster, matching the burst's centre.
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 3.2F, 1.0F, 0.4F, 0.05F);
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14576, class_3419.field_15251, 1.6F, 1.2F);
                }
                
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "FIRE", tick);
                world.method_14199(class_2398.field_11239, caster.method_23317(), caster.method_23318() + 0.3, caster.method_23321(), 4, 0.4, 0.2, 0.4, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                    class_3417.field_14970, class_3419.field_15251, 1.6F, 1.0F);

                // Takes a different damage source from the frost spells, so armor and immunity
                // checks follow that source's type.
                class_1282 dmg = caster.method_48923().method_48794();
                // Expanding by 3.5, 2.0 and 3.5 gives a box 8 by 5 by 8 blocks, the smallest area
                // here.
                class_238 hitBox = new class_238(caster.method_24515()).method_1009(3.5, 2.0, 3.5);
                for (class_1309 ent : world.method_18467(class_1309.class, hitBox)) {
                    if (ent != caster && !ent.method_5722(caster)) {
                        ent.method_5643(dmg, 10.0F);
                        // Sets each hit entity burning for 5 seconds after the 10 damage.
                        ent.method_5639(5);
                    }
                }

                world.method_14199(class_2398.field_11240, caster.method_23317(), caster.method_23318() + 0.4, caster.method_23321(), 25, 1.2, 0.3, 1.2, 0.05);
                SpellSoundscapes.playImpactSound(world, caster.method_19538(), "FIRE", "BURST");
            }

            // 170 ticks is 8.5 seconds.
            @Override
            public int getCooldownTicks() { return 170; }
        });
    }

    // =========================================================================
    // MAGMA HOUND — Lava Bite & Burn Leap
    // =========================================================================
    
    private static void registerMagmaHoundSpell() {
        // Magma hound: the caster lunges toward the target, and the bite is applied in the same
        // call.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_magma_hound_bite"; }
            @Override
            public String getMobId() { return "dalsavik_realm:magma_hound"; }
            @Override
            public String getDisplayName() { return "Lava Bite & Flame Ignition"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double dist = caster.method_5858(target);
                // 121 is 11 squared.
                return dist <= 121.0; // 11 blocks (leap range)
            }

            @Override
            public int getTelegraphTicks() { return 14; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                if (tick == 1) {
                    // The warning ring is at the caster, where the lunge starts.
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 2.8F, 1.0F, 0.2F, 0.0F);
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14575, class_3419.field_15251, 1.6F, 0.6F);
                }
                
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "FIRE", tick);
                world.method_14199(class_2398.field_27783, caster.method_23317(), caster.method_23318() + 0.4, caster.method_23321(), 4, 0.3, 0.2, 0.3, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                // Leap lunge
                class_243 leap = target.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.3);
                // The caster-to-target vector is scaled to length 1, then to 1.3. Only its x and z
                // parts are used, and y is replaced by a fixed 0.3 hop. For example, a caster at
                // (0,64,0) and a target at (3,64,4) give (0.6,0,0.8), then (0.78,0,1.04), so the
                // added motion is (0.78,0.3,1.04).
                caster.method_5762(leap.field_1352, 0.3, leap.field_1350);
                // Flags the caster's changed velocity so the lunge is synced to clients.
                caster.field_6037 = true;

                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_14821, class_3419.field_15251, 1.6F, 1.0F);

                // Damage and fire land in this same call, before the lunge has moved the caster.
                // The bite does not wait for the caster to arrive and does not need it to.
                class_1282 dmg = caster.method_48923().method_48794();
                target.method_5643(dmg, 11.0F);
                // The target burns for 8 seconds, longer than the scuttler's 5.
                target.method_5639(8);

                world.method_14199(class_2398.field_11240, target.method_23317(), target.method_23318() + 0.6, target.method_23321(), 20, 0.6, 0.4, 0.6, 0.05);
                SpellSoundscapes.playImpactSound(world, target.method_19538(), "FIRE", "BURST");
            }

            // 160 ticks is 8 seconds, the shortest cooldown here.
            @Override
            public int getCooldownTicks() { return 160; }
        });
    }

    // =========================================================================
    // MAGMA WURM — Eruption Under the Target
    // =========================================================================
    
    private static void registerMagmaWurmSpell() {
        // Magma wurm: an eruption at the target's position that damages it, sets it burning and
        // throws it upward.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_magma_wurm_geyser"; }
            @Override
            public String getMobId() { return "dalsavik_realm:magma_wurm"; }
            @Override
            public String getDisplayName() { return "Subterranean Magma Geyser"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double dist = caster.method_5858(target);
                // 196 is 14 squared.
                return dist <= 196.0; // 14 blocks
            }

            @Override
            public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                if (tick == 1) {
                    // Both the ring and the tick-1 sound are at the target, unlike spells that
                    // sound from the caster.
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, target.method_19538(), 4.0F, 1.0F, 0.5F, 0.1F);
                    world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                        class_3417.field_19198, class_3419.field_15251, 1.5F, 0.8F);
                }
                
                SpellSoundscapes.playChargeTickSound(world, target.method_19538(), "FIRE", tick);
                // Particles sit 0.2 above the target's feet, close to the ground where the
                // eruption starts.
                world.method_14199(class_2398.field_11239, target.method_23317(), target.method_23318() + 0.2, target.method_23321(), 5, 0.8, 0.2, 0.8, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_15152, class_3419.field_15251, 1.8F, 0.8F);

                // Deals 15 damage, the highest single hit in this file, and sets the target
                // burning for 8 seconds.
                class_1282 dmg = caster.method_48923().method_48794();
                target.method_5643(dmg, 15.0F);
                target.method_5639(8);
                // Adds 0.8 upward to the target's motion, more than the bear's 0.55. The flag on
                // the next line makes the launch visible to clients.
                target.method_5762(0, 0.8, 0);
                target.field_6037 = true;

                // Two zero-speed particles mark the blast point, then 40 particles with a vertical
                // spread of 2.0 form a tall column.
                world.method_14199(class_2398.field_11236, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 2, 0.5, 0.5, 0.5, 0);
                world.method_14199(class_2398.field_11240, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 40, 1.5, 2.0, 1.5, 0.1);
                SpellSoundscapes.playImpactSound(world, target.method_19538(), "FIRE", "EXPLOSION");
            }

            // 210 ticks is 10.5 seconds, the longest cooldown here.
            @Override
            public int getCooldownTicks() { return 210; }
        });
    }

    // =========================================================================
    // MIRAGE SPECTER — Confusing Arcane Burst
    // =========================================================================
    
    private static void registerMirageSpecterSpell() {
        // Mirage specter: the warning and impact visuals stay at the caster, while the damage and
        // effects land only on the target.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_mirage_specter_confusion"; }
            @Override
            public String getMobId() { return "dalsavik_realm:mirage_specter"; }
            @Override
            public String getDisplayName() { return "Shifting Mirage Confusion"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double dist = caster.method_5858(target);
                // 144 is 12 squared.
                return dist <= 144.0; // 12 blocks
            }

            @Override
            public int getTelegraphTicks() { return 18; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                if (tick == 1) {
                    // The ring is at the caster, so the target sees no marker at its own position.
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 3.5F, 0.8F, 0.8F, 0.4F);
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14738, class_3419.field_15251, 1.5F, 1.2F);
                }
                
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "ARCANE", tick);
                // Particles rise 0.8 above the caster's feet, around body height.
                world.method_14199(class_2398.field_11214, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 6, 0.6, 0.4, 0.6, 0.04);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                    class_3417.field_14941, class_3419.field_15251, 1.6F, 1.4F);

                class_1282 dmg = caster.method_48923().method_48831();
                target.method_5643(dmg, 9.0F);
                target.method_6092(new class_1293(class_1294.field_5916, 100, 0));
                target.method_6092(new class_1293(class_1294.field_5919, 60, 0));

                // Impact particles and sound are placed at the caster even though only the target
                // was affected.
                world.method_14199(class_2398.field_11215, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 30, 1.0, 0.6, 1.0, 0.05);
                SpellSoundscapes.playImpactSound(world, caster.method_19538(), "ARCANE", "BURST");
            }

            // 180 ticks is 9 seconds.
            @Override
            public int getCooldownTicks() { return 180; }
        });
    }

    // =========================================================================
    // OBSIDIAN BASILISK — Petrifying Stone Gaze
    // =========================================================================
    
    private static void registerObsidianBasiliskSpell() {
        // Obsidian basilisk: a ranged gaze that marks the target's position and then weakens it
        // with two lingering effects.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_obsidian_basilisk_gaze"; }
            @Override
            public String getMobId() { return "dalsavik_realm:obsidian_basilisk"; }
            @Override
            public String getDisplayName() { return "Petrifying Obsidian Gaze"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double dist = caster.method_5858(target);
                // 196 is 14 squared.
                return dist <= 196.0; // 14 blocks (gaze range)
            }

            @Override
            public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                if (tick == 1) {
                    // The ring goes under the target, but the wind-up sound comes from the caster,
                    // so players hear where the gaze starts.
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, target.method_19538(), 3.5F, 0.3F, 0.1F, 0.4F);
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_23116, class_3419.field_15251, 1.4F, 0.6F);
                }
                
                SpellSoundscapes.playChargeTickSound(world, target.method_19538(), "EARTH", tick);
                // Particles are centred 1.0 above the target's feet, around its body.
                world.method_14199(class_2398.field_22247, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 8, 0.6, 0.5, 0.6, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_28973, class_3419.field_15251, 1.8F, 0.7F);

                class_1282 dmg = caster.method_48923().method_48831();
                // 12 damage, then one effect for 120 ticks (6 seconds) at level III and another
                // for 100 ticks at level IV.
                target.method_5643(dmg, 12.0F);
                target.method_6092(new class_1293(class_1294.field_5901, 120, 2));
                target.method_6092(new class_1293(class_1294.field_5909, 100, 3));

                world.method_14199(class_2398.field_11237, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 25, 0.8, 0.8, 0.8, 0.04);
                SpellSoundscapes.playImpactSound(world, target.method_19538(), "EARTH", "BURST");
            }

            // 200 ticks is 10 seconds.
            @Override
            public int getCooldownTicks() { return 200; }
        });
    }

    // =========================================================================
    // SPECTRAL WRAITH — Soul Rend
    // =========================================================================
    
    private static void registerSpectralWraithSpell() {
        // Spectral wraith: charges at the caster and then strikes the target directly at up to 14
        // blocks.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_spectral_wraith_haunt"; }
            @Override
            public String getMobId() { return "dalsavik_realm:spectral_wraith"; }
            @Override
            public String getDisplayName() { return "Soul Rend Haunt"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double dist = caster.method_5858(target);
                // 196 is 14 squared.
                return dist <= 196.0; // 14 blocks
            }

            @Override
            public int getTelegraphTicks() { return 18; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                if (tick == 1) {
                    // The ring and wind-up sound are at the caster, and the per-tick cues stay
                    // there too.
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 3.5F, 0.3F, 0.95F, 0.85F);
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14898, class_3419.field_15251, 1.4F, 1.2F);
                }
                
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "VOID", tick);
                world.method_14199(class_2398.field_23114, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 6, 0.6, 0.4, 0.6, 0.03);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                // The strike sound plays at the target, where the effect lands.
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_15072, class_3419.field_15251, 1.8F, 0.7F);

                class_1282 dmg = caster.method_48923().method_48831();
                // 11 damage, then one effect for 80 ticks at level II and another for 60 ticks at
                // level I.
                target.method_5643(dmg, 11.0F);
                target.method_6092(new class_1293(class_1294.field_5911, 80, 1));
                target.method_6092(new class_1293(class_1294.field_38092, 60, 0));

                // 25 particles around the target's body mark the hit.
                world.method_14199(class_2398.field_22246, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 25, 0.6, 0.6, 0.6, 0.05);
                SpellSoundscapes.playImpactSound(world, target.method_19538(), "VOID", "BURST");
            }

            // 190 ticks is 9.5 seconds.
            @Override
            public int getCooldownTicks() { return 190; }
        });
    }

    // =========================================================================
    // STORM BASILISK — Thunder Strike on the Target
    // =========================================================================
    
    private static void registerStormBasiliskSpell() {
        // Storm basilisk: a strike on the target's position with the longest trigger range here.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_storm_basilisk_thunder_coil"; }
            @Override
            public String getMobId() { return "dalsavik_realm:storm_basilisk"; }
            @Override
            public String getDisplayName() { return "Thunder Gale Coil"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double dist = caster.method_5858(target);
                // 225 is the squared form of the 15 blocks noted here.
                return dist <= 225.0; // 15 blocks
            }

            @Override
            public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                if (tick == 1) {
                    // The ring is under the target, and the high-pitched wind-up (1.6) comes from
                    // the caster.
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, target.method_19538(), 4.0F, 0.2F, 0.9F, 1.0F);
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14896, class_3419.field_15251, 1.5F, 1.6F);
                }
                
                SpellSoundscapes.playChargeTickSound(world, target.method_19538(), "THUNDER", tick);
                // The per-tick charge particles follow the target at 0.8 above its feet.
                world.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 8, 0.8, 0.5, 0.8, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_14865, class_3419.field_15251, 1.8F, 1.2F);

                // 13 damage, then one effect for 80 ticks (4 seconds) at level III.
                class_1282 dmg = caster.method_48923().method_48809();
                target.method_5643(dmg, 13.0F);
                target.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                
                // A single particle with zero spread and speed marks the strike point exactly.
                world.method_14199(class_2398.field_17909, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
                // Then 40 particles with 1.2 horizontal spread and speed 0.1 scatter around the
                // strike point.
                world.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 40, 1.2, 0.8, 1.2, 0.1);
                SpellSoundscapes.playImpactSound(world, target.method_19538(), "THUNDER", "BURST");
            }

            // 190 ticks is 9.5 seconds.
            @Override
            public int getCooldownTicks() { return 190; }
        });
    }
}
