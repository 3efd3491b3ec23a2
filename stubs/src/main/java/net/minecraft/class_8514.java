// Stand-in for Minecraft 1.20.1 (intermediary names): Vibrations (a listener that hears game events and takes them after a delay).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public interface class_8514 {
    /** getVibrationListenerData */
    class_8515 method_51298();

    /** getVibrationCallback */
    class_5719 method_51299();

    /** Vibrations.Callback */
    interface class_5719 {
        /** getRange */
        int method_49797();

        /** getPositionSource */
        class_5716 method_51300();

        /** getTag: the events heard. */
        default class_6862<class_5712> method_42210() {
            return class_5698.field_28090;
        }

        /** accepts */
        boolean method_32970(class_3218 world, class_2338 pos, class_5712 event, class_5712.class_7397 emitter);

        /** accept */
        void method_32969(class_3218 world, class_2338 pos, class_5712 event, class_1297 sourceEntity, class_1297 entity, float distance);
    }

    /** Vibrations.ListenerData: the vibration on its way, if any. */
    class class_8515 {
        /** CODEC */
        public static final Codec<class_8515> field_44640 = new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_8515 input) {
                Map<String, T> map = new LinkedHashMap<>();
                map.put("event_delay", ops.createInt(input.delay));
                if (input.event != null) {
                    map.put("event", ops.createString(input.event.id()));
                    map.put("distance", ops.createFloat(input.distance));
                }
                return DataResult.success(ops.createMap(map));
            }

            @Override
            public <T> DataResult<class_8515> parse(DynamicOps<T> ops, T input) {
                // Only the delay is read back, so a vibration on its way is lost on load, unlike
                // Minecraft, whose codec restores the pending event.
                return ops.getMapValues(input).map(map -> {
                    class_8515 data = new class_8515();
                    T d = map.get("event_delay");
                    if (d != null) data.delay = ops.getNumberValue(d).result().map(Number::intValue).orElse(0);
                    return data;
                });
            }
        };

        class_5712 event;
        float distance;
        class_2338 pos;
        class_1297 source;
        class_1297 owner;
        int delay;

        public class_8515() {
        }
    }

    /** Vibrations.VibrationListener */
    class class_8516 implements class_5714 {
        private final class_8514 receiver;

        public class_8516(class_8514 receiver) {
            this.receiver = receiver;
        }

        /** Takes an event in range that the callback accepts, if nothing is on its way already. */
        @Override
        public boolean listen(class_3218 world, class_5712 event, class_5712.class_7397 emitter, class_243 emitterPos) {
            class_8515 data = receiver.method_51298();
            class_5719 callback = receiver.method_51299();
            // No occlusion check is made here, unlike Minecraft's listener, where blocks such as
            // wool between the emitter and the listener stop the vibration.
            if (data.event != null) return false;
            Optional<class_243> at = callback.method_51300().getPos(world);
            if (at.isEmpty()) return false;
            double distance = Math.sqrt(at.get().method_1025(emitterPos));
            if (distance > callback.method_49797()) return false;
            class_2338 pos = class_2338.method_49638(at.get());
            if (!callback.method_32970(world, pos, event, emitter)) return false;
            data.event = event;
            data.distance = (float) distance;
            data.pos = class_2338.method_49638(emitterPos);
            data.source = emitter.comp_713();
            data.owner = emitter.comp_713() instanceof class_1676 projectile ? projectile.method_24921() : null;
            data.delay = (int) Math.floor(distance);
            return true;
        }
    }

    /** Vibrations.Ticker */
    interface class_8517 {
        /** tick: the vibration on its way arrives when its delay is over. */
        static void method_51406(class_1937 world, class_8515 data, class_5719 callback) {
            if (!(world instanceof class_3218 server) || data.event == null) return;
            if (--data.delay > 0) return;
            Optional<class_243> at = callback.method_51300().getPos(world);
            class_5712 event = data.event;
            float distance = data.distance;
            class_1297 source = data.source;
            class_1297 owner = data.owner;
            data.event = null;
            data.source = null;
            data.owner = null;
            if (at.isPresent()) callback.method_32969(server, class_2338.method_49638(at.get()), event, source, owner, distance);
        }
    }
}
