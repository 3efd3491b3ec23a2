/*
 * Decides which living entities count as hostile and gives each one a level and an elemental
 * affinity. applyScaling runs on the server, writes affinity and level tags, rolls a visual size,
 * adds health, attack and armor modifiers, and caps follow range. modifyIncomingDamage and
 * applyElementalAttack use the affinity to change damage taken and to add effects on hit. Every
 * public entry point except isRpgVariant and getLevelColor treats the Overworld and the building
 * dimension as unscaled: level 1, affinity NONE, damage unchanged, no scaling. After applyScaling
 * has tagged a mob, getAffinity returns the stored affinity, because it reads the tag before any
 * class check.
 */
package net.dalsavik.cosmicrpg.mob;

import java.util.UUID;

import net.dalsavik.cosmicrpg.mob.archetype.caster.RpgSpellcasterEntity;
import net.dalsavik.cosmicrpg.mob.archetype.skeleton.RpgKnightSkeletonEntity;
import net.dalsavik.cosmicrpg.mob.archetype.spider.ShootingSpiderEntity;
import net.dalsavik.cosmicrpg.mob.archetype.zombie.RpgGhoulEntity;
import net.dalsavik.cosmicrpg.mob.base.BaseAquaticRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseBeastRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseEndRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseFlyingRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseFungalRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseGlacialRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseNetherRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseSwarmerRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseTitanRpgMob;
import net.dalsavik.cosmicrpg.mob.boss.ArcaneSentinelEntity;
import net.dalsavik.cosmicrpg.mob.boss.AstralSeraphEntity;
import net.dalsavik.cosmicrpg.mob.boss.CelestialArchonEntity;
import net.dalsavik.cosmicrpg.mob.boss.ChronoWeaverEntity;
import net.dalsavik.cosmicrpg.mob.boss.PrimordialDragonEntity;
import net.dalsavik.cosmicrpg.mob.boss.SolarColossusEntity;
import net.dalsavik.cosmicrpg.mob.boss.TempestSovereignEntity;
import net.dalsavik.cosmicrpg.mob.boss.TitanOfTheDeepEntity;
import net.dalsavik.cosmicrpg.mob.boss.VoidArbiterEntity;
import net.dalsavik.cosmicrpg.mob.mutation.RpgScaleAccessor;
import net.dalsavik.cosmicrpg.mob.scaling.DimensionScalingRegistry;
import net.dalsavik.maps.boss.BaseMapBossEntity;
import net.dalsavik.realm.entity.wyrd.WyrdMob;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1296;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1421;
import net.minecraft.class_1439;
import net.minecraft.class_1473;
import net.minecraft.class_1480;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1569;
import net.minecraft.class_1571;
import net.minecraft.class_1588;
import net.minecraft.class_1590;
import net.minecraft.class_1593;
import net.minecraft.class_1606;
import net.minecraft.class_1621;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4760;
import net.minecraft.class_4836;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_8103;

import software.bernie.geckolib.animatable.GeoEntity;

public class MobScalingManager {

    /**
     * Fixed modifier ids let applyScaling see that its modifier is already on an attribute and
     * skip it, so repeat calls do not stack bonuses.
     */
    private static final UUID MOB_HP_MOD_ID = UUID.fromString("d0531c03-0001-4000-8000-000000000001");
    private static final UUID MOB_ATK_MOD_ID = UUID.fromString("d0531c03-0001-4000-8000-000000000002");
    private static final UUID MOB_ARMOR_MOD_ID = UUID.fromString("d0531c03-0001-4000-8000-000000000003");

    /**
     * Check order decides the result: players and entities tagged "ancient_morph_dummy" are
     * rejected first, and WyrdMob is accepted before the passive-class exclusions can reject it.
     */
    public static boolean isHostileMonster(class_1309 entity) {
        if (entity == null) return false;
        if (entity instanceof class_1657) return false;
        if (entity.method_5752().contains("ancient_morph_dummy")) return false;
        if (entity instanceof WyrdMob) return true;

        // Peaceful & defensive mobs
        if (entity instanceof class_1296) return false;
        if (entity instanceof class_1480) return false;
        if (entity instanceof class_1421) return false;
        if (entity instanceof class_1439) return false;
        if (entity instanceof class_1473) return false;
        if (entity instanceof class_1646) return false;

        // Standard Hostiles
        if (entity.method_5864().method_5891() == class_1311.field_6302) return true;
        // A mob that targets a player or whose method_6510 is true counts as hostile, so the
        // answer for a neutral mob can change between calls.
        if (entity instanceof class_1308 mob && (mob.method_5968() instanceof class_1657 || mob.method_6510())) return true;
        if (entity instanceof class_1569 || entity instanceof class_1588 || entity instanceof class_1621 ||
            entity instanceof class_1571 || entity instanceof class_1593 || entity instanceof class_1606 ||
            entity instanceof class_4760 || entity instanceof class_4836 || entity instanceof class_1590 ||
            entity instanceof class_1528 || entity instanceof class_1510) return true;

        return false;
    }

    /**
     * A true result marks the mob as elite in applyScaling: the listed archetype and base classes
     * qualify, and so does any entity tagged "ancient_rpg_mutated".
     */
    public static boolean isRpgVariant(class_1309 entity) {
        if (entity == null) return false;
        return entity instanceof ShootingSpiderEntity || entity instanceof RpgGhoulEntity ||
               entity instanceof RpgKnightSkeletonEntity || entity instanceof RpgSpellcasterEntity ||
               entity instanceof BaseFlyingRpgMob || entity instanceof BaseBeastRpgMob ||
               entity instanceof BaseAquaticRpgMob || entity instanceof BaseSwarmerRpgMob ||
               entity instanceof BaseTitanRpgMob || entity instanceof BaseNetherRpgMob ||
               entity instanceof BaseEndRpgMob || entity instanceof BaseGlacialRpgMob ||
               entity instanceof BaseFungalRpgMob || entity instanceof BaseCelestialRpgMob ||
               entity.method_5752().contains("ancient_rpg_mutated");
    }

    /**
     * Non-hostile or null mobs get level 1, as do mobs in the Overworld or the building dimension.
     * A WyrdMob gets at least 45, so a registry level of 30 becomes 45 while 60 stays 60.
     */
    public static int calculateMobLevel(class_1309 mob) {
        if (mob == null || !isHostileMonster(mob)) {
            return 1;
        }

        // With a null world the dimension check is skipped and the registry decides the level.
        if (mob.method_37908() != null) {
            if (mob.method_37908().method_27983() == class_1937.field_25179
                    || mob.method_37908().method_27983() == ModDimensions.BUILDING_DIMENSION_KEY) {
                return 1;
            }
        }

        if (mob instanceof WyrdMob) {
            int baseLevel = DimensionScalingRegistry.calculateLevel(mob);
            return Math.max(baseLevel, 45); 
        }

        // All other dimensions use the scaling registry's level
        return DimensionScalingRegistry.calculateLevel(mob);
    }

    /**
     * Bands are tested from the highest down, so each level takes the first band it reaches: 50
     * and up, 35–49, 20–34, 10–19, and everything below 10, including zero or negative values.
     */
    public static class_124 getLevelColor(int level) {
    if (level >= 50) return class_124.field_1079;
    if (level >= 35) return class_124.field_1061;
    if (level >= 20) return class_124.field_1065;
    if (level >= 10) return class_124.field_1054;
    return class_124.field_1068; 
    }
    public static MobAffinity getAffinity(class_1309 mob) {
        if (mob == null || !isHostileMonster(mob)) return MobAffinity.NONE;
        // Mobs in the Overworld and the building dimension have no affinity
        if (mob.method_37908() != null) {
            if (mob.method_37908().method_27983() == class_1937.field_25179
                    || mob.method_37908().method_27983() == ModDimensions.BUILDING_DIMENSION_KEY) {
                return MobAffinity.NONE;
            }
        }
        // A stored affinity tag wins over every class rule, and the first matching tag is used; an
        // unreadable suffix returns NONE without falling through to the class checks.
        for (String tag : mob.method_5752()) if (tag.startsWith("ancient_mob_affinity:")) return MobAffinity.fromId(tag.substring("ancient_mob_affinity:".length()));

        if (mob instanceof BaseFlyingRpgMob flying) return flying.getMobAffinity();
        if (mob instanceof BaseBeastRpgMob beast) return beast.getMobAffinity();
        if (mob instanceof BaseAquaticRpgMob aquatic) return aquatic.getMobAffinity();
        if (mob instanceof BaseSwarmerRpgMob swarmer) return swarmer.getMobAffinity();
        if (mob instanceof BaseTitanRpgMob titan) return titan.getMobAffinity();
        if (mob instanceof BaseNetherRpgMob nether) return nether.getMobAffinity();
        if (mob instanceof BaseEndRpgMob end) return end.getMobAffinity();
        if (mob instanceof BaseGlacialRpgMob glacial) return glacial.getMobAffinity();
        if (mob instanceof BaseFungalRpgMob fungal) return fungal.getMobAffinity();
        if (mob instanceof BaseCelestialRpgMob celestial) return celestial.getMobAffinity();

        // Elements map as follows: STORM gives LIGHTNING, VOID gives DARK, both ARCANE and HOLY
        // give HOLY, and PHYSICAL gives NONE. The switch expression has no default, so a new
        // element constant stops compilation until it is mapped.
        if (mob instanceof ShootingSpiderEntity spider) return switch (spider.getSpiderVariant().getElement()) {
            case FIRE -> MobAffinity.FIRE; case FROST -> MobAffinity.FROST; case STORM -> MobAffinity.LIGHTNING;
            case NATURE -> MobAffinity.NATURE; case VOID -> MobAffinity.DARK; case ARCANE -> MobAffinity.HOLY; case HOLY -> MobAffinity.HOLY; case PHYSICAL -> MobAffinity.NONE;
        };

        if (mob instanceof RpgSpellcasterEntity caster) return switch (caster.getSpellcasterVariant().getElement()) {
            case FIRE -> MobAffinity.FIRE; case FROST -> MobAffinity.FROST; case STORM -> MobAffinity.LIGHTNING;
            case NATURE -> MobAffinity.NATURE; case VOID -> MobAffinity.DARK; case ARCANE -> MobAffinity.HOLY; case HOLY -> MobAffinity.HOLY; case PHYSICAL -> MobAffinity.NONE;
        };
        return MobAffinity.NONE;
    }

    public static void applyScaling(class_1309 mob) {
        // The client-side world flag stops scaling there, so modifiers and tags are only written
        // on the server.
        if (mob == null || mob.method_37908().field_9236) return;
        if (mob.method_37908().method_27983() == ModDimensions.BUILDING_DIMENSION_KEY
                || mob.method_37908().method_27983() == class_1937.field_25179) return;
        if (!isHostileMonster(mob)) {
            return;
        }

        int level = MobScalingManager.calculateMobLevel(mob);
        MobAffinity affinity = MobScalingManager.getAffinity(mob);
        // A mob is elite if it is an RPG variant or has any affinity other than NONE; elites gain
        // flat HP and attack bonuses below.
        boolean isElite = MobScalingManager.isRpgVariant(mob) || affinity != MobAffinity.NONE;

        // These tags persist the rolled affinity and level, and getAffinity reads the affinity tag
        // back first on later calls.
        mob.method_5752().add("ancient_mob_affinity:" + affinity.name());
        mob.method_5752().add("ancient_mob_level:" + level);
        // The namespace of the entity type's registry id decides below whether GeckoLib entities
        // may be resized.
        String entityNamespace = class_7923.field_41177.method_10221(mob.method_5864()).method_12836();

        // GeckoLib entities are resized only when their namespace starts with "dalsavik" or
        // is "ancient_maps". All other entities qualify.
        boolean supportsVisualScale = !(mob instanceof GeoEntity)
                || entityNamespace.startsWith("dalsavik")
                || entityNamespace.equals("ancient_maps");

        // Per-entity independent size randomization
        if (supportsVisualScale && mob instanceof RpgScaleAccessor scaleAccessor) {
            // The scale is only rolled while it is still 1.0, so a scale set earlier is kept. A
            // random value of 0.5 gives 1.175, which rounds to 1.18; results run from 1.00 to
            // 1.35, and a roll that lands on exactly 1.00 is rolled again on the next call.
            if (scaleAccessor.getRpgScale() == 1.0f) {
                // Roll this instance's size deviation (up to +35%)
                float randomVariance = 1.0f + (mob.method_6051().method_43057() * 0.35f);
                // Snap to 2 decimal places for clean precision
                randomVariance = (float) (Math.round(randomVariance * 100.0f) / 100.0f);
                scaleAccessor.setRpgScale(randomVariance);
            }
        }

        // Minecells mobs get an extra 0.20 on both the HP and attack bonuses, added after damping.
        boolean isMineCells = class_7923.field_41177.method_10221(mob.method_5864()).method_12836().equals("minecells");
        boolean isAncientMapMob = mob instanceof BaseMapBossEntity
            || mob.method_5752().contains("ancient_maps:dungeon_mob")
            || mob.method_5752().contains("ancient_maps:boss");

        // Ancient-Maps dungeon/boss entities are excluded from the attribute scaling below.
        if (isAncientMapMob) {
            // This return happens after the tags and size roll, so Ancient-Maps mobs are still
            // tagged and resized but get no attribute bonuses and no follow-range cap.
            return;
        }
        // Levels past 1 drive every bonus, so level 1 gives zero, and the floor at 0 keeps a level
        // of 0 or less from making the bonus negative.
        double lProgress = Math.max(0, level - 1);

        class_1324 hpAttr = mob.method_5996(class_5134.field_23716);
        // The modifier is added only if one with this id is absent, so repeated scaling does not
        // stack.
        if (hpAttr != null && hpAttr.method_6199(MOB_HP_MOD_ID) == null) {
            double baseHp = hpAttr.method_6201();
            // Flatten the curve for mobs with a base HP above 30
            double hpDamp = (baseHp > 30.0) ? Math.max(0.35, Math.sqrt(30.0 / baseHp)) : 1.0;
            // At level 11, lProgress is 10, giving 10 × 0.10 + 1.0^1.4 × 0.30 = 1.30 before
            // damping; the elite and Minecells additions come after damping, so they apply in
            // full.
            double bonusHpMult = ((lProgress * 0.10) + Math.pow(lProgress / 10.0, 1.4) * 0.30) * hpDamp;
            if (isElite) bonusHpMult += 0.30; 
            if (isMineCells) bonusHpMult += 0.20;
            hpAttr.method_26837(new class_1322(MOB_HP_MOD_ID, "Distance Level HP", bonusHpMult, class_1322.class_1323.field_6330));
            // Current health is set to the new maximum so the mob starts at full health instead of
            // keeping its pre-bonus health.
            mob.method_6033(mob.method_6063());
        }

        class_1324 atkAttr = mob.method_5996(class_5134.field_23721);
        if (atkAttr != null && atkAttr.method_6199(MOB_ATK_MOD_ID) == null) {
            double baseAtk = atkAttr.method_6201();
            // Damp the bonus for mobs whose base attack exceeds 4.0
            double atkDamp = Math.min(1.0, 4.0 / Math.max(4.0, baseAtk));
            
            // At level 11 this is 10 × 0.09 + 1.0^1.35 × 0.25 = 1.15 before damping and the elite
            // and Minecells additions.
            double bonusAtkMult = ((lProgress * 0.09) + Math.pow(lProgress / 10.0, 1.35) * 0.25) * atkDamp;
            if (isElite) bonusAtkMult += 0.25;
            if (isMineCells) bonusAtkMult += 0.20;
            atkAttr.method_26837(new class_1322(MOB_ATK_MOD_ID, "Distance Level ATK", bonusAtkMult, class_1322.class_1323.field_6330));
        }

        class_1324 armorAttr = mob.method_5996(class_5134.field_23724);
        if (armorAttr != null && armorAttr.method_6199(MOB_ARMOR_MOD_ID) == null) {
            // Armor uses a flat amount with a different operation from HP and attack: 0.20 per
            // level past 1, so level 11 gives 2.0, and the 15.0 cap is reached at level 76.
            double bonusArmor = Math.min(15.0, lProgress * 0.20);
            armorAttr.method_26837(new class_1322(MOB_ARMOR_MOD_ID, "Distance Level Armor", bonusArmor, class_1322.class_1323.field_6328));
        }

        class_1324 followAttr = mob.method_5996(class_5134.field_23717);
        // The follow-range cap is not guarded by a modifier id, so it runs on every call; it sets
        // the base value and only ever lowers it.
        if (followAttr != null) {
            boolean isBoss = mob instanceof BaseTitanRpgMob
                || mob instanceof VoidArbiterEntity
                || mob instanceof SolarColossusEntity
                || mob instanceof PrimordialDragonEntity
                || mob instanceof TempestSovereignEntity
                || mob instanceof TitanOfTheDeepEntity
                || mob instanceof ChronoWeaverEntity
                || mob instanceof CelestialArchonEntity
                || mob instanceof AstralSeraphEntity
                || mob instanceof ArcaneSentinelEntity
                || mob instanceof class_1510
                || mob instanceof class_1528;
            // Bosses keep up to 24 blocks of follow range and other mobs up to 16; a base of 12 is
            // left as is.
            double maxAllowed = isBoss ? 24.0 : 16.0;
            if (followAttr.method_6201() > maxAllowed) {
                followAttr.method_6192(maxAllowed);
            }
        }
    }

    public static float modifyIncomingDamage(class_1309 mob, class_1282 source, float amount) {
        // As in applyScaling, client worlds, excluded dimensions, non-hostile mobs, NONE affinity
        // and a null source all return the damage unchanged.
        if (mob == null || mob.method_37908().field_9236) return amount;
        if (mob.method_37908().method_27983() == ModDimensions.BUILDING_DIMENSION_KEY || 
            mob.method_37908().method_27983() == class_1937.field_25179) return amount;
        if (!isHostileMonster(mob)) {
            return amount;
        }
        MobAffinity affinity = MobScalingManager.getAffinity(mob);
        if (affinity == MobAffinity.NONE || source == null) return amount;

        // Sources are classified by substring of their lowercased name, so a single name can fall
        // into several groups; "magic" and "wither" both count as poison.
        String name = source.method_5525().toLowerCase();
        // Fire also matches when the source carries the class_8103.field_42246 damage-type tag,
        // even if its name has no fire word.
        boolean isFire = name.contains("fire") || name.contains("lava") || name.contains("onfire") || source.method_48789(class_8103.field_42246);
        boolean isCold = name.contains("freeze") || name.contains("frost") || name.contains("snow");
        boolean isLightning = name.contains("lightning") || name.contains("thunder");
        boolean isPoison = name.contains("poison") || name.contains("magic") || name.contains("wither");

        // 75% Absorption
        if ((affinity == MobAffinity.FIRE && isFire) || (affinity == MobAffinity.FROST && isCold) || 
            (affinity == MobAffinity.LIGHTNING && isLightning) || (affinity == MobAffinity.NATURE && isPoison)) {
            
            // Resistance is checked before weakness, so a source that matches both keeps 25%: 20
            // damage becomes 5. Particles only spawn when the world is a server world.
            if (mob.method_37908() instanceof class_3218 sw) sw.method_14199(class_2398.field_11208, mob.method_23317(), mob.method_23318() + 1.0, mob.method_23321(), 8, 0.3, 0.3, 0.3, 0.05);
            return amount * 0.25f; 
        }

        // DARK and HOLY have no resistance branch; they only have weaknesses, to names containing
        // "holy" or "player" and to names containing "wither" respectively.
        boolean isWeakness = false;
        if (affinity == MobAffinity.FIRE && isCold) isWeakness = true;
        else if (affinity == MobAffinity.FROST && isFire) isWeakness = true;
        else if (affinity == MobAffinity.LIGHTNING && isPoison) isWeakness = true;
        else if (affinity == MobAffinity.NATURE && isFire) isWeakness = true;
        else if (affinity == MobAffinity.DARK && (name.contains("holy") || name.contains("player"))) isWeakness = true;
        else if (affinity == MobAffinity.HOLY && name.contains("wither")) isWeakness = true;

        // 150% Vulnerability
        if (isWeakness) {
            if (mob.method_37908() instanceof class_3218 sw) sw.method_14199(class_2398.field_11205, mob.method_23317(), mob.method_23318() + 1.2, mob.method_23321(), 15, 0.4, 0.4, 0.4, 0.15);
            // A weakness multiplies damage by 1.5, so 20 damage becomes 30.
            return amount * 1.5f;
        }
        return amount;
    }

    public static void applyElementalAttack(class_1309 attacker, class_1309 target, float damage) {
        // Uses the same exclusions as modifyIncomingDamage: client worlds, excluded dimensions,
        // non-hostile attackers, NONE affinity and a null target add no effect.
        if (attacker == null || attacker.method_37908().field_9236) return;
        if (attacker.method_37908().method_27983() == ModDimensions.BUILDING_DIMENSION_KEY || 
            attacker.method_37908().method_27983() == class_1937.field_25179) return;
        if (!isHostileMonster(attacker)) {
            return;
        }
        MobAffinity affinity = MobScalingManager.getAffinity(attacker);
        if (affinity == MobAffinity.NONE || target == null) return;

        // Effect durations are in ticks: 60 ticks is 3 seconds at 20 ticks per second, and 80
        // ticks is 4 seconds. An amplifier of 1 is the second effect level.
        switch (affinity) {
            case FIRE -> target.method_5639(4);
            case FROST -> target.method_6092(new class_1293(class_1294.field_5909, 60, 1));
            case LIGHTNING -> target.method_6092(new class_1293(class_1294.field_5911, 60, 1));
            case NATURE -> target.method_6092(new class_1293(class_1294.field_5899, 80, 0));
            // DARK heals the attacker by a quarter of the damage, so an 8-damage hit restores 2.
            case DARK -> { target.method_6092(new class_1293(class_1294.field_5920, 60, 0)); attacker.method_6025(damage * 0.25f); }
            case HOLY -> { 
                // Knockback points from the attacker to the target, normalized and scaled to 1.2.
                // Its vertical part is replaced by a fixed 0.35, and it is added to the target's
                // current velocity, with field_6037 set on the target.
                class_243 delta = target.method_19538().method_1020(attacker.method_19538()).method_1029().method_1021(1.2);
                target.method_5762(delta.field_1352, 0.35, delta.field_1350); target.field_6037 = true;
            }
        }
    }
}
