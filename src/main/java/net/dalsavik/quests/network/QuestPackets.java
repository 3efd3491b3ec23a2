/*
 * Holds fixed two-part identifiers, each with the namespace "quest_codex" and its own path, one
 * for each named packet type. They are public static final, so each is created once when the class
 * loads and every user reads that same instance.
 */
package net.dalsavik.quests.network;

import net.minecraft.class_2960;

public class QuestPackets {
    /**
     * The S2C and C2S suffixes only group the names. No path repeats, so no two constants are
     * equal, and a new entry needs a path not already used here.
     */
    public static final class_2960 SYNC_ALL_QUESTS_S2C = new class_2960("quest_codex", "sync_all_quests");
    public static final class_2960 SYNC_PLAYER_DATA_S2C = new class_2960("quest_codex", "sync_player_data");
    public static final class_2960 DELTA_PROGRESS_S2C = new class_2960("quest_codex", "delta_progress");
    public static final class_2960 QUEST_COMPLETED_S2C = new class_2960("quest_codex", "quest_completed");
    public static final class_2960 CLAIM_REWARD_C2S = new class_2960("quest_codex", "claim_reward");
    public static final class_2960 TOGGLE_PIN_C2S = new class_2960("quest_codex", "toggle_pin");
    public static final class_2960 UPDATE_QUEST_C2S = new class_2960("quest_codex", "update_quest");
    public static final class_2960 DELETE_QUEST_C2S = new class_2960("quest_codex", "delete_quest");
    public static final class_2960 REORDER_QUEST_C2S = new class_2960("quest_codex", "reorder_quest");
    public static final class_2960 OPEN_LOG_C2S = new class_2960("quest_codex", "open_log");
    
    public static final class_2960 UPDATE_CATEGORY_C2S = new class_2960("quest_codex", "update_category");
    public static final class_2960 DELETE_CATEGORY_C2S = new class_2960("quest_codex", "delete_category");
    public static final class_2960 SCAN_TARGET_C2S = new class_2960("quest_codex", "scan_target");
    public static final class_2960 CLICK_TASK_C2S = new class_2960("quest_codex", "click_task");
}
