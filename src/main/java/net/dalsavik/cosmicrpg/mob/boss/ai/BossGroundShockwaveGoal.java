/*
 * Runs a charged area attack for a wounded boss. method_6264 requires missing health, an expired
 * cooldown and a living target within 1.5 times the squared radius. method_6269 sets a 25-tick
 * charge and the boss's attack state. Each method_6268 call then lowers the charge, drawing a
 * widening ring until the charge reaches 5 and detonateShockwave fires. method_6266 keeps the goal
 * going until the charge reaches 0, and method_6270 sets the cooldown that later method_6264 calls
 * count down one at a time.
 */
package net.dalsavik.cosmicrpg.mob.boss.ai;

/**
 * Flächenangriff für Nahkampf-Bosse.
 * <p>
 * Lädt einen wachsenden Partikelring auf und löst dann eine Schockwelle aus,
 * die alle Ziele im Radius schädigt und vom Boss wegstößt.
 */
public class BossGroundShockwaveGoal extends net.minecraft.class_1352 {

    protected final net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob boss;
    protected final float radius;
    protected final float damage;
    protected final net.minecraft.class_2400 particle;
    protected final int cooldownTicks;

    /**
     * Only method_6264 calls that get past the health check count this down, so a boss at full
     * health keeps its remaining cooldown frozen.
     */
    private int cooldown = 0;
    /**
     * method_6269 sets this to 25. Values 24 down to 6 draw the ring, 5 fires the shockwave, and 0
     * makes method_6266 end the goal.
     */
    private int chargeTicks = 0;

    public BossGroundShockwaveGoal(net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob boss, float radius, float damage, net.minecraft.class_2400 particle, int cooldownTicks) {
        this.boss = boss;
        this.radius = radius;
        this.damage = damage;
        this.particle = particle;
        this.cooldownTicks = cooldownTicks;
        this.method_6265(java.util.EnumSet.of(net.minecraft.class_1352.class_4134.field_18405, net.minecraft.class_1352.class_4134.field_18406));
    }

    public BossGroundShockwaveGoal(net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob boss, float radius, float damage, net.minecraft.class_2400 particle) {
        this(boss, radius, damage, particle, 140);
    }

    @Override
    public boolean method_6264() {
        // Nur aktiv, wenn der Boss bereits Schaden genommen hat
        if (this.boss == null || this.boss.method_6032() >= this.boss.method_6063() - 0.001f) return false;
        if (this.cooldown > 0) { this.cooldown--; return false; }

        net.minecraft.class_1309 target = this.boss.method_5968();
        // The range check uses squared distance: with radius 8 the limit is 64 * 1.5 = 96, about
        // 9.8 blocks, which is wider than the damage sphere used at detonation.
        return target != null && target.method_5805() && this.boss.method_5858(target) <= this.radius * this.radius * 1.5;
    }

    @Override
    public void method_6269() {
        this.chargeTicks = 25;
        this.boss.setAttackState(2);
        // The 35 attack ticks outlast the 25-tick charge. Where BossMultiPhaseGoal runs, it counts
        // them down and returns the attack state to 0 when they run out.
        this.boss.setAttackTicks(35);
        this.boss.method_5942().method_6340();

        this.boss.method_37908().method_43128(null, this.boss.method_23317(), this.boss.method_23318(), this.boss.method_23321(), net.minecraft.class_3417.field_38064, net.minecraft.class_3419.field_15251, 1.4f, 0.7f);
    }

    @Override
    public void method_6268() {
        net.minecraft.class_1309 target = this.boss.method_5968();
        if (target != null) {
            this.boss.method_5988().method_6226(target, 30.0f, 30.0f);
        }

        // The decrement comes before the checks, so the first call already sees 24 and the ring
        // starts at radius/20 rather than at zero.
        this.chargeTicks--;

        // Aufladephase: wachsender Partikelring um den Boss
        if (this.chargeTicks > 5 && this.boss.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
            // The ring radius grows by radius/20 per call: with radius 8 it goes from 0.4 at
            // charge 24 to 7.6 at charge 6, just short of the full blast radius.
            double currentRadius = (25 - this.chargeTicks) * (this.radius / 20.0);
            for (int i = 0; i < 16; ++i) {
                double angle = i * (Math.PI * 2.0 / 16);
                double px = this.boss.method_23317() + Math.cos(angle) * currentRadius;
                double pz = this.boss.method_23321() + Math.sin(angle) * currentRadius;
                serverWorld.method_14199(this.particle, px, this.boss.method_23318() + 0.2, pz, 1, 0.0, 0.1, 0.0, 0.02);
            }
        }

        // This fires exactly once per cast, on the 20th call after method_6269; the remaining four
        // calls only count down to 0.
        if (this.chargeTicks == 5) {
            this.detonateShockwave();
        }
    }

    @Override
    public boolean method_6266() {
        return this.chargeTicks > 0;
    }

    @Override
    public void method_6270() {
        // An enraged boss gets a shorter cooldown: the default 140 becomes (int)(140 * 0.65) = 91.
        int cd = this.boss.isEnraged() ? (int) (this.cooldownTicks * 0.65) : this.cooldownTicks;
        this.cooldown = cd;
    }

    /**
     * Löst Schaden und Rückstoß der Schockwelle aus.
     */
    protected void detonateShockwave() {
        // Returns at once when method_8608 is true, so sound, particles and damage are all skipped
        // for that world.
        if (this.boss.method_37908().method_8608()) return;

        this.boss.method_37908().method_43128(null, this.boss.method_23317(), this.boss.method_23318(), this.boss.method_23321(), net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15251, 2.0f, 0.6f);

        // Konzentrische Partikelringe bis zum vollen Radius
        if (this.boss.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
            // Rings sit at every even radius up to the truncated radius, with 8 points per block
            // of radius: radius 8 gives rings of 16, 32, 48 and 64 points, and a radius below 2
            // draws none.
            for (int r = 2; r <= (int) this.radius; r += 2) {
                int points = r * 8;
                for (int i = 0; i < points; ++i) {
                    double angle = i * (Math.PI * 2.0 / points);
                    double px = this.boss.method_23317() + Math.cos(angle) * r;
                    double pz = this.boss.method_23321() + Math.sin(angle) * r;
                    serverWorld.method_14199(this.particle, px, this.boss.method_23318() + 0.1, pz, 2, 0.1, 0.4, 0.1, 0.05);
                }
            }
        }

        // Enrage raises damage by 40 %, e.g. 10 becomes 14.
        float finalDamage = this.boss.isEnraged() ? this.damage * 1.4f : this.damage;
        // The box grows by the radius horizontally and by 4 vertically; the squared-distance test
        // below trims it to a sphere, so the box only limits the search.
        net.minecraft.class_238 hitBox = this.boss.method_5829().method_1009(this.radius, 4.0, this.radius);
        // The filter excludes the boss, any other BaseCelestialRpgMob including other bosses, and
        // dead entities.
        java.util.List<net.minecraft.class_1309> targets = this.boss.method_37908().method_8390(net.minecraft.class_1309.class, hitBox, e -> e != this.boss && !(e instanceof net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob) && e.method_5805());

        for (net.minecraft.class_1309 entity : targets) {
            double distSq = this.boss.method_5858(entity);
            // Entities in the box corners beyond the radius are skipped: with radius 8, distSq
            // must be at most 64.
            if (distSq <= this.radius * this.radius) {
                entity.method_5643(this.boss.method_48923().method_48812(this.boss), finalDamage);
                // Rückstoß vom Boss weg
                net.minecraft.class_243 away = entity.method_19538().method_1020(this.boss.method_19538())
                        .method_1029()
                        .method_1021(1.2);
                // Only the x and z parts of the scaled direction vector are used; the vertical
                // push is the fixed 0.45.
                entity.method_5762(away.field_1352, 0.45, away.field_1350);
                entity.field_6037 = true;
            }
        }
    }
}
