// Stand-in for Minecraft 1.20.1 (intermediary names): LootTable.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_52 {
    /** EMPTY. */
    public static final class_52 field_948 = new class_52(List.of());

    private final List<class_55> pools;

    class_52(List<class_55> pools) {
        this.pools = pools;
    }

    /** generateLoot(context, lootConsumer): every pool adds its stacks. */
    public void method_328(class_47 context, Consumer<class_1799> lootConsumer) {
        // Stacks go to the consumer as each pool gives them. Minecraft also splits stacks that go
        // over the max count.
        for (class_55 pool : this.pools) {
            pool.addGeneratedLoot(lootConsumer, context);
        }
    }

    /** generateLoot(parameters). */
    public ObjectArrayList<class_1799> method_51878(class_8567 parameters) {
        ObjectArrayList<class_1799> loot = new ObjectArrayList<>();
        this.method_328(new class_47(parameters, parameters.getWorld().field_9229), loot::add);
        return loot;
    }

    /** Builder. */
    public static class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        /** pool. */
        public class_53 method_336(class_55.class_56 pool) {
            this.pools.add(pool.build());
            return this;
        }

        /** build. */
        public class_52 build() {
            return new class_52(List.copyOf(this.pools));
        }
    }
}
