/*
 * Describes one profession crafting recipe: the owning profession id, a level gate, an unordered
 * list of input items, a result supplier, an XP reward and a category. matches treats the inputs
 * as a shapeless multiset, ignoring positions and stack sizes.
 */
package net.dalsavik.professions.recipe;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class ProfessionRecipe {
    public final String professionId;
    public final int requiredLevel;
    public final List<class_1792> inputs;
    /**
     * Each createResult call takes its stack from this supplier.
     */
    public final Supplier<class_1799> resultSupplier;
    public final int xpReward;
    public final String category;

    public ProfessionRecipe(String professionId, int requiredLevel, List<class_1792> inputs, Supplier<class_1799> resultSupplier, int xpReward, String category) {
        this.professionId = professionId;
        this.requiredLevel = requiredLevel;
        this.inputs = inputs;
        this.resultSupplier = resultSupplier;
        this.xpReward = xpReward;
        this.category = category;
    }

    public boolean matches(List<class_1799> inventoryInputs) {
        // Works on a copy that is consumed as items are matched, so an item listed twice needs two
        // separate non-empty stacks.
        List<class_1792> needed = new ArrayList<>(inputs);
        for (class_1799 stack : inventoryInputs) {
            // Null or empty slots are skipped, so gaps between inputs do not matter.
            if (stack == null || stack.method_7960()) {
                continue;
            }
            class_1792 item = stack.method_7909();
            if (needed.contains(item)) {
                needed.remove(item);
            } else {
                // Any extra or unexpected item fails the match. With inputs [A, A], the slots [A,
                // empty, A] match, but [A, B] do not.
                return false;
            }
        }
        // True only when every required item was matched by some slot.
        return needed.isEmpty();
    }
    
    public class_1799 createResult() {
        return this.resultSupplier.get();
    }
}
