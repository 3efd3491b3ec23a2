/*
 * Builds and sends client-to-server packets for node allocation, refunds, tree resets, choice
 * selection, respec and mastery points. Every method creates a fresh buffer from PacketByteBufs,
 * writes its arguments in a fixed order (method_10814 for strings, writeInt for integers) and
 * sends it under a packet id taken from CosmicNetwork. The write order in each method is the
 * payload layout, so the reading side must take the fields in that same order. No method keeps
 * state between calls or waits for a reply.
 */
package net.dalsavik.cosmicattributes.client;

import net.dalsavik.core.gear.ArmorArchetype;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.cosmicattributes.network.CosmicNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;

/**
 * Client-side helpers to send packets to the server and request updates.
 */
@Environment(EnvType.CLIENT)
public class CosmicClientNetwork {

    /**
     * The payload holds only the node id; which tree it belongs to is implied by
     * ALLOCATE_NODE_PACKET_ID alone.
     */
    public static void sendAllocateNode(String nodeId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(nodeId);
        ClientPlayNetworking.send(CosmicNetwork.ALLOCATE_NODE_PACKET_ID, buf);
    }

    /**
     * Sends an empty buffer, so the packet id itself is the whole request.
     */
    public static void sendRespec() {
        class_2540 buf = PacketByteBufs.create();
        ClientPlayNetworking.send(CosmicNetwork.RESPEC_PACKET_ID, buf);
    }

    // ── Gear Skill Tree — Allocate ────────────────────────────────────────────

    public static void sendAllocateGearNode(ArmorArchetype archetype, String nodeId) {
        // The archetype is sent as its enum name(), so renaming an ArmorArchetype constant changes
        // the string on the wire. A null archetype throws NullPointerException here, before
        // anything is sent.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(archetype.name());
        buf.method_10814(nodeId);
        ClientPlayNetworking.send(CosmicNetwork.ALLOCATE_GEAR_NODE_PACKET_ID, buf);
    }

    // ── Gear Skill Tree — Refund ──────────────────────────────────────────────

    public static void sendRefundGearNode(ArmorArchetype archetype, String nodeId) {
        // Same layout as the gear allocate packet (archetype name, then node id), so only the
        // packet id tells the two apart.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(archetype.name());
        buf.method_10814(nodeId);
        ClientPlayNetworking.send(CosmicNetwork.REFUND_GEAR_NODE_PACKET_ID, buf);
    }

    // ── Gear Skill Tree — Reset ───────────────────────────────────────────────

    public static void sendResetGearTree(ArmorArchetype archetype) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(archetype.name());
        ClientPlayNetworking.send(CosmicNetwork.RESET_GEAR_TREE_PACKET_ID, buf);
    }

    // ── Weapon Tree — Allocate (C2S) ──────────────────────────────────────────

    public static void sendAllocateWeaponNode(WeaponType weaponType, String nodeId) {
        // Weapon packets mirror the gear ones with the WeaponType name() written first; for
        // example, allocate writes the name and then the node id.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(weaponType.name());
        buf.method_10814(nodeId);
        ClientPlayNetworking.send(CosmicNetwork.ALLOCATE_WEAPON_NODE_PACKET_ID, buf);
    }

    // ── Weapon Tree — Refund (C2S) ────────────────────────────────────────────

    public static void sendRefundWeaponNode(WeaponType weaponType, String nodeId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(weaponType.name());
        buf.method_10814(nodeId);
        ClientPlayNetworking.send(CosmicNetwork.REFUND_WEAPON_NODE_PACKET_ID, buf);
    }

    // ── Weapon Tree — Reset (C2S) ─────────────────────────────────────────────

    public static void sendResetWeaponTree(WeaponType weaponType) {
        // Writes only the weapon type name, with no node id.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(weaponType.name());
        ClientPlayNetworking.send(CosmicNetwork.RESET_WEAPON_TREE_PACKET_ID, buf);
    }

    // ── Weapon Tree — Select Choice (C2S) ────────────────────────────────────

    public static void sendSelectWeaponChoice(WeaponType weaponType, String choiceNodeId, int choiceIndex) {
        // Choice packets add an int after the two strings. choiceIndex is written as given with no
        // range check here, so a negative or out-of-range index reaches the server unchanged.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(weaponType.name());
        buf.method_10814(choiceNodeId);
        buf.writeInt(choiceIndex);
        ClientPlayNetworking.send(CosmicNetwork.SELECT_WEAPON_CHOICE_PACKET_ID, buf);
    }

    // ── Gear Skill Tree — Select Choice (C2S) ────────────────────────────────

    public static void sendSelectGearChoice(ArmorArchetype archetype, String choiceNodeId, int choiceIndex) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(archetype.name());
        buf.method_10814(choiceNodeId);
        buf.writeInt(choiceIndex);
        ClientPlayNetworking.send(CosmicNetwork.SELECT_GEAR_CHOICE_PACKET_ID, buf);
    }

    // ── Profession Tree — Select Choice (C2S) ────────────────────────────────

    public static void sendSelectProfessionChoice(String profId, String choiceNodeId, int choiceIndex) {
        // Profession packets write profId as the plain string passed in, in place of an enum name;
        // a null profId is not replaced here.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(profId);
        buf.method_10814(choiceNodeId);
        buf.writeInt(choiceIndex);
        ClientPlayNetworking.send(CosmicNetwork.SELECT_PROFESSION_CHOICE_PACKET_ID, buf);
    }

    // ── Profession Tree — Allocate (C2S) ─────────────────────────────────────

    public static void sendAllocateProfessionNode(String profId, String nodeId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(profId);
        buf.method_10814(nodeId);
        ClientPlayNetworking.send(CosmicNetwork.ALLOCATE_PROFESSION_NODE_PACKET_ID, buf);
    }

    // ── Profession Tree — Refund (C2S) ───────────────────────────────────────

    public static void sendRefundProfessionNode(String profId, String nodeId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(profId);
        buf.method_10814(nodeId);
        ClientPlayNetworking.send(CosmicNetwork.REFUND_PROFESSION_NODE_PACKET_ID, buf);
    }

    // ── Profession Tree — Reset (C2S) ────────────────────────────────────────

    public static void sendResetProfessionTree(String profId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(profId);
        ClientPlayNetworking.send(CosmicNetwork.RESET_PROFESSION_TREE_PACKET_ID, buf);
    }

    // ── Mastery Points — Add (C2S) ────────────────────────────────────────────

    public static void sendAddMasteryPoints(String category, String groupId, int amount) {
        // Unlike the other senders, this one replaces a null category or groupId with an empty
        // string, so two strings are always written before amount. amount itself is sent as given,
        // including zero or negative values.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(category != null ? category : "");
        buf.method_10814(groupId != null ? groupId : "");
        buf.writeInt(amount);
        ClientPlayNetworking.send(CosmicNetwork.ADD_MASTERY_POINTS_PACKET_ID, buf);
    }

    // ── Mastery Points — Request Sync (C2S) ──────────────────────────────────

    public static void sendRequestMasterySync() {
        // Like respec, the payload is empty and the packet id alone asks for a sync.
        class_2540 buf = PacketByteBufs.create();
        ClientPlayNetworking.send(CosmicNetwork.REQUEST_MASTERY_SYNC_PACKET_ID, buf);
    }
}
