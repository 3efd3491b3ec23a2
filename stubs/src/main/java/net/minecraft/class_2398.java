// Stand-in for Minecraft 1.20.1 (intermediary names): ParticleTypes (the vanilla particle types the files name).
package net.minecraft;

public class class_2398 {
    /**
     * Registers each type under a numbered path made from its field number, unlike Minecraft,
     * where every particle type has its own descriptive id, so a lookup by a vanilla id finds
     * nothing in this stub.
     */
    private static class_2400 register(String id, class_2400 type) {
        return class_2378.method_10230(class_7923.field_41180, new class_2960(id), type);
    }

    /**
     * Every simple type here is built with alwaysShow false, while Minecraft sets it true for a
     * few types (the explosion emitter, for one), so that flag never tells types apart in this
     * stub.
     */
    public static final class_2400 field_11201 = register("particle_11201", new class_2400(false));
    public static final class_2400 field_11202 = register("particle_11202", new class_2400(false));
    public static final class_2400 field_11203 = register("particle_11203", new class_2400(false));
    public static final class_2400 field_11204 = register("particle_11204", new class_2400(false));
    public static final class_2400 field_11205 = register("particle_11205", new class_2400(false));
    public static final class_2400 field_11207 = register("particle_11207", new class_2400(false));
    public static final class_2400 field_11208 = register("particle_11208", new class_2400(false));
    public static final class_2400 field_11209 = register("particle_11209", new class_2400(false));
    public static final class_2400 field_11211 = register("particle_11211", new class_2400(false));
    public static final class_2400 field_11214 = register("particle_11214", new class_2400(false));
    public static final class_2400 field_11215 = register("particle_11215", new class_2400(false));
    public static final class_2400 field_11216 = register("particle_11216", new class_2400(false));
    /**
     * This type and the next are created without a register call, whereas Minecraft registers them
     * like every other particle type, so neither is in the particle registry here.
     */
    public static final class_2396<class_2388> field_11217 = new class_2396<>("11217");
    public static final class_2396<class_2392> field_11218 = new class_2396<>("11218");
    public static final class_2400 field_11219 = register("particle_11219", new class_2400(false));
    public static final class_2400 field_11220 = register("particle_11220", new class_2400(false));
    public static final class_2400 field_11221 = register("particle_11221", new class_2400(false));
    public static final class_2400 field_11223 = register("particle_11223", new class_2400(false));
    public static final class_2400 field_11224 = register("particle_11224", new class_2400(false));
    /** ENTITY_EFFECT (its velocity is the colour) */
    public static final class_2400 field_11226 = register("particle_11226", new class_2400(false));
    public static final class_2400 field_11227 = register("particle_11227", new class_2400(false));
    public static final class_2400 field_11229 = register("particle_11229", new class_2400(false));
    public static final class_2400 field_11230 = register("particle_11230", new class_2400(false));
    public static final class_2400 field_11231 = register("particle_11231", new class_2400(false));
    public static final class_2400 field_11232 = register("particle_11232", new class_2400(false));
    public static final class_2400 field_11233 = register("particle_11233", new class_2400(false));
    public static final class_2400 field_11234 = register("particle_11234", new class_2400(false));
    public static final class_2400 field_11236 = register("particle_11236", new class_2400(false));
    public static final class_2400 field_11237 = register("particle_11237", new class_2400(false));
    public static final class_2400 field_11238 = register("particle_11238", new class_2400(false));
    public static final class_2400 field_11239 = register("particle_11239", new class_2400(false));
    public static final class_2400 field_11240 = register("particle_11240", new class_2400(false));
    public static final class_2400 field_11241 = register("particle_11241", new class_2400(false));
    public static final class_2400 field_11244 = register("particle_11244", new class_2400(false));
    public static final class_2400 field_11245 = register("particle_11245", new class_2400(false));
    public static final class_2400 field_11246 = register("particle_11246", new class_2400(false));
    public static final class_2400 field_11247 = register("particle_11247", new class_2400(false));
    public static final class_2400 field_11248 = register("particle_11248", new class_2400(false));
    public static final class_2400 field_11249 = register("particle_11249", new class_2400(false));
    public static final class_2400 field_11251 = register("particle_11251", new class_2400(false));
    public static final class_2400 field_17430 = register("particle_17430", new class_2400(false));
    public static final class_2400 field_17431 = register("particle_17431", new class_2400(false));
    public static final class_2400 field_17741 = register("particle_17741", new class_2400(false));
    public static final class_2400 field_17909 = register("particle_17909", new class_2400(false));
    public static final class_2400 field_22246 = register("particle_22246", new class_2400(false));
    public static final class_2400 field_22247 = register("particle_22247", new class_2400(false));
    public static final class_2400 field_22248 = register("particle_22248", new class_2400(false));
    public static final class_2400 field_22249 = register("particle_22249", new class_2400(false));
    public static final class_2400 field_23114 = register("particle_23114", new class_2400(false));
    public static final class_2400 field_23190 = register("particle_23190", new class_2400(false));
    public static final class_2400 field_23956 = register("particle_23956", new class_2400(false));
    public static final class_2400 field_27783 = register("particle_27783", new class_2400(false));
    public static final class_2400 field_28013 = register("particle_28013", new class_2400(false));
    public static final class_2400 field_28478 = register("particle_28478", new class_2400(false));
    public static final class_2400 field_28479 = register("particle_28479", new class_2400(false));
    public static final class_2400 field_28802 = register("particle_28802", new class_2400(false));
    public static final class_2400 field_28803 = register("particle_28803", new class_2400(false));
    public static final class_2400 field_29642 = register("particle_29642", new class_2400(false));
    public static final class_2400 field_29643 = register("particle_29643", new class_2400(false));
    public static final class_2400 field_29644 = register("particle_29644", new class_2400(false));
    public static final class_2400 field_29645 = register("particle_29645", new class_2400(false));
    public static final class_2400 field_38002 = register("particle_38002", new class_2400(false));
    public static final class_2400 field_38004 = register("particle_38004", new class_2400(false));
    public static final class_2400 field_38908 = register("particle_38908", new class_2400(false));
}
