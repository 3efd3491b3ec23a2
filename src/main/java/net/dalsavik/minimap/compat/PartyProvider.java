/*
 * Merges party members from three sources into one list keyed by UUID. Core party data comes
 * first, then members pushed in through updateServerTracked. Only when both yield nothing does it
 * fall back to players in the same scoreboard team as client.field_1724. Earlier sources win,
 * because server-tracked entries are added only for UUIDs not yet present. The server-tracked list
 * is static shared state, and both access paths synchronize on the list itself.
 */
package net.dalsavik.minimap.compat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_270;
import net.minecraft.class_310;
import net.minecraft.class_742;

/**
 * Party Provider combiner.
 * Merges Core party data, server-tracked members and scoreboard teammates.
 */
@Environment(EnvType.CLIENT)
public class PartyProvider {

    /**
     * Written only through updateServerTracked and read in getPartyMembers, both while holding the
     * lock on this list.
     */
    private static final List<MapPartyMember> SERVER_TRACKED_MEMBERS = new ArrayList<>();

    /**
     * Replaces the list of server-tracked party members.
     */
    public static void updateServerTracked(List<MapPartyMember> members) {
        synchronized (SERVER_TRACKED_MEMBERS) {
            // Clear and addAll run under one lock, so a reader never sees the list half replaced.
            // Passing null just empties it, and elements are stored by reference.
            SERVER_TRACKED_MEMBERS.clear();
            if (members != null) {
                SERVER_TRACKED_MEMBERS.addAll(members);
            }
        }
    }

    /**
     * Gets merged Party members.
     */
    public static List<MapPartyMember> getPartyMembers(class_310 client) {
        // LinkedHashMap keeps insertion order, so the result lists Core members first, then
        // server-tracked ones. A repeated UUID within the Core list replaces the value but keeps
        // its first position.
        Map<UUID, MapPartyMember> map = new LinkedHashMap<>();

        // 1. Check Core client network if installed
        if (CorePartyBridge.isAvailable()) {
            List<MapPartyMember> coreList = CorePartyBridge.getMembers();
            for (MapPartyMember m : coreList) {
                map.put(m.uuid, m);
            }
        }

        // 2. Add server-tracked members not already present
        synchronized (SERVER_TRACKED_MEMBERS) {
            for (MapPartyMember m : SERVER_TRACKED_MEMBERS) {
                // Core data takes precedence: a server-tracked entry whose UUID is already present
                // is ignored, not merged.
                if (!map.containsKey(m.uuid)) {
                    map.put(m.uuid, m);
                }
            }
        }

        // 3. Fall back to scoreboard team members if no party is known
        if (map.isEmpty() && client != null && client.field_1724 != null && client.field_1687 != null) {
            class_270 playerTeam = client.field_1724.method_5781();
            if (playerTeam != null) {
                for (class_742 p : client.field_1687.method_18456()) {
                    // Teams are compared by reference, and field_1724 itself is skipped so it is
                    // not listed as its own teammate.
                    if (p != client.field_1724 && p.method_5781() == playerTeam) {
                        // Team entries are always built with isLeader false and isOnline true.
                        map.put(p.method_5667(), new MapPartyMember(
                                p.method_5667(),
                                p.method_5477().getString(),
                                p.method_23317(),
                                p.method_23318(),
                                p.method_23321(),
                                p.method_36454(),
                                p.method_6032(),
                                p.method_6063(),
                                p.field_7520,
                                p.method_37908().method_27983().method_29177().toString(),
                                false,
                                true
                        ));
                    }
                }
            }
        }

        // A fresh ArrayList is returned, so callers may modify it without touching the map or the
        // shared list.
        return new ArrayList<>(map.values());
    }
}
