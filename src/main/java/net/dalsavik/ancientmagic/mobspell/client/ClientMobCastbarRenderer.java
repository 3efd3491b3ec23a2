/*
 * Shows cast bars and aiming markers over mobs that are casting spells, driven by two server
 * packets and kept in one shared map keyed by entity ID. `initialize` must run once on the client;
 * it registers the start and end receivers, a per-tick updater and a world-render hook. The
 * receivers read their fields on the network callback, then hop to the client thread to create,
 * mark or fade a `ClientCastState`. The tick handler advances or drops each state and clears the
 * ground preview once the map is empty. The render hook draws a colored marker on the ground plus
 * a billboard bar with the spell name and remaining seconds.
 */
package net.dalsavik.ancientmagic.mobspell.client;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.ancientmagic.mobspell.MobSpellNetwork;
import net.dalsavik.realm.entity.MobSpecialAttackTracker;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

/**
 * Client-side management and rendering of WoW-style mob cast bars.
 * Displays spell progress bars and aiming telegraphs above casting mobs.
 */
@Environment(EnvType.CLIENT)
public class ClientMobCastbarRenderer {

    /**
     * Per-mob cast record: fixed spell data from the start packet plus mutable progress and fade
     * counters. While `fadeTicks` is above zero, the bar is fading and `elapsedTicks` no longer
     * advances.
     */
    public static class ClientCastState {
        public final int entityId;
        /**
         * Stays -1 when the shorter constructor is used.
         */
        public final int targetEntityId;
        public final String spellName;
        public final int schoolColor;
        public final int totalTicks;
        public int elapsedTicks;
        /**
         * Values 1 to 4 choose a marker type in `render`; 0 or below draws no marker; any other
         * positive value falls back to the ground ring.
         */
        public final int reticleShapeId;
        public final float reticleLengthOrRadius;
        public final float reticleWidthOrAngle;
        /**
         * Target point locked when the cast starts; the marker direction is derived from it, not
         * from where the player is now.
         */
        public double targetX, targetY, targetZ;
        public float yaw, pitch;
        public boolean interrupted;
        public int fadeTicks; // fades out when finished/interrupted

        public ClientCastState(int entityId, int targetEntityId, String spellName, int schoolColor, int totalTicks,
                        int reticleShapeId, float reticleLengthOrRadius, float reticleWidthOrAngle,
                        double targetX, double targetY, double targetZ, float yaw, float pitch) {
            this.entityId = entityId;
            this.targetEntityId = targetEntityId;
            this.spellName = spellName;
            this.schoolColor = schoolColor;
            // Clamped to at least 1 so `getProgress` never divides by zero; a packet with 0 or a
            // negative count gives a one-tick cast.
            this.totalTicks = Math.max(1, totalTicks);
            this.elapsedTicks = 0;
            this.reticleShapeId = reticleShapeId;
            this.reticleLengthOrRadius = reticleLengthOrRadius;
            this.reticleWidthOrAngle = reticleWidthOrAngle;
            this.targetX = targetX;
            this.targetY = targetY;
            this.targetZ = targetZ;
            this.yaw = yaw;
            this.pitch = pitch;
            this.interrupted = false;
            this.fadeTicks = 0;
        }

        public ClientCastState(int entityId, String spellName, int schoolColor, int totalTicks,
                        int reticleShapeId, float reticleLengthOrRadius, float reticleWidthOrAngle,
                        double targetX, double targetY, double targetZ, float yaw, float pitch) {
            // Uses -1 as the "no target entity" value.
            this(entityId, -1, spellName, schoolColor, totalTicks,
                    reticleShapeId, reticleLengthOrRadius, reticleWidthOrAngle,
                    targetX, targetY, targetZ, yaw, pitch);
        }

        /**
         * @return true if the cast/animation box should be removed
         */
        public boolean tick() {
            // A fade set by a full bar (8) or by an interrupt (12) ends the state after that many
            // further calls. For example, 8 counts down to 0 and only the eighth call returns
            // true.
            if (fadeTicks > 0) {
                fadeTicks--;
                return fadeTicks <= 0;
            }
            // Reaching `totalTicks` starts the fade but still returns false this tick, so a full
            // bar stays visible during the fade.
            elapsedTicks++;
            if (elapsedTicks >= totalTicks) {
                fadeTicks = 8; // 0.4 seconds fade out after filling
            }
            return false;
        }

        public float getProgress() {
            // Clamped to 0..1. For example, 10 of 40 ticks gives 0.25; the counter never passes
            // `totalTicks` because fading stops the increments.
            return class_3532.method_15363((float) elapsedTicks / (float) totalTicks, 0.0f, 1.0f);
        }
    }

    /**
     * Concurrent map, because the render hook iterates it while the tick handler removes entries
     * through its iterator. Only one cast per entity is kept, so a new start packet replaces any
     * running bar for that mob.
     */
    private static final Map<Integer, ClientCastState> ACTIVE_CASTBARS = new ConcurrentHashMap<>();
    private static boolean initialized = false;

    /**
     * Synchronized and guarded by the flag, so repeated calls do not register the receivers and
     * handlers twice.
     */
    public static synchronized void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;

        // 1. Register packet receivers
        ClientPlayNetworking.registerGlobalReceiver(MobSpellNetwork.MOB_SPELL_CAST_START_PACKET_ID, (client, handler, buf, responseSender) -> {
            // The read order is the wire format and must match whoever writes this packet. All
            // values are read here, before `client.execute`, because the task runs later on the
            // client thread.
            int entityId = buf.readInt();
            int targetEntityId = buf.readInt();
            // The spell name read is limited to 64 characters.
            String spellName = buf.method_10800(64);
            int color = buf.readInt();
            int totalTicks = buf.readInt();
            int reticleId = buf.readInt();
            float lenOrRad = buf.readFloat();
            float widthOrAngle = buf.readFloat();
            double tx = buf.readDouble();
            double ty = buf.readDouble();
            double tz = buf.readDouble();
            float yaw = buf.readFloat();
            float pitch = buf.readFloat();

            client.execute(() -> {
                ClientCastState state = new ClientCastState(entityId, targetEntityId, spellName, color, totalTicks,
                        reticleId, lenOrRad, widthOrAngle, tx, ty, tz, yaw, pitch);
                // Replaces any earlier state for this entity, restarting progress at zero.
                ACTIVE_CASTBARS.put(entityId, state);
                // The tracker's countdown is given the raw tick count, not the clamped
                // `totalTicks` that the state holds.
                MobSpecialAttackTracker.setSpecialAttacking(entityId, totalTicks);
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(MobSpellNetwork.MOB_SPELL_CAST_INTERRUPT_PACKET_ID, (client, handler, buf, responseSender) -> {
            int entityId = buf.readInt();
            boolean wasInterrupted = buf.readBoolean();

            // This runs even when no bar exists for the entity, so the tracker is always cleared.
            client.execute(() -> {
                MobSpecialAttackTracker.clearSpecialAttacking(entityId);
                // A missing state means the bar was already dropped or never started; nothing else
                // is done to the map.
                ClientCastState state = ACTIVE_CASTBARS.get(entityId);
                if (state != null) {
                    state.interrupted = wasInterrupted;
                    // The two outcomes differ: an interrupt keeps a red bar for 12 ticks only if
                    // the mob still passes the checks, while a normal end fades for 8 ticks from
                    // wherever the bar stands.
                    if (wasInterrupted) {
                        // 被打断：实体仍存活时以红色中断状态保留 0.6 秒（12 帧）后移除，否则立即移除
                        class_1297 entity = client.field_1687 != null ? client.field_1687.method_8469(entityId) : null;
                        if (entity != null && entity.method_5805() && !entity.method_31481()) {
                            // With `fadeTicks` set, `tick` stops advancing, so the bar freezes at
                            // its current fill.
                            state.fadeTicks = 12;
                        } else {
                            ACTIVE_CASTBARS.remove(entityId);
                        }
                    } else {
                        // 正常结束：在 0.4 秒（8 帧）内渐变淡出
                        state.fadeTicks = 8;
                    }
                }
                // Cleared on every end packet, whether or not a state was found.
                net.dalsavik.ancientmagic.client.SpellTelegraphAPI.clearAimPreview();
            });
        });

        // 2. Client cleanup ticker
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Update client mob spell tracker
            MobSpecialAttackTracker.tickClient();

            // Returning early still lets the tracker above tick every client tick.
            if (ACTIVE_CASTBARS.isEmpty()) return;

            Iterator<Map.Entry<Integer, ClientCastState>> it = ACTIVE_CASTBARS.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, ClientCastState> entry = it.next();
                int entityId = entry.getKey();
                ClientCastState state = entry.getValue();

                // With no world loaded, entities cannot be looked up, so states just keep ticking
                // and fading.
                if (client.field_1687 != null) {
                    class_1297 entity = client.field_1687.method_8469(entityId);
                    // This drops the bar as soon as the mob can no longer be found or fails the
                    // same checks the interrupt handler uses, skipping any fade.
                    if (entity == null || !entity.method_5805() || entity.method_31481()) {
                        it.remove();
                        continue;
                    }
                }

                // Entries leave the map only through `it.remove()` while iterating, which the
                // concurrent map allows.
                if (state.tick()) {
                    it.remove();
                }
            }

            // Cleanup ground telegraphs simultaneously
            if (ACTIVE_CASTBARS.isEmpty()) {
                net.dalsavik.ancientmagic.client.SpellTelegraphAPI.clearAimPreview();
            }
        });

        // 3. Main Render hook
        WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
            // The bar and text are drawn into the event's shared consumers.
            render(context.matrixStack(), context.consumers(), context.camera(), context.tickDelta());

            class_4597 provider = context.consumers();
            // The extra call is made only when the provider is the immediate subtype; other
            // providers are left untouched.
            if (provider instanceof class_4597.class_4598 immediate) {
                immediate.method_22993();
            }
        });
    }

    private static void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        // Returns at once when there is nothing to draw or the render context is incomplete.
        if (ACTIVE_CASTBARS.isEmpty() || consumers == null || camera == null) return;

        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return;

        class_243 camPos = camera.method_19326();
        // The player's tick counter plus the partial tick gives a smooth time value for the pulse
        // animation; with no player it starts from 0.
        float time = (client.field_1724 != null ? client.field_1724.field_6012 : 0) + tickDelta;

        // Traversal and dynamic rendering
        for (ClientCastState state : ACTIVE_CASTBARS.values()) {
            class_1297 entity = client.field_1687.method_8469(state.entityId);
            // Only living entities are drawn; a state whose entity fails these checks is skipped
            // here and left for the tick handler to remove.
            if (!(entity instanceof class_1309 living) || !living.method_5805() || living.method_31481()) continue;

            // Distance Check (only render within 48 blocks)
            double distSq = living.method_5707(camPos);
            // Compares squared distances, so 48 blocks becomes 2304 and no square root is needed.
            if (distSq > 48 * 48) continue;

            // --- PAYLOAD A: 3D Telegraph Reticles (Skip for Nova) ---
            boolean isNova = state.spellName != null && state.spellName.toLowerCase().contains("nova");
            // Markers show only while the cast is running: they are hidden once a fade starts and
            // for interrupted casts.
            if (state.reticleShapeId > 0 && !isNova && !state.interrupted && state.fadeTicks <= 0) {
                net.dalsavik.ancientmagic.client.SpellTelegraphAPI.ReticleType type;
                switch (state.reticleShapeId) {
                    case 1 -> type = net.dalsavik.ancientmagic.client.SpellTelegraphAPI.ReticleType.GROUND_RING;
                    case 2 -> type = net.dalsavik.ancientmagic.client.SpellTelegraphAPI.ReticleType.LINEAR_BEAM;
                    case 3 -> type = net.dalsavik.ancientmagic.client.SpellTelegraphAPI.ReticleType.CONE;
                    case 4 -> type = net.dalsavik.ancientmagic.client.SpellTelegraphAPI.ReticleType.AURA;
                    default -> type = net.dalsavik.ancientmagic.client.SpellTelegraphAPI.ReticleType.GROUND_RING;
                }

                // The color is unpacked as 0xRRGGBB and the top byte is ignored; 0xFF8000 gives r
                // 1.0, g about 0.50, b 0. An exact 0 means no color was set, so cyan is used
                // instead.
                float r = ((state.schoolColor >> 16) & 0xFF) / 255.0f;
                float g = ((state.schoolColor >> 8) & 0xFF) / 255.0f;
                float b = (state.schoolColor & 0xFF) / 255.0f;
                if (r == 0.0f && g == 0.0f && b == 0.0f) {
                    r = 0.0f; g = 0.9f; b = 1.0f; // WoW Cool Cyan
                }
                // Alpha-like pulse that swings between 0.22 and 0.54.
                float pulse = 0.38f + 0.16f * (float) Math.sin(time * 0.45f);

                double originX = living.method_23317();
                double originY = living.method_23318();
                double originZ = living.method_23321();
                double retX = state.targetX; // 开始吟唱时锁定的目标坐标
                double retY = state.targetY;
                double retZ = state.targetZ;

                // 由锁定坐标算出固定朝向（不随玩家移动而改变）
                class_243 mobEye = living.method_33571();
                double dx = retX - mobEye.field_1352;
                double dy = retY - mobEye.field_1351;
                double dz = retZ - mobEye.field_1350;
                double horizDist = Math.sqrt(dx * dx + dz * dz);

                // Yaw is measured so that a target straight along +Z gives 0° and one along +X
                // gives -90°. When the target is directly above or below the eye, the yaw sent in
                // the packet is kept.
                float lockYaw = horizDist > 0.001 ? (float) Math.toDegrees(Math.atan2(-dx, dz)) : state.yaw;
                // A target above the eye gives a negative pitch. The 0.0001 floor keeps a vertical
                // target at about ±90°.
                float lockPitch = (float) Math.toDegrees(-Math.atan2(dy, Math.max(0.0001, horizDist)));

                // All marker geometry for this state shares one additive buffer.
                class_4588 telegraphConsumer = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

                if (type == net.dalsavik.ancientmagic.client.SpellTelegraphAPI.ReticleType.AURA) {
                    // AURA：以怪物自身位置为中心渲染
                    net.dalsavik.ancientmagic.client.SpellTelegraphClientRenderer.renderReticle(
                            client.field_1687, matrices, telegraphConsumer, camPos, type, originX, originY, originZ,
                            state.reticleLengthOrRadius, state.reticleWidthOrAngle,
                            lockYaw, lockPitch, r, g, b, pulse, time, false
                    );
                } else if (type == net.dalsavik.ancientmagic.client.SpellTelegraphAPI.ReticleType.GROUND_RING) {
                    // 在锁定的落点处渲染定位环
                    net.dalsavik.ancientmagic.client.SpellTelegraphClientRenderer.renderReticle(
                            client.field_1687, matrices, telegraphConsumer, camPos, type, retX, retY, retZ,
                            state.reticleLengthOrRadius, state.reticleWidthOrAngle,
                            lockYaw, lockPitch, r, g, b, pulse, time, false
                    );

                    // 从怪物脚下上方 0.2 格到落点的追踪线，仅在水平距离不小于 1.2 格时渲染，避免与怪物重叠
                    if (horizDist >= 1.2) {
                        // The tracer is given in world coordinates, so the camera offset is
                        // applied inside this push/pop pair and removed afterwards.
                        matrices.method_22903();
                        matrices.method_22904(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);

                        class_243 tracerOrigin = living.method_19538().method_1031(0, 0.2, 0);
                        class_243 tracerTarget = new class_243(retX, retY + 0.08, retZ); // 落在环上

                        net.dalsavik.ancientmagic.client.SpellTelegraphClientRenderer.renderAimingTracerLine(
                                matrices, telegraphConsumer, tracerOrigin, tracerTarget, r, g, b, pulse
                        );
                        matrices.method_22909();
                    }
                } else if (type == net.dalsavik.ancientmagic.client.SpellTelegraphAPI.ReticleType.LINEAR_BEAM) {
                    // LINEAR_BEAM：在怪物位置渲染标线，并从怪物眼睛沿锁定方向画出瞄准线
                    net.dalsavik.ancientmagic.client.SpellTelegraphClientRenderer.renderReticle(
                            client.field_1687, matrices, telegraphConsumer, camPos, type, originX, originY, originZ,
                            state.reticleLengthOrRadius, state.reticleWidthOrAngle,
                            lockYaw, lockPitch, r, g, b, pulse, time, false
                    );

                    matrices.method_22903();
                    matrices.method_22904(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);

                    // 长度取射程（不大于 0.5 时取 20 格）与到目标距离中的较大者
                    double beamDist = Math.max(state.reticleLengthOrRadius > 0.5f ? state.reticleLengthOrRadius : 20.0, Math.sqrt(dx * dx + dy * dy + dz * dz));
                    // Normalizes the eye-to-target vector. If the target sits on the eye, the
                    // direction falls back to the value `method_5828(1.0f)` returns for the mob.
                    class_243 beamDir = (horizDist > 0.001 || Math.abs(dy) > 0.001) ? new class_243(dx, dy, dz).method_1029() : living.method_5828(1.0f);
                    class_243 beamEnd = mobEye.method_1019(beamDir.method_1021(beamDist));

                    net.dalsavik.ancientmagic.client.SpellTelegraphClientRenderer.renderAimingTracerLine(
                            matrices, telegraphConsumer, mobEye, beamEnd, r, g, b, pulse
                    );

                    matrices.method_22909();
                } else {
                    net.dalsavik.ancientmagic.client.SpellTelegraphClientRenderer.renderReticle(
                            client.field_1687, matrices, telegraphConsumer, camPos, type, originX, originY, originZ,
                            state.reticleLengthOrRadius, state.reticleWidthOrAngle,
                            lockYaw, lockPitch, r, g, b, pulse, time, false
                    );
                }
            }

            // --- PAYLOAD B: Floating WoW Cast Bar UI ---
            double x = class_3532.method_16436(tickDelta, living.field_6014, living.method_23317()) - camPos.field_1352;
            // The bar floats 0.55 blocks above the value `method_17682` returns for the mob.
            double y = class_3532.method_16436(tickDelta, living.field_6036, living.method_23318()) + living.method_17682() + 0.55 - camPos.field_1351;
            double z = class_3532.method_16436(tickDelta, living.field_5969, living.method_23321()) - camPos.field_1350;

            matrices.method_22903();
            matrices.method_22904(x, y, z);
            // Rotates by the camera orientation so the bar always faces the viewer.
            matrices.method_22907(camera.method_23767());
            // The negative X and Y scale makes one unit about 0.022 blocks with Y pointing down,
            // as text expects; the 70-unit bar is about 1.54 blocks wide.
            matrices.method_22905(-0.022f, -0.022f, 0.022f);

            Matrix4f mat = matrices.method_23760().method_23761();
            class_4588 consumer = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

            // Overall fade out alpha computed smoothly
            float bgAlpha = state.fadeTicks > 0 ? (state.fadeTicks / 12.0f) * 0.90f : 0.85f;

            // Background outer shadow edge
            drawQuad(mat, consumer, -37f, -5f, 37f, 5f, -0.01f, 0.05f, 0.05f, 0.05f, bgAlpha);
            // Drawn one unit larger on each side and further back in z, so it shows as a border
            // around the inner background. The fill (0.01) and spark (0.02) sit in front of both.
            drawQuad(mat, consumer, -38f, -6f, 38f, 6f, -0.02f, 0.15f, 0.15f, 0.18f, bgAlpha * 0.7f);

            // Progress fill calculations
            float progress = state.getProgress();
            // Maps progress onto the inner span from -35 to 35; at 0.25 progress the right edge is
            // -17.5.
            float fillRight = -35f + 70f * progress;

            float r, g, b;
            // This color logic repeats the marker's, except that an interrupt turns the bar red.
            if (state.interrupted) {
                r = 1.0f; g = 0.15f; b = 0.15f; // Classic WoW interrupt red
            } else {
                r = ((state.schoolColor >> 16) & 0xFF) / 255.0f;
                g = ((state.schoolColor >> 8) & 0xFF) / 255.0f;
                b = (state.schoolColor & 0xFF) / 255.0f;
                if (r == 0.0f && g == 0.0f && b == 0.0f) {
                    r = 0.0f; g = 0.9f; b = 1.0f; // Cool Cyan
                }
            }

            // Skipped when progress is zero, so a new cast shows no fill or spark.
            if (fillRight > -35f) {
                // Progress Fill Bar
                drawQuad(mat, consumer, -35f, -3.5f, fillRight, 3.5f, 0.01f, r, g, b, 0.95f);
                // Leading edge spark flash glow (bright white edge moving forward)
                drawQuad(mat, consumer, fillRight - 1.2f, -3.5f, fillRight + 0.8f, 3.5f, 0.02f, 1.0f, 1.0f, 1.0f, 1.0f);
            }

            // Text Rendering
            class_327 tr = client.field_1772;
            if (tr != null) {
                // The interrupt title carries a formatting prefix that colors the text inside the
                // string.
                String title = state.interrupted ? "§c* INTERRUPTED *" : state.spellName;
                int titleWidth = tr.method_1727(title);

                // Centered by halving the measured width and placed 16 units above the bar's
                // middle.
                tr.method_27521(title, -titleWidth / 2f, -16f, state.interrupted ? 0xFFFF3333 : 0xFFFFFFFF, false, mat, consumers, class_327.class_6415.field_33994, 0, 0xF000F0);

                if (!state.interrupted) {
                    // Ticks are turned into seconds at 20 per second. For example, 30 ticks left
                    // shows "1.5s"; once the bar is full and fading, it reads "0.0s".
                    float remainingSec = Math.max(0f, (state.totalTicks - state.elapsedTicks) / 20.0f);
                    String timeStr = String.format("%.1fs", remainingSec);
                    int timeWidth = tr.method_1727(timeStr);
                    tr.method_27521(timeStr, -timeWidth / 2f, 7f, 0xFFDDDDDD, false, mat, consumers, class_327.class_6415.field_33994, 0, 0xF000F0);
                }
            }
            // Pops the per-entity matrix pushed for the bar, so the next state starts from the
            // same stack.
            matrices.method_22909();
        }
    }

    /**
     * Emits four corners in order (x1,y1), (x2,y1), (x2,y2), (x1,y2) at one depth and one color.
     * This order traces the rectangle's outline, as quad-based layers need.
     */
    private static void drawQuad(Matrix4f mat, class_4588 consumer, float x1, float y1, float x2, float y2, float z, float r, float g, float b, float a) {
        consumer.method_22918(mat, x1, y1, z).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, x2, y1, z).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, x2, y2, z).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, x1, y2, z).method_22915(r, g, b, a).method_1344();
    }
}
