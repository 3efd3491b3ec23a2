/*
 * Gives a registration entry point in this package and hands the work to the entity package's
 * ModBlockEntities.
 */
package net.dalsavik.extrablocks.block;

public class ModBlockEntities {
    /** Registers all block entity types. */
    public static void register() {
        // The fully qualified name is needed because this class has the same simple name.
        net.dalsavik.extrablocks.block.entity.ModBlockEntities.register();
    }
    public static void initialize() { register(); }
}
