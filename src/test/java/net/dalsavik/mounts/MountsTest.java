/*
 * Exercises mounts: bonding a token to the leash, summoning and riding, opening the satchel
 * through a client packet, coming back riding after a restart, recall after the mount burns, and a
 * spawned mount's animation controller. Input goes through Game.play commands and a Fabric client
 * packet. Results are read from the server player's vehicle, open handler, inventory and the
 * world's entity list. Each test clears the inventory and removes any mount it made, since the
 * world and player persist between tests.
 */
package net.dalsavik.mounts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.dalsavik.mounts.entity.DirewolfMountEntity;
import net.dalsavik.mounts.item.MountLeashItem;
import net.dalsavik.mounts.network.MountNetwork;
import net.dalsavik.mounts.screen.MountSatchelScreenHandler;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.GeoEntity;

class MountsTest {
    @Test
    void aTokenBondsToTheLeashWhichSummonsTheMountWhoseSatchelOpens() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        Game.play("give dalsavik_mounts:mount_leash", "give dalsavik_mounts:spider_token");
        // The token was given second, so it sits in slot 1; using it with slot 1 selected consumes
        // it, which the empty-slot check confirms.
        inv.field_7545 = 1;
        Game.play("use");
        assertTrue(inv.method_5438(1).method_7960());
        inv.field_7545 = 0;
        Game.play("use", "tick");

        // The leash starts with its own direwolf in the selected slot; the spider went to the next free one.
        assertInstanceOf(DirewolfMountEntity.class, player.method_5854());
        assertTrue(MountLeashItem.getMountAt(inv.method_5438(0), 1).isUnlocked());

        // The payload is a single int, 0. A tick is played after sending so the server handles the
        // packet before its open handler is checked.
        var buf = PacketByteBufs.create();
        buf.writeInt(0);
        ClientPlayNetworking.send(MountNetwork.OPEN_SATCHEL_PACKET_ID, buf);
        Game.play("tick");
        assertInstanceOf(MountSatchelScreenHandler.class, player.field_7512);
        player.method_7346();
        // The vehicle is held in a local before method_5848 is called, so it can still be removed
        // afterwards.
        var mount = player.method_5854();
        player.method_5848();
        mount.method_31472();
        inv.method_5448();
    }

    @Test
    void aPlayerWhoLeftRidingComesBackOnTheSameMountAndNoSecondOneStaysBehind() {
        Game.LAUNCHER.player.method_31548().method_5448();
        Game.play("give dalsavik_mounts:mount_leash", "use", "tick");
        // The mount is read from the player object present after the restart. After "use", no
        // DirewolfMountEntity may remain in the world.
        Game.LAUNCHER.restart();
        var player = Game.LAUNCHER.player;
        class_1297 mount = player.method_5854();
        Game.play("use");
        // Counted before the inventory is cleared, and asserted last so the cleanup still runs.
        long left = player.method_37908().entityList().stream().filter(e -> e instanceof DirewolfMountEntity).count();
        player.method_31548().method_5448();
        assertInstanceOf(DirewolfMountEntity.class, mount);
        assertEquals(0, left);
    }

    @Test
    void aMountKilledOnPoweredFlameJetsIsRecalledFromTheWorld() {
        var player = Game.LAUNCHER.player;
        player.method_31548().method_5448();
        Game.play("tick"); // the client first takes where an earlier test put the server's player, then goes here
        Game.LAUNCHER.client.field_1724.method_5814(4400.5, -60, 4400.5);
        Game.play("tick", "give dalsavik_mounts:mount_leash", "use", "tick");
        var mount = player.method_5854();
        // The rider stands in the flames too: fire resistance keeps the player alive while the mount burns.
        player.method_6092(new class_1293(class_1294.field_5918, 200));
        // The trap is placed directly under the player's position with a redstone block beside it,
        // and 100 ticks pass before the mount is checked.
        Game.play("place dalsavik_extrablocks:flame_jet_trap 4400 -61 4400", "place minecraft:redstone_block 4401 -61 4400", "tick 100");
        // The outcome is stored and asserted only after the trap, redstone, effect and inventory
        // are cleared, so a failed recall still leaves the area clean.
        boolean recalled = mount.method_31481() && player.method_5854() == null;
        mount.method_31472();
        Game.play("place minecraft:air 4400 -61 4400", "place minecraft:air 4401 -61 4400");
        player.method_5646();
        player.method_6016(class_1294.field_5918);
        player.method_31548().method_5448();
        assertTrue(recalled, mount.toString());
    }

    @Test
    void aSpawnedMountRunsItsAnimationControllerEachTick() {
        // The bear is found only by its x being exactly 50.0, so nothing else may stand at that x.
        // The command output becomes the failure message.
        String out = Game.play("spawn dalsavik_mounts:bear_mount 50 -60 50", "tick 3");
        var bear = (GeoEntity) Game.LAUNCHER.player.method_37908().entityList().stream()
                .filter(e -> e.method_23317() == 50.0).findFirst().orElseThrow(() -> new AssertionError(out));
        // The animation manager is keyed by the entity's method_5628 value. After three ticks, its
        // "locomotion" controller must be running the bear's idle animation.
        var locomotion = bear.getAnimatableInstanceCache().getManagerForId(((class_1297) bear).method_5628())
                .getAnimationControllers().get("locomotion");
        assertTrue(locomotion.getCurrentRawAnimation().toString().contains("animation.bear_mount.idle"), locomotion.getCurrentRawAnimation().toString());
    }
}
