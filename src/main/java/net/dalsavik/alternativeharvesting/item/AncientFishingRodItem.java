/*
 * Holds the per-tier bonus values of a fishing rod item, lists them in the tooltip, and replaces
 * the rod's use handling. If user.field_7513 is set, the use takes the reel-in branch: the stack
 * is damaged by what method_6957 returns and a sound plays. Otherwise the use casts; on the branch
 * where world.field_9236 is false, riverLureSpeed, oceanLuck and lunarLuck are folded into the two
 * integer arguments of a new class_1536, which is then spawned. doubleCatchChance and
 * fishingXpBonus are only stored here, exposed through getters and printed in the tooltip.
 */
package net.dalsavik.alternativeharvesting.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_5712;

import org.jetbrains.annotations.Nullable;

public class AncientFishingRodItem extends class_1787 {
    /**
     * tier is zero-based: the tooltip shows tier + 1, and getTierColor picks its colour from the
     * raw value.
     */
    private final int tier;
    private final String tierName;
    /**
     * Bonus rates are fractions that the tooltip shows as percentages, so 0.25 prints as +25%.
     */
    private final float oceanLuck;
    private final float lunarLuck;
    private final float riverLureSpeed;
    private final float doubleCatchChance;
    private final float fishingXpBonus;

    public AncientFishingRodItem(int tier, String tierName, int maxDamage,
                                  float oceanLuck, float lunarLuck, float riverLureSpeed,
                                  float doubleCatchChance, float fishingXpBonus,
                                  class_1792.class_1793 settings) {
        // maxDamage is applied to settings before the super call, so the item's durability comes
        // from this argument.
        super(settings.method_7895(maxDamage));
        this.tier = tier;
        this.tierName = tierName;
        this.oceanLuck = oceanLuck;
        this.lunarLuck = lunarLuck;
        this.riverLureSpeed = riverLureSpeed;
        this.doubleCatchChance = doubleCatchChance;
        this.fishingXpBonus = fishingXpBonus;
    }

    public int getTier() { return tier; }
    public float getOceanLuck() { return oceanLuck; }
    public float getLunarLuck() { return lunarLuck; }
    public float getRiverLureSpeed() { return riverLureSpeed; }
    public float getDoubleCatchChance() { return doubleCatchChance; }
    public float getFishingXpBonus() { return fishingXpBonus; }

    // Override the fishing rod use logic to apply our bonus attributes
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);

        if (user.field_7513 != null) {
            // Reel in the bobber
            if (!world.field_9236) {
                // The amount returned by method_6957 becomes damage on the stack through
                // method_7956; the callback passes hand to method_20236 on its argument.
                int i = user.field_7513.method_6957(itemStack);
                itemStack.method_7956(i, user, p -> p.method_20236(hand));
            }
            // Pitch is 0.4 / (r * 0.4 + 0.8) for r from method_43057, so r = 0.5 gives 0.4 / 1.0 =
            // 0.4, and a larger r gives a lower pitch. A sound plays in both branches whatever
            // field_9236 is.
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_15093, class_3419.field_15254, 1.0F,
                    0.4F / (world.method_8409().method_43057() * 0.4F + 0.8F));
            user.method_32876(class_5712.field_28146);
        } else {
            // Cast the bobber with bonus stats applied
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14596, class_3419.field_15254, 0.5F,
                    0.4F / (world.method_8409().method_43057() * 0.4F + 0.8F));

            if (!world.field_9236) {
                // Use the tool\'s bonus lure speed and luck rate to modify the bobber
                int luckLevel = class_1890.method_8215(itemStack);
                int fishingLuck = class_1890.method_8223(itemStack);

                // Add tool-specific bonus values
                int ancientLuck = Math.max(1, Math.round(riverLureSpeed * 5.0f));
                // lunarLuck counts only while world.method_23886() is true. With oceanLuck 0.25
                // and lunarLuck 0.5 this gives round(0.75 * 4) = 3 in that case, and round(1.0) =
                // 1 otherwise.
                int ancientFishLuck = Math.round((oceanLuck + (world.method_23886() ? lunarLuck : 0.0f)) * 4.0f);

                class_1536 bobberEntity = new class_1536(
                    user, world,
                    fishingLuck + ancientFishLuck,
                    Math.min(5, luckLevel + ancientLuck)
                );
                // The bobber is created and spawned only where field_9236 is false; the stat
                // increment and event below run in either case.
                world.method_8649(bobberEntity);
            }

            user.method_7259(class_3468.field_15372.method_14956(this));
            user.method_32876(class_5712.field_28145);
        }

        return class_1271.method_29237(itemStack, world.method_8608());
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world,
                               List<class_2561> tooltip, class_1836 context) {
        // The tier heading is one-based for display, so tier 0 prints "Tier 1".
        tooltip.add(class_2561.method_43470("Tier " + (tier + 1) + " " + tierName)
                .method_27692(getTierColor(tier)));
        tooltip.add(class_2561.method_43470("§8Fishing Tool — Specialized Reel"));
        tooltip.add(class_2561.method_43470(""));

        tooltip.add(class_2561.method_43470("✦ Gathering Attributes:").method_27692(class_124.field_1065));

        // %.0f rounds half up to a whole percent, so 0.125 prints as +13%.
        tooltip.add(class_2561.method_43470(String.format("  🌊 +%.0f%% Ocean & Deep Sea Luck", oceanLuck * 100))
                .method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43470(String.format("  🌙 +%.0f%% Lunar & Nighttime Luck", lunarLuck * 100))
                .method_27692(class_124.field_1076));
        tooltip.add(class_2561.method_43470(String.format("  🏞 +%.0f%% River Lure Speed", riverLureSpeed * 100))
                .method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470(String.format("  🐟 +%.0f%% Double Catch Chance", doubleCatchChance * 100))
                .method_27692(class_124.field_1060));
        tooltip.add(class_2561.method_43470(String.format("  🌟 +%.0f%% Fishing Profession XP", fishingXpBonus * 100))
                .method_27692(class_124.field_1054));
    }

    /**
     * Tiers 1 to 4 each get their own colour; 0 and any value outside 1–4 fall through to
     * field_1068.
     */
    private static class_124 getTierColor(int t) {
        return switch (t) {
            case 1 -> class_124.field_1060;
            case 2 -> class_124.field_1078;
            case 3 -> class_124.field_1076;
            case 4 -> class_124.field_1065;
            default -> class_124.field_1068;
        };
    }
}
