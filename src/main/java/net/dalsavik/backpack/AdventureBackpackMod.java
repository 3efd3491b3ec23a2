/*
 * Server-side entry point that runs the item, screen handler, recipe, worn-slot and network setup
 * in a fixed order, then adds a block-use hook that clears a backpack's color. The hook acts only
 * when the used hand holds a BackpackItem, the targeted block matches one specific block constant
 * and the backpack's color is not DEFAULT.
 */
package net.dalsavik.backpack;

import net.dalsavik.backpack.item.BackpackColor;
import net.dalsavik.backpack.item.BackpackItem;
import net.dalsavik.backpack.item.ModItems;
import net.dalsavik.backpack.network.BackpackNetwork;
import net.dalsavik.backpack.recipe.ModRecipes;
import net.dalsavik.backpack.screen.ModScreenHandlers;
import net.dalsavik.backpack.slot.BackpackSlotManager;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5556;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdventureBackpackMod implements ModInitializer {
    public static final String MOD_ID = "dalsavik_backpack";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("DalsaVik: Backpacks initializing...");
        ModItems.initialize();
        ModScreenHandlers.initialize();
        ModRecipes.initialize();
        BackpackSlotManager.initialize();

        BackpackNetwork.initializeServer();

        registerCauldronWashing();
        LOGGER.info("DalsaVik: Backpacks initialized successfully.");
    }

    private void registerCauldronWashing() {
        // The callback runs for both sides; any case that isn't handled falls through to the
        // result returned at the end, leaving the interaction to others.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            class_1799 stack = player.method_5998(hand);
            if (!stack.method_7960() && stack.method_7909() instanceof BackpackItem) {
                class_2680 state = world.method_8320(hitResult.method_17777());

                if (state.method_27852(class_2246.field_27097) && BackpackItem.getColor(stack) != BackpackColor.DEFAULT) {
                    // Color removal, the block update and the sound run only when field_9236 is
                    // false, but both sides return a result built from that flag, so each side
                    // claims the interaction.
                    if (!world.field_9236) {
                        BackpackItem.removeColor(stack);
                        class_5556.method_31650(state, world, hitResult.method_17777());

                        // A null first argument means no player is left out of hearing the sound,
                        // played at the block's position with volume and pitch 1.0.
                        world.method_8396(
                                null,
                                hitResult.method_17777(),
                                class_3417.field_14834,
                                class_3419.field_15245,
                                1.0F,
                                1.0F
                        );
                    }
                    return class_1269.method_29236(world.field_9236);
                }
            }
            return class_1269.field_5811;
        });
    }
}
