package net.dalsavik.cosmicattributes.attribute;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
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
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2781;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

/**
 * Keeps each player's stat modifiers in line with their level, gear and mastery. Every modifier is
 * tracked by a fixed UUID, and a per-tick check reapplies them only when the level, held weapons
 * or armour mix change.
 */
public class CosmicStatsManager {

    // --- Modifier UUIDs ---
    private static final UUID HEALTH_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000001");
    /**
     * Ids are not handed out in order: the core vitality and luck ids end in ...23 and ...24, and
     * crossbow ends in ...56. Check every suffix in use before adding one. Two stats sharing an id
     * would replace each other's modifier.
     */
    private static final UUID ATTACK_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000002");
    private static final UUID SPEED_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000003");
    private static final UUID ATTACK_SPEED_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000004");
    private static final UUID LUCK_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000005");

    // Core attribute modifiers
    private static final UUID CORE_STR_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000006");
    private static final UUID CORE_DEX_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000007");
    private static final UUID CORE_INT_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000008");
    private static final UUID CORE_WIS_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000009");
    private static final UUID CORE_VIT_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000023");
    private static final UUID CORE_LUCK_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000024");
    
    private static final UUID LS_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000010");
    private static final UUID CRIT_CH_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000011");
    private static final UUID CRIT_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000012");
    private static final UUID EVASION_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000013");
    private static final UUID REGEN_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000014");
    private static final UUID SPELL_DMG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000015");
    private static final UUID ARMOR_PEN_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000016");
    private static final UUID BLOCK_CH_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000017");
    private static final UUID CDR_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000018");
    
    // Node UUIDs
    private static final UUID NODE_ARMOR_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000019");
    private static final UUID NODE_HP_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000020");
    private static final UUID NODE_MP_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000021");
    private static final UUID NODE_MP_REG_MOD_ID = UUID.fromString("c0531c01-0001-4000-8000-000000000022");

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

    /**
     * Keeps at most one modifier per id on the attribute. A null player, a null attribute or a
     * missing attribute instance makes this a no-op. The 0.0001 tolerance applies to both checks
     * below, so a value of 0.00005 counts as zero.
     */
    private static void applyMod(class_3222 player, class_1320 attr, UUID id, String name, double value, class_1322.class_1323 op) {
        if (attr == null || player == null) return;
        class_1324 inst = player.method_5996(attr);
        if (inst == null) return;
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

        // The old entry is removed before the new one is added, so the id is never present twice.
        if (existing != null) {
            inst.method_6200(id);
        }
        inst.method_26837(new class_1322(id, name, value, op));
    }

    /**
     * Does nothing if the id is not present, so it can be called for stats the player never had.
     */
    private static void removeMod(class_3222 player, class_1320 attr, UUID id) {
        if (attr == null || player == null) return;
        class_1324 inst = player.method_5996(attr);
        if (inst != null) inst.method_6200(id);
    }

    /**
     * Resets every modifier this class owns. Any new id used elsewhere in this class must be added
     * here too, or it survives the reset. Attributes with several modifiers, such as the two on
     * field_23716, need one removal per id.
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
            player.method_6033(player.method_6063());
        }
        
        // Sync changes to client
        syncAttributesToClient(player);
    }

    /**
     * Skipped while field_13987 is null. Null entries in SYNCED_ATTRIBUTES are ignored, and if
     * nothing is collected no packet is sent.
     */
    public static void syncAttributesToClient(class_3222 player) {
        if (player == null || player.field_13987 == null) return;
        List<class_1324> instances = new ArrayList<>();
        for (class_1320 attr : SYNCED_ATTRIBUTES) {
            if (attr == null) continue;
            class_1324 inst = player.method_5996(attr);
            if (inst != null) instances.add(inst);
        }
        if (!instances.isEmpty()) {
            class_2781 packet = new class_2781(player.method_5628(), instances);
            player.field_13987.method_14364(packet);
            
            // Broadcast to players tracking this one
            if (player.method_51469() != null && player.method_51469().method_14178() != null) {
                 player.method_51469().method_14178().method_18754(player, packet);
            }
        }
    }

    /**
     * Totals are recalculated before the modifiers are applied, because applying reads those
     * totals. The sync then sends the result.
     */
    public static void reapplyModifiers(class_3222 player) {
        if (player == null) return;
        recalculateTotalStats(player);
        applyEntityModifiers(player);
        PlayerDataManager.sync(player, "dalsavik_attributes", true);
    }

    /**
     * The map value is Optional so that "no weapon" (Optional.empty) differs from "never seen" (no
     * entry). A missing entry forces a reapply on the next tick.
     */
    private static final Map<UUID, Optional<WeaponType>> LAST_ACTIVE_WEAPON = new ConcurrentHashMap<>();
    private static final Map<UUID, Optional<WeaponType>> LAST_OFFHAND_WEAPON = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> LAST_ARMOR_STATE = new ConcurrentHashMap<>();

    /**
     * A 31-multiplier hash over piece counts, in ArmorArchetype.values() order. With two
     * archetypes holding 2 and 0 pieces: h = 31*(31*1+2)+0 = 1023.
     */
    private static int computeArmorArchetypeHash(class_3222 player) {
        int h = 1;
        for (ArmorArchetype arch : ArmorArchetype.values()) {
            h = 31 * h + GearMasteryManager.getEquippedArchetypePieceCount(player, arch);
        }
        return h;
    }

    public static void initialize() {
        // Register recalculate callbacks in mastery managers
        GearMasteryManager.registerStatChangeCallback(CosmicStatsManager::reapplyModifiers);
        WeaponMasteryManager.registerStatChangeCallback(CosmicStatsManager::reapplyModifiers);
        ProfessionMasteryManager.registerStatChangeCallback(CosmicStatsManager::reapplyModifiers);

        // A joining player has no cached state yet, so their modifiers are rebuilt here and not
        // left to the first tick.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            reapplyModifiers(handler.method_32311());
            PlayerDataManager.sync(handler.method_32311(), "dalsavik_attributes");
        });

        // Clearing the caches stops the maps from growing. It also means a player who rejoins is
        // treated as new and gets a full reapply.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            if (handler.field_14140 != null) {
                LAST_ACTIVE_WEAPON.remove(handler.field_14140.method_5667());
                LAST_OFFHAND_WEAPON.remove(handler.field_14140.method_5667());
                LAST_ARMOR_STATE.remove(handler.field_14140.method_5667());
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                // 1. Level Gain Detection
                PlayerDataCompound stats = getStats(player);
                // Defaults to 1, so a player at level 1 with no stored value gains no points.
                int lastLevel = stats.getInt("last_known_level", 1);
                int currentLevel = RpgStatsManager.getLevel(player);

                // Only increases count. A lower level changes neither the points nor
                // last_known_level. Example: last 3, current 5, skillPointsPerLevel 2 gives 4 new
                // points.
                if (currentLevel > lastLevel) {
                    int levelsGained = currentLevel - lastLevel;
                    int pointsGained = levelsGained * CosmicAttributesConfig.get().skillPointsPerLevel;
                    
                    int newUnallocated = stats.getInt("unallocated_points", 0) + pointsGained;
                    stats.putInt("unallocated_points", newUnallocated);
                    // Both keys must always hold the same number.
                    stats.putInt("unspent_points", newUnallocated); // Keep sync
                    stats.putInt("last_known_level", currentLevel);
                    PlayerDataManager.sync(player, "dalsavik_attributes");
                }

                // 2. Weapon & Armor State Detection
                WeaponType currentWeapon = WeaponType.fromItemStack(player.method_6047());
                WeaponType currentOffhand = WeaponType.fromItemStack(player.method_6079());
                int currentArmorHash = computeArmorArchetypeHash(player);
                
                Optional<WeaponType> currentOpt = Optional.ofNullable(currentWeapon);
                Optional<WeaponType> currentOffhandOpt = Optional.ofNullable(currentOffhand);
                
                Optional<WeaponType> lastOpt = LAST_ACTIVE_WEAPON.get(player.method_5667());
                Optional<WeaponType> lastOffhandOpt = LAST_OFFHAND_WEAPON.get(player.method_5667());
                Integer lastArmorHash = LAST_ARMOR_STATE.get(player.method_5667());
                
                // A null lastOpt or lastArmorHash means this is the player's first tick here, so
                // the reapply always runs. The three caches are written together, so they stay in
                // step.
                if (lastOpt == null || !currentOpt.equals(lastOpt) || !currentOffhandOpt.equals(lastOffhandOpt) || lastArmorHash == null || currentArmorHash != lastArmorHash) {
                    LAST_ACTIVE_WEAPON.put(player.method_5667(), currentOpt);
                    LAST_OFFHAND_WEAPON.put(player.method_5667(), currentOffhandOpt);
                    LAST_ARMOR_STATE.put(player.method_5667(), currentArmorHash);
                    
                    // A full reapply, including the sync, happens only on a detected change, not
                    // on every tick.
                    reapplyModifiers(player);
                }
            }
        });
    }
}
