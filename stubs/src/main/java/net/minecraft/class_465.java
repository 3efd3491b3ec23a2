// Stand-in for Minecraft 1.20.1 (intermediary names): HandledScreen.
package net.minecraft;

import java.util.List;

/**
 * HandledScreen: a screen over a screen handler's slots. Each frame draws the background, the widgets, then each
 * enabled slot (the one under the mouse becomes field_2787), then the foreground. A click on a slot picks up or
 * puts down through the handler; the inventory key closes it.
 */
public abstract class class_465<T extends class_1703> extends class_437 {
    /** handler */
    protected final T field_2797;
    /** backgroundWidth */
    protected int field_2792 = 176;
    /** backgroundHeight */
    protected int field_2779 = 166;
    /** x (left of the background) */
    protected int field_2776;
    /** y (top of the background) */
    protected int field_2800;
    /** titleX */
    protected int field_25267 = 8;
    /** titleY */
    protected int field_25268 = 6;
    /** playerInventoryTitleX */
    protected int field_25269 = 8;
    /** playerInventoryTitleY */
    protected int field_25270;
    /** playerInventoryTitle */
    protected final class_2561 field_29347;
    /** focusedSlot: the slot under the mouse */
    protected class_1735 field_2787;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = class_2561.method_43471("container.inventory");
        this.field_25270 = this.field_2779 - 94;
    }

    /** init: centres the background. */
    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    @Override
    public void tick() {
        super.tick();
        // Always ticks here, while Minecraft instead closes the handler once the player is dead or
        // removed.
        method_37432();
    }

    /** handledScreenTick */
    protected void method_37432() {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_46416(field_2776, field_2800, 0.0f);
        this.field_2787 = null;
        // Draws no hover highlight and no cursor stack, unlike Minecraft's HandledScreen.
        for (class_1735 slot : field_2797.field_7761) {
            if (slot.method_7682()) {
                method_2385(context, slot);
                if (isPointOverSlot(slot, mouseX, mouseY)) {
                    this.field_2787 = slot;
                }
            }
        }
        method_2388(context, mouseX, mouseY);
        matrices.method_22909();
    }

    /** drawBackground */
    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /** drawForeground: the title and the player inventory's title. */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
        context.method_51439(field_22793, field_29347, field_25269, field_25270, 0x404040, false);
    }

    /** drawSlot: the slot's item and its count. */
    protected void method_2385(class_332 context, class_1735 slot) {
        // Draws no empty-slot icon and no drag-split preview, unlike Minecraft.
        class_1799 stack = slot.method_7677();
        context.method_51427(stack, slot.field_7873, slot.field_7872);
        context.method_51431(field_22793, stack, slot.field_7873, slot.field_7872);
    }

    /** drawMouseoverTooltip: the hovered slot's item tooltip, while nothing is on the cursor. */
    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        if (field_2797.method_34255().method_7960() && field_2787 != null && field_2787.method_7681()) {
            class_1799 stack = field_2787.method_7677();
            context.method_51434(field_22793, method_51454(stack), mouseX, mouseY);
        }
    }

    /** getTooltipFromItem */
    protected List<class_2561> method_51454(class_1799 stack) {
        return method_25408(field_22787, stack);
    }

    /** getScreenHandler */
    public T method_17577() {
        return field_2797;
    }

    /** The point in the middle of the slot, on the screen. */
    public int[] slotCenter(class_1735 slot) {
        return new int[] {field_2776 + slot.field_7873 + 8, field_2800 + slot.field_7872 + 8};
    }

    private boolean isPointOverSlot(class_1735 slot, double pointX, double pointY) {
        double x = pointX - field_2776;
        double y = pointY - field_2800;
        return x >= slot.field_7873 - 1 && x < slot.field_7873 + 17 && y >= slot.field_7872 - 1 && y < slot.field_7872 + 17;
    }

    private class_1735 getSlotAt(double x, double y) {
        for (class_1735 slot : field_2797.field_7761) {
            if (slot.method_7682() && isPointOverSlot(slot, x, y)) {
                return slot;
            }
        }
        return null;
    }

    /** mouseClicked: a click on a widget goes to it; on a slot, picks up or puts down (with shift, moves the stack across). */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) {
            return true;
        }
        class_1735 slot = getSlotAt(mouseX, mouseY);
        // A click off every slot does nothing here, while Minecraft throws the cursor stack when
        // the click lands outside the background.
        if (slot == null || field_22787 == null || field_22787.field_1724 == null) {
            return false;
        }
        class_1713 action = method_25442() ? class_1713.field_7794 : class_1713.field_7790;
        onMouseClick(slot, slot.field_7874, button, action);
        return true;
    }

    /** Clicks the slot through the interaction manager (the client's handler, then the server's). */
    protected void onMouseClick(class_1735 slot, int slotId, int button, class_1713 actionType) {
        field_22787.field_1761.method_2906(field_2797.field_7763, slotId, button, actionType, field_22787.field_1724);
    }

    /** keyPressed: escape or the inventory key closes the screen. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        // Minecraft also handles hotbar number keys and the drop key over the hovered slot here.
        if (field_22787 != null && field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            method_25419();
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /** close: closes the player's handler (on both sides), then the screen. */
    @Override
    public void method_25419() {
        if (field_22787 != null && field_22787.field_1724 != null) {
            field_22787.field_1724.method_7346();
        }
        super.method_25419();
    }
}
