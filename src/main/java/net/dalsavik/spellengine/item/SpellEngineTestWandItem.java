/*
 * Implements a wand item that either cycles through fourteen spell modes or is locked to one mode
 * given at construction. A cycling wand keeps its active mode as an ordinal under "WandMode" in
 * the stack NBT, and WandMode.fromNbt reads it back both for casting and for the tooltip. On use,
 * a sneaking user of a cycling wand advances the mode. Otherwise the item calls method_7906 with a
 * per-mode count, and only where field_9236 is false it rolls SpellStabilityEngine.checkBackfire
 * with the mode's instability before running that mode's branch. The branches spawn SpellEngine
 * entities, apply effects or damage directly, and pass point data to SpellEngineNetwork broadcast
 * methods.
 */
package net.dalsavik.spellengine.item;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.dalsavik.scanner.client.ScannerStateManager;
import net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity;
import net.dalsavik.spellengine.entity.SpellEngineFireballEntity;
import net.dalsavik.spellengine.entity.SpellEngineIceEntity;
import net.dalsavik.spellengine.entity.SpellEngineMineEntity;
import net.dalsavik.spellengine.entity.SpellEngineNatureMotherEntity;
import net.dalsavik.spellengine.entity.SpellEnginePoisonEntity;
import net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity;
import net.dalsavik.spellengine.entity.SpellEngineThunderEntity;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.synthesis.SpellStabilityEngine;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;

import org.jetbrains.annotations.Nullable;

/**
 * Showcase elemental wand.
 * Allows cycling between the available spells, or is fixed to a single one.
 * Each cast is checked against the SpellEngine instability backfire roll.
 */
public class SpellEngineTestWandItem extends class_1792 {

    /**
     * Each constant carries a title, a class_124 format for that title, a look-vector speed
     * multiplier and an instability value. Stacks store the constant's ordinal, so inserting or
     * reordering constants changes which mode existing stacks load.
     */
    public enum WandMode {
        FIREBALL("* Pyroclasm Fireball", class_124.field_1065, 1.8F, 75),
        ICE_COMET("* Glacial Frost Comet", class_124.field_1075, 1.9F, 80),
        THUNDER_STRIKE("* Voltaic Thunder Bolt", class_124.field_1076, 3.2F, 85),
        NATURE_MOTHER("* Gaia's Spore Mother", class_124.field_1060, 0.4F, 90),
        CELESTIAL_AEGIS("* Celestial Aegis Aura", class_124.field_1054, 0.0F, 65),
        POISON_MIASMA("* Caustic Venom Miasma", class_124.field_1077, 1.3F, 85),
        BLACK_HOLE("* Abyssal Singularity", class_124.field_1064, 0.35F, 100),
        CHAIN_LIGHTNING("* Arc Overload (Chain)", class_124.field_1078, 0.0F, 95),
        RUNIC_MINE("* Seismic Runic Mine", class_124.field_1065, 0.0F, 70),
        PLAYER_NOVA("* Blinding Radial Nova", class_124.field_1054, 0.0F, 85),
        TARGETED_CALLDOWN("* Orbital Skyfall Calldown", class_124.field_1061, 0.0F, 95),
        HEALING_SANCTUARY("* Divine Healing Sanctuary", class_124.field_1075, 0.0F, 60),
        UNSTABLE_PROTOTYPE("* 155% Meltdown Prototype", class_124.field_1079, 2.5F, 155),
        TRI_BURST("* Elemental Trinity Volley", class_124.field_1076, 1.9F, 110);

        public final String title;
        public final class_124 format;
        /**
         * Read only by branches that launch an entity along the look vector; every mode set to 0.0
         * has a branch that never reads it.
         */
        public final float speed;
        /**
         * Passed to checkBackfire on each cast and shown as a percentage in the tooltip, where 100
         * and 140 are the colour thresholds.
         */
        public final int instability;

        WandMode(String title, class_124 format, float speed, int instability) {
            this.title = title;
            this.format = format;
            this.speed = speed;
            this.instability = instability;
        }

        /**
         * Wraps around: with fourteen constants, TRI_BURST (ordinal 13) gives (13 + 1) % 14 = 0,
         * which is FIREBALL.
         */
        public WandMode next() {
            int nextIdx = (this.ordinal() + 1) % WandMode.values().length;
            return WandMode.values()[nextIdx];
        }

        /**
         * Falls back to FIREBALL when the stack has no NBT, lacks the key, or holds an ordinal
         * outside the current constant range, so a stale value never throws.
         */
        public static WandMode fromNbt(class_1799 stack) {
            class_2487 nbt = stack.method_7969();
            if (nbt != null && nbt.method_10545("WandMode")) {
                int ord = nbt.method_10550("WandMode");
                if (ord >= 0 && ord < WandMode.values().length) {
                    return WandMode.values()[ord];
                }
            }
            return FIREBALL;
        }

        /**
         * Stores the ordinal, the same form fromNbt checks against the constant range.
         */
        public static void saveToNbt(class_1799 stack, WandMode mode) {
            stack.method_7948().method_10569("WandMode", mode.ordinal());
        }
    }

    /**
     * Null means a cycling wand whose mode lives in the stack NBT; non-null locks casting and the
     * tooltip to that mode and turns off sneak cycling.
     */
    private final WandMode defaultFixedMode;

    /**
     * Delegates with a null fixed mode, giving the cycling variant.
     */
    public SpellEngineTestWandItem(class_1792.class_1793 settings) {
        this(settings, null);
    }

    public SpellEngineTestWandItem(class_1792.class_1793 settings, @Nullable WandMode defaultFixedMode) {
        super(settings);
        this.defaultFixedMode = defaultFixedMode;
    }

    /**
     * Handles one use in three stages: an early exit while the scanner is active where field_9236
     * is true, mode cycling for a sneaking user of a cycling wand, and otherwise a cast. Casting
     * calls method_7906 first, then runs the backfire roll and the spell branch only where
     * field_9236 is false and the world is a class_3218.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // The scanner is consulted only where field_9236 is true; with it false this check is
        // skipped and the method carries on.
        boolean isScannerActive = world.field_9236 && ScannerStateManager.isScannerActive();
        if (isScannerActive) {
            // Returns method_22430 with the unchanged stack, so this side does no cycling, no
            // method_7906 call and no cast.
            return class_1271.method_22430(stack);
        }

        // Cycling needs both a null fixed mode and method_5715 being true; a fixed wand falls
        // through to casting even when method_5715 is true.
        if (this.defaultFixedMode == null && user.method_5715()) {
            WandMode current = WandMode.fromNbt(stack);
            WandMode next = current.next();
            // The NBT write runs whatever field_9236 is, so both sides advance the mode by one
            // step.
            WandMode.saveToNbt(stack, next);

            // The status message goes out only where field_9236 is false, so the user gets a
            // single copy.
            if (!world.field_9236) {
                user.method_7353(class_2561.method_43470("* [Spell Engine] Active Spell: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(next.title).method_27692(next.format)), true);
            }
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_26980, class_3419.field_15248, 0.8f, 1.4f);
            // Cycling returns here, so it never triggers method_7906 or a backfire roll.
            return class_1271.method_29237(stack, world.method_8608());
        }

        WandMode mode = this.defaultFixedMode != null ? this.defaultFixedMode : WandMode.fromNbt(stack);

        // Default 12, lowered to 8 for THUNDER_STRIKE and raised to 30 for CELESTIAL_AEGIS; every
        // other mode keeps 12.
        int baseCooldown = 12;
        if (mode == WandMode.THUNDER_STRIKE) baseCooldown = 8;
        else if (mode == WandMode.CELESTIAL_AEGIS) baseCooldown = 30;

        // Called before the backfire roll and on both sides, so a cast that backfires still gets
        // the full count.
        user.method_7357().method_7906(this, baseCooldown);

        // Where field_9236 is true the whole switch is skipped, and only the final method_23667
        // and result run.
        if (!world.field_9236 && world instanceof class_3218 serverWorld) {

            // Example: UNSTABLE_PROTOTYPE passes 155 and HEALING_SANCTUARY passes 60; a true
            // result cancels the spell entirely.
            boolean backfired = SpellStabilityEngine.checkBackfire(user, mode.instability, serverWorld);
            if (backfired) {

                user.method_23667(hand, true);
                // Returns method_22431 instead of the success result, and no spell branch runs.
                return class_1271.method_22431(stack);
            }

            // Computed once for all branches: ray-based modes extend eye along look, and
            // projectile modes scale look by mode.speed.
            class_243 look = user.method_5828(1.0F);
            class_243 eye = user.method_33571();

            switch (mode) {
                case FIREBALL -> {
                    SpellEngineFireballEntity fb = new SpellEngineFireballEntity(world, user, 14.0F, 3.8F);
                    // Velocity is the look vector times 1.8; looking straight along +z gives (0,
                    // 0, 1.8).
                    fb.method_18800(look.field_1352 * mode.speed, look.field_1351 * mode.speed, look.field_1350 * mode.speed);
                    world.method_8649(fb);
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15013, class_3419.field_15248, 1.2f, 1.0f);
                }

                case ICE_COMET -> {
                    SpellEngineIceEntity ice = new SpellEngineIceEntity(world, user, 12.0F, 3.6F);
                    ice.method_18800(look.field_1352 * mode.speed, look.field_1351 * mode.speed, look.field_1350 * mode.speed);
                    world.method_8649(ice);
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14873, class_3419.field_15248, 1.2f, 1.3f);
                }

                case THUNDER_STRIKE -> {
                    SpellEngineThunderEntity th = new SpellEngineThunderEntity(world, user, 18.0F, 4.2F);
                    th.method_18800(look.field_1352 * mode.speed, look.field_1351 * mode.speed, look.field_1350 * mode.speed);
                    world.method_8649(th);
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14956, class_3419.field_15248, 1.4f, 1.6f);
                }

                case NATURE_MOTHER -> {
                    // At speed 0.4 this entity leaves at under a quarter of the fireball's 1.8
                    // along the same look.
                    SpellEngineNatureMotherEntity mother = new SpellEngineNatureMotherEntity(world, user, 14.0F, 4.5F);
                    mother.method_18800(look.field_1352 * mode.speed, look.field_1351 * mode.speed, look.field_1350 * mode.speed);
                    world.method_8649(mother);
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15037, class_3419.field_15248, 1.4f, 1.1f);
                }

                case CELESTIAL_AEGIS -> {
                    // Three effects, each with length 400 and amplifiers 1, 1 and 0; the 400
                    // passed to broadcastCelestialAegis matches that length.
                    user.method_6092(new class_1293(class_1294.field_5924, 400, 1));
                    user.method_6092(new class_1293(class_1294.field_5898, 400, 1));
                    user.method_6092(new class_1293(class_1294.field_5907, 400, 0));

                    SpellEngineNetwork.broadcastCelestialAegis(serverWorld, user, 400);

                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14931, class_3419.field_15248, 0.7f, 1.4f);
                }

                case POISON_MIASMA -> {
                    SpellEnginePoisonEntity poison = new SpellEnginePoisonEntity(world, user, 11.0F, 4.0F);
                    poison.method_18800(look.field_1352 * mode.speed, look.field_1351 * mode.speed, look.field_1350 * mode.speed);
                    world.method_8649(poison);
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15194, class_3419.field_15248, 1.4f, 0.7f);
                }

                case BLACK_HOLE -> {
                    // At 0.35 this is the slowest of the look-scaled launches.
                    SpellEngineBlackHoleEntity hole = new SpellEngineBlackHoleEntity(world, user, 24.0F, 5.5F);
                    hole.method_18800(look.field_1352 * mode.speed, look.field_1351 * mode.speed, look.field_1350 * mode.speed);
                    world.method_8649(hole);
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_38830, class_3419.field_15248, 1.5f, 0.6f);
                }

                case CHAIN_LIGHTNING -> {

                    // The ray reaches 28 units from the eye; method_17784 gives the point where it
                    // stopped, which centres the first search.
                    class_243 endPos = eye.method_1019(look.method_1021(28.0));
                    class_239 hit = world.method_17742(new class_3959(eye, endPos,
                            class_3959.class_3960.field_17558, class_3959.class_242.field_1348, user));

                    class_243 targetPoint = hit.method_17784();
                    List<class_243> chainPoints = new ArrayList<>();
                    // The chain starts half a unit in front of the eye, so the broadcast always
                    // gets at least two points: this start plus either the first victim or the
                    // bare target point.
                    chainPoints.add(eye.method_1019(look.method_1021(0.5)));

                    List<class_1309> damaged = new ArrayList<>();
                    // A cube of ±3 around the target, not a sphere, so an entity near a corner up
                    // to about 5.2 away can qualify; the sort then picks the nearest by
                    // method_5707.
                    class_238 primaryBox = new class_238(
                            targetPoint.field_1352 - 3.0, targetPoint.field_1351 - 3.0, targetPoint.field_1350 - 3.0,
                            targetPoint.field_1352 + 3.0, targetPoint.field_1351 + 3.0, targetPoint.field_1350 + 3.0
                    );
                    // Excludes the caster and requires method_5805 to be true.
                    List<class_1309> candidates = world.method_8390(class_1309.class, primaryBox, e -> e != user && e.method_5805());

                    if (!candidates.isEmpty()) {
                        candidates.sort(Comparator.comparingDouble(e -> e.method_5707(targetPoint)));
                        class_1309 current = candidates.get(0);
                        chainPoints.add(current.method_33571());
                        damaged.add(current);

                        // Jump up to four more times to the nearest living target not yet hit
                        for (int hop = 0; hop < 4; hop++) {
                            // A copy is needed because current is reassigned in the loop, and the
                            // sort lambda may only capture an effectively final variable.
                            class_1309 finalCur = current;
                            // Each hop searches the current victim's box grown by 8.5 on every
                            // side. The contains check on damaged is linear, but the list never
                            // holds more than five entries.
                            class_238 hopBox = current.method_5829().method_1014(8.5);
                            List<class_1309> nextCandidates = world.method_8390(class_1309.class, hopBox,
                                    e -> e != user && e.method_5805() && !damaged.contains(e));

                            // Stops once no unhit candidate remains, leaving a shorter chain.
                            if (nextCandidates.isEmpty()) break;
                            nextCandidates.sort(Comparator.comparingDouble(e -> e.method_5858(finalCur)));
                            current = nextCandidates.get(0);
                            chainPoints.add(current.method_33571());
                            damaged.add(current);
                        }
                    } else {
                        // With no entity near the target no damage is dealt, and the arc ends at
                        // the raw hit point.
                        chainPoints.add(targetPoint);
                    }

                    // Damage falls by a quarter per victim in chain order, with a floor of 5: 16,
                    // 12, 9, 6.75, then 5.0625 for a fifth victim. With at most five victims the
                    // floor is never reached.
                    float dmg = 16.0F;
                    for (class_1309 victim : damaged) {
                        victim.method_5643(user.method_48923().method_48815(user, user), dmg);
                        dmg = Math.max(5.0F, dmg * 0.75F);
                    }

                    // Sent after damage, with the points in hop order.
                    SpellEngineNetwork.broadcastChainLightning(serverWorld, chainPoints);
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14865, class_3419.field_15248, 1.8f, 1.4f);
                }

                case RUNIC_MINE -> {
                    // The mine is placed from a 6-unit ray, so it lands at most 6 units from the
                    // eye, and its sound plays at the mine rather than at the caster.
                    class_243 endPos = eye.method_1019(look.method_1021(6.0));
                    class_239 hit = world.method_17742(new class_3959(eye, endPos,
                            class_3959.class_3960.field_17558, class_3959.class_242.field_1348, user));

                    class_243 placePos = hit.method_17784();
                    SpellEngineMineEntity mine = new SpellEngineMineEntity(world, user, placePos, 18.0F);
                    world.method_8649(mine);
                    world.method_43128(null, placePos.field_1352, placePos.field_1351, placePos.field_1350, class_3417.field_26940, class_3419.field_15248, 1.2f, 1.2f);
                }

                case PLAYER_NOVA -> {
                    // The same radius sizes the broadcast, the search box and the distance cut.
                    float novaRadius = 6.5f;
                    class_243 center = user.method_19538();

                    SpellEngineNetwork.broadcastPlayerNova(serverWorld, center, novaRadius, 18);

                    // The caster's own box grown by 6.5 is a cube; the distance check below trims
                    // it to a sphere measured from the caster's position.
                    class_238 aoe = user.method_5829().method_1014(novaRadius);
                    for (class_1309 victim : world.method_8390(class_1309.class, aoe, e -> e != user && e.method_5805())) {
                        double dist = victim.method_19538().method_1022(center);
                        if (dist <= novaRadius) {
                            victim.method_5643(user.method_48923().method_48815(user, user), 15.0f);

                            // The push points from the caster to the victim and is scaled to
                            // length 1.2. Only its x and z are used, with a fixed 0.45 for y; a
                            // victim 3 units due +x gets (1.2, 0.45, 0).
                            class_243 push = victim.method_19538().method_1020(center).method_1029().method_1021(1.2);
                            victim.method_5762(push.field_1352, 0.45, push.field_1350);
                            victim.field_6037 = true;
                        }
                    }
                    world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15152, class_3419.field_15248, 1.5f, 1.2f);
                    world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14931, class_3419.field_15248, 1.0f, 1.8f);
                }

                case TARGETED_CALLDOWN -> {
                    class_243 endPos = eye.method_1019(look.method_1021(32.0));
                    class_239 hit = world.method_17742(new class_3959(eye, endPos,
                            class_3959.class_3960.field_17558, class_3959.class_242.field_1348, user));

                    class_243 targetPos = hit.method_17784();
                    // Both values go only to the broadcast; the meteor below is spawned within
                    // this same call.
                    int delay = 15;
                    int totalDuration = 35;

                    SpellEngineNetwork.broadcastTargetedCalldown(serverWorld, targetPos, delay, totalDuration);

                    serverWorld.method_8503().execute(() -> {
                    });

                    // Meteor spawned high above the target point, falling straight down
                    SpellEngineFireballEntity meteor = new SpellEngineFireballEntity(world, user, 28.0F, 6.0F);
                    // Placed 28 units above the hit point with velocity (0, -1.8, 0), regardless
                    // of the look direction and of mode.speed.
                    meteor.method_5814(targetPos.field_1352, targetPos.field_1351 + 28.0, targetPos.field_1350);
                    meteor.method_18800(0.0, -1.8, 0.0);
                    world.method_8649(meteor);

                    world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14865, class_3419.field_15248, 1.5f, 0.7f);
                }

                case HEALING_SANCTUARY -> {
                    // Uses the same 6-unit ray as RUNIC_MINE, so the sanctuary lands at the point
                    // method_17784 reports, never more than 6 units from the eye.
                    class_243 endPos = eye.method_1019(look.method_1021(6.0));
                    class_239 hit = world.method_17742(new class_3959(eye, endPos,
                            class_3959.class_3960.field_17558, class_3959.class_242.field_1348, user));

                    class_243 placePos = hit.method_17784();
                    SpellEngineSanctuaryEntity sanctuary = new SpellEngineSanctuaryEntity(world, user, placePos, 4.5f);
                    world.method_8649(sanctuary);
                    world.method_43128(null, placePos.field_1352, placePos.field_1351, placePos.field_1350, class_3417.field_14703, class_3419.field_15248, 1.4f, 1.5f);
                }

                case UNSTABLE_PROTOTYPE -> {
                    // Same entity class as FIREBALL, but built with 35.0 and 7.0 and launched at
                    // 2.5 times the look vector.
                    SpellEngineFireballEntity fb = new SpellEngineFireballEntity(world, user, 35.0F, 7.0F);
                    fb.method_18800(look.field_1352 * mode.speed, look.field_1351 * mode.speed, look.field_1350 * mode.speed);
                    world.method_8649(fb);

                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.4f, 1.6f);
                }

                case TRI_BURST -> {
                    SpellEngineFireballEntity fb = new SpellEngineFireballEntity(world, user, 12.0F, 3.5F);
                    // The * 1.0 factors leave mode.speed at 1.9.
                    fb.method_18800(look.field_1352 * (mode.speed * 1.0), look.field_1351 * (mode.speed * 1.0), look.field_1350 * (mode.speed * 1.0));
                    world.method_8649(fb);

                    // Side projectiles: look vector rotated 15 degrees left and right around the vertical axis
                    double leftAngle = Math.toRadians(-15.0);
                    double cosLeft = Math.cos(leftAngle);
                    double sinLeft = Math.sin(leftAngle);
                    // Rotating about the vertical axis keeps the horizontal length, so this shot
                    // is as fast as the centre one; look (0, 0, 1) gives (0.2588, 0, 0.9659).
                    double lx = look.field_1352 * cosLeft - look.field_1350 * sinLeft;
                    double lz = look.field_1352 * sinLeft + look.field_1350 * cosLeft;
                    SpellEngineIceEntity ice = new SpellEngineIceEntity(world, user, 10.0F, 3.2F);
                    ice.method_18800(lx * (mode.speed * 1.0), look.field_1351 * (mode.speed * 1.0), lz * (mode.speed * 1.0));
                    world.method_8649(ice);

                    double rightAngle = Math.toRadians(15.0);
                    double cosRight = Math.cos(rightAngle);
                    double sinRight = Math.sin(rightAngle);
                    // Same rotation with the opposite sign; look (0, 0, 1) gives (-0.2588, 0,
                    // 0.9659).
                    double rx = look.field_1352 * cosRight - look.field_1350 * sinRight;
                    double rz = look.field_1352 * sinRight + look.field_1350 * cosRight;
                    SpellEngineThunderEntity th = new SpellEngineThunderEntity(world, user, 15.0F, 3.8F);
                    // This bolt uses a fixed 2.8 instead of mode.speed, so it leaves faster than
                    // the two 1.9 shots.
                    th.method_18800(rx * 2.8F, look.field_1351 * 2.8F, rz * 2.8F);
                    world.method_8649(th);

                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14956, class_3419.field_15248, 1.2f, 1.4f);
                }

                default -> {
                }
            }
        }

        // Runs on both sides for every cast that did not backfire, including the side that skipped
        // the switch.
        user.method_23667(hand, true);
        return class_1271.method_29237(stack, world.method_8608());
    }

    /**
     * Resolves the mode the same way as casting, fixed mode first and otherwise the NBT value with
     * its FIREBALL fallback, so the tooltip always names the spell a cast would use.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        WandMode mode = this.defaultFixedMode != null ? this.defaultFixedMode : WandMode.fromNbt(stack);

        tooltip.add(class_2561.method_43470("* Ancient Magic Spell Engine Showcase").method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43470("Active Spell: ").method_27692(class_124.field_1080).method_10852(class_2561.method_43470(mode.title).method_27692(mode.format)));

        // Up to 100 gets field_1060, 101 to 140 gets field_1065, and above 140 gets field_1061. So
        // BLACK_HOLE (100) shows the first colour, TRI_BURST (110) the second and
        // UNSTABLE_PROTOTYPE (155) the third.
        class_124 stabColor = (mode.instability <= 100) ? class_124.field_1060 : (mode.instability <= 140) ? class_124.field_1065 : class_124.field_1061;
        tooltip.add(class_2561.method_43470("Spell Stability: ").method_27692(class_124.field_1080).method_10852(class_2561.method_43470(mode.instability + "%").method_27692(stabColor)));
        tooltip.add(class_2561.method_43473());

        tooltip.add(class_2561.method_43470("* Right-Click: Cast Spell").method_27692(class_124.field_1054));
        // The cycling hint is hidden on fixed wands, because sneaking with them casts instead.
        if (this.defaultFixedMode == null) {
            tooltip.add(class_2561.method_43470("* Shift + Right-Click: Cycle All Delivery Forms").method_27692(class_124.field_1065));
        }
        super.method_7851(stack, world, tooltip, context);
    }
}
