/*
 * Adds an integer player level to the data tracker with a default of 1, and prefixes the display
 * name with a gold "[level] ". On the server, every 20 ticks the level from RpgStatsManager is
 * copied into the tracker and the vanilla experience level field. Every server tick, food level
 * and saturation are topped up to 20. Every 40 ticks, DedicatedMainWeaponManager is refreshed on
 * both client and server.
 */
package net.dalsavik.cosmicrpg.mixin;

/**
 * Mixin to prefix the RPG level to the player name and register the level data tracker.
 */
@org.spongepowered.asm.mixin.Mixin(net.minecraft.class_1657.class)
public abstract class PlayerEntityMixin {

    @org.spongepowered.asm.mixin.injection.Inject(method = "initDataTracker", at = @org.spongepowered.asm.mixin.injection.At("TAIL"))
    private void initRpgPlayerLevelTracker(org.spongepowered.asm.mixin.injection.callback.CallbackInfo ci) {
        ((net.minecraft.class_1657) (Object) this).method_5841().method_12784(net.dalsavik.cosmicrpg.rpg.RpgStatsManager.RPG_PLAYER_LEVEL, 1);
    }

    @org.spongepowered.asm.mixin.injection.Inject(method = "getDisplayName", at = @org.spongepowered.asm.mixin.injection.At("RETURN"), cancellable = true)
    private void injectPlayerLevelToDisplayName(org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable<net.minecraft.class_2561> cir) {
        net.minecraft.class_1657 player = (net.minecraft.class_1657) (Object) this;
        net.minecraft.class_2561 original = cir.getReturnValue();
        if (original == null) return;

        // The guard checks the text as a whole, so any name already starting with "[" and
        // containing "]" is returned unchanged.
        String raw = original.getString();
        // Prevent double application
        if (raw.startsWith("[") && raw.contains("]")) return;

        int level = 1;
        // The name reads the tracked value rather than RpgStatsManager, so the client sees the
        // last value synced by the tick hook. A failed read, or any value below 1, shows as level
        // 1.
        try {
            level = player.method_5841().method_12789(net.dalsavik.cosmicrpg.rpg.RpgStatsManager.RPG_PLAYER_LEVEL);
        } catch (Exception ignored) {}

        if (level < 1) level = 1;

        // Prepend [LEVEL] in gold
        net.minecraft.class_5250 levelPrefix = net.minecraft.class_2561.method_43470("[" + level + "] ").method_27692(net.minecraft.class_124.field_1065);
        // A copy of the original text is appended, so the returned original object itself is not
        // modified.
        cir.setReturnValue(levelPrefix.method_10852(original.method_27661()));
    }

    @org.spongepowered.asm.mixin.injection.Inject(method = "tick", at = @org.spongepowered.asm.mixin.injection.At("TAIL"))
    private void onPlayerTickRpgSync(org.spongepowered.asm.mixin.injection.callback.CallbackInfo ci) {
        net.minecraft.class_1657 player = (net.minecraft.class_1657) (Object) this;
        // The sync runs on the server only, on every 20th tick of the counter. A level change can
        // therefore take up to 20 ticks to reach the name prefix.
        if (!player.method_37908().field_9236 && player.field_6012 % 20 == 0) {
            // Sync level tracker every second
            int currentLvl = net.dalsavik.cosmicrpg.rpg.RpgStatsManager.getLevel(player);
            if (player.method_5841().method_12789(net.dalsavik.cosmicrpg.rpg.RpgStatsManager.RPG_PLAYER_LEVEL) != currentLvl) {
                player.method_5841().method_12778(net.dalsavik.cosmicrpg.rpg.RpgStatsManager.RPG_PLAYER_LEVEL, currentLvl);
            }
            if (player.field_7520 != currentLvl) {
                player.field_7520 = currentLvl; // Set vanilla experience level bar!
            }
        }
        
        // --- Keep vanilla hunger full ---
        if (!player.method_37908().field_9236) {
            // Keep food level at 20
            if (player.method_7344().method_7586() < 20) {
                player.method_7344().method_7580(20);
            }
            // Keep food saturation at 20.0F
            if (player.method_7344().method_7589() < 20.0f) {
                player.method_7344().method_7581(20.0f);
            }
        }
        
        // --- Dedicated main weapon sync (every 2 seconds) ---
        if (player.field_6012 % 40 == 0) {
            // This refresh has no side check, so it runs on both client and server.
            net.dalsavik.core.gear.DedicatedMainWeaponManager.updatePlayerDedicatedWeapon(player);
        }
    }
}
