package net.dalsavik.extrablocks.block;

import net.dalsavik.extrablocks.block.entity.ConcealedDartTrapBlockEntity;
import net.dalsavik.extrablocks.entity.TrapDartEntity;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * ConcealedDartTrapBlock — a block that fires a TrapDartEntity in its FACING direction
 * when it receives a redstone signal.
 *
 * <h3>Redstone trigger</h3>
 * <ul>
 *   <li>A rising redstone edge fires one dart; the trap fires again only after the
 *       signal has dropped and risen again.</li>
 *   <li>TRIGGERED is set on firing and cleared by a scheduled tick 4 ticks later.</li>
 * </ul>
 *
 * <h3>Interaction</h3>
 * <p>Right-clicking opens the block entity's screen for loading darts.
 *
 * <h3>Stored darts</h3>
 * <p>The dart type is taken from the {@link ConcealedDartTrapBlockEntity}; without one,
 * a {@link TrapDartEntity.DartType#POISON} dart is fired.
 */
public class ConcealedDartTrapBlock extends class_2237 {

    public static final class_2753 FACING  = class_2741.field_12525;
    public static final class_2746 POWERED = class_2746.method_11825("powered");
    public static final class_2746 TRIGGERED = class_2746.method_11825("triggered");

    // -----------------------------------------------------------------------
    // CONSTRUCTION
    // -----------------------------------------------------------------------

    public ConcealedDartTrapBlock(class_4970.class_2251 settings) {
        super(settings);
        // POWERED starts false, so the first rising signal after placement fires a dart.
        method_9590(this.field_10647.method_11664()
                .method_11657(FACING,    class_2350.field_11043)
                .method_11657(POWERED,   false)
                .method_11657(TRIGGERED, false));
    }

    public static ConcealedDartTrapBlock create(class_2248 baseBlock) {
        return new ConcealedDartTrapBlock(FabricBlockSettings.copyOf(baseBlock));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, POWERED, TRIGGERED);
    }

    // -----------------------------------------------------------------------
    // RENDER TYPE
    // -----------------------------------------------------------------------

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Use standard model rendering (block model JSON) for this block.
        return class_2464.field_11458;
    }

    // -----------------------------------------------------------------------
    // PLACEMENT
    // -----------------------------------------------------------------------

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        // The trap faces opposite to the direction reported by the placement context.
        return method_9564().method_11657(FACING, ctx.method_7715().method_10153());
    }

    // -----------------------------------------------------------------------
    // REDSTONE ACTIVATION
    // -----------------------------------------------------------------------

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos,
                            class_2248 sourceBlock,
                            class_2338 sourcePos, boolean notify) {
        // Dart spawning, the block-entity lookup and the world cast below all run only on the
        // server.
        if (world.method_8608()) return;

        // Edges are detected by comparing the live signal with the stored POWERED flag, not with
        // the previous neighbour update.
        boolean receivingPower = world.method_49803(pos);
        boolean isPowered = state.method_11654(POWERED);

        // A signal that stays on does not fire again on later neighbour updates. The trap only
        // re-arms once the falling edge has set POWERED back to false.
        if (receivingPower && !isPowered) {
            // Rising edge — fire!
            world.method_8652(pos, state
                    .method_11657(POWERED, true)
                    .method_11657(TRIGGERED, true), 3);
            // Only reached on the server, since client worlds returned at the top.
            fireDart((class_3218) world, pos, state);
            // TRIGGERED does not gate firing here; only POWERED does. A dart fired at tick t has
            // TRIGGERED cleared at t+4.
            world.method_39279(pos, this, 4); // Clear TRIGGERED after 4 ticks
        } else if (!receivingPower && isPowered) {
            // Falling edge — reset power state
            world.method_8652(pos, state.method_11657(POWERED, false), 3);
        }
    }

    // -----------------------------------------------------------------------
    // SCHEDULED TICK — Clear TRIGGERED state after a short delay
    // -----------------------------------------------------------------------

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Skips the state write if TRIGGERED is already false.
        if (state.method_11654(TRIGGERED)) {
            world.method_8652(pos, state.method_11657(TRIGGERED, false), 3);
        }
    }

    // -----------------------------------------------------------------------
    // FIRE LOGIC — Spawn a TrapDartEntity in the facing direction
    // -----------------------------------------------------------------------

    public void fireDart(class_3218 world, class_2338 pos, class_2680 state) {
        class_2350 facing = state.method_11654(FACING);

        // Try to get dart type from the block entity (stored ammo)
        TrapDartEntity.DartType dartType;
        // Any missing block entity, or one of another type, falls back to POISON. The stored block
        // entity decides what type is returned.
        class_2586 be = world.method_8321(pos);
        if (be instanceof ConcealedDartTrapBlockEntity trapBE) {
            dartType = trapBE.consumeOrGetDartType();
        } else {
            dartType = TrapDartEntity.DartType.POISON; // Fallback
        }

        // Spawn position — slightly in front of the block face
        double spawnX = pos.method_10263() + 0.5 + facing.method_10148() * 0.7;
        double spawnY = pos.method_10264() + 0.5 + facing.method_10164() * 0.7;
        double spawnZ = pos.method_10260() + 0.5 + facing.method_10165() * 0.7;

        TrapDartEntity dart = new TrapDartEntity(world, spawnX, spawnY, spawnZ, dartType);

        // Fire in the facing direction at high speed
        dart.method_7485(facing.method_10148(), facing.method_10164(), facing.method_10165(), 1.8f, 1.0f);
        // Added to the world only after its position and motion are set, so it starts at the
        // muzzle already moving.
        world.method_8649(dart);

        // Launch sound
        world.method_8396(null, pos, class_3417.field_14600,
                class_3419.field_15245, 1.0f, 1.5f);

        // Particle burst at the muzzle
        world.method_14199(class_2398.field_11251,
                spawnX, spawnY, spawnZ,
                6, 0.05, 0.05, 0.05, 0.02);
    }

    // -----------------------------------------------------------------------
    // INTERACTION — Open the loading screen
    // -----------------------------------------------------------------------

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos,
                                  class_1657 player, class_1268 hand, class_3965 hit) {
        // The client returns the same result without opening anything. The server decides whether
        // a screen opens.
        if (world.method_8608()) return class_1269.field_5812;
        // If no factory is available, nothing opens, but the click is still reported as handled.
        class_3908 screenHandlerFactory = method_17454(state, world, pos);
        if (screenHandlerFactory != null) {
            player.method_17355(screenHandlerFactory);
        }
        return class_1269.field_5812;
    }

    // -----------------------------------------------------------------------
    // BLOCK ENTITY
    // -----------------------------------------------------------------------

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ConcealedDartTrapBlockEntity(pos, state);
    }

    // -----------------------------------------------------------------------
    // BLOCK ROTATION + MIRROR
    // -----------------------------------------------------------------------

    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotation changes only FACING. POWERED and TRIGGERED carry over unchanged.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // Mirroring is expressed as a rotation of FACING, so the other properties are kept as they
        // are.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }
}
