package net.dalsavik.dungeonmaster;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.minecraft.class_1657;
import org.junit.jupiter.api.Test;

/** The Tube's catalog (rooms_1000.json): the Crushing Gear Hall is the room a crawler meets north of the hub, at cell (0, -1). */
class DungeonCatalogRoomsTest {
    private static void standAt(double x, double y, double z) {
        for (class_1657 p : new class_1657[] {Game.LAUNCHER.player, Game.LAUNCHER.client.field_1724}) {
            p.method_5848();
            p.method_18800(0, 0, 0);
            p.method_5814(x, y, z);
        }
    }

    @Test
    void walkingIntoTheHallNorthOfTheHubSetsOffItsCatalogHazard() {
        standAt(4400.5, -60, 4400.5);
        Game.play("/gamemode creative", "/dungeon tube join", "tick"); // creative: the rooms' mobs leave the crawler be
        standAt(1.5, 66, -40.5);
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        int before = messages.size();
        Game.play("look 1.5 66 -200", "move 1 0 60");
        String said = messages.subList(before, messages.size()).stream().map(m -> m.getString()).toList().toString();
        Game.play("/dungeon tube leave", "/gamemode survival");
        assertTrue(said.contains("Heavy gears engage above your head!"), said);
    }
}
