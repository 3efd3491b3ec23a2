package net.dalsavik.dungeonmaster.gating.perspective;

import net.dalsavik.dungeonmaster.registry.ModGatingBlockEntities;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * A bridge segment that turns from an intangible gap into solid floor while a player on a nearby
 * {@link ObservationPlatformBlock} keeps their line of sight aligned with an {@link OpticalPrismBlock}.
 *
 * Solid state is held through a 3-second grace window (60 ticks) implemented on the block entity.
 * Once the grace ticks run out, the bridge fades back to "missing floor". A warning cue (crackling)
 * starts playing during the last 10 ticks of the grace window.
 */
public class PerspectiveBridgeBlock extends class_2237 {

    /** BlockState property for the dynamic visual solid state of the observation segment. */
    public static final class_2746 SOLID = class_2746.method_11825("solid");

    /** Visual stability level, decreasing as the grace window runs out. */
    public static final class_2758 STABILITY = class_2758.method_11867("stability", 0, 5);

    public PerspectiveBridgeBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default state is the gap, not solid at stability 0. This matches a block entity that
        // starts with zero grace ticks.
        this.method_9590(this.method_9595().method_11664()
            .method_11657(SOLID, false)
            .method_11657(STABILITY, 0));
    }

    public static PerspectiveBridgeBlock createDefault() {
        // Negative hardness makes the block unbreakable by mining. Light follows SOLID: 12 while
        // solid, 2 while a gap.
        return new PerspectiveBridgeBlock(
            class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16024)
                .method_9629(-1f, 3_600_000f)
                .method_42327()
                .method_9626(class_2498.field_11537)
                .method_9631(state -> state.method_11654(SOLID) ? 12 : 2)
                .method_22488()
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(SOLID, STABILITY);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Only SOLID decides collision. An empty shape lets entities fall through the gap, and
        // STABILITY never changes collision.
        return state.method_11654(SOLID) ? class_259.method_1077() : class_259.method_1073();
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos,
                                         class_3726 context) {
        // The outline is always a full cube, so the segment can still be targeted and highlighted
        // while intangible.
        return class_259.method_1077();
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // The block-with-entity base renders nothing by default. This keeps the model drawn.
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new PerspectiveBridgeBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker attaches only when the type is the registered bridge type, and the cast
        // depends on that match. It runs on both sides, but the tick returns at once on the
        // client.
        return method_31618(type,
            ModGatingBlockEntities.PERSPECTIVE_BRIDGE_BE,
            (tickWorld, pos, bstate, be) -> PerspectiveBridgeBlockEntity.tick(tickWorld, pos, bstate, ((PerspectiveBridgeBlockEntity) be)));
    }
}
