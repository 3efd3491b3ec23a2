/*
 * Routes gauntlet mastery queries to WeaponMasteryManager and WeaponSkillTreeData with the weapon
 * type fixed to GAUNTLET, and checks held stacks for gauntlets.
 */
package net.dalsavik.skills.gauntlet;

import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.skills.data.WeaponSkillTreeData;

public class GauntletMasteryHelper {
    public static int getRank(net.minecraft.class_1657 player, String nodeId) {
        return WeaponMasteryManager.getRank(player, net.dalsavik.core.gear.WeaponType.GAUNTLET, nodeId);
    }

    public static boolean hasNode(net.minecraft.class_1657 player, String nodeId) {
        // A node counts as owned at rank 1 or above; any rank of 0 or below means not owned.
        return getRank(player, nodeId) > 0;
    }

    public static int getChoice(net.minecraft.class_1657 player, String choiceNodeId) {
        // A null player or node id yields 0 without calling the manager; getRank and
        // isChoiceSelected pass their arguments straight through.
        if (player == null || choiceNodeId == null) return 0;
        return WeaponMasteryManager.getChoice(player, net.dalsavik.core.gear.WeaponType.GAUNTLET, choiceNodeId);
    }

    public static boolean isChoiceSelected(net.minecraft.class_1657 player, String choiceNodeId, String optionId) {
        return WeaponSkillTreeData.isWeaponChoiceSelected(player, net.dalsavik.core.gear.WeaponType.GAUNTLET, choiceNodeId, optionId);
    }

    public static boolean isGauntletEquipped(net.minecraft.class_1657 player) {
        if (player == null) return false;
        // Only the stack from method_6047 is checked, so a gauntlet held only in the other hand
        // gives false.
        net.minecraft.class_1799 main = player.method_6047();
        net.dalsavik.core.gear.WeaponType type = net.dalsavik.core.gear.WeaponType.fromItemStack(main);
        return type == net.dalsavik.core.gear.WeaponType.GAUNTLET;
    }

    public static boolean isDualWieldingGauntlets(net.minecraft.class_1657 player) {
        // Runs the isGauntletEquipped check first, so a null player returns false, and then the
        // method_6079 stack must also map to GAUNTLET.
        if (!isGauntletEquipped(player)) return false;
        net.minecraft.class_1799 off = player.method_6079();
        return net.dalsavik.core.gear.WeaponType.fromItemStack(off) == net.dalsavik.core.gear.WeaponType.GAUNTLET;
    }
}
