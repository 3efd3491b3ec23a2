/*
 * A thin pad block with FACING, POWERED and ACTIVE properties whose contact handler hurts living
 * entities while ACTIVE is true. ACTIVE is true in the default state, so a newly placed block is
 * live at once. On each call for a qualifying entity, method_9548 applies damage and knockback,
 * plays two sounds and spawns a particle burst. No cooldown separates one call from the next.
 */
package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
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

import org.jetbrains.annotations.Nullable;

/**
 * Spinning Blade Trap — wall / floor trap with blades.
 * While active, damages and knocks back living entities that touch it.
 */
public class SpinningBladeTrapBlock extends class_2248 {
    public static final class_2753   FACING  = class_2741.field_12525;
    public static final class_2746   POWERED = class_2746.method_11825("powered");
    public static final class_2746   ACTIVE  = class_2746.method_11825("active");

    /**
     * The outline is inset by 1 unit on each horizontal side and is 4 units tall from the base.
     * method_9530 returns it for every FACING value.
     */
    protected static final class_265 UP_SHAPE = class_2248.method_9541(1, 0, 1, 15, 4, 15);

    public SpinningBladeTrapBlock(class_4970.class_2251 settings) {
        super(settings.method_22488());
        // The default is FACING field_11036, unpowered and ACTIVE true. method_9605 replaces only
        // FACING, so placed blocks keep the other two values.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11036)
                .method_11657(POWERED, false)
                .method_11657(ACTIVE, true));
    }

    public static SpinningBladeTrapBlock create() {
        return new SpinningBladeTrapBlock(FabricBlockSettings.copyOf(class_2246.field_10085).nonOpaque());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, POWERED, ACTIVE);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return UP_SHAPE;
    }

    @Override
    public class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    @Override
    public class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The clicked side is stored unchanged, with no axis check.
        return this.method_9564().method_11657(FACING, ctx.method_8038());
    }

    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        // Effects run only on the non-client side, only for living entities, and never for an
        // entity for which method_7325 returns true.
        if (!world.method_8608() && entity instanceof class_1309 living && !living.method_7325()) {
            if (state.method_11654(ACTIVE)) {
                // 6.0 damage is applied on every call while the entity stays in contact, with
                // nothing here to space out hits.
                living.method_5643(world.method_48963().method_48830(), 6.0f);
                // Strength is 0.6. The direction arguments are the horizontal differences between
                // the block's integer coordinates and the entity's position. Example: a block at x
                // 10, z 4 with the entity at x 10.5, z 4.5 gives (-0.5, -0.5).
                living.method_6005(0.6,
                        pos.method_10263() - living.method_23317(),
                        pos.method_10260() - living.method_23321());
                // Two sounds with different volumes and pitches both play from the block position
                // on each hit.
                world.method_8396(null, pos, class_3417.field_15150,
                        class_3419.field_15245, 0.8f, 1.6f);
                world.method_8396(null, pos, class_3417.field_14706,
                        class_3419.field_15245, 1.0f, 1.2f);
                if (world instanceof class_3218 serverWorld) {
                    // Ten particles are centred 0.3 above the block's base, spread 0.2
                    // horizontally and 0.1 vertically, at speed 0.1.
                    serverWorld.method_14199(
                            class_2398.field_11205,
                            pos.method_10263() + 0.5, pos.method_10264() + 0.3, pos.method_10260() + 0.5,
                            10, 0.2, 0.1, 0.2, 0.1
                    );
                }
            }
        }
    }
}
