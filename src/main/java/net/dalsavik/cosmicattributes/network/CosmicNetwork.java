/*
 * Registers the server-side receivers for sixteen client-to-server channels covering the base stat
 * tree, the armor, weapon and profession mastery trees, an admin point grant and a mastery resync.
 * Most handlers follow one path: read the payload on the receiving thread, hand a task to the
 * server with server.execute, drop it if the player fails the state checks, turn the group name
 * into an enum where one is used, and call the matching manager. Exceptions inside the task are
 * caught and discarded, so a malformed or rejected request changes nothing and sends no reply. All
 * state lives in the manager classes; this class holds only the channel ids.
 */
package net.dalsavik.cosmicattributes.network;

import net.dalsavik.core.gear.ArmorArchetype;
import net.dalsavik.core.gear.GearMasteryManager;
import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.core.profession.ProfessionMasteryManager;
import net.dalsavik.cosmicattributes.attribute.CosmicStatsManager;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;

/**
 * Holds no instance state; only the static channel ids and the static registration method are
 * used.
 */
public class CosmicNetwork {
    /**
     * Every channel shares the "dalsavik_attributes" namespace; a client must send on exactly
     * these paths for a receiver below to fire.
     */
    public static final class_2960 ALLOCATE_NODE_PACKET_ID = new class_2960("dalsavik_attributes", "allocate_node");
    public static final class_2960 RESPEC_PACKET_ID = new class_2960("dalsavik_attributes", "respec_stats");
    public static final class_2960 ALLOCATE_GEAR_NODE_PACKET_ID = new class_2960("dalsavik_attributes", "allocate_gear_node");
    public static final class_2960 REFUND_GEAR_NODE_PACKET_ID = new class_2960("dalsavik_attributes", "refund_gear_node");
    public static final class_2960 RESET_GEAR_TREE_PACKET_ID = new class_2960("dalsavik_attributes", "reset_gear_tree");

    // --- Weapon and Shield Tree Packets ---
    public static final class_2960 ALLOCATE_WEAPON_NODE_PACKET_ID = new class_2960("dalsavik_attributes", "allocate_weapon_node");
    public static final class_2960 REFUND_WEAPON_NODE_PACKET_ID = new class_2960("dalsavik_attributes", "refund_weapon_node");
    public static final class_2960 RESET_WEAPON_TREE_PACKET_ID = new class_2960("dalsavik_attributes", "reset_weapon_tree");
    /**
     * Both choice channels carry a group name, a node id and a trailing int index, one field more
     * than the allocate and refund channels.
     */
    public static final class_2960 SELECT_WEAPON_CHOICE_PACKET_ID = new class_2960("dalsavik_attributes", "select_weapon_choice");
    public static final class_2960 SELECT_GEAR_CHOICE_PACKET_ID =new class_2960("dalsavik_attributes",
            "select_gear_choice");

    // Profession System Packets  ---
    public static final class_2960 SELECT_PROFESSION_CHOICE_PACKET_ID =new class_2960("dalsavik_attributes",
            "select_profession_choice");
    public static final class_2960 ALLOCATE_PROFESSION_NODE_PACKET_ID =new class_2960("dalsavik_attributes",
            "allocate_profession_node");
    public static final class_2960 REFUND_PROFESSION_NODE_PACKET_ID =new class_2960("dalsavik_attributes",
            "refund_profession_node");
    public static final class_2960 RESET_PROFESSION_TREE_PACKET_ID =new class_2960("dalsavik_attributes",
            "reset_profession_tree");

    // --- OPERATOR ADMIN PACKET ---
    public static final class_2960 ADD_MASTERY_POINTS_PACKET_ID =new class_2960("dalsavik_attributes",
            "add_mastery_points");

    /**
     * Its payload carries nothing that the receiver reads; any packet on this channel triggers the
     * resync.
     */
    public static final class_2960 REQUEST_MASTERY_SYNC_PACKET_ID =new class_2960("dalsavik_attributes",
            "request_mastery_sync");

    /**
     * Must run before clients send on these channels, since each id only gets a handler through
     * the calls below.
     */
    public static void initializeServerReceivers() {

        ServerPlayNetworking.registerGlobalReceiver(ALLOCATE_NODE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            // An empty payload is dropped before any read; this check only rules out an empty
            // buffer, not one that ends partway through the fields.
            if (buf.readableBytes() < 1) return;
            // The buffer is read here, before the hand-off, so the task captures only plain
            // values; the string read is given a bound of 64.
            String nodeId = buf.method_10800(64);

            // The manager call runs on the server thread rather than the receiving thread, so
            // player and tree state are only changed from one thread.
            server.execute(() -> {
                // Returns early when player is null, method_31481 is true or method_5805 is false;
                // the check runs inside the task because the player's state can change between
                // receipt and execution.
                if (player == null || player.method_31481() || !player.method_5805()) return;
                CosmicStatsManager.allocateNode(player, nodeId);
            });
        });

        // Respec reads no payload, so even an empty packet resets the base stats.
        ServerPlayNetworking.registerGlobalReceiver(RESPEC_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            server.execute(() -> {
                if (player == null || player.method_31481() || !player.method_5805()) return;
                CosmicStatsManager.respec(player);
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(ALLOCATE_GEAR_NODE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            if (buf.readableBytes() < 1) return;
            // The group name gets a bound of 32 and the node id 64, and they are read in that
            // order, so the client must write them in the same order.
            String archStr = buf.method_10800(32);
            String nodeId = buf.method_10800(64);

            server.execute(() -> {
                if (player == null || player.method_31481() || !player.method_5805()) return;
                try {
                    // The name is upper-cased before the enum lookup, so the client may send any
                    // case; a name with no matching constant makes valueOf throw and the catch
                    // drops the request.
                    ArmorArchetype arch = ArmorArchetype.valueOf(archStr.toUpperCase());
                    GearMasteryManager.allocateNode(player, arch, nodeId);
                } catch (Exception ignored) {}
            });
        });

        // Same payload and parsing as the allocate receiver above; only the manager call differs.
        ServerPlayNetworking.registerGlobalReceiver(REFUND_GEAR_NODE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            if (buf.readableBytes() < 1) return;
            String archStr = buf.method_10800(32);
            String nodeId = buf.method_10800(64);

            server.execute(() -> {
                if (player == null || player.method_31481() || !player.method_5805()) return;
                try {
                    ArmorArchetype arch = ArmorArchetype.valueOf(archStr.toUpperCase());
                    GearMasteryManager.refundNode(player, arch, nodeId);
                } catch (Exception ignored) {}
            });
        });

        // Reset carries only the archetype name, so it needs one string where allocate and refund
        // need two.
        ServerPlayNetworking.registerGlobalReceiver(RESET_GEAR_TREE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            if (buf.readableBytes() < 1) return;
            String archStr = buf.method_10800(32);

            server.execute(() -> {
                if (player == null || player.method_31481() || !player.method_5805()) return;
                try {
                    ArmorArchetype arch = ArmorArchetype.valueOf(archStr.toUpperCase());
                    GearMasteryManager.resetGearTree(player, arch);
                } catch (Exception ignored) {}
            });
        });

        // --- Receivers for Weapons & Shields ---
        ServerPlayNetworking.registerGlobalReceiver(ALLOCATE_WEAPON_NODE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            // The weapon receivers mirror the armor ones but resolve WeaponType; "shield" becomes
            // "SHIELD" and reaches the WeaponType.SHIELD tree.
            if (buf.readableBytes() < 1) return;
            String wTypeStr = buf.method_10800(32);
            String nodeId = buf.method_10800(64);

            server.execute(() -> {
                if (player == null || player.method_31481() || !player.method_5805()) return;
                try {
                    WeaponType wType = WeaponType.valueOf(wTypeStr.toUpperCase());
                    WeaponMasteryManager.allocateNode(player, wType, nodeId);
                } catch (Exception ignored) {}
            });
        });

        // Reads the same two strings as weapon allocation and passes them to refundNode.
        ServerPlayNetworking.registerGlobalReceiver(REFUND_WEAPON_NODE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            if (buf.readableBytes() < 1) return;
            String wTypeStr = buf.method_10800(32);
            String nodeId = buf.method_10800(64);

            server.execute(() -> {
                if (player == null || player.method_31481() || !player.method_5805()) return;
                try {
                    WeaponType wType = WeaponType.valueOf(wTypeStr.toUpperCase());
                    WeaponMasteryManager.refundNode(player, wType, nodeId);
                } catch (Exception ignored) {}
            });
        });

        // Only the weapon type is read; the whole tree for that type is handed to resetWeaponTree.
        ServerPlayNetworking.registerGlobalReceiver(RESET_WEAPON_TREE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            if (buf.readableBytes() < 1) return;
            String wTypeStr = buf.method_10800(32);

            server.execute(() -> {
                if (player == null || player.method_31481() || !player.method_5805()) return;
                try {
                    WeaponType wType = WeaponType.valueOf(wTypeStr.toUpperCase());
                    WeaponMasteryManager.resetWeaponTree(player, wType);
                } catch (Exception ignored) {}
            });
        });

        // --- Receiver for Weapons Choices ---
        ServerPlayNetworking.registerGlobalReceiver(SELECT_WEAPON_CHOICE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            if (buf.readableBytes() < 1) return;
            String wTypeStr = buf.method_10800(32);
            String choiceNodeId = buf.method_10800(64);
            // The index comes straight from the packet with no range check here; any bounds
            // handling is left to setChoice, and an exception it throws is swallowed below.
            int choiceIdx = buf.readInt();

            server.execute(() -> {
                if (player == null || player.method_31481() || !player.method_5805()) return;
                try {
                    // Fully qualified names here resolve to the same WeaponType and
                    // WeaponMasteryManager as the imports.
                    net.dalsavik.core.gear.WeaponType wType = net.dalsavik.core.gear.WeaponType.valueOf(wTypeStr.toUpperCase());
                    net.dalsavik.core.gear.WeaponMasteryManager.setChoice(player, wType, choiceNodeId, choiceIdx);
                } catch (Exception ignored) {}
            });
        });

        // --- Receiver for Gear Choices ---
        ServerPlayNetworking.registerGlobalReceiver(SELECT_GEAR_CHOICE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            // Gear choices use the armor archetype path; shields are not handled here, since they
            // live under WeaponType.
            if (buf.readableBytes() < 1) return;
            String archStr = buf.method_10800(32);
            String choiceNodeId = buf.method_10800(64);
            int choiceIdx = buf.readInt();

            server.execute(() -> {
                if (player == null || player.method_31481() || !player.method_5805()) return;
                try {
                    ArmorArchetype arch = ArmorArchetype.valueOf(archStr.toUpperCase());
                    GearMasteryManager.setChoice(player, arch, choiceNodeId, choiceIdx);
                } catch (Exception ignored) {}
            });
        });

        // --- Profession Tree Receivers ---

        ServerPlayNetworking.registerGlobalReceiver(SELECT_PROFESSION_CHOICE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            // Profession ids are passed as strings with no enum lookup, so an unknown id is left
            // to the manager to reject.
            if (buf.readableBytes() < 1) return;
            String profId = buf.method_10800(32);
            String choiceNodeId = buf.method_10800(64);
            int choiceIdx = buf.readInt();
            server.execute(() -> {
                if (player == null || player.method_31481() || !player.method_5805()) return;
                // The profession id is lower-cased only in this receiver and in the admin grant;
                // the allocate, refund and reset receivers pass it as received.
                try { ProfessionMasteryManager.setChoice(player, profId.toLowerCase(), choiceNodeId, choiceIdx); } catch (Exception ignored) {}
            });
        });

        // Reads the profession id with a bound of 32 and the node id with a bound of 64, then
        // hands both to allocateNode.
        ServerPlayNetworking.registerGlobalReceiver(ALLOCATE_PROFESSION_NODE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            if (buf.readableBytes() < 1) return;
            String profId = buf.method_10800(32);
            String nodeId = buf.method_10800(64);
            server.execute(() -> {
                if (player == null || player.method_31481() || !player.method_5805()) return;
                // The try block catches any exception from the manager, so a failed allocation
                // ends the task quietly.
                try { ProfessionMasteryManager.allocateNode(player, profId, nodeId); } catch (Exception ignored) {}
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(REFUND_PROFESSION_NODE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            if (buf.readableBytes() < 1) return;
            String profId = buf.method_10800(32);
            String nodeId = buf.method_10800(64);
            server.execute(() -> {
                if (player == null || player.method_31481() || !player.method_5805()) return;
                try { ProfessionMasteryManager.refundNode(player, profId, nodeId); } catch (Exception ignored) {}
            });
        });

        // Resets the named profession tree; like the other profession receivers it reads only
        // strings.
        ServerPlayNetworking.registerGlobalReceiver(RESET_PROFESSION_TREE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            if (buf.readableBytes() < 1) return;
            String profId = buf.method_10800(32);
            server.execute(() -> {
                if (player == null || player.method_31481() || !player.method_5805()) return;
                try { ProfessionMasteryManager.resetProfessionTree(player, profId); } catch (Exception ignored) {}
            });
        });

        // --- OPERATOR ADMIN RECEIVER ---
        ServerPlayNetworking.registerGlobalReceiver(ADD_MASTERY_POINTS_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            // Payloads shorter than 8 bytes are dropped before reading the two strings and the
            // int.
            if (buf.readableBytes() < 8) return;
            String category = buf.method_10800(32);
            String groupId = buf.method_10800(32);
            // The amount is a raw signed int and reaches addPoints unchanged, so negative values
            // are passed on too.
            int amount = buf.readInt();

            server.execute(() -> {
                if (player == null || player.method_31481() || !player.method_5805()) return;

                // Requires permission level 2 or creative mode
                if (!player.method_5687(2) && !player.method_7337()) return;

                // An unknown group name makes valueOf throw; the catch drops it, and a category
                // matching none of the three branches does nothing.
                try {
                    if ("WEAPONS".equalsIgnoreCase(category)) {
                        WeaponType wt = WeaponType.valueOf(groupId.toUpperCase());
                        WeaponMasteryManager.addPoints(player, wt, amount);
                    } else if ("GEAR".equalsIgnoreCase(category)) {
                        // Shield points are granted through the weapon manager. For example,
                        // category "gear", groupId "shields" and amount 5 call
                        // WeaponMasteryManager.addPoints(player, WeaponType.SHIELD, 5), not the
                        // armor manager.
                        if ("SHIELDS".equalsIgnoreCase(groupId)) {
                            WeaponMasteryManager.addPoints(player, WeaponType.SHIELD, amount);
                        } else {
                            ArmorArchetype arch = ArmorArchetype.valueOf(groupId.toUpperCase());
                            GearMasteryManager.addPoints(player, arch, amount);
                        }
                    } else if ("PROFESSIONS".equalsIgnoreCase(category)) {
                        // Profession ids are lower-cased here, so "Mining" and "mining" reach
                        // addPoints as the same string.
                        ProfessionMasteryManager.addPoints(player, groupId.toLowerCase(), amount);
                    }
                } catch (Exception ignored) {}
            });
        });

        // --- Mastery Sync Handler ---
        ServerPlayNetworking.registerGlobalReceiver(REQUEST_MASTERY_SYNC_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            // No bytes are read from the buffer; the request only schedules the load-then-sync
            // task.
            server.execute(() -> {
                if (player == null || player.method_31481() || !player.method_5805()) return;
                try {
                    // Ensure data is loaded in the managers
                    net.dalsavik.core.gear.WeaponMasteryManager.getData(player);
                    net.dalsavik.core.gear.GearMasteryManager.getData(player);
                    net.dalsavik.core.profession.ProfessionMasteryManager.getData(player);

                    // Force a sync of each mastery data key
                    net.dalsavik.core.playerdata.PlayerDataManager.sync(player, "dalsavik_weapon_mastery", true);
                    net.dalsavik.core.playerdata.PlayerDataManager.sync(player, "dalsavik_gear_mastery", true);
                    net.dalsavik.core.playerdata.PlayerDataManager.sync(player, "Professions", true);
                } catch (Exception ignored) {}
            });
        });
    }
}
