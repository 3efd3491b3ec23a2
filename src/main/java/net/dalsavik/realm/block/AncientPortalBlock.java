/*
 * A thin portal pane block whose AXIS property picks a 4/16-thick outline shape. It has no
 * collision shape and, on the side where method_8608() is false, hands any class_3222 standing in
 * it to PortalTeleportManager. On neighbor updates it rechecks that the blocks directly above and
 * below are portal blocks or frame blocks as judged by PortalFrameDetector, and replaces itself
 * with class_2246.field_10124's default state when they are not. A client-only display tick adds
 * sounds and particles.
 */
package net.dalsavik.realm.block;

import net.dalsavik.realm.block.portal.PortalFrameDetector;
import net.dalsavik.realm.teleport.PortalTeleportManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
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
import net.minecraft.class_2754;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class AncientPortalBlock extends class_2248 {
    /**
     * Only field_11051 selects Z_SHAPE; every other value uses X_SHAPE.
     */
    public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12529;

    /**
     * Coordinates are in sixteenths of a block: full width along X and full height, but only 6 to
     * 10 on Z, a 4/16-thick pane centered in the block.
     */
    protected static final class_265 X_SHAPE = class_2248.method_9541(
            0.0,  // Minimum X
            0.0, // Minimum Y
            6.0, // Minimum Z
            16.0, // Maximum X
            16.0, // Maximum Y
            10.0 // Maximum Z
    );
    /**
     * The same pane turned: 4/16 thick on X and full length on Z.
     */
    protected static final class_265 Z_SHAPE = class_2248.method_9541(
            6.0, // Minimum X
            0.0, // Minimum Y
            0.0, // Minimum Z
            10.0, // Maximum X
            16.0, // Maximum Y
            16.0  // Maximum Z
    );

    public AncientPortalBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default state sets AXIS to field_11048, so a block placed without an explicit axis
        // uses X_SHAPE.
        this.method_9590(this.field_10647.method_11664().method_11657(AXIS, class_2350.class_2351.field_11048));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return state.method_11654(AXIS) == class_2350.class_2351.field_11051 ? Z_SHAPE : X_SHAPE;
    }

    // Sobrescrito para retornar uma forma vazia de colisão!
    // Isso faz com que o bloco do portal seja de fato atravessado pelo jogador.
    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    @Override
    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) {
        // Returns the empty stack constant, so this call yields no item for the block.
        return class_1799.field_8037;
    }

    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        // Teleport handling runs only where method_8608() is false and only for class_3222
        // entities; any other entity passes through with no effect.
        if (!world.method_8608() && entity instanceof class_3222 player) {
            PortalTeleportManager.onPlayerInsidePortal(player, pos);
        }
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Remove o bloco do portal se a moldura acima ou abaixo deixar de ser válida
        class_2350.class_2351 portalAxis = state.method_11654(AXIS);
        class_2350.class_2351 changeAxis = direction.method_10166();
        // The frame is rechecked for updates along field_11052 or along any axis other than the
        // portal's own; an update from a neighbor along the portal's own axis, e.g. an X neighbor
        // of a field_11048 portal, skips the check.
        if (changeAxis == class_2350.class_2351.field_11052 || changeAxis != portalAxis) {
            if (!isPortalPartValid(world, pos)) {
                return class_2246.field_10124.method_9564();
            }
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    private boolean isPortalPartValid(class_1936 world, class_2338 pos) {
        class_2338 down = pos.method_10074();
        class_2680 downState = world.method_8320(down);
        // Each side passes when it holds another portal block or a frame block, so every block in
        // a vertical stack of portal blocks stays valid only while the stack is capped by frame
        // blocks at both ends.
        boolean validDown = downState.method_27852(this) || PortalFrameDetector.isFrameBlock(downState);

        class_2338 up = pos.method_10084();
        class_2680 upState = world.method_8320(up);
        boolean validUp = upState.method_27852(this) || PortalFrameDetector.isFrameBlock(upState);

        return validDown && validUp;
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Occasional ambient sound plus drifting particles inside the portal
        if (random.method_43048(100) == 0) {
            // The sound plays only when method_43048(100) returns 0, at the block center with
            // volume 0.4 and pitch 0.8 plus up to 0.4 times a random float.
            world.method_8486((double) pos.method_10263() + 0.5, (double) pos.method_10264() + 0.5, (double) pos.method_10260() + 0.5,
                    class_3417.field_14802, class_3419.field_15245, 0.4F, 0.8F + random.method_43057() * 0.4F, false);
        }

        // Four positions per tick, each anywhere inside the block, with each velocity component
        // set to (r - 0.5) * 0.4, e.g. r = 0.75 gives 0.1; the two particle types share each
        // position and velocity.
        for (int i = 0; i < 4; ++i) {
            double px = pos.method_10263() + random.method_43058();
            double py = pos.method_10264() + random.method_43058();
            double pz = pos.method_10260() + random.method_43058();
            double vx = (random.method_43058() - 0.5) * 0.4;
            double vy = (random.method_43058() - 0.5) * 0.4;
            double vz = (random.method_43058() - 0.5) * 0.4;
            world.method_8406(class_2398.field_11215, px, py, pz, vx, vy, vz);
            world.method_8406(class_2398.field_11214, px, py, pz, vx, vy, vz);
        }
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Registers AXIS on the block's states; the method_11654(AXIS) lookups in the shape and
        // update methods depend on it being present.
        builder.method_11667(AXIS);
    }
}
