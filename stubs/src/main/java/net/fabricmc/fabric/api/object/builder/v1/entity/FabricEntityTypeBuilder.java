// Stand-in for Fabric API (object builder v1): FabricEntityTypeBuilder, collects what an entity type needs and builds it.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_4048;

public class FabricEntityTypeBuilder<T extends class_1297> {
    private class_1311 spawnGroup;
    private class_1299.class_4049<T> factory;
    /**
     * Starts null here; Fabric API starts it as changing dimensions of -1 by -1.
     */
    private class_4048 dimensions;
    private boolean fireImmune;
    /** In chunks. */
    private int trackRange = 5;
    private int trackedUpdateRate = 3;

    private FabricEntityTypeBuilder(class_1311 spawnGroup, class_1299.class_4049<T> factory) {
        this.spawnGroup = spawnGroup;
        this.factory = factory;
    }

    public static <T extends class_1297> FabricEntityTypeBuilder<T> create(class_1311 spawnGroup, class_1299.class_4049<T> factory) {
        return new FabricEntityTypeBuilder<>(spawnGroup, factory);
    }

    /** A builder for a mob type; its factory and spawn group are given next. */
    public static <T extends class_1308> FabricEntityTypeBuilder<T> createMob() {
        return new FabricEntityTypeBuilder<>(null, null);
    }

    public <N extends T> FabricEntityTypeBuilder<N> entityFactory(class_1299.class_4049<N> factory) {
        FabricEntityTypeBuilder<N> builder = new FabricEntityTypeBuilder<>(spawnGroup, factory);
        builder.dimensions = dimensions;
        builder.fireImmune = fireImmune;
        builder.trackRange = trackRange;
        builder.trackedUpdateRate = trackedUpdateRate;
        return builder;
    }

    public FabricEntityTypeBuilder<T> spawnGroup(class_1311 spawnGroup) {
        this.spawnGroup = spawnGroup;
        return this;
    }

    public FabricEntityTypeBuilder<T> dimensions(class_4048 dimensions) {
        this.dimensions = dimensions;
        return this;
    }

    public FabricEntityTypeBuilder<T> fireImmune() {
        this.fireImmune = true;
        return this;
    }

    public FabricEntityTypeBuilder<T> trackRangeChunks(int chunks) {
        this.trackRange = chunks;
        return this;
    }

    /** Rounded up to whole chunks of 16 blocks. */
    public FabricEntityTypeBuilder<T> trackRangeBlocks(int blocks) {
        this.trackRange = (blocks + 15) / 16;
        return this;
    }

    public FabricEntityTypeBuilder<T> trackedUpdateRate(int ticks) {
        this.trackedUpdateRate = ticks;
        return this;
    }

    public class_1299<T> build() {
        return new class_1299<>(factory, spawnGroup, dimensions, fireImmune, trackRange, trackedUpdateRate);
    }
}
