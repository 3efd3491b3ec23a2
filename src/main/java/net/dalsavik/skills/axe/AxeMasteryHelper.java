/*
 * Reads a player's battleaxe mastery by passing WeaponType.BATTLEAXE to WeaponMasteryManager and
 * WeaponSkillTreeData. It checks what the player holds by classifying the hand item stacks with
 * WeaponType.fromItemStack.
 */
package net.dalsavik.skills.axe;

import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Utility helper for reading battleaxe mastery rank status, selected choices, and weapon equips.
 */
public class AxeMasteryHelper {
    public static int getRank(class_1657 player, String nodeId) {
        return WeaponMasteryManager.getRank(player, WeaponType.BATTLEAXE, nodeId);
    }

    public static boolean hasNode(class_1657 player, String nodeId) {
        // Any positive rank counts as owning the node, which is why perk code that only calls
        // hasNode ignores how high the rank is.
        return getRank(player, nodeId) > 0;
    }

    public static int getChoice(class_1657 player, String choiceNodeId) {
        // Null arguments return 0 without asking the manager; getRank and isChoiceSelected have no
        // such guard.
        if (player == null || choiceNodeId == null) return 0;
        return WeaponMasteryManager.getChoice(player, WeaponType.BATTLEAXE, choiceNodeId);
    }

    public static boolean isChoiceSelected(class_1657 player, String choiceNodeId, String optionId) {
        return WeaponSkillTreeData.isWeaponChoiceSelected(player, WeaponType.BATTLEAXE, choiceNodeId, optionId);
    }

    public static boolean isAxeEquipped(class_1657 player) {
        if (player == null) return false;
        class_1799 main = player.method_6047();
        WeaponType type = WeaponType.fromItemStack(main);
        return type == WeaponType.BATTLEAXE;
    }

    public static boolean isDualWieldingAxes(class_1657 player) {
        // Both hands must classify as BATTLEAXE: first the main hand through isAxeEquipped, then
        // the item from method_6079.
        if (!isAxeEquipped(player)) return false;
        class_1799 off = player.method_6079();
        WeaponType offType = WeaponType.fromItemStack(off);
        return offType == WeaponType.BATTLEAXE;
    }
}
