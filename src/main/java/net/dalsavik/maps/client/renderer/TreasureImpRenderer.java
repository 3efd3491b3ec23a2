/*
 * Renders the treasure imp with the standard biped model, built without dilation for a 64 by 32
 * texture and with a 0.3 shadow radius. The model is shrunk by SCALE before it is drawn.
 */
package net.dalsavik.maps.client.renderer;

import net.dalsavik.maps.event.imp.TreasureImpEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_927;

/**
 * The treasure imp is no GeckoLib mob: it is drawn as a biped scaled to its 1.08-block height.
 */
@Environment(EnvType.CLIENT)
public class TreasureImpRenderer extends class_927<TreasureImpEntity, class_572<TreasureImpEntity>> {
    private static final class_2960 TEXTURE = new class_2960("ancient_maps", "textures/entity/treasure_imp.png");
    /**
     * A biped model stands 1.8 blocks tall, so 1.8 × 0.6 gives the 1.08-block height.
     */
    private static final float SCALE = 0.6f;

    public TreasureImpRenderer(class_5617.class_5618 ctx) {
        super(ctx, new class_572<>(class_5607.method_32110(class_572.method_32011(new class_5605(0.0f), 0.0f), 64, 32).method_32109()), 0.3f);
    }

    @Override
    protected void method_4042(TreasureImpEntity entity, class_4587 matrices, float amount) {
        // Applied to the pose before the model is drawn, so only the model shrinks; the shadow
        // radius given in the constructor stays 0.3.
        matrices.method_22905(SCALE, SCALE, SCALE);
    }

    @Override
    public class_2960 method_3931(TreasureImpEntity entity) {
        return TEXTURE;
    }
}
