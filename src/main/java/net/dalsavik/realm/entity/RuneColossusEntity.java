/*
 * Defines a large hostile boss with a synced attack state, a one-time rage phase and a boss bar,
 * animated through three GeckoLib controllers. Its goal list puts ColossusGroundSmashGoal and
 * ColossusMeleeAttackGoal ahead of wandering and looking, while the combat controller turns the
 * synced ATTACK_STATE into slam or smash animations. Each mob tick sets the bar's fill from the
 * health ratio and checks the rage threshold. The bar is shown to players added by one tracking
 * override and removed by the other. Death adds fixed items, a random stack of stones and random
 * rune items to the inherited drops.
 */
package net.dalsavik.realm.entity;

import net.dalsavik.cosmicrpg.item.ModRpgItems;
import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.realm.entity.ai.ColossusGroundSmashGoal;
import net.dalsavik.realm.entity.ai.ColossusMeleeAttackGoal;
import net.dalsavik.realm.item.ModItems;
import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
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
import net.minecraft.class_7923;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class RuneColossusEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Keys created against this class through class_2945.method_12791 are synced values, and
     * method_5693 gives each one its default before any getter or setter below reads or writes it.
     */
    public static final class_2940<Integer> ATTACK_STATE =
            class_2945.method_12791(RuneColossusEntity.class, class_2943.field_13327);

    public static final class_2940<Integer> ATTACK_TICKS =
            class_2945.method_12791(RuneColossusEntity.class, class_2943.field_13327);

    public static final class_2940<Boolean> ENRAGED =
            class_2945.method_12791(RuneColossusEntity.class, class_2943.field_13323);

    /**
     * ATTACK_STATE holds one of these four codes, but only 1 and 2 map to combat animations; 0, 3
     * or any other value make the combat controller stop and reset.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_MELEE_SLAM = 1;
    public static final int STATE_GROUND_SMASH = 2;
    public static final int STATE_DEATH = 3;

    /**
     * One bar per colossus, built in the constructor with the translated rune_colossus name; its
     * set of players changes only through method_5837 and method_5742.
     */
    private final class_3213 bossBar;

    public RuneColossusEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Sets field_6194 to 500, against 28 for the Chimera and 30 for the Drake.
        this.field_6194 = 500;
        this.bossBar = new class_3213(class_2561.method_43471("entity.dalsavik_realm.rune_colossus"), class_1259.class_1260.field_5783, class_1259.class_1261.field_5791);
    }

    /**
     * Starts from the class_1588 base builder and sets seven attribute values, such as 1200.0 and
     * 34.0, against the Chimera's 95.0 and 14.0.
     */
    public static class_5132.class_5133 createColossusAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 1200.0)
                .method_26868(class_5134.field_23724, 34.0)
                .method_26868(class_5134.field_23725, 18.0)
                .method_26868(class_5134.field_23721, 40.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23719, 0.22)
                .method_26868(class_5134.field_23717, 32.0);
    }

    public MobAffinity getMobAffinity() {
        return MobAffinity.DARK;
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // The defaults are idle, zero ticks and not enraged, so a fresh colossus plays no combat
        // animation and starts in its first phase.
        this.field_6011.method_12784(ATTACK_STATE, STATE_IDLE);
        this.field_6011.method_12784(ATTACK_TICKS, 0);
        this.field_6011.method_12784(ENRAGED, false);
    }

    @Override
    protected void method_5959() {
        // Lower numbers win when goals compete, so both custom attacks outrank wandering (5),
        // looking at players within 12.0 (6) and idling (7), and the smash at 1 is tried before
        // the melee at 2.
        this.field_6201.method_6277(1, new ColossusGroundSmashGoal(this));
        this.field_6201.method_6277(2, new ColossusMeleeAttackGoal(this, 1.2D, 40));

        this.field_6201.method_6277(5, new class_1394(this, 0.8D));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(7, new class_1376(this));

        // Targeting first answers whoever hurt the colossus, then seeks out players.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    public int getAttackState() { return this.field_6011.method_12789(ATTACK_STATE); }
    public void setAttackState(int state) { this.field_6011.method_12778(ATTACK_STATE, state); }

    public int getAttackTicks() { return this.field_6011.method_12789(ATTACK_TICKS); }
    public void setAttackTicks(int ticks) { this.field_6011.method_12778(ATTACK_TICKS, ticks); }

    public boolean isEnraged() { return this.field_6011.method_12789(ENRAGED); }
    public void setEnraged(boolean e) { this.field_6011.method_12778(ENRAGED, e); }

    @Override
    public boolean method_5753() { return true; }

    @Override
    public boolean method_6094() { return true; }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    @Override
    public void method_5958() {
        super.method_5958();
        // The fill is the health fraction, so 600 of 1200 gives 0.5; it is recomputed every mob
        // tick, so the bar follows healing as well as damage.
        this.bossBar.method_5408(this.method_6032() / this.method_6063());

        // Rage mechanique : en dessous de 40% HP
        if (!this.isEnraged() && this.method_6032() <= this.method_6063() * 0.40F && this.method_5805()) {
            this.setEnraged(true);
            // The bar's colour is changed here and nothing in this class changes it back.
            this.bossBar.method_5416(class_1259.class_1260.field_5784);

            // The class_3218 cast sits behind this method_8608() check; 60 particles spread 1.0 by
            // 1.5 by 1.0 appear two blocks above the feet, with a sound at volume 2.0 and pitch
            // 0.7.
            if (!this.method_37908().method_8608()) {
                ((class_3218) this.method_37908()).method_14199(class_2398.field_22246,
                        this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 60, 1.0, 1.5, 1.0, 0.15);
                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_14733, class_3419.field_15251, 2.0f, 0.7f);
            }
        }
    }

    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        // Pairs with method_5742 below: a player is added to the bar here and removed there.
        this.bossBar.method_14088(player);
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        this.bossBar.method_14089(player);
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer);
        // The core and the monolith each drop one after the inherited drops, on every death.
        this.method_5775(new class_1799(ModItems.COLOSSUS_CORE, 1));
        this.method_5775(new class_1799(ModRpgItems.RUNE_COLOSSUS_MONOLITH, 1));
        // nextInt(5) gives 0 to 4, so a single stack of 4 to 8 stones.
        int stoneCount = 4 + this.field_5974.method_43048(5);
        this.method_5775(new class_1799(ModItems.ANCIENT_RUNED_STONE_ITEM, stoneCount));
        // nextInt(3) gives 0 to 2, so 2 to 4 rolls; letters may repeat, and each roll yields its
        // own one-item stack.
        int runeCount = 2 + this.field_5974.method_43048(3);
        for (int i = 0; i < runeCount; i++) {
            // 'a' plus 0 to 25 covers a to z, building ids from dalsavik:rune_a to
            // dalsavik:rune_z.
            char letter = (char) ('a' + this.field_5974.method_43048(26));
            class_1792 rune = class_7923.field_41178.method_10223(new class_2960("dalsavik", "rune_" + letter));
            // A lookup that returns null or class_1802.field_8162 adds nothing, so fewer runes can
            // drop than were rolled.
            if (rune != null && rune != class_1802.field_8162) {
                this.method_5775(new class_1799(rune, 1));
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Stops once the colossus is dead or at zero health, leaving the body to the death
        // controller. Otherwise walk plays if any of three motion signals passes:
        // state.isMoving(), the field_42108 value above 0.015, or method_37268 of the velocity
        // above 4.0E-4.
        controllers.add(new AnimationController<>(this, "locomotion", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0F) return PlayState.STOP;
            if (state.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 4.0E-4) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.rune_colossus.walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("animation.rune_colossus.idle"));
        }));

        controllers.add(new AnimationController<>(this, "combat", 2, state -> {
            // The special-attack check comes first, so a tracked special overrides any slam or
            // smash requested through ATTACK_STATE.
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.rune_colossus.special_attack"));
            }

            int currentAttack = this.getAttackState();
            if (currentAttack == STATE_MELEE_SLAM) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.rune_colossus.melee_slam"));
            } else if (currentAttack == STATE_GROUND_SMASH) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.rune_colossus.ground_smash"));
            }
            // Resetting while no attack is active makes the next slam or smash start from its
            // first frame instead of resuming where the last one stopped.
            state.getController().forceAnimationReset();
            return PlayState.STOP;
        }));

        // Zero transition ticks switch to the death animation at once, and thenPlayAndHold keeps
        // its final frame posed.
        controllers.add(new AnimationController<>(this, "death", 0, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0F) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.rune_colossus.death"));
            }
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }

    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_14959; }

    @Override
    protected class_3414 method_6002() { return class_3417.field_15055; }
}
