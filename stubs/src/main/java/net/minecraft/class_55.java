// Stand-in for Minecraft 1.20.1 (intermediary names): LootPool.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_55 {
    private final class_5658 rolls;
    private final List<class_77> entries;
    private final List<class_219> conditions;

    class_55(class_5658 rolls, List<class_77> entries, List<class_219> conditions) {
        this.rolls = rolls;
        this.entries = entries;
        this.conditions = conditions;
    }

    /** builder. */
    public static class_56 method_347() {
        return new class_56();
    }

    /** Rolls the pool: each roll picks one entry by weight, if the conditions pass. */
    public void addGeneratedLoot(Consumer<class_1799> lootConsumer, class_47 context) {
        for (class_219 condition : this.conditions) {
            if (!condition.test(context)) {
                return;
            }
        }
        int total = 0;
        for (class_77 entry : this.entries) {
            total += entry.getWeight();
        }
        if (total <= 0) {
            return;
        }
        // Rolls come only from the number provider here, while Minecraft also adds bonus rolls
        // scaled by the context's luck, and lets quality and luck change entry weights.
        int rolls = this.rolls.nextInt(context);
        for (int roll = 0; roll < rolls; roll++) {
            int pick = context.getRandom().method_43048(total);
            for (class_77 entry : this.entries) {
                pick -= entry.getWeight();
                if (pick < 0) {
                    lootConsumer.accept(entry.createStack());
                    break;
                }
            }
        }
    }

    /** Builder. */
    public static class class_56 {
        private class_5658 rolls = class_44.method_32448(1.0F);
        private final List<class_77> entries = new ArrayList<>();
        private final List<class_219> conditions = new ArrayList<>();

        /** rolls. */
        public class_56 method_352(class_5658 rolls) {
            this.rolls = rolls;
            return this;
        }

        /** with. */
        public class_56 method_351(class_77.Builder entry) {
            this.entries.add(entry.build());
            return this;
        }

        /** conditionally. */
        public class_56 method_356(class_219 condition) {
            this.conditions.add(condition);
            return this;
        }

        /** build. */
        public class_55 build() {
            return new class_55(this.rolls, List.copyOf(this.entries), List.copyOf(this.conditions));
        }
    }
}
