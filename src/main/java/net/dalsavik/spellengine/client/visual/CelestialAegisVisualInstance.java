/*
 * Client-side shield effect bound to one entity. tick() ages it and ends it when its lifetime runs
 * out or the entity's method_31481 returns true, and getPosition() moves it with that entity each
 * frame. render() draws a base frame, then one mesh picked from the archetype string, then a
 * bloom. The archetype is fixed when the object is built. It chooses the palette, which is fetched
 * once, and the mesh, through substring tests taken in order so the first match wins. Every draw
 * writes into one additive-glow buffer. resetDuration() restarts the lifetime without rebuilding
 * the instance.
 */
package net.dalsavik.spellengine.client.visual;

import net.dalsavik.spellengine.client.engine.SpellVisualInstance;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Shield visual bound to an entity. Draws base rings, then picks a mesh by the archetype name,
 * and finishes with a soft radial bloom. Wing archetypes follow the body yaw and lean forward while sneaking.
 */
@Environment(EnvType.CLIENT)
public class CelestialAegisVisualInstance implements SpellVisualInstance {

    /**
     * May be null: tick and getPosition check for that case, but the wing branch in render reads
     * it without a check.
     */
    private final net.minecraft.class_1297 boundEntity;
    /**
     * Inclusive upper bound on age; tick keeps the instance alive while age is at most this value.
     */
    private final int maxLifetime;
    /**
     * Never null after construction, because a null argument is replaced with the default name.
     */
    private final String archetype;
    /**
     * Colour components read by index in render; indices 0 to 5 are used, so the array from
     * getSchoolPalette needs at least six entries.
     */
    private final float[] palette;
    /**
     * Ticks counted since construction or since the last resetDuration; render adds tickDelta to
     * it for smooth animation.
     */
    private int age = 0;

    public CelestialAegisVisualInstance(net.minecraft.class_1297 entity, int maxLifetime) {
        // Uses the default archetype, which falls through to the final default mesh unless a
        // branch's substring happens to match it.
        this(entity, maxLifetime, "CELESTIAL_AEGIS");
    }

    /**
     * The palette depends only on the resolved archetype, so it is computed here once rather than
     * every frame.
     */
    public CelestialAegisVisualInstance(net.minecraft.class_1297 entity, int maxLifetime, String archetype) {
        this.boundEntity = entity;
        this.maxLifetime = maxLifetime;
        this.archetype = archetype != null ? archetype : "CELESTIAL_AEGIS";
        this.palette = net.dalsavik.spellengine.client.pipeline.SpellRenderLayers.getSchoolPalette(this.archetype);
    }

    public net.minecraft.class_1297 getBoundEntity() {
        return boundEntity;
    }

    public String getArchetype() {
        return archetype;
    }

    /**
     * Setting age back to 0 gives a running effect a fresh maxLifetime ticks; the archetype and
     * palette stay the same.
     */
    public void resetDuration() {
        this.age = 0;
    }

    @Override
    public boolean tick() {
        // Age rises before the checks, so with maxLifetime 3 the calls return true at ages 1, 2
        // and 3 and false at 4; with maxLifetime 0 the first call already returns false.
        age++;
        // An entity reporting true here ends the effect at once, whatever age remains; a null
        // entity leaves only the lifetime check.
        if (boundEntity != null && boundEntity.method_31481()) {
            return false;
        }
        // Returning false presumably lets the caller drop the instance; age keeps counting either
        // way.
        return age <= maxLifetime;
    }

    @Override
    public net.minecraft.class_243 getPosition(float tickDelta) {
        if (boundEntity != null) {
            // Each axis passes tickDelta, one stored entity field and one entity method result to
            // method_16436, so the effect follows the entity between ticks instead of jumping once
            // per tick.
            double x = net.minecraft.class_3532.method_16436(tickDelta, boundEntity.field_6014, boundEntity.method_23317());
            double y = net.minecraft.class_3532.method_16436(tickDelta, boundEntity.field_6036, boundEntity.method_23318());
            double z = net.minecraft.class_3532.method_16436(tickDelta, boundEntity.field_5969, boundEntity.method_23321());
            return new net.minecraft.class_243(x, y, z);
        }
        // Without an entity the effect sits at this shared class_243 constant.
        return net.minecraft.class_243.field_1353;
    }

    @Override
    public void render(net.minecraft.class_4587 matrices, net.minecraft.class_4597 consumers, net.minecraft.class_4184 camera, float tickDelta) {
        // Continuous animation clock: at age 10 with tickDelta 0.5 it is 10.5, so every spin and
        // orbit below moves smoothly within a tick.
        float animProgress = (float) age + tickDelta;
        // Breathing scale shared by most meshes. If method_15374 returns values in -1 to 1, pulse
        // stays between 0.95 and 1.05.
        float pulse = 1.0f + 0.05f * net.minecraft.class_3532.method_15374(animProgress * 0.1f);
        
        // Facing angle used to put shields, portals and walls in front of the entity; it is 0 when
        // there is no entity.
        float entityYaw = (boundEntity != null) ? net.minecraft.class_3532.method_16439(tickDelta, boundEntity.field_5982, boundEntity.method_36454()) : 0.0f;

        // Every mesh in this method, bloom included, writes to this one buffer, so all of it uses
        // the same additive-glow layer.
        net.minecraft.class_4588 additive = consumers.getBuffer(net.dalsavik.spellengine.client.pipeline.SpellRenderLayers.getAdditiveGlow());
        
        // Substring match, so any archetype containing AVENGING takes the wing path here and in
        // the mesh chain below.
        boolean isAvenging = archetype.contains("AVENGING_WRATH") || archetype.contains("AVENGING");
        boolean isSolarAvatar = archetype.contains("SOLAR_AVATAR");

        // Base frame: ground rings and pillar, or a small halo disc above the head for wing archetypes
        if (isAvenging || isSolarAvatar) {
            // The push and pop keep the halo's upward offset of 2.15 from moving the meshes drawn
            // after it.
            matrices.method_22903();
            matrices.method_22904(0.0, 2.15, 0.0);
            // Solar Avatar gets a slightly wider halo, 0.45 against 0.35, drawn with 16 segments.
            float discRadius = isSolarAvatar ? 0.45f : 0.35f;
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawRunicGroundRing(matrices, additive, discRadius, 0.04f, animProgress * 0.05f, 16, palette[0], palette[1], palette[2], 0.90f);
            matrices.method_22909();
        } else {
            // The two rings turn in opposite directions at different rates, 0.025 and 0.035 per
            // tick, so their runes never line up for long.
            float spin1 = animProgress * 0.025f;
            float spin2 = -animProgress * 0.035f;
            // The inner ring uses the primary colour at indices 0 to 2 and 8 segments.
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawRunicGroundRing(matrices, additive, 1.8f * pulse, 0.15f, spin1, 8, palette[0], palette[1], palette[2], 0.85f);
            // The outer ring takes the second colour set at indices 3 to 5 and is more
            // transparent, at 0.70 alpha.
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawRunicGroundRing(matrices, additive, 2.3f * pulse, 0.12f, spin2, 12, palette[3], palette[4], palette[5], 0.70f);
            
            // The pillar is left out for blade vortex archetypes, whose mesh below fills that
            // space.
            if (!archetype.contains("BLADE_VORTEX") && !archetype.contains("CRIMSON_BLADE_VORTEX")) {
                matrices.method_22903();
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawCylinderPillar(matrices, additive, 1.5f, 2.6f, 24, palette[0], palette[1], palette[2], 0.25f);
                matrices.method_22909();
            }
        }

        // Blade vortex
        if (archetype.contains("BLADE_VORTEX") || archetype.contains("CRIMSON_BLADE_VORTEX")) {
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawCrimsonPhantomBlades(matrices, additive, 1.85f * pulse, animProgress, palette[0], palette[1], palette[2], 0.95f);
        } else if (archetype.contains("MANA_WARD") || archetype.contains("VOID_MANA_WARD")) {
            // Mana ward
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawVoidPrismaticAegis(matrices, additive, 1.45f * pulse, animProgress, palette[0], palette[1], palette[2], 0.85f);
        } else if (isAvenging || isSolarAvatar) {
            // Avenging Wrath / Solar Avatar wings (follow the body yaw and lean forward while sneaking)
            float bodyYaw;
            // For class_1309 entities the yaw comes from two of its own fields; other entities
            // reuse the same values that produced entityYaw.
            if (boundEntity instanceof net.minecraft.class_1309 living) {
                bodyYaw = net.minecraft.class_3532.method_16439(tickDelta, living.field_6220, living.field_6283);
            } else {
                bodyYaw = net.minecraft.class_3532.method_16439(tickDelta, boundEntity.field_5982, boundEntity.method_36454());
            }
            
            // Default wing anchor: 1.15 up and 0.22 back along the rotated z axis.
            float yOffset = 1.15f;
            float zOffset = -0.22f;
            float pitchAngle = 0.0f;
            
            // When method_5715 is true, the anchor drops by 0.23 to 0.92, moves 0.06 closer to the
            // body at z -0.16, and tilts 28 degrees.
            if (boundEntity instanceof net.minecraft.class_1309 living && living.method_5715()) {
                yOffset = 0.92f;
                zOffset = -0.16f;
                pitchAngle = 28.0f;
            }

            matrices.method_22903();
            // Rotating before translating makes the anchor offset follow the body's facing;
            // translating first would fix it to world axes.
            matrices.method_22907(net.minecraft.class_7833.field_40716.rotationDegrees(-bodyYaw));
            matrices.method_46416(0.0f, yOffset, zOffset);
            
            if (pitchAngle != 0.0f) {
                // Applied after the translation, so the tilt pivots about the wing anchor rather
                // than the entity's feet.
                matrices.method_22907(net.minecraft.class_7833.field_40714.rotationDegrees(pitchAngle));
            }
            
            if (isSolarAvatar) {
                // Solar Avatar uses four seraphic wings
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawSeraphicFourWings(matrices, additive, animProgress, palette[0], palette[1], palette[2], 0.95f);
            } else {
                // Avenging Wrath uses radiant light wings
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawRadiantLightWings(matrices, additive, animProgress, palette[0], palette[1], palette[2], 0.95f);
            }
            // Pops the yaw, offset and tilt together so none of them reach the bloom.
            matrices.method_22909();
        } else if (archetype.contains("ARCHON_OVERDRIVE") || archetype.contains("ARCHON")) {
            // Archon Overdrive: overdrive aura ring
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawArchonOverdriveAura(matrices, additive, 1.45f * pulse, animProgress, palette[0], palette[1], palette[2], 0.95f);
        } else if (archetype.contains("CRYSTALLINE_STASIS_AEGIS") || (archetype.contains("STASIS") && archetype.contains("AEGIS"))) {
            // Crystalline Stasis Aegis: crystal cage
            matrices.method_22903();
            // Not scaled by pulse; the push and pop around it have no transform between them and
            // only bracket the draw.
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawStasisCrystalCage(matrices, additive, 1.35f, 2.6f, animProgress * 0.05f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("INVULNERABILITY_SANCTUM") || (archetype.contains("INVULNERABILITY") && archetype.contains("SANCTUM"))) {
            // Invulnerability Sanctum: dome
            matrices.method_22903();
            // Dome radius 1.45 times pulse, with the animation phase advancing 0.1 per tick.
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawInvulnerabilitySanctumDome(matrices, additive, 1.45f * pulse, animProgress * 0.1f, palette[0], palette[1], palette[2], 0.90f);
            matrices.method_22909();
        } else if (archetype.contains("ARCHANGEL_VALOR_AEGIS") || archetype.contains("ARCHANGEL")) {
            // Archangel Valor Shield: shield in front of the entity
            matrices.method_22903();
            // Turns by -entityYaw and then moves along z, so the shield sits 1.1 blocks up and
            // about 1.1 in front, drifting with the pulse.
            matrices.method_22907(net.minecraft.class_7833.field_40716.rotationDegrees(-entityYaw));
            matrices.method_22904(0.0, 1.1, 1.1f * pulse);
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawArchangelValorShield(matrices, additive, 1.4f, 2.1f, animProgress * 0.1f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("CRYSTALLINE_CARAPACE") || (archetype.contains("CARAPACE") && !archetype.contains("ANTIMAGIC"))) {
            // Crystalline Carapace: geode armor fragments
            matrices.method_22903();
            // Geode armour radius 1.25 times pulse; reached by any CARAPACE archetype that doesn't
            // contain ANTIMAGIC.
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawCrystallineGeodeArmor(matrices, additive, 1.25f * pulse, animProgress * 0.10f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("OCEANIC_CONDUIT_AEGIS") || archetype.contains("OCEANIC")) {
            // Oceanic Conduit Aegis: bubble shell
            matrices.method_22903();
            // Raises the bubble by 0.9 so it is centred on the body rather than the ground.
            matrices.method_22904(0.0, 0.9, 0.0);
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawOceanicBubbleShield(matrices, additive, 1.35f * pulse, animProgress * 0.10f, palette[0], palette[1], palette[2], 0.85f);
            matrices.method_22909();
        } else if (archetype.contains("NETHER_VOID_ANTIMAGIC_CARAPACE") || archetype.contains("ANTIMAGIC")) {
            // Nether Void Antimagic Carapace: armored shell
            matrices.method_22903();
            // Antimagic shell of radius 1.3 times pulse; antimagic archetypes land here because
            // the carapace branch above excludes them.
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawAntimagicCarapaceShell(matrices, additive, 1.3f * pulse, animProgress * 0.1f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("KINETIC_RIPOSTE_REFLECTOR") || archetype.contains("RIPOSTE")) {
            // Kinetic Riposte Reflector: buckler in front of the entity
            matrices.method_22903();
            matrices.method_22907(net.minecraft.class_7833.field_40716.rotationDegrees(-entityYaw));
            // Same front placement as the valor shield, but closer and lower: 1.0 up and 1.0 times
            // pulse forward.
            matrices.method_22904(0.0, 1.0, 1.0f * pulse);
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawKineticRiposteBuckler(matrices, additive, 0.75f, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("MAGNETIC_REPULSION_SPHERE") || archetype.contains("MAGNETIC")) {
            // Magnetic Repulsion Sphere: flux sphere
            matrices.method_22903();
            // Sphere centred 1.0 up, at radius 1.35 times pulse.
            matrices.method_22904(0.0, 1.0, 0.0);
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawMagneticFluxSphere(matrices, additive, 1.35f * pulse, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.85f);
            matrices.method_22909();
        } else if (archetype.contains("CELESTIAL_AVATAR_ASCENSION") || archetype.contains("AVATAR")) {
            // Celestial Avatar Ascension: corona
            matrices.method_22903();
            // Corona lifted to 1.2 and drawn at a fixed size, 1.2, not scaled by pulse.
            matrices.method_22904(0.0, 1.2, 0.0);
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawCelestialAvatarCorona(matrices, additive, 1.2f, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("RETRIBUTION_SPIKES_AURA") || archetype.contains("RETRIBUTION_SPIKES")) {
            // Retribution Spikes Aura: ring of outward-pointing javelins
            for (int i = 0; i < 16; i++) {
                // Sixteen javelins spaced π/8 apart (22.5 degrees), with the whole ring turning
                // 0.04 radians per tick.
                float ang = (float) (i * Math.PI / 8.0) + animProgress * 0.04f;
                float tx = 1.3f * net.minecraft.class_3532.method_15362(ang);
                float tz = 1.3f * net.minecraft.class_3532.method_15374(ang);
                // Four heights that repeat around the ring: i % 4 of 0, 1, 2 and 3 gives 0.4, 0.6,
                // 0.8 and 1.0; for example i = 6 gives 2 and so 0.8.
                float ty = 0.4f + 0.8f * ((i % 4) / 4.0f);
                matrices.method_22903();
                matrices.method_46416(tx, ty, tz);
                // Yaws each javelin by its own ring angle plus 90 degrees; the second rotation
                // then tips it 90 degrees, so its direction depends on where it sits on the ring.
                matrices.method_22907(net.minecraft.class_7833.field_40716.rotationDegrees(-(float)Math.toDegrees(ang) - 90.0f));
                matrices.method_22907(net.minecraft.class_7833.field_40714.rotationDegrees(90.0f));
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawCrystalJavelin(matrices, additive, 0.5f, 0.08f, 0.04f, palette[0], palette[1], palette[2], 0.90f);
                // Popped inside the loop so each javelin starts from the unrotated frame rather
                // than adding to the previous one's transform.
                matrices.method_22909();
            }
        } else if (archetype.contains("ECHOING_POWER_SURGE") || archetype.contains("POWER_SURGE")) {
            // Echoing Power Surge: capacitor aura
            matrices.method_22903();
            // Capacitor aura at radius 1.35 times pulse, with the phase advancing 0.15 per tick.
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawOverchargeCapacitorAura(matrices, additive, 1.35f * pulse, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("TEMPEST_WINDFURY_SHROUD") || archetype.contains("WINDFURY")) {
            // Tempest Windfury Shroud: twin spinning blades
            matrices.method_22903();
            matrices.method_22904(0.0, 1.0, 0.0);
            // The last argument grows by 25 per tick, far faster than the 0.1 to 0.2 rates passed
            // to the other meshes.
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawWindfuryTwinBlades(matrices, additive, 1.5f, animProgress * 25.0f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("ABYSSAL_FRENZY_COVENANT") || archetype.contains("FRENZY_COVENANT")) {
            // Abyssal Frenzy Covenant: blood vortex
            matrices.method_22903();
            // Only slightly raised, 0.2, so the vortex sits near the ground.
            matrices.method_22904(0.0, 0.2, 0.0);
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawAbyssalBloodVortex(matrices, additive, 1.4f * pulse, animProgress * 0.20f, palette[0], palette[1], palette[2], 0.90f);
            matrices.method_22909();
        } else if (archetype.contains("RADIANT_RETRIBUTION_BRAND") || archetype.contains("RETRIBUTION_BRAND")) {
            // Radiant Retribution Brand: rotating swords
            matrices.method_22903();
            // Sword ring radius 1.25 times pulse.
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawSeraphicJudgementSwords(matrices, additive, 1.25f * pulse, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("SOUL_BEACON_TETHER") || archetype.contains("SOUL_HARVEST") || archetype.contains("SOUL")) {
            // Soul Beacon Tether: orbiting wraith lanterns
            matrices.method_22903();
            // Matches any archetype containing SOUL that no earlier branch claimed.
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawOrbitingWraithLanterns(matrices, additive, 1.35f * pulse, animProgress * 0.12f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("TWIN_RIFT_PORTAL_WAYPOINT") || archetype.contains("PORTAL_WAYPOINT")) {
            // Twin Rift Portals in front of the entity
            matrices.method_22903();
            matrices.method_22907(net.minecraft.class_7833.field_40716.rotationDegrees(-entityYaw));
            // A fixed 1.2 forward along the rotated z axis, with no pulse, so the portals hold
            // still relative to the entity.
            matrices.method_22904(0.0, 0.2, 1.2f);
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawTwinRiftPortals(matrices, additive, 2.4f, 1.4f, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.90f);
            matrices.method_22909();
        } else if (archetype.contains("TEMPORAL_REVIVAL_SIGIL") || archetype.contains("REVIVAL_SIGIL")) {
            // Temporal Revival Sigil: ankh in front of the entity
            matrices.method_22903();
            matrices.method_22907(net.minecraft.class_7833.field_40716.rotationDegrees(-entityYaw));
            // Ankh 0.8 up and a fixed 1.0 in front, turned with entityYaw.
            matrices.method_22904(0.0, 0.8, 1.0f);
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawAnkhOfChronoRevival(matrices, additive, 1.8f, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("AURA_OF_MARTYRDOM") || archetype.contains("MARTYRDOM")) {
            // Aura of Martyrdom: crown of thorns above the head
            matrices.method_22903();
            // Set at 2.1, just above a standing entity's head, close to the halo height of 2.15.
            matrices.method_22904(0.0, 2.1, 0.0);
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawMartyrCrownOfThorns(matrices, additive, 0.65f, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("CELESTIAL_TRANQUILITY_HYMN") || archetype.contains("TRANQUILITY_HYMN")) {
            // Celestial Tranquility Hymn: floating staves
            matrices.method_22903();
            // Staves at a fixed radius of 1.2 with a slow phase of 0.1 per tick.
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawTranquilityHymnStaves(matrices, additive, 1.2f, animProgress * 0.10f, palette[0], palette[1], palette[2], 0.85f);
            matrices.method_22909();
        } else if (archetype.contains("ABYSSAL_BLACKOUT_VEIL") || archetype.contains("BLACKOUT_VEIL")) {
            // Abyssal Blackout Veil: shroud
            matrices.method_22903();
            matrices.method_22904(0.0, 1.0, 0.0);
            // Shroud centred 1.0 up, fixed size 1.6.
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawAbyssalBlackoutShroud(matrices, additive, 1.6f, animProgress * 0.10f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("ASTRAL_PROJECTION_AEGIS") || archetype.contains("ASTRAL")) {
            // Astral Projection Aegis: mirror double
            matrices.method_22903();
            matrices.method_22904(0.0, 1.0, 0.0);
            // Mirror double centred 1.0 up, radius 1.35 times pulse.
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawAstralMirrorDouble(matrices, additive, 1.35f * pulse, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.85f);
            matrices.method_22909();
        } else if (archetype.contains("CHRONO_REVERSAL_STASIS") || (archetype.contains("CHRONO") && archetype.contains("REVERSAL"))) {
            // Chrono-Reversal Stasis: hourglass nova
            matrices.method_22903();
            // Reached only when CHRONO and REVERSAL both appear, which keeps these archetypes out
            // of the generic CHRONO branch below.
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawChronoRewindHourglassNova(matrices, additive, 1.4f * pulse, animProgress * 0.20f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("SPIRITUAL_CONDUIT_LINK") || archetype.contains("CONDUIT_LINK")) {
            // Spiritual Conduit Link: four tethers from the ground to chest height
            for (int i = 0; i < 4; i++) {
                // Four ground points a quarter turn (π/2) apart on a circle of radius 1.3, turning
                // 0.05 radians per tick.
                float ang = (float)(i * Math.PI * 0.5) + animProgress * 0.05f;
                float tx = 1.3f * net.minecraft.class_3532.method_15362(ang);
                float tz = 1.3f * net.minecraft.class_3532.method_15374(ang);
                // Points are passed in the current frame's coordinates, so no push or pop is
                // needed here; each tether runs from y 0.2 on the circle to y 1.8 above the
                // centre.
                net.minecraft.class_243 p1 = new net.minecraft.class_243(tx, 0.2, tz);
                net.minecraft.class_243 p2 = new net.minecraft.class_243(0.0, 1.8, 0.0);
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawSpiritualConduitTethers(matrices, additive, p1, p2, animProgress * 0.20f, palette[0], palette[1], palette[2], 0.95f);
            }
        } else if (archetype.contains("CHRONO_REWIND_BEACON") || archetype.contains("CHRONO") || archetype.contains("TIME")) {
            // Chrono rewind sundial beacon
            matrices.method_22903();
            // Catch-all for any remaining CHRONO or TIME archetype.
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawTemporalSundialBeacon(matrices, additive, 1.4f, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.90f);
            matrices.method_22909();
        } else if (archetype.contains("LIGHTNING_ROD_AEGIS") || archetype.contains("LIGHTNING") || archetype.contains("ROD")) {
            // Lightning Rod Aegis: rod cage
            matrices.method_22903();
            // Passes 1.3 times pulse and a fixed 1.4 as the cage's sizes; reached by any archetype
            // containing LIGHTNING or ROD that no earlier branch claimed.
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawLightningRodCage(matrices, additive, 1.3f * pulse, 1.4f, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.90f);
            matrices.method_22909();
        } else if (archetype.contains("PHOENIX_CORONA") || archetype.contains("PHOENIX") || archetype.contains("SOLAR")) {
            // Phoenix Corona: swirling flame tendril
            matrices.method_22903();
            matrices.method_22904(0.0, 1.2, 0.0);
            // Lifted to 1.2, radius 0.75 times pulse, with 12 segments.
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawSwirlingFlameTendril(matrices, additive, 0.75f * pulse, 1.2f, 0.25f, 0.0f, animProgress * 0.10f, 12, palette[0], palette[1], palette[2], 0.85f);
            matrices.method_22909();
        } else if (archetype.contains("GLACIAL_MIRROR_AEGIS") || archetype.contains("GLACIAL") || archetype.contains("MIRROR")) {
            // Glacial Mirror Aegis: four orbiting crystal shards
            for (int i = 0; i < 4; i++) {
                // Four shards a quarter turn apart, orbiting at 0.07 radians per tick.
                float ang = animProgress * 0.07f + (float)(i * Math.PI * 0.5);
                float sx = 1.35f * pulse * net.minecraft.class_3532.method_15362(ang);
                // Each shard bobs between 0.85 and 1.05 if method_15374 stays in -1 to 1; adding i
                // offsets the phase so the shards don't bob in step.
                float sy = 0.95f + 0.1f * net.minecraft.class_3532.method_15374(animProgress * 0.12f + i);
                float sz = 1.35f * pulse * net.minecraft.class_3532.method_15374(ang);
                matrices.method_22903();
                matrices.method_46416(sx, sy, sz);
                // The yaw comes from the shard's orbit angle converted to degrees and passed
                // through method_15393, so each shard's facing changes as it orbits.
                matrices.method_22907(net.minecraft.class_7833.field_40716.rotationDegrees(-net.minecraft.class_3532.method_15393((float)Math.toDegrees(ang)) - 90.0f));
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawCrystallineOctahedron(matrices, additive, 0.16f, 0.35f, palette[0], palette[1], palette[2], 0.95f);
                matrices.method_22909();
            }
        } else if (archetype.contains("SKY_WALKER_AEGIS") || archetype.contains("SKY_WALKER")) {
            // Sky Walker Aegis: spinning wind crescent
            matrices.method_22903();
            matrices.method_22904(0.0, 0.3, 0.0);
            // Spins 30 degrees per tick about the field_40716 axis, 0.3 above the ground.
            matrices.method_22907(net.minecraft.class_7833.field_40716.rotationDegrees(animProgress * 30.0f));
            // A 270-degree arc, passed as about 4.712 radians.
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawRazorWindCrescent(matrices, additive, 1.1f * pulse, (float)Math.toRadians(270), 0.22f, palette[0], palette[1], palette[2], 0.85f);
            matrices.method_22909();
        } else if (archetype.contains("OBSIDIAN_BARRICADE") || archetype.contains("BARRICADE")) {
            // Obsidian Barricade: wall in front of the entity
            matrices.method_22903();
            matrices.method_22907(net.minecraft.class_7833.field_40716.rotationDegrees(-entityYaw));
            // Wall 0.4 up and 0.8 in front along the rotated z axis, so it turns with entityYaw.
            matrices.method_22904(0.0, 0.4, 0.8);
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawObsidianBulwarkMesh(matrices, additive, 1.4f, 1.8f, 0.5f, animProgress * 0.10f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else {
            // Default: same spinning wind crescent as Sky Walker
            matrices.method_22903();
            matrices.method_22904(0.0, 0.3, 0.0);
            matrices.method_22907(net.minecraft.class_7833.field_40716.rotationDegrees(animProgress * 30.0f));
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawRazorWindCrescent(matrices, additive, 1.1f * pulse, (float)Math.toRadians(270), 0.22f, palette[0], palette[1], palette[2], 0.85f);
            matrices.method_22909();
        }
        
        // Soft radial bloom, always drawn
        matrices.method_22903();
        // Drawn after every branch at body height 0.9. Each branch pops what it pushed, so this
        // offset starts from the same frame render began with.
        matrices.method_22904(0.0, 0.9, 0.0);
        // Passes a value taken from the camera to the bloom, which uses 16 segments at 0.45 alpha.
        net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), 0.65f, palette[0], palette[1], palette[2], 0.45f, 16);
        matrices.method_22909();
    }
}
