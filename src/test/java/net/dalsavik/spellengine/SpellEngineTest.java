/*
 * Exercises the spell engine mod in the shared Game world: every spell entity type must spawn and
 * tick, and the test wands must cast fireballs, novas and nature spells with the effects and
 * cooldowns the test names describe. Each test stands the player at its own spot between x 4000
 * and 4090, so mobs and spell entities from one test stay out of another's reach. Each test ends
 * by emptying the wand's slot and removing the mobs it spawned.
 */
package net.dalsavik.spellengine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.dalsavik.spellengine.client.engine.SpellRenderEngine;
import net.dalsavik.spellengine.entity.ModEntities;
import net.dalsavik.spellengine.entity.SpellEngineFireballEntity;
import net.dalsavik.spellengine.item.ModItems;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class SpellEngineTest {
    /** Stands the player, off any mount, still and looking along +z, at (x, -60, z) on both sides. */
    private static void standAt(double x, double z) {
        // The harness player and the client's player are separate objects, so both get the same
        // position and facing.
        for (class_1657 p : new class_1657[] {Game.LAUNCHER.player, Game.LAUNCHER.client.field_1724}) {
            p.method_5848();
            p.method_18800(0, 0, 0);
            p.method_5814(x, -60, z);
            p.method_36456(0f);
            p.method_36457(0f);
        }
    }

    private static class_1309 spawn(String id, double x, double z) {
        String out = Game.play("spawn " + id + " " + x + " -60 " + z);
        // Exact double comparison finds the mob because coordinates such as 4005.5 are exact in
        // binary and nothing has ticked since the spawn. Another entity at the same x and z would
        // make the match ambiguous. If none matches, the AssertionError carries the spawn output.
        return (class_1309) Game.LAUNCHER.player.method_37908().entityList().stream()
                .filter(e -> e.method_23317() == x && e.method_23321() == z).findFirst()
                .orElseThrow(() -> new AssertionError(out));
    }

    @Test
    void everySpellEntityTypeSpawnsAndTicks() {
        int i = 0;
        for (var type : new class_1299<?>[] {ModEntities.FIREBALL, ModEntities.ICE_PROJECTILE,
                ModEntities.THUNDER_PROJECTILE, ModEntities.NATURE_MOTHER, ModEntities.NATURE_SPORE,
                ModEntities.POISON_PROJECTILE, ModEntities.BLACK_HOLE, ModEntities.RUNIC_MINE,
                ModEntities.HEALING_SANCTUARY, ModEntities.WINDWALL}) {
            String id = class_7923.field_41177.method_10221(type).toString();
            assertTrue(id.startsWith("dalsavik_spell_engine:"), id);
            // Types are placed 4 blocks apart along x (4000.5, 4004.5, and so on up to 4036.5 for
            // the tenth) on one z row, and each runs for 3 ticks.
            String out = Game.play("spawn " + id + " " + (4000.5 + 4 * i++) + " -50 4090.5", "tick 3");
            assertFalse(out.contains("failed"), out);
        }
        // All ten share z 4090.5, which lets this one filter reach every entity spawned above.
        Game.LAUNCHER.player.method_37908().entityList().stream().filter(e -> e.method_23321() == 4090.5).forEach(e -> e.method_31472());
    }

    @Test
    void theWandCastsAFireballThatStrikesTheMobAheadAndShiftUseCyclesTheSpell() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        standAt(4000.5, 4000.5);
        // Five blocks straight ahead, since standAt faces the player along +z.
        class_1309 zombie = spawn("minecraft:zombie", 4000.5, 4005.5);
        float health = zombie.method_6032();
        inv.method_5447(inv.field_7545, new class_1799(ModItems.TEST_WAND));

        String out = Game.play("use");
        assertTrue(player.method_37908().entityList().stream().anyMatch(e -> e instanceof SpellEngineFireballEntity), out);
        assertTrue(player.method_7357().method_7904(ModItems.TEST_WAND));
        Game.play("tick 12"); // and the wand's cooldown passes
        assertTrue(zombie.method_6032() < health, "zombie health " + zombie.method_6032());
        assertTrue(zombie.method_5809());

        // Spell entities are counted by package name, so the sneaking use can be shown to change
        // the spell without casting anything.
        long spells = player.method_37908().entityList().stream().filter(e -> e.getClass().getName().contains("spellengine")).count();
        player.setSneaking(true);
        Game.play("use");
        player.setSneaking(false);
        var messages = player.getReceivedMessages();
        // Cycling moves from the fireball to this spell, which is announced as the player's latest
        // message.
        assertTrue(messages.get(messages.size() - 1).getString().contains("Glacial Frost Comet"));
        assertEquals(spells, player.method_37908().entityList().stream().filter(e -> e.getClass().getName().contains("spellengine")).count());
        inv.method_5447(inv.field_7545, class_1799.field_8037);
        zombie.method_31472();
    }

    @Test
    void theWandCoolingDownCastsNoSecondFireballUntilItsCooldownPasses() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        standAt(4080.5, 4080.5);
        inv.method_5447(inv.field_7545, new class_1799(class_7923.field_41178.method_10223(
                new class_2960(SpellEngineMod.MOD_ID, "test_wand_fireball"))));
        // Only fireballs within 3 blocks of the player count, so one that has already flown away
        // is not taken for a new cast.
        java.util.function.LongSupplier fireballs = () -> player.method_37908().entityList().stream()
                .filter(e -> e instanceof SpellEngineFireballEntity && e.method_5739(player) < 3).count();
        // The second use comes while the wand cools down, so only one fireball appears.
        Game.play("use", "use");
        assertEquals(1, fireballs.getAsLong());
        Game.play("tick 12", "use");
        assertEquals(1, fireballs.getAsLong()); // the first has flown on: this one is new
        Game.play("tick 12");
        inv.method_5447(inv.field_7545, class_1799.field_8037);
    }

    @Test
    void theNovaWandHurtsAndPushesMobsAroundAndItsVisualReachesTheClient() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        standAt(4050.5, 4050.5);
        // An iron golem: the nova's 15 with customattributes' random critical strike (x1.5) would kill a villager unpushed.
        class_1309 near = spawn("minecraft:iron_golem", 4053.5, 4050.5);
        // The golem stands 3 blocks to the side and the villager 9 blocks ahead, so the nova's
        // reach must lie between those two distances.
        class_1309 far = spawn("minecraft:villager", 4050.5, 4059.5);
        int visuals = SpellRenderEngine.getActiveCount();
        inv.method_5447(inv.field_7545, new class_1799(class_7923.field_41178.method_10223(
                new class_2960(SpellEngineMod.MOD_ID, "test_wand_player_nova"))));
        Game.play("use", "tick");
        assertTrue(near.method_6032() <= near.method_6063() - 15.0f, "health " + near.method_6032());
        assertTrue(near.method_23317() > 4053.5);
        assertEquals(far.method_6063(), far.method_6032());
        // The render engine's count of active visuals belongs to the client, so a rise shows that
        // the cast's visual got there.
        assertTrue(SpellRenderEngine.getActiveCount() > visuals);
        inv.method_5447(inv.field_7545, class_1799.field_8037);
        near.method_31472();
        far.method_31472();
    }

    @Test
    void theNatureMothersSporeThornsHomeInOnAMobBesideItsPathAndPoisonIt() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        standAt(4020.5, 4020.5);
        // The villager is 5 blocks off the forward path along x, so only thorns that turn toward
        // it can hit it.
        class_1309 villager = spawn("minecraft:villager", 4025.5, 4028.5);
        inv.method_5447(inv.field_7545, new class_1799(class_7923.field_41178.method_10223(
                new class_2960(SpellEngineMod.MOD_ID, "test_wand_nature_mother"))));
        Game.play("use", "tick 13");
        // After 13 ticks the thorns have not arrived; 15 more bring both the damage and the
        // poison.
        assertEquals(villager.method_6063(), villager.method_6032());
        Game.play("tick 15");
        assertTrue(villager.method_6032() < villager.method_6063());
        assertTrue(villager.method_6059(class_1294.field_5899));
        inv.method_5447(inv.field_7545, class_1799.field_8037);
        villager.method_31472();
    }
}
