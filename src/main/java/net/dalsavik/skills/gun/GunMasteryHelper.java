/*
 * Gun counterpart of the greataxe query helper. Ranks and choices come from WeaponMasteryManager
 * and option selection from WeaponSkillTreeData, each with the type fixed to GUN. isGunEquipped is
 * the gate GunCombatEvents and GunSkillsInitializer check before any perk runs.
 */
package net.dalsavik.skills.gun;

import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Helper class for querying Gun (Revolver) Mastery Tree nodes, ranks, and choices.
 */
public class GunMasteryHelper {

    public static int getRank(class_1657 player, String nodeId) {
        return WeaponMasteryManager.getRank(player, WeaponType.GUN, nodeId);
    }

    public static boolean hasNode(class_1657 player, String nodeId) {
        // Any rank above zero counts as owned; 0 or negative reads as not learned.
        return getRank(player, nodeId) > 0;
    }

    public static int getChoice(class_1657 player, String choiceNodeId) {
        // Only this query guards null arguments, returning 0 without reaching the manager.
        if (player == null || choiceNodeId == null) return 0;
        return WeaponMasteryManager.getChoice(player, WeaponType.GUN, choiceNodeId);
    }

    public static boolean isChoiceSelected(class_1657 player, String choiceNodeId, String optionId) {
        return WeaponSkillTreeData.isWeaponChoiceSelected(player, WeaponType.GUN, choiceNodeId, optionId);
    }

    public static boolean isGunEquipped(class_1657 player) {
        if (player == null) return false;
        class_1799 main = player.method_6047();
        return WeaponType.fromItemStack(main) == WeaponType.GUN;
    }
}
