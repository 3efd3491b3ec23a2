/*
 * Keeps a saved registry that links each structure card, by the UUID stored on the card, to a plot
 * on a fixed grid in the pocket dimension, and moves players between their world and that plot.
 * Entering reconciles the card with the registry, deploys the stored structure into the plot if it
 * is not already live, builds a landing platform with a gateway, remembers where the player came
 * from and teleports them in. Exiting finds the plot, hands loose blocks, container contents and
 * item entities to the player, captures the edited structure, writes it to every matching card,
 * wipes the plot and sends the player back. A per-plot structureRevision, raised on every capture,
 * deploy or clear, lets card items detect that they are stale. All registry state is written by
 * method_75 and rebuilt by fromNbt.
 */
package net.dalsavik.ancientcards.structure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.dalsavik.ancientcards.block.ModCardBlocks;
import net.dalsavik.ancientcards.item.StructureCardItem;
import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Holds three maps that must stay in step: each plot appears in plotsByCard and cardByPlotIndex
 * under matching keys, and activeCardByPlayer points at cards whose plots a player has entered.
 */
public class CardDimensionManager extends class_18 {

    /**
     * Name under which get stores and looks up this registry.
     */
    public static final String DATA_KEY = "dalsavik_cards_plots";
    public static final class_5321<class_1937> POCKET_DIMENSION_KEY = class_5321.method_29179(class_7924.field_41223,
            new class_2960("dalsavik_cards", "pocket_dimension"));
    /**
     * Width of one grid cell in blocks; every plot origin is a multiple of this on x and z, and
     * findEntryAtPosition relies on that.
     */
    public static final int PLOT_SPACING = 512;
    /**
     * Fixed floor height: deployed boxes start here, the landing platform sits one block below and
     * the player spawns at this height.
     */
    public static final int PLOT_Y = 64;

    /**
     * Only ever increases, so a plot index and its grid cell are never reused, even though no
     * shown code removes a plot.
     */
    private int nextPlotIndex = 0;
    /**
     * Primary record, one entry per card UUID; lookups from item stacks and inventories all go
     * through here.
     */
    private final Map<UUID, PlotEntry> plotsByCard = new HashMap<>();
    /**
     * Reverse index from grid position to card, filled wherever plotsByCard is filled; it is not
     * saved, because fromNbt rebuilds it from the plot list.
     */
    private final Map<Integer, UUID> cardByPlotIndex = new HashMap<>();
    /**
     * Records which card each player last entered with, so exitPocketDimension can find the plot
     * even if the player walked away from it or dropped the card.
     */
    private final Map<UUID, UUID> activeCardByPlayer = new HashMap<>();

    /**
     * Returns the one instance kept with the server's method_30002 world, decoding it with fromNbt
     * when saved data exists and otherwise starting empty through the constructor.
     */
    public static CardDimensionManager get(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(
                CardDimensionManager::fromNbt,
                CardDimensionManager::new,
                DATA_KEY
        );
    }

    // Plots are laid out on a square spiral around the origin, one ring at a time
    public static class_2338 getPlotOrigin(int plotIndex) {
        // Index 0 is the centre cell; each ring k > 0 then holds the 8k indices up to (2k+1)^2 -
        // 1.
        if (plotIndex <= 0) return new class_2338(0, PLOT_Y, 0);
        // Finds the smallest ring whose square (2k+1)^2 exceeds the index, e.g. index 5 gives
        // ceil((sqrt(6) - 1) / 2) = ceil(0.72) = 1, and index 9 gives ceil(1.08) = 2.
        int ring = (int) Math.ceil((Math.sqrt(plotIndex + 1.0) - 1) / 2.0);
        if (ring == 0) return new class_2338(0, PLOT_Y, 0);
        int side = 2 * ring;
        int maxVal = (2 * ring + 1) * (2 * ring + 1);
        int gx, gz;
        // maxVal - side etc. split the ring into four sides of length side, walked from the +x
        // edge round to the -z edge; e.g. ring 1 has maxVal 9 and side 2, so index 8 lands on the
        // -z side at (0, -1), index 3 on the +z side at (1, 1), and index 1 falls to the +x branch
        // at (1, -1).
        if (plotIndex >= maxVal - side) {
            gx = ring - (maxVal - plotIndex);
            gz = -ring;
        } else if (plotIndex >= maxVal - 2 * side) {
            gx = -ring;
            gz = -ring + (maxVal - side - plotIndex);
        } else if (plotIndex >= maxVal - 3 * side) {
            gx = -ring + (maxVal - 2 * side - plotIndex);
            gz = ring;
        } else {
            gx = ring;
            gz = ring - (maxVal - 3 * side - plotIndex);
        }
        // Scales the grid cell to blocks, so index 1 becomes (512, 64, -512).
        return new class_2338(gx * PLOT_SPACING, PLOT_Y, gz * PLOT_SPACING);
    }

    /**
     * Synchronized so two callers cannot take the same plot index; an existing entry only has its
     * tier and, when a player is given, its owner refreshed, and keeps its index, origin and
     * revision.
     */
    public synchronized PlotEntry getOrCreatePlot(UUID cardUuid, CardStructureTier tier, class_3222 player) {
        // A null UUID gets a fresh random key that is not written back anywhere, so the plot can
        // then only be reached through the returned entry.
        if (cardUuid == null) {
            cardUuid = UUID.randomUUID();
        }
        PlotEntry existing = plotsByCard.get(cardUuid);
        if (existing != null) {
            existing.tier = tier;
            if (player != null) {
                existing.ownerUuid = player.method_5667();
            }
            return existing;
        }

        // Post-increment hands out the current counter value and reserves the next one, so indices
        // start at 0 and have no gaps.
        int plotIndex = nextPlotIndex++;
        class_2338 originPos = getPlotOrigin(plotIndex);
        PlotEntry entry = new PlotEntry(cardUuid, plotIndex, originPos, tier, player != null ? player.method_5667() : null);
        plotsByCard.put(cardUuid, entry);
        cardByPlotIndex.put(plotIndex, cardUuid);
        method_80();
        return entry;
    }

    /**
     * Returns the plot whose origin is the grid point nearest to pos on x and z, ignoring height,
     * or null when that cell has no plot.
     */
    public synchronized PlotEntry findEntryAtPosition(class_2338 pos) {
        // Rounds to the nearest multiple of PLOT_SPACING, e.g. x = 700 gives round(1.37) = 1 and
        // so 512, and x = -300 gives round(-0.59) = -1 and so -512; a position therefore maps to a
        // plot only while it is within 256 blocks of that origin on both axes.
        int gridX = Math.round(pos.method_10263() / (float) PLOT_SPACING) * PLOT_SPACING;
        int gridZ = Math.round(pos.method_10260() / (float) PLOT_SPACING) * PLOT_SPACING;
        // Linear scan over all plots; since each index gets its own cell, at most one origin can
        // match.
        for (PlotEntry entry : plotsByCard.values()) {
            if (entry.originPos.method_10263() == gridX && entry.originPos.method_10260() == gridZ) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Reconciles one card stack with the registry: a live plot forces the card into the in-pocket
     * state, and a plot that is not live rewrites an in-pocket or outdated card from the stored
     * snapshot. Stacks without a CardUUID or without a plot are left untouched.
     */
    public static void syncCardStackWithServer(MinecraftServer server, class_1799 stack) {
        if (server == null || stack == null || stack.method_7960() || !stack.method_7985()) return;
        class_2487 nbt = stack.method_7969();
        if (!nbt.method_25928("CardUUID")) return;

        UUID cardUuid = nbt.method_25926("CardUUID");
        CardDimensionManager manager = get(server);
        PlotEntry entry = manager.plotsByCard.get(cardUuid);

        // No plot registered for this card yet
        if (entry == null) return;

        // A filled card whose plot is live is switched to in-pocket too, so a second copy of the
        // same card cannot deploy it again.
        if (entry.isMaterialized) {
            // Keep the card marked as in-pocket while its plot is live in the pocket dimension
            if (!StructureCardItem.isInPocket(stack) || StructureCardItem.isFilled(stack)) {
                CardStructureData data = StructureCardItem.getStructureData(stack);
                StructureCardItem.markInPocket(stack, data, entry.structureRevision);
            }
        } else {
            // Plot is not live. If the card is still marked in-pocket or is outdated, restore it from the authoritative record
            int itemRev = nbt.method_10550("StructureRevision");
            // Example: a card holding revision 2 while the plot is at 3 is older than the last
            // capture or deploy, so it is rewritten even if it is not marked in-pocket; when
            // authoritativeStructureData is null the restore receives null data.
            if (StructureCardItem.isInPocket(stack) || itemRev < entry.structureRevision) {
                CardStructureData authData = entry.authoritativeStructureData != null 
                        ? CardStructureData.readNbt(entry.authoritativeStructureData) : null;
                StructureCardItem.restoreFromPocket(stack, authData, entry.structureRevision);
            }
        }
    }

    /**
     * Records a capture made outside the pocket dimension as the card's new authoritative
     * snapshot, giving the stack a CardUUID first if it lacks one so later syncs can match it.
     */
    public static void updateServerSnapshotFromCapture(MinecraftServer server, class_1799 stack, CardStructureData data) {
        if (server == null || stack == null || stack.method_7960()) return;
        class_2487 nbt = stack.method_7948();
        // Writes the UUID back whether it was read or newly made, so the stack and the registry
        // share the same key from here on.
        UUID cardUuid = nbt.method_25928("CardUUID") ? nbt.method_25926("CardUUID") : UUID.randomUUID();
        nbt.method_25927("CardUUID", cardUuid);

        CardDimensionManager manager = get(server);
        PlotEntry entry = manager.plotsByCard.get(cardUuid);
        // The revision is raised and copied onto this stack, so any other copies of the card now
        // read as outdated in syncCardStackWithServer.
        if (entry != null) {
            entry.structureRevision++;
            entry.authoritativeStructureData = data != null ? data.writeNbt() : null;
            entry.isMaterialized = false;
            nbt.method_10569("StructureRevision", entry.structureRevision);
            manager.method_80();
        } else {
            // Still assign a local revision if registry entry doesn't exist yet
            nbt.method_10569("StructureRevision", 1);
        }
    }

    /**
     * Called when a card's structure is placed in the world: the snapshot is dropped and the
     * revision raised, so other copies of the same card that are synced later are restored with no
     * structure data.
     */
    public static void clearServerSnapshotOnDeploy(MinecraftServer server, class_1799 stack) {
        if (server == null || stack == null || stack.method_7960() || !stack.method_7985()) return;
        class_2487 nbt = stack.method_7969();
        if (!nbt.method_25928("CardUUID")) return;

        UUID cardUuid = nbt.method_25926("CardUUID");
        CardDimensionManager manager = get(server);
        PlotEntry entry = manager.plotsByCard.get(cardUuid);
        if (entry != null) {
            // Raised before being copied to the stack so this stack alone matches the new
            // revision.
            entry.structureRevision++;
            entry.authoritativeStructureData = null;
            entry.isMaterialized = false;
            nbt.method_10569("StructureRevision", entry.structureRevision);
            manager.method_80();
        }
    }

    /**
     * Requires a structure card in the given stack while the player is outside the pocket
     * dimension; the stack may be filled or already in-pocket, and its UUID is created here on
     * first use.
     */
    public static void enterPocketDimension(class_3222 player, class_1799 stack, class_1268 hand) {
        if (player == null || stack == null || stack.method_7960()) return;
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        // Refuses entry from inside the pocket dimension, which also keeps the stored return
        // location from pointing into it.
        if (player.method_37908().method_27983().equals(POCKET_DIMENSION_KEY)) {
            player.method_7353(class_2561.method_43470("\u00a7cYou are already inside a Card Pocket Sanctuary!").method_27692(class_124.field_1061), true);
            return;
        }

        // Bring the card's state in line with the server record first
        syncCardStackWithServer(server, stack);

        // Evaluated after the sync, so a card whose plot is live passes as in-pocket even if it
        // was not marked so before.
        if (!StructureCardItem.isFilled(stack) && !StructureCardItem.isInPocket(stack)) {
            return;
        }

        class_3218 pocketWorld = server.method_3847(POCKET_DIMENSION_KEY);
        if (pocketWorld == null) {
            player.method_7353(class_2561.method_43470("Card Pocket Dimension is not available!").method_27692(class_124.field_1061), true);
            return;
        }

        class_2487 stackNbt = stack.method_7948();
        // By this point the stack has passed the filled or in-pocket check, so it is expected to
        // be a StructureCardItem; the cast below also depends on that.
        UUID cardUuid = stackNbt.method_25928("CardUUID") ? stackNbt.method_25926("CardUUID") : UUID.randomUUID();
        stackNbt.method_25927("CardUUID", cardUuid);

        StructureCardItem cardItem = (StructureCardItem) stack.method_7909();
        CardStructureTier tier = cardItem.getTier();

        CardDimensionManager manager = get(server);
        // Allocates and saves a plot on first entry; if the checks further down return early, that
        // plot stays registered.
        PlotEntry entry = manager.getOrCreatePlot(cardUuid, tier, player);

        CardStructureData structureData = StructureCardItem.getStructureData(stack);

        // An in-pocket card carries no data of its own, so the registry snapshot is used instead.
        if (structureData == null && entry.authoritativeStructureData != null) {
            structureData = CardStructureData.readNbt(entry.authoritativeStructureData);
        }

        if (structureData == null && !entry.isMaterialized) {
            // Nothing to deploy and no live plot to enter
            return;
        }

        // Save original return location
        class_5321<class_1937> currentDimKey = player.method_37908().method_27983();
        // Stored on the plot rather than the player and replaced on every entry, so exit returns
        // the player to wherever they last entered this card from.
        class_2960 returnDim = currentDimKey.method_29177();
        double originX = player.method_23317();
        double originY = player.method_23318();
        double originZ = player.method_23321();
        float originYaw = player.method_36454();
        float originPitch = player.method_36455();
        entry.returnLocation = new ReturnLocation(returnDim, originX, originY, originZ, originYaw, originPitch);

        // Must be set before teleporting so exitPocketDimension can locate the plot first by card.
        manager.activeCardByPlayer.put(player.method_5667(), cardUuid);

        // Deploy structure if it has not been materialized in the pocket dimension yet
        class_2338 origin = entry.originPos;
        // Without structure data the sizes fall back to the tier maxima; they drive both the
        // deploy box and where the entrance platform is centred.
        int sizeX = structureData != null ? structureData.getSizeX() : tier.maxDimensionX;
        int sizeY = structureData != null ? structureData.getSizeY() : tier.maxDimensionY;
        int sizeZ = structureData != null ? structureData.getSizeZ() : tier.maxDimensionZ;

        if (!entry.isMaterialized) {
            if (structureData != null) {
                // Box bounds are inclusive, e.g. a 5x3x5 structure at origin (512, 64, -512) spans
                // x 512..516, y 64..66, z -512..-508.
                class_3341 box = new class_3341(
                        origin.method_10263(), PLOT_Y, origin.method_10260(),
                        origin.method_10263() + sizeX - 1, PLOT_Y + sizeY - 1, origin.method_10260() + sizeZ - 1
                );
                CardDeployEngine.deploy(pocketWorld, box, structureData);
            }
            // Set even when nothing was deployed, so a later entry goes straight to the existing
            // plot instead of deploying again.
            entry.isMaterialized = true;
            entry.structureRevision++; // Bump revision so deployed card items can compare
            entry.authoritativeStructureData = null; // The live plot now holds the structure
        }

        // Mark the card as in-pocket with the current revision
        StructureCardItem.markInPocket(stack, structureData, entry.structureRevision);

        // Saves the registry after the materialized flag, the revision, the return location and
        // the active-card link have all changed.
        manager.method_80();

        // Build a 5x5 quartz landing platform in front of the plot, filling only air
        int entranceX = origin.method_10263() + sizeX / 2;
        // Puts the entrance two blocks north of the plot's front face, so the platform covers z
        // from entranceZ - 2 to entranceZ + 2, e.g. z -516..-512 for origin z -512, and its last
        // row touches the plot.
        int entranceZ = origin.method_10260() - 2;
        int platformY = PLOT_Y - 1;
        // Only air cells are filled, so blocks already there, including parts of the structure,
        // are never replaced.
        for (int px = entranceX - 2; px <= entranceX + 2; px++) {
            for (int pz = entranceZ - 2; pz <= entranceZ + 2; pz++) {
                class_2338 platformPos = new class_2338(px, platformY, pz);
                if (pocketWorld.method_8320(platformPos).method_26215()) {
                    pocketWorld.method_8652(platformPos, class_2246.field_9978.method_9564(), 3);
                }
            }
        }

        // Place the gateway on the platform
        class_2338 gatewayPos = new class_2338(entranceX, PLOT_Y, entranceZ);
        // Overwrites whatever is at the entrance cell; skipped when the gateway block is not
        // registered, leaving only the platform.
        if (ModCardBlocks.CARD_GATEWAY != null) {
            pocketWorld.method_8652(gatewayPos, ModCardBlocks.CARD_GATEWAY.method_9564(), 3);
        }

        // entranceZ - 0.5 lies in block entranceZ - 1, so the player lands on the platform one
        // block north of the gateway, centred in its x column.
        double spawnX = entranceX + 0.5;
        double spawnY = PLOT_Y;
        double spawnZ = entranceZ - 0.5;
        player.method_14251(pocketWorld, spawnX, spawnY, spawnZ, 0.0F, 0.0F);

        // Brief resistance and slow falling after arrival
        player.method_6092(new class_1293(class_1294.field_5907, 120, 4, false, false, true));
        // Both effects last 120 ticks and are not shown as ambient; the first uses amplifier 4,
        // the second amplifier 0.
        player.method_6092(new class_1293(class_1294.field_5906, 120, 0, false, false, true));

        // Arrival sound
        pocketWorld.method_8396(null, gatewayPos, class_3417.field_14716, class_3419.field_15248, 0.8f, 1.0f);

        player.method_7353(class_2561.method_43470("\ud83c\udfb4 Phased into Card Pocket Sanctuary! Right-click the Gateway Monolith or Shift-Right-Click in air to return.").method_27692(class_124.field_1075), true);
    }

    /**
     * Runs even when no plot can be found: the capture and cleanup are skipped but the player is
     * still teleported out.
     */
    public static void exitPocketDimension(class_3222 player) {
        if (player == null) return;
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        class_3218 pocketWorld = server.method_3847(POCKET_DIMENSION_KEY);
        if (pocketWorld == null) return;

        CardDimensionManager manager = get(server);
        // The plot is found by the card recorded on entry first, then by the player's position,
        // and last by the first inventory card that has a plot.
        PlotEntry entry = null;
        // The lookup order prefers the card recorded on entry, which is correct even if the player
        // is far from the plot or no longer carries the card.
        UUID activeCardUuid = manager.activeCardByPlayer.get(player.method_5667());
        if (activeCardUuid != null) {
            entry = manager.plotsByCard.get(activeCardUuid);
        }
        if (entry == null) {
            entry = manager.findEntryAtPosition(player.method_24515());
        }
        if (entry == null) {
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                class_1799 invStack = player.method_31548().method_5438(i);
                if (invStack.method_7985() && invStack.method_7969().method_25928("CardUUID")) {
                    entry = manager.plotsByCard.get(invStack.method_7969().method_25926("CardUUID"));
                    if (entry != null) break;
                }
            }
        }

        // Teardown only runs for a live plot; otherwise only the teleport below runs.
        if (entry != null && entry.isMaterialized) {
            class_2338 origin = entry.originPos;
            // The tier's x limit is used for all three axes, so the capture box is a cube of side
            // maxDim whether or not the deployed structure filled it.
            int maxDim = entry.tier.maxDimensionX; // Assumes square or bounding limits max size

            class_3341 box = new class_3341(
                    origin.method_10263(), PLOT_Y, origin.method_10260(),
                    origin.method_10263() + maxDim - 1, PLOT_Y + maxDim - 1, origin.method_10260() + maxDim - 1
            );

            // Defaults to centring on maxDim; the scan below replaces it with the actual gateway
            // column, since entry centred the platform on the deployed width, e.g. maxDim 16 with
            // a 5-wide structure puts the gateway at origin + 2, not origin + 8.
            int entranceX = origin.method_10263() + maxDim / 2;
            int entranceZ = origin.method_10260() - 2;
            // The platform is centred on the deployed width, so locate it by its gateway
            for (int gx = origin.method_10263(); gx <= origin.method_10263() + maxDim / 2; gx++) {
                if (ModCardBlocks.CARD_GATEWAY != null
                        && pocketWorld.method_8320(new class_2338(gx, PLOT_Y, entranceZ)).method_27852(ModCardBlocks.CARD_GATEWAY)) {
                    entranceX = gx;
                    break;
                }
            }
            int platformY = PLOT_Y - 1;
            // Flag value passed to every block removal in both sweeps, unlike the 3 used when
            // placing the platform.
            int clearFlags = 50;

            // Clear everything around the plot outside the capture box. Container contents and block drops go to the
            // player; the entrance platform quartz and the gateway are removed without drops.
            for (int iy = PLOT_Y + maxDim + 5; iy >= PLOT_Y - 2; iy--) {
                // Sweeps from five blocks above the box down to two below PLOT_Y and five blocks
                // beyond it on x and z, which covers the platform at PLOT_Y - 1 and the gateway
                // row at origin z - 2.
                for (int ix = origin.method_10263() - 5; ix <= origin.method_10263() + maxDim + 5; ix++) {
                    for (int iz = origin.method_10260() - 5; iz <= origin.method_10260() + maxDim + 5; iz++) {
                        // Blocks inside the cube are left in place here so the capture below can
                        // record them.
                        boolean insideCaptureBox = ix >= origin.method_10263() && ix < origin.method_10263() + maxDim
                                && iy >= PLOT_Y && iy < PLOT_Y + maxDim
                                && iz >= origin.method_10260() && iz < origin.method_10260() + maxDim;
                        if (insideCaptureBox) continue;

                        class_2338 individualPos = new class_2338(ix, iy, iz);
                        class_2680 individualState = pocketWorld.method_8320(individualPos);
                        if (individualState.method_26215()) continue;

                        // Quartz counts as platform only within the 5x5 around the located gateway
                        // at platformY; quartz elsewhere is treated like any other block and
                        // yields drops.
                        boolean isPlatformQuartz = iy == platformY
                                && ix >= entranceX - 2 && ix <= entranceX + 2
                                && iz >= entranceZ - 2 && iz <= entranceZ + 2
                                && individualState.method_27852(class_2246.field_9978);
                        boolean isGateway = ModCardBlocks.CARD_GATEWAY != null
                                && individualState.method_27852(ModCardBlocks.CARD_GATEWAY);

                        if (!isPlatformQuartz && !isGateway) {
                            class_2586 blockEntity = pocketWorld.method_8321(individualPos);
                            // Each non-empty slot is copied into the player's inventory, then the
                            // container is emptied, so the drop computation below cannot yield its
                            // contents a second time.
                            if (blockEntity instanceof class_1263 inventory) {
                                // Move container contents straight into the player's inventory
                                for (int i = 0; i < inventory.method_5439(); i++) {
                                    class_1799 slotStack = inventory.method_5438(i);
                                    if (!slotStack.method_7960()) {
                                        player.method_31548().method_7398(slotStack.method_7972());
                                    }
                                }
                                inventory.method_5448();
                            }

                            // Drops are computed for the block as if broken by this player with an
                            // empty tool stack and are added to the inventory directly instead of
                            // spawning in the world.
                            List<class_1799> drops = class_2248.method_9609(
                                    individualState, pocketWorld, individualPos, blockEntity, player, class_1799.field_8037);
                            for (class_1799 drop : drops) {
                                if (!drop.method_7960()) {
                                    player.method_31548().method_7398(drop);
                                }
                            }
                        }

                        // Removes the block entity before setting air, in every branch, including
                        // the platform and gateway cells.
                        pocketWorld.method_8544(individualPos);
                        pocketWorld.method_8652(individualPos, class_2246.field_10124.method_9564(), clearFlags);
                    }
                }
            }

            // Collect any remaining loose item entities around the plot
            class_238 itemBox = new class_238(
                    origin.method_10263() - 6, 60, origin.method_10260() - 6,
                    origin.method_10263() + maxDim + 6, PLOT_Y + maxDim + 6, origin.method_10260() + maxDim + 6
            );
            // Searches one block wider than the sweep on x and z and from y 60 upward, catching
            // items that dropped during clearing as well as ones the player left behind.
            List<class_1542> looseItems = pocketWorld.method_8390(
                    class_1542.class, itemBox, e -> e.method_5805() && !e.method_6983().method_7960());
            for (class_1542 itemEnt : looseItems) {
                // Copies the stack before removing the entity so the player receives it
                // independent of the removed entity.
                class_1799 looseStack = itemEnt.method_6983().method_7972();
                itemEnt.method_31472();
                player.method_31548().method_7398(looseStack);
            }

            // Capture the edited structure
            CardStructureData updatedData = CardCaptureEngine.capture(pocketWorld, box, player);

            // Increment state revision BEFORE syncing inventory so items match the saved counter!
            entry.structureRevision++;
            // An empty capture stores null, so a cleared plot leaves no snapshot behind even
            // though updatedData itself is still passed to the cards below.
            entry.authoritativeStructureData = (updatedData != null && updatedData.getNonAirBlockCount() > 0)
                    ? updatedData.writeNbt() : null;

            // Sync captured changes to matching card items in the player's inventory and ender chest
            updateMatchingCardsInInventory(player.method_31548(), entry.cardUuid, updatedData, entry.structureRevision);
            // Runs for the main inventory and then the ender chest, so every copy of this card in
            // either gets the new data and revision.
            updateMatchingCardsInInventory(player.method_7274(), entry.cardUuid, updatedData, entry.structureRevision);

            // Clear whatever remains of the plot volume, capture box included
            for (int iy = PLOT_Y + maxDim + 5; iy >= PLOT_Y - 2; iy--) {
                // No drops are produced here, since the blocks inside the cube now live in the
                // captured data; this pass also clears anything the first pass skipped.
                for (int ix = origin.method_10263() - 5; ix <= origin.method_10263() + maxDim + 5; ix++) {
                    for (int iz = origin.method_10260() - 5; iz <= origin.method_10260() + maxDim + 5; iz++) {
                        class_2338 finalSweepPos = new class_2338(ix, iy, iz);
                        if (!pocketWorld.method_8320(finalSweepPos).method_26215()) {
                            pocketWorld.method_8544(finalSweepPos);
                            pocketWorld.method_8652(finalSweepPos, class_2246.field_10124.method_9564(), clearFlags);
                        }
                    }
                }
            }

            // With the flag off and the revision raised, the next sync restores any in-pocket
            // copies of this card from the new snapshot.
            entry.isMaterialized = false; // The plot is no longer live
            manager.activeCardByPlayer.remove(player.method_5667());
            manager.method_80();
        }

        // Teleport back to return location
        ReturnLocation returnLoc = entry != null ? entry.returnLocation : null;
        // Falls back to the overworld id when there is no plot or no stored location.
        class_2960 targetDimId = returnLoc != null ? returnLoc.dimension : new class_2960("minecraft", "overworld");
        class_3218 targetWorld = server.method_3847(class_5321.method_29179(class_7924.field_41223, targetDimId));
        // A missing world or a return location inside the pocket dimension both fall back to the
        // server's method_30002 world, so the player never returns into the pocket.
        if (targetWorld == null || targetWorld.method_27983().equals(POCKET_DIMENSION_KEY)) {
            targetWorld = server.method_30002();
        }

        // Without a stored location the player goes to the target world's method_43126 position,
        // moved to the block centre on x and z.
        double rx = returnLoc != null ? returnLoc.x : targetWorld.method_43126().method_10263() + 0.5;
        double ry = returnLoc != null ? returnLoc.y : targetWorld.method_43126().method_10264();
        double rz = returnLoc != null ? returnLoc.z : targetWorld.method_43126().method_10260() + 0.5;
        float ryaw = returnLoc != null ? returnLoc.yaw : 0;
        float rpitch = returnLoc != null ? returnLoc.pitch : 0;

        // The arrival sound plays at the destination block and the message is sent after the move.
        player.method_14251(targetWorld, rx, ry, rz, ryaw, rpitch);
        targetWorld.method_8396(null, class_2338.method_49637(rx, ry, rz), class_3417.field_14890, class_3419.field_15248, 1.0f, 1.0f);
        player.method_7353(class_2561.method_43470("\u2728 Returned to material plane. Structure synchronized!").method_27692(class_124.field_1060), true);
    }

    /**
     * Rewrites every stack in the inventory that is a structure card with the given CardUUID, so
     * duplicates of the same card all receive the same data and revision.
     */
    private static void updateMatchingCardsInInventory(class_1263 inventory, UUID targetCardUuid, CardStructureData updatedData, int revision) {
        if (inventory == null || targetCardUuid == null) return;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7909() instanceof StructureCardItem && stack.method_7985()) {
                class_2487 nbt = stack.method_7969();
                if (nbt.method_25928("CardUUID") && targetCardUuid.equals(nbt.method_25926("CardUUID"))) {
                    StructureCardItem.restoreFromPocket(stack, updatedData, revision);
                }
            }
        }
    }

    /**
     * Writes the plot counter, every plot entry and the player-to-card links; cardByPlotIndex is
     * left out because it can be derived from the plots.
     */
    @Override
    public class_2487 method_75(class_2487 nbt) {
        nbt.method_10569("NextPlotIndex", nextPlotIndex);
        class_2499 plotsList = new class_2499();
        for (PlotEntry entry : plotsByCard.values()) {
            plotsList.add(entry.toNbt());
        }
        nbt.method_10566("Plots", plotsList);

        class_2499 activeList = new class_2499();
        for (Map.Entry<UUID, UUID> e : activeCardByPlayer.entrySet()) {
            class_2487 pair = new class_2487();
            pair.method_25927("PlayerUUID", e.getKey());
            pair.method_25927("CardUUID", e.getValue());
            activeList.add(pair);
        }
        nbt.method_10566("ActivePlayers", activeList);
        return nbt;
    }

    // NBT type ids: 9 = list, 10 = compound
    public static CardDimensionManager fromNbt(class_2487 nbt) {
        // Starts from an empty manager and repopulates it; a missing NextPlotIndex reads as 0.
        CardDimensionManager manager = new CardDimensionManager();
        manager.nextPlotIndex = nbt.method_10550("NextPlotIndex");
        // Lists are only read when stored with the list type, and their elements are read as
        // compounds.
        if (nbt.method_10573("Plots", 9)) {
            class_2499 plotsList = nbt.method_10554("Plots", 10);
            for (int i = 0; i < plotsList.size(); i++) {
                PlotEntry entry = PlotEntry.fromNbt(plotsList.method_10602(i));
                // Both maps are filled from the same entry so the reverse index matches the
                // primary record.
                manager.plotsByCard.put(entry.cardUuid, entry);
                manager.cardByPlotIndex.put(entry.plotIndex, entry.cardUuid);
            }
        }
        if (nbt.method_10573("ActivePlayers", 9)) {
            class_2499 activeList = nbt.method_10554("ActivePlayers", 10);
            for (int i = 0; i < activeList.size(); i++) {
                class_2487 pair = activeList.method_10602(i);
                // Pairs missing either UUID are skipped rather than failing the whole load.
                if (pair.method_25928("PlayerUUID") && pair.method_25928("CardUUID")) {
                    manager.activeCardByPlayer.put(pair.method_25926("PlayerUUID"), pair.method_25926("CardUUID"));
                }
            }
        }
        return manager;
    }

    /**
     * Per-card plot record: index and origin are fixed once created, while tier, owner, return
     * point, live flag, revision and snapshot change as the card is used.
     */
    public static class PlotEntry {
        public final UUID cardUuid;
        public final int plotIndex;
        public final class_2338 originPos;
        public CardStructureTier tier;
        public UUID ownerUuid;
        public ReturnLocation returnLocation;
        /**
         * True while the structure stands in the pocket world; false while the structure lives
         * only in authoritativeStructureData or on the card.
         */
        public boolean isMaterialized;
        /**
         * Raised by each capture, deploy, clear and exit; card stacks store the value they were
         * last synced to and are compared against it.
         */
        public int structureRevision = 0;
        /**
         * Serialized structure used when no live plot and no card data are available; null while
         * the plot is live or after a deploy, clear or empty capture.
         */
        public class_2487 authoritativeStructureData = null;

        public PlotEntry(UUID cardUuid, int plotIndex, class_2338 originPos, CardStructureTier tier, UUID ownerUuid) {
            this.cardUuid = cardUuid;
            this.plotIndex = plotIndex;
            this.originPos = originPos;
            // A null tier becomes MICRO, so tier is never null afterwards.
            this.tier = tier != null ? tier : CardStructureTier.MICRO;
            this.ownerUuid = ownerUuid;
        }

        /**
         * Optional fields are omitted when null, and fromNbt treats their absence as null.
         */
        public class_2487 toNbt() {
            class_2487 nbt = new class_2487();
            nbt.method_25927("CardUUID", cardUuid);
            nbt.method_10569("PlotIndex", plotIndex);
            nbt.method_10569("OriginX", originPos.method_10263());
            nbt.method_10569("OriginY", originPos.method_10264());
            nbt.method_10569("OriginZ", originPos.method_10260());
            nbt.method_10582("Tier", tier.name());
            if (ownerUuid != null) {
                nbt.method_25927("OwnerUUID", ownerUuid);
            }
            if (returnLocation != null) {
                nbt.method_10566("ReturnLocation", returnLocation.toNbt());
            }
            nbt.method_10556("Materialized", isMaterialized);
            nbt.method_10569("StructureRevision", structureRevision);
            if (authoritativeStructureData != null) {
                nbt.method_10566("AuthoritativeData", authoritativeStructureData);
            }
            return nbt;
        }

        public static PlotEntry fromNbt(class_2487 nbt) {
            UUID cardUuid = nbt.method_25926("CardUUID");
            int plotIndex = nbt.method_10550("PlotIndex");
            class_2338 originPos = new class_2338(nbt.method_10550("OriginX"), nbt.method_10550("OriginY"), nbt.method_10550("OriginZ"));
            // MICRO is kept when the tier is missing or its name matches no constant, because the
            // valueOf failure is swallowed.
            CardStructureTier tier = CardStructureTier.MICRO;
            if (nbt.method_10545("Tier")) {
                try {
                    tier = CardStructureTier.valueOf(nbt.method_10558("Tier"));
                } catch (Exception e) {}
            }
            UUID ownerUuid = nbt.method_25928("OwnerUUID") ? nbt.method_25926("OwnerUUID") : null;
            PlotEntry entry = new PlotEntry(cardUuid, plotIndex, originPos, tier, ownerUuid);
            if (nbt.method_10545("ReturnLocation")) {
                entry.returnLocation = ReturnLocation.fromNbt(nbt.method_10562("ReturnLocation"));
            }
            entry.isMaterialized = nbt.method_10577("Materialized");
            // Absent values read back as 0 and false, matching a newly created entry.
            entry.structureRevision = nbt.method_10550("StructureRevision");
            if (nbt.method_10573("AuthoritativeData", 10)) {
                entry.authoritativeStructureData = nbt.method_10562("AuthoritativeData");
            }
            return entry;
        }
    }

    /**
     * Immutable spot to send a player back to, kept with the plot and saved with it.
     */
    public static class ReturnLocation {
        public final class_2960 dimension;
        public final double x;
        public final double y;
        public final double z;
        public final float yaw;
        public final float pitch;

        public ReturnLocation(class_2960 dimension, double x, double y, double z, float yaw, float pitch) {
            // A null dimension becomes the overworld id, so dimension is never null.
            this.dimension = dimension != null ? dimension : new class_2960("minecraft", "overworld");
            this.x = x;
            this.y = y;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
        }

        public class_2487 toNbt() {
            class_2487 nbt = new class_2487();
            // The id is saved in its string form and parsed back by method_12829 in fromNbt.
            nbt.method_10582("Dimension", dimension.toString());
            nbt.method_10549("X", x);
            nbt.method_10549("Y", y);
            nbt.method_10549("Z", z);
            nbt.method_10548("Yaw", yaw);
            nbt.method_10548("Pitch", pitch);
            return nbt;
        }

        public static ReturnLocation fromNbt(class_2487 nbt) {
            // An unparseable id gives null, which is replaced by the overworld id below.
            class_2960 dim = class_2960.method_12829(nbt.method_10558("Dimension"));
            return new ReturnLocation(
                    dim != null ? dim : new class_2960("minecraft", "overworld"),
                    nbt.method_10574("X"),
                    nbt.method_10574("Y"),
                    nbt.method_10574("Z"),
                    nbt.method_10583("Yaw"),
                    nbt.method_10583("Pitch")
            );
        }
    }
}
