package net.dalsavik.maps.compat;

import java.util.UUID;

import net.dalsavik.maps.DalsaVikMaps;
import net.dalsavik.maps.instance.PlayerFractureState;
import net.dalsavik.maps.instance.StandalonePlayerStateStorage;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

/**
 * Bridge class connecting DalsaVik: Maps with DalsaVik: Core.
 * Checks if the core mod is present and delegates party logic and combat scaling hooks.
 * If core is absent, runs in standalone mode.
 */
public final class CoreCompat {

    /**
     * Read once at class load. The loaded-mod set does not change while running, so the flag is
     * cached.
     */
    private static final boolean CORE_LOADED = FabricLoader.getInstance().isModLoaded("dalsavik_core");

    static {
        if (CORE_LOADED) {
            DalsaVikMaps.LOGGER.info("[DalsaVik: Maps] dalsavik-core detected -> Full DalsaVik integration active.");
        } else {
            DalsaVikMaps.LOGGER.info("[DalsaVik: Maps] Running in STANDALONE mode (dalsavik-core not detected).");
        }
    }

    private CoreCompat() {}

    public static boolean isCoreLoaded() {
        return CORE_LOADED;
    }

    /**
     * Checks if the player is a member of the owner's party.
     */
    public static boolean isPartyMember(UUID ownerUuid, UUID playerUuid) {
        // Standalone mode returns true for every pair, so no party check applies.
        if (!CORE_LOADED) {
            return true; // In standalone mode, everyone on the instance server is allowed entry.
        }
        // CoreProxy is reached only behind CORE_LOADED, so its references to core classes are
        // resolved only when core is present.
        return CoreProxy.isPartyMember(ownerUuid, playerUuid);
    }

    /**
     * Scales minion stats using core's minion scaling engine, or applies custom minion scaling in core-absent mode.
     */
    public static void applyMinionScaling(class_1309 summoner, class_1308 minion) {
        if (CORE_LOADED) {
            CoreProxy.applyMinionScaling(summoner, minion);
        } else {
            // Core-absent fallback minion scaling logic
            if (minion == null || minion.method_37908().field_9236) return;
            
            // 1. Scale HP (+50% max HP bonus)
            class_1324 maxHpAttr = minion.method_5996(class_5134.field_23716);
            if (maxHpAttr != null) {
                // The bonus is taken from the base value alone and replaces it. Example: base 20
                // becomes 30. Calling this again on the same minion compounds it (30 → 45).
                double baseHp = maxHpAttr.method_6201();
                double bonusHp = baseHp * 0.5;
                maxHpAttr.method_6192(baseHp + bonusHp);
                // Health is set to the new maximum so the minion starts at full health instead of
                // its old amount.
                minion.method_6033((float) maxHpAttr.method_6194());
            }

            // 2. Scale Damage (+30% base damage)
            class_1324 dmgAttr = minion.method_5996(class_5134.field_23721);
            if (dmgAttr != null) {
                double baseDmg = dmgAttr.method_6201();
                // Example: base 4.0 becomes 5.2. This also compounds on repeated calls.
                dmgAttr.method_6192(baseDmg * 1.3);
            }

            // 3. Armor Inheritance (adds 30% of the summoner's armor)
            if (summoner != null) {
                class_1324 armorAttr = minion.method_5996(class_5134.field_23724);
                if (armorAttr != null) {
                    // Example: a summoner with 20 armor adds 6 to the minion's base armor. With no
                    // summoner this step is skipped.
                    double summonerArmor = summoner.method_6096();
                    double armorInheritance = summonerArmor * 0.3;
                    armorAttr.method_6192(armorAttr.method_6201() + armorInheritance);
                }
            }
        }
    }

    /**
     * Sends a floating text popup at coordinates using core APIs; does nothing if core is absent.
     */
    public static void sendTextPopup(class_3218 world, double x, double y, double z, String text, class_124 formatting) {
        if (CORE_LOADED) {
            CoreProxy.sendTextPopup(world, x, y, z, text, formatting);
        }
    }

    /**
     * Sets an AoE radius ground telegraph preview using core's telegraph API.
     */
    public static void setAimPreview(double x, double y, double z, float radius, int colorHex, String name) {
        if (CORE_LOADED) {
            CoreProxy.setAimPreview(x, y, z, radius, colorHex, name);
        }
    }

    /**
     * Saves player's fracture state using core's player data compound or standalone cache.
     */
    public static void savePlayerState(class_3222 player, PlayerFractureState state) {
        if (CORE_LOADED) {
            CoreProxy.savePlayerState(player, state);
        } else {
            // Without a player or server, nothing is saved and no error is raised.
            if (player != null && player.method_5682() != null) {
                StandalonePlayerStateStorage storage = StandalonePlayerStateStorage.get(player.method_5682());
                storage.saveState(player.method_5667(), state);
            }
        }
    }

    /**
     * Loads player's fracture state using core's player data compound or standalone cache.
     */
    public static PlayerFractureState loadPlayerState(class_3222 player) {
        if (CORE_LOADED) {
            return CoreProxy.loadPlayerState(player);
        } else {
            if (player != null && player.method_5682() != null) {
                StandalonePlayerStateStorage storage = StandalonePlayerStateStorage.get(player.method_5682());
                return storage.getState(player.method_5667());
            }
            // Callers always get a non-null state. Here it is a fresh default.
            return new PlayerFractureState();
        }
    }

    /**
     * Clears a player's stored fracture state keys using core's player data compound or standalone cache.
     */
    public static void clearPlayerState(class_3222 player) {
        if (CORE_LOADED) {
            CoreProxy.clearPlayerState(player);
        } else {
            if (player != null && player.method_5682() != null) {
                StandalonePlayerStateStorage storage = StandalonePlayerStateStorage.get(player.method_5682());
                storage.clearState(player.method_5667());
            }
        }
    }
}
