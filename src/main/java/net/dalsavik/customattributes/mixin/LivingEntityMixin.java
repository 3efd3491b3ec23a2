/*
 * Hooks the class_1309 damage path and tick to apply the mod's combat attributes. At the head of
 * damage, checkEvasionAndBlock can cancel a hit outright: stasis tags, a one-use revival sigil, a
 * stunned or blinded attacker, or an evasion or block roll. applyAttackerAttributes rewrites the
 * incoming amount, first with defender reductions, then with attacker crits, armor penetration,
 * elemental and weapon bonuses, and it lets GearCombatEvents and UniquePassiveEngine adjust the
 * value along the way. recordPreHitHealth stores health plus absorption so the return hook can
 * measure what was really lost and base lifesteal and reflection on it. The tick hook runs
 * attribute regeneration, rolls elite modifiers once per class_1588 and clears stasis tags when
 * their effects lapse.
 */
package net.dalsavik.customattributes.mixin;

import java.util.UUID;

import net.dalsavik.apuniques.combat.UniquePassiveEngine;
import net.dalsavik.core.combat.ActiveSpellDamageContext;
import net.dalsavik.core.combat.FloatingTextAPI;
import net.dalsavik.core.combat.HitDamage;
import net.dalsavik.core.effect.SpellStatusEffects;
import net.dalsavik.core.gear.WeaponScalingHelper;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.customattributes.CustomAttributesConfig;
import net.dalsavik.customattributes.attribute.ModAttributes;
import net.dalsavik.skills.gear.GearCombatEvents;
import net.minecraft.class_124;
import net.minecraft.class_1280;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1310;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1588;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_8103;
import net.minecraft.class_8111;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 {

    @Shadow public abstract double method_26825(class_1320 attribute);

    @Shadow @Nullable public abstract class_1324 method_5996(class_1320 attribute);

    @Shadow public abstract void method_6025(float amount);

    @Shadow public abstract float method_6032();

    @Shadow public abstract float method_6063();

    @Shadow public abstract boolean method_6092(class_1293 effect);
    @Shadow public abstract boolean method_6059(class_1291 effect);

    protected LivingEntityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    private void checkEvasionAndBlock(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Nothing runs when the world's field_9236 flag is set, and zero or negative amounts pass
        // through untouched, so no roll, sound or popup is wasted on them.
        if (this.method_37908().field_9236 || amount <= 0) return;

        // Any of the three ancient_magic stasis tags cancels the hit, except for the two damage
        // types checked first, which still get through. The tick hook clears these tags once their
        // status effects end.
        if (!source.method_49708(class_8111.field_42347) &&
                !source.method_49708(class_8111.field_44869) &&
                (this.method_5752().contains("ancient_magic:crystalline_stasis") ||
                        this.method_5752().contains("ancient_magic:sanctum_invulnerable") ||
                        this.method_5752().contains("ancient_magic:stasis_invulnerable"))) {
            cir.setReturnValue(false);
            return;
        }

        // One use only: the tag is removed before healing, so a second lethal hit in the same tick
        // finds no sigil. The hit itself is cancelled. A hit is lethal only if what armor lets
        // through, less absorption, reaches health.
        if (this.method_5752().contains("ancient_magic:revival_sigil") && HitDamage.takenFromHealth((class_1309) (Object) this, source, amount) >= this.method_6032()) {
            this.method_5752().remove("ancient_magic:revival_sigil");
            // Heals half of method_6063, so at 20 max the entity gets 10. The tag added next,
            // together with the field_5907 effect (60 ticks, amplifier 4), keeps the entity
            // covered by the stasis check above until the tick hook sees field_5907 end and
            // removes the tag.
            this.method_6025(this.method_6063() * 0.5f);
            this.method_5780("ancient_magic:stasis_invulnerable");
            this.method_6092(new class_1293(class_1294.field_5907, 60, 4, false, false));

            // Sound, particles and popup need a class_3218, but the hit is cancelled whether or
            // not they play.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14931, class_3419.field_15248, 1.8f, 1.0f);
                serverWorld.method_14199(class_2398.field_11220, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 35, 0.5, 0.5, 0.5, 0.2);
                FloatingTextAPI.sendTextPopup(serverWorld, this.method_23317(), this.method_23318() + (this.method_17682() * 0.8), this.method_23321(), "REVIVED!", class_124.field_1065);
            }
            cir.setReturnValue(false);
            return;
        }

        // Check if the attacker has the Unique Engine's dodge/block bypass active
        boolean uniqueBypassDodgeAndBlock = false;

        if (source.method_5529() instanceof class_1309 attacker) {
            // A stunned attacker deals nothing at all, with no popup and no roll.
            if (attacker.method_6059(SpellStatusEffects.STUN)) {
                cir.setReturnValue(false);
                return;
            }

            // Grab the dodge/block bypass state from the Unique Engine
            uniqueBypassDodgeAndBlock = UniquePassiveEngine.bypassesDodgeAndBlock(attacker);

            // A blinded attacker misses half the time. The particles and sound play at the
            // attacker's position, but the MISS popup shows over the defender.
            if (!uniqueBypassDodgeAndBlock && attacker.method_6059(SpellStatusEffects.BLIND) && Math.random() < 0.50D) {
                if (this.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_11251, attacker.method_23317(), attacker.method_23320(), attacker.method_23321(), 8, 0.25, 0.25, 0.25, 0.04);
                    serverWorld.method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(), class_3417.field_14914, class_3419.field_15248, 0.8f, 1.4f);
                    FloatingTextAPI.sendTextPopup(serverWorld, this.method_23317(), this.method_23318() + (this.method_17682() * 0.8), this.method_23321(), "MISS!", class_124.field_1080);
                }
                cir.setReturnValue(false);
                return;
            }
        }

        // Evasion is chosen by case: damage of type field_42345 gets a flat 5%, damage-over-time
        // sources get none, and everything else uses the EVASION attribute.
        double effectiveEvasion = 0.0;
        if (source.method_49708(class_8111.field_42345)) {
            effectiveEvasion = 0.05;
        } else if (isDotOrTickingDamage(source)) {
            effectiveEvasion = 0.0;
        } else {
            double rawEvasion = this.method_26825(ModAttributes.EVASION);
            if (rawEvasion > 0.0) {
                // The curve approaches 1 as raw evasion grows and is capped at 60%. Raw 0.5 gives
                // 1 - e^-0.75 ≈ 0.53, and raw 1.0 gives ≈ 0.78, which the cap lowers to 0.60.
                effectiveEvasion = Math.min(0.60, 1.0 - Math.exp(-rawEvasion * 1.5));
            }
        }

        // Only roll for evasion if the attacker isn't bypassing it
        if (!uniqueBypassDodgeAndBlock && effectiveEvasion > 0.0 && Math.random() < effectiveEvasion) {
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11203, this.method_23317(), this.method_23318() + 0.6, this.method_23321(), 10, 0.3, 0.4, 0.3, 0.03);
                serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14706, class_3419.field_15248, 0.9f, 1.7f);
                FloatingTextAPI.sendTextPopup(serverWorld, this.method_23317(), this.method_23318() + (this.method_17682() * 0.8), this.method_23321(), "DODGE!", class_124.field_1075);
            }
            cir.setReturnValue(false);
            return;
        }

        // Damage-over-time sources can never be blocked. Other sources use the same curve as
        // evasion with a 50% cap, so raw 0.3 gives 1 - e^-0.45 ≈ 0.36.
        double rawBlock = isDotOrTickingDamage(source) ? 0.0 : this.method_26825(ModAttributes.BLOCK_CHANCE);
        double effectiveBlock = 0.0;
        if (rawBlock > 0.0) {
            effectiveBlock = Math.min(0.50, 1.0 - Math.exp(-rawBlock * 1.5));
        }

        // Only roll for block if the attacker isn't bypassing it
        if (!uniqueBypassDodgeAndBlock && effectiveBlock > 0.0 && Math.random() < effectiveBlock) {
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11205, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 6, 0.3, 0.3, 0.3, 0.05);
                serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15150, class_3419.field_15248, 1.0f, 1.2f);
                FloatingTextAPI.sendTextPopup(serverWorld, this.method_23317(), this.method_23318() + (this.method_17682() * 0.8), this.method_23321(), "BLOCKED!", class_124.field_1078);
            }
            cir.setReturnValue(false);
        }
    }

    /**
     * Lists the damage types treated as ticking or environmental. Because && binds tighter than
     * ||, the last type counts only when the source's method_5529 is null; with an attacker it
     * falls through to the normal rolls. Several callers rely on this: evasion and block are
     * skipped for these sources, and armor penetration is not applied to them.
     */
    private static boolean isDotOrTickingDamage(class_1282 source) {
        return source.method_49708(class_8111.field_42335) ||
                source.method_49708(class_8111.field_42337) ||
                source.method_49708(class_8111.field_42338) ||
                source.method_49708(class_8111.field_42339) ||
                source.method_49708(class_8111.field_42350) ||
                source.method_49708(class_8111.field_42354) ||
                source.method_49708(class_8111.field_42342) ||
                source.method_49708(class_8111.field_42343) ||
                source.method_49708(class_8111.field_42352) ||
                source.method_49708(class_8111.field_42340) ||
                source.method_49708(class_8111.field_42341) ||
                source.method_49708(class_8111.field_42347) ||
                source.method_49708(class_8111.field_44869) ||
                source.method_49708(class_8111.field_42344) ||
                source.method_49708(class_8111.field_42353) ||
                source.method_49708(class_8111.field_42330) ||
                source.method_49708(class_8111.field_42349) && source.method_5529() == null;
    }

    /**
     * Replaces the amount argument of damage before the vanilla body uses it. Whatever this
     * returns is what the rest of damage sees.
     */
    @ModifyVariable(method = "damage", at = @At("HEAD"), argsOnly = true)
    private float applyAttackerAttributes(float amount, class_1282 source) {
        if (this.method_37908().field_9236 || amount <= 0) return amount;

        float finalDamage = amount;

        // Four damage types are scaled by elemental resistance, with damage never cut below 20%.
        // Resistance 0.5 halves the hit, and 0.9 or more leaves 0.2 of it.
        if (source.method_49708(class_8111.field_42349) ||
            source.method_49708(class_8111.field_42335) ||
            source.method_49708(class_8111.field_42336) ||
            source.method_49708(class_8111.field_42354)) {
            double eleRes = this.method_26825(ModAttributes.ELEMENTAL_RESISTANCE);
            if (eleRes > 0.0) {
                finalDamage *= (float) Math.max(0.2, 1.0 - eleRes);
            }
        }

        class_1309 selfEntity = (class_1309) (Object) this;
        // A shield in either hand lets SHIELD_EFFICIENCY reduce damage, with a floor of 25%.
        // Efficiency 1.0 halves the hit, and 2.0 or more leaves a quarter.
        if (WeaponType.fromItemStack(selfEntity.method_6047()) == WeaponType.SHIELD ||
            WeaponType.fromItemStack(selfEntity.method_6079()) == WeaponType.SHIELD) {
            double shieldEff = this.method_26825(ModAttributes.SHIELD_EFFICIENCY);
            if (shieldEff > 0.0) {
                finalDamage *= (float) Math.max(0.25, 1.0 - (shieldEff * 0.5));
            }
        }

        // Player defenders go through GearCombatEvents first. A result at or below 0.001 ends the
        // method with 0, so later steps never see a near-zero amount.
        if (selfEntity instanceof class_3222 defenderPlayer) {
            finalDamage = GearCombatEvents.onPlayerTakeDamage(defenderPlayer, source, finalDamage);
            if (finalDamage <= 0.001f) {
                return 0.0f;
            }
        }

        // Send the calculation to the Unique Item Engine for Defender procs
        finalDamage = UniquePassiveEngine.onDefenderTakeDamage(selfEntity, source, finalDamage);
        if (finalDamage <= 0.001f) {
            return 0.0f;
        }

        // Pure True Damage skips all Criticals and Armor Penetrations
        if (source.method_49708(class_8111.field_42330)) {
            return finalDamage;
        }

        class_1297 attackerEntity = source.method_5529();
        if (attackerEntity instanceof class_1309 attacker) {
            // A hit counts as spell damage when WeaponScalingHelper reports an active cast or the
            // source is one of two damage types. For spell damage, crit chance and crit multiplier
            // each take the larger of the normal and the spell attribute.
            boolean isSpellDamage = WeaponScalingHelper.isSpellCastActive() ||
                    source.method_49708(class_8111.field_42349) ||
                    source.method_49708(class_8111.field_42329);

            double critChance = isSpellDamage
                    ? Math.max(attacker.method_26825(ModAttributes.CRITICAL_CHANCE), attacker.method_26825(ModAttributes.SPELL_CRITICAL_CHANCE))
                    : attacker.method_26825(ModAttributes.CRITICAL_CHANCE);

            boolean didCrit = Math.random() < critChance;
            if (didCrit) {
                double critMult = isSpellDamage
                        ? Math.max(attacker.method_26825(ModAttributes.CRITICAL_DAMAGE), attacker.method_26825(ModAttributes.SPELL_CRITICAL_DAMAGE))
                        : attacker.method_26825(ModAttributes.CRITICAL_DAMAGE);
                // The multiplier is floored at 1.0, so a crit never lowers damage; a multiplier of
                // 1.5 turns 8 into 12. didCrit is later passed to UniquePassiveEngine.
                finalDamage *= (float) Math.max(1.0, critMult);

                if (this.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_11205, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 12, 0.4, 0.4, 0.4, 0.1);
                    serverWorld.method_14199(class_2398.field_11208, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 8, 0.3, 0.3, 0.3, 0.05);
                    serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.0f, 1.2f);
                }
            }

            // Penetration is clamped to the range 0 to 0.85 and is skipped for damage-over-time
            // sources.
            double armorPen = Math.min(0.85, Math.max(0.0, attacker.method_26825(ModAttributes.ARMOR_PENETRATION)));
            if (armorPen > 0.0 && !isDotOrTickingDamage(source)) {
                double targetArmor = this.method_26825(class_5134.field_23724);
                double targetToughness = this.method_26825(class_5134.field_23725);

                // Scale damage by how much less armor would have mitigated with penetration applied
                if (targetArmor > 0.0 && !source.method_48789(class_8103.field_42241)) {
                    // method_5496 is called twice: once with full armor and toughness, and once
                    // with both scaled by (1 - armorPen). Damage is scaled by the ratio of the two
                    // results. If the first returns 6 and the second 8, damage is multiplied by
                    // 8/6 ≈ 1.33. The scaling is skipped for sources carrying tag
                    // class_8103.field_42241.
                    float normalMitigated = class_1280.method_5496(finalDamage, (float) targetArmor, (float) targetToughness);
                    float penetratedMitigated = class_1280.method_5496(finalDamage, (float) (targetArmor * (1.0 - armorPen)), (float) (targetToughness * (1.0 - armorPen)));

                    if (normalMitigated > 0.001f && penetratedMitigated > normalMitigated) {
                        finalDamage *= (float) (penetratedMitigated / normalMitigated);
                    }
                }

                // A flat bonus applies whenever penetration is active, even against zero armor.
                // Penetration 0.5 adds 10%.
                finalDamage *= (float) (1.0 + (armorPen * 0.20));
            }

            // Every flat elemental bonus below is scaled by the defender's resistance, with the
            // same 20% floor as above. This happens apart from the earlier reduction of whole
            // damage types.
            double defenderElemRes = Math.max(0.0, this.method_26825(ModAttributes.ELEMENTAL_RESISTANCE));
            float elemResMult = (float) Math.max(0.2, 1.0 - defenderElemRes);

            // 1. Fire Damage
            double fireDamage = attacker.method_26825(ModAttributes.FIRE_DAMAGE);
            if (fireDamage > 0.0) {
                finalDamage += (float) fireDamage * elemResMult;

                // Ignite chance is 20% plus 1% per point, capped at 40%. The value passed to
                // method_5639 is 2 plus a fifth of the fire damage, capped at 6 and truncated, so
                // fire 10 gives a 30% chance and passes 4.
                if (Math.random() < Math.min(0.40, 0.20 + (fireDamage * 0.01))) {
                    this.method_5639((int) Math.min(6.0, 2.0 + (fireDamage / 5.0)));
                }
            }

            // 2. Cold Damage
            double coldDamage = attacker.method_26825(ModAttributes.COLD_DAMAGE);
            if (coldDamage > 0.0) {
                finalDamage += (float) coldDamage * elemResMult;

                // The chill roll uses 20% plus 0.8% per point, capped at 35%; cold 10 gives 28%.
                // The amplifier is 0 below 10 cold and 1 at 10 or more.
                double chillChance = Math.min(0.35, 0.20 + (coldDamage * 0.008));
                if (Math.random() < chillChance) {
                    this.method_6092(new class_1293(class_1294.field_5909, 40, (int) Math.min(1.0, coldDamage / 10.0)));
                }
            }

            // 3. Lightning Damage
            double lightningDamage = attacker.method_26825(ModAttributes.LIGHTNING_DAMAGE);
            if (lightningDamage > 0.0) {
                finalDamage += (float) lightningDamage * elemResMult;

                // Lightning adds damage and particles only; it has no status roll.
                if (this.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_29644, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 10, 0.4, 0.4, 0.4, 0.1);
                }
            }

            // 4. Nature Damage
            double natureDamage = attacker.method_26825(ModAttributes.NATURE_DAMAGE);
            if (natureDamage > 0.0) {
                finalDamage += (float) natureDamage * elemResMult;

                // Nature and dark share the same chance formula as cold. Each applies its own
                // effect for 60 ticks at amplifier 0.
                if (Math.random() < Math.min(0.35, 0.20 + (natureDamage * 0.008))) {
                    this.method_6092(new class_1293(class_1294.field_5899, 60, 0));
                }
            }

            // 5. Dark Damage
            double darkDamage = attacker.method_26825(ModAttributes.DARK_DAMAGE);
            if (darkDamage > 0.0) {
                finalDamage += (float) darkDamage * elemResMult;

                if (Math.random() < Math.min(0.35, 0.20 + (darkDamage * 0.008))) {
                    this.method_6092(new class_1293(class_1294.field_5920, 60, 0));
                }
            }

            // 6. Holy Damage
            double holyDamage = attacker.method_26825(ModAttributes.HOLY_DAMAGE);
            if (holyDamage > 0.0) {
                // Holy damage is multiplied by 1.5 when method_6046 returns class_1310.field_6289,
                // so 4 holy becomes 6 before resistance.
                boolean undead = ((class_1309) (Object) this).method_6046() == class_1310.field_6289;
                float holyBonus = (float) (undead ? holyDamage * 1.5 : holyDamage) * elemResMult;
                finalDamage += holyBonus;

                if (this.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_11207, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 6, 0.3, 0.5, 0.3, 0.05);
                }
            }

            // Sets a value only if ActiveSpellDamageContext has none yet, so a value set earlier
            // in the hit wins. When several elements are present, the first in this chain is used,
            // starting with fire.
            if (ActiveSpellDamageContext.getRgb() == null) {
                if (fireDamage > 0.0) ActiveSpellDamageContext.setRgb(0xFF6B0F);
                else if (coldDamage > 0.0) ActiveSpellDamageContext.setRgb(0x47E0FF);
                else if (lightningDamage > 0.0) ActiveSpellDamageContext.setRgb(0xF5FA61);
                else if (natureDamage > 0.0) ActiveSpellDamageContext.setRgb(0x52EB3D);
                else if (darkDamage > 0.0) ActiveSpellDamageContext.setRgb(0x52EB3D);
                else if (holyDamage > 0.0) ActiveSpellDamageContext.setRgb(0xFFEB6B);
            }

            class_1799 weapon = attacker.method_6047();
            if (weapon != null && !weapon.method_7960()) {
                WeaponType wType = WeaponType.fromItemStack(weapon);
                if (wType != null) {
                    wType = wType.toActiveTreeType();
                    // toActiveTreeType maps the held weapon to the type whose damage attribute is
                    // read. Types with no case here, such as WAND, get no flat bonus. A null type
                    // skips the switch, which would otherwise throw.
                    double wBonus = switch (wType) {
                        case SWORD -> attacker.method_26825(ModAttributes.SWORD_DAMAGE);
                        case DAGGER -> attacker.method_26825(ModAttributes.DAGGER_DAMAGE);
                        case BOW -> attacker.method_26825(ModAttributes.BOW_DAMAGE);
                        case CROSSBOW -> attacker.method_26825(ModAttributes.CROSSBOW_DAMAGE);
                        case GUN -> attacker.method_26825(ModAttributes.GUN_DAMAGE);
                        case BATTLEAXE -> attacker.method_26825(ModAttributes.BATTLEAXE_DAMAGE);
                        case GREATAXE -> attacker.method_26825(ModAttributes.GREATAXE_DAMAGE);
                        case WARHAMMER -> attacker.method_26825(ModAttributes.WARHAMMER_DAMAGE);
                        case SCYTHE -> attacker.method_26825(ModAttributes.SCYTHE_DAMAGE);
                        case SPEAR -> attacker.method_26825(ModAttributes.SPEAR_DAMAGE);
                        case STAFF -> attacker.method_26825(ModAttributes.STAFF_DAMAGE);
                        case SCEPTER -> attacker.method_26825(ModAttributes.SCEPTER_DAMAGE);
                        case GAUNTLET -> attacker.method_26825(ModAttributes.GAUNTLET_DAMAGE);
                        default -> 0.0;
                    };
                    if (wBonus > 0.0) finalDamage += (float) wBonus;
                }

                // Weapon scaling multiplies damage only outside an active spell cast, and only
                // when the multiplier exceeds 1, so scaling never reduces damage.
                if (!WeaponScalingHelper.isSpellCastActive()) {
                    float scalingMult = WeaponScalingHelper.getDamageMultiplier(attacker, weapon);
                    if (wType == WeaponType.BOW || wType == WeaponType.CROSSBOW || wType == WeaponType.GUN) {
                        class_1799 offhand = attacker.method_6079();
                        if (!offhand.method_7960() && WeaponType.fromItemStack(offhand) == WeaponType.QUIVER) {
                            float quiverMult = WeaponScalingHelper.getDamageMultiplier(attacker, offhand);
                            // A quiver in the off hand adds 45% of its own bonus for ranged
                            // weapons. A quiver multiplier of 1.2 raises scaling by ×1.09.
                            if (quiverMult > 1.0f) scalingMult *= 1.0f + ((quiverMult - 1.0f) * 0.45f);
                        }
                    } else if (wType == WeaponType.STAFF || wType == WeaponType.SCEPTER || wType == WeaponType.WAND || wType == WeaponType.SCYTHE) {
                        class_1799 offhand = attacker.method_6079();
                        // A tome works the same way, but for staff, scepter, wand and scythe.
                        if (!offhand.method_7960() && WeaponType.fromItemStack(offhand) == WeaponType.TOME) {
                            float tomeMult = WeaponScalingHelper.getDamageMultiplier(attacker, offhand);
                            if (tomeMult > 1.0f) scalingMult *= 1.0f + ((tomeMult - 1.0f) * 0.45f);
                        }
                    }

                    if (scalingMult > 1.0f) finalDamage *= scalingMult;
                }
            }

            // Send the attacker's hit directly to the Unique Item Engine for procs
            finalDamage = UniquePassiveEngine.onAttackerDealDamage(attacker, selfEntity, source, finalDamage, isSpellDamage, didCrit);
        }

        return finalDamage;
    }

    /**
     * Holds this entity's health plus absorption as captured at the head of damage, and is read
     * again at return. The value is only meaningful between those two points in the same call.
     */
    @Unique
    private float dalsavik$preHitHealthAndAbsorption = 0.0f;

    @Inject(method = "damage", at = @At("HEAD"))
    private void recordPreHitHealth(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if (!this.method_37908().field_9236) {
            class_1309 self = (class_1309) (Object) this;
            // Recorded on every server-side call, even for hits that other head hooks go on to
            // cancel.
            this.dalsavik$preHitHealthAndAbsorption = self.method_6032() + self.method_6067();
        }
    }

    @Inject(method = "damage", at = @At("RETURN"))
    private void applyPostMitigationLifestealAndReflection(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Lifesteal and reflection run only for hits that damage reported as landed, that have a
        // non-null source and that are not true damage. Self-inflicted hits are excluded below.
        if (this.method_37908().field_9236 || !cir.getReturnValue() || source == null) return;
        if (source.method_49708(class_8111.field_42330)) return;

        class_1297 attackerEntity = source.method_5529();
        if (!(attackerEntity instanceof class_1309 attacker) || attacker == (Object) this) return;

        class_1309 self = (class_1309) (Object) this;
        float postHitHealthAndAbsorption = self.method_6032() + self.method_6067();
        // Uses the real drop in health plus absorption, so armor and vanilla reductions are
        // already counted. The value is clamped at 0 in case health rose during the call.
        float actualDamageTaken = Math.max(0.0f, this.dalsavik$preHitHealthAndAbsorption - postHitHealthAndAbsorption);
        if (actualDamageTaken <= 0.001f) return;

        // Lifesteal is capped at 60%, and only 35% of it is turned into healing. Each heal is also
        // limited to the larger of 1.5 and 8% of the attacker's max. For 10 damage at 0.4
        // lifesteal, the heal is 1.4, below the cap of 1.6 for a 20-max attacker.
        double lifesteal = Math.min(0.60, attacker.method_26825(ModAttributes.LIFESTEAL));
        if (lifesteal > 0.0 && attacker.method_5805()) {
            float maxHealPerHit = Math.max(1.5f, attacker.method_6063() * 0.08f);
            float healAmount = Math.min(maxHealPerHit, (float) (actualDamageTaken * lifesteal * 0.35));
            if (healAmount > 0.0f) {
                attacker.method_6025(healAmount);
                if (this.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_11201, attacker.method_23317(), attacker.method_23318() + 1.2, attacker.method_23321(), 2, 0.3, 0.3, 0.3, 0.02);
                }
            }
        }

        // Reflection is capped at 50% of actual damage; 10 taken at 0.3 sends 3 back. The source
        // comes from method_48818 with this entity as the argument, and it goes through the
        // attacker's own damage hooks.
        double reflect = Math.min(0.50, this.method_26825(ModAttributes.DAMAGE_REFLECTION));
        if (reflect > 0.0 && attacker.method_5805()) {
            float reflectedAmount = (float) (actualDamageTaken * reflect);
            if (reflectedAmount > 0.001f) {
                attacker.method_5643(this.method_48923().method_48818(self), reflectedAmount);
            }
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void handleAttributesTick(CallbackInfo ci) {
        if (!this.method_37908().field_9236) {
            // Runs once every 20 ticks of field_6012 and only below max. The attribute value is
            // added as a flat amount each time.
            if (this.field_6012 % 20 == 0 && this.method_6032() < this.method_6063()) {
                double regen = this.method_26825(ModAttributes.HEALTH_REGEN);
                if (regen > 0.0) {
                    this.method_6025((float) regen);
                }
            }

            // Spawn-time elite mob scaling check
            CustomAttributesConfig config = CustomAttributesConfig.get();

            if (config.enableHostileMobAttributeScaling && (Object) this instanceof class_1588 mob) {
                // Only checked on tick 1. The CustomAttributesRolled tag is added before the roll,
                // so a mob is rolled at most once, whether it becomes elite or not.
                if (this.field_6012 == 1 && !mob.method_5752().contains("CustomAttributesRolled")) {
                    mob.method_5780("CustomAttributesRolled");

                    if (this.method_37908().field_9229.method_43057() < config.mobEliteSpawnChance) {
                        // Grant the configured elite stats
                        class_1324 lsInstance = this.method_5996(ModAttributes.LIFESTEAL);
                        if (lsInstance != null) lsInstance.method_26837(new class_1322(
                                UUID.fromString("11111111-2222-3333-4444-555555555551"), "Elite Lifesteal",
                                config.mobMaxLifesteal, class_1322.class_1323.field_6328));

                        class_1324 critInstance = this.method_5996(ModAttributes.CRITICAL_CHANCE);
                        if (critInstance != null) critInstance.method_26837(new class_1322(
                                UUID.fromString("11111111-2222-3333-4444-555555555552"), "Elite Crit",
                                config.mobMaxCritChance, class_1322.class_1323.field_6328));

                        class_1324 evInstance = this.method_5996(ModAttributes.EVASION);
                        if (evInstance != null) evInstance.method_26837(new class_1322(
                                UUID.fromString("11111111-2222-3333-4444-555555555553"), "Elite Evasion",
                                config.mobMaxEvasion, class_1322.class_1323.field_6328));

                        // EliteMob is only a marker tag added to mobs that won the roll; nothing
                        // in this class reads it.
                        mob.method_5780("EliteMob");
                    }
                }
            }

            // Stasis tags persist until the tick hook sees their effects gone. crystalline_stasis
            // follows field_5909, sanctum_invulnerable follows field_5907, and stasis_invulnerable
            // needs both effects to be absent before it is removed.
            if (this.method_5752().contains("ancient_magic:crystalline_stasis") && !this.method_6059(class_1294.field_5909)) {
                this.method_5752().remove("ancient_magic:crystalline_stasis");
            }

            if (this.method_5752().contains("ancient_magic:sanctum_invulnerable") && !this.method_6059(class_1294.field_5907)) {
                this.method_5752().remove("ancient_magic:sanctum_invulnerable");
            }

            if (this.method_5752().contains("ancient_magic:stasis_invulnerable") &&
                    !this.method_6059(class_1294.field_5907) &&
                    !this.method_6059(class_1294.field_5909)) {
                this.method_5752().remove("ancient_magic:stasis_invulnerable");
            }
        }
    }
}
