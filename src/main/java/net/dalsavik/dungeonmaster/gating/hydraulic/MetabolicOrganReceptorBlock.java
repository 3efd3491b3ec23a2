/*
 * Defines a receptor block backed by a MetabolicOrganReceptorBlockEntity, whose tick handler is
 * attached through method_31645. Its state carries SATURATED, POWERED and a FILL_STAGE from 0 to
 * 10. Both power-query overrides read only POWERED, giving 15 on every side when it is set and 0
 * otherwise. Channels link to it from any side. HydraulicNetworkManager adds 10 volume to its
 * block entity when the pushed fluid matches the fluid the receptor requires.
 */
package net.dalsavik.dungeonmaster.gating.hydraulic;

import net.dalsavik.dungeonmaster.registry.ModGatingBlockEntities;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Metabolic Organ Receptor.
 * Receives hydraulic fluid through its block entity and emits full redstone power while powered.
 */
public class MetabolicOrganReceptorBlock extends class_2237 {
    /**
     * SATURATED is a property created here, while POWERED reuses a shared one; all three
     * properties are registered in method_9515.
     */
    public static final class_2746 SATURATED = class_2746.method_11825("saturated");
    public static final class_2746 POWERED = class_2741.field_12484;
    // Fill threshold from 0 to 10
    public static final class_2758 FILL_STAGE = class_2758.method_11867("fill_stage", 0, 10);

    public MetabolicOrganReceptorBlock(class_4970.class_2251 settings) {
        super(settings);
        // A new receptor starts empty, unsaturated and unpowered.
        this.method_9590(this.method_9595().method_11664()
            .method_11657(SATURATED, false)
            .method_11657(POWERED, false)
            .method_11657(FILL_STAGE, 0)
        );
    }

    /**
     * The per-state lambda gives 14 when saturated, 5 when partly filled (FILL_STAGE above 0) and
     * 0 when empty. Saturation takes priority over any fill stage.
     */
    public static MetabolicOrganReceptorBlock createDefault() {
        return new MetabolicOrganReceptorBlock(
            class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16012)
                .method_9629(4.0f, 1200.0f)
                .method_9626(class_2498.field_37643)
                .method_9631(state -> state.method_11654(SATURATED) ? 14 : (state.method_11654(FILL_STAGE) > 0 ? 5 : 0))
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(SATURATED, POWERED, FILL_STAGE);
    }

    @Override
    public boolean method_9506(class_2680 state) {
        // Declaring the block a power source makes neighbours query the two power methods below.
        return true;
    }

    @Override
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return state.method_11654(POWERED) ? 15 : 0;
    }

    @Override
    public int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return state.method_11654(POWERED) ? 15 : 0;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Returning this render type keeps the block drawn as a normal model, even though it
        // extends a block-entity base class.
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new MetabolicOrganReceptorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // method_31618 returns the ticker only when type matches METABOLIC_ORGAN_BE, so the cast
        // inside the lambda runs only on that entity type; for any other type no ticker is
        // returned.
        return method_31618(type, ModGatingBlockEntities.METABOLIC_ORGAN_BE, 
            (tickWorld, tickPos, tickState, tickEntity) -> MetabolicOrganReceptorBlockEntity.tick(tickWorld, tickPos, tickState, (MetabolicOrganReceptorBlockEntity) tickEntity));
    }
}
