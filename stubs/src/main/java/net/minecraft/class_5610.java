// Stand-in for Minecraft 1.20.1 (intermediary names): ModelPartData.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/** ModelPartData: a model part's cuboids, transform and named children, to build a ModelPart from. */
public class class_5610 {
    private final List<class_5606.CuboidData> cuboids;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(List<class_5606.CuboidData> cuboids, class_5603 transform) {
        this.cuboids = cuboids;
        this.transform = transform;
    }

    /** addChild: replaces a child of the same name. */
    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(builder.build(), transform);
        // The children of a replaced child are dropped here, while Minecraft's addChild moves them
        // onto the new child.
        children.put(name, child);
        return child;
    }

    /** getChild */
    public class_5610 method_32116(String name) {
        class_5610 child = children.get(name);
        if (child == null) {
            // Throws here, while Minecraft's ModelPartData returns null for a missing child.
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** createPart: the part (and its children) for a texture of the size. */
    public class_630 createPart(int textureWidth, int textureHeight) {
        Map<String, class_630> parts = new LinkedHashMap<>();
        for (Map.Entry<String, class_5610> e : children.entrySet()) {
            parts.put(e.getKey(), e.getValue().createPart(textureWidth, textureHeight));
        }
        List<class_630.Cuboid> built = new ArrayList<>();
        for (class_5606.CuboidData c : cuboids) {
            built.add(new class_630.Cuboid(c, textureWidth, textureHeight));
        }
        class_630 part = new class_630(built, parts);
        part.setTransform(transform);
        return part;
    }
}
