// Stand-in for Minecraft 1.20.1 (intermediary names): ServerPlayNetworkHandler (a player's connection; in one process, packets go to the player's client).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_3244 {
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

    /**
     * onChatMessage: a chat line from the player's client. One that starts with '/' is a command, run as the player
     * (an operator, as the launcher's player is); any other is broadcast to every player.
     */
    public void onChatMessage(String message) {
        net.minecraft.server.MinecraftServer server = field_14140.method_5682();
        if (message.startsWith("/")) {
            // Commands run at level 4 whatever the player's operator level; Minecraft uses the
            // player's own level and gets commands in a separate packet.
            server.method_3734().method_44252(class_2168.forEntity(field_14140, 4), message.substring(1));
        } else {
            server.method_3760().broadcast(new class_7471(class_2561.method_43470(message)), field_14140, new class_2556.class_7602());
        }
    }

    /** sendPacket: kept, and handed to the player's client. */
    @SuppressWarnings("unchecked")
    public void method_14364(class_2596<?> packet) {
        if (sent.size() >= 256) sent.remove(0);
        sent.add(packet);
        class_634 client = client();
        if (client != null) {
            ((class_2596<class_2602>) packet).apply(client);
        }
    }

    /** The network handler of the client that plays this player (the one client of the session), or null. */
    public class_634 client() {
        class_310 client = net.fabricmc.fabric.impl.StandInSession.client;
        if (client == null || client.field_1724 == null || !client.field_1724.method_5667().equals(field_14140.method_5667())) {
            return null;
        }
        return client.method_1562();
    }

    /** Whether the server teleported the player in the move of the report at hand; whether a report came since its last tick. */
    public boolean teleported, reported;

    /**
     * onPlayerMove: the client's movement report. A step (under ten blocks) moves the player against the blocks
     * (stepping on and into them, falling); a longer way puts it there, as a teleport. Then, unless that move
     * teleported it (a portal), it stands, turns and touches the ground as the client says, and its fall is handled
     * (handleFall).
     */
    public void onPlayerMove(double x, double y, double z, float yaw, float pitch, boolean onGround) {
        class_3222 player = field_14140;
        reported = true;
        teleported = false;
        class_243 step = new class_243(x - player.method_23317(), y - player.method_23318(), z - player.method_23321());
        if (step.method_1027() < 100.0) {
            player.method_5784(class_1313.field_6308, step);
            if (teleported) return;
        } else {
            // A move of ten blocks or more is accepted as a jump; Minecraft rejects a too-fast
            // move and sends the player back.
            player.field_6017 = 0.0f;
        }
        player.method_5814(x, y, z);
        player.method_36456(yaw);
        player.method_36457(pitch);
        player.method_24830(onGround);
        player.method_14207(x, y, z, onGround);
    }

    /** The packets sent lately (bounded). */
    public List<class_2596<?>> sentPackets() {
        return Collections.unmodifiableList(sent);
    }
}
