/*
 * Casts a fan of magic projectiles at the boss's target. The cast needs the boss wounded, off
 * cooldown, at mob level 10 or more and within 32 blocks of a living target. method_6269 sets a
 * 20-tick cast and attack state 3, and each method_6268 call counts the cast down, calling
 * fireBarrage when it reaches 5. method_6266 holds the goal until the count hits 0, and
 * method_6270 then applies the cooldown, shortened when enraged, which method_6264 consumes one
 * call at a time.
 */
package net.dalsavik.cosmicrpg.mob.boss.ai;

/**
 * Zauber-Salve für Magier-Bosse.
 * <p>
 * Feuert einen Fächer aus MagicProjectileEntities auf das Ziel; erst ab Mob-Level 10 verfügbar.
 */
public class BossSpellBarrageGoal extends net.minecraft.class_1352 {

    protected final net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob boss;
    protected final net.dalsavik.core.magic.MagicElement element;
    protected final float baseDamage;
    protected final int projectileCount;
    protected final float speed;
    protected final float homing;
    protected final int cooldownTicks;

    /**
     * method_6264 counts this down before the level check, so the cooldown expires while the boss
     * is under level 10, but not while it is at full health.
     */
    private int cooldown = 0;
    private int castTicks = 0;

    public BossSpellBarrageGoal(net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob boss, net.dalsavik.core.magic.MagicElement element, float baseDamage, int projectileCount, float speed, float homing, int cooldownTicks) {
        this.boss = boss;
        this.element = element;
        this.baseDamage = baseDamage;
        this.projectileCount = projectileCount;
        this.speed = speed;
        this.homing = homing;
        this.cooldownTicks = cooldownTicks;
        this.method_6265(java.util.EnumSet.of(net.minecraft.class_1352.class_4134.field_18405, net.minecraft.class_1352.class_4134.field_18406));
    }

    public BossSpellBarrageGoal(net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob boss, net.dalsavik.core.magic.MagicElement element, float baseDamage, int projectileCount) {
        // The defaults are speed 1.4, homing 0.12 and a cooldown of 100 ticks, which becomes
        // (int)(100 * 0.6) = 60 when the boss is enraged.
        this(boss, element, baseDamage, projectileCount, 1.4f, 0.12f, 100);
    }

    @Override
    public boolean method_6264() {
        if (this.boss == null || this.boss.method_6032() >= this.boss.method_6063() - 0.001f) return false;
        if (this.cooldown > 0) { this.cooldown--; return false; }

        // Erst ab Mob-Level 10
        if (net.dalsavik.cosmicrpg.mob.MobScalingManager.calculateMobLevel(this.boss) < 10) return false;

        net.minecraft.class_1309 target = this.boss.method_5968();
        // 1024 is 32 squared, so the target must be within 32 blocks.
        return target != null && target.method_5805() && this.boss.method_5858(target) <= 1024.0;
    }

    @Override
    public void method_6269() {
        this.castTicks = 20;
        this.boss.setAttackState(3);
        this.boss.setAttackTicks(30);
        this.boss.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        net.minecraft.class_1309 target = this.boss.method_5968();
        // Without a target, castTicks drops to zero, so the cast ends.
        if (target == null) { this.castTicks = 0; return; }
        this.boss.method_5988().method_6226(target, 30.0f, 30.0f);

        this.castTicks--;

        // The fan launches on the 15th call after method_6269; the last five calls only finish the
        // cast.
        if (this.castTicks == 5) {
            this.fireBarrage(target);
        }
    }

    @Override
    public boolean method_6266() {
        return this.castTicks > 0;
    }

    @Override
    public void method_6270() {
        // The cooldown is set without checking whether fireBarrage ran, so a cast cut short by a
        // lost target still gets the full cooldown.
        int cd = this.boss.isEnraged() ? (int) (this.cooldownTicks * 0.6) : this.cooldownTicks;
        this.cooldown = cd;
    }

    /**
     * Feuert die Projektile fächerförmig in Richtung des Ziels.
     */
    protected void fireBarrage(net.minecraft.class_1309 target) {
        if (this.boss.method_37908().method_8608()) return;

        double dx = target.method_23317() - this.boss.method_23317();
        // dy is the vertical gap from the boss's y plus 1.8 to target.method_23323(0.5); it only
        // feeds the small vertical velocity below.
        double dy = target.method_23323(0.5) - (this.boss.method_23318() + 1.8);
        double dz = target.method_23321() - this.boss.method_23321();
        // atan2(dz, dx) gives the horizontal heading in the same convention as the cos and sin
        // used for vx and vz below.
        double baseAngle = Math.atan2(dz, dx);

        float dmg = this.boss.isEnraged() ? this.baseDamage * 1.35f : this.baseDamage;
        // Enrage adds two projectiles and 35 % damage: 5 projectiles at 10 damage become 7 at
        // 13.5.
        int count = this.boss.isEnraged() ? this.projectileCount + 2 : this.projectileCount;

        for (int i = 0; i < count; ++i) {
            // Fächer symmetrisch um die Zielrichtung
            double offset = (i - (count - 1) / 2.0) * 0.22;
            double angle = baseAngle + offset;

            double vx = Math.cos(angle) * this.speed;
            double vz = Math.sin(angle) * this.speed;
            
            net.dalsavik.core.entity.MagicProjectileEntity projectile = new net.dalsavik.core.entity.MagicProjectileEntity(this.boss.method_37908(), this.boss, this.element, dmg);
            if (this.homing > 0.0f) {
                projectile.setHomingTarget(target, this.homing);
            }
            // The vertical component is dy * 0.08 + 0.1, e.g. 0.26 for a target 2 blocks above the
            // 1.8 launch height.
            projectile.method_7485(vx, dy * 0.08 + 0.1, vz, this.speed, 0.5f);
            this.boss.method_37908().method_8649(projectile);
        }

        this.boss.method_37908().method_43128(null, this.boss.method_23317(), this.boss.method_23318(), this.boss.method_23321(), 
                net.minecraft.class_3417.field_14858, net.minecraft.class_3419.field_15251, 1.2f, 1.3f);
        
        if (this.boss.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
            serverWorld.method_14199(this.element.primaryParticle, this.boss.method_23317(), this.boss.method_23318() + 1.5, this.boss.method_23321(), 20, 0.5, 0.5, 0.5, 0.1);
        }
    }
}
