// Stand-in for Minecraft 1.20.1 (intermediary names): BlockPositionSource.
package net.minecraft;

import java.util.Optional;

public class class_5707 implements class_5716 {
    private final class_2338 pos;

    public class_5707(class_2338 pos) {
        this.pos = pos;
    }

    @Override
    public Optional<class_243> getPos(class_1937 world) {
        return Optional.of(class_243.method_24953(pos));
    }
}
