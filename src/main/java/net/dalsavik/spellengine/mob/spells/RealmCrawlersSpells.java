/*
 * Registers ten boss-style mob spells with MobSpellRegistry. Each spell is an anonymous MobSpell
 * created inside its own private register method and bound to one dalsavik_realm mob id. canCast
 * gates a spell on the caster no longer being at full method_6063, on distance and sometimes on
 * method_6057. onTelegraphTick draws a floor ring on tick 1 and plays sound and particles on every
 * tick. execute plays the impact and then damages and applies effects to every class_1309 in a
 * class_238. The ring and the class_238 share a center and half-width: six spells center on
 * targetedPos and four on the caster. The class keeps no state, so every value comes from the
 * method arguments.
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
 * To add a spell, write another private register method in the same shape and call it from
 * registerAll. No other list of spells exists in this class.
 */
public class RealmCrawlersSpells {
    /**
     * Registration follows the call order below. Each helper builds a fresh MobSpell and passes it
     * to MobSpellRegistry.register once, so calling registerAll a second time passes ten new
     * instances with the same getId strings again.
     */
    public static void registerAll() {
        registerTrenchCrawlerSpell();
        registerDeepSeaCrabSpell();
        registerMagmaCarapaceCrabSpell();
        registerBoneScuttlerSpell();
        registerShadowFiendSpell();
        registerAshDemonSpell();
        registerBlazingReaverSpell();
        registerCinderScorcherSpell();
        registerDuneScourgeSpell();
        registerChitinBurrowerSpell();
    }

    /**
     * The trench crawler spell is aimed at targetedPos and needs method_6057 on the target. It
     * applies two class_1293 effects on top of its damage.
     */
    private static void registerTrenchCrawlerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_trench_crawler_sever"; }
            @Override
            public String getMobId() { return "dalsavik_realm:trench_crawler"; }
            @Override
            public String getDisplayName() { return "Trench Acidic Pincer Sever"; }
            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Spells are only used once the caster has taken damage
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // The bound is written squared to match distSq. A method_5858 result of 81.0
                // passes the 100.0 limit and 121.0 fails it, and method_6057 on the target must
                // also be true.
                double distSq = caster.method_5858(target);
                return distSq <= 10.0 * 10.0 && caster.method_6057(target);
            }
            @Override
            public int getTelegraphTicks() { return 18; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                // Repeats the first half of the canCast guard on every tick, so the telegraph
                // stops drawing once the target fails method_5805 or the caster is back within
                // 0.001 of method_6063. Range and method_6057 are not checked again here.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                // Returns unless method_37908 is a class_3218. The pattern variable serverWorld is
                // what every later sound, particle and SpellSoundscapes call in this method uses.
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                // Runs only on the call where tick is 1. The 2.8f passed to
                // spawnFloorIndicatorRing equals the half-width of the class_238 in execute, so
                // change both together.
                if (tick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 2.8f, 0.10f, 0.60f, 0.40f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_14760, class_3419.field_15251, 1.4f, 0.8f);
                }
                // Runs on every call, including tick 1, and passes the current tick number on to
                // SpellSoundscapes along with the "TOXIC" key.
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "TOXIC", tick);
                // Two particles per call, raised 0.1 above targetedPos.field_1351, with 0.6 as the
                // spread on field_1352 and field_1350.
                serverWorld.method_14199(class_2398.field_11233,
                        targetedPos.field_1352, targetedPos.field_1351 + 0.1, targetedPos.field_1350, 2, 0.6, 0.1, 0.6, 0.02);
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // The guard runs again at impact. If the caster got back within 0.001 of
                // method_6063 during the 18 telegraph ticks, nothing plays and no one is hit.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_15016, class_3419.field_15251, 1.5f, 0.8f);
                serverWorld.method_14199(class_2398.field_11227,
                        targetedPos.field_1352, targetedPos.field_1351 + 0.6, targetedPos.field_1350, 4, 0.6, 0.2, 0.6, 0.0);
                // The class_238 spans 2.8 either side of targetedPos on field_1352 and field_1350,
                // and from 1.0 below to 2.5 above field_1351. For targetedPos (10, 64, -5) the
                // corners are (7.2, 63.0, -7.8) and (12.8, 66.5, -2.2).
                class_238 area = new class_238(targetedPos.field_1352 - 2.8, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 2.8,
                        targetedPos.field_1352 + 2.8, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 2.8);
                // Built once per execute with the caster as argument and reused for every victim
                // in the loop.
                class_1282 dmg = caster.method_48923().method_48812(caster);
                // The filter runs once, when the list is built. Every class_1309 in the box that
                // passes method_5805 is hit, whether or not it is target, and only the caster is
                // left out. A victim killed by method_5643 still gets the method_6092 calls below,
                // because the list is not filtered again.
                for (class_1309 victim : serverWorld.method_8390(
                        class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    // 12.0f is passed to every victim alike, with no falloff by distance from
                    // targetedPos.
                    victim.method_5643(dmg, 12.0f);
                    // Effects are applied after the damage, and a new class_1293 is built for each
                    // victim and each effect rather than being shared.
                    victim.method_6092(new class_1293(class_1294.field_5899, 120, 1));
                    victim.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                }
            }
            @Override
            public int getCooldownTicks() { return 180; }
        });
    }

    /**
     * The deep sea crab spell is centered on the caster. canCast needs no method_6057, only the
     * 14.0 range, and execute pushes each victim away from the caster.
     */
    private static void registerDeepSeaCrabSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_deep_sea_crab_crush"; }
            @Override
            public String getMobId() { return "dalsavik_realm:deep_sea_crab_behemoth"; }
            @Override
            public String getDisplayName() { return "Colossal Bubble Shield Crush"; }
            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Accepts method_5858 results up to 196.0, so 169.0 passes and 225.0 fails.
                return distSq <= 14.0 * 14.0;
            }
            @Override
            public int getTelegraphTicks() { return 24; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The ring sits at caster.method_19538() rather than targetedPos. Its 4.8f
                    // matches the class_238 half-width in execute, which is the widest area in
                    // this class.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.8f, 0.20f, 0.60f, 0.90f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_15161, class_3419.field_15251, 1.5f, 1.2f);
                }
                // Both this call and the particles below read the caster's position on each tick,
                // so they follow the caster if it moves during the 24 telegraph ticks.
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "WATER", tick);
                serverWorld.method_14199(class_2398.field_11241,
                        caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 5, 2.0, 0.4, 2.0, 0.05);
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                // playImpactSound takes a school key and a style key. Three of the ten spells call
                // it, each at the point its area is centered on.
                SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "WATER", "SLAM");
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14737, class_3419.field_15251, 1.7f, 0.7f);
                // The caster applies this class_1293 to itself before the victim loop, so it takes
                // effect even when the box holds no victims.
                caster.method_6092(new class_1293(class_1294.field_5907, 160, 1));
                serverWorld.method_14199(class_2398.field_11202,
                        caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 60, 2.5, 1.0, 2.5, 0.2);
                // For a caster at (0, 64, 0) the corners are (-4.8, 63.0, -4.8) and (4.8, 67.0,
                // 4.8). The top reaches 3.0 above, where most spells here stop at 2.5.
                class_238 area = new class_238(caster.method_23317() - 4.8, caster.method_23318() - 1.0, caster.method_23321() - 4.8,
                        caster.method_23317() + 4.8, caster.method_23318() + 3.0, caster.method_23321() + 4.8);
                class_1282 dmg = caster.method_48923().method_48812(caster);
                for (class_1309 victim : serverWorld.method_8390(
                        class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 16.0f);
                    victim.method_6092(new class_1293(class_1294.field_5909, 120, 3));
                    // Takes the victim's method_19538 minus the caster's (method_1020), passes it
                    // through method_1029, scales it by 1.3 and adds 0.4 to the middle component.
                    // Each victim gets its own push from its own offset, so victims on opposite
                    // sides of the caster get opposite first and third components.
                    class_243 repulse = victim.method_19538().method_1020(caster.method_19538()).method_1029()
                            .method_1021(1.3).method_1031(0.0, 0.4, 0.0);
                    victim.method_18799(repulse);
                    // Each velocity change in this class is followed by setting field_6037:
                    // method_18799 here, and method_5762 in the magma crab and chitin burrower
                    // spells. Keep the two lines paired.
                    victim.field_6037 = true;
                }
            }
            @Override
            public int getCooldownTicks() { return 250; }
        });
    }

    /**
     * The magma crab spell is aimed at targetedPos. It uses the no-argument method_48813 source,
     * adds method_20803 and an upward method_5762, and applies no class_1293 to victims.
     */
    private static void registerMagmaCarapaceCrabSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_magma_crab_geyser"; }
            @Override
            public String getMobId() { return "dalsavik_realm:magma_carapace_crab"; }
            @Override
            public String getDisplayName() { return "Boiling Geyser Clamp"; }
            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Limit is 169.0, with no method_6057 requirement, so the caster can start it
                // without method_6057 on the target.
                return distSq <= 13.0 * 13.0;
            }
            @Override
            public int getTelegraphTicks() { return 22; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The 3.5f ring radius equals the class_238 half-width in execute.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.5f, 1.00f, 0.40f, 0.00f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_15021, class_3419.field_15251, 1.4f, 1.1f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "FIRE", tick);
                // Uses the same particle, field_11239, as the burst in execute: three per tick
                // here against thirty-five at impact.
                serverWorld.method_14199(class_2398.field_11239,
                        targetedPos.field_1352, targetedPos.field_1351 + 0.1, targetedPos.field_1350, 3, 1.2, 0.1, 1.2, 0.0);
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_15152, class_3419.field_15251, 1.5f, 0.8f);
                serverWorld.method_14199(class_2398.field_11239,
                        targetedPos.field_1352, targetedPos.field_1351 + 0.6, targetedPos.field_1350, 35, 1.6, 0.6, 1.6, 0.1);
                class_238 area = new class_238(targetedPos.field_1352 - 3.5, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.5,
                        targetedPos.field_1352 + 3.5, targetedPos.field_1351 + 3.0, targetedPos.field_1350 + 3.5);
                // method_48813 takes no caster, unlike the method_48812(caster) source of the
                // trench crawler and deep sea crab spells.
                class_1282 dmg = caster.method_48923().method_48813();
                for (class_1309 victim : serverWorld.method_8390(
                        class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 14.0f);
                    // method_20803 gets 120 here. The ash demon and cinder scorcher pass 140 and
                    // the blazing reaver passes 100.
                    victim.method_20803(120);
                    // Adds 0.6 only to the middle component, after the damage call. The field_6037
                    // line must follow it.
                    victim.method_5762(0.0, 0.6, 0.0);
                    victim.field_6037 = true;
                }
            }
            @Override
            public int getCooldownTicks() { return 210; }
        });
    }

    /**
     * The bone scuttler spell is centered on the caster with a 3.0 half-width. canCast needs
     * method_6057 and a method_5858 result no greater than 144.0.
     */
    private static void registerBoneScuttlerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_bone_scuttler_flurry"; }
            @Override
            public String getMobId() { return "dalsavik_realm:bone_scuttler"; }
            @Override
            public String getDisplayName() { return "Splinter Bone Flurry"; }
            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 12.0 * 12.0 gives 144.0, so 121.0 passes and 169.0 fails.
                return distSq <= 12.0 * 12.0 && caster.method_6057(target);
            }
            @Override
            public int getTelegraphTicks() { return 18; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The ring sits at the caster with radius 3.0f, matching the class_238 built
                    // around the caster in execute.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.0f, 0.70f, 0.70f, 0.70f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_15200, class_3419.field_15251, 1.4f, 1.4f);
                }
                // The key "NECROMANCY" is passed on each tick, tick 1 included, with the caster's
                // position rather than targetedPos.
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "NECROMANCY", tick);
                serverWorld.method_14199(class_2398.field_11205,
                        caster.method_23317(), caster.method_23318() + 0.4, caster.method_23321(), 4, 1.0, 0.2, 1.0, 0.03);
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_15069, class_3419.field_15251, 1.5f, 0.9f);
                // Reuses field_11227, the same particle the trench crawler uses at impact, with
                // six particles raised 0.6.
                serverWorld.method_14199(class_2398.field_11227,
                        caster.method_23317(), caster.method_23318() + 0.6, caster.method_23321(), 6, 1.2, 0.3, 1.2, 0.0);
                // For a caster at (0, 64, 0) the corners are (-3.0, 63.0, -3.0) and (3.0, 66.5,
                // 3.0).
                class_238 area = new class_238(caster.method_23317() - 3.0, caster.method_23318() - 1.0, caster.method_23321() - 3.0,
                        caster.method_23317() + 3.0, caster.method_23318() + 2.5, caster.method_23321() + 3.0);
                class_1282 dmg = caster.method_48923().method_48812(caster);
                for (class_1309 victim : serverWorld.method_8390(
                        class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 11.0f);
                    // Two effects follow the 11.0f damage. The field_5909 effect uses the same 2
                    // as the trench crawler, with a shorter 60.
                    victim.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                    victim.method_6092(new class_1293(class_1294.field_5909, 60, 2));
                }
            }
            @Override
            public int getCooldownTicks() { return 180; }
        });
    }

    /**
     * The shadow fiend spell is one of two with a minimum range. It is aimed at targetedPos and
     * applies three class_1293 effects per victim.
     */
    private static void registerShadowFiendSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_shadow_fiend_strangle"; }
            @Override
            public String getMobId() { return "dalsavik_realm:shadow_fiend"; }
            @Override
            public String getDisplayName() { return "Umbral Shroud Strangle"; }
            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Needs a method_5858 result from 9.0 to 225.0 inclusive: 4.0 is too close, 100.0
                // passes and 256.0 is too far. The lower bound stops a cast while the target is
                // within 3.0.
                return distSq >= 3.0 * 3.0 && distSq <= 15.0 * 15.0 && caster.method_6057(target);
            }
            @Override
            public int getTelegraphTicks() { return 22; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The 3.4f radius matches the class_238 half-width in execute.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.4f, 0.10f, 0.10f, 0.10f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_14813, class_3419.field_15251, 1.4f, 0.6f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "VOID", tick);
                serverWorld.method_14199(class_2398.field_11251,
                        targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350, 5, 1.2, 0.3, 1.2, 0.02);
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                // Impact sound is placed at targetedPos, the same point the damage box is built
                // around.
                SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "VOID", "BURST");
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_14713, class_3419.field_15251, 1.5f, 0.6f);
                serverWorld.method_14199(class_2398.field_11237,
                        targetedPos.field_1352, targetedPos.field_1351 + 0.6, targetedPos.field_1350, 35, 1.5, 0.5, 1.5, 0.05);
                // For targetedPos (0, 64, 0) the corners are (-3.4, 63.0, -3.4) and (3.4, 66.5,
                // 3.4).
                class_238 area = new class_238(targetedPos.field_1352 - 3.4, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.4,
                        targetedPos.field_1352 + 3.4, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 3.4);
                // Uses the no-argument method_48831, which the dune scourge spell also uses.
                class_1282 dmg = caster.method_48923().method_48831();
                for (class_1309 victim : serverWorld.method_8390(
                        class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 13.0f);
                    // Three effects per victim. The field_5909 one uses 3, tying the deep sea
                    // crab, and only the dune scourge's 4 is higher.
                    victim.method_6092(new class_1293(class_1294.field_38092, 100, 0));
                    victim.method_6092(new class_1293(class_1294.field_5919, 80, 0));
                    victim.method_6092(new class_1293(class_1294.field_5909, 100, 3));
                }
            }
            @Override
            public int getCooldownTicks() { return 210; }
        });
    }

    /**
     * The ash demon spell is centered on the caster with a 4.2 half-width and has no method_6057
     * requirement. It sets method_20803 and applies one class_1293.
     */
    private static void registerAshDemonSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_ash_demon_conflagration"; }
            @Override
            public String getMobId() { return "dalsavik_realm:ash_demon"; }
            @Override
            public String getDisplayName() { return "Cinder Ash Conflagration"; }
            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Same 196.0 limit as the deep sea crab.
                return distSq <= 14.0 * 14.0;
            }
            @Override
            public int getTelegraphTicks() { return 24; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The 4.2f radius matches the class_238 in execute and is second only to the
                    // deep sea crab's 4.8.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.2f, 0.90f, 0.40f, 0.10f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_15102, class_3419.field_15251, 1.5f, 0.7f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "FIRE", tick);
                // field_22247 is shared with the dune scourge telegraph: six particles per tick
                // here.
                serverWorld.method_14199(class_2398.field_22247,
                        caster.method_23317(), caster.method_23318() + 0.6, caster.method_23321(), 6, 1.8, 0.3, 1.8, 0.05);
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                // Impact is at the caster's position, matching the center of the damage box.
                SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "FIRE", "BURST");
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_15013, class_3419.field_15251, 1.6f, 0.8f);
                serverWorld.method_14199(class_2398.field_11240,
                        caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 50, 2.0, 0.6, 2.0, 0.1);
                // For a caster at (0, 64, 0) the corners are (-4.2, 63.0, -4.2) and (4.2, 67.0,
                // 4.2), with the same 3.0 top as the deep sea crab and the magma crab.
                class_238 area = new class_238(caster.method_23317() - 4.2, caster.method_23318() - 1.0, caster.method_23321() - 4.2,
                        caster.method_23317() + 4.2, caster.method_23318() + 3.0, caster.method_23321() + 4.2);
                class_1282 dmg = caster.method_48923().method_48813();
                for (class_1309 victim : serverWorld.method_8390(
                        class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 14.0f);
                    // 140 is the highest value passed to method_20803 here, tied with the cinder
                    // scorcher. It is followed by a single field_5919 effect.
                    victim.method_20803(140);
                    victim.method_6092(new class_1293(class_1294.field_5919, 100, 0));
                }
            }
            @Override
            public int getCooldownTicks() { return 230; }
        });
    }

    /**
     * The blazing reaver spell is centered on the caster with a 3.6 half-width. It has no
     * method_6057 requirement and the shortest range of the caster-centered spells.
     */
    private static void registerBlazingReaverSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_blazing_reaver_whirlwind"; }
            @Override
            public String getMobId() { return "dalsavik_realm:blazing_reaver"; }
            @Override
            public String getDisplayName() { return "Whirlwind Scythe Cleave"; }
            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The limit is 121.0, so 100.0 passes and 144.0 fails.
                return distSq <= 11.0 * 11.0;
            }
            @Override
            public int getTelegraphTicks() { return 20; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The 3.6f radius matches the class_238 half-width in execute.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.6f, 1.00f, 0.50f, 0.00f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_14706, class_3419.field_15251, 1.4f, 1.2f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "FIRE", tick);
                serverWorld.method_14199(class_2398.field_11240,
                        caster.method_23317(), caster.method_23318() + 0.6, caster.method_23321(), 4, 1.4, 0.3, 1.4, 0.03);
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14840, class_3419.field_15251, 1.6f, 0.8f);
                // Two particle bursts at the same raised point: six of field_11227, then
                // thirty-five of field_11240, the type also drawn during the telegraph.
                serverWorld.method_14199(class_2398.field_11227,
                        caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 6, 1.4, 0.3, 1.4, 0.0);
                serverWorld.method_14199(class_2398.field_11240,
                        caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 35, 1.6, 0.4, 1.6, 0.08);
                // For a caster at (0, 64, 0) the corners are (-3.6, 63.0, -3.6) and (3.6, 66.5,
                // 3.6).
                class_238 area = new class_238(caster.method_23317() - 3.6, caster.method_23318() - 1.0, caster.method_23321() - 3.6,
                        caster.method_23317() + 3.6, caster.method_23318() + 2.5, caster.method_23321() + 3.6);
                class_1282 dmg = caster.method_48923().method_48812(caster);
                for (class_1309 victim : serverWorld.method_8390(
                        class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 13.0f);
                    // method_20803 gets 100, the lowest value in this class, followed by
                    // field_5909 with 2.
                    victim.method_20803(100);
                    victim.method_6092(new class_1293(class_1294.field_5909, 60, 2));
                }
            }
            @Override
            public int getCooldownTicks() { return 190; }
        });
    }

    /**
     * The cinder scorcher spell is the second spell with a minimum range. It is aimed at
     * targetedPos, and its execute only damages and calls method_20803.
     */
    private static void registerCinderScorcherSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_cinder_scorcher_trail"; }
            @Override
            public String getMobId() { return "dalsavik_realm:cinder_scorcher"; }
            @Override
            public String getDisplayName() { return "Hellfire Ground Scorcher"; }
            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Accepts method_5858 results from 9.0 to 256.0, the longest reach in this class.
                // 4.0 fails as too close and 289.0 as too far, and method_6057 is also required.
                return distSq >= 3.0 * 3.0 && distSq <= 16.0 * 16.0 && caster.method_6057(target);
            }
            @Override
            public int getTelegraphTicks() { return 22; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The 3.2f radius matches the class_238 half-width in execute.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.2f, 1.00f, 0.30f, 0.00f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_15013, class_3419.field_15251, 1.4f, 1.3f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "FIRE", tick);
                serverWorld.method_14199(class_2398.field_11240,
                        targetedPos.field_1352, targetedPos.field_1351 + 0.1, targetedPos.field_1350, 3, 1.0, 0.1, 1.0, 0.02);
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                // Sound and particles are placed at targetedPos, matching the damage box.
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_14993, class_3419.field_15251, 1.5f, 0.9f);
                serverWorld.method_14199(class_2398.field_11239,
                        targetedPos.field_1352, targetedPos.field_1351 + 0.4, targetedPos.field_1350, 30, 1.4, 0.4, 1.4, 0.1);
                // For targetedPos (0, 64, 0) the corners are (-3.2, 63.0, -3.2) and (3.2, 66.5,
                // 3.2).
                class_238 area = new class_238(targetedPos.field_1352 - 3.2, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.2,
                        targetedPos.field_1352 + 3.2, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 3.2);
                // Same no-argument method_48813 source as the magma crab and the ash demon.
                class_1282 dmg = caster.method_48923().method_48813();
                for (class_1309 victim : serverWorld.method_8390(
                        class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 12.0f);
                    // Like the magma crab, this spell applies no class_1293 to victims. The only
                    // extra per victim is method_20803 with 140.
                    victim.method_20803(140);
                }
            }
            @Override
            public int getCooldownTicks() { return 200; }
        });
    }

    /**
     * The dune scourge spell is aimed at targetedPos with a 3.8 half-width and no method_6057
     * requirement. It applies the strongest field_5909 in this class.
     */
    private static void registerDuneScourgeSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_dune_scourge_quicksand"; }
            @Override
            public String getMobId() { return "dalsavik_realm:dune_scourge"; }
            @Override
            public String getDisplayName() { return "Desert Quicksand Trap"; }
            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Accepts method_5858 results up to 225.0 with no lower bound, unlike the shadow
                // fiend's matching upper limit.
                return distSq <= 15.0 * 15.0;
            }
            @Override
            public int getTelegraphTicks() { return 22; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The 3.8f radius matches the class_238 half-width in execute.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.8f, 0.90f, 0.70f, 0.20f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_14943, class_3419.field_15251, 1.5f, 0.9f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "EARTH", tick);
                // Four field_22247 particles per tick, raised 0.2 above targetedPos.
                serverWorld.method_14199(class_2398.field_22247,
                        targetedPos.field_1352, targetedPos.field_1351 + 0.2, targetedPos.field_1350, 4, 1.5, 0.2, 1.5, 0.02);
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_15074, class_3419.field_15251, 1.5f, 0.7f);
                // field_17430 appears only here in this class: thirty-five particles at impact.
                serverWorld.method_14199(class_2398.field_17430,
                        targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 35, 1.6, 0.5, 1.6, 0.05);
                // For targetedPos (0, 64, 0) the corners are (-3.8, 63.0, -3.8) and (3.8, 66.5,
                // 3.8).
                class_238 area = new class_238(targetedPos.field_1352 - 3.8, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.8,
                        targetedPos.field_1352 + 3.8, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 3.8);
                // Shares method_48831 with the shadow fiend spell, and like it takes no caster
                // argument.
                class_1282 dmg = caster.method_48923().method_48831();
                for (class_1309 victim : serverWorld.method_8390(
                        class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 11.0f);
                    // field_5909 with 4 and 140 is the highest pair given to that effect in this
                    // class. A field_5903 effect follows.
                    victim.method_6092(new class_1293(class_1294.field_5909, 140, 4));
                    victim.method_6092(new class_1293(class_1294.field_5903, 120, 1));
                }
            }
            @Override
            public int getCooldownTicks() { return 220; }
        });
    }

    /**
     * The chitin burrower spell is aimed at targetedPos, needs method_6057, and lifts each victim
     * with method_5762.
     */
    private static void registerChitinBurrowerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_chitin_burrower_impalement"; }
            @Override
            public String getMobId() { return "dalsavik_realm:chitin_burrower"; }
            @Override
            public String getDisplayName() { return "Subterranean Chitin Impalement"; }
            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Limit is 169.0 plus method_6057, so 144.0 with method_6057 true passes.
                return distSq <= 13.0 * 13.0 && caster.method_6057(target);
            }
            @Override
            public int getTelegraphTicks() { return 20; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The 3.0f radius matches the class_238 half-width in execute, the same size
                    // as the bone scuttler's.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.0f, 0.60f, 0.30f, 0.10f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_15084, class_3419.field_15251, 1.4f, 1.3f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "EARTH", tick);
                // field_11205 is used both here and for the thirty impact particles in execute.
                serverWorld.method_14199(class_2398.field_11205,
                        targetedPos.field_1352, targetedPos.field_1351 + 0.1, targetedPos.field_1350, 3, 1.0, 0.1, 1.0, 0.02);
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_15152, class_3419.field_15251, 1.4f, 0.9f);
                serverWorld.method_14199(class_2398.field_11205,
                        targetedPos.field_1352, targetedPos.field_1351 + 0.8, targetedPos.field_1350, 30, 1.2, 0.5, 1.2, 0.1);
                // For targetedPos (0, 64, 0) the corners are (-3.0, 63.0, -3.0) and (3.0, 66.5,
                // 3.0).
                class_238 area = new class_238(targetedPos.field_1352 - 3.0, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.0,
                        targetedPos.field_1352 + 3.0, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 3.0);
                // Caster-bound method_48812 source, like the trench crawler, deep sea crab, bone
                // scuttler and blazing reaver spells.
                class_1282 dmg = caster.method_48923().method_48812(caster);
                for (class_1309 victim : serverWorld.method_8390(
                        class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 13.0f);
                    victim.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                    // Adds 0.7 to the middle component, more than the magma crab's 0.6. The
                    // field_6037 line that follows must stay with it.
                    victim.method_5762(0.0, 0.7, 0.0);
                    victim.field_6037 = true;
                }
            }
            @Override
            public int getCooldownTicks() { return 200; }
        });
    }
}
