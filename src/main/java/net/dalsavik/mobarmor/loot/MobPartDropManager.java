/*
 * Rolls a rare chance that a killed hostile mob or boss drops a raw monster part, and lists those
 * parts in the loot overview. initialize() registers a death listener once; each death goes
 * through tryRollMobPartDrop, which filters the victim, builds a chance from tier, level, killer
 * bonuses and chunk farming density, and clamps it to a hard cap. On success,
 * resolveMatchingPartsForEntity picks candidate parts by matching keywords against the mob's type
 * path, variant and custom name. addPartsForMob draws from RawMobPartItem.ALL_PARTS. The only
 * shared state is the initialized flag.
 */
package net.dalsavik.mobarmor.loot;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.apuniques.loot.UniqueMobDropManager;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.combat.FloatingTextAPI;
import net.dalsavik.core.loot.LootOverviewManager;
import net.dalsavik.cosmicrpg.mob.MobScalingManager;
import net.dalsavik.cosmicrpg.mob.archetype.caster.RpgSpellcasterEntity;
import net.dalsavik.cosmicrpg.mob.archetype.skeleton.RpgKnightSkeletonEntity;
import net.dalsavik.cosmicrpg.mob.archetype.spider.ShootingSpiderEntity;
import net.dalsavik.cosmicrpg.mob.archetype.zombie.RpgGhoulEntity;
import net.dalsavik.cosmicrpg.mob.mutation.RpgLootManager;
import net.dalsavik.cosmicrpg.rpg.ChunkDiminishingReturnsManager;
import net.dalsavik.maps.boss.BaseMapBossEntity;
import net.dalsavik.mobarmor.MobArmorMod;
import net.dalsavik.mobarmor.item.RawMobPartItem;
import net.dalsavik.professions.player.PlayerProfessionManager;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1614;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

public final class MobPartDropManager {

    // STRICT LOWER THAN 0.5% ENFORCEMENT (MAX 0.48% per part)
    public static final float BASE_STANDARD_PART_CHANCE = 0.0018f; // 0.18%
    /**
     * Elites get a higher base than standard mobs but less than bosses.
     */
    public static final float BASE_ELITE_PART_CHANCE = 0.0030f;    // 0.30%
    public static final float BASE_BOSS_PART_CHANCE = 0.0045f;     // 0.45%
    
    // ABSOLUTE HARD CAP: 0.48% (0.0048f) - Guaranteed strictly < 0.5% even with massive looting stacking!
    public static final float STRICT_MAX_PART_CAP = 0.0048f;

    /**
     * Guards initialize() so the death listener and overview entries are registered only once.
     */
    private static boolean initialized = false;

    private MobPartDropManager() {
    }

    /**
     * Synchronized together with the flag, so concurrent or repeated calls do nothing after the
     * first.
     */
    public static synchronized void initialize() {
        if (initialized) return;
        initialized = true;

        // Intercept Server Entity Death events to roll strictly <0.5% monster parts
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // Only server-side worlds are rolled; other levels skip the listener body.
            class_1937 level = entity.method_37908();
            if (level instanceof class_3218 serverWorld) {
                tryRollMobPartDrop(entity, serverWorld, damageSource);
            }
        });

        // Runs after the listener is registered; its failures are swallowed inside, so they cannot
        // stop initialization.
        registerLootOverviewEntries();

        MobArmorMod.LOGGER.info("[MobArmor] MobPartDropManager initialized: 45 Monster Anatomy Reliquary Parts mapped with strictly <0.5% drop chance.");
    }

    public static void tryRollMobPartDrop(class_1309 entity, class_3218 world, class_1282 damageSource) {
        if (entity == null || world == null) return;

        // Exclusions
        if (!(entity instanceof BaseMapBossEntity)) {
            // Only BaseMapBossEntity instances are exempt from these two dimension exclusions,
            // even though boss status below is decided by a different check.
            if (world.method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY) || world.method_27983().equals(class_1937.field_25179)) {
                return;
            }
        }
        // Summoned clones, minions and entities tagged no_xp are skipped, so spawned helpers
        // cannot be farmed for parts.
        if (entity instanceof class_1614 || entity.method_5752().contains("spell_clone") || entity.method_5752().contains("ancient_clone") || entity.method_5752().contains("ancient_scaled_minion") || entity.method_5752().contains("summoned_minion") || entity.method_5752().contains("ancient_maps:phylactery_crystal") || entity.method_5752().contains("no_xp")) return;

        boolean isBoss = UniqueMobDropManager.isBossEntity(entity);
        boolean isHostileMob = (entity instanceof class_1588 || MobScalingManager.isHostileMonster(entity) || MobScalingManager.isRpgVariant(entity));

        if (!isBoss && !isHostileMob) return;

        // ANTI-FARMING GUARD: Chunk density diminishing multiplier
        float farmMult = isBoss ? 1.0f : ChunkDiminishingReturnsManager.getMultiplier(world, entity.method_24515());
        // A density multiplier of 0.10 or less blocks the roll entirely instead of merely
        // shrinking it; bosses always use 1.0.
        if (farmMult <= 0.10f) return;

        // A mob counts as elite when it passes the 80.0 threshold, carries the EliteMob tag, or is
        // an RPG variant; bosses are never elite.
        boolean isElite = !isBoss && (entity.method_6063() >= 80.0f || entity.method_5752().contains("EliteMob") || MobScalingManager.isRpgVariant(entity));
        int mobLevel = MobScalingManager.calculateMobLevel(entity);

        // LEVEL GATING: Parts drop only strictly from level 25+
        if (!isBoss && mobLevel < 25) {
            return; 
        }

        float baseChance = isBoss ? BASE_BOSS_PART_CHANCE : (isElite ? BASE_ELITE_PART_CHANCE : BASE_STANDARD_PART_CHANCE);
        
        // Scale down standard mobs under level 40
        if (!isBoss && mobLevel < 40) {
            // This halving also applies to elites, e.g. an elite at level 30 rolls against 0.0030
            // × 0.5 = 0.0015.
            baseChance *= 0.50f;
        }

        // Only a player killer earns chance bonuses, profession XP and the chat message; other
        // kills still roll at base chance.
        class_3222 killer = damageSource != null && damageSource.method_5529() instanceof class_3222 player ? player : null;

        // Luck, Looting, and Professions modify chance up to cap
        float bonusMult = 1.0f;
        if (killer != null) {
            // Worked example: luck 100, looting 3 and exploration level 50 give 0.15 + 0.09 + 0.10
            // = 0.34, so bonusMult is 1.34.
            double luck = AdventureAttributes.getValue(killer, AdventureAttributes.LUCK, 0.0);
            int looting = class_1890.method_8225(class_1893.field_9110, killer.method_6047());
            int explLvl = PlayerProfessionManager.getProfessionLevel(killer, "exploration");

            // LUCK has a massive twist: it raises drop percentage, but STRICTLY CAPPED below 0.5%!
            bonusMult += (float) Math.min(0.35, (luck * 0.0015) + ((double) looting * 0.03) + (explLvl * 0.002));
        }

        // The cap wins over all bonuses: a boss at 0.0045 × 1.35 = 0.006075 is cut to 0.0048.
        float finalChance = Math.min(STRICT_MAX_PART_CAP, baseChance * bonusMult * farmMult);

        class_5819 random = world.method_8409();
        // The drop happens only when the random draw falls below finalChance.
        if (random.method_43057() >= finalChance) return;

        // Drop a Raw Mob Part matching the monster's type
        List<String> candidateParts = resolveMatchingPartsForEntity(entity);
        // With the all-parts fallback in the resolver this list is empty only when ALL_PARTS
        // itself is empty.
        if (candidateParts.isEmpty()) return;

        // Candidates are unique paths, so each part in the pool is equally likely.
        String chosenPartTarget = candidateParts.get(random.method_43048(candidateParts.size()));
        class_1799 partStack = RawMobPartItem.createStack(chosenPartTarget, 0);

        // Drop onto the ground and spawn notifications
        RpgLootManager.dropStack(world, entity.method_19538(), partStack);

        if (killer != null) {
            // Grants 250 exploration XP only on a successful drop, shown slightly above the
            // corpse.
            PlayerProfessionManager.addProfessionXp(killer, "exploration", 250, entity.method_23317(), entity.method_23318() + 0.8, entity.method_23321());
        }

        world.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), class_3417.field_15195, class_3419.field_15248, 1.4f, 0.85f);
        world.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), class_3417.field_23116, class_3419.field_15248, 1.1f, 1.2f);

        // The popup is placed 0.75 blocks above the entity's top by adding its height to its Y.
        FloatingTextAPI.sendTextPopup(world, entity.method_23317(), entity.method_23318() + entity.method_17682() + 0.75, entity.method_23321(),
                "✦ MYTHIC MOB PART (<0.5%): " + partStack.method_7964().getString() + " ✦", class_124.field_1061);

        if (killer != null) {
            RawMobPartItem.PartMetadata meta = RawMobPartItem.getMetadata(partStack);
            // Reads the metadata back from the created stack to name the unique gear this part
            // forges.
            killer.method_7353(class_2561.method_43470("§4§l✦ MYTHIC ANATOMY RELIQUARY! §c" + partStack.method_7964().getString() + " §7(Forges: §6" + meta.uniqueGearTitle() + "§7) §8dropped from §f" + entity.method_5477().getString() + "§8!"), false);
        }
    }

    /**
     * Resolves matching raw mob parts based on the entity's registry path, RPG variant, and custom name.
     */
    public static List<String> resolveMatchingPartsForEntity(class_1309 entity) {
        // Keywords are matched as plain substrings of one lower-cased string, so a hit in any of
        // the three sources counts.
        List<String> pool = new ArrayList<>();
        class_2960 typeId = class_7923.field_41177.method_10221(entity.method_5864());
        String path = (typeId != null ? typeId.method_12832() : "").toLowerCase();
        
        // Collect custom name tags and RPG custom variants
        String customName = entity.method_16914() && entity.method_5797() != null ? entity.method_5797().getString().toLowerCase() : "";
        String variantId = "";
        
        if (entity instanceof RpgGhoulEntity ghoul) {
            variantId = ghoul.getZombieVariant().name().toLowerCase();
        } else if (entity instanceof RpgKnightSkeletonEntity knight) {
            variantId = knight.getSkeletonVariant().name().toLowerCase();
        } else if (entity instanceof ShootingSpiderEntity spider) {
            variantId = spider.getSpiderVariant().name().toLowerCase();
        } else if (entity instanceof RpgSpellcasterEntity caster) {
            variantId = caster.getSpellcasterVariant().name().toLowerCase();
        }

        // Pieces are joined with spaces so a spaced id like "ash demon" in a name can still match.
        String combined = path + " " + variantId + " " + customName;

        // An explicit mob id match takes precedence and only yields that mob's parts
        for (String mobId : List.of("blazing_reaver", "bone_vanguard", "frost_revenant", "dread_knight", "ancient_golem", "aegis_warden", "ash_demon", "void_arbiter")) {
            if (combined.contains(mobId) || combined.contains(mobId.replace('_', ' '))) {
                addPartsForMob(pool, mobId);
                return pool;
            }
        }

        // Secondary keyword thematic matching (Fire & Demonic)
        if (combined.contains("blaze") || combined.contains("magma") || combined.contains("pyre") || combined.contains("infernal") || combined.contains("volcanic") || combined.contains("cinder")) {
            addPartsForMob(pool, "blazing_reaver");
            addPartsForMob(pool, "ash_demon");
        }
        if (combined.contains("demon") || combined.contains("brimstone") || combined.contains("piglin") || combined.contains("hoglin") || combined.contains("hell") || combined.contains("ash")) {
            addPartsForMob(pool, "ash_demon");
            addPartsForMob(pool, "blazing_reaver");
        }

        // Undead & Frost
        if (combined.contains("skeleton") || combined.contains("bone") || combined.contains("wither") || combined.contains("necromancer") || combined.contains("lich") || combined.contains("crypt")) {
            addPartsForMob(pool, "bone_vanguard");
            addPartsForMob(pool, "dread_knight");
        }
        if (combined.contains("frost") || combined.contains("glacial") || combined.contains("ice") || combined.contains("cryo") || combined.contains("blizzard") || combined.contains("yeti") || combined.contains("revenant") || combined.contains("snow")) {
            addPartsForMob(pool, "frost_revenant");
        }

        // Heavy armor & Knights
        if (combined.contains("dread") || combined.contains("knight") || combined.contains("dark") || combined.contains("shadow") || combined.contains("executioner") || combined.contains("ghoul") || combined.contains("vampire") || combined.contains("blood")) {
            addPartsForMob(pool, "dread_knight");
            addPartsForMob(pool, "bone_vanguard");
        }

        // Constructs & Colossuses
        if (combined.contains("golem") || combined.contains("colossus") || combined.contains("titan") || combined.contains("warden") || combined.contains("juggernaut") || combined.contains("construct") || combined.contains("clockwork")) {
            addPartsForMob(pool, "ancient_golem");
            addPartsForMob(pool, "aegis_warden");
        }

        // Holy & Celestial
        if (combined.contains("aegis") || combined.contains("sanctum") || combined.contains("paladin") || combined.contains("seraph") || combined.contains("celestial") || combined.contains("solar") || combined.contains("sentinel") || combined.contains("archon")) {
            addPartsForMob(pool, "aegis_warden");
        }

        // Cosmic & Ender
        if (combined.contains("void") || combined.contains("ender") || combined.contains("arbiter") || combined.contains("abyss") || combined.contains("shulker") || combined.contains("phantom") || combined.contains("warp") || combined.contains("cosmic") || combined.contains("astral")) {
            addPartsForMob(pool, "void_arbiter");
        }

        // Fallback: If no direct matching thematic part found, randomly assign any valid raw part
        if (pool.isEmpty()) {
            // A mob matching no keyword can drop any registered part.
            for (RawMobPartItem.PartMetadata meta : RawMobPartItem.ALL_PARTS.values()) {
                pool.add(meta.targetItemPath());
            }
        }

        return pool;
    }

    /**
     * Scans every part entry and appends the paths of this mob's parts, skipping paths already
     * present so overlapping groups add no duplicates.
     */
    private static void addPartsForMob(List<String> pool, String mobId) {
        for (RawMobPartItem.PartMetadata meta : RawMobPartItem.ALL_PARTS.values()) {
            if (meta.mobId().equals(mobId) && !pool.contains(meta.targetItemPath())) {
                pool.add(meta.targetItemPath());
            }
        }
    }

    /**
     * Adds one overview row per registered part, all under a single table id.
     */
    private static void registerLootOverviewEntries() {
        try {
            class_2960 tableId = new class_2960("mobarmor", "mythic_monster_part_drops");
            for (RawMobPartItem.PartMetadata meta : RawMobPartItem.ALL_PARTS.values()) {
                LootOverviewManager.registerInjection(
                        "mobarmor",
                        tableId,
                        "mobarmor:raw_mob_part (" + meta.anatomyPartName() + " -> " + meta.uniqueGearTitle() + ")",
                        "0.18% Mob / 0.30% Elite / 0.45% Boss (<0.5%)",
                        "Mythic Monster Part Box (All 10 Professions)",
                        "Drops (<0.5%) from " + meta.mobId() + " & thematic mobs; refine across all 10 Professions into " + meta.uniqueGearTitle()
                );
            }
        } catch (Throwable ignored) {}
    }
}
