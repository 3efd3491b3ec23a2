/*
 * Draws a tinted box-model tome for a visible, non-spectating player whose offhand stack counts as
 * a tome. The constructor bakes seven parts once. Each frame, method_4199 picks cover, trim and
 * gem colors and follows the body pose. It then places the book in one of two ways: hovering and
 * bobbing beside the player when the main hand holds a staff, scepter, wand or scythe, or hanging
 * at the hip on a belt strap otherwise. A worn chestplate pushes either placement outward.
 */
package net.dalsavik.gearaffixes.client.renderer;

import net.dalsavik.ancientgear.item.AncientTomeItem;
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
import net.minecraft.class_3532;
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

@Environment(EnvType.CLIENT)
public class TomeFeatureRenderer extends class_3887<class_742, class_591<class_742>> {

    /**
     * Parts are drawn over a plain white image, so each part's color comes only from its tint; the
     * UV offsets only pick areas of that image.
     */
    private static final class_2960 WHITE_TEXTURE =
        new class_2960("minecraft", "textures/misc/white.png");

    private final class_630 spine;
    private final class_630 frontCover;
    private final class_630 backCover;
    private final class_630 pages;
    private final class_630 metalTrim;
    private final class_630 arcaneGem;
    private final class_630 beltStrap;

    public TomeFeatureRenderer(class_3883<class_742, class_591<class_742>> context) {
        super(context);

        // The covers sit at x -1.35..-0.80 and 0.80..1.35, with the pages filling -0.85..0.85
        // between them, and the spine closes the -z edge. The trim adds corner caps and a clasp
        // near +z plus two bands across the spine. The gem stands out past the front cover's outer
        // face, and the belt strap loops above the top edge at y -5.2..-3.2.
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();
        root.method_32117("spine",
                class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32097(-1.2f, -3.5f, -2.6f, 2.4f, 7f, 1f),
                class_5603.field_27701);
        root.method_32117("front_cover",
                class_5606.method_32108()
                        .method_32101(0, 8)
                        .method_32097(-1.35f, -3.6f, -2.0f, 0.55f, 7.2f, 4.6f),
                class_5603.field_27701);
        root.method_32117("back_cover",
                class_5606.method_32108()
                        .method_32101(12, 8)
                        .method_32097(0.80f, -3.6f, -2.0f, 0.55f, 7.2f, 4.6f),
                class_5603.field_27701);
        root.method_32117("pages",
                class_5606.method_32108()
                        .method_32101(0, 20)
                        .method_32097(-0.85f, -3.3f, -1.8f, 1.7f, 6.6f, 4.1f),
                class_5603.field_27701);
        root.method_32117("metal_trim",
                class_5606.method_32108()
                        .method_32101(16, 0)
                        .method_32097(-1.45f, -3.7f, 1.6f, 2.9f, 1.2f, 1.2f)
                        .method_32101(16, 3)
                        .method_32097(-1.45f, 2.5f, 1.6f, 2.9f, 1.2f, 1.2f)
                        .method_32101(16, 6)
                        .method_32097(-1.45f, -0.7f, 1.9f, 2.9f, 1.4f, 0.9f)
                        .method_32101(24, 0)
                        .method_32097(-1.3f, -2.2f, -2.75f, 2.6f, 0.7f, 1.0f)
                        .method_32101(24, 2)
                        .method_32097(-1.3f, 1.5f, -2.75f, 2.6f, 0.7f, 1.0f),
                class_5603.field_27701);
        root.method_32117("arcane_gem",
                class_5606.method_32108()
                        .method_32101(24, 8)
                        .method_32097(-1.65f, -1.2f, -0.4f, 0.45f, 2.4f, 1.8f),
                class_5603.field_27701);
        root.method_32117("belt_strap",
                class_5606.method_32108()
                        .method_32101(24, 14)
                        .method_32097(-0.4f, -5.2f, -0.5f, 0.8f, 2.0f, 1.0f),
                class_5603.field_27701);

        // Children are fetched by the same names used when they were added, so renaming a part
        // means changing both places.
        class_630 baked = class_5607.method_32110(modelData, 32, 32).method_32109();
        this.spine = baked.method_32086("spine");
        this.frontCover = baked.method_32086("front_cover");
        this.backCover = baked.method_32086("back_cover");
        this.pages = baked.method_32086("pages");
        this.metalTrim = baked.method_32086("metal_trim");
        this.arcaneGem = baked.method_32086("arcane_gem");
        this.beltStrap = baked.method_32086("belt_strap");
    }

    /**
     * Null and empty stacks fail first. The transmog-effective item is then tested as an
     * AncientTomeItem or as a tome-flagged IGearItem. The last test uses the WeaponType read from
     * the original stack.
     */
    public static boolean isTomeStack(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        class_1792 eff = CosmeticTransmogAPI.getEffectiveItem(stack);
        if (eff instanceof AncientTomeItem) return true;
        if (eff instanceof IGearItem gi && gi.isTome()) return true;
        return WeaponType.fromItemStack(stack) == WeaponType.TOME;
    }

    /**
     * This check uses only WeaponType, with no transmog lookup; an empty main hand never counts,
     * so the tome falls back to the hip placement.
     */
    private static boolean isHoldingCasterMainhand(class_742 player) {
        class_1799 main = player.method_6047();
        if (main.method_7960()) return false;
        WeaponType wt = WeaponType.fromItemStack(main);
        return wt == WeaponType.STAFF
                || wt == WeaponType.SCEPTER
                || wt == WeaponType.WAND
                || wt == WeaponType.SCYTHE;
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        // Both returns happen before the matrix push, which keeps push and pop balanced.
        if (player.method_5767() || player.method_7325()) return;

        class_1799 offhand = player.method_6079();
        if (!isTomeStack(offhand)) return;

        class_1792 eff = CosmeticTransmogAPI.getEffectiveItem(offhand);
        // The defaults stay unless an AncientTomeItem provides colors, looked up first on the
        // effective (transmog) item and then on the real item.
        int coverHex = 0x6E3B1E;
        int trimHex = 0xC89D54;
        int gemHex = 0x55FFFF;
        if (eff instanceof AncientTomeItem at) {
            coverHex = at.getCoverColorHex();
            trimHex = at.getTrimColorHex();
            gemHex = at.getGemColorHex();
        } else if (offhand.method_7909() instanceof AncientTomeItem at) {
            coverHex = at.getCoverColorHex();
            trimHex = at.getTrimColorHex();
            gemHex = at.getGemColorHex();
        }

        // Each 0xRRGGBB value is split into 0..1 channels; the default cover 0x6E3B1E gives R
        // 110/255≈0.431, G 59/255≈0.231 and B 30/255≈0.118.
        float covR = ((coverHex >> 16) & 0xFF) / 255f;
        float covG = ((coverHex >> 8) & 0xFF) / 255f;
        float covB = (coverHex & 0xFF) / 255f;
        float trmR = ((trimHex >> 16) & 0xFF) / 255f;
        float trmG = ((trimHex >> 8) & 0xFF) / 255f;
        float trmB = (trimHex & 0xFF) / 255f;
        float gemR = ((gemHex >> 16) & 0xFF) / 255f;
        float gemG = ((gemHex >> 8) & 0xFF) / 255f;
        float gemB = (gemHex & 0xFF) / 255f;

        boolean wearingChestplate = !player.method_6118(class_1304.field_6174).method_7960();
        boolean casterActive = isHoldingCasterMainhand(player);

        matrices.method_22903();
        this.method_17165().field_3391.method_22703(matrices);

        // The buffer is fetched before branching because the hip branch draws the belt strap right
        // away, under the hip transform.
        class_4588 solidVc = vertexConsumers.getBuffer(
                class_1921.method_23572(WHITE_TEXTURE));
        if (casterActive) {
            // The sine gives a ±0.045 bob with a period of 2π/0.09≈70 units of animationProgress.
            // The cosine gives a ±6 degree roll with a period of 2π/0.07≈90 units. At 0 the bob is
            // 0 and the roll is -28+6=-22 degrees. Because the two periods differ, the motions
            // drift in and out of phase.
            float hoverBob = class_3532.method_15374(animationProgress * 0.09f) * 0.045f;
            float hoverTilt = class_3532.method_15362(animationProgress * 0.07f) * 6f;
            float sideX = wearingChestplate ? 0.38f : 0.34f;
            matrices.method_46416(sideX, 0.38f + hoverBob, -0.14f);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-28f + hoverTilt));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(-18f));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(15f));
            matrices.method_22905(0.76f, 0.76f, 0.76f);
        } else {
            // At the hip the book sits at x 0.25, or 0.29 over a chestplate, on the opposite side
            // from the quiver's negative hip offset. Only this placement draws the belt strap, in
            // a fixed brown.
            float hipX = wearingChestplate ? 0.29f : 0.25f;
            float hipY = 0.62f;
            float hipZ = 0.02f;
            matrices.method_46416(hipX, hipY, hipZ);
            matrices.method_22907(class_7833.field_40718.rotationDegrees(-12f));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(10f));
            matrices.method_22905(0.72f, 0.72f, 0.72f);
            beltStrap.method_22699(matrices, solidVc, light,
                    class_4608.field_21444, 0.24f, 0.16f, 0.10f, 1f);
        }

        // The spine is the cover color at 82% brightness, so the default red gives
        // 0.431×0.82≈0.354; the pages use a fixed cream tint.
        spine.method_22699(matrices, solidVc, light,
                class_4608.field_21444, covR * 0.82f, covG * 0.82f, covB * 0.82f, 1f);
        frontCover.method_22699(matrices, solidVc, light,
                class_4608.field_21444, covR, covG, covB, 1f);
        backCover.method_22699(matrices, solidVc, light,
                class_4608.field_21444, covR, covG, covB, 1f);
        pages.method_22699(matrices, solidVc, light,
                class_4608.field_21444, 0.95f, 0.91f, 0.78f, 1f);
        metalTrim.method_22699(matrices, solidVc, light,
                class_4608.field_21444, trmR, trmG, trmB, 1f);
        // The gem gets the packed full-bright light value 0xF000F0 instead of the world light, so
        // it looks equally bright in darkness.
        arcaneGem.method_22699(matrices, solidVc, 0xF000F0,
                class_4608.field_21444, gemR, gemG, gemB, 1f);

        matrices.method_22909();
    }
}
