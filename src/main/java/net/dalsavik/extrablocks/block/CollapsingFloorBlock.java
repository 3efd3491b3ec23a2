package net.dalsavik.extrablocks.block;

import net.dalsavik.extrablocks.block.entity.CollapsingFloorBlockEntity;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * CollapsingFloorBlock — a floor that collapses after being stepped on and then restores itself.
 *
 * <h3>How it works</h3>
 * <p>A living, non-spectator entity stepping on the block while it is in stage 0 starts
 * the collapse sequence. Each further step is driven by a scheduled tick:
 * <ol>
 *   <li><b>Stage 0 → 1:</b> The block is marked triggered and crumbling — warning sound
 *       and particles.</li>
 *   <li><b>Stage 1 → 2:</b> After 10 ticks — breaking sound and smoke.</li>
 *   <li><b>Stage 2 → 3:</b> After another 10 ticks the block collapses. Its shapes become
 *       empty, so entities fall through, accompanied by a burst of block particles.</li>
 *   <li><b>Stage 3 → 0:</b> After 100 ticks (5 seconds) the floor is restored and
 *       can be triggered again.</li>
 * </ol>
 */
public class CollapsingFloorBlock extends class_2248 implements class_2343 {

    // -----------------------------------------------------------------------
    // BLOCK STATES
    // -----------------------------------------------------------------------

    /**
     * Collapse stage:
     * <ul>
     *   <li>0 = normal floor</li>
     *   <li>1 = warning (10 ticks before the next stage)</li>
     *   <li>2 = crumbling (10 ticks before collapse)</li>
     *   <li>3 = collapsed (empty shapes, passable; restored by a scheduled tick)</li>
     * </ul>
     */
    public static final class_2758 STAGE = class_2758.method_11867("stage", 0, 3);

    /**
     * Whether the block has been stepped on and is going through the collapse sequence.
     * Prevents double-triggering when many entities walk across.
     */
    public static final class_2746 TRIGGERED = class_2746.method_11825("triggered");

    /**
     * Whether the block is currently crumbling (stages 1 and 2).
     */
    public static final class_2746 CRUMBLING = class_2746.method_11825("crumbling");

    // -----------------------------------------------------------------------
    // CONSTRUCTION
    // -----------------------------------------------------------------------

    public CollapsingFloorBlock(class_4970.class_2251 settings) {
        super(settings);
        // Every placed floor starts in stage 0, untriggered and not crumbling. The step handler
        // only starts a collapse from exactly that combination, so any other default would leave
        // new floors inert or mid-sequence.
        method_9590(this.field_10647.method_11664()
                .method_11657(STAGE, 0)
                .method_11657(TRIGGERED, false)
                .method_11657(CRUMBLING, false));
    }

    // -----------------------------------------------------------------------
    // BLOCK PROPERTIES
    // -----------------------------------------------------------------------

    public static CollapsingFloorBlock create(class_2248 baseBlock) {
        // Base block settings are copied first, then overridden. Suffocation and mob spawning are
        // refused for every state, including the collapsed one.
        return new CollapsingFloorBlock(
                FabricBlockSettings.copyOf(baseBlock)
                        .nonOpaque()
                        .suffocates((state, world, pos) -> false)
                        .allowsSpawning((state, world, pos, type) -> false)
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(STAGE, TRIGGERED, CRUMBLING);
    }

    // -----------------------------------------------------------------------
    // VOXEL SHAPES — full cube in stages 0-2, empty once collapsed
    // -----------------------------------------------------------------------

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Only stage 3 is empty. Stages 1 and 2 stay a full cube, so an entity keeps standing on
        // the floor through both warning stages.
        int stage = state.method_11654(STAGE);
        if (stage == 3) return class_259.method_1073(); // Collapsed: nothing left
        return class_259.method_1077();
    }

    /**
     * The same stage-3 rule is repeated in each stage-dependent shape method. If one of them
     * disagreed, the block would collide differently from how it is targeted or outlined.
     */
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        int stage = state.method_11654(STAGE);
        if (stage == 3) return class_259.method_1073(); // Collapsed: entities fall through
        return class_259.method_1077();
    }

    public class_265 method_9584(class_2680 state, class_1922 world, class_2338 pos) {
        if (state.method_11654(STAGE) == 3) return class_259.method_1073();
        return class_259.method_1077();
    }

    public class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        if (state.method_11654(STAGE) == 3) return class_259.method_1073();
        return class_259.method_1077();
    }

    /**
     * These two shapes are empty in every stage, not just when collapsed.
     */
    @Override
    public class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    public class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    @Override
    public float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        return 1.0f;
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return true;
    }

    @Override
    public int method_9505(class_2680 state, class_1922 world, class_2338 pos) {
        return 0; // Fully transparent
    }

    // -----------------------------------------------------------------------
    // ENTITY BEHAVIOR — Trigger collapse on step
    // -----------------------------------------------------------------------

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        // Only the server reacts, and only to living, non-spectator entities. Items and spectators
        // never start a collapse.
        if (!world.method_8608() && entity instanceof class_1309 living && !living.method_7325()) {
            int stage = state.method_11654(STAGE);
            boolean triggered = state.method_11654(TRIGGERED);

            // Only trigger if stage 0 (normal) and not already triggered
            if (stage == 0 && !triggered) {
                // Begin collapse: mark as triggered, advance to stage 1
                world.method_8652(pos, state
                        .method_11657(TRIGGERED, true)
                        .method_11657(CRUMBLING, true)
                        .method_11657(STAGE, 1), 3);

                // Schedule the next stage
                world.method_39279(pos, this, 10); // Start collapsing in 0.5 seconds

                // Immediate feedback
                world.method_8396(null, pos, class_3417.field_14658, class_3419.field_15245, 0.8f, 0.8f);
                // The extra type check gives a typed handle for the particle call. The client-side
                // case has already been excluded above.
                if (world instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_11251,
                            pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5,
                            8, 0.2, 0.05, 0.2, 0.02);
                }
            }
        }
        // Called for every entity, whether or not this step started a collapse.
        super.method_9591(world, pos, state, entity);
    }

    // -----------------------------------------------------------------------
    // SCHEDULED STAGE PROGRESSION
    // -----------------------------------------------------------------------

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // TRIGGERED stays true from the step until the stage-3 tick clears all three properties. A
        // tick that arrives while the floor is in stage 0 changes nothing.
        int stage = state.method_11654(STAGE);

        // Each stage schedules exactly one follow-up tick. For a step at tick t: stage 2 at t+10,
        // stage 3 at t+20, back to stage 0 at t+120. Dropping any one schedule call leaves the
        // floor stuck, because the step handler only restarts from stage 0.
        if (stage == 1) {
            // Stage 1: warning phase complete — show crumbling, schedule next tick
            world.method_8652(pos, state.method_11657(STAGE, 2), 3);
            // Sent while the floor is still solid. The collapse itself happens on this next tick.
            world.method_39279(pos, this, 10); // Fully collapse in 0.5s
            world.method_8396(null, pos, class_3417.field_15211, class_3419.field_15245, 1.0f, 0.9f);
            world.method_14199(class_2398.field_17430,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.1, pos.method_10260() + 0.5,
                    6, 0.2, 0.1, 0.2, 0.01);

        } else if (stage == 2) {
            // Stage 2: fully collapsed — stage 3 (passable)
            world.method_8652(pos, state.method_11657(STAGE, 3).method_11657(CRUMBLING, false), 3);

            // Schedule restoration after 5 seconds (100 ticks)
            world.method_39279(pos, this, 100);

            // Collapse burst
            world.method_8396(null, pos, class_3417.field_15026, class_3419.field_15245, 1.2f, 0.7f);
            // Two sounds play together at the moment the floor opens.
            world.method_8396(null, pos, class_3417.field_15156, class_3419.field_15245, 1.0f, 0.8f);
            // The particle data is the stage-2 state passed into this tick, not the collapsed
            // state just written.
            world.method_14199(
                    new class_2388(class_2398.field_11217, state),
                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    25, 0.3, 0.3, 0.3, 0.15);

        } else if (stage == 3) {
            // Stage 3: restoration tick — rebuild the floor
            world.method_8652(pos, state
                    .method_11657(STAGE, 0)
                    .method_11657(TRIGGERED, false)
                    .method_11657(CRUMBLING, false), 3);

            // Rebuild sound
            world.method_8396(null, pos,
                    class_3417.field_14574, class_3419.field_15245, 1.0f, 1.2f);
        }
    }

    // -----------------------------------------------------------------------
    // BLOCK ENTITY
    // -----------------------------------------------------------------------

    @Override
    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Every floor position gets its own CollapsingFloorBlockEntity.
        return new CollapsingFloorBlockEntity(pos, state);
    }
}
