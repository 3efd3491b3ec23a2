/*
 * A block with a block entity that holds the station's contents and does its work on a server-side
 * tick. Use on the server hands the block entity itself to the player as the screen source. When
 * the block is replaced by a different block, its inventory is scattered into the world before the
 * base removal runs.
 */
package net.dalsavik.professions.block;

import net.dalsavik.professions.block.entity.ModBlockEntities;
import net.dalsavik.professions.block.entity.SalvageStationBlockEntity;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_5558;

/**
 * The salvage station: its block entity burns fuel to dissolve gear into materials while the
 * chunk is loaded. Using it opens the station screen; breaking it drops its contents.
 */
public class SalvageStationBlock extends class_2237 {

    public SalvageStationBlock() {
        // Copies a vanilla block's settings, with hardness and resistance 3.0 and a non-opaque
        // shape.
        super(FabricBlockSettings.copyOf(class_2246.field_10181).strength(3.0f).nonOpaque());
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Blocks with a block entity default to an invisible render type, so this override is what
        // makes the block model draw.
        return class_2464.field_11458;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SalvageStationBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Client worlds get no ticker. On the server, the tick is attached only when the requested
        // type is the salvage station's own block entity type; otherwise the helper returns null.
        return world.method_8608() ? null : method_31618(type, ModBlockEntities.SALVAGE_STATION_BLOCK_ENTITY, SalvageStationBlockEntity::tick);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The instanceof check skips the open when no station block entity is present at the
        // position.
        if (!world.method_8608() && world.method_8321(pos) instanceof SalvageStationBlockEntity station) {
            player.method_17355(station);
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Only a change to a different block drops contents, so a state change of the same block
        // keeps the inventory.
        if (!state.method_27852(newState.method_26204()) && world.method_8321(pos) instanceof class_1263 inventory) {
            class_1264.method_5451(world, pos, inventory);
        }
        // The base call comes after scattering, so the block entity is still present when its
        // inventory is read.
        super.method_9536(state, world, pos, newState, moved);
    }
}
