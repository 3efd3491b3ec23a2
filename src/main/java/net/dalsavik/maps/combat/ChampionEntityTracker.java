package net.dalsavik.maps.combat;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

/**
 * Tracks champion mobs and applies their affix effects through server events.
 */
public final class ChampionEntityTracker {
    private static final Map<UUID, ChampionData> TRACKED_CHAMPIONS = new ConcurrentHashMap<>();
    /**
     * Set around any damage this class deals itself (shrine hits, vulnerability bonus, multi-shot
     * cleave). While it is true, ALLOW_DAMAGE skips every bonus effect, so those extra hits cannot
     * trigger further bonuses or recurse back into the handler. It is thread-local so a flag set
     * on one thread never suppresses damage on another.
     */
    private static final ThreadLocal<Boolean> BONUS_DAMAGE_GUARD = ThreadLocal.withInitial(() -> false);
    private static boolean initialized = false;

    private ChampionEntityTracker() {}

    /**
     * This is idempotent and synchronized: repeated calls never register the event handlers twice.
     */
    public static synchronized void initialize() {
        if (initialized) return;
        initialized = true;

        // Tick & update affixes (Aura particles, buff states, volatile fuses) every tick in our combat fields
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // Champions are only ticked while one of these worlds ticks. The dungeon match is a
            // substring test on the world key's identifier.
            if (world.method_27983().equals(net.dalsavik.maps.registry.ModDimensions.FRACTURE_REALM_KEY) ||
                world.method_27983().method_29177().toString().contains("dungeon_tube")) {
                
                // Only champions whose mob is in this world are ticked here, so each champion is
                // ticked once per server tick, in its own world.
                tickWorldChampions(world);
                
                // Tick player astral shrine buffs
                net.dalsavik.maps.event.shrine.AstralShrineBlockEntity.tickPlayerShrineBuffs(world);
            }
        });

        // Apply affix-specific mechanics on entity damage/attack
        net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            ChampionData data = TRACKED_CHAMPIONS.get(entity.method_5667());
            if (data != null) {
                // Champion-victim checks come first. Returning false here also skips shrine,
                // affix, tablet and vulnerability effects for this hit.
                if (data.isShieldActive()) {
                    onShieldBlocked(data, source);
                    return false; // Negate damage entirely!
                }
                if (data.isVolatileCharging()) {
                    return false; // Invulnerable while charging Volatile Detonator
                }
            }

            // Written as a negation so that NaN is rejected along with zero and negative amounts.
            // The shield and volatile checks above still run for these amounts, and for damage
            // dealt under the guard.
            if (!(amount > 0.0f)) return true;
            if (BONUS_DAMAGE_GUARD.get()) return true;
            if (source.method_5526() != null && source.method_5526().method_5752().contains("ancient_maps:multishot_arrow")) return true;

            net.minecraft.class_1297 attacker = source.method_5529();

            // 1. Player dealing damage: notify shrine effects
            if (attacker instanceof net.minecraft.class_3222 sp && entity != sp) {
                BONUS_DAMAGE_GUARD.set(true);
                try {
                    net.dalsavik.maps.event.shrine.AstralShrineBlockEntity.onPlayerAttackHit(sp, entity);
                } finally {
                    BONUS_DAMAGE_GUARD.set(false);
                }
            }

            // 2. Champion attacking player/mob: apply affix mechanics
            if (attacker instanceof net.minecraft.class_1309 livingAttacker) {
                ChampionData attackerData = TRACKED_CHAMPIONS.get(livingAttacker.method_5667());
                if (attackerData != null) {
                    onChampionAttackHit(attackerData, entity, amount);
                }

                // Trigger custom dungeon mob tablet elemental thematic on-hit effects
                if (livingAttacker.method_5752().contains("ancient_maps:dungeon_mob") ||
                    livingAttacker.method_5752().contains("ancient_maps:boss")) {
                    applyDungeonMobTabletOnHit(livingAttacker, entity);
                }
            }

            // 3. Vulnerability (Player takes extra damage)
            if (entity instanceof net.minecraft.class_3222 victimPlayer && attacker instanceof net.minecraft.class_1309) {
                net.dalsavik.maps.instance.MapInstance inst =
                    net.dalsavik.maps.instance.MapInstanceManager.get().getInstanceForPlayer(victimPlayer.method_5667());
                if (inst != null) {
                    double vuln = net.dalsavik.maps.instance.MapInstanceManager.getAffixValue(inst.getAffixes(), "vulnerability");
                    if (vuln > 0) {
                        BONUS_DAMAGE_GUARD.set(true);
                        try {
                            // Worked example: a 4.0 hit with vulnerability 0.25 adds 1.0 damage.
                            // With vulnerability 0.1 it adds 0.4, which falls below the 0.5 floor
                            // and is dropped.
                            float extraDmg = (float) (amount * vuln);
                            if (extraDmg >= 0.5f) {
                                // This bonus hit re-enters ALLOW_DAMAGE while the guard is set, so
                                // it only passes the shield and volatile checks and gains no
                                // further bonus.
                                int regenTicks = victimPlayer.field_6008;
                                victimPlayer.method_5643(
                                    victimPlayer.method_37908().method_48963().method_48831(),
                                    extraDmg
                                );
                                // Put back the damage cooldown the bonus hit set, so the original hit
                                // still lands as it would have without it.
                                victimPlayer.field_6008 = regenTicks;
                            }
                        } finally {
                            BONUS_DAMAGE_GUARD.set(false);
                        }
                    }
                }
            }
            return true;
        });

        // Intercept lethal damage death to trigger Volatile Detonator explosion
        net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.ALLOW_DEATH.register((entity, damageSource, damageAmount) -> {
            ChampionData data = TRACKED_CHAMPIONS.get(entity.method_5667());
            if (data != null && data.hasAffix(ChampionAffix.VOLATILE) && !data.isVolatileCharging()) {
                // Prevent death, trigger fuse
                data.startVolatileCharge();
                // The ALLOW_DEATH hook fires on lethal damage. Denying death alone could leave
                // health at zero, so health is restored to keep the mob alive for the fuse. The
                // isVolatileCharging check means this happens only once per champion. Damage taken
                // while charging is refused in ALLOW_DAMAGE, so the mob dies only through the
                // explosion in tickWorldChampions.
                entity.method_6033(1.0f); // Set health to 1.0 so it stays alive!
                if (entity.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    serverWorld.method_43128(
                        null,
                        entity.method_23317(), entity.method_23318(), entity.method_23321(),
                        net.minecraft.class_3417.field_15057,
                        net.minecraft.class_3419.field_15251,
                        1.5f,
                        0.8f
                    );
                    // Register Aim Preview of the Volatile Detonation zone (Radius 5, Red)
                    net.dalsavik.maps.compat.CoreCompat.setAimPreview(
                        entity.method_23317(), entity.method_23318(), entity.method_23321(),
                        5.0f, 0xFF2200, "Volatile Detonation"
                    );
                }
                return false; // Deny death!
            }
            return true; // Proceed with normal death
        });

        // Handle drops on death
        net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // Removal happens before drops, so a champion's death effects run at most once even if
            // the event fires again for the same UUID.
            ChampionData data = TRACKED_CHAMPIONS.remove(entity.method_5667());
            if (data != null && entity.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                onChampionDeath(data, serverWorld, damageSource);
            }
        });
    }

    public static void registerChampion(net.minecraft.class_1309 mob, List<ChampionAffix> affixes) {
        if (mob == null || affixes == null || affixes.isEmpty()) return;
        // Registering an already tracked UUID replaces its data, which resets tick counter, shield
        // and fuse state. A null mob, null affix list or empty affix list is ignored.
        TRACKED_CHAMPIONS.put(mob.method_5667(), new ChampionData(mob, affixes));
    }

    public static void unregisterChampion(UUID mobUuid) {
        if (mobUuid != null) {
            TRACKED_CHAMPIONS.remove(mobUuid);
        }
    }

    public static ChampionData getChampionData(UUID mobUuid) {
        return mobUuid != null ? TRACKED_CHAMPIONS.get(mobUuid) : null;
    }

    /**
     * Elemental effects only fire when the attacker carries an instance tag resolving to an
     * instance with those affixes. Each affix with a positive value applies independently.
     */
    private static void applyDungeonMobTabletOnHit(net.minecraft.class_1309 attacker, net.minecraft.class_1309 victim) {
        if (!(attacker.method_37908() instanceof net.minecraft.class_3218 world)) return;
        
        // 1. Extract the Map Instance from mob tag
        net.dalsavik.maps.instance.MapInstance instance = null;
        // The first tag with a well-formed UUID ends the search even if no instance matches it.
        // Tags with malformed UUIDs are skipped, and the next tag is tried.
        for (String tag : attacker.method_5752()) {
            if (tag.startsWith("ancient_maps:instance_")) {
                try {
                    String uuidStr = tag.substring("ancient_maps:instance_".length());
                    UUID instId = UUID.fromString(uuidStr);
                    instance = net.dalsavik.maps.instance.MapInstanceManager.get().getInstance(instId);
                    break;
                } catch (Exception ignored) {}
            }
        }
        
        if (instance == null) return;
        net.minecraft.class_2487 affixes = instance.getAffixes();
        if (affixes == null) return;

        // 2. Extract each combat element modifier and trigger thematic on-hit effect
        
        // A. Added Fire Damage -> Ignite target and spawn flame particles
        if (net.dalsavik.maps.instance.MapInstanceManager.getAffixValue(affixes, "added_fire_damage") > 0.0) {
            victim.method_5639(3);
            world.method_14199(
                net.minecraft.class_2398.field_11240, // FLAME
                victim.method_23317(), victim.method_23318() + 1.0, victim.method_23321(),
                6, 0.25, 0.25, 0.25, 0.03
            );
        }

        // B. Added Cold Damage -> Apply Slowness and slight Freeze ticks
        if (net.dalsavik.maps.instance.MapInstanceManager.getAffixValue(affixes, "added_cold_damage") > 0.0) {
            victim.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 40, 0)); // Slowness I for 2s
            // For example, 180 existing freeze ticks plus 60 gives 240, which is capped to 200.
            victim.method_32317(Math.min(200, victim.method_32312() + 60)); // Adds freeze ticks, capped at 200
            world.method_14199(
                net.minecraft.class_2398.field_28013, // SNOWFLAKE
                victim.method_23317(), victim.method_23318() + 1.0, victim.method_23321(),
                6, 0.25, 0.25, 0.25, 0.03
            );
        }

        // C. Added Lightning Damage -> Lightning Arc particle effects
        if (net.dalsavik.maps.instance.MapInstanceManager.getAffixValue(affixes, "added_lightning_damage") > 0.0) {
            world.method_14199(
                net.minecraft.class_2398.field_29644, // ELECTRIC_SPARK
                victim.method_23317(), victim.method_23318() + 1.0, victim.method_23321(),
                8, 0.3, 0.3, 0.3, 0.08
            );
        }
    }

    private static void tickWorldChampions(net.minecraft.class_3218 world) {
        // Run affix ticks and cleanup dead/invalid entities
        Iterator<Map.Entry<UUID, ChampionData>> it = TRACKED_CHAMPIONS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, ChampionData> entry = it.next();
            ChampionData data = entry.getValue();
            net.minecraft.class_1309 mob = data.getMob();

            // If entity is dead or removed, unregister
            if (mob.method_31481() || !mob.method_5805()) {
                it.remove();
                continue;
            }
            if (mob.method_37908() != world) continue;

            // Advances the tick counter. The particle, molten and fuse schedules below all key off
            // that counter.
            data.tick();

            // Visual particles every 2 ticks (10 times/sec)
            if (data.getTickCounter() % 2 == 0) {
                spawnAuraParticles(world, data);
            }

            // Molten Aura: leave fire behind on solid ground while moving
            if (data.hasAffix(ChampionAffix.MOLTEN) && data.getTickCounter() % 5 == 0) {
                // Fire is only placed while the mob is moving above this threshold, and only on
                // the 5-tick schedule.
                if (mob.method_18798().method_37268() > 0.005) {
                    net.minecraft.class_2338 footPos = mob.method_24515();
                    if (world.method_8320(footPos).method_26215() && world.method_8320(footPos.method_10074()).method_26212(world, footPos.method_10074())) {
                        world.method_8501(footPos, net.minecraft.class_2246.field_10036.method_9564());
                    }
                }
            }

            // Volatile Detonator: Countdown and explosion triggering
            if (data.isVolatileCharging()) {
                int fuse = data.getVolatileChargeTicks();
                if (fuse % 10 == 0) {
                    // Pitch rises with the fuse. At fuse 0 it is 1.0, at 20 it is 1.5 and at 40 it
                    // is 2.0. The sound plays on multiples of 10.
                    float pitch = 1.0f + (fuse / 40.0f);
                    world.method_43128(
                        null,
                        mob.method_23317(), mob.method_23318(), mob.method_23321(),
                        net.minecraft.class_3417.field_14622.comp_349(),
                        net.minecraft.class_3419.field_15251,
                        1.2f,
                        pitch
                    );
                }
                world.method_14199(
                    net.minecraft.class_2398.field_17430,
                    mob.method_23317(), mob.method_23318() + 0.8, mob.method_23321(),
                    4, 0.2, 0.3, 0.2, 0.05
                );

                // Once the fuse count reaches 40, the explosion and removal happen in the same
                // tick.
                if (fuse >= 40) { // 2 seconds fuse
                    // Explode and remove the champion
                    world.method_8537(mob, mob.method_23317(), mob.method_23318() + 0.5, mob.method_23321(), 3.5f, false, net.minecraft.class_1937.class_7867.field_40890);
                    mob.method_31472();
                    // The entry is dropped here because the mob is removed without dying, so
                    // AFTER_DEATH would not clear it.
                    it.remove();
                }
            }
        }
    }

    private static void spawnAuraParticles(net.minecraft.class_3218 world, ChampionData data) {
        net.minecraft.class_1309 mob = data.getMob();
        double x = mob.method_23317();
        double y = mob.method_23318();
        double z = mob.method_23321();
        int t = data.getTickCounter();

        for (ChampionAffix affix : data.getAffixes()) {
            double radius = affix.getAuraRadius();
            double yOffset = affix.getAuraYOffset();

            // Fluid Wall graphical visual (Shielding affix with active shield)
            if (affix == ChampionAffix.SHIELDING && data.isShieldActive()) {
                // Render a dynamic spinning cylinder/dome of particles
                for (int i = 0; i < 6; i++) {
                    // Six points spaced 60 degrees apart spin at 0.2 rad per counter step, forming
                    // a ring at the affix radius.
                    double theta = t * 0.2 + i * (Math.PI / 3.0);
                    double px = x + radius * Math.cos(theta);
                    double pz = z + radius * Math.sin(theta);
                    world.method_14199(
                        net.minecraft.class_2398.field_29644, // ELECTRIC_SPARK
                        px, y + yOffset, pz,
                        1, 0, 0, 0, 0.0
                    );
                    // Also use the dynamic affix aura particle for color
                    world.method_14199(
                        affix.getAuraParticle(),
                        px, y + yOffset + 0.3, pz,
                        1, 0, 0, 0, 0.0
                    );
                }
            } else {
                // Rotating aura stars at its radius and offset
                for (int i = 0; i < 4; i++) {
                    // Four points spaced 90 degrees apart spin at 0.15 rad per counter step.
                    double angle = t * 0.15 + i * (Math.PI / 2.0);
                    double px = x + radius * Math.cos(angle);
                    double pz = z + radius * Math.sin(angle);
                    world.method_14199(
                        affix.getAuraParticle(),
                        px, y + yOffset, pz,
                        1, 0, 0, 0, 0.0
                    );
                }
            }
        }
    }

    private static void onShieldBlocked(ChampionData data, net.minecraft.class_1282 source) {
        net.minecraft.class_1309 mob = data.getMob();
        if (!(mob.method_37908() instanceof net.minecraft.class_3218 serverWorld)) return;

        // Shield hit sound and spark particles
        serverWorld.method_43128(
            null,
            mob.method_23317(), mob.method_23318(), mob.method_23321(),
            net.minecraft.class_3417.field_26982,
            net.minecraft.class_3419.field_15251,
            1.5f,
            1.4f
        );
        serverWorld.method_14199(
            net.minecraft.class_2398.field_29644, // ELECTRIC_SPARK
            mob.method_23317(), mob.method_23318() + 1.0, mob.method_23321(),
            15, 0.4, 0.4, 0.4, 0.1
        );

        // Floating combat text
        net.dalsavik.maps.compat.CoreCompat.sendTextPopup(
            serverWorld,
            mob.method_23317(), mob.method_23318() + mob.method_17682() + 0.3, mob.method_23321(),
            "SHIELDED",
            net.minecraft.class_124.field_1075 // AQUA color formatting
        );

        // Strong Concussive Knockback blast to the attacker
        if (source.method_5529() instanceof net.minecraft.class_1309 attacker) {
            // The push points from the champion toward the attacker and is scaled to 0.8
            // horizontally, with a fixed 0.2 upward. Marking the attacker's velocity as changed
            // sends the push to the client.
            net.minecraft.class_243 away = attacker.method_19538()
                .method_1020(mob.method_19538())
                .method_1029()
                .method_1021(0.8); // strong blast horizontal push
            attacker.method_5762(away.field_1352, 0.2, away.field_1350);
            attacker.field_6037 = true;
        }
    }

    /**
     * damage is the amount passed to ALLOW_DAMAGE, before any reduction applied later to the
     * victim.
     */
    private static void onChampionAttackHit(ChampionData attackerData, net.minecraft.class_1309 victim, float damage) {
        net.minecraft.class_1309 attacker = attackerData.getMob();
        if (!(attacker.method_37908() instanceof net.minecraft.class_3218 world)) return;

        // 1. Vampiric Affix: Steals 25% of outgoing damage as attacker healing
        if (attackerData.hasAffix(ChampionAffix.VAMPIRIC)) {
            // Worked example: an 8.0 hit heals 2.0. The popup truncates the value, so a 1.8 heal
            // shows "+1 HP".
            float heal = damage * 0.25f;
            attacker.method_6025(heal);
            
            // Floating heal text above the attacker
            net.dalsavik.maps.compat.CoreCompat.sendTextPopup(
                world,
                attacker.method_23317(), attacker.method_23318() + attacker.method_17682() + 0.3, attacker.method_23321(),
                "+" + (int) heal + " HP",
                net.minecraft.class_124.field_1060 // GREEN color formatting
            );

            // Particle trail from victim body center to attacker body center
            net.minecraft.class_243 from = victim.method_19538().method_1031(0, victim.method_17682() * 0.5, 0);
            net.minecraft.class_243 to = attacker.method_19538().method_1031(0, attacker.method_17682() * 0.5, 0);
            // The step is a quarter of the displacement. Particles land at 0, 25, 50 and 75
            // percent of the way from victim to attacker.
            net.minecraft.class_243 dir = to.method_1020(from).method_1021(0.25);
            for (int i = 0; i < 4; i++) {
                net.minecraft.class_243 step = from.method_1019(dir.method_1021(i));
                world.method_14199(
                    net.minecraft.class_2398.field_11209,
                    step.field_1352, step.field_1351, step.field_1350,
                    1, 0, 0, 0, 0.0
                );
            }
        }

        // 2. Frozen Affix: Apply Heavy Slowness and Blizzard Freeze ticks
        if (attackerData.hasAffix(ChampionAffix.FROZEN)) {
            victim.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 80, 2)); // Slowness III for 4s
            // Adds 140 freeze ticks, capped at 300. For example, a victim already at 200 reaches
            // 300, not 340.
            victim.method_32317(Math.min(300, victim.method_32312() + 140)); // Adds 7.0s worth of freeze ticks!
            
            // Cold snowflakes impact burst
            world.method_14199(
                net.minecraft.class_2398.field_28013, // SNOWFLAKE
                victim.method_23317(), victim.method_23318() + 1.0, victim.method_23321(),
                10, 0.3, 0.3, 0.3, 0.05
            );
        }

        // 3. Molten Affix: Sets victim ablaze instantly
        if (attackerData.hasAffix(ChampionAffix.MOLTEN)) {
            victim.method_5639(6); // set on fire for 6 seconds
            
            // Flame particles
            world.method_14199(
                net.minecraft.class_2398.field_11240, // FLAME
                victim.method_23317(), victim.method_23318() + 1.0, victim.method_23321(),
                10, 0.3, 0.3, 0.3, 0.05
            );
        }

        // 4. Extra Damage Affix: strike burst
        if (attackerData.hasAffix(ChampionAffix.EXTRA_DAMAGE)) {
            // Particle burst at target
            world.method_14199(
                net.minecraft.class_2398.field_11205,
                victim.method_23317(), victim.method_23318() + 1.0, victim.method_23321(),
                12, 0.4, 0.4, 0.4, 0.15
            );
            // Impact sound
            world.method_43128(
                null,
                victim.method_23317(), victim.method_23318(), victim.method_23321(),
                net.minecraft.class_3417.field_14840,
                net.minecraft.class_3419.field_15251,
                1.2f,
                0.7f
            );
        }

        // 5. Multi Shot Affix: Cleave AOE and projectile barrage
        if (attackerData.hasAffix(ChampionAffix.MULTI_SHOT)) {
            // The guard keeps cleave damage from triggering vulnerability or shrine bonuses.
            // Arrows spawned here hit on later ticks, outside the guard; their tag makes those
            // hits skip bonus effects as well.
            BONUS_DAMAGE_GUARD.set(true);
            try {
                // Visual: sweep particles
                world.method_14199(
                    net.minecraft.class_2398.field_11227, // SWEEP_ATTACK
                    victim.method_23317(), victim.method_23318() + 1.0, victim.method_23321(),
                    3, 0.5, 0.2, 0.5, 0.0
                );

                // Damage: 4.0 block AOE Cleave around the struck target
                net.minecraft.class_238 cleaveBox = victim.method_5829().method_1009(4.0, 2.0, 4.0);
                java.util.List<net.minecraft.class_3222> otherPlayers = world.method_8390(
                    net.minecraft.class_3222.class,
                    cleaveBox,
                    player -> player != victim && player.method_5805() && !player.method_7325()
                );
                for (net.minecraft.class_3222 otherPlayer : otherPlayers) {
                    otherPlayer.method_5643(
                        world.method_48963().method_48812(attacker),
                        damage * 0.5f
                    );
                }

                // Archer synergy: fire scattered arrows when holding a bow or crossbow
                if (attacker.method_6047().method_7909() instanceof net.minecraft.class_1753 || 
                    attacker.method_6047().method_7909() instanceof net.minecraft.class_1764) {
                    // Scatter Multi-shot arrows
                    net.minecraft.class_243 baseDir = victim.method_19538()
                        .method_1031(0, victim.method_17682() * 0.5, 0)
                        .method_1020(attacker.method_33571())
                        .method_1029();
                    
                    // Each arrow direction is baseDir rotated about the vertical axis by ±15
                    // degrees. The vertical component is kept and lifted by 0.05.
                    double[] angles = {Math.toRadians(-15), Math.toRadians(15)};
                    for (double ang : angles) {
                        net.minecraft.class_1667 arrow = new net.minecraft.class_1667(world, attacker);
                        arrow.method_5780("ancient_maps:multishot_arrow");
                        double cos = Math.cos(ang);
                        double sin = Math.sin(ang);
                        double vx = baseDir.field_1352 * cos - baseDir.field_1350 * sin;
                        double vz = baseDir.field_1352 * sin + baseDir.field_1350 * cos;
                        // Arrow base damage is 35% of the hit with a floor of 2.0. A 10.0 hit
                        // gives 3.5, and a 4.0 hit gives 2.0.
                        arrow.method_7438(Math.max(2.0, damage * 0.35));
                        arrow.method_7485(vx, baseDir.field_1351 + 0.05, vz, 1.6f, 1.0f);
                        world.method_8649(arrow);
                    }
                }
            } finally {
                BONUS_DAMAGE_GUARD.set(false);
            }
        }
    }

    private static void onChampionDeath(ChampionData data, net.minecraft.class_3218 world, net.minecraft.class_1282 damageSource) {
        net.minecraft.class_1309 mob = data.getMob();
        double x = mob.method_23317();
        double y = mob.method_23318();
        double z = mob.method_23321();

        // Auras effects bursts
        if (data.hasAffix(ChampionAffix.FROZEN)) {
            world.method_43128(null, x, y, z, net.minecraft.class_3417.field_15081, net.minecraft.class_3419.field_15251, 1.5f, 0.6f);
            world.method_14199(net.minecraft.class_2398.field_28013, x, y + 1.0, z, 80, 2.5, 1.0, 2.5, 0.1); // Snowflake burst
            
            // AoE freeze burst dealing 12 Damage
            net.minecraft.class_238 burstBox = new net.minecraft.class_238(x - 5, y - 2, z - 5, x + 5, y + 3, z + 5);
            java.util.List<net.minecraft.class_1309> nearby = world.method_8390(
                net.minecraft.class_1309.class,
                burstBox,
                living -> living != mob && !living.method_5655()
            );
            for (net.minecraft.class_1309 target : nearby) {
                target.method_5643(world.method_48963().method_48831(), 12.0f);
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 60, 3));
            }
        }

        if (data.hasAffix(ChampionAffix.MOLTEN)) {
            world.method_43128(null, x, y, z, net.minecraft.class_3417.field_19198, net.minecraft.class_3419.field_15251, 1.5f, 0.8f);
            world.method_14199(net.minecraft.class_2398.field_11239, x, y + 0.5, z, 40, 1.5, 1.0, 1.5, 0.2); // Lava particles
            
            // AoE burst of magma: 14 Damage, Knockup, and Fire Ignite
            net.minecraft.class_238 magmaBox = new net.minecraft.class_238(x - 4, y - 1, z - 4, x + 4, y + 2.5, z + 4);
            java.util.List<net.minecraft.class_1309> nearby = world.method_8390(
                net.minecraft.class_1309.class,
                magmaBox,
                living -> living != mob && !living.method_5655()
            );
            for (net.minecraft.class_1309 target : nearby) {
                target.method_5643(world.method_48963().method_48813(), 14.0f);
                target.method_5639(8);
                target.method_5762(0, 0.45, 0);
                target.field_6037 = true;
            }
        }

        // Lookup player state for drop multiplier synergies
        net.dalsavik.maps.atlas.PlayerAtlasState atlas = null;
        // The atlas is looked up only when a player dealt the killing blow. Otherwise only the
        // mob's own tags can enable the loot bonuses.
        if (damageSource != null && damageSource.method_5529() instanceof net.minecraft.class_3222 sp) {
            if (world.method_8503() != null) {
                atlas = net.dalsavik.maps.atlas.AtlasTreeStorage.get(world.method_8503()).getOrCreateState(sp.method_5667());
            }
        }

        boolean hasCombatLoot = (atlas != null && atlas.hasNode("combat_loot")) || mob.method_5752().contains("ancient_maps:combat_loot");
        boolean hasCombatKeystone = (atlas != null && atlas.hasNode("combat_keystone")) || mob.method_5752().contains("ancient_maps:combat_keystone");

        int tier = 1;
        // Parsing does not stop at the first match, so the last parsable tier tag wins. Malformed
        // tags are ignored, and the tier defaults to 1.
        for (String tag : mob.method_5752()) {
            if (tag.startsWith("ancient_maps:tier_")) {
                try {
                    tier = Integer.parseInt(tag.substring("ancient_maps:tier_".length()));
                } catch (Exception ignored) {}
            }
        }

        // The keystone doubles every multiplied drop. Base emeralds then range from 2 to 6 instead
        // of 1 to 3.
        int lootMultiplier = hasCombatKeystone ? 2 : 1;
        java.util.Random rng = new java.util.Random();

        // 1. Standard emerald drops: 1 to 3 emeralds, times the loot multiplier
        net.minecraft.class_1799 baseEmeralds = new net.minecraft.class_1799(net.minecraft.class_1802.field_8687, (1 + rng.nextInt(3)) * lootMultiplier);
        world.method_8649(new net.minecraft.class_1542(world, x, y + 0.5, z, baseEmeralds));

        // 2. Drop Awakened Rune if Combat Keystone alloc is unlocked
        if (hasCombatKeystone) {
            world.method_8649(new net.minecraft.class_1542(world, x, y + 0.5, z, new net.minecraft.class_1799(net.dalsavik.maps.registry.ModItems.AWAKENED_RUNE, 1)));
        }

        // 3. Drop Rare bonus loot if Combat Loot alloc is unlocked (20% drop rate!)
        if (hasCombatLoot && rng.nextFloat() < 0.20f) {
            for (int i = 0; i < lootMultiplier; i++) {
                // atlas may be null here when the loot bonus comes from the mob's tag rather than
                // a player's atlas.
                net.minecraft.class_1799 tablet = net.dalsavik.maps.loot.MapRewardRoller.createRolledTablet(tier, atlas, rng);
                world.method_8649(new net.minecraft.class_1542(world, x, y + 0.6, z, tablet));
            }
            // Extra item and rune drops from the same roll
            world.method_8649(new net.minecraft.class_1542(world, x, y + 0.6, z, new net.minecraft.class_1799(net.minecraft.class_1802.field_8477, lootMultiplier)));
            world.method_8649(new net.minecraft.class_1542(world, x, y + 0.6, z, new net.minecraft.class_1799(net.dalsavik.maps.registry.ModItems.AWAKENED_RUNE, lootMultiplier)));
        }
    }
}
