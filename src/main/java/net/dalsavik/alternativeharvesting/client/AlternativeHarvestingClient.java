/*
 * Client-side setup. It binds the satchel screen handler type to its screen and initializes the
 * three minigame overlays. It then registers a "cast" model predicate on each of the five fishing
 * rod items. The predicate returns 1.0 only when that exact stack is in a player's hand and the
 * player has a hook out, and 0.0 in every other case.
 */
package net.dalsavik.alternativeharvesting.client;

import net.dalsavik.alternativeharvesting.item.ModItems;
import net.dalsavik.alternativeharvesting.satchel.ModScreenHandlers;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3929;
import net.minecraft.class_5272;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class AlternativeHarvestingClient implements ClientModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("alternative_harvesting_client");

    @Override
    public void onInitializeClient() {
        class_3929.method_17542(ModScreenHandlers.SATCHEL_SCREEN_HANDLER, SatchelScreen::new);

        MiningWeakspotClientRenderer.initialize();
        HerbalismTimingBarOverlay.initialize();
        FishingReelOverlay.initialize();

        // Register the "cast" model predicate for each fishing rod
        class_1792[] rods = {
                ModItems.FISHING_ROD_0,
                ModItems.FISHING_ROD_1,
                ModItems.FISHING_ROD_2,
                ModItems.FISHING_ROD_3,
                ModItems.FISHING_ROD_4
        };
        for (class_1792 rod : rods) {
            class_5272.method_27879(rod, new class_2960("cast"), (stack, world, entity, seed) -> {
                if (entity == null) return 0.0f;
                // Stacks are compared by reference, so only the very stack object being rendered
                // in that hand matches.
                boolean isMain = entity.method_6047() == stack;
                boolean isOff = entity.method_6079() == stack;

                // A rod in the main hand takes precedence over the off hand
                if (entity.method_6047().method_7909() instanceof class_1787) {
                    // If any rod is in the main hand, the off-hand stack reports 0.0, so only one
                    // rod shows as cast. For example, with a rod in each hand and the hook out,
                    // the main-hand rod gives 1.0 and the off-hand rod gives 0.0.
                    isOff = false;
                }

                if (!isMain && !isOff) return 0.0f;
                if (!(entity instanceof class_1657 player)) return 0.0f;
                // A non-player holder, or a player without a hook, gets 0.0.
                if (player.field_7513 == null) return 0.0f;

                return 1.0f;
            });
        }

        LOGGER.info("Alternative Harvesting Client initialized with Mining Weakspots, Herbalism Timing Bar, Fishing Reel & Satchels.");
    }
}
