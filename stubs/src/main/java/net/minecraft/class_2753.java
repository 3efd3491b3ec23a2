// Stand-in for Minecraft 1.20.1 (intermediary names): DirectionProperty.
package net.minecraft;

import java.util.Arrays;
import java.util.Collection;

public class class_2753 extends class_2754<class_2350> {
    protected class_2753(String name, Collection<class_2350> values) {
        super(name, class_2350.class, values);
    }

    /**
     * Package-private here; the game's factory is public.
     */
    static class_2753 of(String name, class_2350... values) {
        return new class_2753(name, Arrays.asList(values));
    }
}
