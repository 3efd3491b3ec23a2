/*
 * Defines the crucible block. Its state carries an ACTIVE flag that sets the light level, plus a
 * PORTAL_CHARGES count. Each placed block gets a MapCrucibleBlockEntity, and ticking goes to that
 * entity's clientTick or serverTick depending on the side. Using the block opens the entity's
 * screen on the server only. Replacing it with another block scatters the entity's contents and
 * updates comparators.
 */
package net.dalsavik.maps.block;

import net.dalsavik.maps.block.entity.MapCrucibleBlockEntity;
import net.dalsavik.maps.registry.ModBlockEntities;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * The Map Crucible: right-click opens its screen. ACTIVE and PORTAL_CHARGES mirror the block
 * entity's state (written by MapCrucibleBlockEntity.updateBlockState); an active crucible glows.
 */
public class MapCrucibleBlock extends class_2237 {
    public static final class_2746 ACTIVE = class_2746.method_11825("active");
    /**
     * Accepts 0 to 6 inclusive; a value outside that range is rejected by the block state.
     */
    public static final class_2758 PORTAL_CHARGES = class_2758.method_11867("portal_charges", 0, 6);

    public MapCrucibleBlock(class_4970.class_2251 settings) {
        super(settings);
        // A newly placed crucible starts inactive with no charges until the block entity writes
        // its state.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(ACTIVE, false)
                .method_11657(PORTAL_CHARGES, 0));
    }

    public static class_4970.class_2251 createSettings() {
        return FabricBlockSettings.create()
                .strength(5.0f, 1200.0f)
                .luminance(state -> state.method_11654(ACTIVE) ? 12 : 4);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ACTIVE, PORTAL_CHARGES);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Blocks with entities default to invisible rendering, so this makes the block model draw.
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new MapCrucibleBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The helper returns a ticker only when the requested type is the crucible's block entity
        // type, and null otherwise; the side check decides which of the two entity methods runs.
        return world.method_8608()
                ? method_31618(type, ModBlockEntities.MAP_CRUCIBLE, MapCrucibleBlockEntity::clientTick)
                : method_31618(type, ModBlockEntities.MAP_CRUCIBLE, MapCrucibleBlockEntity::serverTick);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only the server opens the screen, which then syncs to the client; both sides still
        // return success, so the use is consumed and not passed to the held item.
        if (!world.method_8608()) {
            class_3908 factory = this.method_17454(state, world, pos);
            // The factory is null when no block entity is present at the position, or when it
            // cannot open a screen; the use still succeeds without opening anything.
            if (factory != null) {
                player.method_17355(factory);
            }
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Only when the block itself goes: the crucible's own state updates keep the contents.
        if (!state.method_27852(newState.method_26204())) {
            // Drops every stored stack at the block's position, then tells neighbouring
            // comparators that the inventory changed.
            if (world.method_8321(pos) instanceof MapCrucibleBlockEntity crucible) {
                class_1264.method_5451(world, pos, crucible);
                world.method_8455(pos, this);
            }
            // The superclass removes the block entity; skipping this call on same-block updates
            // keeps the entity and its contents alive.
            super.method_9536(state, world, pos, newState, moved);
        }
    }
}
