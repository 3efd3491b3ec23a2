// Stand-in for GeckoLib 4: RenderProvider, the renderers of a GeoItem.
package software.bernie.geckolib.animatable.client;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_572;
import net.minecraft.class_756;

public interface RenderProvider {
    /** The renderer of the item in hand, in the inventory, dropped, in frames. */
    class_756 getCustomRenderer();

    /** The model drawn for the worn item; by default the one the game would draw. */
    default class_572<class_1309> getHumanoidArmorModel(class_1309 livingEntity, class_1799 itemStack, class_1304 equipmentSlot, class_572<class_1309> original) {
        return original;
    }
}
