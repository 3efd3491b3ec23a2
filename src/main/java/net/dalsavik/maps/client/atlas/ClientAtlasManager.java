/*
 * Holds the client's copy of the atlas state in static fields shared by every caller: unspent
 * points, allocated node ids and completed objective ids. A global receiver replaces the whole
 * copy on each server sync. Screens read it through the query methods to colour nodes and decide
 * which clicks to send.
 */
package net.dalsavik.maps.client.atlas;

import java.util.HashSet;
import java.util.Set;

import net.dalsavik.maps.atlas.AtlasNodeDefinition;
import net.dalsavik.maps.atlas.AtlasTreeRegistry;
import net.dalsavik.maps.network.AtlasNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Client-side cache utility for tracking synchronized Atlas settings and triggers.
 */
@Environment(EnvType.CLIENT)
public final class ClientAtlasManager {
    private static int unallocatedPoints = 0;
    private static final Set<String> allocatedNodes = new HashSet<>();
    private static final Set<String> completedObjectives = new HashSet<>();

    public static void initialize() {
        ClientPlayNetworking.registerGlobalReceiver(AtlasNetwork.S2C_SYNC_ATLAS, (client, handler, buf, responseSender) -> {
            int points = buf.readInt();
            int nodeCount = buf.readInt();
            Set<String> nodes = new HashSet<>();
            for (int i = 0; i < nodeCount; i++) {
                // The buffer layout is an int of points, then an int count followed by that many
                // strings, then a second count and its strings, each string read with a limit
                // argument of 64.
                nodes.add(buf.method_10800(64));
            }
            int objCount = buf.readInt();
            Set<String> objs = new HashSet<>();
            for (int i = 0; i < objCount; i++) {
                objs.add(buf.method_10800(64));
            }

            // Parsing runs in the networking callback, but the shared fields are only replaced
            // inside client.execute, on the client thread that also renders. Each sync clears and
            // refills the sets rather than merging into them.
            client.execute(() -> {
                unallocatedPoints = points;
                allocatedNodes.clear();
                allocatedNodes.addAll(nodes);
                completedObjectives.clear();
                completedObjectives.addAll(objs);
            });
        });
    }

    public static int getUnallocatedPoints() { return unallocatedPoints; }
    public static boolean isAllocated(String nodeId) { return allocatedNodes.contains(nodeId); }

    /**
     * Determines if a node is eligible to be allocated (has points, and hasn't been taken, and connects via allocated parent).
     */
    public static boolean canAllocate(String nodeId) {
        if (allocatedNodes.contains(nodeId)) return false;
        if (unallocatedPoints <= 0) return false;

        AtlasNodeDefinition def = AtlasTreeRegistry.getNode(nodeId);
        if (def == null) return false;

        // Check prerequisites (must have at least one allocated parent node)
        for (String prereq : def.prerequisites()) {
            if (allocatedNodes.contains(prereq)) {
                return true;
            }
        }
        return false;
    }
}
