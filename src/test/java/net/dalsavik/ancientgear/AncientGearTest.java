/*
 * Checks the gear part's weapons, food, crops and starter-kit command in the shared running game.
 * Some checks read an item's attribute modifiers directly; others act through Game.play. Weapon
 * checks compare summed modifier amounts against WeaponType and GearTier figures, while the hit
 * test measures real damage on freshly spawned iron golems. Most tests clear the inventory and set
 * the selected slot to 0 first, so that give and use both act on slot 0.
 */
package net.dalsavik.ancientgear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.dalsavik.ancientgear.block.AdventureCropBlock;
import net.dalsavik.ancientgear.item.ModAgricultureAndFood;
import net.dalsavik.ancientgear.starterkit.NoviceStarterKitManager;
import net.dalsavik.ancientgemcraft.quality.QualityHelper;
import net.dalsavik.core.gear.GearTier;
import net.dalsavik.core.gear.WeaponType;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class AncientGearTest {
    /** The item's own modifiers for the stack (other parts' mixins add theirs to the stack's). */
    private static double sum(class_1799 stack, class_1304 slot, class_1320 attribute) {
        // Adds up the amount of every modifier returned for that attribute and slot, whatever each
        // modifier's operation is.
        return stack.method_7909().getAttributeModifiers(stack, slot).get(attribute).stream().mapToDouble(class_1322::method_6186).sum();
    }

    @Test
    void aWeaponsDamageFollowsItsTierQualityAndHand() {
        var sword = new class_1799(class_7923.field_41178.method_10223(new class_2960("dalsavik_gear", "sword_2")));
        double damage = sum(sword, class_1304.field_6173, class_5134.field_23721);
        double speed = sum(sword, class_1304.field_6173, class_5134.field_23723);
        // sword_2 is expected at TIER_3: its main-hand damage equals the sword type's base damage
        // times that tier's multiplier.
        assertEquals(WeaponType.SWORD.baseDamage * GearTier.TIER_3.statMultiplier, damage, 1e-4);
        // The same sword in the offhand gives exactly half its main-hand damage.
        assertEquals(damage * 0.5, sum(sword, class_1304.field_6171, class_5134.field_23721), 1e-4);

        // With a stat roll of 1.0 and quality 3, damage scales by the quality multiplier while
        // attack speed stays unchanged.
        sword.method_7948().method_10548("GearStatRoll", 1.0f);
        QualityHelper.setQuality(sword, 3);
        assertEquals(damage * QualityHelper.getMultiplier(sword), sum(sword, class_1304.field_6173, class_5134.field_23721), 1e-4);
        assertEquals(speed, sum(sword, class_1304.field_6173, class_5134.field_23723), 1e-9);
    }

    @Test
    void aHeldTierFourSwordHitsHarderThanATierZeroOne() {
        float tier0 = damageOfOneHitWith("sword_0");
        float tier4 = damageOfOneHitWith("sword_4");
        // The tier-four sword must beat tier zero by more than 5 per hit. Clearing and ticking
        // afterwards takes the sword's modifiers off the player.
        assertTrue(tier4 > tier0 + 5, tier0 + " then " + tier4);
        Game.LAUNCHER.player.method_31548().method_5448();
        Game.play("tick");
    }

    /**
     * Holds the sword for a tick (its modifiers go on) and hits a fresh iron golem with it, three times: the least damage
     * done (a hit without a critical strike).
     */
    private static float damageOfOneHitWith(String sword) {
        var player = Game.LAUNCHER.player;
        player.method_31548().method_5448();
        // Slot 0 is selected, so the given sword is the held one.
        player.method_31548().field_7545 = 0;
        Game.play("give dalsavik_gear:" + sword, "tick");
        float least = Float.MAX_VALUE;
        for (int i = 0; i < 3; i++) {
            // Spawns a golem 2 blocks along x. The reply ends with "as entity N", and that N is
            // passed to attack.
            String out = Game.play("spawn minecraft:iron_golem " + (player.method_23317() + 2) + " " + player.method_23318() + " " + player.method_23321());
            out = Game.play("attack " + out.substring(out.lastIndexOf("as entity ") + 10).trim());
            // Removes every iron golem within 4 blocks, so each round hits a fresh one and none is
            // left for other tests.
            player.method_37908().entityList().stream().filter(e -> e instanceof net.minecraft.class_1439 && e.method_5739(player) < 4).forEach(e -> e.method_31472());
            // Damage is 100, the golem's full health, minus the health printed after "health now
            // ". A reply of 88.5, for example, counts as 11.5.
            least = Math.min(least, 100 - Float.parseFloat(out.substring(out.lastIndexOf("health now ") + 11).trim()));
        }
        return least;
    }

    @Test
    void anEatenAppleGrantsItsBuffs() {
        var player = Game.LAUNCHER.player;
        player.method_31548().method_5448();
        player.method_31548().field_7545 = 0;
        // Forty ticks give time for eating to finish; slot 0 must then be empty.
        Game.play("give dalsavik_gear:apple_red", "use", "tick 40");
        assertTrue(player.method_31548().method_5438(0).method_7960());
        // The first buff must be at amplifier 1, the second level. Both are removed afterwards so
        // later tests start without them.
        assertEquals(1, player.method_6112(class_1294.field_5910).method_5578());
        assertTrue(player.method_6059(class_1294.field_5918));
        player.method_6016(class_1294.field_5910);
        player.method_6016(class_1294.field_5918);
    }

    @Test
    void aSeedPlantsACropWhichBoneMealRipensAndWhichHarvestedRipeDropsItsPlantAndRegrows() {
        var player = Game.LAUNCHER.player;
        var world = player.method_37908();
        player.method_31548().method_5448();
        player.method_31548().field_7545 = 0;
        // A seed is not planted in the air, only on soil.
        Game.play("give dalsavik_gear:seed_life 2", "useon 1700 -58 1700");
        // The spot stays air after the seed is used on it.
        assertTrue(world.method_22347(new class_2338(1700, -58, 1700)));
        // Dirt goes at -61; using the seed on it plants the crop one block up, at -60.
        Game.play("place minecraft:dirt 1700 -61 1700", "useon 1700 -61 1700");
        class_2338 pos = new class_2338(1700, -60, 1700);
        var crop = assertInstanceOf(AdventureCropBlock.class, world.method_8320(pos).method_26204());

        player.method_31548().method_5448();
        Game.play("give minecraft:bone_meal 4");
        // Uses bone meal at most four times, stopping as soon as the crop reports mature.
        for (int i = 0; i < 4 && !crop.method_9825(world.method_8320(pos)); i++) Game.play("useon 1700 -60 1700");
        assertTrue(crop.method_9825(world.method_8320(pos)));
        player.method_31548().method_5448();
        // The harvesting part's right-click harvest comes first when it is on.
        var harvesting = net.dalsavik.alternativeharvesting.config.HarvestingConfig.get();
        boolean rightClick = harvesting.enableRightClickHarvest;
        harvesting.enableRightClickHarvest = false;
        // The finally block restores the shared config even if the use throws.
        try {
            Game.play("useon 1700 -60 1700");
        } finally {
            harvesting.enableRightClickHarvest = rightClick;
        }
        // Harvesting resets the crop to age 0 instead of breaking it.
        assertEquals(0, world.method_8320(pos).method_11654(net.minecraft.class_2302.AGE));
        // Only item entities within 1 block of the crop's centre in x and z count as its drops.
        var drops = world.entityList().stream().filter(e -> e instanceof class_1542 && Math.abs(e.method_23317() - 1700.5) < 1
                && Math.abs(e.method_23321() - 1700.5) < 1).map(e -> (class_1542) e).toList();
        assertTrue(drops.stream().anyMatch(item -> item.method_6983().method_31574(ModAgricultureAndFood.PLANT_LIFE)), drops.toString());
        drops.forEach(e -> e.method_31472());
    }

    @Test
    void theStarterPackCommandPointsToTheQuestsAndAnAdminResetsTheClaim() {
        var player = Game.LAUNCHER.player;
        Game.play("/starterpack");
        var messages = player.getReceivedMessages();
        assertTrue(messages.get(messages.size() - 1).getString().contains("Starter gear is now awarded through your Shipboard Protocol Quests!"));
        // The claim is marked directly; the reset command then clears it for the player named
        // Player.
        NoviceStarterKitManager.markClaimed(player);
        assertTrue(NoviceStarterKitManager.hasClaimed(player));
        Game.play("/starterpack reset Player");
        assertFalse(NoviceStarterKitManager.hasClaimed(player));
    }
}
