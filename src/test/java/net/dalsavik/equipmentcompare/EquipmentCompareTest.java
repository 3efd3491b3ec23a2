/*
 * Tests the equipment comparison: the stat difference lines StatDifferenceCalculator makes for
 * pairs of vanilla items, the slot and worn stack that EquipmentSlotHelper finds, the lines drawn
 * on the inventory screen, and the config file written at start. diff turns the calculator's text
 * into strings: a blank line, a header, then the stat lines in sorted order. Tests that change the
 * player's equipment, inventory or config restore them in finally blocks or closing lines.
 */
package net.dalsavik.equipmentcompare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.dalsavik.Game;
import net.dalsavik.equipmentcompare.util.EquipmentSlotHelper;
import net.dalsavik.equipmentcompare.util.StatDifferenceCalculator;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class EquipmentCompareTest {
    /** The lines, the stat lines sorted (gearaffixes' mixin hands the modifiers over in a hash map's order). */
    private static List<String> diff(class_1799 hovered, class_1799 equipped, class_1304 slot) {
        // Only lines from index 2 on are sorted, so the blank line and the header keep their
        // places; with two lines or fewer, the empty result included, nothing moves.
        List<String> lines = new ArrayList<>(StatDifferenceCalculator.calculateDifferentials(hovered, equipped, slot).stream().map(class_2561::getString).toList());
        if (lines.size() > 2) Collections.sort(lines.subList(2, lines.size()));
        return lines;
    }

    @Test
    void theComparisonComputesTheStatDifferencesOfTwoItems() {
        class_1799 diamondChest = new class_1799(class_1802.field_8058);
        class_1799 ironChest = new class_1799(class_1802.field_8523);
        assertEquals(List.of("", "Stat Differential (Hovered vs Equipped):", "  + 2.0 Armor", "  + 2.0 Armor Toughness"),
                diff(diamondChest, ironChest, class_1304.field_6174));
        assertEquals(List.of("", "Stat Differential (Hovered vs Equipped):", "  - 2.0 Armor", "  - 2.0 Armor Toughness"),
                diff(ironChest, diamondChest, class_1304.field_6174));

        class_1799 diamondSword = new class_1799(class_1802.field_8802);
        class_1799 ironSword = new class_1799(class_1802.field_8371);
        // A MaxSockets tag of 3 on the equipped sword appears as "- 3 Sockets" for the hovered
        // sword, so tag values count in the difference next to attributes.
        ironSword.method_7948().method_10569("MaxSockets", 3);
        assertEquals(List.of("", "Stat Differential (Hovered vs Equipped):", "  + 1.0 Attack Damage", "  - 3 Sockets"),
                diff(diamondSword, ironSword, class_1304.field_6173));
        // A stack compared with its own copy gives no lines at all, not even the header.
        assertEquals(List.of(), diff(diamondSword, diamondSword.method_7972(), class_1304.field_6173));
    }

    @Test
    void eachItemIsComparedWithWhatIsEquippedInItsSlot() {
        var ancientSword = new class_1799(class_7923.field_41178.method_10223(new class_2960("dalsavik_gear", "sword_1")));
        assertSame(class_1304.field_6173, EquipmentSlotHelper.getSlotForItem(ancientSword));
        assertSame(class_1304.field_6173, EquipmentSlotHelper.getSlotForItem(new class_1799(class_1802.field_8802)));
        assertSame(class_1304.field_6174, EquipmentSlotHelper.getSlotForItem(new class_1799(class_1802.field_8058)));
        assertSame(class_1304.field_6171, EquipmentSlotHelper.getSlotForItem(new class_1799(class_1802.field_8255)));
        // field_8477 yields null, not a default slot.
        assertNull(EquipmentSlotHelper.getSlotForItem(new class_1799(class_1802.field_8477)));

        var player = Game.LAUNCHER.player;
        class_1799 worn = new class_1799(class_1802.field_8523);
        player.method_5673(class_1304.field_6174, worn);
        assertSame(worn, EquipmentSlotHelper.getEquippedStack(player, class_1304.field_6174));
        // Emptying the slot again keeps the worn chestplate out of later tests.
        player.method_5673(class_1304.field_6174, class_1799.field_8037);
    }

    @Test
    void anItemUnderTheMouseInTheInventoryIsShownBesideWhatIsWornInItsSlot() {
        var player = Game.LAUNCHER.player;
        player.method_31548().method_5448();
        // With the inventory cleared and hotbar slot 0 selected, "use" wears the given iron
        // chestplate, and the diamond one then waits in the inventory to be hovered.
        player.method_31548().field_7545 = 0;
        EquipmentCompareConfig.get().requireShiftKey = false; // no line holds shift through a frame
        String screen;
        try {
            // The shift requirement is switched back on and the inventory cleared in finally, even
            // if a play line throws.
            screen = Game.play("give minecraft:iron_chestplate", "use", "give minecraft:diamond_chestplate", "key inventory", "mouse 357 309", "screen", "press escape");
        } finally {
            EquipmentCompareConfig.get().requireShiftKey = true;
            player.method_31548().method_5448();
        }
        // The screen dump gives text with fixed screen positions, so a change in tooltip layout or
        // window size shifts these expected coordinates.
        assertTrue(screen.contains("| ✦ Equipped  @ 523 157") && screen.contains("| » item.minecraft.iron_chestplate  @ 523 169")
                && screen.contains("|   + 2.0 Armor Toughness"), screen);
    }

    @Test
    void startWritesTheDefaultConfigFile() throws Exception {
        // The file is read from under Game.RUN, so the check depends only on the start having
        // written it, not on any other test.
        String json = Files.readString(Game.RUN.resolve("config/equipment_compare.json"));
        assertTrue(json.contains("\"requireShiftKey\": true"), json);
    }
}
