/*
 * Turns right-click use on a block into one of three server-side harvest flows: a timed mining
 * session on ores, a timed herbalism minigame on flora, or an instant reap of mature crops. Each
 * flow ends in drops, sounds, particles and profession XP, and ores and plants are also left in a
 * depleted state that RegeneratingNodeManager is asked to restore later. initialize registers a
 * use callback that takes the first flow that matches, plus a pre-break hook that clears
 * regeneration, enchanted markers and mining sessions for a broken block. Herbalism records the
 * plant in PENDING_HERBALISM when the minigame starts, and HerbalismHandler.handleMinigameResult
 * pays out only after it finds and removes that record. All loot goes through dropOrSatchelItem,
 * which offers the stack to the player's satchel of the matching type before dropping it as an
 * item entity. All XP goes through grantProfessionsXp, which calls the professions mod by
 * reflection.
 */
package net.dalsavik.alternativeharvesting.harvest;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.alternativeharvesting.AlternativeHarvestingMod;
import net.dalsavik.alternativeharvesting.config.HarvestingConfig;
import net.dalsavik.alternativeharvesting.enchant.EnchantedNodeManager;
import net.dalsavik.alternativeharvesting.item.AncientPickaxeItem;
import net.dalsavik.alternativeharvesting.item.ModItems;
import net.dalsavik.alternativeharvesting.item.SickleItem;
import net.dalsavik.alternativeharvesting.network.HarvestMinigameNetwork;
import net.dalsavik.alternativeharvesting.regen.RegeneratingNodeManager;
import net.dalsavik.alternativeharvesting.satchel.SatchelItem;
import net.dalsavik.alternativeharvesting.satchel.SatchelType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1810;
import net.minecraft.class_1820;
import net.minecraft.class_1935;
import net.minecraft.class_1959;
import net.minecraft.class_2195;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2282;
import net.minecraft.class_2302;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2372;
import net.minecraft.class_2388;
import net.minecraft.class_2397;
import net.minecraft.class_2398;
import net.minecraft.class_2418;
import net.minecraft.class_2420;
import net.minecraft.class_2421;
import net.minecraft.class_2473;
import net.minecraft.class_2513;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3830;
import net.minecraft.class_4849;
import net.minecraft.class_5807;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Server-side manager for Alternative Harvesting.
 * Handles right-click mining, herbalism and crop harvesting, item drops,
 * satchel integration and regeneration of depleted nodes.
 */
public class HarvestManager {
    /**
     * Used only by grantProfessionsXp for its reflection warnings; initialize logs through
     * AlternativeHarvestingMod.LOGGER instead.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(HarvestManager.class);

    /**
     * Cached reflective handle for the three-argument addProfessionXp, the last option in
     * grantProfessionsXp's fallback order; it stays null when that overload is absent.
     */
    private static Method addProfessionXpMethod = null;
    /**
     * Guards the one-time reflection lookup in grantProfessionsXp; it is set before the lookup and
     * never reset, so the lookup is not repeated even if it throws.
     */
    private static boolean reflectionChecked = false;

    // Plant position of the herbalism minigame each player currently has open
    private static final Map<UUID, class_2338> PENDING_HERBALISM = new ConcurrentHashMap<>();


    /**
     * Registers two Fabric listeners, a block-use callback and a before-break callback; each call
     * adds another copy of both, so every registration makes the handlers run once more per event.
     */
    public static void initialize() {
        // UseBlockCallback for starting right-click minigames
        net.fabricmc.fabric.api.event.player.UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // The config is read on every click, so a changed setting applies from the next use
            // without re-registering anything.
            HarvestingConfig config = HarvestingConfig.get();
            if (!config.enableRightClickHarvest) {
                return net.minecraft.class_1269.field_5811; // PASS
            }

            // pos and state describe the block that was clicked, and held is the stack in
            // whichever hand fired this event, so an off-hand use is judged by the off-hand item.
            class_2338 pos = hitResult.method_17777();
            class_2680 state = world.method_8320(pos);
            class_1799 held = player.method_5998(hand);

            // 1. Mining / Pickaxe check (checked first)
            if (isPickaxe(held) && isOreBlock(state)) {
                // Only the server starts a session; the client, and a server player who already
                // has a session on this block, fall through to PASS at the end of this branch.
                if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
                    class_2350 face = hitResult.method_17780();
                    // Only start a session if none is active for this block
                    if (!MiningSessionManager.hasActiveSession(serverPlayer.method_5667(), pos)) {
                        MiningSessionManager.startSession(serverPlayer, pos, face, held, state);
                        return net.minecraft.class_1269.field_5812; // SUCCESS
                    }
                }
                return net.minecraft.class_1269.field_5811; // PASS
            }

            // 2. Herbalism / Sickle check
            boolean validHerbTool = isSickle(held) || held.method_7960() || held.method_7909() instanceof class_1820;
            // Flora is checked before crops, so a block that both isHarvestableFlora and
            // isHarvestableCrop accept opens the minigame instead of being reaped instantly.
            if (validHerbTool && isHarvestableFlora(state)) {
                // Unlike the mining branch, this one returns SUCCESS on both sides; only the
                // server stores the pending plant and sends the start packet.
                if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
                    SickleItem sickle = held.method_7909() instanceof SickleItem s ? s : null;

                    // Sweet-spot width and bar speed depend on the plant's tier
                    String path = net.minecraft.class_7923.field_41175.method_10221(state.method_26204()).method_12832().toLowerCase();
                    String idStr = net.minecraft.class_7923.field_41175.method_10221(state.method_26204()).toString().toLowerCase();
                    float baseWidth = 0.20f;
                    float baseSpeed = 1.25f;

                    // The first matching branch wins, and untouched plants keep 0.20 width and
                    // 1.25 speed; for example a path containing "soul_lily" gets 0.12 and 1.95,
                    // while a betterend block whose path contains "tenanea" gets the narrower
                    // first tier, 0.07 and 2.80.
                    if (path.contains("tenanea") || path.contains("glowing_pillar") || path.contains("blossom_berry")) {
                        baseWidth = 0.07f;
                        baseSpeed = 2.80f;
                    } else if (idStr.startsWith("betterend:") || path.contains("end_") || path.contains("shadow_") || path.contains("amaranita") || path.contains("cooksonia")) {
                        baseWidth = 0.09f;
                        baseSpeed = 2.35f;
                    } else if (idStr.startsWith("betternether:") || path.contains("nether") || path.contains("soul_lily") || path.contains("magma_flower")) {
                        baseWidth = 0.12f;
                        baseSpeed = 1.95f;
                    } else if (path.contains("spore_blossom") || path.contains("pitcher") || path.contains("torchflower") || path.contains("orchid") || path.contains("wither_rose")) {
                        baseWidth = 0.15f;
                        baseSpeed = 1.60f;
                    }

                    // A held Sickle adjusts sweet-spot width and bar speed
                    float width = sickle != null ? baseWidth * (1.0f + sickle.getSweetSpotWidthBonus()) : baseWidth;
                    float speed = sickle != null ? baseSpeed * sickle.getBarSpeedModifier() : baseSpeed;

                    // put replaces any earlier entry for this player, so only the most recently
                    // started minigame can be completed by handleMinigameResult.
                    PENDING_HERBALISM.put(serverPlayer.method_5667(), pos);
                    HarvestMinigameNetwork.sendStartHerbalism(serverPlayer, pos, width, speed);
                }
                return net.minecraft.class_1269.field_5812; // SUCCESS
            }

            // 3. Crop Harvesting check
            if (validHerbTool && isHarvestableCrop(state)) {
                if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
                    // Center crop
                    CropHarvestHandler.harvestSingleCrop(serverPlayer.method_51469(), serverPlayer, pos, state, held, config);

                    // Handle AoE crop radius if wielding a sickle
                    net.minecraft.class_1792 heldItem = held.method_7909();
                    // The sweep covers a square of side 2r + 1 on the clicked block's y level
                    // only; r = 1 visits 8 neighbours and r = 2 visits 24.
                    if (heldItem instanceof SickleItem sickle && sickle.getAoeRadius() > 0) {
                        int r = sickle.getAoeRadius();
                        for (int dx = -r; dx <= r; dx++) {
                            for (int dz = -r; dz <= r; dz++) {
                                if (dx == 0 && dz == 0) continue;
                                class_2338 neighborPos = pos.method_10069(dx, 0, dz);
                                // Each neighbour is read again and must pass isHarvestableCrop on
                                // its own, so immature or non-crop blocks in the square are
                                // skipped; every crop reaped can cost sickle durability inside
                                // harvestSingleCrop.
                                class_2680 neighborState = serverPlayer.method_51469().method_8320(neighborPos);
                                if (isHarvestableCrop(neighborState)) {
                                    CropHarvestHandler.harvestSingleCrop(serverPlayer.method_51469(), serverPlayer, neighborPos, neighborState, held, config);
                                }
                            }
                        }
                    }
                }
                // SUCCESS is returned even when the call runs on the client, which does no work
                // here.
                return net.minecraft.class_1269.field_5812; // SUCCESS
            }

            // Blocks that match none of the three flows are left to normal interaction.
            return net.minecraft.class_1269.field_5811; // PASS
        });

        // PlayerBlockBreakEvents listener for breaking mechanics
        net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            // Breaking a node cancels its pending regeneration
            if (world instanceof class_3218 serverWorld) {
                // Only server worlds are touched; any regeneration queued for this position is
                // dropped so it is not tied to the block being broken.
                RegeneratingNodeManager.get(serverWorld).cancelRegeneration(pos);
                // Clear any enchanted-node marker
                EnchantedNodeManager.get(serverWorld).setEnchanted(pos, false);
                // If the breaker had an active mining session on this block, cancel it
                if (player instanceof class_3222 serverPlayer) {
                    // cancelSession is given the breaker and the position, so the miner's session
                    // on this exact block is the one closed.
                    MiningSessionManager.cancelSession(serverPlayer, pos);
                }
            }
            // Returning true never blocks the break; this hook only tidies state.
            return true; // Processing continues normally
        });

        AlternativeHarvestingMod.LOGGER.info("HarvestManager initialized with standalone UseBlockCallback: Mining, Herbalism & Crops.");
    }

    // ── Nested Handlers ──

    /**
     * Completes a successful mining session.
     * Applies rewards, depletes the ore and schedules its regeneration.
     */
    public static class MiningHandler {
        /**
         * Pays out in a fixed order: consume the enchanted marker, build and multiply drops, play
         * feedback, roll Ancient Pickaxe bonuses and the geode, award XP, and only then write the
         * depleted block and schedule regeneration. XP and drops are therefore computed from the
         * original ore state, which scheduleRegen also keeps so it can be restored.
         */
        public static void completeHarvest(class_3222 serverPlayer, class_2338 pos, class_2680 state, class_1799 held) {
            class_3218 serverWorld = serverPlayer.method_51469();
            HarvestingConfig config = HarvestingConfig.get();

            // Enchanted nodes multiply their loot; the enchanted marker is consumed here.
            boolean isEnchanted = EnchantedNodeManager.get(serverWorld).consumeIfEnchanted(pos);

            // Retrieve standard drops from the block loot table
            List<class_1799> drops = class_2248.method_9609(state, serverWorld, pos, null, serverPlayer, held);
            // The configured multiplier is rounded and floored at 1: 2.5 becomes 3, and 0.4 rounds
            // to 0 and is lifted back to 1.
            int multiplier = isEnchanted ? (int)Math.round(config.enchantedLootMultiplier) : 1;
            if (multiplier < 1) multiplier = 1;

            // When the first loot call yields nothing, a second method_9562 call on the same state
            // is used as a fallback; an empty result from both simply drops nothing.
            if (drops.isEmpty()) {
                drops = class_2248.method_9562(state, serverWorld, pos, null);
            }

            for (class_1799 drop : drops) {
                // Each drop is copied, so the entries in drops keep their base counts for the
                // Ancient Pickaxe double-yield pass below.
                class_1799 finalStack = drop.method_7972();
                // For example a stack of 2 with multiplier 3 becomes 6; max(1, …) keeps a stack at
                // least 1 even if the base count was 0.
                finalStack.method_7939(Math.max(1, finalStack.method_7947() * multiplier));

                // Integrate with satchels: Try to insert directly into Satchel
                boolean consumed = SatchelItem.tryAutoInsertIntoPlayerSatchel(serverPlayer, SatchelType.MINING, finalStack);
                // When the satchel does not take the stack, it is dropped at the ore's position.
                if (!consumed) {
                    // Drop item on the floor if the satchel did not take it
                    dropItem(serverWorld, pos, finalStack);
                }
            }

            // Enchanted-node bonus: drop a rare gem and notify the player.
            if (isEnchanted) {
                // Enchanted ores always add one bonus gem roll and a message, sound and particle
                // burst; non-enchanted ores get the ordinary harvest sound with a slightly random
                // pitch.
                spawnEnchantedBonusGem(serverWorld, serverPlayer, pos, state);
                serverPlayer.method_7353(
                        class_2561.method_43471("message.alternative_harvesting.enchanted_harvest"),
                        true);
                serverWorld.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                        class_3417.field_26980, class_3419.field_15248, 1.2f, 1.4f);
                serverWorld.method_14199(class_2398.field_11220, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                        25, 0.4, 0.4, 0.4, 0.15);
            } else {
                // Standard harvest sound
                serverWorld.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                        class_3417.field_15026, class_3419.field_15245, 1f, 0.9f + serverWorld.field_9229.method_43057() * 0.2f);
            }

            // ── Ancient Pickaxe Vein Discoveries & Luck Chance ──
            if (held.method_7909() instanceof AncientPickaxeItem pickaxe) {
                // 1. Double Ore Vein Yield
                if (serverWorld.field_9229.method_43057() < pickaxe.getDoubleOreChance()) {
                    // The double-yield bonus re-drops copies of the base drops, not the
                    // enchanted-multiplied stacks, so an enchanted x3 ore that proc's this pays 3
                    // + 1 times its base.
                    for (class_1799 drop : drops) {
                        if (!drop.method_7960()) {
                            dropOrSatchelItem(serverWorld, serverPlayer, pos, drop.method_7972(), SatchelType.MINING);
                        }
                    }
                    serverPlayer.method_7353(class_2561.method_43470("⛏️ Double Ore Vein Yield!")
                            .method_27692(net.minecraft.class_124.field_1065), true);
                    serverWorld.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                            class_3417.field_14627, class_3419.field_15248, 0.8f, 1.3f);
                }

                // 2. Gem Vein Luck (bonus rare gem)
                if (serverWorld.field_9229.method_43057() < pickaxe.getGemLuckBonus()) {
                    spawnEnchantedBonusGem(serverWorld, serverPlayer, pos, state);
                    serverPlayer.method_7353(class_2561.method_43470("✨ Rare Gem Vein Luck!")
                            .method_27692(net.minecraft.class_124.field_1076), true);
                    serverWorld.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                            class_3417.field_26945, class_3419.field_15248, 0.9f, 1.4f);
                }
            }

            // Chance to find a Geode: 0.25 base plus a player-based bonus, raised further by an Ancient Pickaxe
            float geodeChance = 0.25f + (float) (serverPlayer.method_7292() * 0.03);
            // The base geode chance is 0.25 plus 0.03 per unit of method_7292 on the player; with
            // a value of 5 and a pickaxe geode bonus of 0.1 the chance is 0.25 + 0.15 + 0.1 = 0.5.
            if (held.method_7909() instanceof AncientPickaxeItem pickaxe) {
                geodeChance += pickaxe.getGeodeFindChance();
            }
            if (serverWorld.field_9229.method_43057() < geodeChance) {
                // The geode type is picked from the ore path, first match winning:
                // "nether_gold_ore" gives nether_geode because "nether" is tested before "gold",
                // and "deepslate_diamond_ore" gives crystal_geode.
                String oreId = net.minecraft.class_7923.field_41175.method_10221(state.method_26204()).method_12832().toLowerCase();
                String geodeName = "pocket_geode";
                if (oreId.contains("ancient_debris") || oreId.contains("nether")) {
                    geodeName = "nether_geode";
                } else if (oreId.contains("diamond") || oreId.contains("emerald")) {
                    geodeName = "crystal_geode";
                } else if (oreId.contains("gold") || oreId.contains("lapis") || oreId.contains("redstone")) {
                    geodeName = "earth_geode";
                }
                // The geode is looked up by id in the dalsavik_gemcraft namespace.
                net.minecraft.class_1792 geodeItem = net.minecraft.class_7923.field_41178.method_10223(new net.minecraft.class_2960("dalsavik_gemcraft", geodeName));
                // When the lookup returns class_1802.field_8162, the geode is silently skipped,
                // including its message and sound.
                if (geodeItem != net.minecraft.class_1802.field_8162) {
                    dropOrSatchelItem(serverWorld, serverPlayer, pos, new class_1799(geodeItem, 1), SatchelType.MINING);
                    serverPlayer.method_7353(class_2561.method_43470("💎 Discovered a Geode!")
                            .method_27692(net.minecraft.class_124.field_1075), true);
                    serverWorld.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                            class_3417.field_26980, class_3419.field_15248, 1.0f, 1.2f);
                }
            }

            // Server-broadcast block break particles so every nearby client renders the
            // chip burst, not just the miner.
            serverWorld.method_14199(new class_2388(class_2398.field_11217, state), pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    20, 0.3, 0.3, 0.3, 0.15);

            // Award XP
            HarvestManager.awardMiningXp(serverPlayer, pos, state, isEnchanted, held);

            // Set depleted ore state
            class_2680 depletedState = HarvestManager.getDepletedStateForOre(state);
            // The block is replaced only after all loot and XP calls above have used the original
            // state.
            serverWorld.method_8652(pos, depletedState, 3);

            // Register regeneration
            HarvestManager.scheduleRegen(serverWorld, pos, state, depletedState, config);
        }
    }

    /**
     * Handles the result of the Herbalism plant minigame.
     * On success applies rewards and schedules regrowth.
     */
    public static class HerbalismHandler {
        /**
         * targetPos, success and perfect are whatever the caller passes; the method trusts none of
         * them until the pending entry and the block at targetPos both check out.
         */
        public static void handleMinigameResult(class_3222 serverPlayer, class_2338 targetPos, boolean success, boolean perfect) {
            // A null player, world or position ends the call before the pending map is touched.
            if (serverPlayer == null || serverPlayer.method_51469() == null || targetPos == null) return;
            class_3218 serverWorld = serverPlayer.method_51469();

            // Only a minigame started by this player on this plant can complete it, and only once
            if (!PENDING_HERBALISM.remove(serverPlayer.method_5667(), targetPos)) return;

            // By this point the pending entry has already been removed, so a miss also ends this
            // minigame; the player has to right-click the plant again to retry.
            if (!success) {
                // Miss feedback sound
                serverWorld.method_43128(null, targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.5, targetPos.method_10260() + 0.5,
                        class_3417.field_14720, class_3419.field_15248, 0.8f, 0.8f);
                return;
            }

            HarvestingConfig config = HarvestingConfig.get();
            // The block is read again at payout time; if it is no longer harvestable flora, the
            // call returns with no reward, and the pending entry stays consumed.
            class_2680 state = serverWorld.method_8320(targetPos);
            if (!isHarvestableFlora(state)) return;
            class_1799 held = serverPlayer.method_6047(); // Get held item
            // Sickle bonuses, durability and XP use the main-hand stack when it is a SickleItem;
            // otherwise the off-hand stack is used, whatever it holds.
            if (!(held.method_7909() instanceof SickleItem)) {
                held = serverPlayer.method_6079(); // Check off-hand if main hand isn't the sickle
            }

            // ── Handle Tall Plants (Lower Half Target Redirection) ──
            class_2338 rootPos = targetPos;
            class_2680 rootState = state;
            // When the targeted block carries the class_2320.field_10929 property set to
            // field_12609, the block beneath it becomes the root. The enchanted marker, depletion
            // and regeneration then act on that root, while drops and effects still appear at
            // targetPos.
            if (state.method_28498(class_2320.field_10929) && state.method_11654(class_2320.field_10929) == net.minecraft.class_2756.field_12609) {
                rootPos = targetPos.method_10074();
                rootState = serverWorld.method_8320(rootPos);
            }

            // Consume the enchanted marker at the plant's root position
            boolean isEnchanted = EnchantedNodeManager.get(serverWorld).consumeIfEnchanted(rootPos);

            // Generate base Herbalism botanicals
            spawnBotanicalDrops(serverWorld, serverPlayer, targetPos, isEnchanted, config);

            // A perfect reap doubles the botanical drops
            if (perfect) {
                // A perfect reap makes a second, independent spawnBotanicalDrops call, so the
                // biome item, its count and the rare roll may all differ from the first call.
                spawnBotanicalDrops(serverWorld, serverPlayer, targetPos, isEnchanted, config);
                serverPlayer.method_7353(class_2561.method_43470("★ PERFECT REAP! +100% Botanical Drops ★")
                        .method_27692(net.minecraft.class_124.field_1065), true);
                serverWorld.method_43128(null, targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.5, targetPos.method_10260() + 0.5,
                        class_3417.field_14627, class_3419.field_15248, 1.0f, 1.4f);
                serverWorld.method_14199(class_2398.field_11211, targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.5, targetPos.method_10260() + 0.5,
                        20, 0.4, 0.4, 0.4, 0.1);
            }

            // Sickle bonuses: rare seeds and triple harvest chance
            if (held.method_7909() instanceof SickleItem sickle) {
                // Bonus rare seed drops!
                if (serverWorld.field_9229.method_43057() < sickle.getRareSeedChance()) {
                    // Wild seeds come in a count of 1 plus a small random bonus, and use the herb
                    // satchel like the other botanicals.
                    dropOrSatchelItem(serverWorld, serverPlayer, targetPos, new class_1799(ModItems.WILD_SEEDS, 1 + serverWorld.field_9229.method_43048(2)), SatchelType.HERB);
                }

                // Entire harvest triples if proc chance is hit
                if (serverWorld.field_9229.method_43057() < sickle.getTripleHarvestChance()) {
                    // The triple proc adds two more full drop rolls; together with a perfect reap,
                    // one harvest can make four spawnBotanicalDrops calls.
                    spawnBotanicalDrops(serverWorld, serverPlayer, targetPos, isEnchanted, config);
                    spawnBotanicalDrops(serverWorld, serverPlayer, targetPos, isEnchanted, config);
                    serverPlayer.method_7353(class_2561.method_43470("✨ Triple Herbalism Reaping!")
                            .method_27692(net.minecraft.class_124.field_1076), true);
                }
            }

            // Enchanted-plant feedback: richer herb drops are produced by spawnBotanicalDrops,
            // this adds a message, chime and particles so the player knows the node was enchanted.
            if (isEnchanted) {
                // The enchanted feedback replaces the normal snip sounds, and the particle burst
                // below plays in both cases.
                serverPlayer.method_7353(
                        class_2561.method_43471("message.alternative_harvesting.enchanted_herb"),
                        true);
                serverWorld.method_43128(null, targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.5, targetPos.method_10260() + 0.5,
                        class_3417.field_26980, class_3419.field_15248, 1.2f, 1.4f);
                serverWorld.method_14199(class_2398.field_11211, targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.5, targetPos.method_10260() + 0.5,
                        25, 0.4, 0.4, 0.4, 0.15);
            } else {
                // Standard plant snip sounds
                serverWorld.method_43128(null, targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.5, targetPos.method_10260() + 0.5,
                        class_3417.field_14975, class_3419.field_15245, 1.0f, 1.1f);
                serverWorld.method_43128(null, targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.5, targetPos.method_10260() + 0.5,
                        class_3417.field_15037, class_3419.field_15245, 0.8f, 0.9f);
            }

            // Server-broadcast particle burst at the harvested plant.
            serverWorld.method_14199(class_2398.field_17741, targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.5, targetPos.method_10260() + 0.5,
                    18, 0.3, 0.3, 0.3, 0.05);

            // Damage the held tool on a successful harvest (if enabled in config)
            if (config.damageToolOnHarvest) {
                // Unlike the crop path, this damages the chosen hand's stack without first
                // checking that it is a sickle.
                held.method_7956(1, serverPlayer, p -> p.method_20236(serverPlayer.method_6058()));
            }

            // Award XP
            HarvestManager.awardHerbalismXp(serverPlayer, targetPos, rootState, isEnchanted, held);

            // A perfect reap awards the XP a second time
            if (perfect) {
                // The second award reads the config again and rolls nothing, so a perfect reap
                // grants exactly double XP.
                HarvestManager.awardHerbalismXp(serverPlayer, targetPos, rootState, isEnchanted, held);
            }

            // Transform plant to dead/depleted state at the root position
            class_2680 depletedState = HarvestManager.getDepletedStateForFlora(rootState);

            // Clear top half piece of a tall plant if it exists
            if (rootState.method_28498(class_2320.field_10929)) {
                // The block above the root is replaced first, so the depleted root is not written
                // under a leftover upper half.
                serverWorld.method_8652(rootPos.method_10084(), class_2246.field_10124.method_9564(), 18);
            }
            // Set the root to its depleted state
            serverWorld.method_8652(rootPos, depletedState, 3);

            // Register regeneration
            HarvestManager.scheduleRegen(serverWorld, rootPos, rootState, depletedState, config);
        }
    }

    /**
     * Handles single-block instant harvest of mature crops.
     * Replants immediately and adds extra yield based on the held sickle.
     */
    public static class CropHarvestHandler {
        /**
         * Reaps one crop that the caller has already checked with isHarvestableCrop. It replants
         * in place, removes one seed or block item from the drops as the cost of replanting, adds
         * sickle and rain bonus items, routes everything through the herb satchel, and awards crop
         * XP based on the pre-harvest state.
         */
        public static void harvestSingleCrop(class_3218 serverWorld, class_3222 serverPlayer, class_2338 pos, class_2680 state, class_1799 held, HarvestingConfig config) {
            class_2248 block = state.method_26204();
            // The replanted state is computed from the mature state before the world is changed.
            class_2680 replantedState = getReplantedCropState(state);

            // 1. Calculate base drops
            List<class_1799> drops = class_2248.method_9609(state, serverWorld, pos, null, serverPlayer, held);
            // As in mining, an empty first loot call falls back to method_9562.
            if (drops.isEmpty()) {
                drops = class_2248.method_9562(state, serverWorld, pos, null);
            }

            // Deduct the seed used for replanting from the drops so seeds aren't duplicated
            net.minecraft.class_1792 seedItem = getSeedOrReplantItem(block);
            // Only the first non-empty stack matching the seed loses one item; a stack of 1
            // becomes empty and is skipped when the drops are spawned.
            boolean seedDeducted = false;
            for (class_1799 drop : drops) {
                if (!drop.method_7960() && seedItem != null && drop.method_31574(seedItem)) {
                    drop.method_7934(1);
                    seedDeducted = true;
                    break;
                }
            }
            
            // Otherwise deduct one of the block's own item as the replant cost
            if (!seedDeducted && !drops.isEmpty()) {
                // When no seed was found, whether because getSeedOrReplantItem returned null or no
                // drop matched, one item of the block's own item is taken instead; if neither
                // matches, nothing is deducted.
                for (class_1799 drop : drops) {
                    if (!drop.method_7960() && drop.method_31574(block.method_8389())) {
                        drop.method_7934(1);
                        break;
                    }
                }
            }

            // 2. Replant state
            serverWorld.method_8652(pos, replantedState, 3);

            // 3. Apply Sickle Yield Bonus
            int extraYield = 0;
            // Only a SickleItem adds yield; an empty hand or a class_1820 item reaps at base
            // drops.
            if (held.method_7909() instanceof SickleItem sickle) {
                extraYield = sickle.getExtraCropYield();
                
                // Triple harvest chance for crops as well!
                if (serverWorld.field_9229.method_43057() < sickle.getTripleHarvestChance()) {
                    // The triple proc multiplies only the extra yield: an extra yield of 1 becomes
                    // 3, and a sickle with 0 extra gains nothing from it.
                    extraYield *= 3;
                }
            }
            
            // Rain-water bonus from Weather Modifiers
            if (config.enableWeatherModifiers) {
                // The rain bonus adds one extra item when the method_8419 check is true and the
                // roll beats rainCropYieldBonus; it applies even without a sickle.
                if (serverWorld.method_8419() && serverWorld.field_9229.method_43058() < config.rainCropYieldBonus) {
                    extraYield += 1;
                }
            }

            // Append extra crops manually into drops list
            if (extraYield > 0) {
                // The extra yield is paid in the harvested crop: wheat and beetroot by name, other
                // blocks in their own item, not in the seed returned by getSeedOrReplantItem.
                net.minecraft.class_1792 cropItem = block.method_8389();
                // Two blocks are paid in a named item; every other block is paid in its own item
                // from method_8389.
                if (block == class_2246.field_10293) cropItem = class_1802.field_8861;
                else if (block == class_2246.field_10341) cropItem = class_1802.field_8186;
                // When the crop item is class_1802.field_8162, the extra yield is dropped
                // entirely.
                if (cropItem != null && cropItem != net.minecraft.class_1802.field_8162) {
                    drops.add(new class_1799(cropItem, extraYield));
                }
            }

            // Spawn final items or into satchel!
            for (class_1799 drop : drops) {
                // Stacks emptied by the replant deduction are skipped here.
                if (drop.method_7960()) continue;
                dropOrSatchelItem(serverWorld, serverPlayer, pos, drop, SatchelType.HERB);
            }

            // Feedback sounds
            serverWorld.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    class_3417.field_17610, class_3419.field_15245, 1.0f, 1.0f);
            serverWorld.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    class_3417.field_17611, class_3419.field_15245, 0.8f, 1.2f);

            // Server-broadcast particles so every nearby client renders the crop break.
            serverWorld.method_14199(new class_2388(class_2398.field_11217, state), pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    15, 0.3, 0.3, 0.3, 0.1);
            serverWorld.method_14199(class_2398.field_17741, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    8, 0.3, 0.3, 0.3, 0.05);

            // Sickle durability depletion on successful harvest
            if (config.damageToolOnHarvest) {
                // Only tools that isSickle accepts lose durability, once per crop; in an AoE sweep
                // this adds up to one point for each crop reaped.
                if (HarvestManager.isSickle(held) && !held.method_7960()) {
                    held.method_7956(1, serverPlayer, p -> p.method_20236(serverPlayer.method_6058()));
                }
            }

            // Award XP
            HarvestManager.awardCropHarvestXp(serverPlayer, pos, state, held);
        }
    }

    // ── Helper Flags & Helper Methods ──

    /**
     * Checks if the given item stack is a sickle.
     */
    public static boolean isSickle(class_1799 stack) {
        // Matches a SickleItem or any item whose registry path contains "sickle", so sickles from
        // other mods count but get none of the SickleItem bonuses.
        if (stack == null || stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        String path = class_7923.field_41178.method_10221(item).method_12832().toLowerCase();
        return item instanceof SickleItem || path.contains("sickle");
    }

    /**
     * Checks if the given item stack is a pickaxe.
     */
    public static boolean isPickaxe(class_1799 stack) {
        // Matches class_1810 items or any item whose registry path contains "pickaxe", "pick" or
        // "mattock".
        if (stack == null || stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        String path = class_7923.field_41178.method_10221(item).method_12832().toLowerCase();
        return item instanceof class_1810 || path.contains("pickaxe") || path.contains("pick") || path.contains("mattock");
    }

    /**
     * Checks whether the held item is a Sickle.
     */
    public static boolean isHerbalismTool(class_1799 stack) {
        // Same result as isSickle for every stack.
        return isSickle(stack);
    }

    /**
     * Helper wrapper to apply respawn timer and queue into `RegeneratingNodeManager`.
     */
    private static void scheduleRegen(class_3218 world, class_2338 pos, class_2680 original, class_2680 depleted, HarvestingConfig config) {
        // The minimum is floored at 10 seconds and the maximum at the minimum: min 5 and max 60
        // become 10 and 60, so the delay is 10 plus a random offset bounded by 50, then times 20
        // in ticks.
        int minSec = Math.max(10, config.minRespawnTimeSeconds);
        int maxSec = Math.max(minSec, config.maxRespawnTimeSeconds);
        // When max equals min, no random call is made and the delay is exactly min.
        int delaySec = minSec + (maxSec > minSec ? world.field_9229.method_43048(maxSec - minSec) : 0);
        int delayTicks = delaySec * 20;

        // The original state is kept with the depleted one so the manager can restore the node
        // later.
        RegeneratingNodeManager.get(world).scheduleRegeneration(pos, original, depleted, delayTicks);
    }

    // ── Dynamic Tag & ID Detectors ──

    public static boolean isOreBlock(class_2680 state) {
        // Tags are checked first, then lowercase path fragments; any block whose path contains
        // "ore" or "raw_" matches, even without a tag.
        if (state == null) return false;
        class_2248 b = state.method_26204();
        String path = class_7923.field_41175.method_10221(b).method_12832().toLowerCase();
        return state.method_26164(class_6862.method_40092(class_7924.field_41254, new class_2960("c", "ores")))
            || state.method_26164(class_6862.method_40092(class_7924.field_41254, new class_2960("forge", "ores")))
            || state.method_26164(class_3481.field_29193)
            || state.method_26164(class_3481.field_28988)
            || state.method_26164(class_3481.field_29195)
            || state.method_26164(class_3481.field_23062)
            || state.method_26164(class_3481.field_28990)
            || state.method_26164(class_3481.field_28991)
            || state.method_26164(class_3481.field_28989)
            || state.method_26164(class_3481.field_29194)
            || path.contains("ore")
            || path.contains("raw_")
            || path.contains("cincinnasite")
            || path.contains("thallasium")
            || path.contains("terminite")
            || path.contains("amber")
            || path.contains("ruby")
            || path.contains("sapphire")
            || path.contains("crystal")
            || path.contains("sulphur")
            || path.contains("smaragdant")
            || path.contains("aurora")
            || path.equals("ancient_debris")
            || b == class_2246.field_22109;
    }

    /**
     * The order of checks matters: the hard exclusions and the type exclusions run before the tag
     * check, so a tagged flower of an excluded type is still rejected.
     */
    public static boolean isHarvestableFlora(class_2680 state) {
        if (state == null) return false;
        class_2248 b = state.method_26204();
        // field_10124 and field_10428 are rejected first; getDepletedStateForFlora produces
        // exactly these, so depleted plants fail here.
        if (b == class_2246.field_10124 || b == class_2246.field_10428) return false;
        String path = class_7923.field_41175.method_10221(b).method_12832().toLowerCase();
        // Ground and grass blocks are rejected by exact path or substring before any positive
        // match; for example "moss_block" is rejected even though a later check accepts "moss".
        if (path.equals("grass")
            || path.equals("short_grass")
            || path.equals("tall_grass")
            || path.equals("seagrass")
            || path.contains("grass_block")
            || path.contains("dirt")
            || path.contains("soil")
            || path.contains("nylium")
            || path.contains("mycelium")
            || path.contains("moss_block")) {
            return false;
        }

        // Exclude crops and other non-flora block types
        if (b instanceof class_2302 || b instanceof class_2372 || b instanceof class_2418 || b instanceof class_5807 || b instanceof class_4849 || b instanceof class_2397 || b instanceof class_2473) {
            // These types are left to isHarvestableCrop or rejected outright, so right-clicking
            // them never opens the herbalism minigame.
            return false;
        }
        if (b instanceof class_2513 || b instanceof class_2195 || b instanceof class_2282 || b instanceof class_2421) {
            return false;
        }
        // Sweet Berry Bush only counts from age 2
        if (b == class_2246.field_16999) {
            // At age 0 or 1 the bush fails this check, and the crop check then decides; a bush at
            // age 2 or more opens herbalism.
            return state.method_28498(class_3830.field_17000) && ((Integer)state.method_11654(class_3830.field_17000)) >= 2;
        }

        // Allow blocks in the flower and herb tags
        if (state.method_26164(class_3481.field_20339) || state.method_26164(class_6862.method_40092(class_7924.field_41254, new class_2960("c", "flowers"))) || state.method_26164(class_6862.method_40092(class_7924.field_41254, new class_2960("c", "herbs")))) {
            // Membership in the flower tag or in c:flowers or c:herbs is enough, whatever the
            // block's id.
            return true;
        }

        // Also target specific vanilla plant types
        if (b instanceof class_2261 || b instanceof class_2420) return true;

        // As a last resort, any path containing one of these fragments matches, so mod plants with
        // words like "plant", "root" or "bush" in their ids count, as do a few specific blocks.
        return path.contains("flower")
            || path.contains("orchid")
            || path.contains("rose")
            || path.contains("tulip")
            || path.contains("daisy")
            || path.contains("bluet")
            || path.contains("allium")
            || path.contains("dandelion")
            || path.contains("poppy")
            || path.contains("cornflower")
            || path.contains("lily")
            || path.contains("lotus")
            || path.contains("sunflower")
            || path.contains("lilac")
            || path.contains("peony")
            || path.contains("mushroom")
            || path.contains("fungus")
            || path.contains("vine")
            || path.contains("bloom")
            || path.contains("blossom")
            || path.contains("herb")
            || path.contains("plant")
            || path.contains("bush")
            || path.contains("root")
            || path.contains("moss")
            || path.contains("shroom")
            || path.contains("cactus")
            || b == class_2246.field_10112
            || b == class_2246.field_10313
            || b == class_2246.field_43228
            || b == class_2246.field_43229
            || b == class_2246.field_28677
            || b == class_2246.field_10588;
    }

    /**
     * Decides maturity by block type: class_2302 crops ask the crop itself; the other three types
     * compare an age-style property against a fixed threshold and need that property present.
     */
    public static boolean isHarvestableCrop(class_2680 state) {
        if (state == null) return false;
        class_2248 b = state.method_26204();

        // Standard growing crops
        if (b instanceof class_2302 crop) {
            // Maturity for class_2302 crops is delegated to method_9825, so mod crops that extend
            // it follow their own maximum age.
            return crop.method_9825(state);
        }
        // Other age-based crops are harvestable once they reach their harvest age
        if ((Object) b instanceof class_2421 && state.method_28498(class_2421.field_11306)) {
            // class_2421 blocks count once field_11306 reaches 3 or more.
            return (Integer)state.method_11654(class_2421.field_11306) >= 3;
        }
        if ((Object) b instanceof class_2282 && state.method_28498(class_2282.field_10779)) {
            return (Integer)state.method_11654(class_2282.field_10779) >= 2;
        }
        // Berry bushes are harvestable when mature
        if ((Object) b instanceof class_3830 && state.method_28498(class_3830.field_17000)) {
            return (Integer)state.method_11654(class_3830.field_17000) >= 2;
        }
        // Any other block, including a class_2421 without field_11306, is not a crop.
        return false;
    }

    /**
     * Mirrors isHarvestableCrop type by type and resets each type to its lowest growth value,
     * except the bush case.
     */
    public static class_2680 getReplantedCropState(class_2680 state) {
        class_2248 b = state.method_26204();
        if (b instanceof class_2302 crop) {
            // method_9828(0) is used for class_2302 crops rather than editing a property.
            return crop.method_9828(0);
        }
        if ((Object) b instanceof class_2421 && state.method_28498(class_2421.field_11306)) {
            return (class_2680) state.method_11657(class_2421.field_11306, 0);
        }
        if ((Object) b instanceof class_2282 && state.method_28498(class_2282.field_10779)) {
            return (class_2680) state.method_11657(class_2282.field_10779, 0);
        }
        if ((Object) b instanceof class_3830 && state.method_28498(class_3830.field_17000)) {
            // Bushes are set back to 1 rather than 0; 1 stays below the threshold of 2 in both
            // isHarvestableCrop and isHarvestableFlora, so the bush cannot be re-harvested
            // immediately.
            return (class_2680) state.method_11657(class_3830.field_17000, 1); // Roll back to age 1 instead of 0
        }
        // Unknown types get their mature state back unchanged, which leaves the crop harvestable
        // again at once.
        return state;
    }

    /**
     * Returns the item that harvestSingleCrop deducts as the replanting cost for nine specific
     * blocks.
     */
    public static class_1792 getSeedOrReplantItem(class_2248 block) {
        if (block == class_2246.field_10293) return class_1802.field_8317;
        if (block == class_2246.field_10341) return class_1802.field_8309;
        if (block == class_2246.field_10609) return class_1802.field_8179;
        if (block == class_2246.field_10247) return class_1802.field_8567;
        if (block == class_2246.field_9974) return class_1802.field_8790;
        if (block == class_2246.field_10302) return class_1802.field_8116;
        if (block == class_2246.field_42749) return class_1802.field_42711;
        if (block == class_2246.field_43228) return class_1802.field_43195;
        if (block == class_2246.field_16999) return class_1802.field_16998;
        // null sends harvestSingleCrop to its fallback of deducting the block's own item.
        return null;
    }

    /**
     * The first match wins, so "deepslate" beats every later fragment; any path containing "end",
     * such as one ending in "_end", gets field_10471, and unmatched ores get field_10340.
     */
    private static class_2680 getDepletedStateForOre(class_2680 state) {
        String path = net.minecraft.class_7923.field_41175.method_10221(state.method_26204()).method_12832().toLowerCase();
        if (path.contains("deepslate")) {
            return class_2246.field_28888.method_9564();
        } else if (path.contains("nether") || path.equals("ancient_debris") || path.contains("cincinnasite") || path.contains("ruby")) {
            return class_2246.field_10515.method_9564();
        } else if (path.contains("end") || path.contains("thallasium") || path.contains("amber")) {
            return class_2246.field_10471.method_9564();
        } else {
            return class_2246.field_10340.method_9564();
        }
    }

    /**
     * Returns the block written at a harvested plant's root; all three results fail
     * isHarvestableFlora.
     */
    private static class_2680 getDepletedStateForFlora(class_2680 state) {
        class_2248 b = state.method_26204();
        // The bush stays in place at growth value 1 instead of being removed.
        if (b == class_2246.field_16999 && state.method_28498(class_3830.field_17000)) {
            return (class_2680) state.method_11657(class_3830.field_17000, 1);
        }
        // field_10029 is the only block turned into field_10428 rather than field_10124.
        if (b == class_2246.field_10029) {
            return class_2246.field_10428.method_9564();
        }
        return class_2246.field_10124.method_9564();
    }

    // ── Botanical Reward Tables ──

    /**
     * @param isEnchanted quantity is multiplied by {@code config.enchantedLootMultiplier}.
     */
    private static void spawnBotanicalDrops(class_3218 world, class_3222 player, class_2338 pos, boolean isEnchanted, HarvestingConfig config) {
        // The biome's registry key path decides the loot table; when the biome has no key, bStr is
        // empty and the default table is used.
        class_6880<class_1959> biomeEntry = world.method_23753(pos);
        class_2960 biomeId = biomeEntry.method_40230().map(net.minecraft.class_5321::method_29177).orElse(null);
        // Tables are tested in order and the first fragment match wins: "mangrove_swamp" is a
        // swamp, "snowy_taiga" is a cold biome, and "snowy_beach" also counts as cold because of
        // "snow".
        String bStr = biomeId != null ? biomeId.method_12832().toLowerCase() : "";

        class_1792 primaryA;
        class_1792 primaryB;
        class_1792 rareA;
        class_1792 rareB;

        // ── Biome-Dependent Botanical Herb Loot Tables ──
        if (bStr.contains("swamp") || bStr.contains("mangrove") || bStr.contains("marsh")) {
            primaryA = ModItems.PEAT_MOSS;
            primaryB = ModItems.ALGAE_SPORES;
            rareA = ModItems.BOG_ROOT;
            rareB = ModItems.WITCHS_BLOOM;
        } else if (bStr.contains("taiga") || bStr.contains("snow") || bStr.contains("ice") || bStr.contains("frozen") || bStr.contains("cold")) {
            primaryA = ModItems.FROST_BERRIES;
            primaryB = ModItems.PINE_RESINS;
            rareA = ModItems.WINTERBELL_BULB;
            rareB = ModItems.EVERFROST_BLOOM;
        } else if (bStr.contains("jungle") || bStr.contains("lush") || bStr.contains("bamboo")) {
            primaryA = ModItems.VIBRANT_POLLEN;
            primaryB = ModItems.JUNGLE_NECTAR;
            rareA = ModItems.SUNDROP_ORCHID;
            rareB = ModItems.MANA_VINE;
        } else if (bStr.contains("desert") || bStr.contains("badlands") || bStr.contains("mesa") || bStr.contains("savanna")) {
            primaryA = ModItems.DRY_THORNS;
            primaryB = ModItems.CACTI_PULP;
            rareA = ModItems.DESERT_MIRAGE_PETAL;
            rareB = ModItems.AMBER_RESIN;
        } else {
            // Default loot for all other biomes (Fibers, Dew, Wild Seeds, Clovers)
            primaryA = ModItems.MEADOW_FIBERS;
            primaryB = ModItems.WILD_SEEDS;
            rareA = ModItems.SYLVAN_DEW;
            rareB = ModItems.FOUR_LEAF_CLOVER;
        }

        // Drop 1-3 primary botanicals
        int baseAmount = 1 + world.field_9229.method_43048(3);
        // The base amount is 1 to 3; enchanted plants scale it by the configured multiplier and
        // round, so a base of 3 with 1.5 gives round(4.5) = 5.
        int count = baseAmount;
        if (isEnchanted) {
            count = (int)Math.round(baseAmount * config.enchantedLootMultiplier);
        }
        // A coin flip picks one of the two primary items, so a single call never drops both.
        class_1792 chosenPrimary = world.field_9229.method_43056() ? primaryA : primaryB;
        // max(1, count) keeps at least one primary item even when the multiplier rounds the count
        // to 0.
        dropOrSatchelItem(world, player, pos, new class_1799(chosenPrimary, Math.max(1, count)), SatchelType.HERB);

        // Drop rare secondary botanical drops with the configured rare chance.
        // Enchanted plants always roll the rare drop and drop +1 bonus.
        if (isEnchanted || world.field_9229.method_43058() < config.rareHerbalDropChance) {
            // Enchanted plants skip the chance roll and drop 2 rare items; other plants drop 1
            // when the roll beats rareHerbalDropChance.
            class_1792 chosenRare = world.field_9229.method_43056() ? rareA : rareB;
            int rareCount = isEnchanted ? 2 : 1;
            dropOrSatchelItem(world, player, pos, new class_1799(chosenRare, rareCount), SatchelType.HERB);
        }

        // ── Moon-Phase Modifiers ──
        // Moon phase 0 gives a 35% chance of a bonus Sundrop Orchid (if enabled in config).
        if (config.enableMoonModifiers && world.method_30273() == 0) {
            // The moon-phase bonus is rolled on every call, so a perfect or triple reap gets one
            // roll for each call.
            if (world.field_9229.method_43058() < 0.35) {
                dropOrSatchelItem(world, player, pos, new class_1799(ModItems.SUNDROP_ORCHID, 1), SatchelType.HERB);
            }
        }
    }

    /**
     * Injects ItemStack directly into player satchel if active, else drops onto ground.
     */
    private static void dropOrSatchelItem(class_3218 world, class_3222 player, class_2338 pos, class_1799 stack, SatchelType type) {
        // Empty stacks are ignored before the satchel is tried.
        if (stack.method_7960()) return;
        // When the satchel takes the stack nothing is spawned; otherwise the same stack object is
        // dropped at pos.
        boolean consumed = SatchelItem.tryAutoInsertIntoPlayerSatchel(player, type, stack);
        if (!consumed) {
            dropItem(world, pos, stack);
        }
    }

    private static void dropItem(class_3218 world, class_2338 pos, class_1799 stack) {
        if (stack.method_7960()) return;
        // The item spawns at the centre of the block, as every drop in this class does.
        class_1542 entity = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack);
        entity.method_6988(); // Don't pickup immediately
        world.method_8649(entity);
    }

    /**
     * Drops 1-2 of a randomly chosen raw gem (ruby, sapphire, jade or topaz),
     * if that item is registered.
     */
    private static void spawnEnchantedBonusGem(class_3218 world, class_3222 player, class_2338 pos, class_2680 oreState) {
        String[] rareGems = {
            "dalsavik_gemcraft:raw_ruby",
            "dalsavik_gemcraft:raw_sapphire",
            "dalsavik_gemcraft:raw_jade",
            "dalsavik_gemcraft:raw_topaz"
        };
        // Each of the four ids is equally likely.
        String chosenId = rareGems[world.field_9229.method_43048(rareGems.length)];
        net.minecraft.class_2960 itemIdent = net.minecraft.class_2960.method_12829(chosenId);
        // A gem whose id does not parse or is not registered is skipped without a fallback.
        if (itemIdent == null || !net.minecraft.class_7923.field_41178.method_10250(itemIdent)) return;

        // The count is 1 plus a random value bounded by 2, giving the 1-2 range in the javadoc.
        class_1799 gem = new class_1799((class_1935) net.minecraft.class_7923.field_41178.method_10223(itemIdent), 1 + world.field_9229.method_43048(2));
        dropOrSatchelItem(world, player, pos, gem, SatchelType.MINING);
    }

    // ── XP & Professions Hook ──

    private static void awardMiningXp(class_3222 player, class_2338 pos, class_2680 state, boolean isEnchanted, class_1799 held) {
        // Does nothing unless hookToProfessions is on; when it is, the tier comes from the ore
        // path and passes reqLevel on unchanged.
        HarvestingConfig config = HarvestingConfig.get();
        if (!config.hookToProfessions) return;

        int baseXp = 25;
        int reqLevel = 1;

        String path = net.minecraft.class_7923.field_41175.method_10221(state.method_26204()).method_12832().toLowerCase();
        // The first matching fragment sets the tier, so "deepslate_iron_ore" is iron at 40 XP /
        // level 20, and "ruby_ore" takes the ruby tier at 120 / 60 before the generic "ore" branch
        // at 80 / 40.
        if (path.contains("coal")) {
            baseXp = 20;
            reqLevel = 1;
        } else if (path.contains("copper")) {
            baseXp = 25;
            reqLevel = 1;
        } else if (path.contains("iron")) {
            baseXp = 40;
            reqLevel = 20;
        } else if (path.contains("lapis")) {
            baseXp = 50;
            reqLevel = 35;
        } else if (path.contains("redstone")) {
            baseXp = 50;
            reqLevel = 40;
        } else if (path.contains("gold")) {
            baseXp = 75;
            reqLevel = 55;
        } else if (path.contains("diamond") || path.contains("emerald")) {
            baseXp = 150;
            reqLevel = 75;
        } else if (path.equals("ancient_debris")) {
            baseXp = 300;
            reqLevel = 85;
        } else if (path.contains("cincinnasite") || path.contains("ruby")) {
            baseXp = 120;
            reqLevel = 60;
        } else if (path.contains("thallasium") || path.contains("amber")) {
            baseXp = 180;
            reqLevel = 75;
        } else if (path.contains("ore") || path.contains("crystal")) {
            baseXp = 80;
            reqLevel = 40;
        }

        // Enchantment doubles base XP before the config multiplier and tool bonus are applied.
        if (isEnchanted) baseXp *= 2;

        // Ancient Pickaxe custom mining bonus
        float toolBonus = 0.0f;
        if (held != null && held.method_7909() instanceof AncientPickaxeItem pickaxe) {
            toolBonus = pickaxe.getMiningXpBonus();
        }

        // For example iron at 40, enchanted to 80, with multiplier 1.0 and a pickaxe bonus of 0.25
        // gives round(80 × 1.25) = 100.
        int finalXp = (int)Math.round(baseXp * config.miningXpMultiplier * (1.0f + toolBonus));
        grantProfessionsXp(player, "mining", finalXp, reqLevel, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
    }

    /**
     * Plant XP is granted to the "farming" profession; a null state keeps the default of 25 XP at
     * level 1.
     */
    private static void awardHerbalismXp(class_3222 player, class_2338 pos, class_2680 state, boolean isEnchanted, class_1799 held) {
        HarvestingConfig config = HarvestingConfig.get();
        if (!config.hookToProfessions) return;

        int baseXp = 25;
        int reqLevel = 1;
        if (state != null) {
            String path = net.minecraft.class_7923.field_41175.method_10221(state.method_26204()).method_12832().toLowerCase();

            // Interconnect with Better Nether & Better End dimension herbs!
            // Distinguish between dimensions via namespace or path keywords
            String idStr = net.minecraft.class_7923.field_41175.method_10221(state.method_26204()).toString().toLowerCase();
            // Nether is tested before End, so a path containing both fragments takes the Nether
            // tier; the inner checks raise the XP for specific plants inside each tier.
            if (idStr.startsWith("betternether:") || path.contains("nether")) {
                // Nether mod items grant higher XP
                baseXp = 50;
                reqLevel = 40;
                if (path.contains("soul_lily") || path.contains("magma_flower")) {
                    baseXp = 70;
                    reqLevel = 50;
                }
            } else if (idStr.startsWith("betterend:") || path.contains("end_") || path.contains("shadow_") || path.contains("amaranita")) {
                // End mod items grant the highest XP!
                baseXp = 90;
                reqLevel = 60;
                if (path.contains("tenanea") || path.contains("glowing_pillar") || path.contains("blossom_berry")) {
                    baseXp = 180;
                    reqLevel = 80;
                }
            } else if (path.contains("spore_blossom") || path.contains("pitcher") || path.contains("torchflower") || path.contains("orchid") || path.contains("wither_rose")) {
                baseXp = 35;
                reqLevel = 20;
            }
        }

        // As with mining, enchantment doubles base XP before multiplying.
        if (isEnchanted) baseXp *= 2;

        // Sickle custom herbalism bonus
        float toolBonus = 0.0f;
        if (held != null && held.method_7909() instanceof SickleItem sickle) {
            toolBonus = sickle.getHerbalismXpBonus();
        }

        // For example an End plant at 90 with herbalismXpMultiplier 1.0 and sickle bonus 0.2 gives
        // 108.
        int finalXp = (int)Math.round(baseXp * config.herbalismXpMultiplier * (1.0f + toolBonus));
        grantProfessionsXp(player, "farming", finalXp, reqLevel, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
    }

    /**
     * Crop XP is granted to the "farming" profession like plant XP, has no enchanted doubling, and
     * uses the state as it was before replanting.
     */
    private static void awardCropHarvestXp(class_3222 player, class_2338 pos, class_2680 state, class_1799 held) {
        HarvestingConfig config = HarvestingConfig.get();
        if (!config.hookToProfessions) return;

        class_2248 b = state.method_26204();
        int baseXp = 6;
        int reqLevel = 1;

        // Blocks not listed keep the default of 6 XP at level 1.
        if (b == class_2246.field_9974) {
            baseXp = 14;
            reqLevel = 40;
        } else if (b == class_2246.field_10341 || b == class_2246.field_10302) {
            baseXp = 8;
            reqLevel = 10;
        } else if (b == class_2246.field_16999) {
            baseXp = 5;
            reqLevel = 1;
        } else if (b == class_2246.field_10261 || b == class_2246.field_10545) {
            baseXp = 10;
            reqLevel = 15;
        } else if (b == class_2246.field_10293 || b == class_2246.field_10609 || b == class_2246.field_10247) {
            baseXp = 6;
            reqLevel = 1;
        }

        // Sickle custom herbalism bonus
        float toolBonus = 0.0f;
        if (held != null && held.method_7909() instanceof SickleItem sickle) {
            toolBonus = sickle.getHerbalismXpBonus();
        }

        // For example base 6 with multiplier 1.5 and bonus 0.2 gives round(10.8) = 11.
        int finalXp = (int)Math.round(baseXp * config.herbalismXpMultiplier * (1.0f + toolBonus));
        grantProfessionsXp(player, "farming", finalXp, reqLevel, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
    }

    /**
     * These three cached handles, together with addProfessionXpMethod, are filled once by
     * grantProfessionsXp and are shared by all players.
     */
    private static Method tryAwardXpWithPosMethod = null;
    private static Method tryAwardXpMethod = null;
    private static Method addProfessionXpWithPosMethod = null;

    /**
     * Reaches the professions mod's PlayerProfessionManager by reflection, so this mod still loads
     * and runs without it. The static methods are invoked with a null target, and any failure is
     * logged rather than thrown to the harvest code.
     */
    public static void grantProfessionsXp(class_3222 player, String profession, int xp, int reqLevel, double x, double y, double z) {
        // When the professions mod is not loaded, the call returns before any reflection happens
        // and the reflection flag stays unset.
        if (!FabricLoader.getInstance().isModLoaded("dalsavik_professions")) return;
        try {
            if (!reflectionChecked) {
                // The flag is set before the lookups, so if Class.forName throws, the outer catch
                // logs it, every handle stays null, and later calls do nothing.
                reflectionChecked = true;
                Class<?> managerClass = Class.forName("net.dalsavik.professions.player.PlayerProfessionManager");
                try {
                    // Each overload is looked up separately, so a missing overload only logs a
                    // warning and leaves its handle null.
                    tryAwardXpWithPosMethod = managerClass.getMethod("tryAwardProfessionXp", class_3222.class, String.class, int.class, int.class, double.class, double.class, double.class);
                } catch (NoSuchMethodException e) {
                    LOGGER.warn("Failed to find tryAwardProfessionXp (with pos) on PlayerProfessionManager: {}", e.getMessage());
                }
                try {
                    tryAwardXpMethod = managerClass.getMethod("tryAwardProfessionXp", class_3222.class, String.class, int.class, int.class);
                } catch (NoSuchMethodException e) {
                    LOGGER.warn("Failed to find tryAwardProfessionXp on PlayerProfessionManager: {}", e.getMessage());
                }
                try {
                    addProfessionXpWithPosMethod = managerClass.getMethod("addProfessionXp", class_3222.class, String.class, int.class, double.class, double.class, double.class);
                } catch (NoSuchMethodException e) {
                    LOGGER.warn("Failed to find addProfessionXp (with pos) on PlayerProfessionManager: {}", e.getMessage());
                }
                try {
                    addProfessionXpMethod = managerClass.getMethod("addProfessionXp", class_3222.class, String.class, int.class);
                } catch (NoSuchMethodException e) {
                    LOGGER.warn("Failed to find addProfessionXp on PlayerProfessionManager: {}", e.getMessage());
                }
            }
            // Exactly one overload is called, in this preference order: gated with position,
            // gated, plain with position, plain. The two gated forms receive reqLevel and the
            // plain forms do not.
            if (tryAwardXpWithPosMethod != null) {
                tryAwardXpWithPosMethod.invoke(null, player, profession, xp, reqLevel, x, y, z);
            } else if (tryAwardXpMethod != null) {
                tryAwardXpMethod.invoke(null, player, profession, xp, reqLevel);
            } else if (addProfessionXpWithPosMethod != null) {
                addProfessionXpWithPosMethod.invoke(null, player, profession, xp, x, y, z);
            } else if (addProfessionXpMethod != null) {
                addProfessionXpMethod.invoke(null, player, profession, xp);
            }
        } catch (Exception e) {
            // Invocation errors, including exceptions thrown inside the target method, are logged
            // with their stack trace, and the harvest goes on without XP.
            LOGGER.warn("Failed to invoke profession XP methods via reflection in HarvestManager: {}", e.getMessage(), e);
        }
    }

    /**
     * Passes NaN for every coordinate; with a position-taking overload those NaN values reach the
     * professions mod unchanged.
     */
    public static void grantProfessionsXp(class_3222 player, String profession, int xp, int reqLevel) {
        grantProfessionsXp(player, profession, xp, reqLevel, Double.NaN, Double.NaN, Double.NaN);
    }
}
