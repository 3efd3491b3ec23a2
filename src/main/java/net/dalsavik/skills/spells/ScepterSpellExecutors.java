/*
 * Runs scepter skill casts on the server, along with the timed effects they leave behind.
 * executeScepterSpell matches a skill node id, ignoring case, and hands off to one of fifteen cast
 * methods. Each cast gates and spends mana, derives its numbers from evaluateSpellDamage and the
 * support gem's multipliers, applies its immediate effects and sets the slot's cooldown. Longer
 * effects go into four static queues of delayed echoes, pulsing zones, orbiting wisps and tether
 * groups, and tickServer advances each queue by one step per call. MOB_TO_TETHER_GROUP links
 * tethered mobs to their group so onEntityDamaged can share hits, and a death listener prunes that
 * map.
 */
package net.dalsavik.skills.spells;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper;
import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.core.gear.WeaponScalingHelper;
import net.dalsavik.quests.api.QuestHooks;
import net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity;
import net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spelltesting.reaction.ElementalReactionManager;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Every member is static, so the queues and the map below are shared by all casters in all worlds.
 * Each queued entry carries its own world reference, which lets a single tickServer call serve all
 * of them.
 */
public class ScepterSpellExecutors {

    /**
     * A delayed area hit. delayTicks counts down in tickServer, and the echo fires on the call
     * that brings it to zero or below, so a value of 7 fires on the seventh call after it was
     * queued. radius starts at 3, and only the comet cast widens it, to its own area.
     */
    private static class ScheduledEcho {
        final class_3218 world;
        final class_3222 caster;
        final class_243 targetPos;
        final float damage;
        final String spellName;
        int delayTicks;
        float radius = 3.0F;

        ScheduledEcho(class_3218 world, class_3222 caster, class_243 targetPos, float damage, String spellName, int delayTicks) {
            this.world = world;
            this.caster = caster;
            this.targetPos = targetPos;
            this.damage = damage;
            this.spellName = spellName;
            this.delayTicks = delayTicks;
        }
    }

    /**
     * A repeating pulse around a fixed center. remainingTicks is decremented before it is tested,
     * and the zone is dropped when it reaches zero. A pulse runs whenever the remaining count is a
     * multiple of pulseInterval: with 200 and 40 the pulses fall at 160, 120, 80 and 40, four in
     * all, with none at the start or the end.
     */
    private static class ActivePeriodicZone {
        final class_3218 world;
        final class_3222 caster;
        final class_243 center;
        final float radius;
        final float pulsePower;
        /**
         * Chooses the branch in executeZonePulse. When true, the caster and class_3222 entities
         * receive pulsePower through method_6025, and entities passing method_5999 are hit. When
         * false, class_1569 or class_1308 entities are hit.
         */
        final boolean isHealing;
        /**
         * archetype and the three colour components go unchanged to broadcastPlayerNova on every
         * pulse, so each kind of zone keeps its own look.
         */
        final String archetype;
        final float r, g, b;
        int remainingTicks;
        int pulseInterval;

        ActivePeriodicZone(class_3218 world, class_3222 caster, class_243 center, float radius, float pulsePower, boolean isHealing, String archetype, float r, float g, float b, int totalTicks, int interval) {
            this.world = world;
            this.caster = caster;
            this.center = center;
            this.radius = radius;
            this.pulsePower = pulsePower;
            this.isHealing = isHealing;
            this.archetype = archetype;
            this.r = r;
            this.g = g;
            this.b = b;
            this.remainingTicks = totalTicks;
            this.pulseInterval = interval;
        }
    }

    /**
     * One orbiting point that can either remove a nearby class_1676 or strike one enemy, after
     * which it is used up. It keeps the caster's UUID rather than the caster, and tickServer
     * resolves the caster again on every call. angle grows by 0.12 per call, so a full circle
     * takes about 52 calls. isHoly selects the visuals and the follow-up effect on a struck
     * target.
     */
    public static class OrbitingWisp {
        public final UUID casterUuid;
        public final class_3218 world;
        public double angle;
        public final double radius;
        public int remainingTicks;
        public final float damage;
        public final boolean isHoly;
        public OrbitingWisp(UUID casterUuid, class_3218 world, double startAngle, double radius, int durationTicks, float damage, boolean isHoly) {
            this.casterUuid = casterUuid;
            this.world = world;
            this.angle = startAngle;
            this.radius = radius;
            this.remainingTicks = durationTicks;
            this.damage = damage;
            this.isHoly = isHoly;
        }
    }

    /**
     * A set of mobs whose hits are shared through onEntityDamaged. The smite cast builds the set
     * as a concurrent key set, so the death listener and tickServer can remove members while other
     * code reads it. MOB_TO_TETHER_GROUP.remove(id, group) compares group instances by identity,
     * because equals is not overridden here.
     */
    public static class JudgmentTetherGroup {
        public final UUID groupId = UUID.randomUUID();
        public final Set<UUID> tetheredMobUuids;
        public int remainingTicks;
        public final UUID casterUuid;
        public final class_3218 world;

        public JudgmentTetherGroup(Set<UUID> tetheredMobUuids, int remainingTicks, UUID casterUuid, class_3218 world) {
            this.tetheredMobUuids = tetheredMobUuids;
            this.remainingTicks = remainingTicks;
            this.casterUuid = casterUuid;
            this.world = world;
        }
    }

    /**
     * Filled by scheduleEchoIfNeeded, the barrier cast and the comet cast. The concurrent queues
     * let tickServer remove entries through the iterator while casts append to the same queues.
     */
    private static final Queue<ScheduledEcho> ACTIVE_ECHOS = new ConcurrentLinkedQueue<>();
    private static final Queue<ActivePeriodicZone> ACTIVE_ZONES = new ConcurrentLinkedQueue<>();
    /**
     * Filled by spawnOrbitingWisps and spawnOrbitingVoidRelics. A wisp leaves the queue on expiry,
     * when its caster can't be resolved, after one interception, or after one strike.
     */
    public static final Queue<OrbitingWisp> ACTIVE_WISPS = new ConcurrentLinkedQueue<>();
    /**
     * Groups created by the smite cast. tickServer counts them down, prunes them and dissolves
     * them.
     */
    public static final Queue<JudgmentTetherGroup> ACTIVE_TETHERS = new ConcurrentLinkedQueue<>();

    /**
     * Maps a mob's UUID to the newest group it joined. A later smite overwrites the entry, and the
     * older group's cleanup uses remove(id, group), which leaves the newer link in place.
     */
    public static final Map<UUID, JudgmentTetherGroup> MOB_TO_TETHER_GROUP = new ConcurrentHashMap<>();

    static {
        // Registered once, when the class is initialised. On a death the mob's entry is removed
        // whichever group it points to, and the mob is also taken out of that group's set. The
        // group is then dissolved at its next tick if one or no members remain.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (entity != null) {
                JudgmentTetherGroup g = MOB_TO_TETHER_GROUP.remove(entity.method_5667());
                if (g != null) {
                    g.tetheredMobUuids.remove(entity.method_5667());
                }
            }
        });
    }

    /**
     * Set while onEntityDamaged is handing out shared damage. Any onEntityDamaged call on the same
     * thread during that time returns at once, so a shared hit is never shared a second time and
     * damage cannot bounce between group members.
     */
    private static final ThreadLocal<Boolean> IS_PROPAGATING_TETHER = ThreadLocal.withInitial(() -> false);

    /**
     * Turns a base number into the value a cast uses. The weapon is the item from method_6047, or
     * the item from method_6079 when the first is empty and the second is not. WeaponScalingHelper
     * scales the base with that item and the given category at multiplier 1.0. The result then
     * passes through the support gem's rollSupportDamage.
     */
    private static float evaluateSpellDamage(class_3222 player, class_1799 slotted, float baseDamage, WeaponScalingHelper.RgbCategory rgb, SupportGemType support) {
        class_1799 weapon = player.method_6047();
        if (weapon.method_7960() && !player.method_6079().method_7960()) {
            weapon = player.method_6079();
        }
        float raw = WeaponScalingHelper.calculateSpellDamage(player, weapon, baseDamage, rgb, 1.0F);
        return SupportGemCombatHelper.rollSupportDamage(player, raw, support);
    }

    /**
     * Holy wisps with a default damage of 10 each.
     */
    public static void spawnOrbitingWisps(class_3222 caster, int count, int durationTicks) {
        spawnOrbitingWisps(caster, count, durationTicks, 10.0F);
    }

    /**
     * Spreads count wisps evenly on a circle of radius 2.5 around the caster. The angular step is
     * 2π divided by count, with count floored at 1 so a zero count can't divide by zero; four
     * wisps start at 0, π/2, π and 3π/2. A count of zero or less adds nothing, and a null caster
     * returns at once.
     */
    public static void spawnOrbitingWisps(class_3222 caster, int count, int durationTicks, float damage) {
        if (caster == null) return;
        class_3218 world = caster.method_51469();
        double step = (2.0 * Math.PI) / Math.max(1, count);
        for (int i = 0; i < count; i++) {
            ACTIVE_WISPS.add(new OrbitingWisp(caster.method_5667(), world, step * i, 2.5, durationTicks, damage, true));
        }
    }

    /**
     * Void relics with a default damage of 12 each.
     */
    public static void spawnOrbitingVoidRelics(class_3222 caster, int count, int durationTicks) {
        spawnOrbitingVoidRelics(caster, count, durationTicks, 12.0F);
    }

    /**
     * Same even spacing as the wisps, but on a radius of 3 and with isHoly false. tickServer
     * therefore shows the void visuals and applies class_1294.field_5920 to a struck target
     * instead of the extra hit.
     */
    public static void spawnOrbitingVoidRelics(class_3222 caster, int count, int durationTicks, float damage) {
        if (caster == null) return;
        class_3218 world = caster.method_51469();
        double step = (2.0 * Math.PI) / Math.max(1, count);
        for (int i = 0; i < count; i++) {
            ACTIVE_WISPS.add(new OrbitingWisp(caster.method_5667(), world, step * i, 3.0, durationTicks, damage, false));
        }
    }

    /**
     * Shares a hit on a tethered mob with the rest of its group. It does nothing when
     * victim.method_37908().method_8608() is true, for amounts of zero or less, while a share is
     * already in progress, or when the victim's group has no ticks left. Every other resolvable
     * member passing method_5805 is hit for 80% of the amount, so a 10-point hit gives each of
     * them 8.
     */
    public static void onEntityDamaged(class_1309 victim, class_1282 source, float amount) {
        if (victim == null || victim.method_37908().method_8608() || amount <= 0) return;
        if (IS_PROPAGATING_TETHER.get()) return;
        JudgmentTetherGroup group = MOB_TO_TETHER_GROUP.get(victim.method_5667());
        if (group != null && group.remainingTicks > 0) {
            IS_PROPAGATING_TETHER.set(true);
            try {
                float sharedDamage = amount * 0.80F;
                class_3218 world = group.world;
                List<class_243> lightningPoints = new ArrayList<>();
                lightningPoints.add(victim.method_33571());
                // Iterates over a copy, because the death listener can remove members from the
                // live set while they are being hit here.
                for (UUID otherId : new ArrayList<>(group.tetheredMobUuids)) {
                    // The victim is skipped because it already took the original hit.
                    if (otherId.equals(victim.method_5667())) continue;
                    class_1297 ent = world.method_14190(otherId);
                    // Members that can't be resolved in the group's world, or that fail
                    // method_5805, are passed over but stay in the set; tickServer prunes them.
                    if (ent instanceof class_1309 other && other.method_5805()) {
                        other.method_5643(world.method_48963().method_48831(), sharedDamage);
                        lightningPoints.add(other.method_33571());
                        SpellEngineNetwork.broadcastPlayerNova(world, other.method_33571(), 1.5F, 8, "JUDGMENT_TRANSFER", 1.0F, 0.84F, 0.0F);
                    }
                }
                // The list starts with the victim alone, so the chain and the sound only play when
                // at least one other member was hit.
                if (lightningPoints.size() > 1) {
                    SpellEngineNetwork.broadcastChainLightning(world, lightningPoints, "SCEPTER_JUDGMENT_TETHER");
                    world.method_43128(null, victim.method_23317(), victim.method_23318(), victim.method_23321(), class_3417.field_26980, class_3419.field_15248, 1.2F, 1.6F);
                }
            } finally {
                // Cleared in finally so that an exception thrown during a hit can't leave sharing
                // disabled on this thread.
                IS_PROPAGATING_TETHER.set(false);
            }
        }
    }

    /**
     * Advances all four queues by one step, and every duration in this class is counted in calls
     * to this method. Each section skips its iterator when its queue is empty and removes entries
     * through that iterator. Within one call, echoes are handled first, then zones, wisps and
     * tethers.
     */
    public static void tickServer() {
        if (!ACTIVE_ECHOS.isEmpty()) {
            var it = ACTIVE_ECHOS.iterator();
            while (it.hasNext()) {
                ScheduledEcho echo = it.next();
                // The echo is removed before it fires, so if executeEchoPulse throws, the echo
                // cannot fire again on the next call.
                echo.delayTicks--;
                if (echo.delayTicks <= 0) {
                    it.remove();
                    executeEchoPulse(echo);
                }
            }
        }

        if (!ACTIVE_ZONES.isEmpty()) {
            var it = ACTIVE_ZONES.iterator();
            while (it.hasNext()) {
                ActivePeriodicZone zone = it.next();
                zone.remainingTicks--;
                // The zero check runs before the pulse test, so the final call never pulses even
                // though zero is a multiple of every interval.
                if (zone.remainingTicks <= 0) {
                    it.remove();
                    continue;
                }
                if (zone.remainingTicks % zone.pulseInterval == 0) {
                    executeZonePulse(zone);
                }
            }
        }

        if (!ACTIVE_WISPS.isEmpty()) {
            Iterator<OrbitingWisp> it = ACTIVE_WISPS.iterator();
            while (it.hasNext()) {
                OrbitingWisp wisp = it.next();
                wisp.remainingTicks--;
                // Expiry is checked before the caster lookup, so an expired wisp is dropped
                // without resolving its caster.
                if (wisp.remainingTicks <= 0) {
                    it.remove();
                    continue;
                }

                // The caster is resolved by UUID in the wisp's own world on every call. The wisp
                // is removed if that lookup returns null, if the caster fails method_5805, or if
                // method_14239 is true for it.
                class_3222 caster = (class_3222) wisp.world.method_18470(wisp.casterUuid);
                if (caster == null || !caster.method_5805() || caster.method_14239()) {
                    it.remove();
                    continue;
                }

                // The angle grows by 0.12 radians per call. The point sits at the wisp's radius
                // horizontally and 1.2 above the caster's position, so it follows the caster as
                // the caster moves; at angle 0 with radius 2.5 it is offset 2.5 on x and 0 on z.
                wisp.angle += 0.12;
                class_243 wispPos = caster.method_19538().method_1031(
                    Math.cos(wisp.angle) * wisp.radius,
                    1.2,
                    Math.sin(wisp.angle) * wisp.radius
                );

                // Visuals only, sent on every fourth remaining tick.
                if (wisp.remainingTicks % 4 == 0) {
                    if (wisp.isHoly) {
                        SpellEngineNetwork.broadcastPlayerNova(wisp.world, wispPos, 0.8F, 4, "CELESTIAL_WISP_ORBIT", 1.0F, 0.95F, 0.3F);
                    } else {
                        SpellEngineNetwork.broadcastPlayerNova(wisp.world, wispPos, 0.8F, 4, "VOID_RELIC_ORBIT", 0.58F, 0.20F, 0.92F);
                    }
                }

                // Looks for class_1676 entities within 2.2 of the wisp on each axis that pass
                // method_5805 and whose method_24921 is not the caster, so the caster's own ones
                // are ignored.
                List<class_1676> projectiles = wisp.world.method_8390(
                    class_1676.class,
                    new class_238(wispPos.method_1023(2.2, 2.2, 2.2), wispPos.method_1031(2.2, 2.2, 2.2)),
                    p -> p.method_5805() && p.method_24921() != caster
                );

                if (!projectiles.isEmpty()) {
                    // Only the first match is handled. method_31472 is called on it and the wisp
                    // is then removed, so one wisp deals with at most one class_1676 in its life.
                    class_1676 intercepted = projectiles.get(0);
                    intercepted.method_31472();
                    wisp.world.method_43128(null, wispPos.field_1352, wispPos.field_1351, wispPos.field_1350, class_3417.field_26980, class_3419.field_15248, 1.2F, 1.9F);
                    SpellEngineNetwork.broadcastPlayerNova(wisp.world, wispPos, 1.8F, 12, "WISP_INTERCEPT_SHIELD", 1.0F, 1.0F, 0.8F);
                    it.remove();
                    // The continue skips the strike check, so a wisp never both intercepts and
                    // strikes on the same call.
                    continue;
                }

                // Strikes are tried on every sixth remaining tick. The search box reaches 7
                // horizontally and 4 vertically from the wisp, and only class_1569 or class_1308
                // entities other than the caster qualify. The first entity in query order is hit
                // for the wisp's damage.
                if (wisp.remainingTicks % 6 == 0) {
                    List<class_1309> enemies = wisp.world.method_8390(
                        class_1309.class,
                        new class_238(wispPos.method_1023(7.0, 4.0, 7.0), wispPos.method_1031(7.0, 4.0, 7.0)),
                        e -> e != caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)
                    );

                    if (!enemies.isEmpty()) {
                        class_1309 target = enemies.get(0);
                        target.method_5643(wisp.world.method_48963().method_48831(), wisp.damage);
                        // Holy wisps add class_1294.field_5912. For a target passing method_5999
                        // they also set field_6008 to 0 and hit again for half the damage, so a
                        // wisp with 10 damage lands 10 and then 5.
                        if (wisp.isHoly) {
                            target.method_6092(new class_1293(class_1294.field_5912, 60, 0));
                            if (target.method_5999()) {
                                target.field_6008 = 0;
                                target.method_5643(wisp.world.method_48963().method_48831(), wisp.damage * 0.5F);
                            }
                        } else {
                            target.method_6092(new class_1293(class_1294.field_5920, 60, 1));
                        }
                        wisp.world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15151, class_3419.field_15248, 1.0F, 1.5F);
                        SpellEngineNetwork.broadcastChainLightning(wisp.world, List.of(wispPos, target.method_33571()), wisp.isHoly ? "CELESTIAL_WISP_STRIKE" : "VOID_RELIC_STRIKE");
                        // A single strike uses the wisp up. With no enemy in range the wisp
                        // survives and tries again six calls later.
                        it.remove();
                    }
                }
            }
        }

        if (!ACTIVE_TETHERS.isEmpty()) {
            Iterator<JudgmentTetherGroup> it = ACTIVE_TETHERS.iterator();
            while (it.hasNext()) {
                JudgmentTetherGroup group = it.next();
                group.remainingTicks--;
                // On expiry every member is unlinked with remove(id, group). That call only
                // removes entries that still point at this group, so members re-tethered by a
                // later smite keep their newer link.
                if (group.remainingTicks <= 0) {
                    for (UUID mobId : group.tetheredMobUuids) {
                        MOB_TO_TETHER_GROUP.remove(mobId, group);
                    }
                    it.remove();
                    continue;
                }

                // Drops members that can't be resolved in the group's world or that fail
                // method_5805, and unlinks each of them from this group only.
                group.tetheredMobUuids.removeIf(id -> {
                    class_1297 ent = group.world.method_14190(id);
                    boolean dead = (ent == null || !ent.method_5805());
                    if (dead) {
                        MOB_TO_TETHER_GROUP.remove(id, group);
                    }
                    return dead;
                });

                // A group with one or no members left has nobody to share with, so it is dissolved
                // now rather than left to run out its timer.
                if (group.tetheredMobUuids.size() <= 1) {
                    for (UUID mobId : group.tetheredMobUuids) {
                        MOB_TO_TETHER_GROUP.remove(mobId, group);
                    }
                    it.remove();
                    continue;
                }

                // Every 20 remaining ticks the chain is redrawn through the living members. A
                // group started at 160 redraws at 140, 120 and so on down to 20, and only when at
                // least two positions remain.
                if (group.remainingTicks % 20 == 0) {
                    List<class_243> positions = new ArrayList<>();
                    for (UUID id : group.tetheredMobUuids) {
                        class_1297 ent = group.world.method_14190(id);
                        if (ent instanceof class_1309 living && living.method_5805()) {
                            positions.add(living.method_33571());
                        }
                    }
                    if (positions.size() > 1) {
                        SpellEngineNetwork.broadcastChainLightning(group.world, positions, "SCEPTER_JUDGMENT_TETHER");
                    }
                }
            }
        }
    }

    /**
     * Hits every class_1569 or class_1308 within radius (3 unless set) horizontally and 2 vertically of targetPos,
     * except the caster, using a source built from the caster. Returns without effect if the
     * caster or world is null.
     */
    private static void executeEchoPulse(ScheduledEcho echo) {
        if (echo.caster == null || echo.world == null) return;
        // The nova and the sound go out before the hit query, so they play even when nothing is in
        // range.
        SpellEngineNetwork.broadcastPlayerNova(echo.world, echo.targetPos, 2.8F, 14, "SCEPTER_ECHO_PULSE", 0.96F, 0.62F, 0.04F);
        echo.world.method_43128(null, echo.targetPos.field_1352, echo.targetPos.field_1351, echo.targetPos.field_1350, class_3417.field_26980, class_3419.field_15248, 0.9F, 1.7F);
        // The box uses radius on x and z and a fixed 2.0 on y around targetPos. The comet sets
        // radius to its area so that its impact covers the marked ring.
        List<class_1309> targets = echo.world.method_8390(
            class_1309.class,
            new class_238(echo.targetPos.method_1023(echo.radius, 2.0, echo.radius), echo.targetPos.method_1031(echo.radius, 2.0, echo.radius)),
            e -> e != echo.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)
        );
        for (class_1309 target : targets) {
            // The source here is built from the caster through method_48802, whereas the direct
            // hits elsewhere in this class use the argument-free method_48831.
            target.method_5643(echo.world.method_48963().method_48802(echo.caster), echo.damage);
        }
    }

    /**
     * Runs one pulse of a zone. All three queries use a box with the zone's radius on x and z and
     * 3 on y around the fixed center, not around the caster's current position. The nova uses the
     * zone's radius, archetype and colour.
     */
    private static void executeZonePulse(ActivePeriodicZone zone) {
        if (zone.caster == null || zone.world == null) return;
        SpellEngineNetwork.broadcastPlayerNova(zone.world, zone.center, zone.radius, 16, zone.archetype, zone.r, zone.g, zone.b);

        if (zone.isHealing) {
            // Matches entities passing method_5805 that are either the caster or any class_3222.
            // Each receives pulsePower through method_6025, has four class_1294 entries removed
            // with method_6016, and gains class_1294.field_5924 with arguments 45 and 1.
            List<class_1309> allies = zone.world.method_8390(
                class_1309.class,
                new class_238(zone.center.method_1023(zone.radius, 3.0, zone.radius), zone.center.method_1031(zone.radius, 3.0, zone.radius)),
                e -> e.method_5805() && (e == zone.caster || e instanceof class_3222)
            );
            for (class_1309 ally : allies) {
                ally.method_6025(zone.pulsePower);
                ally.method_6016(class_1294.field_5899);
                ally.method_6016(class_1294.field_5920);
                ally.method_6016(class_1294.field_5909);
                ally.method_6016(class_1294.field_5911);
                ally.method_6092(new class_1293(class_1294.field_5924, 45, 1, false, false, true));
            }

            // A second query in the same pulse hits entities passing method_5999, other than the
            // caster, for 2.5 times pulsePower, so a pulsePower of 4 gives 10. Those entities also
            // receive method_5639(3) and class_1294.field_5912.
            List<class_1309> undeadEnemies = zone.world.method_8390(
                class_1309.class,
                new class_238(zone.center.method_1023(zone.radius, 3.0, zone.radius), zone.center.method_1031(zone.radius, 3.0, zone.radius)),
                e -> e != zone.caster && e.method_5805() && e.method_5999()
            );
            for (class_1309 undead : undeadEnemies) {
                undead.method_5643(zone.world.method_48963().method_48831(), zone.pulsePower * 2.5F);
                undead.method_5639(3);
                undead.method_6092(new class_1293(class_1294.field_5912, 60, 0));
            }
            zone.world.method_43128(null, zone.center.field_1352, zone.center.field_1351, zone.center.field_1350, class_3417.field_26946, class_3419.field_15248, 0.8F, 1.4F);
        } else {
            // Only the void lord cast creates non-healing zones. Here class_1569 or class_1308
            // entities other than the caster take pulsePower, with no further effect.
            List<class_1309> enemies = zone.world.method_8390(
                class_1309.class,
                new class_238(zone.center.method_1023(zone.radius, 3.0, zone.radius), zone.center.method_1031(zone.radius, 3.0, zone.radius)),
                e -> e != zone.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)
            );
            for (class_1309 enemy : enemies) {
                enemy.method_5643(zone.world.method_48963().method_48831(), zone.pulsePower);
            }
        }
    }

    /**
     * Entry point for a scepter skill node. The id is matched ignoring case, several ids share one
     * cast (for example "scp_sol_smite" and "scp_clr_smite"), and the first match returns that
     * cast's result. A cast returns true once it has run and false when it was refused for lack of
     * mana. A null, empty or unknown id returns false with no effect.
     */
    public static boolean executeScepterSpell(class_3222 player, String nodeId, class_1799 slotted, int slot, SupportGemType support) {
        if (nodeId == null || nodeId.isEmpty()) return false;

        if ("scp_sol_smite".equalsIgnoreCase(nodeId) || "scp_clr_smite".equalsIgnoreCase(nodeId)) {
            return executeConsecratedSmite(player, slotted, support);
        }
        if ("scp_sol_fountain".equalsIgnoreCase(nodeId) || "scp_clr_fountain".equalsIgnoreCase(nodeId) || "scp_sol_mend".equalsIgnoreCase(nodeId)) {
            return executeFontOfRestoration(player, slotted, support);
        }
        if ("scp_sol_circle".equalsIgnoreCase(nodeId) || "scp_clr_circle".equalsIgnoreCase(nodeId) || "scp_sol_sanctuary".equalsIgnoreCase(nodeId)) {
            return executeCircleOfSanctuary(player, slotted, support);
        }
        if ("scp_sol_sunstrike".equalsIgnoreCase(nodeId) || "scp_clr_sunstrike".equalsIgnoreCase(nodeId) || "scp_sol_judgment_pillar".equalsIgnoreCase(nodeId)) {
            return executeHeavensColumn(player, slotted, support);
        }
        if ("scp_sol_keystone".equalsIgnoreCase(nodeId) || "scp_clr_keystone".equalsIgnoreCase(nodeId) || "scp_sol_archon".equalsIgnoreCase(nodeId)) {
            return executeSeraphicArchonAvatar(player, slotted, support);
        }

        if ("scp_vod_beam".equalsIgnoreCase(nodeId) || "scp_vod_bolt".equalsIgnoreCase(nodeId)) {
            return executeSoulLeechRay(player, slotted, support);
        }
        if ("scp_vod_gravity".equalsIgnoreCase(nodeId) || "scp_vod_rift".equalsIgnoreCase(nodeId)) {
            return executeGravitySingularity(player, slotted, support);
        }
        if ("scp_vod_grip".equalsIgnoreCase(nodeId) || "scp_vod_tether".equalsIgnoreCase(nodeId)) {
            return executeAbyssalHarpoonGrip(player, slotted, support);
        }
        if ("scp_vod_nova".equalsIgnoreCase(nodeId) || "scp_vod_horizon".equalsIgnoreCase(nodeId)) {
            return executeSingularityCollapseNova(player, slotted, support);
        }
        if ("scp_vod_keystone".equalsIgnoreCase(nodeId) || "scp_vod_avatar".equalsIgnoreCase(nodeId)) {
            return executeVoidSingularityLord(player, slotted, support);
        }

        if ("scp_ast_missiles".equalsIgnoreCase(nodeId) || "scp_enc_missiles".equalsIgnoreCase(nodeId) || "scp_ast_missile".equalsIgnoreCase(nodeId)) {
            return executeArcaneMissileVolley(player, slotted, support);
        }
        if ("scp_ast_ward".equalsIgnoreCase(nodeId) || "scp_enc_ward".equalsIgnoreCase(nodeId) || "scp_ast_pulse".equalsIgnoreCase(nodeId)) {
            return executeKineticArcaneBarrier(player, slotted, support);
        }
        if ("scp_ast_repel".equalsIgnoreCase(nodeId) || "scp_enc_repel".equalsIgnoreCase(nodeId) || "scp_ast_starfall".equalsIgnoreCase(nodeId)) {
            return executeKineticRepulsionWave(player, slotted, support);
        }
        if ("scp_ast_comet".equalsIgnoreCase(nodeId) || "scp_enc_comet".equalsIgnoreCase(nodeId) || "scp_ast_beam".equalsIgnoreCase(nodeId)) {
            return executeArcaneCometCalldown(player, slotted, support);
        }
        if ("scp_ast_keystone".equalsIgnoreCase(nodeId) || "scp_enc_keystone".equalsIgnoreCase(nodeId) || "scp_ast_celestial".equalsIgnoreCase(nodeId)) {
            return executeArchmageBattleWeaver(player, slotted, support);
        }

        return false;
    }

    /**
     * Ray-targeted strike that tethers the struck mob to nearby enemies. The cost is 20 times
     * costMult, truncated to int for both the check and the spend, so a costMult of 1.25 gives 25
     * and 1.1 gives 22. The check is skipped when player.method_7337() is true. Every cast below
     * uses this same mana gate with its own base cost.
     */
    private static boolean executeConsecratedSmite(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 20.0F * (support != null ? support.costMult : 1.0F);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            // Refusal shows the needed amount and plays a sound, and returns before any mana,
            // cooldown or effect is touched.
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int) cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5F, 1.5F);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 22.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
        // The cooldown is 140 times cooldownMult, rounded, with a floor of 10: a multiplier of 0.5
        // gives 70, and 0.05 gives 7, which is raised to 10. The other casts use the same formula
        // with their own base.
        int cd = Math.max(10, Math.round(140.0F * (support != null ? support.cooldownMult : 1.0F)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "scepter_smite", 14);
        class_243 look = player.method_5828(1.0F).method_1029();
        // Adds a small push against the horizontal look direction, 0.2 of it, plus 0.05 upward, on
        // top of the current velocity. field_6037 is set after every velocity change in this
        // class.
        player.method_18799(player.method_18798().method_1031(-look.field_1352 * 0.2, 0.05, -look.field_1350 * 0.2));
        player.field_6037 = true;
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_26980, class_3419.field_15248, 1.2F, 1.4F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.0F, 1.3F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14703, class_3419.field_15248, 0.8F, 1.8F);

        class_243 eye = player.method_33571();
        class_243 reach = eye.method_1019(look.method_1021(16.0));
        // Block ray of 16 from the eye. strikePos is the block hit point, or the ray's end when
        // the result type is field_1333. It only shapes the visuals on a miss, because a found
        // target replaces it with the target's position.
        class_239 hit = world.method_17742(new class_3959(eye, reach, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        class_243 strikePos = hit.method_17783() != class_239.class_240.field_1333 ? hit.method_17784() : reach;

        // Entities near the same ray, within 2.2 times aoeMult. The first entry the helper returns
        // becomes primaryTarget; unlike the harpoon cast, nothing here re-sorts the list.
        List<class_1309> potential = SupportGemCombatHelper.getEntitiesAlongRay(world, player, eye, reach, 2.2F * (support != null ? support.aoeMult : 1.0F));
        class_1309 primaryTarget = potential.isEmpty() ? null : potential.get(0);

        if (primaryTarget != null) {
            class_1309 chosenTarget = primaryTarget;
            strikePos = chosenTarget.method_33571();
            // Targets passing method_5999 take double, so damage 22 becomes 44. That same doubled
            // value feeds the reaction, the on-hit support and the echo.
            float targetDmg = chosenTarget.method_5999() ? damage * 2.0F : damage;
            chosenTarget.method_5643(world.method_48963().method_48831(), targetDmg);
            chosenTarget.method_6092(new class_1293(class_1294.field_5912, 160, 0));
            ElementalReactionManager.applyElementAndReact(world, player, chosenTarget, SpellSynthesisResult.PrimaryElement.HOLY, targetDmg, slotted);
            applyOnHitSupport(player, chosenTarget, targetDmg, support);

            // Up to 3 extra mobs, or 5 with MULTISHOT_SUPPORT, are taken in query order from a box
            // built from the primary target's bounds with 8 times aoeMult. Each takes half of the
            // undoubled damage, 11 for damage 22, along with class_1294.field_5912.
            int maxExtraTethers = (support == SupportGemType.MULTISHOT_SUPPORT) ? 5 : 3;
            List<class_1309> nearby = world.method_8390(
                class_1309.class,
                chosenTarget.method_5829().method_1014(8.0 * (support != null ? support.aoeMult : 1.0F)),
                e -> e != player && e != chosenTarget && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)
            );

            // Concurrent because onEntityDamaged, the death listener and tickServer all read or
            // modify the set once the group is published.
            Set<UUID> tethered = ConcurrentHashMap.newKeySet();
            tethered.add(chosenTarget.method_5667());
            List<class_243> tetherPoints = new ArrayList<>();
            tetherPoints.add(chosenTarget.method_33571());
            int count = 0;
            for (class_1309 other : nearby) {
                if (count >= maxExtraTethers) break;
                tethered.add(other.method_5667());
                tetherPoints.add(other.method_33571());
                other.method_5643(world.method_48963().method_48831(), damage * 0.5F);
                other.method_6092(new class_1293(class_1294.field_5912, 160, 0));
                applyOnHitSupport(player, other, damage * 0.5F, support);
                count++;
            }

            // The group lives for 160 calls of tickServer. Every member is mapped to it, replacing
            // any older link, before the group is queued, so sharing works as soon as this method
            // returns.
            JudgmentTetherGroup tetherGroup = new JudgmentTetherGroup(tethered, 160, player.method_5667(), world);
            for (UUID id : tethered) {
                MOB_TO_TETHER_GROUP.put(id, tetherGroup);
            }
            ACTIVE_TETHERS.add(tetherGroup);

            SpellEngineNetwork.broadcastChainLightning(world, tetherPoints, "SCEPTER_JUDGMENT_TETHER");
            SpellEngineNetwork.spawnFloorIndicatorRing(world, primaryTarget.method_19538(), 3.0F, 1.0F, 0.84F, 0.0F);
            SpellEngineNetwork.broadcastPlayerNova(world, strikePos, 3.5F, 20, "CONSECRATED_SMITE_BURST", 1.0F, 0.95F, 0.3F);
            // The echo is placed at the primary target's position and uses the possibly doubled
            // targetDmg.
            scheduleEchoIfNeeded(player, primaryTarget.method_19538(), targetDmg, "Consecrated Smite Echo", support);
        } else {
            // A miss still spends mana and still sets the cooldown below; only the ring and the
            // whiff nova are shown.
            SpellEngineNetwork.spawnFloorIndicatorRing(world, strikePos, 2.5F, 1.0F, 0.84F, 0.0F);
            SpellEngineNetwork.broadcastPlayerNova(world, strikePos, 3.0F, 14, "CONSECRATED_SMITE_WHIFF", 1.0F, 0.95F, 0.3F);
        }

        // The cooldown is stored under the slotted item's "SkillNodeId" string when method_7985 is
        // true, and under the empty string otherwise. Every cast below keys its cooldown the same
        // way.
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§6⚡ Cast: Consecrated Smite!").method_27692(class_124.field_1065), true);
        return true;
    }

    /**
     * Healing zone at the caster's feet. It costs 25 times costMult, has a cooldown of 360 times
     * cooldownMult with a floor of 10, and an area of 6 times aoeMult.
     */
    private static boolean executeFontOfRestoration(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 25.0F * (support != null ? support.costMult : 1.0F);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int) cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5F, 1.5F);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        float aoe = 6.0F * (support != null ? support.aoeMult : 1.0F);
        int cd = Math.max(10, Math.round(360.0F * (support != null ? support.cooldownMult : 1.0F)));
        class_243 center = player.method_19538();

        SpellEngineNetwork.broadcastCombatAnimation(player, "scepter_fountain", 18);
        // Keeps 40% of the horizontal velocity and sets the vertical velocity to 0.18.
        player.method_18800(player.method_18798().field_1352 * 0.4, 0.18, player.method_18798().field_1350 * 0.4);
        player.field_6037 = true;
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_26980, class_3419.field_15248, 1.0F, 1.2F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14703, class_3419.field_15248, 0.9F, 1.5F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_20615, class_3419.field_15248, 0.6F, 0.8F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14627, class_3419.field_15248, 0.8F, 1.3F);

        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, aoe, 0.96F, 0.62F, 0.04F);
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe, 24, "HOLY_FOUNTAIN_PULSE", 0.99F, 0.94F, 0.54F);

        // scaledHeal is 45% of evaluateSpellDamage on a base of 5, floored at 3. A result of 10
        // gives 4.5, while a result of 4 gives 1.8, which is raised to 3. The caster receives 1.4
        // times the value now, which is 6.3 in the first case.
        float scaledHeal = Math.max(3.0F, evaluateSpellDamage(player, slotted, 5.0F, WeaponScalingHelper.RgbCategory.BLUE, support) * 0.45F);
        player.method_6025(scaledHeal * 1.4F);
        player.method_6092(new class_1293(class_1294.field_5924, 200, 1));

        // Queues a healing zone lasting 200 calls with a pulse every 40: four pulses of
        // scaledHeal, at 160, 120, 80 and 40 remaining. Its center stays where the cast happened.
        ACTIVE_ZONES.add(new ActivePeriodicZone(world, player, center, aoe, scaledHeal, true, "HOLY_FOUNTAIN_PULSE", 0.99F, 0.94F, 0.54F, 200, 40));

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§6✨ Activated: Font of Restoration!").method_27692(class_124.field_1065), true);
        return true;
    }

    /**
     * Larger healing area with an immediate pass and a faster zone. It costs 30 times costMult,
     * has a cooldown of 440 times cooldownMult with a floor of 10, and an area of 10 times
     * aoeMult.
     */
    private static boolean executeCircleOfSanctuary(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 30.0F * (support != null ? support.costMult : 1.0F);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int) cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5F, 1.5F);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        float aoe = 10.0F * (support != null ? support.aoeMult : 1.0F);
        int cd = Math.max(10, Math.round(440.0F * (support != null ? support.cooldownMult : 1.0F)));
        class_243 center = player.method_19538();

        SpellEngineNetwork.broadcastCombatAnimation(player, "scepter_sanctuary", 16);
        // Sets the velocity straight down to 0.85, with no horizontal part.
        player.method_18800(0.0, -0.85, 0.0);
        player.field_6037 = true;

        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14891, class_3419.field_15248, 1.0F, 0.9F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_26946, class_3419.field_15248, 1.2F, 0.7F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15119, class_3419.field_15248, 0.9F, 1.1F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14908, class_3419.field_15248, 0.7F, 1.4F);

        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, aoe, 0.98F, 0.82F, 0.15F);
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe, 30, "SANCTUARY_CONSECRATION", 1.0F, 0.85F, 0.2F);

        try {
            // If creating or adding the sanctuary entity throws, the error is swallowed and the
            // cast continues with the direct pass below.
            SpellEngineSanctuaryEntity sanctuary = new SpellEngineSanctuaryEntity(world, player, center, aoe, "SANCTUARY_CONSECRATION");
            world.method_8649(sanctuary);
        } catch (Throwable e) {}

        // Floored at 3.5 and built from a base of 6, so an evaluated 10 gives 4.5, and 4.5 times
        // 1.35 gives about 6.1 per class_3222 in the direct pass.
        float scaledHeal = Math.max(3.5F, evaluateSpellDamage(player, slotted, 6.0F, WeaponScalingHelper.RgbCategory.BLUE, support) * 0.45F);

        // Unlike the other area queries, this one has no class_1569 or class_1308 filter and does
        // not exclude the caster. Each entity falls into one of the three cases below.
        List<class_1309> targets = world.method_8390(
            class_1309.class,
            new class_238(center.method_1023(aoe, 3.0, aoe), center.method_1031(aoe, 3.0, aoe)),
            e -> e.method_5805()
        );

        for (class_1309 target : targets) {
            // Each entity passing method_5999 takes 2.5 times a fresh evaluateSpellDamage on base
            // 20, computed separately for every such entity, so a result of 20 gives 50.
            if (target.method_5999()) {
                float baseDmg = evaluateSpellDamage(player, slotted, 20.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
                float undeadDmg = baseDmg * 2.5F;
                target.method_5643(world.method_48963().method_48831(), undeadDmg);
                target.method_5639(5);
                target.method_6092(new class_1293(class_1294.field_5912, 100, 0));
                target.method_6092(new class_1293(class_1294.field_5911, 80, 1));
                ElementalReactionManager.applyElementAndReact(world, player, target, SpellSynthesisResult.PrimaryElement.HOLY, undeadDmg, slotted);
                applyOnHitSupport(player, target, undeadDmg, support);
            } else if (target == player || target instanceof class_3222) {
                target.method_6025(scaledHeal * 1.35F);
                target.method_6016(class_1294.field_5899);
                target.method_6016(class_1294.field_5920);
                target.method_6016(class_1294.field_5909);
                target.method_6016(class_1294.field_5911);
                target.method_6092(new class_1293(class_1294.field_5907, 160, 0));
                target.method_6092(new class_1293(class_1294.field_5924, 160, 1));
            }
        }

        // Zone of 160 calls pulsing every 20: seven pulses, at 140 down to 20.
        ACTIVE_ZONES.add(new ActivePeriodicZone(world, player, center, aoe, scaledHeal, true, "SANCTUARY_PULSE", 1.0F, 0.85F, 0.2F, 160, 20));

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§e☀️ Consecrated: Circle of Sanctuary!").method_27692(class_124.field_1054), true);

        // The cast is reported under two ids. Any throwable from the hooks is swallowed, so the
        // method still returns true.
        try {
            QuestHooks.triggerSpellCast(player, "dalsavik_spell_engine:healing_sanctuary");
            QuestHooks.triggerSpellCast(player, "healing_sanctuary");
        } catch (Throwable e) {}

        return true;
    }

    /**
     * Area hit at the point the caster looks at. It costs 35 times costMult, has a cooldown of 400
     * times cooldownMult with a floor of 10, an area of 5.5 times aoeMult, and damage from base
     * 30.
     */
    private static boolean executeHeavensColumn(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 35.0F * (support != null ? support.costMult : 1.0F);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int) cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5F, 1.5F);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 30.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
        float aoe = 5.5F * (support != null ? support.aoeMult : 1.0F);
        int cd = Math.max(10, Math.round(400.0F * (support != null ? support.cooldownMult : 1.0F)));

        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0F).method_1029();
        class_243 end = eye.method_1019(look.method_1021(24.0));

        class_3965 bhr = world.method_17742(new class_3959(eye, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        // targetPos is the block hit point when the 24-block ray reports field_1332. Otherwise it
        // falls back to 12 blocks along the look, measured from the feet rather than the eye.
        class_243 targetPos = bhr.method_17783() == class_239.class_240.field_1332 ? bhr.method_17784() : player.method_19538().method_1019(look.method_1021(12.0));

        SpellEngineNetwork.broadcastCombatAnimation(player, "scepter_sunstrike", 20);
        // Scales the current velocity down to 20% of its value.
        player.method_18799(player.method_18798().method_1021(0.2));
        player.field_6037 = true;

        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14865, class_3419.field_15248, 1.2F, 1.6F);
        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_19344, class_3419.field_15248, 1.0F, 0.5F);
        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14931, class_3419.field_15248, 0.9F, 1.4F);
        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_15152, class_3419.field_15248, 0.8F, 1.7F);

        SpellEngineNetwork.broadcastTargetedCalldown(world, targetPos, 8, 40, "HEAVENS_COLUMN_BEACON");
        SpellEngineNetwork.spawnFloorIndicatorRing(world, targetPos, aoe, 1.0F, 0.90F, 0.30F);
        SpellEngineNetwork.broadcastPlayerNova(world, targetPos, aoe, 25, "SUNSTRIKE_EXPLOSION", 1.0F, 0.95F, 0.7F);

        // Enemies within aoe horizontally and 4 vertically of the point, other than the caster.
        List<class_1309> enemies = world.method_8390(
            class_1309.class,
            new class_238(targetPos.method_1023(aoe, 4.0, aoe), targetPos.method_1031(aoe, 4.0, aoe)),
            e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)
        );
        for (class_1309 e : enemies) {
            float finalDmg = damage;
            // Targets passing method_5999 take 1.5 times the damage, so 30 becomes 45. The
            // multiplied value also goes to the reaction and the on-hit support.
            if (e.method_5999()) finalDmg *= 1.5F;
            e.method_5643(world.method_48963().method_48831(), finalDmg);
            e.method_6092(new class_1293(class_1294.field_5919, 80, 0));
            e.method_6092(new class_1293(class_1294.field_5912, 120, 0));
            e.method_6092(new class_1293(class_1294.field_5911, 80, 1));
            ElementalReactionManager.applyElementAndReact(world, player, e, SpellSynthesisResult.PrimaryElement.HOLY, finalDmg, slotted);
            applyOnHitSupport(player, e, finalDmg, support);
        }

        // The echo uses the unmultiplied damage at targetPos.
        scheduleEchoIfNeeded(player, targetPos, damage, "Heaven's Column Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§6⚡ Descended: Heaven's Column!").method_27692(class_124.field_1065), true);
        return true;
    }

    /**
     * Self-buff that also spawns holy wisps and affects nearby class_3222 entities; it hits
     * nothing directly. It costs 45 times costMult and has a cooldown of 700 times cooldownMult
     * with a floor of 10.
     */
    private static boolean executeSeraphicArchonAvatar(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 45.0F * (support != null ? support.costMult : 1.0F);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int) cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5F, 1.5F);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        int cd = Math.max(10, Math.round(700.0F * (support != null ? support.cooldownMult : 1.0F)));

        class_243 center = player.method_19538();
        SpellEngineNetwork.broadcastCombatAnimation(player, "scepter_seraphic", 22);
        // Sets the velocity to 0.55 straight up.
        player.method_18800(0.0, 0.55, 0.0);
        player.field_6037 = true;

        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14931, class_3419.field_15248, 1.0F, 1.0F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_19167, class_3419.field_15248, 1.1F, 1.3F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14792, class_3419.field_15248, 0.7F, 2.0F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_43154, class_3419.field_15248, 1.2F, 1.1F);

        SpellEngineNetwork.broadcastCelestialAegis(world, player, 300, "SERAPHIC_HALO");
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, 16.0F, 1.0F, 0.84F, 0.0F);
        SpellEngineNetwork.broadcastPlayerNova(world, center, 12.0F, 35, "SERAPHIC_BURST", 1.0F, 0.96F, 0.4F);

        player.method_6012();
        player.method_6025(10.0F);
        player.method_6092(new class_1293(class_1294.field_5907, 300, 1));
        player.method_6092(new class_1293(class_1294.field_5924, 300, 1));
        player.method_6092(new class_1293(class_1294.field_5910, 300, 1));
        player.method_6092(new class_1293(class_1294.field_5904, 300, 0));
        player.method_6092(new class_1293(class_1294.field_5912, 300, 0));

        // Four wisps, or six with MULTISHOT_SUPPORT, each with damage from base 10 and a life of
        // 300 calls. Each wisp is used up by one strike, so the count also caps the number of
        // strikes.
        int wispCount = (support == SupportGemType.MULTISHOT_SUPPORT) ? 6 : 4;
        float wispDmg = evaluateSpellDamage(player, slotted, 10.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
        spawnOrbitingWisps(player, wispCount, 300, wispDmg);

        // The box reaches 16 horizontally and 6 vertically around the cast point. The caster is a
        // class_3222 at its center, so it also receives the extra 6 and the two entries below
        // whenever it passes method_5805.
        List<class_3222> allies = world.method_8390(
            class_3222.class,
            new class_238(center.method_1023(16, 6, 16), center.method_1031(16, 6, 16)),
            e -> e.method_5805()
        );
        for (class_3222 ally : allies) {
            ally.method_6025(6.0F);
            ally.method_6092(new class_1293(class_1294.field_5907, 300, 0));
            ally.method_6092(new class_1293(class_1294.field_5924, 300, 1));
        }

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§e👑 Ascended: Seraphic Archon Avatar!").method_27692(class_124.field_1054), true);
        return true;
    }

    /**
     * Pulls enemies toward a point in front of the caster and spawns a black-hole entity there. It
     * costs 30 times costMult, has a cooldown of 300 times cooldownMult with a floor of 10, an
     * area of 10 times aoeMult, and damage from base 22.
     */
    private static boolean executeGravitySingularity(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 30.0F * (support != null ? support.costMult : 1.0F);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int) cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5F, 1.5F);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 22.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
        float aoe = 10.0F * (support != null ? support.aoeMult : 1.0F);
        int cd = Math.max(10, Math.round(300.0F * (support != null ? support.cooldownMult : 1.0F)));

        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0F).method_1029();
        class_243 end = eye.method_1019(look.method_1021(14.0));

        class_3965 bhr = world.method_17742(new class_3959(eye, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        // On a block hit the point is raised by 0.5. With no hit it is 10 blocks along the look,
        // measured from the feet.
        class_243 targetPos = bhr.method_17783() == class_239.class_240.field_1332 ? bhr.method_17784().method_1031(0.0, 0.5, 0.0) : player.method_19538().method_1019(look.method_1021(10.0));

        SpellEngineNetwork.broadcastCombatAnimation(player, "scepter_singularity", 16);
        // The velocity is set to the look scaled by −0.35 on x and z, plus 0.1 upward, moving the
        // caster back from the point.
        class_243 recoil = look.method_1021(-0.35);
        player.method_18800(recoil.field_1352, 0.1, recoil.field_1350);
        player.field_6037 = true;

        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_23117.comp_349(), class_3419.field_15248, 1.1F, 0.6F);
        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_38068, class_3419.field_15248, 1.2F, 0.7F);
        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14716, class_3419.field_15248, 0.8F, 1.8F);
        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14671, class_3419.field_15248, 0.7F, 0.5F);

        SpellEngineNetwork.spawnFloorIndicatorRing(world, targetPos, aoe, 0.35F, 0.11F, 0.53F);
        SpellEngineNetwork.broadcastPlayerNova(world, targetPos, aoe * 0.8F, 28, "GRAVITY_WELL_PULL", 0.66F, 0.33F, 0.97F);

        // If the entity can't be created or added, the error is swallowed and the direct pull and
        // hit below still run.
        try {
            SpellEngineBlackHoleEntity blackHole = new SpellEngineBlackHoleEntity(world, player, damage, aoe, "EVENT_HORIZON_SINGULARITY");
            blackHole.method_5814(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350);
            world.method_8649(blackHole);
        } catch (Throwable e) {}

        List<class_1309> enemies = world.method_8390(
            class_1309.class,
            new class_238(targetPos.method_1023(aoe, 4.0, aoe), targetPos.method_1031(aoe, 4.0, aoe)),
            e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)
        );

        for (class_1309 e : enemies) {
            // Each enemy's horizontal velocity points toward targetPos with the whole vector
            // scaled to length 1.2, and its y part is then replaced by 0.25. An enemy level with
            // the point and offset only along +x gets x = −1.2; a height difference shortens the
            // horizontal part, because normalising happens before y is dropped.
            class_243 pullVec = targetPos.method_1020(e.method_19538()).method_1029().method_1021(1.2);
            e.method_18800(pullVec.field_1352, 0.25, pullVec.field_1350);
            e.field_6037 = true;
            e.method_5643(world.method_48963().method_48831(), damage);
            e.method_6092(new class_1293(class_1294.field_5909, 100, 3));
            e.method_6092(new class_1293(class_1294.field_5911, 100, 1));
            ElementalReactionManager.applyElementAndReact(world, player, e, SpellSynthesisResult.PrimaryElement.VOID, damage, slotted);
            applyOnHitSupport(player, e, damage, support);
        }

        scheduleEchoIfNeeded(player, targetPos, damage, "Singularity Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§5🌌 Conjured: Gravity Singularity!").method_27692(class_124.field_1064), true);

        try {
            QuestHooks.triggerSpellCast(player, "dalsavik_spell_engine:black_hole");
            QuestHooks.triggerSpellCast(player, "black_hole");
        } catch (Throwable e) {}

        return true;
    }

    /**
     * Drags entities along a ray back toward the caster. It costs 20 times costMult, has a
     * cooldown of 240 times cooldownMult with a floor of 10, and damage from base 18.
     */
    private static boolean executeAbyssalHarpoonGrip(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 20.0F * (support != null ? support.costMult : 1.0F);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int) cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5F, 1.5F);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 18.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
        int cd = Math.max(10, Math.round(240.0F * (support != null ? support.cooldownMult : 1.0F)));

        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0F).method_1029();
        class_243 end = eye.method_1019(look.method_1021(16.0));

        // The ray width is a fixed 1.6, not scaled by aoeMult. The list is sorted by method_5858
        // against the player, lowest first, so hooks are taken in that order.
        List<class_1309> possible = SupportGemCombatHelper.getEntitiesAlongRay(world, player, eye, end, 1.6);
        possible.sort(Comparator.comparingDouble(e -> e.method_5858(player)));

        // One hook, or three with MULTISHOT_SUPPORT; the loop stops after that many entries.
        int maxTargets = (support == SupportGemType.MULTISHOT_SUPPORT) ? 3 : 1;

        SpellEngineNetwork.broadcastCombatAnimation(player, "scepter_grip", 14);
        player.method_18799(look.method_1021(-0.25).method_1031(0.0, 0.05, 0.0));
        player.field_6037 = true;

        if (!possible.isEmpty()) {
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15187, class_3419.field_15248, 1.0F, 0.7F);
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_38831, class_3419.field_15248, 0.8F, 1.6F);

            int hooked = 0;
            for (class_1309 bestTarget : possible) {
                if (hooked >= maxTargets) break;

                world.method_43128(null, bestTarget.method_23317(), bestTarget.method_23318(), bestTarget.method_23321(), class_3417.field_15093, class_3419.field_15248, 1.2F, 0.6F);
                world.method_43128(null, bestTarget.method_23317(), bestTarget.method_23318(), bestTarget.method_23321(), class_3417.field_24063, class_3419.field_15248, 1.0F, 0.8F);
                SpellEngineNetwork.broadcastChainLightning(world, Arrays.asList(player.method_33571(), bestTarget.method_33571()), "ABYSSAL_SOUL_HARPOON");
                SpellEngineNetwork.spawnFloorIndicatorRing(world, bestTarget.method_19538(), 2.0F, 0.35F, 0.11F, 0.53F);

                // Each target is aimed at a point 2 blocks in front of the caster, at 45% of the
                // gap. A target 10 blocks straight ahead on flat ground gets 3.6 back toward the
                // caster, and its y of 0 plus 0.15 is raised to the 0.2 floor.
                class_243 targetDest = player.method_19538().method_1019(look.method_1021(2.0));
                class_243 dragVelocity = targetDest.method_1020(bestTarget.method_19538()).method_1021(0.45);
                bestTarget.method_18800(dragVelocity.field_1352, Math.max(0.2, dragVelocity.field_1351 + 0.15), dragVelocity.field_1350);
                bestTarget.field_6037 = true;

                bestTarget.method_5643(world.method_48963().method_48831(), damage);
                bestTarget.method_6092(new class_1293(class_1294.field_5909, 40, 3));
                bestTarget.method_6092(new class_1293(class_1294.field_5920, 60, 1));
                ElementalReactionManager.applyElementAndReact(world, player, bestTarget, SpellSynthesisResult.PrimaryElement.VOID, damage, slotted);
                applyOnHitSupport(player, bestTarget, damage, support);
                hooked++;
            }
            SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), 3.0F, 15, "VOID_TETHER_SNAP", 0.66F, 0.33F, 0.97F);
            // The echo goes to the position of the first sorted entry.
            scheduleEchoIfNeeded(player, possible.get(0).method_19538(), damage, "Harpoon Echo", support);
        } else {
            // On a miss the whiff nova is placed 6 blocks ahead of the feet, and mana and cooldown
            // are still charged.
            class_243 blastPos = player.method_19538().method_1019(look.method_1021(6.0));
            SpellEngineNetwork.broadcastPlayerNova(world, blastPos, 3.0F, 12, "VOID_TETHER_WHIFF", 0.35F, 0.11F, 0.53F);
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15187, class_3419.field_15248, 1.0F, 0.7F);
        }

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§5⛓ Snared: Abyssal Harpoon Grip!").method_27692(class_124.field_1064), true);
        return true;
    }

    /**
     * Knockback burst centred on the caster. It costs 35 times costMult, has a cooldown of 440
     * times cooldownMult with a floor of 10, an area of 9 times aoeMult, and damage from base 30.
     */
    private static boolean executeSingularityCollapseNova(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 35.0F * (support != null ? support.costMult : 1.0F);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int) cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5F, 1.5F);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 30.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
        float aoe = 9.0F * (support != null ? support.aoeMult : 1.0F);
        int cd = Math.max(10, Math.round(440.0F * (support != null ? support.cooldownMult : 1.0F)));
        class_243 center = player.method_19538();

        SpellEngineNetwork.broadcastCombatAnimation(player, "scepter_collapse", 18);
        class_243 look = player.method_5828(1.0F);
        // The caster's velocity is set to −0.65 times the look on x and z, plus 0.22 up, away from
        // the way it faces.
        player.method_18800(-look.field_1352 * 0.65, 0.22, -look.field_1350 * 0.65);
        player.field_6037 = true;

        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_38830, class_3419.field_15248, 1.3F, 0.8F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15152, class_3419.field_15248, 1.2F, 0.6F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_38060, class_3419.field_15248, 1.0F, 0.7F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_23116, class_3419.field_15248, 0.9F, 1.5F);

        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, aoe, 0.35F, 0.11F, 0.53F);
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe, 26, "SINGULARITY_COLLAPSE", 0.66F, 0.33F, 0.97F);

        List<class_1309> enemies = world.method_8390(
            class_1309.class,
            new class_238(center.method_1023(aoe, 4.0, aoe), center.method_1031(aoe, 4.0, aoe)),
            e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)
        );

        for (class_1309 e : enemies) {
            // Each enemy is pushed away from the cast center with the vector scaled to length 1.6
            // before its y part is replaced by 0.45. An enemy level with the center and offset
            // only along +x gets x = 1.6.
            class_243 knockback = e.method_19538().method_1020(center).method_1029().method_1021(1.6);
            e.method_18800(knockback.field_1352, 0.45, knockback.field_1350);
            e.field_6037 = true;
            e.method_5643(world.method_48963().method_48831(), damage);
            e.method_6092(new class_1293(class_1294.field_5909, 40, 4));
            e.method_6092(new class_1293(class_1294.field_5911, 60, 2));
            ElementalReactionManager.applyElementAndReact(world, player, e, SpellSynthesisResult.PrimaryElement.VOID, damage, slotted);
            applyOnHitSupport(player, e, damage, support);
        }

        // The echo is placed at the cast center, not at the caster's later position.
        scheduleEchoIfNeeded(player, center, damage, "Collapse Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§5💥 Detonated: Singularity Collapse Nova!").method_27692(class_124.field_1064), true);
        return true;
    }

    /**
     * Self-buff with a damaging zone and void relics. It costs 40 times costMult, has a cooldown
     * of 600 times cooldownMult with a floor of 10, and an area of 7 times aoeMult.
     */
    private static boolean executeVoidSingularityLord(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 40.0F * (support != null ? support.costMult : 1.0F);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int) cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5F, 1.5F);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        float aoe = 7.0F * (support != null ? support.aoeMult : 1.0F);
        int cd = Math.max(10, Math.round(600.0F * (support != null ? support.cooldownMult : 1.0F)));
        class_243 center = player.method_19538();

        SpellEngineNetwork.broadcastCombatAnimation(player, "scepter_void_lord", 20);
        player.method_18800(0.0, 0.38, 0.0);
        player.field_6037 = true;

        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_23118, class_3419.field_15248, 1.1F, 0.7F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15203, class_3419.field_15248, 0.8F, 1.2F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_38061, class_3419.field_15248, 0.9F, 0.8F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14802, class_3419.field_15248, 0.7F, 1.4F);

        SpellEngineNetwork.broadcastCelestialAegis(world, player, 300, "VOID_EVENT_HORIZON");
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, aoe, 0.20F, 0.05F, 0.35F);
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe, 30, "VOID_LORD_ASCENT", 0.66F, 0.33F, 0.97F);

        // shredDmg, from base 12, is shared by the zone pulses and by every relic.
        float shredDmg = evaluateSpellDamage(player, slotted, 12.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
        // Zone of 300 calls pulsing every 20: fourteen pulses, at 280 down to 20, fixed at the
        // cast point even if the caster moves.
        ACTIVE_ZONES.add(new ActivePeriodicZone(world, player, center, aoe, shredDmg, false, "VOID_ORBIT_SHRED", 0.66F, 0.33F, 0.97F, 300, 20));

        // Three relics, or five with MULTISHOT_SUPPORT. They follow the caster on a radius of 3
        // and each is used up by one strike.
        int relicCount = (support == SupportGemType.MULTISHOT_SUPPORT) ? 5 : 3;
        spawnOrbitingVoidRelics(player, relicCount, 300, shredDmg);

        player.method_6092(new class_1293(class_1294.field_5907, 300, 1));
        player.method_6092(new class_1293(class_1294.field_5904, 300, 1));

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§5👑 Ascended: Void Singularity Lord!").method_27692(class_124.field_1064), true);
        return true;
    }

    /**
     * Ray hit that returns part of the damage to the caster. It costs 15 times costMult, has a
     * cooldown of 160 times cooldownMult with a floor of 10, and damage from base 20.
     */
    private static boolean executeSoulLeechRay(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 15.0F * (support != null ? support.costMult : 1.0F);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int) cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5F, 1.5F);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 20.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
        int cd = Math.max(10, Math.round(160.0F * (support != null ? support.cooldownMult : 1.0F)));

        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0F).method_1029();
        class_243 end = eye.method_1019(look.method_1021(14.0));

        // The ray width is a fixed 1.4, and the list is sorted by method_5858 against the player,
        // lowest first.
        List<class_1309> possible = SupportGemCombatHelper.getEntitiesAlongRay(world, player, eye, end, 1.4);
        possible.sort(Comparator.comparingDouble(e -> e.method_5858(player)));

        // One beam, or three with MULTISHOT_SUPPORT, each on a different entry of the sorted list.
        int maxBeams = (support == SupportGemType.MULTISHOT_SUPPORT) ? 3 : 1;

        SpellEngineNetwork.broadcastCombatAnimation(player, "scepter_leech", 20);
        // Clears the horizontal velocity and keeps the vertical velocity.
        player.method_18800(0.0, player.method_18798().field_1351, 0.0);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14880, class_3419.field_15248, 1.0F, 0.8F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14627, class_3419.field_15248, 0.7F, 0.6F);

        if (!possible.isEmpty()) {
            int count = 0;
            for (class_1309 target : possible) {
                if (count >= maxBeams) break;
                class_243 beamTarget = target.method_33571();
                world.method_43128(null, beamTarget.field_1352, beamTarget.field_1351, beamTarget.field_1350, class_3417.field_37364, class_3419.field_15248, 0.9F, 1.2F);

                List<class_243> beamPoints = Arrays.asList(eye.method_1019(look.method_1021(0.4)), beamTarget);
                SpellEngineNetwork.broadcastChainLightning(world, beamPoints, "SOUL_LEECH_BEAM");
                SpellEngineNetwork.broadcastPlayerNova(world, beamTarget, 2.5F, 15, "SOUL_SIPHON", 0.66F, 0.33F, 0.97F);

                target.method_5643(world.method_48963().method_48831(), damage);
                target.method_6092(new class_1293(class_1294.field_5920, 80, 1));
                // Each beam passes a quarter of the damage to method_6025 on the caster. With
                // damage 20 that is 5 per target, so 15 across three beams.
                player.method_6025(damage * 0.25F);
                ElementalReactionManager.applyElementAndReact(world, player, target, SpellSynthesisResult.PrimaryElement.VOID, damage, slotted);
                applyOnHitSupport(player, target, damage, support);
                count++;
            }
            // The echo goes to the first sorted entry, whichever beams were fired.
            scheduleEchoIfNeeded(player, possible.get(0).method_19538(), damage, "Soul Leech Echo", support);
        } else {
            // On a miss the beam is drawn to the ray's end, 14 blocks out, and mana and cooldown
            // are still charged.
            List<class_243> beamPoints = Arrays.asList(eye.method_1019(look.method_1021(0.4)), end);
            SpellEngineNetwork.broadcastChainLightning(world, beamPoints, "SOUL_LEECH_BEAM");
            SpellEngineNetwork.broadcastPlayerNova(world, end, 2.5F, 15, "SOUL_SIPHON", 0.66F, 0.33F, 0.97F);
        }

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§5👁 Channeled: Soul Leech Ray!").method_27692(class_124.field_1064), true);
        return true;
    }

    /**
     * Several small hits spread over nearby enemies. It costs 20 times costMult and has a cooldown
     * of 120 times cooldownMult with a floor of 10. Each missile's damage comes from base 5.5 and
     * is computed once for the whole cast.
     */
    private static boolean executeArcaneMissileVolley(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 20.0F * (support != null ? support.costMult : 1.0F);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int) cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5F, 1.5F);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        float missileDamage = evaluateSpellDamage(player, slotted, 5.5F, WeaponScalingHelper.RgbCategory.BLUE, support);
        int cd = Math.max(10, Math.round(120.0F * (support != null ? support.cooldownMult : 1.0F)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "scepter_missiles", 14);
        class_243 look = player.method_5828(1.0F).method_1029();
        player.method_18799(player.method_18798().method_1031(-look.field_1352 * 0.15, 0.05, -look.field_1350 * 0.15));
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14600, class_3419.field_15248, 1.0F, 1.3F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_26942, class_3419.field_15248, 1.2F, 1.5F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_26980, class_3419.field_15248, 1.1F, 1.7F);

        class_243 eye = player.method_33571();
        // Enemies within 16 horizontally and 8 vertically of the eye, a range not scaled by
        // aoeMult, sorted by method_5858 against the player, lowest first.
        List<class_1309> enemies = world.method_8390(
            class_1309.class,
            new class_238(eye.method_1023(16, 8, 16), eye.method_1031(16, 8, 16)),
            e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)
        );
        enemies.sort(Comparator.comparingDouble(e -> e.method_5858(player)));

        // Five missiles, or eight with MULTISHOT_SUPPORT.
        int totalMissiles = (support == SupportGemType.MULTISHOT_SUPPORT) ? 8 : 5;

        if (!enemies.isEmpty()) {
            for (int i = 0; i < totalMissiles; i++) {
                // Missiles are dealt round-robin over the sorted list. Five missiles on two
                // enemies land on indices 0, 1, 0, 1, 0, so the first enemy takes three hits.
                class_1309 target = enemies.get(i % enemies.size());
                target.field_6008 = 0;
                target.method_5643(world.method_48963().method_48831(), missileDamage);
                target.method_6092(new class_1293(class_1294.field_5912, 40, 0, false, false, false));
                ElementalReactionManager.applyElementAndReact(world, player, target, SpellSynthesisResult.PrimaryElement.ARCANE, missileDamage, slotted);
                applyOnHitSupport(player, target, missileDamage, support);

                class_243 targetPos = target.method_33571();
                // Each dart starts half a block ahead of the eye, jittered by up to 0.4 on each
                // axis, so the visual lines don't coincide.
                List<class_243> missilePoints = List.of(
                    eye.method_1019(look.method_1021(0.5)).method_1031((Math.random() - 0.5) * 0.8, (Math.random() - 0.5) * 0.8, (Math.random() - 0.5) * 0.8),
                    targetPos
                );
                SpellEngineNetwork.broadcastChainLightning(world, missilePoints, "AETHER_DART");
                SpellEngineNetwork.broadcastPlayerNova(world, targetPos, 1.2F, 6, "ARCANE_MISSILE_BURST", 0.38F, 0.74F, 0.97F);
            }
            // The echo uses three times the per-missile damage before echoDamageRatio, placed at
            // the first sorted enemy.
            scheduleEchoIfNeeded(player, enemies.get(0).method_19538(), missileDamage * 3.0F, "Missile Volley Echo", support);
        } else {
            for (int i = 0; i < totalMissiles; i++) {
                // With no enemies the darts fan out as visuals only, 12 blocks long. The offset is
                // (i − total/2) times 0.22 passed to look.method_1024, so five darts get −0.55,
                // −0.33, −0.11, 0.11 and 0.33.
                double spreadYaw = (i - (totalMissiles / 2.0)) * 0.22;
                class_243 spreadDir = look.method_1024((float) spreadYaw);
                class_243 endPoint = eye.method_1019(spreadDir.method_1021(12.0));

                List<class_243> missilePoints = List.of(eye, endPoint);
                SpellEngineNetwork.broadcastChainLightning(world, missilePoints, "AETHER_DART");
                SpellEngineNetwork.broadcastPlayerNova(world, endPoint, 1.2F, 6, "ARCANE_MISSILE_BURST", 0.38F, 0.74F, 0.97F);
            }
        }

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§b✨ Launched: Arcane Missile Volley!").method_27692(class_124.field_1075), true);
        return true;
    }

    /**
     * Self-buff whose payoff is a delayed area hit. It costs 25 times costMult and has a cooldown
     * of 280 times cooldownMult with a floor of 10.
     */
    private static boolean executeKineticArcaneBarrier(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 25.0F * (support != null ? support.costMult : 1.0F);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int) cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5F, 1.5F);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        int cd = Math.max(10, Math.round(280.0F * (support != null ? support.cooldownMult : 1.0F)));

        class_243 center = player.method_19538();
        SpellEngineNetwork.broadcastCombatAnimation(player, "scepter_ward", 15);
        // Scales the current velocity down to 20% of its value.
        player.method_18799(player.method_18798().method_1021(0.2));
        player.field_6037 = true;

        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14700, class_3419.field_15248, 1.0F, 1.4F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15081, class_3419.field_15248, 0.9F, 0.8F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15150, class_3419.field_15248, 0.8F, 1.6F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_26980, class_3419.field_15248, 0.8F, 1.8F);

        SpellEngineNetwork.broadcastCelestialAegis(world, player, 200, "KINETIC_ARCANE_BUBBLE");
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, 3.5F, 0.02F, 0.71F, 0.83F);
        SpellEngineNetwork.broadcastPlayerNova(world, center, 4.0F, 18, "ARCANE_BARRIER_DEPLOY", 0.22F, 0.74F, 0.97F);

        player.method_6092(new class_1293(class_1294.field_5898, 200, 3));
        player.method_6092(new class_1293(class_1294.field_5907, 200, 1));

        // The barrier shatters into an echo pulse once it expires.
        float shatterDmg = evaluateSpellDamage(player, slotted, 22.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
        // Fires after 200 calls at the cast position, not the caster's later position, with the
        // default radius of 3. It is queued whether or not a support gem is present and does not
        // depend on echoCount.
        ACTIVE_ECHOS.add(new ScheduledEcho(world, player, center, shatterDmg, "Barrier Shatter", 200));

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§b🔮 Deployed: Kinetic Arcane Barrier!").method_27692(class_124.field_1075), true);
        return true;
    }

    /**
     * Short forward wave that pushes enemies away. It costs 20 times costMult, has a cooldown of
     * 200 times cooldownMult with a floor of 10, an area of 4.5 times aoeMult, and damage from
     * base 20.
     */
    private static boolean executeKineticRepulsionWave(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 20.0F * (support != null ? support.costMult : 1.0F);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int) cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5F, 1.5F);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 20.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
        float aoe = 4.5F * (support != null ? support.aoeMult : 1.0F);
        int cd = Math.max(10, Math.round(200.0F * (support != null ? support.cooldownMult : 1.0F)));

        class_243 dir = player.method_5828(1.0F).method_1029();

        SpellEngineNetwork.broadcastCombatAnimation(player, "scepter_repel", 12);
        // Sets the velocity to 0.45 of the look on x and z plus 0.12 up, moving the caster toward
        // the wave.
        player.method_18800(dir.field_1352 * 0.45, 0.12, dir.field_1350 * 0.45);
        player.field_6037 = true;

        // The wave is centred 3 blocks along the look from the feet, and the query box reaches aoe
        // horizontally and 3 vertically from that point.
        class_243 waveCenter = player.method_19538().method_1019(dir.method_1021(3.0));
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15134, class_3419.field_15248, 1.1F, 1.4F);
        world.method_43128(null, waveCenter.field_1352, waveCenter.field_1351, waveCenter.field_1350, class_3417.field_14738, class_3419.field_15248, 0.9F, 1.2F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14999, class_3419.field_15248, 1.0F, 0.8F);
        world.method_43128(null, waveCenter.field_1352, waveCenter.field_1351, waveCenter.field_1350, class_3417.field_14956, class_3419.field_15248, 0.7F, 1.8F);

        SpellEngineNetwork.spawnFloorIndicatorRing(world, waveCenter, aoe, 0.02F, 0.71F, 0.83F);
        SpellEngineNetwork.broadcastPlayerNova(world, waveCenter, aoe * 1.3F, 16, "REPULSION_BLAST_WAVE", 0.51F, 0.55F, 0.97F);

        List<class_1309> enemies = world.method_8390(
            class_1309.class,
            new class_238(waveCenter.method_1023(aoe, 3.0, aoe), waveCenter.method_1031(aoe, 3.0, aoe)),
            e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)
        );

        for (class_1309 e : enemies) {
            // The push direction is taken from the caster's position, not from waveCenter, so
            // enemies are driven away from the caster. The vector is scaled to length 1.8 and its
            // y is then set to 0.35.
            class_243 blastPush = e.method_19538().method_1020(player.method_19538()).method_1029().method_1021(1.8);
            e.method_18800(blastPush.field_1352, 0.35, blastPush.field_1350);
            e.field_6037 = true;
            e.method_5643(world.method_48963().method_48831(), damage);
            e.method_6092(new class_1293(class_1294.field_5909, 60, 2));
            ElementalReactionManager.applyElementAndReact(world, player, e, SpellSynthesisResult.PrimaryElement.ARCANE, damage, slotted);
            applyOnHitSupport(player, e, damage, support);
        }

        scheduleEchoIfNeeded(player, waveCenter, damage, "Repulsion Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§b💨 Unleashed: Kinetic Repulsion Wave!").method_27692(class_124.field_1075), true);
        return true;
    }

    /**
     * Delayed area hit at a point the caster looks at. It costs 35 times costMult, has a cooldown
     * of 360 times cooldownMult with a floor of 10, an area of 8 times aoeMult, and damage from
     * base 32.
     */
    private static boolean executeArcaneCometCalldown(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 35.0F * (support != null ? support.costMult : 1.0F);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int) cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5F, 1.5F);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 32.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
        float aoe = 8.0F * (support != null ? support.aoeMult : 1.0F);
        int cd = Math.max(10, Math.round(360.0F * (support != null ? support.cooldownMult : 1.0F)));

        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0F).method_1029();
        class_243 end = eye.method_1019(look.method_1021(24.0));

        class_3965 bhr = world.method_17742(new class_3959(eye, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        // Falls back to 14 blocks along the look from the feet when no block is hit within 24.
        class_243 targetPos = bhr.method_17783() == class_239.class_240.field_1332 ? bhr.method_17784() : player.method_19538().method_1019(look.method_1021(14.0));

        SpellEngineNetwork.broadcastCombatAnimation(player, "scepter_comet", 18);
        player.method_18799(player.method_18798().method_1021(0.2));
        player.field_6037 = true;

        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14917, class_3419.field_15248, 1.2F, 0.7F);
        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_26942, class_3419.field_15248, 1.3F, 0.6F);
        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_15152, class_3419.field_15248, 1.0F, 1.1F);
        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14979, class_3419.field_15248, 0.9F, 1.5F);

        SpellEngineNetwork.broadcastTargetedCalldown(world, targetPos, 12, 35, "ARCANE_COMET_TRAIL");
        SpellEngineNetwork.spawnFloorIndicatorRing(world, targetPos, aoe, 0.02F, 0.71F, 0.83F);
        SpellEngineNetwork.broadcastPlayerNova(world, targetPos, aoe, 24, "COMET_CRYSTAL_SHATTER", 0.22F, 0.74F, 0.97F);

        // The comet lands after a short delay as a scheduled pulse.
        ScheduledEcho impact = new ScheduledEcho(world, player, targetPos, damage, "Arcane Comet Impact", 12);
        // Widening radius to aoe makes the impact cover the marked ring instead of the default 3.
        // The hit itself happens later, in executeEchoPulse.
        impact.radius = aoe;
        ACTIVE_ECHOS.add(impact);
        // This cast builds its own echo instead of calling scheduleEchoIfNeeded, so the echo keeps
        // the wide radius and lands at 22 calls, ten after the impact. Exactly one echo is queued
        // for any echoCount above zero, at damage times echoDamageRatio.
        if (support != null && support.echoCount > 0) {
            ScheduledEcho echo = new ScheduledEcho(world, player, targetPos, damage * support.echoDamageRatio, "Arcane Comet Echo", 22);
            echo.radius = aoe;
            ACTIVE_ECHOS.add(echo);
        }

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§b🌠 Summoned: Arcane Comet Calldown!").method_27692(class_124.field_1075), true);
        return true;
    }

    /**
     * Self-buff with a capped burst of hits. It costs 40 times costMult and has a cooldown of 600
     * times cooldownMult with a floor of 10; its aoe of 7 times aoeMult sizes only the ring and
     * the nova.
     */
    private static boolean executeArchmageBattleWeaver(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 40.0F * (support != null ? support.costMult : 1.0F);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int) cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5F, 1.5F);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        float aoe = 7.0F * (support != null ? support.aoeMult : 1.0F);
        int cd = Math.max(10, Math.round(600.0F * (support != null ? support.cooldownMult : 1.0F)));

        class_243 dir = player.method_5828(1.0F).method_1029();

        SpellEngineNetwork.broadcastCombatAnimation(player, "scepter_battle_weave", 16);
        // Sets the velocity to 0.7 of the look on x and z plus 0.15 up, a dash forward.
        player.method_18800(dir.field_1352 * 0.7, 0.15, dir.field_1350 * 0.7);
        player.field_6037 = true;

        class_243 center = player.method_19538();
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15045, class_3419.field_15248, 1.0F, 1.6F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_38371, class_3419.field_15248, 0.9F, 1.4F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_43154, class_3419.field_15248, 1.1F, 1.7F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14706, class_3419.field_15248, 0.8F, 1.5F);

        SpellEngineNetwork.broadcastCelestialAegis(world, player, 240, "LEY_LINE_AURA");
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, aoe, 0.51F, 0.55F, 0.97F);
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe, 25, "BATTLE_WEAVER_CASCADE", 0.02F, 0.71F, 0.83F);

        float torrentDmg = evaluateSpellDamage(player, slotted, 14.0F, WeaponScalingHelper.RgbCategory.BLUE, support);
        // Enemies within 12 horizontally and 4 vertically of the caster, taken in query order
        // without sorting. torrentDmg, from base 14, is computed once and used for every hit.
        List<class_1309> enemies = world.method_8390(
            class_1309.class,
            new class_238(center.method_1023(12, 4, 12), center.method_1031(12, 4, 12)),
            e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)
        );

        // Four hits, or seven with MULTISHOT_SUPPORT; each enemy is hit at most once, since the
        // loop walks the list a single time.
        int maxHits = (support == SupportGemType.MULTISHOT_SUPPORT) ? 7 : 4;
        int hitCount = 0;
        for (class_1309 e : enemies) {
            if (hitCount >= maxHits) break;
            e.field_6008 = 0;
            e.method_5643(world.method_48963().method_48831(), torrentDmg);
            ElementalReactionManager.applyElementAndReact(world, player, e, SpellSynthesisResult.PrimaryElement.ARCANE, torrentDmg, slotted);
            applyOnHitSupport(player, e, torrentDmg, support);

            List<class_243> missilePoints = Arrays.asList(player.method_33571(), e.method_33571());
            SpellEngineNetwork.broadcastChainLightning(world, missilePoints, "AETHER_DART");
            hitCount++;
        }

        player.method_6092(new class_1293(class_1294.field_5910, 240, 1));
        player.method_6092(new class_1293(class_1294.field_5904, 240, 1));
        player.method_6092(new class_1293(class_1294.field_5917, 240, 1));

        // The echo is placed at the caster's position when the cast ran and uses the per-hit
        // torrentDmg.
        scheduleEchoIfNeeded(player, center, torrentDmg, "Battle-Weaver Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§b⚔🔮 Overclocked: Archmage Battle-Weaver!").method_27692(class_124.field_1075), true);
        return true;
    }

    /**
     * Forwards its arguments unchanged to SupportGemCombatHelper.applyOnHitSupport, including a
     * null support.
     */
    private static void applyOnHitSupport(class_3222 caster, class_1309 target, float damageDealt, SupportGemType support) {
        SupportGemCombatHelper.applyOnHitSupport(caster, target, damageDealt, support);
    }

    /**
     * Queues exactly one echo when the support gem's echoCount is above zero, whatever its exact
     * value. The echo hits after 7 calls of tickServer, with damage times echoDamageRatio and the
     * default radius of 3, so damage 30 with a ratio of 0.5 fires for 15. The world is taken from
     * the caster at the time of this call.
     */
    private static void scheduleEchoIfNeeded(class_3222 caster, class_243 pos, float damage, String spellName, SupportGemType support) {
        if (support != null && support.echoCount > 0) {
            float echoDmg = damage * support.echoDamageRatio;
            ACTIVE_ECHOS.add(new ScheduledEcho(caster.method_51469(), caster, pos, echoDmg, spellName, 7));
        }
    }
}
