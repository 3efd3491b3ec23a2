package net.dalsavik.skills.dagger;

import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Helper class for querying Dagger Mastery unlock states and ranks.
 */
public class DaggerMasteryHelper {

    /**
     * All lookups are scoped to WeaponType.DAGGER.
     */
    public static int getRank(class_1657 player, String nodeId) {
        return WeaponMasteryManager.getRank(player, WeaponType.DAGGER, nodeId);
    }

    /**
     * Any rank above zero counts as owning the node.
     */
    public static boolean hasNode(class_1657 player, String nodeId) {
        return getRank(player, nodeId) > 0;
    }

    /**
     * Unlike the other lookups, a null player or id returns 0 here instead of being passed on.
     */
    public static int getChoice(class_1657 player, String choiceNodeId) {
        if (player == null || choiceNodeId == null) return 0;
        return WeaponMasteryManager.getChoice(player, WeaponType.DAGGER, choiceNodeId);
    }

    /**
     * Reads choices through WeaponSkillTreeData, not through WeaponMasteryManager as getChoice
     * does.
     */
    public static boolean isChoiceSelected(class_1657 player, String choiceNodeId, String optionId) {
        return WeaponSkillTreeData.isWeaponChoiceSelected(player, WeaponType.DAGGER, choiceNodeId, optionId);
    }

    /**
     * Checks if the player is wielding a Dagger in the main hand.
     */
    public static boolean isDaggerEquipped(class_1657 player) {
        if (player == null) return false;
        class_1799 main = player.method_6047();
        // Only the main hand is checked. A dagger held only in the off hand does not count.
        return WeaponType.fromItemStack(main) == WeaponType.DAGGER;
    }

    /**
     * Checks if the player is dual-wielding Daggers (both slots are Daggers).
     */
    public static boolean isDualWieldingDaggers(class_1657 player) {
        // The main hand is checked first, so an off-hand dagger alone returns false.
        if (!isDaggerEquipped(player)) return false;
        class_1799 off = player.method_6079();
        return WeaponType.fromItemStack(off) == WeaponType.DAGGER;
    }
}
