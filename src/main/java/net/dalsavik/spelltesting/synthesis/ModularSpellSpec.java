/*
 * Holds a synthesized spell's tunable properties as public mutable fields and moves them to and
 * from a key-value tag whose keys all begin with "Modular". writeToNbt fills a tag the caller
 * supplies. readFromNbt builds a fresh instance from the field initializers and overwrites
 * whatever the tag provides. Enum fields travel as their constant names and the tradeoff list
 * travels as a list of strings. Some keys are checked for presence before reading and others are
 * read directly, so what a missing key produces depends on the field.
 */
package net.dalsavik.spelltesting.synthesis;

public class ModularSpellSpec {
    public SpellSynthesisResult.DeliveryForm form = SpellSynthesisResult.DeliveryForm.PROJECTILE;
    public SpellSynthesisResult.PrimaryElement dominantElement = SpellSynthesisResult.PrimaryElement.FIRE;
    public float[] elementalRatios = new float[10];
    public boolean isFrostfire = false;
    public String comboId = "";
    public String comboName = "";
    
    // Colors
    public float colorR = 1.0f, colorG = 0.5f, colorB = 0.1f;
    public float secondaryColorR = 1.0f, secondaryColorG = 1.0f, secondaryColorB = 1.0f;

    // Physical stats
    public SpellSynthesisResult.SpellResourceType resourceType = SpellSynthesisResult.SpellResourceType.MANA;
    public int resourceCost = 25;
    public float baseDamage = 16.0f;
    public float radius = 3.5f;
    public float range = 24.0f;
    public float speed = 1.85f;
    public int cooldownTicks = 30;
    public int durationTicks = 0;

    // Delivery matrix parameters
    public int chainCount = 0;
    public int forkCount = 0;
    public int pierceCount = 0;
    public float lifestealRatio = 0.0f;
    public float homingStrength = 0.0f;
    public boolean isTwinCast = false;
    public boolean isSpiralNova = false;
    public float projectileScale = 1.0f;

    // Tradeoffs & Stabilization parameters
    public java.util.List<String> activeTradeoffs = new java.util.ArrayList<>();
    public boolean hasLevitation = false;
    public float manaRegenBonus = 0.0f;
    public float castHasteBonus = 0.0f;
    public float speedBonus = 0.0f;
    public boolean hasPoise = false;
    public int invisibilityTicks = 0;
    public boolean slowFalling = false;

    // Elemental effects ranges & synergy parameters
    public float freezeRadius = 0.0f;
    public float igniteRadius = 0.0f;
    public float launchRadius = 0.0f;
    public float vacuumStrength = 0.0f;

    // Heat limiters & overheat thermodynamics
    public int rawHeat = 45;
    public int cooling = 0;
    public int instability = 0;
    public boolean isHarmonized = true;

    // Identification
    public String customName = "";
    public boolean isTransformation = false;
    /**
     * Also the fallback that writeToNbt stores when this field is null, so a written tag always
     * carries a mob id string.
     */
    public String transformationMobId = "minecraft:wolf";
    public String transformationTitle = "Wolf";

    // Reserved spell resource characteristics
    public boolean isReservedResource = false;
    public int reservedAmount = 0;

    // Elemental prefix & tint overrides
    public String elementalPrefix = "Infernal";
    public float hueR = 1.0f, hueG = 1.0f, hueB = 1.0f;
    public int addR = 0, addG = 0, addB = 0;

    /**
     * Adds keys to the given tag rather than returning a new one, so unrelated keys already in the
     * tag are kept. Enum fields must be non-null because name() is called on each of them.
     */
    public void writeToNbt(net.minecraft.class_2487 tag) {
        tag.method_10582("ModularForm", form.name());
        tag.method_10582("ModularDominantElement", dominantElement.name());
        tag.method_10556("ModularIsFrostfire", isFrostfire);
        // Null or empty combo strings are skipped rather than stored; readFromNbt then keeps the
        // empty-string default, so both cases read back as "".
        if (comboId != null && !comboId.isEmpty()) tag.method_10582("ModularComboId", comboId);
        if (comboName != null && !comboName.isEmpty()) tag.method_10582("ModularComboName", comboName);
        
        tag.method_10548("ModularColorR", colorR);
        tag.method_10548("ModularColorG", colorG);
        tag.method_10548("ModularColorB", colorB);
        tag.method_10548("ModularSecondaryColorR", secondaryColorR);
        tag.method_10548("ModularSecondaryColorG", secondaryColorG);
        tag.method_10548("ModularSecondaryColorB", secondaryColorB);

        tag.method_10582("ModularResourceType", resourceType.name());
        tag.method_10569("ModularResourceCost", resourceCost);
        tag.method_10548("ModularBaseDamage", baseDamage);
        tag.method_10548("ModularRadius", radius);
        tag.method_10548("ModularRange", range);
        tag.method_10548("ModularSpeed", speed);
        tag.method_10569("ModularCooldownTicks", cooldownTicks);
        tag.method_10569("ModularDurationTicks", durationTicks);

        tag.method_10569("ModularChainCount", chainCount);
        tag.method_10569("ModularForkCount", forkCount);
        tag.method_10569("ModularPierceCount", pierceCount);
        tag.method_10548("ModularLifestealRatio", lifestealRatio);
        tag.method_10548("ModularHomingStrength", homingStrength);
        tag.method_10556("ModularIsTwinCast", isTwinCast);
        tag.method_10556("ModularIsSpiralNova", isSpiralNova);

        tag.method_10556("ModularHasLevitation", hasLevitation);
        tag.method_10548("ModularManaRegenBonus", manaRegenBonus);
        tag.method_10548("ModularCastHasteBonus", castHasteBonus);
        tag.method_10548("ModularSpeedBonus", speedBonus);
        tag.method_10556("ModularHasPoise", hasPoise);
        tag.method_10569("ModularInvisibilityTicks", invisibilityTicks);
        tag.method_10556("ModularSlowFalling", slowFalling);

        tag.method_10548("ModularFreezeRadius", freezeRadius);
        tag.method_10548("ModularIgniteRadius", igniteRadius);
        tag.method_10548("ModularLaunchRadius", launchRadius);
        tag.method_10548("ModularVacuumStrength", vacuumStrength);
        tag.method_10569("ModularRawHeat", rawHeat);
        tag.method_10569("ModularCooling", cooling);
        tag.method_10569("ModularInstability", instability);
        tag.method_10556("ModularIsHarmonized", isHarmonized);

        // Stores true whenever the form is TRANSFORMATION, even if the flag itself is false, so
        // the stored flag never contradicts the stored form.
        tag.method_10556("ModularIsTransformation", isTransformation || form == SpellSynthesisResult.DeliveryForm.TRANSFORMATION);
        // Null id and title fall back to the same values as the field initializers.
        tag.method_10582("ModularTransformationMobId", transformationMobId != null ? transformationMobId : "minecraft:wolf");
        tag.method_10582("ModularTransformationTitle", transformationTitle != null ? transformationTitle : "Wolf");

        tag.method_10556("ModularIsReservedResource", isReservedResource);
        tag.method_10569("ModularReservedAmount", reservedAmount);

        tag.method_10582("ModularElementalPrefix", elementalPrefix != null ? elementalPrefix : "");
        tag.method_10548("ModularHueR", hueR);
        tag.method_10548("ModularHueG", hueG);
        tag.method_10548("ModularHueB", hueB);
        tag.method_10569("ModularAddR", addR);
        tag.method_10569("ModularAddG", addG);
        tag.method_10569("ModularAddB", addB);

        tag.method_10548("ModularProjectileScale", projectileScale);

        // The key is left out for a null or empty list, and readFromNbt treats a missing key as no
        // tradeoffs, so both cases read back as an empty list.
        if (activeTradeoffs != null && !activeTradeoffs.isEmpty()) {
            net.minecraft.class_2499 toList = new net.minecraft.class_2499();
            for (String to : activeTradeoffs) {
                toList.add(net.minecraft.class_2519.method_23256(to));
            }
            tag.method_10566("ModularTradeoffs", toList);
        }
        if (customName != null && !customName.isEmpty()) tag.method_10582("ModularCustomName", customName);
    }

    /**
     * Returns a new spec in every case; a null tag yields one with only the field initializer
     * values.
     */
    public static ModularSpellSpec readFromNbt(net.minecraft.class_2487 tag) {
        ModularSpellSpec spec = new ModularSpellSpec();
        if (tag == null) return spec;
        
        // valueOf throws on a name that matches no constant, and the empty catch then keeps the
        // default PROJECTILE instead of aborting the whole read.
        if (tag.method_10545("ModularForm")) {
            try {
                spec.form = SpellSynthesisResult.DeliveryForm.valueOf(tag.method_10558("ModularForm"));
            } catch (Exception e) {}
        }
        if (tag.method_10545("ModularDominantElement")) {
            try {
                spec.dominantElement = SpellSynthesisResult.PrimaryElement.valueOf(tag.method_10558("ModularDominantElement"));
            } catch (Exception e) {}
        }
        spec.isFrostfire = tag.method_10577("ModularIsFrostfire");
        if (tag.method_10545("ModularComboId")) spec.comboId = tag.method_10558("ModularComboId");
        if (tag.method_10545("ModularComboName")) spec.comboName = tag.method_10558("ModularComboName");

        // The explicit fallbacks repeat the field initializers (1.0, 0.5, 0.1), so a missing color
        // key leaves the default color.
        spec.colorR = tag.method_10545("ModularColorR") ? tag.method_10583("ModularColorR") : 1.0f;
        spec.colorG = tag.method_10545("ModularColorG") ? tag.method_10583("ModularColorG") : 0.5f;
        spec.colorB = tag.method_10545("ModularColorB") ? tag.method_10583("ModularColorB") : 0.1f;

        // This must come after the form is read, because a tag whose form is TRANSFORMATION sets
        // the flag even when the boolean key is missing or false.
        spec.isTransformation = tag.method_10577("ModularIsTransformation") || spec.form == SpellSynthesisResult.DeliveryForm.TRANSFORMATION;
        if (tag.method_10545("ModularTransformationMobId")) {
            spec.transformationMobId = tag.method_10558("ModularTransformationMobId");
        }
        if (tag.method_10545("ModularTransformationTitle")) {
            spec.transformationTitle = tag.method_10558("ModularTransformationTitle");
        }

        // Presence checks keep false and 0 for tags without these keys; the results match what a
        // direct read would give, since those are also the tag's defaults.
        if (tag.method_10545("ModularIsReservedResource")) {
            spec.isReservedResource = tag.method_10577("ModularIsReservedResource");
        }
        if (tag.method_10545("ModularReservedAmount")) {
            spec.reservedAmount = tag.method_10550("ModularReservedAmount");
        }

        if (tag.method_10545("ModularElementalPrefix")) spec.elementalPrefix = tag.method_10558("ModularElementalPrefix");
        if (tag.method_10545("ModularHueR")) spec.hueR = tag.method_10583("ModularHueR");
        if (tag.method_10545("ModularHueG")) spec.hueG = tag.method_10583("ModularHueG");
        if (tag.method_10545("ModularHueB")) spec.hueB = tag.method_10583("ModularHueB");
        if (tag.method_10545("ModularAddR")) spec.addR = tag.method_10550("ModularAddR");
        if (tag.method_10545("ModularAddG")) spec.addG = tag.method_10550("ModularAddG");
        if (tag.method_10545("ModularAddB")) spec.addB = tag.method_10550("ModularAddB");

        spec.secondaryColorR = tag.method_10545("ModularSecondaryColorR") ? tag.method_10583("ModularSecondaryColorR") : 1.0f;
        spec.secondaryColorG = tag.method_10545("ModularSecondaryColorG") ? tag.method_10583("ModularSecondaryColorG") : 1.0f;
        spec.secondaryColorB = tag.method_10545("ModularSecondaryColorB") ? tag.method_10583("ModularSecondaryColorB") : 1.0f;

        if (tag.method_10545("ModularResourceType")) {
            try {
                spec.resourceType = SpellSynthesisResult.SpellResourceType.valueOf(tag.method_10558("ModularResourceType"));
            } catch (Exception e) {}
        }
        // These are read without a presence check, so a missing key gives 0 or 0.0f instead of the
        // field default. For example, a tag lacking ModularResourceCost yields a cost of 0, not
        // 25.
        spec.resourceCost = tag.method_10550("ModularResourceCost");
        spec.baseDamage = tag.method_10583("ModularBaseDamage");
        spec.radius = tag.method_10583("ModularRadius");
        spec.range = tag.method_10583("ModularRange");
        spec.speed = tag.method_10583("ModularSpeed");
        spec.cooldownTicks = tag.method_10550("ModularCooldownTicks");
        spec.durationTicks = tag.method_10550("ModularDurationTicks");

        spec.chainCount = tag.method_10550("ModularChainCount");
        spec.forkCount = tag.method_10550("ModularForkCount");
        spec.pierceCount = tag.method_10550("ModularPierceCount");
        spec.lifestealRatio = tag.method_10583("ModularLifestealRatio");
        spec.homingStrength = tag.method_10583("ModularHomingStrength");
        spec.isTwinCast = tag.method_10577("ModularIsTwinCast");
        spec.isSpiralNova = tag.method_10577("ModularIsSpiralNova");

        spec.hasLevitation = tag.method_10577("ModularHasLevitation");
        spec.manaRegenBonus = tag.method_10583("ModularManaRegenBonus");
        spec.castHasteBonus = tag.method_10583("ModularCastHasteBonus");
        spec.speedBonus = tag.method_10583("ModularSpeedBonus");
        spec.hasPoise = tag.method_10577("ModularHasPoise");
        spec.invisibilityTicks = tag.method_10550("ModularInvisibilityTicks");
        spec.slowFalling = tag.method_10577("ModularSlowFalling");

        spec.freezeRadius = tag.method_10583("ModularFreezeRadius");
        spec.igniteRadius = tag.method_10583("ModularIgniteRadius");
        spec.launchRadius = tag.method_10583("ModularLaunchRadius");
        spec.vacuumStrength = tag.method_10583("ModularVacuumStrength");
        spec.rawHeat = tag.method_10550("ModularRawHeat");
        spec.cooling = tag.method_10550("ModularCooling");
        spec.instability = tag.method_10550("ModularInstability");
        // A missing key reads as false, although a freshly built spec starts as true.
        spec.isHarmonized = tag.method_10577("ModularIsHarmonized");

        // The presence check keeps the 1.0 default when the key is missing; a direct read would
        // give a scale of 0.
        if (tag.method_10545("ModularProjectileScale")) {
            spec.projectileScale = tag.method_10583("ModularProjectileScale");
        }

        if (tag.method_10545("ModularTradeoffs")) {
            // Type 8 is the NBT string tag id, so the list is read as strings and each one is
            // appended, in stored order, to the spec's initially empty list.
            net.minecraft.class_2499 toList = tag.method_10554("ModularTradeoffs", 8);
            for (int i = 0; i < toList.size(); i++) {
                spec.activeTradeoffs.add(toList.method_10608(i));
            }
        }
        if (tag.method_10545("ModularCustomName")) spec.customName = tag.method_10558("ModularCustomName");
        
        return spec;
    }
}
