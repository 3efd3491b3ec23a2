// Stand-in for Minecraft 1.20.1 (intermediary names): InGameHud.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/**
 * InGameHud: the HUD over the world: hotbar, status bars, experience bar, the held item's name for a while after
 * it changes, the boss bars, the overlay (action bar) message, status effect icons, the player list while its key is held, toasts;
 * then Fabric's HudRenderCallback.
 */
public class class_329 {
    private static final class_2960 WIDGETS_TEXTURE = new class_2960("textures/gui/widgets.png");
    private static final class_2960 ICONS_TEXTURE = new class_2960("textures/gui/icons.png");

    private final class_310 client;
    private final class_338 chatHud = new class_338();
    private final class_355 playerListHud;
    private final class_337 bossBarHud;
    private class_2561 overlayMessage;
    private int overlayRemaining;
    private class_2561 title;
    private class_2561 subtitle;
    private int titleRemaining;
    private int heldItemTooltipFade;
    private class_1799 currentStack = class_1799.field_8037;
    private int ticks;

    public class_329(class_310 client) {
        this.client = client;
        this.playerListHud = new class_355(client);
        this.bossBarHud = new class_337(client);
    }

    /** The boss bar HUD, which the boss bar packets reach. */
    public class_337 bossBarHud() {
        return bossBarHud;
    }

    /** getChatHud */
    public class_338 method_1743() {
        return chatHud;
    }

    /** setOverlayMessage: shown above the hotbar for three seconds. */
    public void setOverlayMessage(class_2561 message, boolean tinted) {
        // The tinted flag is ignored in this stub, while InGameHud keeps it and cycles the overlay
        // message's color while it shows.
        this.overlayMessage = message;
        this.overlayRemaining = 60;
    }

    /** setTitle: shown in the middle of the screen for 3.5 seconds (with the subtitle, if any). */
    public void setTitle(class_2561 title) {
        this.title = title;
        // In this stub the title shows at full strength for 70 ticks and then vanishes, while
        // InGameHud fades it in and out.
        this.titleRemaining = 70;
    }

    /** setSubtitle: shown under the next title. */
    public void setSubtitle(class_2561 subtitle) {
        this.subtitle = subtitle;
    }

    public class_2561 getOverlayMessage() {
        return overlayRemaining > 0 ? overlayMessage : null;
    }

    public void tick() {
        ticks++;
        if (overlayRemaining > 0) {
            overlayRemaining--;
        }
        if (titleRemaining > 0 && --titleRemaining == 0) {
            title = null;
            subtitle = null;
        }
        if (client.field_1724 != null) {
            class_1799 stack = client.field_1724.method_6047();
            if (stack.method_7960()) {
                heldItemTooltipFade = 0;
            } else if (currentStack.method_7960() || stack.method_7909() != currentStack.method_7909()
                    || !stack.method_7964().getString().equals(currentStack.method_7964().getString())) {
                heldItemTooltipFade = 40;
            } else if (heldItemTooltipFade > 0) {
                heldItemTooltipFade--;
            }
            currentStack = stack;
        }
    }

    /** render */
    public void method_1753(class_332 context, float tickDelta) {
        int width = context.method_51421();
        int height = context.method_51443();
        // This stub never checks whether the HUD is hidden, which InGameHud does before drawing
        // these.
        if (client.field_1724 != null) {
            method_1759(tickDelta, context);
            method_1760(context);
            method_1754(context, width / 2 - 91);
            method_1749(context);
            bossBarHud.render(context);
        }
        if (overlayMessage != null && overlayRemaining > 0) {
            class_4587 matrices = context.method_51448();
            matrices.method_22903();
            matrices.method_46416(width / 2.0f, height - 68, 0.0f);
            int textWidth = client.field_1772.method_27525(overlayMessage);
            context.method_27535(client.field_1772, overlayMessage, -textWidth / 2, -4, 0xFFFFFF);
            matrices.method_22909();
        }
        if (title != null && titleRemaining > 0) {
            class_4587 matrices = context.method_51448();
            matrices.method_22903();
            matrices.method_46416(width / 2.0f, height / 2.0f, 0.0f);
            matrices.method_22903();
            matrices.method_22905(4.0f, 4.0f, 4.0f);
            context.method_27535(client.field_1772, title, -client.field_1772.method_27525(title) / 2, -10, 0xFFFFFF);
            matrices.method_22909();
            if (subtitle != null) {
                matrices.method_22903();
                matrices.method_22905(2.0f, 2.0f, 2.0f);
                context.method_27535(client.field_1772, subtitle, -client.field_1772.method_27525(subtitle) / 2, 5, 0xFFFFFF);
                matrices.method_22909();
            }
            matrices.method_22909();
        }
        method_1765(context);
        // Here the list opens whenever its key is held, while InGameHud keeps it closed in
        // singleplayer with one listed player and no list objective.
        if (client.field_1690.field_1907.method_1434()) {
            playerListHud.render(context, width);
        }
        client.method_1566().draw(context);
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
    }

    /** renderHotbar */
    private void method_1759(float tickDelta, class_332 context) {
        int center = context.method_51421() / 2;
        int bottom = context.method_51443();
        context.method_25302(WIDGETS_TEXTURE, center - 91, bottom - 22, 0, 0, 182, 22);
        class_1661 inventory = client.field_1724.method_31548();
        for (int i = 0; i < 9; i++) {
            int x = center - 90 + i * 20 + 2;
            int y = bottom - 16 - 3;
            class_1799 stack = inventory.method_5438(i);
            context.method_51427(stack, x, y);
            context.method_51431(client.field_1772, stack, x, y);
        }
    }

    /** renderStatusBars */
    private void method_1760(class_332 context) {
        int left = context.method_51421() / 2 - 91;
        int top = context.method_51443() - 39;
        int hearts = (int) Math.ceil(client.field_1724.method_6032() / 2.0f);
        for (int i = 0; i < hearts; i++) {
            // This stub draws one full-heart sprite per two health, so odd health shows a whole
            // heart where InGameHud draws a half one, and it draws no armor, food or air.
            context.method_25302(ICONS_TEXTURE, left + i % 10 * 8, top - i / 10 * 10, 52, 0, 9, 9);
        }
    }

    /** renderExperienceBar */
    public void method_1754(class_332 context, int x) {
        int top = context.method_51443() - 32 + 3;
        // Only the empty bar is drawn here, while InGameHud also fills it by the progress toward
        // the next level.
        context.method_25302(ICONS_TEXTURE, x, top, 0, 64, 182, 5);
        int level = client.field_1724.field_7520;
        if (level > 0) {
            String text = Integer.toString(level);
            int textX = (context.method_51421() - client.field_1772.method_1727(text)) / 2;
            context.method_51433(client.field_1772, text, textX, context.method_51443() - 31 - 4, 0x80FF20, false);
        }
    }

    /** renderHeldItemTooltip */
    public void method_1749(class_332 context) {
        if (heldItemTooltipFade <= 0 || currentStack.method_7960()) {
            return;
        }
        class_2561 name = currentStack.method_7964();
        int textWidth = client.field_1772.method_27525(name);
        int x = (context.method_51421() - textWidth) / 2;
        int y = context.method_51443() - 59;
        context.method_27535(client.field_1772, name, x, y, 0xFFFFFF);
    }

    /** renderStatusEffectOverlay */
    protected void method_1765(class_332 context) {
        if (client.field_1724 == null) {
            return;
        }
        int x = context.method_51421();
        for (class_1293 effect : client.field_1724.method_6026()) {
            x -= 25;
            class_1058 sprite = client.method_18505().method_18663(effect.method_5579());
            context.method_25298(x + 3, 1 + 3, 0, 18, 18, sprite);
        }
    }
}
