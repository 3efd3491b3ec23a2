package net.dalsavik.quests.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.dalsavik.minimap.config.MinimapConfig;
import net.dalsavik.quests.client.QuestClient;
import net.dalsavik.quests.client.QuestKeyBindings;
import net.dalsavik.quests.client.util.QuestKeybindResolver;
import net.dalsavik.quests.data.Quest;
import net.dalsavik.quests.data.QuestRegistry;
import net.dalsavik.quests.data.QuestTask;
import net.dalsavik.quests.storage.PlayerQuestData;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * In-game Quest HUD Overlay. Renders a compact sci-fi dashboard at the right side
 * of the HUD showing the player's tracked "Pinned" quests and objectives.
 */
public class QuestHudOverlay {
    // Toggles global visibility of the quest HUD panel
    public static boolean visible = true;

    /**
     * Draws the pinned-quest panel each frame. Nothing is drawn when the panel is switched off,
     * when there is no player, world or player data, or when no pinned quest survives filtering.
     */
    public static void render(class_332 context, float tickDelta) {
        if (!visible) return;

        class_310 client = class_310.method_1551();

        // Hide completely on "Hide HUD" / F1 mode
        if (client.field_1724 == null || client.field_1687 == null || client.field_1690.field_1842) {
            return;
        }

        PlayerQuestData data = QuestClient.getClientPlayerData();
        if (data == null) return;

        Set<String> pinned = data.getPinnedQuests();
        if (pinned.isEmpty()) return;

        // Collect the pinned quests the player may see
        List<Quest> activeQuests = new ArrayList<>();
        boolean isCreative = client.field_1724 != null && client.field_1724.method_7337();
        for (String qid : pinned) {
            Quest quest = QuestRegistry.getInstance().getQuest(qid);
            // Pinned ids missing from the registry are skipped, but they stay in the pinned set.
            if (quest != null) {
                // Determine if quest is complete
                boolean questDone = data.isQuestCompleted(quest.getId()) || quest.isCompleted(data);
                
                // Hide if hidden and not done/revealed
                if (!isCreative && quest.isHidden() && !questDone) {
                    // Hidden quests stay off the panel until done, except in creative, where every
                    // found quest shows.
                    continue;
                }
                
                activeQuests.add(quest);
            }
        }

        if (activeQuests.isEmpty()) return;

        int screenWidth = context.method_51421();
        int screenHeight = context.method_51443();
        class_327 tr = client.field_1772;

        // Read minimap settings to place the HUD panel under the minimap
        MinimapConfig miniConfig = null;
        // Any failure reading the minimap config, even an Error, counts as minimap off: the panel
        // goes at y 10 with width 160.
        try {
            miniConfig = MinimapConfig.get();
        } catch (Throwable ignored) {}

        boolean miniEnabled = miniConfig != null && miniConfig.minimapEnabled;
        int miniSize = miniEnabled ? miniConfig.size : 0;
        
        // Leave 22px below the minimap when it is enabled
        int minimapBottom = miniEnabled ? 10 + miniSize + 22 : 10;

        // Alignment Calculations
        int cardW = Math.max(160, miniSize + 4); // Grow with the minimap width
        // With a 200px minimap the card is 204 wide and starts at 10 + 200 + 22 = 232.
        int startX = screenWidth - cardW - 8; // 8px from the right edge
        int startY = minimapBottom;

        // ── Height Safety & Dynamic Measurement Loop ──
        int maxAvailableH = screenHeight - startY - 20; // Leave 20px margin at bottom
        List<Quest> questsToRender = new ArrayList<>();
        int measuredH = 15; // Header (4) + Divider (7) + initial padding (4)

        // The heights added here must follow the drawing loop below, or the background will not
        // fit its text.
        for (int i = 0; i < activeQuests.size(); i++) {
            Quest q = activeQuests.get(i);
            int itemH = (i > 0 ? 5 : 0) + 17; // separator + entry header (17)

            boolean questDone = data.isQuestCompleted(q.getId()) || q.isCompleted(data);
            if (questDone) {
                itemH += 8; // 1 row of completion text
            } else {
                // A pending quest with three tasks, not first in the list, takes 5 + 17 + 3*11 =
                // 55px.
                itemH += q.getTasks().size() * 11; // (6 px header + 5 px progress bar bottom)
            }

            // The 12 keeps room for the overflow line. The first quest is always kept, even when
            // it alone is taller than the space, so the panel can run past the bottom.
            if (measuredH + itemH + 12 > maxAvailableH && !questsToRender.isEmpty()) {
                break; // Truncate list and show "+ X more" overflow notice!
            }
            measuredH += itemH;
            questsToRender.add(q);
        }

        boolean hasOverflow = questsToRender.size() < activeQuests.size();
        if (hasOverflow) {
            measuredH += 10; // Space for the overflow indicator
        }
        measuredH += 4; // Bottom margin padding

        // Draw sci-fi panel background
        SciFiRenderUtils.drawSciFiPanel(context, startX, startY, cardW, measuredH, 0xCC0B1318, 0x88455A64, 0xFF00E5FF);

        // Title Header (Compact Scale 0.5x)
        String trackerTitle = "✦ OBJECTIVES (" + activeQuests.size() + ")";
        // The count covers all visible pinned quests, including those cut off below.
        drawScaledText(context, tr, trackerTitle, startX + 6, startY + 4, 0xFF00E5FF, false);

        // Accent Divider
        context.method_25294(startX + 4, startY + 12, startX + cardW - 4, startY + 13, 0x3300E5FF);

        int curY = startY + 16;

        for (int i = 0; i < questsToRender.size(); i++) {
            Quest quest = questsToRender.get(i);
            String qid = quest.getId();
            boolean questDone = data.isQuestCompleted(qid) || quest.isCompleted(data);
            boolean rewardClaimed = data.isRewardClaimed(qid);

            // Render soft separator between sections (if not the first one)
            if (i > 0) {
                context.method_25294(startX + 8, curY, startX + cardW - 8, curY + 1, 0x2200E5FF);
                curY += 4;
            }

            // Render Quest Icon
            if (!quest.getIcon().method_7960()) {
                context.method_51427(quest.getIcon(), startX + 4, curY);
            }

            // Title of the quest
            int titleCol = questDone ? 0xFF69F0AE : 0xFFFFAB00;
            String resolvedTitle = QuestKeybindResolver.resolve(quest.getTitle());
            int textStartX = quest.getIcon().method_7960() ? startX + 6 : startX + 23;
            
            // Calculate available width dynamically to clip and prevent overlapping the right edge!
            int maxTitleVisualW = cardW - (textStartX - startX) - 6;
            // Text is drawn at half scale, so the unscaled limit is twice the visual width. With
            // an icon on a 160px card that is 160 - 23 - 6 = 131 visual, or 262 unscaled.
            String trimmedTitle = tr.method_27523(resolvedTitle, maxTitleVisualW * 2);

            drawScaledText(context, tr, trimmedTitle, textStartX, curY + 1, titleCol, true);

            // Display subtitle and difficulty descriptor
            String sub = !quest.getSubtitle().isEmpty() ? QuestKeybindResolver.resolve(quest.getSubtitle()) : quest.getDifficulty().getLabel() + " Exped.";
            String trimmedSub = tr.method_27523(sub, maxTitleVisualW * 2);
            drawScaledText(context, tr, trimmedSub, textStartX, curY + 8, 0xFF90A4AE, false);

            curY += 17;

            // Render objectives progress row
            if (questDone) {
                // Completed objectives, check if manual claim is required
                if (rewardClaimed) {
                    drawScaledText(context, tr, "✔ Objectives Complete", startX + 8, curY, 0xFF90A4AE, false);
                } else {
                    String codexKey = QuestKeybindResolver.getKeyName(QuestKeyBindings.OPEN_CODEX_KEY, "J");
                    drawScaledText(context, tr, "★ Claim in Codex [" + codexKey + "]", startX + 8, curY, 0xFFFFD700, true);
                }
                curY += 8;
            } else {
                for (QuestTask task : quest.getTasks()) {
                    int prog = data.getTaskProgress(qid, task.getId());
                    int target = task.getTargetAmount();
                    // A target of 0 counts as done at any progress of 0 or more.
                    boolean taskDone = prog >= target;

                    String resolvedDesc = QuestKeybindResolver.resolve(task.getDescription());
                    String bullet = taskDone ? "✔ " : "» ";
                    int descColor = taskDone ? 0xFF69F0AE : 0xFFFFFFFF;

                    // Shown progress is capped at the target, so 12 of 10 reads 10/10.
                    String countStr = Math.min(prog, target) + "/" + target;
                    int countVisualW = getScaledTextWidth(tr, countStr);
                    
                    // Clip objective text dynamically to prevent ANY overlapping with the right side!
                    int maxDescVisualW = cardW - 14 - countVisualW - 6;
                    // The 14 is the 8px left inset plus 6px. Subtracting the count's width and
                    // another 6 stops the text short of the right-aligned number.
                    String trimmedDesc = tr.method_27523(bullet + resolvedDesc, maxDescVisualW * 2);

                    drawScaledText(context, tr, trimmedDesc, startX + 8, curY, descColor, false);

                    // 0.5x Tiny Compressed right aligned progress string
                    drawScaledText(context, tr, countStr, startX + cardW - countVisualW - 6, curY, taskDone ? 0xFF69F0AE : 0xFF80D8FF, false);

                    curY += 6;

                    // Cyber progress bar
                    float progressRatio = (float) Math.min(prog, target) / Math.max(1, target);
                    SciFiRenderUtils.drawProgressBar(context, startX + 8, curY, cardW - 16, 2, progressRatio, taskDone ? 0xFF69F0AE : 0xFF00E5FF, 0x66000000);

                    curY += 5;
                }
            }
        }

        // Render overflow indicator
        if (hasOverflow) {
            int more = activeQuests.size() - questsToRender.size();
            String codexKey = QuestKeybindResolver.getKeyName(QuestKeyBindings.OPEN_CODEX_KEY, "J");
            drawScaledText(context, tr, "§8+ " + more + " more in Codex [" + codexKey + "]", startX + 8, curY, 0xFF80D8FF, false);
        }
    }

    /**
     * Moves to (x, y) before halving the scale, so x and y stay screen coordinates while the
     * glyphs come out half size. The surrounding calls keep the transform from reaching later
     * drawing.
     */
    private static void drawScaledText(class_332 context, class_327 tr, String text, int x, int y, int color, boolean shadow) {
        context.method_51448().method_22903();
        context.method_51448().method_46416((float) x, (float) y, 0.0F);
        context.method_51448().method_22905(0.5F, 0.5F, 1.0F);
        context.method_51433(tr, text, 0, 0, color, shadow);
        context.method_51448().method_22909();
    }

    private static int getScaledTextWidth(class_327 tr, String text) {
        // Half the unscaled width, rounded: a 31-wide string measures 16.
        return Math.round(tr.method_1727(text) * 0.5F);
    }
}
