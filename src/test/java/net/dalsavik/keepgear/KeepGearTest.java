/*
 * Tests what the keep-gear rules leave a player after death: which inventory slots a respawned
 * player keeps, whether a soulbound stack survives a command kill without being dropped, whether
 * the "Death Recovery" notice follows its config flag, and how often hits wear armor. Every test
 * shares the one server from Game.LAUNCHER, so each joins and leaves its own named player or
 * clears the main player's inventory and health afterwards.
 */
package net.dalsavik.keepgear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class KeepGearTest {
    @Test
    void aDyingPlayerKeepsHotbarArmorOffhandAndSoulboundItemsButNotStorage() {
        var server = Game.LAUNCHER.server;
        class_3222 old = new class_3222(server, server.method_30002(), "Dying");
        server.method_3760().addPlayer(old);
        var inv = old.method_31548();
        // Slot 0 of the first list is a hotbar slot that must survive, while slot 20 holds a
        // five-item storage stack that must be gone after the respawn.
        inv.field_7547.set(0, new class_1799(class_1802.field_8802));
        inv.field_7547.set(20, new class_1799(class_1802.field_8477, 5));
        class_1799 soulbound = new class_1799(class_1802.field_8477);
        // The boolean "Soulbound" tag is the only difference between this stack and the one in
        // slot 20, so it alone decides that slot 21 is kept.
        soulbound.method_7948().method_10556("Soulbound", true);
        inv.field_7547.set(21, soulbound);
        inv.field_7548.set(3, new class_1799(class_1802.field_8805));
        inv.field_7544.set(0, new class_1799(class_1802.field_8255));

        // The respawn yields a new player object; the asserts read its inventory rather than
        // old's, so they test what was carried over.
        class_3222 respawned = server.method_3760().respawnPlayer(old, false);
        Game.play("leave Dying"); // no second player left on the server for later tests

        var kept = respawned.method_31548();
        assertEquals(class_1802.field_8802, kept.field_7547.get(0).method_7909());
        assertTrue(kept.field_7547.get(20).method_7960());
        assertTrue(KeepGearMod.isSoulboundItem(kept.field_7547.get(21)));
        assertEquals(class_1802.field_8805, kept.field_7548.get(3).method_7909());
        assertEquals(class_1802.field_8255, kept.field_7544.get(0).method_7909());
        // The notice must be the very first message the respawned player receives.
        assertTrue(respawned.getReceivedMessages().get(0).getString().contains("Death Recovery"));
    }

    @Test
    void aPlayerKilledByCommandRespawnsToTheDeathRecoveryRule() {
        Game.play("join Doomed");
        var storage = Game.LAUNCHER.server.method_3760().getPlayer("Doomed").method_31548().field_7547;
        storage.set(20, new class_1799(class_1802.field_8477, 5));
        class_1799 soulbound = new class_1799(class_1802.field_8477);
        soulbound.method_7948().method_10556("Soulbound", true);
        storage.set(21, soulbound);
        // Kill and respawn run in one play call, so out holds both outputs and is shown by every
        // failing assert below.
        String out = Game.play("/kill Doomed", "as Doomed respawn");
        var respawned = Game.LAUNCHER.server.method_3760().getPlayer("Doomed");
        Game.play("leave Doomed");
        assertTrue(out.contains("Doomed respawned"), out);
        assertTrue(respawned.method_5805());
        // The drop rule keeps the soulbound stack (the respawn copies it), and drops the other.
        assertTrue(respawned.method_31548().field_7547.get(20).method_7960());
        assertTrue(KeepGearMod.isSoulboundItem(respawned.method_31548().field_7547.get(21)));
        // No item entity in the overworld may carry the soulbound tag, so the kept stack was not
        // also dropped as a copy.
        assertTrue(Game.LAUNCHER.server.method_30002().entityList().stream().noneMatch(e -> e instanceof class_1542 item
                && KeepGearMod.isSoulboundItem(item.method_6983())));
        assertTrue(respawned.getReceivedMessages().stream().anyMatch(m -> m.getString().contains("Death Recovery")), out);
    }

    @Test
    void aRespawnWithTheNoticeTurnedOffGetsNoDeathRecoveryNotice() {
        // The flag lives on the shared config object; it is saved here and restored in finally, so
        // a failed assert cannot leave notices off for later tests.
        boolean notify = KeepGearConfig.get().notifyPlayerOnRespawn;
        KeepGearConfig.get().notifyPlayerOnRespawn = false;
        try {
            String out = Game.play("join Quiet", "/kill Quiet", "as Quiet respawn");
            assertTrue(out.contains("Quiet respawned"), out);
            assertTrue(Game.LAUNCHER.server.method_3760().getPlayer("Quiet").getReceivedMessages().stream()
                    .noneMatch(m -> m.getString().contains("Death Recovery")), out);
        } finally {
            Game.play("leave Quiet");
            KeepGearConfig.get().notifyPlayerOnRespawn = notify;
        }
    }

    @Test
    void twoHitsTwelveTicksApartWearTheArmorOnlyOnce() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        Game.play("give minecraft:iron_chestplate", "use", "join Brawler", "tick 20");
        var brawler = Game.LAUNCHER.server.method_3760().getPlayer("Brawler");
        // The attack command run as Brawler numbers its targets over the world's entity list with
        // Brawler left out, so the main player's index is taken from that filtered list.
        int index = player.method_37908().entityList().stream().filter(e -> e != brawler).toList().indexOf(player);
        // the scaled rule: a hit below a quarter of the health costs one, and armor wears at most once in sixteen ticks
        String out = Game.play("as Brawler attack " + index, "tick 12", "as Brawler attack " + index);
        // The chest stack is captured before the cleanup clears the inventory; its damage is read
        // afterwards through this reference.
        class_1799 chest = player.method_6118(class_1304.field_6174);
        Game.play("leave Brawler");
        inv.method_5448();
        player.method_6033(player.method_6063());
        // A damage of exactly 1 means one hit counted; two counted hits would show 2.
        assertEquals(1, chest.method_7919(), out);
    }
}
