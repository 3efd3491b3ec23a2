/*
 * Keeps a ShootingSpiderEntity at range and makes it spit at its target. Each tick it chases until
 * the target is within maxShootRange and has been seen for 5 ticks in a row. In range it strafes,
 * and it fires through spitProjectile whenever cooldown runs out, then reloads cooldown from the
 * variant's spitInterval. method_6270 clears the sight count and cooldown.
 */
package net.dalsavik.cosmicrpg.mob.archetype.spider;

import java.util.EnumSet;

import net.dalsavik.cosmicrpg.mob.MobScalingManager;
import net.minecraft.class_1309;
import net.minecraft.class_1352;

public class SpiderSpitAttackGoal extends class_1352 {

    private final ShootingSpiderEntity spider;
    private final double speed;
    private final float maxShootRange;
    /**
     * Starts at -1 so the first shot can fire as soon as seeTime reaches 5.
     */
    private int cooldown = -1;
    private int seeTime = 0;
    private boolean strafeClockwise = false;
    private boolean strafeBackwards = false;
    /**
     * -1 means chasing; 0 and above counts ticks spent strafing in range.
     */
    private int strafeTicks = 0;

    public SpiderSpitAttackGoal(ShootingSpiderEntity spider, double speed, float maxShootRange) {
        this.spider = spider;
        this.speed = speed;
        this.maxShootRange = maxShootRange;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // The 0.001 tolerance means a spider at full health never starts this goal; it has to take
        // damage first.
        if (this.spider == null || this.spider.method_6032() >= this.spider.method_6063() - 0.001f) return false;

        // La araña no arroja nada si tiene baja escala
        if (MobScalingManager.calculateMobLevel(this.spider) < 10) {
            return false;
        }

        class_1309 target = this.spider.method_5968();
        return target != null && target.method_5805();
    }

    @Override
    public boolean method_6266() {
        // Keeps running while the start conditions hold, or while the navigator's method_6357() is
        // still false.
        return this.method_6264() || !this.spider.method_5942().method_6357();
    }

    @Override
    public void method_6269() {
        super.method_6269();
        this.spider.method_19540(true);
    }

    @Override
    public void method_6270() {
        super.method_6270();
        this.spider.method_19540(false);
        this.seeTime = 0;
        this.cooldown = -1;
    }

    @Override
    public void method_6268() {
        class_1309 target = this.spider.method_5968();
        if (target == null) return;

        double distSq = this.spider.method_5858(target);
        boolean canSee = this.spider.method_5985().method_6369(target);
        this.seeTime = canSee ? this.seeTime + 1 : 0;

        // In range means distSq at or below the squared range (256 for 16.0) plus 5 ticks of
        // sight. Then navigation stops and strafing counts up; otherwise the spider paths to the
        // target.
        if (distSq <= this.maxShootRange * this.maxShootRange && this.seeTime >= 5) {
            this.spider.method_5942().method_6340();
            ++this.strafeTicks;
        } else {
            this.spider.method_5942().method_6335(target, this.speed);
            this.strafeTicks = -1;
        }

        // Every 20 strafing ticks, each direction flips independently with a 30% chance.
        if (this.strafeTicks >= 20) {
            if ((double) this.spider.method_6051().method_43057() < 0.3) {
                this.strafeClockwise = !this.strafeClockwise;
            }
            if ((double) this.spider.method_6051().method_43057() < 0.3) {
                this.strafeBackwards = !this.strafeBackwards;
            }
            this.strafeTicks = 0;
        }

        if (this.strafeTicks > -1) {
            // For a range of 16.0, beyond 192 squared distance the spider strafes forward, and
            // under 76.8 it strafes backward.
            if (distSq > this.maxShootRange * this.maxShootRange * 0.75) {
                this.strafeBackwards = false;
            } else if (distSq < this.maxShootRange * this.maxShootRange * 0.3) {
                this.strafeBackwards = true;
            }
            this.spider.method_5962().method_6243(this.strafeBackwards ? -0.5f : 0.5f, this.strafeClockwise ? 0.5f : -0.5f);
        }

        this.spider.method_5988().method_6226(target, 30.0f, 30.0f);

        // Cooldown drops every tick, even out of range. It is reloaded after every spitProjectile
        // call, whether or not a shot fired; VOLCANIC, for example, waits 35 ticks.
        --this.cooldown;
        if (this.cooldown <= 0 && this.seeTime >= 5) {
            this.spider.spitProjectile(target);
            this.cooldown = this.spider.getSpiderVariant().spitInterval;
        }
    }
}
