/*
 * Answers Greataxe skill-tree queries by forwarding each one to the shared mastery stores with the
 * weapon type fixed to GREATAXE: ranks and choices come from WeaponMasteryManager, option
 * selection from WeaponSkillTreeData, and isGreataxeEquipped checks whether the stack read by
 * method_6047 resolves to GREATAXE.
 */
package net.dalsavik.skills.greataxe;

import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Helper class for querying Greataxe (Two-Handed Axe) Mastery Tree nodes, ranks, and choices.
 */
public class GreataxeMasteryHelper {

    public static int getRank(class_1657 player, String nodeId) {
        return WeaponMasteryManager.getRank(player, WeaponType.GREATAXE, nodeId);
    }

    public static boolean hasNode(class_1657 player, String nodeId) {
        // Any rank above zero counts as owned, so 0 or a negative rank reads as not learned.
        return getRank(player, nodeId) > 0;
    }

    public static int getChoice(class_1657 player, String choiceNodeId) {
        // Only this query guards null arguments, returning 0 instead of reaching the manager.
        if (player == null || choiceNodeId == null) return 0;
        return WeaponMasteryManager.getChoice(player, WeaponType.GREATAXE, choiceNodeId);
    }

    public static boolean isChoiceSelected(class_1657 player, String choiceNodeId, String optionId) {
        return WeaponSkillTreeData.isWeaponChoiceSelected(player, WeaponType.GREATAXE, choiceNodeId, optionId);
    }

    public static boolean isGreataxeEquipped(class_1657 player) {
        if (player == null) return false;
        class_1799 main = player.method_6047();
        WeaponType wt = WeaponType.fromItemStack(main);
        return wt == WeaponType.GREATAXE;
    }
}
