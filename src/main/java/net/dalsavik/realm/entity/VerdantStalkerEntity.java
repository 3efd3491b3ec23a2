/*
 * A fast hostile melee mob with an extra goal ahead of its melee chase: landed hits apply two
 * effects and a particle burst, death adds random drops, and its step hook ignores the block and
 * always plays one quiet sound. A GeckoLib controller picks one animation per frame.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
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

public class VerdantStalkerEntity extends class_1588 implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public VerdantStalkerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
		super(entityType, world);
		this.field_6194 = 22;
	}

	public static class_5132.class_5133 createVerdantStalkerAttributes() {
		return class_1588.method_26918()
			.method_26868(class_5134.field_23716, 58.0)
			.method_26868(class_5134.field_23724, 6.0)
			.method_26868(class_5134.field_23721, 12.0)
			.method_26868(class_5134.field_23719, 0.36)
			.method_26868(class_5134.field_23717, 26.0);
	}

	@Override
	protected void method_5959() {
		field_6201.method_6277(1, new class_1347(this));
		// The goal built with 0.4F sits at priority 2, so while it runs it pre-empts the melee
		// chase (1.3x) at 3; wandering, watching players within 8 blocks and looking around
		// follow.
		field_6201.method_6277(2, new class_1359(this, 0.4F));
		field_6201.method_6277(3, new class_1366(this, 1.3, false));
		field_6201.method_6277(4, new class_1394(this, 0.85));
		field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0f));
		field_6201.method_6277(6, new class_1376(this));

		// Retaliation targeting comes first, then visible players.
		field_6185.method_6277(1, new class_1399(this));
		field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
	}

	@Override
	public boolean method_6121(class_1297 target) {
		boolean attacked = super.method_6121(target);
		if (attacked && target instanceof class_1309 living) {
			living.method_37222(new class_1293(class_1294.field_5899, 80, 0), this);
			living.method_37222(new class_1293(class_1294.field_5909, 40, 1), this);
			// A burst of 20 particles at half the target's height, spread 0.4 each way, runs only
			// on a server world.
			if (this.method_37908() instanceof class_3218 serverWorld) {
				serverWorld.method_14199(class_2398.field_28803, target.method_23317(), target.method_23323(0.5), target.method_23321(), 20, 0.4, 0.4, 0.4, 0.05);
			}
		}
		return attacked;
	}

	@Override
	protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
		super.method_16077(damageSource, causedByPlayer);
		// After the inherited loot, 2–4 of the first item (2 + 0..2), 1–2 of the second, and one
		// item on a 25% roll drop; looting does not change the counts.
		this.method_5775(new class_1799(class_1802.field_17523, 2 + field_5974.method_43048(3)));
		this.method_5775(new class_1799(class_1802.field_28654, 1 + field_5974.method_43048(2)));
		if (field_5974.method_43057() < 0.25F) {
			this.method_5775(new class_1799(class_1802.field_28652, 1));
		}
	}

	@Override
	protected class_3414 method_5994() {
		return class_3417.field_16437;
	}

	@Override
	protected class_3414 method_6011(class_1282 source) {
		return class_3417.field_16441;
	}

	@Override
	protected class_3414 method_6002() {
		return class_3417.field_16442;
	}

	@Override
	protected void method_5712(class_2338 pos, class_2680 state) {
		// Ignores the block position and state, so every step plays the same sound at volume 0.25
		// and pitch 1.0.
		this.method_5783(class_3417.field_28600, 0.25f, 1.0f);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The first matching branch wins each frame: death, then the tracked special attack, the
		// swing, walking, and idle; each change blends over 5 ticks.
		controllers.add(new AnimationController<>(this, "movement", 5, state -> {
			// The death pose is held if the dead flag is set, health is at or below 0, or the
			// death timer is running.
			if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
				return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
			}
			if (MobSpecialAttackTracker.isSpecialAttacking(method_5628())) {
				return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
			}
			if (this.field_6252) {
				return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
			}
			// Small thresholds, 0.015 on field_42108 and 0.0004 on squared velocity (0.02 blocks
			// per tick), let slow creeping still count as walking.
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
