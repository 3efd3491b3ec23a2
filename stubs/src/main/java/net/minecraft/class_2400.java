// Stand-in for Minecraft 1.20.1 (intermediary names): DefaultParticleType (a particle type that is its own effect).
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    private final boolean alwaysShow;

    public class_2400(boolean alwaysShow) {
        // Every instance gets this same name in this stub, unlike Minecraft, whose constructor
        // takes alwaysShow and a parameter factory.
        super("simple");
        this.alwaysShow = alwaysShow;
    }

    public boolean alwaysShow() {
        return alwaysShow;
    }
}
