/*
 * Initializes CosmicStatsManager and the network receivers, then plugs skill-tree rules into
 * WeaponMasteryManager, GearMasteryManager and ProfessionMasteryManager as callbacks. All three
 * managers get the same two validators. These look nodes up only in WeaponSkillTreeData and ignore
 * the weapon type, archetype or profession id passed to them. A respawn hook reapplies stat
 * modifiers to the new player object.
 */
package net.dalsavik.cosmicattributes;

import java.util.List;
import java.util.Map;

import net.dalsavik.core.gear.GearMasteryManager;
import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.profession.ProfessionMasteryManager;
import net.dalsavik.cosmicattributes.attribute.CosmicStatsManager;
import net.dalsavik.cosmicattributes.network.CosmicNetwork;
import net.dalsavik.skills.data.SkillNode;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdventureAttributesMod implements ModInitializer {
    public static final String MOD_ID = "dalsavik_attributes";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Cosmic Attributes Mod (Minecraft 1.20.1 Fabric)...");

        // 1. Initialize Cosmic stats manager
        CosmicStatsManager.initialize();

        // 2. Register server receivers for Cosmic Attribute packets
        CosmicNetwork.initializeServerReceivers();

        // 3. Provide max ranks from skill tree data
        WeaponMasteryManager.setMaxRankProvider(nodeId -> {
            SkillNode node = WeaponSkillTreeData.getNode(nodeId);
            // An unknown node id gets a max rank of 1.
            return node != null ? node.maxRank : 1;
        });

        // 4. Register validation checks for WeaponMasteryManager (tier gates, capstone, and prerequisites)
        WeaponMasteryManager.setAllocationValidator((player, weaponType, nodeId, allocatedRanks) -> {
            return validateNodeAllocation(player, nodeId, allocatedRanks);
        });
        WeaponMasteryManager.setRefundValidator((player, weaponType, nodeId, allocatedRanks) -> {
            return validateNodeRefund(nodeId, allocatedRanks);
        });

        // 4b. Register validation checks for GearMasteryManager (tier gates, capstone, and prerequisites)
        GearMasteryManager.setAllocationValidator((player, archetype, nodeId, allocatedRanks) -> {
            return validateNodeAllocation(player, nodeId, allocatedRanks);
        });
        GearMasteryManager.setRefundValidator((player, archetype, nodeId, allocatedRanks) -> {
            return validateNodeRefund(nodeId, allocatedRanks);
        });

        // 4c. Register validation checks for ProfessionMasteryManager (tier gates, capstone, and prerequisites)
        ProfessionMasteryManager.setAllocationValidator((player, profId, nodeId, allocatedRanks) -> {
            return validateNodeAllocation(player, nodeId, allocatedRanks);
        });
        ProfessionMasteryManager.setRefundValidator((player, profId, nodeId, allocatedRanks) -> {
            return validateNodeRefund(nodeId, allocatedRanks);
        });

        // 5. Re-apply dynamic modifiers upon respawns
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            CosmicStatsManager.reapplyModifiers(newPlayer);
        });

        LOGGER.info("Cosmic Attributes Mod initialized successfully!");
    }

    /**
     * Runs three checks in order: capstone exclusivity, the tier point gate, then prerequisites.
     * The first failure returns false, and only the capstone failure sends the player a message.
     * An unknown node id is always rejected.
     */
    private static boolean validateNodeAllocation(class_1657 player, String nodeId, Map<String, Integer> allocatedRanks) {
        SkillNode node = WeaponSkillTreeData.getNode(nodeId);
        if (node == null) return false;

        // 1. Only one ultimate (tier 5+) keystone may be allocated per group
        if (node.nodeType == SkillNode.NodeType.KEYSTONE && node.tier >= 5) {
            // The capstone scan covers getAllNodesForGroup for the node's group, while the tier
            // gate below counts only getNodes for its groupId and treeFocus.
            for (SkillNode other : WeaponSkillTreeData.getAllNodesForGroup(node.groupId)) {
                if (other == node) continue;
                if (other.nodeType == SkillNode.NodeType.KEYSTONE && other.tier >= 5) {
                    int otherRank = allocatedRanks.getOrDefault(other.id, 0);
                    if (otherRank > 0) {
                        if (player != null) {
                            player.method_7353(class_2561.method_43470("\u2726 You may only choose 1 Ultimate Capstone per tree! Refund your active Capstone first.").method_27692(class_124.field_1061), true);
                        }
                        return false;
                    }
                }
            }
        }

        // 2. Tier points gate: 3 pts for tier 2, 6 pts for tier 3, 9 pts for tier 4, etc.
        if (node.tier > 1) {
            int pointsInTree = 0;
            for (SkillNode n : WeaponSkillTreeData.getNodes(node.groupId, node.treeFocus)) {
                pointsInTree += allocatedRanks.getOrDefault(n.id, 0);
            }
            // For example, a tier 3 node needs (3-1)*3 = 6 ranks already spent in that tree, and
            // the sum includes this node's own current ranks.
            int requiredInTree = (node.tier - 1) * 3;
            if (pointsInTree < requiredInTree) return false;
        }

        // 3. Prerequisite check: At least one parent must be allocated
        if (!node.prerequisites.isEmpty()) {
            boolean hasParent = false;
            for (String pid : node.prerequisites) {
                if (allocatedRanks.getOrDefault(pid, 0) > 0) {
                    hasParent = true;
                    break;
                }
            }
            if (!hasParent) return false;
        }

        return true;
    }

    /**
     * Allows removing one rank from nodeId only if every other allocated node in the same tree
     * stays valid. An unknown id is allowed (true), while an unallocated node is refused.
     */
    private static boolean validateNodeRefund(String nodeId, Map<String, Integer> allocatedRanks) {
        SkillNode node = WeaponSkillTreeData.getNode(nodeId);
        if (node == null) return true;

        int currentRank = allocatedRanks.getOrDefault(node.id, 0);
        if (currentRank <= 0) return false;

        List<SkillNode> treeNodes = WeaponSkillTreeData.getNodes(node.groupId, node.treeFocus);

        for (SkillNode other : treeNodes) {
            int otherRank = allocatedRanks.getOrDefault(other.id, 0);
            if (otherRank > 0) {
                // Check alternate parent prereq requirement
                if (currentRank == 1) {
                    if (other.prerequisites.contains(node.id)) {
                        boolean hasAlt = false;
                        for (String altId : other.prerequisites) {
                            if (!altId.equals(node.id) && allocatedRanks.getOrDefault(altId, 0) > 0) {
                                hasAlt = true;
                                break;
                            }
                        }
                        if (!hasAlt) return false; // Only parent of an active allocated child
                    }
                }

                // Check tier points requirement for allocated nodes in higher tiers
                if (other.tier > node.tier) {
                    int pointsBelowOther = 0;
                    for (SkillNode n : treeNodes) {
                        if (n.tier < other.tier) {
                            pointsBelowOther += allocatedRanks.getOrDefault(n.id, 0);
                        }
                    }
                    int requiredBelowOther = (other.tier - 1) * 3;
                    if (pointsBelowOther - 1 < requiredBelowOther) {
                        return false; // Cannot leave nodes in higher tiers orphaned
                    }
                }
            }
        }

        return true;
    }

    /**
     * Builds a class_2960 namespaced under MOD_ID.
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
