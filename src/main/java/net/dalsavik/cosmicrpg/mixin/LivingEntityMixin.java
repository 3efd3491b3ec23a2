/*
 * Gives every living entity a size scale value that is synced through the data tracker and saved
 * to NBT under "RpgMobScale". Every write clamps it to 0.2–5.0, and every change rebuilds the
 * hitbox. On an entity's first server tick, MobScalingManager.applyScaling runs once for that
 * instance. Around damage, one damage type is cancelled for scaled or RPG mobs, and the incoming
 * amount is rewritten. After a successful hit, the code sends a colored damage popup, applies
 * elemental effects and grants weapon and armor mastery XP. Shield blocks by server players also
 * grant XP.
 */
package net.dalsavik.cosmicrpg.mixin;

/**
 * @details Mixin on LivingEntity to manage mutation scaling, suffocation protection for RPG mobs,
 * damage popups, elemental procs and mastery XP on hit or shield block.
 */
@org.spongepowered.asm.mixin.Mixin(net.minecraft.class_1309.class)
public abstract class LivingEntityMixin implements net.dalsavik.cosmicrpg.mob.mutation.RpgScaleAccessor {

    // Synchronized mob size scaler
    @org.spongepowered.asm.mixin.Unique
    private static final net.minecraft.class_2940<Float> RPG_MOB_SCALE = net.minecraft.class_2945.method_12791(net.minecraft.class_1309.class, net.minecraft.class_2943.field_13320);

    /**
     * Per-instance flag that is never written to NBT, so every newly created or reloaded instance
     * runs the first-tick scaling once again.
     */
    @org.spongepowered.asm.mixin.Unique
    private boolean ancientScaled = false;

    /**
     * The entry is registered at the end of tracker setup with a default of 1.0. The getter, the
     * save hook and the suffocation check all read it. Because it is keyed on the living-entity
     * class, every subclass shares it.
     */
    @org.spongepowered.asm.mixin.injection.Inject(method = "initDataTracker", at = @org.spongepowered.asm.mixin.injection.At("TAIL"))
    private void initRpgScaleDataTracker(org.spongepowered.asm.mixin.injection.callback.CallbackInfo ci) {
        ((net.minecraft.class_1309) (Object) this).method_5841().method_12784(RPG_MOB_SCALE, 1.0f);
    }

    @org.spongepowered.asm.mixin.injection.Inject(method = "writeCustomDataToNbt", at = @org.spongepowered.asm.mixin.injection.At("TAIL"))
    private void writeRpgScaleNbt(net.minecraft.class_2487 nbt, org.spongepowered.asm.mixin.injection.callback.CallbackInfo ci) {
        // Always written, so unscaled entities also save 1.0.
        nbt.method_10548("RpgMobScale", this.getRpgScale());
    }

    @org.spongepowered.asm.mixin.injection.Inject(method = "readCustomDataFromNbt", at = @org.spongepowered.asm.mixin.injection.At("TAIL"))
    private void readRpgScaleNbt(net.minecraft.class_2487 nbt, org.spongepowered.asm.mixin.injection.callback.CallbackInfo ci) {
        // Saves without the key keep the tracker default of 1.0. Stored values go back through
        // setRpgScale and are clamped again, so a saved 7.0 loads as 5.0.
        if (nbt.method_10545("RpgMobScale")) {
            this.setRpgScale(nbt.method_10583("RpgMobScale"));
        }
    }

    @org.spongepowered.asm.mixin.injection.Inject(method = "onTrackedDataSet", at = @org.spongepowered.asm.mixin.injection.At("TAIL"))
    private void onRpgScaleTrackedDataChanged(net.minecraft.class_2940<?> data, org.spongepowered.asm.mixin.injection.callback.CallbackInfo ci) {
        // This runs for every tracked value change, including updates applied on the client, so
        // client hitboxes follow the server's scale. Changes to other tracked values are ignored.
        if (RPG_MOB_SCALE.equals(data)) {
            ((net.minecraft.class_1309) (Object) this).method_18382(); // Recalculate hitbox
        }
    }

    @Override
    public float getRpgScale() {
        net.minecraft.class_1309 entity = (net.minecraft.class_1309) (Object) this;
        // If the tracker read throws, callers get the neutral scale 1.0 instead of an exception.
        try {
            return entity.method_5841().method_12789(RPG_MOB_SCALE);
        } catch (Exception e) {
            return 1.0f;
        }
    }

    @Override
    public void setRpgScale(float scale) {
        net.minecraft.class_1309 entity = (net.minecraft.class_1309) (Object) this;
        // Clamp example: 0.05 becomes 0.2, 8.0 becomes 5.0 and 1.3 is kept. The hitbox is
        // recalculated here at once, and the tracked-data hook does the same wherever the update
        // is received.
        entity.method_5841().method_12778(RPG_MOB_SCALE, Math.max(0.2f, Math.min(5.0f, scale)));
        entity.method_18382(); // Recalculate Hitbox!
    }

    @org.spongepowered.asm.mixin.injection.Inject(method = "tick", at = @org.spongepowered.asm.mixin.injection.At("HEAD"))
    private void applyDistanceScalingOnTick(org.spongepowered.asm.mixin.injection.callback.CallbackInfo ci) {
        // The flag is set before the side check, so a client-side instance also marks itself done
        // and never scales. Scaling therefore runs at most once per instance, at the head of its
        // first tick.
        if (!ancientScaled) {
            ancientScaled = true;
            net.minecraft.class_1309 entity = (net.minecraft.class_1309) (Object) this;
            if (!entity.method_37908().field_9236) {
                net.dalsavik.cosmicrpg.mob.MobScalingManager.applyScaling(entity);
            }
        }
    }

    @org.spongepowered.asm.mixin.injection.Inject(method = "damage", at = @org.spongepowered.asm.mixin.injection.At("HEAD"), cancellable = true)
    private void preventRpgWallSuffocation(net.minecraft.class_1282 source, float amount, org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable<Boolean> cir) {
        // Only this one damage type can be cancelled here; all other sources continue into normal
        // damage handling.
        if (source.method_49708(net.minecraft.class_8111.field_42340)) {
            net.minecraft.class_1309 self = (net.minecraft.class_1309) (Object) this;
            if (self instanceof net.minecraft.class_1588) {
                // Any one condition is enough: the "ancient_rpg_mutated" tag, a tracked scale not
                // exactly 1.0, a ghoul instance, or MobScalingManager.isRpgVariant. Only entities
                // of the checked subtype are considered.
                if (self.method_5752().contains("ancient_rpg_mutated") ||
                    self.method_5841().method_12789(RPG_MOB_SCALE) != 1.0f ||
                    self instanceof net.dalsavik.cosmicrpg.mob.archetype.zombie.RpgGhoulEntity ||
                    net.dalsavik.cosmicrpg.mob.MobScalingManager.isRpgVariant(self)) {
                    // Returning false cancels the damage call and reports that no damage was
                    // taken.
                    cir.setReturnValue(false);
                }
            }
        }
    }

    @org.spongepowered.asm.mixin.injection.ModifyVariable(method = "damage", at = @org.spongepowered.asm.mixin.injection.At("HEAD"), argsOnly = true)
    private float modifyDamageByAffinity(float amount, net.minecraft.class_1282 source) {
        net.minecraft.class_1309 entity = (net.minecraft.class_1309) (Object) this;

        if (source.method_5529() instanceof net.minecraft.class_1657 player) {
            net.minecraft.class_1799 held = player.method_6047();
            net.minecraft.class_1792 effectiveHeld = net.dalsavik.core.gear.compat.CosmeticTransmogAPI.getEffectiveItem(held);
            // A non-empty held item is tested through the item that
            // CosmeticTransmogAPI.getEffectiveItem returns. If that item is of the checked class
            // and is not an IGearItem, the hit is cut to a flat 1.0. For example, 9.0 from such an
            // item becomes 1.0 before the scaling manager sees it.
            if (!held.method_7960() && effectiveHeld instanceof net.minecraft.class_1743 && !(effectiveHeld instanceof net.dalsavik.core.gear.IGearItem)) {
                amount = 1.0f;
            }
        }

        // Every hit, forced to 1.0 or not, then passes through the mob scaling manager, which
        // produces the final amount.
        return net.dalsavik.cosmicrpg.mob.MobScalingManager.modifyIncomingDamage(entity, source, amount);
    }

    @org.spongepowered.asm.mixin.injection.Inject(method = "damage", at = @org.spongepowered.asm.mixin.injection.At("RETURN"))
    private void onDamageInflicted(net.minecraft.class_1282 source, float amount, org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable<Boolean> cir) {
        // The block runs only when damage reported success and the amount is positive. Cancelled
        // or zero hits give no popup, no elemental proc and no XP.
        if (cir.getReturnValue() && amount > 0) {
            net.minecraft.class_1309 target = (net.minecraft.class_1309) (Object) this;

            // Roll a critical strike for the popup from the attacking player's critical chance
            boolean isCrit = false;
            if (source.method_5529() instanceof net.minecraft.class_1657 player) {
                // The roll uses the player's critical chance, or 0.05 if none is found. It only
                // marks the popup and picks the crit fallback color; the damage amount is never
                // changed. With a chance of 0.25, about one hit in four shows as a crit.
                double critChance = net.dalsavik.core.attribute.AdventureAttributes.getValue(player, net.dalsavik.core.attribute.AdventureAttributes.CRITICAL_CHANCE, 0.05);
                if (Math.random() < critChance) {
                    isCrit = true;
                }
            }

            // Map incoming damage source back to its elemental color theme
            net.minecraft.class_124 elemColor = determineDamageElementColor(source, isCrit);

            // In these two dimensions, popups and mastery XP are skipped, but elemental attacks
            // below still apply.
            boolean isSafeDim = target.method_37908().method_27983().equals(net.minecraft.class_1937.field_25179) ||
                                target.method_37908().method_27983().equals(net.dalsavik.realm.world.dimension.ModDimensions.BUILDING_DIMENSION_KEY);
            
            if (!isSafeDim) {
                // Spawn floating damage popup (server-side)
                if (target.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    // The popup is placed at 60% of the target's height above its feet; a
                    // 1.95-tall target gets it about 1.17 blocks up.
                    net.dalsavik.cosmicrpg.network.CosmicRpgNetwork.sendDamagePopup(serverWorld, target.method_23317(), target.method_23318() + target.method_17682() * 0.6D, target.method_23321(), amount, isCrit, elemColor);
                } 
                // Spawn floating damage popup (client-side)
                else if (target.method_37908().field_9236) {
                    // On the client, the popup is spawned locally instead of being sent over the
                    // network.
                    net.dalsavik.cosmicrpg.client.FloatingDamageEngine.spawnDamagePopup(target.method_23317(), target.method_23318() + target.method_17682() * 0.6D, target.method_23321(), amount, isCrit, elemColor);
                }
            }

            // Process elemental procs on target
            if (source.method_5529() instanceof net.minecraft.class_1309 attacker) {
                // Any living attacker triggers elemental procs, mobs included, not only players.
                net.dalsavik.cosmicrpg.mob.MobScalingManager.applyElementalAttack(attacker, target, amount);

                if (!isSafeDim && attacker instanceof net.minecraft.class_3222 serverPlayer) {
                    // Self-hits and killing blows give no on-hit XP, because the target must still
                    // be alive after the damage.
                    if (target != serverPlayer && target.method_5805()) {
                        net.minecraft.class_1799 mainhand = serverPlayer.method_6047();
                        net.dalsavik.core.gear.WeaponType mainhandType = net.dalsavik.core.gear.WeaponType.fromItemStack(mainhand);
                        if (mainhandType != null) {
                            // XP is 40% of the damage, truncated and clamped to 2–8. For example,
                            // 3.0 gives 1, raised to 2; 12.0 gives 4; 30.0 gives 12, capped at 8.
                            // The same amount also goes to equipped armor.
                            int onHitXp = Math.max(2, Math.min(8, (int) (amount * 0.4f)));
                            net.dalsavik.core.gear.WeaponMasteryManager.addWeaponXp(serverPlayer, mainhandType, onHitXp, false);
                            net.dalsavik.core.gear.GearMasteryManager.addEquippedArmorCombatXp(serverPlayer, onHitXp);
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: the active spell context, then
     * keywords in the direct entity's class name, then the held item's PrimaryElement, then its
     * ShowcaseSpellIdx, then the damage type. Without a match, the result is gold for a crit,
     * otherwise the default color.
     */
    @org.spongepowered.asm.mixin.Unique
    private static net.minecraft.class_124 determineDamageElementColor(net.minecraft.class_1282 source, boolean isCrit) {
        // First, check the active spell damage context
        net.minecraft.class_124 contextColor = net.dalsavik.core.combat.ActiveSpellDamageContext.get();
        if (contextColor != null) {
            return contextColor;
        }

        // Fallback checking projectile/entity class names
        net.minecraft.class_1297 directEntity = source.method_5526();
        if (directEntity != null) {
            // Matching is a case-sensitive substring test on the simple class name. A class named
            // "FrostFireBolt" resolves to fire, because fire is tested first.
            String entityName = directEntity.getClass().getSimpleName();
            if (entityName.contains("Fireball") || entityName.contains("Fire") || entityName.contains("Magma")) return net.minecraft.class_124.field_1061;
            if (entityName.contains("Ice") || entityName.contains("Frost") || entityName.contains("Glacial")) return net.minecraft.class_124.field_1075;
            if (entityName.contains("Thunder") || entityName.contains("Lightning") || entityName.contains("Tesla")) return net.minecraft.class_124.field_1054;
            if (entityName.contains("BlackHole") || entityName.contains("Singularity") || entityName.contains("Void")) return net.minecraft.class_124.field_1064;
            if (entityName.contains("Nature") || entityName.contains("Bloom")) return net.minecraft.class_124.field_1060;
            if (entityName.contains("Poison") || entityName.contains("Spore") || entityName.contains("Acid")) return net.minecraft.class_124.field_1077;
        }

        // Check the attacker's held item NBT for an element
        if (source.method_5529() instanceof net.minecraft.class_1309 attacker) {
            net.minecraft.class_1799 held = attacker.method_6047();
            if (!held.method_7960() && held.method_7985()) {
                net.minecraft.class_2487 nbt = held.method_7969();
                if (nbt != null) {
                    if (nbt.method_10545("PrimaryElement")) {
                        // The value is uppercased, so matching ignores case. The substring tests
                        // keep this order, so "STEAMFIRE" gives the fire color. If PrimaryElement
                        // matches nothing, the showcase index is tried next.
                        String elem = nbt.method_10558("PrimaryElement").toUpperCase();
                        if (elem.contains("FIRE") || elem.contains("MAGMA") || elem.contains("DRAGONFIRE")) return net.minecraft.class_124.field_1061;
                        if (elem.contains("FROST") || elem.contains("ICE")) return net.minecraft.class_124.field_1075;
                        if (elem.contains("LIGHTNING") || elem.contains("TESLA")) return net.minecraft.class_124.field_1054;
                        if (elem.contains("EARTH")) return net.minecraft.class_124.field_1065;
                        if (elem.contains("WATER")) return net.minecraft.class_124.field_1078;
                        if (elem.contains("WIND") || elem.contains("STEAM")) return net.minecraft.class_124.field_1068;
                        if (elem.contains("BLOOD")) return net.minecraft.class_124.field_1079;
                        if (elem.contains("ACID") || elem.contains("BLIGHT") || elem.contains("LIFE")) return net.minecraft.class_124.field_1077;
                        if (elem.contains("VOID") || elem.contains("ASTRAL") || elem.contains("ECLIPSE")) return net.minecraft.class_124.field_1076;
                        if (elem.contains("HOLY") || elem.contains("SUPERNOVA") || elem.contains("PLASMA")) return net.minecraft.class_124.field_1065;
                        if (elem.contains("CHRONO")) return net.minecraft.class_124.field_1062;
                        if (elem.contains("ARCANE") || elem.contains("SOUL")) return net.minecraft.class_124.field_1076;
                    }
                    
                    // A stored showcase index decides the color outright, so the damage-type
                    // mapping below is never reached for such items.
                    if (nbt.method_10545("ShowcaseSpellIdx")) {
                        int idx = nbt.method_10550("ShowcaseSpellIdx");
                        return getShowcaseSpellColor(idx);
                    }
                }
            }
        }

        // Standard mapping by damage types
        if (source.method_49708(net.minecraft.class_8111.field_42337) || source.method_49708(net.minecraft.class_8111.field_42335) || source.method_49708(net.minecraft.class_8111.field_42338) || source.method_49708(net.minecraft.class_8111.field_42339)) {
            return net.minecraft.class_124.field_1061; // red fire
        }
        if (source.method_49708(net.minecraft.class_8111.field_42354)) {
            return net.minecraft.class_124.field_1075; // aqua
        }
        if (source.method_49708(net.minecraft.class_8111.field_42336)) {
            return net.minecraft.class_124.field_1054; // yellow thunder
        }
        if (source.method_49708(net.minecraft.class_8111.field_42350)) {
            return net.minecraft.class_124.field_1064; // dark purple
        }
        if (source.method_49708(net.minecraft.class_8111.field_42349) || source.method_49708(net.minecraft.class_8111.field_42329)) {
            return net.minecraft.class_124.field_1076; // light purple
        }

        // Fallback default
        return isCrit ? net.minecraft.class_124.field_1065 : net.minecraft.class_124.field_1068;
    }

    @org.spongepowered.asm.mixin.Unique
    private static net.minecraft.class_124 getShowcaseSpellColor(int idx) {
        // Indexes 0–25 each have a fixed color; any other value, negatives included, gets the
        // default color.
        switch (idx) {
            case 0: return net.minecraft.class_124.field_1076;
            case 1: return net.minecraft.class_124.field_1078;
            case 2: return net.minecraft.class_124.field_1075;
            case 3: return net.minecraft.class_124.field_1068;
            case 4: return net.minecraft.class_124.field_1065;
            case 5: return net.minecraft.class_124.field_1078;
            case 6: return net.minecraft.class_124.field_1061;
            case 7: return net.minecraft.class_124.field_1075;
            case 8: return net.minecraft.class_124.field_1065;
            case 9: return net.minecraft.class_124.field_1075;
            case 10: return net.minecraft.class_124.field_1054;
            case 11: return net.minecraft.class_124.field_1060;
            case 12: return net.minecraft.class_124.field_1065;
            case 13: return net.minecraft.class_124.field_1065;
            case 14: return net.minecraft.class_124.field_1054;
            case 15: return net.minecraft.class_124.field_1079;
            case 16: return net.minecraft.class_124.field_1065;
            case 17: return net.minecraft.class_124.field_1061;
            case 18: return net.minecraft.class_124.field_1054;
            case 19: return net.minecraft.class_124.field_1075;
            case 20: return net.minecraft.class_124.field_1065;
            case 21: return net.minecraft.class_124.field_1068;
            case 22: return net.minecraft.class_124.field_1079;
            case 23: return net.minecraft.class_124.field_1064;
            case 24: return net.minecraft.class_124.field_1065;
            case 25: return net.minecraft.class_124.field_1061;
            default: return net.minecraft.class_124.field_1068;
        }
    }

    @org.spongepowered.asm.mixin.injection.Inject(method = "damageShield", at = @org.spongepowered.asm.mixin.injection.At("HEAD"))
    private void onShieldBlockDamage(float amount, org.spongepowered.asm.mixin.injection.callback.CallbackInfo ci) {
        net.minecraft.class_1309 entity = (net.minecraft.class_1309) (Object) this;
        // Only server players earn block XP. A non-positive amount grants nothing.
        if (entity instanceof net.minecraft.class_3222 player) {
            if (amount > 0) {
                // XP is four times the blocked amount, with a minimum of 8 and no cap. For
                // example, 1.5 gives 6, raised to 8; 5.0 gives 20.
                int blockXp = Math.max(8, (int) (amount * 4.0f));
                // Block XP always goes to the shield mastery type, whatever the player is holding.
                // This call uses the three-argument overload, unlike the on-hit path.
                net.dalsavik.core.gear.WeaponMasteryManager.addWeaponXp(player, net.dalsavik.core.gear.WeaponType.SHIELD, blockXp);
                net.dalsavik.core.gear.GearMasteryManager.addEquippedArmorCombatXp(player, blockXp);
            }
        }
    }
}
