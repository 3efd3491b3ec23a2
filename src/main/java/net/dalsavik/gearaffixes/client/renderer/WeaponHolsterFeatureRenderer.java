/*
 * Draws the stack from the first hotbar slot on a visible player's back, as a stowed weapon.
 * method_4199 returns early unless that stack passes isHolsterableWeapon, another slot is selected
 * and no hand holds a matching stack. It then applies the body part's pose, offsets and turns the
 * matrix, and passes the stack to the game's item renderer.
 */
package net.dalsavik.gearaffixes.client.renderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1766;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1831;
import net.minecraft.class_1835;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_7833;
import net.minecraft.class_811;

/**
 * Renders the weapon stored in hotbar slot 0 on the player's back while
 * another hotbar slot is selected and neither hand holds that stack.
 */
@Environment(EnvType.CLIENT)
public class WeaponHolsterFeatureRenderer extends class_3887<class_742, class_591<class_742>> {

    public WeaponHolsterFeatureRenderer(class_3883<class_742, class_591<class_742>> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light,
                            class_742 player, float limbAngle, float limbDistance,
                            float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (player == null || player.method_5767()) return;

        class_1799 slot0 = player.method_31548().method_5438(0);
        // Inventory index 0 is the first hotbar slot; an empty or non-weapon stack there means
        // nothing is drawn.
        if (slot0 == null || slot0.method_7960() || !isHolsterableWeapon(slot0)) return;

        /* Only show the holster while the slot-0 weapon is stowed, not in hand. */
        class_1799 mainHand = player.method_6047();
        class_1799 offHand = player.method_6079();
        boolean otherSlotSelected = player.method_31548().field_7545 != 0;
        // Selecting slot 0 hides the holster because the weapon is then in hand. The two
        // method_7973 checks also hide it when either hand's stack matches slot 0, for example a
        // matching stack held from another slot.
        if (!otherSlotSelected || class_1799.method_7973(mainHand, slot0) || class_1799.method_7973(offHand, slot0)) return;

        matrices.method_22903();
        this.method_17165().field_3391.method_22703(matrices);

        // After the body transform, the item is moved up 0.28 and out 0.23, turned 45 degrees
        // about Y, flipped 180 degrees about Z, then scaled to 85%.
        matrices.method_22904(0.0D, 0.28D, 0.23D);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(45f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180f));
        matrices.method_22905(0.85f, 0.85f, 0.85f);

        // The seed is the player's entity id, so the rendered item stays the same between frames.
        class_310.method_1551().method_1480()
                .method_23178(slot0, class_811.field_4319, light,
                              class_4608.field_21444, matrices, vertexConsumers,
                              player.method_37908(), player.method_5628());

        matrices.method_22909();
    }

    /**
     * Because instanceof is used, subclasses of the eight listed item classes qualify too, not
     * only those exact classes.
     */
    private static boolean isHolsterableWeapon(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        return item instanceof class_1829
                || item instanceof class_1743
                || item instanceof class_1753
                || item instanceof class_1764
                || item instanceof class_1835
                || item instanceof class_1766
                || item instanceof class_1831
                || item instanceof class_1787;
    }
}
