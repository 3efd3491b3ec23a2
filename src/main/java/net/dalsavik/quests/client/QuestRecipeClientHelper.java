/*
 * Reports whether the client's cached quest data marks a quest as completed, and returns false
 * while no cache exists.
 */
package net.dalsavik.quests.client;

import net.dalsavik.quests.storage.PlayerQuestData;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class QuestRecipeClientHelper {

    public static boolean isClientQuestCompleted(String questId) {
        PlayerQuestData clientData = QuestClient.getClientPlayerData();
        return clientData != null && clientData.isQuestCompleted(questId);
    }
}
