/*
 * Spawns the opening mobs of a dungeon room. populateRoom reads the instance's tileset, tier and
 * affix compound, skips entrance and boss-arena rooms, and hands off to one layout routine per
 * room type. Each routine sizes its group with getDensityMultiplier, which merges the owner's
 * atlas bonus with the instance affixes. It then picks block positions at Y 65 inside the room box
 * and marks which indices become champions. Every mob goes through spawnSingleDungeonMob, which
 * builds the entity, tags it, rolls champion affixes, applies tier and Mythic+ scaling, equips
 * gear and adds it to the level.
 */
package net.dalsavik.maps.combat;

import java.util.List;
import java.util.Random;

import net.dalsavik.maps.atlas.AtlasTreeStorage;
import net.dalsavik.maps.atlas.PlayerAtlasState;
import net.dalsavik.maps.dungeon.DungeonRoom;
import net.dalsavik.maps.dungeon.MapTileset;
import net.dalsavik.maps.dungeon.RoomType;
import net.dalsavik.maps.instance.MapInstance;
import net.dalsavik.maps.instance.MapInstanceManager;
import net.dalsavik.maps.mythic.MythicAffix;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3730;

/**
 * Drives mob generation inside dungeon rooms:
 *  - Spawns patrols in Corridors.
 *  - Spawns guards in Trap Chambers.
 *  - Spawns the initial ambush group in Ambush Courtyards.
 *  - Spawns a guardian pack around the plinth in Treasure Alcoves.
 */
public final class DungeonMobSpawner {

    private DungeonMobSpawner() {}

    /**
     * Spawns room mobs dynamically based on room type and tileset.
     */
    public static void populateRoom(class_3218 level, DungeonRoom room, class_3341 roomBox, MapInstance instance, Random random) {
        // A missing level, room or instance spawns nothing. roomBox and random are not checked, so
        // callers must pass them for the four spawning room types.
        if (level == null || room == null || instance == null) return;

        RoomType type = room.getType();
        // Entrance and boss arena rooms get no mobs here; any other type not named in the switch
        // falls to the empty default branch.
        if (type == RoomType.ENTRANCE || type == RoomType.BOSS_ARENA) return;

        // Tileset, tier and affixes are read once here and passed down, so every mob in the room
        // is built from the same values.
        MapTileset tileset = MapTileset.fromId(instance.getTileset());
        int tier = instance.getTier();
        class_2487 affixes = instance.getAffixes();

        switch (type) {
            case TRAP_CHAMBER -> spawnTrapChamberGuards(level, roomBox, instance, tileset, tier, affixes, random);
            case AMBUSH_COURTYARD -> spawnAmbushCourtyardInitial(level, room, roomBox, instance, tileset, tier, affixes, random);
            case TREASURE_ALCOVE -> spawnTreasureGuardianPack(level, roomBox, instance, tileset, tier, affixes, random);
            case CORRIDOR -> spawnCorridorPatrol(level, roomBox, instance, tileset, tier, affixes, random);
            default -> {}
        }
    }

    /**
     * Yields null when there is no server, instance or owner, and callers then treat the atlas
     * bonuses as zero. Otherwise the owner's state is fetched, or created, in the server's atlas
     * storage.
     */
    private static PlayerAtlasState getAtlas(class_3218 level, MapInstance instance) {
        if (level == null || level.method_8503() == null || instance == null || instance.getOwnerUuid() == null) return null;
        return AtlasTreeStorage.get(level.method_8503()).getOrCreateState(instance.getOwnerUuid());
    }

    private static float getDensityMultiplier(class_3218 level, MapInstance instance, class_2487 affixes) {
        PlayerAtlasState atlas = getAtlas(level, instance);
        // Starts from 1.0 plus the owner's atlas density bonus. For example, an atlas bonus of 0.2
        // with monster_pack_size 30 gives 1.0 + 0.2 + 0.3 = 1.5.
        float densityMult = 1.0f + (atlas != null ? atlas.getMonsterDensityBonus() : 0.0f);
        if (affixes != null) {
            // Only the first source found counts: the snake_case pack-size key, then the CamelCase
            // one, then the monster_density affix value. Pack-size keys hold whole percentages,
            // hence the division by 100.
            if (affixes.method_10545("monster_pack_size")) {
                densityMult += affixes.method_10550("monster_pack_size") / 100.0f;
            } else if (affixes.method_10545("MonsterPackSize")) {
                densityMult += affixes.method_10550("MonsterPackSize") / 100.0f;
            } else {
                densityMult += (float) MapInstanceManager.getAffixValue(affixes, "monster_density");
            }
        }
        // Floored at 1.0, so negative affixes can never shrink a group below its base size.
        return Math.max(1.0f, densityMult);
    }

    private static void spawnCorridorPatrol(class_3218 level, class_3341 box, MapInstance instance, MapTileset tileset, int tier, class_2487 affixes, Random random) {
        PlayerAtlasState atlas = getAtlas(level, instance);
        // The density lookup fetches the atlas a second time, and both lookups resolve the same
        // owner state.
        float densityMult = getDensityMultiplier(level, instance, affixes);
        float champBonus = atlas != null ? atlas.getChampionChanceBonus() : 0.0f;
        double nemesisCount = MapInstanceManager.getAffixValue(affixes, "nemesis_champions");
        if (nemesisCount > 0) {
            // Each nemesis champion affix point adds 12 percentage points to the champion roll, so
            // a value of 2 adds 0.24.
            champBonus += (float) (0.12 * nemesisCount);
        }

        // Tiers up to 5 give 2 mobs, 6 to 10 give 3, and anything higher gives 4. At tier 7 with a
        // density of 1.5, round(4.5) spawns 5 mobs.
        int basePackSize = tier <= 5 ? 2 : (tier <= 10 ? 3 : 4);
        int packSize = Math.max(1, Math.round(basePackSize * densityMult));
        // At tier 7 with no bonuses the chance is 0.05 + 0.07 = 0.12. A sum of 1.0 or more makes
        // the champion certain.
        boolean hasChampion = random.nextFloat() < (0.05f + (tier * 0.01f) + champBonus);

        int midX = (box.method_35415() + box.method_35418()) / 2;
        int midZ = (box.method_35417() + box.method_35420()) / 2;

        for (int i = 0; i < packSize; i++) {
            // Each mob lands within one block of the box's centre column on X and Z, so a corridor
            // patrol spawns bunched together.
            class_2338 spawnPos = new class_2338(midX + random.nextInt(3) - 1, 65, midZ + random.nextInt(3) - 1);
            // A corridor patrol has at most one champion, and it is always the first mob spawned.
            boolean isChamp = (i == 0) && hasChampion;
            spawnSingleDungeonMob(level, spawnPos, instance, tileset, tier, affixes, isChamp, random);
        }
    }

    private static void spawnTrapChamberGuards(class_3218 level, class_3341 box, MapInstance instance, MapTileset tileset, int tier, class_2487 affixes, Random random) {
        float densityMult = getDensityMultiplier(level, instance, affixes);
        double nemesisCount = MapInstanceManager.getAffixValue(affixes, "nemesis_champions");

        // Rolls 3 to 5 guards before density is applied, and never fewer than 3. With a density of
        // 1.5, a roll of 4 becomes 6.
        int count = Math.max(3, Math.round((3 + random.nextInt(3)) * densityMult));
        int minX = box.method_35415() + 3;
        int minZ = box.method_35417() + 3;

        for (int i = 0; i < count; i++) {
            // Guards sit on a grid starting 3 blocks in from the box's low corner. For indices 0
            // to 3 the offsets are (0,0), (4,12), (8,0) and (12,12), and index 4 repeats index 0's
            // spot.
            class_2338 pos = new class_2338(minX + (i % 4) * 4, 65, minZ + (i % 2) * 12);
            // The first guard is always a champion. The second is one too once the nemesis value
            // reaches 2.
            boolean isChamp = (i == 0) || (i == 1 && nemesisCount >= 2);
            spawnSingleDungeonMob(level, pos, instance, tileset, tier, affixes, isChamp, random);
        }
    }

    private static void spawnAmbushCourtyardInitial(class_3218 level, DungeonRoom room, class_3341 box, MapInstance instance, MapTileset tileset, int tier, class_2487 affixes, Random random) {
        PlayerAtlasState atlas = getAtlas(level, instance);
        float densityMult = getDensityMultiplier(level, instance, affixes);
        float champBonus = atlas != null ? atlas.getChampionChanceBonus() : 0.0f;
        double nemesisCount = MapInstanceManager.getAffixValue(affixes, "nemesis_champions");

        // Rolls 6 to 8 mobs before density, never fewer than 6, so indices 0 to 2 always exist for
        // the champion flags below.
        int count = Math.max(6, Math.round((6 + random.nextInt(3)) * densityMult));
        // The second champion comes from any nemesis value, or else from a roll against the atlas
        // champion bonus alone.
        boolean secondChamp = (nemesisCount >= 1) || random.nextFloat() < champBonus;
        boolean thirdChamp = (nemesisCount >= 3);

        int midX = (box.method_35415() + box.method_35418()) / 2;
        int midZ = (box.method_35417() + box.method_35420()) / 2;

        for (int i = 0; i < count; i++) {
            // Each axis offset is 3 to 8 blocks with a random sign, so no ambusher spawns within 2
            // blocks of the centre line on either axis.
            int ox = (random.nextBoolean() ? 1 : -1) * (3 + random.nextInt(6));
            int oz = (random.nextBoolean() ? 1 : -1) * (3 + random.nextInt(6));
            class_2338 pos = new class_2338(midX + ox, 65, midZ + oz);

            boolean isChamp = (i == 0) || (i == 1 && secondChamp) || (i == 2 && thirdChamp);
            spawnSingleDungeonMob(level, pos, instance, tileset, tier, affixes, isChamp, random);
        }
    }

    private static void spawnTreasureGuardianPack(class_3218 level, class_3341 box, MapInstance instance, MapTileset tileset, int tier, class_2487 affixes, Random random) {
        float densityMult = getDensityMultiplier(level, instance, affixes);
        double nemesisCount = MapInstanceManager.getAffixValue(affixes, "nemesis_champions");

        int midX = (box.method_35415() + box.method_35418()) / 2;
        int midZ = (box.method_35417() + box.method_35420()) / 2;
        // The plinth is taken to stand at the box's centre column, at the fixed height used by
        // every room.
        class_2338 plinthPos = new class_2338(midX, 65, midZ);

        // The guardian champion spawns on the block next to the plinth rather than on it, before
        // any sentinel.
        spawnSingleDungeonMob(level, plinthPos.method_10095(), instance, tileset, tier, affixes, true, random);

        // Rolls 3 or 4 sentinels before density, with a minimum of 3.
        int sentinels = Math.max(3, Math.round((3 + random.nextInt(2)) * densityMult));
        for (int i = 0; i < sentinels; i++) {
            // Sentinels are spaced evenly on a circle of radius 3. With 4 of them, the angles 0,
            // π/2, π and 3π/2 round to the offsets (3,0), (0,3), (-3,0) and (0,-3).
            double angle = i * (2 * Math.PI / sentinels);
            int sx = (int) Math.round(midX + 3.0 * Math.cos(angle));
            int sz = (int) Math.round(midZ + 3.0 * Math.sin(angle));
            // Sentinels are normal mobs unless the nemesis value reaches 2, which makes only the
            // first one a champion.
            boolean extraNemesis = (i == 0 && nemesisCount >= 2);
            spawnSingleDungeonMob(level, new class_2338(sx, 65, sz), instance, tileset, tier, affixes, extraNemesis, random);
        }
    }

    public static class_1309 spawnSingleDungeonMob(class_3218 level, class_2338 pos, MapInstance instance, MapTileset tileset, int tier, class_2487 affixes, boolean isChampion, Random random) {
        // The palette receives the champion flag, so champions can be drawn from a different pool
        // of mob types.
        class_1299<? extends class_1309> type = TilesetMobPalette.pickRandom(tileset, random, isChampion);
        class_1297 entity = type.method_5883(level);
        // If the created entity is missing or not a living entity, nothing is spawned and null is
        // returned.
        if (entity instanceof class_1309 living) {
            // Places the mob at the centre of the block with a random yaw.
            living.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, random.nextFloat() * 360f, 0f);
            if (living instanceof class_1308 mob) {
                mob.method_5943(level, level.method_8404(pos), class_3730.field_16474, null, null);
                mob.method_5971();
            }

            // The dungeon, instance and tier tags let other code find these mobs and tell which
            // instance and tier they came from.
            living.method_5752().add("ancient_maps:dungeon_mob");
            if (instance != null) {
                living.method_5752().add("ancient_maps:instance_" + instance.getInstanceId());
            }
            living.method_5752().add("ancient_maps:tier_" + tier);

            List<ChampionAffix> champAffixes = null;
            if (isChampion) {
                // Affixes are rolled before registration and scaling, so the keystone's extra
                // affix below is seen by both the tracker and the scaler.
                champAffixes = ChampionAffix.rollAffixes(tier, random);

                PlayerAtlasState atlas = getAtlas(level, instance);
                if (atlas != null) {
                    if (atlas.hasNode("combat_loot")) living.method_5752().add("ancient_maps:combat_loot");
                    if (atlas.hasNode("combat_keystone")) {
                        ChampionAffix.addExtraAffix(champAffixes, random);
                        living.method_5752().add("ancient_maps:combat_keystone");
                    }
                }

                // Only champions are registered with the tracker and tagged as champions.
                ChampionEntityTracker.registerChampion(living, champAffixes);
                living.method_5752().add("ancient_maps:champion");
            }

            // Tier scaling runs before Mythic scaling. The two use separate modifier IDs, so each
            // keeps its own bonuses.
            MobTierScaler.scaleMob(living, tier, affixes, isChampion, champAffixes);

            // Accumulate Mythic+ forces and scale stats if instance is mythic
            if (instance != null && instance.isMythicPlus()) {
                boolean hasFortified = instance.hasMythicAffix(MythicAffix.FORTIFIED);
                MobTierScaler.applyMythicScaling(living, instance.getKeystoneLevel(), hasFortified);
                // Each mob spawned in a Mythic+ instance raises the required forces by one, so the
                // total grows with every room populated.
                instance.setRequiredForces(instance.getRequiredForces() + 1);
            }

            TilesetMobPalette.equipThematicGear(living, tileset, tier, random);
            // The mob is added to the level only after scaling and gear, so it appears fully set
            // up. It is then returned to the caller.
            level.method_8649(living);
            return living;
        }
        return null;
    }
}
