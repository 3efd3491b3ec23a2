/*
 * Turns a player's stored point allocations, RPG level, held weapons, worn armour mix and
 * skill-tree ranks into attribute modifiers. recalculateTotalStats first writes six core totals
 * (str, dex, int, vit, mind, luck) into the player's data compound. applyEntityModifiers then
 * reads those totals back, adds every weapon, off-hand, armour, shield and profession bonus, and
 * hands each sum to applyMod before sending the attribute instances to clients. allocateNode,
 * respec and reapplyModifiers all run these two steps in that order. initialize hooks
 * reapplyModifiers into the mastery managers, player joins and an end-of-tick check, and that
 * check shares three per-player caches with the disconnect handler that clears them.
 */
package net.dalsavik.cosmicattributes.attribute;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.gear.ArmorArchetype;
import net.dalsavik.core.gear.GearMasteryManager;
import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.core.profession.ProfessionMasteryManager;
import net.dalsavik.cosmicattributes.CosmicAttributesConfig;
import net.dalsavik.cosmicrpg.rpg.RpgStatsManager;
import net.dalsavik.skills.axe.AxeCombatEvents;
import net.dalsavik.skills.axe.AxeMasteryHelper;
import net.dalsavik.skills.bow.BowMasteryHelper;
import net.dalsavik.skills.crossbow.CrossbowMasteryHelper;
import net.dalsavik.skills.dagger.DaggerCombatEvents;
import net.dalsavik.skills.dagger.DaggerMasteryHelper;
import net.dalsavik.skills.data.SkillNode;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.dalsavik.skills.gauntlet.GauntletCombatEvents;
import net.dalsavik.skills.gauntlet.GauntletMasteryHelper;
import net.dalsavik.skills.gear.GearCombatEvents;
import net.dalsavik.skills.greataxe.GreataxeMasteryHelper;
import net.dalsavik.skills.gun.GunMasteryHelper;
import net.dalsavik.skills.hammer.HammerCombatEvents;
import net.dalsavik.skills.hammer.HammerMasteryHelper;
import net.dalsavik.skills.polearm.PolearmMasteryHelper;
import net.dalsavik.skills.profession.ProfessionPerksManager;
import net.dalsavik.skills.scepter.ScepterMasteryHelper;
import net.dalsavik.skills.scythe.ScytheCombatEvents;
import net.dalsavik.skills.scythe.ScytheMasteryHelper;
import net.dalsavik.skills.staff.StaffMasteryHelper;
import net.dalsavik.skills.sword.SwordCombatEvents;
import net.dalsavik.skills.sword.SwordMasteryHelper;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2781;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

/**
 * Keeps each player's stat modifiers in line with their level, gear and mastery. Every modifier is
 * tracked by a fixed UUID, and a per-tick check reapplies them only when the level, held weapons
 * or armour mix change.
 *
 * Gathers stat, weapon, offhand, armor, shield and profession bonuses into totals and passes each
 * one to applyMod under its own fixed ID.
 */
public class CosmicStatsManager {

    /**
     * Key under which PlayerDataManager stores this compound. respec, reapplyModifiers and
     * initialize pass the same text as a literal instead of this constant, so renaming it means
     * changing those call sites too.
     */
    public static final String COMPOUND_KEY = "dalsavik_attributes";

    /**
     * Attributes whose instances syncAttributesToClient sends after each modifier pass. The list
     * covers every attribute that applyMod writes to in this class. An attribute added to an
     * applyMod call but left out of this list would change on the server without this method
     * sending it.
     */
    private static final List<class_1320> SYNCED_ATTRIBUTES = List.of(
            AdventureAttributes.STRENGTH,
            AdventureAttributes.DEXTERITY,
            AdventureAttributes.INTELLIGENCE,
            AdventureAttributes.WISDOM,
            AdventureAttributes.VITALITY,
            AdventureAttributes.LUCK,
            class_5134.field_23716,
            class_5134.field_23721,
            class_5134.field_23719,
            class_5134.field_23723,
            class_5134.field_23726,
            class_5134.field_23724,
            class_5134.field_23725,
            AdventureAttributes.CRITICAL_CHANCE,
            AdventureAttributes.CRITICAL_DAMAGE,
            AdventureAttributes.LIFESTEAL,
            AdventureAttributes.EVASION,
            AdventureAttributes.HEALTH_REGEN,
            AdventureAttributes.SPELL_DAMAGE,
            AdventureAttributes.ARMOR_PENETRATION,
            AdventureAttributes.BLOCK_CHANCE,
            AdventureAttributes.COOLDOWN_REDUCTION,
            AdventureAttributes.DAMAGE_REFLECTION,
            AdventureAttributes.ELEMENTAL_RESISTANCE,
            AdventureAttributes.ATTACK_REACH,
            AdventureAttributes.MAX_MANA,
            AdventureAttributes.MANA_REGEN,
            AdventureAttributes.SWORD_DAMAGE,
            AdventureAttributes.DAGGER_DAMAGE,
            AdventureAttributes.BOW_DAMAGE,
            AdventureAttributes.CROSSBOW_DAMAGE,
            AdventureAttributes.GUN_DAMAGE,
            AdventureAttributes.BATTLEAXE_DAMAGE,
            AdventureAttributes.GREATAXE_DAMAGE,
            AdventureAttributes.WARHAMMER_DAMAGE,
            AdventureAttributes.SCYTHE_DAMAGE,
            AdventureAttributes.SPEAR_DAMAGE,
            AdventureAttributes.STAFF_DAMAGE,
            AdventureAttributes.SCEPTER_DAMAGE,
            AdventureAttributes.GAUNTLET_DAMAGE,
            AdventureAttributes.SHIELD_EFFICIENCY,
            AdventureAttributes.FIRE_DAMAGE,
            AdventureAttributes.COLD_DAMAGE,
            AdventureAttributes.LIGHTNING_DAMAGE,
            AdventureAttributes.NATURE_DAMAGE,
            AdventureAttributes.DARK_DAMAGE,
            AdventureAttributes.HOLY_DAMAGE
    );

    // ── Base core stat modifier UUIDs ──
    private static final UUID HEALTH_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000001");
    /**
     * applyMod finds, compares and replaces a modifier only by its UUID, and removeEntityModifiers
     * removes by the same IDs. Each constant must keep its value and stay distinct, because two
     * totals sharing one ID would overwrite each other on every pass.
     */
    private static final UUID ATTACK_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000002");
    private static final UUID SPEED_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000003");
    private static final UUID ATTACK_SPEED_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000004");
    private static final UUID LUCK_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000005");

    // ── Core stat leveling modifier UUIDs ──
    private static final UUID CORE_STR_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000006");
    /**
     * The six core IDs carry only the points above the base of 10, not the whole total. For
     * example, a str total of 25 becomes a +15 modifier.
     */
    private static final UUID CORE_DEX_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000007");
    private static final UUID CORE_INT_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000008");
    private static final UUID CORE_WIS_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000009");
    private static final UUID CORE_VIT_MOD_ID  = UUID.fromString("c0531c01-0001-4000-8000-000000000023");
    private static final UUID CORE_LUCK_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000024");

    // ── Advanced Stats Modifier UUIDs ──
    private static final UUID LS_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000010");
    /**
     * These IDs receive sums built from the stat formulas plus tree, gear and profession
     * additions. applyMod passes the final sum through with no cap of its own.
     */
    private static final UUID CRIT_CH_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000011");
    private static final UUID CRIT_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000012");
    private static final UUID EVASION_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000013");
    private static final UUID REGEN_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000014");
    private static final UUID SPELL_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000015");
    private static final UUID ARMOR_PEN_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000016");
    private static final UUID BLOCK_CH_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000017");
    private static final UUID CDR_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000018");

    // ── Tree node / passive stacking modifiers ──
    private static final UUID NODE_ARMOR_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000019");
    /**
     * The NODE_* IDs hold flat armour, health, mana and mana-regen sums. Health therefore carries
     * two modifiers on the same attribute: HEALTH_MOD_ID from vitality and NODE_HP_MOD_ID from
     * trees, gear and perks.
     */
    private static final UUID NODE_HP_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000020");
    private static final UUID NODE_MP_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000021");
    private static final UUID NODE_MP_REG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000022");

    // ── Weapon Proficiencies Modifier UUIDs ──
    private static final UUID SWORD_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000029");
    /**
     * Each weapon-damage ID receives only that weapon type's total. Mastery level and tree nodes
     * feed just the held type, while quiver mastery and profession perks can feed several types at
     * once.
     */
    private static final UUID DAGGER_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000030");
    private static final UUID BOW_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000031");
    private static final UUID CROSSBOW_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000056");
    private static final UUID GUN_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000058");
    private static final UUID AXE_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000032");
    private static final UUID GREATAXE_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000057");
    private static final UUID HAMMER_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000033");
    private static final UUID SCYTHE_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000035");
    private static final UUID SPEAR_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000036");
    private static final UUID STAFF_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000037");
    private static final UUID SCEPTER_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000038");
    private static final UUID GAUNTLET_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000034");
    private static final UUID SHIELD_EFF_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000039");

    // ── Elemental Damage Modifiers ──
    private static final UUID FIRE_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000040");
    /**
     * The six element IDs collect from weapon trees, armour trees, shield trees, professions and
     * perks. ELEMENTAL path nodes add to fire, cold and lightning together.
     */
    private static final UUID COLD_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000041");
    private static final UUID LIGHTNING_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000042");
    private static final UUID NATURE_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000043");
    private static final UUID DARK_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000044");
    private static final UUID HOLY_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000045");

    // ── Harmonic Manager Modifier UUIDs ──
    private static final UUID HARMONIC_DUAL_SPEED_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000049");

    // ── Weapon Notable Modifiers ──
    private static final UUID SWORD_REACH_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000050");
    /**
     * Despite the sword prefix, the sums written under this ID and the next collect movement and
     * attack speed from every weapon tree, armour tree, shield tree, combat stack counter and
     * profession, not only from swords.
     */
    private static final UUID SWORD_SPEED_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000051");
    private static final UUID SWORD_ATTACK_SPEED_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000052");

    // ── Defensive Modifiers ──
    private static final UUID ARMOR_TOUGHNESS_MOD_ID  = UUID.fromString("c0531c01-0001-4000-8000-000000000053");
    /**
     * Toughness, reflection and elemental resistance start from vit and int bonus points in
     * applyEntityModifiers, then take tree, gear and perk additions on top.
     */
    private static final UUID DAMAGE_REFLECT_MOD_ID   = UUID.fromString("c0531c01-0001-4000-8000-000000000054");
    private static final UUID ELEM_RESIST_MOD_ID      = UUID.fromString("c0531c01-0001-4000-8000-000000000055");

    /**
     * Retrieves the compound of attribute stats using PlayerDataManager, initializing it on first access.
     */
    public static PlayerDataCompound getStats(class_1657 player) {
        // Every public entry point goes through this method. The defaults below are therefore
        // written by whichever call first touches a new player, which can be the per-tick check.
        PlayerDataCompound data = PlayerDataManager.getCompound(player, COMPOUND_KEY);
        // The level is read before the branch so both initialisation paths below can record it as
        // the baseline for level-up point awards.
        int rpgLevel = RpgStatsManager.getLevel(player);

        // The "initialized" flag marks a compound that already holds its defaults. Without the
        // flag, each call would reset the point pool, the tree string and every attribute counter.
        if (!data.contains("initialized")) {
            data.putBoolean("initialized", true);
            data.putInt("unallocated_points", CosmicAttributesConfig.get().startingSkillPoints);
            // Recording the current level as baseline means a player first seen at level 15 gets
            // only the starting points, not points for the 14 earlier levels.
            data.putInt("last_known_level", rpgLevel);
            data.putString("allocated_nodes", ""); // Reset Tree
            for (CosmicAttributeType type : CosmicAttributeType.values()) {
                // Each CosmicAttributeType id is seeded to 0, so getAttributeLevel reads a stored
                // value from the start.
                data.putInt(type.getId(), 0);
            }
        } else if (!data.contains("last_known_level")) {
            data.putInt("last_known_level", rpgLevel);
        }
        return data;
    }

    /**
     * Gets the list of currently allocated node IDs.
     */
    public static Set<String> getAllocatedNodes(class_1657 player) {
        PlayerDataCompound data = getStats(player);
        // Allocated nodes are stored as one comma-separated string, which getStats seeds as empty
        // on first use.
        String raw = data.getString("allocated_nodes", "");
        Set<String> set = new HashSet<>();
        // Without the emptiness check, split would return a one-element array and the set would
        // hold a blank entry.
        if (!raw.isEmpty()) {
            String[] parts = raw.split(",");
            // The HashSet drops duplicate ids and loses the stored order. The string is parsed
            // again on every call, so code that checks many nodes should fetch the set once.
            Collections.addAll(set, parts);
        }
        return set;
    }

    /**
     * Checks if a specific node is allocated.
     */
    public static boolean isNodeAllocated(class_1657 player, String nodeId) {
        // Entries are compared exactly, with no trimming or case folding. A list stored as "a, b"
        // with a space after the comma would not match "b".
        return getAllocatedNodes(player).contains(nodeId);
    }

    /**
     * Checks if a specific node is available; currently no node is.
     */
    public static boolean isNodeAvailable(class_1657 player, String nodeId) {
        return false;
    }

    /**
     * Gets the stored level of an attribute.
     */
    public static int getAttributeLevel(class_1657 player, CosmicAttributeType type) {
        // Reads the per-type counter that getStats seeds to 0. A type added to CosmicAttributeType
        // after a compound was initialised falls back to the same 0 default.
        return getStats(player).getInt(type.getId(), 0);
    }

    /**
     * Gets the number of unallocated attribute stat points.
     */
    public static int getAvailablePoints(class_1657 player) {
        // Returns the spendable pool. allocateNode decrements it, respec refills it and the tick
        // handler grows it on level-up.
        return getStats(player).getInt("unallocated_points", 0);
    }

    /**
     * Allocates one core stat point (STR, DEX, INT, VIT, WIS, LUCK) if an unallocated point is available.
     * Returns true if successful.
     */
    public static boolean allocateNode(class_3222 player, String nodeId) {
        // Null arguments return false before any data is read and before any message is shown.
        if (player == null || nodeId == null) return false;

        // Input is lower-cased and trimmed, so " STR " and "Strength" both select the strength
        // counter.
        String norm = nodeId.toLowerCase().trim();
        // Each accepted alias maps to an allocated_* key that recalculateTotalStats and respec
        // read. "wisdom", "mind" and "wis" all share allocated_mind, and any unlisted name yields
        // null.
        String statKey = switch (norm) {
            case "strength", "str" -> "allocated_str";
            case "dexterity", "dex", "agility" -> "allocated_dex";
            case "intelligence", "int" -> "allocated_int";
            case "vitality", "vit" -> "allocated_vit";
            case "wisdom", "mind", "wis" -> "allocated_mind";
            case "luck", "luk", "lck" -> "allocated_luck";
            default -> null;
        };
        // An unknown stat name fails quietly, with no warning message and no change to the pool.
        if (statKey == null) return false;

        PlayerDataCompound stats = getStats(player);
        int unallocated = stats.getInt("unallocated_points", 0);
        // A pool of zero or less is refused and the player gets the red warning text. Nothing is
        // deducted.
        if (unallocated <= 0) {
            player.method_7353(
                    class_2561.method_43470("\u00a7c\u26a0 No unallocated stat points available!").method_27692(class_124.field_1061),
                    true
            );
            return false;
        }

        // Deduct 1 unallocated point
        stats.putInt("unallocated_points", unallocated - 1);

        // Allocate 1 point to the core stat
        int currentAlloc = stats.getInt(statKey, 0) + 1;
        // currentAlloc is the running count for this stat, so the message below shows the total
        // spent on it. For example, a third point typed as "str" reads "STR: +3".
        stats.putInt(statKey, currentAlloc);

        // Recalculate stats and apply attribute modifiers
        recalculateTotalStats(player);
        // recalculateTotalStats must run first, because applyEntityModifiers reads the
        // str/dex/int/vit/mind/luck totals it writes. In the other order, the modifiers would come
        // from the previous totals.
        applyEntityModifiers(player);
        // The compound is synced and saved only after the modifiers are in place, so the stored
        // totals and the live modifiers match.
        PlayerDataManager.sync(player, COMPOUND_KEY, true);
        PlayerDataManager.save(player);

        // Play sound effect
        player.method_51469().method_43128(
                null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_26980,
                class_3419.field_15248,
                0.9F,
                1.4F
        );

        // Show action bar message
        player.method_7353(
                class_2561.method_43470("\u00a7a\u2726 Stat point allocated! (" + norm.toUpperCase() + ": +" + currentAlloc + ")").method_27692(class_124.field_1060),
                true
        );

        // This is the only path that returns true: the point has been spent, totals recomputed,
        // modifiers applied and data saved.
        return true;
    }

    /**
     * This calculates the total combined attributes for the player.
     */
    public static void recalculateTotalStats(class_3222 player) {
        // Reads manual allocations from, and writes totals to, the same compound. It does not
        // touch attribute modifiers, so applyEntityModifiers must run afterwards for the totals to
        // take effect.
        PlayerDataCompound stats = getStats(player);

        // 1. Calculate Total Stats (Base 10 + Level Scaling + Weapon Mastery + Gear Mastery)
        int str = 10;
        // Every stat starts at 10, the same base that applyEntityModifiers subtracts. A player
        // with no bonuses therefore yields zero bonus points and no stat modifiers.
        int dex = 10;
        int intVal = 10;
        int vit = 10;
        int mind = 10;
        int luck = 10;

        // ── PRIMARY WEAPON MASTERY – FULL BONUS ──────────────────────────────
        int playerLevel = Math.max(1, RpgStatsManager.getLevel(player));
        // Level is floored at 1, so a zero or negative level still counts as 1. vit and mind each
        // gain half the level, rounded down: level 21 adds 10 to each, level 1 adds 0.
        vit  += (playerLevel / 2);
        mind += (playerLevel / 2);

        class_1799 mainhandStack = player.method_6047();
        // When fromItemStack returns null for the main hand, every main-hand bonus below is
        // skipped, including talent ranks.
        WeaponType activeType = WeaponType.fromItemStack(mainhandStack);

        if (activeType != null) {
            // The held type's mastery level adds to one primary stat in full and to a secondary
            // stat at half, rounded down. A level 9 sword gives str +9 and dex +4.
            int wLevel = WeaponMasteryManager.getLevel(player, activeType);

            // Main hand gets full primary stat bonus
            switch (activeType) {
                case SWORD, BATTLEAXE, WARHAMMER, SPEAR -> { str += wLevel; dex += wLevel / 2; }
                case SCYTHE                               -> { str += wLevel; intVal += wLevel / 2; }
                case DAGGER, BOW, CROSSBOW, GUN, GAUNTLET -> { dex += wLevel; str += wLevel / 2; }
                case STAFF, SCEPTER                       -> { intVal += wLevel; mind += wLevel / 2; }
                // Types not listed fall to default and get no flat level bonus, but they still
                // reach the talent loop below.
                default -> {}
            }

            // Directed weapon talent bonus - path scaling x2
            Map<String, Integer> weaponAlloc = WeaponMasteryManager.getAllocatedRanks(player, activeType);
            for (Map.Entry<String, Integer> entry : weaponAlloc.entrySet()) {
                SkillNode node = WeaponSkillTreeData.getNode(entry.getKey());
                // Rank is floored at 1, so an entry stored with rank 0 still counts as one rank.
                int rank = Math.max(1, entry.getValue());
                // Ids with no SkillNode definition are skipped, so a stale or misspelt id in the
                // allocation map adds nothing.
                if (node == null) continue;
                int tier = Math.max(1, node.tier) * rank;

                // A node with a null path adds nothing in this loop. Any non-null path not named
                // here falls to default and adds tier to both str and dex.
                if (node.path != null) switch (node.path) {
                    case PHYSICAL, VANGUARD -> { str += tier * 2; vit += tier; }
                    case FINESSE, DUAL_WIELD -> { dex += tier * 2; luck += tier; }
                    case ARCANE, SPELLBLADE -> { intVal += tier * 2; mind += tier; }
                    // Element paths feed int and mind equally, without the doubling that ARCANE
                    // and SPELLBLADE give to int.
                    case FIRE, FROST, STORM, NATURE, VOID, HOLY, ELEMENTAL -> { intVal += tier; mind += tier; }
                    case WYRD, BRIDGE -> { mind += tier; luck += tier; }
                    default -> { str += tier; dex += tier; }
                }
            }
        }

        // ── OFF HAND ─────────────────────────────────────────────────────────
        class_1799 offhandStack = player.method_6079();
        // This off-hand type is what the quiver, tome and two-handed rules below work on, and it
        // may be set to null before the bonuses are read.
        WeaponType offhandType = WeaponType.fromItemStack(offhandStack);

        // Ranged builds may carry a QUIVER in the off hand
        boolean canUseQuiverOffhand =
                (activeType == WeaponType.BOW     ||
                        activeType == WeaponType.CROSSBOW ||
                        activeType == WeaponType.GUN)
                        && offhandType == WeaponType.QUIVER;

        // Mage/Scythe builds may carry a TOME in the off hand
        boolean canUseTomeOffhand =
                (activeType == WeaponType.STAFF   ||
                        activeType == WeaponType.SCYTHE  ||
                        activeType == WeaponType.SCEPTER ||
                        activeType == WeaponType.WAND)
                        && offhandType == WeaponType.TOME;

        // Two-handed main weapons lock the off-hand - EXCEPT Shields, and Quivers and Tomes for their class
        if (activeType != null && activeType.isTwoHanded()
                && offhandType != WeaponType.SHIELD
                && !canUseQuiverOffhand
                && !canUseTomeOffhand) offhandType = null;

        // A null off-hand type skips every off-hand bonus. An off hand of the same type as the
        // main hand is skipped too, so a same-type pair adds no extra core stats. A quiver or tome
        // next to a one-handed weapon still counts, because the lock only applies to two-handed
        // main weapons.
        if (offhandType != null && offhandType != activeType) {
            // oLevel is the mastery level of the off-hand type, not of the main hand.
            int oLevel = WeaponMasteryManager.getLevel(player, offhandType);

            // A shield adds its full level to vit and half, rounded down, to str: level 12 gives
            // vit +12 and str +6.
            if (offhandType == WeaponType.SHIELD) {
                // Shield gets FULL bonus
                vit += oLevel; str += oLevel / 2;
            } else if (offhandType == WeaponType.QUIVER || offhandType == WeaponType.TOME) {
                // Quivers and Tomes get FULL bonus
                switch (offhandType) {
                    // This switch only sees QUIVER or TOME, so default here means QUIVER.
                    case TOME -> { intVal += oLevel; mind += oLevel / 2; }
                    default   -> { dex   += oLevel; luck += oLevel / 2; }
                }
            } else {
                // Other off-hand weapons get 60% bonus
                switch (offhandType) {
                    // The 60% factor applies after integer halving and is truncated by the int
                    // cast. oLevel 7 gives dex +4 (from 4.2) and luck +1 (7/2 = 3, then 3 × 0.6 =
                    // 1.8).
                    case DAGGER, BOW, CROSSBOW, GUN, GAUNTLET -> {
                        dex += (int)(oLevel * 0.6f); luck  += (int)(oLevel / 2 * 0.6f);
                    }
                    case STAFF, SCEPTER, WAND -> {
                        intVal += (int)(oLevel * 0.6f); mind += (int)(oLevel / 2 * 0.6f);
                    }
                    default -> {
                        // Every other off-hand type, including swords, axes and spears, lands here
                        // and feeds str and vit.
                        str += (int)(oLevel * 0.6f); vit += (int)(oLevel / 2 * 0.6f);
                    }
                }
            }

            // Off-hand talent bonus - 1.0x for shield/quiver/tome, 0.6x for other weapons
            Map<String, Integer> offhandAlloc = WeaponMasteryManager.getAllocatedRanks(player, offhandType);
            // Shield, quiver and tome keep their full talent value, and any other off-hand weapon
            // keeps 60%, truncated per stat. For example, a PHYSICAL node at tier 5 under the 0.6
            // ratio gives str (int)6.0 = 6 and vit (int)3.0 = 3.
            float offhandRatio = (offhandType == WeaponType.SHIELD
                    || offhandType == WeaponType.QUIVER
                    || offhandType == WeaponType.TOME) ? 1.0f : 0.6f;

            for (Map.Entry<String, Integer> entry : offhandAlloc.entrySet()) {
                SkillNode node = WeaponSkillTreeData.getNode(entry.getKey());
                int rank = Math.max(1, entry.getValue());
                if (node == null) continue;
                int tier = Math.max(1, node.tier) * rank;


                if (node.path != null) {
                    switch (node.path) {
                        case PHYSICAL, VANGUARD -> {
                            str += (int)(tier * 2 * offhandRatio);
                            vit += (int)(tier * offhandRatio); }
                        case FINESSE, DUAL_WIELD -> {
                            dex += (int)(tier * 2 * offhandRatio);
                            luck  += (int)(tier * offhandRatio); }
                        case ARCANE, SPELLBLADE -> {
                            intVal += (int)(tier * 2 * offhandRatio);
                            mind  += (int)(tier * offhandRatio); }
                        case FIRE, FROST, STORM, NATURE, VOID, HOLY, ELEMENTAL -> {
                            intVal += (int)(tier * offhandRatio);
                            mind  += (int)(tier * offhandRatio); }
                        case WYRD, BRIDGE -> {
                            mind  += (int)(tier * offhandRatio);
                            luck  += (int)(tier * offhandRatio); }
                        default -> {
                            // A path not named above falls back to the off-hand weapon group, the
                            // same mapping the else branch uses for path-less nodes. DAGGER, BOW
                            // and GAUNTLET go to dex and luck, STAFF, SCEPTER, WAND and TOME to
                            // int and mind, and every other type, including CROSSBOW and GUN, to
                            // str and vit.
                            switch (offhandType) {
                                case DAGGER, BOW, GAUNTLET -> {
                                    dex += (int)(tier * 2 * offhandRatio);
                                    luck += (int)(tier * offhandRatio); }
                                case STAFF, SCEPTER, WAND, TOME -> {
                                    intVal += (int)(tier * 2 * offhandRatio);
                                    mind += (int)(tier * offhandRatio); }
                                default -> {
                                    str += (int)(tier * 2 * offhandRatio);
                                    vit += (int)(tier * offhandRatio); }
                            }
                        }
                    }
                } else {
                    // Fallback for non-branching nodes based on weapon type
                    switch (offhandType) {
                        case DAGGER, BOW, GAUNTLET -> {
                            dex += (int)(tier * 2 * offhandRatio);
                            luck += (int)(tier * offhandRatio); }
                        case STAFF, SCEPTER, WAND, TOME -> {
                            intVal += (int)(tier * 2 * offhandRatio);
                            mind += (int)(tier * offhandRatio); }
                        default -> {
                            str += (int)(tier * 2 * offhandRatio);
                            vit += (int)(tier * offhandRatio); }
                    }
                }
            }
        }

        // ── ARMOR MASTERY BONUSES ────────────────────────────────────────────
        // Each archetype's bonuses are scaled by its equipped ratio.
        for (ArmorArchetype arch : ArmorArchetype.values()) {

            // The ratio comes from GearMasteryManager. An archetype with a ratio of zero or less
            // is skipped before its level or ranks are read.
            float archRatio = GearMasteryManager.getEquippedArchetypeRatio(player, arch);
            if (archRatio <= 0.0f) continue; // no pieces of this archetype equipped

            // Both the flat level bonus and the tree bonus are multiplied by the ratio and then
            // rounded with Math.round. gLevel 10 at ratio 0.5 gives PLATE vit +5 and str round(5 ×
            // 0.5 = 2.5) = 3, because the halving happens in integers before scaling.
            int gLevel = GearMasteryManager.getLevel(player, arch);

            // Primary stat bonus, scaled by the equipped ratio
            switch (arch) {
                case PLATE   -> { vit += Math.round(gLevel * archRatio);
                    str += Math.round((gLevel / 2) * archRatio); }
                case LEATHER -> { dex += Math.round(gLevel * archRatio);
                    luck += Math.round((gLevel / 2) * archRatio); }
                case CLOTH   -> { intVal += Math.round(gLevel * archRatio);
                    mind += Math.round((gLevel / 2) * archRatio); }
            }

            // Gear skill tree bonuses - each rank contributes stat points
            Map<String, Integer> gearAlloc = GearMasteryManager.getAllocatedRanks(player, arch);
            // Armour tree nodes scale with tier times rank but ignore the node's path, so only the
            // archetype decides which stats they feed. A tier-1, rank-2 PLATE node at full ratio
            // adds vit +6 and str +2.
            for (Map.Entry<String, Integer> entry : gearAlloc.entrySet()) {
                SkillNode node = WeaponSkillTreeData.getNode(entry.getKey());
                int rank   = Math.max(1, entry.getValue());
                if (node == null) continue;
                int tier   = Math.max(1, node.tier) * rank;

                // An archetype other than PLATE, LEATHER or CLOTH adds nothing in these switches.
                switch (arch) {
                    case PLATE   -> { vit += Math.round(tier * 3 * archRatio);
                        str += Math.round(tier * archRatio); }
                    case LEATHER -> { dex += Math.round(tier * 2 * archRatio);
                        luck += Math.round(tier * archRatio); }
                    case CLOTH   -> { intVal += Math.round(tier * 2 * archRatio);
                        // CLOTH nodes give twice the tier to both int and mind. PLATE and LEATHER
                        // give only a single tier to their second stat.
                        mind += Math.round(tier * 2 * archRatio); }
                }
            }
        }

        // ── PROFESSION BONUSES ──────────────────────────────────────────────
        // Profession mastery contributes only to luck via ALLOCATED nodes.
        // We count allocated nodes over all professions and cap at 30 total.
        int profLuck = 0;
        // Check all 10 profession ids directly
        String[] profIds = {"blacksmithing","mining","alchemy","inscribing",
                "engineering","farming","cooking","salvaging","exploration","fishing"};
        // Each profession's allocation map is read on its own. A node counts once whatever its
        // rank, and only if WeaponSkillTreeData knows its id.
        for (String pid : profIds) {
            Map<String, Integer> profAlloc =
                    ProfessionMasteryManager.getAllocatedRanks(player, pid);
            for (Map.Entry<String, Integer> entry : profAlloc.entrySet()) {
                SkillNode node = WeaponSkillTreeData.getNode(entry.getKey());
                int rank = Math.max(1, entry.getValue());
                if (node != null && rank > 0) profLuck += 1; // each node with ≥1 rank = +1 luck
            }
        }
        luck += Math.min(30, profLuck); // cap total profession contribution at 30

        // 3. Apply Manual Allocated Points
        int allocStr = stats.getInt("allocated_str", 0);
        // Manual points from allocateNode are read last, after every gear and mastery source.
        // respec can therefore remove them by zeroing these six keys alone.
        int allocDex = stats.getInt("allocated_dex", 0);
        int allocInt = stats.getInt("allocated_int", 0);
        int allocVit = stats.getInt("allocated_vit", 0);
        int allocMind = stats.getInt("allocated_mind", 0);
        int allocLuck = stats.getInt("allocated_luck", 0);

        // Manual points are neither capped nor scaled, so one allocated point always adds one
        // point to the total.
        str += allocStr; dex += allocDex; intVal += allocInt;
        vit += allocVit; mind += allocMind; luck  += allocLuck;

        // 4. Place totals into stats
        stats.putInt("str", str);
        // These short keys are what applyEntityModifiers reads back, each defaulting to 10 when
        // absent.
        stats.putInt("dex", dex);
        stats.putInt("int", intVal);
        stats.putInt("vit", vit);
        stats.putInt("mind", mind);
        stats.putInt("luck", luck);

        // Alias keys mirror the current totals
        stats.putInt("strength",   str);
        // Only five long-name keys are written. Luck is stored only under its short key.
        stats.putInt("dexterity",  dex);
        stats.putInt("intelligence", intVal);
        stats.putInt("vitality",   vit);
        stats.putInt("wisdom",     mind);


        // unspent_points copies the pool so both names hold the same count after each
        // recalculation. The tick handler also keeps them equal on level-up.
        stats.putInt("unspent_points", stats.getInt("unallocated_points", 0));
    }

    /**
     * Resets all allocated attribute points back to unallocated.
     */
    public static void respec(class_3222 player) {
        // The six allocated_* keys read below are the same ones allocateNode increments and
        // recalculateTotalStats adds.
        PlayerDataCompound stats = getStats(player);

        // Sum up all currently allocated points
        int refunded = stats.getInt("allocated_str", 0) +
                stats.getInt("allocated_dex", 0) +
                stats.getInt("allocated_int", 0) +
                stats.getInt("allocated_vit", 0) +
                stats.getInt("allocated_mind", 0) +
                stats.getInt("allocated_luck", 0);

        // Return points
        stats.putInt("unallocated_points", stats.getInt("unallocated_points", 0) + refunded);

        // Zero out blocks
        stats.putInt("allocated_str", 0);
        // The refund is added before the zeroing, so the total number of points stays the same.
        // For example, 4 str and 3 luck spent with 2 unspent leaves 9 unspent and none allocated.
        // The allocated_nodes string and the mastery ranks are left as they are.
        stats.putInt("allocated_dex",  0);
        stats.putInt("allocated_int",  0);
        stats.putInt("allocated_vit",  0);
        stats.putInt("allocated_mind", 0);
        stats.putInt("allocated_luck", 0);

        // Follows the same recalculate, apply, sync and save order as allocateNode, so the
        // refunded points drop out of both the stored totals and the live modifiers.
        recalculateTotalStats(player);
        applyEntityModifiers(player);
        PlayerDataManager.sync(player, "dalsavik_attributes", true);
        PlayerDataManager.save(player);

        // The message is sent even when the refund is 0.
        player.method_7353(class_2561.method_43470("§a✦ Attributes reset! Refunded " + refunded + " stat points.")
                .method_27692(class_124.field_1060), false);
    }

    // ═══════════════════════════════════════════════════════════════════════
    // TIERED STAT FORMULAS
    // ═══════════════════════════════════════════════════════════════════════

    /**
     * VIT → Max Health.
     * Tier 1 (pts  1-20):  +1.5 HP each
     * Tier 2 (pts 21-50):  +1.2 HP each
     * Tier 3 (pts 51-80):  +0.8 HP each
     * Tier 4 (pts 81+):    +0.5 HP each
     */
    public static double calculateVitHealthBonus(int vit) {
        // The gain per point falls from band to band. For example, 60 points give 20×1.5 + 30×1.2
        // + 10×0.8 = 74. applyEntityModifiers passes the points above base 10, not the stat total.
        if (vit <= 0) return 0.0;
        double bonus = 0.0;
        int t1 = Math.min(vit, 20);           bonus += t1 * 1.5;
        if (vit > 20) { int t2 = Math.min(vit - 20, 30); bonus += t2 * 1.2; }
        if (vit > 50) { int t3 = Math.min(vit - 50, 30); bonus += t3 * 0.8; }
        // The last band is open-ended and keeps adding 0.5 per point with no ceiling: 100 points
        // give 30 + 36 + 24 + 10 = 100.
        if (vit > 80) { int t4 = vit - 80;               bonus += t4 * 0.5; }
        return bonus;
    }

    /**
     * STR → Flat melee damage bonus.
     * Tier 1 (pts  1-20): +0.25 per pt
     * Tier 2 (pts 21-50): +0.20 per pt
     * Tier 3 (pts 51-80): +0.12 per pt
     * Tier 4 (pts 81+):   +0.08 per pt
     */
    public static double calculateStrDamageBonus(int str) {
        // Uses the same band edges as the vitality formula. 30 points give 20×0.25 + 10×0.20 =
        // 7.0, and past 80 each point adds 0.08 with no ceiling.
        if (str <= 0) return 0.0;
        double bonus = 0.0;
        int t1 = Math.min(str, 20);           bonus += t1 * 0.25;
        if (str > 20) { int t2 = Math.min(str - 20, 30); bonus += t2 * 0.20; }
        if (str > 50) { int t3 = Math.min(str - 50, 30); bonus += t3 * 0.12; }
        if (str > 80) { int t4 = str - 80;               bonus += t4 * 0.08; }
        return bonus;
    }

    /**
     * DEX → Movement speed bonus.
     * Exponential decay toward +25% ceiling.
     */
    public static double calculateDexSpeedBonus(int dex) {
        // Zero and negative input return 0 before the exponential. The curve reaches about 63% of
        // its 0.25 ceiling at 40 points: 0.25 × (1 − e^−1) ≈ 0.158.
        if (dex <= 0) return 0.0;
        return Math.min(0.25, 0.25 * (1.0 - Math.exp(-dex * 0.025)));
    }

    /**
     * DEX → Attack speed bonus.
     * Exponential decay toward +40% ceiling.
     */
    public static double calculateDexAttackSpeedBonus(int dex) {
        // Uses the same curve as the movement bonus, with a 0.40 ceiling. 40 points give about
        // 0.253 and 80 points about 0.346.
        if (dex <= 0) return 0.0;
        return Math.min(0.40, 0.40 * (1.0 - Math.exp(-dex * 0.025)));
    }

    /**
     * INT → Max Mana.
     * Tier 1 (pts  1-20): 3 mana each
     * Tier 2 (pts 21-50): 2 mana each
     * Tier 3 (pts 51+):   1 mana each
     */
    public static int calculateIntManaBonus(int intVal) {
        // Uses integer arithmetic throughout. 60 points give 60 + 60 + 10 = 130 mana, and past 50
        // each point adds exactly 1.
        if (intVal <= 0) return 0;
        int bonus = 0;
        int t1 = Math.min(intVal, 20);         bonus += t1 * 3;
        if (intVal > 20) { int t2 = Math.min(intVal - 20, 30); bonus += t2 * 2; }
        if (intVal > 50) { int t3 = intVal - 50;               bonus += t3 * 1; }
        return bonus;
    }

    /**
     * INT → Spell damage bonus.
     * Scales linearly.
     * 80 INT → +20%. 200 INT → +50%.
     */
    public static float calculateIntSpellDamageBonus(int intVal) {
        if (intVal <= 0) return 0.0f;
        // There is no cap: each point adds 0.25%, so 400 points give 1.0.
        return intVal * 0.0025f;
    }

    /**
     * MIND → Mana regeneration bonus.
     * Tier 1 (pts  1-20): +0.06 per pt
     * Tier 2 (pts 21+):   +0.03 per pt
     */
    public static float calculateMindManaRegenBonus(int mind) {
        if (mind <= 0) return 0.0f;
        // t2 is floored at 0, so 20 points or fewer add nothing from the second band. 30 points
        // give 20×0.06 + 10×0.03 = 1.5.
        int t1 = Math.min(mind, 20); int t2 = Math.max(0, mind - 20);
        return t1 * 0.06f + t2 * 0.03f;
    }

    /**
     * LUCK → Critical hit chance addend (0.0–1.0). Diminishing, capped at 25%.
     * Tier 1 (pts  1-20):  +0.35% per pt
     * Tier 2 (pts 21-50):  +0.25% per pt
     * Tier 3 (pts 51-80):  +0.15% per pt
     * Tier 4 (pts 81+):    +0.05% per pt
     * Hard cap: 25% crit chance no matter how much LUCK.
     * 80 LUCK ≈ 19.0%. 200 LUCK ≈ 25% (cap).
     */
    public static float calculateLuckCritChanceBonus(int luck) {
        // At 80 points the bands sum to 0.07 + 0.075 + 0.045 = 0.19. The 0.25 cap is first reached
        // at 200 points, where the fourth band adds 120 × 0.0005 = 0.06.
        if (luck <= 0) return 0.0f;
        float bonus = 0.0f;
        bonus += Math.min(luck, 20) * 0.0035f;
        if (luck > 20) bonus += Math.min(luck - 20, 30) * 0.0025f;
        if (luck > 50) bonus += Math.min(luck - 50, 30) * 0.0015f;
        if (luck > 80) bonus += (luck - 80) * 0.0005f;
        return Math.min(0.25f, bonus);
    }

    /**
     * LUCK → Critical hit damage bonus.
     * Tier 1 (pts  1-20):  +0.8% per pt
     * Tier 2 (pts 21-50):  +0.5% per pt
     * Tier 3 (pts 51-80):  +0.3% per pt
     * Tier 4 (pts 81+):    +0.15% per pt
     * Hard cap: 60% bonus.
     */
    public static float calculateLuckCritDamageBonus(int luck) {
        // At 80 points the bands give 0.16 + 0.15 + 0.09 = 0.40. Reaching the 0.60 cap takes about
        // 134 more points, so roughly 214 in all.
        if (luck <= 0) return 0.0f;
        float bonus = 0.0f;
        bonus += Math.min(luck, 20) * 0.008f;
        if (luck > 20) bonus += Math.min(luck - 20, 30) * 0.005f;
        if (luck > 50) bonus += Math.min(luck - 50, 30) * 0.003f;
        if (luck > 80) bonus += (luck - 80) * 0.0015f;
        return Math.min(0.60f, bonus);
    }

    /**
     * LUCK → Lifesteal fraction (0.0–1.0).
     * Exponential decay toward a 6% ceiling.
     */
    public static float calculateLuckLifestealBonus(int luck) {
        if (luck <= 0) return 0.0f;
        // At 50 points the curve gives 0.06 × (1 − e^−1) ≈ 0.038. It approaches 0.06 but does not
        // reach it at these point values.
        return (float)Math.min(0.06, 0.06 * (1.0 - Math.exp(-luck * 0.02)));
    }

    /**
     * Builds every modifier total from the core stats stored by recalculateTotalStats, plus held
     * gear, tree ranks, combat stack counters and profession perks, then applies each total
     * through applyMod. Order matters in three places: the dual-wield multiplier scales only the
     * weapon damage gathered before it, armour bonuses are diluted per archetype against a
     * snapshot, and perk additions come after both without scaling. Call it after
     * recalculateTotalStats, as reapplyModifiers, allocateNode and respec do.
     */
    public static void applyEntityModifiers(class_3222 player) {
        PlayerDataCompound stats = getStats(player);
        // The config is read once per call, and only luckAttributePerPoint is used from it.
        CosmicAttributesConfig config = CosmicAttributesConfig.get();

        // Totals default to 10 when recalculateTotalStats has never written them. That yields zero
        // bonus points, so applyMod removes the stat-based modifiers instead of leaving stale
        // ones.
        int vit = stats.getInt("vit", 10);
        int str = stats.getInt("str", 10);
        int dex = stats.getInt("dex", 10);
        int luck = stats.getInt("luck", 10);
        int intVal = stats.getInt("int", 10);
        int mind = stats.getInt("mind", 10);

        // Only points above the base of 10 count, floored at 0. A str total of 7 gives 0, not a
        // negative modifier.
        int strBonusPts = Math.max(0, str - 10);
        int dexBonusPts = Math.max(0, dex - 10);
        int intBonusPts = Math.max(0, intVal - 10);
        int vitBonusPts = Math.max(0, vit - 10);
        int mindBonusPts = Math.max(0, mind - 10);
        int luckBonusPts = Math.max(0, luck - 10);

        // The core attributes take the raw bonus points with the field_6328 operation. The
        // class_5134 attributes below take values from the tiered formulas instead.
        applyMod(player, AdventureAttributes.STRENGTH, CORE_STR_MOD_ID, "Cosmic Tree Strength", strBonusPts, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.DEXTERITY, CORE_DEX_MOD_ID, "Cosmic Tree Dexterity", dexBonusPts, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.INTELLIGENCE, CORE_INT_MOD_ID, "Cosmic Tree Intelligence", intBonusPts, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.WISDOM, CORE_WIS_MOD_ID, "Cosmic Tree Wisdom", mindBonusPts, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.VITALITY, CORE_VIT_MOD_ID, "Cosmic Tree Vitality", vitBonusPts, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.LUCK, CORE_LUCK_MOD_ID, "Cosmic Tree Luck", luckBonusPts, class_1322.class_1323.field_6328);
        applyMod(player, class_5134.field_23716, HEALTH_MOD_ID, "Cosmic Vitality Bonus", calculateVitHealthBonus(vitBonusPts), class_1322.class_1323.field_6328);
        applyMod(player, class_5134.field_23721, ATTACK_MOD_ID, "Cosmic Strength Bonus", calculateStrDamageBonus(strBonusPts), class_1322.class_1323.field_6328);
        // Both dex-derived speed bonuses use field_6330. Every other speed ID set later in this
        // method uses the same operation.
        applyMod(player, class_5134.field_23719, SPEED_MOD_ID, "Cosmic Swiftness Bonus", calculateDexSpeedBonus(dexBonusPts), class_1322.class_1323.field_6330);
        applyMod(player, class_5134.field_23723, ATTACK_SPEED_MOD_ID, "Cosmic Attack Speed Bonus", calculateDexAttackSpeedBonus(dexBonusPts), class_1322.class_1323.field_6330);
        // luckAttributePerPoint comes from CosmicAttributesConfig. With a value of 0.1, 20 bonus
        // luck points add 2.0.
        applyMod(player, class_5134.field_23726, LUCK_MOD_ID, "Cosmic Fortune Bonus", luckBonusPts * config.luckAttributePerPoint, class_1322.class_1323.field_6328);

        float totalLs = calculateLuckLifestealBonus(luckBonusPts);
        // Stat-derived crit chance has two parts: dex gives 0.2% per point, capped at 0.20
        // (reached at 100 points), and the luck bands add their own capped share. Tree, gear and
        // perk additions later are added on top of these caps.
        float totalCritCh = Math.min(0.20f, dexBonusPts * 0.002f) + calculateLuckCritChanceBonus(luckBonusPts);
        // Str adds 0.5% crit damage per point up to 0.45, reached at 90 points, and the luck bands
        // add up to 0.60 more.
        float totalCritDmg = Math.min(0.45f, strBonusPts * 0.005f) + calculateLuckCritDamageBonus(luckBonusPts);
        // Evasion from dex has no cap: 0.3% per point, so 50 points give 0.15.
        float totalEvasion = dexBonusPts * 0.003f;
        float totalRegen = vitBonusPts * 0.04f;
        float totalSpellDmg = calculateIntSpellDamageBonus(intBonusPts);
        // Armour penetration from str is 0.2% per point with no cap.
        float totalArmorPen = strBonusPts * 0.002f;
        // Block chance starts at zero. Only tree, shield-mastery, gear and perk sources below
        // raise it.
        float totalBlockCh = 0.0f;
        // Mind gives 0.3% cooldown reduction per point, capped at 0.30 (reached at 100 points).
        // STORM and WYRD nodes, choices, gear and perks can push the total past that.
        float totalCdr = Math.min(0.30f, mindBonusPts * 0.003f);

        // Armour is 0.15 per str point, toughness 0.1 per vit point, reflection 0.2% per vit point
        // and elemental resistance 0.2% per int point. For example, 20 points in each give 3, 2,
        // 0.04 and 0.04.
        float totalNodeArmor = strBonusPts * 0.15f;
        float totalToughness = vitBonusPts * 0.1f;
        float totalReflect = vitBonusPts * 0.002f;
        float totalElemResist = intBonusPts * 0.002f;
        float totalNodeHp = 0.0f;
        // Node mana starts from the tiered int curve plus one mana per mind point. For example, 30
        // int and 10 mind bonus points give 80 + 10 = 90.
        float totalNodeMp = calculateIntManaBonus(intBonusPts) + (mindBonusPts * 1.0f);
        float totalNodeMpReg = calculateMindManaRegenBonus(mindBonusPts);

        // There is one float per weapon-damage attribute, each starting at zero. Most of these
        // totals only grow for the held type, so a type not held usually ends at zero and applyMod
        // removes its modifier.
        float totalSwordDmg = 0.0f, totalDaggerDmg = 0.0f, totalBowDmg = 0.0f, totalCrossbowDmg = 0.0f, totalGunDmg = 0.0f;
        float totalAxeDmg = 0.0f, totalGreataxeDmg = 0.0f, totalHammerDmg = 0.0f, totalScytheDmg = 0.0f, totalSpearDmg = 0.0f;
        float totalStaffDmg = 0.0f, totalScepterDmg = 0.0f, totalGauntletDmg = 0.0f, totalShieldEff = 0.0f;
        float totalFireDmg = 0.0f, totalColdDmg = 0.0f, totalLightningDmg = 0.0f, totalNatureDmg = 0.0f, totalDarkDmg = 0.0f, totalHolyDmg = 0.0f;
        float totalReach = 0.0f;
        float totalSwordSpeed = 0.0f;
        float totalSwordAttackSpeed = 0.0f;

        // The main-hand type is read again here rather than shared with recalculateTotalStats, so
        // each method sees the hand as it is when that method runs.
        class_1799 mainhandStack = player.method_6047();
        WeaponType activeType = WeaponType.fromItemStack(mainhandStack);

        if (activeType != null) {
            int wLevel = WeaponMasteryManager.getLevel(player, activeType);
            // Base weapon damage is 1.2% per mastery level of the held type, so level 25 gives
            // 0.30.
            float baseWpDmg = wLevel * 0.012f;

            switch (activeType) {
                case SWORD -> totalSwordDmg += baseWpDmg;
                case BATTLEAXE -> totalAxeDmg += baseWpDmg;
                case WARHAMMER -> totalHammerDmg += baseWpDmg;
                case SPEAR -> totalSpearDmg += baseWpDmg;
                case SCYTHE -> totalScytheDmg += baseWpDmg;
                case DAGGER -> totalDaggerDmg += baseWpDmg;
                case BOW -> totalBowDmg += baseWpDmg;
                case CROSSBOW -> totalCrossbowDmg += baseWpDmg;
                case GUN -> totalGunDmg += baseWpDmg;
                case GAUNTLET -> totalGauntletDmg += baseWpDmg;
                case STAFF -> totalStaffDmg += baseWpDmg;
                case SCEPTER -> totalScepterDmg += baseWpDmg;
                case GREATAXE -> totalGreataxeDmg += baseWpDmg;
                // Types without a damage total here fall to default and add nothing.
                default -> {}
            }

            // Tree nodes of the held type add path bonuses scaled by tier times rank. A tier-2,
            // rank-2 FINESSE node adds 0.08 crit chance and 0.06 evasion.
            Map<String, Integer> weaponAlloc = WeaponMasteryManager.getAllocatedRanks(player, activeType);
            for (Map.Entry<String, Integer> entry : weaponAlloc.entrySet()) {
                SkillNode node = WeaponSkillTreeData.getNode(entry.getKey());
                int rank = Math.max(1, entry.getValue());
                if (node != null) {
                    int tier = Math.max(1, node.tier) * rank;
                    if (node.path != null) switch (node.path) {
                        case PHYSICAL -> {
                            totalArmorPen += 0.03f * tier;
                            totalCritDmg += 0.04f * tier;
                            // PHYSICAL damage goes to the held type's own total. GAUNTLET, STAFF
                            // and SCEPTER fall to default, so those three get only the
                            // armour-penetration and crit-damage parts.
                            switch(activeType) {
                                case SWORD -> totalSwordDmg += 0.02f * tier;
                                case BATTLEAXE -> totalAxeDmg += 0.02f * tier;
                                case WARHAMMER -> totalHammerDmg += 0.02f * tier;
                                case SPEAR -> totalSpearDmg += 0.02f * tier;
                                case SCYTHE -> totalScytheDmg += 0.02f * tier;
                                case DAGGER -> totalDaggerDmg += 0.02f * tier;
                                case BOW -> totalBowDmg += 0.02f * tier;
                                case CROSSBOW -> totalCrossbowDmg += 0.02f * tier;
                                case GUN -> totalGunDmg += 0.02f * tier;
                                case GREATAXE -> totalGreataxeDmg += 0.02f * tier;
                                default -> {}
                            }
                        }
                        case VANGUARD -> {
                            totalBlockCh += 0.03f * tier;
                            totalNodeHp += 4.0f * tier;
                        }
                        case FINESSE -> {
                            totalCritCh += 0.02f * tier;
                            totalEvasion += 0.015f * tier;
                        }
                        case DUAL_WIELD -> {
                            totalEvasion += 0.02f * tier;
                        }
                        case ARCANE -> {
                            totalSpellDmg += 0.05f * tier;
                            totalNodeMp += 15.0f * tier;
                        }
                        case SPELLBLADE -> {
                            totalSpellDmg += 0.03f * tier;
                            totalNodeMpReg += 0.5f * tier;
                        }
                        case FIRE -> totalFireDmg += 0.05f * tier;
                        case FROST -> totalColdDmg += 0.05f * tier;
                        case STORM -> {
                            totalLightningDmg += 0.05f * tier;
                            totalCdr += 0.01f * tier;
                        }
                        case NATURE -> {
                            totalNatureDmg += 0.05f * tier;
                            totalRegen += 0.4f * tier;
                        }
                        case VOID -> {
                            totalDarkDmg += 0.05f * tier;
                            totalLs += 0.02f * tier;
                        }
                        case HOLY -> {
                            totalHolyDmg += 0.05f * tier;
                            totalNodeArmor += 1.0f * tier;
                        }
                        case ELEMENTAL -> {
                            totalFireDmg += 0.02f * tier;
                            totalColdDmg += 0.02f * tier;
                            totalLightningDmg += 0.02f * tier;
                            totalElemResist += 0.01f * tier;
                        }
                        case WYRD, BRIDGE -> {
                            totalCdr += 0.02f * tier;
                            totalLs += 0.015f * tier;
                        }
                    }

                    // Keystone flat bonuses are added once per keystone node. They ignore rank and
                    // path, and apply even when the path is null.
                    if (node.nodeType == SkillNode.NodeType.KEYSTONE) {
                        totalCritCh += 0.05f;
                        totalCritDmg += 0.10f;
                        totalLs += 0.03f;
                        totalNodeHp += 10.0f;
                    }
                }
            }

            // Named-node bonuses read ranks through each weapon's helper, and a rank of 0 skips
            // the block. Only the branch for the held type runs.
            if (activeType == WeaponType.SWORD) {
                int stanceRank = SwordMasteryHelper.getRank(player, "swd_duel_stance");
                if (stanceRank > 0) { totalSwordDmg += (0.06f * stanceRank); totalReach += (0.2f * stanceRank); }

                int shredRank = SwordMasteryHelper.getRank(player, "swd_duel_armor_shred");
                if (shredRank > 0) totalArmorPen += (0.12f * shredRank);

                int tempoRank = SwordMasteryHelper.getRank(player, "swd_duel_tempo");
                if (tempoRank > 0) {
                    // Tempo scales with the flurry stack count at the moment this method runs.
                    // Rank 2 with 3 stacks adds 0.05 × 2 × 3 = 0.30 attack speed, and the value
                    // changes only when modifiers are applied again.
                    int tempoStacks = SwordCombatEvents.getFlurryTempoStacks(player);
                    totalSwordAttackSpeed += (0.05f * tempoRank * tempoStacks);
                }

                // Choice nodes first require the node, then branch on its choice: 0 takes the
                // first option and any other value the second. The first option here also
                // subtracts 2 armour, so totalNodeArmor can fall below zero.
                if (SwordMasteryHelper.hasNode(player, "swd_duel_choice_1")) {
                    int choice1 = SwordMasteryHelper.getChoice(player, "swd_duel_choice_1");
                    if (choice1 == 0) { totalSwordAttackSpeed += 0.30f; totalEvasion += 0.15f; totalNodeArmor -= 2.0f; }
                    else { totalNodeArmor += 6.0f; totalBlockCh += 0.20f; totalSwordSpeed -= 0.05f; }
                }

                int infRank = SwordMasteryHelper.getRank(player, "swd_spb_infusion");
                if (infRank > 0) { totalSpellDmg += (0.05f * infRank); totalNodeMp += (25.0f * infRank); }

                int scRank = SwordMasteryHelper.getRank(player, "swd_spb_superconduct");
                if (scRank > 0) totalLightningDmg += (0.05f * scRank);

                if (SwordMasteryHelper.hasNode(player, "swd_spb_choice_1")) {
                    int spbC1 = SwordMasteryHelper.getChoice(player, "swd_spb_choice_1");
                    // Only choice 0 adds anything here. The other option grants nothing in this
                    // method.
                    if (spbC1 == 0) totalLightningDmg += 0.50f;
                }

                int consRank = SwordMasteryHelper.getRank(player, "swd_cru_consecrate");
                if (consRank > 0) totalHolyDmg += (0.06f * consRank);

                int graceRank = SwordMasteryHelper.getRank(player, "swd_cru_grace");
                if (graceRank > 0) { totalRegen += (0.5f * graceRank); totalNodeHp += (10.0f * graceRank); }

                if (SwordMasteryHelper.hasNode(player, "swd_cru_choice_1")) {
                    int cruC1 = SwordMasteryHelper.getChoice(player, "swd_cru_choice_1");
                    if (cruC1 == 0) totalHolyDmg += 0.40f;
                }

                if (SwordMasteryHelper.hasNode(player, "swd_cru_avatar")) {
                    totalHolyDmg += 0.60f;
                }
            }

            if (activeType == WeaponType.DAGGER) {
                int prowlRank = DaggerMasteryHelper.getRank(player, "dag_asn_prowl");
                // The dagger tree also feeds totalSwordSpeed, which is the general movement-speed
                // sum despite its name.
                if (prowlRank > 0) { totalSwordSpeed += (0.04f * prowlRank); totalCritCh += (0.03f * prowlRank); }

                int penRank = DaggerMasteryHelper.getRank(player, "dag_asn_penetration");
                if (penRank > 0) totalArmorPen += (0.15f * penRank);

                if (DaggerMasteryHelper.hasNode(player, "dag_asn_choice_1")) {
                    int c1 = DaggerMasteryHelper.getChoice(player, "dag_asn_choice_1");
                    if (c1 == 0) { totalEvasion += 0.20f; totalSwordSpeed += 0.10f; }
                    else { totalNodeArmor += 4.0f; totalReflect += 0.10f; }
                }

                int venCoatRank = DaggerMasteryHelper.getRank(player, "dag_ven_coat");
                if (venCoatRank > 0) totalNatureDmg += (0.06f * venCoatRank);

                int venLethalRank = DaggerMasteryHelper.getRank(player, "dag_ven_lethal");
                // Lethal ranks add crit damage directly, 0.15 per rank, on top of the stat-based
                // and path-based crit damage.
                if (venLethalRank > 0) totalCritDmg += (0.15f * venLethalRank);

                if (DaggerMasteryHelper.hasNode(player, "dag_ven_keystone")) totalNatureDmg += 0.50f;

                if (DaggerMasteryHelper.hasNode(player, "dag_ven_choice_2")) {
                    int c2 = DaggerMasteryHelper.getChoice(player, "dag_ven_choice_2");
                    if (c2 == 0) totalNatureDmg += 0.40f;
                    else { totalCritCh += 0.15f; totalLs += 0.08f; }
                }

                int vstTouchRank = DaggerMasteryHelper.getRank(player, "dag_vst_touch");
                if (vstTouchRank > 0) { totalDarkDmg += (0.06f * vstTouchRank); totalLs += (0.03f * vstTouchRank); }

                if (DaggerMasteryHelper.hasNode(player, "dag_vst_keystone")) totalDarkDmg += 0.50f;

                // Soul Feast stacks are read live from DaggerCombatEvents. 5 stacks add 0.15 dark
                // damage and 0.05 lifesteal.
                int soulFeast = DaggerCombatEvents.getSoulFeastStacks(player);
                if (soulFeast > 0) { totalDarkDmg += (0.03f * soulFeast); totalLs += (0.01f * soulFeast); }
            }
            if (activeType == WeaponType.GAUNTLET) {
                int stanceRank = GauntletMasteryHelper.getRank(player, "gnt_pug_stance");
                if (stanceRank > 0) { totalGauntletDmg += (0.06f * stanceRank); totalNodeArmor += (1.5f * stanceRank); }

                int counterRank = GauntletMasteryHelper.getRank(player, "gnt_pug_counter");
                if (counterRank > 0) { totalReflect += (0.10f * counterRank); totalGauntletDmg += (0.06f * counterRank); }

                if (GauntletMasteryHelper.hasNode(player, "gnt_pug_choice_1")) {
                    int c1 = GauntletMasteryHelper.getChoice(player, "gnt_pug_choice_1");
                    if (c1 == 0) { totalGauntletDmg += 0.20f; totalToughness += 6.0f; }
                    else { totalSwordAttackSpeed += 0.20f; totalEvasion += 0.15f; }
                }

                // Each gauntlet flurry stack adds 6% attack speed, using whatever count
                // GauntletCombatEvents reports at this moment.
                int flurryStacks = GauntletCombatEvents.getFlurryStacks(player);
                if (flurryStacks > 0) totalSwordAttackSpeed += (0.06f * flurryStacks);

                int kiRank = GauntletMasteryHelper.getRank(player, "gnt_stf_ki");
                if (kiRank > 0) totalLightningDmg += (0.06f * kiRank);

                int voltRank = GauntletMasteryHelper.getRank(player, "gnt_stf_volt");
                if (voltRank > 0) { totalLightningDmg += (0.15f * voltRank); totalCritCh += (0.10f * voltRank); }

                if (GauntletMasteryHelper.hasNode(player, "gnt_stf_choice_1")) {
                    int sc1 = GauntletMasteryHelper.getChoice(player, "gnt_stf_choice_1");
                    if (sc1 == 0) totalLightningDmg += 0.35f;
                    else { totalSwordSpeed += 0.15f; totalEvasion += 0.10f; }
                }

                if (GauntletMasteryHelper.hasNode(player, "gnt_stf_keystone")) totalLightningDmg += 0.60f;

                int flameRank = GauntletMasteryHelper.getRank(player, "gnt_inf_flame");
                if (flameRank > 0) totalFireDmg += (0.06f * flameRank);

                int overheatRank = GauntletMasteryHelper.getRank(player, "gnt_inf_overheat");
                if (overheatRank > 0) totalFireDmg += (0.10f * overheatRank);

                if (GauntletMasteryHelper.hasNode(player, "gnt_inf_choice_2")) {
                    int c2 = GauntletMasteryHelper.getChoice(player, "gnt_inf_choice_2");
                    if (c2 == 0) totalFireDmg += 0.35f;
                    else totalElemResist += 0.15f;
                }

                if (GauntletMasteryHelper.hasNode(player, "gnt_inf_keystone")) totalFireDmg += 0.50f;
            }

            if (activeType == WeaponType.BATTLEAXE) {
                int rageRank = AxeMasteryHelper.getRank(player, "axe_ber_rage");
                if (rageRank > 0) {
                    totalAxeDmg += (0.07f * rageRank);
                    // hpMissing is 1 minus method_6032 divided by method_6063, with the divisor
                    // floored at 1. At 10 of 20 that gives 0.5, so rank 5 adds 0.30 × 0.5 × 1 =
                    // 0.15 attack speed and rank 1 adds a fifth of that.
                    float hpMissing = 1.0f - Math.max(0f, player.method_6032() / Math.max(1, player.method_6063()));
                    totalSwordAttackSpeed += (0.30f * hpMissing * (rageRank / 5f));
                }

                int rampRank = AxeMasteryHelper.getRank(player, "axe_ber_rampage");
                if (rampRank > 0) { totalToughness += (2.0f * rampRank); totalAxeDmg += (0.06f * rampRank); }

                int sunderRank = AxeMasteryHelper.getRank(player, "axe_ber_sunder");
                if (sunderRank > 0) totalArmorPen += (0.10f * sunderRank);

                // This bonus depends on method_6032 being below 40% of method_6063 at calculation
                // time. The +1.0 pair stays in place until modifiers are applied again.
                if (AxeMasteryHelper.hasNode(player, "axe_ber_keystone") && player.method_6032() < player.method_6063() * 0.4f) {
                    totalSwordAttackSpeed += 1.0f; totalAxeDmg += 1.0f;
                }

                int igniteRank = AxeMasteryHelper.getRank(player, "axe_vol_ignite");
                if (igniteRank > 0) totalFireDmg += (0.06f * igniteRank);

                int meltRank = AxeMasteryHelper.getRank(player, "axe_vol_burn");
                if (meltRank > 0) totalArmorPen += (0.07f * meltRank);

                // Keystone bonuses such as this one are flat and added once, independent of any
                // rank.
                if (AxeMasteryHelper.hasNode(player, "axe_vol_keystone")) totalFireDmg += 0.5f;

                int drdRank = AxeMasteryHelper.getRank(player, "axe_drd_harvest");
                if (drdRank > 0) { totalDarkDmg += (0.06f * drdRank); totalLs += (0.04f * drdRank); }

                int siphonRank = AxeMasteryHelper.getRank(player, "axe_drd_siphon");
                if (siphonRank > 0) totalLs += (0.05f * siphonRank);

                // Each Soul Well stack adds 3% dark damage.
                int soulWellStacks = AxeCombatEvents.getSoulWellStacks(player);
                if (soulWellStacks > 0) totalDarkDmg += (0.03f * soulWellStacks);

                if (AxeMasteryHelper.hasNode(player, "axe_drd_keystone")) totalDarkDmg += 0.60f;
            }

            if (activeType == WeaponType.WARHAMMER) {
                int impactRank = HammerMasteryHelper.getRank(player, "hmr_ert_impact");
                if (impactRank > 0) totalHammerDmg += (0.08f * impactRank);

                int crushRank = HammerMasteryHelper.getRank(player, "hmr_ert_crush");
                if (crushRank > 0) totalArmorPen += (0.15f * crushRank);

                if (HammerMasteryHelper.hasNode(player, "hmr_ert_choice_1")) {
                    int c1 = HammerMasteryHelper.getChoice(player, "hmr_ert_choice_1");
                    // Choice 0 adds damage, and any other choice adds 6 armour and 4 toughness
                    // instead.
                    if (c1 == 0) totalHammerDmg += 0.35f; else { totalNodeArmor += 6.0f; totalToughness += 4.0f; }
                }

                if (HammerMasteryHelper.hasNode(player, "hmr_ert_choice_2")) {
                    int c2 = HammerMasteryHelper.getChoice(player, "hmr_ert_choice_2");
                    if (c2 == 0) totalArmorPen += 0.25f; else totalCritDmg += 0.25f;
                }

                int momentum = HammerCombatEvents.getMomentumStacks(player);
                if (momentum > 0) { totalHammerDmg += (0.05f * momentum); totalSwordAttackSpeed += (0.05f * momentum); }

                int bastion = HammerCombatEvents.getBastionStacks(player);
                // Hammer stacks add per stack: 4 Bastion stacks give +8 armour and +0.20 block
                // chance.
                if (bastion > 0) { totalNodeArmor += (2.0f * bastion); totalBlockCh += (0.05f * bastion); }

                int stmShockRank = HammerMasteryHelper.getRank(player, "hmr_stm_shock");
                if (stmShockRank > 0) totalLightningDmg += (0.06f * stmShockRank);

                int overloadRank = HammerMasteryHelper.getRank(player, "hmr_stm_overload");
                if (overloadRank > 0) totalLightningDmg += (0.15f * overloadRank);

                int paraRank = HammerMasteryHelper.getRank(player, "hmr_stm_paralyze");
                if (paraRank > 0) totalLightningDmg += (0.08f * paraRank);

                int magRank = HammerMasteryHelper.getRank(player, "hmr_stm_magnetic");
                if (magRank > 0) { totalReflect += (0.10f * magRank); totalToughness += (1.5f * magRank); }

                if (HammerMasteryHelper.hasNode(player, "hmr_stm_choice_2")) {
                    int sc2 = HammerMasteryHelper.getChoice(player, "hmr_stm_choice_2");
                    if (sc2 == 0) totalLightningDmg += 0.40f; else totalElemResist += 0.10f;
                }

                if (HammerMasteryHelper.hasNode(player, "hmr_stm_keystone")) totalLightningDmg += 0.70f;

                int sunRank = HammerMasteryHelper.getRank(player, "hmr_sun_blessing");
                if (sunRank > 0) totalHolyDmg += (0.06f * sunRank);

                int beaconRank = HammerMasteryHelper.getRank(player, "hmr_sun_beacon");
                if (beaconRank > 0) totalRegen += (1.0f * beaconRank);

                int retribRank = HammerMasteryHelper.getRank(player, "hmr_sun_retribution");
                if (retribRank > 0) totalReflect += (0.10f * retribRank);

                int blindRank = HammerMasteryHelper.getRank(player, "hmr_sun_blind");
                if (blindRank > 0) totalHolyDmg += (0.08f * blindRank);

                int purgeRank = HammerMasteryHelper.getRank(player, "hmr_sun_purge");
                if (purgeRank > 0) totalHolyDmg += (0.12f * purgeRank);

                if (HammerMasteryHelper.hasNode(player, "hmr_sun_choice_1")) {
                    int sunC1 = HammerMasteryHelper.getChoice(player, "hmr_sun_choice_1");
                    if (sunC1 == 0) totalHolyDmg += 0.40f; else totalBlockCh += 0.15f;
                }

                if (HammerMasteryHelper.hasNode(player, "hmr_sun_choice_2")) {
                    int sunC2 = HammerMasteryHelper.getChoice(player, "hmr_sun_choice_2");
                    if (sunC2 == 0) { totalNodeHp += 20.0f; totalRegen += 1.0f; } else totalSpellDmg += 0.20f;
                }

                if (HammerMasteryHelper.hasNode(player, "hmr_sun_keystone")) totalHolyDmg += 0.60f;
            }

            if (activeType == WeaponType.BOW) {
                int drawRank = BowMasteryHelper.getRank(player, "bow_ded_draw");
                if (drawRank > 0) totalBowDmg += (0.07f * drawRank);

                int rapidRank = BowMasteryHelper.getRank(player, "bow_ded_rapid");
                // Rapid-fire attack speed goes into the shared attack-speed total, which is
                // applied under SWORD_ATTACK_SPEED_MOD_ID.
                if (rapidRank > 0) totalSwordAttackSpeed += (0.15f * rapidRank);

                int pierceRank = BowMasteryHelper.getRank(player, "bow_ded_pierce");
                if (pierceRank > 0) totalArmorPen += (0.18f * pierceRank);

                if (BowMasteryHelper.hasNode(player, "bow_ded_choice_2")) {
                    int bc2 = BowMasteryHelper.getChoice(player, "bow_ded_choice_2");
                    if (bc2 == 0) totalCritDmg += 0.30f; else totalArmorPen += 0.25f;
                }

                int fleetRank = BowMasteryHelper.getRank(player, "bow_pth_fleetfoot");
                if (fleetRank > 0) totalSwordSpeed += (0.07f * fleetRank);

                int poisonRank = BowMasteryHelper.getRank(player, "bow_pth_venom");
                if (poisonRank > 0) totalNatureDmg += (0.06f * poisonRank);

                int contRank = BowMasteryHelper.getRank(player, "bow_pth_contagion");
                if (contRank > 0) totalNatureDmg += (0.08f * contRank);

                if (BowMasteryHelper.hasNode(player, "bow_pth_choice_1")) {
                    int pc1 = BowMasteryHelper.getChoice(player, "bow_pth_choice_1");
                    if (pc1 == 0) totalNatureDmg += 0.40f; else totalCritCh += 0.15f;
                }

                if (BowMasteryHelper.hasNode(player, "bow_pth_choice_2")) {
                    int pc2 = BowMasteryHelper.getChoice(player, "bow_pth_choice_2");
                    if (pc2 == 0) { totalSwordSpeed += 0.15f; totalEvasion += 0.10f; } else totalNodeHp += 20.0f;
                }

                if (BowMasteryHelper.hasNode(player, "bow_pth_keystone")) totalNatureDmg += 0.50f;

                int elemRank = BowMasteryHelper.getRank(player, "bow_tmp_elemental");
                if (elemRank > 0) { totalColdDmg += (0.05f * elemRank); totalLightningDmg += (0.05f * elemRank); }

                int scRank = BowMasteryHelper.getRank(player, "bow_tmp_superconduct");
                if (scRank > 0) totalArmorPen += (0.07f * scRank);

                int stasisRank = BowMasteryHelper.getRank(player, "bow_tmp_stasis");
                if (stasisRank > 0) totalColdDmg += (0.10f * stasisRank);

                if (BowMasteryHelper.hasNode(player, "bow_tmp_choice_1")) {
                    int tc1 = BowMasteryHelper.getChoice(player, "bow_tmp_choice_1");
                    if (tc1 == 0) totalColdDmg += 0.35f; else totalLightningDmg += 0.35f;
                }

                if (BowMasteryHelper.hasNode(player, "bow_tmp_choice_2")) {
                    int tc2 = BowMasteryHelper.getChoice(player, "bow_tmp_choice_2");
                    if (tc2 == 0) totalNodeMp += 50.0f; else totalCdr += 0.15f;
                }

                if (BowMasteryHelper.hasNode(player, "bow_tmp_keystone")) {
                    totalColdDmg += 0.50f; totalLightningDmg += 0.50f;
                }
            }

            if (activeType == WeaponType.CROSSBOW) {
                // Quiver presence is read from the raw off hand, before the two-handed lock
                // further down. Without a quiver, three crossbow nodes are halved: xbw_sge_quiver
                // at rank 2 adds 0.12 × 2 × 0.5 = 0.12 damage.
                boolean hasOffhandQuiver = WeaponType.fromItemStack(player.method_6079()) == WeaponType.QUIVER;

                int tensionRank = CrossbowMasteryHelper.getRank(player, "xbw_sge_tension");
                if (tensionRank > 0) totalCrossbowDmg += (0.07f * tensionRank);

                int bodkinRank = CrossbowMasteryHelper.getRank(player, "xbw_sge_bodkin");
                if (bodkinRank > 0) totalArmorPen += (0.18f * bodkinRank);

                int sgeQuiverRank = CrossbowMasteryHelper.getRank(player, "xbw_sge_quiver");
                if (sgeQuiverRank > 0) {
                    float qMult = hasOffhandQuiver ? 1.0f : 0.5f;
                    totalCrossbowDmg += (0.12f * sgeQuiverRank * qMult);
                    totalArmorPen += (0.10f * sgeQuiverRank * qMult);
                }

                int braceRank = CrossbowMasteryHelper.getRank(player, "xbw_sge_brace");
                if (braceRank > 0) {
                    totalNodeArmor += (2.0f * braceRank);
                    totalToughness += (1.5f * braceRank);
                    // The extra brace damage depends on method_5715 at calculation time. The
                    // armour and toughness from the same node apply regardless.
                    if (player.method_5715()) totalCrossbowDmg += (0.10f * braceRank);
                }

                int sgeCrankRank = CrossbowMasteryHelper.getRank(player, "xbw_sge_crank");
                if (sgeCrankRank > 0) { totalArmorPen += (0.10f * sgeCrankRank); totalSwordAttackSpeed += (0.06f * sgeCrankRank); }

                int splinterRank = CrossbowMasteryHelper.getRank(player, "xbw_sge_splinter");
                if (splinterRank > 0) totalCritDmg += (0.12f * splinterRank);

                if (CrossbowMasteryHelper.hasNode(player, "xbw_sge_choice_1")) {
                    int sc1 = CrossbowMasteryHelper.getChoice(player, "xbw_sge_choice_1");
                    if (sc1 == 0) totalArmorPen += 0.30f; else totalCritDmg += 0.35f;
                }

                int colossusRank = CrossbowMasteryHelper.getRank(player, "xbw_sge_colossus");
                if (colossusRank > 0) { totalCrossbowDmg += (0.15f * colossusRank); totalCritDmg += (0.15f * colossusRank); }

                if (CrossbowMasteryHelper.hasNode(player, "xbw_sge_choice_2")) {
                    int sc2 = CrossbowMasteryHelper.getChoice(player, "xbw_sge_choice_2");
                    if (sc2 == 0) { totalNodeArmor += 8.0f; totalToughness += 6.0f; totalBlockCh += 0.10f; }
                    else { totalSwordSpeed += 0.15f; totalSwordAttackSpeed += 0.10f; }
                }

                if (CrossbowMasteryHelper.hasNode(player, "xbw_sge_ballista")) {
                    totalCrossbowDmg += 0.25f;
                    totalArmorPen += 0.15f;
                }

                if (CrossbowMasteryHelper.hasNode(player, "xbw_sge_citadel")) {
                    totalCrossbowDmg += 0.35f;
                    totalArmorPen += 0.25f;
                    totalNodeArmor += 10.0f;
                    totalToughness += 8.0f;
                }

                int gearboxRank = CrossbowMasteryHelper.getRank(player, "xbw_clk_gearbox");
                if (gearboxRank > 0) totalSwordAttackSpeed += (0.08f * gearboxRank);

                int magazineRank = CrossbowMasteryHelper.getRank(player, "xbw_clk_magazine");
                if (magazineRank > 0) { totalSwordAttackSpeed += (0.06f * magazineRank); totalCritCh += (0.05f * magazineRank); }

                int bandolierRank = CrossbowMasteryHelper.getRank(player, "xbw_clk_bandolier");
                if (bandolierRank > 0) {
                    // The same halving applies here: bandolier rank 2 without a quiver adds 0.10
                    // attack speed and 0.08 cooldown reduction.
                    float qMult = hasOffhandQuiver ? 1.0f : 0.5f;
                    totalSwordAttackSpeed += (0.10f * bandolierRank * qMult);
                    totalCdr += (0.08f * bandolierRank * qMult);
                }

                int blackpowderRank = CrossbowMasteryHelper.getRank(player, "xbw_clk_blackpowder");
                if (blackpowderRank > 0) totalFireDmg += (0.08f * blackpowderRank);

                int hairtriggerRank = CrossbowMasteryHelper.getRank(player, "xbw_clk_hairtrigger");
                if (hairtriggerRank > 0) { totalCritCh += (0.06f * hairtriggerRank); totalCritDmg += (0.15f * hairtriggerRank); }

                int thermiteRank = CrossbowMasteryHelper.getRank(player, "xbw_clk_thermite");
                if (thermiteRank > 0) { totalFireDmg += (0.10f * thermiteRank); totalArmorPen += (0.06f * thermiteRank); }

                if (CrossbowMasteryHelper.hasNode(player, "xbw_clk_choice_1")) {
                    int cc1 = CrossbowMasteryHelper.getChoice(player, "xbw_clk_choice_1");
                    if (cc1 == 0) totalFireDmg += 0.40f; else totalSwordAttackSpeed += 0.25f;
                }

                int overclockRank = CrossbowMasteryHelper.getRank(player, "xbw_clk_overclock");
                if (overclockRank > 0) { totalFireDmg += (0.10f * overclockRank); totalSwordAttackSpeed += (0.08f * overclockRank); totalCdr += (0.06f * overclockRank); }

                if (CrossbowMasteryHelper.hasNode(player, "xbw_clk_choice_2")) {
                    int cc2 = CrossbowMasteryHelper.getChoice(player, "xbw_clk_choice_2");
                    if (cc2 == 0) { totalCritDmg += 0.30f; totalCritCh += 0.08f; }
                    else { totalCdr += 0.15f; totalSwordSpeed += 0.10f; }
                }

                if (CrossbowMasteryHelper.hasNode(player, "xbw_clk_gatling")) {
                    totalFireDmg += 0.30f;
                    totalSwordAttackSpeed += 0.15f;
                }

                if (CrossbowMasteryHelper.hasNode(player, "xbw_clk_dynamo")) {
                    totalFireDmg += 0.45f;
                    totalSwordAttackSpeed += 0.25f;
                    totalCdr += 0.15f;
                }

                int sigilRank = CrossbowMasteryHelper.getRank(player, "xbw_hex_sigil");
                if (sigilRank > 0) { totalDarkDmg += (0.06f * sigilRank); totalSpellDmg += (0.04f * sigilRank); }

                int silverRank = CrossbowMasteryHelper.getRank(player, "xbw_hex_silver");
                if (silverRank > 0) { totalDarkDmg += (0.08f * silverRank); totalHolyDmg += (0.08f * silverRank); }

                int relikRank = CrossbowMasteryHelper.getRank(player, "xbw_hex_relik");
                if (relikRank > 0) {
                    // Relik also uses the quiver multiplier, so rank 1 without a quiver gives 0.06
                    // dark damage, 0.04 spell damage and 0.02 lifesteal.
                    float qMult = hasOffhandQuiver ? 1.0f : 0.5f;
                    totalDarkDmg += (0.12f * relikRank * qMult);
                    totalSpellDmg += (0.08f * relikRank * qMult);
                    totalLs += (0.04f * relikRank * qMult);
                }

                int wardRank = CrossbowMasteryHelper.getRank(player, "xbw_hex_ward");
                if (wardRank > 0) { totalEvasion += (0.05f * wardRank); totalElemResist += (0.04f * wardRank); }

                int siphonRank = CrossbowMasteryHelper.getRank(player, "xbw_hex_siphon");
                if (siphonRank > 0) totalLs += (0.04f * siphonRank);

                int brandRank = CrossbowMasteryHelper.getRank(player, "xbw_hex_brand");
                if (brandRank > 0) { totalDarkDmg += (0.08f * brandRank); totalArmorPen += (0.06f * brandRank); }

                if (CrossbowMasteryHelper.hasNode(player, "xbw_hex_choice_1")) {
                    int hc1 = CrossbowMasteryHelper.getChoice(player, "xbw_hex_choice_1");
                    if (hc1 == 0) totalDarkDmg += 0.40f; else totalLs += 0.12f;
                }

                int covenRank = CrossbowMasteryHelper.getRank(player, "xbw_hex_coven");
                if (covenRank > 0) { totalDarkDmg += (0.12f * covenRank); totalSpellDmg += (0.10f * covenRank); totalCritDmg += (0.10f * covenRank); }

                if (CrossbowMasteryHelper.hasNode(player, "xbw_hex_choice_2")) {
                    int hc2 = CrossbowMasteryHelper.getChoice(player, "xbw_hex_choice_2");
                    if (hc2 == 0) { totalCritCh += 0.15f; totalCritDmg += 0.25f; }
                    else { totalEvasion += 0.15f; totalCdr += 0.15f; }
                }

                if (CrossbowMasteryHelper.hasNode(player, "xbw_hex_judgement")) {
                    totalDarkDmg += 0.35f;
                    totalSpellDmg += 0.15f;
                }

                if (CrossbowMasteryHelper.hasNode(player, "xbw_hex_archon")) {
                    totalDarkDmg += 0.55f;
                    totalSpellDmg += 0.25f;
                    totalLs += 0.08f;
                }
            }

            if (activeType == WeaponType.SPEAR) {
                int reachRank = PolearmMasteryHelper.getRank(player, "plm_phx_reach");
                // Reach goes into totalReach, which is applied to ATTACK_REACH under the sword
                // reach ID. Rank 2 adds 0.60.
                if (reachRank > 0) { totalSpearDmg += (0.06f * reachRank); totalReach += (0.30f * reachRank); }

                int puncRank = PolearmMasteryHelper.getRank(player, "plm_phx_puncture");
                if (puncRank > 0) totalArmorPen += (0.20f * puncRank);

                int wallRank = PolearmMasteryHelper.getRank(player, "plm_phx_wall");
                // Wall ranks feed both armour and block chance: rank 3 gives 12 armour and 0.21
                // block.
                if (wallRank > 0) { totalNodeArmor += (4.0f * wallRank); totalBlockCh += (0.07f * wallRank); }

                if (PolearmMasteryHelper.hasNode(player, "plm_phx_choice_1")) {
                    int c1 = PolearmMasteryHelper.getChoice(player, "plm_phx_choice_1");
                    if (c1 == 0) totalSpearDmg += 0.25f; else totalBlockCh += 0.15f;
                }

                if (PolearmMasteryHelper.hasNode(player, "plm_phx_choice_2")) {
                    int c2 = PolearmMasteryHelper.getChoice(player, "plm_phx_choice_2");
                    if (c2 == 0) { totalSwordAttackSpeed += 0.15f; totalSwordSpeed += 0.10f; }
                    else { totalNodeArmor += 4.0f; totalNodeHp += 10.0f; }
                }

                int vaultRank = PolearmMasteryHelper.getRank(player, "plm_drg_vault");
                if (vaultRank > 0) totalLightningDmg += (0.06f * vaultRank);

                int voltRank = PolearmMasteryHelper.getRank(player, "plm_drg_volt");
                if (voltRank > 0) { totalLightningDmg += (0.15f * voltRank); totalCritCh += (0.10f * voltRank); }

                if (PolearmMasteryHelper.hasNode(player, "plm_drg_choice_1")) {
                    int dc1 = PolearmMasteryHelper.getChoice(player, "plm_drg_choice_1");
                    if (dc1 == 0) { totalSwordSpeed += 0.15f; totalReach += 0.50f; }
                    else totalCritDmg += 0.30f;
                }

                if (PolearmMasteryHelper.hasNode(player, "plm_drg_choice_2")) {
                    int dc2 = PolearmMasteryHelper.getChoice(player, "plm_drg_choice_2");
                    if (dc2 == 0) totalLightningDmg += 0.40f; else totalNodeMp += 50.0f;
                }

                if (PolearmMasteryHelper.hasNode(player, "plm_drg_keystone")) totalLightningDmg += 0.60f;

                int venomRank = PolearmMasteryHelper.getRank(player, "plm_srp_venom");
                if (venomRank > 0) { totalNatureDmg += (0.05f * venomRank); totalColdDmg += (0.05f * venomRank); }

                int leechRank = PolearmMasteryHelper.getRank(player, "plm_srp_leech");
                if (leechRank > 0) totalLs += (0.05f * leechRank);

                int acidRank = PolearmMasteryHelper.getRank(player, "plm_srp_acid");
                if (acidRank > 0) { totalNatureDmg += (0.08f * acidRank); totalArmorPen += (0.10f * acidRank); }

                if (PolearmMasteryHelper.hasNode(player, "plm_srp_choice_1")) {
                    int sc1 = PolearmMasteryHelper.getChoice(player, "plm_srp_choice_1");
                    if (sc1 == 0) totalNatureDmg += 0.40f; else totalCritCh += 0.15f;
                }

                if (PolearmMasteryHelper.hasNode(player, "plm_srp_choice_2")) {
                    int sc2 = PolearmMasteryHelper.getChoice(player, "plm_srp_choice_2");
                    if (sc2 == 0) totalLs += 0.10f; else totalEvasion += 0.15f;
                }

                if (PolearmMasteryHelper.hasNode(player, "plm_srp_keystone")) {
                    totalNatureDmg += 0.30f;
                    totalColdDmg += 0.30f;
                }
            }
            if (activeType == WeaponType.SCYTHE) {
                int stanceRank = ScytheMasteryHelper.getRank(player, "scy_reap_stance");
                if (stanceRank > 0) { totalScytheDmg += (0.08f * stanceRank); totalReach += (0.15f * stanceRank); }

                int specEdgeRank = ScytheMasteryHelper.getRank(player, "scy_reap_spectral_edge");
                if (specEdgeRank > 0) {
                    totalColdDmg += (0.06f * specEdgeRank);
                    totalNatureDmg += (0.06f * specEdgeRank);
                    totalReach += (0.25f * specEdgeRank);
                }

                // Each Soul Harvest stack adds 2% scythe damage.
                int harvest = ScytheCombatEvents.getSoulHarvestStacks(player);
                if (harvest > 0) totalScytheDmg += (0.02f * harvest);

                int wraithRank = ScytheMasteryHelper.getRank(player, "scy_reap_wraith_shroud");
                if (wraithRank > 0) { totalEvasion += (0.05f * wraithRank); totalSwordSpeed += (0.04f * wraithRank); }

                if (ScytheMasteryHelper.hasNode(player, "scy_reap_choice_1")) {
                    int rc1 = ScytheMasteryHelper.getChoice(player, "scy_reap_choice_1");
                    if (rc1 == 0) totalScytheDmg += 0.35f;
                    else totalLs += 0.10f;
                }

                if (ScytheMasteryHelper.hasNode(player, "scy_reap_choice_2")) {
                    int rc2 = ScytheMasteryHelper.getChoice(player, "scy_reap_choice_2");
                    if (rc2 == 0) { totalColdDmg += 0.35f; totalCritDmg += 0.25f; }
                    else { totalNodeHp += 50.0f; totalRegen += 1.5f; }
                }

                // The avatar node adds a flat 2.0 reach, regardless of rank.
                if (ScytheMasteryHelper.hasNode(player, "scy_reap_avatar")) {
                    totalReach += 2.0f;
                    totalColdDmg += 0.50f;
                    totalDarkDmg += 0.50f;
                }

                int bldRank = ScytheMasteryHelper.getRank(player, "scy_bld_infusion");
                if (bldRank > 0) { totalLs += (0.05f * bldRank); totalNodeHp += (10.0f * bldRank); }

                int serratedRank = ScytheMasteryHelper.getRank(player, "scy_bld_serrated_edge");
                if (serratedRank > 0) { totalArmorPen += (0.06f * serratedRank); totalScytheDmg += (0.05f * serratedRank); }

                int coagRank = ScytheMasteryHelper.getRank(player, "scy_bld_coagulation");
                if (coagRank > 0) totalNodeArmor += (3.0f * coagRank);

                int crimsonShieldRank = ScytheMasteryHelper.getRank(player, "scy_bld_crimson_shield");
                if (crimsonShieldRank > 0) { totalNodeArmor += (3.0f * crimsonShieldRank); totalToughness += (2.0f * crimsonShieldRank); }

                int hemoRank = ScytheMasteryHelper.getRank(player, "scy_bld_hemorrhage");
                if (hemoRank > 0) { totalCritDmg += (0.15f * hemoRank); totalArmorPen += (0.08f * hemoRank); }

                if (ScytheMasteryHelper.hasNode(player, "scy_bld_choice_1")) {
                    int bc1 = ScytheMasteryHelper.getChoice(player, "scy_bld_choice_1");
                    if (bc1 == 0) totalScytheDmg += 0.40f;
                    else totalLs += 0.12f;
                }

                if (ScytheMasteryHelper.hasNode(player, "scy_bld_choice_2")) {
                    int bc2 = ScytheMasteryHelper.getChoice(player, "scy_bld_choice_2");
                    if (bc2 == 0) { totalLs += 0.15f; totalScytheDmg += 0.30f; }
                    else { totalArmorPen += 0.20f; totalCritCh += 0.10f; }
                }

                if (ScytheMasteryHelper.hasNode(player, "scy_bld_frenzy")) {
                    totalSwordAttackSpeed += 0.35f;
                    totalLs += 0.15f;
                }

                int voidRank = ScytheMasteryHelper.getRank(player, "scy_void_infusion");
                if (voidRank > 0) { totalDarkDmg += (0.06f * voidRank); totalNodeMp += (25.0f * voidRank); }

                int warpBladeRank = ScytheMasteryHelper.getRank(player, "scy_void_warp_blade");
                if (warpBladeRank > 0) { totalDarkDmg += (0.10f * warpBladeRank); totalArmorPen += (0.05f * warpBladeRank); }

                int distRank = ScytheMasteryHelper.getRank(player, "scy_void_distortion");
                if (distRank > 0) totalArmorPen += (0.05f * distRank);

                int darkMatterRank = ScytheMasteryHelper.getRank(player, "scy_void_dark_matter");
                if (darkMatterRank > 0) { totalDarkDmg += (0.06f * darkMatterRank); totalNodeMpReg += (0.5f * darkMatterRank); }

                int vShieldRank = ScytheMasteryHelper.getRank(player, "scy_void_singularity_shield");
                if (vShieldRank > 0) { totalReflect += (0.10f * vShieldRank); totalNodeMp += (15.0f * vShieldRank); }

                if (ScytheMasteryHelper.hasNode(player, "scy_void_choice_1")) {
                    int vc1 = ScytheMasteryHelper.getChoice(player, "scy_void_choice_1");
                    if (vc1 == 0) totalDarkDmg += 0.45f;
                    else totalCdr += 0.15f;
                }

                if (ScytheMasteryHelper.hasNode(player, "scy_void_choice_2")) {
                    int vc2 = ScytheMasteryHelper.getChoice(player, "scy_void_choice_2");
                    if (vc2 == 0) { totalDarkDmg += 0.40f; totalCritDmg += 0.35f; }
                    else { totalEvasion += 0.15f; totalCdr += 0.15f; }
                }

                if (ScytheMasteryHelper.hasNode(player, "scy_void_singularity")) {
                    totalDarkDmg += 0.60f;
                }
            }
            if (activeType == WeaponType.STAFF) {
                int conduitRank = StaffMasteryHelper.getRank(player, "stf_arc_conduit");
                // Conduit rank 3 adds 0.18 spell damage and 90 mana.
                if (conduitRank > 0) { totalSpellDmg += (0.06f * conduitRank); totalNodeMp += (30.0f * conduitRank); }

                int critRank = StaffMasteryHelper.getRank(player, "stf_arc_crit");
                if (critRank > 0) { totalCritCh += (0.04f * critRank); totalCritDmg += (0.20f * critRank); }

                int burnRank = StaffMasteryHelper.getRank(player, "stf_arc_burn");
                if (burnRank > 0) totalArmorPen += (0.08f * burnRank);

                int echoRank = StaffMasteryHelper.getRank(player, "stf_arc_echo");
                if (echoRank > 0) totalSpellDmg += (0.10f * echoRank);

                if (StaffMasteryHelper.hasNode(player, "stf_arc_choice_1")) {
                    int ac1 = StaffMasteryHelper.getChoice(player, "stf_arc_choice_1");
                    if (ac1 == 0) totalNodeMpReg += 1.5f;
                    else totalSpellDmg += 0.35f;
                }

                if (StaffMasteryHelper.hasNode(player, "stf_arc_keystone")) {
                    totalSpellDmg += 0.40f;
                    totalNodeMpReg += 5.0f;
                }

                int sparkRank = StaffMasteryHelper.getRank(player, "stf_pyr_spark");
                if (sparkRank > 0) totalFireDmg += (0.06f * sparkRank);

                int confRank = StaffMasteryHelper.getRank(player, "stf_pyr_conflagration");
                if (confRank > 0) totalFireDmg += (0.10f * confRank);

                int frenzyRank = StaffMasteryHelper.getRank(player, "stf_pyr_frenzy");
                if (frenzyRank > 0) totalSwordAttackSpeed += (0.10f * frenzyRank);

                int wallRank = StaffMasteryHelper.getRank(player, "stf_pyr_wall");
                if (wallRank > 0) totalReflect += (0.10f * wallRank);

                int hellfireRank = StaffMasteryHelper.getRank(player, "stf_pyr_hellfire");
                if (hellfireRank > 0) totalArmorPen += (0.07f * hellfireRank);

                if (StaffMasteryHelper.hasNode(player, "stf_pyr_choice_2")) {
                    int pc2 = StaffMasteryHelper.getChoice(player, "stf_pyr_choice_2");
                    if (pc2 == 0) totalFireDmg += 0.50f;
                    else totalRegen += 1.5f;
                }

                if (StaffMasteryHelper.hasNode(player, "stf_pyr_keystone")) {
                    totalFireDmg += 0.80f;
                }

                int chillRank = StaffMasteryHelper.getRank(player, "stf_cry_chill");
                if (chillRank > 0) totalColdDmg += (0.06f * chillRank);

                int barrierRank = StaffMasteryHelper.getRank(player, "stf_cry_barrier");
                if (barrierRank > 0) totalNodeArmor += (10.0f * barrierRank);

                int snapRank = StaffMasteryHelper.getRank(player, "stf_cry_snap");
                if (snapRank > 0) { totalCdr += (0.05f * snapRank); totalColdDmg += (0.08f * snapRank); }

                if (StaffMasteryHelper.hasNode(player, "stf_cry_keystone")) {
                    totalColdDmg += 0.60f;
                }
            }

            if (activeType == WeaponType.SCEPTER) {
                int lightRank = ScepterMasteryHelper.getRank(player, "scp_clr_light");
                if (lightRank > 0) { totalHolyDmg += (0.06f * lightRank); totalRegen += (0.5f * lightRank); }

                int aegisRank = ScepterMasteryHelper.getRank(player, "scp_clr_aegis");
                if (aegisRank > 0) { totalHolyDmg += (0.05f * aegisRank); totalNodeHp += (10.0f * aegisRank); }

                if (ScepterMasteryHelper.hasNode(player, "scp_clr_choice_1")) {
                    int c1 = ScepterMasteryHelper.getChoice(player, "scp_clr_choice_1");
                    if (c1 == 0) totalHolyDmg += 0.30f;
                    else totalRegen += 1.5f;
                }

                if (ScepterMasteryHelper.hasNode(player, "scp_clr_choice_2")) {
                    int c2 = ScepterMasteryHelper.getChoice(player, "scp_clr_choice_2");
                    if (c2 == 0) { totalHolyDmg += 0.25f; totalNodeArmor += 4.0f; }
                    else totalEvasion += 0.20f;
                }

                if (ScepterMasteryHelper.hasNode(player, "scp_clr_keystone")) {
                    totalHolyDmg += 0.35f;
                    totalRegen += 4.0f;
                }

                int entropyRank = ScepterMasteryHelper.getRank(player, "scp_vod_entropy");
                if (entropyRank > 0) { totalDarkDmg += (0.06f * entropyRank); totalArmorPen += (0.04f * entropyRank); }

                int carapaceRank = ScepterMasteryHelper.getRank(player, "scp_vod_carapace");
                if (carapaceRank > 0) totalReflect += (0.10f * carapaceRank);

                if (ScepterMasteryHelper.hasNode(player, "scp_vod_choice_1")) {
                    int vc1 = ScepterMasteryHelper.getChoice(player, "scp_vod_choice_1");
                    if (vc1 == 0) totalDarkDmg += 0.40f;
                    else totalArmorPen += 0.20f;
                }

                if (ScepterMasteryHelper.hasNode(player, "scp_vod_choice_2")) {
                    int vc2 = ScepterMasteryHelper.getChoice(player, "scp_vod_choice_2");
                    if (vc2 == 0) totalLs += 0.10f;
                    else totalReflect += 0.15f;
                }

                if (ScepterMasteryHelper.hasNode(player, "scp_vod_keystone")) {
                    totalDarkDmg += 0.50f;
                }

                int affRank = ScepterMasteryHelper.getRank(player, "scp_enc_affinity");
                if (affRank > 0) { totalSpellDmg += (0.06f * affRank); totalCritDmg += (0.15f * affRank); }

                int cascadeRank = ScepterMasteryHelper.getRank(player, "scp_enc_cascade");
                if (cascadeRank > 0) totalSpellDmg += (0.08f * cascadeRank);

                int infuseRank = ScepterMasteryHelper.getRank(player, "scp_enc_infuse");
                if (infuseRank > 0) { totalSwordAttackSpeed += (0.05f * infuseRank); totalSpellDmg += (0.05f * infuseRank); }

                if (ScepterMasteryHelper.hasNode(player, "scp_enc_choice_1")) {
                    int ec1 = ScepterMasteryHelper.getChoice(player, "scp_enc_choice_1");
                    if (ec1 == 0) { totalNodeMp += 50.0f; totalNodeMpReg += 1.0f; }
                    else totalSpellDmg += 0.35f;
                }

                if (ScepterMasteryHelper.hasNode(player, "scp_enc_choice_2")) {
                    int ec2 = ScepterMasteryHelper.getChoice(player, "scp_enc_choice_2");
                    if (ec2 == 0) { totalEvasion += 0.15f; totalSwordSpeed += 0.10f; }
                    else totalNodeArmor += 6.0f;
                }

                if (ScepterMasteryHelper.hasNode(player, "scp_enc_keystone")) {
                    totalSpellDmg += 0.50f;
                }
            }
            if (activeType == WeaponType.GREATAXE) {
                int heftRank = GreataxeMasteryHelper.getRank(player, "gax_jug_heft");
                if (heftRank > 0) { totalGreataxeDmg += (0.06f * heftRank); totalArmorPen += (0.04f * heftRank); }

                int armorRank = GreataxeMasteryHelper.getRank(player, "gax_jug_armor");
                if (armorRank > 0) { totalNodeArmor += (3.0f * armorRank); totalToughness += (2.0f * armorRank); }

                if (GreataxeMasteryHelper.hasNode(player, "gax_jug_choice_1")) {
                    int jc1 = GreataxeMasteryHelper.getChoice(player, "gax_jug_choice_1");
                    // Choice 0 trades attack speed for damage, so totalSwordAttackSpeed drops by
                    // 0.10 here.
                    if (jc1 == 0) { totalGreataxeDmg += 0.45f; totalSwordAttackSpeed -= 0.10f; }
                    else { totalSwordAttackSpeed += 0.25f; totalSwordSpeed += 0.10f; }
                }

                if (GreataxeMasteryHelper.hasNode(player, "gax_jug_choice_2")) {
                    int jc2 = GreataxeMasteryHelper.getChoice(player, "gax_jug_choice_2");
                    if (jc2 == 0) { totalNodeArmor += 10.0f; totalNodeHp += 30.0f; }
                    else totalReflect += 0.25f;
                }

                if (GreataxeMasteryHelper.hasNode(player, "gax_jug_keystone")) {
                    totalGreataxeDmg += 0.35f;
                    totalNodeHp += 40.0f;
                }

                int edgeRank = GreataxeMasteryHelper.getRank(player, "gax_exe_edge");
                if (edgeRank > 0) { totalCritCh += (0.05f * edgeRank); totalCritDmg += (0.15f * edgeRank); }

                int vitalRank = GreataxeMasteryHelper.getRank(player, "gax_exe_vital");
                if (vitalRank > 0) totalArmorPen += (0.12f * vitalRank);

                if (GreataxeMasteryHelper.hasNode(player, "gax_exe_choice_1")) {
                    int ec1 = GreataxeMasteryHelper.getChoice(player, "gax_exe_choice_1");
                    if (ec1 == 0) totalCritDmg += 0.60f;
                    else totalLs += 0.12f;
                }

                if (GreataxeMasteryHelper.hasNode(player, "gax_exe_choice_2")) {
                    int ec2 = GreataxeMasteryHelper.getChoice(player, "gax_exe_choice_2");
                    if (ec2 == 0) totalGreataxeDmg += 0.35f;
                    else { totalCdr += 0.15f; totalSwordSpeed += 0.12f; }
                }

                if (GreataxeMasteryHelper.hasNode(player, "gax_exe_keystone")) {
                    totalCritDmg += 0.50f;
                    totalLs += 0.08f;
                }

                int magmaRank = GreataxeMasteryHelper.getRank(player, "gax_cat_magma");
                if (magmaRank > 0) totalFireDmg += (0.06f * magmaRank);

                int stormRank = GreataxeMasteryHelper.getRank(player, "gax_cat_storm");
                if (stormRank > 0) { totalLightningDmg += (0.06f * stormRank); totalCdr += (0.03f * stormRank); }

                if (GreataxeMasteryHelper.hasNode(player, "gax_cat_choice_1")) {
                    int cc1 = GreataxeMasteryHelper.getChoice(player, "gax_cat_choice_1");
                    if (cc1 == 0) totalFireDmg += 0.45f;
                    else totalLightningDmg += 0.45f;
                }

                if (GreataxeMasteryHelper.hasNode(player, "gax_cat_choice_2")) {
                    int cc2 = GreataxeMasteryHelper.getChoice(player, "gax_cat_choice_2");
                    if (cc2 == 0) totalSpellDmg += 0.35f;
                    else { totalElemResist += 0.20f; totalNodeArmor += 6.0f; }
                }

                if (GreataxeMasteryHelper.hasNode(player, "gax_cat_keystone")) {
                    totalFireDmg += 0.35f;
                    totalLightningDmg += 0.35f;
                }
            }
            if (activeType == WeaponType.GUN) {
                int qdRank = GunMasteryHelper.getRank(player, "gun_des_quickdraw");
                if (qdRank > 0) { totalGunDmg += (0.07f * qdRank); totalCritCh += (0.03f * qdRank); }

                int calRank = GunMasteryHelper.getRank(player, "gun_des_caliber");
                if (calRank > 0) totalArmorPen += (0.07f * calRank);

                int eagleRank = GunMasteryHelper.getRank(player, "gun_des_eagle");
                if (eagleRank > 0) totalCritDmg += (0.15f * eagleRank);

                if (GunMasteryHelper.hasNode(player, "gun_des_legend")) {
                    totalCritDmg += 0.35f; totalCritCh += 0.15f; totalGunDmg += 0.20f;
                }

                int pwdRank = GunMasteryHelper.getRank(player, "gun_out_powder");
                if (pwdRank > 0) { totalGunDmg += (0.08f * pwdRank); totalFireDmg += (0.08f * pwdRank); }

                int scorchRank = GunMasteryHelper.getRank(player, "gun_out_scorch");
                if (scorchRank > 0) totalFireDmg += (0.12f * scorchRank);

                int gritRank = GunMasteryHelper.getRank(player, "gun_out_grit");
                // Grit rank 2 adds 8 armour, 0.08 lifesteal and 0.20 elemental resistance.
                if (gritRank > 0) { totalNodeArmor += (4.0f * gritRank); totalLs += (0.04f * gritRank); totalElemResist += (0.10f * gritRank); }

                if (GunMasteryHelper.hasNode(player, "gun_out_dreadnought")) {
                    totalGunDmg += 0.30f; totalFireDmg += 0.30f; totalNodeArmor += 12.0f;
                }

                int coilRank = GunMasteryHelper.getRank(player, "gun_hex_coils");
                if (coilRank > 0) { totalSpellDmg += (0.08f * coilRank); totalLightningDmg += (0.08f * coilRank); }

                int shieldRank = GunMasteryHelper.getRank(player, "gun_hex_shield");
                if (shieldRank > 0) totalElemResist += (0.10f * shieldRank);

                int chronoRank = GunMasteryHelper.getRank(player, "gun_hex_chrono");
                if (chronoRank > 0) totalCdr += (0.06f * chronoRank);

                if (GunMasteryHelper.hasNode(player, "gun_hex_archon")) {
                    totalSpellDmg += 0.35f; totalLightningDmg += 0.35f; totalColdDmg += 0.35f; totalCdr += 0.15f;
                }
            }
        }
        // --- [END MAINHAND MASTERY POINT WEAPON BONUSES] ---

        // --- [OFFHAND MASTERY WEAPON BONUSES] ---
        class_1799 offhandStack = player.method_6079();
        // The off-hand type is worked out again with the same quiver, tome and two-handed rules as
        // recalculateTotalStats, so both methods agree on whether the off hand counts.
        WeaponType offhandType = WeaponType.fromItemStack(offhandStack);

        // Only the dual-wield branch sets this flag. It decides whether HARMONIC_DUAL_SPEED_MOD_ID
        // carries 0.15 or is removed.
        boolean isHarmonicDual = false;

        boolean canUseQuiverOffhand = (activeType == WeaponType.BOW || activeType == WeaponType.CROSSBOW || activeType == WeaponType.GUN)
                && (offhandType == WeaponType.QUIVER);
        boolean canUseTomeOffhand = (activeType == WeaponType.STAFF || activeType == WeaponType.SCYTHE || activeType == WeaponType.SCEPTER || activeType == WeaponType.WAND)
                && (offhandType == WeaponType.TOME);

        // A null main hand skips the lock. An off hand then yields a bonus below only if it is a
        // shield, quiver or tome.
        if (activeType != null && activeType.isTwoHanded() && offhandType != WeaponType.SHIELD && !canUseQuiverOffhand && !canUseTomeOffhand) {
            offhandType = null;
        }

        if (offhandType != null) {
            // Twin-blade mastery needs the named dual-wield node and an allowed off-hand type for
            // the held weapon. A spear with its node and a shield counts here, so that pair takes
            // the dual branch instead of the shield branch.
            boolean isTwinBladeMaster = (activeType == WeaponType.SWORD && SwordMasteryHelper.hasNode(player, "swd_duel_dual_wield") && (offhandType == WeaponType.SWORD || offhandType == WeaponType.DAGGER)) ||
                    (activeType == WeaponType.DAGGER && DaggerMasteryHelper.hasNode(player, "dag_asn_dual_wield") && (offhandType == WeaponType.DAGGER || offhandType == WeaponType.SWORD)) ||
                    (activeType == WeaponType.GAUNTLET && GauntletMasteryHelper.hasNode(player, "gnt_pug_dual_wield") && offhandType == WeaponType.GAUNTLET) ||
                    (activeType == WeaponType.BATTLEAXE && AxeMasteryHelper.hasNode(player, "axe_ber_dual_wield") && offhandType == WeaponType.BATTLEAXE) ||
                    (activeType == WeaponType.SCEPTER && ScepterMasteryHelper.hasNode(player, "scp_enc_dual_wield") && (offhandType == WeaponType.SCEPTER || offhandType == WeaponType.SWORD || offhandType == WeaponType.DAGGER)) ||
                    (activeType == WeaponType.SPEAR && PolearmMasteryHelper.hasNode(player, "plm_phx_dual_wield") && (offhandType == WeaponType.SHIELD || offhandType == WeaponType.DAGGER));

            // Plain harmonic dual wielding needs the same type in both hands, a one-handed weapon,
            // and a type other than shield, quiver or tome. The equality test runs first, so a
            // null main hand never reaches isTwoHanded.
            if ((offhandType == activeType && !activeType.isTwoHanded() && activeType != WeaponType.SHIELD && activeType != WeaponType.QUIVER && activeType != WeaponType.TOME) || isTwinBladeMaster) {
                isHarmonicDual = true;
                totalCritCh += 0.10f;

                // The multiplier scales only the main-hand damage total built so far. A sword
                // total of 0.40 becomes 0.52 at 1.3 or 0.60 at 1.5, and armour and perk additions
                // made later are not multiplied.
                float dualScaling = isTwinBladeMaster ? 1.5f : 1.3f;

                if (isTwinBladeMaster) {
                    totalSwordAttackSpeed += 0.25f;
                }

                switch (activeType) {
                    case SWORD -> totalSwordDmg *= dualScaling;
                    case BATTLEAXE -> totalAxeDmg *= dualScaling;
                    case DAGGER -> totalDaggerDmg *= dualScaling;
                    case GUN -> totalGunDmg *= dualScaling;
                    case GAUNTLET -> totalGauntletDmg *= dualScaling;
                    case SCEPTER -> totalScepterDmg *= dualScaling;
                    // Types not listed, such as spear, still get the crit and speed parts but no
                    // damage multiplier.
                    default -> {}
                }
            } else if (offhandType == WeaponType.SHIELD) {
                // Shield mastery adds 0.5% block chance and 1% shield efficiency per level, so
                // level 20 gives 0.10 and 0.20.
                int sLevel = WeaponMasteryManager.getLevel(player, WeaponType.SHIELD);
                totalBlockCh += sLevel * 0.005f;
                totalShieldEff += sLevel * 0.01f;
            } else if (offhandType == WeaponType.QUIVER) {
                // Quiver mastery raises bow, crossbow and gun damage alike, whichever of them is
                // held. Level 10 adds 0.03 crit chance, 0.08 crit damage and 0.05 to each of the
                // three damage totals.
                int qLevel = WeaponMasteryManager.getLevel(player, WeaponType.QUIVER);
                totalCritCh += qLevel * 0.003f;
                totalCritDmg += qLevel * 0.008f;
                totalBowDmg += qLevel * 0.005f;
                totalCrossbowDmg += qLevel * 0.005f;
                totalGunDmg += qLevel * 0.005f;
            } else if (offhandType == WeaponType.TOME) {
                // Tome level 10 gives 0.06 spell damage, 0.02 cooldown reduction, 30 mana and 1.0
                // mana regen.
                int tLevel = WeaponMasteryManager.getLevel(player, WeaponType.TOME);
                totalSpellDmg += tLevel * 0.006f;
                totalCdr += tLevel * 0.002f;
                totalNodeMp += tLevel * 3.0f;
                totalNodeMpReg += tLevel * 0.1f;
            }
        }
        // --- [END OFFHAND MASTERY WEAPON BONUSES] ---

        // --- [ARMOR ARCHETYPE BONUSES] ---
        for (ArmorArchetype arch : ArmorArchetype.values()) {
            // An archetype with no share is skipped before any snapshot is taken.
            float archRatio = GearMasteryManager.getEquippedArchetypeRatio(player, arch);
            if (archRatio <= 0f) continue;

            // The pre* snapshot records each total that this archetype's blocks can change, so the
            // blend below scales only this archetype's additions. Any new total touched in these
            // blocks must also be snapshotted and blended, or it would apply at full strength in
            // mixed armour.
            float preArmorPen = totalArmorPen; float preBlockCh = totalBlockCh; float preCdr = totalCdr; float preColdDmg = totalColdDmg;
            float preCritCh = totalCritCh; float preCritDmg = totalCritDmg; float preElemResist = totalElemResist; float preEvasion = totalEvasion;
            float preFireDmg = totalFireDmg; float preHolyDmg = totalHolyDmg; float preLightningDmg = totalLightningDmg; float preLs = totalLs;
            float preNatureDmg = totalNatureDmg; float preNodeArmor = totalNodeArmor; float preNodeHp = totalNodeHp; float preNodeMp = totalNodeMp;
            float preNodeMpReg = totalNodeMpReg; float preReflect = totalReflect; float preRegen = totalRegen; float preSpellDmg = totalSpellDmg;
            float preSwordAttackSpeed = totalSwordAttackSpeed; float preSwordSpeed = totalSwordSpeed; float preToughness = totalToughness;

            // gLevel is the archetype's own mastery level. It is read after the snapshot, so its
            // flat bonus is blended too.
            int gLevel = GearMasteryManager.getLevel(player, arch);

            switch (arch) {
                case PLATE -> {
                    // PLATE level 30 gives 9.9 armour and 45 health before blending.
                    totalNodeArmor += (gLevel * 0.33f);
                    totalNodeHp += (gLevel * 1.5f);
                }
                case LEATHER -> {
                    totalEvasion += (gLevel * 0.003f);
                }
                case CLOTH -> {
                    totalNodeMp += (gLevel * 5.0f);
                    totalSpellDmg += (gLevel * 0.005f);
                }
            }

            Map<String, Integer> gearAlloc = GearMasteryManager.getAllocatedRanks(player, arch);
            for (Map.Entry<String, Integer> entry : gearAlloc.entrySet()) {
                SkillNode node = WeaponSkillTreeData.getNode(entry.getKey());
                int rank = Math.max(1, entry.getValue());
                if (node != null) {
                    // Tree nodes here scale by tier times rank and ignore the node's path, as in
                    // the core-stat loop of recalculateTotalStats. A tier-2, rank-1 CLOTH node
                    // adds 40 mana and 0.06 spell damage.
                    int tier = Math.max(1, node.tier) * rank;
                    switch (arch) {
                        case PLATE -> { totalNodeHp += 5.0f * tier; totalNodeArmor += 1.5f * tier; }
                        case LEATHER -> { totalEvasion += 0.02f * tier; totalCritCh += 0.015f * tier; }
                        case CLOTH -> { totalNodeMp += 20.0f * tier; totalSpellDmg += 0.03f * tier; }
                    }
                }
            }

            // Named armour ranks are read with the current archetype passed to GearMasteryManager,
            // so only the branch for that archetype runs on each pass of the loop.
            if (arch == ArmorArchetype.PLATE) {
                int bulkRank = GearMasteryManager.getRank(player, arch, "plt_col_bulk"); if (bulkRank > 0) { totalNodeArmor += 3.0f * bulkRank; totalToughness += 2.0f * bulkRank; }
                int chargeRank = GearMasteryManager.getRank(player, arch, "plt_col_charge"); if (chargeRank > 0) { totalSwordSpeed += 0.05f * chargeRank; totalNodeArmor += 2.0f * chargeRank; }
                int kineticRank = GearMasteryManager.getRank(player, arch, "plt_col_kinetic"); if (kineticRank > 0) { totalNodeArmor += 2.0f * kineticRank; totalReflect += 0.05f * kineticRank; }
                int seismicRank = GearMasteryManager.getRank(player, arch, "plt_col_seismic"); if (seismicRank > 0) { totalToughness += 2.5f * seismicRank; totalArmorPen += 0.05f * seismicRank; }
                int limitRank = GearMasteryManager.getRank(player, arch, "plt_col_limit"); if (limitRank > 0) { totalNodeArmor += 4.0f * limitRank; totalNodeHp += 15.0f * limitRank; }
                int scaleRank = GearMasteryManager.getRank(player, arch, "plt_col_scaling"); if (scaleRank > 0) totalToughness += 3.0f * scaleRank;

                if (GearMasteryManager.hasNode(player, arch, "plt_col_ch1")) { int c1 = GearMasteryManager.getChoice(player, arch, "plt_col_ch1");
                    if (c1 == 0) { totalNodeArmor += 8.0f; totalToughness += 6.0f; } else totalNodeHp += 35.0f; }
                if (GearMasteryManager.hasNode(player, arch, "plt_col_ch2")) { int c2 = GearMasteryManager.getChoice(player, arch, "plt_col_ch2");
                    if (c2 == 0) totalNodeArmor += 10.0f; else totalReflect += 0.15f; }
                if (GearMasteryManager.hasNode(player, arch, "plt_col_keystone")) { totalNodeArmor += 12.0f; totalToughness += 8.0f; totalNodeHp += 40.0f; }

                int spikesRank = GearMasteryManager.getRank(player, arch, "plt_jug_spikes"); if (spikesRank > 0) { totalReflect += 0.12f * spikesRank; totalNodeArmor += 2.0f * spikesRank; }
                int shrapnelRank = GearMasteryManager.getRank(player, arch, "plt_jug_shrapnel"); if (shrapnelRank > 0) { totalReflect += 0.10f * shrapnelRank; totalCritDmg += 0.10f * shrapnelRank; }
                int rageRank = GearMasteryManager.getRank(player, arch, "plt_jug_rage"); if (rageRank > 0) { totalSwordAttackSpeed += 0.06f * rageRank; totalArmorPen += 0.08f * rageRank; }
                int searingRank = GearMasteryManager.getRank(player, arch, "plt_jug_searing"); if (searingRank > 0) { totalFireDmg += 0.10f * searingRank; totalReflect += 0.08f * searingRank; }
                int gripRank = GearMasteryManager.getRank(player, arch, "plt_jug_grip"); if (gripRank > 0) { totalNodeArmor += 2.5f * gripRank; totalToughness += 2.0f * gripRank; }

                if (GearMasteryManager.hasNode(player, arch, "plt_jug_ch1")) { int jc1 = GearMasteryManager.getChoice(player, arch, "plt_jug_ch1");
                    if (jc1 == 0) { totalFireDmg += 0.25f; totalReflect += 0.15f; } else { totalNodeArmor += 6.0f; totalElemResist += 0.10f; } }
                if (GearMasteryManager.hasNode(player, arch, "plt_jug_ch2")) { int jc2 = GearMasteryManager.getChoice(player, arch, "plt_jug_ch2");
                    if (jc2 == 0) totalReflect += 0.20f; else totalSwordAttackSpeed += 0.15f; }
                if (GearMasteryManager.hasNode(player, arch, "plt_jug_keystone")) { totalReflect += 0.35f; totalNodeArmor += 8.0f; totalFireDmg += 0.30f; }

                int unyieldingRank = GearMasteryManager.getRank(player, arch, "plt_col_unyielding"); if (unyieldingRank > 0) { totalNodeArmor += 2.0f * unyieldingRank; totalNodeHp += 20.0f * unyieldingRank; }
                if (GearMasteryManager.hasNode(player, arch, "plt_col_poise")) totalToughness += 10.0f;
                int thornsRank = GearMasteryManager.getRank(player, arch, "plt_jug_thorns"); if (thornsRank > 0) totalReflect += 0.15f * thornsRank;
                int moltenRank = GearMasteryManager.getRank(player, arch, "plt_jug_molten"); if (moltenRank > 0) { totalElemResist += 0.05f * moltenRank; totalFireDmg += 0.05f * moltenRank; }

                int redirRank = GearMasteryManager.getRank(player, arch, "plt_aeg_redirect"); if (redirRank > 0) { totalNodeArmor += 2.5f * redirRank; totalNodeHp += 15.0f * redirRank; }
                int pullRank = GearMasteryManager.getRank(player, arch, "plt_aeg_pull"); if (pullRank > 0) { totalNodeArmor += 3.0f * pullRank; totalElemResist += 0.05f * pullRank; }
                int smiteRank = GearMasteryManager.getRank(player, arch, "plt_aeg_smite"); if (smiteRank > 0) { totalHolyDmg += 0.10f * smiteRank; totalReflect += 0.06f * smiteRank; }
                int clnRank = GearMasteryManager.getRank(player, arch, "plt_aeg_cleanse"); if (clnRank > 0) { totalRegen += 0.5f * clnRank; totalNodeHp += 15.0f * clnRank; }

                if (GearMasteryManager.hasNode(player, arch, "plt_aeg_ch1")) { int ac1 = GearMasteryManager.getChoice(player, arch, "plt_aeg_ch1");
                    if (ac1 == 0) totalHolyDmg += 0.35f; else totalRegen += 2.0f; }
                if (GearMasteryManager.hasNode(player, arch, "plt_aeg_ch2")) { int ac2 = GearMasteryManager.getChoice(player, arch, "plt_aeg_ch2");
                    if (ac2 == 0) { totalNodeHp += 30.0f; totalNodeArmor += 6.0f; } else totalBlockCh += 0.15f; }
                if (GearMasteryManager.hasNode(player, arch, "plt_aeg_oath")) { totalNodeArmor += 4.0f; totalNodeHp += 20.0f; }
                if (GearMasteryManager.hasNode(player, arch, "plt_aeg_keystone")) { totalNodeHp += 50.0f; totalNodeArmor += 10.0f; totalHolyDmg += 0.35f; totalRegen += 2.0f; }
            }
            else if (arch == ArmorArchetype.LEATHER) {
                int softstepRank = GearMasteryManager.getRank(player, arch, "lth_shd_softstep"); if (softstepRank > 0) totalEvasion += 0.05f * softstepRank;
                int parkourRank = GearMasteryManager.getRank(player, arch, "lth_shd_parkour"); if (parkourRank > 0) { totalSwordSpeed += 0.05f * parkourRank; totalEvasion += 0.04f * parkourRank; }
                int decoyRank = GearMasteryManager.getRank(player, arch, "lth_shd_decoy"); if (decoyRank > 0) totalEvasion += 0.08f * decoyRank;
                int strikeRank = GearMasteryManager.getRank(player, arch, "lth_shd_strike"); if (strikeRank > 0) { totalCritDmg += 0.20f * strikeRank; totalArmorPen += 0.10f * strikeRank; }

                if (GearMasteryManager.hasNode(player, arch, "lth_shd_ch1")) { int sc1 = GearMasteryManager.getChoice(player, arch, "lth_shd_ch1");
                    if (sc1 == 0) { totalCritDmg += 0.25f; totalSwordSpeed += 0.15f; } else totalEvasion += 0.15f; }
                if (GearMasteryManager.hasNode(player, arch, "lth_shd_ch2")) { int sc2 = GearMasteryManager.getChoice(player, arch, "lth_shd_ch2");
                    if (sc2 == 0) totalArmorPen += 0.20f; else totalLs += 0.10f; }
                int markRank = GearMasteryManager.getRank(player, arch, "lth_shd_mark"); if (markRank > 0) totalCritDmg += 0.15f * markRank;
                if (GearMasteryManager.hasNode(player, arch, "lth_shd_keystone")) { totalSwordSpeed += 0.20f; totalCritCh += 0.10f; totalEvasion += 0.15f; }

                int instinctRank = GearMasteryManager.getRank(player, arch, "lth_wld_instinct"); if (instinctRank > 0) totalSwordSpeed += 0.05f * instinctRank;
                int ghillieRank = GearMasteryManager.getRank(player, arch, "lth_wld_ghillie"); if (ghillieRank > 0) { totalEvasion += 0.08f * ghillieRank; totalNodeArmor += 1.5f * ghillieRank; }
                int snareRank = GearMasteryManager.getRank(player, arch, "lth_wld_snare"); if (snareRank > 0) { totalNatureDmg += 0.08f * snareRank; totalCritCh += 0.03f * snareRank; }
                int forageRank = GearMasteryManager.getRank(player, arch, "lth_wld_forage"); if (forageRank > 0) { totalNodeHp += 10.0f * forageRank; totalRegen += 0.3f * forageRank; }
                int beastRank = GearMasteryManager.getRank(player, arch, "lth_wld_beast"); if (beastRank > 0) { totalNatureDmg += 0.08f * beastRank; totalToughness += 1.5f * beastRank; }
                int neuroRank = GearMasteryManager.getRank(player, arch, "lth_wld_neuro"); if (neuroRank > 0) totalNatureDmg += 0.05f * neuroRank;

                if (GearMasteryManager.hasNode(player, arch, "lth_wld_ch1")) { int wc1 = GearMasteryManager.getChoice(player, arch, "lth_wld_ch1");
                    if (wc1 == 0) totalNatureDmg += 0.30f; else { totalNodeHp += 15.0f; totalToughness += 5.0f; } }
                if (GearMasteryManager.hasNode(player, arch, "lth_wld_ch2")) { int wc2 = GearMasteryManager.getChoice(player, arch, "lth_wld_ch2");
                    if (wc2 == 0) { totalLs += 0.10f; totalNatureDmg += 0.15f; } else totalSwordAttackSpeed += 0.20f; }
                if (GearMasteryManager.hasNode(player, arch, "lth_wld_keystone")) { totalNatureDmg += 0.35f; totalNodeHp += 25.0f; totalLs += 0.08f; }

                int rollRank = GearMasteryManager.getRank(player, arch, "lth_skr_roll"); if (rollRank > 0) totalEvasion += 0.08f * rollRank;
                int riposteRank = GearMasteryManager.getRank(player, arch, "lth_skr_riposte"); if (riposteRank > 0) { totalReflect += 0.10f * riposteRank; totalCritDmg += 0.15f * riposteRank; }
                int deflectRank = GearMasteryManager.getRank(player, arch, "lth_skr_deflect"); if (deflectRank > 0) { totalReflect += 0.12f * deflectRank; totalEvasion += 0.06f * deflectRank; }
                int whirlRank = GearMasteryManager.getRank(player, arch, "lth_skr_whirl"); if (whirlRank > 0) { totalCritCh += 0.04f * whirlRank; totalSwordAttackSpeed += 0.05f * whirlRank; }

                if (GearMasteryManager.hasNode(player, arch, "lth_skr_ch1")) { int kc1 = GearMasteryManager.getChoice(player, arch, "lth_skr_ch1");
                    if (kc1 == 0) totalSwordAttackSpeed += 0.20f; else totalEvasion += 0.15f; }
                if (GearMasteryManager.hasNode(player, arch, "lth_skr_ch2")) { int kc2 = GearMasteryManager.getChoice(player, arch, "lth_skr_ch2");
                    if (kc2 == 0) totalCritDmg += 0.25f; else totalArmorPen += 0.15f; }

                // Leather momentum stacks come from GearCombatEvents and add 3% movement and 4%
                // attack speed each.
                int momStacks = GearCombatEvents.getMomentumStacks(player);
                if (momStacks > 0) { totalSwordSpeed += 0.03f * momStacks; totalSwordAttackSpeed += 0.04f * momStacks; }

                int drawRank = GearMasteryManager.getRank(player, arch, "lth_skr_drawspeed"); if (drawRank > 0) totalSwordAttackSpeed += 0.10f * drawRank;
                if (GearMasteryManager.hasNode(player, arch, "lth_skr_keystone")) { totalCritCh += 0.15f; totalArmorPen += 0.25f; totalSwordAttackSpeed += 0.25f; }
            }
            else if (arch == ArmorArchetype.CLOTH) {
                int aetherRank = GearMasteryManager.getRank(player, arch, "clt_arc_aether"); if (aetherRank > 0) { totalNodeMp += 25.0f * aetherRank; totalSpellDmg += 0.06f * aetherRank; }
                int threadsRank = GearMasteryManager.getRank(player, arch, "clt_arc_threads"); if (threadsRank > 0) { totalNodeMp += 25.0f * threadsRank; totalNodeMpReg += 0.5f * threadsRank; }
                int glideRank = GearMasteryManager.getRank(player, arch, "clt_arc_glide"); if (glideRank > 0) { totalSwordSpeed += 0.05f * glideRank; totalEvasion += 0.04f * glideRank; }
                int flowRank = GearMasteryManager.getRank(player, arch, "clt_arc_flow"); if (flowRank > 0) { totalSpellDmg += 0.06f * flowRank; totalNodeMpReg += 0.4f * flowRank; }

                int kineticClothRank = GearMasteryManager.getRank(player, arch, "clt_arc_kinetic"); if (kineticClothRank > 0) { totalNodeArmor += 1.5f * kineticClothRank; totalElemResist += 0.04f * kineticClothRank; }
                int snapRank = GearMasteryManager.getRank(player, arch, "clt_arc_snap"); if (snapRank > 0) { totalCdr += 0.05f * snapRank; totalEvasion += 0.05f * snapRank; }
                int glyphsRank = GearMasteryManager.getRank(player, arch, "clt_arc_glyphs"); if (glyphsRank > 0) { totalSpellDmg += 0.08f * glyphsRank; totalNodeMp += 20.0f * glyphsRank; }

                if (GearMasteryManager.hasNode(player, arch, "clt_arc_phase")) { totalEvasion += 0.10f; totalSwordSpeed += 0.08f; }

                if (GearMasteryManager.hasNode(player, arch, "clt_arc_ch1")) { int cc1 = GearMasteryManager.getChoice(player, arch, "clt_arc_ch1");
                    if (cc1 == 0) totalSpellDmg += 0.25f; else totalCdr += 0.15f; }
                if (GearMasteryManager.hasNode(player, arch, "clt_arc_overdrive")) { totalSpellDmg += 0.20f; totalNodeMpReg += 1.0f; }
                if (GearMasteryManager.hasNode(player, arch, "clt_arc_ch2")) { int cc2 = GearMasteryManager.getChoice(player, arch, "clt_arc_ch2");
                    if (cc2 == 0) { totalNodeMp += 50.0f; totalNodeMpReg += 1.0f; } else totalEvasion += 0.20f; }

                int sunderRank = GearMasteryManager.getRank(player, arch, "clt_arc_sunder"); if (sunderRank > 0) totalArmorPen += 0.08f * sunderRank;
                int weaveRank = GearMasteryManager.getRank(player, arch, "clt_arc_weave"); if (weaveRank > 0) totalEvasion += 0.06f * weaveRank;

                if (GearMasteryManager.hasNode(player, arch, "clt_arc_keystone")) { totalSpellDmg += 0.40f; totalNodeMp += 50.0f; totalCdr += 0.15f; }

                int trailRank = GearMasteryManager.getRank(player, arch, "clt_elm_trail"); if (trailRank > 0) { totalSwordSpeed += 0.06f * trailRank; totalFireDmg += 0.05f * trailRank; }
                int rimeRank = GearMasteryManager.getRank(player, arch, "clt_elm_rime"); if (rimeRank > 0) { totalSwordSpeed += 0.06f * rimeRank; totalColdDmg += 0.05f * rimeRank; }
                int steamRank = GearMasteryManager.getRank(player, arch, "clt_elm_steam"); if (steamRank > 0) { totalFireDmg += 0.08f * steamRank; totalColdDmg += 0.08f * steamRank; }
                int invRank = GearMasteryManager.getRank(player, arch, "clt_elm_inversion"); if (invRank > 0) { totalElemResist += 0.08f * invRank; totalReflect += 0.06f * invRank; }
                int snowRank = GearMasteryManager.getRank(player, arch, "clt_elm_snowwalk"); if (snowRank > 0) { totalSwordSpeed += 0.08f * snowRank; totalElemResist += 0.05f * snowRank; }

                if (GearMasteryManager.hasNode(player, arch, "clt_elm_toggle")) { totalFireDmg += 0.10f; totalColdDmg += 0.10f; }
                if (GearMasteryManager.hasNode(player, arch, "clt_elm_ch1")) { int ec1 = GearMasteryManager.getChoice(player, arch, "clt_elm_ch1");
                    if (ec1 == 0) { totalFireDmg += 0.30f; totalColdDmg += 0.30f; } else totalElemResist += 0.15f; }
                if (GearMasteryManager.hasNode(player, arch, "clt_elm_cataclysm")) { totalFireDmg += 0.20f; totalColdDmg += 0.20f; totalLightningDmg += 0.20f; }
                if (GearMasteryManager.hasNode(player, arch, "clt_elm_ch2")) { int ec2 = GearMasteryManager.getChoice(player, arch, "clt_elm_ch2");
                    if (ec2 == 0) totalLightningDmg += 0.35f; else totalReflect += 0.10f; }

                int attuneRank = GearMasteryManager.getRank(player, arch, "clt_elm_attune");
                if (attuneRank > 0) { totalFireDmg += 0.05f * attuneRank; totalColdDmg += 0.05f * attuneRank; totalLightningDmg += 0.05f * attuneRank; }

                if (GearMasteryManager.hasNode(player, arch, "clt_elm_keystone")) { totalElemResist += 0.15f; totalFireDmg += 0.25f; totalColdDmg += 0.25f; }

                int seraphRank = GearMasteryManager.getRank(player, arch, "clt_hly_seraph"); if (seraphRank > 0) { totalRegen += 0.5f * seraphRank; totalNodeHp += 15.0f * seraphRank; }
                int haloRank = GearMasteryManager.getRank(player, arch, "clt_hly_halo"); if (haloRank > 0) { totalHolyDmg += 0.08f * haloRank; totalCritCh += 0.03f * haloRank; }
                int purifyRank = GearMasteryManager.getRank(player, arch, "clt_hly_purify"); if (purifyRank > 0) { totalRegen += 0.4f * purifyRank; totalNodeArmor += 1.5f * purifyRank; }
                int wingsRank = GearMasteryManager.getRank(player, arch, "clt_hly_wings"); if (wingsRank > 0) { totalReflect += 0.08f * wingsRank; totalHolyDmg += 0.06f * wingsRank; }
                int fontRank = GearMasteryManager.getRank(player, arch, "clt_hly_font"); if (fontRank > 0) { totalNodeHp += 20.0f * fontRank; totalRegen += 0.5f * fontRank; }

                if (GearMasteryManager.hasNode(player, arch, "clt_hly_beacon")) { totalHolyDmg += 0.15f; totalRegen += 1.0f; }
                if (GearMasteryManager.hasNode(player, arch, "clt_hly_ch1")) { int hc1 = GearMasteryManager.getChoice(player, arch, "clt_hly_ch1");
                    if (hc1 == 0) totalHolyDmg += 0.40f; else totalRegen += 2.0f; }
                if (GearMasteryManager.hasNode(player, arch, "clt_hly_radiance")) { totalHolyDmg += 0.25f; totalNodeHp += 25.0f; }
                if (GearMasteryManager.hasNode(player, arch, "clt_hly_ch2")) { int hc2 = GearMasteryManager.getChoice(player, arch, "clt_hly_ch2");
                    if (hc2 == 0) { totalNodeHp += 25.0f; totalNodeArmor += 5.0f; } else totalSpellDmg += 0.20f; }

                int graceRank = GearMasteryManager.getRank(player, arch, "clt_hly_grace"); if (graceRank > 0) { totalNodeHp += 15.0f * graceRank; totalHolyDmg += 0.06f * graceRank; }

                if (GearMasteryManager.hasNode(player, arch, "clt_hly_keystone")) { totalHolyDmg += 0.35f; totalNodeHp += 20.0f; }
            }

            // --- [DILUTION WEIGHTED BLENDING] ---
            if (archRatio < 1.0f) {
                // Each total keeps its pre-archetype value plus only the ratio times what this
                // archetype added. For example, a snapshot of 0.10 evasion that leather raised to
                // 0.30 becomes 0.10 + 0.20 × 0.5 = 0.20 at half leather. At ratio 1.0 the block is
                // skipped and the additions stand in full.
                totalArmorPen = preArmorPen + (totalArmorPen - preArmorPen) * archRatio;
                totalBlockCh = preBlockCh + (totalBlockCh - preBlockCh) * archRatio;
                totalCdr = preCdr + (totalCdr - preCdr) * archRatio;
                totalColdDmg = preColdDmg + (totalColdDmg - preColdDmg) * archRatio;
                totalCritCh = preCritCh + (totalCritCh - preCritCh) * archRatio;
                totalCritDmg = preCritDmg + (totalCritDmg - preCritDmg) * archRatio;
                totalElemResist = preElemResist + (totalElemResist - preElemResist) * archRatio;
                totalEvasion = preEvasion + (totalEvasion - preEvasion) * archRatio;
                totalFireDmg = preFireDmg + (totalFireDmg - preFireDmg) * archRatio;
                totalHolyDmg = preHolyDmg + (totalHolyDmg - preHolyDmg) * archRatio;
                totalLightningDmg = preLightningDmg + (totalLightningDmg - preLightningDmg) * archRatio;
                totalLs = preLs + (totalLs - preLs) * archRatio;
                totalNatureDmg = preNatureDmg + (totalNatureDmg - preNatureDmg) * archRatio;
                totalNodeArmor = preNodeArmor + (totalNodeArmor - preNodeArmor) * archRatio;
                totalNodeHp = preNodeHp + (totalNodeHp - preNodeHp) * archRatio;
                totalNodeMp = preNodeMp + (totalNodeMp - preNodeMp) * archRatio;
                totalNodeMpReg = preNodeMpReg + (totalNodeMpReg - preNodeMpReg) * archRatio;
                totalReflect = preReflect + (totalReflect - preReflect) * archRatio;
                totalRegen = preRegen + (totalRegen - preRegen) * archRatio;
                totalSpellDmg = preSpellDmg + (totalSpellDmg - preSpellDmg) * archRatio;
                totalSwordAttackSpeed = preSwordAttackSpeed + (totalSwordAttackSpeed - preSwordAttackSpeed) * archRatio;
                totalSwordSpeed = preSwordSpeed + (totalSwordSpeed - preSwordSpeed) * archRatio;
                totalToughness = preToughness + (totalToughness - preToughness) * archRatio;
            }
        }
        // --- [END ARMOR ARCHETYPE BONUSES] ---

        // --- [SHIELD OVERLAYS] ---
        boolean hasEquippedShield = activeType == WeaponType.SHIELD || offhandType == WeaponType.SHIELD;
        // Shield tree ranks count when a shield is in either hand. offhandType here has already
        // passed the two-handed lock, which never removes a shield.
        if (hasEquippedShield) {
            // Shield tree bonuses come after the armour blend and are not scaled by any ratio, so
            // they always apply in full.
            int shdBrace = WeaponMasteryManager.getRank(player, WeaponType.SHIELD, "shd_twr_brace"); if (shdBrace > 0) totalBlockCh += 0.15f * shdBrace;
            int shdSurf = WeaponMasteryManager.getRank(player, WeaponType.SHIELD, "shd_twr_surf"); if (shdSurf > 0) totalSwordSpeed += 0.05f * shdSurf;
            int shdPhalanx = WeaponMasteryManager.getRank(player, WeaponType.SHIELD, "shd_twr_phalanx"); if (shdPhalanx > 0) { totalBlockCh += 0.10f * shdPhalanx; totalNodeArmor += 2.0f * shdPhalanx; }
            int shdDeflect = WeaponMasteryManager.getRank(player, WeaponType.SHIELD, "shd_twr_deflect"); if (shdDeflect > 0) { totalReflect += 0.15f * shdDeflect; totalBlockCh += 0.05f * shdDeflect; }
            int shdBarricade = WeaponMasteryManager.getRank(player, WeaponType.SHIELD, "shd_twr_barricade"); if (shdBarricade > 0) { totalNodeArmor += 4.0f * shdBarricade; totalToughness += 3.0f * shdBarricade; }
            if (WeaponMasteryManager.hasNode(player, WeaponType.SHIELD, "s1_ch1")) { int sc1 = WeaponMasteryManager.getChoice(player, WeaponType.SHIELD, "s1_ch1");
                if (sc1 == 0) totalBlockCh += 0.15f; else totalNodeArmor += 6.0f; }
            if (WeaponMasteryManager.hasNode(player, WeaponType.SHIELD, "s1_ch2")) { int sc2 = WeaponMasteryManager.getChoice(player, WeaponType.SHIELD, "s1_ch2");
                if (sc2 == 0) totalReflect += 0.20f; else totalNodeHp += 25.0f; }
            if (WeaponMasteryManager.hasNode(player, WeaponType.SHIELD, "shd_twr_keystone")) { totalBlockCh += 0.30f; totalNodeArmor += 10.0f; totalToughness += 8.0f; }

            int shdWard = WeaponMasteryManager.getRank(player, WeaponType.SHIELD, "shd_spr_ward"); if (shdWard > 0) totalElemResist += 0.05f * shdWard;
            int shdCatch = WeaponMasteryManager.getRank(player, WeaponType.SHIELD, "shd_spr_catch"); if (shdCatch > 0) { totalElemResist += 0.06f * shdCatch; totalNodeMpReg += 0.4f * shdCatch; }
            int shdDischarge = WeaponMasteryManager.getRank(player, WeaponType.SHIELD, "shd_spr_discharge"); if (shdDischarge > 0) { totalSpellDmg += 0.08f * shdDischarge; totalReflect += 0.08f * shdDischarge; }
            int shdPulse = WeaponMasteryManager.getRank(player, WeaponType.SHIELD, "shd_spr_pulse"); if (shdPulse > 0) { totalSpellDmg += 0.08f * shdPulse; totalCdr += 0.04f * shdPulse; }
            int shdBarrier = WeaponMasteryManager.getRank(player, WeaponType.SHIELD, "shd_spr_barrier"); if (shdBarrier > 0) { totalElemResist += 0.08f * shdBarrier; totalNodeMp += 25.0f * shdBarrier; }
            if (WeaponMasteryManager.hasNode(player, WeaponType.SHIELD, "s2_ch1")) { int sc1 = WeaponMasteryManager.getChoice(player, WeaponType.SHIELD, "s2_ch1");
                if (sc1 == 0) totalSpellDmg += 0.25f; else totalElemResist += 0.15f; }
            if (WeaponMasteryManager.hasNode(player, WeaponType.SHIELD, "s2_ch2")) { int sc2 = WeaponMasteryManager.getChoice(player, WeaponType.SHIELD, "s2_ch2");
                if (sc2 == 0) { totalNodeMp += 50.0f; totalNodeMpReg += 1.0f; } else totalCdr += 0.15f; }
            if (WeaponMasteryManager.hasNode(player, WeaponType.SHIELD, "shd_spr_keystone")) { totalBlockCh += 0.25f; totalNodeMp += 30.0f; totalElemResist += 0.20f; }

            int shdHallow = WeaponMasteryManager.getRank(player, WeaponType.SHIELD, "shd_dwn_hallow"); if (shdHallow > 0) { totalHolyDmg += 0.06f * shdHallow; totalRegen += 0.5f * shdHallow; }
            int shdBlind = WeaponMasteryManager.getRank(player, WeaponType.SHIELD, "shd_dwn_blind"); if (shdBlind > 0) { totalHolyDmg += 0.06f * shdBlind; totalEvasion += 0.05f * shdBlind; }
            int shdConsecrate = WeaponMasteryManager.getRank(player, WeaponType.SHIELD, "shd_dwn_consecrate"); if (shdConsecrate > 0) { totalRegen += 0.6f * shdConsecrate; totalNodeHp += 15.0f * shdConsecrate; }
            int shdDaylight = WeaponMasteryManager.getRank(player, WeaponType.SHIELD, "shd_dwn_daylight"); if (shdDaylight > 0) { totalHolyDmg += 0.08f * shdDaylight; totalNodeHp += 15.0f * shdDaylight; }
            int shdRepel = WeaponMasteryManager.getRank(player, WeaponType.SHIELD, "shd_dwn_repel"); if (shdRepel > 0) { totalHolyDmg += 0.10f * shdRepel; totalReflect += 0.08f * shdRepel; }
            int shdBeam = WeaponMasteryManager.getRank(player, WeaponType.SHIELD, "shd_dwn_beam"); if (shdBeam > 0) { totalHolyDmg += 0.12f * shdBeam; totalSpellDmg += 0.06f * shdBeam; }
            if (WeaponMasteryManager.hasNode(player, WeaponType.SHIELD, "s3_ch1")) { int sc1 = WeaponMasteryManager.getChoice(player, WeaponType.SHIELD, "s3_ch1");
                if (sc1 == 0) totalHolyDmg += 0.35f; else totalRegen += 2.0f; }
            if (WeaponMasteryManager.hasNode(player, WeaponType.SHIELD, "s3_ch2")) { int sc2 = WeaponMasteryManager.getChoice(player, WeaponType.SHIELD, "s3_ch2");
                if (sc2 == 0) totalBlockCh += 0.20f; else totalNodeHp += 30.0f; }
            if (WeaponMasteryManager.hasNode(player, WeaponType.SHIELD, "shd_dwn_keystone")) { totalHolyDmg += 0.35f; totalBlockCh += 0.20f; totalRegen += 2.0f; }
        }
        // --- [END SHIELD OVERLAYS] ---

        String[] pids = { "blacksmithing", "mining", "alchemy", "inscribing", "engineering", "farming", "cooking", "salvaging", "exploration", "fishing" };
        // Every allocated profession node adds 35% of tier times rank to two totals chosen by the
        // profession. A tier-2, rank-1 cooking node gives tier 0.7, which adds 2.8 health and 0.14
        // regen.
        for (String pid : pids) {
            Map<String, Integer> profAlloc = ProfessionMasteryManager.getAllocatedRanks(player, pid);

            for (Map.Entry<String, Integer> entry : profAlloc.entrySet()) {
                String nid = entry.getKey();
                // Rank is floored at 1 here as in the other trees, so a stored rank of 0 still
                // counts as one rank.
                int nodeRank = Math.max(1, entry.getValue());
                SkillNode node = WeaponSkillTreeData.getNode(nid);

                if (node != null) {
                    float tier = Math.max(1, node.tier) * nodeRank * 0.35f;

                    // Only the ids in pids are read, and each of them has a case here.
                    switch (pid) {
                        case "blacksmithing" -> { totalNodeArmor += 0.5f * tier; totalToughness += 0.5f * tier; }
                        case "mining" -> { totalToughness += 1.0f * tier; totalArmorPen += 0.02f * tier; }
                        case "alchemy" -> { totalRegen += 0.25f * tier; totalNodeMp += 15.0f * tier; }
                        case "inscribing" -> { totalSpellDmg += 0.03f * tier; totalNodeMp += 20.0f * tier; }
                        case "engineering" -> { totalCdr += 0.02f * tier; totalSwordAttackSpeed += 0.02f * tier; }
                        case "farming" -> { totalNodeHp += 3.0f * tier; totalRegen += 0.15f * tier; }
                        case "cooking" -> { totalNodeHp += 4.0f * tier; totalRegen += 0.2f * tier; }
                        case "salvaging" -> { totalArmorPen += 0.02f * tier; totalCritCh += 0.01f * tier; }
                        case "exploration" -> { totalSwordSpeed += 0.03f * tier; totalEvasion += 0.015f * tier; }
                        case "fishing" -> { totalLs += 0.015f * tier; totalCritCh += 0.01f * tier; }
                    }
                }
            }
        }

        // --- [PROFESSION PERK APPLICATION] ---
        ProfessionPerksManager.ProfessionStatAccumulator pAcc = new ProfessionPerksManager.ProfessionStatAccumulator();
        // applyProfessionPerks fills a fresh accumulator. Its fields are then added one-to-one,
        // after the dual-wield multiplier and the armour blend, so perks are never scaled.
        ProfessionPerksManager.applyProfessionPerks(player, pAcc);

        totalNodeArmor += pAcc.nodeArmor;
        totalToughness += pAcc.toughness;
        totalNodeHp += pAcc.nodeHp;
        totalNodeMp += pAcc.nodeMp;
        totalNodeMpReg += pAcc.nodeMpReg;
        totalRegen += pAcc.regen;
        totalSwordSpeed += pAcc.speed;
        totalSwordAttackSpeed += pAcc.attackSpeed;
        totalCritCh += pAcc.critCh;
        totalCritDmg += pAcc.critDmg;
        totalArmorPen += pAcc.armorPen;
        totalLs += pAcc.lifesteal;
        totalEvasion += pAcc.evasion;
        totalReflect += pAcc.reflect;
        totalElemResist += pAcc.elemResist;
        totalCdr += pAcc.cdr;
        totalReach += pAcc.reach;
        totalSpellDmg += pAcc.spellDmg;

        // Physical perk damage is added to every weapon-damage total except staff and scepter, and
        // only when it is positive.
        if (pAcc.physicalDmg > 0) {
            totalSwordDmg += pAcc.physicalDmg;
            totalDaggerDmg += pAcc.physicalDmg;
            totalBowDmg += pAcc.physicalDmg;
            totalCrossbowDmg += pAcc.physicalDmg;
            totalGunDmg += pAcc.physicalDmg;
            totalAxeDmg += pAcc.physicalDmg;
            totalGreataxeDmg += pAcc.physicalDmg;
            totalHammerDmg += pAcc.physicalDmg;
            totalSpearDmg += pAcc.physicalDmg;
            totalScytheDmg += pAcc.physicalDmg;
            totalGauntletDmg += pAcc.physicalDmg;
        }

        // Perk elemental damage is added after the armour blend, so a partial armour set never
        // dilutes it.
        totalFireDmg += pAcc.fireDmg;
        totalColdDmg += pAcc.coldDmg;
        totalLightningDmg += pAcc.lightningDmg;
        totalNatureDmg += pAcc.natureDmg;
        totalDarkDmg += pAcc.darkDmg;
        totalHolyDmg += pAcc.holyDmg;
        totalBlockCh += pAcc.blockCh;

        // Uses field_6330 on the same attribute as the dex attack-speed bonus, but under its own
        // ID, so both modifiers coexist. A value of 0.0 makes applyMod remove it.
        applyMod(player, class_5134.field_23723, HARMONIC_DUAL_SPEED_MOD_ID, "Harmonic Dual Mastery Speed", isHarmonicDual ? 0.15 : 0.0, class_1322.class_1323.field_6330);

        // From here each total is passed as-is. applyMod removes any modifier whose value is
        // within 0.0001 of zero, so a total that cancels out leaves no modifier behind.
        applyMod(player, AdventureAttributes.LIFESTEAL, LS_MOD_ID, "Cosmic Lifesteal", totalLs, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.CRITICAL_CHANCE, CRIT_CH_MOD_ID, "Cosmic Crit Chance", totalCritCh, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.CRITICAL_DAMAGE, CRIT_DMG_MOD_ID, "Cosmic Crit Damage", totalCritDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.EVASION, EVASION_MOD_ID, "Cosmic Evasion", totalEvasion, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.HEALTH_REGEN, REGEN_MOD_ID, "Cosmic Health Regen", totalRegen, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.SPELL_DAMAGE, SPELL_DMG_MOD_ID, "Cosmic Spell Damage", totalSpellDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.ARMOR_PENETRATION, ARMOR_PEN_MOD_ID, "Cosmic Armor Pen", totalArmorPen, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.BLOCK_CHANCE, BLOCK_CH_MOD_ID, "Cosmic Block Chance", totalBlockCh, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.COOLDOWN_REDUCTION, CDR_MOD_ID, "Cosmic Cooldown Reduction", totalCdr, class_1322.class_1323.field_6328);
        // Reach from every source is applied under SWORD_REACH_MOD_ID.
        applyMod(player, AdventureAttributes.ATTACK_REACH, SWORD_REACH_MOD_ID, "Sword Mastery Reach", totalReach, class_1322.class_1323.field_6328);
        applyMod(player, class_5134.field_23723, SWORD_ATTACK_SPEED_MOD_ID, "Sword Tree Attack Speed", totalSwordAttackSpeed, class_1322.class_1323.field_6330);
        applyMod(player, class_5134.field_23719, SWORD_SPEED_MOD_ID, "Sword Tree Movement Speed", totalSwordSpeed, class_1322.class_1323.field_6330);
        applyMod(player, class_5134.field_23724, NODE_ARMOR_MOD_ID, "Cosmic Node Armor", totalNodeArmor, class_1322.class_1323.field_6328);
        applyMod(player, class_5134.field_23725, ARMOR_TOUGHNESS_MOD_ID, "Cosmic Armor Toughness", totalToughness, class_1322.class_1323.field_6328);
        // Node health shares its attribute with the vitality bonus applied earlier under
        // HEALTH_MOD_ID. The two stay separate modifiers.
        applyMod(player, class_5134.field_23716, NODE_HP_MOD_ID, "Cosmic Node Health", totalNodeHp, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.MAX_MANA, NODE_MP_MOD_ID, "Cosmic Node Mana", totalNodeMp, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.MANA_REGEN, NODE_MP_REG_MOD_ID, "Cosmic Node Mana Regen", totalNodeMpReg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.DAMAGE_REFLECTION, DAMAGE_REFLECT_MOD_ID, "Cosmic Damage Reflection", totalReflect, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.ELEMENTAL_RESISTANCE, ELEM_RESIST_MOD_ID, "Cosmic Elemental Resistance", totalElemResist, class_1322.class_1323.field_6328);

        // Every weapon-damage total is sent on each pass. When the held weapon changes, the old
        // type's modifier is removed once its total falls to zero, unless a quiver or perk source
        // keeps it above zero.
        applyMod(player, AdventureAttributes.SWORD_DAMAGE, SWORD_DMG_MOD_ID, "Cosmic Sword Mastery", totalSwordDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.DAGGER_DAMAGE, DAGGER_DMG_MOD_ID, "Cosmic Dagger Mastery", totalDaggerDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.BOW_DAMAGE, BOW_DMG_MOD_ID, "Cosmic Bow Mastery", totalBowDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.CROSSBOW_DAMAGE, CROSSBOW_DMG_MOD_ID, "Cosmic Crossbow Mastery", totalCrossbowDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.GUN_DAMAGE, GUN_DMG_MOD_ID, "Cosmic Gun Mastery", totalGunDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.BATTLEAXE_DAMAGE, AXE_DMG_MOD_ID, "Cosmic Battleaxe Mastery", totalAxeDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.GREATAXE_DAMAGE, GREATAXE_DMG_MOD_ID, "Cosmic Greataxe Mastery", totalGreataxeDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.WARHAMMER_DAMAGE, HAMMER_DMG_MOD_ID, "Cosmic Warhammer Mastery", totalHammerDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.SCYTHE_DAMAGE, SCYTHE_DMG_MOD_ID, "Cosmic Scythe Mastery", totalScytheDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.SPEAR_DAMAGE, SPEAR_DMG_MOD_ID, "Cosmic Spear Mastery", totalSpearDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.STAFF_DAMAGE, STAFF_DMG_MOD_ID, "Cosmic Staff Mastery", totalStaffDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.SCEPTER_DAMAGE, SCEPTER_DMG_MOD_ID, "Cosmic Scepter Mastery", totalScepterDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.GAUNTLET_DAMAGE, GAUNTLET_DMG_MOD_ID, "Cosmic Gauntlet Mastery", totalGauntletDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.SHIELD_EFFICIENCY, SHIELD_EFF_MOD_ID, "Cosmic Shield Mastery", totalShieldEff, class_1322.class_1323.field_6328);

        applyMod(player, AdventureAttributes.FIRE_DAMAGE, FIRE_DMG_MOD_ID, "Cosmic Fire Mastery", totalFireDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.COLD_DAMAGE, COLD_DMG_MOD_ID, "Cosmic Cold Mastery", totalColdDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.LIGHTNING_DAMAGE, LIGHTNING_DMG_MOD_ID, "Cosmic Lightning Mastery", totalLightningDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.NATURE_DAMAGE, NATURE_DMG_MOD_ID, "Cosmic Nature Mastery", totalNatureDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.DARK_DAMAGE, DARK_DMG_MOD_ID, "Cosmic Dark Mastery", totalDarkDmg, class_1322.class_1323.field_6328);
        applyMod(player, AdventureAttributes.HOLY_DAMAGE, HOLY_DMG_MOD_ID, "Cosmic Holy Mastery", totalHolyDmg, class_1322.class_1323.field_6328);

        // These cached values are read back from the attribute instances after all modifiers are
        // in, so they include every modifier on each attribute, not only this class's. Elemental
        // resistance and spell damage instead store this method's own totals.
        stats.putFloat("physical_attack", (float) player.method_26825(class_5134.field_23721));
        stats.putFloat("armor_rating", (float) player.method_26825(class_5134.field_23724));
        stats.putFloat("armor_toughness", (float) player.method_26825(class_5134.field_23725));
        stats.putFloat("crit_chance", (float) player.method_26825(AdventureAttributes.CRITICAL_CHANCE));
        stats.putFloat("crit_damage", (float) player.method_26825(AdventureAttributes.CRITICAL_DAMAGE));
        stats.putFloat("lifesteal", (float) player.method_26825(AdventureAttributes.LIFESTEAL));
        stats.putFloat("evasion", (float) player.method_26825(AdventureAttributes.EVASION));
        stats.putFloat("damage_reflection", (float) player.method_26825(AdventureAttributes.DAMAGE_REFLECTION));
        stats.putFloat("elemental_resistance", totalElemResist);
        stats.putFloat("spell_damage", totalSpellDmg);

        // The client sync runs last, after the final applyMod, so the packet carries the finished
        // values.
        syncAttributesToClient(player);
    }

    /**
     * Makes the modifier under id match value and op with as few changes as possible. It does
     * nothing when the modifier already matches within 0.0001, removes it when value is within
     * 0.0001 of zero, and otherwise removes then adds so only one modifier sits under the id. A
     * null attribute, null player or missing instance is skipped silently.
     */
    private static void applyMod(class_3222 player, class_1320 attr, UUID id, String name, double value, class_1322.class_1323 op) {
        if (attr == null || player == null) return;
        class_1324 inst = player.method_5996(attr);
        if (inst == null) return;
        // existing is null when nothing is registered under this id, and the branches below handle
        // that case.
        class_1322 existing = inst.method_6199(id);
        
        // If value is 0, remove the modifier if it exists
        if (Math.abs(value) <= 0.0001) {
            if (existing != null) inst.method_6200(id);
            return;
        }

        // If modifier exists with same value and operation, skip re-application
        if (existing != null && Math.abs(existing.method_6186() - value) <= 0.0001 && existing.method_6182() == op) {
            return;
        }

        // The old modifier is removed first because its replacement reuses the same id.
        if (existing != null) {
            inst.method_6200(id);
        }
        // A new modifier object is built whenever the value or the operation changes. For example,
        // moving from 0.30 to 0.35 replaces the old modifier.
        inst.method_26837(new class_1322(id, name, value, op));
    }

    /**
     * Removes a single id from one attribute. A null attribute, player or instance is a no-op.
     */
    private static void removeMod(class_3222 player, class_1320 attr, UUID id) {
        if (attr == null || player == null) return;
        class_1324 inst = player.method_5996(attr);
        if (inst != null) inst.method_6200(id);
    }

    /**
     * Strips every ID that applyMod sets in this class and leaves other modifiers on the same
     * attributes alone, then clamps and syncs. Stored totals in the compound are not changed, so
     * reapplyModifiers can restore everything.
     */
    public static void removeEntityModifiers(class_3222 player) {
        if (player == null) return;
        removeMod(player, AdventureAttributes.STRENGTH, CORE_STR_MOD_ID);
        removeMod(player, AdventureAttributes.DEXTERITY, CORE_DEX_MOD_ID);
        removeMod(player, AdventureAttributes.INTELLIGENCE, CORE_INT_MOD_ID);
        removeMod(player, AdventureAttributes.WISDOM, CORE_WIS_MOD_ID);
        removeMod(player, AdventureAttributes.VITALITY, CORE_VIT_MOD_ID);
        removeMod(player, AdventureAttributes.LUCK, CORE_LUCK_MOD_ID);
        removeMod(player, class_5134.field_23716, HEALTH_MOD_ID);
        removeMod(player, class_5134.field_23716, NODE_HP_MOD_ID);
        removeMod(player, class_5134.field_23721, ATTACK_MOD_ID);
        removeMod(player, class_5134.field_23719, SPEED_MOD_ID);
        removeMod(player, class_5134.field_23723, ATTACK_SPEED_MOD_ID);
        removeMod(player, class_5134.field_23723, HARMONIC_DUAL_SPEED_MOD_ID);
        removeMod(player, class_5134.field_23726, LUCK_MOD_ID);
        removeMod(player, class_5134.field_23724, NODE_ARMOR_MOD_ID);
        removeMod(player, class_5134.field_23725, ARMOR_TOUGHNESS_MOD_ID);
        removeMod(player, AdventureAttributes.MAX_MANA, NODE_MP_MOD_ID);
        removeMod(player, AdventureAttributes.MANA_REGEN, NODE_MP_REG_MOD_ID);
        removeMod(player, AdventureAttributes.DAMAGE_REFLECTION, DAMAGE_REFLECT_MOD_ID);
        removeMod(player, AdventureAttributes.ELEMENTAL_RESISTANCE, ELEM_RESIST_MOD_ID);
        removeMod(player, AdventureAttributes.LIFESTEAL, LS_MOD_ID);
        removeMod(player, AdventureAttributes.CRITICAL_CHANCE, CRIT_CH_MOD_ID);
        removeMod(player, AdventureAttributes.CRITICAL_DAMAGE, CRIT_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.EVASION, EVASION_MOD_ID);
        removeMod(player, AdventureAttributes.HEALTH_REGEN, REGEN_MOD_ID);
        removeMod(player, AdventureAttributes.SPELL_DAMAGE, SPELL_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.ARMOR_PENETRATION, ARMOR_PEN_MOD_ID);
        removeMod(player, AdventureAttributes.BLOCK_CHANCE, BLOCK_CH_MOD_ID);
        removeMod(player, AdventureAttributes.COOLDOWN_REDUCTION, CDR_MOD_ID);
        removeMod(player, AdventureAttributes.ATTACK_REACH, SWORD_REACH_MOD_ID);
        removeMod(player, class_5134.field_23723, SWORD_ATTACK_SPEED_MOD_ID);
        removeMod(player, class_5134.field_23719, SWORD_SPEED_MOD_ID);
        removeMod(player, AdventureAttributes.SWORD_DAMAGE, SWORD_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.DAGGER_DAMAGE, DAGGER_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.BOW_DAMAGE, BOW_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.CROSSBOW_DAMAGE, CROSSBOW_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.GUN_DAMAGE, GUN_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.BATTLEAXE_DAMAGE, AXE_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.GREATAXE_DAMAGE, GREATAXE_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.WARHAMMER_DAMAGE, HAMMER_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.SCYTHE_DAMAGE, SCYTHE_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.SPEAR_DAMAGE, SPEAR_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.STAFF_DAMAGE, STAFF_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.SCEPTER_DAMAGE, SCEPTER_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.GAUNTLET_DAMAGE, GAUNTLET_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.SHIELD_EFFICIENCY, SHIELD_EFF_MOD_ID);
        removeMod(player, AdventureAttributes.FIRE_DAMAGE, FIRE_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.COLD_DAMAGE, COLD_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.LIGHTNING_DAMAGE, LIGHTNING_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.NATURE_DAMAGE, NATURE_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.DARK_DAMAGE, DARK_DMG_MOD_ID);
        removeMod(player, AdventureAttributes.HOLY_DAMAGE, HOLY_DMG_MOD_ID);
        
        // Clamp current health to the new maximum health
        if (player.method_6032() > player.method_6063()) {
            // Removing the health modifiers can lower method_6063 below method_6032, so the clamp
            // has to run after all removals.
            player.method_6033(player.method_6063());
        }
        
        // Sync changes to client
        syncAttributesToClient(player);
    }

    /**
     * Sends one packet holding every listed attribute instance the player has. Nothing is sent
     * when field_13987 is null or no instance is found.
     */
    public static void syncAttributesToClient(class_3222 player) {
        if (player == null || player.field_13987 == null) return;
        List<class_1324> instances = new ArrayList<>();
        for (class_1320 attr : SYNCED_ATTRIBUTES) {
            // Null entries in the list are skipped, so one unset attribute constant does not stop
            // the others from being sent.
            if (attr == null) continue;
            class_1324 inst = player.method_5996(attr);
            if (inst != null) instances.add(inst);
        }
        if (!instances.isEmpty()) {
            // The same packet object goes first to the player and then to those tracking the
            // player.
            class_2781 packet = new class_2781(player.method_5628(), instances);
            player.field_13987.method_14364(packet);
            
            // Broadcast to players tracking this one
            if (player.method_51469() != null && player.method_51469().method_14178() != null) {
                 player.method_51469().method_14178().method_18754(player, packet);
            }
        }
    }

    /**
     * Recomputes the totals, applies them and syncs the compound, in the same order as
     * allocateNode but without saving. This is the method the mastery callbacks, the join handler
     * and the tick handler all call.
     */
    public static void reapplyModifiers(class_3222 player) {
        if (player == null) return;
        recalculateTotalStats(player);
        applyEntityModifiers(player);
        PlayerDataManager.sync(player, "dalsavik_attributes", true);
    }

    /**
     * Holds the last main-hand type seen for each player UUID. Optional.empty() records an empty
     * hand because ConcurrentHashMap does not accept null values, and a missing entry means the
     * player has not been checked yet.
     */
    private static final Map<UUID, Optional<WeaponType>> LAST_ACTIVE_WEAPON = new ConcurrentHashMap<>();

    /**
     * Holds the same for the off hand, recorded as read, before any two-handed lock.
     */
    private static final Map<UUID, Optional<WeaponType>> LAST_OFFHAND_WEAPON = new ConcurrentHashMap<>();

    /**
     * Holds the armour hash from computeArmorArchetypeHash for each player UUID. All three maps
     * are cleared on disconnect.
     */
    private static final Map<UUID, Integer> LAST_ARMOR_STATE = new ConcurrentHashMap<>();

    /**
     * Folds the piece count of each archetype, in enum order, into one int using the 31-multiplier
     * pattern. With three archetypes at counts 2, 1, 0, h goes 1 → 33 → 1024 → 31744. Moving a
     * piece to another archetype changes the value, but replacing a piece with another of the same
     * archetype does not.
     */
    private static int computeArmorArchetypeHash(class_3222 player) {
        int h = 1;
        for (ArmorArchetype arch : ArmorArchetype.values()) {
            h = 31 * h + GearMasteryManager.getEquippedArchetypePieceCount(player, arch);
        }
        return h;
    }

    /**
     * Hooks reapplyModifiers into the three mastery managers and registers the join, disconnect
     * and end-of-tick handlers. The tick handler is what awards level-up points.
     */
    public static void initialize() {
        // Register recalculate callbacks in mastery managers
        GearMasteryManager.registerStatChangeCallback(CosmicStatsManager::reapplyModifiers);
        WeaponMasteryManager.registerStatChangeCallback(CosmicStatsManager::reapplyModifiers);
        ProfessionMasteryManager.registerStatChangeCallback(CosmicStatsManager::reapplyModifiers);

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // reapplyModifiers already syncs with true as the third argument, and this
            // two-argument sync follows it.
            reapplyModifiers(handler.method_32311());
            PlayerDataManager.sync(handler.method_32311(), "dalsavik_attributes");
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            if (handler.field_14140 != null) {
                // Clearing the caches makes the first tick after a rejoin treat the player as
                // unseen, which triggers one more reapply.
                LAST_ACTIVE_WEAPON.remove(handler.field_14140.method_5667());
                LAST_OFFHAND_WEAPON.remove(handler.field_14140.method_5667());
                LAST_ARMOR_STATE.remove(handler.field_14140.method_5667());
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                // 1. Level Gain Detection
                PlayerDataCompound stats = getStats(player);
                int lastLevel = stats.getInt("last_known_level", 1);
                int currentLevel = RpgStatsManager.getLevel(player);

                // Only gains are handled. A lower level leaves last_known_level and the pool
                // unchanged, so no points are taken back, and none are awarded again when the
                // level climbs back to the old value.
                if (currentLevel > lastLevel) {
                    int levelsGained = currentLevel - lastLevel;
                    // With skillPointsPerLevel at 2, going from level 5 to 8 within one tick adds
                    // 3 × 2 = 6 points.
                    int pointsGained = levelsGained * CosmicAttributesConfig.get().skillPointsPerLevel;
                    
                    int newUnallocated = stats.getInt("unallocated_points", 0) + pointsGained;
                    stats.putInt("unallocated_points", newUnallocated);
                    stats.putInt("unspent_points", newUnallocated); // Keep sync
                    stats.putInt("last_known_level", currentLevel);
                    PlayerDataManager.sync(player, "dalsavik_attributes");
                    // Modifiers are applied again here because level also feeds vit and mind in
                    // recalculateTotalStats.
                    reapplyModifiers(player);
                }

                // 2. Weapon & Armor State Detection
                WeaponType currentWeapon = WeaponType.fromItemStack(player.method_6047());
                WeaponType currentOffhand = WeaponType.fromItemStack(player.method_6079());
                // Gear state is sampled every tick for every online player, but reapplyModifiers
                // runs only when something changes.
                int currentArmorHash = computeArmorArchetypeHash(player);
                
                Optional<WeaponType> currentOpt = Optional.ofNullable(currentWeapon);
                Optional<WeaponType> currentOffhandOpt = Optional.ofNullable(currentOffhand);
                
                Optional<WeaponType> lastOpt = LAST_ACTIVE_WEAPON.get(player.method_5667());
                Optional<WeaponType> lastOffhandOpt = LAST_OFFHAND_WEAPON.get(player.method_5667());
                Integer lastArmorHash = LAST_ARMOR_STATE.get(player.method_5667());
                
                // A missing main-hand or armour entry means the player was never checked, which
                // forces one reapply. After that, a change in either hand's type or in the armour
                // hash triggers it, but swapping to another item of the same type does not.
                if (lastOpt == null || !currentOpt.equals(lastOpt) || !currentOffhandOpt.equals(lastOffhandOpt) || lastArmorHash == null || currentArmorHash != lastArmorHash) {
                    LAST_ACTIVE_WEAPON.put(player.method_5667(), currentOpt);
                    LAST_OFFHAND_WEAPON.put(player.method_5667(), currentOffhandOpt);
                    // Both hands and the armour hash are recorded together, so a tick where
                    // several differ still reapplies only once here.
                    LAST_ARMOR_STATE.put(player.method_5667(), currentArmorHash);
                    
                    // This can be the second reapply in the same tick if a level was also gained.
                    reapplyModifiers(player);
                }
            }
        });
    }

}
