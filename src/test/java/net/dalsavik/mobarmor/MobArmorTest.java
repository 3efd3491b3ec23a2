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
    private static final List<class_1304> ARMOR = List.of(class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166);

    /** Each test starts with the client player in this part's own area (item drops elsewhere stay out of its reach). */
    @BeforeEach
    void moveToThisPartsArea() {
        Game.LAUNCHER.client.field_1724.method_5814(2390.5, -60, 2390.5);
    }

    @Test
    void equippingAFullSetGivesItsBonusAtTheNextCheck() {
        var player = Game.LAUNCHER.player;
        Game.LAUNCHER.client.field_1724.method_5814(2300.5, -60, 2300.5);
        var messages = player.getReceivedMessages();
        Game.play("/mobarmor equip blazing_reaver");
        assertTrue(messages.get(messages.size() - 1).getString().contains("Equipped full"));
        for (class_1304 slot : ARMOR) {
            MobArmorItem item = assertInstanceOf(MobArmorItem.class, player.method_6118(slot).method_7909());
            assertEquals("blazing_reaver", item.resolveMobId(player.method_6118(slot)));
        }
        assertEquals("mobarmor:blazing_reaver_axe", net.minecraft.class_7923.field_41178.method_10221(player.method_6047().method_7909()).toString());

        Game.play("tick 40");
        assertTrue(player.method_6059(class_1294.field_5918), "fire resistance");
        assertTrue(player.method_6059(class_1294.field_5910), "strength");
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
        inv.method_5448();
        Game.LAUNCHER.client.field_1724.method_5814(2330.5, -60, 2330.5);
        Game.play("tick", "/mobarmor parts frost_revenant");
        int parts = 0;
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
        assertTrue(hud.contains("| world: 3 entities, 0 vertices,"), hud);
        List<class_1531> stands = player.method_37908().entityList().stream()
                .filter(e -> e instanceof class_1531 && e.method_5858(player) < 100).map(e -> (class_1531) e).toList();
        assertEquals(3, stands.size());
        for (class_1531 stand : stands) {
            assertInstanceOf(MobArmorItem.class, stand.method_6118(class_1304.field_6174).method_7909());
            stand.method_31472();
        }
        player.method_5673(class_1304.field_6169, class_1799.field_8037);
    }
}
