/*
 * Draws a terrain minimap as a tilted, rotated pseudo-3D mesh from cached per-column height and
 * color data, plus beacons for markers, party members and the player. render3DMap walks the chunks
 * around the view center, projects each sampled column into a top quad and up to two side walls,
 * and projects chunks missing from the cache as dark flat squares. All quads come from one static
 * pool that is reset at the start of each call, are sorted by a depth key, and are drawn in one
 * batch. Beacons are drawn afterwards on top of the terrain, without depth sorting.
 */
package net.dalsavik.minimap.view3d;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.dalsavik.minimap.compat.MapPartyMember;
import net.dalsavik.minimap.map.MapChunk;
import net.dalsavik.minimap.map.MapChunkCache;
import net.dalsavik.minimap.map.MapTileManager;
import net.dalsavik.minimap.marker.Marker;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_757;

import org.joml.Matrix4f;

/**
 * 아이소메트릭 메시 렌더러
 * <p>
 * 청크 캐시의 높이/색상 정보로 윗면과 벽 쿼드를 만들어 깊이순으로 그린다.
 */

@Environment(EnvType.CLIENT)
public class IsometricMeshRenderer {

    // 쿼드 풀 최대 크기
    // The widest view is 53 x 53 chunks (radius 26) at step 1, and each of a chunk's 256 columns
    // gives a top and at most two walls, as only one of north/south and one of east/west is shown.
    private static final int MAX_POOL_CAPACITY = 53 * 53 * 256 * 3;

    /**
     * One screen-space quad: four corners in pixel coordinates, a packed ARGB color, and a sort
     * key where a larger depth is drawn later and so ends up in front.
     */
    public static class VoxelQuad {
        public float x0, y0, x1, y1, x2, y2, x3, y3;
        public int color;
        public double depth;

        /**
         * Overwrites every field in place, so a pooled quad carries nothing over from earlier
         * frames.
         */
        public void set(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, int color, double depth) {
            this.x0 = x0; this.y0 = y0;
            this.x1 = x1; this.y1 = y1;
            this.x2 = x2; this.y2 = y2;
            this.x3 = x3; this.y3 = y3;
            this.color = color;
            this.depth = depth;
        }
    }

    /**
     * Shared by all calls; entries are reused across frames instead of being reallocated, and only
     * the first poolIndex entries belong to the current frame.
     */
    private static final List<VoxelQuad> QUAD_POOL = new ArrayList<>(MAX_POOL_CAPACITY);
    /**
     * Number of quads handed out this frame; render3DMap sets it to 0 before collecting, which is
     * why the pool must not be read between calls.
     */
    private static int poolIndex = 0;

    /**
     * Reuses an existing entry while any are left, otherwise grows the list by one. Once the list
     * holds MAX_POOL_CAPACITY entries and all are handed out, every further call returns the same
     * last entry, so each later set overwrites it and only the last such quad survives.
     */
    private static VoxelQuad obtainQuad() {
        if (poolIndex < QUAD_POOL.size()) {
            return QUAD_POOL.get(poolIndex++);
        }
        if (QUAD_POOL.size() >= MAX_POOL_CAPACITY) {
            return QUAD_POOL.get(MAX_POOL_CAPACITY - 1);
        }
        VoxelQuad q = new VoxelQuad();
        QUAD_POOL.add(q);
        poolIndex++;
        return q;
    }

    /**
     * zoom is pixels per block, pitchDeg and yawDeg are view angles in degrees, and elevationScale
     * multiplies how far heights lift a column on screen (0 flattens the map and also turns walls
     * off).
     */
    public static void render3DMap(class_332 context, class_327 textRenderer,
                                   String dimension, double centerWorldX, double centerWorldZ,
                                   int screenCenterX, int screenCenterY,
                                   int viewportWidth, int viewportHeight,
                                   float zoom, float pitchDeg, float yawDeg, float elevationScale,
                                   List<Marker> markers, List<MapPartyMember> partyMembers,
                                   double playerX, double playerY, double playerZ, float playerYaw) {

        // 매 프레임 풀 포인터 리셋
        poolIndex = 0;

        // The sines and cosines are computed once here and passed to every projection below and to
        // the fog and beacon helpers, so all of them share one rotation.
        double yawRad = Math.toRadians(yawDeg);
        double cosYaw = Math.cos(yawRad);
        double sinYaw = Math.sin(yawRad);

        double pitchRad = Math.toRadians(pitchDeg);
        double cosPitch = Math.cos(pitchRad);
        double sinPitch = Math.sin(pitchRad);

        // The cast truncates, then the shift floors to a chunk index: 37.8 becomes 37 and then
        // chunk 2, and -20 becomes chunk -2.
        int centerChunkX = (int) centerWorldX >> 4;
        int centerChunkZ = (int) centerWorldZ >> 4;

        // Chunk radius covers 1.5 times the viewport's half diagonal plus 3 chunks, clamped to
        // 5..26. For a 200×150 viewport at zoom 1: half diagonal 125, 187.5 / 16 = 11.72, ceil to
        // 12, plus 3 gives 15. At zoom 0.2 the result is 62, clamped to 26.
        double halfDiag = Math.hypot(viewportWidth, viewportHeight) * 0.5;
        int neededRadius = (int) Math.ceil((halfDiag * 1.5) / (zoom * 16.0)) + 3;
        int chunkRadius = Math.max(5, Math.min(26, neededRadius));

        // LOD 스텝
        int step;
        // Level of detail: only every step-th column is read and its quad spans step×step blocks,
        // so at step 4 a chunk yields 16 tops instead of 256.
        if (zoom < 0.3f) step = 4;
        else if (zoom < 0.6f) step = 2;
        else step = 1;

        // Heights are measured from this level, so a column at y 64 gets no vertical offset and
        // fog squares lie at this level.
        final double refY = 64.0;

        // The rotated vectors of one step along world X and Z; adding them to corner 0 gives the
        // other three corners without rotating each one again.
        double stepCosYaw = step * cosYaw;
        double stepSinYaw = step * sinYaw;

        // 4방향 벽 가시성
        final boolean showSouth = cosYaw > 0.05;
        // The 0.05 dead band hides faces that are nearly edge-on. Only one of south/north and one
        // of east/west can be true at once, and near yaw 0 both east and west are hidden because
        // the sine stays within ±0.05.
        final boolean showNorth = cosYaw < -0.05;
        final boolean showEast = sinYaw > 0.05;
        final boolean showWest = sinYaw < -0.05;

        // 윗면/벽 쿼드 수집
        for (int dcx = -chunkRadius; dcx <= chunkRadius; dcx++) {
            // Visits (2r+1)² chunks, for example 31×31 = 961 at radius 15, whether or not they end
            // up on screen.
            for (int dcz = -chunkRadius; dcz <= chunkRadius; dcz++) {
                int cx = centerChunkX + dcx;
                int cz = centerChunkZ + dcz;
                MapChunk chunk = MapChunkCache.get().getChunk(dimension, cx, cz);
                int originX = cx << 4;
                int originZ = cz << 4;

                // A chunk not in the cache gets a flat placeholder square instead of columns, and
                // its cells add no walls.
                if (chunk == null) {
                    // Fog of War: 월드에 로드된 청크면 스캔 요청
                    net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
                    if (mc != null && mc.field_1687 != null && mc.field_1687.method_8393(cx, cz)) {
                        MapTileManager.getInstance().requestScan(mc.field_1687, cx, cz);
                    }
                    render3DFogOfWarChunk(originX, originZ, centerWorldX, centerWorldZ, screenCenterX, screenCenterY, viewportWidth, viewportHeight, zoom, cosYaw, sinYaw, sinPitch);
                    continue;
                }

                // With step 2 the loops read lx, lz = 0, 2, …, 14. The sampled column's height and
                // color stand for the whole step×step block.
                for (int lz = 0; lz < 16; lz += step) {
                    int wz = originZ + lz;
                    double relZ0 = wz - centerWorldZ;
                    double relZ1 = relZ0 + step;

                    for (int lx = 0; lx < 16; lx += step) {
                        // Air columns add no quad at all, so they leave a gap in the mesh.
                        if (chunk.isAir(lx, lz)) continue;

                        int wx = originX + lx;
                        double relX0 = wx - centerWorldX;
                        double relX1 = relX0 + step;

                        short wy = chunk.getHeight(lx, lz);
                        short wBotY = chunk.getBottomHeight(lx, lz);
                        byte blockType = chunk.getBlockType(lx, lz);
                        int color = chunk.getColor(lx, lz);

                        // 특수 블록 유형(2, 3) 고유 색상 및 기본 색상 매핑
                        if (blockType == 3) {
                            // Type 3 always gets a fixed opaque color, whatever the cache holds.
                            color = 0xFFFF4500; 
                        } else if (blockType == 2) {
                            // Type 2 keeps its cached color unless that color's alpha byte is
                            // zero, in which case it gets a fixed translucent color.
                            if ((color & 0xFF000000) == 0) {
                                color = 0xDD1E88E5; 
                            }
                        } else {
                            // Any other type only falls back to a fixed opaque color when the
                            // cached alpha byte is zero.
                            if ((color & 0xFF000000) == 0) {
                                color = 0xFF55A832; 
                            }
                        }

                        // Rotates the offset from the view center by yaw. At yaw 0 the cosine is 1
                        // and the sine 0, so rotX0 = relX0 and rotZ1 = rotZ0, and corner 1 lies
                        // step blocks to +X.
                        double rotX0 = relX0 * cosYaw - relZ0 * sinYaw;
                        double rotZ0 = relX0 * sinYaw + relZ0 * cosYaw;
                        double rotX1 = rotX0 + stepCosYaw;
                        double rotZ1 = rotZ0 + stepSinYaw;
                        double rotX2 = rotX1 - stepSinYaw;
                        double rotZ2 = rotZ1 + stepCosYaw;
                        double rotX3 = rotX0 - stepSinYaw;
                        double rotZ3 = rotZ0 + stepCosYaw;

                        // At wy 80, pitch 60° (cos 0.5) and scale 1 this lifts the column by 8
                        // blocks, which zoom then turns into pixels.
                        double yOffset = (wy - refY) * cosPitch * elevationScale;

                        float sx0 = (float)(screenCenterX + rotX0 * zoom);
                        // Ground depth is squashed by sin(pitch) and height is subtracted, so
                        // taller columns move up the screen. At pitch 90° the sine is 1 and the
                        // cosine 0, which gives a flat top-down view with no relief.
                        float sy0 = (float)(screenCenterY + (rotZ0 * sinPitch - yOffset) * zoom);
                        float sx1 = (float)(screenCenterX + rotX1 * zoom);
                        float sy1 = (float)(screenCenterY + (rotZ1 * sinPitch - yOffset) * zoom);
                        float sx2 = (float)(screenCenterX + rotX2 * zoom);
                        float sy2 = (float)(screenCenterY + (rotZ2 * sinPitch - yOffset) * zoom);
                        float sx3 = (float)(screenCenterX + rotX3 * zoom);
                        float sy3 = (float)(screenCenterY + (rotZ3 * sinPitch - yOffset) * zoom);

                        float minX = Math.min(Math.min(sx0, sx1), Math.min(sx2, sx3));
                        float maxX = Math.max(Math.max(sx0, sx1), Math.max(sx2, sx3));
                        float minY = Math.min(Math.min(sy0, sy1), Math.min(sy2, sy3));
                        float maxY = Math.max(Math.max(sy0, sy1), Math.max(sy2, sy3));
                        // Skips quads whose bounding box lies fully outside the viewport plus a
                        // 60-pixel margin. The margin lets walls that hang down from an off-screen
                        // top still appear.
                        if (maxX < -60f || minX > viewportWidth + 60 || maxY < -60f || minY > viewportHeight + 60)
                            continue;

                        // 윗면 그리기
                        double centerRotZ = (rotZ0 + rotZ1 + rotZ2 + rotZ3) * 0.25;
                        // Depth grows with how far down the screen the ground point sits and with
                        // height, so lower-on-screen and taller surfaces are drawn later and cover
                        // those behind them.
                        double topDepth = centerRotZ * sinPitch + yOffset;
                        VoxelQuad top = obtainQuad();
                        top.set(sx0, sy0, sx1, sy1, sx2, sy2, sx3, sy3, color, topDepth);

                        // 고도 배율이 있을 때만 벽 그리기
                        if (elevationScale > 0.05f) {
                            // The south wall hangs from the top's +Z edge (corners 3 to 2) and
                            // reaches down to the neighbor step blocks to +Z.
                            if (showSouth) {
                                short southY = getNeighborHeight(dimension, chunk, cx, cz, lx, lz, 0, step);
                                double wallBotY;
                                // If the neighbor's chunk is not cached, the wall reaches to one
                                // below this column's own bottom height but no more than 32 blocks
                                // below its top. For wy 70 and wBotY 20 that is max(19, 38) = 38.
                                if (southY == Short.MIN_VALUE) {
                                    wallBotY = Math.max(wBotY - 1.0, wy - 32.0);
                                } else {
                                    wallBotY = southY;
                                }
                                // No wall when the neighbor is as tall or taller, since nothing of
                                // this column's side is exposed there.
                                if (wy > wallBotY) {
                                    double botOffset = (wallBotY - refY) * cosPitch * elevationScale;
                                    float sy3Bot = (float)(screenCenterY + (rotZ3 * sinPitch - botOffset) * zoom);
                                    float sy2Bot = (float)(screenCenterY + (rotZ2 * sinPitch - botOffset) * zoom);
                                    // Averages the depth of the top and bottom edges so the wall
                                    // sorts between the surfaces it joins.
                                    double wallDepth = ((rotZ3 + rotZ2) * 0.5 * sinPitch + (yOffset + botOffset) * 0.5);
                                    // South and north faces are shaded less than east and west
                                    // faces below, so adjacent faces stay distinguishable.
                                    int wallColor = getWallColor(blockType, color, 0.84f, 0.84f, 0.88f);
                                    VoxelQuad wall = obtainQuad();
                                    // Corners run top edge 3→2, then down to the bottom copies of
                                    // 2 and 3, forming a closed quad.
                                    wall.set(sx3, sy3, sx2, sy2, sx2, sy2Bot, sx3, sy3Bot, wallColor, wallDepth);
                                }
                            }
                            // The north wall uses the −Z edge (corners 0 and 1) and the neighbor
                            // step blocks to −Z.
                            if (showNorth) {
                                short northY = getNeighborHeight(dimension, chunk, cx, cz, lx, lz, 0, -step);
                                double wallBotY;
                                if (northY == Short.MIN_VALUE) {
                                    wallBotY = Math.max(wBotY - 1.0, wy - 32.0);
                                } else {
                                    wallBotY = northY;
                                }
                                if (wy > wallBotY) {
                                    double botOffset = (wallBotY - refY) * cosPitch * elevationScale;
                                    float sy0Bot = (float)(screenCenterY + (rotZ0 * sinPitch - botOffset) * zoom);
                                    float sy1Bot = (float)(screenCenterY + (rotZ1 * sinPitch - botOffset) * zoom);
                                    double wallDepth = ((rotZ0 + rotZ1) * 0.5 * sinPitch + (yOffset + botOffset) * 0.5);
                                    int wallColor = getWallColor(blockType, color, 0.84f, 0.84f, 0.88f);
                                    VoxelQuad wall = obtainQuad();
                                    wall.set(sx1, sy1, sx0, sy0, sx0, sy0Bot, sx1, sy1Bot, wallColor, wallDepth);
                                }
                            }
                            // The east wall uses the +X edge (corners 1 and 2) and the neighbor
                            // step blocks to +X.
                            if (showEast) {
                                short eastY = getNeighborHeight(dimension, chunk, cx, cz, lx, lz, step, 0);
                                double wallBotY;
                                if (eastY == Short.MIN_VALUE) {
                                    wallBotY = Math.max(wBotY - 1.0, wy - 32.0);
                                } else {
                                    wallBotY = eastY;
                                }
                                if (wy > wallBotY) {
                                    double botOffset = (wallBotY - refY) * cosPitch * elevationScale;
                                    float sy1Bot = (float)(screenCenterY + (rotZ1 * sinPitch - botOffset) * zoom);
                                    float sy2Bot = (float)(screenCenterY + (rotZ2 * sinPitch - botOffset) * zoom);
                                    double wallDepth = ((rotZ1 + rotZ2) * 0.5 * sinPitch + (yOffset + botOffset) * 0.5);
                                    int wallColor = getWallColor(blockType, color, 0.70f, 0.71f, 0.76f);
                                    VoxelQuad wall = obtainQuad();
                                    wall.set(sx1, sy1, sx2, sy2, sx2, sy2Bot, sx1, sy1Bot, wallColor, wallDepth);
                                }
                            }
                            // The west wall uses the −X edge (corners 3 and 0) and the neighbor
                            // step blocks to −X.
                            if (showWest) {
                                short westY = getNeighborHeight(dimension, chunk, cx, cz, lx, lz, -step, 0);
                                double wallBotY;
                                if (westY == Short.MIN_VALUE) {
                                    wallBotY = Math.max(wBotY - 1.0, wy - 32.0);
                                } else {
                                    wallBotY = westY;
                                }
                                if (wy > wallBotY) {
                                    double botOffset = (wallBotY - refY) * cosPitch * elevationScale;
                                    float sy3Bot = (float)(screenCenterY + (rotZ3 * sinPitch - botOffset) * zoom);
                                    float sy0Bot = (float)(screenCenterY + (rotZ0 * sinPitch - botOffset) * zoom);
                                    double wallDepth = ((rotZ3 + rotZ0) * 0.5 * sinPitch + (yOffset + botOffset) * 0.5);
                                    int wallColor = getWallColor(blockType, color, 0.70f, 0.71f, 0.76f);
                                    VoxelQuad wall = obtainQuad();
                                    wall.set(sx0, sy0, sx3, sy3, sx3, sy3Bot, sx0, sy0Bot, wallColor, wallDepth);
                                }
                            }
                        }
                    }
                }
            }
        }

        // 획득된 유효 쿼드
        List<VoxelQuad> activeQuads = QUAD_POOL.subList(0, Math.min(poolIndex, QUAD_POOL.size()));

        // 후방->전방 정렬
        activeQuads.sort(Comparator.comparingDouble(quad -> quad.depth));

        // 정렬된 순서대로 한 번에 렌더
        RenderSystem.disableCull();
        // Blending lets the translucent colors (type 2 surfaces, fog squares) show what was drawn
        // under them.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(net.minecraft.class_757::method_34540);

        net.minecraft.class_289 tessellator = net.minecraft.class_289.method_1348();
        net.minecraft.class_287 buffer = tessellator.method_1349();
        // One buffer is filled for the whole frame; appending in the sorted order is what makes
        // the painter's ordering hold, since no depth test separates the quads.
        buffer.method_1328(net.minecraft.class_293.class_5596.field_27382, net.minecraft.class_290.field_1576);

        // Vertices go through the context's current transform, so any offset the caller has
        // applied also moves the map.
        org.joml.Matrix4f mat = context.method_51448().method_23760().method_23761();

        for (VoxelQuad q : activeQuads) {
            // UV 대신 vertex color
            int a = (q.color >> 24) & 0xFF;
            int r = (q.color >> 16) & 0xFF;
            int g = (q.color >> 8) & 0xFF;
            int b = q.color & 0xFF;

            // Every vertex sits at z 0; only the append order decides what ends up in front.
            buffer.method_22918(mat, q.x0, q.y0, 0f).method_1336(r, g, b, a).method_1344();
            buffer.method_22918(mat, q.x1, q.y1, 0f).method_1336(r, g, b, a).method_1344();
            buffer.method_22918(mat, q.x2, q.y2, 0f).method_1336(r, g, b, a).method_1344();
            buffer.method_22918(mat, q.x3, q.y3, 0f).method_1336(r, g, b, a).method_1344();
        }

        // All sorted quads are submitted here in a single draw.
        tessellator.method_1350();
        // Restores culling, which was turned off because wall corners do not all share one
        // winding.
        RenderSystem.enableCull();

        // 마커 및 파티원 비콘 렌더링(지형 위에 덧그림)
        if (markers != null) {
            for (Marker m : markers) {
                if (!m.isVisibleOnMinimap()) continue;
                render3DCrystalBeacon(context, textRenderer, m.getName(), m.getX(), m.getY(), m.getZ(),
                        m.getColor().getArgb(), m.getIcon().getSymbol(),
                        centerWorldX, centerWorldZ, screenCenterX, screenCenterY,
                        zoom, cosYaw, sinYaw, cosPitch, sinPitch, refY, elevationScale);
            }
        }
        if (partyMembers != null) {
            for (MapPartyMember mem : partyMembers) {
                // Party members in other dimensions are skipped. Their coordinates are truncated
                // to whole blocks, and the leader gets a different color from the others.
                if (!dimension.equals(mem.dimension)) continue;
                render3DCrystalBeacon(context, textRenderer, mem.name, (int) mem.x, (int) mem.y, (int) mem.z,
                        mem.isLeader ? 0xFFFFD700 : 0xFF00E5FF, "웃",
                        centerWorldX, centerWorldZ, screenCenterX, screenCenterY,
                        zoom, cosYaw, sinYaw, cosPitch, sinPitch, refY, elevationScale);
            }
        }

        // The player's beacon comes last, so it is drawn over every other beacon.
        render3DCrystalBeacon(context, textRenderer, "You", (int) playerX, (int) playerY, (int) playerZ,
                0xFFFFEB3B, "▲", centerWorldX, centerWorldZ, screenCenterX, screenCenterY,
                zoom, cosYaw, sinYaw, cosPitch, sinPitch, refY, elevationScale);
    }

    /**
     * Projects an uncached chunk's full 16×16 area as one flat square at refY, with no height
     * term, and queues a dark translucent quad for it.
     */
    private static void render3DFogOfWarChunk(int originX, int originZ,
                                              double centerWorldX, double centerWorldZ,
                                              int screenCenterX, int screenCenterY,
                                              int viewportWidth, int viewportHeight,
                                              float zoom, double cosYaw, double sinYaw, double sinPitch) {
        double relX0 = originX - centerWorldX;
        double relZ0 = originZ - centerWorldZ;
        double relX1 = relX0 + 16.0;
        double relZ1 = relZ0 + 16.0;

        // Each corner is rotated directly here instead of using the step-vector shortcut, since
        // the square spans a whole chunk.
        double rotX0 = relX0 * cosYaw - relZ0 * sinYaw;
        double rotZ0 = relX0 * sinYaw + relZ0 * cosYaw;
        double rotX1 = relX1 * cosYaw - relZ0 * sinYaw;
        double rotZ1 = relX1 * sinYaw + relZ0 * cosYaw;
        double rotX2 = relX1 * cosYaw - relZ1 * sinYaw;
        double rotZ2 = relX1 * sinYaw + relZ1 * cosYaw;
        double rotX3 = relX0 * cosYaw - relZ1 * sinYaw;
        double rotZ3 = relX0 * sinYaw + relZ1 * cosYaw;

        float sx0 = (float)(screenCenterX + rotX0 * zoom);
        float sy0 = (float)(screenCenterY + rotZ0 * sinPitch * zoom);
        float sx1 = (float)(screenCenterX + rotX1 * zoom);
        float sy1 = (float)(screenCenterY + rotZ1 * sinPitch * zoom);
        float sx2 = (float)(screenCenterX + rotX2 * zoom);
        float sy2 = (float)(screenCenterY + rotZ2 * sinPitch * zoom);
        float sx3 = (float)(screenCenterX + rotX3 * zoom);
        float sy3 = (float)(screenCenterY + rotZ3 * sinPitch * zoom);

        float minX = Math.min(Math.min(sx0, sx1), Math.min(sx2, sx3));
        float maxX = Math.max(Math.max(sx0, sx1), Math.max(sx2, sx3));
        float minY = Math.min(Math.min(sy0, sy1), Math.min(sy2, sy3));
        float maxY = Math.max(Math.max(sy0, sy1), Math.max(sy2, sy3));
        // Uses a 50-pixel margin, tighter than the terrain's, because these squares have no walls
        // hanging below them.
        if (maxX < -50f || minX > viewportWidth + 50 || maxY < -50f || minY > viewportHeight + 50)
            return;

        double centerRotZ = (rotZ0 + rotZ1 + rotZ2 + rotZ3) * 0.25;
        // The missing height term means these squares sort as if at refY, so terrain above that
        // level near them draws after them.
        double fogDepth = centerRotZ * sinPitch;

        int fogColor = 0xC8080E18; 
        VoxelQuad fog = obtainQuad();
        fog.set(sx0, sy0, sx1, sy1, sx2, sy2, sx3, sy3, fogColor, fogDepth);
    }

    /**
     * Returns the height of the column (dx, dz) away, crossing into the adjacent cached chunk when
     * needed. With lx 15 and dx 1, nlx is 16, so ncx is cx+1 and nlx becomes 0. With lx 0 and dx
     * −4, nlx is −4, the shift gives −1 and the mask gives 12. It returns Short.MIN_VALUE when
     * that chunk is not cached, which callers check for. Offsets must stay within one chunk's
     * width for this to land on the right chunk.
     */
    private static short getNeighborHeight(String dimension, MapChunk currentChunk,
                                           int cx, int cz, int lx, int lz, int dx, int dz) {
        int nlx = lx + dx;
        int nlz = lz + dz;
        if (nlx >= 0 && nlx < 16 && nlz >= 0 && nlz < 16)
            return currentChunk.getHeight(nlx, nlz);

        int ncx = cx + (nlx >> 4);
        int ncz = cz + (nlz >> 4);
        nlx &= 0xF;
        nlz &= 0xF;

        MapChunk neighborChunk = MapChunkCache.get().getChunk(dimension, ncx, ncz);
        if (neighborChunk != null)
            return neighborChunk.getHeight(nlx, nlz);
        return Short.MIN_VALUE;
    }

    /**
     * Types 2 and 3 get fixed wall colors and ignore the base color and factors; every other type
     * gets its top color scaled per channel.
     */
    private static int getWallColor(byte blockType, int baseColor, float rFactor, float gFactor, float bFactor) {
        if (blockType == 3) {
            return 0xEEFF5500; // Block type 3 wall color
        } else if (blockType == 2) {
            return 0xCC1E88E5; // Block type 2 wall color
        }
        return shadeColor(baseColor, rFactor, gFactor, bFactor);
    }

    /**
     * Projects the block's center the same way as the terrain, then draws a 22-pixel stem rising
     * from that point, an 11×11 outlined box centered on the stem's top holding the symbol, and,
     * for a non-empty label, a backed text line above the box. Nothing is culled, so beacons
     * outside the viewport are still drawn.
     */
    private static void render3DCrystalBeacon(class_332 context, class_327 textRenderer, String label,
                                              int wx, int wy, int wz, int color, String symbol,
                                              double cx, double cz, int screenCenterX, int screenCenterY,
                                              float zoom, double cosYaw, double sinYaw, double cosPitch,
                                              double sinPitch, double refY, float elevationScale) {
        double relX = wx + 0.5 - cx;
        double relZ = wz + 0.5 - cz;
        double rotX = relX * cosYaw - relZ * sinYaw;
        double rotZ = relX * sinYaw + relZ * cosYaw;
        double yOffset = (wy - refY) * cosPitch * elevationScale;
        float sx = (float)(screenCenterX + rotX * zoom);
        float sy = (float)(screenCenterY + (rotZ * sinPitch - yOffset) * zoom);

        float beaconH = 22f;
        float topY = sy - beaconH;
        context.method_25294((int)sx - 1, (int)topY, (int)sx + 1, (int)sy, color);
        int ix = (int) sx, iy = (int) topY;
        context.method_25294(ix - 5, iy - 5, ix + 6, iy + 6, 0xEE0A0E17);
        context.method_49601(ix - 5, iy - 5, 11, 11, color);
        int symW = textRenderer.method_1727(symbol);
        context.method_51433(textRenderer, symbol, ix - symW / 2, iy - 4, color, false);
        if (label != null && !label.isEmpty()) {
            int tw = textRenderer.method_1727(label);
            int tx = ix - tw / 2, ty = iy - 14;
            context.method_25294(tx - 3, ty - 1, tx + tw + 3, ty + 9, 0xDD0D111A);
            context.method_51433(textRenderer, label, tx, ty, 0xFFFFFFFF, false);
        }
    }

    /**
     * Multiplies each color channel by its factor, truncates and caps at 255, and keeps alpha. For
     * example, a channel of 200 times 0.84 gives 168.
     */
    private static int shadeColor(int argb, float rFactor, float gFactor, float bFactor) {
        int a = (argb >> 24) & 0xFF;
        int r = Math.min(255, (int) (((argb >> 16) & 0xFF) * rFactor));
        int g = Math.min(255, (int) (((argb >> 8) & 0xFF) * gFactor));
        int b = Math.min(255, (int) ((argb & 0xFF) * bFactor));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
