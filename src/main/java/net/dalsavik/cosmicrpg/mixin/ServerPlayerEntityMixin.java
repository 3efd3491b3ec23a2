/*
 * Controls how server players change dimensions. A move into the vanilla overworld is redirected
 * to the RPG overworld when command tags show the trip started there. Every moveToWorld call and
 * cross-world teleport is checked with DimensionScalingRegistry.canEnterDimension; a refusal
 * notifies the player and cancels the move. moveToWorld calls that pass the check also set or
 * clear the tags used for return routing. The tab-list name gets the level and any active title as
 * a prefix.
 */
package net.dalsavik.cosmicrpg.mixin;

/**
 * Updates tab list with player's level from our unified stats, routes overworld returns
 * back to the RPG overworld and gates dimension changes (moveToWorld & teleport).
 */
@org.spongepowered.asm.mixin.Mixin(net.minecraft.class_3222.class)
public abstract class ServerPlayerEntityMixin extends net.minecraft.class_1657 {

    public ServerPlayerEntityMixin(net.minecraft.class_1937 world, net.minecraft.class_2338 pos, float yaw, com.mojang.authlib.GameProfile gameProfile) {
        super(world, pos, yaw, gameProfile);
    }

    // --- 1. Redirect returns to the vanilla overworld back to the RPG overworld ---
    @org.spongepowered.asm.mixin.injection.ModifyVariable(method = "moveToWorld", at = @org.spongepowered.asm.mixin.injection.At("HEAD"), argsOnly = true)
    private net.minecraft.class_3218 redirectNetherEndReturn(net.minecraft.class_3218 destination) {
        net.minecraft.class_3222 player = (net.minecraft.class_3222) (Object) this;
        // A null destination is passed through untouched.
        if (destination == null) return null;

        if (destination.method_27983() == net.minecraft.class_1937.field_25179) {
            net.minecraft.class_3218 current = player.method_51469();
            // With no current world, the empty string fails the MineCells prefix test, and routing
            // falls to the tag check below.
            String currentDim = current != null ? current.method_27983().method_29177().toString() : "";

            // --- MineCells return ---
            if (currentDim.startsWith("minecells:")) {
                // Leaving MineCells after entering it from the RPG overworld
                if (player.method_5752().contains("minecells_from_rpg")) {
                    // The tag is removed before the RPG world lookup, so it is used only once. If
                    // the lookup fails, the player still goes to the original destination.
                    player.method_5752().remove("minecells_from_rpg");
                    if (player.method_5682() != null) {
                        net.minecraft.class_3218 rpgWorld = player.method_5682().method_3847(net.dalsavik.realm.world.dimension.ModDimensions.RPG_OVERWORLD_KEY);
                        if (rpgWorld != null) {
                            return rpgWorld;
                        }
                    }
                }
                // Without the "from_rpg" tag the original destination is kept
                return destination;
            }

            // --- Nether/End return for players who entered from the RPG overworld ---
            if (player.method_5752().contains("entered_from_rpg_overworld")) {
                // Unlike the MineCells tag, this tag is not removed on return. It is cleared only
                // when the player later enters the Nether or End from another world.
                if (player.method_5682() != null) {
                    net.minecraft.class_3218 rpgWorld = player.method_5682().method_3847(net.dalsavik.realm.world.dimension.ModDimensions.RPG_OVERWORLD_KEY);
                    if (rpgWorld != null) return rpgWorld;
                }
            }
        }
        return destination;
    }

    // --- 2. Injection moveToWorld Hard Lock ---
    @org.spongepowered.asm.mixin.injection.Inject(method = "moveToWorld", at = @org.spongepowered.asm.mixin.injection.At("HEAD"), cancellable = true)
    private void checkDimensionAccessOnMoveToWorld(net.minecraft.class_3218 destination, org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable<net.minecraft.class_1297> cir) {
        net.minecraft.class_3222 player = (net.minecraft.class_3222) (Object) this;
        // Moves within the same world are not gated. A refused move returns the player itself as
        // the result and skips tagging.
        if (destination != null && destination != player.method_51469()) {
            if (!net.dalsavik.cosmicrpg.mob.scaling.DimensionScalingRegistry.canEnterDimension(player, destination)) {
                net.dalsavik.cosmicrpg.mob.scaling.DimensionScalingRegistry.notifyAccessDenied(player, destination);
                cir.setReturnValue(player);
                return;
            }

            // --- Tag where the player entered from for return routing ---
            net.minecraft.class_3218 current = player.method_51469();
            if (current != null) {
                // Tags change only after access is granted, based on the world being left. For
                // example, going from the RPG overworld to the Nether sets
                // "entered_from_rpg_overworld", and the later return to the vanilla overworld is
                // redirected.
                String destDim = destination.method_27983().method_29177().toString();

                if (destDim.startsWith("minecells:")) {
                    if (current.method_27983() == net.dalsavik.realm.world.dimension.ModDimensions.RPG_OVERWORLD_KEY) {
                        player.method_5752().add("minecells_from_rpg");
                    } else {
                        player.method_5752().remove("minecells_from_rpg");
                    }
                } else if (destination.method_27983() == net.minecraft.class_1937.field_25180 || destination.method_27983() == net.minecraft.class_1937.field_25181) {
                    // Track entry from the RPG overworld for return routing
                    if (current.method_27983() == net.dalsavik.realm.world.dimension.ModDimensions.RPG_OVERWORLD_KEY) {
                        player.method_5752().add("entered_from_rpg_overworld");
                    } else {
                        player.method_5752().remove("entered_from_rpg_overworld");
                    }
                }
            }
        }
    }

    // --- 3. Injection teleport(targetWorld...) Hard Lock ---
    @org.spongepowered.asm.mixin.injection.Inject(method = "teleport(Lnet/minecraft/server/world/ServerWorld;DDDFF)V", at = @org.spongepowered.asm.mixin.injection.At("HEAD"), cancellable = true)
    private void checkDimensionAccessOnTeleport(net.minecraft.class_3218 targetWorld, double x, double y, double z, float yaw, float pitch, org.spongepowered.asm.mixin.injection.callback.CallbackInfo ci) {
        net.minecraft.class_3222 player = (net.minecraft.class_3222) (Object) this;
        // Teleports within the same world are not gated
        if (targetWorld != null && targetWorld != player.method_51469()) {
            if (!net.dalsavik.cosmicrpg.mob.scaling.DimensionScalingRegistry.canEnterDimension(player, targetWorld)) {
                net.dalsavik.cosmicrpg.mob.scaling.DimensionScalingRegistry.notifyAccessDenied(player, targetWorld);
                // Cancelling makes this void teleport a no-op. Neither teleport hook sets routing
                // tags.
                ci.cancel();
            }
        }
    }

    // --- 4. Injection teleport(targetWorld, flags...) Hard Lock ---
    @org.spongepowered.asm.mixin.injection.Inject(method = "teleport(Lnet/minecraft/server/world/ServerWorld;DDDLjava/util/Set;FF)Z", at = @org.spongepowered.asm.mixin.injection.At("HEAD"), cancellable = true)
    private void checkDimensionAccessOnTeleportWithFlags(net.minecraft.class_3218 targetWorld, double x, double y, double z, java.util.Set<net.minecraft.class_2709> flags, float yaw, float pitch, org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable<Boolean> cir) {
        net.minecraft.class_3222 player = (net.minecraft.class_3222) (Object) this;
        if (targetWorld != null && targetWorld != player.method_51469()) {
            if (!net.dalsavik.cosmicrpg.mob.scaling.DimensionScalingRegistry.canEnterDimension(player, targetWorld)) {
                net.dalsavik.cosmicrpg.mob.scaling.DimensionScalingRegistry.notifyAccessDenied(player, targetWorld);
                // A false result reports that the teleport did not happen.
                cir.setReturnValue(false);
            }
        }
    }

    /** Updates tab list with player's level from our unified stats. */
    @org.spongepowered.asm.mixin.injection.Inject(method = "getPlayerListName", at = @org.spongepowered.asm.mixin.injection.At("RETURN"), cancellable = true)
    private void injectPlayerLevelToTabList(org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable<net.minecraft.class_2561> cir) {
        net.minecraft.class_3222 player = (net.minecraft.class_3222) (Object) this;
        // Reads the level straight from RpgStatsManager, not from the tracked value, so the tab
        // list is never behind the sync interval.
        int level = net.dalsavik.cosmicrpg.rpg.RpgStatsManager.getLevel(player);
        net.minecraft.class_5250 prefix = net.minecraft.class_2561.method_43470("[" + level + "] ").method_27692(net.minecraft.class_124.field_1065);

        net.dalsavik.ancienttitles.title.Title title = net.dalsavik.ancienttitles.title.TitleManager.getActiveTitle(player);
        if (title != null) {
            // The title prefix goes after the level, giving "[12] " followed by the title and then
            // the name. Unlike the display-name hook, there is no guard against applying the
            // prefix twice.
            prefix.method_10852(title.getChatPrefix());
        }

        // If the vanilla result is null, the player's plain name is used as the base.
        net.minecraft.class_2561 base = cir.getReturnValue() != null ? cir.getReturnValue() : player.method_5477();
        cir.setReturnValue(prefix.method_10852(base.method_27661()));
    }
}
