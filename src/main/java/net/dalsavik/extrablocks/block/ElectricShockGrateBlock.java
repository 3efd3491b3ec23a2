/*
 * Defines a block whose method_9591 override, when world.method_8608() is false, strikes any
 * class_1309 that is not method_7325. The strike plays a sound, deals 6.0 damage from
 * method_48809, adds two class_1293 effects and, on a class_3218, emits particles. POWERED and
 * ACTIVE are registered in method_9515 and start false in the default state. The superclass
 * method_9591 runs last on every path.
 */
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

public class ElectricShockGrateBlock extends class_2248 {
    public static final class_2746 POWERED = class_2746.method_11825("powered");
    public static final class_2746 ACTIVE = class_2746.method_11825("active");

    public ElectricShockGrateBlock(class_4970.class_2251 settings) {
        super(settings.method_22488());
        // This default state relies on method_9515 registering both POWERED and ACTIVE.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(POWERED, false)
                .method_11657(ACTIVE, false));
    }

    public static ElectricShockGrateBlock create() {
        return new ElectricShockGrateBlock(FabricBlockSettings.copyOf(class_2246.field_10085).nonOpaque());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(POWERED, ACTIVE);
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
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        // Los espectadores no reciben la descarga
        if (!world.method_8608() && entity instanceof class_1309 living && !living.method_7325()) {
            // No cooldown is kept, so every qualifying method_9591 call repeats the sound, damage
            // and effects.
            world.method_8396(null, pos, class_3417.field_14956, class_3419.field_15245, 0.8f, 1.8f);

            living.method_5643(world.method_48963().method_48809(), 6.0f);
            // Both effects last 60, at levels 3 and 1; each call builds new class_1293 instances.
            living.method_6092(new class_1293(class_1294.field_5909, 60, 3));
            living.method_6092(new class_1293(class_1294.field_5911, 60, 1));

            if (world instanceof class_3218 serverWorld) {
                // Particles start at y + 1.1, just above the block's top at y + 1, and are centred
                // on x and z.
                serverWorld.method_14199(class_2398.field_29644, pos.method_10263() + 0.5, pos.method_10264() + 1.1, pos.method_10260() + 0.5, 20, 0.3, 0.1, 0.3, 0.1);
            }
        }
        super.method_9591(world, pos, state, entity);
    }
}
