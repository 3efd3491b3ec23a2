/*
 * Wires up the client side of the mounts feature. It registers one renderer factory for each of
 * the sixteen ModEntities mount types with Fabric's EntityRendererRegistry, and binds
 * ModScreenHandlers.MOUNT_SATCHEL to MountSatchelScreen through class_3929.method_17542. It then
 * hands off to MountKeybinds.initialize, which registers the keys and their per-tick handling.
 * Every call reads static fields from ModEntities and ModScreenHandlers, so those fields must be
 * set before this runs. Fabric runs main entrypoints such as AdventureMountsMod before client
 * ones.
 */
package net.dalsavik.mounts.client;

import net.dalsavik.mounts.client.render.BatMountRenderer;
import net.dalsavik.mounts.client.render.BearMountRenderer;
import net.dalsavik.mounts.client.render.BeeMountRenderer;
import net.dalsavik.mounts.client.render.BirdMountRenderer;
import net.dalsavik.mounts.client.render.BoarMountRenderer;
import net.dalsavik.mounts.client.render.DirewolfMountRenderer;
import net.dalsavik.mounts.client.render.DolphinMountRenderer;
import net.dalsavik.mounts.client.render.FoxMountRenderer;
import net.dalsavik.mounts.client.render.PantherMountRenderer;
import net.dalsavik.mounts.client.render.SpiderMountRenderer;
import net.dalsavik.mounts.client.render.TurtleMountRenderer;
import net.dalsavik.mounts.client.render.WyrdDrakeMountRenderer;
import net.dalsavik.mounts.client.render.WyrdJuggernautMountRenderer;
import net.dalsavik.mounts.client.render.WyrdLeviathanMountRenderer;
import net.dalsavik.mounts.client.render.WyrdSkimmerMountRenderer;
import net.dalsavik.mounts.client.render.WyrdStriderMountRenderer;
import net.dalsavik.mounts.client.screen.MountSatchelScreen;
import net.dalsavik.mounts.entity.ModEntities;
import net.dalsavik.mounts.screen.ModScreenHandlers;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_3929;

/**
 * DalsaVik Mounts — Client initializer.
 *
 * Registers entity renderers for all mount types, the Mount Satchel screen
 * and the mount keybindings.
 */
@Environment(EnvType.CLIENT)
public class AdventureMountsClient implements ClientModInitializer {

    /**
     * Runs once when the client starts. The renderer registrations, the screen binding and the
     * keybind setup do not depend on one another. MountKeybinds.initialize comes last, and from
     * then on its tick listener handles mount input.
     */
    @Override
    public void onInitializeClient() {
        // ── Mount renderers ─────────────────────────────────────────────────
        EntityRendererRegistry.register(ModEntities.DIREWOLF_MOUNT,  DirewolfMountRenderer::new);
        // Each constructor reference is a factory. The registry calls it later with a renderer
        // context, when renderers are built, and not at this point.
        EntityRendererRegistry.register(ModEntities.BEAR_MOUNT,      BearMountRenderer::new);
        EntityRendererRegistry.register(ModEntities.BOAR_MOUNT,      BoarMountRenderer::new);
        EntityRendererRegistry.register(ModEntities.PANTHER_MOUNT,   PantherMountRenderer::new);
        EntityRendererRegistry.register(ModEntities.FOX_MOUNT,       FoxMountRenderer::new);

        // A mount type with no line here has no renderer registered by this method. A new
        // ModEntities mount type needs its own line in one of these groups.
        EntityRendererRegistry.register(ModEntities.SPIDER_MOUNT,    SpiderMountRenderer::new);
        EntityRendererRegistry.register(ModEntities.DOLPHIN_MOUNT,   DolphinMountRenderer::new);
        EntityRendererRegistry.register(ModEntities.TURTLE_MOUNT,    TurtleMountRenderer::new);
        EntityRendererRegistry.register(ModEntities.BIRD_MOUNT,      BirdMountRenderer::new);
        EntityRendererRegistry.register(ModEntities.BAT_MOUNT,       BatMountRenderer::new);
        EntityRendererRegistry.register(ModEntities.BEE_MOUNT,       BeeMountRenderer::new);

        // ── Wyrd tier renderers ──────────────────────────────────────────────
        EntityRendererRegistry.register(ModEntities.WYRD_SKIMMER_MOUNT,    WyrdSkimmerMountRenderer::new);
        // The Wyrd group works the same way as the groups above. It is kept separate only for
        // grouping, and the order of the calls has no effect.
        EntityRendererRegistry.register(ModEntities.WYRD_STRIDER_MOUNT,    WyrdStriderMountRenderer::new);
        EntityRendererRegistry.register(ModEntities.WYRD_JUGGERNAUT_MOUNT, WyrdJuggernautMountRenderer::new);
        EntityRendererRegistry.register(ModEntities.WYRD_LEVIATHAN_MOUNT,  WyrdLeviathanMountRenderer::new);
        EntityRendererRegistry.register(ModEntities.WYRD_DRAKE_MOUNT,      WyrdDrakeMountRenderer::new);

        // Register the Mount Satchel screen
        class_3929.method_17542(ModScreenHandlers.MOUNT_SATCHEL, MountSatchelScreen::new);

        // ── Keybindings ──────────────────────────────────────────────────────
        MountKeybinds.initialize();
    }
}
