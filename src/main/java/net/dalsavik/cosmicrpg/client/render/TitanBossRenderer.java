/*
 * Generic client renderer for titan mobs that draws TitanBossModel with a texture and a uniform
 * scale chosen per renderer instance. The shadow radius passed to the superclass is 1.2 times that
 * scale, for example 2.4 for a scale of 2.
 */
package net.dalsavik.cosmicrpg.client.render;

import net.dalsavik.cosmicrpg.mob.archetype.titan.BaseTitanRpgMob;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_927;

@Environment(EnvType.CLIENT)
public class TitanBossRenderer<T extends BaseTitanRpgMob> extends class_927<T, TitanBossModel<T>> {
    private final class_2960 texture;
    private final float modelScale;

    public TitanBossRenderer(class_5617.class_5618 context, String textureName, float modelScale) {
        super(context, new TitanBossModel<>(context.method_32167(TitanBossModel.LAYER_LOCATION)), 1.2F * modelScale);
        // The texture id is built from the given name, so a name n resolves to
        // dalsavik_rpg:textures/entity/n.png.
        this.texture = new class_2960("dalsavik_rpg", "textures/entity/" + textureName + ".png");
        this.modelScale = modelScale;
    }

    @Override
    protected void method_4042(T entity, class_4587 matrices, float amount) {
        // Scaling the pose stack enlarges the whole model uniformly without changing the part
        // definitions.
        matrices.method_22905(modelScale, modelScale, modelScale);
    }

    @Override
    public class_2960 method_3931(T entity) {
        return texture;
    }

    @Override
    protected boolean method_4055(class_1309 livingEntity) {
        // Both name-label checks defer to the superclass's label logic for mob entities.
        return super.method_4071((class_1308) livingEntity);
    }

    @Override
    public boolean method_3921(T entity) {
        return super.method_4071((class_1308) entity);
    }
}
