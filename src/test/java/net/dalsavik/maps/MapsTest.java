/*
 * Drives the maps mod through a live game, using Game.play commands, direct calls on server
 * worlds, and client-to-server packets sent with ClientPlayNetworking. A @BeforeEach hook first
 * moves the client player into this class's coordinate area. Tests then place blocks or spawn
 * entities at fixed coordinates, run ticks, and assert on block-entity state, entity lists, chat
 * messages or client-side atlas state. Several tests call Game.LAUNCHER.restart() partway through
 * to check that saved state comes back, and after it they read the player and world again from the
 * launcher. Most tests remove what they created so later tests start in a clear area.
 */
package net.dalsavik.maps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.dalsavik.Game;
import net.dalsavik.maps.atlas.AtlasTreeStorage;
import net.dalsavik.maps.block.entity.MapCrucibleBlockEntity;
import net.dalsavik.maps.combat.ChampionAffix;
import net.dalsavik.maps.combat.ChampionEntityTracker;
import net.dalsavik.maps.client.atlas.ClientAtlasManager;
import net.dalsavik.maps.client.gui.AtlasTreeScreen;
import net.dalsavik.maps.entity.MapPortalEntity;
import net.dalsavik.maps.event.breach.VoidBreachEntity;
import net.dalsavik.maps.gui.MapCrucibleScreenHandler;
import net.dalsavik.maps.instance.AdventureModeEnforcer;
import net.dalsavik.maps.item.RelicTabletItem;
import net.dalsavik.maps.network.AtlasNetwork;
import net.dalsavik.maps.network.CrucibleNetwork;
import net.dalsavik.maps.registry.ModDimensions;
import net.dalsavik.maps.registry.ModEntities;
import net.dalsavik.maps.registry.ModItems;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class MapsTest {
    /**
     * Must hold every entity type registered under the ancient_maps namespace. The first test
     * compares its size with the registry, so a new type has to be added here too.
     */
    private static final List<class_1299<?>> TYPES = List.of(ModEntities.MAP_PORTAL, ModEntities.GOLDEN_EXIT_PORTAL,
            ModEntities.CRYPT_ARCHON, ModEntities.MAGMA_WURM_MATRIARCH, ModEntities.SUNKEN_JUGGERNAUT, ModEntities.VOID_COLOSSUS,
            ModEntities.HOARFROST_STAG, ModEntities.CHRONOS_ARACHNID, ModEntities.SPORE_EMPRESS, ModEntities.SCARAB_SOVEREIGN,
            ModEntities.CRIMSON_INQUISITOR, ModEntities.STORM_FORGER, ModEntities.VOID_BREACH, ModEntities.TREASURE_IMP);

    /** Each test starts with the client player in this part's own area (item drops elsewhere stay out of its reach). */
    @BeforeEach
    void moveToThisPartsArea() {
        Game.LAUNCHER.client.field_1724.method_5814(2290.5, -60, 2290.5);
    }

    @Test
    void everyMapsEntityHasARendererAndTheMobsSpawnInTheFractureRealmAndTick() {
        // Counts registry ids with the namespace ancient_maps. A type that is registered but
        // absent from TYPES, or the other way round, makes the counts differ.
        assertEquals(TYPES.size(), class_7923.field_41177.method_10235().stream().filter(id -> id.method_12836().equals("ancient_maps")).count());
        class_3218 fracture = Game.LAUNCHER.server.method_3847(ModDimensions.FRACTURE_REALM_KEY);
        // The fracture dimension may not be loaded in this session, so it is created on demand.
        if (fracture == null) fracture = Game.LAUNCHER.server.addWorld(ModDimensions.FRACTURE_REALM_KEY);
        // Faults are collected instead of asserted one at a time, so one run reports every type's
        // problems.
        List<String> faults = new ArrayList<>();
        List<class_1297> spawned = new ArrayList<>();
        for (int i = 0; i < TYPES.size(); i++) {
            class_1297 entity = TYPES.get(i).method_5883(fracture);
            String id = class_7923.field_41177.method_10221(TYPES.get(i)).method_12832();
            // A type counts as having no renderer if Fabric's registry has no factory for it or
            // the dispatcher returns none for the instance.
            if (EntityRendererRegistry.getFactory(TYPES.get(i)) == null || Game.LAUNCHER.client.method_1561().getRenderer(entity) == null) {
                faults.add(id + ": no renderer");
            } else if (Game.LAUNCHER.client.method_1561().getRenderer(entity) instanceof GeoEntityRenderer<?> geo
                    && !texture(geo, entity).contains(id.split("_")[0])) {
                // For GeckoLib renderers, the texture path must contain the first
                // underscore-separated part of the id. For example, crypt_archon needs a path
                // containing crypt, so a renderer pointing at another type's texture is reported.
                faults.add(id + ": texture " + texture(geo, entity));
            }
            // Types that are not class_1309 are checked for renderers only and are never spawned.
            if (entity instanceof class_1309) {
                // Mobs are spaced 12 blocks apart on X; index 3, for example, lands at X 2241,
                // which keeps the mobs apart.
                entity.method_5814(2205 + 12 * i, -60, 2205);
                fracture.method_8649(entity);
                spawned.add(entity);
            }
        }
        // The output is searched for "failed" below, so a tick error printed by the command also
        // fails the test.
        String out = Game.play("tick 3");
        for (class_1297 mob : spawned) {
            // A mob that is no longer alive after the ticks is a fault. Each mob is removed
            // whatever the outcome.
            if (!((class_1309) mob).method_5805()) faults.add(mob + ": not alive after ticks");
            mob.method_31472();
        }
        assertTrue(!out.contains("failed") && faults.isEmpty(), out + String.join("\n", faults));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String texture(GeoEntityRenderer geo, class_1297 entity) {
        return geo.getGeoModel().getTextureResource((software.bernie.geckolib.core.animatable.GeoAnimatable) entity).method_12832();
    }

    @Test
    void aRelicTabletInTheCrucibleOpensARingOfPortals() {
        var player = Game.LAUNCHER.player;
        var world = player.method_37908();
        class_2338 pos = new class_2338(2210, -60, 2240);
        // The player is put two blocks from the crucible so the useon command reaches it.
        Game.LAUNCHER.client.field_1724.method_5814(2212.5, -60, 2240.5);
        Game.play("place ancient_maps:map_crucible 2210 -60 2240", "tick", "useon 2210 -60 2240");
        // Using the block must open the crucible's handler on the server player. Slot 0 then
        // receives a relic tablet.
        MapCrucibleScreenHandler handler = assertInstanceOf(MapCrucibleScreenHandler.class, player.field_7512);
        handler.method_7611(0).method_48931(new class_1799(ModItems.RELIC_TABLET));

        // The activate packet carries only the crucible's block position.
        var buf = PacketByteBufs.create();
        buf.method_10807(pos);
        ClientPlayNetworking.send(CrucibleNetwork.C2S_ACTIVATE_CRUCIBLE, buf);
        Game.play("tick");

        MapCrucibleBlockEntity crucible = (MapCrucibleBlockEntity) world.method_8321(pos);
        assertTrue(crucible.isActive());
        // Activation is expected to leave 6 charges, use up the tablet in slot 0, and record the
        // UUIDs of the portals it spawned.
        assertEquals(6, crucible.getPortalCharges());
        assertTrue(crucible.method_5438(0).method_7960());
        assertFalse(crucible.getActivePortalUuids().isEmpty());
        // Every portal entity in the world must be one the crucible recorded. Each is removed so
        // the ring does not carry into later tests.
        for (class_1297 e : world.entityList()) {
            if (e instanceof MapPortalEntity) {
                assertTrue(crucible.getActivePortalUuids().contains(e.method_5667()));
                e.method_31472();
            }
        }
        // Activation is expected to close the crucible screen.
        assertFalse(player.field_7512 instanceof MapCrucibleScreenHandler);
    }

    @Test
    void aCrucibleActivatedBeforeARestartHasItsPortalsBackAndOneTakesThePlayerIntoTheInstance() {
        class_2338 pos = new class_2338(2210, -60, 2270);
        Game.LAUNCHER.client.field_1724.method_5814(2212.5, -60, 2270.5);
        // Same setup as the previous test, but at Z 2270 so the two crucibles stay apart.
        Game.play("place ancient_maps:map_crucible 2210 -60 2270", "tick", "useon 2210 -60 2270");
        ((MapCrucibleScreenHandler) Game.LAUNCHER.player.field_7512).method_7611(0).method_48931(new class_1799(ModItems.RELIC_TABLET));
        var buf = PacketByteBufs.create();
        buf.method_10807(pos);
        ClientPlayNetworking.send(CrucibleNetwork.C2S_ACTIVATE_CRUCIBLE, buf);
        // Escape closes the screen before the restart.
        Game.play("tick", "press escape");
        Game.LAUNCHER.restart();
        // Read again after the restart, because references taken before it belong to the old
        // session.
        var player = Game.LAUNCHER.player;
        var crucible = (MapCrucibleBlockEntity) player.method_37908().method_8321(pos);
        // Copied so the check does not depend on what closeCrucible later does to the crucible's
        // own set.
        List<UUID> uuids = List.copyOf(crucible.getActivePortalUuids());
        // the entities as useentity numbers them
        List<UUID> others = player.method_37908().entityList().stream().filter(e -> e != player).map(class_1297::method_5667).toList();
        // Only the first recorded portal is used. If it did not come back, nothing is used, and
        // the assertions below show which UUIDs are missing.
        String out = others.contains(uuids.get(0)) ? Game.play("useentity " + others.indexOf(uuids.get(0))) : "";
        var entered = Game.LAUNCHER.player.method_37908().method_27983();
        // Leaving the instance, closing the crucible and clearing the block all happen before the
        // assertions, so a failed check leaves none of them behind.
        if (entered == ModDimensions.FRACTURE_REALM_KEY) AdventureModeEnforcer.exitPlayer(Game.LAUNCHER.player);
        crucible.closeCrucible();
        Game.play("place minecraft:air 2210 -60 2270");
        assertTrue(others.containsAll(uuids), others + " " + uuids);
        assertEquals(ModDimensions.FRACTURE_REALM_KEY, entered, out);
    }

    @Test
    void aBreachSetOffBeforeARestartStillTellsItsActivatorWhenItCollapses() {
        class_3218 overworld = Game.LAUNCHER.server.method_30002();
        Game.play("/gamemode creative"); // the breach's waves leave a creative player alone
        try {
            // Placed two blocks along Z from where the hook put the player.
            overworld.method_8649(new VoidBreachEntity(overworld, 2290.5, -60, 2292.5, 1));
            Game.play("tick 20"); // the player beside it sets it off
            Game.LAUNCHER.restart();
            var messages = Game.LAUNCHER.player.getReceivedMessages();
            // Only messages that arrive after the restart count. The collapse notice must
            // therefore come from the reloaded breach, which still has to know who set it off.
            int seen = messages.size();
            // 600 ticks, about 30 seconds at 20 ticks a second, give the breach time to run until
            // it collapses.
            Game.play("tick 600");
            assertTrue(messages.subList(seen, messages.size()).stream().anyMatch(m -> m.getString().contains("Void Breach Collapsed!")));
        } finally {
            Game.play("/gamemode survival");
            // Removes every class_1308 or class_1542 within 40 blocks of the breach (squared
            // distance under 1600), so what the breach created does not reach other tests.
            Game.LAUNCHER.server.method_30002().entityList().stream()
                    .filter(e -> (e instanceof net.minecraft.class_1308 || e instanceof net.minecraft.class_1542) && e.method_5649(2290.5, -60, 2292.5) < 40 * 40)
                    .toList().forEach(class_1297::method_31472);
        }
    }

    @Test
    void theArrowsThatAMultiShotChampionsHitLoosesLooseNoMoreWhenTheyHit() {
        class_3218 overworld = Game.LAUNCHER.server.method_30002();
        class_1308 archer = class_1299.field_6137.method_5883(overworld), golem = class_1299.field_6147.method_5883(overworld);
        archer.method_5814(2296.5, -60, 2296.5);
        golem.method_5814(2298.5, -60, 2296.5);
        for (class_1308 mob : List.of(archer, golem)) {
            mob.method_5977(true);
            overworld.method_8649(mob);
        }
        archer.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8102));
        // Makes the archer a champion with only the multi-shot affix.
        ChampionEntityTracker.registerChampion(archer, List.of(ChampionAffix.MULTI_SHOT));
        // Hurting the golem with the archer as the source is expected to loose arrows at once.
        // They are listed before any tick runs, and there should be exactly 2.
        golem.method_5643(overworld.method_48963().method_48812(archer), 4.0f);
        List<class_1297> loosed = overworld.entityList().stream().filter(e -> e instanceof class_1667 a && a.method_24921() == archer).toList();
        Game.play("tick 5");
        // Arrows that appear during the five ticks and are not among the first ones would be shots
        // loosed by those arrows when they hit; none are allowed.
        List<class_1297> arrows = overworld.entityList().stream().filter(e -> e instanceof class_1667 a && a.method_24921() == archer && !loosed.contains(e)).toList();
        // Everything is removed before the assertions, so a failure leaves nothing behind.
        loosed.forEach(class_1297::method_31472);
        arrows.forEach(class_1297::method_31472);
        archer.method_31472();
        golem.method_31472();
        assertEquals(2, loosed.size());
        assertEquals(0, arrows.size());
    }

    @Test
    void aTabletInTheInventoryRollsItsAffixes() {
        var inv = Game.LAUNCHER.player.method_31548();
        // Cleared first so the given tablet lands in slot 0.
        inv.method_5448();
        Game.play("give ancient_maps:relic_tablet_yellow", "tick");
        // The stack's NBT is the failure message, so a failure shows what the item holds.
        assertTrue(RelicTabletItem.isRolled(inv.method_5438(0)), String.valueOf(inv.method_5438(0).method_7969()));
        inv.method_5448();
    }

    @Test
    void anAtlasPointIsSpentOnANodeNextToTheRootAndRefundedByTheReset() {
        var player = Game.LAUNCHER.player;
        // One point is added straight to the server-side state for this player.
        AtlasTreeStorage.get(Game.LAUNCHER.server).getOrCreateState(player.method_5667()).addPoints(1);
        var buf = PacketByteBufs.create();
        buf.method_10814("carto_tier");
        // The node is named by its string id. Two ticks let the server handle the packet and sync
        // the result to ClientAtlasManager, which is what is checked.
        ClientPlayNetworking.send(AtlasNetwork.C2S_ALLOCATE_NODE, buf);
        Game.play("tick 2");
        assertTrue(ClientAtlasManager.isAllocated("carto_tier"));
        assertEquals(0, ClientAtlasManager.getUnallocatedPoints());

        // The reset packet has an empty body. After it, the single point must come back
        // unallocated.
        ClientPlayNetworking.send(AtlasNetwork.C2S_RESET_TREE, PacketByteBufs.create());
        Game.play("tick 2");
        assertFalse(ClientAtlasManager.isAllocated("carto_tier"));
        assertEquals(1, ClientAtlasManager.getUnallocatedPoints());
        var messages = player.getReceivedMessages();
        // The last chat message must mention the refund. On failure, up to the last three messages
        // are shown, and Math.max keeps the start at 0 when there are fewer.
        assertTrue(messages.get(messages.size() - 1).getString().contains("refunded and reset"), messages.subList(Math.max(0, messages.size() - 3), messages.size()).toString());
    }

    @Test
    void theAtlasKeyOpensTheAtlasScreen() {
        // The screen is cleared afterwards so it does not stay open into later tests.
        Game.play("key open_atlas");
        assertInstanceOf(AtlasTreeScreen.class, Game.LAUNCHER.client.field_1755);
        Game.LAUNCHER.client.method_1507(null);
    }
}
