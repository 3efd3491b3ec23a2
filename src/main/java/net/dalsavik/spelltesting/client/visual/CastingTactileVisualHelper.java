/*
 * Spawns client-side shockwave visuals for staff and tome casts through SpellRenderEngine. The
 * staff release blast sits one unit ahead of the player's eyes, with a radius that scales with
 * charge. The tome echo burst is centred on the eyes at a fixed size. Both spawning methods return
 * early when the world or player is null.
 */
package net.dalsavik.spelltesting.client.visual;

import net.dalsavik.spellengine.client.engine.SpellRenderEngine;
import net.dalsavik.spellengine.client.visual.DetonationShockwaveVisualInstance;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;

@Environment(EnvType.CLIENT)
public class CastingTactileVisualHelper {
    // staff charging particles
    public static void spawnStaffChargingParticles(class_1937 world, class_1657 player, int chargeTicks) {
    }

    // staff release blast
    public static void spawnStaffReleaseBlast(class_1937 world, class_1657 player, float chargeRatio) {
        if (world == null || player == null) {
            return;
        }
        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0F);
        // Adds the look vector scaled by 1.0 to the eye position, so the blast appears one unit
        // along the player's aim rather than inside the head.
        class_243 blastOrigin = eye.method_1019(look.method_1021(1.0D));
        // The radius is 2.4 times the charge ratio, floored at 1.2. A ratio of 0.25 gives 0.6,
        // which is raised to 1.2, and 1.0 gives 2.4. Any ratio below 0.5 hits the floor, and
        // ratios above 1.0 are not capped, so they grow past 2.4.
        float radius = Math.max(1.2f, 2.4f * chargeRatio);
        SpellRenderEngine.spawn(new DetonationShockwaveVisualInstance(blastOrigin, radius, 8));
    }

    // tome effects
    public static void spawnTomeChannelRunes(class_1937 world, class_1657 player) {
    }

    //tome echo burst
    public static void spawnTomeEchoBurst(class_1937 world, class_1657 player) {
        if (world == null || player == null) {
            return;
        }
        class_243 eye = player.method_33571();
        // Uses the eye position directly with a fixed radius of 2.5, so look direction and charge
        // have no effect on this burst.
        SpellRenderEngine.spawn(new DetonationShockwaveVisualInstance(eye, 2.5f, 10));
    }
}
