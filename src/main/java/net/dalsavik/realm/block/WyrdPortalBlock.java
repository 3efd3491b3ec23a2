/*
 * Implements a portal block that moves server players between The Wyrd and the Overworld after
 * they stay inside it long enough. Each contact call updates three static per-player maps keyed by
 * UUID: last tick seen, running dwell count and cooldown end tick. These maps are shared by every
 * instance of the block and every world. Once the dwell count reaches its threshold, a player
 * already in The Wyrd goes to the Overworld; anyone else goes to The Wyrd, but only if
 * DimensionScalingRegistry allows entry. Shape, axis and client effects follow the same thin,
 * non-colliding pane pattern.
 */
package net.dalsavik.realm.block;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.cosmicrpg.mob.scaling.DimensionScalingRegistry;
import net.dalsavik.realm.world.WyrdDimensionManager;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class WyrdPortalBlock extends class_2248 {
    public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12529;
    protected static final class_265 X_SHAPE = class_2248.method_9541(0.0, 0.0, 6.0, 16.0, 16.0, 10.0);
    protected static final class_265 Z_SHAPE = class_2248.method_9541(6.0, 0.0, 0.0, 10.0, 16.0, 16.0);

    /**
     * Consecutive contact calls per player; reset after a gap and removed when the portal
     * triggers.
     */
    private static final Map<UUID, Integer> DWELL_TICKS = new ConcurrentHashMap<>();
    /**
     * Game tick before which contact is ignored, set to the trigger tick plus 100.
     */
    private static final Map<UUID, Long> COOLDOWN_UNTIL = new ConcurrentHashMap<>();
    /**
     * World time of the player's most recent contact call that passed the cooldown check.
     */
    private static final Map<UUID, Long> LAST_SEEN_TICK = new ConcurrentHashMap<>();
    private static final int REQUIRED_DWELL = 40; // 2 seconds

    public WyrdPortalBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590((class_2680) ((class_2680) this.field_10647.method_11664()).method_11657(AXIS, class_2350.class_2351.field_11048));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Must register AXIS for the constructor's default state to be valid.
        builder.method_11667(AXIS);
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return state.method_11654(AXIS) == class_2350.class_2351.field_11051 ? Z_SHAPE : X_SHAPE;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) {
        return class_1799.field_8037;
    }

    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        // Client worlds and non-player entities exit before any map is touched.
        if (world.method_8608() || !(entity instanceof class_3222 player)) return;

        UUID uuid = player.method_5667();
        long now = world.method_8510();
        // A missing entry defaults to 0. Example: a trigger at tick 1000 stores 1100, so contact
        // at 1099 returns here and contact at 1100 proceeds. LAST_SEEN_TICK is not updated while a
        // player is on cooldown, so dwell restarts from 1 afterwards.
        if (COOLDOWN_UNTIL.getOrDefault(uuid, 0L) > now) return;

        // Each call adds one, so with REQUIRED_DWELL 40 the 40th call triggers. A gap of more
        // than one tick since the last call restarts the count.
        Long lastSeen = LAST_SEEN_TICK.put(uuid, now);
        // Example: lastSeen 500 and now 501 is continuous; now 503 resets the count to 1. A
        // difference of 0, such as two portal blocks touched in the same tick, also counts, so the
        // count can rise by two in one tick. A negative difference resets it.
        boolean continuous = lastSeen != null && now - lastSeen >= 0 && now - lastSeen <= 1;
        int currentDwell = (continuous ? DWELL_TICKS.getOrDefault(uuid, 0) : 0) + 1;
        DWELL_TICKS.put(uuid, currentDwell);

        // Creative players teleport instantly — no dwell needed
        int threshold = player.method_7337() ? 1 : REQUIRED_DWELL;
        if (currentDwell >= threshold) {
            // The dwell entry is cleared and the 100-tick cooldown set before the gate below. A
            // player denied entry still waits out the cooldown, then dwells again before being
            // re-checked.
            DWELL_TICKS.remove(uuid);
            COOLDOWN_UNTIL.put(uuid, now + 100L);

            // Compares the dimension key of the world the contact happened in.
            if (world.method_27983().equals(ModDimensions.THE_WYRD_KEY)) {
                player.method_7353(class_2561.method_43470("§7[§8The Wyrd§7] §aEmerging from the dimensional rift..."), true);
                WyrdDimensionManager.teleportToOverworld(player, player.method_5682());
            } else {
                // Scaling gate: deny players not allowed into the target dimension
                class_3218 targetWorld =
                        player.method_5682() != null
                                ? player.method_5682().method_3847(ModDimensions.THE_WYRD_KEY) : null;
                if (targetWorld != null && !DimensionScalingRegistry
                        .canEnterDimension(player, targetWorld)) {
                    DimensionScalingRegistry
                            .notifyAccessDenied(player, targetWorld);
                    // Returning here also skips the sound below, so a denial is silent apart from
                    // the notification.
                    return;
                }
                player.method_7353(class_2561.method_43470("§7[§8The Wyrd§7] §bEntering The Wyrd dimension..."), true);
                WyrdDimensionManager.teleportToWyrd(player, player.method_5682());
            }

            // Plays at the block position in the world the contact happened in, after the teleport
            // call and with no excluded player.
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                    class_3417.field_14716, class_3419.field_15245, 1.0f, 1.0f);
        }
    }

    @Environment(EnvType.CLIENT)
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // One-in-80 chance per call, at volume 0.4 and pitch between 1.2 and 1.5.
        if (random.method_43048(80) == 0) {
            world.method_8486(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    class_3417.field_14802, class_3419.field_15245, 0.4f,
                    1.2f + random.method_43057() * 0.3f, false);
        }
        // Two random points per call, each with velocity components in [-0.15, 0.15).
        for (int i = 0; i < 2; i++) {
            double x = pos.method_10263() + random.method_43058();
            double y = pos.method_10264() + random.method_43058();
            double z = pos.method_10260() + random.method_43058();
            world.method_8406(class_2398.field_11214, x, y, z,
                    (random.method_43058() - 0.5) * 0.3, (random.method_43058() - 0.5) * 0.3,
                    (random.method_43058() - 0.5) * 0.3);
            if (random.method_43048(3) == 0) {
                // One-in-three chance per point of a second particle with only a slight upward
                // drift of 0.02.
                world.method_8406(class_2398.field_29644, x, y, z, 0, 0.02, 0);
            }
        }
    }

}
