/*
 * Exercises the extra blocks, traps and mimic entities in the running game. Each test uses its own
 * coordinates on the layer at y -60 and places blocks with play lines, often beside a wolf that
 * wolfAt holds in place. It then runs ticks and checks block state properties, redstone power,
 * health, effects or experience. Tests first move the client player next to their site, because
 * entities only tick near a player, and they clean up the blocks, entities, effects and health
 * they changed. dropOnto repeats a fall until it does harm, working around a random dodge; the two
 * fall tests use it to compare bouncing blocks with stone and with sneaking.
 */
package net.dalsavik.extrablocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.dalsavik.extrablocks.block.CamouflagedPressurePlateBlock;
import net.dalsavik.extrablocks.block.CollapsingFloorBlock;
import net.dalsavik.extrablocks.block.FloorSpikesBlock;
import net.dalsavik.extrablocks.block.HiddenSecretButtonBlock;
import net.dalsavik.extrablocks.block.SteamGeyserBlock;
import net.dalsavik.extrablocks.entity.DungeonMimicEntity;
import net.dalsavik.extrablocks.entity.ModEntities;
import net.dalsavik.extrablocks.entity.TripwireRuneEntity;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1263;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_5250;
import org.junit.jupiter.api.Test;

class ExtraBlocksTest {
    /** A wolf: the overworld keeps passive mobs (hostile ones may turn into RPG variants, which it purges). */
    private static class_1309 wolfAt(double x, double y, double z) {
        var world = Game.LAUNCHER.player.method_37908();
        // The wolf is built from its entity type and added by hand, so the returned reference is
        // the entity in the world, at exactly the given position.
        var wolf = (class_1309) class_1299.field_6055.method_5883(world);
        wolf.method_5814(x, y, z);
        ((net.minecraft.class_1308) wolf).method_5977(true); // stays where it is put: no wandering off the trap
        world.method_8649(wolf);
        return wolf;
    }

    @Test
    void floorSpikesSpringUnderAMobAndHurtIt() {
        var world = Game.LAUNCHER.player.method_37908();
        var pos = new class_2338(3500, -60, 3500);
        Game.play("place dalsavik_extrablocks:floor_spikes 3500 -60 3500");
        var wolf = wolfAt(3500.5, -59.9, 3500.5);
        float health = wolf.method_6032();
        // At two ticks the spikes are still down and by six they are up, so they spring a few
        // ticks after the wolf arrives.
        Game.play("tick 2");
        assertFalse(world.method_8320(pos).method_11654(FloorSpikesBlock.EXTENDED));
        Game.play("tick 4");
        assertTrue(world.method_8320(pos).method_11654(FloorSpikesBlock.EXTENDED));
        assertTrue(wolf.method_6032() < health, "health " + wolf.method_6032());
        wolf.method_31472();
        // Thirty ticks after the wolf is removed, the spikes must be down again.
        Game.play("tick 30");
        assertFalse(world.method_8320(pos).method_11654(FloorSpikesBlock.EXTENDED));
    }

    @Test
    void aPlayerWalksOntoFloorSpikesAndTheyHurtIt() {
        var player = Game.LAUNCHER.player;
        // The player starts 1.5 blocks north of the spikes' block and walks south across it; the
        // play output is kept for the failure message.
        Game.LAUNCHER.client.field_1724.method_5814(3620.5, -60, 3618.5);
        player.method_6033(player.method_6063());
        float health = player.method_6032();
        String out = Game.play("tick", "place dalsavik_extrablocks:floor_spikes 3620 -60 3620", "look 3620.5 -59.4 3630", "move 1 0 10", "tick 5");
        assertTrue(player.method_6032() < health, out + " health " + player.method_6032());
        // Clearing the spikes, the player's effects and the lost health keeps later tests from
        // inheriting this one's damage.
        player.method_37908().method_8501(new class_2338(3620, -60, 3620), class_2246.field_10124.method_9564());
        player.method_6012();
        player.method_6033(player.method_6063());
    }

    @Test
    void aCollapsingFloorGivesWayUnderAMobAndComesBack() {
        var world = Game.LAUNCHER.player.method_37908();
        var pos = new class_2338(3510, -60, 3500);
        Game.play("place dalsavik_extrablocks:collapsing_stone 3510 -60 3500");
        var wolf = wolfAt(3510.5, -59, 3500.5);
        Game.play("tick 2");
        // STAGE must be 1 two ticks after the wolf lands and 3 at 27 ticks, with the wolf sunk
        // below the block's top (y under -59.5); once the wolf is gone it must be back to 0 within
        // 100 ticks.
        assertEquals(1, world.method_8320(pos).method_11654(CollapsingFloorBlock.STAGE));
        Game.play("tick 25");
        assertEquals(3, world.method_8320(pos).method_11654(CollapsingFloorBlock.STAGE));
        assertTrue(wolf.method_23318() < -59.5, "y " + wolf.method_23318());
        wolf.method_31472();
        Game.play("tick 100");
        assertEquals(0, world.method_8320(pos).method_11654(CollapsingFloorBlock.STAGE));
    }

    @Test
    void aHiddenButtonPowersItsNeighboursForAMoment() {
        var world = Game.LAUNCHER.player.method_37908();
        var pos = new class_2338(3520, -60, 3500);
        // The player stands one block east of the button's spot, within reach for useon.
        Game.LAUNCHER.client.field_1724.method_5814(3521.5, -60, 3500.5);
        Game.play("tick", "place dalsavik_extrablocks:hidden_stone_button 3520 -60 3500", "useon 3520 -60 3500");
        assertTrue(world.method_8320(pos).method_11654(HiddenSecretButtonBlock.POWERED));
        // While the button is pressed, the block east of it reads power 15; 20 ticks later, with
        // the button released, it reads 0.
        assertEquals(15, world.method_49804(pos.method_10093(class_2350.field_11034)));
        Game.play("tick 20");
        assertFalse(world.method_8320(pos).method_11654(HiddenSecretButtonBlock.POWERED));
        assertEquals(0, world.method_49804(pos.method_10093(class_2350.field_11034)));
    }

    @Test
    void aFlameJetPlacedBesidePowerFiresWithoutAToggle() {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        Game.LAUNCHER.client.field_1724.method_5814(3802.5, -60, 3800.5);
        // Using the trap item on the block below puts the jet at (3800, -60, 3800), beside a
        // redstone block that is already there; the jet must fire with no change in power and hurt
        // the wolf above it within five ticks.
        Game.play("tick", "place minecraft:redstone_block 3801 -60 3800", "give dalsavik_extrablocks:flame_jet_trap", "useon 3800 -61 3800");
        var wolf = wolfAt(3800.5, -59, 3800.5);
        float health = wolf.method_6032();
        Game.play("tick 5");
        assertTrue(wolf.method_6032() < health, "health " + wolf.method_6032());
        wolf.method_31472();
        // Both placed blocks are turned back to air, so the jet and its power do not reach later
        // tests.
        Game.play("place minecraft:air 3800 -60 3800", "place minecraft:air 3801 -60 3800");
    }

    @Test
    void aSteamGeyserChargesForFortyTicksBeforeItErupts() {
        var world = Game.LAUNCHER.player.method_37908();
        var pos = new class_2338(3810, -60, 3800);
        Game.LAUNCHER.client.field_1724.method_5814(3812.5, -60, 3800.5);
        Game.play("tick", "place dalsavik_extrablocks:steam_geyser 3810 -60 3800");
        // When the geyser starts charging is polled for, up to 200 ticks, rather than fixed; once
        // STATE reads 1, 41 more ticks must bring it to 2.
        for (int t = 0; t < 200 && world.method_8320(pos).method_11654(SteamGeyserBlock.STATE) == 0; t++) Game.play("tick");
        assertEquals(1, world.method_8320(pos).method_11654(SteamGeyserBlock.STATE));
        Game.play("tick 41");
        assertEquals(2, world.method_8320(pos).method_11654(SteamGeyserBlock.STATE));
        Game.play("place minecraft:air 3810 -60 3800");
    }

    @Test
    void aTripwireRuneStaysOnAFloatingBlock() {
        var world = Game.LAUNCHER.player.method_37908();
        Game.LAUNCHER.client.field_1724.method_5814(3822.5, -60, 3800.5);
        Game.play("tick", "place minecraft:stone 3820 -57 3800");
        // The rune starts half a block above the top of the stone at y -57 and falls at 0.5 per
        // tick, so it must land on that stone and anchor there, neither falling past it nor being
        // removed.
        var rune = new TripwireRuneEntity(world, 3820.5, -55.5, 3800.5);
        rune.method_18800(0, -0.5, 0);
        world.method_8649(rune);
        Game.play("tick 10");
        assertTrue(rune.isAnchored() && !rune.method_31481());
        rune.method_31472();
        Game.play("place minecraft:air 3820 -57 3800");
    }

    @Test
    void aCamouflagedPlatePowersUnderAMobUntilItLeaves() {
        var world = Game.LAUNCHER.player.method_37908();
        var pos = new class_2338(3530, -60, 3500);
        Game.play("place dalsavik_extrablocks:camouflaged_stone_plate 3530 -60 3500");
        var wolf = wolfAt(3530.5, -60, 3500.5);
        // Two ticks under the wolf must power the plate and give 15 to its east neighbour; 21
        // ticks after the wolf is removed, the power must have dropped to 0.
        Game.play("tick 2");
        assertTrue(world.method_8320(pos).method_11654(CamouflagedPressurePlateBlock.POWERED));
        assertEquals(15, world.method_49804(pos.method_10093(class_2350.field_11034)));
        wolf.method_31472();
        Game.play("tick 21");
        assertFalse(world.method_8320(pos).method_11654(CamouflagedPressurePlateBlock.POWERED));
        assertEquals(0, world.method_49804(pos.method_10093(class_2350.field_11034)));
    }

    @Test
    void newChunksOfThePlainsInTheRpgOverworldGetSteamGeysers() {
        var player = Game.LAUNCHER.player;
        var world = Game.LAUNCHER.server.method_3847(net.dalsavik.realm.world.dimension.ModDimensions.RPG_OVERWORLD_KEY);
        // The server player is moved into the RPG overworld and the client player to the same
        // spot; the first tick then lets the chunks around it be made.
        player.method_14251(world, 3540.5, -60, 3500.5, 0f, 0f);
        Game.LAUNCHER.client.field_1724.method_5814(3540.5, -60, 3500.5);
        int geysers = 0;
        try {
            Game.play("tick");
            // Scans 257 by 257 columns at y -60 around (3540, 3500) and counts the steam geyser
            // blocks; at least one must be found.
            for (int x = 3540 - 128; x <= 3540 + 128; x++) for (int z = 3500 - 128; z <= 3500 + 128; z++) {
                if (world.method_8320(new class_2338(x, -60, z)).method_27852(net.dalsavik.extrablocks.block.ModBlocks.STEAM_GEYSER)) geysers++;
            }
        } finally {
            // finally returns the player to the overworld at the same spot even if the scan
            // throws, so later tests start in their usual world.
            player.method_14251(Game.LAUNCHER.server.method_30002(), 3540.5, -60, 3500.5, 0f, 0f);
        }
        assertTrue(geysers > 0);
    }

    @Test
    void breakingFoolsOrePoisonsTheMiner() {
        var player = Game.LAUNCHER.player;
        var world = player.method_37908();
        var pos = new class_2338(3530, -60, 3500);
        Game.play("place dalsavik_extrablocks:fools_diamond_ore 3530 -60 3500");
        // Breaking the ore must leave both effects on the player; they are cleared afterwards so
        // later health checks are unaffected.
        Game.play("break 3530 -60 3500");
        assertTrue(player.method_6059(class_1294.field_5899));
        assertTrue(player.method_6059(class_1294.field_5916));
        player.method_6012();
    }

    @Test
    void openingADungeonMimicChestBitesAndReleasesTheMimic() {
        var player = Game.LAUNCHER.player;
        var world = player.method_37908();
        Game.LAUNCHER.client.field_1724.method_5814(3541.5, -60, 3500.5);
        Game.play("tick", "place dalsavik_extrablocks:dungeon_mimic_chest 3540 -60 3500");
        player.method_6012(); // no protective effect left from earlier play
        player.method_6033(player.method_6063());
        float health = player.method_6032();
        Game.play("useon 3540 -60 3500");
        assertTrue(world.method_8320(new class_2338(3540, -60, 3500)).method_26215());
        // Opening must clear the chest's block and cost exactly 8 health; the mimic then released
        // must return the player from method_5968.
        assertEquals(health - 8f, player.method_6032(), 0.01f);
        var mimic = world.entityList().stream().filter(e -> e instanceof DungeonMimicEntity).findFirst().orElseThrow();
        assertEquals(player, ((DungeonMimicEntity) mimic).method_5968());
        mimic.method_31472();
        player.method_6033(player.method_6063());
    }

    @Test
    void aDungeonMimicChestSpillsWhatItHeldWhenItOpens() {
        var player = Game.LAUNCHER.player;
        var world = player.method_37908();
        Game.LAUNCHER.client.field_1724.method_5814(3831.5, -60, 3800.5);
        Game.play("tick", "place dalsavik_extrablocks:dungeon_mimic_chest 3830 -60 3800");
        ((class_1263) world.method_8321(new class_2338(3830, -60, 3800))).method_5447(0, new class_1799(class_1802.field_8477, 3));
        Game.play("useon 3830 -60 3800");
        var spilled = world.entityList().stream().filter(e -> e instanceof class_1542 item && item.method_6983().method_31574(class_1802.field_8477)).toList();
        assertEquals(3, spilled.stream().mapToInt(e -> ((class_1542) e).method_6983().method_7947()).sum());
        // Every entity within 4 blocks of the player, other than the player, is removed, along
        // with whatever the opening released.
        world.entityList().stream().filter(e -> e != player && e.method_5739(player) < 4).toList().forEach(class_1297::method_31472);
        player.method_6033(player.method_6063());
    }

    @Test
    void aMimicKilledAfterThePlayersHitLeavesItsExperienceInOrbsAndOneNoPlayerHitLeavesNone() {
        var player = Game.LAUNCHER.player;
        var world = player.method_37908();
        Game.LAUNCHER.client.field_1724.method_5814(3580.5, -60, 3500.5);
        Game.play("tick");
        for (boolean hit : new boolean[] {true, false}) {
            var mimic = (DungeonMimicEntity) ModEntities.DUNGEON_MIMIC.method_5883(world);
            mimic.method_5814(3580.5, -60, 3500.5); // where the player stands: no knockback, its orbs at hand
            mimic.method_5977(true);
            world.method_8649(mimic);
            // attack takes an index into the list of non-player entities, so the mimic's place in
            // that list at that moment picks the target.
            if (hit) Game.play("attack " + world.entityList().stream().filter(e -> e != player).toList().indexOf(mimic), "tick 20");
            int xp = player.totalExperience;
            // The 1000-point kill comes from the world's damage sources, not from the player; only
            // the earlier hit decides whether 15 experience reaches the player within five ticks,
            // and with no hit the gain must be 0.
            mimic.method_5643(world.method_48963().method_48830(), 1000f);
            Game.play("tick 5");
            assertEquals(hit ? 15 : 0, player.totalExperience - xp);
        }
        world.entityList().stream().filter(e -> e != player && e.method_5739(player) < 4).toList().forEach(class_1297::method_31472);
    }

    @Test
    void aZombieKilledAfterThePlayersHitLeavesFiveExperience() {
        var player = Game.LAUNCHER.player;
        var world = player.method_37908();
        Game.LAUNCHER.client.field_1724.method_5814(3590.5, -60, 3500.5);
        String out = Game.play("tick", "spawn minecraft:zombie 3590.5 -60 3500.5");
        // The zombie is picked by type and by lying within 1 block of the player, who stands where
        // it was spawned.
        var zombie = (class_1309) world.entityList().stream().filter(e -> e.method_5864() == class_1299.field_6051 && e.method_5739(player) < 1)
                .findFirst().orElseThrow(() -> new AssertionError(out));
        ((net.minecraft.class_1308) zombie).method_5977(true);
        Game.play("attack " + world.entityList().stream().filter(e -> e != player).toList().indexOf(zombie), "tick 20");
        int xp = player.totalExperience;
        zombie.method_5643(world.method_48963().method_48830(), 1000f);
        Game.play("tick 5");
        // After the player's hit, the zombie gives 5 experience, against 15 for the mimic above.
        assertEquals(5, player.totalExperience - xp);
    }

    @Test
    void theAlarmHornCountsTheTrapsAroundThePlayer() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        Game.LAUNCHER.client.field_1724.method_5814(3560.5, -60, 3560.5);
        // Three traps lie within six blocks of the player: spikes, a hidden button, and fool's ore
        // one block down; the horn is given into the selected slot 0 and used.
        Game.play("tick", "place dalsavik_extrablocks:floor_spikes 3562 -60 3560", "place dalsavik_extrablocks:hidden_stone_button 3560 -60 3565",
                "place dalsavik_extrablocks:fools_diamond_ore 3560 -61 3556", "give dalsavik_extrablocks:dungeon_alarm_horn", "use");
        var messages = player.getReceivedMessages();
        // The last message must be the horn's translatable report, with the count 3 as its first
        // argument.
        var last = (class_5250) messages.get(messages.size() - 1);
        assertEquals("message.dalsavik_extrablocks.horn_detected", last.getTranslationKey());
        assertEquals(3, last.getArgs()[0]);
        // The horn in slot 0 must read 1 from method_7919 after one use.
        assertEquals(1, inv.method_5438(0).method_7919());
        inv.method_5448();
    }

    @Test
    void anOpenOakDoorLetsThePlayerWalkThrough() {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        var player = Game.LAUNCHER.client.field_1724;
        player.method_5814(3580.5, -60, 3580.5);
        player.method_18800(0, 0, 0);
        // Using the door on the block below stands it at z 3582 across the player's path south;
        // closed, it stops the player at exactly z 3581.7.
        player.method_36456(0f); // facing south
        Game.play("tick", "give minecraft:oak_door", "useon 3580 -61 3582", "move 1 0 20");
        assertEquals(3581.7, player.method_23321(), 1e-6); // the closed door stops the player
        // Using the door's lower block opens it, and the same walk must now carry the player past
        // z 3583.
        Game.play("useon 3580 -60 3582", "move 1 0 20");
        assertTrue(player.method_23321() > 3583, "z " + player.method_23321());
        Game.play("place minecraft:air 3580 -60 3582");
    }

    @Test
    void anIronDoorOpensByPowerAndNotByHand() {
        var world = Game.LAUNCHER.player.method_37908();
        var pos = new class_2338(3590, -60, 3590);
        Game.LAUNCHER.player.method_31548().method_5448();
        Game.LAUNCHER.player.method_31548().field_7545 = 0;
        Game.LAUNCHER.client.field_1724.method_5814(3590.5, -60, 3588.5);
        // Using the placed iron door by hand must leave it closed; the check reads the block at
        // pos.method_10084().
        Game.play("tick", "give minecraft:iron_door", "useon 3590 -61 3590", "useon 3590 -60 3590");
        assertFalse(world.method_8320(pos.method_10084()).method_11654(class_2323.field_10945));
        // A redstone block at (3591, -59, 3590) opens the door at once, and removing it closes the
        // door again, with no tick needed either way.
        Game.play("place minecraft:redstone_block 3591 -59 3590");
        assertTrue(world.method_8320(pos).method_11654(class_2323.field_10945));
        Game.play("place minecraft:air 3591 -59 3590");
        assertFalse(world.method_8320(pos).method_11654(class_2323.field_10945));
        Game.play("place minecraft:air 3590 -60 3590");
        Game.LAUNCHER.player.method_31548().method_5448();
    }

    /**
     * The player dropped from 7 blocks above x -60 3700 (it lands in 14 ticks): its health lost, and its
     * height 26 ticks after the drop; dropped again, up to the tries, while it loses none (customattributes dodges one fall in twenty).
     */
    private static double[] dropOnto(double x, int tries) {
        var player = Game.LAUNCHER.player;
        var client = Game.LAUNCHER.client.field_1724;
        player.method_6012(); // no Slow Falling left from joining
        double lost;
        do {
            // Each try restores full health and starts from rest at y -52, so lost counts only
            // that fall.
            player.method_6033(player.method_6063());
            client.method_5814(x, -52, 3700.5);
            client.method_18800(0, 0, 0);
            Game.play("tick 26");
            lost = player.method_6063() - player.method_6032();
        } while (lost == 0 && --tries > 0);
        // Returns the health lost on the last fall and the height the player reached 26 ticks
        // after it.
        return new double[] {lost, player.method_23318()};
    }

    @Test
    void theBouncySporeShroomBouncesAFallWithoutHarmUnlessSneaking() {
        Game.play("place dalsavik_extrablocks:bouncy_spore_shroom 3700 -60 3700", "place minecraft:torch 3701 -60 3700",
                "place minecraft:stone 3720 -60 3700");
        double[] shroom = dropOnto(3700.5, 1);
        double[] edge = dropOnto(3701.2, 1); // the middle over the torch beside it
        double[] stone = dropOnto(3720.5, 3);
        // The second sneak line ends sneaking before the shroom and torch are cleared away.
        Game.play("sneak");
        double[] sneaking = dropOnto(3700.5, 3);
        Game.play("sneak", "place minecraft:air 3700 -60 3700", "place minecraft:air 3701 -60 3700");
        Game.LAUNCHER.player.method_6033(Game.LAUNCHER.player.method_6063());
        for (double[] bounced : new double[][] {shroom, edge}) {
            assertEquals(0.0, bounced[0]);
            // A bouncing fall loses no health and ends above y -52, higher than the drop started.
            assertTrue(bounced[1] > -52, "y " + bounced[1]); // bounced back higher than it fell from
        }
        for (double[] hurt : new double[][] {stone, sneaking}) {
            assertTrue(hurt[0] > 0, "lost " + hurt[0]);
            // A harmful fall ends standing on its block, with the feet at y -59.0.
            assertEquals(-59.0, hurt[1], 1e-6);
        }
    }

    @Test
    void slimeBouncesAFallWithoutHarmUnlessSneaking() {
        Game.play("place minecraft:slime_block 3740 -60 3700");
        double[] slime = dropOnto(3740.5, 1);
        Game.play("sneak");
        double[] sneaking = dropOnto(3740.5, 3);
        Game.play("sneak", "place minecraft:air 3740 -60 3700");
        Game.LAUNCHER.player.method_6033(Game.LAUNCHER.player.method_6063());
        assertEquals(0.0, slime[0]);
        // Slime need only lift the player above its own top at y -59, a weaker demand than the
        // shroom's rise above the drop height.
        assertTrue(slime[1] > -59, "y " + slime[1]);
        assertTrue(sneaking[0] > 0, "lost " + sneaking[0]);
        assertEquals(-59.0, sneaking[1], 1e-6);
    }
}
