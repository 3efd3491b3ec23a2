/*
 * Turns a horizontal position into a difficulty zone and a dungeon theme, and scales a mob's stats
 * from the zone at its block position. Distance is measured in the x/z plane from the origin.
 * getZone and getTileset use the zone cut-offs, while getBiomeTheme uses its own 220 and 2400
 * cut-offs plus an angular sector. applyZoneScaling looks up the mob's zone, replaces its health,
 * damage, speed and armor modifiers under fixed UUIDs, and may register it as a champion with one
 * or two affixes. Every member is static and the class holds no mutable state.
 */
package net.dalsavik.dungeonmaster.world;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.dalsavik.maps.combat.ChampionAffix;
import net.dalsavik.maps.combat.ChampionEntityTracker;
import net.dalsavik.maps.dungeon.MapTileset;
import net.minecraft.class_1308;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2338;
import net.minecraft.class_5134;

// Scales mobs and picks dungeon themes based on horizontal distance from the world origin.
public final class DungeonDifficultyScaler {
    
    // ── Attribute modifiers UUIDs ─────────────────────────────────────────────
    // Fixed UUIDs so a repeated scaling replaces the old modifier instead of stacking
    private static final UUID ZONE_HP_UUID     = UUID.fromString("c98a0001-0000-0000-0000-000000000001");
    private static final UUID ZONE_DMG_UUID    = UUID.fromString("c98a0001-0000-0000-0000-000000000002");
    private static final UUID ZONE_SPD_UUID    = UUID.fromString("c98a0001-0000-0000-0000-000000000003");
    private static final UUID ZONE_ARMOR_UUID  = UUID.fromString("c98a0001-0000-0000-0000-000000000004");
    
    // ── Difficulty zone definitions ───────────────────────────────────────────
    
    public enum DungeonZone {
        //            name                          minDist  maxDist   hpMult  dmgMult  spdMult  armorBonus  champChance  tileset
        CRYPT(            "The Forgotten Crypts",   0,       350,     1.00f,  1.00f,   1.00f,   0f,         0.00f,       MapTileset.FORGOTTEN_CRYPT),
        SUNKEN_CITADEL(   "Overgrown Sunken Citadel", 350, 900,     1.35f,  1.30f,   1.05f,   2f,         0.05f,       MapTileset.OVERGROWN_SUNKEN_CITADEL),
        MOLTEN_UNDERWORLD("Molten Underworld",      900,  1800,    1.85f,  1.70f,   1.10f,   5f,         0.15f,       MapTileset.MOLTEN_UNDERWORLD),
        ABYSSAL_SANCTUM(  "Abyssal Void Sanctum",  1800,  3000,    2.60f,  2.30f,   1.15f,   8f,         0.28f,       MapTileset.ABYSSAL_VOID_SANCTUM),
        /**
         * The last zone reuses the Abyssal tileset, so getTileset returns the same tileset for any
         * distance of 1800 or more, and its Integer.MAX_VALUE upper bound leaves the band
         * open-ended.
         */
        COSMIC_CRUCIBLE(  "Cosmic Cataclysm",      3000,  Integer.MAX_VALUE, 3.80f, 3.20f, 1.25f, 14f,    0.45f,       MapTileset.ABYSSAL_VOID_SANCTUM);
        
        public final String displayName;
        /**
         * getZone does not read minDistance or maxDistance; its own literals set the cut-offs, so
         * a change to one must be mirrored in the other.
         */
        public final int    minDistance;
        public final int    maxDistance;
        /**
         * The three multipliers become modifiers with a value of multiplier minus one, and a value
         * of 1.00 adds no modifier at all.
         */
        public final float  hpMultiplier;
        public final float  damageMultiplier;
        public final float  speedMultiplier;
        public final float  armorBonus;            // flat armor points added
        public final float  championChance;        // 0.0–1.0 chance mob is a Champion
        public final MapTileset tileset;
        
        DungeonZone(String displayName, int minDistance, int maxDistance,
                    float hpMult, float dmgMult, float spdMult, float armorBonus,
                    float championChance, MapTileset tileset) {
            this.displayName       = displayName;
            this.minDistance       = minDistance;
            this.maxDistance       = maxDistance;
            this.hpMultiplier      = hpMult;
            this.damageMultiplier  = dmgMult;
            this.speedMultiplier   = spdMult;
            this.armorBonus        = armorBonus;
            this.championChance    = championChance;
            this.tileset           = tileset;
        }
    }
    
    private DungeonDifficultyScaler() {}
    
    // ── Zone resolution ───────────────────────────────────────────────────────
    
    public static double getDistanceFromSpawn(double x, double z) {
        // Height is ignored; e.g. (300, 400) gives 500.
        return Math.sqrt(x * x + z * z);
    }
    
    public static DungeonZone getZone(double x, double z) {
        double dist = getDistanceFromSpawn(x, z);
        // Each upper bound is exclusive, so a distance of exactly 350 lands in SUNKEN_CITADEL, as
        // does the 500 from (300, 400).
        if (dist <  350) return DungeonZone.CRYPT;
        if (dist <  900) return DungeonZone.SUNKEN_CITADEL;
        if (dist < 1800) return DungeonZone.MOLTEN_UNDERWORLD;
        if (dist < 3000) return DungeonZone.ABYSSAL_SANCTUM;
        return DungeonZone.COSMIC_CRUCIBLE;
    }
    
    public static MapTileset getTileset(double x, double z) {
        return getZone(x, z).tileset;
    }
    
    /**
     * Fixed themes close to spawn and far away; in between, the world is split
     * into 6 angular sectors around spawn, each with its own theme. The sector
     * borders are slightly jittered per 64x64 cell.
     */
    public static DungeonBiomeTheme getBiomeTheme(double x, double z) {
        double dist = getDistanceFromSpawn(x, z);
        if (dist < 220) return DungeonBiomeTheme.ROYAL_CATACOMBS;
        if (dist >= 2400) return DungeonBiomeTheme.GILDED_SOVEREIGN;
        
        // Both coordinates are floored to 64-block cells, so every point in a cell gets the same
        // jitter; e.g. x=500, z=0 is cell (7, 0), giving 7*31337 = 219359 XOR 0 = 219359.
        long cellHash = ((long) Math.floor(x / 64.0) * 31337L) ^ ((long) Math.floor(z / 64.0) * 17929L);
        // Java's % keeps the sign, so the remainder runs from -99 to 99 and the jitter from -0.745
        // to 0.245 radians; for 219359 it is (59-50)*0.005 = 0.045.
        double jitter = ((cellHash % 100L) - 50L) * 0.005D;
        double angle = Math.atan2(z, x) + jitter;
        // atan2 returns -π..π, and shifting negative values up by 2π keeps the angle in 0..2π, so
        // the index below always falls in 0..5.
        if (angle < 0) angle += Math.PI * 2.0D;
        // Each sector is π/3 wide; the example angle 0.045 gives 0.043, index 0, DESERT_TOMB.
        double sector = angle / (Math.PI * 2.0D / 6.0D);
        int sectorIdx = (int) Math.floor(sector) % 6;
        return switch (sectorIdx) {
            case 0 -> DungeonBiomeTheme.DESERT_TOMB;
            case 1 -> DungeonBiomeTheme.INFERNAL_FOUNDRY;
            case 2 -> DungeonBiomeTheme.ABYSSAL_PRISON;
            case 3 -> DungeonBiomeTheme.TWISTED_CAVERNS;
            case 4 -> DungeonBiomeTheme.ARCANE_ARCHIVES;
            default -> DungeonBiomeTheme.SUNKEN_AQUEDUCT;
        };
    }
    
    // ── Attribute scaling on spawn ────────────────────────────────────────────
    
    /**
     * Scale a mob based on its position in the dungeon world (server side only).
     * UUIDs are fixed so repeated calls do not stack.
     */
    public static void applyZoneScaling(class_1308 mob) {
        // A missing mob or world also leaves the mob untouched.
        if (mob == null || mob.method_37908() == null || mob.method_37908().method_8608()) return;
        
        class_2338 pos = mob.method_24515();
        // The zone comes from the block position, so the fractional part of the mob's coordinates
        // is dropped.
        DungeonZone zone = getZone(pos.method_10263(), pos.method_10260());
        
        // ── Health ────────────────────────────────────────────────────────────
        class_1324 hp = mob.method_5996(class_5134.field_23716);
        if (hp != null) {
            // Removing first lets a later call replace the modifier; in the Crypt, where the
            // multiplier is 1.00, this removal is all that happens, so re-scaling there drops
            // earlier bonuses.
            hp.method_6200(ZONE_HP_UUID);
            if (zone.hpMultiplier > 1.0f) {
                // The stored amount is the multiplier minus one, e.g. the Sunken Citadel's 1.35
                // becomes 0.35.
                hp.method_26835(new class_1322(ZONE_HP_UUID, "Dungeon Zone HP Scaler",
                    zone.hpMultiplier - 1.0, class_1322.class_1323.field_6331));
                // Health is set from the new maximum right after the modifier goes on, so the mob
                // does not start below its raised cap.
                mob.method_6033(mob.method_6063());
            }
        }
        
        // ── Damage ────────────────────────────────────────────────────────────
        class_1324 dmg = mob.method_5996(class_5134.field_23721);
        if (dmg != null) {
            dmg.method_6200(ZONE_DMG_UUID);
            if (zone.damageMultiplier > 1.0f) {
                dmg.method_26835(new class_1322(ZONE_DMG_UUID, "Dungeon Zone Damage Scaler",
                    zone.damageMultiplier - 1.0, class_1322.class_1323.field_6331));
            }
        }
        
        // ── Speed ─────────────────────────────────────────────────────────────
        class_1324 spd = mob.method_5996(class_5134.field_23719);
        if (spd != null) {
            spd.method_6200(ZONE_SPD_UUID);
            if (zone.speedMultiplier > 1.0f) {
                spd.method_26835(new class_1322(ZONE_SPD_UUID, "Dungeon Zone Speed Scaler",
                    zone.speedMultiplier - 1.0, class_1322.class_1323.field_6331));
            }
        }
        
        // ── Armor bonus ───────────────────────────────────────────────────────
        if (zone.armorBonus > 0) {
            // The armor lookup and removal sit inside the bonus check, so in the Crypt an armor
            // modifier from an earlier call is left as it was.
            class_1324 armor = mob.method_5996(class_5134.field_23724);
            if (armor != null) {
                armor.method_6200(ZONE_ARMOR_UUID);
                armor.method_26835(new class_1322(ZONE_ARMOR_UUID, "Dungeon Zone Armor Bonus",
                    zone.armorBonus, class_1322.class_1323.field_6328)); // flat addition
            }
        }
        
        // ── Champion roll ─────────────────────────────────────────────────────
        if (zone.championChance > 0 && mob.method_6051().method_43057() < zone.championChance) {
            // Reached with probability championChance, e.g. 0.15 in the Molten Underworld; because
            // of the short-circuit, a zero chance skips the random draw entirely.
            ChampionAffix[] allAffixes = ChampionAffix.values();
            List<ChampionAffix> chosen = new ArrayList<>();
            chosen.add(allAffixes[mob.method_6051().method_43048(allAffixes.length)]);
            // Cosmic zone always, Abyssal zone half the time: roll a second, distinct affix
            if (zone == DungeonZone.COSMIC_CRUCIBLE ||
                (zone == DungeonZone.ABYSSAL_SANCTUM && mob.method_6051().method_43056())) {
                ChampionAffix second = allAffixes[mob.method_6051().method_43048(allAffixes.length)];
                // The second draw is not retried, so with n affixes a Cosmic champion still ends
                // with a single affix about 1 time in n.
                if (second != chosen.get(0)) chosen.add(second);
            }
            // The mob and its one- or two-element list go to the tracker; this class keeps no
            // record of champions.
            ChampionEntityTracker.registerChampion(mob, chosen);
        }
    }
    
}
