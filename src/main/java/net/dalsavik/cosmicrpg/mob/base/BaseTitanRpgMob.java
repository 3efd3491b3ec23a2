/*
 * Base for GeckoLib-animated boss mobs that pairs the three synced attack values with a class_3213
 * boss bar. Each method_5958 call does three things in order: it refreshes the bar from current
 * health, counts down the attack ticks set by a successful method_6121, and sets ENRAGED once
 * health falls to 40% of the maximum. Setting ENRAGED also calls onEnrageTransition, which
 * recolors the bar. Players join and leave the bar through method_5837 and method_5742. Clip names
 * for the three animation controllers come from the entity's registry path.
 */
package net.dalsavik.cosmicrpg.mob.base;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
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

public abstract class BaseTitanRpgMob extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * The bar is built in the constructor from the given title and color. method_5958,
     * onEnrageTransition and the player callbacks update it afterwards.
     */
    protected final class_3213 bossBar;

    public static final class_2940<Integer> ATTACK_STATE = class_2945.method_12791(BaseTitanRpgMob.class, class_2943.field_13327);
    public static final class_2940<Integer> ATTACK_TICKS = class_2945.method_12791(BaseTitanRpgMob.class, class_2943.field_13327);
    public static final class_2940<Boolean> ENRAGED = class_2945.method_12791(BaseTitanRpgMob.class, class_2943.field_13323);

    /**
     * These are the values for ATTACK_STATE. The combat controller plays melee_slam for 1,
     * ground_smash for 2 and special_slam for 3, and stops for anything else.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_MELEE_SLAM = 1;
    public static final int STATE_GROUND_SMASH = 2;
    public static final int STATE_SPECIAL = 3;
    public static final int STATE_DEATH = 4;

    public BaseTitanRpgMob(class_1299<? extends class_1588> entityType, class_1937 world, class_2561 bossTitle, class_1259.class_1260 barColor) {
        super(entityType, world);
        // field_6194 is set before the bar is built. Both constructors end here, so every titan's
        // bar uses the style class_1261.field_5791.
        this.field_6194 = 500;
        this.bossBar = new class_3213(bossTitle, barColor, class_1259.class_1261.field_5791);
    }

    public BaseTitanRpgMob(class_1299<? extends class_1588> entityType, class_1937 world) {
        // The fallback title comes from translating the type's method_5882 key, and the fallback
        // color is field_5784's sibling field_5783.
        this(entityType, world, class_2561.method_43471(entityType.method_5882()), class_1259.class_1260.field_5783);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(ATTACK_STATE, STATE_IDLE);
        this.field_6011.method_12784(ATTACK_TICKS, 0);
        this.field_6011.method_12784(ENRAGED, false);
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

    public boolean isEnraged() {
        return this.field_6011.method_12789(ENRAGED);
    }

    public void setEnraged(boolean enraged) {
        this.field_6011.method_12778(ENRAGED, enraged);
    }

    /**
     * This method is public and can be overridden. The base version only swaps the bar color to
     * field_5784, and method_5958 calls it right after setting ENRAGED.
     */
    public void onEnrageTransition() {
        this.bossBar.method_5416(class_1259.class_1260.field_5784);
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // Returns false without calling super, so the inherited handling for these arguments never
        // runs.
        return false;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // A hit sets STATE_MELEE_SLAM for 20 ticks, five more than the swarmer's attack. A hit
        // during a running countdown restarts it at 20.
        boolean success = super.method_6121(target);
        if (success) {
            setAttackState(STATE_MELEE_SLAM);
            setAttackTicks(20);
        }
        return success;
    }

    @Override
    public void method_5958() {
        super.method_5958();
        // The guard keeps a zero maximum out of the division. At 425 of 850 health, for example,
        // the bar is set to 0.5.
        if (this.method_6063() > 0f) {
            this.bossBar.method_5408(this.method_6032() / this.method_6063());
        }
        // Same countdown as the swarmer: it runs only while method_8608 is false, and the state
        // goes back to idle on the tick the counter reaches zero.
        if (!this.method_37908().method_8608()) {
            int ticks = getAttackTicks();
            if (ticks > 0) {
                setAttackTicks(ticks - 1);
                if (ticks - 1 == 0) setAttackState(STATE_IDLE);
            }
        }
        // With a maximum of 1000, the threshold is 400, so the flag is set on the first tick
        // health is at or below 400 while method_5805 is true. The !isEnraged check means
        // onEnrageTransition is called only when the flag goes from false to true.
        if (!isEnraged() && this.method_6032() <= this.method_6063() * 0.4f && this.method_5805()) {
            setEnraged(true);
            onEnrageTransition();
        }
    }

    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        // This pairs with method_5742 below, so the bar's player list follows these two callbacks.
        this.bossBar.method_14088(player);
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        this.bossBar.method_14089(player);
    }

    public String getEntityModelName() {
        return class_7923.field_41177.method_10221(this.method_5864()).method_12832();
    }

    public abstract MobAffinity getMobAffinity();

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Uses the same rules as the swarmer: the walk or idle loop blends over 5 ticks and stops
        // at death.
        controllers.add(new AnimationController<>(this, "locomotion", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0f) return PlayState.STOP;
            String prefix = "animation." + getEntityModelName();
            if (state.isMoving() || this.field_42108.method_48566() > 0.015f || this.method_18798().method_37268() > 0.0004) {
                return state.setAndContinue(RawAnimation.begin().thenLoop(prefix + ".walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop(prefix + ".idle"));
        }));

        // A reset on any other state lets a repeated attack replay its clip from the start.
        controllers.add(new AnimationController<>(this, "combat", 2, state -> {
            int currentAttack = getAttackState();
            String prefix = "animation." + getEntityModelName();
            if (currentAttack == STATE_MELEE_SLAM) {
                return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".melee_slam"));
            } else if (currentAttack == STATE_GROUND_SMASH) {
                return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".ground_smash"));
            } else if (currentAttack == STATE_SPECIAL) {
                return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".special_slam"));
            }
            state.getController().forceAnimationReset();
            return PlayState.STOP;
        }));

        // The death clip starts at once with no blend and holds its final pose.
        controllers.add(new AnimationController<>(this, "death", 0, state -> {
            if (this.method_29504() || this.method_6032() <= 0f) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation." + getEntityModelName() + ".death"));
            }
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
