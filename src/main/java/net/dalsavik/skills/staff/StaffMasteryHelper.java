package net.dalsavik.skills.staff;

import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Helper class for Staff-specific skill interactions.
 */
public class StaffMasteryHelper {

    /**
     * Gets the assigned rank of a Staff skill for the player.
     */
    public static int getRank(class_1657 player, String nodeId) {
        return WeaponMasteryManager.getRank(player, WeaponType.STAFF, nodeId);
    }

    /**
     * Checks if a Staff node is unlocked.
     */
    public static boolean hasNode(class_1657 player, String nodeId) {
        // Any rank above 0 counts as unlocked, so ranked nodes also work as flags.
        return getRank(player, nodeId) > 0;
    }

    /**
     * Gets the selected choice for a branching weapon skill.
     */
    public static int getChoice(class_1657 player, String choiceNodeId) {
        // Missing player or id returns 0 and skips the manager lookup.
        if (player == null || choiceNodeId == null) return 0;
        return WeaponMasteryManager.getChoice(player, WeaponType.STAFF, choiceNodeId);
    }

    /**
     * Checks if a specific option has been selected for a branching weapon skill.
     */
    public static boolean isChoiceSelected(class_1657 player, String choiceNodeId, String optionId) {
        return WeaponSkillTreeData.isWeaponChoiceSelected(player, WeaponType.STAFF, choiceNodeId, optionId);
    }

    /**
     * Checks if player is currently holding a Staff in their main hand.
     */
    public static boolean isStaffEquipped(class_1657 player) {
        // Null returns false, so every caller treats a missing player as having no staff.
        if (player == null) return false;
        // Only the main-hand stack is checked.
        class_1799 main = player.method_6047();
        return WeaponType.fromItemStack(main) == WeaponType.STAFF;
    }
}
