// Stand-in for Minecraft 1.20.1 (intermediary names): Team (a scoreboard team).
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class class_270 {
    private final String name;
    private final Set<String> players = new LinkedHashSet<>();

    public class_270(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    public Collection<String> players() {
        return Collections.unmodifiableSet(players);
    }

    public void add(String playerName) {
        players.add(playerName);
    }
}
