/*
 * Drives the uniques through the shared game: a gun's level gate and firing, a splashing melee
 * weapon, a bullet's renderer, a tome that removes poison, the drop pools' item ids, a unique
 * bow's arrow, and a tome facing absorption. Each test starts at its own x, between 1600 and 1660,
 * with an emptied inventory through emptyHandsAt. Its finally block turns creative off, empties
 * equipment, restores health or discards what it spawned, because the player and the world carry
 * into later tests.
 */
package net.dalsavik.apuniques;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import net.dalsavik.Game;
import net.dalsavik.apuniques.entity.BulletProjectileEntity;
import net.dalsavik.apuniques.item.AncientGunItem;
import net.dalsavik.apuniques.loot.UniqueMobDropManager;
import net.dalsavik.customattributes.attribute.ModAttributes;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import org.junit.jupiter.api.Test;

class ApUniquesTest {
    private static void emptyHandsAt(double x, double z) {
        var player = Game.LAUNCHER.player;
        // Clears the server player's inventory and selects slot 0, so each given item goes to a
        // known slot; the move is made on the client player, then one tick runs.
        player.method_31548().method_5448();
        player.method_31548().field_7545 = 0;
        Game.LAUNCHER.client.field_1724.method_5814(x, -60, z);
        Game.play("tick");
    }

    /** The entities and vertices that the hud line's world frame drew. */
    private static int[] worldFrame(String hud) {
        // Captures the two counts of the hud's world frame: "| world: 12 entities, 480 vertices,"
        // gives {12, 480}, and a hud without that part fails with its whole text shown.
        var m = java.util.regex.Pattern.compile("\\| world: (\\d+) entities, (\\d+) vertices,").matcher(hud);
        assertTrue(m.find(), hud);
        return new int[] {Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
    }

    private static List<BulletProjectileEntity> bullets() {
        // Read fresh at each call, so it reflects bullets fired or removed since the last call.
        return Game.LAUNCHER.player.method_37908().entityList().stream()
                .filter(e -> e instanceof BulletProjectileEntity).map(e -> (BulletProjectileEntity) e).toList();
    }

    @Test
    void theGunRefusesAPlayerBelowItsLevelAndOtherwiseFiresABulletFromItsCylinder() {
        emptyHandsAt(1600.5, 1600.5);
        var player = Game.LAUNCHER.player;
        // Without creative the player is below level 50, so use is refused with this message and
        // no bullet exists.
        Game.play("give ap_uniques:gun_1", "give ap_uniques:bullet_round 5", "use");
        var messages = player.getReceivedMessages();
        assertEquals("Requires Level 50 to fire this Firearm!", messages.get(messages.size() - 1).getString());
        assertTrue(bullets().isEmpty());

        // Creative players skip the level requirement.
        player.method_31549().field_7477 = true;
        Game.play("spawn minecraft:zombie 1600.5 -60 1606.5");
        // The zombie is found by its exact z, six blocks from the player along z.
        var zombie = (net.minecraft.class_1309) player.method_37908().entityList().stream()
                .filter(e -> e.method_23321() == 1606.5).findFirst().orElseThrow();
        try {
            // Yaw and pitch are zeroed on both the server player and the client player, so the
            // shot goes level along z toward the zombie.
            player.method_36456(0f);
            player.method_36457(0f);
            Game.LAUNCHER.client.field_1724.method_36456(0f);
            Game.LAUNCHER.client.field_1724.method_36457(0f);
            Game.play("use");
            class_1799 gun = player.method_31548().method_5438(0);
            // After one shot the cylinder holds one round fewer than MAX_CYLINDER_ROUNDS, and one
            // bullet exists, owned by the player.
            assertEquals(AncientGunItem.MAX_CYLINDER_ROUNDS - 1, AncientGunItem.getCylinderAmmo(gun));
            assertEquals(1, bullets().size());
            assertTrue(bullets().get(0).method_24921() == player);
            // Five ticks later the bullet is gone and the zombie is below its maximum health.
            Game.play("tick 5");
            assertTrue(bullets().isEmpty());
            assertTrue(zombie.method_6032() < zombie.method_6063(), "health " + zombie.method_6032());
        } finally {
            player.method_31549().field_7477 = false;
            zombie.method_31472();
            player.method_31548().method_5448();
        }
    }

    @Test
    void aSplashingUniqueHurtsTheZombieHitAndSparesTheVillagerBesideIt() {
        emptyHandsAt(1630.5, 1600.5);
        var player = Game.LAUNCHER.player;
        player.method_31549().field_7477 = true; // no level asked
        // The zombie stands one block from the player along x, and the villager one block beside
        // the zombie along z.
        Game.play("give ap_uniques:titan_executioner", "spawn minecraft:zombie 1631.5 -60 1600.5", "spawn minecraft:villager 1631.5 -60 1601.5");
        var near = player.method_37908().entityList().stream().filter(e -> e != player).toList();
        var zombie = (net.minecraft.class_1309) near.stream().filter(e -> e.method_23317() == 1631.5 && e.method_23321() == 1600.5).findFirst().orElseThrow();
        var villager = (net.minecraft.class_1309) near.stream().filter(e -> e.method_23317() == 1631.5 && e.method_23321() == 1601.5).findFirst().orElseThrow();
        try {
            // The attack line takes an index into the entities other than the player, the same
            // list that near was built from.
            Game.play("attack " + near.indexOf(zombie));
            assertTrue(zombie.method_6032() < zombie.method_6063(), "zombie " + zombie.method_6032());
            // The villager must end at full health, untouched by the splash.
            assertEquals(villager.method_6063(), villager.method_6032());
        } finally {
            player.method_31549().field_7477 = false;
            zombie.method_31472();
            villager.method_31472();
            player.method_31548().method_5448();
        }
    }

    @Test
    void aBulletInFlightIsDrawnByItsRenderer() {
        emptyHandsAt(1620.5, 1600.5);
        var player = Game.LAUNCHER.player;
        player.method_31549().field_7477 = true;
        try {
            // Looking far along z sends the bullet into open air, so it is still in flight when
            // the second hud is drawn.
            int[] before = worldFrame(Game.play("give ap_uniques:gun_1", "give ap_uniques:bullet_round 5", "look 1620.5 -60 1700", "hud"));
            int[] after = worldFrame(Game.play("use", "hud"));
            assertEquals(1, bullets().size());
            // One entity more, of five boxes of six faces, four vertices each.
            assertEquals(1, after[0] - before[0]);
            assertEquals(120, after[1] - before[1]);
        } finally {
            player.method_31549().field_7477 = false;
            bullets().forEach(b -> b.method_31472());
            player.method_31548().method_5448();
        }
    }

    @Test
    void aHerbalTomeInTheOffhandPurgesPoison() {
        emptyHandsAt(1610.5, 1600.5);
        var player = Game.LAUNCHER.player;
        // Poison lasts 400 ticks, and after 20 ticks without the tome it is still there, so its
        // removal later comes from the tome in the offhand.
        player.method_6092(new class_1293(class_1294.field_5899, 400, 0));
        Game.play("tick 20");
        assertTrue(player.method_6059(class_1294.field_5899));
        player.method_5673(class_1304.field_6171, new class_1799(ApUniquesMod.VERDANT_HERBAL_TOME));
        try {
            Game.play("tick 20");
            assertFalse(player.method_6059(class_1294.field_5899));
        } finally {
            // Empties the offhand, removes the poison in case the check failed, and fills health
            // back up.
            player.method_5673(class_1304.field_6171, class_1799.field_8037);
            player.method_6016(class_1294.field_5899);
            player.method_6033(player.method_6063());
        }
    }

    @Test
    void everyUniqueOfTheDropPoolsIsARegisteredItem() {
        Game.play("tick"); // the start registers the items
        // Flattens every pool into its ids and keeps those that resolveUniqueItem maps to
        // class_1802.field_8162, which the test takes as not found; none may remain.
        List<String> missing = Stream.of(UniqueMobDropManager.POOL_FIRE_INFERNAL, UniqueMobDropManager.POOL_FROST_GLACIAL,
                        UniqueMobDropManager.POOL_NATURE_VENOM_FUNGAL, UniqueMobDropManager.POOL_VOID_SHADOW_END,
                        UniqueMobDropManager.POOL_UNDEAD_BLOOD_CRYPT, UniqueMobDropManager.POOL_CELESTIAL_SOLAR_ARCANE,
                        UniqueMobDropManager.POOL_STORM_AQUATIC_TITAN_MECH)
                .flatMap(Stream::of)
                .filter(id -> UniqueMobDropManager.resolveUniqueItem(id) == class_1802.field_8162).toList();
        assertEquals(List.of(), missing);
        // A named id checked on its own must also resolve.
        assertNotSame(class_1802.field_8162, UniqueMobDropManager.resolveUniqueItem("verdant_oakheart_shield"));
    }

    @Test
    void anArrowFromAUniqueBowIsUsedUpOnTheZombieItHits() {
        emptyHandsAt(1650.5, 1600.5);
        var player = Game.LAUNCHER.player;
        // The zombie stands eight blocks along z, and the look point is one block above its feet.
        Game.play("give ap_uniques:sylvan_elderwood_bow", "give minecraft:arrow 5", "spawn minecraft:zombie 1650.5 -60 1608.5",
                "look 1650.5 -59 1608.5");
        var world = player.method_37908();
        var zombie = (net.minecraft.class_1309) world.entityList().stream().filter(e -> e.method_23321() == 1608.5).findFirst().orElseThrow();
        try {
            // Holding use for 20 ticks draws the bow, then five ticks of flight follow.
            Game.play("use 20", "tick 5");
            assertTrue(zombie.method_6032() < zombie.method_6063(), "health " + zombie.method_6032());
            // No persistent projectile may remain in the world, so the arrow was used up on the
            // hit rather than left lying.
            assertEquals(List.of(), world.entityList().stream().filter(e -> e instanceof net.minecraft.class_1665).toList());
        } finally {
            zombie.method_31472();
            world.entityList().stream().filter(e -> e instanceof net.minecraft.class_1665).forEach(e -> e.method_31472());
            player.method_31548().method_5448();
        }
    }

    @Test
    void aNecronomiconLetsAHitThatAbsorptionKeepsFromKillingLand() {
        emptyHandsAt(1660.5, 1600.5);
        var player = Game.LAUNCHER.player;
        Game.play("spawn minecraft:zombie 1661.5 -60 1600.5");
        var zombie = (net.minecraft.class_1309) player.method_37908().entityList().stream()
                .filter(e -> e.method_23317() == 1661.5).findFirst().orElseThrow();
        player.method_5673(class_1304.field_6171, new class_1799(ApUniquesMod.NECRONOMICON_SKULL_TOME));
        try {
            zombie.method_5996(ModAttributes.CRITICAL_CHANCE).method_6192(0.0); // no critical hit to make the 24 more
            // Health 20 and absorption 16 meet a 24-point hit from the zombie: absorption takes
            // 16, 8 reaches health, and 20 - 8 = 12 is expected; with an emptied inventory there
            // is no armor to lower the 24.
            player.method_6033(20f);
            player.method_6073(16f); // absorption, as a golden apple gives
            player.method_6016(class_1294.field_5907);
            player.field_6008 = 0;
            player.method_5643(player.method_48923().method_48812(zombie), 24f);
            assertEquals(12f, player.method_6032());
        } finally {
            zombie.method_31472();
            player.method_5673(class_1304.field_6171, class_1799.field_8037);
            player.method_6033(player.method_6063());
            player.method_6073(0f);
            player.method_18800(0, 0, 0); // no knockback left from the hit
        }
    }
}
