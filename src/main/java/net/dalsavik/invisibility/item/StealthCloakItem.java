/*
 * Keeps an on/off flag in each cloak stack's NBT and ties the player's tier effect to it.
 * Right-clicking flips the flag. When world.field_9236 is false, it also grants a 600-tick effect
 * or removes the current one, and plays a sound and shows a status message. The per-tick hook then
 * tops the effect back up to 300 ticks whenever it is missing or under 100 ticks, so the effect
 * lasts only while an active stack keeps ticking. The shimmer, status and tooltip all read the
 * same flag through isActive.
 */
package net.dalsavik.invisibility.item;

import java.util.List;

import net.dalsavik.invisibility.effect.InvisibilityType;
import net.dalsavik.invisibility.effect.ModEffects;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * A toggleable stealth cloak item.
 * Right-click to toggle the cloak on/off. While carried and active, the player's
 * tier effect is refreshed every tick before it runs out.
 * Toggling off immediately removes the effect.
 *
 * The active state is stored in the ItemStack's NBT under "CloakActive".
 */
public class StealthCloakItem extends class_1792 {

    /**
     * Key shared by isActive and setActive; a flag written under any other key would read as
     * inactive.
     */
    public static final String NBT_ACTIVE = "CloakActive";

    /**
     * Tier this cloak grants; it chooses the effect from ModEffects and the tooltip lines, and
     * ModItems registers one cloak per tier.
     */
    private final InvisibilityType type;

    public StealthCloakItem(InvisibilityType type, class_1792.class_1793 settings) {
        super(settings.method_7889(1)); // Cloaks do not stack
        this.type = type;
    }

    public InvisibilityType getType() {
        return type;
    }

    /**
     * Returns true if this cloak stack is currently toggled on.
     */
    public static boolean isActive(class_1799 stack) {
        // A stack with no tag reads as inactive, so a fresh cloak starts off without any NBT being
        // written.
        class_2487 nbt = stack.method_7969();
        return nbt != null && nbt.method_10577(NBT_ACTIVE);
    }

    /**
     * Sets the active state of this cloak stack.
     */
    public static void setActive(class_1799 stack, boolean active) {
        // No null check follows, unlike isActive, because this call is relied on to return a tag
        // that can be written into even on a stack that had none.
        class_2487 nbt = stack.method_7948();
        nbt.method_10556(NBT_ACTIVE, active);
    }

    // ── Shimmer ───────────────────────────────────────────────────────────────

    @Override
    public boolean method_7886(class_1799 stack) {
        // Active stacks always shimmer; inactive ones fall back to the default rule.
        return isActive(stack) || super.method_7886(stack);
    }

    // ── Toggle ────────────────────────────────────────────────────────────────

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // The flag flips whatever the value of world.field_9236, so the stack state changes even
        // where no effect, sound or message is produced.
        boolean nowActive = !isActive(stack);
        setActive(stack, nowActive);

        // A null effect for this tier still toggles the flag and still plays the sound and
        // message; only the grant or removal is skipped.
        var effect = ModEffects.getEffect(type);

        if (!world.field_9236) {
            if (nowActive) {
                if (effect != null) {
                    // The 600-tick grant is longer than the 300-tick refresh, and the tick hook
                    // leaves it alone until under 100 ticks remain, so the first top-up comes
                    // about 500 ticks after activation.
                    user.method_6092(new class_1293(effect, 600, 0, false, false, true));
                }
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14966, class_3419.field_15248, 1.0f, 1.2f);
                user.method_7353(
                        class_2561.method_43470("✦ " + type.getDisplayName() + ": Activated")
                                .method_27692(type.getFormatting()),
                        true
                );
            } else {
                // The presence check means toggling off while the effect is absent only plays the
                // sound and message.
                if (effect != null && user.method_6059(effect)) {
                    user.method_6016(effect);
                }
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14979, class_3419.field_15248, 0.8f, 0.8f);
                user.method_7353(
                        class_2561.method_43470("✧ " + type.getDisplayName() + ": Deactivated")
                                .method_27692(class_124.field_1080),
                        true
                );
            }
        }

        return class_1271.method_29237(stack, world.method_8608());
    }

       // ── Tick ──────────────────────────────────────────────────────────────────


    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        // A tick that fails any guard leaves the current effect to run down, which ends it within
        // at most 300 ticks once the active cloak stops ticking.
        if (world.field_9236) return;
        if (!isActive(stack)) return;
        if (!(entity instanceof class_1657 player)) return;

        var effect = ModEffects.getEffect(type);
        if (effect != null) {
            // Apply without particles, short duration so it naturally expires
            // if the cloak stops ticking (e.g. cloak leaves the inventory)
            if (!player.method_6059(effect) || player.method_6112(effect).method_5584() < 100) {
                player.method_6092(new class_1293(effect, 300, 0, false, false, true));
            }
        }
    }

    // ── Tooltip ───────────────────────────────────────────────────────────────

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world,
                            List<class_2561> tooltip, class_1836 context) {
        // Tier name and description come first, and an empty line separates them from the status.
        tooltip.add(
                class_2561.method_43470(type.getDisplayName())
                        .method_27695(type.getFormatting(), class_124.field_1067)
        );
        tooltip.add(
                class_2561.method_43470(type.getDescription())
                        .method_27692(class_124.field_1080)
        );
        tooltip.add(class_2561.method_43473());

        boolean active = isActive(stack);
        // Status follows the same NBT flag as the shimmer, so both always agree with the last
        // toggle.
        if (active) {
            tooltip.add(
                    class_2561.method_43470("Status: [ ACTIVE ]")
                            .method_27695(class_124.field_1060, class_124.field_1067)
            );
        } else {
            tooltip.add(
                    class_2561.method_43470("Status: [ INACTIVE ] (Right-click to activate)")
                            .method_27692(class_124.field_1061)
            );
        }

        tooltip.add(class_2561.method_43473());

        // True invisibility gets a fixed three-line list. Other tiers get one line per concealment
        // flag that is set, which can be none at all.
        if (type.isTrueInvisibility()) {
            tooltip.add(class_2561.method_43470("★ True Invisibility: 0% Entity Render")
                    .method_27692(class_124.field_1076));
            tooltip.add(class_2561.method_43470("★ Nametag, Armor & Held Items Hidden")
                    .method_27692(class_124.field_1076));
            tooltip.add(class_2561.method_43470("★ Footsteps Silenced & Mob Aggro Dropped")
                    .method_27692(class_124.field_1076));
        } else {
            if (type.hidesArmor())      tooltip.add(class_2561.method_43470("✔ Conceals Armor")
                    .method_27692(class_124.field_1063));
            if (type.hidesHeldItems())  tooltip.add(class_2561.method_43470("✔ Conceals Held Items")
                    .method_27692(class_124.field_1063));
            if (type.hidesNametag())    tooltip.add(class_2561.method_43470("✔ Conceals Nametag")
                    .method_27692(class_124.field_1063));
            if (type.silencesSteps())   tooltip.add(class_2561.method_43470("✔ Silences Footsteps & Vibrations")
                    .method_27692(class_124.field_1063));
        }
    }
}
