/*
 * Client initializer that adds the HUD overlay renderer and a per-tick handler driven by the local
 * player's stealth type from InvisibilityManager. Under BLOODHUNT the handler calls
 * method_5834(true) on living entities in an expanded box and keeps them in marked so the flag can
 * be cleared later. Under PRISMATIC it sometimes spawns particles while method_5624 is true.
 */
package net.dalsavik.invisibility.client;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.dalsavik.invisibility.client.render.InvisHudOverlay;
import net.dalsavik.invisibility.effect.InvisibilityType;
import net.dalsavik.invisibility.manager.InvisibilityManager;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2398;

public class InvisibilityClient implements ClientModInitializer {
    /**
     * Entities this handler last set method_5834(true) on; each one is reset to false once it
     * drops out of range or the type is no longer BLOODHUNT.
     */
    private final Set<class_1309> marked = new HashSet<>();

    @Override
    public void onInitializeClient() {
        HudRenderCallback.EVENT.register(InvisHudOverlay::render);

        // Tick handler for per-type client effects
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null || client.field_1687 == null) return;

            // A null type means no stealth is active, so nothing further runs.
            InvisibilityType activeType = InvisibilityManager.getActiveStealthType(client.field_1724);
            // Runs before the null check below, so losing stealth entirely also resets every
            // marked entity.
            if (activeType != InvisibilityType.BLOODHUNT && !marked.isEmpty()) {
                for (class_1309 old : marked) old.method_5834(false);
                marked.clear();
            }
            if (activeType == null) return;

            // Bloodhunt: mark all nearby living entities as glowing
            if (activeType == InvisibilityType.BLOODHUNT) {
                // The player's box is grown by 24.0 on every side, and the filter drops the player
                // and entities whose method_5805 is false.
                class_238 scanBox = client.field_1724.method_5829().method_1014(24.0);
                List<class_1309> targets = client.field_1687.method_8390(class_1309.class, scanBox,
                        e -> e != client.field_1724 && e.method_5805());
                for (class_1309 target : targets) {
                    target.method_5834(true);
                }
                // Entities marked last tick but absent this tick are reset, then marked is
                // replaced by this tick's list, so entities still in range are set true again each
                // tick.
                for (class_1309 old : marked) {
                    if (!targets.contains(old)) old.method_5834(false);
                }
                marked.clear();
                marked.addAll(targets);
            }

            // Prismatic: occasional particles around the player while sprinting
            if (activeType == InvisibilityType.PRISMATIC && client.field_1724.method_5624()) {
                // A draw below 0.35 spawns one particle; x and z are offset by (draw - 0.5) * 0.8,
                // so draws of 0 and 1 give -0.4 and +0.4, and y is 0.5 plus up to 0.8.
                if (client.field_1724.method_6051().method_43057() < 0.35f) {
                    client.field_1687.method_8406(class_2398.field_11207,
                            client.field_1724.method_23317() + (client.field_1724.method_6051().method_43058() - 0.5) * 0.8,
                            client.field_1724.method_23318() + 0.5 + client.field_1724.method_6051().method_43058() * 0.8,
                            client.field_1724.method_23321() + (client.field_1724.method_6051().method_43058() - 0.5) * 0.8,
                            0, 0.02, 0);
                }
            }
        });
    }
}
