package net.dalsavik.keepgear.mixin;

import net.dalsavik.keepgear.KeepGearConfig;
import net.dalsavik.keepgear.KeepGearMod;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_8103;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Both hooks below cancel their target method, so the vanilla dropAll and damageArmor bodies never
 * run once these hooks fire.
 */
@Mixin(class_1661.class)
public abstract class PlayerInventoryMixin {

    @Shadow @Final public class_2371<class_1799> field_7547; // main (0-8: hotbar, 9+: storage)
    @Shadow @Final public class_2371<class_1799> field_7548; // armor
    @Shadow @Final public class_2371<class_1799> field_7544; // offhand
    @Shadow @Final public class_1657 field_7546; // entity

    /**
     * Replace Minecraft death drop logic:
     * - Storage (main 9+) — dropped as items at death location
     * - Hotbar, Armor, Offhand — kept on death if configured
     * - Soulbound items (KeepGearMod.isSoulboundItem) — kept wherever they are
     */
    @Inject(method = "dropAll", at = @At("HEAD"), cancellable = true)
    private void dropOnlyStorageInventory(CallbackInfo ci) {
        KeepGearConfig config = KeepGearConfig.get();

        // ── Storage: dropped, but for soulbound items ─────────────────────
        // Main inventory starts at index 9 in class_1661 (0-8 = hotbar)
        for (int i = 9; i < field_7547.size(); i++) {
            class_1799 stack = field_7547.get(i);
            if (!stack.method_7960() && !KeepGearMod.isSoulboundItem(stack)) {
                // drop items in world
                field_7546.method_7329(stack, true, false);
                // A slot is cleared only after its stack is passed to method_7329, so no item is
                // both dropped and kept. Slots that pass the method_7960 check are left untouched.
                field_7547.set(i, class_1799.field_8037); // clear slot
            }
        }

        // ── Hotbar ────────────────────────────────────────────────────────
        if (!config.keepHotbar) {
            // Indices 0-8 are the hotbar, per the field comment. With keepHotbar off, they get the
            // same drop-and-clear as storage.
            for (int i = 0; i < 9; i++) {
                class_1799 stack = field_7547.get(i);
                if (!stack.method_7960() && !KeepGearMod.isSoulboundItem(stack)) {
                    field_7546.method_7329(stack, true, false);
                    field_7547.set(i, class_1799.field_8037);
                }
            }
        }

        // ── Armor ────────────────────────────────────────────────────────
        if (!config.keepArmor) {
            for (int i = 0; i < field_7548.size(); i++) {
                class_1799 stack = field_7548.get(i);
                if (!stack.method_7960() && !KeepGearMod.isSoulboundItem(stack)) {
                    field_7546.method_7329(stack, true, false);
                    field_7548.set(i, class_1799.field_8037);
                }
            }
        }

        // ── Offhand ──────────────────────────────────────────────────────
        if (!config.keepOffhand) {
            for (int i = 0; i < field_7544.size(); i++) {
                class_1799 stack = field_7544.get(i);
                if (!stack.method_7960() && !KeepGearMod.isSoulboundItem(stack)) {
                    field_7546.method_7329(stack, true, false);
                    field_7544.set(i, class_1799.field_8037);
                }
            }
        }

        // Without this cancel, vanilla dropAll would run next and drop the slots the config chose
        // to keep.
        ci.cancel(); // prevent original dropAll() from running
    }

    /**
     * Scale armor durability loss by the size of the hit.
     *
     * This mixin intercepts damageArmor() entirely and replaces it with a
     * scaled version that uses damage as a percentage of the player's max HP
     * (at least 20):
     *   - < 3% max HP : 1 durability with a 35% chance, otherwise none
     *   - 3–25%       : 1 durability
     *   - 25–60%      : 2 durability
     *   - > 60%       : 3 durability
     * Damage without an attacker or with the checked damage tags always costs 1.
     *
     * Durability is applied directly to each armor stack via ItemStack.damage(),
     * so Unbreaking still applies.
     */
    @Unique private long dalsavik$lastArmorDamageTick = -100L;

    /**
     * The tick stamp is per inventory and starts at -100. For any tick of 0 or more, the first hit
     * is never throttled, because the gap is at least 100, above both intervals.
     */
    @Inject(method = "damageArmor", at = @At("HEAD"), cancellable = true)
    private void scaleRpgArmorDurability(class_1282 damageSource, float amount,
                                          int[] slots, CallbackInfo ci) {
        // Cancelled before any early return, so zero damage, a null player, the method_8608 case
        // and throttled hits cost no durability at all.
        ci.cancel(); // always replace vanilla behaviour

        if (amount <= 0.0F || field_7546 == null
                || field_7546.method_37908().method_8608()) return;

        // ── Per-tick throttle ────────────────────────────────────────────────
        // Damage without an attacker (or tagged) at most every 40 ticks,
        // other damage at most every 16 ticks.
        long nowTick = field_7546.method_37908().method_8510();
        // This flag gives a flat 1 durability and the longer 40-tick spacing. The fire tag is
        // checked again at the slot loop.
        boolean isDotOrEnv = damageSource.method_5529() == null
                || damageSource.method_48789(class_8103.field_42246)  // fire
                || damageSource.method_48789(class_8103.field_42248);
        long minInterval = isDotOrEnv ? 40L : 16L;
        // Example: with the last stamp at tick 100, a hit without this flag at tick 110 is ignored
        // (10 < 16), and one at tick 116 goes through.
        if (nowTick - dalsavik$lastArmorDamageTick < minInterval) return;

        // ── Burst-threshold gate ──────────────────────────────────────────────
        float maxHp  = Math.max(20.0f, field_7546.method_6063());
        // Max HP is floored at 20, so low-HP players don't get inflated ratios. Example: 6 damage
        // with max 40 gives 0.15, so 1 durability. With max 10 the divisor is still 20, giving
        // 0.3, so 2 durability.
        float ratio  = amount / maxHp;

        int durabilityLoss;
        if (isDotOrEnv) {
            durabilityLoss = 1;
        } else if (ratio < 0.03f) {
            // < 3 % of max HP — only a 35 % chance to cost durability
            if (field_7546.method_6051().method_43057() > 0.35f) return;
            // Reached only when the roll was at most 0.35. A failed roll returns before the tick
            // is stamped, so it starts no cooldown.
            durabilityLoss = 1;
        } else if (ratio < 0.25f) {
            durabilityLoss = 1;
        } else if (ratio < 0.60f) {
            durabilityLoss = 2;
        } else {
            // 60 %+ of max HP = 3 durability
            durabilityLoss = 3;
        }

        // Stamped before the slot loop, so the cooldown starts even when every slot is empty or
        // skipped.
        dalsavik$lastArmorDamageTick = nowTick;

        // ── Apply durability to each armour slot ─────────────────────────────
        for (int slot : slots) {
            // Indices outside the armor list are ignored rather than throwing.
            if (slot < 0 || slot >= field_7548.size()) continue;
            class_1799 stack = field_7548.get(slot);
            if (stack.method_7960()) continue;
            // Skip fire-immune armor for fire damage
            if (damageSource.method_48789(class_8103.field_42246) && stack.method_7909().method_24358()) continue;
            // Only class_1738 items, or stacks passing method_7963, take durability.
            if (!(stack.method_7909() instanceof class_1738) && !stack.method_7963()) continue;
            final int slotIdx = slot; // must be effectively final for lambda
            // Every listed slot loses the same durabilityLoss. The callback's slot is built from
            // field_6178 and this slot index.
            stack.method_7956(durabilityLoss, field_7546,
                    p -> p.method_20235(class_1304.method_20234(class_1304.class_1305.field_6178, slotIdx)));
        }
    }
}
