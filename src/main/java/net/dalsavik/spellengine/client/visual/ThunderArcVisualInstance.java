/*
 * Client-side visual for a lightning-style spell projectile: it follows a bound entity, or coasts
 * on its last velocity, and draws two ribbon trails, jagged arcs, discs and glow around it. tick
 * runs once per game tick: it moves currentPos into prevPos, refreshes position and velocity,
 * feeds the same point to both trails, and returns whether the instance should stay alive. render
 * runs per frame and uses getPosition to blend prevPos and currentPos by tickDelta, so the meshes
 * move smoothly between ticks. The archetype string, fixed at construction, picks the school
 * palette and which of two arc layouts render draws.
 */
package net.dalsavik.spellengine.client.visual;

import net.dalsavik.spellengine.client.engine.SpellVisualInstance;
import net.dalsavik.spellengine.client.geometry.SpellMeshRenderer;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.dalsavik.spellengine.client.trail.RibbonTrailRenderer;
import net.dalsavik.spellengine.entity.ScalableSpellProjectile;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

@Environment(EnvType.CLIENT)
public class ThunderArcVisualInstance implements SpellVisualInstance {
    private final class_1297 boundEntity;
    /**
     * Latest and previous tick positions; getPosition interpolates between them, so tick must
     * update both together.
     */
    private class_243 currentPos;
    private class_243 prevPos;
    /**
     * Last known velocity, used by render to orient the mesh and, with no bound entity, by tick to
     * advance currentPos.
     */
    private class_243 velocity;
    /**
     * Ticks since creation, incremented before the lifetime check: with maxLifetime 20, tick
     * returns true through its 20th call and false on the 21st. render adds tickDelta to it as
     * animation time.
     */
    private int age = 0;
    private final int maxLifetime;
    private final String archetype;
    /**
     * Colour channels read as palette[0..2] by the orbiter layout, so the returned array needs at
     * least three entries.
     */
    private final float[] palette;

    /**
     * Both trails receive identical points each tick; the aura is drawn before the core in render.
     */
    private final RibbonTrailRenderer electricCoreTrail;
    private final RibbonTrailRenderer auraTrail;

    public ThunderArcVisualInstance(class_1297 entity, int maxLifetime) {
        this(entity, maxLifetime, "BALL_LIGHTNING_ORBITER");
    }

    public ThunderArcVisualInstance(class_1297 entity, int maxLifetime, String archetype) {
        this.boundEntity = entity;
        this.currentPos = entity.method_19538();
        this.prevPos = entity.method_19538();
        this.velocity = entity.method_18798();
        this.maxLifetime = maxLifetime;
        // A null archetype falls back to the default, so the contains checks in render never see
        // null.
        this.archetype = archetype != null ? archetype : "BALL_LIGHTNING_ORBITER";
        this.palette = SpellRenderLayers.getSchoolPalette(this.archetype);
        
        this.electricCoreTrail = new RibbonTrailRenderer(14, 0.22f);
        this.auraTrail = new RibbonTrailRenderer(20, 0.55f);
    }

    @Override
    public boolean tick() {
        age++;
        // prevPos must take the old value before currentPos changes, so interpolation spans
        // exactly the last tick.
        this.prevPos = currentPos;
        
        if (boundEntity != null) {
            // When the bound entity reports method_31481, the instance ends at once, even before
            // maxLifetime.
            if (boundEntity.method_31481()) {
                return false;
            }
            this.currentPos = boundEntity.method_19538();
            this.velocity = boundEntity.method_18798();
        } else {
            // Without a bound entity the position advances by the last known velocity each tick.
            this.currentPos = currentPos.method_1019(velocity);
        }
        
        electricCoreTrail.addPoint(currentPos);
        electricCoreTrail.tick();
        auraTrail.addPoint(currentPos);
        auraTrail.tick();
        
        return age <= maxLifetime;
    }

    @Override
    public class_243 getPosition(float tickDelta) {
        double x = class_3532.method_16436(tickDelta, prevPos.field_1352, currentPos.field_1352);
        double y = class_3532.method_16436(tickDelta, prevPos.field_1351, currentPos.field_1351);
        double z = class_3532.method_16436(tickDelta, prevPos.field_1350, currentPos.field_1350);
        return new class_243(x, y, z);
    }

    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        float animProgress = age + tickDelta;
        // Sine of time keeps pulse between 0.88 and 1.12, scaling arc radii, disc sizes and blooms
        // together.
        float pulse = 1.0f + 0.12f * class_3532.method_15374(animProgress * 1.8f);

        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());
        class_243 camPos = camera.method_19326();
        class_243 center = getPosition(tickDelta);
        
        matrices.method_22903();
        // Shifts by camPos minus center and hands camPos to the trails; this push is popped before
        // the meshes, so they are drawn in the unshifted frame.
        matrices.method_22904(-(center.field_1352 - camPos.field_1352), -(center.field_1351 - camPos.field_1351), -(center.field_1350 - camPos.field_1350));
        
        auraTrail.render(matrices, additive, camPos, 0.55f, 0.25f, 1.00f, 0.65f);
        electricCoreTrail.render(matrices, additive, camPos, 0.95f, 0.98f, 1.00f, 0.95f);
        
        matrices.method_22909();

        float scale = 1.0f;
        if (boundEntity instanceof ScalableSpellProjectile ssp) {
            scale = ssp.getProjectileScale();
        }

        // This push keeps the projectile scale until the final pop; the push below holds only the
        // rotation and is popped before the blooms, so blooms are scaled but not rotated.
        matrices.method_22903();
        matrices.method_22905(scale, scale, scale);

        matrices.method_22903();

        // Rotation is skipped when the squared speed is 0.001 or less, where normalizing gives an
        // unstable direction.
        if (velocity.method_1027() > 0.001) {
            class_243 vNorm = velocity.method_1029();
            // Yaw is atan2(z, x) in degrees minus 90: velocity along +z gives 90 - 90 = 0. Pitch
            // is the negated elevation angle, so straight up gives -90.
            float yaw = (float)(class_3532.method_15349(vNorm.field_1350, vNorm.field_1352) * 57.29577951308232) - 90.0f;
            float pitch = (float)-(class_3532.method_15349(vNorm.field_1351, Math.sqrt(vNorm.field_1352 * vNorm.field_1352 + vNorm.field_1350 * vNorm.field_1350)) * 57.29577951308232);
            
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch));
        }

        // Any archetype containing ORBITER takes this branch, including the default.
        if (archetype.contains("BALL_LIGHTNING_ORBITER") || archetype.contains("ORBITER")) {
            SpellMeshRenderer.drawSpinningPlasmaCore(matrices, additive, 0.48f * pulse, animProgress * 2.5f, palette[0], palette[1], palette[2], 0.95f);
            
            // The seed moves with every 0.01 of animation time, so arc shapes change frame to
            // frame; adding the entity's method_5628 value, or 777 without one, keeps simultaneous
            // instances from matching. Each arc adds i * 31.
            long seed = (long)(animProgress * 100.0) + (boundEntity != null ? boundEntity.method_5628() : 777);
            for (int i = 0; i < 2; i++) {
                // Two arcs half a turn apart, turning 0.4 radians per tick. At time 0 with pulse
                // 1, arc 0 runs from (0.45, 0, 0.1) to (-0.225, 0, -0.6).
                float angle = (float)(i * Math.PI) + animProgress * 0.4f;
                float rad = 0.45f * pulse;
                class_243 arcStart = new class_243(rad * class_3532.method_15362(angle), rad * class_3532.method_15374(angle), 0.1);
                class_243 arcEnd = new class_243(-rad * class_3532.method_15362(angle) * 0.5, -rad * class_3532.method_15374(angle) * 0.5, -0.6);
                SpellMeshRenderer.drawJaggedLightningArc(matrices, additive, arcStart, arcEnd, 0.05f, 0.15f, seed + i * 31, 5, palette[0], palette[1], palette[2], 0.85f);
            }
        } else {
            long seed = (long)(animProgress * 100.0) + (boundEntity != null ? boundEntity.method_5628() : 777);
            // Four arcs a quarter turn apart on a 0.35 ring, in a fixed blue-white colour instead
            // of the palette.
            for (int i = 0; i < 4; i++) {
                float angle = (float)(i * Math.PI * 0.5) + animProgress * 0.4f;
                float rad = 0.35f * pulse;
                class_243 arcStart = new class_243(rad * class_3532.method_15362(angle), rad * class_3532.method_15374(angle), 0.2);
                class_243 arcEnd = new class_243(-rad * class_3532.method_15362(angle) * 0.6, -rad * class_3532.method_15374(angle) * 0.6, -0.8);
                SpellMeshRenderer.drawJaggedLightningArc(matrices, additive, arcStart, arcEnd, 0.05f, 0.18f, seed + i * 31, 6, 0.70f, 0.85f, 1.00f, 0.90f);
            }
            
            // Offsets add up, so the second disc sits at z -0.5; the pop keeps them from moving
            // the blooms.
            matrices.method_22903();
            matrices.method_22904(0, 0, -0.2);
            SpellMeshRenderer.drawShockwaveDisc(matrices, additive, 0.45f * pulse, 0.08f, 20, 0.60f, 0.30f, 1.00f, 0.75f);
            matrices.method_22904(0, 0, -0.3);
            SpellMeshRenderer.drawShockwaveDisc(matrices, additive, 0.35f * pulse, 0.06f, 20, 0.30f, 0.85f, 1.00f, 0.65f);
            matrices.method_22909();
        }

        matrices.method_22909();

        // Three camera-oriented blooms shrinking from 1.15 to 0.28, each brighter and more opaque
        // than the last.
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), 1.15f * pulse, 0.55f, 0.15f, 1.00f, 0.35f, 24);
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), 0.6f * pulse, 0.30f, 0.85f, 1.00f, 0.75f, 24);
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), 0.28f * pulse, 1.00f, 1.00f, 1.00f, 1.00f, 24);

        matrices.method_22909();
    }
}
