/*
 * Tests what a realm mob does about its target after the player leaves the realm. trip sends the
 * player into the realm, spawns a gargoyle 1.5 blocks away and, after one tick, sets the player as
 * its target. It then returns the player to the overworld at the same x and z for 40 ticks and
 * reports a string that the tests compare whole. The first test expects the gargoyle to have aged
 * only one tick; the second keeps the realm ticking with another player and expects the target to
 * be dropped.
 */
package net.dalsavik.realm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.dalsavik.Game;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.cosmicrpg.rpg.RpgStatsManager;
import net.dalsavik.realm.entity.CrystallineGargoyleEntity;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** After a trip to the Ancient Realm and back, its mobs that targeted the player leave it alone. */
class RealmTripTest {
    @Test
    void aRealmWithNoPlayerInItTicksNoMob() {
        // "age 1" means the gargoyle ran only the tick before the player left and none of the 40
        // after; "hurt by 0.0" means it never hit the player.
        String out = trip(3340.5, null);
        assertEquals("age 1, hurt by 0.0", out);
    }

    @Test
    void aMobOfARealmThatAnotherPlayerKeepsTickingLosesTheTargetThatWentBack() {
        Game.play("join Realmkeeper", "as Realmkeeper /gamemode creative"); // no mob's target
        class_3222 keeper = Game.LAUNCHER.server.method_3760().getPlayer("Realmkeeper");
        try {
            assertEquals("targets the player: false, hurt by 0.0", trip(3380.5, keeper));
        } finally {
            // The extra player leaves in finally, so later tests do not find a second player
            // online.
            Game.play("leave Realmkeeper");
        }
    }

    /**
     * The player goes to the realm at x = z, where a gargoyle a block and a half off targets it after its first tick, then
     * back to the overworld at the same place for 40 ticks (a keeper, when given, stays in the realm ten blocks off); says
     * the gargoyle's age (or whether it targets the player) and how much the player was hurt then.
     */
    private static String trip(double at, class_3222 keeper) {
        var server = Game.LAUNCHER.server;
        class_3222 player = Game.LAUNCHER.player;
        class_3218 realm = server.addWorld(ModDimensions.ANCIENT_DIMENSION_KEY); // the realm, made if no test made it yet
        var rpg = PlayerDataManager.getCompound(player, "dalsavik_rpg");
        int level = rpg.getInt("level", 1);
        rpg.putInt("level", 60); // the realm lets in players from level 40
        try {
            if (keeper != null) {
                PlayerDataManager.getCompound(keeper, "dalsavik_rpg").putInt("level", 60);
                keeper.method_14251(realm, at, -60, at - 10, 0f, 0f);
            }
            player.method_14251(realm, at, -60, at, 0f, 0f);
            player.method_6033(player.method_6063()); // its level-60 health: a hit of the gargoyle's first tick does not kill it
            String out = Game.play("spawn dalsavik_realm:crystalline_gargoyle " + at + " -60 " + (at + 1.5));
            // The gargoyle is picked by its exact z, at + 1.5, so one left at a different spot is
            // not taken; when none is found, the error shows the spawn output and the entity list.
            var gargoyle = (CrystallineGargoyleEntity) realm.entityList().stream().filter(e -> e instanceof CrystallineGargoyleEntity
                    && e.method_23321() == at + 1.5).findFirst().orElseThrow(() -> new AssertionError(out + realm.entityList()));
            Game.play("tick"); // what mobs roll on their first tick (attributes, health) comes first
            gargoyle.method_5980(player);
            player.method_14251(server.method_30002(), at, -60, at, 0f, 0f);
            // Restoring full health after the move makes any later drop come from the 40 ticks
            // alone.
            player.method_6033(player.method_6063());
            Game.play("tick 40");
            // Full health minus current health is the damage taken during those 40 ticks.
            return (keeper == null ? "age " + gargoyle.field_6012 : "targets the player: " + (gargoyle.method_5968() == player))
                    + ", hurt by " + (player.method_6063() - player.method_6032());
        } finally {
            player.method_14251(server.method_30002(), at, -60, at, 0f, 0f);
            rpg.putInt("level", level);
            // Stats are recalculated after the level is restored, so the max health used just
            // below matches the old level.
            RpgStatsManager.recalculateStats(player);
            player.method_6033(player.method_6063());
            player.method_6012();
            // Realm mobs within 200 blocks of at are discarded, which also covers the 40-block gap
            // between the two tests' spots.
            realm.entityList().stream().filter(e -> e instanceof class_1308 && Math.abs(e.method_23317() - at) < 200).forEach(class_1297::method_31472);
        }
    }
}
