// Stand-in for Fabric API (loot v2): LootTableSource, where a loaded loot table came from.
package net.fabricmc.fabric.api.loot.v2;

public enum LootTableSource {
    VANILLA(true),
    MOD(true),
    /**
     * Fabric API also has REPLACED, which this stub lacks.
     */
    DATA_PACK(false);

    private final boolean builtin;

    LootTableSource(boolean builtin) {
        this.builtin = builtin;
    }

    /** True for tables of the game or of a mod, false for tables a data pack supplies. */
    public boolean isBuiltin() {
        return builtin;
    }
}
