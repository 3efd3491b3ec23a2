/*
 * Keeps the server's parties as a map from each member's UUID to their shared Party object, plus a
 * map of pending invitations keyed by invitee. PartyCommand drives invite, accept and leave, which
 * update both maps, and distributeCombatXp reads the same map to find nearby members. A server
 * tick hook calls syncAll every tenth tick, sending each online member their partners as a
 * count-prefixed list of PartyMemberData. leave sends an empty list to clear a client's view.
 */
package net.dalsavik.core.party;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.core.playerdata.PlayerDataManager;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side parties: members share combat XP when near each other, and every half second each
 * online member's client gets the state of the others (PartyClientNetwork).
 */
public final class PartyManager {
    /**
     * Shared with PartyClientNetwork, which registers its receiver on the same id.
     */
    public static final class_2960 PARTY_SYNC_PACKET_ID = new class_2960("dalsavik_core", "party_sync");
    /** Members within this distance of the killer (same world) share its combat XP. */
    private static final double XP_SHARE_RANGE = 64.0;
    /** Each extra member sharing a kill adds this much to the XP pool before it is split. */
    private static final double GROUP_BONUS_PER_MEMBER = 0.2;

    /**
     * Every member of a party maps to the same Party instance, so membership stays consistent only
     * while accept and leave update this map and the Party together.
     */
    private static final Map<UUID, Party> PARTY_OF = new ConcurrentHashMap<>();
    /** Invitations not yet answered: the invited player's id to the inviting player's. */
    private static final Map<UUID, UUID> INVITES = new ConcurrentHashMap<>();
    /**
     * Resolved lazily, once, on the first XP award. It stays null when the class or method cannot
     * be found, and then every award goes to vanilla experience.
     */
    private static Method rpgAddXp;
    private static boolean rpgLookedUp;

    private PartyManager() {
    }

    public static Optional<Party> getParty(UUID playerUuid) {
        return playerUuid == null ? Optional.empty() : Optional.ofNullable(PARTY_OF.get(playerUuid));
    }

    /**
     * Awards combat XP for a kill by this player. Alone (or with no party member nearby) the
     * player gets all of it; otherwise the pool, raised by the group bonus, is split evenly
     * between the player and the members nearby.
     */
    public static void distributeCombatXp(class_3222 player, int amount) {
        if (player == null || amount <= 0) return;
        List<class_3222> sharers = new ArrayList<>();
        sharers.add(player);
        Party party = PARTY_OF.get(player.method_5667());
        MinecraftServer server = player.method_5682();
        if (party != null && server != null) {
            for (UUID id : party.getMembers()) {
                // The killer is already in sharers, so skipping them here avoids counting them
                // twice.
                if (id.equals(player.method_5667())) continue;
                class_3222 member = server.method_3760().method_14602(id);
                // A member shares only when online, passing method_5805, in the same world object
                // as the killer, and within XP_SHARE_RANGE as measured by method_5739.
                if (member != null && member.method_5805() && member.method_37908() == player.method_37908()
                        && member.method_5739(player) <= XP_SHARE_RANGE) {
                    sharers.add(member);
                }
            }
        }
        // Example: 100 XP with two nearby members gives 3 sharers. The pool is 100 × (1 + 0.2 × 2)
        // = 140, split three ways as round(46.67) = 47 each. Math.max keeps every share at least 1
        // for small kills, and a lone killer gets the amount unchanged.
        int share = sharers.size() == 1 ? amount
                : Math.max(1, (int) Math.round(amount * (1.0 + GROUP_BONUS_PER_MEMBER * (sharers.size() - 1)) / sharers.size()));
        for (class_3222 member : sharers) {
            addCombatXp(member, share);
        }
    }

    /** Combat XP goes to the RPG level of the cosmic RPG part when it is present, else to vanilla XP. */
    private static void addCombatXp(class_3222 player, int amount) {
        // The flag is set before trying, so a failed lookup is not retried on later kills.
        if (!rpgLookedUp) {
            rpgLookedUp = true;
            try {
                // Looked up by name at run time, so this code has no compile-time dependency on
                // that class. invoke is called with a null receiver, so the method must be static.
                rpgAddXp = Class.forName("net.dalsavik.cosmicrpg.rpg." + "RpgStatsManager")
                        .getMethod("addXp", class_3222.class, int.class);
            } catch (ReflectiveOperationException | LinkageError e) {
                rpgAddXp = null;
            }
        }
        if (rpgAddXp != null) {
            try {
                // If the reflective call fails, control drops to the vanilla call below, so the XP
                // is still granted.
                rpgAddXp.invoke(null, player, amount);
                return;
            } catch (ReflectiveOperationException e) {
                // falls through to vanilla experience
            }
        }
        player.method_7255(amount);
    }

    /** Records an invitation from the inviter to the target; a newer one replaces it. */
    static void invite(class_3222 inviter, class_3222 target) {
        // Keyed by invitee, so a player holds at most one pending invitation, and a new invitation
        // overwrites the previous inviter.
        INVITES.put(target.method_5667(), inviter.method_5667());
    }

    /**
     * The player accepts the invitation waiting for them and joins the inviter's party, which is
     * formed with the inviter as leader when the inviter has none. Null when no invitation waits
     * or the inviter is offline.
     */
    static Party accept(class_3222 player) {
        // The invitation is removed before the inviter is looked up, so an invitation from an
        // offline inviter is consumed and the method returns null.
        UUID inviterId = INVITES.remove(player.method_5667());
        class_3222 inviter = inviterId == null ? null : player.method_5682().method_3760().method_14602(inviterId);
        if (inviter == null) return null;
        // computeIfAbsent on the inviter's id creates a party only when the inviter has none. For
        // example, if A invites B while A has no party, this creates a party led by A, and B is
        // added next.
        Party party = PARTY_OF.computeIfAbsent(inviterId, id -> new Party(id, inviter.method_5477().getString()));
        party.add(player.method_5667(), player.method_5477().getString());
        // The joiner is mapped to the same object as the inviter, which is what lets getParty on
        // any member return the shared party.
        PARTY_OF.put(player.method_5667(), party);
        return party;
    }

    /**
     * The player leaves their party, and their client is told it has no members; a party left with
     * one member is disbanded the same way. The party left, or null when the player was in none.
     */
    static Party leave(class_3222 player) {
        // Removing the player's mapping first means a null result covers players who were in no
        // party.
        Party party = PARTY_OF.remove(player.method_5667());
        if (party == null) return null;
        party.remove(player.method_5667());
        // The empty list clears the leaver's client view. syncAll skips players who are not in
        // PARTY_OF, so the leaver's client would otherwise keep its last list.
        sendMembers(player, List.of());
        List<UUID> rest = party.getMembers();
        // A party is not kept with a single member: the last one is unmapped too and, when online,
        // told to clear its view.
        if (rest.size() == 1) {
            PARTY_OF.remove(rest.get(0));
            class_3222 last = player.method_5682().method_3760().method_14602(rest.get(0));
            if (last != null) sendMembers(last, List.of());
        }
        return party;
    }

    /** Called from the core entry point: the member sync and the /party command. */
    public static void initialize() {
        PartyCommand.register();
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Every tenth server tick, which is half a second at the normal tick rate.
            if (server.method_3780() % 10 == 0) syncAll(server);
        });
    }

    /** Sends every online member the state of the other members. */
    private static void syncAll(MinecraftServer server) {
        // Only online players receive updates; offline members still appear to the others through
        // describe.
        for (class_3222 player : server.method_3760().method_14571()) {
            Party party = PARTY_OF.get(player.method_5667());
            if (party == null) continue;
            List<PartyMemberData> others = new ArrayList<>();
            for (UUID id : party.getMembers()) {
                if (id.equals(player.method_5667())) continue;
                others.add(describe(server, party, id));
            }
            sendMembers(player, others);
        }
    }

    private static PartyMemberData describe(MinecraftServer server, Party party, UUID id) {
        boolean leader = id.equals(party.getLeader());
        class_3222 member = server.method_3760().method_14602(id);
        // Offline members keep their stored name and are sent with zero position and health, level
        // 1, an empty dimension and isOnline false.
        if (member == null) {
            return new PartyMemberData(id, party.getName(id), 0, 0, 0, 0f, 0f, 1, "", leader, false);
        }
        // The level comes from the member's stored data under that key and defaults to 1 when it
        // is absent.
        int level = PlayerDataManager.getCompound(member, "dalsavik_rpg").getInt("level", 1);
        return new PartyMemberData(id, member.method_5477().getString(), member.method_23317(), member.method_23318(),
                member.method_23321(), member.method_6032(), member.method_6063(), level,
                member.method_37908().method_27983().method_29177().toString(), leader, true);
    }

    private static void sendMembers(class_3222 player, List<PartyMemberData> members) {
        class_2540 buf = PacketByteBufs.create();
        // The count prefix tells PartyClientNetwork how many entries to read; both sides must
        // agree on it.
        buf.method_10804(members.size());
        for (PartyMemberData data : members) {
            data.write(buf);
        }
        ServerPlayNetworking.send(player, PARTY_SYNC_PACKET_ID, buf);
    }
}
