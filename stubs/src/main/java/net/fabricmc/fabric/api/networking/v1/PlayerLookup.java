// Stand-in for Fabric API (networking v1): PlayerLookup, finds the players that see an entity.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    private PlayerLookup() {
    }

    /** The players that track the entity in its server world. */
    public static Collection<class_3222> tracking(class_1297 entity) {
        // A client world gives an empty list here; Fabric API throws.
        return entity.method_37908() instanceof class_3218 world ? new ArrayList<>(world.trackers(entity)) : List.of();
    }
}
