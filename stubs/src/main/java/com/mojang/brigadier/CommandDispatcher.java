// Stand-in for Brigadier: CommandDispatcher (holds the command tree; parses a typed line and runs its command).
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND = new SimpleCommandExceptionType(new LiteralMessage("Unknown command"));
    private static final SimpleCommandExceptionType UNKNOWN_ARGUMENT = new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));
    private static final SimpleCommandExceptionType INCOMPLETE = new SimpleCommandExceptionType(new LiteralMessage("Incomplete command"));
    private static final SimpleCommandExceptionType EXPECTED_SEPARATOR = new SimpleCommandExceptionType(
            new LiteralMessage("Expected whitespace to end one argument, but found trailing data"));

    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        // Returns the child found under that name after addChild, whereas Brigadier returns the
        // node it just built, even when that node was merged into an existing one.
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    /**
     * Parses the line (without its leading slash) from the root: at each node the children the
     * source may use are tried in order, literals before arguments, and the first branch that
     * reads the whole line to a node with a command is run. Its result is returned.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        Command<S> command = parseNodes(root, reader, source, arguments);
        return command.run(new CommandContext<>(source, arguments));
    }

    private Command<S> parseNodes(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        if (node != root && reader.canRead()) {
            reader.skip(); // the space after this node's part, checked when it was read
        }
        if (!reader.canRead()) {
            if (node.getCommand() == null) {
                throw (node == root ? UNKNOWN_COMMAND : INCOMPLETE).createWithContext(reader);
            }
            return node.getCommand();
        }
        int start = reader.getCursor();
        CommandSyntaxException best = null;
        // Brigadier parses every relevant child and then picks the best result; this stub commits
        // to the first child whose branch reaches a command.
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            reader.setCursor(start);
            Map<String, Object> branch = new LinkedHashMap<>(arguments);
            try {
                if (!child.parse(reader, branch)) {
                    continue;
                }
                if (reader.canRead() && reader.peek() != ' ') {
                    throw EXPECTED_SEPARATOR.createWithContext(reader);
                }
                Command<S> command = parseNodes(child, reader, source, branch);
                arguments.putAll(branch);
                return command;
            } catch (CommandSyntaxException e) {
                if (best == null || e.getCursor() > best.getCursor()) {
                    best = e;
                }
            }
        }
        reader.setCursor(start);
        if (best != null) {
            throw best;
        }
        throw (node == root ? UNKNOWN_COMMAND : UNKNOWN_ARGUMENT).createWithContext(reader);
    }
}
