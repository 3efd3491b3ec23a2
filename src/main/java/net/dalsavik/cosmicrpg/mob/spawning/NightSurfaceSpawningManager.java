/*
 * Spawns small packs of hostile mobs near players in the RPG overworld during night or storms, and
 * trims crowds of idle monsters deep below them. A server-tick callback registered by initialize()
 * counts ticks and, on each configured interval, checks every eligible player. If there are fewer
 * surface monsters near that player than the configured target, spawnSurfaceEncounter picks one
 * dark surface spot 22 to 44 blocks away. It asks pickNightMobType for a biome-weighted type and
 * places up to packSize scaled mobs there. The only shared state is the static tick counter.
 */
package net.dalsavik.cosmicrpg.mob.spawning;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.core.mob.MobSpawningConfig;
import net.dalsavik.cosmicrpg.AdventureRpgMod;
import net.dalsavik.cosmicrpg.CosmicRpgConfig;
import net.dalsavik.cosmicrpg.mob.MobScalingManager;
import net.dalsavik.cosmicrpg.mob.ModRpgEntities;
import net.dalsavik.realm.entity.ModEntities;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1944;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_6908;

/**
 * NightSurfaceSpawningManager.
 *
 * <p>Runs every N ticks. During night (or storms) in the RPG Overworld,
 * picks random surface positions near each online player and spawns a pack
 * of biome-appropriate RPG mobs on the surface. Each spawned mob is passed
 * through MobScalingManager.
 *
 * <p>Also despawns idle, unnamed hostile monsters more than 28 blocks
 * below the surface when too many of them gather near a player.
 */
public class NightSurfaceSpawningManager {

    /**
     * Counts server ticks since initialize() registered the callback; it is read only by that
     * callback and is never reset.
     */
    private static int tickCounter = 0;

    /**
     * Must be called once at startup; each call registers another tick callback that shares this
     * counter and so speeds up the spawn checks.
     */
    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickCounter++;

            CosmicRpgConfig config = CosmicRpgConfig.get();
            // Intervals below 20 are raised to 20, so a configured 10 still fires only once every
            // 20 ticks.
            int interval = Math.max(20, config.nightSpawnIntervalTicks);
            // The interval check runs before the enable flag is read, so the counter keeps its
            // phase while spawning is switched off.
            if (tickCounter % interval != 0) return;
            if (!config.enableNightSurfaceSpawning) return;

            for (class_3218 world : server.method_3738()) {
                if (world.method_27983() != ModDimensions.RPG_OVERWORLD_KEY) continue;

                // Reduces the world time to a 0–23999 day cycle; night is 12500 to 23500
                // inclusive, so 12000 is day and 20000 is night, and a storm counts at any hour.
                long timeOfDay = world.method_8532() % 24000L;
                boolean isNightOrStorm = (timeOfDay >= 12500L && timeOfDay <= 23500L) || world.method_8546();
                if (!isNightOrStorm) continue;

                for (class_3222 player : world.method_18456()) {
                    // Players matching either flag are never spawned around or counted.
                    if (player.method_7325() || player.method_7337()) continue;
                    if (world.method_8409().method_43057() < 0.5f) continue; // 50% chance to try for this player

                    class_2338 playerPos = player.method_24515();

                    // Surface Y requirement: Only spawn if player is on the surface
                    int surfaceY = world.method_8624(class_2902.class_2903.field_13203, playerPos.method_10263(), playerPos.method_10260());
                    // With the surface at 70, a player at Y 55 is skipped and one at Y 56 still
                    // triggers spawns.
                    if (playerPos.method_10264() < surfaceY - 14) continue; // Player is too far underground to trigger surface spawns

                    // Count existing hostile mobs on the surface near player
                    class_238 searchBox = new class_238(playerPos).method_1009(48.0, 20.0, 48.0);
                    List<class_1588> surfaceMonsters = world.method_8390(
                            class_1588.class,
                            searchBox,
                            mob -> mob.method_5805() && mob.method_23318() >= world.method_8624(class_2902.class_2903.field_13203, mob.method_31477(), mob.method_31479()) - 6
                    );

                    // At or above the target no cave trimming happens either, because the cave
                    // check runs only after this test.
                    if (surfaceMonsters.size() >= config.nightSurfaceTargetCount) continue;

                    // Despawn idle deep cave monsters (> 28 blocks below surface)
                    int caveCeiling = surfaceY - 28;
                    // The vertical reach grows by 50 more each way, so caves up to 70 blocks above
                    // or below the player are searched. Only alive monsters with no target and
                    // without the flag checked on the last condition are taken.
                    List<class_1588> caveMobs = world.method_8390(
                            class_1588.class,
                            searchBox.method_1009(0.0, 50.0, 0.0),
                            mob -> mob.method_5805() && mob.method_23318() < caveCeiling && mob.method_5968() == null
                                    && !mob.method_16914()
                    );
                    // Only more than 30 such monsters triggers removal, and then just the first
                    // three in list order go, so a crowd shrinks by three per attempt.
                    if (caveMobs.size() > 30) {
                        for (int i = 0; i < Math.min(3, caveMobs.size()); i++) {
                            caveMobs.get(i).method_31472();
                        }
                    }

                    // The deficit is at least 1 here because of the earlier continue. With a
                    // target of 8 and 7 present it is 1, so packSize becomes min(1, 1 or 2) = 1.
                    int deficit = config.nightSurfaceTargetCount - surfaceMonsters.size();
                    // The random call adds 0 or 1, so the pack is 1 or 2 mobs before the deficit
                    // cap.
                    int packSize = Math.min(deficit, 1 + world.method_8409().method_43048(2)); // spawn 1-2 at a time
                    
                    spawnSurfaceEncounter(world, player, playerPos, packSize);
                }
            }
        });

        AdventureRpgMod.LOGGER.info("NightSurfaceSpawningManager active (Dynamic Night Encounters enabled).");
    }

    // ── Encounter spawner ────────────────────────────────────────────────────

    private static void spawnSurfaceEncounter(class_3218 world, class_3222 player,
                                               class_2338 playerPos, int packSize) {
        // Picks a random angle and a distance from 22 to 44 blocks, which places the encounter on
        // a ring around the player.
        double theta = world.method_8409().method_43058() * Math.PI * 2.0;
        double dist  = 22.0 + world.method_8409().method_43058() * 22.0; // 22-44 blocks swarm

        // The int casts truncate toward zero, so the real offset can be up to one block closer
        // than dist on each axis.
        int spawnX = playerPos.method_10263() + (int)(Math.cos(theta) * dist);
        int spawnZ = playerPos.method_10260() + (int)(Math.sin(theta) * dist);
        // The spawn Y is taken from the surface height at the chosen column, so the pack starts on
        // top of the terrain there.
        int spawnY = world.method_8624(class_2902.class_2903.field_13203, spawnX, spawnZ);
        class_2338 targetPos = new class_2338(spawnX, spawnY, spawnZ);

        // Target block must be air or non-solid
        if (!world.method_8320(targetPos).method_26215() && world.method_8320(targetPos).method_26212(world, targetPos)) return;
        
        // The block under the target must pass the same solidity test that the target itself must
        // fail, or the attempt is dropped.
        class_2680 floor = world.method_8320(targetPos.method_10074());
        if (!floor.method_26212(world, targetPos.method_10074())) return;
        // Skip excluded floor blocks
        if (floor.method_27852(class_2246.field_9987) || floor.method_27852(class_2246.field_10499)) return;

        // Light level must be 1 or lower
        if (world.method_8314(class_1944.field_9282, targetPos) > 1) return;

        // A null result means the filtered pool was empty or had zero total weight; the attempt
        // then spawns nothing.
        class_1299<? extends class_1588> selectedType = pickNightMobType(world, targetPos);
        if (selectedType == null) return;

        // Spawning the pack
        for (int i = 0; i < packSize; i++) {
            // Offset slightly per pack member
            class_2338 mobPos = targetPos.method_10069(world.method_8409().method_43048(3) - 1, 0, world.method_8409().method_43048(3) - 1);
            // Push back up to surface height at offset position
            int mY = world.method_8624(class_2902.class_2903.field_13203, mobPos.method_10263(), mobPos.method_10260());
            // The floor checks are not repeated for offset cells, only the light check below.
            mobPos = new class_2338(mobPos.method_10263(), mY, mobPos.method_10260());
            
            // A member whose offset cell is brighter than 1 is skipped and not replaced, so a pack
            // can come out smaller than packSize.
            if (world.method_8314(class_1944.field_9282, mobPos) > 1) continue;

            // A null result from creating the entity skips that member.
            class_1588 mob = selectedType.method_5883(world);
            if (mob == null) continue;

            // Centers the mob on its block and gives it a random yaw from 0 to 360 degrees.
            mob.method_5808(
                    mobPos.method_10263() + 0.5, mobPos.method_10264(), mobPos.method_10260() + 0.5,
                    world.method_8409().method_43057() * 360f, 0f
            );

            // The mob is set up here before scaling, and it is added to the world last, so it
            // enters the world already scaled.
            mob.method_5943(world, world.method_8404(mobPos),
                    class_3730.field_16459, null, null);
            
            // Apply rank scaling
            MobScalingManager.applyScaling(mob);

            world.method_8649(mob);
        }
    }

    // ── Biome-aware mob type pool ─────────────────────────────────────────────

    private static class_1299<? extends class_1588> pickNightMobType(
            class_3218 world, class_2338 pos) {
        // Builds a list of candidates in which a type added twice, such as TANGLEWEB_SPITTER in a
        // biome that is both forest and swamp, has its weight counted twice in the draw.
        List<class_1299<? extends class_1588>> pool = new ArrayList<>();
        var biomeEntry = world.method_23753(pos);

        // Always add base RPG mobs
        pool.add(ModRpgEntities.SHOOTING_SPIDER);
        pool.add(ModRpgEntities.RPG_GHOUL);
        pool.add(ModRpgEntities.RPG_KNIGHT_SKELETON);
        pool.add(ModRpgEntities.RPG_SPELLCASTER);
        pool.add(ModRpgEntities.PLAGUE_GHOUL);
        pool.add(ModRpgEntities.BONE_VANGUARD);
        pool.add(ModRpgEntities.ROT_IMP);
        pool.add(ModRpgEntities.BONE_SCUTTLER);
        pool.add(ModRpgEntities.PYGMY_GOBLIN_TRICKSTER);

        // Cold wins over arid or hot in the branch below, so a biome matching both gets only the
        // cold set.
        boolean isCold = biomeEntry.comp_349().method_33599(pos) 
                || biomeEntry.method_40225(class_1972.field_35117)
                || biomeEntry.method_40225(class_1972.field_9453)
                || biomeEntry.method_40225(class_1972.field_9454)
                || biomeEntry.method_40225(class_1972.field_34472)
                || biomeEntry.method_40225(class_1972.field_34471)
                || biomeEntry.method_40225(class_1972.field_35115)
                || biomeEntry.method_40225(class_1972.field_34474);

        // The forest, swamp and mountain flags below add to the pool on top of whichever climate
        // set applies, and they are not exclusive with each other.
        boolean isAridOrHot = biomeEntry.method_40225(class_1972.field_9424) || biomeEntry.method_40220(class_6908.field_36513) || biomeEntry.method_40220(class_6908.field_37392);
        boolean isForest    = biomeEntry.method_40220(class_6908.field_36517) || biomeEntry.method_40220(class_6908.field_36515);
        boolean isSwampOrJungle = biomeEntry.method_40225(class_1972.field_9471) || biomeEntry.method_40225(class_1972.field_38748) || biomeEntry.method_40220(class_6908.field_36516);
        boolean isMountainOrHighland = biomeEntry.method_40220(class_6908.field_36512) || biomeEntry.method_40220(class_6908.field_36514) || biomeEntry.method_40225(class_1972.field_34475);

        if (isCold) {
            pool.add(ModRpgEntities.CRYOMANCER);
            pool.add(ModRpgEntities.FROST_REVENANT);
            pool.add(ModRpgEntities.FROSTBITE_WEBSTALKER);
            pool.add(ModRpgEntities.FROSTFANG_WOLF);
            pool.add(ModRpgEntities.HOARFROST_YETI);
            pool.add(ModEntities.GLACIAL_BEAR);
            pool.add(ModEntities.FROSTBOUND_REVENANT);
            pool.add(ModEntities.GLACIER_HOWLER);
            pool.add(ModEntities.FROST_DRAKE);
        } else if (isAridOrHot) {
            pool.add(ModRpgEntities.PYROMANCER);
            pool.add(ModRpgEntities.BLOOD_HARPY);
            pool.add(ModRpgEntities.IRONHIDE_RAZORBACK);
            pool.add(ModRpgEntities.DUNE_SANDCRAWLER);
            pool.add(ModRpgEntities.BLOODFORGED_BERSERKER);
            pool.add(ModEntities.DUNE_SCORCHER);
            pool.add(ModEntities.DUNE_REAVER);
            pool.add(ModEntities.DUNE_SCOURGE);
            pool.add(ModEntities.MIRAGE_SPECTER);
        } else {
            // Temperate / default
            pool.add(ModRpgEntities.IRONHIDE_RAZORBACK);
            pool.add(ModRpgEntities.SPARK_MITE);
            pool.add(ModRpgEntities.GRAVE_CLEAVER);
            pool.add(ModEntities.DREAD_KNIGHT);
        }

        if (isForest) {
            pool.add(ModRpgEntities.TIMBER_STALKER);
            pool.add(ModRpgEntities.DIRE_SHADOWSTALKER);
            pool.add(ModRpgEntities.TANGLEWEB_SPITTER);
            pool.add(ModRpgEntities.CORRUPTED_WISP);
            pool.add(ModRpgEntities.DREADCLAW_BEAR);
            pool.add(ModEntities.VERDANT_STALKER);
        }

        if (isSwampOrJungle) {
            pool.add(ModRpgEntities.TANGLEWEB_SPITTER);
            pool.add(ModRpgEntities.CORRUPTED_WISP);
            pool.add(ModRpgEntities.BOG_LURKER);
            pool.add(ModRpgEntities.TOXIC_GRUB);
            pool.add(ModRpgEntities.BLOOD_LEECH);
            pool.add(ModRpgEntities.VENOM_BASILISK);
            pool.add(ModEntities.VERDANT_SPORE_STRIDER);
            pool.add(ModEntities.VENOM_SPITTER);
        }

        if (isMountainOrHighland) {
            pool.add(ModRpgEntities.STORM_ROC);
            pool.add(ModRpgEntities.BLOOD_HARPY);
            pool.add(ModRpgEntities.SPARK_MITE);
            pool.add(ModRpgEntities.CRYSTALLINE_DRAKE);
            pool.add(ModEntities.STORM_ELEMENTAL);
            pool.add(ModEntities.STORM_BASILISK);
            pool.add(ModEntities.STORM_WEAVER);
        }

        // Vanilla fallbacks
        pool.add(class_1299.field_6051);
        pool.add(class_1299.field_6137);
        pool.add(class_1299.field_6046);
        pool.add(class_1299.field_6079);
        pool.add(class_1299.field_6091);
        pool.add(class_1299.field_6145);

        // Filter pool based on MobSpawningConfig settings
        MobSpawningConfig cfg = MobSpawningConfig.get();
        // Types disabled in MobSpawningConfig are removed, including the base and vanilla entries.
        pool.removeIf(type -> !cfg.isMobEnabled(type));

        if (pool.isEmpty()) return null;

        // Select a mob weighted by configured spawn multipliers
        float totalWeight = 0f;
        for (class_1299<? extends class_1588> type : pool) {
            // Each type's multiplier is its weight; a multiplier of 0 keeps a type in the pool but
            // it can never be drawn.
            totalWeight += cfg.getSpawnRateMultiplier(type);
        }

        if (totalWeight <= 0f) return null; // all enabled mobs have 0 spawn rate multipliers

        // The draw works on a running total: with weights 1, 1 and 2 the total is 4, and r = 2.5
        // passes cur values 1, 2 and 4, so the third type is chosen.
        float r = world.method_8409().method_43057() * totalWeight;
        float cur = 0f;
        for (class_1299<? extends class_1588> type : pool) {
            cur += cfg.getSpawnRateMultiplier(type);
            if (r <= cur) {
                return type;
            }
        }

        // Fallback to random from pool on float rounding error
        return pool.get(world.method_8409().method_43048(pool.size()));
    }
}
