/*
 * Runs the server side of a hit-the-weak-spot mining minigame. startSession picks an archetype and
 * a required hit count, stores one session per player and tells the client where the first weak
 * spot is. Each handleWeakspotHit checks the session, tool and distance, updates the streak and
 * plays effects. It then either moves the weak spot or, on the final hit, ends the session and
 * calls HarvestManager.MiningHandler.completeHarvest, possibly several times. Sessions live in a
 * shared static map keyed by player UUID and expire after idle time, checked lazily in
 * hasActiveSession and by cleanupExpiredSessions.
 */
package net.dalsavik.alternativeharvesting.harvest;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.alternativeharvesting.item.AncientPickaxeItem;
import net.dalsavik.alternativeharvesting.network.HarvestMinigameNetwork;
import net.dalsavik.quests.api.QuestHooks;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1834;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class MiningSessionManager {

    /**
     * Mutable per-player state. u and v place the weak spot on the current face, and each stays
     * within 0.3 to 0.7 as generated in this class.
     */
    public static class MiningSession {
        public final UUID playerId;
        public final class_2338 pos;
        public class_2350 face;
        public float u;
        public float v;
        public int currentHits;
        public final int maxHits;
        public final MiningArchetype archetype;
        public int streakCount;
        public boolean hasPristineCut;
        /**
         * Set at creation so the first hit's streak window is measured from the session start;
         * each hit then moves it forward.
         */
        public long lastInteractionTime;

        public MiningSession(UUID playerId, class_2338 pos, class_2350 face, float u, float v, int maxHits, MiningArchetype archetype) {
            this.playerId = playerId;
            this.pos = pos;
            this.face = face;
            this.u = u;
            this.v = v;
            this.currentHits = 0;
            this.maxHits = maxHits;
            this.archetype = archetype;
            this.streakCount = 0;
            this.hasPristineCut = false;
            this.lastInteractionTime = System.currentTimeMillis();
        }
    }

    /**
     * One entry per player, so starting a session on another block replaces the old one without
     * sending the client a cancel.
     */
    private static final Map<UUID, MiningSession> ACTIVE_SESSIONS = new ConcurrentHashMap<>();
    private static final Random RNG = new Random();

    /**
     * One sixteenth of a block, used to place the weak-spot point just outside the face.
     */
    public static final double PIXEL_OFFSET = 0.0625;

    /**
     * Expires lazily: a session idle for more than 8000 ms is removed and reported as inactive.
     * Otherwise it counts only for the exact position. cleanupExpiredSessions removes idle
     * sessions sooner, after 6000 ms.
     */
    public static boolean hasActiveSession(UUID playerId, class_2338 pos) {
        MiningSession session = ACTIVE_SESSIONS.get(playerId);
        if (session == null) return false;
        if (System.currentTimeMillis() - session.lastInteractionTime > 8000) {
            ACTIVE_SESSIONS.remove(playerId);
            return false;
        }
        return session.pos.equals(pos);
    }

    /**
     * A null pos cancels whatever session the player has; otherwise only a session on that block
     * is cancelled. The client is told using the session's own position.
     */
    public static void cancelSession(class_3222 player, class_2338 pos) {
        if (player == null) return;
        MiningSession session = ACTIVE_SESSIONS.get(player.method_5667());
        if (session != null && (pos == null || session.pos.equals(pos))) {
            ACTIVE_SESSIONS.remove(player.method_5667());
            HarvestMinigameNetwork.sendCancelMining(player, session.pos);
        }
    }

    public static void startSession(class_3222 player, class_2338 pos, class_2350 face, class_1799 pickaxe, class_2680 state) {
        MiningArchetype archetype = MiningArchetype.fromBlock(state);
        int maxHits = calculateRequiredHits(archetype, pickaxe);

        // Keeps the first weak spot away from the face edges, since each coordinate falls in 0.3
        // to 0.7.
        float u = 0.3f + RNG.nextFloat() * 0.4f;
        float v = 0.3f + RNG.nextFloat() * 0.4f;

        MiningSession session = new MiningSession(player.method_5667(), pos, face, u, v, maxHits, archetype);
        ACTIVE_SESSIONS.put(player.method_5667(), session);

        // The client starts at 0 hits out of maxHits and receives the archetype as its numeric id.
        HarvestMinigameNetwork.sendStartMining(player, pos, face, u, v, 0, maxHits, archetype.getId());

        class_3218 world = player.method_51469();
        world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15248, 0.9f, 1.6f);
    }

    /**
     * Ignores hits on any block other than the player's current session. Tool and distance
     * failures remove the session and notify the client before any counter changes.
     */
    public static void handleWeakspotHit(class_3222 player, class_2338 pos, class_2350 face, float accuracy, boolean isPristine, boolean isPeakPulse) {
        MiningSession session = ACTIVE_SESSIONS.get(player.method_5667());
        if (session == null || !session.pos.equals(pos)) return;

        class_3218 world = player.method_51469();

        // Falls back to the off-hand when the main hand holds no class_1810. The item found here
        // is the one that takes method_7956 wear and is passed to every completeHarvest call.
        class_1799 held = player.method_6047();
        if (!(held.method_7909() instanceof class_1810)) {
            held = player.method_6079();
            if (!(held.method_7909() instanceof class_1810)) {
                ACTIVE_SESSIONS.remove(player.method_5667());
                HarvestMinigameNetwork.sendCancelMining(player, pos);
                return;
            }
        }

        if (player.method_5707(class_243.method_24953(pos)) > 36) {
            ACTIVE_SESSIONS.remove(player.method_5667());
            HarvestMinigameNetwork.sendCancelMining(player, pos);
            return;
        }

        long now = System.currentTimeMillis();
        long delta = now - session.lastInteractionTime;
        // A streak continues only when the hit comes within the window (3000 ms for COMPACT, 1800
        // ms otherwise) and accuracy is at least 0.7. Any other hit restarts the count at 1,
        // counting itself. Example: streak 2 and a next hit 1.2 s later at accuracy 0.8 on a
        // DUCTILE block gives 3, which unlocks the streak effects below.
        long streakWindow = (session.archetype == MiningArchetype.COMPACT) ? 3000 : 1800;
        if (delta <= streakWindow && accuracy >= 0.7f) {
            session.streakCount++;
        } else {
            session.streakCount = 1;
        }
        session.currentHits++;
        session.lastInteractionTime = now;

        held.method_7956(1, player, p -> p.method_20236(player.method_6058()));

        // Pitch rises with each hit and gains 0.25 at a streak of 3 or more, so a third hit on a
        // streak of 3 gives 1.2 + 0.36 + 0.25 = 1.81.
        float pitch = 1.2f + (0.12f * session.currentHits) + (session.streakCount >= 3 ? 0.25f : 0.0f);
        world.method_8396(null, pos, class_3417.field_26982, class_3419.field_15245, 1.2f, pitch);
        world.method_8396(null, pos, class_3417.field_14658, class_3419.field_15245, 0.8f, 1.0f);

        class_243 hitWorldPos = getFaceWorldPos(pos, face, session.u, session.v);
        world.method_14199(class_2398.field_29644, hitWorldPos.field_1352, hitWorldPos.field_1351, hitWorldPos.field_1350, 15, 0.1, 0.1, 0.1, 0.12);
        world.method_14199(class_2398.field_11205, hitWorldPos.field_1352, hitWorldPos.field_1351, hitWorldPos.field_1350, 8, 0.08, 0.08, 0.08, 0.15);

        // --- QUEST HOOKS: Weakspot Hit ---
        try {
            // Fires once with the lower-cased archetype name and once with "*". Any Throwable is
            // swallowed so a quest failure cannot interrupt the hit.
            QuestHooks.triggerMiningWeakspot(player, session.archetype.name().toLowerCase());
            QuestHooks.triggerMiningWeakspot(player, "*");
        } catch (Throwable ignored) {}

        // A pristine hit on a CRYSTALLINE block only sets a flag here, and the extra harvest
        // happens when the last hit lands. The flag is never cleared, so one pristine hit anywhere
        // in the session is enough.
        if (session.archetype == MiningArchetype.CRYSTALLINE && isPristine) {
            session.hasPristineCut = true;
            world.method_14199(class_2398.field_11207, hitWorldPos.field_1352, hitWorldPos.field_1351, hitWorldPos.field_1350, 12, 0.15, 0.15, 0.15, 0.08);
            world.method_8396(null, pos, class_3417.field_43154, class_3419.field_15248, 1.3f, 2.0f);
            player.method_7353(class_2561.method_43470("§b✨ Pristine Cut! (Verdoppelte Ausbeute)"), true);
        } else if (session.archetype == MiningArchetype.UNSTABLE && isPeakPulse) {
            world.method_14199(class_2398.field_17909, hitWorldPos.field_1352, hitWorldPos.field_1351, hitWorldPos.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
            world.method_8396(null, pos, class_3417.field_19199, class_3419.field_15248, 1.0f, 1.6f);

            HarvestManager.grantProfessionsXp(player, "mining", 15, 1, hitWorldPos.field_1352, hitWorldPos.field_1351, hitWorldPos.field_1350);
            player.method_7353(class_2561.method_43470("§c⚡ Instabile Entladung! (+15 Bergbau-XP)"), true);
        }

        if (session.streakCount >= 3) {
            world.method_14199(class_2398.field_11208, hitWorldPos.field_1352, hitWorldPos.field_1351, hitWorldPos.field_1350, 10, 0.15, 0.15, 0.15, 0.1);
            world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15248, 1.1f, 1.8f);
        }

        // The session is removed before harvesting, so any later hit for this block finds no
        // session and is ignored.
        if (session.currentHits >= session.maxHits) {
            ACTIVE_SESSIONS.remove(player.method_5667());

            // The final update carries a centred weak spot (0.5, 0.5) and true as its last
            // argument.
            HarvestMinigameNetwork.sendUpdateMining(player, pos, face, 0.5f, 0.5f, session.currentHits, session.maxHits, session.streakCount, session.archetype.getId(), true);

            // The state is read once, before any harvest. That same state is reused for the
            // pristine second call and for the vein's block type, even if the first harvest
            // changed the block.
            class_2680 state = world.method_8320(pos);
            HarvestManager.MiningHandler.completeHarvest(player, pos, state, held);

            if (session.hasPristineCut) {
                HarvestManager.MiningHandler.completeHarvest(player, pos, state, held);
            }

            if (session.streakCount >= 3) {
                world.method_14199(class_2398.field_38908, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 1, 0.0, 0.0, 0.0, 0.0);
                world.method_14199(class_2398.field_17909, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 2, 0.2, 0.2, 0.2, 0.05);
                world.method_8396(null, pos, class_3417.field_38830, class_3419.field_15248, 0.65f, 1.8f);
                world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15248, 1.5f, 0.5f);

                // With a streak of 3 or more at the end, up to 3 further connected blocks of the
                // same block are harvested as well. Each uses the state read just before its own
                // harvest.
                List<class_2338> connectedVein = findConnectedVein(world, pos, state.method_26204(), 3);
                for (class_2338 veinPos : connectedVein) {
                    class_2680 vState = world.method_8320(veinPos);
                    world.method_14199(class_2398.field_11236, veinPos.method_10263() + 0.5, veinPos.method_10264() + 0.5, veinPos.method_10260() + 0.5, 1, 0.1, 0.1, 0.1, 0.05);
                    world.method_8396(null, veinPos, class_3417.field_15026, class_3419.field_15245, 0.9f, 1.2f);
                    HarvestManager.MiningHandler.completeHarvest(player, veinPos, vState, held);
                }
                if (!connectedVein.isEmpty()) {
                    // The count adds 1 for the original block, so 3 extra vein blocks report 4.
                    player.method_7353(class_2561.method_43470("§b⚡ Adern-Resonanz! (" + (connectedVein.size() + 1) + " Erze geschockt!)"), true);
                }
            }
        } else {
            // Only COMPACT moves the weak spot to another face; other archetypes keep the face
            // sent with this hit.
            class_2350 nextFace = face;
            if (session.archetype == MiningArchetype.COMPACT) {
                nextFace = findNewFace(world, pos, session.face);
            }

            float nextU = 0.3f + RNG.nextFloat() * 0.4f;
            float nextV = 0.3f + RNG.nextFloat() * 0.4f;

            // On the same face, a new coordinate within 0.2 of the old one is pushed to the
            // opposite side. Example: old u 0.6 and new u 0.65 differ by 0.05, and the old value
            // is above 0.5, so u becomes 0.32.
            if (nextFace == session.face) {
                if (Math.abs(nextU - session.u) < 0.2f) nextU = session.u > 0.5f ? 0.32f : 0.68f;
                if (Math.abs(nextV - session.v) < 0.2f) nextV = session.v > 0.5f ? 0.32f : 0.68f;
            }

            session.u = nextU;
            session.v = nextV;
            session.face = nextFace;

            HarvestMinigameNetwork.sendUpdateMining(player, pos, nextFace, nextU, nextV, session.currentHits, session.maxHits, session.streakCount, session.archetype.getId(), false);
        }
    }

    /**
     * Picks uniformly among the other directions whose neighbouring state fails method_26216 at
     * its position. When none qualifies, the current face is kept.
     */
    private static class_2350 findNewFace(class_3218 world, class_2338 pos, class_2350 currentFace) {
        class_2350[] dirs = class_2350.values();
        List<class_2350> openFaces = new ArrayList<>();
        for (class_2350 d : dirs) {
            if (d == currentFace) continue;
            class_2338 nPos = pos.method_10093(d);
            class_2680 nState = world.method_8320(nPos);
            if (!nState.method_26216(world, nPos)) {
                openFaces.add(d);
            }
        }
        if (!openFaces.isEmpty()) {
            return openFaces.get(RNG.nextInt(openFaces.size()));
        }
        return currentFace;
    }

    /**
     * Breadth-first search from origin over six neighbours, collecting up to maxBlocks positions
     * that hold targetBlock. Only matching blocks are expanded, so the results form a connected
     * run through such blocks. origin itself is never in the list, and every candidate must be
     * within method_19455 distance 3 of origin.
     */
    private static List<class_2338> findConnectedVein(class_3218 world, class_2338 origin, class_2248 targetBlock, int maxBlocks) {
        List<class_2338> results = new ArrayList<>();
        Set<class_2338> visited = new HashSet<>();
        Queue<class_2338> queue = new ArrayDeque<>();
        visited.add(origin);
        queue.add(origin);

        while (!queue.isEmpty() && results.size() < maxBlocks) {
            class_2338 current = queue.poll();
            for (class_2350 dir : class_2350.values()) {
                class_2338 neighbor = current.method_10093(dir);
                // visited.add returns false for positions already seen, so each position is
                // checked once and the search cannot loop.
                if (visited.add(neighbor)) {
                    if (neighbor.method_19455(origin) <= 3) {
                        class_2680 s = world.method_8320(neighbor);
                        if (s.method_27852(targetBlock)) {
                            results.add(neighbor);
                            queue.add(neighbor);
                            // The break only leaves the direction loop; the while condition then
                            // ends the search because the limit is reached.
                            if (results.size() >= maxBlocks) break;
                        }
                    }
                }
            }
        }
        return results;
    }

    /**
     * Maps face coordinates u and v to a world point PIXEL_OFFSET outside the given face of the
     * block at pos, and some faces mirror u or v as 1.0 minus the value. Example: pos (10, 64,
     * -5), field_11035, u 0.4, v 0.6 gives (10.4, 64.6, -3.9375).
     */
    public static class_243 getFaceWorldPos(class_2338 pos, class_2350 face, float u, float v) {
        double bx = pos.method_10263();
        double by = pos.method_10264();
        double bz = pos.method_10260();

        return switch (face) {
            case field_11043 -> new class_243(bx + (1.0 - u), by + v, bz - PIXEL_OFFSET);
            case field_11035 -> new class_243(bx + u, by + v, bz + 1.0 + PIXEL_OFFSET);
            case field_11039 -> new class_243(bx - PIXEL_OFFSET, by + v, bz + u);
            case field_11034 -> new class_243(bx + 1.0 + PIXEL_OFFSET, by + v, bz + (1.0 - u));
            case field_11036 -> new class_243(bx + u, by + 1.0 + PIXEL_OFFSET, bz + (1.0 - v));
            case field_11033 -> new class_243(bx + u, by - PIXEL_OFFSET, bz + v);
        };
    }

    /**
     * Subtracts a pickaxe bonus from the archetype's base hits, never going below 2. An
     * AncientPickaxeItem adds (tier - 1) / 2 with integer division, so tiers 1 to 5 give 0, 0, 1,
     * 1, 2. Any other class_1810 adds 1 when method_8022 is field_22033 or field_8929. Example:
     * COMPACT base 5 with a tier 5 ancient pickaxe needs 3 hits, and BRITTLE base 2 stays at 2
     * with any tool.
     */
    private static int calculateRequiredHits(MiningArchetype archetype, class_1799 pickaxe) {
        int baseHits = archetype.getBaseHits();

        int pickaxeBonus = 0;
        class_1792 item = pickaxe.method_7909();
        if (item instanceof AncientPickaxeItem ancient) {
            pickaxeBonus += Math.max(0, (ancient.getTier() - 1) / 2);
        } else if (item instanceof class_1810 pItem) {
            if (pItem.method_8022() == class_1834.field_22033) pickaxeBonus += 1;
            else if (pItem.method_8022() == class_1834.field_8929) pickaxeBonus += 1;
        }
        int finalHits = baseHits - pickaxeBonus;
        return Math.max(2, finalHits);
    }

    /**
     * Removes sessions idle for more than 6000 ms without sending the client a cancel.
     */
    public static void cleanupExpiredSessions() {
        long now = System.currentTimeMillis();
        ACTIVE_SESSIONS.entrySet().removeIf(entry -> (now - entry.getValue().lastInteractionTime) > 6000);
    }
}
