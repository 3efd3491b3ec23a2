// Stand-in for Fabric API (client command v2): FabricClientCommandSource, the source that client commands run with.
package net.fabricmc.fabric.api.client.command.v2;

/**
 * Declares no methods, unlike Fabric API's, which gives feedback, client, player and world access.
 */
public interface FabricClientCommandSource {
}
