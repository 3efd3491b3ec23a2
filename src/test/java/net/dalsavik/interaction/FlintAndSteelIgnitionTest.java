/*
 * Checks item use on blocks at fixed coordinates near x 3900, with the tool placed in slot 0
 * before each "useon" command. The tests look at the block that results and at the item's damage
 * or count. After an in-world click the first test checks fire on the clicked face, a lit campfire
 * and primed TNT, and the second checks water left in place with no wear.
 */
package net.dalsavik.interaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3922;
import org.junit.jupiter.api.Test;

class FlintAndSteelIgnitionTest {
    @Test
    void anIgniterLightsACampfirePrimesTntAndOtherwiseSetsFireOnTheClickedFace() {
        var player = Game.LAUNCHER.player;
        var world = player.method_37908();
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        // Puts the client player a few blocks from the targets, and the tick lets that move take
        // effect before the tool is used.
        Game.LAUNCHER.client.field_1724.method_5814(3905.5, -60, 3905.5);
        Game.play("tick");

        inv.method_5447(0, new class_1799(class_1802.field_8884));
        // Clicking the block at y -61 must put fire at y -60 above it and add one point of damage.
        Game.play("useon 3900 -61 3900");
        assertTrue(world.method_8320(new class_2338(3900, -60, 3900)).method_27852(class_2246.field_10036));
        assertEquals(1, inv.method_5438(0).method_7919());

        var campfire = new class_2338(3902, -60, 3900);
        // The campfire is placed with its class_3922.field_17352 property false, so the check
        // below only passes if the use sets it true.
        world.method_8501(campfire, class_2246.field_17350.method_9564().method_11657(class_3922.field_17352, false));
        // A stack of two: the campfire use takes it to 1 and the TNT use to 0, which the later
        // empty-slot check confirms.
        inv.method_5447(0, new class_1799(class_1802.field_8814, 2));
        Game.play("useon 3902 -60 3900");
        assertTrue(world.method_8320(campfire).method_11654(class_3922.field_17352));
        assertEquals(1, inv.method_5438(0).method_7947());

        Game.play("place minecraft:tnt 3904 -60 3900", "useon 3904 -60 3900");
        // The TNT block must be gone after the use.
        assertTrue(world.method_8320(new class_2338(3904, -60, 3900)).method_26215());
        assertTrue(inv.method_5438(0).method_7960());
        inv.method_5448();
    }

    @Test
    void anIgniterClickedUnderWaterLeavesTheWaterAndIsNotWorn() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        Game.LAUNCHER.client.field_1724.method_5814(3915.5, -60, 3905.5);
        Game.play("tick", "place minecraft:water 3910 -60 3900");
        inv.method_5447(0, new class_1799(class_1802.field_8884));
        // Clicking below the water must leave water at y -60 and the igniter with zero damage.
        Game.play("useon 3910 -61 3900");
        assertTrue(player.method_37908().method_8320(new class_2338(3910, -60, 3900)).method_27852(class_2246.field_10382));
        assertEquals(0, inv.method_5438(0).method_7919());
        inv.method_5448();
    }
}
