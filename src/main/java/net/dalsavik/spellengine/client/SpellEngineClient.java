/*
 * Client entry point that wires spell visuals into the game. It registers one renderer factory per
 * spell entity type, then sets up the visual handlers and the packet receivers. At the end of
 * every client tick it advances the elemental avatar visuals, only while a world is loaded, and
 * every SpellRenderEngine instance. After translucent world geometry is drawn, it renders all
 * engine instances and flushes an immediate buffer so they appear over water.
 */
package net.dalsavik.spellengine.client;

import net.dalsavik.spellengine.client.engine.SpellRenderEngine;
import net.dalsavik.spellengine.client.renderer.BlackHoleEntityRenderer;
import net.dalsavik.spellengine.client.renderer.FireballEntityRenderer;
import net.dalsavik.spellengine.client.renderer.IceEntityRenderer;
import net.dalsavik.spellengine.client.renderer.MineEntityRenderer;
import net.dalsavik.spellengine.client.renderer.NatureMotherRenderer;
import net.dalsavik.spellengine.client.renderer.NatureSporeRenderer;
import net.dalsavik.spellengine.client.renderer.PoisonEntityRenderer;
import net.dalsavik.spellengine.client.renderer.SanctuaryEntityRenderer;
import net.dalsavik.spellengine.client.renderer.ThunderEntityRenderer;
import net.dalsavik.spellengine.client.renderer.WindwallEntityRenderer;
import net.dalsavik.spellengine.client.visual.ElementalAvatarVisualInstance;
import net.dalsavik.spellengine.entity.ModEntities;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_4597;

/**
 * The annotation keeps this class to the client environment, where the rendering types it uses
 * exist.
 */
@Environment(EnvType.CLIENT)
public class SpellEngineClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        System.out.println("[SpellEngineClient] Hooking SpellRenderEngine into AFTER_TRANSLUCENT (Water/Liquid Fix)...");

        // Register spell entity renderers
        EntityRendererRegistry.register(ModEntities.FIREBALL, FireballEntityRenderer::new);
        // Each factory is a constructor reference, called when the game builds renderers for that
        // entity type.
        EntityRendererRegistry.register(ModEntities.ICE_PROJECTILE, IceEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.THUNDER_PROJECTILE, ThunderEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.NATURE_MOTHER, NatureMotherRenderer::new);
        EntityRendererRegistry.register(ModEntities.NATURE_SPORE, NatureSporeRenderer::new);
        EntityRendererRegistry.register(ModEntities.POISON_PROJECTILE, PoisonEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.BLACK_HOLE, BlackHoleEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.RUNIC_MINE, MineEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.HEALING_SANCTUARY, SanctuaryEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.WINDWALL, WindwallEntityRenderer::new);

        // Register client spell visual handlers
        ClientSpellVisualHandler.initialize();
        
        // Initialize Client Receiver registrations
        SpellEngineClientNetwork.initialize();

        // Tick active spell visuals every client tick
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The world reference is null while no world is loaded. In that case the avatar update
            // is skipped, but tickAll below still runs every tick.
            if (client.field_1687 != null) {
                ElementalAvatarVisualInstance.updateActiveVisuals(client.field_1687);
            }
            SpellRenderEngine.tickAll();
        });

        // HOOK THE RENDERER TO AFTER_TRANSLUCENT (Forces rendering past transparent liquids)
        WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
            // Passes the frame's matrix stack, consumers, camera and partial tick straight to the
            // engine.
            SpellRenderEngine.renderAll(
                    context.matrixStack(),
                    context.consumers(),
                    context.camera(),
                    context.tickDelta()
            );
            
            // Force the vertex buffer flush so the visuals show through water
            class_4597 vertexConsumers = context.consumers();
            // Only an immediate consumer can be flushed here; any other consumer type is left to
            // the game's normal drawing.
            if (vertexConsumers instanceof class_4597.class_4598 immediate) {
                // Draws the buffered spell geometry now, within this translucent pass, instead of
                // waiting for a later flush.
                immediate.method_22993();
            }
        });
    }
}
