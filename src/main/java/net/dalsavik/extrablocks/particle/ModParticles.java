/*
 * Registers eight simple particle types under mod ids while the class initializes, keeping each in
 * a map by id. initialize only logs the count, and calling it is what forces the static fields to
 * be created.
 */
package net.dalsavik.extrablocks.particle;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsavik.extrablocks.AdventureExtraBlocksMod;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModParticles {

    /**
     * Declared above the particle fields because static initializers run in source order; placed
     * lower, register would find it null.
     */
    public static final Map<class_2960, class_2400> PARTICLE_TYPES = new LinkedHashMap<>();

    public static final class_2400 CRUMBLE_DUST = register("crumble_dust");
    public static final class_2400 TRIPWIRE_BEAM = register("tripwire_beam");
    public static final class_2400 ILLUSION_SPARKLE = register("illusion_sparkle");
    public static final class_2400 SPIKE_BLOOD = register("spike_blood");
    public static final class_2400 MIMIC_GAS = register("mimic_gas");
    public static final class_2400 GHOST_SHIMMER = register("ghost_shimmer");
    public static final class_2400 RUNE_BEAM = register("rune_beam");
    public static final class_2400 POISON_VAPOR = register("poison_vapor");

    public static class_2400 register(String name) {
        class_2960 id = AdventureExtraBlocksMod.id(name);
        class_2400 type = class_2378.method_10230(class_7923.field_41180, id, FabricParticleTypes.simple());
        PARTICLE_TYPES.put(id, type);

        return type;
    }

    /**
     * Any call here first triggers class initialization, so the logged size is already 8.
     */
    public static void register() {
        AdventureExtraBlocksMod.LOGGER.debug(
                "Registering DalsaVik Traps particle types (Loaded {})",
                PARTICLE_TYPES.size()
        );
    }

    public static void initialize() {
        register();
    }
}
