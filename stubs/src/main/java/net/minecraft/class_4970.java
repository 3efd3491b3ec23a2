// Stand-in for Minecraft 1.20.1 (intermediary names): AbstractBlock (block behaviour hooks and settings).
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
    /** The settings this block was built with. */
    public final class_2251 field_23155;

    protected class_4970(class_2251 settings) {
        this.field_23155 = settings;
    }

    // ----- hooks a block may override -----

    /** onUse */
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** getOutlineShape: air and fluids have none (what the player aims at passes through them) */
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return field_23155.air || field_23155.liquid ? class_259.method_1073() : class_259.method_1077();
    }

    /** getCollisionShape */
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return field_23155.collidable ? method_9530(state, world, pos, context) : class_259.method_1073();
    }

    /** getCullingShape */
    public class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
        return method_9530(state, world, pos, class_3726.absent());
    }

    /** getRaycastShape */
    public class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    /** getSidesShape */
    public class_265 method_9584(class_2680 state, class_1922 world, class_2338 pos) {
        return method_9549(state, world, pos, class_3726.absent());
    }

    /** getCameraCollisionShape */
    public class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return method_9549(state, world, pos, context);
    }

    /** getRenderType */
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /** onProjectileHit */
    public void method_19287(class_1937 world, class_2680 state, class_3965 hit, class_1676 projectile) {
    }

    /** scheduledTick */
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    /** hasRandomTicks: whether the world's random ticks reach this state. */
    public boolean method_9542(class_2680 state) {
        // This stub always returns false and has no ticksRandomly setting; Minecraft returns the
        // block's randomTicks setting.
        return false;
    }

    /** randomTick */
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    /** onEntityCollision */
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
    }

    /** onStateReplaced: drops the block entity when the block changes. */
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_31709() && !state.method_27852(newState.method_26204())) {
            world.method_8544(pos);
        }
    }

    /** onBlockAdded */
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
    }

    /** neighborUpdate */
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
    }

    /** canPlaceAt: most blocks stand anywhere. */
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    /** getStateForNeighborUpdate */
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    /** rotate */
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state;
    }

    /** mirror */
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state;
    }

    /** getOpacity */
    public int method_9505(class_2680 state, class_1922 world, class_2338 pos) {
        // Minecraft derives this from the shape: the world's maximum light level for an opaque
        // full cube, otherwise 0 when transparent and 1 when not; this stub reads only the opaque
        // setting.
        return field_23155.opaque ? 15 : 0;
    }

    /** isTransparent */
    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        // Minecraft computes this from the shape, true when the outline is not a full cube and the
        // state holds no fluid; this stub reads only the opaque setting.
        return !field_23155.opaque;
    }

    /** emitsRedstonePower */
    public boolean method_9506(class_2680 state) {
        return false;
    }

    /** getWeakRedstonePower */
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return 0;
    }

    /** getStrongRedstonePower */
    public int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return 0;
    }

    /** getFluidState */
    public class_3610 method_9545(class_2680 state) {
        return class_3612.field_15906.defaultState();
    }

    /** createScreenHandlerFactory */
    public class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos) {
        return null;
    }

    /** getAmbientOcclusionLightLevel */
    public float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        return state.method_26234(world, pos) ? 0.2F : 1.0F;
    }

    /** AbstractBlock.Settings */
    public static class class_2251 {
        protected class_3620 mapColor = class_3620.field_16008;
        protected float hardness;
        protected float resistance;
        protected class_2498 soundGroup = class_2498.field_11544;
        protected ToIntFunction<class_2680> luminance = state -> 0;
        protected boolean collidable = true;
        protected boolean opaque = true;
        protected boolean toolRequired;
        protected boolean dropsNothing;
        protected boolean air;
        protected boolean replaceable;
        protected boolean liquid;
        /**
         * Null until set in this stub; Minecraft defaults it to NORMAL.
         */
        protected class_3619 pistonBehavior;
        /**
         * Null until set in this stub, unlike Minecraft, which gives every block a default
         * suffocation test.
         */
        protected class_4974 suffocates;
        /**
         * Null until set in this stub, unlike Minecraft, which gives every block a default
         * spawning test.
         */
        protected class_4973<class_1299<?>> allowsSpawning;

        protected class_2251() {
        }

        /** A copy of every setting. */
        protected class_2251(class_2251 o) {
            this.mapColor = o.mapColor;
            this.hardness = o.hardness;
            this.resistance = o.resistance;
            this.soundGroup = o.soundGroup;
            this.luminance = o.luminance;
            this.collidable = o.collidable;
            this.opaque = o.opaque;
            this.toolRequired = o.toolRequired;
            this.dropsNothing = o.dropsNothing;
            this.air = o.air;
            this.replaceable = o.replaceable;
            this.liquid = o.liquid;
            this.pistonBehavior = o.pistonBehavior;
            this.suffocates = o.suffocates;
            this.allowsSpawning = o.allowsSpawning;
        }

        /** create */
        public static class_2251 method_9637() {
            return new class_2251();
        }

        /** strength(hardness, resistance) */
        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        /** sounds */
        public class_2251 method_9626(class_2498 soundGroup) {
            this.soundGroup = soundGroup;
            return this;
        }

        /** luminance */
        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        /** mapColor */
        public class_2251 method_31710(class_3620 color) {
            this.mapColor = color;
            return this;
        }

        /** noCollision */
        public class_2251 method_9634() {
            this.collidable = false;
            this.opaque = false;
            return this;
        }

        /** nonOpaque */
        public class_2251 method_22488() {
            this.opaque = false;
            return this;
        }

        /** requiresTool */
        public class_2251 method_29292() {
            this.toolRequired = true;
            return this;
        }

        /** dropsNothing */
        public class_2251 method_42327() {
            this.dropsNothing = true;
            return this;
        }

        /** suffocates */
        public class_2251 method_26243(class_4974 predicate) {
            this.suffocates = predicate;
            return this;
        }

        /** allowsSpawning */
        public class_2251 method_26235(class_4973<class_1299<?>> predicate) {
            this.allowsSpawning = predicate;
            return this;
        }

        /** The block is air. */
        class_2251 setAir() {
            this.air = true;
            return this;
        }

        /** Placing a block may replace this one. */
        class_2251 setReplaceable() {
            this.replaceable = true;
            return this;
        }

        /** The block is a liquid. */
        class_2251 setLiquid() {
            this.liquid = true;
            return this;
        }

    }

    /** TypedContextPredicate */
    public interface class_4973<A> {
        boolean test(class_2680 state, class_1922 world, class_2338 pos, A type);
    }

    /** ContextPredicate */
    public interface class_4974 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
    }
}
