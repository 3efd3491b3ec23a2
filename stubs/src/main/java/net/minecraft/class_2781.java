// Stand-in for Minecraft 1.20.1 (intermediary names): EntityAttributesS2CPacket.
package net.minecraft;

import java.util.Collection;
import java.util.List;

/** EntityAttributesS2CPacket: some attribute instances of an entity. */
public class class_2781 implements class_2596<class_2602> {
    private final int entityId;
    private final List<class_1324> attributes;

    public class_2781(int entityId, Collection<class_1324> attributes) {
        this.entityId = entityId;
        // Keeps the instances themselves, while the game copies each into an entry.
        this.attributes = List.copyOf(attributes);
    }

    public int getEntityId() { return entityId; }
    public List<class_1324> getAttributes() { return attributes; }

    @Override
    public void apply(class_2602 listener) { listener.onEntityAttributes(this); }
}
