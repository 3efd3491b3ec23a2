package net.dalsavik.cosmicrpg.mixin;

import net.dalsavik.core.gear.DedicatedMainWeaponManager;
import net.dalsavik.cosmicrpg.client.CompactStatusEffectsOverlay;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Client-only. Each hook either cancels a vanilla HUD pass or draws on top of it.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class InGameHudMixin {

    /**
     * Suppresses vanilla health (hearts), armor, food (hunger/shanks), and air/bubbles bars.
     */
    @Inject(method = "renderStatusBars", at = @At("HEAD"), cancellable = true)
    private void suppressVanillaStatusBars(class_332 context, CallbackInfo ci) {
        // Cancelling at HEAD drops the whole status-bar pass. Nothing in this class redraws those
        // bars.
        ci.cancel();
    }

    /**
     * Suppresses vanilla experience progress bar and level text indicator.
     */
    @Inject(method = "renderExperienceBar", at = @At("HEAD"), cancellable = true)
    private void suppressVanillaExperienceBar(class_332 context, int x, CallbackInfo ci) {
        ci.cancel();
    }

    /**
     * Suppresses the vanilla status effect icons and renders the compact
     * status effect overlay instead.
     */
    @Inject(method = "renderStatusEffectOverlay", at = @At("HEAD"), cancellable = true)
    private void renderCustomCompactStatusEffects(class_332 context, CallbackInfo ci) {
        ci.cancel();
        // cancel only marks the callback, so this overlay call still runs after it.
        CompactStatusEffectsOverlay.renderCompactStatusEffects(context, -1, -1);
    }

    /**
     * Draws a two-tone highlight and persistent "MAIN" text label above the main Hotbar slot (Slot 0).
     * If a weapon is held, the slot is shown in gold, otherwise in a dimmer bronze.
     */
    @Inject(method = "renderHotbar", at = @At("TAIL"))
    private void renderMainWeaponSlotHighlight(float tickDelta, class_332 context, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // With no player, for example before a world is loaded, no highlight is drawn.
        if (client.field_1724 == null) return;

        int screenW = context.method_51421();
        int screenH = context.method_51443();

        // Top-left corner of hotbar slot 0
        int slot0X = (screenW / 2) - 91;
        // The hotbar is 182 pixels wide and centred, so slot 0 starts at half the width minus 91,
        // and 22 pixels above the bottom. For example, width 480 gives x = 149.
        int slot0Y = screenH - 22;

        class_1799 slot0Stack = client.field_1724.method_31548().method_5438(0);
        boolean hasWeapon = DedicatedMainWeaponManager.isWeapon(slot0Stack);

        // Colours are ARGB. The no-weapon variants use lower alpha, for example 0xCC instead of
        // 0xFF.
        int gold = hasWeapon ? 0xFFFFD700 : 0xCCA88B32;
        int darkGold = hasWeapon ? 0xFFB8860B : 0x99785F1E;
        int innerGlow = hasWeapon ? 0x28FFD700 : 0x14FFD700;

        // 1. Inner slot background highlight (Glow)
        context.method_25294(slot0X + 2, slot0Y + 2, slot0X + 20, slot0Y + 20, innerGlow);

        // 2. Double-lined outline border (Inner line of slot, and outer line around slot)
        // Inner solid border (4 sides)
        context.method_25294(slot0X, slot0Y, slot0X + 22, slot0Y + 1, gold); // Top
        // The four fills draw 1-pixel lines around the 22 by 22 slot box.
        context.method_25294(slot0X, slot0Y + 21, slot0X + 22, slot0Y + 22, gold); // Bottom
        context.method_25294(slot0X, slot0Y + 1, slot0X + 1, slot0Y + 22, gold); // Left
        context.method_25294(slot0X + 21, slot0Y, slot0X + 22, slot0Y + 22, gold); // Right

        // Outer dull/dark border line (outer corners)
        context.method_25294(slot0X - 1, slot0Y - 1, slot0X + 2, slot0Y, darkGold); // Top-Left
        // The outer line is only 3-pixel corner pieces one pixel outside the box, not a full ring.
        context.method_25294(slot0X + 20, slot0Y - 1, slot0X + 23, slot0Y, darkGold); // Top-Right
        context.method_25294(slot0X - 1, slot0Y + 22, slot0X + 2, slot0Y + 23, darkGold); // Bottom-Left
        context.method_25294(slot0X + 20, slot0Y + 22, slot0X + 23, slot0Y + 23, darkGold); // Bottom-Right

        // 3. Draw the "MAIN" text label above the slot at half scale
        context.method_51448().method_22903();
        float scale = 0.5f;
        context.method_51448().method_22905(scale, scale, 1.0f);

        String text = "MAIN";
        int textWidth = client.field_1772.method_1727(text);
        // Positions are divided by the 0.5 scale so the label lands at screen coordinates. For
        // example, slot0X 149 gives centre 160, which becomes 320 in scaled space, minus half the
        // text width.
        int textX = (int)((slot0X + 11) / scale) - (textWidth / 2);
        int textY = (int)((slot0Y - 4) / scale);

        // Semi-transparent backplate under the label
        context.method_25294(textX - 2, textY - 1, textX + textWidth + 2, textY + 9, 0xCC0D0E15);
        context.method_25303(client.field_1772, text, textX, textY, hasWeapon ? 0xFFFFD700 : 0xFFD4AF37);

        // Pop matches the earlier push so the half scale does not leak into later HUD drawing.
        context.method_51448().method_22909();
    }

    /**
     * Repositions the held item name tooltip to 77 pixels above the bottom edge.
     * In the overworld the vanilla position is kept.
     */
    @ModifyArg(
        method = "renderHeldItemTooltip",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/DrawContext;drawTextWithShadow(Lnet/minecraft/client/font/TextRenderer;Lnet/minecraft/text/Text;III)I"
        ),
        index = 3
    )
    private int shiftHeldItemTooltipY(int y) {
        class_310 client = class_310.method_1551();
        // With no world loaded (null), the shifted position is used rather than the vanilla one.
        if (client.field_1687 != null && client.field_1687.method_27983() == class_1937.field_25179) {
            return y;
        }
        int screenH = client.method_22683().method_4502();
        // Replaces the vanilla y with an absolute value. For example, a window height value of 270
        // gives 193.
        return screenH - 77;
    }

    /**
     * Repositions overlay action-bar messages.
     * In the overworld the vanilla position is kept.
     */
    @ModifyArg(
        method = "render",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/util/math/MatrixStack;translate(FFF)V",
            ordinal = 0
        ),
        index = 1
    )
    private float shiftOverlayMessageY(float y) {
        // Changes only the y argument (index 1) of the first translate call in render.
        class_310 client = class_310.method_1551();
        if (client.field_1687 != null && client.field_1687.method_27983() == class_1937.field_25179) {
            return y;
        }
        // Raise overlay messages by 12 pixels outside the overworld
        return y - 12.0f;
    }
}
