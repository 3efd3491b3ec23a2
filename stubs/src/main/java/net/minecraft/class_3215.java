// Stand-in for Minecraft 1.20.1 (intermediary names): ServerChunkManager (chunk tickets and packets to nearby players).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3215 {
    private final class_3218 world;
    private final List<String> tickets = new ArrayList<>();

    class_3215(class_3218 world) {
        this.world = world;
    }

    /** addTicket: every chunk stays loaded in the stand-in; the ticket is only noted. */
    public <T> void method_17297(class_3230<T> type, class_1923 pos, int radius, T argument) {
        tickets.add(type + " " + pos + " r=" + radius + " " + argument);
    }

    /** sendToNearbyPlayers: the packet goes to every player of the world within 64 blocks of the entity. */
    public void method_18754(class_1297 entity, class_2596<?> packet) {
        for (class_3222 p : world.method_18456()) {
            // This uses a fixed 64-block sphere. Minecraft sends instead to the players tracking
            // the entity.
            if (p.method_5858(entity) < 64.0 * 64.0 && p.field_13987 != null) p.field_13987.method_14364(packet);
        }
    }
}
