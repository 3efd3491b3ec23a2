package net.dalsavik.extrablocks.block;

import java.util.List;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1297;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2318;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * DirectionalGustBlock — a block that launches entities in a fixed direction.
 *
 * <h3>Design</h3>
 * <p>The block points in one of the six directions; that FACING direction is the
 * direction of launch. A gust pushes every non-spectator entity within 7 blocks in
 * front of the block face along that direction.
 *
 * <h3>Trigger</h3>
 * <p>A gust fires on a rising redstone edge, and whenever an entity stands on the
 * block while it is not powered.
 */
public class DirectionalGustBlock extends class_2318 {

    /** True while the block receives redstone power. */
    public static final class_2746 POWERED = class_2741.field_12484;

    // -----------------------------------------------------------------------
    // CONSTRUCTION
    // -----------------------------------------------------------------------

    public DirectionalGustBlock(class_4970.class_2251 settings) {
        // New gust blocks face north and are unpowered until placement or a neighbour update sets
        // them.
        super(settings);
        method_9590(this.field_10647.method_11664()
                .method_11657(field_10927, class_2350.field_11043)
                .method_11657(POWERED, false));
    }

    /**
     * Settings are copied from another block, then strength and tool requirement are overridden.
     */
    public static DirectionalGustBlock create() {
        return new DirectionalGustBlock(
                FabricBlockSettings.copyOf(class_2246.field_10200)
                        .strength(3.0f, 6.0f)
                        .requiresTool()
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10927, POWERED);
    }

    // -----------------------------------------------------------------------
    // PLACEMENT
    // -----------------------------------------------------------------------

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Initial facing is the reverse of where the player is looking.
        class_2350 facing = ctx.method_7715().method_10153();
        // POWERED is read from the signal at placement. A block placed onto an existing signal
        // does not fire until that signal drops and rises again.
        return method_9564()
                .method_11657(field_10927, facing)
                .method_11657(POWERED, ctx.method_8045().method_49803(ctx.method_8037()));
    }

    // -----------------------------------------------------------------------
    // REDSTONE ACTIVATION — fire when powered
    // -----------------------------------------------------------------------

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos,
                            class_2248 sourceBlock,
                            class_2338 sourcePos, boolean notify) {
        if (world.method_8608()) return;

        // Only the unpowered-to-powered transition fires. The falling edge just re-arms the block.
        boolean hasPower = world.method_49803(pos);
        if (hasPower && !state.method_11654(POWERED)) {
            // Rising edge — fire the gust
            world.method_8652(pos, state.method_11657(POWERED, true), 3);
            triggerGust(world, pos, state.method_11654(field_10927));
        } else if (!hasPower && state.method_11654(POWERED)) {
            // Falling edge — reset power state (allows re-firing)
            world.method_8652(pos, state.method_11657(POWERED, false), 3);
        }
    }

    // -----------------------------------------------------------------------
    // STEP TRIGGER — also fires while an entity stands on the unpowered block
    // -----------------------------------------------------------------------

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        // The step trigger has no cooldown and only works while unpowered. It fires each time this
        // handler runs, and a powered block ignores stepping entirely.
        if (!world.method_8608() && !state.method_11654(POWERED)) {
            triggerGust(world, pos, state.method_11654(field_10927));
        }
        super.method_9591(world, pos, state, entity);
    }

    // -----------------------------------------------------------------------
    // GUST IMPULSE — apply velocity to entities in the facing direction
    // -----------------------------------------------------------------------

    /**
     * Fires a directional gust in the FORWARD direction of the block face.
     * Sets the velocity of non-spectator entities within 7 blocks along the gust line.
     */
    private void triggerGust(class_1937 world, class_2338 gustorigin, class_2350 facing) {
        // Launch sounds at the block face
        world.method_8396(null, gustorigin, class_3417.field_14869,
                class_3419.field_15245, 1.2f, 0.75f);
        // Both sounds play at the block position on every gust, including on non-server worlds
        // where no entity is pushed.
        world.method_8396(null, gustorigin, class_3417.field_14572,
                class_3419.field_15245, 0.8f, 1.5f);

        // Gust impulse — range extends up to 7 blocks
        final int maxRange = 7;

        // Directional travel axis (unit vector of the facing)
        int dx = facing.method_10148(), dy = facing.method_10164(), dz = facing.method_10165();

        // Build a bounding box covering the full gust path for entity targeting
        // This is a long narrow tube in the gust direction 7 blocks deep
        class_2338 start = gustorigin.method_10093(facing);
        // The path starts one block in front and ends 7 blocks out. The box pads it by 0.2 on the
        // low side and 1.2 on the high side, so whole blocks are covered. Facing east from (0, 64,
        // 0) gives x 0.8..8.2, y 63.8..65.2 and z -0.2..1.2.
        class_2338 end   = gustorigin.method_10079(facing, maxRange);

        class_238 blastBox = new class_238(
                Math.min(start.method_10263(), end.method_10263()) - 0.2,
                Math.min(start.method_10264(), end.method_10264()) - 0.2,
                Math.min(start.method_10260(), end.method_10260()) - 0.2,
                Math.max(start.method_10263(), end.method_10263()) + 1.2,
                Math.max(start.method_10264(), end.method_10264()) + 1.2,
                Math.max(start.method_10260(), end.method_10260()) + 1.2
        );

        // Particles and entity pushes only happen on a server world.
        if (world instanceof class_3218 serverWorld) {
            // Draw a gust line of particles from gust origin to max range
            class_243 blastDir = new class_243(dx, dy, dz);
            // One particle spot per block from 1 to 7. The block itself gets none.
            for (int i = 1; i <= maxRange; i++) {
                class_2338 p = gustorigin.method_10079(facing, i);
                serverWorld.method_14199(class_2398.field_11204,
                        p.method_10263() + 0.5, p.method_10264() + 0.5, p.method_10260() + 0.5,
                        4, 0.2, 0.2, 0.2, 0.1);
                serverWorld.method_14199(class_2398.field_11227,
                        p.method_10263() + 0.5, p.method_10264() + 0.5, p.method_10260() + 0.5,
                        1, 0.1, 0.1, 0.1, 0.0);
            }

            // Apply velocity to all entities caught in the tube
            List<class_1297> targets = world.method_8390(class_1297.class,
                    blastBox, e -> !e.method_7325());

            for (class_1297 target : targets) {
                // Velocity in the gust direction — heavy but not fatal
                double boost = 1.45;
                // Along the vertical axis the speed is ±1.45. Otherwise the upward speed is kept
                // at least 0.35: a target falling at -0.5 gets 0.35, while one rising at 0.6 keeps
                // 0.6.
                double vy = (dy != 0) ? dy * boost : Math.max(target.method_18798().field_1351, 0.35);
                // Velocity is replaced, not added to. Horizontal speed is 1.45 along the facing
                // axis and 0 on the other horizontal axis. An up or down gust also zeroes x and z.
                target.method_18800(blastDir.field_1352 * boost, vy, blastDir.field_1350 * boost);
                target.field_6037 = true;

                // Reset fall distance so the launch starts from zero
                target.field_6017 = 0f;
            }
        }
    }

    // -----------------------------------------------------------------------
    // CLIENT: ambient particles at the block face
    // -----------------------------------------------------------------------

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Small ambient gust particles at the block face
        class_2350 facing = state.method_11654(field_10927);
        // 0.55 from the centre is 0.05 outside the face, and the particles drift outward at 0.15
        // along the facing.
        double x = pos.method_10263() + 0.5 + facing.method_10148() * 0.55;
        double y = pos.method_10264() + 0.5 + facing.method_10164() * 0.55;
        double z = pos.method_10260() + 0.5 + facing.method_10165() * 0.55;
        world.method_8406(class_2398.field_11203, x, y, z,
                facing.method_10148() * 0.15,
                facing.method_10164() * 0.15,
                facing.method_10165() * 0.15);
    }
}
