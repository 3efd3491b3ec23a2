// Stand-in for Minecraft 1.20.1 (intermediary names): CommandManager (the Brigadier dispatcher of the server).
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** Makes the dispatcher with the game's own commands and lets Fabric's CommandRegistrationCallback register the rest. */
    public class_2170(class_5364 environment) {
        registerGameCommands();
        // Unlike the game, which hands the callbacks the registry access it was built with, this
        // stub passes them class_7157.of(null) as that access.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, class_7157.of(null), environment);
    }

    /** The game's commands that the jobs use, for sources of permission level 2: /kill [target] and /gamemode <mode> [target]. */
    private void registerGameCommands() {
        dispatcher.register(method_9247("kill").requires(source -> source.method_9259(2))
                .executes(ctx -> kill(ctx.getSource(), ctx.getSource().method_9228()))
                .then(method_9244("targets", class_2186.method_9305())
                        .executes(ctx -> kill(ctx.getSource(), class_2186.method_9315(ctx, "targets")))));
        LiteralArgumentBuilder<class_2168> gamemode = method_9247("gamemode").requires(source -> source.method_9259(2));
        for (class_1934 mode : class_1934.values()) {
            gamemode.then(method_9247(mode.method_8381())
                    .executes(ctx -> gameMode(ctx.getSource(), ctx.getSource().method_9207(), mode))
                    .then(method_9244("target", class_2186.method_9305())
                            .executes(ctx -> gameMode(ctx.getSource(), class_2186.method_9315(ctx, "target"), mode))));
        }
        dispatcher.register(gamemode);
    }

    private static int kill(class_2168 source, class_1297 target) {
        if (target == null) {
            source.method_9213(class_2561.method_43470("An entity is required to run this command here"));
            return 0;
        }
        target.method_5768();
        source.method_45068(class_2561.method_43470("Killed " + target.method_5477().getString()));
        return 1;
    }

    private static int gameMode(class_2168 source, class_3222 target, class_1934 mode) {
        if (target == null) {
            source.method_9213(class_2561.method_43470("A player is required to run this command here"));
            return 0;
        }
        if (!target.method_7336(mode)) return 0;
        String name = mode.method_8381().substring(0, 1).toUpperCase() + mode.method_8381().substring(1) + " Mode";
        source.method_45068(class_2561.method_43470(target == source.method_9228() ? "Set own game mode to " + name
                : "Set " + target.method_5477().getString() + "'s game mode to " + name));
        return 1;
    }

    public CommandDispatcher<class_2168> getDispatcher() {
        return dispatcher;
    }

    /** literal */
    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /** argument */
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** executeWithPrefix: runs a command line (a leading '/' is dropped); errors go to the source in red. */
    public int method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
            return 0;
        }
    }

    /** RegistrationEnvironment */
    public enum class_5364 {
        ALL, DEDICATED, INTEGRATED;
    }
}
