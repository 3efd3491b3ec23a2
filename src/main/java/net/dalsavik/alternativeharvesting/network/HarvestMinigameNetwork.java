/*
 * Defines the channel identifiers for the mining, herbalism and fishing minigames and carries
 * their packets in both directions. initializeServer registers the three client-to-server
 * receivers. Each receiver decodes its fields on the network thread, then passes the work to the
 * server thread through server.execute. The send methods build a new buffer on each call and write
 * fields in a fixed order, which the client-side readers must follow exactly. The three start
 * messages return without sending for a null player or a player in the building dimension, so no
 * minigame opens there.
 */
package net.dalsavik.alternativeharvesting.network;

import net.dalsavik.alternativeharvesting.fishing.FishingPoolManager;
import net.dalsavik.alternativeharvesting.harvest.HarvestManager;
import net.dalsavik.alternativeharvesting.harvest.MiningSessionManager;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class HarvestMinigameNetwork {

    /**
     * All channels share the alternative_harvesting namespace, and the S2C and C2S prefixes mark
     * the direction. Each identifier must match the one the client registers, or the packet will
     * not reach its handler.
     */
    public static final class_2960 S2C_START_MINING = new class_2960("alternative_harvesting", "start_mining_minigame");
    public static final class_2960 C2S_HIT_MINING_WEAKSPOT = new class_2960("alternative_harvesting", "hit_mining_weakspot");
    public static final class_2960 S2C_UPDATE_MINING_WEAKSPOT = new class_2960("alternative_harvesting", "update_mining_weakspot");
    public static final class_2960 S2C_CANCEL_MINING = new class_2960("alternative_harvesting", "cancel_mining_minigame");

    public static final class_2960 S2C_START_HERBALISM = new class_2960("alternative_harvesting", "start_herbalism_minigame");
    public static final class_2960 C2S_STOP_HERBALISM = new class_2960("alternative_harvesting", "stop_herbalism_minigame");

    // Fishing Minigame Identifiers
    public static final class_2960 S2C_START_FISHING = new class_2960("alternative_harvesting", "start_fishing_minigame");
    public static final class_2960 S2C_FINISH_FISHING = new class_2960("alternative_harvesting", "finish_fishing_minigame");
    public static final class_2960 C2S_FISHING_RESULT = new class_2960("alternative_harvesting", "fishing_minigame_result");

    /**
     * Call this once during server setup; receivers registered globally apply to every player
     * connection.
     */
    public static void initializeServer() {
        // Mining Weakspot hit handler
        ServerPlayNetworking.registerGlobalReceiver(C2S_HIT_MINING_WEAKSPOT, (server, player, handler, buf, responseSender) -> {
            // The fields are read in this order: block position, face id as a var-int, the
            // accuracy float, then two optional flags. This order must match the client writer
            // byte for byte.
            class_2338 pos = buf.method_10811();
            int faceId = buf.method_10816();
            class_2350 face = class_2350.method_10143(faceId);
            float accuracy = buf.readFloat();

            // Each flag is read only while bytes remain, so a shorter packet without the flags
            // decodes both as false instead of failing. The short-circuit && keeps readBoolean
            // from running on an empty buffer.
            boolean isPristine = buf.readableBytes() > 0 && buf.readBoolean();
            boolean isPeakPulse = buf.readableBytes() > 0 && buf.readBoolean();

            // The decoded values are captured into the lambda and applied on the server thread,
            // where world and session state can be changed; the buffer is not read after this
            // point.
            server.execute(() -> MiningSessionManager.handleWeakspotHit(player, pos, face, accuracy, isPristine, isPeakPulse));
        });

        // Herbalism success/fail handler
        ServerPlayNetworking.registerGlobalReceiver(C2S_STOP_HERBALISM, (server, player, handler, buf, responseSender) -> {
            // The payload is the herb position followed by the success and perfect flags, and both
            // flags are required.
            class_2338 pos = buf.method_10811();
            boolean success = buf.readBoolean();
            boolean perfect = buf.readBoolean();

            server.execute(() -> HarvestManager.HerbalismHandler.handleMinigameResult(player, pos, success, perfect));
        });

        // Fishing completion result handler
        ServerPlayNetworking.registerGlobalReceiver(C2S_FISHING_RESULT, (server, player, handler, buf, responseSender) -> {
            // The bobber is identified by its var-int entity id, and caught is the outcome the
            // client reports.
            int bobberId = buf.method_10816();
            boolean caught = buf.readBoolean();

            server.execute(() -> FishingPoolManager.handleFishingMinigameResult(player, bobberId, caught));
        });
    }

    public static void sendStartMining(class_3222 player,
                                       class_2338 pos,
                                       class_2350 face,
                                       float u, float v,
                                       int currentHits,
                                       int maxHits,
                                       int archetypeId) {
        // No minigames inside the building dimension
        if (player == null || player.method_51469().method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY)) {
            return;
        }
        // Layout: position, face id, the u and v floats, then hits so far, the hit total and the
        // archetype id as var-ints.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10807(pos);
        buf.method_10804(face.method_10146());
        buf.writeFloat(u);
        buf.writeFloat(v);
        buf.method_10804(currentHits);
        buf.method_10804(maxHits);
        buf.method_10804(archetypeId);
        ServerPlayNetworking.send(player, S2C_START_MINING, buf);
    }

    public static void sendUpdateMining(class_3222 player,
                                        class_2338 pos,
                                        class_2350 face,
                                        float u, float v,
                                        int currentHits,
                                        int maxHits,
                                        int streakCount,
                                        int archetypeId,
                                        boolean isHarvestComplete) {
        // Same layout as the start message, except that a streak count comes between maxHits and
        // archetypeId and a completion flag ends the packet, so the client reader must expect both
        // extra fields.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10807(pos);
        buf.method_10804(face.method_10146());
        buf.writeFloat(u);
        buf.writeFloat(v);
        buf.method_10804(currentHits);
        buf.method_10804(maxHits);
        buf.method_10804(streakCount);
        buf.method_10804(archetypeId);
        buf.writeBoolean(isHarvestComplete);
        ServerPlayNetworking.send(player, S2C_UPDATE_MINING_WEAKSPOT, buf);
    }

    public static void sendCancelMining(class_3222 player, class_2338 pos) {
        class_2540 buf = PacketByteBufs.create();
        // Only the position is sent; the channel itself tells the client that mining was
        // cancelled.
        buf.method_10807(pos);
        ServerPlayNetworking.send(player, S2C_CANCEL_MINING, buf);
    }

    public static void sendStartHerbalism(class_3222 player, class_2338 pos, float sweetSpotWidth, float barSpeed) {
        // No minigames inside the building dimension
        if (player == null || player.method_51469().method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY)) {
            return;
        }
        class_2540 buf = PacketByteBufs.create();
        // Sends the position, then the sweet-spot width and the bar speed as raw floats, with no
        // range check.
        buf.method_10807(pos);
        buf.writeFloat(sweetSpotWidth);
        buf.writeFloat(barSpeed);
        ServerPlayNetworking.send(player, S2C_START_HERBALISM, buf);
    }

    public static void sendStartFishing(class_3222 player, int bobberId, class_2338 poolPos, float difficulty) {
        // No minigames inside the building dimension
        if (player == null || player.method_51469().method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY)) {
            return;
        }
        class_2540 buf = PacketByteBufs.create();
        // The bobber id comes first, ahead of the pool position, and difficulty is passed on
        // unchanged.
        buf.method_10804(bobberId);
        buf.method_10807(poolPos);
        buf.writeFloat(difficulty);
        ServerPlayNetworking.send(player, S2C_START_FISHING, buf);
    }

    public static void sendFinishFishing(class_3222 player) {
        if (player == null) return;
        class_2540 buf = PacketByteBufs.create();
        // An empty buffer is sent, because the channel id alone tells the client the fishing
        // session has ended.
        ServerPlayNetworking.send(player, S2C_FINISH_FISHING, buf);
    }
}
