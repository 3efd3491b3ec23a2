/*
 * Runs the gun spell nodes on the server and carries out their delayed effects. executeGunSpell
 * lowercases the node id and picks a case. Every case first calls consumeEnergyAndCooldown and
 * stops with false if it fails. Otherwise it scales damage through WeaponScalingHelper, applies
 * its immediate hits, may queue delayed work, and ends with onGunSpellCast. The three static
 * queues hold pulses, bulletstorms and sentries for every caster at once. They keep world and
 * player references until tickServer drains them, so tickServer must be called once per server
 * tick.
 */
package net.dalsavik.skills.spells;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.apuniques.ApUniquesMod;
import net.dalsavik.apuniques.entity.BulletProjectileEntity;
import net.dalsavik.apuniques.item.AncientGunItem;
import net.dalsavik.core.gear.WeaponScalingHelper;
import net.dalsavik.skills.gun.GunCombatEvents;
import net.dalsavik.skills.gun.GunMasteryHelper;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Server-side execution of the gun spell nodes (Destruction, Outlaw and Hexblade paths),
 * including delayed pulses, bulletstorms and aether sentries ticked from {@link #tickServer()}.
 */
public class GunSpellExecutors {

    // =========================================================================
    // DELAYED BULLET PULSE (server-ticked AOE)
    // =========================================================================

    private static class ScheduledGunPulse {
        /**
         * One delayed effect waiting in ACTIVE_PULSES. World, caster, center, radius and damage
         * are fixed at cast time, so a pulse aimed at a foe strikes where that foe stood when the
         * spell was cast, not where it stands when the pulse fires.
         */
        final class_3218 world;
        final class_3222 caster;
        final class_243 center;
        final float radius;
        final float damage;
        /**
         * Selects the branch in executeScheduledPulse; a value that matches none of its cases does
         * nothing when the delay runs out.
         */
        final String mode;
        /**
         * Drops by one on each tickServer call, and the pulse fires on the call that brings it to
         * zero or below. Delays of 0 and 1 both fire on the first tick after the cast, and a delay
         * of 8 fires on the eighth.
         */
        int delayTicks;

        ScheduledGunPulse(class_3218 world, class_3222 caster, class_243 center, float radius, float damage, String mode, int delayTicks) {
            this.world = world;
            this.caster = caster;
            this.center = center;
            this.radius = radius;
            this.damage = damage;
            this.mode = mode;
            this.delayTicks = delayTicks;
        }
    }

    /**
     * A timed aura kept in ACTIVE_BULLETSTORMS. It stores no center, so each salvo is placed
     * around wherever the caster stands on that tick.
     */
    private static class ActiveBulletstorm {
        final class_3218 world;
        final class_3222 caster;
        final float radius;
        final float damagePerSalvo;
        /**
         * Tested against a multiple of 10 before it is decremented. A storm started at 60 fires at
         * 60, 50, 40, 30, 20 and 10, six salvos in all, and is removed on the tick it is found at
         * 0.
         */
        int remainingTicks;

        ActiveBulletstorm(class_3218 world, class_3222 caster, float radius, float damagePerSalvo, int remainingTicks) {
            this.world = world;
            this.caster = caster;
            this.radius = radius;
            this.damagePerSalvo = damagePerSalvo;
            this.remainingTicks = remainingTicks;
        }
    }

    /**
     * A timed attacker kept in ACTIVE_SENTRIES. Like the bulletstorm it follows the caster, and it
     * picks a fresh nearest target on each volley.
     */
    private static class ActiveAetherSentry {
        final class_3218 world;
        final class_3222 caster;
        final float damagePerVolley;
        /**
         * Counted the same way as the bulletstorm: the 100 set by gun_hex_turret gives volleys at
         * 100, 90 and so on down to 10, ten in all.
         */
        int remainingTicks;

        ActiveAetherSentry(class_3218 world, class_3222 caster, float damagePerVolley, int remainingTicks) {
            this.world = world;
            this.caster = caster;
            this.damagePerVolley = damagePerVolley;
            this.remainingTicks = remainingTicks;
        }
    }

    /**
     * These queues are static and shared by every caster. ConcurrentLinkedQueue iterators are
     * weakly consistent and support remove, so entries can be added while tickServer walks a queue
     * without a ConcurrentModificationException. An entry added mid-pass may or may not be visited
     * in that pass.
     */
    private static final Queue<ScheduledGunPulse> ACTIVE_PULSES = new ConcurrentLinkedQueue<>();
    private static final Queue<ActiveBulletstorm> ACTIVE_BULLETSTORMS = new ConcurrentLinkedQueue<>();
    private static final Queue<ActiveAetherSentry> ACTIVE_SENTRIES = new ConcurrentLinkedQueue<>();

    /**
     * Every delay and duration in this file is measured in calls to this method, and nothing else
     * drains the three queues. Pulses are handled first, then storms, then sentries, so a pulse
     * and a salvo due on the same tick land in that order.
     */
    public static void tickServer() {
        // 1. Scheduled evolving pulses
        Iterator<ScheduledGunPulse> pulseIt = ACTIVE_PULSES.iterator();
        while (pulseIt.hasNext()) {
            ScheduledGunPulse p = pulseIt.next();
            p.delayTicks--;
            // The pulse is removed before the caster check. A null or dead caster therefore makes
            // the pulse disappear without effect instead of lingering in the queue.
            if (p.delayTicks <= 0) {
                pulseIt.remove();
                if (p.caster != null && p.caster.method_5805()) {
                    executeScheduledPulse(p);
                }
            }
        }

        // 2. Bulletstorm rain (red nova around the caster every 10 ticks)
        Iterator<ActiveBulletstorm> stormIt = ACTIVE_BULLETSTORMS.iterator();
        while (stormIt.hasNext()) {
            ActiveBulletstorm bs = stormIt.next();
            // The caster and expiry checks run before any work, so a storm whose caster died is
            // dropped on its next tick without a final salvo.
            if (bs.caster == null || !bs.caster.method_5805() || bs.remainingTicks <= 0) {
                stormIt.remove();
                continue;
            }
            if (bs.remainingTicks % 10 == 0) {
                class_243 center = bs.caster.method_19538();
                SpellEngineNetwork.broadcastPlayerNova(bs.world, center.method_1031(0, 0.8, 0),
                    bs.radius, 8, "PLAYER_NOVA", 1.0f, 0.45f, 0.1f);

                bs.world.method_43128(null, bs.caster.method_23317(), bs.caster.method_23318(), bs.caster.method_23321(),
                    class_3417.field_14917, class_3419.field_15248, 0.9f, 1.15f);

                // The box is rebuilt from the caster's current bounding box on each salvo, grown
                // by the radius horizontally and by 2.5 vertically. With gun_out_barrage's 7.5
                // that covers about 15 blocks plus the caster's own width on each horizontal axis.
                class_238 area = bs.caster.method_5829().method_1009(bs.radius, 2.5, bs.radius);
                // Only class_1569 instances other than the caster that pass method_5805 are kept.
                // Every area query in this file uses this same filter.
                List<class_1309> targets = bs.world.method_8390(class_1309.class, area,
                    e -> e != bs.caster && e instanceof class_1569 && e.method_5805());
                for (class_1309 foe : targets) {
                    // Each foe in range takes the full damagePerSalvo with no split or falloff, so
                    // more foes in range means more total damage.
                    foe.method_5643(bs.caster.method_48923().method_48802(bs.caster), bs.damagePerSalvo);
                    foe.method_5639(4);
                }
            }
            bs.remainingTicks--;
        }

        // 3. Aether sentry (chain lightning at the nearest monster every 10 ticks)
        Iterator<ActiveAetherSentry> sentryIt = ACTIVE_SENTRIES.iterator();
        while (sentryIt.hasNext()) {
            ActiveAetherSentry s = sentryIt.next();
            if (s.caster == null || !s.caster.method_5805() || s.remainingTicks <= 0) {
                sentryIt.remove();
                continue;
            }
            if (s.remainingTicks % 10 == 0) {
                // The sentry's search box is fixed at 14 horizontally and 6 vertically around the
                // caster rather than read from a field.
                class_238 search = s.caster.method_5829().method_1009(14, 6, 14);
                List<class_1309> targets = s.world.method_8390(class_1309.class, search,
                    e -> e != s.caster && e instanceof class_1569 && e.method_5805());
                if (!targets.isEmpty()) {
                    // Sorting ascending by the caster's method_5858 value and taking index 0 picks
                    // the closest target, and only that one is hit. An empty list skips the
                    // volley, but remainingTicks still counts down, so the missed volley is not
                    // made up later.
                    targets.sort(Comparator.comparingDouble(s.caster::method_5858));
                    class_1309 target = targets.get(0);

                    // The beam runs from 0.45 above method_33571 to the target's mid-height. It is
                    // only a visual; the damage comes from the method_5643 call that follows.
                    class_243 shoulderPos = s.caster.method_33571().method_1031(0, 0.45, 0);
                    class_243 targetPos = target.method_19538().method_1031(0, target.method_17682() * 0.5, 0);
                    SpellEngineNetwork.broadcastChainLightning(s.world, List.of(shoulderPos, targetPos));

                    target.method_5643(s.caster.method_48923().method_48802(s.caster), s.damagePerVolley);
                    s.world.method_43128(null, s.caster.method_23317(), s.caster.method_23318(), s.caster.method_23321(),
                        class_3417.field_14917, class_3419.field_15248, 0.65f, 1.55f);
                }
            }
            s.remainingTicks--;
        }
    }

    /**
     * The box spans the radius on x and z but a fixed 2.5 below and 3.0 above the center. A radius
     * 7.5 pulse therefore covers 15 by 5.5 by 15 blocks, and the height never grows with the
     * radius.
     */
    private static void executeScheduledPulse(ScheduledGunPulse p) {
        class_238 area = new class_238(p.center.field_1352 - p.radius, p.center.field_1351 - 2.5,
            p.center.field_1350 - p.radius, p.center.field_1352 + p.radius, p.center.field_1351 + 3.0,
            p.center.field_1350 + p.radius);

        List<class_1309> victims = p.world.method_8390(class_1309.class, area,
            e -> e != p.caster && e instanceof class_1569 && e.method_5805());

        switch (p.mode) {
            // FAN_SHOT ignores the stored center and fires a new bullet from the caster's current
            // position and look. A queue of these turns one cast into a stream of shots that
            // follow the player's aim. The pitch is raised by a random fraction of 0.2.
            case "FAN_SHOT" -> {
                spawnBulletFromCaster(p.world, p.caster, p.damage, 4.8f, 3.0f, 0, false);
                p.world.method_43128(null, p.caster.method_23317(), p.caster.method_23318(), p.caster.method_23321(),
                    class_3417.field_14917, class_3419.field_15248, 0.9f, 1.1f + p.world.field_9229.method_43057() * 0.2f);
            }
            case "HIGH_NOON_STRIKE" -> {
                SpellEngineNetwork.broadcastPlayerNova(p.world, p.center, p.radius, 10,
                    "PLAYER_NOVA", 1.0f, 0.85f, 0.2f);
                p.world.method_43128(null, p.center.field_1352, p.center.field_1351, p.center.field_1350,
                    class_3417.field_15152, class_3419.field_15248, 0.8f, 1.5f);
                // Each victim takes the pulse damage and is also reported to
                // GunCombatEvents.onBulletHitEntity as a hit. Only Destruction spells in this file
                // reach that call.
                for (class_1309 foe : victims) {
                    foe.method_5643(p.caster.method_48923().method_48802(p.caster), p.damage);
                    GunCombatEvents.onBulletHitEntity(p.caster, foe, p.damage, true);
                }
            }
            // The two modes share damage and the fire call. BRIMSTONE_WAVE differs only by the
            // upward push in the inner if, so a new mode added to this case also has to be checked
            // there.
            case "CLUSTER_SHRAPNEL", "BRIMSTONE_WAVE" -> {
                SpellEngineNetwork.broadcastPlayerNova(p.world, p.center, p.radius, 12,
                    "PLAYER_NOVA", 1.0f, 0.35f, 0.08f);
                p.world.method_43128(null, p.center.field_1352, p.center.field_1351, p.center.field_1350,
                    class_3417.field_15152, class_3419.field_15248, 0.9f, 1.2f);
                for (class_1309 foe : victims) {
                    foe.method_5643(p.caster.method_48923().method_48802(p.caster), p.damage);
                    foe.method_5639(6);
                    if ("BRIMSTONE_WAVE".equals(p.mode)) {
                        // Adds 0.45 to the foe's current vertical velocity instead of replacing
                        // it, so each of the three doomsday waves can lift the same foe again.
                        foe.method_5762(0, 0.45, 0);
                    }
                }
            }
            case "SUPERNOVA_DETONATE" -> {
                SpellEngineNetwork.broadcastPlayerNova(p.world, p.center, p.radius, 14,
                    "PLAYER_NOVA", 0.15f, 0.92f, 1.0f);
                p.world.method_43128(null, p.center.field_1352, p.center.field_1351, p.center.field_1350,
                    class_3417.field_14956, class_3419.field_15248, 1.0f, 1.25f);
                p.world.method_43128(null, p.center.field_1352, p.center.field_1351, p.center.field_1350,
                    class_3417.field_15152, class_3419.field_15248, 1.0f, 0.9f);
                // class_1293 takes a duration in ticks and an amplifier. These give 140 ticks,
                // seven seconds, at amplifier 1, and 100 ticks, five seconds, at amplifier 2,
                // applied after the damage.
                for (class_1309 foe : victims) {
                    foe.method_5643(p.caster.method_48923().method_48802(p.caster), p.damage);
                    foe.method_6092(new class_1293(class_1294.field_5911, 140, 1));
                    foe.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                }
            }
            // A mode that matches no case lands here. Its pulse has already been removed from the
            // queue, so it is lost.
            default -> {
            }
        }
    }

    /**
     * Spawns one bullet along the caster's look. Its flight speed comes from
     * AncientGunItem.getHeldBulletVelocity for the gun the caster is holding.
     */
    private static void spawnBulletFromCaster(class_3218 world, class_3222 caster, float damage, float velocity,
                                               float spread, int style, boolean explosive) {
        float tierVel = AncientGunItem.getHeldBulletVelocity(caster);
        BulletProjectileEntity bullet = new BulletProjectileEntity(world, caster);
        // Style 5 selects the aether slug round and every other style the high caliber round.
        // Styles 0, 1, 2 and 4 are the ones passed in this file.
        bullet.setBulletItem(new class_1799(style == 5 ? ApUniquesMod.AETHER_SLUG_ROUND : ApUniquesMod.HIGH_CALIBER_ROUND));
        bullet.setBulletStyle(style);
        bullet.setFlightSpeed(tierVel);
        // The explosive radius is 3.5 when explosive is true and 0 otherwise.
        bullet.setExplosiveImpact(explosive, explosive ? 3.5f : 0.0f);
        class_243 look = caster.method_5828(1.0f);
        // The bullet is placed 0.45 along the look vector from the caster, at 0.12 below
        // method_23320, so it starts just in front of the body.
        bullet.method_5814(
            caster.method_23317() + look.field_1352 * 0.45,
            caster.method_23320() - 0.12 + look.field_1351 * 0.45,
            caster.method_23321() + look.field_1350 * 0.45
        );
        // Aims by the caster's pitch and yaw at the held gun's speed. A larger spread scatters
        // shots more, so buckshot's 6.5 is much wider than ricochet's 0.2.
        bullet.method_24919(caster, caster.method_36455(), caster.method_36454(), 0f, tierVel, spread);
        // Divides the spell damage by the flight speed, with the speed floored at 0.35, and keeps
        // the result at 1.5 or more. For 60 damage at speed 4 the base is 15; a speed of 0.2 is
        // treated as 0.35, which gives about 171.
        bullet.method_7438(Math.max(1.5, damage / Math.max(0.35f, tierVel)));
        bullet.method_7439(true);
        world.method_8649(bullet);
    }

    // =========================================================================
    // EXECUTION
    // =========================================================================

    public static boolean executeGunSpell(class_3222 player, String nodeId, class_1799 slotted, int slot,
                                          SupportGemType support) {
        // Null inputs and ids without the gun_ prefix return false before any energy or cooldown
        // is touched.
        if (player == null || nodeId == null) return false;

        // The lowercased id is used only for matching. The original nodeId is what gets passed to
        // consumeEnergyAndCooldown as the cooldown key.
        String id = nodeId.toLowerCase(Locale.ROOT);
        if (!id.startsWith("gun_")) return false;

        class_3218 world = player.method_51469();
        class_1799 weapon = player.method_6047();
        // Any non-null support gem gives the same 15% multiplier, and this value is passed to
        // every calculateSpellDamage call below.
        float supportMult = support != null ? 1.15f : 1.0f;

        // Each case follows one order: pay energy and set the cooldown, returning false with
        // nothing else done if that fails; scale damage; apply effects; call onGunSpellCast;
        // return true. Ranked cases floor the rank at 1, so an unlearned node still scales as rank
        // 1.
        switch (id) {
            // =====================================================================
            // DESTRUCTION — GREEN
            // =====================================================================

            case "gun_des_fan" -> {
                if (!consumeEnergyAndCooldown(player, nodeId, 20.0f, 130, false)) return false;
                int rank = Math.max(1, GunMasteryHelper.getRank(player, "gun_des_fan"));
                // At rank 3 the base is 28 + 3 × 6 = 46, before weapon scaling and the support
                // multiplier.
                float dmgPerBullet = WeaponScalingHelper.calculateSpellDamage(player, weapon,
                    28.0f + rank * 6.0f, WeaponScalingHelper.RgbCategory.GREEN, supportMult);

                // One bullet now plus five FAN_SHOT pulses at delays 2, 4, 6, 8 and 10 make six
                // shots over half a second. Each shot is aimed at the moment it fires.
                spawnBulletFromCaster(world, player, dmgPerBullet, 4.8f, 2.2f, 0, false);
                for (int i = 1; i < 6; i++) {
                    ACTIVE_PULSES.add(new ScheduledGunPulse(world, player, player.method_19538(), 3.0f, dmgPerBullet, "FAN_SHOT", i * 2));
                }
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14917, class_3419.field_15248, 1.0f, 1.15f);
                // Passing false keeps Hexblade choice 2-A from triggering. Buckshot and volt also
                // pass false, and every other case passes true.
                onGunSpellCast(player, false);
                return true;
            }

            case "gun_des_ricochet" -> {
                if (!consumeEnergyAndCooldown(player, nodeId, 22.0f, 170, true)) return false;
                int rank = Math.max(1, GunMasteryHelper.getRank(player, "gun_des_ricochet"));
                float dmg = WeaponScalingHelper.calculateSpellDamage(player, weapon,
                    58.0f + rank * 12.0f, WeaponScalingHelper.RgbCategory.GREEN, supportMult);

                class_243 start = player.method_33571();
                class_238 search = player.method_5829().method_1009(12, 5, 12);
                List<class_1309> targets = world.method_8390(class_1309.class, search,
                    e -> e != player && e instanceof class_1569 && e.method_5805());
                // Targets within 12 horizontally and 5 vertically are sorted nearest first. Up to
                // four are hit in that order, and each beam starts at the previous hit point, so
                // the visual zigzags outward from the eye.
                targets.sort(Comparator.comparingDouble(player::method_5858));

                class_243 prev = start;
                int maxBounces = Math.min(4, targets.size());
                for (int i = 0; i < maxBounces; i++) {
                    class_1309 foe = targets.get(i);
                    class_243 hitPos = foe.method_19538().method_1031(0, foe.method_17682() * 0.5, 0);
                    SpellEngineNetwork.broadcastChainLightning(world, List.of(prev, hitPos));
                    foe.method_5643(player.method_48923().method_48802(player), dmg);
                    GunCombatEvents.onBulletHitEntity(player, foe, dmg, true);
                    prev = hitPos;
                }
                // With no target in range, a single style-4 bullet carries the full damage in
                // place of the chain.
                if (maxBounces == 0) {
                    spawnBulletFromCaster(world, player, dmg, 5.2f, 0.2f, 4, false);
                }
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_26980, class_3419.field_15248, 1.2f, 1.65f);
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14917, class_3419.field_15248, 1.0f, 1.25f);
                onGunSpellCast(player, true);
                return true;
            }

            case "gun_des_deadeye" -> {
                if (!consumeEnergyAndCooldown(player, nodeId, 24.0f, 200, true)) return false;
                int rank = Math.max(1, GunMasteryHelper.getRank(player, "gun_des_deadeye"));
                float dmg = WeaponScalingHelper.calculateSpellDamage(player, weapon,
                    72.0f + rank * 13.0f, WeaponScalingHelper.RgbCategory.GREEN, supportMult);

                class_243 start = player.method_33571();
                class_243 look = player.method_5828(1.0f);
                // The ray ends 28 blocks along the look vector from the eye.
                class_243 end = start.method_1019(look.method_1021(28.0));

                SpellEngineNetwork.broadcastChainLightning(world,
                    List.of(start.method_1019(look.method_1021(0.8)), end));

                // The broad query stretches the player's box along the whole ray and grows it by
                // 1.5, which also catches foes beside the line. The clip test below keeps only
                // foes whose box, grown by 1.25, is crossed by the segment from start to end.
                // Every such foe is hit, with no cap on how many the shot passes through.
                class_238 lineBox = player.method_5829().method_18804(look.method_1021(28.0)).method_1014(1.5);
                List<class_1309> foes = world.method_8390(class_1309.class, lineBox,
                    e -> e != player && e instanceof class_1569 && e.method_5805());
                for (class_1309 foe : foes) {
                    if (foe.method_5829().method_1014(1.25).method_992(start, end).isPresent()) {
                        foe.method_5643(player.method_48923().method_48802(player), dmg);
                        foe.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                        GunCombatEvents.onBulletHitEntity(player, foe, dmg, true);
                    }
                }
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15188, class_3419.field_15248, 1.1f, 1.1f);
                onGunSpellCast(player, true);
                return true;
            }

            case "gun_des_roll" -> {
                if (!consumeEnergyAndCooldown(player, nodeId, 24.0f, 240, true)) return false;
                int rank = Math.max(1, GunMasteryHelper.getRank(player, "gun_des_roll"));
                float dmg = WeaponScalingHelper.calculateSpellDamage(player, weapon,
                    38.0f + rank * 8.0f, WeaponScalingHelper.RgbCategory.GREEN, supportMult);

                class_243 dashDir = player.method_5828(1.0f);
                // Sets the velocity outright, replacing current motion, to 1.45 times the look's
                // horizontal parts plus a fixed 0.32 upward. Looking straight down gives almost no
                // horizontal dash, because look x and z are then near zero.
                player.method_18800(dashDir.field_1352 * 1.45, 0.32, dashDir.field_1350 * 1.45);
                player.field_6037 = true;
                player.method_6092(new class_1293(class_1294.field_5907, 30, 3, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5904, 80, 1, false, false, true));

                // Refunds 15 of the 24 energy just paid, so outside the skipped-energy case the
                // roll costs a net 9.
                PlayerManaManager.addEnergy(player, 15.0f);
                AncientGunItem.instantReloadCylinder(player);
                // Delays 0, 3 and 6 fire on the first, third and sixth ticks; a delay of 0 drops
                // to -1 and fires on the first pass.
                for (int i = 0; i < 3; i++) {
                    ACTIVE_PULSES.add(new ScheduledGunPulse(world, player, player.method_19538(), 3.0f, dmg, "FAN_SHOT", i * 3));
                }
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14706, class_3419.field_15248, 1.0f, 1.3f);
                onGunSpellCast(player, true);
                return true;
            }

            // Both ids share this case, its cost and a base damage with no rank term. The cooldown
            // is stored under whichever id was passed in.
            case "gun_des_highnoon", "gun_des_keystone" -> {
                if (!consumeEnergyAndCooldown(player, nodeId, 35.0f, 360, true)) return false;
                float dmg = WeaponScalingHelper.calculateSpellDamage(player, weapon,
                    135.0f, WeaponScalingHelper.RgbCategory.GREEN, supportMult);

                class_238 search = player.method_5829().method_1009(16, 6, 16);
                List<class_1309> targets = world.method_8390(class_1309.class, search,
                    e -> e != player && e instanceof class_1569 && e.method_5805());
                targets.sort(Comparator.comparingDouble(player::method_5858));

                // Each of the six nearest targets gets its own strike. A lone target takes 1.35
                // times the damage, while two to six targets all take the base value. Strikes come
                // 3 ticks apart, from tick 3 up to tick 18, each at its foe's position at cast
                // time.
                int count = Math.min(6, targets.size());
                float perTargetDmg = (count == 1) ? dmg * 1.35f : dmg;

                for (int i = 0; i < count; i++) {
                    class_1309 foe = targets.get(i);
                    ACTIVE_PULSES.add(new ScheduledGunPulse(world, player, foe.method_19538(),
                        2.5f, perTargetDmg, "HIGH_NOON_STRIKE", (i + 1) * 3));
                }
                if (count == 0) {
                    // With no foes in range, an explosive style-4 bullet fires instead, carrying
                    // the same 1.35 bonus a lone target would get.
                    spawnBulletFromCaster(world, player, dmg * 1.35f, 5.8f, 0.1f, 4, true);
                }
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_17265, class_3419.field_15248, 1.2f, 1.4f);
                onGunSpellCast(player, true);
                return true;
            }

            // =====================================================================
            // OUTLAW — RED
            // =====================================================================

            case "gun_out_buckshot" -> {
                if (!consumeEnergyAndCooldown(player, nodeId, 18.0f, 130, false)) return false;
                int rank = Math.max(1, GunMasteryHelper.getRank(player, "gun_out_buckshot"));
                float dmg = WeaponScalingHelper.calculateSpellDamage(player, weapon,
                    54.0f + rank * 11.0f, WeaponScalingHelper.RgbCategory.RED, supportMult);

                // The five bullets at 0.35 of the damage each, 1.75 times in total, come on top of
                // the box hit below. A foe inside the box can take full damage plus any pellets
                // that connect.
                for (int i = 0; i < 5; i++) {
                    spawnBulletFromCaster(world, player, dmg * 0.35f, 4.0f, 6.5f, 1, false);
                }
                class_243 look = player.method_5828(1.0f);
                // Despite the name, this is an axis-aligned box: the player's box stretched 9
                // blocks along the look, then grown by 2.8. Foes beside or just behind the player
                // can be caught too.
                class_238 cone = player.method_5829().method_18804(look.method_1021(9.0)).method_1014(2.8);
                List<class_1309> nearby = world.method_8390(class_1309.class, cone,
                    e -> e != player && e instanceof class_1569 && e.method_5805());
                for (class_1309 foe : nearby) {
                    foe.method_5643(player.method_48923().method_48802(player), dmg);
                    foe.method_5639(5);
                    // Passes a strength of 0.85 and the negated horizontal look components to
                    // method_6005 as the direction.
                    foe.method_6005(0.85, -look.field_1352, -look.field_1350);
                }
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15152, class_3419.field_15248, 0.85f, 1.35f);
                onGunSpellCast(player, false);
                return true;
            }

            case "gun_out_dynamite" -> {
                if (!consumeEnergyAndCooldown(player, nodeId, 22.0f, 190, true)) return false;
                int rank = Math.max(1, GunMasteryHelper.getRank(player, "gun_out_dynamite"));
                float dmg = WeaponScalingHelper.calculateSpellDamage(player, weapon,
                    68.0f + rank * 13.0f, WeaponScalingHelper.RgbCategory.RED, supportMult);

                // The center lies 6.5 blocks along the look from the feet position. The look
                // includes pitch, so aiming down moves the point lower and closer.
                class_243 targetCenter = player.method_19538()
                    .method_1019(player.method_5828(1.0f).method_1021(6.5));

                SpellEngineNetwork.broadcastPlayerNova(world, targetCenter.method_1031(0, 0.5, 0),
                    5.0f, 14, "PLAYER_NOVA", 1.0f, 0.38f, 0.08f);
                world.method_43128(null, targetCenter.field_1352, targetCenter.field_1351, targetCenter.field_1350,
                    class_3417.field_15152, class_3419.field_15248, 1.1f, 1.05f);

                // The hit box spans 5 each way horizontally, 3 below and 3.5 above, so its
                // half-width matches the 5.0 nova radius.
                class_238 blastBox = new class_238(targetCenter.field_1352 - 5, targetCenter.field_1351 - 3, targetCenter.field_1350 - 5,
                    targetCenter.field_1352 + 5, targetCenter.field_1351 + 3.5, targetCenter.field_1350 + 5);
                List<class_1309> foes = world.method_8390(class_1309.class, blastBox,
                    e -> e != player && e instanceof class_1569 && e.method_5805());
                for (class_1309 foe : foes) {
                    foe.method_5643(player.method_48923().method_48802(player), dmg);
                    foe.method_5639(6);
                    foe.method_6092(new class_1293(class_1294.field_5909, 40, 3));
                }

                // Choice 1-B adds two shrapnel pulses offset 2.2 on x and z in opposite
                // directions, each at 0.45 of the damage, on ticks 6 and 8. A foe caught by both
                // takes 0.9 times the blast damage on top of the blast itself.
                if (GunMasteryHelper.isChoiceSelected(player, "gun_out_choice_1", "gun_out_c1_b")) {
                    ACTIVE_PULSES.add(new ScheduledGunPulse(world, player, targetCenter.method_1031(2.2, 0, 2.2), 3.2f, dmg * 0.45f, "CLUSTER_SHRAPNEL", 6));
                    ACTIVE_PULSES.add(new ScheduledGunPulse(world, player, targetCenter.method_1031(-2.2, 0, -2.2), 3.2f, dmg * 0.45f, "CLUSTER_SHRAPNEL", 8));
                }
                onGunSpellCast(player, true);
                return true;
            }

            case "gun_out_explosive_slug" -> {
                if (!consumeEnergyAndCooldown(player, nodeId, 24.0f, 210, true)) return false;
                int rank = Math.max(1, GunMasteryHelper.getRank(player, "gun_out_explosive_slug"));
                float dmg = WeaponScalingHelper.calculateSpellDamage(player, weapon,
                    66.0f + rank * 13.0f, WeaponScalingHelper.RgbCategory.RED, supportMult);

                // The bullet and the shrapnel pulse are independent. The pulse lands 7.5 blocks
                // ahead of the feet 5 ticks later whether or not the bullet reaches that spot.
                spawnBulletFromCaster(world, player, dmg, 4.6f, 0.3f, 1, true);
                class_243 impactCenter = player.method_19538().method_1019(player.method_5828(1.0f).method_1021(7.5));
                ACTIVE_PULSES.add(new ScheduledGunPulse(world, player, impactCenter, 4.5f, dmg * 0.65f, "CLUSTER_SHRAPNEL", 5));

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15188, class_3419.field_15248, 1.1f, 0.9f);
                onGunSpellCast(player, true);
                return true;
            }

            case "gun_out_barrage" -> {
                if (!consumeEnergyAndCooldown(player, nodeId, 30.0f, 280, true)) return false;
                int rank = Math.max(1, GunMasteryHelper.getRank(player, "gun_out_barrage"));
                float dmgPerSalvo = WeaponScalingHelper.calculateSpellDamage(player, weapon,
                    34.0f + rank * 7.0f, WeaponScalingHelper.RgbCategory.RED, supportMult);

                player.method_6092(new class_1293(class_1294.field_5907, 60, 1, false, false, true));
                // A 7.5 radius over 60 ticks gives six salvos, so a foe that stays in range takes
                // six times dmgPerSalvo. The status effect above runs for the same 60 ticks.
                ACTIVE_BULLETSTORMS.add(new ActiveBulletstorm(world, player, 7.5f, dmgPerSalvo, 60));
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14917, class_3419.field_15248, 1.0f, 1.1f);
                onGunSpellCast(player, true);
                return true;
            }

            case "gun_out_doomsday", "gun_out_keystone" -> {
                if (!consumeEnergyAndCooldown(player, nodeId, 38.0f, 360, true)) return false;
                float dmg = WeaponScalingHelper.calculateSpellDamage(player, weapon,
                    145.0f, WeaponScalingHelper.RgbCategory.RED, supportMult);

                class_243 center = player.method_19538().method_1019(player.method_5828(1.0f).method_1021(7.0));
                // The three waves widen from radius 5 to 8 at ticks 1, 8 and 16. A foe inside the
                // smallest box is hit by all three, for 0.40 + 0.45 + 0.55 = 1.40 times the
                // damage. A foe beyond the 6.5 box but inside the 8 box is hit only by the last
                // wave.
                ACTIVE_PULSES.add(new ScheduledGunPulse(world, player, center, 5.0f, dmg * 0.40f, "BRIMSTONE_WAVE", 1));
                ACTIVE_PULSES.add(new ScheduledGunPulse(world, player, center, 6.5f, dmg * 0.45f, "BRIMSTONE_WAVE", 8));
                ACTIVE_PULSES.add(new ScheduledGunPulse(world, player, center, 8.0f, dmg * 0.55f, "BRIMSTONE_WAVE", 16));

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15152, class_3419.field_15248, 1.2f, 0.85f);
                onGunSpellCast(player, true);
                return true;
            }

            // =====================================================================
            // HEXBLADE — BLUE
            // =====================================================================

            case "gun_hex_volt" -> {
                if (!consumeEnergyAndCooldown(player, nodeId, 18.0f, 120, false)) return false;
                int rank = Math.max(1, GunMasteryHelper.getRank(player, "gun_hex_volt"));
                float dmg = WeaponScalingHelper.calculateSpellDamage(player, weapon,
                    50.0f + rank * 11.0f, WeaponScalingHelper.RgbCategory.BLUE, supportMult);

                // Fire a bullet at the held gun's flight speed
                spawnBulletFromCaster(world, player, dmg, 5.2f, 0.25f, 2, false);

                // Choice 1-B raises the chain from 4 to 7 targets
                int maxChains = GunMasteryHelper.isChoiceSelected(player, "gun_hex_choice_1", "gun_hex_c1_b") ? 7 : 4;
                class_238 search = player.method_5829().method_1009(10, 5, 10);
                List<class_1309> targets = world.method_8390(class_1309.class, search,
                    e -> e != player && e instanceof class_1569 && e.method_5805());
                targets.sort(Comparator.comparingDouble(player::method_5858));

                // The chain starts 0.8 ahead of the eye, and each link runs from the previous hit
                // point. Each linked foe takes 0.75 of the damage from a source built by
                // method_48831, which, unlike the hits in the other paths, is given no player. The
                // separate bullet fired above carries the full damage.
                class_243 prev = player.method_33571().method_1019(player.method_5828(1.0f).method_1021(0.8));
                for (int i = 0; i < Math.min(maxChains, targets.size()); i++) {
                    class_1309 foe = targets.get(i);
                    class_243 hitPos = foe.method_19538().method_1031(0, foe.method_17682() * 0.5, 0);
                    SpellEngineNetwork.broadcastChainLightning(world, List.of(prev, hitPos));
                    foe.method_5643(player.method_48923().method_48831(), dmg * 0.75f);
                    prev = hitPos;
                }
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14956, class_3419.field_15248, 0.7f, 1.65f);
                onGunSpellCast(player, false);
                return true;
            }

            case "gun_hex_rail" -> {
                if (!consumeEnergyAndCooldown(player, nodeId, 24.0f, 190, true)) return false;
                int rank = Math.max(1, GunMasteryHelper.getRank(player, "gun_hex_rail"));
                float dmg = WeaponScalingHelper.calculateSpellDamage(player, weapon,
                    76.0f + rank * 14.0f, WeaponScalingHelper.RgbCategory.BLUE, supportMult);

                class_243 start = player.method_33571();
                class_243 look = player.method_5828(1.0f);
                // Same clip test as deadeye but longer and wider: a 30-block ray, a broad box
                // grown by 1.6 and a per-foe box grown by 1.35.
                class_243 end = start.method_1019(look.method_1021(30.0));

                SpellEngineNetwork.broadcastChainLightning(world,
                    List.of(start.method_1019(look.method_1021(0.8)), end));

                class_238 lineBox = player.method_5829().method_18804(look.method_1021(30.0)).method_1014(1.6);
                List<class_1309> foes = world.method_8390(class_1309.class, lineBox,
                    e -> e != player && e instanceof class_1569 && e.method_5805());
                for (class_1309 foe : foes) {
                    if (foe.method_5829().method_1014(1.35).method_992(start, end).isPresent()) {
                        foe.method_5643(player.method_48923().method_48831(), dmg);
                        foe.method_6092(new class_1293(class_1294.field_5909, 35, 4));
                        foe.method_6092(new class_1293(class_1294.field_5911, 80, 1));
                    }
                }
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14865, class_3419.field_15248, 0.85f, 1.6f);
                onGunSpellCast(player, true);
                return true;
            }

            case "gun_hex_singularity" -> {
                if (!consumeEnergyAndCooldown(player, nodeId, 26.0f, 220, true)) return false;
                int rank = Math.max(1, GunMasteryHelper.getRank(player, "gun_hex_singularity"));
                float dmg = WeaponScalingHelper.calculateSpellDamage(player, weapon,
                    64.0f + rank * 13.0f, WeaponScalingHelper.RgbCategory.BLUE, supportMult);

                class_243 center = player.method_19538().method_1019(player.method_5828(1.0f).method_1021(7.5));
                SpellEngineNetwork.broadcastPlayerNova(world, center.method_1031(0, 0.5, 0),
                    6.0f, 14, "PLAYER_NOVA", 0.55f, 0.2f, 1.0f);

                class_238 pullBox = new class_238(center.field_1352 - 6, center.field_1351 - 3, center.field_1350 - 6,
                    center.field_1352 + 6, center.field_1351 + 3.5, center.field_1350 + 6);
                List<class_1309> foes = world.method_8390(class_1309.class, pullBox,
                    e -> e != player && e instanceof class_1569 && e.method_5805());
                for (class_1309 foe : foes) {
                    // The pull is the unit vector from the foe toward the center times 0.55, plus
                    // 0.22 upward. It is added to current motion before the damage, so foes past
                    // the center are drawn back toward it.
                    class_243 pull = center.method_1020(foe.method_19538()).method_1029().method_1021(0.55);
                    foe.method_5762(pull.field_1352, 0.22, pull.field_1350);
                    foe.method_5643(player.method_48923().method_48831(), dmg);
                    foe.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                }
                world.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
                    class_3417.field_23117.comp_349(), class_3419.field_15248, 1.0f, 1.35f);
                onGunSpellCast(player, true);
                return true;
            }

            case "gun_hex_turret" -> {
                if (!consumeEnergyAndCooldown(player, nodeId, 28.0f, 280, true)) return false;
                int rank = Math.max(1, GunMasteryHelper.getRank(player, "gun_hex_turret"));
                float dmgPerVolley = WeaponScalingHelper.calculateSpellDamage(player, weapon,
                    28.0f + rank * 6.0f, WeaponScalingHelper.RgbCategory.BLUE, supportMult);

                // 100 ticks give ten volleys, each hitting only the nearest target within 14
                // blocks horizontally and 6 vertically.
                ACTIVE_SENTRIES.add(new ActiveAetherSentry(world, player, dmgPerVolley, 100));
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14703, class_3419.field_15248, 0.85f, 1.65f);
                onGunSpellCast(player, true);
                return true;
            }

            case "gun_hex_supernova", "gun_hex_keystone" -> {
                if (!consumeEnergyAndCooldown(player, nodeId, 38.0f, 360, true)) return false;
                float dmg = WeaponScalingHelper.calculateSpellDamage(player, weapon,
                    140.0f, WeaponScalingHelper.RgbCategory.BLUE, supportMult);

                // The pull now and the detonation at delay 8 use different boxes. The pull reaches
                // 3.5 below and 4.0 above the center, but the pulse box covers only 2.5 below and
                // 3.0 above, so a pulled foe standing well above or below can miss the blast.
                class_243 center = player.method_19538().method_1019(player.method_5828(1.0f).method_1021(8.0));
                SpellEngineNetwork.broadcastPlayerNova(world, center.method_1031(0, 0.5, 0),
                    7.5f, 14, "PLAYER_NOVA", 0.55f, 0.15f, 1.0f);

                // Gentle gravity well 0.4s before detonation
                class_238 pullBox = new class_238(center.field_1352 - 7.5, center.field_1351 - 3.5, center.field_1350 - 7.5,
                    center.field_1352 + 7.5, center.field_1351 + 4.0, center.field_1350 + 7.5);
                List<class_1309> foes = world.method_8390(class_1309.class, pullBox,
                    e -> e != player && e instanceof class_1569 && e.method_5805());
                for (class_1309 foe : foes) {
                    // Adds 0.65 toward the center plus 0.25 upward, slightly stronger than
                    // singularity's 0.55 and 0.22; no damage is dealt here.
                    class_243 pull = center.method_1020(foe.method_19538()).method_1029().method_1021(0.65);
                    foe.method_5762(pull.field_1352, 0.25, pull.field_1350);
                }

                ACTIVE_PULSES.add(new ScheduledGunPulse(world, player, center, 7.5f,
                    dmg, "SUPERNOVA_DETONATE", 8));
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14981, class_3419.field_15248, 0.7f, 1.55f);
                onGunSpellCast(player, true);
                return true;
            }

            // An id with the gun_ prefix but no case returns false without spending energy or
            // setting a cooldown.
            default -> {
                return false;
            }
        }
    }

    // =========================================================================
    // HELPERS
    // =========================================================================

    /**
     * Consumes energy via PlayerManaManager (skipped in creative) and sets the spell cooldown.
     * Cooldown is reduced by the gun_hex_chrono rank and the archon nodes, capped at 50%, minimum 20 ticks.
     */
    private static boolean consumeEnergyAndCooldown(class_3222 player, String nodeId, float energyCost,
                                                    int baseCdTicks, boolean tier3OrHigher) {
        // The cooldown below is set even when the energy check is skipped.
        if (!player.method_31549().field_7477) {
            if (PlayerManaManager.getCurrentEnergy(player) < energyCost) {
                player.method_7353(class_2561.method_43470("Not enough Energy! (" + (int) energyCost + " required)")
                    .method_27692(class_124.field_1061), true);
                // Returns before any cooldown is set, so a failed cast leaves the spell ready to
                // try again once there is enough energy.
                return false;
            }
            PlayerManaManager.consumeEnergy(player, energyCost);
        }

        // Calculate cooldown reduction
        int chronoRank = GunMasteryHelper.getRank(player, "gun_hex_chrono");
        boolean archon = GunMasteryHelper.hasNode(player, "gun_hex_archon")
            || GunMasteryHelper.hasNode(player, "gun_hex_keystone_2");
        // Each chrono rank cuts 6% and either archon node adds 20%, capped at 50% on the next
        // line. Chrono 3 with archon gives 0.38, so a 130-tick base becomes round(130 × 0.62) = 81
        // ticks. Chrono 6 with archon would be 0.56, is held to 0.5 and gives 65.
        float cdr = chronoRank * 0.06f + (archon ? 0.20f : 0.0f);
        // The smallest base in this file is 120, and the 50% cap leaves at least 60 ticks from it,
        // so these callers never reach the 20-tick floor.
        int finalCd = Math.max(20, Math.round(baseCdTicks * (1.0f - Math.min(0.5f, cdr))));
        PlayerManaManager.setSpellCooldown(player, nodeId, finalCd);
        return true;
    }

    /**
     * Runs only after a cast has succeeded. The three checks are independent, so a single cast can
     * trigger all of them.
     */
    private static void onGunSpellCast(class_3222 player, boolean tier3OrHigher) {
        // Destruction choice 1-B: clears the held item's cooldown and grants a 4s buff
        if (GunMasteryHelper.isChoiceSelected(player, "gun_des_choice_1", "gun_des_c1_b")) {
            // Clears the cooldown of whatever item the player holds at that moment, through
            // method_7357.
            player.method_7357().method_7900(player.method_6047().method_7909());
            player.method_6092(new class_1293(class_1294.field_5917, 80, 1, false, false, true));
        }
        // Overload node: each spell cast grants 3 Overload charges
        if (GunMasteryHelper.getRank(player, "gun_hex_overload") > 0) {
            // Any nonzero rank grants the same three charges; higher ranks add no more.
            GunCombatEvents.grantOverloadCharges(player, 3);
        }
        // Hexblade choice 2-A: tier 3+ spells grant a 5s buff
        if (tier3OrHigher && GunMasteryHelper.isChoiceSelected(player, "gun_hex_choice_2", "gun_hex_c2_a")) {
            // Applies amplifier 1 for 100 ticks, and only when the caller passed true.
            player.method_6092(new class_1293(class_1294.field_5898, 100, 1, false, false, true));
        }
    }
}
