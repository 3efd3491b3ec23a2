// Stand-in for Minecraft 1.20.1 (intermediary names): GameEvent (events that vibration listeners hear).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5712 {
    public static final class_5712 field_28145 = new class_5712("item_interact_start", 16);
    public static final class_5712 field_28146 = new class_5712("item_interact_finish", 16);
    public static final class_5712 field_28164 = new class_5712("block_place", 16);
    public static final class_5712 field_28168 = new class_5712("block_open", 16);
    public static final class_5712 field_28169 = new class_5712("block_close", 16);
    public static final class_5712 field_28733 = new class_5712("block_change", 16);
    public static final class_5712 field_37676 = new class_5712("entity_damage", 16);
    public static final class_5712 field_39415 = new class_5712("note_block_play", 16);

    private final String id;
    private final int range;

    public class_5712(String id, int range) {
        this.id = id;
        this.range = range;
    }

    public String id() {
        return id;
    }

    public int range() {
        return range;
    }

    /** Hands an event to every listener held by a block entity of a server world. */
    static void emit(class_1937 world, class_5712 event, class_2338 pos, class_1297 source) {
        if (!(world instanceof class_3218 server)) return;
        class_243 at = class_243.method_24953(pos);
        class_7397 emitter = new class_7397(source, world.method_8320(pos));
        List<class_2586> holders = new ArrayList<>();
        for (class_2586 be : world.blockEntities()) if (be instanceof class_5714.class_8513<?>) holders.add(be);
        // Every holder in the world hears the event here, whatever the distance or the event's
        // range, while Minecraft notifies only listeners near the position and within their range,
        // including those held by entities.
        for (class_2586 be : holders) {
            class_5714 listener = ((class_5714.class_8513<?>) be).method_51358();
            if (listener != null) listener.listen(server, event, emitter, at);
        }
    }

    @Override
    public String toString() {
        return "GameEvent{" + id + "}";
    }

    /** Emitter: who caused the event and the block state it touched. */
    public record class_7397(class_1297 comp_713, class_2680 affectedState) {
    }
}
