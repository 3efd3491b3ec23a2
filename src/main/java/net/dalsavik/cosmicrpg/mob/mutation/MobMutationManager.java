/*
 * Replaces eligible vanilla hostile mobs, as they load on the server, with one of four RPG
 * archetypes whose variant depends on dimension, biome key, biome temperature and height.
 * initialize hooks tryMutate into ServerEntityEvents.ENTITY_LOAD. tryMutate filters the entity,
 * rolls the configured rate and tags the entity TAG_CHECKED, then calls createMutantVariant, which
 * computes four environment flags and hands them to a choose method for the chosen archetype. The
 * mutant is placed on the original, tagged TAG_MUTATED, given a scale, stats and an optional level
 * nameplate, then spawned, and the original is removed. The two tag strings are the only state
 * that carries over between calls.
 */
package net.dalsavik.cosmicrpg.mob.mutation;

import net.dalsavik.cosmicrpg.AdventureRpgMod;
import net.dalsavik.cosmicrpg.CosmicRpgConfig;
import net.dalsavik.cosmicrpg.mob.ModRpgEntities;
import net.dalsavik.cosmicrpg.mob.archetype.caster.RpgSpellcasterEntity;
import net.dalsavik.cosmicrpg.mob.archetype.caster.SpellcasterVariant;
import net.dalsavik.cosmicrpg.mob.archetype.skeleton.RpgKnightSkeletonEntity;
import net.dalsavik.cosmicrpg.mob.archetype.skeleton.SkeletonVariant;
import net.dalsavik.cosmicrpg.mob.archetype.spider.ShootingSpiderEntity;
import net.dalsavik.cosmicrpg.mob.archetype.spider.SpiderVariant;
import net.dalsavik.cosmicrpg.mob.archetype.zombie.RpgGhoulEntity;
import net.dalsavik.cosmicrpg.mob.archetype.zombie.ZombieVariant;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1543;
import net.minecraft.class_1549;
import net.minecraft.class_1551;
import net.minecraft.class_1569;
import net.minecraft.class_1576;
import net.minecraft.class_1590;
import net.minecraft.class_1613;
import net.minecraft.class_1627;
import net.minecraft.class_1628;
import net.minecraft.class_1639;
import net.minecraft.class_1640;
import net.minecraft.class_1642;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.minecraft.class_6880;

/**
 * Responsible for biome-guided mutation of vanilla mobs
 * into Cosmic RPG archetype variants when they are loaded on the server.
 */
public class MobMutationManager {

    /**
     * Added to each spawned mutant and to entities that already are one of the four RPG types;
     * tryMutate returns early when it is present.
     */
    public static final String TAG_MUTATED = "ancient_rpg_mutated";
    /**
     * Added to a vanilla entity once its roll has been made, whether or not it mutated, so a later
     * call for the same entity stops at the tag check.
     */
    public static final String TAG_CHECKED = "ancient_rpg_checked";

    /**
     * Registers the ServerEntityEvents listener to capture server entity loads.
     */
    public static void initialize() {
        // Runs for every loaded entity; anything that is not a class_1309 is skipped, and the
        // boolean tryMutate returns is discarded.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity instanceof class_1309 living) {
                tryMutate(living, world);
            }
        });
        AdventureRpgMod.LOGGER.info("MobMutationManager initialized successfully (30% Mutation Interceptor active).");
    }

    /**
     * Filters and attempts to mutate a valid target.
     */
    public static boolean tryMutate(class_1309 entity, class_3218 world) {
        // These exits, like the species check below, add no tag, so an entity rejected here, for
        // example one with method_31481 true, can be tried again on a later call.
        if (entity == null || world == null || entity.method_31481() || !entity.method_5805()) return false;
        // Entities in the field_25179 dimension or in BUILDING_DIMENSION_KEY are never mutated,
        // and again no tag is written.
        if (world.method_27983() == class_1937.field_25179 || world.method_27983() == ModDimensions.BUILDING_DIMENSION_KEY) return false;

        // Already mutated or already rolled
        if (entity.method_5752().contains(TAG_MUTATED) || entity.method_5752().contains(TAG_CHECKED)) {
            return false;
        }

        // Do not mutate already-converted RPG variants
        if (entity instanceof ShootingSpiderEntity ||
            entity instanceof RpgGhoulEntity ||
            entity instanceof RpgKnightSkeletonEntity ||
            entity instanceof RpgSpellcasterEntity) {
            // Tagging TAG_MUTATED here lets the next call for this entity stop at the tag check
            // before reaching these instanceof tests.
            entity.method_5752().add(TAG_MUTATED);
            return false;
        }

        // Verify species eligibility
        if (!isEligibleForMutation(entity)) return false;

        // Read user configuration mutation rate (clamped 5% to 100%)
        CosmicRpgConfig config = CosmicRpgConfig.get();
        // Clamping keeps the rate within 0.05 to 1.0: a configured 0.0 becomes 0.05, 1.5 becomes
        // 1.0 and 0.3 stays 0.3.
        float mutationRate = Math.max(0.05f, Math.min(1.0f, config.mutationRate));

        // Roll for mutation chance
        if (world.method_8409().method_43057() >= mutationRate) {
            entity.method_5752().add(TAG_CHECKED); // Mark as checked to prevent future server-load re-rolls
            return false;
        }

        // Mark as checked before spawning the mutant
        entity.method_5752().add(TAG_CHECKED);

        // Generate Mutant variant
        class_1309 mutant = createMutantVariant(entity, world);
        // TAG_CHECKED is already set by now, so a null mutant leaves the original in place and it
        // will not be rolled again.
        if (mutant == null) {
            return false;
        }

        // Replicate vanilla coordinates, velocity and orientation
        mutant.method_5808(entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.method_36454(), entity.method_36455());
        mutant.method_18799(entity.method_18798());
        // Tagged before method_8649 adds it, so if the load listener runs for the mutant,
        // tryMutate stops at the tag check.
        mutant.method_5752().add(TAG_MUTATED);

        // Random scale between 1.00 and 1.35, rounded to two decimals
        float randomScale = 1.0f + (world.method_8409().method_43057() * 0.35f);
        randomScale = Math.round(randomScale * 100.0f) / 100.0f;

        // Physical overlap verification: Ensure larger bounding box fits in open air
        if (randomScale > 1.0f) {
            // Only scales above 1.0 are tested. The box comes from the mutant type's method_18386
            // dimensions, scaled by randomScale with method_18383 and placed at the original's x,
            // y and z. If method_8587 fails, the scale drops back to 1.0.
            class_238 testBox = mutant.method_5864().method_18386().method_18383(randomScale).method_30231(entity.method_23317(), entity.method_23318(), entity.method_23321());
            if (!world.method_8587(mutant, testBox)) {
                randomScale = 1.0f; // fallback to standard scale to prevent wall suffocation
            }
        }

        // Mutants that do not implement RpgScaleAccessor get no scale, though the random value
        // above was still drawn.
        if (mutant instanceof RpgScaleAccessor accessor) {
            accessor.setRpgScale(randomScale);
        }

        // Scale stats and rename the new mutant
        MobScalingManager.applyScaling(mutant);
        // Runs after setRpgScale and applyScaling, so the level is computed from the mutant in the
        // state those calls left it.
        int level = MobScalingManager.calculateMobLevel(mutant);
        class_124 levelColor = MobScalingManager.getLevelColor(level);

        if (config.enableCustomNameplates) {
            class_2561 variantTitle = getVariantDisplayName(mutant);
            // Built only when enableCustomNameplates is on. For level 12 it gives "[12] " in
            // levelColor, with the variant title from getVariantDisplayName appended as a sibling.
            class_2561 mutantNamePlate = class_2561.method_43470("[" + level + "] ")
                    .method_27692(levelColor)
                    .method_10852(variantTitle);
            mutant.method_5665(mutantNamePlate);
            mutant.method_5880(false); // Name is not always shown
        }

        // Spawn the new mutant
        world.method_8649(mutant);

        // Remove the vanilla original
        entity.method_31472();

        // True only once the mutant was spawned and the original removed; every false return
        // leaves the original entity in the world.
        return true;
    }

    /**
     * Only hostile mobs of the supported vanilla species are eligible; zombified piglins are excluded.
     */
    private static boolean isEligibleForMutation(class_1309 entity) {
        // class_1590 is rejected even though it passes the class_1569 test. The ten types that
        // remain are exactly the ones createMutantVariant maps to an archetype.
        if (!(entity instanceof class_1569)) return false;
        if (entity instanceof class_1590) return false;

        return entity instanceof class_1628 ||
               entity instanceof class_1549 ||
               entity instanceof class_1642 ||
               entity instanceof class_1576 ||
               entity instanceof class_1551 ||
               entity instanceof class_1613 ||
               entity instanceof class_1627 ||
               entity instanceof class_1639 ||
               entity instanceof class_1640 ||
               entity instanceof class_1543;
    }

    /**
     * Instantiates and customizes the RPG mutant based on dimension, height and biome.
     */
    private static class_1309 createMutantVariant(class_1309 vanilla, class_3218 world) {
        class_5819 random = world.method_8409();
        class_2338 pos = vanilla.method_24515();
        class_6880<class_1959> biomeEntry = world.method_23753(pos);

        // biomeKey is the lowercased path of the biome's registry key, or an empty string when the
        // entry has no key. An empty key matches none of the substring tests, so isCold then rests
        // only on the temperature check.
        String biomeKey = biomeEntry.method_40230().map(k -> k.method_29177().method_12832().toLowerCase()).orElse("");

        // Determine environmental tags
        boolean isNether = world.method_27983() == class_1937.field_25180 ||
                           biomeKey.contains("nether") || biomeKey.contains("crimson") ||
                           biomeKey.contains("warped") || biomeKey.contains("basalt") ||
                           biomeKey.contains("soul");

        // The flags are independent and may overlap: a key containing both "snow" and "forest"
        // sets isCold and isNatureOrSwamp. Each choose method tests nether, cold, void and nature
        // in that order, so cold wins there.
        boolean isCold = biomeKey.contains("snow") || biomeKey.contains("ice") ||
                         biomeKey.contains("frozen") || biomeKey.contains("cold") ||
                         biomeKey.contains("mountain") || biomeKey.contains("jagged") ||
                         biomeKey.contains("slopes") || biomeKey.contains("grove") ||
                         biomeEntry.comp_349().method_8712() < 0.25f;

        // Height alone can set this flag: an entity at y -10.0 or lower counts as void or
        // underground regardless of biome.
        boolean isVoidOrUnderground = vanilla.method_23318() <= -10.0 ||
                                      biomeKey.contains("deep_dark") || biomeKey.contains("dripstone") ||
                                      biomeKey.contains("lush_caves") || world.method_27983() == class_1937.field_25181 ||
                                      biomeKey.contains("end");

        boolean isNatureOrSwamp = biomeKey.contains("swamp") || biomeKey.contains("jungle") ||
                                  biomeKey.contains("forest") || biomeKey.contains("dark_forest") ||
                                  biomeKey.contains("badlands");

        // Spiders always become shooting spiders
        if (vanilla instanceof class_1628 || vanilla instanceof class_1549) {
            // Both spider types are handled before the spellcaster roll, so they never become
            // spellcasters.
            SpiderVariant variant = chooseSpiderVariant(random, isNether, isCold, isVoidOrUnderground, isNatureOrSwamp);
            ShootingSpiderEntity spider = new ShootingSpiderEntity(ModRpgEntities.SHOOTING_SPIDER, world);
            spider.setSpiderVariant(variant);
            return spider;
        }

        // Witches and illagers always become spellcasters; other mobs have a 10% chance to do so
        boolean forceSpellcaster = vanilla instanceof class_1640 || vanilla instanceof class_1543;
        // Short-circuit evaluation means the 0.1 roll is drawn only for types that are not forced.
        // A skeleton or zombie type whose roll falls below 0.1 becomes a spellcaster instead of
        // its own archetype.
        if (forceSpellcaster || random.method_43057() < 0.1f) {
            SpellcasterVariant variant = chooseSpellcasterVariant(random, isNether, isCold, isVoidOrUnderground, isNatureOrSwamp);
            RpgSpellcasterEntity caster = new RpgSpellcasterEntity(ModRpgEntities.RPG_SPELLCASTER, world);
            caster.setSpellcasterVariant(variant);
            return caster;
        }

        // Reached only after the spellcaster roll failed; these three types become knight
        // skeletons.
        if (vanilla instanceof class_1613 || vanilla instanceof class_1627 || vanilla instanceof class_1639) {
            SkeletonVariant variant = chooseSkeletonVariant(random, isNether, isCold, isVoidOrUnderground, isNatureOrSwamp);
            RpgKnightSkeletonEntity knight = new RpgKnightSkeletonEntity(ModRpgEntities.RPG_KNIGHT_SKELETON, world);
            knight.setSkeletonVariant(variant);
            return knight;
        }

        // The last three eligible types become ghouls, again only when the spellcaster roll
        // failed.
        if (vanilla instanceof class_1642 || vanilla instanceof class_1576 || vanilla instanceof class_1551) {
            ZombieVariant variant = chooseZombieVariant(random, isNether, isCold, isVoidOrUnderground, isNatureOrSwamp);
            RpgGhoulEntity ghoul = new RpgGhoulEntity(ModRpgEntities.RPG_GHOUL, world);
            ghoul.setZombieVariant(variant);
            return ghoul;
        }

        // Returned when none of the four branches matches; tryMutate then returns false without
        // spawning anything.
        return null;
    }

    /**
     * Each choose method draws one random value, or one index, and tests the flags in the order
     * nether, cold, void, nature. When none is set, it falls back to an entry picked from all enum
     * constants.
     */
    private static SpiderVariant chooseSpiderVariant(class_5819 random,
                                                     boolean isNether, boolean isCold, boolean isVoid, boolean isNature) {
        if (isNether) {
            // Nether: VOLCANIC or SHADOW
            return (random.method_43057() < 0.75f) ? SpiderVariant.VOLCANIC : SpiderVariant.SHADOW;
        }
        if (isCold) {
            // Cold: FROSTBITE or TANGLEWEB
            return (random.method_43057() < 0.70f) ? SpiderVariant.FROSTBITE : SpiderVariant.TANGLEWEB;
        }
        if (isVoid) {
            // Deep Dark/End Void: SHADOW (65%) or VENOMFANG
            return (random.method_43057() < 0.65f) ? SpiderVariant.SHADOW : SpiderVariant.VENOMFANG;
        }
        if (isNature) {
            // Forest/Swamp: VENOMFANG (50%), TANGLEWEB (35%), SHADOW (15%)
            float roll = random.method_43057();
            // Thresholds are cumulative: a roll of 0.6 is not below 0.50 but is below 0.85, giving
            // TANGLEWEB, and 0.85 or more gives SHADOW.
            if (roll < 0.50f) return SpiderVariant.VENOMFANG;
            if (roll < 0.85f) return SpiderVariant.TANGLEWEB;
            return SpiderVariant.SHADOW;
        }
        // Random default
        SpiderVariant[] values = SpiderVariant.values();
        // The default case indexes the constants array with what method_43048 returns for
        // values.length, so every constant is a possible result.
        return values[random.method_43048(values.length)];
    }

    private static ZombieVariant chooseZombieVariant(class_5819 random,
                                                     boolean isNether, boolean isCold, boolean isVoid, boolean isNature) {
        if (isNether) {
            // Nether: BLOODFORGED_BERSERKER (55%), ABYSSAL_JUGGERNAUT (30%), PLAGUE_GHOUL (15%)
            float roll = random.method_43057();
            if (roll < 0.55f) return ZombieVariant.BLOODFORGED_BERSERKER;
            if (roll < 0.85f) return ZombieVariant.ABYSSAL_JUGGERNAUT;
            return ZombieVariant.PLAGUE_GHOUL;
        }
        if (isCold) {
            // Cold: FROST_REVENANT (70%) or CRYPT_STALKER
            return (random.method_43057() < 0.70f) ? ZombieVariant.FROST_REVENANT : ZombieVariant.CRYPT_STALKER;
        }
        if (isVoid) {
            // Void/Deep Dark: ABYSSAL_JUGGERNAUT (50%), CRYPT_STALKER (35%), PLAGUE_GHOUL (15%)
            float roll = random.method_43057();
            if (roll < 0.50f) return ZombieVariant.ABYSSAL_JUGGERNAUT;
            if (roll < 0.85f) return ZombieVariant.CRYPT_STALKER;
            return ZombieVariant.PLAGUE_GHOUL;
        }
        if (isNature) {
            // Forest/Swamp/Jungle: PLAGUE_GHOUL (50%), BLOODFORGED_BERSERKER (30%), CRYPT_STALKER (20%)
            float roll = random.method_43057();
            if (roll < 0.50f) return ZombieVariant.PLAGUE_GHOUL;
            // Comparisons are strict: a roll of exactly 0.80 fails both tests and yields
            // CRYPT_STALKER.
            if (roll < 0.80f) return ZombieVariant.BLOODFORGED_BERSERKER;
            return ZombieVariant.CRYPT_STALKER;
        }
        // Random default
        ZombieVariant[] values = ZombieVariant.values();
        return values[random.method_43048(values.length)];
    }

    private static SkeletonVariant chooseSkeletonVariant(class_5819 random,
                                                         boolean isNether, boolean isCold, boolean isVoid, boolean isNature) {
        if (isNether) {
            // Nether: LICH_KNIGHT (50%), DREAD_EXECUTIONER (35%), GRAVE_CLEAVER (15%)
            float roll = random.method_43057();
            if (roll < 0.50f) return SkeletonVariant.LICH_KNIGHT;
            if (roll < 0.85f) return SkeletonVariant.DREAD_EXECUTIONER;
            return SkeletonVariant.GRAVE_CLEAVER;
        }
        if (isCold) {
            // Cold: PHANTOM_DUELIST (50%), BONE_VANGUARD (30%), DREAD_EXECUTIONER (20%)
            float roll = random.method_43057();
            if (roll < 0.50f) return SkeletonVariant.PHANTOM_DUELIST;
            if (roll < 0.80f) return SkeletonVariant.BONE_VANGUARD;
            return SkeletonVariant.DREAD_EXECUTIONER;
        }
        if (isVoid) {
            // Void/Deep Dark: DREAD_EXECUTIONER (45%), LICH_KNIGHT (35%), GRAVE_CLEAVER (20%)
            float roll = random.method_43057();
            // Under isVoid, a roll of exactly 0.45 fails this test and, being below 0.80, yields
            // LICH_KNIGHT.
            if (roll < 0.45f) return SkeletonVariant.DREAD_EXECUTIONER;
            if (roll < 0.80f) return SkeletonVariant.LICH_KNIGHT;
            return SkeletonVariant.GRAVE_CLEAVER;
        }
        if (isNature) {
            // Forest/Swamp/Jungle: GRAVE_CLEAVER (50%), BONE_VANGUARD (30%), PHANTOM_DUELIST (20%)
            float roll = random.method_43057();
            if (roll < 0.50f) return SkeletonVariant.GRAVE_CLEAVER;
            if (roll < 0.80f) return SkeletonVariant.BONE_VANGUARD;
            return SkeletonVariant.PHANTOM_DUELIST;
        }
        // Random default
        SkeletonVariant[] values = SkeletonVariant.values();
        return values[random.method_43048(values.length)];
    }

    private static SpellcasterVariant chooseSpellcasterVariant(class_5819 random,
                                                               boolean isNether, boolean isCold, boolean isVoid, boolean isNature) {
        if (isNether) {
            // Nether: PYROMANCER (70% / 0.7f) or VOID_PRIEST
            return (random.method_43057() < 0.70f) ? SpellcasterVariant.PYROMANCER : SpellcasterVariant.VOID_PRIEST;
        }
        if (isCold) {
            // Cold: CRYOMANCER (70% / 0.7f) or ARCANE_WEAVER
            return (random.method_43057() < 0.70f) ? SpellcasterVariant.CRYOMANCER : SpellcasterVariant.ARCANE_WEAVER;
        }
        if (isVoid) {
            // Void/Deep Dark: VOID_PRIEST (50%), ARCANE_WEAVER (30%), STORM_CALLER (20%)
            float roll = random.method_43057();
            if (roll < 0.50f) return SpellcasterVariant.VOID_PRIEST;
            if (roll < 0.80f) return SpellcasterVariant.ARCANE_WEAVER;
            return SpellcasterVariant.STORM_CALLER;
        }
        if (isNature) {
            // Forest/Swamp/Jungle: STORM_CALLER (40%), PYROMANCER (30%), ARCANE_WEAVER (30%)
            float roll = random.method_43057();
            // Under isNature a roll of 0.55 gives PYROMANCER, and any roll of 0.70 or more gives
            // ARCANE_WEAVER.
            if (roll < 0.40f) return SpellcasterVariant.STORM_CALLER;
            if (roll < 0.70f) return SpellcasterVariant.PYROMANCER;
            return SpellcasterVariant.ARCANE_WEAVER;
        }
        // Random default
        SpellcasterVariant[] values = SpellcasterVariant.values();
        return values[random.method_43048(values.length)];
    }

    /**
     * Used by tryMutate for the nameplate title. Each of the four RPG types answers with its
     * variant's formatted name, and anything else falls back to the name from its method_5864
     * type.
     */
    public static class_2561 getVariantDisplayName(class_1309 mutant) {
        if (mutant instanceof ShootingSpiderEntity spider) {
            return spider.getSpiderVariant().getFormattedName();
        }
        if (mutant instanceof RpgGhoulEntity ghoul) {
            return ghoul.getZombieVariant().getFormattedName();
        }
        if (mutant instanceof RpgKnightSkeletonEntity knight) {
            return knight.getSkeletonVariant().getFormattedName();
        }
        if (mutant instanceof RpgSpellcasterEntity caster) {
            return caster.getSpellcasterVariant().getFormattedName();
        }
        return mutant.method_5864().method_5897();
    }
}
