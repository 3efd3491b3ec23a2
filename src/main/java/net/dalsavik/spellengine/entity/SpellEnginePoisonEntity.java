/*
 * Spell projectile that flies straight, explodes on its first hit and applies poison-type effects.
 * Each method_5773 call ages it, plays a DEATH flight hum, tests for a hit, and moves it by its
 * velocity; on the server it is removed after 140 calls. A hit reaches explode through
 * method_7488. On the server, explode damages the direct target at full strength and nearby living
 * entities with a distance falloff, applies effects, sends status 3 and removes the projectile,
 * while clients draw sludge through triggerImpactVisuals. A tracked scale value, defaulting to
 * 1.0, is exposed through ScalableSpellProjectile and saved with the other state.
 */
package net.dalsavik.spellengine.entity;

import java.util.List;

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
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;

public class SpellEnginePoisonEntity extends class_1676 implements ScalableSpellProjectile {

    /**
     * Tracked float seeded to 1.0 in method_5693; within this class it is only read by
     * getProjectileScale and written by setProjectileScale and NBT loading.
     */
    private static final class_2940<Float> PROJECTILE_SCALE = class_2945.method_12791(SpellEnginePoisonEntity.class, class_2943.field_13320);

    /**
     * Incremented on every method_5773 call and saved, so the 140-call limit carries across
     * reloads.
     */
    private int age = 0;
    private final int maxAge = 140;
    private float damage = 11.0f;
    private float blastRadius = 4.0f;
    /**
     * Set by the first explode call so later hits return early.
     */
    private boolean exploded = false;

    public SpellEnginePoisonEntity(class_1299<? extends SpellEnginePoisonEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = false;
        this.method_5875(true);
    }

    /**
     * Places the projectile 0.8 blocks ahead of the owner's method_33571 point along the
     * method_5828 vector and 0.1 lower; no velocity is set here.
     */
    public SpellEnginePoisonEntity(class_1937 world, class_1309 owner, float damage, float blastRadius) {
        this(ModEntities.POISON_PROJECTILE, world);
        this.method_7432(owner);
        this.damage = damage;
        this.blastRadius = blastRadius;

        class_243 look = owner.method_5828(1.0f);
        class_243 spawnPos = owner.method_33571().method_1019(look.method_1021(0.8));
        this.method_5814(spawnPos.field_1352, spawnPos.field_1351 - 0.1, spawnPos.field_1350);
    }

    @Override
    protected void method_5693() {
        this.field_6011.method_12784(PROJECTILE_SCALE, 1.0f);
    }

    @Override
    public float getProjectileScale() {
        return this.field_6011.method_12789(PROJECTILE_SCALE);
    }

    @Override
    public void setProjectileScale(float scale) {
        this.field_6011.method_12778(PROJECTILE_SCALE, scale);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        age++;

        // Soundscape hook during flight
        SpellSoundscapes.playFlightHum(this.method_37908(), this.method_19538(), "DEATH", age);

        // Spawn client-side trail of poison orb
        if (this.method_37908().field_9236 && age == 1) {
            // Client-only and only at age 1, so the orb trail is spawned once and told the
            // 140-tick lifetime.
            SpellVisualBridge.spawnPoisonOrb(this, maxAge);
        }

        // The hit test runs on both sides, before the manual move below.
        class_239 hitResult = class_1675.method_49997(this, (candidate) -> {
            return this.method_26958(candidate);
        });
        if (hitResult.method_17783() != class_239.class_240.field_1333) {
            this.method_7488(hitResult);
        }

        // Position advances by the whole velocity on each call, after the hit test.
        this.method_5852();
        class_243 vel = this.method_18798();
        this.method_5814(this.method_23317() + vel.field_1352, this.method_23318() + vel.field_1351, this.method_23321() + vel.field_1350);

        if (!this.method_37908().field_9236 && age >= maxAge) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        // Passes the hit point and the hit itself so explode can pick a direct target.
        explode(hitResult.method_17784(), hitResult);
    }

    private void explode(class_243 impactPos, @Nullable class_239 hitResult) {
        if (exploded) return;
        exploded = true;

        // Moves to the impact point first, so the status-3 visuals, which read the current
        // position, appear there.
        this.method_5814(impactPos.field_1352, impactPos.field_1351, impactPos.field_1350);

        if (!this.method_37908().field_9236) {
            // method_5711 matches status 3 on the receiving side and draws the sludge.
            this.method_37908().method_8421(this, (byte)3);

            // Play impact sound
            SpellSoundscapes.playImpactSound(this.method_37908(), impactPos, "DEATH", "POISON");

            // Impact sounds
            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350,
                    class_3417.field_15194, class_3419.field_15248, 1.8f, 0.6f);
            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350,
                    class_3417.field_14737, class_3419.field_15248, 1.4f, 1.2f);

            // Only a class_3966 hit on a class_1309 that is not the owner and passes method_5805
            // counts; any other hit leaves this null, so only splash damage applies.
            class_1309 directTarget = (hitResult instanceof class_3966 entityHit && entityHit.method_17782() instanceof class_1309 living && living != this.method_24921() && living.method_5805()) ? living : null;
            if (directTarget != null) {
                // Full damage, with longer effect durations: splash targets get 20 ticks less of
                // each effect.
                directTarget.method_5643(this.method_48923().method_48815(this, this.method_24921()), damage);
                directTarget.method_6092(new class_1293(class_1294.field_5899, 140, 2)); // POISON III
                directTarget.method_6092(new class_1293(class_1294.field_5920, 100, 1)); // WITHER II
                directTarget.method_6092(new class_1293(class_1294.field_5916, 160, 0)); // NAUSEA I
            }

            class_238 aoeBox = new class_238(
                    impactPos.field_1352 - blastRadius, impactPos.field_1351 - blastRadius, impactPos.field_1350 - blastRadius,
                    impactPos.field_1352 + blastRadius, impactPos.field_1351 + blastRadius, impactPos.field_1350 + blastRadius
            );

            // The owner and the direct target are excluded, so the direct target takes no splash
            // damage on top of its hit.
            List<class_1309> splashTargets = this.method_37908().method_8390(class_1309.class, aoeBox, e ->
                    e != this.method_24921() && e != directTarget && e.method_5805()
            );

            for (class_1309 nearby : splashTargets) {
                // The nearest of three reference points on each entity drives the falloff.
                double dist = Math.min(nearby.method_5829().method_1005().method_1022(impactPos),
                                Math.min(nearby.method_19538().method_1022(impactPos), nearby.method_33571().method_1022(impactPos)));

                // Drops cube-corner entities beyond blastRadius, but keeps any whose box, grown by
                // 0.3, contains the impact point.
                if (dist <= blastRadius || nearby.method_5829().method_1014(0.3).method_1006(impactPos)) {
                    // With the default 11 damage and radius 4, dist 2 gives 11 × 0.8 = 8.8 and
                    // dist 4 gives 6.6; the 0.3 floor only takes over from dist 7.
                    float splashDmg = damage * (float) Math.max(0.3, 1.0 - (dist / blastRadius) * 0.4);
                    nearby.method_5643(this.method_48923().method_48815(this, this.method_24921()), splashDmg);
                    nearby.method_6092(new class_1293(class_1294.field_5899, 120, 2)); // POISON III
                    nearby.method_6092(new class_1293(class_1294.field_5920, 80, 1)); // WITHER II
                    nearby.method_6092(new class_1293(class_1294.field_5916, 140, 0)); // NAUSEA I
                }
            }
            // The projectile is removed on the server right after the blast.
            this.method_31472();
        } else {
            // On the client, the collision path draws the sludge at the exact impact point.
            triggerImpactVisuals(impactPos);
        }
    }

    @Override
    public void method_5711(byte status) {
        // Handles the status byte that explode sends; everything else is left to the superclass.
        if (status == 3) {
            triggerImpactVisuals(this.method_19538());
        } else {
            super.method_5711(status);
        }
    }

    private void triggerImpactVisuals(class_243 impactPos) {
        // The sludge area follows blastRadius, so it matches the splash query.
        SpellVisualBridge.spawnPoisonSludge(impactPos, blastRadius, 20);
    }

    @Override
    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        return true;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // Scale is saved alongside damage, radius and age; exploded is not.
        nbt.method_10548("damage", this.damage);
        nbt.method_10548("blastRadius", this.blastRadius);
        nbt.method_10569("age", this.age);
        nbt.method_10548("projectileScale", this.getProjectileScale());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // Each value is restored only when its key exists, otherwise the defaults stay; scale goes
        // through the setter so tracked data is updated.
        if (nbt.method_10545("damage")) this.damage = nbt.method_10583("damage");
        if (nbt.method_10545("blastRadius")) this.blastRadius = nbt.method_10583("blastRadius");
        if (nbt.method_10545("age")) this.age = nbt.method_10550("age");
        if (nbt.method_10545("projectileScale")) this.setProjectileScale(nbt.method_10583("projectileScale"));
    }
}
