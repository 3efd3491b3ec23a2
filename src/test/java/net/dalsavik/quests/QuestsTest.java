/*
 * Exercises the quest system through the harness: slash commands, key and click scripts, a raw pin
 * packet and direct hook calls. Progress is checked on the server through PlayerQuestManager and
 * on the client through QuestClient, alongside chat replies, inventory slots and config files.
 * Several tests register a throwaway quest in QuestRegistry and remove it in a finally block, so
 * other tests see only the shipped campaign. Tests that touch the inventory clear it before and
 * after. Pinning and tracking both toggle, so tests call them in pairs to leave nothing pinned.
 */
package net.dalsavik.quests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import com.google.gson.JsonParser;

import net.dalsavik.Game;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.quests.api.QuestHooks;
import net.dalsavik.quests.client.QuestClient;
import net.dalsavik.quests.client.gui.QuestLogScreen;
import net.dalsavik.quests.data.Quest;
import net.dalsavik.quests.data.QuestDifficulty;
import net.dalsavik.quests.data.QuestRegistry;
import net.dalsavik.quests.data.QuestReward;
import net.dalsavik.quests.data.QuestTask;
import net.dalsavik.quests.data.TaskType;
import net.dalsavik.quests.item.ModItems;
import net.dalsavik.quests.network.QuestPackets;
import net.dalsavik.quests.storage.PlayerQuestManager;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_4185;
import net.minecraft.class_490;
import org.junit.jupiter.api.Test;

class QuestsTest {
    /**
     * This quest belongs to the default campaign. Its kill task c5_task_creepers and its name are
     * used by the kill, tracker and crafting-lock tests.
     */
    private static final String CREEPERS = "c5_explosive_biological_quarantine";

    /**
     * Returns the newest message of the server player. Like the minimap helper, it throws if no
     * message has arrived yet.
     */
    private static String lastMessage() {
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        return messages.get(messages.size() - 1).getString();
    }

    @Test
    void startWritesTheDefaultCampaignAndTheListCommandShowsIt() throws Exception {
        // The campaign file written at startup must include the creeper quest. The list command
        // prints each quest with its name and grey difficulty, and "Fabrication Unit" is expected
        // with the locked prefix.
        String quests = Files.readString(Game.RUN.resolve("config/quest_codex/quests.json"));
        assertTrue(quests.contains("\"id\": \"" + CREEPERS + "\""), quests);
        Game.play("/quest list");
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        assertTrue(messages.stream().anyMatch(m -> m.getString().contains("Explosive Biological Quarantine §7(UNCOMMON)")));
        assertTrue(messages.stream().anyMatch(m -> m.getString().equals("§8[🔒 LOCKED] §fFabrication Unit §7(COMMON)")));
    }

    @Test
    void theCodexFromTheBookCommandOpensTheQuestLogOnTheClient() {
        var inv = Game.LAUNCHER.player.method_31548();
        // The inventory is cleared so the codex given by the command lands in slot 0.
        inv.method_5448();
        Game.play("/quest book");
        assertTrue(inv.method_5438(0).method_31574(ModItems.CODEX));
        // Using the item and then ticking lets the screen the server asks for reach the client
        // before it is checked.
        Game.play("use", "tick");
        assertInstanceOf(QuestLogScreen.class, Game.LAUNCHER.client.field_1755);
        Game.LAUNCHER.client.method_1507(null);
        inv.method_5448();
    }

    @Test
    void theQuestEditorOpensOnlyInTheCreativeModeThatGamemodeSets() {
        // The first attempt runs in survival mode and must be refused. The finally block clears
        // the screen and switches back to survival, which the last assertion checks.
        Game.play("/quest edit");
        assertTrue(lastMessage().contains("Quest editing is only permitted in Creative mode!"));
        try {
            Game.play("/gamemode creative");
            assertEquals("Set own game mode to Creative Mode", lastMessage());
            Game.play("/quest edit", "tick");
            assertInstanceOf(QuestLogScreen.class, Game.LAUNCHER.client.field_1755);
        } finally {
            Game.LAUNCHER.client.method_1507(null);
            Game.play("/gamemode survival");
        }
        assertFalse(Game.LAUNCHER.player.method_7337());
    }

    @Test
    void killingACreeperAdvancesTheKillTaskOnServerAndClient() {
        var player = Game.LAUNCHER.player;
        var data = PlayerQuestManager.getInstance().getPlayerData(player);
        // Progress is read first because earlier runs may already have advanced it. Both the
        // server and the client copy must show exactly one more afterwards.
        int before = data.getTaskProgress(CREEPERS, "c5_task_creepers");
        var creeper = (class_1309) class_1299.field_6046.method_5883(player.method_37908());
        creeper.method_5814(3201, -60, 3200);
        player.method_37908().method_8649(creeper);
        // The creeper's value is set to 1f so a single bare-hand attack is enough for the death
        // asserted below.
        creeper.method_6033(1f);
        // The attack command indexes the entity list without the player, so the index is worked
        // out from the same filtered list.
        var others = player.method_37908().entityList().stream().filter(e -> e != player).toList();
        Game.play("attack " + others.indexOf(creeper), "tick");
        assertTrue(creeper.method_29504());
        assertEquals(before + 1, data.getTaskProgress(CREEPERS, "c5_task_creepers"));
        assertEquals(before + 1, QuestClient.getClientPlayerData().getTaskProgress(CREEPERS, "c5_task_creepers"));
    }

    @Test
    void aWitherSkeletonKillIsNoBossKillButAWitherKillIs() {
        var player = Game.LAUNCHER.player;
        // The task counts kills of target "*" nine times. The two mob types are attacked in order:
        // the first must leave progress at 0 and the second must raise it, as the test's name sets
        // out.
        var task = new QuestTask("boss", TaskType.KILL_TITAN, "Defeat 9x Titan", "*", 9, false);
        QuestRegistry.getInstance().registerQuest(new Quest("bosses_9", "test", "Bosses", "", "", new class_1799(class_1802.field_8620),
                QuestDifficulty.COMMON, List.of(), List.of(task), List.of(), false, 1));
        var data = PlayerQuestManager.getInstance().getPlayerData(player);
        // Progress is only collected inside the try and asserted after the finally block, so the
        // temporary quest is removed even if a spawn or an attack throws.
        List<Integer> progress = new java.util.ArrayList<>();
        try {
            for (class_1299<?> type : List.of(class_1299.field_6076, class_1299.field_6119)) {
                var mob = (class_1309) type.method_5883(player.method_37908());
                mob.method_5814(3204, -60, 3200);
                player.method_37908().method_8649(mob);
                mob.method_6033(0.1f); // a bare hand's hit kills it through the wither's armour
                var others = player.method_37908().entityList().stream().filter(e -> e != player).toList();
                Game.play("attack " + others.indexOf(mob), "tick");
                progress.add(data.getTaskProgress("bosses_9", "boss"));
            }
        } finally {
            QuestRegistry.getInstance().removeQuest("bosses_9");
        }
        assertEquals(0, progress.get(0));
        assertTrue(progress.get(1) > 0, progress.toString());
    }

    @Test
    void comingBackToTheOverworldIsNoVisitToTheRpgOverworld() {
        var player = Game.LAUNCHER.player;
        // This EXPLORE task is met by entering the dimension whose id it names, once.
        var task = new QuestTask("rpg", TaskType.EXPLORE, "Enter the RPG Overworld", "dalsavik_realm:rpg_overworld", 1, false);
        QuestRegistry.getInstance().registerQuest(new Quest("rpg_visit", "test", "Visit", "", "", new class_1799(class_1802.field_8620),
                QuestDifficulty.COMMON, List.of(), List.of(task), List.of(), false, 1));
        var rpg = PlayerDataManager.getCompound(player, "dalsavik_rpg");
        // The player's previous level is kept in level and written back in the finally block.
        int level = rpg.getInt("level", 1);
        rpg.putInt("level", 40); // the realm's entry level
        try {
            // The player goes into the ancient realm and straight back to the overworld. Neither
            // hop is into the named RPG overworld, so the task must stay at 0.
            player.method_14251(Game.LAUNCHER.server.method_3847(ModDimensions.ANCIENT_DIMENSION_KEY), 0.5, -60, 0.5, 0f, 0f);
            player.method_14251(Game.LAUNCHER.server.method_30002(), 0.5, -60, 0.5, 0f, 0f);
            assertEquals(Game.LAUNCHER.server.method_30002(), player.method_37908());
            assertEquals(0, PlayerQuestManager.getInstance().getPlayerData(player).getTaskProgress("rpg_visit", "rpg"));
        } finally {
            rpg.putInt("level", level);
            QuestRegistry.getInstance().removeQuest("rpg_visit");
        }
    }

    @Test
    void aCompletedQuestIsClaimedOnceForItsRewards() {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        // Claiming before completion is refused. "Player" in the admin command names the harness's
        // own player. After completion the claim succeeds and puts 8 items in slot 0. A third
        // claim gets the same refusal, so the rewards come only once.
        Game.play("/quest claim c5_nocturnal_interception");
        assertEquals("§c[CODEX] Objectives not yet completed or rewards already claimed!", lastMessage());
        Game.play("/quest admin complete Player c5_nocturnal_interception", "tick");
        assertTrue(QuestClient.getClientPlayerData().isQuestCompleted("c5_nocturnal_interception"));
        Game.play("/quest claim c5_nocturnal_interception");
        assertEquals("§a[REWARDS SECURED] §fNocturnal Interception rewards claimed!", lastMessage());
        assertTrue(inv.method_5438(0).method_31574(class_1802.field_8614), inv.method_5438(0).toString());
        assertEquals(8, inv.method_5438(0).method_7947());
        Game.play("/quest claim c5_nocturnal_interception");
        assertEquals("§c[CODEX] Objectives not yet completed or rewards already claimed!", lastMessage());
        inv.method_5448();
    }

    @Test
    void aQuestIsPinnedAndClaimedByClicksInTheCodex() {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        // The quest is completed first so the codex offers CLAIM for it. The tick lets the client
        // copy show it as completed.
        Game.play("/quest admin complete Player tutorial_stasis_revival", "tick");
        // the codex by its key; the first quest of its list clicked, then its TRACK and CLAIM buttons
        Game.play("key open_codex", "click 100 104", "click 790 74", "click 780 424", "tick 2", "press escape");
        // "tick 2" in the script above gives the server's replies time to reach the client before
        // these checks. The escape key closes the codex.
        assertTrue(QuestClient.getClientPlayerData().isPinned("tutorial_stasis_revival"));
        assertEquals("§a[REWARDS SECURED] §fProtocol Awakening: The Stasis Pod rewards claimed!", lastMessage());
        // The clicks pinned the quest, and pin toggles, so this call unpins it again for other
        // tests.
        pin("tutorial_stasis_revival");
        inv.method_5448();
    }

    @Test
    void aPinnedQuestShowsOnTheHudTrackerWhichItsKeyHides() {
        // The first call pins the quest and the HUD tracker lists it. toggle_tracker hides it and
        // a second press restores it. The second pin call unpins it, so the HUD must lack it.
        pin(CREEPERS);
        assertTrue(QuestClient.getClientPlayerData().isPinned(CREEPERS));
        String hud = Game.play("hud");
        assertTrue(hud.contains("Explosive Biological Quarantine"), hud);
        Game.play("key toggle_tracker");
        assertFalse(Game.play("hud").contains("Explosive Biological Quarantine"));
        Game.play("key toggle_tracker");
        pin(CREEPERS);
        assertFalse(Game.play("hud").contains("Explosive Biological Quarantine"));

        // The track command toggles too. The first use replies "Now tracking" and shows the quest;
        // the second replies "Stopped tracking", ending with the quest not shown.
        Game.play("/quest track " + CREEPERS, "tick");
        assertEquals("§b[TRACKER] §fNow tracking: §eExplosive Biological Quarantine", lastMessage());
        hud = Game.play("hud");
        assertTrue(hud.contains("Explosive Biological Quarantine"), hud);
        Game.play("/quest track " + CREEPERS, "tick");
        assertEquals("§b[TRACKER] §fStopped tracking: §eExplosive Biological Quarantine", lastMessage());
        assertFalse(Game.play("hud").contains("Explosive Biological Quarantine"));
    }

    @Test
    void aCraftGatedBehindAnUnfinishedQuestLeavesTheResultSlotEmpty() throws Exception {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        // field_7545 is reset along with clearing the inventory, as the other item-placing tests
        // here do, so the slot script starts from the same state each time.
        inv.field_7545 = 0;
        // the gateway's recipe (data/dalsavik_realm/recipes): a plank and a dirt in the inventory's crafting grid
        String open = Game.play("give minecraft:oak_planks", "give minecraft:dirt", "key inventory", "slot 36", "slot 1", "slot 37", "slot 2", "screen");
        var locks = Game.RUN.resolve("config/recipe_locks.json");
        String before = Files.readString(locks);
        // The lock file is overwritten to gate the gateway recipe behind the creeper quest. The
        // finally block writes back the saved text and reloads, so later tests can craft the
        // gateway.
        Files.writeString(locks, "{\"gated_recipes\": {\"dalsavik_realm:rpg_gateway\": \"" + CREEPERS + "\"}}");
        String gated;
        try {
            // Clicking slot 2 twice after the reload makes the screen dump show the result slot as
            // it stands under the lock.
            gated = Game.play("/quest reload", "slot 2", "slot 2", "screen");
        } finally {
            Files.writeString(locks, before);
            Game.play("/quest reload", "press escape");
            inv.method_5448();
        }
        assertTrue(open.contains("slot 0  @ 501 193: 1 block.dalsavik_realm.rpg_gateway"), open);
        assertFalse(gated.contains("rpg_gateway"), gated);
        // The refusal must also reach the player in chat, naming the quest that gates the recipe.
        assertTrue(Game.LAUNCHER.player.getReceivedMessages().stream()
                .anyMatch(m -> m.getString().contains("Crafting Locked: Requires Quest '§fExplosive Biological Quarantine")));
    }

    /** What the quest log's pin button sends: the server toggles the pin and sends the player's data back. */
    private static void pin(String questId) {
        // The quest id is the only payload. "tick 2" lets the packet reach the server and the
        // updated player data come back to the client.
        var buf = PacketByteBufs.create();
        buf.method_10814(questId);
        ClientPlayNetworking.send(QuestPackets.TOGGLE_PIN_C2S, buf);
        Game.play("tick 2");
    }

    @Test
    void theInventoryScreenHasTheQuestCodexButton() {
        var client = Game.LAUNCHER.client;
        // The children are read before the screen is cleared, and the assertion runs on that saved
        // list.
        client.method_1507(new class_490(client.field_1724)); // what the inventory key opens
        var children = client.field_1755.children();
        client.method_1507(null);
        // The codex button is recognised by its label "§bQ".
        assertTrue(children.stream().anyMatch(c -> c instanceof class_4185 button && button.getMessage().getString().equals("§bQ")), children.toString());
    }

    @Test
    void aProfessionLevelTaskAdvancesOnlyForItsOwnProfessionAtItsLevel() {
        var player = Game.LAUNCHER.player;
        // The target "blacksmithing:3" names a profession and a level. Level 2 of blacksmithing
        // and level 3 of alchemy must leave progress at 0; only level 3 of blacksmithing makes it
        // 1.
        var task = new QuestTask("reach", TaskType.PROFESSION_LEVEL, "Reach Level 3 in Blacksmithing", "blacksmithing:3", 1, false);
        QuestRegistry.getInstance().registerQuest(new Quest("smith_3", "test", "Smith", "", "", new class_1799(class_1802.field_8620),
                QuestDifficulty.COMMON, List.of(), List.of(task), List.of(), false, 1));
        var data = PlayerQuestManager.getInstance().getPlayerData(player);
        try {
            QuestHooks.triggerProfessionLevel(player, "blacksmithing", 2);
            QuestHooks.triggerProfessionLevel(player, "alchemy", 3);
            assertEquals(0, data.getTaskProgress("smith_3", "reach"));
            QuestHooks.triggerProfessionLevel(player, "blacksmithing", 3);
            assertEquals(1, data.getTaskProgress("smith_3", "reach"));
        } finally {
            QuestRegistry.getInstance().removeQuest("smith_3");
        }
    }

    @Test
    void anItemRewardWhoseItemIsNotRegisteredIsSavedWithItsIdAndCount() {
        // The reward names an item that is not registered. Reading it and writing it back must
        // keep both the id "othermod:gizmo" and the count 3.
        var read = QuestReward.fromJson(JsonParser.parseString("{\"type\": \"ITEM\", \"itemId\": \"othermod:gizmo\", \"count\": 3}").getAsJsonObject());
        var saved = read.toJson();
        assertEquals("othermod:gizmo", saved.get("itemId").getAsString());
        assertEquals(3, saved.get("count").getAsInt());
    }

    @Test
    void craftingTheGatewayAdvancesItsCraftTaskOncePerCraft() {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        // The task needs two gateway crafts. The script takes the result from slot 0 once, so
        // progress must be exactly 1, showing a single craft is counted only once.
        var task = new QuestTask("craft", TaskType.CRAFT, "Craft 2x RPG Gateway", "dalsavik_realm:rpg_gateway", 2, false);
        QuestRegistry.getInstance().registerQuest(new Quest("gateways_2", "test", "Gateways", "", "", new class_1799(class_1802.field_8620),
                QuestDifficulty.COMMON, List.of(), List.of(task), List.of(), false, 1));
        try {
            Game.play("give minecraft:oak_planks", "give minecraft:dirt", "key inventory", "slot 36", "slot 1", "slot 37", "slot 2", "slot 0");
            assertEquals(1, PlayerQuestManager.getInstance().getPlayerData(Game.LAUNCHER.player).getTaskProgress("gateways_2", "craft"));
        } finally {
            // The escape key closes the inventory screen before the quest is removed and the
            // inventory cleared.
            Game.play("press escape");
            QuestRegistry.getInstance().removeQuest("gateways_2");
            inv.method_5448();
        }
    }
}
