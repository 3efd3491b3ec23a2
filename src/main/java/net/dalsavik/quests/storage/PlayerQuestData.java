/*
 * Holds one player's quest state: the completed, reward-claimed and pinned quest id sets, plus
 * integer task progress keyed first by quest id and then by task id. It moves that state to and
 * from a GZIP-compressed binary stream for disk and a class_2540 buffer for the network. Every
 * mutator and reader is synchronized on the instance, and mutators raise a dirty flag that a
 * successful writeCompressed or readCompressed clears, so a saver can poll isDirty to decide
 * whether to write. Both formats carry the three id sets and then the task map in the same order,
 * and each reader must consume fields in exactly the order its writer emits them.
 */
package net.dalsavik.quests.storage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.minecraft.class_2540;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayerQuestData {
    private static final Logger LOGGER = LoggerFactory.getLogger("PlayerQuestData");

    private static final int MAGIC_HEADER = 0x51554553; // "QUES"
    /**
     * Only this version's layout is parsed; readCompressed logs a warning for a larger stored
     * value but still reads the rest as this layout.
     */
    private static final byte FORMAT_VERSION = 1;

    /**
     * Fixed at construction; it is written to disk, but the stored copy is skipped on load, so
     * reading a file into this object never changes it.
     */
    private final UUID playerUuid;

    private final Set<String> completedQuests = new HashSet<>();
    private final Set<String> claimedQuests = new HashSet<>();

    // Conjunto ordenado das quests fixadas
    private final Set<String> pinnedQuests = new LinkedHashSet<>();

    // Progresso das tasks
    private final Map<String, Map<String, Integer>> taskProgress = new HashMap<>();

    // Flag de mudança para indicar dados ainda não salvos
    private volatile boolean dirty = false;

    public PlayerQuestData(UUID playerUuid) {
        this.playerUuid = playerUuid;
    }

    public UUID getPlayerUuid() { return playerUuid; }
    public synchronized boolean isDirty() { return dirty; }
    public synchronized void setDirty(boolean dirty) { this.dirty = dirty; }

    /*
     * ======================================================
     * Métodos de Acesso e Mutação (Synchronized)
     * ======================================================
     */

    public synchronized boolean isQuestCompleted(String questId) { return completedQuests.contains(questId); }

    /**
     * Dirty is raised only when the set actually changes, so completing an already-completed
     * quest, or clearing one that was never completed, leaves a clean object clean.
     */
    public synchronized void setQuestCompleted(String questId, boolean completed) {
        if (completed) {
            if (completedQuests.add(questId)) dirty = true;
        } else {
            if (completedQuests.remove(questId)) dirty = true;
        }
    }

    public synchronized boolean isRewardClaimed(String questId) { return claimedQuests.contains(questId); }

    /**
     * Same change-only dirty rule as setQuestCompleted, applied to the reward-claimed set.
     */
    public synchronized void setRewardClaimed(String questId, boolean claimed) {
        if (claimed) {
            if (claimedQuests.add(questId)) dirty = true;
        } else {
            if (claimedQuests.remove(questId)) dirty = true;
        }
    }

    /**
     * Returns 0 both for an unknown quest and for an unknown task of a known quest, so callers
     * cannot tell a missing entry from a stored zero.
     */
    public synchronized int getTaskProgress(String questId, String taskId) {
        Map<String, Integer> map = taskProgress.get(questId);
        return map != null ? map.getOrDefault(taskId, 0) : 0;
    }

    /**
     * Creates the quest's inner map on first use and marks dirty on every call, even when the
     * stored value was already equal.
     */
    public synchronized void setTaskProgress(String questId, String taskId, int progress) {
        taskProgress.computeIfAbsent(questId, k -> new HashMap<>()).put(taskId, progress);
        dirty = true;
    }

    /**
     * Reads the current value (0 if absent), adds amount and stores the sum with no bounds: a
     * negative amount lowers progress, and int overflow wraps, e.g. 2147483647 plus 1 gives
     * -2147483648. The new total is returned so a caller can compare it with a target without a
     * second locked read.
     */
    public synchronized int addProgress(String questId, String taskId, int amount) {
        Map<String, Integer> map = taskProgress.computeIfAbsent(questId, k -> new HashMap<>());
        int current = map.getOrDefault(taskId, 0);
        int next = current + amount;
        map.put(taskId, next);
        dirty = true;
        return next;
    }

    // --- Métodos das quests fixadas ---
    public synchronized boolean isPinned(String questId) { return pinnedQuests.contains(questId); }

    /**
     * Unpinning and then pinning again moves the quest to the end of the pin order, because the
     * LinkedHashSet re-adds it last; dirty is raised on every call.
     */
    public synchronized void togglePinned(String questId) {
        if (pinnedQuests.contains(questId)) {
            pinnedQuests.remove(questId);
        } else {
            pinnedQuests.add(questId);
        }
        dirty = true;
    }

    public synchronized void setPinned(String questId, boolean pinned) {
        if (pinned) {
            if (pinnedQuests.add(questId)) dirty = true;
        } else {
            if (pinnedQuests.remove(questId)) dirty = true;
        }
    }

    /**
     * Returns a copy in pin order; changing the copy does not affect this object.
     */
    public synchronized Set<String> getPinnedQuests() { return new LinkedHashSet<>(pinnedQuests); }

    /**
     * Unordered copies of the internal sets; changes to them do not reach this object.
     */
    public synchronized Set<String> getCompletedQuests() { return new HashSet<>(completedQuests); }
    public synchronized Set<String> getClaimedQuests() { return new HashSet<>(claimedQuests); }

    /**
     * Clears all four collections and marks dirty even if they were already empty, so the next
     * save writes an empty record.
     */
    public synchronized void resetAll() {
        completedQuests.clear();
        claimedQuests.clear();
        pinnedQuests.clear();
        taskProgress.clear();
        dirty = true;
    }

    /*
     * ======================================================
     * Serialização: Disco (Custom GZIP + DataOutputStream)
     * ======================================================
     */

    // Escreve os dados comprimidos para uma OutputStream
    public synchronized void writeCompressed(OutputStream out) throws IOException {
        // Closing the DataOutputStream at the end of this block also finishes the GZIP trailer and
        // closes the caller's OutputStream, so that stream cannot be reused afterwards.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out);
             DataOutputStream dos = new DataOutputStream(gzip)) {

            // Header layout: a 4-byte magic, a 1-byte version, then the UUID as two 8-byte longs
            // with the most significant first, 21 bytes before the quest data.
            dos.writeInt(MAGIC_HEADER);
            dos.writeByte(FORMAT_VERSION);
            dos.writeLong(playerUuid.getMostSignificantBits());
            dos.writeLong(playerUuid.getLeastSignificantBits());

            // Quests Completas
            dos.writeInt(completedQuests.size());
            // Each id is written with writeUTF, a 2-byte length plus modified UTF-8, which throws
            // for an id whose encoding exceeds 65535 bytes.
            for (String qid : completedQuests) dos.writeUTF(qid);

            // Quests Recompensadas
            dos.writeInt(claimedQuests.size());
            for (String qid : claimedQuests) dos.writeUTF(qid);

            // Quests Fixadas
            dos.writeInt(pinnedQuests.size());
            // Iterates the LinkedHashSet, so pin order is kept on disk and restored when
            // readCompressed adds the ids back in the same order.
            for (String qid : pinnedQuests) dos.writeUTF(qid);

            // Tasks (pulando quests sem tasks registradas)
            int questCount = 0;
            // The count must use the same filter as the write loop below, or the reader would
            // expect a different number of quest blocks; e.g. three quests, one of them with an
            // empty map, write 2.
            for (Map<String, Integer> subMap : taskProgress.values()) {
                if (subMap != null && !subMap.isEmpty()) questCount++;
            }
            dos.writeInt(questCount);
            for (Map.Entry<String, Map<String, Integer>> entry : taskProgress.entrySet()) {
                if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                    dos.writeUTF(entry.getKey());
                    dos.writeInt(entry.getValue().size());
                    for (Map.Entry<String, Integer> taskEntry : entry.getValue().entrySet()) {
                        dos.writeUTF(taskEntry.getKey());
                        // Each task entry is the task id via writeUTF followed by its progress as
                        // a 4-byte int.
                        dos.writeInt(taskEntry.getValue());
                    }
                }
            }

            dos.flush();
        }

        // Marca os dados como salvos/limpos após a escrita ter sucesso
        this.dirty = false;
    }

    // Lê de uma InputStream
    public synchronized void readCompressed(InputStream in) throws IOException {
        // As on the write side, closing here also closes the caller's InputStream.
        try (GZIPInputStream gzip = new GZIPInputStream(in);
             DataInputStream dis = new DataInputStream(gzip)) {

            // The magic is checked before any collection is cleared, so a wrong file leaves the
            // current data untouched.
            int magic = dis.readInt();
            if (magic != MAGIC_HEADER) {
                throw new IOException("Invalid quest data magic header: 0x" + Integer.toHexString(magic));
            }

            byte version = dis.readByte();
            if (version > FORMAT_VERSION) {
                LOGGER.warn("Loading quest data from newer format version: {}", version);
            }

            // The stored UUID is consumed to reach the quest data but not compared with
            // playerUuid, so a file written for another player loads without error.
            dis.readLong(); // mostSignificant
            dis.readLong(); // leastSignificant

            // 1. Quests Completas
            completedQuests.clear();
            // Each section is cleared just before it is read, so an IOException partway through
            // leaves earlier sections replaced, later ones holding their old values, and dirty
            // unchanged.
            int compCount = dis.readInt();
            for (int i = 0; i < compCount; i++) {
                completedQuests.add(dis.readUTF());
            }

            // 2. Quests Recompensadas
            claimedQuests.clear();
            int claimCount = dis.readInt();
            for (int i = 0; i < claimCount; i++) {
                claimedQuests.add(dis.readUTF());
            }

            // 3. Quests Fixadas
            pinnedQuests.clear();
            int pinCount = dis.readInt();
            for (int i = 0; i < pinCount; i++) {
                pinnedQuests.add(dis.readUTF());
            }

            // 4. Tasks
            taskProgress.clear();
            int qCount = dis.readInt();
            for (int i = 0; i < qCount; i++) {
                String qid = dis.readUTF();
                int tCount = dis.readInt();
                Map<String, Integer> subMap = new HashMap<>(tCount);
                for (int j = 0; j < tCount; j++) {
                    String tid = dis.readUTF();
                    int progress = dis.readInt();
                    subMap.put(tid, progress);
                }
                // A quest id that appears twice in the stream replaces the earlier inner map
                // rather than merging with it.
                taskProgress.put(qid, subMap);
            }
        }
        // Cleared only after every section parsed, since the object now matches what is stored.
        this.dirty = false;
    }

    /*
     * ======================================================
     * Serialização: Rede (Payload Buffer)
     * ======================================================
     */

    public synchronized void writeToBuf(class_2540 buf) {
        // 1. Quests Completas
        buf.method_10804(completedQuests.size());
        // The network layout has no magic, version or UUID; it is the three id sets in the disk
        // order, each a count followed by that many strings.
        for (String qid : completedQuests) buf.method_10814(qid);

        // 2. Quests Recompensadas
        buf.method_10804(claimedQuests.size());
        for (String qid : claimedQuests) buf.method_10814(qid);

        // 3. Quests Fixadas
        buf.method_10804(pinnedQuests.size());
        for (String qid : pinnedQuests) buf.method_10814(qid);

        // 4. Tasks
        buf.method_10804(taskProgress.size());
        // Unlike the disk writer, this count is taskProgress.size() and every quest is sent,
        // including ones with empty inner maps, which go out with a zero task count.
        for (Map.Entry<String, Map<String, Integer>> entry : taskProgress.entrySet()) {
            buf.method_10814(entry.getKey());
            buf.method_10804(entry.getValue().size());
            for (Map.Entry<String, Integer> t : entry.getValue().entrySet()) {
                buf.method_10814(t.getKey());
                // Progress values use the same call as the counts, so readFromBuf reads them back
                // with the count-reading call.
                buf.method_10804(t.getValue());
            }
        }
    }

    /**
     * Must read in exactly writeToBuf's order; it does not touch dirty, so received data neither
     * marks nor clears pending changes.
     */
    public synchronized void readFromBuf(class_2540 buf) {
        // 1. Quests Completas
        completedQuests.clear();
        int compSize = buf.method_10816();
        for (int i = 0; i < compSize; i++) completedQuests.add(buf.method_19772());

        // 2. Quests Recompensadas
        claimedQuests.clear();
        int claimSize = buf.method_10816();
        for (int i = 0; i < claimSize; i++) claimedQuests.add(buf.method_19772());

        // 3. Quests Fixadas
        pinnedQuests.clear();
        int pinSize = buf.method_10816();
        for (int i = 0; i < pinSize; i++) pinnedQuests.add(buf.method_19772());

        // 4. Tasks
        taskProgress.clear();
        int qSize = buf.method_10816();
        for (int i = 0; i < qSize; i++) {
            String qid = buf.method_19772();
            int tSize = buf.method_10816();
            Map<String, Integer> subMap = new HashMap<>(tSize);
            for (int j = 0; j < tSize; j++) {
                // Java evaluates the key read before the value read, which matches the
                // id-then-progress order written.
                subMap.put(buf.method_19772(), buf.method_10816());
            }
            taskProgress.put(qid, subMap);
        }
    }
}
