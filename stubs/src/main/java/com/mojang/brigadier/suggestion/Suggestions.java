// Stand-in for Brigadier: Suggestions (the completions offered for the part of the line being typed).
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    /**
     * Strings here, not Brigadier's Suggestion objects.
     */
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = List.copyOf(list);
    }

    public List<String> getList() {
        return list;
    }
}
