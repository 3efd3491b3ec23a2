/*
 * Defines the shrine block. Its state holds one ACTIVATED flag, which sets the light level. Each
 * block has an AstralShrineBlockEntity, ticked through its tick method, and using the block is
 * handed to the entity's onPlayerInteract, whose result becomes the interaction result.
 */
package net.dalsavik.maps.event.shrine;

import net.dalsavik.maps.registry.ModBlockEntities;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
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
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * The Astral Shrine: right-click hands over to its block entity, which grants the blessing once
 * its guardians are dead and then sets ACTIVATED. An unclaimed shrine glows.
 */
public class AstralShrineBlock extends class_2237 {
    public static final class_2746 ACTIVATED = class_2746.method_11825("activated");

    public AstralShrineBlock(class_4970.class_2251 settings) {
        super(settings);
        // New shrines start unclaimed, so they emit light until ACTIVATED turns true.
        this.method_9590(this.field_10647.method_11664().method_11657(ACTIVATED, false));
    }

    public static class_4970.class_2251 createSettings() {
        return FabricBlockSettings.create()
                .strength(5.0f, 1200.0f)
                .luminance(state -> state.method_11654(ACTIVATED) ? 0 : 10);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ACTIVATED);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Blocks with entities default to invisible rendering, so this makes the block model draw.
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new AstralShrineBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Unlike the crucible, the same tick method is used on client and server, so any
        // side-specific work has to be guarded inside it.
        return method_31618(type, ModBlockEntities.ASTRAL_SHRINE, AstralShrineBlockEntity::tick);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Runs on both client and server, so onPlayerInteract is called on each side; without a
        // shrine entity at the position, PASS lets the use fall through to the held item.
        if (world.method_8321(pos) instanceof AstralShrineBlockEntity shrine) {
            return shrine.onPlayerInteract(player);
        }
        return class_1269.field_5811;
    }
}
