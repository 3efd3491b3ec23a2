/*
 * Advances the thorn each tick in a fixed order: optional homing steer, a hit test along the
 * current velocity, a manual position step, then the age check. Homing runs only on the server and
 * only while the target is set and alive; the client has no target, so it moves by the synced
 * velocity alone. A hit goes through method_7488, which routes to method_7454 for entities and
 * method_24920 for blocks; both discard the thorn on the server. Damage and age are saved to NBT
 * and restored on load; the owner goes through the superclass and the target is dropped.
 */
package net.dalsavik.spellengine.entity;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;

/**
 * Small homing thorn fired in volleys by the nature mother and by mob spells. It leaves with the
 * launch velocity it is given, so a volley fans out first, then turns a little toward its target
 * every tick. On hitting a living entity other than its owner it deals its damage and poisons;
 * any block stops it. It is removed after 80 ticks.
 */
public class SpellEngineSporeThornEntity extends class_1676 {
    /**
     * 80 ticks is four seconds at the normal 20 ticks per second.
     */
    private static final int MAX_AGE = 80;
    /** Share of the target direction blended into the heading each tick. */
    private static final double TURN_RATE = 0.15;
    /** Slow launches speed up to this once they start homing. */
    private static final double MIN_SPEED = 0.9;

    /**
     * Saved and loaded with the entity, so a reloaded thorn keeps only its remaining lifetime.
     */
    private int age = 0;
    /**
     * Stays 4.0 unless a saved value is loaded; the shown code has no other setter.
     */
    private float damage = 4.0F;
    /** Known only where the thorn was created (the server); it is not saved. */
    @Nullable
    private class_1309 target;

    public SpellEngineSporeThornEntity(class_1299<? extends SpellEngineSporeThornEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = false;
        this.method_5875(true);
    }

    public SpellEngineSporeThornEntity(class_1937 world, @Nullable class_1309 owner, @Nullable class_1309 target,
                                       class_243 pos, class_243 velocity) {
        // This constructor always creates the NATURE_SPORE type, whatever the caller intends.
        this(ModEntities.NATURE_SPORE, world);
        if (owner != null) {
            this.method_7432(owner);
        }
        this.target = target;
        // Position is set before velocity; the first tick then moves from this point.
        this.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
        this.method_18799(velocity);
    }

    @Override
    protected void method_5693() {
        // No tracked data: clients only need position and velocity.
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.age++;

        // With a dead or missing target the thorn keeps its last velocity and flies straight.
        if (!this.method_37908().field_9236 && this.target != null && this.target.method_5805()) {
            class_243 vel = this.method_18798();
            // A launch at 0.5 blocks per tick is raised to 0.9 on its first homing tick; one at
            // 1.2 keeps 1.2.
            double speed = Math.max(MIN_SPEED, vel.method_1033());
            // Unit vector from the thorn to the centre of the target's bounding box.
            class_243 toTarget = this.target.method_5829().method_1005().method_1020(this.method_19538()).method_1029();
            // If the thorn is nearly stopped (squared speed at most 1e-6) there is no usable
            // heading, so it points straight at the target.
            class_243 heading = vel.method_1027() > 1.0E-6 ? vel.method_1029() : toTarget;
            // Heading (1,0,0) with the target along (0,0,1) blends to (0.85,0,0.15), normalised to
            // about (0.985,0,0.174): a turn of roughly 10 degrees per tick.
            class_243 turned = heading.method_1021(1.0 - TURN_RATE).method_1019(toTarget.method_1021(TURN_RATE)).method_1029();
            this.method_18799(turned.method_1021(speed));
        }

        // The hit test covers this tick's step before the thorn moves, so it cannot pass through a
        // mob or a thin wall in one long step.
        class_239 hitResult = class_1675.method_49997(this, this::method_26958);
        if (hitResult.method_17783() != class_239.class_240.field_1333) {
            this.method_7488(hitResult);
            // Stops once a hit has discarded the thorn, so a removed thorn is neither moved nor
            // aged.
            if (this.method_31481()) {
                return;
            }
        }

        class_243 vel = this.method_18798();
        // Moves by the raw velocity with no drag applied here, so speed only changes through
        // homing.
        this.method_5814(this.method_23317() + vel.field_1352, this.method_23318() + vel.field_1351, this.method_23321() + vel.field_1350);

        // Only the server expires the thorn; clients drop it when the server removes it.
        if (!this.method_37908().field_9236 && this.age >= MAX_AGE) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7454(class_3966 entityHit) {
        // Damage and effects are applied by the server alone.
        if (this.method_37908().field_9236) {
            return;
        }
        class_1297 hit = entityHit.method_17782();
        if (hit instanceof class_1309 living && living != this.method_24921() && living.method_5805()) {
            // The damage source is built from the thorn and its owner, so the hit is credited to
            // whoever fired it.
            living.method_5643(this.method_48923().method_48815(this, this.method_24921()), this.damage);
            // 60 ticks is three seconds.
            living.method_6092(new class_1293(class_1294.field_5899, 60, 0)); // POISON I
        }
        // Any entity hit ends the thorn, whether or not that entity took damage.
        this.method_31472();
    }

    @Override
    protected void method_24920(class_3965 blockHit) {
        if (!this.method_37908().field_9236) {
            this.method_31472();
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Keys match those read back in method_5749.
        nbt.method_10548("damage", this.damage);
        nbt.method_10569("age", this.age);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Missing keys leave the defaults: 4.0 damage and age 0.
        if (nbt.method_10545("damage")) this.damage = nbt.method_10583("damage");
        if (nbt.method_10545("age")) this.age = nbt.method_10550("age");
    }
}
