// Stand-in for Minecraft 1.20.1 (intermediary names): Item.
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.jetbrains.annotations.Nullable;

public class class_1792 implements class_1935 {
    /** Block items by block (filled by class_1747 on construction). */
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();
    /** ATTACK_DAMAGE_MODIFIER_ID. */
    protected static final UUID field_8006 = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    /** ATTACK_SPEED_MODIFIER_ID. */
    protected static final UUID field_8001 = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    private final int maxCount;
    private final int maxDamage;
    private final boolean fireproof;
    private final class_1814 rarity;
    @Nullable private final class_1792 recipeRemainder;
    @Nullable private final class_4174 foodComponent;
    @Nullable private String translationKey;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.fireproof = settings.fireproof;
        this.rarity = settings.rarity;
        this.recipeRemainder = settings.recipeRemainder;
        this.foodComponent = settings.foodComponent;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** getMaxCount. */
    public final int method_7882() {
        return this.maxCount;
    }

    /** getMaxDamage. */
    public final int method_7841() {
        return this.maxDamage;
    }

    /** isDamageable. */
    public boolean method_7846() {
        return this.maxDamage > 0;
    }

    /** isFireproof. */
    public boolean method_24358() {
        return this.fireproof;
    }

    /** getRecipeRemainder. */
    @Nullable
    public final class_1792 method_7858() {
        return this.recipeRemainder;
    }

    /** isFood. */
    public boolean method_19263() {
        return this.foodComponent != null;
    }

    /** getFoodComponent. */
    @Nullable
    public class_4174 method_19264() {
        return this.foodComponent;
    }

    /** The rarity a stack of this item shows (enchanted stacks rank one higher). */
    public class_1814 getRarity(class_1799 stack) {
        if (!stack.method_7942()) {
            return this.rarity;
        }
        switch (this.rarity) {
            case field_8906:
            case field_8907:
                return class_1814.field_8903;
            case field_8903:
                return class_1814.field_8904;
            default:
                return this.rarity;
        }
    }

    /** getDefaultStack. */
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    /** getTranslationKey. */
    public String method_7876() {
        if (this.translationKey == null) {
            class_2960 id = class_7923.field_41178.method_10221(this);
            this.translationKey = "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
        return this.translationKey;
    }

    /** getTranslationKey(stack). */
    public String method_7866(class_1799 stack) {
        return this.method_7876();
    }

    /** getName. */
    public class_2561 method_7848() {
        return class_2561.method_43471(this.method_7876());
    }

    /** getName(stack). */
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471(this.method_7866(stack));
    }

    /** appendTooltip. */
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    /** hasGlint. */
    public boolean method_7886(class_1799 stack) {
        return stack.method_7942();
    }

    /** use. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // A full player cannot start eating here, even when invulnerable; Minecraft's canConsume
        // also lets an invulnerable player eat when full.
        if (this.method_19263() && (this.foodComponent.isAlwaysEdible() || user.method_7344().method_7587())) {
            user.method_6019(hand);
            return class_1271.method_22428(stack);
        }
        return this.method_19263() ? class_1271.method_22431(stack) : class_1271.method_22430(stack);
    }

    /** useOnBlock. */
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    /** finishUsing. */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (this.method_19263()) {
            if (user instanceof class_1657 player) {
                // Only hunger and saturation are added before one item is taken; Minecraft's
                // eatFood also gives the food's status effects, plays the eating sounds and counts
                // the stat.
                player.method_7344().method_7585(this.foodComponent.method_19230(), this.foodComponent.method_19231());
                if (!player.method_7337()) {
                    stack.method_7934(1);
                }
            } else {
                stack.method_7934(1);
            }
        }
        return stack;
    }

    /** onStoppedUsing. */
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
    }

    /** usageTick. */
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
    }

    /** getMaxUseTime. */
    public int method_7881(class_1799 stack) {
        if (this.method_19263()) {
            // Every food takes 32 ticks here; Minecraft gives a snack food 16.
            return 32;
        }
        return 0;
    }

    /** getUseAction. */
    public class_1839 method_7853(class_1799 stack) {
        return this.method_19263() ? class_1839.field_8950 : class_1839.field_8952;
    }

    /** inventoryTick. */
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
    }

    /** postHit. */
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return false;
    }

    /** postMine: what mining a block does to the stack (true when the item counts it). */
    public boolean postMine(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        return false;
    }

    /** getMiningSpeedMultiplier. */
    public float method_7865(class_1799 stack, class_2680 state) {
        return 1.0F;
    }

    /** onStackClicked. */
    public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player) {
        return false;
    }

    /** onClicked. */
    public boolean method_31566(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursorStackReference) {
        return false;
    }

    /** getAttributeModifiers(slot). */
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        return ImmutableMultimap.of();
    }

    /** Fabric's stack-aware attribute modifiers: defaults to the slot-only form. */
    public Multimap<class_1320, class_1322> getAttributeModifiers(class_1799 stack, class_1304 slot) {
        return this.method_7844(slot);
    }

    /** getDrinkSound. */
    public class_3414 method_21830() {
        return class_3417.field_20615;
    }

    /** getEatSound. */
    public class_3414 method_21831() {
        return class_3417.field_20614;
    }

    @Override
    public String toString() {
        return class_7923.field_41178.method_10221(this).method_12832();
    }

    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;
        boolean fireproof;
        class_1814 rarity = class_1814.field_8906;
        /**
         * Settings here has no method that sets this remainder, unlike Minecraft's Settings, which
         * has recipeRemainder(Item).
         */
        @Nullable class_1792 recipeRemainder;
        @Nullable class_4174 foodComponent;

        /** maxCount. */
        public class_1793 method_7889(int maxCount) {
            if (this.maxDamage > 0) {
                throw new RuntimeException("Unable to have damage AND stack.");
            }
            this.maxCount = maxCount;
            return this;
        }


        /** maxDamage. */
        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        /** Sets the durability unless one is set already (tools and armor use their material's). */
        class_1793 maxDamageIfAbsent(int maxDamage) {
            return this.maxDamage == 0 ? this.method_7895(maxDamage) : this;
        }

        /** rarity. */
        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }

        /** fireproof. */
        public class_1793 method_24359() {
            this.fireproof = true;
            return this;
        }


        /** food. */
        public class_1793 method_19265(class_4174 foodComponent) {
            this.foodComponent = foodComponent;
            return this;
        }
    }
}
