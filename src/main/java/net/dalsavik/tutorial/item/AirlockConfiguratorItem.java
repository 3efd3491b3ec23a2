/*
 * Provides a held tool that works on door blocks that have a TutorialDoorBlockEntity. When the
 * player's method_5715 check is true, per the inline comment the shift case, it cycles the door's
 * condition; otherwise it prints a chat report of the door's settings. Using the tool away from a
 * door prints a list of /airlock command lines. SecurityAirlockDoorBlock.getEntity decides whether
 * a block counts as a door: a null result lets the click fall through to field_5811. Messages and
 * cycling run only when world.field_9236 is false, and the returned result is built from that same
 * flag.
 */
package net.dalsavik.tutorial.item;

import java.util.List;

import net.dalsavik.quests.data.Quest;
import net.dalsavik.tutorial.block.DoorCondition;
import net.dalsavik.tutorial.block.SecurityAirlockDoorBlock;
import net.dalsavik.tutorial.block.entity.TutorialDoorBlockEntity;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class AirlockConfiguratorItem extends class_1792 {

    public AirlockConfiguratorItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1657 player = context.method_8036();
        // Every later branch either messages this player or configures the door from them, so a
        // click with no player returns field_5811 before anything is read.
        if (player == null) return class_1269.field_5811;

        class_2680 state = world.method_8320(pos);
        // getEntity reuses the state already read at pos. A null result skips the whole door
        // branch, and the method ends with field_5811.
        TutorialDoorBlockEntity entity = SecurityAirlockDoorBlock.getEntity(world, pos, state);

        if (entity != null) {
            // All chat, sound and configuration work sits inside this check. When field_9236 is
            // true the method only returns, but both cases return the same method_29236 result for
            // the flag.
            if (!world.field_9236) {
                if (player.method_5715()) {
                    // Shift-right-click cycles condition configuration
                    entity.cycleOrConfigure(player);
                } else {
                    // Print diagnostics in chat
                    world.method_8396(null, pos, class_3417.field_23116, class_3419.field_15248, 0.7f, 1.8f);
                    // The report always shows the same lines in this order: a bar, the position,
                    // the condition three ways (display name, constant name and description), the
                    // tag, the optional quest lines, the timers and flags, the denial text, a hint
                    // and a closing bar.
                    player.method_7353(class_2561.method_43470("§6========================================"), false);
                    player.method_7353(class_2561.method_43470("§6✦ [Airlock Diagnostics: " + pos.method_23854() + "]"), false);
                    player.method_7353(class_2561.method_43470("§7Condition: §e" + entity.getCondition().getDisplayName()), false);
                    player.method_7353(class_2561.method_43470("§7Type: §b" + entity.getCondition().name() + " §8(" + entity.getCondition().getDescription() + ")"), false);
                    player.method_7353(class_2561.method_43470("§7Required Tag: §f" + entity.getRequiredTag()), false);

                    // Quest lines appear only for the three quest-based conditions. A quest id
                    // stored on a door in any other mode is not shown.
                    if (entity.getCondition() == DoorCondition.QUEST_COMPLETED || entity.getCondition() == DoorCondition.QUEST_ACTIVE || entity.getCondition() == DoorCondition.QUEST_TASK) {
                        Quest q = entity.resolveQuest(entity.getRequiredQuestId());
                        // If resolveQuest returns null, the raw id doubles as the title, so an
                        // unknown id "intro" prints as "intro ('intro')".
                        String title = q != null ? q.getTitle() : entity.getRequiredQuestId();
                        player.method_7353(class_2561.method_43470("§7Required Quest: §e" + entity.getRequiredQuestId() + " §8('" + title + "')"), false);
                        // The task line appears only for a non-empty task id. isEmpty is called
                        // directly, so getRequiredTaskId must not return null here.
                        if (!entity.getRequiredTaskId().isEmpty()) {
                            player.method_7353(class_2561.method_43470("§7Required Task: §b" + entity.getRequiredTaskId()), false);
                        }
                    }

                    // The auto-close time is shown in whole seconds by integer division by 20. For
                    // example, 100 ticks prints "5s" and 30 ticks prints "1s", because the
                    // remainder is dropped.
                    player.method_7353(class_2561.method_43470("§7Auto-Close: " + (entity.isAutoClose() ? "§aON (" + (entity.getAutoCloseTicks() / 20) + "s)" : "§cOFF") + " §8| §7Unlock Once: " + (entity.isUnlockPermanentlyOnceOpened() ? "§aYES" : "§cNO")), false);
                    player.method_7353(class_2561.method_43470("§7Permanently Unlocked: " + (entity.isPermanentlyUnlocked() ? "§aYES" : "§cNO")), false);
                    player.method_7353(class_2561.method_43470("§7Denied Alert: §c" + entity.getDeniedMessage()), false);
                    player.method_7353(class_2561.method_43470("§8[Shift + Right-Click to cycle condition, or use /airlock quest <questId>]"), false);
                    player.method_7353(class_2561.method_43470("§6========================================"), false);
                }
            }
            return class_1269.method_29236(world.field_9236);
        }
        return class_1269.field_5811;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The help text is sent only when field_9236 is false. It lists command syntax only and
        // changes nothing.
        if (!world.field_9236) {
            user.method_7353(class_2561.method_43470("§6✦ [Airlock Builder Terminal Help]"), false);
            user.method_7353(class_2561.method_43470("§7• §e/airlock info §8- inspects targeted door diagnostics"), false);
            user.method_7353(class_2561.method_43470("§7• §e/airlock test §8- tests current player clearance on targeted door"), false);
            user.method_7353(class_2561.method_43470("§7• §e/airlock quest <questId> [taskId] §8- bind clearance to quest completion"), false);
            user.method_7353(class_2561.method_43470("§7• §e/airlock set <condition> §8- set condition mode"), false);
            user.method_7353(class_2561.method_43470("§7• §e/airlock tag <tagName> §8- set custom quest/script tag"), false);
            user.method_7353(class_2561.method_43470("§7• §e/airlock item <itemId> §8- set required keycard/item"), false);
            user.method_7353(class_2561.method_43470("§7• §e/airlock message <text> §8- set custom denial message"), false);
            user.method_7353(class_2561.method_43470("§7• §e/airlock reset [player] §8- resets tutorial progress to re-test"), false);
            user.method_7353(class_2561.method_43470("§7• §e/airlock setspawn §8- sets world & player spawn to your position"), false);
        }
        // method_22427 wraps the stack that method_5998 returns for the used hand, so the held
        // item comes back unchanged.
        return class_1271.method_22427(user.method_5998(hand));
    }

    /**
     * The tooltip lines are fixed and appended in order. They read neither the stack nor the
     * world, so a null world is never touched.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("§6Security Clearance Diagnostics & Config Tool"));
        tooltip.add(class_2561.method_43470("§7• Right-click door: View status & parameters"));
        tooltip.add(class_2561.method_43470("§7• Shift + Right-click door: Cycle clearance condition"));
        tooltip.add(class_2561.method_43470("§8Use /airlock command for full terminal configuration."));
    }
}
