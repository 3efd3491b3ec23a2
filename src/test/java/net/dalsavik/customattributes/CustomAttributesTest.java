/*
 * Exercises the custom-attribute mod inside a running game, driven by Game.play commands and the
 * shared Game.LAUNCHER. Each test that spawns a mob puts it at its own fixed X coordinate so it
 * can be found again by position, then inspects or alters it and removes it at the end. The tests
 * cover every custom attribute on both mob and player, the config written at start, an elite roll
 * kept across a restart, and two scoreboard tags that change how damage lands.
 */
package net.dalsavik.customattributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.dalsavik.Game;
import net.dalsavik.customattributes.attribute.ModAttributes;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class CustomAttributesTest {
    @Test
    void everyCustomAttributeIsRegisteredAndHeldByMobsAndPlayers() {
        // X 1950.5 belongs to this test alone, and the skeleton is found below by an exact X
        // match. The command output is kept so that a failed lookup shows what the spawn printed.
        String out = Game.play("spawn minecraft:skeleton 1950.5 -60 1950.5");
        var skeleton = (class_1309) Game.LAUNCHER.player.method_37908().entityList().stream()
                .filter(e -> e.method_23317() == 1950.5).findFirst().orElseThrow(() -> new AssertionError(out));
        // Pins the count at 51, so adding or removing an attribute fails here until this number
        // changes with the list.
        assertEquals(51, ModAttributes.ALL_CUSTOM_ATTRIBUTES.size());
        // An attribute counts as missing if the registry gives no id for it, or if the skeleton or
        // the player lacks an instance of it. Collecting all of them names every gap in one run.
        List<class_1320> missing = ModAttributes.ALL_CUSTOM_ATTRIBUTES.stream()
                .filter(a -> class_7923.field_41190.method_10221(a) == null
                        || skeleton.method_5996(a) == null || Game.LAUNCHER.player.method_5996(a) == null).toList();
        assertEquals(List.of(), missing);
        // A freshly spawned skeleton is expected to carry a critical damage of 1.5, with 1e-9
        // allowed for floating error.
        assertEquals(1.5, skeleton.method_26825(ModAttributes.CRITICAL_DAMAGE), 1e-9);
        assertTrue(class_5134.field_23721.isTracked());
        skeleton.method_31472();
    }

    @Test
    void startWritesTheDefaultConfigFile() throws Exception {
        // The file is read from the run directory, so it must already exist from the game's start.
        // The check matches the exact pretty-printed key and value, so a change in spacing would
        // also fail it.
        String json = Files.readString(Game.RUN.resolve("config/custom_attributes.json"));
        assertTrue(json.contains("\"enableHostileMobAttributeScaling\": true"), json);
    }

    @Test
    void anEliteMobKeepsItsRolledLifestealCritAndEvasionAfterARestart() {
        // A chance of 1 makes the next zombie roll as elite. It is set back to 0 right after the
        // spawn so mobs in other tests stay ordinary.
        CustomAttributesConfig.get().mobEliteSpawnChance = 1f;
        Game.LAUNCHER.client.field_1724.method_5814(1970.5, -60, 1950.5);
        String out = Game.play("tick", "spawn minecraft:zombie 1972.5 -60 1950.5", "tick 2");
        CustomAttributesConfig.get().mobEliteSpawnChance = 0f;
        // Matched by type and by X within one block rather than exact X, since the zombie may move
        // during the ticks.
        var zombie = (class_1309) Game.LAUNCHER.player.method_37908().entityList().stream()
                .filter(e -> e.method_5864() == class_1299.field_6051 && Math.abs(e.method_23317() - 1972.5) < 1).findFirst()
                .orElseThrow(() -> new AssertionError(out));
        // Read before the restart. The restart reloads the world, so afterwards the same mob is
        // found again by UUID, not by the old reference.
        List<Double> rolled = elite(zombie);
        Game.LAUNCHER.restart();
        Game.play("tick 2");
        var back = (class_1309) Game.LAUNCHER.player.method_37908().entityList().stream()
                .filter(e -> e.method_5667().equals(zombie.method_5667())).findFirst().orElseThrow();
        back.method_31472();
        // Rounding to two places turns, for example, 0.2499999 into 0.25, so the rolled values
        // meet fixed expected numbers. The next line then compares the exact values from before
        // and after the restart.
        assertEquals(List.of(0.25, 0.35, 0.2), rolled.stream().map(v -> Math.round(v * 100) / 100.0).toList());
        assertEquals(rolled, elite(back));
        assertTrue(back.method_5752().containsAll(List.of("EliteMob", "CustomAttributesRolled")));
    }

    /** The elite roll's attributes of a mob: lifesteal, crit chance, evasion. */
    private static List<Double> elite(class_1309 mob) {
        // The order here sets the order of the expected values in the elite test.
        return List.of(mob.method_26825(ModAttributes.LIFESTEAL), mob.method_26825(ModAttributes.CRITICAL_CHANCE), mob.method_26825(ModAttributes.EVASION));
    }

    @Test
    void aMobInCrystallineStasisTakesNoHit() {
        var world = Game.LAUNCHER.player.method_37908();
        String out = Game.play("spawn minecraft:zombie 1960.5 -60 1950.5");
        var zombie = (class_1309) world.entityList().stream()
                .filter(e -> e.method_23317() == 1960.5).findFirst().orElseThrow(() -> new AssertionError(out));
        // The tag is added directly, so only the damage handling for the tag is under test.
        zombie.method_5780("ancient_magic:crystalline_stasis");
        float health = zombie.method_6032();
        // The attack command takes an index into the world's entities without the player, so the
        // zombie's index is worked out the same way.
        Game.play("attack " + world.entityList().stream().filter(e -> e != Game.LAUNCHER.player).toList().indexOf(zombie));
        // An exact float comparison: any damage at all fails.
        assertEquals(health, zombie.method_6032());
        zombie.method_31472();
    }

    @Test
    void aRevivalSigilLetsAHitThatAbsorptionKeepsFromKillingLand() {
        var world = Game.LAUNCHER.player.method_37908();
        String out = Game.play("spawn minecraft:zombie 1980.5 -60 1950.5");
        var zombie = (class_1309) world.entityList().stream()
                .filter(e -> e.method_23317() == 1980.5).findFirst().orElseThrow(() -> new AssertionError(out));
        zombie.method_5780("ancient_magic:revival_sigil");
        // With 20 health and 16 absorption, a 24 hit uses up all the absorption and takes 8 from
        // health, leaving 12. The hit cannot kill, so the sigil must let it land and must still be
        // tagged afterwards.
        zombie.method_6033(20f);
        zombie.method_6073(16f); // absorption, as a golden apple gives
        zombie.method_5643(zombie.method_48923().method_48830(), 24f);
        assertTrue(zombie.method_6032() < 20f, "health " + zombie.method_6032());
        assertTrue(zombie.method_5752().contains("ancient_magic:revival_sigil"));
        zombie.method_31472();
    }
}
