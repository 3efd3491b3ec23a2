/*
 * Defines a thin portal block whose gameplay effect runs only on the server. When a server player
 * entity overlaps the block, it passes that player and the block position to
 * BuilderPortalTeleportManager, which decides what happens next. The AXIS property selects one of
 * two 4-pixel-thick outline slabs, and the collision shape is empty, so entities walk straight
 * into it. On the client, each display tick can play an ambient sound and always spawns particles.
 * Neighbour changes return the state unchanged, so the portal never alters or removes itself when
 * its surroundings change.
 */
package net.dalsavik.realm.block;

import net.dalsavik.realm.teleport.BuilderPortalTeleportManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * Portal block that hands players standing inside it to the builder portal teleport manager.
 */
public class BuilderPortalBlock extends class_2248 {
    /**
     * Horizontal axis (X or Z). The constructor defaults it to X, and method_9515 registers it; a
     * state can only carry properties registered there.
     */
    public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12529;
    /**
     * Sizes are in block pixels (0 to 16). X_SHAPE spans pixels 6 to 10 on Z, and Z_SHAPE spans 6
     * to 10 on X, giving a 4-pixel pane centred in the block for each axis.
     */
    protected static final class_265 X_SHAPE = class_2248.method_9541(0.0, 0.0, 6.0, 16.0, 16.0, 10.0);
    protected static final class_265 Z_SHAPE = class_2248.method_9541(6.0, 0.0, 0.0, 10.0, 16.0, 16.0);

    public BuilderPortalBlock(class_4970.class_2251 settings) {
        super(settings);
        // Relies on AXIS being registered in method_9515; otherwise setting it on the default
        // state fails.
        method_9590((class_2680) ((class_2680) this.field_10647.method_11664()).method_11657(AXIS, class_2350.class_2351.field_11048));
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Anything other than Z, including X, falls through to X_SHAPE.
        return state.method_11654(AXIS) == class_2350.class_2351.field_11051 ? Z_SHAPE : X_SHAPE;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Empty collision shape, matching noCollision in the block's settings, so entities can
        // stand inside the block and trigger method_9548.
        return class_259.method_1073();
    }

    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) {
        // Returns the empty stack, so picking the block yields no item.
        return class_1799.field_8037;
    }

    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        // Client worlds and non-player entities stop here, so the teleport manager only ever sees
        // server players.
        if (world.method_8608() || !(entity instanceof class_3222 player)) {
            return;
        }
        BuilderPortalTeleportManager.onPlayerInsidePortal(player, pos);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Returning the same state means no neighbour update can break or reshape the portal.
        return state;
    }

    @Environment(EnvType.CLIENT)
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // One-in-100 chance per call. Volume is 0.35 and pitch is between 1.2 and 1.5.
        if (random.method_43048(100) == 0) {
            world.method_8486(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, class_3417.field_14802, class_3419.field_15245, 0.35f, 1.2f + random.method_43057() * 0.3f, false);
        }
        // Four random points inside the block each get two particle types that share one position
        // and velocity; each velocity component lies in [-0.1, 0.1).
        for (int i = 0; i < 4; i++) {
            double x = (double) pos.method_10263() + random.method_43058();
            double y = (double) pos.method_10264() + random.method_43058();
            double z = (double) pos.method_10260() + random.method_43058();
            double vx = (random.method_43058() - 0.5D) * 0.2D;
            double vy = (random.method_43058() - 0.5D) * 0.2D;
            double vz = (random.method_43058() - 0.5D) * 0.2D;
            world.method_8406(class_2398.field_28479, x, y, z, vx, vy, vz);
            world.method_8406(class_2398.field_11211, x, y, z, vx, vy, vz);
        }
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(AXIS);
    }

}
