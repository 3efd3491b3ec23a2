/*
 * Holds every tunable setting as public mutable fields that Gson reads from and writes to JSON,
 * plus three lookups that match Minecraft identifiers against the string lists. Because the class
 * has a no-argument constructor, keys missing from the file keep the initial values set here. A
 * list that is present in the file replaces its default list completely.
 */
package net.dalsavik.darkness.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class DarknessConfig {
    // Darkness Settings
    public boolean enableDarknessEffect = true;
    public boolean enableDepthDarkness = true;
    public int depthDarknessMaxY = 32;
    public int depthDarknessMinY = -32;
    public int lightLevelThreshold = 4;
    public boolean enableHeldLightWarding = true;

    // Held warding items (item ids)
    public List<String> heldLightItems = new ArrayList<>(Arrays.asList(
            "minecraft:torch", "minecraft:soul_torch", "minecraft:lantern",
            "minecraft:soul_lantern", "minecraft:campfire", "minecraft:soul_campfire",
            "minecraft:glowstone", "minecraft:sea_lantern", "minecraft:shroomlight",
            "minecraft:redstone_torch", "minecraft:ochre_froglight", "minecraft:pearlescent_froglight",
            "minecraft:verdant_froglight"
    ));

    // Paranoia Settings
    public boolean enableParanoia = true;
    public int paranoiaStage1Seconds = 5, paranoiaStage2Seconds = 15, grueAttackSeconds = 30;

    // Grue settings
    public boolean enableGrueDamage = false;
    public float grueDamageAmount = 4.0f;
    public int grueAttackIntervalSeconds = 5;

    // Randomized Darkness Events (Blackouts)
    public boolean enableRandomBlackoutEvents = true;
    /**
     * DarknessEventManager.tick rolls against this value once per overworld night and starts a
     * blackout only when the roll is strictly lower.
     */
    public float blackoutChancePerNight = 0.05f; // 5% chance per night
    public int blackoutDurationSeconds = 180; // 3 minutes
    public boolean blackoutAffectsOverworldOnly = true;

    // Worlds excluded
    public List<String> disabledDimensions = new ArrayList<>(Arrays.asList(
            "dalsavik:building",
            "dalsavik_realm:building_dimension"
    ));
    public List<String> disabledBiomes = new ArrayList<>();

    /**
     * Matching uses the identifier's string form, for example "dalsavik:building". A null id
     * counts as enabled.
     */
    public boolean isDimensionEnabled(class_2960 dimId) {
        if (dimId == null) return true;
        return !disabledDimensions.contains(dimId.toString());
    }

    public boolean isBiomeEnabled(class_2960 biomeId) {
        if (biomeId == null) return true;
        return !disabledBiomes.contains(biomeId.toString());
    }

    /**
     * The item's registry id is turned into a string such as "minecraft:torch" and compared
     * exactly against the list. A null item is never a light item.
     */
    public boolean isHeldLightItem(class_1792 item) {
        if (item == null) return false;
        class_2960 id = class_7923.field_41178.method_10221(item);
        return heldLightItems.contains(id.toString());
    }
}
