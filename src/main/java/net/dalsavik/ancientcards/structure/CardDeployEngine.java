package net.dalsavik.ancientcards.structure;

/**
 * Places captured card structure data back into the world, dropping blocks
 * that cannot be placed, evicting mobs from target blocks, and restoring
 * Block Entities and captured entities.
 */
public class CardDeployEngine {

    /**
     * Returns false on the client or when the pre-check fails, and nothing is changed before
     * either return. Returns true even if some blocks were dropped or skipped. The loops follow
     * the snapshot's sizes, and the box supplies only the origin and the top and center used for
     * drops, eviction and effects.
     */
    public static boolean deploy(net.minecraft.class_1937 world, net.minecraft.class_3341 box, CardStructureData data) {
        if (world.method_8608()) return false; // Server-side operations only

        int sx = data.getSizeX();
        int sy = data.getSizeY();
        int sz = data.getSizeZ();

        boolean inPocketDim = world.method_27983().equals(net.dalsavik.ancientcards.structure.CardDimensionManager.POCKET_DIMENSION_KEY);

        // 1. Outside the Pocket Dimension, every Block Entity target must be air or replaceable
        // and not bedrock, barrier, portal or indestructible; otherwise the deploy is aborted
        if (!inPocketDim) {
            // Only block entity positions are checked here. Plain blocks aimed at occupied targets
            // are dropped later instead of aborting the deploy.
            for (net.minecraft.class_2487 beTag : data.getBlockEntities()) {
                int lx = beTag.method_10550("LocalX");
                int ly = beTag.method_10550("LocalY");
                int lz = beTag.method_10550("LocalZ");
                net.minecraft.class_2338 targetPos = new net.minecraft.class_2338(box.method_35415() + lx, box.method_35416() + ly, box.method_35417() + lz);
                net.minecraft.class_2680 existing = world.method_8320(targetPos);
                if (existing.method_27852(net.minecraft.class_2246.field_9987) || existing.method_27852(net.minecraft.class_2246.field_10499) ||
                    net.dalsavik.ancientcards.structure.CardCaptureEngine.isPortalOrIndestructible(world, targetPos, existing) ||
                    (!existing.method_26215() && !existing.method_45474())) {
                    return false;
                }
            }
        }

        // Blocks that cannot be placed are dropped as items above the center of the box
        net.minecraft.class_2338 fallbackDropPos = new net.minecraft.class_2338((box.method_35415() + box.method_35418()) / 2, box.method_35419() + 1, (box.method_35417() + box.method_35420()) / 2);

        for (int y = 0; y < sy; y++) {
            for (int z = 0; z < sz; z++) {
                for (int x = 0; x < sx; x++) {
                    net.minecraft.class_2680 state = data.getBlockState(x, y, z);
                    // Air in the snapshot never overwrites what is already in the world.
                    if (state.method_26215()) continue; // Skip air blocks

                    net.minecraft.class_2338 targetPos = new net.minecraft.class_2338(box.method_35415() + x, box.method_35416() + y, box.method_35417() + z);
                    net.minecraft.class_2680 existing = world.method_8320(targetPos);

                    // Bedrock, barrier, portal or indestructible target: drop the block instead (not in the Pocket Dimension)
                    if (existing.method_27852(net.minecraft.class_2246.field_9987) || existing.method_27852(net.minecraft.class_2246.field_10499) ||
                        net.dalsavik.ancientcards.structure.CardCaptureEngine.isPortalOrIndestructible(world, targetPos, existing)) {
                        // Inside the pocket dimension, blocked captured blocks are neither placed
                        // nor dropped.
                        if (!inPocketDim) {
                            net.minecraft.class_2248.method_9497(state, world, fallbackDropPos);
                        }
                        continue;
                    }

                    // Only place if the existing block is air or replaceable!
                    if (!existing.method_26215() && !existing.method_45474()) {
                        // Solid target: keep it and drop the captured block instead (not in the Pocket Dimension)
                        if (!inPocketDim) {
                            net.minecraft.class_2248.method_9497(state, world, fallbackDropPos);
                        }
                        continue;
                    }

                    // Target is Air or replaceable: Eviction and block placement
                    // 1. Eviction: push mobs trapped here upward
                    net.minecraft.class_238 blockBounds = new net.minecraft.class_238(targetPos);
                    // Each living entity overlapping the target block is moved to one block above
                    // the box top, keeping its x and z.
                    java.util.List<net.minecraft.class_1309> colliding = world.method_8390(net.minecraft.class_1309.class, blockBounds, net.minecraft.class_1301.field_6155);
                    for (net.minecraft.class_1309 entity : colliding) {
                        // Teleport upward above the top of the box
                        entity.method_5859(entity.method_23317(), box.method_35419() + 1.0D, entity.method_23321());
                    }

                    // 2. Remove any block entity left at a replaceable target
                    if (!existing.method_26215()) {
                        world.method_8544(targetPos);
                    }

                    // 3. Set block state (flags 2 + 16)
                    world.method_8652(targetPos, state, 18);
                }
            }
        }

        // 2. Map restored BlockEntities back using exact block coordinates + physical state parity check!
        for (net.minecraft.class_2487 beTag : data.getBlockEntities()) {
            int lx = beTag.method_10550("LocalX");
            int ly = beTag.method_10550("LocalY");
            int lz = beTag.method_10550("LocalZ");
            net.minecraft.class_2338 targetPos = new net.minecraft.class_2338(box.method_35415() + lx, box.method_35416() + ly, box.method_35417() + lz);
            
            net.minecraft.class_2586 be = world.method_8321(targetPos);
            // Saved data is loaded only if the placed block created a block entity of the captured
            // block type. Otherwise the saved data is skipped without notice.
            if (be != null) {
                // Verify state matches expected block state before loading NBT
                net.minecraft.class_2680 expectedState = data.getBlockState(lx, ly, lz);
                if (world.method_8320(targetPos).method_27852(expectedState.method_26204())) {
                    
                    net.minecraft.class_2487 cleanTag = beTag.method_10553();
                    // The coordinates are overwritten with the target position, so the loaded tag
                    // matches where the block now stands.
                    cleanTag.method_10569("x", targetPos.method_10263());
                    cleanTag.method_10569("y", targetPos.method_10264());
                    cleanTag.method_10569("z", targetPos.method_10260());
                    be.method_11014(cleanTag);
                    be.method_5431();
                }
            }
        }

        // 3. Spawn captured entities (mobs, animals...)
        for (net.minecraft.class_2487 entTag : data.getEntities()) {
            double lx = entTag.method_10574("LocalX");
            double ly = entTag.method_10574("LocalY");
            double lz = entTag.method_10574("LocalZ");

            double spawnX = box.method_35415() + lx;
            double spawnY = box.method_35416() + ly;
            double spawnZ = box.method_35417() + lz;

            // Skip spawning mobs whose spawn block is solid
            net.minecraft.class_2338 spawnBlockPos = net.minecraft.class_2338.method_49637(spawnX, spawnY, spawnZ);
            net.minecraft.class_2680 atSpawn = world.method_8320(spawnBlockPos);
            if (!atSpawn.method_26215() && !atSpawn.method_45474()) {
                continue; // Only spawn in air or replaceable blocks
            }

            java.util.Optional<net.minecraft.class_1297> opt = net.minecraft.class_1299.method_5892(entTag, world);
            if (opt.isPresent()) {
                net.minecraft.class_1297 ent = opt.get();
                ent.method_5826(java.util.UUID.randomUUID()); // Assign new UUIDs to prevent ID duplications
                // Setting the position after loading overrides the position stored in the tag.
                ent.method_5814(spawnX, spawnY, spawnZ);
                world.method_8649(ent);
            }
        }

        // Emit particles at center and sound at the box corner
        if (world instanceof net.minecraft.class_3218 serverWorld) {
            double cx = (box.method_35415() + box.method_35418() + 1) / 2.0;
            double cy = (box.method_35416() + box.method_35419() + 1) / 2.0;
            double cz = (box.method_35417() + box.method_35420() + 1) / 2.0;
            serverWorld.method_14199(net.minecraft.class_2398.field_11211, cx, cy, cz, 80, (double) sx / 2.0, (double) sy / 2.0, (double) sz / 2.0, 0.2);
            serverWorld.method_14199(net.minecraft.class_2398.field_11220, cx, cy, cz, 40, (double) sx / 3.0, (double) sy / 3.0, (double) sz / 3.0, 0.3);
            serverWorld.method_14199(net.minecraft.class_2398.field_17909, cx, cy, cz, 2, 0.0, 0.0, 0.0, 0.0);
        }
        // The sounds play in any server world, while the particles above need a class_3218.
        world.method_43128(null, box.method_35415(), box.method_35416(), box.method_35417(), net.minecraft.class_3417.field_14890, net.minecraft.class_3419.field_15248, 1.2f, 1.0f);
        world.method_43128(null, box.method_35415(), box.method_35416(), box.method_35417(), net.minecraft.class_3417.field_26980, net.minecraft.class_3419.field_15248, 1.5f, 1.3f);

        return true;
    }
}
