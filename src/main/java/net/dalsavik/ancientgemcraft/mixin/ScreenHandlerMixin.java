/*
 * Handles right-clicks with a held item on socketable gear in any screen handler, before the
 * vanilla slot-click logic runs. A Socket Punch adds an empty socket, Tongs pull out the last gem,
 * and a registered gem fills an empty socket. Each of these edits the clicked stack, marks the
 * slot changed, plays a sound only when field_9236 is false, and cancels the vanilla click. Clicks
 * that match none of them fall through unchanged.
 */
package net.dalsavik.ancientgemcraft.mixin;

import net.dalsavik.ancientgemcraft.item.ModItems;
import net.dalsavik.ancientgemcraft.socket.SocketGemRegistry;
import net.dalsavik.ancientgemcraft.socket.SocketManager;
import net.dalsavik.quests.api.QuestHooks;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts right-clicks inside any screen handler to implement socketing,
 * tong-recovery, and socket addition.
 */
@Mixin(class_1703.class)
public class ScreenHandlerMixin {

    /**
     * Guards run cheapest first: action type and button, then a non-empty cursor, then the index
     * bound, which must be checked before method_7611 uses the index.
     */
    @Inject(method = "onSlotClick", at = @At("HEAD"), cancellable = true)
    private void ancient_handleGemSocketing(
            int slotIndex, int button, class_1713 actionType,
            class_1657 player, CallbackInfo ci) {

        class_1703 handler = (class_1703) (Object) this;
        class_1799 cursorStack = handler.method_34255();

        // Only handle right-click pick-up (button 1)
        if (actionType != class_1713.field_7790 || button != 1) return;
        if (cursorStack.method_7960()) return;
        if (slotIndex < 0 || slotIndex >= handler.field_7761.size()) return;

        class_1735 targetSlot = handler.method_7611(slotIndex);
        class_1799 gearStack = targetSlot.method_7677();

        // Targets that are not socketable keep normal right-click behavior.
        if (!SocketManager.isSocketableGear(gearStack)) return;

        // ── Socket Punch: add a new socket (max 5 total) ─────────────────────
        if (cursorStack.method_31574(ModItems.SOCKET_PUNCH)) {
            // The cap of five is checked against getMaxSockets. The click is cancelled whether a
            // socket is added or not, so a punch on full gear never also performs the normal
            // click.
            int cur = SocketManager.getMaxSockets(gearStack);
            if (cur < 5) {
                SocketManager.addEmptySocket(gearStack);
                // One punch is consumed per socket added, and method_7668 marks the slot changed.
                cursorStack.method_7934(1);
                targetSlot.method_7668();
                // The socket change runs on whichever side handles the click, but the sound plays
                // only when field_9236 is false.
                if (!player.method_37908().field_9236) {
                    player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_14559, class_3419.field_15248, 0.9f, 1.3f);
                }
                ci.cancel();
            } else {
                // Full — play a "failed" sound
                if (!player.method_37908().field_9236) {
                    player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_14701, class_3419.field_15248, 0.8f, 1.5f);
                }
                ci.cancel();
            }
            return;
        }

        // ── Tongs: pull the last gem out ──────────────────────────────────────
        if (cursorStack.method_31574(ModItems.TONGS)) {
            // extractLastGem returns the removed id, or null when nothing can be removed. The
            // tongs are never consumed.
            String removedId = SocketManager.extractLastGem(gearStack);
            if (removedId != null) {
                targetSlot.method_7668();
                if (!player.method_37908().field_9236) {
                    // The recovered gem is built and added to the player inventory only when
                    // field_9236 is false. An id that yields an empty stack returns nothing.
                    class_1799 recovered = SocketManager.createStackForGemId(removedId);
                    if (!recovered.method_7960()) player.method_31548().method_7398(recovered);
                    player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_26942, class_3419.field_15248, 1.0f, 1.3f);
                }
            } else {
                if (!player.method_37908().field_9236) {
                    player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_14701, class_3419.field_15248, 0.8f, 1.5f);
                }
            }
            // Tongs always cancel the click, whether or not a gem came out.
            ci.cancel();
            return;
        }

        // ── Gem: insert into empty socket ─────────────────────────────────────
        if (SocketGemRegistry.getForStack(cursorStack) == null) return;

        // With no empty socket the click is not cancelled, so vanilla logic handles a gem clicked
        // on full gear.
        int empty = SocketManager.getEmptySocketCount(gearStack);
        if (empty > 0) {
            // The id is read before insertGem and the count decrement, while the cursor stack
            // still holds the gem.
            String gemId = class_7923.field_41178.method_10221(cursorStack.method_7909()).toString();
            boolean success = SocketManager.insertGem(gearStack, cursorStack);
            if (success) {
                cursorStack.method_7934(1);
                targetSlot.method_7668();

                if (!player.method_37908().field_9236) {
                    player.method_37908().method_43128(null,
                            player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_26980,
                            class_3419.field_15248, 1.0f, 1.2f);

                    // Quest hooks fire only for class_3222 players, three times per insert: with
                    // the gem's full registry id, with "diamond", and with "*". Any Throwable is
                    // swallowed, so a quest error cannot undo the socketing or stop the click from
                    // being cancelled.
                    if (player instanceof class_3222 sp) {
                        try {
                            QuestHooks.triggerSocketGem(sp, gemId);
                            // Also trigger the generic diamond and wildcard events
                            QuestHooks.triggerSocketGem(sp, "diamond");
                            QuestHooks.triggerSocketGem(sp, "*");
                        } catch (Throwable ignored) {}
                    }
                }
            }
            // This is reached for any gem click on gear with a free socket, so a failed insertGem
            // also blocks the vanilla click and leaves the gem on the cursor.
            ci.cancel();
        }
    }
}
