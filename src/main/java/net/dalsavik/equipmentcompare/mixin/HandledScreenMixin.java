/*
 * Replaces the normal mouseover tooltip with two tooltips when the hovered slot holds an item that
 * EquipmentSlotHelper maps to an equipment slot, and the player has a different, non-empty stack
 * in that slot. Both tooltips come from method_51454. Two kinds of lines are removed from each.
 * The equipped tooltip gets a header at the top and the StatDifferenceCalculator lines at the
 * bottom. Each list is measured, placed beside the container's bounds on opposite sides, and drawn
 * with a fixed position. SciFiTooltipContext static state is set before each draw and cleared in a
 * finally block.
 */
package net.dalsavik.equipmentcompare.mixin;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.equipmentcompare.EquipmentCompareConfig;
import net.dalsavik.equipmentcompare.util.EquipmentSlotHelper;
import net.dalsavik.equipmentcompare.util.StatDifferenceCalculator;
import net.dalsavik.tooltips.client.SciFiTooltipContext;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1819;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_5481;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector2i;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Extends class_437 so the inherited font field_22793 and screen size field_22789 and field_22790
 * can be read directly in the injection.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class HandledScreenMixin extends class_437 {

    /**
     * The slot whose stack becomes hoveredStack; when it is null or method_7681 is false, the
     * injection returns and the normal tooltip draws.
     */
    @Shadow @Nullable protected class_1735 field_2787;
    /**
     * The next three fields are read below as the container's left edge, top edge and width; a
     * value of zero or less falls back to a centered, 176-wide layout.
     */
    @Shadow protected int field_2776;
    @Shadow protected int field_2800;
    @Shadow protected int field_2792;
    @Shadow protected int field_2779;

    /**
     * Supplies the tooltip lines for a stack; the result is copied into an ArrayList below before
     * removeIf and add change it.
     */
    @Shadow protected abstract List<class_2561> method_51454(class_1799 stack);

    protected HandledScreenMixin(class_2561 title) {
        super(title);
    }

    /**
     * Runs at HEAD and is cancellable: every early return lets the original tooltip draw, and only
     * the ci.cancel call after all checks replaces it.
     */
    @Inject(method = "drawMouseoverTooltip", at = @At("HEAD"), cancellable = true)
    private void renderEquipmentComparison(class_332 context, int mouseX, int mouseY, CallbackInfo ci) {
        EquipmentCompareConfig config = EquipmentCompareConfig.get();
        if (!config.enableEquipmentCompare) return;
        // When requireShiftKey is set, comparison happens only while method_25442 returns true.
        if (config.requireShiftKey && !class_437.method_25442()) return;

        if (this.field_2787 == null || !this.field_2787.method_7681()) return;
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;
        // Skips the comparison whenever the open handler's method_34255 stack is non-empty.
        if (mc.field_1724.field_7512 != null && !mc.field_1724.field_7512.method_34255().method_7960()) return;

        class_1799 hoveredStack = this.field_2787.method_7677();
        class_1304 equipmentSlot = EquipmentSlotHelper.getSlotForItem(hoveredStack);
        if (equipmentSlot == null) return;

        class_1799 equippedStack = EquipmentSlotHelper.getEquippedStack(mc.field_1724, equipmentSlot);
        // Identity check: hovering the exact stack instance that is equipped leaves nothing to
        // compare.
        if (equippedStack.method_7960() || equippedStack == hoveredStack) return;

        // For the field_6171 slot, a hovered class_1819 is compared against an equipped
        // non-class_1819 item only when that item is field_8288 or has modifiers for the slot;
        // otherwise the normal tooltip shows.
        if (equipmentSlot == class_1304.field_6171) {
            if (hoveredStack.method_7909() instanceof class_1819 && !(equippedStack.method_7909() instanceof class_1819)) {
                if (!equippedStack.method_31574(class_1802.field_8288) && equippedStack.method_7926(equipmentSlot).isEmpty()) {
                    return;
                }
            }
        }

        // Cancelled only after every rejection case, so the vanilla tooltip is suppressed just
        // when two tooltips will be drawn.
        ci.cancel();

        // Drops lines that, after trimming, equal "Ancient Gear & Armory" ignoring case or start
        // with "» ID:".
        List<class_2561> hoveredTooltip = new ArrayList<>(this.method_51454(hoveredStack));
        hoveredTooltip.removeIf(t -> {
            String str = t.getString().trim();
            return str.equalsIgnoreCase("Ancient Gear & Armory") || str.startsWith("» ID:");
        });

        List<class_2561> equippedTooltip = new ArrayList<>(this.method_51454(equippedStack));
        equippedTooltip.removeIf(t -> {
            String str = t.getString().trim();
            return str.equalsIgnoreCase("Ancient Gear & Armory") || str.startsWith("» ID:");
        });

        // A null or empty configured header falls back to the built-in text.
        String header = (config.equippedHeader != null && !config.equippedHeader.isEmpty())
                ? config.equippedHeader : "✦ Currently Equipped";
        equippedTooltip.add(0, class_2561.method_43470(header).method_27692(class_124.field_1065));

        List<class_2561> diffLines = StatDifferenceCalculator.calculateDifferentials(hoveredStack, equippedStack, equipmentSlot);
        // Difference lines go only into the equipped panel; the list is empty when nothing
        // differs, so the panel is then header plus tooltip.
        equippedTooltip.addAll(diffLines);

        int w1 = 0;
        for (class_2561 t : hoveredTooltip) w1 = Math.max(w1, this.field_22793.method_27525(t));
        // Height estimate of 10 px per line, with 8 for zero or one line; for example, 5 lines
        // give 50.
        int h1 = hoveredTooltip.size() <= 1 ? 8 : hoveredTooltip.size() * 10;

        int w2 = 0;
        for (class_2561 t : equippedTooltip) w2 = Math.max(w2, this.field_22793.method_27525(t));
        int h2 = equippedTooltip.size() <= 1 ? 8 : equippedTooltip.size() * 10;

        int screenW = this.field_22789;
        int screenH = this.field_22790;
        // Fallback layout centers a 176-wide container; on a 480-wide screen guiL becomes (480 -
        // 176) / 2 = 152 and guiR becomes 328.
        int guiW = this.field_2792 > 0 ? this.field_2792 : 176;
        int guiL = this.field_2776 > 0 ? this.field_2776 : (screenW - guiW) / 2;
        int guiR = guiL + guiW;

        // Fallback top assumes a 166-high container, never above 12; a 270-high screen gives (270
        // - 166) / 2 = 52.
        int guiT = this.field_2800 > 0 ? this.field_2800 : Math.max(12, (screenH - 166) / 2);

        // Compares against the container's horizontal center, not the screen's.
        boolean mouseOnLeft = mouseX < (guiL + guiW / 2);

        // The hovered tooltip docks on the same side of the inventory as the mouse,
        // the equipped one docks on the opposite side.
        SciFiTooltipContext.DockSide hoveredSide = mouseOnLeft ? SciFiTooltipContext.DockSide.LEFT_OF_INVENTORY : SciFiTooltipContext.DockSide.RIGHT_OF_INVENTORY;
        SciFiTooltipContext.DockSide equippedSide = mouseOnLeft ? SciFiTooltipContext.DockSide.RIGHT_OF_INVENTORY : SciFiTooltipContext.DockSide.LEFT_OF_INVENTORY;

        // Left docking puts the tooltip's right edge 8 px left of the container, clamped to x 6
        // (guiL 152, width 100 gives 44); the right-side expression always evaluates to guiR + 8,
        // because the outer min caps the max at that value.
        int finalHx = hoveredSide == SciFiTooltipContext.DockSide.LEFT_OF_INVENTORY ? Math.max(6, guiL - 8 - w1)
                : Math.min(Math.max(guiR + 8, screenW - 6 - w1), guiR + 8);

        int finalEx = equippedSide == SciFiTooltipContext.DockSide.LEFT_OF_INVENTORY ? Math.max(6, guiL - 8 - w2)
                : Math.min(Math.max(guiR + 8, screenW - 6 - w2), guiR + 8);

        // Starts at the container top but lifts the tooltip so its bottom stays 12 px above the
        // screen edge, then floors at 12; screenH 270, guiT 52 and h1 300 give min(52, -42) = -42,
        // so 12.
        int finalHy = Math.max(12, Math.min(guiT, screenH - 12 - h1));
        int finalEy = Math.max(12, Math.min(guiT, screenH - 12 - h2));

        try {
            List<class_5481> hoveredOrdered = hoveredTooltip.stream().map(class_2561::method_30937).toList();
            SciFiTooltipContext.setCurrentStack(hoveredStack);
            SciFiTooltipContext.setDockSide(hoveredSide);
            // The positioner ignores every argument and returns the precomputed coordinates, so
            // the tooltip does not follow the mouse.
            context.method_51436(this.field_22793, hoveredOrdered, (sw, sh, x, y, w, h) -> new Vector2i(finalHx, finalHy), mouseX, mouseY);

            List<class_5481> equippedOrdered = equippedTooltip.stream().map(class_2561::method_30937).toList();
            // Overwrites the context state from the first draw, so the second tooltip is drawn
            // with the equipped stack and the opposite side.
            SciFiTooltipContext.setCurrentStack(equippedStack);
            SciFiTooltipContext.setDockSide(equippedSide);
            context.method_51436(this.field_22793, equippedOrdered, (sw, sh, x, y, w, h) -> new Vector2i(finalEx, finalEy), mouseX, mouseY);
        } finally {
            // Runs even if a draw throws, so the stack and dock side set here do not stay in
            // SciFiTooltipContext for later tooltips.
            SciFiTooltipContext.clearDockSide();
            SciFiTooltipContext.clearCurrentStack();
        }
    }
}
