// Stand-in for Minecraft 1.20.1 (intermediary names): GameRenderer.
package net.minecraft;

/** GameRenderer: the camera and the field of view (nothing is drawn). */
public class class_757 {
    private static final class_5944 POSITION_COLOR = new class_5944("position_color");
    private static final class_5944 POSITION_TEX = new class_5944("position_tex");

    private final class_310 client;
    private final class_4184 camera = new class_4184();
    private double fov = 70.0;

    public class_757(class_310 client) {
        this.client = client;
    }

    /** getPositionColorProgram */
    public static class_5944 method_34540() {
        return POSITION_COLOR;
    }

    /** getPositionTexProgram */
    public static class_5944 method_34542() {
        return POSITION_TEX;
    }

    /** getCamera */
    public class_4184 method_19418() {
        return camera;
    }

    /** Moves the camera to the player's eyes for the frame. */
    public void updateCamera(float tickDelta) {
        camera.update(client.field_1724, tickDelta);
    }

    public void setFov(double fov) {
        this.fov = fov;
    }

    /** getFov: the options' field of view. */
    private double method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        return changingFov ? fov : 70.0;
    }

    /** The field of view the frame uses. */
    public double currentFov(float tickDelta) {
        return method_3196(camera, tickDelta, true);
    }
}
