/*
 * Adds socket-gem and runeword attribute modifiers to the modifier map returned for an equipment
 * slot, and adds socket, imprint-sticker and gear-set lines to the returned tooltip. The modifier
 * hook first picks the one slot the gear belongs in, using the transmog-effective item, and leaves
 * the result alone for every other slot. It then copies the returned map and adds one derived
 * modifier for each gem entry and each runeword entry, with a UUID mixed from the slot and the
 * socket index. The tooltip hook edits the returned list in place instead of replacing it.
 */
package net.dalsavik.ancientgemcraft.mixin;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.dalsavik.ancientgear.item.AncientQuiverItem;
import net.dalsavik.ancientgear.item.AncientTomeItem;
import net.dalsavik.ancientgear.item.AncientWeaponItem;
import net.dalsavik.ancientgemcraft.client.SocketClientTooltipHelper;
import net.dalsavik.ancientgemcraft.runeword.Runeword;
import net.dalsavik.ancientgemcraft.runeword.RunewordRegistry;
import net.dalsavik.ancientgemcraft.set.GearSet;
import net.dalsavik.ancientgemcraft.set.GearSetRegistry;
import net.dalsavik.ancientgemcraft.set.PlayerSetTracker;
import net.dalsavik.ancientgemcraft.socket.SocketGemRegistry;
import net.dalsavik.ancientgemcraft.socket.SocketManager;
import net.dalsavik.core.gear.IGearItem;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.core.gear.compat.CosmeticTransmogAPI;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public class ItemStackMixin {

    /**
     * Runs after the original method, and replaces its result only when every check below passes
     * and the stack has at least one socket entry.
     */
    @Inject(method = "getAttributeModifiers", at = @At("RETURN"), cancellable = true)
    private void ancient_addSocketModifiers(class_1304 slot, CallbackInfoReturnable<Multimap<class_1320, class_1322>> cir) {
        class_1799 stack = (class_1799) (Object) this;
        if (!SocketManager.isSocketableGear(stack)) return;

        // Check transmog: use the effective appearance item for slot determination
        class_1792 eff = CosmeticTransmogAPI.getEffectiveItem(stack);
        boolean isArmor = eff instanceof class_1738;
        boolean isQuiver = eff instanceof AncientQuiverItem
                || (eff instanceof IGearItem qg && qg.isQuiver());
        boolean isTome = eff instanceof AncientTomeItem
                || (eff instanceof IGearItem tg && tg.isTome());
        // Branch order decides the slot. Armor uses its own declared slot. Quivers, tomes,
        // class_1819 and shield gear are tied to field_6171. A one-handed weapon counts as
        // field_6171 only when that is the slot being asked about, so it gets modifiers in either
        // slot. A two-handed weapon gets them only in field_6173.
        class_1304 expectedSlot;
        if (isArmor) {
            expectedSlot = ((class_1738) eff).method_7685();
        } else if (isQuiver || isTome || eff instanceof class_1819
                || (eff instanceof IGearItem g && g.isShield())) {
            expectedSlot = class_1304.field_6171;
        } else if (slot == class_1304.field_6171 && isOneHandedOffhandWeapon(stack)) {
            expectedSlot = class_1304.field_6171;
        } else {
            expectedSlot = class_1304.field_6173;
        }
        // Any other slot gets the original map back, so bonuses are added only for the one chosen
        // slot.
        if (slot != expectedSlot) return;

        // Quiver modifiers only apply while a ranged weapon is active in the main hand.
        if (isQuiver) {
            class_1657 activePlayer = AncientQuiverItem.getActiveEquipmentPlayer();
            // A null player counts as active, so quiver modifiers are still added when no player
            // is known. They are dropped only when a player is known and isRangedMainhandActive
            // returns false.
            if (activePlayer != null && !AncientQuiverItem.isRangedMainhandActive(activePlayer)) {
                return;
            }
        }

        if (isTome) {
            class_1657 activePlayer =
                    AncientWeaponItem.getContextPlayer();
            // Tomes follow the same rule, with the player taken from
            // AncientWeaponItem.getContextPlayer.
            if (activePlayer != null
                    && !AncientTomeItem.isCasterOrCompatibleMainhandActive(activePlayer)) {
                return;
            }
        }

        List<String> sockets = SocketManager.getSockets(stack);
        // With no sockets the original map is returned untouched.
        if (sockets.isEmpty()) return;

        Multimap<class_1320, class_1322> original = cir.getReturnValue();
        // The copy keeps every original modifier and receives the additions. HashMultimap stores
        // no duplicate key-value pair.
        HashMultimap<class_1320, class_1322> multimap = HashMultimap.create(original);

        final long SLOT_HASH_MULTIPLIER = -7046029254386353131L;
        // Each slot gets its own hash, so the same gem in different slots gives different UUIDs.
        // For example, ordinal 0 gives the multiplier itself and ordinal 1 gives twice that, and
        // long overflow wraps silently.
        long slotHash = (slot.ordinal() + 1) * SLOT_HASH_MULTIPLIER;

        // Armor, class_1819, and IGearItem armor or shield read each gem's armorModifiers.
        // Everything else reads weaponModifiers.
        boolean useArmorModifiers = isArmor
                || eff instanceof class_1819
                || (eff instanceof IGearItem g && (g.isArmor() || g.isShield()));

        for (int i = 0; i < sockets.size(); i++) {
            String gemId = sockets.get(i);
            // Null or empty entries are empty sockets and are skipped. The index i still advances,
            // so later gems keep their socket-position index.
            if (gemId == null || gemId.isEmpty()) continue;

            SocketGemRegistry.SocketEffect eff_se = SocketGemRegistry.get(gemId);
            // Gem ids with no registered effect are skipped silently.
            if (eff_se == null) continue;

            Map<class_1320, class_1322> map = useArmorModifiers ? eff_se.armorModifiers : eff_se.weaponModifiers;
            for (Map.Entry<class_1320, class_1322> entry : map.entrySet()) {
                class_1322 base = entry.getValue();
                // The high bits of the base UUID are XORed with the slot hash, and the socket
                // index is added to the low bits. Two copies of one gem in sockets 0 and 1
                // therefore get distinct UUIDs and do not collapse into one modifier.
                UUID slotUuid = new UUID(
                        base.method_6189().getMostSignificantBits() ^ slotHash,
                        base.method_6189().getLeastSignificantBits() + i
                );
                // The name gains the slot name and the socket index, e.g. the base name followed
                // by " <slot> Slot 2" for the third socket. The last two constructor arguments are
                // copied unchanged from the base.
                class_1322 socketedMod = new class_1322(
                        slotUuid,
                        base.method_6185() + " " + slot.method_5923() + " Slot " + i,
                        base.method_6186(),
                        base.method_6182()
                );
                multimap.put(entry.getKey(), socketedMod);
            }
        }

        // ── Runeword modifiers ────────────────────────────────────────────────
        Runeword runeword =
                RunewordRegistry.getMatchingRuneword(stack);
        // At most one matching runeword contributes. Both UUID halves are XORed with the slot
        // hash, whereas socket UUIDs offset the low half by index. The slot name is added in
        // parentheses.
        if (runeword != null) {
            for (Map.Entry<class_1320, class_1322> entry
                    : runeword.getModifiers().entrySet()) {
                class_1322 base = entry.getValue();
                UUID rwUuid = new UUID(
                        base.method_6189().getMostSignificantBits()  ^ slotHash,
                        base.method_6189().getLeastSignificantBits() ^ slotHash
                );
                multimap.put(entry.getKey(), new class_1322(
                        rwUuid,
                        base.method_6185() + " (" + slot.method_5923() + ")",
                        base.method_6186(),
                        base.method_6182()
                ));
            }
        }
        // This is set even when no gem resolved, in which case the copy holds the same entries as
        // the original.
        cir.setReturnValue(multimap);
    }

    /**
     * Checks run in order: AncientWeaponItem's own flag, then the weapon type of an IGearItem,
     * then WeaponType.fromItemStack on the real stack. An item none of them recognize is not
     * one-handed, so it falls to field_6173.
     */
    private static boolean isOneHandedOffhandWeapon(class_1799 stack) {
        class_1792 eff = CosmeticTransmogAPI.getEffectiveItem(stack);
        if (eff instanceof AncientWeaponItem weapon) return !weapon.isTwoHanded();
        if (eff instanceof IGearItem gear && gear.getWeaponType() != null) {
            return !gear.getWeaponType().isTwoHanded();
        }
        WeaponType wt =
                WeaponType.fromItemStack(stack);
        return wt != null && !wt.isTwoHanded();
    }

    /**
     * With require = 0, Mixin does not fail when no getTooltip target matches. The returned list
     * must be mutable, because lines are added to it directly.
     */
    @Environment(EnvType.CLIENT)
    @Inject(method = "getTooltip", at = @At("RETURN"), require = 0)
    private void ancient_appendSocketTooltip(@Nullable class_1657 player, class_1836 context, CallbackInfoReturnable<List<class_2561>> cir) {
        class_1799 stack = (class_1799) (Object) this;
        List<class_2561> tooltip = cir.getReturnValue();
        // Socket / runeword lines
        SocketClientTooltipHelper.appendTooltip(stack, tooltip);
        // Imprinted counting sticker indicator
        if (stack.method_7985() && stack.method_7969().method_10577("SetWildcard")) {
            // The line is added only when method_7985 is true, which also guards the method_7969
            // call before the SetWildcard flag is read.
            tooltip.add(class_2561.method_43470(
                    "§d✦ Imprinted: 'Close-Enough' Counting Sticker (+1 Effective Set Piece to Equipped Sets)"
            ));
        }
        // Gear set bonus section
        GearSet set =
                GearSetRegistry.getSetForStack(stack);
        if (set != null) {
            // When no player is passed in, the client's field_1724 is used for the equipped-set
            // count and the sticker check.
            class_1657 effectivePlayer = player != null
                    ? player
                    : class_310.method_1551().field_1724;
            int equippedCount = PlayerSetTracker.getEffectiveSetCount(
                    effectivePlayer,
                    set);
            boolean wildcard = PlayerSetTracker.hasWildcardSticker(effectivePlayer);
            tooltip.addAll(set.getTooltipLines(equippedCount, wildcard));
        }
    }
}
