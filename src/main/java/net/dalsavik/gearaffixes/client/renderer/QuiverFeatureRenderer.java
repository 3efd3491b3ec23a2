/*
 * Draws a tinted box-model quiver, with the offhand item drawn on top, for a visible,
 * non-spectating player whose offhand stack counts as a quiver. The constructor builds the
 * four-part model once. Each frame, method_4199 checks the stack, picks body and accent colors and
 * follows the body part's pose. It then places the quiver at the side hip when a backpack is
 * equipped, or on the back otherwise. A worn chestplate moves either placement outward.
 */
package net.dalsavik.gearaffixes.client.renderer;

import net.dalsavik.ancientgear.item.AncientQuiverItem;
import net.dalsavik.backpack.slot.BackpackSlotManager;
import net.dalsavik.core.gear.IGearItem;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.core.gear.compat.CosmeticTransmogAPI;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_918;

@Environment(EnvType.CLIENT)
public class QuiverFeatureRenderer extends class_3887<class_742, class_591<class_742>> {

    /**
     * Every part is drawn over this plain white image, so the color seen comes only from the RGB
     * tint passed to each render call; the UV offsets below only pick areas of it.
     */
    private static final class_2960 WHITE_TEXTURE =
        new class_2960("minecraft", "textures/misc/white.png");

    private final class_630 quiverTube;
    private final class_630 quiverRim;
    private final class_630 quiverBaseCap;
    private final class_630 quiverStrap;

    public QuiverFeatureRenderer(class_3883<class_742, class_591<class_742>> context) {
        super(context);

        // Sizes are in model pixels around the origin: the tube spans x -2..2, y -5..5 and z
        // -1.5..1.5. The rim adds a slightly wider top collar and a middle band, the base cap
        // wraps the bottom end, and the strap stands 0.2 off the tube's -z face.
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();
        root.method_32117("tube",
                class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32097(-2f, -5f, -1.5f, 4f, 10f, 3f),
                class_5603.field_27701);
        root.method_32117("rim",
                class_5606.method_32108()
                        .method_32101(0, 14)
                        .method_32097(-2.25f, -5.3f, -1.75f, 4.5f, 1.5f, 3.5f)
                        .method_32101(0, 20)
                        .method_32097(-2.15f, -0.5f, -1.65f, 4.3f, 1.2f, 3.3f),
                class_5603.field_27701);
        root.method_32117("base_cap",
                class_5606.method_32108()
                        .method_32101(16, 0)
                        .method_32097(-2.2f, 3.8f, -1.7f, 4.4f, 1.5f, 3.4f),
                class_5603.field_27701);
        root.method_32117("strap",
                class_5606.method_32108()
                        .method_32101(16, 8)
                        .method_32097(-0.6f, -6f, -2.3f, 1.2f, 11f, 0.6f),
                class_5603.field_27701);

        class_630 baked = class_5607.method_32110(modelData, 32, 32).method_32109();
        this.quiverTube = baked.method_32086("tube");
        this.quiverRim = baked.method_32086("rim");
        this.quiverBaseCap = baked.method_32086("base_cap");
        this.quiverStrap = baked.method_32086("strap");
    }

    /**
     * Null and empty stacks fail first. The transmog-effective item is then tested as an
     * AncientQuiverItem or as an IGearItem flagged as a quiver. The last test uses the WeaponType
     * read from the original stack.
     */
    public static boolean isQuiverStack(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        class_1792 eff = CosmeticTransmogAPI.getEffectiveItem(stack);
        if (eff instanceof AncientQuiverItem) return true;
        if (eff instanceof IGearItem gi && gi.isQuiver()) return true;
        return WeaponType.fromItemStack(stack) == WeaponType.QUIVER;
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        // Both returns come before any matrix push, so no pop is owed.
        if (player.method_5767() || player.method_7325()) return;

        class_1799 offhand = player.method_6079();
        if (!isQuiverStack(offhand)) return;

        class_1792 eff = CosmeticTransmogAPI.getEffectiveItem(offhand);
        // The defaults stay unless an AncientQuiverItem supplies colors, looked up first on the
        // effective (transmog) item and then on the real item.
        int bodyHex = 0x8B5A2B;
        int accentHex = 0xC29B61;
        if (eff instanceof AncientQuiverItem aq) {
            bodyHex = aq.getBodyColorHex();
            accentHex = aq.getAccentColorHex();
        } else if (offhand.method_7909() instanceof AncientQuiverItem aq) {
            bodyHex = aq.getBodyColorHex();
            accentHex = aq.getAccentColorHex();
        }

        // Each 0xRRGGBB value is unpacked into 0..1 channels; the default body 0x8B5A2B gives R
        // 139/255≈0.545, G 90/255≈0.353 and B 43/255≈0.169.
        float bodyR = ((bodyHex >> 16) & 0xFF) / 255f;
        float bodyG = ((bodyHex >> 8) & 0xFF) / 255f;
        float bodyB = (bodyHex & 0xFF) / 255f;
        float accR = ((accentHex >> 16) & 0xFF) / 255f;
        float accG = ((accentHex >> 8) & 0xFF) / 255f;
        float accB = (accentHex & 0xFF) / 255f;

        boolean wearingBackpack = !BackpackSlotManager.getEquippedBackpack(player).method_7960();
        boolean wearingChestplate = !player.method_6118(class_1304.field_6174).method_7960();

        matrices.method_22903();
        // Applying the body part's transform makes the quiver follow the torso as it bends and
        // turns.
        this.method_17165().field_3391.method_22703(matrices);

        // hipX moves from -0.27 to -0.31 over a chestplate so the quiver clears the armor. The
        // rotations are applied in X, Y, Z order, and changing that order changes the final pose.
        if (wearingBackpack) {
            /* Side-hip quiver while a backpack occupies the back. */
            float hipX = wearingChestplate ? -0.31f : -0.27f;
            float hipY = 0.56f;
            float hipZ = 0.03f;
            matrices.method_46416(hipX, hipY, hipZ);
            matrices.method_22907(class_7833.field_40714.rotationDegrees(26f));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(14f));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(85f));
            matrices.method_22905(0.72f, 0.72f, 0.72f);
        } else {
            // On the back the quiver sits at z 0.16, or 0.21 over a chestplate, and leans 28
            // degrees about Y before a small tilt about X.
            float backZ = wearingChestplate ? 0.21f : 0.16f;
            matrices.method_46416(0.03f, 0.27f, backZ);
            matrices.method_22907(class_7833.field_40718.rotationDegrees(-28f));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(6f));
            matrices.method_22905(0.82f, 0.82f, 0.82f);
        }

        class_4588 solidVc = vertexConsumers.getBuffer(
                class_1921.method_23572(WHITE_TEXTURE));
        quiverTube.method_22699(matrices, solidVc, light,
                class_4608.field_21444, bodyR, bodyG, bodyB, 1f);
        quiverRim.method_22699(matrices, solidVc, light,
                class_4608.field_21444, accR, accG, accB, 1f);
        // The base cap is the accent color at 85% brightness, so accent red 0xC2 gives
        // 194/255×0.85≈0.647; the strap always uses a fixed dark brown.
        quiverBaseCap.method_22699(matrices, solidVc, light,
                class_4608.field_21444, accR * 0.85f, accG * 0.85f, accB * 0.85f, 1f);
        quiverStrap.method_22699(matrices, solidVc, light,
                class_4608.field_21444, 0.22f, 0.15f, 0.09f, 1f);

        /* Draw the offhand stack itself on top of the quiver model. */
        class_918 itemRenderer = class_310.method_1551().method_1480();
        // The nested push keeps the item's own offset, 45 degree turn and 0.68 scale inside it.
        // The inner pop restores the quiver transform and the final pop restores the caller's
        // matrix, so the two pushes and two pops must stay paired.
        matrices.method_22903();
        matrices.method_46416(0f, -0.22f, 0f);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(45f));
        matrices.method_22905(0.68f, 0.68f, 0.68f);
        // The render seed is derived from the entity id, so a given player's item renders the same
        // way from frame to frame.
        itemRenderer.method_23177(player, offhand,
                class_811.field_4319, false, matrices, vertexConsumers,
                player.method_37908(), light, class_4608.field_21444, player.method_5628() + 77);
        matrices.method_22909();

        matrices.method_22909();
    }
}
