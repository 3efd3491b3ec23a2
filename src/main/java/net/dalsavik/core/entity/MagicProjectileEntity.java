/*
 * Runs its own flight. Each tick, after the parent's tick, it ages, steers toward a live homing
 * target on the server, checks for a hit via class_1675.method_49997, then moves by its velocity.
 * A hit goes through method_7488, where the burst flag allows one detonation that damages, spawns
 * particles and discards the bolt. Element, damage, explosion radius, radius scale and age are
 * saved with the entity; the homing target and strength are not, so a reloaded bolt flies
 * straight.
 */
package net.dalsavik.core.entity;

import net.dalsavik.core.magic.MagicElement;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3966;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

/**
 * Elemental bolt shot by spellcasting mobs. It flies straight without gravity, or bends toward a
 * homing target, and bursts on the first entity or block it hits: the struck entity takes the full
 * damage and, with an explosion radius above 0, others nearby take half. Fire bolts set the
 * target alight and frost bolts chill it. Unspent bolts vanish after 100 ticks.
 */
public class MagicProjectileEntity extends class_1676 {
    /**
     * Registered when the class is first initialized: a 0.5 by 0.5 box, tracked within 64 blocks,
     * with updates every 10 ticks.
     */
    public static final class_1299<MagicProjectileEntity> TYPE = class_2378.method_10230(class_7923.field_41177,
            new class_2960("dalsavik_core", "magic_projectile"),
            FabricEntityTypeBuilder.<MagicProjectileEntity>create(class_1311.field_17715, MagicProjectileEntity::new)
                    .dimensions(class_4048.method_18385(0.5F, 0.5F))
                    .trackRangeBlocks(64)
                    .trackedUpdateRate(10)
                    .build());

    /**
     * Synced data, so the scale set on the server reaches clients; it starts at 1.0 in
     * method_5693, and the burst particles read it.
     */
    private static final class_2940<Float> RADIUS_SCALE = class_2945.method_12791(MagicProjectileEntity.class, class_2943.field_13320);
    private static final int MAX_AGE = 100;

    private MagicElement element = MagicElement.ARCANE;
    private float damage = 4.0F;
    private float explosionRadius = 0.0F;
    private class_1309 homingTarget;
    private float homingStrength = 0.0F;
    private int age = 0;
    private boolean burst = false;

    public MagicProjectileEntity(class_1299<? extends MagicProjectileEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5875(true);
    }

    /**
     * Starts at the owner's eye height, just below it, so callers can aim from method_23318.
     */
    public MagicProjectileEntity(class_1937 world, class_1309 owner, MagicElement element, float damage) {
        this(TYPE, world);
        this.method_7432(owner);
        this.element = element != null ? element : MagicElement.ARCANE;
        this.damage = damage;
        // owner must not be null, since its position is read; velocity is left to the caller.
        this.method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
    }

    /**
     * Called once by the core entry point; the field initializer above does the registration.
     */
    public static void register() { }

    @Override
    protected void method_5693() {
        this.field_6011.method_12784(RADIUS_SCALE, 1.0F);
    }

    public void setHomingTarget(class_1309 target, float strength) {
        this.homingTarget = target;
        // Clamped to 0..1: 0 turns steering off, and 1 points the velocity straight at the target
        // each tick.
        this.homingStrength = Math.max(0.0F, Math.min(1.0F, strength));
    }

    /** Visual size of the bolt; 1.0 is normal. */
    public void setRadiusScale(float scale) {
        // Floored at 0.1, so the burst still spawns at least one particle: (int) (12 * 0.1) is 1.
        this.field_6011.method_12778(RADIUS_SCALE, Math.max(0.1F, scale));
    }

    public void setExplosionRadius(float radius) {
        this.explosionRadius = Math.max(0.0F, radius);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.age++;

        if (!this.method_37908().field_9236 && this.homingTarget != null && this.homingStrength > 0.0F) {
            if (this.homingTarget.method_5805()) {
                class_243 vel = this.method_18798();
                double speed = Math.sqrt(vel.field_1352 * vel.field_1352 + vel.field_1351 * vel.field_1351 + vel.field_1350 * vel.field_1350);
                class_243 to = new class_243(this.homingTarget.method_23317() - this.method_23317(),
                        this.homingTarget.method_23323(0.5) - this.method_23318(),
                        this.homingTarget.method_23321() - this.method_23321());
                double len = Math.sqrt(to.field_1352 * to.field_1352 + to.field_1351 * to.field_1351 + to.field_1350 * to.field_1350);
                // Both lengths must exceed 0.001 before they are divided by: a bolt at rest, or
                // one sitting on the aim point, is not steered.
                if (len > 0.001 && speed > 0.001) {
                    // Turns the velocity toward the target by the homing strength, keeping speed.
                    double k = this.homingStrength;
                    // Each component moves the fraction k from the current velocity toward a
                    // vector of the same speed aimed at method_23323(0.5) of the target. Example:
                    // speed 1 along +x, target along +z, and k 0.5 give (0.5, 0, 0.5).
                    double nx = vel.field_1352 + (to.field_1352 / len * speed - vel.field_1352) * k;
                    double ny = vel.field_1351 + (to.field_1351 / len * speed - vel.field_1351) * k;
                    double nz = vel.field_1350 + (to.field_1350 / len * speed - vel.field_1350) * k;
                    double nlen = Math.sqrt(nx * nx + ny * ny + nz * nz);
                    if (nlen > 0.001) {
                        // The blend is shorter than the speed ((0.5, 0, 0.5) is about 0.71 long),
                        // so it is rescaled to about (0.71, 0, 0.71) and homing never slows the
                        // bolt.
                        this.method_18800(nx / nlen * speed, ny / nlen * speed, nz / nlen * speed);
                    }
                }
            } else {
                this.homingTarget = null;
            }
        }

        class_239 hit = class_1675.method_49997(this, entity -> this.method_26958(entity));
        // Any hit type other than field_1333 goes to method_7488, which bursts and discards the
        // bolt on the server; the check uses the position from before this tick's move.
        if (hit.method_17783() != class_239.class_240.field_1333) {
            this.method_7488(hit);
        }

        class_243 vel = this.method_18798();
        this.method_5814(this.method_23317() + vel.field_1352, this.method_23318() + vel.field_1351, this.method_23321() + vel.field_1350);

        if (this.method_37908().field_9236) {
            this.method_37908().method_8406(this.element.primaryParticle, this.method_23317(), this.method_23318(), this.method_23321(), 0.0, 0.0, 0.0);
        } else if (this.age >= MAX_AGE) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        // burst keeps a second hit, in the same tick or a later one, from dealing damage again;
        // the client leaves here after the parent's handling.
        if (this.burst || this.method_37908().field_9236) return;
        this.burst = true;

        class_1297 owner = this.method_24921();
        class_243 pos = hitResult.method_17784();
        class_1309 direct = null;
        // Only a living entity other than the owner takes the direct hit; a block or the owner
        // still triggers the burst and can cause splash damage.
        if (hitResult instanceof class_3966 entityHit && entityHit.method_17782() instanceof class_1309 living && living != owner) {
            direct = living;
            hurt(living, this.damage);
        }

        if (this.explosionRadius > 0.0F) {
            double r = this.explosionRadius;
            // The box is a cube of side 2r around the hit point, and the distance test trims it to
            // a sphere: with r 3, an entity 3.5 away in a corner of the box is spared.
            class_238 box = new class_238(pos.field_1352 - r, pos.field_1351 - r, pos.field_1350 - r, pos.field_1352 + r, pos.field_1351 + r, pos.field_1350 + r);
            // Copied into a final local for the lambda, and excluded so the direct target is not
            // also splashed.
            final class_1309 skip = direct;
            for (class_1309 nearby : this.method_37908().method_8390(class_1309.class, box,
                    e -> e != owner && e != skip && e.method_5805() && e.method_19538().method_1022(pos) <= r)) {
                // Splash is half damage: a 4.0 bolt deals 2.0 to each other living entity in
                // range, the owner excepted.
                hurt(nearby, this.damage * 0.5F);
            }
        }

        if (this.method_37908() instanceof class_3218 serverWorld) {
            float scale = this.field_6011.method_12789(RADIUS_SCALE);
            // Scale 2.0 gives 24 particles spread 0.6 on each axis.
            serverWorld.method_14199(this.element.primaryParticle, pos.field_1352, pos.field_1351, pos.field_1350,
                    (int) (12 * scale), 0.3 * scale, 0.3 * scale, 0.3 * scale, 0.05);
        }
        this.method_31472();
    }

    private void hurt(class_1309 target, float amount) {
        target.method_5643(this.method_48923().method_48815(this, this.method_24921()), amount);
        if (this.element == MagicElement.FIRE) {
            target.method_5639(4);
        } else if (this.element == MagicElement.FROST) {
            // Frost adds 80 to the method_32312 value, capped at 200: from 150 it becomes 200, not
            // 230.
            target.method_32317(Math.min(200, target.method_32312() + 80));
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10582("Element", this.element.name());
        nbt.method_10548("Damage", this.damage);
        nbt.method_10548("ExplosionRadius", this.explosionRadius);
        nbt.method_10548("RadiusScale", this.field_6011.method_12789(RADIUS_SCALE));
        nbt.method_10569("Age", this.age);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // A name for which byName gives null leaves the element as it was, ARCANE on a fresh
        // entity.
        MagicElement saved = MagicElement.byName(nbt.method_10558("Element"));
        if (saved != null) this.element = saved;
        if (nbt.method_10545("Damage")) this.damage = nbt.method_10583("Damage");
        if (nbt.method_10545("ExplosionRadius")) this.explosionRadius = nbt.method_10583("ExplosionRadius");
        if (nbt.method_10545("RadiusScale")) this.setRadiusScale(nbt.method_10583("RadiusScale"));
        if (nbt.method_10545("Age")) this.age = nbt.method_10550("Age");
    }
}
