/*
 * Abstract base for large mobs that adds a bossBar on top of the attack-state, countdown and
 * enraged entries kept in field_6011. Each method_5958 call refreshes the bar's fill from
 * method_6032() over method_6063(). On the first drop to the 40% mark it sets ENRAGED and calls
 * onEnrageTransition(), which recolors the bar. Players join and leave the bar through method_5837
 * and method_5742. GeckoLib controllers play clips named from getEntityModelName().
 */
package net.dalsavik.cosmicrpg.mob.base;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3213;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class BaseCelestialRpgMob extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Nothing in this class writes these entries after their defaults except through the public
     * setters; no countdown runs here.
     */
    public static final class_2940<Integer> ATTACK_STATE = class_2945.method_12791(BaseCelestialRpgMob.class, class_2943.field_13327);
    public static final class_2940<Integer> ATTACK_TICKS = class_2945.method_12791(BaseCelestialRpgMob.class, class_2943.field_13327);
    public static final class_2940<Boolean> ENRAGED = class_2945.method_12791(BaseCelestialRpgMob.class, class_2943.field_13323);

    public static final int STATE_IDLE = 0;
    public static final int STATE_ATTACK = 1;
    public static final int STATE_SPECIAL = 2;
    /**
     * These values differ from the sibling bases: STATE_CAST takes 3, so STATE_DEATH is 4 here.
     * Compare only against this class's constants.
     */
    public static final int STATE_CAST = 3;
    public static final int STATE_DEATH = 4;

    protected final class_3213 bossBar;

    public BaseCelestialRpgMob(class_1299<? extends class_1588> entityType, class_1937 world, class_2561 bossTitle, class_1259.class_1260 barColor) {
        super((class_1299) entityType, world);
        this.field_6194 = 1000;
        // The bar starts with the caller's title and color and style field_5791; method_5958 and
        // onEnrageTransition update it later.
        this.bossBar = new class_3213(bossTitle, barColor, class_1259.class_1261.field_5791);
    }

    // Convenience — uses the entity's type name as the boss bar title.
    public BaseCelestialRpgMob(class_1299<? extends class_1588> entityType, class_1937 world) {
        // Title comes from method_43471 of the type's method_5882() key, with color field_5788
        // until enrage switches it to field_5784.
        this(entityType, world, class_2561.method_43471(entityType.method_5882()), class_1259.class_1260.field_5788);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(ATTACK_STATE, STATE_IDLE);
        this.field_6011.method_12784(ATTACK_TICKS, 0);
        this.field_6011.method_12784(ENRAGED, false);
    }

    // Sync helpers
    public int getAttackState() { return this.field_6011.method_12789(ATTACK_STATE); }
    public void setAttackState(int s) { this.field_6011.method_12778(ATTACK_STATE, s); }
    public int getAttackTicks() { return this.field_6011.method_12789(ATTACK_TICKS); }
    public void setAttackTicks(int t) { this.field_6011.method_12778(ATTACK_TICKS, t); }
    public boolean isEnraged() { return this.field_6011.method_12789(ENRAGED); }
    public void setEnraged(boolean v) { this.field_6011.method_12778(ENRAGED, v); }

    /**
     * Called once when health crosses the 40% enrage threshold.
     */
    public void onEnrageTransition() {
        // The recolor happens only here; an override that skips super leaves the bar at its
        // starting color.
        bossBar.method_5416(class_1259.class_1260.field_5784);
    }

    // -------------------------------------------------------------------------
    // Boss features
    // -------------------------------------------------------------------------

    @Override
    public boolean method_5753() { return true; }

    /** Immune to fall damage. */
    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    @Override
    public void method_5958() {
        super.method_5958();

        // Sync boss bar progress — update fraction only, color is managed by onEnrageTransition().
        if (this.method_6063() > 0) {
            bossBar.method_5408(this.method_6032() / this.method_6063());
        }

        // Example: with method_6063() at 500 the mark is 200, so reaching 200 triggers it. ENRAGED
        // is set before the callback and checked first, so it fires only once while the flag stays
        // true, and only if method_5805() holds.
        if (!isEnraged() && this.method_6032() <= this.method_6063() * 0.4f && this.method_5805()) {
            setEnraged(true);
            onEnrageTransition();
        }
    }

    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        // Each player passed to method_5837 is added to the bar after super runs; method_5742
        // removes them the same way.
        bossBar.method_14088(player);
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        bossBar.method_14089(player);
    }

    public abstract MobAffinity getMobAffinity();

    public String getEntityModelName() {
        return class_7923.field_41177.method_10221(this.method_5864()).method_12832();
    }

    // -------------------------------------------------------------------------
    // GeckoLib — suffixes: .idle, .walk, .death, .melee_attack, .special_slam
    // -------------------------------------------------------------------------

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController(this, "locomotion", 5, state -> {
            if (method_29504() || method_6032() <= 0) return PlayState.STOP;
            String prefix = "animation." + getEntityModelName();

            boolean moving = state.isMoving()
                    || this.field_42108.method_48566() > 0.015f
                    || this.method_18798().method_37268() > 4.0E-4;

            return state.setAndContinue(
                    moving ? RawAnimation.begin().thenLoop(prefix + ".walk")
                            : RawAnimation.begin().thenLoop(prefix + ".idle")
            );
        }));

        // STATE_CAST reuses the ".special_slam" clip, so both states look identical. Any other
        // state resets the controller so the next clip starts at frame zero.
        controllers.add(new AnimationController(this, "combat", 2, state -> {
            int currentAttack = getAttackState();
            String prefix = "animation." + getEntityModelName();

            if (currentAttack == STATE_ATTACK) {
                return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".melee_attack"));
            } else if (currentAttack == STATE_SPECIAL) {
                return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".special_slam"));
            } else if (currentAttack == STATE_CAST) {
                return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".special_slam"));
            }

            state.getController().forceAnimationReset();
            return PlayState.STOP;
        }));

        // Zero transition ticks; the ".death" clip plays once and holds its last frame.
        controllers.add(new AnimationController(this, "death", 0, state -> {
            if (method_29504() || method_6032() <= 0) {
                return state.setAndContinue(
                        RawAnimation.begin().thenPlayAndHold("animation." + getEntityModelName() + ".death")
                );
            }
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
