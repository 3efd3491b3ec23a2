/*
 * Holds one party's membership as an insertion-ordered map from member UUID to last known name,
 * plus a leader id. Every access is synchronized on the party object, and getMembers returns a
 * copy, so callers can iterate while the party changes.
 */
package net.dalsavik.core.party;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** A group of players with a leader; members keep their place while offline. */
public class Party {
    /** Member ids in joining order, with the name each had when last seen. */
    private final Map<UUID, String> members = new LinkedHashMap<>();
    /**
     * Replaced by remove when the leader leaves and others remain.
     */
    private UUID leader;

    Party(UUID leader, String leaderName) {
        this.leader = leader;
        members.put(leader, leaderName);
    }

    public synchronized boolean isMember(UUID uuid) {
        return uuid != null && members.containsKey(uuid);
    }

    synchronized UUID getLeader() {
        return leader;
    }

    synchronized List<UUID> getMembers() {
        return new ArrayList<>(members.keySet());
    }

    synchronized String getName(UUID uuid) {
        // Returns "?" for ids not in the party, so callers always get some name.
        return members.getOrDefault(uuid, "?");
    }

    synchronized void add(UUID uuid, String name) {
        members.put(uuid, name);
    }

    /** Removes a member; when the leader leaves, the member who joined next leads. */
    synchronized void remove(UUID uuid) {
        members.remove(uuid);
        // LinkedHashMap iterates in insertion order, so the first remaining key is the
        // longest-standing member. When no members are left, the old leader id stays.
        if (uuid.equals(leader) && !members.isEmpty()) leader = members.keySet().iterator().next();
    }
}
