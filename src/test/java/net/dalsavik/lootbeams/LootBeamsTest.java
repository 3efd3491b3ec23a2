/*
 * Tests the loot-beam mod: the default config written at start, the order in which
 * LootColorDetector chooses a beam colour, and the client tick that chimes and labels an item
 * dropped nearby. The colour test builds stacks with chosen NBT tags and checks each rule in turn,
 * from the config override down to stacks that get no colour at all.
 */
package net.dalsavik.lootbeams;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.dalsavik.Game;
import net.dalsavik.lootbeams.color.LootColorDetector;
import net.minecraft.class_124;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class LootBeamsTest {
    @Test
    void startWritesTheDefaultConfigFile() throws Exception {
        // The file is read from the run directory, so its presence shows the defaults were
        // written; the two entries checked are one colour override and the disableCards flag.
        String json = Files.readString(Game.RUN.resolve("config/dalsavik_lootbeams.json"));
        assertTrue(json.contains("\"minecraft:netherite_ingot\": \"#FFD700\""), json);
        assertTrue(json.contains("\"disableCards\": true"), json);
    }

    @Test
    void theBeamColourFollowsTheOverrideThenTheQualityTagsThenTheNameColour() {
        // A custom colour from the config outranks everything else.
        class_1799 ingot = new class_1799(class_1802.field_22020);
        // The stack also gets a MAGIC quality tag, so the expected #FFD700 from the config proves
        // the override outranks quality.
        ingot.method_7948().method_10582("AffixQuality", "MAGIC");
        assertEquals(0xFFD700, LootColorDetector.getItemColor(ingot));

        class_1799 sword = new class_1799(class_1802.field_8802);
        // The lower-case value "epic" must still map to 0xAA00AA.
        sword.method_7948().method_10582("AffixQuality", "epic");
        assertEquals(0xAA00AA, LootColorDetector.getItemColor(sword));
        class_1799 stars = new class_1799(class_1802.field_8802);
        // The stack carries an integer "Quality" and an "ItemQuality" string together; 0xFFAA00 is
        // the colour this pair must give.
        stars.method_7948().method_10569("Quality", 1);
        stars.method_7948().method_10582("ItemQuality", "ANCIENT");
        assertEquals(0xFFAA00, LootColorDetector.getItemColor(stars));

        class_1799 named = new class_1799(class_1802.field_8802);
        // With no quality tags at all, the colour is taken from the display name's formatting,
        // here 0xFF5555.
        named.method_7977(class_2561.method_43470("Ember").method_27692(class_124.field_1061));
        assertEquals(0xFF5555, LootColorDetector.getItemColor(named));

        // Plain common items and card items give no beam.
        assertNull(LootColorDetector.getItemColor(new class_1799(class_1802.field_8802)));
        // Takes any registered item in the dalsavik_cards namespace; even when tagged EPIC it must
        // give null, so card items get no beam whatever their tags.
        var card = class_7923.field_41178.method_10235().stream().filter(id -> id.method_12836().equals("dalsavik_cards")).findFirst().orElseThrow();
        class_1799 cardStack = new class_1799(class_7923.field_41178.method_10223(card));
        cardStack.method_7948().method_10582("AffixQuality", "EPIC");
        assertNull(LootColorDetector.getItemColor(cardStack));
        // The empty stack also gives null instead of failing.
        assertNull(LootColorDetector.getItemColor(class_1799.field_8037));
    }

    @Test
    void theClientTickChimesOnceForAnEpicItemDroppedNearThePlayerAndItsNameIsDrawn() {
        var player = Game.LAUNCHER.player;
        var world = Game.LAUNCHER.client.field_1687;
        // The player is moved far from the other tests' areas so only this drop is near it.
        Game.LAUNCHER.client.field_1724.method_5814(5200.5, -60, 5200.5);
        Game.play("tick");
        player.method_31548().method_5448();
        player.method_31548().field_7545 = 0;
        class_1799 sword = new class_1799(class_1802.field_8802);
        sword.method_7948().method_10582("AffixQuality", "epic");
        player.method_31548().method_5447(0, sword);
        // Sound entries are matched on the event text followed by a space, so a longer event name
        // sharing the same start is not counted.
        String chime = class_3417.field_26980 + " ";
        // Counting before and after, rather than expecting a total of one, tolerates chimes
        // already in the recent-sound list.
        long before = world.recentSounds().stream().filter(s -> s.startsWith(chime)).count();
        String out = Game.play("drop", "tick 10", "hud");
        assertFalse(out.contains("client tick failed"), out);
        assertEquals(before + 1, world.recentSounds().stream().filter(s -> s.startsWith(chime)).count(), out);
        // the item's renderer draws its name above it in its colour
        assertTrue(out.contains("| item.minecraft.diamond_sword\n"), out);
        // Removes item entities within 4 blocks of the player (squared distance below 16) so the
        // dropped sword does not linger.
        player.method_37908().entityList().stream().filter(e -> e instanceof class_1542 && e.method_5858(player) < 16).forEach(e -> e.method_31472());
    }
}
