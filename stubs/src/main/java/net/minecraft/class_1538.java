// Stand-in for Minecraft 1.20.1 (intermediary names): LightningEntity.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/** LightningEntity: strikes the entities around it once, unless cosmetic, and is gone after a few ticks. */
public class class_1538 extends class_1297 {
    private int ambientTick = 2;
    private boolean cosmetic;
    private final Set<class_1297> struck = new HashSet<>();

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
    }

    /** setCosmetic */
    public void method_29498(boolean cosmetic) {
        this.cosmetic = cosmetic;
    }

    /** refreshPositionAfterTeleport(pos) */
    public void method_24203(class_243 pos) {
        method_5808(pos.field_1352, pos.field_1351, pos.field_1350, method_36454(), method_36455());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908() == null) {
            return;
        }
        // Unlike Minecraft, this stub starts no fire and makes no thunder or extra flashes; it
        // only strikes each entity in the box once.
        if (!cosmetic && !method_37908().field_9236 && method_37908() instanceof class_3218 sw) {
            class_238 box = new class_238(method_23317() - 3.0, method_23318() - 3.0, method_23321() - 3.0,
                    method_23317() + 3.0, method_23318() + 9.0, method_23321() + 3.0);
            for (class_1297 e : method_37908().method_8333(this, box, e -> e.method_5805() && !struck.contains(e))) {
                struck.add(e);
                e.method_5800(sw, this);
            }
        }
        if (--ambientTick < 0) {
            method_31472();
        }
    }
}
