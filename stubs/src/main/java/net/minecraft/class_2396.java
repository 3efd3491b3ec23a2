// Stand-in for Minecraft 1.20.1 (intermediary names): ParticleType (a kind of particle, with the effect type it makes).
package net.minecraft;

public class class_2396<T extends class_2394> {
    private final String name;

    /**
     * Takes only a name in this stub, unlike Minecraft's ParticleType, whose constructor takes
     * alwaysShow and a parameter factory.
     */
    public class_2396(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ParticleType{" + name + "}";
    }
}
