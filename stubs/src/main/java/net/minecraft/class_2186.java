// Stand-in for Minecraft 1.20.1 (intermediary names): EntityArgumentType (an entity or player argument: a name, @s, @p, @a, @e or @r).
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.List;

public class class_2186 implements ArgumentType<class_2186.Selector> {
    private static final SimpleCommandExceptionType PLAYER_NOT_FOUND = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));
    private static final SimpleCommandExceptionType EXPECTED = new SimpleCommandExceptionType(new LiteralMessage("Expected a player name or selector"));

    private class_2186() {
    }

    /** player: one player, by name or selector. */
    public static class_2186 method_9305() {
        return new class_2186();
    }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        String text = reader.getString().substring(start, reader.getCursor());
        if (text.isEmpty()) throw EXPECTED.create();
        return new Selector(text);
    }

    /** getPlayer(context, name) */
    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        Selector selector = context.getArgument(name, Selector.class);
        class_2168 source = context.getSource();
        class_3222 p = selector.resolvePlayer(source);
        if (p == null) throw PLAYER_NOT_FOUND.create();
        return p;
    }

    /** What was typed for the argument. */
    public static final class Selector {
        private final String text;

        Selector(String text) {
            this.text = text;
        }

        public String text() {
            return text;
        }

        class_3222 resolvePlayer(class_2168 source) {
            List<class_3222> players = source.method_9211().method_3760().method_14571();
            switch (text) {
                case "@s":
                    return source.method_9207();
                case "@p": {
                    class_3222 best = null;
                    double bestDist = Double.MAX_VALUE;
                    class_243 at = source.position();
                    for (class_3222 p : players) {
                        double d = p.method_5649(at.field_1352, at.field_1351, at.field_1350);
                        if (d < bestDist) {
                            best = p;
                            bestDist = d;
                        }
                    }
                    return best;
                }
                case "@a":
                case "@e":
                    // Minecraft rejects @a and @e for a one-player argument; here they give the
                    // first player listed.
                    return players.isEmpty() ? null : players.get(0);
                case "@r":
                    return players.isEmpty() ? null : players.get(source.method_9225() != null ? source.method_9225().field_9229.method_43048(players.size()) : 0);
                default:
                    return source.method_9211().method_3760().getPlayer(text);
            }
        }
    }
}
