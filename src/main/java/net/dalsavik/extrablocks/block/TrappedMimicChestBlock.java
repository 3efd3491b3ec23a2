/*
 * A chest block with three behaviours chosen by the TYPE state property, which placement fills
 * from the variant given to the constructor. On server-side use, the dungeon-mimic variant damages
 * the player, spawns a DungeonMimicEntity aimed at them and removes the chest. The other two
 * variants set POWERED, notify the block below, schedule a tick and open the chest screen; the
 * cursed-relic variant also releases an effect cloud. The tick handled by method_9588 clears
 * POWERED, and the redstone methods read POWERED, so output lasts 30 or 60 ticks after each
 * opening. method_9536 drops the block entity's inventory only when the block is replaced by a
 * different block.
 */
package net.dalsavik.extrablocks.block;

import net.dalsavik.extrablocks.block.entity.MimicChestBlockEntity;
import net.dalsavik.extrablocks.entity.DungeonMimicEntity;
import net.dalsavik.extrablocks.entity.ModEntities;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1295;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3542;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * <p>Trapped mimic chest with three variants:</p>
 * <ol>
 *   <li><b>Disguised trapped:</b> Emits redstone power for a short time when
 *       opened, then opens the chest.</li>
 *   <li><b>Dungeon mimic:</b> Damages the player, spawns a mimic targeting them
 *       and removes the chest.</li>
 *   <li><b>Cursed relic:</b> Releases an effect cloud, emits redstone power and
 *       opens the chest.</li>
 * </ol>
 */
public class TrappedMimicChestBlock extends class_2237 implements class_3737 {

    public static final class_2753 FACING      = class_2383.field_11177;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * POWERED is what the redstone methods read; it is set on use and cleared by the scheduled
     * tick.
     */
    public static final class_2746 POWERED     = class_2746.method_11825("powered");
    public static final class_2746 TRIGGERED   = class_2746.method_11825("triggered");
    /**
     * TYPE lives in the block state, so each placed block carries its own variant; the constructor
     * and placement both set it to defaultVariant.
     */
    public static final class_2754<MimicChestVariant> TYPE =
            class_2754.method_11850("type", MimicChestVariant.class);

    protected static final class_265 CHEST_SHAPE = class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 14.0, 15.0);

    public enum MimicChestVariant implements class_3542 {
        DISGUISED_TRAPPED("disguised_trapped"),
        DUNGEON_MIMIC("dungeon_mimic"),
        CURSED_RELIC("cursed_relic");

        private final String name;
        MimicChestVariant(String name) { this.name = name; }
        /**
         * These strings are the values TYPE uses in block states, so they must stay unique.
         */
        @Override public String method_15434() { return name; }
    }

    /**
     * getVariant returns this field, not the TYPE of any placed state.
     */
    private final MimicChestVariant defaultVariant;

    public TrappedMimicChestBlock(class_4970.class_2251 settings, MimicChestVariant defaultVariant) {
        super(settings);
        this.defaultVariant = defaultVariant;
        this.method_9590(this.field_10647.method_11664()
                .method_11657(FACING,      class_2350.field_11043)
                .method_11657(WATERLOGGED, false)
                .method_11657(POWERED,     false)
                .method_11657(TRIGGERED,   false)
                .method_11657(TYPE, defaultVariant));
    }

    public static TrappedMimicChestBlock create(class_2248 baseBlock, MimicChestVariant variant) {
        return new TrappedMimicChestBlock(
                FabricBlockSettings.copyOf(baseBlock).nonOpaque(),
                variant
        );
    }

    public MimicChestVariant getVariant() { return defaultVariant; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, WATERLOGGED, POWERED, TRIGGERED, TYPE);
    }

    @Override public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return CHEST_SHAPE;
    }
    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return CHEST_SHAPE;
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
    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) { return true; }
    @Override
    public int method_9505(class_2680 state, class_1922 world, class_2338 pos) { return 0; }

    @Nullable @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Faces opposite the placer's horizontal facing, so the front points at the player.
        class_2350 facing = ctx.method_8042().method_10153();
        class_3610 fluidState = ctx.method_8045().method_8316(ctx.method_8037());
        return this.method_9564()
                .method_11657(FACING,      facing)
                .method_11657(WATERLOGGED, fluidState.method_15772() == class_3612.field_15910)
                .method_11657(TYPE, defaultVariant);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState,
                                       class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            // Schedules a water tick so water held in the block can flow into a changed neighbor.
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    // ── Redstone integration ───────────────────────────────────────────────────

    /** Allows redstone connections from this block. */
    public boolean method_9506(class_2680 state) { return true; }

    /** Weak power: 15 while powered, otherwise 0. */
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return state.method_11654(POWERED) ? 15 : 0;
    }

    /** Strong power only into the block below the chest. */
    public int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return direction == class_2350.field_11036 ? method_9524(state, world, pos, direction) : 0;
    }

    // ── Interaction ────────────────────────────────────────────────────────────

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos,
                                       class_1657 player, class_1268 hand, class_3965 hit) {
        // The client returns success without acting; every trap effect happens on the server.
        if (world.method_8608()) return class_1269.field_5812;

        // The variant is read from the state, not from defaultVariant.
        MimicChestVariant variant = state.method_11654(TYPE);

        // ── Dungeon Mimic Trap ───────────────────────────────────────────────
        if (variant == MimicChestVariant.DUNGEON_MIMIC) {
            world.method_8396(null, pos, class_3417.field_14692, class_3419.field_15251, 1.2f, 0.8f);
            world.method_8396(null, pos, class_3417.field_20614, class_3419.field_15251, 1.0f, 0.9f);
            
            // 8 damage is dealt before the mimic spawns, whether or not the spawn succeeds.
            player.method_5643(world.method_48963().method_48812(null), 8.0f);
            
            // method_5883 can return null; then no mimic appears, but the damage and the chest
            // removal still happen.
            DungeonMimicEntity mimic = ModEntities.DUNGEON_MIMIC.method_5883(world);
            if (mimic != null) {
                // Stands the mimic at the chest's bottom centre with yaw turned 180° from the
                // player's, so it faces them; a player at yaw 90 gives 270.
                mimic.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, player.method_36454() + 180f, 0f);
                // The target is set before the entity is added to the world.
                mimic.method_5980(player);
                world.method_8649(mimic);
            }
            // Removing the block runs method_9536, which scatters the contents if the block entity
            // is an inventory; this branch never opens a screen.
            world.method_8650(pos, false);
            return class_1269.field_5812;
        }

        // ── Cursed Relic Trap ────────────────────────────────────────────────
        if (variant == MimicChestVariant.CURSED_RELIC) {
            // The cloud is centred in the block, with radius 3.5 and a 200-tick lifetime. Each
            // class_1293 is (effect, ticks, amplifier), so the first lasts 100 ticks (5 s) at
            // amplifier 1, which is level II.
            class_1295 cloud = new class_1295(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
            cloud.method_5603(3.5f);
            cloud.method_5604(200);
            cloud.method_5610(new class_1293(class_1294.field_5899, 100, 1));
            cloud.method_5610(new class_1293(class_1294.field_5919, 60, 0));
            cloud.method_5610(new class_1293(class_1294.field_5909, 100, 1));
            world.method_8649(cloud);
            
            world.method_8396(null, pos, class_3417.field_14839, class_3419.field_15245, 1.0f, 0.8f);
            // Flag 3 notifies neighbors of the chest. The extra method_8452 at the position below
            // updates the neighbors of the block that receives strong power, so they re-read it.
            world.method_8652(pos, state.method_11657(POWERED, true).method_11657(TRIGGERED, true), 3);
            world.method_8452(pos.method_10074(), this);
            // 60 ticks (3 s) before method_9588 clears POWERED.
            world.method_39279(pos, this, 60);
            
            class_3908 screenHandlerFactory = this.method_17454(state, world, pos);
            if (screenHandlerFactory != null) {
                player.method_17355(screenHandlerFactory);
            }
            return class_1269.field_5812;
        }

        // ── Standard Tripwire Emitter ────────────────────────────────────────
        world.method_8652(pos,
                state.method_11657(POWERED, true).method_11657(TRIGGERED, true), 3);
        world.method_8452(pos.method_10074(), this);
        // Opening again while powered schedules another tick, and the first one to fire clears
        // POWERED.
        world.method_39279(pos, this, 30);  // 1.5 seconds

        world.method_8396(null, pos,
                class_3417.field_14982, class_3419.field_15245, 0.8f, 1.0f);

        // The factory is built from the state captured before the power change, as in the
        // cursed-relic branch.
        class_3908 screenHandlerFactory = this.method_17454(state, world, pos);
        if (screenHandlerFactory != null) {
            player.method_17355(screenHandlerFactory);
        }

        return class_1269.field_5812;
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Only POWERED is cleared, so TRIGGERED stays true. The method_8452 calls follow the power
        // change at this position and the block below it.
        if (state.method_11654(POWERED)) {
            world.method_8652(pos, state.method_11657(POWERED, false), 3);
            world.method_8452(pos, this);
            world.method_8452(pos.method_10074(), this);
        }
    }

    @Nullable @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new MimicChestBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Compares blocks, not states, so POWERED toggles and other property changes of this block
        // never scatter the contents.
        if (!state.method_27852(newState.method_26204())) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof class_1263 inventory) {
                // After the contents drop, method_8455 updates comparators reading this position.
                class_1264.method_5451(world, pos, inventory);
                world.method_8455(pos, this);
            }
        }
        // Runs after the drop, so the inventory is read before the base class handles the
        // replacement.
        super.method_9536(state, world, pos, newState, moved);
    }

    // ── Rotation & mirroring ───────────────────────────────────────────────────

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Only FACING changes; a clockwise quarter turn turns north into east.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // method_10345 turns the mirror into a rotation for the current facing, and method_26186
        // applies it through method_9598, so only FACING changes.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }
}
