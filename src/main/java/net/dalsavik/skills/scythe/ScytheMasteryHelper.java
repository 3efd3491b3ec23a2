package net.dalsavik.skills.scythe;

import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Helper methods to query node ranks and choice options within the Scythe Mastery tree.
 */
public class ScytheMasteryHelper {

    /**
     * Checks the rank of a scythe mastery node for a player.
     */
    public static int getRank(class_1657 player, String nodeId) {
        return WeaponMasteryManager.getRank(player, WeaponType.SCYTHE, nodeId);
    }

    /**
     * Checks if a scythe mastery node is unlocked (rank >= 1).
     */
    public static boolean hasNode(class_1657 player, String nodeId) {
        // Any rank above 0 counts, so rank 1 unlocks the full effect wherever this is used instead
        // of getRank.
        return getRank(player, nodeId) > 0;
    }

    /**
     * Gets the selected choice of a player for a given choice node.
     */
    public static int getChoice(class_1657 player, String choiceNodeId) {
        // A null player or node id reads as choice 0.
        if (player == null || choiceNodeId == null) return 0;
        return WeaponMasteryManager.getChoice(player, WeaponType.SCYTHE, choiceNodeId);
    }

    public static boolean isChoiceSelected(class_1657 player, String choiceNodeId, String optionId) {
        return WeaponSkillTreeData.isWeaponChoiceSelected(player, WeaponType.SCYTHE, choiceNodeId, optionId);
    }

    /**
     * Checks if the player is wielding a Scythe.
     */
    public static boolean isScytheEquipped(class_1657 player) {
        if (player == null) return false;
        class_1799 main = player.method_6047();
        // Only the one stack from this call is classified. The null guard above makes onMeleeHit
        // skip a null attacker.
        return WeaponType.fromItemStack(main) == WeaponType.SCYTHE;
    }
}
