/*
 * Defines a three-phase hostile boss with GeckoLib animations, a server boss bar, two custom AI
 * goals and a fixed death drop. Tracked integers carry the phase, the attack state and the
 * transition countdown, so state written by the server-side goals and tick logic is what the
 * client-side animation controllers read. Each mob tick updates the boss bar, counts down the
 * event horizon cooldown and moves the phase forward. At half health the boss enters an
 * invulnerable 80-tick transition, then the final phase, which starts with a shockwave. The attack
 * goal picks slams or a void tear by phase, while the higher-priority event horizon goal pulls and
 * damages nearby entities in the final phase and restarts the cooldown when it stops.
 */
package net.dalsavik.realm.entity;

import java.util.EnumSet;
import java.util.List;

import net.dalsavik.realm.item.ModItems;
import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class VoidArbiterEntity extends class_1588 implements GeoEntity {

    /**
     * Holds GeckoLib's per-instance animation state; getAnimatableInstanceCache hands back this
     * same instance on every call.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Synchronized DataTrackers for GeckoLib and cross-phase logic
    public static final class_2940<Integer> BOSS_PHASE = class_2945.method_12791(VoidArbiterEntity.class, class_2943.field_13327);
    public static final class_2940<Integer> ATTACK_STATE = class_2945.method_12791(VoidArbiterEntity.class, class_2943.field_13327);
    public static final class_2940<Integer> ATTACK_TICKS = class_2945.method_12791(VoidArbiterEntity.class, class_2943.field_13327);
    /**
     * Counts down from 80 while in PHASE_TRANSITIONING; method_5958 switches to PHASE_SOVEREIGN on
     * the first tick it reads zero here.
     */
    public static final class_2940<Integer> TRANSITION_TICKS = class_2945.method_12791(VoidArbiterEntity.class, class_2943.field_13327);

    // Phase Identifiers
    public static final int PHASE_SEALED = 1;
    /**
     * method_5958 only moves phases forward: PHASE_SEALED to PHASE_TRANSITIONING at half health,
     * then to PHASE_SOVEREIGN when the transition countdown runs out.
     */
    public static final int PHASE_TRANSITIONING = 2;
    public static final int PHASE_SOVEREIGN = 3;

    // Animation/Attack State Identifiers
    public static final int ATTACK_IDLE = 0;
    /**
     * The attack goal chooses the two slams only in PHASE_SEALED and the void tear in
     * PHASE_SOVEREIGN, ATTACK_EVENT_HORIZON is set only by the event horizon goal, and the combat
     * animation controller maps each value to one animation.
     */
    public static final int ATTACK_MELEE_SLAM = 1;
    public static final int ATTACK_SPECIAL_SLAM = 2;
    public static final int ATTACK_VOID_TEAR = 3;
    public static final int ATTACK_EVENT_HORIZON = 4;

    /**
     * Server-side boss bar; its fill is set each mob tick and its colour changes when each later
     * phase begins.
     */
    private final class_3213 bossBar;
    /**
     * Ticks left before the event horizon may start; it starts at 160 and is counted down in every
     * phase, but it is not part of the tracked data, so clients never see it.
     */
    private int eventHorizonCooldown = 160;

    public VoidArbiterEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 1200; // Experience dropped on death
        // The bar is named by the translation key, with a starting colour and style; the colour is
        // swapped at each phase change in method_5958.
        this.bossBar = new class_3213(
                class_2561.method_43471("entity.dalsavik_realm.void_arbiter"),
                class_1259.class_1260.field_5783,
                class_1259.class_1261.field_5791
        );
    }

    /**
     * Builds the attribute set on top of the hostile-mob defaults; with 1800 max health, the phase
     * change in method_5958 happens at 900 health or below.
     */
    public static class_5132.class_5133 createVoidArbiterAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 1800.0)  // Max health
                .method_26868(class_5134.field_23724, 32.0)   // Armor
                .method_26868(class_5134.field_23725, 20.0)   // Armor toughness
                .method_26868(class_5134.field_23721, 38.0)   // Attack damage
                .method_26868(class_5134.field_23718, 1.0)    // Knockback resistance
                .method_26868(class_5134.field_23719, 0.28)   // Movement speed
                .method_26868(class_5134.field_23717, 64.0);  // Follow range
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Each tracker key defined above needs a default here before any getter or setter uses it,
        // since the tracker has no entry for an unregistered key.
        this.field_6011.method_12784(BOSS_PHASE, PHASE_SEALED);
        this.field_6011.method_12784(ATTACK_STATE, ATTACK_IDLE);
        this.field_6011.method_12784(ATTACK_TICKS, 0);
        this.field_6011.method_12784(TRANSITION_TICKS, 0);
    }

    @Override
    protected void method_5959() {
        // Movement and attack goals
        this.field_6201.method_6277(1, new VoidArbiterEventHorizonGoal(this));
        // Lower numbers win when goals want the same controls: the event horizon goal at 1
        // displaces the attack goal at 2, because both claim movement and looking.
        this.field_6201.method_6277(2, new VoidArbiterAttackGoal(this));
        this.field_6201.method_6277(5, new class_1394(this, 0.8));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 16.0F));
        this.field_6201.method_6277(7, new class_1376(this));

        // Retaliate against attackers, then target players
        this.field_6185.method_6277(1, new class_1399(this));
        // The target chosen here is what both combat goals read through method_5968; retaliation
        // at priority 1 comes before seeking a player.
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    /**
     * Phase and attack accessors go through the data tracker, so a value set on the server reaches
     * the client-side animation controllers.
     */
    public int getBossPhase() { return this.field_6011.method_12789(BOSS_PHASE); }
    public void setBossPhase(int phase) { this.field_6011.method_12778(BOSS_PHASE, phase); }

    public int getAttackState() { return this.field_6011.method_12789(ATTACK_STATE); }
    public void setAttackState(int state) { this.field_6011.method_12778(ATTACK_STATE, state); }

    public int getAttackTicks() { return this.field_6011.method_12789(ATTACK_TICKS); }
    public void setAttackTicks(int ticks) { this.field_6011.method_12778(ATTACK_TICKS, ticks); }

    public int getTransitionTicks() { return this.field_6011.method_12789(TRANSITION_TICKS); }
    public void setTransitionTicks(int ticks) { this.field_6011.method_12778(TRANSITION_TICKS, ticks); }

    @Override
    public boolean method_5753() { return true; }

    @Override
    public boolean method_6094() { return true; }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false; // Immune to fall damage
    }

    /**
     * Returning false rejects the hit before any health change, so every damage source is ignored
     * for the transition ticks; in the other phases the normal damage path applies.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Invulnerable while transitioning between phases
        if (this.getBossPhase() == PHASE_TRANSITIONING) {
            return false;
        }
        return super.method_5643(source, amount);
    }

    @Override
    public void method_5958() {
        super.method_5958();
        // The fill is current health over max health; for example, 1350 of 1800 gives 0.75.
        this.bossBar.method_5408(this.method_6032() / this.method_6063());

        // Update combat timers
        if (this.eventHorizonCooldown > 0) {
            this.eventHorizonCooldown--;
        }

        // The phase is read once here, so a change made below only affects the later blocks on the
        // next tick: the tick that starts the transition does not also count it down, and the tick
        // that reaches PHASE_SOVEREIGN shows no ambient particles yet.
        int currentPhase = this.getBossPhase();

        // Phase 1 -> Phase 2 Check
        if (currentPhase == PHASE_SEALED && this.method_6032() <= (this.method_6063() * 0.5F) && this.method_5805()) {
            // This triggers once, at 900 of 1800 health or below; the alive check stops a killing
            // blow from starting a transition on a dying entity.
            this.setBossPhase(PHASE_TRANSITIONING);
            this.setTransitionTicks(80); // 4 seconds of transition
            // Clearing the attack state ends any slam animation; the attack goal also stops,
            // because its start check, which it also uses to keep running, rejects this phase.
            this.setAttackState(ATTACK_IDLE);
            this.bossBar.method_5416(class_1259.class_1260.field_5780);

            // Sounds and particles are only sent from the server world; the cast depends on a
            // non-client world being a server world.
            if (!this.method_37908().method_8608()) {
                class_3218 serverWorld = (class_3218) this.method_37908();
                // Play the transition start sounds
                serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_14671, class_3419.field_15251, 3.0F, 0.6F);
                serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_14792, class_3419.field_15251, 2.5F, 0.8F);
            }
        }

        // Transition phase
        if (currentPhase == PHASE_TRANSITIONING) {
            int remaining = this.getTransitionTicks();
            if (remaining > 0) {
                // With 80 set on entry, this branch runs 80 times, for remaining values 80 down to
                // 1, and the switch to the final phase comes on the following tick.
                this.setTransitionTicks(remaining - 1);

                // Hold the entity in place, drifting slightly upward
                this.method_18800(0.0, 0.05, 0.0);

                // Transition particles
                if (!this.method_37908().method_8608()) {
                    class_3218 serverWorld = (class_3218) this.method_37908();
                    serverWorld.method_14199(class_2398.field_11214, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 25, 0.8, 0.8, 0.8, 0.5);
                    serverWorld.method_14199(class_2398.field_23190, this.method_23317(), this.method_23318() + 2.2, this.method_23321(), 15, 0.5, 0.5, 0.5, 0.2);
                    serverWorld.method_14199(class_2398.field_22246, this.method_23317(), this.method_23318() + 1.8, this.method_23321(), 10, 0.6, 0.6, 0.6, 0.05);

                    // Extra particles near the legs in the middle of the transition
                    if (remaining >= 35 && remaining <= 60) {
                        // The window covers remaining values 60 down to 35, which is 26 of the 80
                        // transition ticks.
                        serverWorld.method_14199(class_2398.field_22246, this.method_23317() - 0.2, this.method_23318() + 0.6, this.method_23321(), 6, 0.2, 0.3, 0.2, 0.04);
                        serverWorld.method_14199(class_2398.field_22246, this.method_23317() + 0.2, this.method_23318() + 0.6, this.method_23321(), 6, 0.2, 0.3, 0.2, 0.04);
                        serverWorld.method_14199(class_2398.field_11251, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 8, 0.3, 0.2, 0.3, 0.02);
                    }
                }
            } else {
                // Transition finished: switch to Phase 3
                this.setBossPhase(PHASE_SOVEREIGN);
                // This else branch runs on a single tick, since the phase is no longer
                // PHASE_TRANSITIONING afterwards, so the sound, burst and shockwave happen only
                // once.
                this.bossBar.method_5416(class_1259.class_1260.field_5784);

                if (!this.method_37908().method_8608()) {
                    class_3218 serverWorld = (class_3218) this.method_37908();
                    serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            class_3417.field_15152, class_3419.field_15251, 3.0F, 0.5F);
                    serverWorld.method_14199(class_2398.field_11221, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);

                    // Shockwave that knocks back and damages nearby entities
                    class_238 blastBox = this.method_5829().method_1014(10.0);
                    // Hits every living entity in the arbiter's bounding box grown by 10 blocks on
                    // each side, except this entity and any other arbiter.
                    List<class_1309> targets = this.method_37908().method_8390(class_1309.class, blastBox, e -> e != this && !(e instanceof VoidArbiterEntity));
                    for (class_1309 target : targets) {
                        // The push is the unit vector from the arbiter to the target times 1.8,
                        // plus 0.5 upward; a target 3 blocks due east gets (1.8, 0.5, 0). It
                        // replaces the target's velocity rather than adding to it, and a target at
                        // exactly the arbiter's position gets only the upward 0.5.
                        class_243 push = target.method_19538().method_1020(this.method_19538()).method_1029().method_1021(1.8).method_1031(0.0, 0.5, 0.0);
                        target.method_18799(push);
                        target.field_6037 = true; // Sync the new velocity to clients
                        // The 18 damage goes through the target's own damage handling after the
                        // push has already been applied.
                        target.method_5643(this.method_48923().method_48831(), 18.0F);
                    }
                }
            }
        }

        // Ambient particles in Phase 3
        if (currentPhase == PHASE_SOVEREIGN && this.method_5805() && !this.method_37908().method_8608() && this.field_6012 % 4 == 0) {
            // This runs only on ticks where the entity's age is a multiple of 4, e.g. ages 0, 4
            // and 8, so the bursts come on a quarter of the ticks.
            class_3218 serverWorld = (class_3218) this.method_37908();
            serverWorld.method_14199(class_2398.field_23190, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 6, 0.6, 0.6, 0.6, 0.1);
            serverWorld.method_14199(class_2398.field_22246, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 3, 0.25, 0.15, 0.25, 0.02);
        }
    }

    /**
     * Checked by the event horizon goal's start condition; because the cooldown also runs down in
     * earlier phases, the first event horizon can start as soon as the final phase begins.
     */
    public boolean canUseEventHorizon() {
        return this.getBossPhase() == PHASE_SOVEREIGN && this.eventHorizonCooldown <= 0;
    }

    /**
     * Called when the event horizon goal stops, so the next channel needs 200 more mob ticks plus
     * a live target.
     */
    public void resetEventHorizonCooldown() {
        this.eventHorizonCooldown = 200; // 10 second rest between event horizons
    }

    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        // A player is added when this entity starts being tracked for them and removed when
        // tracking stops, so only players tracking the boss see the bar.
        this.bossBar.method_14088(player);
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        this.bossBar.method_14089(player);
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        // These drops are added after the inherited loot.
        super.method_16077(source, causedByPlayer);
        // Core Rewards
        class_1799 core;
        if (ModItems.ITEMS.containsKey(new class_2960("dalsavik_realm", "void_core"))) {
            core = new class_1799(ModItems.ITEMS.get(new class_2960("dalsavik_realm", "void_core")), 1);
        } else {
            core = new class_1799(ModItems.COLOSSUS_CORE, 2); // Fallback if the void core item isn't registered
        }
        this.method_5775(core);

        // Runed stone drops
        int stoneCount = 6 + this.field_5974.method_43048(5); // 6 to 10 Runed Stones
        // The count is 6 plus a random 0 to 4; for example, a roll of 3 drops 9 stones.
        this.method_5775(new class_1799(ModItems.ANCIENT_RUNED_STONE_ITEM, stoneCount));
    }

    /**
     * Three controllers run side by side, for locomotion, combat and death, with transition
     * lengths of 5, 2 and 0 ticks; their predicates read tracked values and movement only.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Locomotion controller (idle vs walk, per phase)
        controllers.add(new AnimationController<>(this, "locomotion", 5, state -> {
            // Once the boss is dead or at zero health, locomotion stops and the death controller
            // takes over.
            if (this.method_29504() || this.method_6032() <= 0.0F) {
                return PlayState.STOP;
            }

            int phase = this.getBossPhase();

            if (phase == PHASE_TRANSITIONING) {
                // The transition animation plays once per entry into the phase instead of looping;
                // its length is not tied to TRANSITION_TICKS.
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.void_arbiter.transition"));
            }

            if (phase == PHASE_SOVEREIGN) {
                // The boss counts as moving when GeckoLib sees motion, when the limb animation
                // speed exceeds 0.015, or when horizontal velocity squared exceeds 0.0004, i.e.
                // 0.02 blocks per tick; a speed of 0.03 gives 0.0009 and picks the walk loop.
                if (state.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 0.0004) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop("animation.void_arbiter.phase_2_walk"));
                }
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.void_arbiter.phase_2_idle"));
            } else {
                if (state.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 0.0004) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop("animation.void_arbiter.walk"));
                }
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.void_arbiter.idle"));
            }
        }));

        // Combat controller driven by the attack state
        controllers.add(new AnimationController<>(this, "combat", 2, state -> {
            // Stopping here keeps attack animations out while the transition animation plays on
            // the locomotion controller.
            if (this.getBossPhase() == PHASE_TRANSITIONING) return PlayState.STOP; // Muted during the transition

            int attack = this.getAttackState();
            if (attack == ATTACK_MELEE_SLAM) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.void_arbiter.melee_attack"));
            } else if (attack == ATTACK_SPECIAL_SLAM || MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.void_arbiter.special_slam"));
            } else if (attack == ATTACK_VOID_TEAR) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.void_arbiter.attack_void_tear"));
            } else if (attack == ATTACK_EVENT_HORIZON) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.void_arbiter.attack_event_horizon"));
            }

            // Resetting on idle makes the next attack animation start from its beginning rather
            // than resume.
            state.getController().forceAnimationReset();
            return PlayState.STOP;
        }));

        controllers.add(new AnimationController<>(this, "death", 0, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0F) {
                // Plays once and holds the final frame; the transition length of 0 makes it start
                // at once.
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.void_arbiter.death"));
            }
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14688;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15136;
    }


    // --- COMBAT AI GOALS ---

    static class VoidArbiterAttackGoal extends class_1352 {
        /**
         * Counts ticks spent within reach of the target; it persists between runs of the goal,
         * since only a completed attack resets it.
         */
        private final VoidArbiterEntity arbiter;
        private int attackTimer = 0;

        public VoidArbiterAttackGoal(VoidArbiterEntity arbiter) {
            this.arbiter = arbiter;
            // Claims movement and looking, so it cannot run alongside the event horizon goal,
            // which claims the same two.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            class_1309 target = this.arbiter.method_5968();
            // The goal does not override its continue check, so the inherited one repeats this
            // test and a running attack goal ends when the transition begins.
            return target != null && target.method_5805() && this.arbiter.getBossPhase() != PHASE_TRANSITIONING;
        }

        @Override
        public void method_6268() {
            class_1309 target = this.arbiter.method_5968();
            if (target == null) return;

            this.arbiter.method_5988().method_6226(target, 30.0F, 30.0F);
            double distSq = this.arbiter.method_5858(target);

            // 16 is a squared distance, so the arbiter chases at speed 1.25 until within 4 blocks;
            // for example, 5 blocks away gives 25 and it keeps moving.
            if (distSq > 16.0) {
                this.arbiter.method_5942().method_6335(target, 1.25);
            } else {
                this.arbiter.method_5942().method_6340();
                // The timer only advances while in range; leaving range freezes it, so returning
                // at 20 means the next attack comes after 5 more in-range ticks.
                this.attackTimer++;

                // Attack at a fixed interval, choosing the attack by phase
                if (this.attackTimer >= 25) {
                    this.attackTimer = 0;
                    int phase = this.arbiter.getBossPhase();

                    if (phase == PHASE_SEALED) {
                        // Pick a slam at random in Phase 1
                        if (this.arbiter.method_6051().method_43057() < 0.4F) {
                            this.arbiter.setAttackState(ATTACK_SPECIAL_SLAM);
                        } else {
                            this.arbiter.setAttackState(ATTACK_MELEE_SLAM);
                        }
                    } else {
                        this.arbiter.setAttackState(ATTACK_VOID_TEAR);
                    }

                    // The attack state only drives the animation; the damage comes from this one
                    // melee attack call, whichever attack was picked.
                    this.arbiter.method_6121(target);
                }
            }

            // Reset the attack animation state
            if (this.arbiter.getAttackState() != ATTACK_IDLE && this.attackTimer > 15) {
                // An attack set at timer 0 returns to idle once the timer passes 15, which is 16
                // in-range ticks later and leaves 9 idle ticks before the next attack at 25; this
                // check also runs while out of range.
                this.arbiter.setAttackState(ATTACK_IDLE);
            }
        }
    }

    static class VoidArbiterEventHorizonGoal extends class_1352 {
        private final VoidArbiterEntity arbiter;
        /**
         * Ticks left in the current channel, set to 50 when the goal starts and lowered once per
         * goal tick.
         */
        private int channelTicks = 0;

        public VoidArbiterEventHorizonGoal(VoidArbiterEntity arbiter) {
            this.arbiter = arbiter;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            class_1309 target = this.arbiter.method_5968();
            // Needs a live target, the final phase and an expired cooldown, so this goal never
            // starts during the transition.
            return target != null && target.method_5805() && this.arbiter.canUseEventHorizon();
        }

        @Override
        public void method_6269() {
            this.channelTicks = 50; // Pulling field over 2.5 seconds
            this.arbiter.setAttackState(ATTACK_EVENT_HORIZON);
            // Stops pathing so the arbiter stays in place for the channel.
            this.arbiter.method_5942().method_6340();
        }

        @Override
        public void method_6268() {
            // Because the decrement comes first, damage falls when the count reaches 40, 30, 20,
            // 10 and 0, five hits of 4 each, and method_6266 ends the goal after the tick that
            // reaches 0.
            this.channelTicks--;

            // Affects every living entity in the bounding box grown by 18 blocks, players or not,
            // except arbiters.
            class_238 vortexBox = this.arbiter.method_5829().method_1014(18.0);
            List<class_1309> foes = this.arbiter.method_37908().method_8390(class_1309.class, vortexBox, e -> e != this.arbiter && !(e instanceof VoidArbiterEntity));

            for (class_1309 foe : foes) {
                // The pull is the unit vector toward the arbiter times 0.28, added to the existing
                // velocity on each goal tick, so it builds up over the channel; unlike the
                // shockwave, it keeps the entity's own motion.
                class_243 pull = this.arbiter.method_19538().method_1020(foe.method_19538()).method_1029().method_1021(0.28);
                foe.method_18799(foe.method_18798().method_1019(pull));
                // Marks the velocity for resending to clients, as the shockwave does.
                foe.field_6037 = true;

                if (this.channelTicks % 10 == 0) {
                    foe.method_5643(this.arbiter.method_48923().method_48831(), 4.0F);
                }
            }

            if (!this.arbiter.method_37908().method_8608()) {
                class_3218 serverWorld = (class_3218) this.arbiter.method_37908();
                serverWorld.method_14199(class_2398.field_11214, this.arbiter.method_23317(), this.arbiter.method_23318() + 2.0, this.arbiter.method_23321(), 20, 1.2, 1.2, 1.2, 0.4);
            }
        }

        @Override
        public boolean method_6266() {
            // The target is not rechecked here, so losing the target does not cut the channel
            // short; only the countdown or the arbiter's death ends it.
            return this.channelTicks > 0 && this.arbiter.method_5805();
        }

        @Override
        public void method_6270() {
            // Runs when the goal ends, including when death cuts it short, so the attack state is
            // cleared and the cooldown restarts at 200 after each channel.
            this.arbiter.setAttackState(ATTACK_IDLE);
            this.arbiter.resetEventHorizonCooldown();
        }
    }
}
