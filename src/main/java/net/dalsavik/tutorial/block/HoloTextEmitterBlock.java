/*
 * Floor-pad block that carries a HoloTextEmitterBlockEntity and a boolean "base_visible" state
 * property, which defaults to true. On the server, a right-click from a player holding the holo
 * projector, in creative mode or with permission level 2 asks TutorialNetwork to open the hologram
 * GUI for this position. A sneaking right-click with the projector is declined here. The sneaking
 * left-click handled in TutorialMod lowers the hologram instead.
 */
package net.dalsavik.tutorial.block;

import net.dalsavik.tutorial.block.entity.HoloTextEmitterBlockEntity;
import net.dalsavik.tutorial.item.TutorialItems;
import net.dalsavik.tutorial.network.TutorialNetwork;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class HoloTextEmitterBlock extends class_2237 {
    public static final class_2746 BASE_VISIBLE = class_2746.method_11825("base_visible");

    // Thin floor pad, 2 pixels tall
    private static final class_265 PAD_SHAPE = class_259.method_1081(0.0625, 0.0, 0.0625, 0.9375, 0.125, 0.9375);

    public HoloTextEmitterBlock(class_4970.class_2251 settings) {
        super(settings);
        // This sets the default state used on placement, so new pads start with the base visible.
        method_9590(method_9595().method_11664().method_11657(BASE_VISIBLE, true));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(BASE_VISIBLE);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each placed emitter gets its own block entity, which holds the height offset that
        // TutorialMod reads and changes.
        return new HoloTextEmitterBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The outline shape is the thin pad, inset one pixel on each side.
        return PAD_SHAPE;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // This shape is class_259.method_1073() rather than the pad, so it differs from the
        // outline shape above.
        return class_259.method_1073();
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
            boolean isTool = player.method_5998(hand).method_31574(TutorialItems.HOLO_PROJECTOR);
            // Any one of these opens the GUI: holding the projector in the used hand, creative
            // mode, or permission level 2. Other players get the fallthrough result.
            if (isTool || player.method_7337() || player.method_5687(2)) {
                if (player.method_5715() && isTool) {
                    return class_1269.field_5811; // Sneaking with the projector skips the GUI
                }
                TutorialNetwork.openHoloGui(serverPlayer, pos);
                return class_1269.field_5812;
            }
        }
        // The client, and server-side players without access, land here and get the side-based
        // result.
        return class_1269.method_29236(world.field_9236);
    }
}
