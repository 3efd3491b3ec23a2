// Stand-in for Minecraft 1.20.1 (intermediary names): ClientWorld (the client view of a server world: same block storage, its own client entities).
package net.minecraft;

import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    private final class_3218 serverWorld;

    /** A client world that reads and writes the same blocks and block entities as the server world. */
    public class_638(class_3218 serverWorld) {
        super(serverWorld.method_27983(), true, serverWorld.storage());
        this.serverWorld = serverWorld;
    }

    /** The server world this client world shows. */
    public class_3218 serverWorld() {
        return serverWorld;
    }

    /** getServer: the client has none. */
    @Override
    public MinecraftServer method_8503() {
        return null;
    }

    /**
     * The client's own entities and those of the server world (one process, the same objects); the server's
     * copy of the client's own player is left out, as a real client has only its client player.
     */
    @Override
    public List<class_1297> entityList() {
        List<class_1297> out = super.entityList();
        class_310 client = class_310.method_1551();
        java.util.UUID self = client != null && client.field_1724 != null ? client.field_1724.method_5667() : null;
        for (class_1297 e : serverWorld.entityList()) {
            if (e instanceof class_3222 && e.method_5667().equals(self)) continue;
            if (!out.contains(e)) out.add(e);
        }
        return out;
    }

    /** getPlayers: the client's player objects. */
    @Override
    public List<class_742> method_18456() {
        List<class_742> out = new java.util.ArrayList<>();
        for (class_1297 e : entityList()) if (e instanceof class_742 p) out.add(p);
        return out;
    }

    /** The client ticks its own entities only; the clock is the server's. */
    @Override
    public void tick() {
        tickEntities();
    }
}
