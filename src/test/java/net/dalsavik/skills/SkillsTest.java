/*
 * Drives the skills mod end to end on a running game and checks what a player gets from weapon and
 * gear skill trees. Most tests go through the same path the client takes: packets sent through
 * ClientPlayNetworking, key presses, clicks and chat-style commands through Game.play, and each
 * tick runs the server side. The player, the world and the player's skill points are shared by
 * every test, so each test clears the inventory and weapon state first and, at its end or in a
 * finally block, refunds its tree, takes back the points it added and removes the mobs it spawned.
 * Mobs are placed at far-apart coordinates so that one test's leftovers do not stand near the next
 * test's player.
 */
package net.dalsavik.skills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.dalsavik.ancientgear.item.ModItems;
import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.ancientmagic.network.MagicNetwork;
import net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager;
import net.dalsavik.core.gear.ArmorArchetype;
import net.dalsavik.core.gear.GearMasteryManager;
import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.cosmicattributes.network.CosmicNetwork;
import net.dalsavik.customattributes.attribute.ModAttributes;
import net.dalsavik.quests.storage.PlayerQuestManager;
import net.dalsavik.skills.client.gui.SpellLoadoutManager;
import net.dalsavik.skills.spells.GearSpellExecutors;
import net.dalsavik.skills.sword.SwordCombatEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import org.junit.jupiter.api.Test;

class SkillsTest {
    /**
     * Reads the newest message the server-side player has received; it fails if none has arrived
     * yet.
     */
    private static String lastMessage() {
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        return messages.get(messages.size() - 1).getString();
    }

    /** Stands the player, off any mount, still and looking along +z, at (x, -60, z) on both sides. */
    private static void standAt(double x, double z) {
        // Both the server's player and the client's copy are moved, so that aiming, ray casts and
        // key-driven casts see the same position on each side.
        for (class_1657 p : new class_1657[] {Game.LAUNCHER.player, Game.LAUNCHER.client.field_1724}) {
            p.method_5848();
            p.method_18800(0, 0, 0);
            p.method_5814(x, -60, z);
            p.method_36456(0f);
            p.method_36457(0f);
        }
    }

    /** Spends one point on a sword node as the skill tree screen does. */
    private static void allocate(String node) {
        var buf = PacketByteBufs.create();
        buf.method_10814("SWORD");
        buf.method_10814(node);
        ClientPlayNetworking.send(CosmicNetwork.ALLOCATE_WEAPON_NODE_PACKET_ID, buf);
        Game.play("tick");
    }

    /** Refunds every sword node, as the skill tree screen's reset does. */
    private static void resetSwordTree() {
        var buf = PacketByteBufs.create();
        buf.method_10814("SWORD");
        ClientPlayNetworking.send(CosmicNetwork.RESET_WEAPON_TREE_PACKET_ID, buf);
        Game.play("tick");
    }

    /** Spends one point on a node of the named weapon's tree, as the skill tree screen does. */
    private static void allocate(String tree, String node) {
        var buf = PacketByteBufs.create();
        buf.method_10814(tree);
        buf.method_10814(node);
        ClientPlayNetworking.send(CosmicNetwork.ALLOCATE_WEAPON_NODE_PACKET_ID, buf);
        Game.play("tick");
    }

    /** Refunds every node of the named weapon's tree, as the skill tree screen's reset does. */
    private static void resetTree(String tree) {
        var buf = PacketByteBufs.create();
        buf.method_10814(tree);
        ClientPlayNetworking.send(CosmicNetwork.RESET_WEAPON_TREE_PACKET_ID, buf);
        Game.play("tick");
    }

    /**
     * Puts the player one block short of the zombie on the x axis, spawns it there, and finds it
     * again by its exact x and z. This works because the .5 coordinates it is given are only used
     * by one spawn per test.
     */
    private static class_1309 zombieAt(double x, double z) {
        var player = Game.LAUNCHER.player;
        standAt(x - 1, z);
        Game.play("spawn minecraft:zombie " + x + " -60 " + z);
        class_1309 zombie = (class_1309) player.method_37908().entityList().stream()
                .filter(e -> e.method_23317() == x && e.method_23321() == z).findFirst().orElseThrow();
        // Keeps the damage these tests measure on the player free of any critical-hit roll.
        zombie.method_5996(ModAttributes.CRITICAL_CHANCE).method_6192(0.0); // its hits are never made larger by a critical hit
        return zombie;
    }

    @Test
    void pointsSpentOnTheSwordTreeUnlockItsActiveWhichCastsFromTheSpellBarOnlyWithASwordInHand() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        PlayerManaManager.clearPlayerWeaponState(player); // as a reconnect does: no weapon-swap lock left by others
        resetSwordTree();
        WeaponMasteryManager.addPoints(player, WeaponType.SWORD, 3);
        allocate("swd_duel_parry");
        assertFalse(WeaponMasteryManager.hasNode(player, WeaponType.SWORD, "swd_duel_parry"));
        allocate("swd_duel_stance");
        allocate("swd_duel_stance");
        allocate("swd_duel_parry");
        assertTrue(WeaponMasteryManager.hasNode(player, WeaponType.SWORD, "swd_duel_parry"));

        // The extra tick lets the client's loadout list catch up with the node just granted before
        // it is read.
        Game.play("tick");
        // Builds the same stack the spell bar would hold for the parry node and asks the server to
        // put it in bar slot 0.
        class_1799 token = SpellLoadoutManager.getAllEntries(Game.LAUNCHER.client.field_1724).stream()
                .filter(e -> e.id.equals("swd_duel_parry")).findFirst().orElseThrow().createStack();
        var buf = PacketByteBufs.create();
        buf.writeInt(0);
        buf.method_10793(token);
        ClientPlayNetworking.send(MagicNetwork.SET_SPELL_SLOT_PACKET_ID, buf);
        // Two ticks give the server time to handle the slot packet before its spell inventory is
        // checked.
        Game.play("tick", "tick");
        assertTrue(PlayerSpellManager.getInventory(player).method_5438(0).method_7969().method_10577("IsSkillNodeActive"));

        // The zombie stays at full health on the first cast, which proves the active refused to
        // fire without a sword rather than missing.
        class_1309 zombie = zombieAt(4401.5, 4400.5);
        Game.play("key spell_1", "tick");
        assertTrue(lastMessage().contains("Requires a Sword equipped"), lastMessage());
        assertTrue(zombie.method_6032() == zombie.method_6063());

        // Puts the held item in the selected hotbar slot; the cast that follows succeeds with it,
        // so it counts as a sword here.
        inv.method_5447(inv.field_7545, new class_1799(class_1802.field_8371));
        // Energy is topped up and then read, so the check below measures only what this one cast
        // spent: more than 14.
        PlayerManaManager.addEnergy(player, 100);
        float energy = PlayerManaManager.getCurrentEnergy(player);
        Game.play("key spell_1", "tick");
        assertTrue(lastMessage().contains("Activated: Riposte & Deflect!"), lastMessage());
        assertTrue(zombie.method_6032() < zombie.method_6063());
        assertTrue(PlayerManaManager.getCurrentEnergy(player) < energy - 14);

        // Clears bar slot 0 by sending an empty stack, the same way the screen empties a slot.
        var clear = PacketByteBufs.create();
        clear.writeInt(0);
        clear.method_10793(class_1799.field_8037);
        ClientPlayNetworking.send(MagicNetwork.SET_SPELL_SLOT_PACKET_ID, clear);
        Game.play("tick");
        zombie.method_31472();
        // Also removes entities of this class within 16 blocks of the player, so nothing from this
        // fight carries into later tests.
        player.method_37908().entityList().stream().filter(e -> e instanceof class_1542 && e.method_5739(player) < 16).forEach(e -> e.method_31472());
        inv.method_5448();
        PlayerManaManager.clearPlayerWeaponState(player);
        resetSwordTree();
        // Takes back the three points added at the start, after the reset has refunded the ones
        // that were spent.
        WeaponMasteryManager.addPoints(player, WeaponType.SWORD, -3);
    }

    @Test
    void aWandAndASpellGemDraggedFromTheLibraryOntoTheSpellBarCastFromIt() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        PlayerManaManager.clearPlayerWeaponState(player);
        // The 41 ticks let any earlier cooldown run out, as the note says; the empty inventory
        // means the give commands below fill slots 0 and 1.
        Game.play("tick 41"); // no cooldown left on the wand or the gem
        standAt(4430.5, 4430.5);
        Game.play("give dalsavik:spell_showcase_wand", "give dalsavik:synthesized_spell_gem", "spawn minecraft:villager 4432.5 -60 4430.5");
        class_1309 villager = (class_1309) player.method_37908().entityList().stream()
                .filter(e -> e.method_23317() == 4432.5 && e.method_23321() == 4430.5).findFirst().orElseThrow();
        // The second given item, in slot 1, gets a nova spell written into its tag. It has a
        // radius of 5, and the villager stands 2 blocks away. The mana cost is 0, so the cast
        // needs no mana.
        class_2487 spell = inv.method_5438(1).method_7948();
        spell.method_10582("SpellName", "Bar Nova");
        spell.method_10582("Archetype", "SOLAR_SUPERNOVA");
        spell.method_10582("Form", "NOVA");
        spell.method_10582("PrimaryElement", "FIRE");
        spell.method_10548("BaseDamage", 6.0f);
        spell.method_10548("Radius", 5.0f);
        spell.method_10569("ManaCost", 0);
        // on the Spell Bar tab, the library's first card (the wand) goes to bar slot 1 and its second (the gem) to slot 2
        Game.play("key open_sheet", "click 320 15", "drag 60 165 169 86", "drag 240 165 199 86", "press escape");
        // The quest's cast count is saved before the casts and written back afterwards, so running
        // this test leaves the quest's progress as it was.
        var quests = PlayerQuestManager.getInstance().getPlayerData(player); // the casts count toward a quest's spell casts
        int casts = quests.getTaskProgress("c6_elemental_synthesizer", "c6_task_cast_spell");
        // Counts the messages already received, so the check below looks only at messages from
        // these two casts.
        int heard = player.getReceivedMessages().size();
        // The output of the play commands is kept and shown in the failure messages, to tell why a
        // cast did not happen.
        String out = Game.play("key spell_1", "key spell_2", "tick");
        quests.setTaskProgress("c6_elemental_synthesizer", "c6_task_cast_spell", casts);
        assertTrue(player.getReceivedMessages().subList(heard, player.getReceivedMessages().size()).stream()
                .anyMatch(m -> m.getString().contains("* Cast: Void Phase Step")), out);
        assertTrue(villager.method_6032() < villager.method_6063(), out);

        // Empties bar slots 0 and 1, the two slots the drags filled.
        for (int slot = 0; slot < 2; slot++) {
            var clear = PacketByteBufs.create();
            clear.writeInt(slot);
            clear.method_10793(class_1799.field_8037);
            ClientPlayNetworking.send(MagicNetwork.SET_SPELL_SLOT_PACKET_ID, clear);
        }
        Game.play("tick");
        villager.method_31472();
        inv.method_5448();
    }

    @Test
    void aSwordHitWithSerratedLacerationMakesTheTargetBleedAndAHitWithoutASwordDoesNot() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        PlayerManaManager.clearPlayerWeaponState(player); // as a reconnect does: no weapon-swap lock left by others
        resetSwordTree();
        WeaponMasteryManager.addPoints(player, WeaponType.SWORD, 3);
        allocate("swd_duel_stance");
        allocate("swd_duel_stance");
        allocate("swd_duel_bleed");
        assertTrue(WeaponMasteryManager.hasNode(player, WeaponType.SWORD, "swd_duel_bleed"));

        class_1309 zombie = zombieAt(4451.5, 4450.5);
        // The attack command takes the zombie's index in the world's entity list with the player
        // left out.
        String out = Game.play("attack " + (player.method_37908().entityList().stream().filter(e -> e != player).toList().indexOf(zombie)));
        assertTrue(out.contains("attacked"), out);
        // The first hit, with an empty hand, must land ("attacked") yet cause no bleed; this shows
        // the bleed is tied to the sword.
        assertFalse(SwordCombatEvents.isBleeding(zombie));

        inv.method_5447(inv.field_7545, new class_1799(class_1802.field_8371));
        zombie.field_6008 = 0;
        Game.play("attack " + (player.method_37908().entityList().stream().filter(e -> e != player).toList().indexOf(zombie)));
        // Bleeding is checked right after the sword hit. The 40 ticks that follow must lower
        // health below the value read then, so the bleed deals damage over time and not only a
        // flag.
        assertTrue(SwordCombatEvents.isBleeding(zombie));
        float health = zombie.method_6032();
        Game.play("tick 40");
        assertTrue(zombie.method_6032() < health, "bleed did not hurt: " + zombie.method_6032());
        zombie.method_31472();
        player.method_37908().entityList().stream().filter(e -> e instanceof class_1542 && e.method_5739(player) < 16).forEach(e -> e.method_31472());
        inv.method_5448();
        PlayerManaManager.clearPlayerWeaponState(player);
        resetSwordTree();
        WeaponMasteryManager.addPoints(player, WeaponType.SWORD, -3);
    }

    @Test
    void swordDartsStrikeTheZombieAndSpareTheVillagerBesideIt() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        PlayerManaManager.clearPlayerWeaponState(player);
        resetSwordTree();
        WeaponMasteryManager.addPoints(player, WeaponType.SWORD, 3);
        allocate("swd_spb_infusion");
        allocate("swd_spb_infusion");
        allocate("swd_spb_darts");
        inv.method_5447(inv.field_7545, new class_1799(class_1802.field_8371));
        class_1309 zombie = zombieAt(4551.5, 4550.5);
        // The villager stands two blocks along z from the zombie, close enough that darts aimed
        // without care would reach it.
        Game.play("spawn minecraft:villager 4551.5 -60 4552.5");
        class_1309 villager = (class_1309) player.method_37908().entityList().stream()
                .filter(e -> e.method_23317() == 4551.5 && e.method_23321() == 4552.5).findFirst().orElseThrow();
        Game.play("attack " + (player.method_37908().entityList().stream().filter(e -> e != player).toList().indexOf(zombie)));
        assertTrue(zombie.method_6032() < zombie.method_6063());
        // The villager must stay at exact full health, so not even part of a hit may reach it.
        assertTrue(villager.method_6032() == villager.method_6063(), "villager hurt: " + villager.method_6032());
        zombie.method_31472();
        villager.method_31472();
        player.method_37908().entityList().stream().filter(e -> e instanceof class_1542 && e.method_5739(player) < 16).forEach(e -> e.method_31472());
        inv.method_5448();
        PlayerManaManager.clearPlayerWeaponState(player);
        resetSwordTree();
        WeaponMasteryManager.addPoints(player, WeaponType.SWORD, -3);
    }

    @Test
    void aBlinkAimedSlightlyDownOverFlatGroundLandsOnTheGroundNotInIt() {
        var player = Game.LAUNCHER.player;
        standAt(4600.5, 4600.5);
        player.method_36457(3f);
        player.method_31549().field_7477 = true; // no mana asked
        try {
            // Called directly, with an empty stack and no client input, so only the blink logic
            // itself is tested. It must report success.
            assertTrue(GearSpellExecutors.executeGearSpell(player, "clt_arc_phase", class_1799.field_8037, 0, null));
        } finally {
            player.method_31549().field_7477 = false;
            // The effect removed here is the resistance that arriving gives, which the other tests
            // also clear; the finally block also turns off the no-mana flag if the cast throws.
            player.method_6016(net.minecraft.class_1294.field_5907);
        }
        assertTrue(player.method_23321() > 4609, "no blink: " + player.method_23321());
        assertTrue(player.method_23318() == -60, "feet at " + player.method_23318());
        // Puts the player back, so later tests do not start from where the blink landed.
        standAt(4600.5, 4600.5);
        Game.play("tick");
    }

    @Test
    void aTridentHitsWithTheTridentsOwnDamage() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        PlayerManaManager.clearPlayerWeaponState(player);
        inv.method_5447(inv.field_7545, new class_1799(class_1802.field_8547));
        class_1309 zombie = zombieAt(4501.5, 4500.5);
        // The tick before the attack lets the held trident take effect on the server before the
        // zombie is hit.
        Game.play("tick", "attack " + (player.method_37908().entityList().stream().filter(e -> e != player).toList().indexOf(zombie)));
        // The hit must bring the zombie below 13 health.
        assertTrue(zombie.method_6032() < 13, "a trident hit left " + zombie.method_6032());
        zombie.method_31472();
        inv.method_5448();
        PlayerManaManager.clearPlayerWeaponState(player);
    }

    @Test
    void deathDefianceLetsAHitThatAbsorptionKeepsFromKillingLand() {
        // With five nodes, absorbedHitUnder sends 4 × 3 + 1 = 13 allocations for the 13 points it
        // adds, and picks the second option of axe_drd_choice_2. The 12 comes from the 24-point
        // hit: 16 is taken by absorption and 8 by health, so 20 − 8 = 12 is left.
        assertEquals(12f, absorbedHitUnder(WeaponType.BATTLEAXE, 4650.5, null, "axe_drd_c2_b",
                "axe_drd_harvest", "axe_drd_decay", "axe_drd_step", "axe_drd_choice_2"));
    }

    @Test
    void guardianAngelLetsAHitThatAbsorptionKeepsFromKillingLand() {
        // Three nodes mean 2 × 3 + 1 = 7 allocations; the guardian node is checked as granted. The
        // hit must land in full, leaving 12.
        assertEquals(12f, absorbedHitUnder(WeaponType.SCEPTER, 4750.5, null, "scp_clr_guardian",
                "scp_clr_light", "scp_clr_aegis", "scp_clr_guardian"));
    }

    @Test
    void shadowDispersalLetsAHitThatAbsorptionKeepsFromKillingLand() {
        assertEquals(12f, absorbedHitUnder(WeaponType.DAGGER, 4850.5, null, "dag_vst_choice_2",
                "dag_vst_touch", "dag_vst_rift", "dag_vst_step", "dag_vst_choice_2"));
    }

    @Test
    void archangelsShroudLetsAHitThatAbsorptionKeepsFromKillingLand() {
        var player = Game.LAUNCHER.player;
        // Thirteen cloth points go against 15 allocation packets, three for each of five nodes.
        // The test checks only that the keystone ends up granted.
        GearMasteryManager.addPoints(player, ArmorArchetype.CLOTH, 13);
        class_1309 zombie = zombieAt(4901.5, 4900.5);
        // CLOTH_HELMET_0 and CLOTH_CHEST_0 go into two equipment slots before the nodes are
        // bought; the finally block empties those slots again.
        player.method_5673(class_1304.field_6169, new class_1799(ModItems.CLOTH_HELMET_0));
        player.method_5673(class_1304.field_6174, new class_1799(ModItems.CLOTH_CHEST_0));
        try {
            for (String node : new String[] {"clt_hly_grace", "clt_hly_halo", "clt_hly_beacon", "clt_hly_radiance", "clt_hly_keystone"}) {
                for (int i = 0; i < 3; i++) {
                    var buf = PacketByteBufs.create();
                    buf.method_10814("CLOTH");
                    buf.method_10814(node);
                    ClientPlayNetworking.send(CosmicNetwork.ALLOCATE_GEAR_NODE_PACKET_ID, buf);
                    Game.play("tick");
                }
            }
            assertTrue(GearMasteryManager.hasNode(player, ArmorArchetype.CLOTH, "clt_hly_keystone"));
            // The check here is looser than the weapon tests: health only has to fall below 20, so
            // some of the hit must pass the 16 absorption and reach health.
            assertTrue(hitAbsorbedPlayer(zombie) < 20f, "health " + player.method_6032());
        } finally {
            zombie.method_31472();
            player.method_5673(class_1304.field_6169, class_1799.field_8037);
            player.method_5673(class_1304.field_6174, class_1799.field_8037);
            // Health goes back to full and absorption to zero, so no test after this one starts
            // hurt or shielded.
            player.method_6033(player.method_6063());
            player.method_6073(0f);
            GearMasteryManager.resetGearTree(player, ArmorArchetype.CLOTH);
            GearMasteryManager.addPoints(player, ArmorArchetype.CLOTH, -13);
        }
    }

    @Test
    void undyingExecutionerLetsAHitThatAbsorptionKeepsFromKillingLand() {
        // Six nodes send 5 × 3 + 1 = 16 allocations against 13 points, and GREATAXE_0 is put in
        // hand only after the nodes are checked.
        assertEquals(12f, absorbedHitUnder(WeaponType.GREATAXE, 4950.5, ModItems.GREATAXE_0, "gax_exe_immortal",
                "gax_exe_serrated", "gax_exe_stalker", "gax_exe_anatomy", "gax_exe_trophy", "gax_exe_immortal"));
    }

    @Test
    void phoenixLetsAHitThatAbsorptionKeepsFromKillingLand() {
        // Five nodes, 13 allocations; STAFF_0 is held and the second option of stf_pyr_choice_2 is
        // picked, and the hit must still leave 12.
        assertEquals(12f, absorbedHitUnder(WeaponType.STAFF, 5000.5, ModItems.STAFF_0, "stf_pyr_c2_b",
                "stf_pyr_spark", "stf_pyr_conflagration", "stf_pyr_frenzy", "stf_pyr_choice_2"));
    }

    /**
     * Spends points on a weapon tree as the skill tree screen does, three on each node and one on the last (its second
     * option, if it is a choice), with the given weapon in hand; checks the granted node and returns the health that
     * hitAbsorbedPlayer leaves.
     */
    private static float absorbedHitUnder(WeaponType type, double z, class_1792 held, String granted, String... nodes) {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        // The enum constant's name doubles as the tree name the packets carry, e.g. BATTLEAXE.
        String tree = type.name();
        inv.method_5448();
        PlayerManaManager.clearPlayerWeaponState(player);
        resetTree(tree);
        WeaponMasteryManager.addPoints(player, type, 13);
        class_1309 zombie = zombieAt(z + 1, z);
        try {
            for (int n = 0; n < nodes.length; n++) {
                // Starting i at 2 for the last node sends it one allocation, while every earlier
                // node gets three; with nodes a, b, c this sends a a a b b b c.
                for (int i = n < nodes.length - 1 ? 0 : 2; i < 3; i++) allocate(tree, nodes[n]);
            }
            String last = nodes[nodes.length - 1];
            // The choice packet carries the tree, the node and the option index 1, which is the
            // second option.
            if (last.contains("_choice_")) {
                var choice = PacketByteBufs.create();
                choice.method_10814(tree);
                choice.method_10814(last);
                choice.writeInt(1);
                ClientPlayNetworking.send(CosmicNetwork.SELECT_WEAPON_CHOICE_PACKET_ID, choice);
                Game.play("tick");
            }
            assertTrue(WeaponMasteryManager.hasNode(player, type, granted));
            if (held != null) inv.method_5447(inv.field_7545, new class_1799(held));
            // Returned from inside try so that the finally block still resets health, absorption,
            // the tree and the points even when an assertion above fails.
            return hitAbsorbedPlayer(zombie);
        } finally {
            zombie.method_31472();
            inv.method_5448();
            PlayerManaManager.clearPlayerWeaponState(player);
            player.method_6033(player.method_6063());
            player.method_6073(0f);
            resetTree(tree);
            WeaponMasteryManager.addPoints(player, type, -13);
        }
    }

    /** The zombie hits the player, at 20 health with 16 absorption (as a golden apple gives), for 24; returns the health left. */
    private static float hitAbsorbedPlayer(class_1309 zombie) {
        var player = Game.LAUNCHER.player;
        // Health, absorption and the cleared resistance are set fresh on every call, so the result
        // depends only on the hit and the nodes.
        player.method_6033(20f);
        player.method_6073(16f);
        player.method_6016(net.minecraft.class_1294.field_5907); // no resistance left from arriving
        // Reset to 0 here, as it is on the zombie before its second hit in the bleed test.
        player.field_6008 = 0;
        // The damage source names the zombie as the attacker, so effects that depend on who hits
        // apply.
        player.method_5643(player.method_48923().method_48812(zombie), 24f);
        return player.method_6032();
    }

    @Test
    void spectralCarapaceKeepsAThirdOfAHitOffAPlayerAtFullHealth() {
        var player = Game.LAUNCHER.player;
        resetTree("SCEPTER");
        WeaponMasteryManager.addPoints(player, WeaponType.SCEPTER, 7);
        class_1309 zombie = zombieAt(4701.5, 4700.5);
        try {
            for (String node : new String[] {"scp_vod_entropy", "scp_vod_gravity"}) {
                for (int i = 0; i < 3; i++) allocate("SCEPTER", node);
            }
            allocate("SCEPTER", "scp_vod_carapace");
            assertTrue(WeaponMasteryManager.hasNode(player, WeaponType.SCEPTER, "scp_vod_carapace"));
            // The mana added is there for the carapace, so that it does not lack mana when the hit
            // comes.
            PlayerManaManager.addMana(player, 100f);
            player.method_6033(player.method_6063());
            player.method_6016(net.minecraft.class_1294.field_5907); // no resistance left from arriving
            player.field_6008 = 0;
            player.method_5643(player.method_48923().method_48812(zombie), 10f);
            // A 10-point hit on a player at full health must leave exactly 7 below full; 3 of the
            // 10 points are kept off, about the third the test names.
            assertTrue(player.method_6032() == player.method_6063() - 7f, "health " + player.method_6032());
        } finally {
            zombie.method_31472();
            player.method_6033(player.method_6063());
            player.method_6073(0f);
            resetTree("SCEPTER");
            WeaponMasteryManager.addPoints(player, WeaponType.SCEPTER, -7);
        }
    }

    @Test
    void aSilverCondemningStakeHurtsASpiderNoMoreThanAVillager() {
        var player = Game.LAUNCHER.player;
        resetTree("CROSSBOW");
        WeaponMasteryManager.addPoints(player, WeaponType.CROSSBOW, 5);
        standAt(4801.5, 4800.5);
        // The spider is 5 blocks along z and the villager 5 along x, so the 4-to-6 block distance
        // filter below picks out just these two.
        Game.play("spawn minecraft:spider 4801.5 -60 4805.5", "spawn minecraft:villager 4806.5 -60 4800.5");
        var foes = player.method_37908().entityList().stream().filter(e -> e.method_5739(player) > 4 && e.method_5739(player) < 6)
                .map(e -> (class_1309) e).toList();
        var crit = player.method_5996(ModAttributes.CRITICAL_CHANCE);
        var spellCrit = player.method_5996(ModAttributes.SPELL_CRITICAL_CHANCE);
        // The base values are saved, so the finally block can put back whatever crit chance the
        // player had before.
        double critBase = crit.method_6201(), spellCritBase = spellCrit.method_6201();
        crit.method_6192(0.0); // no critical hit to make one stake's hit larger
        spellCrit.method_6192(0.0);
        try {
            // Three sigil ranks, then silver and condemn, use the five points; only silver is
            // checked, since it is the node that affects spiders.
            for (int i = 0; i < 3; i++) allocate("CROSSBOW", "xbw_hex_sigil");
            allocate("CROSSBOW", "xbw_hex_silver");
            allocate("CROSSBOW", "xbw_hex_condemn");
            assertTrue(WeaponMasteryManager.hasNode(player, WeaponType.CROSSBOW, "xbw_hex_silver"));
            float[] lost = new float[2];
            for (int i = 0; i < 2; i++) {
                class_1309 foe = foes.get(i);
                // Max health and health are raised to 200, so the measured loss is the stake's
                // full damage and not capped at the mob's health.
                foe.method_5996(net.minecraft.class_5134.field_23716).method_6192(200.0); // a tough one, which the stake does not kill
                foe.method_6033(200f);
                standAt(4801.5, 4800.5);
                // Aims at the middle of the foe's height from the same fixed spot for each target,
                // so both shots travel 5 blocks.
                Game.play("look " + foe.method_23317() + " " + (foe.method_23318() + foe.method_17682() / 2) + " " + foe.method_23321());
                PlayerManaManager.addEnergy(player, 100);
                assertTrue(net.dalsavik.skills.spells.CrossbowSpellExecutors.executeCrossbowSpell(player, "xbw_hex_condemn", class_1799.field_8037, 0, null));
                // Five ticks give the stake time to fly the 5 blocks and hit before the loss is
                // read.
                Game.play("tick 5");
                lost[i] = 200f - foe.method_6032();
            }
            // This checks that the villager lost health, so the stake did hit, and that the first
            // foe in the list is of the spider's class, so lost[0] belongs to the spider.
            assertTrue(lost[1] > 0 && foes.get(0) instanceof net.minecraft.class_1628, "the stake missed: " + foes);
            // Equal losses show that silver adds no extra damage against the spider.
            assertTrue(lost[0] == lost[1], "spider lost " + lost[0] + ", villager " + lost[1]);
        } finally {
            foes.forEach(e -> e.method_31472());
            crit.method_6192(critBase);
            spellCrit.method_6192(spellCritBase);
            resetTree("CROSSBOW");
            WeaponMasteryManager.addPoints(player, WeaponType.CROSSBOW, -5);
        }
    }
}
