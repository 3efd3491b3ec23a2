package net.dalsavik.ancientmagic.client;

import net.dalsavik.ancientmagic.AdventureMagicMod;
import net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager;
import net.dalsavik.ancientmagic.spell.inventory.SpellInventory;
import net.dalsavik.ancientmagic.spell.inventory.SpellSlotRequirements;
import net.dalsavik.ancientmagic.spell.inventory.SpellUnlockManager;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.client.ClientPlayerData;
import net.dalsavik.skills.data.SkillNode;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_310;
import net.minecraft.class_465;

/**
 * Initializes and registers client-side hooks for player spells.
 */
@Environment(EnvType.CLIENT)
public class PlayerSpellClient {

    /**
     * Wires the spell data trackers and lifecycle handlers to the client environment.
     */
    public static void initialize() {
        // Link standard client player data supplier to PlayerSpellManager
        PlayerSpellManager.setClientDataSupplier(() -> {
            // Looked up on every call, so it reflects the latest synced compound.
            return ClientPlayerData.get(AdventureMagicMod.MOD_ID);
        });

        // Supply the player level from the client RPG data cache
        SpellSlotRequirements.setClientLevelSupplier(() -> {
            // Fetch from RPG client cache ("dalsavik_rpg")
            PlayerDataCompound rpg = ClientPlayerData.get("dalsavik_rpg");
            // Returns null rather than a level when the RPG cache or its level key is missing.
            if (rpg != null && rpg.contains("level")) {
                return rpg.getInt("level", 1);
            }
            return null;
        });

        // A null or empty node id is never unlocked. Sources are tried in order: live tree, weapon
        // mastery, gear mastery, Professions; the first match wins.
        SpellUnlockManager.setClientChecker((player, nodeId) -> {
            if (nodeId == null || nodeId.isEmpty())
                return false;

            // 1. Direct check on client global static tree (live panel)
            SkillNode node = WeaponSkillTreeData.getNode(nodeId);
            if (node != null && node.isAllocated()) {
                return true;
            }

            // 2. Check unified custom skill trees
            PlayerDataCompound wData = ClientPlayerData.get("dalsavik_weapon_mastery");
            if (wData != null) {
                if (SpellUnlockManager.checkAllocatedInCompound(wData, nodeId)) {
                    return true;
                }
            }

            PlayerDataCompound gData = ClientPlayerData.get("dalsavik_gear_mastery");
            if (gData != null) {
                if (SpellUnlockManager.checkAllocatedInCompound(gData, nodeId)) {
                    return true;
                }
            }

            PlayerDataCompound pData = ClientPlayerData.get("Professions");
            if (pData != null) {
                if (SpellUnlockManager.checkAllocatedInCompound(pData, nodeId)) {
                    return true;
                }
            }

            return false;
        });

        // Clear client-side spell cache on disconnect
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Drops cached spell inventories so nothing carries over to the next connection.
            PlayerSpellManager.clearClientInventories();
        });

        // Register listener for "dalsavik_magic" data keys.
        ClientPlayerData.registerListener(AdventureMagicMod.MOD_ID, compound -> {
            class_310 client = class_310.method_1551();
            if (client == null || client.field_1724 == null)
                return;

            // 1. Apply the remaining weapon swap cooldown locally
            if (compound.contains("weapon_swap_expire")) {
                // The expiry is compared with this machine's clock. Expiry at now + 3000 gives a
                // 3000 ms cooldown; a past or missing expiry does nothing.
                long expireTs = compound.getLong("weapon_swap_expire", 0L);
                long current = System.currentTimeMillis();
                if (expireTs > current) {
                    PlayerSpellManager.triggerWeaponSwapCooldown(client.field_1724, expireTs - current);
                }
            }

            // 2. Skip sync updates while a container screen is open
            if (client.field_1755 instanceof class_465) {
                // Runs after the cooldown step, so the cooldown still applies while a container
                // screen is open; only the inventory reload is skipped.
                return;
            }

            // 3. Load client inventory list elements
            SpellInventory inv = PlayerSpellManager.getInventory(client.field_1724);
            PlayerSpellManager.loadFromData(client.field_1724, inv);
        });
    }
}
