/*
 * Adjusts existing HOLO_EMITTER blocks or places new ones. A click on an emitter reads its
 * HoloTextEmitterBlockEntity: with method_5715 true it steps the height offset up by 0.2 and
 * wraps, otherwise it asks TutorialNetwork to open the hologram GUI for that position. A click on
 * any other block tries to place an emitter on the neighbouring position across the clicked face,
 * seeds it with a height and two lines, and opens the same GUI. All changes need world.field_9236
 * false and a class_3222 player.
 */
package net.dalsavik.tutorial.item;

import java.util.List;

import net.dalsavik.tutorial.block.TutorialBlocks;
import net.dalsavik.tutorial.block.entity.HoloTextEmitterBlockEntity;
import net.dalsavik.tutorial.network.TutorialNetwork;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class HoloTextProjectorItem extends class_1792 {

    public HoloTextProjectorItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1657 player = context.method_8036();
        if (player == null) return class_1269.field_5811;

        class_2680 state = world.method_8320(pos);

        // If clicking an existing emitter
        if (state.method_27852(TutorialBlocks.HOLO_EMITTER)) {
            // Both checks guard the changes, because openHoloGui takes a class_3222. A player of
            // another type changes nothing but still gets the method_29236 result.
            if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
                // The cast assumes any block entity at an emitter is a HoloTextEmitterBlockEntity.
                // The null check covers an emitter with no entity.
                HoloTextEmitterBlockEntity be = (HoloTextEmitterBlockEntity) world.method_8321(pos);
                if (be != null) {
                    if (player.method_5715()) {
                        // Cycle height, wrapping back to the minimum past 6m
                        float currentH = be.getHeightOffset();
                        // Rounding to one decimal after adding 0.2 keeps float error from building
                        // up over many clicks. For example, 1.8 becomes 2.0, then 2.2, and so on
                        // up to 6.0.
                        float nextH = (float) (Math.round((currentH + 0.2f) * 10.0) / 10.0);
                        // Only values above 6.0 wrap. For example, 5.8 steps to 6.0 and is kept,
                        // and the next click gives 6.2, which resets to 0.6. A start value below
                        // 0.6 still steps up normally.
                        if (nextH > 6.0f) nextH = 0.6f;
                        be.setHeightOffset(nextH);
                        serverPlayer.method_7353(class_2561.method_43470("§b✦ [Holo Projector] §7Height adjusted to §e" + String.format("%.1f", nextH) + "m §8(Shift+Left-Click to lower)"), true);
                        world.method_8396(null, pos, class_3417.field_14725.comp_349(), class_3419.field_15245, 0.8f, 1.6f);
                    } else {
                        // Open custom message GUI screen for text settings
                        TutorialNetwork.openHoloGui(serverPlayer, pos);
                    }
                }
            }
            return class_1269.method_29236(world.field_9236);
        }

        // Otherwise place the projector against the clicked face
        class_2338 placePos = pos.method_10093(context.method_8038());
        class_2680 stateAtPlace = world.method_8320(placePos);

        // Placement happens only when the target state passes method_26215 or method_45474. Any
        // other occupied spot falls through to field_5811 and is left as it is.
        if (stateAtPlace.method_26215() || stateAtPlace.method_45474()) {
            if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
                world.method_8501(placePos, TutorialBlocks.HOLO_EMITTER.method_9564());
                HoloTextEmitterBlockEntity be = (HoloTextEmitterBlockEntity) world.method_8321(placePos);
                if (be != null) {
                    // The seeded height 1.8 and the two default lines give the new emitter content
                    // before the GUI opens for editing.
                    be.setHeightOffset(1.8f);
                    be.setLines(List.of(
                            "§b✦ [ MISSION OBJECTIVE ]",
                            "§fPress §e[J]§f to open Quest Codex"
                    ));
                    // method_5431 and then method_8413, with the same state as old and new and
                    // flags 3, follow the setters, so they act on the seeded values before the GUI
                    // call.
                    be.method_5431();
                    world.method_8413(placePos, world.method_8320(placePos), world.method_8320(placePos), 3);
                    world.method_8396(null, placePos, class_3417.field_23116, class_3419.field_15245, 0.8f, 1.8f);

                    // Open placed hologram setup interface directly
                    TutorialNetwork.openHoloGui(serverPlayer, placePos);
                }
            }
            return class_1269.method_29236(world.field_9236);
        }

        // This return is reached when the clicked block is not an emitter and the neighbouring
        // spot is not free.
        return class_1269.field_5811;
    }

    /**
     * The tooltip is static text that uses none of the parameters.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("§b✦ Holographic HUD Telemetry Emitter Tool"));
        tooltip.add(class_2561.method_43470("§7• Right-click block: Place Vector Holo Projector"));
        tooltip.add(class_2561.method_43470("§7• Right-click existing: Open Hologram HUD GUI"));
        tooltip.add(class_2561.method_43470("§7• Shift + Right-click: Increase height (+0.2m)"));
        tooltip.add(class_2561.method_43470("§7• Shift + Left-click: Decrease height (-0.2m)"));
        tooltip.add(class_2561.method_43470("§8Renders with Spellforge vector rings, brackets & laser beams."));
    }
}
