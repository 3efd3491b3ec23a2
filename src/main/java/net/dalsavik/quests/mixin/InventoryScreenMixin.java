/*
 * After the inventory screen finishes init, adds a 16 by 16 "Q" button with a tooltip that
 * mentions the J hotkey. Clicking it opens QuestLogScreen, which receives the inventory screen
 * itself.
 */
package net.dalsavik.quests.mixin;

import net.dalsavik.quests.client.gui.QuestLogScreen;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_485;
import net.minecraft.class_490;
import net.minecraft.class_7919;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_490.class)
public abstract class InventoryScreenMixin extends class_485<class_1723> {

    public InventoryScreenMixin(class_1723 screenHandler, class_1661 playerInventory, class_2561 text) {
        super(screenHandler, playerInventory, text);
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void addQuestButton(CallbackInfo ci) {
        // Quest Codex button placed at x + 148, y + 61 inside the inventory frame
        int btnX = this.field_2776 + 148;
        int btnY = this.field_2800 + 61;

        class_4185 questBtn = class_4185.method_46430(class_2561.method_43470("§bQ"), btn -> {
                            // If field_22787 is null the click does nothing instead of throwing.
                            if (this.field_22787 != null) {
                                this.field_22787.method_1507(new QuestLogScreen(this));
                            }
                        })
                        .method_46434(btnX, btnY, 16, 16)
                        .method_46436(class_7919.method_47407(class_2561.method_43470("§b[Quest Codex]§r\n§7Click to view active quests\n§8Hotkey: [J]")))
                        .method_46431();

        // Only once it is passed to method_37063 does the built button become part of this screen.
        this.method_37063(questBtn);
    }
}
