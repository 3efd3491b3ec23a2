/*
 * Cuts server-side fall handling short for players that WallJumpNetwork reports as having a recent
 * wall action: field_6017 is zeroed on each such call, and landing calls skip the original method.
 */
package net.dalsavik.walljump.mixin;

import net.dalsavik.walljump.network.WallJumpNetwork;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class ServerPlayerEntityMixin {

	@Inject(method = "handleFall", at = @At("HEAD"), cancellable = true)
	private void onHandleFall(double x, double y, double z, boolean onGround, CallbackInfo ci) {
		class_3222 player = (class_3222) (Object) this;

		// skip fall handling while a recent wall action is active
		if (WallJumpNetwork.hasRecentWallAction(player.method_5667())) {
			player.field_6017 = 0.0f;

			// Airborne calls still reach the original handleFall, only with field_6017 already
			// zeroed.
			if (onGround) {
				ci.cancel();
			}
		}
	}
}
