/*
 * Injects into item stack methods so that affixable stacks report rebuilt attribute modifiers, a
 * formatted name and extra tooltip lines, and one tooltip section is hidden for every stack. The
 * attribute hook first works out which equipment slot the stack counts in. Outside that slot, or
 * when a quiver or tome condition fails, it returns early or empties the result. Otherwise it
 * rebuilds the modifier map from base modifiers scaled by quality and stat roll, then adds each
 * prefix and suffix modifier with a slot-specific UUID. The name and tooltip hooks hand formatting
 * to AffixManager and a client helper, and the tooltip hook also adds transmog lines read from the
 * stack's tag.
 */
package net.dalsavik.gearaffixes.mixin;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

import net.dalsavik.gearaffixes.affix.AffixManager;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin into ItemStack to:
 * 1. Append affix modifiers to the attribute modifiers
 * 2. Override the display name with the formatted affix name
 * 3. Append affix lore to the tooltip
 * 4. Hide the default "When in Mainhand/Offhand" attribute section (applies to ALL ItemStacks)
 */
@Mixin(class_1799.class)
public abstract class ItemStackMixin {

    /**
     * Hide the vanilla "When in Mainhand:" / "When in Off Hand:" attribute section from tooltips.
     * This applies to ALL ItemStacks, not just affixed ones.
     */
    @Inject(method = "isSectionVisible", at = @At("HEAD"), cancellable = true)
    private static void hideModifiersSection(int flags, class_1799.class_5422 tooltipSection, CallbackInfoReturnable<Boolean> cir) {
        // Runs at HEAD and forces false only for this one section constant, so the original check
        // is skipped for it; every other section falls through to the normal flag-based check.
        if (tooltipSection == class_1799.class_5422.field_25769) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Runs at RETURN, so cir already holds the result the original method computed; non-affixable
     * stacks return right away and keep that result untouched.
     */
    @Inject(method = "getAttributeModifiers", at = @At("RETURN"), cancellable = true)
    private void appendAffixAttributeModifiers(class_1304 slot, CallbackInfoReturnable<Multimap<class_1320, class_1322>> cir) {
        class_1799 self = (class_1799) (Object) this;
        if (!AffixManager.isAffixable(self)) return;

        // All type checks below test the effective item rather than the stack's own item, so slot
        // rules follow the effective item when a stack is transmogged.
        class_1792 effectiveItem = net.dalsavik.core.gear.compat.CosmeticTransmogAPI.getEffectiveItem(self);
        boolean isArmor = effectiveItem instanceof class_1738;
        boolean isQuiver = effectiveItem instanceof net.dalsavik.ancientgear.item.AncientQuiverItem
                || (effectiveItem instanceof net.dalsavik.core.gear.IGearItem qg && qg.isQuiver());
        boolean isTome = effectiveItem instanceof net.dalsavik.ancientgear.item.AncientTomeItem
                || (effectiveItem instanceof net.dalsavik.core.gear.IGearItem tg && tg.isTome());
        // Armor uses its own slot; quivers, tomes and shields use the offhand
        class_1304 expectedSlot;
        if (isArmor) {
            expectedSlot = ((class_1738) effectiveItem).method_7685();
        } else if (isQuiver || isTome
                || effectiveItem instanceof class_1819
                || (effectiveItem instanceof net.dalsavik.core.gear.IGearItem g && g.isShield())) {
            expectedSlot = class_1304.field_6171;
        } else {
            // Weapons: one-handed weapons also count in the offhand, everything else in the mainhand
            if (slot == class_1304.field_6171 && isOneHandedOffhandWeapon(self)) {
                expectedSlot = class_1304.field_6171;
            } else {
                expectedSlot = class_1304.field_6173;
            }
        }

        // Outside the expected slot, a stack that is not transmogged keeps the original result
        // unchanged, while a transmogged stack gets an empty map, so nothing from it counts in
        // that slot.
        if (slot != expectedSlot) {
            // Transmogged items contribute nothing outside their expected slot
            if (net.dalsavik.core.gear.compat.CosmeticTransmogAPI.isTransmogged(self)) {
                cir.setReturnValue(ImmutableMultimap.of());
            }
            return;
        }

        // Cosmetic-only never injects stats anywhere
        if (net.dalsavik.core.gear.compat.CosmeticTransmogAPI.isCosmeticOnly(self)) return;

        // Quivers and tomes only contribute stats when their specific condition is met.
        if (isQuiver) {
            net.minecraft.class_1657 activePlayer = net.dalsavik.ancientgear.item.AncientQuiverItem
                    .getActiveEquipmentPlayer();
            // A null player means there is no context to check, and the quiver then keeps
            // contributing stats instead of being blocked.
            if (activePlayer != null
                    && !net.dalsavik.ancientgear.item.AncientQuiverItem.isRangedMainhandActive(activePlayer)) {
                // Quiver is inactive without a ranged mainhand
                cir.setReturnValue(ImmutableMultimap.of());
                return;
            }
        }
        if (isTome) {
            net.minecraft.class_1657 activePlayer = net.dalsavik.ancientgear.item.AncientWeaponItem
                    .getContextPlayer();
            // As with quivers, a null context player leaves the tome active.
            if (activePlayer != null
                    && !net.dalsavik.ancientgear.item.AncientTomeItem.isCasterOrCompatibleMainhandActive(
                            activePlayer)) {
                // Tome is inactive without a caster or compatible mainhand
                cir.setReturnValue(ImmutableMultimap.of());
                return;
            }
        }

        List<String> prefixIds = AffixManager.getPrefixIds(self);
        List<String> suffixIds = AffixManager.getSuffixIds(self);

        // Start with the vanilla attributes, or those of the effective item when transmogged
        Multimap<class_1320, class_1322> original = cir.getReturnValue();
        // Only when the stack is transmogged into a different item is the result replaced by that
        // item's modifiers for this slot; if both items are the same, the original result is kept.
        if (net.dalsavik.core.gear.compat.CosmeticTransmogAPI.isTransmogged(self)
                && effectiveItem != self.method_7909()) {
            original = effectiveItem.method_7844(slot);
        }
        
        // Fallback for ancient weapons without attributes in the result
        if (original == null || original.isEmpty()) {
            // The offhand or mainhand modifier set is picked by the queried slot; other item types
            // keep their null or empty map.
            if (effectiveItem instanceof net.dalsavik.ancientgear.item.AncientWeaponItem weapon) {
                original = slot == class_1304.field_6171 ? weapon.getOffhandModifiers() : weapon.getMainhandModifiers();
            }
        }

        // Only null stops here; an empty map still goes on, so affix modifiers can be added on top
        // of it.
        if (original == null) return;

        // Scale the base attributes by the quality and stat-roll multiplier
        com.google.common.collect.HashMultimap<class_1320, class_1322> multimap = com.google.common.collect.HashMultimap.create();
        float qualityMult = net.dalsavik.core.gear.QualityHelper.getMultiplier(self);
        float roll = net.dalsavik.core.gear.StatRollHelper.getStatRoll(self, net.dalsavik.core.gear.compat.GearCompatRegistry.inferTier(self));
        // The two factors multiply; for example, quality 1.2 and roll 0.9 give 1.08, and each base
        // amount is multiplied by that.
        float gearMult = qualityMult * roll;

        // The salt depends on the slot ordinal plus one, so the same affix UUID XORed with it
        // gives a different UUID in each slot; the plus one keeps ordinal 0 from giving a zero
        // salt that would leave the UUID unchanged.
        long slotSalt = (slot.ordinal() + 1) * 0x9E3779B97F4A7C15L;

        for (java.util.Map.Entry<class_1320, class_1322> entry : original.entries()) {
            class_1322 mod = entry.getValue();
            // The original modifier object is reused when gearMult is exactly 1.0 or the key is
            // the one exempt attribute; otherwise the copy keeps the UUID and the other two fields
            // and only scales the amount.
            if (gearMult != 1.0f && entry.getKey() != net.minecraft.class_5134.field_23723) {
                multimap.put(entry.getKey(), new class_1322(mod.method_6189(), mod.method_6185(), mod.method_6186() * gearMult, mod.method_6182()));
            } else {
                multimap.put(entry.getKey(), mod);
            }
        }

        AffixManager.Quality quality = AffixManager.getQuality(self);
        // This per-quality multiplier scales affix modifiers only, separately from the
        // QualityHelper multiplier applied to the base attributes above.
        float mult = quality.statMultiplier;

        for (String id : prefixIds) {
            net.dalsavik.gearaffixes.affix.Affix a = net.dalsavik.gearaffixes.affix.AffixRegistry.get(id);
            // Ids that are not in the registry are skipped silently.
            if (a != null) {
                // Each affix has its own roll, so the total is the quality multiplier times the
                // affix roll; for example, 1.5 × 0.8 scales an amount of 4 to 4.8.
                float totalMult = mult * AffixManager.getAffixRoll(self, a);
                for (java.util.Map.Entry<class_1320, class_1322> entry : a.modifiers.entrySet()) {
                    class_1322 originalMod = entry.getValue();
                    java.util.UUID modId = new java.util.UUID(
                            originalMod.method_6189().getMostSignificantBits() ^ slotSalt,
                            originalMod.method_6189().getLeastSignificantBits() ^ slotSalt
                    );
                    class_1322 scaledMod = new class_1322(modId, originalMod.method_6185(), originalMod.method_6186() * totalMult, originalMod.method_6182());
                    multimap.put(entry.getKey(), scaledMod);
                }
            }
        }

        // Suffixes use the same scaling and UUID salting as prefixes, so the two loops must stay
        // in step if either one changes.
        for (String id : suffixIds) {
            net.dalsavik.gearaffixes.affix.Affix a = net.dalsavik.gearaffixes.affix.AffixRegistry.get(id);
            if (a != null) {
                float totalMult = mult * AffixManager.getAffixRoll(self, a);
                for (java.util.Map.Entry<class_1320, class_1322> entry : a.modifiers.entrySet()) {
                    class_1322 originalMod = entry.getValue();
                    java.util.UUID modId = new java.util.UUID(
                            originalMod.method_6189().getMostSignificantBits() ^ slotSalt,
                            originalMod.method_6189().getLeastSignificantBits() ^ slotSalt
                    );
                    class_1322 scaledMod = new class_1322(modId, originalMod.method_6185(), originalMod.method_6186() * totalMult, originalMod.method_6182());
                    multimap.put(entry.getKey(), scaledMod);
                }
            }
        }

        // The rebuilt map replaces the result entirely, so the base part is exactly what the copy
        // loop above put in.
        cir.setReturnValue(multimap);
    }

    /**
     * Checks in order an ancient weapon's handedness, then a gear item's declared weapon type,
     * then a type inferred from the stack; a stack with no known type counts as not one-handed and
     * so stays mainhand-only.
     */
    private static boolean isOneHandedOffhandWeapon(class_1799 stack) {
        net.minecraft.class_1792 effectiveItem = net.dalsavik.core.gear.compat.CosmeticTransmogAPI.getEffectiveItem(stack);
        if (effectiveItem instanceof net.dalsavik.ancientgear.item.AncientWeaponItem weapon) {
            return !weapon.isTwoHanded();
        }
        if (effectiveItem instanceof net.dalsavik.core.gear.IGearItem gear && gear.getWeaponType() != null) {
            return !gear.getWeaponType().isTwoHanded();
        }
        // Otherwise infer the weapon type from the stack
        net.dalsavik.core.gear.WeaponType wt = net.dalsavik.core.gear.WeaponType.fromItemStack(stack);
        return wt != null && !wt.isTwoHanded();
    }

    @Inject(method = "getName", at = @At("RETURN"), cancellable = true)
    private void formatAffixName(CallbackInfoReturnable<class_2561> cir) {
        class_1799 self = (class_1799) (Object) this;
        if (AffixManager.isAffixable(self)) {
            // The formatted name is built from the name the original method returned, so the base
            // text still comes from the item.
            cir.setReturnValue(AffixManager.getFormattedName(self, cir.getReturnValue()));
        }
    }

    /**
     * Client-only, and require = 0 lets the mixin apply even if this injection finds no target.
     */
    @net.fabricmc.api.Environment(net.fabricmc.api.EnvType.CLIENT)
    @Inject(method = "getTooltip",
            at = @At("RETURN"), require = 0)
    private void appendAffixTooltip(
            @org.jetbrains.annotations.Nullable net.minecraft.class_1657 player,
            net.minecraft.class_1836 context,
            CallbackInfoReturnable<List<class_2561>> cir) {
        class_1799 self = (class_1799) (Object) this;
        // Cosmetic-only stacks get neither affix lines nor transmog lines.
        if (net.dalsavik.core.gear.compat.CosmeticTransmogAPI.isCosmeticOnly(self)) return;
        net.dalsavik.gearaffixes.client.AffixClientTooltipHelper.appendTooltip(self, cir.getReturnValue());

        class_1799 stack = self;
        // The first check guards the tag read, so stacks without a tag never reach the key lookup.
        if (stack.method_7985() && stack.method_7969().method_10577("TransmogSkin")) {
            String skinName = stack.method_7909().method_7848().getString();
            String sourceName = stack.method_7969().method_10558("TransmogSourceName");
            
            cir.getReturnValue().add(net.minecraft.class_2561.method_43470("✨ Transmog Skin: " + skinName)
                .method_27695(net.minecraft.class_124.field_1076, net.minecraft.class_124.field_1056));
                
            // The source line appears only when a source name was stored and differs from the
            // skin's display name; an empty stored name hides it.
            if (!sourceName.isEmpty() && !sourceName.equals(skinName)) {
                cir.getReturnValue().add(net.minecraft.class_2561.method_43470("   Stats Source: " + sourceName)
                    .method_27695(net.minecraft.class_124.field_1063, net.minecraft.class_124.field_1056));
            }
        }
    }
}
