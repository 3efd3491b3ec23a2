/*
 * Sorts an item stack into one of eight bonus profiles and returns the matching immutable result,
 * or null when nothing matches. analyze reads the item's registry id path and tests the categories
 * in a fixed order. Each category matches by specific items or by substrings of the path, and the
 * first match wins, so an item that fits several categories gets the earliest one. Block items
 * also have their block's translation key checked before the final path-based flora test.
 */
package net.dalsavik.spelltesting.synthesis;

public class ProfessionMatrixConduction {

    /**
     * All fields are final and set only by the constructor. Neighbouring parameters share types,
     * so a swapped argument still compiles; callers must follow the exact parameter order.
     */
    public static class ProfessionConductionResult {
        public final String badge;
        public final int strainCooling;
        public final int chainCountBonus;
        public final int forkCountBonus;
        public final int pierceCountBonus;
        public final float echoChanceBonus;
        public final float cooldownReductionBonus;
        public final float manaEfficiencyBonus;
        public final float projectileSpeedBonus;
        public final float radiusBonus;
        public final float lifestealRatioBonus;
        public final boolean isGyroStabilizer;

        public ProfessionConductionResult(String badge, int strainCooling, int chainCountBonus, int forkCountBonus,
                                          int pierceCountBonus, float echoChanceBonus, float cooldownReductionBonus,
                                          float manaEfficiencyBonus, float projectileSpeedBonus,
                                          float radiusBonus, float lifestealRatioBonus, boolean isGyroStabilizer) {
            this.badge = badge;
            this.strainCooling = strainCooling;
            this.chainCountBonus = chainCountBonus;
            this.forkCountBonus = forkCountBonus;
            this.pierceCountBonus = pierceCountBonus;
            this.echoChanceBonus = echoChanceBonus;
            this.cooldownReductionBonus = cooldownReductionBonus;
            this.manaEfficiencyBonus = manaEfficiencyBonus;
            this.projectileSpeedBonus = projectileSpeedBonus;
            this.radiusBonus = radiusBonus;
            this.lifestealRatioBonus = lifestealRatioBonus;
            this.isGyroStabilizer = isGyroStabilizer;
        }
    }

    public static ProfessionConductionResult analyze(net.minecraft.class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;
        net.minecraft.class_1792 item = stack.method_7909();
        net.minecraft.class_2960 id = net.minecraft.class_7923.field_41178.method_10221(item);
        // Lower-casing makes the substring tests case-insensitive. Only the path is tested, so the
        // id's namespace never affects a match.
        String path = id.method_12832().toLowerCase();

        // This category is tested first, so any path containing "gear", "spring" or "chrono" takes
        // this profile even if it would also fit a later one.
        if (item == net.minecraft.class_1802.field_8557 || item == net.minecraft.class_1802.field_8251 ||
                path.contains("gear") || path.contains("spring") || path.contains("chrono")) {
            // In parameter order: 30 cooling, 0.05 echo chance, 0.30 cooldown reduction, 0.1 mana
            // efficiency, and no count, speed, radius or lifesteal bonus.
            return new ProfessionConductionResult("§e* Clockwork Chrono-Spring (-30% Spell Cooldown)", 30, 0, 0, 0, 0.05f, 0.30f, 0.1f, 0.0f, 0.0f, 0.0f, false);
        }
        if (item == net.minecraft.class_1802.field_27051 || item == net.minecraft.class_1802.field_8725 ||
                item == net.minecraft.class_1802.field_8793 || item == net.minecraft.class_1802.field_27022 ||
                path.contains("dynamo") || path.contains("tesla") || path.contains("coil")) {
            // The only profile with a chain bonus (2), paired with 20 cooling, 0.05 mana
            // efficiency and 0.25 projectile speed.
            return new ProfessionConductionResult("§6* Tesla Dynamo Core (+2 Chain Arcs & +25% Proj Speed)", 20, 2, 0, 0, 0.0f, 0.0f, 0.05f, 0.25f, 0.0f, 0.0f, false);
        }
        if (item == net.minecraft.class_1802.field_8249 || item == net.minecraft.class_1802.field_8105 ||
                item == net.minecraft.class_1802.field_22420 || item == net.minecraft.class_1802.field_8537 ||
                path.contains("gyro") || path.contains("stabilizer")) {
            // The only profile that sets isGyroStabilizer. It also has the highest cooling, 60,
            // plus 1 pierce, 0.1 mana efficiency and 0.5 radius.
            return new ProfessionConductionResult("§f* Gyroscopic Matrix Stabilizer (0% Instability Lock)", 60, 0, 0, 1, 0.0f, 0.0f, 0.1f, 0.0f, 0.5f, 0.0f, true);
        }
        if (item == net.minecraft.class_1802.field_8674 || item == net.minecraft.class_1802.field_8360 ||
                item == net.minecraft.class_1802.field_8598 || item == net.minecraft.class_1802.field_8529 ||
                item == net.minecraft.class_1802.field_8407 || item == net.minecraft.class_1802.field_8895 ||
                path.contains("glyph") || path.contains("scroll") || path.contains("tome") || path.contains("parchment")) {
            // The only profile with a fork bonus (1), along with 0.20 echo, 0.10 cooldown
            // reduction and 0.15 mana efficiency.
            return new ProfessionConductionResult("§d* Inscribed Runic Glyph (+20% Echo Cast & +1 Fork Split)", 30, 0, 1, 0, 0.20f, 0.10f, 0.15f, 0.0f, 0.0f, 0.0f, false);
        }
        if (item == net.minecraft.class_1802.field_8864 || item == net.minecraft.class_1802.field_8207 ||
                item == net.minecraft.class_1802.field_8662 || item == net.minecraft.class_1802.field_8434 ||
                path.contains("pearl") || path.contains("shell") || path.contains("coral")) {
            // 45 cooling, 1 pierce, 0.15 mana efficiency, 0.35 speed and the largest radius bonus,
            // 1.5.
            return new ProfessionConductionResult("§b* Prismatic Deepsea Pearl (+35% Spell Velocity & +1.5m Radius)", 45, 0, 0, 1, 0.0f, 0.0f, 0.15f, 0.35f, 1.5f, 0.0f, false);
        }
        if (item == net.minecraft.class_1802.field_8323 || item == net.minecraft.class_1802.field_8846 ||
                item == net.minecraft.class_1802.field_8209 || item == net.minecraft.class_1802.field_8429 ||
                path.contains("fish") || path.contains("eel")) {
            // Pearl, shell and coral are tested before "fish" and "eel", so a path containing
            // words from both groups takes the pearl profile.
            return new ProfessionConductionResult("§3* Abyssal Aquatic Catch (-30 Strain & Ocean Current Glide)", 30, 0, 0, 0, 0.0f, 0.0f, 0.1f, 0.20f, 0.0f, 0.05f, false);
        }
        // Matched only as this exact item, with no path-based fallback.
        if (item == net.minecraft.class_1802.field_17515) {
            return new ProfessionConductionResult("§8* Wither Flora Extract (Corrosive Decay & +15% Lifesteal)", 25, 0, 0, 0, 0.0f, 0.0f, 0.05f, 0.0f, 0.0f, 0.15f, false);
        }
        // Searches the block's translation key rather than the item path, so a block item can
        // match through its block's key even when its item path has none of these words.
        if (item instanceof net.minecraft.class_1747) {
            net.minecraft.class_1747 blockItem = (net.minecraft.class_1747) item;
            String bName = blockItem.method_7711().method_9539().toLowerCase();
            // These words overlap only partly with the path test below; "plant", "grass", "leaves"
            // and "sapling" count only through this translation-key check.
            if (bName.contains("flower") || bName.contains("tulip") || bName.contains("rose") || bName.contains("orchid") ||
                    bName.contains("daisy") || bName.contains("fungus") || bName.contains("mushroom") || bName.contains("sapling") ||
                    bName.contains("leaves") || bName.contains("plant") || bName.contains("grass") || bName.contains("spore")) {
                return new ProfessionConductionResult("§a* Organic Botanical Flora (-35 Matrix Strain & +20% Mana Efficiency)", 35, 0, 0, 0, 0.0f, 0.0f, 0.20f, 0.0f, 0.5f, 0.10f, false);
            }
        }
        // Gives the same flora result as the block branch and is reached by any item, block or
        // not, whose path contains one of these words.
        if (path.contains("herb") || path.contains("flower") || path.contains("leaf") || path.contains("bloom") ||
                path.contains("petal") || path.contains("blossom") || path.contains("spore") || path.contains("mushroom") ||
                path.contains("fungus")) {
            return new ProfessionConductionResult("§a* Organic Botanical Flora (-35 Matrix Strain & +20% Mana Efficiency)", 35, 0, 0, 0, 0.0f, 0.0f, 0.20f, 0.0f, 0.5f, 0.10f, false);
        }

        // Null means the item grants no profession bonus, so callers must check for it before
        // reading the result.
        return null;
    }
}
