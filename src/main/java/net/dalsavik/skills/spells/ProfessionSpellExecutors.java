/*
 * Runs profession active spells: executeProfessionSpell sends a node id to its branch, which
 * spends mana through consumeMana, changes the world, the caster's stacks and nearby entities,
 * sets a cooldown and sends the caster a message. Mastery rank and an optional SupportGemType
 * scale cost, area, duration, damage and cooldown. The rank damage factor reaches
 * evaluateProfessionDamage through a thread-local that is set when each cast starts. Lingering
 * effects become ActiveProfessionZone entries in a shared synchronized list, which tickServer ages
 * and pulses on each call. A shared UUID-keyed map holds expiry values that isGoldRushActive reads
 * and prunes lazily.
 */
package net.dalsavik.skills.spells;

import de.dafuqs.revelationary.RevelationRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.ancientgemcraft.socket.SocketManager;
import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper;
import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.core.gear.WeaponScalingHelper;
import net.dalsavik.core.profession.ProfessionMasteryManager;
import net.dalsavik.gearaffixes.affix.AffixManager;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spelltesting.stance.CastingStanceEngine;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1429;
import net.minecraft.class_1439;
import net.minecraft.class_1542;
import net.minecraft.class_1569;
import net.minecraft.class_1593;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1831;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2421;
import net.minecraft.class_243;
import net.minecraft.class_2473;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3830;
import net.minecraft.class_3959;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

/**
 * Holds only static state, so every caller on the server shares one zone list and one expiry map,
 * while the rank factor is kept per thread.
 */
public class ProfessionSpellExecutors {

    /**
     * A fixed modifier id lets alc_tra_t3_act remove any earlier copy before adding a new one, and
     * lets its delayed task remove exactly that modifier later.
     */
    private static final UUID BRITTLE_GLASS_ARMOR_UUID = UUID.fromString("b84c7120-9a14-4d3e-8f12-55a9c01e4401");
    /**
     * Used the same way by sal_gem_t3_act with a value of -0.50. Because the two ids differ, the
     * two spells address separate modifiers on one target.
     */
    private static final UUID GEM_SHATTER_ARMOR_UUID = UUID.fromString("b84c7120-9a14-4d3e-8f12-55a9c01e4402");
    /**
     * Maps a caster UUID to the method_8510 value at which Gold Rush lapses. min_pro_t4_act writes
     * it and overwrites it on a recast. An entry is pruned only when isGoldRushActive finds it
     * past due. ConcurrentHashMap lets single reads and writes happen without an outside lock.
     */
    private static final Map<UUID, Long> GOLD_RUSH_EXPIRY = new ConcurrentHashMap<>();
    /**
     * Lingering zones shared between casts and tickServer. The synchronized wrapper makes each add
     * atomic, but walking the list needs the list's own monitor, which tickServer holds. Any other
     * code that iterates this list must do the same.
     */
    private static final List<ActiveProfessionZone> ACTIVE_ZONES = Collections.synchronizedList(new ArrayList<>());

    /**
     * Mutable record of one lingering spell. type picks the tickServer branch. damagePerPulse is
     * fixed at cast time; HEALING_MIST stores a flat 4.0 here, which goes to method_6025 instead
     * of method_5643. remainingTicks drops by one on each tickServer call.
     */
    private static class ActiveProfessionZone {
        /**
         * center is not final because the LIGHTNING_TRAIL and RUNIC_VORTEX branches reset it to
         * the caster's position at each pulse. Every other type keeps the position it was cast at.
         */
        final class_3218 world; final UUID casterUuid; final String type; class_243 center; final double radius;
        final float damagePerPulse; final SupportGemType support; int remainingTicks; final int pulseInterval;

        ActiveProfessionZone(class_3218 world, UUID casterUuid, String type, class_243 center, double radius, float damagePerPulse, SupportGemType support, int durationTicks, int pulseInterval) {
            this.world = world; this.casterUuid = casterUuid; this.type = type; this.center = center; this.radius = radius;
            this.damagePerPulse = damagePerPulse; this.support = support;
            // The floor of 5 keeps the modulo in tickServer from dividing by zero and allows at
            // most one pulse per five calls. A requested 3 becomes 5, while the intervals this
            // class passes (10 to 30) are kept as given.
            this.remainingTicks = durationTicks; this.pulseInterval = Math.max(5, pulseInterval);
        }
    }

    /**
     * Compares the stored expiry with the method_8510 counter of the world the player is in now.
     * The test is strict, so a check on exactly the expiry value still returns true. The first
     * check after that removes the entry and returns false; this is the only place entries leave
     * the map.
     */
    public static boolean isGoldRushActive(class_1657 player) {
        if (player == null) return false;
        Long exp = GOLD_RUSH_EXPIRY.get(player.method_5667());
        if (exp == null) return false;
        if (player.method_37908().method_8510() > exp) { GOLD_RUSH_EXPIRY.remove(player.method_5667()); return false; }
        return true;
    }

    /**
     * Ages every zone by one and fires its effect when the remaining count lands on a multiple of
     * pulseInterval, so durations and intervals count calls to this method. Example:
     * MYCELIUM_APOCALYPSE with 200 and interval 30 pulses at 180, 150, 120, 90, 60 and 30
     * remaining, six times. At 0 it is dropped before any pulse.
     */
    public static void tickServer() {
        // This read skips the lock when no zone exists. A zone added just after the read is
        // handled on the next call.
        if (ACTIVE_ZONES.isEmpty()) return;

        // Iterating a Collections.synchronizedList needs its monitor. Holding it also keeps
        // executeProfessionSpell's add calls out while it.remove() reshapes the list.
        synchronized (ACTIVE_ZONES) {
            Iterator<ActiveProfessionZone> it = ACTIVE_ZONES.iterator();
            while (it.hasNext()) {
                ActiveProfessionZone z = it.next();
                // The decrement comes before the expiry test, so a zone created with duration N
                // gets N - 1 calls that can pulse, and none on the call that reaches zero.
                z.remainingTicks--;

                // A zone with a null world is dropped here, before the caster lookup below
                // dereferences that world.
                if (z.remainingTicks <= 0 || z.world == null) {
                    it.remove();
                    continue;
                }

                // Off-pulse calls stop here, before the caster lookup. A caster who has left or
                // died is only noticed on the next pulse call, and the zone keeps counting down
                // until then.
                if (z.remainingTicks % z.pulseInterval != 0) continue;
                // The caster is looked up again by UUID through the server's player list on each
                // pulse rather than held by the zone. A null result or a false method_5805 removes
                // the zone for good.
                class_3222 caster = z.world.method_8503().method_3760().method_14602(z.casterUuid);
                if (caster == null || !caster.method_5805()) {
                    it.remove();
                    continue;
                }

                // Types without a case do nothing on a pulse but still age and expire. Each branch
                // that deals damage gives the same damagePerPulse to method_5643, with the source
                // from method_48831, and to applyOnHitSupport with a final false. Its class_1293
                // values are fixed numbers that do not scale with rank or durMult.
                switch (z.type) {
                    case "LIGHTNING_TRAIL" -> {
                        // Moving the centre before the method_14199 call and the search makes the
                        // trail follow the caster, so targets within z.radius of the caster's
                        // current spot are the ones hit.
                        z.center = caster.method_19538();
                        z.world.method_14199(net.minecraft.class_2398.field_29644, z.center.field_1352, z.center.field_1351 + 0.3, z.center.field_1350, 12, 0.5, 0.2, 0.5, 0.08);
                        List<class_1309> pursuers = getHostilesInRadius(z.world, caster, z.center, z.radius);
                        for (class_1309 e : pursuers) {
                            e.method_5643(z.world.method_48963().method_48831(), z.damagePerPulse);
                            e.method_6092(new class_1293(class_1294.field_5909, 50, 1));
                            SupportGemCombatHelper.applyOnHitSupport(caster, e, z.damagePerPulse, z.support, false);
                        }
                    }
                    // Stays at the cast position. The method_14199 spread scales with z.radius
                    // (half and four tenths of it). Each target hit also gets two fixed class_1293
                    // values.
                    case "MYCELIUM_APOCALYPSE" -> {
                        z.world.method_14199(net.minecraft.class_2398.field_11219, z.center.field_1352, z.center.field_1351 + 0.5, z.center.field_1350, 45, z.radius * 0.5, 0.4, z.radius * 0.5, 0.05);
                        z.world.method_14199(net.minecraft.class_2398.field_28803, z.center.field_1352, z.center.field_1351 + 1.0, z.center.field_1350, 25, z.radius * 0.4, 0.5, z.radius * 0.4, 0.05);
                        List<class_1309> foes = getHostilesInRadius(z.world, caster, z.center, z.radius);
                        for (class_1309 e : foes) {
                            e.method_5643(z.world.method_48963().method_48831(), z.damagePerPulse);
                            e.method_6092(new class_1293(class_1294.field_5899, 80, 2));
                            e.method_6092(new class_1293(class_1294.field_5920, 60, 1));
                            SupportGemCombatHelper.applyOnHitSupport(caster, e, z.damagePerPulse, z.support, false);
                        }
                    }
                    // Works both ways. Every entry from getAlliesInRadius, caster included, gets
                    // two class_1293 values in the six-argument form. Then every target from
                    // getHostilesInRadius takes damagePerPulse and one class_1293 value.
                    case "LIVING_SIGIL" -> {
                        z.world.method_14199(net.minecraft.class_2398.field_11215, z.center.field_1352, z.center.field_1351 + 0.4, z.center.field_1350, 35, z.radius * 0.45, 0.2, z.radius * 0.45, 0.1);
                        z.world.method_14199(net.minecraft.class_2398.field_22246, z.center.field_1352, z.center.field_1351 + 0.2, z.center.field_1350, 16, z.radius * 0.45, 0.1, z.radius * 0.45, 0.02);
                        for (class_1657 ally : getAlliesInRadius(z.world, caster, z.center, z.radius)) {
                            ally.method_6092(new class_1293(class_1294.field_5910, 50, 1, false, false, true));
                            ally.method_6092(new class_1293(class_1294.field_5907, 50, 1, false, false, true));
                        }
                        for (class_1309 e : getHostilesInRadius(z.world, caster, z.center, z.radius)) {
                            e.method_5643(z.world.method_48963().method_48831(), z.damagePerPulse);
                            e.method_6092(new class_1293(class_1294.field_5909, 40, 1));
                            SupportGemCombatHelper.applyOnHitSupport(caster, e, z.damagePerPulse, z.support, false);
                        }
                    }
                    // Moves with the caster like LIGHTNING_TRAIL, and targets are drawn toward the
                    // new centre.
                    case "RUNIC_VORTEX" -> {
                        z.center = caster.method_19538();
                        z.world.method_14199(net.minecraft.class_2398.field_29644, z.center.field_1352, z.center.field_1351 + 1.0, z.center.field_1350, 25, z.radius * 0.4, 0.6, z.radius * 0.4, 0.1);
                        for (class_1309 e : getHostilesInRadius(z.world, caster, z.center, z.radius)) {
                            // center minus the target's position points at the centre. Normalizing
                            // and scaling it to 0.35 gives a pull of fixed strength whatever the
                            // distance. Only its x and z parts are used, with 0.1 upward.
                            class_243 pull = z.center.method_1020(e.method_19538()).method_1029().method_1021(0.35);
                            e.method_5762(pull.field_1352, 0.1, pull.field_1350);
                            e.field_6037 = true;
                            e.method_5643(z.world.method_48963().method_48831(), z.damagePerPulse);
                            SupportGemCombatHelper.applyOnHitSupport(caster, e, z.damagePerPulse, z.support, false);
                        }
                    }
                    // Calls method_43128 and method_14199 at the fixed cast position on each
                    // pulse. With the ins_tab_t4_act length of 100 and interval 25, it pulses at
                    // 75, 50 and 25 remaining, three times.
                    case "METEOR_SHOWER" -> {
                        z.world.method_43128(null, z.center.field_1352, z.center.field_1351, z.center.field_1350, class_3417.field_15152, class_3419.field_15248, 1.0F, 1.2F);
                        z.world.method_14199(net.minecraft.class_2398.field_11240, z.center.field_1352, z.center.field_1351 + 4.0, z.center.field_1350, 40, z.radius * 0.4, 2.0, z.radius * 0.4, 0.15);
                        z.world.method_14199(net.minecraft.class_2398.field_11207, z.center.field_1352, z.center.field_1351 + 2.0, z.center.field_1350, 30, z.radius * 0.4, 1.5, z.radius * 0.4, 0.1);
                        for (class_1309 e : getHostilesInRadius(z.world, caster, z.center, z.radius)) {
                            e.method_5643(z.world.method_48963().method_48831(), z.damagePerPulse);
                            e.method_5639(5); 
                            SupportGemCombatHelper.applyOnHitSupport(caster, e, z.damagePerPulse, z.support, false);
                        }
                    }
                    // Same pull shape as RUNIC_VORTEX but stronger (0.45 across and 0.15 up),
                    // around the fixed cast position, with one class_1293 value per target.
                    case "LEVIATHAN_MAELSTROM" -> {
                        z.world.method_14199(net.minecraft.class_2398.field_11202, z.center.field_1352, z.center.field_1351 + 0.5, z.center.field_1350, 40, z.radius * 0.4, 0.5, z.radius * 0.4, 0.2);
                        z.world.method_14199(net.minecraft.class_2398.field_11241, z.center.field_1352, z.center.field_1351 + 0.5, z.center.field_1350, 25, z.radius * 0.4, 0.5, z.radius * 0.4, 0.1);
                        for (class_1309 e : getHostilesInRadius(z.world, caster, z.center, z.radius)) {
                            class_243 pull = z.center.method_1020(e.method_19538()).method_1029().method_1021(0.45);
                            e.method_5762(pull.field_1352, 0.15, pull.field_1350);
                            e.field_6037 = true;
                            e.method_5643(z.world.method_48963().method_48831(), z.damagePerPulse);
                            e.method_6092(new class_1293(class_1294.field_5909, 50, 2));
                            SupportGemCombatHelper.applyOnHitSupport(caster, e, z.damagePerPulse, z.support, false);
                        }
                    }
                    // The only branch without method_5643. damagePerPulse is the flat 4.0 from
                    // alc_elx_t3_act, given to method_6025 for each ally, caster included. At rank
                    // 1 without support, 120 calls with interval 20 make five pulses, 20.0 in all
                    // per ally.
                    case "HEALING_MIST" -> {
                        z.world.method_14199(net.minecraft.class_2398.field_11211, z.center.field_1352, z.center.field_1351 + 0.5, z.center.field_1350, 18, z.radius * 0.4, 0.4, z.radius * 0.4, 0.05);
                        z.world.method_14199(net.minecraft.class_2398.field_11201, z.center.field_1352, z.center.field_1351 + 1.0, z.center.field_1350, 4, z.radius * 0.3, 0.3, z.radius * 0.3, 0.02);
                        for (class_1657 ally : getAlliesInRadius(z.world, caster, z.center, z.radius)) {
                            ally.method_6025(z.damagePerPulse);
                        }
                    }
                }
            }
        }
    }

    /**
     * The search box is square in x and z (±radius) and ±4 high, not a sphere, so enemies near its
     * corners up to radius × √2 away are hit. Only living entities that are class_1569, or
     * class_1308 instances whose current target is the caster, pass. The caster, every
     * class_1657, and class_1439 instances for which method_6496 is true are excluded.
     */
    private static List<class_1309> getHostilesInRadius(class_3218 world, class_3222 caster, class_243 center, double radius) {
        return world.method_8390(class_1309.class, new class_238(center.method_1023(radius, 4.0, radius), center.method_1031(radius, 4.0, radius)),
                e -> e != caster && e.method_5805() && !(e instanceof class_1657) && !(e instanceof class_1439 golem && golem.method_6496())
                        && (e instanceof class_1569 || (e instanceof class_1308 mob && mob.method_5968() == caster)));
    }

    /**
     * Collects every class_1657 in the same box shape as getHostilesInRadius (±radius in x and z,
     * ±4 in y) that passes method_5805, with no other filter. Copying into a new ArrayList allows
     * the caster to be appended. The caster therefore appears exactly once, even when outside the
     * box or failing method_5805.
     */
    private static List<class_1657> getAlliesInRadius(class_3218 world, class_3222 caster, class_243 center, double radius) {
        List<class_1657> allies = new ArrayList<>(world.method_8390(class_1657.class, new class_238(center.method_1023(radius, 4.0, radius), center.method_1031(radius, 4.0, radius)),
                class_1309::method_5805));
        if (!allies.contains(caster)) allies.add(caster);
        return allies;
    }

    /**
     * Removes ten fixed class_1294 entries one by one, then calls method_5646; entries of any
     * other type stay. Every branch that calls this does so before adding its own class_1293
     * values, and none of those values uses one of the ten removed types.
     */
    private static void cleanseNegativeEffects(class_1657 target) {
        target.method_6016(class_1294.field_5899);
        target.method_6016(class_1294.field_5920);
        target.method_6016(class_1294.field_5909);
        target.method_6016(class_1294.field_5911);
        target.method_6016(class_1294.field_5919);
        target.method_6016(class_1294.field_38092);
        target.method_6016(class_1294.field_5901);
        target.method_6016(class_1294.field_5916);
        target.method_6016(class_1294.field_5903);
        target.method_6016(class_1294.field_5902);
        target.method_5646();
    }

    /**
     * Maps the first three characters of nodeId to a profession id and asks
     * ProfessionMasteryManager for the node's rank. Null arguments and unknown prefixes give 1,
     * and Math.max lifts a reported 0 or below to 1. The two-letter prefixes keep their underscore
     * (bs_, ck_), so every key has three characters.
     */
    private static int getActiveSpellRank(class_3222 player, String nodeId) {
        if (player == null || nodeId == null) return 1;
        // substring(0, 3) requires nodeId to have at least three characters. Example:
        // frm_bot_t3_act yields frm, and so farming.
        String profId = switch (nodeId.substring(0, 3)) {
            case "min" -> "mining"; case "frm" -> "farming"; case "exp" -> "exploration";
            case "fsh" -> "fishing"; case "bs_" -> "blacksmithing"; case "alc" -> "alchemy";
            case "ins" -> "inscribing"; case "eng" -> "engineering"; case "ck_" -> "cooking";
            case "sal" -> "salvaging"; default -> "";
        };
        if (profId.isEmpty()) return 1;
        return Math.max(1, ProfessionMasteryManager.getRank(player, profId, nodeId));
    }

    /**
     * Scans ±radius in x and z and ±4 in y around center. It returns at the first position whose
     * method_8316 result is not method_15769. At radius 8, a miss walks 17 × 9 × 17 = 2,601
     * positions. The scan order changes only the speed, not the answer.
     */
    private static boolean hasFluidNearby(class_3218 world, net.minecraft.class_2338 center, int radius) {
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    net.minecraft.class_2338 p = center.method_10069(dx, dy, dz);
                    if (!world.method_8316(p).method_15769()) return true;
                }
            }
        }
        return false;
    }

    // Rank damage multiplier of the spell currently being cast, read by evaluateProfessionDamage.
    private static final ThreadLocal<Float> CURRENT_RANK_DMG_MULT = ThreadLocal.withInitial(() -> 1.0F);

    /**
     * Computes one spell hit. The base times the thread-local rank factor goes, with the chosen
     * stack and RgbCategory, into WeaponScalingHelper.calculateSpellDamage. That result then goes
     * through SupportGemCombatHelper.rollSupportDamage. Example: base 28 at rank 3 sends 28 × 1.5
     * = 42 into the weapon scaling.
     */
    private static float evaluateProfessionDamage(class_3222 player, float baseDamage, WeaponScalingHelper.RgbCategory rgb, SupportGemType support) {
        class_1799 weapon = player.method_6047();
        // The method_6079 stack is used only when the method_6047 stack is empty and the
        // method_6079 one is not. If both are empty, the empty method_6047 stack is passed on.
        if (weapon.method_7960() && !player.method_6079().method_7960()) weapon = player.method_6079();
        // The rank factor is read from CURRENT_RANK_DMG_MULT, so this has to run on the casting
        // thread after executeProfessionSpell sets it. Every call here comes from that method
        // after the set.
        float raw = WeaponScalingHelper.calculateSpellDamage(player, weapon, baseDamage * CURRENT_RANK_DMG_MULT.get(), rgb, 1.0F);
        return SupportGemCombatHelper.rollSupportDamage(player, raw, support);
    }

    /**
     * Casts the spell for nodeId and returns true only when a branch finishes. Every such branch
     * calls consumeMana before it acts and sets a cooldown through PlayerManaManager. False is
     * returned, before any world change or cooldown, for null arguments, an unknown id, too little
     * mana, or a fishing cast with no fluid nearby. Cooldowns are not checked here.
     */
    public static boolean executeProfessionSpell(class_3222 player, String nodeId, class_1799 slotted, int slot, SupportGemType support) {
        if (nodeId == null || player == null) return false;
        class_3218 world = player.method_51469();
        class_243 pos = player.method_19538();
        // playerPos, the whole-number position from method_24515, anchors the position scans. pos,
        // the exact vector from method_19538, is used for entity boxes, rays and
        // broadcastPlayerNova.
        net.minecraft.class_2338 playerPos = player.method_24515();

        // Rank is resolved once and feeds every multiplier below.
        int spellRank = getActiveSpellRank(player, nodeId);
        // Each rank above 1 adds 25% to damage, 20% to duration and 12% to area. Rank 3 gives 1.5,
        // 1.4 and 1.24; rank 1 leaves all three at 1.0.
        float rankDmgMult = 1.0F + (0.25F * (spellRank - 1));
        float rankDurMult = 1.0F + (0.20F * (spellRank - 1));
        float rankAoeMult = 1.0F + (0.12F * (spellRank - 1));
        // Stored per thread so evaluateProfessionDamage can apply it without another parameter.
        // The value stays after the cast returns until the next cast on the same thread overwrites
        // it.
        CURRENT_RANK_DMG_MULT.set(rankDmgMult); 
        // Tier decides the base cooldown below, and in the shared eng_aut branch the cost, golem
        // count, damage base and radius. Every other tier difference is written into the tier's
        // own case.
        boolean isT4 = nodeId.endsWith("_t4_act");

        // Support and rank factors multiply, and each rank above 1 takes 8% off. Rank 3 without
        // support gives 0.84. A rank of 13 would leave a rank factor of 0.04, and from 14 up it
        // would be negative, so only the floor below keeps the result positive.
        float cdMult = (support != null ? support.cooldownMult : 1.0F) * (1.0F - (0.08F * (spellRank - 1)));
        // Without a gem every support factor is 1.0. Area and duration also fold in their rank
        // factors, but cost never scales with rank.
        float costMult = support != null ? support.costMult : 1.0F;
        float aoeMult = (support != null ? support.aoeMult : 1.0F) * rankAoeMult;
        float durMult = (support != null ? support.durationMult : 1.0F) * rankDurMult;
        // The base is 200 for tier 3 and 320 for tier 4, floored at 20. Rank 3 without support
        // gives round(200 × 0.84) = 168 and round(320 × 0.84) = 269. Several branches instead take
        // Math.max with a larger base times cdMult, which wins unless both drop under the floor.
        int cdTicks = Math.max(20, Math.round((isT4 ? 320 : 200) * cdMult));

        // The whole id must match. In these branches the final applyOnHitSupport and
        // scheduleEchoStrike flag is true only where the damage source comes from method_48802 or
        // method_48799 built with the player, and false everywhere else.
        switch (nodeId) {
            // ================= MINING (T3/T4) =================
            case "min_pro_t3_act" -> {
                // Rounding happens before the mana check, so a costMult of 0.9 asks for 18.
                if (!consumeMana(player, Math.round(20.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_26980, class_3419.field_15248, 1.2F, 1.4F);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 16.0F * aoeMult, 30, "Ore Sonar", 0.9F, 0.8F, 0.2F);
                
                player.method_6092(new class_1293(class_1294.field_5917, Math.round(300.0F * durMult), 1, false, false, true));
                
                // Radius grows with aoeMult but is capped at 32. At 24 (rank 1, no gem) the box
                // holds up to 49 × 29 × 49 = 69,629 positions. The scan stops early at 64 hits
                // because every loop condition tests the list size.
                int radius = Math.min(32, Math.round(24.0F * aoeMult));
                List<net.minecraft.class_2338> revealedTargets = new ArrayList<>();
                // Key for the c:ores block tag, built on each cast. Any block in that tag counts
                // as a hit, alongside the listed tags and blocks.
                net.minecraft.class_6862<net.minecraft.class_2248> cOres = net.minecraft.class_6862.method_40092(net.minecraft.class_7924.field_41254, new net.minecraft.class_2960("c", "ores"));

                for (int dx = -radius; dx <= radius && revealedTargets.size() < 64; dx++) {
                    for (int dy = -14; dy <= 14 && revealedTargets.size() < 64; dy++) {
                        for (int dz = -radius; dz <= radius && revealedTargets.size() < 64; dz++) {
                            net.minecraft.class_2338 target = playerPos.method_10069(dx, dy, dz);
                            class_2680 st = world.method_8320(target);
                            // States for which method_26215 holds are skipped before the long tag
                            // and block test.
                            if (st.method_26215()) continue;
                            
                            // A state qualifies through any of nine tag tests, one of them the
                            // c:ores key, or by equality with one of seven listed blocks.
                            boolean isTarget = st.method_26164(class_3481.field_29193) || st.method_26164(class_3481.field_28988) ||
                                               st.method_26164(class_3481.field_23062) || st.method_26164(class_3481.field_28989) ||
                                               st.method_26164(class_3481.field_28990) || st.method_26164(class_3481.field_28991) ||
                                               st.method_26164(class_3481.field_29194) || st.method_26164(class_3481.field_29195) ||
                                               st.method_26164(cOres) || st.method_27852(net.minecraft.class_2246.field_22109) ||
                                               st.method_27852(net.minecraft.class_2246.field_10213) || st.method_27852(net.minecraft.class_2246.field_27160) ||
                                               st.method_27852(net.minecraft.class_2246.field_27161) || st.method_27852(net.minecraft.class_2246.field_10034) ||
                                               st.method_27852(net.minecraft.class_2246.field_10380) || st.method_27852(net.minecraft.class_2246.field_16328);
                            
                            if (isTarget) {
                                boolean visible = true;
                                // RevelationRegistry is consulted only when the revelationary mod
                                // is loaded. Any Throwable it raises leaves visible at true, so
                                // that position is still reported.
                                if (FabricLoader.getInstance().isModLoaded("revelationary")) {
                                    try { visible = RevelationRegistry.isVisibleTo(st, player); } catch (Throwable ignored) {}
                                }
                                if (visible) revealedTargets.add(target);
                            }
                        }
                    }
                }
                
                // The list is sent even when empty. Positions appear in scan order, with x
                // outermost.
                SpellEngineNetwork.sendSeismicPing(player, revealedTargets);
                
                // Uses the method_14166 form that takes the player first. Each hit gets three at
                // the middle of the position (+0.5 on each axis).
                for (net.minecraft.class_2338 orePos : revealedTargets) {
                    world.method_14166(player, net.minecraft.class_2398.field_28479, true, orePos.method_10263() + 0.5, orePos.method_10264() + 0.5, orePos.method_10260() + 0.5, 3, 0.2, 0.2, 0.2, 0.02);
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§6⛏ Seismic Ping mapped " + revealedTargets.size() + " ores, geodes & caches nearby!").method_27692(class_124.field_1065), true); return true;
            }

            case "min_pro_t4_act" -> {
                // Records the expiry, adds one class_1293 value for the same length, and walks a 7
                // × 4 × 7 box (y from -1 to +2), handling at most six matching positions. Each
                // matching position grants two stacks through method_7398.
                if (!consumeMana(player, Math.round(40.0F * costMult))) return false;
                int durTicks = Math.round(400.0F * durMult);
                // The expiry is the cast world's method_8510 value plus durTicks: 400 at rank 1
                // without a gem, 480 at rank 2.
                GOLD_RUSH_EXPIRY.put(player.method_5667(), world.method_8510() + durTicks);
                player.method_6092(new class_1293(class_1294.field_5917, durTicks, 2, false, false, true));
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_19167, class_3419.field_15248, 1.5F, 1.2F);
                world.method_14199(net.minecraft.class_2398.field_29642, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 50, 1.5, 1.0, 1.5, 0.1);
                int count = 0;
                for (int dx = -3; dx <= 3 && count < 6; dx++) {
                    for (int dy = -1; dy <= 2 && count < 6; dy++) {
                        for (int dz = -3; dz <= 3 && count < 6; dz++) {
                            net.minecraft.class_2338 target = playerPos.method_10069(dx, dy, dz);
                            class_2680 st = world.method_8320(target);
                            // A state matches if it is in either of two class_3481 tags.
                            if (st.method_26164(class_3481.field_25806) || st.method_26164(class_3481.field_25807)) {
                                // Passes false as the second argument, whereas the other spells
                                // here that call method_8651 pass true. The two grants that follow
                                // are separate from this call.
                                world.method_8651(target, false, player); 
                                player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_33402, 1)); 
                                player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_27063, 1)); 
                                count++;
                            }
                        }
                    }
                }
                // The 600 × cdMult term exceeds the tier-4 base of 320 × cdMult whenever cdMult is
                // above about 0.034. Rank 1 without a gem gives 600; rank 3 gives max(269, 504) =
                // 504.
                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(cdTicks, Math.round(600.0F * cdMult)));
                player.method_7353(class_2561.method_43470("§6⛏ Excavator's Gold Rush Active (20s)! Every mined block yields Gold & Geode Shards!").method_27692(class_124.field_1065), true); return true;
            }

            // ================= MINING (T3/T4) =================
            case "min_del_t3_act" -> {
                // Pushes and damages targets within 8 × aoeMult, then breaks up to 12 matching
                // positions in the same 7 × 4 × 7 box that min_pro_t4_act walks.
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_38830, class_3419.field_15248, 1.0F, 1.3F);
                double rad = 8.0 * aoeMult;
                // Evaluated once before the loop, so every target takes the same value. At rank 2
                // the base of 28 becomes 35 before weapon scaling.
                float dmg = evaluateProfessionDamage(player, 28.0F, WeaponScalingHelper.RgbCategory.RED, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 25, "Sonic Bedrock Pulse", 0.7F, 0.6F, 0.4F);
                for (class_1309 e : getHostilesInRadius(world, player, pos, rad)) {
                    // Target position minus cast position, normalized and scaled to 2.2, points
                    // away from the caster. Its x and z parts go to method_18800 with a fixed 0.65
                    // in the middle.
                    class_243 knock = e.method_19538().method_1020(pos).method_1029().method_1021(2.2);
                    e.method_18800(knock.field_1352, 0.65, knock.field_1350);
                    e.field_6037 = true;
                    e.method_5643(world.method_48963().method_48802(player), dmg);
                    e.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, true);
                }
                // The cap of 12 is tested in every loop condition, so the walk ends at the twelfth
                // break even though the box holds 196 positions.
                int shattered = 0;
                for (int dx = -3; dx <= 3 && shattered < 12; dx++) {
                    for (int dy = -1; dy <= 2 && shattered < 12; dy++) {
                        for (int dz = -3; dz <= 3 && shattered < 12; dz++) {
                            net.minecraft.class_2338 b = playerPos.method_10069(dx, dy, dz);
                            class_2680 s = world.method_8320(b);
                            if (s.method_26164(class_3481.field_25806) || s.method_26164(class_3481.field_25807)) {
                                world.method_8651(b, true, player);
                                shattered++;
                            }
                        }
                    }
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§6⛏ Sonic Bedrock Pulse Repelled Foes & Shattered " + shattered + " Stone!").method_27692(class_124.field_1065), true); return true;
            }

            case "min_del_t4_act" -> {
                if (!consumeMana(player, Math.round(40.0F * costMult))) return false;
                // One length, 300 at rank 1 without a gem, feeds four class_1293 values with
                // different amplifier arguments. The 6 × aoeMult radius goes only to
                // broadcastPlayerNova, and nothing is damaged.
                int dur = Math.round(300.0F * durMult);
                player.method_6092(new class_1293(class_1294.field_5917, dur, 4, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5907, dur, 2, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5910, dur, 2, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5898, dur, 3, false, false, true));
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14649, class_3419.field_15248, 1.4F, 0.8F);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.0F * aoeMult, 30, "Titan of the Underworld", 0.5F, 0.8F, 1.0F);
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§b⛏ Transformed into Titan of the Underworld!").method_27692(class_124.field_1075), true); return true;
            }

            // ================= MINING (DEMOLITION SCHOOL) =================
            case "min_dem_t3_act" -> {
                // The shaft is dug before damage is evaluated, so the ray below spans the full
                // depth whatever was broken.
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15152, class_3419.field_15248, 0.9F, 1.6F);
                class_243 dir = player.method_5720().method_1029();
                // Depth follows only the gem's rangeMult, not rank, and stops at 16. Without a gem
                // it is 10 steps.
                int depth = Math.min(16, Math.round(10.0F * (support != null ? support.rangeMult : 1.0F)));
                int broken = 0;
                // Each step rounds the point one block above the caster plus dir × step through
                // method_49638, then tests the 3 × 3 × 3 cube around it. That makes up to 16 × 27
                // = 432 tests. Consecutive cubes overlap, so some positions are looked at more
                // than once.
                for (int step = 1; step <= depth; step++) {
                    // The +1.0 height matches the start of the damage ray further down, so the
                    // shaft and the ray share one line.
                    net.minecraft.class_2338 center = net.minecraft.class_2338.method_49638(pos.method_1031(0, 1.0, 0).method_1019(dir.method_1021(step)));
                    world.method_14199(net.minecraft.class_2398.field_11205, center.method_10263() + 0.5, center.method_10264() + 0.5, center.method_10260() + 0.5, 6, 0.4, 0.4, 0.4, 0.1);
                    for (int ox = -1; ox <= 1; ox++) {
                        for (int oy = -1; oy <= 1; oy++) {
                            for (int oz = -1; oz <= 1; oz++) {
                                net.minecraft.class_2338 b = center.method_10069(ox, oy, oz);
                                class_2680 s = world.method_8320(b);
                                // A position is skipped when method_26215 holds, when method_8321
                                // returns an object, or when method_26214 is negative or at least
                                // 50.
                                if (!s.method_26215() && world.method_8321(b) == null && s.method_26214(world, b) >= 0.0F && s.method_26214(world, b) < 50.0F) {
                                    world.method_8651(b, true, player);
                                    broken++;
                                }
                            }
                        }
                    }
                }
                // The ray runs from one block above the caster to depth blocks along dir with
                // width 2.2, matching the shaft length.
                float dmg = evaluateProfessionDamage(player, 26.0F, WeaponScalingHelper.RgbCategory.RED, support);
                for (class_1309 e : SupportGemCombatHelper.getEntitiesAlongRay(world, player, pos.method_1031(0, 1.0, 0), pos.method_1031(0, 1.0, 0).method_1019(dir.method_1021(depth)), 2.2)) {
                    e.method_5643(world.method_48963().method_48802(player), dmg);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, true);
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§c⛏ Pneumatic Drill Excavated 3x3 Shaft (" + broken + " blocks)!").method_27692(class_124.field_1061), true); return true;
            }

            case "min_dem_t4_act" -> {
                if (!consumeMana(player, Math.round(45.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.5F, 0.7F);
                world.method_14199(net.minecraft.class_2398.field_11221, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 4, 1.5, 1.0, 1.5, 0.0);
                // Radius grows with area but stops at 6. The dy loop starts at -2 instead of -rad,
                // so the sphere is cut two below the caster. At rad 4, the test dx² + dy² + dz² ≤
                // 16 covers x and z from -4 to 4 and y from -2 to 4.
                int rad = Math.min(6, Math.round(4.0F * aoeMult));
                int oresStored = 0;
                int stoneCleared = 0;
                for (int dx = -rad; dx <= rad; dx++) {
                    for (int dy = -2; dy <= rad; dy++) {
                        for (int dz = -rad; dz <= rad; dz++) {
                            if (dx*dx + dy*dy + dz*dz <= rad*rad) {
                                net.minecraft.class_2338 target = playerPos.method_10069(dx, dy, dz);
                                class_2680 st = world.method_8320(target);
                                // Positions where method_26215 holds or method_8321 returns an
                                // object are left alone. So are states whose hardness is negative
                                // or 50 and above.
                                if (st.method_26215() || world.method_8321(target) != null) continue;
                                float hardness = st.method_26214(world, target);
                                if (hardness < 0.0F || hardness >= 50.0F) continue; 
                                
                                // Ore is judged by text. Any block whose registry path contains
                                // the substring ore counts, plus one listed block.
                                String bPath = class_7923.field_41175.method_10221(st.method_26204()).method_12832();
                                boolean isOre = bPath.contains("ore") || st.method_27852(net.minecraft.class_2246.field_27161);
                                if (isOre) {
                                    // Drops are computed with the method_6047 stack before the
                                    // state is replaced through method_8652 with flag 3. Copies of
                                    // each drop are then granted, and oresStored rises by one per
                                    // position, not per item.
                                    List<class_1799> drops = class_2248.method_9609(st, world, target, null, player, player.method_6047());
                                    world.method_8652(target, net.minecraft.class_2246.field_10124.method_9564(), 3);
                                    for (class_1799 d : drops) player.method_31548().method_7398(d.method_7972());
                                    oresStored++;
                                } else if (st.method_26164(class_3481.field_25806) || st.method_26164(class_3481.field_25807) || st.method_27852(net.minecraft.class_2246.field_27165) || st.method_27852(net.minecraft.class_2246.field_27114)) {
                                    // Only the first 48 matching non-ore positions break. Later
                                    // matches are skipped without ending the loop, so ores further
                                    // on are still stored.
                                    if (stoneCleared < 48) {
                                        world.method_8651(target, true, player);
                                        stoneCleared++;
                                    }
                                }
                            }
                        }
                    }
                }
                // These two grants happen on every successful cast, whatever the scan found.
                player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_27063, 4)); 
                player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8155, 4)); 
                float dmg = evaluateProfessionDamage(player, 48.0F, WeaponScalingHelper.RgbCategory.RED, support);
                // The damage area is 8 × aoeMult without the cap of 6 used for the blocks, and the
                // source comes from method_48807 with null.
                for (class_1309 e : getHostilesInRadius(world, player, pos, 8.0 * aoeMult)) {
                    e.method_5643(world.method_48963().method_48807(null), dmg);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(cdTicks, Math.round(600.0F * cdMult)));
                player.method_7353(class_2561.method_43470("§d💥 Megaton Blast Cleared Quarry & Stored " + oresStored + " Ore Veins!").method_27692(class_124.field_1076), true); return true;
            }

            // ================= FARMING (T3/T4) =================
            case "frm_bot_t3_act" -> {
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_33433, class_3419.field_15248, 1.2F, 1.0F);
                world.method_14199(net.minecraft.class_2398.field_11211, player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 70, 5.0, 1.0, 5.0, 0.1);
                // Radius cap 16. At 10 the scan covers 21 × 6 × 21 = 2,646 positions (y from -2 to
                // +3), and every match counts, with no cap.
                int rad = Math.min(16, Math.round(10.0F * aoeMult));
                int grown = 0;
                for (int dx = -rad; dx <= rad; dx++) {
                    for (int dy = -2; dy <= 3; dy++) {
                        for (int dz = -rad; dz <= rad; dz++) {
                            net.minecraft.class_2338 target = playerPos.method_10069(dx, dy, dz);
                            class_2680 s = world.method_8320(target);
                            // Each state matches at most one branch. A class_2302 not yet at
                            // method_9825 is set to method_9828 of method_9827. class_3830 and
                            // class_2421 states below 3 on their property are raised to 3. A
                            // class_2473 gets method_9652 with the world's random.
                            if (s.method_26204() instanceof class_2302 crop && !crop.method_9825(s)) {
                                world.method_8652(target, crop.method_9828(crop.method_9827()), 3); 
                                grown++;
                            } else if (s.method_26204() instanceof class_3830 && s.method_11654(class_3830.field_17000) < 3) {
                                world.method_8652(target, s.method_11657(class_3830.field_17000, 3), 3); 
                                grown++;
                            } else if (s.method_26204() instanceof class_2421 && s.method_11654(class_2421.field_11306) < 3) {
                                world.method_8652(target, s.method_11657(class_2421.field_11306, 3), 3); 
                                grown++;
                            } else if (s.method_26204() instanceof class_2473 sapling) {
                                // grown rises on every class_2473 visit, whatever method_9652
                                // changes.
                                sapling.method_9652(world, world.field_9229, target, s); 
                                grown++;
                            }
                        }
                    }
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§a🌱 Demeter's Nature Surge Matured " + grown + " Crops & Flora!").method_27692(class_124.field_1060), true); return true;
            }

            case "frm_bot_t4_act" -> {
                if (!consumeMana(player, Math.round(40.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_17609, class_3419.field_15248, 1.4F, 0.9F);
                // Radius cap 14, with y from -2 to +2. Only class_2302 states for which
                // method_9825 holds are taken, and each is reset to method_9828(0) after its drops
                // are granted.
                int rad = Math.min(14, Math.round(10.0F * aoeMult));
                int harvested = 0;
                for (int dx = -rad; dx <= rad; dx++) {
                    for (int dy = -2; dy <= 2; dy++) {
                        for (int dz = -rad; dz <= rad; dz++) {
                            net.minecraft.class_2338 target = playerPos.method_10069(dx, dy, dz);
                            class_2680 s = world.method_8320(target);
                            if (s.method_26204() instanceof class_2302 crop && crop.method_9825(s)) {
                                // Drops are computed before the state is replaced, so they come
                                // from the old state.
                                List<class_1799> drops = class_2248.method_9609(s, world, target, null, player, player.method_6047());
                                for (class_1799 drop : drops) player.method_31548().method_7398(drop.method_7972());
                                world.method_8652(target, crop.method_9828(0), 3); harvested++;
                            }
                        }
                    }
                }
                // The damage box of 10 × aoeMult has no cap, unlike the harvest radius, so a large
                // aoeMult reaches past 14.
                float dmg = evaluateProfessionDamage(player, 36.0F, WeaponScalingHelper.RgbCategory.GREEN, support);
                for (class_1309 e : getHostilesInRadius(world, player, pos, 10.0 * aoeMult)) {
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    e.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§6🌾 Wrath of the Earth Reaped " + harvested + " Crops & Crushed Nearby Foes!").method_27692(class_124.field_1065), true); return true;
            }

            case "frm_hrb_t3_act" -> {
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_28558, class_3419.field_15248, 1.2F, 1.3F);
                world.method_14199(net.minecraft.class_2398.field_28803, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 60, 4.0, 1.5, 4.0, 0.05);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 10.0F * aoeMult, 25, "Verdant Bloom", 0.2F, 0.95F, 0.4F);
                // Grants three stacks per cast. The third uses an index below 4 from method_43048
                // to pick one of the four listed items.
                player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_16998, 3));
                player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_28659, 2)); 
                net.minecraft.class_1792[] wildFlora = {net.minecraft.class_1802.field_17499, net.minecraft.class_1802.field_17500, net.minecraft.class_1802.field_17514, net.minecraft.class_1802.field_17513};
                player.method_31548().method_7398(new class_1799(wildFlora[world.field_9229.method_43048(wildFlora.length)], 2));
                double r = 12.0 * aoeMult;
                // Visits class_1429 entities within r in x and z and 3 in y that pass method_5805.
                // method_6476(600) runs only where method_6109 is false, but the method_14199 call
                // runs for every visited entity.
                for (class_1429 a : world.method_8390(class_1429.class, new class_238(pos.method_1023(r, 3.0, r), pos.method_1031(r, 3.0, r)), class_1309::method_5805)) {
                    if (!a.method_6109()) a.method_6476(600);
                    world.method_14199(net.minecraft.class_2398.field_11201, a.method_23317(), a.method_23318() + 0.8, a.method_23321(), 4, 0.3, 0.3, 0.3, 0.1);
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§a🌺 Verdant Bloom Resonance Harvested Rare Wild Flora!").method_27692(class_124.field_1060), true); return true;
            }

            case "frm_hrb_t4_act" -> {
                if (!consumeMana(player, Math.round(40.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14692, class_3419.field_15248, 1.3F, 0.8F);
                double rad = 12.0 * aoeMult;
                // Evaluated once, so all targets and the scheduled echo use the same value. The
                // echo also reuses rad.
                float dmg = evaluateProfessionDamage(player, 40.0F, WeaponScalingHelper.RgbCategory.GREEN, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 30, "Wrath of the Wild Flora", 0.15F, 0.85F, 0.25F);
                for (class_1309 e : getHostilesInRadius(world, player, pos, rad)) {
                    world.method_14199(net.minecraft.class_2398.field_11211, e.method_23317(), e.method_23318() + 0.8, e.method_23321(), 15, 0.4, 0.6, 0.4, 0.05);
                    world.method_14199(net.minecraft.class_2398.field_11205, e.method_23317(), e.method_23318() + 0.8, e.method_23321(), 12, 0.3, 0.5, 0.3, 0.15);
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    // These two lengths scale with durMult (180 and 70 at rank 1), and their
                    // amplifier arguments are fixed.
                    e.method_6092(new class_1293(class_1294.field_5899, Math.round(180.0F * durMult), 2));
                    e.method_6092(new class_1293(class_1294.field_5909, Math.round(70.0F * durMult), 3));
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                SupportGemCombatHelper.scheduleEchoStrike(world, player, pos, rad, dmg, support, false);
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§2🌿 Carnivorous Wild Flora Snapped & Envenomed Foes!").method_27692(class_124.field_1077), true); return true;
            }

            case "frm_fng_t3_act" -> {
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_21931, class_3419.field_15248, 1.4F, 0.8F);
                double rad = 9.0 * aoeMult;
                // Each target gets three class_1293 values scaled by durMult. The caster alone
                // then gets method_6025(10.0F), a flat amount that no multiplier changes.
                float dmg = evaluateProfessionDamage(player, 36.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 25, "Mycelial Spore Eruption", 0.65F, 0.2F, 0.85F);
                world.method_14199(net.minecraft.class_2398.field_28803, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 65, 3.0, 1.0, 3.0, 0.08);
                for (class_1309 e : getHostilesInRadius(world, player, pos, rad)) {
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    e.method_6092(new class_1293(class_1294.field_5919, Math.round(100.0F * durMult), 0));
                    e.method_6092(new class_1293(class_1294.field_5899, Math.round(140.0F * durMult), 1));
                    e.method_6092(new class_1293(class_1294.field_5911, Math.round(120.0F * durMult), 1));
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                player.method_6025(10.0F);
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§5🍄 Mycelial Spore Eruption Blinded & Poisoned Hostiles!").method_27692(class_124.field_1064), true); return true;
            }

            case "frm_fng_t4_act" -> {
                if (!consumeMana(player, Math.round(45.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14803, class_3419.field_15248, 1.1F, 1.3F);
                double rad = 12.0 * aoeMult;
                // Both values are fixed at cast time. The first wave uses the 32 base, and every
                // later pulse uses the stored 18-base result, so weapon swaps or rank changes
                // after the cast leave the pulses unchanged.
                float initialDmg = evaluateProfessionDamage(player, 32.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                float pulseDmg = evaluateProfessionDamage(player, 18.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 35, "Mycelium Apocalypse", 0.55F, 0.15F, 0.85F);
                for (class_1309 e : getHostilesInRadius(world, player, pos, rad)) {
                    e.method_5643(world.method_48963().method_48831(), initialDmg);
                    e.method_6092(new class_1293(class_1294.field_5899, 160, 2));
                    e.method_6092(new class_1293(class_1294.field_5920, 100, 1));
                    SupportGemCombatHelper.applyOnHitSupport(player, e, initialDmg, support, false);
                }
                int dur = Math.round(200.0F * durMult);
                // Zone at the cast position with radius rad, pulsing every 30 calls for round(200
                // × durMult) calls. The two self class_1293 values last the same length.
                ACTIVE_ZONES.add(new ActiveProfessionZone(world, player.method_5667(), "MYCELIUM_APOCALYPSE", pos, rad, pulseDmg, support, dur, 30));
                player.method_6092(new class_1293(class_1294.field_5924, dur, 2, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5904, dur, 1, false, false, true));
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§5🍄 Mycelium Overlord Apocalypse Unleashed!").method_27692(class_124.field_1064), true); return true;
            }

            // ================= EXPLORATION (T3/T4) =================
            case "exp_trl_t3_act" -> {
                if (!consumeMana(player, Math.round(20.0F * costMult))) return false;
                // One length feeds both self class_1293 values and the zone. At 160 with interval
                // 10 the zone pulses at 150, 140 and so on down to 10 remaining, fifteen times.
                int dur = Math.round(160.0F * durMult);
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14606, class_3419.field_15248, 1.0F, 1.4F);
                player.method_6092(new class_1293(class_1294.field_5904, dur, 3, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5913, dur, 2, false, false, true));
                float shockDmg = evaluateProfessionDamage(player, 14.0F, WeaponScalingHelper.RgbCategory.GREEN, support);
                // The zone starts at pos, but its tickServer branch moves the centre to the caster
                // at each pulse. Its radius is 3.5 × aoeMult.
                ACTIVE_ZONES.add(new ActiveProfessionZone(world, player.method_5667(), "LIGHTNING_TRAIL", pos, 3.5 * aoeMult, shockDmg, support, dur, 10));
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§b⚡ Lightning Trail Stride Engaged!").method_27692(class_124.field_1075), true); return true;
            }

            case "exp_trl_t4_act" -> {
                if (!consumeMana(player, Math.round(35.0F * costMult))) return false;
                class_243 dir = player.method_5720().method_1029();
                // Dash length follows only the gem's rangeMult: 20 without a gem, and rank does
                // not lengthen it.
                double maxDist = 20.0 * (support != null ? support.rangeMult : 1.0);
                class_243 dest = pos.method_1019(dir.method_1021(maxDist));
                // The ray runs one block above both ends and passes the caster as its entity. If
                // the hit type is field_1332, dest becomes the hit point pulled back 0.8 along
                // dir.
                class_239 hit = world.method_17742(new class_3959(pos.method_1031(0, 1.0, 0), dest.method_1031(0, 1.0, 0), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
                if (hit.method_17783() == class_239.class_240.field_1332) dest = hit.method_17784().method_1020(dir.method_1021(0.8));
                float dmg = evaluateProfessionDamage(player, 26.0F, WeaponScalingHelper.RgbCategory.GREEN, support);
                // Targets along the path are damaged before the move, using the possibly shortened
                // dest, with width 2.0.
                for (class_1309 e : SupportGemCombatHelper.getEntitiesAlongRay(world, player, pos.method_1031(0, 1.0, 0), dest.method_1031(0, 1.0, 0), 2.0)) {
                    e.method_5643(world.method_48963().method_48802(player), dmg);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, true);
                }
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14879, class_3419.field_15248, 1.2F, 1.2F);
                // dest goes to method_20620 only after the path damage and the method_43128 call
                // at the start point.
                player.method_20620(dest.field_1352, dest.field_1351, dest.field_1350);
                player.method_6092(new class_1293(class_1294.field_5906, 60, 0, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5904, 100, 2, false, false, true));
                world.method_14199(net.minecraft.class_2398.field_11204, dest.field_1352, dest.field_1351 + 1.0, dest.field_1350, 40, 0.5, 0.5, 0.5, 0.1);
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§a💨 Horizon Dash Across the Wilds!").method_27692(class_124.field_1060), true); return true;
            }

            case "exp_lmb_t3_act" -> {
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14675, class_3419.field_15248, 1.2F, 0.8F);
                // Radius cap 12, with y from -1 to +14. At most 45 field_15475 positions break,
                // and the cap in every loop condition ends the scan as soon as it is reached.
                int rad = Math.min(12, Math.round(8.0F * aoeMult));
                int felled = 0;
                for (int dx = -rad; dx <= rad && felled < 45; dx++) {
                    for (int dy = -1; dy <= 14 && felled < 45; dy++) {
                        for (int dz = -rad; dz <= rad && felled < 45; dz++) {
                            net.minecraft.class_2338 target = playerPos.method_10069(dx, dy, dz);
                            class_2680 s = world.method_8320(target);
                            if (s.method_26164(class_3481.field_15475)) { 
                                world.method_8651(target, true, player);
                                felled++;
                            }
                        }
                    }
                }
                // The 6 × aoeMult range is separate from the felling radius.
                float cleaveDmg = evaluateProfessionDamage(player, 24.0F, WeaponScalingHelper.RgbCategory.RED, support);
                for (class_1309 e : getHostilesInRadius(world, player, pos, 6.0 * aoeMult)) {
                    e.method_5643(world.method_48963().method_48802(player), cleaveDmg);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, cleaveDmg, support, true);
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§2🪓 Forest Cleaver Felled " + felled + " Timber Logs!").method_27692(class_124.field_1077), true); return true;
            }

            case "exp_lmb_t4_act" -> {
                if (!consumeMana(player, Math.round(40.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14733, class_3419.field_15248, 1.0F, 0.8F);
                // Targets within 14 × aoeMult are handled first. The felling scan after them uses
                // a fixed ±8 box with y from -1 to +16, not scaled by aoeMult, and stops at 60.
                double rad = 14.0 * aoeMult;
                float dmg = evaluateProfessionDamage(player, 46.0F, WeaponScalingHelper.RgbCategory.GREEN, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 30, "Wrath of the Woodland", 0.2F, 0.75F, 0.25F);
                for (class_1309 e : getHostilesInRadius(world, player, pos, rad)) {
                    world.method_14199(net.minecraft.class_2398.field_17741, e.method_23317(), e.method_23318() + 0.5, e.method_23321(), 18, 0.4, 0.6, 0.4, 0.1);
                    // Velocity goes to method_18800 as (0, -0.5, 0), with no sideways part.
                    e.method_18800(0, -0.5, 0);
                    e.field_6037 = true;
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    e.method_6092(new class_1293(class_1294.field_5909, Math.round(90.0F * durMult), 4));
                    e.method_6092(new class_1293(class_1294.field_5911, Math.round(120.0F * durMult), 1));
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                int felled = 0;
                for (int dx = -8; dx <= 8 && felled < 60; dx++) {
                    for (int dy = -1; dy <= 16 && felled < 60; dy++) {
                        for (int dz = -8; dz <= 8 && felled < 60; dz++) {
                            net.minecraft.class_2338 target = playerPos.method_10069(dx, dy, dz);
                            if (world.method_8320(target).method_26164(class_3481.field_15475)) { world.method_8651(target, true, player); felled++; }
                        }
                    }
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§2🌲 Wrath of the Ancient Woodland Crushed Foes" + (felled > 0 ? " & Felled " + felled + " Logs!" : "!")).method_27692(class_124.field_1077), true); return true;
            }

            case "exp_dng_t3_act" -> {
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_23116, class_3419.field_15248, 1.0F, 1.4F);
                // Three areas. Targets within 32 × aoeMult get the class_1293 value,
                // broadcastPlayerNova gets 16 × aoeMult, and the position scan uses min(28,
                // round(24 × aoeMult)).
                double rad = 32.0 * aoeMult;
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 16.0F * aoeMult, 25, "Tomb Radar", 0.9F, 0.7F, 0.2F);
                List<class_1309> monsters = getHostilesInRadius(world, player, pos, rad);
                for (class_1309 m : monsters) m.method_6092(new class_1293(class_1294.field_5912, Math.round(300.0F * durMult), 0));
                
                List<net.minecraft.class_2338> caches = new ArrayList<>();
                // With cRad 24 the scan covers 49 × 25 × 49 = 60,025 positions and stops after 48
                // matches of the four listed blocks.
                int cRad = Math.min(28, Math.round(24.0F * aoeMult));
                for (int dx = -cRad; dx <= cRad && caches.size() < 48; dx++) {
                    for (int dy = -12; dy <= 12 && caches.size() < 48; dy++) {
                        for (int dz = -cRad; dz <= cRad && caches.size() < 48; dz++) {
                            net.minecraft.class_2338 bp = playerPos.method_10069(dx, dy, dz);
                            class_2680 st = world.method_8320(bp);
                            if (st.method_27852(net.minecraft.class_2246.field_10034) || st.method_27852(net.minecraft.class_2246.field_10380) || st.method_27852(net.minecraft.class_2246.field_16328) || st.method_27852(net.minecraft.class_2246.field_10260)) {
                                caches.add(bp);
                            }
                        }
                    }
                }
                // Unlike min_pro_t3_act, the ping is only sent when something was found.
                if (!caches.isEmpty()) SpellEngineNetwork.sendSeismicPing(player, caches);
                
                player.method_6092(new class_1293(class_1294.field_5925, Math.round(600.0F * durMult), 0, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5904, Math.round(300.0F * durMult), 1, false, false, true));
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§6🧭 Tomb Radar Revealed " + monsters.size() + " Hostiles & " + caches.size() + " Caches!").method_27692(class_124.field_1065), true); return true;
            }

            case "exp_dng_t4_act" -> {
                if (!consumeMana(player, Math.round(35.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14890, class_3419.field_15248, 1.2F, 1.2F);
                world.method_14199(net.minecraft.class_2398.field_11214, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 60, 1.0, 1.0, 1.0, 0.2);
                int dur = Math.round(300.0F * durMult);
                // Each ally within 8 × aoeMult is cleansed before the four new class_1293 values.
                // Their lengths scale with durMult, from 160 to 1,200 at rank 1.
                for (class_1657 ally : getAlliesInRadius(world, player, pos, 8.0 * aoeMult)) {
                    cleanseNegativeEffects(ally);
                    ally.method_6092(new class_1293(class_1294.field_5904, dur, 2, false, false, true));
                    ally.method_6092(new class_1293(class_1294.field_5907, Math.round(160.0F * durMult), 3, false, false, true));
                    ally.method_6092(new class_1293(class_1294.field_5918, Math.round(400.0F * durMult), 0, false, false, true));
                    ally.method_6092(new class_1293(class_1294.field_5925, Math.round(1200.0F * durMult), 0, false, false, true));
                }
                // Targets within 10 × aoeMult get a fixed 80-length value, and class_1308 ones
                // also get method_5980(null).
                for (class_1309 e : getHostilesInRadius(world, player, pos, 10.0 * aoeMult)) {
                    e.method_6092(new class_1293(class_1294.field_5919, 80, 0));
                    if (e instanceof class_1308 mob) mob.method_5980(null);
                }
                // The move needs three things: method_5715 true on the caster, a non-null
                // method_26280, and method_26281 equal to the current world's key. The landing
                // point is that position's middle, one up. Otherwise only the other message is
                // sent.
                net.minecraft.class_2338 spawn = player.method_26280();
                if (player.method_5715() && spawn != null && player.method_26281() == world.method_27983()) {
                    player.method_20620(spawn.method_10263() + 0.5, spawn.method_10264() + 1.0, spawn.method_10260() + 0.5);
                    player.method_7353(class_2561.method_43470("§6🧭 Tomb Raider's Escape Warped to Sanctum Anchor!").method_27692(class_124.field_1065), true);
                } else player.method_7353(class_2561.method_43470("§6🧭 Tomb Raider's Escape Shroud Activated! (Sneak-cast to warp to Respawn Anchor)").method_27692(class_124.field_1065), true);
                // The cooldown is set on both paths, after the message.
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks); return true;
            }

            // ================= FISHING (T3/T4) =================
            case "fsh_ang_t3_act" -> {
                // Fluid is checked before consumeMana, so casting with no fluid nearby costs
                // nothing, sets no cooldown, sends a message and returns false.
                if (!hasFluidNearby(world, playerPos, 8)) { player.method_7353(class_2561.method_43470("§c* Must be within 8m of water or lava to cast a Fishing Net!").method_27692(net.minecraft.class_124.field_1061), true); return false; }
                if (!consumeMana(player, Math.round(20.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14660, class_3419.field_15248, 1.2F, 1.2F);
                world.method_14199(net.minecraft.class_2398.field_11202, player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 60, 1.5, 0.5, 1.5, 0.2);
                // Counts grow with rank: the first stack is 2 from rank 2, and the second is 2
                // from rank 3.
                player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8209, 1 + (spellRank >= 2 ? 1 : 0))); 
                player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8429, 1 + (spellRank >= 3 ? 1 : 0))); 
                // The threshold is 0.35 × rank against method_43057: 0.35 at rank 1, 0.70 at rank
                // 2 and 1.05 at rank 3.
                if (world.field_9229.method_43057() < 0.35F * spellRank) player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8846, 1)); 
                // A fixed class_1293 value for targets within 6 × aoeMult; it does not scale with
                // durMult.
                for (class_1309 e : getHostilesInRadius(world, player, pos, 6.0 * aoeMult)) e.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                // At rank 1 without a gem, 360 replaces the base of 200.
                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(cdTicks, Math.round(360.0F * cdMult)));
                player.method_7353(class_2561.method_43470("§3🎣 Grand Fishing Net Harvested Ocean Bounty!").method_27692(class_124.field_1062), true); return true;
            }

            case "fsh_ang_t4_act" -> {
                if (!consumeMana(player, Math.round(35.0F * costMult))) return false;
                int dur = Math.round(600.0F * durMult);
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14700, class_3419.field_15248, 1.2F, 1.3F);
                world.method_14199(net.minecraft.class_2398.field_11229, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 50, 1.2, 0.8, 1.2, 0.2);
                // Mana is spent and the three self class_1293 values apply anywhere. Only the four
                // grants need fluid within 8, and that is checked after the cost.
                if (hasFluidNearby(world, playerPos, 8)) {
                    player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8209, 2));
                    player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8429, 2));
                    player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8846, 1));
                    player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8323, 1)); 
                }
                player.method_6092(new class_1293(class_1294.field_5926, dur, 2, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5927, dur, 0, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5900, dur, 1, false, false, true));
                // 480 × cdMult is larger than the tier-4 base of 320 × cdMult.
                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(cdTicks, Math.round(480.0F * cdMult)));
                player.method_7353(class_2561.method_43470("§b🎣 Aquatic Bounty Overdrive! Conduit Luck Active!").method_27692(class_124.field_1075), true); return true;
            }

            case "fsh_trs_t3_act" -> {
                // Same fluid gate as fsh_ang_t3_act, checked first, so failing it costs no mana
                // and sets no cooldown.
                if (!hasFluidNearby(world, playerPos, 8)) { player.method_7353(class_2561.method_43470("§c* Must be within 8m of water or lava to deploy a Deep Sea Dredge Net!").method_27692(net.minecraft.class_124.field_1061), true); return false; }
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15126, class_3419.field_15248, 1.2F, 0.9F);
                world.method_14199(net.minecraft.class_2398.field_11241, player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 50, 1.2, 0.5, 1.2, 0.15);
                // The outer stacks grow with rank as 1 + rank and 2 + rank, so rank 3 gives 4 and
                // 5. The middle stack is 1.
                player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8662, 1 + spellRank)); 
                player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8434, 1)); 
                player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8397, 2 + spellRank)); 
                // The floor is 450 × cdMult.
                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(cdTicks, Math.round(450.0F * cdMult)));
                player.method_7353(class_2561.method_43470("§3⚓ Deep Sea Dredge Net Unearthed Sunken Relics!").method_27692(class_124.field_1062), true); return true;
            }

            case "fsh_trs_t4_act" -> {
                if (!consumeMana(player, Math.round(40.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14896, class_3419.field_15248, 1.1F, 1.1F);
                double rad = 10.0 * aoeMult;
                float dmg = evaluateProfessionDamage(player, 38.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 30, "Poseidon's Tidal Wave", 0.1F, 0.7F, 0.95F);
                world.method_14199(net.minecraft.class_2398.field_11202, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 100, 3.0, 1.0, 3.0, 0.25);
                for (class_1309 e : getHostilesInRadius(world, player, pos, rad)) {
                    // Pushes each target away from the cast position, 2.0 across and 0.65 up.
                    class_243 push = e.method_19538().method_1020(pos).method_1029().method_1021(2.0);
                    e.method_18800(push.field_1352, 0.65, push.field_1350); e.field_6037 = true;
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                // The grants need fluid, but the damage above lands anywhere. The check uses the
                // caster's starting position.
                if (hasFluidNearby(world, playerPos, 8)) {
                    player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8864, 1)); 
                    player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8434, 2)); 
                    player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8397, 4)); 
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(cdTicks, Math.round(600.0F * cdMult)));
                player.method_7353(class_2561.method_43470("§b🌊 Poseidon's Tidal Wave Unleashed!").method_27692(class_124.field_1075), true); return true;
            }

            case "fsh_lev_t3_act" -> {
                if (!consumeMana(player, Math.round(30.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15203, class_3419.field_15248, 1.0F, 0.8F);
                double rad = 10.0 * aoeMult;
                // The first wave uses a base of 30. The zone keeps the 16-base value for its
                // pulses, fixed at cast time.
                float initialDmg = evaluateProfessionDamage(player, 30.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                float pulseDmg = evaluateProfessionDamage(player, 16.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 30, "Abyssal Leviathan", 0.05F, 0.35F, 0.75F);
                for (class_1309 e : getHostilesInRadius(world, player, pos, rad)) {
                    e.method_5643(world.method_48963().method_48831(), initialDmg);
                    e.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                    SupportGemCombatHelper.applyOnHitSupport(player, e, initialDmg, support, false);
                }
                // Interval 25 for round(160 × durMult) calls. At 160 the pulls come at 150, 125,
                // 100, 75, 50 and 25 remaining, six times.
                ACTIVE_ZONES.add(new ActiveProfessionZone(world, player.method_5667(), "LEVIATHAN_MAELSTROM", pos, rad, pulseDmg, support, Math.round(160.0F * durMult), 25));
                if (hasFluidNearby(world, playerPos, 8)) {
                    player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8662, 1)); 
                    player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_28410, 1)); 
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§1🦑 Abyssal Leviathan Whirlpool Summoned!").method_27692(class_124.field_1058), true); return true;
            }

            case "fsh_lev_t4_act" -> {
                if (!consumeMana(player, Math.round(45.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14865, class_3419.field_15248, 1.1F, 1.2F);
                double rad = 12.0 * aoeMult;
                float dmg = evaluateProfessionDamage(player, 52.0F, WeaponScalingHelper.RgbCategory.GREEN, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 30, "Kraken Slayer Harpoons", 0.1F, 0.85F, 0.9F);
                for (class_1309 e : getHostilesInRadius(world, player, pos, rad)) {
                    // Targets for which method_5637 holds take 1.5 × dmg. applyOnHitSupport
                    // receives that raised value, while scheduleEchoStrike below gets the plain
                    // dmg.
                    float finalDmg = e.method_5637() ? dmg * 1.5F : dmg;
                    world.method_14199(net.minecraft.class_2398.field_11205, e.method_23317(), e.method_23318() + 1.0, e.method_23321(), 20, 0.3, 0.5, 0.3, 0.2);
                    e.method_5643(world.method_48963().method_48799(player, player), finalDmg);
                    e.method_18800(0, 0.95, 0); e.field_6037 = true;
                    e.method_6092(new class_1293(class_1294.field_5909, 80, 3));
                    SupportGemCombatHelper.applyOnHitSupport(player, e, finalDmg, support, true);
                }
                SupportGemCombatHelper.scheduleEchoStrike(world, player, pos, rad, dmg, support, true);
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§1🔱 Wrath of the Kraken Slayer Impaled All Foes!").method_27692(class_124.field_1058), true); return true;
            }

            // ================= BLACKSMITHING (T3/T4) =================
            case "bs_wep_t3_act" -> {
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14559, class_3419.field_15248, 1.1F, 1.1F);
                class_1799 held = player.method_6047();
                // Only the method_6047 stack is touched. Where method_7963 holds, its method_7919
                // value drops by 250, floored at 0, so 400 becomes 150 and 100 becomes 0.
                if (!held.method_7960() && held.method_7963()) held.method_7974(Math.max(0, held.method_7919() - 250));
                player.method_6092(new class_1293(class_1294.field_5910, Math.round(400.0F * durMult), 1, false, false, true));
                float dmg = evaluateProfessionDamage(player, 38.0F, WeaponScalingHelper.RgbCategory.RED, support);
                class_243 dir = player.method_5720().method_1029();
                // The wave spans 10 × rangeMult with width 2.5 × aoeMult. The lambda gets a target
                // and a step position; it calls method_5639(6) on the target and method_14199 at
                // that position.
                SupportGemCombatHelper.scheduleTravelingWave(world, player, pos, dir, 10.0 * (support != null ? support.rangeMult : 1.0), 2.5 * aoeMult, dmg, 1.0F, 0.45F, 0.1F, "Molten Quench Fissure", support, (target, stepPos) -> {
                    target.method_5639(6);
                    world.method_14199(net.minecraft.class_2398.field_11239, stepPos.field_1352, stepPos.field_1351 + 0.5, stepPos.field_1350, 6, 0.4, 0.2, 0.4, 0.05);
                });
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§6🔨 Hephaestus' Molten Quench Repaired Weapon & Unleashed Lava Fissure!").method_27692(class_124.field_1065), true); return true;
            }

            case "bs_wep_t4_act" -> {
                if (!consumeMana(player, Math.round(40.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14833, class_3419.field_15248, 1.4F, 0.8F);
                // Inventory slots 0 to 8 only. Each stack there where method_7963 holds has its
                // method_7919 value reduced by 600, floored at 0.
                for (int i = 0; i < 9; i++) {
                    class_1799 st = player.method_31548().method_5438(i);
                    if (!st.method_7960() && st.method_7963()) st.method_7974(Math.max(0, st.method_7919() - 600));
                }
                // The method_6079 stack goes straight to 0 instead of being reduced.
                if (!player.method_6079().method_7960() && player.method_6079().method_7963()) player.method_6079().method_7974(0);
                player.method_6092(new class_1293(class_1294.field_5910, Math.round(600.0F * durMult), 2, false, false, true));
                double rad = 9.0 * aoeMult;
                // Evaluated after the stacks are changed, so a method_6047 stack changed here is
                // the one weighed.
                float dmg = evaluateProfessionDamage(player, 58.0F, WeaponScalingHelper.RgbCategory.RED, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 30, "Titanic Forge Strike", 1.0F, 0.55F, 0.1F);
                world.method_14199(net.minecraft.class_2398.field_11239, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 45, 2.5, 0.8, 2.5, 0.15);
                for (class_1309 e : getHostilesInRadius(world, player, pos, rad)) {
                    e.method_5643(world.method_48963().method_48802(player), dmg);
                    e.method_6092(new class_1293(class_1294.field_5909, 50, 4));
                    e.method_5639(6);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, true);
                }
                SupportGemCombatHelper.scheduleEchoStrike(world, player, pos, rad, dmg, support, true);
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§e🔨 Titanic Forge Strike Crushed Foes & Tempered All Weapons!").method_27692(class_124.field_1054), true); return true;
            }

            case "bs_arm_t3_act" -> {
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14559, class_3419.field_15248, 1.2F, 1.0F);
                int dur = Math.round(300.0F * durMult);
                // Runs for every ally within 10 × aoeMult, caster included. Each method_5661 stack
                // where method_7963 holds is lowered by half its method_7936 value, in steps of at
                // least 100.
                for (class_1657 ally : getAlliesInRadius(world, player, pos, 10.0 * aoeMult)) {
                    for (class_1799 armor : ally.method_5661()) {
                        // Example: method_7936 500 with method_7919 300 gives 300 − 250 = 50.
                        // method_7936 150 gives a step of max(100, 75) = 100.
                        if (!armor.method_7960() && armor.method_7963()) armor.method_7974(Math.max(0, armor.method_7919() - Math.max(100, armor.method_7936() / 2)));
                    }
                    ally.method_6092(new class_1293(class_1294.field_5907, dur, 2, false, false, true));
                    ally.method_6092(new class_1293(class_1294.field_5898, dur, 1, false, false, true));
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§7🛡 Field Smithy Repaired Equipped Armor by 50% & Fortified Allies!").method_27692(class_124.field_1080), true); return true;
            }

            case "bs_arm_t4_act" -> {
                if (!consumeMana(player, Math.round(40.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_21866, class_3419.field_15248, 1.4F, 0.8F);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 10.0F * aoeMult, 25, "Living Iron Fortress", 0.75F, 0.8F, 0.9F);
                // Both lengths scale with durMult: 100 and 300 at rank 1, 140 and 420 at rank 3.
                // Every ally within 12 × aoeMult has its method_5661 stacks set to 0.
                int invulnTicks = Math.round(100.0F * durMult);
                int buffTicks = Math.round(300.0F * durMult);
                for (class_1657 ally : getAlliesInRadius(world, player, pos, 12.0 * aoeMult)) {
                    for (class_1799 armor : ally.method_5661()) {
                        if (!armor.method_7960() && armor.method_7963()) armor.method_7974(0);
                    }
                    ally.method_6092(new class_1293(class_1294.field_5907, invulnTicks, 4, false, false, true));
                    ally.method_6092(new class_1293(class_1294.field_5898, buffTicks, 3, false, false, true));
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§b🛡 Fortress of the Living Iron! 5s Invulnerability & Full Armor Repair!").method_27692(class_124.field_1075), true); return true;
            }

            case "bs_cru_t3_act" -> {
                if (!consumeMana(player, Math.round(30.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_17605, class_3419.field_15248, 1.4F, 1.0F);
                world.method_14199(net.minecraft.class_2398.field_11240, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 45, 1.0, 0.6, 1.0, 0.12);
                // smeltInventoryRawOres runs without its bonus here, and its result only feeds the
                // message.
                int smelted = smeltInventoryRawOres(player, false);
                float dmg = evaluateProfessionDamage(player, 28.0F, WeaponScalingHelper.RgbCategory.RED, support);
                for (class_1309 e : getHostilesInRadius(world, player, pos, 6.0 * aoeMult)) {
                    e.method_5643(world.method_48963().method_48813(), dmg);
                    e.method_5639(5);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§6🔥 Crucible Solar Ignition Smelted " + smelted + " Ingots & Scorched Foes!").method_27692(class_124.field_1065), true); return true;
            }

            case "bs_cru_t4_act" -> {
                if (!consumeMana(player, Math.round(50.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15195, class_3419.field_15248, 0.9F, 1.2F);
                // The bonus smelting runs first. Then the method_6047 stack and every method_5661
                // stack where method_7963 holds are set to 0.
                int smelted = smeltInventoryRawOres(player, true);
                class_1799 mainHand = player.method_6047();
                if (!mainHand.method_7960() && mainHand.method_7963()) mainHand.method_7974(0);
                for (class_1799 armor : player.method_5661()) {
                    if (!armor.method_7960() && armor.method_7963()) armor.method_7974(0);
                }
                int dur = Math.round(600.0F * durMult);
                player.method_6092(new class_1293(class_1294.field_5910, dur, 2, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5918, dur, 0, false, false, true));
                boolean forgedRelic = false;
                // Requires two of the checked item. consumeReagents takes exactly two because the
                // count was checked first; then one of five bases is picked with method_43048.
                if (player.method_31548().method_18861(net.minecraft.class_1802.field_8477) >= 2) {
                    consumeReagents(player, net.minecraft.class_1802.field_8477, 2);
                    class_1792[] relicBases = {net.minecraft.class_1802.field_8802, net.minecraft.class_1802.field_8556, net.minecraft.class_1802.field_8058, net.minecraft.class_1802.field_8805, net.minecraft.class_1802.field_8255};
                    class_1799 relic = new class_1799(relicBases[world.field_9229.method_43048(relicBases.length)]);
                    // Affixes are rolled with a new java.util.Random rather than the world's
                    // random, and the stack gets 4 maximum sockets.
                    AffixManager.rollAffixes(relic, AffixManager.Quality.EPIC, new java.util.Random());
                    SocketManager.setMaxSockets(relic, 4);
                    player.method_31548().method_7398(relic); forgedRelic = true;
                }
                float dmg = evaluateProfessionDamage(player, 46.0F, WeaponScalingHelper.RgbCategory.RED, support);
                for (class_1309 e : getHostilesInRadius(world, player, pos, 8.0 * aoeMult)) {
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    e.method_5639(8);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                // The floor is 1200 × cdMult, against a base of 320 × cdMult.
                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(cdTicks, Math.round(1200.0F * cdMult)));
                player.method_7353(class_2561.method_43470("§6⚡ Divine Forging of Hephaestus! " + (forgedRelic ? "Consumed 2 Diamonds to Forge a 4-Socket Epic Relic!" : "Gear Tempered & Smelted " + smelted + " Ingots!")).method_27692(class_124.field_1065), true); return true;
            }

            // ================= ALCHEMY (T3/T4) =================
            case "alc_elx_t3_act" -> {
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14839, class_3419.field_15248, 1.1F, 1.2F);
                double rad = 8.0 * aoeMult;
                for (class_1657 ally : getAlliesInRadius(world, player, pos, rad)) {
                    ally.method_6025(20.0F);
                    ally.method_6092(new class_1293(class_1294.field_5924, Math.round(240.0F * durMult), 1, false, false, true));
                    ally.method_6092(new class_1293(class_1294.field_5898, Math.round(300.0F * durMult), 1, false, false, true));
                }
                // The zone stores a flat 4.0 that tickServer's HEALING_MIST branch passes to
                // method_6025 for each ally. It skips evaluateProfessionDamage, so neither rank
                // nor weapon changes it.
                ACTIVE_ZONES.add(new ActiveProfessionZone(world, player.method_5667(), "HEALING_MIST", pos, rad, 4.0F, support, Math.round(120.0F * durMult), 20));
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§d🧪 Healing Mist Flask Deployed! Restoring Ally Vitality!").method_27692(class_124.field_1076), true); return true;
            }

            case "alc_elx_t4_act" -> {
                if (!consumeMana(player, Math.round(40.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14931, class_3419.field_15248, 0.9F, 1.4F);
                for (class_1657 ally : getAlliesInRadius(world, player, pos, 8.0 * aoeMult)) {
                    cleanseNegativeEffects(ally);
                    // Each ally's method_6033 gets that ally's own method_6063 value, after the
                    // cleanse.
                    ally.method_6033(ally.method_6063());
                    ally.method_6092(new class_1293(class_1294.field_5907, Math.round(80.0F * durMult), 4, false, false, true));
                    ally.method_6092(new class_1293(class_1294.field_5924, Math.round(400.0F * durMult), 2, false, false, true));
                    ally.method_6092(new class_1293(class_1294.field_5898, Math.round(500.0F * durMult), 3, false, false, true));
                }
                // A flat 10000 goes through PlayerManaManager.addMana to the caster only, not to
                // allies.
                PlayerManaManager.addMana(player, 10000.0F); 
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§d✨ Apothecary's Panacea! Debuffs Cleansed, Full HP/Mana & 4s Invincibility!").method_27692(class_124.field_1076), true); return true;
            }

            case "alc_tra_t3_act" -> {
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15081, class_3419.field_15248, 1.3F, 0.9F);
                double rad = 8.0 * aoeMult;
                float dmg = evaluateProfessionDamage(player, 26.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 25, "Matter Shift", 0.8F, 0.9F, 1.0F);
                for (class_1309 e : getHostilesInRadius(world, player, pos, rad)) {
                    // Only targets with a non-null method_5996 result get the modifier. The others
                    // are still damaged and get both class_1293 values.
                    class_1324 armorAttr = e.method_5996(class_5134.field_23724);
                    if (armorAttr != null) {
                        // Removing the fixed id before adding stops recasts from stacking
                        // modifiers on one target. The delayed task removes the same id again
                        // after round(120 × durMult), the delay passed to scheduleDelayedTask.
                        armorAttr.method_6200(BRITTLE_GLASS_ARMOR_UUID);
                        // -0.60 with operation field_6331 matches the -60% in the cast message.
                        armorAttr.method_26835(new class_1322(BRITTLE_GLASS_ARMOR_UUID, "Brittle Glass Armor", -0.60, class_1322.class_1323.field_6331));
                        // Remove the armor reduction again once the debuff duration has passed.
                        CastingStanceEngine.scheduleDelayedTask(world, Math.round(120.0F * durMult), () -> {
                            // The attribute is fetched again when the task runs, and a null result
                            // is skipped.
                            class_1324 attr = e.method_5996(class_5134.field_23724);
                            if (attr != null) attr.method_6200(BRITTLE_GLASS_ARMOR_UUID);
                        });
                    }
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    e.method_6092(new class_1293(class_1294.field_5911, Math.round(120.0F * durMult), 1));
                    e.method_6092(new class_1293(class_1294.field_5912, Math.round(120.0F * durMult), 0));
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                // Takes up to four of the first item, then fills the rest from the second.
                // Example: 1 of the first and 10 of the second gives 1 + 3 = 4, and that many of a
                // third item are granted. With neither item, nothing is granted.
                int transmuted = consumeReagents(player, net.minecraft.class_1802.field_27022, 4);
                if (transmuted < 4) transmuted += consumeReagents(player, net.minecraft.class_1802.field_8620, 4 - transmuted);
                if (transmuted > 0) player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8695, transmuted));
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§b⚗ Philosopher's Matter Shift Shattered Enemy Armor (-60%)!").method_27692(class_124.field_1075), true); return true;
            }

            case "alc_tra_t4_act" -> {
                if (!consumeMana(player, Math.round(45.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15119, class_3419.field_15248, 1.4F, 1.2F);
                // The list is gathered before damage is evaluated. Its order decides which two
                // qualifying targets take the execute path.
                List<class_1309> targets = getHostilesInRadius(world, player, pos, 10.0 * aoeMult);
                float dmg = evaluateProfessionDamage(player, 60.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                int executedCount = 0;
                for (class_1309 e : targets) {
                    // A method_6063 value of 200 or less qualifies, and at most two such targets
                    // per cast are executed.
                    boolean isNonBoss = e.method_6063() <= 200.0F;
                    world.method_14199(net.minecraft.class_2398.field_29642, e.method_23317(), e.method_23318() + 1.0, e.method_23321(), 25, 0.4, 0.6, 0.4, 0.1);
                    if (isNonBoss && executedCount < 2) {
                        // The execute hit is the larger of dmg and the target's method_6032 + 20,
                        // so a target at 150 takes at least 170. Two class_1542 entities are
                        // spawned at it through method_8649, whatever the hit does.
                        e.method_5643(world.method_48963().method_48831(), Math.max(dmg, e.method_6032() + 20.0F));
                        world.method_8649(new net.minecraft.class_1542(world, e.method_23317(), e.method_23318() + 0.5, e.method_23321(), new class_1799(net.minecraft.class_1802.field_8695, 3)));
                        world.method_8649(new net.minecraft.class_1542(world, e.method_23317(), e.method_23318() + 0.5, e.method_23321(), new class_1799(net.minecraft.class_1802.field_8397, 8)));
                        executedCount++;
                    } else e.method_5643(world.method_48963().method_48831(), dmg);
                    // applyOnHitSupport receives the plain dmg, even after an execute.
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                // Up to two of one item are consumed, and the same count of another is granted.
                // Zero consumed means nothing is granted.
                int coalBlocks = consumeReagents(player, net.minecraft.class_1802.field_8797, 2);
                if (coalBlocks > 0) player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8477, coalBlocks));
                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(cdTicks, Math.round(600.0F * cdMult)));
                player.method_7353(class_2561.method_43470("§6✨ The Philosopher's Touch Transmuted Enemies into Solid Gold!").method_27692(class_124.field_1065), true); return true;
            }

            case "alc_vol_t3_act" -> {
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14839, class_3419.field_15248, 1.2F, 0.9F);
                double r = 10.0 * aoeMult;
                float dmg = evaluateProfessionDamage(player, 36.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)r, 25, "Toxic Cataclysm", 0.3F, 0.95F, 0.2F);
                world.method_14199(net.minecraft.class_2398.field_11234, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 80, 2.5, 0.5, 2.5, 0.1);
                world.method_14199(net.minecraft.class_2398.field_11240, player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 45, 2.5, 0.4, 2.5, 0.08);
                // Each target gets method_5639(6) and two class_1293 values scaled by durMult
                // before the damage.
                for (class_1309 e : getHostilesInRadius(world, player, pos, r)) {
                    e.method_5639(6);
                    e.method_6092(new class_1293(class_1294.field_5899, Math.round(160.0F * durMult), 2));
                    e.method_6092(new class_1293(class_1294.field_5920, Math.round(100.0F * durMult), 1));
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                SupportGemCombatHelper.scheduleEchoStrike(world, player, pos, r, dmg, support, false);
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§2☣ Toxic Cataclysm Flask Ignited an Acidic Firestorm!").method_27692(class_124.field_1077), true); return true;
            }

            case "alc_vol_t4_act" -> {
                if (!consumeMana(player, Math.round(40.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15236, class_3419.field_15248, 0.9F, 1.2F);
                double r = 12.0 * aoeMult;
                float dmg = evaluateProfessionDamage(player, 48.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)r, 35, "Blight Doomsday", 0.15F, 0.85F, 0.15F);
                world.method_14199(net.minecraft.class_2398.field_11234, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 130, 3.5, 0.8, 3.5, 0.12);
                int executed = 0;
                for (class_1309 e : getHostilesInRadius(world, player, pos, r)) {
                    e.method_6092(new class_1293(class_1294.field_5899, Math.round(240.0F * durMult), 3));
                    e.method_6092(new class_1293(class_1294.field_5920, Math.round(160.0F * durMult), 2));
                    // Execute needs a method_6063 value of 250 or less and a method_6032 share of
                    // at most 0.30. Example: max 100 at 25 (0.25) takes 25 + 50 = 75. Anything
                    // above 250 takes dmg.
                    if (e.method_6063() <= 250.0F && e.method_6032() / e.method_6063() <= 0.30F) {
                        e.method_5643(world.method_48963().method_48831(), e.method_6032() + 50.0F); executed++;
                    } else e.method_5643(world.method_48963().method_48831(), dmg);
                    // The support hit uses dmg even when the target was executed.
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                SupportGemCombatHelper.scheduleEchoStrike(world, player, pos, r, dmg, support, false);
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§2☣ Blight Chemist's Doomsday Unleashed" + (executed > 0 ? " (Executed " + executed + " Foes)!" : "!")).method_27692(class_124.field_1077), true); return true;
            }

            // ================= INSCRIBING (T3/T4) =================
            case "ins_run_t3_act" -> {
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                int dur = Math.round(240.0F * durMult);
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14703, class_3419.field_15248, 1.1F, 1.5F);
                int socketedCount = 0;
                // Counts non-empty socket strings on the method_6047 and method_6079 stacks and on
                // each method_5661 stack. Empty strings are not counted.
                for (String s : SocketManager.getSockets(player.method_6047())) if (!s.isEmpty()) socketedCount++;
                for (String s : SocketManager.getSockets(player.method_6079())) if (!s.isEmpty()) socketedCount++;
                for (class_1799 armor : player.method_5661()) {
                    for (String s : SocketManager.getSockets(armor)) if (!s.isEmpty()) socketedCount++;
                }
                double rad = 9.0 * aoeMult;
                // Each counted entry adds 3.5 to the base of 36 before rank scaling. Four entries
                // give 50, which becomes 75 at rank 3 before weapon scaling.
                float dmg = evaluateProfessionDamage(player, 36.0F + (socketedCount * 3.5F), WeaponScalingHelper.RgbCategory.BLUE, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 30, "Runic Overload", 0.35F, 0.8F, 1.0F);
                for (class_1309 e : getHostilesInRadius(world, player, pos, rad)) {
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                // These self values use the three-argument class_1293 form, not the six-argument
                // form passing false, false, true.
                player.method_6092(new class_1293(class_1294.field_5907, dur, 2));
                player.method_6092(new class_1293(class_1294.field_5910, dur, 1));
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§b📜 Runic Overload Channeled " + socketedCount + " Socketed Gems/Runes!").method_27692(class_124.field_1075), true); return true;
            }

            case "ins_run_t4_act" -> {
                if (!consumeMana(player, Math.round(40.0F * costMult))) return false;
                int dur = Math.round(200.0F * durMult);
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14865, class_3419.field_15248, 1.0F, 1.4F);
                double rad = 10.0 * aoeMult;
                float initialDmg = evaluateProfessionDamage(player, 44.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                float vortexDmg = evaluateProfessionDamage(player, 16.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 30, "Runic Cataclysm", 0.3F, 0.85F, 1.0F);
                for (class_1309 e : getHostilesInRadius(world, player, pos, rad)) {
                    e.method_5643(world.method_48963().method_48831(), initialDmg);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, initialDmg, support, false);
                }
                // Vortex zone at pos, pulsing every 20 calls for round(200 × durMult); its branch
                // moves the centre to the caster each pulse.
                ACTIVE_ZONES.add(new ActiveProfessionZone(world, player.method_5667(), "RUNIC_VORTEX", pos, rad, vortexDmg, support, dur, 20));
                // The self class_1293 values last dur * 2, twice the zone's length.
                player.method_6092(new class_1293(class_1294.field_5910, dur * 2, 2));
                player.method_6092(new class_1293(class_1294.field_5907, dur * 2, 2));
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§b⚡ Runic Cataclysm Inscription Summoned Lightning Vortex!").method_27692(class_124.field_1075), true); return true;
            }

            case "ins_tab_t3_act" -> {
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14709, class_3419.field_15248, 1.0F, 1.3F);
                double rad = 12.0 * aoeMult;
                float dmg = evaluateProfessionDamage(player, 32.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 30, "Ancient Cantrip Tablet", 0.7F, 0.5F, 1.0F);
                List<class_1309> hitHostiles = getHostilesInRadius(world, player, pos, rad);
                for (class_1309 e : hitHostiles) {
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                if (!hitHostiles.isEmpty()) {
                    // Rewards count at most five targets. Three hits give method_7255(45) and 25 +
                    // 45 = 70 mana; ten hits give 75 and 100.
                    player.method_7255(15 * Math.min(5, hitHostiles.size()));
                    PlayerManaManager.addMana(player, 25.0F + (15.0F * Math.min(5, hitHostiles.size())));
                }
                player.method_6092(new class_1293(class_1294.field_5917, Math.round(300.0F * durMult), 1, false, false, true));
                // The floor is 600 × cdMult.
                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(cdTicks, Math.round(600.0F * cdMult)));
                player.method_7353(class_2561.method_43470("§d📖 Ancient Cantrip Tablet Invoked! Arcane Nova Unleashed!").method_27692(class_124.field_1076), true); return true;
            }

            case "ins_tab_t4_act" -> {
                if (!consumeMana(player, Math.round(45.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14931, class_3419.field_15248, 1.0F, 1.1F);
                double rad = 16.0 * aoeMult;
                float initialDmg = evaluateProfessionDamage(player, 42.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                float meteorDmg = evaluateProfessionDamage(player, 24.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 35, "Librarian's Apocalypse", 1.0F, 0.85F, 0.3F);
                List<class_1309> hitHostiles = getHostilesInRadius(world, player, pos, rad);
                for (class_1309 e : hitHostiles) {
                    e.method_5643(world.method_48963().method_48831(), initialDmg);
                    e.method_5639(6);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, initialDmg, support, false);
                }
                // Meteor zone at the fixed cast position with radius 16 × aoeMult and interval 25.
                // At 100 it pulses three times.
                ACTIVE_ZONES.add(new ActiveProfessionZone(world, player.method_5667(), "METEOR_SHOWER", pos, rad, meteorDmg, support, Math.round(100.0F * durMult), 25));
                if (!hitHostiles.isEmpty()) {
                    // Counts at most six targets. Six hits give method_7255(150) and 45 + 120 =
                    // 165 mana.
                    player.method_7255(25 * Math.min(6, hitHostiles.size()));
                    PlayerManaManager.addMana(player, 45.0F + (20.0F * Math.min(6, hitHostiles.size())));
                }
                // The floor is 900 × cdMult.
                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(cdTicks, Math.round(900.0F * cdMult)));
                player.method_7353(class_2561.method_43470("§6☄ Librarian's Apocalypse! Holy Meteor Shower Unleashed!").method_27692(class_124.field_1065), true); return true;
            }

            case "ins_sig_t3_act" -> {
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15119, class_3419.field_15248, 1.2F, 1.0F);
                double rad = 10.0 * aoeMult;
                int dur = Math.round(160.0F * durMult);
                float pulseDmg = evaluateProfessionDamage(player, 16.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                // broadcastPlayerNova receives dur, the same length as the zone. This spell deals
                // no damage on cast, only through the zone's pulses.
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, dur, "Living Sigil Matrix", 0.55F, 0.2F, 0.95F);
                // At 160 with interval 20 the sigil pulses at 140, 120 and so on down to 20
                // remaining, seven times.
                ACTIVE_ZONES.add(new ActiveProfessionZone(world, player.method_5667(), "LIVING_SIGIL", pos, rad, pulseDmg, support, dur, 20));
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§5✦ Living Sigil Matrix Inscribed on the Ground (8s)!").method_27692(class_124.field_1064), true); return true;
            }

            case "ins_sig_t4_act" -> {
                if (!consumeMana(player, Math.round(40.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_23117.comp_349(), class_3419.field_15248, 1.2F, 0.7F);
                double rad = 10.0 * aoeMult;
                float dmg = evaluateProfessionDamage(player, 52.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 30, "Void Singularity Glyph", 0.35F, 0.05F, 0.65F);
                world.method_14199(net.minecraft.class_2398.field_23190, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 90, 2.5, 1.0, 2.5, 0.25);
                for (class_1309 e : getHostilesInRadius(world, player, pos, rad)) {
                    // Cast position minus target position, normalized and scaled to 1.4, points at
                    // the caster. method_18800 gets its x and z with 0.45 up.
                    class_243 pull = pos.method_1020(e.method_19538()).method_1029().method_1021(1.4);
                    e.method_18800(pull.field_1352, 0.45, pull.field_1350);
                    e.field_6037 = true;
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    e.method_6092(new class_1293(class_1294.field_5920, 120, 2));
                    e.method_6092(new class_1293(class_1294.field_5919, 80, 0));
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                SupportGemCombatHelper.scheduleEchoStrike(world, player, pos, rad, dmg, support, false);
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§5✦ Void Singularity Glyphs Crushed Surrounding Enemies!").method_27692(class_124.field_1064), true); return true;
            }

            // ================= ENGINEERING (T3/T4) =================
            case "eng_clk_t3_act" -> {
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_23116, class_3419.field_15248, 1.3F, 1.6F);
                double rad = 10.0 * aoeMult;
                float dmg = evaluateProfessionDamage(player, 28.0F, WeaponScalingHelper.RgbCategory.GREEN, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 25, "EMP Shockwave", 0.2F, 0.9F, 1.0F);
                world.method_14199(net.minecraft.class_2398.field_29644, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 80, 3.0, 1.0, 3.0, 0.15);
                int stunTicks = Math.round(80.0F * durMult);
                for (class_1309 e : getHostilesInRadius(world, player, pos, rad)) {
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    e.method_6092(new class_1293(class_1294.field_5909, stunTicks, 4));
                    e.method_6092(new class_1293(class_1294.field_5911, stunTicks, 3));
                    e.method_6092(new class_1293(class_1294.field_5901, stunTicks, 2));
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                class_238 projBox = new class_238(pos.method_1023(rad, 4.0, rad), pos.method_1031(rad, 4.0, rad));
                // Entities of class_1665 or class_1668 in the square ±rad, ±4 box, excluding the
                // caster, get method_14199 and then method_31472.
                for (class_1297 proj : world.method_8333(player, projBox, e -> e instanceof net.minecraft.class_1665 || e instanceof net.minecraft.class_1668)) {
                    // Only a class_1665 is checked for the caster as method_24921; when it
                    // matches, that entity is kept.
                    if (proj instanceof net.minecraft.class_1665 pp && pp.method_24921() == player) continue;
                    world.method_14199(net.minecraft.class_2398.field_11251, proj.method_23317(), proj.method_23318(), proj.method_23321(), 6, 0.1, 0.1, 0.1, 0.02);
                    proj.method_31472();
                }
                // A fixed 200-length value on the caster, not scaled by durMult.
                player.method_6092(new class_1293(class_1294.field_5904, 200, 1, false, false, true));
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§b⚙ EMP Shockwave Stunned Foes & Neutralized Projectiles!").method_27692(class_124.field_1075), true); return true;
            }

            case "eng_clk_t4_act" -> {
                if (!consumeMana(player, Math.round(35.0F * costMult))) return false;
                int dur = Math.round(300.0F * durMult);
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15134, class_3419.field_15248, 1.2F, 1.6F);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.0F * aoeMult, 25, "Clockwork Overdrive", 1.0F, 0.8F, 0.2F);
                player.method_6092(new class_1293(class_1294.field_5904, dur, 3, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5913, dur, 2, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5917, dur, 3, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5907, dur, 1, false, false, true));
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§6⚙ Clockwork Overdrive Rig Engaged!").method_27692(class_124.field_1065), true); return true;
            }

            case "eng_stm_t3_act" -> {
                if (!consumeMana(player, Math.round(30.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.2F, 1.1F);
                class_243 dir = player.method_5720().method_1029();
                float dmg = evaluateProfessionDamage(player, 38.0F, WeaponScalingHelper.RgbCategory.RED, support);
                // The wave spans 12 × rangeMult with width 3.2 × aoeMult. The callback calls
                // method_5639(6), adds 0.55 up through method_5762 and calls method_14199 at the
                // step position.
                SupportGemCombatHelper.scheduleTravelingWave(world, player, pos, dir, 12.0 * (support != null ? support.rangeMult : 1.0), 3.2 * aoeMult, dmg, 1.0F, 0.35F, 0.1F, "Megaton Steam Mortar", support, (target, stepPos) -> {
                    target.method_5639(6);
                    target.method_5762(0, 0.55, 0); target.field_6037 = true;
                    world.method_14199(net.minecraft.class_2398.field_11236, stepPos.field_1352, stepPos.field_1351 + 0.5, stepPos.field_1350, 2, 0.4, 0.2, 0.4, 0.02);
                });
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§c💣 Megaton Steam Mortar Carpet-Bombed Target Zone!").method_27692(class_124.field_1061), true); return true;
            }

            case "eng_stm_t4_act" -> {
                if (!consumeMana(player, Math.round(45.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.5F, 0.8F);
                world.method_14199(net.minecraft.class_2398.field_11221, player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 3, 0, 0, 0, 0);
                world.method_14199(net.minecraft.class_2398.field_11240, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 80, 2.5, 1.0, 2.5, 0.15);
                double rad = 10.0 * aoeMult;
                float dmg = evaluateProfessionDamage(player, 52.0F, WeaponScalingHelper.RgbCategory.RED, support);
                for (class_1309 e : getHostilesInRadius(world, player, pos, rad)) {
                    // Pushes outward, 2.4 across and 0.8 up, then calls method_5639(8) before
                    // damage from method_48807(null).
                    class_243 push = e.method_19538().method_1020(pos).method_1029().method_1021(2.4);
                    e.method_18800(push.field_1352, 0.8, push.field_1350);
                    e.field_6037 = true;
                    e.method_5639(8);
                    e.method_5643(world.method_48963().method_48807(null), dmg);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                int dur = Math.round(240.0F * durMult);
                player.method_6092(new class_1293(class_1294.field_5910, dur, 2, false, false, true));
                // This one value lasts twice dur; the others last dur, which is 240 at rank 1.
                player.method_6092(new class_1293(class_1294.field_5918, dur * 2, 0, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5907, dur, 2, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5904, dur, 2, false, false, true));
                SupportGemCombatHelper.scheduleEchoStrike(world, player, pos, rad, dmg, support, false);
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§c🔥 Steampunk Juggernaut Overdrive Engaged!").method_27692(class_124.field_1061), true); return true;
            }

            case "eng_aut_t3_act", "eng_aut_t4_act" -> {
                // Shared by both tiers. isT4 picks cost 50 or 35, one or two golems, the golems'
                // extra class_1293 values, damage base 42 or 24, and radius 12 or 9 before
                // aoeMult.
                if (!consumeMana(player, Math.round((isT4 ? 50 : 35) * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_21077, class_3419.field_15248, 1.2F, 1.0F);
                // Before spawning, class_1439 entities within 48 of the caster's box are removed
                // with method_31472 if method_16914 holds and their method_5797 text contains
                // Clockwork Automaton.
                List<class_1439> existing = world.method_8390(class_1439.class, player.method_5829().method_1014(48.0), g -> g.method_16914() && g.method_5797() != null && g.method_5797().getString().contains("Clockwork Automaton"));
                for (class_1439 old : existing) old.method_31472();
                int count = isT4 ? 2 : 1;
                for (int i = 0; i < count; i++) {
                    // method_5883 may return null. That golem is then skipped, and the loop goes
                    // on.
                    class_1439 golem = (class_1439) class_1299.field_6147.method_5883(world);
                    if (golem != null) {
                        // The first golem goes to x + 1.5 and any second to x - 1.5, both at the
                        // caster's y and z.
                        golem.method_5814(pos.field_1352 + (i == 0 ? 1.5 : -1.5), pos.field_1351, pos.field_1350);
                        golem.method_6499(true);
                        golem.method_5665(class_2561.method_43470(isT4 ? "§6Overclocked Titan Automaton" : "§7Clockwork Automaton"));
                        golem.method_5880(true);
                        if (isT4) {
                            golem.method_6092(new class_1293(class_1294.field_5910, 1200, 2)); golem.method_6092(new class_1293(class_1294.field_5904, 1200, 1)); golem.method_6092(new class_1293(class_1294.field_5907, 1200, 1));
                        }
                        world.method_8649(golem);
                    }
                }
                float salvoDmg = evaluateProfessionDamage(player, isT4 ? 42.0F : 24.0F, WeaponScalingHelper.RgbCategory.RED, support);
                for (class_1309 e : getHostilesInRadius(world, player, pos, (isT4 ? 12.0 : 9.0) * aoeMult)) {
                    world.method_14199(net.minecraft.class_2398.field_11240, e.method_23317(), e.method_23318() + 1.0, e.method_23321(), 15, 0.3, 0.3, 0.3, 0.1);
                    e.method_5643(world.method_48963().method_48831(), salvoDmg);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, salvoDmg, support, false);
                }
                player.method_6092(new class_1293(class_1294.field_5907, Math.round(300.0F * durMult), 1, false, false, true));
                // The floor is 900 × cdMult at both tiers.
                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(cdTicks, Math.round(900.0F * cdMult)));
                player.method_7353(class_2561.method_43470(isT4 ? "§6🤖 Twin Overclocked Titan Automatons & Laser Barrage Deployed!" : "§7🤖 Fortress Defense Automaton & Rocket Salvo Deployed!").method_27692(class_124.field_1065), true); return true;
            }

            // ================= COOKING (T3/T4) =================
            case "ck_fea_t3_act" -> {
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_19149, class_3419.field_15248, 1.0F, 1.0F);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 10.0F * aoeMult, 25, "Masterwork Banquet", 1.0F, 0.85F, 0.3F);
                for (class_1657 ally : getAlliesInRadius(world, player, pos, 10.0 * aoeMult)) {
                    cleanseNegativeEffects(ally); ally.method_6033(ally.method_6063());
                    // Every ally within 10 × aoeMult, caster included, is cleansed, has
                    // method_6033 set to its method_6063 value, and gets method_7585(20, 20.0F) on
                    // method_7344 before three class_1293 values scaled by durMult.
                    ally.method_7344().method_7585(20, 20.0F);
                    ally.method_6092(new class_1293(class_1294.field_5922, Math.round(600.0F * durMult), 1));
                    ally.method_6092(new class_1293(class_1294.field_5924, Math.round(300.0F * durMult), 1));
                    ally.method_6092(new class_1293(class_1294.field_5898, Math.round(600.0F * durMult), 2));
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§6🍖 Masterwork Banquet Served! Allies Fully Healed & Cleansed!").method_27692(class_124.field_1065), true); return true;
            }

            case "ck_fea_t4_act" -> {
                if (!consumeMana(player, Math.round(40.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15195, class_3419.field_15248, 0.9F, 1.3F);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 12.0F * aoeMult, 35, "Feast of the Gods", 1.0F, 0.9F, 0.2F);
                // All five values share round(1200 × durMult): 1,200 at rank 1 and 1,680 at rank
                // 3.
                int dur = Math.round(1200.0F * durMult); 
                for (class_1657 ally : getAlliesInRadius(world, player, pos, 12.0 * aoeMult)) {
                    cleanseNegativeEffects(ally); ally.method_6033(ally.method_6063());
                    ally.method_7344().method_7585(20, 20.0F);
                    ally.method_6092(new class_1293(class_1294.field_5922, dur, 2)); ally.method_6092(new class_1293(class_1294.field_5924, dur, 3)); ally.method_6092(new class_1293(class_1294.field_5898, dur, 4));
                    ally.method_6092(new class_1293(class_1294.field_5913, dur, 2)); ally.method_6092(new class_1293(class_1294.field_5906, dur, 0));
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§6🍖 Grand Feast of the Gods! Party Blessed with Divine Regeneration!").method_27692(class_124.field_1065), true); return true;
            }

            case "ck_grm_t3_act" -> {
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                // Four ally values share round(900 × durMult). No cleanse happens here, unlike
                // ck_grm_t4_act.
                int dur = Math.round(900.0F * durMult); 
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_20614, class_3419.field_15248, 1.1F, 1.2F);
                for (class_1657 ally : getAlliesInRadius(world, player, pos, 10.0 * aoeMult)) {
                    ally.method_6092(new class_1293(class_1294.field_5910, dur, 1));
                    ally.method_6092(new class_1293(class_1294.field_5904, dur, 2));
                    ally.method_6092(new class_1293(class_1294.field_5917, dur, 1));
                    ally.method_6092(new class_1293(class_1294.field_5907, dur, 1)); 
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§d🧁 Gourmet Combat Spread Served to Party!").method_27692(class_124.field_1076), true); return true;
            }

            case "ck_grm_t4_act" -> {
                if (!consumeMana(player, Math.round(40.0F * costMult))) return false;
                int dur = Math.round(1200.0F * durMult); 
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14709, class_3419.field_15248, 1.2F, 1.4F);
                for (class_1657 ally : getAlliesInRadius(world, player, pos, 12.0 * aoeMult)) {
                    cleanseNegativeEffects(ally);
                    ally.method_6092(new class_1293(class_1294.field_5910, dur, 3)); ally.method_6092(new class_1293(class_1294.field_5904, dur, 3)); ally.method_6092(new class_1293(class_1294.field_5917, dur, 2)); ally.method_6092(new class_1293(class_1294.field_5907, dur, 2)); ally.method_6092(new class_1293(class_1294.field_5898, dur, 4));
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§d✨ Epicurean Transcendence! Supreme Combat Buffs Bestowed!").method_27692(class_124.field_1076), true); return true;
            }

            case "ck_cmp_t3_act" -> {
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15013, class_3419.field_15248, 1.2F, 1.0F);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 12.0F * aoeMult, 30, "Grand Hearthfire", 1.0F, 0.5F, 0.1F);
                world.method_14199(net.minecraft.class_2398.field_17430, player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 35, 2.0, 1.0, 2.0, 0.05);
                for (class_1657 ally : getAlliesInRadius(world, player, pos, 12.0 * aoeMult)) {
                    ally.method_6025(50.0F);
                    ally.method_6092(new class_1293(class_1294.field_5918, Math.round(1200.0F * durMult), 0));
                    ally.method_6092(new class_1293(class_1294.field_5910, Math.round(400.0F * durMult), 1));
                    ally.method_6092(new class_1293(class_1294.field_5924, Math.round(200.0F * durMult), 1));
                }
                float wardDmg = evaluateProfessionDamage(player, 35.0F, WeaponScalingHelper.RgbCategory.RED, support);
                for (class_1309 e : getHostilesInRadius(world, player, pos, 24.0 * aoeMult)) {
                    // The ward reaches 24 × aoeMult, wider than the 12 × aoeMult ally area. Only
                    // class_1593 targets or those for which method_5999 holds are hit; others in
                    // range are left alone.
                    if (e instanceof class_1593 || e.method_5999()) {
                        e.method_5639(8); e.method_5643(world.method_48963().method_48813(), wardDmg);
                    }
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§c🔥 Grand Hearthfire Kindled! Allies Healed 50 HP & Night Horrors Warded!").method_27692(class_124.field_1061), true); return true;
            }

            case "ck_cmp_t4_act" -> {
                if (!consumeMana(player, Math.round(35.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_17483, class_3419.field_15248, 1.5F, 0.9F);
                world.method_14199(net.minecraft.class_2398.field_11240, player.method_23317(), player.method_23318() + 0.8, player.method_23321(), 50, 2.0, 0.6, 2.0, 0.1);
                player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8176, 2));
                for (class_1657 ally : getAlliesInRadius(world, player, pos, 12.0 * aoeMult)) {
                    // method_6025 gets each ally's own method_6063 value, so the amount differs
                    // from ally to ally.
                    ally.method_6025(ally.method_6063());
                    ally.method_6092(new class_1293(class_1294.field_5918, Math.round(2400.0F * durMult), 0));
                    ally.method_6092(new class_1293(class_1294.field_5910, Math.round(800.0F * durMult), 2));
                    ally.method_6092(new class_1293(class_1294.field_5922, Math.round(600.0F * durMult), 1));
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(cdTicks, Math.round(600.0F * cdMult)));
                player.method_7353(class_2561.method_43470("§c🥩 Flame Pit Feast Extravaganza! Smoked Steaks & Fire Immunity Granted!").method_27692(class_124.field_1061), true); return true;
            }

            // ================= SALVAGING (T3/T4) =================
            case "sal_scr_t3_act" -> {
                if (!consumeMana(player, Math.round(25.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_16865, class_3419.field_15248, 1.2F, 1.2F);
                world.method_14199(net.minecraft.class_2398.field_11205, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 35, 0.6, 0.6, 0.6, 0.2);
                double rad = 18.0 * aoeMult;
                // class_1542 entities within 18 × aoeMult in x and z and 6 in y are moved onto the
                // caster through method_5814. The list size is the recall count in the message.
                List<class_1542> items = world.method_8390(class_1542.class, new class_238(pos.method_1023(rad, 6.0, rad), pos.method_1031(rad, 6.0, rad)), class_1297::method_5805);
                for (class_1542 item : items) item.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
                int dismantled = 0;
                // Slots 9 to 35 only, so slots 0 to 8 and any from 36 on are never dismantled.
                for (int i = 9; i < 36; i++) {
                    class_1799 st = player.method_31548().method_5438(i);
                    if (st.method_7960()) continue;
                    // Gear is a class_1738, class_1829 or class_1831 item. It is dismantled only
                    // if method_7942 is false, it has no maximum sockets, and its AffixManager
                    // quality is below RARE by ordinal.
                    boolean isGear = st.method_7909() instanceof class_1738 || st.method_7909() instanceof class_1829 || st.method_7909() instanceof class_1831;
                    if (isGear && !st.method_7942() && SocketManager.getMaxSockets(st) <= 0 && AffixManager.getQuality(st).ordinal() < AffixManager.Quality.RARE.ordinal()) {
                        // The slot is cleared with class_1799.field_8037 before the grants. Each
                        // piece then yields two fixed stacks, plus a third when method_43056 is
                        // true.
                        player.method_31548().method_5447(i, class_1799.field_8037); 
                        player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8620, 2)); 
                        player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8397, 3));
                        if (world.field_9229.method_43056()) player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_27063, 1));
                        dismantled++;
                    }
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(cdTicks, Math.round(400.0F * cdMult)));
                player.method_7353(class_2561.method_43470("§7🧲 Salvage Reclaimer Dismantled " + dismantled + " Gear Pieces & Recalled " + items.size() + " Drops!").method_27692(class_124.field_1080), true); return true;
            }

            case "sal_scr_t4_act" -> {
                if (!consumeMana(player, Math.round(40.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_21077, class_3419.field_15248, 1.4F, 0.9F);
                double rad = 28.0 * aoeMult;
                for (class_1542 item : world.method_8390(class_1542.class, new class_238(pos.method_1023(rad, 6.0, rad), pos.method_1031(rad, 6.0, rad)), class_1297::method_5805)) item.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
                // Stack radius 28 × aoeMult. Older golems named Scrap Metal Titan within 48 are
                // removed before one new golem spawns at x + 1.5.
                List<class_1439> existing = world.method_8390(class_1439.class, player.method_5829().method_1014(48.0), g -> g.method_16914() && g.method_5797() != null && g.method_5797().getString().contains("Scrap Metal Titan"));
                for (class_1439 old : existing) old.method_31472();
                class_1439 titan = (class_1439) class_1299.field_6147.method_5883(world);
                if (titan != null) {
                    titan.method_5814(pos.field_1352 + 1.5, pos.field_1351, pos.field_1350);
                    titan.method_6499(true); titan.method_5665(class_2561.method_43470("§6Scrap Metal Titan")); titan.method_5880(true);
                    titan.method_6092(new class_1293(class_1294.field_5910, 1200, 2)); titan.method_6092(new class_1293(class_1294.field_5904, 1200, 1)); titan.method_6092(new class_1293(class_1294.field_5907, 1200, 2));
                    world.method_8649(titan);
                }
                float dmg = evaluateProfessionDamage(player, 34.0F, WeaponScalingHelper.RgbCategory.RED, support);
                for (class_1309 e : getHostilesInRadius(world, player, pos, 8.0 * aoeMult)) {
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(cdTicks, Math.round(800.0F * cdMult)));
                player.method_7353(class_2561.method_43470("§6🤖 Scrap Titan Overdrive! Summoned Scrap Metal Titan & Vacuumed Loot!").method_27692(class_124.field_1065), true); return true;
            }

            case "sal_gem_t3_act" -> {
                if (!consumeMana(player, Math.round(30.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_26944, class_3419.field_15248, 1.5F, 1.2F);
                double rad = 8.0 * aoeMult;
                float dmg = evaluateProfessionDamage(player, 26.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 30, "Sonic Gem Resonator", 0.9F, 0.25F, 0.9F);
                for (class_1309 e : getHostilesInRadius(world, player, pos, rad)) {
                    class_1324 armorAttr = e.method_5996(class_5134.field_23724);
                    if (armorAttr != null) {
                        // Same remove-then-add pattern as alc_tra_t3_act, but with its own id and
                        // -0.50, cleared after round(100 × durMult).
                        armorAttr.method_6200(GEM_SHATTER_ARMOR_UUID);
                        armorAttr.method_26835(new class_1322(GEM_SHATTER_ARMOR_UUID, "Gem Chisel Armor Shatter", -0.50, class_1322.class_1323.field_6331));
                        // Remove the armor reduction again once the debuff duration has passed.
                        CastingStanceEngine.scheduleDelayedTask(world, Math.round(100.0F * durMult), () -> {
                            class_1324 attr = e.method_5996(class_5134.field_23724);
                            if (attr != null) attr.method_6200(GEM_SHATTER_ARMOR_UUID);
                        });
                    }
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    e.method_6092(new class_1293(class_1294.field_5919, Math.round(100.0F * durMult), 0));
                    e.method_6092(new class_1293(class_1294.field_5911, Math.round(120.0F * durMult), 1));
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                // This pull uses a fixed 16 by 5 box, not scaled by aoeMult.
                for (class_1542 item : world.method_8390(class_1542.class, new class_238(pos.method_1023(16.0, 5.0, 16.0), pos.method_1031(16.0, 5.0, 16.0)), class_1297::method_5805))
                    item.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
                SupportGemCombatHelper.scheduleEchoStrike(world, player, pos, rad, dmg, support, false);
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§d💎 Sonic Gemstone Resonator Shattered Enemy Armor & Vacuumed Gems!").method_27692(class_124.field_1076), true); return true;
            }

            case "sal_gem_t4_act" -> {
                if (!consumeMana(player, Math.round(40.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_26942, class_3419.field_15248, 1.5F, 0.9F);
                double rad = 9.0 * aoeMult;
                float dmg = evaluateProfessionDamage(player, 48.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 35, "Jeweled Singularity", 0.95F, 0.2F, 0.95F);
                for (class_1309 e : getHostilesInRadius(world, player, pos, rad)) {
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    e.method_6092(new class_1293(class_1294.field_5919, Math.round(160.0F * durMult), 0));
                    e.method_6092(new class_1293(class_1294.field_5912, Math.round(200.0F * durMult), 0));
                    e.method_6092(new class_1293(class_1294.field_5911, Math.round(160.0F * durMult), 2));
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                SupportGemCombatHelper.scheduleEchoStrike(world, player, pos, rad, dmg, support, false);
                PlayerManaManager.setSpellCooldown(player, nodeId, cdTicks);
                player.method_7353(class_2561.method_43470("§d💎 Jeweled Singularity Burst Unleashed Prismatic Devastation!").method_27692(class_124.field_1076), true); return true;
            }

            case "sal_dis_t3_act" -> {
                if (!consumeMana(player, Math.round(30.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15119, class_3419.field_15248, 1.2F, 1.6F);
                double rad = 9.0 * aoeMult;
                float dmg = evaluateProfessionDamage(player, 26.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 25, "Void Siphon Wave", 0.55F, 0.2F, 0.9F);
                int dispelled = 0;
                List<class_1309> hostiles = getHostilesInRadius(world, player, pos, rad);
                for (class_1309 e : hostiles) {
                    // dispelled counts the method_6016 calls that return true, across the six
                    // listed types and all targets.
                    if (e.method_6016(class_1294.field_5910)) dispelled++; 
                    if (e.method_6016(class_1294.field_5904)) dispelled++; 
                    if (e.method_6016(class_1294.field_5924)) dispelled++;
                    if (e.method_6016(class_1294.field_5907)) dispelled++; 
                    if (e.method_6016(class_1294.field_5905)) dispelled++; 
                    if (e.method_6016(class_1294.field_5898)) dispelled++;
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                if (dispelled > 0) {
                    // Example with 7 counted: min(4, 7) = 4 items, method_7255(140) and 175 mana.
                    // With 0, none of these run.
                    player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8287, Math.min(4, dispelled)));
                    player.method_7255(dispelled * 20);
                    PlayerManaManager.addMana(player, dispelled * 25.0F);
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(cdTicks, Math.round(600.0F * cdMult)));
                player.method_7353(class_2561.method_43470("§5✨ Void Siphon Wave Unleashed" + (dispelled > 0 ? " & Siphoned " + dispelled + " Enemy Buffs!" : "!")).method_27692(class_124.field_1064), true); return true;
            }

            case "sal_dis_t4_act" -> {
                if (!consumeMana(player, Math.round(45.0F * costMult))) return false;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14891, class_3419.field_15248, 1.3F, 1.4F);
                double rad = 10.0 * aoeMult;
                float dmg = evaluateProfessionDamage(player, 46.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)rad, 35, "Disenchanter's Cataclysm", 0.7F, 0.3F, 1.0F);
                for (class_1309 e : getHostilesInRadius(world, player, pos, rad)) {
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    e.method_6092(new class_1293(class_1294.field_5911, 140, 2));
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                int dissolved = 0;
                for (class_1542 itemEnt : world.method_8390(class_1542.class, new class_238(pos.method_1023(rad, 4.0, rad), pos.method_1031(rad, 4.0, rad)), class_1297::method_5805)) {
                    class_1799 st = itemEnt.method_6983();
                    // class_1542 entities in the ±rad, ±4 box are dissolved if they hold one of
                    // four listed items, or a stack where method_7963 holds, method_7942 does not,
                    // and the AffixManager quality is COMMON.
                    if (st.method_31574(net.minecraft.class_1802.field_8511) || st.method_31574(net.minecraft.class_1802.field_8606) || st.method_31574(net.minecraft.class_1802.field_8680) || st.method_31574(net.minecraft.class_1802.field_8276) || (st.method_7963() && !st.method_7942() && AffixManager.getQuality(st) == AffixManager.Quality.COMMON)) {
                        // Counts items rather than entities: a stack of 16 adds 16. The entity is
                        // then removed through method_31472.
                        dissolved += st.method_7947(); itemEnt.method_31472();
                    }
                }
                if (dissolved > 0) {
                    // With integer division, the grants are min(4, max(1, d/2)) and min(2, max(1,
                    // d/3)), plus method_7255(d × 10) and min(120, d × 15) mana. d = 5 gives 2, 1,
                    // 50 and 75; d = 10 gives 4, 2, 100 and 120.
                    player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8287, Math.min(4, Math.max(1, dissolved / 2))));
                    player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_27063, Math.min(2, Math.max(1, dissolved / 3))));
                    player.method_7255(dissolved * 10);
                    PlayerManaManager.addMana(player, Math.min(120.0F, dissolved * 15.0F));
                }
                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(cdTicks, Math.round(900.0F * cdMult)));
                player.method_7353(class_2561.method_43470("§5✨ Disenchanter's Cataclysm" + (dissolved > 0 ? " Dissolved " + dissolved + " Items into Essence!" : " Unleashed!")).method_27692(class_124.field_1064), true); return true;
            }

            // Unknown ids return false before any mana is spent or cooldown set. The rank factor
            // has already been stored by then.
            default -> {
                return false;
            }
        }
    }

    /**
     * Walks every slot and swaps each of four item types in place for a fixed counterpart of the
     * same count, returning the total converted. A new class_1799 replaces each stack, so only
     * item type and count carry over.
     */
    private static int smeltInventoryRawOres(class_3222 player, boolean grantMasterworkBonus) {
        int smelted = 0;
        int bonusIngots = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 st = player.method_31548().method_5438(i);
            if (st.method_31574(net.minecraft.class_1802.field_33400)) {
                int c = st.method_7947(); player.method_31548().method_5447(i, new class_1799(net.minecraft.class_1802.field_8620, c)); smelted += c;
                // With the bonus flag, each of the first three types adds c / 2 (integer) for
                // stacks of at least 2. Stacks of 5 and 3 add 2 + 1 = 3, while a single item adds
                // nothing.
                if (grantMasterworkBonus && c >= 2) bonusIngots += Math.max(1, c / 2);
            } else if (st.method_31574(net.minecraft.class_1802.field_33402)) {
                int c = st.method_7947(); player.method_31548().method_5447(i, new class_1799(net.minecraft.class_1802.field_8695, c)); smelted += c;
                if (grantMasterworkBonus && c >= 2) bonusIngots += Math.max(1, c / 2);
            } else if (st.method_31574(net.minecraft.class_1802.field_33401)) {
                int c = st.method_7947(); player.method_31548().method_5447(i, new class_1799(net.minecraft.class_1802.field_27022, c)); smelted += c;
                if (grantMasterworkBonus && c >= 2) bonusIngots += Math.max(1, c / 2);
            } else if (st.method_31574(net.minecraft.class_1802.field_22019)) {
                // The fourth type is converted and counted in smelted but never adds to the bonus.
                int c = st.method_7947(); player.method_31548().method_5447(i, new class_1799(net.minecraft.class_1802.field_22021, c)); smelted += c;
            }
        }
        // The bonus arrives as one stack after the scan, so it is never converted again in the
        // same call.
        if (bonusIngots > 0) player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8620, bonusIngots));
        return smelted;
    }

    /**
     * Takes up to maxCount of one item from slots in index order, shrinking each match through
     * method_7934, and returns how many it took, which may be fewer than asked. Example: asking
     * for 4 with 1 in slot 3 and 10 in slot 7 takes 1, then 3. A maxCount of 0 takes nothing.
     */
    private static int consumeReagents(class_3222 player, net.minecraft.class_1792 item, int maxCount) {
        int consumed = 0;
        for (int i = 0; i < player.method_31548().method_5439() && consumed < maxCount; i++) {
            class_1799 st = player.method_31548().method_5438(i);
            if (st.method_31574(item)) {
                // take never exceeds the stack's own count, so a slot is never asked for more than
                // it holds.
                int take = Math.min(maxCount - consumed, st.method_7947());
                st.method_7934(take); consumed += take;
            }
        }
        return consumed;
    }

    /**
     * Charges mana before a spell acts. When method_7337 holds, the cast is free and nothing is
     * checked. Otherwise a shortfall sends a message with the amount needed and returns false
     * without deducting; on success PlayerManaManager.consumeMana deducts the amount.
     */
    private static boolean consumeMana(class_3222 player, int mana) {
        if (player.method_7337()) return true;
        if (!PlayerManaManager.hasEnoughMana(player, mana)) { 
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + mana).method_27692(net.minecraft.class_124.field_1061), true); 
            return false; 
        }
        PlayerManaManager.consumeMana(player, mana); return true;
    }
}
