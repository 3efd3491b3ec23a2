// Stand-in for Minecraft 1.20.1 (intermediary names): ToastManager.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * ToastManager: up to five toasts shown at once (more wait in a queue). Each draw tells a toast how long it has
 * been shown; one that answers hide is dropped.
 */
public class class_374 {
    private static final int MAX_VISIBLE = 5;

    private final class_310 client;
    private final List<Entry> visible = new ArrayList<>();
    private final Deque<class_368> queue = new ArrayDeque<>();

    public class_374(class_310 client) {
        this.client = client;
    }

    /** add */
    public void method_1999(class_368 toast) {
        queue.add(toast);
    }

    /** getClient */
    public class_310 method_1995() {
        return client;
    }

    public List<class_368> getVisibleToasts() {
        List<class_368> out = new ArrayList<>();
        for (Entry entry : visible) {
            out.add(entry.toast);
        }
        return out;
    }

    public int getQueuedCount() {
        return queue.size();
    }

    /** draw: draws the shown toasts at the right edge, one under the other. */
    public void draw(class_332 context) {
        long now = System.currentTimeMillis();
        while (visible.size() < MAX_VISIBLE && !queue.isEmpty()) {
            visible.add(new Entry(queue.poll(), now));
        }
        int y = 0;
        for (Entry entry : new ArrayList<>(visible)) {
            class_4587 matrices = context.method_51448();
            matrices.method_22903();
            // Each toast is drawn fully in place; vanilla slides it in from the right edge and out
            // again before dropping it.
            matrices.method_46416(context.method_51421() - entry.toast.getWidth(), y, 800.0f);
            class_368.class_369 visibility = entry.toast.method_1986(context, this, now - entry.start);
            matrices.method_22909();
            if (visibility == class_368.class_369.field_2209) {
                visible.remove(entry);
            } else {
                // Later toasts move up when one is dropped; vanilla keeps each toast in its slot.
                y += entry.toast.getHeight();
            }
        }
    }

    private record Entry(class_368 toast, long start) {
    }
}
