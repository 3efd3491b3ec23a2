// Stand-in for Minecraft 1.20.1 (intermediary names): ServerPlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;
import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.server.MinecraftServer;

/**
 * ServerPlayerEntity: the server's side of a connected player: its connection, game mode, spawn point,
 * recipe book, statistics and advancements.
 */
public class class_3222 extends class_1657 {
    /** server */
    public final MinecraftServer field_13995;
    /** networkHandler: set when the player joins */
    public class_3244 field_13987;
    /** interactionManager */
    public final class_3225 field_13974;
    private final class_3441 recipeBook = new class_3441();
    private final class_3442 statHandler = new class_3442();
    private class_2985 advancementTracker;
    private class_5321<class_1937> spawnPointDimension = class_1937.field_25179;
    private class_2338 spawnPointPosition;
    private float spawnAngle;
    private boolean spawnForced;
    private boolean disconnected;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, world.method_43126(), 0.0f, profile);
        this.field_13995 = server;
        this.field_13974 = new class_3225(this);
    }

    /** The launcher's form: a player of the given name, with the offline uuid of that name. */
    public class_3222(MinecraftServer server, class_3218 world, String name) {
        this(server, world, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
    }

    @Override
    public MinecraftServer method_5682() {
        return field_13995;
    }

    /** getServerWorld */
    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    /** isDisconnected */
    public boolean method_14239() {
        return disconnected;
    }

    /** Marks the player as gone (the connection closed). */
    public void setDisconnected(boolean disconnected) {
        this.disconnected = disconnected;
    }

    /** hasPermissionLevel: no operator level, even in the single-player game (a world without cheats); level 0 is everyone's. */
    @Override
    public boolean method_5687(int level) {
        return level <= 0;
    }

    // ---- screens ----

    private int nextSyncId;

    /**
     * openHandledScreen(factory): closes the open one, opens the factory's handler as the current one, and the
     * player's client opens the screen of its type (with the opening data of an extended factory).
     */
    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) {
            return OptionalInt.empty();
        }
        if (field_7512 != field_7498) {
            method_7346();
        }
        nextSyncId = nextSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(nextSyncId, method_31548(), this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        this.field_7512 = handler;
        class_634 client = field_13987 != null ? field_13987.client() : null;
        if (client != null && handler.type() != null) {
            class_2540 buf = null;
            if (factory instanceof ExtendedScreenHandlerFactory extended) {
                buf = new class_2540(Unpooled.buffer());
                extended.writeScreenOpeningData(this, buf);
            }
            client.onOpenScreen(nextSyncId, handler.type(), factory.method_5476(), buf);
        }
        return OptionalInt.of(nextSyncId);
    }

    /** sendTradeOffers: the offers packet (copies, as sent) to the client's merchant handler of the sync id. */
    public void sendTradeOffers(int syncId, class_1916 offers) {
        class_634 client = field_13987 != null ? field_13987.client() : null;
        if (client == null) {
            return;
        }
        class_1916 sent = new class_1916();
        for (class_1914 offer : offers) {
            sent.add(new class_1914(offer.method_8246().method_7972(), offer.method_8247().method_7972(), offer.method_8250().method_7972()));
        }
        client.onSetTradeOffers(syncId, sent);
    }

    /** closeHandledScreen: the handler closes, and so does the client's screen. */
    @Override
    public void method_7346() {
        boolean open = field_7512 != field_7498;
        super.method_7346();
        class_634 client = field_13987 != null ? field_13987.client() : null;
        if (open && client != null) {
            client.onCloseScreen();
        }
    }

    /**
     * The client closed the screen of the sync id: the handler closes here, without telling the client back (the
     * player's own inventory stays open, but gives back what its crafting grid held).
     */
    public void onClientClosedScreen(int syncId) {
        if (field_7512 == field_7498 && syncId == field_7498.field_7763) {
            field_7498.method_7595(this);
        } else if (field_7512.field_7763 == syncId) {
            super.method_7346();
        }
    }

    /** createCooldownManager: the server's, whose cooldown packets (a set one, a removed one at duration 0) reach the player's client. */
    @Override
    protected class_1796 createCooldownManager() {
        return new class_1796() {
            @Override
            protected void onCooldownUpdate(class_1792 item, int duration) {
                class_634 client = field_13987 != null ? field_13987.client() : null;
                if (client != null) {
                    client.onCooldownUpdate(item, duration);
                }
            }
        };
    }

    // ---- game mode ----

    /** sendMessage(text, overlay): the message packet also reaches the client that plays this player. */
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        super.method_7353(message, overlay);
        class_634 client = field_13987 != null ? field_13987.client() : null;
        if (client != null) {
            client.onGameMessage(message, overlay);
        }
    }

    /** changeGameMode: false when it already is the mode. */
    public boolean method_7336(class_1934 gameMode) {
        return field_13974.changeGameMode(gameMode);
    }

    /** Sets the abilities that go with a game mode. */
    void applyGameMode(class_1934 mode) {
        class_1656 abilities = method_31549();
        boolean creative = mode == class_1934.field_9220;
        abilities.field_7477 = creative;
        abilities.allowFlying = creative;
        abilities.invulnerable = creative;
        if (!creative) {
            abilities.field_7479 = false;
        }
        abilities.allowModifyWorld = mode != class_1934.field_9216;
    }

    // ---- spawn point and teleport ----

    /** getSpawnPointPosition */
    public class_2338 method_26280() {
        return spawnPointPosition;
    }

    /** getSpawnPointDimension */
    public class_5321<class_1937> method_26281() {
        return spawnPointDimension;
    }

    /** getSpawnAngle */
    public float method_30631() {
        return spawnAngle;
    }

    /** isSpawnForced */
    public boolean isSpawnForced() {
        return spawnForced;
    }

    /** setSpawnPoint(dimension, pos, angle, forced, sendMessage) */
    public void method_26284(class_5321<class_1937> dimension, class_2338 pos, float angle, boolean forced, boolean sendMessage) {
        if (pos == null) {
            this.spawnPointPosition = null;
            this.spawnPointDimension = class_1937.field_25179;
            this.spawnAngle = 0.0f;
            this.spawnForced = false;
            return;
        }
        boolean same = pos.equals(spawnPointPosition) && dimension.equals(spawnPointDimension);
        if (sendMessage && !same) {
            method_7353(class_2561.method_43471("block.minecraft.set_spawn"), false);
        }
        this.spawnPointPosition = pos;
        this.spawnPointDimension = dimension;
        this.spawnAngle = angle;
        this.spawnForced = forced;
    }

    /** teleport(world, x, y, z, yaw, pitch): into the world (moving there from another). */
    public void method_14251(class_3218 targetWorld, double x, double y, double z, float yaw, float pitch) {
        this.inTeleportationState = targetWorld != method_37908();
        method_48105(targetWorld, x, y, z, java.util.Set.of(), yaw, pitch);
    }

    /** moveToWorld(destination): into the destination world at the same place; the player stays this entity. */
    public class_1297 method_5731(class_3218 destination) {
        method_14251(destination, method_23317(), method_23318(), method_23321(), method_36454(), method_36455());
        return this;
    }

    /** getPlayerListName: the name the tab list shows; none of its own by default. */
    public class_2561 method_14206() {
        return null;
    }

    private boolean inTeleportationState;

    /** teleport(world, ...): into another world, the player leaves the old one, and Fabric's AFTER_PLAYER_CHANGE_WORLD fires. */
    @Override
    public boolean method_48105(class_3218 world, double x, double y, double z, java.util.Set<?> flags, float yaw, float pitch) {
        class_3218 origin = method_51469();
        boolean changesWorld = world != null && world != origin;
        if (changesWorld) {
            // the player itself moves: it leaves the old world and is added to the new one
            origin.removeEntity(this);
            setWorld(world);
        }
        boolean teleported = super.method_48105(world, x, y, z, flags, yaw, pitch);
        if (changesWorld) {
            world.method_8649(this);
        }
        if (field_13987 != null) field_13987.teleported = true;
        if (changesWorld) {
            ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(this, origin, world);
        }
        return teleported;
    }

    /**
     * tickMovement: a player whose client plays it is moved by the client's movement reports (class_3244), not here;
     * in a tick without one (a still player reports every 20 ticks) a zero move keeps it touching the blocks it stands
     * on and in, since the portals count a player's contact tick by tick (the ancient portal's 40-tick count decays in
     * a tick without it), so a still player in a portal travels.
     */
    @Override
    public void method_6007() {
        if (field_13987 == null || field_13987.client() == null) {
            super.method_6007();
        } else if (!field_13987.reported && !method_5765()) {
            method_5784(class_1313.field_6308, class_243.field_1353);
        }
        if (field_13987 != null) field_13987.reported = false;
    }

    /** onTeleportationDone */
    public void method_30229() {
        this.inTeleportationState = false;
    }

    /** fall: a player whose client plays it falls as the client's movement reports say (handleFall), not here. */
    @Override
    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {
        if (field_13987 == null || field_13987.client() == null) {
            super.method_5623(heightDifference, onGround, state, landedPosition);
        }
    }

    /**
     * handleFall(x, y, z, onGround): the client's movement report; descending (below its place at the tick's start)
     * with Slow Falling it keeps no fall distance, as travel does; on the ground, the fall ends (with its damage).
     */
    public void method_14207(double x, double y, double z, boolean onGround) {
        slowFalls(y < field_6036);
        class_2338 pos = landingPos();
        super.method_5623(method_23318() - y, onGround, method_37908().method_8320(pos), pos);
    }

    // ---- recipes, stats and advancements ----

    /** getRecipeBook */
    public class_3441 method_14253() {
        return recipeBook;
    }

    /** unlockRecipes(ids): the recipes of the ids that the server knows. */
    public void method_7335(class_2960[] ids) {
        List<class_1860<?>> list = new ArrayList<>();
        for (class_2960 id : ids) {
            field_13995.method_3772().method_8130(id).ifPresent(list::add);
        }
        method_7254(list);
    }

    @Override
    public int method_7254(Collection<class_1860<?>> recipes) {
        return recipeBook.method_14903(recipes, this);
    }

    @Override
    public int method_7333(Collection<class_1860<?>> recipes) {
        int count = 0;
        for (class_1860<?> recipe : recipes) {
            if (recipeBook.field_15295.remove(recipe.method_8114())) {
                recipeBook.field_15300.remove(recipe.method_8114());
                count++;
            }
        }
        return count;
    }

    /** getStatHandler */
    public class_3442 method_14248() {
        return statHandler;
    }

    @Override
    public void method_7259(class_3445<?> stat) {
        statHandler.increaseStat(stat, 1);
    }

    @Override
    public void method_7339(class_2960 stat, int amount) {
        statHandler.increaseStat(stat, amount);
    }

    /** getAdvancementTracker */
    public class_2985 method_14236() {
        if (advancementTracker == null) {
            advancementTracker = new class_2985(this);
        }
        return advancementTracker;
    }

    /** setExperienceLevel */
    public void method_14252(int level) {
        this.field_7520 = Math.max(0, level);
        this.experienceProgress = 0.0f;
    }

    @Override
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        if (field_13987 != null) {
            method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), sound, category, volume, pitch);
        }
    }

    // ---- death ----

    @Override
    public void method_6078(class_1282 source) {
        class_2561 message = method_6066().method_5548();
        super.method_6078(source);
        if (field_13995 != null && field_13995.method_3760() != null) {
            field_13995.method_3760().method_43514(message, false);
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("playerGameType", field_13974.method_14257().method_8379());
        nbt.method_10582("Dimension", method_37908() instanceof class_3218 w ? w.method_27983().method_29177().toString() : "minecraft:overworld");
        if (spawnPointPosition != null) {
            nbt.method_10569("SpawnX", spawnPointPosition.method_10263());
            nbt.method_10569("SpawnY", spawnPointPosition.method_10264());
            nbt.method_10569("SpawnZ", spawnPointPosition.method_10260());
            nbt.method_10556("SpawnForced", spawnForced);
            nbt.method_10548("SpawnAngle", spawnAngle);
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        method_7336(class_1934.method_8384(nbt.method_10550("playerGameType")));
        if (nbt.method_10545("SpawnX")) {
            spawnPointPosition = new class_2338(nbt.method_10550("SpawnX"), nbt.method_10550("SpawnY"), nbt.method_10550("SpawnZ"));
            spawnForced = nbt.method_10577("SpawnForced");
            spawnAngle = nbt.method_10583("SpawnAngle");
        }
    }
}
