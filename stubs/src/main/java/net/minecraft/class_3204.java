// Stand-in for Minecraft 1.20.1 (intermediary names): ChunkTicketManager (players watching each chunk section).
package net.minecraft;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectSet;

public abstract class class_3204 {
    /** The players in each chunk (by packed chunk position). */
    private final Long2ObjectMap<ObjectSet<class_3222>> field_17453 = new Long2ObjectOpenHashMap<>();

    /** handleChunkEnter */
    public void method_14048(class_4076 pos, class_3222 player) {
        // Only the player is recorded. Minecraft also updates the player-distance trackers that
        // load and tick chunks near players.
        field_17453.computeIfAbsent(class_1923.method_8331(pos.method_10263(), pos.method_10260()), k -> new ObjectOpenHashSet<>()).add(player);
    }

    /** handleChunkLeave */
    public void method_14051(class_4076 pos, class_3222 player) {
        long key = class_1923.method_8331(pos.method_10263(), pos.method_10260());
        ObjectSet<class_3222> set = field_17453.get(key);
        set.remove(player);
        if (set.isEmpty()) field_17453.remove(key);
    }
}
