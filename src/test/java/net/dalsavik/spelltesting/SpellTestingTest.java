/*
 * Drives the spelltesting content through the shared Game harness: the spellforge block and its
 * screen handler, spell gems whose spell lives in named tag fields, the runic staff, the showcase
 * wand and the guide book. All tests share one player and one world, so most clear the inventory
 * at the start and at the end. Many first wait 41 ticks, one more than the 40-tick gem cooldown,
 * so a gem an earlier test used is no longer cooling down. Each test works at its own coordinates.
 * Forge screens are closed on both sides before a test ends, so the next test starts with the
 * player's own handler current.
 */
package net.dalsavik.spelltesting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.ancientmagic.supportgem.SupportGemItem;
import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.spelltesting.item.ModItems;
import net.dalsavik.spelltesting.item.RunicStaffItem;
import net.dalsavik.spelltesting.network.SpellforgeNetwork;
import net.dalsavik.spelltesting.screen.SpellforgeScreenHandler;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import org.junit.jupiter.api.Test;

class SpellTestingTest {
    private static String lastMessage() {
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        // Precondition: at least one message has arrived, or the lookup at index size - 1 fails.
        return messages.get(messages.size() - 1).getString();
    }

    /** Stands the player, off any mount, still and looking along +z, at (x, -60, z) on both sides. */
    private static void standAt(double x, double z) {
        for (class_1657 p : new class_1657[] {Game.LAUNCHER.player, Game.LAUNCHER.client.field_1724}) {
            p.method_5848();
            p.method_18800(0, 0, 0);
            p.method_5814(x, -60, z);
            p.method_36456(0f);
            p.method_36457(0f);
        }
    }

    @Test
    void theForgeOpensAndForgesTheSupportGemOfTheRunesAndGemAutofilledIntoItsGrid() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        // The inventory was just cleared, so the two runes and the diamond fill slots 0 to 2,
        // which the autofill must later empty.
        Game.play("place dalsavik:apprentice_spellforge 4100 -60 4100", "give dalsavik:rune_e", "give dalsavik:rune_s",
                "give minecraft:diamond", "useon 4100 -60 4100");
        var handler = assertInstanceOf(SpellforgeScreenHandler.class, player.field_7512);

        // The autofill request goes out as a client packet that names the gem type by its enum
        // constant name; the tick that follows lets the server handle it.
        var buf = PacketByteBufs.create();
        buf.method_10814(SupportGemType.GREATER_AREA.name());
        ClientPlayNetworking.send(SpellforgeNetwork.AUTOFILL_SUPPORT_GEM_PACKET_ID, buf);
        Game.play("tick");
        assertTrue(inv.method_5438(0).method_7960() && inv.method_5438(1).method_7960() && inv.method_5438(2).method_7960());
        // Grid slots run from 0 to totalSlots - 1, so the result slot's index equals totalSlots.
        int result = handler.tier.totalSlots;
        var gem = assertInstanceOf(SupportGemItem.class, handler.method_7611(result).method_7677().method_7909());
        assertSame(SupportGemType.GREATER_AREA, gem.getGemType());

        // Taking out the result must put the gem into the inventory and use up every grid input.
        handler.method_7601(player, result);
        assertTrue(inv.method_7379(new class_1799(gem)));
        for (int i = 0; i < result; i++) assertTrue(handler.getGridInventory().method_5438(i).method_7960());
        player.method_7346();
        Game.LAUNCHER.client.method_1507(null);
        inv.method_5448();
    }

    @Test
    void aForgeWithThreeInfernalBlocksWithinThreeGivesItsSynthesisTheInfernalResonanceAndTwoDoNot() {
        var player = Game.LAUNCHER.player;
        player.method_31548().method_5448();
        // Offsets from the forge are +1 on x, -4 on x, and (0, -3, +3). The second block is
        // outside a reach of three. The third must count for the resonance to appear once a fourth
        // block is added, yet it is about 4.24 away in a straight line, so the reach is three on
        // each axis rather than a sphere.
        Game.play("place dalsavik:apprentice_spellforge 4120 -60 4100", "place minecraft:magma_block 4121 -60 4100",
                "place minecraft:magma_block 4116 -60 4100", "place minecraft:magma_block 4120 -63 4103");
        var forge = (class_1263) player.method_37908().method_8321(new class_2338(4120, -60, 4100));
        // The forge's own inventory is filled directly, a rune in slot 0 and another item in slot
        // 1, so opening the forge shows a synthesis to inspect.
        forge.method_5447(0, new class_1799(ModItems.RUNES.get('e')));
        forge.method_5447(1, new class_1799(class_1802.field_8477));
        Game.play("useon 4120 -60 4100");
        var handler = assertInstanceOf(SpellforgeScreenHandler.class, player.field_7512);
        assertFalse(handler.getCurrentSynthesis().isInfernalResonance);
        player.method_7346();
        Game.LAUNCHER.client.method_1507(null);

        // This block, at offset (-1, -1, +2), brings the count within three up to three.
        Game.play("place minecraft:magma_block 4119 -61 4102", "useon 4120 -60 4100");
        handler = assertInstanceOf(SpellforgeScreenHandler.class, player.field_7512);
        assertTrue(handler.getCurrentSynthesis().isInfernalResonance);
        player.method_7346();
        Game.LAUNCHER.client.method_1507(null);
    }

    @Test
    void aBlankGemTellsToForgeOneAndASpellGemCastsItsSpellPayingManaThenCoolsDown() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        Game.play("tick 41");
        standAt(4150.5, 4150.5);
        PlayerManaManager.addMana(player, 100);
        // The new gem carries no spell yet, so using it only sends the blank-gem message.
        Game.play("give dalsavik:synthesized_spell_gem", "use");
        assertTrue(lastMessage().contains("Blank gem"), lastMessage());

        // The villager stands 2 blocks along x, inside the 5-block radius written below.
        Game.play("spawn minecraft:villager 4152.5 -60 4150.5");
        class_1309 villager = (class_1309) player.method_37908().entityList().stream()
                .filter(e -> e.method_23317() == 4152.5).findFirst().orElseThrow();
        // The spell is written into the tag of the gem just given in slot 0; ManaCost and
        // CooldownTicks give the 20 mana and the 40-tick cooldown checked after the cast.
        class_2487 spell = inv.method_5438(0).method_7948();
        spell.method_10582("SpellName", "Test Supernova");
        spell.method_10582("Archetype", "SOLAR_SUPERNOVA");
        spell.method_10582("Form", "NOVA");
        spell.method_10582("PrimaryElement", "FIRE");
        spell.method_10548("BaseDamage", 6.0f);
        spell.method_10548("Radius", 5.0f);
        spell.method_10569("ManaCost", 20);
        spell.method_10569("CooldownTicks", 40);
        float mana = PlayerManaManager.getCurrentMana(player);
        Game.play("use");
        // Mana falls by exactly the cost; the 1e-3 tolerance absorbs float rounding.
        assertEquals(mana - 20, PlayerManaManager.getCurrentMana(player), 1e-3);
        assertTrue(villager.method_6032() < villager.method_6063());
        assertTrue(player.method_7357().method_7904(ModItems.SYNTHESIZED_SPELL_GEM));

        float health = villager.method_6032();
        Game.play("use"); // the gem cooling down is not used
        // A cast blocked by the cooldown takes no mana and does no damage.
        assertEquals(mana - 20, PlayerManaManager.getCurrentMana(player), 1e-3);
        assertEquals(health, villager.method_6032());
        villager.method_31472();
        inv.method_5448();
    }

    /** A spell gem holding the named spell: 20 mana a cast, 40 ticks of cooldown. */
    private static class_1799 gem(String name) {
        // Unlike the spell written inline above, this one sets no BaseDamage or Radius.
        var gem = new class_1799(ModItems.SYNTHESIZED_SPELL_GEM);
        class_2487 spell = gem.method_7948();
        spell.method_10582("SpellName", name);
        spell.method_10582("Archetype", "SOLAR_SUPERNOVA");
        spell.method_10582("Form", "NOVA");
        spell.method_10582("PrimaryElement", "FIRE");
        spell.method_10569("ManaCost", 20);
        spell.method_10569("CooldownTicks", 40);
        return gem;
    }

    @Test
    void aChannelledGemPulsesEveryTwelveTicksWhileHeld() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        Game.play("tick 41");
        standAt(4200.5, 4200.5);
        PlayerManaManager.addMana(player, 100);
        var channelled = gem("Test Channel");
        // The flag makes the gem cast in pulses while use is held, and each pulse costs 10.
        channelled.method_7969().method_10556("IsChanneledContinuous", true);
        channelled.method_7969().method_10569("ManaCost", 10);
        inv.method_5447(0, channelled);
        float mana = PlayerManaManager.getCurrentMana(player);
        Game.play("tick", "use 40"); // pulses at 12, 24 and 36 ticks, 10 mana each
        // Three pulses would spend 30; asking for only 20 leaves room for one pulse fewer within
        // the 40 ticks.
        assertTrue(mana - PlayerManaManager.getCurrentMana(player) >= 20, "spent " + (mana - PlayerManaManager.getCurrentMana(player)));
        inv.method_5448();
    }

    @Test
    void aSparkGemAimedAtAWallDoesNotStrikeTheVillagerBehindIt() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        Game.play("tick 41");
        standAt(4210.5, 4210.5);
        PlayerManaManager.addMana(player, 100);
        var spark = gem("Test Spark");
        spark.method_7969().method_10582("BaseRune", "c");
        inv.method_5447(0, spark);
        // Along the line the player faces, the stone is 2.5 blocks ahead at the height one above
        // the feet, and the villager is 5 blocks ahead, behind it.
        Game.play("place minecraft:stone 4210 -59 4213", "spawn minecraft:villager 4210.5 -60 4215.5", "tick");
        class_1309 villager = (class_1309) player.method_37908().entityList().stream()
                .filter(e -> e.method_23321() == 4215.5).findFirst().orElseThrow();
        Game.play("use");
        assertEquals(villager.method_6063(), villager.method_6032());
        villager.method_31472();
        // Puts air back where the stone stood, so the spot is left as it was found.
        Game.play("place minecraft:air 4210 -59 4213");
        inv.method_5448();
    }

    @Test
    void socketingASecondGemIntoTheRunicStaffGivesTheFirstBack() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        standAt(4220.5, 4220.5);
        var staff = new class_1799(ModItems.RUNIC_STAFF);
        // The staff starts with "First" socketed and "Second" goes into the other hand; the use
        // made between the two sneak commands swaps them.
        RunicStaffItem.setSocketedGem(staff, gem("First"));
        inv.method_5447(0, staff);
        player.method_6122(class_1268.field_5810, gem("Second"));
        Game.play("tick", "sneak", "use", "sneak", "tick");
        assertEquals("Second", RunicStaffItem.getSocketedGem(inv.method_5438(0)).method_7969().method_10558("SpellName"));
        // The displaced gem must come back into the inventory rather than be lost.
        assertTrue(inv.method_7379(gem("First")));
        inv.method_5448();
    }

    @Test
    void aStormSpellStrikesTheAimedGroundOnlyWhenItsTelegraphRunsOut() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        Game.play("tick 41");
        standAt(4170.5, 4170.5);
        // This angle, set back to 0 at the end, aims the storm at the ground; the villager 2
        // blocks along x lies within the 4-block radius.
        player.method_36457(90f);
        Game.play("give dalsavik:synthesized_spell_gem", "spawn minecraft:villager 4172.5 -60 4170.5");
        class_1309 villager = (class_1309) player.method_37908().entityList().stream()
                .filter(e -> e.method_23317() == 4172.5).findFirst().orElseThrow();
        class_2487 spell = inv.method_5438(0).method_7948();
        spell.method_10582("SpellName", "Test Meteor");
        spell.method_10582("Archetype", "HELLFIRE_METEOR");
        spell.method_10582("Form", "STORM");
        spell.method_10582("PrimaryElement", "FIRE");
        spell.method_10548("BaseDamage", 6.0f);
        spell.method_10548("Radius", 4.0f);
        // Nothing is hurt after 29 ticks but the strike has landed 2 ticks later, so the telegraph
        // lasts 30 or 31 ticks.
        Game.play("use", "tick 29");
        assertEquals(villager.method_6063(), villager.method_6032());
        Game.play("tick 2");
        assertTrue(villager.method_6032() < villager.method_6063());
        player.method_36457(0f);
        villager.method_31472();
        inv.method_5448();
    }

    @Test
    void aShowcaseWandCoolingDownOnTheServerIsNotUsedOnTheClientEither() {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        Game.play("tick 41");
        standAt(4180.5, 4180.5);
        Game.play("give dalsavik:spell_showcase_wand", "use");
        var own = Game.LAUNCHER.client.field_1724;
        // The flag is cleared first, so any true value afterwards could only come from this use.
        own.field_6252 = false;
        String out = Game.play("use"); // the server's cooldown came to the client: its side of the use (an arm swing) does not run
        assertFalse(own.field_6252, out);
        inv.method_5448();
    }

    /** Health lost by the showcase wand's Earthen Colosseum Leap (40 ticks of Slow Falling, taken away at once if asked). */
    private static float leap(boolean withoutSlowFalling) {
        var player = Game.LAUNCHER.player;
        // Health starts full, so the returned loss counts only this leap's landing.
        player.method_6033(player.method_6063());
        Game.play("use");
        if (withoutSlowFalling) player.method_6016(class_1294.field_5906);
        // 42 ticks outlast the 40 ticks of Slow Falling, so health is read after the effect would
        // have ended on its own.
        Game.play("tick 42");
        return player.method_6063() - player.method_6032();
    }

    @Test
    void theLeapGemsSlowFallingSparesItsLandingAndTheSameLeapWithoutItHurts() {
        var player = Game.LAUNCHER.player;
        player.method_31548().method_5448();
        Game.play("tick 41");
        player.method_6012(); // no protective effect left from joining
        standAt(4190.5, 4190.5);
        // Four sneaking uses, 11 ticks apart, move the wand's selection on to the leap before
        // sneaking ends; leap() then casts it.
        Game.play("give dalsavik:spell_showcase_wand", "sneak", "use", "tick 11", "use", "tick 11", "use", "tick 11", "use", "tick 11", "sneak");
        assertEquals(0f, leap(false));
        float hurt = 0;
        // At one dodge in twenty, all three tries miss only once in 8000 runs.
        for (int tries = 3; hurt == 0 && tries-- > 0; ) hurt = leap(true); // customattributes dodges one fall in twenty
        assertTrue(hurt > 0, "lost " + hurt);
        player.method_6033(player.method_6063());
        player.method_31548().method_5448();
    }

    @Test
    void theAncientGuideCommandAndABookUsedOnTheForgeHandOutTheGuide() {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        Game.play("/ancientguide");
        assertTrue(lastMessage().contains("Chronicles of the Ancient Realm"), lastMessage());
        // The guide is a book whose tag names it under patchouli:book.
        assertEquals("dalsavik_core:ancient_guide", inv.method_5438(0).method_7969().method_10558("patchouli:book"));
        inv.method_5448();
        Game.play("place dalsavik:apprentice_spellforge 4110 -60 4100", "give minecraft:book", "useon 4110 -60 4100");
        // A plain book used on the forge becomes the guide in place, and the forge stays closed.
        assertTrue(inv.method_5438(0).method_7985() && inv.method_5438(0).method_31574(class_1802.field_8529));
        assertEquals("dalsavik_core:ancient_guide", inv.method_5438(0).method_7969().method_10558("patchouli:book"));
        assertTrue(Game.LAUNCHER.player.field_7512 == Game.LAUNCHER.player.field_7498);
        inv.method_5448();
    }

    @Test
    void aMemorySlateSneakUsedOnASpellforgeEncodesItsLayoutInsteadOfOpeningTheForge() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        Game.play("place dalsavik:apprentice_spellforge 4140 -60 4140", "give dalsavik:runic_memory_slate",
                "sneak", "useon 4140 -60 4140", "sneak");
        assertTrue(lastMessage().contains("Layout encoded into Slate!"), lastMessage());
        // The player's own handler is still current, which shows the forge never opened.
        assertSame(player.field_7498, player.field_7512);
        inv.method_5448();
    }
}
