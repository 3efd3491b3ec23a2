// Stand-in for Minecraft 1.20.1 (intermediary names): ClientWorld (the client view of a server world: same block storage, its own copies of the entities its player tracks).
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    private final class_3218 serverWorld;
    /** The client's copy of each server entity of the world that the client's server player tracks, by the server's entity. */
    private final Map<class_1297, class_1297> copies = new LinkedHashMap<>();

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
     * The client's entities: its copies of the server world's entities and those it spawned itself, and its player
     * (the server's copy of this client's player is not copied: the client has its own).
     */
    @Override
    public List<class_1297> entityList() {
        List<class_1297> out = super.entityList();
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 != null && client.field_1724.method_37908() == this) out.add(client.field_1724);
        return out;
    }

    /**
     * What the server's entity packets bring: a server entity that the client's server player starts tracking gets
     * its client copy, made from its type on this world with its id and uuid; each copy takes the place, look, velocity
     * and tracked data of its server entity; the copy of a server entity that is no longer tracked (beyond range, or
     * gone: removed, a player that left or respawned; or in another world) is dropped.
     */
    public void syncEntities() {
        class_310 client = class_310.method_1551();
        class_3222 self = client != null ? client.method_1562().serverPlayer() : null;
        Set<class_1297> present = new LinkedHashSet<>(serverWorld.entityList());
        present.removeIf(theirs -> !serverWorld.trackers(theirs).contains(self));
        for (class_1297 theirs : present) {
            if (copies.containsKey(theirs)) continue;
            class_1297 copy = theirs instanceof class_3222 other ? new OtherPlayer(this, other.getGameProfile())
                    : theirs.method_5864() == null ? null : theirs.method_5864().method_5883(this);
            if (copy == null) continue;
            copy.setId(theirs.method_5628());
            copy.method_5826(theirs.method_5667());
            copy.method_5808(theirs.method_23317(), theirs.method_23318(), theirs.method_23321(), theirs.method_36454(), theirs.method_36455());
            copies.put(theirs, copy);
            method_8649(copy);
        }
        for (Iterator<Map.Entry<class_1297, class_1297>> it = copies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<class_1297, class_1297> entry = it.next();
            if (!present.contains(entry.getKey()) || entry.getKey().method_37908() != serverWorld) {
                entry.getValue().method_31472();
                it.remove();
            } else {
                entry.getValue().mirror(entry.getKey());
            }
        }
    }

    /** The client's copy of a server entity of its world, or null (for null too). */
    public class_1297 copyOf(class_1297 theirs) {
        return copies.get(theirs);
    }

    /** getPlayers: the client's player objects. */
    @Override
    public List<class_742> method_18456() {
        List<class_742> out = new java.util.ArrayList<>();
        for (class_1297 e : entityList()) if (e instanceof class_742 p) out.add(p);
        return out;
    }

    /** The client ticks its own entities (its copies among them); the clock is the server's. */
    @Override
    public void tick() {
        // Unlike Minecraft, whose client world tick advances the world border, time and chunk
        // manager while the client calls tickEntities separately, this stub's tick only ticks the
        // entities.
        tickEntities();
    }

    /** OtherClientPlayerEntity: another player of the server, as this client holds it. */
    private static final class OtherPlayer extends class_742 {
        OtherPlayer(class_638 world, com.mojang.authlib.GameProfile profile) {
            super(world, profile);
        }

        /** The equipment packets bring the other player's held and worn stacks. */
        @Override
        public void mirror(class_1297 server) {
            super.mirror(server);
            for (class_1304 slot : class_1304.values()) {
                class_1799 theirs = ((class_1657) server).method_6118(slot);
                if (!class_1799.method_7973(method_6118(slot), theirs)) method_5673(slot, theirs.method_7972());
            }
        }
    }
}
