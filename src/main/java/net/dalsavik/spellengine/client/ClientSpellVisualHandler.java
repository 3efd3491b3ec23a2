/*
 * Receives the spell entities' visual requests from SpellVisualBridge on the client and turns each
 * one into a SpellVisualInstance passed to SpellRenderEngine.spawn. bindToEntity handles kinds
 * tied to an entity, and a positional kind sent there does nothing. spawnAt handles kinds placed
 * at a fixed point. FlightTrailVisual, the one instance type defined here, samples its entity's
 * position every tick into a RibbonTrailRenderer and draws that ribbon in world space.
 */
package net.dalsavik.spellengine.client;

import net.dalsavik.spellengine.client.engine.SpellRenderEngine;
import net.dalsavik.spellengine.client.engine.SpellVisualInstance;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.dalsavik.spellengine.client.trail.RibbonTrailRenderer;
import net.dalsavik.spellengine.client.visual.DetonationShockwaveVisualInstance;
import net.dalsavik.spellengine.client.visual.PlayerNovaVisualInstance;
import net.dalsavik.spellengine.client.visual.PoisonOrbVisualInstance;
import net.dalsavik.spellengine.client.visual.ThunderArcVisualInstance;
import net.dalsavik.spellengine.visual.SpellVisualBridge;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * Client side of {@link SpellVisualBridge}: turns the spell entities' visual calls into render
 * engine instances. The entity renderers draw the projectile bodies; this adds their flight
 * trails, the mine's rings and the impact bursts.
 */
@Environment(EnvType.CLIENT)
public class ClientSpellVisualHandler implements SpellVisualBridge.Handler {

    /** The mine's trigger reach: its ring marks the zone that sets it off. */
    private static final float MINE_RING_RADIUS = 2.8f;

    /**
     * Visual requests reach this class only after this call has handed a new instance to
     * SpellVisualBridge.setHandler.
     */
    public static void initialize() {
        SpellVisualBridge.setHandler(new ClientSpellVisualHandler());
    }

    @Override
    public void bindToEntity(SpellVisualBridge.Kind kind, class_1297 entity, int maxAge, String archetype) {
        // For the four projectile kinds the last argument is the ribbon width given to
        // RibbonTrailRenderer, from 0.35 for ICE_COMET up to 0.7 for BLACK_HOLE.
        switch (kind) {
            case THUNDER_ARC -> SpellRenderEngine.spawn(new ThunderArcVisualInstance(entity, maxAge, archetype));
            case POISON_ORB -> SpellRenderEngine.spawn(new PoisonOrbVisualInstance(entity, maxAge));
            case FIREBALL -> SpellRenderEngine.spawn(new FlightTrailVisual(entity, maxAge, archetype, 0.45f));
            case ICE_COMET -> SpellRenderEngine.spawn(new FlightTrailVisual(entity, maxAge, archetype, 0.35f));
            case NATURE_MOTHER -> SpellRenderEngine.spawn(new FlightTrailVisual(entity, maxAge, archetype, 0.5f));
            case BLACK_HOLE -> SpellRenderEngine.spawn(new FlightTrailVisual(entity, maxAge, archetype, 0.7f));
            case MINE -> {
                // Arming ring in the mine's school colours, for the mine's whole life.
                float[] p = SpellRenderLayers.getSchoolPalette(archetype);
                // The ring receives the position read once at bind time, not the entity, so it
                // stays where the mine was when the visual was bound.
                SpellRenderEngine.spawn(new PlayerNovaVisualInstance(entity.method_19538(), MINE_RING_RADIUS, maxAge,
                        "FLOOR_INDICATOR", p[0], p[1], p[2]));
            }
            // Red warning ring over the fuse.
            case MINE_TRIGGER -> SpellRenderEngine.spawn(new PlayerNovaVisualInstance(entity.method_19538(), MINE_RING_RADIUS,
                    maxAge, "FLOOR_INDICATOR", 1.0f, 0.15f, 0.1f));
            // Kinds without a case here, such as DETONATION_SHOCKWAVE, produce nothing when bound
            // to an entity.
            default -> {
                // Positional kinds go through spawnAt.
            }
        }
    }

    @Override
    public void spawnAt(SpellVisualBridge.Kind kind, class_243 pos, float radius, int maxAge, String archetype) {
        // Only the shockwave has its own instance type and ignores the archetype; every other kind
        // gets the nova with the archetype string.
        if (kind == SpellVisualBridge.Kind.DETONATION_SHOCKWAVE) {
            SpellRenderEngine.spawn(new DetonationShockwaveVisualInstance(pos, radius, maxAge));
        } else {
            // Shatter, thunderclap, bloom, sludge, singularity collapse, sanctuary and nova all
            // draw as a nova in the archetype's palette and overlay.
            SpellRenderEngine.spawn(new PlayerNovaVisualInstance(pos, radius, maxAge, archetype));
        }
    }

    /**
     * Ribbon trail behind a flying spell entity, in the archetype's palette. It ends when the
     * entity is removed or after maxAge ticks.
     */
    private static final class FlightTrailVisual implements SpellVisualInstance {
        private final class_1297 entity;
        private final int maxAge;
        private final float[] palette;
        private final RibbonTrailRenderer trail;
        /**
         * Positions at the last two ticks; getPosition blends between them for frames drawn
         * between ticks.
         */
        private class_243 prevPos;
        private class_243 currentPos;
        private int age = 0;

        /**
         * Both positions start at the bind-time position, so a frame drawn before the first tick
         * gets a fixed point rather than a blend from null.
         */
        FlightTrailVisual(class_1297 entity, int maxAge, String archetype, float width) {
            this.entity = entity;
            this.maxAge = maxAge;
            this.palette = SpellRenderLayers.getSchoolPalette(archetype);
            this.trail = new RibbonTrailRenderer(18, width);
            this.currentPos = entity.method_19538();
            this.prevPos = this.currentPos;
        }

        @Override
        public boolean tick() {
            age++;
            // A removed entity ends the trail at once, without adding its last position or ticking
            // the ribbon again.
            if (entity.method_31481()) {
                return false;
            }
            prevPos = currentPos;
            currentPos = entity.method_19538();
            trail.addPoint(currentPos);
            trail.tick();
            // With maxAge 40, calls 1 to 40 return true, and call 41 still adds a point but
            // returns false.
            return age <= maxAge;
        }

        @Override
        public class_243 getPosition(float tickDelta) {
            // With tickDelta 0.25 and x moving from 10 to 14 between ticks, the x returned is 11.
            return new class_243(
                    class_3532.method_16436(tickDelta, prevPos.field_1352, currentPos.field_1352),
                    class_3532.method_16436(tickDelta, prevPos.field_1351, currentPos.field_1351),
                    class_3532.method_16436(tickDelta, prevPos.field_1350, currentPos.field_1350));
        }

        @Override
        public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
            class_243 camPos = camera.method_19326();
            class_243 center = getPosition(tickDelta);
            // The trail points are in world space: undo the engine's move to the centre.
            matrices.method_22903();
            // With the centre at (10, 64, 5) and the camera at (0, 64, 0), the engine has moved by
            // (10, 0, 5) and this moves back by (-10, 0, -5).
            matrices.method_22904(camPos.field_1352 - center.field_1352, camPos.field_1351 - center.field_1351,
                    camPos.field_1350 - center.field_1350);
            // Six palette entries are read, so getSchoolPalette must return at least six values
            // for every archetype that gets a trail.
            trail.renderWithGradient(matrices, consumers.getBuffer(SpellRenderLayers.getAdditiveGlow()), camPos,
                    palette[0], palette[1], palette[2], palette[3], palette[4], palette[5], 0.8f);
            matrices.method_22909();
        }
    }
}
