// Stand-in for Minecraft 1.20.1 (intermediary names): ClientPlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * ClientPlayerEntity: the player the client controls. Each tick its {@link class_744} input becomes its
 * movement (forward/sideways, jumping, sneaking).
 */
public class class_746 extends class_742 {
    /** the client */
    protected final class_310 client;
    /** input */
    public class_744 field_3913 = new class_744();

    public class_746(class_310 client, class_638 world, GameProfile profile) {
        super(world, profile);
        this.client = client;
    }

    /** The launcher's form: the client player named by the server player of the session, or "Player". */
    public class_746(class_310 client, class_638 world) {
        this(client, world, profileOf(net.fabricmc.fabric.impl.StandInSession.player));
    }

    private static GameProfile profileOf(class_3222 serverPlayer) {
        if (serverPlayer != null) {
            return serverPlayer.getGameProfile();
        }
        return new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8)), "Player");
    }

    /** Where the server last knew the player: its last movement report, or the server's own teleport. */
    private double lastSentX = Double.NaN;
    private double lastSentY;
    private double lastSentZ;
    private float lastSentYaw;
    private float lastSentPitch;
    private boolean lastOnGround;
    /** Ticks since the last report of the place: at 20 it is reported even unmoved. */
    private int ticksSinceSent;

    /** tick, then the movement report. */
    @Override
    public void method_5773() {
        super.method_5773();
        sendMovementPackets();
    }

    /**
     * sendMovementPackets: where the client moved or turned its player since the last report (or 20 ticks passed
     * since it), the server's player goes (on a vehicle, whose place the server keeps, it turns).
     */
    public void sendMovementPackets() {
        class_3222 server = client != null ? client.method_1562().serverPlayer() : null;
        if (server == null || server.field_13987 == null) {
            return;
        }
        if (method_5765()) { // riding, only the look is reported: the vehicle's place is the server's
            server.method_36456(lastSentYaw = method_36454());
            server.method_36457(lastSentPitch = method_36455());
            return;
        }
        // Minecraft reports a move only past a small distance (squared over 2.0E-4 squared), on a
        // look change or after 20 ticks; this stub reports any exact change of place, look or
        // ground state.
        if (++ticksSinceSent >= 20 || method_23317() != lastSentX || method_23318() != lastSentY || method_23321() != lastSentZ
                || method_36454() != lastSentYaw || method_36455() != lastSentPitch || method_24828() != lastOnGround) {
            server.field_13987.onPlayerMove(method_23317(), method_23318(), method_23321(), method_36454(), method_36455(), method_24828());
            rememberSent(server);
        }
    }

    /** Whether the server's player stands or looks elsewhere than the client last reported (the server moved it). */
    public boolean movedByServer(class_3222 server) {
        return server.method_23317() != lastSentX || server.method_23318() != lastSentY || server.method_23321() != lastSentZ
                || server.method_36454() != lastSentYaw || server.method_36455() != lastSentPitch;
    }

    /** The server's teleport: the player goes where the server's is, and that is what the server knows. */
    public void onServerTeleport(class_3222 server) {
        method_5808(server.method_23317(), server.method_23318(), server.method_23321(), server.method_36454(), server.method_36455());
        rememberSent(server);
    }

    private void rememberSent(class_3222 server) {
        ticksSinceSent = 0;
        lastSentX = server.method_23317();
        lastSentY = server.method_23318();
        lastSentZ = server.method_23321();
        lastSentYaw = server.method_36454();
        lastSentPitch = server.method_36455();
        lastOnGround = method_24828();
    }

    /** closeHandledScreen: the server closes its handler too (as the close packet tells it), then the screen closes. */
    @Override
    public void method_7346() {
        class_3222 server = client != null ? client.method_1562().serverPlayer() : null;
        if (server != null) {
            server.onClientClosedScreen(field_7512.field_7763);
            // the server's slot updates empty the client's crafting grid as the server's was
            if (field_7512 == field_7498) field_7498.method_7595(this);
        }
        closeScreen();
    }

    /** closeScreen: the handler and the screen close here only. */
    public void closeScreen() {
        super.method_7346();
        if (client != null) {
            client.method_1507(null);
        }
    }

    /**
     * tickMovement: the input becomes movement (slowed while sneaking or crawling); a sneaking player stops
     * sprinting; then the living entity's movement.
     */
    @Override
    public void method_6007() {
        boolean jumpKey = client != null && client.field_1690 != null && client.field_1690.field_1903 != null && client.field_1690.field_1903.method_1434();
        boolean sneakKey = client != null && client.field_1690 != null && client.field_1690.field_1832 != null && client.field_1690.field_1832.method_1434();
        boolean sneaking = field_3913.sneaking || sneakKey;
        // The slowdown is fixed at 0.3 here; Minecraft adds 0.15 per Swift Sneak level, up to 1.
        field_3913.tick(sneaking || method_18376() == class_4050.field_18079, 0.3f);
        setSneaking(sneaking);
        field_3913.field_3904 = jumpKey;
        setJumping(jumpKey);
        if (this.method_5715() && method_5624()) {
            method_5728(false);
        }
        this.field_6212 = field_3913.field_3907;
        this.field_6250 = field_3913.field_3905;
        method_6125((float) method_26825(class_5134.field_23719) * (method_5624() ? 1.3f : 1.0f));
        super.method_6007();
    }
}
