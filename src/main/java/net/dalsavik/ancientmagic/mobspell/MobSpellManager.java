package net.dalsavik.ancientmagic.mobspell;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.dalsavik.ancientmagic.AdventureMagicMod;
import net.dalsavik.core.effect.SpellStatusEffects;
import net.dalsavik.cosmicrpg.mob.MobScalingManager;
import net.dalsavik.realm.entity.wyrd.WyrdMob;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1429;
import net.minecraft.class_1569;
import net.minecraft.class_1588;
import net.minecraft.class_1614;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

/**
 * All state is static and keyed by mob UUID, so one set of maps serves every world. tickServer is
 * called once per world, and each step skips entries that belong to another world.
 */
public class MobSpellManager {

    // ==========================================
    // 1. SERVER-SIDE STATE & COOLDOWNS
    // ==========================================
    private static final Map<UUID, MobSpellCastState> ACTIVE_CASTS = new ConcurrentHashMap<>();
    
    /**
     * Maps MobUUID -> (SpellID -> ExpireTime)
     */
    private static final Map<UUID, Map<class_2960, Long>> SPELL_COOLDOWNS = new ConcurrentHashMap<>();
    
    /**
     * Maps MobUUID -> next allowed casting tick.
     * After a finished cast an individual mob waits 20.0 seconds (400 ticks) before a new cast,
     * plus natural cooldown pacing.
     */
    private static final Map<UUID, Long> INDIVIDUAL_MOB_PACING = new ConcurrentHashMap<>();

    /** Alias of the individual mob pacing map. */
    public static final Map<UUID, Long> GLOBAL_COOLDOWNS = MobSpellManager.INDIVIDUAL_MOB_PACING;

    /** Persistent state for active Support Auras. */
    public static class ActiveAuraInstance {
        private final class_3218 world;
        private final UUID casterUuid;
        private final double radius;
        private final int schoolColor;
        private final String name;
        private int remainingTicks;
        private final Consumer<class_1308> allyBuff;
        private final Consumer<class_1309> playerDebuff;

        public ActiveAuraInstance(
                class_3218 world,
                UUID casterUuid,
                double radius,
                int schoolColor,
                String name,
                int durationTicks,
                Consumer<class_1308> allyBuff,
                Consumer<class_1309> playerDebuff) {
            this.world = world;
            this.casterUuid = casterUuid;
            this.radius = radius;
            this.schoolColor = schoolColor;
            this.name = name;
            // A duration of zero or less still gives one tick. That tick ends the aura without a
            // pulse, because the counter is decremented before it is checked.
            this.remainingTicks = Math.max(1, durationTicks);
            this.allyBuff = allyBuff;
            this.playerDebuff = playerDebuff;
        }

        public ActiveAuraInstance(
                UUID casterUuid,
                class_3218 world,
                class_1308 mob,
                double radius,
                int durationTicks,
                Consumer<class_1308> allyBuff,
                Consumer<class_1309> playerDebuff) {
            this(world, casterUuid, radius, 0xFFFFFF, mob != null ? mob.method_5477().getString() : "Aura", durationTicks, allyBuff, playerDebuff);
        }

        /**
         * Returns whether the aura should be kept. A pulse fires when the decremented counter is a
         * positive multiple of 20, never at registration: a 100-tick aura pulses at 80, 60, 40 and
         * 20 and ends at 0.
         */
        public boolean tick(class_3218 currentWorld) {
            if (this.world != currentWorld) {
                // The shared list is walked by every world's pass, so an aura must survive the
                // passes of other worlds.
                return true; // Keep alive; only ticked in its own world.
            }

            class_1297 entity = world.method_14190(casterUuid);
            if (entity instanceof class_1308 m && m.method_5805()) {
                // If it's a narrative boss, keep it.
                if (m instanceof WyrdMob) {
                    // Narrative bosses skip the level check below.
                    remainingTicks--;
                    if (remainingTicks % 20 == 0 && remainingTicks > 0) {
                        MobSpellRegistry.applySupportAura(world, m, radius, allyBuff, playerDebuff);
                    }
                    return remainingTicks > 0;
                }
                
                // For other mobs, require level 10 or higher.
                if (MobScalingManager.calculateMobLevel(m) < 10) {
                    // Dropping the aura here is final; it does not come back if the mob's level
                    // later rises.
                    return false;
                }

                remainingTicks--;

                // Periodic pulse every 20 ticks
                if (remainingTicks % 20 == 0 && remainingTicks > 0) {
                    MobSpellRegistry.applySupportAura(world, m, radius, allyBuff, playerDebuff);
                }

                return remainingTicks > 0;
            }
            // The caster is not found in this world, is not a class_1308, or is no longer alive.
            return false;
        }

        public UUID getCasterUuid() { return casterUuid; }
    }


    private static final List<ActiveAuraInstance> ACTIVE_AURAS = new CopyOnWriteArrayList<>();

    public static void registerActiveAura(ActiveAuraInstance aura) {
        if (aura != null) {
            ACTIVE_AURAS.add(aura);
        }
    }

    /**
     * Main server updater for a server world.
     */
    public static void tickServer(class_3218 world) {
        if (world == null) return;
        
        // No spellcasting in the overworld or the building dimension
        if (world.method_27983() == class_1937.field_25179 || 
            world.method_27983() == ModDimensions.BUILDING_DIMENSION_KEY) {
            return;
        }

        long worldTime = world.method_8510();

        // 1. Tick active casts (updates state, cancels if caster lost, and applies payloads on completion)
        tickActiveCasts(world);

        // 2. Evaluate and register new casts every 10 ticks (0.5s)
        if (worldTime % 10 == 0) {
            // Because evaluation runs only every 10 ticks, every pacing delay below is in effect
            // rounded up to the next evaluation tick.
            evaluateEligibleMobs(world);
        }

        // 3. Prune expired cooldown entries
        if (worldTime % 200 == 0) {
            // On such ticks this runs once per world; the later passes find nothing more to
            // remove.
            pruneExpiredCooldowns(worldTime);
        }

        // 4. Tick active support auras
        ACTIVE_AURAS.removeIf(aura -> !aura.tick(world));
    }

    private static void tickActiveCasts(class_3218 world) {
        class_2960 currentDim = world.method_27983().method_29177();
        // The ConcurrentHashMap iterator supports remove and tolerates the map changing during the
        // loop.
        var it = ACTIVE_CASTS.entrySet().iterator();
        while (it.hasNext()) {
            var entry = it.next();
            UUID mobUuid = entry.getKey();
            MobSpellCastState state = entry.getValue();

            // 0. Check dimension
            if (state.getDimensionId() != null && !state.getDimensionId().equals(currentDim)) {
                // A cast with a null dimension id is processed by every world's pass.
                continue; // Cast belongs to another dimension
            }
            
            // 1. Verify entity still exists and is alive
            class_1297 entity = world.method_14190(mobUuid);
            // A failed lookup also triggers cleanup, which clears the mob's cooldowns and pacing.
            // If the mob is seen again, it gets the fresh 80-tick initial delay.
            if (!(entity instanceof class_1308) || !entity.method_5805()) {
                it.remove();
                if (entity != null) {
                    MobSpellNetwork.broadcastCastInterrupt(world, entity.method_5628(), true, entity.method_23317(), entity.method_23318(), entity.method_23321());
                } else if (state != null && state.getCasterEntityId() != -1) {
                    // With no entity, the stored target position is used as the centre of the
                    // broadcast range.
                    MobSpellNetwork.broadcastCastInterrupt(world, state.getCasterEntityId(), true, state.getTargetPos().field_1352, state.getTargetPos().field_1351, state.getTargetPos().field_1350);
                }
                cleanup(mobUuid);
                continue;
            }

            class_1308 mob = (class_1308) entity;

            // 2. Cancel cast if mob has STUN

            if (mob.method_6059(SpellStatusEffects.STUN)) {
                // Unlike a damage interrupt, this adds no pacing penalty, so the mob keeps
                // whatever pacing it already had.
                state.interrupt();
                MobSpellNetwork.broadcastCastInterrupt(world, mob.method_5628(), true, mob.method_23317(), mob.method_23318(), mob.method_23321());
                it.remove();
                continue;
            }

            // 3. Resolve target
            class_1309 target = null;
            // The target is looked up by network id each tick and may be null. The payload still
            // fires with a null target, aimed at the locked position.
            if (state.getTargetEntityId() != -1) {
                class_1297 targetEntity = world.method_8469(state.getTargetEntityId());
                if (targetEntity instanceof class_1309 living && targetEntity.method_5805()) {
                    target = living;
                }
            }

            // Keep the mob aimed at its locked target position
            class_243 lockedTargetPos = state.getTargetPos();
            // Aiming at the locked position rather than the moving target keeps the mob facing the
            // telegraph sent at cast start.
            mob.method_5988().method_6230(lockedTargetPos.field_1352, lockedTargetPos.field_1351, lockedTargetPos.field_1350, 30.0F, 30.0F);

            // 4. Drive channel tick
            boolean finished = state.tick();

            // 5. Check if channel finished
            if (finished) {
                MobSpell spell = state.getSpell();
                if (spell != null && spell.getExecutor() != null) {
                    // Catching here stops one failing executor from ending the loop over the
                    // remaining casts. Cooldown and pacing are still set after a failure.
                    try {
                        spell.getExecutor().execute(world, mob, target, state.getTargetPos());
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    
                    // Set spell cooldown
                    long now = world.method_8510();
                    // Cooldowns count from completion. Example: a cast done at tick 1000 with a
                    // 200-tick cooldown frees the spell at 1200, but pacing holds the mob until
                    // 1400, so only cooldowns over 400 ticks limit reuse.
                    setCooldown(mobUuid, spell.getId(), now + spell.getCooldownTicks());
                    
                    // Set global cooldown of 20.0 seconds (400 ticks)
                    INDIVIDUAL_MOB_PACING.put(mobUuid, now + 400L);
                }
                // false marks a normal completion, not an interruption.
                MobSpellNetwork.broadcastCastInterrupt(world, mob.method_5628(), false, mob.method_23317(), mob.method_23318(), mob.method_23321());
                AdventureMagicMod.LOGGER.info("[Mob Spell Engine] " + mob.method_5477().getString() + " completed cast of " + spell.getName());
                it.remove();
            }
        }
    }


    // ==========================================
    // 2. MOB EVALUATION PACING
    // ==========================================
    private static final Map<UUID, Long> PLAYER_INCOMING_CAST_PACING = new ConcurrentHashMap<>();

    /**
     * Starts at most one cast per player per pass. A mob is marked evaluated before the
     * eligibility checks, so a mob rejected under one player is not retried under another in the
     * same pass.
     */
    private static void evaluateEligibleMobs(class_3218 world) {
        long now = world.method_8510();
        
        // Iterate all active, non-spectator players in this world
        Set<UUID> evaluatedMobs = new HashSet<>();
        for (class_1657 player : world.method_18456()) {
            if (!player.method_5805() || player.method_7325()) continue;

            // Check if player is allowed to be targeted for a new cast
            Long nextAllowedForPlayer = PLAYER_INCOMING_CAST_PACING.get(player.method_5667());
            if (nextAllowedForPlayer != null && now < nextAllowedForPlayer) {
                continue; // Player is on cooldown for being targeted
            }

            // Find nearby mobs within 24 blocks
            class_238 searchBox = player.method_5829().method_1014(24.0);
            List<class_1308> nearbyMobs = world.method_8390(class_1308.class, searchBox, m -> 
                m.method_5805() && !m.method_7325()
            );

            for (class_1308 mob : nearbyMobs) {
                UUID mobId = mob.method_5667();

                // Skip if mob is already evaluated this tick
                if (evaluatedMobs.contains(mobId)) continue;
                evaluatedMobs.add(mobId);

                // --- ELIGIBILITY CHECKS ---

                // a. Exclude passive / tameable mobs
                if (mob instanceof class_1296 || 
                    mob instanceof class_1429 ||
                    mob instanceof class_1321) {
                    continue;
                }

                // b. Require hostile mobs (or WyrdMobs)
                if (!(mob instanceof class_1569 || mob instanceof class_1588 || mob instanceof WyrdMob)) {
                    continue;
                }

                // c. Exclude specific entity types
                if (mob.method_5864() == class_1299.field_6125 || mob instanceof class_1614) {
                    continue;
                }

                // d. Exclude specific tags
                if (mob.method_5752().contains("cannot_cast_spells") || mob.method_5752().contains("spell_clone") || mob.method_5752().contains("ancient_clone") || mob.method_5752().contains("summoned_minion")) {
                    continue;
                }

                // e. STRICT SPELLCASTING LEVEL RESTRICTION (Level 10+ or narrative bosses only)
                if (!(mob instanceof WyrdMob) && 
                    MobScalingManager.calculateMobLevel(mob) < 10) {
                    continue;
                }

                // f. Accept only if currently casting state is empty
                if (ACTIVE_CASTS.containsKey(mobId)) {
                    continue;
                }

                // g. Enforce individual pacing cooldown
                Long mobPacing = INDIVIDUAL_MOB_PACING.get(mobId);
                // Example: a mob first seen at tick 500 can first cast at the evaluation on or
                // after 580. Pruning drops expired pacing entries, so a mob left idle past its
                // pacing gets this delay again.
                if (mobPacing == null) {
                    // Stagger initial casts with an initial delay of 4.0 seconds (80 ticks)
                    INDIVIDUAL_MOB_PACING.put(mobId, now + 80L);
                    continue;
                } else if (now < mobPacing) {
                    continue; // Mob is still on its individual cooldown pacing
                }

                // h. Resolve target
                class_1309 target = mob.method_5968();
                if (target == null || !target.method_5805()) {
                    // Check if the mob has an entity in its last-attacked memory
                    if (mob.method_6065() != null && mob.method_6065().method_5805()) {
                        target = mob.method_6065();
                    } else {
                        // Fall back to the player; creative players only within 16 blocks
                        if (!player.method_7325() && (!player.method_7337() || mob.method_5858(player) <= 256.0)) {
                            target = player;
                            // If aggro wasn't already set, set it for non-creative players
                            if (mob.method_5968() == null && !player.method_7337()) {
                                mob.method_5980(player);
                            }
                        }
                    }
                }

                if (target == null || !target.method_5805()) {
                    continue;
                }

                // --- EVALUATE SPELLS ---
                // i. Retrieve available spells for this mob
                List<MobSpell> spells = MobSpellRegistry.getSpellsForMob(mob);
                if (spells.isEmpty()) {
                    continue;
                }

                // j. Lock mob into exactly ONE spell per Player per 4.0 seconds (80 ticks)
                // and select the first mob that is eligible to cast a spell.
                boolean startedCast = false;
                // Spells are tried in the order the registry returns them, so that order is their
                // priority. The first spell that is off cooldown and whose condition passes is
                // cast.
                for (MobSpell spell : spells) {
                    // k. Skip if spell is on active cooldown for this mob
                    if (isOnCooldown(mobId, spell.getId(), now)) {
                        continue;
                    }

                    // l. Verify spell conditional rule
                    if (spell.getCondition().test(world, mob, target)) {
                        // startCast may still return without registering a cast. The player is
                        // paced and the loop ends either way.
                        startCast(world, mob, spell, target);
                        // Pace this player for 4.0 seconds (80 ticks) so only ONE spell targets them
                        PLAYER_INCOMING_CAST_PACING.put(player.method_5667(), now + 80L);
                        startedCast = true;
                        break; // Break out of inner spells loop!
                    }
                }

                if (startedCast) {
                    // Mobs after this one are not marked evaluated, so later players in the same
                    // pass can still consider them.
                    break; // Break out of nearby mobs loop for this player!
                }
            }
        }
    }


    // ==========================================
    // 3. SPELL CHANNELING
    // ==========================================
    public static void startCast(class_3218 world, class_1308 mob, MobSpell spell, class_1309 target) {
        // A null target is allowed; the aim point then comes from the mob's look direction.
        if (world == null || mob == null || spell == null) return;
        
        // Strict Level 10 casting restriction check on channeling (narrative bosses exempt)
        if (!(mob instanceof WyrdMob) && MobScalingManager.calculateMobLevel(mob) < 10) {
            return;
        }

        UUID mobId = mob.method_5667();

        // Determine whether this spell behaves as an Aura
        boolean isAura = (spell.getReticleShape() == MobSpell.ReticleShape.AURA);

        // Determine whether this spell behaves as a Nova (centered on the mob)
        boolean isNova = !isAura &&
                (spell.getReticleShape() == MobSpell.ReticleShape.NONE ||
                 spell.getName().toLowerCase().contains("nova"));

        class_243 targetPos;
        if (isAura || isNova) {
            // Aura and Nova spells are centered on the mob's own feet — no target position needed
            targetPos = mob.method_19538();
        } else if (target != null) {
            if (spell.getReticleShape() == MobSpell.ReticleShape.GROUND_RING) {
                targetPos = target.method_19538();
            } else {
                // Shapes other than GROUND_RING aim at half the target's height rather than its
                // feet.
                targetPos = target.method_19538().method_1031(0, target.method_17682() * 0.5, 0);
            }
        } else {
            // With no target, the point lies along the look direction at the reticle length, or 8
            // blocks when that length is zero or less.
            float dist = spell.getReticleLengthOrRadius() > 0.0F ? spell.getReticleLengthOrRadius() : 8.0F;
            targetPos = mob.method_33571().method_1019(mob.method_5828(1.0F).method_1021(dist));
        }


        // Compute yaw/pitch from mob eye to locked targetPos for client telegraph alignment.
        class_243 mobEye = mob.method_33571();
        double castDx = targetPos.field_1352 - mobEye.field_1352;
        double castDy = targetPos.field_1351 - mobEye.field_1351;
        double castDz = targetPos.field_1350 - mobEye.field_1350;
        double castHorizDist = Math.sqrt(castDx * castDx + castDz * castDz);
        // Yaw follows Minecraft's convention: dx 0, dz 5 gives 0°, and dx -5, dz 0 gives 90°. A
        // target almost straight above or below keeps the mob's own yaw.
        float castYaw   = castHorizDist > 0.001 ? (float) Math.toDegrees(Math.atan2(-castDx, castDz)) : mob.method_36454();
        // The 0.0001 floor makes a vertical target give ±90°. A target above gives a negative
        // pitch, e.g. dy 2 with no horizontal offset gives -90°.
        float castPitch = (float) Math.toDegrees(-Math.atan2(castDy, Math.max(0.0001, castHorizDist)));

        // Register cast channeling state
        MobSpellCastState state = new MobSpellCastState(
                world.method_27983().method_29177(),
                spell,
                mob.method_5628(),
                target != null ? target.method_5628() : -1,
                targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
                castYaw,
                castPitch
        );

        // Replaces any cast already stored for this mob.
        ACTIVE_CASTS.put(mobId, state);
        AdventureMagicMod.LOGGER.info("[Mob Spell Engine] " + mob.method_5477().getString() + " begins channeling " + spell.getName() + " -> locked target: (" + String.format(Locale.ROOT, "%.1f, %.1f, %.1f", targetPos.field_1352, targetPos.field_1351, targetPos.field_1350) + ")");

        // Broadcast the cast start with locked target position, mob position, and rotations.
        int shapeId = isNova ? 0 : spell.getReticleShape().getId();
        MobSpellNetwork.broadcastCastStart(
                world,
                mob.method_5628(),
                target != null ? target.method_5628() : -1,
                spell.getName(),
                spell.getSchoolColor(),
                spell.getCastTimeTicks(),
                shapeId,
                spell.getReticleLengthOrRadius(),
                spell.getReticleWidthOrAngle(),
                targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
                castYaw,
                castPitch,
                mob.method_23317(), mob.method_23318(), mob.method_23321()
        );
    }

    public static void onMobDamaged(class_1309 entity, class_1282 source, float amount) {
        // Only server-side mobs hold casts; client copies return here.
        if (!(entity instanceof class_1308 mob) || mob.method_37908().field_9236) {
            return;
        }
        
        MobSpellCastState state = ACTIVE_CASTS.get(mob.method_5667());
        if (state == null) {
            return;
        }
        
        // Interrupt logic: Cancels instantly if stunned, or has a 35% chance to break on heavy hits (>= 6.0 damage)
        boolean shouldInterrupt = mob.method_6059(SpellStatusEffects.STUN) || (amount >= 6.0F && Math.random() < 0.35);
        
        if (shouldInterrupt && entity.method_37908() instanceof class_3218 serverWorld) {
            state.interrupt();
            MobSpellNetwork.broadcastCastInterrupt(serverWorld, mob.method_5628(), true, mob.method_23317(), mob.method_23318(), mob.method_23321());
            AdventureMagicMod.LOGGER.info("[Mob Spell Engine] " + mob.method_5477().getString() + " cast " + state.getSpell().getName() + " INTERRUPTED by damage/stun!");
            ACTIVE_CASTS.remove(mob.method_5667());
            
            // Global cooldown of 15 seconds (300 ticks) is enforced upon being interrupted
            long now = serverWorld.method_8510();
            // This is shorter than the 400 ticks after a completed cast, and no spell cooldown is
            // set, so the interrupted spell can be picked again once pacing ends.
            INDIVIDUAL_MOB_PACING.put(mob.method_5667(), now + 300L);
        }
    }

    public static boolean isCasting(class_1308 mob) {
        if (mob == null) return false;
        return ACTIVE_CASTS.containsKey(mob.method_5667());
    }

    public static MobSpellCastState getCastState(class_1308 mob) {
        if (mob == null) return null;
        return ACTIVE_CASTS.get(mob.method_5667());
    }

    // ==========================================
    // 4. COOLDOWN SYSTEM
    // ==========================================
    private static boolean isOnCooldown(UUID mobId, class_2960 spellId, long currentTime) {
        Map<class_2960, Long> map = SPELL_COOLDOWNS.get(mobId);
        if (map == null) return false;
        Long expire = map.get(spellId);
        return expire != null && currentTime < expire;
    }

    private static void setCooldown(UUID mobId, class_2960 spellId, long expireTime) {
        SPELL_COOLDOWNS.computeIfAbsent(mobId, id -> new ConcurrentHashMap<>()).put(spellId, expireTime);
    }

    private static void pruneExpiredCooldowns(long now) {
        // This also empties GLOBAL_COOLDOWNS, the same map. A dropped entry makes the next
        // evaluation apply the initial 80-tick delay.
        INDIVIDUAL_MOB_PACING.entrySet().removeIf(entry -> now >= entry.getValue());
        SPELL_COOLDOWNS.entrySet().removeIf(entry -> {
            Map<class_2960, Long> map = entry.getValue();
            map.entrySet().removeIf(spellEntry -> now >= spellEntry.getValue());
            // Removes empty per-mob maps so mobs without live cooldowns leave no entry.
            return map.isEmpty();
        });
    }

    // ==========================================
    // 5. RESET STATE UTILITIES
    // ==========================================
    public static void onMobDied(class_1308 mob) {
        if (mob == null) return;
        UUID mobId = mob.method_5667();
        
        // Cancel and clear active cast
        MobSpellCastState state = ACTIVE_CASTS.remove(mobId);
        if (state != null) {
            state.interrupt();
            if (mob.method_37908() instanceof class_3218 serverWorld) {
                MobSpellNetwork.broadcastCastInterrupt(serverWorld, mob.method_5628(), true, mob.method_23317(), mob.method_23318(), mob.method_23321());
            }
        }
        
        // Clear cooldowns, pacing and auras
        cleanup(mobId);
    }

    /**
     * A null id is ignored, and an unknown id leaves every map unchanged. This also ends every
     * aura the mob registered.
     */
    public static void cleanup(UUID mobId) {
        if (mobId != null) {
            MobSpellCastState state = ACTIVE_CASTS.remove(mobId);
            if (state != null) state.interrupt();
            
            SPELL_COOLDOWNS.remove(mobId);
            INDIVIDUAL_MOB_PACING.remove(mobId);
            ACTIVE_AURAS.removeIf(a -> a.getCasterUuid().equals(mobId));
        }
    }


}
