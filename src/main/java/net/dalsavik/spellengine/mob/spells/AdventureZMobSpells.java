/*
 * Registers ten boss spells with MobSpellRegistry. Each is an anonymous MobSpell tied to one mob
 * id, with its own cooldown and telegraph length. Every spell has the same three stages. canCast
 * decides whether a cast may start. onTelegraphTick receives a tick index and the total count, and
 * draws a floor ring, sounds and particles around a chosen position. execute then applies damage,
 * effects and motion there. All three stages repeat one gate on the caster and target, so a cast
 * whose gate fails at a later stage ends without effect. The spells keep no state of their own;
 * everything they touch comes from the caster, the target and the targetedPos passed in.
 */
package net.dalsavik.spellengine.mob.spells;

import java.util.List;
import net.dalsavik.spellengine.entity.SpellEngineFireballEntity;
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
 * Has no fields. registerAll is its only public entry, and each private helper builds exactly one
 * spell and hands it to MobSpellRegistry.register.
 */
public class AdventureZMobSpells {

    /**
     * Calls each of the ten helpers once. Every call passes freshly built MobSpell objects to
     * MobSpellRegistry.register, so what happens on a second call depends on how that registry
     * treats a repeated id.
     */
    public static void registerAll() {
        registerNecromancerSpell();
        registerSummonerSpell();
        registerTheEyeSpell();
        registerVoidShadowSpell();
        registerVoidShadeSpell();
        registerBlackstoneGolemSpell();
        registerBlazeGuardianSpell();
        registerSkeletonVanguardSpell();
        registerSoulReaperSpell();
        registerWitherPuppetSpell();
    }

    /**
     * Necromancer spell: a ground burst of half-width 3.5 at targetedPos that damages, applies two
     * effects and lifts everything inside except the caster.
     */
    private static void registerNecromancerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "adventurez_necromancer_miasma"; }
            @Override public String getMobId() { return "adventurez:necromancer"; }
            @Override public String getDisplayName() { return "Grave Lord Hex Miasma"; }
            @Override public int getCooldownTicks() { return 260; }
            @Override public int getTelegraphTicks() { return 25; }

            // Returns true only when the shared gate passes, the target lies within a distance
            // band, and the method_6057 test on the target succeeds.
            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Spells are only used once the caster has taken damage
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) {
                    return false;
                }
                // distSq is compared against squared limits, so 16.0 and 400.0 accept targets from
                // 4 to 20 blocks away, both ends inclusive. Because && short-circuits, method_6057
                // runs only once the band check has passed.
                double distSq = caster.method_5858(target);
                return distSq >= 16.0 && distSq <= 400.0 && caster.method_6057(target);
            }

            // Runs for every telegraph tick. targetedPos is the spot execute will hit, so every
            // visual here is anchored to it rather than to the moving target.
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                // Repeats the canCast gate but drops the distance band and the method_6057 test. A
                // target that leaves range or sight during the warning is still hit at
                // targetedPos. A dead target, or a caster whose method_6032 is back within 0.001
                // of method_6063, ends the tick silently.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                // Sounds and particles all go through serverWorld. On a world that is not a
                // class_3218, the method returns before doing anything.
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                // The indicator ring and opening sound are sent only when tick equals 1. The
                // charge sound and orbiting particles below run on every call.
                if (tick == 1) {
                    // A radius of 3.5 matches both the orbiting particles and the half-width of
                    // the damage box in execute. That box is square, though, so its corners reach
                    // about 4.95 blocks out (3.5 times the square root of 2), beyond the drawn
                    // ring.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.5f, 0.2f, 0.8f, 0.4f);
                    serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_19167, class_3419.field_15251, 1.2f, 0.6f);
                }

                // The charge sound is keyed by "NECROMANCY" and receives the current tick on every
                // call, not just the first.
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "NECROMANCY", tick);

                for (int i = 0; i < 4; i++) {
                    // Four points sit PI/2 apart and advance 0.4 radians per tick. At tick 5 the
                    // first point is at 2.0 radians and the others at about 3.571, 5.142 and
                    // 6.712.
                    double angle = tick * 0.4 + (i * Math.PI / 2.0);
                    double x = targetedPos.field_1352 + Math.cos(angle) * 3.5;
                    double z = targetedPos.field_1350 + Math.sin(angle) * 3.5;
                    serverWorld.method_14199(class_2398.field_23114, x, targetedPos.field_1351 + 0.1, z, 1, 0, 0.05, 0, 0.02);
                    // This centre burst sits inside the loop, so it is emitted four times per
                    // tick: eight particles at a count of 2 each.
                    serverWorld.method_14199(class_2398.field_11233, targetedPos.field_1352, targetedPos.field_1351 + 0.2, targetedPos.field_1350, 2, 1.2, 0.2, 1.2, 0.02);
                }
            }

            // Plays the burst sounds and particles, then damages everything in a box around
            // targetedPos.
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // Same reduced gate as onTelegraphTick. The effect still lands at targetedPos even
                // if the target has since moved away.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "NECROMANCY", "BURST");
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_14588, class_3419.field_15251, 1.4f, 0.7f);

                serverWorld.method_14199(class_2398.field_22246, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 40, 2.0, 1.0, 2.0, 0.1);
                serverWorld.method_14199(class_2398.field_11237, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 25, 1.5, 0.5, 1.5, 0.08);

                // The box extends 3.5 each way horizontally and from 1 below to 3 above
                // targetedPos, so entities standing a little lower or jumping are still caught.
                class_238 damageArea = new class_238(
                        targetedPos.field_1352 - 3.5, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.5,
                        targetedPos.field_1352 + 3.5, targetedPos.field_1351 + 3.0, targetedPos.field_1350 + 3.5
                );

                // One damage source, from method_48923().method_48831(), is built before the loop
                // and reused for every victim.
                class_1282 dmg = caster.method_48923().method_48831();
                // The predicate excludes only the caster and entities failing method_5805. Any
                // other class_1309 in the box, including other mobs, is affected.
                List<class_1309> victims = serverWorld.method_8390(class_1309.class, damageArea, e -> e.method_5805() && e != caster);
                for (class_1309 victim : victims) {
                    // The boolean from method_5643 is ignored, so both effects and the lift below
                    // are applied even when the damage call returns false.
                    victim.method_5643(dmg, 12.0f);
                    victim.method_6092(new class_1293(class_1294.field_5920, 160, 1));
                    victim.method_6092(new class_1293(class_1294.field_5919, 80, 0));
                    // Passes 0.35 upward to method_5762 and then sets field_6037. Every effect in
                    // this file that moves an entity pairs the motion call with field_6037 this
                    // way.
                    victim.method_5762(0.0, 0.35, 0.0);
                    victim.field_6037 = true;
                }
            }
        });
    }

    /**
     * Summoner spell: a rift at targetedPos whose telegraph ring shrinks, then damages, applies
     * effects and pulls victims toward the centre.
     */
    private static void registerSummonerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "adventurez_summoner_astral_rift"; }
            @Override public String getMobId() { return "adventurez:summoner"; }
            @Override public String getDisplayName() { return "Astral Rift Cataclysm"; }
            @Override public int getCooldownTicks() { return 240; }
            @Override public int getTelegraphTicks() { return 22; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) {
                    return false;
                }
                // 9.0 and 324.0 are the squares of 3 and 18, so targets 3 to 18 blocks away
                // qualify, provided method_6057 passes.
                double distSq = caster.method_5858(target);
                return distSq >= 9.0 && distSq <= 324.0 && caster.method_6057(target);
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The ring is drawn at the full 3.2 radius once, on tick 1. The shrinking
                    // particle ring below moves inside it.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.2f, 0.6f, 0.1f, 0.9f);
                    serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_23116, class_3419.field_15251, 1.3f, 1.2f);
                }

                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "ARCANE", tick);

                // The ring contracts as the telegraph progresses
                double radius = 3.2 * (1.0 - ((double) tick / (double) totalTicks) * 0.6);
                // Worked radius: 3.2 at tick 0, 3.2 × 0.7 = 2.24 at tick 11 of 22, and 3.2 × 0.4 =
                // 1.28 when tick equals totalTicks. The double casts keep tick/totalTicks from
                // truncating to 0 under integer division.
                for (int i = 0; i < 6; i++) {
                    // Six points PI/3 apart turn 0.5 radians per tick, faster than the four-point
                    // rings of the Necromancer and Blaze Guardian.
                    double angle = tick * 0.5 + (i * Math.PI / 3.0);
                    double px = targetedPos.field_1352 + Math.cos(angle) * radius;
                    double pz = targetedPos.field_1350 + Math.sin(angle) * radius;
                    // Each point emits two field_11215 particles with speed 0.5, plus one
                    // field_23190 particle 0.3 up at the same spot.
                    serverWorld.method_14199(class_2398.field_11215, px, targetedPos.field_1351 + 0.1, pz, 2, 0, 0.2, 0, 0.5);
                    serverWorld.method_14199(class_2398.field_23190, px, targetedPos.field_1351 + 0.3, pz, 1, 0, 0, 0, 0.02);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // The burst sound plays at targetedPos, not at the caster.
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_14865, class_3419.field_15251, 1.5f, 1.3f);
                serverWorld.method_14199(class_2398.field_17909, targetedPos.field_1352, targetedPos.field_1351 + 1.0, targetedPos.field_1350, 3, 0, 0, 0, 0);
                serverWorld.method_14199(class_2398.field_29644, targetedPos.field_1352, targetedPos.field_1351 + 1.0, targetedPos.field_1350, 50, 1.8, 1.8, 1.8, 0.4);

                // The damage box keeps the full 3.2 half-width even though the warning particles
                // shrank to 1.28. It reaches 3.5 above targetedPos, the tallest of the boxes
                // centred one below the ground point.
                class_238 area = new class_238(
                        targetedPos.field_1352 - 3.2, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.2,
                        targetedPos.field_1352 + 3.2, targetedPos.field_1351 + 3.5, targetedPos.field_1350 + 3.2
                );

                // Unlike the method_48831 source used by several spells here, this one comes from
                // method_48815 with the caster passed in both positions.
                class_1282 dmg = caster.method_48923().method_48815(caster, caster);
                List<class_1309> targets = serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster);
                for (class_1309 el : targets) {
                    // 13.0 is passed to method_5643 for each victim; the result is not checked
                    // before the effects and pull.
                    el.method_5643(dmg, 13.0f);
                    el.method_6092(new class_1293(class_1294.field_5902, 40, 1));
                    el.method_6092(new class_1293(class_1294.field_5912, 100, 0));

                    // Pull victims towards the rift centre
                    class_243 pull = targetedPos.method_1020(el.method_19538()).method_1029().method_1021(0.8).method_1031(0, 0.3, 0);
                    // The pull has length 0.8 toward targetedPos plus 0.3 upward. It is applied
                    // after damage and effects, whatever method_5643 returned.
                    el.method_18799(pull);
                    el.field_6037 = true;
                }
            }
        });
    }

    /**
     * The Eye spell: a particle beam from the caster's eye position during the warning, then a
     * blast at targetedPos that throws victims outward.
     */
    private static void registerTheEyeSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "adventurez_the_eye_void_gaze"; }
            @Override public String getMobId() { return "adventurez:the_eye"; }
            @Override public String getDisplayName() { return "Gaze of the Void Abyss"; }
            @Override public int getCooldownTicks() { return 280; }
            @Override public int getTelegraphTicks() { return 26; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) {
                    return false;
                }
                // 9.0 and 576.0 bound the range to 3 through 24 blocks, the widest upper limit
                // among these spells.
                double distSq = caster.method_5858(target);
                return distSq >= 9.0 && distSq <= 576.0 && caster.method_6057(target);
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 2.8f, 0.8f, 0.1f, 0.8f);
                    // The opening sound plays at the caster's position, while the ring is drawn at
                    // targetedPos.
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14671, class_3419.field_15251, 1.2f, 1.4f);
                }

                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "VOID", tick);

                // Particle beam from the caster's eyes to the target spot
                class_243 eyePos = caster.method_33571();
                class_243 dir = targetedPos.method_1020(eyePos);
                // Progress runs 0, 1/18 … 17/18, so the beam stops one step short of targetedPos.
                // On a 9-block gap the dots are 0.5 apart and the last one is 0.5 from the end.
                int steps = 18;
                for (int s = 0; s < steps; s++) {
                    double progress = (double) s / (double) steps;
                    // Each step point is eyePos plus dir scaled by progress. eyePos is re-read
                    // every tick, so the beam follows the caster if it moves.
                    class_243 stepPt = eyePos.method_1019(dir.method_1021(progress));
                    serverWorld.method_14199(class_2398.field_11216, stepPt.field_1352, stepPt.field_1351, stepPt.field_1350, 1, 0.02, 0.02, 0.02, 0.01);
                }
                // A small cluster of four particles marks the ground spot each tick, in addition
                // to the beam.
                serverWorld.method_14199(class_2398.field_11214, targetedPos.field_1352, targetedPos.field_1351 + 0.1, targetedPos.field_1350, 4, 0.5, 0.2, 0.5, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.5f, 0.6f);
                // This sound is read from field_23117 through comp_349 and cast to class_3414,
                // unlike the plain class_3417 constants passed elsewhere.
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, (class_3414) class_3417.field_23117.comp_349(), class_3419.field_15251, 1.5f, 0.8f);

                // field_38908 is spawned once with zero spread at 0.8 above targetedPos;
                // field_11216 then fills the area with 60 particles.
                serverWorld.method_14199(class_2398.field_38908, targetedPos.field_1352, targetedPos.field_1351 + 0.8, targetedPos.field_1350, 1, 0, 0, 0, 0);
                serverWorld.method_14199(class_2398.field_11216, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 60, 2.0, 1.5, 2.0, 0.15);

                // The half-width of 2.8 matches the ring radius drawn on tick 1.
                class_238 area = new class_238(
                        targetedPos.field_1352 - 2.8, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 2.8,
                        targetedPos.field_1352 + 2.8, targetedPos.field_1351 + 3.0, targetedPos.field_1350 + 2.8
                );

                class_1282 dmg = caster.method_48923().method_48831();
                List<class_1309> targets = serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster);
                for (class_1309 el : targets) {
                    // Each victim takes 14.0 through the shared method_48831 source before its two
                    // effects.
                    el.method_5643(dmg, 14.0f);
                    el.method_6092(new class_1293(class_1294.field_38092, 120, 0));
                    el.method_6092(new class_1293(class_1294.field_5911, 140, 1));
                    // push swaps the method_1020 operands used by the Summoner pull, so victims
                    // are driven away from targetedPos with length 1.2 plus 0.4 upward.
                    class_243 push = el.method_19538().method_1020(targetedPos).method_1029().method_1021(1.2).method_1031(0, 0.4, 0);
                    el.method_18799(push);
                    el.field_6037 = true;
                }
            }
        });
    }

    /**
     * Void Shadow spell: the caster relocates to a point offset from targetedPos by the target's
     * method_5720 vector, then strikes a box at targetedPos.
     */
    private static void registerVoidShadowSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "adventurez_void_shadow_warp"; }
            @Override public String getMobId() { return "adventurez:void_shadow"; }
            @Override public String getDisplayName() { return "Umbral Decapitation Warp"; }
            @Override public int getCooldownTicks() { return 220; }
            @Override public int getTelegraphTicks() { return 20; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) {
                    return false;
                }
                // Targets between 4 and 16 blocks qualify, with method_6057 required.
                double distSq = caster.method_5858(target);
                return distSq >= 16.0 && distSq <= 256.0 && caster.method_6057(target);
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The ring's three trailing floats are all low here, and the radius 3.0
                    // matches the damage box half-width.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.0f, 0.1f, 0.1f, 0.15f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14713, class_3419.field_15251, 1.4f, 0.6f);
                }

                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "VOID", tick);

                // Five field_11251 particles rise around the caster's own body each tick, 1.0
                // above its feet, while the ground spot gets field_23190.
                serverWorld.method_14199(class_2398.field_11251, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 5, 0.4, 0.8, 0.4, 0.02);
                serverWorld.method_14199(class_2398.field_23190, targetedPos.field_1352, targetedPos.field_1351 + 0.2, targetedPos.field_1350, 3, 0.8, 0.2, 0.8, 0.03);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // Warp to a spot behind the target's facing direction
                class_243 targetFacing = target != null ? target.method_5720().method_1021(-1.5) : new class_243(0, 0, 0);
                // warpPos uses only the x and z of the scaled method_5720 vector plus a fixed 0.1
                // lift. For a method_5720 result of (0, 0, 1), the caster lands at targetedPos +
                // (0, 0.1, -1.5).
                class_243 warpPos = targetedPos.method_1031(targetFacing.field_1352, 0.1, targetFacing.field_1350);

                // The caster is moved with method_20620 before the damage query, so it may stand
                // inside the box; the e != caster filter keeps it from being hit.
                caster.method_20620(warpPos.field_1352, warpPos.field_1351, warpPos.field_1350);
                // Both sounds play at warpPos, where the caster now stands.
                serverWorld.method_43128(null, warpPos.field_1352, warpPos.field_1351, warpPos.field_1350, class_3417.field_14879, class_3419.field_15251, 1.5f, 0.5f);
                serverWorld.method_43128(null, warpPos.field_1352, warpPos.field_1351, warpPos.field_1350, class_3417.field_15016, class_3419.field_15251, 1.4f, 0.7f);

                // These particles are centred on targetedPos, not on warpPos.
                serverWorld.method_14199(class_2398.field_11227, targetedPos.field_1352, targetedPos.field_1351 + 1.0, targetedPos.field_1350, 4, 0.5, 0.2, 0.5, 0.0);
                serverWorld.method_14199(class_2398.field_11237, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 30, 1.5, 0.8, 1.5, 0.08);

                // The box reaches 3.0 out and 2.5 above targetedPos.
                class_238 area = new class_238(
                        targetedPos.field_1352 - 3.0, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.0,
                        targetedPos.field_1352 + 3.0, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 3.0
                );

                // method_48812 takes the caster, as in the Blackstone Golem, Skeleton Vanguard and
                // Soul Reaper spells.
                class_1282 dmg = caster.method_48923().method_48812(caster);
                List<class_1309> targets = serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster);
                // This spell neither lifts nor moves its victims, and never sets field_6037 on
                // them.
                for (class_1309 el : targets) {
                    el.method_5643(dmg, 15.0f);
                    el.method_6092(new class_1293(class_1294.field_5920, 100, 1));
                    el.method_6092(new class_1293(class_1294.field_5909, 80, 3));
                }
            }
        });
    }

    /**
     * Void Shade spell: a particle column grows over the warning, then erupts as a 4-block-tall
     * burst that damages and applies effects at targetedPos.
     */
    private static void registerVoidShadeSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "adventurez_void_shade_spire"; }
            @Override public String getMobId() { return "adventurez:void_shade"; }
            @Override public String getDisplayName() { return "Shadowflame Spire Eruption"; }
            @Override public int getCooldownTicks() { return 200; }
            @Override public int getTelegraphTicks() { return 22; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) {
                    return false;
                }
                // 289.0 is 17 squared, so targets 3 to 17 blocks away qualify when method_6057
                // passes.
                double distSq = caster.method_5858(target);
                return distSq >= 9.0 && distSq <= 289.0 && caster.method_6057(target);
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 2.5f, 0.4f, 0.0f, 0.6f);
                    serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_14669, class_3419.field_15251, 1.1f, 1.6f);
                }

                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "VOID", tick);

                // The spire rises as the telegraph progresses
                double height = ((double) tick / (double) totalTicks) * 3.0;
                // The height climbs linearly: 1.5 at tick 11 of 22 and 3.0 at the final tick, so
                // the warning column tops out below the 4.0 column drawn by execute.
                serverWorld.method_14199(class_2398.field_22246, targetedPos.field_1352, targetedPos.field_1351 + height, targetedPos.field_1350, 3, 0.3, 0.1, 0.3, 0.02);
                // A ground ring of four particles is drawn every tick at 0.2 above targetedPos,
                // regardless of the column height.
                serverWorld.method_14199(class_2398.field_11214, targetedPos.field_1352, targetedPos.field_1351 + 0.2, targetedPos.field_1350, 4, 0.6, 0.2, 0.6, 0.04);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, (class_3414) class_3417.field_23117.comp_349(), class_3419.field_15251, 1.3f, 1.4f);

                // A step of 0.5 is exact in binary, so y takes the nine values 0.0, 0.5 … 4.0 with
                // 4.0 included. That gives 9 × 15 = 135 particles in all.
                for (double y = 0.0; y <= 4.0; y += 0.5) {
                    serverWorld.method_14199(class_2398.field_22246, targetedPos.field_1352, targetedPos.field_1351 + y, targetedPos.field_1350, 10, 0.4, 0.2, 0.4, 0.05);
                    serverWorld.method_14199(class_2398.field_11216, targetedPos.field_1352, targetedPos.field_1351 + y, targetedPos.field_1350, 5, 0.3, 0.2, 0.3, 0.03);
                }

                // The box runs from 0.5 below to 4.5 above targetedPos, covering the whole column,
                // with a half-width of 2.5.
                class_238 area = new class_238(
                        targetedPos.field_1352 - 2.5, targetedPos.field_1351 - 0.5, targetedPos.field_1350 - 2.5,
                        targetedPos.field_1352 + 2.5, targetedPos.field_1351 + 4.5, targetedPos.field_1350 + 2.5
                );

                class_1282 dmg = caster.method_48923().method_48831();
                List<class_1309> targets = serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster);
                for (class_1309 el : targets) {
                    // 11.0 is applied through the shared method_48831 source; effects and
                    // method_20803 follow without checking the result.
                    el.method_5643(dmg, 11.0f);
                    el.method_6092(new class_1293(class_1294.field_5902, 50, 2));
                    el.method_6092(new class_1293(class_1294.field_5909, 100, 1));
                    // method_20803 receives 80 here; the Blackstone Golem passes 120 to the same
                    // method.
                    el.method_20803(80);
                }
            }
        });
    }

    /**
     * Blackstone Golem spell: the widest ground slam, a box of half-width 4.5 at targetedPos that
     * damages, calls method_20803 and launches victims upward.
     */
    private static void registerBlackstoneGolemSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "adventurez_blackstone_golem_fissure"; }
            @Override public String getMobId() { return "adventurez:blackstone_golem"; }
            @Override public String getDisplayName() { return "Tectonic Magma Fissure"; }
            @Override public int getCooldownTicks() { return 300; }
            @Override public int getTelegraphTicks() { return 28; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) {
                    return false;
                }
                double distSq = caster.method_5858(target);
                // Only an upper limit of 12 blocks (144.0) applies. There is no minimum and no
                // method_6057 test, so this spell can begin on a target right beside the caster or
                // out of its sight.
                return distSq <= 144.0;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // At 4.5, this is the largest ring radius in the file; it matches the box
                    // half-width in execute.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 4.5f, 1.0f, 0.3f, 0.0f);
                    // The opening sound plays at the caster while the ring marks targetedPos.
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.5f, 0.5f);
                }

                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "EARTH", tick);

                // These particles use spread 1.8 and 1.5 across the ring, so they scatter over
                // most of the marked area rather than orbiting it.
                serverWorld.method_14199(class_2398.field_11239, targetedPos.field_1352, targetedPos.field_1351 + 0.1, targetedPos.field_1350, 3, 1.8, 0.1, 1.8, 0.0);
                serverWorld.method_14199(class_2398.field_11240, targetedPos.field_1352, targetedPos.field_1351 + 0.2, targetedPos.field_1350, 4, 1.5, 0.2, 1.5, 0.03);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // The impact sound is keyed "EARTH" and "SLAM", followed by a second direct sound
                // at the same spot.
                SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "EARTH", "SLAM");
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.6f, 0.5f);

                // Two field_11221 particles with zero spread, then 40 field_11239 particles spread
                // 2.5 wide.
                serverWorld.method_14199(class_2398.field_11221, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 2, 0, 0, 0, 0);
                serverWorld.method_14199(class_2398.field_11239, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 40, 2.5, 0.5, 2.5, 0.2);

                // The box is 9 by 9 blocks across and 4 tall, from 1 below to 3 above targetedPos.
                class_238 area = new class_238(
                        targetedPos.field_1352 - 4.5, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 4.5,
                        targetedPos.field_1352 + 4.5, targetedPos.field_1351 + 3.0, targetedPos.field_1350 + 4.5
                );

                class_1282 dmg = caster.method_48923().method_48812(caster);
                List<class_1309> targets = serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster);
                for (class_1309 el : targets) {
                    // 16.0 is the largest value passed to method_5643 in this file.
                    el.method_5643(dmg, 16.0f);
                    el.method_20803(120);
                    // The lift of 0.75 is more than twice the Necromancer's 0.35, and is again
                    // followed by setting field_6037.
                    el.method_5762(0.0, 0.75, 0.0);
                    el.field_6037 = true;
                }
            }
        });
    }

    /**
     * Blaze Guardian spell: centred on the caster rather than targetedPos. It applies two effects
     * to the caster itself and fires eight fireballs outward in a ring.
     */
    private static void registerBlazeGuardianSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "adventurez_blaze_guardian_aegis"; }
            @Override public String getMobId() { return "adventurez:blaze_guardian"; }
            @Override public String getDisplayName() { return "Infernal Aegis Conflagration"; }
            @Override public int getCooldownTicks() { return 240; }
            @Override public int getTelegraphTicks() { return 24; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) {
                    return false;
                }
                double distSq = caster.method_5858(target);
                // Up to 16 blocks with no minimum distance, but method_6057 must pass.
                return distSq <= 256.0 && caster.method_6057(target);
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The ring is drawn once, at the caster's position on tick 1. The orbiting
                    // particles follow the caster's current position each tick, so they drift from
                    // the ring if the caster moves.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.0f, 1.0f, 0.6f, 0.0f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14991, class_3419.field_15251, 1.5f, 0.8f);
                }

                // The charge sound also tracks the caster's current position, keyed "FIRE".
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "FIRE", tick);

                for (int i = 0; i < 4; i++) {
                    // Four points PI/2 apart turn 0.4 radians per tick at radius 2.0, half the
                    // ring's 4.0.
                    double angle = tick * 0.4 + (i * Math.PI / 2.0);
                    double x = caster.method_23317() + Math.cos(angle) * 2.0;
                    double z = caster.method_23321() + Math.sin(angle) * 2.0;
                    // Each point emits two field_11240 particles at 1.0 above the caster and one
                    // field_11251 particle at 1.2.
                    serverWorld.method_14199(class_2398.field_11240, x, caster.method_23318() + 1.0, z, 2, 0.05, 0.05, 0.05, 0.02);
                    serverWorld.method_14199(class_2398.field_11251, x, caster.method_23318() + 1.2, z, 1, 0.02, 0.02, 0.02, 0.01);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // Past the gate, execute reads only the caster; target and targetedPos play no
                // part in where the spell acts.
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14970, class_3419.field_15251, 1.6f, 0.7f);
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15013, class_3419.field_15251, 1.5f, 0.9f);

                // Both effects go on the caster itself and are applied before any fireball is
                // created.
                caster.method_6092(new class_1293(class_1294.field_5907, 160, 1));
                caster.method_6092(new class_1293(class_1294.field_5918, 300, 0));

                // Ring of eight fireballs fired outwards from the caster
                for (int i = 0; i < 8; i++) {
                    // i × PI/4 gives eight directions 45 degrees apart: 0, about 0.785, 1.571 and
                    // so on up to about 5.498 radians.
                    double angle = i * (Math.PI / 4.0);
                    // The 0.1 tilt is normalised together with the flat part, giving a vertical
                    // share of about 0.0995 and a horizontal one of about 0.995. Times 0.8, that
                    // is roughly 0.080 up and 0.796 out.
                    class_243 dir = new class_243(Math.cos(angle), 0.1, Math.sin(angle)).method_1029();
                    // Each fireball is a new SpellEngineFireballEntity built from serverWorld, the
                    // caster, 10.0f and 2.5f. All eight start at the same point, 1.0 above the
                    // caster's feet, and separate only by their velocity.
                    SpellEngineFireballEntity fireball = new SpellEngineFireballEntity(serverWorld, caster, 10.0f, 2.5f);
                    fireball.method_5814(caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321());
                    fireball.method_18800(dir.field_1352 * 0.8, dir.field_1351 * 0.8, dir.field_1350 * 0.8);
                    // Position and velocity are set before the fireball is passed to
                    // serverWorld.method_8649.
                    serverWorld.method_8649(fireball);
                }
            }
        });
    }

    /**
     * Skeleton Vanguard spell: the caster is sent toward targetedPos and a small box there is
     * damaged in the same call.
     */
    private static void registerSkeletonVanguardSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "adventurez_vanguard_impalement"; }
            @Override public String getMobId() { return "adventurez:skeleton_vanguard"; }
            @Override public String getDisplayName() { return "Phalanx Impalement Lunge"; }
            @Override public int getCooldownTicks() { return 180; }
            @Override public int getTelegraphTicks() { return 18; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) {
                    return false;
                }
                // 9.0 and 100.0 limit targets to 3 through 10 blocks, with method_6057 required.
                double distSq = caster.method_5858(target);
                return distSq >= 9.0 && distSq <= 100.0 && caster.method_6057(target);
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The smallest ring here, radius 2.0, while the damage box in execute uses
                    // 2.2.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 2.0f, 0.9f, 0.2f, 0.2f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15191, class_3419.field_15251, 1.2f, 0.8f);
                }

                // Particle line marking the lunge path
                class_243 start = caster.method_19538().method_1031(0.0, 0.5, 0.0);
                class_243 line = targetedPos.method_1020(start);
                // Ten steps at s/10 give points from 0 to 0.9 of the way, so the last dot sits one
                // tenth short of targetedPos.
                int steps = 10;
                for (int s = 0; s < steps; s++) {
                    class_243 p = start.method_1019(line.method_1021((double) s / (double) steps));
                    serverWorld.method_14199(class_2398.field_11205, p.field_1352, p.field_1351, p.field_1350, 1, 0.05, 0.05, 0.05, 0.02);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // lunge has length 1.3 toward targetedPos plus 0.25 upward and is given to the
                // caster, not the target.
                class_243 lunge = targetedPos.method_1020(caster.method_19538()).method_1029().method_1021(1.3).method_1031(0, 0.25, 0);
                caster.method_18799(lunge);
                caster.field_6037 = true;
                // The sound plays at the caster's position at the moment of the lunge call.
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14840, class_3419.field_15251, 1.4f, 0.9f);

                serverWorld.method_14199(class_2398.field_11227, targetedPos.field_1352, targetedPos.field_1351 + 0.8, targetedPos.field_1350, 3, 0.4, 0.2, 0.4, 0.0);

                // The query runs right after method_18799 in the same call, so the box is centred
                // on targetedPos and catches what stands within 2.2 of it now, not wherever the
                // lunge ends.
                class_238 area = new class_238(
                        targetedPos.field_1352 - 2.2, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 2.2,
                        targetedPos.field_1352 + 2.2, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 2.2
                );

                class_1282 dmg = caster.method_48923().method_48812(caster);
                List<class_1309> targets = serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster);
                for (class_1309 el : targets) {
                    // 12.0 through method_48812(caster); both effects follow without checking the
                    // result.
                    el.method_5643(dmg, 12.0f);
                    el.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                    el.method_6092(new class_1293(class_1294.field_5909, 60, 2));
                }
            }
        });
    }

    /**
     * Soul Reaper spell: a burst around the caster's own position that damages, applies effects
     * and heals the caster according to how many hits landed.
     */
    private static void registerSoulReaperSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "adventurez_soul_reaper_harvest"; }
            @Override public String getMobId() { return "adventurez:soul_reaper"; }
            @Override public String getDisplayName() { return "Scythe of Damnation Harvest"; }
            @Override public int getCooldownTicks() { return 220; }
            @Override public int getTelegraphTicks() { return 20; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) {
                    return false;
                }
                double distSq = caster.method_5858(target);
                // Up to 9 blocks (81.0), no minimum, with method_6057 required.
                return distSq <= 81.0 && caster.method_6057(target);
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The ring is drawn on the caster, like the Blaze Guardian's; targetedPos is
                    // not used for any visual here.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.5f, 0.2f, 0.8f, 0.9f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14898, class_3419.field_15251, 1.4f, 0.5f);
                }

                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "NECROMANCY", tick);

                for (int i = 0; i < 4; i++) {
                    // Four points turn 0.3 radians per tick, the slowest rotation in this file, at
                    // radius 3.0 inside the 3.5 ring.
                    double angle = tick * 0.3 + (i * Math.PI / 2.0);
                    double x = caster.method_23317() + Math.cos(angle) * 3.0;
                    double z = caster.method_23321() + Math.sin(angle) * 3.0;
                    serverWorld.method_14199(class_2398.field_23114, x, caster.method_23318() + 0.8, z, 1, 0, 0.05, 0, 0.02);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // Both sounds play at the caster's position.
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.6f, 0.6f);
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14688, class_3419.field_15251, 1.2f, 0.8f);

                serverWorld.method_14199(class_2398.field_22246, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 40, 2.5, 0.6, 2.5, 0.1);

                // The box centres on the caster's current position, so targetedPos plays no part
                // in this spell's effect.
                class_238 area = new class_238(
                        caster.method_23317() - 3.5, caster.method_23318() - 1.0, caster.method_23321() - 3.5,
                        caster.method_23317() + 3.5, caster.method_23318() + 2.5, caster.method_23321() + 3.5
                );

                class_1282 dmg = caster.method_48923().method_48812(caster);
                List<class_1309> targets = serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster);
                // Counts damage credited toward the heal; it starts at zero for each execute call.
                float totalDamageDealt = 0.0f;
                for (class_1309 el : targets) {
                    // Only hits for which method_5643 returns true are counted, and each adds a
                    // flat 13.0, not the amount the victim actually lost. The effects below are
                    // applied either way.
                    if (el.method_5643(dmg, 13.0f)) {
                        totalDamageDealt += 13.0f;
                    }
                    el.method_6092(new class_1293(class_1294.field_5920, 120, 1));
                    el.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                }

                // Heal the caster for part of the damage dealt, capped at 10
                if (totalDamageDealt > 0.0f) {
                    // Worked values: one counted hit gives 13 × 0.4 = 5.2, and two give 10.4,
                    // capped to 10, so two or more counted hits always heal 10. With no counted
                    // hit, neither method_6025 nor the particles run.
                    float healAmt = Math.min(10.0f, totalDamageDealt * 0.4f);
                    caster.method_6025(healAmt);
                    // Five field_11201 particles mark the heal, 1.8 above the caster.
                    serverWorld.method_14199(class_2398.field_11201, caster.method_23317(), caster.method_23318() + 1.8, caster.method_23321(), 5, 0.3, 0.3, 0.3, 0.0);
                }
            }
        });
    }

    /**
     * Wither Puppet spell: a line of particles from the caster to targetedPos during the warning,
     * then a snare that damages, applies effects and pulls victims toward the caster.
     */
    private static void registerWitherPuppetSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "adventurez_wither_puppet_snare"; }
            @Override public String getMobId() { return "adventurez:wither_puppet"; }
            @Override public String getDisplayName() { return "Marionette Sinister Snare"; }
            @Override public int getCooldownTicks() { return 210; }
            @Override public int getTelegraphTicks() { return 22; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) {
                    return false;
                }
                // 225.0 is 15 squared, so targets 3 to 15 blocks away qualify when method_6057
                // passes.
                double distSq = caster.method_5858(target);
                return distSq >= 9.0 && distSq <= 225.0 && caster.method_6057(target);
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 2.6f, 0.3f, 0.1f, 0.3f);
                    // The opening sound plays at the caster; the ring marks targetedPos with
                    // radius 2.6, the same as the box half-width.
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14859, class_3419.field_15251, 1.4f, 1.5f);
                }

                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "VOID", tick);

                // Puppet string from the caster's eyes to the target spot
                class_243 from = caster.method_33571();
                // The string ends 1.0 above targetedPos rather than on the ground point.
                class_243 to = targetedPos.method_1031(0.0, 1.0, 0.0);
                class_243 diff = to.method_1020(from);
                // Twelve steps at s/12 stop at 11/12 of the way. On a 6-block span the dots are
                // 0.5 apart.
                int steps = 12;
                for (int s = 0; s < steps; s++) {
                    class_243 p = from.method_1019(diff.method_1021((double) s / (double) steps));
                    serverWorld.method_14199(class_2398.field_11251, p.field_1352, p.field_1351, p.field_1350, 1, 0.01, 0.01, 0.01, 0.0);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // The snare sound and the 30 particles are centred on targetedPos.
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_14588, class_3419.field_15251, 1.3f, 1.2f);
                serverWorld.method_14199(class_2398.field_11216, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 30, 1.2, 0.5, 1.2, 0.05);

                // The box reaches 2.6 out and 2.5 above targetedPos.
                class_238 area = new class_238(
                        targetedPos.field_1352 - 2.6, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 2.6,
                        targetedPos.field_1352 + 2.6, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 2.6
                );

                class_1282 dmg = caster.method_48923().method_48831();
                List<class_1309> targets = serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster);
                for (class_1309 el : targets) {
                    // 10.0, the smallest value passed to method_5643 in this file, through the
                    // shared method_48831 source.
                    el.method_5643(dmg, 10.0f);
                    el.method_6092(new class_1293(class_1294.field_5920, 100, 0));
                    el.method_6092(new class_1293(class_1294.field_5916, 140, 0));
                    // Yank victims towards the caster
                    class_243 pull = caster.method_19538().method_1020(el.method_19538()).method_1029().method_1021(0.9).method_1031(0, 0.2, 0);
                    // Unlike the Summoner pull toward targetedPos, this pull points at the
                    // caster's position, with length 0.9 plus 0.2 upward. Victims are drawn toward
                    // the caster even when it stands well away from the box.
                    el.method_18799(pull);
                    el.field_6037 = true;
                }
            }
        });
    }
}
