/*
 * Block that owns a SpaceshipConsoleBlockEntity at its position and routes player clicks to it. A
 * sneaking click calls disassemble; any other click calls verifyMultiblock. The player is passed
 * along so the entity can report back.
 */
package net.dalsavik.spaceship.block;

import net.dalsavik.spaceship.block.entity.SpaceshipConsoleBlockEntity;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * SpaceshipConsoleBlock — the console block that anchors the spaceship multiblock.
 */
public class SpaceshipConsoleBlock extends class_2237 {

    public SpaceshipConsoleBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each placed console gets its own entity, and the entity's constructor ties it to
        // ModSpaceship.SPACESHIP_CONSOLE_BE.
        return new SpaceshipConsoleBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /**
     * Sneaking disassembles the ship; otherwise the multiblock is verified.
     */
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Console logic runs only when world.method_8608() is false; otherwise the method falls
        // straight through to the final return.
        if (!world.method_8608()) {
            class_2586 blockEntity = world.method_8321(pos);
            // If the block entity is missing or of another type, nothing happens and the same
            // class_1269.field_5812 result is still returned.
            if (blockEntity instanceof SpaceshipConsoleBlockEntity console) {
                if (player.method_5715()) {
                    console.disassemble(player);
                } else {
                    console.verifyMultiblock(player);
                }
                return class_1269.field_5812;
            }
        }
        return class_1269.field_5812;
    }
}
