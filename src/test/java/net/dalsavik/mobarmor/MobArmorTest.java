/*
 * Drives the mob-armor feature through Game.play commands and ticks on the shared launcher's
 * player. It then checks equipment, effects, chat replies, HUD text and the stands found nearby.
 * Each test first moves the client player to a coordinate area of its own, so drops and stands
 * from one test fall outside another test's method_5858 < 100 search. The world and player carry
 * over between tests, so each test empties what it equipped, spawned or granted before returning.
 * A test that skips that cleanup can change what a later test sees.
 */
package net.dalsavik.mobarmor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.Game;
import net.dalsavik.mobarmor.item.MobArmorItem;
import net.dalsavik.mobarmor.item.RawMobPartItem;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MobArmorTest {
    /**
     * The four slots a full set fills. Both the per-slot assertion loop and the cleanup walk this
     * same list, so changing it changes both.
     */
    private static final List<class_1304> ARMOR = List.of(class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166);

    /** Each test starts with the client player in this part's own area (item drops elsewhere stay out of its reach). */
    @BeforeEach
    void moveToThisPartsArea() {
        Game.LAUNCHER.client.field_1724.method_5814(2390.5, -60, 2390.5);
    }

    @Test
    void equippingAFullSetGivesItsBonusAtTheNextCheck() {
        var player = Game.LAUNCHER.player;
        // Overrides the @BeforeEach position with this test's own area.
        Game.LAUNCHER.client.field_1724.method_5814(2300.5, -60, 2300.5);
        // The assertion reads the last entry after the command, so the command's reply must be the
        // newest message received.
        var messages = player.getReceivedMessages();
        Game.play("/mobarmor equip blazing_reaver");
        assertTrue(messages.get(messages.size() - 1).getString().contains("Equipped full"));
        for (class_1304 slot : ARMOR) {
            MobArmorItem item = assertInstanceOf(MobArmorItem.class, player.method_6118(slot).method_7909());
            assertEquals("blazing_reaver", item.resolveMobId(player.method_6118(slot)));
        }
        // The held item is matched by its registry id string, so renaming the axe's id breaks this
        // even when the armor loop passes.
        assertEquals("mobarmor:blazing_reaver_axe", net.minecraft.class_7923.field_41178.method_10221(player.method_6047().method_7909()).toString());

        // The bonus is applied at a later check, not when the set is equipped, so forty ticks are
        // played before the effects are asserted.
        Game.play("tick 40");
        assertTrue(player.method_6059(class_1294.field_5918), "fire resistance");
        assertTrue(player.method_6059(class_1294.field_5910), "strength");
        // Cleanup: empties the four armor slots, one more slot and the inventory, and removes both
        // effects so later tests start without them.
        for (class_1304 slot : ARMOR) player.method_5673(slot, class_1799.field_8037);
        player.method_5673(class_1304.field_6171, class_1799.field_8037);
        player.method_31548().method_5448();
        player.method_6016(class_1294.field_5918);
        player.method_6016(class_1294.field_5910);
    }

    @Test
    void partsAndShowcaseHandOutTheMobsReliquariesAndArmedStands() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        // The inventory is emptied first so every RawMobPartItem counted below came from the parts
        // command.
        inv.method_5448();
        Game.LAUNCHER.client.field_1724.method_5814(2330.5, -60, 2330.5);
        Game.play("tick", "/mobarmor parts frost_revenant");
        int parts = 0;
        // Every inventory slot is scanned, and the reply must name the same total: for example, 5
        // parts found means the text must contain "Granted 5 Mythic Crimson Reliquary Parts (Stage
        // 0)".
        for (int i = 0; i < inv.method_5439(); i++) {
            if (inv.method_5438(i).method_7909() instanceof RawMobPartItem) parts++;
        }
        var messages = player.getReceivedMessages();
        assertTrue(parts > 0);
        assertTrue(messages.get(messages.size() - 1).getString().contains("Granted " + parts + " Mythic Crimson Reliquary Parts (Stage 0)"));
        inv.method_5448();

        player.method_5673(class_1304.field_6169, new class_1799(net.minecraft.class_1802.field_8267));
        // the three stands are drawn with their biped parts hidden under the mob armor
        String hud = Game.play("/mobarmor showcase", "hud");
        // The HUD dump must report exactly three world entities, which are the three stands.
        assertTrue(hud.contains("| world: 3 entities, 0 vertices,"), hud);
        // Same filter as standsNear: stands within method_5858 < 100 of the player.
        List<class_1531> stands = player.method_37908().entityList().stream()
                .filter(e -> e instanceof class_1531 && e.method_5858(player) < 100).map(e -> (class_1531) e).toList();
        assertEquals(3, stands.size());
        for (class_1531 stand : stands) {
            assertInstanceOf(MobArmorItem.class, stand.method_6118(class_1304.field_6174).method_7909());
            // Each stand is removed once checked, so a later search around this area does not find
            // it.
            stand.method_31472();
        }
        player.method_5673(class_1304.field_6169, class_1799.field_8037);
    }

    @Test
    void theShowcaseStandsComeBackAtTheNextStartDressedWithArmsAndTheirColouredNames() {
        var player = Game.LAUNCHER.player;
        player.method_5673(class_1304.field_6169, new class_1799(net.minecraft.class_1802.field_8267));
        Game.LAUNCHER.client.field_1724.method_5814(2360.5, -60, 2360.5);
        Game.play("tick", "/mobarmor showcase", "tick");
        List<class_1531> stands = standsNear(Game.LAUNCHER.player);
        // describe turns each stand into one string and the list is sorted, so the comparison
        // after the restart ignores the order in which entities come back.
        List<String> before = stands.stream().map(MobArmorTest::describe).sorted().toList();
        // After restart, Game.LAUNCHER.player is read again rather than through the old player
        // variable.
        Game.LAUNCHER.restart();
        Game.play("tick");
        List<class_1531> back = standsNear(Game.LAUNCHER.player);
        // The stands are removed and the head slot is emptied before any assertion runs, so the
        // cleanup still happens when an assertion below fails.
        back.forEach(class_1531::method_31472);
        Game.LAUNCHER.player.method_5673(class_1304.field_6169, class_1799.field_8037);
        assertEquals(3, stands.size());
        assertEquals(before, back.stream().map(MobArmorTest::describe).sorted().toList());
        // Indexing back.get(0) is sound here because the list equality above already requires
        // three stands to have come back.
        assertTrue(back.get(0).shouldShowArms());
        assertTrue(back.get(0).method_5797().method_10866().isBold());
        assertInstanceOf(MobArmorItem.class, back.get(0).method_6118(class_1304.field_6174).method_7909());
    }

    @Test
    void theShowcaseLeavesThePlayersBootsAndHeldItemWhereTheyAre() {
        var player = Game.LAUNCHER.player;
        player.method_31548().method_5448();
        // With the inventory empty and slot 0 selected, the item given next becomes the held item
        // that the second assertion compares.
        player.method_31548().field_7545 = 0;
        player.method_5673(class_1304.field_6166, new class_1799(net.minecraft.class_1802.field_8660));
        Game.play("give minecraft:bow", "/mobarmor showcase");
        standsNear(player).forEach(class_1531::method_31472);
        assertEquals(net.minecraft.class_1802.field_8660, player.method_6118(class_1304.field_6166).method_7909());
        assertEquals(net.minecraft.class_1802.field_8102, player.method_6047().method_7909());
        // Cleanup covers every slot in class_1304.values(), not only the ARMOR list, because this
        // test set one of them.
        for (class_1304 slot : class_1304.values()) player.method_5673(slot, class_1799.field_8037);
        player.method_31548().method_5448();
    }

    /**
     * Collects stands within method_5858 < 100 of the given player. Callers remove the stands they
     * get back.
     */
    private static List<class_1531> standsNear(net.minecraft.class_1657 player) {
        return player.method_37908().entityList().stream()
                .filter(e -> e instanceof class_1531 && e.method_5858(player) < 100).map(e -> (class_1531) e).toList();
    }

    /** A stand's name as text (with its style), arms, maximum health and items. */
    private static String describe(class_1531 stand) {
        // The name is written as JSON, so a style difference such as bold makes two descriptions
        // differ even when the words match.
        StringBuilder s = new StringBuilder(net.minecraft.class_2561.class_2562.toJson(stand.method_5797()))
                .append(" arms ").append(stand.shouldShowArms()).append(" max ").append(stand.method_6063());
        // Slots are appended in enum order, each item written to a fresh compound, so equal
        // strings mean equal equipment slot by slot.
        for (class_1304 slot : class_1304.values()) s.append(' ').append(stand.method_6118(slot).method_7953(new net.minecraft.class_2487()));
        return s.toString();
    }
}
