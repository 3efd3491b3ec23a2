/*
 * Stationary healing zone, placed at a given point, that pulses every 20 method_5773 calls until
 * it removes itself at age 280. On each server pulse, it heals players within radius of its
 * position by 4, gives them regeneration, clears every effect whose method_18792 is
 * class_4081.field_18272, and then plays a sound. The client spawns the sanctuary visuals once, on
 * its first call, using the tracked archetype string. When the owner is a class_3222, construction
 * also reports the cast to QuestHooks.
 */
package net.dalsavik.spellengine.entity;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.quests.api.QuestHooks;
import net.dalsavik.spellengine.visual.SpellVisualBridge;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4081;

public class SpellEngineSanctuaryEntity extends class_1676 {

    /**
     * Tracked archetype string with HEALING_SPRING_SANCTUARY as its default; setArchetype also
     * turns null into that default.
     */
    private static final class_2940<String> ARCHETYPE = class_2945.method_12791(SpellEngineSanctuaryEntity.class, class_2943.field_13326);

    private int age = 0;
    private final int maxAge = 280; // 14 seconds duration
    /**
     * This radius sets both the growth of the search box and the spherical range check during
     * pulses, and it is saved.
     */
    private float radius = 4.5f;

    public SpellEngineSanctuaryEntity(class_1299<? extends SpellEngineSanctuaryEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = false;
        this.method_5875(true);
    }

    public SpellEngineSanctuaryEntity(class_1937 world, class_1309 owner, class_243 pos, float radius) {
        this(world, owner, pos, radius, "HEALING_SPRING_SANCTUARY");
    }

    /**
     * Positions the zone, sets its velocity to field_1353 and records the owner.
     */
    public SpellEngineSanctuaryEntity(class_1937 world, class_1309 owner, class_243 pos, float radius, String archetype) {
        this(ModEntities.HEALING_SANCTUARY, world);
        this.method_7432(owner);
        this.radius = radius;
        this.setArchetype(archetype != null ? archetype : "HEALING_SPRING_SANCTUARY");

        // Place at the given position
        this.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
        this.method_18799(class_243.field_1353); // Start at rest

        if (owner instanceof class_3222 player) {
            // Both a namespaced and a bare id are reported, and any Throwable from the hooks is
            // swallowed, so a quest failure cannot stop the sanctuary from being constructed.
            try {
                QuestHooks.triggerSpellCast(player, "dalsavik_spell_engine:healing_sanctuary");
                QuestHooks.triggerSpellCast(player, "healing_sanctuary");
            } catch (Throwable ignored) {}
        }
    }

    @Override
    protected void method_5693() {
        this.field_6011.method_12784(ARCHETYPE, "HEALING_SPRING_SANCTUARY");
    }

    public String getArchetype() {
        return this.field_6011.method_12789(ARCHETYPE);
    }

    public void setArchetype(String archetype) {
        this.field_6011.method_12778(ARCHETYPE, archetype != null ? archetype : "HEALING_SPRING_SANCTUARY");
    }

    @Override
    public void method_5773() {
        super.method_5773();
        age++;

        // Spawn client-side sanctuary visuals
        if (this.method_37908().field_9236 && age == 1) {
            // Runs once at age 1 on the client and passes maxAge, so the visuals are told the full
            // 280-tick duration.
            SpellVisualBridge.spawnHealingSanctuary(this.method_19538(), radius, maxAge, getArchetype());
        }

        // Apply healing and cleansing on server every 20 ticks (1 second)
        if (!this.method_37908().field_9236 && age % 20 == 0) {
            // Starting from age 0, pulses land at ages 20, 40 and so on up to 280, fourteen in
            // all, because the pulse check runs before the despawn check on the same call.
            class_238 healBox = this.method_5829().method_1014(radius);
            // Only class_1657 instances passing method_5805 are collected; other entities in range
            // are not affected.
            List<class_1657> players = this.method_37908().method_8390(class_1657.class, healBox, class_1297::method_5805);

            for (class_1657 player : players) {
                // The query box is a cube, so this check trims its corners. For radius 4.5, a
                // player 4 blocks off on both x and z is inside the box but about 5.66 away, so it
                // is skipped.
                if (player.method_19538().method_1022(this.method_19538()) <= radius) {
                    // Restore 4 health points (2 hearts)
                    player.method_6025(4.0f);
                    // Grant 2.25 seconds of regeneration
                    player.method_6092(new class_1293(class_1294.field_5924, 45, 1, true, false));

                    // Cure active harmful status effects
                    List<class_1293> toRemove = new ArrayList<>();
                    // Matching effects are collected first and removed in a second loop, so the
                    // collection being walked is not changed during iteration.
                    for (class_1293 inst : player.method_6026()) {
                        if (inst.method_5579().method_18792() == class_4081.field_18272) {
                            toRemove.add(inst);
                        }
                    }
                    for (class_1293 inst : toRemove) {
                        player.method_6016(inst.method_5579());
                    }
                }
            }

            // Play pulse sound
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_26980, class_3419.field_15248, 0.9f, 1.8f);
        }

        // Despawn after duration
        if (!this.method_37908().field_9236 && age >= maxAge) {
            // Removal happens only on the server, after the final pulse.
            this.method_31472();
        }
    }

    @Override
    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        return true;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // Radius, age and archetype are saved, so a reloaded zone keeps its size and its remaining
        // pulses.
        nbt.method_10548("radius", this.radius);
        nbt.method_10569("age", this.age);
        nbt.method_10582("archetype", this.getArchetype());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // Missing keys leave the field defaults in place; the archetype goes through setArchetype,
        // so the value reaches tracked data.
        if (nbt.method_10545("radius")) this.radius = nbt.method_10583("radius");
        if (nbt.method_10545("age")) this.age = nbt.method_10550("age");
        if (nbt.method_10545("archetype")) this.setArchetype(nbt.method_10558("archetype"));
    }
}
