/*
 * Casts staff mastery spells for a player and keeps their lasting effects running across server
 * ticks. executeStaffSpell matches a node id, ignoring case, to one of sixteen private executors.
 * Each executor checks and spends mana, runs its effects, then sets the slot's cooldown and sends
 * a status message. Most also scale damage through evaluateSpellDamage and hit hostile mobs near a
 * point, a ray or the caster. Effects that outlast the cast go into four static concurrent
 * collections: delayed echoes, periodic zones, channeled beams keyed by caster UUID, and
 * destructible ice walls. Each tickServer call ages them by one tick, and beams and lances shatter
 * walls they cross.
 */
package net.dalsavik.skills.spells;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper;
import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.core.gear.WeaponScalingHelper;
import net.dalsavik.quests.api.QuestHooks;
import net.dalsavik.skills.staff.StaffMasteryHelper;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.physics.SpellWorldInteractions;
import net.dalsavik.spelltesting.reaction.ElementalReactionManager;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;

import org.jetbrains.annotations.Nullable;

/**
 * Staff Spell Executors: runs the staff mastery spells of the arcane, pyromancy and cryomancy paths
 * and ticks their lingering effects (echoes, periodic zones, channeled beams and ice walls).
 */
public class StaffSpellExecutors {

    // --- SCHEDULED ACTIVE EFFECTS ---

    private static class ScheduledEcho {
        /**
         * A pending follow-up hit queued by scheduleEchoIfNeeded. The world, the caster object and
         * the point are captured at cast time, and the damage is already halved, so the echo
         * neither rescales nor follows the caster when it fires.
         */
        final class_3218 world;
        final class_3222 caster;
        final class_243 targetPos;
        final float damage;
        final String spellName;
        /**
         * Counted down by tickServer, and the echo fires on the call that brings it to zero or
         * below. The 20 used by scheduleEchoIfNeeded therefore fires on the twentieth tickServer
         * call after the cast.
         */
        int delayTicks;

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
     * A stationary area that pulses until it expires. The center is fixed at creation and does not
     * move with the caster. executeZonePulse reads the archetype string on each pulse to choose
     * the extra effect, such as suction and frost, fire, or a stasis effect.
     */
    private static class ActivePeriodicZone {
        final class_3218 world;
        final class_3222 caster;
        final class_243 center;
        /**
         * Half-width of the square query box in x and z; the same box reaches 3 blocks above and 3
         * below the center, and the value is also the radius passed to the ring broadcast.
         */
        final float radius;
        final float pulsePower; // Damage dealt per pulse
        final String archetype;
        /**
         * Color channels forwarded unchanged to the nova broadcast on each pulse.
         */
        final float r, g, b;
        /**
         * Decremented before the pulse test. With a total of 80 and an interval of 10, pulses fire
         * at 70, 60, ..., 10, which is seven pulses, and the zone is dropped at 0 without pulsing.
         */
        int remainingTicks;
        /**
         * Must be positive, because tickServer takes remainingTicks modulo this value and a zero
         * interval would throw ArithmeticException.
         */
        final int pulseInterval;
        /**
         * When false, executeZonePulse draws the ring and returns without touching entities.
         */
        final boolean isHarmful;

        ActivePeriodicZone(class_3218 world, class_3222 caster, class_243 center, float radius, float pulsePower, String archetype, float r, float g, float b, int totalTicks, int interval, boolean isHarmful) {
            this.world = world;
            this.caster = caster;
            this.center = center;
            this.radius = radius;
            this.pulsePower = pulsePower;
            this.archetype = archetype;
            this.r = r;
            this.g = g;
            this.b = b;
            this.remainingTicks = totalTicks;
            this.pulseInterval = interval;
            this.isHarmful = isHarmful;
        }
    }

    /**
     * Per-caster channel state stored in ACTIVE_BEAMS under the caster's UUID. It holds the UUID
     * rather than the player object, so each tick looks the caster up again and ends the beam once
     * that lookup fails.
     */
    public static class ChanneledBeamState {
        final UUID casterUuid;
        final class_3218 world;
        int remainingTicks;
        /**
         * Ticks since the channel began. It starts at 0 and is incremented before use, so the
         * first channel tick sees 1. It drives the mana drain, the damage and width growth, and
         * the visual cadence.
         */
        int heatTicks;
        /**
         * Already scaled by evaluateSpellDamage at cast time, including the single support damage
         * roll. Weapon swaps during the channel therefore do not change it.
         */
        final float baseDamage;
        /**
         * Stack reference forwarded on each tick to the element reaction and to the ice wall
         * shatter.
         */
        final class_1799 spellStack;
        final SupportGemType support;

        ChanneledBeamState(UUID casterUuid, class_3218 world, int durationTicks, float baseDamage, class_1799 spellStack, SupportGemType support) {
            this.casterUuid = casterUuid;
            this.world = world;
            this.remainingTicks = durationTicks;
            this.heatTicks = 0;
            this.baseDamage = baseDamage;
            this.spellStack = spellStack;
            this.support = support;
        }
    }

    /**
     * A timed barrier placed by the spike field and ice block spells. While active it shoves
     * hostile mobs out of its box. When it expires it melts harmlessly, and when a beam or lance
     * crosses it shatterIceWall bursts it into damaging shrapnel.
     */
    public static class DestructibleIceWall {
        final UUID id = UUID.randomUUID();
        final class_3218 world;
        final class_243 center;
        /**
         * Facing direction, used as the push direction when a mob stands so close to the center
         * that the offset vector is too short to normalize.
         */
        final class_243 normal;
        /**
         * Half-width of the collision box in x and z. shatterIceWallsAlongPath adds one block of
         * slack to it in its line-distance test.
         */
        final float radius;
        int health;
        final int maxHealth;
        /**
         * Counted down by tickServer. At zero the wall melts with a nova and a sound; this path
         * deals no shrapnel damage.
         */
        int remainingTicks;
        final UUID casterUuid;

        DestructibleIceWall(class_3218 world, class_243 center, class_243 normal, float radius, int maxHealth, int durationTicks, UUID casterUuid) {
            this.world = world;
            this.center = center;
            this.normal = normal;
            this.radius = radius;
            this.health = maxHealth;
            this.maxHealth = maxHealth;
            this.remainingTicks = durationTicks;
            this.casterUuid = casterUuid;
        }
    }

    /**
     * Static, so echoes from all players share one queue. The concurrent queue's iterator
     * tolerates removals and additions while tickServer walks it.
     */
    private static final Queue<ScheduledEcho> ACTIVE_ECHOS = new ConcurrentLinkedQueue<>();
    private static final Queue<ActivePeriodicZone> ACTIVE_ZONES = new ConcurrentLinkedQueue<>();
    /**
     * Keyed by caster UUID, so a second cast by the same player replaces the running beam and
     * restarts its heat at zero.
     */
    private static final Map<UUID, ChanneledBeamState> ACTIVE_BEAMS = new ConcurrentHashMap<>();

    /**
     * Ends the player's channeled beam at once. Echoes, zones and walls that reference the player
     * stay queued and expire on their own timers. The null guard matters because
     * ConcurrentHashMap.remove throws on a null key.
     */
    public static void clearPlayer(UUID uuid) {
        if (uuid == null) return;
        ACTIVE_BEAMS.remove(uuid);
    }
    /**
     * Written by the spike field and ice block spells. It is walked and pruned by tickServer, and
     * shatterIceWallsAlongPath also removes walls from it while a beam tick is still running.
     */
    private static final Queue<DestructibleIceWall> ACTIVE_ICE_WALLS = new ConcurrentLinkedQueue<>();

    /**
     * Scales spell damage by the held weapon (main hand, else off hand) and the support gem's damage roll.
     */
    private static float evaluateSpellDamage(class_3222 player, class_1799 slotted, float baseDamage, WeaponScalingHelper.RgbCategory rgb, SupportGemType support) {
        // The main-hand item is the default. The off-hand item is used only when the main hand is
        // empty and the off hand is not; if both are empty, the empty main-hand stack is passed
        // on.
        class_1799 weapon = player.method_6047();
        if (weapon.method_7960() && !player.method_6079().method_7960()) {
            weapon = player.method_6079();
        }
        // Rolled on each call and passed as the multiplier into the weapon scaling, so a spell
        // that evaluates twice, like the firestorm, takes two separate rolls.
        float supportMult = SupportGemCombatHelper.rollSupportDamage(player, support);
        return WeaponScalingHelper.calculateSpellDamage(player, weapon, baseDamage, rgb, supportMult);
    }

    /**
     * Ages all four effect collections by one tick in a fixed order: echoes, zones, beams, then
     * ice walls. Because beams run before walls, a wall shattered by a beam this tick is already
     * gone when the wall loop runs. A section is skipped when its collection is empty.
     */
    public static void tickServer() {
        // 1. Process Echo Strikes
        if (!ACTIVE_ECHOS.isEmpty()) {
            Iterator<ScheduledEcho> it = ACTIVE_ECHOS.iterator();
            while (it.hasNext()) {
                ScheduledEcho echo = it.next();
                // Decrement first, then test, so a delay of 20 fires on the twentieth call.
                echo.delayTicks--;
                if (echo.delayTicks <= 0) {
                    // Removed before firing, so the echo is dropped from the queue even if its
                    // pulse finds no targets.
                    it.remove();
                    executeEchoPulse(echo);
                }
            }
        }

        // 2. Process Active Periodic Zones
        if (!ACTIVE_ZONES.isEmpty()) {
            Iterator<ActivePeriodicZone> it = ACTIVE_ZONES.iterator();
            while (it.hasNext()) {
                ActivePeriodicZone zone = it.next();
                zone.remainingTicks--;
                if (zone.remainingTicks <= 0) {
                    // Expiry is checked before the pulse test, so a zone never pulses on its final
                    // tick, where remainingTicks % pulseInterval would be 0.
                    it.remove();
                    continue;
                }
                // Example: with an interval of 20 and 120 total ticks, this fires at 100, 80, 60,
                // 40 and 20. That is five pulses, the first one 20 ticks after creation.
                if (zone.remainingTicks % zone.pulseInterval == 0) {
                    executeZonePulse(zone);
                }
            }
        }

        // 3. Process Disintegration Beams
        if (!ACTIVE_BEAMS.isEmpty()) {
            Iterator<Map.Entry<UUID, ChanneledBeamState>> it = ACTIVE_BEAMS.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<UUID, ChanneledBeamState> entry = it.next();
                ChanneledBeamState beam = entry.getValue();
                // remainingTicks starts at 30 and heatTicks at 0. A beam that is not cut short
                // therefore deals damage on 30 calls, the last when remainingTicks reaches 0.
                beam.remainingTicks--;
                beam.heatTicks++;

                // The caster is resolved in the world captured at cast time. When no player with
                // that UUID is found there, the result is null and the beam ends below.
                class_3222 caster = (class_3222) beam.world.method_18470(beam.casterUuid);
                // The beam also ends when the caster is no longer alive or when method_14239
                // returns true. In all three cases this tick deals no damage and drains no mana.
                if (caster == null || !caster.method_5805() || caster.method_14239()) {
                    it.remove();
                    continue;
                }

                // Channel cost: drain mana every 5 ticks
                if (beam.heatTicks % 5 == 0 && !caster.method_7337()) {
                    // Integer division: heatTicks 5 costs 2, heatTicks 10 and 15 cost 3, 20 and 25
                    // cost 4, and 30 costs 5. A full 30-tick channel therefore drains 21 mana on
                    // top of the cast cost.
                    int manaDrain = 2 + (beam.heatTicks / 10); // Compounding drain
                    // Running dry ends the beam before any damage this tick. Nothing is consumed
                    // for the failing tick, and a message is sent to the caster.
                    if (!PlayerManaManager.hasEnoughMana(caster, manaDrain)) {
                        caster.method_7353(class_2561.method_43470("§c* Mana depleted - Beam dissipated!").method_27692(class_124.field_1061), true);
                        it.remove();
                        continue;
                    }
                    PlayerManaManager.consumeMana(caster, manaDrain);
                }

                // Sync beam with camera look vector
                class_243 look = caster.method_5828(1.0F).method_1029();
                
                // Slow down player to "plant" them in the channeling state
                caster.method_18799(caster.method_18798().method_18805(0.65, 1.0, 0.65));
                // Horizontal velocity is multiplied by 0.65 on each tick, so after five ticks
                // about 0.65^5 ≈ 0.12 of it remains, while vertical speed is kept. The flag set
                // here follows the same velocity-write pattern used throughout this class.
                caster.field_6037 = true;

                // Accumulate heat factor: damage and beam thickness grow over time (up to 2.0x after 20 ticks)
                float heatFactor = 1.0f + Math.min(1.0f, beam.heatTicks * 0.05f);
                // Example: base 30 at heatTicks 4 gives 30 × 1.2 × 0.35 = 12.6 per tick. From
                // heatTicks 20 on the factor is capped at 2.0, giving 30 × 2.0 × 0.35 = 21.
                float currentDamage = beam.baseDamage * heatFactor * 0.35f; // damage per tick (scaled to allow multi-ticks)

                // Raycast from eye position
                class_243 start = caster.method_33571();
                // Reach is 24 blocks from the eye along the current look direction, re-read on
                // each tick so the beam follows the caster's aim.
                class_243 end = start.method_1019(look.method_1021(24.0D));

                // Raycast from eye to reach point with the caster as the context entity. Any
                // result other than the miss type shortens the beam to the hit position, so damage
                // and wall checks stop there.
                class_239 hit = beam.world.method_17742(new class_3959(
                        start,
                        end,
                        class_3959.class_3960.field_17558,
                        class_3959.class_242.field_1348,
                        caster
                ));
                if (hit.method_17783() != class_239.class_240.field_1333) {
                    end = hit.method_17784();
                }

                // Visual effects sync
                if (beam.heatTicks % 3 == 0) {
                    // Send multi-point chain lightning coordinates to visually reflect thicker, brighter beams!
                    List<class_243> beamPoints = new ArrayList<>();
                    // Eleven evenly spaced points (i from 0 to 10) from eye to beam end are sent
                    // as one chain path. This block runs on every third heat tick only.
                    int steps = 10;
                    for (int i = 0; i <= steps; i++) {
                        beamPoints.add(start.method_35590(end, i / (double) steps));
                    }
                    SpellEngineNetwork.broadcastChainLightning(beam.world, beamPoints, "ARCANE_DISINTEGRATION_BEAM");
                    
                    // Periodic plasma burst at the beam tip
                    SpellEngineNetwork.broadcastPlayerNova(beam.world, end, 2.0f + (heatFactor * 0.5f), 8, "ARCANE_BEAM_BURST", 0.7f, 0.25f, 0.98f);
                    // Pitch rises by 0.01 per heat tick, from 1.63 at heatTicks 3 to 1.90 at
                    // heatTicks 30.
                    beam.world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), 
                            class_3417.field_38830, class_3419.field_15248, 0.4F, 1.6f + (beam.heatTicks * 0.01f));
                }

                // Raycast entities along path with widening hit-box cylinder
                List<class_1309> pierced = SupportGemCombatHelper.getEntitiesAlongRay(beam.world, caster, start, end, 1.4 + (heatFactor * 0.2));
                // The list comes from a cylinder of radius 1.4 + 0.2 × heatFactor around the beam.
                // That is 1.61 at heatTicks 1 and 1.8 once the heat is capped.
                for (class_1309 e : pierced) {
                    e.field_6008 = 0; // Bypass invulnerability frames
                    // Unlike the fireball and meteor, which pass the player to method_48802, the
                    // beam uses method_48831 with no attacker argument.
                    e.method_5643(beam.world.method_48963().method_48831(), currentDamage);
                    // A 30-tick effect at amplifier 0 with its three display flags false. It is
                    // reapplied on each beam tick, so it stays active while the target is held in
                    // the beam.
                    e.method_6092(new class_1293(class_1294.field_5912, 30, 0, false, false, false));
                    
                    // Elemental reaction & support application
                    ElementalReactionManager.applyElementAndReact(
                            beam.world, caster, e, SpellSynthesisResult.PrimaryElement.PLASMA, currentDamage, beam.spellStack);
                    // Element reaction and on-hit support run per entity per tick, so a target
                    // kept in the beam for the whole channel triggers them up to 30 times.
                    applyOnHitSupport(caster, e, currentDamage, beam.support);
                }

                // Shatter any active ice walls in beam's trajectory path!
                shatterIceWallsAlongPath(beam.world, start, end, caster, beam.spellStack);

                // Expiry is tested after this tick's damage and wall check, so the last tick still
                // hits.
                if (beam.remainingTicks <= 0) {
                    it.remove();
                }
            }
        }

        // 4. Process Destructible Ice Walls
        if (!ACTIVE_ICE_WALLS.isEmpty()) {
            Iterator<DestructibleIceWall> it = ACTIVE_ICE_WALLS.iterator();
            while (it.hasNext()) {
                DestructibleIceWall wall = it.next();
                wall.remainingTicks--;
                if (wall.remainingTicks <= 0) {
                    // Melts / expires
                    it.remove();
                    SpellEngineNetwork.broadcastPlayerNova(wall.world, wall.center, wall.radius, 12, "ICE_WALL_MELT", 0.7f, 0.85f, 1.0f);
                    wall.world.method_43128(null, wall.center.field_1352, wall.center.field_1351, wall.center.field_1350, 
                            class_3417.field_27848, class_3419.field_15245, 1.0f, 1.2f);
                    continue;
                }

                // Push back any hostile or mob entities colliding with the wall
                class_238 wallBox = new class_238(wall.center.method_1023(wall.radius, 1.5, wall.radius), wall.center.method_1031(wall.radius, 3.0, wall.radius));
                // Only living class_1569 or class_1308 instances are pushed. Other living
                // entities, including the caster, pass through.
                List<class_1309> colliding = wall.world.method_8390(class_1309.class, wallBox, e -> e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
                for (class_1309 mob : colliding) {
                    // Push outward from the wall center with a small hop
                    class_243 pushDir = mob.method_19538().method_1020(wall.center);
                    // A squared length under 0.001, about 0.03 blocks, cannot give a useful
                    // direction, so the wall's facing is used instead.
                    if (pushDir.method_1027() < 0.001) pushDir = wall.normal; // fallback to face normal
                    // Because the offset includes y, the horizontal push shrinks when the mob is
                    // above or below the center. For an offset of (1, 1, 0), the normalized vector
                    // times 0.35 gives an x push of about 0.247, and the y part is replaced by the
                    // fixed 0.1 hop.
                    class_243 push = pushDir.method_1029().method_1021(0.35);
                    mob.method_18800(push.field_1352, 0.1, push.field_1350);
                    mob.field_6037 = true;
                    
                    // Freeze them slightly
                    mob.method_32317(Math.max(mob.method_32312(), 60));
                }

                // Slightly sparkle the walls periodically
                if (wall.remainingTicks % 20 == 0) {
                    // Fires when remainingTicks is a multiple of 20. A 200-tick wall sparkles at
                    // 180, 160, ..., 20, nine times, and a 60-tick wall sparkles at 40 and 20.
                    SpellEngineNetwork.spawnFloorIndicatorRing(wall.world, wall.center, wall.radius, 0.4f, 0.8f, 1.0f);
                }
            }
        }
    }

    /**
     * Shatters an active ice wall, hurling shrapnel shards in a radius and dealing frost damage to nearby mobs.
     */
    public static void shatterIceWall(DestructibleIceWall wall, @Nullable class_3222 shatterer, @Nullable class_1799 spellStack) {
        // Shatter sound chord
        wall.world.method_43128(null, wall.center.field_1352, wall.center.field_1351, wall.center.field_1350,
                class_3417.field_15081, class_3419.field_15245, 1.6f, 0.7f);
        // Three sounds at the wall center with different pitches, followed by a shrapnel nova
        // drawn at 1.6 × the wall radius.
        wall.world.method_43128(null, wall.center.field_1352, wall.center.field_1351, wall.center.field_1350,
                class_3417.field_26979, class_3419.field_15245, 1.8f, 1.3f);
        wall.world.method_43128(null, wall.center.field_1352, wall.center.field_1351, wall.center.field_1350,
                class_3417.field_15152, class_3419.field_15245, 1.0f, 1.5f);

        // Visual shrapnel burst in all directions
        SpellEngineNetwork.broadcastPlayerNova(wall.world, wall.center, wall.radius * 1.6f, 18, "ICE_SHRAPNEL_BURST", 0.88f, 0.95f, 1.0f);

        // Damage nearby entities with shrapnel
        float shrapnelDamage = shatterer != null
                ? evaluateSpellDamage(shatterer, spellStack, 22.0f, WeaponScalingHelper.RgbCategory.BLUE, null)
                : 22.0f;

        // With a shatterer, the 22 base is scaled with a null support; without one, the damage
        // stays a flat 22. The box reaches 1.8 × radius in x and z, so 6.3 blocks each way for a
        // 3.5 wall, plus 2.5 below and 3.5 above the center.
        class_238 shrapnelBox = new class_238(
                wall.center.method_1023(wall.radius * 1.8, 2.5, wall.radius * 1.8),
                wall.center.method_1031(wall.radius * 1.8, 3.5, wall.radius * 1.8));
        // The shatterer is excluded by identity. With a null shatterer only the liveness and type
        // filter applies, so the same hostile-mob set is hit either way.
        List<class_1309> shrapnelVictims = wall.world.method_8390(class_1309.class, shrapnelBox,
                e -> e.method_5805() && (shatterer == null || e != shatterer)
                        && (e instanceof class_1569 || e instanceof class_1308));

        for (class_1309 victim : shrapnelVictims) {
            // Blast shrapnel outward with knockback
            class_243 blastDir = victim.method_19538().method_1020(wall.center);
            // A victim at the center, with a squared offset up to 0.001, is blasted along +y. Its
            // horizontal push then becomes zero and only the fixed 0.35 hop remains.
            class_243 shrapnelPush = (blastDir.method_1027() > 0.001 ? blastDir.method_1029() : new class_243(0.0, 1.0, 0.0)).method_1021(0.85);
            victim.method_18800(shrapnelPush.field_1352, 0.35, shrapnelPush.field_1350);
            victim.field_6037 = true;

            // Damage is applied after the knockback velocity write, using method_48831 with no
            // attacker.
            victim.method_5643(wall.world.method_48963().method_48831(), shrapnelDamage);
            victim.method_32317(Math.max(victim.method_32312(), 160)); // Extended chill

            // Element reactions take a player, so a shatter with no shatterer only knocks back,
            // damages and chills. A null stack is replaced with class_1799.field_8037 before the
            // call.
            if (shatterer != null) {
                ElementalReactionManager.applyElementAndReact(
                        wall.world, shatterer, victim,
                        SpellSynthesisResult.PrimaryElement.FROST,
                        shrapnelDamage,
                        spellStack != null ? spellStack : class_1799.field_8037);
            }
        }
    }

    /**
     * Scans all destructible ice walls and shatters any that the given path [start -> end] intersects.
     */
    private static void shatterIceWallsAlongPath(class_3218 world, class_243 start, class_243 end,
                                                  class_3222 caster, class_1799 spellStack) {
        // Returns at once on an empty set. Walls in another world are skipped by comparing world
        // objects by reference.
        if (ACTIVE_ICE_WALLS.isEmpty()) return;

        Iterator<DestructibleIceWall> it = ACTIVE_ICE_WALLS.iterator();
        while (it.hasNext()) {
            DestructibleIceWall wall = it.next();
            if (wall.world != world) continue;

            // Simple line-sphere intersection: check if the ray passes close to the wall center
            class_243 line = end.method_1020(start);
            double lineLen = line.method_1033();
            // A zero-length path has no direction, for example when the raycast hits right at the
            // eye. It cannot be normalized, so no wall is tested.
            if (lineLen < 0.001) continue;
            class_243 lineDir = line.method_1029();
            class_243 toCenter = wall.center.method_1020(start);
            // The dot product with the unit direction gives the distance along the path to the
            // point nearest the wall center.
            double proj = toCenter.method_1026(lineDir);

            // A wall whose nearest point lies before start or past end is skipped even if it
            // touches an endpoint. For a 10-block path from the origin along x, a wall centered at
            // (12, 0, 0) has proj 12 and is left standing.
            if (proj < 0 || proj > lineLen) continue; // Wall is behind or beyond the beam

            class_243 closestPoint = start.method_1019(lineDir.method_1021(proj));
            // Worked case: a path from (0,0,0) to (10,0,0) and a wall at (5,0,3) with radius 3.5
            // give proj 5, nearest point (5,0,0) and distance 3. That is within 3.5 + 1 = 4.5, so
            // the wall shatters.
            if (closestPoint.method_1022(wall.center) <= wall.radius + 1.0) {
                // Beam intersects this wall: shatter it!
                it.remove();
                shatterIceWall(wall, caster, spellStack);
            }
        }
    }

    /**
     * Hits hostile mobs in a box reaching 3.5 blocks horizontally and 2.5 vertically around the
     * stored point. It uses the stored, already halved damage, attributed to the caster through
     * method_48802. No mana, element reaction or on-hit support is applied.
     */
    private static void executeEchoPulse(ScheduledEcho echo) {
        if (echo.caster == null || echo.world == null) return;
        SpellEngineNetwork.broadcastPlayerNova(echo.world, echo.targetPos, 3.0f, 14, "STAFF_ECHO_PULSE", 0.58f, 0.2f, 0.92f);
        echo.world.method_43128(null, echo.targetPos.field_1352, echo.targetPos.field_1351, echo.targetPos.field_1350, 
                class_3417.field_26980, class_3419.field_15248, 0.9f, 1.7f);

        List<class_1309> targets = echo.world.method_8390(class_1309.class,
                new class_238(echo.targetPos.method_1023(3.5, 2.5, 3.5), echo.targetPos.method_1031(3.5, 2.5, 3.5)),
                e -> e != echo.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        
        for (class_1309 target : targets) {
            target.method_5643(echo.world.method_48963().method_48802(echo.caster), echo.damage);
        }
    }

    /**
     * Draws the ring on each pulse. For harmful zones it then damages hostile mobs in a box that
     * is radius wide each way and 3 blocks up and down, and the archetype substring picks the
     * extra effect.
     */
    private static void executeZonePulse(ActivePeriodicZone zone) {
        if (zone.caster == null || zone.world == null) return;

        // Draw pulsating ring
        SpellEngineNetwork.broadcastPlayerNova(zone.world, zone.center, zone.radius, 16, zone.archetype, zone.r, zone.g, zone.b);

        if (zone.isHarmful) {
            // Blizzard zones pull enemies toward the center
            if (zone.archetype.contains("BLIZZARD")) {
                // Suction strength is 1.2 toward the zone center, over the zone radius.
                SpellWorldInteractions.applyVacuumSuction(zone.world, zone.center, zone.radius, 1.2f);
            }

            List<class_1309> enemies = zone.world.method_8390(class_1309.class,
                    new class_238(
                            zone.center.method_1023(zone.radius, 3.0, zone.radius),
                            zone.center.method_1031(zone.radius, 3.0, zone.radius)
                    ),
                    e -> e != zone.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

            for (class_1309 enemy : enemies) {
                // Reset so that each pulse lands even if the target was hurt inside its
                // invulnerability window, matching the beam.
                enemy.field_6008 = 0;
                enemy.method_5643(zone.world.method_48963().method_48831(), zone.pulsePower);
                // Substrings are checked in this order, so BLIZZARD wins over the fire names. An
                // archetype matching none of them gets only damage. In this class,
                // BLIZZARD_TEMPEST_ZONE takes this branch, VOLCANIC_MAGMA_POOL and
                // LIVING_INFERNO_ZONE take the fire branch, and TEMPORAL_STASIS_ZONE takes the
                // last.
                if (zone.archetype.contains("BLIZZARD")) {
                    enemy.method_6092(new class_1293(class_1294.field_5909, 40, 2, false, false, true));
                    // Frozen ticks are raised to at least 100 and are not lowered if already
                    // higher. The frost reaction below passes the empty stack because the zone
                    // holds no spell stack.
                    enemy.method_32317(Math.max(enemy.method_32312(), 100));
                    // Apply Blizzard frost element
                    ElementalReactionManager.applyElementAndReact(
                            zone.world, zone.caster, enemy, SpellSynthesisResult.PrimaryElement.FROST, zone.pulsePower, class_1799.field_8037);
                } else if (zone.archetype.contains("MAGMA") || zone.archetype.contains("FIRESTORM") || zone.archetype.contains("INFERNO")) {
                    enemy.method_5639(3); // 3 seconds on fire every pulse
                    // Apply Firestorm fire element
                    ElementalReactionManager.applyElementAndReact(
                            zone.world, zone.caster, enemy, SpellSynthesisResult.PrimaryElement.FIRE, zone.pulsePower, class_1799.field_8037);
                } else if (zone.archetype.contains("STASIS")) {
                    // Stasis adds only a 30-tick effect at amplifier 4. With the 10-tick interval
                    // used by the warp, the next pulse reapplies it before it runs out.
                    enemy.method_6092(new class_1293(class_1294.field_5909, 30, 4, false, false, true));
                }
            }
        }
    }

    // ==========================================
    // 1. SPELL DISPATCH
    // ==========================================

    public static boolean executeStaffSpell(class_3222 player, String nodeId, class_1799 slotted, int slot, SupportGemType support) {
        // Returns false for a null or empty id and for ids no branch matches; otherwise it returns
        // the executor's result, which is false only when that executor's mana check fails.
        // Matching ignores case, so STF_ARC_RAY dispatches like stf_arc_ray.
        if (nodeId == null || nodeId.isEmpty()) return false;

        // --- ARCANE ---
        if ("stf_arc_ray".equalsIgnoreCase(nodeId) || "stf_arc_beam".equalsIgnoreCase(nodeId) || "stf_arc_conduit".equalsIgnoreCase(nodeId) || "stf_arc_c1_a".equalsIgnoreCase(nodeId) || "stf_arc_c1_b".equalsIgnoreCase(nodeId)) {
            // Five ids share the beam. The first matching branch wins, so the order of these
            // blocks decides which spell an id reaches.
            return executeDisintegrationBeam(player, slotted, support);
        }
        if ("stf_arc_barrier".equalsIgnoreCase(nodeId) || "stf_arc_shield".equalsIgnoreCase(nodeId)) {
            return executePrismaticManaBarrier(player, slotted, support);
        }
        // stf_arc_c2_a dispatches to the warp here. executeDisintegrationBeam separately checks
        // whether the player owns that node to turn on its pull.
        if ("stf_arc_warp".equalsIgnoreCase(nodeId) || "stf_arc_blink".equalsIgnoreCase(nodeId) || "stf_arc_c2_a".equalsIgnoreCase(nodeId)) {
            return executeAetherPhaseWarp(player, slotted, support);
        }
        // stf_arc_singularity dispatches to the nova. Owning it also enables the beam's pull,
        // because the beam tests node ownership rather than the dispatched id.
        if ("stf_arc_supernova".equalsIgnoreCase(nodeId) || "stf_arc_nova".equalsIgnoreCase(nodeId) || "stf_arc_singularity".equalsIgnoreCase(nodeId) || "stf_arc_c2_b".equalsIgnoreCase(nodeId)) {
            return executeArcaneCataclysmNova(player, slotted, support);
        }
        if ("stf_arc_keystone".equalsIgnoreCase(nodeId)) {
            return executeGrandArchmageTranscendence(player, slotted, support);
        }

        // --- PYROMANCY ---
        if ("stf_pyr_pyroblast".equalsIgnoreCase(nodeId) || "stf_pyr_fireball".equalsIgnoreCase(nodeId) || "stf_pyr_spark".equalsIgnoreCase(nodeId)) {
            return executePyroblastFireball(player, slotted, support);
        }
        if ("stf_pyr_meteor".equalsIgnoreCase(nodeId) || "stf_pyr_c1_b".equalsIgnoreCase(nodeId)) {
            return executeCataclysmicMeteorStrike(player, slotted, support);
        }
        if ("stf_pyr_firestorm".equalsIgnoreCase(nodeId) || "stf_pyr_wave".equalsIgnoreCase(nodeId) || "stf_pyr_wall".equalsIgnoreCase(nodeId) || "stf_pyr_c2_a".equalsIgnoreCase(nodeId)) {
            return executeLivingInfernoFirestorm(player, slotted, support);
        }
        // The c1 pair splits here: stf_pyr_c1_b leads to the meteor above and stf_pyr_c1_a leads
        // to the cluster.
        if ("stf_pyr_apocalypse".equalsIgnoreCase(nodeId) || "stf_pyr_choice_1".equalsIgnoreCase(nodeId) || "stf_pyr_c1_a".equalsIgnoreCase(nodeId) || "stf_pyr_c2_b".equalsIgnoreCase(nodeId)) {
            return executeApocalypseCluster(player, slotted, support);
        }
        if ("stf_pyr_keystone".equalsIgnoreCase(nodeId)) {
            return executeLordOfCataclysms(player, slotted, support);
        }

        // --- CRYOMANCY ---
        if ("stf_cry_lance".equalsIgnoreCase(nodeId) || "stf_cry_chill".equalsIgnoreCase(nodeId) || "stf_cry_c1_a".equalsIgnoreCase(nodeId)) {
            return executeGlacialIceLance(player, slotted, support);
        }
        if ("stf_cry_blizzard".equalsIgnoreCase(nodeId) || "stf_cry_storm".equalsIgnoreCase(nodeId)) {
            return executeHowlingBlizzardStorm(player, slotted, support);
        }
        if ("stf_cry_spikes".equalsIgnoreCase(nodeId) || "stf_cry_wall".equalsIgnoreCase(nodeId) || "stf_cry_c1_b".equalsIgnoreCase(nodeId)) {
            return executeGlacialSpikeField(player, slotted, support);
        }
        if ("stf_cry_tomb".equalsIgnoreCase(nodeId) || "stf_cry_nova".equalsIgnoreCase(nodeId) || "stf_cry_shatter".equalsIgnoreCase(nodeId) || "stf_cry_c2_b".equalsIgnoreCase(nodeId)) {
            return executeAbsoluteZeroTomb(player, slotted, support);
        }
        if ("stf_cry_choice_2".equalsIgnoreCase(nodeId) || "stf_cry_c2_a".equalsIgnoreCase(nodeId) || "stf_cry_barrier".equalsIgnoreCase(nodeId)) {
            return executeIceBlockStasis(player, slotted, support);
        }
        if ("stf_cry_keystone".equalsIgnoreCase(nodeId)) {
            return executeGlacialArchon(player, slotted, support);
        }

        // Unknown ids fall through with no mana spent, no cooldown set and no effect queued.
        return false;
    }

    // ==========================================
    // 2. ARCANE
    // ==========================================

    private static boolean executeDisintegrationBeam(class_3222 player, class_1799 slotted, SupportGemType support) {
        // Cost is 22 times the support's cost multiplier, truncated to int for both the check and
        // the spend. A 1.3 multiplier gives 28.6, charged as 28.
        float cost = 22.0f * (support != null ? support.costMult : 1.0f);
        // The mana check is applied only when method_7337 returns false; the consumeMana call
        // after it is not behind that condition.
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int)cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        // Rank is clamped to at least 1, so a player without ranks gets the base 20. Rank 3 gives
        // 20 + 2 × 3.5 = 27 before weapon and support scaling.
        int rank = Math.max(1, StaffMasteryHelper.getRank(player, "stf_arc_ray"));
        float damage = evaluateSpellDamage(player, slotted, 20.0f + (rank - 1) * 3.5f, WeaponScalingHelper.RgbCategory.BLUE, support);
        // Cooldown in ticks is 140 × multiplier, rounded and floored at 10. A 0.5 multiplier gives
        // 70, and 0.05 would give 7, which is raised to 10.
        int cd = Math.max(10, Math.round(140.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "staff_beam", 20);

        // Slight forward nudge and lift upwards
        class_243 look = player.method_5828(1.0F).method_1029();
        player.method_18800(look.field_1352 * 0.1, 0.05, look.field_1350 * 0.1);
        player.field_6037 = true;

        // Cast effects & thick casting rumbling sound
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14703, class_3419.field_15248, 1.2f, 1.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15019, class_3419.field_15248, 1.0f, 1.4f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_26980, class_3419.field_15248, 1.4f, 1.6f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_38830, class_3419.field_15248, 0.8f, 1.7f);

        // Eye position is the origin of all beams. The nudge above only sets velocity, so the
        // position read here is the one before any movement.
        class_243 start = player.method_33571();

        // Singularity nodes make the beam pull hit enemies toward its end
        boolean hasSingularity = StaffMasteryHelper.hasNode(player, "stf_arc_singularity") || StaffMasteryHelper.hasNode(player, "stf_arc_c2_a");

        // The support supplies one direction per beam. The primary end defaults to the unblocked
        // 24-block point along look, in case no beam matches below.
        List<class_243> beamDirs = SupportGemCombatHelper.getMultishotDirections(look, support);
        class_243 primaryEnd = start.method_1019(look.method_1021(24.0D));

        for (class_243 bDir : beamDirs) {
            class_243 end = start.method_1019(bDir.method_1021(24.0D));

            class_239 hit = world.method_17742(new class_3959(
                    start,
                    end,
                    class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348,
                    player
            ));

            if (hit.method_17783() != class_239.class_240.field_1333) {
                end = hit.method_17784();
            }

            // Reference comparison: primaryEnd takes this beam's shortened end only when the
            // returned list holds the very look object. Otherwise the echo lands at the default
            // point.
            if (bDir == look) primaryEnd = end;

            // Draw chain lightning beam line along multi-point path
            List<class_243> beamPoints = new ArrayList<>();
            // Thirteen points (0 to 12) for the cast path, against eleven in the channel ticks.
            int steps = 12;
            for (int i = 0; i <= steps; i++) {
                beamPoints.add(start.method_35590(end, i / (double) steps));
            }
            SpellEngineNetwork.broadcastChainLightning(world, beamPoints, "ARCANE_DISINTEGRATION_BEAM");

            // Impact ring and burst at the beam end
            SpellEngineNetwork.spawnFloorIndicatorRing(world, end, 2.8f, 0.58f, 0.2f, 0.92f);
            SpellEngineNetwork.broadcastPlayerNova(world, end, 3.5f, 16, "ARCANE_BEAM_BURST", 0.58f, 0.2f, 0.92f);

            // Shatter any ice walls this beam sweeps through!
            shatterIceWallsAlongPath(world, start, end, player, slotted);

            // Raycast entities pierce path
            List<class_1309> hitEnemies = SupportGemCombatHelper.getEntitiesAlongRay(world, player, start, end, 1.8);
            // The cast hit radius is 1.8, wider than the channel's starting 1.61. An entity near
            // the paths of several multishot beams is in several lists and takes damage once per
            // beam.
            for (class_1309 e : hitEnemies) {
                e.method_5643(world.method_48963().method_48831(), damage);
                e.method_6092(new class_1293(class_1294.field_5912, 60, 0));

                if (hasSingularity) {
                    // Pulls toward this beam's end at 0.45 horizontally plus a fixed 0.15 upward.
                    // The y part of the normalized direction is discarded, and an entity standing
                    // exactly at the end gets a zero horizontal pull.
                    class_243 pullDir = end.method_1020(e.method_19538()).method_1029().method_1021(0.45);
                    e.method_18800(pullDir.field_1352, 0.15, pullDir.field_1350);
                    e.field_6037 = true;
                }

                // Plasma element reaction
                ElementalReactionManager.applyElementAndReact(
                        world, player, e, SpellSynthesisResult.PrimaryElement.PLASMA, damage, slotted);
                applyOnHitSupport(player, e, damage, support);
            }
        }

        // Registered after the instant hits, so the first channel tick happens on the next
        // tickServer call. It stores the already scaled damage and replaces any beam this player
        // was channeling.
        ACTIVE_BEAMS.put(player.method_5667(), new ChanneledBeamState(player.method_5667(), world, 30, damage, slotted, support)); // Channeled for 1.5 seconds (30 ticks)

        // Queues an echo at the primary end with half the scaled damage, but only for the
        // ECHO_STRIKE support.
        scheduleEchoIfNeeded(player, primaryEnd, damage, "Disintegration Beam Echo", support);

        // Cooldown key is the SkillNodeId string from the slotted stack's tag when method_7985
        // reports a tag, otherwise an empty key. The executors below share this key rule.
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§d🔮 Activated: Disintegration Beam (Channeled)!").method_27692(class_124.field_1076), true);
        return true;
    }

    private static boolean executePrismaticManaBarrier(class_3222 player, class_1799 slotted, SupportGemType support) {
        // Here the support changes only cost and cooldown; there is no damage, multishot or echo.
        float cost = 25.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int)cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, StaffMasteryHelper.getRank(player, "stf_arc_barrier"));
        // Duration is 200 + 40 × rank, so rank 1 gives 240 ticks and rank 3 gives 320. The same
        // duration is used for the aegis broadcast and both buffs.
        int duration = 200 + (rank * 40);
        int cd = Math.max(10, Math.round(320.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "staff_barrier", 16);

        // Tiny downward stomp
        player.method_18800(0.0, -0.08, 0.0);
        player.field_6037 = true;

        // Conjure sound chord
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_23118, class_3419.field_15248, 1.0f, 1.4f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15150, class_3419.field_15248, 1.2f, 1.6f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15119, class_3419.field_15248, 1.0f, 1.2f);

        // Generate Aegis
        SpellEngineNetwork.broadcastCelestialAegis(world, player, duration, "PRISMATIC_MANA_BARRIER");
        SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), 3.0f, 0.22f, 0.74f, 0.97f);
        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), 3.5f, 18, "BARRIER_CONJURE", 0.58f, 0.2f, 0.92f);

        // Protective buffs for the barrier duration; the first scales with rank
        player.method_6092(new class_1293(class_1294.field_5898, duration, 3 + rank));
        // The second buff keeps a fixed amplifier of 1. The first, above, uses 3 + rank, so it is
        // 4 at rank 1.
        player.method_6092(new class_1293(class_1294.field_5907, duration, 1));

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§d🔮 Activated: Prismatic Mana Barrier!").method_27692(class_124.field_1076), true);
        return true;
    }

    private static boolean executeAetherPhaseWarp(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 20.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int)cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        class_243 startPos = player.method_19538();
        class_243 dir = player.method_5828(1.0F).method_1029();
        // Example: an aoe multiplier of 1.5 extends the warp from 10 to 15 blocks along the look
        // direction.
        double dist = 10.0 * (support != null ? support.aoeMult : 1.0); // Range scales with the support's AoE multiplier

        // Calculate destination, preventing striking walls directly
        class_243 destPos = startPos.method_1019(dir.method_1021(dist));
        // The ray runs one block above the stored position at both ends. A hit cuts the trip
        // short, and the offset below pulls the destination back from the hit point.
        class_239 hit = world.method_17742(new class_3959(
                startPos.method_1031(0.0, 1.0, 0.0),
                destPos.method_1031(0.0, 1.0, 0.0),
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                player
        ));
        if (hit.method_17783() != class_239.class_240.field_1333) {
            destPos = hit.method_17784().method_1020(dir.method_1021(0.8)); // Arrive 0.8 blocks behind block collider
        }

        int cd = Math.max(10, Math.round(200.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "staff_warp", 12);

        // Departure sparkle & sound
        SpellEngineNetwork.spawnFloorIndicatorRing(world, startPos, 2.5f, 0.58f, 0.2f, 0.92f);
        SpellEngineNetwork.broadcastPlayerNova(world, startPos, 2.8f, 14, "WARP_DEPART", 0.58f, 0.2f, 0.92f);
        world.method_43128(null, startPos.field_1352, startPos.field_1351, startPos.field_1350, class_3417.field_14879, class_3419.field_15248, 1.2f, 1.5f);
        world.method_43128(null, startPos.field_1352, startPos.field_1351, startPos.field_1350, class_3417.field_14890, class_3419.field_15248, 1.0f, 1.3f);
        world.method_43128(null, startPos.field_1352, startPos.field_1351, startPos.field_1350, class_3417.field_14716, class_3419.field_15248, 0.6f, 2.0f);

        // Perform relocation
        player.method_14251(world, destPos.field_1352, destPos.field_1351, destPos.field_1350, player.method_36454(), player.method_36455());
        
        // Small forward exit velocity
        player.method_18800(dir.field_1352 * 0.3, 0.05, dir.field_1350 * 0.3);
        // Exit velocity is 0.3 along the look direction horizontally with a small 0.05 lift. The
        // teleport above keeps the caster's yaw and pitch.
        player.field_6037 = true;

        // Arrival burst
        SpellEngineNetwork.broadcastPlayerNova(world, destPos, 3.0f, 16, "WARP_ARRIVE", 0.22f, 0.74f, 0.97f);

        // Stasis buffs: brief invulnerability frames & quick acceleration
        player.method_6092(new class_1293(class_1294.field_5907, 30, 4, false, false, true));
        player.method_6092(new class_1293(class_1294.field_5904, 40, 2, false, false, true));

        // Choice C2-A: leave a temporal stasis zone at the departure point
        if (StaffMasteryHelper.isChoiceSelected(player, "stf_arc_choice_2", "stf_arc_c2_a")) {
            // The stasis zone sits at the departure point with radius 5 and a flat 8 damage per
            // pulse, not scaled by weapon or support. It lasts 80 ticks at a 10-tick interval, so
            // it pulses seven times, at 70, 60, ..., 10.
            ACTIVE_ZONES.add(new ActivePeriodicZone(world, player, startPos, 5.0f, 8.0f, "TEMPORAL_STASIS_ZONE", 0.22f, 0.74f, 0.97f, 80, 10, true));
        }

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§d🔮 Activated: Aether Phase Warp!").method_27692(class_124.field_1076), true);
        return true;
    }

    private static boolean executeArcaneCataclysmNova(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 45.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int)cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, StaffMasteryHelper.getRank(player, "stf_arc_supernova"));
        // Rank 1 gives 35 base, and each further rank adds 5.
        float damage = evaluateSpellDamage(player, slotted, 35.0f + (rank - 1) * 5.0f, WeaponScalingHelper.RgbCategory.BLUE, support);
        // aoe is 14 times the support's aoe multiplier. The query grows the caster's bounding box
        // by aoe on each side, so it is a box whose corners reach about 1.4 × aoe horizontally.
        float aoe = 14.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(440.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "staff_supernova", 22);

        // Cast launch pop (upward velocity of 0.45)
        player.method_18800(0.0, 0.45, 0.0);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.3f, 1.2f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14803, class_3419.field_15248, 1.2f, 1.6f);
        // This sound entry is unwrapped with comp_349 and cast to class_3414 before use. The other
        // sound arguments here are passed directly.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), (class_3414) class_3417.field_23117.comp_349(), class_3419.field_15248, 1.4f, 1.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_38830, class_3419.field_15248, 1.0f, 1.1f);

        // Nova rings rendering
        SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), aoe * 0.5f, 0.58f, 0.2f, 0.92f);
        SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), aoe, 0.91f, 0.47f, 0.98f);
        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), aoe, 24, "ARCANE_SUPERNOVA", 0.58f, 0.2f, 0.92f);

        // Strike everything in circle
        List<class_1309> enemies = world.method_8390(class_1309.class,
                player.method_5829().method_1014(aoe),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48831(), damage);
            // Heavy knockup force
            class_243 knockback = e.method_19538().method_1020(player.method_19538()).method_1029().method_1021(1.6);
            // Knockback is 1.6 horizontal, away from the caster, plus a fixed 0.45 upward.
            e.method_18800(knockback.field_1352, 0.45, knockback.field_1350);
            e.field_6037 = true;
            // A 100-tick effect at amplifier 1, applied before the LIGHTNING reaction.
            e.method_6092(new class_1293(class_1294.field_5911, 100, 1));
            
            // Supernova lightning reaction
            ElementalReactionManager.applyElementAndReact(
                    world, player, e, SpellSynthesisResult.PrimaryElement.LIGHTNING, damage, slotted);
            applyOnHitSupport(player, e, damage, support);
        }

        // The echo is centered on the caster's position at cast time, not on any target.
        scheduleEchoIfNeeded(player, player.method_19538(), damage, "Arcane Supernova Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§d🔮 Activated: Arcane Cataclysm Nova!").method_27692(class_124.field_1076), true);
        return true;
    }

    private static boolean executeGrandArchmageTranscendence(class_3222 player, class_1799 slotted, SupportGemType support) {
        // Deals no damage. It only broadcasts a 240-tick aegis and applies three self-buffs, so
        // the support affects just cost and cooldown.
        float cost = 50.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int)cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        int cd = Math.max(10, Math.round(600.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "staff_archmage", 24);

        // Upward lift
        player.method_18800(0.0, 0.35, 0.0);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14891, class_3419.field_15248, 1.5f, 1.3f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14981, class_3419.field_15248, 0.9f, 1.7f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14709, class_3419.field_15248, 1.2f, 1.6f);

        // Aura ring effect
        SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), 5.0f, 0.91f, 0.47f, 0.98f);
        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), 8.0f, 30, "GRAND_ARCHMAGE_AURA", 0.58f, 0.2f, 0.92f);

        // Archmage aegis shield
        SpellEngineNetwork.broadcastCelestialAegis(world, player, 240, "ARCHMAGE_TRANSCENDENCE");

        // Self buffs
        player.method_6092(new class_1293(class_1294.field_5906, 100, 0));
        // Self-buff durations are 100, 200 and 200 ticks, all shorter than the 240-tick aegis.
        player.method_6092(new class_1293(class_1294.field_5924, 200, 2));
        player.method_6092(new class_1293(class_1294.field_5904, 200, 1));

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§d🔮 Activated: Grand Archmage Transcendence!").method_27692(class_124.field_1076), true);
        return true;
    }

    // ==========================================
    // 3. PYROMANCY
    // ==========================================

    private static boolean executePyroblastFireball(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 15.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int)cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, StaffMasteryHelper.getRank(player, "stf_pyr_pyroblast"));
        // Rank 1 gives 22 base, and rank 4 gives 22 + 3 × 3.5 = 32.5 before scaling.
        float damage = evaluateSpellDamage(player, slotted, 22.0f + (rank - 1) * 3.5f, WeaponScalingHelper.RgbCategory.BLUE, support);
        // Blast half-width is 4 times the aoe multiplier. The query is a cube 8 blocks across at a
        // multiplier of 1, so targets below or above the impact count too.
        float aoe = 4.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(120.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "staff_pyroblast", 12);

        // Backward casting jolt
        class_243 dir = player.method_5828(1.0F).method_1029();
        // Knocks the caster backward at 0.35 along the reversed look direction, with a small 0.08
        // lift.
        player.method_18800(-dir.field_1352 * 0.35, 0.08, -dir.field_1350 * 0.35);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14970, class_3419.field_15248, 1.2f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15231, class_3419.field_15248, 1.0f, 1.2f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15013, class_3419.field_15248, 1.2f, 0.9f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.1f, 1.5f);

        class_243 start = player.method_33571();
        List<class_243> dirs = SupportGemCombatHelper.getMultishotDirections(dir, support);
        // Each shot reaches up to 20 blocks from the eye. The primary target defaults to the
        // unblocked point if no shot direction is the look object itself.
        class_243 primaryTarget = start.method_1019(dir.method_1021(20.0));

        for (class_243 shotDir : dirs) {
            class_243 targetPos = start.method_1019(shotDir.method_1021(20.0));
            class_239 hit = world.method_17742(new class_3959(start, targetPos, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
            if (hit.method_17783() != class_239.class_240.field_1333) targetPos = hit.method_17784();

            // Same reference comparison as the beam for choosing the echo point.
            if (shotDir == dir) primaryTarget = targetPos;

            // Impact ring and explosion
            SpellEngineNetwork.spawnFloorIndicatorRing(world, targetPos, aoe, 0.92f, 0.35f, 0.05f);
            SpellEngineNetwork.broadcastPlayerNova(world, targetPos, aoe, 18, "PYROBLAST_EXPLOSION", 0.98f, 0.75f, 0.14f);

            // Damage and ignite entities inside the blast radius + elemental reaction
            List<class_1309> enemies = world.method_8390(class_1309.class,
                    new class_238(targetPos.method_1023(aoe, aoe, aoe), targetPos.method_1031(aoe, aoe, aoe)),
                    e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
            for (class_1309 e : enemies) {
                // Damage is attributed to the caster through method_48802, unlike the beam's
                // method_48831. An enemy inside two overlapping multishot blasts is hit once per
                // blast.
                e.method_5643(world.method_48963().method_48802(player), damage);
                e.method_5639(5 + rank); // Burn duration scales with rank
                ElementalReactionManager.applyElementAndReact(
                        world, player, e, SpellSynthesisResult.PrimaryElement.FIRE, damage, slotted);
                applyOnHitSupport(player, e, damage, support);
            }
        }

        scheduleEchoIfNeeded(player, primaryTarget, damage, "Pyroblast Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§6🔥 Activated: Pyroblast Fireball!").method_27692(class_124.field_1065), true);
        // Fired with both a namespaced and a bare id. Any Throwable from the hooks is swallowed,
        // so the cast still returns true after mana and cooldown were applied.
        try {
            QuestHooks.triggerSpellCast(player, "dalsavik_spell_engine:fireball");
            QuestHooks.triggerSpellCast(player, "fireball");
        } catch (Throwable ignored) {}
        return true;
    }

    private static boolean executeCataclysmicMeteorStrike(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 30.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int)cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, StaffMasteryHelper.getRank(player, "stf_pyr_meteor"));
        // Rank 2 gives 34 + 5.5 = 39.5 before scaling.
        float damage = evaluateSpellDamage(player, slotted, 34.0f + (rank - 1) * 5.5f, WeaponScalingHelper.RgbCategory.BLUE, support);
        float aoe = 8.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(400.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "staff_meteor", 20);

        // Find look-target impact coords
        class_243 start = player.method_33571();
        class_243 dir = player.method_5828(1.0F).method_1029();
        class_243 targetPos = start.method_1019(dir.method_1021(24.0));
        // The target is the first block hit within 24 blocks of the eye, otherwise the 24-block
        // point in the air.
        class_239 hit = world.method_17742(new class_3959(start, targetPos, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        if (hit.method_17783() != class_239.class_240.field_1333) targetPos = hit.method_17784();

        // Cast anticipation rumble sound
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14865, class_3419.field_15248, 1.5f, 0.7f);

        // Impact sounds at the target
        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_15152, class_3419.field_15248, 1.6f, 0.6f);
        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_19198, class_3419.field_15248, 1.2f, 0.8f);
        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14833, class_3419.field_15248, 1.3f, 0.5f);

        // Impact ring and meteor calldown
        SpellEngineNetwork.spawnFloorIndicatorRing(world, targetPos, aoe, 0.86f, 0.15f, 0.15f);
        SpellEngineNetwork.broadcastTargetedCalldown(world, targetPos, 15, 30, "CELESTIAL_METEOR");

        // Pull enemies toward the crater
        SpellWorldInteractions.applyVacuumSuction(world, targetPos, aoe * 0.9f, 1.6f);
        // Suction reaches 0.9 × aoe at strength 1.6, slightly inside the damage box's half-width.
        SpellEngineNetwork.broadcastPlayerNova(world, targetPos, aoe, 22, "METEOR_CRATER_NOVA", 0.92f, 0.35f, 0.05f);

        // Damage box is a cube of half-width aoe, 16 blocks across at a multiplier of 1. Burn
        // length is 8 + rank, so 9 at rank 1.
        List<class_1309> enemies = world.method_8390(class_1309.class,
                new class_238(targetPos.method_1023(aoe, aoe, aoe), targetPos.method_1031(aoe, aoe, aoe)),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48802(player), damage);
            e.method_5639(8 + rank); // severe burns
            ElementalReactionManager.applyElementAndReact(
                    world, player, e, SpellSynthesisResult.PrimaryElement.FIRE, damage, slotted);
            applyOnHitSupport(player, e, damage, support);
        }

        // Choice C1-B: lasting magma pool (periodic zone) at the impact
        if (StaffMasteryHelper.isChoiceSelected(player, "stf_pyr_choice_1", "stf_pyr_c1_b")) {
            // Pool radius is 0.8 × aoe, and each pulse deals a quarter of the scaled hit. It runs
            // 200 ticks at interval 20, so nine pulses. Its archetype contains MAGMA, so
            // executeZonePulse ignites and applies FIRE.
            ACTIVE_ZONES.add(new ActivePeriodicZone(world, player, targetPos, aoe * 0.8f, damage * 0.25f, "VOLCANIC_MAGMA_POOL", 0.92f, 0.35f, 0.05f, 200, 20, true));
        }

        scheduleEchoIfNeeded(player, targetPos, damage, "Meteor Strike Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§6🔥 Activated: Cataclysmic Meteor Strike!").method_27692(class_124.field_1065), true);
        return true;
    }

    private static boolean executeLivingInfernoFirestorm(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 35.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int)cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        // Rank feeds the zone damage, the wave damage and the wave's burn length of 6 + rank.
        int rank = Math.max(1, StaffMasteryHelper.getRank(player, "stf_pyr_firestorm"));
        float aoe = 10.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(500.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "staff_firestorm", 22);

        // Buff casting boost
        player.method_6092(new class_1293(class_1294.field_5904, 120, 1));
        // Self buffs of 120 and 200 ticks, at amplifiers 1 and 0.
        player.method_6092(new class_1293(class_1294.field_5918, 200, 0));

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15013, class_3419.field_15248, 1.3f, 1.1f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14734, class_3419.field_15248, 1.4f, 0.9f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14993, class_3419.field_15248, 1.5f, 1.2f);

        // Firestorm ring and nova around the caster
        SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), aoe, 0.98f, 0.75f, 0.14f);
        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), aoe, 22, "INFERNO_FIRESTORM", 0.92f, 0.35f, 0.05f);
        
        // Wind gust in the look direction
        class_243 lookDir = player.method_5828(1.0F).method_1029();
        // The gust starts at the feet and goes along the look direction, with a range equal to
        // aoe.
        SpellWorldInteractions.applyWindGust(world, player.method_19538(), lookDir, aoe, 1.4f, 0.2f);

        // Create the radiant heat periodic zone
        float firestormDamage = evaluateSpellDamage(player, slotted, 12.0f + (rank - 1) * 2.5f, WeaponScalingHelper.RgbCategory.BLUE, support);
        // The zone stays at the cast position and deals 12 + 2.5 × (rank − 1) per pulse. It lasts
        // 120 ticks at interval 20, so five pulses, and INFERNO in the archetype selects the fire
        // branch.
        ACTIVE_ZONES.add(new ActivePeriodicZone(world, player, player.method_19538(), aoe, firestormDamage, "LIVING_INFERNO_ZONE", 0.92f, 0.35f, 0.05f, 120, 20, true));

        // Heat wave travelling in the look direction
        class_243 waveStart = player.method_19538().method_1031(0.0, 0.5, 0.0);
        // A second, separate evaluateSpellDamage call with base 24 + 3.5 × (rank − 1), so the
        // support damage roll is taken again rather than shared with the zone.
        float waveDmg = evaluateSpellDamage(player, slotted, 24.0f + (rank - 1) * 3.5f, WeaponScalingHelper.RgbCategory.BLUE, support);
        // Each entity the wave helper passes to this callback takes waveDmg, a 6 + rank burn, the
        // FIRE reaction and on-hit support. The caster's filtering and stepping are left to the
        // helper.
        SupportGemCombatHelper.scheduleTravelingWave(
                world, player, waveStart, lookDir, 14.0, 2.2, 2.5f, 0.98f, 0.45f, 0.08f, "PYROCLASTIC_HEAT_WAVE", support,
                (e, stepPos) -> {
                    e.method_5643(world.method_48963().method_48802(player), waveDmg);
                    e.method_5639(6 + rank);
                    ElementalReactionManager.applyElementAndReact(
                            world, player, e, SpellSynthesisResult.PrimaryElement.FIRE, waveDmg, slotted);
                    applyOnHitSupport(player, e, waveDmg, support);
                }
        );

        // The echo uses the wave damage, not the zone damage, and is centered on the caster.
        scheduleEchoIfNeeded(player, player.method_19538(), waveDmg, "Inferno Firestorm Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§6🔥 Activated: Living Inferno Firestorm!").method_27692(class_124.field_1065), true);
        return true;
    }

    private static boolean executeApocalypseCluster(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 25.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int)cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        // Fixed base of 18 with no rank term, shared by all three impacts.
        float damage = evaluateSpellDamage(player, slotted, 18.0f, WeaponScalingHelper.RgbCategory.BLUE, support);
        float aoe = 3.5f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(280.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "staff_apocalypse", 16);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14917, class_3419.field_15248, 1.2f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.1f, 1.4f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14970, class_3419.field_15248, 1.0f, 1.2f);

        // 3 meteor impacts side by side in front of the player
        class_243 look = player.method_5828(1.0F).method_1029();
        // The cross product of look with world up is a horizontal axis perpendicular to look. When
        // look is straight up or down the product is zero and normalizes to zero, so the three
        // impacts fall on one point.
        class_243 right = look.method_1036(new class_243(0.0, 1.0, 0.0)).method_1029();

        // Impacts are placed 14 blocks from the eye along look with no block raycast, unlike the
        // pyroblast and meteor.
        class_243 centerImpact = player.method_33571().method_1019(look.method_1021(14.0));
        class_243 leftImpact = centerImpact.method_1019(right.method_1021(-4.0));
        // Side impacts sit 4 blocks either way. With a box half-width of 3.5 the neighboring boxes
        // overlap by 3 blocks, so an enemy in an overlap appears in two lists and the damage call
        // runs for it twice.
        class_243 rightImpact = centerImpact.method_1019(right.method_1021(4.0));

        class_243[] impacts = {leftImpact, centerImpact, rightImpact};
        for (class_243 imp : impacts) {
            SpellEngineNetwork.spawnFloorIndicatorRing(world, imp, aoe, 0.92f, 0.35f, 0.05f);
            SpellEngineNetwork.broadcastPlayerNova(world, imp, aoe, 16, "CLUSTER_METEOR_IMPACT", 0.98f, 0.75f, 0.14f);

            List<class_1309> enemies = world.method_8390(class_1309.class,
                    new class_238(imp.method_1023(aoe, aoe, aoe), imp.method_1031(aoe, aoe, aoe)),
                    e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
            for (class_1309 e : enemies) {
                e.method_5643(world.method_48963().method_48802(player), damage);
                // Fixed 4 burn, with no rank scaling.
                e.method_5639(4);
                ElementalReactionManager.applyElementAndReact(
                        world, player, e, SpellSynthesisResult.PrimaryElement.FIRE, damage, slotted);
                applyOnHitSupport(player, e, damage, support);
            }
        }

        // The echo lands on the center impact only.
        scheduleEchoIfNeeded(player, centerImpact, damage, "Apocalypse Cluster Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§6🔥 Activated: Apocalypse Cluster!").method_27692(class_124.field_1065), true);
        return true;
    }

    private static boolean executeLordOfCataclysms(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 40.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int)cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        // aoe is 12 times the multiplier. The damage query grows the caster's bounding box by aoe,
        // while the nova is drawn at aoe + 2.
        float aoe = 12.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(600.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "staff_lord_cataclysm", 24);

        // Slam into the ground with shockwaves
        player.method_18800(0.0, -1.2, 0.0); // slam down
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14792, class_3419.field_15248, 1.2f, 1.3f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14956, class_3419.field_15248, 1.4f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14931, class_3419.field_15248, 1.2f, 1.1f);

        SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), aoe, 0.86f, 0.15f, 0.15f);
        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), aoe + 2.0f, 28, "LORD_CATACLYSM_NOVA", 0.92f, 0.35f, 0.05f);

        List<class_1309> enemies = world.method_8390(class_1309.class,
                player.method_5829().method_1014(aoe),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        // Fixed 42 base, evaluated after the query. Every enemy in the list takes the same value
        // and a 12 burn.
        float damage = evaluateSpellDamage(player, slotted, 42.0f, WeaponScalingHelper.RgbCategory.BLUE, support);
        for (class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48802(player), damage);
            e.method_5639(12);
            ElementalReactionManager.applyElementAndReact(
                    world, player, e, SpellSynthesisResult.PrimaryElement.FIRE, damage, slotted);
            applyOnHitSupport(player, e, damage, support);
        }

        // Self buffs
        player.method_6092(new class_1293(class_1294.field_5918, 400, 0));
        // Self buffs of 400 and 300 ticks follow the strike.
        player.method_6092(new class_1293(class_1294.field_5910, 300, 2));

        scheduleEchoIfNeeded(player, player.method_19538(), damage, "Lord of Cataclysms Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§6🔥 Activated: Lord of Cataclysms!").method_27692(class_124.field_1065), true);
        return true;
    }

    // ==========================================
    // 4. CRYOMANCY
    // ==========================================

    private static boolean executeGlacialIceLance(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 18.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int)cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, StaffMasteryHelper.getRank(player, "stf_cry_lance"));
        // Rank 1 gives 22 base, the same formula as the pyroblast and spike field.
        float damage = evaluateSpellDamage(player, slotted, 22.0f + (rank - 1) * 3.5f, WeaponScalingHelper.RgbCategory.BLUE, support);
        int cd = Math.max(10, Math.round(100.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "staff_lance", 12);

        class_243 dir = player.method_5828(1.0F).method_1029();
        // Replaces the current velocity with a forward push of 0.85 times look's x and z, plus a
        // 0.05 lift.
        player.method_18800(dir.field_1352 * 0.85, 0.05, dir.field_1350 * 0.85); // dash forward slightly

        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15081, class_3419.field_15248, 1.2f, 1.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14600, class_3419.field_15248, 1.2f, 1.5f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_26942, class_3419.field_15248, 1.3f, 1.7f);

        class_243 start = player.method_33571();
        List<class_243> lanceDirs = SupportGemCombatHelper.getMultishotDirections(dir, support);
        class_243 primaryEnd = start.method_1019(dir.method_1021(20.0));

        for (class_243 lanceDir : lanceDirs) {
            class_243 end = start.method_1019(lanceDir.method_1021(20.0));

            // Each lance reaches up to 20 blocks from the eye and stops at the first block hit.
            class_239 hit = world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
            if (hit.method_17783() != class_239.class_240.field_1333) end = hit.method_17784();

            // Same reference comparison as the beam for the echo point.
            if (lanceDir == dir) primaryEnd = end;

            // Ice lance impact sparkle
            SpellEngineNetwork.spawnFloorIndicatorRing(world, end, 2.5f, 0.02f, 0.71f, 0.83f);
            SpellEngineNetwork.broadcastPlayerNova(world, end, 3.2f, 16, "GLACIAL_LANCE_IMPACT", 0.88f, 0.95f, 1.0f);

            // Shatter any active Ice Walls along the Ice Lance trajectory path!
            shatterIceWallsAlongPath(world, start, end, player, slotted);

            // Pierce every entity along the lance path
            List<class_1309> enemies = SupportGemCombatHelper.getEntitiesAlongRay(world, player, start, end, 1.6);
            // Lance hit radius is 1.6. The lance also shatters walls on its path before damage, so
            // a wall does not shield enemies behind it.
            for (class_1309 e : enemies) {
                e.method_5643(world.method_48963().method_48831(), damage);
                // Sets frozen ticks to 140 outright rather than taking the maximum, unlike the ice
                // wall and shrapnel, so a higher existing value is lowered.
                e.method_32317(140); // extended freeze counter
                e.method_6092(new class_1293(class_1294.field_5909, 60, 2));
                ElementalReactionManager.applyElementAndReact(
                        world, player, e, SpellSynthesisResult.PrimaryElement.FROST, damage, slotted);
                applyOnHitSupport(player, e, damage, support);
            }
        }

        scheduleEchoIfNeeded(player, primaryEnd, damage, "Glacial Lance Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§b❄ Activated: Glacial Ice Lance!").method_27692(class_124.field_1075), true);
        // Same hook pattern as the pyroblast, with ice projectile ids; failures are swallowed.
        try {
            QuestHooks.triggerSpellCast(player, "dalsavik_spell_engine:ice_projectile");
            QuestHooks.triggerSpellCast(player, "ice_projectile");
        } catch (Throwable ignored) {}
        return true;
    }

    private static boolean executeHowlingBlizzardStorm(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 28.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int)cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        // aoe is 8 times the multiplier and serves as both the ring radius and the zone radius.
        float aoe = 8.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(360.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "staff_blizzard", 20);

        // Storm center 4 blocks along the look direction
        class_243 groundPos = player.method_19538().method_1019(player.method_5828(1.0F).method_1021(4.0));

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14572, class_3419.field_15248, 1.4f, 0.6f);
        world.method_43128(null, groundPos.field_1352, groundPos.field_1351, groundPos.field_1350, class_3417.field_27852, class_3419.field_15248, 1.2f, 1.4f);
        world.method_43128(null, groundPos.field_1352, groundPos.field_1351, groundPos.field_1350, class_3417.field_14769, class_3419.field_15248, 1.1f, 1.8f);

        SpellEngineNetwork.spawnFloorIndicatorRing(world, groundPos, aoe, 0.02f, 0.71f, 0.83f);
        SpellEngineNetwork.broadcastPlayerNova(world, groundPos, aoe, 24, "BLIZZARD_TEMPEST_RING", 0.88f, 0.95f, 1.0f);

        // Active Tempest Zone
        float blizzardDamage = evaluateSpellDamage(player, slotted, 8.0f, WeaponScalingHelper.RgbCategory.BLUE, support);
        // Base 8 damage per pulse. It lasts 160 ticks at interval 20, so seven pulses, 140 down to
        // 20. Each pulse applies suction and frost because the archetype contains BLIZZARD.
        ACTIVE_ZONES.add(new ActivePeriodicZone(world, player, groundPos, aoe, blizzardDamage, "BLIZZARD_TEMPEST_ZONE", 0.02f, 0.71f, 0.83f, 160, 20, true));

        // Choice C1-A: glacial comet calldown on the storm center
        if (StaffMasteryHelper.isChoiceSelected(player, "stf_cry_choice_1", "stf_cry_c1_a")) {
            // The comet is a broadcast only; this method applies no extra damage for it.
            SpellEngineNetwork.broadcastTargetedCalldown(world, groundPos, 20, 35, "GLACIAL_COMET");
        }

        // scheduleEchoIfNeeded halves the value, so doubling first makes the echo hit for exactly
        // blizzardDamage.
        scheduleEchoIfNeeded(player, groundPos, blizzardDamage * 2.0f, "Blizzard Storm Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§b❄ Activated: Howling Blizzard Storm!").method_27692(class_124.field_1075), true);
        return true;
    }

    private static boolean executeGlacialSpikeField(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 24.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int)cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, StaffMasteryHelper.getRank(player, "stf_cry_spikes"));
        // Rank 1 gives 22 base before scaling, with 3.5 added per further rank.
        float damage = evaluateSpellDamage(player, slotted, 22.0f + (rank - 1) * 3.5f, WeaponScalingHelper.RgbCategory.BLUE, support);

        int cd = Math.max(10, Math.round(240.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "staff_spikes", 16);

        // Ground slam cast dash down
        player.method_18800(0.0, -0.7, 0.0);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_43154, class_3419.field_15248, 1.3f, 1.5f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15026, class_3419.field_15248, 1.4f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.2f, 1.4f);

        // Spike wave erupting forward over 12 blocks
        class_243 origin = player.method_19538();
        class_243 forward = player.method_5828(1.0F).method_1029();
        
        // Each entity the helper passes in takes damage, a 0.48 upward launch that replaces its
        // velocity, 120 frozen ticks set outright, the FROST reaction and on-hit support.
        SupportGemCombatHelper.scheduleTravelingWave(
                world, player, origin, forward, 12.0, 2.0, 2.0f, 0.88f, 0.95f, 1.0f, "GLACIAL_SPIKE_ERUPT", support,
                (e, stepPos) -> {
                    e.method_5643(world.method_48963().method_48831(), damage);
                    e.method_18800(0.0, 0.48, 0.0); // launch hit target into air
                    e.field_6037 = true;
                    e.method_32317(120);
                    ElementalReactionManager.applyElementAndReact(
                            world, player, e, SpellSynthesisResult.PrimaryElement.FROST, damage, slotted);
                    applyOnHitSupport(player, e, damage, support);
                }
        );

        // Summon destructible Ice Wall directly in front of player (8 blocks forward)
        class_243 wallPos = origin.method_1019(forward.method_1021(8.0));
        // The wall sits 8 blocks ahead at feet height, faces forward, and has radius 3.5, health
        // 120 and 200 ticks. The caster's own later beams and lances shatter it too, since
        // shatterIceWallsAlongPath does not compare casterUuid.
        ACTIVE_ICE_WALLS.add(new DestructibleIceWall(world, wallPos, forward, 3.5f, 120, 200, player.method_5667()));

        SpellEngineNetwork.spawnFloorIndicatorRing(world, wallPos, 3.5f, 0.02f, 0.71f, 0.83f);
        SpellEngineNetwork.broadcastPlayerNova(world, wallPos, 4.0f, 20, "ICE_WALL_CONJURE", 0.88f, 0.95f, 1.0f);

        // The echo lands at the wall position, not along the spike path.
        scheduleEchoIfNeeded(player, wallPos, damage, "Glacial Spike Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§b❄ Activated: Glacial Spike Field & Ice Wall!").method_27692(class_124.field_1075), true);
        return true;
    }

    private static boolean executeAbsoluteZeroTomb(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 36.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int)cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        // aoe is 12 times the multiplier; the ring is drawn at half and full aoe, and the query
        // grows the bounding box by aoe.
        float aoe = 12.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(480.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "staff_tomb", 22);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15081, class_3419.field_15248, 1.5f, 0.6f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_27853, class_3419.field_15248, 1.4f, 0.9f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14979, class_3419.field_15248, 1.3f, 1.6f);

        SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), aoe * 0.5f, 0.01f, 0.52f, 0.78f); // flash freeze
        SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), aoe, 0.02f, 0.71f, 0.83f);
        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), aoe, 26, "ABSOLUTE_ZERO_TOMB", 0.88f, 0.95f, 1.0f);

        List<class_1309> enemies = world.method_8390(class_1309.class,
                player.method_5829().method_1014(aoe),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        // Fixed 26 base, evaluated after the query.
        float damage = evaluateSpellDamage(player, slotted, 26.0f, WeaponScalingHelper.RgbCategory.BLUE, support);

        for (class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48831(), damage);
            // Frozen ticks are set to 240 outright, overriding lower or higher values.
            e.method_32317(240); // extended absolute freeze
            e.method_6092(new class_1293(class_1294.field_5909, 70, 4)); // high stagger
            e.method_6092(new class_1293(class_1294.field_5911, 100, 2));

            // Frost reaction; any bonus reaction damage is dealt on top
            float bonusReactionDmg = ElementalReactionManager.applyElementAndReact(
                    world, player, e, SpellSynthesisResult.PrimaryElement.FROST, damage, slotted);
            if (bonusReactionDmg > 0) {
                // Applied only for a positive reaction return; zero or less adds no second hit.
                e.method_5643(world.method_48963().method_48831(), bonusReactionDmg);
            }
            applyOnHitSupport(player, e, damage, support);
        }

        scheduleEchoIfNeeded(player, player.method_19538(), damage, "Absolute Zero Tomb Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§b❄ Activated: Absolute Zero Tomb!").method_27692(class_124.field_1075), true);
        return true;
    }

    private static boolean executeIceBlockStasis(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 30.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int)cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        // No rank term. The support affects cost, cooldown and the heal roll only.
        int cd = Math.max(10, Math.round(500.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "staff_ice_block", 18);

        // Stop in place
        player.method_18800(0.0, 0.0, 0.0);
        // Zeroes velocity on all three axes, so the caster loses its current momentum at the cast.
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14843, class_3419.field_15248, 1.4f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_26980, class_3419.field_15248, 1.2f, 1.4f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15150, class_3419.field_15248, 1.0f, 1.8f);

        SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), 2.5f, 0.88f, 0.95f, 1.0f);
        // The dome wall queued after the aegis sits on the caster's position, with radius 2.5,
        // health 150 and 60 ticks to match the aegis. It shoves hostile mobs out while the caster
        // is encased.
        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), 2.8f, 20, "ICE_BLOCK_CONJURE", 0.02f, 0.71f, 0.83f);

        // Stasis aegis shield
        SpellEngineNetwork.broadcastCelestialAegis(world, player, 60, "ICE_BLOCK_STASIS");

        // Place a lingering dome wall (Destructible Ice Wall)
        ACTIVE_ICE_WALLS.add(new DestructibleIceWall(world, player.method_19538(), player.method_5828(1.0F).method_1029(), 2.5f, 150, 60, player.method_5667()));

        // Heal scaled like spell damage while encased
        float healAmt = evaluateSpellDamage(player, slotted, 12.0f, WeaponScalingHelper.RgbCategory.BLUE, support);
        // The heal uses the spell-damage formula with base 12, so weapon scaling and the support
        // roll raise it as they would raise damage.
        player.method_6025(healAmt);
        player.method_6092(new class_1293(class_1294.field_5907, 60, 4));
        // Both self effects last 60 ticks at amplifier 4, matching the wall and the aegis.
        player.method_6092(new class_1293(class_1294.field_5909, 60, 4));

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§b❄ Activated: Ice Block Stasis!").method_27692(class_124.field_1075), true);
        return true;
    }

    private static boolean executeGlacialArchon(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 45.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, (int) cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + (int)cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, (int) cost);

        class_3218 world = player.method_51469();
        // aoe is 10 times the multiplier. The nova is drawn at aoe + 2 while the query uses aoe.
        float aoe = 10.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(600.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "staff_glacial_archon", 24);

        // Small upward pop
        player.method_18800(0.0, 0.3, 0.0);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14703, class_3419.field_15248, 1.4f, 1.5f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15081, class_3419.field_15248, 1.2f, 1.9f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14709, class_3419.field_15248, 1.2f, 1.8f);

        SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), aoe, 0.02f, 0.71f, 0.83f);
        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), aoe + 2.0f, 30, "GLACIAL_ARCHON_PULSE", 0.88f, 0.95f, 1.0f);

        List<class_1309> enemies = world.method_8390(class_1309.class,
                player.method_5829().method_1014(aoe),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        // Fixed 40 base, evaluated after the query.
        float damage = evaluateSpellDamage(player, slotted, 40.0f, WeaponScalingHelper.RgbCategory.BLUE, support);

        for (class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48831(), damage);
            // Frozen ticks are set to 200 outright.
            e.method_32317(200);
            e.method_6092(new class_1293(class_1294.field_5909, 100, 2));
            float bonus = ElementalReactionManager.applyElementAndReact(
                    world, player, e, SpellSynthesisResult.PrimaryElement.FROST, damage, slotted);
            // Bonus reaction damage is dealt as a separate hit, as in the tomb.
            if (bonus > 0) e.method_5643(world.method_48963().method_48831(), bonus);
            applyOnHitSupport(player, e, damage, support);
        }

        // Self buffs of 120 and 200 ticks, applied after the strike.
        player.method_6092(new class_1293(class_1294.field_5906, 120, 0));
        player.method_6092(new class_1293(class_1294.field_5907, 200, 1));

        scheduleEchoIfNeeded(player, player.method_19538(), damage, "Glacial Archon Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§b❄ Activated: Glacial Archon!").method_27692(class_124.field_1075), true);
        return true;
    }

    /**
     * Pass-through to SupportGemCombatHelper.applyOnHitSupport, so the executors route on-hit
     * support through one private method.
     */
    private static void applyOnHitSupport(class_3222 player, class_1309 target, float baseDamage, SupportGemType support) {
        SupportGemCombatHelper.applyOnHitSupport(player, target, baseDamage, support);
    }

    /**
     * Queues an echo only for the ECHO_STRIKE support; a null support does not match, so nothing
     * is queued. The echo stores half the given damage, a 20-tick delay and the player's current
     * world; for example, 40 damage gives a 20-damage echo one second later at 20 ticks per
     * second.
     */
    private static void scheduleEchoIfNeeded(class_3222 player, class_243 pos, float damage, String spellName, SupportGemType support) {
        if (support == SupportGemType.ECHO_STRIKE) {
            ACTIVE_ECHOS.add(new ScheduledEcho(player.method_51469(), player, pos, damage * 0.5f, spellName, 20));
        }
    }
}
