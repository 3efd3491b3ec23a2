/*
 * Tracks one player's atlas progress: spendable points, allocated node ids and completed objective
 * ids. Points come in through grantObjective and addPoints. allocate spends one point per node
 * after canAllocate checks the node against AtlasTreeRegistry, and reset returns those points. The
 * passive getters turn allocated ids into fixed bonus numbers without stacking, and reach the sets
 * only through the synchronized hasNode. writeToNbt and readFromNbt move all three fields to and
 * from an NBT compound.
 */
package net.dalsavik.maps.atlas;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;

public class PlayerAtlasState {
    private int unallocatedPoints = 0;
    private final Set<String> allocatedNodes = new HashSet<>();
    private final Set<String> completedObjectives = new HashSet<>();

    public PlayerAtlasState() {
        // Automatically include root node as locked base
        allocatedNodes.add("root");
    }

    public synchronized int getUnallocatedPoints() {
        return unallocatedPoints;
    }

    /**
     * Returns a read-only view backed by the live set, so later allocations show through it; it is
     * not a snapshot.
     */
    public synchronized Set<String> getAllocatedNodes() {
        return Collections.unmodifiableSet(allocatedNodes);
    }

    public synchronized Set<String> getCompletedObjectives() {
        return Collections.unmodifiableSet(completedObjectives);
    }

    public synchronized boolean hasNode(String id) {
        return allocatedNodes.contains(id);
    }

    /**
     * Checks run in a fixed order: already allocated, no points left, unknown id, then
     * connectivity. A node that lists two prerequisites needs only one of them, and a node with no
     * prerequisites can never pass.
     */
    public synchronized boolean canAllocate(String id) {
        if (allocatedNodes.contains(id)) {
            return false;
        }
        if (unallocatedPoints <= 0) {
            return false;
        }
        AtlasNodeDefinition def = AtlasTreeRegistry.getNode(id);
        if (def == null) {
            return false;
        }

        // Verify connectivity: must be adjacent to at least one allocated node
        for (String prereq : def.prerequisites()) {
            if (allocatedNodes.contains(prereq)) {
                return true;
            }
        }
        return false;
    }

    /**
     * canAllocate is re-entered under the same instance lock, so the check and the point spend
     * happen as one step. Each success costs exactly one point.
     */
    public synchronized boolean allocate(String id) {
        if (!canAllocate(id)) {
            return false;
        }
        allocatedNodes.add(id);
        unallocatedPoints--;
        return true;
    }

    public synchronized boolean reset() {
        // Root is always in the set, so subtracting one counts only spent nodes. For example, root
        // plus carto_tier and carto_rare gives a size of 3 and a refund of 2. With only root
        // allocated the method returns false and changes nothing.
        int refundCount = allocatedNodes.size() - 1; // Subtract root node
        if (refundCount <= 0) {
            return false;
        }
        allocatedNodes.clear();
        allocatedNodes.add("root");
        unallocatedPoints += refundCount;
        return true;
    }

    public synchronized boolean grantObjective(String objectiveId, int pointsReward) {
        // Set.add returns false for an id already present, so each objective pays out once.
        // pointsReward is added with no sign check, unlike addPoints, which ignores zero and
        // negative amounts.
        if (completedObjectives.add(objectiveId)) {
            unallocatedPoints += pointsReward;
            return true;
        }
        return false;
    }

    public synchronized void addPoints(int amount) {
        if (amount > 0) {
            unallocatedPoints += amount;
        }
    }

    // --- Passive Multiplier Getters ---

    public float getChampionChanceBonus() {
        float bonus = 0.0f;
        if (hasNode("combat_champions")) bonus += 0.20f;
        return bonus;
    }

    public float getMonsterDensityBonus() {
        float bonus = 0.0f;
        if (hasNode("combat_packsize")) bonus += 0.25f;
        return bonus;
    }

    public int getShrineDurationSeconds() {
        return hasNode("shrine_duration") ? 60 : 45;
    }

    public float getShrineSpawnChanceBonus() {
        float bonus = 0.0f;
        if (hasNode("shrine_chance")) bonus += 0.35f;
        return bonus;
    }

    public float getTwinShrineChance() {
        return hasNode("shrine_twin") ? 0.25f : 0.0f;
    }

    public float getBreachSpawnChanceBonus() {
        float bonus = 0.0f;
        if (hasNode("breach_chance")) bonus += 0.30f;
        return bonus;
    }

    public int getBreachDurationSeconds() {
        return hasNode("breach_duration") ? 40 : 30;
    }

    public float getTreasureImpSpawnChanceBonus() {
        float bonus = 0.0f;
        if (hasNode("imp_greed")) bonus += 0.30f;
        return bonus;
    }

    public float getFragmentDropBonus() {
        return hasNode("carto_fragments") ? 0.50f : 0.0f;
    }

    public float getHigherTierDropChance() {
        return hasNode("carto_tier") ? 0.15f : 0.0f;
    }

    public float getRareTabletChance() {
        return hasNode("carto_rare") ? 0.25f : 0.0f;
    }

    /**
     * Branches are tested in order, and the first one that matches both its substring and its node
     * wins, so the result is either 2.5 or 1.0. For example, "molten_crypt" with only
     * biome_underworld fails the crypt branch on hasNode, then returns 2.5 from the molten branch.
     */
    public float getTilesetDropWeightMultiplier(String tilesetId) {
        if (tilesetId == null) return 1.0f;
        String lower = tilesetId.toLowerCase();

        if (lower.contains("crypt") && hasNode("biome_crypt")) {
            return 2.5f;
        }
        if ((lower.contains("molten") || lower.contains("underworld")) && hasNode("biome_underworld")) {
            return 2.5f;
        }
        if (lower.contains("sunken") && hasNode("biome_sunken")) {
            return 2.5f;
        }
        if (lower.contains("void") && hasNode("biome_void")) {
            return 2.5f;
        }
        return 1.0f;
    }

    public float getItemQuantityMultiplier(String tilesetId) {
        float mult = 1.0f;
        if (hasNode("biome_hub")) mult += 0.15f;
        // Example: biome_hub, biome_keystone and biome_void with tileset "void_sanctum" give 1.0 +
        // 0.15 + 0.35 = 1.5. Without biome_void the weight is 1.0 and the result stays 1.15.
        if (hasNode("biome_keystone") && getTilesetDropWeightMultiplier(tilesetId) > 1.0f) {
            mult += 0.35f;
        }
        return mult;
    }

    // --- NBT Serialization ---

    public synchronized void writeToNbt(class_2487 tag) {
        tag.method_10569("Points", unallocatedPoints);

        // Set iteration order is not fixed, so list order may differ between saves. readFromNbt
        // puts entries back into sets, so that order carries no meaning.
        class_2499 nodesList = new class_2499();
        for (String node : allocatedNodes) {
            nodesList.add(class_2519.method_23256(node));
        }
        tag.method_10566("AllocatedNodes", nodesList);

        class_2499 objList = new class_2499();
        for (String obj : completedObjectives) {
            objList.add(class_2519.method_23256(obj));
        }
        tag.method_10566("CompletedObjectives", objList);
    }

    public synchronized void readFromNbt(class_2487 tag) {
        if (tag == null) return;
        this.unallocatedPoints = tag.method_10550("Points");

        allocatedNodes.clear();
        allocatedNodes.add("root"); // Safety fallback
        if (tag.method_10573("AllocatedNodes", 9)) { // 9 is NbtList type
            class_2499 list = tag.method_10554("AllocatedNodes", 8); // 8 is String type
            // Root is added before the saved list. A save that also lists root still ends with a
            // single root entry, and a save that omits root still keeps it.
            for (int i = 0; i < list.size(); i++) {
                allocatedNodes.add(list.method_10608(i));
            }
        }

        completedObjectives.clear();
        if (tag.method_10573("CompletedObjectives", 9)) {
            class_2499 list = tag.method_10554("CompletedObjectives", 8);
            for (int i = 0; i < list.size(); i++) {
                completedObjectives.add(list.method_10608(i));
            }
        }
    }
}
