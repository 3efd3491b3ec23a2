/*
 * Checks the stealth effects through the /invis command, the cloak and elixir items, the client's
 * glow and overlay, and how mobs choose targets. Tests run against the server player and read
 * client-side state through Game.LAUNCHER.client. Zombies are found by their exact spawn x and
 * removed at the end of each test. Commands from Game.play run with operator rights, and one call
 * with a level-0 source shows the difference.
 */
package net.dalsavik.invisibility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.dalsavik.invisibility.effect.ModEffects;
import net.dalsavik.invisibility.item.ModItems;
import net.dalsavik.invisibility.effect.InvisibilityType;
import net.dalsavik.invisibility.item.StealthCloakItem;
import java.lang.reflect.Field;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_2168;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class InvisibilityTest {
    /** Each test starts with the client player in this part's own area (item drops elsewhere stay out of its reach). */
    @BeforeEach
    void moveToThisPartsArea() {
        Game.LAUNCHER.client.field_1724.method_5814(2590.5, -60, 2590.5);
    }

    @Test
    void applyingStealthByCommandMakesAHuntingMobLoseItsTargetAndClearRemovesIt() {
        var player = Game.LAUNCHER.player;
        // Moves from the shared area to 2500, away from the other tests' zombies.
        Game.LAUNCHER.client.field_1724.method_5814(2500.5, -60, 2500.5);
        String out = Game.play("tick", "spawn minecraft:zombie 2504 -60 2500");
        class_1308 zombie = (class_1308) player.method_37908().entityList().stream()
                .filter(e -> e.method_23317() == 2504.0).findFirst().orElseThrow(() -> new AssertionError(out));
        // The zombie is given the player as its target first, so the stealth must clear a target
        // that already exists.
        zombie.method_5980(player);

        var messages = player.getReceivedMessages();
        Game.play("/invis apply shadow_cloak 30");
        assertTrue(player.method_6059(ModEffects.SHADOW_CLOAK));
        // 30 seconds at 20 ticks per second is 600 ticks.
        assertEquals(600, player.method_6112(ModEffects.SHADOW_CLOAK).method_5584());
        assertTrue(messages.get(messages.size() - 1).getString().contains("Applied Umbral Shadow Cloak for 30 seconds."));
        assertNull(zombie.method_5968(), out);

        Game.play("/invis clear");
        assertFalse(player.method_6059(ModEffects.SHADOW_CLOAK));
        // An unknown type only sends a message.
        Game.play("/invis apply no_such_type");
        assertTrue(messages.get(messages.size() - 1).getString().contains("Unknown stealth type: no_such_type"));
        zombie.method_31472();
    }

    @Test
    void theCloakTogglesItsStealthWhichItsTickKeepsUpAndTheElixirGrantsItsOwnWhenDrunk() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        // A player without operator rights gets nothing.
        player.method_5682().method_3734().method_44252(class_2168.forEntity(player, 0), "invis give cryo");
        assertTrue(inv.method_5438(0).method_7960());
        // The give fills slot 0 with the elixir and slot 1 with the cloak of the same type.
        Game.play("/invis give cryo");
        assertSame(ModItems.ELIXIRS.get(InvisibilityType.CRYO), inv.method_5438(0).method_7909());
        assertSame(ModItems.CLOAKS.get(InvisibilityType.CRYO), inv.method_5438(1).method_7909());

        // Using slot 1 toggles the cloak on; using it again later toggles it off and removes the
        // effect.
        inv.field_7545 = 1;
        Game.play("use");
        assertTrue(StealthCloakItem.isActive(inv.method_5438(1)));
        // An effect running out is topped up by the cloak's inventory tick while it is active.
        player.method_6092(new class_1293(ModEffects.CRYO, 50, 0, false, false, true));
        Game.play("tick");
        // One tick with the active cloak must lift the 50-tick effect above 250.
        assertTrue(player.method_6112(ModEffects.CRYO).method_5584() > 250);
        Game.play("use");
        assertFalse(StealthCloakItem.isActive(inv.method_5438(1)));
        assertFalse(player.method_6059(ModEffects.CRYO));

        inv.field_7545 = 0;
        // Using the elixir in slot 0 and waiting 32 ticks must leave about 3600 ticks (3 minutes)
        // of CRYO, within 40 ticks.
        Game.play("use", "tick 32");
        assertEquals(3600, player.method_6112(ModEffects.CRYO).method_5584(), 40);
        assertTrue(inv.method_5438(0).method_7960());
        Game.play("/invis clear");
        inv.method_5448();
    }

    @Test
    void theClientShowsTheOverlayOfItsStealthAndBloodhuntMakesNearbyMobsGlow() throws Exception {
        var clientPlayer = Game.LAUNCHER.client.field_1724;
        clientPlayer.method_5814(2520.5, -60, 2520.5);
        Game.play("tick", "spawn minecraft:zombie 2524 -60 2520");
        // The zombie spawned at x 2524, held under the name pig.
        var pig = Game.LAUNCHER.player.method_37908().entityList().stream().filter(e -> e.method_23317() == 2524.0).findFirst().orElseThrow();
        // The server's effect reaches the client player.
        Game.LAUNCHER.player.method_6092(new class_1293(ModEffects.BLOODHUNT, 200, 0, false, false, true));
        String hud = Game.play("tick", "hud");
        // The entity's private glowing flag is read by reflection on the client copy, which is
        // found by the entity's method_5628 value.
        Field glowing = class_1297.class.getDeclaredField("glowing");
        glowing.setAccessible(true);
        assertTrue(glowing.getBoolean(Game.LAUNCHER.client.field_1687.method_8469(pig.method_5628())), "the client's pig glows");
        assertTrue(hud.contains("PREDATOR BLOODHUNT: THERMAL SIGHT ACTIVE"), hud);
        Game.LAUNCHER.player.method_6016(ModEffects.BLOODHUNT);
        Game.play("tick");
        // After the effect is removed and one tick passes, the client copy must no longer glow.
        assertFalse(glowing.getBoolean(Game.LAUNCHER.client.field_1687.method_8469(pig.method_5628())), "the glow ends with the stealth");
        pig.method_31472();
    }

    @Test
    void aMobDoesNotTakeATrulyInvisiblePlayerAsItsTarget() {
        var player = Game.LAUNCHER.player;
        // The stealth is applied before the zombie exists, and the target is then set by hand
        // below.
        String out = Game.play("/invis apply true_invisibility 30", "spawn minecraft:zombie 2594 -60 2590");
        class_1308 zombie = (class_1308) player.method_37908().entityList().stream()
                .filter(e -> e.method_23317() == 2594.0).findFirst().orElseThrow(() -> new AssertionError(out));
        zombie.method_5980(player); // what its target goal does on finding the player
        assertNull(zombie.method_5968());
        Game.play("/invis clear");
        zombie.method_5980(player);
        // Once the stealth is cleared, the same call sticks and the player becomes the target.
        assertSame(player, zombie.method_5968());
        zombie.method_31472();
    }
}
