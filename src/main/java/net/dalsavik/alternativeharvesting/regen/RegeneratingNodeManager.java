/*
 * Keeps, for each world, a saved list of harvested blocks waiting to grow back and a set of
 * positions that must never grow back. Harvest code calls scheduleRegeneration with the original
 * and depleted states. tick, called repeatedly with the world, restores each entry once its
 * wall-clock deadline has passed, its chunk is loaded and the depleted block is still in place,
 * and it may mark the restored block as enchanted. suppressPermanently and cancelRegeneration
 * remove pending entries. Every change calls method_80 so the data is saved through method_75, and
 * fromNbt rebuilds it on load. The instance methods are synchronized on the manager.
 */
package net.dalsavik.alternativeharvesting.regen;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.dalsavik.alternativeharvesting.config.HarvestingConfig;
import net.dalsavik.alternativeharvesting.enchant.EnchantedNodeManager;
import net.minecraft.class_18;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2266;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2356;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3830;
import net.minecraft.class_7923;

public class RegeneratingNodeManager extends class_18 {
    /**
     * Key of the saved-data entry in the world's persistent storage; changing it would leave
     * previously saved nodes unread.
     */
    private static final String DATA_KEY = "alternative_harvesting_regen_nodes";

    /**
     * Block ids are stored as registry id strings so an entry survives saving and loading, and
     * targetTick holds an absolute millisecond timestamp, not a count of game ticks.
     */
    public static class RegenEntry {
        public class_2338 pos;
        public String originalBlockId;
        public String depletedBlockId;
        public long targetTick; // Wall-clock time in milliseconds when the node respawns

        public RegenEntry(class_2338 pos, String originalBlockId, String depletedBlockId, long targetTick) {
            this.pos = pos;
            this.originalBlockId = originalBlockId;
            this.depletedBlockId = depletedBlockId;
            this.targetTick = targetTick;
        }

        public class_2487 toNbt() {
            class_2487 nbt = new class_2487();
            nbt.method_10569("x", pos.method_10263());
            nbt.method_10569("y", pos.method_10264());
            nbt.method_10569("z", pos.method_10260());
            nbt.method_10582("orig", originalBlockId);
            nbt.method_10582("depleted", depletedBlockId);
            nbt.method_10544("tick", targetTick);
            return nbt;
        }

        /**
         * Reads back the keys that toNbt writes, rebuilding the position from its three
         * coordinates.
         */
        public static RegenEntry fromNbt(class_2487 nbt) {
            class_2338 p = new class_2338(nbt.method_10550("x"), nbt.method_10550("y"), nbt.method_10550("z"));
            return new RegenEntry(p, nbt.method_10558("orig"), nbt.method_10558("depleted"), nbt.method_10537("tick"));
        }
    }

    /**
     * Keyed by immutable position, so each block has at most one pending regrowth, and scheduling
     * it again replaces the old deadline.
     */
    private final Map<class_2338, RegenEntry> pendingRegen = new HashMap<>();
    /**
     * Positions in this set block scheduling, and any matching pending entries are removed on the
     * next tick.
     */
    private final Set<class_2338> permanentlySuppressed = new HashSet<>();

    /**
     * Returns the world's single saved instance, decoding it with fromNbt on first access or
     * creating an empty one when nothing is stored.
     */
    public static RegeneratingNodeManager get(class_3218 world) {
        return world.method_17983().method_17924(
                RegeneratingNodeManager::fromNbt,
                RegeneratingNodeManager::new,
                DATA_KEY
        );
    }

    public synchronized void scheduleRegeneration(class_2338 pos, class_2680 originalState, class_2680 depletedState, int delayTicks) {
        // Copying to an immutable position stops a mutable caller position from changing the map
        // key after insertion.
        class_2338 immutable = pos.method_10062();
        if (permanentlySuppressed.contains(immutable)) return; // Never schedule for suppressed nodes

        String origId = class_7923.field_41175.method_10221(originalState.method_26204()).toString();
        String depId = class_7923.field_41175.method_10221(depletedState.method_26204()).toString();
        // The delay is converted at 50 ms per tick into a wall-clock deadline; for example, 1200
        // ticks gives now + 60000 ms. The 50L makes the product a long, so large delays do not
        // overflow an int. The deadline also runs on while the server is stopped.
        long targetTick = System.currentTimeMillis() + delayTicks * 50L; // assuming 50ms per tick

        pendingRegen.put(immutable, new RegenEntry(immutable, origId, depId, targetTick));
        method_80();
    }

    /**
     * Cancel a pending regeneration without suppressing future ones.
     */
    public synchronized void cancelRegeneration(class_2338 pos) {
        if (pendingRegen.remove(pos) != null) {
            method_80();
        }
    }

    /**
     * Permanently suppress a node so it never respawns.
     * Removes any pending regeneration and adds to the permanent suppression registry.
     */
    public synchronized void suppressPermanently(class_2338 pos) {
        class_2338 immutable = pos.method_10062();
        pendingRegen.remove(immutable);
        permanentlySuppressed.add(immutable);
        method_80();
    }

    public synchronized boolean isPermanentlySuppressed(class_2338 pos) {
        return permanentlySuppressed.contains(pos);
    }

    public synchronized void tick(class_3218 world) {
        // The early exit keeps each call cheap when nothing is waiting.
        if (pendingRegen.isEmpty()) return;
        long now = System.currentTimeMillis();
        HarvestingConfig config = HarvestingConfig.get();
        // Entries are removed through the iterator because they are dropped during iteration;
        // removing them through the map here would throw ConcurrentModificationException.
        var it = pendingRegen.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<class_2338, RegenEntry> entry = it.next();
            RegenEntry regen = entry.getValue();

            // If permanently suppressed, remove this entry silently
            if (permanentlySuppressed.contains(regen.pos)) {
                it.remove();
                method_80();
                continue;
            }

            // Due entries wait until their chunk is loaded
            if (now >= regen.targetTick
                    && world.method_8393(regen.pos.method_10263() >> 4, regen.pos.method_10260() >> 4)) {
                class_2680 current = world.method_8320(regen.pos);
                String currentId = class_7923.field_41175.method_10221(current.method_26204()).toString();

                // Resolve the original block from the registry
                class_2960 origIdent = class_2960.method_12829(regen.originalBlockId);
                // If the stored id no longer parses or is missing from the block registry, nothing
                // is restored, but the entry is still dropped below.
                if (origIdent != null && class_7923.field_41175.method_10250(origIdent)) {
                    class_2248 origBlock = class_7923.field_41175.method_10223(origIdent);
                    // The original block is placed only if the exact recorded depleted block is
                    // still there and the placement rules pass; otherwise nothing changes.
                    if (currentId.equals(regen.depletedBlockId) && canRespawnAt(world, regen.pos, origBlock)) {
                        // Restore original block!
                        if (origBlock instanceof class_2320) {
                            // Tall plants are placed through their two-block placement helper
                            // instead of a single block set. Flag 3 updates neighbouring blocks
                            // and sends the change to clients.
                            class_2320.method_10021(world, origBlock.method_9564(), regen.pos, 3);
                        } else {
                            world.method_8652(regen.pos, origBlock.method_9564(), 3);
                        }

                        // Configured random chance to respawn as an enchanted node
                        boolean isEnchanted = world.field_9229.method_43058() < config.enchantedNodeChance;
                        EnchantedNodeManager.get(world).setEnchanted(regen.pos, isEnchanted);

                        if (isEnchanted) {
                            // Special regeneration feedback for enchanted nodes
                            world.method_14199(class_2398.field_11208,
                                    regen.pos.method_10263() + 0.5, regen.pos.method_10264() + 0.5, regen.pos.method_10260() + 0.5,
                                    25, 0.4, 0.4, 0.4, 0.15);
                            world.method_43128(null, regen.pos.method_10263(), regen.pos.method_10264(), regen.pos.method_10260(),
                                    class_3417.field_26980, class_3419.field_15245, 0.9f, 1.3f);
                        } else {
                            // Standard regeneration feedback
                            world.method_43128(null, regen.pos.method_10263(), regen.pos.method_10264(), regen.pos.method_10260(),
                                    class_3417.field_14574, class_3419.field_15245, 0.6f, 1.0f);
                        }
                    }
                }
                // A due entry in a loaded chunk is removed whether or not the block was restored,
                // so a failed check is never retried.
                it.remove();
                method_80();
            }
        }
    }

    private boolean canRespawnAt(class_3218 world, class_2338 pos, class_2248 origBlock) {
        // Base constraints: above the world bottom and resting on a non-air block
        if (pos.method_10264() <= world.method_31607() || world.method_22347(pos.method_10074())) return false;
        class_2680 groundState = world.method_8320(pos.method_10074());

        // Plant constraints (soil region valid & air space)
        if (origBlock instanceof class_2261 ||
                origBlock instanceof class_2356 ||
                origBlock instanceof class_2320 ||
                origBlock instanceof class_3830 ||
                origBlock instanceof class_2266) {

            // Plant-like blocks use their default state's own placement rule at this position.
            if (!origBlock.method_9564().method_26184(world, pos)) return false;

            // Tall plants take up 2 blocks
            if (origBlock instanceof class_2320 && !world.method_22347(pos.method_10084())) return false;

            return true;
        }

        // Default ore/block check: the depleted block must still occupy the position and rest on solid ground
        if (world.method_22347(pos)) return false;
        return groundState.method_26212(world, pos.method_10074()) || groundState.method_26225();
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        // Pending entries are saved under entries and suppressed positions under suppressed, the
        // two keys that fromNbt reads.
        class_2499 list = new class_2499();
        for (RegenEntry entry : pendingRegen.values()) {
            list.add(entry.toNbt());
        }
        nbt.method_10566("entries", list);

        // Persist permanently suppressed nodes
        class_2499 supList = new class_2499();
        for (class_2338 p : permanentlySuppressed) {
            class_2487 c = new class_2487();
            c.method_10569("x", p.method_10263());
            c.method_10569("y", p.method_10264());
            c.method_10569("z", p.method_10260());
            supList.add(c);
        }
        nbt.method_10566("suppressed", supList);

        return nbt;
    }

    public static RegeneratingNodeManager fromNbt(class_2487 nbt) {
        RegeneratingNodeManager manager = new RegeneratingNodeManager();
        // NBT type 9 is a list, 10 a compound
        if (nbt.method_10573("entries", 9)) {
            class_2499 list = nbt.method_10554("entries", 10);
            for (int i = 0; i < list.size(); i++) {
                RegenEntry entry = RegenEntry.fromNbt(list.method_10602(i));
                // Entries are keyed by their stored position, so a duplicate position later in the
                // list overwrites the earlier one.
                manager.pendingRegen.put(entry.pos, entry);
            }
        }
        // Restore permanently suppressed nodes
        if (nbt.method_10573("suppressed", 9)) {
            class_2499 supList = nbt.method_10554("suppressed", 10);
            for (int i = 0; i < supList.size(); i++) {
                class_2487 c = supList.method_10602(i);
                manager.permanentlySuppressed.add(new class_2338(c.method_10550("x"), c.method_10550("y"), c.method_10550("z")));
            }
        }
        return manager;
    }
}
