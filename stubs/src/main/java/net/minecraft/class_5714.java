// Stand-in for Minecraft 1.20.1 (intermediary names): GameEventListener.
package net.minecraft;

public interface class_5714 {
    /** listen: whether the listener took the event. */
    boolean listen(class_3218 world, class_5712 event, class_5712.class_7397 emitter, class_243 emitterPos);

    /** GameEventListener.Holder */
    interface class_8513<T extends class_5714> {
        /** getEventListener */
        T method_51358();
    }
}
