/*
 * Sets up the professions mod: registers its items, blocks, screen handlers, recipes, professions,
 * item group and a server data reload listener, then hooks server events that award profession XP.
 * Block placements by players are recorded as keys in a bounded set. When such a block is broken,
 * its key moves to a second small set and no gathering XP is given, so placing and re-breaking a
 * block earns nothing. Gathering XP comes from each profession's xp_triggers, keyed by block id,
 * plus axe-based exploration XP outside the Homestead dimensions. Kill XP comes from the
 * exploration triggers keyed by entity id, or from a health-based fallback.
 */
package net.dalsavik.professions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.dalsavik.alternativeharvesting.item.LumberAxeItem;
import net.dalsavik.professions.block.ModBlocks;
import net.dalsavik.professions.item.ProfessionsJournalItem;
import net.dalsavik.professions.player.PlayerProfessionManager;
import net.dalsavik.professions.profession.Profession;
import net.dalsavik.professions.profession.ProfessionRegistry;
import net.dalsavik.professions.recipe.ProfessionRecipeRegistry;
import net.dalsavik.professions.screen.ModScreenHandlers;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1569;
import net.minecraft.class_1588;
import net.minecraft.class_1743;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2282;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2421;
import net.minecraft.class_2473;
import net.minecraft.class_2513;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3481;
import net.minecraft.class_3830;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProfessionsMod implements ModInitializer {
    public static final String MOD_ID = "dalsavik_professions";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Both items are built during static initialization but only registered in onInitialize.
     */
    public static final class_1792 PROFESSIONS_JOURNAL = new ProfessionsJournalItem(new FabricItemSettings().maxCount(1));
    public static final class_1792 TRANSMOG_TOKEN = new class_1792(new FabricItemSettings().maxCount(64));

    // === ITEM GROUP REGISTRATION ===
    public static final class_5321<class_1761> ITEM_GROUP_KEY = class_5321.method_29179(class_7924.field_44688, new class_2960(MOD_ID, "general"));

    /**
     * The icon is a TRANSMOG_TOKEN stack. The entries list the journal, then the token, then every
     * block item in ModBlocks.ALL_BLOCK_ITEMS in that collection's iteration order.
     */
    public static final class_1761 ITEM_GROUP = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(TRANSMOG_TOKEN))
            .method_47321(class_2561.method_43471("itemGroup.dalsavik_professions.general"))
            .method_47317((context, entries) -> {
                entries.method_45421(PROFESSIONS_JOURNAL);
                entries.method_45421(TRANSMOG_TOKEN);
                for (class_1747 item : ModBlocks.ALL_BLOCK_ITEMS) {
                    entries.method_45421(item);
                }
            })
            .method_47324();

    // Memory-bounded set of recently player-placed block positions (world+pos hash).
    private static final int MAX_TRACKED_PLACED_BLOCKS = 16384;
    /**
     * accessOrder false keeps insertion order, so removeEldestEntry drops the oldest inserted key
     * once the size passes 16384. Re-adding a key already present does not move it forward. The
     * synchronized wrapper guards access to the set.
     */
    private static final Set<Long> PLACED_BLOCKS = Collections.synchronizedSet(
            Collections.newSetFromMap(new LinkedHashMap<Long, Boolean>(1024, 0.75f, false) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<Long, Boolean> eldest) {
                    return size() > MAX_TRACKED_PLACED_BLOCKS;
                }
            }));
    /**
     * Holds keys of player-placed blocks that have since been broken, capped at 512 by the same
     * oldest-first eviction.
     */
    private static final Set<Long> RECENTLY_BROKEN_PLACED = Collections.synchronizedSet(
            Collections.newSetFromMap(new LinkedHashMap<Long, Boolean>(256, 0.75f, false) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<Long, Boolean> eldest) {
                    return size() > 512;
                }
            }));

    /**
     * The dimension id hash fills the upper 32 bits and is XORed with the packed position. Within
     * one dimension the hash is constant, so two positions get different keys exactly when their
     * packed values differ.
     */
    private static long encodeBlockKey(class_1937 world, class_2338 pos) {
        long dimHash = ((long) world.method_27983().method_29177().hashCode()) << 32;
        return dimHash ^ pos.method_10063();
    }

    /**
     * Returns true for a currently recorded placement, and also for a broken placed block until
     * its key is evicted or a later break of a non-placed block at the same key removes it.
     */
    public static boolean wasPlayerPlaced(class_1937 world, class_2338 pos) {
        if (world == null || pos == null) return false;
        long key = encodeBlockKey(world, pos);
        return PLACED_BLOCKS.contains(key) || RECENTLY_BROKEN_PLACED.contains(key);
    }

    /** Blocks players place as crops/seeds — not building materials. */
    private static boolean isPlantableSeedBlock(class_2248 block) {
        // Block items for these types are never recorded as placed, so breaking the blocks later
        // can still give gathering XP.
        return block instanceof class_2302
                || block instanceof class_2421
                || block instanceof class_2513
                || block instanceof class_2282
                || block instanceof class_3830
                || block instanceof class_2473;
    }

    /**
     * For class_2302 it defers to method_9825. For the others it compares the age property against
     * a per-type threshold, for example a class_2421 state at age 2 gives 2 < 3 and counts as
     * immature. Any other block, or a state lacking the property, is treated as mature.
     */
    private static boolean isImmatureCrop(class_2680 state) {
        class_2248 b = state.method_26204();
        if (b instanceof class_2302 crop) {
            return !crop.method_9825(state);
        }
        if (b instanceof class_2421 && state.method_28498(class_2421.field_11306)) {
            return state.method_11654(class_2421.field_11306) < 3;
        }
        if (b instanceof class_2282 && state.method_28498(class_2282.field_10779)) {
            return state.method_11654(class_2282.field_10779) < 2;
        }
        if (b instanceof class_3830 && state.method_28498(class_3830.field_17000)) {
            return state.method_11654(class_3830.field_17000) < 2;
        }
        return false;
    }

    @Override
    public void onInitialize() {
        LOGGER.info("DalsaVik RPG Professions initializing...");

        // Initialize config
        ProfessionsConfig.get();

        // Register core items
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "professions_journal"), PROFESSIONS_JOURNAL);
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "transmog_token"), TRANSMOG_TOKEN);

        // Register blocks
        ModBlocks.initialize();

        // Register screen handler types (Transmog + Gathering/Crafting stations)
        ModScreenHandlers.initialize();
        ProfessionRecipeRegistry.initialize();

        // Register professions
        ProfessionRegistry.ensureLoaded();

        // Register our custom item group
        class_2378.method_39197(class_7923.field_44687, ITEM_GROUP_KEY, ITEM_GROUP);

        // Register server data reload listener for the profession definitions
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(ProfessionRegistry.createReloadListener());

        // === BUILDER DETECTION via UseBlockCallback ===
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Placement is only tracked on the server and for players that pass the method_7325
            // check.
            if (!world.method_8608() && player != null && !player.method_7325()) {
                class_1799 stack = player.method_5998(hand);
                class_1792 heldItem = stack.method_7909();
                if (heldItem instanceof class_1747 blockItem && !isPlantableSeedBlock(blockItem.method_7711())) {
                    class_2338 targetPos = hitResult.method_17777();
                    class_1750 ctx = new class_1750(player, hand, stack, hitResult);
                    // If the clicked block cannot be replaced by this placement, the new block
                    // goes into the neighbour on the clicked face, so the key is moved there.
                    if (!world.method_8320(targetPos).method_26166(ctx)) {
                        targetPos = targetPos.method_10093(hitResult.method_17780());
                    }
                    PLACED_BLOCKS.add(encodeBlockKey(world, targetPos));
                }
            }
            // Returning field_5811 lets other handlers and the normal placement go on.
            return class_1269.field_5811;
        });

        // === GATHERING via PlayerBlockBreakEvents.AFTER ===
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Only server-side breaks by a class_3222 player are counted.
            if (world.method_8608() || !(player instanceof class_3222 serverPlayer)) return;

            long placedKey = encodeBlockKey(world, pos);
            // remove returns true only for a recorded placement. That key moves to
            // RECENTLY_BROKEN_PLACED so wasPlayerPlaced still sees it, and no XP is given.
            if (PLACED_BLOCKS.remove(placedKey)) {
                RECENTLY_BROKEN_PLACED.add(placedKey);
                return;
            }
            // A break of a non-placed block clears any stale recently-broken mark at the same key.
            RECENTLY_BROKEN_PLACED.remove(placedKey);

            // No harvest XP for immature crops.
            if (isImmatureCrop(state)) {
                return;
            }

            // Detect Homestead (overworld or the building dimension)
            var dimKey = world.method_27983();
            // The Homestead counts as the class_1937.field_25179 level or the building dimension.
            // The kill handler below uses the same test.
            boolean isHomesteadDim = dimKey.equals(class_1937.field_25179) || dimKey.equals(ModDimensions.BUILDING_DIMENSION_KEY);

            // The registry id string is the lookup key into each profession's xp_triggers.
            String blockId = class_7923.field_41175.method_10221(state.method_26204()).toString();
            // XP is reported at the centre of the broken block.
            double bx = pos.method_10263() + 0.5, by = pos.method_10264() + 0.5, bz = pos.method_10260() + 0.5;

            // === JSON-first XP: look up xp_triggers from the profession JSON directly ===
            for (Profession prof : ProfessionRegistry.getAll()) {
                if (!prof.getXpTriggers().containsKey(blockId)) continue;
                // In Homestead only professions that are allowed there gain XP.
                if (isHomesteadDim && !PlayerProfessionManager.isAllowedInHomestead(prof.getId())) continue;
                int xp = prof.getXpTriggers().get(blockId);
                PlayerProfessionManager.addProfessionXp(serverPlayer, prof.getId(), xp, bx, by, bz);
            }

            if (!isHomesteadDim) {
                // Exploration Woodcutting: base 8 XP per log broken with an axe, scaled by the Lumber Axe bonus.
                if (state.method_26164(class_3481.field_15475) && serverPlayer.method_6047().method_7909() instanceof class_1743) {
                    float bonus = 0f;
                    class_1792 mainHand = serverPlayer.method_6047().method_7909();
                    if (mainHand instanceof LumberAxeItem lumberAxe) {
                        bonus = lumberAxe.getGatheringXpBonus();
                    }
                    // With no bonus this gives 8. A bonus of 0.25 gives round(10.0) = 10, and a
                    // bonus of -1 gives 0, raised to the floor of 1.
                    int woodXp = Math.max(1, Math.round(8f * (1f + bonus)));
                    PlayerProfessionManager.addProfessionXp(
                            serverPlayer,
                            "exploration",
                            woodXp,
                            bx, by, bz
                    );
                }
            }
        });

        // === COMBAT via ServerLivingEntityEvents.AFTER_DEATH ===
        // Exploration XP for kills outside the Homestead dimensions, taken from the exploration xp_triggers.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // Deaths are handled only on the server, and only outside the Homestead dimensions.
            if (entity.method_37908().method_8608()) return;
            var dimKey = entity.method_37908().method_27983();
            if (dimKey.equals(class_1937.field_25179) || dimKey.equals(ModDimensions.BUILDING_DIMENSION_KEY)) return;

            class_1297 attacker = damageSource.method_5529();
            // Kills without a server player as the attacker give no XP.
            if (!(attacker instanceof class_3222 player)) return;

            Profession exploration = ProfessionRegistry.get("exploration");
            // Without an exploration profession loaded, no kill XP is given.
            if (exploration == null) return;

            String entityId = class_7923.field_41177.method_10221(entity.method_5864()).toString();
            Integer configuredXp = exploration.getXpTriggers().get(entityId);
            // A positive configured entry wins and ends the handler. A zero, negative or missing
            // entry falls through to the fallback, so those entity ids do not cancel it for
            // hostile types.
            if (configuredXp != null && configuredXp > 0) {
                PlayerProfessionManager.addProfessionXp(player, "exploration", configuredXp,
                        entity.method_23317(), entity.method_23318() + 0.8, entity.method_23321());
                return;
            }

            // Fallback for hostile mobs without a positive xp_triggers entry, scaled by max health.
            if (entity instanceof class_1588 || entity instanceof class_1569) {
                // The tiers go by method_6063: 200 gives 120, 80 gives 35, and 20 gives 15.
                // Entities of other types that matched no entry give nothing.
                int mobXp = entity.method_6063() >= 150f ? 120
                          : entity.method_6063() >= 60f  ? 35
                          : 15;
                PlayerProfessionManager.addProfessionXp(player, "exploration", mobXp,
                        entity.method_23317(), entity.method_23318() + 0.8, entity.method_23321());
            }
        });

        // Register events
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Milestones are applied to the player entity of each new connection.
            PlayerProfessionManager.applyMilestones(handler.method_32311());
        });
        // Milestones are applied again to the new player entity created on respawn.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            PlayerProfessionManager.applyMilestones(newPlayer);
        });

        LOGGER.info("DalsaVik RPG Professions loaded with Transmog Station and Gathering/Crafting Stations.");
    }
}
