/*
 * Tests the magic part through the shared game: the character panel button, casting from the spell
 * bar while paying mana, the rules for slotting spell and support gems, the legacy saved-slot
 * format, rage gain, and the config file written at start. Spell slots are set the way the client
 * sets them: the set-spell-slot packet is sent, then a tick lets the server handle it. Tests that
 * spawn villagers stand at their own coordinates through standAt and discard the villagers
 * afterwards.
 */
package net.dalsavik.ancientmagic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.dalsavik.Game;
import net.dalsavik.ancientmagic.item.ModItems;
import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.ancientmagic.network.MagicNetwork;
import net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager;
import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.playerdata.client.ClientPlayerData;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import org.junit.jupiter.api.Test;

class AncientMagicTest {
    /**
     * Returns the newest chat line the server player received; it throws if there is none.
     */
    private static String lastMessage() {
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        return messages.get(messages.size() - 1).getString();
    }

    /** Stands the player, off any mount, still and looking along +z, at (x, -60, z) on both sides. */
    private static void standAt(double x, double z) {
        // Both the server and the client copy get the same state, so the two sides agree without
        // waiting for movement sync.
        for (class_1657 p : new class_1657[] {Game.LAUNCHER.player, Game.LAUNCHER.client.field_1724}) {
            p.method_5848();
            p.method_18800(0, 0, 0);
            p.method_5814(x, -60, z);
            p.method_36456(0f);
            p.method_36457(0f);
        }
    }

    private static void setSpellSlot(int slot, class_1799 stack) {
        // Writes the slot index, then the stack, and sends them on the client channel; the tick
        // afterwards lets the server apply them before the caller checks.
        var buf = PacketByteBufs.create();
        buf.writeInt(slot);
        buf.method_10793(stack);
        ClientPlayNetworking.send(MagicNetwork.SET_SPELL_SLOT_PACKET_ID, buf);
        Game.play("tick");
    }

    private static class_1799 spellGem() {
        // A synthesized nova gem costing 15 mana with a 40-tick cooldown; the cast test's
        // paid-mana bounds rest on that 15.
        class_1799 gem = new class_1799(net.dalsavik.spelltesting.item.ModItems.SYNTHESIZED_SPELL_GEM);
        class_2487 spell = gem.method_7948();
        spell.method_10582("SpellName", "Bar Supernova");
        spell.method_10582("Archetype", "SOLAR_SUPERNOVA");
        spell.method_10582("Form", "NOVA");
        spell.method_10582("PrimaryElement", "FIRE");
        spell.method_10548("BaseDamage", 6.0f);
        spell.method_10548("Radius", 5.0f);
        spell.method_10569("ManaCost", 15);
        spell.method_10569("CooldownTicks", 40);
        return gem;
    }

    @Test
    void theInventorysArrowOpensTheCharacterPanelBesideIt() {
        // Opens the inventory and clicks the arrow; the panel text lists that button at 329,311. A
        // second click closes the panel again.
        String open = Game.play("key inventory", "click 331 313", "screen");
        String closed = Game.play("click 331 313", "screen", "press escape");
        assertTrue(open.contains("| Character Level ") && open.contains("| <  @ 329 311"), open);
        assertFalse(closed.contains("Character Level"), closed);
    }

    @Test
    void aGemOnTheSpellBarCastsFromItsKeyPayingManaThatTheClientsCopyShows() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        // Waits 41 ticks, one more than the gem's 40-tick cooldown, so no earlier cast still
        // blocks the key.
        Game.play("tick 41");
        standAt(4300.5, 4300.5);
        PlayerManaManager.clearPlayerWeaponState(player); // as a reconnect does: no weapon-swap lock left by others
        Game.play("spawn minecraft:villager 4302.5 -60 4300.5");
        // The villager is picked out by its exact spawn x.
        class_1309 villager = (class_1309) player.method_37908().entityList().stream()
                .filter(e -> e.method_23317() == 4302.5).findFirst().orElseThrow();
        inv.method_5447(5, spellGem());
        setSpellSlot(0, inv.method_5438(5));
        assertEquals("Bar Supernova", PlayerSpellManager.getInventory(player).method_5438(0).method_7969().method_10558("SpellName"));

        PlayerManaManager.addMana(player, 100);
        float mana = PlayerManaManager.getCurrentMana(player);
        Game.play("key spell_1", "tick");
        float paid = mana - PlayerManaManager.getCurrentMana(player); // the tick may also have regenerated once
        // The paid amount must lie between 15 and 15 minus one regen step. With a regen of 0.5,
        // for example, anything from 14.5 to 15 passes.
        assertTrue(paid <= 15 + 1e-3 && paid >= 15 - PlayerManaManager.calculateManaRegen(player) - 1e-3, "paid " + paid);
        // The villager stands 2 blocks away, inside the nova's radius of 5, so it must have lost
        // health.
        assertTrue(villager.method_6032() < villager.method_6063());
        // One more tick lets the mana sync reach the client's player data.
        Game.play("tick");
        assertEquals(PlayerManaManager.getCurrentMana(player), ClientPlayerData.get(PlayerManaManager.COMPOUND_KEY).getFloat("current_mana", -1), 1e-3);

        setSpellSlot(0, class_1799.field_8037);
        villager.method_31472();
        inv.method_5448();
    }

    @Test
    void aGemIsSlottedOnlyAsOftenAsItIsCarriedAndSupportGemsOnlyOnTheSupportRow() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        PlayerManaManager.clearPlayerWeaponState(player);
        var spells = PlayerSpellManager.getInventory(player);
        inv.method_5447(5, spellGem());
        inv.method_5447(6, new class_1799(ModItems.getSupportGem(SupportGemType.GREATER_AREA)));
        // Only one gem is carried, so slot 3 takes it and slot 4 stays empty. Slot 5, a spell
        // slot, refuses the support gem.
        setSpellSlot(3, inv.method_5438(5));
        setSpellSlot(4, inv.method_5438(5));
        setSpellSlot(5, inv.method_5438(6));
        assertTrue(!spells.method_5438(3).method_7960() && spells.method_5438(4).method_7960() && spells.method_5438(5).method_7960());
        // Setting slot 12 shows up as support gem 3.
        setSpellSlot(12, inv.method_5438(6));
        assertTrue(spells.getSupportGem(3).method_31574(ModItems.getSupportGem(SupportGemType.GREATER_AREA)));

        inv.method_5448();
        // With the gem no longer carried, casting from spell_4 (slot 3) is refused with a message,
        // and the slot is emptied.
        Game.play("tick 41", "key spell_4", "tick");
        assertTrue(lastMessage().contains("no longer in your inventory"), lastMessage());
        assertTrue(spells.method_5438(3).method_7960());
        setSpellSlot(12, class_1799.field_8037);
    }

    @Test
    void aGemTakenFromASlotSavedInTheLegacyFormatStaysGoneAfterRelogging() {
        Game.play("join Scribe");
        class_2487 legacy = new class_2487();
        spellGem().method_7953(legacy);
        // Stores the gem under grimoire_item_2 in the mana data; the rejoin must then bring it
        // into spell slot 2.
        PlayerManaManager.getManaData(Game.LAUNCHER.server.method_3760().getPlayer("Scribe")).putCompound("grimoire_item_2", legacy);
        Game.play("leave Scribe", "join Scribe");
        var scribe = Game.LAUNCHER.server.method_3760().getPlayer("Scribe");
        var spells = PlayerSpellManager.getInventory(scribe);
        assertFalse(spells.method_5438(2).method_7960());
        spells.method_5447(2, class_1799.field_8037);
        // Reports the emptied slot, so the removal is what gets saved.
        PlayerSpellManager.onInventoryChanged(scribe, spells);
        Game.play("leave Scribe", "join Scribe");
        // The result is read before leaving and asserted afterwards, so Scribe always leaves even
        // when the check fails.
        boolean empty = PlayerSpellManager.getInventory(Game.LAUNCHER.server.method_3760().getPlayer("Scribe")).method_5438(2).method_7960();
        Game.play("leave Scribe");
        assertTrue(empty);
    }

    @Test
    void meleeSwingsAndHitsTakenBuildRage() {
        var player = Game.LAUNCHER.player;
        standAt(4350.5, 4350.5);
        player.method_31548().method_5448(); // bare-handed and unarmoured: no gear of other tests in play
        player.method_6012();
        Game.play("tick", "spawn minecraft:villager 4351.5 -60 4350.5");
        var others = player.method_37908().entityList().stream().filter(e -> e != player).toList();
        class_1309 villager = (class_1309) others.stream().filter(e -> e.method_23317() == 4351.5).findFirst().orElseThrow();
        // Defaults to 1.0 when the attribute is absent; both expected gains scale by it.
        float rageGeneration = (float) AdventureAttributes.getValue(player, AdventureAttributes.RAGE_GENERATION, 1.0);
        float rage = PlayerManaManager.getCurrentRage(player);
        Game.play("attack " + others.indexOf(villager));
        float gain = PlayerManaManager.getCurrentRage(player) - rage;
        // 15 a swing, 25 more on the rolled crit
        assertTrue(Math.abs(gain - Math.min(100 - rage, 15 * rageGeneration)) < 1e-3
                || Math.abs(gain - Math.min(100 - rage, 40 * rageGeneration)) < 1e-3, "gain " + gain);
        rage = PlayerManaManager.getCurrentRage(player);
        // Taking 2 damage adds 10 rage times the generation rate, capped at 100.
        player.method_5643(player.method_48923().method_48830(), 2.0f);
        assertEquals(Math.min(100, rage + 10 * rageGeneration), PlayerManaManager.getCurrentRage(player), 1e-3);
        // Heals back to full so later tests start at full health.
        player.method_6033(player.method_6063());
        villager.method_31472();
    }

    @Test
    void startWritesTheMagicConfigFile() throws Exception {
        // The file is expected under the run directory's config folder once the game has started.
        String json = Files.readString(Game.RUN.resolve("config/dalsavik_magic.json"));
        assertTrue(json.contains("\"baseMaxMana\": 50"), json);
    }
}
