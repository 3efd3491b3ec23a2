package net.dalsavik.itemhighlighter.mixin;

import net.dalsavik.itemhighlighter.ItemHighlighterConfig;
import net.dalsavik.itemhighlighter.client.NewItemTracker;
import net.dalsavik.itemhighlighter.client.RarityHelper;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class HandledScreenMixin extends class_437 {

    @Shadow @Nullable protected class_1735 field_2787;

    protected HandledScreenMixin(class_2561 title) {
        super(title);
    }

    /**
     * Отрисовывает цветные разноцветные рамки или пиксельную обводку для предметов
     */
    @Inject(method = "drawSlot", at = @At("TAIL"))
    private void renderSlotBorders(class_332 context, class_1735 slot, CallbackInfo ci) {
        // Slots that fail method_7681 get no decoration. Injected at TAIL, so frames are drawn
        // over the item.
        if (!slot.method_7681()) return;
        class_1799 stack = slot.method_7677();

        ItemHighlighterConfig config = ItemHighlighterConfig.get();
        int x = slot.field_7873;
        int y = slot.field_7872;

        boolean isNew = config.enableNewItemHighlight && NewItemTracker.isNew(slot);
        
        // 1. Если это НОВЫЙ ПРЕДМЕТ (пиксельная пульсирующая обводка 1px с полупрозрачной заливкой)
        if (isNew) {
            long time = System.currentTimeMillis();
            // Плавный пульс, скорость задаётся в конфиге
            float pulse = (float) ((Math.sin(time / (180.0 / Math.max(0.1f, config.pulseSpeed))) + 1.0) / 2.0);
            // Alpha swings between 180 and 255.
            int alpha = 180 + (int) (pulse * 75); // Нежное мягкое свечение
            
            int rawColor;
            if (config.useRarityColorForNewHighlight) {
                // Берем точный цвет редкости
                rawColor = RarityHelper.getRarityColor(stack, true);
            } else {
                // Берем единый кастомный цвет
                rawColor = 0xFFD700;
                // Gold stays in use when the configured value lacks a leading '#' or fails to
                // parse.
                try {
                    if (config.defaultNewHighlightColor.startsWith("#")) {
                        rawColor = Integer.parseInt(config.defaultNewHighlightColor.substring(1), 16);
                    }
                } catch (Exception ignored) {}
            }

            // Colours are OR-ed under the alpha byte, so a configured value above 0xFFFFFF would
            // alter the alpha.
            int borderColor = (alpha << 24) | rawColor;
            // The fill uses 20% of the outline alpha, so it ranges from 36 to 51.
            int innerTint = ((int) (alpha * 0.20f) << 24) | rawColor;

            // Заливаем полупрозрачным тоном весь квадрат 16x16
            context.method_25294(x, y, x + 16, y + 16, innerTint);

            // Рисуем чистую обводку в 1 пиксель
            context.method_25294(x - 1, y - 1, x + 17, y, borderColor); // Верхняя грань
            context.method_25294(x - 1, y + 16, x + 17, y + 17, borderColor); // Нижняя грань
            context.method_25294(x - 1, y, x, y + 16, borderColor); // Левая грань
            context.method_25294(x + 16, y, x + 17, y + 16, borderColor); // Правая грань

        } 
        // 2. Если это ОБЫЧНЫЙ ПРЕДМЕТ и обычные рамки включены
        else if (config.enableRarityBorders) {
            int rawColor = RarityHelper.getRarityColor(stack, false);
            if (rawColor == 0) return;

            // Configured alpha is clamped to 20–255.
            int alpha = Math.min(255, Math.max(20, config.borderAlpha));
            int borderColor = (alpha << 24) | rawColor;

            // Фигурная тонкая тонированная рамка для всех цветных редкостей
            context.method_25294(x - 1, y - 1, x + 17, y, borderColor); // Верхняя полоса
            context.method_25294(x - 1, y + 16, x + 17, y + 17, borderColor); // Нижняя полоса
            context.method_25294(x - 1, y, x, y + 16, borderColor); // Левая полоса
            context.method_25294(x + 16, y, x + 17, y + 16, borderColor); // Правая полоса

            // Непрозрачный пиксельный уголок 2x2 в левом верхнем углу
            context.method_25294(x - 1, y - 1, x + 1, y + 1, borderColor | 0xFF000000);
        }
    }

    /**
     * При наведении курсора мыши на слот с новым предметом
     */
    @Inject(method = "render", at = @At("TAIL"))
    private void onSlotHovered(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        ItemHighlighterConfig config = ItemHighlighterConfig.get();
        // Runs after every frame is rendered, so the slot in field_2787 loses its mark almost
        // immediately.
        if (config.dismissOnHover && this.field_2787 != null) {
            NewItemTracker.markSeen(this.field_2787);
        }
    }

    /**
     * При любом клике мыши по инвентарю
     */
    @Inject(method = "mouseClicked", at = @At("HEAD"))
    private void onSlotClicked(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        ItemHighlighterConfig config = ItemHighlighterConfig.get();
        // HEAD injection, so the mark is removed before the click is handled, whatever the click
        // does.
        if (config.dismissOnClick && this.field_2787 != null) {
            NewItemTracker.markSeen(this.field_2787);
        }
    }

    /**
     * При ЗАКРЫТИИ инвентаря игроком - сбрасываем все индикаторы нового лута полностью,
     * если dismissOnClose включен
     */
    @Inject(method = "close", at = @At("HEAD"))
    private void onInventoryClosed(CallbackInfo ci) {
        // Even with dismissOnClose off, highlights still end on the first tick after closing,
        // through NewItemTracker.onClientTick.
        if (ItemHighlighterConfig.get().dismissOnClose) {
            NewItemTracker.clearHighlights();
        }
    }
}
