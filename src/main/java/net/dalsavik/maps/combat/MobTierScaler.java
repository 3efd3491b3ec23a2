/*
 * Applies dungeon stat modifiers to a living mob and rewrites its nameplate. scaleMob first totals
 * the health, haste and added-damage values from the tablet affix compound. For health, attack,
 * armor, speed and knockback resistance it then removes and re-adds tier, affix and champion
 * modifiers under fixed UUIDs, and finally calls updateNameplate. applyMythicScaling adds its own
 * health and attack modifiers under separate UUIDs, and the spawner calls it after scaleMob. Since
 * every modifier is removed by UUID before it is added, rerunning either method replaces the old
 * values instead of stacking them.
 */
package net.dalsavik.maps.combat;

import java.util.List;
import java.util.UUID;

import net.dalsavik.maps.affix.MapAffixDefinition;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_5134;

/**
 * Scales dungeon mobs according to the active map tier (1-16),
 * tablet-rolled affixes (e.g. Monster Health +x%, Monster Haste +x%),
 * and champion elite modifiers.
 */
public final class MobTierScaler {

    // Attribute Modifier UUIDs
    public static final UUID TIER_HP_ID           = UUID.fromString("e5a00001-0001-4000-8000-000000000001");
    public static final UUID TIER_ATK_ID          = UUID.fromString("e5a00001-0001-4000-8000-000000000002");
    public static final UUID TIER_ARMOR_ID        = UUID.fromString("e5a00001-0001-4000-8000-000000000003");
    public static final UUID TIER_SPEED_ID        = UUID.fromString("e5a00001-0001-4000-8000-000000000004");
    public static final UUID TIER_KB_ID           = UUID.fromString("e5a00001-0001-4000-8000-000000000005");

    /**
     * The tablet affix modifiers are only added when their total is positive. A later call with no
     * such affix leaves any earlier affix modifier in place.
     */
    public static final UUID AFFIX_HP_ID          = UUID.fromString("e5a00002-0001-4000-8000-000000000001");
    public static final UUID AFFIX_ATK_ID         = UUID.fromString("e5a00002-0001-4000-8000-000000000002");
    public static final UUID AFFIX_SPEED_ID       = UUID.fromString("e5a00002-0001-4000-8000-000000000003");

    /**
     * The champion modifiers are added only when the champion flag is set, or the matching
     * champion affix is present.
     */
    public static final UUID CHAMP_HP_ID          = UUID.fromString("e5a00003-0001-4000-8000-000000000001");
    public static final UUID CHAMP_ATK_ID         = UUID.fromString("e5a00003-0001-4000-8000-000000000002");
    public static final UUID CHAMP_ARMOR_ID       = UUID.fromString("e5a00003-0001-4000-8000-000000000003");
    public static final UUID CHAMP_SPEED_ID       = UUID.fromString("e5a00003-0001-4000-8000-000000000004");
    public static final UUID CHAMP_KB_ID          = UUID.fromString("e5a00003-0001-4000-8000-000000000005");

    /**
     * The Mythic IDs are separate from the tier IDs, so Mythic scaling adds to tier scaling rather
     * than replacing it.
     */
    public static final UUID MYTHIC_HP_ID         = UUID.fromString("e5a00004-0001-4000-8000-000000000001");
    public static final UUID MYTHIC_ATK_ID        = UUID.fromString("e5a00004-0001-4000-8000-000000000002");

    private MobTierScaler() {}

    /**
     * Scales a mob spawned in a dungeon room, and formats its nameplate.
     */
    public static void scaleMob(class_1309 mob, int tier, class_2487 tabletAffixes, boolean isChampion, List<ChampionAffix> championAffixes) {
        // Does nothing when the mob's world reports the client side, so stats are only changed on
        // the server.
        if (mob == null || mob.method_37908().method_8608()) return;
        // Tiers are clamped to 1–16, so tier 20 scales like 16 and tier 0 scales like 1. The
        // clamped tier is also what the nameplate shows.
        int clampedTier = Math.max(1, Math.min(16, tier));

        // 1. Calculate combined affix percentages from the tablet
        double affixHpBonus = 0.0;
        double affixSpeedBonus = 0.0;
        double affixAddedDamage = 0.0;

        if (tabletAffixes != null) {
            // Top-level keys are matched case-insensitively against the health and haste affix
            // IDs. Any key shaped like added_*_damage counts toward attack.
            for (String key : tabletAffixes.method_10541()) {
                if (key.equalsIgnoreCase(MapAffixDefinition.MONSTER_HEALTH.getId())) {
                    affixHpBonus += tabletAffixes.method_10574(key);
                } else if (key.equalsIgnoreCase(MapAffixDefinition.MONSTER_HASTE.getId())) {
                    affixSpeedBonus += tabletAffixes.method_10574(key);
                } else if (key.toLowerCase().startsWith("added_") && key.toLowerCase().endsWith("_damage")) {
                    affixAddedDamage += tabletAffixes.method_10574(key);
                }
            }

            // Also read from an "affixes" list of compounds if present
            class_2499 listTag = tabletAffixes.method_10573("affixes", 9)
                    ? tabletAffixes.method_10554("affixes", 10)
                    : (tabletAffixes.method_10573("Affixes", 9)
                        ? tabletAffixes.method_10554("Affixes", 10)
                        : null);

            if (listTag != null) {
                for (int i = 0; i < listTag.size(); i++) {
                    class_2487 comp = listTag.method_10602(i);
                    String id = comp.method_10558("id");
                    double val = comp.method_10574("value");
                    if (MapAffixDefinition.MONSTER_HEALTH.getId().equalsIgnoreCase(id)) {
                        affixHpBonus += val;
                    } else if (MapAffixDefinition.MONSTER_HASTE.getId().equalsIgnoreCase(id)) {
                        affixSpeedBonus += val;
                    } else if (id.toLowerCase().startsWith("added_") && id.toLowerCase().endsWith("_damage")) {
                        affixAddedDamage += val;
                    }
                }
            }
        }

        // 2. Health Scaling
        class_1324 hpAttr = mob.method_5996(class_5134.field_23716);
        if (hpAttr != null) {
            // A tier 5 mob gets a 2.5 health multiplier, and a tier 16 mob gets 8.0.
            double tierHpMult = 0.5 * clampedTier; // Adds +50% health per tier (e.g. Tier 5 = +250% health)
            hpAttr.method_6200(TIER_HP_ID);
            hpAttr.method_26837(new class_1322(TIER_HP_ID, "Tier Health Scaling", tierHpMult, class_1322.class_1323.field_6330));

            // Tablet and champion health use a different operation from the tier modifier. A
            // champion always gets the 0.5 bonus, whatever its affixes.
            if (affixHpBonus > 0) {
                hpAttr.method_6200(AFFIX_HP_ID);
                hpAttr.method_26837(new class_1322(AFFIX_HP_ID, "Tablet Health Affix", affixHpBonus, class_1322.class_1323.field_6331));
            }

            if (isChampion) {
                hpAttr.method_6200(CHAMP_HP_ID);
                hpAttr.method_26837(new class_1322(CHAMP_HP_ID, "Champion Elite Health", 0.5, class_1322.class_1323.field_6331));
            }

            // Refresh active health to max
            mob.method_6033(mob.method_6063());
        }

        // 3. Attack Damage Scaling
        class_1324 atkAttr = mob.method_5996(class_5134.field_23721);
        if (atkAttr != null) {
            // Tier 16 gives a 4.0 attack multiplier.
            double tierAtkMult = 0.25 * clampedTier; // Adds +25% attack per tier
            atkAttr.method_6200(TIER_ATK_ID);
            atkAttr.method_26837(new class_1322(TIER_ATK_ID, "Tier Attack Scaling", tierAtkMult, class_1322.class_1323.field_6330));

            if (affixAddedDamage > 0) {
                atkAttr.method_6200(AFFIX_ATK_ID);
                atkAttr.method_26837(new class_1322(AFFIX_ATK_ID, "Tablet Added Damage", affixAddedDamage, class_1322.class_1323.field_6331));
            }

            // Extra attack for a champion needs the EXTRA_DAMAGE affix, not just the champion
            // flag.
            if (isChampion && championAffixes != null && championAffixes.contains(ChampionAffix.EXTRA_DAMAGE)) {
                atkAttr.method_6200(CHAMP_ATK_ID);
                atkAttr.method_26837(new class_1322(CHAMP_ATK_ID, "Champion Extra Damage", 0.5, class_1322.class_1323.field_6331));
            }
        }

        // 4. Armor Scaling
        class_1324 armorAttr = mob.method_5996(class_5134.field_23724);
        if (armorAttr != null) {
            // Armor is added as a flat amount. Tier 10 gives 12 points, and tier 16 gives 19.2.
            double bonusArmor = Math.min(20.0, 1.2 * clampedTier); // Adds up to 20 armor points
            armorAttr.method_6200(TIER_ARMOR_ID);
            armorAttr.method_26837(new class_1322(TIER_ARMOR_ID, "Tier Armor Bonus", bonusArmor, class_1322.class_1323.field_6328));

            if (isChampion) {
                armorAttr.method_6200(CHAMP_ARMOR_ID);
                armorAttr.method_26837(new class_1322(CHAMP_ARMOR_ID, "Champion Armor", 4.0, class_1322.class_1323.field_6328));
            }
        }

        // 5. Movement Speed Scaling
        class_1324 speedAttr = mob.method_5996(class_5134.field_23719);
        if (speedAttr != null) {
            // Tier 10 gives a 0.12 speed multiplier.
            double tierSpeedMult = 0.012 * clampedTier; // Adds +1.2% speed per tier
            speedAttr.method_6200(TIER_SPEED_ID);
            speedAttr.method_26837(new class_1322(TIER_SPEED_ID, "Tier Speed Bonus", tierSpeedMult, class_1322.class_1323.field_6330));

            if (affixSpeedBonus > 0) {
                speedAttr.method_6200(AFFIX_SPEED_ID);
                speedAttr.method_26837(new class_1322(AFFIX_SPEED_ID, "Tablet Haste Affix", affixSpeedBonus, class_1322.class_1323.field_6331));
            }

            // Champion speed also needs the HASTE affix to be present.
            if (isChampion && championAffixes != null && championAffixes.contains(ChampionAffix.HASTE)) {
                speedAttr.method_6200(CHAMP_SPEED_ID);
                speedAttr.method_26837(new class_1322(CHAMP_SPEED_ID, "Champion Haste", 0.4, class_1322.class_1323.field_6331));
            }
        }

        // 6. Knockback Resistance
        class_1324 kbAttr = mob.method_5996(class_5134.field_23718);
        if (kbAttr != null) {
            // Capped at 0.7, so tier 16 gives 0.64. A champion adds a further 0.2, for 0.84 in
            // total.
            double tierKb = Math.min(0.7, 0.04 * clampedTier);
            kbAttr.method_6200(TIER_KB_ID);
            kbAttr.method_26837(new class_1322(TIER_KB_ID, "Tier Knockback Resistance", tierKb, class_1322.class_1323.field_6328));

            if (isChampion) {
                kbAttr.method_6200(CHAMP_KB_ID);
                kbAttr.method_26837(new class_1322(CHAMP_KB_ID, "Champion Knockback Resistance", 0.2, class_1322.class_1323.field_6328));
            }
        }

        // 7. Update Nameplate
        updateNameplate(mob, clampedTier, isChampion, championAffixes);
    }

    /**
     * Formats a color-coded nameplate showing tier, champion title, and active affixes.
     */
    public static void updateNameplate(class_1309 mob, int tier, boolean isChampion, List<ChampionAffix> affixes) {
        // The name is always rebuilt from the entity type's name, so a custom name set earlier is
        // replaced.
        String baseName = mob.method_5864().method_5897().getString();
        // A champion with no affixes, or a null list, gets the plain nameplate.
        if (isChampion && affixes != null && !affixes.isEmpty()) {
            StringBuilder affixStr = new StringBuilder();
            for (int i = 0; i < affixes.size(); i++) {
                // Two affixes produce a list such as "A • B", with the separator only between
                // entries.
                if (i > 0) affixStr.append(" • ");
                affixStr.append(affixes.get(i).getDisplayName());
            }

            // Tier color gradient
            class_124 tierColor = tier <= 5 ? class_124.field_1068
                    : tier <= 10 ? class_124.field_1054
                    : tier <= 15 ? class_124.field_1061
                    : class_124.field_1064;

            // More than one affix turns the title into "Elite Champion". For example, tier 12 with
            // two affixes gives "[T12 Elite Champion] ".
            String champTitle = affixes.size() > 1 ? "[T" + tier + " Elite Champion] " : "[T" + tier + " Champion] ";

            class_2561 name = class_2561.method_43470("★ ").method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470(champTitle).method_27692(tierColor))
                    .method_10852(class_2561.method_43470(baseName + " ").method_27692(class_124.field_1054))
                    .method_10852(class_2561.method_43470("<" + affixStr + ">").method_27692(class_124.field_1075));

            mob.method_5665(name);
            // Only the champion branch sets the visibility flag to true; the plain branch sets it
            // to false.
            mob.method_5880(true);
        } else {
            class_2561 name = class_2561.method_43470("[T" + tier + "] ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(baseName).method_27692(class_124.field_1068));
            mob.method_5665(name);
            mob.method_5880(false);
        }
    }

    /**
     * Boosts mob health and damage based on Mythic+ keystone level and Fortified affix.
     */
    public static void applyMythicScaling(class_1309 mob, int keystoneLevel, boolean hasFortified) {
        // A keystone level of zero or below adds no Mythic modifiers. The client side is skipped,
        // as it is in scaleMob.
        if (mob == null || keystoneLevel <= 0 || mob.method_37908().method_8608()) return;

        class_1324 hpAttr = mob.method_5996(class_5134.field_23716);
        if (hpAttr != null) {
            // At keystone 10 with Fortified, health gets 0.8 + 0.3 = 1.1, and health is then
            // refilled to the new maximum.
            double hpMult = (0.08 * keystoneLevel) + (hasFortified ? 0.30 : 0.0); // Scaled +8% per keystone level
            hpAttr.method_6200(MYTHIC_HP_ID);
            hpAttr.method_26837(new class_1322(MYTHIC_HP_ID, "Mythic+ Health Scaling", hpMult, class_1322.class_1323.field_6331));
            mob.method_6033(mob.method_6063());
        }

        class_1324 atkAttr = mob.method_5996(class_5134.field_23721);
        if (atkAttr != null) {
            // At keystone 10 with Fortified, attack gets 0.6 + 0.2 = 0.8.
            double atkMult = (0.06 * keystoneLevel) + (hasFortified ? 0.20 : 0.0); // Scaled +6% per keystone level
            atkAttr.method_6200(MYTHIC_ATK_ID);
            atkAttr.method_26837(new class_1322(MYTHIC_ATK_ID, "Mythic+ Attack Scaling", atkMult, class_1322.class_1323.field_6331));
        }
    }
}
