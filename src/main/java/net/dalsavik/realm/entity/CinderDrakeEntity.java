/*
 * Defines a GeckoLib-animated subclass of class_1588. The constructor and
 * createCinderDrakeAttributes set its numbers, and method_5959 registers its priorities. Most
 * behaviour lives in method_6007. On the non-field_9236 side it counts cinderBreathCooldown down
 * and calls triggerCinderBreath when a target is close, health is below method_6063 and the
 * cooldown has run out. triggerCinderBreath then hurts every living entity in a box around the
 * drake. The animation controller picks a clip from the same state every frame, with death taking
 * precedence over attacks and attacks over idle or flying.
 */
package net.dalsavik.realm.entity;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1331;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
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

public class CinderDrakeEntity extends class_1588 implements GeoEntity {
	/**
	 * Created once from this instance; getAnimatableInstanceCache hands back this same object, so
	 * GeckoLib keeps one animation state per drake.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Counts down by one per method_6007 call on the non-field_9236 side, and firing resets it to
	 * 110. Because the decrement runs before the check in the same call, a breath at call N allows
	 * the next one no earlier than call N+110.
	 */
	private int cinderBreathCooldown = 0;

	public CinderDrakeEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
		super((class_1299<? extends class_1588>) entityType, world);
		this.field_6207 = new class_1331(this, 10, true);
		this.field_6194 = 30;
	}

	@Override
	protected class_1408 method_5965(class_1937 world) {
		// method_5965 is overridden so navigation is a class_1407 with method_6354 and method_6331
		// both set to true before it is returned.
		class_1407 nav = new class_1407(this, world);
		nav.method_6354(true);
		nav.method_6331(true);
		return nav;
	}

	@Override
	public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
		// Returning false before super runs means fallDistance, damageMultiplier and damageSource
		// are ignored for this entity.
		return false;
	}

	public static class_5132.class_5133 createCinderDrakeAttributes() {
		// Starts from the shared method_26918 builder, overrides eight values and returns the
		// builder itself rather than a finished result.
		return class_1588.method_26918()
				.method_26868(class_5134.field_23716, 80.0D)
				.method_26868(class_5134.field_23724, 9.0D)
				.method_26868(class_5134.field_23725, 3.0D)
				.method_26868(class_5134.field_23718, 0.5D)
				.method_26868(class_5134.field_23721, 13.0D)
				.method_26868(class_5134.field_23720, 0.35D)
				.method_26868(class_5134.field_23719, 0.28D)
				.method_26868(class_5134.field_23717, 28.0D);
	}

	@Override
	protected void method_5959() {
		this.field_6201.method_6277(1, new class_1347(this));
		this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
		this.field_6201.method_6277(3, new class_1394(this, 0.95D));
		this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
		this.field_6201.method_6277(5, new class_1376(this));
		// field_6185 keeps its own priority numbering, so reusing 1 and 2 here does not clash with
		// the field_6201 entries above.
		this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
		this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
	}

	@Override
	public boolean method_5753() {
		return true;
	}

	@Override
	public boolean method_6121(class_1297 target) {
		// The extra effect is applied only when super reports true and the target is a class_1309;
		// super's result is returned unchanged either way.
		boolean attacked = super.method_6121(target);
		if (attacked && target instanceof class_1309 living) {
			living.method_5639(6);
		}
		return attacked;
	}

	@Override
	public void method_6007() {
		super.method_6007();
		// Particles are spawned only on the field_9236 side, and cooldown and breath logic run
		// only on the other side, so one call never does both.
		if (this.method_37908().field_9236) {
			// One particle spawns when method_43057 returns below 0.3F. If method_43058 returns
			// 0.9 for X, the offset is (0.9 - 0.5) * 0.7 = 0.28; the Y offset is 0.8 plus half a
			// draw.
			if (this.field_5974.method_43057() < 0.3F) {
				this.method_37908().method_8406(
						class_2398.field_17430,
						this.method_23317() + (this.field_5974.method_43058() - 0.5D) * 0.7D,
						this.method_23318() + 0.8D + this.field_5974.method_43058() * 0.5D,
						this.method_23321() + (this.field_5974.method_43058() - 0.5D) * 0.7D,
						0.0D, 0.03D, 0.0D
						);
			}
		} else {
			if (cinderBreathCooldown > 0) {
				cinderBreathCooldown--;
			}
			class_1309 target = this.method_5968();
			// All four checks must pass. Health exactly equal to method_6063 fails because of the
			// 0.001 margin, so an unhurt drake never breathes. The cooldown is set before the
			// call, so it is spent even when triggerCinderBreath finds no class_3218 world.
			if (target != null
					&& this.method_6032() < this.method_6063() - 0.001F
					&& cinderBreathCooldown <= 0
					&& this.method_5858(target) < 32.0D) {
				cinderBreathCooldown = 110;
				triggerCinderBreath();
			}
		}
	}

	private void triggerCinderBreath() {
		// Everything in this method needs a class_3218 world; on any other world it does nothing.
		if (this.method_37908() instanceof class_3218 serverWorld) {
			// Two bursts of 35 and 20 particles are centred 0.8 above the drake, with spreads of
			// 1.5/0.4/1.5 and 1.2/0.4/1.2, followed by one sound in the method_5634 category.
			serverWorld.method_14199(
					class_2398.field_11240,
					this.method_23317(),
					this.method_23318() + 0.8D,
					this.method_23321(),
					35,
					1.5D,
					0.4D,
					1.5D,
					0.12D
					);
			serverWorld.method_14199(
					class_2398.field_17430,
					this.method_23317(),
					this.method_23318() + 0.8D,
					this.method_23321(),
					20,
					1.2D,
					0.4D,
					1.2D,
					0.08D
					);
			serverWorld.method_43128(
					null,
					this.method_23317(),
					this.method_23318(),
					this.method_23321(),
					class_3417.field_14970,
					this.method_5634(),
					1.4F,
					0.8F
					);

			// Candidates are every class_1309 in the drake's box grown by 4.0 on X and Z and 1.5
			// on Y, excluding the drake itself and any candidate failing method_5805. Other
			// class_1588 mobs are not filtered out.
			List<class_1309> nearby = this.method_37908().method_8390(
					class_1309.class,
					this.method_5829().method_1009(4.0D, 1.5D, 4.0D),
					candidate -> candidate != this && candidate.method_5805()
					);

			for (class_1309 victim : nearby) {
				// Each victim gets 10.0F from the source built by method_48794, then
				// method_5639(7), and a class_1293 built with 60 and 0 that credits this drake.
				victim.method_5643(this.method_48923().method_48794(), 10.0F);
				victim.method_5639(7);
				victim.method_37222(new class_1293(class_1294.field_5919, 60, 0), this);
			}
		}
	}

	@Override
	protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
		// super runs first, so inherited drops come before the added ones. If method_43048(3)
		// returns 2, the first stack has 4 items and the second 3. A third stack follows only when
		// method_43057 is under 0.35F.
		super.method_16077(damageSource, causedByPlayer);

		this.method_5775(new class_1799(class_1802.field_8713, 2 + this.field_5974.method_43048(3)));
		this.method_5775(new class_1799(class_1802.field_8183, 1 + this.field_5974.method_43048(3)));

		if (this.field_5974.method_43057() < 0.35F) {
			this.method_5775(new class_1799(class_1802.field_8814, 1 + this.field_5974.method_43048(2)));
		}
	}

	@Override
	protected class_3414 method_5994() {
		return class_3417.field_14671;
	}

	@Override
	protected class_3414 method_6011(class_1282 source) {
		return class_3417.field_14842;
	}

	@Override
	protected class_3414 method_6002() {
		return class_3417.field_14580;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The controller named movement has a 5-tick transition and re-runs this lambda each
		// frame. The first matching branch wins, so a dying drake never shows the special attack
		// even if its flag is still set.
		controllers.add(new AnimationController<>(this, "movement", 5, state -> {
			if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
				return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.cinder_drake.death"));
			}
			// The flag is looked up by this entity's method_5628 value, so it works the same on
			// every entity class that uses MobSpecialAttackTracker.
			if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
				return state.setAndContinue(RawAnimation.begin().thenPlay("animation.cinder_drake.special_attack"));
			}
			if (this.field_6252) {
				return state.setAndContinue(RawAnimation.begin().thenPlay("animation.cinder_drake.attack"));
			}
			// Idle needs GeckoLib's isMoving to be false, method_24828 to be true and method_37268
			// of method_18798 to be at most 0.002; anything else falls through to the flying loop.
			if (!state.isMoving() && this.method_24828() && !(this.method_18798().method_37268() > 0.002D)) {
				return state.setAndContinue(RawAnimation.begin().thenLoop("animation.cinder_drake.idle"));
			}
			return state.setAndContinue(RawAnimation.begin().thenLoop("animation.cinder_drake.flying"));
		}));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		// Returns the single cache made at construction and never replaces it.
		return this.cache;
	}
}
