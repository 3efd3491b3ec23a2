/*
 * Drives the gear-affix features end to end in a running game, mostly through Game.play command
 * strings, and checks the results with AffixManager and item tags. The features covered are the
 * /gear command, orbs, caches and tokens used from the inventory, affix rolls on a player's kill
 * and on loot tables, and a sword drawn in the inventory screen. Each test moves the player to its
 * own offset from the shared X, Z origin with emptyHandsAt before acting. Tests that raise
 * naturalRollChance restore it in a finally block, so later tests see the configured chance.
 */
package net.dalsavik.gearaffixes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.Game;
import net.dalsavik.ancientgear.item.AncientJewelryItem;
import net.dalsavik.ancientgear.item.AncientJewelryItem.JewelryType;
import net.dalsavik.gearaffixes.affix.AffixManager;
import net.dalsavik.gearaffixes.affix.AffixManager.Quality;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_173;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_7923;
import net.minecraft.class_8567;
import org.junit.jupiter.api.Test;

class GearAffixesTest {
    /**
     * Origin of the tests' areas; each test adds 0, 10, 20, 30 or 40 to X, and itemsNear only
     * counts items within 6 blocks of the point it is given.
     */
    private static final double X = 1500.5, Z = 1500.5;

    /**
     * Common setup: makes the inventory calls below on the server player, moves the client player
     * to (x, -60, z), then plays one tick before the test goes on.
     */
    private static void emptyHandsAt(double x, double z) {
        var player = Game.LAUNCHER.player;
        player.method_31548().method_5448();
        player.method_31548().field_7545 = 0;
        Game.LAUNCHER.client.field_1724.method_5814(x, -60, z);
        Game.play("tick");
    }

    /**
     * Text of the newest received message; with no messages the index is -1, and List.get throws
     * for that.
     */
    private static String lastMessage() {
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        return messages.get(messages.size() - 1).getString();
    }

    /**
     * Item entities (class_1542) whose method_23317 and method_23321 values lie strictly within 6
     * of x and z, a 12-by-12 square with no height check.
     */
    private static List<class_1542> itemsNear(double x, double z) {
        return Game.LAUNCHER.player.method_37908().entityList().stream()
                .filter(e -> e instanceof class_1542 && Math.abs(e.method_23317() - x) < 6 && Math.abs(e.method_23321() - z) < 6)
                .map(e -> (class_1542) e).toList();
    }

    @Test
    void theGearCommandGivesRerollsAndDropsRolledGear() {
        emptyHandsAt(X, Z);
        var inv = Game.LAUNCHER.player.method_31548();
        // Expects slot 0 to receive dalsavik_gear:sword_1 at RARE quality with exactly one prefix
        // and one suffix.
        Game.play("/gear give sword 2 rare");
        class_1799 sword = inv.method_5438(0);
        assertEquals(new class_2960("dalsavik_gear", "sword_1"), class_7923.field_41178.method_10221(sword.method_7909()));
        assertEquals(Quality.RARE, AffixManager.getQuality(sword));
        assertEquals(1, AffixManager.getPrefixIds(sword).size());
        assertEquals(1, AffixManager.getSuffixIds(sword).size());
        // The message is checked both for its prefix and for the item's translation key.
        assertTrue(lastMessage().startsWith("✦ Granted rolled RPG gear: [Rare] ") && lastMessage().contains("item.dalsavik_gear.sword_1"), lastMessage());

        // The reroll acts on the stack already in slot 0 and raises it to LEGENDARY with two
        // suffixes.
        Game.play("/gear roll legendary");
        assertEquals(Quality.LEGENDARY, AffixManager.getQuality(inv.method_5438(0)));
        assertEquals(2, AffixManager.getSuffixIds(inv.method_5438(0)).size());

        // "/gear set" fills slot 1 with an item carrying a SetId tag, since slot 0 is taken.
        Game.play("/gear set", "/gear drop bow 1 epic", "/gear testdrop 3");
        assertTrue(inv.method_5438(1).method_7969().method_10545("SetId"));
        List<class_1542> drops = itemsNear(X, Z);
        // Four drops: one bow from "/gear drop" plus three from "testdrop 3".
        assertEquals(4, drops.size());
        assertTrue(drops.stream().anyMatch(d -> AffixManager.getQuality(d.method_6983()) == Quality.EPIC));
        // Drops and inventory are cleared so tests near this area do not count them.
        drops.forEach(class_1297::method_31472);
        inv.method_5448();
    }

    @Test
    void aPlayerWithoutOperatorLevelGetsNoGearFromTheGearCommand() {
        emptyHandsAt(X + 40, Z);
        var player = Game.LAUNCHER.player;
        // The command runs from a source built with level 0 rather than through Game.play, and
        // slot 0 must stay empty.
        player.method_5682().method_3734().method_44252(class_2168.forEntity(player, 0), "gear give sword 2 rare");
        assertTrue(player.method_31548().method_5438(0).method_7960());
    }

    @Test
    void theGearCommandGivesAncientGearForArmorShieldsAndJewelry() {
        emptyHandsAt(X + 20, Z);
        var inv = Game.LAUNCHER.player.method_31548();
        // The six gives fill slots 0 to 5 in this order, which the checks below rely on.
        Game.play("/gear give chestplate 2 common", "/gear give leggings 2 common", "/gear give shield 2 common",
                "/gear give ring 2 common", "/gear give amulet 2 common", "/gear give trinket 2 common");
        assertEquals("dalsavik_gear:plate_chest_1", id(inv.method_5438(0)));
        assertEquals("dalsavik_gear:plate_pants_1", id(inv.method_5438(1)));
        // A shield may come out as either of two ids, so a pattern accepts both.
        assertTrue(id(inv.method_5438(2)).matches("dalsavik_gear:(tower|spirit)_shield_1"), id(inv.method_5438(2)));
        // The "trinket" command is expected to give TALISMAN jewelry.
        JewelryType[] kinds = {JewelryType.RING, JewelryType.AMULET, JewelryType.TALISMAN};
        for (int i = 0; i < 3; i++) {
            var item = inv.method_5438(3 + i).method_7909();
            assertTrue(item instanceof AncientJewelryItem jewel && jewel.getJewelryType() == kinds[i], item.toString());
        }
        inv.method_5448();
    }

    /**
     * Registry id of the stack's item as a string, such as "dalsavik_gear:plate_chest_1".
     */
    private static String id(class_1799 stack) {
        return class_7923.field_41178.method_10221(stack.method_7909()).toString();
    }

    @Test
    void anOrbUsedWithGearInTheOtherHandChangesItsAffixes() {
        emptyHandsAt(X + 10, Z);
        var player = Game.LAUNCHER.player;
        class_1799 gear = new class_1799(class_1802.field_8802);
        // The gear goes into equipment slot class_1304.field_6171, while the orb is given into
        // slot 0 and used from there.
        player.method_5673(class_1304.field_6171, gear);

        // On gear without affixes the crystal is not used up (count stays 1) and a warning is
        // sent.
        Game.play("give gear_affixes:crystal_of_cleansing", "use");
        assertEquals(1, player.method_31548().method_5438(0).method_7947());
        // The first two characters of the message are dropped before comparing.
        assertEquals("⚠ Item has no affixes to cleanse!", lastMessage().substring(2));

        player.method_31548().method_5447(0, class_1799.field_8037);
        // A fixed seed makes the starting RARE roll the same on every run.
        AffixManager.rollAffixes(gear, Quality.RARE, new java.util.Random(1));
        // The reforging orb is consumed and the gear goes from RARE to EPIC with two prefixes.
        Game.play("give gear_affixes:orb_of_reforging", "use");
        assertTrue(player.method_31548().method_5438(0).method_7960());
        assertEquals(Quality.EPIC, AffixManager.getQuality(gear));
        assertEquals(2, AffixManager.getPrefixIds(gear).size());
        player.method_5673(class_1304.field_6171, class_1799.field_8037);
    }

    @Test
    void aSupplyCacheOpensIntoLootAndATokenImprintsASet() {
        emptyHandsAt(X + 20, Z);
        var player = Game.LAUNCHER.player;
        // Opening the cache is expected to end its message output with a "  ▫ " line.
        Game.play("give gear_affixes:supply_cache_scout", "use");
        assertTrue(lastMessage().startsWith("  ▫ "), lastMessage());
        var contents = player.method_31548().field_7547.stream().filter(s -> !s.method_7960()).toList();
        assertFalse(contents.isEmpty());
        // The cache itself must be gone from the inventory after use.
        assertTrue(contents.stream().noneMatch(s -> s.method_31574(net.dalsavik.gearaffixes.item.ModItems.SUPPLY_CACHE_SCOUT)));

        player.method_31548().method_5448();
        class_1799 helmet = new class_1799(class_1802.field_8805);
        player.method_5673(class_1304.field_6171, helmet);
        Game.play("give gear_affixes:set_token_overworld", "use");
        assertTrue(helmet.method_7969().method_10545("SetId"), String.valueOf(helmet.method_7969()));
        // Compares by ordinal, so any quality declared at or after RARE passes.
        assertTrue(AffixManager.getQuality(helmet).ordinal() >= Quality.RARE.ordinal());
        assertTrue(player.method_31548().method_5438(0).method_7960());
        player.method_5673(class_1304.field_6171, class_1799.field_8037);
    }

    @Test
    void aMobKilledByThePlayerHasItsGearRolled() {
        emptyHandsAt(X + 30, Z);
        GearAffixesConfig config = GearAffixesConfig.get();
        float chance = config.naturalRollChance;
        config.naturalRollChance = 1.0f;
        try {
            // The roll chance is capped at 95%, so a few kills are made until one rolls.
            boolean rolled = false;
            // Each attempt uses a new zombie at Z + i; at a capped 95% chance, all six failing has
            // a probability of 0.05^6, about 1.6e-8.
            for (int i = 0; i < 6 && !rolled; i++) {
                String out = Game.play("spawn minecraft:zombie " + (X + 31) + " -60 " + (Z + i));
                // Copied into a local because the lambda below cannot capture the changing loop
                // variable i.
                double z = Z + i;
                // Finds the living entity at exactly that spot; if none is there, the spawn
                // command's output is shown in the AssertionError.
                var zombie = (net.minecraft.class_1309) Game.LAUNCHER.player.method_37908().entityList().stream()
                        .filter(e -> e.method_23317() == X + 31 && e.method_23321() == z && e.method_5805()).findFirst().orElseThrow(() -> new AssertionError(out));
                class_1799 sword = new class_1799(class_1802.field_8371);
                zombie.method_5673(class_1304.field_6173, sword);
                // 1000 damage from a source built from the player, the kill the test relies on for
                // its roll.
                zombie.method_5643(Game.LAUNCHER.player.method_48923().method_48802(Game.LAUNCHER.player), 1000f);
                // A roll is detected by a GearQuality entry in the sword's tag.
                rolled = sword.method_7985() && sword.method_7969().method_10545("GearQuality");
            }
            assertTrue(rolled);
        } finally {
            config.naturalRollChance = chance;
        }
    }

    @Test
    void gearRolledFromALootTableCarriesAffixes() {
        // A loot table whose only entry is dalsavik_gear:sword_1, so the first generated stack is
        // always that sword.
        class_52 table = new class_52.class_53().method_336(class_55.method_347().method_352(class_44.method_32448(1.0f))
                .method_351(class_77.method_411(class_7923.field_41178.method_10223(new class_2960("dalsavik_gear", "sword_1"))))).build();
        var parameters = new class_8567.class_8568(Game.LAUNCHER.player.method_51469()).method_51875(class_173.field_1179);
        GearAffixesConfig config = GearAffixesConfig.get();
        float chance = config.naturalRollChance;
        config.naturalRollChance = 1.0f;
        try {
            // The roll chance is capped at 95%, so a few rolls are made until one carries affixes.
            boolean rolled = false;
            for (int i = 0; i < 6 && !rolled; i++) {
                class_1799 loot = table.method_51878(parameters).get(0);
                // Counts only when the loot has a GearQuality entry and at least one prefix.
                rolled = loot.method_7985() && loot.method_7969().method_10545("GearQuality") && !AffixManager.getPrefixIds(loot).isEmpty();
            }
            assertTrue(rolled);
        } finally {
            config.naturalRollChance = chance;
        }
    }

    @Test
    void theInventoryScreenDrawsTheSwordOfSlotZeroOnTheBackWhileAnotherSlotIsSelected() {
        emptyHandsAt(X + 40, Z);
        // "stowed" captures the screen with the sword in slot 0 while slot 1 is selected; "held"
        // captures it with slot 0 selected.
        String stowed = Game.play("give minecraft:iron_sword", "select 1", "key inventory", "screen");
        String held = Game.play("select 0", "screen", "press escape");
        Game.LAUNCHER.player.method_31548().method_5448();
        // With the sword stowed, the crafting container area must draw more vertices, which are
        // the sword drawn on the back.
        assertTrue(vertices(stowed) > vertices(held), stowed + held);
    }

    private static int vertices(String screen) {
        // Takes the number in "container.crafting, N vertices"; if the text is missing, replaceAll
        // returns the whole string and parseInt throws NumberFormatException.
        return Integer.parseInt(screen.replaceAll("(?s).*container.crafting, (\\d+) vertices.*", "$1"));
    }
}
