/*
 * Checks that an item run down to its last point of durability is kept with a broken flag on the
 * stack through BrokenStateManager instead of being destroyed. It then checks that a broken item
 * is refused: a bow cannot be drawn, a sword hits like an empty hand, a pickaxe cannot mine, and
 * using the item on an entity fails. The helpers spawn mobs along z 5200.5 and address them by
 * their index among the entities other than the player.
 */
package net.dalsavik.brokenstate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

class BrokenStateTest {
    @Test
    void aToolAtZeroDurabilityIsKeptBrokenInsteadOfDestroyed() {
        class_1799 sword = new class_1799(class_1802.field_8802);
        // On a fresh sword this must set the flag, leave damage at its maximum minus one so the
        // stack is not empty, and tell the player.
        BrokenStateManager.handleFatalDurability(sword, Game.LAUNCHER.player);

        assertTrue(BrokenStateManager.isBroken(sword));
        assertFalse(sword.method_7960());
        assertEquals(sword.method_7936() - 1, sword.method_7919());
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        assertTrue(messages.get(messages.size() - 1).getString().contains("entered Broken State"));
    }

    @Test
    void clearingTheFlagKeepsTheDamage() {
        class_1799 sword = new class_1799(class_1802.field_8802);
        // The flag is set and then cleared, and the damage of maximum minus one that setting it
        // applied must stay.
        BrokenStateManager.setBroken(sword, true);
        BrokenStateManager.setBroken(sword, false);
        assertFalse(BrokenStateManager.isBroken(sword));
        assertEquals(sword.method_7936() - 1, sword.method_7919());
        // A stack that was never flagged reads as not broken.
        assertFalse(BrokenStateManager.isBroken(new class_1799(class_1802.field_8477)));
    }

    @Test
    void aBrokenBowCannotBeDrawn() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        Game.play("give minecraft:bow", "give minecraft:arrow 4");
        BrokenStateManager.setBroken(inv.method_5438(0), true);
        String out = Game.play("use");
        // The launcher echoes the result of the use. A broken bow must give field_5814, and the
        // player must not start drawing it.
        assertTrue(out.contains("use: field_5814"), out);
        assertFalse(player.method_6115());
        inv.method_5448();
    }

    /** The entities other than the player, in the launcher's numbering. */
    private static java.util.List<class_1297> others() {
        var player = Game.LAUNCHER.player;
        return player.method_37908().entityList().stream().filter(e -> e != player).toList();
    }

    private static class_1309 spawn(String type, int x) {
        String out = Game.play("spawn " + type + " " + x + ".5 -60 5200.5");
        // Reads the index that the launcher prints after "as entity ", which is 10 characters
        // long, so output ending "as entity 3" gives 3. The index is only valid while the entity
        // list stays unchanged.
        return (class_1309) others().get(Integer.parseInt(out.substring(out.lastIndexOf("as entity ") + 10).trim()));
    }

    @Test
    void aSwordShattersOnItsLastHitAndThenHitsWithoutItsModifiers() {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        Game.play("give minecraft:diamond_sword", "tick");
        class_1799 sword = inv.method_5438(0);
        // The damage is set to maximum minus one, leaving one use, so the first hit both lands and
        // breaks the sword.
        sword.method_7974(sword.method_7936() - 1);
        class_1309 zombie = spawn("minecraft:zombie", 5200);
        Game.play("attack " + others().indexOf(zombie));
        assertTrue(BrokenStateManager.isBroken(inv.method_5438(0)));
        // The sword hit must still have landed fully, taking the zombie below 15 health.
        assertTrue(zombie.method_6032() < 15, "" + zombie.method_6032());

        float health = zombie.method_6032();
        zombie.field_6008 = 0;
        // The tick between the hits lets the second attack register as a separate blow.
        Game.play("tick", "attack " + others().indexOf(zombie));
        // a bare hit (about 1, half as much again on customattributes' random critical strike), not the sword's 7
        assertTrue(health - zombie.method_6032() < 2.5f, health + " -> " + zombie.method_6032());
        zombie.method_31472();
        inv.method_5448();
    }

    @Test
    void aPickaxeShattersOnItsLastMinedBlockAndThenCannotMine() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        Game.play("give minecraft:iron_pickaxe");
        inv.method_5438(0).method_7974(inv.method_5438(0).method_7936() - 1);
        // Each break is preceded by a placement, so the same spot is mined twice with the pickaxe
        // set to one use left.
        String out = Game.play("place minecraft:stone 5210 -60 5200", "break 5210 -60 5200",
                "place minecraft:stone 5210 -60 5200", "break 5210 -60 5200");
        // The first break takes 8 ticks and breaks the pickaxe. The second reports a breaking
        // speed of 0.0, so the stone stays.
        assertTrue(out.contains("broke block.minecraft.stone at 5210, -60, 5200 in 8 ticks"), out);
        assertTrue(BrokenStateManager.isBroken(inv.method_5438(0)));
        assertTrue(out.contains("block.minecraft.stone does not break (hardness 1.5, breaking speed 0.0)"), out);
        // The stone that is left standing is replaced so that reruns find the spot clear.
        player.method_37908().method_8501(new class_2338(5210, -60, 5200), class_2246.field_10124.method_9564());
        inv.method_5448();
    }

    @Test
    void aBrokenItemUsedOnAnEntityIsRefused() {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        Game.play("give minecraft:diamond_sword");
        BrokenStateManager.setBroken(inv.method_5438(0), true);
        class_1309 cow = spawn("minecraft:cow", 5220);
        String out = Game.play("useentity " + others().indexOf(cow));
        // Using the broken sword on the cow gives field_5814, the same result as the broken bow.
        assertTrue(out.contains("used entity.minecraft.cow: field_5814"), out);
        cow.method_31472();
        inv.method_5448();
    }
}
