package net.dalsavik.cosmicattributes.attribute;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.cosmicattributes.CosmicAttributesConfig;
import net.dalsavik.cosmicrpg.rpg.RpgStatsManager;
import net.minecraft.class_124;
import net.minecraft.class_1320;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

public class CosmicStatsManager {

    /**
     * Both the compound lookup and the sync in allocateNode use this key, so renaming it makes
     * getCompound read a different compound than the one already stored.
     */
    public static final String COMPOUND_KEY = "dalsavik_attributes";

    /**
     * List.of rejects null elements, so every attribute named here must already hold a value when
     * this class initialises, or class loading fails with a NullPointerException.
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
    private static final UUID ATTACK_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000002");
    private static final UUID SPEED_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000003");
    private static final UUID ATTACK_SPEED_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000004");
    private static final UUID LUCK_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000005");

    // ── Core stat leveling modifier UUIDs ──
    private static final UUID CORE_STR_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000006");
    private static final UUID CORE_DEX_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000007");
    private static final UUID CORE_INT_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000008");
    private static final UUID CORE_WIS_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000009");
    /**
     * The VIT and LUCK IDs are out of sequence with the other core stat IDs. What matters is that
     * every ID in this class stays distinct, since the attribute system treats two modifiers with
     * the same UUID as the same modifier.
     */
    private static final UUID CORE_VIT_MOD_ID  = UUID.fromString("c0531c01-0001-4000-8000-000000000023");
    private static final UUID CORE_LUCK_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000024");

    // ── Advanced Stats Modifier UUIDs ──
    private static final UUID LS_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000010");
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
    private static final UUID NODE_HP_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000020");
    private static final UUID NODE_MP_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000021");
    private static final UUID NODE_MP_REG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000022");

    // ── Weapon Proficiencies Modifier UUIDs ──
    private static final UUID SWORD_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000029");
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
    private static final UUID COLD_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000041");
    private static final UUID LIGHTNING_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000042");
    private static final UUID NATURE_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000043");
    private static final UUID DARK_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000044");
    private static final UUID HOLY_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000045");

    // ── Harmonic Manager Modifier UUIDs ──
    private static final UUID HARMONIC_DUAL_SPEED_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000049");

    // ── Weapon Notable Modifiers ──
    private static final UUID SWORD_REACH_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000050");
    private static final UUID SWORD_SPEED_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000051");
    private static final UUID SWORD_ATTACK_SPEED_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000052");

    // ── Defensive Modifiers ──
    private static final UUID ARMOR_TOUGHNESS_MOD_ID  = UUID.fromString("c0531c01-0001-4000-8000-000000000053");
    private static final UUID DAMAGE_REFLECT_MOD_ID   = UUID.fromString("c0531c01-0001-4000-8000-000000000054");
    private static final UUID ELEM_RESIST_MOD_ID      = UUID.fromString("c0531c01-0001-4000-8000-000000000055");

    /**
     * Retrieves the compound of attribute stats using PlayerDataManager, initializing it on first access.
     */
    public static PlayerDataCompound getStats(class_1657 player) {
        // This read can also write. On first access it seeds the compound, so every getter below
        // may create data.
        PlayerDataCompound data = PlayerDataManager.getCompound(player, COMPOUND_KEY);
        int rpgLevel = RpgStatsManager.getLevel(player);

        // The "initialized" flag is the only guard. A compound that has it is never reseeded, even
        // if per-type entries are missing. Those entries then read as 0 through getInt's default.
        if (!data.contains("initialized")) {
            data.putBoolean("initialized", true);
            data.putInt("unallocated_points", CosmicAttributesConfig.get().startingSkillPoints);
            data.putInt("last_known_level", rpgLevel);
            data.putString("allocated_nodes", ""); // Reset Tree
            for (CosmicAttributeType type : CosmicAttributeType.values()) {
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
        // Nodes are stored as one comma-separated string. An empty string is checked first because
        // "".split(",") yields [""], which would put an empty ID in the set.
        String raw = data.getString("allocated_nodes", "");
        // A fresh set is built on every call, so editing it does not change the stored nodes.
        // Repeated IDs in the string collapse to one entry.
        Set<String> set = new HashSet<>();
        if (!raw.isEmpty()) {
            String[] parts = raw.split(",");
            Collections.addAll(set, parts);
        }
        return set;
    }

    /**
     * Checks if a specific node is allocated.
     */
    public static boolean isNodeAllocated(class_1657 player, String nodeId) {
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
        // A missing entry reads as 0, the same as an unallocated attribute.
        return getStats(player).getInt(type.getId(), 0);
    }

    /**
     * Gets the number of unallocated attribute stat points.
     */
    public static int getAvailablePoints(class_1657 player) {
        return getStats(player).getInt("unallocated_points", 0);
    }

    /**
     * Allocates one core stat point (STR, DEX, INT, VIT, WIS, LUCK) if an unallocated point is available.
     * Returns true if successful.
     */
    public static boolean allocateNode(class_3222 player, String nodeId) {
        if (player == null || nodeId == null) return false;

        // Input is matched case-insensitively and ignoring surrounding spaces. For example, " STR
        // " normalises to "str".
        String norm = nodeId.toLowerCase().trim();
        String statKey = switch (norm) {
            case "strength", "str" -> "allocated_str";
            case "dexterity", "dex", "agility" -> "allocated_dex";
            case "intelligence", "int" -> "allocated_int";
            case "vitality", "vit" -> "allocated_vit";
            // Wisdom is stored under "allocated_mind", not "allocated_wis". "mind" is accepted as
            // an alias for the same key.
            case "wisdom", "mind", "wis" -> "allocated_mind";
            case "luck", "luk", "lck" -> "allocated_luck";
            default -> null;
        };
        // An unknown ID returns before the compound is touched, so no point is spent and no
        // message is shown.
        if (statKey == null) return false;

        PlayerDataCompound stats = getStats(player);
        int unallocated = stats.getInt("unallocated_points", 0);
        // A negative balance is refused as well, so the count is never pushed further below zero
        // here.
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
        stats.putInt(statKey, currentAlloc);

        // Recalculate stats and apply attribute modifiers
        recalculateTotalStats(player);
        // Recalculation and modifier application both run before the sync and save, so the client
        // and the saved data receive the compound only after all of this allocation's changes.
        applyEntityModifiers(player);
        // The compound is synced to the client only after the writes above. This keeps the client
        // from seeing the old point count.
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

        return true;
    }

}
