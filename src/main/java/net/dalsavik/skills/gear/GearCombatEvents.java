/*
 * Applies armor and shield mastery passives at three points: damage a player takes, a player's
 * melee hit, and a per-player tick. Each handler counts equipped pieces per armor archetype
 * through GearMasteryManager and checks node ownership through GearMasteryManager or
 * WeaponMasteryManager. It then changes damage, applies status effects, heals, moves mana, or
 * spawns particles and sounds. Per-player state lives in static concurrent maps keyed by UUID:
 * momentum stacks with an expiry, wall-clock cooldowns, and a position anchor with a still-tick
 * counter. clearPlayer drops all of this state, and onPlayerTakeDamage hands back the adjusted
 * damage as its return value.
 */
package net.dalsavik.skills.gear;

import java.util.Map;
import java.util.UUID;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.core.combat.HitDamage;
import net.dalsavik.core.gear.ArmorArchetype;
import net.dalsavik.core.gear.GearMasteryManager;
import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8111;

/**
 * GearCombatEvents - Handlers evaluating global server events to execute individual armor mastery unique effects.
 */
public class GearCombatEvents {

    /**
     * Momentum count per player, capped at 10 by addMomentumStack; it only counts while the
     * matching MOMENTUM_EXPIRY entry is still in the future.
     */
    private static final Map<UUID, Integer> MOMENTUM_STACKS = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * Epoch-millisecond time after which getMomentumStacks treats the player's stacks as zero.
     */
    private static final Map<UUID, Long> MOMENTUM_EXPIRY = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * This map and the two after it store the epoch-millisecond time when an ability becomes ready
     * again; a missing entry means it is ready now.
     */
    private static final Map<UUID, Long> ARCHANGEL_CHEAT_DEATH_CD = new java.util.concurrent.ConcurrentHashMap<>();
    private static final Map<UUID, Long> SMOKE_BOMB_CD = new java.util.concurrent.ConcurrentHashMap<>();
    private static final Map<UUID, Long> SHIELD_BASH_CD = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * Position anchor for the grounding passive; it only moves when the player drifts past the
     * stillness threshold, and STILL_TICKS counts ticks spent near it.
     */
    private static final Map<UUID, class_243> LAST_POSITIONS = new java.util.concurrent.ConcurrentHashMap<>();
    private static final Map<UUID, Integer> STILL_TICKS = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Clear transient Gear Mastery state for a player.
     */
    public static void clearPlayer(UUID uuid) {
        // ConcurrentHashMap rejects null keys, so without this guard a null UUID would throw on
        // the first remove.
        if (uuid == null) return;
        MOMENTUM_STACKS.remove(uuid);
        MOMENTUM_EXPIRY.remove(uuid);
        ARCHANGEL_CHEAT_DEATH_CD.remove(uuid);
        SMOKE_BOMB_CD.remove(uuid);
        SHIELD_BASH_CD.remove(uuid);
        LAST_POSITIONS.remove(uuid);
        STILL_TICKS.remove(uuid);
    }

    public static int getMomentumStacks(class_3222 player) {
        if (player == null) return 0;
        Long expiry = MOMENTUM_EXPIRY.get(player.method_5667());
        // A missing or past expiry makes the stacks stale; removing the count here makes the next
        // addMomentumStack start again from 1.
        if (expiry == null || System.currentTimeMillis() > expiry) {
            MOMENTUM_STACKS.remove(player.method_5667());
            return 0;
        }
        // getOrDefault covers an expiry entry that exists without a stack entry.
        return MOMENTUM_STACKS.getOrDefault(player.method_5667(), 0);
    }

    public static void addMomentumStack(class_3222 player) {
        if (player == null) return;
        // Reads through getMomentumStacks so expired stacks reset first: a stored 4 that has
        // expired gives current 0, and the new count is 1. At 10 the Math.min keeps the count at
        // 10.
        int current = getMomentumStacks(player);
        MOMENTUM_STACKS.put(player.method_5667(), Math.min(10, current + 1));
        // Each call pushes the window 5000 ms ahead, so hits less than 5 s apart keep the stacks
        // climbing.
        MOMENTUM_EXPIRY.put(player.method_5667(), System.currentTimeMillis() + 5000L); // 5 seconds refresh
    }

    /**
     * Modifies incoming damage for a player based on their Gear Mastery tree passives.
     */
    public static float onPlayerTakeDamage(class_3222 victim, class_1282 source, float amount) {
        // Zero or negative amounts come back unchanged, before any passive, cooldown or mana cost
        // can apply.
        if (victim == null || amount <= 0.0F) return amount;
        class_3218 world = victim.method_51469();

        // Piece counts gate the branches: Arc Weave needs one cloth piece, the cloth keystones
        // need two, and all plate passives need two plate pieces.
        int clothPieces = GearMasteryManager.getEquippedArchetypePieceCount(victim, ArmorArchetype.CLOTH);
        int platePieces = GearMasteryManager.getEquippedArchetypePieceCount(victim, ArmorArchetype.PLATE);

        // 1. Cloth Conversions & Passives
        if (clothPieces >= 1) {
            // Arc Weave: 8% chance per rank to completely nullify incoming damage
            if (GearMasteryManager.hasNode(victim, ArmorArchetype.CLOTH, "clt_arc_weave")) {
                int weaveRank = GearMasteryManager.getRank(victim, ArmorArchetype.CLOTH, "clt_arc_weave");
                // The chance grows linearly with rank; at rank 3 it is 0.24, so a roll below 0.24
                // cancels the hit before any later passive runs.
                float weaveChance = 0.08F * weaveRank;
                if (victim.method_6051().method_43057() < weaveChance) {
                    world.method_14199(class_2398.field_11249, victim.method_23317(), victim.method_23318() + 1.0, victim.method_23321(), 12, 0.3, 0.5, 0.3, 0.05);
                    world.method_43128(null, victim.method_23317(), victim.method_23318(), victim.method_23321(), class_3417.field_14879, class_3419.field_15248, 0.7F, 1.4F);
                    return 0.0F; // Blocked completely!
                }
            }

            // Arc Keystone: Magic Siphon Absorb (30% of the damage absorbed, costing 2 mana per damage point absorbed)
            if (clothPieces >= 2 && GearMasteryManager.hasNode(victim, ArmorArchetype.CLOTH, "clt_arc_keystone")) {
                // Example: a 10-damage hit absorbs 3.0 and costs round(6.0) = 6 mana. A 0.5 hit
                // absorbs 0.15, and round(0.3) = 0 is raised to 1 by the max. If the player lacks
                // the mana, nothing is absorbed at all.
                float manaAbsorb = amount * 0.30F;
                int manaCost = Math.max(1, Math.round(manaAbsorb * 2.0F));
                if (PlayerManaManager.hasEnoughMana(victim, manaCost)) {
                    PlayerManaManager.consumeMana(victim, manaCost);
                    amount -= manaAbsorb;
                    world.method_14199(class_2398.field_11215, victim.method_23317(), victim.method_23318() + 1.0, victim.method_23321(), 8, 0.3, 0.4, 0.3, 0.05);
                }
            }

            // Elm Keystone: Natural Harmony (immune to the listed damage types, and extinguishes the wearer)
            if (clothPieces >= 2 && GearMasteryManager.hasNode(victim, ArmorArchetype.CLOTH, "clt_elm_keystone")) {
                // A match on any of the five listed damage types returns 0 immediately, so cheat
                // death, the plate cap and the shield passives never see these hits.
                if (source.method_49708(class_8111.field_42335) || 
                    source.method_49708(class_8111.field_42337) ||
                    source.method_49708(class_8111.field_42338) ||
                    source.method_49708(class_8111.field_42339) ||
                    source.method_49708(class_8111.field_42354)) {
                    victim.method_5646();
                    return 0.0F;
                }
            }

            // Archangel's Keystone: Cheat Death (180 second cooldown)
            if (clothPieces >= 2 && GearMasteryManager.hasNode(victim, ArmorArchetype.CLOTH, "clt_hly_keystone")) {
                // The amount checked here has already been reduced by the siphon but not yet by
                // the plate cap. Cheat death can therefore fire on a hit the plate cap would have
                // made survivable. The hit kills only if what armor lets through, less absorption,
                // reaches health.
                if (HitDamage.takenFromHealth(victim, source, amount) >= victim.method_6032()) {
                    // The cooldown is per UUID. Cheat death is checked only after the siphon has
                    // lowered the amount, and only when the remaining hit would take all of the
                    // victim's health.
                    Long cd = ARCHANGEL_CHEAT_DEATH_CD.get(victim.method_5667());
                    if (cd == null || System.currentTimeMillis() > cd) {
                        // The cooldown is stored before the heal and effects, so the 180 s window
                        // starts at the moment the death is cheated.
                        ARCHANGEL_CHEAT_DEATH_CD.put(victim.method_5667(), System.currentTimeMillis() + 180_000L);
                        victim.method_6033(victim.method_6063()); // Heal back to full
                        world.method_14199(class_2398.field_11220, victim.method_23317(), victim.method_23318() + 1.2, victim.method_23321(), 35, 0.5, 0.8, 0.5, 0.2);
                        world.method_43128(null, victim.method_23317(), victim.method_23318(), victim.method_23321(), class_3417.field_14931, class_3419.field_15248, 1.0F, 1.0F);
                        victim.method_7353(class_2561.method_43470("* Archangel's Shroud cheated death!").method_27692(class_124.field_1065), true);

                        // Slow and weaken all nearby hostile mobs
                        java.util.List<class_1309> enemies = world.method_8390(class_1309.class,
                            new class_238(victim.method_23317() - 8.0, victim.method_23318() - 4.0, victim.method_23321() - 8.0,
                                          victim.method_23317() + 8.0, victim.method_23318() + 4.0, victim.method_23321() + 8.0),
                            candidate -> candidate != victim && candidate.method_5805() && (candidate instanceof net.minecraft.class_1569));
                        // Every entity that passed the filter gets 100 ticks (5 s) of each effect;
                        // amplifiers 4 and 3 are levels V and IV.
                        for (class_1309 e : enemies) {
                            e.method_6092(new class_1293(class_1294.field_5909, 100, 4)); // Slowness V
                            e.method_6092(new class_1293(class_1294.field_5911, 100, 3)); // Weakness IV
                        }
                        // Returning 0 here also skips the plate and shield sections for this hit.
                        return 0.0F; // completely block damage!
                    }
                }
            }
        }

        // 2. Plate Conversions & Passives
        if (platePieces >= 2) {
            // Colossus Keystone: Iron Titan (Cap incoming damage to 15% of maximum health per hit)
            if (GearMasteryManager.hasNode(victim, ArmorArchetype.PLATE, "plt_col_keystone")) {
                // Example: with 20 max health the cap is 3.0, so an 8-damage hit becomes 3. The
                // cap applies to the amount after any cloth siphon.
                float maxAllowed = victim.method_6063() * 0.15F;
                if (amount > maxAllowed) {
                    amount = maxAllowed;
                    world.method_14199(class_2398.field_11205, victim.method_23317(), victim.method_23318() + 1.0, victim.method_23321(), 8, 0.3, 0.4, 0.3, 0.1);
                }
            }

            // Juggernaut Keystone: damage taken while in lava is negated and heals instead
            if (GearMasteryManager.hasNode(victim, ArmorArchetype.PLATE, "plt_jug_keystone")) {
                // While in lava every hit is replaced by a 2.0 health heal and returns 0, before
                // the attacker particles below.
                if (victim.method_5771()) { // In lava
                    victim.method_5646(); // extinguish
                    victim.method_6025(2.0F); // heal 1 heart
                    return 0.0F;
                }

                // Particle feedback on a living attacker
                if (source.method_5529() instanceof class_1309 attacker && attacker.method_5805()) {
                    // Purely visual; the attacker takes no damage here.
                    world.method_14199(class_2398.field_11240, attacker.method_23317(), attacker.method_23318() + 1.0, attacker.method_23321(), 6, 0.3, 0.3, 0.3, 0.05);
                }
            }
        }

        // 3. Shield Defense Combat Passives
        if (victim.method_6039()) { // Is blocking active
            // The shield passives need either shield level above 1 or at least one allocated
            // shield node.
            boolean hasShieldTree = WeaponMasteryManager.getLevel(victim, WeaponType.SHIELD) > 1 || !WeaponMasteryManager.getAllocatedNodes(victim, WeaponType.SHIELD).isEmpty();
            if (hasShieldTree) {
                // Brace: fully negates damage while blocking
                if (WeaponMasteryManager.hasNode(victim, WeaponType.SHIELD, "shd_twr_brace")) {
                    // Brace zeroes the amount but does not return, so Ward, Hallow and the Dawn
                    // check still run for the same hit.
                    amount = 0.0F; // completely block incoming
                    world.method_43128(null, victim.method_23317(), victim.method_23318(), victim.method_23321(), class_3417.field_15150, class_3419.field_15248, 1.0F, 0.8F);
                }

                // Ward: 15 Mana per blocked hit
                if (WeaponMasteryManager.hasNode(victim, WeaponType.SHIELD, "shd_spr_ward")) {
                    // Ward and Hallow have no cooldown, so they pay out on every damaging hit
                    // taken while blocking, even when Brace has already zeroed it.
                    PlayerManaManager.addMana(victim, 15.0F);
                    world.method_14199(class_2398.field_11215, victim.method_23317(), victim.method_23318() + 1.0, victim.method_23321(), 10, 0.3, 0.4, 0.3, 0.1);
                }

                // Hallow: heals 6 hearts per blocked hit
                if (WeaponMasteryManager.hasNode(victim, WeaponType.SHIELD, "shd_dwn_hallow")) {
                    // 12.0 health points is the six hearts named above.
                    victim.method_6025(12.0F);
                    world.method_14199(new class_2390(new org.joml.Vector3f(1.0F, 0.85F, 0.1F), 1.2F), victim.method_23317(), victim.method_23318() + 1.0, victim.method_23321(), 12, 0.5, 0.5, 0.5, 0.05);
                }

                // Dawn Keystone: undead attackers are set ablaze and smitten
                if (WeaponMasteryManager.hasNode(victim, WeaponType.SHIELD, "shd_dwn_keystone")) {
                    // Only an attacking entity that passes method_5999 triggers this: 5 seconds of
                    // fire plus 35 damage, and the hit on the player returns 0.
                    if (source.method_5529() instanceof class_1309 attacker && attacker.method_5999()) {
                        attacker.method_5639(5);
                        attacker.method_5643(world.method_48963().method_48831(), 35.0F);
                        world.method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(), class_3417.field_14956, class_3419.field_15248, 0.7F, 1.6F);
                        return 0.0F; // Block completely
                    }
                }
            }
        }

        // Reaches here with the amount after the siphon, the plate cap and Brace, in that order.
        return amount;
    }

    /**
     * Triggers custom hooks when a player lands an attack against an entity.
     */
    public static void onPlayerAttack(class_3222 attacker, class_1297 target) {
        // Non-living or non-alive targets end the method before any stack, cooldown or effect
        // changes.
        if (attacker == null || target == null || !(target instanceof class_1309 livingTarget) || !livingTarget.method_5805()) return;
        class_3218 world = attacker.method_51469();

        int leatherPieces = GearMasteryManager.getEquippedArchetypePieceCount(attacker, ArmorArchetype.LEATHER);
        int platePieces = GearMasteryManager.getEquippedArchetypePieceCount(attacker, ArmorArchetype.PLATE);

        // 1. Leather Passives
        if (leatherPieces >= 1) {
            // Skirmisher Momentum & Keystone burst
            if (GearMasteryManager.hasNode(attacker, ArmorArchetype.LEATHER, "lth_skr_momentum")) {
                // The stack is added before it is read back, so the hit that brings the count to
                // 10 already triggers the keystone burst.
                addMomentumStack(attacker);
                int stacks = getMomentumStacks(attacker);
                
                if (leatherPieces >= 2 && stacks >= 10 && GearMasteryManager.hasNode(attacker, ArmorArchetype.LEATHER, "lth_skr_keystone")) {
                    // Extra burst damage on every hit while at maximum stacks
                    livingTarget.method_5643(world.method_48963().method_48802(attacker), 30.0F);
                    world.method_14199(class_2398.field_11227, livingTarget.method_23317(), livingTarget.method_23318() + 1.0, livingTarget.method_23321(), 3, 0.2, 0.2, 0.2, 0.0);
                }
            }

            // Wild Strike Neurotoxin
            if (GearMasteryManager.hasNode(attacker, ArmorArchetype.LEATHER, "lth_wld_neuro")) {
                int rank = GearMasteryManager.getRank(attacker, ArmorArchetype.LEATHER, "lth_wld_neuro");
                // Rank 1 gives amplifier 0 (Weakness I) for 80 ticks (4 s); each extra rank raises
                // the level by one.
                livingTarget.method_6092(new class_1293(class_1294.field_5911, 80, rank - 1)); // Weakness
            }
        }

        // 2. Shield Slam / Shield Bash
        if (attacker.method_6039() && WeaponMasteryManager.hasNode(attacker, WeaponType.SHIELD, "shd_twr_bash")) {
            // Bash needs the attacker to be blocking when the hit lands, and has a per-attacker
            // 4000 ms cooldown.
            Long cd = SHIELD_BASH_CD.get(attacker.method_5667());
            if (cd == null || System.currentTimeMillis() > cd) {
                SHIELD_BASH_CD.put(attacker.method_5667(), System.currentTimeMillis() + 4000L); // 4 seconds cooldown
                // 40 ticks is 2 s; amplifiers 4 and 2 are Slowness V and Weakness III.
                livingTarget.method_6092(new class_1293(class_1294.field_5909, 40, 4)); // Stun target (2s Slowness V)
                livingTarget.method_6092(new class_1293(class_1294.field_5911, 40, 2)); // Weakness III
                livingTarget.method_5643(world.method_48963().method_48802(attacker), 25.0F);
                world.method_43128(null, livingTarget.method_23317(), livingTarget.method_23318(), livingTarget.method_23321(), class_3417.field_14833, class_3419.field_15248, 0.8F, 1.2F);
                world.method_14199(class_2398.field_11236, livingTarget.method_23317(), livingTarget.method_23318() + 1.0, livingTarget.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
            }
        }

        // 3. Colossus Stomping Strike
        if (platePieces >= 1 && GearMasteryManager.hasNode(attacker, ArmorArchetype.PLATE, "plt_col_stomp")) {
            int stompRank = GearMasteryManager.getRank(attacker, ArmorArchetype.PLATE, "plt_col_stomp");
            // Damage scales with rank: rank 2 deals 24 to each entity passing the filter.
            float shockDmg = 12.0F * stompRank;
            // The box is 7 wide and 3 tall, centered on the target; the attacker and the struck
            // target are excluded, so only other entities take the shockwave.
            java.util.List<class_1309> nearby = world.method_8390(class_1309.class,
                new class_238(livingTarget.method_23317() - 3.5, livingTarget.method_23318() - 1.5, livingTarget.method_23321() - 3.5,
                              livingTarget.method_23317() + 3.5, livingTarget.method_23318() + 1.5, livingTarget.method_23321() + 3.5),
                candidate -> candidate != attacker && candidate != livingTarget && candidate.method_5805() && (candidate instanceof net.minecraft.class_1569));
            for (class_1309 e : nearby) {
                e.method_5643(world.method_48963().method_48802(attacker), shockDmg);
            }
            // The particles spawn even when no entity was caught in the box.
            world.method_14199(class_2398.field_17430, livingTarget.method_23317(), livingTarget.method_23318(), livingTarget.method_23321(), 10, 0.8, 0.1, 0.8, 0.05);
        }
    }

    /**
     * Tick updates for continuous effects (stealth, smoke bomb, standing-still pulses, shield fall cushion).
     */
    public static void tickPlayer(class_3222 player) {
        // Players rejected here get no tick effects, and their still-tick counter is neither
        // advanced nor reset.
        if (player == null || player.method_7325() || !player.method_5805()) return;
        class_3218 world = player.method_51469();

        int leatherPieces = GearMasteryManager.getEquippedArchetypePieceCount(player, ArmorArchetype.LEATHER);
        int platePieces = GearMasteryManager.getEquippedArchetypePieceCount(player, ArmorArchetype.PLATE);

        // 1. Leather Shadow Meld (invisibility while sneaking in low light)
        if (leatherPieces >= 1 && GearMasteryManager.hasNode(player, ArmorArchetype.LEATHER, "lth_shd_meld")) {
            // Sneaking in light below 7 renews a 30-tick invisibility every tick, so it fades
            // about 1.5 s after either condition ends. Its flags hide particles but keep the icon.
            if (player.method_5715() && world.method_22339(player.method_24515()) < 7) {
                player.method_6092(new class_1293(class_1294.field_5905, 30, 0, false, false, true)); // Invisibility
            }
        }

        if (leatherPieces >= 1 && GearMasteryManager.hasNode(player, ArmorArchetype.LEATHER, "lth_shd_smoke")) {
            // Smoke Bomb when sneaking while falling
            if (player.method_5715() && player.field_6017 > 0.5F) {
                Long cd = SMOKE_BOMB_CD.get(player.method_5667());
                if (cd == null || System.currentTimeMillis() > cd) {
                    SMOKE_BOMB_CD.put(player.method_5667(), System.currentTimeMillis() + 15000L); // 15 seconds cooldown
                    player.method_6092(new class_1293(class_1294.field_5905, 60, 0, false, false, true)); // Grants self 3s invisibility
                    world.method_14199(class_2398.field_17430, player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 20, 0.6, 0.8, 0.6, 0.05);
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14917, class_3419.field_15248, 0.8F, 1.2F);
                }
            }
        }

        // 2. Plate Aegis Grounding (after holding still for 2 seconds, heal and smite nearby undead every second)
        if (platePieces >= 1 && GearMasteryManager.hasNode(player, ArmorArchetype.PLATE, "plt_aeg_ground")) {
            class_243 curPos = player.method_19538();
            class_243 lastPos = LAST_POSITIONS.get(player.method_5667());

            // The squared distance is compared with 0.05, so movement under about 0.22 blocks
            // counts as still. The anchor stays put while still, so slow drift builds up until it
            // crosses the threshold.
            if (lastPos != null && curPos.method_1025(lastPos) < 0.05) {
                int ticks = STILL_TICKS.getOrDefault(player.method_5667(), 0) + 1;
                STILL_TICKS.put(player.method_5667(), ticks);

                // Pulses fire at 40, 60, 80 still ticks and so on: first after two seconds at 20
                // ticks per second, then once a second.
                if (ticks >= 40 && ticks % 20 == 0) { // Every second
                    player.method_6025(3.0F); // Minor heal
                    world.method_14199(new class_2390(new org.joml.Vector3f(1.0F, 0.9F, 0.3F), 1.0F), player.method_23317(), player.method_23318() + 0.1, player.method_23321(), 8, 2.0, 0.1, 2.0, 0.0);

                    // The box spans 10 by 10 horizontally and from 1 below to 2 above the player;
                    // only entities passing method_5999 are struck.
                    java.util.List<class_1309> undead = world.method_8390(class_1309.class,
                        new class_238(player.method_23317() - 5.0, player.method_23318() - 1.0, player.method_23321() - 5.0,
                                      player.method_23317() + 5.0, player.method_23318() + 2.0, player.method_23321() + 5.0),
                        e -> e != player && e.method_5805() && e.method_5999());
                    for (class_1309 u : undead) {
                        u.method_5643(world.method_48963().method_48831(), 20.0F); // Magic holy thorns
                        u.method_5639(3); // Set on fire for 3 seconds
                    }
                }
            } else {
                // The first tick with this node, and any tick that moves past the threshold, sets
                // a new anchor and restarts the count, so the next pulse is again 40 ticks away.
                LAST_POSITIONS.put(player.method_5667(), curPos);
                STILL_TICKS.put(player.method_5667(), 0);
            }
        }

        // 3. Shield Levitation (slows falling while blocking)
        if (player.method_6039() && WeaponMasteryManager.hasNode(player, WeaponType.SHIELD, "shd_spr_lev")) {
            // Only a fall over 1.5 blocks with vertical speed below -0.1 is cushioned. Vertical
            // speed is held at -0.15 and fall distance is zeroed every such tick, so landing has
            // no fall distance left to turn into damage.
            if (player.field_6017 > 1.5F && player.method_18798().field_1351 < -0.1) {
                player.method_18800(player.method_18798().field_1352, -0.15D, player.method_18798().field_1350); // Landing cushion
                player.field_6037 = true;
                player.field_6017 = 0.0F;
                world.method_14199(class_2398.field_11215, player.method_23317(), player.method_23318(), player.method_23321(), 2, 0.2, 0.1, 0.2, 0.01);
            }
        }
    }
}
