/*
 * A redstone-driven pull trap. method_9612 copies the current power into POWERED and, when power
 * rises, schedules a tick after 5. While POWERED stays true, each method_9588 call pulls living
 * entities in a cube around the block toward its centre, plays a sound, spawns particles and
 * schedules itself again after 10. When POWERED goes false, the next tick does nothing and the
 * loop stops rescheduling.
 */
package net.dalsavik.extrablocks.block;

import java.util.List;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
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

public class MagneticAttractorTrapBlock extends class_2248 {

    public static final class_2746 POWERED = class_2746.method_11825("powered");

    public MagneticAttractorTrapBlock(class_4970.class_2251 settings) {
        super(settings.method_22488());
        this.method_9590(this.field_10647.method_11664().method_11657(POWERED, false));
    }

    public static MagneticAttractorTrapBlock create() {
        return new MagneticAttractorTrapBlock(FabricBlockSettings.copyOf(class_2246.field_23261).nonOpaque());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(POWERED);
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
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        if (world.method_8608()) return;

        boolean hasPower = world.method_49803(pos);
        // The state is written only when the power differs from POWERED, so repeated neighbour
        // updates at the same power cause no extra write or extra tick.
        if (hasPower != state.method_11654(POWERED)) {
            world.method_8652(pos, state.method_11657(POWERED, hasPower), 3);
            if (hasPower) {
                world.method_39279(pos, this, 5); // Starts the pull loop
            }
        }
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (state.method_11654(POWERED)) {
            // Pulls living entities within the radius toward the block centre
            int radius = 8;
            // The corners are the block position offset by -8 and +8 on each axis. For pos (0, 64,
            // 0), they are (-8, 56, -8) and (8, 72, 8). The area is a cube, so its corners lie
            // farther than 8 from the centre.
            class_238 pullBox = new class_238(
                    pos.method_10069(-radius, -radius, -radius),
                    pos.method_10069(radius, radius, radius)
            );

            List<class_1309> entities = world.method_8390(class_1309.class, pullBox, class_1297::method_5805);
            for (class_1309 e : entities) {
                class_243 target = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
                // The offset toward the centre is normalized and scaled to 0.45, so the pull has
                // the same strength at any distance. It is added to the current velocity, so speed
                // builds over ticks unless something slows the entity.
                class_243 delta = target.method_1020(e.method_19538()).method_1029().method_1021(0.45);
                e.method_18799(e.method_18798().method_1019(delta));
                e.field_6037 = true;
            }

            // The sound and particles run once per tick while powered, even when no entity is in
            // range.
            world.method_8396(null, pos, class_3417.field_23117.comp_349(), class_3419.field_15245, 0.6f, 1.8f);
            world.method_14199(class_2398.field_11215, pos.method_10263() + 0.5, pos.method_10264() + 0.8, pos.method_10260() + 0.5, 12, 0.4, 0.4, 0.4, 0.1);
            world.method_39279(pos, this, 10); // Loops until redstone stops
        }
    }
}
