/*
 * A tiered block whose block entity holds the spellforge matrix, and which passes its tier to
 * every block entity, ticker and screen it creates. On the server a right-click is handled in a
 * fixed order: a runic blueprint loads its pattern into the matrix, a plain book is swapped for
 * the ancient guide, and anything else opens the spellforge screen through the factory method
 * below. When the block is replaced by a different block, its inventory is scattered into the
 * world before the block entity is removed.
 */
package net.dalsavik.spelltesting.block;

import net.dalsavik.spelltesting.block.entity.SpellforgeBlockEntity;
import net.dalsavik.spelltesting.item.ModItems;
import net.dalsavik.spelltesting.item.RunicBlueprintItem;
import net.dalsavik.spelltesting.screen.SpellforgeScreenHandler;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_124;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class SpellforgeBlock extends class_2237 implements class_2343 {
    public final SpellforgeTier tier;

    public SpellforgeBlock(class_4970.class_2251 settings, SpellforgeTier tier) {
        super(settings);
        // A null tier falls back to APPRENTICE, so the tier used for display names and screen
        // opening data is never null.
        this.tier = tier != null ? tier : SpellforgeTier.APPRENTICE;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // The block-with-entity base renders as invisible by default, so the model render type is
        // returned to make the block's model show.
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SpellforgeBlockEntity(pos, state, tier);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker is returned only when the requested type is the spellforge block entity type;
        // for any other type the check gives null and nothing ticks.
        return method_31618(type, ModItems.SPELLFORGE_BLOCK_ENTITY, (w, pos, st, be) -> SpellforgeBlockEntity.tick(w, pos, st, be));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 held = player.method_5998(hand);
        
        // 1. Check if a Blueprint is used to load the matrix
        if (held.method_7909() instanceof RunicBlueprintItem blueprintItem) {
            if (!world.field_9236) {
                class_2586 be = world.method_8321(pos);
                if (be instanceof SpellforgeBlockEntity spellforgeBE) {
                    // Load blueprint patterns instantly (Completely Free)
                    blueprintItem.populateMatrix(spellforgeBE, this.tier);
                    // Marks the block entity dirty after the matrix is filled, so the new contents
                    // are saved.
                    spellforgeBE.method_5431();
                    
                    if (world instanceof class_3218 sw) {
                        sw.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(), class_3417.field_15119, class_3419.field_15245, 1.4f, 1.2f);
                        player.method_7353(class_2561.method_43470("§6* SHOWCASE BLUEPRINT APPLIED: " + blueprintItem.pattern.title + "! *").method_27692(class_124.field_1065), true);
                    }
                }
            }
            return class_1269.field_5812;
        }
        
        // 2. Right-click with a book turns it into the ancient guide
        if (held.method_31574(class_1802.field_8529)) {
            if (!world.field_9236) {
                // Creative players keep their book, while everyone else uses up one book for each
                // guide.
                if (!player.method_31549().field_7477) {
                    held.method_7934(1);
                }
                // Builds the guide the same way the /ancientguide command does: a missing guide
                // book item gives an empty stack, which falls back to a plain book that still
                // carries the tag and name.
                class_1799 guide = new class_1799(class_7923.field_41178.method_10223(new class_2960("patchouli", "guide_book")));
                if (guide.method_7960()) guide = new class_1799(class_1802.field_8529);
                class_2487 nbt = new class_2487();
                nbt.method_10582("patchouli:book", "dalsavik_core:ancient_guide");
                guide.method_7980(nbt);
                guide.method_7977(class_2561.method_43470("§dChronicles of the Ancient Realm").method_27692(class_124.field_1076));
                if (!player.method_31548().method_7394(guide)) {
                    player.method_7328(guide, false);
                }
                if (world instanceof class_3218 sw) {
                    sw.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(), class_3417.field_15119, class_3419.field_15245, 1.5f, 1.2f);
                }
                player.method_7353(class_2561.method_43470("§d* THE CHRONICLES OF THE ANCIENT REALM HAVE BEEN REVEALED! *").method_27692(class_124.field_1076), true);
            }
            return class_1269.field_5812;
        }
        
        // 3. Right-click opens the tier's spellforge screen
        if (!world.field_9236) {
            // The factory is null when no spellforge block entity is at this position; the click
            // then does nothing but still reports success.
            class_3908 factory = this.method_17454(state, world, pos);
            if (factory != null) {
                player.method_17355(factory);
            }
        }
        return class_1269.field_5812;
    }

    @Override
    public class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos) {
        class_2586 be = world.method_8321(pos);
        if (be instanceof SpellforgeBlockEntity spellforgeBE) {
            return new ExtendedScreenHandlerFactory() {
                @Override
                public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
                    // The tier is written before the position, and the client factory in the mod
                    // initializer reads them back in this order.
                    buf.method_10817(tier);
                    buf.method_10807(pos);
                }

                @Override
                public class_2561 method_5476() {
                    return class_2561.method_43470(tier.displayName);
                }

                @Override
                public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
                    return new SpellforgeScreenHandler(syncId, playerInventory, tier, spellforgeBE, world, pos);
                }
            };
        }
        return null;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Only a change to a different block counts as removal; a state change of the same block
        // keeps the block entity and its items.
        if (!state.method_27852(newState.method_26204())) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof SpellforgeBlockEntity spellforgeBE) {
                // Drops the stored stacks at the position and refreshes comparators before the
                // base call removes the block entity, which would otherwise take its contents with
                // it.
                class_1264.method_5451(world, pos, spellforgeBE);
                world.method_8455(pos, this);
            }
            super.method_9536(state, world, pos, newState, moved);
        }
    }
}
