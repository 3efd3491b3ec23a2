/*
 * Keeps a per-world set of block positions flagged as enchanted and saves it as a list of x, y, z
 * compounds under "nodes". Instances come from get, which passes the world's method_17983 store
 * three things: fromNbt to rebuild saved data, the no-argument constructor for a fresh set, and
 * DATA_KEY to name it. Queries and mutators are synchronized on the instance. Changes call
 * method_80, while method_75 writes the set out and fromNbt reads it back.
 */
package net.dalsavik.alternativeharvesting.enchant;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;

public class EnchantedNodeManager extends class_18 {
    private static final String DATA_KEY = "alternative_harvesting_enchanted_nodes";
    /**
     * Membership relies on class_2338 equality, so a query with any equal position object matches
     * the stored entry.
     */
    private final Set<class_2338> enchantedNodes = new HashSet<>();

    public static EnchantedNodeManager get(class_3218 world) {
        return world.method_17983().method_17924(
                EnchantedNodeManager::fromNbt,
                EnchantedNodeManager::new,
                DATA_KEY
        );
    }

    public synchronized boolean isEnchanted(class_2338 pos) {
        return enchantedNodes.contains(pos);
    }

    public synchronized void setEnchanted(class_2338 pos, boolean enchanted) {
        if (enchanted) {
            // Stores the value returned by method_10062 rather than the caller's object, while
            // removal and lookups still go through equality. method_80 below runs even when the
            // add or remove changed nothing.
            enchantedNodes.add(pos.method_10062());
        } else {
            enchantedNodes.remove(pos);
        }
        this.method_80();
    }

    /**
     * Tests and clears the flag under the lock, so of several concurrent callers for one enchanted
     * position at most one gets true. method_80 runs only when an entry was actually removed.
     */
    public synchronized boolean consumeIfEnchanted(class_2338 pos) {
        if (enchantedNodes.remove(pos)) {
            this.method_80();
            return true;
        }
        return false;
    }

    public synchronized Set<class_2338> getEnchantedNodes() {
        // Returns a snapshot copy, so callers can iterate it while other threads change the live
        // set.
        return new HashSet<>(enchantedNodes);
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2499 list = new class_2499();
        for (class_2338 pos : enchantedNodes) {
            class_2487 tag = new class_2487();
            tag.method_10569("x", pos.method_10263());
            tag.method_10569("y", pos.method_10264());
            tag.method_10569("z", pos.method_10260());
            list.add(tag);
        }
        nbt.method_10566("nodes", list);
        return nbt;
    }

    public static EnchantedNodeManager fromNbt(class_2487 nbt) {
        EnchantedNodeManager manager = new EnchantedNodeManager();
        // If "nodes" is absent or fails the method_10573 check with 9, the manager comes back
        // empty rather than throwing.
        if (nbt.method_10573("nodes", 9)) {
            class_2499 list = nbt.method_10554("nodes", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 tag = list.method_10602(i);
                manager.enchantedNodes.add(new class_2338(
                        tag.method_10550("x"),
                        tag.method_10550("y"),
                        tag.method_10550("z")
                ));
            }
        }
        return manager;
    }
}
