/*
 * Routes rank, node and choice lookups to WeaponMasteryManager and WeaponSkillTreeData with the
 * weapon type fixed to SCEPTER, and sorts held stacks through WeaponType.fromItemStack. hasNode is
 * built on getRank, and isDualWieldingScepter is built on isScepterEquipped.
 */
package net.dalsavik.skills.scepter;

import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class ScepterMasteryHelper {

    public static int getRank(class_1657 player, String nodeId) {
        return WeaponMasteryManager.getRank(player, WeaponType.SCEPTER, nodeId);
    }

    public static boolean hasNode(class_1657 player, String nodeId) {
        // A node counts as owned at rank 1 or above, so a rank of zero reads as absent.
        return getRank(player, nodeId) > 0;
    }

    public static int getChoice(class_1657 player, String choiceNodeId) {
        // A null player or id yields 0 without asking the manager, while getRank and
        // isChoiceSelected pass nulls straight on.
        if (player == null || choiceNodeId == null) return 0;
        return WeaponMasteryManager.getChoice(player, WeaponType.SCEPTER, choiceNodeId);
    }

    public static boolean isChoiceSelected(class_1657 player, String choiceNodeId, String optionId) {
        return WeaponSkillTreeData.isWeaponChoiceSelected(player, WeaponType.SCEPTER, choiceNodeId, optionId);
    }

    public static boolean isScepterEquipped(class_1657 player) {
        if (player == null) return false;
        class_1799 main = player.method_6047();
        WeaponType type = WeaponType.fromItemStack(main);
        // WAND also counts, so wand holders pass the scepter gate in
        // ScepterCombatEvents.onScepterHit.
        return type == WeaponType.SCEPTER || type == WeaponType.WAND;
    }

    public static boolean isDualWieldingScepter(class_1657 player) {
        if (!isScepterEquipped(player)) return false;
        class_1799 off = player.method_6079();
        WeaponType offType = WeaponType.fromItemStack(off);
        // The main hand must already pass isScepterEquipped, which also returns false for a null
        // player, before the off hand is checked for SCEPTER, WAND, SWORD or DAGGER.
        return offType == WeaponType.SCEPTER || offType == WeaponType.WAND || offType == WeaponType.SWORD || offType == WeaponType.DAGGER;
    }
}
