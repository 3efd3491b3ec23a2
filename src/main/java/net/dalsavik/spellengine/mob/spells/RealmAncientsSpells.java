/*
 * Registers ten MobSpell implementations with MobSpellRegistry, one per mob id, each built as an
 * anonymous class inside its own private helper and reached through registerAll. Every spell runs
 * the same three stages. canCast checks the caster, the target and a squared-distance limit.
 * onTelegraphTick draws a floor ring and plays an opening sound on tick 1, then emits charge sound
 * and particles on every tick. execute applies the effect: projectiles, a box of area damage,
 * direct damage with effects, a pull, a teleport or a spawned entity. All three stages repeat one
 * guard, and the last two also need the world to be a class_3218. The anonymous classes hold no
 * fields, so nothing passes between stages except through their arguments.
 */
package net.dalsavik.spellengine.mob.spells;

import net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity;
import net.dalsavik.spellengine.entity.SpellEnginePoisonEntity;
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
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Mob spells for the Realm Ancients mobs.
 * Every spell only casts, telegraphs and executes while the caster is below full health.
 */
public class RealmAncientsSpells {

    /**
     * Each helper builds a fresh anonymous MobSpell and hands it to MobSpellRegistry.register, so
     * the order here is the registration order. A second call to registerAll hands over ten more
     * instances carrying the same ids.
     */
    public static void registerAll() {
        registerPygmyGoblinTricksterSpell();

        registerToxicGrubSpell();

        registerBloodLeechSpell();

        registerRunicAnomalySpell();

        registerMossSlimeSpell();

        registerVoidRaySpell();

        registerAstralDevourerSpell();

        registerRiftWalkerSpell();

        registerNullParasiteSpell();

        registerVoidGazerSpell();
    }

    // ========================================================================
    // 1. PYGMY GOBLIN TRICKSTER
    // ========================================================================

    private static void registerPygmyGoblinTricksterSpell() {
        // Trickster spell: after a 14-tick telegraph centred on the caster, execute pushes the
        // caster sideways, fires two jittered poison darts at the target and blinds the target
        // directly.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_pygmy_goblin_trickster_dash"; }
            @Override public String getMobId() { return "dalsavik_realm:pygmy_goblin_trickster"; }
            @Override public String getDisplayName() { return "Trickster Decoy Dash"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Refuses the cast for a null caster or target, when target.method_5805() is
                // false, or when caster.method_6032() is at least caster.method_6063() minus
                // 0.001. The 0.001 margin makes a value a hair under method_6063() count as
                // reaching it, so tiny float differences do not let the spell through. The same
                // condition opens onTelegraphTick and execute in all ten spells.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                // method_5858 is compared with the square of the commented range, which avoids a
                // square root: 144 admits a target 12 away, while one 13 away gives 169 and is
                // refused.
                double distSq = caster.method_5858(target);
                return distSq <= 144.0; // 12 blocks range
            }

            // 14 ticks is the shortest telegraph of the ten spells, returned as a fixed constant.
            @Override public int getTelegraphTicks() { return 14; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                // The guard is checked again on every tick because the target or the caster's
                // values can change after canCast passed. Returning here only skips this tick's
                // ring, sound and particles.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                // The class_3218 pattern binds serverWorld, which the ring, sound and particle
                // calls below need. In any other world the tick does nothing.
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // The ring and the opening sound run once, when tick equals 1. Every tick, the
                // first included, then falls through to the charge sound and particles.
                if (tick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 2.8f, 0.2f, 0.85f, 0.4f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_42602, class_3419.field_15251, 1.2f, 1.8f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "NATURE", tick);
                // Emitted on every telegraph tick, so 14 bursts of 4 particles come before the
                // dash.
                serverWorld.method_14199(class_2398.field_17430, caster.method_23317(), caster.method_23318() + 0.3, caster.method_23321(), 4, 0.4, 0.2, 0.4, 0.03);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // Checked once more at release, since the caster's or target's values may have
                // changed after the last telegraph tick.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // The burst and sound read the caster's coordinates before the leap below, so they
                // mark where the dash starts.
                serverWorld.method_14199(class_2398.field_11203, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 25, 0.8, 0.5, 0.8, 0.1);
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14941, class_3419.field_15251, 1.5f, 1.4f);

                // Leap sideways relative to the target direction
                class_243 toTarget = target.method_19538().method_1020(caster.method_19538()).method_1029();
                // The flank vector takes -toTarget.field_1350 and toTarget.field_1352 as its outer
                // components, turning the line to the target by a quarter turn, so the leap always
                // goes to the same side. With toTarget.field_1352 = 1 and field_1350 = 0, the
                // outer components are 0 and 1 before method_1021(0.8). The 0.1 middle value goes
                // unused, because method_5762 below receives 0.25 in that slot.
                class_243 flank = new class_243(-toTarget.field_1350, 0.1, toTarget.field_1352).method_1021(0.8);
                caster.method_5762(flank.field_1352, 0.25, flank.field_1350);
                // Set to true right after method_5762 on the same entity; every method_5762 call
                // in this file is followed the same way.
                caster.field_6037 = true;

                // Fire two poison darts at the target
                for (int i = 0; i < 2; i++) {
                    // Each of the two darts draws its own jitter, so they spread apart rather than
                    // overlapping. The constructor's 7.0f and 1.5f differ from the bile orbs' 8.0f
                    // and 2.2f.
                    SpellEnginePoisonEntity dart = new SpellEnginePoisonEntity(serverWorld, caster, 7.0f, 1.5f);
                    // The random offset is added after method_1029, so it is not rescaled. A draw
                    // of 0.9 adds (0.9 - 0.5) * 0.15 = 0.06 to that component, a draw of 0.5 adds
                    // nothing, and the middle component always gains 0.05.
                    class_243 dir = target.method_33571().method_1020(caster.method_33571()).method_1029()
                        .method_1031((serverWorld.field_9229.method_43058() - 0.5) * 0.15, 0.05, (serverWorld.field_9229.method_43058() - 0.5) * 0.15);
                    // Position and velocity are set before method_8649 adds the dart to the world,
                    // so it enters already placed at the caster and already moving.
                    dart.method_5814(caster.method_23317(), caster.method_23320(), caster.method_23321());
                    // Each component is multiplied by 1.3, so the dart's velocity is 1.3 times the
                    // jittered direction.
                    dart.method_18800(dir.field_1352 * 1.3, dir.field_1351 * 1.3, dir.field_1350 * 1.3);
                    serverWorld.method_8649(dart);
                }

                // Applied directly in execute, so the target is blinded whether or not either dart
                // connects. 40 ticks is the commented 2 seconds. Amplifier 0 matches level I,
                // since the level-named effect comments in this file each sit one above their
                // amplifier.
                target.method_6092(new class_1293(class_1294.field_5919, 40, 0)); // 2 secs Blindness
                SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "NATURE", "MISSILE");
            }

            @Override public int getCooldownTicks() { return 160; } // 8 seconds cooldown
        });
    }

    // ========================================================================
    // 2. TOXIC GRUB
    // ========================================================================

    private static void registerToxicGrubSpell() {
        // Grub spell: telegraphs around the caster for 18 ticks, then on each cast lobs three bile
        // orbs at the target and damages every qualifying entity in a box around the caster.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_toxic_grub_bile"; }
            @Override public String getMobId() { return "dalsavik_realm:toxic_grub"; }
            @Override public String getDisplayName() { return "Noxious Bile Burst"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double distSq = caster.method_5858(target);
                return distSq <= 100.0; // 10 Blocks range
            }

            @Override public int getTelegraphTicks() { return 18; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // The ring radius 3.5 is the same figure passed to method_1009 for the damage box
                // in execute, so the two need changing together to stay in step.
                if (tick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.5f, 0.4f, 0.95f, 0.1f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14978, class_3419.field_15251, 1.4f, 0.7f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "POISON", tick);
                serverWorld.method_14199(class_2398.field_11246, caster.method_23317(), caster.method_23318() + 0.2, caster.method_23321(), 6, 0.6, 0.2, 0.6, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                serverWorld.method_14199(class_2398.field_11245, caster.method_23317(), caster.method_23318() + 0.4, caster.method_23321(), 30, 1.5, 0.5, 1.5, 0.05);
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15095, class_3419.field_15251, 1.6f, 0.6f);

                // Launch 3 bile orbs
                for (int i = 0; i < 3; i++) {
                    // The three orbs start 0.2 above the darts' launch point and use a wider 0.25
                    // jitter with a 0.15 upward bias, so a draw of 0.1 shifts a component by -0.1.
                    SpellEnginePoisonEntity bile = new SpellEnginePoisonEntity(serverWorld, caster, 8.0f, 2.2f);
                    class_243 dir = target.method_33571().method_1020(caster.method_33571()).method_1029()
                        .method_1031((serverWorld.field_9229.method_43058() - 0.5) * 0.25, 0.15, (serverWorld.field_9229.method_43058() - 0.5) * 0.25);
                    bile.method_5814(caster.method_23317(), caster.method_23320() + 0.2, caster.method_23321());
                    // The 1.0 factor uses the jittered direction unchanged as the velocity, where
                    // the darts use 1.3.
                    bile.method_18800(dir.field_1352 * 1.0, dir.field_1351 * 1.0, dir.field_1350 * 1.0);
                    serverWorld.method_8649(bile);
                }

                // Area damage around the caster
                class_1282 dmg = caster.method_48923().method_48815(caster, caster);
                class_238 hitBox = new class_238(caster.method_24515()).method_1009(3.5, 2.0, 3.5);
                // The caster and any entity for which method_5722(caster) is true are skipped.
                // Every other class_1309 in the box takes 6 damage and both effects, and the
                // effects land even when method_5643 returns false, because its result is ignored.
                for (class_1309 ent : serverWorld.method_18467(class_1309.class, hitBox)) {
                    if (ent != caster && !ent.method_5722(caster)) {
                        ent.method_5643(dmg, 6.0f);
                        // 120 ticks is 6 seconds at the 20 ticks per second implied by the
                        // trickster's 2-second comment.
                        ent.method_6092(new class_1293(class_1294.field_5899, 120, 1)); // Poison II
                        ent.method_6092(new class_1293(class_1294.field_5909, 80, 1)); // Slowness II
                    }
                }
                SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "POISON", "EXPLOSION");
            }

            @Override public int getCooldownTicks() { return 180; } // 9 seconds cooldown
        });
    }

    // ========================================================================
    // 3. BLOOD LEECH
    // ========================================================================

    private static void registerBloodLeechSpell() {
        // Leech spell: telegraphs a particle line to the target for 16 ticks, then damages the
        // target, applies two effects, pulls the target toward the caster and heals the caster by
        // a fixed amount.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_blood_leech_siphon"; }
            @Override public String getMobId() { return "dalsavik_realm:blood_leech"; }
            @Override public String getDisplayName() { return "Sanguine Siphon"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double distSq = caster.method_5858(target);
                return distSq <= 81.0; // 9 Blocks range
            }

            @Override public int getTelegraphTicks() { return 16; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // The ring at radius 3.0 round the caster is only a marker; execute affects
                    // just the target and the caster, not anything inside that radius.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.0f, 0.9f, 0.05f, 0.15f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_38068, class_3419.field_15251, 1.4f, 1.3f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "NECRO", tick);

                // Particle line from the caster's eyes to the target's eyes
                class_243 start = caster.method_33571();
                class_243 end = target.method_33571();
                // step is one fifth of the eye-to-eye offset, so i from 0 to 4 places puffs at 0,
                // 0.2, 0.4, 0.6 and 0.8 of the way, and none is drawn at the target's own eye.
                // Both ends are read every tick, so the line follows both entities as they move.
                class_243 step = end.method_1020(start).method_1021(0.2);
                for (int i = 0; i < 5; i++) {
                    class_243 p = start.method_1019(step.method_1021(i));
                    serverWorld.method_14199(class_2398.field_22248, p.field_1352, p.field_1351, p.field_1350, 2, 0.1, 0.1, 0.1, 0.01);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14729, class_3419.field_15251, 1.5f, 0.8f);

                // Direct damage and lifedrain heal
                class_1282 dmg = caster.method_48923().method_48831();
                target.method_5643(dmg, 8.0f);
                target.method_6092(new class_1293(class_1294.field_5920, 100, 1)); // Wither II
                target.method_6092(new class_1293(class_1294.field_5911, 100, 0)); // Weakness I

                // Pull target towards the Caster
                class_243 pull = caster.method_19538().method_1020(target.method_19538()).method_1029().method_1021(0.4);
                target.method_5762(pull.field_1352, 0.15, pull.field_1350);
                target.field_6037 = true;

                // Heal Blood Leech
                caster.method_6025(8.0f);
                serverWorld.method_14199(class_2398.field_11201, caster.method_23317(), caster.method_23318() + 0.6, caster.method_23321(), 5, 0.3, 0.3, 0.3, 0.02);
                SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "NECRO", "BEAM");
            }

            @Override public int getCooldownTicks() { return 170; } // 8.5 seconds cooldown
        });
    }

    // ========================================================================
    // 4. RUNIC ANOMALY
    // ========================================================================

    private static void registerRunicAnomalySpell() {
        // Runic spell: everything from the ring to the damage box centres on targetedPos rather
        // than on the target's live position, so a target that moves during the 20 telegraph ticks
        // can leave the area.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_runic_anomaly_cascade"; }
            @Override public String getMobId() { return "dalsavik_realm:runic_anomaly"; }
            @Override public String getDisplayName() { return "Runic Warp Cascade"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double distSq = caster.method_5858(target);
                return distSq <= 144.0; // 12 Blocks range
            }

            @Override public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // Radius 3.8 is the same half-width the damage box uses in execute.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.8f, 0.7f, 0.2f, 1.0f);
                    serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15045, class_3419.field_15251, 1.5f, 1.5f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "VOID", tick);
                serverWorld.method_14199(class_2398.field_23190, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 8, 1.2, 0.5, 1.2, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                serverWorld.method_14199(class_2398.field_11215, targetedPos.field_1352, targetedPos.field_1351 + 1.0, targetedPos.field_1350, 40, 1.8, 1.0, 1.8, 0.1);
                // field_23117 is read through comp_349 and cast to class_3414, while every other
                // sound in this file is passed to method_43128 directly.
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, (class_3414)class_3417.field_23117.comp_349(), class_3419.field_15251, 1.8f, 1.2f);

                class_1282 dmg = caster.method_48923().method_48831();
                // The box spans targetedPos ±3.8 on both horizontal axes and runs from 1.0 below
                // to 3.0 above, giving 7.6 by 4.0 by 7.6. Its corners reach about 5.37 from the
                // centre (3.8 times root 2), beyond the drawn ring.
                class_238 hitBox = new class_238(targetedPos.field_1352 - 3.8, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.8,
                                                targetedPos.field_1352 + 3.8, targetedPos.field_1351 + 3.0, targetedPos.field_1350 + 3.8);

                for (class_1309 ent : serverWorld.method_18467(class_1309.class, hitBox)) {
                    if (ent != caster && !ent.method_5722(caster)) {
                        // Each qualifying entity takes 10 damage, then the effect, then an upward
                        // push of 0.45 with no horizontal part, in that order. 50 ticks is two and
                        // a half seconds.
                        ent.method_5643(dmg, 10.0f);
                        ent.method_6092(new class_1293(class_1294.field_5902, 50, 1)); // Levitation II
                        ent.method_5762(0.0, 0.45, 0.0);
                        ent.field_6037 = true;
                    }
                }
                SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "VOID", "BURST");
            }

            @Override public int getCooldownTicks() { return 200; } // 10 seconds cooldown
        });
    }

    // ========================================================================
    // 5. MOSS SLIME
    // ========================================================================

    private static void registerMossSlimeSpell() {
        // Moss slime spell: a caster-centred area burst with an 18-tick telegraph and no
        // projectiles. It differs from the grub mainly in its larger box, higher damage and
        // stronger effects.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_moss_slime_quagmire"; }
            @Override public String getMobId() { return "dalsavik_realm:moss_slime"; }
            @Override public String getDisplayName() { return "Spore Quagmire"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double distSq = caster.method_5858(target);
                return distSq <= 100.0; // 10 Blocks range
            }

            @Override public int getTelegraphTicks() { return 18; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.0f, 0.35f, 0.9f, 0.25f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_28600, class_3419.field_15251, 1.5f, 0.7f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "NATURE", tick);
                serverWorld.method_14199(class_2398.field_28803, caster.method_23317(), caster.method_23318() + 0.4, caster.method_23321(), 10, 1.5, 0.3, 1.5, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                serverWorld.method_14199(class_2398.field_28478, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 35, 2.0, 0.5, 2.0, 0.05);
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15194, class_3419.field_15251, 1.6f, 0.8f);

                class_1282 dmg = caster.method_48923().method_48831();
                // The box comes from caster.method_24515() with 4.2, 2.0, 4.2 passed to
                // method_1009, the same call shape as the grub's but 0.7 larger on each horizontal
                // figure.
                class_238 hitBox = new class_238(caster.method_24515()).method_1009(4.2, 2.0, 4.2);

                for (class_1309 ent : serverWorld.method_18467(class_1309.class, hitBox)) {
                    if (ent != caster && !ent.method_5722(caster)) {
                        ent.method_5643(dmg, 7.5f);
                        // Amplifier 3 is the commented level IV. 100 ticks is 5 seconds, the same
                        // duration as the poison beside it.
                        ent.method_6092(new class_1293(class_1294.field_5909, 100, 3)); // Slowness IV
                        ent.method_6092(new class_1293(class_1294.field_5899, 100, 1)); // Poison II
                    }
                }
                SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "NATURE", "EXPLOSION");
            }

            @Override public int getCooldownTicks() { return 180; } // 9 seconds cooldown
        });
    }

    // ========================================================================
    // 6. VOID RAY
    // ========================================================================

    private static void registerVoidRaySpell() {
        // Void ray spell: the ring and the damage box are both centred on targetedPos, while the
        // telegraph's sound and particles stay on the caster, so the warning shows at the landing
        // spot.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_void_ray_barrage"; }
            @Override public String getMobId() { return "dalsavik_realm:void_ray"; }
            @Override public String getDisplayName() { return "Void Glider Barrage"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double distSq = caster.method_5858(target);
                // 256 is 16 squared, the widest range in this file alongside the void gazer.
                return distSq <= 256.0; // 16 Blocks range
            }

            @Override public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // Only the ring uses targetedPos; the opening sound plays at the caster.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 4.2f, 0.55f, 0.05f, 0.85f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15238, class_3419.field_15251, 1.6f, 0.6f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "VOID", tick);
                serverWorld.method_14199(class_2398.field_11214, caster.method_23317(), caster.method_23318() + 0.3, caster.method_23321(), 8, 1.0, 0.3, 1.0, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14671, class_3419.field_15251, 1.5f, 1.3f);

                class_1282 dmg = caster.method_48923().method_48815(caster, caster);
                // The box spans targetedPos ±4.2 horizontally, matching the ring's 4.2, and runs
                // from 1.0 below to 3.0 above.
                class_238 hitBox = new class_238(targetedPos.field_1352 - 4.2, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 4.2,
                                                targetedPos.field_1352 + 4.2, targetedPos.field_1351 + 3.0, targetedPos.field_1350 + 4.2);

                for (class_1309 ent : serverWorld.method_18467(class_1309.class, hitBox)) {
                    if (ent != caster && !ent.method_5722(caster)) {
                        // Deals 11 damage and two 80-tick effects to every class_1309 in the box,
                        // except the caster and any entity for which method_5722(caster) is true.
                        ent.method_5643(dmg, 11.0f);
                        ent.method_6092(new class_1293(class_1294.field_38092, 80, 0)); // Darkness
                        ent.method_6092(new class_1293(class_1294.field_5920, 80, 1)); // Wither II
                    }
                }
                // The burst is emitted after the damage loop, 0.8 above targetedPos with a 2.0
                // horizontal spread, so it shows the struck area rather than the caster.
                serverWorld.method_14199(class_2398.field_11216, targetedPos.field_1352, targetedPos.field_1351 + 0.8, targetedPos.field_1350, 40, 2.0, 0.8, 2.0, 0.06);
                SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "VOID", "BURST");
            }

            @Override public int getCooldownTicks() { return 210; } // 10.5 seconds cooldown
        });
    }

    // ========================================================================
    // 7. ASTRAL DEVOURER
    // ========================================================================

    private static void registerAstralDevourerSpell() {
        // Astral spell: execute deals no direct damage. It spawns a SpellEngineBlackHoleEntity at
        // targetedPos and leaves the rest to that entity.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_astral_devourer_singularity"; }
            @Override public String getMobId() { return "dalsavik_realm:astral_devourer"; }
            @Override public String getDisplayName() { return "Cosmic Singularity Maw"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double distSq = caster.method_5858(target);
                return distSq <= 225.0; // 15 Blocks range
            }

            // 25 ticks is the longest telegraph in this file.
            @Override public int getTelegraphTicks() { return 25; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // The 5.0 radius is the largest ring drawn in this file.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 5.0f, 0.4f, 0.1f, 0.95f);
                    serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_23116, class_3419.field_15251, 1.8f, 0.6f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "VOID", tick);
                serverWorld.method_14199(class_2398.field_23190, targetedPos.field_1352, targetedPos.field_1351 + 1.0, targetedPos.field_1350, 15, 2.5, 1.0, 2.5, 0.1);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // Spawn Black Hole
                SpellEngineBlackHoleEntity blackHole = new SpellEngineBlackHoleEntity(serverWorld, caster, 16.0f, 5.5f);
                // Positioned 1.0 above targetedPos before method_8649 adds it, so it enters the
                // world already in place.
                blackHole.method_5814(targetedPos.field_1352, targetedPos.field_1351 + 1.0, targetedPos.field_1350);
                serverWorld.method_8649(blackHole);

                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_38830, class_3419.field_15251, 1.8f, 0.8f);
                SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "VOID", "EXPLOSION");
            }

            @Override public int getCooldownTicks() { return 240; } // 12 seconds cooldown
        });
    }

    // ========================================================================
    // 8. RIFT WALKER
    // ========================================================================

    private static void registerRiftWalkerSpell() {
        // Rift walker spell: execute moves the caster to a point 1.8 behind the target along
        // target.method_5720(), then strikes. The order of calls around the move decides where the
        // departure and arrival effects appear.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_rift_walker_phase_cleave"; }
            @Override public String getMobId() { return "dalsavik_realm:rift_walker"; }
            @Override public String getDisplayName() { return "Phase Rift Cleave"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double distSq = caster.method_5858(target);
                // 196 is 14 squared.
                return distSq <= 196.0; // 14 Blocks range
            }

            @Override public int getTelegraphTicks() { return 18; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.2f, 0.3f, 0.5f, 1.0f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14879, class_3419.field_15251, 1.5f, 0.7f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "VOID", tick);
                serverWorld.method_14199(class_2398.field_11214, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 6, 0.5, 0.5, 0.5, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // Teleport behind the target and strike
                class_243 targetDir = target.method_5720().method_1029();
                class_243 behindTarget = target.method_19538().method_1020(targetDir.method_1021(1.8));

                // This single particle reads the caster's coordinates before method_20620, so it
                // marks the spot being left. Moving it below the teleport would place it at the
                // arrival point instead.
                serverWorld.method_14199(class_2398.field_17909, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
                caster.method_20620(behindTarget.field_1352, behindTarget.field_1351, behindTarget.field_1350);

                // These read the coordinates after method_20620, so the burst and sound play where
                // the caster arrives.
                serverWorld.method_14199(class_2398.field_23190, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 25, 0.8, 0.8, 0.8, 0.1);
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.8f, 0.8f);

                class_1282 dmg = caster.method_48923().method_48812(caster);
                // 13 is the largest amount passed to method_5643 in this file. It is dealt after
                // the move, using a source from method_48812(caster).
                target.method_5643(dmg, 13.0f);
                // Amplifier 2 is the commented level III, and 60 ticks is 3 seconds.
                target.method_6092(new class_1293(class_1294.field_5909, 60, 2)); // Slowness III

                SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "VOID", "BURST");
            }

            @Override public int getCooldownTicks() { return 190; } // 9.5 seconds cooldown
        });
    }

    // ========================================================================
    // 9. NULL PARASITE
    // ========================================================================

    private static void registerNullParasiteSpell() {
        // Parasite spell: the ring and charge effects stay on the caster, while execute hits the
        // target directly with damage and three effects and places its particles and impact sound
        // on the target.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_null_parasite_infestation"; }
            @Override public String getMobId() { return "dalsavik_realm:null_parasite"; }
            @Override public String getDisplayName() { return "Null Infestation"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double distSq = caster.method_5858(target);
                return distSq <= 100.0; // 10 Blocks range
            }

            @Override public int getTelegraphTicks() { return 16; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // Radius 2.8 matches the trickster's ring and, like the leech's, only marks
                    // the caster; execute has no area.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 2.8f, 0.1f, 0.85f, 0.75f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15137, class_3419.field_15251, 1.4f, 0.6f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "VOID", tick);
                serverWorld.method_14199(class_2398.field_38004, caster.method_23317(), caster.method_23318() + 0.3, caster.method_23321(), 4, 0.3, 0.2, 0.3, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15203, class_3419.field_15251, 1.2f, 1.6f);

                class_1282 dmg = caster.method_48923().method_48831();
                // Deals 8.5 damage, then three effects of 100, 100 and 80 ticks, all applied
                // whatever method_5643 returns.
                target.method_5643(dmg, 8.5f);
                target.method_6092(new class_1293(class_1294.field_5901, 100, 2)); // Mining Fatigue III
                target.method_6092(new class_1293(class_1294.field_5911, 100, 1)); // Weakness II
                target.method_6092(new class_1293(class_1294.field_5920, 80, 0)); // Wither I

                // Particles around the target
                serverWorld.method_14199(class_2398.field_38002, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 20, 0.6, 0.6, 0.6, 0.05);
                SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "VOID", "BURST");
            }

            @Override public int getCooldownTicks() { return 170; } // 8.5 seconds cooldown
        });
    }

    // ========================================================================
    // 10. VOID GAZER
    // ========================================================================

    private static void registerVoidGazerSpell() {
        // Gazer spell: the telegraph traces an eight-point particle ray from caster to target, and
        // execute deals direct damage with blindness and heavy slowness to the target, leaving
        // targetedPos unused.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_void_gazer_abyss_stare"; }
            @Override public String getMobId() { return "dalsavik_realm:void_gazer"; }
            @Override public String getDisplayName() { return "Stare of the Abyss"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double distSq = caster.method_5858(target);
                return distSq <= 256.0; // 16 Blocks range
            }

            @Override public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // The ring is placed at the target's position on tick 1 and is never redrawn,
                    // so it stays where the target stood when the telegraph began, while the ray
                    // below follows the target every tick.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, target.method_19538(), 3.5f, 0.65f, 0.1f, 0.9f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_38061, class_3419.field_15251, 1.5f, 1.4f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "VOID", tick);

                // Particle ray from the caster's eyes to the target's eyes
                class_243 eye = caster.method_33571();
                class_243 tgtEye = target.method_33571();
                // delta is one eighth of the eye-to-eye offset, so i from 0 to 7 puts single
                // particles at 0, 0.125 and so on up to 0.875 of the way, never at the target's
                // eye itself.
                class_243 delta = tgtEye.method_1020(eye).method_1021(0.125);

                for (int i = 0; i < 8; i++) {
                    class_243 p = eye.method_1019(delta.method_1021(i));
                    serverWorld.method_14199(class_2398.field_11249, p.field_1352, p.field_1351, p.field_1350, 1, 0.05, 0.05, 0.05, 0.01);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_38830, class_3419.field_15251, 1.6f, 1.2f);

                class_1282 dmg = caster.method_48923().method_48831();
                // 12 is the second-largest amount passed to method_5643 in this file, after the
                // rift walker's 13.
                target.method_5643(dmg, 12.0f);
                target.method_6092(new class_1293(class_1294.field_5919, 80, 0)); // Blindness I
                // Amplifier 4 is the commented level V, the highest amplifier used here. Both
                // effects last 80 ticks, or 4 seconds.
                target.method_6092(new class_1293(class_1294.field_5909, 80, 4)); // Slowness V

                // Impact particles on the target
                serverWorld.method_14199(class_2398.field_38908, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
                serverWorld.method_14199(class_2398.field_23190, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 30, 0.8, 0.8, 0.8, 0.05);

                SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "VOID", "BEAM");
            }

            @Override public int getCooldownTicks() { return 220; } // 11 seconds cooldown
        });
    }
}
