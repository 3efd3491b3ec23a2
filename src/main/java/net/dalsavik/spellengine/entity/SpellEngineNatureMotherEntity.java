/*
 * Spell projectile that flies in a straight line, fires pairs of SpellEngineSporeThornEntity at
 * the closest living target every 14 ticks, and explodes on its first hit. Each method_5773 call
 * does these steps in order: it ages the projectile, plays the flight hum, runs the thorn volley
 * on the server, tests for a hit, moves by the current velocity, and on the server removes itself
 * at maxAge. A hit goes through method_7488 into explode. On the server, explode damages the
 * direct target and everything within blastRadius, calls SpellWorldInteractions, and sends status
 * 3 so clients run triggerImpactVisuals through method_5711. The archetype string sits in tracked
 * data so clients can pick the matching sound and visuals.
 */
package net.dalsavik.spellengine.entity;

import java.util.Comparator;
import java.util.List;

import net.dalsavik.spellengine.physics.SpellWorldInteractions;
import net.dalsavik.spellengine.sound.SpellSoundscapes;
import net.dalsavik.spellengine.visual.SpellVisualBridge;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;

public class SpellEngineNatureMotherEntity extends class_1676 {

    /**
     * Tracked archetype string. method_5693 seeds it with VERDANT_OVERGROWTH, and getArchetype and
     * setArchetype read and write it, with the setter turning null into that same default.
     */
    private static final class_2940<String> ARCHETYPE = class_2945.method_12791(SpellEngineNatureMotherEntity.class, class_2943.field_13326);

    /**
     * Counts method_5773 calls and is written to NBT, so a reloaded projectile resumes its
     * lifetime instead of restarting at zero.
     */
    private int age = 0;
    private final int maxAge = 160;
    private float damage = 14.0f;
    private float blastRadius = 4.5f;
    /**
     * Set by the first explode call so any later hit returns early and cannot apply damage twice;
     * it is not saved.
     */
    private boolean exploded = false;

    public SpellEngineNatureMotherEntity(class_1299<? extends SpellEngineNatureMotherEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = false;
        this.method_5875(true);
    }

    /**
     * Delegates with the VERDANT_OVERGROWTH archetype.
     */
    public SpellEngineNatureMotherEntity(class_1937 world, class_1309 owner, float damage, float blastRadius) {
        this(world, owner, damage, blastRadius, "VERDANT_OVERGROWTH");
    }

    /**
     * Stores the owner and stats, then places the projectile 0.8 blocks ahead of the owner's
     * method_33571 point along the method_5828 vector and 0.1 lower; no velocity is assigned here.
     */
    public SpellEngineNatureMotherEntity(class_1937 world, class_1309 owner, float damage, float blastRadius, String archetype) {
        this(ModEntities.NATURE_MOTHER, world);
        this.method_7432(owner);
        this.damage = damage;
        this.blastRadius = blastRadius;
        this.setArchetype(archetype != null ? archetype : "VERDANT_OVERGROWTH");

        class_243 look = owner.method_5828(1.0f);
        class_243 spawnPos = owner.method_33571().method_1019(look.method_1021(0.8));
        this.method_5814(spawnPos.field_1352, spawnPos.field_1351 - 0.1, spawnPos.field_1350);
    }

    @Override
    protected void method_5693() {
        this.field_6011.method_12784(ARCHETYPE, "VERDANT_OVERGROWTH");
    }

    public String getArchetype() {
        return this.field_6011.method_12789(ARCHETYPE);
    }

    public void setArchetype(String archetype) {
        this.field_6011.method_12778(ARCHETYPE, archetype != null ? archetype : "VERDANT_OVERGROWTH");
    }

    @Override
    public void method_5773() {
        super.method_5773();
        age++;

        // Soundscape hook during flight
        SpellSoundscapes.playFlightHum(this.method_37908(), this.method_19538(), this.getArchetype(), age);

        // Spawn client-side trail visuals
        if (this.method_37908().field_9236 && age == 1) {
            // Runs once on the client, at age 1, and passes maxAge so the trail is told the full
            // 160-tick lifetime.
            SpellVisualBridge.spawnNatureMother(this, maxAge, getArchetype());
        }

        // Launch spore thorns at the nearest enemy
        if (!this.method_37908().field_9236 && age % 14 == 0 && !"SEISMIC_STONE_JAVELIN".equals(this.getArchetype())) {
            // Search for nearby enemies within a box grown by 14 blocks
            class_238 searchBox = this.method_5829().method_1014(14.0);
            // Volleys need age to be a multiple of 14 on the server, so from age 0 a projectile
            // that lives all 160 ticks fires at ages 14 through 154, which is 11 volleys of two
            // thorns; the SEISMIC_STONE_JAVELIN archetype skips them entirely. The filter drops
            // the owner, entities failing method_5805, and entities passing method_7325.
            List<class_1309> enemies = this.method_37908().method_8390(class_1309.class, searchBox, e -> 
                e != this.method_24921() && e.method_5805() && !e.method_7325()
            );

            if (!enemies.isEmpty()) {
                // Sort to find the closest target
                enemies.sort(Comparator.comparingDouble(e -> e.method_5858(this)));
                // After sorting by method_5858 to this projectile in ascending order, index 0 is
                // the nearest candidate; the isEmpty check above guarantees it exists.
                class_1309 primeTarget = enemies.get(0);

                // Compute directional vector towards the target
                class_243 targetDir = primeTarget.method_33571().method_1020(this.method_19538()).method_1029();

                // Fan out 2 thorns with slight offsets
                for (int i = 0; i < 2; i++) {
                    // The two thorns get opposite offsets, +0.25 and -0.25 on both x and z, and
                    // the same +0.1 upward, so they fan symmetrically around the aim line.
                    float spread = (i == 0) ? 0.25f : -0.25f;
                    // Renormalizing after the offset keeps the speed at exactly 1.3. For example,
                    // aim (1,0,0) plus (0.25,0.1,0.25) normalizes to about (0.98,0.08,0.20), which
                    // scales to about (1.27,0.10,0.25).
                    class_243 sporeVel = targetDir.method_1031(spread, 0.1, spread).method_1029().method_1021(1.3);

                    // The thorn's owner is this projectile's owner only when that is a class_1309,
                    // and null otherwise; the thorn also receives the chosen target and starts at
                    // this projectile's position.
                    SpellEngineSporeThornEntity spore = new SpellEngineSporeThornEntity(
                        this.method_37908(), 
                        this.method_24921() instanceof class_1309 living ? living : null, 
                        primeTarget, 
                        this.method_19538(), 
                        sporeVel
                    );
                    this.method_37908().method_8649(spore);
                }

                // One sound per volley, and only when a target was found.
                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_14873, class_3419.field_15248, 1.2f, 1.6f);
            }
        }

        // The hit test runs on both sides and before the position update below; method_26958
        // decides which candidates can be hit.
        class_239 hitResult = class_1675.method_49997(this, (candidate) -> {
            return this.method_26958(candidate);
        });
        // A result of type field_1333 is ignored; any other type is handed to method_7488.
        if (hitResult.method_17783() != class_239.class_240.field_1333) {
            this.method_7488(hitResult);
        }

        // Position is advanced manually by the whole velocity after the hit test.
        this.method_5852();
        class_243 vel = this.method_18798();
        this.method_5814(this.method_23317() + vel.field_1352, this.method_23318() + vel.field_1351, this.method_23321() + vel.field_1350);

        // Expiry happens only on the server, once age reaches maxAge.
        if (!this.method_37908().field_9236 && age >= maxAge) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        // Uses the hit's method_17784 point as the impact position and passes the hit along so
        // explode can look for a direct target.
        explode(hitResult.method_17784(), hitResult);
    }

    private void explode(class_243 impactPos, @Nullable class_239 hitResult) {
        if (exploded) return;
        exploded = true;

        // Moves to the impact point on both sides, so the status-3 visuals, which read the current
        // position, appear where the hit landed.
        this.method_5814(impactPos.field_1352, impactPos.field_1351, impactPos.field_1350);

        if (!this.method_37908().field_9236) {
            // Send impact event to clients
            this.method_37908().method_8421(this, (byte)3);

            // Play impact sound
            SpellSoundscapes.playImpactSound(this.method_37908(), impactPos, "EARTH", this.getArchetype());

            // Impact sounds
            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350,
                    class_3417.field_15037, class_3419.field_15248, 1.8f, 0.8f);
            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350,
                    class_3417.field_26980, class_3419.field_15248, 1.5f, 1.2f);

            // Direct entity hits apply full damage + debuffs
            class_1309 directTarget = (hitResult instanceof class_3966 entityHit && entityHit.method_17782() instanceof class_1309 living && living != this.method_24921() && living.method_5805()) ? living : null;
            // A direct target exists only for a class_3966 hit on a class_1309 that is not the
            // owner and passes method_5805; it takes full damage plus the longer effects.
            if (directTarget != null) {
                directTarget.method_5643(this.method_48923().method_48815(this, this.method_24921()), damage);
                directTarget.method_6092(new class_1293(class_1294.field_5909, 100, 4)); // SLOWNESS V
                directTarget.method_6092(new class_1293(class_1294.field_5899, 120, 1)); // POISON II
            }

            // Splash damage around the impact point
            class_238 aoeBox = new class_238(
                    impactPos.field_1352 - blastRadius, impactPos.field_1351 - blastRadius, impactPos.field_1350 - blastRadius,
                    impactPos.field_1352 + blastRadius, impactPos.field_1351 + blastRadius, impactPos.field_1350 + blastRadius
            );

            // The splash query excludes the owner and the direct target, so the direct target is
            // not damaged a second time.
            List<class_1309> splashTargets = this.method_37908().method_8390(class_1309.class, aoeBox, e ->
                    e != this.method_24921() && e != directTarget && e.method_5805()
            );

            for (class_1309 nearby : splashTargets) {
                // Distance is the smallest of three measures from impactPos: to the method_5829
                // box's method_1005 point, to method_19538, and to method_33571.
                double dist = Math.min(nearby.method_5829().method_1005().method_1022(impactPos),
                                Math.min(nearby.method_19538().method_1022(impactPos), nearby.method_33571().method_1022(impactPos)));

                // The query box is a cube, so this drops corner entities beyond blastRadius. It
                // still keeps any entity whose box, grown by 0.3, contains the impact point, even
                // when all three distances exceed the radius.
                if (dist <= blastRadius || nearby.method_5829().method_1014(0.3).method_1006(impactPos)) {
                    // Damage falls linearly to 60% at the radius and has a 30% floor. With 14
                    // damage and radius 4.5, dist 2.25 gives factor 0.8 and 11.2 damage, and dist
                    // 4.5 gives 8.4. The floor only applies from 1.75 times the radius, which is
                    // reachable only through the grown-box branch.
                    float splashDmg = damage * (float) Math.max(0.3, 1.0 - (dist / blastRadius) * 0.4);
                    nearby.method_5643(this.method_48923().method_48815(this, this.method_24921()), splashDmg);
                    nearby.method_6092(new class_1293(class_1294.field_5909, 80, 4)); // SLOWNESS V
                    nearby.method_6092(new class_1293(class_1294.field_5899, 100, 1)); // POISON II
                }
            }

            // World interactions at the impact point
            if (this.method_37908() instanceof class_3218 serverWorld) {
                // Runs only when the world is a class_3218, and uses blastRadius as the affected
                // size.
                SpellWorldInteractions.applyNatureInteraction(serverWorld, impactPos, blastRadius);
            }

            // The projectile is removed on the server right after the blast.
            this.method_31472();
        } else {
            // On the client, the collision path draws the bloom directly at the impact point.
            triggerImpactVisuals(impactPos);
        }
    }

    @Override
    public void method_5711(byte status) {
        // Status 3 is the byte that explode sends from the server; every other status goes to the
        // superclass.
        if (status == 3) {
            triggerImpactVisuals(this.method_19538());
        } else {
            super.method_5711(status);
        }
    }

    private void triggerImpactVisuals(class_243 impactPos) {
        // The bloom is sized by blastRadius, so it matches the splash area.
        SpellVisualBridge.spawnNatureBloom(impactPos, blastRadius, 20);
    }

    @Override
    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        return true;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // Saves damage, radius, age and archetype; exploded is not written, and maxAge is a
        // constant.
        nbt.method_10548("damage", this.damage);
        nbt.method_10548("blastRadius", this.blastRadius);
        nbt.method_10569("age", this.age);
        nbt.method_10582("archetype", this.getArchetype());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // Each value is restored only when its key exists, so missing keys keep the field
        // defaults; the archetype goes through setArchetype, so a loaded value reaches tracked
        // data.
        if (nbt.method_10545("damage")) this.damage = nbt.method_10583("damage");
        if (nbt.method_10545("blastRadius")) this.blastRadius = nbt.method_10583("blastRadius");
        if (nbt.method_10545("age")) this.age = nbt.method_10550("age");
        if (nbt.method_10545("archetype")) this.setArchetype(nbt.method_10558("archetype"));
    }
}
