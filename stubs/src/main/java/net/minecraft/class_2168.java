// Stand-in for Minecraft 1.20.1 (intermediary names): ServerCommandSource (who runs a command, where, with which permission level).
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final class_2165 output;
    private final class_243 position;
    private final class_3218 world;
    private final int level;
    private final String name;
    private final class_2561 displayName;
    private final MinecraftServer server;
    private final class_1297 entity;
    private final boolean silent;

    public class_2168(class_2165 output, class_243 position, class_3218 world, int level, String name, class_2561 displayName, MinecraftServer server, class_1297 entity) {
        this(output, position, world, level, name, displayName, server, entity, false);
    }

    private class_2168(class_2165 output, class_243 position, class_3218 world, int level, String name, class_2561 displayName, MinecraftServer server, class_1297 entity, boolean silent) {
        this.output = output;
        this.position = position;
        this.world = world;
        this.level = level;
        this.name = name;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
        this.silent = silent;
    }

    /** The source of an entity (a player runs commands through this) at a permission level. */
    public static class_2168 forEntity(class_1297 entity, int level) {
        class_3218 world = entity.method_37908() instanceof class_3218 sw ? sw : null;
        class_2165 out = entity;
        return new class_2168(out, entity.method_19538(), world, level, entity.method_5477().getString(), entity.method_5476(), entity.method_5682(), entity);
    }

    /** withLevel */
    public class_2168 method_9206(int level) {
        return new class_2168(output, position, world, level, name, displayName, server, entity, silent);
    }

    /** withSilent */
    public class_2168 method_9217() {
        return new class_2168(output, position, world, level, name, displayName, server, entity, true);
    }

    /** getServer */
    public MinecraftServer method_9211() {
        return server;
    }

    /** getWorld */
    public class_3218 method_9225() {
        return world;
    }

    /** getEntity */
    public class_1297 method_9228() {
        return entity;
    }

    /** getPlayer: the player, or null when the source is not one. */
    public class_3222 method_9207() {
        return entity instanceof class_3222 p ? p : null;
    }

    /** getPlayerOrThrow: the files read a non-player source as null (they check the result), so no checked exception is thrown. */
    public class_3222 method_44023() {
        return entity instanceof class_3222 p ? p : null;
    }

    /** hasPermissionLevel */
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_243 position() {
        return position;
    }

    public String name() {
        return name;
    }

    public class_2561 displayName() {
        return displayName;
    }

    /** sendMessage */
    public void method_45068(class_2561 message) {
        if (!silent) output.method_43496(message);
    }

    /** sendFeedback(text supplier, broadcastToOps) */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // broadcastToOps is ignored: feedback goes only to this source's output, whereas the game
        // also tells operators.
        if (!silent) output.method_43496(feedback.get());
    }

    /** sendError: the message in red. */
    public void method_9213(class_2561 message) {
        if (!silent) output.method_43496(message.method_27661().method_27692(class_124.field_1061));
    }
}
