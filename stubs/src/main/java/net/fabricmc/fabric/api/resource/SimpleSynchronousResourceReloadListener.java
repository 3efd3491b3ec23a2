// Stand-in for Fabric API (resource): SimpleSynchronousResourceReloadListener, a named listener run when resources are (re)loaded.
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_2960;
import net.minecraft.class_3300;

public interface SimpleSynchronousResourceReloadListener {
    class_2960 getFabricId();

    /** Reads what it needs from the freshly loaded resources. */
    void method_14491(class_3300 manager);
}
