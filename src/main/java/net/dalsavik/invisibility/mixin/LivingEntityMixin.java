package net.dalsavik.invisibility.mixin;

import net.dalsavik.invisibility.effect.InvisibilityType;
import net.dalsavik.invisibility.effect.ModEffects;
import net.dalsavik.invisibility.manager.InvisibilityManager;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Three responsibilities:
 *
 * 1. Any stealth effect forces the vanilla invisible flag via
 *    {@link #syncInvisibleFlag}.
 *
 * 2. TRUE_INVISIBILITY suppresses status-effect particles on the client.
 *
 * 3. CHAMELEON ambush bonus: when the attacking player is sneaking or
 *    barely moving, multiply the damage by 2.5 and consume the effect.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 {

    /**
     * Needed so the mixin compiles as a subclass; the mixin class itself is never constructed.
     */
    public LivingEntityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /* ══════════════════════════════════════════════════════════════════
       Invisible flag sync.
       ══════════════════════════════════════════════════════════════════ */

    /**
     * Runs at the very end of each tick: if the entity has any stealth
     * effect active, forcibly set the vanilla invisible flag.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void syncInvisibleFlag(CallbackInfo ci) {
        // Casting through Object lets the mixin be treated as the target class it is merged into.
        class_1309 self = (class_1309)(Object)this;
        if (InvisibilityManager.hasStealth(self)) {
            // A TAIL injection runs after the rest of the tick, so this is the value the tick
            // leaves behind.
            this.method_5648(true);
        }
    }

    /* ══════════════════════════════════════════════════════════════════
       Hide effects particles when True Invisibility is active.
       ══════════════════════════════════════════════════════════════════ */

    /**
     * Cancels the status-effect particles (the potion swirl) for
     * completely invisible entities. This is done at the particle-emit
     * call site so no particle is ever spawned at all.
     */
    @Inject(
            method = "tickStatusEffects",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/World;addParticle(" +
                            "Lnet/minecraft/particle/ParticleEffect;" +
                            "DDDDDD)V"),
    cancellable = true,
    require = 0 // soft-fail if the target call is not found
  )
    @SuppressWarnings("unused")
    private void suppressPotionParticles(CallbackInfo ci) {
        // Client only; on the server the method runs untouched.
        if (this.method_37908().field_9236) {
            class_1309 self = (class_1309)(Object)this;
            if (InvisibilityManager.isCompletelyInvisible(self)) {
                // Cancelling here returns from the whole method at this call, so anything after
                // the particle call is also skipped for that tick.
                ci.cancel();
            }
        }
    }

    /* ══════════════════════════════════════════════════════════════════
       Chameleon ambush damage bonus.
       ══════════════════════════════════════════════════════════════════ */

    /**
     * The {@code @ModifyVariable} targeting the {@code amount} parameter
     * of the entity's damage method. If the damage source's attacker is a
     * player with Chameleon active who is sneaking / barely moving,
     * multiply the damage by 2.5.
     */
    @ModifyVariable(
            method = "damage",
            at = @At("HEAD"),
    argsOnly = true
  )
  private float applyAmbushBonus(float amount, class_1282 source) {
      // A null attacker fails instanceof, so damage with no attacker passes through unchanged.
      if (!(source.method_5529() instanceof class_1657 attacker)) {
        return amount;
      }

      InvisibilityType active = InvisibilityManager.getActiveStealthType(attacker);
      // Other stealth types, and attackers with no stealth, get no bonus.
      if (active == InvisibilityType.CHAMELEON) {
        boolean sneaking = attacker.method_5715();
        boolean stationary = attacker.method_18798().method_37268() < 0.001;
        if (sneaking || stationary) {
          // For example, 4.0 damage becomes 10.0. The scaled value replaces the argument the rest
          // of the method sees.
          amount *= 2.5f;

          // Play a hit sound at the victim's position
          this.method_37908().method_43128(
              null,
                  this.method_23317(), this.method_23318(), this.method_23321(),
                  class_3417.field_15016,
                  class_3419.field_15248,
                  1.2f, 0.7f
          );

          // The ambush consumes the attacker's Chameleon effect
          if (ModEffects.CHAMELEON != null && attacker.method_6059(ModEffects.CHAMELEON)) {
            // Guarded so removal runs only when the effect is both registered and present on the
            // attacker.
            attacker.method_6016(ModEffects.CHAMELEON);
          }
        }
      }

      return amount;
    }
}
