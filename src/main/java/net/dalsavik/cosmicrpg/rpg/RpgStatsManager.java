/*
 * Keeps each player's combat level, XP and mana in a stored compound under COMPOUND_KEY, filling
 * in defaults the first time it is read, and turns the level into health, attack and mana bonuses.
 * Combat XP enters through addXp. It applies a luck multiplier and carries overflow through
 * level-ups up to the dimension's cap. It then grants stat points in the ATTRIBUTES_KEY compound,
 * calls recalculateStats, syncs, and passes the same XP on to weapon, shield and armor mastery.
 * initialize registers server events for joins, world changes and qualifying kills, which hand XP
 * to PartyManager.distributeCombatXp, and a pass every 20 server ticks that regenerates mana and
 * applies VIT healing.
 */
package net.dalsavik.cosmicrpg.rpg;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.cosmicattributes.CosmicAttributesConfig;
import net.dalsavik.cosmicrpg.CosmicRpgConfig;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1569;
import net.minecraft.class_1588;
import net.minecraft.class_1614;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2703;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

/**
 * Manages Player RPG Stats like Level, Current XP, Max XP and Mana.
 */
public class RpgStatsManager {
    public static final String COMPOUND_KEY = "dalsavik_rpg";
    public static final String ATTRIBUTES_KEY = "dalsavik_attributes";
    /**
     * Key made by class_2945.method_12791 for class_1657 with class_2943.field_13327;
     * recalculateStats writes the current level into it on each call.
     */
    public static final class_2940<Integer> RPG_PLAYER_LEVEL = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    /**
     * Fixed ids let recalculateStats remove the previous level modifier before adding a new one,
     * so repeated recalculation replaces the bonus instead of stacking it.
     */
    private static final java.util.UUID HEALTH_MOD_ID = java.util.UUID.fromString("c0531c02-0001-4000-8000-000000000001");
    private static final java.util.UUID LEVEL_ATK_MOD_ID = java.util.UUID.fromString("c0531c02-0001-4000-8000-000000000002");
    /**
     * Keyed by the player id from method_5667; in this class the only access is the removal on
     * disconnect.
     */
    private static final Map<java.util.UUID, Long> LAST_XP_LOCK_NOTICE = new ConcurrentHashMap<>();

    /**
     * Level Health Bonus (+1.5 max health per combat level above 1).
     */
    public static double calculateLevelHealthBonus(int level) {
        if (level <= 1) return 0.0;
        // Level 5 gives (5 - 1) * 1.5 = 6.0 extra max health.
        return (level - 1) * 1.5;
    }

    /**
     * Level attack bonus (+0.26 flat attack damage per combat level above 1).
     */
    public static double calculateLevelAttackBonus(int level) {
        if (level <= 1) return 0.0;
        // Level 5 gives (5 - 1) * 0.26 = 1.04 extra attack damage.
        return (level - 1) * 0.26;
    }

    /**
     * Every getter and mutator goes through here, so a player with no "level" entry is lazily
     * given level 1, 0 XP, 100 of 100 mana and regen 2.0 before anything is read.
     */
    public static PlayerDataCompound getStats(class_1657 player) {
        PlayerDataCompound data = PlayerDataManager.getCompound(player, COMPOUND_KEY);
        if (!data.contains("level")) {
            data.putInt("level", 1);
            data.putInt("current_xp", 0);
            // Level 1 needs round(120 * 1 + 80) = 200 XP.
            data.putInt("max_xp", calculateMaxXp(1));
            data.putInt("max_mana", 100);
            data.putInt("current_mana", 100);
            data.putFloat("mana_regen", 2.0f);
        }
        return data;
    }

    public static int calculateMaxXp(int level) {
        // XP needed to leave the given level, rounded to the nearest int; level 2 gives round(120
        // * 3.3636 + 160) = 564 and level 10 gives round(6748.1 + 800) = 7548.
        return (int) Math.round(120.0 * Math.pow(level, 1.75) + 80.0 * level);
    }

    /**
     * Stays null until setClientLevelSupplier is called, and getClientLevel then reports level 1.
     */
    private static java.util.function.Supplier<Integer> clientLevelSupplier = null;

    public static void setClientLevelSupplier(java.util.function.Supplier<Integer> supplier) {
        clientLevelSupplier = supplier;
    }

    public static int getClientLevel() {
        return clientLevelSupplier != null ? clientLevelSupplier.get() : 1;
    }

    public static int getLevel(class_1657 player) {
        return getStats(player).getInt("level", 1);
    }

    public static int getCurrentXp(class_1657 player) {
        return getStats(player).getInt("current_xp", 0);
    }

    public static int getMaxXp(class_1657 player) {
        return getStats(player).getInt("max_xp", 100);
    }

    public static int getCurrentMana(class_1657 player) {
        return getStats(player).getInt("current_mana", 100);
    }

    public static int getMaxMana(class_1657 player) {
        return getStats(player).getInt("max_mana", 100);
    }

    /**
     * All or nothing: mana is only deducted when the full amount is available, and the return
     * value tells the caller whether it was spent.
     */
    public static boolean consumeMana(class_1657 player, int amount) {
        PlayerDataCompound stats = getStats(player);
        int current = stats.getInt("current_mana", 100);
        if (current >= amount) {
            stats.putInt("current_mana", current - amount);
            // The compound is only synced when the player is a class_3222; for other players the
            // change stays local.
            if (player instanceof class_3222 serverPlayer) {
                PlayerDataManager.sync(serverPlayer, COMPOUND_KEY);
            }
            return true;
        }
        return false;
    }

    public static void restoreMana(class_1657 player, int amount) {
        PlayerDataCompound stats = getStats(player);
        int current = stats.getInt("current_mana", 100);
        int max = stats.getInt("max_mana", 100);
        // Restoration is clamped to max_mana, so 90 current plus 30 with a max of 100 stores 100.
        stats.putInt("current_mana", Math.min(max, current + amount));
        if (player instanceof class_3222 serverPlayer) {
            PlayerDataManager.sync(serverPlayer, COMPOUND_KEY);
        }
    }

    public static void addXp(class_3222 player, int baseAmount) {
        if (player.method_51469().method_27983().equals(net.dalsavik.realm.world.dimension.ModDimensions.BUILDING_DIMENSION_KEY)) {
            return; // XP and Leveling Disabled in the building dimension
        }
        PlayerDataCompound stats = getStats(player);
        int level = stats.getInt("level", 1);
        int maxDimLevel = net.dalsavik.cosmicrpg.mob.scaling.DimensionScalingRegistry.getCombatXpMaxLevel(player.method_51469().method_27983());
        // A player already at the dimension's cap leaves here, before luck, level-up and mastery,
        // so no weapon or gear mastery XP is awarded either.
        if (level >= maxDimLevel) return;

        int boostedAmount = net.dalsavik.core.xp.XpBonusHelper.applyBonus(baseAmount, player);

        PlayerDataCompound attr = PlayerDataManager.getCompound(player, ATTRIBUTES_KEY);
        // Only luck above 10 counts, so a stored luck of 35 gives 25, while a missing entry gives
        // 0.
        int baseLuck = Math.max(0, attr.getInt("luck", 10) - 10);
        int gearLuck = (int) Math.round(Math.max(0.0, net.dalsavik.core.attribute.AdventureAttributes.getValue(player, net.dalsavik.core.attribute.AdventureAttributes.LUCK, 0.0)));
        // The stored stat and gear luck do not add up; the larger of the two is used.
        int luckBonus = Math.max(baseLuck, gearLuck);
        // The multiplier is capped at 2.0; luck bonus 25 gives 1.25, so 40 boosted XP becomes 50.
        // finalXp is never below 1.
        float luckMult = 1.0f + Math.min(1.0f, luckBonus * 0.01f);
        int finalXp = Math.max(1, (int) (boostedAmount * luckMult));

        int currentXp = stats.getInt("current_xp", 0) + finalXp;
        // Uses the stored requirement and computes it from the level only when none is stored.
        int maxXp = stats.getInt("max_xp", calculateMaxXp(level));

        boolean leveledUp = false;
        // Overflow carries into the next level, so one large grant can raise several levels; it
        // stops at the dimension cap or at level 100, whichever comes first.
        while (currentXp >= maxXp && level < maxDimLevel && level < 100) {
            currentXp -= maxXp;
            level++;
            maxXp = calculateMaxXp(level);
            leveledUp = true;

            // Grant dynamic stat points from config
            int pointsPerLvl = Math.max(1, CosmicAttributesConfig.get().skillPointsPerLevel);
            // unallocated_points and unspent_points are both set to the same running total, and
            // the attributes compound is synced on every level gained.
            int points = attr.getInt("unallocated_points", 0) + pointsPerLvl;
            attr.putInt("unallocated_points", points);
            attr.putInt("unspent_points", points);
            attr.putInt("last_known_level", level);
            PlayerDataManager.sync(player, ATTRIBUTES_KEY);

            player.method_7353(class_2561.method_43470("§a✦ Gained +" + pointsPerLvl + " Stat Point" + (pointsPerLvl > 1 ? "s" : "") + "! (Press [U] or open Character tab to allocate)").method_27692(class_124.field_1060), false);
        }

        // Reached only when this call pushed the level up to the cap, since a player already at
        // the cap returned earlier; XP left over at the cap is discarded.
        if (level >= maxDimLevel) {
            currentXp = 0;
            player.method_7353(class_2561.method_43470("§e⚠ Reached maximum Combat Level (" + maxDimLevel + ") for this dimension! Venture into the next realm to continue leveling."), false);
        }

        stats.putInt("current_xp", currentXp);
        stats.putInt("level", level);
        stats.putInt("max_xp", maxXp);

        // Recalculation runs before the sync so the max_mana and modifiers from the new level are
        // included.
        recalculateStats(player);
        PlayerDataManager.sync(player, COMPOUND_KEY);

        // Award Weapon and Gear Mastery XP to wielded and equipped items automatically
        net.minecraft.class_1799 mainhand = player.method_6047();
        net.dalsavik.core.gear.WeaponType mainhandType = net.dalsavik.core.gear.WeaponType.fromItemStack(mainhand);
        if (mainhandType != null) {
            // Mastery failures are caught and discarded, so onLevelUp still runs after an
            // exception in any mastery call.
            try {
                net.dalsavik.core.gear.WeaponMasteryManager.addWeaponXp(player, mainhandType, finalXp, false);
            } catch (Throwable ignored) {}
        }
        net.minecraft.class_1799 offhand = player.method_6079();
        net.dalsavik.core.gear.WeaponType offhandType = net.dalsavik.core.gear.WeaponType.fromItemStack(offhand);
        if (offhandType == net.dalsavik.core.gear.WeaponType.SHIELD) {
            try {
                // A shield in the offhand earns half the XP, at least 1; 7 XP gives int(3.5) = 3.
                net.dalsavik.core.gear.WeaponMasteryManager.addWeaponXp(player, net.dalsavik.core.gear.WeaponType.SHIELD, Math.max(1, (int) (finalXp * 0.5f)), false);
            } catch (Throwable ignored) {}
        }
        try {
            net.dalsavik.core.gear.GearMasteryManager.addEquippedArmorCombatXp(player, finalXp);
        } catch (Throwable ignored) {}

        if (leveledUp) {
            // Runs once per call even when several levels were gained, with the final level.
            onLevelUp(player, level);
        }
    }

    private static void onLevelUp(class_3222 player, int newLevel) {
        class_3218 world = player.method_51469();
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15195, class_3419.field_15248, 1.0f, 1.2f);
        world.method_14199(class_2398.field_11220,
                player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                40, 0.5, 0.8, 0.5, 0.15);
        player.method_6033(player.method_6063());
        PlayerDataCompound stats = getStats(player);
        // Uses the max_mana that recalculateStats stored earlier in addXp, so mana is refilled to
        // the new level's maximum.
        stats.putInt("current_mana", stats.getInt("max_mana", 100));

        // Refill the Ancient Magic mana pool on level up
        try {
            // A very large amount is passed so the pool fills up whatever its capacity.
            net.dalsavik.ancientmagic.mana.PlayerManaManager.addMana(player, 100000f);
        } catch (Throwable ignored) {}

        try {
            player.field_13995.method_3760().method_14581(new class_2703(class_2703.class_5893.field_29139, player));
        } catch (Throwable ignored) {}
    }

    /**
     * Safe to call repeatedly: each level modifier is removed by its fixed id before being
     * re-added, and max mana is overwritten rather than increased.
     */
    public static void recalculateStats(class_3222 player) {
        PlayerDataCompound stats = getStats(player);
        int level = stats.getInt("level", 1);
        player.method_14252(level);
        try {
            player.method_5841().method_12778(RPG_PLAYER_LEVEL, level);
        } catch (Throwable ignored) {}
        
        // 1. Recalculate total attribute stats
        net.dalsavik.cosmicattributes.attribute.CosmicStatsManager.recalculateTotalStats(player);
        
        // "int" and "mind" are read only after CosmicStatsManager.recalculateTotalStats has run.
        PlayerDataCompound attr = PlayerDataManager.getCompound(player, ATTRIBUTES_KEY);
        int intStat = attr.getInt("int", 0);
        int mind = attr.getInt("mind", 0);

        CosmicRpgConfig config = CosmicRpgConfig.get();

        // 2. Scale max health dynamically (+1.5 max health points per level)
        double levelHealthBonus = calculateLevelHealthBonus(level);
        class_1324 healthAttr = player.method_5996(class_5134.field_23716);
        if (healthAttr != null) {
            healthAttr.method_6200(HEALTH_MOD_ID);
            // At level 1 the bonus is 0, so no modifier is added and the attribute stays at its
            // unmodified value.
            if (levelHealthBonus > 0.0001) {
                healthAttr.method_26837(new class_1322(HEALTH_MOD_ID, "Cosmic RPG Level Health Scaling", levelHealthBonus, class_1322.class_1323.field_6328));
            }
        }

        // 3. Scale combat damage dynamically (+0.26 attack damage per level)
        double levelAttackBonus = calculateLevelAttackBonus(level);
        class_1324 attackAttr = player.method_5996(class_5134.field_23721);
        if (attackAttr != null) {
            attackAttr.method_6200(LEVEL_ATK_MOD_ID);
            if (levelAttackBonus > 0.0001) {
                attackAttr.method_26837(new class_1322(LEVEL_ATK_MOD_ID, "Cosmic RPG Level Attack Scaling", levelAttackBonus, class_1322.class_1323.field_6328));
            }
        }

        // 4. Scale max mana and regens dynamically
        int maxMana = config.baseMaxMana + (level * 15) + net.dalsavik.cosmicattributes.attribute.CosmicStatsManager.calculateIntManaBonus(intStat);
        stats.putInt("max_mana", maxMana);
        
        int curMana = stats.getInt("current_mana", config.baseMaxMana);
        // Current mana is only lowered to fit a smaller maximum; a larger maximum does not refill
        // it.
        if (curMana > maxMana) {
            stats.putInt("current_mana", maxMana);
        }
        
        float manaRegen = 2.0f + net.dalsavik.cosmicattributes.attribute.CosmicStatsManager.calculateMindManaRegenBonus(mind);
        stats.putFloat("mana_regen", manaRegen);

        net.dalsavik.cosmicattributes.attribute.CosmicStatsManager.applyEntityModifiers(player);
    }

    public static void initialize() {
        net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            recalculateStats(player);
            // Joining runs a full recalculation before the cap check, so level-based modifiers are
            // rebuilt for the session.
            checkAndNotifyLevelCap(player, player.method_51469());
        });

        net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) -> {
            checkAndNotifyLevelCap(player, destination);
        });

        net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Removes the departing player's entry so the map does not keep players who have left.
            if (handler != null && handler.method_32311() != null) {
                LAST_XP_LOCK_NOTICE.remove(handler.method_32311().method_5667());
            }
        });

        net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // XP is only given for victims that are class_1569 or class_1588 and whose killer from
            // method_5529 is a class_3222.
            if (entity instanceof class_1569 || entity instanceof class_1588) {
                class_1297 attacker = damageSource.method_5529();
                if (attacker instanceof class_3222 player) {
                    if (player.method_51469().method_27983().equals(net.dalsavik.realm.world.dimension.ModDimensions.BUILDING_DIMENSION_KEY)) {
                        return; // Disable Experience Gains in the building dimension
                    }
                    // Do not award XP for excluded mob types, clones, summoned minions or mobs tagged no_xp
                    if (entity instanceof class_1614 
                        || entity.method_5864() == net.minecraft.class_1299.field_6125 
                        || entity.method_5752().contains("spell_clone") 
                        || entity.method_5752().contains("ancient_clone") 
                        || entity.method_5752().contains("ancient_scaled_minion") 
                        || entity.method_5752().contains("summoned_minion") 
                        || entity.method_5752().contains("no_xp")) {
                        return;
                    }

                    // Diminishing returns for repeated kills in the same chunk
                    float farmMultiplier = ChunkDiminishingReturnsManager.recordKillAndGetMultiplier(player.method_51469(), entity.method_24515(), player);
                    // A chunk multiplier of 0 or less ends the handler with no XP at all.
                    if (farmMultiplier <= 0.0f) return; // no experience

                    CosmicRpgConfig config = CosmicRpgConfig.get();
                    float maxHealth = entity.method_6063();
                    // A victim with 20 max health, an xpMultiplier of 1.0 and a farm multiplier of
                    // 0.5 yields int(20 * 1.5 * 1.0 * 0.5) = 15, and never less than 1.
                    int baseXp = Math.max(1, (int) ((maxHealth * 1.5f) * config.xpMultiplier * farmMultiplier)); // Apply diminishing multiplier
                    
                    String typeName = net.minecraft.class_7923.field_41177.method_10221(entity.method_5864()).toString();
                    // The wither and the warden by their whole ids, so the wither skeleton and the
                    // aegis warden stay ordinary; any type whose id contains "dragon" or
                    // "elder_guardian" gets the boss multiplier too.
                    if (typeName.equals("minecraft:wither") || typeName.contains("dragon") || typeName.equals("minecraft:warden") || typeName.contains("elder_guardian")) {
                        // The boss multiplier is applied after the base amount is truncated to an
                        // int, and the result is truncated again.
                        baseXp = (int) (baseXp * config.bossXpMultiplier);
                    }

                    // Distribute Combat experience through the killer's party
                    net.dalsavik.core.party.PartyManager.distributeCombatXp(player, baseXp);
                }
            }
        });

        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs once every 20 server ticks, and only for players for whom method_5805 returns
            // true.
            if (server.method_3780() % 20 == 0) {
                for (class_3222 player : server.method_3760().method_14571()) {
                    if (player.method_5805()) {
                        PlayerDataCompound stats = getStats(player);
                        PlayerDataCompound attr = PlayerDataManager.getCompound(player, ATTRIBUTES_KEY);
                        int maxMana = stats.getInt("max_mana", 100);
                        int curMana = stats.getInt("current_mana", 100);
                        float regen = stats.getFloat("mana_regen", 2.0f);
                        if (curMana < maxMana) {
                            // Fractional regen is rounded up, so a rate of 2.5 adds 3 mana per
                            // pass, and the compound is synced only when mana actually changed.
                            stats.putInt("current_mana", Math.min(maxMana, curMana + (int) Math.ceil(regen)));
                            PlayerDataManager.sync(player, COMPOUND_KEY);
                        }

                        // VIT heals 0.15 health per point every second while below max health
                        int vit = attr.getInt("vit", 0);
                        if (vit > 0 && player.method_6032() < player.method_6063()) {
                            // VIT 10 heals 1.5 per pass.
                            player.method_6025(vit * 0.15f);
                        }
                    }
                }
            }
        });
    }

    /**
     * Notifies players whose Player Level has reached the Combat Level cap of the given dimension.
     */
    public static void checkAndNotifyLevelCap(class_3222 player, net.minecraft.class_3218 world) {
        // Null arguments and the building dimension are ignored.
        if (player == null || world == null) return;
        if (world.method_27983().equals(net.dalsavik.realm.world.dimension.ModDimensions.BUILDING_DIMENSION_KEY)) return;

        int maxDimLevel = net.dalsavik.cosmicrpg.mob.scaling.DimensionScalingRegistry.getCombatXpMaxLevel(world.method_27983());
        // A cap of 100 or more never blocks anyone, since addXp stops leveling at 100 anyway, so
        // no notice is sent.
        if (maxDimLevel >= 100) return;

        PlayerDataCompound stats = getStats(player);
        int level = stats.getInt("level", 1);
        // The notice repeats on every call while the player stays at or above the cap, which means
        // on each join and each world change into that dimension.
        if (level >= maxDimLevel) {
            player.method_7353(class_2561.method_43470("§e⚠ Dimension Level Cap Reached (" + maxDimLevel + ")! Travel to deeper realms to continue leveling."), false);
        }
    }
}
