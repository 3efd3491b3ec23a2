// Stand-in for Blaze3D: RenderSystem (draws nothing; keeps the render state that the calls set).
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_2960;

/**
 * Unlike the real RenderSystem, whose calls reach OpenGL through GlStateManager on the render
 * thread, these methods only store values in static fields.
 */
public final class RenderSystem {
    private static final float[] shaderColor = {1.0f, 1.0f, 1.0f, 1.0f};
    private static final class_2960[] shaderTextures = new class_2960[12];
    private static Supplier<?> shader;
    private static boolean blend;
    private static boolean defaultBlendFunc;
    private static boolean depthTest;
    private static boolean depthMask = true;
    private static boolean cull = true;

    private RenderSystem() {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static void setShader(Supplier<?> shaderSupplier) {
        shader = shaderSupplier;
    }

    public static void setShaderTexture(int unit, class_2960 texture) {
        shaderTextures[unit] = texture;
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void defaultBlendFunc() {
        defaultBlendFunc = true;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void depthMask(boolean mask) {
        depthMask = mask;
    }

    public static void enableCull() {
        cull = true;
    }

    public static void disableCull() {
        cull = false;
    }
}
