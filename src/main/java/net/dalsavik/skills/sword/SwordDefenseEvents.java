/*
 * Decides, for each hit a server player with a sword in the main hand is about to take, whether to
 * cancel it and which defensive sword effects fire; it returns false to cancel the hit and true to
 * let it through. A parry window is a per-player tick count in ACTIVE_PARRY_WINDOWS.
 * setParryWindow opens it, SwordPassiveTickHandler counts it down, and a successful parry removes
 * it. onIncomingDamage checks the parry first and returns before any passive runs, then tries
 * Retribution, Divine Grace and the second crusader choice, in that order. SALVATION_COOLDOWNS
 * holds the world time of each player's last Salvation.
 */
package net.dalsavik.skills.sword;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.core.combat.HitDamage;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8111;

public class SwordDefenseEvents {

    // Remaining parry window ticks per player
    public static final Map<UUID, Integer> ACTIVE_PARRY_WINDOWS = new ConcurrentHashMap<>();

    /**
     * Sets or extends a player's active parry window in ticks
     */
    public static void setParryWindow(class_3222 player, int ticks) {
        // Overwrites rather than adds, so a call with 5 while 12 ticks remain leaves 5.
        if (player != null) {
            ACTIVE_PARRY_WINDOWS.put(player.method_5667(), ticks);
        }
    }

    /**
     * Safely checks if a player's parry timer is currently protecting them
     */
    public static boolean isParryActive(class_1657 player) {
        if (player == null) return false;
        // A player with no entry reads as 0, so an absent window and an expired one look the same.
        return ACTIVE_PARRY_WINDOWS.getOrDefault(player.method_5667(), 0) > 0;
    }

    public static void clearParryWindow(class_1657 player) {
        if (player != null) {
            ACTIVE_PARRY_WINDOWS.remove(player.method_5667());
        }
    }

    /**
     * World time in ticks of each player's last Divine Salvation, compared against a 3600-tick
     * cooldown; only clearPlayer removes entries.
     */
    public static final Map<UUID, Long> SALVATION_COOLDOWNS = new ConcurrentHashMap<>();

    public static void clearPlayer(java.util.UUID uuid) {
        if (uuid == null) return;
        ACTIVE_PARRY_WINDOWS.remove(uuid);
        SALVATION_COOLDOWNS.remove(uuid);
    }

    public static boolean onIncomingDamage(class_3222 player, class_1282 source, float amount) {
        // Null or non-positive hits are let through untouched, so none of the effects below fire
        // for them.
        if (player == null || source == null || amount <= 0.0f) return true;
        class_3218 world = player.method_51469();

        // The parry needs both an open window and a sword in the main hand. Without a sword the
        // window is kept, and the hit falls through to the passives, which also need a sword.
        if (isParryActive(player) && SwordMasteryHelper.isSwordEquipped(player)) {
            // A source carrying neither of the two checked tags counts as melee; a tagged hit is
            // not parried and leaves the window open for a later hit.
            boolean isMelee = !source.method_49708(class_8111.field_42347) && 
                              !source.method_49708(class_8111.field_42349);
            
            if (isMelee) {
                // 1. Cancel the incoming damage hit completely
                // 2. Consume the parry window so it cannot be used twice
                ACTIVE_PARRY_WINDOWS.remove(player.method_5667());

                // 3. Trigger Riposte audio and visual feedback
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15150, class_3419.field_15248, 1.2f, 1.2f);
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15075, class_3419.field_15248, 0.8f, 1.6f);

                // Look vector slice projection
                class_243 lookVec = player.method_5828(1.0f).method_1029();
                // The burst is centred on the player's position, moved along the look vector
                // scaled by 1.5.
                SpellEngineNetwork.broadcastPlayerNova(
                    world, player.method_19538().method_1019(lookVec.method_1021(1.5d)), 2.5f, 15, "RIPOSTE_CRIMSON", 0.95f, 0.08f, 0.08f
                );

                // 4. Retaliate against the attacker with Duelist's Riposte damage
                if (source.method_5529() instanceof class_1309 attackerEntity && attackerEntity.method_5805()) {
                    // A rank of 0 is raised to 1, so a parry still retaliates without the node.
                    // Rank 1 gives (35 + 0) * 1.5 = 52.5 damage; rank 3 gives (35 + 15) * 1.5 =
                    // 75.
                    int parryRank = Math.max(1, SwordMasteryHelper.getRank(player, "swd_duel_parry"));
                    float riposteDamage = (35.0f + (parryRank - 1) * 7.5f) * 1.5f;
                    
                    // The damage source is built from the defending player.
                    attackerEntity.method_5643(world.method_48963().method_48802(player), riposteDamage);
                    // Apply knockback away from player
                    attackerEntity.method_6005(1.0d, player.method_23317() - attackerEntity.method_23317(), player.method_23321() - attackerEntity.method_23321());
                }

                return false; // Successfully cancel damage
            }
        }
        
        // Wield-gated deflective and grace passives
        if (SwordMasteryHelper.isSwordEquipped(player)) {
            // a. Searing Retribution
            int retRank = SwordMasteryHelper.getRank(player, "swd_cru_retribution");
            // Only a living entity that caused the hit and is not the player itself gets reflected
            // damage.
            if (retRank > 0 && source.method_5529() instanceof class_1309 attackerEntity) {
                if (attackerEntity != player && attackerEntity.method_5805()) {
                    // Scales the raw incoming amount, before any armor: rank 2 on a 10-damage hit
                    // returns 10 * 0.5 = 5. This runs even when Divine Grace then cancels the hit.
                    float reflectDmg = amount * (0.25f * retRank); // 25% per rank scaling
                    attackerEntity.method_5643(world.method_48963().method_48831(), reflectDmg);
                    SpellEngineNetwork.broadcastPlayerNova(
                        world, attackerEntity.method_33571(), 1.2f, 8, "RETRIBUTION_SPARK", 1.0f, 0.85f, 0.1f
                    );
                }
            }

            // b. Divine Grace
            int graceRank = SwordMasteryHelper.getRank(player, "swd_cru_grace");
            // This applies only to a hit that kills (what armor lets through, less absorption, at
            // least current health), and only on a 10% roll. Health is set to 1 and the hit is
            // cancelled, so the player is left on 1 health.
            if (graceRank > 0 && HitDamage.takenFromHealth(player, source, amount) >= player.method_6032() && player.method_6051().method_43057() < 0.10f) {
                player.method_6033(1.0f); // Save from death
                player.method_6092(new class_1293(class_1294.field_5898, 100, 2));
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14931, class_3419.field_15248, 1.0f, 1.2f);
                
                SpellEngineNetwork.broadcastCelestialAegis(world, player, 100, "DIVINE_GRACE_AEGIS");
                // Returning here means Salvation below never runs for a hit that Grace saves.
                return false; // Cancel lethal hit
            }

            // c. Divine Salvation
            if (SwordMasteryHelper.hasNode(player, "swd_cru_choice_2")) {
                int c2 = SwordMasteryHelper.getChoice(player, "swd_cru_choice_2");
                if (c2 == 0) {
                    // Uses the raw amount, not the armor-reduced figure Grace uses, so the
                    // projected health can be lower than what the hit really leaves.
                    float resultingHp = player.method_6032() - amount;
                    // Fires only when the hit would leave the player alive at or below a fifth of
                    // max health. With max 20 and health 10, a 7-damage hit projects 3, which is
                    // at most 4, so it qualifies; a 12-damage hit projects -2 and does not.
                    if (resultingHp <= player.method_6063() * 0.20f && resultingHp > 0.0f) {
                        long now = world.method_8510();
                        long lastTrigger = SALVATION_COOLDOWNS.getOrDefault(player.method_5667(), 0L);
                        // The stamp is written before healing, and now minus now is 0, so a second
                        // hit in the same tick cannot trigger it again.
                        if (now - lastTrigger >= 3600L) {
                            SALVATION_COOLDOWNS.put(player.method_5667(), now);
                            
                            // Clear effects and heal for 50% of max health
                            player.method_6012();
                            // The heal lands before the hit is applied, because the method still
                            // returns true and the hit goes through afterward.
                            player.method_6025(player.method_6063() * 0.50f);
                            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                                    class_3417.field_14931, class_3419.field_15248, 1.0f, 1.0f);
                            
                            // Salvation sigil and nova visuals
                            SpellEngineNetwork.broadcastTargetedCalldown(
                                world, player.method_19538(), 0, 30, "SALVATION_SIGIL"
                            );
                            SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), 4.0f, 20, "SALVATION_NOVA", 1.0f, 0.9f, 0.3f);
                        }
                    }
                } else if (c2 == 1) {
                    float maxHp = player.method_6063();
                    // Option 1 reacts to any single hit of at least a quarter of max health, for
                    // example 5 or more when the maximum is 20. The hit itself is not reduced.
                    if (amount >= maxHp * 0.25f) {
                        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), 6.0f, 25, "MARTYR_HOLY_NOVA", 1.0f, 0.95f, 0.35f);
                        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_17265, class_3419.field_15248, 1.2f, 1.8f);
                        // Collects living entities other than the player within 6 blocks of the
                        // player's bounding box that are instances of either filtered type. Each
                        // gets two 40-tick effects and 25 damage.
                        List<class_1309> nearbyMonsters = world.method_8390(
                            class_1309.class,
                            player.method_5829().method_1014(6.0d),
                            e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)
                        );
                        for (class_1309 mob : nearbyMonsters) {
                            mob.method_6092(new class_1293(class_1294.field_5909, 40, 4));
                            mob.method_6092(new class_1293(class_1294.field_5919, 40, 0));
                            mob.method_5643(world.method_48963().method_48831(), 25.0f);
                        }
                    }
                }
            }
        }
        return true; // Allow normal vanilla damage
    }
}
