/*
 * Drives the cosmic-attributes features through a running game. Each test sends the packet a
 * client would send, advances the server with Game.play("tick"), then checks the player's stored
 * compounds, attribute values, the client-side copy of the data and chat replies. All tests share
 * the one player from Game.LAUNCHER, so each test puts back the counters it changed (unallocated
 * points, level, last known level, tree ranks). That way a later test does not start with spare
 * points or ranks.
 */
package net.dalsavik.cosmicattributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import net.dalsavik.Game;
import java.util.List;

import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.core.playerdata.client.ClientPlayerData;
import net.dalsavik.cosmicattributes.attribute.CosmicStatsManager;
import net.dalsavik.cosmicattributes.network.CosmicNetwork;
import net.dalsavik.skills.client.gui.SwordSkillTreeScreen;
import net.dalsavik.skills.data.SkillNode;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

class CosmicAttributesTest {
    /**
     * Sends one allocation request naming a stat code and ticks once, so the server has handled
     * the packet before the caller asserts. The codes are passed exactly as written, in upper or
     * lower case.
     */
    private static void allocate(String stat) {
        var buf = PacketByteBufs.create();
        buf.method_10814(stat);
        ClientPlayNetworking.send(CosmicNetwork.ALLOCATE_NODE_PACKET_ID, buf);
        Game.play("tick");
    }

    private static String lastMessage() {
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        return messages.get(messages.size() - 1).getString();
    }

    @Test
    void aStatPointSpentFromTheClientRaisesTheStatReachesTheClientAndARespecRefundsIt() {
        var player = Game.LAUNCHER.player;
        var stats = CosmicStatsManager.getStats(player);
        // Exactly one point is put in the pool, so the first allocation succeeds and the second
        // finds none left.
        stats.putInt("unallocated_points", 1);
        // Baselines are read first, so the assertions compare changes rather than absolute values
        // that depend on gear and level.
        double health = player.method_26825(class_5134.field_23716);
        double vitality = player.method_26825(AdventureAttributes.VITALITY);

        allocate("VIT");
        assertEquals(0, CosmicStatsManager.getAvailablePoints(player));
        // One VIT point must add 1.5 to the value read into health and 1 to vitality; 1e-9 absorbs
        // double rounding.
        assertEquals(health + 1.5, player.method_26825(class_5134.field_23716), 1e-9);
        assertEquals(vitality + 1, player.method_26825(AdventureAttributes.VITALITY), 1e-9);
        // A further tick lets the stats compound reach ClientPlayerData. The -1 default makes a
        // key missing on the client fail the test instead of matching a zero.
        Game.play("tick");
        assertEquals(stats.getInt("allocated_vit", 0), ClientPlayerData.get(CosmicStatsManager.COMPOUND_KEY).getInt("allocated_vit", -1));

        allocate("str");
        // substring(2) drops the first two characters of the newest message, so only the text
        // after them is compared.
        assertEquals("⚠ No unallocated stat points available!", lastMessage().substring(2));

        // The respec packet carries an empty buffer. After it, the allocation counter must be back
        // at 0 and the value in health back at its baseline.
        ClientPlayNetworking.send(CosmicNetwork.RESPEC_PACKET_ID, PacketByteBufs.create());
        Game.play("tick");
        assertEquals(0, stats.getInt("allocated_vit", -1));
        assertEquals(health, player.method_26825(class_5134.field_23716), 1e-9);
        // The pool is zeroed so later tests start without the point the respec gave back.
        stats.putInt("unallocated_points", 0);
    }

    @Test
    void aLevelGainedGrantsStatPoints() {
        var player = Game.LAUNCHER.player;
        var rpg = PlayerDataManager.getCompound(player, "dalsavik_rpg");
        int level = rpg.getInt("level", 1);
        int points = CosmicStatsManager.getAvailablePoints(player);
        double vitality = player.method_26825(AdventureAttributes.VITALITY);
        // Recording the current level as last known makes the next tick see exactly a three-level
        // gain. For example, from 5 to 8 it grants 3 × skillPointsPerLevel. The vitality check
        // then expects integer halves: 8/2 − 5/2 = 2 more.
        CosmicStatsManager.getStats(player).putInt("last_known_level", level);
        rpg.putInt("level", level + 3);
        try {
            Game.play("tick");
            assertEquals(points + 3 * CosmicAttributesConfig.get().skillPointsPerLevel, CosmicStatsManager.getAvailablePoints(player));
            // the level's own vitality comes with it, without a change of gear
            assertEquals(vitality + (level + 3) / 2 - Math.max(1, level) / 2, player.method_26825(AdventureAttributes.VITALITY), 1e-9);
        } finally {
            // Runs even when an assertion fails: level, pool and last known level are put back,
            // and reapplyModifiers rebuilds the modifiers from that data so the extra vitality
            // does not carry into later tests.
            rpg.putInt("level", level);
            CosmicStatsManager.getStats(player).putInt("unallocated_points", points);
            CosmicStatsManager.getStats(player).putInt("last_known_level", level);
            CosmicStatsManager.reapplyModifiers(player);
        }
    }

    @Test
    void onlyAnOperatorGrantsMasteryPointsAndATierTwoNodeNeedsItsParentAndThreePointsInTheTree() {
        var player = Game.LAUNCHER.player;
        List<SkillNode> nodes = WeaponSkillTreeData.getAllNodesForGroup("SWORD");
        // The root is the first SWORD node at tier 1 or below with no prerequisites; the child is
        // a tier-2 node whose only prerequisite is that root. orElseThrow fails the test when the
        // tree data has no such pair.
        SkillNode root = nodes.stream().filter(n -> n.tier <= 1 && n.prerequisites.isEmpty()).findFirst().orElseThrow();
        SkillNode child = nodes.stream().filter(n -> n.tier == 2 && n.prerequisites.equals(List.of(root.id))).findFirst().orElseThrow();
        // Resetting first keeps ranks left by earlier runs from meeting the prerequisite; the
        // balance after the reset is the baseline.
        WeaponMasteryManager.resetWeaponTree(player, WeaponType.SWORD);
        int points = WeaponMasteryManager.getData(player).getInt("sword_points", 0);
        var buf = PacketByteBufs.create();
        // Packet layout: a category string, the weapon name, then the number of points as an int.
        buf.method_10814("WEAPONS");
        buf.method_10814("sword");
        buf.writeInt(4);
        // The first send uses a copy, so buf keeps its unread bytes for the second send. Sent
        // while the flag below is off, it must leave the balance unchanged.
        ClientPlayNetworking.send(CosmicNetwork.ADD_MASTERY_POINTS_PACKET_ID, new net.minecraft.class_2540(buf.copy()));
        Game.play("tick");
        assertEquals(points, WeaponMasteryManager.getData(player).getInt("sword_points", 0));
        // Points are granted to an operator or a player in creative mode.
        player.method_31549().field_7477 = true;
        ClientPlayNetworking.send(CosmicNetwork.ADD_MASTERY_POINTS_PACKET_ID, buf);
        Game.play("tick");
        // The flag is cleared right after the tick so no later test runs with it.
        player.method_31549().field_7477 = false;
        assertEquals(points + 4, WeaponMasteryManager.getData(player).getInt("sword_points", 0));
        // With no rank in the root yet, the child is refused and stays at 0.
        sendNode(child.id);
        assertEquals(0, WeaponMasteryManager.getRank(player, WeaponType.SWORD, child.id));
        sendNode(root.id);
        // One root rank meets the prerequisite but not the three points in the tree, so the child
        // is still refused.
        sendNode(child.id);
        assertEquals(0, WeaponMasteryManager.getRank(player, WeaponType.SWORD, child.id));
        sendNode(root.id);
        sendNode(root.id);
        // After three root ranks, the child is accepted at rank 1. The four points granted above
        // pay for exactly these four purchases.
        sendNode(child.id);
        assertEquals(3, WeaponMasteryManager.getRank(player, WeaponType.SWORD, root.id));
        assertEquals(1, WeaponMasteryManager.getRank(player, WeaponType.SWORD, child.id));
        // The tree is reset so the sword ranks bought here do not reach later tests.
        WeaponMasteryManager.resetWeaponTree(player, WeaponType.SWORD);
        Game.play("tick");
        assertEquals(0, WeaponMasteryManager.getRank(player, WeaponType.SWORD, root.id));
    }

    /**
     * Requests one rank of a node in the SWORD tree and ticks, so the rank can be read straight
     * after.
     */
    private static void sendNode(String id) {
        var buf = PacketByteBufs.create();
        buf.method_10814("SWORD");
        buf.method_10814(id);
        ClientPlayNetworking.send(CosmicNetwork.ALLOCATE_WEAPON_NODE_PACKET_ID, buf);
        Game.play("tick");
    }

    @Test
    void theSheetKeyOpensTheSkillTree() {
        // Presses the sheet key binding; the screen checked afterwards is the one the client
        // holds.
        Game.play("key open_sheet");
        assertInstanceOf(SwordSkillTreeScreen.class, Game.LAUNCHER.client.field_1755);
        Game.LAUNCHER.client.method_1507(null);
    }
}
