/*
 * Repairs the player's worn armor, the item in the other hand and equipped trinkets when the
 * hammer is used, with the strength set by the hammer's tier. HammerTier holds each tier's repair
 * share, maximum durability, a flag for clearing the broken state, and a rank. The constructor
 * feeds the maximum durability into the item settings. method_7836 acts only when
 * world.method_8608 is false: it passes each target through repairGearStack and counts the
 * successes. Only a positive count wears the hammer, plays effects, and for netherite grants two
 * effects. Trinket changes are reported to PlayerTrinketManager once, after its loop.
 */
package net.dalsavik.ancientgemcraft.item;

import java.util.List;

import net.dalsavik.ancientgemcraft.trinket.PlayerTrinketManager;
import net.dalsavik.ancientgemcraft.trinket.TrinketInventory;
import net.dalsavik.brokenstate.BrokenStateManager;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class SmithingHammerItem extends class_1792 {

    /**
     * Gold sits above iron in repair share and can clear broken gear, but has a lower maximum
     * durability, 96 against 128. tierLevel runs from 1 to 5 in declaration order.
     */
    public enum HammerTier {
        COPPER("Copper Smithing Hammer", class_124.field_1065, 0.35f, 64, false, 1),
        IRON("Iron Smithing Hammer", class_124.field_1068, 0.60f, 128, false, 2),
        GOLD("Golden Smithing Hammer", class_124.field_1054, 0.85f, 96, true, 3),
        DIAMOND("Diamond Smithing Hammer", class_124.field_1075, 1.00f, 256, true, 4),
        NETHERITE("Netherite Smithing Hammer", class_124.field_1063, 1.00f, 512, true, 5);

        public final String displayName;
        public final class_124 color;
        /**
         * The fraction of the target's method_7936 taken off its method_7919 per strike. A value
         * of 1.00, as on diamond and netherite, clears all wear in one use.
         */
        public final float repairPercent;
        public final int maxDurability;
        public final boolean restoresBrokenState;
        public final int tierLevel;

        HammerTier(String displayName, class_124 color, float repairPercent, int maxDurability, boolean restoresBrokenState, int tierLevel) {
            this.displayName = displayName;
            this.color = color;
            this.repairPercent = repairPercent;
            this.maxDurability = maxDurability;
            this.restoresBrokenState = restoresBrokenState;
            this.tierLevel = tierLevel;
        }
    }

    private final HammerTier tier;

    public SmithingHammerItem(class_1792.class_1793 settings, HammerTier tier) {
        // The tier's maxDurability is applied through method_7895 before the settings reach the
        // superclass, so each hammer's durability comes from its tier, for example 512 for
        // netherite.
        super(settings.method_7895(tier.maxDurability));
        this.tier = tier;
    }

    public HammerTier getTier() {
        return tier;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // All the repair work and its feedback run only when method_8608 is false; otherwise
        // control falls through to the final return, with method_8608 as the flag.
        if (!world.method_8608()) {
            int repairedItemsCount = 0;

            // 1. Repair Body Armor Slots (Helmet, Chestplate, Leggings, Boots)
            class_1304[] armorSlots = {
                    class_1304.field_6169,
                    class_1304.field_6174,
                    class_1304.field_6172,
                    class_1304.field_6166
            };

            // Each of the four armor slots is tried on its own, and every one that changes adds
            // one to the count.
            for (class_1304 slot : armorSlots) {
                class_1799 gear = user.method_6118(slot);
                if (repairGearStack(gear, tier)) {
                    repairedItemsCount++;
                }
            }

            // 2. Repair the item in the hand opposite the hammer
            class_1268 otherHand = hand == class_1268.field_5808 ? class_1268.field_5810 : class_1268.field_5808;
            class_1799 otherHandStack = user.method_5998(otherHand);
            // The identity test ensures the hammer's own stack is never passed to repairGearStack
            // here.
            if (!otherHandStack.method_7960() && otherHandStack != stack) {
                if (repairGearStack(otherHandStack, tier)) {
                    repairedItemsCount++;
                }
            }

            // 3. Repair Equipped Trinket Rings, Trinkets, and Jewelry
            try {
                // Any exception in this step is swallowed, so repairs already counted for armor
                // and the other hand still earn the reward below.
                TrinketInventory trinketInv = PlayerTrinketManager.getInventory(user);
                if (trinketInv != null) {
                    boolean trinketChanged = false;
                    // Loop through every trinket slot
                    for (int i = 0; i < trinketInv.method_5439(); i++) {
                        class_1799 trinket = trinketInv.method_5438(i);
                        if (repairGearStack(trinket, tier)) {
                            repairedItemsCount++;
                            trinketChanged = true;
                        }
                    }

                    // Notify the trinket manager when anything was repaired
                    if (trinketChanged) {
                        // The manager is told once after the loop, and only if at least one
                        // trinket changed.
                        PlayerTrinketManager.onInventoryChanged(user, trinketInv);
                    }
                }
            } catch (Exception ignored) {
                // Trinket failures never block the other repairs
            }

            // 4. Apply Cohesive Reward & Execute Effects
            if (repairedItemsCount > 0) {
                // The hammer loses one durability per use whatever the count, so repairing five
                // items costs the same as repairing one.
                stack.method_7956(1, user, p -> p.method_20236(hand));

                // Netherite tier grants buffs upon field repair
                if (tier == HammerTier.NETHERITE) {
                    // Each effect lasts 3600 ticks at amplifier 0, which is 180 seconds at 20
                    // ticks per second and matches the tooltip's three minutes.
                    user.method_6092(new class_1293(class_1294.field_5907, 3600, 0));
                    user.method_6092(new class_1293(class_1294.field_5910, 3600, 0));
                }

                // The cast relies on this branch running only when method_8608 is false.
                class_3218 serverWorld = (class_3218) world;
                serverWorld.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14559, class_3419.field_15248, 0.9f, 1.2f);
                serverWorld.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_21866, class_3419.field_15248, 0.8f, 1.0f);

                serverWorld.method_14199(class_2398.field_11205, user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 30, 0.5, 0.5, 0.5, 0.2);
                serverWorld.method_14199(class_2398.field_11239, user.method_23317(), user.method_23318() + 0.8, user.method_23321(), 10, 0.4, 0.4, 0.4, 0.1);

                user.method_7353(class_2561.method_43470("⚒️ ").method_27692(class_124.field_1065)
                        .method_10852(class_2561.method_43470(tier.displayName + ": ").method_27692(tier.color))
                        .method_10852(class_2561.method_43470("Repaired " + repairedItemsCount + " equipped item(s) (Armor, Weapons, Rings & Jewelry)!").method_27692(class_124.field_1060)), true);

                return class_1271.method_29237(stack, false);
            } else {
                user.method_7353(class_2561.method_43470("ℹ️ All worn gear, armor, rings, and jewelry are already in pristine condition!").method_27692(class_124.field_1080), true);
                // With nothing repaired, a quieter sound plays through world.method_43128 and
                // method_22430 is returned, so the hammer takes no wear.
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15102, class_3419.field_15248, 0.4f, 1.5f);
                return class_1271.method_22430(stack);
            }
        }

        return class_1271.method_29237(stack, world.method_8608());
    }

    /**
     * Returns true if either step changed the stack; null and empty stacks count as not repaired.
     */
    private static boolean repairGearStack(class_1799 stack, HammerTier tier) {
        if (stack == null || stack.method_7960()) return false;

        boolean wasRepaired = false;

        // 1. Shattered Gear Restoration Check
        if (tier.restoresBrokenState && BrokenStateManager.isBroken(stack)) {
            BrokenStateManager.setBroken(stack, false);
            wasRepaired = true;
        }

        // 2. Durability repair by the tier's share of max durability
        if (stack.method_7963() && stack.method_7986()) {
            int currentDamage = stack.method_7919();
            int maxDamage = stack.method_7936();

            // Example: a copper hammer on a stack with method_7936 of 64 gives ceil(64 × 0.35) =
            // ceil(22.4) = 23. At method_7919 of 30 the new value is 7, and at 10 Math.max clamps
            // it to 0.
            int repairAmount = (int) Math.ceil((float) maxDamage * tier.repairPercent);
            int newDamage = Math.max(0, currentDamage - repairAmount);

            // A stack already at 0 gives a newDamage equal to currentDamage, so it is neither
            // written nor counted.
            if (newDamage < currentDamage) {
                stack.method_7974(newDamage);
                wasRepaired = true;
            }
        }

        return wasRepaired;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("⚒ Master Field Blacksmith Tool").method_27695(class_124.field_1080, class_124.field_1056));
        tooltip.add(class_2561.method_43470("🎯 Right-Click: ").method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470("Repairs all currently worn Armor, Weapons, Rings & Jewelry!").method_27692(class_124.field_1054)));
        // The int cast truncates the percentage, so copper shows as 35.
        tooltip.add(class_2561.method_43470("⚡ Repair Strength: ").method_27692(class_124.field_1063)
                .method_10852(class_2561.method_43470((int)(tier.repairPercent * 100) + "% Durability per Strike").method_27692(tier.color)));

        if (tier.restoresBrokenState) {
            tooltip.add(class_2561.method_43470("✨ Cleanses Shattered/Broken State instantly!").method_27692(class_124.field_1060));
        }
        if (tier == HammerTier.NETHERITE) {
            tooltip.add(class_2561.method_43470("🔥 Grants 3-minute Tempered Armor & Weapon buffs!").method_27692(class_124.field_1076));
        }

        super.method_7851(stack, world, tooltip, context);
    }
}
