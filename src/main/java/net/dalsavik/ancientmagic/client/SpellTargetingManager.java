/*
 * Turns each tick's spell key states into cast or transform requests for the server, around one
 * shared targetingSlot that the key handler writes and the per-tick preview reads. updateKey
 * decides by cast mode whether a press casts at once, starts aiming or casts the aimed slot.
 * clientTick then keeps that slot's ring at the crosshair, and the in-hand methods draw the same
 * ring only while no slot is aimed. Aiming ends only through cancelTargeting or cast, and both
 * take the ring down so none is left behind.
 */
package net.dalsavik.ancientmagic.client;

import net.dalsavik.ancientmagic.AncientMagicConfig;
import net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Client side of the spell hotbar keys, following the cast mode of AncientMagicConfig:
 * <ul>
 *   <li>QUICK: a key press casts its slot at once;</li>
 *   <li>INDICATOR: holding a key shows the spell's area at the crosshair, releasing it casts;</li>
 *   <li>AIM: a key press starts aiming with the area shown at the crosshair, pressing the same key
 *       again casts, another spell key aims that slot instead.</li>
 * </ul>
 * Shift with a spell key toggles the slot's transformation instead. The slot being aimed is the
 * "targeting" slot the HUD highlights. Spell items held in hand can show the same area preview.
 */
@Environment(EnvType.CLIENT)
public class SpellTargetingManager {
    /**
     * Fallbacks for showPreview when the stack carries no spell, or its radius or range is zero or
     * negative; the colour is 0xRRGGBB.
     */
    private static final float DEFAULT_RADIUS = 2.5f;
    private static final double DEFAULT_RANGE = 24.0;
    private static final int DEFAULT_COLOR = 0x00E5FF;

    /**
     * -1 means nothing is aimed; otherwise it is the spell inventory slot whose ring clientTick
     * refreshes, so at most one slot is aimed at a time.
     */
    private static int targetingSlot = -1;
    /**
     * Records that a held item put up the ring, so clearInHandAimPreview only clears a ring that
     * this path showed.
     */
    private static boolean inHandPreview = false;

    public static boolean isTargeting(int slot) {
        return targetingSlot == slot;
    }

    /** Stops aiming and takes the preview down. */
    public static void cancelTargeting() {
        // With nothing aimed, the guard leaves alone a ring that a held item may be showing.
        if (targetingSlot >= 0) {
            targetingSlot = -1;
            SpellTelegraphAPI.clearAimPreview();
        }
    }

    /** Advances the cast mode (QUICK, INDICATOR, AIM) and tells the player. */
    public static void toggleSmartCast(class_310 client) {
        // Aiming is dropped before the mode changes; otherwise, switching to INDICATOR with slot 2
        // aimed and its key up would cast slot 2 on the next update.
        cancelTargeting();
        AncientMagicConfig.CastMode mode = AncientMagicConfig.get().cycleCastMode();
        if (client.field_1724 != null) {
            String description = switch (mode) {
                case QUICK -> "QUICK (spells fire on key press)";
                case INDICATOR -> "INDICATOR (hold to aim, release to cast)";
                case AIM -> "AIM (press to aim, press again to cast)";
            };
            client.field_1724.method_7353(class_2561.method_43470("✦ Cast Mode: " + description).method_27692(class_124.field_1075), true);
        }
    }

    /**
     * One spell key's state this tick: down is whether it is held, pressed whether a press
     * happened since the last poll.
     */
    public static void updateKey(class_310 client, int slot, boolean down, boolean pressed, boolean shiftHeld) {
        if (client.field_1724 == null) return;

        // Shift with a press skips the cast mode entirely and also ends any aim.
        if (pressed && shiftHeld) {
            cancelTargeting();
            MagicClientNetwork.sendToggleTransform(slot);
            return;
        }

        switch (castMode()) {
            // QUICK never aims, and any aim left from another mode is cancelled before the cast is
            // sent.
            case QUICK -> {
                if (pressed) {
                    cancelTargeting();
                    MagicClientNetwork.sendCastSpell(slot);
                }
            }
            case INDICATOR -> {
                // A quick tap that arrives with pressed true and down false aims and casts in the
                // same call. Pressing slot 3 while slot 1 is held moves the aim to 3, so releasing
                // slot 1 then casts nothing.
                if (pressed && targetingSlot != slot) {
                    targetingSlot = slot;
                }
                // Example: slot 1 pressed and held aims it, later calls with down true keep it
                // aimed, and the first call with down false casts it.
                if (targetingSlot == slot && !down) {
                    cast(slot);
                }
            }
            case AIM -> {
                // Releases are ignored here; only presses count, and a press of another slot moves
                // the aim without casting.
                if (pressed) {
                    if (targetingSlot == slot) {
                        cast(slot);
                    } else {
                        targetingSlot = slot;
                    }
                }
            }
        }
    }

    /** Moves the preview of the slot being aimed to the crosshair; an emptied slot stops aiming. */
    public static void clientTick(class_310 client) {
        // With nothing aimed there is nothing to refresh, and an in-hand ring stays as it is.
        if (targetingSlot < 0) return;
        // Without a player or a world, aiming cannot continue.
        if (client.field_1724 == null || client.field_1687 == null) {
            cancelTargeting();
            return;
        }
        // The slot is read again every tick, so the ring follows whatever spell sits in it now.
        class_1799 stack = PlayerSpellManager.getInventory(client.field_1724).method_5438(targetingSlot);
        if (stack.method_7960()) {
            cancelTargeting();
            return;
        }
        showPreview(client, stack);
    }

    /** Shows the area of a held spell item at the crosshair, unless a hotbar slot is being aimed. */
    public static void updateInHandAimPreview(class_1799 stack) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null || stack == null || stack.method_7960()) return;
        // The flag is set even while a slot is aimed, so a later clear still resets it; the aimed
        // slot's ring takes precedence.
        inHandPreview = true;
        if (targetingSlot < 0) showPreview(client, stack);
    }

    public static void clearInHandAimPreview() {
        if (!inHandPreview) return;
        inHandPreview = false;
        // While a slot is aimed, the ring belongs to that aim and is left up.
        if (targetingSlot < 0) SpellTelegraphAPI.clearAimPreview();
    }

    private static AncientMagicConfig.CastMode castMode() {
        AncientMagicConfig config = AncientMagicConfig.get();
        // An explicit castMode wins; otherwise smartCast true gives INDICATOR and false gives AIM.
        if (config.castMode != null) return config.castMode;
        return config.smartCast ? AncientMagicConfig.CastMode.INDICATOR : AncientMagicConfig.CastMode.AIM;
    }

    private static void cast(int slot) {
        // The cast is sent first, then the aim and its ring are cleared, for both INDICATOR and
        // AIM.
        MagicClientNetwork.sendCastSpell(slot);
        targetingSlot = -1;
        SpellTelegraphAPI.clearAimPreview();
    }

    /**
     * A ground ring at the block the crosshair meets within the spell's range, sized and coloured
     * by the spell the stack carries (its socketed gem's spell, if any).
     */
    private static void showPreview(class_310 client, class_1799 stack) {
        SpellSynthesisResult spell = null;
        class_2487 tag = stack.method_7969();
        // The gem's inner tag takes the place of the stack's tag, so the gem's spell, not the host
        // item's, sizes and colours the ring.
        if (tag != null && tag.method_10545("SocketedGem")) {
            tag = tag.method_10562("SocketedGem").method_10562("tag");
        }
        // Only a tag holding SpellName is read as a spell; other stacks use the item's shown name
        // and the defaults.
        if (tag != null && tag.method_10545("SpellName")) {
            spell = SpellSynthesisResult.readFromNbt(tag);
        }
        String name = spell != null ? spell.spellName : stack.method_7964().getString();
        // Example: a spell with radius 0 and range 30 gets a 2.5 radius and a range of 30.
        float radius = spell != null && spell.radius > 0 ? spell.radius : DEFAULT_RADIUS;
        double range = spell != null && spell.range > 0 ? spell.range : DEFAULT_RANGE;
        int color = spell != null ? spell.getEffectiveColorHex() : DEFAULT_COLOR;

        class_239 hit = client.field_1724.method_5745(range, 1.0f, false);
        // With no hit result, nothing is updated, so the previous ring stays where it was.
        if (hit == null) return;
        class_243 at = hit.method_17784();
        SpellTelegraphAPI.setAimPreview(at.field_1352, at.field_1351, at.field_1350, radius, color, name);
    }
}
