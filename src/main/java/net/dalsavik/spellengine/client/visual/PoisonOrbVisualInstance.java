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
public class PoisonOrbVisualInstance implements SpellVisualInstance {
    private final class_1297 boundEntity;
    private class_243 currentPos;
    private class_243 prevPos;
    private class_243 velocity;

    private int age = 0;
    private final int maxLifetime;

    // Dual trail ribbons: a narrow acid-green core ribbon and a wider outer miasma band
    private final RibbonTrailRenderer innerAcidTrail;
    private final RibbonTrailRenderer outerMiasmaTrail;

    /**
     * Both positions start at the entity's current position, so the first frame's interpolation
     * has no jump from an unset previous point.
     */
    public PoisonOrbVisualInstance(class_1297 entity, int maxLifetime) {
        this.boundEntity = entity;
        this.currentPos = entity.method_19538();
        this.prevPos = entity.method_19538();
        this.velocity = entity.method_18798();
        this.maxLifetime = maxLifetime;

        this.innerAcidTrail = new RibbonTrailRenderer(16, 0.26f);
        this.outerMiasmaTrail = new RibbonTrailRenderer(22, 0.60f);
    }

    @Override
    public boolean tick() {
        // prevPos must take the old value before currentPos is refreshed. getPosition blends these
        // two, so swapping the order would make both equal and the orb would step once per tick.
        age++;
        prevPos = currentPos;

        // Sync velocity and position with entity if still alive
        if (boundEntity != null) {
            // A removed entity ends the instance at once, before the trails get another point.
            if (boundEntity.method_31481()) {
                return false; // Stop rendering once entity is removed from world
            }
            currentPos = boundEntity.method_19538();
            velocity = boundEntity.method_18798();
        } else {
            // Drift along the last known velocity when no entity is bound
            currentPos = currentPos.method_1019(velocity);
        }

        // Both ribbons receive the same point each tick, added before each one advances.
        innerAcidTrail.addPoint(currentPos);
        innerAcidTrail.tick();
        outerMiasmaTrail.addPoint(currentPos);
        outerMiasmaTrail.tick();

        // The instance survives maxLifetime ticks. With 20, ticks 1 to 20 return true and tick 21
        // returns false; 0 or less ends it on the first tick.
        return age <= maxLifetime;
    }

    @Override
    public class_243 getPosition(float tickDelta) {
        // tickDelta 0 yields prevPos and 1 yields currentPos.
        double x = class_3532.method_16436(tickDelta, prevPos.field_1352, currentPos.field_1352);
        double y = class_3532.method_16436(tickDelta, prevPos.field_1351, currentPos.field_1351);
        double z = class_3532.method_16436(tickDelta, prevPos.field_1350, currentPos.field_1350);
        return new class_243(x, y, z);
    }

    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        float animProgress = age + tickDelta;
        // Pulse swings between 0.91 and 1.09, one cycle about every 5.7 ticks (2π / 1.1).
        float pulse = 1.0f + 0.09f * class_3532.method_15374(animProgress * 1.1f);

        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        class_243 camPos = camera.method_19326();
        class_243 center = getPosition(tickDelta);

        // ---------------------------------------------------------
        // 1. Corrosive piercing dual ribbon trails
        // ---------------------------------------------------------
        // Transform matrices to world coordinate space for trails
        matrices.method_22903();
        // Offset by camPos minus the interpolated center. The trails get camPos to place their
        // world-space points, and this push/pop bracket keeps the offset from reaching the core.
        matrices.method_22904(-(center.field_1352 - camPos.field_1352), -(center.field_1351 - camPos.field_1351), -(center.field_1350 - camPos.field_1350));

        // Render: R=0.6, G=0.1, B=0.85 (Deep magenta-purple miasma pressure band)
        outerMiasmaTrail.render(matrices, additive, camPos, 0.6f, 0.10f, 0.85f, 0.6f);
        // Render: R=0.4, G=0.98, B=0.15 (Bright biohazard green core ribbon)
        innerAcidTrail.render(matrices, additive, camPos, 0.4f, 0.98f, 0.15f, 0.85f);

        // Closing here means the projectile scale below never applies to the trails.
        matrices.method_22909();

        // ---------------------------------------------------------
        // 2. Central toxicity core
        // ---------------------------------------------------------
        // Resolve custom scale
        float scale = 1.0f;
        // Entities that are not ScalableSpellProjectile keep scale 1.
        if (boundEntity instanceof ScalableSpellProjectile ssp) {
            scale = ssp.getProjectileScale();
        }
        
        // Apply the projectile scale to the core and blooms
        matrices.method_22903();
        matrices.method_22905(scale, scale, scale);
        
        // Orient the core along movement vector to render structural spikes forward
        matrices.method_22903();
        // A squared length over 0.001 means a speed above about 0.032 per tick. Slower or still
        // orbs skip orientation, which also avoids normalizing a near-zero vector.
        if (velocity.method_1027() > 0.001) {
            class_243 vNorm = velocity.method_1029();
            // Yaw is the angle from the x axis less 90 degrees: velocity (0, 0, 1) gives 0 and (1,
            // 0, 0) gives -90. Pitch is the negated climb angle, so (1, 1, 0) gives -45.
            float yaw = (float)(class_3532.method_15349(vNorm.field_1350, vNorm.field_1352) * (180.0 / Math.PI)) - 90.0f;
            float pitch = (float)-(class_3532.method_15349(vNorm.field_1351, Math.sqrt(vNorm.field_1352 * vNorm.field_1352 + vNorm.field_1350 * vNorm.field_1350)) * (180.0 / Math.PI));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch));
        }

        // Three spiraling miasma flame tendrils; first one bright green (R=0.35, G=0.95, B=0.15)
        float spinTime = animProgress * 0.32f;
        SpellMeshRenderer.drawSwirlingFlameTendril(matrices, additive, 0.38f * pulse, 0.90f, 0.11f, 0.0f, spinTime, 16, 0.35f, 0.95f, 0.15f, 0.8f);
        // Mixing bile flame tendril (Deep violet tint B=0.9, G=0.1, R=0.65)
        SpellMeshRenderer.drawSwirlingFlameTendril(matrices, additive, 0.42f * pulse, 1.10f, 0.10f, 2.073451f, spinTime, 16, 0.65f, 0.10f, 0.90f, 0.75f);
        SpellMeshRenderer.drawSwirlingFlameTendril(matrices, additive, 0.35f * pulse, 0.80f, 0.11f, 4.178318f, spinTime, 16, 0.20f, 0.85f, 0.30f, 0.8f);

        // Spinning green core sphere
        matrices.method_22903();
        // 16 degrees per tick, a full turn every 22.5 ticks.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(animProgress * 16.0f));
        SpellMeshRenderer.drawSphere(matrices, additive, 0.24f * pulse, 8, 14, 0.45f, 0.95f, 0.20f, 0.85f);
        matrices.method_22909();

        // The blooms sit outside the orientation, so they follow only the camera's rotation while
        // still inside the scale.
        matrices.method_22909(); // End core orientation

        // ---------------------------------------------------------
        // 3. Layered bloom halos around the core
        // ---------------------------------------------------------
        // Deep purple outer miasma halo
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), 1.1f * pulse, 0.5f, 0.1f, 0.7f, 0.3f, 24);
        // Center vibrant acid green halo
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), 0.6f * pulse, 0.35f, 0.95f, 0.15f, 0.7f, 24);
        // Bright biohazard green lens flare core
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), 0.28f * pulse, 0.8f, 1.0f, 0.3f, 0.95f, 24);

        // Closes the scale bracket opened before the core.
        matrices.method_22909();
    }
}
