/*
 * Mixes into class_1536 to change when the bobber is discarded and how its bite timing and motion
 * behave in lava, in the low End region and near fishing pools. It also replaces reeling in with a
 * minigame started over the network. tick and use share two shadowed counters: field_7174 counts
 * down the wait, and in the lava and End branches its reaching zero sets field_7173 to a 45-tick
 * window. use starts a minigame only while that window is positive or when an End-type mob is
 * hooked, and registers the player with FishingPoolManager. While the player stays registered,
 * tick pins both counters and use returns 0.
 */
package net.dalsavik.alternativeharvesting.mixin;

import net.dalsavik.alternativeharvesting.config.HarvestingConfig;
import net.dalsavik.alternativeharvesting.fishing.FishingPoolManager;
import net.dalsavik.alternativeharvesting.network.HarvestMinigameNetwork;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1536;
import net.minecraft.class_1559;
import net.minecraft.class_1560;
import net.minecraft.class_1606;
import net.minecraft.class_1657;
import net.minecraft.class_1787;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1536.class)
public abstract class FishingBobberEntityMixin {

    /**
     * Shadow of the target's wait countdown; the custom branches below redraw and decrement it
     * themselves.
     */
    @Shadow
    private int field_7174;

    /**
     * Shadow of the counter that use() checks: a positive value is what lets a bite start the
     * minigame.
     */
    @Shadow
    private int field_7173;

    @Shadow
    public abstract class_1657 method_6947();

    @Inject(method = "removeIfInvalid", at = @At("HEAD"), cancellable = true)
    private void customRemoveIfInvalid(class_1657 player, CallbackInfoReturnable<Boolean> cir) {
        class_1799 main = player.method_6047();
        class_1799 off  = player.method_6079();
        boolean mainFishing = main.method_7909() instanceof class_1787;
        boolean offFishing  = off.method_7909()  instanceof class_1787;
        
        class_1536 bobber = (class_1536) (Object) this;
        
        // Valid if player is not removed, alive, holds a rod, and is within 32 block radius.
        if (player.method_31481() || !player.method_5805() || (!mainFishing && !offFishing) || bobber.method_5858(player) > 1024.0) {
            // Discards the bobber and reports true. The 1024 threshold is 32 squared, matching the
            // squared distance that method_5858 returns.
            bobber.method_31472();
            cir.setReturnValue(true);
        } else {
            // All conditions hold, so the bobber stays.
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void handleCustomFishingTick(CallbackInfo ci) {
        class_1536 bobber = (class_1536) (Object) this;
        class_1937 world = bobber.method_37908();
        class_1657 owner = this.method_6947();

        if (owner != null && FishingPoolManager.isPlayerInMinigame(owner.method_5667())) {
            // Rewriting both counters on every tick while the owner's minigame is registered keeps
            // them from running out during the minigame, whatever the target's tick did.
            this.field_7174 = 40;
            this.field_7173 = 20;

            class_1297 hooked = bobber.method_26957();
            if (hooked instanceof class_1309 livingHooked) {
                // Pins the bobber to half the hooked entity's height and replaces its velocity
                // with class_243.field_1353, so it follows the entity instead of drifting.
                bobber.method_5814(livingHooked.method_23317(), livingHooked.method_23323(0.5D), livingHooked.method_23321());
                bobber.method_18799(class_243.field_1353);

                // Particles appear only in the server world, and only on ticks where method_8510()
                // is divisible by 3.
                if (world instanceof class_3218 serverWorld && world.method_8510() % 3 == 0) {
                    serverWorld.method_14199(
                        class_2398.field_11214,
                        livingHooked.method_23317(), livingHooked.method_23323(0.5D), livingHooked.method_23321(),
                        4, 0.2D, 0.2D, 0.2D, 0.05D
                    );
                    serverWorld.method_14199(
                        class_2398.field_23114,
                        livingHooked.method_23317(), livingHooked.method_23323(0.6D), livingHooked.method_23321(),
                        2, 0.1D, 0.2D, 0.1D, 0.03D
                    );
                }
            }
            return;
        }

        class_1297 hooked = bobber.method_26957();
        if (hooked instanceof class_1309 livingHooked) {
            // A mob counts as End-type either by the dimension or by being one of three entity
            // classes; use() repeats the same test, so both places must change together.
            boolean isEndMob = world.method_27983() == class_1937.field_25181 || 
                               livingHooked instanceof class_1560 || 
                               livingHooked instanceof class_1606 || 
                               livingHooked instanceof class_1559;
            if (isEndMob && world instanceof class_3218 serverWorld) {
                if (world.method_8510() % 6 == 0) {
                    serverWorld.method_14199(
                        class_2398.field_11214,
                        livingHooked.method_23317(), livingHooked.method_23323(0.5D), livingHooked.method_23321(),
                        3, 0.2D, 0.2D, 0.2D, 0.02D
                    );
                }
            }
            // Any hooked living entity ends the tick here, so the lava, End and pool timing below
            // never applies while something is hooked.
            return;
        }

        // Custom Lava Fishing Physics
        if (bobber.method_5771()) {
            bobber.method_5646();
            class_243 vel = bobber.method_18798();
            // The y velocity is held at 0.05 whenever it drops below 0.04, and horizontal motion
            // is damped by 0.88 per tick, so the bobber rises instead of sinking.
            if (vel.field_1351 < 0.04) {
                bobber.method_18800(vel.field_1352 * 0.88, 0.05, vel.field_1350 * 0.88);
            }
            bobber.method_24830(false);

            if (!world.field_9236 && world instanceof class_3218 serverWorld) {
                if (world.method_8510() % 15 == 0) {
                    serverWorld.method_14199(class_2398.field_11251,
                        bobber.method_23317(), bobber.method_23318() + 0.1D, bobber.method_23321(),
                        2, 0.05D, 0.05D, 0.05D, 0.01D);
                }

                // Dynamically adjust wait countdowns based on nearby Fishing Pools
                if (this.field_7174 <= 0 && this.field_7173 <= 0) {
                    // A new wait is drawn only when both counters are spent: 25 to 44 ticks within
                    // 4 blocks of a pool, otherwise 60 to 139.
                    FishingPoolManager.PoolData pool = FishingPoolManager.get(serverWorld).getNearbyPool(bobber.method_24515(), 4.0);
                    if (pool != null) {
                        this.field_7174 = 25 + world.field_9229.method_43048(20);
                    } else {
                        this.field_7174 = 60 + world.field_9229.method_43048(80);
                    }
                }

                // The draw and the first decrement happen on the same tick, so a draw of 30
                // reaches zero on the 30th tick, counting this one.
                if (this.field_7174 > 0) {
                    this.field_7174--;
                    if (this.field_7174 == 0) {
                        // Reaching zero opens a 45-tick bite window, marked by the sound and two
                        // particle bursts.
                        this.field_7173 = 45;
                        world.method_8396(null, bobber.method_24515(), class_3417.field_19198, class_3419.field_15254, 1.0f, 1.4f);
                        serverWorld.method_14199(class_2398.field_11239,
                            bobber.method_23317(), bobber.method_23318() + 0.3D, bobber.method_23321(),
                            10, 0.2D, 0.1D, 0.2D, 0.05D);
                        serverWorld.method_14199(class_2398.field_11240,
                            bobber.method_23317(), bobber.method_23318() + 0.3D, bobber.method_23321(),
                            6, 0.15D, 0.1D, 0.15D, 0.02D);
                    }
                } else if (this.field_7173 > 0) {
                    // During the window the bobber is pushed down at 0.05 per tick. Once the
                    // window reaches zero both counters are spent, and the next tick draws a new
                    // wait.
                    this.field_7173--;
                    // Schlaffe Bewegung nach unten bei einem potenziellen Biss
                    bobber.method_18800(vel.field_1352 * 0.8, -0.05, vel.field_1350 * 0.8);
                    if (world.method_8510() % 4 == 0) {
                        serverWorld.method_14199(class_2398.field_11240,
                            bobber.method_23317(), bobber.method_23318() + 0.2D, bobber.method_23321(),
                            3, 0.1D, 0.05D, 0.1D, 0.02D);
                    }
                }
            }
            return;
        }

        // Custom End-Void Meditation Aura Physics
        if (world.method_27983() == class_1937.field_25181 && bobber.method_23318() < 60.0) {
            class_243 vel = bobber.method_18798();
            // Vertical motion is 0.03 times the sine of (field_6012 + method_5628()) * 0.08, so
            // bobbers with different ids move out of step; horizontal motion is damped by 0.88.
            double floatOffset = Math.sin((bobber.field_6012 + bobber.method_5628()) * 0.08) * 0.03;
            bobber.method_18800(vel.field_1352 * 0.88, floatOffset, vel.field_1350 * 0.88);
            bobber.method_24830(false);

            if (!world.field_9236 && world instanceof class_3218 serverWorld) {
                if (world.method_8510() % 8 == 0) {
                    serverWorld.method_14199(class_2398.field_11214,
                        bobber.method_23317(), bobber.method_23318() + 0.2D, bobber.method_23321(),
                        3, 0.15D, 0.15D, 0.15D, 0.03D);
                }

                if (this.field_7174 <= 0 && this.field_7173 <= 0) {
                    // Waits here are longer than in lava, 70 to 159 ticks, and ignore pools.
                    this.field_7174 = 70 + world.field_9229.method_43048(90);
                }

                if (this.field_7174 > 0) {
                    this.field_7174--;
                    if (this.field_7174 == 0) {
                        // Opens the same 45-tick window as the lava branch, with two sounds and
                        // one particle burst.
                        this.field_7173 = 45;
                        world.method_8396(null, bobber.method_24515(), class_3417.field_26980, class_3419.field_15254, 1.2f, 1.8f);
                        world.method_8396(null, bobber.method_24515(), class_3417.field_14879, class_3419.field_15254, 0.7f, 1.6f);
                        serverWorld.method_14199(class_2398.field_11216,
                            bobber.method_23317(), bobber.method_23318() + 0.3D, bobber.method_23321(),
                            12, 0.25D, 0.15D, 0.25D, 0.05D);
                    }
                } else if (this.field_7173 > 0) {
                    this.field_7173--;
                    if (world.method_8510() % 4 == 0) {
                        serverWorld.method_14199(class_2398.field_11207,
                            bobber.method_23317(), bobber.method_23318() + 0.2D, bobber.method_23321(),
                            2, 0.08D, 0.08D, 0.08D, 0.02D);
                    }
                }
            }
            return;
        }

        // In water, this code only shortens the existing wait counter; nothing here sets
        // field_7173.
        if (!bobber.method_37908().field_9236 && bobber.method_5799()) {
            if (bobber.method_37908() instanceof class_3218 serverWorld) {
                HarvestingConfig config = HarvestingConfig.get();
                FishingPoolManager manager = FishingPoolManager.get(serverWorld);
                FishingPoolManager.PoolData nearbyPool = manager.getNearbyPool(bobber.method_24515(), 4.0);

                if (nearbyPool != null) {
                    // In der Nähe eines Pools wird die Wartezeit gekürzt
                    if (this.field_7174 > 40) {
                        // Near a pool, any wait above 40 is redrawn to 25 to 44 ticks; waits of 40
                        // or less are left alone.
                        this.field_7174 = 25 + bobber.method_37908().field_9229.method_43048(20);
                    }
                } else if (config.enableWeatherModifiers) {
                    // Weather applies only away from pools. The method_8546 check, paired with
                    // thunderBiteSpeedMultiplier, is tested first and wins when both hold.
                    // Example: a wait of 100 with a multiplier of 2.0 becomes 50; with 10.0 it
                    // would be 10, which the floor raises to 15.
                    if (serverWorld.method_8546() && this.field_7174 > 30) {
                        this.field_7174 = Math.max(15, (int)(this.field_7174 / config.thunderBiteSpeedMultiplier));
                    } else if (serverWorld.method_8419() && this.field_7174 > 40) {
                        this.field_7174 = Math.max(25, (int)(this.field_7174 / config.rainBiteSpeedMultiplier));
                    }
                }
            }
        }
    }

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void injectCustomFishingMinigame(class_1799 usedItem, CallbackInfoReturnable<Integer> cir) {
        class_1536 bobber = (class_1536) (Object) this;
        class_1657 owner = this.method_6947();

        // On the client, or when the owner is not a class_3222, the target's use runs unchanged.
        if (bobber.method_37908().field_9236 || !(owner instanceof class_3222 sPlayer)) return;

        if (FishingPoolManager.isPlayerInMinigame(sPlayer.method_5667())) {
            // A second use during a running minigame is swallowed with result 0, so it cannot
            // start another.
            cir.setReturnValue(0);
            return;
        }

        class_3218 serverWorld = (class_3218) bobber.method_37908();
        double range = 4.0;

        class_1297 hooked = bobber.method_26957();
        if (hooked instanceof class_1309 livingHooked) {
            boolean isEnd = serverWorld.method_27983() == class_1937.field_25181 || 
                            livingHooked instanceof class_1560 || 
                            livingHooked instanceof class_1606 || 
                            livingHooked instanceof class_1559;
            if (isEnd) {
                // A hooked End-type mob starts the minigame at once, without waiting for a bite
                // window, at a fixed difficulty of 2.2. The bobber id is registered against the
                // mob id and the player.
                FishingPoolManager.registerMobBobber(bobber.method_5628(), livingHooked.method_5628());
                FishingPoolManager.registerActiveMinigame(sPlayer.method_5667(), bobber.method_5628());

                HarvestMinigameNetwork.sendStartFishing(sPlayer, bobber.method_5628(), livingHooked.method_24515(), 2.2f);
                serverWorld.method_8396(null, livingHooked.method_24515(), class_3417.field_14713, class_3419.field_15248, 0.9f, 1.4f);
                serverWorld.method_8396(null, livingHooked.method_24515(), class_3417.field_23116, class_3419.field_15248, 1.0f, 1.8f);
                
                sPlayer.method_7353(class_2561.method_43470("§d🔮 Seelen-Verbindung hergestellt! Halte die Seele gefangen!").method_27692(class_124.field_1076), true);
                cir.setReturnValue(0);
                return;
            }
        }

        // Without a hooked End-type mob, the minigame starts only while the window is open;
        // otherwise the method returns without a value and the target's use runs.
        if (this.field_7173 > 0) {
            // One of the branches below always replaces this starting value of 1.0.
            float difficulty = 1.0f;

            if (bobber.method_5771()) {
                // Lava fishing (+80% Difficulty)
                difficulty = 1.8f;
            } else if (serverWorld.method_27983() == class_1937.field_25181 && bobber.method_23318() < 60.0) {
                // End Void Meditation Biome (+140% Difficulty!)
                difficulty = 2.4f;
            } else {
                // Pools are looked up within the same 4-block range that tick() uses to shorten
                // waits.
                FishingPoolManager manager = FishingPoolManager.get(serverWorld);
                FishingPoolManager.PoolData nearbyPool = manager.getNearbyPool(bobber.method_24515(), range);
                if (nearbyPool != null) {
                    // Enchanted Pool: +40% Difficulty, Normal Pool: +10% Difficulty
                    difficulty = nearbyPool.isEnchanted ? 1.4f : 1.1f;
                } else {
                    // No pool nearby (-10% Difficulty)
                    difficulty = 0.9f;
                }
            }

            // Registration marks the player as in a minigame, which from the next tick pins the
            // counters in tick() and blocks repeat uses.
            FishingPoolManager.registerActiveMinigame(sPlayer.method_5667(), bobber.method_5628());
            HarvestMinigameNetwork.sendStartFishing(sPlayer, bobber.method_5628(), bobber.method_24515(), difficulty);
            cir.setReturnValue(0);
        }
    }
}
