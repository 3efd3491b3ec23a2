/*
 * Exercises the gemcraft part in the shared game: socket punching, rings in hands and trinket
 * slots, polishing and cracking gems, set bonuses, metamorphosis, resin tapping, and which screens
 * show the trinket slots. Tests that drop or spawn items first stand at their own x offset from
 * (1800.5, 1800.5) through emptyHandsAt. itemsNear then counts only item entities within 3 blocks
 * of that spot, so one test's loot is never seen by another.
 */
package net.dalsavik.ancientgemcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.Game;
import net.dalsavik.ancientgemcraft.item.ModItems;
import net.dalsavik.ancientgemcraft.metamorphosis.MetamorphosisForm;
import net.dalsavik.ancientgemcraft.metamorphosis.MetamorphosisManager;
import net.dalsavik.ancientgemcraft.set.GearSet;
import net.dalsavik.ancientgemcraft.set.GearSetRegistry;
import net.dalsavik.ancientgemcraft.socket.SocketManager;
import net.dalsavik.ancientgemcraft.trinket.PlayerTrinketManager;
import net.dalsavik.ancientgemcraft.trinket.TrinketSlot;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

class AncientGemcraftTest {
    /**
     * Base x and z that the item-dropping tests offset from (+10, +20, +30, +40).
     */
    private static final double X = 1800.5, Z = 1800.5;

    private static void emptyHandsAt(double x, double z) {
        // Empties the inventory, selects slot 0 and moves the client player to (x, -60, z); the
        // tick lets the move reach the server.
        var player = Game.LAUNCHER.player;
        player.method_31548().method_5448();
        player.method_31548().field_7545 = 0;
        Game.LAUNCHER.client.field_1724.method_5814(x, -60, z);
        Game.play("tick");
    }

    /**
     * Returns the newest chat line the server player received; it throws if there is none.
     */
    private static String lastMessage() {
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        return messages.get(messages.size() - 1).getString();
    }

    /**
     * Item entities in the server world within 3 blocks of (x, z) on both axes, at any height.
     */
    private static List<class_1542> itemsNear(double x, double z) {
        return Game.LAUNCHER.player.method_37908().entityList().stream()
                .filter(e -> e instanceof class_1542 && Math.abs(e.method_23317() - x) < 3 && Math.abs(e.method_23321() - z) < 3)
                .map(e -> (class_1542) e).toList();
    }

    @Test
    void aSocketPunchUsedWithGearInTheOtherHandAddsSocketsUpToFive() {
        emptyHandsAt(X, Z);
        var player = Game.LAUNCHER.player;
        class_1799 sword = new class_1799(class_1802.field_8802);
        // The gear sits in the offhand, where the punch used from the main hand acts on it.
        player.method_5673(class_1304.field_6171, sword);
        // Two punches in slot 0; one use adds one socket and spends one punch.
        Game.play("give dalsavik_gemcraft:socket_punch 2", "use");
        assertEquals(1, SocketManager.getMaxSockets(sword));
        assertEquals(1, player.method_31548().method_5438(0).method_7947());

        // At the cap of 5 the use is refused, and no punch is spent.
        SocketManager.setMaxSockets(sword, 5);
        Game.play("use");
        assertEquals("✖ Item already has maximum sockets (5/5)!", lastMessage());
        assertEquals(1, player.method_31548().method_5438(0).method_7947());
        player.method_5673(class_1304.field_6171, class_1799.field_8037);
    }

    @Test
    void likeRingsInBothHandsEachGiveTheirBonusAndOneStaysWhenTheOtherGoes() {
        emptyHandsAt(X + 40, Z);
        var armor = Game.LAUNCHER.player.method_5996(class_5134.field_23724);
        double bare = armor.method_6194();
        // The first ring is swapped into the offhand; the second stays in the main hand.
        Game.play("give dalsavik_gemcraft:base_gold_ring", "swap", "give dalsavik_gemcraft:base_gold_ring", "tick");
        double both = armor.method_6194();
        Game.play("drop", "tick");
        // Dropping the main-hand ring must lower armour, but not back to bare, so the offhand ring
        // still counts.
        assertTrue(both > armor.method_6194() && armor.method_6194() > bare, both + " " + armor.method_6194());
        itemsNear(X + 40, Z).forEach(class_1297::method_31472);
        Game.LAUNCHER.player.method_5673(class_1304.field_6171, class_1799.field_8037);
        Game.play("tick");
    }

    @Test
    void sandpaperUsedWithARawGemInTheOtherHandNamesThePolishedGem() {
        emptyHandsAt(X + 30, Z);
        Game.play("give dalsavik_gemcraft:raw_ruby", "swap", "give dalsavik_gemcraft:sandpaper", "use");
        // The expected message uses the polished ruby's display name as the game builds it.
        assertEquals("✨ Polished into " + new class_1799(ModItems.RUBY).method_7964().getString(), lastMessage());
        Game.LAUNCHER.player.method_31548().method_5448();
    }

    @Test
    void aGeodeCracksOnlyWithTongsAndDropsItsLoot() {
        emptyHandsAt(X + 10, Z);
        var inv = Game.LAUNCHER.player.method_31548();
        // Without tongs the use only warns, and both geodes stay.
        Game.play("give dalsavik_gemcraft:earth_geode 2", "use");
        assertEquals("⚠ Click Tongs onto Geode in inventory or hold in hand!", lastMessage());
        assertEquals(2, inv.method_5438(0).method_7947());

        // The tongs go to slot 1 while slot 0 is still the geode. Using it cracks one geode and
        // puts one point of damage on the tongs.
        Game.play("give dalsavik_gemcraft:tongs", "use");
        assertEquals(1, inv.method_5438(0).method_7947());
        assertEquals(1, inv.method_5438(1).method_7919());
        List<class_1542> loot = itemsNear(X + 10, Z);
        assertFalse(loot.isEmpty());
        loot.forEach(class_1297::method_31472);
    }

    @Test
    void aRingInATrinketSlotIsSavedAndReachesTheClient() {
        var player = Game.LAUNCHER.player;
        // Trinket slot 1 is the one getRing1 reads.
        PlayerTrinketManager.getInventory(player).method_5447(1, new class_1799(ModItems.BASE_GOLD_RING));
        // One tick carries the ring to the client's trinket inventory, and clearing it syncs the
        // same way.
        Game.play("tick");
        assertTrue(PlayerTrinketManager.getInventory(Game.LAUNCHER.client.field_1724).getRing1().method_31574(ModItems.BASE_GOLD_RING));
        PlayerTrinketManager.getInventory(player).method_5447(1, class_1799.field_8037);
        Game.play("tick");
        assertTrue(PlayerTrinketManager.getInventory(Game.LAUNCHER.client.field_1724).getRing1().method_7960());
    }

    @Test
    void twoPiecesOfASetGrantItsTwoPieceBonusWhileWorn() {
        var player = Game.LAUNCHER.player;
        // Picks the first set that has a two-piece tier, and checks that tier's first modifier.
        GearSet set = GearSetRegistry.getAllSets().stream().filter(s -> s.getTierModifiers().containsKey(2)).findFirst().orElseThrow();
        GearSet.TierModifier bonus = set.getTierModifiers().get(2).get(0);
        double before = player.method_26825(bonus.attribute);
        // Head and chest items are tagged with the set's SetId, which is enough to make them set
        // pieces.
        for (class_1304 slot : List.of(class_1304.field_6169, class_1304.field_6174)) {
            class_1799 piece = new class_1799(slot == class_1304.field_6169 ? class_1802.field_8743 : class_1802.field_8523);
            piece.method_7948().method_10582("SetId", set.getId());
            player.method_5673(slot, piece);
        }
        // Twenty ticks give the bonus time to apply. It must be gone again, to the same value,
        // twenty ticks after both pieces come off.
        Game.play("tick 20");
        assertTrue(player.method_26825(bonus.attribute) != before, set.getId());
        player.method_5673(class_1304.field_6169, class_1799.field_8037);
        player.method_5673(class_1304.field_6174, class_1799.field_8037);
        Game.play("tick 20");
        assertEquals(before, player.method_26825(bonus.attribute), 1e-9);
    }

    @Test
    void aMorphWithoutItsRunewordChestpieceEndsOnTheNextTick() {
        var player = Game.LAUNCHER.player;
        Game.play("/morph wolf");
        assertEquals(MetamorphosisForm.WOLF, MetamorphosisManager.getForm(player));
        // No metamorphosis chestpiece is worn, so the next tick reverts the form and says so.
        Game.play("tick");
        assertEquals(MetamorphosisForm.NONE, MetamorphosisManager.getForm(player));
        assertEquals("Lost Metamorphosis Chestpiece — Reverted to Human.", lastMessage());
    }

    @Test
    void anAxeTappingALogSometimesDropsResin() {
        emptyHandsAt(X + 20, Z);
        Game.play("place minecraft:oak_log 1820 -60 1805", "give minecraft:iron_axe");
        // Resin is a chance drop, so the log is tapped up to 60 times, stopping at the first item
        // near it.
        for (int i = 0; i < 60 && itemsNear(1820.5, 1805.5).isEmpty(); i++) Game.play("useon 1820 -60 1805");
        List<class_1542> resin = itemsNear(1820.5, 1805.5);
        assertTrue(resin.stream().anyMatch(e -> e.method_6983().method_31574(ModItems.PURE_RESIN)));
        resin.forEach(class_1297::method_31472);
        // Replaces the log with air so the spot is bare again.
        Game.play("place minecraft:air 1820 -60 1805");
    }

    @Test
    void aRingShiftClickedInTheInventoryGoesToATrinketSlot() {
        var player = Game.LAUNCHER.player;
        player.method_31548().method_5447(9, new class_1799(ModItems.BASE_GOLD_RING));
        // Screen slot 9 of the player screen is inventory index 9, so the quick-move acts on the
        // ring just placed there.
        player.field_7498.method_7593(9, 0, class_1713.field_7794, player);
        assertTrue(player.method_31548().method_5438(9).method_7960());
        assertTrue(PlayerTrinketManager.getInventory(player).getRing1().method_31574(ModItems.BASE_GOLD_RING));
        PlayerTrinketManager.getInventory(player).method_5447(1, class_1799.field_8037);
    }

    /** The slot numbers that the screen lists, filled or empty. */
    private static List<Integer> shownSlots(String screen) {
        // Matches either a line starting "slot N " or the "empty slots:" line of space-separated
        // numbers. For example, "empty slots: 46 47" adds 46 and 47.
        var matcher = java.util.regex.Pattern.compile("(?m)^slot (\\d+) |^empty slots:(.*)$").matcher(screen);
        List<Integer> shown = new java.util.ArrayList<>();
        while (matcher.find()) {
            if (matcher.group(1) != null) shown.add(Integer.parseInt(matcher.group(1)));
            else java.util.Arrays.stream(matcher.group(2).split(" ")).filter(n -> !n.isEmpty()).map(Integer::valueOf).forEach(shown::add);
        }
        return shown;
    }

    @Test
    void theTrinketSlotsShowInTheInventoryScreenOnly() {
        var client = Game.LAUNCHER.client;
        // Trinket slot ids are taken from the client player's own screen handler.
        List<Integer> trinketSlots = client.field_1724.field_7498.field_7761.stream()
                .filter(s -> s instanceof TrinketSlot).map(s -> s.field_7874).toList();
        // Each screen is closed before the key is pressed, so the key opens a fresh one.
        client.method_1507(null);
        String inventory = Game.play("key key.inventory", "screen");
        client.method_1507(null);
        // In creative mode the same key opens the creative inventory, which must list none of the
        // trinket slots.
        String creative = Game.play("/gamemode creative", "key key.inventory", "screen");
        client.method_1507(null);
        Game.play("/gamemode survival");
        // Three trinket slots are expected, all shown in the survival inventory screen.
        assertEquals(3, trinketSlots.size());
        assertTrue(shownSlots(inventory).containsAll(trinketSlots), inventory);
        assertTrue(shownSlots(creative).stream().noneMatch(trinketSlots::contains), creative);
    }
}
