/*
 * Defines a GeckoLib-animated subclass of class_1588. Its constructor and
 * createCinderWolfAttributes set its numbers, and method_5959 registers its priorities.
 * method_6121 adds method_5639(5) and a 12-particle burst at the target after a successful hit.
 * method_6007 trails particles on the field_9236 side. method_6099 scales both drop count and drop
 * chance with lootingMultiplier. The controller picks death, special attack, attack, idle or walk,
 * first match winning.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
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

public class CinderWolfEntity extends class_1588 implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private int flameBiteCooldown = 0;

	public CinderWolfEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
		super((class_1299<? extends class_1588>) entityType, world);
		this.field_6194 = 22;
	}

	public static class_5132.class_5133 createCinderWolfAttributes() {
		// Seven values override the method_26918 defaults, including the same 52.0 for field_23716
		// as the scorcher.
		return class_1588.method_26918()
				.method_26868(class_5134.field_23716, 52.0D)
				.method_26868(class_5134.field_23724, 6.0D)
				.method_26868(class_5134.field_23725, 2.0D)
				.method_26868(class_5134.field_23718, 0.3D)
				.method_26868(class_5134.field_23721, 10.0D)
				.method_26868(class_5134.field_23719, 0.34D)
				.method_26868(class_5134.field_23717, 22.0D);
	}

	@Override
	protected void method_5959() {
		this.field_6201.method_6277(1, new class_1347(this));
		this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
		this.field_6201.method_6277(3, new class_1394(this, 0.95D));
		this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
		this.field_6201.method_6277(5, new class_1376(this));
		this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
		this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
	}

	@Override
	public boolean method_6121(class_1297 target) {
		// Effects follow only a true result from super on a class_1309 target, and that result is
		// returned unchanged.
		boolean attacked = super.method_6121(target);
		if (attacked && target instanceof class_1309 living) {
			living.method_5639(5);
			// The burst needs a class_3218 world: 12 particles 0.6 above the target's
			// method_23318, spread 0.3 with speed 0.05.
			if (this.method_37908() instanceof class_3218 serverWorld) {
				serverWorld.method_14199(
						class_2398.field_11240,
						target.method_23317(),
						target.method_23318() + 0.6D,
						target.method_23321(),
						12,
						0.3D,
						0.3D,
						0.3D,
						0.05D
						);
			}
		}
		return attacked;
	}

	@Override
	public void method_6007() {
		super.method_6007();
		if (this.flameBiteCooldown > 0) {
			this.flameBiteCooldown--;
		}
		// The particle spawns only when method_43048(4) returns 0. If method_43058 returns 0.1 for
		// X, the offset is (0.1 - 0.5) * 0.5 = -0.2.
		if (this.method_37908().field_9236 && this.field_5974.method_43048(4) == 0) {
			this.method_37908().method_8406(
					class_2398.field_27783,
					this.method_23317() + (this.field_5974.method_43058() - 0.5D) * 0.5D,
					this.method_23318() + 0.7D,
					this.method_23321() + (this.field_5974.method_43058() - 0.5D) * 0.5D,
					0.0D, 0.03D, 0.0D
					);
		}
	}

	@Override
	protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
		super.method_6099(source, lootingMultiplier, causedByPlayer);
		// The bound grows with lootingMultiplier. At 0 it is method_43048(3), so a draw of 2 gives
		// 3 items; at 2 it is method_43048(5), so a draw of 4 gives 5.
		int boneCount = 1 + this.field_5974.method_43048(3 + lootingMultiplier);
		this.method_5775(new class_1799(class_1802.field_8606, boneCount));
		// The threshold rises by 0.1F per level: 0.35F at 0, 0.55F at 2, and above 1.0F from 7
		// upward.
		if (this.field_5974.method_43057() < 0.35F + lootingMultiplier * 0.1F) {
			this.method_5775(new class_1799(class_1802.field_8183, 1 + this.field_5974.method_43048(2)));
		}
	}

	@Override
	protected class_3414 method_5994() {
		return class_3417.field_14575;
	}

	@Override
	protected class_3414 method_6011(class_1282 source) {
		return class_3417.field_15218;
	}

	@Override
	protected class_3414 method_6002() {
		return class_3417.field_14659;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// This controller is named controller and uses a 4-tick transition, one tick shorter than
		// the drake's and scorcher's.
		controllers.add(new AnimationController<>(this, "controller", 4, state -> {
			if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
				return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
			}
			if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
				return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
			}
			if (this.field_6252) {
				return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
			}
			// Idle needs all three movement values under their bounds; otherwise the walk loop
			// plays.
			if (!state.isMoving() && !(this.field_42108.method_48566() > 0.015F) && !(this.method_18798().method_37268() > 0.0004D)) {
				return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
			}
			return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
		}));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		// Returns the cache created once at construction.
		return this.cache;
	}
}
