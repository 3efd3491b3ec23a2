/*
 * Player render layer that draws the worn backpack on the player's back and, when present, a tool
 * held in the backpack's accessory data. It gets the worn stack from BackpackSlotManager and reads
 * two accessory slots from the stack's BackpackData tag. It then passes lantern and stack state
 * into the renderer's BackpackGeoModel and draws through BackpackItemRenderer with its worn flag
 * set. The tool reuses the backpack's base transform, adding its own offset, rotation and scale,
 * all inside one outer push and pop.
 */
package net.dalsavik.backpack.client.renderer;

import net.dalsavik.backpack.item.BackpackItem;
import net.dalsavik.backpack.slot.BackpackSlotManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1262;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_7833;
import net.minecraft.class_7923;
import net.minecraft.class_811;
import net.minecraft.class_918;

@Environment(EnvType.CLIENT)
public class BackpackFeatureRenderer extends class_3887<class_742, class_591<class_742>> {

    /**
     * One renderer for this layer, reused on every frame; its model carries per-frame state set
     * below.
     */
    private final BackpackItemRenderer backpackRenderer = new BackpackItemRenderer();

    public BackpackFeatureRenderer(class_3883<class_742, class_591<class_742>> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light,
                       class_742 player, float limbAngle, float limbDistance,
                       float tickDelta, float animationProgress, float headYaw, float headPitch) {
        // These early returns happen before any matrix push, so nothing needs popping.
        if (player == null || player.method_5767()) return;

        class_1799 wornBackpack = BackpackSlotManager.getEquippedBackpack(player);
        if (wornBackpack == null || wornBackpack.method_7960()) return;
        if (!(wornBackpack.method_7909() instanceof BackpackItem)) return;

        // Read accessories from BackpackData
        class_2487 dataTag = wornBackpack.method_7941("BackpackData");
        class_1799 toolStack    = class_1799.field_8037;
        class_1799 lanternStack = class_1799.field_8037;
        // Missing tags leave both accessories empty; the list has exactly two slots, index 0 for
        // the tool and 1 for the lantern, filled from the accessory tag.
        if (dataTag != null && dataTag.method_10545("BackpackAccessories")) {
            class_2487 accTag = dataTag.method_10562("BackpackAccessories");
            class_2371<class_1799> list = class_2371.method_10213(2, class_1799.field_8037);
            class_1262.method_5429(accTag, list);
            toolStack    = list.get(0);
            lanternStack = list.get(1);
        }

        // Lantern swings with leg animation
        boolean hasLantern = !lanternStack.method_7960();
        // The Z swing is method_15374 of limbAngle times 0.7, times limbDistance, times 0.35, so a
        // limbDistance of 0 gives no swing; X is 0.4 of Z, for example 0.14 when Z is 0.35.
        float swingRadZ = class_3532.method_15374(limbAngle * 0.7f) * limbDistance * 0.35f;
        float swingRadX = swingRadZ * 0.4f;
        // Both setters run before rendering because the model reads these fields while drawing
        // this player's backpack.
        backpackRenderer.getBackpackGeoModel().setLanternState(hasLantern, swingRadZ, swingRadX);
        backpackRenderer.getBackpackGeoModel().setCurrentStack(wornBackpack);

        matrices.method_22903();

        // Position on the upper back
        this.method_17165().field_3391.method_22703(matrices);
        matrices.method_22904(0.0, 0.32, 0.25);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(180.0F));

        float s = 0.85f;
        matrices.method_22905(s, s, s);

        // The finally resets the static flag even if rendering throws, so later item renders don't
        // take the worn path.
        try {
            BackpackItemRenderer.isWornRender = true;
            backpackRenderer.method_3166(wornBackpack, class_811.field_4319, matrices, vertexConsumers, light, class_4608.field_21444);
        } finally {
            BackpackItemRenderer.isWornRender = false;
        }

        // Tool on the back
        class_918 itemRenderer = class_310.method_1551().method_1480();

        if (!toolStack.method_7960()) {
            matrices.method_22903();
            // Decide the diagonal angle based on weapon vs tool
            String itemId = class_7923.field_41178.method_10221(toolStack.method_7909()).method_12832();
            // A weapon is a class_1829 instance or any item whose registry path contains one of
            // these words; a path such as iron_katana counts, and a pickaxe path doesn't.
            boolean isWeapon = toolStack.method_7909() instanceof class_1829 ||
                    itemId.contains("sword") ||
                    itemId.contains("blade") ||
                    itemId.contains("dagger") ||
                    itemId.contains("katana") ||
                    itemId.contains("rapier");

            if (isWeapon) {
                // Steeper diagonal for weapons
                matrices.method_22904(0.0, 0.05, 0.22);
                matrices.method_22907(class_7833.field_40718.rotationDegrees(155.0F));
            } else {
                // Gentle diagonal shift for tools
                matrices.method_22904(0.0, 0.12, 0.22);
                matrices.method_22907(class_7833.field_40718.rotationDegrees(-25.0F));
            }
            // The 0.85 scale applied earlier is still on the stack, so the tool ends up at 0.85
            // times 0.7, about 0.6 of the base size.
            matrices.method_22905(0.7f, 0.7f, 0.7f);
            itemRenderer.method_23178(toolStack, class_811.field_4319, light, class_4608.field_21444, matrices, vertexConsumers, player.method_37908(), 0);
            matrices.method_22909();
        }

        // Pops the push made before positioning, restoring the caller's matrix.
        matrices.method_22909();
    }
}
