/*
 * Checks that restarting the server does not spawn the Tube's room mobs again. roomMobs makes the
 * chunks of a 160-block square exist by reading one block in each of them, then collects every
 * class_1308 inside AREA. The count before the restart must be positive and must equal the count
 * after it.
 */
package net.dalsavik.dungeonmaster;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.dalsavik.Game;
import net.dalsavik.dungeonmaster.world.DungeonDimensions;
import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import org.junit.jupiter.api.Test;

/** The Tube's rooms get their mobs once, as their chunks are made: a second start gives the saved ones back, and no more. */
class TubeRestartTest {
    /**
     * AREA covers the same square as the chunk loop, over heights 0 to 320, so mobs are found at
     * any y.
     */
    private static final class_238 AREA = new class_238(2000, 0, 2000, 2160, 320, 2160);

    /** The mobs of the Tube's rooms from (2000, 2000) to (2160, 2160), the rooms' chunks made first. */
    private static List<class_1308> roomMobs() {
        var tube = Game.LAUNCHER.server.method_3847(DungeonDimensions.DUNGEON_TUBE_WORLD);
        // Stepping by 16 reads one block per chunk, from 2000 up to 2144 on both axes, so every
        // room chunk exists before the search.
        for (int x = 2000; x < 2160; x += 16) for (int z = 2000; z < 2160; z += 16) tube.method_8320(new class_2338(x, 66, z));
        return tube.method_8390(class_1308.class, AREA, mob -> true);
    }

    @Test
    void theTubesRoomMobsAreNotMadeAgainAtTheNextStart() {
        int before = roomMobs().size();
        Game.LAUNCHER.restart();
        List<class_1308> after = roomMobs();
        // The counted mobs are removed after the restart, so they do not linger in the Tube world.
        after.forEach(mob -> mob.method_31472());
        assertTrue(before > 0);
        assertEquals(before, after.size());
    }
}
