/*
 * Connects the spell item, the forge block and the telegraph systems to client rendering, input
 * and tick hooks. onInitializeClient registers the Spellforge screen and block entity renderer. It
 * then injects client-only suppliers and a visual callback into SynthesizedSpellItem, so shared
 * item code can reach the local player, the shift state and the particle effects. Telegraph and
 * camera-recoil state are set up through their network client initializers and advanced at the end
 * of each client tick, and telegraphs are drawn after the translucent world pass. A color provider
 * tints the synthesized spell gem from its NBT.
 */
package net.dalsavik.spelltesting.client;

import net.dalsavik.ancientmagic.client.SpellTargetingManager;
import net.dalsavik.spelltesting.client.recoil.CameraRecoilManager;
import net.dalsavik.spelltesting.client.visual.CastingTactileVisualHelper;
import net.dalsavik.spelltesting.item.ModItems;
import net.dalsavik.spelltesting.item.SynthesizedSpellItem;
import net.dalsavik.spelltesting.network.CameraRecoilNetwork;
import net.dalsavik.spelltesting.network.SpellTelegraphNetwork;
import net.dalsavik.spelltesting.screen.SpellforgeScreenHandler;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3929;
import net.minecraft.class_437;
import net.minecraft.class_5616;

/**
 * Client-side initializer for Ancient Magic & Spellforge.
 */
@Environment(EnvType.CLIENT)
public class SpellTestingClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        System.out.println("[Ancient Magic & Spellforge Client] Registering SpellforgeScreen, 3D Hologram Renderer and Spell Telegraph Renderer...");

        // Binds the Spellforge screen handler type to SpellforgeScreen's constructor, so that
        // handler type opens this screen on the client.
        class_3929.method_17542(SpellforgeScreenHandler.TYPE, SpellforgeScreen::new);

        // Register the 3D Spellforge Hand-forging Hologram Renderer
        class_5616.method_32144(ModItems.SPELLFORGE_BLOCK_ENTITY, SpellforgeBlockEntityRenderer::new);

        // Wire the client player and shift suppliers and the tactile visual callback into the synthesized spell item.
        SynthesizedSpellItem.setClientPlayerSupplier(() -> class_310.method_1551().field_1724);
        // The method reference reads the shift state each time the supplier is called rather than
        // capturing it once.
        SynthesizedSpellItem.setClientShiftSupplier(class_437::method_25442);
        // Each of the six hooks forwards directly to a client-side helper, which keeps particle
        // and targeting code out of the shared item class.
        SynthesizedSpellItem.setTactileVisualCallback(new SynthesizedSpellItem.TactileVisualCallback() {
            @Override
            public void onStaffCharge(class_1937 world, class_1657 player, int chargeTicks) {
                CastingTactileVisualHelper.spawnStaffChargingParticles(world, player, chargeTicks);
            }

            @Override
            public void onStaffRelease(class_1937 world, class_1657 player, float chargeRatio) {
                CastingTactileVisualHelper.spawnStaffReleaseBlast(world, player, chargeRatio);
            }

            @Override
            public void onTomeChannel(class_1937 world, class_1657 player) {
                CastingTactileVisualHelper.spawnTomeChannelRunes(world, player);
            }

            @Override
            public void onTomeEcho(class_1937 world, class_1657 player) {
                CastingTactileVisualHelper.spawnTomeEchoBurst(world, player);
            }

            @Override
            public void onAimPreviewTick(class_1937 world, class_1657 player, class_1799 stack) {
                // Only the held stack is passed on; the world and player arguments are not used
                // for the aim preview.
                SpellTargetingManager.updateInHandAimPreview(stack);
            }

            @Override
            public void onAimPreviewStop() {
                // Clears the in-hand preview so it does not persist after the item signals that
                // aiming stopped.
                SpellTargetingManager.clearInHandAimPreview();
            }
        });

        // Initialize the Spell Telegraph Renderer & Networking
        SpellTelegraphClientRenderer.initialize();
        SpellTelegraphNetwork.initializeClient();

        // Initialize Spellforge tooltips
        SpellforgeTooltipHandler.initialize();

        // Tick telegraphs every client tick
        ClientTickEvents.END_CLIENT_TICK.register(client -> SpellTelegraphClientRenderer.tick());

        // Initialize Camera Recoil Synchronization
        CameraRecoilNetwork.initializeClient();

        // Tick camera recoil manager
        ClientTickEvents.END_CLIENT_TICK.register(client -> CameraRecoilManager.tick(client));

        // Render telegraphs during world render using the context's matrices and vertex consumers
        WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
            // Uses the render context's own matrix stack, vertex consumers and camera, so
            // telegraphs are placed relative to the current camera during the post-translucent
            // pass.
            SpellTelegraphClientRenderer.render(context.matrixStack(), context.consumers(), context.camera());
        });

        // Tint synthesized spell gems: custom dye color first, then the primary element's color, else a fallback
        ColorProviderRegistry.ITEM.register((stack, tintIndex) -> {
            // Only tint layer 0 is colored; every other layer returns opaque white, which leaves
            // that layer's texture unchanged.
            if (tintIndex == 0) {
                class_2487 tag = stack.method_7969();
                if (tag != null) {
                    // A stored dye of 0 is treated as unset and falls through to the element
                    // color.
                    if (tag.method_10545("CustomDyeColor")) {
                        int dye = tag.method_10550("CustomDyeColor");
                        if (dye != 0) return dye;
                    }
                    if (tag.method_10545("PrimaryElement")) {
                        String elem = tag.method_10558("PrimaryElement");
                        // An unknown element name yields null here, so a gem tagged with an
                        // unrecognized element falls back to lavender.
                        SpellSynthesisResult.PrimaryElement pe = 
                                SpellSynthesisResult.PrimaryElement.fromNameOrNull(elem);
                        if (pe != null) return pe.colorHex;
                    }
                }
                // Reached when the stack has no tag, no nonzero dye and no recognized element; for
                // example, a tag with CustomDyeColor 0 and no PrimaryElement returns 0x9F7AEA.
                return 0x9F7AEA; // Default lavender purple
            }
            return 0xFFFFFFFF;
        }, ModItems.SYNTHESIZED_SPELL_GEM);
    }
}
