/*
 * Turns a potion item stack into spell bonuses plus a colored badge label. analyze returns null
 * for a null or empty stack and for any item that is not a potion. A potion with no effects gets
 * one fixed result. Otherwise each effect adds to running totals and appends a label, and the
 * totals are packed into the immutable PotionConductionResult.
 */
package net.dalsavik.spelltesting.synthesis;

public class PotionMatrixConduction {

    /**
     * All fields are final and set once by the constructor. Badge strings begin with a §
     * formatting code, which colors the text when it is displayed.
     */
    public static class PotionConductionResult {
        public final String badge;
        public final int strainCooling;
        public final float manaEfficiencyBonus;
        public final float projectileSpeedBonus;
        public final float lifestealRatioBonus;
        public final float bonusHealing;
        public final boolean hasPoisonInfusion;
        public final boolean hasSwiftnessInfusion;
        public final boolean hasInvisibilityInfusion;

        public PotionConductionResult(String badge, int strainCooling, float manaEfficiencyBonus,
                                      float projectileSpeedBonus, float lifestealRatioBonus, float bonusHealing,
                                      boolean hasPoisonInfusion, boolean hasSwiftnessInfusion, boolean hasInvisibilityInfusion) {
            this.badge = badge;
            this.strainCooling = strainCooling;
            this.manaEfficiencyBonus = manaEfficiencyBonus;
            this.projectileSpeedBonus = projectileSpeedBonus;
            this.lifestealRatioBonus = lifestealRatioBonus;
            this.bonusHealing = bonusHealing;
            this.hasPoisonInfusion = hasPoisonInfusion;
            this.hasSwiftnessInfusion = hasSwiftnessInfusion;
            this.hasInvisibilityInfusion = hasInvisibilityInfusion;
        }
    }

    public static PotionConductionResult analyze(net.minecraft.class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;
        net.minecraft.class_1792 item = stack.method_7909();
        
        if (item instanceof net.minecraft.class_1812) {
            java.util.List<net.minecraft.class_1293> effects = net.minecraft.class_1844.method_8067(stack);
            // An effect-free potion always gives 30 strain cooling and 0.05 mana efficiency, and
            // no other bonus or infusion flag.
            if (effects.isEmpty()) {
                // Purified Water
                return new PotionConductionResult("§b* Purified Water Vial (-30 Matrix Strain Liquid Cooling)", 30, 0.05f, 0.0f, 0.0f, 0.0f, false, false, false);
            }

            float manaEff = 0.0f;
            float speedBonus = 0.0f;
            float lifesteal = 0.0f;
            float heal = 0.0f;
            boolean poison = false;
            boolean swiftness = false;
            boolean invis = false;
            
            // Each effect appends "Label, " and the closing step trims the final separator.
            StringBuilder badgeName = new StringBuilder("§d* Alchemical Extract (");
            
            for (net.minecraft.class_1293 inst : effects) {
                // Each effect takes exactly one branch, so it counts once. The amplifier starts at
                // 0 for level I, which is why 1 is added before scaling: an amplifier of 1 gives 8
                // × 2 = 16 healing plus 0.15 lifesteal.
                if (inst.method_5579() == net.minecraft.class_1294.field_5915 || inst.method_5579() == net.minecraft.class_1294.field_5924) {
                    // Instant Health or Regeneration
                    heal += 8.0f * (inst.method_5578() + 1);
                    lifesteal += 0.15f;
                    badgeName.append("Vitality Infusion, ");
                } else if (inst.method_5579() == net.minecraft.class_1294.field_5904 || inst.method_5579() == net.minecraft.class_1294.field_5917) {
                    // Speed or Haste
                    speedBonus += 0.4f * (inst.method_5578() + 1);
                    swiftness = true;
                    badgeName.append("Windfury Swiftness, ");
                } else if (inst.method_5579() == net.minecraft.class_1294.field_5899 || inst.method_5579() == net.minecraft.class_1294.field_5920) {
                    // Poison or Wither
                    poison = true;
                    badgeName.append("Corrosive Venom, ");
                } else if (inst.method_5579() == net.minecraft.class_1294.field_5918) {
                    // Fire Resistance
                    manaEff += 0.2f;
                    badgeName.append("Flame Shielding, ");
                } else if (inst.method_5579() == net.minecraft.class_1294.field_5905) {
                    // Invisibility
                    invis = true;
                    badgeName.append("Shadow Cloak, ");
                } else if (inst.method_5579() == net.minecraft.class_1294.field_5910) {
                    // Strength
                    manaEff += 0.15f;
                    badgeName.append("Brute Might, ");
                } else {
                    // Generic Effects
                    manaEff += 0.1f;
                    badgeName.append("Arcane Solvent, ");
                }
            }
            
            // Cuts the trailing ", " before closing the parenthesis, so one Strength effect gives
            // "...(Brute Might)". The Math.max guard keeps the substring bound non-negative.
            String badgeStr = badgeName.substring(0, Math.max(0, badgeName.length() - 2)) + ")";
            // Every potion that has effects reports 45 strain cooling, whatever those effects are.
            return new PotionConductionResult(badgeStr, 45, manaEff, speedBonus, lifesteal, heal, poison, swiftness, invis);
        }
        return null;
    }
}
