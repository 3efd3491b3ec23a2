// Stand-in for Minecraft 1.20.1 (intermediary names): PositionSource (where a listener is).
package net.minecraft;

import java.util.Optional;

public interface class_5716 {
    /** The position now, empty when the source is gone. */
    Optional<class_243> getPos(class_1937 world);
}
