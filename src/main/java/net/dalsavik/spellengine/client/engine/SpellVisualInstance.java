package net.dalsavik.spellengine.client.engine;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * One client-side spell effect held by {@link SpellRenderEngine}. Each instance keeps its own age,
 * lifetime and position: the engine ticks it once per client tick, removes it when tick returns
 * false, and draws it after translating the matrices to its position relative to the camera.
 */
@Environment(EnvType.CLIENT)
public interface SpellVisualInstance {

    /**
     * Advances the effect by one tick. Returns false once the effect is finished.
     */
    boolean tick();

    /**
     * World position of the effect, blended between the last two ticks by tickDelta. The engine
     * reads it with tickDelta 0 for deduplication and for distance culling before each render.
     */
    class_243 getPosition(float tickDelta);

    /**
     * Draws the effect. The matrices are already translated to getPosition(tickDelta) relative to
     * the camera.
     */
    void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta);
}
