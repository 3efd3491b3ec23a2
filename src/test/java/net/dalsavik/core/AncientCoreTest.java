/*
 * Tests the shared core: per-feature player data sent from server to client, timed morphs, a magic
 * bolt, parties sharing combat XP, and the hub key. Player data is held by PlayerDataManager as
 * one compound per feature id, such as "dalsavik_titles". The copy that reaches the client goes
 * through ClientPlayerData, which hands each received compound to the listeners registered for
 * that id. Tests that add a listener, a player or a dungeon place remove it in a finally block.
 */
package net.dalsavik.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.dalsavik.Game;
import net.dalsavik.core.entity.MagicProjectileEntity;
import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.core.morph.MorphManager;
import net.dalsavik.core.morph.client.ClientMorphManager;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.core.playerdata.client.ClientPlayerData;
import net.dalsavik.hub.client.MasterHubScreen;
import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class AncientCoreTest {
    @Test
    void playerDataWrittenOnTheServerReachesTheClientCopyAndAnUnchangedResyncSendsNothing() {
        var player = Game.LAUNCHER.player;
        List<String> synced = new ArrayList<>();
        // The listener records the unlocked_titles string of every compound the client receives.
        // It is unregistered in the finally block so later syncs do not keep filling this list.
        Consumer<PlayerDataCompound> listener = c -> synced.add(c.getString("unlocked_titles"));
        ClientPlayerData.registerListener("dalsavik_titles", listener);
        try {
            player.method_31548().method_5448();
            player.method_31548().field_7545 = 0;
            Game.play("give dalsavik_titles:title_scroll_grand_angler", "use", "tick");
            assertFalse(synced.isEmpty());
            assertTrue(synced.get(synced.size() - 1).contains("grand_angler"), synced.toString());
            // The client's player reads the synced copy through the same manager.
            assertTrue(PlayerDataManager.getCompound(Game.LAUNCHER.client.field_1724, "dalsavik_titles")
                    .getString("unlocked_titles").contains("grand_angler"));

            int before = synced.size();
            // A plain sync of unchanged data must send nothing, so the count stays the same. The
            // forced sync with true must send exactly one more compound.
            PlayerDataManager.sync(player, "dalsavik_titles");
            Game.play("tick");
            assertEquals(before, synced.size());
            PlayerDataManager.sync(player, "dalsavik_titles", true);
            Game.play("tick");
            assertEquals(before + 1, synced.size());
        } finally {
            ClientPlayerData.unregisterListener("dalsavik_titles", listener);
        }
    }

    @Test
    void aMorphReachesTheClientAndATimedOneEndsByItself() {
        var player = Game.LAUNCHER.player;
        // A 3-tick morph is active on both sides after 2 ticks and has ended on both after 4.
        MorphManager.setMorph(player, new class_2960("minecraft", "fox"), new class_2487(), 3);
        Game.play("tick 2");
        assertTrue(MorphManager.getMorphData(player).isActive());
        assertTrue(ClientMorphManager.hasMorph(Game.LAUNCHER.client.field_1724));
        Game.play("tick 2");
        assertFalse(MorphManager.hasMorph(player));
        assertFalse(ClientMorphManager.hasMorph(Game.LAUNCHER.client.field_1724));
    }

    @Test
    void aMagicBoltFliesIntoAMobAndHurtsIt() {
        var world = Game.LAUNCHER.player.method_37908();
        Game.LAUNCHER.client.field_1724.method_5814(1010.5, -60, 960.5); // entities tick near a player: near, out of the zombie's range
        String out = Game.play("spawn minecraft:zombie 1010 -60 1014");
        var zombie = (class_1309) world.entityList().stream()
                .filter(e -> e.method_23317() == 1010.0).findFirst().orElseThrow(() -> new AssertionError(out));
        float health = zombie.method_6032();
        var bolt = new MagicProjectileEntity(world, Game.LAUNCHER.player, MagicElement.FIRE, 5.0f);
        // The bolt starts four blocks short of the zombie at z 1014 and is given a speed of 1
        // along z, so six ticks are enough for it to reach the mob.
        bolt.method_5814(1010.0, -59.0, 1010.0);
        bolt.method_18800(0, 0, 1.0);
        world.method_8649(bolt);
        Game.play("tick 6");
        // The mixins' damage pipelines (cosmicrpg's scaling, customattributes' rolls) decide how much of the 5 lands.
        assertTrue(zombie.method_6032() < health, "health " + zombie.method_6032() + " of " + health);
        assertTrue(zombie.method_5809());
        assertTrue(bolt.method_31481());
        zombie.method_31472();
    }

    @Test
    void twoPlayersInAPartyShareTheKillsCombatXpUntilOneLeaves() {
        // Combat XP stops at level 1 in the overworld: the two play in the Tube.
        Game.play("join Friend", "/dungeon tube join", "as Friend /dungeon tube join");
        var player = Game.LAUNCHER.player;
        var friend = Game.LAUNCHER.server.method_3760().getPlayer("Friend");
        try {
            Game.play("/party invite Friend");
            // The invite text goes to Friend, and the acceptance notice comes back to the inviting
            // player.
            assertEquals("Player invites you to a party: /party accept to join.", lastMessage(friend));
            Game.play("as Friend /party accept");
            assertEquals("Friend joined the party.", lastMessage(player));
            assertTrue(killAndGetFriendsXp(friend) > 0);

            Game.play("/party leave");
            assertEquals("You left the party.", lastMessage(player));
            assertEquals("Player left; the party is disbanded.", lastMessage(friend));
            // After the player leaves, the party is gone, so the same kill must give Friend no XP
            // at all.
            assertEquals(0, killAndGetFriendsXp(friend));
        } finally {
            // Both players leave the Tube and Friend leaves the game even if an assertion fails.
            Game.play("/dungeon tube leave", "as Friend /dungeon tube leave", "leave Friend");
        }
    }

    private static String lastMessage(class_3222 player) {
        // Returns the text of the newest message the given player received. It throws if there is
        // none.
        var messages = player.getReceivedMessages();
        return messages.get(messages.size() - 1).getString();
    }

    /** The player kills a blaze (a monster that loads unchanged everywhere) next to them: the combat XP that the friend gains by it. */
    private static int killAndGetFriendsXp(class_3222 friend) {
        // The XP gained is the difference in current_xp before and after the kill, with 0 read
        // when the key is absent.
        int before = PlayerDataManager.getCompound(friend, "dalsavik_rpg").getInt("current_xp", 0);
        String out = Game.play("spawn minecraft:blaze 2.5 66 2.5");
        var world = Game.LAUNCHER.player.method_37908();
        var blaze = (class_1309) world.entityList().stream().filter(e -> e instanceof class_1309 && e.method_23317() == 2.5 && e.method_23321() == 2.5 && e.method_5805())
                .findFirst().orElseThrow(() -> new AssertionError(out));
        // The blaze's health is set to 0.1 so a single attack kills it, whatever the damage rolls
        // are.
        blaze.method_6033(0.1f);
        // The index is read from the text after "as entity " in the spawn output, as the launcher
        // numbers the entities.
        Game.play("attack " + out.substring(out.lastIndexOf("as entity ") + 10).trim());
        assertFalse(blaze.method_5805());
        // Every non-player entity within 3 blocks of x 2.5 is removed. A second call then finds
        // only its own new blaze at that spot.
        world.entityList().stream().filter(e -> !(e instanceof class_3222) && Math.abs(e.method_23317() - 2.5) < 3).forEach(e -> e.method_31472());
        return PlayerDataManager.getCompound(friend, "dalsavik_rpg").getInt("current_xp", 0) - before;
    }

    @Test
    void theHubKeyOpensTheHubScreen() {
        Game.play("key open_hub");
        // The key must leave a MasterHubScreen open, and it is reset to null afterwards for later
        // tests.
        assertInstanceOf(MasterHubScreen.class, Game.LAUNCHER.client.field_1755);
        Game.LAUNCHER.client.method_1507(null);
    }
}
