/*
 * Defines a GeckoLib-animated subclass of class_1588 that keeps no state besides its animation
 * cache. The constructor and createCinderScorcherAttributes set its numbers, and method_5959
 * registers six priorities. method_6007 emits paired particles on the field_9236 side, and
 * method_6121 adds method_5639(5) plus a particle burst at the target after a successful hit.
 * Drops, sounds and the step sound are fixed overrides, and the controller picks death, special
 * attack, attack, idle or walk in that order.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1359;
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
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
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

public class CinderScorcherEntity extends class_1588 implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public CinderScorcherEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
		super((class_1299<? extends class_1588>) entityType, world);
		this.field_6194 = 20;
	}

	/**
	 * Only five values are overridden; every other attribute keeps whatever method_26918 supplies.
	 */
	public static class_5132.class_5133 createCinderScorcherAttributes() {
		return class_1588.method_26918()
				.method_26868(class_5134.field_23716, 52.0D)
				.method_26868(class_5134.field_23724, 8.0D)
				.method_26868(class_5134.field_23721, 11.0D)
				.method_26868(class_5134.field_23719, 0.34D)
				.method_26868(class_5134.field_23717, 24.0D);
	}

	@Override
	protected void method_5959() {
		this.field_6201.method_6277(1, new class_1347(this));
		// The class_1359 entry at 0.35F sits at 2, between class_1347 and the 1.25 class_1366,
		// which pushes the remaining three entries to 4 through 6.
		this.field_6201.method_6277(2, new class_1359(this, 0.35F));
		this.field_6201.method_6277(3, new class_1366(this, 1.25D, false));
		this.field_6201.method_6277(4, new class_1394(this, 0.80D));
		this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0F));
		this.field_6201.method_6277(6, new class_1376(this));
		this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
		this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
	}

	@Override
	public void method_6007() {
		super.method_6007();
		// Both conditions are combined, so away from the field_9236 side this override adds
		// nothing to super. When the draw is under 0.3F, two particles spawn together, the second
		// 0.2 higher and with a larger upward value (0.06 against 0.04).
		if (this.method_37908().field_9236 && this.field_5974.method_43057() < 0.3F) {
			this.method_37908().method_8406(
					class_2398.field_11240,
					this.method_23317() + (this.field_5974.method_43058() - 0.5D) * 0.6D,
					this.method_23318() + 0.9D,
					this.method_23321() + (this.field_5974.method_43058() - 0.5D) * 0.6D,
					0.0D, 0.04D, 0.0D
					);
			this.method_37908().method_8406(
					class_2398.field_11251,
					this.method_23317() + (this.field_5974.method_43058() - 0.5D) * 0.6D,
					this.method_23318() + 1.1D,
					this.method_23321() + (this.field_5974.method_43058() - 0.5D) * 0.6D,
					0.0D, 0.06D, 0.0D
					);
		}
	}

	@Override
	public boolean method_6121(class_1297 target) {
		// super decides whether the hit landed; the fire call and the particles follow only for a
		// true result on a class_1309 target.
		boolean attacked = super.method_6121(target);
		if (attacked && target instanceof class_1309 living) {
			living.method_5639(5);
			// The burst needs a class_3218 world, whereas method_5639 above runs on any world
			// type.
			if (this.method_37908() instanceof class_3218 serverWorld) {
				// Ten particles at method_23323(0.5D) of the target, spread 0.3 on each axis with
				// a speed of 0.1.
				serverWorld.method_14199(
						class_2398.field_11239,
						target.method_23317(),
						target.method_23323(0.5D),
						target.method_23321(),
						10,
						0.3D,
						0.3D,
						0.3D,
						0.1D
						);
			}
		}
		return attacked;
	}

	@Override
	protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
		super.method_16077(damageSource, causedByPlayer);

		// If the two draws return 1 and 2, the stacks hold 2 and 4 items. The extra single item
		// needs method_43057 under 0.25F, a lower threshold than the drake's 0.35F.
		this.method_5775(new class_1799(class_1802.field_8135, 1 + this.field_5974.method_43048(2)));
		this.method_5775(new class_1799(class_1802.field_22000, 2 + this.field_5974.method_43048(3)));

		if (this.field_5974.method_43057() < 0.25F) {
			this.method_5775(new class_1799(class_1802.field_8814, 1));
		}
	}

	@Override
	protected class_3414 method_5994() {
		return class_3417.field_14991;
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
	protected void method_5712(class_2338 pos, class_2680 state) {
		// Replaces the inherited step sound with a fixed sound at 0.3F and 1.0F regardless of pos
		// and state.
		this.method_5783(class_3417.field_21868, 0.3F, 1.0F);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// Clip names here are bare, such as death and walk, and are looked up exactly as written.
		controllers.add(new AnimationController<>(this, "movement", 5, state -> {
			if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
				return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
			}
			if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
				return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
			}
			if (this.field_6252) {
				return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
			}
			// Idle requires isMoving to be false, field_42108.method_48566 at most 0.015F, and
			// method_37268 of method_18798 at most 0.0004; any one value over its bound selects
			// walk.
			if (!state.isMoving() && !(this.field_42108.method_48566() > 0.015F) && !(this.method_18798().method_37268() > 0.0004D)) {
				return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
			}
			return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
		}));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		// Returns the single cache made when the entity was constructed.
		return this.cache;
	}
}
