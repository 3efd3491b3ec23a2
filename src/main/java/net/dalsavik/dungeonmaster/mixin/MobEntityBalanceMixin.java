/*
 * Adjusts mobs for the dungeon dimensions through four hooks on the mixed-in mob class. On
 * construction, and on the server only, per-type HP, damage and speed multipliers from
 * DynamicBalanceEngine become attribute modifiers, and mobs built in the Tube dimension also get
 * the Tube buffs. canSpawn can refuse spawns in water and in the Tube. initialize reapplies the
 * Tube buffs and snaps mid-air mobs to the ground, and tick repeats that ground check during a
 * mob's first ticks. Fixed UUIDs let each hook find, replace or skip its own modifiers.
 */
package net.dalsavik.dungeonmaster.mixin;

import java.util.UUID;

import net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine;
import net.dalsavik.dungeonmaster.block.TubeBlocks;
import net.dalsavik.dungeonmaster.world.DungeonDifficultyScaler;
import net.dalsavik.dungeonmaster.world.DungeonDimensions;
import net.minecraft.class_1266;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1315;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1588;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1308.class)
public abstract class MobEntityBalanceMixin {

    // Existing modifier UUIDs for dungeon scaling
    private static final UUID DUNGEON_HP_MODIFIER_UUID = UUID.fromString("b87a0001-0000-0000-0000-000000000001");
    /**
     * The b87a0001 group is for the balance scalers and the b87a0002 group is for the Tube buffs,
     * so the two sets never replace or block each other.
     */
    private static final UUID DUNGEON_DMG_MODIFIER_UUID = UUID.fromString("b87a0001-0000-0000-0000-000000000002");
    private static final UUID DUNGEON_SPD_MODIFIER_UUID = UUID.fromString("b87a0001-0000-0000-0000-000000000003");

    // Tube dimension buff modifier UUIDs
    private static final UUID TUBE_HP_MODIFIER_UUID = UUID.fromString("b87a0002-0000-0000-0000-000000000001");
    private static final UUID TUBE_DMG_MODIFIER_UUID = UUID.fromString("b87a0002-0000-0000-0000-000000000002");
    private static final UUID TUBE_SPD_MODIFIER_UUID = UUID.fromString("b87a0002-0000-0000-0000-000000000003");
    private static final UUID TUBE_ARMOR_MODIFIER_UUID = UUID.fromString("b87a0002-0000-0000-0000-000000000004");
    private static final UUID TUBE_KB_MODIFIER_UUID = UUID.fromString("b87a0002-0000-0000-0000-000000000005");

    /**
     * Gate mob spawning rules (two spawn reasons are exempt):
     * 1. In or above water: only sea monsters may spawn
     * 2. Tube dimension: no spawning at or above Y=310, no natural or chunk-generation spawning
     *    outside the player spawn cylinder, no spawning on Tube Ceiling or without solid ground
     */
    @Inject(method = "canSpawn(Lnet/minecraft/world/WorldAccess;Lnet/minecraft/entity/SpawnReason;)Z", at = @At("HEAD"), cancellable = true)
    private void dungeonmaster$enforceTubeAndWaterSpawnRules(class_1936 world, class_3730 spawnReason, CallbackInfoReturnable<Boolean> cir) {
        // Returning without setting a value leaves canSpawn's own result in charge, so these two
        // spawn reasons bypass every rule below.
        if (spawnReason == class_3730.field_16465 || spawnReason == class_3730.field_16462) return;
        class_1308 self = (class_1308) (Object) this;

        class_2338 pos = self.method_24515();
        class_2338 below = pos.method_10074();

        // Check if in or above water
        boolean inWater = world.method_8316(pos).method_15767(class_3486.field_15517) ||
                world.method_8320(pos).method_27852(class_2246.field_10382) ||
                world.method_8316(below).method_15767(class_3486.field_15517) ||
                world.method_8320(below).method_27852(class_2246.field_10382);

        // Water fluid or the field_10382 block at the mob's position or below counts as water.
        // Other mobs are refused, while sea monsters return undecided, so the Tube checks below
        // never run for them.
        if (inWater) {
            if (!isHostileSeaMonster(self)) {
                cir.setReturnValue(false);
                return;
            }
            return;
        }

        // Check if in Dungeon Tube dimension
        boolean isTube = false;
        // When world is not a class_3218, the mob's own world is checked instead; if that is null
        // too, the mob is treated as outside the Tube.
        if (world instanceof class_3218 sw) {
            isTube = sw.method_27983() == DungeonDimensions.DUNGEON_TUBE_WORLD;
        } else if (self.method_37908() != null) {
            isTube = self.method_37908().method_27983() == DungeonDimensions.DUNGEON_TUBE_WORLD;
        }

        if (isTube) {
            // Check Y level first (fast check)
            if (pos.method_10264() >= 310) {
                cir.setReturnValue(false);
                return;
            }
            // Cylinder spawn limit only applies to natural and chunk-generation spawns
            if (spawnReason == class_3730.field_16459 || spawnReason == class_3730.field_16472) {
                // With no server world found, the cylinder test is skipped instead of refusing the
                // spawn.
                class_3218 tubeServerWorld = (world instanceof class_3218 sw2) ? sw2
                        : (self.method_37908() instanceof class_3218 sw3) ? sw3 : null;
                if (tubeServerWorld != null && !DungeonDimensions.isWithinPlayerSpawnCylinder(tubeServerWorld, pos)) {
                    cir.setReturnValue(false);
                    return;
                }
            }
            // Check what is below the spawn position
            class_2680 belowState = world.method_8320(below);
            // The block below must be non-air, must not be Tube Ceiling, and must have a non-empty
            // collision shape, so a block without collision counts as no ground.
            if (belowState.method_26215() || belowState.method_27852(TubeBlocks.TUBE_CEILING) || belowState.method_26220(world, below).method_1110()) {
                // No solid ground below, or spawning on the ceiling - block it
                cir.setReturnValue(false);
                return;
            }
        }
    }

    /**
     * A mob qualifies only if method_6094 is true. After that, any one of three spawn groups,
     * being a class_1588, or any listed word in its lowercased registry id is enough. The test is
     * a substring match, so "sea" also accepts an id such as "example:seal".
     */
    private static boolean isHostileSeaMonster(class_1308 entity) {
        if (!entity.method_6094()) return false;
        String id = class_7923.field_41177.method_10221(entity.method_5864()).toString().toLowerCase();
        class_1311 group = entity.method_5864().method_5891();
        return group == class_1311.field_6302
                || group == class_1311.field_30092
                || group == class_1311.field_6300
                || entity instanceof class_1588
                || id.contains("drowned")
                || id.contains("guardian")
                || id.contains("siren")
                || id.contains("angler")
                || id.contains("trench")
                || id.contains("sunken")
                || id.contains("leviathan")
                || id.contains("aquatic")
                || id.contains("sea")
                || id.contains("water");
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    private void dalsavik$applyDynamicBalance(class_1299<? extends class_1308> entityType, class_1937 world, CallbackInfo ci) {
        // Null and client worlds are skipped, so the modifiers are only added on the server.
        if (world == null || world.method_8608()) {
            return;
        }

        class_1308 self = (class_1308) (Object) this;
        // The registry id string, for example "minecraft:zombie", is the key for all three engine
        // lookups.
        String entityId = class_7923.field_41177.method_10221(entityType).toString();

        float hpMult = DynamicBalanceEngine.getMobHpMultiplier(entityId);
        float dmgMult = DynamicBalanceEngine.getMobDamageMultiplier(entityId);
        float spdMult = DynamicBalanceEngine.getMobSpeedMultiplier(entityId);

        // A multiplier of exactly 1.0 adds nothing and leaves any existing scaler in place.
        // Otherwise the old modifier with this UUID is removed first so that only one remains. The
        // amount is the multiplier minus one, so 1.5 gives 0.5, meaning +50%, in the same way that
        // 0.1 means +10% for the Tube buffs.
        if (hpMult != 1.0f) {
            class_1324 healthAttr = self.method_5996(class_5134.field_23716);
            if (healthAttr != null) {
                healthAttr.method_6200(DUNGEON_HP_MODIFIER_UUID);
                healthAttr.method_26835(new class_1322(
                        DUNGEON_HP_MODIFIER_UUID,
                        "Dungeon AI HP Scaler",
                        hpMult - 1.0,
                        class_1322.class_1323.field_6331
                ));
                // Raising max health does not raise current health, so the mob is set to its new
                // maximum.
                self.method_6033(self.method_6063());
            }
        }

        if (dmgMult != 1.0f) {
            class_1324 dmgAttr = self.method_5996(class_5134.field_23721);
            if (dmgAttr != null) {
                dmgAttr.method_6200(DUNGEON_DMG_MODIFIER_UUID);
                dmgAttr.method_26835(new class_1322(
                        DUNGEON_DMG_MODIFIER_UUID,
                        "Dungeon AI Damage Scaler",
                        dmgMult - 1.0,
                        class_1322.class_1323.field_6331
                ));
            }
        }

        // A multiplier below one gives a negative amount, so 0.8 gives -0.2, a 20% slowdown.
        if (spdMult != 1.0f) {
            class_1324 speedAttr = self.method_5996(class_5134.field_23719);
            if (speedAttr != null) {
                speedAttr.method_6200(DUNGEON_SPD_MODIFIER_UUID);
                speedAttr.method_26835(new class_1322(
                        DUNGEON_SPD_MODIFIER_UUID,
                        "Dungeon AI Speed Scaler",
                        spdMult - 1.0,
                        class_1322.class_1323.field_6331
                ));
            }
        }

        // Apply Tube Dimension buffs at construction time
        if (world.method_27983() == DungeonDimensions.DUNGEON_TUBE_WORLD) {
            // initialize can call this again, but applyTubeBuffs skips any modifier whose UUID is
            // already present.
            applyTubeBuffs(self);
        }
    }

    @Inject(method = "initialize", at = @At("RETURN"))
    private void dalsavik$applyTubeBuffOnInitialize(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData, class_2487 entityNbt, CallbackInfoReturnable<class_1315> cir) {
        if (!(world instanceof class_3218 sw)) return;
        if (sw.method_27983() == DungeonDimensions.DUNGEON_TUBE_WORLD) {
            class_1308 self = (class_1308) (Object) this;
            applyTubeBuffs(self);
            // Snap to ground if spawned in mid-air
            DungeonDimensions.snapToGroundIfInAir(self, sw);
        }
    }

    /**
     * The ground test only fires while field_6012 is 0, 1 or 2. This gives a second chance to snap
     * Tube mobs that are still over air, Tube Ceiling or a block without collision.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void dalsavik$enforceGroundOnTick(CallbackInfo ci) {
        class_1308 self = (class_1308) (Object) this;
        if (self.method_37908() == null || self.method_37908().method_8608()) return;
        if (self.method_37908().method_27983() != DungeonDimensions.DUNGEON_TUBE_WORLD) return;
        // Only check during the first ticks after spawning
        if (self.field_6012 <= 2) {
            class_2338 below = self.method_24515().method_10074();
            class_2680 belowState = self.method_37908().method_8320(below);
            // If standing on air, Tube Ceiling, or a block without collision, snap to ground
            if (belowState.method_26215() || belowState.method_27852(TubeBlocks.TUBE_CEILING) || belowState.method_26220(self.method_37908(), below).method_1110()) {
                // snapToGroundIfInAir needs a server world, so the snap is skipped without one.
                if (self.method_37908() instanceof class_3218 sw) {
                    DungeonDimensions.snapToGroundIfInAir(self, sw);
                }
            }
        }
    }

    /**
     * Each Tube modifier is added only when the attribute exists and its UUID is not already on
     * it, so calls from both the constructor and initialize leave one of each.
     */
    private static void applyTubeBuffs(class_1308 mob) {
        // +10% Health
        class_1324 health = mob.method_5996(class_5134.field_23716);
        if (health != null && health.method_6199(TUBE_HP_MODIFIER_UUID) == null) {
            health.method_26835(new class_1322(
                    TUBE_HP_MODIFIER_UUID, "Tube Dimension +10% Health", 0.1,
                    class_1322.class_1323.field_6331));
            // This refill runs only when the health buff has just been added.
            mob.method_6033(mob.method_6063());
        }

        // +10% Damage
        class_1324 dmg = mob.method_5996(class_5134.field_23721);
        if (dmg != null && dmg.method_6199(TUBE_DMG_MODIFIER_UUID) == null) {
            dmg.method_26835(new class_1322(
                    TUBE_DMG_MODIFIER_UUID, "Tube Dimension +10% Damage", 0.1,
                    class_1322.class_1323.field_6331));
        }

        // +10% Walk Speed
        class_1324 spd = mob.method_5996(class_5134.field_23719);
        if (spd != null && spd.method_6199(TUBE_SPD_MODIFIER_UUID) == null) {
            spd.method_26835(new class_1322(
                    TUBE_SPD_MODIFIER_UUID, "Tube Dimension +10% Speed", 0.1,
                    class_1322.class_1323.field_6331));
        }

        // +10% Armor
        class_1324 armor = mob.method_5996(class_5134.field_23724);
        if (armor != null && armor.method_6199(TUBE_ARMOR_MODIFIER_UUID) == null) {
            // The base value picks the form. Base armor 4 with the 0.1 multiplier becomes about
            // 4.4, while base 0 gets a flat +2 instead.
            if (armor.method_6201() > 0) {
                armor.method_26835(new class_1322(
                        TUBE_ARMOR_MODIFIER_UUID, "Tube Dimension +10% Armor", 0.1,
                        class_1322.class_1323.field_6331));
            } else {
                // Base armor is 0, so multiplying does nothing. Use flat addition.
                armor.method_26835(new class_1322(
                        TUBE_ARMOR_MODIFIER_UUID, "Tube Dimension +2 Armor", 2.0,
                        class_1322.class_1323.field_6328));
            }
        }

        // +10% Knockback Resistance
        class_1324 kb = mob.method_5996(class_5134.field_23718);
        // This 0.1 is added flat rather than multiplied, so a resistance of 0 becomes 0.1.
        if (kb != null && kb.method_6199(TUBE_KB_MODIFIER_UUID) == null) {
            kb.method_26835(new class_1322(
                    TUBE_KB_MODIFIER_UUID, "Tube Dimension +10% Knockback Resistance", 0.1,
                    class_1322.class_1323.field_6328));
        }

        // Apply zone-based difficulty scaling
        DungeonDifficultyScaler.applyZoneScaling(mob);
    }
}
