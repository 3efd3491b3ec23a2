// Stand-in for Minecraft 1.20.1 (intermediary names): ClientPlayerInteractionManager.
package net.minecraft;

/**
 * ClientPlayerInteractionManager: the client's actions sent to the server. In this one process they reach the
 * connected server player's open screen handler (or, without one, the client player's).
 */
public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    /**
     * clickSlot: the click goes to the client's handler at once, then (as the click packet) to the server player's
     * handler of the same sync id, whose result the client then takes.
     */
    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        if (player.field_7512.field_7763 == syncId) {
            player.field_7512.method_7593(slotId, button, actionType, player);
        }
        class_3222 serverPlayer = net.fabricmc.fabric.impl.StandInSession.player;
        // Unlike Minecraft, whose clickSlot warns and stops when the sync id is not the client's
        // open handler's, this stub still clicks a matching server handler, directly rather than
        // by packet.
        if (serverPlayer != null && serverPlayer != player && serverPlayer.field_7512.field_7763 == syncId) {
            serverPlayer.field_7512.method_7593(slotId, button, actionType, serverPlayer);
        }
    }

    /** clickButton: presses the button of the player's open screen handler with the sync id. */
    public void method_2900(int syncId, int buttonId) {
        class_3222 serverPlayer = net.fabricmc.fabric.impl.StandInSession.player;
        if (serverPlayer != null && serverPlayer.field_7512 != null && serverPlayer.field_7512.field_7763 == syncId) {
            serverPlayer.field_7512.method_7604(serverPlayer, buttonId);
            return;
        }
        class_746 player = client.field_1724;
        if (player != null && player.field_7512 != null && player.field_7512.field_7763 == syncId) {
            player.field_7512.method_7604(player, buttonId);
        }
    }
}
