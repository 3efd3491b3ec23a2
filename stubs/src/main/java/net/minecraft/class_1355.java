// Stand-in for Minecraft 1.20.1 (intermediary names): GoalSelector.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * GoalSelector: goals by priority (lower first). Each tick it stops running goals that should not go on,
 * starts goals that can start when no running goal of a lower-or-equal priority holds their controls,
 * then ticks the running goals.
 */
public class class_1355 {
    private final List<Prioritized> goals = new ArrayList<>();
    private final Map<class_1352.class_4134, Prioritized> goalsByControl = new EnumMap<>(class_1352.class_4134.class);

    /**
     * The profiler is ignored here; Minecraft's selector uses it to profile its tick.
     */
    public class_1355(Supplier<?> profiler) {
    }

    public class_1355() {
    }

    /** add(priority, goal) */
    public void method_6277(int priority, class_1352 goal) {
        // A list allows the same goal twice here; Minecraft keeps a set whose entries match by
        // goal, so a repeat add is ignored.
        goals.add(new Prioritized(priority, goal));
    }

    /** remove(goal) */
    public void remove(class_1352 goal) {
        for (Prioritized p : new ArrayList<>(goals)) {
            if (p.goal == goal) {
                if (p.running) {
                    p.stop();
                }
                goals.remove(p);
            }
        }
        goalsByControl.values().removeIf(p -> p.goal == goal);
    }

    /** The goals, with their priorities. */
    public List<Prioritized> getGoals() {
        return goals;
    }

    /** tick */
    public void tick() {
        // Minecraft also stops and blocks goals that use disabled controls, which this stub does
        // not track.
        for (Prioritized p : goals) {
            if (p.running && (!p.goal.method_6266() || controlsTakenByOther(p))) {
                p.stop();
            }
        }
        goalsByControl.values().removeIf(p -> !p.running);
        for (Prioritized p : goals) {
            if (!p.running && canTakeControls(p) && p.goal.method_6264()) {
                for (class_1352.class_4134 c : p.goal.getControls()) {
                    Prioritized old = goalsByControl.get(c);
                    if (old != null && old != p && old.running) {
                        old.stop();
                    }
                    goalsByControl.put(c, p);
                }
                p.start();
            }
        }
        for (Prioritized p : goals) {
            if (p.running) {
                p.goal.method_6268();
            }
        }
    }

    private boolean controlsTakenByOther(Prioritized p) {
        for (class_1352.class_4134 c : p.goal.getControls()) {
            Prioritized holder = goalsByControl.get(c);
            if (holder != null && holder != p && holder.running) {
                return true;
            }
        }
        return false;
    }

    private boolean canTakeControls(Prioritized p) {
        for (class_1352.class_4134 c : p.goal.getControls()) {
            Prioritized holder = goalsByControl.get(c);
            if (holder != null && holder.running && (holder.priority <= p.priority || !holder.goal.canStop())) {
                return false;
            }
        }
        return true;
    }

    /** PrioritizedGoal: a goal with its priority and whether it runs. */
    public static final class Prioritized {
        private final int priority;
        private final class_1352 goal;
        private boolean running;

        Prioritized(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }

        void start() {
            running = true;
            goal.method_6269();
        }

        void stop() {
            running = false;
            goal.method_6270();
        }

        public int getPriority() {
            return priority;
        }

        public class_1352 getGoal() {
            return goal;
        }

        public boolean isRunning() {
            return running;
        }
    }
}
