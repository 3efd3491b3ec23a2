/*
 * Gives the sword skill code one place to read the player's sword tree ranks and choices from the
 * shared weapon mastery store, and to check which weapon types are held in the main and off hand.
 * Every tree lookup passes WeaponType.SWORD, so node ids are read from the sword tree only.
 */
package net.dalsavik.skills.sword;

import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class SwordMasteryHelper {

    public static int getRank(class_1657 player, String nodeId) {
        return WeaponMasteryManager.getRank(player, WeaponType.SWORD, nodeId);
    }

    public static boolean hasNode(class_1657 player, String nodeId) {
        // A node counts as learned at any rank above zero.
        return getRank(player, nodeId) > 0;
    }

    public static int getChoice(class_1657 player, String choiceNodeId) {
        if (player == null || choiceNodeId == null) {
            // Null input reads as choice 0, the same value that callers compare against for the
            // first option.
            return 0;
        }

        return WeaponMasteryManager.getChoice(player, WeaponType.SWORD, choiceNodeId);
    }


    public static boolean isChoiceSelected(class_1657 player, String choiceNodeId, String optionId) {
        return WeaponSkillTreeData.isWeaponChoiceSelected(
                player,
                WeaponType.SWORD,
                choiceNodeId,
                optionId
        );
    }

    /**
     * Validates if player is wielding a sword in the main hand
     */
    public static boolean isSwordEquipped(class_1657 player) {
        if (player == null) return false;
        class_1799 main = player.method_6047();
        return WeaponType.fromItemStack(main) == WeaponType.SWORD;
    }

    /**
     * Validates if player is wielding swords or daggers in Dual-Wield setup
     */
    public static boolean isDualWieldingSwordsOrDaggers(class_1657 player) {
        // The main hand must hold a sword; a dagger is accepted only in the off hand.
        if (!isSwordEquipped(player)) return false;
        class_1799 off = player.method_6079();
        WeaponType offType = WeaponType.fromItemStack(off);
        return offType == WeaponType.SWORD || offType == WeaponType.DAGGER;
    }
}
