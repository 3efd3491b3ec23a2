/*
 * Draws a client-side nova effect around a fixed point, driven by a per-tick age counter. tick
 * advances the age and reports whether it is still within the lifetime. render turns age plus the
 * partial-tick fraction into a 0..1 progress that sets the radius, the fade and every overlay's
 * animation. Each frame draws a pair of ground shockwave discs, a rising accretion ring, at most
 * one archetype overlay chosen by substring matching, and an early flash; FLOOR_INDICATOR instead
 * draws only a runic ring. Colours come from a six-entry palette fixed at construction, either
 * built from explicit RGB or looked up by archetype.
 */
package net.dalsavik.spellengine.client.visual;

import net.dalsavik.spellengine.client.engine.SpellVisualInstance;
import net.dalsavik.spellengine.client.geometry.SpellMeshRenderer;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * Player nova with a shockwave disc, an expanding accretion ring and archetype-specific overlays.
 */
@Environment(EnvType.CLIENT)
public class PlayerNovaVisualInstance implements SpellVisualInstance {

    /**
     * getPosition returns this unchanged for every tickDelta; render itself never reads it.
     */
    private final class_243 center;
    /**
     * The final radius, reached only at progress 1. render scales it by the eased progress, and
     * the flash radius is also derived from it.
     */
    private final float maxRadius;
    /**
     * Lifetime in ticks. The constructor clamps it to at least 1, so render's division by it can
     * never divide by zero.
     */
    private final int maxAge;
    /**
     * Never null after construction. render matches it by substring, so a value such as
     * "MY_WARCRY_X" selects the warcry overlay.
     */
    private final String archetype;
    /**
     * Indices 0-2 hold the primary colour and 3-5 a secondary one. render reads all six, so a
     * school palette must have at least six entries.
     */
    private final float[] palette;
    /**
     * Only tick changes this. render adds tickDelta to it so motion moves smoothly between whole
     * ticks.
     */
    private int age = 0;

    /**
     * Uses the default archetype "PLAYER_NOVA" with no explicit colour.
     */
    public PlayerNovaVisualInstance(class_243 center, float maxRadius, int maxAge) {
        this(center, maxRadius, maxAge, "PLAYER_NOVA");
    }

    /**
     * Passes -1 for every channel, which the full constructor reads as "no explicit colour", so
     * the archetype's school palette is used.
     */
    public PlayerNovaVisualInstance(class_243 center, float maxRadius, int maxAge, String archetype) {
        this(center, maxRadius, maxAge, archetype, -1f, -1f, -1f);
    }

    /**
     * If any channel is negative, all three are ignored and the archetype palette is used instead.
     */
    public PlayerNovaVisualInstance(class_243 center, float maxRadius, int maxAge,
            String archetype, float r, float g, float b) {
        this.center = center;
        this.maxRadius = maxRadius;
        // For example, a maxAge of 0 or -5 becomes 1, so the nova lasts a single tick.
        this.maxAge = Math.max(1, maxAge);
        // Replacing null here lets render call contains on archetype without any null check.
        this.archetype = archetype != null ? archetype : "PLAYER_NOVA";
        // For example, r=1, g=0.5, b=0.2 gives the secondary colour 0.75, 0.375, 0.15. This darker
        // shade is used by the inner disc and some overlays.
        if (r >= 0 && g >= 0 && b >= 0) {
            this.palette = new float[] { r, g, b, r * 0.75f, g * 0.75f, b * 0.75f };
        } else {
            // Reads this.archetype rather than the parameter, so a null argument still looks up
            // the "PLAYER_NOVA" palette.
            this.palette = SpellRenderLayers.getSchoolPalette(this.archetype);
        }
    }

    @Override
    public boolean tick() {
        // The age is incremented before the comparison. With maxAge 3, successive calls return
        // true, true, true, then false on the fourth.
        age++;
        return age <= maxAge;
    }

    /**
     * Whole ticks only; the partial-tick fraction used while rendering is not included.
     */
    public int getAge() {
        return age;
    }

    public String getArchetype() {
        return archetype;
    }

    @Override
    public class_243 getPosition(float tickDelta) {
        // The nova does not move, so tickDelta has no effect here.
        return center;
    }

    /**
     * Draws the base layers first, then one overlay, then the flash, all into the same additive
     * buffer, so later layers brighten earlier ones rather than hiding them.
     */
    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        // For example, maxAge 20, age 10 and tickDelta 0.5 give 0.525. The clamp keeps radius and
        // alpha in range once age plus tickDelta passes maxAge.
        float progress = Math.min(1f, (age + tickDelta) / maxAge);
        // Cubic ease-out: the nova grows fast at first and then slows. A progress of 0.5 gives
        // 0.875.
        float eased = 1f - (float) Math.pow(1f - progress, 3.0);
        // For example, maxRadius 6 at progress 0.5 gives 6 * 0.875 = 5.25.
        float currentRadius = maxRadius * eased;
        // Fades linearly from 0.42 at the start to 0 at progress 1. Each layer then multiplies it
        // again; at half-way it is 0.21, and 0.1365 for the outer disc.
        float alpha = (1f - progress) * 0.42f;

        // The buffer is fetched once and shared by every draw call below.
        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        // Floor indicator (for FLOOR_INDICATOR archetype)
        if ("FLOOR_INDICATOR".equals(archetype)) {
            // FLOOR_INDICATOR draws only this ring and skips the discs, the accretion ring, every
            // overlay and the flash.
            matrices.method_22903();
            matrices.method_22904(0, 0.06, 0);
            // The radius grows linearly from 40% to 100% of maxRadius instead of following the
            // eased radius. The alpha only fades from 0.35 to 0.175, so the marker stays visible
            // until the end.
            SpellMeshRenderer.drawRunicGroundRing(matrices, additive,
                    maxRadius * (0.4f + 0.6f * progress), 0.18f,
                    progress * 2.5f, 16, palette[0], palette[1], palette[2], (1f - progress * 0.5f) * 0.35f);
            matrices.method_22909();
            // As in every branch of render, the method_22903 call is matched by a method_22909
            // call before control leaves the block.
            return;
        }

        // Main shockwave disc at ground level
        matrices.method_22903();
        matrices.method_22904(0, 0.08, 0);
        // The outer disc's second numeric argument grows from 0.55 to 0.85 as progress rises.
        SpellMeshRenderer.drawShockwaveDisc(matrices, additive, currentRadius,
                0.55f + 0.3f * progress, 36,
                palette[0], palette[1], palette[2], alpha * 0.65f);
        // The inner disc sits at 80% of the radius and uses the secondary colour at a lower alpha,
        // giving a darker core inside the outer disc.
        SpellMeshRenderer.drawShockwaveDisc(matrices, additive, currentRadius * 0.8f,
                0.35f, 28, palette[3], palette[4], palette[5], alpha * 0.5f);
        matrices.method_22909();

        // Expanding accretion ring that rises as the nova grows
        matrices.method_22903();
        // The height grows with both progress and the current radius. For example, progress 0.5
        // and radius 5.25 give 0.15 + 0.525 = 0.675.
        float ringY = 0.15f + 0.2f * progress * currentRadius;
        matrices.method_46416(0f, ringY, 0f);
        // The band runs from 88% to 102% of the current radius. Its spin argument, age * 15, uses
        // whole ticks only and so advances in steps, e.g. 150 at age 10.
        SpellMeshRenderer.drawAccretionDisc(matrices, additive,
                currentRadius * 0.88f, currentRadius * 1.02f,
                0f, 0f, age * 15f, 28, palette[0], palette[1], palette[2], alpha * 0.55f);
        matrices.method_22909();

        // Special archetype cases
        if (archetype.contains("SOLAR_SUPERNOVA") || (archetype.contains("SOLAR") && archetype.contains("SUPERNOVA"))) {
            // Overlay tests run top to bottom and only the first match draws, so order matters.
            // "SOLAR_CAUTERIZE_BRAND" reaches the BRAND branch, but a name containing both WARCRY
            // and BRAND gets the warcry overlay. Tests down to FROST_WALL are case-sensitive, so a
            // lowercase "warcry" falls through to the default overlay.
            matrices.method_22903();
            matrices.method_22904(0, 0.4, 0);
            // The corona spans 40% to 95% of the current radius, animated by age * 0.15.
            SpellMeshRenderer.drawSolarProminenceCorona(matrices, additive,
                    currentRadius * 0.4f, currentRadius * 0.95f, age * 0.15f,
                    palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("PRIMAL_HASTE_WARCRY") || archetype.contains("WARCRY")) {
            matrices.method_22903();
            matrices.method_22904(0, 0.15, 0);
            // The rings follow the full current radius, with a phase that advances by 0.2 per
            // tick.
            SpellMeshRenderer.drawWarcryShockwaveRings(matrices, additive, currentRadius,
                    age * 0.2f, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("OSSEOUS_CAGE_TRAP") || (archetype.contains("OSSEOUS") && archetype.contains("CAGE"))) {
            matrices.method_22903();
            // No offset is applied before this call. The 3.2 here, like the 3.6 in the next
            // branch, is a constant that does not scale with progress.
            SpellMeshRenderer.drawOsseousCageBars(matrices, additive,
                    currentRadius * 0.85f, 3.2f,
                    palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("SACRED_FONT_OF_LIFE") || (archetype.contains("FONT") && archetype.contains("LIFE"))) {
            matrices.method_22903();
            // The font's radius is half the current radius, so it stays well inside the shockwave.
            SpellMeshRenderer.drawAscendingDivineFont(matrices, additive,
                    currentRadius * 0.5f, 3.6f, age * 0.1f,
                    palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("GOLDEN_STASIS_CASCADE") || archetype.contains("GOLDEN_STASIS")) {
            matrices.method_22903();
            matrices.method_22904(0, 0.1, 0);
            // The phase advances by 0.15 per tick, the same rate as the solar corona.
            SpellMeshRenderer.drawGoldenStasisWave(matrices, additive, currentRadius,
                    age * 0.15f, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("FROSTFIRE")) {
            matrices.method_22903();
            // FROSTFIRE ignores the palette and uses fixed icy colours for this disc and for the
            // crystals below.
            matrices.method_22904(0, 0.12, 0);
            SpellMeshRenderer.drawShockwaveDisc(matrices, additive, currentRadius * 0.65f,
                    0.4f, 36, 0.3f, 0.9f, 1.0f, alpha * 0.9f);
            matrices.method_22909();
            // Ring of eight ice crystals orbiting the nova
            for (int i = 0; i < 8; i++) {
                // The eight crystals sit PI/4 apart, and the whole ring turns 2.5 radians over the
                // nova's life. For example, crystal 2 at progress 0.4 sits at angle PI/2 + 1.0.
                float ang = (float) (i * Math.PI / 4.0) + progress * 2.5f;
                // The orbit radius is 85% of the current radius. Its x and z offsets come from
                // method_15362 and method_15374 of the same angle.
                float sx = currentRadius * 0.85f * class_3532.method_15362(ang);
                float sz = currentRadius * 0.85f * class_3532.method_15374(ang);
                matrices.method_22903();
                // Each crystal has its own method_22903/method_22909 pair around its method_22904
                // offset, which also lifts it 0.25 on the second axis.
                matrices.method_22904(sx, 0.25, sz);
                SpellMeshRenderer.drawCrystallineOctahedron(matrices, additive, 0.2f, 0.4f,
                        0.2f, 0.85f, 1.0f, alpha * 0.9f);
                matrices.method_22909();
            }
        } else if (archetype.contains("TECTONIC") || archetype.contains("EARTHQUAKE") || archetype.contains("RUPTURE")) {
            matrices.method_22903();
            // This branch also catches any name containing EARTHQUAKE or RUPTURE, not just
            // TECTONIC.
            SpellMeshRenderer.drawTectonicShatterSpikes(matrices, additive,
                    currentRadius * 0.85f, 2.4f, age * 0.2f,
                    palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("IONIC") || archetype.contains("REPULSION")) {
            matrices.method_22903();
            // The wave uses the full current radius with no offset.
            SpellMeshRenderer.drawIonicEmpWave(matrices, additive, currentRadius,
                    age * 0.2f, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("ZEPHYR_DASH_NOVA") || (archetype.contains("ZEPHYR") && archetype.contains("DASH"))) {
            matrices.method_22903();
            matrices.method_22904(0, 0.6, 0);
            // This call gets two radius-derived sizes, 80% and 50% of the current radius, raised
            // 0.6.
            SpellMeshRenderer.drawZephyrSonicRing(matrices, additive, currentRadius * 0.8f,
                    currentRadius * 0.5f, age * 0.2f,
                    palette[0], palette[1], palette[2], alpha * 0.9f);
            matrices.method_22909();
        } else if (archetype.contains("ZEPHYR_RUSH_WARDRIVE") || archetype.contains("WARDRIVE")) {
            matrices.method_22903();
            matrices.method_22904(0, 0.5, 0);
            // Like the Zephyr dash branch it passes two sizes, here 100% and 60% of the current
            // radius.
            SpellMeshRenderer.drawGaleWarhornShockwave(matrices, additive, currentRadius,
                    currentRadius * 0.6f, age * 0.2f,
                    palette[0], palette[1], palette[2], alpha * 0.9f);
            matrices.method_22909();
        } else if (archetype.contains("AERIAL_DISENGAGE_VAULT") || archetype.contains("DISENGAGE")) {
            matrices.method_22903();
            // Driven by progress rather than age, so the arc completes over the lifetime whatever
            // maxAge is. The raptor branch below reuses it.
            SpellMeshRenderer.drawAcrobaticDisengageArc(matrices, additive, currentRadius,
                    progress, palette[0], palette[1], palette[2], alpha * 0.9f);
            matrices.method_22909();
        } else if (archetype.contains("EARTHEN_COLOSSEUM_LEAP") || archetype.contains("COLOSSEUM")) {
            matrices.method_22903();
            // The 3.5 is fixed, while progress and the current radius drive the rest.
            SpellMeshRenderer.drawColosseumStoneRing(matrices, additive, currentRadius,
                    3.5f, progress, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("PURIFYING_AURORA_BURST") || archetype.contains("AURORA")) {
            matrices.method_22903();
            matrices.method_22904(0, 0.2, 0);
            // The curtain is drawn at twice the current radius, so it reaches well beyond the
            // shockwave discs.
            SpellMeshRenderer.drawPurifyingAuroraCurtain(matrices, additive, currentRadius * 2f,
                    3.2f, age * 0.15f,
                    palette[0], palette[1], palette[2], alpha * 0.9f);
            matrices.method_22909();
        } else if (archetype.contains("GLACIAL_AGE_CRYOFREEZE") || archetype.contains("CRYOFREEZE")) {
            matrices.method_22903();
            // Progress, not age, drives the spikes, so their timing scales with maxAge.
            SpellMeshRenderer.drawGlacialAgeIceAgeSpikes(matrices, additive, currentRadius,
                    progress, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("CHRONO_REVERSAL_STASIS") || (archetype.contains("CHRONO") && archetype.contains("REVERSAL"))) {
            matrices.method_22903();
            // The hourglass is 80% of the current radius, with a phase of age * 0.2.
            SpellMeshRenderer.drawChronoRewindHourglassNova(matrices, additive, currentRadius * 0.8f,
                    age * 0.2f, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("SOLAR_CAUTERIZE_BRAND") || archetype.contains("BRAND")) {
            matrices.method_22903();
            matrices.method_22904(0, 0.1, 0);
            // Raised 0.1, the same lift used by the transmutation sigil below.
            SpellMeshRenderer.drawSolarBrandSigil(matrices, additive, currentRadius * 0.85f,
                    age * 0.2f, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("TRANSMUTATION_BEAST_CURSE") || archetype.contains("TRANSMUTATION")) {
            matrices.method_22903();
            matrices.method_22904(0, 0.1, 0);
            // The phase is progress * 5, which reaches 5 at the end of any lifetime. By contrast,
            // age-driven phases move faster in absolute terms the longer maxAge is.
            SpellMeshRenderer.drawAlchemicalOuroborosSigil(matrices, additive, currentRadius * 0.85f,
                    progress * 5f, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("CRYORADIANT_FLASH_BURST") || archetype.contains("FLASH")) {
            matrices.method_22903();
            matrices.method_22904(0, 0.6, 0);
            // Raised 0.6, the highest lift among these overlays, matching the Zephyr dash ring.
            SpellMeshRenderer.drawCryoradiantFlashPrism(matrices, additive, currentRadius,
                    progress, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("CRIMSON") || archetype.contains("RIPOSTE") || archetype.contains("FEINT") ||
                   archetype.contains("FLURRY") || archetype.contains("EXSANGUINATE")) {
            matrices.method_22903();
            matrices.method_22904(0, 0.2, 0);
            // Any of five keywords selects this overlay, which is driven by progress.
            SpellMeshRenderer.drawCrimsonCrossSlashes(matrices, additive, currentRadius,
                    progress, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("VOID_TEMPEST") || archetype.contains("TEMPEST_WAVE")) {
            matrices.method_22903();
            matrices.method_22904(0, 0.4, 0);
            // The crescent receives a fixed angle argument of 1.5 * PI. The accretion disc that
            // follows uses the secondary colour and spins at age * 18.
            SpellMeshRenderer.drawRazorWindCrescent(matrices, additive, currentRadius * 0.95f,
                    (float) Math.PI * 1.5f, 0.35f, palette[0], palette[1], palette[2], alpha * 0.95f);
            SpellMeshRenderer.drawAccretionDisc(matrices, additive, currentRadius * 0.4f,
                    currentRadius * 0.85f, 0f, 0f, age * 18f, 24, palette[3], palette[4], palette[5], alpha * 0.85f);
            matrices.method_22909();
        } else if (archetype.contains("VOID_PHASE_STEP") || (archetype.contains("VOID") && archetype.contains("STEP")) || archetype.contains("PHASE_STEP")) {
            matrices.method_22903();
            // The silhouette size is fixed at 2.2 whatever the radius; only its phase follows age.
            SpellMeshRenderer.drawVoidPhaseSilhouette(matrices, additive, 2.2f,
                    age * 0.2f, palette[0], palette[1], palette[2], alpha * 0.9f);
            matrices.method_22909();
        } else if (archetype.contains("CORPSE_DETONATION") || archetype.contains("CORPSE")) {
            matrices.method_22903();
            matrices.method_22904(0, 0.3, 0);
            // Two layers: shrapnel following the current radius, and a skull sigil whose size
            // grows from 0.75 to 1.5 as progress goes from 0 to 1.
            SpellMeshRenderer.drawOsseousShrapnelBurst(matrices, additive, currentRadius,
                    progress, palette[0], palette[1], palette[2], alpha * 0.95f);
            SpellMeshRenderer.drawNecroticSkullSigil(matrices, additive, 0.75f * (1f + progress),
                    age * 0.2f, palette[0], palette[1], palette[2], alpha * 0.9f);
            matrices.method_22909();
        } else if (archetype.contains("WITHERING") || archetype.contains("ENFEEBLING")) {
            matrices.method_22903();
            // The phase advances more slowly here, at age * 0.15, than in most age-driven
            // overlays.
            SpellMeshRenderer.drawWitheringEntropyShockwave(matrices, additive, currentRadius,
                    age * 0.15f, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("SERAPHIC") || archetype.contains("HEAVEN")) {
            matrices.method_22903();
            // Driven by progress, so the wings open over the whole lifetime.
            SpellMeshRenderer.drawSeraphicWingBurst(matrices, additive, currentRadius,
                    progress, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("VERDANT") || archetype.contains("GROWTH") || archetype.contains("BLOOM")) {
            matrices.method_22903();
            // The spiral follows the full current radius and progress.
            SpellMeshRenderer.drawVerdantFlowerSpiral(matrices, additive, currentRadius,
                    progress, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("SOLAR_CHAKRAM") || archetype.contains("CHAKRAM")) {
            matrices.method_22903();
            matrices.method_22904(0, 0.3, 0);
            // The blades sit at 75% of the current radius, raised 0.3.
            SpellMeshRenderer.drawSolarChakramBlades(matrices, additive, currentRadius * 0.75f,
                    age * 0.15f, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("CRYSTAL_SPIRE") || archetype.contains("PRISMATIC_CRYSTAL")) {
            matrices.method_22903();
            // The 3.4 is fixed, while the spire's radius follows 80% of the current radius.
            SpellMeshRenderer.drawPrismaticCrystalSpire(matrices, additive, currentRadius * 0.8f,
                    3.4f, progress, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("SINGULARITY_RIFT") || (archetype.contains("VOID") && archetype.contains("RIFT"))) {
            matrices.method_22903();
            // Shares the 80% radius and the age * 0.15 phase with several earlier branches.
            SpellMeshRenderer.drawVoidSingularityRift(matrices, additive, currentRadius * 0.8f,
                    3.2f, age * 0.15f, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("STORM_CONDUIT") || archetype.contains("THUNDER_STORM")) {
            matrices.method_22903();
            // Here the fixed 3.0 comes before the radius-derived value, the reverse of the
            // argument order in neighbouring calls.
            SpellMeshRenderer.drawThunderStormBeacon(matrices, additive, 3.0f,
                    currentRadius * 0.6f, age * 0.2f, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("FROST_WALL") || archetype.contains("GLACIAL_FROST")) {
            matrices.method_22903();
            // The rampart is placed at 140% of the current radius, outside the discs.
            SpellMeshRenderer.drawGlacialFrostRampart(matrices, additive, currentRadius * 1.4f,
                    2.8f, 0.6f, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.toUpperCase().contains("CANINE") || archetype.toUpperCase().contains("POUNCE") ||
                   archetype.toUpperCase().contains("FANG") || archetype.toUpperCase().contains("JAWS") ||
                   archetype.toUpperCase().contains("CRAGJAW") || archetype.toUpperCase().contains("MAW") ||
                   archetype.toUpperCase().contains("LUNGE")) {
            // From the CANINE branch on, the archetype is upper-cased before each test, so these
            // matches ignore case. Keywords containing a space or hyphen, such as "MUD SLIDE",
            // will not match names that use underscores instead.
            matrices.method_22903();
            matrices.method_22904(0, 0.4, 0);
            // Raised 0.4, at 85% of the current radius.
            SpellMeshRenderer.drawBeastFangsBite(matrices, additive, currentRadius * 0.85f,
                    progress, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.toUpperCase().contains("UNDEAD") || archetype.toUpperCase().contains("CLEAVE") ||
                   archetype.toUpperCase().contains("SCYTHE") || archetype.toUpperCase().contains("REAPING") ||
                   archetype.toUpperCase().contains("SWEEP")) {
            matrices.method_22903();
            matrices.method_22904(0, 0.5, 0);
            // Raised 0.5, at 95% of the current radius.
            SpellMeshRenderer.drawReapingScytheArc(matrices, additive, currentRadius * 0.95f,
                    progress, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.toUpperCase().contains("SLIME") || archetype.toUpperCase().contains("BOUNCE") ||
                   archetype.toUpperCase().contains("SPLAT") || archetype.toUpperCase().contains("MUD SLIDE") ||
                   archetype.toUpperCase().contains("TRAMPOLINE") || archetype.toUpperCase().contains("SPLATTER") ||
                   archetype.toUpperCase().contains("CHRONOGEL") || archetype.toUpperCase().contains("GOO")) {
            matrices.method_22903();
            // No offset is applied; the splatter sits at 85% of the current radius.
            SpellMeshRenderer.drawSlimeImpactSplatter(matrices, additive, currentRadius * 0.85f,
                    progress, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.toUpperCase().contains("RAVAGER") || archetype.toUpperCase().contains("TRAMPLE") ||
                   archetype.toUpperCase().contains("JUGGERNAUT") || archetype.toUpperCase().contains("BULLDOZER") ||
                   archetype.toUpperCase().contains("FREIGHT TRAIN") || archetype.toUpperCase().contains("BATTERING RAM") ||
                   archetype.toUpperCase().contains("BREAKER CHARGE")) {
            matrices.method_22903();
            // At 110% of the current radius, the bulwark extends past the main disc.
            SpellMeshRenderer.drawJuggernautPlowBulwark(matrices, additive, currentRadius * 1.1f,
                    2.2f, progress, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.toUpperCase().contains("RAPTOR") || archetype.toUpperCase().contains("TALON") ||
                   archetype.toUpperCase().contains("SWOOP") || archetype.toUpperCase().contains("RAKE") ||
                   archetype.toUpperCase().contains("DIVE SLASH") || archetype.toUpperCase().contains("FROSTFEATHER") ||
                   archetype.toUpperCase().contains("PHASE-FEATHER") || archetype.toUpperCase().contains("WING SLICE") ||
                   archetype.toUpperCase().contains("AQUA-GLIDER")) {
            matrices.method_22903();
            matrices.method_22904(0, 0.6, 0);
            // Reuses the disengage arc, raised 0.6, and adds a razor crescent at 90% of the radius
            // with a fixed angle argument.
            SpellMeshRenderer.drawAcrobaticDisengageArc(matrices, additive, currentRadius,
                    progress, palette[0], palette[1], palette[2], alpha * 0.9f);
            SpellMeshRenderer.drawRazorWindCrescent(matrices, additive, currentRadius * 0.9f,
                    5.0265484f, 0.35f, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.toUpperCase().contains("PHASER") || archetype.toUpperCase().contains("BLINK") ||
                   archetype.toUpperCase().contains("WARP") || archetype.toUpperCase().contains("TRANSLOCATION") ||
                   archetype.toUpperCase().contains("RELOCATE") || archetype.toUpperCase().contains("SLIPSTREAM WARP")) {
            matrices.method_22903();
            // Reuses the phase-step silhouette and adds an accretion disc from 30% to 90% of the
            // radius, spinning faster at age * 25.
            SpellMeshRenderer.drawVoidPhaseSilhouette(matrices, additive, 2.2f,
                    age * 0.2f, palette[0], palette[1], palette[2], alpha * 0.9f);
            SpellMeshRenderer.drawAccretionDisc(matrices, additive, currentRadius * 0.3f,
                    currentRadius * 0.9f, 0f, 0f, age * 25f, 24, palette[0], palette[1], palette[2], alpha * 0.85f);
            matrices.method_22909();
        } else if (archetype.toUpperCase().contains("COLOSSUS") || archetype.toUpperCase().contains("FISSURE") ||
                   archetype.toUpperCase().contains("TREMOR") || archetype.toUpperCase().contains("QUAKE RUPTURE") ||
                   archetype.toUpperCase().contains("CATACOMB") || archetype.toUpperCase().contains("FAULT RIFT") ||
                   archetype.toUpperCase().contains("STASIS RIFT")) {
            matrices.method_22903();
            // At 150% of the current radius, these spikes reach past every other layer except the
            // aurora curtain.
            SpellMeshRenderer.drawSeismicFissureSpikes(matrices, additive, currentRadius * 1.5f,
                    2.6f, progress, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.toUpperCase().contains("ECHOLOCATOR") || archetype.toUpperCase().contains("ACOUSTIC") ||
                   archetype.toUpperCase().contains("RESONANCE") || archetype.toUpperCase().contains("ULTRASOUND") ||
                   archetype.toUpperCase().contains("SONAR") || archetype.toUpperCase().contains("CAVITATION") ||
                   archetype.toUpperCase().contains("SHRIEK") || archetype.toUpperCase().contains("SCREECH") ||
                   archetype.toUpperCase().contains("ECHO BEAM")) {
            matrices.method_22903();
            matrices.method_22904(0, 0.2, 0);
            // Reuses the warcry rings, but raised 0.2 instead of 0.15.
            SpellMeshRenderer.drawWarcryShockwaveRings(matrices, additive, currentRadius,
                    age * 0.2f, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.toUpperCase().contains("VOLATILE") || archetype.toUpperCase().contains("THERMOBARIC") ||
                   archetype.toUpperCase().contains("CONCUSSION") || archetype.toUpperCase().contains("OVERLOAD BURST") ||
                   archetype.toUpperCase().contains("PRESSURE GEYSER") || archetype.toUpperCase().contains("SHOCKWAVE BLAST") ||
                   archetype.toUpperCase().contains("BLIGHT DETONATION") || archetype.toUpperCase().contains("CHRONOSPHERE")) {
            matrices.method_22903();
            matrices.method_22904(0, 0.3, 0);
            // Reuses the solar corona with a 35% inner bound instead of 40% and a faster age * 0.2
            // phase.
            SpellMeshRenderer.drawSolarProminenceCorona(matrices, additive, currentRadius * 0.35f,
                    currentRadius * 0.95f, age * 0.2f, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else {
            // Default overlay for archetypes without a dedicated visual
            matrices.method_22903();
            // Reached by any archetype that matches none of the branches above, including the
            // default "PLAYER_NOVA".
            matrices.method_22904(0, 0.15, 0);
            // The runic ring turns with progress * 4. The crescent that follows uses the secondary
            // colour.
            SpellMeshRenderer.drawRunicGroundRing(matrices, additive, currentRadius * 0.9f,
                    0.25f, progress * 4f, 12, palette[0], palette[1], palette[2], alpha * 0.95f);
            SpellMeshRenderer.drawRazorWindCrescent(matrices, additive, currentRadius * 0.7f,
                    (float) Math.PI * 1.5f, 0.35f, palette[3], palette[4], palette[5], alpha * 0.85f);
            matrices.method_22909();
        }

        // Brief camera-facing flash during the first part of the nova
        if (progress < 0.3f) {
            // Rescales the first 30% of progress to 0..1; for example, progress 0.15 gives 0.5.
            float flashProg = progress / 0.3f;
            // Fades from 0.25 to 0 over the flash window.
            float flashAlpha = (1f - flashProg) * 0.25f;
            // Capped at 1.5 and shrinking to 70% by the window's end. For example, maxRadius 6
            // gives min(1.5, 2.7) = 1.5, then 1.275 at progress 0.15; maxRadius 2 gives 0.9.
            float flashRadius = Math.min(1.5f, maxRadius * 0.45f) * (1f - flashProg * 0.3f);
            // Drawn last and outside any method_22903/method_22909 pair, on top of all the other
            // layers in the shared additive buffer.
            SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(),
                    flashRadius, palette[0], palette[1], palette[2], flashAlpha, 18);
        }
    }
}
