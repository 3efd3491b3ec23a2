// Stand-in for Minecraft 1.20.1 (intermediary names): LootableContainerBlockEntity.
package net.minecraft;

public abstract class class_2621 extends class_2586 implements class_1263, class_3908 {
    private class_2960 lootTableId;
    private long lootTableSeed;

    protected class_2621(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /** getInvStackList */
    protected abstract class_2371<class_1799> method_11282();

    /** setInvStackList */
    protected abstract void method_11281(class_2371<class_1799> list);

    /** getContainerName */
    protected abstract class_2561 method_17823();

    /** createScreenHandler */
    protected abstract class_1703 method_5465(int syncId, class_1661 playerInventory);

    /** createMenu: the loot is rolled at the first opening, then the container's handler is made. */
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // This stub has no lock check, so a handler is always made; the game returns null for a
        // locked container.
        method_11289(player);
        return method_5465(syncId, playerInventory);
    }

    /** getDisplayName: the container's name. */
    @Override
    public class_2561 method_5476() {
        // No custom name is kept, so this is always the container name; the game's returns a
        // custom name when one is set.
        return method_17823();
    }

    /** setLootTable */
    public void method_11285(class_2960 id, long seed) {
        this.lootTableId = id;
        this.lootTableSeed = seed;
    }

    public class_2960 lootTableId() {
        return lootTableId;
    }

    /** checkLootInteraction: the first time, the loot table fills the container (stacks go to random empty slots) and is dropped. */
    public void method_11289(class_1657 player) {
        if (lootTableId == null || !(field_11863 instanceof class_3218 world) || world.method_8503() == null) return;
        class_52 table = world.method_8503().method_3857().getLootTable(lootTableId);
        lootTableId = null;
        // The player is ignored: this stub adds no luck and no entity parameter, and the seed only
        // orders the slots, while the game also rolls the loot itself with the seed.
        class_8567 parameters = new class_8567.class_8568(world).method_51874(class_181.field_24424, class_243.method_24953(field_11867)).method_51875(class_173.field_1179);
        java.util.List<Integer> empty = new java.util.ArrayList<>();
        for (int i = 0; i < method_5439(); i++) if (method_5438(i).method_7960()) empty.add(i);
        java.util.Random order = new java.util.Random(lootTableSeed == 0L ? world.field_9229.method_43055() : lootTableSeed);
        java.util.Collections.shuffle(empty, order);
        java.util.Iterator<Integer> slots = empty.iterator();
        for (class_1799 stack : table.method_51878(parameters)) {
            if (!slots.hasNext()) break;
            method_5447(slots.next(), stack);
        }
        method_5431();
    }

    @Override
    public int method_5439() {
        return method_11282().size();
    }

    @Override
    public boolean method_5442() {
        for (class_1799 s : method_11282()) if (!s.method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        // Reading, taking, setting or clearing slots never rolls pending loot in this stub; the
        // game's container rolls it first.
        return method_11282().get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 s = method_11282().get(slot);
        if (s.method_7960() || amount <= 0) return class_1799.field_8037;
        class_1799 out = s.method_7971(amount);
        if (!out.method_7960()) method_5431();
        return out;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 s = method_11282().get(slot);
        method_11282().set(slot, class_1799.field_8037);
        return s;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        method_11282().set(slot, stack);
        if (stack.method_7947() > method_5444()) stack.method_7939(method_5444());
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    @Override
    public void method_5448() {
        method_11282().clear();
    }

    @Override
    public void method_5431() {
        super.method_5431();
    }

    /** deserializeLootTable: reads the loot table id; true when there is one (then the items are not read). */
    protected boolean method_11283(class_2487 nbt) {
        if (nbt.method_10573("LootTable", 8)) {
            lootTableId = new class_2960(nbt.method_10558("LootTable"));
            lootTableSeed = nbt.method_10537("LootTableSeed");
            return true;
        }
        return false;
    }

    /** serializeLootTable: writes the loot table id; true when there is one (then the items are not written). */
    protected boolean method_11286(class_2487 nbt) {
        if (lootTableId == null) return false;
        nbt.method_10582("LootTable", lootTableId.toString());
        if (lootTableSeed != 0L) nbt.method_10544("LootTableSeed", lootTableSeed);
        return true;
    }
}
