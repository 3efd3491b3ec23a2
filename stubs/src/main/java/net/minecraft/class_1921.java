// Stand-in for Minecraft 1.20.1 (intermediary names): RenderLayer.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * RenderLayer: a named way of drawing (vertex format, draw mode, buffer size, phases). Layers for the same
 * kind and texture are the same object. Nothing is drawn.
 */
public abstract class class_1921 {
    /** a shader-program phase */
    protected static final Phase field_29442 = new Phase("shader", "position_color");
    /** a transparency phase (additive) */
    protected static final Phase field_21366 = new Phase("transparency", "lightning");
    /** a write-mask phase (color only) */
    protected static final Phase field_21350 = new Phase("write_mask", "color");
    /** a depth-test phase (less or equal) */
    protected static final Phase field_21348 = new Phase("depth_test", "lequal");
    /** a cull phase (culling off) */
    protected static final Phase field_21345 = new Phase("cull", "disabled");
    /** an output-target phase (translucent target) */
    protected static final Phase field_25280 = new Phase("target", "translucent");

    private static final Map<String, class_1921> LAYERS = new ConcurrentHashMap<>();

    private final String name;
    private final class_293 vertexFormat;
    private final class_293.class_5596 drawMode;
    private final int expectedBufferSize;
    private final boolean hasCrumbling;
    private final boolean translucent;
    private final Runnable startAction;
    private final Runnable endAction;

    public class_1921(String name, class_293 vertexFormat, class_293.class_5596 drawMode, int expectedBufferSize,
                      boolean hasCrumbling, boolean translucent, Runnable startAction, Runnable endAction) {
        this.name = name;
        this.vertexFormat = vertexFormat;
        this.drawMode = drawMode;
        this.expectedBufferSize = expectedBufferSize;
        this.hasCrumbling = hasCrumbling;
        this.translucent = translucent;
        this.startAction = startAction;
        this.endAction = endAction;
    }

    public String getName() {
        return name;
    }

    public class_293 getVertexFormat() {
        return vertexFormat;
    }

    public class_293.class_5596 getDrawMode() {
        return drawMode;
    }

    public int getExpectedBufferSize() {
        return expectedBufferSize;
    }

    public boolean hasCrumbling() {
        return hasCrumbling;
    }

    public boolean isTranslucent() {
        return translucent;
    }

    /** Runs the start action, then the end action (the drawing in between shows nothing). */
    public void draw() {
        startAction.run();
        endAction.run();
    }

    @Override
    public String toString() {
        return "RenderLayer[" + name + "]";
    }

    /** of(name, format, mode, size, crumbling, translucent, phases): a layer built from phases. */
    public static class_1921 method_24049(String name, class_293 vertexFormat, class_293.class_5596 drawMode,
                                          int expectedBufferSize, boolean hasCrumbling, boolean translucent,
                                          class_4688 phases) {
        return new MultiPhase(name, vertexFormat, drawMode, expectedBufferSize, hasCrumbling, translucent, phases);
    }

    private static class_1921 layer(String name, class_2960 texture, boolean translucent) {
        String key = texture == null ? name : name + "(" + texture + ")";
        return LAYERS.computeIfAbsent(key, k -> {
            class_4688.Builder phases = class_4688.method_23598();
            if (texture != null) {
                phases.texture(texture);
            }
            return new MultiPhase(k, class_290.field_1576, class_293.class_5596.field_27382, 256, false, translucent,
                    phases.method_23617(false));
        });
    }

    /** the cutout block layer */
    public static class_1921 method_23581() {
        return layer("cutout", null, false);
    }

    /** the translucent block layer */
    public static class_1921 method_23583() {
        return layer("translucent", null, true);
    }

    /** the lightning layer (additive, untextured) */
    public static class_1921 method_23593() {
        return layer("lightning", null, true);
    }

    /** the lines layer */
    public static class_1921 method_23594() {
        return layer("lines", null, true);
    }

    /** the untextured, see-through quads layer */
    public static class_1921 method_49045() {
        return layer("text_background_see_through", null, true);
    }

    /** an entity layer with the texture (solid) */
    public static class_1921 method_23572(class_2960 texture) {
        return layer("entity_solid", texture, false);
    }

    /** an entity layer with the texture (cutout, no culling) */
    public static class_1921 method_23578(class_2960 texture) {
        return layer("entity_cutout_no_cull", texture, false);
    }

    /** an entity layer with the texture (translucent) */
    public static class_1921 method_23580(class_2960 texture) {
        return layer("entity_translucent", texture, true);
    }

    /** the eyes (emissive) layer with the texture */
    public static class_1921 method_23026(class_2960 texture) {
        return layer("eyes", texture, true);
    }

    /** the armor layer with the texture (cutout, no culling) */
    public static class_1921 method_25448(class_2960 texture) {
        return layer("armor_cutout_no_cull", texture, false);
    }

    /** the energy-swirl layer: the texture scrolled by the offsets */
    public static class_1921 method_23018(class_2960 texture, float x, float y) {
        return layer("energy_swirl[" + x + "," + y + "]", texture, true);
    }

    /** One setting of a render layer (shader, transparency, depth test, ...). */
    public static final class Phase {
        private final String kind;
        private final String value;

        Phase(String kind, String value) {
            this.kind = kind;
            this.value = value;
        }

        public String kind() {
            return kind;
        }

        @Override
        public String toString() {
            return kind + "=" + value;
        }
    }

    private static final class MultiPhase extends class_1921 {
        private final class_4688 phases;

        MultiPhase(String name, class_293 format, class_293.class_5596 mode, int size, boolean crumbling,
                   boolean translucent, class_4688 phases) {
            super(name, format, mode, size, crumbling, translucent, () -> { }, () -> { });
            this.phases = phases;
        }

        @Override
        public String toString() {
            return "RenderLayer[" + getName() + ":" + phases + "]";
        }
    }

    /** RenderLayer.MultiPhaseParameters: the phases of a layer. */
    public static final class class_4688 {
        private final Map<String, Object> phases;
        private final boolean outline;

        private class_4688(Map<String, Object> phases, boolean outline) {
            this.phases = Map.copyOf(phases);
            this.outline = outline;
        }

        /** builder */
        public static Builder method_23598() {
            return new Builder();
        }

        public Object get(String kind) {
            return phases.get(kind);
        }

        public boolean hasOutline() {
            return outline;
        }

        @Override
        public String toString() {
            return phases.values() + (outline ? " outline" : "");
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof class_4688 p && p.phases.equals(phases) && p.outline == outline;
        }

        @Override
        public int hashCode() {
            return Objects.hash(phases, outline);
        }

        /** MultiPhaseParameters.Builder */
        public static final class Builder {
            private final Map<String, Object> phases = new LinkedHashMap<>();

            private Builder set(Phase phase) {
                phases.put(phase.kind(), phase);
                return this;
            }

            Builder texture(class_2960 texture) {
                phases.put("texture", texture);
                return this;
            }

            /** program */
            public Builder method_34578(Phase program) {
                return set(program);
            }

            /** transparency */
            public Builder method_23615(Phase transparency) {
                return set(transparency);
            }

            /** writeMaskState */
            public Builder method_23616(Phase writeMask) {
                return set(writeMask);
            }

            /** depthTest */
            public Builder method_23604(Phase depthTest) {
                return set(depthTest);
            }

            /** cull */
            public Builder method_23603(Phase cull) {
                return set(cull);
            }

            /** target */
            public Builder method_23610(Phase target) {
                return set(target);
            }

            /** build(affectsOutline) */
            public class_4688 method_23617(boolean affectsOutline) {
                return new class_4688(phases, affectsOutline);
            }
        }
    }
}
