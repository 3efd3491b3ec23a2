/*
 * Implements a directional spike trap whose state holds FACING, EXTENDED and POWERED, with each
 * instance tied to one SpikeType that sets its damage and status effects. A power signal drives
 * POWERED and EXTENDED together at placement and on neighbor updates. While unpowered, a living
 * entity stepping on the retracted trap queues method_9588, which extends the spikes, queues
 * itself again 30 ticks later and then retracts them. While EXTENDED, method_9548 hurts living
 * non-spectators that touch the block and then applies the type's effects, a sound and particles.
 * Both shape methods read two per-direction tables that the static block fills once.
 */
package net.dalsavik.extrablocks.block;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class FloorSpikesBlock extends class_2248 {
    /**
     * Set from ctx.method_8038() in method_9605 and used as the key into both shape tables;
     * rotation and mirroring change only this property.
     */
    public static final class_2753 FACING = class_2741.field_12525;
    public static final class_2746 EXTENDED = class_2746.method_11825("extended");
    public static final class_2746 POWERED = class_2746.method_11825("powered");

    /**
     * Each table gets six entries in the static block below, one per direction constant, with
     * coordinates in sixteenths of a cell as passed to class_2248.method_9541.
     */
    private static final Map<class_2350, class_265> RETRACTED_SHAPES = new EnumMap<>(class_2350.class);
    private static final Map<class_2350, class_265> EXTENDED_SHAPES = new EnumMap<>(class_2350.class);

    static {
        // BP is the thickness of the retracted slab: for field_11036 it spans y 0 to 1.5, for
        // field_11033 it spans 16 - 1.5 = 14.5 to 16, and the other four directions follow the
        // same pattern on their own axis.
        final double BP = 1.5;
        RETRACTED_SHAPES.put(class_2350.field_11036, class_2248.method_9541(0, 0, 0, 16, BP, 16));
        RETRACTED_SHAPES.put(class_2350.field_11033, class_2248.method_9541(0, 16-BP, 0, 16, 16, 16));
        RETRACTED_SHAPES.put(class_2350.field_11043, class_2248.method_9541(0, 0, 16-BP, 16, 16, 16));
        RETRACTED_SHAPES.put(class_2350.field_11035, class_2248.method_9541(0, 0, 0, 16, 16, BP));
        RETRACTED_SHAPES.put(class_2350.field_11039, class_2248.method_9541(16-BP, 0, 0, 16, 16, 16));
        RETRACTED_SHAPES.put(class_2350.field_11034, class_2248.method_9541(0, 0, 0, BP, 16, 16));

        // Extended shapes are inset by 1 on both cross axes and are 13.5 deep along the facing
        // axis, starting on the same side as the retracted slab; for example field_11036 covers x
        // and z 1 to 15 and y 0 to 13.5, while field_11033 covers y 2.5 to 16.
        EXTENDED_SHAPES.put(class_2350.field_11036, class_2248.method_9541(1, 0, 1, 15, 13.5, 15));
        EXTENDED_SHAPES.put(class_2350.field_11033, class_2248.method_9541(1, 2.5, 1, 15, 16, 15));
        EXTENDED_SHAPES.put(class_2350.field_11043, class_2248.method_9541(1, 1, 2.5, 15, 15, 16));
        EXTENDED_SHAPES.put(class_2350.field_11035, class_2248.method_9541(1, 1, 0, 15, 15, 13.5));
        EXTENDED_SHAPES.put(class_2350.field_11039, class_2248.method_9541(2.5, 1, 1, 16, 15, 15));
        EXTENDED_SHAPES.put(class_2350.field_11034, class_2248.method_9541(0, 1, 1, 13.5, 15, 15));
    }

    /**
     * Each constant pairs the base damage read by method_9548 with the set of effects that
     * applyEffects adds after a hit lands.
     */
    public enum SpikeType {
        IRON(8.0f),
        COPPER(6.0f),
        POISON(6.0f),
        FLAMING(8.0f),
        DIAMOND(10.0f),
        WITHER(10.0f);

        private final float baseDamage;

        SpikeType(float baseDamage) {
            this.baseDamage = baseDamage;
        }

        public float getBaseDamage() {
            return baseDamage;
        }

        /**
         * Called only after method_5643 reports a successful hit, with amplifiers counted from
         * zero, so 2 is level III as the inline comments show; FLAMING calls method_5639(4) in
         * addition to its slowness.
         */
        public void applyEffects(class_1309 entity) {
            switch (this) {
                case IRON:
                    entity.method_6092(new class_1293(class_1294.field_5909, 60, 2)); // Slowness III
                    entity.method_6092(new class_1293(class_1294.field_5911, 60, 0)); // Weakness I
                    break;
                case COPPER:
                    entity.method_6092(new class_1293(class_1294.field_5909, 60, 1)); // Slowness II
                    break;
                case POISON:
                    entity.method_6092(new class_1293(class_1294.field_5899, 100, 1)); // Poison II
                    entity.method_6092(new class_1293(class_1294.field_5909, 60, 1)); // Slowness II
                    break;
                case FLAMING:
                    entity.method_5639(4); // 4 seconds
                    entity.method_6092(new class_1293(class_1294.field_5909, 60, 1)); // Slowness II
                    break;
                case DIAMOND:
                    entity.method_6092(new class_1293(class_1294.field_5909, 80, 3)); // Slowness IV
                    entity.method_6092(new class_1293(class_1294.field_5911, 80, 1)); // Weakness II
                    break;
                case WITHER:
                    entity.method_6092(new class_1293(class_1294.field_5920, 80, 0)); // Wither I
                    entity.method_6092(new class_1293(class_1294.field_5909, 60, 2)); // Slowness III
                    break;
            }
        }
    }

    /**
     * Fixed per block instance, so each SpikeType needs its own FloorSpikesBlock.
     */
    private final SpikeType spikeType;

    public FloorSpikesBlock(class_4970.class_2251 settings, SpikeType spikeType) {
        super(settings);
        this.spikeType = spikeType;
        // The default state faces field_11036 and is retracted and unpowered; method_9605 replaces
        // all three values at placement.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11036)
                .method_11657(EXTENDED, false)
                .method_11657(POWERED, false));
    }

    /**
     * Copies every setting from baseBlock and then adds nonOpaque and noCollision on top of them.
     */
    public static FloorSpikesBlock create(class_2248 baseBlock, SpikeType spikeType) {
        return new FloorSpikesBlock(
                FabricBlockSettings.copyOf(baseBlock).nonOpaque().noCollision(),
                spikeType
        );
    }

    public SpikeType getSpikeType() {
        return spikeType;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Every property set through method_11657 elsewhere in the class has to be registered
        // here, because setting a property that a state does not contain throws.
        builder.method_11667(FACING, EXTENDED, POWERED);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        if (state.method_11654(EXTENDED)) {
            // getOrDefault falls back to the field_11036 shape, although both tables already hold
            // all six directions.
            return EXTENDED_SHAPES.getOrDefault(facing, EXTENDED_SHAPES.get(class_2350.field_11036));
        }
        return RETRACTED_SHAPES.getOrDefault(facing, RETRACTED_SHAPES.get(class_2350.field_11036));
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        if (state.method_11654(EXTENDED)) {
            // Uses the same lookup as method_9530, so for any state the two shape methods return
            // the same shape.
            return EXTENDED_SHAPES.getOrDefault(facing, EXTENDED_SHAPES.get(class_2350.field_11036));
        }
        return RETRACTED_SHAPES.getOrDefault(facing, RETRACTED_SHAPES.get(class_2350.field_11036));
    }

    @Override
    public class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    @Override
    public class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return true;
    }

    @Override
    public int method_9505(class_2680 state, class_1922 world, class_2338 pos) {
        return 0;
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2350 side = ctx.method_8038();
        // A trap placed at a position that already has power starts out both POWERED and EXTENDED,
        // so method_9612 sees no change to react to until the power level changes.
        boolean hasPower = ctx.method_8045().method_49803(ctx.method_8037());
        return this.method_9564()
                .method_11657(FACING, side)
                .method_11657(POWERED, hasPower)
                .method_11657(EXTENDED, hasPower);
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        // State changes happen only when method_8608 is false; when it is true the method returns
        // before reading power.
        if (world.method_8608()) return;

        boolean receivingPower = world.method_49803(pos);
        boolean isPowered = state.method_11654(POWERED);

        // Acts only when power differs from POWERED, so repeated neighbor updates at an unchanged
        // level do nothing; power sets EXTENDED directly, so losing power retracts the spikes even
        // partway through a stepped-on cycle, and the pitch is 1.4 for extending and 1.0 for
        // retracting.
        if (receivingPower != isPowered) {
            world.method_8652(pos, state
                    .method_11657(POWERED, receivingPower)
                    .method_11657(EXTENDED, receivingPower), 3);
            world.method_8396(null, pos,
                    receivingPower ? class_3417.field_15082 : class_3417.field_15131,
                    class_3419.field_15245, 1.0f, receivingPower ? 1.4f : 1.0f);
        }
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        // An unpowered, retracted trap springs shortly after a living entity steps on it
        if (!world.method_8608() && !state.method_11654(EXTENDED) && !state.method_11654(POWERED)) {
            // Spectators are skipped; each call that finds the trap still retracted and unpowered
            // queues method_9588 3 ticks ahead and plays the click again.
            if (entity instanceof class_1309 living && !living.method_7325()) {
                world.method_39279(pos, this, 3);
                world.method_8396(null, pos, class_3417.field_14674,
                        class_3419.field_15245, 0.8f, 1.2f);
            }
        }
        // Calls super so that the inherited step behavior still runs after the trap logic.
        super.method_9591(world, pos, state, entity);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Two-phase cycle while unpowered: a retracted state extends and queues a second tick 30
        // later, and that tick finds it extended and retracts it without queuing any more; a step
        // at tick t extends at t+3 and retracts at t+33, and any tick that fires while POWERED
        // changes nothing.
        if (!state.method_11654(POWERED)) {
            if (!state.method_11654(EXTENDED)) {
                world.method_8652(pos, state.method_11657(EXTENDED, true), 3);
                world.method_8396(null, pos, class_3417.field_15082,
                        class_3419.field_15245, 1.0f, 1.5f);
                world.method_39279(pos, this, 30);
            } else {
                world.method_8652(pos, state.method_11657(EXTENDED, false), 3);
                world.method_8396(null, pos, class_3417.field_15131,
                        class_3419.field_15245, 1.0f, 1.0f);
            }
        }
    }

    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        // Deals damage only while EXTENDED and only to living entities that are not spectators.
        if (state.method_11654(EXTENDED) && entity instanceof class_1309 living && !living.method_7325()) {
            float baseDmg = spikeType.getBaseDamage();
            // Falling onto the spikes adds extra damage
            float fallBonus = Math.max(0, (float)(living.field_6017 * 2.5));
            float totalDamage = baseDmg + fallBonus;
            
            // Effects, sound and particles follow only when method_5643 returns true, so a target
            // that rejects the damage gets none of them.
            boolean hurt = living.method_5643(world.method_48963().method_48826(), totalDamage);
            if (hurt) {
                spikeType.applyEffects(living);
                world.method_8396(null, pos, class_3417.field_15104,
                        class_3419.field_15245, 1.0f, 0.8f);
                // Particles are spawned only through a class_3218 world: 10 of one kind and 5 of
                // another, centered half a block above the entity's position with a spread of 0.2
                // on each axis.
                if (world instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_11205,
                            entity.method_23317(), entity.method_23318() + 0.5, entity.method_23321(),
                            10, 0.2, 0.2, 0.2, 0.1);
                    serverWorld.method_14199(class_2398.field_11209,
                            entity.method_23317(), entity.method_23318() + 0.5, entity.method_23321(),
                            5, 0.2, 0.2, 0.2, 0.1);
                }
            }
        }
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotation and mirroring both transform only FACING, while EXTENDED and POWERED carry over
        // unchanged.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }
}
