/*
 * Plays the harvesting minigames end to end through the shared launcher: ripening and harvesting
 * wheat, the mining weakspot game, the herbalism timing bar, the satchel screen, and fishing at a
 * seeded pool with its reel game. Client-side minigame input is sent as client-to-server packets
 * built here by hand, as the client would send them. standAt, castAtASeededPool and pond set the
 * scene, reel drives the reel game frame by frame, and dry cleans up. Each test uses its own
 * coordinates so blocks and dropped items stay apart, and the fishing tests always dry their pond
 * in finally.
 */
package net.dalsavik.alternativeharvesting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.dalsavik.alternativeharvesting.client.FishingReelOverlay;
import net.dalsavik.alternativeharvesting.client.HerbalismTimingBarOverlay;
import net.dalsavik.alternativeharvesting.fishing.FishingPoolManager;
import net.dalsavik.alternativeharvesting.client.MiningWeakspotClientRenderer;
import net.dalsavik.alternativeharvesting.item.ModItems;
import net.dalsavik.alternativeharvesting.network.HarvestMinigameNetwork;
import net.dalsavik.alternativeharvesting.satchel.SatchelScreenHandler;
import net.dalsavik.professions.player.PlayerProfessionManager;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1536;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;

class AlternativeHarvestingTest {
    private static void standAt(int x, int z) {
        // The client player stands at (x + 0.5, z + 1.5), one block further along z than the
        // target at (x, z), and a tick follows before the inventory is emptied and slot 0
        // selected, so that items given next land in the selected slot.
        Game.LAUNCHER.client.field_1724.method_5814(x + 0.5, -60, z + 1.5);
        Game.play("tick");
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
    }

    @Test
    void aSownCropRipensByItselfAndRightClickedRipeIsHarvestedAndReplantedForFarmingXp() {
        standAt(3600, 3600);
        var player = Game.LAUNCHER.player;
        var world = player.method_37908();
        var pos = new class_2338(3600, -60, 3600);
        // The seeds are used on the ground block at y −61, so the crop stands at y −60.
        Game.play("give minecraft:wheat_seeds", "useon 3600 -61 3600");
        assertTrue(world.method_8320(pos).method_27852(class_2246.field_10293));
        // Random ticks, many to a section (as the randomTickSpeed rule allows), until the wheat is ripe.
        Game.LAUNCHER.server.randomTickSpeed = 4096;
        try {
            for (int i = 0; i < 50 && world.method_8320(pos).method_11654(class_2302.AGE) < 7; i++) Game.play("tick 20");
        } finally {
            // Restored in finally, so later tests run at 3 even if the loop throws.
            Game.LAUNCHER.server.randomTickSpeed = 3;
        }
        assertEquals(7, world.method_8320(pos).method_11654(class_2302.AGE));
        long xp = PlayerProfessionManager.getProfessionXp(player, "farming");
        // Using ripe wheat must bring its age back to 0 in place, which is the replant, and add
        // farming xp.
        Game.play("useon 3600 -60 3600");
        assertEquals(0, player.method_37908().method_8320(pos).method_11654(class_2302.AGE));
        assertTrue(PlayerProfessionManager.getProfessionXp(player, "farming") > xp);
        // the ripe wheat's produce drops (its seed replants it)
        var wheat = world.entityList().stream().filter(e -> e instanceof class_1542 item && item.method_6983().method_31574(class_1802.field_8861)).toList();
        // Exactly one wheat item entity must lie in the world.
        assertEquals(1, wheat.size());
        wheat.forEach(e -> e.method_31472());
    }

    @Test
    void anOreRightClickedWithAPickaxeStartsTheWeakspotGameWhoseHitsMineIt() {
        standAt(3610, 3600);
        var player = Game.LAUNCHER.player;
        var pos = new class_2338(3610, -60, 3600);
        Game.play("place minecraft:iron_ore 3610 -60 3600");
        // The item set into slot 0 is the tool the use is made with.
        player.method_31548().method_5447(0, new class_1799(class_1802.field_8403));
        Game.play("useon 3610 -60 3600", "tick");
        assertTrue(MiningWeakspotClientRenderer.isTargetingActiveBlock(pos));

        // Each round sends one hit packet as the client would, with the block position, a face
        // index and the float 1.0, then ticks; the loop ends once the iron ore is gone or after 30
        // hits.
        for (int hit = 0; hit < 30 && player.method_37908().method_8320(pos).method_27852(class_2246.field_10212); hit++) {
            var buf = PacketByteBufs.create();
            buf.method_10807(pos);
            buf.method_10804(class_2350.field_11036.method_10146());
            buf.writeFloat(1.0f);
            ClientPlayNetworking.send(HarvestMinigameNetwork.C2S_HIT_MINING_WEAKSPOT, buf);
            Game.play("tick");
        }
        // The mined ore must become field_10340, and the slot-0 tool's method_7919 value must be
        // above 0.
        assertTrue(player.method_37908().method_8320(pos).method_27852(class_2246.field_10340));
        assertTrue(player.method_31548().method_5438(0).method_7919() > 0);
        Game.play("tick");
        // One more tick, and the client must no longer target the mined block.
        assertFalse(MiningWeakspotClientRenderer.isTargetingActiveBlock(pos));
    }

    @Test
    void aFlowerRightClickedStartsTheHerbalismBarAndAStoppedSuccessReapsIt() {
        standAt(3620, 3600);
        var player = Game.LAUNCHER.player;
        var pos = new class_2338(3620, -60, 3600);
        Game.play("place minecraft:poppy 3620 -60 3600", "useon 3620 -60 3600", "tick");
        assertTrue(HerbalismTimingBarOverlay.isMinigameActive());

        // The stop packet carries the position and then two flags; true then false is what this
        // test sends for a stopped success.
        var buf = PacketByteBufs.create();
        buf.method_10807(pos);
        buf.writeBoolean(true);
        buf.writeBoolean(false);
        ClientPlayNetworking.send(HarvestMinigameNetwork.C2S_STOP_HERBALISM, buf);
        Game.play("tick");
        // The poppy's spot must be empty afterwards.
        assertTrue(player.method_37908().method_8320(pos).method_26215());
        // The reaped herbs lie on the ground (no herb satchel); then cleared, as loot beams fail on item entities.
        var herbs = player.method_37908().entityList().stream()
                .filter(e -> e instanceof class_1542 && e.method_5707(class_243.method_24953(pos)) < 9).toList();
        assertFalse(herbs.isEmpty());
        herbs.forEach(e -> e.method_31472());
    }

    @Test
    void aSatchelOpensItsStorage() {
        standAt(3630, 3600);
        Game.LAUNCHER.player.method_31548().method_5447(0, new class_1799(ModItems.HERB_SATCHEL));
        Game.play("use");
        // The satchel's use must leave its handler open on the server player.
        assertInstanceOf(SatchelScreenHandler.class, Game.LAUNCHER.player.field_7512);
        Game.LAUNCHER.player.method_7346();
    }

    /**
     * A pond over all the ground around the player at (x, z) where the part looks for a spot to seed a pool, so that its
     * next look seeds one; the player casts at that pool from the end of a two-stone pier four blocks north of it and,
     * when a fish comes (the bobber's fish travel countdown), reels it in: the reel game starts. Returns the pool.
     */
    private static FishingPoolManager.PoolData castAtASeededPool(int x, int z) throws ReflectiveOperationException {
        standAt(x, z);
        var world = (class_3218) Game.LAUNCHER.player.method_37908();
        // Water over the 63 by 63 square around the player gives the part its place to seed a
        // pool.
        pond(x, z, class_2246.field_10382);
        FishingPoolManager.PoolData pool = null;
        // Ticks at most 101 times until a pool lies within 48 blocks (squared radius 48 * 48 =
        // 2304) of the ground below the player; if none appears, pool stays null and the next line
        // throws.
        for (int t = 0; t <= 100 && pool == null; t++) {
            Game.play("tick");
            pool = FishingPoolManager.get(world).getNearbyPool(new class_2338(x, -61, z + 1), 48 * 48);
        }
        // The pier's two stones lie 4 and 3 blocks along negative z from the pool, and the player
        // stands on the far one.
        var stand = pool.pos.method_10069(0, 0, -4);
        world.method_8501(stand, class_2246.field_10340.method_9564());
        world.method_8501(stand.method_10069(0, 0, 1), class_2246.field_10340.method_9564());
        Game.LAUNCHER.client.field_1724.method_5814(stand.method_10263() + 0.5, -60, stand.method_10260() + 0.5);
        // The rod goes into the emptied slot 0, the player looks at the pool's centre one block
        // down, and use casts.
        Game.play("give alternative_harvesting:fishing_rod_1", "tick",
                "look " + (pool.pos.method_10263() + 0.5) + " -61 " + (pool.pos.method_10260() + 0.5), "use");
        // The bobber's private field_7173 is read by reflection; up to 300 ticks pass while it is
        // 0.
        var bite = class_1536.class.getDeclaredField("field_7173");
        bite.setAccessible(true);
        for (int t = 0; t < 300 && bite.getInt(Game.LAUNCHER.player.field_7513) == 0; t++) Game.play("tick");
        // The second use reels in, which is what starts the reel game.
        Game.play("use", "tick");
        return pool;
    }

    /** Sets the ground of the pond around (x, z) (but the player's block), as the blocks of a pond or of the grass again. */
    private static void pond(int x, int z, class_2248 block) {
        var world = Game.LAUNCHER.player.method_37908();
        // dx and dz run from −31 to 31, a 63 × 63 square (3969 blocks) at y −61 centred at (x, z +
        // 1); skipping the centre, the player's own block, leaves 3968.
        for (int dx = -31; dx <= 31; dx++) {
            for (int dz = -31; dz <= 31; dz++) {
                if (dx != 0 || dz != 0) world.method_8501(new class_2338(x + dx, -61, z + 1 + dz), block.method_9564());
            }
        }
    }

    /** Dries the pond (its pool goes with the water) and clears the items around. */
    private static void dry(int x, int z) {
        // Grass replaces the water, and the tick lets the pool go with it.
        pond(x, z, class_2246.field_10219);
        Game.play("tick");
        // Removes item entities within 40 blocks of (x, z) on both axes.
        Game.LAUNCHER.player.method_37908().entityList().stream()
                .filter(e -> e instanceof class_1542 && Math.abs(e.method_23317() - x) < 40 && Math.abs(e.method_23321() - z) < 40)
                .forEach(e -> e.method_31472());
    }

    /** Frames of the reel game, one in 50 ms, until it ends; the holding player keeps the reel bar on the fish. Returns the last frame. */
    private static String reel(boolean holding) throws ReflectiveOperationException, InterruptedException {
        // activeSession is private and is read by reflection on every frame.
        var active = FishingReelOverlay.class.getDeclaredField("activeSession");
        active.setAccessible(true);
        boolean held = false;
        String frame = "";
        // At most 400 frames of 50 ms each, about 20 seconds, or until the overlay reports the
        // session finished.
        for (int i = 0; i < 400 && !FishingReelOverlay.isSessionFinished(); i++) {
            var reel = (FishingReelOverlay.FishingSession) active.get(null);
            // the bar goes up while use is held, and sinks while it is let go
            boolean up = holding && reel.fishY > reel.reelBarY + reel.reelBarHeight / 2;
            // A hold line is sent only when the wanted state changes, so held always mirrors
            // whether use is down.
            if (up != held) {
                Game.play("hold key.use");
                held = up;
            }
            Thread.sleep(50);
            frame = Game.play("hud");
        }
        // Lets go of use if it is still down, so the key is not left held for later tests.
        if (held) Game.play("hold key.use");
        Game.play("tick");
        return frame;
    }

    @Test
    void aFishOfASeededPoolKeptInTheHeldReelBarIsCaughtForFishingXp() throws Exception {
        var player = Game.LAUNCHER.player;
        var pool = castAtASeededPool(3600, 3800);
        try {
            int catches = pool.remainingCatches;
            long xp = PlayerProfessionManager.getProfessionXp(player, "fishing");
            assertTrue(reel(true).contains("CAUGHT"));
            Game.play("tick 20"); // the catch, flung from under the water's top over the pier, reaches the player
            // One catch is taken from the pool, slot 1 holds the catch, fishing xp has risen and
            // the bobber is gone.
            assertEquals(catches - 1, pool.remainingCatches);
            assertFalse(player.method_31548().method_5438(1).method_7960());
            assertTrue(PlayerProfessionManager.getProfessionXp(player, "fishing") > xp);
            assertEquals(null, player.field_7513);
        } finally {
            dry(3600, 3800);
        }
    }

    @Test
    void aFishOfASeededPoolLeftOutOfTheReelBarEscapesAndTheRodCastsAgainAfterItsCooldown() throws Exception {
        var player = Game.LAUNCHER.player;
        var pool = castAtASeededPool(3600, 4000);
        try {
            int catches = pool.remainingCatches;
            assertTrue(reel(false).contains("ESCAPED"));
            // An escape must leave the pool's remaining catches unchanged.
            assertEquals(catches, pool.remainingCatches);
            assertEquals(null, player.field_7513);
            // Right after the escape the rod is on cooldown: use answers with field_5811 and casts
            // no bobber. After 10 ticks a use casts again, and the last use takes the bobber back
            // in.
            assertTrue(Game.play("use").contains("use: field_5811"));
            assertEquals(null, player.field_7513);
            Game.play("tick 10", "use");
            assertTrue(player.field_7513 != null);
            Game.play("use");
        } finally {
            dry(3600, 4000);
        }
    }
}
