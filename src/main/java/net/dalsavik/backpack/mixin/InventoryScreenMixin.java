/*
 * Adds client-side extras to the player inventory screen: two flyout slot tabs for the backpack
 * and the scanner, a trash slot, and extra key handling. Before each background draw,
 * updateFlyoutVisibility sets the static clientVisible flags on BackpackSlot and ScannerSlot from
 * the mouse position. The tab drawing and tooltip hooks later in the same frame read those flags.
 * The trash slot is drawn, hovered and clicked at one fixed offset, and it deletes items by
 * clearing them locally and calling TrashNetwork. Key presses go first to a focused child, then to
 * the Delete quick-trash, then to the open-backpack keybind, and only then to super.
 */
package net.dalsavik.backpack.mixin;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.backpack.client.BackpackKeybinds;
import net.dalsavik.backpack.item.BackpackItem;
import net.dalsavik.backpack.network.BackpackNetwork;
import net.dalsavik.backpack.slot.BackpackSlot;
import net.dalsavik.scanner.item.AnalysisScannerItem;
import net.dalsavik.scanner.slot.ScannerSlot;
import net.dalsavik.trash.TrashNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_485;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Inventory screen hook for the backpack and scanner slot tabs, the trash slot and the open backpack keybind.
 * Draws a small tab on the left edge of the player inventory while the player hovers the
 * chestplate (backpack) or helmet (scanner) slot, and renders the hover tooltips for these slots.
 * Also forwards the configured open-backpack key to the server via BackpackNetwork.
 *
 */
@Environment(EnvType.CLIENT)
@Mixin(class_490.class)
public abstract class InventoryScreenMixin extends class_485<class_1723> {

    /**
     * Passes all three arguments unchanged to the superclass constructor, which this class must
     * declare because it extends class_485.
     */
    public InventoryScreenMixin(class_1723 screenHandler, class_1661 playerInventory, class_2561 text) {
        super(screenHandler, playerInventory, text);
    }

    /**
     * Runs before the background is drawn so a tab appears as soon as the player
     * hovers over the matching armor slot, and hides it again once the mouse leaves its zone.
     */
    private void updateFlyoutVisibility(int mouseX, int mouseY) {
        // 1. Chestplate slot bounds
        int chestLeft = this.field_2776 + 7;
        // All rectangles are offsets from field_2776 (horizontal) and field_2800 (vertical), the
        // same values the mouse is compared against. Here the chest trigger box spans 7..25 across
        // and 25..43 down, inclusive.
        int chestRight = this.field_2776 + 25;
        int chestTop = this.field_2800 + 25;
        int chestBottom = this.field_2800 + 48 - 5;

        // 2. Hover zone that keeps the backpack tab open
        int bpZoneLeft = this.field_2776 - 26;
        // The keep-open zone spans -26..26 across and 25..48 down. It reaches left past the edge
        // so the mouse can travel from the chest slot onto the tab at -21 without closing it.
        int bpZoneRight = this.field_2776 + 26;
        int bpZoneTop = this.field_2800 + 25;
        int bpZoneBottom = this.field_2800 + 48;
        boolean isOverChest = mouseX >= chestLeft && mouseX <= chestRight && mouseY >= chestTop && mouseY <= chestBottom;
        // This is true only when the item on the cursor is a BackpackItem. The result is one of
        // three ways the tab can open.
        boolean isHoldingBackpack = this.field_2797.method_34255() != null && this.field_2797.method_34255().method_7909() instanceof BackpackItem;
        
        boolean hasBackpackEquipped = false;
        // Scans every slot in the handler. A single BackpackSlot holding a stack is enough.
        for (class_1735 slot : this.field_2797.field_7761) {
            if (slot instanceof BackpackSlot bs && bs.method_7681()) {
                hasBackpackEquipped = true;
                break;
            }
        }
        // The tab opens on hover over the chest box only if the cursor is empty, holds a backpack,
        // or a backpack is already equipped. Hovering with any other item leaves the flag as it
        // was.
        if (isOverChest && (isHoldingBackpack || hasBackpackEquipped || this.field_2797.method_34255().method_7960())) {
            BackpackSlot.clientVisible = true;
        } else if (BackpackSlot.clientVisible) {
            // Once open, the tab closes only when the mouse leaves the wider zone, so moving onto
            // the flyout itself keeps it visible.
            boolean inZone = mouseX >= bpZoneLeft && mouseX <= bpZoneRight && mouseY >= bpZoneTop && mouseY <= bpZoneBottom;
            if (!inZone) {
                BackpackSlot.clientVisible = false;
            }
        }
        // The helmet trigger box is 7..25 on both axes. It sits directly above the chest box and
        // shares the row at 25.
        int helmetLeft = this.field_2776 + 7;
        int helmetRight = this.field_2776 + 25;
        int helmetTop = this.field_2800 + 7;
        int helmetBottom = this.field_2800 + 25;

        // Expanded Scanner Hover Zone
        int scZoneLeft = this.field_2776 - 26;
        int scZoneRight = this.field_2776 + 26;
        // The scanner zone spans 2..25 down, and the backpack zone starts at 25. Both flags can
        // therefore be true while the mouse is on that shared row.
        int scZoneTop = this.field_2800 + 2;
        int scZoneBottom = this.field_2800 + 25;
        boolean isOverHelmet = mouseX >= helmetLeft && mouseX <= helmetRight && mouseY >= helmetTop && mouseY <= helmetBottom;
        boolean isHoldingScanner = this.field_2797.method_34255() != null && this.field_2797.method_34255().method_7909() instanceof AnalysisScannerItem;
        
        boolean hasScannerEquipped = false;
        for (class_1735 slot : this.field_2797.field_7761) {
            if (slot instanceof ScannerSlot ss && ss.method_7681()) {
                hasScannerEquipped = true;
                break;
            }
        }
        // Uses the same opening rule as the backpack tab, with AnalysisScannerItem and
        // ScannerSlot.
        if (isOverHelmet && (isHoldingScanner || hasScannerEquipped || this.field_2797.method_34255().method_7960())) {
            ScannerSlot.clientVisible = true;
        } else if (ScannerSlot.clientVisible) {
            boolean inZone = mouseX >= scZoneLeft && mouseX <= scZoneRight && mouseY >= scZoneTop && mouseY <= scZoneBottom;
            if (!inZone) {
                ScannerSlot.clientVisible = false;
            }
        }
    }
    /**
     * Injected at HEAD so the flags are final before the TAIL hooks of the same drawBackground
     * call read them. Without this, the tabs would lag one frame behind the mouse.
     */
    @Inject(method = "drawBackground", at = @At("HEAD"))
    private void checkVisibilityBeforeDraw(class_332 context, float delta, int mouseX, int mouseY, CallbackInfo ci) {
        updateFlyoutVisibility(mouseX, mouseY);
    }
    /**
     * Runs at TAIL, so the tab is painted over the vanilla background. The slot item itself is
     * drawn by the screen afterwards.
     */
    @Inject(method = "drawBackground", at = @At("TAIL"))
    private void drawBackpackSlotTab(class_332 context, float delta, int mouseX, int mouseY, CallbackInfo ci) {
        if (!BackpackSlot.clientVisible) return;

        // Far-left outer tab frame
        int tx = this.field_2776 - 24;
        // The tab frame covers -24..1 across and 24..48 down. Its right edge reaches one pixel
        // into the panel so the tab joins it without a gap.
        int ty = this.field_2800 + 24;
        int th = 24;
        // Later fills paint over earlier ones. The grey body goes first, then the black outline on
        // the top, left and bottom, then a white highlight and a 0xFF555555 shadow one pixel
        // inside.
        context.method_25294(tx, ty, this.field_2776 + 1, ty + th, 0xFFC6C6C6);
        context.method_25294(tx + 1, ty, this.field_2776 + 1, ty + 1, 0xFF000000);
        context.method_25294(tx, ty + 1, tx + 1, ty + th - 1, 0xFF000000);
        context.method_25294(tx + 1, ty + th - 1, this.field_2776 + 1, ty + th, 0xFF000000);
        context.method_25294(tx + 1, ty + 1, this.field_2776 + 1, ty + 2, 0xFFFFFFFF);
        context.method_25294(tx + 1, ty + 2, tx + 2, ty + th - 2, 0xFFFFFFFF);
        context.method_25294(tx + 1, ty + th - 2, this.field_2776 + 1, ty + th - 1, 0xFF555555);

        // Void hole matching exact 18x18 footprint
        int sx = this.field_2776 - 21;
        // The hole covers -21..-3 across and 25..43 down, an 18 by 18 box. It matches the chest
        // trigger rows.
        int sy = this.field_2800 + 25;
        // The top and left edges are dark and the bottom and right edges are white, which gives
        // the sunken slot look. The 16 by 16 grey interior is filled last.
        context.method_25294(sx, sy, sx + 18, sy + 1, 0xFF373737);
        context.method_25294(sx, sy, sx + 1, sy + 18, 0xFF373737);
        context.method_25294(sx, sy + 17, sx + 18, sy + 18, 0xFFFFFFFF);
        context.method_25294(sx + 17, sy, sx + 18, sy + 18, 0xFFFFFFFF);
        context.method_25294(sx + 1, sy + 1, sx + 17, sy + 17, 0xFF8B8B8B);

        // "Backpack" ghost icon drawn in primitives when the slot is empty
        boolean hasBackpack = false;
        // The backpack outline is drawn only when no BackpackSlot holds a stack, so an equipped
        // item is not covered by it.
        for (class_1735 slot : this.field_2797.field_7761) {
            if (slot instanceof BackpackSlot bs && bs.method_7681()) {
                hasBackpack = true;
                break;
            }
        }
        if (!hasBackpack) {
            context.method_25294(sx + 4, sy + 4, sx + 14, sy + 14, 0xFF654321);
            context.method_25294(sx + 5, sy + 3, sx + 13, sy + 5, 0xFF8B5A2B);
            context.method_25294(sx + 8, sy + 6, sx + 10, sy + 9, 0xFFFFD700);
            context.method_25294(sx + 5, sy + 7, sx + 6, sy + 13, 0xFF4A2F13);
            context.method_25294(sx + 12, sy + 7, sx + 13, sy + 13, 0xFF4A2F13);
        }
    }
    /**
     * Mirrors the backpack tab but is placed at the helmet row. Both TAIL hooks run in the same
     * frame, so both tabs can show together.
     */
    @Inject(method = "drawBackground", at = @At("TAIL"))
    private void drawScannerSlotTab(class_332 context, float delta, int mouseX, int mouseY, CallbackInfo ci) {
        if (!ScannerSlot.clientVisible) return;

        // Overlapping tab geometry pinned to the head (higher position y + 3)
        int tx = this.field_2776 - 24;
        // With ty 3 and height 23, this frame covers rows 3..26. It overlaps the backpack tab,
        // which starts at 24, by two rows.
        int ty = this.field_2800 + 3;
        int th = 23;
        context.method_25294(tx, ty, this.field_2776 + 1, ty + th, 0xFFC6C6C6);
        context.method_25294(tx + 1, ty, this.field_2776 + 1, ty + 1, 0xFF000000);
        context.method_25294(tx, ty + 1, tx + 1, ty + th - 1, 0xFF000000);
        context.method_25294(tx + 1, ty + th - 1, this.field_2776 + 1, ty + th, 0xFF000000);
        context.method_25294(tx + 1, ty + 1, this.field_2776 + 1, ty + 2, 0xFFFFFFFF);
        context.method_25294(tx + 1, ty + 2, tx + 2, ty + th - 2, 0xFFFFFFFF);
        context.method_25294(tx + 1, ty + th - 2, this.field_2776 + 1, ty + th - 1, 0xFF555555);

        // Slot hole aligned with the flyout (matching the head module slot Y)
        int sx = this.field_2776 - 21;
        // The hole covers rows 7..25, the same rows as the helmet trigger box.
        int sy = this.field_2800 + 7;
        context.method_25294(sx, sy, sx + 18, sy + 1, 0xFF373737);
        context.method_25294(sx, sy, sx + 1, sy + 18, 0xFF373737);
        context.method_25294(sx, sy + 17, sx + 18, sy + 18, 0xFFFFFFFF);
        context.method_25294(sx + 17, sy, sx + 18, sy + 18, 0xFFFFFFFF);
        context.method_25294(sx + 1, sy + 1, sx + 17, sy + 17, 0xFF8B8B8B);

        // Placeholder Scanner Lens icon pixel mapping
        boolean hasScanner = false;
        for (class_1735 slot : this.field_2797.field_7761) {
            if (slot instanceof ScannerSlot ss && ss.method_7681()) {
                hasScanner = true;
                break;
            }
        }
        if (!hasScanner) {
            context.method_25294(sx + 4, sy + 6, sx + 14, sy + 11, 0xFF006064);     // Dark visor rim
            context.method_25294(sx + 5, sy + 7, sx + 9, sy + 10, 0xFF00E5FF);         // Left optic lens (Cyan HUD)
            context.method_25294(sx + 9, sy + 8, sx + 10, sy + 9, 0xFF006064);     // Internal bridge
            context.method_25294(sx + 10, sy + 7, sx + 14, sy + 10, 0xFF00E5FF);       // Right optic lens
            context.method_25294(sx + 3, sy + 8, sx + 4, sy + 10, 0xFF00B0FF);                 // Left brim stem
            context.method_25294(sx + 14, sy + 8, sx + 15, sy + 10, 0xFF00B0FF);               // Right brim stem
        }
    }
    /**
     * Injected at the render TAIL so the tooltip is drawn above the whole screen, including the
     * slot contents.
     */
    @Inject(method = "render", at = @At("TAIL"))
    private void renderBackpackSlotTooltip(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (!BackpackSlot.clientVisible) return;
        int sx = this.field_2776 - 21;
        int sy = this.field_2800 + 25;
        // The bounds here are inclusive on both ends, so a width of sx to sx + 18 accepts 19 pixel
        // columns.
        if (mouseX >= sx && mouseX <= sx + 18 && mouseY >= sy && mouseY <= sy + 18) {
            boolean hasBackpack = false;
            for (class_1735 slot : this.field_2797.field_7761) {
                if (slot instanceof BackpackSlot bs && bs.method_7681()) {
                    hasBackpack = true;
                    break;
                }
            }
            // The label shows only when the slot is empty and field_2787 is null.
            if (!hasBackpack && this.field_2787 == null) {
                context.method_51438(this.field_22793, class_2561.method_43470("Backpack Slot").method_27692(class_124.field_1065), mouseX, mouseY);
            }
        }
    }
    @Inject(method = "render", at = @At("TAIL"))
    private void renderScannerSlotTooltip(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (!ScannerSlot.clientVisible) return;
        int sx = this.field_2776 - 21;
        int sy = this.field_2800 + 7;
        if (mouseX >= sx && mouseX <= sx + 18 && mouseY >= sy && mouseY <= sy + 18) {
            boolean hasScanner = false;
            for (class_1735 slot : this.field_2797.field_7761) {
                if (slot instanceof ScannerSlot ss && ss.method_7681()) {
                    hasScanner = true;
                    break;
                }
            }
            // Builds a three-line tooltip with a title, a hint and a key reminder, each line in
            // its own formatting color.
            if (!hasScanner && this.field_2787 == null) {
                List<class_2561> tooltip = new ArrayList<>();
                tooltip.add(class_2561.method_43470("Visor Scanner Slot").method_27692(class_124.field_1075));
                tooltip.add(class_2561.method_43470("Equip an Analysis Visor module here").method_27692(class_124.field_1080));
                tooltip.add(class_2561.method_43470("to activate scanning [Press V].").method_27692(class_124.field_1063));
                context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
            }
        }
    }
    @Inject(method = "drawBackground", at = @At("TAIL"))
    private void drawTrashSlot(class_332 context, float delta, int mouseX, int mouseY, CallbackInfo ci) {
        // The offset 128, 60 is repeated in the drawing, tooltip and click hooks. All three must
        // change together or the visible slot and the click area will drift apart.
        int trashX = this.field_2776 + 128;
        int trashY = this.field_2800 + 60;

        // Standard vanilla minecraft recessed inventory slot frame drawing
        context.method_25294(trashX, trashY, trashX + 18, trashY + 1, 0xFF373737);
        context.method_25294(trashX, trashY, trashX + 1, trashY + 18, 0xFF373737);
        context.method_25294(trashX, trashY + 17, trashX + 18, trashY + 18, 0xFFFFFFFF);
        context.method_25294(trashX + 17, trashY, trashX + 18, trashY + 18, 0xFFFFFFFF);
        context.method_25294(trashX + 1, trashY + 1, trashX + 17, trashY + 17, 0xFF8B8B8B);

        // Highlight overlay when hovering over the bin
        if (mouseX >= trashX && mouseX < trashX + 18 && mouseY >= trashY && mouseY < trashY + 18) {
            // The alpha of 0x44 keeps the red tint translucent, so the grey slot still shows
            // through.
            context.method_25294(trashX + 1, trashY + 1, trashX + 17, trashY + 17, 0x44FF3333);
        }

        // Simple pixel-based recycle bin drawn via overlapping rect coordinates
        context.method_25294(trashX + 5, trashY + 4, trashX + 13, trashY + 5, 0xFFCC2222); // Lid top
        context.method_25294(trashX + 7, trashY + 3, trashX + 11, trashY + 4, 0xFFCC2222); // Lid handle
        context.method_25294(trashX + 6, trashY + 6, trashX + 12, trashY + 14, 0xFFAA1111); // Bin base
        context.method_25294(trashX + 7, trashY + 7, trashX + 8, trashY + 13, 0xFF550000); // Accents
        context.method_25294(trashX + 9, trashY + 7, trashX + 10, trashY + 13, 0xFF550000);
        context.method_25294(trashX + 11, trashY + 7, trashX + 12, trashY + 13, 0xFF550000);
    }

    @Inject(method = "render", at = @At("TAIL"))
    private void renderTrashSlotTooltip(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        int trashX = this.field_2776 + 128;
        int trashY = this.field_2800 + 60;
        // The tooltip uses inclusive bounds, unlike the half-open check that drawTrashSlot uses
        // for its highlight.
        if (mouseX >= trashX && mouseX <= trashX + 18 && mouseY >= trashY && mouseY <= trashY + 18) {
            if (this.field_2787 == null) {
                List<class_2561> tooltip = new ArrayList<>();
                // These lines carry their color as section-sign formatting codes in the string
                // instead of through method_27692.
                tooltip.add(class_2561.method_43470("§c[Trash Slot]"));
                tooltip.add(class_2561.method_43470("§7Click with item to permanently delete."));
                tooltip.add(class_2561.method_43470("§8Hover item and press [Del] to quick-trash."));
                context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
            }
        }
    }

    /**
     * Cancellable at HEAD so a trash click can stop the rest of mouseClicked from handling that
     * same click.
     */
    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void handleTrashSlotClick(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        int trashX = this.field_2776 + 128;
        int trashY = this.field_2800 + 60;

        // Left click on the trash slot with an item on the cursor deletes that item
        if (button == 0 && mouseX >= trashX && mouseX < trashX + 18 && mouseY >= trashY && mouseY < trashY + 18) {
            // Only a left click (button 0) with a non-empty cursor is taken. Any other click falls
            // through to vanilla unchanged.
            class_1799 cursor = this.field_2797.method_34255();
            if (!cursor.method_7960()) {
                // Clear the cursor locally and ask the server to delete it
                this.field_2797.method_34254(class_1799.field_8037);
                TrashNetwork.sendDeleteCursor();

                // The sound is played only when both field_22787 and its field_1724 are non-null.
                if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                    this.field_22787.field_1724.method_5783(class_3417.field_15075, 0.8f, 1.4f); // Destruction sound
                }
                // Returning true ends mouseClicked here, so the vanilla click code never sees the
                // item that was removed.
                cir.setReturnValue(true);
            }
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // A focused child (the recipe book's search field) takes its keys first, as super would
        // give them to it; Escape (256) still closes the screen through super.
        if (keyCode != 256 && this.method_25399() != null && this.method_25399().method_25404(keyCode, scanCode, modifiers)) {
            // Escape (256) is excluded, so even with the search field focused it reaches super and
            // closes the screen.
            return true;
        }
        // GLFW_KEY_DELETE = 261
        if (keyCode == 261 && this.field_2787 != null && this.field_2787.method_7681() && this.field_22787 != null) {
            // The slot is cleared only if method_7674 allows it for this player. Otherwise the key
            // continues to the backpack check and super.
            if (this.field_2787.method_7674(this.field_22787.field_1724)) {
                this.field_2787.method_48931(class_1799.field_8037);
                // The slot is emptied locally with method_48931 and its field_7874 id is sent, so
                // the server can clear the same slot.
                TrashNetwork.sendDeleteSlot(this.field_2787.field_7874);

                if (this.field_22787.field_1724 != null) {
                    this.field_22787.field_1724.method_5783(class_3417.field_15075, 0.8f, 1.4f);
                }
                return true;
            }
        }
        // The null check covers the case where KEY_OPEN_BACKPACK was never assigned. In that case
        // the key simply goes on to super.
        if (BackpackKeybinds.KEY_OPEN_BACKPACK != null
                && BackpackKeybinds.KEY_OPEN_BACKPACK.method_1417(keyCode, scanCode)) {
            BackpackNetwork.sendOpenKeyPacket();
            return true;
        }
        // Keys not handled above, including Escape, get the normal inventory screen handling.
        return super.method_25404(keyCode, scanCode, modifiers);
    }
    @Override
    public void method_25419() {
        // Both flags are static and shared with the slot classes. They are reset on close so that
        // the next time the screen opens, the tabs start hidden until hovered again.
        BackpackSlot.clientVisible = false;
        ScannerSlot.clientVisible = false;
        super.method_25419();
    }
}
