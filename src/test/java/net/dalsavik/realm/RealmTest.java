/*
 * Checks the realm content through the harness: mob registration and renderers, a boss attack and
 * its boss bar, building, lighting and breaking ancient portals, travel by portal and command,
 * Wyrd lore books and chests, and the building dimension and its config toggle. All tests share
 * one server, so each builds at its own coordinates in the 2100 to 2260 range. Tests that change
 * dimension, game mode or level put them back in a finally block, mostly returning the player to
 * the overworld at 2190.5, -60, 2190.5. lightPortalFrame builds and lights a frame for the portal
 * tests, and model reads a GeckoLib renderer's model id.
 */
package net.dalsavik.realm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.Game;
import net.dalsavik.realm.block.ModBlocks;
import net.dalsavik.realm.entity.AbyssalLeviathanEntity;
import net.dalsavik.realm.entity.ModEntities;
import net.dalsavik.realm.entity.RuneColossusEntity;
import net.dalsavik.realm.entity.wyrd.ModWyrdEntities;
import net.dalsavik.realm.lore.AlethiosLoreManager;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5250;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class RealmTest {
    /** Each test starts with the client player in this part's own area (item drops elsewhere stay out of its reach). */
    @BeforeEach
    void moveToThisPartsArea() {
        Game.LAUNCHER.client.field_1724.method_5814(2190.5, -60, 2190.5);
    }

    @Test
    void everyRealmMobHasTheRendererOfItsOwnModelAndTheRealmOnesSpawnAndTick() {
        // The ancient realm world may not be loaded yet, so it is added on demand.
        class_3218 realm = Game.LAUNCHER.server.method_3847(ModDimensions.ANCIENT_DIMENSION_KEY);
        if (realm == null) realm = Game.LAUNCHER.server.addWorld(ModDimensions.ANCIENT_DIMENSION_KEY);
        // The LinkedHashMap keeps registration order, so the spawn positions stay the same from
        // run to run. Wyrd mobs are merged in for the renderer check only; only ENTITY_TYPES mobs
        // are spawned.
        Map<class_2960, class_1299<?>> types = new LinkedHashMap<>(ModEntities.ENTITY_TYPES);
        types.putAll(ModWyrdEntities.ALL_WYRD_MOBS);
        List<String> faults = new ArrayList<>();
        List<class_1297> spawned = new ArrayList<>();
        int i = 0;
        for (var entry : types.entrySet()) {
            class_1297 mob = entry.getValue().method_5883(realm);
            if (ModEntities.ENTITY_TYPES.containsKey(entry.getKey())) {
                // Mobs are spawned in rows of 20, 4 blocks apart, starting at 2105. For example, i
                // = 23 gives x 2105 + 4·3 = 2117 and z 2105 + 4·1 = 2109. i only grows for spawned
                // mobs, so the rows have no gaps.
                mob.method_5814(2105 + 4 * (i % 20), -60, 2105 + 4 * (i++ / 20));
                realm.method_8649(mob);
                spawned.add(mob);
            }
            // A missing renderer is recorded and the model check is skipped, because no renderer
            // exists to ask.
            if (EntityRendererRegistry.getFactory(entry.getValue()) == null) {
                faults.add(entry.getKey() + ": no renderer registered");
                continue;
            }
            // The renderer is made from the registered factory, as the client's dispatcher does on first use.
            var renderer = Game.LAUNCHER.client.method_1561().getRenderer(mob);
            String path = entry.getKey().method_12832();
            // The renderer must be a GeckoLib one whose model id path contains the entity id path.
            // For example, a mob registered as rune_colossus needs "rune_colossus" in its model
            // path.
            if (!(renderer instanceof GeoEntityRenderer<?> geo)
                    || !model(geo, mob).method_12832().contains(path)) {
                faults.add(entry.getKey() + ": renderer " + renderer + (renderer instanceof GeoEntityRenderer<?> geo ? " model " + model(geo, mob) : ""));
            }
        }
        // with no player in the realm, its entities tick in forced chunks only: these and the ones around
        for (int cx = 130; cx <= 137; cx++) for (int cz = 130; cz <= 133; cz++) realm.method_17988(cx, cz, true);
        // The forced range of chunks 130 to 137 on x and 130 to 133 on z covers the spawn grid and
        // the chunks around it. The chunks are released again right after the ticks.
        String out = Game.play("tick 3");
        for (int cx = 130; cx <= 137; cx++) for (int cz = 130; cz <= 133; cz++) realm.method_17988(cx, cz, false);
        for (class_1297 mob : spawned) {
            // Every spawned mob must still be a living entity after three ticks. Each is passed to
            // method_31472 whatever the result.
            if (!(mob instanceof class_1309 living) || !living.method_5805()) faults.add(mob + ": not alive after ticks");
            mob.method_31472();
        }
        // Faults are collected rather than asserted one by one, so a single run reports every
        // broken mob. Any "failed" in the tick output also fails the test.
        assertTrue(!out.contains("failed") && faults.isEmpty(), out + String.join("\n", faults));
        // 109 is the size of the merged map. A key present in both maps would count once and lower
        // it.
        assertEquals(109, types.size());
    }

    @Test
    void theRuneColossusCleaveLandsOnItsTarget() {
        class_3218 realm = Game.LAUNCHER.server.method_3847(ModDimensions.ANCIENT_DIMENSION_KEY);
        if (realm == null) realm = Game.LAUNCHER.server.addWorld(ModDimensions.ANCIENT_DIMENSION_KEY);
        RuneColossusEntity colossus = ModEntities.RUNE_COLOSSUS.method_5883(realm);
        colossus.method_5814(2250.5, -60, 2250.5);
        realm.method_8649(colossus);
        class_1309 golem = class_1299.field_6147.method_5883(realm); // no mob that the realm would turn into another
        golem.method_5814(2250.5, -60, 2253.5);
        realm.method_8649(golem);
        // with no player in the realm, its entities tick in forced chunks only: these and the ones around
        for (int cx = 139; cx <= 141; cx++) for (int cz = 139; cz <= 141; cz++) realm.method_17988(cx, cz, true);
        // 2250 >> 4 = 140, so forcing chunks 139 to 141 on each axis covers both mobs and their
        // neighbours.
        Game.play("tick"); // what mobs roll on their first tick (attributes, health) comes first
        // The target is set after that first tick. Sixteen ticks then give the cleave time to
        // land, and the golem must end with less health than it had.
        colossus.method_5980(golem);
        float health = golem.method_6032();
        Game.play("tick 16");
        for (int cx = 139; cx <= 141; cx++) for (int cz = 139; cz <= 141; cz++) realm.method_17988(cx, cz, false);
        assertTrue(golem.method_6032() < health, "health " + golem.method_6032());
        colossus.method_31472();
        golem.method_31472();
    }

    @Test
    void aRuneColossusNearThePlayerShowsItsBarInTheHudUntilItIsDeadAndGone() {
        // The colossus spawns three blocks east of the player in creative mode. Its bar must read
        // full, as 182/182.
        String out = Game.play("/gamemode creative", "spawn dalsavik_realm:rune_colossus 2193.5 -60 2190.5", "tick", "hud");
        String bar = "| boss bar entity.dalsavik_realm.rune_colossus: ";
        assertTrue(out.contains(bar + "182/182 filled\n"), out);
        Game.LAUNCHER.client.field_1724.method_5814(2360.5, -60, 2190.5); // beyond its tracking range (10 chunks, 160 blocks)
        // At x 2360.5 the player is 170 blocks from the colossus, so the bar must vanish, and it
        // must come back when the player returns.
        out = Game.play("tick", "hud");
        assertFalse(out.contains(bar), out);
        Game.LAUNCHER.client.field_1724.method_5814(2190.5, -60, 2190.5);
        out = Game.play("tick", "hud");
        assertTrue(out.contains(bar + "182/182 filled\n"), out);
        var player = Game.LAUNCHER.player;
        List<class_1297> others = player.method_37908().entityList().stream().filter(e -> e != player).toList();
        // reduce keeps the last match, so if earlier runs left another colossus, the one attacked
        // is the latest one spawned.
        class_1297 colossus = others.stream().filter(e -> e instanceof RuneColossusEntity).reduce((a, b) -> b).orElseThrow();
        // One attack must lower the bar below full while leaving it shown.
        out = Game.play("attack " + others.indexOf(colossus), "tick", "hud");
        assertTrue(out.contains(bar) && !out.contains(bar + "182/182"), out);
        colossus.method_5768(); // as /kill would
        // After 21 ticks the colossus must be gone and no boss bar shown. The command at the end
        // switches the player back to survival.
        out = Game.play("tick 21", "hud", "/gamemode survival");
        assertTrue(colossus.method_31481() && !out.contains("boss bar"), out);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_2960 model(GeoEntityRenderer geo, class_1297 mob) {
        // The raw renderer type needs the mob cast to GeoAnimatable before the model can be asked
        // for its resource.
        return geo.getGeoModel().getModelResource((software.bernie.geckolib.core.animatable.GeoAnimatable) mob);
    }

    @Test
    void theIgniterLightsAnAncientPortalFrame() {
        String out = lightPortalFrame(2150);
        assertTrue(out.contains("field_5812"), out); // SUCCESS
        var world = Game.LAUNCHER.player.method_37908();
        // The portal must fill the 2 by 3 inside of the frame: x0 + 1 to x0 + 2 across and y -59
        // to -57 up.
        for (int x = 2151; x <= 2152; x++) {
            for (int y = -59; y <= -57; y++) {
                assertTrue(world.method_8320(new class_2338(x, y, 2150)).method_27852(ModBlocks.ANCIENT_PORTAL), x + " " + y);
            }
        }
    }

    @Test
    void aPortalColumnWhoseFrameBreaksBelowItCollapses() {
        lightPortalFrame(2160);
        // Breaking the frame block under column 2161 must empty that whole column while column
        // 2162 stays lit.
        Game.play("break 2161 -60 2160");
        var world = Game.LAUNCHER.player.method_37908();
        for (int y = -59; y <= -57; y++) {
            assertTrue(world.method_22347(new class_2338(2161, y, 2160)), "" + y);
            assertTrue(world.method_8320(new class_2338(2162, y, 2160)).method_27852(ModBlocks.ANCIENT_PORTAL), "" + y);
        }
    }

    @Test
    void aStillPlayerInALitAncientPortalArrivesInTheAncientRealm() {
        lightPortalFrame(2170);
        var player = Game.LAUNCHER.player;
        var rpg = net.dalsavik.core.playerdata.PlayerDataManager.getCompound(player, "dalsavik_rpg");
        int level = rpg.getInt("level", 1);
        // Level 60 is above the realm's entry level of 40. The player stands inside the lit portal
        // at 2171.5, -59, and 120 ticks give the transfer time to happen.
        rpg.putInt("level", 60);
        Game.LAUNCHER.client.field_1724.method_5814(2171.5, -59, 2170.5);
        try {
            Game.play("tick 120");
            assertEquals(ModDimensions.ANCIENT_DIMENSION_KEY, player.method_37908().method_27983());
        } finally {
            rpg.putInt("level", level);
            player.method_14251(Game.LAUNCHER.server.method_30002(), 2190.5, -60, 2190.5, 0f, 0f);
        }
    }

    @Test
    void aWyrdPortalTripLeavesThePlayerOnTheArrivalsGroundAndTheWayBackWorks() {
        var player = Game.LAUNCHER.player;
        class_1937 overworld = player.method_37908(), wyrd = null;
        class_2338 back = null;
        Game.LAUNCHER.client.field_1724.method_5814(2180.5, -60, 2178.5);
        try {
            // walked into, the portal takes a creative player at once (in the move that the client reported)
            Game.play("/gamemode creative", "place dalsavik_realm:wyrd_portal 2180 -60 2180", "look 2180.5 -59.4 2190", "move 1 0 15");
            wyrd = player.method_37908();
            assertEquals(ModDimensions.THE_WYRD_KEY, wyrd.method_27983());
            Game.play("tick 20"); // the Wyrd's low gravity: a slow fall from the arrival to the ground
            back = player.method_24515();
            // The checks on the player's block and the one under it stand for the arrival's
            // ground, and the message reports the position if they fail.
            assertTrue(player.method_24828() && wyrd.method_22347(back) && wyrd.method_8320(back.method_10074()).method_51366(), "at " + player.method_19538());
            // A second portal is placed at the player's own block, and 100 ticks cover the
            // cooldown before it takes them back.
            Game.play("place dalsavik_realm:wyrd_portal " + back.method_10263() + " " + back.method_10264() + " " + back.method_10260(), "tick 100");
            assertEquals(overworld, player.method_37908()); // after the cooldown
        } finally {
            player.method_14251(Game.LAUNCHER.server.method_30002(), 2190.5, -60, 2190.5, 0f, 0f);
            Game.play("/gamemode survival");
            // The finally block puts field_10124's default state where both portals were placed;
            // the Wyrd one only if the trip got that far.
            overworld.method_8501(new class_2338(2180, -60, 2180), class_2246.field_10124.method_9564());
            if (back != null) wyrd.method_8501(back, class_2246.field_10124.method_9564());
        }
    }

    @Test
    void anAwakenedLeviathanIsStillAwakeAfterARestart() {
        class_3218 overworld = Game.LAUNCHER.server.method_30002();
        AbyssalLeviathanEntity boss = ModEntities.ABYSSAL_LEVIATHAN.method_5883(overworld);
        boss.method_5814(2196.5, -60, 2196.5);
        overworld.method_8649(boss);
        // The phase is set, then the server restarts. The boss is looked up by its UUID in the
        // reloaded overworld, and its phase must have survived.
        boss.setBossPhase(AbyssalLeviathanEntity.PHASE_AWAKENED);
        Game.LAUNCHER.restart();
        class_1297 back = Game.LAUNCHER.server.method_30002().method_14190(boss.method_5667());
        back.method_31472();
        assertEquals(AbyssalLeviathanEntity.PHASE_AWAKENED, ((AbyssalLeviathanEntity) back).getBossPhase());
    }

    /** Builds a frame 4 wide and 5 tall along x from x0, standing on the ground at z = x0, and lights it with the igniter. */
    private static String lightPortalFrame(int x0) {
        // Bottom and top rows at y -60 and -56 span x0 to x0 + 3. The side columns at x0 and x0 +
        // 3 fill y -59 to -57, leaving a 2 by 3 hole inside.
        for (int x = x0; x <= x0 + 3; x++) {
            Game.play("place dalsavik_realm:ancient_portal_frame " + x + " -60 " + x0, "place dalsavik_realm:ancient_portal_frame " + x + " -56 " + x0);
        }
        for (int y = -59; y <= -57; y++) {
            Game.play("place dalsavik_realm:ancient_portal_frame " + x0 + " " + y + " " + x0, "place dalsavik_realm:ancient_portal_frame " + (x0 + 3) + " " + y + " " + x0);
        }
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        // The igniter is used on the bottom frame block at x0 + 1. The returned output carries the
        // use result that the callers check.
        String out = Game.play("give dalsavik_realm:realm_igniter", "useon " + (x0 + 1) + " -60 " + x0);
        inv.method_5448();
        return out;
    }

    @Test
    void wyrdLoreGivesTheNumberedBookAndNamesAnUnknownOne() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        var messages = player.getReceivedMessages();
        // Book 3 must land in slot 0, and the chat line must name that exact item. Book 499 must
        // be reported as not found.
        Game.play("/wyrd lore 3");
        assertTrue(inv.method_5438(0).method_31574(class_1802.field_8360), inv.method_5438(0).toString());
        String told = messages.get(messages.size() - 1).getString();
        assertTrue(told.contains("Obtained: §f" + inv.method_5438(0).method_7964().getString()), told);
        Game.play("/wyrd lore 499");
        assertTrue(messages.get(messages.size() - 1).getString().contains("Book #499 not found."));
        inv.method_5448();
    }

    @Test
    void theLoreBooksTooltipShowsItsLoreLinesInTheirOwnColoursAndItsAuthor() {
        // The tooltip of book 3 must contain a non-italic "Chronicles of The Wyrd" line in its
        // colour, a "Volume #3 / 500" line, and a book.byAuthor line whose argument equals the
        // book's "author" tag.
        class_1799 book = AlethiosLoreManager.getBookById(3);
        List<class_2561> lines = book.method_7950(Game.LAUNCHER.client.field_1724, class_1836.BASIC);
        class_2561 chronicles = lines.stream().filter(l -> l.getString().equals("Chronicles of The Wyrd")).findFirst().orElseThrow();
        assertEquals(class_2583.field_24360.method_10977(class_124.field_1065).withItalic(false), chronicles.method_10866());
        assertTrue(lines.stream().anyMatch(l -> l.getString().equals("Volume #3 / 500")), lines.toString());
        assertTrue(lines.stream().anyMatch(l -> l instanceof class_5250 t && "book.byAuthor".equals(t.getTranslationKey())
                && t.getArgs()[0].equals(book.method_7969().method_10558("author"))), lines.toString());
    }

    @Test
    void inTheWyrdLoreByBiomeGivesTheBookOfTheBiomeUnderfoot() {
        var player = Game.LAUNCHER.player;
        player.method_31548().method_5448();
        Game.play("/gamemode creative", "/wyrd tp"); // cosmicrpg's gate asks level 40 of a survival player
        var wyrd = player.method_37908();
        double arrivedAt = player.method_23318();
        // a chest opened there is seeded with a book of its biome (85 chests in 100)
        String chest = "";
        // Chests are tried at x 3 to 12 on the arrival height, z 3, and the loop stops at the
        // first one whose dump contains a lore book. With 85 chests in 100 seeded, ten tries make
        // a miss unlikely.
        for (int x = 3; x < 13 && !chest.contains("Alethios"); x++) {
            String at = x + " " + (int) arrivedAt + " 3";
            chest = Game.play("place minecraft:chest " + at, "useon " + at, "screen", "press escape");
        }
        assertTrue(chest.contains("Alethios on Ferrum Flats"), chest);
        // The lore-by-biome command then gives the book of the biome underfoot. The player is sent
        // home before the asserts so a failure still leaves them in the overworld.
        Game.play("/wyrd lore biome");
        player.method_14251(Game.LAUNCHER.server.method_30002(), 2190.5, -60, 2190.5, 0f, 0f);
        Game.play("/gamemode survival");
        assertEquals(ModDimensions.THE_WYRD_KEY, wyrd.method_27983());
        assertTrue(wyrd.method_8320(new class_2338(0, (int) arrivedAt - 2, 0)).method_51366(), "arrived at " + arrivedAt); // a step above the ground
        assertEquals("Alethios on Ferrum Flats", player.method_31548().method_5438(0).method_7964().getString());
        player.method_31548().method_5448();
    }

    @Test
    void aWyrdChestOpenedAgainAlsoAfterARestartGetsNoSecondLoreBook() {
        Game.play("/gamemode creative", "/wyrd tp");
        String at = "20 " + (int) Game.LAUNCHER.player.method_23318() + " 3";
        try {
            // The chest is opened twice, the server restarts, and it is opened twice more.
            // Splitting the dump on "Alethios" gives at most two parts, so at most one book is in
            // it.
            Game.play("place minecraft:chest " + at, "useon " + at, "press escape", "useon " + at, "press escape");
            Game.LAUNCHER.restart();
            String chest = Game.play("useon " + at, "useon " + at, "screen", "press escape");
            assertTrue(chest.split("Alethios").length <= 2, chest);
        } finally {
            Game.LAUNCHER.player.method_14251(Game.LAUNCHER.server.method_30002(), 2190.5, -60, 2190.5, 0f, 0f);
            Game.play("/gamemode survival");
        }
    }

    @Test
    void builderSpawnTpPutsThePlayerOnTheBuildingDimensionsGroundInAdventureMode() {
        var player = Game.LAUNCHER.player;
        try {
            // The player stays on the ground, never below the height that beams them back aboard.
            int seen = player.getReceivedMessages().size();
            // Ten ticks let the player settle. Both the server and client player must stand at y
            // 65 with no "Tractor Beam" message among the new ones.
            Game.play("/builderspawn tp", "tick 10");
            assertEquals(ModDimensions.BUILDING_DIMENSION_KEY, player.method_37908().method_27983());
            assertEquals(65.0, player.method_23318(), 1e-6);
            assertEquals(65.0, Game.LAUNCHER.client.field_1724.method_23318(), 1e-6);
            assertTrue(player.getReceivedMessages().subList(seen, player.getReceivedMessages().size()).stream()
                    .noneMatch(m -> m.getString().contains("Tractor Beam")));
            assertFalse(player.method_37908().method_8320(new class_2338(0, 64, 11)).method_26215());
            assertEquals(class_1934.field_9216, player.field_13974.method_14257());
        } finally {
            player.method_14251(Game.LAUNCHER.server.method_30002(), 2190.5, -60, 2190.5, 0f, 0f);
            player.method_7336(class_1934.field_9215);
            // The arrival made the building dimension the player's spawn point.
            player.method_26284(class_1937.field_25179, null, 0f, false, false);
        }
    }

    @Test
    void inTheBuildingDimensionASpawnedMobIsGoneAtOnceAndAnAdventurerPlacesNoBlock() {
        var player = Game.LAUNCHER.player;
        player.method_31548().method_5448();
        try {
            Game.play("/builderspawn tp", "tick");
            // The harness reports the zombie as removed at once, which the test takes as proof
            // that the dimension allows no spawned mob.
            assertTrue(Game.play("spawn minecraft:zombie 2.5 65 8.5").contains("spawned entity.minecraft.zombie, but it was removed at once"));
            String used = Game.play("give dalsavik_mailbox:mailbox", "select 0", "useon 0 64 8");
            assertTrue(used.contains("use on 0, 64, 8: field_5814"), used);
            // The block above the targeted 0, 64, 8 must stay empty after the mailbox is used on
            // it.
            assertTrue(player.method_37908().method_8320(new class_2338(0, 65, 8)).method_26215());
        } finally {
            player.method_31548().method_5448();
            player.method_14251(Game.LAUNCHER.server.method_30002(), 2190.5, -60, 2190.5, 0f, 0f);
            player.method_7336(class_1934.field_9215);
            player.method_26284(class_1937.field_25179, null, 0f, false, false);
        }
    }

    @Test
    void builderSpawnToggleFlipsTheSettingAndSavesIt() throws Exception {
        // The setting is read first. After one toggle the file must hold the negated value, and
        // the second toggle must restore the original.
        boolean before = net.dalsavik.realm.config.AdventureRealmConfig.get().spawnInBuildingDimension;
        Game.play("/builderspawn toggle");
        String json = Files.readString(Game.RUN.resolve("config/dalsavik_realm.json"));
        assertTrue(json.contains("\"spawnInBuildingDimension\": " + !before), json);
        Game.play("/builderspawn toggle");
        assertEquals(before, net.dalsavik.realm.config.AdventureRealmConfig.get().spawnInBuildingDimension);
    }
}
