/*
 * A hostile melee mob whose server-side tick waits out a cooldown and, once it is hurt and near
 * its target, bursts damage and effects onto every other living entity close by. Melee hits add
 * two timed effects, the client side scatters ambient particles, death adds random drops, and a
 * GeckoLib controller picks one animation per frame.
 */
package net.dalsavik.realm.entity;

import java.util.List;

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

public class UmbralWraithEntity extends class_1588 implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private int shadowSurgeCooldown = 0;

	public UmbralWraithEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
		super(entityType, world);
		this.field_6194 = 25;
	}

	public static class_5132.class_5133 createUmbralWraithAttributes() {
		return class_1588.method_26918()
			.method_26868(class_5134.field_23716, 60.0)
			.method_26868(class_5134.field_23724, 6.0)
			.method_26868(class_5134.field_23725, 2.0)
			.method_26868(class_5134.field_23721, 11.0)
			.method_26868(class_5134.field_23719, 0.26)
			.method_26868(class_5134.field_23718, 0.3)
			.method_26868(class_5134.field_23717, 24.0);
	}

	@Override
	protected void method_5959() {
		// Lower numbers win when goals compete, so priority 1 pre-empts the melee chase at 1.2x
		// speed, which in turn pre-empts wandering at 0.9x and watching players within 12 blocks.
		field_6201.method_6277(1, new class_1347(this));
		field_6201.method_6277(2, new class_1366(this, 1.2, false));
		field_6201.method_6277(3, new class_1394(this, 0.9));
		field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0f));
		field_6201.method_6277(5, new class_1376(this));

		field_6185.method_6277(1, new class_1399(this));
		field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
	}

	@Override
	public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
		return false;
	}

	@Override
	public boolean method_6121(class_1297 target) {
		boolean attacked = super.method_6121(target);
		// Effects follow only a landed hit on a living target; durations are in ticks, so 80 and
		// 100 mean 4 and 5 seconds, both at amplifier 0 (level I).
		if (attacked && target instanceof class_1309 living) {
			living.method_37222(new class_1293(class_1294.field_5919, 80, 0), this);
			living.method_37222(new class_1293(class_1294.field_5920, 100, 0), this);
		}
		return attacked;
	}

	@Override
	public void method_6007() {
		super.method_6007();
		if (method_37908().field_9236) {
			// About 40% of client calls spawn one particle up to 0.35 blocks off-centre ((0..1 −
			// 0.5) × 0.7) and 0 to 1.5 blocks above the feet.
			if (field_5974.method_43057() < 0.4F) {
				method_37908().method_8406(class_2398.field_11233, this.method_23317() + (field_5974.method_43058() - 0.5) * 0.7,
					this.method_23318() + field_5974.method_43058() * 1.5, this.method_23321() + (field_5974.method_43058() - 0.5) * 0.7, 0.0, 0.01, 0.0);
			}
		} else {
			// Decrements once per server movement tick and stops at 0, so surges are at least 120
			// ticks (6 s) apart.
			if (shadowSurgeCooldown > 0) {
				shadowSurgeCooldown--;
			}
			// The surge only fires once the wraith is wounded and close to its target
			class_1309 target = this.method_5968();
			// Any damage at all passes the health test, since the 0.001 margin only absorbs float
			// error at full health; 28.0 is a squared distance, about 5.3 blocks.
			if (target != null && this.method_6032() < this.method_6063() - 0.001F && shadowSurgeCooldown <= 0 && this.method_5858(target) < 28.0) {
				shadowSurgeCooldown = 120;
				triggerShadowSurge();
			}
		}
	}

	private void triggerShadowSurge() {
		if (this.method_37908() instanceof class_3218 serverWorld) {
			serverWorld.method_14199(class_2398.field_11233, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 35, 1.2, 0.6, 1.2, 0.08);
			serverWorld.method_14199(class_2398.field_11249, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 20, 1.0, 0.5, 1.0, 0.05);
			serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14588, this.method_5634(), 1.2f, 0.5f);

			// Every alive living entity except the wraith itself inside its box grown by 3.5
			// blocks sideways and 1.5 vertically is hit, other mobs included.
			List<class_1309> nearby = this.method_37908().method_8390(class_1309.class, this.method_5829().method_1009(3.5, 1.5, 3.5),
				e -> e != this && e.method_5805());
			for (class_1309 e : nearby) {
				e.method_5643(method_48923().method_48831(), 9.0f);
				e.method_37222(new class_1293(class_1294.field_38092, 120, 0), this);
				e.method_37222(new class_1293(class_1294.field_5909, 80, 1), this);
			}
		}
	}

	@Override
	protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
		// After the inherited loot, two stacks of 1 or 2 items (1 + 0 or 1) drop, plus one item on
		// a 25% roll, with no looting input.
		super.method_16077(damageSource, causedByPlayer);
		this.method_5775(new class_1799(class_1802.field_8614, 1 + field_5974.method_43048(2)));
		this.method_5775(new class_1799(class_1802.field_8634, 1 + field_5974.method_43048(2)));
		if (field_5974.method_43057() < 0.25F) {
			this.method_5775(new class_1799(class_1802.field_17515, 1));
		}
	}

	@Override
	protected class_3414 method_5994() {
		return class_3417.field_14812;
	}

	@Override
	protected class_3414 method_6011(class_1282 source) {
		return class_3417.field_15072;
	}

	@Override
	protected class_3414 method_6002() {
		return class_3417.field_14964;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The predicate runs each frame and the first matching branch wins: death, then the
		// tracked special attack, then the swing, then walking, else idle; changes blend over 5
		// ticks.
		controllers.add(new AnimationController<>(this, "movement", 5, state -> {
			if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
				return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
			}
			if (MobSpecialAttackTracker.isSpecialAttacking(method_5628())) {
				return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
			}
			if (this.field_6252) {
				return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
			}
			// Walking also counts when field_42108's value passes 0.015 or squared velocity passes
			// 0.0004 (0.02 blocks per tick), so slow drift still animates.
			if (state.isMoving() || this.field_42108.method_48566() > 0.015f || this.method_18798().method_37268() > 0.0004) {
				return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
			}
			return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
		}));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
