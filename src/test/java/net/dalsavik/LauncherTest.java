package net.dalsavik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LauncherTest {
    @Test
    void startsEveryEntryPointWithoutError() {
        String out = Game.STARTUP;
        assertEquals(40, out.split("started main ", -1).length - 1, out);
        assertEquals(28, out.split("started client ", -1).length - 1, out);
        assertTrue(out.contains("started jei_mod_plugin"), out);
        assertFalse(out.matches("(?s)(.*\n)?failed .*"), out); // an entry point that threw (Mixin's reasons may say "failed")
        assertFalse(out.contains("not in the build"), out);
        assertTrue(out.contains("the client joined"), out);
    }

    @Test
    void aCommandWithAnArgumentOutOfBoundsAnswersWithTheDispatchersErrorInsteadOfRunning() {
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        Game.play("/gear give sword 9");
        assertTrue(messages.get(messages.size() - 1).getString().contains("Integer must be at most 5, found 9"));
        assertTrue(Game.play("fly away").contains("unknown line: fly away"));
        assertTrue(Game.play("key no_such_key").contains("no key binding no_such_key"));
    }
}
