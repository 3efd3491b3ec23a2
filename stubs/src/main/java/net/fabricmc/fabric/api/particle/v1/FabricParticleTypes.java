// Stand-in for Fabric API (particle v1): FabricParticleTypes, makes new particle types.
package net.fabricmc.fabric.api.particle.v1;

import net.minecraft.class_2400;

public final class FabricParticleTypes {
    private FabricParticleTypes() {
    }

    /** A particle type without parameters, not shown when particles are set to minimal. */
    public static class_2400 simple() {
        return new class_2400(false) {
        };
    }
}
