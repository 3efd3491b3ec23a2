/*
 * Frost projectile that flies, detects hits and bursts the same way as the fireball, but also
 * carries an archetype string. The archetype is kept in tracked data, with GLACIAL_COMET used in
 * place of null, and it selects the flight hum, the client comet visual and the impact sound
 * variant. On a hit, the server deals full damage plus a 120-long field_5909 effect and
 * method_32317(180) to a direct living target. Others near the impact get falloff damage plus a
 * 100-long effect and method_32317(140), then the ice world interaction runs and the entity is
 * removed. Damage, radius, age, archetype and scale round-trip through NBT.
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

public class SpellEngineIceEntity extends class_1676 implements ScalableSpellProjectile {
    /**
     * The archetype lives in tracked data so client-side visuals and sounds read the same value
     * the server set; its default is registered in method_5693.
     */
    private static final class_2940<String> ARCHETYPE =
        class_2945.method_12791(SpellEngineIceEntity.class, class_2943.field_13326);

    private static final class_2940<Float> PROJECTILE_SCALE =
            class_2945.method_12791(SpellEngineIceEntity.class, class_2943.field_13320);

    /**
     * Counts ticks for the 140-tick despawn and the one-time client visual. It is saved, so a
     * reload continues the same lifetime.
     */
    private int age = 0;
    private final int maxAge = 140;
    private float damage = 10.0F;
    private float blastRadius = 3.6F;
    /**
     * Guards explode so a repeated hit report can't deal damage or effects twice.
     */
    private boolean exploded = false;

    public SpellEngineIceEntity(class_1299<? extends SpellEngineIceEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = false;
        this.method_5875(true);
    }

    public SpellEngineIceEntity(class_1937 world, class_1309 owner, float damage, float blastRadius) {
        // Delegates with GLACIAL_COMET as the archetype.
        this(world, owner, damage, blastRadius, "GLACIAL_COMET");
    }

    public SpellEngineIceEntity(class_1937 world, class_1309 owner, float damage, float blastRadius, String archetype) {
        this(ModEntities.ICE_PROJECTILE, world);
        this.method_7432(owner);
        this.damage = damage;
        this.blastRadius = blastRadius;
        // A null archetype becomes GLACIAL_COMET here, and setArchetype applies the same fallback
        // again.
        this.setArchetype(archetype != null ? archetype : "GLACIAL_COMET");
        net.minecraft.class_243 look = owner.method_5828(1.0F);
        // Spawns 0.8 blocks along the owner's look from the eye and 0.1 lower, for example eye (0,
        // 65.6, 0) facing +x gives (0.8, 65.5, 0).
        net.minecraft.class_243 spawnPos = owner.method_33571().method_1019(look.method_1021(0.8D));
        this.method_5814(spawnPos.field_1352, spawnPos.field_1351 - 0.1D, spawnPos.field_1350);
        if (owner instanceof net.minecraft.class_3222 player) {
            // Quest reporting failures of any kind are swallowed so the cast still goes ahead. The
            // cast is sent under both a namespaced id and a bare id.
            try {
                net.dalsavik.quests.api.QuestHooks.triggerSpellCast(player, "dalsavik_spell_engine:ice_projectile");
                net.dalsavik.quests.api.QuestHooks.triggerSpellCast(player, "ice_projectile");
            } catch (Throwable ignored) {}
        }
    }

    @Override
    protected void method_5693() {
        // Both tracked values get their defaults here; the constructors and NBT loading then
        // overwrite them.
        this.field_6011.method_12784(ARCHETYPE, "GLACIAL_COMET");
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

    public String getArchetype() {
        return this.field_6011.method_12789(ARCHETYPE);
    }

    public void setArchetype(String archetype) {
        // Null is replaced by GLACIAL_COMET, so values stored through this setter are never null.
        this.field_6011.method_12778(ARCHETYPE, archetype != null ? archetype : "GLACIAL_COMET");
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.age++;

        // The hum is chosen by archetype, where the fireball passes a fixed FIRE key.
        SpellSoundscapes.playFlightHum(this.method_37908(), this.method_19538(), this.getArchetype(), this.age);

        if (this.method_37908().field_9236 && this.age == 1) {
            // Client-only, fired once at age 1, and passes the current archetype so the comet
            // visual matches it.
            SpellVisualBridge.spawnIceComet(this, 140, this.getArchetype());
        }

        // Hit test along the current path, filtered by method_26958. Any result other than the
        // no-hit type triggers method_7488.
        net.minecraft.class_239 hitResult = net.minecraft.class_1675.method_49997(this, entity -> this.method_26958(entity));
        if (hitResult.method_17783() != net.minecraft.class_239.class_240.field_1333) {
            this.method_7488(hitResult);
        }

        this.method_5852();
        net.minecraft.class_243 vel = this.method_18798();
        this.method_5814(this.method_23317() + vel.field_1352, this.method_23318() + vel.field_1351, this.method_23321() + vel.field_1350);

        // Reaching 140 ticks on the server removes the projectile without any burst.
        if (!this.method_37908().field_9236 && this.age >= 140) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7488(net.minecraft.class_239 hitResult) {
        super.method_7488(hitResult);
        // The superclass handling runs first, then the burst at the hit position.
        this.explode(hitResult.method_17784(), hitResult);
    }

    private void explode(net.minecraft.class_243 impactPos, @Nullable net.minecraft.class_239 hitResult) {
        if (this.exploded) return;
        this.exploded = true;

        // Moves to the impact point so the status-3 shatter, drawn at the entity's position, lines
        // up with the hit.
        this.method_5814(impactPos.field_1352, impactPos.field_1351, impactPos.field_1350);

        if (!this.method_37908().field_9236) {
            this.method_37908().method_8421(this, (byte) 3);
            // The impact sound uses FROST as the element and the archetype as the variant.
            SpellSoundscapes.playImpactSound(this.method_37908(), impactPos, "FROST", this.getArchetype());

            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, net.minecraft.class_3417.field_15081, net.minecraft.class_3419.field_15248, 1.8F, 0.85F);
            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, net.minecraft.class_3417.field_26979, net.minecraft.class_3419.field_15248, 1.6F, 1.2F);

            // Set only for an entity hit on a living, alive entity other than the owner; otherwise
            // null, so every nearby entity goes through the splash loop.
            net.minecraft.class_1309 directTarget = (hitResult instanceof net.minecraft.class_3966 ehr && ehr.method_17782() instanceof net.minecraft.class_1309 living && living != this.method_24921() && living.method_5805()) ? living : null;
            if (directTarget != null) {
                directTarget.method_5643(this.method_48923().method_48815(this, this.method_24921()), this.damage);
                // A direct hit applies field_5909 with duration 120 and amplifier 2, then
                // method_32317 with 180.
                directTarget.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 120, 2));
                directTarget.method_32317(180);
            }

            net.minecraft.class_238 aoeBox = new net.minecraft.class_238(impactPos.field_1352 - this.blastRadius, impactPos.field_1351 - this.blastRadius, impactPos.field_1350 - this.blastRadius, impactPos.field_1352 + this.blastRadius, impactPos.field_1351 + this.blastRadius, impactPos.field_1350 + this.blastRadius);
            // Cube of side 2 × blastRadius around the impact. The owner and the direct target are
            // excluded so nobody is hit twice.
            for (net.minecraft.class_1309 nearby : this.method_37908().method_8390(net.minecraft.class_1309.class, aoeBox, e -> e != this.method_24921() && e != directTarget && e.method_5805())) {
                // Takes the smallest distance from box centre, feet or eye to the impact.
                double dist = Math.min(nearby.method_5829().method_1005().method_1022(impactPos),
                        Math.min(nearby.method_19538().method_1022(impactPos),
                                nearby.method_33571().method_1022(impactPos)));

                // Also hit entities whose slightly grown bounding box contains the impact point.
                if (dist <= this.blastRadius || nearby.method_5829().method_1014(0.3).method_1006(impactPos)) {
                    // Falloff is gentler than the fireball's. With 10 damage and radius 3.6, dist
                    // 1.8 gives 10 × 0.8 = 8 and dist 3.6 gives 6. The 0.3 floor is reached only
                    // beyond 1.75 × radius.
                    float splashDmg = this.damage * (float)Math.max(0.3D, 1.0D - (dist / this.blastRadius * 0.4D));
                    nearby.method_5643(this.method_48923().method_48815(this, this.method_24921()), splashDmg);
                    // Splash targets get a shorter duration (100 against 120) and a smaller
                    // method_32317 value (140 against 180) than the direct target, with the same
                    // amplifier.
                    nearby.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 100, 2));
                    nearby.method_32317(140);
                }
            }

            if (this.method_37908() instanceof class_3218 sw) {
                // The ice world interaction runs only when the world is a class_3218, and it uses
                // the same radius as the damage.
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyIceInteraction(sw, impactPos, this.blastRadius);
            }

            this.method_31472();
        } else {
            triggerImpactVisuals(impactPos);
        }
    }

    @Override
    public void method_5711(byte status) {
        // Status 3 is sent by the server on impact.
        if (status == 3) {
            // Draws at the current position, which explode set to the impact point before sending
            // the status.
            triggerImpactVisuals(this.method_19538());
        } else {
            super.method_5711(status);
        }
    }

    private void triggerImpactVisuals(net.minecraft.class_243 impactPos) {
        SpellVisualBridge.spawnIceShatter(impactPos, this.blastRadius, 18);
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
        // The key is the lowercase archetype here; the mine uses Archetype.
        nbt.method_10582("archetype", this.getArchetype());
        nbt.method_10548("projectileScale", this.getProjectileScale());
    }

    @Override
    protected void method_5749(net.minecraft.class_2487 nbt) {
        if (nbt.method_10545("damage")) this.damage = nbt.method_10583("damage");
        if (nbt.method_10545("blastRadius")) this.blastRadius = nbt.method_10583("blastRadius");
        if (nbt.method_10545("age")) this.age = nbt.method_10550("age");
        // The loaded archetype goes through setArchetype, so the null fallback still applies.
        if (nbt.method_10545("archetype")) this.setArchetype(nbt.method_10558("archetype"));
        if (nbt.method_10545("projectileScale")) this.setProjectileScale(nbt.method_10583("projectileScale"));
    }
}
