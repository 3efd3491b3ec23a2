/*
 * Sword-only facade that forwards every call to WeaponSkillTreeData. Methods that take a weapon
 * type pass SWORD; node-level operations such as allocate, refund and the choice setters pass the
 * node through unchanged.
 */
package net.dalsavik.skills.data;

import java.util.Collection;

public class SwordSkillTreeData {
    /**
     * Synchronized on this class, so concurrent callers of this wrapper wait here before reaching
     * the shared initializer.
     */
    public static synchronized void ensureInitialized() {
        WeaponSkillTreeData.ensureInitialized();
    }

    public static Collection<SkillNode> getAllNodes() {
        return WeaponSkillTreeData.getAllNodesForWeapon(SkillNode.WeaponType.SWORD);
    }

    /**
     * The call passes no weapon type, so a lookup can return a node from any weapon's tree, not
     * only the sword tree.
     */
    public static SkillNode getNode(String id) {
        return WeaponSkillTreeData.getNode(id);
    }

    public static int getAvailablePoints() {
        return WeaponSkillTreeData.getAvailablePoints(SkillNode.WeaponType.SWORD);
    }

    public static int getTotalAllocatedPoints() {
        return WeaponSkillTreeData.getTotalAllocatedPoints(SkillNode.WeaponType.SWORD);
    }

    public static void setAvailablePoints(int pts) {
        WeaponSkillTreeData.setAvailablePoints(SkillNode.WeaponType.SWORD, pts);
    }

    public static void addTestPoints(int amount) {
        WeaponSkillTreeData.addTestPoints(SkillNode.WeaponType.SWORD, amount);
    }

    public static void resetAll() {
        WeaponSkillTreeData.resetWeapon(SkillNode.WeaponType.SWORD);
    }

    public static boolean canAllocate(SkillNode node) {
        return WeaponSkillTreeData.canAllocate(node);
    }

    public static boolean canRefund(SkillNode node) {
        return WeaponSkillTreeData.canRefund(node);
    }

    public static void allocate(SkillNode node) {
        WeaponSkillTreeData.allocate(node);
    }

    public static void refund(SkillNode node) {
        WeaponSkillTreeData.refund(node);
    }

    public static void setChoice(SkillNode node, int choiceIndex) {
        WeaponSkillTreeData.setChoice(node, choiceIndex);
    }

    public static void toggleChoice(SkillNode node) {
        WeaponSkillTreeData.toggleChoice(node);
    }
}
