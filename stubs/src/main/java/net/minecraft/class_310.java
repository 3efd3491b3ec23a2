// Stand-in for Minecraft 1.20.1 (intermediary names): MinecraftClient.
package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.fabricmc.loader.api.FabricLoader;

/**
 * MinecraftClient: the one client. {@link #tick()} runs queued tasks, ticks the screen, the player and the world's
 * entities and fires ClientTickEvents; {@link #renderHud(float)} draws the HUD (and the open screen) into a class_332 that keeps the
 * text drawn in that frame. {@link #pressKey(class_304)} presses a key binding for one tick.
 */
public class class_310 implements Executor {
    private static class_310 instance;

    /** player */
    public class_746 field_1724;
    /** world */
    public class_638 field_1687;
    /** options */
    public final class_315 field_1690;
    /** currentScreen */
    public class_437 field_1755;
    /** textRenderer */
    public final class_327 field_1772;
    /** gameRenderer */
    public final class_757 field_1773;
    public final class_329 inGameHud;
    /** interactionManager */
    public class_636 field_1761;
    /** crosshairTarget */
    public class_239 field_1765;

    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final List<class_304> pressedThisTick = new ArrayList<>();
    private final class_634 networkHandler;
    private final class_1041 window = new class_1041(854 * 2, 480 * 2);
    private final class_1144 soundManager = new class_1144();
    private final class_1060 textureManager = new class_1060();
    private final class_918 itemRenderer = new class_918();
    private final class_898 entityRenderDispatcher = new class_898(this);
    private final class_374 toastManager = new class_374(this);
    private final class_4074 statusEffectSpriteManager = new class_4074();
    private final class_312 mouse = new class_312(this);
    private class_1132 server;
    private class_642 currentServerEntry;
    private class_3300 resourceManager;
    private boolean paused;
    private float tickDelta;
    private long ticks;

    public class_310() {
        instance = this;
        File runDir = FabricLoader.getInstance().getGameDir().toFile();
        this.field_1690 = new class_315(this, runDir);
        this.field_1772 = new class_327();
        this.field_1773 = new class_757(this);
        this.inGameHud = new class_329(this);
        this.field_1761 = new class_636(this);
        this.networkHandler = new class_634(this);
        this.resourceManager = class_3300.ofClassPath(class_3264.field_14188);
        // The client's first resource load runs Fabric's reload listeners of client resources, in registration order.
        for (SimpleSynchronousResourceReloadListener listener : ResourceManagerHelper.get(class_3264.field_14188).getReloadListeners()) {
            listener.method_14491(resourceManager);
        }
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** setScreen: removes the open screen, then opens and initialises the new one (null closes). */
    public void method_1507(class_437 screen) {
        class_437 old = this.field_1755;
        if (old != null && old != screen) {
            old.method_25432();
        }
        this.field_1755 = screen;
        // A null screen just closes here, where Minecraft opens the title screen with no world and
        // the death screen for a dead player; key bindings are not released either, as Minecraft
        // releases them on opening a screen.
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    /** Runs the task on the client thread, at the start of the next tick. */
    @Override
    public void execute(Runnable task) {
        // Always queued, where Minecraft runs the task at once when called on the client thread
        // while no tasks are running.
        tasks.add(task);
    }

    /** send: as execute. */
    public void method_18858(Runnable task) {
        execute(task);
    }

    /** Presses the key binding for one tick: pressed during the next tick, and one press to consume. */
    public void pressKey(class_304 binding) {
        binding.press();
        pressedThisTick.add(binding);
    }

    /** Runs the queued tasks, then takes what the server's packets brought (as each tick and each frame does). */
    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
        networkHandler.syncFromServer();
    }

    /** One client tick. */
    public void tick() {
        runTasks();
        field_1690.addModKeyBindings();
        if (!paused) {
            if (field_1755 != null) {
                field_1755.tick();
            }
            if (field_1724 != null && field_1687 != null) {
                field_1724.method_5773();
                field_1687.tick();
            }
            // handleInputEvents: with no screen open, the inventory key opens the player's inventory
            if (field_1755 == null && field_1724 != null && field_1690.field_1822.method_1436()) {
                method_1507(new class_490(field_1724));
            }
            inGameHud.tick();
            soundManager.tick();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        for (class_304 binding : pressedThisTick) {
            binding.method_23481(false);
        }
        pressedThisTick.clear();
        ticks++;
    }

    /**
     * A keyboard key goes down (action 1), repeats (2) or up (0): with a screen open it goes to the screen,
     * otherwise to the key bindings bound to it.
     */
    public void onKey(int keyCode, int action) {
        class_3675.setKeyDown(keyCode, action != 0);
        class_3675.class_306 key = class_3675.class_307.field_1668.createFromCode(keyCode);
        if (field_1755 != null) {
            if (action != 0) {
                // Scan code and modifiers always go as 0, where Minecraft passes the real ones.
                field_1755.method_25404(keyCode, 0, 0);
            }
            return;
        }
        class_304.setKeyPressed(key, action != 0);
        if (action == 1) {
            class_304.onKeyPressed(key);
        }
    }

    /** A character is typed: it goes to the open screen. */
    public void onChar(char chr) {
        if (field_1755 != null) {
            field_1755.method_25400(chr, 0);
        }
    }

    public class_312 getMouse() {
        return mouse;
    }

    public long getTicks() {
        return ticks;
    }

    /** Draws one frame of the world, the HUD and the open screen; the returned context holds the text drawn. */
    public class_332 renderHud(float tickDelta) {
        this.tickDelta = tickDelta;
        runTasks();
        field_1773.updateCamera(tickDelta);
        class_332 context = new class_332(this);
        if (field_1687 != null && field_1724 != null) {
            field_1773.renderWorld(tickDelta, context.method_51450());
        }
        if (field_1687 != null && !field_1690.field_1842) {
            inGameHud.method_1753(context, tickDelta);
        }
        if (field_1755 != null) {
            field_1755.method_25394(context, 0, 0, tickDelta);
        }
        return context;
    }

    /** getNetworkHandler */
    public class_634 method_1562() {
        return networkHandler;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** getSoundManager */
    public class_1144 method_1483() {
        return soundManager;
    }

    /** getTextureManager */
    public class_1060 method_1531() {
        return textureManager;
    }

    /** getItemRenderer */
    public class_918 method_1480() {
        return itemRenderer;
    }

    /** getEntityRenderDispatcher */
    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    /** getToastManager */
    public class_374 method_1566() {
        return toastManager;
    }

    /** getStatusEffectSpriteManager */
    public class_4074 method_18505() {
        return statusEffectSpriteManager;
    }

    /** getResourceManager */
    public class_3300 method_1478() {
        return resourceManager;
    }

    public void setResourceManager(class_3300 resourceManager) {
        this.resourceManager = resourceManager;
    }

    /** getServer: the integrated server, or null when playing on a remote server. */
    public class_1132 method_1576() {
        return server;
    }

    public void setServer(class_1132 server) {
        this.server = server;
    }

    /** isInSingleplayer */
    public boolean method_1542() {
        return server != null;
    }

    /** getCurrentServerEntry: the remote server's entry, null in singleplayer. */
    public class_642 method_1558() {
        return currentServerEntry;
    }

    public void setCurrentServerEntry(class_642 entry) {
        this.currentServerEntry = entry;
    }

    /** isPaused */
    public boolean method_1493() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** getTickDelta */
    public float method_1488() {
        return tickDelta;
    }
}
