/*
 * Binds the mimic entity to its model and a fixed texture: the constructor bakes the model from
 * the context's part for the model's layer key and gives the parent a 0.7 shadow radius, and
 * method_3931 returns the same texture for every mimic.
 */
package net.dalsavik.extrablocks.client.render;

import net.dalsavik.extrablocks.AdventureExtraBlocksMod;
import net.dalsavik.extrablocks.entity.DungeonMimicEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * Renders the Dungeon Mimic entity using a 3D model.
 */
@Environment(EnvType.CLIENT)
public class DungeonMimicEntityRenderer extends class_927<DungeonMimicEntity, DungeonMimicEntityModel> {
    public static final class_2960 TEXTURE = AdventureExtraBlocksMod.id("textures/entity/dungeon_mimic.png");

    public DungeonMimicEntityRenderer(class_5617.class_5618 context) {
        super(context, new DungeonMimicEntityModel(context.method_32167(DungeonMimicEntityModel.LAYER_LOCATION)), 0.7F);
    }

    @Override
    public class_2960 method_3931(DungeonMimicEntity entity) {
        return TEXTURE;
    }
}
