/*
 * Applies the mod's status effects to zombies standing on the layer at y -60, and to the player,
 * and checks what they do to health and movement speed. Before each test the client player is
 * placed 50 blocks north of the zombies so that they are ticked. zombieAt finds a zombie by its
 * exact x and z, which is why each test spawns at a different x. Every test removes its zombie and
 * restores what it changed on the player.
 */
package net.dalsavik.effects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AdventureEffectsTest {
    /** Entities tick near a player: the player stands near the zombies, out of their range. */
    @BeforeEach
    void standNearTheZombies() {
        Game.LAUNCHER.client.field_1724.method_5814(1110.5, -60, 1050.5);
    }

    private static class_1309 zombieAt(double x, double z) {
        // The spawn line's output is kept only to explain the failure when no entity stands at
        // exactly (x, z).
        String out = Game.play("spawn minecraft:zombie " + x + " -60 " + z);
        return (class_1309) Game.LAUNCHER.player.method_37908().entityList().stream()
                .filter(e -> e.method_23317() == x && e.method_23321() == z).findFirst().orElseThrow(() -> new AssertionError(out));
    }

    @Test
    void theEffectsAreRegisteredAndBleedingHurtsEachPulse() {
        // The registry entry under dalsavik_effects:bleeding must be the very same object as the
        // mod's field, not an equal copy.
        assertSame(AdventureEffectsMod.BLEEDING, class_7923.field_41174.method_10223(new class_2960("dalsavik_effects", "bleeding")));
        class_1309 zombie = zombieAt(1100.5, 1100.5);
        float health = zombie.method_6032();
        zombie.method_6092(new class_1293(AdventureEffectsMod.BLEEDING, 100, 0));
        Game.play("tick 40");
        // A 100-tick bleeding at amplifier 0 must cost exactly 2.0 health within 40 ticks.
        assertEquals(health - 2.0f, zombie.method_6032(), 1e-4);
        zombie.method_31472();
    }

    @Test
    void frostbiteSlowsWhileItLastsAndTheSpeedComesBack() {
        class_1309 zombie = zombieAt(1110.5, 1100.5);
        double speed = zombie.method_26825(class_5134.field_23719);
        zombie.method_6092(new class_1293(AdventureEffectsMod.FROSTBITE, 100, 0));
        // The 70% speed takes hold the moment the effect is added, with no tick in between.
        assertEquals(speed * 0.7, zombie.method_26825(class_5134.field_23719), 1e-9);
        // Removing the effect must restore the speed exactly, so its modifier leaves nothing
        // behind.
        zombie.method_6016(AdventureEffectsMod.FROSTBITE);
        assertEquals(speed, zombie.method_26825(class_5134.field_23719), 1e-9);
        zombie.method_31472();
    }

    @Test
    void holyRadianceBurnsTheUndeadAndHealsTheLiving() {
        var player = Game.LAUNCHER.player;
        class_1309 zombie = zombieAt(1120.5, 1100.5);
        float zombieHealth = zombie.method_6032();
        // Starting the player at 10 health leaves room for healing to show as a rise above 10.
        player.method_6033(10.0f);
        zombie.method_6092(new class_1293(AdventureEffectsMod.HOLY_RADIANCE, 100, 0));
        player.method_6092(new class_1293(AdventureEffectsMod.HOLY_RADIANCE, 100, 0));
        Game.play("tick 40");
        player.method_6016(AdventureEffectsMod.HOLY_RADIANCE);
        assertTrue(zombie.method_6032() < zombieHealth, "undead hurt");
        assertTrue(player.method_6032() > 10.0f, "living healed");
        // The undead zombie loses exactly 2.0 over the same 40 ticks that heal the player.
        assertEquals(zombieHealth, zombie.method_6032() + 2.0f, 1e-4);
        // Restoring the player to full health keeps later tests from starting hurt.
        player.method_6033(player.method_6063());
        zombie.method_31472();
    }
}
