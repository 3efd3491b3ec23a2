/*
 * Thin lookups into the warhammer skill tree: every rank and choice query is routed to the tree
 * with WeaponType.WARHAMMER, and a node counts as owned when its rank is above 0.
 */
package net.dalsavik.skills.hammer;

import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class HammerMasteryHelper {

    public static int getRank(class_1657 player, String nodeId) {
        return WeaponMasteryManager.getRank(player, WeaponType.WARHAMMER, nodeId);
    }

    public static boolean hasNode(class_1657 player, String nodeId) {
        return getRank(player, nodeId) > 0;
    }

    public static int getChoice(class_1657 player, String choiceNodeId) {
        // Only getChoice guards against nulls here, answering 0.
        if (player == null || choiceNodeId == null) return 0;
        return WeaponMasteryManager.getChoice(player, WeaponType.WARHAMMER, choiceNodeId);
    }

    public static boolean isChoiceSelected(class_1657 player, String choiceNodeId, String optionId) {
        return net.dalsavik.skills.data.WeaponSkillTreeData.isWeaponChoiceSelected(player, WeaponType.WARHAMMER, choiceNodeId, optionId);
    }

    public static boolean isHammerEquipped(class_1657 player) {
        if (player == null) return false;
        class_1799 main = player.method_6047();
        WeaponType wt = WeaponType.fromItemStack(main);
        // Accepts WARHAMMER or MACE in the main hand, yet ranks are always read from the WARHAMMER
        // tree, so a mace uses the same nodes.
        return wt == WeaponType.WARHAMMER || wt == WeaponType.MACE;
    }
}
