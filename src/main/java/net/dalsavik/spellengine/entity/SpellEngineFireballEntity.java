/*
 * Fireball projectile that flies, detects hits and bursts. Each tick it advances its age, plays a
 * flight hum, tests for a hit along its path and moves itself by its velocity. On the server it is
 * removed after 140 ticks if nothing was hit. A hit runs explode. On the server, explode
 * broadcasts status 3, plays sounds, deals full damage to a directly hit living target and falloff
 * damage to others near the impact, then passes the blast to SpellWorldInteractions and removes
 * the entity. Clients draw the blast either from their own explode call or from status 3.
 */
package net.dalsavik.spellengine.entity;

import net.dalsavik.spellengine.sound.SpellSoundscapes;
import net.dalsavik.spellengine.visual.SpellVisualBridge;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

public class SpellEngineFireballEntity extends class_1676 implements ScalableSpellProjectile {
    /**
     * The scale is kept in tracked data keyed to this class rather than in a plain field, and it
     * is registered with a default of 1.0 in method_5693.
     */
    private static final class_2940<Float> PROJECTILE_SCALE = class_2945.method_12791(SpellEngineFireballEntity.class, class_2943.field_13320);
    /**
     * Tick counter that drives the despawn at 140, the one-time client visual at age 1 and the
     * hum. It is saved to NBT, so a reloaded fireball keeps its remaining life.
     */
    private int age = 0;
    private final int maxAge = 140;
    private float damage = 12.0F;
    private float blastRadius = 3.8F;
    /**
     * Set on the first explode call, so any later hit report returns at once without dealing
     * damage a second time.
     */
    private boolean exploded = false;

    public SpellEngineFireballEntity(class_1299<? extends SpellEngineFireballEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = false;
        this.method_5875(true);
    }

    /**
     * Spawns 0.8 blocks ahead of the owner's eye along the look vector and 0.1 lower. For example,
     * an eye at (0, 65.6, 0) looking along +x gives (0.8, 65.5, 0). Velocity is not set here.
     */
    public SpellEngineFireballEntity(class_1937 world, class_1309 owner, float damage, float blastRadius) {
        this(ModEntities.FIREBALL, world);
        this.method_7432(owner);
        this.damage = damage;
        this.blastRadius = blastRadius;
        net.minecraft.class_243 look = owner.method_5828(1.0F);
        net.minecraft.class_243 spawnPos = owner.method_33571().method_1019(look.method_1021(0.8D));
        this.method_5814(spawnPos.field_1352, spawnPos.field_1351 - 0.1D, spawnPos.field_1350);
        if (owner instanceof net.minecraft.class_3222 player) {
            // Any Throwable from the quest hooks, including a missing class, is swallowed so the
            // fireball still spawns. Each cast is reported under a namespaced id and a bare id.
            try {
                net.dalsavik.quests.api.QuestHooks.triggerSpellCast(player, "dalsavik_spell_engine:fireball");
                net.dalsavik.quests.api.QuestHooks.triggerSpellCast(player, "fireball");
            } catch (Throwable ignored) {}
        }
    }

    @Override
    protected void method_5693() {
        this.field_6011.method_12784(PROJECTILE_SCALE, 1.0F);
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
        this.age++;

        SpellSoundscapes.playFlightHum(this.method_37908(), this.method_19538(), "FIRE", this.age);

        // Runs on the client only once, when age first equals 1, and passes the same 140-tick life
        // that the server uses for despawn.
        if (this.method_37908().field_9236 && this.age == 1) {
            SpellVisualBridge.spawnFireball(this, 140);
        }

        // Hit test along the current path, with method_26958 as the entity filter. Any result
        // other than the no-hit type is passed to method_7488.
        net.minecraft.class_239 hitResult = net.minecraft.class_1675.method_49997(this, entity -> this.method_26958(entity));
        if (hitResult.method_17783() != net.minecraft.class_239.class_240.field_1333) {
            this.method_7488(hitResult);
        }

        this.method_5852();
        // Position is advanced by the full velocity by hand. The hit test above was computed from
        // the position before this move.
        net.minecraft.class_243 vel = this.method_18798();
        this.method_5814(this.method_23317() + vel.field_1352, this.method_23318() + vel.field_1351, this.method_23321() + vel.field_1350);

        // Expiry without a hit only removes the entity; no explosion or damage happens.
        if (!this.method_37908().field_9236 && this.age >= 140) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7488(net.minecraft.class_239 hitResult) {
        // The superclass handling runs first, then the explosion at the hit's position.
        super.method_7488(hitResult);
        this.explode(hitResult.method_17784(), hitResult);
    }

    private void explode(net.minecraft.class_243 impactPos, @Nullable net.minecraft.class_239 hitResult) {
        if (this.exploded) return;
        this.exploded = true;

        // Snaps to the impact point so that the status-3 visuals, which read the entity's
        // position, appear where the hit happened.
        this.method_5814(impactPos.field_1352, impactPos.field_1351, impactPos.field_1350);

        if (!this.method_37908().field_9236) {
            // Clients receive status 3 through method_5711 and spawn the shockwave.
            this.method_37908().method_8421(this, (byte) 3);
            SpellSoundscapes.playImpactSound(this.method_37908(), impactPos, "FIRE", "FIREBALL");

            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15248, 1.5F, 1.0F);
            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, net.minecraft.class_3417.field_15013, net.minecraft.class_3419.field_15248, 1.2F, 0.7F);

            // A direct target is set only when the hit was an entity that is living, alive and not
            // the owner. A block hit leaves it null, so the splash loop covers everyone.
            net.minecraft.class_1309 directTarget = (hitResult instanceof net.minecraft.class_3966 ehr && ehr.method_17782() instanceof net.minecraft.class_1309 living && living != this.method_24921() && living.method_5805()) ? living : null;
            if (directTarget != null) {
                directTarget.method_5643(this.method_48923().method_48815(this, this.method_24921()), this.damage);
                directTarget.method_5639(5);
            }

            net.minecraft.class_238 aoeBox = new net.minecraft.class_238(impactPos.field_1352 - this.blastRadius, impactPos.field_1351 - this.blastRadius, impactPos.field_1350 - this.blastRadius, impactPos.field_1352 + this.blastRadius, impactPos.field_1351 + this.blastRadius, impactPos.field_1350 + this.blastRadius);
            // The box is a cube of side 2 × blastRadius, so the loop still checks distance. The
            // owner and the direct target are filtered out so the direct target isn't damaged
            // twice.
            for (net.minecraft.class_1309 nearby : this.method_37908().method_8390(net.minecraft.class_1309.class, aoeBox, e -> e != this.method_24921() && e != directTarget && e.method_5805())) {
                // Distance is the smallest of the box centre, the feet position and the eye
                // position measured to the impact, so a tall entity struck near its head counts as
                // close.
                double dist = Math.min(nearby.method_5829().method_1005().method_1022(impactPos),
                        Math.min(nearby.method_19538().method_1022(impactPos),
                                nearby.method_33571().method_1022(impactPos)));
                
                // Also hit entities whose slightly grown bounding box contains the impact point.
                if (dist <= this.blastRadius || nearby.method_5829().method_1014(0.3).method_1006(impactPos)) {
                    // Falloff halves damage at the radius edge. With 12 damage and radius 3.8,
                    // dist 1.9 gives 12 × 0.75 = 9 and dist 3.8 gives 6. The 0.3 floor only
                    // applies beyond 1.4 × radius, which can happen only through the grown-box
                    // case.
                    float splashDmg = this.damage * (float)Math.max(0.3D, 1.0D - (dist / this.blastRadius * 0.5D));
                    nearby.method_5643(this.method_48923().method_48815(this, this.method_24921()), splashDmg);
                    // The value passed to method_5639 is 4 × (1 − dist/radius), truncated and
                    // never below 1. For example, dist 1.9 of 3.8 gives 2, and anything from three
                    // quarters of the radius outward gives 1.
                    nearby.method_5639((int)Math.max(1.0D, 4.0D * (1.0D - dist / this.blastRadius)));
                }
            }

            if (this.method_37908() instanceof class_3218 sw) {
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyFireInteraction(sw, impactPos, this.blastRadius);
            }

            // The entity is removed right after the server-side blast; the client branch below
            // only draws visuals.
            this.method_31472();
        } else {
            triggerImpactVisuals(impactPos);
        }
    }

    @Override
    public void method_5711(byte status) {
        // Status 3 is sent by the server on impact.
        if (status == 3) {
            // Uses the current position, which explode moved to the impact point before
            // broadcasting.
            triggerImpactVisuals(this.method_19538());
        } else {
            super.method_5711(status);
        }
    }

    private void triggerImpactVisuals(net.minecraft.class_243 impactPos) {
        SpellVisualBridge.spawnDetonationShockwave(impactPos, this.blastRadius, 18);
    }

    @Override
    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        return true;
    }

    @Override
    protected void method_5652(net.minecraft.class_2487 nbt) {
        nbt.method_10548("damage", this.damage);
        nbt.method_10548("blastRadius", this.blastRadius);
        nbt.method_10569("age", this.age);
        // Scale is read from tracked data, so the saved value matches what clients were given.
        nbt.method_10548("projectileScale", this.getProjectileScale());
    }

    @Override
    protected void method_5749(net.minecraft.class_2487 nbt) {
        // Each key is optional; a missing key keeps the default (12 damage, 3.8 radius, age 0,
        // scale 1.0).
        if (nbt.method_10545("damage")) this.damage = nbt.method_10583("damage");
        if (nbt.method_10545("blastRadius")) this.blastRadius = nbt.method_10583("blastRadius");
        if (nbt.method_10545("age")) this.age = nbt.method_10550("age");
        if (nbt.method_10545("projectileScale")) this.setProjectileScale(nbt.method_10583("projectileScale"));
    }
}
