/*
 * Holds the three channel identifiers, all in the dalsavik_minimap namespace, that server and
 * client register under for party position sync and waypoint sharing. The byte layouts sent on
 * them are built in ServerPartyTracker.
 */
package net.dalsavik.minimap.network;

import net.minecraft.class_2960;

public class MinimapNetwork {
    // Server -> Client: Sync party member locations and health
    public static final class_2960 S2C_PARTY_TRACKER_SYNC = new class_2960("dalsavik_minimap", "party_sync");

    // Client -> Server: Send custom waypoint to party
    public static final class_2960 C2S_WAYPOINT_SHARE = new class_2960("dalsavik_minimap", "waypoint_share");

    // Server -> Client: Receive shared party waypoint
    public static final class_2960 S2C_WAYPOINT_RECEIVE = new class_2960("dalsavik_minimap", "waypoint_receive");
}
