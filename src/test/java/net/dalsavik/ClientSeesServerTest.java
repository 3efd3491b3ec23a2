package net.dalsavik;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.professions.block.entity.SalvageStationBlockEntity;
import net.dalsavik.professions.client.StationScreens;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

/** The client sees what the server did, where in the game a packet would carry it. */
class ClientSeesServerTest {
    @Test
    void aStationOpenedByTheServerOpensItsScreenOnTheClientAndClosingEitherSideClosesBoth() {
        var client = Game.LAUNCHER.client;
        var player = Game.LAUNCHER.player;
        client.field_1724.method_5814(6101.5, -60, 6100.5);
        Game.play("tick", "place dalsavik_professions:salvage_station 6100 -60 6100", "useon 6100 -60 6100");
        var screen = assertInstanceOf(StationScreens.SalvageStationScreen.class, client.field_1755);
        assertEquals(player.field_7512.field_7763, client.field_1724.field_7512.field_7763);
        assertTrue(Game.play("screen").contains("SALVAGING FURNACE"));

        var station = (SalvageStationBlockEntity) player.method_37908().method_8321(new class_2338(6100, -60, 6100));
        station.method_5447(0, new class_1799(class_1802.field_8371));
        Game.play("tick");
        assertTrue(client.field_1724.field_7512.method_7611(0).method_7677().method_31574(class_1802.field_8371));
        station.method_5447(0, class_1799.field_8037);

        screen.method_25419();
        assertSame(player.field_7498, player.field_7512);
        Game.play("useon 6100 -60 6100");
        player.method_7346();
        assertNull(client.field_1755);
        assertSame(client.field_1724.field_7498, client.field_1724.field_7512);
    }
}
