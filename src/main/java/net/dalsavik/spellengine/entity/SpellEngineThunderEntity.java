/*
 * Implements a flying spell entity that carries a damage value, a blast radius, and a synced
 * archetype string and scale. Constructing it with an owner places it just ahead of the owner
 * along the owner's look vector and reports a spell cast for player owners. Each method_5773 call
 * advances age, plays the flight hum, checks for a hit, moves the entity by its velocity, and
 * removes it once age reaches maxAge. A hit flows through method_7488 into explode. On the side
 * where field_9236 is false, explode damages and pushes living entities, runs world interactions
 * and removes the entity, while status 3 replays the impact visuals on clients.
 */
package net.dalsavik.spellengine.entity;

import net.dalsavik.quests.api.QuestHooks;
import net.dalsavik.spellengine.physics.SpellWorldInteractions;
import net.dalsavik.spellengine.sound.SpellSoundscapes;
import net.dalsavik.spellengine.visual.SpellVisualBridge;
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
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;

public class SpellEngineThunderEntity extends class_1676 implements ScalableSpellProjectile {
    /**
     * Both keys are registered against this class and get their defaults in method_5693. Every
     * getter and setter goes through the tracker, so the tracker holds what is read back and what
     * method_5652 saves.
     */
    private static final class_2940<String> ARCHETYPE = class_2945.method_12791(SpellEngineThunderEntity.class, class_2943.field_13326);
    private static final class_2940<Float> PROJECTILE_SCALE = class_2945.method_12791(SpellEngineThunderEntity.class, class_2943.field_13320);

    private int age = 0;
    /**
     * maxAge is fixed at 120 and is never written to nbt, unlike age.
     */
    private final int maxAge = 120;
    private float damage = 18.0F;
    private float blastRadius = 4.2F;
    /**
     * Set before any effect runs, so a second explode call returns at once. This flag is not
     * saved.
     */
    private boolean exploded = false;

    public SpellEngineThunderEntity(class_1299<? extends SpellEngineThunderEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = false;
        this.method_5875(true);
    }

    public SpellEngineThunderEntity(class_1937 world, class_1309 owner, float damage, float blastRadius) {
        this(world, owner, damage, blastRadius, "BALL_LIGHTNING_ORBITER");
    }

    public SpellEngineThunderEntity(class_1937 world, class_1309 owner, float damage, float blastRadius, String archetype) {
        this(ModEntities.THUNDER_PROJECTILE, world);
        this.method_7432(owner);
        this.damage = damage;
        this.blastRadius = blastRadius;
        // A null archetype falls back to the same default string that method_5693 registers.
        this.setArchetype(archetype != null ? archetype : "BALL_LIGHTNING_ORBITER");
        // The spawn point is the point from method_33571, moved 0.8 along the look vector and then
        // lowered by 0.1. For example, (0, 64, 0) with look (0, 0, 1) places the entity at (0,
        // 63.9, 0.8).
        class_243 look = owner.method_5828(1.0F);
        class_243 spawnPos = owner.method_33571().method_1019(look.method_1021(0.8));
        this.method_5814(spawnPos.field_1352, spawnPos.field_1351 - 0.1, spawnPos.field_1350);
        // Two hooks fire, one with the namespaced id and one with the bare id. Any Throwable from
        // them is swallowed so quest code can never abort construction.
        if (owner instanceof class_3222 player) {
            try {
                QuestHooks.triggerSpellCast(player, "dalsavik_spell_engine:thunder_projectile");
                QuestHooks.triggerSpellCast(player, "thunder_projectile");
            } catch (Throwable ignored) {}
        }
    }

    protected void method_5693() {
        this.field_6011.method_12784(ARCHETYPE, "BALL_LIGHTNING_ORBITER");
        this.field_6011.method_12784(PROJECTILE_SCALE, 1.0F);
    }

    @Override
    public float getProjectileScale() {
        return (Float)this.field_6011.method_12789(PROJECTILE_SCALE);
    }

    @Override
    public void setProjectileScale(float scale) {
        this.field_6011.method_12778(PROJECTILE_SCALE, scale);
    }

    public String getArchetype() {
        return (String)this.field_6011.method_12789(ARCHETYPE);
    }

    public void setArchetype(String archetype) {
        this.field_6011.method_12778(ARCHETYPE, archetype != null ? archetype : "BALL_LIGHTNING_ORBITER");
    }

    @Override
    public void method_5773() {
        super.method_5773();
        ++this.age;
        SpellSoundscapes.playFlightHum(this.method_37908(), this.method_19538(), this.getArchetype(), this.age);
        // age is incremented before this test, so the arc spawns only on the first call. An entity
        // whose saved age is restored above 1 never spawns it.
        if (this.method_37908().field_9236 && this.age == 1) {
            SpellVisualBridge.spawnThunderArc(this, this.maxAge, this.getArchetype());
        }
        // Candidate entities are filtered through method_26958 before a hit result is produced.
        class_239 hitResult = class_1675.method_49997(
            this,
            (entity) -> this.method_26958(entity)
        );
        // Any result type other than field_1333 counts as a hit. The hit is checked before this
        // call's move.
        if (hitResult.method_17783() != class_239.class_240.field_1333) {
            this.method_7488(hitResult);
        }
        // Position is advanced by hand, adding the whole velocity vector to the current
        // coordinates once per call.
        this.method_5852();
        class_243 vel = this.method_18798();
        this.method_5814(this.method_23317() + vel.field_1352, this.method_23318() + vel.field_1351, this.method_23321() + vel.field_1350);
        // Removal by age only happens where field_9236 is false.
        if (!this.method_37908().field_9236 && this.age >= this.maxAge) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // The base handling runs first, then explode at the point where the hit landed.
        super.method_7488(hitResult);
        this.explode(hitResult.method_17784(), hitResult);
    }

    private void explode(class_243 impactPos, @Nullable class_239 hitResult) {
        if (this.exploded) return;
        this.exploded = true;
        // Moving onto the impact point before sending status 3 matters, because method_5711 draws
        // the visuals at method_19538. Without this move they would appear wherever the entity
        // was.
        this.method_5814(impactPos.field_1352, impactPos.field_1351, impactPos.field_1350);
        if (!this.method_37908().field_9236) {
            // Status 3 tells clients to play the impact visuals
            this.method_37908().method_8421(this, (byte)3);
            SpellSoundscapes.playImpactSound(this.method_37908(), impactPos, "LIGHTNING", this.getArchetype());
            this.method_37908().method_43128(
                null,
                (double)impactPos.field_1352,
                (double)impactPos.field_1351,
                (double)impactPos.field_1350,
                class_3417.field_14865,
                class_3419.field_15248,
                2.0F, 1.2F
            );
            this.method_37908().method_43128(
                null,
                (double)impactPos.field_1352,
                (double)impactPos.field_1351,
                (double)impactPos.field_1350,
                class_3417.field_14956,
                class_3419.field_15248,
                1.8F, 1.4F
            );
            // A direct target exists only for a class_3966 result whose entity is a living
            // class_1309 other than the owner; every other case yields null.
            class_1309 directTarget = hitResult instanceof class_3966 entityHit
                && entityHit.method_17782() instanceof class_1309 living
                && living != this.method_24921()
                && living.method_5805() ? living : null;
            if (directTarget != null) {
                // The direct target takes the full damage value. It is then pushed 0.5
                // horizontally away from the impact point, with a fixed 0.3 vertical component.
                directTarget.method_5643(
                    this.method_48923().method_48815(this, this.method_24921()),
                    this.damage
                );
                class_243 push = directTarget.method_19538()
                    .method_1020(impactPos).method_1029().method_1021(0.5);
                directTarget.method_5762(push.field_1352, 0.3, push.field_1350);
                directTarget.field_6037 = true;
            }
            // The box is a cube of side twice blastRadius, centred on the impact. With the default
            // 4.2 radius it spans 8.4 on each axis.
            class_238 aoeBox = new class_238(
                impactPos.field_1352 - (double)this.blastRadius,
                impactPos.field_1351 - (double)this.blastRadius,
                impactPos.field_1350 - (double)this.blastRadius,
                impactPos.field_1352 + (double)this.blastRadius,
                impactPos.field_1351 + (double)this.blastRadius,
                impactPos.field_1350 + (double)this.blastRadius
            );
            // The owner and the direct target are excluded, so the direct target never takes
            // splash damage on top of its full hit.
            for (class_1309 nearby : this.method_37908().method_8390(
                    class_1309.class, aoeBox,
                    entity -> entity != this.method_24921()
                        && entity != directTarget
                        && entity.method_5805()
                )) {
                // Closest of box center, feet and eyes to the impact point
                double dist = Math.min(
                    nearby.method_5829().method_1005().method_1022(impactPos),
                    Math.min(
                        nearby.method_19538().method_1022(impactPos),
                        nearby.method_33571().method_1022(impactPos)
                    )
                );
                // Inside-the-box entities qualify if their closest reference point is within the
                // radius, or if the impact point lies inside their box padded by 0.3. The second
                // test catches large bodies whose three points are all far away.
                if (dist <= (double)this.blastRadius || nearby.method_5829().method_1014(0.3).method_1006(impactPos)) {
                    // The factor falls linearly from 1.0 at the impact to 0.6 at the radius, with
                    // a floor of 0.3 reached only beyond 1.75 radii. Example: damage 18, radius
                    // 4.2, dist 2.1 gives 1 - 0.5 × 0.4 = 0.8, so 14.4 damage.
                    float splashDmg = this.damage * (float)Math.max(0.3, 1.0 - (dist / (double)this.blastRadius) * 0.4);
                    nearby.method_5643(
                        this.method_48923().method_48815(this, this.method_24921()),
                        splashDmg
                    );
                    // The splash push is weaker than the direct one: 0.4 horizontally and 0.25
                    // vertically.
                    class_243 push = nearby.method_19538().method_1020(impactPos).method_1029().method_1021(0.4);
                    nearby.method_5762(push.field_1352, 0.25, push.field_1350);
                    nearby.field_6037 = true;
                }
            }
            // World interactions need a class_3218, so they are skipped for any other world type.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                SpellWorldInteractions.applyThunderInteraction(
                    serverWorld, impactPos, this.blastRadius, this.method_24921()
                );
            }
            this.method_31472();
        } else {
            // On the field_9236 side the visuals play immediately instead of waiting for status 3.
            this.triggerImpactVisuals(impactPos);
        }
    }

    @Override
    public void method_5711(byte status) {
        // Status 3 uses the current position, which explode has already set to the impact point.
        // Every other status goes to the superclass.
        if (status == 3) {
            this.triggerImpactVisuals(this.method_19538());
        } else {
            super.method_5711(status);
        }
    }

    private void triggerImpactVisuals(class_243 impactPos) {
        SpellVisualBridge.spawnThunderclap(impactPos, this.blastRadius, 18);
    }

    /**
     * Returns true for every camera position.
     */
    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        return true;
    }

    /**
     * exploded and maxAge are not saved. The archetype and scale are saved from their tracked
     * values.
     */
    protected void method_5652(class_2487 nbt) {
        nbt.method_10548("damage", this.damage);
        nbt.method_10548("blastRadius", this.blastRadius);
        nbt.method_10569("age", this.age);
        nbt.method_10582("archetype", this.getArchetype());
        nbt.method_10548("projectileScale", this.getProjectileScale());
    }

    /**
     * Each key is optional, and a missing key keeps the current value. The archetype passes
     * through setArchetype, so a null still becomes the default.
     */
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10545("damage")) this.damage = nbt.method_10583("damage");
        if (nbt.method_10545("blastRadius")) this.blastRadius = nbt.method_10583("blastRadius");
        if (nbt.method_10545("age")) this.age = nbt.method_10550("age");
        if (nbt.method_10545("archetype")) this.setArchetype(nbt.method_10558("archetype"));
        if (nbt.method_10545("projectileScale")) this.setProjectileScale(nbt.method_10583("projectileScale"));
    }
}
