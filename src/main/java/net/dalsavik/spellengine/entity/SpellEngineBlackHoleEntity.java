/*
 * Server-simulated projectile that drifts on its own velocity for up to maxAge ticks, pulling
 * nearby living entities toward it, and detonates on a hit or when that age is reached.
 * method_5773 drives everything: it spawns the client visual on the first client tick, plays a
 * flight sound, applies the pull on the server, checks for collisions and moves the entity.
 * explode is guarded by exploded so a hit and the age limit cannot both run it; on the server it
 * damages and pushes entities around the impact, applies archetype world effects, sends status
 * byte 3 and removes the entity. method_5711 turns byte 3 into the client detonation visual. The
 * archetype lives in synced tracked data and in NBT.
 */
package net.dalsavik.spellengine.entity;

import java.util.List;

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

public class SpellEngineBlackHoleEntity extends class_1676 {

    /**
     * Synced string registered for this class with its default in method_5693, so client visuals
     * read the server's archetype.
     */
    private static final class_2940<String> ARCHETYPE =
            class_2945.method_12791(SpellEngineBlackHoleEntity.class, class_2943.field_13326);

    // 7s at 20tps.
    private int age = 0;
    private final int maxAge = 140;

    private float damage = 22.0f;
    private float blastRadius = 5.5f;
    /**
     * Half-size of the cube searched for the pull each tick; no setter or NBT key changes it.
     */
    private float gravityRadius = 9.0f;

    /**
     * Set on the first explode call; later calls return at once.
     */
    private boolean exploded = false;

    public SpellEngineBlackHoleEntity(class_1299<? extends SpellEngineBlackHoleEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = false;
        this.method_5875(true);
    }

    public SpellEngineBlackHoleEntity(class_1937 world, class_1309 owner, float damage, float blastRadius) {
        this(world, owner, damage, blastRadius, "EVENT_HORIZON_SINGULARITY");
    }

    /**
     * The spawn point is 0.8 blocks along the owner's look from method_33571, lowered by 0.1.
     */
    public SpellEngineBlackHoleEntity(class_1937 world, class_1309 owner, float damage, float blastRadius, String archetype) {
        this(ModEntities.BLACK_HOLE, world);
        this.method_7432(owner);
        this.damage = damage;
        this.blastRadius = blastRadius;
        this.setArchetype(archetype != null ? archetype : "EVENT_HORIZON_SINGULARITY");

        class_243 look = owner.method_5828(1.0F);
        class_243 spawnPos = owner.method_33571().method_1019(look.method_1021(0.8));
        this.method_5814(spawnPos.field_1352, spawnPos.field_1351 - 0.1, spawnPos.field_1350);

        // Only server players trigger quest hooks, under a namespaced and a bare id; any Throwable
        // is swallowed so a failing hook does not stop the cast.
        if (owner instanceof class_3222 serverPlayer) {
            try {
                QuestHooks.triggerSpellCast(serverPlayer, "dalsavik_spell_engine:black_hole");
                QuestHooks.triggerSpellCast(serverPlayer, "black_hole");
            } catch (Throwable ignored) {}
        }
    }

    @Override
    protected void method_5693() {
        this.field_6011.method_12784(ARCHETYPE, "EVENT_HORIZON_SINGULARITY");
    }

    public String getArchetype() {
        return this.field_6011.method_12789(ARCHETYPE);
    }

    public void setArchetype(String archetype) {
        this.field_6011.method_12778(ARCHETYPE, archetype);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        age++;

        // age also counts on the client, so the visual is spawned exactly once, on its first
        // client tick.
        if (this.method_37908().field_9236 && age == 1) {
            SpellVisualBridge.spawnBlackHole(this, maxAge, getArchetype());
        }

        SpellSoundscapes.playFlightHum(this.method_37908(), this.method_19538(), getArchetype(), age);

        if (!this.method_37908().field_9236) {
            class_238 gravityBox = this.method_5829().method_1014(gravityRadius);
            List<class_1309> caught = this.method_37908().method_8390(class_1309.class, gravityBox,
                    e -> e != this.method_24921() && e.method_5805() && !e.method_7325());

            class_243 center = this.method_19538();

            for (class_1309 mob : caught) {
                double dist = mob.method_19538().method_1022(center);
                // Strength is min(0.32, 0.85 / max(1, dist)): dist 2 caps at 0.32, dist 4 gives
                // 0.2125, dist 9 gives about 0.094. Vertical pull is halved plus a 0.04 lift.
                // Within 0.4 blocks, 2.5 damage is dealt per tick instead.
                if (dist > 0.4) {
                    double pullStrength = Math.min(0.32, 0.85 / Math.max(1.0, dist));
                    class_243 pullVec = center.method_1020(mob.method_19538()).method_1029().method_1021(pullStrength);
                    mob.method_5762(pullVec.field_1352, pullVec.field_1351 * 0.5 + 0.04, pullVec.field_1350);
                    mob.field_6037 = true;
                } else {

                    mob.method_5643(this.method_48923().method_48815(this, this.method_24921()), 2.5f);
                }
            }
        }

        class_239 hitResult = class_1675.method_49997(this, this::method_26958);
        // Any result other than field_1333 is treated as a hit; the test runs before this tick's
        // move.
        if (hitResult.method_17783() != class_239.class_240.field_1333) {
            this.method_7488(hitResult);
        }

        this.method_5852();
        class_243 vel = this.method_18798();
        this.method_5814(this.method_23317() + vel.field_1352, this.method_23318() + vel.field_1351, this.method_23321() + vel.field_1350);

        // Aging out explodes at the current position with no hit result, so there is no direct
        // target and only splash damage applies.
        if (!this.method_37908().field_9236 && age >= maxAge) {
            explode(this.method_19538(), null);
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        explode(hitResult.method_17784(), hitResult);
    }

    private void explode(class_243 impactPos, @Nullable class_239 hitResult) {
        if (exploded) return;
        exploded = true;
        this.method_5814(impactPos.field_1352, impactPos.field_1351, impactPos.field_1350);

        if (!this.method_37908().field_9236) {

            // Status 3 reaches clients through method_5711, which draws the detonation.
            this.method_37908().method_8421(this, (byte) 3);

            SpellSoundscapes.playImpactSound(
                    this.method_37908(), impactPos, getArchetype(), getArchetype());
            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, class_3417.field_15152, class_3419.field_15248, 1.6f, 0.6f);

            if (this.method_37908() instanceof class_3218 sw) {

                String arch = getArchetype();
                // Checks are chained, so the first match wins: "SOLAR_ICE" gets only fire. The
                // default archetype matches none and gets only suction, whose radius is 1.5 times
                // blastRadius, 8.25 for 5.5.
                if (arch.contains("SOLAR") || arch.contains("FLAME") || arch.contains("FIRE")) {
                    SpellWorldInteractions.applyFireInteraction(sw, impactPos, this.blastRadius);
                } else if (arch.contains("BLIZZARD") || arch.contains("ICE") || arch.contains("CRYO")) {
                    SpellWorldInteractions.applyIceInteraction(sw, impactPos, this.blastRadius, true);
                } else if (arch.contains("CYCLONE") || arch.contains("TYPHOON") || arch.contains("WIND")) {
                    SpellWorldInteractions.applyWindGust(sw, impactPos, new class_243(0, 1, 0), 2.2f, 0.8f);
                }

                SpellWorldInteractions.applyVacuumSuction(sw, impactPos, this.blastRadius * 1.5f, 0.85f);
            }

            // A direct target must be a living, alive, non-owner entity hit; it takes full damage,
            // is pushed 0.9 away with 0.4 lift, and is excluded from the splash loop so it is not
            // hit twice.
            class_1309 directTarget = (hitResult instanceof class_3966 ehr
                    && ehr.method_17782() instanceof class_1309 living
                    && living != this.method_24921()
                    && living.method_5805()) ? living : null;
            if (directTarget != null) {
                directTarget.method_5643(this.method_48923().method_48815(this, this.method_24921()), this.damage);
                class_243 directPush = directTarget.method_19538().method_1020(impactPos).method_1029().method_1021(0.9);
                directTarget.method_5762(directPush.field_1352, 0.4, directPush.field_1350);
                directTarget.field_6037 = true;
            }

            class_238 aoeBox = new class_238(
                    impactPos.field_1352 - blastRadius, impactPos.field_1351 - blastRadius, impactPos.field_1350 - blastRadius,
                    impactPos.field_1352 + blastRadius, impactPos.field_1351 + blastRadius, impactPos.field_1350 + blastRadius);

            for (class_1309 nearby : this.method_37908().method_8390(class_1309.class, aoeBox,
                    e -> e != this.method_24921() && e != directTarget && e.method_5805())) {

                // Distance is the nearest of box centre, feet and eye position to the impact, so
                // tall entities are not favoured.
                double dist = Math.min(nearby.method_5829().method_1005().method_1022(impactPos),
                        Math.min(nearby.method_19538().method_1022(impactPos),
                                 nearby.method_33571().method_1022(impactPos)));

                // Splash is damage * max(0.3, 1 - 0.4 * dist / r): with 22 damage and r 5.5, dist
                // 2.75 gives 17.6 and the edge 13.2. The 0.3 floor only matters for entities
                // admitted by the inflated-box test beyond 1.75 r.
                if (dist <= blastRadius || nearby.method_5829().method_1014(0.3).method_1006(impactPos)) {
                    float splashDmg = damage * (float) Math.max(0.3, 1.0 - (dist / blastRadius) * 0.4);
                    nearby.method_5643(this.method_48923().method_48815(this, this.method_24921()), splashDmg);

                    class_243 blastPush = nearby.method_19538().method_1020(impactPos).method_1029().method_1021(0.85);
                    nearby.method_5762(blastPush.field_1352, 0.35, blastPush.field_1350);
                    nearby.field_6037 = true;
                }
            }

            this.method_31472();

        } else {

            // When explode is reached on the client, the detonation visual is drawn locally.
            triggerImpactVisuals(impactPos);
        }
    }

    @Override
    public void method_5711(byte status) {
        if (status == 3) {
            triggerImpactVisuals(this.method_19538());
        } else {
            super.method_5711(status);
        }
    }

    private void triggerImpactVisuals(class_243 impactPos) {
        SpellVisualBridge.spawnBlackHoleDetonation(impactPos, this.blastRadius, 22);
    }

    @Override
    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        return true;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10548("damage", damage);
        nbt.method_10548("blastRadius", blastRadius);
        nbt.method_10569("age", age);
        nbt.method_10582("Archetype", getArchetype());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // Each key is read only if present, so missing keys keep the current values.
        if (nbt.method_10545("damage")) damage = nbt.method_10583("damage");
        if (nbt.method_10545("blastRadius")) blastRadius = nbt.method_10583("blastRadius");
        if (nbt.method_10545("age")) age = nbt.method_10550("age");
        if (nbt.method_10545("Archetype")) setArchetype(nbt.method_10558("Archetype"));
    }
}
