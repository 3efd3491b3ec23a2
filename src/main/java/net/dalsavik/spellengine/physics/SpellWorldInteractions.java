/*
 * Applies area effects around a world position on the server, each entry point standing alone with
 * no required call order. Most methods build an axis-aligned box around the position, ask the
 * world for living entities inside it that pass a predicate, change each one, then play two sounds
 * at the position. The shorter ice and fire overloads fill in a default and delegate to the fuller
 * ones. The nature method differs by walking block offsets in a sphere and acting on the block at
 * each one.
 */
package net.dalsavik.spellengine.physics;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1548;
import net.minecraft.class_2246;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * Element-specific environmental and magical interactions for spells.
 * <p>
 * These are active effects that fire at a world position/radius.
 */
public class SpellWorldInteractions {

    private static final Random RNG = new Random();

    /** Frost/ice: freezes living entities in the radius. */
    public static void applyIceInteraction(class_3218 world, class_243 center, float radius) {
        // Passes false, so the 180-tick value is used.
        applyIceInteraction(world, center, radius, false);
    }

    /** Frost/ice with an optional longer (deep subzero) freeze. */
    public static void applyIceInteraction(class_3218 world, class_243 center, float radius, boolean deepSubzero) {
        // A cube of side 2*radius centred on center; for radius 3 at (0, 64, 0) it spans x and z
        // from -3 to 3 and y from 61 to 67, so its corners reach past a true sphere.
        class_238 freezeBox = new class_238(
                center.field_1352 - radius, center.field_1351 - radius, center.field_1350 - radius,
                center.field_1352 + radius, center.field_1351 + radius, center.field_1350 + radius);
        int freezeTicks = deepSubzero ? 320 : 180;
        for (class_1309 victim : world.method_8390(class_1309.class, freezeBox, class_1309::method_5805)) {
            // Passes the larger of the value read from the victim and freezeTicks, so a cast never
            // lowers a higher value already on the entity; a current 250 stays 250 under the
            // 180-tick cast.
            victim.method_32317(Math.max(victim.method_32312(), freezeTicks));
        }
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
                class_3417.field_27851, class_3419.field_15245, 1.0f, 0.8f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
                class_3417.field_15081, class_3419.field_15245, 1.1f, 1.6f);
    }

    /** Earth flag: seismic shockwave launching enemies upward and damaging them. */
    public static void applyEarthInteraction(class_3218 world, class_243 center, float radius,
                                             @Nullable class_1297 caster) {
        // Vertically lopsided, from 1 block below center to 3.5 above, while x and z span plus or
        // minus radius.
        class_238 launchBox = new class_238(
                center.field_1352 - radius, center.field_1351 - 1.0, center.field_1350 - radius,
                center.field_1352 + radius, center.field_1351 + 3.5, center.field_1350 + radius);
        // With a null caster the e != caster test passes for every entity, so no one is spared.
        for (class_1309 victim : world.method_8390(class_1309.class, launchBox,
                e -> e != caster && e.method_5805())) {
            // The 0.75 upward push is applied before the 8.0 amount is dealt, once per victim per
            // call.
            victim.method_5762(0, 0.75, 0);
            victim.method_5643(world.method_48963().method_48798(caster), 8.0f);
            // This flag is set after each velocity change in this class.
            victim.field_6037 = true;
        }
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
                class_3417.field_14649, class_3419.field_15245, 1.4f, 0.6f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
                class_3417.field_14574, class_3419.field_15245, 1.2f, 0.7f);
    }

    /** Fire flag: sets living entities in the radius on fire. */
    public static void applyFireInteraction(class_3218 world, class_243 center, float radius) {
        // Null caster means the predicate spares no entity.
        applyFireInteraction(world, center, radius, null);
    }

    /** Fire flag, sparing the caster. */
    public static void applyFireInteraction(class_3218 world, class_243 center, float radius,
                                            @Nullable class_1297 caster) {
        // Same lopsided vertical span as the earth box but reaching only 2.5 above center.
        class_238 fireBox = new class_238(
                center.field_1352 - radius, center.field_1351 - 1.0, center.field_1350 - radius,
                center.field_1352 + radius, center.field_1351 + 2.5, center.field_1350 + radius);
        for (class_1309 victim : world.method_8390(class_1309.class, fireBox,
                e -> e != caster && e.method_5805())) {
            // The same value 8 is passed on each call, not added to earlier values.
            victim.method_5639(8);
        }
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
                class_3417.field_15021, class_3419.field_15245, 1.2f, 1.1f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
                class_3417.field_15013, class_3419.field_15248, 1.0f, 0.8f);
    }

    /** Vacuum/black-hole — pulls entities toward a central point. */
    public static void applyVacuumSuction(class_3218 world, class_243 center, float radius, float strength) {
        class_238 box = new class_238(
                center.field_1352 - radius, center.field_1351 - radius, center.field_1350 - radius,
                center.field_1352 + radius, center.field_1351 + radius, center.field_1350 + radius);

        // Entities must pass method_5805 and fail method_7325 to be pulled or hurt.
        List<class_1309> targets = world.method_8390(class_1309.class, box,
                e -> e.method_5805() && !e.method_7325());

        for (class_1309 entity : targets) {
            class_243 toCenter = center.method_1020(entity.method_19538());
            double dist = toCenter.method_1033();
            // Beyond 0.4 blocks the entity is pulled; within it the branch deals damage instead,
            // which also avoids normalizing a near-zero vector.
            if (dist > 0.4) {
                // The cap strength*1.8 holds up to about 3.06 blocks, where 2.2/(0.4*dist) equals
                // 1.8; beyond that the pull is 5.5*strength/dist, so strength 1 at dist 10 gives
                // 0.55.
                double pullMag = Math.min(strength * 1.8, strength * 2.2 / Math.max(1.0, dist * 0.4));
                class_243 pullVel = toCenter.method_1029().method_1021(pullMag);
                // Vertical pull is scaled by 0.6 and given 0.08 extra lift, so even an entity
                // level with the center rises slightly.
                entity.method_5762(pullVel.field_1352, pullVel.field_1351 * 0.6 + 0.08, pullVel.field_1350);
                entity.field_6037 = true;
            } else {
                // Crush at singularity
                entity.method_5643(world.method_48963().method_48831(), (float) (strength * 5.5));
            }
        }

        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
                class_3417.field_14981, class_3419.field_15248, 1.5f, 1.3f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
                class_3417.field_23116, class_3419.field_15248, 1.2f, 1.8f);
    }

    /** Wind gust — powerful directional shove. */
    public static void applyWindGust(class_3218 world, class_243 origin, class_243 direction, float force, float upwardBoost) {
        // A direction with squared length at most 1e-4 becomes straight up rather than being
        // normalized.
        class_243 dirNorm = direction.method_1027() > 1e-4 ? direction.method_1029() : new class_243(0, 1, 0);
        // Force 2 gives max(4.5, 8.4) = 8.4; any force below about 1.07 leaves the 4.5 floor in
        // force.
        double searchRadius = Math.max(4.5, force * 4.2);
        class_238 box = new class_238(
                origin.field_1352 - searchRadius, origin.field_1351 - searchRadius, origin.field_1350 - searchRadius,
                origin.field_1352 + searchRadius, origin.field_1351 + searchRadius, origin.field_1350 + searchRadius);

        List<class_1309> targets = world.method_8390(class_1309.class, box,
                e -> e.method_5805() && !e.method_7325());

        for (class_1309 entity : targets) {
            class_243 toEntity = entity.method_19538().method_1020(origin);
            double dist = toEntity.method_1033();
            // Trims the cube's corners so only entities inside the sphere are pushed.
            if (dist < searchRadius) {
                double dot = dirNorm.method_1026(toEntity.method_1029());
                // The dot of two unit vectors is the cosine of their angle, so 0.15 admits
                // entities within about 81 degrees of the gust; anyone closer than 2.5 is pushed
                // whatever their bearing.
                if (dot > 0.15 || dist < 2.5) { // main gust cone + close knockback
                    // Falloff runs from 1.0 at the origin to 0.5 at the search edge; with force 2,
                    // dist 4.2 and radius 8.4 it is 0.75, giving a push of 1.5.
                    double falloff = Math.max(0.3, 1.0 - (dist / searchRadius) * 0.5);
                    class_243 push = dirNorm.method_1021(force * falloff);
                    // The push follows the gust direction, not the line to the entity, so close
                    // entities behind the origin are shoved forward too; vertical push is scaled
                    // by 0.4 before upwardBoost is added.
                    entity.method_5762(push.field_1352, push.field_1351 * 0.4 + upwardBoost, push.field_1350);
                    entity.field_6037 = true;
                }
            }
        }

        // Strong wind sound
        world.method_43128(null, origin.field_1352, origin.field_1351, origin.field_1350,
                class_3417.field_14717, class_3419.field_15248, 1.6f, 1.5f);
        world.method_43128(null, origin.field_1352, origin.field_1351, origin.field_1350,
                class_3417.field_14706, class_3419.field_15248, 1.4f, 1.8f);
    }

    /** Wind gust with an explicit minimum search range. */
    public static void applyWindGust(class_3218 world, class_243 origin, class_243 direction,
            float range, float force, float upwardBoost) {
        class_243 dirNorm = direction.method_1027() > 1.0E-4 ? direction.method_1029() : new class_243(0.0, 1.0, 0.0);
        // Same logic as the other gust, but the radius is max(range, force*3.5); range 6 and force
        // 2 give 7.
        double searchRadius = Math.max(range, force * 3.5);
        class_238 box = new class_238(
            origin.field_1352 - searchRadius, origin.field_1351 - searchRadius, origin.field_1350 - searchRadius,
            origin.field_1352 + searchRadius, origin.field_1351 + searchRadius, origin.field_1350 + searchRadius);
        List<class_1309> targets = world.method_8390(class_1309.class, box,
            e -> e.method_5805() && !e.method_7325());

        for (class_1309 entity : targets) {
            class_243 toEntity = entity.method_19538().method_1020(origin);
            double dist = toEntity.method_1033();
            if (dist < searchRadius) {
                double dot = dirNorm.method_1026(toEntity.method_1029());
                if (dot > 0.15 || dist < 2.5) {
                    double falloff = Math.max(0.3, 1.0 - (dist / searchRadius) * 0.5);
                    class_243 push = dirNorm.method_1021(force * falloff);
                    entity.method_5762(push.field_1352, push.field_1351 * 0.4 + upwardBoost, push.field_1350);
                    entity.field_6037 = true;
                }
            }
        }

        world.method_43128(null, origin.field_1352, origin.field_1351, origin.field_1350,
            class_3417.field_14717, class_3419.field_15248, 1.6f, 1.5f);
        world.method_43128(null, origin.field_1352, origin.field_1351, origin.field_1350,
            class_3417.field_14706, class_3419.field_15248, 1.4f, 1.8f);
    }

    /** Thunder flag: conducts lightning damage through water and charges creepers in the radius. */
    public static void applyThunderInteraction(class_3218 world, class_243 center, float radius,
                                               @Nullable class_1297 caster) {
        class_2338 origin = class_2338.method_49638(center);
        class_2680 hitState = world.method_8320(origin);
        // Water counts when found at the block containing center or at the position from
        // method_10074.
        boolean inWater = hitState.method_27852(class_2246.field_10382)
                    || world.method_8320(origin.method_10074()).method_27852(class_2246.field_10382);
        if (inWater) {
            // The conduction box is fixed at 14 blocks sideways and 5 up and down, whatever radius
            // is.
            class_238 waterConductBox = new class_238(
                    center.field_1352 - 14.0, center.field_1351 - 5.0, center.field_1350 - 14.0,
                    center.field_1352 + 14.0, center.field_1351 + 5.0, center.field_1350 + 14.0);
            // Filters on method_5799 rather than method_5805, and spares the caster only when it
            // is not null.
            List<class_1309> submerged = world.method_8390(class_1309.class, waterConductBox,
                    e -> e != caster && e.method_5799());
            for (class_1309 victim : submerged) {
                // Each matching entity gets 18.0 once per call.
                victim.method_5643(world.method_48963().method_48809(), 18.0f);
            }
            world.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
                    class_3417.field_14956, class_3419.field_15245,
                    1.8f, 1.9f);
        }

        // Creeper search uses the caller's radius, independent of the water step above.
        class_238 chargeBox = new class_238(
                center.field_1352 - radius, center.field_1351 - radius, center.field_1350 - radius,
                center.field_1352 + radius, center.field_1351 + radius, center.field_1350 + radius);
        for (class_1548 creeper : world.method_8390(class_1548.class, chargeBox,
                class_1297::method_5805)) {
            // Passes null as the second argument for every creeper in the box.
            creeper.method_5800(world, null);
        }
    }

    /** Nature flag: fertilizes nearby crops within the spell radius. */
    public static void applyNatureInteraction(class_3218 world, class_243 center, float radius) {
        class_2338 origin = class_2338.method_49638(center);
        // Radius 2.3 gives r = 3, a 7 by 7 by 7 scan of 343 offsets, of which only those with
        // squared distance at most 5.29 are kept.
        int r = (int) Math.ceil(radius);
        for (int x = -r; x <= r; ++x) {
            for (int y = -r; y <= r; ++y) {
                for (int z = -r; z <= r; ++z) {
                    // Compares squared lengths so no square root is needed per offset.
                    if (x * x + y * y + z * z > radius * radius) continue;
                    class_2338 pos = origin.method_10069(x, y, z);
                    class_2680 state = world.method_8320(pos);
                    // Only blocks whose block is a class_2256 are touched; all others are skipped.
                    if (state.method_26204() instanceof class_2256 fertilizable) {
                        // The final call runs only when both checks in turn return true, the first
                        // given world.field_9236 and the second world.field_9229.
                        if (fertilizable.method_9651(world, pos, state, world.field_9236)) {
                            if (fertilizable.method_9650(world, world.field_9229, pos, state)) {
                                fertilizable.method_9652(world, world.field_9229, pos, state);
                            }
                        }
                    }
                }
            }
        }
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
                class_3417.field_33433, class_3419.field_15245, 1.2f, 1.2f);
    }

}
