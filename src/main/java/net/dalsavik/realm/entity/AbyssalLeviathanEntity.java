/*
 * Runs a large water boss with a three-phase fight and GeckoLib animations. Its phase, current
 * attack and transition countdown live in synced integer tracker entries. The per-tick update
 * moves the boss from dormant to transitioning when health falls to half, counts the transition
 * down, then fires a one-time awakening blast, while the boss bar follows health and phase. Four
 * nested goal classes choose attacks: melee bites and tail whips outside the transition, and two
 * channelled specials that share a cooldown and only open once awakened. Animation controllers
 * read the same tracker values to pick clips, and a custom move control steers by adding velocity
 * toward navigation targets.
 */
package net.dalsavik.realm.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1335;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1412;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3213;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AbyssalLeviathanEntity extends net.minecraft.class_1588 implements GeoEntity {
    /**
     * Holds GeckoLib's per-instance animation state and is handed back by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Integer entries registered on the entity's data tracker, so values set on the server reach
     * clients. BOSS_PHASE holds one of the PHASE_ constants and ATTACK_STATE one of the ATTACK_
     * constants, and the animation controllers read both to choose clips.
     */
    public static final class_2940<Integer> BOSS_PHASE = class_2945.method_12791(AbyssalLeviathanEntity.class,
            class_2943.field_13327);
    public static final class_2940<Integer> ATTACK_STATE = class_2945.method_12791(AbyssalLeviathanEntity.class,
            class_2943.field_13327);
    public static final class_2940<Integer> ATTACK_TICKS = class_2945.method_12791(AbyssalLeviathanEntity.class,
            class_2943.field_13327);
    public static final class_2940<Integer> TRANSITION_TICKS = class_2945.method_12791(AbyssalLeviathanEntity.class,
            class_2943.field_13327);

    /**
     * Phases start at 1. The per-tick update moves dormant to transitioning at half health, and
     * transitioning to awakened when the countdown reaches zero.
     */
    public static final int PHASE_DORMANT = 1;
    public static final int PHASE_TRANSITIONING = 2;
    public static final int PHASE_AWAKENED = 3;

    /**
     * Zero means no attack. The combat controller resets and stops on zero or on any value not
     * listed here.
     */
    public static final int ATTACK_IDLE = 0;
    public static final int ATTACK_BITE = 1;
    public static final int ATTACK_TAIL_WHIP = 2;
    public static final int ATTACK_BREATH = 3;
    public static final int ATTACK_MAELSTROM = 4;

    /**
     * Its progress and colour are set from this class: progress every tick from health, colour on
     * phase changes and on load.
     */
    private final class_3213 bossBar;
    /**
     * Counts down by one every tick in every phase. canUseSpecialAttack needs it at zero or below,
     * and it is refilled to 160 when either special goal stops. It is not written to NBT, so a
     * reloaded entity starts again at 140.
     */
    private int specialAttackCooldown = 140;

    public AbyssalLeviathanEntity(class_1299<? extends net.minecraft.class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Experience reward on death.
        this.field_6194 = 2000;
        // Zero penalties let the pathfinder treat these two node types as freely as the cheapest
        // ground.
        this.method_5941(class_7.field_18, 0.0F);
        this.method_5941(class_7.field_4, 0.0F);
        // Swapping in this move control and navigation here means every goal's navigation request
        // is carried out by LeviathanMoveControl, which pushes velocity instead of walking.
        this.field_6207 = new LeviathanMoveControl(this);
        this.field_6189 = new class_1412(this, world);
        this.bossBar = new class_3213(class_2561.method_43471("entity.dalsavik_realm.abyssal_leviathan"),
                class_1259.class_1260.field_5780, class_1259.class_1261.field_5791);
    }

    /**
     * The 2400 maximum health puts the half-health gate in method_5958 at 1200. The 0.35 speed
     * value is read by LeviathanMoveControl, so changing it scales all steering.
     */
    public static class_5132.class_5133 createLeviathanAttributes() {
        return net.minecraft.class_1588.method_26918()
                .method_26868(class_5134.field_23716, 2400.0)
                .method_26868(class_5134.field_23724, 30.0)
                .method_26868(class_5134.field_23725, 20.0)
                .method_26868(class_5134.field_23721, 42.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23719, 0.35)
                .method_26868(class_5134.field_23717, 80.0);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Every new leviathan starts dormant and idle with both counters at zero; a loaded entity
        // then overwrites phase and transition ticks in method_5749.
        this.field_6011.method_12784(BOSS_PHASE, PHASE_DORMANT);
        this.field_6011.method_12784(ATTACK_STATE, ATTACK_IDLE);
        this.field_6011.method_12784(ATTACK_TICKS, 0);
        this.field_6011.method_12784(TRANSITION_TICKS, 0);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Only the phase and the transition countdown are saved; attack state, attack ticks and
        // the special cooldown start fresh after a reload.
        nbt.method_10569("BossPhase", this.getBossPhase());
        nbt.method_10569("TransitionTicks", this.getTransitionTicks());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // The key check leaves saves without phase data at the tracker defaults. The bar colour is
        // not saved, so it is reapplied from the restored phase, while a dormant boss keeps the
        // colour set in the constructor.
        if (nbt.method_10545("BossPhase")) {
            this.setBossPhase(nbt.method_10550("BossPhase"));
            this.setTransitionTicks(nbt.method_10550("TransitionTicks"));
            if (this.getBossPhase() == PHASE_TRANSITIONING) this.bossBar.method_5416(class_1259.class_1260.field_5783);
            if (this.getBossPhase() == PHASE_AWAKENED) this.bossBar.method_5416(class_1259.class_1260.field_5784);
        }
    }

    @Override
    protected void method_5959() {
        // Lower numbers win when goals compete for the same controls. Breath and maelstrom both
        // require canUseSpecialAttack, so breath gets the first chance through its 60% roll and
        // maelstrom takes the opening when that roll fails; both claim the same controls as the
        // melee goal and can take over from it.
        this.field_6201.method_6277(1, new LeviathanBreathGoal(this));
        this.field_6201.method_6277(2, new LeviathanMaelstromGoal(this));
        this.field_6201.method_6277(3, new LeviathanMeleeGoal(this));
        this.field_6201.method_6277(5, new LeviathanSwimGoal(this));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 24.0F));
        this.field_6201.method_6277(7, new class_1376(this));

        // Target selection: strike back at whoever hurt the boss first, otherwise look for
        // players.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    public int getBossPhase() {
        // Thin wrappers over the tracker entries; the accessors below follow the same pattern for
        // attack state, attack ticks and the transition countdown.
        return this.field_6011.method_12789(BOSS_PHASE);
    }

    public void setBossPhase(int phase) {
        this.field_6011.method_12778(BOSS_PHASE, phase);
    }

    public int getAttackState() {
        return this.field_6011.method_12789(ATTACK_STATE);
    }

    public void setAttackState(int state) {
        this.field_6011.method_12778(ATTACK_STATE, state);
    }

    public int getAttackTicks() {
        return this.field_6011.method_12789(ATTACK_TICKS);
    }

    public void setAttackTicks(int ticks) {
        this.field_6011.method_12778(ATTACK_TICKS, ticks);
    }

    public int getTransitionTicks() {
        return this.field_6011.method_12789(TRANSITION_TICKS);
    }

    public void setTransitionTicks(int ticks) {
        this.field_6011.method_12778(TRANSITION_TICKS, ticks);
    }

    @Override
    public boolean method_6094() {
        return true;
    }

    @Override
    public boolean method_5675() {
        return false;
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // Returns false whatever fall distance, multiplier or source is passed.
        return false;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Invulnerable while submerging (phase transition)
        if (this.getBossPhase() == PHASE_TRANSITIONING) return false;
        // Outside the transition normal damage applies, and the per-tick update compares the
        // resulting health against half of the maximum.
        return super.method_5643(source, amount);
    }

    /**
     * Aquatic movement.
     * - If in water: swim with damped velocity.
     * - Otherwise: vanilla movement.
     */
    @Override
    public void method_6091(class_243 movementInput) {
        // The custom swim branch needs both voluntary movement and contact with water; anything
        // else, such as lying on land, uses the superclass movement.
        if (this.method_6034() && this.method_5799()) {
            // In water: smooth fast swimming
            this.method_5724(this.method_6029(), movementInput);
            this.method_5784(class_1313.field_6308, this.method_18798());
            this.method_29242(false);
            // Scaling by 0.92 each tick bleeds off the velocity that LeviathanMoveControl keeps
            // adding, so speed levels off instead of growing: 0.5 becomes 0.46 after one tick, and
            // a constant push a per tick settles near 11.5 times a.
            this.method_18799(this.method_18798().method_1021(0.92));
            // Slow sink when it has no target
            if (this.method_5968() == null) this.method_18799(this.method_18798().method_1031(0.0, -0.005, 0.0));
        } else {
            // Out of water: vanilla behavior
            super.method_6091(movementInput);
        }
    }

    @Override
    public void method_5958() {
        super.method_5958();
        // Progress is current over maximum health, e.g. 1800 of 2400 shows 0.75.
        this.bossBar.method_5408(this.method_6032() / this.method_6063());

        if (this.specialAttackCooldown > 0) this.specialAttackCooldown--;

        // The phase is read once, so a boss that enters the transition this tick skips the
        // countdown block until the next tick; with the 120-tick countdown the awakening fires
        // about 121 ticks after the switch.
        int currentPhase = this.getBossPhase();

        // Phase gate: drop to 50% health or below -> enter transitioning "submerge" animation
        if (currentPhase == PHASE_DORMANT && this.method_6032() <= this.method_6063() * 0.5f && this.method_5805()) {
            this.setBossPhase(PHASE_TRANSITIONING);
            this.setTransitionTicks(120); // 6 seconds
            // Clearing the attack state drops any attack clip; the combat controller also stops
            // for the whole transition.
            this.setAttackState(ATTACK_IDLE);
            this.bossBar.method_5416(class_1259.class_1260.field_5783);
            // Sounds and particles go through the server world only; on a client the cast to the
            // server world type would throw.
            if (!this.method_37908().method_8608()) {
                net.minecraft.class_3218 sw = (net.minecraft.class_3218) this.method_37908();
                sw.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        net.minecraft.class_3417.field_15203, net.minecraft.class_3419.field_15251,
                        4.0F, 0.5F);
                sw.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        net.minecraft.class_3417.field_14671, net.minecraft.class_3419.field_15251,
                        3.5F, 0.4F);
            }
        }

        if (currentPhase == PHASE_TRANSITIONING) {
            int t = this.getTransitionTicks();
            if (t > 0) {
                // Each counted tick overwrites velocity with a slow upward drift of 0.04 blocks
                // rather than adding to it, so steering and sinking are cancelled during the
                // transition.
                this.setTransitionTicks(t - 1);
                // Transition visual: drift slowly upward
                this.method_18800(0.0, 0.04, 0.0);
                if (!this.method_37908().method_8608()) {
                    net.minecraft.class_3218 sw = (net.minecraft.class_3218) this.method_37908();
                    sw.method_14199(class_2398.field_11238, this.method_23317(), this.method_23318() + 1.5, this.method_23321(), 35, 2.5, 1.0, 2.5, 0.6);
                    sw.method_14199(class_2398.field_28479, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 20, 1.8, 1.2, 1.8, 0.1);
                    sw.method_14199(class_2398.field_11202, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 30, 2.0, 1.0, 2.0, 0.3);
                }
            } else {
                // Countdown finished: the boss awakens, changes the bar colour, plays two sounds
                // and fires the one-time blast below.
                this.setBossPhase(PHASE_AWAKENED);
                this.bossBar.method_5416(class_1259.class_1260.field_5784);
                if (!this.method_37908().method_8608()) {
                    net.minecraft.class_3218 sw = (net.minecraft.class_3218) this.method_37908();
                    sw.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15251,
                            4.0F, 0.6F);
                    sw.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            net.minecraft.class_3417.field_14896, net.minecraft.class_3419.field_15251,
                            3.5F, 0.7F);
                    sw.method_14199(class_2398.field_11221, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 2, 0.0, 0.0, 0.0, 0.0);

                    // Reaches 16 blocks beyond the boss's box and leaves out every leviathan,
                    // including this one.
                    class_238 blastBox = this.method_5829().method_1014(16.0);
                    List<net.minecraft.class_1309> targets = this.method_37908().method_8390(
                            net.minecraft.class_1309.class,
                            blastBox,
                            e -> e != this && !(e instanceof AbyssalLeviathanEntity)
                    );
                    for (net.minecraft.class_1309 target : targets) {
                        // Unit direction away from the boss times 2.4 plus 0.6 upward replaces the
                        // target's velocity; a target 10 blocks east ends with (2.4, 0.6, 0). A
                        // target at the boss's exact position normalizes to zero and only gets the
                        // upward 0.6.
                        class_243 push = target.method_19538().method_1020(this.method_19538()).method_1029().method_1021(2.4).method_1031(0.0, 0.6, 0.0);
                        target.method_18799(push);
                        // Marking the velocity as changed sends it to clients, which matters for
                        // players who otherwise drive their own motion.
                        target.field_6037 = true;
                        // Each target takes 24 damage and a 100-tick effect at amplifier 2 once,
                        // because the phase is awakened from the next tick on and this branch does
                        // not run again.
                        target.method_5643(this.method_48923().method_48831(), 24.0f);
                        target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 100, 2));
                    }
                }
            }
        }

        // Awakened ambience on the server; field_6012 counts ticks, so the first burst fires every
        // third tick and the vent plumes every fourth.
        if (currentPhase == PHASE_AWAKENED && this.method_5805() && !this.method_37908().method_8608()) {
            net.minecraft.class_3218 sw = (net.minecraft.class_3218) this.method_37908();
            if (this.field_6012 % 3 == 0) {
                sw.method_14199(class_2398.field_28479, this.method_23317(), this.method_23318() + 1.8, this.method_23321(), 8, 1.5, 0.8, 1.5, 0.05);
                sw.method_14199(class_2398.field_11247, this.method_23317(), this.method_23318() + 1.2, this.method_23321(), 12, 1.2, 0.6, 1.2, 0.1);
            }
            if (this.field_6012 % 4 == 0) {
                // Forward comes from pitch and yaw; subtracting it places the two vents 3 and 7
                // blocks behind the body and 1.6 to 1.8 above it.
                class_243 forward = class_243.method_1030(this.method_36455(), this.method_36454()).method_1029();
                class_243 vent1 = this.method_19538().method_1020(forward.method_1021(3.0)).method_1031(0.0, 1.8, 0.0);
                class_243 vent2 = this.method_19538().method_1020(forward.method_1021(7.0)).method_1031(0.0, 1.6, 0.0);
                sw.method_14199(class_2398.field_17430, vent1.field_1352, vent1.field_1351, vent1.field_1350, 2, 0.2, 0.4, 0.2, 0.02);
                sw.method_14199(class_2398.field_11238, vent1.field_1352, vent1.field_1351, vent1.field_1350, 6, 0.3, 0.5, 0.3, 0.25);
                sw.method_14199(class_2398.field_17430, vent2.field_1352, vent2.field_1351, vent2.field_1350, 2, 0.2, 0.4, 0.2, 0.02);
                sw.method_14199(class_2398.field_11238, vent2.field_1352, vent2.field_1351, vent2.field_1350, 6, 0.3, 0.5, 0.3, 0.25);
                sw.method_14199(class_2398.field_11240, vent1.field_1352, vent1.field_1351, vent1.field_1350, 1, 0.1, 0.1, 0.1, 0.01);
            }
        }
    }


    public boolean canUseSpecialAttack() {
        // Both special goals call this in their start checks, so they share one timer and neither
        // can start before awakening.
        return this.getBossPhase() == PHASE_AWAKENED && this.specialAttackCooldown <= 0;
    }

    public void resetSpecialAttackCooldown() {
        // Called when either special goal stops, so the 160 ticks run from the end of a channel,
        // not its start.
        this.specialAttackCooldown = 160; // 8 seconds
    }

    @Override
    public void method_5837(net.minecraft.class_3222 player) {
        super.method_5837(player);
        // A player is added to the bar when this entity starts being tracked for them and removed
        // when tracking stops.
        this.bossBar.method_14088(player);
    }

    @Override
    public void method_5742(net.minecraft.class_3222 player) {
        super.method_5742(player);
        this.bossBar.method_14089(player);
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer);
        // The heart is looked up by id in the mod's item map; when it is absent, two of a vanilla
        // item drop instead.
        if (net.dalsavik.realm.item.ModItems.ITEMS.containsKey(new net.minecraft.class_2960("dalsavik_realm", "leviathan_heart"))) {
            this.method_5775(new net.minecraft.class_1799(net.dalsavik.realm.item.ModItems.ITEMS.get(new net.minecraft.class_2960("dalsavik_realm", "leviathan_heart")), 1));
        } else {
            this.method_5775(new net.minecraft.class_1799(net.minecraft.class_1802.field_8207, 2));
        }
        // nextInt(n) returns 0 to n-1, so these four stacks range 16 to 32, 12 to 24, 8 to 16 and
        // 2 to 4.
        this.method_5775(new net.minecraft.class_1799(net.minecraft.class_1802.field_8662, 16 + this.field_5974.method_43048(17)));
        this.method_5775(new net.minecraft.class_1799(net.minecraft.class_1802.field_8434, 12 + this.field_5974.method_43048(13)));
        this.method_5775(new net.minecraft.class_1799(net.minecraft.class_1802.field_20406, 8 + this.field_5974.method_43048(9)));
        this.method_5775(new net.minecraft.class_1799(net.minecraft.class_1802.field_8864, 2 + this.field_5974.method_43048(3)));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Checked in order: dead or at zero health stops, the transition plays once, then awakened
        // and dormant phases each pick a swim or idle loop. Movement counts when GeckoLib reports
        // it, the limb speed exceeds 0.015, or the squared horizontal velocity exceeds 0.0004,
        // that is faster than 0.02 blocks per tick.
        controllers.add(new AnimationController<>(this, "locomotion", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0f) return PlayState.STOP;
            int phase = this.getBossPhase();
            if (phase == PHASE_TRANSITIONING) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.abyssal_leviathan.transition"));
            }
            if (phase == PHASE_AWAKENED) {
                if (state.isMoving() || this.field_42108.method_48566() > 0.015f || this.method_18798().method_37268() > 0.0004) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop("animation.abyssal_leviathan.phase_2_swim"));
                }
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.abyssal_leviathan.phase_2_idle"));
            }
            if (state.isMoving() || this.field_42108.method_48566() > 0.015f || this.method_18798().method_37268() > 0.0004) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.abyssal_leviathan.swim"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("animation.abyssal_leviathan.idle"));
        }));

        // Stops during the transition. A special attack flagged in MobSpecialAttackTracker for
        // this entity's id overrides the attack state; otherwise each ATTACK_ value picks a
        // one-shot clip, and idle or unknown values force a reset so the next attack plays its
        // clip from the start.
        controllers.add(new AnimationController<>(this, "combat", 2, state -> {
            if (this.getBossPhase() == PHASE_TRANSITIONING) return PlayState.STOP;
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.abyssal_leviathan.special_attack"));
            }
            int attack = this.getAttackState();
            if (attack == ATTACK_BITE) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.abyssal_leviathan.bite"));
            }
            if (attack == ATTACK_TAIL_WHIP) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.abyssal_leviathan.tail_whip"));
            }
            if (attack == ATTACK_BREATH) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.abyssal_leviathan.attack_abyssal_breath"));
            }
            if (attack == ATTACK_MAELSTROM) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.abyssal_leviathan.attack_maelstrom"));
            }
            state.getController().forceAnimationReset();
            return PlayState.STOP;
        }));

        controllers.add(new AnimationController<>(this, "death", 0, state -> {
            // Stays stopped while alive; once dead or at zero health it plays the death clip and
            // holds its last frame, with no blend ticks.
            if (!this.method_29504() && this.method_6032() > 0.0f) return PlayState.STOP;
            return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.abyssal_leviathan.death"));
        }));
    }


    @Override
    public software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected net.minecraft.class_3414 method_6011(class_1282 source) {
        // Same hurt sound for every damage source.
        return net.minecraft.class_3417.field_14868;
    }

    @Override
    protected net.minecraft.class_3414 method_6002() {
        return net.minecraft.class_3417.field_15052;
    }

    /**
     * Replaces walking with velocity pushes toward the navigation's current waypoint, so the boss
     * steers through water with its heading turned gradually.
     */
    static class LeviathanMoveControl extends class_1335 {
        private final AbyssalLeviathanEntity leviathan;

        public LeviathanMoveControl(AbyssalLeviathanEntity leviathan) {
            super(leviathan);
            this.leviathan = leviathan;
        }

        @Override
        public void method_6240() {
            // Acts only while a move target is set and the navigation still has a path; otherwise
            // travel damping and the idle sink are left alone.
            if (this.field_6374 == class_1336.field_6378 && !this.leviathan.method_5942().method_6357()) {
                class_243 targetVec = new class_243(this.field_6370 - this.leviathan.method_23317(),
                        this.field_6369 - this.leviathan.method_23318(),
                        this.field_6367 - this.leviathan.method_23321());
                double dist = targetVec.method_1033();
                // Within 0.1 blocks the waypoint counts as reached, which also avoids normalizing
                // a near-zero vector.
                if (dist < 0.1) return;

                // The melee chase's 1.3 multiplier times the 0.35 speed gives 0.455, and 0.15 of
                // that, about 0.068, is added per tick along the direction.
                double speed = this.field_6372 * this.leviathan.method_26825(class_5134.field_23719);
                class_243 norm = targetVec.method_1029();
                this.leviathan.method_18799(this.leviathan.method_18798().method_1019(norm.method_1021(speed * 0.15)));

                // atan2 of z over x in degrees minus 90 turns the direction into a yaw;
                // method_6238 turns at most 8 degrees per tick toward it, and body yaw is copied
                // so the model faces its heading.
                float yaw = (float) (net.minecraft.class_3532.method_15349(targetVec.field_1350, targetVec.field_1352) * 57.29577951308232) - 90;
                this.leviathan.method_36456(this.method_6238(this.leviathan.method_36454(), yaw, 8));
                this.leviathan.field_6283 = this.leviathan.method_36454();
            }
        }
    }

    static class LeviathanSwimGoal extends net.minecraft.class_1352 {
        private final AbyssalLeviathanEntity leviathan;

        public LeviathanSwimGoal(AbyssalLeviathanEntity leviathan) {
            this.leviathan = leviathan;
            // Claims a single control, so any goal that also claims it can take over from
            // wandering.
            this.method_6265(EnumSet.of(net.minecraft.class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // Starts only when navigation is idle and a 1-in-30 roll passes, so an idle boss picks
            // a new point about once every 30 checks.
            return this.leviathan.method_5942().method_6357() && this.leviathan.method_6051().method_43048(30) == 0;
        }

        @Override
        public void method_6269() {
            class_243 randomPos = this.getRandomWaterPos();
            if (randomPos != null) {
                // 0.85 is the speed multiplier that LeviathanMoveControl later scales the push by.
                this.leviathan.method_5942().method_6337(randomPos.field_1352, randomPos.field_1351, randomPos.field_1350, 0.85);
            }
        }

        private class_243 getRandomWaterPos() {
            class_243 cur = this.leviathan.method_19538();
            // nextDouble is in [0, 1), so offsets span 20 blocks either way horizontally and 8
            // vertically; a roll of 0.75 moves x by +10.
            double rx = cur.field_1352 + (this.leviathan.method_6051().method_43058() - 0.5) * 40.0;
            double ry = cur.field_1351 + (this.leviathan.method_6051().method_43058() - 0.5) * 16.0;
            double rz = cur.field_1350 + (this.leviathan.method_6051().method_43058() - 0.5) * 40.0;
            return new class_243(rx, ry, rz);
        }
    }

    static class LeviathanMeleeGoal extends net.minecraft.class_1352 {
        private final AbyssalLeviathanEntity leviathan;
        /**
         * Counts only in-range ticks; nothing resets it when the goal stops or starts, so progress
         * toward the next attack carries over between engagements.
         */
        private int attackTimer = 0;

        public LeviathanMeleeGoal(AbyssalLeviathanEntity leviathan) {
            this.leviathan = leviathan;
            this.method_6265(EnumSet.of(net.minecraft.class_1352.class_4134.field_18405, net.minecraft.class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            net.minecraft.class_1309 target = this.leviathan.method_5968();
            // The default continue check reuses this test, so the melee goal also ends once the
            // transition begins.
            return target != null && target.method_5805() && this.leviathan.getBossPhase() != PHASE_TRANSITIONING;
        }

        @Override
        public void method_6268() {
            net.minecraft.class_1309 target = this.leviathan.method_5968();
            if (target == null) return;

            this.leviathan.method_5988().method_6226(target, 20.0F, 20.0F);
            double distSq = this.leviathan.method_5858(target);
            // 36 is 6 squared: farther than 6 blocks the boss chases at 1.3, closer it halts and
            // counts toward an attack.
            if (distSq > 36.0) {
                this.leviathan.method_5942().method_6335(target, 1.3);
            } else {
                this.leviathan.method_5942().method_6340();
                attackTimer++;
                // An attack fires every 48 in-range ticks: a roll below 0.45 gives a tail whip,
                // anything else a bite.
                if (attackTimer >= 48) {
                    attackTimer = 0;
                    if (this.leviathan.method_6051().method_43057() < 0.45f) {
                        // Tail Whip (AoE)
                        this.leviathan.setAttackState(ATTACK_TAIL_WHIP);
                        if (!this.leviathan.method_37908().method_8608()) {
                            net.minecraft.class_3218 sw = (net.minecraft.class_3218) this.leviathan.method_37908();
                            sw.method_43128(null, this.leviathan.method_23317(), this.leviathan.method_23318(), this.leviathan.method_23321(),
                                    net.minecraft.class_3417.field_14706, net.minecraft.class_3419.field_15251, 3.0F, 0.6F);

                            // Reaches 8 blocks beyond the boss's box and leaves out only this
                            // boss, so another leviathan in range is pushed and hit too; the push
                            // replaces velocity with 1.8 outward plus 0.4 upward.
                            class_238 tailBox = this.leviathan.method_5829().method_1014(8.0);
                            for (net.minecraft.class_1309 foe : this.leviathan.method_37908().method_8390(
                                    net.minecraft.class_1309.class, tailBox, e -> e != this.leviathan)) {
                                class_243 push = foe.method_19538().method_1020(this.leviathan.method_19538()).method_1029().method_1021(1.8).method_1031(0.0, 0.4, 0.0);
                                foe.method_18799(push);
                                foe.field_6037 = true;
                                // 38 damage credited to the leviathan as a mob attack.
                                foe.method_5643(this.leviathan.method_48923().method_48812(this.leviathan), 38.0f);
                            }
                        }
                    } else {
                        // Bite
                        this.leviathan.setAttackState(ATTACK_BITE);
                        // The bite goes through the standard melee attack, so its damage comes
                        // from the entity's attack attributes.
                        this.leviathan.method_6121(target);
                    }
                }
            }
            // Because attackTimer restarts at 0 on each attack, the state returns to idle once it
            // passes 40, about 41 in-range ticks later; while out of range the timer stays put and
            // the state stays set.
            if (this.leviathan.getAttackState() != ATTACK_IDLE && attackTimer > 40) {
                this.leviathan.setAttackState(ATTACK_IDLE);
            }
        }
    }

    static class LeviathanBreathGoal extends net.minecraft.class_1352 {
        private final AbyssalLeviathanEntity leviathan;
        /**
         * Remaining ticks of the channel; start sets it and tick counts it down before anything
         * else.
         */
        private int channelTicks = 0;

        public LeviathanBreathGoal(AbyssalLeviathanEntity leviathan) {
            this.leviathan = leviathan;
            this.method_6265(EnumSet.of(net.minecraft.class_1352.class_4134.field_18405,
                    net.minecraft.class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            net.minecraft.class_1309 target = this.leviathan.method_5968();
            // The 60% roll means a failed roll leaves a ready special to the maelstrom goal at the
            // next priority.
            return target != null && target.method_5805()
                    && this.leviathan.canUseSpecialAttack()
                    && this.leviathan.method_6051().method_43057() < 0.6f;
        }

        @Override
        public void method_6269() {
            // 76 ticks of channelling; stopping navigation also stops the move control, so the
            // boss holds position apart from drift.
            this.channelTicks = 76;
            this.leviathan.setAttackState(ATTACK_BREATH);
            this.leviathan.method_5942().method_6340();
            if (!this.leviathan.method_37908().method_8608()) {
                net.minecraft.class_3218 sw = (net.minecraft.class_3218) this.leviathan.method_37908();
                sw.method_43128(null, this.leviathan.method_23317(), this.leviathan.method_23318(), this.leviathan.method_23321(),
                        net.minecraft.class_3417.field_14880, net.minecraft.class_3419.field_15251, 3.5F, 0.7F);
            }
        }

        @Override
        public void method_6268() {
            this.channelTicks--;
            net.minecraft.class_1309 target = this.leviathan.method_5968();
            if (target != null) this.leviathan.method_5988().method_6226(target, 30.0F, 30.0F);

            // The mouth sits 1.8 blocks up and 3 blocks ahead along the look direction, which is
            // recomputed each tick as the boss turns toward its target.
            class_243 forward = class_243.method_1030(this.leviathan.method_36455(), this.leviathan.method_36454()).method_1029();
            class_243 mouthPos = this.leviathan.method_19538()
                    .method_1031(0.0, 1.8, 0.0)
                    .method_1019(forward.method_1021(3.0));

            if (!this.leviathan.method_37908().method_8608()) {
                net.minecraft.class_3218 sw = (net.minecraft.class_3218) this.leviathan.method_37908();
                // Ten points at 1, 3, 5 up to 19 blocks ahead of the mouth form the beam, drawn
                // every tick.
                for (int d = 1; d <= 20; d += 2) {
                    class_243 p = mouthPos.method_1019(forward.method_1021(d));
                    sw.method_14199(class_2398.field_38908, p.field_1352, p.field_1351, p.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
                    sw.method_14199(class_2398.field_11241, p.field_1352, p.field_1351, p.field_1350, 4, 0.3, 0.3, 0.3, 0.05);

                    // Hits land when the countdown is a multiple of 5: 75, 70 and so on down to 0,
                    // sixteen pulses over a full channel.
                    if (this.channelTicks % 5 == 0) {
                        // Points are 2 blocks apart and each box is 3 wide, so neighbouring boxes
                        // overlap and one entity can be caught by two points in the same pulse;
                        // each point damages separately.
                        class_238 hitBox = new class_238(p.field_1352 - 1.5, p.field_1351 - 1.5, p.field_1350 - 1.5, p.field_1352 + 1.5, p.field_1351 + 1.5, p.field_1350 + 1.5);
                        for (net.minecraft.class_1309 foe : sw.method_8390(net.minecraft.class_1309.class, hitBox, e -> e != this.leviathan)) {
                            foe.method_5643(this.leviathan.method_48923().method_48831(), 7.0f);
                            foe.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5912, 60, 0));
                        }
                    }
                }
            }
        }

        @Override
        public boolean method_6266() {
            // Ends when the countdown runs out or the boss dies; stop then restores idle and the
            // shared cooldown.
            return this.channelTicks > 0 && this.leviathan.method_5805();
        }

        @Override
        public void method_6270() {
            this.leviathan.setAttackState(ATTACK_IDLE);
            this.leviathan.resetSpecialAttackCooldown();
        }
    }

    static class LeviathanMaelstromGoal extends net.minecraft.class_1352 {
        private final AbyssalLeviathanEntity leviathan;
        private int channelTicks = 0;

        public LeviathanMaelstromGoal(AbyssalLeviathanEntity leviathan) {
            this.leviathan = leviathan;
            this.method_6265(EnumSet.of(net.minecraft.class_1352.class_4134.field_18405,
                    net.minecraft.class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            net.minecraft.class_1309 target = this.leviathan.method_5968();
            // No random roll, so with a special ready this goal starts whenever the breath goal's
            // roll fails.
            return target != null && target.method_5805() && this.leviathan.canUseSpecialAttack();
        }

        @Override
        public void method_6269() {
            // 96 ticks of channelling, with navigation stopped as for the breath.
            this.channelTicks = 96;
            this.leviathan.setAttackState(ATTACK_MAELSTROM);
            this.leviathan.method_5942().method_6340();
            if (!this.leviathan.method_37908().method_8608()) {
                net.minecraft.class_3218 sw = (net.minecraft.class_3218) this.leviathan.method_37908();
                sw.method_43128(null, this.leviathan.method_23317(), this.leviathan.method_23318(), this.leviathan.method_23321(),
                        net.minecraft.class_3417.field_14700, net.minecraft.class_3419.field_15251, 4.0F, 0.6F);
            }
        }

        @Override
        public void method_6268() {
            this.channelTicks--;
            // Reaches 24 blocks beyond the boss's box and leaves out every leviathan.
            class_238 vortexBox = this.leviathan.method_5829().method_1014(24.0);
            List<net.minecraft.class_1309> foes = this.leviathan.method_37908().method_8390(
                    net.minecraft.class_1309.class, vortexBox,
                    e -> e != this.leviathan && !(e instanceof AbyssalLeviathanEntity)
            );
            for (net.minecraft.class_1309 foe : foes) {
                // Adds 0.32 toward the boss to the foe's existing velocity each tick, unlike the
                // awakening blast which replaces it; a foe due west of the boss gets +0.32 on x.
                class_243 pull = this.leviathan.method_19538().method_1020(foe.method_19538()).method_1029().method_1021(0.32);
                foe.method_18799(foe.method_18798().method_1019(pull));
                foe.field_6037 = true;
                // The countdown is decremented first, so from 96 the damaging values are 88, 80
                // and so on down to 0: twelve hits over a full channel.
                if (this.channelTicks % 8 == 0) foe.method_5643(this.leviathan.method_48923().method_48824(), 5.0f);
            }

            if (!this.leviathan.method_37908().method_8608()) {
                net.minecraft.class_3218 sw = (net.minecraft.class_3218) this.leviathan.method_37908();
                sw.method_14199(class_2398.field_11202, this.leviathan.method_23317(), this.leviathan.method_23318() + 2.0, this.leviathan.method_23321(), 30, 3.0, 1.5, 3.0, 0.4);
                sw.method_14199(class_2398.field_11247, this.leviathan.method_23317(), this.leviathan.method_23318() + 1.5, this.leviathan.method_23321(), 25, 2.5, 1.0, 2.5, 0.2);
            }
        }

        @Override
        public boolean method_6266() {
            // Ends on the same conditions as the breath channel.
            return this.channelTicks > 0 && this.leviathan.method_5805();
        }

        @Override
        public void method_6270() {
            // Clears the clip and starts the shared 160-tick cooldown, whether the channel ran out
            // or was cut short.
            this.leviathan.setAttackState(ATTACK_IDLE);
            this.leviathan.resetSpecialAttackCooldown();
        }
    }
}
