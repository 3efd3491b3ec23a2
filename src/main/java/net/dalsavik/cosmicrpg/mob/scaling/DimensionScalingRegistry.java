/*
 * Holds per-dimension level rules as static state in two concurrent maps, with PROFILES filled by
 * the static block. Lookups for entry level, combat XP cap and display name check some hard-coded
 * branches before the table. canEnterDimension compares the player's RPG level with the required
 * level. On refusal, notifyAccessDenied pushes the player back, sends a message and records the
 * world tick, which isTeleportSuppressed matches within that same tick. calculateLevel takes a
 * mob's level from its tags first, then from a dimension formula, then from a profile.
 */
package net.dalsavik.cosmicrpg.mob.scaling;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.cosmicrpg.rpg.RpgStatsManager;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2743;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class DimensionScalingRegistry {
    /**
     * Maps dimension key to profile. ConcurrentHashMap rejects null keys and values, so register
     * with a null argument, or getProfile(null), throws NullPointerException.
     */
    private static final Map<class_5321<class_1937>, DimensionScalingProfile> PROFILES = new ConcurrentHashMap<>();
    /**
     * Maps player UUID to the world time (method_8510) of that player's last denial. It is written
     * by notifyAccessDenied and is read and pruned only by isTeleportSuppressed.
     */
    private static final Map<UUID, Long> SUPPRESSED_TELEPORT_TICKS = new ConcurrentHashMap<>();

    public static final class_5321<class_1937> ANCIENT_REALM_KEY = class_5321.method_29179(class_7924.field_41223, new class_2960("dalsavik_realm", "ancient_dimension"));
    public static final class_5321<class_1937> FRACTURE_REALM_KEY = class_5321.method_29179(class_7924.field_41223, new class_2960("ancient_maps", "fracture_realm"));

    static {
        // Register default baseline dimensions
        register(class_1937.field_25179, new DimensionScalingProfile(1, 1, 1, 0.0, false, 0.0, "Safe Overworld"));
        // Not every field is read. calculateLevel sends the field_25179, RPG Overworld, Building,
        // Nether, End and minecells keys to hard-coded branches. For those keys a profile supplies
        // at most the entry level, the name and, where getCombatXpMaxLevel has no branch, the XP
        // cap.
        register(ModDimensions.RPG_OVERWORLD_KEY, new DimensionScalingProfile(1, 20, 1, 2500.0, true, 64.0, "RPG Overworld"));
        register(ModDimensions.BUILDING_DIMENSION_KEY, new DimensionScalingProfile(1, 1, 1, 0.0, false, 0.0, "Building Dimension"));

        // Card pocket dimension is a level 1 safe dimension
        register(class_5321.method_29179(class_7924.field_41223, new class_2960("dalsavik_cards", "pocket_dimension")), new DimensionScalingProfile(1, 1, 1, 0.0, false, 0.0, "Card Pocket Dimension"));

        // calculateNetherLevel uses its own 1200 constant and ignores depth, so changing
        // referenceRadius or seaLevel here does not move Nether levels.
        register(class_1937.field_25180, new DimensionScalingProfile(20, 30, 20, 1200.0, false, 32.0, "Nether"));

        // getRequiredLevel fixes entry to every minecells key at 25, and mob levels come from the
        // switch in calculateLevel, not from these ranges.
        register(class_5321.method_29179(class_7924.field_41223, new class_2960("minecells", "prison")), new DimensionScalingProfile(22, 25, 25, 0.0, false, 0.0, "Dead Cells Prison"));
        register(class_5321.method_29179(class_7924.field_41223, new class_2960("minecells", "promenade")), new DimensionScalingProfile(25, 28, 25, 0.0, false, 0.0, "Dead Cells Promenade"));
        register(class_5321.method_29179(class_7924.field_41223, new class_2960("minecells", "ramparts")), new DimensionScalingProfile(28, 30, 25, 0.0, false, 0.0, "Dead Cells Ramparts"));
        register(class_5321.method_29179(class_7924.field_41223, new class_2960("minecells", "black_bridge")), new DimensionScalingProfile(30, 32, 25, 0.0, false, 0.0, "Dead Cells Black Bridge"));
        register(class_5321.method_29179(class_7924.field_41223, new class_2960("minecells", "insufferable_crypt")), new DimensionScalingProfile(32, 35, 25, 0.0, false, 0.0, "Dead Cells Insufferable Crypt"));

        register(class_1937.field_25181, new DimensionScalingProfile(30, 40, 30, 2500.0, false, 0.0, "The End"));

        register(FRACTURE_REALM_KEY, new DimensionScalingProfile(1, 50, 1, 2000.0, true, 64.0, "Fracture Realm"));

        // Higher-level dimensions
        register(class_5321.method_29179(class_7924.field_41223, new class_2960("graveyard", "past")), new DimensionScalingProfile(35, 45, 35, 2000.0, false, 0.0, "Graveyard Past"));
        register(ANCIENT_REALM_KEY, new DimensionScalingProfile(40, 50, 40, 1500.0, true, 64.0, "Ancient Realm"));
        register(ModDimensions.THE_WYRD_KEY, new DimensionScalingProfile(40, 60, 40, 2000.0, true, 64.0, "The Wyrd"));

        // Register Space moons and planets - Starting only after Level 50
        register(class_5321.method_29179(class_7924.field_41223, new class_2960("dalsavik_space", "solar_system")), new DimensionScalingProfile(51, 60, 51, 2000.0, false, 0.0, "Solar System Orbit"));
        register(class_5321.method_29179(class_7924.field_41223, new class_2960("dalsavik_space", "aetheria")), new DimensionScalingProfile(51, 60, 51, 2000.0, false, 0.0, "Aetheria Moon"));
        register(class_5321.method_29179(class_7924.field_41223, new class_2960("dalsavik_space", "glacio")), new DimensionScalingProfile(52, 62, 52, 2000.0, false, 0.0, "Glacio IX"));
        register(class_5321.method_29179(class_7924.field_41223, new class_2960("dalsavik_space", "verdant")), new DimensionScalingProfile(55, 65, 55, 2000.0, false, 0.0, "Verdant IV"));
        register(class_5321.method_29179(class_7924.field_41223, new class_2960("dalsavik_space", "pyros")), new DimensionScalingProfile(58, 70, 58, 2000.0, false, 0.0, "Pyros Prime"));
    }

    public static void register(class_5321<class_1937> key, DimensionScalingProfile profile) {
        PROFILES.put(key, profile);
    }

    public static DimensionScalingProfile getProfile(class_5321<class_1937> key) {
        return PROFILES.get(key);
    }

    /**
     * Resolution order: null gives 1. Any minecells key gives 25, even if registered otherwise. A
     * dalsavik_space key gives its profile's value, or 51 when unregistered. Anything else gives
     * its profile's value or 1. Example: minecells:ramparts returns 25 and dalsavik_space:pyros
     * returns 58.
     */
    public static int getRequiredLevel(class_5321<class_1937> key) {
        if (key == null) return 1;

        // Namespace checks come before the profile lookup
        if (key.method_29177().method_12836().equals("minecells")) {
            return 25;
        }
        if (key.method_29177().method_12836().equals("dalsavik_space")) {
            DimensionScalingProfile profile = PROFILES.get(key);
            return profile != null ? profile.requiredPlayerLevel() : 51;
        }

        DimensionScalingProfile profile = PROFILES.get(key);
        return profile != null ? profile.requiredPlayerLevel() : 1;
    }

    /**
     * Hard-coded keys win over the table: null and field_25179 give 1, RPG Overworld 20, every
     * minecells key 35, Nether 30, End 40, Ancient Realm 50 and The Wyrd 60. Other registered keys
     * use maxLevel (Fracture Realm 50); unregistered keys give 100.
     */
    public static int getCombatXpMaxLevel(class_5321<class_1937> key) {
        if (key == null || key.equals(class_1937.field_25179)) return 1;
        if (key.equals(ModDimensions.RPG_OVERWORLD_KEY)) return 20;
        if (key.method_29177().method_12836().equals("minecells")) return 35;
        if (key.equals(class_1937.field_25180)) return 30;
        if (key.equals(class_1937.field_25181)) return 40;
        if (key.equals(ANCIENT_REALM_KEY)) return 50;
        if (key.equals(ModDimensions.THE_WYRD_KEY)) return 60;

        DimensionScalingProfile profile = PROFILES.get(key);
        return profile != null ? profile.maxLevel() : 100;
    }

    /**
     * A registered non-null displayName wins. Otherwise minecells keys get a readable name and any
     * other key falls back to its raw path, so an unregistered mymod:caves shows as caves.
     */
    public static String getDimensionDisplayName(class_5321<class_1937> key) {
        if (key == null) return "Unknown Dimension";
        DimensionScalingProfile profile = PROFILES.get(key);
        if (profile != null && profile.displayName() != null) {
            return profile.displayName();
        }
        if (key.method_29177().method_12836().equals("minecells")) {
            String path = key.method_29177().method_12832();
            return switch (path) {
                case "prison" -> "Dead Cells Prison";
                case "promenade" -> "Dead Cells Promenade";
                case "ramparts" -> "Dead Cells Ramparts";
                case "black_bridge" -> "Dead Cells Black Bridge";
                case "insufferable_crypt" -> "Dead Cells Insufferable Crypt";
                default -> "Dead Cells (" + path + ")";
            };
        }
        return key.method_29177().method_12832();
    }

    // Dimension access checks
    public static boolean canEnterDimension(class_3222 player, class_3218 destination) {
        if (player == null || destination == null) return true;
        // If either method_7337 or method_7325 is true, the level check is skipped.
        if (player.method_7337() || player.method_7325()) return true;

        class_5321<class_1937> targetKey = destination.method_27983();
        int reqLevel = getRequiredLevel(targetKey);
        int currentLevel = RpgStatsManager.getLevel(player);

        // Equal levels pass: a level-25 player may enter any minecells key, but a level-24 player
        // may not.
        return currentLevel >= reqLevel;
    }

    /**
     * The tick is recorded before anything else, so any isTeleportSuppressed call later in the
     * same tick returns true.
     */
    public static void notifyAccessDenied(class_3222 player, class_3218 destination) {
        if (player == null || destination == null) return;
        class_5321<class_1937> targetKey = destination.method_27983();

        // Suppress teleports for the current server tick
        SUPPRESSED_TELEPORT_TICKS.put(player.method_5667(), player.method_37908().method_8510());

        // Dismount before changing velocity
        if (player.method_5765()) {
            player.method_5848();
        }

        // Play a sound and push the player back
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14731, class_3419.field_15248, 1.0f, 0.85f);

        // The push runs opposite to the horizontal look direction, scaled by 0.45. Looking along
        // +z (0, 0, 1) gives kx 0 and kz -0.45.
        class_243 look = player.method_5720();
        double kx = -look.field_1352 * 0.45D;
        double kz = -look.field_1350 * 0.45D;
        // Looking nearly straight up or down leaves both components below 0.1, so a fixed push of
        // 0.35 on each axis is used instead.
        if (Math.abs(kx) < 0.1D && Math.abs(kz) < 0.1D) {
            kx = 0.35D; kz = 0.35D;
        }
        double ky = targetKey == class_1937.field_25181 ? 0.65D : 0.25D;
        player.method_18800(kx, ky, kz);
        player.field_6007 = true;

        // Send the new velocity to the client right away
        if (player.field_13987 != null) {
            player.field_13987.method_14364(new class_2743(player));
        }

        player.method_30229();

        // Action bar message
        int reqLevel = getRequiredLevel(targetKey);
        int currentLevel = RpgStatsManager.getLevel(player);
        String dimName = getDimensionDisplayName(targetKey);

        // Space dimensions and anything above level 50 only say they are locked until after level 50
        if (targetKey.method_29177().method_12836().equals("dalsavik_space") || reqLevel > 50) {
            player.method_7353(class_2561.method_43470("§c* " + dimName + " is locked until after Level 50! §7(Your Level: §e" + currentLevel + "§7)"), true);
        } else {
            player.method_7353(class_2561.method_43470("§c* " + dimName + " requires Level " + reqLevel + "! §7(Your Level: §e" + currentLevel + "§7)"), true);
        }
    }

    /**
     * Returns true only when the stored tick equals the current world time. With no entry, a null
     * player or a null world it returns false.
     */
    public static boolean isTeleportSuppressed(class_3222 player) {
        if (player == null || player.method_37908() == null) return false;
        Long tick = SUPPRESSED_TELEPORT_TICKS.get(player.method_5667());
        if (tick == null) return false;

        long currentTick = player.method_37908().method_8510();
        // Suppress only within the tick the denial happened
        if (tick == currentTick) {
            return true;
        }
        // Clear old ticks to keep memory clean
        if (currentTick > tick) {
            // Entries are removed only here, when a later tick reads them. If the current time is
            // lower than the stored one, the entry stays and false is returned.
            SUPPRESSED_TELEPORT_TICKS.remove(player.method_5667());
        }
        return false;
    }

    /**
     * Tags are tried in iteration order, and the first one that parses wins; tags that fail to
     * parse are skipped. Without a usable tag, the dimension key picks a fixed level, a formula or
     * a profile.
     */
    public static int calculateLevel(class_1309 mob) {
        if (mob == null || mob.method_37908() == null) return 1;

        // Explicit level tags take precedence
        for (String tag : mob.method_5752()) {
            if (tag.startsWith("ancient_mob_level:")) {
                try {
                    // The parsed value is returned unclamped, so ancient_mob_level:120 yields 120.
                    return Integer.parseInt(tag.substring("ancient_mob_level:".length()));
                } catch (NumberFormatException ignored) {
                }
            }
            if (tag.startsWith("ancient_maps:tier_")) {
                try {
                    int mapTier = Integer.parseInt(tag.substring("ancient_maps:tier_".length()));
                    // Tier T maps to 2 + 3T, clamped to 1..50. For example, tier_4 gives 14,
                    // tier_20 gives 62 and is clamped to 50, and tier_-1 gives -1 and is clamped
                    // to 1.
                    return class_3532.method_15340(2 + (mapTier * 3), 1, 50);
                } catch (NumberFormatException ignored) {
                }
            }
        }

        class_5321<class_1937> dimKey = mob.method_37908().method_27983();

        // Safe dimensions stay at level 1
        if (dimKey == class_1937.field_25179 || dimKey == ModDimensions.BUILDING_DIMENSION_KEY) {
            return 1;
        }

        if (dimKey == ModDimensions.RPG_OVERWORLD_KEY) {
            return calculateOverworldLevel(mob);
        }

        if (dimKey == class_1937.field_25180) {
            return calculateNetherLevel(mob);
        }

        if (dimKey == class_1937.field_25181) {
            return calculateEndLevel(mob);
        }

        // Fixed level per Dead Cells biome
        if (dimKey.method_29177().method_12836().equals("minecells")) {
            String path = dimKey.method_29177().method_12832();
            return switch (path) {
                case "prison" -> 22;
                case "promenade" -> 25;
                case "ramparts" -> 28;
                case "black_bridge" -> 30;
                case "insufferable_crypt" -> 35;
                default -> 25;
            };
        }

        // Registered profiles
        DimensionScalingProfile profile = PROFILES.get(dimKey);
        // A registered key uses its own profile. An unregistered key gets a new default profile
        // spanning 1 to 50 over a 2000 radius, with depth measured below 64.
        if (profile != null) {
            return calculateCustomDimensionLevel(mob, profile);
        }

        // Fallback for unknown dimensions
        return calculateCustomDimensionLevel(mob, new DimensionScalingProfile(1, 50, 1, 2000.0, true, 64.0, "Unbekannte Dimension"));
    }

    /**
     * Blends horizontal distance from spawn (55%, power 0.85 against 2500) with depth below y 64
     * (45%, full at y -64). These constants live here, so editing the RPG Overworld profile has no
     * effect on this.
     */
    private static int calculateOverworldLevel(class_1309 mob) {
        // Only a class_3218 world supplies method_43126; any other world is measured from (0, 64,
        // 0).
        class_2338 spawnPos = mob.method_37908() instanceof class_3218 sw ? sw.method_43126() : new class_2338(0, 64, 0);
        double dist = Math.hypot(mob.method_23317() - spawnPos.method_10263(), mob.method_23321() - spawnPos.method_10260());

        // Power-curve scaling with distance from spawn
        double pDist = Math.min(1.0, Math.pow(dist / 2500.0, 0.85));

        double pDepth = class_3532.method_15350((64.0 - mob.method_23318()) / 128.0, 0.0, 1.0);
        double progress = (pDist * 0.55) + (pDepth * 0.45);

        // Example: 1250 blocks out at y 64 gives pDist ≈ 0.555 and progress 0.305, which rounds to
        // 6, giving level 7. At spawn but at y -64, progress 0.45 rounds to 9, giving level 10.
        return (int) class_3532.method_15363(1 + Math.round(progress * 19), 1.0F, 20.0F);
    }

    /**
     * Distance is measured from x 0, z 0 rather than from spawn, and counts linearly up to 1200
     * blocks.
     */
    private static int calculateNetherLevel(class_1309 mob) {
        double dist = Math.hypot(mob.method_23317(), mob.method_23321());
        double pDist = Math.min(1.0, dist / 1200.0);
        double pBiome = evaluateNetherBiomeThreat(mob);

        double progress = (pDist * 0.4) + (pBiome * 0.6);
        // Example: 600 blocks in a 0.85 biome gives progress 0.2 + 0.51 = 0.71, which rounds to 7,
        // giving level 27. With the biome score topping out at 0.85, the highest result is 29.
        return (int) class_3532.method_15363(20 + Math.round(progress * 10), 20.0F, 30.0F);
    }

    /**
     * Scores the biome at the mob's block position by substrings of its lowercased key path. A
     * missing key gives an empty path, which matches nothing.
     */
    private static double evaluateNetherBiomeThreat(class_1309 mob) {
        try {
            var biomeEntry = mob.method_37908().method_23753(mob.method_24515());
            String path = biomeEntry.method_40230().map(k -> k.method_29177().method_12832().toLowerCase()).orElse("");

            // The groups are tested in order, so a path containing both lava and soul scores 0.85.
            if (path.contains("jungle") || path.contains("bone_reef") || path.contains("magma") || path.contains("flooded") || path.contains("lava") || path.contains("fortress") || path.contains("bastion") || path.contains("abyss") || path.contains("underworld")) {
                return 0.85;
            }
            if (path.contains("crimson") || path.contains("warped") || path.contains("soul") || path.contains("sulfur") || path.contains("upside_down") || path.contains("gravel")) {
                return 0.50;
            }
            if (path.contains("grassland") || path.contains("wart_forest") || path.contains("mushroom") || path.contains("old_swampland") || path.contains("wastes")) {
                return 0.15;
            }
        } catch (Exception ignored) {
        }
        // Unmatched paths, such as basalt_deltas, and any exception thrown above give 0.35.
        return 0.35;
    }

    /**
     * Three bands of distance from x 0, z 0: below 400 blocks gives 30 to 32, 400 up to 1000 gives
     * a flat 33, and beyond that gives 34 to 40.
     */
    private static int calculateEndLevel(class_1309 mob) {
        double dist = Math.hypot(mob.method_23317(), mob.method_23321());

        // Central island 30-32, inner ring 33, outer islands up to 40
        if (dist < 400.0) {
            double pCentral = Math.min(1.0, dist / 400.0);
            // Example: 100 blocks gives 0.5, which Math.round lifts to 1, giving level 31. 300
            // blocks gives 1.5, which rounds to 2, giving level 32.
            return (int) class_3532.method_15363(30 + Math.round(pCentral * 2), 30.0F, 33.0F);
        } else if (dist < 1000.0) {
            return 33;
        } else {
            double pOuterDist = Math.min(1.0, (dist - 1000.0) / 2000.0);
            double pBiome = evaluateEndBiomeThreat(mob);
            double progress = 0.35 + (pOuterDist * 0.35) + (pBiome * 0.30);
            // The lowest outer progress is 0.41 (level 34) and the highest is 0.985 (level 40).
            // Example: 2000 blocks in a 0.55 biome gives 0.69, which rounds to 7, giving level 37.
            return (int) class_3532.method_15363(30 + Math.round(progress * 10), 30.0F, 40.0F);
        }
    }

    /**
     * Uses the same ordered substring scheme as the Nether, with 0.45 for unmatched paths or any
     * exception.
     */
    private static double evaluateEndBiomeThreat(class_1309 mob) {
        try {
            var biomeEntry = mob.method_37908().method_23753(mob.method_24515());
            String path = biomeEntry.method_40230().map(k -> k.method_29177().method_12832().toLowerCase()).orElse("");

            if (path.contains("shadow") || path.contains("dragon_graveyard") || path.contains("crystal_mountain") || path.contains("sulfur") || path.contains("city") || path.contains("end_highlands")) {
                return 0.95;
            }
            if (path.contains("foggy") || path.contains("painted") || path.contains("neon") || path.contains("amber") || path.contains("end_midlands")) {
                return 0.55;
            }
            if (path.contains("lantern") || path.contains("blossom") || path.contains("chorus") || path.contains("megalake") || path.contains("end_barrens") || path.contains("small_islands")) {
                return 0.20;
            }
        } catch (Exception ignored) {
        }
        return 0.45;
    }

    /**
     * Maps progress onto minLevel..maxLevel. Distance from x 0, z 0, raised to the power 0.90
     * against referenceRadius, saturates at 1. With useDepth it is blended 60/40 with depth below
     * seaLevel over 128 blocks. When minLevel equals maxLevel, the result is minLevel.
     */
    private static int calculateCustomDimensionLevel(class_1309 mob, DimensionScalingProfile profile) {
        double dist = Math.hypot(mob.method_23317(), mob.method_23321());
        double pDist = Math.min(1.0, Math.pow(dist / profile.referenceRadius(), 0.90));

        double progress = pDist;
        if (profile.useDepth()) {
            double pDepth = class_3532.method_15350((profile.seaLevel() - mob.method_23318()) / 128.0, 0.0, 1.0);
            progress = (pDist * 0.60) + (pDepth * 0.40);
        }

        int range = profile.maxLevel() - profile.minLevel();
        // Example for Ancient Realm (40..50, radius 1500, sea 64): 750 blocks out at y 0 gives
        // progress 0.536 × 0.6 + 0.5 × 0.4 ≈ 0.522, which rounds to 5, giving level 45.
        return (int) class_3532.method_15363(profile.minLevel() + Math.round(progress * range), profile.minLevel(), profile.maxLevel());
    }
}
