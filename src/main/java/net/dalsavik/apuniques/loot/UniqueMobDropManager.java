/*
 * Rolls a rare thematic Unique item drop when a qualifying hostile mob or boss dies on the server,
 * and builds the dropped stack with pre-rolled quality, stats and affixes. initialize registers a
 * death listener once, and that listener calls tryRollUniqueDrop. tryRollUniqueDrop filters the
 * kill and computes a chance from computeBaseDropChance, luck, looting and chunk diminishing
 * returns. It then picks an item through resolveFittingUniquePool, filterPoolByDropCurve and
 * resolveUniqueItem before createPreRolledUniqueStack builds it. The seven static String arrays
 * are the pools the roll draws from, and isBossEntity feeds the boss decision used by the chance,
 * the curve filter and the stack builder. The only mutable state is the initialization flag.
 */
package net.dalsavik.apuniques.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.dalsavik.apuniques.ApUniquesMod;
import net.dalsavik.core.affix.AffixEngine;
import net.dalsavik.core.affix.ItemQuality;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.combat.FloatingTextAPI;
import net.dalsavik.core.gear.GearTier;
import net.dalsavik.core.gear.IGearItem;
import net.dalsavik.core.gear.QualityHelper;
import net.dalsavik.core.gear.StatRollHelper;
import net.dalsavik.core.gear.UniquePassiveRegistry;
import net.dalsavik.core.gear.WeaponScalingHelper;
import net.dalsavik.core.loot.LootOverviewManager;
import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.MobScalingManager;
import net.dalsavik.cosmicrpg.mob.archetype.caster.RpgSpellcasterEntity;
import net.dalsavik.cosmicrpg.mob.archetype.caster.SpellcasterVariant;
import net.dalsavik.cosmicrpg.mob.archetype.skeleton.RpgKnightSkeletonEntity;
import net.dalsavik.cosmicrpg.mob.archetype.skeleton.SkeletonVariant;
import net.dalsavik.cosmicrpg.mob.archetype.spider.ShootingSpiderEntity;
import net.dalsavik.cosmicrpg.mob.archetype.spider.SpiderVariant;
import net.dalsavik.cosmicrpg.mob.archetype.zombie.RpgGhoulEntity;
import net.dalsavik.cosmicrpg.mob.archetype.zombie.ZombieVariant;
import net.dalsavik.cosmicrpg.mob.base.BaseAquaticRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseEndRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseFungalRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseGlacialRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseNetherRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseTitanRpgMob;
import net.dalsavik.cosmicrpg.mob.mutation.RpgLootManager;
import net.dalsavik.cosmicrpg.rpg.ChunkDiminishingReturnsManager;
import net.dalsavik.maps.boss.BaseMapBossEntity;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1588;
import net.minecraft.class_1614;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_7260;
import net.minecraft.class_7923;

/**
 * Listens to Fabric entity death events and rolls thematic Unique item drops.
 * Links the Unique items to thematically fitting mobs/bosses and
 * maps them to
 * level-bracket drop curves (Levels 1-11, 12-21, 22-31, 32-39, 40+) matching
 * entity class/tier.
 */
public final class UniqueMobDropManager {

        /**
         * Chances for the level 40 and over bracket, which computeBaseDropChance returns for
         * standard, elite and boss kills there; BASE_BOSS_CHANCE is also the per-kill ceiling for
         * bosses in tryRollUniqueDrop.
         */
        public static final float BASE_STANDARD_MOB_CHANCE = 0.0035f; // 0.35%
        public static final float BASE_ELITE_MOB_CHANCE    = 0.0060f; // 0.60%
        public static final float BASE_BOSS_CHANCE         = 0.0100f; // 1.00%

        // Hard drop cap
        public static final float HARD_MAX_CHANCE_CAP      = 0.0100f; // 1.00%

        // Thematic Unique Item IDs organized by Magical Damage Type / World Theme
        public static final String[] POOL_FIRE_INFERNAL = {
                "infernal_hellblade", "molten_hellaxe", "pyroclasm_labrys", "obsidian_crusher_warhammer",
                "dragonbane_wyvern_spear", "hellfire_partisan_halberd", "pyromancer_phoenix_staff",
                "phoenix_feather_wand", "pyromancer_cinder_tome", "draconic_fist_gauntlet",
                "infernal_bastion_shield", "dragonscale_crest_shield", "phoenix_fletch_longbow", "dragonbone_siege_bow",
                "dwarven_siege_arbalest",
                "dreadnought_warlord_helmet", "dreadnought_warlord_chestplate",
                "dreadnought_warlord_leggings", "dreadnought_warlord_boots",
                "dalsavik_gear:burning_brilliance", "dalsavik_gear:living_inferno",
                "dalsavik_gear:blaze_helmet", "dalsavik_gear:blaze_chest", "dalsavik_gear:blaze_pants",
                "dalsavik_gear:blaze_boots", "dalsavik_gear:ghast_necklace",
                "dalsavik_gear:summer_heat"
        };

        /**
         * Each pool, like POOL_FIRE_INFERNAL above, holds registry ids: entries without a
         * namespace resolve under ap_uniques, and entries with one, such as dalsavik_gear, are
         * used as written, as resolveUniqueItem shows. Order inside a pool does not change the
         * odds, because selection is a uniform index over the weighted list.
         */
        public static final String[] POOL_FROST_GLACIAL = {
                "frostmourne_claymore", "frostbite_kunai", "frostwolf_hatchet", "glacier_rend_greataxe",
                "glacial_colossus_maul", "frostcrown_scepter_mace", "frostguard_poleaxe_halberd",
                "winter_wraith_scythe", "cryomancer_glacier_staff", "frost_monarch_scepter", "frostweaver_icicle_wand",
                "frostbound_lexicon_tome", "frostclaw_wolverine_gauntlet", "glacial_fortress_shield",
                "frost_snowflake_spirit_shield", "frostwind_glacier_bow", "glacial_shard_armbrust",
                "dalsavik_gear:death_chill", "dalsavik_gear:winter_chill",
                "dalsavik_gear:bonechill_ring", "dalsavik_gear:bonechill_amulet"
        };

        public static final String[] POOL_NATURE_VENOM_FUNGAL = {
                "verdant_thornblade", "venomfang_kris", "emerald_wildaxe", "plaguebringer_flail_mace",
                "sylvan_briar_lance", "emerald_dragon_glaive_halberd", "emerald_plague_scythe",
                "archdruid_worldtree_staff", "verdant_hierophant_scepter", "elderwood_thorn_wand",
                "verdant_herbal_tome", "emerald_mantis_gauntlet", "verdant_oakheart_shield",
                "sylvan_lotus_spirit_shield", "sylvan_elderwood_bow", "venom_fang_armbrust",
                "dalsavik_gear:oak_helmet", "dalsavik_gear:oak_chest", "dalsavik_gear:oak_pants",
                "dalsavik_gear:oak_boots", "dalsavik_gear:slime_helmet", "dalsavik_gear:slime_chest",
                "dalsavik_gear:slime_pants", "dalsavik_gear:slime_boots", "dalsavik_gear:rose_dragon",
                "dalsavik_gear:autumn_harvest", "dalsavik_gear:spring_blossoms",
                "dalsavik_gear:witch_brew"
        };

        public static final String[] POOL_VOID_SHADOW_END = {
                "voidreaver_katana", "nightfall_stiletto", "phantom_soulknife", "abyssal_dreadaxe",
                "void_singularity_maul", "void_rift_javelin_spear", "shadowmoon_voulge_halberd",
                "void_abyss_scythe", "void_prophet_scepter", "forbidden_codex_tome", "void_reaver_talon_gauntlet",
                "void_monolith_shield", "void_whisper_shortbow", "abyssal_void_armbrust",
                "shadow_stalker_helmet", "shadow_stalker_chestplate", "shadow_stalker_leggings",
                "shadow_stalker_boots",
                "dalsavik_gear:void_sword", "dalsavik_gear:unseeing_eye",
                "dalsavik_gear:void_helmet", "dalsavik_gear:void_chest", "dalsavik_gear:void_pants",
                "dalsavik_gear:void_boots", "dalsavik_gear:ghostly_shores_ring"
        };

        public static final String[] POOL_UNDEAD_BLOOD_CRYPT = {
                "bloodletter_dirk", "bloodmoon_cleaver", "behemoth_bonecleaver", "crimson_inquisitor_mace",
                "nether_skull_mace", "soulharvester_scythe", "bloodreaper_crimson_scythe",
                "necromancer_skull_staff", "blood_emperor_scepter", "shadow_lich_bone_wand", "necronomicon_skull_tome",
                "bloodmoon_sigil_spirit_shield", "necrotic_wraith_spirit_shield", "vampire_stake_armbrust",
                "dalsavik_gear:bone_helmet", "dalsavik_gear:bone_chest", "dalsavik_gear:bone_pants",
                "dalsavik_gear:bone_boots",
                "dalsavik_gear:blood_stone", "dalsavik_gear:skull_of_spirits"
        };

        public static final String[] POOL_CELESTIAL_SOLAR_ARCANE = {
                "eclipse_greatsword", "solaris_broadsword", "sunfire_khopesh_dagger", "astral_crescent_axe",
                "paladin_judgement_warhammer", "seraphim_morningstar", "solar_eclipse_mace",
                "gungnir_runespear", "templar_sun_halberd", "celestial_crescent_scythe",
                "archmage_chronostaff", "seraph_luminary_staff", "celestial_scepter", "aether_conductor_wand",
                "starlight_prism_wand", "celestial_scripture_tome", "aegis_bulwark_shield", "ethereal_spirit_shield",
                "solar_halo_spirit_shield", "celestial_longbow", "astral_oracle_helmet", "astral_oracle_chestplate",
                "astral_oracle_leggings", "astral_oracle_boots",
                "dalsavik_gear:dark_crystal_helmet", "dalsavik_gear:dark_crystal_chest",
                "dalsavik_gear:dark_crystal_pants", "dalsavik_gear:dark_crystal_boots",
                "dalsavik_gear:pharaoh_helmet", "dalsavik_gear:pharaoh_chest",
                "dalsavik_gear:pharaoh_pants", "dalsavik_gear:pharaoh_boots", "dalsavik_gear:azuna_ring"
        };

        /**
         * The dreadnought_warlord armor ids also appear in POOL_FIRE_INFERNAL; when both pools are
         * merged into one list, addAll keeps one copy of each, so those pieces are not doubly
         * weighted.
         */
        public static final String[] POOL_STORM_AQUATIC_TITAN_MECH = {
                "stormforged_waraxe", "titan_executioner", "valkyrie_wing_greataxe", "worldbreaker_maul",
                "thunderlord_gavel", "valkyrie_lance", "poseidon_bident_spear",
                "imperial_halberd", "thunder_regent_scepter", "titan_atlas_gauntlet", "stormbreaker_tesla_gauntlet",
                "mechanized_armbrust", "gun_1",
                "dreadnought_warlord_helmet", "dreadnought_warlord_chestplate",
                "dreadnought_warlord_leggings", "dreadnought_warlord_boots"
        };

        /**
         * Set once by initialize so that a second call returns before registering a duplicate
         * death listener; it is only read and written inside that synchronized method.
         */
        private static boolean initialized = false;

        /**
         * Private so the class is used only through its static methods.
         */
        private UniqueMobDropManager() {
        }

        /**
         * Registers the server death listener for unique dropping.
         */
        public static synchronized void initialize() {
                // Checking and setting the flag inside the synchronized method means two threads
                // calling initialize at once still register a single listener.
                if (initialized)
                        return;
                initialized = true;

                // Every death fires this callback, but only entities whose world is a class_3218
                // are rolled, since tryRollUniqueDrop takes that world type for its random source,
                // dimension key and drop.
                ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
                        if (entity.method_37908() instanceof class_3218 serverWorld) {
                                tryRollUniqueDrop(entity, serverWorld, damageSource);
                        }
                });

                // Loot overview entries are registered together with the listener, so the guard
                // above also keeps them from being added twice.
                registerLootOverviewEntries();

                ApUniquesMod.LOGGER.info(
                                "[AP Uniques] UniqueMobDropManager initialized: all 121 Unique items mapped to fitting thematic mobs (0.35% - 1.0% drop rate).");
        }

        /**
         * Evaluates chance rolls and resolves thematic unique drops.
         */
        public static void tryRollUniqueDrop(class_1309 entity, class_3218 world, class_1282 damageSource) {
                // A null entity or world returns without rolling; a null damageSource is allowed
                // and only means no killer bonus and no chat message.
                if (entity == null || world == null)
                        return;

                // No drops in the building dimension or the overworld, except from map bosses
                if (!(entity instanceof BaseMapBossEntity)) {
                        // Map bosses skip this check, so they are the only kills that can drop
                        // Uniques in these two dimensions; every other entity there returns before
                        // any chance is computed.
                        if (world.method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY) ||
                                        world.method_27983().equals(class_1937.field_25179)) {
                                return;
                        }
                }

                // Kills of class_1614, and of entities carrying any of these tags (clones,
                // summoned or scaled minions, the phylactery crystal, no_xp), return here and
                // never reach the chance roll.
                if (entity instanceof class_1614 ||
                                entity.method_5752().contains("spell_clone") ||
                                entity.method_5752().contains("ancient_clone") ||
                                entity.method_5752().contains("ancient_scaled_minion") ||
                                entity.method_5752().contains("summoned_minion") ||
                                entity.method_5752().contains("ancient_maps:phylactery_crystal") ||
                                entity.method_5752().contains("no_xp")) {
                        return;
                }

                // Only trigger for hostile monsters or boss classes
                boolean isBoss = isBossEntity(entity);
                // A kill passes if any one check holds: boss, class_1588 instance, or either
                // MobScalingManager test; an entity failing all four is skipped.
                if (!isBoss && !(entity instanceof class_1588) && !MobScalingManager.isHostileMonster(entity)
                                && !MobScalingManager.isRpgVariant(entity)) {
                        return;
                }

                // Chunk diminishing returns multiplier (1.0x for Bosses)
                float farmMult = isBoss ? 1.0f : ChunkDiminishingReturnsManager.getMultiplier(world, entity.method_24515());

                // Farming cutoff: no chance at or below a 10% multiplier
                if (farmMult <= 0.1f) {
                    // At a multiplier of exactly 0.1 or lower the kill returns, so heavily farmed
                    // chunks give no chance at all rather than a tiny one; bosses always pass
                    // because their multiplier is 1.0.
                    return;
                }

                // Determine tier and get baseline roll chance
                boolean isElite = !isBoss && (entity.method_6063() >= 80.0f || entity.method_5752().contains("EliteMob") || MobScalingManager.isRpgVariant(entity));
                // The elite flag above is never true for bosses, and an RPG variant counts as
                // elite even with a method_6063 value under 80. The level computed here drives
                // both the chance bracket and the tier curve used later.
                int mobLevel = MobScalingManager.calculateMobLevel(entity);
                // Example: a level 25 elite gets 0.0046 from the 22 to 31 bracket.
                float baseChance = computeBaseDropChance(mobLevel, isElite, isBoss);

                // Apply player Luck and Looting modifiers if killed by player
                class_3222 killer = (damageSource != null && damageSource.method_5529() instanceof class_3222)
                                ? (class_3222) damageSource.method_5529()
                                : null;

                // Stays 1.0 without a player killer, so non-player kills get only the base chance
                // times farmMult.
                float luckMult = 1.0f;
                if (killer != null) {
                        double luck = AdventureAttributes.getValue(killer, AdventureAttributes.LUCK, 0.0);
                        int looting = class_1890.method_8225(class_1893.field_9110, killer.method_6047());
                        // The bonus is luck times 0.002 plus looting times 0.05, capped at 0.45.
                        // Example: luck 100 and looting 3 give 0.2 + 0.15 = 0.35, so luckMult is
                        // 1.35; luck 300 alone gives 0.6, capped to 0.45 for 1.45. Looting is the
                        // level that class_1890.method_8225 reports for the killer's method_6047
                        // stack.
                        luckMult += Math.min(0.45, (luck * 0.002) + (looting * 0.05)); // Capped luck bonus
                }

                // Per-tier ceiling applied after all multipliers: 1% for bosses, 0.9% for elites,
                // 0.75% for standard mobs.
                float maxAllowedForTier = isBoss ? BASE_BOSS_CHANCE : (isElite ? 0.009f : 0.0075f);
                // Example: a standard level 45 mob with luckMult 1.45 and farmMult 1.0 gets 0.0035
                // × 1.45 = 0.005075, under the 0.0075 cap; a level 40 boss with luckMult 1.35 gets
                // 0.0135, clipped to 0.01.
                float finalChance = Math.min(maxAllowedForTier, baseChance * luckMult * farmMult);
                // The same world random drives the chance roll, the curve filter's endgame draw,
                // the item index, the quality stars and the weapon seed, so all of one kill's
                // rolls come from one stream.
                class_5819 random = world.method_8409();
                // A float draw at or above finalChance ends the roll; only draws below it, such as
                // 0.004 against 0.005, go on to item selection.
                if (random.method_43057() >= finalChance) {
                        return;
                }

                // --- THEMATIC MAPPING RESOLUTION ---
                List<String> fittingPool = resolveFittingUniquePool(entity);
                if (fittingPool.isEmpty()) {
                        return;
                }

                // --- BALANCED DROP CURVE FILTERING ---
                List<String> curveFilteredPool = filterPoolByDropCurve(fittingPool, mobLevel, isBoss, random);
                // filterPoolByDropCurve already returns the thematic pool when no weighted entry
                // remains, so the full pool is the last resort here as well; either way, the list
                // handed to method_43048 is not empty.
                if (curveFilteredPool.isEmpty()) {
                        curveFilteredPool = fittingPool; // fallback
                }

                // Choose uniform thematic item from the filtered pool
                int chosenIdx = random.method_43048(curveFilteredPool.size());
                String chosenPath = curveFilteredPool.get(chosenIdx);

                // An id that does not resolve, or that resolves to class_1802.field_8162, ends the
                // roll silently even though the chance already succeeded.
                class_1792 uniqueItem = resolveUniqueItem(chosenPath);
                if (uniqueItem == null || uniqueItem == class_1802.field_8162) {
                        return;
                }

                // Construct pre-rolled Unique item
                class_1799 uniqueStack = createPreRolledUniqueStack(uniqueItem, entity, random);

                // Drop on ground
                RpgLootManager.dropStack(world, entity.method_19538(), uniqueStack);

                // Sound FX & floating text popup
                world.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(),
                                class_3417.field_15195, class_3419.field_15248, 1.3f, 1.05f);
                // Two sounds with different volume and pitch are layered at the death position.
                world.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(),
                                class_3417.field_14703, class_3419.field_15248, 1.0f, 1.4f);

                // The popup sits 0.6 above the top of the entity (its y plus method_17682) and
                // shows the display name of the already pre-rolled stack.
                FloatingTextAPI.sendTextPopup(world, entity.method_23317(), entity.method_23318() + entity.method_17682() + 0.6,
                                entity.method_23321(), "✦ UNIQUE DROP: " + uniqueStack.method_7964().getString() + " ✦",
                                class_124.field_1065);

                // Announce to killer in chat
                if (killer != null) {
                        // Registry ids may carry a namespace, but passive entries are keyed by
                        // bare path. For example, "dalsavik_gear:void_sword" is looked up as
                        // "void_sword".
                        String barePath = chosenPath.contains(":") ? chosenPath.substring(chosenPath.indexOf(':') + 1) : chosenPath;
                        UniquePassiveRegistry.UniqueEntry entry = UniquePassiveRegistry.getEntry(barePath);
                        // Without a registry entry for the bare path, the chat line falls back to
                        // the text Unique Passive.
                        String passiveName = entry != null ? entry.passiveTitle() : "Unique Passive";

                        // Only the killing player receives this message, which names the item, its
                        // passive title and the mob's name.
                        killer.method_7353(class_2561.method_43470(
                                        "§6§l✦ UNIQUE DROP! §e" + uniqueStack.method_7964().getString() +
                                                        " §7[" + passiveName + "] §8dropped from §f"
                                                        + entity.method_5477().getString() + "§8!"),
                                        false);
                }
        }

        /**
         * Computes base drop chance for standard, elite, and boss entities mapped to level brackets.
         */
        public static float computeBaseDropChance(int mobLevel, boolean isElite, boolean isBoss) {
                // Bosses at level 40 or more return the boss chance here, before any bracket
                // checks; it is the same value the last bracket gives them.
                if (isBoss && mobLevel >= 40) {
                        return BASE_BOSS_CHANCE;
                }
                // Five level brackets, with lower chances at lower levels. Example: a level 15
                // standard mob gets 0.0020, a level 35 boss gets 0.0088 and a level 50 elite gets
                // 0.0060. Zero and negative levels fall into the first bracket.
                if (mobLevel <= 11) {
                        return isBoss ? 0.0050f : (isElite ? 0.0030f : 0.0015f); // Novice drops are very rare
                } else if (mobLevel <= 21) {
                        return isBoss ? 0.0062f : (isElite ? 0.0038f : 0.0020f);
                } else if (mobLevel <= 31) {
                        return isBoss ? 0.0075f : (isElite ? 0.0046f : 0.0025f);
                } else if (mobLevel <= 39) {
                        return isBoss ? 0.0088f : (isElite ? 0.0054f : 0.0030f);
                } else {
                        return isBoss ? BASE_BOSS_CHANCE : (isElite ? BASE_ELITE_MOB_CHANCE : BASE_STANDARD_MOB_CHANCE);
                }
        }

        /**
         * Filters a thematic pool to prioritize the tier matching the mob's level bracket.
         */
        public static List<String> filterPoolByDropCurve(List<String> thematicPool, int mobLevel, boolean isBoss, class_5819 random) {
                // Each path is added once per unit of weight, so the list may contain repeats;
                // callers pick a uniform index from it.
                List<String> weighted = new ArrayList<>();
                // Bosses count as endgame whatever their level, so a low-level boss first tries
                // the tier 4 and tier 5 weighting.
                boolean isEndgame = isBoss || mobLevel >= 40;

                if (isEndgame) {
                        // Endgame: Tier 5 (3x) and Tier 4 (1x) pieces, or with a small chance only leveling pieces (Tier 3 and below)
                        boolean rollAwakenedLeveling = random.method_43057() < 0.15f; // 15% chance for leveling pieces
                        // One 15% draw decides the whole list. On a hit, only pieces of tier 3 and
                        // lower qualify, each with weight 1. Otherwise tier 5 pieces get weight 3,
                        // tier 4 pieces weight 1, and tiers 1 to 3 are left out.
                        for (String path : thematicPool) {
                                class_1792 item = resolveUniqueItem(path);
                                if (item != null && item != class_1802.field_8162) {
                                        // Items that are not IGearItem count as tier 5, the same
                                        // default createPreRolledUniqueStack uses.
                                        int t = (item instanceof IGearItem) ? ((IGearItem) item).getTier().tierNumber : 5;
                                        if (rollAwakenedLeveling) {
                                                if (t <= 3) weighted.add(path);
                                        } else {
                                                if (t >= 5) {
                                                        weighted.add(path);
                                                        weighted.add(path);
                                                        weighted.add(path); // 3x weight
                                                } else if (t == 4) {
                                                        weighted.add(path);
                                                }
                                        }
                                }
                        }
                        // If the endgame pass matched nothing, for example because the 15% draw
                        // hit a pool with no pieces of tier 3 or lower, the still empty list falls
                        // through to the level-based pass below.
                        if (!weighted.isEmpty()) return weighted;
                }

                // Example: level 25 gives target tier 3 and fallback tier 2; a boss reaching this
                // point at level 8 targets tier 1.
                int targetTier = mobLevel <= 11 ? 1 : (mobLevel <= 21 ? 2 : (mobLevel <= 31 ? 3 : (mobLevel <= 39 ? 4 : 5)));
                // At target tier 1 the fallback is also 1, so the else branch below never fires
                // and tier 1 items simply get weight 3.
                int fallbackTier = Math.max(1, targetTier - 1);

                // The matched tier gets weight 3 and the tier one below gets weight 1; other tiers
                // are excluded in this pass. Example: three tier 3 items and one tier 2 item at
                // level 25 give ten entries.
                for (String path : thematicPool) {
                        class_1792 item = resolveUniqueItem(path);
                        if (item != null && item != class_1802.field_8162) {
                                int t = (item instanceof IGearItem) ? ((IGearItem) item).getTier().tierNumber : 5;
                                if (t == targetTier) {
                                        weighted.add(path);
                                        weighted.add(path);
                                        weighted.add(path); // 3x weight for matched level tier
                                } else if (t == fallbackTier) {
                                        weighted.add(path); // 1x weight for the tier below
                                }
                        }
                }

                // If the thematic pool has no pieces of our targetTier (e.g. high tier uniques), fallback to items <= targetTier + 1
                if (weighted.isEmpty()) {
                        // Last weighted attempt: each resolvable item with a tier of at most
                        // targetTier + 1 gets weight 1. Example: target tier 1 with only tier 2
                        // and tier 5 items keeps just the tier 2 items.
                        for (String path : thematicPool) {
                                class_1792 item = resolveUniqueItem(path);
                                if (item != null && item != class_1802.field_8162) {
                                        int t = (item instanceof IGearItem) ? ((IGearItem) item).getTier().tierNumber : 5;
                                        if (t <= targetTier + 1) {
                                                weighted.add(path);
                                        }
                                }
                        }
                }

                // When no entry survived any pass, the thematic pool is returned unweighted; this
                // also covers pools whose ids all fail to resolve.
                return weighted.isEmpty() ? thematicPool : weighted;
        }

        /**
         * Returns a thematic pool tailored to this specific monster/boss entity.
         */
        public static List<String> resolveFittingUniquePool(class_1309 entity) {
                // Steps run in order, and the first step that matches returns; later steps are
                // reached only when earlier ones leave the pool empty. Pools added within one step
                // are merged through addAll, which drops duplicate ids.
                List<String> pool = new ArrayList<>();
                class_2960 typeId = class_7923.field_41177.method_10221(entity.method_5864());
                // An unresolved type id gives an empty path, so every keyword test below fails and
                // the result comes from the class or affinity steps.
                String path = typeId != null ? typeId.method_12832().toLowerCase() : "";

                // 1. Map Bosses by entity id
                if (entity instanceof BaseMapBossEntity) {
                        // Map bosses are matched by substrings of their type id in this order, so
                        // an id containing both volcanic and void takes the fire pool; ids that
                        // match none get the undead pool plus the void pool.
                        if (path.contains("volcanic")) {
                                addAll(pool, POOL_FIRE_INFERNAL);
                        } else if (path.contains("glacial")) {
                                addAll(pool, POOL_FROST_GLACIAL);
                        } else if (path.contains("overgrown") || path.contains("fungal")) {
                                addAll(pool, POOL_NATURE_VENOM_FUNGAL);
                        } else if (path.contains("void")) {
                                addAll(pool, POOL_VOID_SHADOW_END);
                        } else if (path.contains("celestial") || path.contains("desert")) {
                                addAll(pool, POOL_CELESTIAL_SOLAR_ARCANE);
                        } else if (path.contains("clockwork")) {
                                addAll(pool, POOL_STORM_AQUATIC_TITAN_MECH);
                        } else if (path.contains("sunken")) {
                                addAll(pool, POOL_UNDEAD_BLOOD_CRYPT);
                                addAll(pool, POOL_STORM_AQUATIC_TITAN_MECH);
                        } else {
                                addAll(pool, POOL_UNDEAD_BLOOD_CRYPT);
                                addAll(pool, POOL_VOID_SHADOW_END);
                        }
                        return pool;
                }

                // 2. Map Spiders / ShootingSpiderEntity
                if (entity instanceof ShootingSpiderEntity) {
                        // Spider variants other than these three fall to the nature pool.
                        SpiderVariant var = ((ShootingSpiderEntity) entity).getSpiderVariant();
                        if (var == SpiderVariant.VOLCANIC) {
                                addAll(pool, POOL_FIRE_INFERNAL);
                        } else if (var == SpiderVariant.FROSTBITE) {
                                addAll(pool, POOL_FROST_GLACIAL);
                        } else if (var == SpiderVariant.SHADOW) {
                                addAll(pool, POOL_VOID_SHADOW_END);
                        } else {
                                addAll(pool, POOL_NATURE_VENOM_FUNGAL);
                        }
                        return pool;
                }

                // 3. Map Zombies / RpgGhoulEntity
                if (entity instanceof RpgGhoulEntity) {
                        // Zombie variants not listed here use the undead pool.
                        ZombieVariant var = ((RpgGhoulEntity) entity).getZombieVariant();
                        if (var == ZombieVariant.FROST_REVENANT) {
                                addAll(pool, POOL_FROST_GLACIAL);
                        } else if (var == ZombieVariant.PLAGUE_GHOUL) {
                                addAll(pool, POOL_NATURE_VENOM_FUNGAL);
                        } else if (var == ZombieVariant.ABYSSAL_JUGGERNAUT) {
                                addAll(pool, POOL_VOID_SHADOW_END);
                        } else {
                                addAll(pool, POOL_UNDEAD_BLOOD_CRYPT);
                        }
                        return pool;
                }

                // 4. Map Skeletons / RpgKnightSkeletonEntity
                if (entity instanceof RpgKnightSkeletonEntity) {
                        // Skeleton variants not listed here use the undead pool.
                        SkeletonVariant var = ((RpgKnightSkeletonEntity) entity).getSkeletonVariant();
                        if (var == SkeletonVariant.DREAD_EXECUTIONER) {
                                addAll(pool, POOL_FIRE_INFERNAL);
                        } else if (var == SkeletonVariant.BONE_SNIPER || var == SkeletonVariant.PHANTOM_DUELIST) {
                                addAll(pool, POOL_STORM_AQUATIC_TITAN_MECH);
                        } else if (var == SkeletonVariant.BONE_VANGUARD) {
                                addAll(pool, POOL_CELESTIAL_SOLAR_ARCANE);
                        } else {
                                addAll(pool, POOL_UNDEAD_BLOOD_CRYPT);
                        }
                        return pool;
                }

                // 5. Map Spellcaster Mobs / RpgSpellcasterEntity
                if (entity instanceof RpgSpellcasterEntity) {
                        SpellcasterVariant var = ((RpgSpellcasterEntity) entity).getSpellcasterVariant();
                        // Each case returns a fresh copy of one pool; a variant not covered by any
                        // case leaves the switch and continues to the base-class checks below.
                        switch (var) {
                                case PYROMANCER: return listOf(POOL_FIRE_INFERNAL);
                                case CRYOMANCER: return listOf(POOL_FROST_GLACIAL);
                                case STORM_CALLER: return listOf(POOL_STORM_AQUATIC_TITAN_MECH);
                                case VOID_PRIEST: return listOf(POOL_VOID_SHADOW_END);
                                case NECROMANCER: return listOf(POOL_UNDEAD_BLOOD_CRYPT);
                                case ARCANE_WEAVER: return listOf(POOL_CELESTIAL_SOLAR_ARCANE);
                        }
                }

                // 6. Map RPG Mob Biomes
                if (entity instanceof BaseNetherRpgMob) {
                        // Base classes are tested in this order, and the first matching class adds
                        // one pool; celestial and titan mobs are further split by id keywords,
                        // where the first keyword hit wins.
                        addAll(pool, POOL_FIRE_INFERNAL);
                } else if (entity instanceof BaseGlacialRpgMob) {
                        addAll(pool, POOL_FROST_GLACIAL);
                } else if (entity instanceof BaseFungalRpgMob) {
                        addAll(pool, POOL_NATURE_VENOM_FUNGAL);
                } else if (entity instanceof BaseEndRpgMob) {
                        addAll(pool, POOL_VOID_SHADOW_END);
                } else if (entity instanceof BaseAquaticRpgMob) {
                        addAll(pool, POOL_STORM_AQUATIC_TITAN_MECH);
                } else if (entity instanceof BaseCelestialRpgMob) {
                        // Example: an id containing both void and dragon takes the void pool,
                        // because void is tested first.
                        if (path.contains("void")) {
                                addAll(pool, POOL_VOID_SHADOW_END);
                        } else if (path.contains("tempest") || path.contains("deep") || path.contains("rune")) {
                                addAll(pool, POOL_STORM_AQUATIC_TITAN_MECH);
                        } else if (path.contains("dragon")) {
                                addAll(pool, POOL_FIRE_INFERNAL);
                        } else {
                                addAll(pool, POOL_CELESTIAL_SOLAR_ARCANE);
                        }
                } else if (entity instanceof BaseTitanRpgMob) {
                        // Titan ids that match no keyword default to the storm pool.
                        if (path.contains("frost")) addAll(pool, POOL_FROST_GLACIAL);
                        else if (path.contains("treant")) addAll(pool, POOL_NATURE_VENOM_FUNGAL);
                        else if (path.contains("void")) addAll(pool, POOL_VOID_SHADOW_END);
                        else if (path.contains("crypt")) addAll(pool, POOL_UNDEAD_BLOOD_CRYPT);
                        else if (path.contains("sun")) addAll(pool, POOL_CELESTIAL_SOLAR_ARCANE);
                        else if (path.contains("infernal") || path.contains("obsidian")) addAll(pool, POOL_FIRE_INFERNAL);
                        else addAll(pool, POOL_STORM_AQUATIC_TITAN_MECH);
                }

                // A non-empty pool at this point came from the base-class step, since steps 1 to 5
                // return directly when they match.
                if (!pool.isEmpty()) return pool;

                // 7. Generic keyword scanning
                if (path.contains("fire") || path.contains("magma") || path.contains("lava") || path.contains("cinder") || path.contains("pyre") || path.contains("volcan") || path.contains("caldera") || path.contains("furnace") || path.contains("slag") || path.contains("blaze") || path.contains("hell") || path.contains("drake")) {
                        // Unlike the earlier steps, every keyword group is checked, so one id can
                        // merge several pools. Example: an id containing frost and spider gets the
                        // frost pool, then the nature pool.
                        addAll(pool, POOL_FIRE_INFERNAL);
                }
                if (path.contains("frost") || path.contains("ice") || path.contains("glaci") || path.contains("snow") || path.contains("cryo") || path.contains("yeti") || path.contains("mammoth") || path.contains("stray")) {
                        addAll(pool, POOL_FROST_GLACIAL);
                }
                if (path.contains("spore") || path.contains("fung") || path.contains("moss") || path.contains("venom") || path.contains("toxic") || path.contains("basilisk") || path.contains("timber") || path.contains("bog") || path.contains("mantis") || path.contains("viper") || path.contains("cicada") || path.contains("spider")) {
                        addAll(pool, POOL_NATURE_VENOM_FUNGAL);
                }
                // Matches are plain substrings, so short keys such as end or sea also hit any id
                // that merely contains those letters.
                if (path.contains("void") || path.contains("shadow") || path.contains("abyss") || path.contains("end") || path.contains("rift") || path.contains("warp") || path.contains("phantom") || path.contains("warden")) {
                        addAll(pool, POOL_VOID_SHADOW_END);
                }
                if (path.contains("blood") || path.contains("crypt") || path.contains("bone") || path.contains("skull") || path.contains("lich") || path.contains("necro") || path.contains("ossuary") || path.contains("marrow") || path.contains("ribcage") || path.contains("ghoul") || path.contains("wither") || path.contains("skeleton") || path.contains("zombie") || path.contains("harpy") || path.contains("leech")) {
                        addAll(pool, POOL_UNDEAD_BLOOD_CRYPT);
                }
                if (path.contains("sun") || path.contains("solar") || path.contains("seraph") || path.contains("celest") || path.contains("astral") || path.contains("prism") || path.contains("mirage") || path.contains("sundial") || path.contains("rune") || path.contains("arcane") || path.contains("sand")) {
                        addAll(pool, POOL_CELESTIAL_SOLAR_ARCANE);
                }
                if (path.contains("storm") || path.contains("volt") || path.contains("spark") || path.contains("maglev") || path.contains("conduit") || path.contains("clock") || path.contains("pneumatic") || path.contains("sentry") || path.contains("golem") || path.contains("titan") || path.contains("sea") || path.contains("tide") || path.contains("siren") || path.contains("coral") || path.contains("drowned") || path.contains("goblin")) {
                        addAll(pool, POOL_STORM_AQUATIC_TITAN_MECH);
                }

                // Only ids with no keyword match at all reach the affinity fallback.
                if (!pool.isEmpty()) return pool;

                // 8. Ultimate Fallback: derived from Affinity
                MobAffinity aff = MobScalingManager.getAffinity(entity);
                // Affinities other than the six listed, and a null affinity, both give the undead
                // pool.
                if (aff != null) {
                        switch (aff) {
                                case FIRE: addAll(pool, POOL_FIRE_INFERNAL); break;
                                case FROST: addAll(pool, POOL_FROST_GLACIAL); break;
                                case NATURE: addAll(pool, POOL_NATURE_VENOM_FUNGAL); break;
                                case DARK: addAll(pool, POOL_VOID_SHADOW_END); break;
                                case HOLY: addAll(pool, POOL_CELESTIAL_SOLAR_ARCANE); break;
                                case LIGHTNING: addAll(pool, POOL_STORM_AQUATIC_TITAN_MECH); break;
                                default: addAll(pool, POOL_UNDEAD_BLOOD_CRYPT); break;
                        }
                } else {
                        addAll(pool, POOL_UNDEAD_BLOOD_CRYPT);
                }

                return pool;
        }

        /**
         * Appends ids in order and skips ones already present, so merged pools keep one entry per
         * id and no id gets extra weight from appearing in two pools. Example: the fire and storm
         * pools together add each dreadnought_warlord piece once.
         */
        private static void addAll(List<String> list, String[] items) {
                for (String s : items) {
                        if (!list.contains(s)) {
                                list.add(s);
                        }
                }
        }

        /**
         * Copies the array into a new mutable list without deduplication; used where a single pool
         * is returned.
         */
        private static List<String> listOf(String[] items) {
                List<String> l = new ArrayList<>(items.length);
                for (String s : items) l.add(s);
                return l;
        }

        /**
         * Resolves Minecraft item from registry ID string.
         */
        public static class_1792 resolveUniqueItem(String idOrPath) {
                // A null or empty id returns class_1802.field_8162, the value that callers treat
                // as no item.
                if (idOrPath == null || idOrPath.isEmpty()) {
                        return class_1802.field_8162;
                }
                // Ids without a namespace are looked up under ap_uniques. Ids with one, such as
                // "dalsavik_gear:...", are used as given.
                class_2960 id = idOrPath.contains(":")
                                ? new class_2960(idOrPath)
                                : new class_2960("ap_uniques", idOrPath);
                // Callers check for both null and class_1802.field_8162, so either result from
                // this lookup makes them skip the id.
                return class_7923.field_41178.method_10223(id);
        }

        /**
         * Creates the item stack and pre-rolls its quality, stats, weapon scaling and affixes.
         */
        public static class_1799 createPreRolledUniqueStack(class_1792 uniqueItem, class_1309 sourceMob, class_5819 random) {
                class_1799 stack = new class_1799(uniqueItem);

                GearTier baseTier = uniqueItem instanceof IGearItem ? ((IGearItem) uniqueItem).getTier() : GearTier.TIER_5;
                // A null sourceMob is treated as a level 80 drop, and the next line also makes it
                // an endgame drop.
                int mobLevel = sourceMob != null ? MobScalingManager.calculateMobLevel(sourceMob) : 80;
                // Endgame means no source mob, a boss, or level 40 or more, which matches
                // filterPoolByDropCurve's endgame test for a non-null mob.
                boolean isEndgameDrop = sourceMob == null || isBossEntity(sourceMob) || mobLevel >= 40;

                // Endgame drops are raised to Tier 5 even for lower-tier items
                GearTier effectiveTier = (isEndgameDrop && baseTier.tierNumber < 5) ? GearTier.TIER_5 : baseTier;

                // 5 or 4 quality stars; endgame drops get 5 stars more often
                int qualityStars = isEndgameDrop ? (random.method_43057() < 0.35f ? 5 : 4) : (random.method_43057() < 0.20f ? 5 : 4);
                // Example: an endgame drop gets 5 stars when the float draw is below 0.35 and 4
                // otherwise, while a non-endgame drop needs a draw below 0.20; fewer than 4 stars
                // are never set here.
                QualityHelper.setQuality(stack, qualityStars);

                // Pre-roll stats for the effective tier
                StatRollHelper.getStatRoll(stack, effectiveTier);

                // Pre-roll weapon damage scaling
                if (uniqueItem instanceof IGearItem && ((IGearItem) uniqueItem).isWeapon()) {
                        // Only IGearItem weapons get scaling. The helper receives a
                        // java.util.Random seeded from one long drawn from the world random, so
                        // its rolls still follow the kill's random stream.
                        WeaponScalingHelper.rollAndApply(stack, effectiveTier,
                                        new Random(random.method_43055()));
                }

                // Roll random Mythic elemental affixes
                try {
                        // Any Throwable from rolling affixes or from writing the ElementalAffix
                        // tag is ignored, so the stack still receives the root tags below even
                        // when this block stops partway.
                        AffixEngine.rollAffixes(stack);
                        // After rolling, the affix tag's Quality and Tier are overwritten so that
                        // they read MYTHIC and the effective gear tier.
                        class_2487 affixRoot = stack.method_7911("ElementalAffix");
                        affixRoot.method_10582("Quality", ItemQuality.MYTHIC.name());
                        affixRoot.method_10569("Tier", effectiveTier.tierNumber); // Match gear tier
                } catch (Throwable ignored) {
                }

                // These root tags are written last and in every case; MobLevelDrop stores 80 when
                // no source mob was given.
                class_2487 nbt = stack.method_7948();
                nbt.method_10582("GearQuality", "MYTHIC");
                nbt.method_10582("AffixQuality", "MYTHIC");
                nbt.method_10556("IsApUnique", true);
                nbt.method_10569("GearTier", effectiveTier.tierNumber);
                nbt.method_10569("MobLevelDrop", mobLevel);
                // Example: a tier 3 item dropped by a level 45 mob is stored with GearTier 5 and
                // this flag; a tier 5 item never gets the flag.
                if (isEndgameDrop && baseTier.tierNumber < 5) {
                        nbt.method_10556("AwakenedEndgameUnique", true); // Marks a lower-tier item raised to Tier 5
                }

                return stack;
        }

        /**
         * Boss status also sets farmMult to 1.0 and selects the boss chance bracket, the boss cap,
         * the endgame curve weighting and the endgame stack rolls. Every celestial and titan RPG
         * mob is therefore treated as a boss throughout.
         */
        public static boolean isBossEntity(class_1309 e) {
                return e instanceof BaseMapBossEntity ||
                                e instanceof BaseCelestialRpgMob ||
                                e instanceof BaseTitanRpgMob ||
                                e instanceof class_1510 || e instanceof class_1528 || e instanceof class_7260 ||
                                e.method_5752().contains("ancient_maps:boss");
        }

        /**
         * Adds one overview line per UniquePassiveRegistry entry, all under the single table id
         * below. The rate and description texts are literal strings, so editing the chance
         * constants or the per-tier caps does not change them.
         */
        private static void registerLootOverviewEntries() {
                class_2960 tableId = new class_2960("ap_uniques", "thematic_mob_unique_drops");
                for (Map.Entry<String, UniquePassiveRegistry.UniqueEntry> entry : UniquePassiveRegistry.getAllEntries()
                                .entrySet()) {
                        UniquePassiveRegistry.UniqueEntry u = entry.getValue();
                        // The item is always shown under the ap_uniques namespace with the entry's
                        // itemPath and the passive title in parentheses, and the entry's drop hint
                        // is given as the source.
                        LootOverviewManager.registerInjection(
                                        "ap_uniques",
                                        tableId,
                                        "ap_uniques:" + u.itemPath() + " (" + u.passiveTitle() + ")",
                                        "0.35% Mob / 0.60% Elite / 1.00% Boss (≤1.0%)",
                                        "Unique Gear (82% Base Stats + Game-Changing Passive)",
                                        "Drops from: " + u.dropSourceHint());
                }
        }
}
