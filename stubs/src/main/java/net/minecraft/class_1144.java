// Stand-in for Minecraft 1.20.1 (intermediary names): SoundManager.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * SoundManager: no audio device. Keeps every sound instance played, in order; moving sounds are ticked each
 * client tick until they are done.
 */
public class class_1144 {
    private final List<class_1113> played = new ArrayList<>();
    private final List<class_1101> ticking = new ArrayList<>();

    /** play */
    public void method_4873(class_1113 sound) {
        played.add(sound);
        if (sound instanceof class_1101 moving) {
            ticking.add(moving);
        }
    }

    /** Ticks the moving sounds; the done ones stop. */
    public void tick() {
        for (class_1101 sound : new ArrayList<>(ticking)) {
            sound.method_16896();
            if (sound.isDone()) {
                ticking.remove(sound);
            }
        }
    }

    public boolean isPlaying(class_1113 sound) {
        return sound instanceof class_1101 moving ? ticking.contains(moving) : played.contains(sound);
    }

    public List<class_1113> getPlayed() {
        return Collections.unmodifiableList(played);
    }
}
