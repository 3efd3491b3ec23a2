/*
 * Defines a GeckoLib-animated mob built on class_1588, with a static attribute builder, goal
 * setup, melee side effects, sounds and drops. method_5959 fills field_6201 and field_6185. When
 * the inherited method_6121 reports a successful hit on a class_1309, method_6121 adds a status
 * effect and, on a class_3218 world, two particle bursts at the target. GeckoLib re-evaluates the
 * "movement" controller to pick one clip. It checks death, then MobSpecialAttackTracker, then
 * field_6252, then movement. method_6099 adds random stacks on top of the superclass drops.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ObsidianColossusEntity extends class_1588 implements GeoEntity {
    /**
     * One cache per instance, created from this entity when it is constructed.
     * getAnimatableInstanceCache returns the same object each time, so GeckoLib keeps this
     * entity's animation state between evaluations.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ObsidianColossusEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // This is a fixed per-type value assigned after super returns. The sibling entities assign
        // 35, 14 and 28 here.
        this.field_6194 = 40;
    }

    /**
     * Chains method_26868 calls onto the builder from class_1588.method_26918(), pairing six
     * attribute keys with values. This type has the highest field_23716 of the four entities: 180,
     * against 160, 32 and 80.
     */
    public static class_5132.class_5133 createObsidianColossusAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 180.0)
                .method_26868(class_5134.field_23721, 16.0)
                .method_26868(class_5134.field_23719, 0.22)
                .method_26868(class_5134.field_23724, 16.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23717, 32.0);
    }

    @Override
    protected void method_5959() {
        // field_6201 gets five goals at priorities 1 to 5. The numbers that set this type apart
        // are 1.15 for class_1366, 0.75 for class_1394 and the 10.0f range for class_1361.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.15, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.75));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        // field_6185 gets two entries: class_1399 at priority 1, then class_1400 limited to
        // class_1657 with the flag true.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The superclass decides whether the hit landed. The extras below run only when it did and
        // only for class_1309 targets. The superclass result is returned unchanged.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // Builds the effect from field_5909 with 80 and 2 and passes this entity as the
            // source. The treant uses the same effect with 60 and 1.
            living.method_37222(new class_1293(class_1294.field_5909, 80, 2), this);

            // The pattern check sends particles only on a class_3218 world. On any other world the
            // effect above is still applied, but nothing is spawned.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                // The first burst sits at the target's method_23318 height and the second at
                // method_23323(0.5). Their integer arguments are 2 and 25.
                serverWorld.method_14199(
                        class_2398.field_11236,
                        target.method_23317(), target.method_23318(), target.method_23321(),
                        2, 0.5, 0.1, 0.5, 0.1
                );
                serverWorld.method_14199(
                        class_2398.field_11214,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        25, 0.8, 0.5, 0.8, 0.2
                );
            }
        }
        return attacked;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // GeckoLib calls this lambda to choose a clip, and 5 is the transition length given to the
        // controller. Every branch returns through setAndContinue, so the controller keeps
        // running.
        controllers.add(new AnimationController<>(this, "movement", 5, event -> {
            // Death is tested before the priority chain, so a dying entity never switches to an
            // attack or walk clip.
            if (this.method_29504()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.obsidian_colossus.death"));
            }

            // Priority: special_attack > attack > walk > idle
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                // The tracker is queried with method_5628(). This clip key is the bare
                // "special_attack", while the other clips carry the animation.obsidian_colossus
                // prefix.
                return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            } else if (this.field_6252) {
                // Attack plays once while field_6252 is set. Walk and idle use thenLoop, so they
                // repeat until another branch wins.
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.obsidian_colossus.attack"));
            } else if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("animation.obsidian_colossus.walk"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("animation.obsidian_colossus.idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected class_3414 method_5994() {
        // Ambient, hurt and death sounds are fixed constants, and the hurt sound ignores source.
        // field_15055 is also the treant's death sound.
        return class_3417.field_21077;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        // Superclass drops are produced first. Every stack below is an addition to them.
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // The base count is 4 plus the method_43048 draw, whose bound is 6 + 2 × looting. Worked:
        // looting 0 gives a bound of 6, and looting 2 gives 10.
        this.method_5775(new class_1799(class_1802.field_8281, 4 + this.field_5974.method_43048(6 + lootingMultiplier * 2)));
        // The method_43057 draw is compared to 0.6 + 0.1 × looting. Worked: looting 2 makes the
        // threshold 0.8, and looting 4 raises it to 1.0.
        if (this.field_5974.method_43057() < 0.6f + lootingMultiplier * 0.1f) {
            this.method_5775(new class_1799(class_1802.field_22421, 2 + this.field_5974.method_43048(3)));
        }
        // This threshold is 0.15 + 0.05 × looting. Worked: looting 3 gives 0.3.
        if (this.field_5974.method_43057() < 0.15f + lootingMultiplier * 0.05f) {
            this.method_5775(new class_1799(class_1802.field_22021, 1));
        }
    }
}
