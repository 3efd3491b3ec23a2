/*
 * Static helpers for labyrinth generation and for two in-world mechanics. The block, chest,
 * spawner and sign writers drop any write that falls outside the world height range or outside the
 * given chunk. tryExecuteSpatialFold checks, in order, the cooldown, the dungeon bounds, the block
 * underfoot, the node column, the distance to the node center and the height band. It then calls
 * isSafeFoldDestination and teleportFold, and records the time in FOLD_COOLDOWNS only after a
 * successful fold. The chimney and well tests share a grid that repeats every 64 blocks, and
 * checkAndApplyGravityWellEffects uses that grid to decide which players get status effects. The
 * cooldown map is the only shared state.
 */
package net.dalsavik.dungeonmaster.world;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.dungeonmaster.runtime.loot.DungeonEncounterAndLootEngine;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2625;
import net.minecraft.class_2636;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5281;
import net.minecraft.class_8242;

/**
 * 地牢生成工具类：带越界检查的方块放置、区块范围判定、空间折叠节点与重力井逻辑。
 */
public final class LabyrinthWorldgenUtil {

    private LabyrinthWorldgenUtil() {}

    // ── 安全放置 ──

    /**
     * 以默认标志 2 安全放置方块。
     *
     * @param region   生成所在的世界区域
     * @param pos      目标方块坐标
     * @param state    目标方块状态
     * @param chunkPos 所属区块（为 null 时不做区块边界检查）
     */
    public static void setBlockSafe(
            class_5281 region,
            class_2338 pos,
            class_2680 state,
            class_1923 chunkPos) {

        // All height and chunk checks live in the five-argument overload; this overload only fixes
        // the flags argument.
        setBlockSafe(region, pos, state, chunkPos, 2);
    }

    /**
     * 在区块内放置箱子并填充地牢战利品；失败时退回到设置原版战利品表。
     */
    public static void setChestWithLootSafe(
            class_5281 region,
            class_2338 pos,
            class_2680 chestState,
            class_2960 lootTableId,
            class_1923 chunkPos,
            long       seed) {

        // Unlike setBlockSafe, a null chunkPos makes isInsideChunk return false, so nothing is
        // placed, and no world-height check is made here.
        if (!isInsideChunk(pos, chunkPos)) return;

        // The chest is placed before the try block, so it stays in the world even if filling it
        // fails.
        region.method_8652(pos, chestState, 2);

        try {
            // 按高度划分层级：越深层级越高
            int y = pos.method_10264();
            // Example: y = 0 fails the <= -45 and <= -15 tests but passes <= 15, giving layer 3; y
            // = 20 gives 2, y = 60 gives 1 and y = -50 gives 5.
            int layer = y <= -45 ? 5 : y <= -15 ? 4 : y <= 15 ? 3 : y <= 48 ? 2 : 1;
            // A null id becomes an empty path, which contains none of the three markers and so
            // selects ROOM_CHEST.
            String path = lootTableId != null ? lootTableId.method_12832() : "";
            DungeonEncounterAndLootEngine.ChestType chestType = !path.contains("ancient_city")
                    && !path.contains("end_city") && !path.contains("bastion_treasure")
                    ? DungeonEncounterAndLootEngine.ChestType.ROOM_CHEST
                    : DungeonEncounterAndLootEngine.ChestType.SECRET_VAULT;
            DungeonEncounterAndLootEngine.populateDungeonChest(region, pos, layer, chestType, seed);
        } catch (Throwable t) {
            // Any Throwable from the engine lands here; the fallback acts only when the block
            // entity at pos is a class_2595 and an id was given.
            try {
                class_2586 be = region.method_8321(pos);
                if (be instanceof class_2595 chest && lootTableId != null) {
                    chest.method_11285(lootTableId, seed);
                }
            } catch (Throwable e) {
                // 出错时放弃
            }
        }
    }
    public static void setBlockSafe(
            class_5281 region,
            class_2338 pos,
            class_2680 state,
            class_1923 chunkPos,
            int        flags) {

        // Null arguments are ignored rather than thrown, so callers get no signal that nothing was
        // placed.
        if (region  == null) return;
        if (pos     == null) return;
        if (state   == null) return;

        // 1. 高度范围检查；最底两层只允许放置 field_9987
        int y = pos.method_10264();
        // Inclusive bounds: y = -64 and y = 319 pass, while -65 and 320 are dropped.
        if (y < -64 || y > 319) return;
        // At y = -64 or -63, every state other than field_9987 is dropped.
        if (y <= -63 && !state.method_27852(class_2246.field_9987)) return;
        // 2. 区块边界检查
        if (chunkPos != null) {
            int minX = chunkPos.method_8326();
            int maxX = chunkPos.method_8327();
            int minZ = chunkPos.method_8328();
            int maxZ = chunkPos.method_8329();
            int x    = pos.method_10263();
            int z    = pos.method_10260();

            // Bounds are inclusive on both ends, matching the int overload of isInsideChunk; with
            // a null chunkPos this whole check is skipped.
            if (x < minX || x > maxX || z < minZ || z > maxZ) {
                return; // 越界跳过
            }
        }

        // 3. 执行放置
        region.method_8652(pos, state, flags);
    }

    /**
     * 在区块内放置刷怪笼并设置其生物类型。
     */
    public static void setSpawnerSafe(
            class_5281 region,
            class_2338 pos,
            class_1299<?> entityType,
            class_1923 chunkPos) {

        if (!isInsideChunk(pos, chunkPos)) return;

        // The default state of field_10260 is placed first; the entity type is set only if the
        // block entity read back is a class_2636.
        region.method_8652(pos, class_2246.field_10260.method_9564(), 2);

        try {
            class_2586 be = region.method_8321(pos);
            if (be instanceof class_2636 spawner) {
                // entityType is passed with a null second argument, region.method_8409() and pos;
                // if anything throws, the placed block remains without this setting.
                spawner.method_11390().method_8274(entityType, null, region.method_8409(), pos);
                spawner.method_5431();
            }
        } catch (Throwable e) {
            // 出错时放弃
        }
    }

    /**
     * 将告示牌正面文字编码为 NBT 后写入告示牌。
     */
    public static void setSignTextSafe(
            class_2625 sign,
            class_8242 text) {

        if (sign == null) return;
        if (text == null) return;

        try {
            class_2487 tag = new class_2487();
            // resultOrPartial keeps a partial result on an encoding error and discards the
            // message; if nothing is produced, tag stays empty and is still passed to
            // method_11014.
            class_8242.field_43298
                    .encodeStart(class_2509.field_11560, text)
                    .resultOrPartial(ignored -> { /* noop */ })
                    .ifPresent(elem -> tag.method_10566("front_text", elem));

            // The tag holds only the front_text key, so no back text is handed over.
            sign.method_11014(tag);

            sign.method_5431();
        } catch (Throwable e) {
            // 出错时放弃
        }
    }

    // ── 区块范围判定 ──

    /**
     * 判断坐标是否在区块内；任一参数为 null 时返回 false。
     */
    public static boolean isInsideChunk(class_2338 pos, class_1923 chunkPos) {
        // A null chunkPos returns false here, whereas the int overload treats it as no restriction
        // and returns true.
        if (pos == null || chunkPos == null) return false;
        return isInsideChunk(pos.method_10263(), pos.method_10260(), chunkPos);
    }

    /**
     * 快速坐标检测（不检测 Y 轴）
     */
    public static boolean isInsideChunk(int x, int z, class_1923 chunkPos) {
        if (chunkPos == null) return true; // 无区块限制
        int minX = chunkPos.method_8326();
        int maxX = chunkPos.method_8327();
        int minZ = chunkPos.method_8328();
        int maxZ = chunkPos.method_8329();
        // Y is never consulted; x and z must both lie within the inclusive bounds.
        return x >= minX && x <= maxX && z >= minZ && z <= maxZ;
    }

    // ─────────────────────────────────────────────────────────────────────
    // ── 空间折叠节点 (Spatial Fold Node & Portal logic) ──
    // ─────────────────────────────────────────────────────────────────────

    private static final Map<UUID, Long> FOLD_COOLDOWNS = new ConcurrentHashMap<>();
    /**
     * Each arrival height sits inside the opposite departure band (66 in 64–67.5, 2 in 0–3.5, 34
     * in 32–35.5, -58 in -61 to -57.5), so this 1500 ms gap is the only timing gate between a fold
     * and a return fold from the arrival point.
     */
    private static final long FOLD_COOLDOWN_MS = 1500L;

    /**
     * 判断坐标是否为 Layer 1 (The Husk) 与 Layer 3 (Liquid Memory) 之间的折叠节点（单元内偏移 96, 96）。
     */
    public static boolean isLayer1To3FoldNode(int x, int z) {
        int modX = LabyrinthCellManager.getCenteredModX(x);
        int modZ = LabyrinthCellManager.getCenteredModZ(z);
        // Both axes must match exactly, so a node is one column per cell; 96 and 160 never
        // coincide, so a column is at most one node type.
        return modX == 96 && modZ == 96;
    }

    /**
     * 判断坐标是否为 Layer 2 (Metabolic Core) 与 Layer 5 (Logic Core) 之间的折叠节点（单元内偏移 160, 160）。
     */
    public static boolean isLayer2To5FoldNode(int x, int z) {
        int modX = LabyrinthCellManager.getCenteredModX(x);
        int modZ = LabyrinthCellManager.getCenteredModZ(z);
        return modX == 160 && modZ == 160;
    }

    /**
     * 判断坐标是否为任一折叠节点。
     */
    public static boolean isAnyFoldNode(int x, int z) {
        return isLayer1To3FoldNode(x, z) || isLayer2To5FoldNode(x, z);
    }

    /**
     * 执行空间折叠传送。
     * 玩家须站在节点中心 (±1.2 格) 的 field_23261 方块上、处于对应高度范围、冷却已过且目的地安全。
     */
    public static boolean tryExecuteSpatialFold(class_3222 player, class_3218 world) {
        if (player == null || world == null || !player.method_5805()) return false;
        UUID uuid = player.method_5667();
        long now = System.currentTimeMillis();
        
        // 冷却检查
        Long lastFold = FOLD_COOLDOWNS.get(uuid);
        // Example: a fold recorded at t = 1000 rejects calls until t = 2500; failed attempts write
        // nothing, so they never extend the wait.
        if (lastFold != null && now - lastFold < FOLD_COOLDOWN_MS) {
            return false;
        }

        int px = player.method_31477();
        int pz = player.method_31479();
        double py = player.method_23318();

        // 1. 玩家必须位于地牢范围内
        if (net.dalsavik.dungeonmaster.world.TubeChunkGenerator.isPosOutside(px, pz)) {
            return false;
        }
        // 2. 脚下方块必须是节点方块
        class_2338 underPos = player.method_24515().method_10074();
        // The block tested is the one method_10074 gives from method_24515(); only field_23261
        // there lets the fold continue.
        if (!world.method_8320(underPos).method_27852(class_2246.field_23261)) {
            return false; 
        }

        // Layer 1 <-> Layer 3
        if (isLayer1To3FoldNode(px, pz)) {
            // 计算当前单元的节点中心坐标
            int nodeX = LabyrinthCellManager.getCenteredCellX(px) * 256 - 128 + 96;
            // Node center = cell * 256 - 128 + 96, so cell 0 gives -32 and cell 1 gives 224 on
            // each axis.
            int nodeZ = LabyrinthCellManager.getCenteredCellZ(pz) * 256 - 128 + 96;

            // 节点中心不得在地牢范围外
            if (net.dalsavik.dungeonmaster.world.TubeChunkGenerator.isPosOutside(nodeX, nodeZ)) {
                return false;
            }

            // The player's double coordinates must lie within 1.2 of node + 0.5 on both axes;
            // failing this falls through to the Layer 2 to 5 test, which cannot match a column
            // whose offset is 96.
            if (Math.abs(player.method_23317() - (nodeX + 0.5)) <= 1.2 && Math.abs(player.method_23321() - (nodeZ + 0.5)) <= 1.2) {
                // Layer 1 (y 64~67.5) -> Layer 3 (y 2)
                if (py >= 64.0 && py <= 67.5) {
                    // Feet land at y 2; if that spot fails isSafeFoldDestination, nothing moves
                    // and no cooldown is stored.
                    if (isSafeFoldDestination(world, nodeX, 2, nodeZ)) {
                        teleportFold(player, world, nodeX + 0.5, 2.0, nodeZ + 0.5, "Folded from Layer 1 (The Husk) -> Layer 3 (Liquid Memory)");
                        // The stored time is the now read at the start of the call, not a time
                        // taken after the teleport.
                        FOLD_COOLDOWNS.put(uuid, now);
                        return true;
                    }
                }
                // Layer 3 (y 0~3.5) -> Layer 1 (y 66)
                else if (py >= 0.0 && py <= 3.5) {
                    if (isSafeFoldDestination(world, nodeX, 66, nodeZ)) {
                        teleportFold(player, world, nodeX + 0.5, 66.0, nodeZ + 0.5, "Folded from Layer 3 (Liquid Memory) -> Layer 1 (The Husk)");
                        FOLD_COOLDOWNS.put(uuid, now);
                        return true;
                    }
                }
            }
        }

        // Layer 2 <-> Layer 5
        if (isLayer2To5FoldNode(px, pz)) {
            // Same layout with offset 160: cell 0 gives 32 and cell 1 gives 288.
            int nodeX = LabyrinthCellManager.getCenteredCellX(px) * 256 - 128 + 160;
            int nodeZ = LabyrinthCellManager.getCenteredCellZ(pz) * 256 - 128 + 160;

            if (net.dalsavik.dungeonmaster.world.TubeChunkGenerator.isPosOutside(nodeX, nodeZ)) {
                return false;
            }

            if (Math.abs(player.method_23317() - (nodeX + 0.5)) <= 1.2 && Math.abs(player.method_23321() - (nodeZ + 0.5)) <= 1.2) {
                // Layer 2 (y 32~35.5) -> Layer 5 (y -58)
                if (py >= 32.0 && py <= 35.5) {
                    if (isSafeFoldDestination(world, nodeX, -58, nodeZ)) {
                        teleportFold(player, world, nodeX + 0.5, -58.0, nodeZ + 0.5, "Folded from Layer 2 (Metabolic Core) -> Layer 5 (Logic Core)");
                        FOLD_COOLDOWNS.put(uuid, now);
                        return true;
                    }
                }
                // Layer 5 (y -61~-57.5) -> Layer 2 (y 34)
                else if (py >= -61.0 && py <= -57.5) {
                    if (isSafeFoldDestination(world, nodeX, 34, nodeZ)) {
                        teleportFold(player, world, nodeX + 0.5, 34.0, nodeZ + 0.5, "Folded from Layer 5 (Logic Core) -> Layer 2 (Metabolic Core)");
                        FOLD_COOLDOWNS.put(uuid, now);
                        return true;
                    }
                }
            }
        }

        // Reached when the column, radius, height band or destination test fails.
        return false;
    }

    private static boolean isSafeFoldDestination(class_3218 world, int x, int feetY, int z) {
        class_2338 feet = new class_2338(x, feetY, z);
        // Both the feet block and the block from method_10084 must pass method_26215; otherwise
        // the fold is refused.
        return world.method_8320(feet).method_26215() && world.method_8320(feet.method_10084()).method_26215();
    }

    private static void teleportFold(class_3222 player, class_3218 world, double destX, double destY, double destZ, String feedback) {
        // 出发点音效
        world.method_8396(null, player.method_24515(), class_3417.field_14716, class_3419.field_15248, 0.8f, 1.2f);
        
        // The departure sound has already played at the old position; rotation from method_36454
        // and method_36455 is passed through unchanged.
        player.method_14251(world, destX, destY, destZ, player.method_36454(), player.method_36455());
        // These calls run after the move: motion is set to class_243.field_1353, field_6037 is
        // set, field_6017 is cleared to 0.0f, and then method_38785 is called.
        player.method_18799(class_243.field_1353);
        player.field_6037 = true;
        player.field_6017 = 0.0f;
        player.method_38785();

        // 目的地音效与提示
        world.method_8396(null, new class_2338((int)destX, (int)destY, (int)destZ), class_3417.field_14879, class_3419.field_15248, 1.0f, 0.9f);
        player.method_7353(class_2561.method_43470("§d🌀 " + feedback).method_27692(class_124.field_1076), true);
    }

    // ─────────────────────────────────────────────────────────────────────
    // ── 中转竖井与重力井 (Transit Chimney Gravity Well logic) ──
    // ─────────────────────────────────────────────────────────────────────

    /**
     * 判断坐标是否为 Transit Chimney 中心：64 格子单元内的 (32, 32)。
     */
    public static boolean isTransitChimneyCenter(int x, int z) {
        // Adding 128 does not change a residue mod 64, since 128 is a multiple of 64; x = -96,
        // -32, 32 and 96 all give 32, so centers repeat every 64 blocks.
        int subModX = Math.floorMod(x + 128, 64);
        int subModZ = Math.floorMod(z + 128, 64);
        return subModX == 32 && subModZ == 32;
    }

    /**
     * 判断坐标是否在 Transit Chimney 中心 ±2 格范围内。
     */
    public static boolean isInsideTransitChimney(int x, int z) {
        int subModX = Math.floorMod(x + 128, 64);
        int subModZ = Math.floorMod(z + 128, 64);
        // The window covers residues 30–34 on each axis, a 5 by 5 patch, and never wraps because
        // 32 is far from 0 and 63.
        return Math.abs(subModX - 32) <= 2 && Math.abs(subModZ - 32) <= 2;
    }

    /**
     * 判断坐标是否为 Gravity Well 中心：64 格子单元内的 (48, 16)。
     */
    public static boolean isGravityWellCenter(int x, int z) {
        int subModX = Math.floorMod(x + 128, 64);
        int subModZ = Math.floorMod(z + 128, 64);
        // Centers are where x mod 64 is 48 and z mod 64 is 16, for example (48, 16) or (-16, -48).
        return subModX == 48 && subModZ == 16;
    }

    /**
     * 判断坐标是否在 Gravity Well 中心 ±2 格范围内。
     */
    public static boolean isInsideGravityWell(int x, int z) {
        int subModX = Math.floorMod(x + 128, 64);
        int subModZ = Math.floorMod(z + 128, 64);
        // Covers x residues 46–50 and z residues 14–18.
        return Math.abs(subModX - 48) <= 2 && Math.abs(subModZ - 16) <= 2;
    }

    /**
     * 对处于重力井（y 0~16）内的非创造、非旁观玩家，按井底方块施加状态效果。
     */
    public static void checkAndApplyGravityWellEffects(class_3222 player) {
        if (player == null || !player.method_5805() || player.method_7337() || player.method_7325()) return;
        
        double py = player.method_23318();
        // Both ends are inclusive: py 0.0 and 16.0 qualify.
        if (py < 0.0 || py > 16.0) return;

        int px = player.method_31477();
        int pz = player.method_31479();
        if (!isInsideGravityWell(px, pz)) return;

        // 读取井底 (y 0) 方块
        class_2338 base = new class_2338(px, 0, pz);
        // The floor is read at y 0 in the player's own column, not at the well center, so each of
        // the 25 columns is judged by its own floor block.
        class_2680 bs = player.method_37908().method_8320(base);
        
        // field_10114 applies field_5902 with second integer 1; field_10092 applies field_5906
        // with 0; any other floor applies nothing. Both use 30 as the first integer.
        if (bs.method_27852(class_2246.field_10114)) {
            player.method_6092(new class_1293(
                class_1294.field_5902, 
                30, 1, false, false, true
            ));
        } else if (bs.method_27852(class_2246.field_10092)) {
            player.method_6092(new class_1293(
                class_1294.field_5906, 
                30, 0, false, false, true
            ));
        }
    }
}
