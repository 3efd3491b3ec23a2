/*
 * Registers ten boss spells with MobSpellRegistry, each an anonymous MobSpell that ties a spell id
 * and display name to one mob id. All of them share one shape. canCast applies a common guard plus
 * a range test. onTelegraphTick sends a floor ring, sounds and particles during the wind-up.
 * execute repeats the guard before applying the effect, and getCooldownTicks sets the wait before
 * reuse. Seven spells strike every living entity except the caster inside a box around
 * targetedPos, two use a box around the caster, and one launches fireballs. The spells share no
 * fields, and none is registered until registerAll runs.
 */
package net.dalsavik.spellengine.mob.spells;

import net.dalsavik.spellengine.mob.MobSpell;
import net.dalsavik.spellengine.mob.MobSpellRegistry;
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
 * Declares no fields. Each spell is built inside its own private static method, and a new spell
 * only takes effect once that method is called from registerAll.
 */
public class RealmTitansSpells {

    /**
     * Each call below creates a fresh MobSpell instance and passes it to
     * MobSpellRegistry.register, in the order listed. The ten spell ids returned by getId are all
     * different from one another.
     */
    public static void registerAll() {
        registerRuneColossusSpell();
        registerVoidArbiterSpell();
        registerAbyssalLeviathanSpell();
        registerObsidianColossusSpell();
        registerPrimordialTreantSpell();
        registerVoidBehemothSpell();
        registerFrostTitanSpell();
        registerRunicGolemGuardianSpell();
        registerInfernalDreadnoughtSpell();
        registerAncientSunGolemSpell();
    }

    /**
     * Rune colossus ("realm_rune_colossus_shatter")
     * A rotating runic ring at the targeted position that collapses, dealing 20 damage plus levitation and weakness.
     */
    private static void registerRuneColossusSpell() {
        // The anonymous instance is created once per registerAll call and holds no per-cast state.
        // Everything a cast needs arrives through the caster, target, targetedPos and tick
        // arguments.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "realm_rune_colossus_shatter";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:rune_colossus";
            }

            @Override
            public String getDisplayName() {
                return "Runic Leyline Shatter";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // This guard is repeated word for word in every canCast, onTelegraphTick and
                // execute in this class. It fails on a null caster or target, when the target's
                // method_5805 check is false, or when the caster's method_6032 value is at or
                // above its method_6063 value minus 0.001. For example, with method_6063 at 300
                // the spell is allowed only while method_6032 is below 299.999. The small margin
                // lets a float that merely comes close to the limit count as reaching it.
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return false;
                // method_5858 is only reached after the guard, so caster and target are known to
                // be non-null here.
                double distSq = caster.method_5858(target);
                // 256.0 is 16 squared. A value exactly equal to the bound still passes because the
                // test is <=.
                return distSq <= 256.0;
            }

            @Override
            public int getTelegraphTicks() {
                // At 20 ticks per second, the rate behind the Burn 9s comment on 180 ticks further
                // down, 28 ticks is 1.4 seconds of wind-up.
                return 28;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                // The guard runs again on every telegraph tick. If the target stops passing
                // method_5805, or the caster's method_6032 reaches the limit mid wind-up, the
                // remaining ring, sounds and particles are simply skipped.
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                // The network ring, the soundscape helpers and method_14199 all need the
                // class_3218 world. On any other world type the tick does nothing.
                if (!(caster.method_37908() instanceof class_3218)) return;
                class_3218 serverWorld = (class_3218) caster.method_37908();
                // Limiting this block to tick 1 sends the floor ring and the opening sound once
                // per wind-up. Without the condition, a new ring and sound would go out on every
                // tick.
                if (tick == 1) {
                    // The 5.5 here matches the 5.5 half-width of the damage box built in execute
                    // and the 5.5 orbit of the particles below. Keep all three equal when changing
                    // the zone size.
                    net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 5.5f, 0.2f, 0.7f, 1.0f);
                    // The opening sound plays at the caster's own coordinates, while the charge
                    // ticks and the impact play at targetedPos.
                    caster.method_37908().method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_23116, class_3419.field_15251, 1.8f, 0.6f);
                }
                net.dalsavik.spellengine.sound.SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "ARCANE", tick);
                for (int i = 0; i < 6; i++) {
                    // Six points spaced PI/3 apart, 60 degrees, sit on a circle of radius 5.5, and
                    // the whole set turns 0.3 radians, about 17.2 degrees, per tick. On tick 1, i
                    // = 0 gives angle 0.3, so x = center + cos(0.3) * 5.5 ≈ center + 5.25 and z ≈
                    // center + 1.63. i = 3 lands on the opposite side.
                    double angle = tick * 0.3 + (i * Math.PI / 3.0);
                    double x = targetedPos.field_1352 + Math.cos(angle) * 5.5;
                    double z = targetedPos.field_1350 + Math.sin(angle) * 5.5;
                    // Both particle calls use the same orbiting x and z and differ only in height
                    // above targetedPos (0.1 and 0.2) and in their other arguments.
                    serverWorld.method_14199(class_2398.field_11215, x, targetedPos.field_1351 + 0.1, z, 2, 0.0, 0.2, 0.0, 0.5);
                    serverWorld.method_14199(class_2398.field_22246, x, targetedPos.field_1351 + 0.2, z, 1, 0.0, 0.05, 0.0, 0.02);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // The guard is checked again because conditions can change during the 28-tick
                // wind-up. If it fails now, the spell ends with no sound, particles or damage.
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                if (caster.method_37908() instanceof class_3218) {
                    class_3218 serverWorld = (class_3218) caster.method_37908();
                    // Impact sounds and particles are played before the damage loop, so they
                    // happen even when no entity is inside the area.
                    net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "ARCANE", "SLAM");
                    caster.method_37908().method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.8f, 0.5f);
                    serverWorld.method_14199(class_2398.field_38908, targetedPos.field_1352, targetedPos.field_1351 + 1.0, targetedPos.field_1350, 2, 0.0, 0.0, 0.0, 0.0);
                    serverWorld.method_14199(class_2398.field_22246, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 60, 3.0, 1.0, 3.0, 0.15);
                    // The box spans 5.5 each way on x and z and runs from 1.5 below to 4.0 above
                    // targetedPos. Because it is square, it reaches past the 5.5 ring at its
                    // corners: an entity at offset (5, 0, 5) is about 7.07 out horizontally yet
                    // still inside the box.
                    class_238 area = new class_238(targetedPos.field_1352 - 5.5, targetedPos.field_1351 - 1.5, targetedPos.field_1350 - 5.5,
                            targetedPos.field_1352 + 5.5, targetedPos.field_1351 + 4.0, targetedPos.field_1350 + 5.5);
                    // The damage source is made once from the caster and reused for every victim
                    // in the loop.
                    class_1282 dmg = caster.method_48923().method_48831();
                    // Collects every class_1309 in the box whose method_5805 check passes, and
                    // excludes the caster itself so the spell never strikes its own caster. The
                    // target argument gets no special treatment: it is hit only if it stands
                    // inside the box.
                    for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        // 20.0 is the highest damage among the area spells in this class. Each
                        // victim receives damage, then the effects, then the upward push, in that
                        // order.
                        victim.method_5643(dmg, 20.0f);
                        // 50 ticks is 2.5 seconds. Amplifier 1 is level II, matching the
                        // Resistance II comment further down for the same value.
                        victim.method_6092(new class_1293(class_1294.field_5902, 50, 1)); // Levitation
                        // 160 ticks is 8 seconds, and amplifier 2 is level III.
                        victim.method_6092(new class_1293(class_1294.field_5911, 160, 2)); // Weakness
                        victim.method_5762(0.0, 0.8, 0.0);
                        // In this class, field_6037 is set to true after every method_5762 or
                        // method_18799 call on a victim. The two loops that change no velocity,
                        // roots and permafrost, leave it alone. Keep this pairing if a push is
                        // added or removed.
                        victim.field_6037 = true;
                    }
                }
            }

            @Override
            public int getCooldownTicks() {
                // 320 ticks is 16 seconds, the longest cooldown of the ten spells.
                return 320;
            }
        });
    }

    /**
     * Void arbiter ("realm_void_arbiter_judgment")
     * A void blast at the targeted position dealing 18 damage and pulling victims toward its center.
     */
    private static void registerVoidArbiterSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "realm_void_arbiter_judgment";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:void_arbiter";
            }

            @Override
            public String getDisplayName() {
                return "Judgment of the Void Abyss";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return false;
                double distSq = caster.method_5858(target);
                // 400.0 is 20 squared. This spell also requires caster.method_6057(target), a
                // check that only it and the fireball spell make, so the cast is refused when that
                // check fails even inside range.
                return distSq <= 400.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() {
                // 26 ticks is 1.3 seconds.
                return 26;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                if (!(caster.method_37908() instanceof class_3218)) return;
                class_3218 serverWorld = (class_3218) caster.method_37908();
                if (tick == 1) {
                    // The 5.0 matches the 5.0 half-width of the box in execute.
                    net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 5.0f, 0.5f, 0.0f, 0.7f);
                    caster.method_37908().method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14671, class_3419.field_15251, 1.6f, 0.6f);
                }
                net.dalsavik.spellengine.sound.SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "VOID", tick);
                // Both particle calls are centered on targetedPos every tick with no angle term,
                // so unlike the rune spell this telegraph does not rotate.
                serverWorld.method_14199(class_2398.field_11216, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 5, 2.0, 0.2, 2.0, 0.03);
                serverWorld.method_14199(class_2398.field_23190, targetedPos.field_1352, targetedPos.field_1351 + 0.2, targetedPos.field_1350, 4, 1.5, 0.1, 1.5, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                if (caster.method_37908() instanceof class_3218) {
                    class_3218 serverWorld = (class_3218) caster.method_37908();
                    net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "VOID", "NOVA");
                    // Unlike the other sound constants here, field_23117 is unwrapped with
                    // comp_349 and cast to class_3414 before it is passed.
                    caster.method_37908().method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, (class_3414) class_3417.field_23117.comp_349(), class_3419.field_15251, 1.6f, 0.7f);
                    serverWorld.method_14199(class_2398.field_17909, targetedPos.field_1352, targetedPos.field_1351 + 1.0, targetedPos.field_1350, 3, 0.0, 0.0, 0.0, 0.0);
                    serverWorld.method_14199(class_2398.field_11216, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 70, 2.5, 1.5, 2.5, 0.15);
                    // 5.0 each way on x and z, from 1.0 below to 3.5 above targetedPos.
                    class_238 area = new class_238(targetedPos.field_1352 - 5.0, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 5.0,
                            targetedPos.field_1352 + 5.0, targetedPos.field_1351 + 3.5, targetedPos.field_1350 + 5.0);
                    class_1282 dmg = caster.method_48923().method_48831();
                    for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 18.0f);
                        victim.method_6092(new class_1293(class_1294.field_38092, 140, 0)); // Darkness
                        // Darkness and Wither both last 140 ticks, 7 seconds. Wither at amplifier
                        // 1 is level II.
                        victim.method_6092(new class_1293(class_1294.field_5920, 140, 1)); // Wither
                        // The vector runs from the victim toward targetedPos, is brought to unit
                        // length and scaled to 1.2, and only then gets 0.2 upward, so the lift is
                        // not scaled. With targetedPos at (0, 64, 0) and a victim at (3, 64, 4),
                        // the difference is (-3, 0, -4), the unit vector is (-0.6, 0, -0.8),
                        // scaling gives (-0.72, 0, -0.96), and the final result is (-0.72, 0.2,
                        // -0.96).
                        class_243 pull = targetedPos.method_1020(victim.method_19538()).method_1029().method_1021(1.2).method_1031(0.0, 0.2, 0.0);
                        victim.method_18799(pull);
                        victim.field_6037 = true;
                    }
                }
            }

            @Override
            public int getCooldownTicks() {
                // 300 ticks is 15 seconds.
                return 300;
            }
        });
    }

    /**
     * Abyssal leviathan ("realm_abyssal_leviathan_maelstrom")
     * A water surge at the targeted position dealing 16 damage, slowing and blinding victims and launching them upward.
     */
    private static void registerAbyssalLeviathanSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "realm_abyssal_leviathan_maelstrom";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:abyssal_leviathan";
            }

            @Override
            public String getDisplayName() {
                return "Cataclysmic Oceanic Maelstrom";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return false;
                double distSq = caster.method_5858(target);
                // 576.0 is 24 squared, the widest reach of the ten spells. No method_6057 check is
                // made.
                return distSq <= 576.0;
            }

            @Override
            public int getTelegraphTicks() {
                return 26;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                if (!(caster.method_37908() instanceof class_3218)) return;
                class_3218 serverWorld = (class_3218) caster.method_37908();
                if (tick == 1) {
                    // The 6.0 matches the 6.0 half-width used in execute, the largest area of the
                    // ten spells.
                    net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 6.0f, 0.0f, 0.6f, 0.9f);
                    caster.method_37908().method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15203, class_3419.field_15251, 1.7f, 0.7f);
                }
                net.dalsavik.spellengine.sound.SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "WATER", tick);
                serverWorld.method_14199(class_2398.field_11241, targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350, 8, 2.5, 0.3, 2.5, 0.05);
                serverWorld.method_14199(class_2398.field_11202, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 6, 2.0, 0.5, 2.0, 0.1);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                if (caster.method_37908() instanceof class_3218) {
                    class_3218 serverWorld = (class_3218) caster.method_37908();
                    net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "WATER", "WAVE");
                    caster.method_37908().method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_14737, class_3419.field_15251, 1.8f, 0.6f);
                    serverWorld.method_14199(class_2398.field_11202, targetedPos.field_1352, targetedPos.field_1351 + 1.0, targetedPos.field_1350, 80, 3.0, 2.0, 3.0, 0.3);
                    // 6.0 each way on x and z, from 1.5 below to 4.0 above targetedPos.
                    class_238 area = new class_238(targetedPos.field_1352 - 6.0, targetedPos.field_1351 - 1.5, targetedPos.field_1350 - 6.0,
                            targetedPos.field_1352 + 6.0, targetedPos.field_1351 + 4.0, targetedPos.field_1350 + 6.0);
                    // This spell takes its source from method_48824, unlike the rune, arbiter,
                    // treant, behemoth and sun golem spells, which use method_48831.
                    class_1282 dmg = caster.method_48923().method_48824();
                    for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 16.0f);
                        // Amplifier 3 is level IV, for 140 ticks or 7 seconds. The Blindness below
                        // lasts 80 ticks, 4 seconds.
                        victim.method_6092(new class_1293(class_1294.field_5909, 140, 3)); // Slowness
                        victim.method_6092(new class_1293(class_1294.field_5919, 80, 0)); // Blindness
                        // Adds 0.85 upward through method_5762 with no horizontal part, unlike the
                        // pull spells, which hand method_18799 a full vector.
                        victim.method_5762(0.0, 0.85, 0.0);
                        victim.field_6037 = true;
                    }
                }
            }

            @Override
            public int getCooldownTicks() {
                // 280 ticks is 14 seconds.
                return 280;
            }
        });
    }

    /**
     * Obsidian colossus ("realm_obsidian_colossus_rupture")
     * A magma eruption at the targeted position dealing 19 damage, setting victims on fire and launching them upward.
     */
    private static void registerObsidianColossusSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "realm_obsidian_colossus_rupture";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:obsidian_colossus";
            }

            @Override
            public String getDisplayName() {
                return "Volcanic Magma Rupture";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return false;
                double distSq = caster.method_5858(target);
                // 256.0 is 16 squared, the same reach as the rune and sun golem spells.
                return distSq <= 256.0;
            }

            @Override
            public int getTelegraphTicks() {
                // 25 ticks is 1.25 seconds.
                return 25;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                if (!(caster.method_37908() instanceof class_3218)) return;
                class_3218 serverWorld = (class_3218) caster.method_37908();
                if (tick == 1) {
                    // The 5.2 matches the 5.2 half-width of the box in execute.
                    net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 5.2f, 1.0f, 0.3f, 0.0f);
                    caster.method_37908().method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.6f, 0.5f);
                }
                net.dalsavik.spellengine.sound.SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "FIRE", tick);
                serverWorld.method_14199(class_2398.field_11239, targetedPos.field_1352, targetedPos.field_1351 + 0.1, targetedPos.field_1350, 5, 2.0, 0.1, 2.0, 0.0);
                serverWorld.method_14199(class_2398.field_11240, targetedPos.field_1352, targetedPos.field_1351 + 0.2, targetedPos.field_1350, 6, 1.8, 0.2, 1.8, 0.03);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                if (caster.method_37908() instanceof class_3218) {
                    class_3218 serverWorld = (class_3218) caster.method_37908();
                    net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "FIRE", "BURST");
                    caster.method_37908().method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.7f, 0.6f);
                    serverWorld.method_14199(class_2398.field_11221, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 3, 0.0, 0.0, 0.0, 0.0);
                    serverWorld.method_14199(class_2398.field_11239, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 50, 2.8, 0.8, 2.8, 0.2);
                    // 5.2 each way on x and z, from 1.0 below to 3.5 above targetedPos.
                    class_238 area = new class_238(targetedPos.field_1352 - 5.2, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 5.2,
                            targetedPos.field_1352 + 5.2, targetedPos.field_1351 + 3.5, targetedPos.field_1350 + 5.2);
                    // Passes the caster into method_48812, as the golem bastion also does. The
                    // other area spells build their source without that argument.
                    class_1282 dmg = caster.method_48923().method_48812(caster);
                    for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 19.0f);
                        // 160 ticks is 8 seconds, at the same 20-per-second rate as the Burn 9s
                        // comment on 180 ticks.
                        victim.method_20803(160); // Set on fire
                        // 0.9 is the strongest upward push among the method_5762 spells; the rune
                        // spell uses 0.8 and the maelstrom 0.85.
                        victim.method_5762(0.0, 0.9, 0.0);
                        victim.field_6037 = true;
                    }
                }
            }

            @Override
            public int getCooldownTicks() {
                return 300;
            }
        });
    }

    /**
     * Primordial treant ("realm_primordial_treant_roots")
     * Erupting roots at the targeted position dealing 14 damage plus slowness, poison and mining fatigue.
     */
    private static void registerPrimordialTreantSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "realm_primordial_treant_roots";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:primordial_treant";
            }

            @Override
            public String getDisplayName() {
                return "Roots of the World Devastation";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return false;
                double distSq = caster.method_5858(target);
                // 225.0 is 15 squared, the same reach as the frost titan.
                return distSq <= 225.0;
            }

            @Override
            public int getTelegraphTicks() {
                // 24 ticks is 1.2 seconds.
                return 24;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                if (!(caster.method_37908() instanceof class_3218)) return;
                class_3218 serverWorld = (class_3218) caster.method_37908();
                if (tick == 1) {
                    // The 4.8 matches the 4.8 half-width of the box in execute.
                    net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 4.8f, 0.1f, 0.8f, 0.2f);
                    caster.method_37908().method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15215, class_3419.field_15251, 1.5f, 0.6f);
                }
                net.dalsavik.spellengine.sound.SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "EARTH", tick);
                serverWorld.method_14199(class_2398.field_17741, targetedPos.field_1352, targetedPos.field_1351 + 0.1, targetedPos.field_1350, 4, 1.8, 0.2, 1.8, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                if (caster.method_37908() instanceof class_3218) {
                    class_3218 serverWorld = (class_3218) caster.method_37908();
                    net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "EARTH", "SLAM");
                    caster.method_37908().method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_14718, class_3419.field_15251, 1.6f, 0.5f);
                    serverWorld.method_14199(class_2398.field_11211, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 30, 2.0, 0.5, 2.0, 0.1);
                    // Runs from 1.0 below to 3.0 above targetedPos, the lowest ceiling among the
                    // boxes centered on targetedPos.
                    class_238 area = new class_238(targetedPos.field_1352 - 4.8, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 4.8,
                            targetedPos.field_1352 + 4.8, targetedPos.field_1351 + 3.0, targetedPos.field_1350 + 4.8);
                    class_1282 dmg = caster.method_48923().method_48831();
                    // This loop changes no velocity, so victims are not moved and field_6037 is
                    // not set.
                    for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 14.0f);
                        // Amplifier 4 is level V for 160 ticks, 8 seconds. Poison II follows for 7
                        // seconds and Mining Fatigue II for 10 seconds.
                        victim.method_6092(new class_1293(class_1294.field_5909, 160, 4)); // Rooted / Max Slowness
                        victim.method_6092(new class_1293(class_1294.field_5899, 140, 1)); // Poison
                        victim.method_6092(new class_1293(class_1294.field_5901, 200, 1)); // Mining Fatigue
                    }
                }
            }

            @Override
            public int getCooldownTicks() {
                // 260 ticks is 13 seconds.
                return 260;
            }
        });
    }

    /**
     * Void behemoth ("realm_void_behemoth_singularity")
     * An implosion at the targeted position pulling enemies inward and dealing 19 damage.
     */
    private static void registerVoidBehemothSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "realm_void_behemoth_singularity";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:void_behemoth";
            }

            @Override
            public String getDisplayName() {
                return "Event Horizon Singularity";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return false;
                double distSq = caster.method_5858(target);
                // 324.0 is 18 squared.
                return distSq <= 324.0;
            }

            @Override
            public int getTelegraphTicks() {
                return 26;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                if (!(caster.method_37908() instanceof class_3218)) return;
                class_3218 serverWorld = (class_3218) caster.method_37908();
                if (tick == 1) {
                    // The 5.5 matches the 5.5 half-width of the box in execute.
                    net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 5.5f, 0.3f, 0.0f, 0.5f);
                    caster.method_37908().method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_38075, class_3419.field_15251, 1.5f, 0.7f);
                }
                net.dalsavik.spellengine.sound.SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "VOID", tick);
                serverWorld.method_14199(class_2398.field_23190, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 6, 2.0, 0.3, 2.0, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                if (caster.method_37908() instanceof class_3218) {
                    class_3218 serverWorld = (class_3218) caster.method_37908();
                    net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "VOID", "NOVA");
                    caster.method_37908().method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.8f, 0.5f);
                    serverWorld.method_14199(class_2398.field_38908, targetedPos.field_1352, targetedPos.field_1351 + 0.8, targetedPos.field_1350, 2, 0.0, 0.0, 0.0, 0.0);
                    serverWorld.method_14199(class_2398.field_11216, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 60, 2.5, 1.0, 2.5, 0.15);
                    // 5.5 each way on x and z, from 1.5 below to 3.5 above targetedPos.
                    class_238 area = new class_238(targetedPos.field_1352 - 5.5, targetedPos.field_1351 - 1.5, targetedPos.field_1350 - 5.5,
                            targetedPos.field_1352 + 5.5, targetedPos.field_1351 + 3.5, targetedPos.field_1350 + 5.5);
                    class_1282 dmg = caster.method_48923().method_48831();
                    for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 19.0f);
                        victim.method_6092(new class_1293(class_1294.field_5920, 160, 1)); // Wither
                        // Wither II lasts 160 ticks, 8 seconds, and Blindness lasts 100 ticks, 5
                        // seconds.
                        victim.method_6092(new class_1293(class_1294.field_5919, 100, 0)); // Blindness
                        // Built the same way as the void arbiter pull, but scaled to 1.5 with a
                        // 0.3 lift. A victim at (3, 64, 4) around a center at (0, 64, 0) gets
                        // (-0.9, 0.3, -1.2).
                        class_243 pull = targetedPos.method_1020(victim.method_19538()).method_1029().method_1021(1.5).method_1031(0.0, 0.3, 0.0);
                        victim.method_18799(pull);
                        victim.field_6037 = true;
                    }
                }
            }

            @Override
            public int getCooldownTicks() {
                // 300 ticks is 15 seconds.
                return 300;
            }
        });
    }

    /**
     * Frost titan ("realm_frost_titan_permafrost")
     * Permafrost burst freezing enemies in range, dealing 17 damage plus slowness and weakness.
     */
    private static void registerFrostTitanSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "realm_frost_titan_permafrost";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:frost_titan";
            }

            @Override
            public String getDisplayName() {
                return "Glacial Permafrost Cleave";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return false;
                double distSq = caster.method_5858(target);
                // 225.0 is 15 squared, the same reach as the treant.
                return distSq <= 225.0;
            }

            @Override
            public int getTelegraphTicks() {
                return 24;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                if (!(caster.method_37908() instanceof class_3218)) return;
                class_3218 serverWorld = (class_3218) caster.method_37908();
                if (tick == 1) {
                    // The 5.0 matches the 5.0 half-width of the box in execute.
                    net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 5.0f, 0.4f, 0.8f, 1.0f);
                    caster.method_37908().method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15081, class_3419.field_15251, 1.6f, 1.2f);
                }
                net.dalsavik.spellengine.sound.SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "FROST", tick);
                serverWorld.method_14199(class_2398.field_28013, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 6, 1.8, 0.3, 1.8, 0.03);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                if (caster.method_37908() instanceof class_3218) {
                    class_3218 serverWorld = (class_3218) caster.method_37908();
                    net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "FROST", "SLAM");
                    caster.method_37908().method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_27848, class_3419.field_15251, 1.8f, 0.7f);
                    serverWorld.method_14199(class_2398.field_28013, targetedPos.field_1352, targetedPos.field_1351 + 0.8, targetedPos.field_1350, 70, 2.8, 1.2, 2.8, 0.2);
                    // 5.0 each way on x and z, from 1.0 below to 3.5 above targetedPos.
                    class_238 area = new class_238(targetedPos.field_1352 - 5.0, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 5.0,
                            targetedPos.field_1352 + 5.0, targetedPos.field_1351 + 3.5, targetedPos.field_1350 + 5.0);
                    // This is the only spell in this class that takes its source from
                    // method_48836.
                    class_1282 dmg = caster.method_48923().method_48836();
                    // No velocity change is made in this loop, so field_6037 is left untouched.
                    for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 17.0f);
                        victim.method_32317(300); // Freeze
                        victim.method_6092(new class_1293(class_1294.field_5909, 140, 4)); // Slowness
                        // Slowness V lasts 140 ticks, 7 seconds, and Weakness II lasts 120 ticks,
                        // 6 seconds.
                        victim.method_6092(new class_1293(class_1294.field_5911, 120, 1)); // Weakness
                    }
                }
            }

            @Override
            public int getCooldownTicks() {
                // 270 ticks is 13.5 seconds.
                return 270;
            }
        });
    }

    /**
     * Runic golem guardian ("realm_runic_golem_bastion")
     * Grants the caster resistance and strength, then damages and repels entities around it.
     */
    private static void registerRunicGolemGuardianSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "realm_runic_golem_bastion";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:runic_golem_guardian";
            }

            @Override
            public String getDisplayName() {
                return "Aegis of the Runic Bastion";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return false;
                double distSq = caster.method_5858(target);
                // 144.0 is 12 squared, the shortest reach of the ten spells, matching a spell that
                // strikes only around the caster.
                return distSq <= 144.0;
            }

            @Override
            public int getTelegraphTicks() {
                // 22 ticks is 1.1 seconds, the shortest wind-up of the ten spells.
                return 22;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                if (!(caster.method_37908() instanceof class_3218)) return;
                class_3218 serverWorld = (class_3218) caster.method_37908();
                if (tick == 1) {
                    // The ring is placed at the caster's position rather than at targetedPos, and
                    // it is sent only on tick 1. It therefore gets the position from that tick,
                    // while execute reads the caster's position afresh when it builds the box.
                    net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.2f, 0.9f, 0.7f, 0.1f);
                    caster.method_37908().method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_19167, class_3419.field_15251, 1.5f, 1.1f);
                }
                net.dalsavik.spellengine.sound.SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "ARCANE", tick);
                // The particle position is re-read from the caster every tick, 1.0 above its y, so
                // the particles follow the caster if it moves.
                serverWorld.method_14199(class_2398.field_11215, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 4, 1.2, 0.5, 1.2, 0.4);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                if (caster.method_37908() instanceof class_3218) {
                    class_3218 serverWorld = (class_3218) caster.method_37908();
                    // This execute makes no playImpactSound call; this sound at the caster is the
                    // only one it plays.
                    caster.method_37908().method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15150, class_3419.field_15251, 1.8f, 0.8f);
                    // The buffs go to the caster before the area strike and apply even when no
                    // entity is in range. Resistance II lasts 200 ticks, 10 seconds, and Strength
                    // II lasts 160 ticks, 8 seconds.
                    caster.method_6092(new class_1293(class_1294.field_5907, 200, 1)); // Resistance II
                    caster.method_6092(new class_1293(class_1294.field_5910, 160, 1)); // Strength II
                    serverWorld.method_14199(class_2398.field_17909, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 2, 0.0, 0.0, 0.0, 0.0);
                    // The box surrounds the caster's coordinates at execute time: 4.2 each way on
                    // x and z, from 1.0 below to 2.5 above. It is the smallest box in this class
                    // and matches the 4.2 ring sent during the telegraph.
                    class_238 area = new class_238(caster.method_23317() - 4.2, caster.method_23318() - 1.0, caster.method_23321() - 4.2,
                            caster.method_23317() + 4.2, caster.method_23318() + 2.5, caster.method_23321() + 4.2);
                    class_1282 dmg = caster.method_48923().method_48812(caster);
                    for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        // 14.0 damage, the same as the treant roots.
                        victim.method_5643(dmg, 14.0f);
                        // The operands are the reverse of the void pulls: the vector runs from the
                        // caster to the victim, so victims are pushed away. A victim at (0, 64, 2)
                        // next to a caster at (0, 64, 0) gets (0, 0.4, 1.4).
                        class_243 repulse = victim.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.4).method_1031(0.0, 0.4, 0.0);
                        victim.method_18799(repulse);
                        victim.field_6037 = true;
                    }
                }
            }

            @Override
            public int getCooldownTicks() {
                // 240 ticks is 12 seconds, the shortest cooldown of the ten spells.
                return 240;
            }
        });
    }

    /**
     * Infernal dreadnought ("realm_infernal_dreadnought_broadside")
     * Fires a salvo of 4 slightly spread fireballs from the caster's eyes toward the targeted position.
     */
    private static void registerInfernalDreadnoughtSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "realm_infernal_dreadnought_broadside";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:infernal_dreadnought";
            }

            @Override
            public String getDisplayName() {
                return "Apocalyptic Hellfire Broadside";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return false;
                double distSq = caster.method_5858(target);
                // Requires distSq between 16.0 and 400.0 inclusive, which is 4 squared to 20
                // squared, plus the method_6057 check. A target nearer than the lower bound is
                // refused even with the check passing.
                return distSq >= 16.0 && distSq <= 400.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() {
                return 24;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                if (!(caster.method_37908() instanceof class_3218)) return;
                class_3218 serverWorld = (class_3218) caster.method_37908();
                if (tick == 1) {
                    // execute builds no area box here, so nothing in this class ties this 3.5 to a
                    // damage radius.
                    net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.5f, 1.0f, 0.4f, 0.0f);
                    caster.method_37908().method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15013, class_3419.field_15251, 1.6f, 0.8f);
                }
                net.dalsavik.spellengine.sound.SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "FIRE", tick);
                serverWorld.method_14199(class_2398.field_11240, targetedPos.field_1352, targetedPos.field_1351 + 0.2, targetedPos.field_1350, 4, 1.2, 0.1, 1.2, 0.03);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                if (caster.method_37908() instanceof class_3218) {
                    class_3218 serverWorld = (class_3218) caster.method_37908();
                    caster.method_37908().method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15152, class_3419.field_15251, 1.6f, 0.7f);
                    // The eye point and the base direction are computed once before the loop, so
                    // all four fireballs start from the same point and share one aim toward
                    // targetedPos.
                    class_243 eye = caster.method_33571();
                    class_243 dir = targetedPos.method_1020(eye).method_1029();
                    for (int i = 0; i < 4; i++) {
                        // (value - 0.5) * 0.3 centers the random draw, so for draws in [0, 1) each
                        // offset lies in [-0.15, 0.15). Each fireball draws its own two values, so
                        // the four spread differently on every cast.
                        double spreadX = (serverWorld.field_9229.method_43058() - 0.5) * 0.3;
                        double spreadZ = (serverWorld.field_9229.method_43058() - 0.5) * 0.3;
                        // The offsets and a fixed 0.05 lift are added to the unit aim, and the sum
                        // goes through method_1029 again, so the 1.1 factor below always acts on
                        // the same length. For example, dir (0, 0, 1) with offsets 0.1 and -0.1
                        // becomes (0.1, 0.05, 0.9), then about (0.110, 0.055, 0.992).
                        class_243 finalDir = dir.method_1031(spreadX, 0.05, spreadZ).method_1029();
                        // A new fireball is made on each of the four passes. The two float
                        // arguments are passed to SpellEngineFireballEntity as they stand.
                        net.dalsavik.spellengine.entity.SpellEngineFireballEntity fireball = new net.dalsavik.spellengine.entity.SpellEngineFireballEntity(serverWorld, caster, 12.0f, 2.5f);
                        // Every fireball is placed at the shared eye point, so all four start from
                        // one spot.
                        fireball.method_5814(eye.field_1352, eye.field_1351, eye.field_1350);
                        // The velocity is the adjusted direction times 1.1 on every axis.
                        fireball.method_18800(finalDir.field_1352 * 1.1, finalDir.field_1351 * 1.1, finalDir.field_1350 * 1.1);
                        // The fireball exists in the world only once method_8649 receives it.
                        serverWorld.method_8649(fireball);
                    }
                }
            }

            @Override
            public int getCooldownTicks() {
                // 250 ticks is 12.5 seconds.
                return 250;
            }
        });
    }

    /**
     * Ancient sun golem ("realm_ancient_sun_golem_supernova")
     * A burst around the caster dealing 18 damage, burning and blinding victims and knocking them away.
     */
    private static void registerAncientSunGolemSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "realm_ancient_sun_golem_supernova";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:ancient_sun_golem";
            }

            @Override
            public String getDisplayName() {
                return "Solar Flare Supernova";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return false;
                double distSq = caster.method_5858(target);
                // 256.0 is 16 squared.
                return distSq <= 256.0;
            }

            @Override
            public int getTelegraphTicks() {
                // 28 ticks is 1.4 seconds, tied with the rune colossus for the longest wind-up.
                return 28;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                if (!(caster.method_37908() instanceof class_3218)) return;
                class_3218 serverWorld = (class_3218) caster.method_37908();
                if (tick == 1) {
                    // As in the golem bastion, the ring and charge sound center on the caster. The
                    // 5.4 matches the half-width of the box in execute.
                    net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 5.4f, 1.0f, 0.9f, 0.2f);
                    caster.method_37908().method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14703, class_3419.field_15251, 1.7f, 1.4f);
                }
                net.dalsavik.spellengine.sound.SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "SOLAR", tick);
                serverWorld.method_14199(class_2398.field_11207, caster.method_23317(), caster.method_23318() + 1.2, caster.method_23321(), 4, 1.5, 0.6, 1.5, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001f))) return;
                if (caster.method_37908() instanceof class_3218) {
                    class_3218 serverWorld = (class_3218) caster.method_37908();
                    net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "FIRE", "BURST");
                    caster.method_37908().method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15152, class_3419.field_15251, 1.8f, 0.6f);
                    serverWorld.method_14199(class_2398.field_17909, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 3, 0.0, 0.0, 0.0, 0.0);
                    serverWorld.method_14199(class_2398.field_11248, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 60, 2.5, 1.0, 2.5, 0.2);
                    // The box surrounds the caster at execute time: 5.4 each way on x and z, from
                    // 1.0 below to 3.5 above.
                    class_238 area = new class_238(caster.method_23317() - 5.4, caster.method_23318() - 1.0, caster.method_23321() - 5.4,
                            caster.method_23317() + 5.4, caster.method_23318() + 3.5, caster.method_23321() + 5.4);
                    class_1282 dmg = caster.method_48923().method_48831();
                    for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 18.0f);
                        victim.method_20803(180); // Burn 9s
                        victim.method_6092(new class_1293(class_1294.field_5912, 200, 0)); // Glowing
                        // Glowing lasts 200 ticks, 10 seconds, and Blindness lasts 100 ticks, 5
                        // seconds; amplifier 0 makes both level I.
                        victim.method_6092(new class_1293(class_1294.field_5919, 100, 0)); // Blindness / solar radiance
                        // Pushes victims away from the caster like the bastion repulse, scaled to
                        // 1.3 with a 0.5 lift. A victim at (3, 64, 4) around a caster at (0, 64,
                        // 0) gets (0.78, 0.5, 1.04).
                        class_243 blast = victim.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.3).method_1031(0.0, 0.5, 0.0);
                        victim.method_18799(blast);
                        victim.field_6037 = true;
                    }
                }
            }

            @Override
            public int getCooldownTicks() {
                // 300 ticks is 15 seconds.
                return 300;
            }
        });
    }
}
