// Stand-in for Fabric API (object builder v1): FabricBlockSettings, block settings whose setters return this type.
package net.fabricmc.fabric.api.object.builder.v1.block;

import java.util.function.ToIntFunction;
import net.minecraft.class_1299;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class FabricBlockSettings extends class_4970.class_2251 {
    /**
     * These seven fields are private to this stub, so the base settings never see them; Fabric
     * API's setters for these pass the values to the vanilla settings instead.
     */
    private float slipperiness = 0.6F;
    private float velocityMultiplier = 1.0F;
    private float jumpVelocityMultiplier = 1.0F;
    private boolean randomTicks;
    private class_3619 pistonBehavior;
    private class_4970.class_4973<class_1299<?>> allowsSpawningPredicate;
    private class_4970.class_4974 suffocationPredicate;

    protected FabricBlockSettings() {
        super();
    }

    protected FabricBlockSettings(class_4970.class_2251 settings) {
        super(settings);
        if (settings instanceof FabricBlockSettings fabric) {
            this.slipperiness = fabric.slipperiness;
            this.velocityMultiplier = fabric.velocityMultiplier;
            this.jumpVelocityMultiplier = fabric.jumpVelocityMultiplier;
            this.randomTicks = fabric.randomTicks;
            this.pistonBehavior = fabric.pistonBehavior;
            this.allowsSpawningPredicate = fabric.allowsSpawningPredicate;
            this.suffocationPredicate = fabric.suffocationPredicate;
        }
    }

    public static FabricBlockSettings create() {
        return new FabricBlockSettings();
    }

    /** The settings that block was built with, as a new copy. */
    public static FabricBlockSettings copyOf(class_4970 block) {
        return new FabricBlockSettings(block.field_23155);
    }

    public FabricBlockSettings strength(float strength) {
        method_9629(strength, strength);
        return this;
    }

    public FabricBlockSettings strength(float hardness, float resistance) {
        method_9629(hardness, resistance);
        return this;
    }

    /** Keeps the hardness, changes the blast resistance. */
    public FabricBlockSettings resistance(float resistance) {
        method_9629(this.hardness, resistance);
        return this;
    }

    public FabricBlockSettings breakInstantly() {
        method_9629(0.0F, 0.0F);
        return this;
    }

    public FabricBlockSettings sounds(class_2498 soundGroup) {
        method_9626(soundGroup);
        return this;
    }

    public FabricBlockSettings luminance(int luminance) {
        method_9631(state -> luminance);
        return this;
    }

    public FabricBlockSettings luminance(ToIntFunction<class_2680> luminance) {
        method_9631(luminance);
        return this;
    }

    public FabricBlockSettings mapColor(class_3620 color) {
        method_31710(color);
        return this;
    }

    public FabricBlockSettings noCollision() {
        method_9634();
        return this;
    }

    public FabricBlockSettings nonOpaque() {
        method_22488();
        return this;
    }

    public FabricBlockSettings requiresTool() {
        method_29292();
        return this;
    }

    public FabricBlockSettings dropsNothing() {
        method_42327();
        return this;
    }

    public FabricBlockSettings ticksRandomly() {
        this.randomTicks = true;
        return this;
    }

    public FabricBlockSettings slipperiness(float slipperiness) {
        this.slipperiness = slipperiness;
        return this;
    }

    public FabricBlockSettings velocityMultiplier(float velocityMultiplier) {
        this.velocityMultiplier = velocityMultiplier;
        return this;
    }

    public FabricBlockSettings jumpVelocityMultiplier(float jumpVelocityMultiplier) {
        this.jumpVelocityMultiplier = jumpVelocityMultiplier;
        return this;
    }

    public FabricBlockSettings pistonBehavior(class_3619 pistonBehavior) {
        this.pistonBehavior = pistonBehavior;
        return this;
    }

    public FabricBlockSettings allowsSpawning(class_4970.class_4973<class_1299<?>> predicate) {
        this.allowsSpawningPredicate = predicate;
        return this;
    }

    public FabricBlockSettings suffocates(class_4970.class_4974 predicate) {
        this.suffocationPredicate = predicate;
        return this;
    }
}
