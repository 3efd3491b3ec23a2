/*
 * Turns a mob's death into item drops and XP. A Fabric after-death listener passes each death in a
 * class_3218 world to handleMobDeath. That method filters by dimension, mob kind and tags, sends
 * Wyrd mobs to handleWyrdMobDeath, and runs every other mob through essence, trophy, gear, rune
 * and XP steps. Both paths read a per-chunk farm multiplier from ChunkDiminishingReturnsManager
 * and a level from MobScalingManager, then use them to gate chances and scale counts and XP. The
 * rolls draw from world.method_8409(), so the order of rolls inside each method decides which draw
 * each outcome uses. Every item drop goes through dropStack, and the only fields are the two
 * constant gear-name arrays.
 */
package net.dalsavik.cosmicrpg.mob.mutation;

import net.dalsavik.cosmicrpg.AdventureRpgMod;
import net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseTitanRpgMob;
import net.dalsavik.cosmicrpg.rpg.RpgStatsManager;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1614;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

/**
 * Handles loot on mob death: variant essences, trophies, runes, procedural gear and bonus XP.
 * Gear items are looked up by registry id.
 */
public class RpgLootManager {

    /**
     * Registers one listener on Fabric's AFTER_DEATH event. Each call appends another listener, so
     * calling initialize twice would run handleMobDeath twice per death and double every drop and
     * XP grant. It must run before any death should produce loot.
     */
    public static void initialize() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // Pattern-matches the entity's world against class_3218. Any other world type becomes
            // null and the death is ignored, because every helper below takes a class_3218 and
            // spawns entities into it.
            class_3218 world = entity.method_37908() instanceof class_3218 sw ? sw : null;
            if (world != null) {
                handleMobDeath(entity, world, damageSource);
            }
        });
        AdventureRpgMod.LOGGER.info("RpgLootManager initialized successfully (100 Mob Trophies, Essences & Loot drops active).");
    }

    /**
     * Public entry for a single death, callable directly as well as from the listener. It returns
     * early for excluded dimensions, Wyrd mobs (handed off), mobs that are neither hostile nor
     * variants, excluded types and tags, and fully farmed chunks. A mob that gets through runs
     * steps A to E, and their order fixes the sequence of random draws.
     */
    public static void handleMobDeath(class_1309 entity, class_3218 world, class_1282 damageSource) {
        // No loot in the building dimension or in this vanilla dimension
        if (world.method_27983().equals(net.dalsavik.realm.world.dimension.ModDimensions.BUILDING_DIMENSION_KEY) ||
            world.method_27983().equals(class_1937.field_25179)) {
            // This check runs before the Wyrd routing below, so even a Wyrd mob killed in either
            // of these dimensions yields no essence, gear, rune, XP grant or XP orb.
            return;
        }

        // 1. Specialized Wyrd Dimension Loot
        if (net.dalsavik.realm.entity.wyrd.ModWyrdEntities.ALL_WYRD_MOBS.containsValue(entity.method_5864()) || 
            world.method_27983().equals(net.dalsavik.realm.world.dimension.ModDimensions.THE_WYRD_KEY)) {
            // Either condition routes here: a Wyrd entity type killed in any dimension, or any
            // entity killed inside the Wyrd dimension. The Wyrd handler skips the hostility test
            // and the class_1614 and field_6125 exclusions below. The return keeps the standard
            // path from dropping loot as well.
            handleWyrdMobDeath(entity, world, damageSource);
            return;
        }

        // 2. Standard RPG & Vanilla Loot
        if (!net.dalsavik.cosmicrpg.mob.MobScalingManager.isHostileMonster(entity) && 
            !net.dalsavik.cosmicrpg.mob.MobScalingManager.isRpgVariant(entity)) {
            // A mob passes if it is hostile or an RPG variant; only a mob that fails both checks
            // is skipped.
            return;
        }

        // Excludes class_1614 instances, the class_1299.field_6125 type, and any entity carrying
        // one of five tags from method_5752. handleWyrdMobDeath repeats the same five tags, so a
        // new tag must be added in both places to apply to both paths.
        if (entity instanceof class_1614 || entity.method_5864() == class_1299.field_6125 ||
            entity.method_5752().contains("spell_clone") ||
            entity.method_5752().contains("ancient_clone") ||
            entity.method_5752().contains("ancient_scaled_minion") ||
            entity.method_5752().contains("summoned_minion") ||
            entity.method_5752().contains("no_xp")) {
            return;
        }

        // Farm multiplier logic
        float farmMultiplier = net.dalsavik.cosmicrpg.rpg.ChunkDiminishingReturnsManager.getMultiplier(world, entity.method_24515());
        // The multiplier is read for the block position from method_24515. Zero or below cancels
        // every reward. A positive value gates essence and trophies when it is at or below 0.1,
        // cuts the gear chance and scales bonus XP, but leaves the rune rolls alone.
        if (farmMultiplier <= 0.0f) {
            return; // Chunk fully farmed out
        }

        // One random source is passed to every drop helper in turn. Adding or removing a roll
        // earlier in the sequence shifts which draw each later roll receives.
        class_5819 random = world.method_8409();
        // Computed once and passed down so each helper sees the same level. It drives essence
        // counts, trophy bonus counts, gear tier and quality bands, and XP.
        int level = net.dalsavik.cosmicrpg.mob.MobScalingManager.calculateMobLevel(entity);
        class_243 pos = entity.method_19538();
        // Checked again even though the filter above used it, because a hostile mob that is not a
        // variant also reaches this point and must skip the trophy step.
        boolean isVariant = net.dalsavik.cosmicrpg.mob.MobScalingManager.isRpgVariant(entity);

        // A. Elemental essence
        if (farmMultiplier > 0.1f || random.method_43057() < farmMultiplier) {
            dropVariantEssence(entity, world, pos, random, level);
        }

        // B. Variant trophies
        if (isVariant && (farmMultiplier > 0.1f || random.method_43057() < farmMultiplier)) {
            // Uses the same gate as essence but rolls it independently, and only for variants. At
            // a multiplier of 0.08 the essence and the trophy each have an 8% chance and can land
            // together or apart.
            dropVariantTrophy(entity, world, pos, random, level);
        }

        // C. Drop Procedural Randomized Gear (Armor/Weapons/Boss Gear)
        dropProceduralRpgEquipment(entity, world, pos, random, level, farmMultiplier);

        // D. Runes for celestial and titan mobs
        if (entity instanceof BaseCelestialRpgMob || entity instanceof BaseTitanRpgMob) {
            // 1–3 rolls, each picking a letter 'a' to 'z' uniformly, giving e.g.
            // "dalsavik:rune_k". Letters can repeat, and the roll count is not scaled by the
            // farm multiplier.
            int runeRolls = 1 + random.method_43048(3);
            for (int i = 0; i < runeRolls; i++) {
                char c = (char) ('a' + random.method_43048(26));
                class_1792 rune = class_7923.field_41178.method_10223(new class_2960("dalsavik", "rune_" + c));
                // A letter with no registered rune looks up as null or class_1802.field_8162 and
                // is skipped. That roll then yields nothing, and the loop moves on without
                // failing.
                if (rune != null && rune != class_1802.field_8162) {
                    dropStack(world, pos, new class_1799(rune, 1));
                }
            }
        }

        // E. Bonus XP and XP orb
        int bonusXp = Math.max(1, (int)((25 + level * 4) * farmMultiplier));
        // bonusXp above is (25 + 4 × level) × multiplier, truncated and floored at 1. Level 10 at
        // full multiplier gives 65, at 0.5 gives (int) 32.5 = 32, and level 0 at 0.01 gives 0,
        // raised to 1. Only a class_3222 returned by method_5529 counts as the killer; any other
        // killer gets no direct grant.
        class_3222 player = damageSource.method_5529() instanceof class_3222 sp ? sp : null;
        if (player != null) {
            // The killer receives the full bonusXp through RpgStatsManager. The party call below
            // receives the same amount, and any splitting or extra grant is decided there.
            RpgStatsManager.addXp(player, bonusXp);
            // Any Throwable from the party system, linkage errors included, is caught and
            // discarded, so a party failure cannot stop the sound and the XP orb that follow.
            try {
                net.dalsavik.core.party.PartyManager.distributeCombatXp(player, bonusXp);
            } catch (Throwable ignored) {}
            // The sound belongs to the player branch, so a mob that dies to anything other than a
            // class_3222 makes no sound here.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14627, class_3419.field_15248, 0.6f, 1.4f);
        }

        // The orb spawns whether or not a player killed the mob, half a block above the position.
        // It holds a third of bonusXp, floored at 1: 65 gives 21, and 2 gives 0, raised to 1. A
        // player killer therefore gets this orb on top of the direct grant.
        class_1303 xpOrb = new class_1303(world, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350, Math.max(1, bonusXp / 3));
        world.method_8649(xpOrb);
    }

    // Drops the essence matching the mob's variant or affinity
    private static void dropVariantEssence(class_1309 entity, class_3218 world, class_243 pos, class_5819 random, int level) {
        // Base count comes from level bands: 1 below 25, 2 from 25, 3 from 50. Branch offsets are
        // added on top, so a level-30 spellcaster gets 3 or 4 and a level-30 titan 6 or 7.
        int count = 1 + (level >= 50 ? 2 : (level >= 25 ? 1 : 0));
        // An independent 0.25 roll adds one more before any branch offset is applied.
        if (random.method_43057() < 0.25f) count += 1;

        // These four archetype switches have no default, so they must list every constant of their
        // variant enum. Adding a constant to one of these enums requires a matching case here.
        if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.spider.ShootingSpiderEntity spider) {
            net.dalsavik.cosmicrpg.mob.archetype.spider.SpiderVariant v = spider.getSpiderVariant();
            class_1792 essence = switch (v) {
                case VOLCANIC -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_FIRE;
                case FROSTBITE -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_FROST;
                case SHADOW -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_VOID;
                case TANGLEWEB, VENOMFANG -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_NATURE;
            };
            dropStack(world, pos, new class_1799(essence, count));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.zombie.RpgGhoulEntity ghoul) {
            net.dalsavik.cosmicrpg.mob.archetype.zombie.ZombieVariant v = ghoul.getZombieVariant();
            class_1792 essence = switch (v) {
                case BLOODFORGED_BERSERKER -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_FIRE;
                case FROST_REVENANT -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_FROST;
                case CRYPT_STALKER, ABYSSAL_JUGGERNAUT -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_VOID;
                case PLAGUE_GHOUL -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_NATURE;
            };
            dropStack(world, pos, new class_1799(essence, count));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.skeleton.RpgKnightSkeletonEntity knight) {
            net.dalsavik.cosmicrpg.mob.archetype.skeleton.SkeletonVariant v = knight.getSkeletonVariant();
            class_1792 essence = switch (v) {
                case BONE_VANGUARD -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_ARCANE;
                case DREAD_EXECUTIONER -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_FIRE;
                case PHANTOM_DUELIST, BONE_SNIPER -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_STORM;
                case LICH_KNIGHT -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_VOID;
                case GRAVE_CLEAVER -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_NATURE;
            };
            dropStack(world, pos, new class_1799(essence, count));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.caster.RpgSpellcasterEntity caster) {
            net.dalsavik.cosmicrpg.mob.archetype.caster.SpellcasterVariant v = caster.getSpellcasterVariant();
            class_1792 essence = switch (v) {
                case ARCANE_WEAVER -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_ARCANE;
                case PYROMANCER -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_FIRE;
                case CRYOMANCER -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_FROST;
                case STORM_CALLER -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_STORM;
                case VOID_PRIEST, NECROMANCER -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_VOID;
            };
            // Spellcasters get one essence above the count, as do the flying, aquatic, nether,
            // end, glacial and fungal branches. Beast, swarmer, the three other archetypes and the
            // fallback use the count unchanged.
            dropStack(world, pos, new class_1799(essence, count + 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.base.BaseFlyingRpgMob flying) {
            // Each base-type branch passes the mob's own affinity to getEssenceByAffinity and
            // differs from the others only in the offset added to count.
            class_1792 essence = getEssenceByAffinity(flying.getMobAffinity());
            dropStack(world, pos, new class_1799(essence, count + 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.base.BaseBeastRpgMob beast) {
            class_1792 essence = getEssenceByAffinity(beast.getMobAffinity());
            dropStack(world, pos, new class_1799(essence, count));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.base.BaseAquaticRpgMob aquatic) {
            class_1792 essence = getEssenceByAffinity(aquatic.getMobAffinity());
            dropStack(world, pos, new class_1799(essence, count + 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.base.BaseSwarmerRpgMob swarmer) {
            class_1792 essence = getEssenceByAffinity(swarmer.getMobAffinity());
            dropStack(world, pos, new class_1799(essence, count));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.base.BaseTitanRpgMob titan) {
            class_1792 essence = getEssenceByAffinity(titan.getMobAffinity());
            // Titan and celestial branches add four, the largest offset here. Level 60 gives 3 + 4
            // = 7, or 8 when the bonus roll hits.
            dropStack(world, pos, new class_1799(essence, count + 4));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.base.BaseNetherRpgMob nether) {
            class_1792 essence = getEssenceByAffinity(nether.getMobAffinity());
            dropStack(world, pos, new class_1799(essence, count + 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.base.BaseEndRpgMob end) {
            class_1792 essence = getEssenceByAffinity(end.getMobAffinity());
            dropStack(world, pos, new class_1799(essence, count + 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.base.BaseGlacialRpgMob glacial) {
            class_1792 essence = getEssenceByAffinity(glacial.getMobAffinity());
            dropStack(world, pos, new class_1799(essence, count + 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.base.BaseFungalRpgMob fungal) {
            class_1792 essence = getEssenceByAffinity(fungal.getMobAffinity());
            dropStack(world, pos, new class_1799(essence, count + 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob celestial) {
            class_1792 essence = getEssenceByAffinity(celestial.getMobAffinity());
            dropStack(world, pos, new class_1799(essence, count + 4));
        } else {
            // Fallback: affinity resolved by MobScalingManager
            net.dalsavik.cosmicrpg.mob.MobAffinity aff = net.dalsavik.cosmicrpg.mob.MobScalingManager.getAffinity(entity);
            class_1792 essence = getEssenceByAffinity(aff);
            dropStack(world, pos, new class_1799(essence, count));
        }
    }

    /**
     * Maps an affinity to one of six essences. A null affinity falls back to arcane, the same as
     * HOLY and NONE. The switch has no default and covers every listed constant, so a new
     * MobAffinity constant needs a case here.
     */
    private static class_1792 getEssenceByAffinity(net.dalsavik.cosmicrpg.mob.MobAffinity affinity) {
        if (affinity == null) return net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_ARCANE;
        return switch (affinity) {
            case FIRE -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_FIRE;
            case FROST -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_FROST;
            case NATURE -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_NATURE;
            case DARK -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_VOID;
            case LIGHTNING -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_STORM;
            case HOLY, NONE -> net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_ARCANE;
        };
    }

    // Drops the mob-specific trophy, often with a chance of a secondary trophy
    private static void dropVariantTrophy(class_1309 entity, class_3218 world, class_243 pos, class_5819 random, int level) {
        // bonusCount adds 0 to 2 to the primary trophy. It is 0 below level 30, a coin flip adds 1
        // from 30, and a guaranteed 1 more comes from 60. Level 45 gives 0 or 1 extra and level 70
        // gives 1 or 2. Secondary trophies ignore bonusCount and drop as a single item.
        int bonusCount = (level >= 30 && random.method_43056() ? 1 : 0) + (level >= 60 ? 1 : 0);

        // Every spider variant gets the same silk trophy on a 0.75 roll; the variant is not read
        // here.
        if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.spider.ShootingSpiderEntity) {
            if (random.method_43057() < 0.75f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.TANGLEWEB_SILK, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.zombie.RpgGhoulEntity ghoul) {
            net.dalsavik.cosmicrpg.mob.archetype.zombie.ZombieVariant v = ghoul.getZombieVariant();
            // The trophy depends on the ghoul variant: the two listed variants give berserker
            // blood and every other variant gives fangs, both at the same 0.75 chance.
            if (v == net.dalsavik.cosmicrpg.mob.archetype.zombie.ZombieVariant.BLOODFORGED_BERSERKER || v == net.dalsavik.cosmicrpg.mob.archetype.zombie.ZombieVariant.ABYSSAL_JUGGERNAUT) {
                if (random.method_43057() < 0.75f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.BERSERKER_BLOOD, 1 + bonusCount));
            } else {
                if (random.method_43057() < 0.75f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.GHOUL_FANGS, 1 + bonusCount));
            }
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.skeleton.RpgKnightSkeletonEntity) {
            // Every skeleton variant shares one trophy on a 0.80 roll, and spellcasters below use
            // 0.85.
            if (random.method_43057() < 0.80f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.EXECUTIONER_BONES, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.caster.RpgSpellcasterEntity) {
            if (random.method_43057() < 0.85f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.MAGE_GRIMOIRE_PAGE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.flying.StormRocEntity) {
            // From here on, flying, beast, aquatic and swarmer types drop their primary trophy
            // with bonusCount and no chance gate.
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.ROC_STORM_FEATHER, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.flying.BloodHarpyEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.CRIMSON_HARPY_TALON, 1 + bonusCount));
            // Many types add a secondary item on an independent 0.35 roll, one item each time. A
            // harpy can drop both the talon and the quill from one death.
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.HARPY_BLOOD_QUILL, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.flying.AbyssalDreadwingEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.DREADWING_MEMBRANE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.flying.VolcanicGargoyleEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.VOLCANIC_GARGOYLE_HORN, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.VOLCANIC_GARGOYLE_SCALE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.flying.FrostWyvernEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.WYVERN_FROST_SCALE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.flying.VoidPhantomEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.VOID_PHANTOM_MEMBRANE, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.PHANTOM_COSMIC_MEMBRANE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.flying.SunfireSeraphEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SERAPH_SUN_FEATHER, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SOLAR_FEATHER, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.flying.CorruptedWispEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.CORRUPTED_WISP_CORE, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.CORRUPTED_WISP_DUST, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.flying.CrystallineDrakeEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.PRISMATIC_DRAKE_SCALE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.flying.SporeBatEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.GLOWING_SPORE_SAC, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.FUNGAL_SPORE_SAC, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.beast.DireShadowstalkerEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SHADOWSTALKER_PELT, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.beast.DreadclawBearEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.DREADCLAW_CLAW, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.DREAD_BEAR_CLAW, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.beast.VenomBasiliskEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.BASILISK_VENOM_SAC, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.BASILISK_SCALE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.beast.DuneSandcrawlerEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SANDCRAWLER_STINGER, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.beast.FrostfangWolfEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.GLACIAL_FANG, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.FROSTFANG_PELT, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.beast.IronhideRazorbackEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.IRONHIDE_TUSK, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.IRONHIDE_PLATE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.beast.CinderHoundEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.CINDER_HOUND_FANG, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.CINDER_HOUND_HIDE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.beast.BogLurkerEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.BOG_IRON_SCALE, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.BOG_LURKER_SKIN, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.beast.TimberStalkerEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.STALKER_TIMBER_CLAW, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.TIMBER_STALKER_CLAW, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.beast.CavernGorgerEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.GORGER_GRANITE_TUSK, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.GORGER_ROCK_PLATE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.aquatic.AbyssalLeviathanSpawnEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.ABYSSAL_LEVIATHAN_FIN, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.LEVIATHAN_FIN, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.aquatic.SirenEnchantressEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SIREN_SINGING_SCALE, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SIREN_VOCAL_CHORD, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.aquatic.CoralStalkerEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.LIVING_CORAL_BRANCH, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.CORAL_SPINE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.aquatic.DrownedMarauderEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.MARAUDER_RUSTED_ANCHOR, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.RUSTED_ANCHOR_LINK, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.aquatic.TrenchCrawlerEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.TRENCH_CARAPACE_PLATE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.aquatic.TideSerpentEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.TIDE_SERPENT_CREST, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.TIDE_SERPENT_SCALE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.aquatic.AnglerFiendEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.LUMINESCENT_ANGLER_BULB, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.BIOLUMINESCENT_LURE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.aquatic.SunkenJuggernautEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.ANCIENT_DIVING_HELMET, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SUNKEN_BRASS_PLATING, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.aquatic.ElectricEelDrakeEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.VOLTAIC_EEL_SPINE, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.VOLTAIC_EEL_SKIN, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.aquatic.DeepSeaCrabBehemothEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.COLOSSAL_CRAB_PINCER, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.GIANT_PINCER_TROPHY, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.swarmer.RotImpEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.PUTRID_IMP_CLAW, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.IMP_WING_CLIPPING, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.swarmer.VoidSpriteEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.VOID_SPRITE_CORE, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SPRITE_VOID_DUST, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.swarmer.SparkMiteEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.VOLTAIC_MITE_SHELL, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SPARK_MITE_CARAPACE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.swarmer.BoneScuttlerEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SCUTTLER_BONE_PLATE, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.BONE_FRAGMENT_TROPHY, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.swarmer.PygmyGoblinTricksterEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.STOLEN_GOBLIN_TRINKET, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.PYGMY_GOBLIN_POUCH, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.swarmer.ToxicGrubEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.TOXIC_GRUB_MANDIBLE, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.TOXIC_GRUB_SLIME, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.swarmer.BloodLeechEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SANGUINE_LEECH_SAC, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.LEECH_MAW_TISSUE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.swarmer.ShadowFiendEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SHADOW_FIEND_ESSENCE, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SHADOW_ESSENCE_DROP, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.swarmer.RunicAnomalyEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SHATTERED_RUNE_CORE, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.ANOMALOUS_RUNE_FRAGMENT, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.swarmer.MossSlimeEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.OVERGROWN_MOSS_BLOB, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.MOSSY_SLIMEBALL, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.titan.ObsidianColossusEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.OBSIDIAN_COLOSSUS_CORE, 1 + bonusCount));
            // Each titan branch also drops one colossus core unconditionally, after its primary
            // trophy and any secondary roll. This one has no secondary roll.
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.COLOSSUS_CORE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.titan.PrimordialTreantEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.HEARTWOOD_ANCIENT_CORE, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.PRIMORDIAL_HEARTWOOD, 1));
            // The colossus core consumes no random draw, so its place after the 0.35 roll does not
            // affect any chance.
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.COLOSSUS_CORE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.titan.VoidBehemothEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.VOID_BEHEMOTH_SINGULARITY_CORE, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SINGULARITY_CORE, 1));
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.COLOSSUS_CORE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.titan.FrostTitanEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.FROST_TITAN_PERMAFROST_CORE, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.FROST_TITAN_HEART, 1));
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.COLOSSUS_CORE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.titan.RunicGolemGuardianEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.RUNIC_GUARDIAN_HEART, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.RUNIC_CORE_DYNAMO, 1));
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.COLOSSUS_CORE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.titan.InfernalDreadnoughtEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.INFERNAL_DREADNOUGHT_PLATING, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.INFERNAL_BOILER_CORE, 1));
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.COLOSSUS_CORE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.titan.AncientSunGolemEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SOLAR_CORE_RELIC, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SUNSTONE_MATRIX, 1));
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.COLOSSUS_CORE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.titan.CryptDevourerEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.DEVOURER_SKULL_TROPHY, 1 + bonusCount));
            // The crypt devourer, like the obsidian colossus, has no secondary roll; the other
            // titan branches do.
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.COLOSSUS_CORE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.titan.StormColossusEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.STORM_COLOSSUS_HEART, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.STORM_COLOSSUS_BATTERY, 1));
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.COLOSSUS_CORE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.archetype.titan.CursedIronGolemEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.CURSED_GOLEM_HEAD, 1 + bonusCount));
            if (random.method_43057() < 0.35f) dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.CURSED_IRON_PLATING, 1));
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.COLOSSUS_CORE, 1));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.nether.MagmaWurmEntity) {
            // Nether, End, glacial, fungal and boss-package branches from here to the end drop
            // only their primary trophy with bonusCount: no chance gate and no secondary item.
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.MAGMA_WURM_SCALE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.nether.AshDemonEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.ASH_DEMON_HORN, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.nether.CinderGhoulEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.CINDER_GHOUL_RIB, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.nether.SoulStalkerEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SOUL_STALKER_LANTERN, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.nether.HellfireScorpionEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.HELLFIRE_SCORPION_STINGER, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.nether.PyreDrakeEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.PYRE_DRAKE_SCALE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.nether.BrimstoneGolemEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.BRIMSTONE_GOLEM_HEART, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.nether.LavaStriderFiendEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.FIEND_STRIDER_FOOT, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.nether.BlazingReaverEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.BLAZING_REAVER_CREST, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.nether.NetherDrakeEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.NETHER_DRAKE_HORN, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.end.EnderMantisEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.ENDER_MANTIS_SCYTHE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.end.VoidRayEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.VOID_RAY_FIN_MEMBRANE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.end.WarpSeekerEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.WARP_SEEKER_EYE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.end.AstralDevourerEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.ASTRAL_DEVOURER_MAW, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.end.DimensionalShifterEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.DIMENSIONAL_SHIFTER_CORE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.end.RiftWalkerEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.RIFT_WALKER_GREAVES, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.end.NullParasiteEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.NULL_PARASITE_SAC, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.end.SingularityGolemEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SINGULARITY_CORE_TROPHY, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.end.CosmicLurkerEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.COSMIC_LURKER_EYE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.end.AbyssalEyeEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.ABYSSAL_IRIS_TROPHY, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.glacial.FrostMammothEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.FROST_MAMMOTH_TUSK, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.glacial.IcefangSabertoothEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SABERTOOTH_ICE_FANG, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.glacial.SnowStalkerEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SNOW_STALKER_CLAW, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.glacial.BlizzardElementalEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.BLIZZARD_CORE_CRYSTAL, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.glacial.FrostRevenantBehemothEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.FROST_REVENANT_CROWN, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.glacial.GlacialCrabEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.GLACIAL_CRAB_CARAPACE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.glacial.CryoWispEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.CRYO_WISP_SPARK, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.glacial.HoarfrostYetiEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.HOARFROST_YETI_HORN, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.glacial.IceboundDrakeEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.ICEBOUND_DRAKE_CREST, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.glacial.PermafrostGolemEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.PERMAFROST_GOLEM_CORE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.fungal.SporeCrawlerEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SPORE_CRAWLER_CAP, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.fungal.MyceliumGoliathEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.GOLIATH_FUNGAL_HEART, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.fungal.DeepwoodScreecherEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SCREECHER_VOCAL_SAC, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.fungal.GloomBatEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.GLOOM_BAT_WING, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.fungal.CaveDevourerEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.CAVE_DEVOURER_JAW, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.fungal.PhosphorFiendEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.PHOSPHOR_SAC_BULB, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.fungal.BioLuminescentCentipedeEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.CENTIPEDE_GLOWING_CARAPACE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.fungal.ToxicStranglerEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.STRANGLER_VINE_TENDRIL, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.fungal.SporeColossusEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SPORE_COLOSSUS_CORE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.fungal.SporeQueenEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SPORE_QUEEN_CROWN, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.boss.ArcaneSentinelEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.ARCANE_SENTINEL_CORE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.boss.CelestialArchonEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.CELESTIAL_ARCHON_RELIC, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.boss.ChronoWeaverEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.CHRONO_WEAVER_HOURGLASS, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.boss.SolarColossusEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.SOLAR_COLOSSUS_SUN_CORE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.boss.AstralSeraphEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.ASTRAL_SERAPH_HALO, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.boss.PrimordialDragonEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.PRIMORDIAL_DRAGON_HORN, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.boss.RuneColossusEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.RUNE_COLOSSUS_MONOLITH, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.boss.VoidArbiterEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.VOID_ARBITER_SCYTHE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.boss.TitanOfTheDeepEntity) {
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.TITAN_OF_DEEP_EYE, 1 + bonusCount));
        } else if (entity instanceof net.dalsavik.cosmicrpg.mob.boss.TempestSovereignEntity) {
            // A variant that matches none of the branches leaves the chain here with no trophy,
            // even though it passed the isVariant check in handleMobDeath.
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.TEMPEST_SOVEREIGN_CROWN, 1 + bonusCount));
        }
    }

    /**
     * Entries are joined with "_" and tier 0–4 into ids under "dalsavik_gear". A new entry
     * needs all five items registered; an unregistered one drops nothing.
     */
    private static final String[] WEAPON_TYPES = {
            "sword", "dagger", "axe", "greataxe", "hammer", "mace", 
            "spear", "scythe", "staff", "scepter", "bow", "crossbow",
            "gauntlet", "tower_shield", "spirit_shield", "quiver", "tome"
    };
    /**
     * Sixteen armor names: four slot names for each of four materials, with a tier suffix added as
     * in "plate_boots_4". Each name's chance depends on this array's length, so adding names
     * lowers the share of every existing armor name.
     */
    private static final String[] ARMOR_TYPES = {
            "cloth_helmet", "cloth_chest", "cloth_pants", "cloth_boots",
            "leather_helmet", "leather_chest", "leather_pants", "leather_boots",
            "mail_helmet", "mail_chest", "mail_pants", "mail_boots",
            "plate_helmet", "plate_chest", "plate_pants", "plate_boots"
    };

    // Rolls random weapon/armor drops with tier and quality scaled by mob level
    private static void dropProceduralRpgEquipment(class_1309 entity, class_3218 world, class_243 pos, class_5819 random, int level, float farmMultiplier) {
        // Below 0.15 no gear drops at all, celestial and titan mobs included. This check runs
        // before the boss test, so a heavily farmed chunk blocks even their guaranteed rolls.
        if (farmMultiplier < 0.15f) return; // Diminishing returns
        // Here "boss" means the celestial or titan base type, not the boss package. It sets 2 or 3
        // rolls, forces the top quality band, and plays the sound for each piece that drops.
        boolean isBoss = (entity instanceof net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob) || 
                         (entity instanceof net.dalsavik.cosmicrpg.mob.base.BaseTitanRpgMob);
        
        // Celestial and titan mobs always drop 2-3 pieces; others have a small chance scaled by farmMultiplier
        float dropChance = isBoss ? 1.0f : (0.18f * farmMultiplier);
        // Non-boss mobs get at most one piece: a multiplier of 0.5 gives 0.18 × 0.5 = 0.09. From
        // the Wyrd path this sits behind an earlier 0.30 × multiplier gate, so a non-boss Wyrd mob
        // at full multiplier has 0.30 × 0.18 = 0.054.
        int rolls = isBoss ? (2 + random.method_43048(2)) : (random.method_43057() < dropChance ? 1 : 0);
        if (rolls <= 0) return;

        // Select tier 0-4 by level
        int tier;
        // One tier is chosen per call, so every piece from one death shares it. Up to level 15
        // always gives tier 0. Levels 16–35 give tier 1 on a 0.7 roll, otherwise 0.
        if (level <= 15) {
            tier = 0;
        } else if (level <= 35) {
            tier = random.method_43057() < 0.7f ? 1 : 0;
        } else if (level <= 55) {
            // Levels 36–55 give tier 2 at 65%, otherwise 1, so level 40 yields tier 2 or 1.
            tier = random.method_43057() < 0.65f ? 2 : 1;
        } else if (level <= 75) {
            // Levels 56–75 give tier 3 at 65%, otherwise 2; above 75 the split is 55% tier 4,
            // otherwise 3.
            tier = random.method_43057() < 0.65f ? 3 : 2;
        } else {
            tier = random.method_43057() < 0.55f ? 4 : 3;
        }

        // Select Item Quality
        net.dalsavik.core.affix.ItemQuality quality;
        String affixQualityTag;
        // Quality is also rolled once from one qRoll and shared by every piece. Its bands use >=
        // while the tier bands use <=, so level 15 gets tier 0 with the 15+ quality band, and
        // level 35 gets tier 1 with the 35+ band.
        float qRoll = random.method_43057();
        // Celestial and titan mobs and level 80+ get MYTHIC 25%, ANCIENT 45%, FLAWLESS 30%. Each
        // enum is paired with a separate tag: ANCIENT with LEGENDARY, FLAWLESS with EPIC,
        // EMPOWERED with RARE, PRISTINE with MAGIC.
        if (isBoss || level >= 80) {
            if (qRoll < 0.25f) { quality = net.dalsavik.core.affix.ItemQuality.MYTHIC; affixQualityTag = "MYTHIC"; }
            else if (qRoll < 0.70f) { quality = net.dalsavik.core.affix.ItemQuality.ANCIENT; affixQualityTag = "LEGENDARY"; }
            else { quality = net.dalsavik.core.affix.ItemQuality.FLAWLESS; affixQualityTag = "EPIC"; }
        } else if (level >= 60) {
            // Thresholds are cumulative: a qRoll of 0.30 at level 65 passes 0.08 and is below
            // 0.40, giving ANCIENT and LEGENDARY. Shares are 8%, 32%, 45% and 15%.
            if (qRoll < 0.08f) { quality = net.dalsavik.core.affix.ItemQuality.MYTHIC; affixQualityTag = "MYTHIC"; }
            else if (qRoll < 0.40f) { quality = net.dalsavik.core.affix.ItemQuality.ANCIENT; affixQualityTag = "LEGENDARY"; }
            else if (qRoll < 0.85f) { quality = net.dalsavik.core.affix.ItemQuality.FLAWLESS; affixQualityTag = "EPIC"; }
            else { quality = net.dalsavik.core.affix.ItemQuality.EMPOWERED; affixQualityTag = "RARE"; }
        } else if (level >= 35) {
            // Levels 35–59 give ANCIENT 10%, FLAWLESS 35%, EMPOWERED 35%, PRISTINE 20%. MYTHIC
            // cannot come up below 60 for non-boss mobs.
            if (qRoll < 0.10f) { quality = net.dalsavik.core.affix.ItemQuality.ANCIENT; affixQualityTag = "LEGENDARY"; }
            else if (qRoll < 0.45f) { quality = net.dalsavik.core.affix.ItemQuality.FLAWLESS; affixQualityTag = "EPIC"; }
            else if (qRoll < 0.80f) { quality = net.dalsavik.core.affix.ItemQuality.EMPOWERED; affixQualityTag = "RARE"; }
            else { quality = net.dalsavik.core.affix.ItemQuality.PRISTINE; affixQualityTag = "MAGIC"; }
        } else if (level >= 15) {
            // Levels 15–34 top out at FLAWLESS 15%, then EMPOWERED 40% and PRISTINE 45%.
            if (qRoll < 0.15f) { quality = net.dalsavik.core.affix.ItemQuality.FLAWLESS; affixQualityTag = "EPIC"; }
            else if (qRoll < 0.55f) { quality = net.dalsavik.core.affix.ItemQuality.EMPOWERED; affixQualityTag = "RARE"; }
            else { quality = net.dalsavik.core.affix.ItemQuality.PRISTINE; affixQualityTag = "MAGIC"; }
        } else {
            // Below level 15 only EMPOWERED at 30% or PRISTINE at 70% can come up.
            if (qRoll < 0.3f) { quality = net.dalsavik.core.affix.ItemQuality.EMPOWERED; affixQualityTag = "RARE"; }
            else { quality = net.dalsavik.core.affix.ItemQuality.PRISTINE; affixQualityTag = "MAGIC"; }
        }

        // Each iteration picks weapon or armor and a name independently, so one boss death can
        // drop the same item twice. Tier and quality do not change between iterations.
        for (int r = 0; r < rolls; r++) {
            boolean isWeapon = random.method_43056();
            // The split is half weapons, half armor, then uniform within the list. Each weapon
            // type comes up with 0.5/17 ≈ 2.9% per piece, each armor type with 0.5/16 ≈ 3.1%. The
            // resulting id looks like "dalsavik_gear:axe_2".
            String itemName = isWeapon ? 
                    WEAPON_TYPES[random.method_43048(WEAPON_TYPES.length)] + "_" + tier : 
                    ARMOR_TYPES[random.method_43048(ARMOR_TYPES.length)] + "_" + tier;
            
            // The id keeps the 0-based tier, while the NBT below stores tier + 1, so "axe_2"
            // carries GearTier 3.
            class_2960 gearId = new class_2960("dalsavik_gear", itemName);
            class_1792 gearItem = class_7923.field_41178.method_10223(gearId);
            // An id that looks up as null or class_1802.field_8162 skips that piece with no retry
            // and no sound. A boss can then end with fewer pieces than it rolled.
            if (gearItem != null && gearItem != class_1802.field_8162) {
                class_1799 gearStack = new class_1799(gearItem);
                
                // Roll elemental affixes!
                net.dalsavik.core.affix.AffixEngine.rollAffixes(gearStack);
                
                // Store quality and tier in the stack NBT
                class_2487 affixRoot = gearStack.method_7911("ElementalAffix");
                // Runs after rollAffixes, so these writes under ElementalAffix come last. Quality
                // stores the enum name, such as "ANCIENT", and Tier stores the 1-based tier.
                affixRoot.method_10582("Quality", quality.name());
                affixRoot.method_10569("Tier", tier + 1);

                // The same tag string goes under both GearQuality and AffixQuality, for example
                // "LEGENDARY" for ANCIENT, next to the 1-based GearTier and the level used for the
                // rolls.
                gearStack.method_7948().method_10582("GearQuality", affixQualityTag);
                gearStack.method_7948().method_10582("AffixQuality", affixQualityTag);
                gearStack.method_7948().method_10569("GearTier", tier + 1);
                gearStack.method_7948().method_10569("MobLevelDrop", level);
                
                dropStack(world, pos, gearStack);
                
                // Loot drop sound feedback for high-quality loot
                if (isBoss || quality == net.dalsavik.core.affix.ItemQuality.MYTHIC || quality == net.dalsavik.core.affix.ItemQuality.ANCIENT) {
                    // Quality is shared across the call, so a MYTHIC or ANCIENT roll plays this
                    // sound once for each piece that drops, as does every celestial or titan drop.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15195, class_3419.field_15248, 1.2f, 1.2f);
                }
            }
        }
    }

    /**
     * Reached from handleMobDeath after the dimension exclusions. Called directly, it does no
     * dimension, hostility or class_1614 check. It drops Wyrd essence, runed stone and sand, a
     * possible rune, path-based loot, possible gear and XP, in that order, sharing one random
     * source.
     */
    public static void handleWyrdMobDeath(class_1309 entity, class_3218 world, class_1282 damageSource) {
        // Same five tags as the standard path; a tagged clone or minion gets nothing, not even the
        // flat materials.
        if (entity.method_5752().contains("spell_clone") ||
            entity.method_5752().contains("ancient_clone") ||
            entity.method_5752().contains("ancient_scaled_minion") ||
            entity.method_5752().contains("summoned_minion") ||
            entity.method_5752().contains("no_xp")) {
            return;
        }

        float farmMultiplier = net.dalsavik.cosmicrpg.rpg.ChunkDiminishingReturnsManager.getMultiplier(world, entity.method_24515());
        // As in the standard path, a multiplier of zero or less cancels every reward, including
        // the materials that otherwise ignore the multiplier.
        if (farmMultiplier <= 0.0f) {
            return; // Chunk fully farmed out
        }

        class_5819 random = world.method_8409();
        // Only the gear and XP steps use the level; Wyrd essence, materials, the rune and path
        // loot ignore it.
        int level = net.dalsavik.cosmicrpg.mob.MobScalingManager.calculateMobLevel(entity);
        class_243 pos = entity.method_19538();

        // 1. Wyrd Essence Drop
        dropWyrdEssence(entity, world, pos, random);

        // 2. Wyrd materials
        int stoneCount = 1 + random.method_43048(3);
        // Materials ignore the multiplier: any positive value still yields 1–3 runed stone and 1–2
        // ferrite sand, from method_43048(3) and (2) plus one.
        dropStack(world, pos, new class_1799(net.dalsavik.realm.item.ModItems.ANCIENT_RUNED_STONE_ITEM, stoneCount));

        int sandCount = 1 + random.method_43048(2);
        dropStack(world, pos, new class_1799(net.dalsavik.realm.item.ModItems.FERRITE_SAND_ITEM, sandCount));

        // 3. Random Rune (Chance)
        if (random.method_43057() < 0.40f) {
            // One rune on a 0.40 roll, independent of the multiplier. An unregistered letter drops
            // nothing, as in the standard path.
            char c = (char) ('a' + random.method_43048(26));
            class_1792 rune = class_7923.field_41178.method_10223(new class_2960("dalsavik", "rune_" + c));
            if (rune != null && rune != class_1802.field_8162) {
                dropStack(world, pos, new class_1799(rune, 1));
            }
        }

        // 4. Specific Mob Loot
        dropWyrdSpecificLoot(entity, world, pos, random);

        // 5. Procedural RPG Equipment drops
        if (random.method_43057() < 0.30f * farmMultiplier) {
            // This outer gate stacks with the helper's own checks: the helper still returns below
            // 0.15 and rolls 0.18 × multiplier for mobs that are not celestial or titan.
            dropProceduralRpgEquipment(entity, world, pos, random, level, farmMultiplier);
        }

        // 6. Grant Wyrd XP (+20 base + bonuses based on level)
        int bonusXp = Math.max(1, (int)((20 + level * 3) * farmMultiplier));
        // bonusXp above is (20 + 3 × level) × multiplier, truncated and at least 1. Level 10 at
        // full multiplier gives 50, and level 30 at 0.4 gives 110 × 0.4 = 44.
        class_3222 player = damageSource.method_5529() instanceof class_3222 sp ? sp : null;
        // A player kill gets the direct grant, the party share and the sound. Any other death
        // spawns orbs worth the full bonusXp through class_1303.method_31493 instead, so here a
        // player kill never gets an orb as well, unlike the standard path.
        if (player != null) {
            net.dalsavik.cosmicrpg.rpg.RpgStatsManager.addXp(player, bonusXp);
            try {
                // Same catch-all as the standard path, so a party-system failure cannot block the
                // sound.
                net.dalsavik.core.party.PartyManager.distributeCombatXp(player, bonusXp);
            } catch (Throwable ignored) {}
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14627, class_3419.field_15248, 0.6f, 1.3f);
        } else {
            // Drop raw XP orb
            class_1303.method_31493(world, pos, bonusXp);
        }
    }

    /**
     * Chooses an essence by substring tests on the path of the entity type's registry id. Groups
     * are tested in the order fire, storm, nature, arcane, frost, and the first group with any
     * match wins, so a path holding both "magma" and "prism" gets fire.
     */
    private static void dropWyrdEssence(class_1309 entity, class_3218 world, class_243 pos, class_5819 random) {
        class_2960 id = class_7923.field_41177.method_10221(entity.method_5864());
        // A null id becomes the empty string, which matches no fragment and falls through to void.
        String path = id != null ? id.method_12832() : "";
        // This first value is always replaced, because the chain below ends in an else that also
        // assigns void.
        class_1792 essence = net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_VOID; // Default

        // contains matches anywhere in the path, so short fragments such as "vent" or "solar" also
        // match any longer name that includes them.
        if (path.contains("caldera") || path.contains("furnace") || path.contains("magma") || path.contains("pumice") || path.contains("cinder") || path.contains("puffer") || path.contains("slag")) {
            essence = net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_FIRE;
        } else if (path.contains("maglev") || path.contains("voltaic") || path.contains("conduit") || path.contains("seismic") || path.contains("pneumatic") || path.contains("ratchet") || path.contains("skyscraper")) {
            essence = net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_STORM;
        } else if (path.contains("compass") || path.contains("needle_hopper") || path.contains("patina") || path.contains("cicada") || path.contains("facet") || path.contains("viper") || path.contains("antlion") || path.contains("solar")) {
            essence = net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_NATURE;
        } else if (path.contains("prismatic") || path.contains("prism") || path.contains("resonance") || path.contains("tuning") || path.contains("sundial") || path.contains("mirage") || path.contains("angler")) {
            essence = net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_ARCANE;
        } else if (path.contains("hydrofoil") || path.contains("mercury") || path.contains("vent") || path.contains("aerokite") || path.contains("falcon") || path.contains("pressure") || path.contains("ghost_ray")) {
            essence = net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_FROST;
        } else {
            essence = net.dalsavik.cosmicrpg.item.ModRpgItems.ESSENCE_VOID;
        }

        // Count is 1, or 2 on a 0.35 roll; neither the level nor the multiplier plays a part.
        int count = 1 + (random.method_43057() < 0.35f ? 1 : 0);
        dropStack(world, pos, new class_1799(essence, count));
    }

    /**
     * Unlike the essence chain, the four checks here are independent ifs, so one path can match
     * several groups and drop from each. The same empty-path fallback applies when the id is null.
     */
    private static void dropWyrdSpecificLoot(class_1309 entity, class_3218 world, class_243 pos, class_5819 random) {
        class_2960 id = class_7923.field_41177.method_10221(entity.method_5864());
        String path = id != null ? id.method_12832() : "";

        // Spiders/Insects: Spider Silk
        if ((path.contains("mantis") || path.contains("crawler") || path.contains("weaver") || path.contains("antlion") || path.contains("scuttler") || path.contains("crab")) &&
            random.method_43057() < 0.35f) {
            // The && puts the 0.35 roll after the path test, so the roll is drawn only for
            // matching paths. The stack holds 1 or 2.
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.TANGLEWEB_SILK, 1 + random.method_43048(2)));
        }

        // Ossuary mobs: executioner bones
        if ((path.contains("ossuary") || path.contains("marrow") || path.contains("ribcage")) && random.method_43057() < 0.30f) {
            // One item on a 0.30 roll, drawn only when the path matches one of the three
            // fragments.
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.EXECUTIONER_BONES, 1));
        }

        // Automatons / Sentinels: vanilla materials
        if (path.contains("sentry") || path.contains("breaker") || path.contains("automaton") || path.contains("courier")) {
            // Matching paths always drop 2 to 5 of class_1802.field_8675, plus one
            // class_1802.field_27022 on a further 0.20 roll.
            dropStack(world, pos, new class_1799(class_1802.field_8675, 2 + random.method_43048(4)));
            if (random.method_43057() < 0.20f) {
                dropStack(world, pos, new class_1799(class_1802.field_27022, 1));
            }
        }

        // Vaults: chance of a colossus core
        if ((path.contains("vault") || path.contains("amalgam_core")) && random.method_43057() < 0.15f) {
            // A 0.15 chance of one colossus core, the same item every titan drops in the standard
            // path.
            dropStack(world, pos, new class_1799(net.dalsavik.cosmicrpg.item.ModRpgItems.COLOSSUS_CORE, 1));
        }
    }

    // Spawns the stack as an item entity with a small random toss
    public static void dropStack(class_3218 world, class_243 pos, class_1799 stack) {
        // Stacks for which method_7960 is true are skipped before any entity is made, so callers
        // can pass stacks without checking first.
        if (stack.method_7960()) return;
        // The item spawns half a block above pos, the same height as the XP orb in handleMobDeath.
        class_1542 itemEntity = new class_1542(world, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350, stack);
        itemEntity.method_6988(); // Default pickup delay
        // Each horizontal component is (roll − 0.5) × 0.2, so a roll of 0.9 gives 0.08; the
        // vertical speed is fixed at 0.22. Each drop takes two draws from world.method_8409(), the
        // same source the loot rolls use.
        itemEntity.method_18800((world.method_8409().method_43058() - 0.5) * 0.2, 0.22, (world.method_8409().method_43058() - 0.5) * 0.2); // Slight bounce
        world.method_8649(itemEntity);
    }
}
