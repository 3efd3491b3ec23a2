// Stand-in for Minecraft 1.20.1 (intermediary names): StructurePlacementData (how a template is placed: mirror, rotation, clip box).
package net.minecraft;

public class class_3492 {
    private class_2415 mirror = class_2415.field_11302;
    private class_2470 rotation = class_2470.field_11467;
    private boolean ignoreEntities;
    private class_3341 boundingBox;

    public class_3492() {
    }

    /** setMirror */
    public class_3492 method_15125(class_2415 mirror) {
        this.mirror = mirror;
        return this;
    }

    /** setRotation */
    public class_3492 method_15123(class_2470 rotation) {
        this.rotation = rotation;
        return this;
    }

    /** setIgnoreEntities */
    public class_3492 method_15133(boolean ignoreEntities) {
        this.ignoreEntities = ignoreEntities;
        return this;
    }

    /** setBoundingBox: only blocks inside the box are placed. */
    public class_3492 method_15126(class_3341 box) {
        this.boundingBox = box;
        return this;
    }

    public class_2415 mirror() {
        return mirror;
    }

    public class_2470 rotation() {
        return rotation;
    }

    public boolean ignoreEntities() {
        return ignoreEntities;
    }

    public class_3341 boundingBox() {
        return boundingBox;
    }
}
