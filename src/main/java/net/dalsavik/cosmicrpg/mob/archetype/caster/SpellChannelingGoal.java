/*
 * Runs a caster mob's spell cycle as an AI goal. The start check waits out a cooldown, and it also
 * requires the caster to be hurt, at level 10 or higher, and within range and sight of a live
 * target. On start it stops movement and scans nearby hostile mobs. It then picks one spell by
 * triage, storing the choice in castType and its length in maxCastDuration. Each tick advances
 * phaseTicks and reports progress to the caster; a support spell fires once at the end, while an
 * offensive spell runs a pulse phase and then a focus phase. Stopping clears the channel state and
 * rolls a fresh random cooldown.
 */
package net.dalsavik.cosmicrpg.mob.archetype.caster;

import java.util.EnumSet;

import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.cosmicrpg.mob.MobScalingManager;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1588;
import net.minecraft.class_238;

public class SpellChannelingGoal extends class_1352 {
    private final RpgSpellcasterEntity caster;
    private final double speed;
    private final float maxCastRange;
    /**
     * Ticks since the current cast began. It is reset to 0 on start and on stop, and compared
     * against maxCastDuration to time every phase.
     */
    private int phaseTicks = 0;
    /**
     * Overwritten by each triage branch in start with a value from 30 to 60 ticks. The continue
     * check allows 15 more ticks past it.
     */
    private int maxCastDuration = 60;
    /**
     * Decremented only inside the start check, and only when the full-health check above it has
     * not already returned. So a caster at full health never counts this down.
     */
    private int cooldownTicks = 30; // Initial delay before the first cast

    // 0: Offensive Spell, 1: Frenzy Heal, 2: Bastion Shield, 3: Mass Levitation, 4: Mass Heal, 5: Mass Haste
    private int castType = 0;

    public SpellChannelingGoal(RpgSpellcasterEntity caster, double speed, float maxCastRange) {
        this.caster = caster;
        this.speed = speed;
        this.maxCastRange = maxCastRange;
        // Claims both the movement and look controls for the whole cast, so other goals that need
        // either control cannot run alongside it.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // Health within 0.001 of max counts as full, and a caster at full health never starts a
        // cast. This return comes before the cooldown decrement.
        if (caster == null || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
        // Pre-decrement: starting from 30, the 30th call that reaches this line brings the value
        // to 0 and lets the check continue.
        if (--cooldownTicks > 0) return false;
        if (caster.isInterrupted()) return false;

        int mobLevel = MobScalingManager.calculateMobLevel(caster);
        // The level comes from MobScalingManager; below 10 the caster never uses this goal.
        if (mobLevel < 10) return false;

        class_1309 target = caster.method_5968();
        if (target == null || !target.method_5805()) return false;

        double distSq = caster.method_5858(target);
        // Compares squared distances to avoid a square root. For example, a maxCastRange of 16
        // allows a squared distance of up to 256. The target must also be visible to the caster.
        return distSq <= maxCastRange * maxCastRange && caster.method_5985().method_6369(target);
    }

    @Override
    public boolean method_6266() {
        if (caster.isInterrupted()) return false;

        class_1309 target = caster.method_5968();
        // The cast ends once phaseTicks reaches maxCastDuration + 15. For the 60-tick offensive
        // cast that is 75, which leaves a short tail after the cast finishes.
        return (target != null && target.method_5805() && phaseTicks < maxCastDuration + 15);
    }

    @Override
    public void method_6269() {
        this.phaseTicks = 0;
        // Stops pathing so the caster holds its position while casting.
        caster.method_5942().method_6340();

        class_1309 target = caster.method_5968();
        SpellcasterVariant variant = caster.getSpellcasterVariant();
        MagicElement elem = variant.getElement();

        // Scan for surrounding allies within 12 blocks
        class_238 allyBox = caster.method_5829().method_1014(12.0);
        // Collects living hostile mobs inside the caster's bounding box grown by 12 blocks on
        // every side, leaving out the caster itself.
        var allies = caster.method_37908().method_8390(class_1588.class, allyBox, e -> e.method_5805() && e != caster);

        boolean hasWoundedAlly = false;
        for (var ally : allies) {
            // An ally below 70% of its max health counts as wounded. For example, one at 27 of 40
            // (67.5%) counts, and a single such ally ends the scan.
            if (ally.method_6032() < ally.method_6063() * 0.70f) {
                hasWoundedAlly = true;
                break;
            }
        }

        // PRIORITY TRIAGE AI
        if (caster.method_6032() <= caster.method_6063() * 0.45f && caster.getSelfBuffCooldown() == 0) {
            // Priority 1: Critically wounded caster -> Frenzy Heal (Buff Type 1)
            castType = 1;
            // The branches are tested in order, so a caster at 45% health or lower heals itself
            // before it heals allies. Every non-offensive branch also needs getSelfBuffCooldown()
            // to be 0.
            maxCastDuration = 35;
            caster.startSpellCast("Frenzy Heal", MagicElement.NATURE, maxCastDuration, false, null);

        } else if (hasWoundedAlly && caster.getSelfBuffCooldown() == 0) {
            // Priority 2: Allies are hurt -> Chain Restoration (Buff Type 4)
            castType = 4;
            maxCastDuration = 40;
            caster.startSpellCast("Chain Restoration", MagicElement.HOLY, maxCastDuration, false, null);

        } else if (!allies.isEmpty() && caster.getSelfBuffCooldown() == 0 && caster.method_6051().method_43057() < 0.65f) {
            // Priority 3: Support Triage (At least one ally present, none wounded)
            // Randomly choose among the four support spells
            int utilityChoice = caster.method_6051().method_43048(4);
            // The support branch needs at least one ally, a clear buff cooldown and a nextFloat
            // below 0.65. About 35% of qualifying starts therefore fall through to the offensive
            // cast. nextInt(4) then picks one of four spells with equal odds, and the fourth
            // reuses castType 4 under a different title.
            if (utilityChoice == 0) {
                castType = 3;
                maxCastDuration = 30;
                caster.startSpellCast("Mass Levitation", MagicElement.ARCANE, maxCastDuration, false, null);
            } else if (utilityChoice == 1) {
                castType = 2;
                maxCastDuration = 35;
                caster.startSpellCast("Bastion Shield", MagicElement.HOLY, maxCastDuration, false, null);
            } else if (utilityChoice == 2) {
                castType = 5;
                maxCastDuration = 30;
                caster.startSpellCast("War Haste", MagicElement.FIRE, maxCastDuration, false, null);
            } else {
                castType = 4;
                maxCastDuration = 40;
                caster.startSpellCast("Dark Hymn of Restoration", MagicElement.HOLY, maxCastDuration, false, null);
            }
        } else {
            // Priority 4: Default Offensive Channels
            castType = 0;
            // Only this branch takes its element and channel flag from the variant, and only this
            // branch passes the target to startSpellCast.
            maxCastDuration = 60;
            String offensiveTitle = variant.getOffensiveSpellTitle();
            boolean isChannel = variant.isChanneling();
            caster.startSpellCast(offensiveTitle, elem, maxCastDuration, isChannel, target);
        }
    }

    @Override
    public void method_6268() {
        // Returns before phaseTicks advances, so no cast time passes on an interrupted tick.
        if (caster.isInterrupted()) return;
        phaseTicks++;

        class_1309 target = caster.method_5968();
        // phaseTicks has already advanced at this point, so a tick without a target still uses up
        // cast time.
        if (target == null) return;

        // Maintain rotation lock on target
        caster.method_5988().method_6226(target, 30f, 30f);

        caster.updateCastProgress(phaseTicks, maxCastDuration);

        if (castType > 0) {
            // One-solid-cast temporary buffs
            caster.spawnChannelingParticles();
            // Support spells take effect exactly once, on the tick where phaseTicks equals
            // maxCastDuration. During the remaining 15-tick tail, particles keep spawning but
            // nothing else is cast.
            if (phaseTicks == maxCastDuration) {
                if (castType == 1) {
                    caster.castFrenzyHeal();
                } else if (castType == 2) {
                    caster.castBastionShield();
                } else if (castType == 3) {
                    caster.castMassLevitation();
                } else if (castType == 4) {
                    caster.castMassHeal();
                } else if (castType == 5) {
                    caster.castMassHaste();
                }
                caster.setChannelState(0);
            }
        } else {
            // Normal Dual-Phase Mechanics: Pulsing Channel (0-14 ticks) -> Focused Channel (15-maxDuration)
            if (phaseTicks < 15) {
                // Trace for the 60-tick offensive cast: phaseTicks 1 to 14 pulse in state 1. Ticks
                // 15 to 59 call executeChannelTick with a count running from 0 to 44. From 60 on,
                // state 3 holds until the goal stops.
                caster.setChannelState(1);
                caster.spawnChannelingParticles();
            } else if (phaseTicks < maxCastDuration) {
                caster.setChannelState(2);
                caster.executeChannelTick(target, phaseTicks - 15);
            } else {
                caster.setChannelState(3);
            }
        }
    }

    @Override
    public void method_6270() {
        caster.setChannelState(0);
        // Drops the "rpg_casting" tag from the caster's tag set; removing a tag that is absent
        // leaves the set unchanged.
        caster.method_5752().remove("rpg_casting");
        this.phaseTicks = 0;
        // Random cooldown gap between casts (40 to 69 ticks)
        this.cooldownTicks = 40 + caster.method_6051().method_43048(30);
    }
}
