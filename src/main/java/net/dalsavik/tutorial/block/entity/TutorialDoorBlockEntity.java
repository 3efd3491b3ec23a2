/*
 * Holds the access rules of one airlock door block and enforces them. checkAccess gives a yes or
 * no for a player from the configured DoorCondition, using command tags, held or carried items, or
 * quest progress. onAccessDenied and onAccessGranted then play sounds and send messages for a
 * verdict the caller passes in. On the server, tick scans the doorway of an open door, pushes out
 * any player who fails checkAccess through repelUnauthorizedPlayer, and closes the door after
 * autoCloseTicks. The setters, cycleOrConfigure and applyNameTag all change the same config
 * fields, which persist through the NBT keys in method_11014 and method_11007.
 */
package net.dalsavik.tutorial.block.entity;

import java.util.List;

import net.dalsavik.quests.api.QuestHooks;
import net.dalsavik.quests.client.QuestClient;
import net.dalsavik.quests.data.Quest;
import net.dalsavik.quests.data.QuestRegistry;
import net.dalsavik.quests.data.QuestTask;
import net.dalsavik.quests.storage.PlayerQuestData;
import net.dalsavik.quests.storage.PlayerQuestManager;
import net.dalsavik.tutorial.block.DoorCondition;
import net.dalsavik.tutorial.block.SecurityAirlockDoorBlock;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1806;
import net.minecraft.class_1937;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TutorialDoorBlockEntity extends class_2586 {
    private static final Logger LOGGER = LoggerFactory.getLogger(TutorialDoorBlockEntity.class);

    /**
     * Selects which branch of checkAccess and getDeniedMessage applies; cycleOrConfigure steps it
     * through DoorCondition.next().
     */
    private DoorCondition condition = DoorCondition.USE_MAP;
    /**
     * cycleOrConfigure puts this default, and the item and quest defaults below, back only when
     * the field is empty as it switches to a condition that needs it.
     */
    private String requiredTag = "tutorial_step_1";
    private String requiredItem = "dalsavik:security_keycard";
    private String requiredQuestId = "tutorial_star_map";
    /**
     * Empty means QUEST_TASK only asks whether the whole quest is complete.
     */
    private String requiredTaskId = "";
    /**
     * Empty values for this and the granted message select the built-in texts in getDeniedMessage
     * and onAccessGranted.
     */
    private String customLockedMessage = "";
    private String customAccessGrantedMessage = "";
    private boolean autoClose = true;
    /**
     * Counted in ticks and compared with openTicks in tick; cycleOrConfigure shows it divided by
     * 20, so 100 reads as "5s".
     */
    private int autoCloseTicks = 100;
    /**
     * Only the option: the actual unlock is latched into isPermanentlyUnlocked by onAccessGranted
     * on the first opening.
     */
    private boolean unlockPermanentlyOnceOpened = false;
    /**
     * Once true, checkAccess passes every player and tick stops repelling anyone, whatever the
     * condition.
     */
    private boolean isPermanentlyUnlocked = false;
    /**
     * Server ticks the door has been open, reset on closing or when auto-close fires; it is not
     * written to NBT, so it restarts at 0 after a load.
     */
    private int openTicks = 0;

    public TutorialDoorBlockEntity(class_2338 pos, class_2680 state) {
        super(TutorialBlockEntities.TUTORIAL_DOOR, pos, state);
    }

    public DoorCondition getCondition() {
        return condition;
    }

    public void setCondition(DoorCondition condition) {
        this.condition = condition;
        method_5431();
        // Every setter that changes a condition, a text or the unlock flag calls method_5431 and
        // then, only when a world is attached and it is not client-side, calls method_8413 with
        // the unchanged state and flag 3. setAutoClose, setAutoCloseTicks and
        // setUnlockPermanentlyOnceOpened skip this second call.
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    public String getRequiredTag() {
        return requiredTag;
    }

    public void setRequiredTag(String requiredTag) {
        // Null becomes empty and whitespace is trimmed, so "  step_2 " is stored as "step_2"; an
        // empty tag makes the TAG condition always fail.
        this.requiredTag = requiredTag != null ? requiredTag.trim() : "";
        method_5431();
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    public String getRequiredItem() {
        return requiredItem;
    }

    public void setRequiredItem(String requiredItem) {
        // An empty item makes both HOLD_KEYCARD and HAS_ITEM pass for everyone.
        this.requiredItem = requiredItem != null ? requiredItem.trim() : "";
        method_5431();
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    public String getRequiredQuestId() {
        return requiredQuestId;
    }

    public void setRequiredQuestId(String requiredQuestId) {
        // An empty quest id makes all three quest conditions pass for everyone.
        this.requiredQuestId = requiredQuestId != null ? requiredQuestId.trim() : "";
        method_5431();
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    public String getRequiredTaskId() {
        return requiredTaskId;
    }

    public void setRequiredTaskId(String requiredTaskId) {
        // Matched exactly first and then case-insensitively against the quest's task ids in
        // checkQuestTask.
        this.requiredTaskId = requiredTaskId != null ? requiredTaskId.trim() : "";
        method_5431();
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    public String getCustomLockedMessage() {
        return customLockedMessage;
    }

    public void setCustomLockedMessage(String customLockedMessage) {
        this.customLockedMessage = customLockedMessage != null ? customLockedMessage.trim() : "";
        method_5431();
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    public String getCustomAccessGrantedMessage() {
        return customAccessGrantedMessage;
    }

    public void setCustomAccessGrantedMessage(String customAccessGrantedMessage) {
        this.customAccessGrantedMessage = customAccessGrantedMessage != null ? customAccessGrantedMessage.trim() : "";
        method_5431();
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    public boolean isAutoClose() {
        return autoClose;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
        method_5431();
    }

    public int getAutoCloseTicks() {
        return autoCloseTicks;
    }

    public void setAutoCloseTicks(int autoCloseTicks) {
        // Clamped to at least 20, so 5 becomes 20; values loaded by method_11014 skip this clamp.
        this.autoCloseTicks = Math.max(20, autoCloseTicks);
        method_5431();
    }

    public boolean isUnlockPermanentlyOnceOpened() {
        return unlockPermanentlyOnceOpened;
    }

    public void setUnlockPermanentlyOnceOpened(boolean unlockPermanentlyOnceOpened) {
        this.unlockPermanentlyOnceOpened = unlockPermanentlyOnceOpened;
        method_5431();
    }

    public boolean isPermanentlyUnlocked() {
        return isPermanentlyUnlocked;
    }

    /**
     * Passing false re-locks a door that onAccessGranted latched open.
     */
    public void setPermanentlyUnlocked(boolean permanentlyUnlocked) {
        this.isPermanentlyUnlocked = permanentlyUnlocked;
        method_5431();
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    /**
     * The two early returns come before the condition switch, so a player for whom method_7337 is
     * true, or any player at a permanently unlocked door, passes even a LOCKED door.
     */
    public boolean checkAccess(class_1657 player) {
        if (player.method_7337()) {
            return true;
        }

        if (isPermanentlyUnlocked) {
            return true;
        }

        // Configurable requirements logic
        switch (condition) {
            case ALWAYS_UNLOCKED:
                return true;
            case LOCKED:
                return false;
            // Either tag passes at once; otherwise a map anywhere on the player adds the first
            // tag, so later checks pass even after the map is gone.
            case USE_MAP:
                // If they hold or carry a map/atlas OR have tagged themselves having opened it
                if (player.method_5752().contains("dalsavik.tutorial.map_used") || player.method_5752().contains("ancient_opened_map")) {
                    return true;
                }
                if (isHoldingOrCarryingMap(player)) {
                    player.method_5780("dalsavik.tutorial.map_used");
                    return true;
                }
                return false;
            // Only the tag is checked here; nothing in this class adds it.
            case OPEN_INVENTORY:
                return player.method_5752().contains("dalsavik.tutorial.inventory_opened");
            // HOLD_KEYCARD looks only at the two hands, while HAS_ITEM scans every inventory slot.
            case HOLD_KEYCARD:
                return isHoldingRequiredItem(player);
            case HAS_ITEM:
                return hasRequiredItemInInventory(player);
            case TAG:
                return !requiredTag.isEmpty() && player.method_5752().contains(requiredTag);
            case QUEST_COMPLETED:
                return checkQuestCompleted(player);
            case QUEST_ACTIVE:
                return checkQuestActive(player);
            case QUEST_TASK:
                return checkQuestTask(player);
            // Passes while method_5715 is true, or always once the player carries the crouched
            // tag.
            case CROUCH:
                return player.method_5715() || player.method_5752().contains("dalsavik.tutorial.crouched");
            // Any condition not listed above grants access.
            default:
                return true;
        }
    }

    /**
     * Tries an exact id lookup, then a case-insensitive id match, then a case-insensitive title
     * match, returning the first hit in getAllQuests order. For example "Tutorial_Star_Map" misses
     * step 1 but matches the id "tutorial_star_map" in step 2. Null or blank input returns null.
     */
    public Quest resolveQuest(String idOrTitle) {
        if (idOrTitle == null || idOrTitle.trim().isEmpty()) {
            return null;
        }
        String clean = idOrTitle.trim();
        // 1. Check plain ID lookup directly
        Quest q = QuestRegistry.getInstance().getQuest(clean);
        if (q != null) {
            return q;
        }
        // 2. Case-insensitive ID check
        for (Quest candidate : QuestRegistry.getInstance().getAllQuests()) {
            if (candidate.getId().equalsIgnoreCase(clean)) {
                return candidate;
            }
        }
        // 3. Case-insensitive exact title check
        for (Quest candidate : QuestRegistry.getInstance().getAllQuests()) {
            if (candidate.getTitle().equalsIgnoreCase(clean)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Keeps the reference to QuestClient inside a nested class whose method is reached only after
     * getQuestData has checked for the CLIENT environment.
     */
    private static class ClientQuestBridge {
        static PlayerQuestData getClientData() {
            return QuestClient.getClientPlayerData();
        }
    }

    /**
     * A client-side world gets the client's own quest data, or null outside a CLIENT environment
     * or if reading it throws. Any other case, including a player whose method_37908 is null,
     * reads the server's PlayerQuestManager by the player's method_5667 id.
     */
    private PlayerQuestData getQuestData(class_1657 player) {
        if (player == null) return null;
        if (player.method_37908() != null && player.method_37908().field_9236) {
            try {
                // Access client quest data only in a client environment via static proxy
                if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
                    return ClientQuestBridge.getClientData();
                }
            } catch (Throwable t) {
                // Catching Throwable also covers errors raised while loading client classes; the
                // check then fails as though there were no data.
                LOGGER.warn("Failed to retrieve client quest data in TutorialDoorBlockEntity: {}", t.getMessage(), t);
                return null;
            }
            return null;
        } else {
            // Server-side access
            return PlayerQuestManager.getInstance().getPlayerData(player.method_5667());
        }
    }

    /**
     * Empty quest id passes. Otherwise the quest counts as complete if the data marks either the
     * resolved id or the raw configured string complete, if the quest's own tasks say so, or if
     * the player carries a matching command tag. Any exception means false.
     */
    private boolean checkQuestCompleted(class_1657 player) {
        if (requiredQuestId == null || requiredQuestId.isEmpty()) return true;
        try {
            // Run the server-side completion check first
            if (player instanceof class_3222 serverPlayer) {
                // Done before reading the data so completion flags are current for a server
                // player; client-side calls skip it and may read older flags.
                PlayerQuestManager.getInstance().checkAllQuestCompletions(serverPlayer);
            }

            Quest quest = resolveQuest(requiredQuestId);
            String canonicalId = quest != null ? quest.getId() : requiredQuestId;

            PlayerQuestData data = getQuestData(player);
            if (data != null) {
                if (data.isQuestCompleted(canonicalId) || data.isQuestCompleted(requiredQuestId)) {
                    return true;
                }
                // Fallback: evaluate task state directly if flag not updated yet
                if (quest != null && quest.isCompleted(data)) {
                    return true;
                }
            }
            // Fallback: check command tag
            if (player.method_5752().contains("quest_completed_" + canonicalId) ||
                player.method_5752().contains("quest_completed_" + requiredQuestId)) {
                return true;
            }
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * Active means unlocked for this player and not complete under either id. A quest that does
     * not resolve, or missing data, fails, unlike checkQuestCompleted which still tries the raw id
     * and tags.
     */
    private boolean checkQuestActive(class_1657 player) {
        if (requiredQuestId == null || requiredQuestId.isEmpty()) return true;
        try {
            Quest quest = resolveQuest(requiredQuestId);
            String canonicalId = quest != null ? quest.getId() : requiredQuestId;

            PlayerQuestData data = getQuestData(player);
            if (quest == null || data == null) return false;
            return quest.isUnlocked(data) && !data.isQuestCompleted(canonicalId) && !data.isQuestCompleted(requiredQuestId);
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * With no task id the whole quest must be complete; otherwise the named task's progress must
     * reach its target. For example, with target 3, progress 2 fails and 3 passes.
     */
    private boolean checkQuestTask(class_1657 player) {
        if (requiredQuestId == null || requiredQuestId.isEmpty()) return true;
        try {
            Quest quest = resolveQuest(requiredQuestId);
            String canonicalId = quest != null ? quest.getId() : requiredQuestId;

            PlayerQuestData data = getQuestData(player);
            if (quest == null || data == null) return false;
            if (requiredTaskId == null || requiredTaskId.isEmpty()) {
                return data.isQuestCompleted(canonicalId) || data.isQuestCompleted(requiredQuestId) || quest.isCompleted(data);
            }
            QuestTask task = quest.getTask(requiredTaskId);
            if (task == null) {
                for (QuestTask t : quest.getTasks()) {
                    if (t.getId().equalsIgnoreCase(requiredTaskId)) {
                        task = t;
                        break;
                    }
                }
            }
            if (task == null) return false;
            // Progress is read under the resolved quest id and the task's own id, not the strings
            // as typed.
            return data.getTaskProgress(canonicalId, task.getId()) >= task.getTargetAmount();
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * The hands are checked first as a shortcut before every inventory slot is scanned.
     */
    private boolean isHoldingOrCarryingMap(class_1657 player) {
        class_1799 main = player.method_6047();
        class_1799 off = player.method_6079();
        if (isMapItem(main) || isMapItem(off)) {
            return true;
        }
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (isMapItem(stack)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any class_1806 item counts, as does any item whose registry path, ignoring the namespace,
     * contains "map" or "atlas" in any letter case.
     */
    private boolean isMapItem(class_1799 stack) {
        if (stack.method_7960()) return false;
        if (stack.method_7909() instanceof class_1806) return true;
        String name = class_7923.field_41178.method_10221(stack.method_7909()).method_12832().toLowerCase();
        return name.contains("map") || name.contains("atlas");
    }

    /**
     * An id that method_12829 cannot parse fails rather than passes; only the two hands are
     * compared, and the stack count does not matter.
     */
    private boolean isHoldingRequiredItem(class_1657 player) {
        if (requiredItem.isEmpty()) return true;
        class_2960 reqId = class_2960.method_12829(requiredItem);
        if (reqId == null) return false;
        class_2960 mainId = class_7923.field_41178.method_10221(player.method_6047().method_7909());
        class_2960 offId = class_7923.field_41178.method_10221(player.method_6079().method_7909());
        return mainId.equals(reqId) || offId.equals(reqId);
    }

    /**
     * Any single matching stack in any slot is enough, whatever its count.
     */
    private boolean hasRequiredItemInInventory(class_1657 player) {
        if (requiredItem.isEmpty()) return true;
        class_2960 reqId = class_2960.method_12829(requiredItem);
        if (reqId == null) return false;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (!stack.method_7960() && class_7923.field_41178.method_10221(stack.method_7909()).equals(reqId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A non-blank custom message replaces every built-in text. Quest cases show the resolved
     * title, or the raw id if no quest resolves, and QUEST_TASK shows the task id when one is set.
     * ALWAYS_UNLOCKED falls to the default text.
     */
    public String getDeniedMessage() {
        if (customLockedMessage != null && !customLockedMessage.trim().isEmpty()) {
            return customLockedMessage;
        }
        return switch (condition) {
            case LOCKED -> "§c✖ [Security Airlock] ACCESS DENIED: Sector in Emergency Lockdown!";
            case USE_MAP -> "§c✖ [Security Airlock] ACCESS DENIED: Consult your Navigational Map (Press M or hold map) first!";
            case OPEN_INVENTORY -> "§c✖ [Security Airlock] ACCESS DENIED: Check your Survival Kit & Inventory (Press E) first!";
            case HOLD_KEYCARD -> "§c✖ [Security Airlock] ACCESS DENIED: Security Keycard required in hand (" + getRequiredItemName() + ")!";
            case HAS_ITEM -> "§c✖ [Security Airlock] ACCESS DENIED: Clearance item required in inventory (" + getRequiredItemName() + ")!";
            case TAG -> "§c✖ [Security Airlock] ACCESS DENIED: Clearance Protocol required: §e" + requiredTag + "§c!";
            case QUEST_COMPLETED -> {
                Quest qC = resolveQuest(requiredQuestId);
                String titleC = qC != null ? qC.getTitle() : requiredQuestId;
                yield "§c✖ [Security Airlock] ACCESS DENIED: Complete quest '" + titleC + "' to unlock this sector!";
            }
            case QUEST_ACTIVE -> {
                Quest qA = resolveQuest(requiredQuestId);
                String titleA = qA != null ? qA.getTitle() : requiredQuestId;
                yield "§c✖ [Security Airlock] ACCESS DENIED: Mission '" + titleA + "' must be active in Quest Codex!";
            }
            case QUEST_TASK -> {
                Quest qT = resolveQuest(requiredQuestId);
                String qTitle = qT != null ? qT.getTitle() : requiredQuestId;
                yield "§c✖ [Security Airlock] ACCESS DENIED: Objective '" + (requiredTaskId.isEmpty() ? qTitle : requiredTaskId) + "' required!";
            }
            case CROUCH -> "§c✖ [Security Airlock] ACCESS DENIED: Low-clearance hatch. Sneak/crouch (Shift) to enter!";
            default -> "§c✖ [Security Airlock] ACCESS DENIED: Clearance required.";
        };
    }

    /**
     * Gives the registered item's display name, or the raw configured string when the id does not
     * parse or is not registered.
     */
    private String getRequiredItemName() {
        class_2960 reqId = class_2960.method_12829(requiredItem);
        if (reqId != null && class_7923.field_41178.method_10250(reqId)) {
            return class_7923.field_41178.method_10223(reqId).method_7848().getString();
        }
        return requiredItem;
    }

    /**
     * With no world attached this returns before sending the message, so the player gets no
     * feedback at all.
     */
    public void onAccessDenied(class_1657 player) {
        if (this.field_11863 == null) return;

        this.field_11863.method_8396(null, this.field_11867, class_3417.field_14731, class_3419.field_15245, 1.0F, 0.7F);
        this.field_11863.method_8396(null, this.field_11867, (class_3414) class_3417.field_14624.comp_349(), class_3419.field_15245, 1.2F, 0.5F);

        player.method_7353(class_2561.method_43470(getDeniedMessage()), true);
    }

    /**
     * Does nothing unless opening is true. It then plays a sound, sends the custom or default
     * granted text, may latch the permanent unlock, and fires quest hooks.
     */
    public void onAccessGranted(class_1657 player, boolean opening) {
        if (this.field_11863 == null) return;

        if (opening) {
            this.field_11863.method_8396(null, this.field_11867, (class_3414) class_3417.field_14793.comp_349(), class_3419.field_15245, 0.8F, 1.8F);

            String msg = customAccessGrantedMessage;
            if (msg == null || msg.trim().isEmpty()) {
                msg = "§a✔ [Security Airlock] ACCESS GRANTED. Welcome aboard.";
            }
            player.method_7353(class_2561.method_43470(msg), true);

            // Unlike setPermanentlyUnlocked, this latch calls only method_5431 and not
            // method_8413.
            if (unlockPermanentlyOnceOpened && !isPermanentlyUnlocked) {
                isPermanentlyUnlocked = true;
                method_5431();
            }

            // Trigger Quest System Hooks
            if (player instanceof class_3222 serverPlayer) {
                try {
                    class_2960 blockId = class_7923.field_41175.method_10221(this.method_11010().method_26204());
                    QuestHooks.trigger(serverPlayer, "open_airlock", blockId.method_12832(), 1);
                    if (requiredTag != null && !requiredTag.isEmpty()) {
                        QuestHooks.trigger(serverPlayer, "open_airlock", requiredTag, 1);
                    }
                    QuestHooks.trigger(serverPlayer, "unlock_door", condition.name(), 1);
                    if (requiredQuestId != null && !requiredQuestId.isEmpty()) {
                        QuestHooks.trigger(serverPlayer, "open_quest_door", requiredQuestId, 1);
                    }
                } catch (Throwable ignored) {}
            }
        }
    }

    /**
     * Advances the condition, fills in a default value only if the one it needs is empty, then
     * reports three lines to the player.
     */
    public void cycleOrConfigure(class_1657 player) {
        condition = condition.next();
        if (condition == DoorCondition.HOLD_KEYCARD || condition == DoorCondition.HAS_ITEM) {
            if (requiredItem == null || requiredItem.isEmpty()) requiredItem = "dalsavik:security_keycard";
        } else if (condition == DoorCondition.TAG) {
            if (requiredTag == null || requiredTag.isEmpty()) requiredTag = "tutorial_step_1";
        } else if (condition == DoorCondition.QUEST_COMPLETED || condition == DoorCondition.QUEST_ACTIVE || condition == DoorCondition.QUEST_TASK) {
            if (requiredQuestId == null || requiredQuestId.isEmpty()) requiredQuestId = "tutorial_star_map";
        }

        this.method_5431();
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }

        player.method_7353(class_2561.method_43470("§6✦ [Airlock Config] Condition set to: §e" + condition.getDisplayName()), false);
        String reqDetail;
        if (condition == DoorCondition.QUEST_COMPLETED || condition == DoorCondition.QUEST_ACTIVE || condition == DoorCondition.QUEST_TASK) {
            // Uses an exact getQuest lookup rather than resolveQuest, so the title is shown only
            // when the id matches exactly.
            Quest q = QuestRegistry.getInstance().getQuest(requiredQuestId);
            reqDetail = "Quest: " + requiredQuestId + (q != null ? " (" + q.getTitle() + ")" : "");
        } else if (condition == DoorCondition.TAG) {
            reqDetail = "Tag: " + requiredTag;
        } else if (condition == DoorCondition.HOLD_KEYCARD || condition == DoorCondition.HAS_ITEM) {
            reqDetail = "Item: " + requiredItem;
        } else {
            reqDetail = condition.getDescription();
        }
        player.method_7353(class_2561.method_43470("§7Requirement: §f" + reqDetail), false);
        // The seconds figure uses integer division, so 110 ticks shows as "5s".
        player.method_7353(class_2561.method_43470("§7Auto-Close: " + (autoClose ? "§aON (" + (autoCloseTicks / 20) + "s)" : "§cOFF") + " §8| §7Unlock-Once: " + (unlockPermanentlyOnceOpened ? "§aYES" : "§cNO")), false);
    }

    /**
     * The name goes to the required tag under TAG, to the quest id under any quest condition, and
     * otherwise becomes the custom locked message.
     */
    public void applyNameTag(class_1657 player, String name) {
        String clean = name.trim();
        if (condition == DoorCondition.TAG) {
            requiredTag = clean;
            method_5431();
            player.method_7353(class_2561.method_43470("§6✦ [Airlock Config] Required tag set to: §b" + requiredTag), false);
        } else if (condition == DoorCondition.QUEST_COMPLETED || condition == DoorCondition.QUEST_ACTIVE || condition == DoorCondition.QUEST_TASK) {
            requiredQuestId = clean;
            method_5431();
            Quest q = QuestRegistry.getInstance().getQuest(requiredQuestId);
            player.method_7353(class_2561.method_43470("§6✦ [Airlock Config] Required quest set to: §e" + requiredQuestId + (q != null ? " (" + q.getTitle() + ")" : "")), false);
        } else {
            customLockedMessage = clean;
            method_5431();
            player.method_7353(class_2561.method_43470("§6✦ [Airlock Config] Custom locked message set to: §f" + customLockedMessage), false);
        }
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    /**
     * World time of the last denial feedback, shared by every player at this door and not saved;
     * starting at 0 lets the first denial show at once.
     */
    private long lastDenialTime = 0;

    /**
     * Pushes the player horizontally away from the doorway's center with a small upward kick, and
     * moves a server player out if they are still close to the center.
     */
    public void repelUnauthorizedPlayer(class_1657 player, class_2338 doorPos, class_2680 state) {
        if (field_11863 == null || player == null || player.method_7337() || player.method_7325()) return;

        // Block center (X + 0.5, Z + 0.5) of the lower door half
        class_2338 lowerPos = state.method_28498(class_2323.field_10946) && state.method_11654(class_2323.field_10946) == class_2756.field_12609
                ? doorPos.method_10074() : doorPos;
        double centerX = lowerPos.method_10263() + 0.5;
        double centerZ = lowerPos.method_10260() + 0.5;

        // Direction vector towards the outside
        double dx = player.method_23317() - centerX;
        double dz = player.method_23321() - centerZ;
        // A player within 0.05 of the center has no usable direction, so the door's facing, or
        // field_11043 if the state has no facing, gives one.
        if (Math.abs(dx) < 0.05 && Math.abs(dz) < 0.05) {
            // inside dead center, kick based on door facing
            class_2350 facing = state.method_28498(class_2323.field_10938) ? state.method_11654(class_2323.field_10938) : class_2350.field_11043;
            dx = facing.method_10148();
            dz = facing.method_10165();
        }

        // Normalize push velocity vector
        double len = Math.sqrt(dx * dx + dz * dz);
        // A facing with no horizontal part gives a length of 0; using 1 then leaves dx and dz at
        // 0, so the push is straight up. A player at offset (0.3, 0.4) has length 0.5, giving
        // direction (0.6, 0.8) and velocity (0.39, 0.18, 0.52).
        if (len < 0.001) len = 1.0;
        dx /= len;
        dz /= len;

        // Apply push velocity
        player.method_18800(dx * 0.65, 0.18, dz * 0.65);
        player.field_6037 = true; // sync the new velocity to the client

        // Move the player out if still too close to the center
        double distToCenter = Math.sqrt((player.method_23317() - centerX) * (player.method_23317() - centerX) + (player.method_23321() - centerZ) * (player.method_23321() - centerZ));
        if (distToCenter < 0.45 && player instanceof class_3222 serverPlayer) {
            serverPlayer.method_5859(centerX + dx * 0.8, player.method_23318(), centerZ + dz * 0.8);
        }

        // Rate-limited feedback messages & FX to prevent chat-spam
        long now = field_11863.method_8510();
        // Feedback needs more than 15 ticks since the last one: with the last at 100, time 110
        // stays silent and 116 plays sounds and sends the message.
        if (now - lastDenialTime > 15) {
            lastDenialTime = now;
            field_11863.method_8396(null, lowerPos, (class_3414) class_3417.field_23117.comp_349(), class_3419.field_15245, 0.9F, 1.6F);
            field_11863.method_8396(null, lowerPos, (class_3414) class_3417.field_14624.comp_349(), class_3419.field_15245, 1.2F, 0.5F);
            player.method_7353(class_2561.method_43470(getDeniedMessage()), true);

            // Spawn warning particles and red dust
            if (field_11863 instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_29644, centerX, lowerPos.method_10264() + 1.0, centerZ, 15, 0.25, 0.6, 0.25, 0.1);
                serverWorld.method_14199(new class_2390(new Vector3f(1.0f, 0.15f, 0.15f), 1.2f), centerX, lowerPos.method_10264() + 1.0, centerZ, 12, 0.25, 0.5, 0.25, 0.0);
            }
        }
    }

    /**
     * Runs only server-side. While the door is open and not unlocked for everyone, it checks each
     * player in the doorway, and it counts open ticks toward auto-close even for doors that are
     * always unlocked.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, TutorialDoorBlockEntity entity) {
        if (world.field_9236) return;

        // A state without the class_2323.field_10945 property counts as closed, which also resets
        // the counter.
        boolean isOpen = state.method_28498(class_2323.field_10945) && state.method_11654(class_2323.field_10945);
        if (isOpen) {
            if (entity.condition != DoorCondition.ALWAYS_UNLOCKED && !entity.isPermanentlyUnlocked) {
                // Doorway area with a small margin around the block, two blocks high
                class_238 doorway = new class_238(
                        pos.method_10263() - 0.15, pos.method_10264(), pos.method_10260() - 0.15,
                        pos.method_10263() + 1.15, pos.method_10264() + 2.05, pos.method_10260() + 1.15
                );
                List<class_1657> players = world.method_8390(
                        class_1657.class, doorway,
                        other -> !other.method_7337() && !other.method_7325()
                );
                for (class_1657 p : players) {
                    // checkAccess also runs its side effects here, such as adding the map tag for
                    // USE_MAP.
                    if (!entity.checkAccess(p)) {
                        entity.repelUnauthorizedPlayer(p, pos, state);
                    }
                }

                // Periodic warning particles
                if (world.method_8510() % 16 == 0 && world instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_29644, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 2, 0.2, 0.5, 0.2, 0.02);
                }
            }

            // Door auto-closing
            if (entity.autoClose) {
                entity.openTicks++;
                // With autoCloseTicks 100 the door closes on its 100th open tick; the counter
                // resets first, so a reopened door starts from zero.
                if (entity.openTicks >= entity.autoCloseTicks) {
                    entity.openTicks = 0;
                    if (state.method_26204() instanceof SecurityAirlockDoorBlock airlockDoor) {
                        airlockDoor.setDoorOpen(null, world, state, pos, false);
                    } else if (state.method_26204() instanceof class_2323 doorBlock) {
                        doorBlock.method_10033(null, world, state, pos, false);
                    }
                }
            }
        } else {
            entity.openTicks = 0;
        }
    }

    /**
     * Each key is read only if present, so missing keys keep the current or default values;
     * AutoCloseTicks is taken as stored, without the setter's minimum of 20.
     */
    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        if (nbt.method_10545("Condition")) condition = DoorCondition.fromString(nbt.method_10558("Condition"));
        if (nbt.method_10545("RequiredTag")) requiredTag = nbt.method_10558("RequiredTag");
        if (nbt.method_10545("RequiredItem")) requiredItem = nbt.method_10558("RequiredItem");
        if (nbt.method_10545("RequiredQuestId")) requiredQuestId = nbt.method_10558("RequiredQuestId");
        if (nbt.method_10545("RequiredTaskId")) requiredTaskId = nbt.method_10558("RequiredTaskId");
        if (nbt.method_10545("LockedMessage")) customLockedMessage = nbt.method_10558("LockedMessage");
        if (nbt.method_10545("AccessGrantedMessage")) customAccessGrantedMessage = nbt.method_10558("AccessGrantedMessage");
        if (nbt.method_10545("AutoClose")) autoClose = nbt.method_10577("AutoClose");
        if (nbt.method_10545("AutoCloseTicks")) autoCloseTicks = nbt.method_10550("AutoCloseTicks");
        if (nbt.method_10545("UnlockPermanently")) unlockPermanentlyOnceOpened = nbt.method_10577("UnlockPermanently");
        if (nbt.method_10545("IsPermanentlyUnlocked")) isPermanentlyUnlocked = nbt.method_10577("IsPermanentlyUnlocked");
    }

    /**
     * Writes all eleven settings every time, using the same keys method_11014 reads; openTicks and
     * lastDenialTime are not stored.
     */
    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10582("Condition", condition.name());
        nbt.method_10582("RequiredTag", requiredTag);
        nbt.method_10582("RequiredItem", requiredItem);
        nbt.method_10582("RequiredQuestId", requiredQuestId);
        nbt.method_10582("RequiredTaskId", requiredTaskId);
        nbt.method_10582("LockedMessage", customLockedMessage);
        nbt.method_10582("AccessGrantedMessage", customAccessGrantedMessage);
        nbt.method_10556("AutoClose", autoClose);
        nbt.method_10569("AutoCloseTicks", autoCloseTicks);
        nbt.method_10556("UnlockPermanently", unlockPermanentlyOnceOpened);
        nbt.method_10556("IsPermanentlyUnlocked", isPermanentlyUnlocked);
    }

    /**
     * Returns the class_2622 packet built by method_38585 from this entity.
     */
    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    /**
     * Returns the compound from method_38244.
     */
    @Override
    public class_2487 method_16887() {
        return this.method_38244();
    }
}
