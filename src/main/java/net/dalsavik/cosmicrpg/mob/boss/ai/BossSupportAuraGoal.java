/*
 * Lets a wounded boss support nearby mobs of type class_1588. method_6264 waits out a cooldown and
 * requires a living target plus at least one other living class_1588 in a box grown by the radius.
 * method_6269 starts a 25-call cast, and when method_6268 has counted it to 0, executeUtilityBuff
 * applies one of three effect sets to every such mob. The cooldown and attack state are reset
 * inside executeUtilityBuff, and method_6266 ends the goal once the cast count reaches 0.
 */
package net.dalsavik.cosmicrpg.mob.boss.ai;

/**
 * Unterstützungs-Aura für Heiler-Bosse.
 * <p>
 * Ist ein Verbündeter verwundet, werden alle Verbündeten im Radius geheilt;
 * sonst erhalten sie zufällig eines von zwei anderen Effektpaketen.
 */
public class BossSupportAuraGoal extends net.minecraft.class_1352 {

    protected final net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob boss;
    protected final float radius;
    protected final int cooldownTicks;

    /**
     * This starts at 60, so the first cast can only come after 60 method_6264 calls that pass the
     * health check; each completed buff then sets it to cooldownTicks.
     */
    private int cooldown = 60;
    private int castTicks = 0;

    public BossSupportAuraGoal(net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob boss, float radius, int cooldownTicks) {
        this.boss = boss;
        this.radius = radius;
        this.cooldownTicks = cooldownTicks;
        this.method_6265(java.util.EnumSet.of(net.minecraft.class_1352.class_4134.field_18405, net.minecraft.class_1352.class_4134.field_18406));
    }

    public BossSupportAuraGoal(net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob boss) {
        // The defaults are a 16-block radius and a 180-tick cooldown.
        this(boss, 16.0f, 180);
    }

    @Override
    public boolean method_6264() {
        if (this.boss == null || this.boss.method_6032() >= this.boss.method_6063() - 0.001f) return false;
        if (this.cooldown > 0) { this.cooldown--; return false; }

        net.minecraft.class_1309 target = this.boss.method_5968();
        if (target != null && target.method_5805()) {
            // Nur wirken, wenn Verbündete in Reichweite sind
            net.minecraft.class_238 allyBox = this.boss.method_5829().method_1014(this.radius);
            // The boss's bounding box is grown by the radius on every side, so the reach is a box,
            // not a sphere. The same query repeats at cast time, since the ally set can change
            // during the 25-call charge.
            java.util.List<net.minecraft.class_1588> allies = this.boss.method_37908().method_8390(net.minecraft.class_1588.class, allyBox, e -> e.method_5805() && e != this.boss);
            return !allies.isEmpty();
        }
        return false;
    }

    @Override
    public void method_6269() {
        this.castTicks = 25;
        this.boss.setAttackState(3);
        this.boss.setAttackTicks(30);
        this.boss.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        this.castTicks--;
        // method_6266 returns false as soon as castTicks is 0, so this branch is what ends the
        // cast.
        if (this.castTicks <= 0) {
            this.executeUtilityBuff();
        }
    }

    private void executeUtilityBuff() {
        // This return, like the empty-ally return below, leaves the cooldown at 0 and the attack
        // state unchanged, so method_6264 can pass again on its next call.
        if (this.boss.method_37908().method_8608()) return;

        net.minecraft.class_238 allyBox = this.boss.method_5829().method_1014(this.radius);
        java.util.List<net.minecraft.class_1588> allies = this.boss.method_37908().method_8390(net.minecraft.class_1588.class, allyBox, e -> e.method_5805() && e != this.boss);

        if (allies.isEmpty()) return;

        // Verwundete Verbündete (unter 70 % Leben) werden bevorzugt geheilt
        boolean hasWoundedAlly = false;
        for (net.minecraft.class_1588 ally : allies) {
            // An ally counts as wounded below 70 % of its maximum health, e.g. under 28 of 40.
            if (ally.method_6032() < ally.method_6063() * 0.7f) {
                hasWoundedAlly = true;
                break;
            }
        }

        // A wounded ally forces the heal. Otherwise the value of method_43048(3) picks the branch:
        // 0 still heals, 1 takes the second set, and any other value takes the third.
        int buffChoice = hasWoundedAlly ? 0 : this.boss.method_6051().method_43048(3);

        if (buffChoice == 0) {
            // Heilung
            for (net.minecraft.class_1588 ally : allies) {
                // Each ally is healed by 35 % of its own maximum health, e.g. 14 for a 40-health
                // mob, whether or not that ally is wounded.
                ally.method_6025(ally.method_6063() * 0.35f);
                ally.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5924, 140, 1));
                
                if (this.boss.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    serverWorld.method_14199(net.minecraft.class_2398.field_11211, ally.method_23317(), ally.method_23318() + 0.8, ally.method_23321(), 12, 0.4, 0.4, 0.4, 0.05);
                    serverWorld.method_14199(net.minecraft.class_2398.field_11201, ally.method_23317(), ally.method_23318() + 1.2, ally.method_23321(), 3, 0.3, 0.3, 0.3, 0.1);
                }
            }
            this.boss.method_37908().method_43128(null, this.boss.method_23317(), this.boss.method_23318(), this.boss.method_23321(), net.minecraft.class_3417.field_14703, net.minecraft.class_3419.field_15251, 1.6f, 1.5f);
        } else if (buffChoice == 1) {
            for (net.minecraft.class_1588 ally : allies) {
                ally.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5902, 40, 1));
                ally.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5906, 120, 0));
                
                if (this.boss.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    serverWorld.method_14199(net.minecraft.class_2398.field_11204, ally.method_23317(), ally.method_23318() + 0.2, ally.method_23321(), 16, 0.4, 0.2, 0.4, 0.08);
                    serverWorld.method_14199(net.minecraft.class_2398.field_11227, ally.method_23317(), ally.method_23318() + 0.5, ally.method_23321(), 2, 0.2, 0.2, 0.2, 0.0);
                }
            }
            this.boss.method_37908().method_43128(null, this.boss.method_23317(), this.boss.method_23318(), this.boss.method_23321(), net.minecraft.class_3417.field_14895, net.minecraft.class_3419.field_15251, 1.4f, 1.3f);
            this.boss.method_37908().method_43128(null, this.boss.method_23317(), this.boss.method_23318(), this.boss.method_23321(), net.minecraft.class_3417.field_14869, net.minecraft.class_3419.field_15251, 1.2f, 1.5f);
        } else {
            for (net.minecraft.class_1588 ally : allies) {
                ally.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5898, 300, 2));
                ally.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5904, 160, 1));
                ally.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5910, 160, 1));
                
                if (this.boss.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    serverWorld.method_14199(net.minecraft.class_2398.field_29642, ally.method_23317(), ally.method_23318() + 0.8, ally.method_23321(), 16, 0.5, 0.5, 0.5, 0.08);
                    serverWorld.method_14199(net.minecraft.class_2398.field_11240, ally.method_23317(), ally.method_23318() + 0.5, ally.method_23321(), 10, 0.3, 0.3, 0.3, 0.05);
                }
            }
            this.boss.method_37908().method_43128(null, this.boss.method_23317(), this.boss.method_23318(), this.boss.method_23321(), net.minecraft.class_3417.field_15103, net.minecraft.class_3419.field_15251, 1.5f, 1.0f);
        }

        // The cooldown and attack state only change here, so they are reset only when a buff is
        // actually applied.
        this.cooldown = this.cooldownTicks;
        this.boss.setAttackState(0);
    }

    @Override
    public boolean method_6266() {
        return this.castTicks > 0;
    }
}
