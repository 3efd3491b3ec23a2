package net.dalsavik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class LauncherTest {
    @Test
    void startsEveryEntryPointWithoutError() {
        String out = Game.STARTUP;
        assertEquals(40, out.split("started main ", -1).length - 1, out);
        assertEquals(30, out.split("started client ", -1).length - 1, out);
        assertTrue(out.contains("started jei_mod_plugin"), out);
        assertFalse(out.contains("failed "), out);
        assertFalse(out.contains("not in the build"), out);
        assertTrue(out.contains("the client joined"), out);
    }

    @Test
    void everyConfigsMixinsAreAppliedAtStart() {
        String out = Game.STARTUP;
        // one line a config that fabric.mod.json lists, each with all of its mixins applied
        assertEquals(27, Pattern.compile("(?m)^mixins \\S+\\.mixins\\.json: (\\d+) of \\1 applied$").matcher(out).results().count(), out);
        assertFalse(out.contains("not applied"), out);
    }

    @Test
    void aCommandWithAnArgumentOutOfBoundsAnswersWithTheDispatchersErrorInsteadOfRunning() {
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        Game.play("/gear give sword 9");
        assertTrue(messages.get(messages.size() - 1).getString().contains("Integer must be at most 5, found 9"));
        assertTrue(Game.play("fly away").contains("unknown line: fly away"));
        assertTrue(Game.play("key no_such_key").contains("no key binding no_such_key"));
        assertTrue(Game.play("give minecraft:no_such_item").contains("unknown item minecraft:no_such_item"));
        assertTrue(Game.play("spawn minecraft:no_such_mob 0 -60 0").contains("unknown entity minecraft:no_such_mob"));
    }

    @Test
    void vanillaAnimalsWithoutAClassOfTheirOwnSpawnAsPlainMobs() {
        String out = Game.play("spawn minecraft:pig 3000 -60 3000", "spawn minecraft:cow 3002 -60 3000", "tick");
        assertTrue(out.contains("spawned entity.minecraft.pig") && out.contains("spawned entity.minecraft.cow"), out);
        // they tick and take hits with the mob defaults, their own health and the parts' attributes
        assertFalse(out.contains("failed"), out);
        assertEquals(10.0f, Game.LAUNCHER.player.method_37908().entityList().stream().filter(e -> e.method_23317() > 3001 && e.method_23317() < 3003)
                .map(e -> ((net.minecraft.class_1309) e).method_6063()).findFirst().orElseThrow());
        Game.LAUNCHER.player.method_37908().entityList().stream().filter(e -> e.method_23317() > 2999 && e.method_23317() < 3003)
                .forEach(e -> e.method_31472());
    }
}
