/*
 * Wraps mastery and skill-tree lookups with the weapon type fixed to CROSSBOW. hasNode counts any
 * rank above zero as unlocked, and getChoice returns 0 for a null player or node id.
 */
package net.dalsavik.skills.crossbow;

import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * CROSSBOW MASTERY — Shared lookup utilities.
 */
public class CrossbowMasteryHelper {

    public static int getRank(class_1657 player, String nodeId) {
        return WeaponMasteryManager.getRank(player, WeaponType.CROSSBOW, nodeId);
    }

    public static boolean hasNode(class_1657 player, String nodeId) {
        return getRank(player, nodeId) > 0;
    }

    public static int getChoice(class_1657 player, String choiceNodeId) {
        if (player == null || choiceNodeId == null) return 0;
        return WeaponMasteryManager.getChoice(player, WeaponType.CROSSBOW, choiceNodeId);
    }

    public static boolean isChoiceSelected(class_1657 player, String choiceNodeId, String optionId) {
        return WeaponSkillTreeData.isWeaponChoiceSelected(player, WeaponType.CROSSBOW, choiceNodeId, optionId);
    }

    /**
     * Only the main-hand stack is checked, so a crossbow held only in the offhand returns false.
     */
    public static boolean isCrossbowEquipped(class_1657 player) {
        if (player == null) return false;
        class_1799 main = player.method_6047();
        return WeaponType.fromItemStack(main) == WeaponType.CROSSBOW;
    }
}
