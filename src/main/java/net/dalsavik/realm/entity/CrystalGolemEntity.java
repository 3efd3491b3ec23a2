/*
 * Defines a GeckoLib-animated subclass of class_1588 with the highest field_23716 and field_23724
 * values of these entities and the lowest field_23719. After a successful hit, method_6121 applies
 * two class_1293 effects and a particle burst. method_6007 occasionally spawns a particle on the
 * field_9236 side. method_6099 scales its drops with lootingMultiplier. The controller picks
 * death, special attack, attack, idle or walk, first match winning.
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

public class CrystalGolemEntity extends class_1588 implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private int crystalSlamCooldown = 0;

	public CrystalGolemEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
		super((class_1299<? extends class_1588>) entityType, world);
		this.field_6194 = 32;
	}

	public static class_5132.class_5133 createCrystalGolemAttributes() {
		return class_1588.method_26918()
				.method_26868(class_5134.field_23716, 90.0D)
				.method_26868(class_5134.field_23724, 14.0D)
				.method_26868(class_5134.field_23725, 4.0D)
				.method_26868(class_5134.field_23718, 0.8D)
				.method_26868(class_5134.field_23721, 15.0D)
				.method_26868(class_5134.field_23719, 0.22D)
				.method_26868(class_5134.field_23717, 22.0D);
	}

	@Override
	protected void method_5959() {
		this.field_6201.method_6277(1, new class_1347(this));
		// Speeds of 1.15 and 0.85 are below the wolf's 1.25 and 0.95 at the same priorities.
		this.field_6201.method_6277(2, new class_1366(this, 1.15D, false));
		this.field_6201.method_6277(3, new class_1394(this, 0.85D));
		this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
		this.field_6201.method_6277(5, new class_1376(this));
		this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
		this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
	}

	@Override
	public boolean method_6121(class_1297 target) {
		boolean attacked = super.method_6121(target);
		if (attacked && target instanceof class_1309 living) {
			// Both class_1293 instances are built with 80 and 1 and credit this golem. A target
			// that is not a class_1309, or a missed hit, gets neither the effects nor the
			// particles.
			living.method_37222(new class_1293(class_1294.field_5909, 80, 1), this);
			living.method_37222(new class_1293(class_1294.field_5911, 80, 1), this);
			if (this.method_37908() instanceof class_3218 serverWorld) {
				// The burst needs a class_3218 world: 16 particles 1.0 above method_23318, spread
				// 0.4 on each axis.
				serverWorld.method_14199(
						class_2398.field_11205,
						target.method_23317(),
						target.method_23318() + 1.0D,
						target.method_23321(),
						16,
						0.4D,
						0.4D,
						0.4D,
						0.1D
						);
			}
		}
		return attacked;
	}

	@Override
	public void method_6007() {
		super.method_6007();
		if (this.crystalSlamCooldown > 0) {
			this.crystalSlamCooldown--;
		}
		// The particle spawns only when method_43048(6) returns 0, and it sits 1.2 above
		// method_23318 with offsets scaled by 0.8.
		if (this.method_37908().field_9236 && this.field_5974.method_43048(6) == 0) {
			this.method_37908().method_8406(
					class_2398.field_11208,
					this.method_23317() + (this.field_5974.method_43058() - 0.5D) * 0.8D,
					this.method_23318() + 1.2D,
					this.method_23321() + (this.field_5974.method_43058() - 0.5D) * 0.8D,
					0.0D, 0.04D, 0.0D
					);
		}
	}

	@Override
	protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
		super.method_6099(source, lootingMultiplier, causedByPlayer);
		// With lootingMultiplier 1 the bound is 5, so a draw of 4 gives 6 shards; the minimum is
		// always 2.
		int shards = 2 + this.field_5974.method_43048(4 + lootingMultiplier);
		this.method_5775(new class_1799(class_1802.field_27063, shards));
		// One extra item drops when method_43057 is under 0.35F plus 0.1F per looting level, for
		// example 0.45F at level 1.
		if (this.field_5974.method_43057() < 0.35F + lootingMultiplier * 0.1F) {
			this.method_5775(new class_1799(class_1802.field_27064, 1));
		}
	}

	@Override
	protected class_3414 method_5994() {
		return class_3417.field_26980;
	}

	@Override
	protected class_3414 method_6011(class_1282 source) {
		return class_3417.field_26942;
	}

	@Override
	protected class_3414 method_6002() {
		return class_3417.field_15055;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The controller named controller has a 4-tick transition; its branches mirror the wolf's,
		// so the same flags produce the same clip choice.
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
