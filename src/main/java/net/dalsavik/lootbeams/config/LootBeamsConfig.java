/*
 * Holds every client-side option as a public field with its default, and get() hands out one
 * shared instance that LootBeamsConfigHelper loads on the first call. Gson builds the object
 * through the no-argument constructor, so any field missing from the JSON keeps the default set
 * here. Later calls to get() return the cached instance, and nothing here reloads it.
 */
package net.dalsavik.lootbeams.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LootBeamsConfig {
    // Master Toggles
    public boolean enableBeams = true;
    public boolean enableParticleSpirals = true;
    public boolean enableGroundRunes = true;
    public boolean enableHolographicNames = true;
    public boolean enableDropSounds = true;
    /**
     * LootColorDetector reads this flag. When it is true, pure white name colors are used and
     * plain common items get the 0xDDDDDD glow instead of none.
     */
    public boolean showWhiteCommonItems = false;

    // Layout tuners
    public double beamHeight = 2.0;
    public double beamOffset = 0.4;
    public int particleDensity = 3;
    public double renderDistance = 32.0;
    public double nameplateRenderDistance = 16.0;

    // Initialization delay
    public int minimumItemAge = 5;

    // Filtering
    public boolean disableCards = true;
    /**
     * The default holds the cards namespace, so cards stay excluded even when disableCards is
     * false, until this entry is removed.
     */
    public List<String> disabledMods = new ArrayList<>(List.of("dalsavik_cards"));
    public List<String> disabledItems = new ArrayList<>();

    // Custom Hex config overrides
    public Map<String, String> customItemColors = new HashMap<>();

    public LootBeamsConfig() {
        // Default custom item colors
        customItemColors.put("minecraft:netherite_ingot", "#FFD700");
        customItemColors.put("minecraft:netherite_block", "#FFD700");
        customItemColors.put("minecraft:nether_star", "#E0B0FF");
        customItemColors.put("minecraft:enchanted_golden_apple", "#FFA500");
        customItemColors.put("minecraft:dragon_egg", "#9400D3");
        customItemColors.put("minecraft:elytra", "#00FFFF");
        customItemColors.put("minecraft:totem_of_undying", "#FFD700");
        customItemColors.put("minecraft:beacon", "#00FFCC");
        customItemColors.put("minecraft:diamond_block", "#55FFFF");
        customItemColors.put("minecraft:emerald_block", "#55FF55");
    }

    private static LootBeamsConfig INSTANCE;

    public static LootBeamsConfig get() {
        if (INSTANCE == null) {
            INSTANCE = LootBeamsConfigHelper.loadConfig();
        }
        return INSTANCE;
    }
}
