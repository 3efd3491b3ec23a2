/*
 * Keeps a wounded boss's shared attack timers in step and plays a one-off enrage transition. While
 * the boss is below full health, alive and has a target, each method_6268 call turns its head
 * toward the target and lowers by one the attack ticks that the attack goals set. It returns the
 * attack state to 0 when those ticks reach 0. The first time isEnraged reads true, it fires a
 * particle burst and a sound, followed by 40 calls of trailing particles.
 */
package net.dalsavik.cosmicrpg.mob.boss.ai;

/**
 * Phasensteuerung für Bosse.
 * <p>
 * Zählt die Angriffs-Timer des Bosses herunter, setzt den Angriffszustand zurück
 * und spielt beim ersten Wechsel in den Enrage-Zustand (Phase 2) einmalig Effekte ab.
 */
public class BossMultiPhaseGoal extends net.minecraft.class_1352 {

    protected final net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob boss;
    
    private int phaseTransitionTicks = 0;
    /**
     * This flag is never reset, so the transition plays at most once per goal instance, even if
     * enrage ends and returns.
     */
    private boolean hasTriggeredPhase2 = false;

    public BossMultiPhaseGoal(net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob boss) {
        this.boss = boss;
        // The empty control set means this goal claims none of the controls that the attack goals
        // request.
        this.method_6265(java.util.EnumSet.noneOf(net.minecraft.class_1352.class_4134.class));
    }

    @Override
    public boolean method_6264() {
        if (this.boss == null || this.boss.method_6032() >= this.boss.method_6063() - 0.001f) return false;
        return this.boss.method_5805() && this.boss.method_5968() != null;
    }

    @Override
    public void method_6269() {
        // Restarting the goal clears any transition still in progress, cutting its remaining
        // particles short.
        this.phaseTransitionTicks = 0;
    }

    @Override
    public void method_6268() {
        net.minecraft.class_1309 target = this.boss.method_5968();
        if (target != null) {
            this.boss.method_5988().method_6226(target, 30.0f, 30.0f);
        }

        // Angriffs-Timer herunterzählen und Zustand nach Ablauf zurücksetzen
        int attackTicks = this.boss.getAttackTicks();
        // Counting happens only while ticks remain: e.g. the shockwave's 35 reaches 0 after 35
        // calls, and the state goes back to 0 on that same call.
        if (attackTicks > 0) {
            this.boss.setAttackTicks(attackTicks - 1);
            if (this.boss.getAttackTicks() == 0 && this.boss.getAttackState() != 0) {
                this.boss.setAttackState(0);
            }
        }

        // Einmaliger Übergang in Phase 2
        if (this.boss.isEnraged() && !this.hasTriggeredPhase2) {
            this.hasTriggeredPhase2 = true;
            // The block below decrements this in the same call, so particles appear on 40
            // consecutive calls.
            this.phaseTransitionTicks = 40;
            
            if (this.boss.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                serverWorld.method_14199(net.minecraft.class_2398.field_11221, this.boss.method_23317(), this.boss.method_23318() + 1.5, this.boss.method_23321(), 2, 0.5, 0.5, 0.5, 0.0);
                serverWorld.method_14199(net.minecraft.class_2398.field_17909, this.boss.method_23317(), this.boss.method_23318() + 1.5, this.boss.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
            }
            
            this.boss.method_37908().method_43128(null, this.boss.method_23317(), this.boss.method_23318(), this.boss.method_23321(), 
                    net.minecraft.class_3417.field_14792, net.minecraft.class_3419.field_15251, 2.0f, 0.8f);
        }

        // Partikel während des Übergangs
        if (this.phaseTransitionTicks > 0) {
            this.phaseTransitionTicks--;
            if (this.boss.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                serverWorld.method_14199(net.minecraft.class_2398.field_22246, this.boss.method_23317(), this.boss.method_23318() + 0.5, this.boss.method_23321(), 
                        10, 0.8, 1.2, 0.8, 0.05);
            }
        }
    }
}
