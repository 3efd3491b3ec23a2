/*
 * Binds every skill lookup to the SPEAR weapon tree, so polearm code only passes a player and a
 * node id. hasNode treats any rank above zero as learned. The equipment checks read the main hand
 * and accept both SPEAR and HALBERD, while node ranks come from the SPEAR tree for either weapon.
 */
package net.dalsavik.skills.polearm;

import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class PolearmMasteryHelper {

    public static int getRank(class_1657 player, String nodeId) {
        return WeaponMasteryManager.getRank(player, WeaponType.SPEAR, nodeId);
    }

    public static boolean hasNode(class_1657 player, String nodeId) {
        // A rank of zero or below counts as not learned.
        return getRank(player, nodeId) > 0;
    }

    // --- Returns the selected option index of a choice node ---
    public static int getChoice(class_1657 player, String choiceNodeId) {
        // A null player or id gives 0, which looks the same to callers as a real selection of
        // option 0.
        if (player == null || choiceNodeId == null) return 0;
        return WeaponMasteryManager.getChoice(player, WeaponType.SPEAR, choiceNodeId);
    }

    // --- Checks whether a given option is selected for a choice node ---
    public static boolean isChoiceSelected(class_1657 player, String choiceNodeId, String optionId) {
        return WeaponSkillTreeData.isWeaponChoiceSelected(player, WeaponType.SPEAR, choiceNodeId, optionId);
    }

    public static boolean isPolearmEquipped(class_1657 player) {
        if (player == null) return false;
        class_1799 main = player.method_6047();
        WeaponType type = WeaponType.fromItemStack(main);
        return type == WeaponType.SPEAR || type == WeaponType.HALBERD;
    }

    public static boolean isDualWieldingSpearAndShield(class_1657 player) {
        // Reuses the main-hand check, which also covers a null player, then requires a SHIELD in
        // method_6079.
        if (!isPolearmEquipped(player)) return false;
        class_1799 off = player.method_6079();
        return WeaponType.fromItemStack(off) == WeaponType.SHIELD;
    }
}
