/*
 * Decides whether a dungeon room gets one of three events and places it. trySpawnRoomEvent builds
 * a weight per event from the room type plus the instance owner's atlas bonuses, draws one random
 * float, and picks shrine, breach, imp or nothing by cumulative band. Shrines get a random type
 * and two guardian mobs tagged and scaled by tier, while breaches and imps are entities created
 * with the tier. With no instance, tier falls back to 1 and affixes to an empty tag.
 */
package net.dalsavik.maps.event;

import java.util.List;
import java.util.Random;

import net.dalsavik.maps.atlas.AtlasTreeStorage;
import net.dalsavik.maps.atlas.PlayerAtlasState;
import net.dalsavik.maps.combat.ChampionAffix;
import net.dalsavik.maps.combat.ChampionEntityTracker;
import net.dalsavik.maps.combat.MobTierScaler;
import net.dalsavik.maps.dungeon.DungeonRoom;
import net.dalsavik.maps.dungeon.RoomType;
import net.dalsavik.maps.event.breach.VoidBreachEntity;
import net.dalsavik.maps.event.imp.TreasureImpEntity;
import net.dalsavik.maps.event.shrine.AstralShrineBlock;
import net.dalsavik.maps.event.shrine.AstralShrineBlockEntity;
import net.dalsavik.maps.instance.MapInstance;
import net.dalsavik.maps.registry.ModBlocks;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3730;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Room event tables.
 * Determines whether an event (Shrine, Breach, Imp) should spawn in a given
 * dungeon room and spawns it.
 */
public final class DungeonRoomEventSpawner {

    private static final Logger LOGGER = LoggerFactory.getLogger(DungeonRoomEventSpawner.class);

    /**
     * Static utility holder with no instances.
     */
    private DungeonRoomEventSpawner() {}

    public static void trySpawnRoomEvent(class_3218 world, DungeonRoom room, class_3341 roomBox, MapInstance instance, Random random) {
        if (room == null || room.getType() == RoomType.ENTRANCE || room.getType() == RoomType.BOSS_ARENA) {
            return; // Skip entrance and boss arena.
        }

        PlayerAtlasState atlas = null;
        // Atlas bonuses apply only when there is an instance with an owner and the world has a
        // server; otherwise the atlas stays null, so no bonuses, twin shrine or imp_hoard
        // extension apply.
        if (instance != null && instance.getOwnerUuid() != null && world.method_8503() != null) {
            atlas = AtlasTreeStorage.get(world.method_8503()).getOrCreateState(instance.getOwnerUuid());
        }

        // Base probabilities per room; treasure alcoves favour shrines,
        // ambush courtyards favour breaches. Atlas nodes can boost them.
        float shrineWeight = room.getType() == RoomType.TREASURE_ALCOVE ? 0.35f : 0.15f;
        float breachWeight = room.getType() == RoomType.AMBUSH_COURTYARD ? 0.35f : 0.15f;
        // Unlike the shrine and breach weights, the imp weight does not depend on the room type.
        float impWeight = 0.12f; // 12% base

        if (atlas != null) {
            // Apply Atlas node boosts.
            shrineWeight += atlas.getShrineSpawnChanceBonus();
            breachWeight += atlas.getBreachSpawnChanceBonus();
            impWeight    += atlas.getTreasureImpSpawnChanceBonus();
        }

        // Calculate room center and floor level.
        int centerX = (roomBox.method_35415() + roomBox.method_35418()) / 2;
        // Y is fixed at 65 and the room box's own vertical bounds are not used, so every event
        // sits at the same height whatever the room.
        int centerY = 65; // Ground level of the room.
        // Integer division truncates, so for a box spanning X 10..15 the center X is 12, not 12.5.
        int centerZ = (roomBox.method_35417() + roomBox.method_35420()) / 2;
        class_2338 centerPos = new class_2338(centerX, centerY, centerZ);

        boolean isTreasureAlcove = room.getType() == RoomType.TREASURE_ALCOVE;

        // The bands are cumulative. In an alcove with no atlas, shrine is 0.35, breach 0.15 and
        // imp 0.12, so a roll of 0.40 gives a breach, 0.55 an imp and 0.70 nothing. If atlas
        // bonuses push the sum to 1 or more, every room gets an event, and a shrine weight of 1 or
        // more leaves no room for the others.
        float roll = random.nextFloat();
        if (roll < shrineWeight) {
            // Spawn astral shrine. Alcove shrines are raised one block off the floor.
            class_2338 shrinePos = isTreasureAlcove ? centerPos.method_10084() : centerPos;
            spawnAstralShrine(world, shrinePos, instance, random);
            
            // Rare twin shrine, chance granted by the Atlas.
            if (atlas != null && random.nextFloat() < atlas.getTwinShrineChance()) {
                // The twin offset is taken from centerPos, not shrinePos, so in an alcove the twin
                // sits one block lower than the raised primary shrine.
                class_2338 twinPos = centerPos.method_10069(4, 0, 0);
                // Only place it if the spot 4 blocks along X is air.
                if (world.method_8320(twinPos).method_26215()) {
                    // Only the twin checks for air first; the primary shrine overwrites whatever
                    // block is at its position.
                    spawnAstralShrine(world, twinPos, instance, random);
                }
            }
        } else if (roll < shrineWeight + breachWeight) {
            // Spawn void breach. Alcove breaches are shifted 3 blocks along Z.
            class_2338 breachPos = isTreasureAlcove ? centerPos.method_10069(0, 0, 3) : centerPos;
            spawnVoidBreach(world, breachPos, instance);
        } else if (roll < shrineWeight + breachWeight + impWeight) {
            // Spawn treasure imp. Alcove imps are shifted 3 blocks along Z.
            class_2338 impPos = isTreasureAlcove ? centerPos.method_10069(0, 0, 3) : centerPos;
            spawnTreasureImp(world, impPos, instance, atlas, random);
        }
    }

    private static void spawnAstralShrine(class_3218 world, class_2338 pos, MapInstance instance, Random random) {
        // Place block
        world.method_8501(pos, ModBlocks.ASTRAL_SHRINE.method_9564().method_11657(AstralShrineBlock.ACTIVATED, false));
        
        // Configure BlockEntity
        class_2586 be = world.method_8321(pos);
        // Type selection and guardian spawning happen only if the placed block produced the
        // expected block entity; otherwise the bare block is left in place.
        if (be instanceof AstralShrineBlockEntity shrineBe) {
            // Randomly pick a shrine type
            var types = AstralShrineBlockEntity.ShrineType.values();
            // Each enum constant is equally likely.
            var selectedType = types[random.nextInt(types.length)];
            shrineBe.setShrineType(selectedType);
            
            // Spawn 2 Guardian mobs protecting the shrine.
            spawnShrineGuardians(world, pos, shrineBe, instance, random);
            LOGGER.info("[DalsaVik: Maps] Placed Astral Shrine ({}) at {}", selectedType.getDisplayName(), pos);
        }
    }

    private static void spawnShrineGuardians(class_3218 world, class_2338 shrinePos, AstralShrineBlockEntity shrineBe, MapInstance instance, Random random) {
        // Spawn exactly 2 guardian mobs flanking the shrine.
        int count = 2;
        // Guardians use the same fixed floor height, so they stand at 65 even when the shrine
        // itself is raised to 66 in an alcove.
        int floorAirY = 65;
        // Two diagonal corners two blocks out on both X and Z; count must not exceed this array's
        // length.
        class_2338[] offsets = {
                new class_2338(shrinePos.method_10263() - 2, floorAirY, shrinePos.method_10260() - 2),
                new class_2338(shrinePos.method_10263() + 2, floorAirY, shrinePos.method_10260() + 2)
        };

        int tier = instance != null ? instance.getTier() : 1;
        // Without an instance, the scaler receives an empty compound tag instead of null.
        class_2487 affixes = instance != null ? instance.getAffixes() : new class_2487();

        for (int i = 0; i < count; i++) {
            class_2338 gPos = offsets[i];
            // Guardian mob with champion affixes
            class_1588 guardian = (class_1588) class_1299.field_6076.method_5883(world);
            // A null creation result skips that guardian silently, so a shrine can end up with
            // fewer than two.
            if (guardian != null) {
                // Adding 0.5 centers the mob on the block; yaw is random within 0 to 360 degrees.
                guardian.method_5808(gPos.method_10263() + 0.5D, gPos.method_10264(), gPos.method_10260() + 0.5D, random.nextFloat() * 360F, 0F);
                guardian.method_5943(world, world.method_8404(gPos), class_3730.field_16467, null, null);
                guardian.method_5971();
                
                guardian.method_5752().add("ancient_maps:dungeon_mob");
                // Tags are plain strings such as "ancient_maps:tier_3"; the instance tag is added
                // only when an instance exists.
                guardian.method_5752().add("ancient_maps:tier_" + tier);
                guardian.method_5752().add("ancient_maps:champion");
                if (instance != null) {
                    guardian.method_5752().add("ancient_maps:instance_" + instance.getInstanceId());
                }

                // Randomize champion affix and apply scaling
                ChampionAffix affix = ChampionAffix.values()[random.nextInt(ChampionAffix.values().length)];
                // One affix per guardian, held in an immutable single-element list that is shared
                // by the tracker and the scaler.
                List<ChampionAffix> champAffixes = List.of(affix);
                ChampionEntityTracker.registerChampion(guardian, champAffixes);
                MobTierScaler.scaleMob(guardian, tier, affixes, true, champAffixes);
                
                // The name embeds legacy section-sign color codes and the affix's display name.
                guardian.method_5665(class_2561.method_43470("§6Celestial Shrine Guardian §b<" + affix.getDisplayName() + ">"));
                guardian.method_5880(true);
                
                // The mob is fully configured and tagged before it is added to the world.
                world.method_8649(guardian);
                // Records the guardian's UUID on the shrine's block entity after the spawn.
                shrineBe.addGuardian(guardian.method_5667());
            }
        }
    }

    private static void spawnVoidBreach(class_3218 world, class_2338 pos, MapInstance instance) {
        int tier = instance != null ? instance.getTier() : 1;
        // Offsets of 0.5 center the entity on the block, and 0.2 lifts it slightly above the given
        // Y.
        VoidBreachEntity breach = new VoidBreachEntity(world, pos.method_10263() + 0.5D, pos.method_10264() + 0.2D, pos.method_10260() + 0.5D, tier);
        if (instance != null) {
            // The breach gets an instance id only when an instance exists; otherwise it is spawned
            // with just the tier.
            breach.setInstanceId(instance.getInstanceId());
        }
        world.method_8649(breach);
        LOGGER.info("[DalsaVik: Maps] Spawned Void Breach at {}", pos);
    }

    private static void spawnTreasureImp(class_3218 world, class_2338 pos, MapInstance instance, PlayerAtlasState atlas, Random random) {
        int tier = instance != null ? instance.getTier() : 1;
        // Same positioning and tier fallback as the breach.
        TreasureImpEntity imp = new TreasureImpEntity(world, pos.method_10263() + 0.5D, pos.method_10264() + 0.2D, pos.method_10260() + 0.5D, tier);
        
        // Imp's Hoard node: extra 100 escape ticks.
        if (atlas != null && atlas.hasNode("imp_hoard")) {
            // The extension is applied before the imp is added to the world.
            imp.addEscapeTicks(100);
        }

        world.method_8649(imp);
        LOGGER.info("[DalsaVik: Maps] Spawned Treasure Imp at {}", pos);
    }
}
