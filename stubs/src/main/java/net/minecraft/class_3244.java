// Stand-in for Minecraft 1.20.1 (intermediary names): ServerPlayNetworkHandler (a player's connection; in one process, packets go to a sink the launcher sets).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class class_3244 {
    /** Where every handler hands its packets (the client side, when the launcher joins one). */
    public static Consumer<class_2596<?>> clientSink;

    /** The player. */
    public class_3222 field_14140;
    private final List<class_2596<?>> sent = new ArrayList<>();

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }

    /** getPlayer */
    public class_3222 method_32311() {
        return field_14140;
    }

    /** sendPacket */
    public void method_14364(class_2596<?> packet) {
        if (sent.size() >= 256) sent.remove(0);
        sent.add(packet);
        if (clientSink != null) clientSink.accept(packet);
    }

    /** The network handler of the client that plays this player (the one client of the session), or null. */
    public class_634 client() {
        class_310 client = net.fabricmc.fabric.impl.StandInSession.client;
        if (client == null || client.field_1724 == null || !client.field_1724.method_5667().equals(field_14140.method_5667())) {
            return null;
        }
        return client.method_1562();
    }

    /** The packets sent lately (bounded). */
    public List<class_2596<?>> sentPackets() {
        return Collections.unmodifiableList(sent);
    }
}
