// Stand-in for Minecraft 1.20.1 (intermediary names): CommandSource (suggestion helpers).
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface class_2172 {
    /** suggestMatching(candidates, builder): the candidates that start with what was typed (any case). */
    static CompletableFuture<Suggestions> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String c : candidates) {
            // Only prefixes match; the game also matches the text after each underscore in a
            // candidate.
            if (c.toLowerCase(Locale.ROOT).startsWith(remaining)) builder.suggest(c);
        }
        return builder.buildFuture();
    }

    /** suggestMatching(candidates array, builder) */
    static CompletableFuture<Suggestions> method_9253(String[] candidates, SuggestionsBuilder builder) {
        return method_9265(Arrays.asList(candidates), builder);
    }
}
