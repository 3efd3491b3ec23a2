/*
 * Defines a block with three variants chosen by UrnType, fixed at construction and read only in
 * the method_9576 override. That override acts only when world.method_8608() and
 * player.method_7337() are both false. It then plays one sound and, when the world is a
 * class_3218, emits two method_14199 bursts and runs the branch for its UrnType. The superclass
 * method_9576 is called last on every path, so the base behaviour runs even when the urn's own
 * effects are skipped. create copies class_2246.field_10415's settings and marks them non-opaque.
 */
package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1614;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class DungeonBreakableUrnBlock extends class_2248 {
    public enum UrnType { SILVERFISH, POISON, EXPLOSIVE }
    private final UrnType urnType;

    // Hitbox de la urna
    protected static final class_265 URN_SHAPE = class_2248.method_9541(3, 0, 3, 13, 14, 13);

    public DungeonBreakableUrnBlock(class_4970.class_2251 settings, UrnType urnType) {
        super(settings.method_22488());
        this.urnType = urnType;
    }

    public static DungeonBreakableUrnBlock create(UrnType type) {
        return new DungeonBreakableUrnBlock(FabricBlockSettings.copyOf(class_2246.field_10415).nonOpaque(), type);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return URN_SHAPE;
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
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        if (!world.method_8608() && !player.method_7337()) {
            world.method_8396(null, pos, class_3417.field_15081, class_3419.field_15245, 1.0F, 0.7F);

            if (world instanceof class_3218 serverWorld) {
                // Both bursts are centred on the block by adding 0.5 to each block coordinate;
                // only the count and the last four values differ between them.
                serverWorld.method_14199(class_2398.field_11205, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 20, 0.2, 0.2, 0.2, 0.1);
                serverWorld.method_14199(class_2398.field_11203, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 8, 0.2, 0.2, 0.2, 0.05);

                if (urnType == UrnType.SILVERFISH) {
                    // Makes three spawn attempts, and a null from method_5883 is skipped rather
                    // than retried, so fewer than three may appear. Each one lands within 0.2 of
                    // the centre on x and z: Math.random() - 0.5 lies in [-0.5, 0.5), and times
                    // 0.4 that gives [-0.2, 0.2). It lands at the block's own y.
                    for (int i = 0; i < 3; i++) {
                        class_1614 fish = class_1299.field_6125.method_5883(world);
                        if (fish != null) {
                            fish.method_5808(pos.method_10263() + 0.5 + (Math.random() - 0.5) * 0.4, pos.method_10264(), pos.method_10260() + 0.5 + (Math.random() - 0.5) * 0.4, 0, 0);
                            world.method_8649(fish);
                        }
                    }
                }
                // --- MECANICA EXPLOSIVA ---
                else if (urnType == UrnType.EXPLOSIVE) {
                    serverWorld.method_8437(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 1.8f, class_1937.class_7867.field_40889);
                }
                else if (urnType == UrnType.POISON) {
                    // The poison branch damages the breaking player directly and adds a class_1293
                    // of 120 at level 1; no entity is spawned.
                    player.method_5643(world.method_48963().method_48831(), 6.0f);
                    player.method_6092(new class_1293(class_1294.field_5899, 120, 1));
                }
            }
        }
        super.method_9576(world, pos, state, player);
    }
}
