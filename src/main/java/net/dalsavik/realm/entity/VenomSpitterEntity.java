/*
 * A hostile melee mob that, once hurt, also makes a ranged spit on a cooldown: the server movement
 * tick counts the cooldown down and calls the spit when the target sits in a distance band, and
 * the spit damages and affects the target directly, with no projectile. Melee hits add two
 * effects, death adds random drops, and a GeckoLib controller picks the animation.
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

public class VenomSpitterEntity extends class_1588 implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private int spitCooldown = 0;

	public VenomSpitterEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
		super(entityType, world);
		this.field_6194 = 20;
	}

	public static class_5132.class_5133 createVenomSpitterAttributes() {
		return class_1588.method_26918()
			.method_26868(class_5134.field_23716, 46.0)
			.method_26868(class_5134.field_23724, 5.0)
			.method_26868(class_5134.field_23721, 8.0)
			.method_26868(class_5134.field_23719, 0.3)
			.method_26868(class_5134.field_23717, 22.0);
	}

	@Override
	protected void method_5959() {
		field_6201.method_6277(1, new class_1347(this));
		// Chases at 1.25x speed, wanders at 1.0x and watches players within 8 blocks; lower
		// priority numbers pre-empt higher ones.
		field_6201.method_6277(2, new class_1366(this, 1.25, false));
		field_6201.method_6277(3, new class_1394(this, 1.0));
		field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0f));
		field_6201.method_6277(5, new class_1376(this));

		field_6185.method_6277(1, new class_1399(this));
		field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
	}

	@Override
	public boolean method_6121(class_1297 target) {
		boolean attacked = super.method_6121(target);
		// Only a landed hit on a living target gets effects: 120 ticks at amplifier 1 (level II)
		// and 100 ticks at level I.
		if (attacked && target instanceof class_1309 living) {
			living.method_37222(new class_1293(class_1294.field_5899, 120, 1), this);
			living.method_37222(new class_1293(class_1294.field_5916, 100, 0), this);
		}
		return attacked;
	}

	@Override
	public void method_6007() {
		super.method_6007();
		if (!method_37908().field_9236) {
			// Decrements once per server movement tick and stops at 0, so spits are at least 70
			// ticks (3.5 s) apart.
			if (spitCooldown > 0) {
				spitCooldown--;
			}
			// Spits only once wounded, at targets that are neither too close nor too far
			class_1309 target = this.method_5968();
			// Squared distances 9 and 100 bound a band of 3 to 10 blocks, both ends excluded: a
			// target 5 blocks away (25) qualifies, one 2 blocks away (4) does not.
			if (target != null && this.method_6032() < this.method_6063() - 0.001F && spitCooldown <= 0 && this.method_5858(target) < 100.0 && this.method_5858(target) > 9.0) {
				spitCooldown = 70;
				triggerVenomSpit(target);
			}
		}
	}

	/**
	 * Makes no line-of-sight or range check of its own, relying on the caller's band: 5 damage
	 * with the spitter as source, then 100-tick and 60-tick effects, both level II.
	 */
	private void triggerVenomSpit(class_1309 target) {
		if (this.method_37908() instanceof class_3218 serverWorld) {
			serverWorld.method_14199(class_2398.field_11246, this.method_23317(), this.method_23318() + 0.6, this.method_23321(), 15, 0.3, 0.3, 0.3, 0.1);
			serverWorld.method_14199(class_2398.field_11234, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 25, 0.5, 0.5, 0.5, 0.1);
			target.method_5643(method_48923().method_48815(this, this), 5.0f);
			target.method_37222(new class_1293(class_1294.field_5899, 100, 1), this);
			target.method_37222(new class_1293(class_1294.field_5909, 60, 1), this);
		}
	}

	@Override
	protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
		// After the inherited loot, 1–2 of the first item and 1–3 of the second (1 + 0..2) drop,
		// plus one item on a 25% roll.
		super.method_16077(damageSource, causedByPlayer);
		this.method_5775(new class_1799(class_1802.field_8680, 1 + field_5974.method_43048(2)));
		this.method_5775(new class_1799(class_1802.field_8777, 1 + field_5974.method_43048(3)));
		if (field_5974.method_43057() < 0.25F) {
			this.method_5775(new class_1799(class_1802.field_8711, 1));
		}
	}

	@Override
	protected class_3414 method_5994() {
		return class_3417.field_15170;
	}

	@Override
	protected class_3414 method_6011(class_1282 source) {
		return class_3417.field_14657;
	}

	@Override
	protected class_3414 method_6002() {
		return class_3417.field_14579;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The first matching branch wins each frame: death, then the special attack read from the
		// tracker by entity id, then swing, walking and idle.
		controllers.add(new AnimationController<>(this, "movement", 5, state -> {
			// Death shows if the dead flag is set, health is at or below 0, or the death timer is
			// running.
			if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
				return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
			}
			if (MobSpecialAttackTracker.isSpecialAttacking(method_5628())) {
				return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
			}
			if (this.field_6252) {
				return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
			}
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
