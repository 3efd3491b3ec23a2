/*
 * Reads a player's bow skill-tree state by delegating to the weapon mastery and skill-tree data
 * classes with the weapon type fixed to BOW, and checks whether a bow is held. Ownership of a node
 * is derived from rank, so any rank above zero counts as owned.
 */
package net.dalsavik.skills.bow;

import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class BowMasteryHelper {
    public static int getRank(class_1657 player, String nodeId) {
        return WeaponMasteryManager.getRank(player, WeaponType.BOW, nodeId);
    }

    public static boolean hasNode(class_1657 player, String nodeId) {
        return getRank(player, nodeId) > 0;
    }

    /**
     * Returns 0 for a null player or id instead of delegating.
     */
    public static int getChoice(class_1657 player, String choiceNodeId) {
        if (player == null || choiceNodeId == null) {
            return 0;
        }
        return WeaponMasteryManager.getChoice(player, WeaponType.BOW, choiceNodeId);
    }

    public static boolean isChoiceSelected(class_1657 player, String choiceNodeId, String optionId) {
        return WeaponSkillTreeData.isWeaponChoiceSelected(
            player,
            WeaponType.BOW,
            choiceNodeId,
            optionId
        );
    }

    /**
     * Only the stack from method_6047 is inspected; a bow in the other hand does not count.
     */
    public static boolean isBowEquipped(class_1657 player) {
        if (player == null) {
            return false;
        }
        class_1799 main = player.method_6047();
        return WeaponType.fromItemStack(main) == WeaponType.BOW;
    }
}
