package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * CryoFrostTrapBlock — a floor trap that chills anything that walks across it.
 *
 * <h3>How it works</h3>
 * <p>When a living, non-spectator entity steps on the inactive block, it is frozen
 * for 200 ticks, receives a status effect for 100 ticks at amplifier 4 and takes
 * 5 points of damage. The block then stays active for 40 ticks before it can
 * trigger again.
 */
public class CryoFrostTrapBlock extends class_2248 {

    /**
     * Active flag — true during the 2-second period after triggering, false otherwise.
     */
    public static final class_2746 ACTIVE = class_2746.method_11825("active");

    // -----------------------------------------------------------------------
    // CONSTRUCTION
    // -----------------------------------------------------------------------

    public CryoFrostTrapBlock(class_4970.class_2251 settings) {
        // The settings are adjusted before being passed to the superclass, so every instance gets
        // this change, including those built through create().
        super(settings.method_22488());
        // Traps start inactive, so the first step on a new trap fires it.
        method_9590(this.field_10647.method_11664().method_11657(ACTIVE, false));
    }

    public static CryoFrostTrapBlock create() {
        return new CryoFrostTrapBlock(
                FabricBlockSettings.copyOf(class_2246.field_10225)
                        .nonOpaque()
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ACTIVE);
    }

    // -----------------------------------------------------------------------
    // VOXEL SHAPES — Always empty
    // -----------------------------------------------------------------------

    public class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
        // Both shapes are empty whether or not the trap is active.
        return class_259.method_1073();
    }

    public class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    // -----------------------------------------------------------------------
    // ENTITY TRIGGER + Effect Application
    // -----------------------------------------------------------------------

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        // Only the server reacts, and only to living, non-spectator entities.
        if (!world.method_8608() && entity instanceof class_1309 living && !living.method_7325()) {

            // Only trigger once per step (can't trigger while already active)
            if (!state.method_11654(ACTIVE)) {
                // Set block to active state
                world.method_8652(pos, state.method_11657(ACTIVE, true), 3);

                // Audio feedback
                world.method_8396(null, pos, class_3417.field_15081, class_3419.field_15245, 1.0f, 1.6f);
                world.method_8396(null, pos, class_3417.field_27853, class_3419.field_15245, 1.2f, 1.0f);

                // Effects per trigger: 200 ticks frozen, 100 ticks of the status effect at
                // amplifier 4, and 5 damage. ACTIVE is set before these are applied. A second
                // entity arriving within the 40-tick window gets none of them.
                living.method_32317(200); // Freeze for 10 seconds
                living.method_6092(new class_1293(
                        class_1294.field_5909, 100, 4));

                // Direct frost damage on contact
                living.method_5643(world.method_48963().method_48836(), 5.0f);

                // The particle call needs the server world type. Client worlds were already
                // excluded above.
                if (world instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_28013,
                            pos.method_10263() + 0.5, pos.method_10264() + 1.1, pos.method_10260() + 0.5,
                            30, 0.4, 0.2, 0.4, 0.05);
                }

                // Schedule the reset after 40 ticks (2 seconds)
                world.method_39279(pos, this, 40);
            }
        }
        // Called on every step, whether or not the trap fired.
        super.method_9591(world, pos, state, entity);
    }

    // -----------------------------------------------------------------------
    // SCHEDULED TICK — Reset active state
    // -----------------------------------------------------------------------

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // An entity still on the block after this reset can trigger it again.
        if (state.method_11654(ACTIVE)) {
            world.method_8652(pos, state.method_11657(ACTIVE, false), 3);
        }
    }
}
