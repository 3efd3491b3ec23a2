/*
 * A hostile melee mob with no cooldown or special attack of its own: each landed hit applies two
 * effects and bursts particles on the target, the client tick drops particles from above its body,
 * and its extra drops scale with looting. A GeckoLib controller picks one animation per frame.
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

public class VerdantSporeStriderEntity extends class_1588 implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public VerdantSporeStriderEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
		super(entityType, world);
		this.field_6194 = 24;
	}

	public static class_5132.class_5133 createVerdantSporeStriderAttributes() {
		return class_1588.method_26918()
			.method_26868(class_5134.field_23716, 80.0)
			.method_26868(class_5134.field_23724, 6.0)
			.method_26868(class_5134.field_23721, 11.0)
			.method_26868(class_5134.field_23719, 0.27)
			.method_26868(class_5134.field_23717, 28.0);
	}

	@Override
	protected void method_5959() {
		field_6201.method_6277(1, new class_1347(this));
		// Chases at 1.15x speed, wanders at 0.8x and watches players within 12 blocks; lower
		// numbers pre-empt higher ones.
		field_6201.method_6277(2, new class_1366(this, 1.15, false));
		field_6201.method_6277(3, new class_1394(this, 0.8));
		field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0f));
		field_6201.method_6277(5, new class_1376(this));

		// Retaliates against attackers first, then targets visible players.
		field_6185.method_6277(1, new class_1399(this));
		field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
	}

	@Override
	public boolean method_6121(class_1297 target) {
		boolean success = super.method_6121(target);
		if (success && target instanceof class_1309 living) {
			living.method_37222(new class_1293(class_1294.field_5899, 100, 1), this);
			living.method_37222(new class_1293(class_1294.field_5916, 120, 0), this);
			// The particle burst runs only on a server world, 20 particles centred at 0.6 of the
			// target's height.
			if (this.method_37908() instanceof class_3218 serverWorld) {
				serverWorld.method_14199(class_2398.field_28803, target.method_23317(), target.method_23323(0.6), target.method_23321(), 20, 0.5, 0.5, 0.5, 0.05);
			}
		}
		return success;
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// On the client, 25% of ticks spawn one particle 2 blocks above the feet, falling at 0.02
		// per tick.
		if (this.method_37908().field_9236 && field_5974.method_43057() < 0.25F) {
			this.method_37908().method_8406(class_2398.field_28802, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 0.0, -0.02, 0.0);
		}
	}

	@Override
	protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
		super.method_6099(source, lootingMultiplier, allowDrops);
		// Each added stack is 2 + a random 0..(2 + looting): 2–4 items with looting 0, 2–7 with
		// looting 3; the inherited drops run first.
		this.method_5775(new class_1799(class_1802.field_17516, 2 + field_5974.method_43048(3 + lootingMultiplier)));
		this.method_5775(new class_1799(class_1802.field_17517, 2 + field_5974.method_43048(3 + lootingMultiplier)));
	}

	@Override
	protected class_3414 method_5994() {
		return class_3417.field_21904;
	}

	@Override
	protected class_3414 method_6011(class_1282 source) {
		return class_3417.field_21903;
	}

	@Override
	protected class_3414 method_6002() {
		return class_3417.field_21931;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The first matching branch wins each frame, so death outranks the tracked special attack,
		// which outranks the swing, walking and idle; changes blend over 5 ticks.
		controllers.add(new AnimationController<>(this, "controller", 5, state -> {
			if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
				return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
			}
			if (MobSpecialAttackTracker.isSpecialAttacking(method_5628())) {
				return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
			}
			if (this.field_6252) {
				return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
			}
			// Walking needs only one of three signals: GeckoLib's motion flag, field_42108's value
			// above 0.015, or squared velocity above 0.0004.
			if (state.isMoving() || this.field_42108.method_48566() > 0.015f || this.method_18798().method_37268() > 0.0004) {
				return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
			}
			return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
		}));
	}

	/**
	 * Returns the cache created with the entity, where GeckoLib keeps its animation state.
	 */
	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
