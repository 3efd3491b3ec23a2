package net.dalsavik.alternativeharvesting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.dalsavik.alternativeharvesting.client.HerbalismTimingBarOverlay;
import net.dalsavik.alternativeharvesting.client.MiningWeakspotClientRenderer;
import net.dalsavik.alternativeharvesting.item.ModItems;
import net.dalsavik.alternativeharvesting.network.HarvestMinigameNetwork;
import net.dalsavik.alternativeharvesting.satchel.SatchelScreenHandler;
import net.dalsavik.professions.player.PlayerProfessionManager;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import org.junit.jupiter.api.Test;

class AlternativeHarvestingTest {
    private static void standAt(int x, int z) {
        Game.LAUNCHER.client.field_1724.method_5814(x + 0.5, -60, z + 1.5);
        Game.play("tick");
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
    }

    @Test
    void aSownCropRipensByItselfAndRightClickedRipeIsHarvestedAndReplantedForFarmingXp() {
        standAt(3600, 3600);
        var player = Game.LAUNCHER.player;
        var world = player.method_37908();
        var pos = new class_2338(3600, -60, 3600);
        Game.play("give minecraft:wheat_seeds", "useon 3600 -61 3600");
        assertTrue(world.method_8320(pos).method_27852(class_2246.field_10293));
        // Random ticks, many to a section (as the randomTickSpeed rule allows), until the wheat is ripe.
        Game.LAUNCHER.server.randomTickSpeed = 4096;
        try {
            for (int i = 0; i < 50 && world.method_8320(pos).method_11654(class_2302.AGE) < 7; i++) Game.play("tick 20");
        } finally {
            Game.LAUNCHER.server.randomTickSpeed = 3;
        }
        assertEquals(7, world.method_8320(pos).method_11654(class_2302.AGE));
        long xp = PlayerProfessionManager.getProfessionXp(player, "farming");
        Game.play("useon 3600 -60 3600");
        assertEquals(0, player.method_37908().method_8320(pos).method_11654(class_2302.AGE));
        assertTrue(PlayerProfessionManager.getProfessionXp(player, "farming") > xp);
        // the ripe wheat's produce drops (its seed replants it)
        var wheat = world.entityList().stream().filter(e -> e instanceof class_1542 item && item.method_6983().method_31574(class_1802.field_8861)).toList();
        assertEquals(1, wheat.size());
        wheat.forEach(e -> e.method_31472());
    }

    @Test
    void anOreRightClickedWithAPickaxeStartsTheWeakspotGameWhoseHitsMineIt() {
        standAt(3610, 3600);
        var player = Game.LAUNCHER.player;
        var pos = new class_2338(3610, -60, 3600);
        Game.play("place minecraft:iron_ore 3610 -60 3600");
        player.method_31548().method_5447(0, new class_1799(class_1802.field_8403));
        Game.play("useon 3610 -60 3600", "tick");
        assertTrue(MiningWeakspotClientRenderer.isTargetingActiveBlock(pos));

        for (int hit = 0; hit < 30 && player.method_37908().method_8320(pos).method_27852(class_2246.field_10212); hit++) {
            var buf = PacketByteBufs.create();
            buf.method_10807(pos);
            buf.method_10804(class_2350.field_11036.method_10146());
            buf.writeFloat(1.0f);
            ClientPlayNetworking.send(HarvestMinigameNetwork.C2S_HIT_MINING_WEAKSPOT, buf);
            Game.play("tick");
        }
        assertTrue(player.method_37908().method_8320(pos).method_27852(class_2246.field_10340));
        assertTrue(player.method_31548().method_5438(0).method_7919() > 0);
        Game.play("tick");
        assertFalse(MiningWeakspotClientRenderer.isTargetingActiveBlock(pos));
    }

    @Test
    void aFlowerRightClickedStartsTheHerbalismBarAndAStoppedSuccessReapsIt() {
        standAt(3620, 3600);
        var player = Game.LAUNCHER.player;
        var pos = new class_2338(3620, -60, 3600);
        Game.play("place minecraft:poppy 3620 -60 3600", "useon 3620 -60 3600", "tick");
        assertTrue(HerbalismTimingBarOverlay.isMinigameActive());

        var buf = PacketByteBufs.create();
        buf.method_10807(pos);
        buf.writeBoolean(true);
        buf.writeBoolean(false);
        ClientPlayNetworking.send(HarvestMinigameNetwork.C2S_STOP_HERBALISM, buf);
        Game.play("tick");
        assertTrue(player.method_37908().method_8320(pos).method_26215());
        // The reaped herbs lie on the ground (no herb satchel); then cleared, as loot beams fail on item entities.
        var herbs = player.method_37908().entityList().stream()
                .filter(e -> e instanceof class_1542 && e.method_5707(class_243.method_24953(pos)) < 9).toList();
        assertFalse(herbs.isEmpty());
        herbs.forEach(e -> e.method_31472());
    }

    @Test
    void aSatchelOpensItsStorage() {
        standAt(3630, 3600);
        Game.LAUNCHER.player.method_31548().method_5447(0, new class_1799(ModItems.HERB_SATCHEL));
        Game.play("use");
        assertInstanceOf(SatchelScreenHandler.class, Game.LAUNCHER.player.field_7512);
        Game.LAUNCHER.player.method_7346();
    }
}
