package net.dalsavik.quests.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * QuestDictionary
 * Thread-safe dictionary that maps unique Quest ID strings to sequential integer indices.
 */
public class QuestDictionary {
    /**
     * The two structures stay in step: indexToId.get(i) is the ID whose idToIndex entry is i.
     */
    private final List<String> indexToId = new ArrayList<>();
    private final Map<String, Integer> idToIndex = new HashMap<>();

    // Busca ou registra o ID de uma quest
    public synchronized int getOrRegister(String id) {
        // Null is never registered and maps to -1.
        if (id == null) return -1;
        Integer index = idToIndex.get(id);
        if (index == null) {
            // Indices are handed out sequentially from 0 and are never reused until clear().
            index = indexToId.size();
            indexToId.add(id);
            idToIndex.put(id, index);
        }
        return index;
    }

    // Recupera o ID original a partir de um índice
    public synchronized String getId(int index) {
        // An out-of-range index, including -1, returns null instead of throwing.
        if (index < 0 || index >= indexToId.size()) return null;
        return indexToId.get(index);
    }

    // Limpa o dicionário
    public synchronized void clear() {
        // After clearing, numbering restarts at 0, so indices kept from before now point at
        // different IDs.
        indexToId.clear();
        idToIndex.clear();
    }
}
