package net.dalsavik.ancientcards.structure;

/**
 * Scans a world volume into a coordinate-relative CardStructureData snapshot
 * and clears the captured blocks and entities from the world.
 * Portals, bedrock, barriers and other indestructible blocks cancel the capture.
 */
public class CardCaptureEngine {

    /**
     * Captures an entire box volume from the world into structural data.
     *
     * @return The structure volume payload, or null if the capture was cancelled.
     */
    public static CardStructureData capture(net.minecraft.class_1937 world, net.minecraft.class_3341 box, net.minecraft.class_1657 player) {
        // The three scans below and the clearing pass all walk the box the same way: y outermost,
        // then z, then x, each offset from the box's origin corner.
        int sx = box.method_35414();
        int sy = box.method_14660();
        int sz = box.method_14663();

        net.dalsavik.ancientcards.config.AncientCardsConfig.SpatialStructureConfig config = net.dalsavik.ancientcards.config.AncientCardsConfig.get().spatialStructures;

        // First, pre-scan to see if any blocks are indestructible (e.g. portals, bedrock, barriers, or unbreakable blocks)
        // If capturing is cancelled here, nothing in the world has been changed yet
        for (int y = 0; y < sy; y++) {
            for (int z = 0; z < sz; z++) {
                for (int x = 0; x < sx; x++) {
                    net.minecraft.class_2338 pos = new net.minecraft.class_2338(box.method_35415() + x, box.method_35416() + y, box.method_35417() + z);
                    net.minecraft.class_2680 state = world.method_8320(pos);
                    
                    if (isPortalOrIndestructible(world, pos, state)) {
                        if (!world.method_8608() && player != null) {
                            // This message uses only the path of the block id, without its
                            // namespace. The blacklist message below prints the full id.
                            String blockName = net.minecraft.class_7923.field_41175.method_10221(state.method_26204()).method_12832();
                            player.method_7353(net.minecraft.class_2561.method_43470("§cCard Capture Cancelled: Cannot capture indestructible portal block (" + blockName + ")!"), true);
                        }
                        return null; // Cancel WITHOUT destroying anything
                    }
                }
            }
        }

        // Next, check for CANCEL blacklist action blocks
        if ("CANCEL".equalsIgnoreCase(config.blacklistAction)) {
            for (int y = 0; y < sy; y++) {
                for (int z = 0; z < sz; z++) {
                    for (int x = 0; x < sx; x++) {
                        net.minecraft.class_2338 pos = new net.minecraft.class_2338(box.method_35415() + x, box.method_35416() + y, box.method_35417() + z);
                        net.minecraft.class_2680 state = world.method_8320(pos);
                        if (isBlacklisted(world, pos, state, config)) {
                            if (!world.method_8608() && player != null && config.notifyPlayerOnBlacklistedBlock) {
                                String blockName = net.minecraft.class_7923.field_41175.method_10221(state.method_26204()).toString();
                                player.method_7353(net.minecraft.class_2561.method_43470("§cCard Capture Cancelled: Indestructible/Blacklisted block detected (" + blockName + ")!"), true);
                            }
                            return null; // Cancel WITHOUT destroying anything
                        }
                    }
                }
            }
        }

        // The snapshot is created only after both pre-scans pass.
        CardStructureData data = new CardStructureData(sx, sy, sz);

        // Set anchor. If player exists, anchor is set relative to where they stood.
        if (player != null) {
            // The anchor is the player's block position minus the box origin, so it can fall
            // outside the box. A player at x=105 with the box starting at x=100 gives anchor x=5.
            data.setAnchor(
                    player.method_31477() - box.method_35415(),
                    player.method_31478() - box.method_35416(),
                    player.method_31479() - box.method_35417()
            );
        } else {
            // Without a player, the anchor is the horizontal middle of the bottom layer. Integer
            // division rounds down, so sx=7 gives 3.
            data.setAnchor(sx / 2, 0, sz / 2);
        }

        // Inside the pocket dimension, nested cards found in containers are moved to the player
        // instead of cancelling, and nested card NBT in block entities is allowed.
        boolean inPocketDim = world.method_27983().equals(net.dalsavik.ancientcards.structure.CardDimensionManager.POCKET_DIMENSION_KEY);

        // 1. Scan and capture TileEntities + items in Containers/Chests inside the box
        if (config.allowCaptureOfTileEntities) {
            for (int y = 0; y < sy; y++) {
                for (int z = 0; z < sz; z++) {
                    for (int x = 0; x < sx; x++) {
                        net.minecraft.class_2338 pos = new net.minecraft.class_2338(box.method_35415() + x, box.method_35416() + y, box.method_35417() + z);
                        net.minecraft.class_2586 be = world.method_8321(pos);
                        if (be != null) {
                            // Check and harvest nested cards from inventories if inside the Pocket Dimension
                            if (be instanceof net.minecraft.class_1263 inv) {
                                // Harvesting happens during this scan, before any later check can
                                // cancel. The stack is read first, then its slot is emptied, and
                                // then the same stack is given to the player.
                                for (int i = 0; i < inv.method_5439(); i++) {
                                    net.minecraft.class_1799 slotStack = inv.method_5438(i);
                                    if (isNestedCardStack(slotStack)) {
                                        // A nested card cancels the capture on the client or when
                                        // there is no player, even inside the pocket dimension.
                                        if (inPocketDim && player != null && !world.method_8608()) {
                                            // Harvest it: Remove from container and put directly in player's inventory!
                                            inv.method_5447(i, net.minecraft.class_1799.field_8037);
                                            player.method_31548().method_7398(slotStack);
                                        } else {
                                            // Abort if there are regular/nested cards and we are NOT inside Pocket Dimension
                                            if (!world.method_8608() && player != null) {
                                                player.method_7353(net.minecraft.class_2561.method_43470("§cCard Capture Cancelled: Cannot capture containers holding filled Cards!"), true);
                                            }
                                            return null; // Cancel WITHOUT destroying anything
                                        }
                                    }
                                }
                                // Mark the container as changed
                                be.method_5431();
                            }

                            // Check NBT for any nested CardStructureData
                            net.minecraft.class_2487 checkNbt = be.method_38243();
                            if (containsNestedCardData(checkNbt) && !inPocketDim) {
                                if (!world.method_8608() && player != null) {
                                    player.method_7353(net.minecraft.class_2561.method_43470("§cCard Capture Cancelled: Cannot capture nested Card data inside containers!"), true);
                                }
                                return null; // Cancel WITHOUT destroying anything
                            }
                        }
                    }
                }
            }
        }

        // Now collect valid (non-blacklisted) blocks for break-transformer
        // and map BlockState components with relative coordinates
        for (int y = 0; y < sy; y++) {
            for (int z = 0; z < sz; z++) {
                for (int x = 0; x < sx; x++) {
                    net.minecraft.class_2338 pos = new net.minecraft.class_2338(box.method_35415() + x, box.method_35416() + y, box.method_35417() + z);
                    net.minecraft.class_2680 state = world.method_8320(pos);

                    // Capture normally if not blacklisted
                    if (!isBlacklisted(world, pos, state, config)) {
                        data.setBlockState(x, y, z, state);
                        
                        // With block entity capture off, the block state is still captured and the
                        // block is still cleared, but its block entity data is not carried into
                        // the snapshot.
                        if (config.allowCaptureOfTileEntities) {
                            net.minecraft.class_2586 be = world.method_8321(pos);
                            if (be != null) {
                                net.minecraft.class_2487 beNbt = be.method_38243();
                                data.addBlockEntity(x, y, z, beNbt);
                            }
                        }
                    }
                }
            }
        }

        // 3. Scan living entities (mobs, animals...), players excluded
        java.util.List<net.minecraft.class_1297> entities = java.util.List.of();
        if (config.allowCaptureOfLivingEntities) {
            net.dalsavik.ancientcards.config.AncientCardsConfig.GeneralConfig generalConfig = net.dalsavik.ancientcards.config.AncientCardsConfig.get().general;
            // The max corner is extended by 1 so the search covers the whole last block. For
            // example, min 0 and max 4 on an axis search 0.0 to 5.0.
            net.minecraft.class_238 entitySearchBox = new net.minecraft.class_238(
                    box.method_35415(), box.method_35416(), box.method_35417(),
                    box.method_35418() + 1, box.method_35419() + 1, box.method_35420() + 1
            );
            
            // The player is excluded by the query, and the filter also rejects every other player.
            entities = world.method_8333(player, entitySearchBox, candidate -> {
                if (candidate instanceof net.minecraft.class_1309 living && !(candidate instanceof net.minecraft.class_1657)) {
                    // An entity must be alive, not removed and have health above zero.
                    if (living.method_5805() && !living.method_31481() && !(living.method_6032() <= 0.0F)) {
                        // Check entity blacklist in config
                        if (generalConfig != null && generalConfig.isEntityBlacklisted(living)) {
                            return false;
                        }
                        // Check if it is a tamed/owned pet and owner is not the player!
                        if (candidate instanceof net.minecraft.class_1321 tameable) {
                            if (tameable.method_6181() && tameable.method_6139() != null) {
                                if (player != null && tameable.method_6139().equals(player.method_5667())) {
                                    return true; // It's owned by the player! Capture it!
                                }
                                return false; // Owned by someone else. Do NOT capture.
                            }
                        }
                        return true; // Wild entity, and not blacklisted. Capture it!
                    }
                }
                return false;
            });

            for (net.minecraft.class_1297 ent : entities) {
                net.minecraft.class_2487 entNbt = new net.minecraft.class_2487();
                if (ent.method_5662(entNbt)) {
                    // Positions are stored relative to the box origin as doubles, which keeps the
                    // offset within the block. An entity at x=103.5 with the origin at x=100 is
                    // stored as 3.5.
                    double lx = ent.method_23317() - box.method_35415();
                    double ly = ent.method_23318() - box.method_35416();
                    double lz = ent.method_23321() - box.method_35417();
                    data.addEntity(lx, ly, lz, entNbt);
                }
            }
        }

        // 4. Geometric extraction logic-transformer:
        // After full successful capture, remove block entities, discard entities and turn captured blocks into AIR!
        if (!world.method_8608()) {
            net.minecraft.class_3218 serverWorld = (net.minecraft.class_3218) world;
            int clearFlags = 50;

            // Sweep from the top layer down to the bottom
            for (int y = sy - 1; y >= 0; y--) {
                for (int z = 0; z < sz; z++) {
                    for (int x = 0; x < sx; x++) {
                        net.minecraft.class_2338 pos = new net.minecraft.class_2338(box.method_35415() + x, box.method_35416() + y, box.method_35417() + z);
                        net.minecraft.class_2680 state = world.method_8320(pos);

                        // The blacklist is checked again so that exactly the positions recorded in
                        // the snapshot are cleared. Air and blacklisted blocks are left alone.
                        if (!state.method_26215() && !isBlacklisted(world, pos, state, config)) {
                            // 1. Remove the block entity before clearing the block
                            world.method_8544(pos);

                            // 2. Set target to AIR
                            world.method_8652(pos, net.minecraft.class_2246.field_10124.method_9564(), clearFlags);

                            // 3. Optional: Disable regeneration in DalsaVikCore or other components when harvested
                            if (config.preventRegenFromHarvestingMod && net.fabricmc.loader.api.FabricLoader.getInstance().isModLoaded("dalsavik_core")) {
                                try {
                                    Class<?> callbackClass = Class.forName("net.dalsavik.core.harvest.BlockRegenSuppressionCallback");
                                    callbackClass.getMethod("suppress", net.minecraft.class_3218.class, net.minecraft.class_2338.class).invoke(null, serverWorld, pos);
                                } catch (Exception e) {
                                    // DalsaVikCore might be loaded without this callback API
                                }
                            }
                        }
                    }
                }
            }

            // Remove/dispose of captured entities from the world
            for (net.minecraft.class_1297 ent : entities) {
                ent.method_31472(); // Discard entity from the volume
            }

            // Emit particles at the capture center and sound at the box corner
            double cx = (box.method_35415() + box.method_35418() + 1) / 2.0;
            double cy = (box.method_35416() + box.method_35419() + 1) / 2.0;
            double cz = (box.method_35417() + box.method_35420() + 1) / 2.0;
            serverWorld.method_14199(net.minecraft.class_2398.field_11215, cx, cy, cz, 120, (double)sx / 2.0, (double)sy / 2.0, (double)sz / 2.0, 0.4);
            serverWorld.method_14199(net.minecraft.class_2398.field_17909, cx, cy, cz, 3, 0.0, 0.0, 0.0, 0.0);
            world.method_43128(null, box.method_35415(), box.method_35416(), box.method_35417(), net.minecraft.class_3417.field_15119, net.minecraft.class_3419.field_15248, 1.2f, 1.2f);
        }

        return data;
    }

    /**
     * Checks if an ItemStack is a nested Card (either regular filled or containing an entity snapshot).
     */
    public static boolean isNestedCardStack(net.minecraft.class_1799 stack) {
        // Null and empty stacks never count as cards.
        if (stack == null || stack.method_7960()) return false;
        // Card items are judged only by their own filled and in-pocket flags. The NBT keys below
        // apply to other items, and only at the top level of their NBT.
        if (stack.method_7909() instanceof net.dalsavik.ancientcards.item.StructureCardItem) {
            return net.dalsavik.ancientcards.item.StructureCardItem.isFilled(stack) || net.dalsavik.ancientcards.item.StructureCardItem.isInPocket(stack);
        }
        if (stack.method_7985()) {
            net.minecraft.class_2487 nbt = stack.method_7969();
            if (nbt.method_10545("CardStructureData") ||
                nbt.method_10577("InPocketDimension") ||
                nbt.method_10545("CapturedEntity")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recursively checks if NBT contains key CapturedEntity or CardStructureData representing nested cards.
     */
    private static boolean containsNestedCardData(net.minecraft.class_2520 element) {
        if (element == null) return false;
        // Every nested compound and list is walked. Any other tag type ends that branch with
        // false.
        if (element instanceof net.minecraft.class_2487 comp) {
            if (comp.method_10545("CardStructureData") || 
                comp.method_10577("InPocketDimension") ||
                comp.method_10545("CapturedEntity")) {
                return true;
            }
            for (String key : comp.method_10541()) {
                if (containsNestedCardData(comp.method_10580(key))) {
                    return true;
                }
            }
        } else if (element instanceof net.minecraft.class_2499 list) {
            for (int i = 0; i < list.size(); i++) {
                if (containsNestedCardData(list.method_10534(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks if a block position/block state is a portal, bedrock, barrier or indestructible block.
     */
    public static boolean isPortalOrIndestructible(net.minecraft.class_1937 world, net.minecraft.class_2338 pos, net.minecraft.class_2680 state) {
        // Air is never indestructible, even inside the protected region.
        if (state == null || state.method_26215()) return false;

        // 1. Check block hardness in vanilla! (-1.0F means indestructible/bedrock)
        try {
            // A negative hardness counts as indestructible. If the lookup throws, the name and
            // region checks still run.
            if (state.method_26214(world, pos) < 0.0f) return true;
        } catch (Throwable ignored) {
            // Hardness lookup failed; fall through to the name checks
        }

        net.minecraft.class_2960 id = net.minecraft.class_7923.field_41175.method_10221(state.method_26204());
        String path = id.method_12832();
        
        // 2. Keep the explicit blacklist including Stronghold End Portal Frames
        if (path.contains("portal") || path.contains("bedrock") || path.contains("barrier") || path.contains("gateway")) {
            return true;
        }

        // 3. Protected region above the Overworld origin
        if (pos != null && world != null) {
            // Within 8 blocks of the origin on X and Z
            if (world.method_27983().equals(net.minecraft.class_1937.field_25179)) {
                // Both bounds are inclusive and apply only in the Overworld: |x| and |z| up to 8,
                // and y from 135 to 150.
                if (java.lang.Math.abs(pos.method_10263()) <= 8 && java.lang.Math.abs(pos.method_10260()) <= 8) {
                    // Between Y 135 and 150
                    if (pos.method_10264() >= 135 && pos.method_10264() <= 150) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns true if a block position/block state is blacklisted from being removed/captured.
     */
    private static boolean isBlacklisted(net.minecraft.class_1937 world, net.minecraft.class_2338 pos, net.minecraft.class_2680 state, net.dalsavik.ancientcards.config.AncientCardsConfig.SpatialStructureConfig config) {
        if (isPortalOrIndestructible(world, pos, state)) {
            return true;
        }

        // A null config leaves only the indestructible checks.
        return config != null && config.isBlockBlacklisted(state);
    }
}
